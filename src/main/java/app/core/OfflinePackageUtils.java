/*
 * Manages a device-bound offline calculation package kept in the app's files directory.
 * downloadPackage asks the server for a new package only when the stored one fails isLicenseValid,
 * and it reports readiness or failure to the CalculateActivity behind a DownloadCallback.
 * loadPackage reads the stored file, decrypting it with an AndroidKeyStore AES-GCM key when it can
 * and otherwise reading it as plain JSON. isLicenseValid checks the versions, device, app
 * signature, expiry and an RSA signature, then decrypts the payload and cross-checks its fields.
 * isMethodSupported builds on that check to decide whether a calculation title is covered by the
 * payload's method list.
 */
package app.core;

import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenrebex.pipeline.cooperation.base.PipelineApplication;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity.DownloadCallback;
import com.fenrebex.pipeline.cooperation.utils.SecurityUtils;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.HttpEntity;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class OfflinePackageUtils {
    /**
     * Name of the stored package file; getPackageFile resolves it inside the app's files
     * directory.
     */
    private static final String PACKAGE_FILE_NAME = "pipeline_offline_calculate.pkg";

    /**
     * decryptPayload uses the UTF-8 bytes of this string directly as the AES key.
     */
    private static final String PAYLOAD_KEY = "AES_KEY_16_BYTES";

    /**
     * Alias of the AndroidKeyStore key that protects the stored package file; getOrCreateFileKey
     * creates the key on first use.
     */
    private static final String FILE_KEY_ALIAS = "pipeline_offline_calculate_file_key";

    /**
     * isLicenseValid rejects any package, or decrypted payload, whose packageVersion is not
     * exactly this string.
     */
    private static final String EXPECT_PACKAGE_VERSION = "20260723-1";

    /**
     * isLicenseValid likewise requires an exact match of methodsVersion, both on the package and
     * inside the payload.
     */
    private static final String EXPECT_METHODS_VERSION = "pipeline-local-v15";

    /**
     * Base64 X.509-encoded RSA public key that verifySignature uses to check the server's
     * SHA256withRSA signature.
     */
    private static final String SERVER_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAp57BAgNirH8pYCMoxfnTh9vLLugW6T5sIOYSYct7YVI6BUDFZIeb9YcwpEihqiMbYwuyX+SepiEKpC3LxP4/JnLeq/pPuGc3JmTzu/kN0w3pGW7dmqBynaGOme22Ok5WCjtMYAmjEPwu5P/qy73psvf6raMRCTavmw0mf7EGcDnObU16ABDxC7Eq/crKt4j9FAh+RBpL7AtPYcAfEzTNaRGKNAJT08rsBDREhqT72qunOBOBptLbyBjatvq5/DyjmRI0PqU+ircRe9sPZgZIF6yTL0Vf/YOvx4b8Q9TKAkad5tQ9Z41sbwcb/d8aXqOsGQInC/2QklXbe8UP9YrMOwIDAQAB";

    /**
     * Endpoint that downloadPackage posts the device-info JSON to.
     */
    private static final String URL_OFFLINE_DOWNLOAD =
            "https://calculator.example:7081/selfCalculator/app/pipeline/calculate/offlinePackage";

    /**
     * Returns the Settings.Secure ANDROID_ID. It returns an empty string when the value is empty
     * or the lookup throws, so callers never receive null from this method.
     */
    public static String getAndroidId() {
        try {
            String androidId = Settings.Secure.getString(
                    PipelineApplication.instance.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );

            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
        } catch (Exception e) {
            // ignore
        }

        return "";
    }

    /**
     * Adds deviceId and appSignatureSha256 to the request JSON. An exception is swallowed, which
     * can leave either field unset, and the request is still sent.
     */
    public static void addDeviceInfo(JSONObject json) {
        try {
            json.put("deviceId", getAndroidId());
            json.put("appSignatureSha256", SecurityUtils.getAppSignature(PipelineApplication.instance));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Checks a Base64 SHA256withRSA signature over the UTF-8 bytes of content against
     * SERVER_PUBLIC_KEY. Any exception, such as malformed Base64 or a key error, yields false
     * instead of propagating.
     */
    public static boolean verifySignature(String content, String sign) {
        try {
            byte[] keyBytes = android.util.Base64.decode(
                    SERVER_PUBLIC_KEY,
                    android.util.Base64.NO_WRAP
            );

            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(spec);

            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(publicKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));

            byte[] signBytes = android.util.Base64.decode(
                    sign,
                    android.util.Base64.NO_WRAP
            );

            return signature.verify(signBytes);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Without a channelId token, the method shows the failure toast, notifies the activity and
     * sends no request.
     */
    public static void downloadPackage(OfflineCallback callback) {
        if (TextUtils.isEmpty(PipelineApplication.channelId)) {
            if (callback != null) {
                // The callback must be a DownloadCallback; any other OfflineCallback
                // implementation throws ClassCastException here and in the branches below.
                DownloadCallback downloadCallback = (DownloadCallback) callback;
                AppUtils.showToast("计算包下载失败，请稍后重试");
                CalculateActivity activity = downloadCallback.activity;
                activity.onOfflinePackageFailed();
            }
            return;
        }

        // A stored package that still passes isLicenseValid is reused:
        // onOfflinePackageReady(false) is called and no network request is made.
        OfflineCalculatePackage localPkg = loadPackage();

        if (isLicenseValid(localPkg)) {
            if (callback != null) {
                CalculateActivity activity = ((DownloadCallback) callback).activity;
                activity.onOfflinePackageReady(false);
            }
            return;
        }

        AsyncHttpClient client = AppUtils.createHttpClient();
        // The channelId doubles as the request's token header, and the 3000 timeout bounds how
        // long the activity waits for a download.
        client.addHeader("token", PipelineApplication.channelId);
        client.setTimeout(3000);

        JSONObject json = new JSONObject();

        try {
            addDeviceInfo(json);
        } catch (Exception e) {
            // ignore
        }

        HttpEntity entity = CommonUtils.toJsonEntity(json);

        // The post is asynchronous, so downloadPackage returns at once, and OfflineDownloadHandler
        // receives the reply together with the same callback.
        client.post(
                PipelineApplication.instance,
                URL_OFFLINE_DOWNLOAD,
                entity,
                null,
                new OfflineDownloadHandler(callback)
        );
    }

    /**
     * Returns true only when the stored package passes isLicenseValid, its payload holds a
     * non-empty script, and one listed method matches the title after normalizeMethod.
     */
    public static boolean isMethodSupported(String title) {
        OfflineCalculatePackage pkg = loadPackage();

        if (TextUtils.isEmpty(title) || !isLicenseValid(pkg)) {
            return false;
        }

        // The payload is decrypted again here, apart from the decryption inside isLicenseValid,
        // because only this method reads the script field.
        String decrypted = decryptPayload(pkg.getEncryptedPayload());

        String script = null;
        if (!TextUtils.isEmpty(decrypted)) {
            try {
                script = JSON.parseObject(decrypted).getString("script");
            } catch (Exception e) {
                // ignore
            }
        }

        if (TextUtils.isEmpty(script)) {
            return false;
        }

        // supportedMethods is preferred, and methods is read only when that list is empty or
        // absent.
        List<String> supportedMethods = readStringList(pkg, "supportedMethods");
        if (supportedMethods == null || supportedMethods.isEmpty()) {
            supportedMethods = readStringList(pkg, "methods");
        }

        if (supportedMethods == null) {
            return false;
        }

        String normalizedTitle = normalizeMethod(title);

        // An empty list finds no match, so the method falls through to return false.
        for (String method : supportedMethods) {
            String normalizedMethod = normalizeMethod(method);

            // Matching is exact after normalization, except for the two entries ending in an
            // opening parenthesis, which accept any normalized title that starts with them, so one
            // entry covers every parameter variant of those titles.
            if (!TextUtils.isEmpty(normalizedMethod)
                    && (
                    normalizedTitle.equals(normalizedMethod) ||
                            ("死口偏置(".equals(normalizedMethod) && normalizedTitle.startsWith("死口偏置(")) ||
                            ("活口偏置(".equals(normalizedMethod) && normalizedTitle.startsWith("活口偏置("))
            )) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks run from cheapest to costliest: first the presence of payload and signature, the
     * exact versions, the device and app signature, a non-null userId and the expiry, then the RSA
     * signature, and finally decryption with the payload cross-checks.
     */
    public static boolean isLicenseValid(OfflineCalculatePackage pkg) {
        if (pkg == null || TextUtils.isEmpty(pkg.getEncryptedPayload()) || TextUtils.isEmpty(pkg.getPackageSign())) {
            return false;
        }

        if (!EXPECT_PACKAGE_VERSION.equals(pkg.getPackageVersion())) {
            return false;
        }

        if (!EXPECT_METHODS_VERSION.equals(pkg.getMethodsVersion())) {
            return false;
        }

        if (!matchesDevice(pkg.getDeviceId(), pkg.getAppSignatureSha256())) {
            return false;
        }

        if (pkg.getUserId() == null) {
            return false;
        }

        // An expireAt of zero or less means no expiry. A positive value fails once the clock
        // reaches it; for example, expireAt 1000 with the current time 2000 is rejected.
        if (pkg.getExpireAt() > 0 && pkg.getExpireAt() <= System.currentTimeMillis()) {
            return false;
        }

        // Content covered by the server's RSA signature
        String content = "userId=" +
                String.valueOf(pkg.getUserId()) +
                "&deviceId=" +
                (pkg.getDeviceId() == null ? "" : pkg.getDeviceId()) +
                "&appSignatureSha256=" +
                (pkg.getAppSignatureSha256() == null ? "" : pkg.getAppSignatureSha256()) +
                "&packageVersion=" +
                (pkg.getPackageVersion() == null ? "" : pkg.getPackageVersion()) +
                "&methodsVersion=" +
                (pkg.getMethodsVersion() == null ? "" : pkg.getMethodsVersion()) +
                "&issuedAt=" +
                pkg.getIssuedAt() +
                "&expireAt=" +
                pkg.getExpireAt() +
                "&payload=" +
                (pkg.getEncryptedPayload() == null ? "" : pkg.getEncryptedPayload());

        // The signed string joins the fields as key=value pairs with & in a fixed order, with null
        // strings becoming empty, so the server must sign exactly the same text. For example, it
        // begins userId=7&deviceId=abc and ends with &payload= followed by the Base64 payload.
        if (!verifySignature(content, pkg.getPackageSign())) {
            return false;
        }

        // A payload that fails to decrypt, or decrypts to empty text, fails the check.
        String decrypted = decryptPayload(pkg.getEncryptedPayload());

        if (TextUtils.isEmpty(decrypted)) {
            return false;
        }

        try {
            com.alibaba.fastjson.JSONObject payload = JSON.parseObject(decrypted);

            // The payload must repeat the outer userId, deviceId and app signature, the last
            // compared ignoring case. A missing userId in the payload reads as null and fails this
            // equals.
            if (!pkg.getUserId().equals(payload.getLong("userId"))) {
                return false;
            }

            if (!(pkg.getDeviceId() == null ? "" : pkg.getDeviceId()).equals(payload.getString("deviceId"))) {
                return false;
            }

            if (
                    !(pkg.getAppSignatureSha256() == null ? "" : pkg.getAppSignatureSha256())
                            .equalsIgnoreCase(payload.getString("appSignatureSha256"))
            ) {
                return false;
            }

            if (!EXPECT_PACKAGE_VERSION.equals(payload.getString("packageVersion"))) {
                return false;
            }

            if (!EXPECT_METHODS_VERSION.equals(payload.getString("methodsVersion"))) {
                return false;
            }

            // fastjson's getLongValue returns 0 for a missing field, so a payload without expireAt
            // passes only when the package's expireAt is also 0.
            if (pkg.getExpireAt() != payload.getLongValue("expireAt")) {
                return false;
            }

            return true;
        } catch (Exception e) {
            // Any parsing error, such as a payload that is not JSON, counts as invalid.
            return false;
        }
    }

    // Result layout: IV followed by the GCM ciphertext
    public static byte[] encryptPayload(String data) throws Exception {
        // The keystore key requires randomized encryption, so the cipher picks the IV itself, and
        // the IV is read back after init. loadPackage assumes the 12-byte IV that AndroidKeyStore
        // GCM produces.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateFileKey());

        byte[] iv = cipher.getIV();
        byte[] encrypted = cipher.doFinal(
                data.getBytes(StandardCharsets.UTF_8)
        );

        byte[] result = new byte[iv.length + encrypted.length];

        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);

        return result;
    }

    /**
     * Returns the AES key stored under FILE_KEY_ALIAS, or generates a new GCM key there. A file
     * written under an earlier key cannot be decrypted by a new one, so loadPackage then parses
     * its raw bytes as JSON, which fails and returns null.
     */
    public static SecretKey getOrCreateFileKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore must be loaded before use, and it takes no input stream or password,
        // hence the null argument.
        keyStore.load(null);

        if (keyStore.containsAlias(FILE_KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(FILE_KEY_ALIAS, null);
        }

        KeyGenerator keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore"
        );

        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
                FILE_KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
        )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setRandomizedEncryptionRequired(true)
                .build();

        keyGenerator.init(spec);

        return keyGenerator.generateKey();
    }

    public static File getPackageFile() {
        return new File(PipelineApplication.instance.getFilesDir(), PACKAGE_FILE_NAME);
    }

    /**
     * Decodes Base64 text and decrypts it with AES/ECB/PKCS5Padding under PAYLOAD_KEY. It returns
     * the UTF-8 plaintext, or null if decoding or decryption throws.
     */
    public static String decryptPayload(String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            cipher.init(
                    Cipher.DECRYPT_MODE,
                    new SecretKeySpec(PAYLOAD_KEY.getBytes(StandardCharsets.UTF_8), "AES")
            );

            byte[] bytes = android.util.Base64.decode(
                    data,
                    android.util.Base64.NO_WRAP
            );

            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static OfflineCalculatePackage loadPackage() {
        File file = getPackageFile();

        if (!file.exists()) {
            return null;
        }

        try {
            FileInputStream inputStream = new FileInputStream(file);

            // The whole file is read with a single read call into a buffer sized from
            // file.length(), and a read of zero or fewer bytes is treated as no package.
            int length = (int) file.length();
            byte[] data = new byte[length];

            int read = inputStream.read(data);
            inputStream.close();

            if (read <= 0) {
                return null;
            }

            String content = null;

            // Encrypted file: 12-byte GCM IV followed by ciphertext; otherwise plain JSON
            if (data.length > 12) {
                // Files of 12 bytes or fewer skip this block and go straight to the plain JSON
                // path.
                try {
                    byte[] iv = Arrays.copyOfRange(data, 0, 12);
                    byte[] encrypted = Arrays.copyOfRange(data, 12, data.length);

                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

                    // The 128-bit tag lets GCM reject data that was changed or encrypted under
                    // another key; that failure only leaves content null.
                    cipher.init(
                            Cipher.DECRYPT_MODE,
                            getOrCreateFileKey(),
                            new GCMParameterSpec(128, iv)
                    );

                    content = new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    content = null;
                }
            }

            // When decryption fails or yields empty text, the raw bytes are parsed as plain JSON,
            // so both encrypted and unencrypted files can load.
            if (TextUtils.isEmpty(content)) {
                content = new String(data, "UTF-8");
            }

            // A failed parse returns null, and isLicenseValid treats null as invalid.
            return JSON.parseObject(content, OfflineCalculatePackage.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decrypts the payload and returns the named JSON array as strings. When decryption, parsing
     * or the key itself is missing, it returns an empty list, never null.
     */
    public static List<String> readStringList(OfflineCalculatePackage pkg, String key) {
        final String decrypted = decryptPayload(pkg.getEncryptedPayload());
        if (TextUtils.isEmpty(decrypted)) return new ArrayList<>();

        try {
            com.alibaba.fastjson.JSONObject payload = JSON.parseObject(decrypted);
            return payload.getJSONArray(key) == null
                    ? new ArrayList<>()
                    : payload.getJSONArray(key).toJavaList(String.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Both values must be non-empty. The device ID must equal the current ANDROID_ID exactly, and
     * the signature must equal the current app signature ignoring case.
     */
    public static boolean matchesDevice(String packageDeviceId, String packageAppSignature) {
        if (TextUtils.isEmpty(packageDeviceId) || TextUtils.isEmpty(packageAppSignature)) {
            return false;
        }

        return packageDeviceId.equals(getAndroidId())
                && packageAppSignature.equalsIgnoreCase(SecurityUtils.getAppSignature(PipelineApplication.instance));
    }

    /**
     * Turns literal backslash-n sequences into real newlines and then trims, mapping null or empty
     * input to an empty string. For example, the text " X\nY " written with a literal backslash
     * becomes X, a newline, then Y.
     */
    public static String normalizeMethod(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        return value.replace("\\n", "\n").trim();
    }

    /**
     * Shows the same failure toast as the missing-token path in downloadPackage and notifies the
     * activity; a null callback does nothing.
     */
    public static void reportDownloadFailure(OfflineCallback callback) {
        if (callback != null) {
            DownloadCallback downloadCallback = (DownloadCallback) callback;
            AppUtils.showToast("计算包下载失败，请稍后重试");
            CalculateActivity activity = downloadCallback.activity;
            activity.onOfflinePackageFailed();
        }
    }

    /**
     * Has no methods. The code here casts it to DownloadCallback to reach that callback's
     * activity.
     */
    public interface OfflineCallback {
    }
}
