/*
 * Stores the whole history list as one fastjson array under a single preferences key. There is no
 * per-item access: callers load the list, change it and save the whole list back.
 * AppUtils.appContext must be set before either method is called.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The calculation history of all calculators, newest first, kept as JSON in the app's own
 * preferences.
 */
public final class HistoryStore {
    private static final String FILE = "calculation_history";
    private static final String KEY = "items";

    public static List<CalculationHistoryItem> loadAll() {
        // A missing key yields an empty string, which skips parsing and returns an empty list.
        String json = AppUtils.appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, "");
        List<CalculationHistoryItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                items.addAll(JSON.parseArray(json, CalculationHistoryItem.class));
            } catch (Exception ignored) {
                // An unreadable store counts as empty and is overwritten by the next save
            }
        }
        return items;
    }

    public static void saveAll(List<CalculationHistoryItem> items) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a loadAll
        // right after this call already sees the new list.
        AppUtils.appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString(KEY, JSON.toJSONString(items)).apply();
    }
}
