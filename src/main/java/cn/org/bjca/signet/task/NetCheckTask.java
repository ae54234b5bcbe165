/*
 * Checks that the configured service host is reachable before the caller's request runs, uploading
 * any pending crash log along the way. doInBackground derives the host from SERVICE_URL and
 * returns false if it does not answer. Otherwise it sends and deletes msspcrash.log in the same
 * way as CrashCheckTask. onPostExecute then calls ireq.reqProcess() on success, or shows a
 * network-unavailable dialog whose button ends the process.
 */
package cn.org.bjca.signet.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.org.bjca.signet.IReqProcess;
import cn.org.bjca.signet.SignetConfig;
import cn.org.bjca.signet.helper.bean.ReportBugResponse;
import cn.org.bjca.signet.helper.utils.DialogUtils;
import cn.org.bjca.signet.helper.utils.HTTPUtils;

import java.io.File;
import java.io.FileInputStream;

/**
 * 网络检测
 */

public class NetCheckTask extends AsyncTask<Void, Void, Boolean> {

    private IReqProcess ireq;
    private Activity mActivity;

    public NetCheckTask(Activity activity,IReqProcess ireq) {
        this.mActivity = activity;
        this.ireq = ireq;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The host is the configured SERVICE_URL with "/MSSPServer/m/" removed.
        Boolean netOK = HTTPUtils.netWorkAvaliable(SignetConfig.getSignetConfigInfo("SERVICE_URL").replace("/MSSPServer/m/", ""));

        if (!netOK) {

            return false;

        } else {

            try {

                // Same log file and upload rules as CrashCheckTask: up to 16384 bytes are posted
                // to "m/reportbug", and the file is deleted on reply code "0".
                String fileName = mActivity.getFilesDir().getPath() + "/" + "msspcrash.log";

                // 判断文件是否存在，如果存在，读文件
                File file = new File(fileName);

                if (file.exists()) {

                    try {

                        FileInputStream fis = new FileInputStream(file);

                        int len = fis.available();

                        if (len > 16384) {

                            len = 16384;

                        }

                        byte[] buffer = new byte[len];

                        fis.read(buffer, 0, len);

                        fis.close();

                        ReportBugResponse resp = HTTPUtils.postRequest("m/reportbug", new String(buffer),
                                ReportBugResponse.class);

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
        }
        // Upload failures are only logged and still return true, so reqProcess runs whenever the
        // network was reachable.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            // The caller's request proceeds only after the network check has passed.
            ireq.reqProcess();
        } else {
            View.OnClickListener okListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the dialog's parent layout and then ends the whole process, since
                    // nothing can continue without the network.
                    LinearLayout outLayout = (LinearLayout) v.getParent();

                    outLayout.setVisibility(View.INVISIBLE);

                    System.exit(0);

                }
            };

            DialogUtils.showMsg(mActivity, "提示", "当前网络不可用，请检查网络连接", "关闭", okListener);
        }
    }
}
