/*
 * Gathers unrelated static helpers. showLoading works with DialogHolder: it closes the previous
 * dialog and stores the new one in currentDialog, which response handlers later close.
 * toJsonEntity builds request bodies for the app's HTTP client. The remaining methods are pure
 * functions of their arguments (token and key=value parsing, null-safe string checks, capacity
 * rounding, sorted-array search, SHA-1 and gzip encoding), so their results depend on nothing
 * else.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;

import com.fenrebex.pipeline.cooperation.R;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * Static helpers for the loading dialog, text, config files, HTTP bodies, searching and hashing.
 */
public final class CommonUtils {
    public static final CommonUtils instance = new CommonUtils();
    public static Method reflectMethod;
    public static boolean sInitialized;
    public static boolean flag;

    /**
     * Shared zero-length arrays that callers can hand out instead of allocating a new empty array
     * each time.
     */
    public final static int[] EMPTY_INTS = new int[0];
    public final static Object[] EMPTY_OBJECTS = new Object[0];

    final static String SYSTEM_CONFIG_DIR_NAME = ".SystemConfig";

    public final static int[] ATTRS_NAME_ID_TAG = new int[] {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public final static int[] ATTRS_NAME_TAG = new int[] {android.R.attr.name, android.R.attr.tag};

    /**
     * Before a request: with no network it toasts and returns false; otherwise it shows a loading
     * dialog with text (closed by DialogHolder.dismissCurrent) and returns true.
     */
    public static boolean showLoading(Context context, String text) {
        if (!NetworkChecker.isConnected()) {
            AppUtils.showToastResource(R.string.check_network);
            return false;
        }
        // Closing any dialog still on screen first keeps a single loading dialog, since
        // DialogHolder.currentDialog holds only one reference.
        DialogHolder.dismissCurrent();
        // Not cancelable, so it stays until a response handler calls DialogHolder.dismissCurrent.
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(text).setCancelable(false).create();
        DialogHolder.currentDialog = dialog;
        dialog.show();
        return true;
    }

    /**
     * The body is the UTF-8 bytes of the JSON text; the header declares no charset.
     */
    public static HttpEntity toJsonEntity(JSONObject data) {
        ByteArrayEntity entity = new ByteArrayEntity(data.toString().getBytes(StandardCharsets.UTF_8));
        entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        return entity;
    }

    /**
     * Reads trade_token from the "result={...}" segment of a ;-separated string, e.g.
     * 'a=1;result={x=2&trade_token="abc"}' gives abc. Quoted and unquoted values are both
     * accepted. Returns null when the input is empty or has no token. If several result segments
     * match, the last wins, because only the inner loop breaks.
     */
    public static String parseTradeToken(String tokenString) {
        if (TextUtils.isEmpty(tokenString)) {
            return null;
        }

        // Paraser the trade_token from result .
        String tradeToken = null;
        // Segments are split on ';' before the braces are examined, so a ';' inside the result
        // braces would break that segment apart and it would no longer match.
        String[] res = tokenString.split(";");
        for (int i = 0; i < res.length; i++) {
            if (res[i].startsWith("result={") && res[i].endsWith("}")) {
                // get the content between "{" and "}"
                String result = res[i].substring(8, res[i].length() - 1);
                String[] resArr = result.split("&");
                for (int j = 0; j < resArr.length; j++) {
                    // 13 and 12 below are the lengths of 'trade_token="' and 'trade_token='. The
                    // quoted form is tested first so its quotes get stripped.
                    if (resArr[j].startsWith("trade_token=\"")
                            && resArr[j].endsWith("\"")) {
                        // get the content between "\"" and "\""
                        tradeToken = resArr[j].substring(
                                13,
                                resArr[j].length()
                                        - 1);
                        break;
                    } else if (resArr[j].startsWith("trade_token=")) {
                        // get the content after "="
                        tradeToken = resArr[j].substring(12);
                        break;
                    }
                }
            }
        }
        return tradeToken;
    }

    /**
     * Takes the text between the first and second '=' and strips every double quote: 'k="v"' gives
     * v, and 'a=b=c' gives b. Returns null when there is no '=' or nothing follows it; a null src
     * throws.
     */
    public static String parseValue(String src) {
        String ret = null;
        String[] split = src.split("=");
        if (split.length > 1) {
            ret = split[1];
            if (ret.contains("\"")) {
                ret = ret.replaceAll("\"", "");
            }
        }
        return ret;
    }

    /**
     * Appends a short string representation of {@code object}: its simple class name,
     * '{' and its identity hash code in hex.
     */
    public static void appendObjectIdentity(Object object, StringBuilder str) {
        if (object == null) {
            str.append("null");
        } else {
            String simpleName = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so this falls back to the binary name
            // after the last dot, e.g. Outer$1.
            if (simpleName.length() <= 0) {
                String name = object.getClass().getName();
                int start = name.lastIndexOf('.');
                simpleName = start > 0 ? name.substring(start + 1) : name;
            }
            str.append(simpleName);
            // No closing brace is appended.
            str.append('{');
            // The identity hash ignores any overridden hashCode, so two equal objects still print
            // different values.
            str.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    /**
     * Unwraps parameterized types recursively to their raw class. Wildcards, type variables and
     * generic arrays throw IllegalArgumentException.
     */
    public static Class getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        } else if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        }
        throw new IllegalArgumentException("TODO");
    }

