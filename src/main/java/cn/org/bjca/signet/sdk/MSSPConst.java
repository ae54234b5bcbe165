/*
 * Holds the string keys shared by the request and result Intents, the package and class names used
 * to reach the companion application, page addresses and SDK error codes. APPUtils.onSuccess reads
 * the SIGNET_* keys from result extras, and MSSPUtil passes SIGNET_PACKAGENAME to
 * APPUtils.isPkgInstalled.
 */
package cn.org.bjca.signet.sdk;

public class MSSPConst {
	/**
	 * 定义了需要用到的常量信息
	 * 
	 */
	public static final String TAG = "SignetLog";

	/* 启动Activity使用码 */
	public static final String SIGNET_REQUEST_CODE = "requestCode";
	/**
	 * Read by APPUtils.onSuccess for code 1010 to fill the image field of SignImgEntity.
	 */
	public static final String SIGN_IMG_CODE = "signImgCode";

	/* 返回结果使用码 */
	public static final String SIGNET_REQUEST = "requestCode";
	/**
	 * These keys must match the extra names the responding application puts in its result Intent.
	 * SIGNET_REQUEST holds the same "requestCode" string as SIGNET_REQUEST_CODE, so a code sent
	 * under one name is read back under the other.
	 */
	public static final String SIGNET_RESULT_CODE = "resultCode";
	public static final String SIGNET_SIGNID = "signId";
	public static final String SIGNET_CERT = "cert";
	public static final String SIGNET_SIGNDATA = "signData";
	public static final String SIGNET_RESULT_MSG = "errMsg";
	public static final String SIGNET_MSSP_ID = "msspID";
	public static final String SIGNET_RESULT_NAME = "userName";
	public static final String SIGNET_RESULT_PHONE = "userPhoneNumber";
	public static final String SIGNET_RESULT_IDNUMBER = "userIdCardNumber";
	/**
	 * The value under this key is read as a serializable List of SignDataInfos, which onSuccess
	 * expands entry by entry into SignDataReturnInfo objects.
	 */
	public static final String SIGNET_SIGNDATAS = "signDatas";

	/* AppID */
	public static final String APP_ID = "APP_ID";

	/* mssp_id */
	public static final String MSSP_ID = "mssp_id";

	/* 文档id */
	public static final String DOCU_ID = "DOCU_ID";

	public static final String USER_NAME = "USER_NAME";

	/* 验证验证码接口-认证码 */
	public static final String ANONYMOUS_USER_AUTH_CODE = "ANONYMOUS_USER_AUTH_CODE";

	/* 匿名用户标识 （用户ID）-id号码 */
	public static final String ANONYMOUS_USER_ID = "ANONYMOUS_USER_ID";

	/* 证件类型 */
	public static final String ID_CARD_TYPE = "ID_CARD_TYPE";

	/* 证件号码 */
	public static final String ID_CARD_NUMBER = "ID_CARD_NUMBER";

	/* 用户姓名名称 */
	public static final String ANONYMOUS_USER_NAME = "ANONYMOUS_USER_NAME";

	/* 用户类型 */
	public static final String ANONYMOUS_USER_TYPE = "ANONYMOUS_USER_TYPE";

	/* 匿名注册个人信息的json串 */
	public static final String ANONYMOUS_REG_INFO = "ANONYMOUS_REG_INFO";

	/* 企业编号 */
	public static final String ENTERPRISE_NUMBER = "ENTERPRISE_NUMBER";

	/* 签署信息 */
	public static final String SIGN_GROUP_ID = "SIGN_GROUP_ID";
	public static final String SIGN_ADD_SIGN_INFOS = "SIGN_ADD_SIGN_INFOS";
	public static final String SIGN_JOB_ID = "SIGN_JOB_ID";
	/**
	 * The constant names and their string values differ for these keys (SIGN_ADD_... names,
	 * SIGN_GROUP_... values); only the values travel in the Intent.
	 */
	public static final String SIGN_ADD_SIGN_POLICY = "SIGN_GROUP_POLICY";
	public static final String SIGN_ADD_SIGN_MEMO = "SIGN_GROUP_MEMO";
	public static final String SIGN_ADD_SIGN_TYPE_DATA = "SIGN_GROUP_TYPE_DATA";
	public static final String SIGN_ADD_SIGN_TYPE_SIGN = "SIGN_GROUP_TYPE_SIGN";
	public static final String OCR_REQ_ID = "OCR_REQ_ID";

	public static final String ACTIVE_CODE = "ACTIVE_CODE";

	/* Signet地址及包名 */
	public static final String SIGNET_SERVICE = "cn.org.bjca.signet.service.AIDLSignet";
	public static final String SIGNET_SERVICE_NAME = "AIDLSignet";
	/**
	 * isPkgInstalled checks this package name before initWebView and initNative start an
	 * installation.
	 */
	public static final String SIGNET_PACKAGENAME = "cn.org.bjca.signet";
	public static final String SIGNET_CLASSNAME = "cn.org.bjca.signet.main.MSSPMainActivity";

	public static final String HIDE_APP = "bjca.xby.app";

	/* Signet service返回结果status码 */
	public static final String VERIFY_SUCCESS = "0";

	/* 手签认证URL */
	public static String REMOTE_LOGIN_PAGE = "http://203.0.113.10:8080/hosp/index.html";

	/* 手签法律宣言URL */
	public static String REMOTE_SIGN_PAGE = "http://203.0.113.10:8080/hosp/index.html#/sign";

	/* SDK错误码 */
	public static final int ERR_NO_PACKAGE = 3001;

	/* SDK 错误码 */
	public static final int UNKNOW_EXCEPTION = 2998;

}
