/*
 * Sets up one background HandlerThread with a message handler and a DbHelper, then lets callers
 * post a request message and block for up to two seconds for a reply. The reply is exchanged
 * through the static string fields under a shared monitor. getInstance must run before
 * requestAndWait, because the handler and the thread only exist after its setup block. The
 * identifier-support flag is read once during that setup.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.lang.reflect.Method;

/**
 * 数据库操作辅助类
 */
public final class DbWorker {

    public static volatile DbWorker instance = null;
    /**
     * Also acts as the sign that setup is finished: it is assigned only after the thread and
     * handler exist, and getInstance checks it outside the lock.
     */
    public static volatile DbHelper dbHelper = null;
    public static SqlWorkHandler workerHandler;
    public static HandlerThread sqlThread;
    /**
     * Monitor that requestAndWait holds while it sends a request and waits; wait releases it until
     * notified or timed out.
     */
    public static Object lock = new Object();
    /**
     * cachedValue is the incoming reply slot, and requestAndWait moves it into resultValue
     * depending on the request type.
     */
    public static String cachedValue;
    public static String resultValue;
    public static boolean identifierSupported;
    public static IdObserver observer;

    public static Context appContext;

    public static DbWorker getInstance(Context context) {
        if (instance == null) {
            synchronized (DbWorker.class) {
                appContext = context.getApplicationContext();
                instance = new DbWorker();
            }
        }
        if (dbHelper == null) {
            synchronized (DbWorker.class) {
                // Another thread may have set everything up while this one waited for the lock.
                if (dbHelper != null) return instance;
                appContext = context.getApplicationContext();
                // The thread is started before getLooper is called; HandlerThread returns no
                // looper for a thread that is not yet running.
                sqlThread = new HandlerThread("SqlWorkThread");
                sqlThread.start();
                workerHandler = new SqlWorkHandler(sqlThread.getLooper());
                dbHelper = new DbHelper(appContext, 1);
                detectIdentifierSupport();
            }
        }
        return instance;
    }

    /**
     * Reads a system property through reflection with a default of "unknown". The flag is true
     * only when the value is exactly "1"; any failure keeps the initial "0" and gives false. The
     * receiver passed to invoke is ignored because the method is static.
     */
    public static void detectIdentifierSupport() {
        String content = "0";
        try {
            try {
                @SuppressLint("PrivateApi") Class<?> spClass = Class.forName("android.os.SystemProperties");
                Method getMethod = spClass.getMethod("get", String.class, String.class);
                Object resultObj = getMethod.invoke(spClass, "persist.sys.identifierid.supported",
                        "unknown");
                content = (String) resultObj;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable ignored) {
        }
        identifierSupported = "1".equals(content);
    }

    /**
     * Sends message code 11 carrying the type, plus appid for types 1 and 2, then waits up to 2000
     * ms on lock. Sending while still holding lock means a responder that synchronizes on lock
     * cannot notify before this thread is waiting.
     */
    public final void requestAndWait(int type, String appId) {
        synchronized (lock) {
            Message message = workerHandler.obtainMessage();
            {
                message.what = 11;
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                if (type == 1 || type == 2) {
                    bundle.putString("appid", appId);
                }
                message.setData(bundle);
                workerHandler.sendMessage(message);
            }
            long startTime = SystemClock.uptimeMillis();
            try {
                lock.wait(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // No reply has come; keep the interrupt for the caller.
                Thread.currentThread().interrupt();
                return;
            }
            long cost = SystemClock.uptimeMillis() - startTime;
            // Only a reply that arrived before the timeout is consumed
            if (cost < 2000) {
                switch (type) {
                    case 0:
                        resultValue = cachedValue;
                        cachedValue = null;
                        break;
                    case 1:
                        if (cachedValue != null) {
                            resultValue = cachedValue;
                            cachedValue = null;
                        }
                        break;
                    case 2:
                        if (cachedValue != null) {
                            resultValue = cachedValue;
                            cachedValue = null;
                        }
                        cachedValue = null;
                        break;
                    case 4:
                        cachedValue = null;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
