/*
 * Copies a bundled package from the app's assets into private storage and opens the system
 * installer on it, checks whether a package is installed, and turns a result Intent into a
 * ResultEntity. installAPK drives the copy: it opens the asset and lets writeStreamToFile stream
 * it into the files directory. Only when that copy succeeds does it make the file world-readable
 * and hand its path to start. onSuccess reads the request code first, because that code picks the
 * ResultEntity subclass that the later type-specific setters cast back to.
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import cn.org.bjca.signet.helper.bean.OCRInfoBean;
import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.helper.bean.SignDataReturnInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class APPUtils {

    /**
     * Any IOException from opening the asset or creating the file is printed and swallowed, so
     * callers get no signal that the installer did not open.
     */
    public static void installAPK(Context context) {
        AssetManager assets = context.getAssets();
        try {

            // temp为复制到应用私有目录时所创建的apk文件(其他应用不可写,安装程序可读)
            InputStream apk = assets.open("Signet.ap");
            if (apk == null) {
                Log.v("TAG", "no file");
            } else {
                File file = context.getFilesDir();
                if (!file.exists()) {
                    file.mkdir();
                }
                // The copy always goes to the same name under getFilesDir; createNewFile returns
                // false when the file already exists, and the FileOutputStream in
                // writeStreamToFile then truncates and overwrites the earlier copy.
                File temp = new File(file, "Signet.apk");
                temp.createNewFile();
                if (writeStreamToFile(apk, temp)) {
                    // setReadable(true, false) clears the owner-only restriction so the installer,
                    // which runs as another app, can read a file in this app's private directory.
                    temp.setReadable(true, false);
                    start(context, temp.getPath());
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the stream into the file in 1024-byte chunks. It returns false when any step of the
     * copy or the closing of the output throws. The input stream is closed in the outer finally
     * whatever the outcome.
     */
    public static boolean writeStreamToFile(InputStream stream, File file) {
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            try {
                final byte[] buffer = new byte[1024];
                int read;

                // read returns -1 only at end of stream, and each pass writes exactly the count
                // read, so a 2348-byte asset is written as 1024 + 1024 + 300 bytes.
                while ((read = stream.read(buffer)) != -1)
                    output.write(buffer, 0, read);

                output.flush();
            } finally {
                output.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public static void start(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The Android package MIME type makes the system route this ACTION_VIEW intent to the
        // package installer.
        intent.setDataAndType(Uri.fromFile(new File(filePath)),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    /**
     * Returns false for a null or empty name and for any name the PackageManager reports as
     * unknown through NameNotFoundException; flags 0 requests no extra metadata.
     */
    public static boolean isPkgInstalled(Context context, String pkg) {

        if (pkg == null || "".equals(pkg))
            return false;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(pkg, 0);
            if (info == null) {

                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    /**
     * Builds a result from the extras of data. A null data yields a plain ResultEntity with none
     * of its fields set, and any exception during extraction makes the method return null instead.
     */
    public static ResultEntity onSuccess(Intent data) {
        ResultEntity result = null;

        // A null intent and a missing request extra both give code 0, which falls to the generic
        // ResultEntity branch.
        int requestCode = data == null ? 0 : data.getIntExtra(MSSPConst.SIGNET_REQUEST, 0);
        // Code 1010 gives SignImgEntity, 1014 and 1016 give UserEntity, and 1015 gives
        // OCRInfoBean; the casts near the end rely on this same mapping, so both places must
        // change together.
        if (requestCode == 1010)
            result = new SignImgEntity();
        else if (requestCode == 1014 || requestCode == 1016)
            result = new UserEntity();
        else if (requestCode == 1015)
            result = new OCRInfoBean();
        else
            result = new ResultEntity();


        try {
            if (data != null) {

                String resultCode = data.getStringExtra(MSSPConst.SIGNET_RESULT_CODE);

                String signId = data.getStringExtra(MSSPConst.SIGNET_SIGNID);

                String cert = data.getStringExtra(MSSPConst.SIGNET_CERT);

                String msspID = data.getStringExtra(MSSPConst.SIGNET_MSSP_ID);

                String signData = data.getStringExtra(MSSPConst.SIGNET_SIGNDATA);

                String errMsg = data.getStringExtra(MSSPConst.SIGNET_RESULT_MSG);

                List<SignDataReturnInfo> returnInfos = null;

                // The cast is unchecked: a value that is not a List fails here, and a list of
                // other element types fails at get below. Both failures are caught at the end and
                // turn the whole result into null.
                List<SignDataInfos> signDataInfos = (List<SignDataInfos>) data
                        .getSerializableExtra(MSSPConst.SIGNET_SIGNDATAS);

                // An absent or empty list leaves returnInfos null rather than an empty list.
                if (signDataInfos != null && signDataInfos.size() > 0) {

                    returnInfos = new ArrayList<SignDataReturnInfo>();

                    for (int i = 0; i < signDataInfos.size(); i++) {
                        SignDataInfos signDataInfo = signDataInfos.get(i);
                        SignDataReturnInfo returnInfo = new SignDataReturnInfo();
                        returnInfo.setBusinessId(signDataInfo.getBusinessId());
                        // Every entry receives the same top-level cert extra, not a per-entry
                        // value.
                        returnInfo.setCert(cert);
                        returnInfo.setSignature(signDataInfo.getSignature());
                        returnInfo.setSignDataJobID(signDataInfo.getSignDataJobID());
                        returnInfos.add(returnInfo);

                    }

                }


                // These defaults only reach the result for codes 1014 and 1016, where they are
                // first overwritten by the extras, which may be null.
                String userName = "";
                String userPhoneNumber = "";
                String userIdCardNumber = "";

                if (requestCode == 1014 || requestCode == 1016) {
                    userName = data.getStringExtra(MSSPConst.SIGNET_RESULT_NAME);
                    userPhoneNumber = data.getStringExtra(MSSPConst.SIGNET_RESULT_PHONE);
                    userIdCardNumber = data.getStringExtra(MSSPConst.SIGNET_RESULT_IDNUMBER);

                }

                result.setRequestCode(requestCode);
                result.setStatus(resultCode);
                result.setSignId(signId);
                result.setMsspID(msspID);
                result.setCert(cert);
                result.setSignData(signData);
                result.setMsg(errMsg);
                result.setSignDatas(returnInfos);

                if (requestCode == 1010) {
                    ((SignImgEntity) result).setSignImg(data.getStringExtra(MSSPConst.SIGN_IMG_CODE));
                } else if (requestCode == 1014 || requestCode == 1016) {
                    ((UserEntity) result).setUserName(userName);
                    ((UserEntity) result).setUserPhoneNumber(userPhoneNumber);
                    ((UserEntity) result).setUserIdCardNumber(userIdCardNumber);

                } else if (requestCode == 1015) {
                    ((OCRInfoBean) result).setOcrName(data.getStringExtra("ocrName"));
                    ((OCRInfoBean) result).setOcrCardNumber(data.getStringExtra("ocrCardNumber"));
                    ((OCRInfoBean) result).setOcrPeriod(data.getStringExtra("ocrPeriod"));
                    ((OCRInfoBean) result).setOcrRequestId(data.getStringExtra("ocrRequestId"));

                }
            }

        } catch (Exception e) {
            // Returning null here makes MessageControler.messageHandle dispatch nothing.
            Log.e(MSSPConst.TAG, "onSuccess", e);
            result = null;

        }

        return result;
    }

}
