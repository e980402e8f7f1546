/*
 * Holds the pieces a ThemedDialog is built from: texts, content view, listeners and the
 * UpdateListener. The constructor binds a ConfirmClickListener and a CancelClickListener to this
 * object as default button listeners, while positiveListener and negativeListener stay null until
 * set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 保存创建dialog需要的参数 
 */
public final class DialogParams {
	public ThemedDialog dialog; 
	
	/**
	 * 持有参数的dialog 
	 */
	final ThemedDialog ownerDialog; 
	
	/**
	 * 用来创建该dialog的context
	 */
	public final Context context; 
	
	/**
	 * dialog的主视图
	 */
	public View contentView; 
	
	/**
	 * 标题
	 */
	public String title; 
	
	/**
	 * 确认按钮的显示文字
	 */
	public String positiveText; 
	
	/**
	 * 取消按钮的显示文字
	 */
	public String negativeText;  
	
	/**
	 * 显示消息
	 */
	public String message; 
	
	/**
	 * 确认按钮的点击监听反馈器
	 */
	public DialogInterface.OnClickListener positiveListener; 
	
	/**
	 * 取消按钮的点击监听反馈器
	 */
	public DialogInterface.OnClickListener negativeListener; 
	
	/**
	 * 列表中默认被点击的项
	 */
	public int checkedItem; 
	
	/**
	 * 默认的取消按钮的监听器
	 */
	public final DialogInterface.OnClickListener defaultNegativeListener; 
	
	/**
	 * 默认的确认按钮的监听器
	 */
	public final DialogInterface.OnClickListener defaultPositiveListener; 
	
	/**
	 * 升级监听
	 */
	public final UpdateListener updateListener; 
	
	public DialogParams(ThemedDialog dialog, Context context, UpdateListener listener) {
		this.ownerDialog = dialog; 
		
		// checkedItem starts at -1, which lies outside any list index.
		this.checkedItem = -1;  
		// The default listeners receive this instance, so they can read fields that callers fill
		// in later.
		this.defaultPositiveListener = new ConfirmClickListener(this);  
		this.defaultNegativeListener = new CancelClickListener(this); 
		this.context = context; 
		this.checkedItem = -1; 
		this.updateListener = listener; 
	}
}
