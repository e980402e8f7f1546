/*
 * Shows a cinema's phone numbers in an inflated contact row and lets the user dial them. The
 * constructor inflates the layout, wires the call button and fills the text at once through
 * refreshPhones. refreshPhones copies the numbers from the cinema info into the shared phones
 * list, and the call-button and item listeners read that same list when the user taps. Setting new
 * cinema data redraws nothing until refreshPhones runs again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.movie.R;

import java.util.ArrayList;

public final class CinemaContactView extends RelativeLayout {
	/**
	 * Package-visible so PhoneCallClickListener and PhoneItemClickListener can read it;
	 * refreshPhones refills it before each redraw.
	 */
	final ArrayList phones = new ArrayList();
	private TextView phoneText;
	private View callButton;
	private View.OnClickListener callClickListener = new PhoneCallClickListener(this);
	private CinemaInfo cinemaInfo;
	Context context;
	AdapterView.OnItemClickListener phoneItemClickListener = new PhoneItemClickListener(this);

	public CinemaContactView(final Context context, final CinemaInfo cinemaInfo) {
		super(context);
		this.cinemaInfo = cinemaInfo;
		// Inflating with attachToRoot true makes this view the parent, so localView is this view
		// itself.
		ViewGroup localView = (ViewGroup) ( (LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.cinema_detail_contact, this, true);
		phoneText = (TextView) localView.findViewById(R.id.text);
		callButton = localView.findViewById(R.id.action);
		callButton.setOnClickListener(callClickListener);
		refreshPhones();
	}

	public final void setCinmalData(final CinemaInfo cinfo) {
		cinemaInfo = cinfo;
	}

	public final void refreshPhones() {
		// With no cinema info the old phone list is left as it is, the call button is hidden and
		// the unknown text is shown.
		if (cinemaInfo != null) {
			phones.clear();
			phones.addAll(cinemaInfo.getPhones());
		} else {
			callButton.setVisibility(GONE);
			phoneText.setText(getContext().getString(R.string.unknown));
			return;
		}
		final String phoneInfo = "";
		String phoneStr = phoneInfo;
		// all numbers joined with ';'
		for (int i = 0; i < phones.size(); i++) {
			if (i != 0) {
				phoneStr = new StringBuilder(String.valueOf(phoneStr)).append(";").toString();
			}
			phoneStr = new StringBuilder(String.valueOf(phoneStr)).append((String) phones.get(i)).toString();
		}

		// An empty list leaves the string empty, so the button is hidden and the unknown text is
		// shown.
		if (StringUtils2.isEmpty(phoneStr)) {
			callButton.setVisibility(GONE);
			phoneText.setText(getContext().getString(R.string.unknown));
		} else {
			callButton.setVisibility(VISIBLE);
			phoneText.setText(phoneStr);
		}
	}
}
