package unnamed;

import com.baidu.sapi2.loginshare.LoginShareEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *  Login-Share Event Listener
 */
final class LoginShareReceiver implements ShareEventListener {
	final LoginShareManager manager;

	LoginShareReceiver(LoginShareManager shareManager) {
		manager = shareManager;
	}

	/*
	 * 处理登录分享事件
	 */
	@Override
	public final void onEvent(ShareEvent event) {
		String type = event.action;
		if (!NetworkUtil.isNotEmpty(type)) {
			return;
		}
		if ("baidu.share.action.ACTION_LOGIN".equals(type)) {
			LoginShareManager shareManager = this.manager;
			HashMap data = event.data;
			AccountSession session = new AccountSession();
			Iterator iterator = data.keySet().iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				if ("username".equals(key)) {
					String value = (String) data.get(key);
					session.username = ShareCrypto.decrypt(shareManager.context, value);
				} else if ("email".equals(key)) {
					String value = (String) data.get(key);
					session.email = ShareCrypto.decrypt(shareManager.context, value);
				} else if ("phoneNumber".equals(key)) {
					String value = (String) data.get(key);
					session.phoneNumber = ShareCrypto.decrypt(shareManager.context, value);
				} else if ("bduss".equals(key)) {
					String value = (String) data.get(key);
					if (NetworkUtil.isNotEmpty(value)) {
						session.bduss = ShareCrypto.decrypt(shareManager.context, value);
					} else {
						return;
					}
				} else if ("ptoken".equals(key)) {
					String value = (String) data.get(key);
					session.ptoken = ShareCrypto.decrypt(shareManager.context, value);
				} else if ("json".equals(key)) {
					String value = (String) data.get(key);
					session.json = ShareCrypto.decrypt(shareManager.context, value);
				} else if ("displayname".equals(key)) {
					String value = (String) data.get(key);
					session.displayName = ShareCrypto.decrypt(shareManager.context, value);
				} else if ("isSocialAccount".equals(key)) {
					String value = (String) data.get(key);
					session.isSocialAccount = shareManager.trueValue
							.equals(ShareCrypto.decrypt(shareManager.context, value));
				} else if ("socialAccounts".equals(key)) {
					String value = (String) data.get(key);
					session.socialAccounts = LoginShareManager
							.parseAccounts(ShareCrypto.decrypt(shareManager.context, value));
				} else {
					String value = (String) data.get(key);
					String decrypted = ShareCrypto.decrypt(shareManager.context, value);
					session.extra.put(key, decrypted);
				}
			}
			if (LoginShareManager.isAccountValid(session)) {
				if ((AccountManager.getInstance().hasSession())
						&& AccountManager.getInstance().getSession().isSocialAccount && !session.isSocialAccount) {
					shareManager.saveOtherBduss(session.bduss);
				} else {
					shareManager.saveAccountState(true, session.displayName,
							session.username, session.email,
							session.phoneNumber, session.bduss,
							session.ptoken, session.extra,
							session.json, session.isSocialAccount,
							session.socialAccounts);
					session.state = LoginShareEvent.VALID;
					shareManager.session = session;
					shareManager.statistics.report(2, session.bduss);
					shareManager.notifier.notifyAccount(session);
				}
			}
			return;

		} else if ("baidu.share.action.ACTION_LOGOUT".equals(type)) {
			LoginShareManager shareManager = this.manager;
			HashMap data = event.data;
			AccountSession session = new AccountSession();
			HashMap rawValues = new HashMap();
			Iterator iterator = data.keySet().iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				if ("username".equals(key)) {
					String value = (String) data.get(key);
					session.username = ShareCrypto.decrypt(shareManager.context, value);
				} else if ("email".equals(key)) {
					String value = (String) data.get(key);
					session.email = ShareCrypto.decrypt(shareManager.context, value);
				} else if ("phoneNumber".equals(key)) {
					String value = (String) data.get(key);
					session.phoneNumber = ShareCrypto.decrypt(shareManager.context, value);
				} else if ("bduss".equals(key)) {
					String value = (String) data.get(key);
					if (NetworkUtil.isNotEmpty(value)) {
						session.bduss = ShareCrypto.decrypt(shareManager.context, value);
					} else {
						return;
					}
				} else if ("ptoken".equals(key)) {
					String value = (String) data.get(key);
					session.ptoken = ShareCrypto.decrypt(shareManager.context, value);
				} else if ("json".equals(key)) {
					String value = (String) data.get(key);
					session.json = ShareCrypto.decrypt(shareManager.context, value);
				} else if ("displayname".equals(key)) {
					String value = (String) data.get(key);
					session.displayName = ShareCrypto.decrypt(shareManager.context, value);
				} else if ("isSocialAccount".equals(key)) {
					String value = (String) data.get(key);
					session.isSocialAccount = shareManager.trueValue.equals(ShareCrypto.decrypt(shareManager.context, value));
				} else if ("socialAccounts".equals(key)) {
					String value = (String) data.get(key);
					session.socialAccounts = LoginShareManager.parseAccounts(ShareCrypto.decrypt(shareManager.context, value));
				} else {
					String value = (String) data.get(key);
					rawValues.put(key, value);
					session.extra.put(key, ShareCrypto.decrypt(shareManager.context, value));
				}
			}
			if (LoginShareManager.isAccountValid(session)) {
				if ((AccountManager.getInstance().hasSession())
						&& AccountManager.getInstance().getSession().isSocialAccount
						&& (!session.isSocialAccount)) {
					shareManager.saveOtherBduss(session.bduss);
				} else {
					session.state = LoginShareEvent.INVALID;
					shareManager.saveAccountState(false,
							session.displayName, session.username,
							session.email, session.phoneNumber,
							session.bduss, session.ptoken,
							session.extra, session.json,
							session.isSocialAccount, session.socialAccounts);
					shareManager.session = session;
					shareManager.notifier.notifyAccount(session);
				}
			}
			return;

		} else if ("baidu.share.action.ACTION_LOGIN_SYNC".equals(type)) {
			LoginShareManager shareManager = this.manager;
			String from = event.from;
			if (NetworkUtil.isNotEmpty(shareManager.accountStore.get("isValid"))) {
				String bduss = ShareCrypto.encrypt(shareManager.context,
						shareManager.accountStore.get("bduss"));
				if (NetworkUtil.isNotEmpty(bduss)) {
					ShareEvent reply = new ShareEvent();
					reply.action = "baidu.share.action.ACTION_LOGIN_SYNC_REPLY";
					reply.data.put("isValid",
							ShareCrypto.encrypt(shareManager.context,
									shareManager.accountStore.get("isValid")));
					reply.data.put("username",
							ShareCrypto.encrypt(shareManager.context,
									shareManager.accountStore.get("username")));
					reply.data.put("email",
							ShareCrypto.encrypt(shareManager.context,
									shareManager.accountStore.get("email")));
					reply.data.put("phoneNumber",
							ShareCrypto.encrypt(shareManager.context,
									shareManager.accountStore.get("phoneNumber")));
					reply.data.put("bduss", bduss);
					reply.data.put("ptoken",
							ShareCrypto.encrypt(shareManager.context,
									shareManager.accountStore.get("ptoken")));
					reply.data.put("extra",
							ShareCrypto.encrypt(shareManager.context,
									shareManager.accountStore.get("extra")));
					reply.data.put("displayname",
							ShareCrypto.encrypt(shareManager.context,
									shareManager.accountStore.get("displayname")));
					reply.data.put("isSocialAccount",
							ShareCrypto.encrypt(shareManager.context,
									shareManager.accountStore.get("isSocialAccount")));
					reply.data.put("socialAccounts",
							ShareCrypto.encrypt(shareManager.context,
									shareManager.accountStore.get("socialAccounts")));
					ArrayList<String> targets = new ArrayList<String>();
					targets.add(from);
					shareManager.hub.dispatchTo(reply, targets);
				}
			}
		} else if ("baidu.share.action.ACTION_LOGIN_SYNC_REPLY".equals(type)) {
			LoginShareManager shareManager = this.manager;
			HashMap data = event.data;
			String isValid = ShareCrypto.decrypt(shareManager.context,
					(String) data.get("isValid"));
			String username = ShareCrypto.decrypt(shareManager.context,
					(String) data.get("username"));
			String email = ShareCrypto.decrypt(shareManager.context,
					(String) data.get("email"));
			String phoneNumber = ShareCrypto.decrypt(shareManager.context,
					(String) data.get("phoneNumber"));
			String bduss = ShareCrypto.decrypt(shareManager.context,
					(String) data.get("bduss"));
			String ptoken = ShareCrypto.decrypt(shareManager.context,
					(String) data.get("ptoken"));
			String extra = ShareCrypto.decrypt(shareManager.context,
					(String) data.get("extra"));
			String displayName = ShareCrypto.decrypt(shareManager.context,
					(String) data.get("displayname"));
			String isSocialAccount = ShareCrypto.decrypt(shareManager.context,
					(String) data.get("isSocialAccount"));
			String socialAccounts = ShareCrypto.decrypt(shareManager.context,
					(String) data.get("socialAccounts"));
			AccountSession session = new AccountSession();
			if (!NetworkUtil.isNotEmpty(isValid) || !NetworkUtil.isNotEmpty(bduss)) {
				return;
			}
			if (NetworkUtil.isNotEmpty(extra)) {
				HashMap extraMap = new HashMap();
				try {
					JSONObject extraJSON = new JSONObject(extra);
					Iterator keys = extraJSON.keys();
					while (keys.hasNext()) {
						String key = (String) keys.next();
						extraMap.put(key, extraJSON.optString(key));
					}
				} catch (JSONException e) {
					ErrorLogger.log(e);
					return;
				}
				session.extra = extraMap;
			}
			session.state = shareManager.validValue.equals(isValid)
					? LoginShareEvent.VALID : LoginShareEvent.INVALID;
			session.username = username;
			session.email = email;
			session.phoneNumber = phoneNumber;
			session.bduss = bduss;
			session.ptoken = ptoken;
			session.displayName = displayName;
			session.isSocialAccount = shareManager.trueValue.equals(isSocialAccount);
			session.socialAccounts = LoginShareManager.parseAccounts(socialAccounts);
			if ((AccountManager.getInstance().hasSession())
					&& AccountManager.getInstance().getSession().isSocialAccount
					&& !session.isSocialAccount) {
				shareManager.saveOtherBduss(session.bduss);
			} else {
				boolean valid = shareManager.validValue.equals(isValid);
				boolean social = session.isSocialAccount;
				HashMap accounts = session.socialAccounts;
				boolean saved;
				// 同步回复直接写入存储：不保存json，extra仅在非空时保存
				if (shareManager.accountStore != null) {
					shareManager.accountStore.put("isValid", valid ? "1" : "0");
					shareManager.accountStore.put("username", username);
					shareManager.accountStore.put("email", email);
					shareManager.accountStore.put("phoneNumber", phoneNumber);
					shareManager.accountStore.put("bduss", bduss);
					shareManager.accountStore.put("ptoken", ptoken);
					if (NetworkUtil.isNotEmpty(extra)) {
						shareManager.accountStore.put("extra", extra);
					}
					shareManager.accountStore.put("displayname", displayName);
					shareManager.accountStore.put("isSocialAccount",
							social ? shareManager.trueValue : shareManager.falseValue);
					shareManager.accountStore.putArray("socialAccounts",
							LoginShareManager.serializeAccounts(accounts));
					saved = shareManager.accountStore.save();
				} else {
					saved = false;
				}
				if (saved) {
					shareManager.session = session;
					shareManager.notifier.notifyAccount(session);
				}
			}
		}
	}
}
