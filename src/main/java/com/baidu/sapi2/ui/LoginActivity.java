/*
 * Runs a login screen with two tabs, an account page and a phone page, and each tab has its own
 * inputs, error tip, captcha row, loading animations and social-login grid. A click on a page's
 * login button checks the text, cancels any request still running through AccountManager and
 * starts a login. The outcome comes back through the static handleLoginCallback and
 * handleCaptchaCallback methods, which are told which page they serve by a normalInput flag. Those
 * callbacks and the back key read and reset shared state: loginInProgress, captchaInProgress, the
 * handler and the captcha id kept for each page. On success the typed name or phone number is
 * saved to SharedPreferences so setupViews can prefill it next time. Results from the register,
 * name-completion, social-login and phone-binding pages return through onActivityResult with
 * request codes 1 to 4.
 */
package com.baidu.sapi2.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.sapi2.social.config.SocialType;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AccountManager;
import unnamed.BaseTitleActivity;
import unnamed.CheckPhoneBoundTask;
import unnamed.Dimens;
import unnamed.Drawables;
import unnamed.Ids;
import unnamed.InputValidator;
import unnamed.Layouts;
import unnamed.LoginCallback2;
import unnamed.LoginHandler;
import unnamed.LoginResponse;
import unnamed.SapiResourceIds;
import unnamed.SocialItemAdapter;
import unnamed.UrlConfig;
import unnamed.VerifyCodeCallback;

/**
 * 登录页面
 *
 */
