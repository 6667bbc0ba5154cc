/*
 * Stores a downloaded offline calculation package and reports the outcome to the calculate screen.
 * A JSON reply with code 200 and a data object is parsed into OfflineCalculatePackage and checked
 * by isLicenseValid. If it passes, its JSON text is written to getPackageFile: encrypted when
 * encryptPayload succeeds, else as UTF-8. Every other path, including plain-text replies and all
 * HTTP failures, ends in reportDownloadFailure, and the ready signal is sent only after the file
 * is written.
 */
package app.core;

import com.alibaba.fastjson.JSON;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to the offline package download. Only a package that passes
 * OfflinePackageUtils.isLicenseValid is stored (under the device key when the key store has one,
 * else as plain JSON, the two forms loadPackage reads) and reported ready; anything else is
 * reported as a failed download.
 */
public final class OfflineDownloadHandler extends JsonHttpResponseHandler {
    public final OfflinePackageUtils.OfflineCallback callback;

    public OfflineDownloadHandler(OfflinePackageUtils.OfflineCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if (response.optInt("code") != 200 || data == null) {
            OfflinePackageUtils.reportDownloadFailure(callback);
            return;
        }
        try {
            String json = data.toString();
            // The check runs on a parsed copy, while the raw JSON text of data is what gets
            // written.
            if (!OfflinePackageUtils.isLicenseValid(JSON.parseObject(json, OfflineCalculatePackage.class))) {
                OfflinePackageUtils.reportDownloadFailure(callback);
                return;
            }
            byte[] content;
            try {
                content = OfflinePackageUtils.encryptPayload(json);
            } catch (Exception e) {
                // A failure to encrypt does not drop the package; its plain UTF-8 bytes are
                // written instead.
                content = json.getBytes(StandardCharsets.UTF_8);
            }
            FileOutputStream out = new FileOutputStream(OfflinePackageUtils.getPackageFile());
            out.write(content);
            out.close();
        } catch (Exception e) {
            OfflinePackageUtils.reportDownloadFailure(callback);
            return;
        }
        // Readiness is signalled only after the file has been closed. The cast requires the
        // callback to be a CalculateActivity.DownloadCallback. A null callback is simply not told.
        if (callback != null) {
            ((CalculateActivity.DownloadCallback) callback).activity.onOfflinePackageReady(true);
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        // A reply that is not a JSON object counts as a failed download.
        OfflinePackageUtils.reportDownloadFailure(callback);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        OfflinePackageUtils.reportDownloadFailure(callback);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        OfflinePackageUtils.reportDownloadFailure(callback);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        OfflinePackageUtils.reportDownloadFailure(callback);
    }
}
