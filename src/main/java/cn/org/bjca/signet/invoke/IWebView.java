package cn.org.bjca.signet.invoke;

/**
 * The bridge the server's pages call as window.signet.
 */
public interface IWebView {

	void transmit(String module, String function, String param);
}
