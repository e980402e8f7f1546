package unnamed;

import android.text.TextUtils;

import com.baidu.sapi2.CppUtils;
import com.baidu.sapi2.social.config.BindType;
import com.baidu.sapi2.social.config.Display;
import com.baidu.sapi2.social.config.Domain;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public final class SapiConfig {
    /** The app's name at the account service (its package name). */
    String tpl;
    public String appId;
    /** Key that signs every request to the account service. */
    String signKey;

    public Domain domain = Domain.DOMAIN_ONLINE;
    public BindType bindType = BindType.IMPLICIT;

    boolean checkNetwork = true;
    boolean isTestDomain = false;
    private Display display = Display.NATIVE;


    /**
     * First non-loopback address of this device, or null.
     */
    String localIp;
    String sessionId;

    CppUtils cppUtils;
    private PassDomainPool passDomainPool;

    public SapiConfig(String appId, String secret, String packageName, Domain domain, BindType bindType) {
        this.appId = appId;
        this.signKey = secret;
        this.tpl = packageName;
        // Resolved once, at construction, and kept for the object's lifetime. It is null when only
        // loopback addresses exist or enumeration throws SocketException.
        localIp = getLocalIp();
        this.domain = domain;
        this.bindType = bindType;
        cppUtils = new CppUtils();
        // Compares the a() strings rather than the enum constants. Any domain whose a() equals the
        // online value counts as online.
        if (!domain.a().equals(Domain.DOMAIN_ONLINE.a())) {
            isTestDomain = true;
        }
    }

    private static String getLocalIp() {
        try {
            for (final Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                final NetworkInterface intf = en.nextElement();
                for (final Enumeration<InetAddress> enumIpAddress = intf
                        .getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    final InetAddress inetAddress = enumIpAddress
                            .nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // Returns the first non-loopback address in enumeration order, which may
                        // be IPv4 or IPv6.
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (final SocketException ex) {
        }
        return null;
    }

    public final String getSessionId() {
        // Falls back to a fixed placeholder id when sessionId does not pass
        // InputValidator.isValid.
        return InputValidator.isValid(sessionId) ? sessionId : "123456789";
    }

    public final boolean hasLocalIp() {
        return (localIp != null) && localIp.length() > 0;
    }

    /**
     * 获取通行域名的类
     */
    public final PassDomainPool getPassDomains() {
        // Returns null for every non-online domain, so callers must handle a missing pool. The
        // online pool holds the three natively supplied domains; it is made once, so the retries
        // that take domains from it run out.
        if (passDomainPool == null && !TextUtils.isEmpty(domain.a()) && domain.a().equals(Domain.DOMAIN_ONLINE.a())) {
            final ArrayList<String> passDomainList = new ArrayList<String>();
            passDomainList.add(cppUtils.nativeConfigPassDoman1());
            passDomainList.add(cppUtils.nativeConfigPassDoman2());
            passDomainList.add(cppUtils.nativeConfigPassDoman3());
            passDomainPool = new PassDomainPool(passDomainList);
        }

        return passDomainPool;
    }
}
