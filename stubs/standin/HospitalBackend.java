package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in server ({@link StandInServer}): the hospital backend that the app's ServiceApi talks to
 * (hosts www.hospital.example and apptest.clinic.example; the operation is the {@code code} in the head of the one
 * form field {@code content}), and the update file host www.update-host.example, which serves the file that the
 * version check names. State is in memory: pharmacist accounts, prescriptions with their drug rows, SMS codes,
 * the app's current version, cities with their towns, the basic-system accounts and the bindings made.
 *
 * Seeded pharmacists (account or phone / password): yaoshi01 or 13800000001 / 123456 (张药师),
 * yaoshi02 or 13800000002 / 654321 (李药师).
 */
public class HospitalBackend implements StandInServer.Part {

    /** what a pharmacist earns per reviewed prescription (yuan) */
    static final double REVIEW_FEE = 2.0;

    private final StandInServer server;
    private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private final SecureRandom random = new SecureRandom();

    private final List<Pharmacist> pharmacists = new ArrayList<>();
    private final List<Prescription> prescriptions = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> smsChecked = new HashSet<>();
    private final Map<String, String[][]> towns = new LinkedHashMap<>();
    private final Map<String, String> cityNames = new LinkedHashMap<>();
    private final List<String[]> basicAccounts = new ArrayList<>();
    private final List<String[]> bindings = new ArrayList<>();
    private final JsonObject version = new JsonObject();
    private byte[] updateFile;
    private int nextUnique = 1;
    private int reviews;

    static class Pharmacist {
        String id, userAccount, mobileNo, password, pharmacistName, pharmacyId, pharmacyName, documentType,
                documentNumber, departmentName, lastLoginTime;
    }

    static class Drug {
        String drugName, drugUnit, drugFactory, drugStandard, docDefine, useNumber, doseUnit, usage, frequency,
                servicePeriod;
        int numbers, days;
        double price;
    }

    static class Prescription {
        int pid, prescriptionState, patientSex, patientAge, reviewOrder;
        String code, hospitalname, departmentname, doctorName, billingTime, validityPeriod, patientName,
                patientPathogeny, presentIllness, clinicalDiagnosis, doctorSignedPic, pharmacyName, pharmacyAddress,
                pharmacistName, pharmacistSignedPic, trialTime, trialOpinion, uniqueId, reviewerId;
        final List<Drug> drugs = new ArrayList<>();

        double totalPrice() {
            double sum = 0;
            for (Drug d : drugs) {
                sum += d.price * d.numbers;
            }
            return Math.round(sum * 100) / 100.0;
        }
    }

    public HospitalBackend(StandInServer server) {
        this.server = server;
        seed();
    }

