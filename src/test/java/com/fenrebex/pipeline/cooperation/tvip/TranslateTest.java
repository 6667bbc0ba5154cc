/*
 * Robolectric tests that drive the translation screens against the Store the backend answers from:
 * a term search with paging and an empty result, the custom-term list for a guest and for a
 * logged-in user, and adding a term through the dialog. Each test seeds users and terms straight
 * into the Store, then opens real activities and polls with waitFor, because the screens fill in
 * only after their requests are answered. Rows are read by forcing a layout of the RecyclerView
 * and looking up view holders by adapter position.
 */
package com.fenrebex.pipeline.cooperation.tvip;

import static com.fenrebex.pipeline.cooperation.TestSupport.lastToast;
import static com.fenrebex.pipeline.cooperation.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.TestSupport;
import com.fenrebex.pipeline.cooperation.activity.CustomTranslateActivity;
import com.fenrebex.pipeline.cooperation.activity.TranslateActivity;
import com.fenrebex.pipeline.cooperation.dialog.CustomTranslateDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    static final String PHONE = "13900000012";
    Store store;

    @Before
    public void setUp() {
        // A fresh Store for every test, so terms added in one test, such as the 25 spool terms,
        // never change the counts another test checks.
        store = TestSupport.reset();
    }

    /**
     * A RecyclerView that was never laid out has no view holders, so it is measured and laid out
     * at 1080x4000 first; a row that falls beyond those 4000 pixels still has no holder, and the
     * lookup then throws a NullPointerException.
     */
    static TextView rowView(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String row(RecyclerView rv, int position, int id) {
        return rowView(rv, position, id).getText().toString();
    }

    /**
     * Submits the query (the true argument) on a new activity and waits for either the hint, which
     * shows when nothing matches, or an adapter, so callers must check which of the two they got.
     */
    static TranslateActivity search(String query) {
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        activity.searchView.setQuery(query, true);
        waitFor(() -> activity.hintTv.getVisibility() == View.VISIBLE || activity.adapter != null);
        return activity;
    }

    @Test
    public void searchShowsOfficialTermsAndPagesThrough() throws Exception {
        TranslateActivity activity = search("elbow");
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("elbow 弯头", row(activity.translateRv, 0, R.id.tv_item));
        assertEquals("官方", row(activity.translateRv, 0, R.id.tv_source));

        TestSupport.login(PHONE);
        // Twenty-five matching custom terms against the backend's default page size of 20: the
        // first page holds 20, and a second page starts at (2 - 1) * 20 = 20 and gives subList(20,
        // 25), the last 5, so one load-more brings the count to 25.
        for (int i = 0; i < 25; i++) {
            store.addCustomTerm(store.user(PHONE), "pipe spool " + i, "管段" + i);
        }
        activity = search("spool");
        assertEquals(20, activity.adapter.getItemCount());
        // the layout's own load-more listener, as pulling up past the end calls it
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(activity.refreshLayout)).onLoadMore(activity.refreshLayout);
        // An effectively final copy, since activity is reassigned and the lambda cannot capture
        // it.
        TranslateActivity loaded = activity;
        waitFor(() -> loaded.adapter.getItemCount() == 25);
        // Position 24 is the 25th row, which came from the second page, and it carries the
        // custom-term label.
        assertEquals("自定义", row(activity.translateRv, 24, R.id.tv_source));

        activity = search("no such term");
        assertEquals(View.VISIBLE, activity.hintTv.getVisibility());
    }

    @Test
    public void customListShowsTheUsersTermsOrNothingWithoutLogin() {
        ActivityController<CustomTranslateActivity> guest = Robolectric.buildActivity(CustomTranslateActivity.class).setup();
        assertEquals(View.VISIBLE, guest.get().noDataLl.getVisibility());
        guest.pause().stop().destroy();

        TestSupport.login(PHONE);
        store.addCustomTerm(store.user(PHONE), "spool", "管段");
        TranslateActivity terms = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        // Robolectric only records the intent this click starts, so the test takes it and builds
        // the next activity from it by hand.
        terms.setTv.performClick();
        ActivityController<CustomTranslateActivity> controller = Robolectric.buildActivity(CustomTranslateActivity.class,
                shadowOf(terms).getNextStartedActivity()).setup();
        CustomTranslateActivity mine = controller.get();
        waitFor(() -> mine.adapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, mine.dataRv.getVisibility());
        assertEquals("spool 管段", row(mine.dataRv, 0, R.id.tv_item));

        // closing posts FLUSH_TRANSLATE for others, but the closing screen no longer listens
        controller.pause().stop().destroy();
        assertTrue(!EventBus.getDefault().isRegistered(mine));
    }

    @Test
    public void addedTermShowsInTheListAndTheSearch() {
        TestSupport.login(PHONE);
        CustomTranslateActivity activity = Robolectric.buildActivity(CustomTranslateActivity.class).setup().get();
        // Waiting for the empty state lets the first list load finish before the add, so the count
        // of 1 below comes from the new term alone.
        waitFor(() -> activity.noDataLl.getVisibility() == View.VISIBLE);
        activity.addIv.performClick();
        CustomTranslateDialog dialog = (CustomTranslateDialog) ShadowDialog.getLatestDialog();
        // These three clicks check the order of validation: with both fields empty only the
        // English error shows, and the Chinese error follows once English is filled in.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入英文", lastToast());
        ((EditText) dialog.findViewById(R.id.et_english)).setText("spool");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入中文", lastToast());
        ((EditText) dialog.findViewById(R.id.et_chinese)).setText("管段");
        dialog.findViewById(R.id.tv_sure).performClick();

        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals("添加成功", lastToast());
        assertEquals("spool 管段", row(activity.dataRv, 0, R.id.tv_item));
        assertTrue(!dialog.isShowing() && ((CustomTranslateDialog) ShadowDialog.getLatestDialog()).mode == 3);

        TranslateActivity search = search("spool");
        assertEquals("自定义", row(search.translateRv, 0, R.id.tv_source));
    }
}
