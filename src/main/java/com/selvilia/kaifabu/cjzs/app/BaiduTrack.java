/*
 * Sets up a process-wide Baidu trace client. init stores the context, builds a foreground
 * notification, sets the client's gather and pack intervals and high-accuracy mode, creates the
 * Trace for the service id and entity name, starts PlayerMusicService and wipes stored start
 * flags. All of this lives in static fields, so init must run before anything reads mClient,
 * mTrace or trackConf. Instances only hand out request tags from their own counter and stamp the
 * shared service id onto requests.
 */
package com.selvilia.kaifabu.cjzs.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnCustomAttributeListener;
import com.baidu.trace.model.TraceLocation;
import com.selvilia.kaifabu.cjzs.R;
import com.selvilia.kaifabu.cjzs.app.service.PlayerMusicService;
import com.selvilia.kaifabu.cjzs.ui.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.hgj.mvvmhelper.ext.AppExtKt;

public final class BaiduTrack {
    /**
     * 鹰眼服务ID
     * 请在【App 列表】中，列表单行点击'设置'按钮查看 serviceId
     */
    public static long serviceId = 0L;
    /**
     * entity标识
     */
    public static String entityName = "myTrace";

    /**
     * Set before the process check, so it is non-null even in the remote process where the rest of
     * init is skipped.
     */
    private static Context mContext;
    /**
     * Notification对象
     */
    private static Notification notification;
    private static NotificationManager notificationManager;
    public static LBSTraceClient mClient;
    public static Trace mTrace;
    public static SharedPreferences trackConf;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Passed to setInterval once in init, so later changes to these fields do not reach the
     * client.
     */
    private static int gatherInterval = 5;
    private static int packInterval = 30;

    /**
     * Built in init before the attribute listener is registered, because the per-location callback
     * queries with it.
     */
    private static LocRequest locRequest;

    /**
     * The counter belongs to each instance, so two BaiduTrack objects hand out overlapping tags.
     */
    private AtomicInteger mSequenceGenerator = new AtomicInteger();
    /**
     * 轨迹服务是否开启
     */
    public boolean isTraceStarted = false;
    /**
     * 采集是否开启
     */
    public static boolean isGatherStarted = false;
    public static boolean isUpdate = false;
    public static boolean isRegisterReceiver = false;

    public static void init(Context context) {
        mContext = context;
        String process = AppExtKt.getProcessName();
        // In the SDK's remote process init stops here, leaving mClient, mTrace, trackConf and
        // locRequest null in that process.
        if ("com.baidu.track:remote".equals(process)) {
            return;
        }
        // The notification must exist before mTrace.setNotification below, or the Trace would
        // receive null.
        initNotification();
        mClient = new LBSTraceClient(mContext);
        mClient.setInterval(gatherInterval, packInterval);
        mClient.setLocationMode(LocationMode.High_Accuracy);
        mTrace = new Trace(serviceId, entityName);
        mTrace.setNotification(notification);
        context.startService(new Intent(mContext, PlayerMusicService.class));
        trackConf = mContext.getSharedPreferences("track_conf", Context.MODE_PRIVATE);
        locRequest = new LocRequest(serviceId);
        mClient.setOnCustomAttributeListener(new OnCustomAttributeListener() {
            @Override
            public Map<String, String> onTrackAttributeCallback() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("key1", "value1");
                map.put("key2", "value2");
                return map;
            }

            @Override
            public Map<String, String> onTrackAttributeCallback(long locTime) {
                mClient.queryRealTimeLoc(locRequest, new OnEntityListener() {

                    @Override
                    public void onReceiveLocation(TraceLocation location) {
                        System.out.println("onReceiveLocation : " + location.toString());
                    }
                });

                Map<String, String> map = new HashMap<String, String>();
                map.put("key1", "value1");
                map.put("key2", "value2");
                return map;
            }
        });
        // Must follow the trackConf assignment above, since clearTraceStatus reads it.
        clearTraceStatus();
    }

    private static void initNotification() {
        Notification.Builder builder = new Notification.Builder(mContext);
        Intent notificationIntent = new Intent(mContext, MainActivity.class);

        Bitmap largeIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);

        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent intent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);

        builder.setContentIntent(intent).setLargeIcon(largeIcon).setContentTitle("\u91c7\u96c6\u52a9\u624b").setSmallIcon(R.drawable.ic_launcher).setContentText("\u670d\u52a1\u6b63\u5728\u8fd0\u884c...").setPriority(Notification.PRIORITY_MAX).setWhen(System.currentTimeMillis());

        // Notification channels exist only from Android O; on earlier versions the builder's
        // priority applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                String name = "trace_channel";
                String id = "trace";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                notificationManager.createNotificationChannel(mChannel);
                builder.setChannelId(id);
            }
        }

        notification = builder.build();
        // Assigned after build, replacing whatever defaults the builder set, so the notification
        // plays the default sound.
        notification.defaults = Notification.DEFAULT_SOUND;
    }

    /**
     * 清空启动状态记录
     */
    private static void clearTraceStatus() {
        // Editing only when a key exists avoids a needless write; both keys are removed together
        // so neither start flag survives a fresh init.
        if (trackConf.contains("is_trace_started")
                || trackConf.contains("is_gather_started")) {
            SharedPreferences.Editor editor = trackConf.edit();
            editor.remove("is_trace_started");
            editor.remove("is_gather_started");
            editor.apply();
        }
    }

    public void clear() {
    }

    /**
     * 初始化请求公共参数
     */
    public void initRequest(BaseRequest request) {
        // Each call consumes a new tag, so the first request from a fresh instance gets 1 and the
        // next gets 2.
        request.setTag(getTag());
        request.setServiceId(serviceId);
    }


    public int getTag() {
        // The atomic increment keeps tags unique within one instance even across threads.
        return mSequenceGenerator.incrementAndGet();
    }

}
