/*
 * Uploads a saved crash log once the network is reachable, and deletes the log after the server
 * accepts it. doInBackground first tests a fixed host. If it answers, the task reads up to 16384
 * bytes of msspcrash.log from the app's files directory, posts them as a string to "m/reportbug",
 * and deletes the file when the reply code is "0". The result reports only whether the network was
 * reachable, and onPostExecute does nothing with it.
 */
package cn.org.bjca.signet.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cn.org.bjca.signet.helper.bean.ReportBugResponse;
import cn.org.bjca.signet.helper.utils.HTTPUtils;

import java.io.File;
import java.io.FileInputStream;

/**
 * 检测是否有Crash文件
 */
@SuppressLint("NewApi")
public class CrashCheckTask extends AsyncTask<Void, Void, Boolean> {

    private Context context;

    public CrashCheckTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d(getClass().getName(), "CrashCheckTask begin.");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // If the host is unreachable, the task skips the log entirely and returns false.
        Boolean netOK = HTTPUtils.netWorkAvaliable("http://203.0.113.10");

        if (netOK) {
            try {

                // NetCheckTask uses the same file name, so a log uploaded and deleted by one task
                // is not sent again by the other.
                String fileName = context.getFilesDir().getPath() + "/" + "msspcrash.log";

                // 判断文件是否存在，如果存在，读文件
                File file = new File(fileName);

                if (file.exists()) {

                    try {

                        FileInputStream fis = new FileInputStream(file);

                        int len = fis.available();

                        // The read is capped. A 40000-byte log sends only its first 16384 bytes,
                        // and a "0" reply then deletes the whole file.
                        if (len > 16384) {

                            len = 16384;

                        }

                        byte[] buffer = new byte[len];

                        fis.read(buffer, 0, len);

                        fis.close();

                        // The bytes are decoded with the platform default charset before they are
                        // posted.
                        ReportBugResponse resp = HTTPUtils.postRequest("m/reportbug", new String(buffer),
                                ReportBugResponse.class);

                        // Any other reply code keeps the file, so the next run tries again.
                        if (resp.getErrCode().equals("0")) {

                            file.delete();
                        }
                    } catch (Exception e) {
                        Log.e(getClass().getName(), "错误日志上传失败。", e);

                    }
                }
            } catch (Exception e) {
                Log.e(getClass().getName(), "上传错误文件错误", e);

            }
            // Read or upload failures are only logged, so true here means the network was
            // reachable, not that the upload succeeded.
            return true;
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }
}
