/*
 * Starts app downloads and reports their status. downloadAsync checks that external storage is
 * mounted, records the URL and runs an AdRunnable on a new thread. downloadOrOpen either opens the
 * URL in a viewer or downloads an apk: through the ApkDownloader singleton from API level 10, and
 * otherwise through an ApkDownloadTask tracked in pendingTasks with one shared notification.
 * Status texts go through notifyStatus, which stores the text in pendingMessage and signals
 * handler.
 */
package net.jalnedor.appdriver.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Time;

import java.util.HashMap;

public class MultiThreadDownloader
{
    /**
     * 系统版本ID
     */
    public static int sdkVersion;
    
    /**
     * This receiver is shared by every instance. The first constructor creates it, but every
     * construction calls register(context) again.
     */
    private static DownloadCompleteReceiver completeReceiver;
    
    public final String tag = "AppDriverMulThreadDownloader";
    
    String currentUrl;
    
    private final int notificationId = 1;
    
    private Notification notification = null;
    
    private NotificationManager notificationManager = null;
    
    private Context context;
    
    Handler handler;
    
    /**
     * Raw map from task name to download URL. Only startTask adds entries, and removeTask or
     * finishTask drop them.
     */
    private HashMap pendingTasks;
    
    /**
     * 等待中的消息通知
     */
    String pendingMessage;
    
    public MultiThreadDownloader(Context context)
    {
        currentUrl = "";
        
        this.context = context;

        if (completeReceiver == null)
        {
            completeReceiver = new DownloadCompleteReceiver();
        }
        
        completeReceiver.register(context);
        
        // sdkVersion is static, so every construction overwrites it with the device's API level,
        // and downloadApk branches on that value.
        sdkVersion = Build.VERSION.SDK_INT;
        
        handler = new AdMessageHandler(this, context);
        
        pendingTasks = new HashMap();
    }
    
    /**
     * 追加日期后缀到文件名中
     * 
     * @return 日期后缀
     */
    private String getDateSuffix()
    {
        Time time = new Time("GMT+8");
        
        time.setToNow();
        
        int month = time.month;

        int day = time.monthDay;
        
        // The suffix is the day then the month, read in the GMT+8 zone. Time.month counts from 0,
        // so monthDay 5 with month 2 gives "52".
        return new StringBuilder(String.valueOf(day)).append(String.valueOf(month)).toString();
    }
    
    final void downloadOrOpen(Handler handler,
                              String url,
                              String name,
                              int index,
                              int position,
                              String appName)
    {
        // Only index 0, 1 or 2 leads to a download. Any other value, such as -1 or 3, opens the
        // URL with an ACTION_VIEW intent instead. position is passed on as downloadApk's index.
        if (index < 0 || index > 2)
        {
            Uri uri = Uri.parse(url);
            
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            context.startActivity(intent);
        }
       else
       {
           downloadApk(handler, url, name, position, appName);
       }
    }
    
    /**
     * 下载应用
     * 
     * @param url
     *            下载地址
     */
    private void downloadApk(Handler handler,
                             String url,
                             String name,
                             int index,
                             String appName)
    {
        // From API level 10, ApkDownloader is given the in-progress text, the public downloads
        // directory and a file name made of name, date suffix and ".apk", so "game" becomes
        // "game52.apk". Lower levels fall back to startTask.
        if (sdkVersion >= 10)
        {
            ApkDownloader apkDownloader = ApkDownloader.getInstance();
            
            String path = name + getDateSuffix() + ".apk";
            
            apkDownloader.configure(handler,
                                    context,
                                    url,
                                    appName,
                                    UiStrings.getDownloadingText(),
                                    true,
                                    true,
                                    Environment.DIRECTORY_DOWNLOADS,
                                    path);
            
            apkDownloader.startDownload(url);
        }
        else
        {
            startTask(url, name, index);
        }
    }
    
    /**
     * 移除下载任务
     * 
     * @param name
     *            文件名
     */
    final void removeTask(String name)
    {
        pendingTasks.remove(name);
    }
    
