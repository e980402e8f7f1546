/*
 * Runs a phone-number registration screen: the user fills in phone, password and, when the server
 * asks, a picture verify code, and the screen moves through locked and unlocked states as
 * asynchronous results come back. A tap on the register button calls
 * AccountManager.checkRegistInfo. The public static handle* methods take the activity and apply a
 * result code to its private views. handleSubmitResult's success branch sends the SMS code
 * request, handleRegisterResult's success branch opens SmsCodeActivity, and handleCaptchaResult
 * shows a fetched code image. The registing, verifyLoading and verifyCodeText fields are shared by
 * all these paths and decide what the back key, the register button and the change-code button do.
 */
package com.baidu.sapi2.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.Dimens;
import unnamed.Drawables;
import unnamed.Ids;
import unnamed.Layouts;
import unnamed.SapiResourceIds;
import unnamed.AccountManager;
import unnamed.InputValidator;
import unnamed.ErrorLogger;
import unnamed.UrlConfig;
import unnamed.RegistHandler;
import unnamed.RegistCallback;
import unnamed.SubmitRegistCallback;
import unnamed.VerifyCodeCallback2;
import unnamed.BaseTitleActivity;

/**
 * Registers itself as text watcher, focus listener and, through setupViews, click listener for its
 * own views, so each of those callbacks below first works out which view fired by id or by
 * Editable identity.
 */
