/*
 * Builds request payloads and handles server responses for user registration, activation and
 * certificate enrollment. Key generation, signing, P10 creation and a string property store are
 * delegated to the ISignet supplied at construction. Most public methods take one string, usually
 * JSON parsed with JSONUtils, and return a SignetResult holding either serialized request JSON or
 * a numeric error code with a message. All state shared between calls lives in the property store,
 * under names suffixed with the current user's msspID, which is held in KEY_MSSP_ID. The
 * policy-driven flow must run in order: a registration response stores the user and cert policies,
 * userActive2 generates keys under TEMP_KEY_* ids, userRequestCert2 signs P10s with those keys,
 * and setUserCertProperty2 copies the TEMP_KEY_* values into KEY_* names and clears the
 * temporaries; userActive, userRequestCert and setUserCertProperty form a fixed four-key variant
 * of the same flow.
 */
package cn.org.bjca.signet.invoke;

import android.util.Log;

import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.core.ISignet;
import cn.org.bjca.signet.helper.bean.AppPolicy;
import cn.org.bjca.signet.helper.bean.CertParamRSA;
import cn.org.bjca.signet.helper.bean.CertParamSM2;
import cn.org.bjca.signet.helper.bean.CertPolicy;
import cn.org.bjca.signet.helper.bean.DeviceInfo;
import cn.org.bjca.signet.helper.bean.GetDeviceRequest;
import cn.org.bjca.signet.helper.bean.LoginRegistResponse;
import cn.org.bjca.signet.helper.bean.ParamBeanEncPin;
import cn.org.bjca.signet.helper.bean.ParamClientSign;
import cn.org.bjca.signet.helper.bean.ParamGenClientKey;
import cn.org.bjca.signet.helper.bean.ParamGenP10;
import cn.org.bjca.signet.helper.bean.ParamJobFinish;
import cn.org.bjca.signet.helper.bean.ParamSetProperty;
import cn.org.bjca.signet.helper.bean.ParamSetRegProperty;
import cn.org.bjca.signet.helper.bean.ParamUserActive;
import cn.org.bjca.signet.helper.bean.ParamUserActive2;
import cn.org.bjca.signet.helper.bean.ParamUserBaseInfo;
import cn.org.bjca.signet.helper.bean.ParamUserRef;
import cn.org.bjca.signet.helper.bean.ParamUserRegiest;
import cn.org.bjca.signet.helper.bean.ParamUserReqCert;
import cn.org.bjca.signet.helper.bean.RSAP10ParamBean;
import cn.org.bjca.signet.helper.bean.ReActiveRequest;
import cn.org.bjca.signet.helper.bean.RegWithAuthCodeResponse;
import cn.org.bjca.signet.helper.bean.RegWithUserAccountResponse;
import cn.org.bjca.signet.helper.bean.SM2P10ParamBean;
import cn.org.bjca.signet.helper.bean.UserActiveRequest;
import cn.org.bjca.signet.helper.bean.UserActiveRequest2;
import cn.org.bjca.signet.helper.bean.UserGetSignDocuListRequest;
import cn.org.bjca.signet.helper.bean.UserRegistRequest;
import cn.org.bjca.signet.helper.bean.UserReqCertRequest;
import cn.org.bjca.signet.helper.bean.UserReqCertRequest2;
import cn.org.bjca.signet.helper.bean.UserReqCertResponse;
import cn.org.bjca.signet.helper.bean.UserReqCertResponse2;
import cn.org.bjca.signet.helper.bean.WelcomeRequest;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.helper.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此类为Client调用实现，提供给外层ApI调用，然后转调具体实现
 */

public class SignetReqBuilder {

	/**
	 * The only state held by the object; every key, signing and property operation in this class
	 * is routed through it, so it must be non-null before any such method runs.
	 */
	private ISignet	isign	= null;

	/**
	 * Leaves isign null, so an instance built this way can only run the methods that never touch
	 * the delegate, such as userDelDevice and the stubs returning null.
	 */
	public SignetReqBuilder() {

	}

	/**
	 * Supplies the delegate shared by all methods of this instance.
	 */
	public SignetReqBuilder(ISignet isign) {
		this.isign = isign;
	}

	
	
	/**
	 * 调用密钥对管理者的sign方法
	 * 
	 * @param var
	 *            未使用
	 */
	public SignetResult sign(String var) {
		String signData = isign.sign("11", "22");
		// The delegate's return value is wrapped as success data without inspection.
		return new SignetResult(signData);
	}
	/**
	 * 密钥对管理者被动授权接口
	 * 
	 * @param var
	 *            注册响应的json
	 * @throws SignetException 
	 */
	public SignetResult setregWithUserAccountResponse(String var) throws SignetException {
		
		// Parses the server's registration response; no field is checked until the three required
		// values below.
		RegWithUserAccountResponse response = JSONUtils.JSON2Object(var, RegWithUserAccountResponse.class);
		
		
		String accessToken = response.getAccessToken();
		String userName = response.getName();
		String mobile = response.getMobile();
		String userId = response.getUserId();
		String appPolicy = response.getAppPolicy();
		
		// Built before validation but used only in the success branch, where it becomes one entry
		// of the stored user list.
		ParamUserRef usr = new ParamUserRef();
		usr.setMsspID(userId);
		usr.setName(userName);
		
		
		// Name and mobile are not required; an empty token, policy or user id returns 2003 before
		// any property is written, so a rejected response leaves the store unchanged.
		if (StringUtils.isEmpty(accessToken) || StringUtils.isEmpty(appPolicy)  || StringUtils.isEmpty(userId)) {
			return new SignetResult(2003, ":参数错误");
		}else{
			String userList = isign.getProperty("KEY_USER_LIST");
			
			//保存所有人列表信息
			String userInfo = JSONUtils.Object2JSON2(usr);
			// Entries are joined with '&&' and appended without checking for an existing one, so
			// handling the same user twice leaves two entries; an existing list A plus user B
			// becomes A&&B.
			String newUserList = userList + "&&" + userInfo;
			isign.setProperty("KEY_USER_LIST", newUserList);
		
			isign.setProperty("KEY_USER_NAME"+userId, userName);
			isign.setProperty("KEY_ACCESS_TOKEN"+userId, accessToken);
			isign.setProperty("KEY_USER_MOBILE"+userId, mobile);
			// Makes this user current; later methods that read KEY_MSSP_ID, such as userActive2
			// and userRequestCert2, then work on this user's keys.
			isign.setProperty("KEY_MSSP_ID", userId);
			
			// The app policy arrives as a JSON string nested inside the response JSON and is
			// parsed a second time here.
			AppPolicy policy = JSONUtils.JSON2Object(appPolicy,AppPolicy.class);
			
			int deviceCount = policy.getMaxDeviceCount();
			
			List<CertPolicy> certpolicys = policy.getCertPolicys();
			
			//保存CERT POLICY信息
			isign.setProperty("CERT_POLICY_COUNT"+userId, String.valueOf(certpolicys.size()));
			// Becomes Y when any policy asks for USE_PIN, compared case-insensitively, and stays N
			// when none does, including when the policy list is empty.
			String useOtp="N";
			for (CertPolicy cp : certpolicys) {
				if(cp.getUsePINPolicy().equalsIgnoreCase("USE_PIN")){
					useOtp="Y";
				}
				// Each policy is stored under its own id, but userActive2, userRequestCert2 and
				// setUserCertProperty2 read ids 1 up to the stored count, so they find every
				// policy only when the ids run consecutively from 1.
				isign.setProperty("CERT_POLICY"+userId+cp.getId(), JSONUtils.Object2JSON2(cp));
			}
			
			// The reply is the count, a '+', then the flag: a maximum of 3 devices with one
			// USE_PIN policy gives 3+Y, and a maximum of 2 with only NO_PIN policies gives 2+N.
			String responseData = deviceCount+"+"+useOtp;
			
			return new SignetResult(responseData);
		}
		
	}
	
