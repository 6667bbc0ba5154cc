/*
 * Static helpers used across the app: duration formatting, an offline calculation that runs a
 * decrypted script in Rhino, HTTP client setup, toast display, null checks, and zip extraction.
 * The toast helpers read the static appContext, so it must be assigned before any of them run.
 * showToast and showToastResource also share one Toast in the static toast field. Every null check
 * and throwInternalError pass their exception through trimStackTrace, so the top frame is the
 * caller rather than this class; the parameter checks also name that caller through
 * buildNullParameterMessage.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fenrebex.pipeline.cooperation.R;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.ScriptableObject;

public class AppUtils {

    /**
     * Shared by all toast helpers for creating toasts and looking up resource strings; it stays
     * null until some other code assigns it.
     */
    public static Context appContext = null;

    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";

    /**
     * Created lazily by the first showToast or showToastResource call and then reused, so a new
     * message replaces the visible text instead of queueing another toast.
     */
    public static Toast toast = null;
    public static boolean enabled;

    public static final int[] swipeRefreshLayoutAttrs = {R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor};

    /**
     * Both arguments are ignored; this only delegates to the no-argument constructor.
     */
    public AppUtils(boolean flag, Configuration configuration) {
        this();
    }

    /**
     * Takes a duration in nanoseconds, rounds it half away from zero to the nearest whole µs, ms
     * or s, and right-aligns the result in six characters; for example, 1,234,567 goes to the ms
     * branch, and (1234567 + 500000) / 1000000 = 1 gives "  1 ms".
     */
    public static final String formatDuration(long time) {
        String str;
        // Negative values mirror the positive thresholds and subtract the half unit, so
        // -1,500,000,000 becomes (-2,000,000,000) / 1,000,000,000 = -2 s.
        if (time <= -999500000) {
            str = String.format("%6s", ((time - 500000000) / 1000000000) + " s ");
        } else if (time <= -999500) {
            str = String.format("%6s", ((time - 500000) / 1000000) + " ms");
        } else {
            if (time > 0) {
                // Using 999,500 rather than 1,000,000 keeps values that would round to 1000 µs out
                // of this branch: 999,499 gives 999 µs, while 999,500 moves to ms and shows 1 ms.
                if (time < 999500) {
                    str = String.format("%6s", ((time + 500) / 1000) + " \u00b5s");
                } else if (time < 999500000) {
                    str = String.format("%6s", ((time + 500000) / 1000000) + " ms");
                } else {
                    str = String.format("%6s", ((time + 500000000) / 1000000000) + " s ");
                }
            } else {
                // Zero also lands here, and Java division truncates toward zero, so (0 - 500) /
                // 1000 gives "0 µs"; -1500 gives -2 µs.
                str = String.format("%6s", ((time - 500) / 1000) + " \u00b5s");
            }
        }
        checkNotNullState(str, "java.lang.String.format(format, *args)");
        return str;
    }

    /**
     * Loads the offline package and requires a valid license, a non-empty decrypted payload and a
     * "script" field that parses. It returns null if any of these fail, and it throws only once
     * the script engine is involved.
     */
    public static JSONObject calculateOffline(String methodCode, int formType, JSONObject inputJson, JSONObject lossReductionSwitch, JSONObject materialJson) throws Exception {
        OfflineCalculatePackage offlineCalculatePackage = OfflinePackageUtils.loadPackage();
        boolean licenseValid = OfflinePackageUtils.isLicenseValid(offlineCalculatePackage);
        String str;
        if (licenseValid) {
            String decryptPayload = OfflinePackageUtils.decryptPayload(offlineCalculatePackage.getEncryptedPayload());
            if (!TextUtils.isEmpty(decryptPayload)) {
                try {
                    str = JSON.parseObject(decryptPayload).getString("script");
                } catch (Exception ignored) {
                    str = null;
                }
            } else {
                str = null;
            }
        } else {
            str = null;
        }
        // Covers all three failure paths above (no license, empty payload, unparseable JSON), as
        // well as a missing or empty "script" field.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        org.mozilla.javascript.Context contextEnter;
        try {
            contextEnter = org.mozilla.javascript.Context.enter();
        } catch (Throwable th) {
            throw new Exception(getErrorMessage(th, "离线计算引擎初始化失败"), th);
        }
        JSONObject result;
        try {
            // -1 puts Rhino in interpreter mode, so no bytecode is generated for the script.
            contextEnter.setOptimizationLevel(-1);
            ScriptableObject scriptableInitStandardObjects = contextEnter.initStandardObjects();
            // The first evaluation only defines the script's globals in this scope; the second
            // one, below, calls calculateMember from that same scope, so both must share
            // scriptableInitStandardObjects.
            contextEnter.evaluateString(scriptableInitStandardObjects, str, "offline-calculate-package", 1, null);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("methodName", methodCode);
            jSONObject.put("type", formType);
            jSONObject.put("inputs", inputJson);
            jSONObject.put("spinners", lossReductionSwitch);
            jSONObject.put("radios", materialJson);
            // The request object goes in as a quoted JSON string literal, not a JS object, and the
            // script's return value comes back through JSON.stringify so it can be parsed into a
            // JSONObject.
            String string = org.mozilla.javascript.Context.toString(contextEnter.evaluateString(scriptableInitStandardObjects, "JSON.stringify(calculateMember(" + JSONObject.quote(jSONObject.toString()) + "))", "offline-calculate-call", 1, null));
            result = !TextUtils.isEmpty(string) ? new JSONObject(string) : null;
        } catch (Throwable th) {
            // On any failure, the message comes from getErrorMessage, preferring the value the
            // script threw. exit runs in the finally block before the wrapped exception leaves,
            // which keeps it paired with the enter above.
            try {
                throw new Exception(getErrorMessage(th, "离线计算失败"), th);
            } finally {
                org.mozilla.javascript.Context.exit();
            }
        }
        // On success, exit is reached here instead; each path calls exit exactly once after a
        // successful enter.
        org.mozilla.javascript.Context.exit();
        return result;
    }

    /**
     * Sets a 3000 ms timeout and zero retries, so a request fails after one attempt.
     */
    public static AsyncHttpClient createHttpClient() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(3000);
        client.setMaxRetriesAndTimeout(0, 3000);
        return client;
    }

    public AppUtils() {
    }

    /**
     * The returned list is immutable, since it comes from Collections.singletonList.
     */
    public static final List<Object> singletonListOf(Object element) {
        List<Object> list = Collections.singletonList(element);
        checkExpressionNotNull(list, "singletonList(...)");
        return list;
    }

    public static void throwReifiedOnly() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public static void throwReifiedOnlyFn() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    /**
     * Walks the cause chain from the outermost exception inward; at each level, a non-empty value
     * thrown by JavaScript wins over that level's message. For example, a wrapper with no message
     * around a script throw of "bad input" returns "bad input", and if no level yields text,
     * defaultMessage is returned.
     */
    public static String getErrorMessage(Throwable throwable, String defaultMessage) {
        for (Throwable th = throwable; th != null; th = th.getCause()) {
            if (th instanceof JavaScriptException) {
                Object value = ((JavaScriptException) th).getValue();
                if (value != null) {
                    String text = org.mozilla.javascript.Context.toString(value);
                    if (!TextUtils.isEmpty(text)) {
                        return text;
                    }
                }
            }
            String message = th.getMessage();
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }
        return defaultMessage;
    }

    /**
     * Resolves the string through appContext and then shows it through the shared toast, like
     * showToast.
     */
    public static void showToastResource(int resourceId) {
        String string = AppUtils.appContext.getResources().getText(resourceId).toString();
        Toast current = AppUtils.toast;
        if (current == null) {
            AppUtils.toast = Toast.makeText(AppUtils.appContext, string, Toast.LENGTH_SHORT);
        } else {
            current.setText(string);
        }
        AppUtils.toast.show();
    }

    public static void checkNotNull(Object value) {
        if (value != null) {
            return;
        }
        throw ((NullPointerException) trimStackTrace(new NullPointerException(), AppUtils.class.getName()));
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void showToast(String msg) {
        Toast current = AppUtils.toast;
        if (current == null) {
            AppUtils.toast = Toast.makeText(AppUtils.appContext, msg, Toast.LENGTH_SHORT);
        } else {
            current.setText(msg);
        }
        AppUtils.toast.show();
    }

    public static boolean inlineEqualsNullable(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void stackTraceToString(Throwable throwable) {
        try {
            StringWriter stringWriter = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stringWriter));
            stringWriter.toString();
        } catch (Throwable ignored) {
        }
    }

    /**
     * The message is lazyMessage with " must not be null" appended, and the exception is an
     * IllegalStateException, not a NullPointerException.
     */
    public static void checkNotNullState(Object value, String lazyMessage) {
        if (value != null) {
            return;
        }
        throw ((IllegalStateException) trimStackTrace(new IllegalStateException(lazyMessage + " must not be null"), AppUtils.class.getName()));
    }

    /**
     * Same message as checkParameterNotNull, but the exception is an IllegalArgumentException.
     */
    public static void checkArgumentNotNull(Object value, String message) {
        if (value != null) {
            return;
        }
        throw ((IllegalArgumentException) trimStackTrace(new IllegalArgumentException(buildNullParameterMessage(message)), AppUtils.class.getName()));
    }

    // Drops every stack frame up to and including the last one of stopAfterClass
    public static Throwable trimStackTrace(Throwable e, String stopAfterClass) {
        // Example: frames [AppUtils.checkNotNull, Caller.run, Thread.run] leave [Caller.run,
        // Thread.run]. With no AppUtils frame, lastMatch stays -1 and the whole trace is kept.
        StackTraceElement[] stackTrace = e.getStackTrace();
        int length = stackTrace.length;
        int lastMatch = -1;
        for (int i = 0; i < length; i++) {
            if (stopAfterClass.equals(stackTrace[i].getClassName())) {
                lastMatch = i;
            }
        }
        e.setStackTrace(Arrays.copyOfRange(stackTrace, lastMatch + 1, length));
        return e;
    }

    /**
     * Creates a fresh Toast on each call and leaves the shared toast field untouched, so it can
     * overlap a toast already showing.
     */
    public static void showResourceToastDirect(int resourceId) {
        String string = AppUtils.appContext.getResources().getText(resourceId).toString();
        Toast.makeText(AppUtils.appContext, string, Toast.LENGTH_SHORT).show();
    }

    public static void throwInternalError() {
        throw ((InternalError) trimStackTrace(new InternalError(), AppUtils.class.getName()));
    }

    /**
     * Returns only -1, 0 or 1; for example, compareInts(3, 7) gives -1.
     */
    public static int compareInts(int left, int right) {
        return left < right ? -1 : left == right ? 0 : 1;
    }

    /**
     * An empty list gives -1.
     */
    public static final <T> int lastIndex(List<? extends T> list) {
        checkParameterNotNull(list, "<this>");
        return list.size() - 1;
    }

    public static void checkParameterNotNull(Object value, String message) {
        if (value != null) {
            return;
        }
        throw ((NullPointerException) trimStackTrace(new NullPointerException(buildNullParameterMessage(message)), AppUtils.class.getName()));
    }

    // Names the first caller outside this class in the message
    public static String buildNullParameterMessage(String argName) {
        // The current stack starts with frames from outside this class (the stack-trace call
        // itself), then frames from this class, then the caller. The two loops skip those first
        // two runs.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int i = 0;
        String name = AppUtils.class.getName();
        while (!stackTrace[i].getClassName().equals(name)) {
            i++;
        }
        // Skipping every consecutive frame from this class means that a call made through
        // lastIndex names the method that called lastIndex, not lastIndex itself.
        while (stackTrace[i].getClassName().equals(name)) {
            i++;
        }
        StackTraceElement stackTraceElement = stackTrace[i];
        return "Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + argName;
    }

    /**
     * Creates destDir if needed, then writes each entry in archive order, creating parent
     * directories as it goes. Existing files at the same paths are overwritten, and the first
     * failure throws an IOException, leaving any files already written in place.
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File destination = new File(destDir);
        if (!destination.exists() && !destination.mkdirs()) {
            throw new IOException("Failed to create destination directory: " + destDir);
        }
        try (FileInputStream fileStream = new FileInputStream(zipPath); ZipInputStream zipStream = new ZipInputStream(fileStream)) {
            while (true) {
                ZipEntry entry = zipStream.getNextEntry();
                if (entry == null) {
                    break;
                }
                File target = new File(destination, entry.getName());
                // Rejects entries that would resolve outside the destination directory
                if (!target.getCanonicalPath().startsWith(destination.getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry is trying to escape the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("Failed to create directory: " + target.getAbsolutePath());
                    }
                } else {
                    // Parents are created here because an archive need not list directory entries
                    // before the files inside them.
                    File parentFile = target.getParentFile();
                    if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                        throw new IOException("Failed to create parent directory: " + parentFile.getAbsolutePath());
                    }
                    try (FileOutputStream outputStream = new FileOutputStream(target)) {
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = zipStream.read(buffer);
                            // read returns -1 at the end of the current entry, so this copies
                            // exactly one entry's bytes in 1024-byte chunks.
                            if (read <= 0) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                    }
                }
                zipStream.closeEntry();
            }
        }
    }

    /**
     * The caller's message is used as is, unlike checkExpressionNotNull, which appends " must not
     * be null".
     */
    public static void checkNotNullWithMessage(Object value, String message) {
        if (value != null) {
            return;
        }
        throw ((NullPointerException) trimStackTrace(new NullPointerException(message), AppUtils.class.getName()));
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value != null) {
            return;
        }
        throw ((NullPointerException) trimStackTrace(new NullPointerException(expression + " must not be null"), AppUtils.class.getName()));
    }

}
