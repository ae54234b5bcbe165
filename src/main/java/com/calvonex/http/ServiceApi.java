/*
 * Client-side gateway for a JSON-over-HTTP service. Each public api method fills a content map
 * with its arguments and a head map (from getMap) with a request code and usually a timestamp.
 * PutJsonContent and PutJsonHead wrap both maps into one {"head","content"} object whose head
 * carries a signature from getSign, and HttpUtil.post sends that text as the single form field
 * "content", with optional file parts. Replies are read by getJsonBean (or getJsonBean2) into a
 * JsonBean whose errorcode picks the branch: "00" leads to Gson decoding into a bean or list, "11"
 * calls reLogin, and most other codes leave a null or blank result. Device ids, category, session
 * key and doctor id are read once in the constructor and shared by every request from the
 * instance. Each method waits for HttpUtil.post to return and catches its own exceptions, so
 * callers see failure only as null results, blank beans or error codes.
 */
package com.calvonex.http;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cqjoin.jqapi.comm.Md5Encrypt;
import com.cqjoin.jqapi.http.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.calvonex.bean.Area;
import com.calvonex.bean.BskyRegisterrecord;
import com.calvonex.bean.ChufangBean;
import com.calvonex.bean.ChufangDetailBean;
import com.calvonex.bean.ChufangOrderInfoBean;
import com.calvonex.bean.City;
import com.calvonex.bean.ConsultDialog;
import com.calvonex.bean.ConsultReply;
import com.calvonex.bean.DepartmentRecord;
import com.calvonex.bean.DepartmentReservation;
import com.calvonex.bean.Doctor;
import com.calvonex.bean.DoctorIncome;
import com.calvonex.bean.DruglibraryViewBean;
import com.calvonex.bean.JsonBean;
import com.calvonex.bean.Message;
import com.calvonex.bean.MyPatient;
import com.calvonex.bean.OnlineConsult;
import com.calvonex.bean.PharmacistView;
import com.calvonex.bean.Report;
import com.calvonex.bean.Review;
import com.calvonex.bean.SaveChufangBean;
import com.calvonex.bean.User;
import com.calvonex.bean.UserInterrogation;
import com.calvonex.bean.UserInterrogationRecord;
import com.calvonex.bean.YSPendedCountBean;
import com.calvonex.config.ConstantConfig;
import com.calvonex.util.Dao;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the identity values that every request head and signature needs; one instance can serve
 * many calls, but its identity is fixed when it is constructed.
 */
public class ServiceApi {

    /**
     * Device id read once from TelephonyManager and sent in every head under imei; it is not part
     * of the signature.
     */
    private String imei;
    /**
     * Fixed at "1" by the constructor; it is both a head entry and the fourth part of the signed
     * string in getSign.
     */
    private String category;
    /**
     * Subscriber id read once from TelephonyManager; it goes into the head and is the third part
     * of the signed string.
     */
    private String imsi;
    /**
     * Session key loaded from the "user" store at construction; sent in the head and signed. It is
     * not refreshed later, so a new session needs a new ServiceApi.
     */
    private String sessionkey;
    /**
     * Doctor id loaded from the "user" store; it becomes the head's username, the first part of
     * the signature, and a content value in several methods that fall back to "0" when it is
     * empty.
     */
    private String userId;
    /**
     * Kept for the TelephonyManager lookup and the Toast shown by apiSavePrescriptionAndDetail.
     */
    private Context mContext;
    public static final String CLIENTID = "YOUR_CLIENT_ID";// 互联网医院平台识别编码

    /**
     * Reads every identity value once. A later login that stores a new sessionkey or doctorId
     * reaches requests only through a freshly constructed instance, because no method re-reads the
     * store.
     */
    public ServiceApi(Context _context) {
        mContext = _context;
        // getDeviceId and getSubscriberId are each called once here, and the results are cached
        // for the instance's lifetime.
        TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        imei = telManager.getDeviceId();
        imsi = telManager.getSubscriberId();
        category = "1";
        sessionkey = Dao.getInstance("user").getData(_context, "sessionkey");
        // Stored text equal to "null" counts as no session, so the head and signature get an empty
        // key instead of those four letters.
        if ("null".equals(sessionkey)) {
            sessionkey = "";
        }
        userId = Dao.getInstance("user").getData(_context, "doctorId");
    }

    public static final String testurlhostip = "http://www.hospital.example/";
    public static final String urlhostip = "http://www.hospital.example";
    /**
     * Endpoint used only by apiCityList and apiGetTown.
     */
    public static final String urlhost3 = "http://www.hospital.example/json/index";
    /**
     * Default endpoint for most calls: interrogations, messages, consults, reservations, reports,
     * CA login for doctors and account binding.
     */
    public static final String urlhost = "http://apptest.clinic.example/jsondoctor/index";
    /**
     * Endpoint for the follow count, SMS code and password calls, registration help, hospital
     * checks, drug and prescription calls, pharmacist login and counts, the version check and
     * doctor password login.
     */
    public static final String urlhost2 = "http://www.hospital.example/hlwyy/interHis";

    /**
     * Called by most methods when a reply's errorcode is "11"; apiBskyRegChangeSate, apiVersion,
     * apiCityList, apiGetTown, apiBskyBasicBindings and apiFollowUpTypeUrl do not call it.
     */
    private void reLogin() {
    }

    /**
     * org.json leaves out a key whose value is null, so apiUserInterrogationSave passes optional
     * strings through here to keep each key present with an empty value.
     */
    public String nullToEmpty(String text) {
        return null == text ? "" : text;
    }


