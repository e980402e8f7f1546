/*
 * Activity base with a title bar made of a text view between a left and a right button. A subclass
 * calls setupViews once its layout with those three ids is set. The activity then listens to both
 * buttons and routes each click to onLeftBtnClick or onRightBtnClick, which do nothing unless
 * overridden.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class BaseTitleActivity extends Activity implements
		View.OnClickListener {
	protected static final String TAG = "sapi";
	protected Button mLeftBtn;
	protected Button mRightBtn;
	protected TextView mTitle;

	/**
	 * All three views must be in the current layout, because a missing button leaves a null field
	 * and the listener call below throws.
	 */
	protected void setupViews() {
		this.mTitle = ((TextView) findViewById(Ids.title));
		this.mLeftBtn = ((Button) findViewById(Ids.title_btn_left));
		this.mRightBtn = ((Button) findViewById(Ids.title_btn_right));
		this.mLeftBtn.setOnClickListener(this);
		this.mRightBtn.setOnClickListener(this);
	}

	protected void onLeftBtnClick() {
	}

	protected void onRightBtnClick() {
	}

	@Override
	public void onClick(View paramView) {
		if (paramView == this.mLeftBtn) {
			onLeftBtnClick();
		} else if (paramView == this.mRightBtn) {
			onRightBtnClick();
		}
	}

	public void setTitleText(String paramString) {
		if (this.mTitle != null)
			this.mTitle.setText(paramString);
	}

	/**
	 * Both arguments are View visibility constants, left then right. Like the other setters, this
	 * skips any view that setupViews has not found.
	 */
	public void setBtnVisibility(int paramInt1, int paramInt2) {
		if (this.mLeftBtn != null)
			this.mLeftBtn.setVisibility(paramInt1);
		if (this.mRightBtn != null)
			this.mRightBtn.setVisibility(paramInt2);
	}

	public void setBtnText(int paramInt1, int paramInt2) {
		if (this.mLeftBtn != null)
			this.mLeftBtn.setText(paramInt1);
		if (this.mRightBtn != null)
			this.mRightBtn.setText(paramInt2);
	}

	public void setTitleText(int paramInt) {
		if (this.mTitle != null)
			this.mTitle.setText(paramInt);
	}
}
