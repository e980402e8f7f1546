/*
 * Drives a registration form with username, password and phone fields and an optional
 * verification-code row, and enables the submit row only while the inputs pass local checks.
 * Submitting calls AccountManager.checkRegistInfo. A zero code in onRegistCheckResult then sends
 * the phone code request, and a zero code in onSmsCodeResult opens SmsCodeActivity with request
 * code 1; its OK result becomes this activity's own result bundle of form values and session
 * strings. When an image code is needed, the token held in verifyCode goes to getVerifyCode, and
 * onVerifyImageResult decodes the returned bytes into the image view. The flags registing and
 * verifyLoading record which request is running, so a new request or the back key can cancel it
 * through the shared AccountManager instance.
 */
package com.baidu.sapi2.ui;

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

import unnamed.AccountManager;
import unnamed.BaseTitleActivity;
import unnamed.InputValidator;
import unnamed.RegistCallbackThree;
import unnamed.RegistCallbackTwo;
import unnamed.RegistCheckCallback;
import unnamed.RegistHandler;
import unnamed.SapiResourceIds;
import unnamed.UrlConfig;

/**
 * Registers itself as text watcher, focus listener and click listener on its views, so each
 * callback dispatches on the view id or on which field's Editable changed.
 */
public class RegistActivity extends BaseTitleActivity implements TextWatcher, View.OnFocusChangeListener {
	private LinearLayout normalTipLayout = null;
	private TextView errorText = null;
	private EditText usernameInput = null;
	private EditText passwordInput = null;
	private EditText verifycodeInput = null;
	private EditText phoneInput = null;
	private ImageView verifycodeImage = null;
	private Button showPasswordButton = null;
	private LinearLayout passwordLayout = null;
	private LinearLayout verifycodeLayout = null;
	private LinearLayout usernameLayout = null;
	private LinearLayout phoneLayout = null;
	private LinearLayout workLayout = null;
	private TextView registText = null;
	private RelativeLayout registLayout = null;
	private ImageView loadingImage = null;
	private AnimationDrawable loadingAnimation = null;
	private Button changeVerifycodeButton = null;
	private Button clearPasswordButton = null;
	private Button clearUsernameButton = null;
	private Button clearPhoneButton = null;
	private ImageView verifyLoadingImage = null;
	private AnimationDrawable verifyLoadingAnimation = null;
	private Button agreeButton = null;
	/**
	 * Callback objects for the three server requests; each is replaced with a new instance just
	 * before its request is issued and is exposed through the static getters below.
	 */
	private RegistCallbackTwo verifyCodeRequest = null;
	private RegistCheckCallback registRequest = null;
	private RegistCallbackThree phoneRegistRequest = null;
	private boolean passwordVisible = false;
	/**
	 * True from a successful submit until a result or the back key resets it; while true the
	 * inputs are disabled, and a new submit cancels the running request first.
	 */
	private boolean registing = false;
	/**
	 * True while a verification image is loading; makes the back key cancel the request.
	 */
	private boolean verifyLoading = false;
	/**
	 * When true, onRegistCheckResult cancels the current request before it sends the phone code
	 * request.
	 */
	private boolean hasPendingRequest = false;
	/**
	 * Token for the current verification image, taken from a result extra or from a callback's
	 * data. It is null while the code row is hidden, and only when it is non-null is the typed
	 * code sent with the phone code request.
	 */
	private String verifyCode = null;
	/**
	 * Receives message what 1, arg1 1, arg2 1 when the username has an @ but fails the email
	 * check; what it shows is up to RegistHandler.
	 */
	private Handler handler = new RegistHandler(this); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(unnamed.Layouts.layout_sapi_regist);
		
