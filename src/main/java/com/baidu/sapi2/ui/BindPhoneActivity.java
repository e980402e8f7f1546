/*
 * Screen where the user types a phone number to bind to the account whose uid arrives in the
 * intent extra "baidu_uid". onCreate inflates the layout, finds the input field and button, and
 * gives the button a BindPhoneSubmitListener built with this activity. The static getters let code
 * outside the class read those private views and the uid, and startBindPhone logs the pair and
 * runs a BindPhoneTask for it.
 */
package com.baidu.sapi2.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import unnamed.BindPhoneSubmitListener;
import unnamed.BindPhoneTask;
import unnamed.Ids;
import unnamed.Layouts;

public class BindPhoneActivity extends Activity {

    private EditText phoneEditText = null;
    private Button bindButton = null;
    private String uid = null;

    public static EditText getPhoneEditText(BindPhoneActivity ths) {
        return ths.phoneEditText;
    }

    public static Button getBindButton(BindPhoneActivity ths) {
        return ths.bindButton;
    }

    public static String getUid(BindPhoneActivity ths) {
        return ths.uid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.layout_phone_bind);
        uid = getIntent().getStringExtra("baidu_uid");
        phoneEditText = (EditText) findViewById(Ids.bind_edit);
        bindButton = (Button) findViewById(Ids.bind_phone_button);
        bindButton.setOnClickListener(new BindPhoneSubmitListener(this));
    }

    public static void startBindPhone(BindPhoneActivity ths, String baiduUid, String phoneNumber) {
        Log.w("Scheduler", "uid = " + baiduUid + "\n phone number = " + phoneNumber);
        new BindPhoneTask(ths, baiduUid, phoneNumber).execute();
    }
}
