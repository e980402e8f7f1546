package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.sapi2.social.config.Sex;
import com.baidu.sapi2.social.config.SocialType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 登陆分享管理模块
 */
public final class LoginShareManager {
	public Context context = null;
	public ShareEventHub hub = null;
	public AccountStore accountStore = null;
	public AccountSession session = null;
	public StatisticReporter statistics = null;
	public SwitchCache switchCache = new SwitchCache();
	public AccountNotifier notifier = new AccountNotifier();
	public String validValue = "1";
	public String invalidValue = "0";
	public String trueValue = "1";
	String falseValue = "0";
	public String enabledValue = "1";
	String disabledValue = "0";
	public volatile boolean ready = false;
	private SwitchCheckTask switchTask = null;
	volatile boolean switchChecking = false;
	ArrayList pendingEvents = new ArrayList();
	public ShareEventListener listener = new LoginShareReceiver(this);

	LoginShareManager() {
	}

	/**
	 * 解析帐号列表
	 */
	public static HashMap parseAccounts(String jsonString) {
		HashMap curAccounts = null;
		if (!TextUtils.isEmpty(jsonString)) {
			JSONArray accounts = null;
			try {
				accounts = new JSONArray(jsonString);
			} catch (JSONException e) {
				return curAccounts;
			}
			if (accounts.length() != 0) {
				curAccounts = new LinkedHashMap();
				for (int i = 0; i < accounts.length(); i++) {
					JSONObject obj = null;
					try {
						obj = new JSONObject(accounts.optString(i));
					} catch (JSONException e) {
						continue;
					}
					SocialAccountInfo info = new SocialAccountInfo();
					info.isBinded = obj.optBoolean("isBinded");
					info.username = obj.optString("username");
					info.sex = Sex.a(obj.optInt("sex"));
					info.headUrl = obj.optString("headURL");
					info.type = SocialType.a(obj.optInt("type"));
					curAccounts.put(info.type, info);
				}
			}
		}
		return curAccounts;
	}

	/**
	 * 序列化帐号列表
	 * */
	static JSONArray serializeAccounts(HashMap socialAccounts) {
		if ((socialAccounts == null) || (socialAccounts.size() == 0)){
			return new JSONArray();
		}
		Set set = socialAccounts.entrySet();
		Iterator i = set.iterator();
		JSONArray accountsJSON = new JSONArray();
		while (i.hasNext()) {
			Map.Entry me = (Map.Entry) i.next();
			JSONObject obj = new JSONObject();
			try {
				obj.put("isBinded",
						((SocialAccountInfo) me.getValue()).isBinded);
				obj.put("username",
						((SocialAccountInfo) me.getValue()).username);
				obj.put("sex",
						((SocialAccountInfo) me.getValue()).sex.a());
				obj.put("headURL",
						((SocialAccountInfo) me.getValue()).headUrl);
				obj.put("type",
						((SocialAccountInfo) me.getValue()).type.a());
			} catch (JSONException e) {
				ErrorLogger.log(e);
			}
			accountsJSON.put(obj);
		}
		return accountsJSON;
	}

	/**
	 * 处理分享事件
	 * */
	final boolean handleEvent(ShareEvent event, boolean report, String bduss) {
		boolean result = true;
		AccountManager accountManager = AccountManager.getInstance();
		if (!(accountManager.isLoginShareEnabled())){
			return result;
		}
		long lastCheckTime = this.switchCache.checkTime;
		long now = System.currentTimeMillis();
		Date currentDate = new Date(now);
		int year = currentDate.getYear();
		int month = currentDate.getMonth();
		int date = currentDate.getDate();
		Date today = new Date(year, month, date);
		long todayTimeStamp = today.getTime();
		boolean hasCheckedSwitch = (lastCheckTime < todayTimeStamp + 86400000)
				&& lastCheckTime >= todayTimeStamp;
		if (hasCheckedSwitch) {
			result = false;
			if (this.switchCache.enabled) {
				result = this.hub.dispatch(event);
			}
			if (result && report) {
				this.statistics.report(1, bduss);
			}
		} else {
			synchronized (this.pendingEvents) {
				this.pendingEvents.add(event);
			}
			if (!this.switchChecking) {
				this.switchTask = new SwitchCheckTask(this, report, bduss);
				new Thread(this.switchTask).start();
			}
		}

		return result;
	}

	/**
	 * 保存帐号登录状态信息到本地存储
	 * */
	final boolean saveAccountState(boolean isValid, String displayName,
			String username, String email, String phoneNumber, String bduss,String ptoken,
			HashMap extra, String json, boolean isSocialAccount,
			HashMap socialAccounts) {
		boolean result = false;
		if (this.accountStore == null) {
			return result;
		} else {
			this.accountStore.put("isValid", (isValid) ? "1" : "0");
			this.accountStore.put("username", username);
			this.accountStore.put("email", email);
			this.accountStore.put("phoneNumber", phoneNumber);
			this.accountStore.put("bduss", bduss);
			this.accountStore.put("ptoken", ptoken);
			this.accountStore.put("json", json);
			if (extra != null) {
				JSONObject extraJSON = new JSONObject(extra);
				this.accountStore.put("extra", extraJSON.toString());
			}
			this.accountStore.put("displayname", displayName);
			this.accountStore.put("isSocialAccount",
					(isSocialAccount) ? this.trueValue : this.falseValue);
			this.accountStore.putArray("socialAccounts", serializeAccounts(socialAccounts));
			result = this.accountStore.save();
		}
		return result;
	}

	/**
	 * 存储非社会化帐号的bduss
	 * */
	final boolean saveOtherBduss(String bduss) {
		boolean result = false;
		if ((this.accountStore != null) && this.session.isSocialAccount) {
			this.accountStore.put("otherBduss", bduss);
			result = this.accountStore.save();
		}
		return result;
	}

	/**
	 * 判断帐号有效性
	 * */
	static boolean isAccountValid(AccountSession session) {
		return session != null && session.extra != null && NetworkUtil.isNotEmpty(session.bduss)
				&& NetworkUtil.isNotEmpty(session.ptoken);
	}
}