	/**
	 * 密钥对管理者非被动授权接口
	 * 
	 * @param var
	 *            注册响应的json
	 * @throws SignetException 
	 */
	public SignetResult setRegwithAuthCodeResponse(String var) throws SignetException {
		
		// Same processing as setregWithUserAccountResponse, except that the user id is read from
		// the response's msspID field.
		RegWithAuthCodeResponse response = JSONUtils.JSON2Object(var, RegWithAuthCodeResponse.class);
		
		
		String accessToken = response.getAccessToken();
		String userName = response.getName();
		String mobile = response.getMobile();
		String mspId = response.getMsspID();
		String appPolicy = response.getAppPolicy();
		
		ParamUserRef usr = new ParamUserRef();
		usr.setMsspID(mspId);
		usr.setName(userName);
		
		// A missing token, policy or msspID returns 2003 and writes nothing.
		if (StringUtils.isEmpty(accessToken) || StringUtils.isEmpty(appPolicy)  || StringUtils.isEmpty(mspId)) {
			return new SignetResult(2003, ":参数错误");
		}else{
			String userList = isign.getProperty("KEY_USER_LIST");
			
			//保存所有人列表信息
			String userInfo = JSONUtils.Object2JSON2(usr);
			String newUserList = userList + "&&" + userInfo;
			isign.setProperty("KEY_USER_LIST", newUserList);
		
		
			
			isign.setProperty("KEY_USER_NAME"+mspId, userName);
			isign.setProperty("KEY_ACCESS_TOKEN"+mspId, accessToken);
			isign.setProperty("KEY_USER_MOBILE"+mspId, mobile);
			isign.setProperty("KEY_MSSP_ID", mspId);
			
			
			AppPolicy policy = JSONUtils.JSON2Object(appPolicy,AppPolicy.class);
				
			
			int deviceCount = policy.getMaxDeviceCount();
			
			List<CertPolicy> certpolicys = policy.getCertPolicys();
			
			
			//保存CERT POLICY信息
			isign.setProperty("CERT_POLICY_COUNT"+mspId, String.valueOf(certpolicys.size()));
			String useOtp="N";
			for (CertPolicy cp : certpolicys) {
				if(cp.getUsePINPolicy().equalsIgnoreCase("USE_PIN")){
					useOtp="Y";
				}
				isign.setProperty("CERT_POLICY"+mspId+cp.getId(), JSONUtils.Object2JSON2(cp));
			}
			
			String responseData = deviceCount+"+"+useOtp;
			
			return new SignetResult(responseData);
		}
		
		
	}

	/**
	 * 用户注册model层实现方法
	 * 
	 * @param regParam
	 *            (注册用户信息：用户名，手机号，身份证号)
	 */
	public SignetResult userRegiest(String regParam) throws SignetException {
		SignetResult result = null;

		// 把json转为bean
		ParamUserRegiest userReg = JSONUtils.JSON2Object(regParam, ParamUserRegiest.class);

		String userName = userReg.getName();
		String mobile = userReg.getMobile();
		String idcard = userReg.getIdCardNum();

		// 判断注册的参数合法性
		if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(mobile) || StringUtils.isEmpty(idcard)) {
			// Name, mobile and ID card number are all required; if any is empty, 2003 is returned
			// and no request is built.
			result = new SignetResult(2003, ":注册信息参数错误");
			return result;
		}

		// The request is only assembled and serialized here; it is returned as result data rather
		// than sent from this method.
		UserRegistRequest registeReqest = new UserRegistRequest();// 用户注册的接口实体
		registeReqest.setName(userName);
		registeReqest.setMobile(mobile);
		// Device details come from the delegate at call time. The app id comes from the KEY_APP_ID
		// property, which this class writes only through the generic setProperty.
		registeReqest.setDeviceInfo(isign.getDeviceInfo());// 获取设备信息
		registeReqest.setAppId(isign.getProperty("KEY_APP_ID"));


		//define extraInfoMap to validate user idcard info
		HashMap<String,String> hash = new HashMap<String,String>();

		// The ID card number travels only inside this challenge map, under the key SF, not as a
		// top-level field.
		hash.put("SF", idcard);

		registeReqest.setChallengeRespList(hash);

		result = new SignetResult(JSONUtils.Object2JSON2(registeReqest));

