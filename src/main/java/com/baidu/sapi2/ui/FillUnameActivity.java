/*
 * Collects a username for an account whose login is shown as its email or phone number. onStart
 * reads bduss, ptoken, stoken, email and phone_num from the intent and closes the screen unless
 * bduss, ptoken and either email or phone are present. Pressing done creates a FillUnameTask and
 * passes it to AccountManager.fillUsername; while that request runs the screen is in a submitting
 * state. The result comes back through the static handleResult, which either shows a message for
 * the code or returns the new credentials as RESULT_OK. Back cancels a pending request, and the
 * title button closes the screen as RESULT_CANCELED.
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
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AccountManager;
import unnamed.BaseTitleActivity;
import unnamed.FillUnameHandler;
import unnamed.FillUnameTask;
import unnamed.Ids;
import unnamed.InputValidator;
import unnamed.Layouts;
import unnamed.SapiResourceIds;
import unnamed.ShareParams;

/**
 * 补全用户名.
 *
 */
public class FillUnameActivity extends BaseTitleActivity implements
        TextWatcher, OnFocusChangeListener {

    /**
     * Credentials and account identifiers, copied again from the intent extras on every onStart.
     */
    private String bduss = null;
    private String ptoken = null;
    private String stoken = null;
    private String email = null;
    private String phoneNum = null;

    // 账号提示文字
    private TextView loginAccountTip = null;
    // 账号文字
    private TextView loginAccount = null;
    // 用户名输入框
    private EditText usernameEdit = null;
    // 用户名删除按钮
    private Button clearButton = null;
    // 完成按钮
    private RelativeLayout doneLayout = null;
    // 完成按钮
    private TextView doneText = null;
    // 完成按钮载入是的动态图片
    private ImageView loadingImage = null;
    // 动态图片
    private AnimationDrawable loadingAnimation = null;
    // 错误提示
    private LinearLayout errorTip = null;
    // 工作区
    private LinearLayout workLayout = null;
    // 错误内容
    private TextView errorText = null;
    // 正常透出内容
    private LinearLayout normalTip = null;
    // 补全用户名任务
    private FillUnameTask task = null;
    // 是否正在提交
    private boolean submitting = false;
    // handler.
    private Handler handler = new FillUnameHandler(this);

    /**
     * Returns the task created by the most recent done click, or null before the first one.
     */
    public static FillUnameTask getTask(FillUnameActivity ths) {
        return ths.task;
    }

    public static Handler getHandler(FillUnameActivity ths) {
        return ths.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, whose findViewById calls would otherwise find
        // no views.
        setContentView(Layouts.layout_sapi_filluname);
        setupViews();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // 初始化标题栏
        setBtnText(SapiResourceIds.sapi_back,
                SapiResourceIds.sapi_back);
        setBtnVisibility(View.VISIBLE, View.INVISIBLE);
        setTitleText(SapiResourceIds.sapi_filluname);

        loginAccountTip = (TextView) findViewById(Ids.login_account_tip);
        loginAccount = (TextView) findViewById(Ids.login_account);
        errorTip = (LinearLayout) findViewById(Ids.error_tip);
        normalTip = (LinearLayout) findViewById(Ids.normal_tip);

        // 用户名编辑框初始化
        usernameEdit = (EditText) findViewById(Ids.username);
        usernameEdit.addTextChangedListener(this);
        usernameEdit.setOnFocusChangeListener(this);

        // 清理按钮
        clearButton = (Button) findViewById(Ids.clear_username);
        // The clear button and the done layout both send clicks to onClick below, which tells them
        // apart by view id.
        clearButton.setOnClickListener(this);

        // 完成按钮
        doneLayout = (RelativeLayout) findViewById(Ids.done);
        doneText = (TextView) findViewById(Ids.done_text);
        doneLayout.setOnClickListener(this);

        // 载入动画
        loadingImage = (ImageView) findViewById(Ids.loading);
        // The loading image's background must be an AnimationDrawable, or this cast fails.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

        errorText = (TextView) findViewById(Ids.error_text);

        // 工作区
        workLayout = (LinearLayout) findViewById(Ids.worklayout);

        // updateDoneButton has to run after setSubmitting(false), because that call enables done
        // no matter what the field holds.
        setSubmitting(false);
        showError(false, 0);
        updateDoneButton();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // fetched stays false when the intent carries no extras, so the checks below are skipped
        // and the screen stays open with no account text.
        boolean fetched = false;

        // 渲染完成时获取参数
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            this.bduss = b.getString("bduss");
            this.email = b.getString("email");
            this.ptoken = b.getString("ptoken");
            this.stoken = b.getString("stoken");
            this.phoneNum = b.getString("phone_num");

            fetched = true;
        }

        // 设置用户帐号显示
        if (fetched) {
            // Email takes priority over phone number when both are present; with bduss or ptoken
            // empty, or with neither email nor phone, the screen closes.
            if (InputValidator.isNotEmpty(bduss)
                    && InputValidator.isNotEmpty(ptoken)
                    && InputValidator.isNotEmpty(email)) {
                loginAccountTip.setText(SapiResourceIds.sapi_login_account_tip);
                loginAccount.setText(this.email);
            } else if (InputValidator.isNotEmpty(bduss)
                    && InputValidator.isNotEmpty(ptoken)
                    && InputValidator.isNotEmpty(phoneNum)) {
                loginAccountTip.setText(SapiResourceIds.sapi_login_account_tip);
                loginAccount.setText(this.phoneNum);
            } else {
                this.finish();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onLeftBtnClick() {
        super.onLeftBtnClick();
        // Reports RESULT_CANCELED to the starting activity before closing.
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下返回键，而且处于补全用户名过程中，停止提交
            if (submitting) {
                // Back while submitting only cancels the request and consumes the key, so the
                // screen stays open; when idle, Back falls through to the default handling.
                AccountManager.getInstance().cancelRequest();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {

        super.onClick(view);

        int id = view.getId();
        // 提交用户名
        if (id == Ids.done) {
            String xbduss = bduss;
            String xptoken = ptoken;
            String xstoken = stoken;
            String xusername = usernameEdit.getEditableText().toString();

            // 如果正在提交任务，结束任务
            if (submitting) {
                // A click during submission cancels the pending request before a new task replaces
                // it.
                AccountManager.getInstance().cancelRequest();
            }

            task = new FillUnameTask(this, (byte) 0);
            // fillUsername reports whether the request was started; only then does the screen
            // enter the submitting state, and clearing focus also hides the clear button through
            // onFocusChange.
            if (AccountManager.getInstance().fillUsername(task, xbduss, xptoken, xusername)) {
                setSubmitting(true);
                usernameEdit.clearFocus();
            }
        }
        // 清理用户名
        else if (id == Ids.clear_username) {
            // Emptying the text triggers afterTextChanged, which hides the clear button and
            // disables done.
            usernameEdit.setText("");
        }
    }

    /**
     * 设置 loading 图标是否可见.
     *
     * @param visibility
     */
    private void setLoadingVisible(boolean visibility) {

        // Visibility and the animation change together, so the spinner never runs while hidden.
        if (visibility) {
            loadingImage.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        } else {
            loadingImage.setVisibility(View.INVISIBLE);
            loadingAnimation.stop();
        }
    }

    /**
     * 显示错误提示或清空错误提示.
     *
     * @param show  true：显示错误提示，false：清空错误提示
     * @param resid 错误提示文字ID
     */
    private void showError(boolean show, int resid) {

        // resid is read as a string resource id only when show is true; callers pass 0 with show
        // false, where it is ignored.
        if (show) {
            errorTip.setVisibility(View.VISIBLE);
            normalTip.setVisibility(View.GONE);
            errorText.setText(resid);
        } else {
            errorTip.setVisibility(View.GONE);
            normalTip.setVisibility(View.VISIBLE);
            errorText.setText(null);
        }

        errorTip.invalidate();
        normalTip.invalidate();
        workLayout.invalidate();
    }

    /**
     * 设置当前是否正在提交任务，包括各按钮状态的调整.
     *
     * @param submitting true：正在提交任务
     */
    private void setSubmitting(boolean submitting) {

        // The flag is stored first so that onKeyDown and onClick see the new state.
        this.submitting = submitting;

        // Leaving the submitting state enables done directly, without checking the username
        // through updateDoneButton.
        if (submitting) {
            usernameEdit.setEnabled(false);
            setLoadingVisible(true);
            doneLayout.setEnabled(false);
            doneText.setText(SapiResourceIds.sapi_filling);
        } else {
            usernameEdit.setEnabled(true);
            setLoadingVisible(false);
            doneLayout.setEnabled(true);
            doneText.setText(SapiResourceIds.sapi_done);
        }
    }

    /**
     * 异步任务返回结果的处理方法.
     *
     * @param ths
     * @param resultCode 任务的返回码
     * @param result     ShareParams.
     */
    public static void handleResult(FillUnameActivity ths, int resultCode, Object result) {

        // The submitting state ends for every result code, before the code is mapped to a message.
        ths.setSubmitting(false);
        switch (resultCode) {
            // -200 is shown as a network failure.
            case -200:
                ths.showError(true, SapiResourceIds.sapi_network_fail);
                break;
            // On 0 the bduss, ptoken and stoken from the ShareParams, plus the typed username, go
            // back to the caller with RESULT_OK; a null result leaves the screen open and shows no
            // error.
            case 0: {
                ShareParams params = (ShareParams) result;
                if (params != null) {
                    Intent it = new Intent();
                    Bundle b = new Bundle();
                    b.putString("bduss", params.bduss);
                    b.putString("ptoken", params.ptoken);
                    b.putString("stoken", params.stoken);
                    b.putString("username", ths.usernameEdit.getEditableText()
                            .toString());
                    it.putExtras(b);
                    ths.setResult(Activity.RESULT_OK, it);
                    ths.finish();
                }
                break;
            }
            // Codes about the username itself put focus back on the field so it can be edited;
            // 160106, 160107 and unlisted codes only show a message.
            case 160104:
                ths.showError(true, SapiResourceIds.sapi_user_has_username);
                ths.usernameEdit.requestFocus();
                break;
            case 160105:
            case 160111:
                ths.showError(true, SapiResourceIds.sapi_username_exist);
                ths.usernameEdit.requestFocus();
                break;
            case 160106:
                ths.showError(true, SapiResourceIds.sapi_force_offline_failed);
                break;
            case 160107:
                ths.showError(true, SapiResourceIds.sapi_relogin_failed);
                break;
            case 160110:
                ths.showError(true, SapiResourceIds.sapi_username_limit);
                ths.usernameEdit.requestFocus();
                break;
            default:
                // 处理通用错误
                ths.showError(true, SapiResourceIds.sapi_unknown_error);
                break;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // The clear button shows only while the username field has focus and holds text; losing
        // focus always hides it.
        int viewId = v.getId();
        if (viewId == Ids.username) {
            if (hasFocus) {
                Editable username = usernameEdit.getEditableText();
                String content = username != null ? username.toString() : "";
                clearButton.setVisibility(content.length() > 0 ? View.VISIBLE
                        : View.GONE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }

    }

    /*
     * (non-Javadoc)
     * @see
     * android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /*
     * (non-Javadoc)
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /*
     * (non-Javadoc)
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {

        // 用户名编辑框
        if (s == usernameEdit.getEditableText()) {
            // 去除中间的非法字符空格
            String content = usernameEdit.getEditableText() != null ? usernameEdit.getEditableText().toString() : "";
            // For example, typing "ab c" leads to setText("abc"), which runs this method again for
            // the cleaned text before the rest of this call continues.
            if (content.contains(" ")) {
                usernameEdit.setText(content.replace(" ", ""));
            }
            // 清理按钮使能设置
            content = s != null ? s.toString() : "";
            // trim keeps whitespace-only text from showing the clear button.
            clearButton.setVisibility(usernameEdit.isFocused()
                    && content.trim().length() > 0 ? View.VISIBLE : View.GONE);

            updateDoneButton();
        }
    }

    /**
     * 验证输入信息的合法性来更新完成按钮的使能.
     */
    private void updateDoneButton() {

        // Done is enabled only for 1 to 14 characters: a 14-character name passes, while an empty
        // field or a 15-character one disables it.
        String s = usernameEdit.getEditableText().toString();
        boolean usernameOk = (s != null && !s.equals("") && s.length() <= 14);
        if (usernameOk) {
            doneLayout.setEnabled(true);
        } else {
            doneLayout.setEnabled(false);
        }
    }
}