    /**
     * Asks urlhost2 for a count and sends an empty content object. The head gets no timestamp, so
     * getSign joins the text "null" in its place. If anything throws, the blank JsonBean created
     * below is returned; otherwise the caller gets getJsonBean's result, which may be the local
     * "02" for an unreadable reply.
     */
    public JsonBean getInterrogationServiceFollowCount() {

        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();

        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "InterrogationServiceFollowCounts");
            // PutJsonContent returns null on a JSON error; calling toString on that throws, and
            // the catch below handles it like any other failure.
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            // The reply is cast to String; a non-String result throws ClassCastException inside
            // the try.
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            // getJsonBean always sets errorcode, either from the reply or as "02", so this equals
            // call never sees null.
            if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return jsonBean;

    }

    /**
     * 删除消息
     *
     * @param userId 用户ID
     */
    public JsonBean apiMessageUserDelete(String userId, String messageinfoUserId) {


        // The userId parameter shadows the field, so content gets the argument while the head's
        // username still comes from the cached field through getMap. The single messageinfoUserId
        // string is sent under the plural key messageinfoUserIds without splitting or joining.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "MessageUserDelete");
            // The timestamp must be in the head map before PutJsonContent runs, because getSign
            // reads it from that map at that moment as the last part of the signed string.
            headhash.put("timestamp", timestamp);
            contenthash.put("userId", userId);
            contenthash.put("messageinfoUserIds", messageinfoUserId);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonBean;

    }


    /**
     * 医生改变挂号单状态
     *
     * @param bskyRegisterrecordId 挂号单编号
     * @param changeState          状态
     */
    public JsonBean apiBskyRegChangeSate(String bskyRegisterrecordId, String changeState,
                                         String longitude, String latitude) {
        // Sends the register-record id, the new state and the two position strings exactly as
        // given. The parsed reply is returned without being acted on, and an "11" code does not
        // call reLogin in this method.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "BskyRegChangeSate");
            headhash.put("timestamp", timestamp);
            contenthash.put("bskyRegisterrecordId", bskyRegisterrecordId);
            contenthash.put("changeState", changeState);
            contenthash.put("longitude", longitude);
            contenthash.put("latitude", latitude);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            // Both branches are empty, so the caller has to read errorcode from the returned bean
            // to learn the outcome.
            if (jsonBean.getErrorcode().equals("00")) {
            } else {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonBean;

    }

    /**
     * 接口说明： 巴斯优医生根据问诊编号查询聊天记录
     */
    public List<UserInterrogationRecord> apiBskyDoctorInterrogationByIdList(String pageNum, String pageSize, String userinterrogationid) {
        // pageNum and pageSize are passed through as strings, so paging arithmetic stays with the
        // caller and the server.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        List<UserInterrogationRecord> objlist = null;
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "BskyDoctorInterrogationByIdList");
            headhash.put("timestamp", timestamp);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);
            contenthash.put("userInterrogationId", userinterrogationid);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            // getJsonBean keeps the response only for "00" and only when it is a JSON object; the
            // records sit under its item key and are decoded through a TypeToken so Gson knows the
            // element type.
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                JSONObject obj = new JSONObject(jsonBean.getResponse());
                objlist = gson.fromJson(obj.getString("item"),
                        new TypeToken<List<UserInterrogationRecord>>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("01")) {
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        // Never returns an empty list. On null, failure or zero rows it returns one placeholder
        // record whose userinterrogationid is -11, and callers must check for that value before
        // treating the first element as real. For example, a "01" reply leaves objlist null and
        // the result is [record(-11)] carrying the "01" bean. Exceptions above are dropped without
        // logging, and this step still runs.
        if (objlist == null || objlist.size() == 0) {
            objlist = new ArrayList<UserInterrogationRecord>();
            UserInterrogationRecord ur = new UserInterrogationRecord();
            ur.setUserinterrogationid(-11);
            objlist.add(ur);
        }
        // The status bean is attached to the first element only, which is why the list has to be
        // non-empty by this point.
        objlist.get(0).setJsonBean(jsonBean);
        return objlist;
    }

    /**
     * 接口说明： 保存巴斯优医生与用户的聊天记录
     *
     * @param content             内容
     * @param path                文件路径
     * @param createtime          当前时间
     * @param userinterrogationid 问诊编号
     */
    public UserInterrogationRecord apiBskyDoctorSaveInterrogation(String type, String interrogationType,
                                                                  String content, String conttype,
                                                                  String path, String createtime,
                                                                  String recordtime, String userinterrogationid) {
        // createtime and path are not part of the content; they are copied onto the returned
        // record afterwards, next to the reply bean.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        UserInterrogationRecord obj = null;
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "BskyDoctorSaveInterrogation");
            headhash.put("timestamp", timestamp);
            contenthash.put("interrogationType", interrogationType);
            contenthash.put("type", type);
            contenthash.put("content", content);
            contenthash.put("conttype", conttype);
            contenthash.put("recordtime", recordtime);
            contenthash.put("userInterrogationId", userinterrogationid);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            Map<String, File> Filemap = new HashMap<String, File>();
            // An empty path sends no file part, and a path to a file that does not exist is
            // skipped too, so the text fields still go out. A null path fails in new File inside
            // the try, no request is sent, and a blank record comes back.
            if (!"".equals(path)) {
                File p = new File(path);
                if (p.exists()) {
                    // File parts are keyed by the bare file name, e.g. /x/a.jpg is sent under
                    // a.jpg, so two files with the same name in different folders would share one
                    // key.
                    Filemap.put(p.getName(), p);
                }
            }
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, Filemap, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                // The response object decodes directly into UserInterrogationRecord, without an
                // item wrapper.
                obj = gson.fromJson(jsonBean.getResponse(),
                        UserInterrogationRecord.class);
            } else if (jsonBean.getErrorcode().equals("01")) {
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
        }
        // Always returns a record. When decoding failed or the code was not "00", it is a blank
        // one whose bean carries the code, or the default bean if the request threw.
        if (obj == null) {
            obj = new UserInterrogationRecord();
        }
        obj.setTime(createtime);
        obj.setSendPath(path);
        obj.setJsonBean(jsonBean);
        return obj;
    }


    /**
     * 接口说明： 更新未读消息显示
     */
    public JsonBean apiUpdateDoctorInterrogationRecord(String userinterrogationid) {


        // Only the interrogation id is sent; the returned bean is the caller's only sign of
        // whether the unread flags changed.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "UpdateDoctorInterrogationRecord");
            headhash.put("timestamp", timestamp);
            contenthash.put("userInterrogationId", userinterrogationid);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return jsonBean;

    }

    /**
     * 接口说明： 上传医生的移动巡更轨迹
     *
     * @param longitude 经度
     * @param latitude  纬度
     * return {"errorcode":"00","msg":""}
     */
    public JsonBean apiDoctorVisitPathAdd(String longitude, String latitude) {

        // The coordinates go out as the caller's strings, neither parsed nor checked, so their
        // format is fixed by whoever calls this method.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "DoctorVisitPathAdd");
            headhash.put("timestamp", timestamp);
            contenthash.put("longitude", longitude);
            contenthash.put("latitude", latitude);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonBean;

    }

    /**
     * 接口说明： 此问诊是否跳转到音视频界面
     *
     * @param userInterrogationId 问诊编号
     * return {"errorcode":"00","msg":""}
     */
    public JsonBean apiPassInterrogationCall(String userInterrogationId) {

        // Sends a single content value and returns the parsed bean; the decision the reply carries
        // is left for the caller to read from errorcode and response.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "PassInterrogationCall");
            headhash.put("timestamp", timestamp);
            contenthash.put("bskyAnychatLogin", userInterrogationId);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonBean;

    }

    /**
     * 接口说明： 医生改变医生登陆自己的状态
     *
     * @param bskyAnychatLogin 状态
     * return {"errorcode":"00","msg":""}
     */
    public JsonBean apiDoctorChangeLine(String bskyAnychatLogin) {

        // Only the new status goes in the content; the doctor is identified by the head's username
        // and sessionkey.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "DoctorChangeLine");
            headhash.put("timestamp", timestamp);
            contenthash.put("bskyAnychatLogin", bskyAnychatLogin);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonBean;

    }

    /**
     * 接口说明： 通过渠道id查询用户所用机构和号
     *
     * @param chanelid 渠道id
     * return {"errorcode":"00","msg":"","response":{}}
     */
    public User UserChannelQuery(String chanelid) {
        // Returns null for every outcome except a "00" reply whose response object decodes into
        // User; exceptions are dropped without logging.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        User obj = null;
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "UserChannelQuery");
            headhash.put("timestamp", timestamp);
            contenthash.put("chanelid", chanelid);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                obj = gson.fromJson(jsonBean.getResponse(), User.class);
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        return obj;
    }

    /**
     * 接口说明： 巴斯优医生关闭问诊
     *
     * @param userInterrogationId 问诊ID
     * @param doctorId            医生ID
     * @param state               关闭类型
     * return {"errorcode": "00","msg":"","response":{}}
     */
    public UserInterrogation BskyDoctorCloseInterrogation(String userInterrogationId,
                                                          String doctorId, String state) {
        // The doctorId argument is placed in the content independently of the head's username,
        // which still comes from the cached field.
        UserInterrogation obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "BskyDoctorCloseInterrogation");
            headhash.put("timestamp", timestamp);
            contenthash.put("userInterrogationId", userInterrogationId);
            contenthash.put("doctorId", doctorId);
            contenthash.put("state", state);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                // A successful close is decoded from the response object into UserInterrogation.
                obj = gson.fromJson(jsonBean.getResponse(),
                        UserInterrogation.class);
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        // The bean is attached only to a non-null result, so a null return hides the failing code
        // from the caller.
        if (obj != null) {
            obj.setJsonBean(jsonBean);
        }
        return obj;
    }

    /**
     * 接口说明： 获取短信验证码
     *
     * @param phone 手机号
     * @param type  类型
     */
    public JsonBean apiGetSmsCode(String phone, String type) {
        // Unlike the urlhost methods that decode only the response object, this one decodes the
        // whole reply text with Gson into a new JsonBean for "00" or "01", using the yyyy-MM-dd
        // HH:mm:ss pattern for any Date fields. Every other code, including "11" and the local
        // "02", returns null.
        JsonBean obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "GetSmsCode");
            headhash.put("timestamp", timestamp);
            contenthash.put("phone", phone);
            contenthash.put("type", type);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            // This first parse is used only to choose the branch; the returned object comes from
            // the second, Gson-based parse.
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            } else if (jsonBean.getErrorcode().equals("01")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            }

        } catch (Exception ex) {
        }
        return obj;
    }

    /**
     * 接口说明： 短信验证码校验
     *
     * @param phone   手机号
     * @param smsCode 验证码
     */

    public JsonBean apiCheckSmsCode(String phone, String smsCode) {
        // Follows apiGetSmsCode's branch rules: the full reply is decoded for "00" and "01", and
        // null comes back otherwise or when something throws.
        JsonBean obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "CheckSmsCode");
            headhash.put("timestamp", timestamp);
            contenthash.put("phone", phone);
            contenthash.put("smsCode", smsCode);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            } else if (jsonBean.getErrorcode().equals("01")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            }
        } catch (Exception ex) {

        }
        return obj;
    }

    /**
     * 接口说明： 密码更新接口
     *
     * @param type    类型
     * @param phone   手机号
     * @param newPass 新密码
     */

    public JsonBean apiUpdatePassword(String type, String phone, String newPass) {
        // newPass is sent exactly as the caller passes it; no hashing or trimming happens here.
        JsonBean obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "UpdatePassword");
            headhash.put("timestamp", timestamp);
            contenthash.put("type", type);
            contenthash.put("phone", phone);
            contenthash.put("newPass", newPass);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            } else if (jsonBean.getErrorcode().equals("01")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            }
        } catch (Exception ex) {
        }
        return obj;
    }

    /**
     * 接口说明： 判断是否需要帮助用户注册
     *
     * @param userId              用户自己的患者ID
     * @param userinterrogationId 问诊编号
     */

    public JsonBean apiDoctorHelpUserRegister(String userId,
                                              String medicareno, String userinterrogationId, String phonetype) {
        // userId here is the patient id argument, not the cached doctor id. The phonetype content
        // value is separate from the head's phonetype, which getMap fills from Build.MODEL.
        JsonBean obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "DoctorHelpUserRegister");
            headhash.put("timestamp", timestamp);
            contenthash.put("userId", userId);
            contenthash.put("medicareno", medicareno);
            contenthash.put("userinterrogationId", userinterrogationId);
            contenthash.put("phonetype", phonetype);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            } else if (jsonBean.getErrorcode().equals("01")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            }
        } catch (Exception ex) {
        }
        return obj;
    }

    /**
     * 接口说明： 校验用户医院信息
     *
     * @param userId 自己患者ID
     */

    public JsonBean apiCheckUserHospital(String userId,
                                         String medicareno) {
        // Also decodes on "02". getJsonBean uses "02" for replies it cannot read, so a JSON reply
        // missing msg lands here too and is decoded as far as Gson can; text that is not JSON
        // makes Gson throw, and null is returned.
        JsonBean obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "CheckUserHospital");
            headhash.put("timestamp", timestamp);
            contenthash.put("userId", userId);
            contenthash.put("medicareno", medicareno);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            } else if (jsonBean.getErrorcode().equals("01")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("02")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            }
        } catch (Exception ex) {
        }
        return obj;
    }


    /**
     * Searches the drug library by name on urlhost2. For "00" or "01" the whole reply, not just
     * its response object, is decoded as DruglibraryViewBean, so that bean's fields are matched
     * against the top level of the reply.
     */
    public DruglibraryViewBean apiDruglibraryList(String drugname) {
        DruglibraryViewBean obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "DruglibraryList");
            headhash.put("timestamp", timestamp);
            contenthash.put("drugname", drugname);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<DruglibraryViewBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            } else if (jsonBean.getErrorcode().equals("01")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<DruglibraryViewBean>() {
                        }.getType());
            }
        } catch (Exception ex) {
        }
        return obj;
    }

    /**
     * prescriptionViewList is one pre-built string, and org.json places it as a JSON string value,
     * not as a nested array. The server therefore receives JSON text inside the content object.
     */
    public SaveChufangBean apiSavePrescriptionAndDetail(String patientId, String patientPathogeny, String presentIllness,
                                                        String clinicalDiagnosis, String prescriptionViewList) {
        SaveChufangBean obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "SavePrescriptionAndDetail");
            headhash.put("timestamp", timestamp);
            contenthash.put("patientId", patientId);
            contenthash.put("patientPathogeny", patientPathogeny);
            contenthash.put("presentIllness", presentIllness);
            contenthash.put("clinicalDiagnosis", clinicalDiagnosis);
            contenthash.put("prescriptionViewList", prescriptionViewList);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            // Codes "00", "01" and "02" all decode the full reply into SaveChufangBean with the
            // date pattern, so the caller reads the outcome from that bean's own fields.
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<SaveChufangBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            } else if (jsonBean.getErrorcode().equals("01")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<SaveChufangBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("02")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<SaveChufangBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("10")) {
                // Code "10" shows the server's msg as a short toast and returns null.
                // Toast.makeText needs a thread with a Looper; on a worker thread without one the
                // call throws, and the catch below turns that into a null result as well.
                Toast.makeText(mContext, jsonBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
        }
        return obj;
    }


    /**
     * Uses getJsonBean2, which keeps response as raw text for every code and any JSON type.
     * getJsonBean would keep it only for "00" and only when it is an object.
     */
    public JsonBean apiBskyBasicSystem(String userId) {


        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "BskyBasicSystem");
            headhash.put("timestamp", timestamp);
            contenthash.put("userId", userId);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            // A reply without a response key becomes "02" in getJsonBean2, even when its errorcode
            // was "00".
            jsonBean = getJsonBean2((String) strretrun);
            // An empty reply skips the code check, and getJsonBean2 has already mapped it to "02".
            // A null reply is not equal to "" and still reaches the check.
            if (!"".equals(strretrun)) {
                if (jsonBean.getErrorcode().equals("00")) {
                } else if (jsonBean.getErrorcode().equals("11")) {
                    reLogin();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonBean;

    }

    /**
     * Returns null unless a "00" reply decodes; the bean is attached only when there is an object
     * to carry it.
     */
    public UserInterrogation apiGetUserInterrogationById(String userInterrogationId) {
        UserInterrogation obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "GetUserInterrogationById");
            headhash.put("timestamp", timestamp);
            contenthash.put("userInterrogationId", userInterrogationId);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                obj = gson.fromJson(jsonBean.getResponse(),
                        UserInterrogation.class);
            } else if (jsonBean.getErrorcode().equals("01")) {
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        if (obj != null) {
            obj.setJsonBean(jsonBean);
        }
        return obj;
    }

    /**
     * 消息改为已读
     */
    public void apiMessageInfoState(String userId, String messageInfoUserId, String messageinfoId) {
        // Sends the read update and discards the parsed reply apart from the "11" check, so
        // callers cannot tell whether the state changed.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        try {
            headhash.put("code", "MessageUserState");
            headhash.put("timestamp", timestamp);
            contenthash.put("userId", userId);
            contenthash.put("messageinfoId", messageinfoId);
            contenthash.put("messageInfoUserId", messageInfoUserId);

            String strconent = PutJsonContent(contenthash, headhash).toString();

            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            JsonBean jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取未读消息数
     */
    public JsonBean apiUnreadMessages(String userId) {

        // The userId argument goes in the content. The count stays inside the returned bean's
        // response text, and decoding it is left to the caller.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "UnreadMessages");
            headhash.put("timestamp", timestamp);
            contenthash.put("userId", userId);

            String strconent = PutJsonContent(contenthash, headhash).toString();

            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonBean;

    }

    /**
     * 接口说明： 获得消息
     *
     * @param userId      用户编号
     * @param messageType 消息类型
     */
    public Message apiMessageInfo(String userId, String messageType, String pageSize, String pageNum) {
        // Decodes the full reply straight into Message without getJsonBean. Gson returns null for
        // a null or empty reply, the getErrorcode call then throws inside the try, and the method
        // returns null instead of the new Message created above.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        Message message = new Message();
        try {
            headhash.put("code", "MessageInDoctorfoSearch");
            headhash.put("timestamp", timestamp);
            contenthash.put("userId", userId);
            contenthash.put("messageType", messageType);
            contenthash.put("pageSize", pageSize);
            contenthash.put("pageNum", pageNum);
            String strconent = PutJsonContent(contenthash, headhash).toString();

            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            Gson gson = new Gson();
            // Message has to hold errorcode at its top level, because the code check runs on the
            // decoded object rather than on a JsonBean.
            message = gson.fromJson((String) strretrun, Message.class);
            if (message.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return message;
    }

    /**
     * 获取评论数据
     */
    public List<Review> apiReview(String poid) {
        // Returns null for any outcome other than "00", and an empty list only when the server
        // sends an empty item array.
        List<Review> objlist = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "ReviewList");
            headhash.put("timestamp", timestamp);
            contenthash.put("poid", poid);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                JSONObject obj = new JSONObject(jsonBean.getResponse());
                objlist = gson.fromJson(obj.getString("item"),
                        new TypeToken<List<Review>>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("01")) {
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        return objlist;
    }

    /**
     * Prescription list from urlhost2. A "00" reply is decoded whole as ChufangBean with the date
     * pattern; any other code, or a failure, returns null.
     */
    public ChufangBean apiChufang(String pageNum, String pageSize) {
        ChufangBean obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "DoctorPrescriptionList");
            headhash.put("timestamp", timestamp);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<ChufangBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        return obj;
    }

    //试方 已审核/审核未通过
    public ChufangBean apiYSPendedPrescription(String pageNum, String pageSize) {
        // Same flow as apiChufang under a different request code; the result is null unless the
        // reply is "00".
        ChufangBean obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "YSPendedPrescription");
            headhash.put("timestamp", timestamp);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<ChufangBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        return obj;
    }

    //试方 待审核
    public ChufangBean apiYSPendingPrescription(String pageNum, String pageSize) {
        // Same flow as apiYSPendedPrescription, but exceptions are printed instead of dropped.
        ChufangBean obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "YSPendingPrescription");
            headhash.put("timestamp", timestamp);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<ChufangBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }


    /**
     * The id parameter is sent under the key prescriptionId; a "00" reply is decoded whole as
     * ChufangDetailBean.
     */
    public ChufangDetailBean apiChufangDetail(String id) {
        ChufangDetailBean obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "PrescriptionInfo");
            headhash.put("timestamp", timestamp);
            contenthash.put("prescriptionId", id);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<ChufangDetailBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    /**
     * Looks up the order linked to a prescription; null unless the reply is "00" and decodes as
     * ChufangOrderInfoBean.
     */
    public ChufangOrderInfoBean apiPrescriptionOrderInfo(String prescriptionId) {
        ChufangOrderInfoBean obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "PrescriptionOrderInfo");
            headhash.put("timestamp", timestamp);
            contenthash.put("prescriptionId", prescriptionId);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<ChufangOrderInfoBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        return obj;
    }

    /**
     * status and content are sent as prescriptionState and trialOpinion. A "00" reply decodes as
     * ChufangDetailBean, the same type apiChufangDetail returns.
     */
    public ChufangDetailBean apiSavePharmacistPrescriptionResult(String id, String status, String content) {
        ChufangDetailBean obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "SavePharmacistPrescriptionResult");
            headhash.put("timestamp", timestamp);
            contenthash.put("prescriptionId", id);
            contenthash.put("prescriptionState", status);
            contenthash.put("trialOpinion", content);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<ChufangDetailBean>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        return obj;
    }

    /**
     * 接口说明： 获取医生当前的未关闭问诊
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     */
    public List<UserInterrogation> apiBskyDoctorCurrentInterrogation(String pageNum, String pageSize) {
        // Returns null rather than an empty list on failure; a "00" reply's item array decodes
        // into UserInterrogation entries.
        List<UserInterrogation> objlist = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "BskyDoctorCurrentInterrogation");
            headhash.put("timestamp", timestamp);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                JSONObject obj = new JSONObject(jsonBean.getResponse());
                objlist = gson.fromJson(obj.getString("item"),
                        new TypeToken<List<UserInterrogation>>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        return objlist;
    }

    /**
     * 接口说明： 获取医生历史工单列表
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     */
    public List<UserInterrogation> apiBskyDoctorHistoryInterrogation(String pageNum, String pageSize) {
        // Same shape as apiBskyDoctorCurrentInterrogation under the history request code; callers
        // must handle null.
        List<UserInterrogation> objlist = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "BskyDoctorHistoryInterrogation");
            headhash.put("timestamp", timestamp);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                JSONObject obj = new JSONObject(jsonBean.getResponse());
                objlist = gson.fromJson(obj.getString("item"),
                        new TypeToken<List<UserInterrogation>>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        return objlist;
    }

    /**
     * 我的问诊
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     */
    public List<UserInterrogation> apiDoctorTodayInterrogationList(String pageNum, String pageSize) {
        // Same flow as the two methods above; null unless "00", with rows taken from
        // response.item.
        List<UserInterrogation> objlist = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "DoctorTodayInterrogationList");
            headhash.put("timestamp", timestamp);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                JSONObject obj = new JSONObject(jsonBean.getResponse());
                objlist = gson.fromJson(obj.getString("item"),
                        new TypeToken<List<UserInterrogation>>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        return objlist;
    }

    /**
     * 接口说明： 修改工单通话次数
     *
     * @param userInterrogationId 问诊编号
     */
    public UserInterrogation apiUpdateCallUserNum(String userInterrogationId) {
        // A "00" reply's response object is decoded as the updated interrogation; a null result
        // means the count change cannot be confirmed from here.
        UserInterrogation obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "UpdateCallUserNum");
            headhash.put("timestamp", timestamp);
            contenthash.put("userInterrogationId", userInterrogationId);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                obj = gson.fromJson(jsonBean.getResponse(),
                        UserInterrogation.class);
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        // The bean is attached only when decoding produced an object.
        if (obj != null) {
            obj.setJsonBean(jsonBean);
        }
        return obj;
    }

    /**
     * 接口说明： 医生获取当天未操作的有效问诊
     */
    public JsonBean apiGetTodayUnderwayInterrogation() {


        // Sends an empty content object, so the request depends entirely on the head's identity
        // fields and signature.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "GetTodayUnderwayInterrogation");
            headhash.put("timestamp", timestamp);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            // The "00" branch is empty; the data stays in the returned bean's response text.
            if (jsonBean.getErrorcode().equals("00")) {
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        return jsonBean;

    }

    /**
     * 接口说明： 获取医生未读消息
     *
     * @param unreadType 未读类型
     */
    public JsonBean apiGetDoctorUnreadInterrogationMessages(String unreadType) {


        // Only the unread type goes in the content; exceptions leave the blank bean created above
        // and are not logged.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "DoctorUnreadInterrogationMessages");
            headhash.put("timestamp", timestamp);
            contenthash.put("unreadType", unreadType);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
        }
        return jsonBean;

    }

    /**
     * 接口说明： 获取医生当天问诊数量
     */
    public JsonBean apiDoctorTodayInterrogationCount() {


        // Empty content like apiGetTodayUnderwayInterrogation; the count is in the returned bean's
        // response.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "DoctorTodayInterrogationCount");
            headhash.put("timestamp", timestamp);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
        }
        return jsonBean;

    }

    /**
     * 接口说明： 用户问诊获取聊天记录
     *
     * @param userinterrogationid 问诊编号
     * @param pageNum             页码
     * @param pageSize            每页数量
     */
    public List<UserInterrogationRecord> apiUserInterrogationQuery(
            String userinterrogationid, String pageNum, String pageSize) {
        // Paged chat history for one interrogation, read from response.item; null unless "00".
        List<UserInterrogationRecord> objlist = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();

        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "UserInterrogationQuery");
            headhash.put("timestamp", timestamp);
            // A missing or empty cached doctor id is sent as "0" instead of being left out, so the
            // userId key is always present.
            if (userId != null && !"".equals(userId)) {
                contenthash.put("userId", userId);
            } else {
                contenthash.put("userId", "0");
            }
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);
            contenthash.put("userinterrogationid", userinterrogationid);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                JSONObject obj = new JSONObject(jsonBean.getResponse());
                objlist = gson.fromJson(obj.getString("item"),
                        new TypeToken<List<UserInterrogationRecord>>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        return objlist;
    }

    /**
     * 接口说明： 巴斯优获取用户挂号单
     *
     * @param state      状态
     * @param searchdate 查询天数
     * @param pageNum    页码
     * @param pageSize   每页数量
     */
    public List<BskyRegisterrecord> apiBskyRegisterrecordList(String state, String searchdate, String pageNum, String pageSize) {
        // Parameter order is state, searchdate, pageNum, pageSize; the content map's key order
        // does not matter to the JSON.
        List<BskyRegisterrecord> objlist = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "BskyRegisterrecordList");
            headhash.put("timestamp", timestamp);
            contenthash.put("state", state);
            contenthash.put("searchdate", searchdate);
            contenthash.put("pageSize", pageSize);
            contenthash.put("pageNum", pageNum);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                JSONObject obj = new JSONObject(jsonBean.getResponse());
                objlist = gson.fromJson(obj.getString("item"),
                        new TypeToken<List<BskyRegisterrecord>>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
        }
        // Same placeholder rule as apiBskyDoctorInterrogationByIdList, here with the string id
        // "-11", so the result always has at least one element.
        if (objlist == null || objlist.size() == 0) {
            objlist = new ArrayList<BskyRegisterrecord>();
            BskyRegisterrecord record = new BskyRegisterrecord();
            record.setId("-11");
            objlist.add(record);
        }
        objlist.get(0).setJsonBean(jsonBean);
        return objlist;
    }

    /**
     * 接口说明： 关闭用户的问诊
     *
     * @param userinterrogationid 问诊编号
     */
    public JsonBean UserInterrogationOff(String userinterrogationid) {


        // Posts the same ConsultingClose code as apiConsultingClose. Here the content key is
        // userinterrogationid in lower case, and an exception leaves the blank bean rather than
        // code "09".
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "ConsultingClose");
            headhash.put("timestamp", timestamp);
            contenthash.put("userinterrogationid", userinterrogationid);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {

            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonBean;

    }

    /**
     * 接口说明： 保存巴斯优医生与用户的聊天记录
     *
     * @param userInterrogationRecord 聊天记录
     */
    public JsonBean apiUserInterrogationSave(UserInterrogationRecord userInterrogationRecord) {
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "UserInterrogationSave");
            headhash.put("timestamp", timestamp);
            // Numeric getters go in as they are, while string fields pass through nullToEmpty so
            // their keys stay present; doctorId comes from the cached field.
            contenthash.put("userId", userInterrogationRecord.getUserId());
            contenthash.put("interrogationrecordid", userInterrogationRecord.getInterrogationrecordid());
            contenthash.put("userinterrogationid", userInterrogationRecord.getUserinterrogationid());
            contenthash.put("doctorId", nullToEmpty(userId));
            contenthash.put("content", nullToEmpty(userInterrogationRecord.getContent()));
            contenthash.put("pictureids", nullToEmpty(userInterrogationRecord.getPictureids()));
            contenthash.put("type", userInterrogationRecord.getType());
            contenthash.put("status", userInterrogationRecord.getStatus());
            contenthash.put("createtime", nullToEmpty(userInterrogationRecord.getCreatetime()));
            contenthash.put("isread", userInterrogationRecord.getIsread());
            contenthash.put("conttype", userInterrogationRecord.getConttype());
            contenthash.put("doctorname", nullToEmpty(userInterrogationRecord.getDoctorname()));
            contenthash.put("username", nullToEmpty(userInterrogationRecord.getUsername()));
            contenthash.put("doctorurl", nullToEmpty(userInterrogationRecord.getDoctorurl()));
            contenthash.put("userurl", nullToEmpty(userInterrogationRecord.getUserurl()));

            Map<String, File> Filemap = new HashMap<String, File>();
            // For any conttype other than 1, the content text is treated as a local file path and
            // attached as a file part, besides being sent as the content field.
            if (userInterrogationRecord.getConttype() != 1 && userInterrogationRecord.getContent() != null) {
                String name = "文件"; // 默认取名为文件
                try {
                    // The file-part name is the last path segment: "/sdcard/rec/voice.amr" gives
                    // "voice.amr". Content "/" splits into an empty array, the index throws, and
                    // the default name is kept.
                    String s[] = userInterrogationRecord.getContent().split("/");
                    name = s[s.length - 1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Filemap.put(name, new File(userInterrogationRecord.getContent()));
            }

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            // The file map is passed even when empty, unlike most methods, which pass null.
            Object strretrun = HttpUtil.post(map, Filemap, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {

            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonBean;
    }

    /**
     * 接口说明： 修改用户问诊信息
     *
     * @param userInterrogation 用户问诊信息
     */
    public JsonBean apiUserInformationModification(UserInterrogation userInterrogation) {


        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "UserInformationModification");
            headhash.put("timestamp", timestamp);
            // Clears five nested objects on the caller's own instance before serializing, so the
            // caller loses them after this call; only the remaining fields are sent.
            userInterrogation.setDoctor(null);
            userInterrogation.setUcpaasUser(null);
            userInterrogation.setUser(null);
            userInterrogation.setUserInterrogationRecord(null);
            userInterrogation.setUserIntRecord(null);
            Gson gson = new Gson();
            // Gson serializes the bean into a string that becomes one content value, so the server
            // receives JSON text inside the JSON envelope.
            contenthash.put("jsonStr", gson.toJson(userInterrogation));
            String strconent = PutJsonContent(contenthash, headhash).toString();

            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);

            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
        }
        return jsonBean;

    }


    /**
     * Writes the text to a file of that name at the external storage root, replacing any existing
     * content. getBytes uses the platform default charset. If the stream cannot be opened, the
     * exception propagates before the try; once it is open, close runs even when write fails.
     */
    public void saveToSDCard(String filename, String filecontent) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), filename);
        FileOutputStream outStream = new FileOutputStream(file);
        try {
            outStream.write(filecontent.getBytes());
        } finally {
            outStream.close();
        }
    }

    /**
     * 接口说明： 个人收入
     */
    public DoctorIncome apiMyEarnings() {
        // The cached doctor id, or "0", identifies whose income is asked for; a "00" response
        // object decodes as DoctorIncome.
        DoctorIncome obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "MyEarnings");
            headhash.put("timestamp", timestamp);
            if (userId != null && !"".equals(userId)) {
                contenthash.put("userId", userId);
            } else {
                contenthash.put("userId", "0");
            }
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                obj = gson.fromJson(jsonBean.getResponse(),
                        DoctorIncome.class);
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            // Exceptions are logged with Log.v instead of printed; the result is then null.
            Log.v("ex:", ex.toString());
        }
        if (obj != null) {
            obj.setJsonBean(jsonBean);
        }
        return obj;
    }

    /**
     * 接口说明： 修改医生问诊服务信息
     */
    public Doctor apiUpdateInterrogationServiceInfo(String chartarprice, String videoprice, String telprice,
                                                    String bskychartartconsult, String bskyvideoconsult, String bskytelconsult,
                                                    String bskychartartprice, String bskyvideoprice, String bskytelprice) {
        // All nine prices and switches are sent as the caller's strings. A "00" response object is
        // decoded as Doctor and carries the bean; every other outcome returns null.
        Doctor obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "UpdateInterrogationServiceInfo");
            headhash.put("timestamp", timestamp);
            if (userId != null && !"".equals(userId)) {
                contenthash.put("userId", userId);
            } else {
                contenthash.put("userId", "0");
            }
            contenthash.put("chartarprice", chartarprice);
            contenthash.put("videoprice", videoprice);
            contenthash.put("telprice", telprice);
            contenthash.put("bskychartartconsult", bskychartartconsult);
            contenthash.put("bskyvideoconsult", bskyvideoconsult);
            contenthash.put("bskytelconsult", bskytelconsult);
            contenthash.put("bskychartartprice", bskychartartprice);
            contenthash.put("bskyvideoprice", bskyvideoprice);
            contenthash.put("bskytelprice", bskytelprice);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                obj = gson.fromJson(jsonBean.getResponse(),
                        Doctor.class);
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        if (obj != null) {
            obj.setJsonBean(jsonBean);
        }
        return obj;
    }

    /**
     * 接口说明： 查询Ucpaas用户
     *
     * @param type       查询类型
     * @param ucpassName 要查找的用户
     */
    public Doctor apiUcpaasUserQuery(String type, String ucpassName) {
        // The cached doctor id, or "0", goes in with the lookup type and name. The result is null
        // unless "00", and the bean is not attached even on success.
        Doctor obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "UcpaasUserQuery");
            headhash.put("timestamp", timestamp);
            if (userId != null && !"".equals(userId)) {
                contenthash.put("userId", userId);
            } else {
                contenthash.put("userId", "0");
            }
            contenthash.put("type", type);
            contenthash.put("ucpassName", ucpassName);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                obj = gson.fromJson(jsonBean.getResponse(),
                        Doctor.class);
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {

        }
        return obj;
    }

    /**
     * 接口说明： 改变医生区分是巴斯优还是网络问诊登陆
     *
     * @param bskystate 登录状态
     */
    public Doctor apiChangeDoctorLoginStatus(String bskystate) {
        // Sends only the new login state; a "00" response decodes as Doctor without the bean
        // attached, and every other outcome returns null.
        Doctor obj = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "ChangeDoctorLoginStatus");
            headhash.put("timestamp", timestamp);
            contenthash.put("bskystate", bskystate);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                obj = gson.fromJson(jsonBean.getResponse(),
                        Doctor.class);
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
        }
        return obj;

    }

    /**
     * 接口说明： APP版本信息
     *
     * @param versionkind 版本类型
     * @param versionNo   版本号
     * return {"errorcode":"00","msg":""}
     */
    public JsonBean apiVersion(String versionkind, String versionNo) {


        // Adds the app type and application type constants from ConstantConfig to the caller's
        // version kind and number. Returns getJsonBean's result for every code without calling
        // reLogin, and null only if something throws before parsing finishes.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jbn = null;
        try {
            headhash.put("code", "Version");
            headhash.put("timestamp", timestamp);
            contenthash.put("versionkind", versionkind);
            contenthash.put("versionNumber", versionNo);
            contenthash.put("apptype", ConstantConfig.UpdateConfig.app_type_android);
            contenthash.put("appApplicationType", ConstantConfig.UpdateConfig.app_project_hlwyy);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jbn = getJsonBean((String) strretrun);
        } catch (Exception ex) {
        }
        return jbn;
    }

    /**
     * 接口说明： 网络问诊医生登录
     *
     * @param mobileNo  账户
     * @param password  密码
     * @param channelId 渠道id
     * return {"errorcode":"00","msg":"","response":{}}
     */
    public Doctor apiLoginUser(String mobileNo, String password, String channelId) {
        // Account password login on urlhost2. Starts from a blank Doctor, so a non-"00" reply
        // still returns an object whose bean holds the code.
        Doctor obj = new Doctor();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "DoctorLogin");
            headhash.put("timestamp", timestamp);
            contenthash.put("account", mobileNo);
            contenthash.put("password", password);
            contenthash.put("channelId", channelId);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                // The response object decodes into Doctor. When getJsonBean stored "" because
                // response was not an object, Gson returns null for "" and the next line throws.
                obj = gson.fromJson(jsonBean.getResponse(),
                        new TypeToken<Doctor>() {
                        }.getType());

            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
            // Runs for every code. For a "00" reply without an object response, obj is null here,
            // the call throws, and the method returns null.
            obj.setJsonBean(jsonBean);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception marks the local bean "09", a code distinct from the "02" getJsonBean
            // gives to unreadable replies; the caller sees it only if the bean was already
            // attached.
            if (jsonBean != null) {
                jsonBean.setErrorcode("09");
            }
        }

        return obj;
    }

    /**
     * 接口说明： 药师登录
     *
     * @param mobileNo  账户
     * @param password  密码
     * @param channelId 渠道id
     * return {"errorcode":"00","msg":"","response":{}}
     */
    public PharmacistView apiYSLogin(String mobileNo, String password, String channelId) {
        // Pharmacist counterpart of apiLoginUser on urlhost2. The response object decodes into
        // PharmacistView using the date pattern, and the same blank-object, null and "09" rules
        // apply.
        PharmacistView obj = new PharmacistView();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "YSLogin");
            headhash.put("timestamp", timestamp);
            contenthash.put("account", mobileNo);
            contenthash.put("password", password);
            contenthash.put("channelId", channelId);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson(jsonBean.getResponse(),
                        new TypeToken<PharmacistView>() {
                        }.getType());

            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
            obj.setJsonBean(jsonBean);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (jsonBean != null) {
                jsonBean.setErrorcode("09");
            }
        }

        return obj;
    }

    //药师处方条数
    public YSPendedCountBean apiYSPendedCount() {

        // Asks for the pharmacist's prescription counts with empty content; the counts arrive in
        // the full reply.
        YSPendedCountBean obj = new YSPendedCountBean();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "YSPendedCount");
            headhash.put("timestamp", timestamp);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            // The code is copied onto the blank bean first, so a non-"00" reply still returns a
            // bean whose errorcode explains it. On "00" the bean is replaced by a full Gson decode
            // of the reply.
            obj.setErrorcode(jsonBean.getErrorcode());
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson(
                        (String) strretrun,
                        new TypeToken<YSPendedCountBean>() {
                        }.getType());

            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * 接口说明： 网络问诊 CA登录
     *
     * @param code      登录码
     * @param channelId 渠道id
     * return {"errorcode":"00","msg":"","response":{}}
     */
    public Doctor apiCALogin(String code, String channelId) {
        // Logs in with a code argument instead of account and password, on urlhost. The content
        // key "code" is separate from the head's request code; otherwise it follows apiLoginUser's
        // rules.
        Doctor obj = new Doctor();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "CALogin");
            headhash.put("timestamp", timestamp);
            contenthash.put("channelId", channelId);
            contenthash.put("code", code);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                obj = gson.fromJson(jsonBean.getResponse(),
                        new TypeToken<Doctor>() {
                        }.getType());

            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
            obj.setJsonBean(jsonBean);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (jsonBean != null) {
                jsonBean.setErrorcode("09");
            }
        }

        return obj;
    }

    /**
     * 接口说明： 药师CA登录
     *
     * @param code      登录码
     * @param channelId 渠道id
     * return {"errorcode":"00","msg":"","response":{}}
     */
    public PharmacistView apiYSCALogin(String code, String channelId) {
        // Pharmacist variant of apiCALogin, sent to urlhost2 and decoded into PharmacistView with
        // the date pattern.
        PharmacistView obj = new PharmacistView();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "YSCALogin");
            headhash.put("timestamp", timestamp);
            contenthash.put("channelId", channelId);
            contenthash.put("code", code);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                obj = gson.fromJson(jsonBean.getResponse(),
                        new TypeToken<PharmacistView>() {
                        }.getType());

            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
            obj.setJsonBean(jsonBean);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (jsonBean != null) {
                jsonBean.setErrorcode("09");
            }
        }

        return obj;
    }

    /**
     * 接口说明： 我的预约
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param pageNum   页码
     * @param pageSize  每页数量
     */
    public DepartmentReservation apiMyReservation(String startDate, String endDate, String pageNum, String pageSize) {
        // Decoded straight from the reply into DepartmentReservation. TextUtils.equals accepts a
        // null errorcode, but a null or empty reply makes Gson return null, the getErrorcode call
        // throws, and null is returned.
        DepartmentReservation obj = new DepartmentReservation();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "MyReservation");
            headhash.put("timestamp", timestamp);
            contenthash.put("startDate", startDate);
            contenthash.put("endDate", endDate);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            obj = new Gson().fromJson((String) strretrun, DepartmentReservation.class);

            if (TextUtils.equals("11", obj.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * 接口说明： 修改医生登陆密码
     *
     * @param password 原密码
     * @param newPass  新密码
     */

    public JsonBean apiDoctorPassWordUpdate(String password, String newPass) {
        // Old and new passwords go out as password and newPass on urlhost; the pharmacist variant
        // below uses other key names and urlhost2.
        Doctor obj = new Doctor();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "DoctorPassWordUpdate");
            headhash.put("timestamp", timestamp);
            contenthash.put("password", password);
            contenthash.put("newPass", newPass);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            // Only "11" is handled; success or refusal is read from the returned bean's errorcode
            // and msg.
            if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Marks any local exception "09" on the bean that is returned.
            if (jsonBean != null) {
                jsonBean.setErrorcode("09");
            }
        }
        return jsonBean;
    }

    /**
     * 接口说明： 修改药师登陆密码
     *
     * @param password 原密码
     * @param newPass  新密码
     */

    public JsonBean apiUpdatePharmacistPassword(String password, String newPass) {
        // Sends oldPassword and newPassword to urlhost2 and marks exceptions "09", like the doctor
        // variant.
        Doctor obj = new Doctor();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "UpdatePharmacistPassword");
            headhash.put("timestamp", timestamp);
            contenthash.put("oldPassword", password);
            contenthash.put("newPassword", newPass);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost2);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (jsonBean != null) {
                jsonBean.setErrorcode("09");
            }
        }
        return jsonBean;
    }

    /**
     * 接口说明： 获取就诊患者列表
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     */
    public DepartmentRecord apiPatientRecord(String userId, String hospitalId, String pageNum, String pageSize) {
        // The userId parameter shadows the field, and keyWord is always sent empty, so no name
        // filter is applied. The reply is decoded whole as DepartmentRecord, with the same null
        // rule as apiMyReservation.
        DepartmentRecord obj = new DepartmentRecord();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "PatientRecord");
            headhash.put("timestamp", timestamp);
            contenthash.put("userId", userId);
            contenthash.put("hospitalId", hospitalId);
            contenthash.put("keyWord", "");
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            obj = new Gson().fromJson((String) strretrun, DepartmentRecord.class);

            if (TextUtils.equals("11", obj.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * 接口说明： 医学影像检查报告查询
     *
     * @param keyWord  搜索关键词
     * @param pageNum  页码
     * @param pageSize 每页数量
     */

    public Report apiDoctorReportSearch(String hospitalId, String keyWord, String pageNum, String pageSize) {
        // Searches reports by hospital and keyword; the whole reply decodes into Report, and a
        // null or empty reply leads to a null return.
        Report obj = new Report();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "DoctorReportSearch");
            headhash.put("timestamp", timestamp);
            contenthash.put("hospitalId", hospitalId);
            contenthash.put("keyWord", keyWord);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            obj = new Gson().fromJson((String) strretrun, Report.class);

            if (TextUtils.equals("11", obj.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * 接口说明： 检查报告打开后更新状态
     *
     * @param reportId 报告编号
     */

    public void apiDoctorReportRead(String reportId) {
        // The reply is decoded as DepartmentRecord only to read its errorcode for the "11" check;
        // nothing is returned.
        DepartmentRecord obj = new DepartmentRecord();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "DoctorReportRead");
            headhash.put("timestamp", timestamp);
            contenthash.put("reportId", reportId);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            obj = new Gson().fromJson((String) strretrun, DepartmentRecord.class);

            if (TextUtils.equals("11", obj.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 接口说明： 获取我的免费问诊信息流
     *
     * @param userInterrogationId 问诊编号
     * @param pageNum             页码
     * @param pageSize            每页数量
     */

    public List<ConsultDialog> apiFreeConsultDialogue(String userInterrogationId, String pageNum, String pageSize) {
        // Starts from an empty list, so a failure and a conversation with no messages both return
        // an empty list, not null.
        List<ConsultDialog> obj = new ArrayList<>();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "FreeConsultDialogue");
            headhash.put("timestamp", timestamp);
            contenthash.put("userInterrogationId", userInterrogationId);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (TextUtils.equals("00", jsonBean.getErrorcode())) {
                // The items come from response.item; this needs a "00" reply whose response was a
                // JSON object.
                obj = new Gson().fromJson(new JSONObject(jsonBean.getResponse()).getString("item"),
                        new TypeToken<List<ConsultDialog>>() {
                        }.getType());
            } else if (TextUtils.equals("11", jsonBean.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * 接口说明： 保存免费问诊消息
     *
     * @param consultDialog 消息
     */

    public ConsultReply.Response.Item apiFreeConsultSave(ConsultDialog consultDialog) {
        // Returns a blank item when the save fails, so callers cannot tell failure from an empty
        // item by null.
        ConsultReply.Response.Item obj = new ConsultReply.Response.Item();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "FreeConsultSave");
            headhash.put("timestamp", timestamp);
            // The "" + value concatenation turns every value into text: numbers as decimal strings
            // and null as the four letters "null", so every key is always present.
            contenthash.put("userId", "" + consultDialog.getUserId());
            contenthash.put("content", "" + consultDialog.getContent());
            contenthash.put("conttype", "" + consultDialog.getConttype());
            contenthash.put("type", "" + consultDialog.getType());
            contenthash.put("interrogationType", "" + consultDialog.getInterrogationRecordId());
            contenthash.put("userInterrogationId", "" + consultDialog.getUserInterrogationId());

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (TextUtils.equals("00", jsonBean.getErrorcode())) {
                // A "00" response object decodes directly into the saved item.
                obj = new Gson().fromJson(jsonBean.getResponse(), ConsultReply.Response.Item.class);
            } else if (TextUtils.equals("11", jsonBean.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * 接口说明： 获取免费问诊列表
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     */

    public ConsultReply apiFreeConsultList(String pageNum, String pageSize) {
        // The whole reply decodes into ConsultReply; a null or empty reply makes the getErrorcode
        // call throw, and null is returned.
        ConsultReply obj = new ConsultReply();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "FreeConsultList");
            headhash.put("timestamp", timestamp);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            obj = new Gson().fromJson((String) strretrun, ConsultReply.class);
            if (TextUtils.equals("11", obj.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * 接口说明： 科室会诊列表
     *
     * @param departmentId 科室编号
     * @param pageNum      页码
     * @param pageSize     每页数量
     */

    public ConsultReply apiDepartmentConsultList(String departmentId, String pageNum, String pageSize) {
        // Same decoding as apiFreeConsultList, filtered by department and page.
        ConsultReply obj = new ConsultReply();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "DepartmentConsultList");
            headhash.put("timestamp", timestamp);
            contenthash.put("departmentId", departmentId);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            obj = new Gson().fromJson((String) strretrun, ConsultReply.class);
            if (TextUtils.equals("11", obj.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * 接口说明： 保存科室会诊
     *
     * @param consultDialog 会诊消息
     */

    public List<ConsultDialog> apiDepartmentConsultSave(ConsultDialog consultDialog) {
        // On "00" the reply's item array is returned, so saving yields a list of dialog entries
        // instead of the single item apiFreeConsultSave returns.
        List<ConsultDialog> obj = new ArrayList<>();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "DepartmentConsultSave");
            headhash.put("timestamp", timestamp);
            // Numbers and nulls become text through "" + value, as in apiFreeConsultSave; no
            // userId is sent here.
            contenthash.put("userInterrogationId", "" + consultDialog.getUserInterrogationId());
            contenthash.put("content", "" + consultDialog.getContent());
            contenthash.put("conttype", "" + consultDialog.getConttype());
            contenthash.put("type", "" + consultDialog.getType());
            contenthash.put("interrogationType", "" + consultDialog.getInterrogationRecordId());

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (TextUtils.equals("00", jsonBean.getErrorcode())) {
                obj = new Gson().fromJson(new JSONObject(jsonBean.getResponse()).getString("item"),
                        new TypeToken<List<ConsultDialog>>() {
                        }.getType());
            } else if (TextUtils.equals("11", jsonBean.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }


    /**
     * City list from urlhost3, null unless "00"; no "11" handling.
     */
    public List<City> apiCityList() {
        List<City> objlist = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "CityList");
            headhash.put("timestamp", timestamp);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost3);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                // Re-parses the raw reply instead of using the bean's response. Both paths reach
                // the same response.item array.
                JSONObject obj = new JSONObject((String) strretrun);
                objlist = gson.fromJson(
                        new JSONObject(obj.getString("response"))
                                .getString("item"),
                        new TypeToken<List<City>>(){}.getType());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return objlist;
    }


    /**
     * 接口说明： 巴斯优开通配置
     *
     * @param basicName     用户名
     * @param basicPassword 访问密码
     * @param cityName      城市
     * @param areaName      区域
     * @param username      账号
     * @param password      密码
     */
    public JsonBean apiBskyBasicBindings(String basicName, String basicPassword, String cityName, String areaName,
                                         String username, String password) {
        // The head gets no timestamp, so getSign joins the text "null" in its place. Both branches
        // decode the full reply the same way, so the result is null only when the reply is null or
        // something throws.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        JsonBean obj = null;
        try {
            headhash.put("code", "BskyBasicBindings");
            contenthash.put("basicName", basicName);
            contenthash.put("basicPassword", basicPassword);
            contenthash.put("cityName", cityName);
            contenthash.put("areaName", areaName);
            contenthash.put("username", username);
            contenthash.put("password", password);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);

            Object strretrun = HttpUtil.post(map, null, urlhost);
            if (getJsonBean((String) strretrun).getErrorcode().equals("00")) {
                Gson gson = new Gson();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            } else {
                Gson gson = new Gson();
                obj = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * 接口说明： 获取随访类型地址
     *
     * @param type  类型
     * @param phone 电话
     * @param name  真实姓名
     */

    public JsonBean apiFollowUpTypeUrl(String type, String phone, String name) {

        // The head gets no timestamp, as in apiBskyBasicBindings. On "00" the bean is replaced by
        // a full Gson decode of the reply; otherwise getJsonBean's result is returned.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "FollowUpTypeUrl");
            contenthash.put("type", type);
            contenthash.put("phone", phone);
            contenthash.put("name", name);
            String strconent = PutJsonContent(contenthash, headhash).toString();

            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                jsonBean = gson.fromJson((String) strretrun,
                        new TypeToken<JsonBean>() {
                        }.getType());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonBean;
    }

    //查询乡镇
    public List<Area> apiGetTown(String pageNum, String pageSize, String cityid) {
        // Town list for a city from urlhost3. A "00" reply's response.item becomes the list; every
        // other code, or an exception, returns null.
        List<Area> objlist = null;
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "GetTown");
            headhash.put("timestamp", timestamp);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);
            contenthash.put("cityid", cityid);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost3);

            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                objlist = new ArrayList<Area>();
                Gson gson = new Gson();
                objlist = gson.fromJson(
                        new JSONObject(jsonBean.getResponse()).getString("item"),
                        new TypeToken<List<Area>>(){}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objlist;
    }

    /**
     * 接口说明： 免费问诊的聊天信息设置为已读
     */

    public void apiFreeConsultRead(String userId, String userInterrogationId) {
        // Marks a free consult's messages as read. The reply is decoded as DepartmentRecord only
        // for the "11" check, and nothing is returned.
        DepartmentRecord obj = new DepartmentRecord();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "FreeConsultRead");
            headhash.put("timestamp", timestamp);
            contenthash.put("userId", userId);
            contenthash.put("userInterrogationId", userInterrogationId);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            obj = new Gson().fromJson((String) strretrun, DepartmentRecord.class);

            if (TextUtils.equals("11", obj.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 接口说明： 获取手机短信验证码
     *
     * @param doctorPhone 手机号
     */

    public JsonBean apiSmsCode(String doctorPhone) {
        // Sends the phone under doctorPhone to urlhost. apiGetSmsCode, by contrast, sends phone
        // and type to urlhost2 and returns null on failure.
        DepartmentRecord obj = new DepartmentRecord();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "SmsCode");
            headhash.put("timestamp", timestamp);
            contenthash.put("doctorPhone", doctorPhone);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            // TextUtils.equals is used for the code check here; getJsonBean never leaves errorcode
            // null, so equals would behave the same.
            if (TextUtils.equals("11", jsonBean.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (jsonBean != null) {
                jsonBean.setErrorcode("09");
            }
        }
        return jsonBean;
    }

    /**
     * 接口说明： 绑定手机注册医生APP账号
     *
     * @param doctorPhone 手机
     * @param password    密码
     */

    public JsonBean apiDoctorRegister(String doctorPhone, String password) {
        // The phone and password are sent as given; the outcome is read from the returned bean,
        // which holds "09" after a local exception.
        DepartmentRecord obj = new DepartmentRecord();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "DoctorRegister");
            headhash.put("timestamp", timestamp);
            contenthash.put("doctorPhone", doctorPhone);
            contenthash.put("password", password);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (TextUtils.equals("11", jsonBean.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (jsonBean != null) {
                jsonBean.setErrorcode("09");
            }
        }
        return jsonBean;
    }

    /**
     * 接口说明： 根据账号获取短信验证码
     *
     * @param doctorPhone 手机号
     * @param account     账号
     */

    public JsonBean apiGetSmsCodeByAccount(String doctorPhone, String account) {


        // Looks up the SMS code by phone and account together; same result rules as apiSmsCode.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "GetSmsCodeByAccount");
            headhash.put("timestamp", timestamp);
            contenthash.put("doctorPhone", doctorPhone);
            contenthash.put("account", account);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (TextUtils.equals("11", jsonBean.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (jsonBean != null) {
                jsonBean.setErrorcode("09");
            }
        }
        return jsonBean;
    }

    /**
     * 接口说明： 绑定医生手机号
     *
     * @param doctorPhone 绑定的手机号
     */

    public Doctor apiDoctorPhoneBinding(String doctorPhone) {
        // Same shape as apiLoginUser: a blank Doctor for non-"00" replies, and null for a "00"
        // reply without an object response. Exceptions are printed but not marked with "09".
        Doctor obj = new Doctor();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "DoctorPhoneBinding");
            headhash.put("timestamp", timestamp);
            contenthash.put("doctorPhone", doctorPhone);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                obj = gson.fromJson(jsonBean.getResponse(),
                        new TypeToken<Doctor>() {
                        }.getType());

            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
            obj.setJsonBean(jsonBean);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obj;
    }

    /**
     * 接口说明： 修改用户登陆密码
     *
     * @param account     医生的账号
     * @param doctorPhone 手机号
     * @param newPass     新密码
     */

    public JsonBean apiUserPassWordUpdate(String account, String doctorPhone, String newPass) {

        // Resets a password by account and phone; the outcome is read from the returned bean,
        // since only "11" is acted on.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {
            headhash.put("code", "UserPassWordUpdate");
            headhash.put("timestamp", timestamp);
            contenthash.put("account", account);
            contenthash.put("doctorPhone", doctorPhone);
            contenthash.put("newPass", newPass);
            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonBean;

    }

    /**
     * 接口说明： 获取问诊纪录列表
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     */
    public List<UserInterrogation> apiBskyDoctorInterrogationList(String pageNum, String pageSize) {
        // Paged interrogation list from response.item; null on any outcome other than "00".
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        List<UserInterrogation> objlist = null;
        try {
            headhash.put("code", "BskyDoctorInterrogationList");
            headhash.put("timestamp", timestamp);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);

            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                objlist = gson.fromJson(new JSONObject(jsonBean.getResponse()).getString("item"),
                        new TypeToken<List<UserInterrogation>>() {
                        }.getType());

            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return objlist;
    }

    /**
     * 接口说明： 获取用户问诊纪录列表
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     */
    public List<UserInterrogation> apiUserInterrogationList(String doctorId, String pageNum, String pageSize, String interrogationtype) {
        // Sends the interrogation type string with the paging values; a "00" reply's item array
        // decodes into UserInterrogation, and every other outcome returns null.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        List<UserInterrogation> objlist = null;
        try {
            headhash.put("code", "DoctorInterrogationList");
            headhash.put("timestamp", timestamp);
            contenthash.put("doctorId", userId);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);
            contenthash.put("interrogationtype", interrogationtype);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);

            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                objlist = gson.fromJson(new JSONObject(jsonBean.getResponse()).getString("item"),
                        new TypeToken<List<UserInterrogation>>() {
                        }.getType());

            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return objlist;
    }

    /**
     * 接口说明： 网络问诊 获取用户问诊纪录列表
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     */
    public List<OnlineConsult> apiUserInterrogationList(String pageNum, String pageSize) {
        // Overload with different parameters and a different request code; its items decode into
        // OnlineConsult, not UserInterrogation.
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        List<OnlineConsult> objlist = null;
        try {
            headhash.put("code", "UserInterrogationList");
            headhash.put("timestamp", timestamp);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);

            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                objlist = gson.fromJson(new JSONObject(jsonBean.getResponse()).getString("item"),
                        new TypeToken<List<OnlineConsult>>() {
                        }.getType());

            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return objlist;
    }

    /**
     * 接口说明： 关闭用户的问诊
     *
     * @param userInterrogationId 问诊编号
     */
    public JsonBean apiConsultingClose(String userInterrogationId) {
        // Uses the camel-case content key userInterrogationId and marks a local exception "09",
        // unlike UserInterrogationOff.
        DepartmentRecord obj = new DepartmentRecord();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "ConsultingClose");
            headhash.put("timestamp", timestamp);
            contenthash.put("userInterrogationId", userInterrogationId);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (TextUtils.equals("11", jsonBean.getErrorcode())) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (jsonBean != null) {
                jsonBean.setErrorcode("09");
            }
        }
        return jsonBean;
    }

    /**
     * 接口说明： 医生对患者的操作
     *
     * @param action    操作类型
     * @param keyWord   搜索关键词 (姓名)
     * @param startdate 起始时间
     * @param enddate   结束时间
     * @param pageNum   页码
     * @param pageSize  每页数量
     */
    public List<MyPatient> apiDoctorToReg(String action, String hospitalId, String keyWord,
                                          String startdate, String enddate, String pageNum, String pageSize) {
        // Starts from an empty list, so only a "00" reply with an item array gives rows; action
        // selects the operation and the dates and keyword narrow it.
        List<MyPatient> obj = new ArrayList<>();
        HashMap<String, Object> contenthash = new HashMap<String, Object>();
        HashMap<String, Object> headhash = getMap();
        long timestamp = System.currentTimeMillis();
        JsonBean jsonBean = new JsonBean();
        try {

            headhash.put("code", "DoctorToReg");
            headhash.put("timestamp", timestamp);
            contenthash.put("action", action);
            contenthash.put("hospitalId", hospitalId);
            contenthash.put("keyWord", keyWord);
            contenthash.put("startdate", startdate);
            contenthash.put("enddate", enddate);
            contenthash.put("pageNum", pageNum);
            contenthash.put("pageSize", pageSize);

            String strconent = PutJsonContent(contenthash, headhash).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", strconent);
            Object strretrun = HttpUtil.post(map, null, urlhost);
            jsonBean = getJsonBean((String) strretrun);
            if (jsonBean.getErrorcode().equals("00")) {
                Gson gson = new Gson();
                obj = gson.fromJson(new JSONObject(jsonBean.getResponse()).getString("item"),
                        new TypeToken<List<MyPatient>>() {
                        }.getType());
            } else if (jsonBean.getErrorcode().equals("11")) {
                reLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    /**
     * Turns reply text into a JsonBean and requires both errorcode and msg. If either is missing,
     * the text is not a JSON object, or it is null (mapped to "", which org.json rejects),
     * errorcode becomes "02" and msg holds the exception text, so errorcode is never null
     * afterwards. The response is kept only for "00" and only when it is a JSON object, stored as
     * its compact text; e.g. {"errorcode":"00","msg":"","response":{"a":1}} keeps {"a":1}.
     */
    public JsonBean getJsonBean(String strjson) {
        JsonBean jsonBean = new JsonBean();
        try {
            String s = strjson == null ? "" : strjson;
            JSONObject jsonObject = new JSONObject(s);
            jsonBean.setErrorcode(jsonObject.getString("errorcode"));
            jsonBean.setMsg(jsonObject.getString("msg"));
            if (jsonBean.getErrorcode().equals("00")) {
                try {
                    // A "00" reply whose response is an array, a string or absent gets "" instead
                    // of failing the whole parse.
                    jsonBean.setResponse(jsonObject.getJSONObject("response").toString());
                } catch (Exception ex) {
                    jsonBean.setResponse("");
                }
            }
        } catch (Exception ex) {
            jsonBean.setErrorcode("02");
            jsonBean.setMsg(ex.toString());
        }
        return jsonBean;
    }

    /**
     * Builds a fresh head map for each call from the cached fields plus Build.MODEL; callers then
     * add code and usually timestamp. A null value, such as a missing doctor id, drops that key
     * from the JSON head, yet getSign still joins it as the text "null".
     */
    private HashMap<String, Object> getMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("category", category);
        map.put("username", userId);
        map.put("imei", imei);
        map.put("imsi", imsi);
        map.put("phonetype", Build.MODEL);
        map.put("sessionkey", sessionkey);

        return map;

    }

    /**
     * Assembles the request envelope {"head": PutJsonHead(headhash), "content": {...}}, copying
     * each content entry under its key's toString; org.json leaves out entries whose value is
     * null. A null contenthash gives an empty content object, and a JSON error returns null, which
     * makes the caller's toString throw inside its own try.
     */
    public JSONObject PutJsonContent(HashMap<String, Object> contenthash,
                                     HashMap<String, Object> headhash) {
        JSONObject jsoncontent = new JSONObject();
        try {
            // If PutJsonHead returned null, org.json removes the head key, and the envelope goes
            // out with content only.
            jsoncontent.put("head", PutJsonHead(headhash));
            JSONObject contentJson = new JSONObject();
            if (contenthash != null) {
                Iterator it;
                if (contenthash.entrySet() != null
                        && contenthash.entrySet().iterator() != null) {
                    it = contenthash.entrySet().iterator();
                } else {
                    it = null;
                }
                if (it != null) {
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        Object key = entry.getKey();
                        Object val = entry.getValue();
                        contentJson.put(key.toString(), val);
                    }
                }
            }
            jsoncontent.put("content", contentJson);

        } catch (Exception e) {
            return null;
        }
        return jsoncontent;
    }

    /**
     * 解析JSON字符串，返回含errorcode、msg和response的JsonBean
     *
     * @param strjson JSON字符串
     * @return 解析结果
     */
    public JsonBean getJsonBean2(String strjson) {
        // Unlike getJsonBean, trims the text first and reads response with getString for every
        // code, so a response of any JSON type is kept as text. A reply without response fails
        // here and becomes "02", even when its errorcode was "00".
        JsonBean jsonBean = new JsonBean();
        try {
            String s = strjson == null ? "" : strjson;
            JSONObject jsonObject = new JSONObject(s.trim());
            jsonBean.setErrorcode(jsonObject.getString("errorcode"));
            jsonBean.setMsg(jsonObject.getString("msg"));
            jsonBean.setResponse(jsonObject.getString("response"));

        } catch (OutOfMemoryError ex) {
            jsonBean.setErrorcode("02");
            jsonBean.setMsg(ex.toString());
        } catch (Exception ex) {
            jsonBean.setErrorcode("02");
            jsonBean.setMsg(ex.toString());
        }
        return jsonBean;
    }

    /**
     * Computes sig from the head map first, then copies every head entry beside it, so sig covers
     * the entries present at this moment. A null headhash makes getSign throw, the result is null,
     * and PutJsonContent then leaves head out entirely.
     */
    public JSONObject PutJsonHead(HashMap<String, Object> headhash) {
        JSONObject jsoncontent = new JSONObject();
        try {
            jsoncontent.put("sig", getSign(headhash));
            if (headhash != null) {
                Iterator it;
                if (headhash.entrySet() != null
                        && headhash.entrySet().iterator() != null) {
                    it = headhash.entrySet().iterator();
                } else {
                    it = null;
                }
                if (it != null) {
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        Object key = entry.getKey();
                        Object val = entry.getValue();
                        jsoncontent.put(key.toString(), val);
                    }
                }
            }
        } catch (Exception e) {
            jsoncontent = null;
        }

        return jsoncontent;
    }

    /**
     * Joins username, the fixed salt literal, imsi, category, sessionkey and timestamp in that
     * order and returns Md5Encrypt.md5 of the result; missing values become the text "null". E.g.
     * username "12", imsi "46", category "1", sessionkey "k" and timestamp 123 give "12" + salt +
     * "461k123" before hashing. Adding head fields changes nothing here unless this string changes
     * too.
     */
    private String getSign(HashMap<String, Object> headhash) {
        String sign = headhash.get("username") +
                "YOUR_SIGN_SALT" +
                headhash.get("imsi") +
                headhash.get("category") +
                headhash.get("sessionkey") +
                headhash.get("timestamp");
        return Md5Encrypt.md5(sign);
    }

}
