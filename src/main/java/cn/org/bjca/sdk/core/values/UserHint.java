/*
 * String constants only: the rest are Chinese user-facing messages, and USER_SDK_VERSION is the
 * SDK version text.
 */
package cn.org.bjca.sdk.core.values;

/** Texts the SDK shows or returns. */
public final class UserHint {
    public static final String USER_SDK_VERSION = "1.0.0";
    public static final String USER_NULL_CLIENTID = "clientId不能为空";
    public static final String USER_NULL_PARAM = "参数为空";
    /** Takes the limit. */
    public static final String USER_COUNT_MORE = "签名数据超出数量上限%s条";
    public static final String USER_NOT_STAMP = "未设置签章";
    public static final String USER_NOT_CERT = "暂无证书，请先下载证书";
    public static final String USER_NETWORK_LOAD = "正在加载...";
    public static final String USER_SIGN_CANCEL = "签名已取消";
    public static final String OAUTH_FAILURE = "授权失败";
    public static final String NETWORK_ERROR = "网络异常";
    public static final String OAUTH_SIGN_FAILURE = "授权签名失败";
    public static final String USER_QRCODE_SIGN = "二维码签名验证失败";
    public static final String USER_QRCODE_TEMPLET = "二维码模板不支持";
    public static final String USER_QRCODE_FORMAT = "二维码格式错误";
}
