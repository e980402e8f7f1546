/*
 * Dialog subclass: one constructor uses the default theme, the other applies R.style.RenameDialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.baidu.movie.R;

/**
 * 包装了themed的dialog 
 */
public final class ThemedDialog extends Dialog {
	
	/**
	 * 构造标准无皮肤的dialog
	 * 
	 * @param context 持有dialog的上下文
	 */
	public ThemedDialog(Context context) {
		super(context); 
	}
	
	/**
	 * 这个dialog定制了重命名的皮肤,要改变皮肤可能需要变动style了 
	 * 
	 * @param context 持有dialog的上下文
	 */
	public ThemedDialog(Context context, byte styled) {
		// The byte argument only selects this overload; its value is unused.
		super(context, R.style.RenameDialog); 
	}
	
}