		// Must follow setContentView, because setupViews looks up every view by id.
		setupViews();
	}
	
	@Override
	protected void setupViews() {
		super.setupViews();
		setBtnText(SapiResourceIds.sapi_back, SapiResourceIds.sapi_login);
		setBtnVisibility(View.VISIBLE, View.VISIBLE);
		setTitleText(SapiResourceIds.sapi_regist_baidu_account);
		agreeButton = (Button) findViewById(unnamed.Ids.agree);
		agreeButton.setOnClickListener(this);
		normalTipLayout = (LinearLayout) findViewById(unnamed.Ids.normal_tip);
		workLayout = (LinearLayout) findViewById(unnamed.Ids.worklayout);
		usernameLayout = (LinearLayout) findViewById(unnamed.Ids.username_layout);
		passwordLayout = (LinearLayout) findViewById(unnamed.Ids.password_layout);
		verifycodeLayout = (LinearLayout) findViewById(unnamed.Ids.verifycode_layout);
		phoneLayout = (LinearLayout) findViewById(unnamed.Ids.phone_layout);
		changeVerifycodeButton = (Button) findViewById(unnamed.Ids.change_verifycode);
		changeVerifycodeButton.setOnClickListener(this);
		errorText = (TextView) findViewById(unnamed.Ids.error_text);
		usernameInput = (EditText) findViewById(unnamed.Ids.username);
		usernameInput.addTextChangedListener(this);
		usernameInput.setOnFocusChangeListener(this);
		passwordInput = (EditText) findViewById(unnamed.Ids.password);
		passwordInput.setLongClickable(false);
		passwordInput.addTextChangedListener(this);
		passwordInput.setOnFocusChangeListener(this);
		phoneInput = (EditText) findViewById(unnamed.Ids.phone);
		phoneInput.addTextChangedListener(this);
		phoneInput.setOnFocusChangeListener(this);
		verifycodeInput = (EditText) findViewById(unnamed.Ids.verifycode);
		verifycodeInput.addTextChangedListener(this);
		verifycodeImage = (ImageView) findViewById(unnamed.Ids.verifycodeImg);
		showPasswordButton = (Button) findViewById(unnamed.Ids.show_password);
		showPasswordButton.setOnClickListener(this);
		registText = (TextView) findViewById(unnamed.Ids.regist_text);
		registLayout = (RelativeLayout) findViewById(unnamed.Ids.regist);
		registLayout.setOnClickListener(this);
		loadingImage = (ImageView) findViewById(unnamed.Ids.loading);
		// Both spinner images need an AnimationDrawable background for the casts here and for
		// start and stop later.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		verifyLoadingImage = (ImageView) findViewById(unnamed.Ids.verify_loading);
		verifyLoadingAnimation = (AnimationDrawable) verifyLoadingImage.getBackground();
		clearPasswordButton = (Button) findViewById(unnamed.Ids.clear_password);
		clearPasswordButton.setOnClickListener(this);
		clearUsernameButton = (Button) findViewById(unnamed.Ids.clear_username);
		clearUsernameButton.setOnClickListener(this);
		clearPhoneButton = (Button) findViewById(unnamed.Ids.clear_phone);
		clearPhoneButton.setOnClickListener(this);
		// Puts the form in its starting state: password masked, no error tip, code row hidden
		// (which also clears verifyCode), spinner hidden, and the submit row set from the current
		// field contents.
		setPasswordVisible(false);
		showErrorTip(false, 0);
		setVerifycodeVisible(false);
		setLoadingState(false);
		updateRegistButtonState();
	}
	
	/**
	 * showErrorTip(true) removes workLayout's top margin while the tip is shown, and
	 * showErrorTip(false) restores the sapi_margin_top dimension.
	 */
	private void showErrorTip(boolean show, int errCode) {
		if (show) {
			normalTipLayout.setVisibility(View.VISIBLE);
			// errCode is used as a string resource id, so it must be valid when show is true;
			// callers pass 0 only together with false.
			errorText.setText(errCode);
			LinearLayout.LayoutParams workLayoutParams = (LinearLayout.LayoutParams) workLayout.getLayoutParams();
			workLayoutParams.topMargin = 0;
			workLayout.setLayoutParams(workLayoutParams);
		} else {
			normalTipLayout.setVisibility(View.GONE);
			errorText.setText(null);
			LinearLayout.LayoutParams workLayoutParams = (LinearLayout.LayoutParams) workLayout.getLayoutParams();
			workLayoutParams.topMargin = (int) getResources().getDimension(unnamed.Dimens.sapi_margin_top);
			workLayout.setLayoutParams(workLayoutParams);
		}
		normalTipLayout.invalidate();
		workLayout.invalidate();
	}
	
	/**
	 * When the code row is hidden, the phone row becomes the last visible row and takes the bottom
	 * background piece. Hiding also drops the stored token, so the next phone code request goes
	 * without a code.
	 */
	private void setVerifycodeVisible(boolean visible) {
		if (visible) {
			verifycodeLayout.setVisibility(View.VISIBLE);
			phoneLayout.setBackgroundResource(unnamed.Drawables.sapi_input_middle);
		} else {
			verifyCode = null;
			verifycodeLayout.setVisibility(View.GONE);
			phoneLayout.setBackgroundResource(unnamed.Drawables.sapi_input_under);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Swaps the spinner and the code image. The flag is stored first so that onKeyDown and
	 * requestVerifyCode see the new state.
	 */
	private void setVerifyLoadingState(boolean verifyLoading) {
		this.verifyLoading = verifyLoading;
		if (this.verifyLoading) {
			verifyLoadingImage.setVisibility(View.VISIBLE);
			verifyLoadingAnimation.start();
			verifycodeImage.setVisibility(View.GONE);
		} else {
			verifyLoadingImage.setVisibility(View.GONE);
			verifyLoadingAnimation.stop();
			verifycodeImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Changing the transformation method moves the cursor, so the selection start is read before
	 * the change and restored after it. A position of 0, or -1 when there is no selection, is left
	 * alone.
	 */
	private void setPasswordVisible(boolean visible) {
		showPasswordButton.setText(visible ? SapiResourceIds.sapi_hide : SapiResourceIds.sapi_show);
		int pos = passwordInput.getSelectionStart();
		passwordInput.setTransformationMethod(visible ? new SingleLineTransformationMethod()
					: new PasswordTransformationMethod());
		if (pos > 0) passwordInput.setSelection(pos);
		this.passwordVisible = visible;
	}

	// Highlights the input row that holds the wrong value
	private void markInputWrong(LinearLayout layout) {
		if (layout == usernameLayout) {
			usernameLayout.setBackgroundResource(unnamed.Drawables.sapi_input_top_wrong);
		} else if (layout == passwordLayout) {
			passwordLayout.setBackgroundResource(unnamed.Drawables.sapi_input_middle_wrong);
		} else if (layout == phoneLayout) {
			// The phone row takes the middle wrong piece when the code row is visible below it,
			// and the bottom wrong piece otherwise, matching setVerifycodeVisible.
			if (verifycodeLayout.getVisibility() == View.VISIBLE) {
				phoneLayout.setBackgroundResource(unnamed.Drawables.sapi_input_middle_wrong);
			} else {
				phoneLayout.setBackgroundResource(unnamed.Drawables.sapi_input_under_wrong);
			}
		} else if (layout == verifycodeLayout) {
			verifycodeLayout.setBackgroundResource(unnamed.Drawables.sapi_input_under_wrong);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == unnamed.Ids.agree) {
			InputValidator.openWebPage(UrlConfig.resolve("http://wappass.baidu.com/passport/agreement?"), this);
		} else if (id == unnamed.Ids.show_password) {
			setPasswordVisible(!passwordVisible);
		} else if (id == unnamed.Ids.regist) {
			String username = usernameInput.getEditableText().toString();
			String password = passwordInput.getEditableText().toString();
			String phone = phoneInput.getEditableText().toString();
			String verifycode = verifycodeInput.getEditableText().toString();
			String token = verifyCode;
			// Local pre-check: a non-empty username containing @ is tested as an email, and on
			// failure only the handler is messaged and no request is sent. Example: "ab@" goes to
			// the handler, "abc" goes on to checkRegistInfo.
			if (!(InputValidator.isNotEmpty(username) && username.contains("@") && !InputValidator.isValidEmail(username))) {
				// Cancels a submit that is still running before a new one is started.
				if (this.registing) {
					AccountManager.getInstance().cancelRequest();
				}
				this.registRequest = new RegistCheckCallback(this, (byte) 0);
				// The busy state and the reset backgrounds are applied only when checkRegistInfo
				// returns true; on false the form stays as it was.
				boolean ok = AccountManager.getInstance().checkRegistInfo(registRequest, phone, username, password);
				if (ok) {
					showErrorTip(false, 0);
					setRegistingState(true);
					setLoadingState(true);
					usernameInput.clearFocus();
					passwordInput.clearFocus();
					verifycodeInput.clearFocus();
					// Clears highlights left by an earlier result by using the plain top, middle
					// and bottom pieces in place of markInputWrong's wrong ones.
					usernameLayout.setBackgroundResource(unnamed.Drawables.sapi_input_top);
					this.passwordLayout.setBackgroundResource(unnamed.Drawables.sapi_input_middle);
					if (verifycodeLayout.getVisibility() == View.VISIBLE) {
						phoneLayout.setBackgroundResource(unnamed.Drawables.sapi_input_middle);
					} else {
						phoneLayout.setBackgroundResource(unnamed.Drawables.sapi_input_under);
					}
					verifycodeLayout.setBackgroundResource(unnamed.Drawables.sapi_input_under);
				}
			} else {
				handler.sendMessage(handler.obtainMessage(1, 1, 1, null));
			}
		} else if (id == unnamed.Ids.clear_password) {
			passwordInput.setText("");
		} else if (id == unnamed.Ids.clear_username) {
			usernameInput.setText("");
		} else if (id == unnamed.Ids.clear_phone) {
			phoneInput.setText("");
		} else if (id == unnamed.Ids.change_verifycode) {
			// The image can be refreshed only once a token is known; with verifyCode null or empty
			// the tap does nothing.
			if (InputValidator.isNotEmpty(verifyCode)) {
				requestVerifyCode(verifyCode);
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int id = v.getId();
		if (id == unnamed.Ids.username) {
			if (hasFocus) {
				Editable editable = usernameInput.getEditableText();
				String editableString = editable != null ? editable.toString() : "";
				clearUsernameButton.setVisibility(editableString.length() > 0 ? View.VISIBLE : View.GONE);
			} else {
				clearUsernameButton.setVisibility(View.GONE);
			}
		} else if (id == unnamed.Ids.password) {
			if (hasFocus) {
				Editable editable = passwordInput.getEditableText();
				String editableString = editable != null ? editable.toString() : "";
				clearPasswordButton.setVisibility(editableString.length() > 0 ? View.VISIBLE : View.GONE);
			} else {
				clearPasswordButton.setVisibility(View.GONE);
			}
		} else if (id == unnamed.Ids.phone) {
			if (hasFocus) {
				Editable editable = phoneInput.getEditableText();
				String editableString = editable != null ? editable.toString() : "";
				clearPhoneButton.setVisibility(editableString.length() > 0 ? View.VISIBLE : View.GONE);
			} else {
				clearPhoneButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Enables submit when username and phone are non-empty, the password passes isValidPassword,
	 * and the code row is GONE or a code was typed. Example: every field filled but the code row
	 * visible and empty keeps submit disabled.
	 */
	private void updateRegistButtonState() {
		String username = usernameInput.getEditableText().toString();
		String password = passwordInput.getEditableText().toString();
		String verifycode = verifycodeInput.getEditableText().toString();
		String phone = phoneInput.getEditableText().toString();
		int verifyLayoutVisiblity = verifycodeLayout.getVisibility();
		boolean ok = InputValidator.isNotEmpty(username) && InputValidator.isValidPassword(password) && InputValidator.isNotEmpty(phone) && 
					(verifyLayoutVisiblity == View.GONE || InputValidator.isNotEmpty(verifycode));
		if (ok) {
			registLayout.setEnabled(true);
		} else {
			registLayout.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Finds the field by comparing s with each input's Editable by reference. removeSpaces may
		// call setText, which runs this method again for the new text before the outer call goes
		// on. The clear-button test trims, so text made only of spaces counts as empty.
		if (s == usernameInput.getEditableText()) {
			removeSpaces(usernameInput, s);
			String editableString = s != null ? s.toString() : "";
			clearUsernameButton.setVisibility(usernameInput.isFocused() && 
					editableString.trim().length() > 0 ? View.VISIBLE : View.GONE);
			updateRegistButtonState();
		} else if (s == passwordInput.getEditableText()) {
			removeSpaces(passwordInput, s);
			String editableString = s != null ? s.toString() : "";
			clearPasswordButton.setVisibility(passwordInput.isFocused() && 
					editableString.trim().length() > 0 ? View.VISIBLE : View.GONE);
			updateRegistButtonState();
		} else if (s == verifycodeInput.getEditableText()) {
			removeSpaces(verifycodeInput, s);
			updateRegistButtonState();
		} else if (s == phoneInput.getEditableText()) {
			removeSpaces(phoneInput, s);
			String editableString = s != null ? s.toString() : "";
			clearPhoneButton.setVisibility(phoneInput.isFocused() && 
					editableString.trim().length() > 0 ? View.VISIBLE : View.GONE);
			updateRegistButtonState();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back during a request cancels it. While submitting, the key is consumed and the form
		// becomes editable again instead of closing; during an image load the key then does its
		// normal work.
		if (keyCode == KeyEvent.KEYCODE_BACK && (registing || verifyLoading)) {
			AccountManager.getInstance().cancelRequest();
			if (registing) {
				ret = true;
				setRegistingState(false);
			} else {
				ret = super.onKeyDown(keyCode, event);
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * cancelRequest is called only when an image load is already running. The spinner starts only
	 * when getVerifyCode returns true, so on false the current image stays.
	 */
	private void requestVerifyCode(String token) {
		if (verifyLoading) {
			AccountManager.getInstance().cancelRequest();
		}
		verifyCodeRequest = new RegistCallbackTwo(this, (byte) 0);
		boolean ok = AccountManager.getInstance().getVerifyCode(verifyCodeRequest, token);
		if (ok) {
			setVerifyLoadingState(true);
		}
	}

	/**
	 * Locks or unlocks all four inputs and the refresh button. On unlock, updateRegistButtonState
	 * decides whether submit is enabled again instead of enabling it outright.
	 */
	private void setRegistingState(boolean regist) {
		registing = regist;
		if (regist) {
			usernameInput.setEnabled(false);
			passwordInput.setEnabled(false);
			verifycodeInput.setEnabled(false);
			phoneInput.setEnabled(false);
			setLoadingState(true);
			registLayout.setEnabled(false);
			registText.setText(SapiResourceIds.sapi_registing);
			changeVerifycodeButton.setEnabled(false);
			passwordInput.clearFocus();
			verifycodeInput.clearFocus();
			usernameInput.clearFocus();
		} else {
			usernameInput.setEnabled(true);
			passwordInput.setEnabled(true);
			verifycodeInput.setEnabled(true);
			phoneInput.setEnabled(true);
			setLoadingState(false);
			updateRegistButtonState();
			registText.setText(SapiResourceIds.sapi_regist);
			changeVerifycodeButton.setEnabled(true);
		}
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the spinner keeps its layout space when hidden.
	 */
	private void setLoadingState(boolean regist) {
		if (regist) {
			loadingImage.setVisibility(View.VISIBLE);
			loadingAnimation.start();
		} else {
			loadingImage.setVisibility(View.INVISIBLE);
			loadingAnimation.stop();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					// Copies the three session strings from SmsCodeActivity and adds the form
					// values, so the caller gets both. With no extras the screen stays open.
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						String bduss = bundle.getString("bduss");
						String ptoken = bundle.getString("ptoken");
						String stoken = bundle.getString("stoken");
						Bundle b = new Bundle();
						b.putString("username", usernameInput.getEditableText().toString());
						b.putString("password", passwordInput.getEditableText().toString());
						b.putString("phone_num", phoneInput.getEditableText().toString());
						b.putString("bduss", bduss);
						b.putString("ptoken", ptoken);
						b.putString("stoken", stoken);
						Intent i = new Intent();
						i.putExtras(b);
						setResult(RESULT_OK, i);
						finish();
					}
					break;
				case 2:
					// A login result is passed on unchanged and this screen closes.
					setResult(RESULT_OK, data);
					finish();
					break;
			}
		} else if (resultCode == 2) {
			// Needs data with extras. The vcodestr string becomes the token, the code row is
			// shown, the submit check runs again, and a new image is requested.
			Bundle extra = data.getExtras();
			verifyCode = extra.getString("vcodestr");
			setVerifycodeVisible(true);
			updateRegistButtonState();
			showErrorTip(true, SapiResourceIds.sapi_verifycode_hint);
			requestVerifyCode(verifyCode);
		}
	}

	@Override
	protected void onLeftBtnClick() {
		// Closes the screen without setting a result here.
		super.onLeftBtnClick();
		finish();
	}

	@Override
	protected void onRightBtnClick() {
		super.onRightBtnClick();
		// CLEAR_TOP removes activities above an existing LoginActivity in the task; request code 2
		// lets its OK result close this screen too.
		Intent intent = new Intent(RegistActivity.this, LoginActivity.class);
		intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 2);
	}
	
	/**
	 * Strips every space and moves the cursor back one place, capped at the new length. Example:
	 * typing a space after "ab" gives "ab " with the cursor at 3, which becomes "ab" with the
	 * cursor at 2. For a cursor at 0 or 1, the cursor is left where setText puts it.
	 */
	private static void removeSpaces(EditText editText, Editable e) {
		String currContent = e != null ? e.toString() : "";
		if (currContent.contains(" ")) {
			int pos = editText.getSelectionStart();
			editText.setText(currContent.replace(" ", ""));
			if (pos > 1) {
				editText.setSelection(Math.min(pos - 1, editText.length()));
			}
		}
	}

	/*
	 * for handler and callback
	 */

	public static RegistCallbackTwo getVerifyCodeRequest(RegistActivity activity) {
		return activity.verifyCodeRequest;
	}

	/**
	 * Each getter returns the latest instance, since every new request replaces the field.
	 */
	public static RegistCheckCallback getRegistRequest(RegistActivity activity) {
		return activity.registRequest;
	}

	public static RegistCallbackThree getPhoneRegistRequest(RegistActivity activity) {
		return activity.phoneRegistRequest;
	}

	public static Handler getHandler(RegistActivity activity) {
		return activity.handler;
	}

	/**
	 * Unlocks the form first in every case. Code 0 opens SmsCodeActivity with the form values and
	 * request code 1. Code 257 shows the code row and fetches an image for the token in data, and
	 * 110031 does the same but marks the code field wrong. Codes -200 and -105 show the network
	 * message, 130017 the too-much message, and any other code the cannot-register message.
	 */
	public static void onSmsCodeResult(RegistActivity activity, int errCode, Object data) {
		activity.setRegistingState(false);
		switch (errCode) {
			case -200:
			case -105:
				activity.showErrorTip(true, SapiResourceIds.sapi_network_fail);
				break;
			case 0: {
				activity.setRegistingState(false);
				String username = activity.usernameInput.getEditableText().toString();
				String password = activity.passwordInput.getEditableText().toString();
				String phone = activity.phoneInput.getEditableText().toString();
				Intent intent = new Intent(activity, SmsCodeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle bundle = new Bundle();
				bundle.putString("phone_num", phone);
				bundle.putString("username", username);
				bundle.putString("password", password);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 1);
				break;
			}
			case 257: {
				activity.showErrorTip(true, SapiResourceIds.sapi_verifycode_hint);
				activity.setRegistingState(false);
				activity.setVerifycodeVisible(true);
				activity.updateRegistButtonState();
				// The string form of data becomes the new token; with null data the old token and
				// image stay.
				if (data != null) {
					String token = data.toString();
					activity.requestVerifyCode(token);
					activity.verifyCode = token;
				}
				activity.verifycodeInput.requestFocus();
				break;
			}
			case 110031: {
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_verifycode_input_error);
				if (data != null) {
					String token = data.toString();
					activity.requestVerifyCode(token);
					activity.verifyCode = token;
				}
				activity.verifycodeInput.requestFocus();
				activity.markInputWrong(activity.verifycodeLayout);
				break;
			}
			case 130017:
				activity.showErrorTip(true, SapiResourceIds.sapi_smscode_too_much);
				break;
			default:
				activity.showErrorTip(true, SapiResourceIds.sapi_cannot_regist);
				break;
		}
	}

	/**
	 * Only code 0 keeps the form locked and goes on to the phone code request. Every other code
	 * unlocks it and shows a message. Field codes also focus and highlight their field: 1, 110003
	 * and 130007 the username, 110012 and 110013 the password, 110031 the code, and 130019 and
	 * 130020 the phone.
	 */
	public static void onRegistCheckResult(RegistActivity activity, int errCode) {
		switch (errCode) {
			case -200:
			case -105:
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_network_fail);
				break;
			case 0: {
				String phone = activity.phoneInput.getEditableText().toString();
				String token = activity.verifyCode;
				String verifycode = activity.verifycodeInput.getEditableText().toString();
				if (activity.hasPendingRequest) {
					AccountManager.getInstance().cancelRequest();
				}
				activity.phoneRegistRequest = new RegistCallbackThree(activity, (byte) 0);
				// The typed code is sent only when a token exists, so while the code row is hidden
				// both go as null. If the call returns false, the form unlocks with no message.
				boolean ok = AccountManager.getInstance().sendRegistSmsCode(activity.phoneRegistRequest, phone,
						token, token != null ? verifycode : null);
				if (!ok) {
					activity.setVerifyLoadingState(false);
					activity.setRegistingState(false);
				}
				break;
			}
			case 1:
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_username_format_error2);
				activity.usernameInput.requestFocus();
				activity.markInputWrong(activity.usernameLayout);
				break;
			case 110003:
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_username_exist);
				activity.usernameInput.requestFocus();
				activity.markInputWrong(activity.usernameLayout);
				break;
			case 110012:
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_weak_password);
				activity.passwordInput.requestFocus();
				activity.markInputWrong(activity.passwordLayout);
				break;
			case 110013:
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_password_format_error);
				activity.passwordInput.requestFocus();
				activity.markInputWrong(activity.passwordLayout);
				break;
			case 110031:
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_verifycode_input_error2);
				activity.verifycodeInput.requestFocus();
				activity.markInputWrong(activity.verifycodeLayout);
				break;
			case 130001:
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_cheat);
				break;
			case 130007:
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_username_cannot_use);
				activity.usernameInput.requestFocus();
				activity.markInputWrong(activity.usernameLayout);
				break;
			case 130019:
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_phone_format_error2);
				activity.phoneInput.requestFocus();
				activity.markInputWrong(activity.phoneLayout);
				break;
			case 130020:
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_phone_registed);
				activity.phoneInput.requestFocus();
				activity.markInputWrong(activity.phoneLayout);
				break;
			default:
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_unknown_error);
				break;
		}
	}

	/**
	 * Stops the image spinner first in every case. Only -200 counts as a network failure here; any
	 * other nonzero code shows the unknown-error message, and both paths also unlock the submit
	 * state. Code 0 with null data changes nothing more.
	 */
	public static void onVerifyImageResult(RegistActivity activity, int errCode, Object data) {
		activity.setVerifyLoadingState(false);
		switch (errCode) {
			case -200:
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_network_fail);
				break;
			case 0:
				if (data != null) {
					// For code 0, data must be a byte array or this cast throws. If decoding gives
					// null, the old image stays but the row is still shown.
					byte[] imageData = (byte[]) data;
					Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
					if (bitmap != null) {
						activity.verifycodeImage.setImageBitmap(bitmap);
					}
					activity.setVerifycodeVisible(true);
					activity.setVerifyLoadingState(false);
					activity.verifycodeInput.requestFocus();
				}
				break;
			default:
				activity.setRegistingState(false);
				activity.showErrorTip(true, SapiResourceIds.sapi_unknown_error);
				break;
		}
	}

}