    @Override
    public String[] hosts() {
        return new String[] {"www.hospital.example", "apptest.clinic.example", "www.update-host.example"};
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host != null && host.toLowerCase(Locale.ROOT).startsWith("www.update-host.example")) {
            serveUpdateFile(exchange);
            return;
        }
        String content = contentField(exchange);
        JsonObject request;
        try {
            request = JsonParser.parseString(content).getAsJsonObject();
        } catch (RuntimeException e) {
            StandInServer.reply(exchange, 200, "application/json", answer("01", "请求格式错误").toString());
            return;
        }
        JsonObject head = request.has("head") ? request.getAsJsonObject("head") : new JsonObject();
        JsonObject body = request.has("content") ? request.getAsJsonObject("content") : new JsonObject();
        JsonObject reply;
        synchronized (this) {
            reply = operate(str(head, "code"), str(head, "username"), body);
        }
        StandInServer.reply(exchange, 200, "application/json", reply.toString());
    }

    private JsonObject operate(String code, String userId, JsonObject c) {
        switch (code) {
            case "YSLogin":
                return login(str(c, "account"), str(c, "password"));
            case "Version":
                return version(str(c, "versionkind"), str(c, "apptype"));
            case "GetSmsCode":
                return sendSms(str(c, "phone"), str(c, "type"));
            case "CheckSmsCode":
                return checkSms(str(c, "phone"), str(c, "smsCode"));
            case "UpdatePassword":
                return resetPassword(str(c, "phone"), str(c, "newPass"));
            case "UpdatePharmacistPassword":
                return changePassword(userId, str(c, "oldPassword"), str(c, "newPassword"));
            case "YSPendingPrescription":
                return list(userId, true, str(c, "pageNum"), str(c, "pageSize"));
            case "YSPendedPrescription":
                return list(userId, false, str(c, "pageNum"), str(c, "pageSize"));
            case "PrescriptionInfo":
                return detail(str(c, "prescriptionId"));
            case "SavePharmacistPrescriptionResult":
                return saveResult(userId, str(c, "prescriptionId"), str(c, "prescriptionState"),
                        str(c, "trialOpinion"));
            case "YSPendedCount":
                return pendedCount(userId);
            case "MyEarnings":
                return earnings(str(c, "userId"));
            case "CityList":
                return cities();
            case "GetTown":
                return towns(str(c, "cityid"), str(c, "pageNum"), str(c, "pageSize"));
            case "BskyBasicBindings":
                return bind(str(c, "basicName"), str(c, "basicPassword"), str(c, "cityName"), str(c, "areaName"),
                        str(c, "username"), str(c, "password"));
            default:
                return answer("01", "不支持的请求: " + code);
        }
    }

    // ---- what tests and a person at the stand-in can read or set ----

    /** The SMS code last sent to this phone (null if none is waiting). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The current state of a prescription (-1 if there is none). */
    public synchronized int prescriptionState(int pid) {
        Prescription p = find(String.valueOf(pid));
        return p == null ? -1 : p.prescriptionState;
    }

    /** Bindings made so far: {basicName, cityName, areaName, username}. */
    public synchronized List<String[]> bindings() {
        return new ArrayList<>(bindings);
    }

    /** Puts a new app version on the server (versiontype 1: the app must update at once); its file is served. */
    public synchronized void publishVersion(int versionno, int versiontype, String desc) {
        version.addProperty("versionid", version.get("versionid").getAsInt() + 1);
        version.addProperty("versionname", versionno + ".0");
        version.addProperty("versionno", String.valueOf(versionno));
        version.addProperty("versiondesc", desc);
        version.addProperty("versiontype", versiontype);
        version.addProperty("versionsrc", "calvonex-pharmacist-" + versionno + ".apk");
        updateFile = packageFile(versionno, desc);
    }

    /** Bytes of the file the version check names now. */
    public synchronized byte[] updateFile() {
        return updateFile.clone();
    }

    // ---- operations ----

    private JsonObject login(String account, String password) {
        Pharmacist ph = byAccount(account);
        if (ph == null) {
            return answer("01", "账号不存在");
        }
        if (!ph.password.equals(password)) {
            return answer("01", "账号或密码错误");
        }
        JsonObject view = new JsonObject();
        view.addProperty("id", ph.id);
        view.addProperty("lastLoginTime", ph.lastLoginTime);
        view.addProperty("userAccount", ph.userAccount);
        view.addProperty("pharmacyId", ph.pharmacyId);
        view.addProperty("pharmacistName", ph.pharmacistName);
        view.addProperty("documentType", ph.documentType);
        view.addProperty("documentNumber", ph.documentNumber);
        view.addProperty("mobileNo", ph.mobileNo);
        view.addProperty("departmentName", ph.departmentName);
        ph.lastLoginTime = now();
        return ok("登录成功", view);
    }

    private JsonObject version(String kind, String apptype) {
        if (!version.get("versionkind").getAsString().equals(kind)
                || !version.get("apptype").getAsString().equals(apptype)) {
            return answer("01", "暂无版本信息");
        }
        return ok("", version.deepCopy());
    }

    private void serveUpdateFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] file;
        synchronized (this) {
            file = name.equals(version.get("versionsrc").getAsString()) ? updateFile : null;
        }
        if (file == null) {
            StandInServer.reply(exchange, 404, "text/plain", "no file " + name);
        } else {
            StandInServer.reply(exchange, 200, "application/vnd.android.package-archive", file);
        }
    }

    private JsonObject sendSms(String phone, String type) {
        if (!phone.matches("1\\d{10}")) {
            return answer("01", "手机号格式不正确");
        }
        if ("1".equals(type) && byAccount(phone) == null) {
            return answer("01", "该手机号未注册");
        }
        smsCodes.put(phone, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
        smsChecked.remove(phone);
        return answer("00", "验证码已发送");
    }

    private JsonObject checkSms(String phone, String smsCode) {
        String sent = smsCodes.get(phone);
        if (sent == null) {
            return answer("01", "请先获取验证码");
        }
        if (!sent.equals(smsCode)) {
            return answer("01", "验证码错误");
        }
        smsCodes.remove(phone);
        smsChecked.add(phone);
        return answer("00", "校验成功");
    }

    private JsonObject resetPassword(String phone, String newPass) {
        Pharmacist ph = byAccount(phone);
        if (ph == null) {
            return answer("01", "该手机号未注册");
        }
        if (!smsChecked.remove(phone)) {
            return answer("01", "请先校验短信验证码");
        }
        if (newPass.isEmpty()) {
            return answer("01", "新密码不能为空");
        }
        ph.password = newPass;
        return answer("00", "修改密码成功");
    }

    private JsonObject changePassword(String userId, String oldPassword, String newPassword) {
        Pharmacist ph = byId(userId);
        if (ph == null) {
            return answer("10", "请先登录");
        }
        if (!ph.password.equals(oldPassword)) {
            return answer("01", "原密码有误");
        }
        ph.password = newPassword;
        return answer("00", "修改密码成功");
    }

    /** Pending: the prescriptions of the pharmacist's pharmacy waiting for review, newest first; reviewed: the ones this pharmacist reviewed, latest review first. */
    private JsonObject list(String userId, boolean pending, String pageNum, String pageSize) {
        Pharmacist ph = byId(userId);
        if (ph == null) {
            return answer("10", "请先登录");
        }
        List<Prescription> rows = new ArrayList<>();
        for (Prescription p : prescriptions) {
            if (pending ? p.prescriptionState == 1 && ph.pharmacyName.equals(p.pharmacyName)
                    : (p.prescriptionState == 2 || p.prescriptionState == 4) && ph.id.equals(p.reviewerId)) {
                rows.add(p);
            }
        }
        Collections.sort(rows, (a, b) -> pending ? b.billingTime.compareTo(a.billingTime)
                : b.reviewOrder - a.reviewOrder);
        int num = Math.max(1, toInt(pageNum, 1));
        int size = Math.max(1, toInt(pageSize, 10));
        JsonArray page = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) {
            page.add(view(rows.get(i), false));
        }
        return ok("", page);
    }

    private JsonObject detail(String prescriptionId) {
        Prescription p = find(prescriptionId);
        return p == null ? answer("01", "处方不存在") : ok("", view(p, true));
    }

    private JsonObject saveResult(String userId, String prescriptionId, String state, String opinion) {
        Pharmacist ph = byId(userId);
        if (ph == null) {
            return answer("10", "请先登录");
        }
        Prescription p = find(prescriptionId);
        if (p == null) {
            return answer("01", "处方不存在");
        }
        if (!"2".equals(state) && !"4".equals(state)) {
            return answer("01", "审方结果不正确");
        }
        if (p.prescriptionState != 1) {
            return answer("01", "该处方已审核");
        }
        p.prescriptionState = Integer.parseInt(state);
        p.trialOpinion = opinion;
        p.trialTime = now();
        p.reviewerId = ph.id;
        p.reviewOrder = ++reviews;
        p.pharmacistName = ph.pharmacistName;
        if (p.prescriptionState == 2) {
            p.uniqueId = "RX" + p.pid + "-" + (nextUnique++);
            p.pharmacistSignedPic = png(0x1B5E20, p.pid);
            server.signing().addSignJob(p.uniqueId, signData(p));
        }
        return ok("处理成功", view(p, true));
    }

    private JsonObject pendedCount(String userId) {
        if (byId(userId) == null) {
            return answer("10", "请先登录");
        }
        int n = 0;
        for (Prescription p : prescriptions) {
            if (userId.equals(p.reviewerId)) {
                n++;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("ysPendedCount", n);
        return ok("", r);
    }

    /** Income: REVIEW_FEE per prescription the pharmacist reviewed; nothing has been drawn yet. */
    private JsonObject earnings(String userId) {
        if (byId(userId) == null) {
            return answer("10", "请先登录");
        }
        String today = now().substring(0, 10);
        int all = 0, todays = 0;
        for (Prescription p : prescriptions) {
            if (userId.equals(p.reviewerId)) {
                all++;
                if (p.trialTime.startsWith(today)) {
                    todays++;
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("totalMoney", all * REVIEW_FEE);
        r.addProperty("toDayMoney", todays * REVIEW_FEE);
        r.addProperty("balance", all * REVIEW_FEE);
        r.addProperty("lastLogin", "无");
        return ok("", r);
    }

    private JsonObject cities() {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, String> e : cityNames.entrySet()) {
            JsonObject city = new JsonObject();
            city.addProperty("cityid", e.getKey());
            city.addProperty("city", e.getValue());
            items.add(city);
        }
        return ok("", items(items));
    }

    private JsonObject towns(String cityid, String pageNum, String pageSize) {
        String[][] list = towns.get(cityid);
        if (list == null) {
            return answer("01", "城市不存在");
        }
        int num = Math.max(1, toInt(pageNum, 1));
        int size = Math.max(1, toInt(pageSize, 1000));
        JsonArray items = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(list.length, num * size); i++) {
            JsonObject area = new JsonObject();
            area.addProperty("areaid", list[i][0]);
            area.addProperty("area", list[i][1]);
            items.add(area);
        }
        JsonObject r = items(items);
        r.addProperty("count", list.length);
        return ok("", r);
    }

    private JsonObject bind(String basicName, String basicPassword, String cityName, String areaName,
                            String username, String password) {
        Pharmacist ph = byAccount(username);
        if (ph == null || !ph.password.equals(password)) {
            return answer("01", "药师账号或密码错误");
        }
        for (String[] a : basicAccounts) {
            if (a[0].equals(basicName) && a[1].equals(basicPassword)) {
                if (!a[2].equals(cityName) || !a[3].equals(areaName)) {
                    return answer("01", "该账号不属于" + cityName + areaName);
                }
                bindings.add(new String[] {basicName, cityName, areaName, ph.userAccount});
                return answer("00", "绑定成功");
            }
        }
        return answer("01", "基层账号或密码错误");
    }

    // ---- replies ----

    private static JsonObject ok(String msg, JsonElement response) {
        JsonObject r = answer("00", msg);
        r.add("response", response);
        return r;
    }

    /** A reply without response (the app parses some "00" replies whole, as its envelope). */
    private static JsonObject answer(String errorcode, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("errorcode", errorcode);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject items(JsonArray items) {
        JsonObject r = new JsonObject();
        r.addProperty("count", items.size());
        r.add("item", items);
        return r;
    }

    private JsonObject view(Prescription p, boolean full) {
        JsonObject v = new JsonObject();
        v.addProperty("pid", p.pid);
        v.addProperty("code", p.code);
        v.addProperty("hospitalname", p.hospitalname);
        v.addProperty("departmentname", p.departmentname);
        v.addProperty("doctorName", p.doctorName);
        v.addProperty("billingTime", p.billingTime);
        v.addProperty("validityPeriod", p.validityPeriod);
        v.addProperty("prescriptionState", p.prescriptionState);
        if (!full) {
            return v;
        }
        v.addProperty("patientName", p.patientName);
        v.addProperty("patientSex", p.patientSex);
        v.addProperty("patientAge", p.patientAge);
        v.addProperty("patientPathogeny", p.patientPathogeny);
        v.addProperty("presentIllness", p.presentIllness);
        v.addProperty("clinicalDiagnosis", p.clinicalDiagnosis);
        v.addProperty("totalPrice", p.totalPrice());
        v.addProperty("doctorSignedPic", p.doctorSignedPic);
        v.addProperty("pharmacyName", p.pharmacyName);
        v.addProperty("pharmacyAddress", p.pharmacyAddress);
        v.addProperty("pharmacistName", p.pharmacistName);
        v.addProperty("pharmacistSignedPic", p.pharmacistSignedPic);
        v.addProperty("trialTime", p.trialTime);
        v.addProperty("trialOpinion", p.trialOpinion);
        v.addProperty("uniqueId", p.uniqueId);
        JsonArray rows = new JsonArray();
        for (Drug d : p.drugs) {
            JsonObject r = new JsonObject();
            r.addProperty("drugName", d.drugName);
            r.addProperty("numbers", d.numbers);
            r.addProperty("drugUnit", d.drugUnit);
            r.addProperty("drugFactory", d.drugFactory);
            r.addProperty("drugStandard", d.drugStandard);
            r.addProperty("totalPrice", Math.round(d.price * d.numbers * 100) / 100.0);
            r.addProperty("docDefine", d.docDefine);
            r.addProperty("useNumber", d.useNumber);
            r.addProperty("doseUnit", d.doseUnit);
            r.addProperty("usage", d.usage);
            r.addProperty("frequency", d.frequency);
            r.addProperty("days", d.days);
            r.addProperty("servicePeriod", d.servicePeriod);
            rows.add(r);
        }
        v.add("prescriptionDetailList", rows);
        return v;
    }

    /** The text the pharmacist signs for an approved prescription. */
    private static String signData(Prescription p) {
        StringBuilder sb = new StringBuilder();
        sb.append("处方编号:").append(p.code).append(";患者:").append(p.patientName).append(";诊断:")
                .append(p.clinicalDiagnosis).append(";医生:").append(p.doctorName).append(";药品:");
        for (Drug d : p.drugs) {
            sb.append(d.drugName).append('x').append(d.numbers).append(d.drugUnit).append(',');
        }
        sb.append(";审方药师:").append(p.pharmacistName).append(";审方意见:").append(p.trialOpinion)
                .append(";审方时间:").append(p.trialTime);
        return sb.toString();
    }

    // ---- request reading ----

    /** The form field content, from a url-encoded body, a multipart body or the query string. */
    private static String contentField(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = StandInServer.bodyBytes(exchange);
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            String text = new String(body, StandardCharsets.UTF_8);
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split > 0 && part.substring(0, split).contains("name=\"content\"")) {
                    return part.substring(split + 4).replaceFirst("\r\n$", "");
                }
            }
            return "";
        }
        String content = StandInServer.form(new String(body, StandardCharsets.UTF_8)).get("content");
        if (content == null) {
            content = StandInServer.form(exchange.getRequestURI().getRawQuery()).get("content");
        }
        return content == null ? "" : content;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private Pharmacist byAccount(String account) {
        for (Pharmacist ph : pharmacists) {
            if (ph.userAccount.equals(account) || ph.mobileNo.equals(account)) {
                return ph;
            }
        }
        return null;
    }

    private Pharmacist byId(String id) {
        for (Pharmacist ph : pharmacists) {
            if (ph.id.equals(id)) {
                return ph;
            }
        }
        return null;
    }

    private Prescription find(String pid) {
        for (Prescription p : prescriptions) {
            if (String.valueOf(p.pid).equals(pid)) {
                return p;
            }
        }
        return null;
    }

    private String now() {
        return time.format(new Date());
    }

    private String hoursFromNow(double hours) {
        return time.format(new Date(System.currentTimeMillis() + (long) (hours * 3600000L)));
    }

    /** A small signature image: one solid stroke on white, as Base64 PNG; the colour tells whose it is. */
    private static String png(int rgb, int seed) {
        BufferedImage img = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        int lift = seed % 8;
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 48; y++) {
                boolean stroke = x > 10 && x < 110 && Math.abs(y - (36 - lift - x / 6)) < 3;
                img.setRGB(x, y, stroke ? rgb : 0xFFFFFF);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The update "package": a zip with the version's text and filler, so a download shows progress. */
    private static byte[] packageFile(int versionno, String desc) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionno=" + versionno + "\n" + desc + "\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("filler.bin"));
            byte[] filler = new byte[256 * 1024];
            new Random(versionno).nextBytes(filler);
            zip.write(filler);
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- seed ----

    private void seed() {
        pharmacists.add(pharmacist("1", "yaoshi01", "13800000001", "123456", "张药师", "500101198801010011"));
        pharmacists.add(pharmacist("2", "yaoshi02", "13800000002", "654321", "李药师", "500101199002020022"));

        version.addProperty("versionid", 1);
        version.addProperty("versionkind", 4);
        version.addProperty("apptype", 1);
        publishVersion(1, 0, "当前版本");

        String[] patients = {"王小明", "刘芳", "陈建国", "赵丽", "孙浩", "周敏", "吴强", "郑霞", "冯磊", "何静",
                "许军", "邓红", "曹阳", "彭莉", "韩冬"};
        String[][] cases = {{"咳嗽三天", "咽痛，咳嗽有痰", "急性上呼吸道感染"},
                {"头晕一周", "血压偏高", "高血压"}, {"胃痛两天", "饭后胃部不适", "慢性胃炎"},
                {"发热一天", "体温38.5度", "病毒性感冒"}};
        String[][] drugs = {{"阿莫西林胶囊", "盒", "华北制药", "0.25g*24粒", "2", "粒", "口服", "每日三次", "1", "18.5"},
                {"复方甘草片", "瓶", "北京同仁堂", "100片", "3", "片", "口服", "每日三次", "1", "6.8"},
                {"硝苯地平缓释片", "盒", "拜耳医药", "10mg*30片", "1", "片", "口服", "每日一次", "0", "32.0"},
                {"奥美拉唑肠溶胶囊", "盒", "阿斯利康", "20mg*14粒", "1", "粒", "口服", "每日两次", "0", "25.6"},
                {"布洛芬缓释胶囊", "盒", "中美史克", "0.3g*20粒", "1", "粒", "口服", "必要时", "3", "15.2"}};
        for (int i = 0; i < patients.length; i++) {
            Prescription p = new Prescription();
            p.pid = 1001 + i;
            p.code = "CF" + (20260001 + i);
            p.hospitalname = "第一人民医院";
            p.departmentname = i % 2 == 0 ? "内科" : "全科";
            p.doctorName = i % 3 == 0 ? "陈医生" : "王医生";
            p.billingTime = hoursFromNow(-20 + i);
            p.validityPeriod = hoursFromNow(52 + i);
            p.patientName = patients[i];
            p.patientSex = i % 2;
            p.patientAge = 20 + i * 3;
            String[] cs = cases[i % cases.length];
            p.patientPathogeny = cs[0];
            p.presentIllness = cs[1];
            p.clinicalDiagnosis = cs[2];
            p.doctorSignedPic = png(0x0D47A1, i);
            p.pharmacyName = "城南大药房";
            p.pharmacyAddress = "城南区健康路18号";
            p.prescriptionState = 1;
            for (int k = 0; k < 1 + i % 3; k++) {
                String[] d = drugs[(i + k) % drugs.length];
                Drug dr = new Drug();
                dr.drugName = d[0];
                dr.drugUnit = d[1];
                dr.drugFactory = d[2];
                dr.drugStandard = d[3];
                dr.useNumber = d[4];
                dr.doseUnit = d[5];
                dr.usage = d[6];
                dr.frequency = d[7];
                dr.servicePeriod = d[8];
                dr.price = Double.parseDouble(d[9]);
                dr.numbers = 1 + k;
                dr.days = 3 + k * 2;
                dr.docDefine = k == 2 ? "遵医嘱，症状缓解后停用" : "";
                p.drugs.add(dr);
            }
            prescriptions.add(p);
        }
        // three have a history: one expired before anyone looked at it, one passed, one not passed
        Prescription expired = prescriptions.get(12);
        expired.prescriptionState = 0;
        expired.billingTime = hoursFromNow(-100);
        expired.validityPeriod = hoursFromNow(-28);
        reviewed(prescriptions.get(13), 2, "用药合理", -30);
        reviewed(prescriptions.get(14), 4, "剂量超出常规用量", -26);

        cityNames.put("500100", "重庆市");
        cityNames.put("510100", "成都市");
        towns.put("500100", new String[][] {{"500103", "渝中区"}, {"500106", "沙坪坝区"}, {"500107", "九龙坡区"}});
        towns.put("510100", new String[][] {{"510104", "锦江区"}, {"510105", "青羊区"}});
        basicAccounts.add(new String[] {"jiceng01", "888888", "重庆市", "渝中区"});
        basicAccounts.add(new String[] {"jiceng02", "888888", "成都市", "青羊区"});
    }

    private Pharmacist pharmacist(String id, String account, String phone, String password, String name,
                                  String idNumber) {
        Pharmacist ph = new Pharmacist();
        ph.id = id;
        ph.userAccount = account;
        ph.mobileNo = phone;
        ph.password = password;
        ph.pharmacistName = name;
        ph.pharmacyId = "11";
        ph.pharmacyName = "城南大药房";
        ph.documentType = "1";
        ph.documentNumber = idNumber;
        ph.departmentName = "药剂科";
        ph.lastLoginTime = hoursFromNow(-24 * 7);
        return ph;
    }

    private void reviewed(Prescription p, int state, String opinion, double hoursAgo) {
        p.billingTime = hoursFromNow(hoursAgo - 2);
        p.prescriptionState = state;
        p.trialOpinion = opinion;
        p.trialTime = hoursFromNow(hoursAgo);
        p.reviewerId = "1";
        p.reviewOrder = ++reviews;
        p.pharmacistName = "张药师";
        if (state == 2) {
            p.uniqueId = "RX" + p.pid + "-" + (nextUnique++);
            p.pharmacistSignedPic = png(0x1B5E20, p.pid);
        }
    }
}
