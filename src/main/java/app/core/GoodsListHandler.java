/*
 * Fills the VIP screen's plan price tiles from the goods-list reply. Both callbacks first let the
 * base handler run, then close the shared loading dialog. When the body's code is not 200, only
 * its msg is shown. Otherwise each goods entry writes its price and originalPrice, each prefixed
 * with "¥", to the tile pair that its id selects. A missing JSON key ends the loop and is only
 * logged, so tiles already written keep their new text and the rest keep their old text.
 */
package app.core;

import android.widget.TextView;

import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoodsListHandler extends JsonResponseHandler {
    public final OpenVipActivity activity;

    public GoodsListHandler(OpenVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // Closes the dialog opened for this request after the base handler has handled the
        // failure.
        DialogHolder.dismissCurrent();
    }

    /**
     * Goods id 3 is the month plan, 4 the year plan and 5 the permanent plan, the priceType values
     * the plan tiles select.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        DialogHolder.dismissCurrent();
        try {
            // This "code" is the server's status inside the body and is separate from the HTTP
            // statusCode.
            if (response.getInt("code") != 200) {
                AppUtils.showToast(response.getString("msg"));
                return;
            }
            JSONArray goodsList = response.getJSONArray("data");
            for (int i = 0; i < goodsList.length(); i++) {
                JSONObject goods = goodsList.getJSONObject(i);
                // Any id other than 3 or 4 lands on the permanent tiles. If ids 5 and 6 both
                // arrived, both would write there and the later entry would win.
                TextView priceTv = goods.getInt("id") == 3 ? activity.monthPriceTv : goods.getInt("id") == 4 ? activity.yearPriceTv : activity.permanentPriceTv;
                TextView originalPriceTv = goods.getInt("id") == 3 ? activity.monthOriginalPriceTv : goods.getInt("id") == 4 ? activity.yearOriginalPriceTv : activity.permanentOriginalPriceTv;
                priceTv.setText("¥" + goods.getString("price"));
                originalPriceTv.setText("¥" + goods.getString("originalPrice"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
