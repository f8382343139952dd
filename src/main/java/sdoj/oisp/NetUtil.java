package sdoj.oisp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.webkit.URLUtil;

/**
 * 网络状态工具
 */
public class NetUtil {

    /**
     * From the active network: NONE when there is none or it is not connected.
     */
    public static NetworkMode getNetworkMode(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkMode.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkMode.WIFI : NetworkMode.MOBILE_DATA;
    }

    public static boolean isWifi(Context context) {
        return getNetworkMode(context) == NetworkMode.WIFI;
    }

    /**
     * The system's proxy while on mobile data (e.g. a WAP APN), otherwise null.
     */
    public static ProxyInfo getProxy(Context context) {
        String host = Proxy.getDefaultHost();
        if (getNetworkMode(context) != NetworkMode.MOBILE_DATA || StringUtils.isBlank(host)) {
            return null;
        }
        return new ProxyInfo(host, Proxy.getDefaultPort());
    }

    /* http或https地址 */
    public static boolean isValidUrl(String url) {
        return StringUtils.isValid(url) && URLUtil.isNetworkUrl(url);
    }
}