public class LoginActivity extends BaseTitleActivity implements TextWatcher,
		View.OnFocusChangeListener, AdapterView.OnItemClickListener
{

	/** 普通登录tab按钮 */
	private Button normalLoginTab = null;
	/** 手机登录tab按钮 */
	private Button phoneLoginTab = null;
	/** 手机登录tab页面 */
	private ScrollView phoneFrame = null;
	/** 普通登录tab页面 */
	private ScrollView normalFrame = null;
	/** 普通登录显示错误信息的布局 */
	private LinearLayout normalTip = null;
	/** 普通登录显示错误信息的文本框 */
	private TextView normalErrorText = null;
	/** 用户名输入框 */
	private EditText usernameInput = null;
	/** 密码输入框 */
	private EditText passwordInput = null;
	/** 验证码输入框 */
	private EditText verifyCodeInput = null;
	/** 验证码图片 */
	private ImageView verifyCodeImage = null;
	/** 密码后清除输入的按钮 */
	private Button clearPasswordButton = null;
	/** 用户名后清除输入的按钮 */
	private Button clearUsernameButton = null;
	/** 密码输入框所在的布局 */
	private LinearLayout passwordLayout = null;
	/** 验证码输入框所在的布局 */
	private LinearLayout verifyCodeLayout = null;
	/** 用户名输入框所在的布局 */
	private LinearLayout usernameLayout = null;
	/** 刷新验证码的按钮 */
	private Button changeVerifyCodeButton = null;
	/** 忘记密码按钮 */
	private Button forgetPasswordButton = null;
	/** 登录按钮中的文字 */
	private TextView loginText = null;
	/** 登录按钮 */
	private RelativeLayout loginButton = null;
	/** 登陆后显示的加载图片 */
	private ImageView loadingImage = null;
	/** 登陆后显示的加载动画 */
	private AnimationDrawable loadingAnimation = null;
	/** 普通登录输入区域的布局 */
	private LinearLayout workLayout = null;
	/** 获取验证码时显示的加载图片 */
	private ImageView verifyLoadingImage = null;
	/** 获取验证码时显示的加载动画 */
	private AnimationDrawable verifyLoadingAnimation = null;
	/** 手机登录获取验证码时显示的加载图片 */
	private ImageView phoneVerifyLoadingImage = null;
	/** 手机登录获取验证码时显示的加载动画 */
	private AnimationDrawable phoneVerifyLoadingAnimation = null;
	/** 社会化登录列表 */
	private GridView normalSocialGrid = null;
	/** 手机登录显示错误信息的布局 */
	private LinearLayout phoneTip = null;
	/** 手机登录显示错误信息的文本框 */
	private TextView phoneErrorText = null;
	/** 手机号码输入框 */
	private EditText phoneInput = null;
	/** 密码输入框 */
	private EditText phonePasswordInput = null;
	/** 验证码输入框 */
	private EditText phoneVerifyCodeInput = null;
	/** 验证码图片 */
	private ImageView phoneVerifyCodeImage = null;
	/** 登陆密码后清除输入的按钮 */
	private Button clearPhonePasswordButton = null;
	/** 手机输入框后清除输入的按钮 */
	private Button clearPhoneButton = null;
	/** 密码输入框所在的布局 */
	private LinearLayout phonePasswordLayout = null;
	/** 验证码输入框所在的布局 */
	private LinearLayout phoneVerifyCodeLayout = null;
	/** 手机号码输入框所在的布局 */
	private LinearLayout phoneLayout = null;
	/** 刷新验证码的按钮 */
	private Button changePhoneVerifyCodeButton = null;
	/** 忘记密码按钮 */
	private Button forgetPhonePasswordButton = null;
	/** 登录按钮中的文字 */
	private TextView phoneLoginText = null;
	/** 登录按钮 */
	private RelativeLayout phoneLoginButton = null;
	/** 登陆后显示的加载图片 */
	private ImageView phoneLoadingImage = null;
	/** 登陆后显示的加载动画 */
	private AnimationDrawable phoneLoadingAnimation = null;
	/** 手机登录输入区域的布局 */
	private LinearLayout phoneWorkLayout = null;
	/** 社会化登录列表 */
	private GridView phoneSocialGrid = null;
	/** 社会化登录选项适配器的数据列表 */
	private ArrayList         socialWays;

	/** 登录方式（1：普通登录，2：手机登录） */
	private int loginType = 1;
	/** 是否正在等待登录结果 */
	private boolean loginInProgress = false;
	/** 是否正在等待验证码结果 */
	private boolean captchaInProgress = false;

	/** 登录回调的invoker类 */
	private LoginCallback2 	loginCallback = null;
	/** 获取验证码回调的invoker类 */
	private VerifyCodeCallback 		verifyCodeCallback = null;

	/** SharedPreferences，用来保存成功登录过的用户名和手机号码 */
	private SharedPreferences preferences;

	/** 保存当前普通登录的vcodeStr **/
	private String normalVerifyCode = null;
	/** 保存当前手机登录的vcodeStr **/
	private String phoneVerifyCode = null;

	/**
	 * Message what 1 is sent when an entry containing @ fails the email check, with arg1 set to 0
	 * from the phone page and 1 from startLogin. What 3 carries a uid and what 4 carries a Boolean
	 * bound-phone outcome. The handler is built with this activity, and getHandler gives outside
	 * code access to it.
	 */
	private Handler handler = new LoginHandler(this);

	/** 临时保存登录结果，供补全用户名页面返回后使用 */
	private LoginResponse		pendingLoginResponse = null;

	/**
	 * These static accessors give outside code the callback objects from the latest login or
	 * captcha request. Each new request replaces the stored instance, so an earlier callback can
	 * no longer be reached through them.
	 */
	public static LoginCallback2 getLoginCallback(LoginActivity loginActivity)
	{
		return loginActivity.loginCallback;
	}

	public static VerifyCodeCallback getVerifyCallback(LoginActivity loginActivity)
	{
		return loginActivity.verifyCodeCallback;
	}

	/**
	 * 创建页面并初始化控件
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before setupViews runs, because every findViewById there looks up
		// views in this content.
		super.onCreate(savedInstanceState);
		setContentView(Layouts.layout_sapi_login);
		setupViews();
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		// 设置左右两个按钮
		setBtnText(SapiResourceIds.sapi_back, SapiResourceIds.sapi_regist);
		// Both title buttons are shown. The left one closes the screen through onLeftBtnClick and
		// the right one opens registration through onRightBtnClick.
		setBtnVisibility(View.VISIBLE, View.VISIBLE);
		// 设置标题
		setTitleText(SapiResourceIds.sapi_login_baidu_account);
		// 设置普通登陆的tab页面图标
		normalLoginTab = (Button) findViewById(Ids.normal_login_tab);
		// Both tabs share onClick, which tells them apart by view id and sets loginType to 1 or 2
		// before it redraws the selection.
		normalLoginTab.setOnClickListener(this);
		// 设置手机登陆的tab页面图标
		phoneLoginTab = (Button) findViewById(Ids.phone_login_tab);
		phoneLoginTab.setOnClickListener(this);
		// 找到手机登录页面和普通登录页面
		phoneFrame = (ScrollView)findViewById(Ids.phone_frame);
		normalFrame = (ScrollView)findViewById(Ids.normal_frame);
		//获取普通登录的各种控件
		workLayout = (LinearLayout) findViewById(Ids.worklayout);
		normalTip = (LinearLayout) findViewById(Ids.normal_tip);
		normalErrorText = (TextView) findViewById(Ids.error_text);
		usernameInput = (EditText) findViewById(Ids.username);
		// The username and password boxes get both the text watcher and the focus listener, and
		// together these drive the clear buttons. The captcha boxes only get the watcher, because
		// they have no clear button.
		usernameInput.addTextChangedListener(this);
		usernameInput.setOnFocusChangeListener(this);
		passwordInput = (EditText) findViewById(Ids.password);
		// Long press is turned off only on the account-page password box. The phone-page password
		// box keeps the default long-click behaviour.
		passwordInput.setLongClickable(false);
		passwordInput.addTextChangedListener(this);
		passwordInput.setOnFocusChangeListener(this);
		verifyCodeInput = (EditText) findViewById(Ids.verifycode);
		verifyCodeInput.addTextChangedListener(this);
		verifyCodeImage = (ImageView) findViewById(Ids.verifycodeImg);
		clearPasswordButton = (Button) findViewById(Ids.clear_password);
		clearPasswordButton.setOnClickListener(this);
		clearUsernameButton = (Button) findViewById(Ids.clear_username);
		clearUsernameButton.setOnClickListener(this);
		usernameLayout = (LinearLayout) findViewById(Ids.username_layout);
		passwordLayout = (LinearLayout) findViewById(Ids.password_layout);
		verifyCodeLayout = (LinearLayout) findViewById(Ids.verifycode_layout);
		changeVerifyCodeButton = (Button) findViewById(Ids.change_verifycode);
		changeVerifyCodeButton.setOnClickListener(this);
		forgetPasswordButton = (Button) findViewById(Ids.forget_password);
		forgetPasswordButton.setOnClickListener(this);
		loginText = (TextView) findViewById(Ids.login_text);
		loginButton = (RelativeLayout) findViewById(Ids.login);
		loginButton.setOnClickListener(this);
		loadingImage = (ImageView) findViewById(Ids.loading);
		// Each loading animation is its ImageView's background, so the layout must give these
		// views an AnimationDrawable background or the cast throws ClassCastException.
		loadingAnimation = (AnimationDrawable)loadingImage.getBackground();
		verifyLoadingImage = (ImageView) findViewById(Ids.verify_loading);
		verifyLoadingAnimation = (AnimationDrawable)verifyLoadingImage.getBackground();
		normalSocialGrid = (GridView) findViewById(Ids.sapi_social_ways);
		// 获取手机登录的各种控件
		phoneWorkLayout = (LinearLayout) findViewById(Ids.phone_worklayout);
		phoneTip = (LinearLayout) findViewById(Ids.phone_tip);
		phoneErrorText = (TextView) findViewById(Ids.phone_error_text);
		phoneInput = (EditText) findViewById(Ids.phone);
		phoneInput.addTextChangedListener(this);
		phoneInput.setOnFocusChangeListener(this);
		phonePasswordInput = (EditText) findViewById(Ids.phone_password);
		phonePasswordInput.addTextChangedListener(this);
		phonePasswordInput.setOnFocusChangeListener(this);
		phoneVerifyCodeInput = (EditText) findViewById(Ids.phone_verifycode);
		phoneVerifyCodeInput.addTextChangedListener(this);
		phoneVerifyCodeImage = (ImageView) findViewById(Ids.phone_verifycodeImg);
		clearPhonePasswordButton = (Button) findViewById(Ids.phone_clear_password);
		clearPhonePasswordButton.setOnClickListener(this);
		clearPhoneButton = (Button) findViewById(Ids.clear_phone);
		clearPhoneButton.setOnClickListener(this);
		phoneLayout = (LinearLayout) findViewById(Ids.phone_layout);
		phonePasswordLayout = (LinearLayout) findViewById(Ids.phone_password_layout);
		phoneVerifyCodeLayout = (LinearLayout) findViewById(Ids.phone_verifycode_layout);
		changePhoneVerifyCodeButton = (Button) findViewById(Ids.phone_change_verifycode);
		changePhoneVerifyCodeButton.setOnClickListener(this);
		forgetPhonePasswordButton = (Button) findViewById(Ids.phone_forget_password);
		forgetPhonePasswordButton.setOnClickListener(this);
		phoneLoginText = (TextView) findViewById(Ids.phone_login_text);
		phoneLoginButton = (RelativeLayout) findViewById(Ids.phone_login);
		phoneLoginButton.setOnClickListener(this);
		phoneLoadingImage = (ImageView) findViewById(Ids.phone_loading);
		phoneLoadingAnimation = (AnimationDrawable)phoneLoadingImage.getBackground();
		phoneVerifyLoadingImage = (ImageView) findViewById(Ids.phone_verify_loading);
		phoneVerifyLoadingAnimation = (AnimationDrawable)phoneVerifyLoadingImage.getBackground();
		// Both grids get the same list and the same item-click listener further down, so a tap on
		// either grid runs onItemClick.
		phoneSocialGrid = (GridView) findViewById(Ids.sapi_phone_social_ways);

		// 获取SharedPreferences
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// 读取上次保存的用户名
		String username = preferences.getString("pref_key_user_name", null);
		// 读取上次保存的手机号码
		String phoneNumber = preferences.getString("pref_key_phone_number", null);
		// 如果用户名不为空则填入用户名文本框
		if(!TextUtils.isEmpty(username)) {
			// Prefill happens only after every view is found, because setText fires
			// afterTextChanged. That handler reads the clear buttons, the other inputs and the
			// captcha row of the page.
			usernameInput.setText(username);
			// The cursor goes after the saved text, so typing continues at the end of the
			// remembered name or number.
			moveCursorToEnd(usernameInput);
		}
		// 如果手机号码不为空则填入手机号码文本框
		if(!TextUtils.isEmpty(phoneNumber)) {
			phoneInput.setText(phoneNumber);
			moveCursorToEnd(phoneInput);
		}
		// 更新选择的tab
		updateTabSelection();
		// 设置报错的布局为不可见
		setErrorTip(true, false, 0);
		// Each setter is called for both pages, true for the account page and false for the phone
		// page. Both therefore start with hidden tips, hidden captcha rows and stopped animations,
		// whatever the layout declared.
		setErrorTip(false, false, 0);
		// 设置验证码的浮层为不可见
		setVerifyCodeVisible(true, false);
		setVerifyCodeVisible(false, false);
		// 设置登录的加载动画为不可见
		setLoadingAnimation(true, false);
		setLoadingAnimation(false, false);
		// 处理登陆按钮
		updateLoginButton();
		// This runs after the captcha rows are hidden, so at start a login button needs only a
		// non-empty name and a password that InputValidator accepts.
		updatePhoneLoginButton();
		setCaptchaInProgress(true, false);
		// captchaInProgress is one flag for both pages, so it ends up false. Each call hides that
		// page's captcha spinner and shows its captcha image view.
		setCaptchaInProgress(false, false);

		// Both grids share this one list. Its insertion order, tomorrowWeather then
		// theDayAfterTomorrowWeather then todayWeather, sets the positions 0, 1 and 2 that
		// onItemClick turns into social types. Reordering these adds means changing that switch as
		// well.
		socialWays = new ArrayList();
		HashMap<String, Object> todayWeather = new HashMap<String, Object>();
		todayWeather.put("ItemID", "QQ");
		todayWeather.put("ItemImage", Drawables.sapi_social_icon_qq);
		todayWeather.put("ItemText", "QQ");
		HashMap<String, Object> tomorrowWeather = new HashMap<String, Object>();
		tomorrowWeather.put("ItemID", "Sina_Weibo");
		tomorrowWeather.put("ItemImage", Drawables.sapi_social_icon_sinaweibo);
		tomorrowWeather.put("ItemText", "新浪微博");
		HashMap<String, Object> theDayAfterTomorrowWeather = new HashMap<String, Object>();
		theDayAfterTomorrowWeather.put("ItemID", "Renren");
		theDayAfterTomorrowWeather.put("ItemImage", Drawables.sapi_social_icon_renren);
		theDayAfterTomorrowWeather.put("ItemText", "人人网");

		socialWays.add(tomorrowWeather);
		socialWays.add(theDayAfterTomorrowWeather);
		socialWays.add(todayWeather);

		normalSocialGrid.setOnItemClickListener(this);
		phoneSocialGrid.setOnItemClickListener(this);

		// The list was just filled with three entries, so this check always passes here. Each grid
		// gets its own adapter over the same list, binding ItemImage and ItemText to the item's
		// image and text views.
		if (socialWays != null && socialWays.size() > 0) {
			normalSocialGrid.setAdapter(new SocialItemAdapter(this, socialWays, Layouts.layout_sapi_social_item,
					new String[] { "ItemImage", "ItemText" }, new int[] { Ids.sapi_social_item_image,
							Ids.sapi_social_item_text }));
			phoneSocialGrid.setAdapter(new SocialItemAdapter(this, socialWays, Layouts.layout_sapi_social_item,
					new String[] { "ItemImage", "ItemText" }, new int[] { Ids.sapi_social_item_image,
							Ids.sapi_social_item_text }));
		}
	}

	/** 更新选择的tab */
	private void updateTabSelection() {
		// loginType 1 shows the account page and any other value shows the phone page. The hidden
		// frame is INVISIBLE, not GONE, so it still takes part in layout.
		if(loginType == 1) {
			normalLoginTab.setSelected(true);
			phoneLoginTab.setSelected(false);
			normalFrame.setVisibility(View.VISIBLE);
			phoneFrame.setVisibility(View.INVISIBLE);
		}
		else {
			normalLoginTab.setSelected(false);
			phoneLoginTab.setSelected(true);
			normalFrame.setVisibility(View.INVISIBLE);
			phoneFrame.setVisibility(View.VISIBLE);
		}
	}

	/*  处理屏幕方向变更事件  */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 界面处理登陆中的状态
	 * @param normalInput 是否是普通登录的页面
	 * @param inProgress  是否正在登陆中
	 */
	private void setLoginInProgress(boolean normalInput, boolean inProgress) {
		// 记录是否正在登录
		loginInProgress = inProgress;
		// 如果是普通登录的界面
		if(normalInput) {
			// 如果正在登陆中，控制页面不可用同时显示登陆中的状态
			if(inProgress) {
				// loginInProgress is a single flag for both pages, and onKeyDown, onClick and
				// startLogin read it. While a login runs, this page's inputs, captcha refresh and
				// login button are disabled, and both tabs are disabled too, so the page can't be
				// switched mid-request.
				usernameInput.setEnabled(false);
				passwordInput.setEnabled(false);
				verifyCodeInput.setEnabled(false);
				setLoadingAnimation(true, true);
				loginButton.setEnabled(false);
				loginText.setText(SapiResourceIds.sapi_logining);
				changeVerifyCodeButton.setEnabled(false);
				phoneLoginTab.setEnabled(false);
				normalLoginTab.setEnabled(false);
				passwordInput.clearFocus();
				verifyCodeInput.clearFocus();
				usernameInput.clearFocus();
			}
			// 如果已经登陆完成，控制页面可用同时显示未登录的状态
			else {
				// Ending the login enables loginButton directly, without the input checks in
				// updateLoginButton. It does not give focus back to any box.
				usernameInput.setEnabled(true);
				passwordInput.setEnabled(true);
				verifyCodeInput.setEnabled(true);
				setLoadingAnimation(true, false);
				loginButton.setEnabled(true);
				loginText.setText(SapiResourceIds.sapi_login);
				changeVerifyCodeButton.setEnabled(true);
				phoneLoginTab.setEnabled(true);
				normalLoginTab.setEnabled(true);
			}
		}
		else {
			// 如果正在登陆中，控制页面不可用同时显示登陆中的状态
			if(inProgress) {
				// These are the same steps for the phone page; they touch only its own controls
				// plus the two shared tabs.
				phoneInput.setEnabled(false);
				phonePasswordInput.setEnabled(false);
				phoneVerifyCodeInput.setEnabled(false);
				setLoadingAnimation(false, true);
				phoneLoginButton.setEnabled(false);
				phoneLoginText.setText(SapiResourceIds.sapi_logining);
				changePhoneVerifyCodeButton.setEnabled(false);
				phoneLoginTab.setEnabled(false);
				normalLoginTab.setEnabled(false);
				phonePasswordInput.clearFocus();
				phoneVerifyCodeInput.clearFocus();
				phoneInput.clearFocus();
			}
			else {
				phoneInput.setEnabled(true);
				phonePasswordInput.setEnabled(true);
				phoneVerifyCodeInput.setEnabled(true);
				setLoadingAnimation(false, false);
				phoneLoginButton.setEnabled(true);
				phoneLoginText.setText(SapiResourceIds.sapi_login);
				changePhoneVerifyCodeButton.setEnabled(true);
				phoneLoginTab.setEnabled(true);
				normalLoginTab.setEnabled(true);
			}
		}
	}

	/**
	 * 刷新加载动画
	 * @param showLoading 是否显示加载动画
	 */
	private void setLoadingAnimation(boolean normalInput, boolean showLoading) {
		// 如果是普通登录的界面
		if(normalInput) {
			// Showing makes the spinner visible and starts its frame animation. Hiding uses
			// INVISIBLE, so the spinner keeps its space inside the login button.
			if(showLoading) {
				// 让加载动画容器可见
				loadingImage.setVisibility(View.VISIBLE);
				// 开始加载动画
				loadingAnimation.start();
			}
			// 如果不显示加载动画
			else {
				// 让加载动画容器不可见
				loadingImage.setVisibility(View.INVISIBLE);
				// 停止加载动画
				loadingAnimation.stop();
			}
		}
		else {
			if(showLoading) {
				// 让加载动画容器可见
				phoneLoadingImage.setVisibility(View.VISIBLE);
				// 开始加载动画
				phoneLoadingAnimation.start();
			}
			// 如果不显示加载动画
			else {
				// 让加载动画容器不可见
				phoneLoadingImage.setVisibility(View.INVISIBLE);
				// 停止加载动画
				phoneLoadingAnimation.stop();
			}
		}
	}

	/**
	 * 显示或隐藏报错的布局
	 * @param showError 是否显示错误信息的tip
	 * @param errorCode 错误信息的字符串资源id
	 */
	private void setErrorTip(boolean normalInput, boolean showError, int errorCode) {
		// 如果是普通登录的界面
		if(normalInput) {
			// 显示错误信息
			if(showError) {
				// 显示错误信息tips
				normalTip.setVisibility(View.VISIBLE);
				// 设置错误信息文本
				normalErrorText.setText(errorCode);
				// 获取LinearLayout的布局参数
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)workLayout.getLayoutParams();
				// 设置顶部缩进
				layoutParams.topMargin = 0;
				// 设置布局参数
				workLayout.setLayoutParams(layoutParams);
			}
			// 销毁错误信息
			else {
				// 隐藏错误信息tips
				normalTip.setVisibility(View.GONE);
				// 清空错误文字
				normalErrorText.setText(null);
				// 设置布局顶部缩进
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)workLayout.getLayoutParams();
				// Showing a tip sets workLayout's top margin to 0, and hiding it restores the
				// sapi_margin_top dimension, so the tip takes the space the margin used.
				// getDimension returns pixels as a float, which is cast down to int here.
				layoutParams.topMargin = (int) getResources().getDimension(Dimens.sapi_margin_top);
				workLayout.setLayoutParams(layoutParams);
			}
			// 刷新layout的参数，显示新设置的参数
			normalTip.invalidate();
			// setLayoutParams already asks for a new layout; these calls also ask both views to
			// redraw.
			workLayout.invalidate();
		}
		else {
			// setText(int) reads errorCode as a string resource id. Every call in this class that
			// passes 0 also passes showError false, where errorCode is never read.
			if(showError) {
				phoneTip.setVisibility(View.VISIBLE);
				phoneErrorText.setText(errorCode);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)phoneWorkLayout.getLayoutParams();
				layoutParams.topMargin = 0;
				phoneWorkLayout.setLayoutParams(layoutParams);
			}
			else {
				phoneTip.setVisibility(View.GONE);
				phoneErrorText.setText(null);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)phoneWorkLayout.getLayoutParams();
				// For the phone page the margin change is applied to phoneWorkLayout, so its tip
				// and input area move together in the same way.
				layoutParams.topMargin = (int) getResources().getDimension(Dimens.sapi_margin_top);
				phoneWorkLayout.setLayoutParams(layoutParams);
			}
			phoneTip.invalidate();
			phoneWorkLayout.invalidate();
		}
	}

	/**
	 * 设置验证码浮层的显示和销毁
	 * @param showVerifyCode 是否显示验证码输入框
	 */
	private void setVerifyCodeVisible(boolean normalInput, boolean showVerifyCode) {
		// 如果是普通登录的界面
		if(normalInput) {
			// Showing the captcha row makes the password row a middle row, so it gets the middle
			// background. Hiding the row makes the password row the last one again, with the under
			// background.
			if(showVerifyCode) {
				// 显示验证码的界面
				verifyCodeLayout.setVisibility(View.VISIBLE);
				// 处理密码框的样式，重新刷新布局
				passwordLayout.setBackgroundResource(Drawables.sapi_input_middle);
			}
			// 销毁验证码输入框
			else {
				// 清空验证码标识
				normalVerifyCode = null;
				// 把验证码界面不可见
				verifyCodeLayout.setVisibility(View.GONE);
				// 修改密码框的样式，刷新
				passwordLayout.setBackgroundResource(Drawables.sapi_input_under);
			}
		}
		else {
			if(showVerifyCode) {
				phoneVerifyCodeLayout.setVisibility(View.VISIBLE);
				phonePasswordLayout.setBackgroundResource(Drawables.sapi_input_middle);
			}
			else {
				// Hiding the row also drops that page's captcha id, so the next login passes null
				// for both vcodeStr and the typed code. Showing the row leaves the id alone for
				// the caller to set.
				phoneVerifyCode = null;
				phoneVerifyCodeLayout.setVisibility(View.GONE);
				phonePasswordLayout.setBackgroundResource(Drawables.sapi_input_under);
			}
		}
	}

	/**
	 * 重写物理按键监听方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is taken over only while a login or captcha request runs. The request is cancelled,
		// and the current page leaves its loading state, with loginType 1 meaning the account
		// page. Both captcha spinners are reset, because one flag covers both pages. Returning
		// true keeps the key from reaching the base class.
		if((keyCode == KeyEvent.KEYCODE_BACK)  // 如果按下返回键
		&& (loginInProgress || captchaInProgress)) // 如果正在登陆或在刷验证码
		{
			AccountManager.getInstance().cancelRequest();   // 取消当前请求
			setLoginInProgress(loginType == 1, false); // 结束正在登陆的状态
			setCaptchaInProgress(true, false);
			setCaptchaInProgress(false, false);
			return true;   // 方法返回 阻止事件进一步向外传播
		}
		// When nothing is pending, the key event is handled by the base class as usual.
		return super.onKeyDown(keyCode, event);  // 默认 onKeyDown 事件处理
	}


	@Override
	protected void onDestroy() {
		// Both tips are hidden after the base teardown; this only changes views and layout params
		// held by this activity.
		super.onDestroy();
		// 隐藏两个界面上的tip
		setErrorTip(true, false, 0);
		setErrorTip(false, false, 0);
	}


	@Override
	protected void onLeftBtnClick() {
		super.onLeftBtnClick();
		// No result is set here, so a result set earlier, for example after registration, is still
		// what the caller receives.
		finish();
	}


	@Override
	protected void onRightBtnClick() {
		super.onRightBtnClick();
		// 进入注册页面
		Intent intent = new Intent(this, RegistActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing RegistActivity in the task forward and clears
		// the activities above it. Request code 1 lets onActivityResult fill in and submit the
		// registered account.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 1);
	}

	/**
	 * 处理各种点击事件
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		// 获取发生点击事件的view的id
		int id = view.getId();
		// 普通登录tab
		if(id == Ids.normal_login_tab) {
			// Switching tabs changes only loginType and visibility. Text, tips and captcha state
			// on the other page stay as they were, and the tabs are disabled while a login runs.
			loginType = 1;
			updateTabSelection();
		}
		// 手机登录的tab
		else if(id == Ids.phone_login_tab) {
			loginType = 2;
			updateTabSelection();
		}
		// 如果点击的是普通登陆按钮
		else if(id == Ids.login) {
			// 启动普通登录
			startLogin();
		}
		// 如果点击的是手机登陆按钮
		else if(id == Ids.phone_login) {
			// 获取手机号码文本框中的文本
			String username = phoneInput.getEditableText().toString();
			// 获取手机登陆密码文本框中的文本
			String password = phonePasswordInput.getEditableText().toString();
			// 获取手机验证码文本框中的文本
			String verifyCode = phoneVerifyCodeInput.getEditableText().toString();
			// 获取当前图片的标识
			String vcodeStr = phoneVerifyCode;
			// 非法提交的错误处理
			if(InputValidator.isNotEmpty(username) && username.contains("@") && !InputValidator.isValidEmail(username)){
				// Text that contains @ but fails isValidEmail is rejected before any request is
				// made. The rejection is posted through the handler instead of changing the page
				// directly.
				handler.sendMessage(handler.obtainMessage(1, 0, 1, null));
			}
			else {
				// 如果正在进行登陆
				if(loginInProgress)
				{
					// A login still running is cancelled before a new one starts. loginCallback is
					// then replaced, so getLoginCallback only returns the newest callback.
					AccountManager.getInstance().cancelRequest(); //取消登录连接
				}
				loginCallback = new LoginCallback2(this, false);

				// 有验证码标识时才传vcodeStr和验证码
				if( AccountManager.getInstance().login(loginCallback, true, username, password, InputValidator.isNotEmpty(vcodeStr)?vcodeStr:null,
						    InputValidator.isNotEmpty(vcodeStr)?verifyCode:null) )
				{
					// The page enters its loading state only when login() returns true; on false
					// nothing changes and the button stays usable. The captcha id decides both
					// extra arguments, so an empty phoneVerifyCode sends null for the id and for
					// the typed code, and text in the captcha box is ignored.
					setErrorTip(false, false, 0);
					// Red backgrounds left by an earlier error are reset before the new attempt.
					// The captcha row keeps its visibility.
					resetInputLayouts(false);
					setLoginInProgress(false, true);
					phoneInput.clearFocus();
					phonePasswordInput.clearFocus();
					phoneVerifyCodeInput.clearFocus();
				}
			}
		}
		// 清除密码图片被点击
		else if(id == Ids.clear_password) {
			// 清空普通登陆密码
			passwordInput.setText("");
		}
		// 清除手机登陆密码图片被点击
		else if(id == Ids.phone_clear_password) {
			// 清空手机登陆密码
			phonePasswordInput.setText("");
		}
		// 清除用户名图片被点击
		else if(id == Ids.clear_username) {
			// 清空普通登陆用户名
			usernameInput.setText("");
		}
		// 清除手机号码图片被点击
		else if(id == Ids.clear_phone) {
			// 清空手机号码
			phoneInput.setText("");
		}
		// 更改普通登陆验证码的图片被点击
		else if(id == Ids.change_verifycode) {
			// 发起获取验证码的动作
			fetchVerifyCode(true, normalVerifyCode);
		}
		// 更改手机登陆验证码的图片被点击
		else if(id == Ids.phone_change_verifycode) {
			//发起获取验证码的动作
			fetchVerifyCode(false, phoneVerifyCode);
		}
		// 忘记密码的按钮被点击
		else if(id == Ids.forget_password || id == Ids.phone_forget_password) {
			// 跳转到忘记密码的界面
			Intent intent =new Intent(this, ForgetPwdActivity.class);
			// Both forget-password buttons open the same page, with the address passed through
			// UrlConfig.resolve as the url extra.
			intent.putExtra("url", UrlConfig.resolve("http://wap.passport.example/passport/getpass?adapter=apps"));
			startActivity(intent);
		}
	}

	/**
	 * 启动普通登陆
	 */
	private void startLogin() {
		// 获取用户名文本框中的文本
		String username = usernameInput.getEditableText().toString();
		// 获取密码文本框中的文本
		String password = passwordInput.getEditableText().toString();
		// 获取验证码文本框中的文本
		String verifyCode = verifyCodeInput.getEditableText().toString();
		// 获取当前图片的标识
		String vcodeStr = normalVerifyCode;

		// 非法提交的错误处理
		if(InputValidator.isNotEmpty(username) && username.contains("@") && !InputValidator.isValidEmail(username)) {
            Log.e("login", "invalid");
			// This is the account-page version of the phone page's @ check; arg1 is 1 here where
			// the phone path sends 0.
			handler.sendMessage(handler.obtainMessage(1, 1, 1, null));
		}
		else {
			// 如果正在进行登陆
			if(loginInProgress) {
				AccountManager.getInstance().cancelRequest(); //取消登录连接
			}
			// Here the callback is built with true and login() gets false as its second argument.
			// The phone page uses the reverse pair.
			loginCallback = new LoginCallback2(this, true);
			if( AccountManager.getInstance().login(loginCallback, false, username, password, InputValidator.isNotEmpty(vcodeStr)?vcodeStr:null,
					    InputValidator.isNotEmpty(vcodeStr)?verifyCode:null) )
			{
				// Only an accepted request clears the old tip, resets the red rows and shows
				// loading. Focus is cleared inside setLoginInProgress.
				setErrorTip(true, false, 0);
				resetInputLayouts(true);
				setLoginInProgress(true, true);
			}
		}
	}

	/**
	 * 发起刷验证码的请求
	 */
	private void fetchVerifyCode(boolean normalInput, String vcodeStr) {
		// 如果当前正在刷验证码
		if(captchaInProgress ) {
			// 取消当前请求
			AccountManager.getInstance().cancelRequest();
			// An earlier captcha request is cancelled and both pages' spinners reset, because
			// captchaInProgress does not record which page started it.
			setCaptchaInProgress(true, false);
			setCaptchaInProgress(false, false);
		}
        // vcodeStr is the captcha id the server gave last; a refresh click passes the page's
        // stored id, which is null after the row was hidden. The spinner shows only when
        // getVerifyCode returns true.
        verifyCodeCallback = new VerifyCodeCallback(this,normalInput);
		if(AccountManager.getInstance().getVerifyCode(verifyCodeCallback, vcodeStr)) {
			// 修改状态标记
			setCaptchaInProgress(normalInput, true);
		}
	}

	/**
	 * 修改验证码刷新开始或结束的状态,处理界面上验证码和动画图片的加载
	 * @param inProgress
	 */
	private void setCaptchaInProgress(boolean normalInput, boolean inProgress) {
		// While loading, the spinner replaces the captcha image, which is GONE, so the row shows
		// one picture at a time. Ending always shows the image view again, even if no new bitmap
		// was set.
		captchaInProgress = inProgress;
		if(normalInput) {
			if(inProgress) {
				verifyLoadingImage.setVisibility(View.VISIBLE);
				verifyLoadingAnimation.start();
				verifyCodeImage.setVisibility(View.GONE);
			}
			else {
				verifyLoadingImage.setVisibility(View.GONE);
				verifyLoadingAnimation.stop();
				verifyCodeImage.setVisibility(View.VISIBLE);
			}
		}
		else {
			if(inProgress) {
				phoneVerifyLoadingImage.setVisibility(View.VISIBLE);
				phoneVerifyLoadingAnimation.start();
				phoneVerifyCodeImage.setVisibility(View.GONE);
			}
			else {
				phoneVerifyLoadingImage.setVisibility(View.GONE);
				phoneVerifyLoadingAnimation.stop();
				phoneVerifyCodeImage.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * EditText 内容开始改变时调用
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	/**
	 * EditText 内容改变时调用
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	/**
	 * EditText 内容改完改变后调用
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// 如果改变的是普通登陆的用户名文本框
		if(s == usernameInput.getEditableText()) {
			// stripSpaces may call setText, which fires this watcher again on the stripped text;
			// that nested call finds no spaces and stops. The clear button shows only when the box
			// has focus and holds non-blank text.
			stripSpaces(usernameInput, s);
			// 获取文本框中的文本
			String currentText = s != null ? s.toString():"";
			// 设置右侧按钮的可见性
			clearUsernameButton.setVisibility(usernameInput.isFocused() && currentText.trim().length() > 0 ? View.VISIBLE : View.GONE);
			// 更新登陆按钮的可用状态
			updateLoginButton();
		}
		// 改变的是普通登陆的密码文本框
		else if(s == passwordInput.getEditableText()) {
			// For the password, spaces are removed before trim, so "a b" counts as 2 characters.
			// The other boxes only trim, which ends up the same once stripSpaces has run.
			stripSpaces(passwordInput, s);
			// 获取文本框中的文本
			String currentText = s != null ? s.toString().replace(" ", ""):"";
			// 设置右侧按钮的可见性
			clearPasswordButton.setVisibility(passwordInput.isFocused() && currentText.trim().length() > 0 ? View.VISIBLE : View.GONE);
			// 更新登陆按钮的可用状态
			updateLoginButton();
		}
		// 改变的是普通登陆验证码的文本框
		else if(s == verifyCodeInput.getEditableText()) {
			// 清理空格
			stripSpaces(verifyCodeInput, s);
			// 更新登陆按钮的可用状态
			updateLoginButton();
		}
		// 改变的是手机登陆用户名文本框
		else if(s == phoneInput.getEditableText()) {
			// Changes on the phone page refresh only the phone login button; the account page's
			// button is left as it is.
			stripSpaces(phoneInput, s);
			// 获取文本框中的文本
			String currentText = s != null ? s.toString():"";
			// 设置右侧按钮的可见性
			clearPhoneButton.setVisibility(
					phoneInput.isFocused() && currentText.trim().length() > 0 ? View.VISIBLE : View.GONE);
			// 更新登陆按钮的可用状态
			updatePhoneLoginButton();
		}
		// 改变的是手机登陆密码文本框
		else if(s == phonePasswordInput.getEditableText()) {
			// Hiding here uses GONE, while onFocusChange hides the same phone-page buttons with
			// INVISIBLE. Whether the button keeps its space therefore depends on which event ran
			// last.
			stripSpaces(phonePasswordInput, s);
			// 获取文本框中的文本
			String currentText = s != null ? s.toString():"";
			// 设置右侧按钮的可见性
			clearPhonePasswordButton.setVisibility(
					phonePasswordInput.isFocused() && currentText.trim().length() > 0 ? View.VISIBLE : View.GONE);
			// 更新登陆按钮的可用状态
			updatePhoneLoginButton();
		}
		// 改变的是手机登陆验证码文本框
		else if(s == phoneVerifyCodeInput.getEditableText()) {
			// 清理空格
			stripSpaces(phoneVerifyCodeInput, s);
			// 更新登陆按钮的可用状态
			updatePhoneLoginButton();
		}
	}

	// 将光标移动至文本框最后
	private static void moveCursorToEnd(EditText editText){
		// A null view is ignored, and the cursor moves only when there is text. For example, a
		// saved name of 8 characters puts the cursor at index 8.
		if(editText != null){
			String text = editText.getEditableText().toString();
			if(text.length() > 0){
				editText.setSelection(text.length());
			}
		}
	}

	// 清除可能出现的空格
	private static void stripSpaces(EditText editText, Editable s) {
		String newText = s != null ? s.toString():"";
		// Every space is removed but the cursor moves back by only one, capped at the new text
		// length. For example, "ab cd" with the cursor at 3 becomes "abcd" with the cursor at 2.
		// A selection of 0 or 1 leaves the cursor wherever setText put it.
		if(newText.contains(" ")) {
			int selection = editText.getSelectionStart();
			newText = newText.replace(" ", "");
			editText.setText(newText);
			if(selection > 1) {
				editText.setSelection(Math.min(selection - 1, newText.length()));
			}
		}
	}

	/** 更新普通登陆的按钮 */
	private void updateLoginButton() {
		// 获取用户名输入框中的文字
		String username = usernameInput.getEditableText().toString();
		// 获取密码输入框中的文字
		String password = passwordInput.getEditableText().toString();
		// 获取验证码输入框中的文字
		String verifyCode = verifyCodeInput.getEditableText().toString();
		// 获取验证码控件的可见性
		int verifyCodeVisibility = verifyCodeLayout.getVisibility();
		//用户名合法性校验
		if(InputValidator.isNotEmpty(username) && InputValidator.isValidPassword(password)
				&& (verifyCodeVisibility == View.GONE || InputValidator.isNotEmpty(verifyCode)) ) {
			// 设置按钮可用
			loginButton.setEnabled(true);
		}
		else {
			// 设置按钮不可用
			loginButton.setEnabled(false);
		}
	}

	/** 更新手机登陆的按钮 */
	private void updatePhoneLoginButton() {
		// 获取手机号码输入框中的文字
		String username = phoneInput.getEditableText().toString();
		// 获取手机登陆密码输入框中的文字
		String password = phonePasswordInput.getEditableText().toString();
		// 获取手机验证码输入框中的文字
		String verifyCode = phoneVerifyCodeInput.getEditableText().toString();
		// 获取验证码控件的可见性
		int verifyCodeVisibility = phoneVerifyCodeLayout.getVisibility();
		//用户名合法性校验
		if(InputValidator.isNotEmpty(username) && InputValidator.isValidPassword(password)
				&& (verifyCodeVisibility == View.GONE || InputValidator.isNotEmpty(verifyCode)) ) {
			// 设置按钮可用
			phoneLoginButton.setEnabled(true);
		}
		else {
			// 设置按钮不可用
			phoneLoginButton.setEnabled(false);
		}
	}

	/**
	 * 增加焦点更换的处理，主要为了用户名和密码输入框中右侧按钮的
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 获取发生焦点更换的控件id
		int id = v.getId();
		// 如果普通登陆的用户名输入框
		if(id == Ids.username) {
			// Gaining focus shows the clear button for any text, spaces included, while
			// afterTextChanged uses trimmed text. Losing focus always hides the button.
			if(hasFocus) {
				// 如果获取了焦点，需要判断文本框是否为空，设置删除按钮显隐
				Editable editable = usernameInput.getEditableText();
				String currentText = editable != null ? editable.toString():"";
				clearUsernameButton.setVisibility(currentText.length() > 0 ? View.VISIBLE:View.GONE);
			}
			else {
				// 如果失去了焦点，将删除按钮设置为不可见
				clearUsernameButton.setVisibility(View.GONE);
			}
		}
		// 如果是普通登陆的密码输入框
		else if(id == Ids.password) {
			if(hasFocus) {
				// 如果获取了焦点，需要判断文本框是否为空，设置删除按钮显隐
				Editable editable = passwordInput.getEditableText();
				String currentText = editable != null ? editable.toString():"";
				clearPasswordButton.setVisibility(currentText.length() > 0 ? View.VISIBLE:View.GONE);
			}
			else {
				// 如果失去了焦点，将删除按钮设置为不可见
				clearPasswordButton.setVisibility(View.GONE);
			}
		}
		// 如果是手机登陆的手机号码输入框
		else if(id == Ids.phone) {
			// The phone-page clear buttons are hidden with INVISIBLE and keep their space, while
			// the account page uses GONE.
			if(hasFocus) {
				// 如果获取了焦点,需要判断文本框是否为空，设置删除按钮显隐
				Editable editable = phoneInput.getEditableText();
				String currentText = editable != null ? editable.toString():"";
				clearPhoneButton.setVisibility(currentText.length() > 0 ? View.VISIBLE:View.INVISIBLE);
			}
			else {
				// 如果失去了焦点，将删除按钮设置为不可见
				clearPhoneButton.setVisibility(View.INVISIBLE);
			}
		}
		// 如果是手机登陆的密码输入框
		else if(id == Ids.phone_password) {
			if(hasFocus) {
				// 如果获取了焦点,需要判断文本框是否为空，设置删除按钮显隐
				Editable editable = phonePasswordInput.getEditableText();
				String currentText = editable != null ? editable.toString():"";
				clearPhonePasswordButton.setVisibility(currentText.length() > 0 ? View.VISIBLE:View.INVISIBLE);
			}
			else {
				// 如果失去了焦点，将删除按钮设置为不可见
				clearPhonePasswordButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 *	接收二级页面的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 根据不同的主调界面来处理回调信息
		if( requestCode == 2 ) // 补全用户名
 		{
			if(resultCode == RESULT_OK) // 正常
			{
                // Request 2 comes back from FillUnameActivity. The username, bduss, ptoken and
                // stoken come from that page's extras, and uid, email, auth and weakpass come from
                // pendingLoginResponse, stored when the page was opened. The password is read from
                // the page that loginType selects.
                LoginResponse response = pendingLoginResponse;
                Bundle extras = data.getExtras();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("username", extras.getString("username"));
                if(loginType == 1) // 用户名
                {
                    bundle.putString("password", passwordInput.getEditableText().toString()); // 密码
                }else{
                    bundle.putString("password", phonePasswordInput.getEditableText().toString()); // 密码
                }
                bundle.putString("uid", response.uid);
                bundle.putString("bduss", extras.getString("bduss"));
                bundle.putString("email", response.email);
                bundle.putString("ptoken", extras.getString("ptoken"));
                bundle.putString("stoken", extras.getString("stoken"));
                bundle.putString("auth", response.auth);
                // Appending an empty string turns weakPass into text, so every value in the result
                // bundle is put with putString.
                bundle.putString("weakpass", response.weakPass + "");
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
			}
			else if(resultCode == RESULT_CANCELED) // 取消补全用户名
			{
                // A cancelled name completion still finishes with RESULT_OK. It uses every token
                // from the stored login response and puts no username key.
                LoginResponse response = pendingLoginResponse;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if(loginType == 1) // 用户名
                {
                    bundle.putString("password", passwordInput.getEditableText().toString()); // 密码
                }else{
                    bundle.putString("password", phonePasswordInput.getEditableText().toString()); // 密码
                }
                bundle.putString("uid", response.uid);
                bundle.putString("bduss", response.bduss);
                bundle.putString("email", response.email);
                bundle.putString("ptoken", response.ptoken);
                bundle.putString("stoken", response.stoken);
                bundle.putString("auth", response.auth);
                bundle.putString("weakpass", response.weakPass + "");
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
			}
		}
 		else if( requestCode == 1 ) // 注册
 		{
 			if(resultCode == RESULT_OK) // 如果注册成功
 			{
 				// After registration, the returned name and password are typed into the account
 				// page and startLogin submits them as if the user had pressed login.
 				Bundle b= data.getExtras();
				String uname = b.getString("username");
				String pwd = b.getString("password");
				String bduss = b.getString("bduss");
				String ptoken = b.getString("ptoken");
				String stoken = b.getString("stoken");
				// 向登录页面注入用户名，密码
				usernameInput.setText(uname);
				passwordInput.setText(pwd);
				// 调用登录方法
				startLogin();

				// A result is set at once from the registration extras, with uid, email, auth and
				// weakpass null. The screen stays open, and a later successful login replaces this
				// result in handleLoginCallback.
				Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("username",uname);   // 用户名
                bundle.putString("password",pwd); // 密码

                bundle.putString("uid",null);        // uid
                bundle.putString("bduss",bduss);     // bduss
                bundle.putString("email",null);      // 邮箱
                bundle.putString("ptoken",ptoken);   // ptoken
                bundle.putString("stoken",stoken);   // stoken
                bundle.putString("auth",null);   // auth
                bundle.putString("weakpass",null);   // 弱密码
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
             }
 		} else if (requestCode == 3) { // 社会化登录
            // Request 3 is the social login page. Its uid goes to the handler as message 3, the
            // same message a password login sends when it returns a name, and the result is set to
            // RESULT_OK with an empty intent.
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String uid = bundle.getString("uid");
                Message message = new Message();
                message.what = 3; // 检查是否已绑定手机
                message.obj = uid;
                handler.sendMessage(message);
                setResult(RESULT_OK, new Intent());
            }
        } else if(requestCode == 4) { // 绑定手机

            // Request 4 counts as success only with RESULT_OK and a bound_phone extra. The &&
            // stops before data is read on any other result. The Boolean outcome goes to the
            // handler as message 4.
            boolean success = resultCode == RESULT_OK && data.getStringExtra("bound_phone") != null;
            Message message = new Message();
            message.what = 4;
            message.obj = success;
            handler.sendMessage(message);
        }
	}

	/**
	 * This exposes the private handler to outside code, for example so it can post messages 3 and
	 * 4 back to this screen.
	 */
	public static Handler getHandler(LoginActivity loginActivity){
		return loginActivity.handler;
	}

	/**
	 * Static entry for login results, given the activity and the page flag normalInput. Every
	 * branch except 0 ends the loading state and shows a tip. Field errors also focus the field
	 * and paint its row red with setInputLayoutWrong, and any code not listed falls to the
	 * unknown-error tip.
	 */
	public static void handleLoginCallback(LoginActivity loginActivity, boolean normalInput, int resultCode, Object response){
        Log.e("handle login call back", "isNormal:" + normalInput + ",code:" + resultCode);
		// 根据不同的返回码处理不同的逻辑
		switch(resultCode) {
        case -200 :
        case -105 :
            // 重置按钮，显示服务器通信异常的界面报错信息
            loginActivity.setLoginInProgress(normalInput, false);
            loginActivity.setErrorTip(normalInput, true, SapiResourceIds.sapi_network_fail);
            break;
        case 0 : {
            // 登录成功
            LoginResponse loginResponse  = (LoginResponse) response;
            if(loginResponse!=null) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("username",loginResponse.uname);
                // 登录成功获取SharedPreference操作
                SharedPreferences.Editor sp = loginActivity.preferences.edit();
                // The typed name or phone number is saved for prefill in setupViews. The saved
                // value is the input text, not loginResponse.uname.
                if(loginActivity.loginType == 1) {
                    bundle.putString("password", loginActivity.passwordInput.getEditableText().toString());    // 密码
                    sp.putString("pref_key_user_name",loginActivity.usernameInput.getEditableText().toString());
                }else{
                    bundle.putString("password", loginActivity.phonePasswordInput.getEditableText().toString());    // 密码
                    sp.putString("pref_key_phone_number",loginActivity.phoneInput.getEditableText().toString());        // 手机
                }
                // commit writes the preference synchronously before the rest of the result is
                // built.
                sp.commit();
                bundle.putString("uid",loginResponse.uid);             // UID
                bundle.putString("bduss",loginResponse.bduss);     // BDUSS
                bundle.putString("email",loginResponse.email);                   // 邮箱
                bundle.putString("ptoken",loginResponse.ptoken);   // PTOKEN
                bundle.putString("stoken",loginResponse.stoken);   // STOKEN
                bundle.putString("auth",loginResponse.auth);   // AUTH
                bundle.putString("weakpass",loginResponse.weakPass+"");      // 弱密码
                intent.putExtras(bundle);
                // The result is set before the next step is chosen. Name completion and the
                // phone-bound check then run with it already in place.
                loginActivity.setResult(RESULT_OK, intent);
                if(InputValidator.isNotEmpty(loginResponse.uname)) // 如果返回了用户名，检查是否已经绑定手机
                {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = loginResponse.uid;
                    loginActivity.handler.sendMessage(message);
                    Log.w("Scheduler", "send message: MSG_CHECK_PHONE_BOUND");
                } else { // 没有返回用户名，另起页面，让用户填写
                    // 获取一些服务器给出的数据，用于补全用户名
                    intent = new Intent(loginActivity, FillUnameActivity.class);
                    // The name-completion page gets the server tokens plus the typed email or
                    // phone number, under a key chosen by loginType.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    bundle = new Bundle();
                    bundle.putString("bduss", loginResponse.bduss);
                    bundle.putString("ptoken", loginResponse.ptoken);
                    bundle.putString("stoken", loginResponse.stoken);
                    if(loginActivity.loginType == 1) // 用户名
                    {
                    	bundle.putString("email", loginActivity.usernameInput.getEditableText().toString());
                    }else{                          // 手机
                    	bundle.putString("phone_num", loginActivity.phoneInput.getEditableText().toString());
                    }
                    intent.putExtras(bundle);
                    loginActivity.startActivityForResult(intent, 2);
                    // onActivityResult for request 2 reads uid, email, auth and weakpass from this
                    // field, so it must be stored whenever this page is opened.
                    loginActivity.pendingLoginResponse = loginResponse;
                }
                // The success toast shows on both paths, before name completion or the phone-bound
                // check has finished.
                Toast.makeText(loginActivity, SapiResourceIds.sapi_login_success, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        case 1 :
            // 用户名格式错误：重置登陆状态，提供报错信息的tips
        	loginActivity.setLoginInProgress(normalInput, false);
            // Name-format and not-found errors choose account or phone wording by normalInput.
            // They focus the name or phone box and turn its top row red.
            loginActivity.setErrorTip(normalInput, true, normalInput?SapiResourceIds.sapi_username_format_error
            	:SapiResourceIds.sapi_phone_format_error);
            // 把焦点放在用户名输入框上
            (normalInput ? loginActivity.usernameInput : loginActivity.phoneInput).requestFocus();
            // 把用户名框变为红色
            loginActivity.setInputLayoutWrong(normalInput, normalInput ? loginActivity.usernameLayout : loginActivity.phoneLayout);
            break;
        case 2 :
            // 用户名不存在：重置登陆状态，提供报错信息的tips
        	loginActivity.setLoginInProgress(normalInput, false);
            loginActivity.setErrorTip(normalInput, true, normalInput?SapiResourceIds.sapi_username_not_exists
            	:SapiResourceIds.sapi_phone_not_exists);
            // 把焦点放在用户名输入框上
            (normalInput ? loginActivity.usernameInput : loginActivity.phoneInput).requestFocus();
            // 把用户名框变为红色
            loginActivity.setInputLayoutWrong(normalInput, normalInput ? loginActivity.usernameLayout : loginActivity.phoneLayout);
            break;
        case 4 :
            // 密码错误：提供界面报错信息
        	loginActivity.setLoginInProgress(normalInput, false);
            // Password errors turn the password row red; its red background depends on whether the
            // captcha row is showing.
            loginActivity.setErrorTip(normalInput, true, SapiResourceIds.sapi_password_wrong);
            // 把焦点放在密码输入框上
            (normalInput ? loginActivity.passwordInput : loginActivity.phonePasswordInput).requestFocus();
            // 把密码框变为红色
            loginActivity.setInputLayoutWrong(normalInput, normalInput ? loginActivity.passwordLayout : loginActivity.phonePasswordLayout);
            break;
        case 6 : {
            // 验证码输入错误：重置按钮，显示报错信息
        	loginActivity.setLoginInProgress(normalInput, false);
            loginActivity.setErrorTip(normalInput, true, SapiResourceIds.sapi_verifycode_input_error);
            // When a response is present, a new captcha is fetched with the server's vcodeStr and
            // that id is stored, so the next login sends it along with the typed code. The row
            // becomes visible later through handleCaptchaCallback, once the image arrives.
            LoginResponse loginResponse = (LoginResponse) response;
            if(loginResponse != null) {
                // 根据服务器返回的验证码标识重新获取验证码
                String vcodeStr = loginResponse.vcodeStr;
                loginActivity.fetchVerifyCode(normalInput, vcodeStr);
                if(normalInput) {
                    loginActivity.normalVerifyCode = vcodeStr;
                } else {
                    loginActivity.phoneVerifyCode = vcodeStr;
                }
            }
            // 将焦点移到验证码
            (normalInput?loginActivity.verifyCodeInput:loginActivity.phoneVerifyCodeInput).requestFocus();
            // 将验证码框设置为红色
            loginActivity.setInputLayoutWrong(normalInput, normalInput?loginActivity.verifyCodeLayout:
            	loginActivity.phoneVerifyCodeLayout);
            break;
        }
        case 16 :
        	// 无法登录：处理界面，提供tips
        	loginActivity.setLoginInProgress(normalInput, false);
            loginActivity.setErrorTip(normalInput, true, SapiResourceIds.sapi_cannot_login);
            break;
        case 257 : {
            // 需要验证码：提供界面报错信息
        	loginActivity.setErrorTip(normalInput, true, SapiResourceIds.sapi_verifycode_hint);
        	// 还原登录控件
        	loginActivity.setLoginInProgress(normalInput, false);
        	// 显示验证码输入框
        	loginActivity.setVerifyCodeVisible(normalInput, true);
        	// The row is shown before the id is stored; setVerifyCodeVisible with true does not
        	// clear the id, so the stored value remains for the next login.
        	LoginResponse loginResponse  = (LoginResponse) response;
        	if(loginResponse != null)     // 如果服务器给出了验证码标识
    		{   // 根据验证码标识获取验证码
        		String vcodeStr = loginResponse.vcodeStr;
        		loginActivity.fetchVerifyCode(normalInput, vcodeStr);
        		// 设置当前的验证码标识
        		if(normalInput)
        		{
        			loginActivity.normalVerifyCode = vcodeStr;
        		}
        		else
        		{
        			loginActivity.phoneVerifyCode = vcodeStr;
        		}
    		}
        	(normalInput ? loginActivity.verifyCodeInput : loginActivity.phoneVerifyCodeInput).requestFocus();
            break;
        }
        case 110024 :
            // 账号未激活：重置登陆状态，提供报错信息的tips
        	loginActivity.setLoginInProgress(normalInput, false);
            loginActivity.setErrorTip(normalInput, true, SapiResourceIds.sapi_account_not_activate);
           break;
        case 110031 :
        	// 验证码错误：重置按钮，显示报错信息
        	loginActivity.setLoginInProgress(normalInput, false);
            // This captcha error keeps the current image and id, unlike code 6, which fetches a
            // new one.
            loginActivity.setErrorTip(normalInput, true, SapiResourceIds.sapi_verifycode_input_error);
            // 将焦点移到验证码
            (normalInput?loginActivity.verifyCodeInput:loginActivity.phoneVerifyCodeInput).requestFocus();
            // 将验证码框设置为红色
            loginActivity.setInputLayoutWrong(normalInput, normalInput?loginActivity.verifyCodeLayout:
            	loginActivity.phoneVerifyCodeLayout);
			break;
        case 120013 :
        	// 密码格式错误：设置界面报错信息
        	loginActivity.setLoginInProgress(normalInput, false);
            loginActivity.setErrorTip(normalInput, true, SapiResourceIds.sapi_password_format_error);
            // 将焦点移到密码框
            (normalInput?loginActivity.passwordInput:loginActivity.phonePasswordInput).requestFocus();
            // 将密码框设置为红色
            loginActivity.setInputLayoutWrong(normalInput, normalInput?loginActivity.passwordLayout:loginActivity.phonePasswordLayout);
            break;
        default:
            // 未知错误：重置按钮状态，提供报错信息的tips
            loginActivity.setLoginInProgress(normalInput, false);
            // Any code not listed above ends the loading state and shows the unknown-error tip.
            loginActivity.setErrorTip(normalInput, true, SapiResourceIds.sapi_unknown_error);
            break;
			}
	}

	/**
	 * Static entry for captcha results. The spinner is stopped first, so every outcome leaves the
	 * image view showing. Code 0 with a null response does nothing more.
	 */
	public static void handleCaptchaCallback(LoginActivity loginActivity, boolean normalInput, int resultCode, Object response){
    	// 清空刷验证码的标记变量
		loginActivity.setCaptchaInProgress(normalInput, false);
		switch(resultCode) {
        case -200 :
            // The failure branches also run setLoginInProgress with false, which enables that
            // page's inputs and login button again.
            loginActivity.setLoginInProgress(normalInput,false);
            loginActivity.setErrorTip(normalInput, true, SapiResourceIds.sapi_network_fail);
            break;
        case 0 :
            if(response!=null) {
                byte[] imageBytes = (byte[])response;
                // The bytes are decoded with BitmapFactory. If decoding returns null, the old
                // image stays, but the row is still shown and the captcha box still gets focus.
                Bitmap bitmapVcode = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                if(bitmapVcode!=null){
                	(normalInput ? loginActivity.verifyCodeImage : loginActivity.phoneVerifyCodeImage)
                		.setImageBitmap(bitmapVcode);
                }
                // Showing the row changes the password row to the middle background; the captcha
                // id stored earlier is kept.
                loginActivity.setVerifyCodeVisible(normalInput, true);
                loginActivity.setCaptchaInProgress(normalInput, false);
                if(normalInput) {
                	loginActivity.verifyCodeInput.requestFocus();
                }else{
                	loginActivity.phoneVerifyCodeInput.requestFocus();
                }
            }
            break;
        default :
            loginActivity.setLoginInProgress(normalInput,false);
            // Any other result code shows the cannot-login tip on the requesting page.
            loginActivity.setErrorTip(normalInput, true, SapiResourceIds.sapi_cannot_login);
            break;
        }
    }

	/**
	 * 把出错的输入框布局设置为红色
	 * @param normalInput 是否处理普通登陆的页面
	 */
	private void setInputLayoutWrong(boolean normalInput, LinearLayout layout) {
		// Only the given layout changes; a layout from the other page matches no branch and
		// nothing happens. The password row uses the middle red style when the captcha row is
		// visible and the under style otherwise, matching its place among the stacked rows.
		if(normalInput) {
			if(layout == usernameLayout) {
				usernameLayout.setBackgroundResource(Drawables.sapi_input_top_wrong);
			}
			else if(layout == passwordLayout) {
				if(verifyCodeLayout.getVisibility() == View.VISIBLE) {
					passwordLayout.setBackgroundResource(Drawables.sapi_input_middle_wrong);
				}
				else {
					passwordLayout.setBackgroundResource(Drawables.sapi_input_under_wrong);
				}
			}
			else if(layout == verifyCodeLayout) {
				verifyCodeLayout.setBackgroundResource(Drawables.sapi_input_under_wrong);
			}
		}
		else {
			if(layout == phoneLayout) {
				phoneLayout.setBackgroundResource(Drawables.sapi_input_top_wrong);
			}
			else if(layout == phonePasswordLayout) {
				if(phoneVerifyCodeLayout.getVisibility() == View.VISIBLE) {
					phonePasswordLayout.setBackgroundResource(Drawables.sapi_input_middle_wrong);
				}
				else {
					phonePasswordLayout.setBackgroundResource(Drawables.sapi_input_under_wrong);
				}
			}
			else if(layout == phoneVerifyCodeLayout) {
				phoneVerifyCodeLayout.setBackgroundResource(Drawables.sapi_input_under_wrong);
			}
		}
	}

	// 恢复输入框布局的正常背景
	private void resetInputLayouts(boolean normalInput) {
		// Restores normal backgrounds for the whole page. The password row again chooses middle or
		// under by captcha visibility, and the captcha row always gets under, since it is last
		// whenever it shows.
		if(normalInput) {
			usernameLayout.setBackgroundResource(Drawables.sapi_input_top);
			if(verifyCodeLayout.getVisibility() == View.VISIBLE) {
				passwordLayout.setBackgroundResource(Drawables.sapi_input_middle);
			}
			else {
				passwordLayout.setBackgroundResource(Drawables.sapi_input_under);
			}
			verifyCodeLayout.setBackgroundResource(Drawables.sapi_input_under);
		}
		else {
			phoneLayout.setBackgroundResource(Drawables.sapi_input_top);
			if(phoneVerifyCodeLayout.getVisibility() == View.VISIBLE) {
				phonePasswordLayout.setBackgroundResource(Drawables.sapi_input_middle);
			}
			else {
				phonePasswordLayout.setBackgroundResource(Drawables.sapi_input_under);
			}
			phoneVerifyCodeLayout.setBackgroundResource(Drawables.sapi_input_under);
		}
	}

	/**
	 * Creates a CheckPhoneBoundTask for this activity and uid and starts it with execute. The uid
	 * is logged under the same Scheduler tag used when message 3 is sent.
	 */
	public static void checkPhoneBound(LoginActivity activity, String uid) {

        Log.w("Scheduler", "uid = " + uid);
        CheckPhoneBoundTask task = new CheckPhoneBoundTask(activity, uid);
        task.execute();
    }

    /**
     * Positions follow socialWays' insertion order: 0 is tomorrowWeather, 1 is
     * theDayAfterTomorrowWeather and 2 is todayWeather. Each maps to the SocialType constant that
     * matches that map's ItemID, and any other position sends the UNKNOWN type. Both grids use
     * this listener, and the social page opens with request 3, which onActivityResult handles.
     */
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, SocialLoginAcitivity.class);
        switch (position) {
            case 0:
                intent.putExtra("sapi_social_type", SocialType.SINA_WEIBO.getType());
                break;
            case 1:
                intent.putExtra("sapi_social_type", SocialType.RENREN.getType());
                break;
            case 2:
                intent.putExtra("sapi_social_type", SocialType.QQ.getType());
                break;
            default:
                intent.putExtra("sapi_social_type", SocialType.UNKNOWN.getType());
                break;
        }
        startActivityForResult(intent, 3);
    }
}
