/*
 * Shows the splash layout, then after a one-second pause on a background thread opens MainActivity
 * and finishes itself. The same hand-off, setDelayed, is also the fallback in several update
 * paths: cancelling either upgrade dialog, a failed download enqueue, or returning from the
 * browser page opened with request code LOGOTOWEBVIEW. The other methods hold the update steps:
 * reading version, url and description from an XML stream into an UpdataInfo, showing that
 * description in a dialog, queueing the package download with the system DownloadManager, and
 * launching the installer for a downloaded file. showUpdataDialog reads the updataInfo field, so
 * that field must be set before it runs.
 */
package elevator.lyl.com.elevator.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Xml;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import elevator.lyl.com.elevator.R;
import elevator.lyl.com.elevator.base.BaseActivity;
import elevator.lyl.com.elevator.model.LoginModel;
import elevator.lyl.com.elevator.update.UpdataInfo;
import elevator.lyl.com.elevator.update.UpdateApp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LogoActivity extends BaseActivity {
    /**
     * Pause, in milliseconds, that setDelayed sleeps before opening MainActivity.
     */
    private static final long SPLASH_DELAY_MILLIS = 1000;

    /**
     * Request code for the browser page started from the _onFinish dialog; onActivityResult
     * matches it to resume the hand-off to MainActivity.
     */
    private static final int LOGOTOWEBVIEW = 5;
    private UpdataInfo updataInfo;
    private static final String UPDATEINFO = "UPDATEINFO";
    private SimpleDateFormat simpleDateFormat;
    private Date curDate;
    private final int UPDATA_NONEED = 0;
    private final int UPDATA_CLIENT = 1;
    private final int GET_UNDATAINFO_ERROR = 2;
    private final int SDCARD_NOMOUNTED = 3;
    private final int DOWN_ERROR = 4;
    private LoginModel loginModel = new LoginModel();

    @Override
    protected int setResId() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices skip it and keep an opaque
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.logo_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        curDate = new Date(System.currentTimeMillis());
        // Starts the countdown at once; onCreate does not wait for any update check.
        setDelayed();
    }

    /**
     * Posts to handler, which was created on the main thread with the activity, so the dialog is
     * built there whatever thread calls this. Confirm opens the release page in a browser with
     * request code LOGOTOWEBVIEW, so returning lands in onActivityResult; Cancel goes straight to
     * setDelayed.
     */
    private void _onFinish(final UpdateApp rv) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Serialisation failures are only logged, so the dialog still appears.
                try {
                    Log.i("OkHttpHelper", String.format("收到响应：%s", JSON.toJSONString(rv)));
                } catch (Exception e) {
                    Log.w("OkHttpHelper", e);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(LogoActivity.this);
                builder.setTitle("版本升级");
                builder.setMessage("将跳转至新版本界面");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("https://fir.im/APP_ID_PLACEHOLDER");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intent, LOGOTOWEBVIEW);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setDelayed();
                    }
                });
                // Back and outside touches cannot dismiss it, so the user must pick one of the two
                // buttons, and both lead on to MainActivity.
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created during construction on the main thread, so it binds to the main looper and runnables
     * posted from worker threads run there.
     */
    private Handler handler = new Handler();

    /**
     * Sleeps SPLASH_DELAY_MILLIS on a new thread, then starts MainActivity and finishes this
     * activity. If the sleep is interrupted it logs and proceeds at once. Each call starts its own
     * thread and therefore schedules its own launch.
     */
    public void setDelayed() {
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(SPLASH_DELAY_MILLIS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //登录界面
                Intent intent = new Intent(LogoActivity.this, MainActivity.class);
                LogoActivity.this.startActivity(intent);
                LogoActivity.this.finish();
            }
        }.start();

    }


    /**
     * Static nested receiver with no reference to the activity; it works only through the Context
     * it is given.
     */
    public static class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager downManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            //如果下载完成
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                DownloadManager.Query query = new DownloadManager.Query();
                // Falls back to 0 when the extra is missing; the query then filters on that id.
                long extraDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                query.setFilterById(extraDownloadId);
                Cursor c = downManager.query(query);
                if (c.moveToFirst()) {
                    c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
                }
                // Closed on both the found and the empty-cursor paths.
                c.close();
            } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
                long[] extraIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
                // Clicking the notification removes every download it lists;
                // DownloadManager.remove also deletes any partial or complete file.
                downManager.remove(extraIds);   //删除下载的文件和相关信息
            }
        }
    }

    /**
     * Reads versionName of this app's own package; flags 0 request no extra details.
     * NameNotFoundException is thrown only if the package cannot be found.
     */
    private String getVersionName() throws PackageManager.NameNotFoundException {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Pulls events until END_DOCUMENT and, for any start tag named version, url or description,
     * copies its text into the matching field; other tags are passed over. A repeated tag
     * overwrites the earlier value, and a missing one leaves that field as a fresh UpdataInfo has
     * it. For example, <info><version>2.0</version></info> yields version "2.0" with url and
     * description untouched.
     */
    public UpdataInfo geUpdateInfo(InputStream is)throws XmlPullParserException, IOException{
        XmlPullParser xml = Xml.newPullParser();
        xml.setInput(is,"utf-8");
        int type = xml.getEventType();
        UpdataInfo info = new UpdataInfo();
        while (type!=XmlPullParser.END_DOCUMENT){
            switch (type){
                case XmlPullParser.START_TAG:
                    if ("version".equals(xml.getName())){
                        // nextText moves the parser to the END_TAG, so the next() below steps past
                        // it instead of re-reading the text.
                        info.setVersion(xml.nextText());
                    }else if ("url".equals(xml.getName())){
                        info.setUrl(xml.nextText());
                    }else if ("description".equals(xml.getName())){
                        info.setDescription(xml.nextText());
                    }
                    break;
            }


            type = xml.next();

        }
        return info;
    }

    /**
     * Requires updataInfo to be set, since its description becomes the message. Unlike the
     * _onFinish dialog this one stays cancelable, and dismissing it with Back triggers neither
     * button, so no hand-off starts.
     */
    public void showUpdataDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本升级");
        builder.setMessage(updataInfo.getDescription());
        // 当点确定按钮时,进行apk下载
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(UPDATEINFO, "正在下载apk,更新");
                        cdownLoadApk();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消更新,进入主app
                        setDelayed();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shows a horizontal progress dialog, then enqueues the download on a worker thread. Only
     * building and enqueuing the request is guarded: an exception is logged, and on the main
     * thread a toast appears and setDelayed resumes. Completion arrives later as a DownloadManager
     * broadcast.
     */
    protected void cdownLoadApk() {
        final ProgressDialog pd;
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setTitle("请稍等");
        pd.setMessage("正在下载更新");
        pd.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //下载apk
                    String url = "http://203.0.113.10:8801/weibaoTest/app-release.apk";
                    Uri resource = Uri.parse(url);
                    DownloadManager.Request request = new DownloadManager.Request(resource);
                    //在通知栏中显示
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    request.setTitle("下载");
                    request.setDescription("系统正在下载");
                    request.setAllowedOverRoaming(false);
                    //设置文件类型
                    request.setMimeType("application/vnd.android.package-archive");
                    request.allowScanningByMediaScanner();
                    //应用外部文件目录下的Download文件夹
                    request.setDestinationInExternalFilesDir(LogoActivity.this, Environment.DIRECTORY_DOWNLOADS, "weibao");
                    ((DownloadManager) LogoActivity.this.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                } catch (Exception e) {
                    Log.w(UPDATEINFO, e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LogoActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            setDelayed();
                        }
                    });
                }
            }
        }).start();


    }

    /**
     * Opens the system installer for the file with the package-archive MIME type, then kills this
     * process straight away, so no result for request code 0 is delivered back here.
     */
    protected void installApk(File file) {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // 启动新的activity
        startActivityForResult(intent,0);
        // 杀死当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Only LOGOTOWEBVIEW resumes the hand-off; resultCode and data are not checked, so leaving the
     * browser by any means continues to MainActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==LOGOTOWEBVIEW){
            setDelayed();
        }
    }
}