		return result;

	}

	/**
	 * 用户PIN码加密方法
	 * 
	 * @param var
	 *            参数的json
	 */
	public SignetResult userEncPin(String var) {

		// Only the old PIN is transformed; OTP, new mobile, ticket and device id are copied
		// unchanged into a fresh bean, so the reply has the same shape as the input.
		ParamBeanEncPin paramBean = JSONUtils.JSON2Object(var, ParamBeanEncPin.class);
		String otp = paramBean.getOtp();
		String newMobile = paramBean.getNewMobile();
		String ticket = paramBean.getTicket();
		String deviceID = paramBean.getDeviceId();

		String oldPin = paramBean.getOldPin();

		String encPin = "error";

		// If encryption throws, the method returns 2007 with the exception message and no JSON.
		try {
			encPin = SymKeyUtil.encPin(oldPin);

		} catch (Exception e) {
			return new SignetResult(2007, ":" + e.getMessage());
		}

		ParamBeanEncPin param = new ParamBeanEncPin();
		param.setOtp(otp);
		param.setNewMobile(newMobile);
		param.setTicket(ticket);
		param.setDeviceId(deviceID);
		param.setOldPin(encPin);

		return new SignetResult(JSONUtils.Object2JSON2(param));
		
	}

	/**
	 * 用户api实现
	 * 
	 * @param var
	 *            (PIN码，短信验证码)
	 */
	public SignetResult userActive2(String var) {

		SignetResult result = null;

		// 把json解析成bean
		ParamUserActive2 activeBean = JSONUtils.JSON2Object(var, ParamUserActive2.class);

		String pin = activeBean.getPin();
		String smsCode = activeBean.getOtp();

		// Works on the current user from KEY_MSSP_ID and on the token a registration-response
		// method stored for that user, not on values from the input.
		String mspId = isign.getProperty("KEY_MSSP_ID");

		String accessToken = isign.getProperty("KEY_ACCESS_TOKEN"+mspId);

		String encPin = "";

		// An empty PIN is never encrypted and an encryption failure is swallowed, so in both cases
		// the back-end PIN field is sent as an empty string.
		if (!StringUtils.isEmpty(pin)) {
			try {
				encPin = SymKeyUtil.encPin(pin);

			} catch (Exception e) {
				// 加密失败时保留空串
			}
		}

		UserActiveRequest2 request = new UserActiveRequest2();

		request.setVersion("2.0");
		request.setAccessToken(accessToken);// 设置Accesstoken
		request.setEncPin4Back(encPin);//设置后台pin码可信支撑体系的pin
		
		
		//根据保存的证书策略，生成证书参数的对应表
		int certCount = Integer.parseInt(isign.getProperty("CERT_POLICY_COUNT"+mspId));
		
		
		// Precondition: CERT_POLICY_COUNT for this user must hold a number, or Integer.parseInt
		// just above throws NumberFormatException. Each policy then adds at most one entry, keyed
		// by its id.
		Map<String,String> map = new HashMap<String,String>();
		for (int i = 0; i < certCount; i++) {
			
			// Policies are fetched by ids 1 to count; for user u with a count of 2 this reads
			// CERT_POLICYu1, then CERT_POLICYu2.
			CertPolicy certPolicy = JSONUtils.JSON2Object(isign.getProperty("CERT_POLICY"+mspId+String.valueOf(i+1)), CertPolicy.class);
			// The helper generates one key pair per policy and puts its base64 parameters into
			// map, which is shared across iterations.
			genParamsWithPolicy(smsCode,pin,mspId,map,certPolicy);
		}
		
		request.setCertParams(map);
		result = new SignetResult(JSONUtils.Object2JSON2(request));

		return result;

	}
	
	
	/**
	 * 根据不同的证书policy，生成密钥对，并写属性
	 * 
	 * @param smsCode
	 *            短信验证码
	 * @param pin
	 *            pin码\otp
	 * @param mspId
	 *            mspId
	 * @param policy 
	 *           证书策略
	 * 
	 *           规则：USE_PIN 使用用户pin码，NO_PIN 使用保存的随机数，其余为空
	 */
			
	private void genParamsWithPolicy(String smsCode, String pin, String mspId, Map<String, String> map,CertPolicy policy) {
			
			// One login random per user is kept under TEMP_KEY_LOGIN_RANDOM and reused across
			// policies and calls until setUserCertProperty2 clears it, so all NO_PIN keys of this
			// user are protected by the same value; a new one is made only when the stored value
			// is empty.
			String account_random = isign.getProperty("TEMP_KEY_LOGIN_RANDOM"+mspId);
			if(StringUtils.isEmpty(account_random)){
				// Goes through this class's string overload, which parses 16 and asks the delegate
				// for a random of that length.
				account_random = generateRandom("16");
				isign.setProperty("TEMP_KEY_LOGIN_RANDOM"+mspId, account_random);
			}
			
			// Algorithm and then sign type are matched case-insensitively. An algorithm other than
			// RSA or SM2, or a sign type other than AUTH or SIGN, adds nothing to map.
			if(policy.getAlgoPolicy().equalsIgnoreCase("RSA")){
				if(policy.getSignType().equalsIgnoreCase("AUTH")){
					// PIN choice used by all four branches: USE_PIN keeps the user PIN, NO_PIN
					// uses the login random, and any other value uses an empty string.
					String signpin = pin;
					if(policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")){
						//do nothing..
					}else if(policy.getUsePINPolicy().equalsIgnoreCase("NO_PIN")){
						signpin = account_random;
					}else{
						signpin = "";
					}
					
					// AUTH keys are stored under TEMP_KEY_LOGIN_* ids and SIGN keys under
					// TEMP_KEY_SIGN_*; userRequestCert2 later signs with these same ids, so the
					// prefixes must stay in step.
					String encPin = isign.generateClientKey("TEMP_KEY_LOGIN_RSA"+mspId, smsCode, signpin, "rsa");
					CertParamRSA c = new CertParamRSA();
					c.setEncPin(encPin);
					// The map value is the base64 of the bean's JSON, keyed by policy id, so a
					// later policy with the same id overwrites the earlier entry.
					map.put(policy.getId(), StringUtils.base64Encode(JSONUtils.Object2JSON2(c).getBytes()));
					
				}else if(policy.getSignType().equalsIgnoreCase("SIGN")){
					String signpin = pin;
					if(policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")){
						//do nothing..
					}else if(policy.getUsePINPolicy().equalsIgnoreCase("NO_PIN")){
						signpin = account_random;
					}else{
						signpin = "";
					}
					
					String encPin = isign.generateClientKey("TEMP_KEY_SIGN_RSA"+mspId, smsCode, signpin,"rsa");
					CertParamRSA c = new CertParamRSA();
					c.setEncPin(encPin);
					map.put(policy.getId(), StringUtils.base64Encode(JSONUtils.Object2JSON2(c).getBytes()));
				}
			}else if(policy.getAlgoPolicy().equalsIgnoreCase("SM2")){
				if(policy.getSignType().equalsIgnoreCase("AUTH")){
					CertParamSM2 c = new CertParamSM2();
					// SM2 entries also carry a value computed by calculateG from a fresh 32-length
					// random, and that random is not stored.
					String accountRandom = isign.generateRandom(32);
					c.setSm2Parame(isign.calculateG(accountRandom));
					
					String signpin = pin;
					if(policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")){
						//do nothing..
					}else if(policy.getUsePINPolicy().equalsIgnoreCase("NO_PIN")){
						signpin = account_random;
					}else{
						signpin = "";
					}
					// For SM2 the generateClientKey result goes into the public-key field, while
					// the RSA branches put it into encPin.
					c.setSm2PubKey(isign.generateClientKey("TEMP_KEY_LOGIN_SM2"+mspId, smsCode, signpin, "sm2"));
					
					map.put(policy.getId(), StringUtils.base64Encode(JSONUtils.Object2JSON2(c).getBytes()));
				}else if(policy.getSignType().equalsIgnoreCase("SIGN")){
					CertParamSM2 c = new CertParamSM2();
					String signRandom = isign.generateRandom(32);
					c.setSm2Parame(isign.calculateG(signRandom));
					
					String signpin = pin;
					if(policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")){
						//do nothing..
					}else if(policy.getUsePINPolicy().equalsIgnoreCase("NO_PIN")){
						signpin = account_random;
					}else{
						signpin = "";
					}
					c.setSm2PubKey(isign.generateClientKey("TEMP_KEY_SIGN_SM2"+mspId, smsCode, signpin, "sm2"));
					
					map.put(policy.getId(), StringUtils.base64Encode(JSONUtils.Object2JSON2(c).getBytes()));
				}
			}
	}
	
	
	/**
	 * 用户激活api实现
	 * 
	 * @param var
	 *            (PIN码，短信验证码，)
	 */
	public SignetResult userActive(String var) {

		SignetResult result = null;

		// 把json解析成bean
		ParamUserActive activeBean = JSONUtils.JSON2Object(var, ParamUserActive.class);

		String pin = activeBean.getPin();

		// 保存pin码
        isign.setProperty("KEY_TMP_PIN",pin);

		String smsCode = activeBean.getOtp();
		// Unlike userActive2, the token and msspID here come from the input, not from stored
		// properties.
		String accessToken = activeBean.getToken();
		String mspId = activeBean.getMsspID();

		String encPin = "error";

		try {
			encPin = SymKeyUtil.encPin(pin);

		} catch (Exception e) {
			// 加密失败时保留 "error"
		}

		// 判断激活code以及短信码的合法性
		if (StringUtils.isEmpty(pin) || StringUtils.isEmpty(smsCode)) {
			// Only PIN and SMS code are required; an empty msspID is accepted and makes every key
			// id and property name below the bare prefix.
			result = new SignetResult(2003, ":激活用户信息参数错误");
			return result;
		}

		UserActiveRequest request = new UserActiveRequest();
		try {
			request.setAccessToken(accessToken);

			
			// Token and id are parked under TEMP_ names. userRequestCert reads the token from
			// here, and setUserCertProperty later copies both into their KEY_ names.
			isign.setProperty("TEMP_KEY_ACCESSTOKEN"+mspId, accessToken);
			isign.setProperty("TEMP_KEY_MSSPID"+mspId,mspId);

			
			// The sign key pairs are protected by the user PIN, and each generateClientKey result
			// is base64-decoded before it is set on the request.
			String signRsaPin = isign.generateClientKey("TEMP_KEY_SIGN_RSA"+mspId, smsCode, pin, "rsa");
			request.setEncPin(StringUtils.base64Decode(signRsaPin));

			String signSm2Pin = isign.generateClientKey("TEMP_KEY_SIGN_SM2"+mspId, smsCode, pin, "sm2");
			request.setSm2PubKey(StringUtils.base64Decode(signSm2Pin));

			String signSm2Parame = isign.generateRandom(32);
			request.setSm2Parame(isign.calculateG(signSm2Parame));

			
			// Overwritten on every activation, whereas genParamsWithPolicy reuses an existing
			// value. The login keys below and userRequestCert's login signatures must use this
			// same value.
			String loginRandom = generateRandom("16");//16字节的钥对保护口令,可以对 rsa 和 sm2 均使用
			
			isign.setProperty("TEMP_KEY_LOGIN_RANDOM"+mspId, loginRandom);
			
			String accountRsaPin = isign.generateClientKey("TEMP_KEY_LOGIN_RSA"+mspId, smsCode, loginRandom, "rsa");
			request.setEncPin_login(StringUtils.base64Decode(accountRsaPin));

			String accountSmPin = isign.generateClientKey("TEMP_KEY_LOGIN_SM2"+mspId, smsCode, loginRandom, "sm2");
			request.setSm2PubKey_login(StringUtils.base64Decode(accountSmPin));

			// A separate 32-length random for the login SM2 parameter, also not stored.
			String accountSm2Param = isign.generateRandom(32);
			
			request.setSm2Parame_login(isign.calculateG(accountSm2Param));

			request.setEncPin4Back(encPin);

		} catch (Exception e) {

			// Any exception from the delegate returns 2007. Properties and keys written before the
			// failure are not rolled back.
			result = new SignetResult(2007, ":" + e.getMessage());
			return result;
		}

		result = new SignetResult(JSONUtils.Object2JSON2(request));

		return result;

	}

	
	/**
	 * 用户重新激活api实现,暂定用户
	 * 
	 * @param var
	 *            未使用
	 */
	public SignetResult userReActive(String var) {

		SignetResult result = null;

		// KEY_MSSP_ID is read first and appended to KEY_USER_MOBILE, so the mobile returned is the
		// current user's.
		String mobile = isign.getProperty("KEY_USER_MOBILE" + isign.getProperty("KEY_MSSP_ID"));
		DeviceInfo deviceInfo = isign.getDeviceInfo();

		ReActiveRequest reActiveRequest = new ReActiveRequest();
		reActiveRequest.setMobile(mobile);
		reActiveRequest.setDeviceInfo(deviceInfo);
        reActiveRequest.setAppId(isign.getProperty("KEY_APP_ID"));
        result = new SignetResult(JSONUtils.Object2JSON2(reActiveRequest));
		return result;

	}

	
	/**
	 * 用户证书申请api实现
	 * 
	 * @param var
	 *            (PIN码*证书参数的json)
	 */
	public SignetResult userRequestCert2 (String var) {
		
		String mspId = isign.getProperty("KEY_MSSP_ID");
		
		// The input is the PIN, a literal '*', then a JSON object, e.g. 1234*{"1":"..."}; split
		// takes a regex, hence the escaped asterisk. Without a '*', parts[1] throws
		// ArrayIndexOutOfBoundsException, and a PIN containing '*' splits at the wrong place.
		String parts[] = var.split("\\*");
		
		String pin = parts[0];
		
		String p10Params = parts[1];
		
		// The login random left by activation signs NO_PIN policies, so userActive2 must have run
		// for this user first.
		String account_random = isign.getProperty("TEMP_KEY_LOGIN_RANDOM" + mspId);
		
		// The JSON maps policy ids as strings ("1", "2", ...) to strings that each hold another
		// JSON object with that policy's P10 inputs; the raw Map is why the values are cast below.
		Map paramMap = JSONUtils.JSON2Object(p10Params, Map.class);
		
		
		Map<String,String> resultMap = new HashMap<String,String>();
		
		//根据保存的证书策略，生成各证书的P10
		int certCount = Integer.parseInt(isign.getProperty("CERT_POLICY_COUNT"+mspId));
		
		for (int i = 0; i < certCount; i++) {
			// Reset on each pass. A policy whose PIN rule is neither USE_PIN nor NO_PIN signs with
			// an empty string, which matches what genParamsWithPolicy used when it made that key.
			String signpin = "";
			
			CertPolicy certPolicy = JSONUtils.JSON2Object(isign.getProperty("CERT_POLICY"+mspId+String.valueOf(i+1)), CertPolicy.class);
		
			if(certPolicy.getAlgoPolicy().equalsIgnoreCase("RSA")){
				if(certPolicy.getSignType().equalsIgnoreCase("SIGN")){
					if(certPolicy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")){
						signpin = pin;
					}else if(certPolicy.getUsePINPolicy().equalsIgnoreCase("NO_PIN")){
						signpin = account_random;
					}
					RSAP10ParamBean bean = JSONUtils.JSON2Object((String)paramMap.get(String.valueOf(i+1)), RSAP10ParamBean.class);
					// Signs the TBS request with the key made for this policy, then wraps the TBS
					// request and the signature into a P10, stored under the same index string
					// used to look up its inputs.
					String signData = isign.clientSign("TEMP_KEY_SIGN_RSA"+mspId, signpin, bean.getRsaSignAlg(), "TEXT", bean.getRsaTBSCertReq(), bean.getRsaServerSign(), bean.getRsaPubKey());
					String p10 = isign.GenerateP10(bean.getRsaSignAlg(), bean.getRsaTBSCertReq(), signData);
					resultMap.put(String.valueOf(i+1), p10);
				}else if(certPolicy.getSignType().equalsIgnoreCase("AUTH")){
					if(certPolicy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")){
						signpin = pin;
					}else if(certPolicy.getUsePINPolicy().equalsIgnoreCase("NO_PIN")){
						signpin = account_random;
					}
					RSAP10ParamBean bean = JSONUtils.JSON2Object((String)paramMap.get(String.valueOf(i+1)), RSAP10ParamBean.class);
					String signData = isign.clientSign("TEMP_KEY_LOGIN_RSA"+mspId, signpin, bean.getRsaSignAlg(), "TEXT", bean.getRsaTBSCertReq(), bean.getRsaServerSign(), bean.getRsaPubKey());
					String p10 = isign.GenerateP10(bean.getRsaSignAlg(), bean.getRsaTBSCertReq(), signData);
					resultMap.put(String.valueOf(i+1), p10);
				}
			}else if(certPolicy.getAlgoPolicy().equalsIgnoreCase("SM2")){
				if(certPolicy.getSignType().equalsIgnoreCase("SIGN")){
					if(certPolicy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")){
						signpin = pin;
					}else if(certPolicy.getUsePINPolicy().equalsIgnoreCase("NO_PIN")){
						signpin = account_random;
					}
					
					SM2P10ParamBean bean = JSONUtils.JSON2Object((String)paramMap.get(String.valueOf(i+1)), SM2P10ParamBean.class);
					// The SM2 branches fix the algorithm to sm2 instead of reading it from the
					// bean.
					String signData = isign.clientSign("TEMP_KEY_SIGN_SM2"+mspId, signpin, "sm2", "TEXT", bean.getSm2TBSCertReq(), bean.getSm2ServerSign(), bean.getSm2ServerPubKey());
					String p10 = isign.GenerateP10("sm2", bean.getSm2TBSCertReq(), signData);
					resultMap.put(String.valueOf(i+1), p10);
				}else if(certPolicy.getSignType().equalsIgnoreCase("AUTH")){
					if(certPolicy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")){
						signpin = pin;
					}else if(certPolicy.getUsePINPolicy().equalsIgnoreCase("NO_PIN")){
						signpin = account_random;
					}
					SM2P10ParamBean bean = JSONUtils.JSON2Object((String)paramMap.get(String.valueOf(i+1)), SM2P10ParamBean.class);
					String signData = isign.clientSign("TEMP_KEY_LOGIN_SM2"+mspId, signpin, "sm2", "TEXT", bean.getSm2TBSCertReq(), bean.getSm2ServerSign(), bean.getSm2ServerPubKey());
					String p10 = isign.GenerateP10("sm2", bean.getSm2TBSCertReq(), signData);
					resultMap.put(String.valueOf(i+1), p10);
				}
			}
		}
		// The request carries the P10s keyed by policy index plus the current user's stored token.
		// Policies with an unknown algorithm or sign type contribute no entry.
		UserReqCertRequest2 request = new UserReqCertRequest2();
		
		request.setVersion("2.0");
		request.setAccessToken(isign.getProperty("KEY_ACCESS_TOKEN"+mspId));
		request.setP10Map(resultMap);

		return new SignetResult(JSONUtils.Object2JSON2(request));
	}
	
	
	/**
	 * 用户证书申请api实现
	 * 
	 * @param var
	 *            (PIN码及证书申请参数的json)
	 */
	public SignetResult userRequestCert(String var) {

		// 1. parse the paremeter to java bean
		ParamUserReqCert cert = JSONUtils.JSON2Object(var, ParamUserReqCert.class);
		// This path always produces four P10s (RSA and SM2, each for sign and login) and does not
		// read the stored policies.
		String mspId = cert.getMsspID();
		
		String pin = cert.getPin();

		String rsaSignAlgoritm = cert.getRsaSignAlg();
		String rsaTbsCertReq = cert.getRsaTBSCertReq();
		String rsaServerSignData = cert.getRsaServerSign();
		String rsaPublickKey = cert.getRsaPubKey();
		String sm2tbsCertReq = cert.getSm2TBSCertReq();
		String sm2ServerSignData = cert.getSm2ServerSign();
		String sm2PubKey = cert.getSm2ServerPubKey();

		
		String rsaSignAlgoritm_login = cert.getRsaSignAlg_login();
		String rsaTbsCertReq_login = cert.getRsaTBSCertReq_login();
		String rsaServerSignData_login = cert.getRsaServerSign_login();
		String rsaPublickKey_login = cert.getRsaPubKey_login();
		String sm2tbsCertReq_login = cert.getSm2TBSCertReq_login();
		String sm2ServerSignData_login = cert.getSm2ServerSign_login();
		String sm2PubKey_login = cert.getSm2ServerPubKey_login();
		
		
		

		UserReqCertRequest request = new UserReqCertRequest();

		// KEY_MSSP_ID switches to the input's id before any signing and stays switched even if
		// signing then fails.
		isign.setProperty("KEY_MSSP_ID", mspId);
		
		try {
			// 1. 生成RSA私钥并签名生成RSA的P10
			String rsaSignData = isign.clientSign("TEMP_KEY_SIGN_RSA"+mspId, pin, rsaSignAlgoritm, "TEXT",
					rsaTbsCertReq, rsaServerSignData, rsaPublickKey);

			// The sign keys use the PIN from the input, which must match the PIN given to
			// userActive when the TEMP_KEY_SIGN_* keys were generated.
			String rsaP10 = isign.GenerateP10(rsaSignAlgoritm, rsaTbsCertReq, rsaSignData);

			// 2. 生成SM2私钥，并签名SM2的P10
			String sm2SignData = isign.clientSign("TEMP_KEY_SIGN_SM2"+mspId, pin, "sm2", "TEXT", sm2tbsCertReq, sm2ServerSignData,
					sm2PubKey);
			String sm2P10 = isign.GenerateP10("sm2", sm2tbsCertReq, sm2SignData);

			request.setAccessToken(isign.getProperty("TEMP_KEY_ACCESSTOKEN"+mspId));
			request.setRsaP10(rsaP10);
			request.setSm2P10(sm2P10);
			
			// The login keys were protected with this random in userActive, so it is read back
			// from the store rather than taken from the input.
			String account_random = isign.getProperty("TEMP_KEY_LOGIN_RANDOM" + mspId);
			
			String rsaLoginSignData = isign.clientSign("TEMP_KEY_LOGIN_RSA"+mspId,account_random ,
					rsaSignAlgoritm_login, "TEXT",
					rsaTbsCertReq_login, rsaServerSignData_login, rsaPublickKey_login);

			String rsaP10Login = isign.GenerateP10(rsaSignAlgoritm_login, rsaTbsCertReq_login, rsaLoginSignData);
			
			String smLoginSignData = isign.clientSign("TEMP_KEY_LOGIN_SM2"+mspId, account_random, "sm2", "TEXT", sm2tbsCertReq_login, sm2ServerSignData_login,
					sm2PubKey_login);
			
			String smP10Login = isign.GenerateP10("sm2", sm2tbsCertReq_login, smLoginSignData);
			
			
			request.setRsaP10Login(rsaP10Login);
			request.setSm2P10Login(smP10Login);


		} catch (Exception e) {
			// Any exception returns 2008 with the exception's string form (type and message),
			// whereas the 2007 paths use only the message.
			return new SignetResult(2008, ":" + e);
		}

		return new SignetResult(JSONUtils.Object2JSON2(request));

	}

	/**
	 * 密钥对管理者获取待签署文件列表
	 */
	public SignetResult userGetUnsignedDocuList(String var) {

		UserGetSignDocuListRequest request = new UserGetSignDocuListRequest();
		request.setAccessToken(isign.getProperty("KEY_ACCESS_TOKEN" + isign.getProperty("KEY_MSSP_ID")));
		// Always requests the first page: offset 0, page size 10 and an empty status string. The
		// argument is not read.
		request.setStart(0);
		request.setStep(10);
		request.setDocuStatus("");

		return new SignetResult(JSONUtils.Object2JSON2(request));

	}

	/**
	 * 获取设备列表
	 */
	public SignetResult loadDeviceList(String var) {

		GetDeviceRequest request = new GetDeviceRequest();
		// Only the current user's access token is sent.
		request.setAccessToken(isign.getProperty("KEY_ACCESS_TOKEN" + isign.getProperty("KEY_MSSP_ID")));

		return new SignetResult(JSONUtils.Object2JSON2(request));

	}

	
	/**
	 * 密钥对管理者首页待签署文件
	 */
	public SignetResult getDocumentNumber(String var) {

		WelcomeRequest request = new WelcomeRequest();
		request.setAccessToken(isign.getProperty("KEY_ACCESS_TOKEN" + isign.getProperty("KEY_MSSP_ID")));

		return new SignetResult(JSONUtils.Object2JSON2(request));

	}

	
	/**
	 * 密钥对管理者实体
	 */
	public SignetResult getUserBaseInfo(String var) {
		ParamUserBaseInfo baseInfo = new ParamUserBaseInfo();
		// Name, mobile and image are per-user values for the current msspID, while the
		// finger-check flag and the app id are global.
		String mspId = isign.getProperty("KEY_MSSP_ID");
		baseInfo.setUserMobile(isign.getProperty("KEY_USER_MOBILE" + mspId));
		baseInfo.setUserName(isign.getProperty("KEY_USER_NAME" + mspId));
		String signImage = isign.getProperty("KEY_SIGN_IMAGE" + mspId);
		// The finger-check flag is read twice, once for the debug log and once for the bean.
		Log.d("FingerFunc", "get checkfinger property is " + isign.getProperty("bcheck_finger"));
		baseInfo.setCheckFinger(isign.getProperty("bcheck_finger"));

        // A stored base64 PNG is returned as a data URI, so abc becomes data:image/png;base64,abc;
        // an empty value gives null instead of a bare prefix.
        if(!StringUtils.isEmpty(signImage)) {

            baseInfo.setUserSignImage("data:image/png;base64," + signImage);
        }else{
            baseInfo.setUserSignImage(null);
        }
		baseInfo.setMsspID(mspId);
        baseInfo.setAppId(isign.getProperty("KEY_APP_ID"));
		return new SignetResult(JSONUtils.Object2JSON2(baseInfo));
	}

	
	/**
	 * 获取设备信息
	 */
	public SignetResult getUserDeviceInfo(String var) {
		DeviceInfo deviceInfo = isign.getDeviceInfo();

		return new SignetResult(JSONUtils.Object2JSON2(deviceInfo));
	}

	/**
	 * 设置用户注册Property
	 * 
	 * @param var
	 *            (用户名，手机号，accessToken，msspID)
	 */
	public SignetResult setUserRegProperty(String var) {

		SignetResult result = null;
		// 解析json到bean
		ParamSetRegProperty setRegProperty = JSONUtils.JSON2Object(var, ParamSetRegProperty.class);
		String userName = setRegProperty.getName();
		String mobile = setRegProperty.getMobile();
		String accessToken = setRegProperty.getAccessToken();
		String msspID = setRegProperty.getMsspID();

		// Only mobile and token are checked. An empty msspID is accepted and becomes the current
		// user id, giving bare-prefix keys.
		if (StringUtils.isEmpty(mobile) || StringUtils.isEmpty(accessToken)) {
			result = new SignetResult(2003, ":设置用户注册属性参数错误");
			return result;
		}

		isign.setProperty("KEY_MSSP_ID", msspID);

		isign.setProperty("KEY_USER_NAME"+msspID, userName);
		isign.setProperty("KEY_USER_MOBILE"+msspID, mobile);
		isign.setProperty("KEY_ACCESS_TOKEN"+msspID, accessToken);

		// Success carries no data.
		result = new SignetResult(null);
		return result;

	}

	
	/**
	 * 设置Property
	 * 
	 * @param var
	 *            accesstoken
	 */
	public SignetResult setUserReActiveProperty(String var) {

		SignetResult result = null;

		String accessToken = var.toString();

		if (StringUtils.isEmpty(accessToken)) {
			result = new SignetResult(2003, "用户重激活参数错误");
			return result;
		}

		// Stores the token for whichever user is current; KEY_MSSP_ID itself is not changed.
		isign.setProperty("KEY_ACCESS_TOKEN" + isign.getProperty("KEY_MSSP_ID"), accessToken);

		result = new SignetResult(null);
		return result;

	}

	
	
	/**
	 * 设置版本策略中的证书信息（List）
	 * 
	 */
	public SignetResult setUserCertProperty2(String var) {
		UserReqCertResponse2 resp = JSONUtils.JSON2Object(var, UserReqCertResponse2.class);
		String mobile = resp.getMobile();

		// Certificates arrive as a map from policy index string to certificate string.
		Map cerMap = resp.getCerts();
		
		String mspId = isign.getProperty("KEY_MSSP_ID");
		// The loop bound is the number of returned certificates, not CERT_POLICY_COUNT; with 2
		// certificates, only policies 1 and 2 are consulted.
		int certCount = cerMap.size();
		
		
		for (int i = 0; i < certCount; i++) {
			
			// The policy decides which of the four certificate properties receives certificate
			// i+1. A later policy with the same algorithm and sign type overwrites the earlier
			// one's certificate.
			CertPolicy certPolicy = JSONUtils.JSON2Object(isign.getProperty("CERT_POLICY"+mspId+String.valueOf(i+1)), CertPolicy.class);
			
				if(certPolicy.getAlgoPolicy().equalsIgnoreCase("RSA")){
					if(certPolicy.getSignType().equalsIgnoreCase("SIGN")){
						isign.setProperty("RSA_SIGN_CERT"+mspId,(String)cerMap.get(String.valueOf(i+1)));
					}else if(certPolicy.getSignType().equalsIgnoreCase("AUTH")){
						isign.setProperty("RSA_LOGIN_CERT"+mspId,(String)cerMap.get(String.valueOf(i+1)));
					}
				}else if(certPolicy.getAlgoPolicy().equalsIgnoreCase("SM2")){
					if(certPolicy.getSignType().equalsIgnoreCase("SIGN")){
						isign.setProperty("SM2_SIGN_CERT"+mspId,(String)cerMap.get(String.valueOf(i+1)));
					}else if(certPolicy.getSignType().equalsIgnoreCase("AUTH")){
						isign.setProperty("SM2_LOGIN_CERT"+mspId,(String)cerMap.get(String.valueOf(i+1)));
					}
				}
		}
		
		
		
		// Copying must come before the clearing below, since each KEY_ value is taken from its
		// TEMP_ counterpart; reversing the order would store empty strings.
		isign.setProperty("KEY_LOGIN_RANDOM"+mspId, isign.getProperty("TEMP_KEY_LOGIN_RANDOM"+mspId));
		
		isign.setProperty("KEY_SIGN_RSA"+mspId, isign.getProperty("TEMP_KEY_SIGN_RSA"+mspId));
		isign.setProperty("KEY_SIGN_SM2"+mspId, isign.getProperty("TEMP_KEY_SIGN_SM2"+mspId));
		isign.setProperty("KEY_LOGIN_RSA"+mspId, isign.getProperty("TEMP_KEY_LOGIN_RSA"+mspId));
		isign.setProperty("KEY_LOGIN_SM2"+mspId, isign.getProperty("TEMP_KEY_LOGIN_SM2"+mspId));
		
		
		// Temporaries are cleared by writing empty strings. genParamsWithPolicy treats an empty
		// login random as missing and makes a new one on the next activation.
		isign.setProperty("TEMP_KEY_LOGIN_RANDOM"+mspId, "");
		isign.setProperty("TEMP_KEY_LOGIN_RSA"+mspId, "");
		isign.setProperty("TEMP_KEY_LOGIN_SM2"+mspId, "");
		isign.setProperty("TEMP_KEY_SIGN_RSA"+mspId, "");
		isign.setProperty("TEMP_KEY_SIGN_SM2"+mspId, "");
		
		
		return new SignetResult(null);

	}
		

	/**
	 * 设置Property
	 * 
	 * @param var
	 *            (证书信息)
	 */
	public SignetResult setUserCertProperty(String var) {

		SignetResult result = null;

		UserReqCertResponse resp = JSONUtils.JSON2Object(var, UserReqCertResponse.class);
		String rsaCert = resp.getRsaCert();
		String sm2Cert = resp.getSm2Cert();
		String pinCertRsa = resp.getRsaCertLogin();
		String pinCertSM = resp.getSm2CertLogin();
		String mobile = resp.getMobile();
		String msspID = resp.getMsspID();

		// All four certificates are required; mobile and msspID are not checked.
		if (StringUtils.isEmpty(rsaCert) || StringUtils.isEmpty(sm2Cert) || StringUtils.isEmpty(pinCertRsa)
				|| StringUtils.isEmpty(pinCertSM)) {
			result = new SignetResult(2003, ":设置用户证书属性参数错误");
			return result;
		}

		isign.setProperty("KEY_MSSP_ID", msspID);
		
		isign.setProperty("RSA_SIGN_CERT"+msspID, rsaCert);
		isign.setProperty("SM2_SIGN_CERT"+msspID, sm2Cert);
		isign.setProperty("RSA_LOGIN_CERT"+msspID, pinCertRsa);
		isign.setProperty("SM2_LOGIN_CERT"+msspID, pinCertSM);
		isign.setProperty("KEY_USER_MOBILE"+msspID, mobile);
		
		// Same copy-then-clear order as setUserCertProperty2, extended with the token and msspID
		// parked by userActive.
		isign.setProperty("KEY_LOGIN_RANDOM"+msspID, isign.getProperty("TEMP_KEY_LOGIN_RANDOM"+msspID));
		isign.setProperty("KEY_ACCESS_TOKEN"+msspID, isign.getProperty("TEMP_KEY_ACCESSTOKEN"+msspID));
		isign.setProperty("KEY_MSSP_ID"+msspID, isign.getProperty("TEMP_KEY_MSSPID"+msspID));
		isign.setProperty("KEY_SIGN_RSA"+msspID, isign.getProperty("TEMP_KEY_SIGN_RSA"+msspID));
		isign.setProperty("KEY_SIGN_SM2"+msspID, isign.getProperty("TEMP_KEY_SIGN_SM2"+msspID));
		isign.setProperty("KEY_LOGIN_RSA"+msspID, isign.getProperty("TEMP_KEY_LOGIN_RSA"+msspID));
		isign.setProperty("KEY_LOGIN_SM2"+msspID, isign.getProperty("TEMP_KEY_LOGIN_SM2"+msspID));

		isign.setProperty("TEMP_KEY_ACCESSTOKEN"+msspID, "");
		isign.setProperty("TEMP_KEY_LOGIN_RANDOM"+msspID, "");
		isign.setProperty("TEMP_KEY_MSSPID"+msspID,"");
		isign.setProperty("TEMP_KEY_LOGIN_RSA"+msspID, "");
		isign.setProperty("TEMP_KEY_LOGIN_SM2"+msspID, "");
		isign.setProperty("TEMP_KEY_SIGN_RSA"+msspID, "");
		isign.setProperty("TEMP_KEY_SIGN_SM2"+msspID, "");

		// KEY_USER_ID always receives the literal user001, whatever the msspID.
		isign.setProperty("KEY_USER_ID", "user001");


		String userName = isign.getProperty("KEY_USER_NAME"+msspID);

		ParamUserRef usr = new ParamUserRef();
		usr.setMsspID(msspID);
		usr.setName(userName);
		String userList = isign.getProperty("KEY_USER_LIST");
		//保存所有人列表信息
		String userInfo = JSONUtils.Object2JSON2(usr);
		// Appends to the user list the same way the registration-response methods do, also without
		// a duplicate check.
		String newUserList = userList + "&&" + userInfo;
		isign.setProperty("KEY_USER_LIST", newUserList);

		result = new SignetResult(null);
		return result;

	}

	/**
	 * 设置PROPERTY
	 * 
	 * @param var 登录响应的json，取出accessToken、用户名、签名图片及msspID分别保存
	 */
	public SignetResult setUserAutoLoginResponse(String var) {

		LoginRegistResponse loginResponse = JSONUtils.JSON2Object(var, LoginRegistResponse.class);

		String accessToken = loginResponse.getAccessToken();
		String userName = loginResponse.getUserName();
		String img = loginResponse.getSignImage();
		String mspId = loginResponse.getMsspID();

		// No field is validated; whatever the response holds, empty values included, replaces the
		// current user and that user's token, name and signature image.
		isign.setProperty("KEY_MSSP_ID", mspId);
		isign.setProperty("KEY_ACCESS_TOKEN"+mspId, accessToken);
		isign.setProperty("KEY_USER_NAME"+mspId, userName);
		isign.setProperty("KEY_SIGN_IMAGE"+mspId, img);

		return new SignetResult(null);

	}

	
	
	
	/**
	 * 删除设备接口
	 * 
	 * @param var
	 *            原样返回
	 */
	public SignetResult userDelDevice(String var) {
		// Echoes the input back as success data; nothing is stored or removed.
		return new SignetResult(var);
	}

	/**
	 * 获取设备信息
	 */
	public String getDeviceInfo(String var) {
		// Returns the raw JSON string instead of a SignetResult, unlike getUserDeviceInfo.
		DeviceInfo deviceInfo = isign.getDeviceInfo();

		return JSONUtils.Object2JSON2(deviceInfo);
	}

	/**
	 * 移除设置属性
	 */
	public SignetResult removeInfo(String var) {
		// Clears the current user's keys, certificates, token, image and login random by writing
		// empty strings. KEY_MSSP_ID, the user list, name, mobile and cert policies are left as
		// they are.
		String mspId = isign.getProperty("KEY_MSSP_ID");
		isign.setProperty("KEY_ACCESS_TOKEN" + mspId, "");
		isign.setProperty("KEY_CLIENT_RSA_RANDOM" + mspId, "");
		isign.setProperty("KEY_CLIENT_SM2_RANDOM" + mspId, "");
		isign.setProperty("KEY_LOGIN_RSA" + mspId, "");
		isign.setProperty("KEY_LOGIN_SM2" + mspId, "");

		isign.setProperty("KEY_SIGN_IMAGE" + mspId, "");
		isign.setProperty("KEY_SIGN_RSA" + mspId, "");
		isign.setProperty("KEY_SIGN_SM2" + mspId, "");
		isign.setProperty("RSA_LOGIN_CERT" + mspId, "");
		isign.setProperty("RSA_SIGN_CERT" + mspId, "");
		isign.setProperty("SM2_LOGIN_CERT" + mspId, "");
		isign.setProperty("SM2_SIGN_CERT" + mspId, "");
		isign.setProperty("KEY_LOGIN_RANDOM" + mspId, "");
		// Echoes the argument back as success data.
		return new SignetResult(var);
	}

	/**
	 * 设置Property
	 * 
	 * @param var
	 *            (key值和value值)
	 */
	public void setProperty(String var) {
		// 解析json到bean
		ParamSetProperty setProperty = JSONUtils.JSON2Object(var, ParamSetProperty.class);
		String key = setProperty.getKey();
		String value = setProperty.getValue();

		// Writes whatever key the JSON names, including names this class manages, such as
		// KEY_MSSP_ID.
		isign.setProperty(key, value);
	}

	/**
	 * 获取Property
	 * 
	 * @param var
	 *            需要获取的Property的key
	 */
	public String getProperty(String var) {
		String key = var.toString();
		// Reads the key exactly as given, with no msspID suffix added.
		return isign.getProperty(key);
	}

	/**
	 * 生成保存密钥
	 * 
	 * @param var
	 *            参数的json
	 */
	public String generateClientKey(String var) {
		// 参数解析及初始化
		ParamGenClientKey param = JSONUtils.JSON2Object(var, ParamGenClientKey.class);
		String generate_keyid = param.getKeyid();
		String generate_otp = param.getOtp();
		String generate_pin = param.getPin();
		String key_type = param.getKeyType();

		// Forwards the parsed fields unchanged; key id naming, such as the TEMP_KEY_ prefixes used
		// above, is up to the caller.
		return isign.generateClientKey(generate_keyid, generate_otp, generate_pin, key_type);
	}

	/**
	 * 枚举出设备上的所有密钥Id（未实现，返回null）
	 * 
	 * @param var
	 *            参数的json
	 */
	public String enumerationKeyId(String var) {
		return null;
	}

	/**
	 * 移除密钥Id
	 * 
	 * @param var
	 *            密钥Id
	 */
	public void removeKey(String var) {
		String keyId = var.toString();
		// Removal stores an empty string under the key id; no entry is deleted.
		isign.setProperty(keyId, "");
		return;
	}

	/**
	 * 生成随机数
	 * 
	 * @param var
	 *            随机数长度
	 */
	public String generateRandom(String var) {
		// The length arrives as decimal text, so "16" gives 16, and non-numeric text throws
		// NumberFormatException.
		int length = Integer.parseInt(var);
		return isign.generateRandom(length);
	}

	/**
	 * sm2 obtain public key
	 * 
	 * @param var
	 *            随机数
	 */
	public String calculateG(String var) {
		String sign_sm2_random = var.toString();
		return isign.calculateG(sign_sm2_random);
	}

	/**
	 * 生成签名
	 * 
	 * @param var
	 *            参数的json
	 */
	public String clientSign(String var) {
		// 2.参数解析及初始化
		ParamClientSign param = JSONUtils.JSON2Object(var, ParamClientSign.class);
		String keyid = param.getKeyid();
		String pin = param.getPin();
		String algo = param.getAlgo();
		String datatype = param.getDataType();
		String data = param.getData();
		String server_sign_data = param.getServerSignData();
		String param_public = param.getParam();

		// Arguments are passed in the order the enrollment methods use: key id, PIN, algorithm,
		// data type, data, server signature, public parameter.
		return isign.clientSign(keyid, pin, algo, datatype, data, server_sign_data, param_public);

	}

	/**
	 * 生成P10
	 * 
	 * @param var
	 *            签名算法，P10中TBSCertReq的值，签名值
	 */
	public String GenerateP10(String var) {
		// 参数解析及初始化
		ParamGenP10 param = JSONUtils.JSON2Object(var, ParamGenP10.class);
		String algo = param.getAlgo();
		String tbs = param.getTbs();
		String signature = param.getSignature();
		// Takes the same three inputs the enrollment methods pass after clientSign: algorithm, TBS
		// request and signature.
		return isign.GenerateP10(algo,tbs,signature);
	}

	/**
	 * 签署文档接口
	 * 
	 * @param var
	 *            参数的json
	 */
	public String SignDocu(String var) {
		String sign_info = var.toString();

		// Returns null for any input.
		return null;
	}

	/**
	 * 扫描二维码接口
	 * 
	 * @param var
	 *            参数的json
	 */
	public String scanQRCode(String var) {
		String sign_info = var.toString();

		// Also returns null for any input.
		return null;
	}

	/**
	 * 更新用户头像接口
	 * 
	 * @param var
	 *            参数的json
	 */
	public String updataIcon(String var) {
		String sign_info = var.toString();

		// Returns null; the argument is only converted to a string.
		return null;
	}

	/**
	 * 回调服务器数据和通知消息接口（push的消息）
	 * 
	 * @param var
	 *            参数的json
	 */
	public String setOnServerPush(String var) {
		String sign_info = var.toString();
		// Returns null; nothing is registered.
		return null;
	}

	/**
	 * 设置接受用户的消息通知方法集合
	 * 
	 * @param var
	 *            参数的json
	 */
	public String setOnSMSMsg(String var) {
		String sign_info = var.toString();
		// Returns null; nothing is registered.
		return null;
	}

	/**
	 * 设置点击暂停的回调方法
	 * 
	 * @param var
	 *            参数的json
	 */
	public String setOnPause(String var) {
		String sign_info = var.toString();
		// Returns null; nothing is registered.
		return null;
	}

	/**
	 * 设置点击继续的回调方法
	 * 
	 * @param var
	 *            参数的json
	 */
	public String setOnResume(String var) {
		String sign_info = var.toString();
		// Returns null; nothing is registered.
		return null;
	}

	/**
	 * 设置完成job的回调方法
	 * 
	 * @param var
	 *            参数的json
	 */
	public String jobFinish(String var) {

		ParamJobFinish parambean = JSONUtils.JSON2Object(var, ParamJobFinish.class);
		String jobId = parambean.getJobId();
		String result = parambean.getResult();

		// Job id and result are parsed but not used, and the method returns null.
		return null;
	}

}
