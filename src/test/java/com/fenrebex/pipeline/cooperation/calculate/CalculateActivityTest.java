package com.fenrebex.pipeline.cooperation.calculate;

import static com.fenrebex.pipeline.cooperation.TestSupport.lastToast;
import static com.fenrebex.pipeline.cooperation.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.TestSupport;
import com.fenrebex.pipeline.cooperation.activity.NewSpecificationsActivity;
import com.fenrebex.pipeline.cooperation.activity.OpenVipActivity;
import com.fenrebex.pipeline.cooperation.dialog.HintDialog;
import com.fenrebex.pipeline.cooperation.dialog.PipelineDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.CalculationHistoryItem;
import app.core.HistoryStore;
import app.core.OfflinePackageUtils;
import app.core.SaddleResultAdapter;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class CalculateActivityTest {
    static final String PHONE = "13900000006";
    /**
     * The toast shown whenever a calculation cannot get a valid package.
     */
    static final String FAILED = "计算包下载失败，请稍后重试";
    Store store;

    @Before
    public void setUp() {
        store = TestSupport.reset();
        // VIP is set before login so the cached profile already carries it when the screen checks.
        store.addUser(PHONE, "123456");
        store.setVip(PHONE, true);
        TestSupport.login(PHONE);
    }

    static CalculateActivity open(int type, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculateActivity.class)
                .putExtra("name", name).putExtra("type", type);
        return Robolectric.buildActivity(CalculateActivity.class, intent).setup().get();
    }

    static int drawable(ImageView view) {
        // Diagrams are compared by the resource id their drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String hint(com.google.android.material.textfield.TextInputLayout layout) {
        return layout.getHint().toString();
    }

    static <T extends Dialog> T shown(Class<T> type) {
        // Looks only at the latest dialog, so it returns null if a dialog of another type is on
        // top.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return type.isInstance(dialog) && dialog.isShowing() ? type.cast(dialog) : null;
    }

    @Test
    public void opensCalculatorsOfThreeCategoriesWithTheirForms() {
        CalculateActivity elbow = open(1, "已知角度");
        assertEquals("已知角度", elbow.titleView.getText().toString());
        assertEquals(R.drawable.idx_angle, drawable(elbow.titleImage));
        assertEquals("管道外径", hint(elbow.inputLayout11));
        assertEquals("弯头半径", hint(elbow.inputLayout12));
        assertEquals("角度", hint(elbow.inputLayout21));
        // Unused rows differ: row22 stays INVISIBLE and keeps its space, while row3 is GONE.
        assertEquals(View.INVISIBLE, elbow.row22.getVisibility());
        assertEquals(View.GONE, elbow.row3.getVisibility());

        // a diagram looked up by a name built at run time
        CalculateActivity offset = open(2, "无中节\n已知偏心距");
        // A newline in the name becomes a space in the title.
        assertEquals("无中节 已知偏心距", offset.titleView.getText().toString());
        assertEquals(R.drawable.idx_s_vertical_offset, drawable(offset.titleImage));
        assertEquals("偏心距", hint(offset.inputLayout21));

        CalculateActivity saddle = open(10, "同径垂直下料");
        assertEquals(R.drawable.saddle_1, drawable(saddle.titleImage));
        assertEquals("外径", hint(saddle.inputLayout11));
        assertEquals(View.VISIBLE, saddle.row7.getVisibility());
        assertEquals("等分数", saddle.spinner1.getHint().toString());
        // The division spinner starts on "8", and the first radio option is checked.
        assertEquals("8", saddle.spinner1.getSelectedItem());
        assertEquals(View.VISIBLE, saddle.ratio1Layout.getVisibility());
        assertTrue(saddle.radio11.isChecked());
        assertEquals("骑座式", saddle.radio11.getText().toString());
    }

    @Test
    public void everyListedCalculatorGetsAFormAndAnUnknownNameTheFallback() {
        int[] arrays = {R.array.normalTypeTitles, R.array.sTypeTitles, R.array.tTypeTitles, R.array.cTypeTitles,
                R.array.parallelTypeTitles, R.array.snakeTypeTitles, R.array.spaceFaceTypeTitles,
                R.array.spaceCenterTypeTitles, R.array.cornerTypeTitles, R.array.saddleOpeningTypeTitles,
                R.array.bendTypeTitles, R.array.assistTypeTitles};
        // one screen set up again for each name, as onCreate does
        CalculateActivity screen = open(1, "已知角度");
        // Replaces the intent and runs the form setup again, instead of building a new activity
        // for each name.
        for (int type = 1; type <= arrays.length; type++) {
            for (String name : screen.getResources().getStringArray(arrays[type - 1])) {
                screen.setIntent(new Intent().putExtra("name", name).putExtra("type", type));
                screen.configureInputs();
                screen.bindListeners();
                // Every form shows either row1 or row8; the trigonometry form uses row8.
                assertTrue(name, screen.row1.getVisibility() == View.VISIBLE || screen.row8.getVisibility() == View.VISIBLE);
                // only the two on-site names have no form of their own and end at the fallback
                boolean fallback = name.startsWith("现场");
                assertEquals(name, fallback, drawable(screen.titleImage) == R.drawable.logo);
            }
        }
        // Type 0 with an unknown name falls back to the logo and shows row3.
        CalculateActivity unknown = open(0, "未知计算");
        assertEquals(R.drawable.logo, drawable(unknown.titleImage));
        assertEquals(View.VISIBLE, unknown.row3.getVisibility());
    }

    @Test
    public void refusedWithoutVip() {
        store.setVip(PHONE, false);
        TestSupport.login(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculateActivity.class)
                .putExtra("name", "已知角度").putExtra("type", 1);
        // Only create() runs, because the VIP gate acts there: the screen finishes and starts
        // OpenVipActivity.
        CalculateActivity screen = Robolectric.buildActivity(CalculateActivity.class, intent).create().get();
        assertTrue(screen.isFinishing());
        assertEquals(OpenVipActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpIconOpensItsHintAndTheButtonClosesIt() {
        CalculateActivity screen = open(1, "已知角度");
        screen.image11.performClick();
        HintDialog dialog = shown(HintDialog.class);
        assertNotNull(dialog);
        // The help title is the field's hint, and the content is the matching description string
        // with its picture shown.
        assertEquals("管道外径", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(screen.getString(R.string.pipeline_outer_diameter_description),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_img).getVisibility());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());

        // a help given as plain text, without a picture
        CalculateActivity snake = open(6, "偏摆蛇形弯");
        snake.image12.performClick();
        HintDialog text = shown(HintDialog.class);
        assertEquals("H", ((TextView) text.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, text.findViewById(R.id.iv_img).getVisibility());

        // the 45° space-centre form keeps its diameter help on the first icon
        open(8, "空间45度计算").image11.performClick();
        // The dialog's title field is read directly, without looking up its view.
        assertEquals("管道外径", shown(HintDialog.class).title);
    }

    @Test
    public void optionRadioSwapsDiagramAndHint() {
        CalculateActivity screen = open(10, "两节任意角");
        assertEquals(R.drawable.saddle_8_2, drawable(screen.titleImage));
        // Option 2 swaps the diagram and the hint of row 22; option 1 brings both back.
        screen.option2Radio.performClick();
        assertEquals(R.drawable.saddle_8_3, drawable(screen.titleImage));
        assertEquals("角度", hint(screen.inputLayout22));
        screen.option1Radio.performClick();
        assertEquals(R.drawable.saddle_8_2, drawable(screen.titleImage));
        assertEquals("Z", hint(screen.inputLayout22));

        CalculateActivity leg = open(10, "牛腿下料(任意角)");
        leg.option2Radio.performClick();
        assertEquals(R.drawable.saddle_18_2, drawable(leg.titleImage));
        assertEquals("净料", hint(leg.inputLayout22));
        // The help behind image22 follows whichever option is selected.
        leg.image22.performClick();
        assertEquals("净料", shown(HintDialog.class).title);
        leg.option1Radio.performClick();
        leg.image22.performClick();
        assertEquals("角度", shown(HintDialog.class).title);
    }

    @Test
    public void calculateAsksForTheOfflinePackageAndShowsTheRefusal() {
        CalculateActivity screen = open(1, "已知角度");
        screen.edit11.setText("108");
        screen.edit12.setText("152");
        screen.edit21.setText("30");
        screen.calculateButton.performClick();
        // The flag is set as soon as the button is clicked and cleared only after the failure
        // toast.
        assertTrue(screen.calculating);
        waitFor(() -> FAILED.equals(lastToast()));
        assertFalse(screen.calculating);
        assertEquals(View.GONE, screen.resultLayout.getVisibility());
        // A failed calculation writes no package file and saves no history.
        assertFalse(OfflinePackageUtils.getPackageFile().exists());
        assertTrue(HistoryStore.loadAll().isEmpty());

        // an empty form is not checked: it takes the same path
        screen.clearButton.performClick();
        // Clears the earlier toast, so the wait below only passes on a new one.
        ShadowToast.reset();
        screen.calculateButton.performClick();
        waitFor(() -> FAILED.equals(lastToast()));
        assertFalse(screen.calculating);
        // No field error is set, which shows the input was not validated.
        assertNull(screen.inputLayout11.getError());
    }

    @Test
    public void licenceRefusals() {
        // without a login token nothing is requested
        TestSupport.reset();
        CalculateActivity screen = open(1, "已知内弧长");
        screen.calculateButton.performClick();
        // Without a token the failure toast appears at once, with no wait for the looper.
        assertEquals(FAILED, lastToast());
        assertFalse(screen.calculating);

        // a package file without the server's signature is not accepted, however well it matches
        String device = OfflinePackageUtils.getAndroidId();
        // Builds a package for this device whose signature fields were never issued by the server.
        String json = "{\"userId\":1,\"deviceId\":\"" + device + "\",\"appSignatureSha256\":\"00\","
                + "\"packageVersion\":\"20260723-1\",\"methodsVersion\":\"pipeline-local-v15\","
                + "\"issuedAt\":1,\"expireAt\":0,\"encryptedPayload\":\"AAAA\",\"packageSign\":\"AAAA\"}";
        try (FileOutputStream out = new FileOutputStream(OfflinePackageUtils.getPackageFile())) {
            out.write(json.getBytes("UTF-8"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // loadPackage only parses the file, so it returns a package; validity is a separate check
        // that fails.
        assertNotNull(OfflinePackageUtils.loadPackage());
        assertFalse(OfflinePackageUtils.isLicenseValid(OfflinePackageUtils.loadPackage()));
        // Support for a method is refused while the licence is not valid.
        assertFalse(OfflinePackageUtils.isMethodSupported("已知内弧长"));
    }

    @Test
    public void resultsBehindTheLicenceRecordHistoryAndBindTheirTablesOnce() throws Exception {
        // a drawn space-centre result counts as history
        CalculateActivity space = open(8, "活口偏置(二)");
        // Results are cleared first, so the history flag can only come from the drawing call.
        space.clearResults();
        space.hintHelper.drawSpaceCenterResult(2, 30, 100, 200, 300, 400);
        assertTrue(space.shouldSaveHistory);

        // a saddle card bound again shows its header and row once
        CalculateActivity saddle = open(10, "同径垂直下料");
        saddle.showSaddleTables(new org.json.JSONArray(
                "[{\"title\":\"A\",\"tableHead\":[\"点\",\"长度\"],\"tableData\":[[\"1\",\"20\"]],\"tableWidth\":[1,1]}]"));
        SaddleResultAdapter adapter = (SaddleResultAdapter) saddle.resultRecycler.getAdapter();
        // Creates and binds the holder by hand, binding it twice to the same position.
        SaddleResultAdapter.SaddleViewHolder holder = (SaddleResultAdapter.SaddleViewHolder) adapter.createViewHolder(saddle.resultRecycler, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 0);
        // Two children are expected, a header and one row, not four, so a second bind replaces the
        // rows instead of adding to them.
        assertEquals(2, holder.tableLayout.getChildCount());
    }

    @Test
    public void clearEmptiesTheForm() {
        CalculateActivity screen = open(12, "三角函数");
        // The trigonometry form uses row8 and starts with "sin".
        assertEquals(View.VISIBLE, screen.row8.getVisibility());
        assertEquals("sin", screen.spinner2.getSelectedItem());
        screen.edit82.setText("30");
        screen.clearButton.performClick();
        assertEquals("", screen.edit82.getText().toString());
        assertEquals(View.GONE, screen.resultLayout.getVisibility());
    }

    @Test
    public void historyDialogIsEmptyAtFirst() {
        CalculateActivity screen = open(1, "已知角度");
        screen.historyButton.performClick();
        assertTrue(screen.historyDialog.isShowing());
        assertEquals(View.VISIBLE, screen.historyEmptyText.getVisibility());
        assertEquals(View.GONE, screen.historyRecycler.getVisibility());
        assertFalse(screen.historyClearText.isEnabled());
        // With no history, the clear action is disabled and dimmed to an alpha of 0.4.
        assertEquals(0.4f, screen.historyClearText.getAlpha(), 0.001f);
    }

    static CalculationHistoryItem entry(String key, String title, Map<String, String> inputs, Map<String, String> widgets) {
        CalculationHistoryItem item = new CalculationHistoryItem();
        // nanoTime keeps the ids of entries made in the same millisecond apart.
        item.setId(String.valueOf(System.nanoTime()));
        item.setTitle(title);
        item.setTimestamp(System.currentTimeMillis());
        item.setInputSummary("外径 = 219");
        item.setInputValues(inputs);
        item.setWidgetStates(widgets);
        item.setCalculatorType(key);
        return item;
    }

    @Test
    public void seededEntriesRestoreIntoTheFormAndClear() {
        Map<String, String> inputs = new LinkedHashMap<>();
        // Inputs are keyed by view id as text. Widget states use "spinner:" or "radio:" plus the
        // id, holding the spinner's index or the id of the checked button.
        inputs.put(String.valueOf(R.id.et_11), "219");
        inputs.put(String.valueOf(R.id.et_12), "300");
        Map<String, String> widgets = new LinkedHashMap<>();
        widgets.put("spinner:" + R.id.spinner1, "3");
        widgets.put("radio:" + R.id.rg_1, String.valueOf(R.id.rb_12));
        // Keys take the form "offline-package#type#name"; only the entry matching the open screen
        // should be listed.
        List<CalculationHistoryItem> seeded = new ArrayList<>(Arrays.asList(
                entry("offline-package#10#同径垂直下料", "同径垂直下料", inputs, widgets),
                entry("offline-package#1#已知角度", "已知角度", inputs, null)));
        HistoryStore.saveAll(seeded);

        CalculateActivity screen = open(10, "同径垂直下料");
        screen.historyButton.performClick();
        assertEquals(1, screen.historyAdapter.getItemCount());
        assertEquals(View.VISIBLE, screen.historyRecycler.getVisibility());
        RecyclerView list = screen.historyRecycler;
        // Measuring and laying out the list by hand makes it bind its first row so the row can be
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 1000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("外径 = 219", ((TextView) row.findViewById(R.id.tv_history_summary)).getText().toString());
        row.performClick();
        assertFalse(screen.historyDialog.isShowing());
        assertEquals("219", screen.edit11.getText().toString());
        assertEquals("300", screen.edit12.getText().toString());
        // Spinner index 3 restores the item "16", and the saved radio id checks radio12.
        assertEquals("16", screen.spinner1.getSelectedItem());
        assertTrue(screen.radio12.isChecked());

        screen.historyButton.performClick();
        screen.historyClearText.performClick();
        PipelineDialog confirm = shown(PipelineDialog.class);
        assertNotNull(confirm);
        // Confirming the clear removes only this calculator's entries; the other calculator's
        // entry stays in the store.
        confirm.findViewById(R.id.tv_sure).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(View.VISIBLE, screen.historyEmptyText.getVisibility());
        List<CalculationHistoryItem> left = HistoryStore.loadAll();
        assertEquals(1, left.size());
        assertEquals("已知角度", left.get(0).getTitle());
    }

    @Test
    public void specificationsAndBack() {
        CalculateActivity screen = open(3, "无中节\n已知角度");
        assertEquals("规格", screen.specificationsView.getText().toString());
        // The specifications link opens NewSpecificationsActivity, and the back image finishes the
        // screen.
        screen.specificationsView.performClick();
        assertEquals(NewSpecificationsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.backImage.performClick();
        assertTrue(screen.isFinishing());
    }
}