    /**
     * 启动下载任务
     * 
     * @param name
     *            文件名
     * @param url
     *            下载链接
     */
    private void startTask(String url, String name, int index)
    {
        // The notification must exist first, because the notification object and its contentIntent
        // are passed to ApkDownloadTask.
        ensureNotification();
        
        // A name already mapped to the same URL counts as running, so only the downloading text is
        // shown. A new name, or the same name with a different URL, replaces the map entry and
        // starts a fresh task.
        if (isNewTask(name, url))
        {
            pendingTasks.put(name, url);
            
            String fileName = name + getDateSuffix() + ".apk";
            
            new ApkDownloadTask(handler).execute(notification,
                                                 notificationManager,
                                                 url,
                                                 fileName,
                                                 context,
                                                 notification.contentIntent,
                                                 name,
                                                 index);
            
            notifyStatus(UiStrings.getDownloadStartText());
        }
        else
        {
            notifyStatus(UiStrings.getDownloadingText());
        }
    }
    
    /**
     * 根据下载文件名以及任务进度判断是否建立新任务
     * 
     * @param itemName
     *            文件名
     * @param taskUrl
     *            下载链接
     * @return 是否是新任务的结论
     */
    @SuppressWarnings("rawtypes")
    private boolean isNewTask(String itemName, String taskUrl)
    {
        // The cast to String holds because startTask is the only place that puts values, and it
        // always puts the URL string.
        return pendingTasks.get(itemName) == null || !((String) pendingTasks.get(itemName)).equals(taskUrl);
    }
    
    /**
     * 创建通知实例
     */
    private void ensureNotification()
    {
        // Built once per downloader and reused for every later task: it uses the app icon and an
        // empty ticker, and its PendingIntent opens AppDriverPromotionActivity.
        if (notification == null)
        {
            int icon = context.getApplicationInfo().icon;
            
            notification = new Notification(icon,
                                            "",
                                            System.currentTimeMillis());
            
            // 初使化NotificationManager并获取service
            
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            
            Intent targetIntent = new Intent(context,
                                             AppDriverPromotionActivity.class);
            
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                                                                    0,
                                                                    targetIntent,
                                                                    0);
            
            notification.contentIntent = contentIntent;
        }
    }
    
    /**
     * 通知消息
     * 
     * @param message
     *            消息内容
     */
    private void notifyStatus(String message)
    {
        // The text travels in pendingMessage rather than in the Message. Only an empty message
        // with what 1 is posted, so the handler sees whichever text was stored last.
        pendingMessage = message;
        
        handler.sendEmptyMessage(1);
    }
    
    /**
     * 下载出错时提示并移除任务
     * 
     * @param fileName
     *            文件名
     */
    final void finishTask(String fileName)
    {
        // Shows the error text and drops the task, so a later request with the same name counts as
        // new.
        notifyStatus(UiStrings.getDownloadErrorText());
        
        removeTask(fileName);
    }
    
    /**
     * 启动异步下载
     * 
     * @param contentUrl
     *            下载链接
     * @param fileName
     *            文件名
     */
    public void downloadAsync(String contentUrl,
                              String fileName,
                              int itemId,
                              int position,
                              String appName)
    {
        String mediaState = Environment.getExternalStorageState();
        
        // Without mounted external storage no thread starts: the no-SD-card text is shown and any
        // entry under fileName is removed.
        if (mediaState.equals(Environment.MEDIA_MOUNTED))
        {
            currentUrl = contentUrl;
            
            // contentUrl is kept only in currentUrl, which is set before the thread starts. The
            // runnable receives this downloader, the file name, both ids and the app name.
            AdRunnable downloadRunnable = new AdRunnable(this, fileName, itemId, position, appName);
            
            new Thread(downloadRunnable).start();
        }
        else
        {
            notifyStatus(UiStrings.getNoSdCardText());
            
            removeTask(fileName);
        }
    }
}
