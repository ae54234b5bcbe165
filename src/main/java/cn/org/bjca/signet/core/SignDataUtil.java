package cn.org.bjca.signet.core;

import android.content.Context;

import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import cn.org.bjca.signet.SignetException;
import cn.org.bjca.signet.helper.bean.AddSignDataJobResponse;
import cn.org.bjca.signet.helper.bean.GetKeyStateResponse;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.helper.bean.UserGetSignDataResponse;
import cn.org.bjca.signet.helper.bean.UserSignInitResponse;
import cn.org.bjca.signet.helper.utils.HTTPUtils;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.helper.utils.StringUtils;

/**
 * 签名服务调用: the sign-job requests to SERVICE_URL, and signing with the account's keys
 * (KEY_{LOGIN|SIGN}_{RSA|SM2} + msspID; AUTH uses the login key). A reply whose errCode is not "0" becomes a
 * SignetException with the server's errMsg.
 */
public class SignDataUtil {

	private static Signet signet;

	public static void initSignet(Context context) {
		signet = new Signet(context.getApplicationContext());
	}

	public static GetKeyStateResponse checkKeyState(String token) throws SignetException {
		JsonObject body = new JsonObject();
		body.addProperty("accessToken", token);
		return post("m2/getkeystate", body, GetKeyStateResponse.class);
	}

	public static UserSignInitResponse getSignInitData(String token, String signDataGroupId) throws SignetException {
		JsonObject body = new JsonObject();
		body.addProperty("accessToken", token);
		body.addProperty("signDataGroupId", signDataGroupId);
		return post("m2/signinit", body, UserSignInitResponse.class);
	}

	public static AddSignDataJobResponse getAddSignDataJob(String algoPolicy, String dataType, String signType, String memo,
			List<SignDataInfos> dataInfos, String token) throws SignetException {
		AddSignDataJobResponse body = new AddSignDataJobResponse();
		body.setAlgoPolicy(algoPolicy);
		body.setDataType(dataType);
		body.setSignType(signType);
		body.setMemo(memo);
		body.setSignDataInfos(dataInfos);
		JsonObject request = JSONUtils.JSON2Object(JSONUtils.Object2JSON2(body), JsonObject.class);
		request.addProperty("accessToken", token);
		return post("m2/addsignjob", request, AddSignDataJobResponse.class);
	}

	public static UserGetSignDataResponse getSignData(String token, String signJobId) throws SignetException {
		JsonObject body = new JsonObject();
		body.addProperty("accessToken", token);
		body.addProperty("signDataJobID", signJobId);
		return post("m2/getsigndata", body, UserGetSignDataResponse.class);
	}

	/** Signs one job's data and hands the signature to the server, which checks PIN and signature. */
	public static String signData(String msspID, String token, String algoPolicy, String signDataJobID, String data, String pin,
			String dataType, String signType) throws SignetException {
		JsonObject body = request(token, pin, signType);
		body.addProperty("signDataJobID", signDataJobID);
		body.addProperty("signature", sign(msspID, algoPolicy, signType, pin, data, dataType));
		return post("m2/signdata", body, JsonObject.class).get("signature").getAsString();
	}

	/** Signs every entry of a sign group and finishes the group on the server: the entries with their signatures. */
	public static List<SignDataInfos> signDataFinish(List<SignDataInfos> infos, String msspID, String dataType, String algoPolicy,
			String signType, String pin, String signDataGroupId, String token) throws SignetException {
		List<SignDataInfos> signed = new ArrayList<SignDataInfos>();
		for (SignDataInfos info : infos) {
			String signature = sign(msspID, algoPolicy, signType, pin, info.getData(), dataType);
			info.setSignature(signature);
			signed.add(info);
			if (StringUtils.isEmpty(signature)) {
				break;
			}
		}
		JsonObject body = request(token, pin, signType);
		body.addProperty("signDataGroupId", signDataGroupId);
		body.add("signDataInfos", JSONUtils.JSON2Object(JSONUtils.Object2JSON2(signed), com.google.gson.JsonArray.class));
		return new ArrayList<SignDataInfos>(post("m2/signgroupfinish", body, UserSignInitResponse.class).getSignDataInfos());
	}

	/** The request's token and, for PIN-protected (non-AUTH) keys, the PIN encrypted for the server. */
	private static JsonObject request(String token, String pin, String signType) throws SignetException {
		JsonObject body = new JsonObject();
		body.addProperty("accessToken", token);
		if (!"AUTH".equalsIgnoreCase(signType)) {
			try {
				body.addProperty("encPin", SymKeyUtil.encPin(pin));
			} catch (Exception e) {
				throw new SignetException("口令加密失败");
			}
		}
		return body;
	}

	/**
	 * The signature of {@code data} ("BASE64": Base64 bytes, else UTF-8 text) with the account's key; "" when the
	 * PIN does not unlock the key (the server then tells the PIN error and counts it).
	 */
	private static String sign(String msspID, String algoPolicy, String signType, String pin, String data, String dataType)
			throws SignetException {
		boolean sm2 = !algoPolicy.toUpperCase(Locale.US).contains("RSA") && algoPolicy.toUpperCase(Locale.US).contains("SM2");
		String keyId = "KEY_" + ("AUTH".equalsIgnoreCase(signType) ? "LOGIN" : "SIGN") + "_" + (sm2 ? "SM2" : "RSA") + msspID;
		byte[] bytes = "BASE64".equalsIgnoreCase(dataType) ? android.util.Base64.decode(data, android.util.Base64.DEFAULT)
				: data.getBytes(Charset.forName("UTF-8"));
		try {
			return signet.sign(keyId, pin, sm2 ? "sm2" : "SHA256withRSA", bytes);
		} catch (Signet.WrongPinException e) {
			return "";
		} catch (IllegalStateException e) {
			throw new SignetException(e.getMessage());
		}
	}

	private static <T> T post(String path, Object body, Class<T> type) throws SignetException {
		JsonObject reply = HTTPUtils.postRequest(path, body, JsonObject.class);
		if (!reply.has("errCode") || !"0".equals(reply.get("errCode").getAsString())) {
			throw new SignetException(reply.has("errMsg") ? reply.get("errMsg").getAsString() : "服务器返回错误");
		}
		return JSONUtils.JSON2Object(reply.toString(), type);
	}
}
