package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server (not the app's code): the sign-in service and the phone-binding service that
 * PassportApi, PhoneBindingHelper and the account screens' web pages talk to. A small user table
 * (catalogue account/users.json, plus the accounts registered while the server runs), the
 * certificate whose key decrypts the passwords (account/cert.pem, account/key.pem), login with a
 * captcha after three wrong passwords, registration with an SMS code (the "SMS" is printed to the
 * server's output), filling in the user name, logout, social login pages and the phone binding.
 * Replies carry the errno codes the account screens handle.
 */
public final class AccountArea {
    private static final int WRONG_PASSWORDS_BEFORE_CAPTCHA = 3;
    private static final int SMS_PER_PHONE = 5;
    private static final String CERT_ID = "1";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** One account of the table. */
    static final class User {
        String uid;
        String uname;
        String displayName;
        String email;
        String phone;
        String password;
        String boundPhone;
        int wrongPasswords;
    }

    private final List<User> users = new ArrayList<User>();
    /** bduss -> the user it signs in; ptoken and stoken of each bduss. */
    private final Map<String, User> sessions = new HashMap<String, User>();
    private final Map<String, String> ptokens = new HashMap<String, String>();
    /** vcodestr -> the captcha's text. */
    private final Map<String, String> captchas = new HashMap<String, String>();
    /** phone -> the last SMS code sent, and how many were sent. */
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, Integer> smsCounts = new HashMap<String, Integer>();
    private int nextUid = 2001;
    private PrivateKey key;

    private static AccountArea service;

    /** The service the running server answers with. */
    public static synchronized AccountArea get() {
        return service;
    }

    static synchronized void register(StubServer server) {
        final AccountArea a = new AccountArea();
        service = a;
        server.on("/sslcrypt/get_last_cert", call -> Reply.json(new JSONObject().put("errno", 0)
                .put("cert", call.data("account/cert.pem")).put("cert_id", CERT_ID)));
        server.on("/sapi/login", call -> Reply.json(a.login(call)));
        // The whole query is the captcha's vcodestr.
        server.on("/cgi-bin/genimage", call -> {
            String text = call.params().isEmpty() ? null : a.captchaText(call.params().keySet().iterator().next());
            return text == null ? Reply.status(404, "no such captcha") : Reply.bytes(png(text), "image/png");
        });
        server.on("/sapi/regdatacheck", call -> Reply.json(new JSONObject().put("errno", a.checkRegData(call))));
        server.on("/sapi/applyregcode", call -> Reply.json(a.applyRegCode(call)));
        server.on("/sapi/phoneregverify", call -> Reply.json(a.phoneRegVerify(call)));
        server.on("/v2/sapi/center/filluname", call -> Reply.json(a.fillUname(call)));
        server.on("/sapi/logout", call -> Reply.json(a.logout(call)));
        server.on("/sapi/social/login", call -> Reply.text(a.socialLoginPage(call), "text/html; charset=utf-8"));
        server.on("/sapi/social/afterauth", call -> Reply.text("<html><body>" + a.socialLogin(call)
                + "</body></html>", "text/html; charset=utf-8"));
        server.on("/passport/getpass", call -> Reply.text(a.forgotPassword(call), "text/html; charset=utf-8"));
        server.on("/passport/agreement", call -> Reply.text("<html><body><h3>User agreement</h3><p>This test"
                + " service keeps the accounts registered with it only while it runs.</p></body></html>",
                "text/html; charset=utf-8"));
        server.on("/aduidtophone/", call -> Reply.json(a.phoneBinding(call)));
    }

    /** The code last "sent" by SMS to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The text of the captcha named vcodestr, or null. */
    public synchronized String captchaText(String vcodeStr) {
        return captchas.get(vcodeStr);
    }

    // ---- login ----

    private synchronized JSONObject login(Call call) throws Exception {
        loadUsers(call);
        String name = call.param("username", "");
        boolean isPhone = "1".equals(call.param("isphone"));
        User user = null;
        for (User u : users) {
            if (isPhone ? name.equals(u.phone) : name.length() > 0 && (name.equals(u.uname) || name.equals(u.email))) {
                user = u;
            }
        }
        if (name.length() == 0) {
            return errno(1);
        }
        if (user == null) {
            return errno(2);
        }
        if (user.wrongPasswords >= WRONG_PASSWORDS_BEFORE_CAPTCHA) {
            String vcodeStr = call.param("vcodestr");
            if (vcodeStr == null) {
                return needCaptcha(257);
            }
            String expected = captchas.remove(vcodeStr);
            if (expected == null || !expected.equalsIgnoreCase(call.param("verifycode", ""))) {
                return needCaptcha(6);
            }
        }
        if (!user.password.equals(decrypt(call.param("password", "")))) {
            user.wrongPasswords++;
            return errno(4);
        }
        user.wrongPasswords = 0;
        return signIn(user).put("email", user.email).put("weakpass", 0).put("auth", token());
    }

    private JSONObject needCaptcha(int errno) throws Exception {
        String vcodeStr = token();
        captchas.put(vcodeStr, String.valueOf(1000 + RANDOM.nextInt(9000)));
        return errno(errno).put("needvcode", 1).put("vcodestr", vcodeStr);
    }

    /** A new session of the user: the reply fields of a successful login. */
    private JSONObject signIn(User user) throws Exception {
        String bduss = token();
        String ptoken = token();
        sessions.put(bduss, user);
        ptokens.put(bduss, ptoken);
        return errno(0).put("uid", user.uid).put("uname", user.uname).put("displayname", user.displayName)
                .put("bduss", bduss).put("ptoken", ptoken).put("stoken", token());
    }

    private synchronized JSONObject logout(Call call) throws Exception {
        sessions.remove(call.param("bduss", ""));
        return errno(0);
    }

    // ---- registration ----

    private synchronized int checkRegData(Call call) throws Exception {
        loadUsers(call);
        JSONObject fields = new JSONObject(call.param("fields", "{}"));
        String username = fields.optString("username");
        String password = fields.optString("password");
        String phone = fields.optString("phonenum");
        if (username.length() == 0 || username.contains(" ")) {
            return 1;
        }
        if (findByName(username) != null) {
            return 110003;
        }
        if (password.length() < 6 || password.length() > 14) {
            return 110013;
        }
        if (!phone.matches("1\\d{10}")) {
            return 130019;
        }
        return findByPhone(phone) != null ? 130020 : 0;
    }

    private synchronized JSONObject applyRegCode(Call call) throws Exception {
        loadUsers(call);
        String phone = call.param("phonenum", "");
        if (!phone.matches("1\\d{10}")) {
            return errno(130019);
        }
        if (findByPhone(phone) != null) {
            return errno(130020);
        }
        Integer sent = smsCounts.get(phone);
        if (sent != null && sent >= SMS_PER_PHONE) {
            return errno(130017);
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        smsCodes.put(phone, code);
        smsCounts.put(phone, sent == null ? 1 : sent + 1);
        System.out.println("[sign-in stand-in] SMS to " + phone + ": registration code " + code);
        return errno(0);
    }

    private synchronized JSONObject phoneRegVerify(Call call) throws Exception {
        loadUsers(call);
        String phone = call.param("phonenum", "");
        String expected = smsCodes.get(phone);
        if (expected == null) {
            return errno(130004);
        }
        if (!expected.equals(call.param("smscode", ""))) {
            return errno(130003);
        }
        String username = new JSONObject(call.param("fields", "{}")).optString("username");
        if (username.length() > 0 && findByName(username) != null) {
            return errno(110003);
        }
        if (findByPhone(phone) != null) {
            return errno(130020);
        }
        smsCodes.remove(phone);
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.uname = username;
        user.displayName = username.length() > 0 ? username : phone;
        user.email = "";
        user.phone = phone;
        user.password = decrypt(call.param("passwd", ""));
        user.boundPhone = "";
        users.add(user);
        return signIn(user);
    }

    private synchronized JSONObject fillUname(Call call) throws Exception {
        loadUsers(call);
        String bduss = call.param("bduss", "");
        User user = sessions.get(bduss);
        if (user == null || !call.param("ptoken", "").equals(ptokens.get(bduss))) {
            return errno(160106);
        }
        if (user.uname.length() > 0) {
            return errno(160104);
        }
        String username = call.param("username", "");
        if (username.length() == 0 || findByName(username) != null) {
            return errno(160105);
        }
        user.uname = username;
        user.displayName = username;
        return signIn(user);
    }

    // ---- social login (web pages) ----

    private String socialLoginPage(Call call) {
        String type = call.param("type", "0");
        String back = call.param("u", call.base() + "/sapi/social/afterauth");
        return "<html><body><h3>Log in with your account</h3>"
                + "<form method=\"get\" action=\"" + html(back) + "\">"
                + "<input type=\"hidden\" name=\"type\" value=\"" + html(type) + "\"/>"
                + "Account name: <input name=\"name\"/> <input type=\"submit\" value=\"Allow\"/>"
                + "</form></body></html>";
    }

    /** The account of that name at that social site, made on its first login. */
    private synchronized JSONObject socialLogin(Call call) throws Exception {
        loadUsers(call);
        String name = call.param("name", "");
        if (name.length() == 0) {
            return errno(1);
        }
        String email = "social" + call.param("type", "0") + ":" + name;
        User user = null;
        for (User u : users) {
            if (email.equals(u.email)) {
                user = u;
            }
        }
        if (user == null) {
            user = new User();
            user.uid = String.valueOf(nextUid++);
            user.uname = "";
            user.displayName = name;
            user.email = email;
            user.phone = "";
            user.password = token();
            user.boundPhone = "";
            users.add(user);
        }
        return signIn(user);
    }

    /** Forgotten password: a form; the account's own phone number lets a new password be set. */
    private synchronized String forgotPassword(Call call) throws Exception {
        loadUsers(call);
        String message = "";
        if ("POST".equals(call.method())) {
            User user = findByName(call.param("username", ""));
            String password = call.param("password", "");
            if (user == null || !user.phone.equals(call.param("phone", ""))) {
                message = "<p>The user name and phone number do not match an account.</p>";
            } else if (password.length() < 6 || password.length() > 14) {
                message = "<p>The password must have 6 to 14 characters.</p>";
            } else {
                user.password = password;
                user.wrongPasswords = 0;
                return "<html><body><p>The new password is set. You can log in with it now.</p></body></html>";
            }
        }
        return "<html><body><h3>Set a new password</h3>" + message + "<form method=\"post\">"
                + "User name: <input name=\"username\"/><br/>Phone number: <input name=\"phone\"/><br/>"
                + "New password: <input type=\"password\" name=\"password\"/><br/>"
                + "<input type=\"submit\" value=\"OK\"/></form></body></html>";
    }

    // ---- phone binding ----

    private synchronized JSONObject phoneBinding(Call call) throws Exception {
        loadUsers(call);
        User user = null;
        for (User u : users) {
            if (u.uid.equals(call.param("uid"))) {
                user = u;
            }
        }
        if (user == null) {
            return errno(2);
        }
        String phone = call.param("phone");
        if (phone != null && call.param("check") == null) {
            user.boundPhone = phone;
        }
        return errno(0).put("uid", user.uid).put("phone", user.boundPhone);
    }

    // ---- helpers ----

    private void loadUsers(Call call) throws Exception {
        if (key != null) {
            return;
        }
        JSONArray list = call.json("account/users.json").getJSONArray("users");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            User u = new User();
            u.uid = o.getString("uid");
            u.uname = o.optString("uname");
            u.displayName = o.optString("displayname");
            u.email = o.optString("email");
            u.phone = o.optString("phone");
            u.password = o.getString("password");
            u.boundPhone = o.optString("bound_phone");
            users.add(u);
        }
        String pem = call.data("account/key.pem").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
    }

    /** The password the app encrypted with the certificate (Base64, line breaks or blanks allowed). */
    private String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private User findByName(String name) {
        for (User u : users) {
            if (name.length() > 0 && name.equals(u.uname)) {
                return u;
            }
        }
        return null;
    }

    private User findByPhone(String phone) {
        for (User u : users) {
            if (phone.length() > 0 && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject errno(int errno) throws Exception {
        return new JSONObject().put("errno", errno);
    }

    private static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    /** The captcha text drawn in a 3x5 dot font, each dot 4 pixels, dark on light. */
    private static byte[] png(String text) throws Exception {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
                "101101111001001", "111100111001111", "111100111101111", "111001001001001",
                "111101111101111", "111101111001111"};
        int scale = 4;
        int w = (text.length() * 4 + 1) * scale;
        int h = 7 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, 0xEEEEEE);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            String glyph = font[text.charAt(i) - '0'];
            for (int d = 0; d < 15; d++) {
                if (glyph.charAt(d) == '1') {
                    int x0 = (1 + i * 4 + d % 3) * scale;
                    int y0 = (1 + d / 3) * scale;
                    for (int y = y0; y < y0 + scale; y++) {
                        for (int x = x0; x < x0 + scale; x++) {
                            img.setRGB(x, y, 0x202060);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
