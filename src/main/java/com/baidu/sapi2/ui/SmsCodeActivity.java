/*
 * Drives the SMS-code step of account registration. It arms a 60-second resend countdown and
 * enables the done button only for a 6-character code. It submits the registration or a resend
 * through AccountManager, and reacts to the numeric result codes delivered to the static
 * onRegistResult and onSmsCodeResult. The isRegisting and isGettingSmsCode flags record which
 * request is pending, so a new click or the back key can cancel it first. A successful
 * registration returns bduss, ptoken and stoken to the caller; some resend results instead return
 * a vcodestr with result code 2.
 */
package com.baidu.sapi2.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AccountManager;
import unnamed.BaseTitleActivity;
import unnamed.Dimens;
import unnamed.Ids;
import unnamed.Layouts;
import unnamed.LoginResult;
import unnamed.SapiResourceIds;
import unnamed.SmsCodeCallbackOne;
import unnamed.SmsCodeCallbackTwo;
import unnamed.SmsCodeHandler;

public class SmsCodeActivity extends BaseTitleActivity
		implements TextWatcher, View.OnFocusChangeListener {

	/**
	 * Phone number, user name and password come from the launching intent in onStart; a null
	 * phoneNum marks that they have not been read yet.
	 */
	private String phoneNum = null;
    private String userName = null;
    private String password = null;
    private TextView tipText = null;
    private EditText smsCodeInput = null;
    private Button clearButton = null;
    private RelativeLayout doneButton = null;
    private TextView doneText = null;
    private Button resendButton = null;
    private ImageView loadingImage = null;
    private AnimationDrawable loadingAnimation = null;
    private LinearLayout normalTipLayout = null;
    private LinearLayout errorTipLayout = null;
    private LinearLayout workLayout = null;
    private TextView errorText = null;
    private SmsCodeCallbackTwo resendRequest = null;
    private SmsCodeCallbackOne registRequest = null;
    private boolean isRegisting = false;
    private boolean isGettingSmsCode = false;
    /**
     * Stays false until the intent was read or a resend succeeded; updateDoneButton never enables
     * done while it is false.
     */
    private boolean canRegist = false;
    private int countdownSeconds = 60;
    /**
     * The handler receives the delayed countdown messages (what 3) posted by updateCountdown.
     */
    private Handler handler = new SmsCodeHandler(this);

    /**
     * These static accessors hand the instance's callbacks and handler to code that holds only the
     * activity reference.
     */
    public static SmsCodeCallbackTwo getResendRequest(SmsCodeActivity so) {
    	return so.resendRequest;
    }

    public static SmsCodeCallbackOne getRegistRequest(SmsCodeActivity so) {
    	return so.registRequest;
    }

    public static Handler getCountdownHandler(SmsCodeActivity so) {
    	return so.handler;
    }

    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.layout_sapi_smscode);
		setupViews();
	}
	
	protected void setupViews() {
		super.setupViews();
		
		this.setBtnText(SapiResourceIds.sapi_back, SapiResourceIds.sapi_back);
		this.setBtnVisibility(View.VISIBLE, View.INVISIBLE);
		this.setTitleText(SapiResourceIds.sapi_regist_baidu_account);
		
		this.tipText = (TextView)this.findViewById(Ids.smscode_tip);
		this.errorTipLayout = (LinearLayout)this.findViewById(Ids.error_tip);
		this.normalTipLayout = (LinearLayout)this.findViewById(Ids.normal_tip);
		this.smsCodeInput = (EditText)this.findViewById(Ids.smscode);
		this.smsCodeInput.addTextChangedListener(this);
		this.smsCodeInput.setOnFocusChangeListener(this);
		
		this.clearButton = (Button)this.findViewById(Ids.clear_smscode);
		this.clearButton.setOnClickListener(this);
		this.doneButton = (RelativeLayout)this.findViewById(Ids.done);
		this.doneText = (TextView)this.findViewById(Ids.done_text);
		this.doneButton.setOnClickListener(this);
		this.resendButton = (Button)this.findViewById(Ids.resent);
		this.resendButton.setOnClickListener(this);
		this.loadingImage = (ImageView)this.findViewById(Ids.loading);
		// The loading image's background must be an AnimationDrawable, or this cast throws.
		this.loadingAnimation = (AnimationDrawable)this.loadingImage.getBackground();
		this.errorText = (TextView)this.findViewById(Ids.error_text);
		this.workLayout = (LinearLayout)this.findViewById(Ids.worklayout);
		
		showTip(1, null);
    	setLoading(false);
    	
    	// Done and resend start disabled; onStart arms them once the intent extras are present.
    	this.doneButton.setEnabled(false);
    	this.resendButton.setEnabled(false);
	}
	
	/**
	 * A type of 1 hides both tips and restores the configured top margin. A type of 2 shows str as
	 * an error. Any other type shows str as a normal tip. Whenever a tip is visible, the work
	 * layout's top margin drops to 0 so the tip takes that space.
	 */
	private void showTip(int type, String str) {
		if (type == 1) {	//没有提示
			normalTipLayout.setVisibility(View.GONE);
    		errorTipLayout.setVisibility(View.GONE);
    		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)workLayout.getLayoutParams();
    		params.topMargin = (int)getResources().getDimension(Dimens.sapi_margin_top);
    		workLayout.setLayoutParams(params);
		} else if (type == 2) {	//错误提示
			errorTipLayout.setVisibility(View.VISIBLE);
			normalTipLayout.setVisibility(View.GONE);
			errorText.setText(str);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)workLayout.getLayoutParams();
    		params.topMargin = 0;
    		workLayout.setLayoutParams(params);
		} else {	//普通提示
			normalTipLayout.setVisibility(View.VISIBLE);
			errorTipLayout.setVisibility(View.GONE);
			tipText.setText(str);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)workLayout.getLayoutParams();
    		params.topMargin = 0;
    		workLayout.setLayoutParams(params);
		}
		errorTipLayout.invalidate();
		normalTipLayout.invalidate();
		workLayout.invalidate();
	}
	
	protected void onStart() {
		super.onStart();
		
		Bundle data = getIntent().getExtras();
        // The phoneNum == null check makes this run once, so coming back to the activity neither
        // restarts the countdown nor re-reads the extras.
        if (data != null && this.phoneNum == null) {
        	this.phoneNum = data.getString("phone_num");
        	this.userName = data.getString("username");
        	this.password = data.getString("password");
        	
        	showTip(3, phoneNum);
        	
        	updateCountdown(countdownSeconds);
        	this.canRegist = true;
        }
	}
	
	protected void onStop() {
		super.onStop();
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
	
	protected void onLeftBtnClick() {
		super.onLeftBtnClick();
		finish();
	}

	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == Ids.done) {	//注册
			String username = this.userName;
			String password = this.password;
			String phone = this.phoneNum;
			String smsCode = this.smsCodeInput.getEditableText().toString();
			// Only one request may be pending, so an in-flight registration is cancelled before a
			// new callback is created.
			if (this.isRegisting) {	//结束前一个
				AccountManager.getInstance().cancelRequest();
			}
			this.registRequest = new SmsCodeCallbackOne(this, (byte) 0);
			boolean isOK = AccountManager.getInstance().regist(this.registRequest, phone, smsCode, username, password);
			
			// The UI switches to the registering state only when regist accepted the request; on
			// false, nothing changes.
			if (isOK) {
				setRegistingState(true);
				this.smsCodeInput.clearFocus();
			}
		} else if (id == Ids.resent) {	//重新发送
			resendSmsCode();
		} else if (id == Ids.clear_smscode) {
			this.smsCodeInput.setText("");
		}
	}
	
	private void setLoading(boolean isLoading) {
    	if (isLoading) {
    		loadingImage.setVisibility(View.VISIBLE);
    		loadingAnimation.start();
    	} else {
    		loadingImage.setVisibility(View.INVISIBLE);
    		loadingAnimation.stop();
    	}
    }
	
	private void setSmsCodeLoading(boolean isLoading) {
		this.isGettingSmsCode = isLoading;
		if (isGettingSmsCode) {
			smsCodeInput.setEnabled(false);
			setLoading(true);
			doneButton.setEnabled(false);
			doneText.setText(SapiResourceIds.sapi_getting_smscode);
		} else {
			smsCodeInput.setEnabled(true);
			setLoading(false);
			doneText.setText(SapiResourceIds.sapi_done);
		}
	}
	
	/**
	 * When true, it locks the input and done button and shows the registering text. When false, it
	 * re-enables both, even if the code is no longer 6 characters long.
	 */
	private void setRegistingState(boolean isRegisting) {
		this.isRegisting = isRegisting;
		if (this.isRegisting) {
			smsCodeInput.setEnabled(false);
			setLoading(true);
			doneButton.setEnabled(false);
			doneText.setText(SapiResourceIds.sapi_registing);
		} else {
			smsCodeInput.setEnabled(true);
			setLoading(false);
			doneButton.setEnabled(true);
			doneText.setText(SapiResourceIds.sapi_done);
		}
	}
	
	/**
	 * Registration is cleared first, so every result unlocks the input. Code 0 with a non-null
	 * LoginResult passes the three tokens back with RESULT_OK and finishes. Codes -105 and -200
	 * show the network-failure message. 130022 triggers an automatic resend. Unlisted codes show
	 * the generic cannot-register message.
	 */
	public static void onRegistResult(SmsCodeActivity so, int resultCode, Object response) {
		so.setRegistingState(false);
		switch (resultCode) {
		case 0:
            LoginResult loginResult = (LoginResult)response;
            if (loginResult != null) {
                Intent intent = new Intent();
                Bundle data = new Bundle();
                data.putString("bduss", loginResult.bduss);
                data.putString("ptoken", loginResult.ptoken);
                data.putString("stoken", loginResult.stoken);
                intent.putExtras(data);
                so.setResult(Activity.RESULT_OK, intent);
                
                so.finish();
                Toast.makeText(so, SapiResourceIds.sapi_regist_success, Toast.LENGTH_SHORT).show();
            }
			break;
		case -105:
		case -200:
			so.showTip(2, so.getString(SapiResourceIds.sapi_network_fail));
			break;
		case 130003:
			so.showTip(2, so.getString(SapiResourceIds.sapi_smscode_error));
			// The wrong-code case returns focus to the input so the user can retype.
			so.smsCodeInput.requestFocus();
			break;
		case 130004:
			so.showTip(2, so.getString(SapiResourceIds.sapi_smscode_expired));
			break;
        case 110003:
            so.showTip(2, so.getString(SapiResourceIds.sapi_username_exist));
            break;
        case 1:
            so.showTip(2, so.getString(SapiResourceIds.sapi_username_format_error));
            break;
		case 130022:
            so.resendSmsCode();
            break;
		default:
			so.showTip(2, so.getString(SapiResourceIds.sapi_cannot_regist));
		}
	}
	
	/**
	 * The loading state ends before the result is handled. Code 0 restarts the 60-second countdown
	 * and allows registration. 110031 and 257 return the response text as vcodestr. 130017 and
	 * unlisted codes disable both buttons.
	 */
	public static void onSmsCodeResult(SmsCodeActivity so, int resultCode, Object response) {
		String vcodestr = null;
		so.setSmsCodeLoading(false);
		switch (resultCode) {
		case 0:
			so.showTip(3, so.phoneNum);
			so.updateCountdown(60);
			so.canRegist = true;
			break;
		case -105:
		case -200:
			so.showTip(2, so.getString(SapiResourceIds.sapi_network_fail));
			break;
		case 130017:	//短信验证码发送太多
			so.showTip(2, so.getString(SapiResourceIds.sapi_smscode_too_much));
			so.doneButton.setEnabled(false);
			so.resendButton.setEnabled(false);
			break;
		case 110031:
            vcodestr = null;
            if(response != null) {
            	vcodestr = response.toString();
            }
            so.returnVcodeStr(vcodestr);
            break;
        case 257:
            vcodestr = null;
            if(response != null) {
            	vcodestr = response.toString();
            }
            so.returnVcodeStr(vcodestr);
            break;
		default:
			so.showTip(2, so.getString(SapiResourceIds.sapi_cannot_regist));
			so.doneButton.setEnabled(false);
			so.resendButton.setEnabled(false);
		}
		
		// The done button is recomputed from the input length and canRegist after every result.
		so.updateDoneButton();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtn = false;
		// Back is consumed only while a request is pending. The request is cancelled and the UI is
		// unlocked instead of leaving the screen; otherwise the default back handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && (isGettingSmsCode || isRegisting)) {
			AccountManager.getInstance().cancelRequest();
			
			if (isGettingSmsCode) {
				setSmsCodeLoading(false);
				updateDoneButton();
			} else {
				setRegistingState(false);
			}
			
			rtn = true;
		} else {
			rtn = super.onKeyDown(keyCode, event);
		}
		return rtn;
	}
	
	private void returnVcodeStr(String vcodestr) {
		Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putString("vcodestr", vcodestr);
        intent.putExtras(data);
        // Result code 2 with a vcodestr extra tells the caller something other than success or
        // RESULT_OK; vcodestr is null when the response was null.
        setResult(2, intent);
        finish();
	}
	
	public static void setCountdown(SmsCodeActivity so, int value) {
		so.updateCountdown(value);
	}
	
	/**
	 * For value 60, the button shows 60 and message 3 is posted one second later with arg2 = 59.
	 * countdownSeconds is left at 59. Pending message 3 is removed first, so only one tick is ever
	 * queued. A value of 0 or less ends the countdown and re-enables resend.
	 */
	private void updateCountdown(int value) {
		if (value > 0) {
			this.countdownSeconds = value;
			resendButton.setEnabled(false);
			resendButton.setText(getString(
					SapiResourceIds.sapi_smscode_resent_after_60s,
					this.countdownSeconds + ""));
			handler.removeMessages(3);
			handler.sendMessageDelayed(
					handler.obtainMessage(3, 0, --this.countdownSeconds), 1000);
		} else {
			resendButton.setEnabled(true);
			resendButton.setText(SapiResourceIds.sapi_smscode_resent);
		}
	}
	
	private void resendSmsCode() {
		String phone = this.phoneNum;
		// A pending resend is cancelled before a new callback replaces resendRequest; loading
		// starts only if getSmsCode accepted the request.
		if (isGettingSmsCode) {
    		AccountManager.getInstance().cancelRequest();
    	}
    	this.resendRequest = new SmsCodeCallbackTwo(this, (byte) 0);
		if (AccountManager.getInstance().getSmsCode(this.resendRequest, phone)) {
			setSmsCodeLoading(true);
		}
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (v.getId() == Ids.smscode) {
			// The clear button appears only while the field has focus and contains text.
			if (hasFocus) {
				Editable text = this.smsCodeInput.getEditableText();
				String str = (text != null) ? text.toString() : "";
				clearButton.setVisibility(str.length() > 0 ? View.VISIBLE : View.GONE);
			} else {
				clearButton.setVisibility(View.GONE);
			}
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		if (s == smsCodeInput.getEditableText()) {
			EditText text = smsCodeInput;
			String str = (s != null) ? s.toString() : "";
			// Spaces are removed by resetting the text, which triggers this watcher again with the
			// cleaned value.
			if (str.contains(" ")) {
				text.setText(str.replace(" ", ""));
			}
			
			String nowValue = (s != null) ? s.toString() : "";
			clearButton.setVisibility((text.isFocused() &&  nowValue.trim().length() > 0)  ? View.VISIBLE : View.GONE);
			
			updateDoneButton();
		}
	}
	
	private void updateDoneButton() {
		String phoneNum = smsCodeInput.getEditableText().toString();
		// For example, "123456" with canRegist true enables done, while "12345" or any input
		// before canRegist is set keeps it disabled.
		if (phoneNum!= null && phoneNum.length() == 6 && this.canRegist) {
			doneButton.setEnabled(true);
		} else {
			doneButton.setEnabled(false);
		}
	}
}
