package sdoj.oisp;

/**
 * 代理地址 (e.g. a WAP gateway)
 */
public class ProxyInfo {
    public String host;
    public int port;

    public ProxyInfo(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
