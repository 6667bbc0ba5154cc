/*
 * Fingerprints the app's own signing certificate from PackageManager as an upper-case hex SHA-256
 * digest, returning "" when no signature is present or any step fails.
 */
package com.fenrebex.pipeline.cooperation.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public final class SecurityUtils {

    /**
     * SHA-256 of the APK's signing certificate as upper-case hex, or "" when the package carries no
     * signature.
     */
    public static String getAppSignature(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first signature is hashed, so a package with several signers is identified
            // by that one alone.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X pads each byte to two upper-case digits, and a negative byte prints as its
                // unsigned value. For example, 0x0A becomes "0A" and -1 becomes "FF", so the
                // 32-byte digest yields 64 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