    /**
     * Returns the same text printStackTrace would write, including any cause chain, as one String.
     */
    public static String stackTraceToString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

   /**
    * A null map or a missing key gives ""; a non-String value throws ClassCastException.
    */
   public static String getStringOrEmpty(Map params, String key) {
        if (params == null) {
            return "";
        }
        String value = (String) params.get(key);
        return value == null ? "" : value;
    }

    /**
     * Rounds size*4 up to the next (2^i - 12) for i from 4, then divides by 4. Examples: size 10 →
     * 40 → 52 → 13; size 5 → 20 → 20 → 5; size 0 → 4 → 1. When nothing up to i=31 fits, the
     * product is used unrounded.
     */
    public static int alignSize4(int size) {
        int result = size * 4;
        for (int i = 4; i < 32; ++i) {
            // The candidates (1 << i) - 12 run 4, 20, 52, 116, 244 and so on for i = 4, 5, 6, 7,
            // 8.
            int newCapacity = (1 << i) - 4 * 3;
            if (result <= newCapacity) {
                result = newCapacity;
                break;
            }
        }
        // Every candidate is a multiple of 4, and so is the unrounded product, so this division
        // never drops a remainder.
        return result / 4;
    }

    /**
     * Same rounding for 8-byte elements: size 10 → 80 → 116 → 14 after integer division, and size
     * 0 → 4 → 0.
     */
    public static int alignSize8(int size) {
        int result = size * 8;
        for (int i = 4; i < 32; ++i) {
            int newCapacity = (1 << i) - 4 * 3;
            if (result <= newCapacity) {
                result = newCapacity;
                break;
            }
        }
        // Candidates such as 20 and 52 are not multiples of 8, so the division rounds down: size 3
        // gives 24, then 52, then 6.
        return result / 8;
    }

