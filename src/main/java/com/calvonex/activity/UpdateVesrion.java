/*
 * Downloads an APK whose path comes from the launching Intent, shows its progress, then asks
 * whether to install it. onCreate reads the extras: versionType "1" starts DownThread at once with
 * a progress dialog, and any other value shows a confirm dialog whose confirm button starts the
 * same thread through onClick. The worker thread streams the response into apkFile and updates the
 * shared fields total and count. It never touches views itself: it posts one of three message
 * codes to mHandler, which updates the bar, offers installation or reports an error on the main
 * thread. Cancel buttons set a volatile flag that the thread checks after each chunk.
 */
package com.calvonex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvonex.R;
import com.calvonex.view.FButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateVesrion extends Activity implements View.OnClickListener {
    private Dialog dialog = null;
    ProgressBar progressBar = null;
    /**
     * Content length reported by the response entity, written by DownThread and read by mHandler
     * to compute the percentage; it is negative when the server gives no length, a case the
     * completion check in DownThread accepts.
     */
    private long total;
    /**
     * Running byte total that DownThread adds to after every chunk it writes.
     */
    private int count = 0;
    private DownThread downthread;
    private String desc = "";
    private  String url="";
    private String versionType="";

    /**
     * Default target under external storage; onCreate may replace it when fal is -1 or 1, and
     * install() opens whatever path is stored here at that moment.
     */
    private String apkFile = Environment.getExternalStorageDirectory()
            + "/tenantpad.apk";

    protected static final int GUI_STOP_NOTIFIER = 0x108;
    protected static final int GUI_THREADING_NOTIFIER = 0x109;
    protected static final int GUI_ERROR_NOTIFIER = 0x110;
    /**
     * Intent extra that picks the target file name, the confirm dialog title and the error title;
     * -1 and 1 lead to the same file name and the same error title.
     */
    private int fal = 0;

    /**
     * Built while the activity object is constructed, so messages run on that thread and may touch
     * dialogs and the progress bar.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GUI_THREADING_NOTIFIER:
                    // The 1.0 forces floating-point division; for example count 512000 of total
                    // 1024000 gives 0.5 * 100 = 50, where integer division would give 0 until the
                    // end.
                    int i = (int) ((count * 1.0 / total) * 100);
                    progressBar.setProgress(i);
                    break;
                case GUI_STOP_NOTIFIER:
                    // The progress dialog is closed before the install prompt replaces it.
                    dialog.dismiss();
                    new AlertDialog.Builder(
                            UpdateVesrion.this)
                            .setCancelable(false)
                            // 用户按手机返回键时，不响应
                            .setTitle("安装提示")
                            .setMessage("是否覆盖安装健康四川药事？")
                            .setPositiveButton(
                                    "安装",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // install() hands the file to the system installer
                                            // before this activity closes.
                                            install();
                                            finish();
                                        }
                                    })
                            .setNegativeButton(
                                    "退出",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            finish();
                                        }
                                    }).show();

                    break;


                case GUI_ERROR_NOTIFIER:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    String message="客户端更新错误";
                    // Either non-zero fal value switches to the second error title.
                    if (fal ==-1||fal==1) {
                        message="医网签安装错误";
                    }
                    // The error dialog is shown only while the window has focus; otherwise nothing
                    // is shown and the activity stays open.
                    if (hasWindowFocus()) {
                        dialog = new AlertDialog.Builder(
                                UpdateVesrion.this)
                                .setCancelable(false)
                                // 用户按手机返回键时，不响应
                                .setTitle(message)
                                .setMessage("造成您的不便,我们深感抱歉,如需帮助,请您联系我们,谢谢 !")
                                .setPositiveButton(
                                        "退出",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                stopService();
                                            }
                                        }).show();
                    }
                    break;
            }

        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatever);

        System.out.println(apkFile);

        desc = this.getIntent().getStringExtra("desc");
        url = this.getIntent().getStringExtra("url");
        fal = this.getIntent().getIntExtra("fal", 0);
        versionType = this.getIntent().getStringExtra("versionType");

        // The progress dialog is built before the thread starts so progressBar is set before the
        // first progress message reaches mHandler.
        if("1".equals(versionType)){
            downthread = new DownThread();
            updateVerProgressDialog();
            downthread.start();
        }else{
            // Both branches choose the same file name; the two values differ only in the dialog
            // titles.
            if (fal == -1) {
                apkFile = Environment.getExternalStorageDirectory() + "/ywqpad.apk";
            } else if (fal == 1) {
                apkFile = Environment.getExternalStorageDirectory() + "/ywqpad.apk";
            }
            // This null-or-empty check guards only the confirm path; the immediate-download path
            // above uses the url extra unchecked.
            if(!(url==null||"".equals(url))){
                updateVerDialog();
            }else{
                Toast.makeText(this, "下载地址出错", Toast.LENGTH_LONG).show();
                finish();
            }

        }

    }

    /**
     * The three buttons all report to onClick in this activity, which tells them apart by view id.
     */
    public void updateVerDialog() {
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_updatevermsg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ImageButton fiss = (ImageButton) dialog.findViewById(R.id.fiss);
        FButton dialog_y = (FButton) dialog.findViewById(R.id.dialog_y);
        Button dialog_n = (Button) dialog.findViewById(R.id.dialog_n);
        TextView text_sub = (TextView) dialog.findViewById(R.id.text_sub);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        if (fal == -1) {
            title.setText("医网签下载安装提示");
        } else if (fal == 1) {
            title.setText("医网签下载更新提示");
        }
        // Concatenating with an empty string means a missing desc extra shows as the text null
        // rather than passing null to setText.
        text_sub.setText(desc + "");
        dialog_y.setOnClickListener(this);
        fiss.setOnClickListener(this);
       dialog_n.setOnClickListener(this);
        dialog.show();
    }


    /**
     * The confirm dialog is dismissed first because both dialogs share the single dialog field,
     * and progressBar is rebound here for mHandler to use.
     */
    public void updateVerProgressDialog() {
        if (dialog != null)
            dialog.dismiss();
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_updateverprogresdialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ImageButton fiss_p = (ImageButton) dialog.findViewById(R.id.fiss_p);
        Button dialog_nver = (Button) dialog.findViewById(R.id.dialog_nver);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        fiss_p.setOnClickListener(this);
        dialog_nver.setOnClickListener(this);
        dialog.show();
    }

    /**
     * 下载更新
     */
    class DownThread extends Thread {
        private File file;

        /**
         * Volatile so a value written by the main thread through setCancel is seen by the download
         * loop.
         */
        private volatile boolean cancel = false;

        public void run() {
            // The full address is a fixed prefix plus the url extra read again from the Intent.
            String srurl = "http://www.update-host.example/"
                    + getIntent().getStringExtra("url");
            HttpClient client = new DefaultHttpClient();
            HttpGet getMethod = new HttpGet(srurl);
            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            try {
                HttpResponse httpResponse = client.execute(getMethod);
                // Any status other than 200 becomes an IOException so it takes the same error path
                // as network failures.
                if (httpResponse.getStatusLine().getStatusCode() != 200) {
                    throw new IOException("StatusCode!=200");
                }
                HttpEntity entity = httpResponse.getEntity();
                total = entity.getContentLength();
                is = entity.getContent();

                // When the stream is null or the length is zero, nothing is written and no message
                // is posted.
                if (is != null && total != 0) {
                    file = new File(apkFile);
                    fileOutputStream = new FileOutputStream(file);

                    byte[] buf = new byte[1024];
                    int ch = -1;

                    while ((ch = is.read(buf)) != -1) {
                        // Cancellation is seen only after a read returns; the exception routes
                        // into the catch block, which posts the error message and deletes the
                        // partial file.
                        if (cancel) {
                            throw new InterruptedException();
                        }
                        count += ch;
                        fileOutputStream.write(buf, 0, ch);
                        // One progress message is posted per chunk of up to 1024 bytes.
                        mHandler.sendEmptyMessage(GUI_THREADING_NOTIFIER);
                    }
                    // Done when the bytes written equal the declared length, or when the length is
                    // unknown (total -1), in which case reaching end of stream is enough.
                    if (count == total || total < 0) {
                        mHandler.sendEmptyMessage(GUI_STOP_NOTIFIER);
                    }
                    fileOutputStream.flush();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }

            } catch (Exception e) {
                // Any failure, cancellation included, removes the partly written file so a
                // half-downloaded APK is not left behind.
                mHandler.sendEmptyMessage(GUI_ERROR_NOTIFIER);
                if (file != null && file.exists()) {
                    file.delete();
                }
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        private void setCancel(boolean cancel) {
            this.cancel = cancel;
        }
    }

    /**
     * Opens the file URI with the APK MIME type so the system package installer handles it.
     */
    private void install() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.fromFile(new File(apkFile)),
                "application/vnd.android.package-archive");
        startActivity(i);
    }

    private void stopService() {
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fiss:
                stopService();
                break;

            case R.id.dialog_y:
                downthread = new DownThread();
                updateVerProgressDialog();
                downthread.start();
                break;
            case R.id.dialog_n:
                stopService();
                break;
            case R.id.fiss_p://取消下载
                // The thread keeps running after finish until its next cancel check throws.
                downthread.setCancel(true);
                finish();
                break;

            case R.id.dialog_nver://取消下载
                downthread.setCancel(true);
                finish();
                break;

            default:
                break;
        }
    }

}