public class PhoneRegistActivity extends BaseTitleActivity implements
		TextWatcher, View.OnFocusChangeListener {

	private LinearLayout normalTipLayout = null;

	private TextView errorText = null;

	private EditText passwordInput = null;

	private EditText verifyCodeInput = null;

	private EditText phoneInput = null;

	private ImageView verifyCodeImage = null;

	private Button showPasswordButton = null;

	private LinearLayout passwordLayout = null;

	private LinearLayout verifyCodeLayout = null;

	private LinearLayout phoneLayout = null;

	private LinearLayout workLayout = null;

	private TextView registText = null;

	private RelativeLayout registButtonLayout = null;

	private ImageView loadingImage = null;

	private AnimationDrawable loadingAnimation = null;

	private Button changeVerifyCodeButton = null;

	private Button clearPasswordButton = null;

	private Button clearPhoneButton = null;

	private ImageView verifyLoadingImage = null;

	private AnimationDrawable verifyLoadingAnimation = null;

	private Button agreeButton = null;

	/**
	 * Callback objects are replaced with a new instance before each request, so the field always
	 * holds the callback of the latest request of its kind.
	 */
	private VerifyCodeCallback2 verifyCodeCallback = null;

	private RegistCallback registCallback = null;

	private SubmitRegistCallback submitRegistCallback = null;

	/**
	 * Tracks whether the password is shown in plain text; onClick flips it through
	 * setPasswordVisible, which keeps it in step with the button label.
	 */
	private boolean passwordVisible = false;

	/**
	 * True while the form is locked for a registration request; onClick and onKeyDown read it to
	 * decide whether a request must be cancelled.
	 */
	private boolean registing = false;

	/**
	 * True while a verify code image is being fetched; set only through setVerifyLoading so the
	 * spinner and this flag agree.
	 */
	private boolean verifyLoading = false;

	private boolean cancelPending = false;

	/**
	 * Server-issued code string for the current verify image, or null when no code is required;
	 * showVerifyCodeLayout(false) resets it to null, and a non-null value makes handleSubmitResult
	 * send the typed code along.
	 */
	private String verifyCodeText = null;

	/**
	 * Built at construction with this activity, so it can reach the activity before setupViews has
	 * run.
	 */
	private Handler handler = new RegistHandler(this);

	/**
	 * Static accessors give code outside the instance access to the activity's current callbacks
	 * and handler.
	 */
	public static VerifyCodeCallback2 getVerifyCodeCallback(
			PhoneRegistActivity activity) {
		return activity.verifyCodeCallback;
	}

	public static RegistCallback getRegistCallback(PhoneRegistActivity activity) {
		return activity.registCallback;
	}

	public static SubmitRegistCallback getSubmitRegistCallback(
			PhoneRegistActivity activity) {
		return activity.submitRegistCallback;
	}

	public static Handler getHandler(PhoneRegistActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(Layouts.layout_sapi_phone_regist);

		setupViews();
	}

	@Override
	protected void setupViews() {
		super.setupViews();

		setBtnText(SapiResourceIds.sapi_back, SapiResourceIds.sapi_login);
		setBtnVisibility(View.VISIBLE, View.VISIBLE);
		setTitleText(SapiResourceIds.sapi_regist_baidu_account);

		agreeButton = (Button) findViewById(Ids.agree);
		agreeButton.setOnClickListener(this);

		normalTipLayout = (LinearLayout) findViewById(Ids.normal_tip);

		workLayout = (LinearLayout) findViewById(Ids.worklayout);

		passwordLayout = (LinearLayout) findViewById(Ids.password_layout);

		verifyCodeLayout = (LinearLayout) findViewById(Ids.verifycode_layout);

		phoneLayout = (LinearLayout) findViewById(Ids.phone_layout);

		changeVerifyCodeButton = (Button) findViewById(Ids.change_verifycode);
		changeVerifyCodeButton.setOnClickListener(this);

		errorText = (TextView) findViewById(Ids.error_text);

		passwordInput = (EditText) findViewById(Ids.password);
		passwordInput.setLongClickable(false);
		passwordInput.addTextChangedListener(this);
		passwordInput.setOnFocusChangeListener(this);

		phoneInput = (EditText) findViewById(Ids.phone);
		phoneInput.addTextChangedListener(this);
		phoneInput.setOnFocusChangeListener(this);

		verifyCodeInput = (EditText) findViewById(Ids.verifycode);
		verifyCodeInput.addTextChangedListener(this);

		verifyCodeImage = (ImageView) findViewById(Ids.verifycodeImg);

		showPasswordButton = (Button) findViewById(Ids.show_password);
		showPasswordButton.setOnClickListener(this);

		registText = (TextView) findViewById(Ids.regist_text);

		registButtonLayout = (RelativeLayout) findViewById(Ids.regist);
		registButtonLayout.setOnClickListener(this);

		loadingImage = (ImageView) findViewById(Ids.loading);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

		verifyLoadingImage = (ImageView) findViewById(Ids.verify_loading);
		verifyLoadingAnimation = (AnimationDrawable) verifyLoadingImage
				.getBackground();

		clearPasswordButton = (Button) findViewById(Ids.clear_password);
		clearPasswordButton.setOnClickListener(this);

		clearPhoneButton = (Button) findViewById(Ids.clear_phone);
		clearPhoneButton.setOnClickListener(this);

		// Puts the screen in its starting state: password masked, no error tip, no verify code
		// row, no spinner, and the register button disabled until updateRegistButton finds the
		// inputs acceptable.
		setPasswordVisible(false);
		showErrorTip(false, 0);
		showVerifyCodeLayout(false);
		setRegistLoading(false);
		updateRegistButton();
	}

	/**
	 * Shows the error text in the tip area or hides it, and shifts the form to match: with the tip
	 * visible the form's top margin drops to 0, and when hidden it gets the sapi_margin_top
	 * dimension so the form does not jump upward.
	 */
	private void showErrorTip(boolean show, int errorMsgId) {
		if (show) {
			normalTipLayout.setVisibility(View.VISIBLE);
			errorText.setText(errorMsgId);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) workLayout
					.getLayoutParams();
			params.topMargin = 0;
			workLayout.setLayoutParams(params);
		} else {
			normalTipLayout.setVisibility(View.GONE);
			errorText.setText(null);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) workLayout
					.getLayoutParams();
			params.topMargin = (int) getResources().getDimension(
					Dimens.sapi_margin_top);
			workLayout.setLayoutParams(params);
		}

		normalTipLayout.invalidate();
		workLayout.invalidate();
	}

	/**
	 * This method will show or hide verify code layout.
	 * @param show
	 */
	private void showVerifyCodeLayout(boolean show) {
		// The password row's background is swapped between a middle and a bottom piece because it
		// is the last row of the stacked input group only while the verify code row is hidden.
		if (show) {
			verifyCodeLayout.setVisibility(View.VISIBLE);
			passwordLayout.setBackgroundResource(Drawables.sapi_input_middle);
		} else {
			// Hiding the verify row also forgets the code string, so later submits send no verify
			// code.
			verifyCodeText = null;
			verifyCodeLayout.setVisibility(View.GONE);
			passwordLayout.setBackgroundResource(Drawables.sapi_input_under);
		}
	}

	/**
	 * This method can be used to set whether verify code image is now loading.
	 * @param loading
	 */
	private void setVerifyLoading(boolean loading) {
		// The spinner and the code image take turns: only one of the two is visible at a time.
		verifyLoading = loading;

		if (loading) {
			verifyLoadingImage.setVisibility(View.VISIBLE);
			verifyLoadingAnimation.start();
			verifyCodeImage.setVisibility(View.GONE);
		} else {
			verifyLoadingImage.setVisibility(View.GONE);
			verifyLoadingAnimation.stop();
			verifyCodeImage.setVisibility(View.VISIBLE);
		}
	}

	private void setPasswordVisible(boolean visible) {
		showPasswordButton.setText(visible ? SapiResourceIds.sapi_hide
				: SapiResourceIds.sapi_show);

		// Changing the transformation method can move the cursor, so the position is read first
		// and restored afterwards; a position of 0 needs no restoring.
		int fromIdx = passwordInput.getSelectionStart();

		passwordInput
				.setTransformationMethod(visible ? new SingleLineTransformationMethod()
						: new PasswordTransformationMethod());

		if (fromIdx > 0) {
			passwordInput.setSelection(fromIdx);
		}

		passwordVisible = visible;
	}

	/**
	 * Applies the result of the registration request. Code 0 opens SmsCodeActivity, 257 and 110031
	 * bring up or refresh a verify code, 130017 and -200/-105 show their own tips, and any other
	 * code shows the generic cannot-register tip.
	 */
	public static void handleRegisterResult(PhoneRegistActivity activity,
			int resultCode, Object obj) {
		// Unlocking the form first means every branch below leaves the inputs editable again.
		activity.setRegistingState(false);
		switch (resultCode) {
		case 0: {
			activity.setRegistingState(false);
			String password = activity.passwordInput.getEditableText()
					.toString();
			String phoneNum = activity.phoneInput.getEditableText().toString();
			Intent intent = new Intent(activity, SmsCodeActivity.class);
			// Phone number and password are passed to the SMS step; request code 1 routes its
			// answer to the first case of onActivityResult.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putString("phone_num", phoneNum);
			bundle.putString("password", password);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 1);
			break;
		}
		// a verify code is required
		case 257: {
			activity.showErrorTip(true, SapiResourceIds.sapi_verifycode_hint);

			activity.setRegistingState(false);
			activity.showVerifyCodeLayout(true);
			// Called after the verify row is shown, so the register button now also requires a
			// non-empty verify code.
			activity.updateRegistButton();
			// The result object carries the code string; it is used to fetch the image and then
			// kept for the next submit.
			if (obj != null) {
				String verifyCodeText = obj.toString();
				activity.requestVerifyCode(verifyCodeText);
				activity.verifyCodeText = verifyCodeText;
			}
			activity.verifyCodeInput.requestFocus();
			break;
		}
		case 110031: {
			activity.setRegistingState(false);
			activity.showErrorTip(true,
					SapiResourceIds.sapi_verifycode_input_error);
			if (obj != null) {
				String verifyCodeText = obj.toString();
				activity.requestVerifyCode(verifyCodeText);
				activity.verifyCodeText = verifyCodeText;
			}
			activity.verifyCodeInput.requestFocus();
			// The error tip and a red background on the verify row mark it as the field to
			// correct.
			activity.setInputWrongBackground(activity.verifyCodeLayout);
			break;
		}
		case 130017: {
			activity.showErrorTip(true,
					SapiResourceIds.sapi_smscode_too_much);
			break;
		}
		// Both -200 and -105 are treated the same way, as a network failure.
		case -200:
		case -105: {
			activity.showErrorTip(true, SapiResourceIds.sapi_network_fail);
			break;
		}
		default: {
			activity.showErrorTip(true, SapiResourceIds.sapi_cannot_regist);
			break;
		}
		}
	}

	/**
	 * Applies the result of the check started from onClick. On success the form stays locked and
	 * the SMS code request is sent; every other code unlocks the form, shows a tip and, for
	 * field-specific codes, focuses that field and marks its row red.
	 */
	public static void handleSubmitResult(PhoneRegistActivity activity,
			int resultCode) {
		switch (resultCode) {
		case 0: {
			String phoneNum = activity.phoneInput.getEditableText().toString();
			String vcodeStr = activity.verifyCodeText;
			String vcodeInput = activity.verifyCodeInput.getEditableText()
					.toString();

			if (activity.cancelPending) {
				AccountManager.getInstance().cancelRequest();
			}

			// The new callback replaces the old one before sendRegistSmsCode is called. The verify
			// string and the typed code are sent together only when a code string exists,
			// otherwise both are null.
			activity.submitRegistCallback = new SubmitRegistCallback(activity,
					(byte) 0);
			boolean success = AccountManager.getInstance().sendRegistSmsCode(
					activity.submitRegistCallback, phoneNum,
					vcodeStr == null ? null : vcodeStr,
					vcodeStr == null ? null : vcodeInput);
			// When the request cannot be started, only the verify spinner is stopped here.
			if (success == false) {
				activity.setVerifyLoading(false);
			}

			break;
		}
		// Phone-related codes (130019, 130020) mark the top row, password codes (110013, 110012)
		// the password row and 110031 the verify row, each with its own message.
		case 130019: {
			activity.setRegistingState(false);
			activity.showErrorTip(true,
					SapiResourceIds.sapi_phone_format_error2);
			activity.phoneInput.requestFocus();
			activity.setInputWrongBackground(activity.phoneLayout);
			break;
		}
		case 110013: {
			activity.setRegistingState(false);
			activity.showErrorTip(true,
					SapiResourceIds.sapi_password_format_error);
			activity.passwordInput.requestFocus();
			activity.setInputWrongBackground(activity.passwordLayout);
			break;
		}
		case 110031: {
			activity.setRegistingState(false);
			activity.showErrorTip(true,
					SapiResourceIds.sapi_verifycode_input_error2);
			activity.verifyCodeInput.requestFocus();
			activity.setInputWrongBackground(activity.verifyCodeLayout);
			break;
		}
		case 130020: {
			activity.setRegistingState(false);
			activity.showErrorTip(true, SapiResourceIds.sapi_phone_registed);
			activity.phoneInput.requestFocus();
			activity.setInputWrongBackground(activity.phoneLayout);
			break;
		}
		case 110012: {
			activity.setRegistingState(false);
			activity.showErrorTip(true, SapiResourceIds.sapi_weak_password);
			activity.passwordInput.requestFocus();
			activity.setInputWrongBackground(activity.passwordLayout);
			break;
		}
		case 130001: {
			activity.setRegistingState(false);
			activity.showErrorTip(true, SapiResourceIds.sapi_cheat);
			break;
		}
		case -200:
		case -105: {
			activity.setRegistingState(false);
			activity.showErrorTip(true, SapiResourceIds.sapi_network_fail);
			break;
		}
		default: {
			activity.setRegistingState(false);
			activity.showErrorTip(true, SapiResourceIds.sapi_unknown_error);
			break;
		}
		}
	}

	/**
	 * Handles the two child screens: request code 1 is SmsCodeActivity and 2 is LoginActivity,
	 * both started with these numbers elsewhere in this class.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// When the SMS step succeeds its three token strings are repackaged with the phone
				// and password typed here and returned to this screen's caller, which then
				// finishes; nothing is returned if the extras bundle is null.
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					String bduss = bundle.getString("bduss");
					String ptoken = bundle.getString("ptoken");
					String stoken = bundle.getString("stoken");

					bundle = new Bundle();
					bundle.putString("password",
							passwordInput.getEditableText().toString());
					bundle.putString("phone_num",
							phoneInput.getEditableText().toString());
					bundle.putString("bduss", bduss);
					bundle.putString("ptoken", ptoken);
					bundle.putString("stoken", stoken);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				break;
			// A successful login is passed straight through to this screen's caller.
			case 2:
				setResult(Activity.RESULT_OK, data);
				finish();
				break;
			}
		} else if (resultCode == 2) {
			// A result code of 2 (distinct from RESULT_OK) means the child screen sent back a code
			// string under "vcodestr", so the verify row is shown and its image requested here.
			verifyCodeText = data.getExtras().getString("vcodestr");
			showVerifyCodeLayout(true);
			updateRegistButton();
			showErrorTip(true, SapiResourceIds.sapi_verifycode_hint);
			requestVerifyCode(verifyCodeText);
		}
	}

	/**
	 * Applies the result of a verify code image fetch. Code 0 with a body decodes the bytes as an
	 * image. -200 unlocks the form with a network tip, and any other code unlocks it with an
	 * unknown-error tip.
	 */
	public static void handleCaptchaResult(PhoneRegistActivity activity,
			int resultCode, Object body) {
		// The spinner is stopped first so every branch, including a null body, leaves it off.
		activity.setVerifyLoading(false);
		switch (resultCode) {
		case 0: {
			if (body != null) {
				byte[] data = (byte[]) body;
				// If the bytes do not decode, the previous image stays but the verify row is still
				// shown and focused.
				Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (bmp != null) {
					activity.verifyCodeImage.setImageBitmap(bmp);
				}
				activity.showVerifyCodeLayout(true);
				activity.setVerifyLoading(false);
				activity.verifyCodeInput.requestFocus();
			}
			break;
		}
		case -200: {
			activity.setRegistingState(false);
			activity.showErrorTip(true, SapiResourceIds.sapi_network_fail);
			break;
		}
		default: {
			activity.setRegistingState(false);
			activity.showErrorTip(true, SapiResourceIds.sapi_unknown_error);
			break;
		}
		}
	}

	/**
	 * Locks or unlocks the whole form in one place: inputs, register button, change-code button,
	 * spinner and button label all follow the flag.
	 */
	private void setRegistingState(boolean registing) {
		this.registing = registing;

		if (registing) {
			passwordInput.setEnabled(false);
			verifyCodeInput.setEnabled(false);
			phoneInput.setEnabled(false);
			setRegistLoading(true);
			registButtonLayout.setEnabled(false);
			registText.setText(SapiResourceIds.sapi_registing);
			changeVerifyCodeButton.setEnabled(false);
			passwordInput.clearFocus();
			verifyCodeInput.clearFocus();
		} else {
			passwordInput.setEnabled(true);
			verifyCodeInput.setEnabled(true);
			phoneInput.setEnabled(true);
			setRegistLoading(false);
			// On unlock the register button is not simply enabled; updateRegistButton re-checks
			// the inputs, so it stays disabled if they are incomplete.
			updateRegistButton();
			registText.setText(SapiResourceIds.sapi_regist);
			changeVerifyCodeButton.setEnabled(true);
		}
	}

	/**
	 * Set whether to show regist loading icon
	 * @param loading
	 */
	private void setRegistLoading(boolean loading) {
		// The spinner is made INVISIBLE rather than GONE, so it keeps its space in the layout.
		if (loading) {
			loadingImage.setVisibility(View.VISIBLE);
			loadingAnimation.start();
		} else {
			loadingImage.setVisibility(View.INVISIBLE);
			loadingAnimation.stop();
		}
	}

	/**
	 * Set background of input layout to input wrong UI.
	 * @param inputLayout
	 */
	private void setInputWrongBackground(LinearLayout inputLayout) {
		// Picks the red background that matches the row's place in the stacked group: phone is
		// always the top piece, verify code is always the bottom piece, and password is middle or
		// bottom depending on whether the verify row is visible.
		if (inputLayout == phoneLayout) {
			phoneLayout.setBackgroundResource(Drawables.sapi_input_top_wrong);
		} else if (inputLayout == passwordLayout) {
			if (verifyCodeLayout.getVisibility() == View.VISIBLE) {
				passwordLayout
						.setBackgroundResource(Drawables.sapi_input_middle_wrong);
			} else {
				passwordLayout
						.setBackgroundResource(Drawables.sapi_input_under_wrong);
			}
		} else if (inputLayout == verifyCodeLayout) {
			verifyCodeLayout
					.setBackgroundResource(Drawables.sapi_input_under_wrong);
		}
	}

	@Override
	protected void onLeftBtnClick() {
		super.onLeftBtnClick();
		finish();
	}

	@Override
	protected void onRightBtnClick() {
		super.onRightBtnClick();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 2 makes a successful login come back through onActivityResult and close
		// this screen too.
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		if (id == Ids.agree) {
			InputValidator.openWebPage(UrlConfig.resolve("http://accounts.example/passport/agreement?"),
					this);
		} else if (id == Ids.show_password) {
			// Toggles between masked and plain password; the label and flag follow through
			// setPasswordVisible.
			setPasswordVisible(!passwordVisible);
		} else if (id == Ids.regist) {
			String password = passwordInput.getEditableText().toString();
			String phoneNum = phoneInput.getEditableText().toString();
			String verifyCode = verifyCodeInput.getEditableText().toString();
			String vcodeStr = verifyCodeText;

			// A request still in flight is cancelled before the new
			// one is made.
			if (registing) {
				AccountManager.getInstance().cancelRequest();
			}

			// The typed verify code and the stored code string are read above but not passed here;
			// only the phone number and password go to checkRegistInfo.
			registCallback = new RegistCallback(this, (byte) 0);
			boolean success = AccountManager.getInstance().checkRegistInfo(registCallback, phoneNum,
					null, password);
			// The form is locked and the wrong backgrounds reset only when checkRegistInfo returns true.
			// Otherwise the screen is left as it was.
			if (success) {
				showErrorTip(false, 0);
				setRegistingState(true);
				setRegistLoading(true);
				passwordInput.clearFocus();
				verifyCodeInput.clearFocus();
				// Clearing any red row backgrounds restores the normal pieces, with the password
				// row again chosen by whether the verify row is visible.
				phoneLayout.setBackgroundResource(Drawables.sapi_input_top);
				if (verifyCodeLayout.getVisibility() == View.VISIBLE) {
					passwordLayout
							.setBackgroundResource(Drawables.sapi_input_middle);
				} else {
					passwordLayout
							.setBackgroundResource(Drawables.sapi_input_under);
				}
				verifyCodeLayout
						.setBackgroundResource(Drawables.sapi_input_under);
			}
		} else if (id == Ids.clear_password) {
			// Clearing text fires afterTextChanged, which re-checks the register button and hides
			// the clear button.
			passwordInput.setText("");
		} else if (id == Ids.clear_phone) {
			phoneInput.setText("");
		} else if (id == Ids.change_verifycode) {
			// The code string is checked with InputValidator.isNotEmpty before a new image is requested.
			if (InputValidator.isNotEmpty(verifyCodeText)) {
				requestVerifyCode(verifyCodeText);
			}
		}
	}

	/**
	 * Enables the register button only when the password passes isValidPassword, the phone is
	 * non-empty and, if the verify row is visible, a code has been typed. For example, with a
	 * valid password and a phone entered, the button is enabled when the verify row is GONE
	 * whatever the code field holds, but disabled while that row is VISIBLE and its field is
	 * empty.
	 */
	private void updateRegistButton() {
		String password = passwordInput.getEditableText().toString();
		String verifyCode = verifyCodeInput.getEditableText().toString();
		String phoneNum = phoneInput.getEditableText().toString();
		int verifyCodeVisibility = verifyCodeLayout.getVisibility();

		if (InputValidator.isValidPassword(password)
				&& InputValidator.isNotEmpty(phoneNum)
				&& (verifyCodeVisibility == View.GONE || InputValidator
						.isNotEmpty(verifyCode))) {
			registButtonLayout.setEnabled(true);
		} else {
			registButtonLayout.setEnabled(false);
		}
	}

	/**
	 * Back cancels any running registration or verify image request.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (registing || verifyLoading) {
				AccountManager.getInstance().cancelRequest();

				// Only an interrupted registration consumes the key and unlocks the form; if just
				// a verify image was loading, the request is cancelled and the key still goes on
				// to the base class.
				if (registing) {
					setRegistingState(false);
					ret = true;
				}
			}
		}

		if (!ret) {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	/**
	 * Fetches a new verify code image for the given code string and shows the spinner only if the
	 * request was actually started.
	 */
	private void requestVerifyCode(String verifyCodeText) {
		// As with registration, a load still in progress is cancelled
		// before the new callback replaces the old one.
		if (verifyLoading) {
			AccountManager.getInstance().cancelRequest();
		}

		// A fresh callback per request keeps replies tied to the latest fetch.
		verifyCodeCallback = new VerifyCodeCallback2(this, (byte) 0);
		boolean success = AccountManager.getInstance().getVerifyCode(verifyCodeCallback,
				verifyCodeText);
		if (success) {
			setVerifyLoading(true);
		}
	}

	/**
	 * Each clear button is shown only while its field has focus and holds text, so it never
	 * appears for an unfocused field.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int id = v.getId();
		if (id == Ids.password) {
			if (hasFocus) {
				Editable editable = passwordInput.getEditableText();
				String password = editable != null ? editable.toString() : "";
				clearPasswordButton.setVisibility(password.length() > 0 ? View.VISIBLE
						: View.GONE);
			} else {
				clearPasswordButton.setVisibility(View.GONE);
			}
		} else if (id == Ids.phone) {
			if (hasFocus) {
				Editable editable = phoneInput.getEditableText();
				String password = editable != null ? editable.toString() : "";
				clearPhoneButton.setVisibility(password.length() > 0 ? View.VISIBLE
						: View.GONE);
			} else {
				clearPhoneButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The changed Editable is matched by identity against each field's own Editable to find
		// which field changed.
		if (s == passwordInput.getEditableText()) {
			// Spaces are removed before the clear button and register button are updated, so both
			// see the stripped text.
			stripSpaces(passwordInput, s);
			String password = s != null ? s.toString() : "";
			clearPasswordButton
					.setVisibility(passwordInput.isFocused()
							&& password.trim().length() > 0 ? View.VISIBLE
							: View.GONE);
			updateRegistButton();
		} else if (s == verifyCodeInput.getEditableText()) {
			stripSpaces(verifyCodeInput, s);
			updateRegistButton();
		} else if (s == phoneInput.getEditableText()) {
			stripSpaces(phoneInput, s);
			String password = s != null ? s.toString() : "";
			clearPhoneButton
					.setVisibility(phoneInput.isFocused()
							&& password.trim().length() > 0 ? View.VISIBLE
							: View.GONE);
			updateRegistButton();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Removes every space from the field. Calling setText here fires afterTextChanged again, but
	 * the second pass finds no space and stops.
	 */
	private static void stripSpaces(EditText editText, Editable s) {
		String txt = s != null ? s.toString() : "";
		if (txt.contains(" ")) {
			int idx = editText.getSelectionStart();
			txt = txt.replace(" ", "");
			editText.setText(txt);
			// The cursor is put one place before where it was, matching a single typed space:
			// typing a space with the cursor at 4 in "ab c" gives "abc" and a cursor at 3. With
			// the cursor at 0 or 1, or past the new text, no selection is set.
			if (idx > 1 && idx - 1 <= txt.length()) {
				try {
					editText.setSelection(idx - 1);
				} catch (Exception e) {
					ErrorLogger.log(e);
				}
			}
		}
	}
}