    /**
     * True only when every bit of source is set in the event's source mask.
     */
    public static boolean hasSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }

    /**
     * Ties count as vertical.
     */
    public static boolean isHorizontalDominant(float dx, float dy) {
        return Math.abs(dx) > Math.abs(dy);
    }

    /**
     * Primitives, their wrappers, String and Void count as simple; arrays and all other types do
     * not.
     */
    public static boolean isSimpleType(Class<?> clazz){
        // Only exact class matches count, so other Number types such as BigDecimal return false.
        if(clazz.isPrimitive()) return true;
        if(clazz.equals(String.class)) return true;
        if(clazz.equals(Integer.class)) return true;
        if(clazz.equals(Long.class)) return true;
        if(clazz.equals(Double.class)) return true;
        if(clazz.equals(Float.class)) return true;
        if(clazz.equals(Boolean.class)) return true;
        if(clazz.equals(Short.class)) return true;
        if(clazz.equals(Character.class)) return true;
        if(clazz.equals(Byte.class)) return true;
        if(clazz.equals(Void.class)) return true;
        return false;
    }

    /**
     * Null, empty and all-whitespace strings are all blank.
     */
    public static boolean isBlank(String str) {
        int length;
        if (str != null && (length = str.length()) != 0) {
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        // Reached for null or empty input.
        return true;
    }

    /**
     * Two nulls are equal; a null and a non-null value never are.
     */
    public static boolean equalsNullSafe(String a, String b) {
        if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Searches the first size entries, which must be sorted ascending. A miss returns
     * ~insertionPoint: searching [1,3,5] for 4 gives ~2 = -3. With duplicates, any matching index
     * may be returned.
     */
    public static int binarySearchInt(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // Parsed as (lo + hi) >>> 1; the unsigned shift keeps mid correct even if the sum
            // overflows int.
            final int mid = lo + hi >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid; // value found
            }
        }
        // When the loop ends, lo is the first index whose value exceeds the target, which is the
        // insertion point the negative result encodes. With size 0 the loop never runs and the
        // result is ~0 = -1.
        return ~lo; // value not present
    }

    /**
     * Long variant with the same contract as binarySearchInt.
     */
    public static int binarySearchLong(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = lo + hi >>> 1;
            final long midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid; // value found
            }
        }
        return ~lo; // value not present
    }

    /**
     * Returns 40 lowercase hex chars for the UTF-8 bytes, or null for blank input or any failure.
     * %02x on a byte prints two digits even for negative values.
     */
    public static String sha1Hex(String message) {
        try {
            // The blank check sits inside the try, so blank input and any exception both give
            // null.
            if (isBlank(message)) return null;
            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            mDigest.update(message.getBytes("UTF-8"));
            byte[] sha1Bytes = mDigest.digest();
            StringBuilder sBuilder = new StringBuilder();
            for (int i = 0; i < sha1Bytes.length; ++i) {
                sBuilder.append(String.format("%02x", sha1Bytes[i]));
            }
            return sBuilder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The reference check comes first, so two nulls, or the same object twice, match without
     * calling equals.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Gzips a string and encodes it as Base64, prefixed with the original length
     * of the string (4 bytes, little-endian).
     */
    public static String gzipBase64(String plainText) {
        // The prefix is plainText.length(), the UTF-16 char count, which differs from the UTF-8
        // byte count for non-ASCII text.
        try {
            // 4 bytes LSB
            byte[] lengthBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).
                    putInt(plainText.length()).array();

            // gzip Compress
            ByteArrayOutputStream baos = new ByteArrayOutputStream(plainText.length());
            // The buffer is sized to plainText.length() only as a starting capacity; it grows if
            // the compressed data needs more.
            GZIPOutputStream gzipOut = new GZIPOutputStream(baos);
            gzipOut.write(plainText.getBytes("UTF-8"));
            // close() must come before toByteArray() so the gzip trailer is written.
            gzipOut.close();
            // Closing a ByteArrayOutputStream has no effect, and toByteArray still works after it.
            baos.close();

            // Construct byte array: [lengthBytes] + [compressedBytes]
            byte[] combinedBytes = new byte[lengthBytes.length + baos.toByteArray().length];

            int writePointer = 0;
            // The layout is the 4 length bytes followed by the gzip stream; for "abc" the output
            // starts 03 00 00 00 and then the gzip header 1f 8b.
            System.arraycopy(lengthBytes, 0, combinedBytes, writePointer, lengthBytes.length);
            writePointer += lengthBytes.length;

            // The encoding below uses URL_SAFE without NO_WRAP or NO_PADDING, so the output keeps
            // '=' padding and line breaks.
            System.arraycopy(baos.toByteArray(), 0, combinedBytes, writePointer, baos.toByteArray().length);

            // Encode to URL-safe Base64
            return Base64.encodeToString(combinedBytes, Base64.URL_SAFE);

        }
        catch(Exception e0) {
            // Any failure returns an empty string, not null.
            return "";
        }
    }

}
