package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in server ({@link StandInServer}): the signing server that the SDK's DoctorUrl names
 * (host doctor.signing.example). Requests are posts with one form field, jsonMap; replies are
 * {"status":"0" on success,"message",...,"data"}. It keeps the sign jobs the hospital backend adds, hands out a
 * sign id per job (Base64 of the bytes to sign, "uniqueId|sha256(data)"; for a signing-client certificate the
 * id of a sign group it adds on the client's server over the same bytes), verifies PKCS#7 signatures against the
 * certificates its authority ({@link StandInServer#ca()}) issued, opens and verifies batches, gives OAuth tokens
 * for signed QR logins, and for the certificate pages issues a container's certificate from its public key and
 * a stamp. It also serves the certificate pages (under Robolectric, where a WebView runs no script, the run plays
 * their calls on the bridge).
 */
public class SigningServer implements StandInServer.Part {

    public static final String HOST = "doctor.signing.example";
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    /**
     * The certificate pages (the same page at each of the four addresses): a container certificate (key pair, the
     * certificate issued here, import, stamp), a signing-client certificate by activation code or by finding the
     * user back, the saved-PIN mode; each step through window.android, each result back in callback(json).
     */
    private static final String PAGE = "<html><head><meta charset=\"utf-8\"><title>证书管理</title></head><body>"
            + "<p>姓名 <input id=\"name\"> 口令 <input id=\"pin\" type=\"password\"> <button onclick=\"enrol()\">申请证书</button></p>"
            + "<p>激活码 <input id=\"code\"> <button onclick=\"android.register(j({appId:'APP1',activeCode:v('code')}))\">"
            + "签名通注册</button></p><p>身份证号 <input id=\"card\"> <button onclick=\"android.recoverUser(j({appId:'APP1',"
            + "name:v('name'),cardNum:v('card')}))\">找回用户</button></p><p><button onclick=\"android.setPinMode(j({"
            + "pinFlag:'1',pin:v('pin')}))\">保存口令</button> <button onclick=\"android.close()\">关闭</button></p>"
            + "<p id=\"msg\"></p><script>var sn;"
            + "function v(id){return document.getElementById(id).value;}function j(o){return JSON.stringify(o);}"
            + "function post(path,o,then){var x=new XMLHttpRequest();x.open('POST','/'+path);"
            + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
            + "x.onload=function(){var r=JSON.parse(x.responseText);if(r.status=='0')then(r.data);else show(r);};"
            + "x.send('jsonMap='+encodeURIComponent(j(o)));}"
            + "function show(r){document.getElementById('msg').innerText=r.message||'';}"
            + "function enrol(){sn='SN'+Date.now();android.generateKeyPair(j({envsn:sn,alg:'RSA',pin:v('pin')}));}"
            + "function callback(r){show(r);if(r.status!='0')return;"
            + "if(r.businessId==106)post('cert/issue',{name:v('name'),pubKey:r.pubKey},function(c){"
            + "android.importCert(j({pin:v('pin'),envsn:sn,cert:c.cert}));});"
            + "else if(r.businessId==101||r.businessId==102||r.businessId==107)post('cert/stamp',"
            + "{openId:r.openId,name:r.name},function(d){android.setStamp(j(d));});}"
            + "</script></body></html>";

    private final StandInServer server;
    /** Sign jobs by business id (the hospital backend's uniqueId): the data to sign. */
    private final Map<String, String> signJobs = new ConcurrentHashMap<>();
    /** Who signed each business id (the certificate holder), once a signature verified. */
    private final Map<String, String> signedBy = new ConcurrentHashMap<>();
    /** The open id a sign-job look-up came with, by business id. */
    private final Map<String, String> lookupOpenId = new ConcurrentHashMap<>();
    /** Holder name by open id, for the certificates issued here. */
    private final Map<String, String> holders = new ConcurrentHashMap<>();
    /** QR login sessions: uuid to the data to sign, and the tokens given. */
    private final Map<String, String> qrSessions = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private KeyPair stampKey;
    private X509Certificate stampCert;

    public SigningServer(StandInServer server) {
        this.server = server;
    }

    /** Called by the hospital backend when a pharmacist's approval (state 2) needs a signature. */
    public void addSignJob(String businessId, String data) {
        signJobs.put(businessId, data);
    }

    /** The bytes a signature over the job {@code businessId} covers, or null for an unknown job. */
    public byte[] dataToSign(String businessId) {
        String data = signJobs.get(businessId);
        return data == null ? null : (businessId + "|" + hex(sha256(data.getBytes(StandardCharsets.UTF_8))))
                .getBytes(StandardCharsets.UTF_8);
    }

    /** The holder whose verified signature the job {@code businessId} has, or null. */
    public String signedBy(String businessId) {
        return signedBy.get(businessId);
    }

    /**
     * Opens a QR login (the PC page's QR) for the signing client's account {@code msspID}: its text,
     * "uuid=..&data=..", data being the client's sign job over the login challenge.
     */
    public String newQrLogin(String msspID) {
        String uuid = UUID.randomUUID().toString();
        qrSessions.put(uuid, "login:" + uuid);
        return "uuid=" + uuid + "&data="
                + server.signet().addSignGroup(msspID, Collections.singletonMap(uuid, qrSessions.get(uuid)));
    }

    /** The token given for a QR login, or null. */
    public String token(String uuid) {
        return tokens.get(uuid);
    }

    @Override
    public String[] hosts() {
        return new String[]{HOST};
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/cert/") && path.endsWith(".html")) {
            StandInServer.reply(exchange, 200, "text/html", PAGE);
            return;
        }
        JsonObject req;
        try {
            String jsonMap = StandInServer.form(new String(StandInServer.bodyBytes(exchange), StandardCharsets.UTF_8))
                    .get("jsonMap");
            req = JsonParser.parseString(jsonMap).getAsJsonObject();
        } catch (RuntimeException e) {
            StandInServer.reply(exchange, 400, "text/plain", "jsonMap missing or not JSON");
            return;
        }
        JsonObject reply;
        switch (path) {
            case "/sign/getSignRequestInfo": reply = signRequestInfo(req); break;
            case "/sign/verifySigned": reply = verifySigned(req); break;
            case "/sign/getBatchSignId": reply = batchSignId(req); break;
            case "/sign/verifyBatchSignedDatas": reply = verifyBatch(req); break;
            case "/oauth/getOAuthToken": reply = oauthToken(req); break;
            case "/cert/issue": reply = issue(req); break;
            case "/cert/stamp": reply = stamp(req); break;
            default:
                StandInServer.reply(exchange, 404, "text/plain", "no such request " + path);
                return;
        }
        StandInServer.reply(exchange, 200, "application/json", reply.toString());
    }

    private JsonObject signRequestInfo(JsonObject req) {
        JsonObject body = req.getAsJsonObject("body");
        String uniqueId = str(body, "uniqueId");
        byte[] toSign = uniqueId == null ? null : dataToSign(uniqueId);
        if (toSign == null) {
            return fail("签名任务不存在: " + uniqueId);
        }
        String openId = str(body, "openId");
        if (openId != null) {
            lookupOpenId.put(uniqueId, openId);
        }
        JsonObject job = new JsonObject();
        job.addProperty("signBusinessId", signetUser(openId)
                ? server.signet().addSignGroup(openId, Collections.singletonMap(uniqueId, text(toSign)))
                : Base64.getEncoder().encodeToString(toSign));
        job.addProperty("uniqueId", uniqueId);
        JsonObject data = new JsonObject();
        data.add("head", req.get("head"));
        data.add("body", job);
        return ok("获取签名任务成功", data);
    }

    private JsonObject verifySigned(JsonObject req) {
        JsonObject body = req.getAsJsonObject("body");
        String uniqueId = str(body, "uniqueId");
        String holder = verify(uniqueId, str(body, "signedData"), lookupOpenId.get(String.valueOf(uniqueId)));
        if (holder == null) {
            return fail("签名验证失败");
        }
        signedBy.put(uniqueId, holder);
        JsonObject data = new JsonObject();
        data.addProperty("stampType", "0");
        return ok("签名验证成功", data);
    }

    private JsonObject batchSignId(JsonObject req) {
        JsonArray ids = req.getAsJsonArray("signDataIdList");
        if (ids == null || ids.size() == 0 || ids.size() > 100) {
            return fail("签名数据数量不对");
        }
        Map<String, String> toSign = new java.util.LinkedHashMap<>();
        for (JsonElement id : ids) {
            if (!signJobs.containsKey(id.getAsString())) {
                return fail("签名任务不存在: " + id.getAsString());
            }
            toSign.put(id.getAsString(), text(dataToSign(id.getAsString())));
        }
        String openId = str(req, "openId");
        String groupId = signetUser(openId) ? server.signet().addSignGroup(openId, toSign)
                : "G" + this.ids.incrementAndGet();
        JsonObject data = new JsonObject();
        data.addProperty("businessGroupId", groupId);
        return ok("获取批量签名流水成功", data);
    }

    private JsonObject verifyBatch(JsonObject req) {
        JsonArray list = req.getAsJsonArray("signedDataList");
        if (list == null || list.size() == 0) {
            return fail("没有签名数据");
        }
        Map<String, String> holdersById = new java.util.LinkedHashMap<>();
        for (JsonElement e : list) {
            String uniqueId = str(e.getAsJsonObject(), "uniqueId");
            String holder = verify(uniqueId, str(e.getAsJsonObject(), "signedData"), null);
            if (holder == null) {
                return fail("签名验证失败: " + uniqueId);
            }
            holdersById.put(uniqueId, holder);
        }
        signedBy.putAll(holdersById);
        return ok("批量签名验证成功", null);
    }

    private JsonObject oauthToken(JsonObject req) {
        String uuid = str(req, "uuid");
        String data = uuid == null ? null : qrSessions.get(uuid);
        if (data == null) {
            return fail("二维码已失效");
        }
        try {
            X509Certificate cert = cert(str(req, "userCert"));
            String openId = openId(cert);
            if (!server.ca().issued(cert) || openId == null || !openId.equals(str(req, "openId"))) {
                return fail("证书无效");
            }
            byte[] signature = Base64.getMimeDecoder().decode(str(req, "signData"));
            boolean good = false;
            for (String alg : new String[]{"SHA1withRSA", "SHA256withRSA", "SM3withSM2"}) {
                try {
                    Signature v = Signature.getInstance(alg, BC);
                    v.initVerify(cert.getPublicKey());
                    v.update(data.getBytes(StandardCharsets.UTF_8));
                    good |= v.verify(signature);
                } catch (Exception wrongAlgorithm) {
                    // try the next
                }
            }
            if (!good) {
                return fail("签名验证失败");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(uuid, token);
            qrSessions.remove(uuid);
            JsonObject out = new JsonObject();
            out.addProperty("token", token);
            return ok("授权成功", out);
        } catch (Exception e) {
            return fail("授权失败: " + e.getMessage());
        }
    }

    /** A certificate for a container's public key: {"name","pubKey"} in, {"cert","openId"} out. */
    private JsonObject issue(JsonObject req) {
        String name = str(req, "name");
        String pubKey = str(req, "pubKey");
        if (name == null || name.isEmpty() || pubKey == null) {
            return fail("姓名或公钥为空");
        }
        try {
            byte[] spki = Base64.getMimeDecoder().decode(pubKey);
            String keyAlg = org.bouncycastle.asn1.x509.SubjectPublicKeyInfo.getInstance(spki).getAlgorithm()
                    .getAlgorithm().getId().equals("1.2.840.113549.1.1.1") ? "RSA" : "EC";
            PublicKey key = KeyFactory.getInstance(keyAlg, BC).generatePublic(new X509EncodedKeySpec(spki));
            String openId = "OID" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            X509Certificate cert = server.ca().issue(key, name, openId);
            holders.put(openId, name);
            JsonObject data = new JsonObject();
            data.addProperty("cert", CertAuthority.base64(cert));
            data.addProperty("openId", openId);
            return ok("证书签发成功", data);
        } catch (Exception e) {
            return fail("证书签发失败: " + e.getMessage());
        }
    }

    /**
     * The stamp of a holder: {"openId"} in (and "name" for a signing-client account); out the stamp picture, the stamp value (PKCS#7 with the data inside,
     * "openId&&picture", signed by this server's stamp key) and the pages' cookie.
     */
    private JsonObject stamp(JsonObject req) {
        String openId = str(req, "openId");
        String holder = openId == null ? null : holders.containsKey(openId) ? holders.get(openId) : str(req, "name");
        if (holder == null) {
            return fail("用户不存在");
        }
        try {
            String picture = Base64.getEncoder().encodeToString(("stamp:" + holder).getBytes(StandardCharsets.UTF_8));
            JsonObject data = new JsonObject();
            data.addProperty("stampPic", picture);
            data.addProperty("stampValue", signStamp(openId + "&&" + picture));
            data.addProperty("cookie", "{\"stampType\":\"0\"}");
            return ok("获取签章成功", data);
        } catch (Exception e) {
            return fail("获取签章失败: " + e.getMessage());
        }
    }

    private synchronized String signStamp(String content) throws Exception {
        if (stampKey == null) {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            stampKey = gen.generateKeyPair();
            stampCert = server.ca().issue(stampKey.getPublic(), "Stand-in stamp service", "stamp");
        }
        CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
        gen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder()
                .setProvider(BC).build()).build(new JcaContentSignerBuilder("SHA256withRSA").setProvider(BC)
                .build(stampKey.getPrivate()), stampCert));
        gen.addCertificates(new JcaCertStore(Collections.singletonList(stampCert)));
        return Base64.getEncoder().encodeToString(gen.generate(
                new CMSProcessableByteArray(content.getBytes(StandardCharsets.UTF_8)), true).getEncoded());
    }

    /**
     * Verifies a Base64 PKCS#7 over the job's bytes: each signer's certificate issued by the authority, its
     * signature good, and (when given) its open id {@code openId}. The holder's name, or null.
     */
    private String verify(String uniqueId, String signedData, String openId) {
        byte[] content = uniqueId == null ? null : dataToSign(uniqueId);
        if (content == null || signedData == null || signedData.isEmpty()) {
            return null;
        }
        try {
            CMSSignedData signed = new CMSSignedData(new CMSProcessableByteArray(content),
                    Base64.getMimeDecoder().decode(signedData));
            String holder = null;
            for (SignerInformation signer : signed.getSignerInfos().getSigners()) {
                @SuppressWarnings("unchecked")
                java.util.Collection<X509CertificateHolder> certs = signed.getCertificates().getMatches(signer.getSID());
                if (certs.isEmpty()) {
                    return null;
                }
                X509Certificate cert = new JcaX509CertificateConverter().setProvider(BC)
                        .getCertificate(certs.iterator().next());
                if (!server.ca().issued(cert) || (openId != null && !openId.equals(openId(cert)))
                        || !signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(BC).build(cert))) {
                    return null;
                }
                holder = org.bouncycastle.asn1.x500.style.IETFUtils.valueToString(
                        org.bouncycastle.asn1.x500.X500Name.getInstance(cert.getSubjectX500Principal().getEncoded())
                                .getRDNs(org.bouncycastle.asn1.x500.style.BCStyle.CN)[0].getFirst().getValue());
            }
            return holder;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether {@code openId} is a signing-client account (certificates from the client's server carry the account id
     * as open id; those issued here for a container are known here): its jobs go to the client's server as a sign
     * group of text jobs, whose id the SDK hands to the client.
     */
    private boolean signetUser(String openId) {
        return openId != null && !holders.containsKey(openId);
    }

    private static String text(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    private static X509Certificate cert(String base64) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509", BC)
                .generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
    }

    private static String openId(X509Certificate cert) throws IOException {
        byte[] ext = cert.getExtensionValue(CertAuthority.OPEN_ID_OID);
        if (ext == null) {
            return null;
        }
        ASN1Primitive value = ASN1Primitive.fromByteArray(ASN1OctetString.getInstance(ext).getOctets());
        return value instanceof ASN1String ? ((ASN1String) value).getString().split("&&")[0] : null;
    }

    private static JsonObject ok(String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("message", message);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
