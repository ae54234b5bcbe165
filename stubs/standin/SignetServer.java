package standin;

import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in server ({@link StandInServer}): the signing client's server (SignetConfig SERVICE_URL,
 * host signet.example, base /MSSPServer/), and the remote host 203.0.113.10 that the client probes and whose
 * pages MSSPConst names. State in memory: activation codes, accounts with their PIN (sent encrypted with
 * SymKeyUtil's shared key), certificate policies, the public keys the client made and the certificates the CA
 * issued from its PKCS#10 requests, sign jobs and groups, crash reports. Every signature a client hands in is
 * verified against the account's certificate; five wrong PINs lock the account's keys for 30 minutes.
 */
public class SignetServer implements StandInServer.Part {

    public static final String HOST = "signet.example";
    public static final String REMOTE_HOST = "203.0.113.10";
    private static final String BASE = "/MSSPServer/";
    private static final int MAX_PIN_TRIES = 5;
    private static final long LOCK_MILLIS = 30L * 60 * 1000;
    private static final String[][] POLICIES = {
            {"1", "RSA", "AUTH", "NO_PIN"}, {"2", "RSA", "SIGN", "USE_PIN"},
            {"3", "SM2", "AUTH", "NO_PIN"}, {"4", "SM2", "SIGN", "USE_PIN"}};

    private final StandInServer server;
    private final AtomicLong ids = new AtomicLong(10000000);
    private final KeyPair serverRsa;
    private final KeyPair serverSm2;
    /** Activation codes (their data) -> the person they enrol; "" name for an anonymous code. */
    private final Map<String, Account> codes = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> byToken = new ConcurrentHashMap<>();
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();
    private final Map<String, List<Job>> groups = new ConcurrentHashMap<>();
    private final List<String> reports = new ArrayList<>();

    static final class Account {
        String msspID;
        String name;
        String mobile;
        String idCard;
        String pin;
        String signImage = "";
        int pinFailures;
        long lockedUntil;
        final Map<String, SubjectPublicKeyInfo> keys = new ConcurrentHashMap<>();
        final Map<String, X509Certificate> certs = new ConcurrentHashMap<>();
    }

    static final class Job {
        String id;
        String businessId;
        String msspID;
        String signType;
        String algoPolicy;
        String dataType;
        String data;
        String memo;
        String signature;
    }

    public SignetServer(StandInServer server) {
        this.server = server;
        try {
            KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
            rsa.initialize(2048);
            serverRsa = rsa.generateKeyPair();
            KeyPairGenerator ec = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
            ec.initialize(new ECGenParameterSpec("sm2p256v1"));
            serverSm2 = ec.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String[] hosts() {
        return new String[]{HOST, REMOTE_HOST};
    }

    // ---- what tests and the other parts set up and read ----

    /** A new activation code (the QR text, operType ActiveUser) that enrols this person. */
    public String newActiveCode(String name, String mobile, String idCard) {
        return code("ActiveUser", name, mobile, idCard);
    }

    /** A new anonymous activation code (operType ActiveAnonyUser). */
    public String newAnonymousCode() {
        return code("ActiveAnonyUser", "", "", "");
    }

    /** Adds a sign job (or document) for account msspID; its id. dataType "TEXT" or "BASE64". */
    public String addSignJob(String msspID, String signType, String algoPolicy, String dataType, String data) {
        Job job = job(msspID, "", signType, algoPolicy, dataType, data, "签署任务");
        return job.id;
    }

    /** Adds a sign group for account msspID (SIGN, RSA, TEXT): business id -> data to sign; the group id. */
    public String addSignGroup(String msspID, Map<String, String> dataByBusinessId) {
        List<Job> group = new ArrayList<>();
        for (Map.Entry<String, String> entry : dataByBusinessId.entrySet()) {
            group.add(job(msspID, entry.getKey(), "SIGN", "RSA", "TEXT", entry.getValue(), "批量签署"));
        }
        String groupId = "G" + ids.incrementAndGet();
        groups.put(groupId, group);
        return groupId;
    }

    /** The signature handed in for a job once it verified, else null. */
    public String verifiedSignature(String jobId) {
        Job job = jobs.get(jobId);
        return job == null ? null : job.signature;
    }

    /** The crash reports received (m/reportbug). */
    public synchronized List<String> bugReports() {
        return new ArrayList<>(reports);
    }

    // ---- requests ----

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (!"POST".equalsIgnoreCase(exchange.getRequestMethod()) || host == null || host.startsWith(REMOTE_HOST)
                || !path.startsWith(BASE)) {
            StandInServer.reply(exchange, 200, "text/html",
                    "<html><body>stand-in page " + path + " (the client's pages are played by the tests)</body></html>");
            return;
        }
        String body = new String(StandInServer.bodyBytes(exchange), StandardCharsets.UTF_8);
        String request = path.substring(BASE.length());
        JsonObject reply;
        if (request.equals("m/reportbug")) {
            synchronized (this) {
                reports.add(body);
            }
            reply = ok();
        } else {
            JsonObject in;
            try {
                in = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                StandInServer.reply(exchange, 400, "text/plain", "bad JSON");
                return;
            }
            reply = answer(request, in);
            if (reply == null) {
                StandInServer.reply(exchange, 404, "text/plain", "no such request " + request);
                return;
            }
        }
        StandInServer.reply(exchange, 200, "application/json", reply.toString());
    }

    private JsonObject answer(String request, JsonObject in) {
        switch (request) {
            case "m/userlogin":
                return login(in);
            case "m2/regwithuseraccount":
                return register(codes.get(text(in, "authCode")), true);
            case "m2/regwithauthcode":
                return registerWithCode(in);
            case "m2/finduser":
                return findUser(in);
            case "m2/useractive":
                return activate(in);
            case "m2/userreqcert":
                return requestCerts(in);
            case "m2/modifyinfo":
                return modifyInfo(in);
            case "m2/getkeystate":
                return keyState(in);
            case "m2/getsigndata":
                return signData(in);
            case "m2/signdata":
                return signDone(in);
            case "m2/signinit":
                return signInit(in);
            case "m2/addsignjob":
                return addJob(in);
            case "m2/signgroupfinish":
                return groupDone(in);
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject in) {
        Account account = accounts.get(text(in, "msspID"));
        if (account == null || account.certs.isEmpty()) {
            return error("1001", "用户不存在或未激活");
        }
        JsonObject reply = ok();
        reply.addProperty("accessToken", token(account));
        reply.addProperty("userName", account.name);
        reply.addProperty("signImage", account.signImage);
        return reply;
    }

    private JsonObject registerWithCode(JsonObject in) {
        JsonObject qrCode = in.has("qrCode") ? in.getAsJsonObject("qrCode") : new JsonObject();
        try {
            String code = new String(Base64.getDecoder().decode(text(qrCode, "autCode")), StandardCharsets.UTF_8);
            return register(codes.get(text(JsonParser.parseString(code).getAsJsonObject(), "data")), false);
        } catch (RuntimeException e) {
            return error("2001", "激活码不正确");
        }
    }

    /** Enrols the person of an unused activation code: a new account and its certificate policies. */
    private JsonObject register(Account pending, boolean anonymous) {
        if (pending == null || pending.msspID != null) {
            return error("2001", "激活码无效或已使用");
        }
        synchronized (pending) {
            pending.msspID = (anonymous ? "AU" : "MS") + ids.incrementAndGet();
            if (anonymous) {
                pending.name = "匿名用户" + pending.msspID.substring(pending.msspID.length() - 4);
            }
        }
        accounts.put(pending.msspID, pending);
        return enrolment(pending, anonymous ? "userId" : "msspID");
    }

    private JsonObject findUser(JsonObject in) {
        for (Account account : accounts.values()) {
            if (account.name.equals(text(in, "name")) && account.idCard.equalsIgnoreCase(text(in, "idCard"))) {
                account.keys.clear();
                account.certs.clear();
                return enrolment(account, "msspID");
            }
        }
        return error("2002", "未找到该用户");
    }

    private JsonObject enrolment(Account account, String idName) {
        JsonObject reply = ok();
        reply.addProperty("accessToken", token(account));
        reply.addProperty("name", account.name);
        reply.addProperty("mobile", account.mobile);
        reply.addProperty(idName, account.msspID);
        JsonObject appPolicy = new JsonObject();
        appPolicy.addProperty("maxDeviceCount", 1);
        JsonArray policies = new JsonArray();
        for (String[] p : POLICIES) {
            JsonObject policy = new JsonObject();
            policy.addProperty("id", p[0]);
            policy.addProperty("algoPolicy", p[1]);
            policy.addProperty("certGenType", "COORDINATION");
            policy.addProperty("keyLength", p[1].equals("RSA") ? 2048 : 256);
            policy.addProperty("signType", p[2]);
            policy.addProperty("usePINPolicy", p[3]);
            policies.add(policy);
        }
        appPolicy.add("certPolicys", policies);
        reply.addProperty("appPolicy", appPolicy.toString());
        return reply;
    }

    /** Keeps the PIN and each policy's client public key; answers the CertificationRequestInfo to sign. */
    private JsonObject activate(JsonObject in) {
        Account account = byToken.get(text(in, "accessToken"));
        if (account == null) {
            return error("3001", "登录已失效");
        }
        try {
            account.pin = SymKeyUtil.decPin(text(in, "encPin4Back"));
            JsonObject params = in.getAsJsonObject("certParams");
            JsonObject p10Params = new JsonObject();
            for (String[] policy : POLICIES) {
                JsonObject param = JsonParser.parseString(new String(Base64.getDecoder().decode(text(params, policy[0])),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                boolean sm2 = policy[1].equals("SM2");
                SubjectPublicKeyInfo key = SubjectPublicKeyInfo.getInstance(
                        Base64.getDecoder().decode(text(param, sm2 ? "sm2PubKey" : "encPin")));
                account.keys.put(policy[0], key);
                X500Name subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, account.name).build();
                byte[] tbs = new CertificationRequestInfo(subject, key, new DERSet()).getEncoded("DER");
                JsonObject p10 = new JsonObject();
                String prefix = sm2 ? "sm2" : "rsa";
                if (!sm2) {
                    p10.addProperty("rsaSignAlg", "SHA256withRSA");
                }
                p10.addProperty(prefix + "TBSCertReq", Base64.getEncoder().encodeToString(tbs));
                p10.addProperty(prefix + "ServerSign", sign(sm2, tbs));
                p10.addProperty(sm2 ? "sm2ServerPubKey" : "rsaPubKey", Base64.getEncoder().encodeToString(
                        (sm2 ? serverSm2 : serverRsa).getPublic().getEncoded()));
                p10Params.addProperty(policy[0], p10.toString());
            }
            JsonObject reply = ok();
            reply.add("p10Params", p10Params);
            return reply;
        } catch (Exception e) {
            return error("3002", "激活参数错误: " + e.getMessage());
        }
    }

    /** Issues a certificate from each policy's PKCS#10, if it is for the key the client gave on activation. */
    private JsonObject requestCerts(JsonObject in) {
        Account account = byToken.get(text(in, "accessToken"));
        if (account == null) {
            return error("3001", "登录已失效");
        }
        JsonObject p10Map = in.getAsJsonObject("p10Map");
        JsonObject certs = new JsonObject();
        Map<String, X509Certificate> issued = new LinkedHashMap<>();
        for (String[] policy : POLICIES) {
            try {
                byte[] p10 = Base64.getDecoder().decode(text(p10Map, policy[0]));
                if (!new PKCS10CertificationRequest(p10).getSubjectPublicKeyInfo().equals(account.keys.get(policy[0]))) {
                    return error("3003", "证书请求与激活密钥不符");
                }
                X509Certificate cert = server.ca().issue(p10, account.name, account.msspID);
                issued.put(policy[0], cert);
                certs.addProperty(policy[0], CertAuthority.base64(cert));
            } catch (IllegalArgumentException | IOException e) {
                return error("3004", "证书请求无效: " + e.getMessage());
            }
        }
        account.certs.putAll(issued);
        JsonObject reply = ok();
        reply.addProperty("mobile", account.mobile);
        reply.add("certs", certs);
        return reply;
    }

    /** Changes the account's mobile number after checking the old PIN (ParamBeanEncPin; ticket = access token). */
    private JsonObject modifyInfo(JsonObject in) {
        Account account = byToken.get(text(in, "ticket"));
        if (account == null) {
            return error("3001", "登录已失效");
        }
        JsonObject pinError = checkPin(account, text(in, "oldPin"));
        if (pinError != null) {
            return pinError;
        }
        account.mobile = text(in, "newMobile");
        return ok();
    }

    private JsonObject keyState(JsonObject in) {
        Account account = byToken.get(text(in, "accessToken"));
        if (account == null) {
            return error("3001", "登录已失效");
        }
        long left = account.lockedUntil - System.currentTimeMillis();
        JsonObject reply = ok();
        reply.addProperty("state", left > 0 ? "PIN_LOCKED" : "NORMAL");
        reply.addProperty("lockTime", Math.max(0, left / 1000));
        return reply;
    }

    private JsonObject signData(JsonObject in) {
        Account account = byToken.get(text(in, "accessToken"));
        Job job = jobs.get(text(in, "signDataJobID"));
        if (account == null || job == null || !job.msspID.equals(account.msspID)) {
            return error("4001", "签署任务不存在");
        }
        JsonObject reply = ok();
        reply.addProperty("signType", job.signType);
        reply.addProperty("algoPolicy", job.algoPolicy);
        reply.addProperty("signDataJobID", job.id);
        reply.addProperty("data", job.data);
        reply.addProperty("dataType", job.dataType);
        reply.addProperty("clientName", "Stand-in");
        reply.addProperty("memo", job.memo);
        return reply;
    }

    private JsonObject signDone(JsonObject in) {
        Account account = byToken.get(text(in, "accessToken"));
        Job job = jobs.get(text(in, "signDataJobID"));
        if (account == null || job == null || !job.msspID.equals(account.msspID)) {
            return error("4001", "签署任务不存在");
        }
        JsonObject pinError = checkSigning(account, job.signType, in);
        if (pinError != null) {
            return pinError;
        }
        if (!verify(account, job, text(in, "signature"))) {
            return error("4002", "签名验证失败");
        }
        job.signature = text(in, "signature");
        JsonObject reply = ok();
        reply.addProperty("signature", job.signature);
        return reply;
    }

    private JsonObject signInit(JsonObject in) {
        Account account = byToken.get(text(in, "accessToken"));
        List<Job> group = groups.get(text(in, "signDataGroupId"));
        if (account == null || group == null || group.isEmpty() || !group.get(0).msspID.equals(account.msspID)) {
            return error("4003", "签署任务组不存在");
        }
        return groupReply(text(in, "signDataGroupId"), group, false);
    }

    private JsonObject addJob(JsonObject in) {
        Account account = byToken.get(text(in, "accessToken"));
        if (account == null) {
            return error("3001", "登录已失效");
        }
        JsonArray infos = in.has("signDataInfos") && in.get("signDataInfos").isJsonArray() ? in.getAsJsonArray("signDataInfos") : new JsonArray();
        if (infos.size() == 0 || text(in, "algoPolicy").isEmpty() || text(in, "signType").isEmpty()) {
            return error("4004", "签署任务参数为空");
        }
        List<Job> group = new ArrayList<>();
        for (JsonElement info : infos) {
            JsonObject entry = info.getAsJsonObject();
            group.add(job(account.msspID, text(entry, "businessId"), text(in, "signType"), text(in, "algoPolicy"),
                    text(in, "dataType").isEmpty() ? "TEXT" : text(in, "dataType"), text(entry, "data"), text(in, "memo")));
        }
        String groupId = "G" + ids.incrementAndGet();
        groups.put(groupId, group);
        return groupReply(groupId, group, false);
    }

    private JsonObject groupDone(JsonObject in) {
        Account account = byToken.get(text(in, "accessToken"));
        List<Job> group = groups.get(text(in, "signDataGroupId"));
        if (account == null || group == null || group.isEmpty() || !group.get(0).msspID.equals(account.msspID)) {
            return error("4003", "签署任务组不存在");
        }
        JsonObject pinError = checkSigning(account, group.get(0).signType, in);
        if (pinError != null) {
            return pinError;
        }
        Map<String, String> signatures = new LinkedHashMap<>();
        for (JsonElement info : in.getAsJsonArray("signDataInfos")) {
            signatures.put(text(info.getAsJsonObject(), "signDataJobID"), text(info.getAsJsonObject(), "signature"));
        }
        for (Job job : group) {
            if (!verify(account, job, signatures.get(job.id))) {
                return error("4002", "签名验证失败");
            }
        }
        for (Job job : group) {
            job.signature = signatures.get(job.id);
        }
        return groupReply(text(in, "signDataGroupId"), group, true);
    }

    // ---- rules ----

    private JsonObject checkSigning(Account account, String signType, JsonObject in) {
        if (account.lockedUntil > System.currentTimeMillis()) {
            return error("PIN_LOCKED", "密钥已冻结");
        }
        return "AUTH".equalsIgnoreCase(signType) ? null : checkPin(account, text(in, "encPin"));
    }

    /** Null when the encrypted PIN is the account's; else counts the failure, locking at the fifth. */
    private synchronized JsonObject checkPin(Account account, String encPin) {
        String pin;
        try {
            pin = SymKeyUtil.decPin(encPin);
        } catch (Exception e) {
            pin = null;
        }
        if (account.pin != null && account.pin.equals(pin)) {
            account.pinFailures = 0;
            return null;
        }
        account.pinFailures++;
        if (account.pinFailures >= MAX_PIN_TRIES) {
            account.pinFailures = 0;
            account.lockedUntil = System.currentTimeMillis() + LOCK_MILLIS;
            return error("PIN_LOCKED", "口令错误次数过多,密钥已冻结");
        }
        return error("PIN_ERROR", "口令错误,还可重试" + (MAX_PIN_TRIES - account.pinFailures) + "次");
    }

    /** Whether {@code signature} is the account's signature of the job's data, with the certificate its policy names. */
    private boolean verify(Account account, Job job, String signature) {
        if (signature == null || signature.isEmpty()) {
            return false;
        }
        boolean sm2 = !job.algoPolicy.toUpperCase(Locale.US).contains("RSA");
        String policy = (sm2 ? 2 : 0) + ("AUTH".equalsIgnoreCase(job.signType) ? 1 : 2) + "";
        X509Certificate cert = account.certs.get(policy);
        try {
            byte[] data = "BASE64".equalsIgnoreCase(job.dataType) ? Base64.getDecoder().decode(job.data)
                    : job.data.getBytes(StandardCharsets.UTF_8);
            Signature verifier = Signature.getInstance(sm2 ? "SM3withSM2" : "SHA256withRSA", new BouncyCastleProvider());
            verifier.initVerify(cert.getPublicKey());
            verifier.update(data);
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }

    // ---- helpers ----

    private String code(String operType, String name, String mobile, String idCard) {
        Account pending = new Account();
        pending.name = name;
        pending.mobile = mobile;
        pending.idCard = idCard;
        String data = UUID.randomUUID().toString().replace("-", "");
        codes.put(data, pending);
        JsonObject code = new JsonObject();
        code.addProperty("operType", operType);
        code.addProperty("version", "2.0");
        code.addProperty("data", data);
        return code.toString();
    }

    private Job job(String msspID, String businessId, String signType, String algoPolicy, String dataType, String data, String memo) {
        Job job = new Job();
        job.id = "J" + ids.incrementAndGet();
        job.businessId = businessId;
        job.msspID = msspID;
        job.signType = signType;
        job.algoPolicy = algoPolicy;
        job.dataType = dataType;
        job.data = data;
        job.memo = memo;
        jobs.put(job.id, job);
        return job;
    }

    private JsonObject groupReply(String groupId, List<Job> group, boolean withSignatures) {
        JsonObject reply = ok();
        Job first = group.get(0);
        reply.addProperty("signType", first.signType);
        reply.addProperty("algoPolicy", first.algoPolicy);
        reply.addProperty("dataType", first.dataType);
        reply.addProperty("memo", first.memo);
        reply.addProperty("signDataGroupId", groupId);
        JsonArray infos = new JsonArray();
        for (Job job : group) {
            JsonObject info = new JsonObject();
            info.addProperty("businessId", job.businessId);
            info.addProperty("signDataJobID", job.id);
            info.addProperty("data", job.data);
            if (withSignatures) {
                info.addProperty("signature", job.signature);
            }
            infos.add(info);
        }
        reply.add("signDataInfos", infos);
        return reply;
    }

    private String token(Account account) {
        String token = UUID.randomUUID().toString();
        byToken.put(token, account);
        return token;
    }

    private String sign(boolean sm2, byte[] data) throws Exception {
        Signature signer = Signature.getInstance(sm2 ? "SM3withSM2" : "SHA256withRSA", new BouncyCastleProvider());
        signer.initSign((sm2 ? serverSm2 : serverRsa).getPrivate());
        signer.update(data);
        return Base64.getEncoder().encodeToString(signer.sign());
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("errCode", "0");
        return reply;
    }

    private static JsonObject error(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errCode", code);
        reply.addProperty("errMsg", message);
        return reply;
    }
}
