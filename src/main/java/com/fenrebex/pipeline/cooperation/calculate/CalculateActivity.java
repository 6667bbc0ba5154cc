/*
 * Hosts one calculation screen whose method name and type come from the intent. onCreate binds the
 * views and number formats, then configureInputs shows the rows, hints and guide image for that
 * method, and bindListeners arms its help icons. runCalculation packs text fields, spinner items
 * and radio labels into JSON and runs AppUtils.calculateOffline when the offline package supports
 * the method. showResult then draws the result according to its "renderType", as a canvas diagram,
 * text, a table or a chart list. Rendering sets shouldSaveHistory, which saveHistory consumes to
 * prepend an entry to a shared history capped at 20; refreshHistory then shows only this
 * calculator's entries.
 */
package com.fenrebex.pipeline.cooperation.calculate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.pipeline.cooperation.R;
import com.blankj.utilcode.util.ScreenUtils;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.math.RoundingMode;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.AppUtils;
import app.core.BaseActivity;
import app.core.ButtonClickListener;
import app.core.CalculateClickListener;
import app.core.CalculateFieldConfigurator;
import app.core.CalculationHistoryItem;
import app.core.CheckChangeListener;
import app.core.ElbowSaddleHints;
import app.core.ErrorClearWatcher;
import app.core.FormatUtils;
import app.core.HistoryAdapter;
import app.core.HistoryStore;
import app.core.ActivityClickListener;
import app.core.InputLayoutRegistry;
import app.core.LayoutHelper;
import app.core.OfflinePackageUtils;
import app.core.PaintUtils;
import app.core.ParamHelpListener;
import app.core.ParamFormBase;
import app.core.RadioCheckListener;
import app.core.ResourceStrings;
import app.core.SaddleResultAdapter;
import app.core.ChartItem;
import app.core.SharedPrefs;
import app.core.ShareItemListener;
import app.core.StringBuilderFactory;
import app.core.TextStyleUtils;
import app.core.ViewClickHandler;
import app.core.VipStatus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every view, format and flag is a public field, and objects handed this activity read them.
 * showExtraResults, for one, reaches resultText and numberFormat through hintHelper's activity
 * field. State moves one way per run. configureInputs and bindListeners shape the form once in
 * onCreate, and runCalculation reads the form. showResult rewrites the result area, and
 * saveHistory consumes the flag that the renderers set.
 */
public class CalculateActivity extends BaseActivity {
    /**
     * Fallback for a missing "type" extra. Zero matches none of the cases in bindListeners, so
     * every help icon stays inert. In configureInputs it skips every type block and reaches the
     * shared contains chain at the end.
     */
    public static final int defaultType = 0;
    // 名称
    public String calculationName;
    // 类型
    public int calculationType;
    // 小数位
    public int decimalDigits;
    // 格式
    public NumberFormat numberFormat;
    /**
     * Configured in onCreate to at most two fraction digits with half-up rounding. Unlike
     * numberFormat, grouping is left at the locale default, so 12345.678 comes out as "12,345.68"
     * in an English locale.
     */
    public NumberFormat twoDigitFormat;
    /**
     * Filled by registerInput in the order onCreate registers the twelve fields. saveHistory walks
     * it twice: once for raw values keyed by view id, and once for the readable summary. That
     * order therefore becomes the order of the summary lines.
     */
    public final ArrayList<TextInputEditText> inputFields = new ArrayList<>();

    /**
     * Pending-save flag. markHistoryPending sets it while a result is being drawn, and saveHistory
     * writes an entry only when it is true, then resets it. clearResults and the start of
     * runCalculation also reset it, so an old render never leaks into a later save.
     */
    public boolean shouldSaveHistory;
    /**
     * True only while runCalculation is inside showResult and saveHistory. shouldRecordHistory
     * needs it for the thirteen method-name patterns it lists. Renders of those methods outside
     * that window therefore never mark a history entry.
     */
    public boolean renderingResult;
    /**
     * Created in configureInputs, with its activity field pointing back here. showResult uses it
     * as a ParamFormBase renderer. While it is still null, showResult shows the incalculable toast
     * and draws nothing.
     */
    public ElbowSaddleHints hintHelper;
    /**
     * Busy flag for a calculation in progress. clearCalculating drops it on every local exit of
     * runCalculation and when onOfflinePackageFailed runs.
     */
    public boolean calculating;
    public TextView titleView;
    public ImageView titleImage;
    public ImageView backImage;
    public TextView specificationsView;
    public TextView resultText;
    public TextView tipsText;
    public TextView canvasTipText;
    public Button clearButton;
    public Button historyButton;
    public TextView historyEmptyText;
    public TextView historyClearText;
    public Button calculateButton;
    public ImageView resultImage;
    public ImageView canvasImage;
    public RecyclerView resultRecycler;
    public RecyclerView historyRecycler;
    public HistoryAdapter historyAdapter;
    public AlertDialog historyDialog;
    public FrameLayout elbow1Frame;
    public FrameLayout elbow2Frame;
    public FrameLayout resultFrame;
    public LinearLayout resultLayout;
    public LinearLayout ratio1Layout;
    public LinearLayout ratio2Layout;
    public TextInputLayout inputLayout11;
    public TextInputLayout inputLayout12;
    public TextInputLayout inputLayout21;
    public TextInputLayout inputLayout22;
    public TextInputLayout inputLayout31;
    public TextInputLayout inputLayout32;
    public TextInputLayout inputLayout41;
    public TextInputLayout inputLayout42;
    public TextInputLayout inputLayout51;
    public TextInputLayout inputLayout52;
    public TextInputLayout inputLayout71;
    public TextInputLayout inputLayout82;
    public TextInputEditText edit11;
    public TextInputEditText edit12;
    public TextInputEditText edit21;
    public TextInputEditText edit22;
    public TextInputEditText edit31;
    public TextInputEditText edit32;
    public TextInputEditText edit41;
    public TextInputEditText edit42;
    public TextInputEditText edit51;
    public TextInputEditText edit52;
    public TextInputEditText edit71;
    public TextInputEditText edit82;
    public TextView ratio1Text;
    public SmartMaterialSpinner<String> spinner1;
    public SmartMaterialSpinner<String> spinner2;
    public SmartMaterialSpinner<String> spinner3;
    public SmartMaterialSpinner<String> spinner4;
    /**
     * Attached only to spinner1, by bindListeners. Picking any item clears the error text under
     * spinner1. onNothingSelected does nothing, so an existing error stays in place there.
     */
    public final AdapterView.OnItemSelectedListener spinnerSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            spinner1.setErrorText(null);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * These three groups are the ones read everywhere. runCalculation sends their checked labels
     * as "radioGroup", "rg1" and "rg2", and saveHistory stores their checked ids. The history
     * summary lists them under option labels.
     */
    public RadioGroup optionGroup;
    public RadioGroup group1;
    public RadioGroup group2;
    public RadioButton option1Radio;
    public RadioButton option2Radio;
    public RadioButton radio11;
    public RadioButton radio12;
    public ImageView ratio1Image;
    public ImageView ratio2Image;
    public ImageView elbow1Image;
    public ImageView elbow2Image;
    public ImageView image11;
    public ImageView image12;
    public ImageView image21;
    public ImageView image22;
    public ImageView image31;
    public ImageView image32;
    public ImageView image41;
    public ImageView image42;
    public ImageView image51;
    public ImageView image52;
    public ImageView image71;
    public ImageView image72;
    public ImageView image81;
    public ImageView image82;
    public ImageView image91;
    public ImageView image92;
    public ImageView elbow1DrawImage;
    public ImageView elbow2DrawImage;
    public TableLayout resultTable;

    /**
     * Layout rows for the form. configureInputs hides each of them, and the branch for the chosen
     * method then shows only what it needs through hintHelper. A half row such as row22 or row32
     * is set INVISIBLE, which, unlike GONE, still takes its place in the layout.
     */
    public LinearLayout row1;
    public LinearLayout row2;
    public LinearLayout row3;
    public LinearLayout row4;
    public LinearLayout row5;
    public LinearLayout row7;
    public LinearLayout row8;
    public LinearLayout row9;
    public LinearLayout row11;
    public LinearLayout row12;
    public LinearLayout row21;
    public LinearLayout row22;
    public LinearLayout row31;
    public LinearLayout row32;
    public LinearLayout row41;
    public LinearLayout row42;
    public LinearLayout row51;
    public LinearLayout row52;
    public LinearLayout row71;
    public LinearLayout row72;
    public LinearLayout row81;
    public LinearLayout row82;
    public LinearLayout row91;
    public LinearLayout row92;


    /**
     * Builds the "input" object for the offline calculator, with one key per text field named
     * after its slot, so edit31 goes out as "et31". putEditText leaves empty fields out, so a
     * blank entry reaches the calculator as a missing key rather than an empty string.
     * JSONObject.put is what may throw.
     */
    public final JSONObject buildInputJson() throws Exception {
        JSONObject input = new JSONObject();
        putEditText(input, "et11", edit11);
        putEditText(input, "et12", edit12);
        putEditText(input, "et21", edit21);
        putEditText(input, "et22", edit22);
        putEditText(input, "et31", edit31);
        putEditText(input, "et32", edit32);
        putEditText(input, "et41", edit41);
        putEditText(input, "et42", edit42);
        putEditText(input, "et51", edit51);
        putEditText(input, "et52", edit52);
        putEditText(input, "et71", edit71);
        putEditText(input, "et82", edit82);
        return input;
    }

    /**
     * Records a group's checked button as view ids, under "radio:" plus the group id. Group id
     * 2131 with button 2140 checked gives "radio:2131" -> "2140". Nothing is written for a missing
     * group, or when no button is checked and Android reports View.NO_ID.
     */
    public final void putRadioState(Map<String, String> target, RadioGroup group) {
        if (group == null) {
            return;
        }
        int checkedId = group.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) {
            return;
        }
        target.put(StringBuilderFactory.newBuilder("radio:").append(group.getId()).toString(), String.valueOf(checkedId));
    }

    /**
     * Records a spinner's selected index under "spinner:" plus its view id, so a spinner with id
     * 2150 at position 1 gives "spinner:2150" -> "1". A negative position, meaning nothing is
     * selected, writes nothing.
     */
    public final void putSpinnerState(Map<String, String> target, SmartMaterialSpinner<String> spinner) {
        if (spinner == null) {
            return;
        }
        int position = spinner.getSelectedItemPosition();
        if (position < 0) {
            return;
        }
        target.put(StringBuilderFactory.newBuilder("spinner:").append(spinner.getId()).toString(), String.valueOf(position));
    }

    /**
     * Resets the screen to an empty form. Result views are hidden, the twelve text fields are
     * emptied, and the table and frames lose the views showResult added. Spinner selections and
     * radio choices stay as they are. Dropping shouldSaveHistory last keeps the emptied form from
     * being saved by a later saveHistory call.
     */
    public final void clearResults() {
        resultImage.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        resultRecycler.setVisibility(View.GONE);

        resultText.setText("");
        edit11.setText("");
        edit12.setText("");
        edit21.setText("");
        edit22.setText("");
        edit31.setText("");
        edit32.setText("");
        edit41.setText("");
        edit42.setText("");
        edit51.setText("");
        edit52.setText("");
        edit71.setText("");
        edit82.setText("");

        // showResult adds resultImage and canvasImage into resultFrame. Adding a view that still
        // has a parent throws IllegalStateException, so without this a later render would fail.
        resultTable.removeAllViews();
        elbow1Frame.removeAllViews();
        elbow2Frame.removeAllViews();
        resultFrame.removeAllViews();
        elbow1Image.setVisibility(View.GONE);
        elbow2Image.setVisibility(View.GONE);
        shouldSaveHistory = false;
    }

    /**
     * Runs the selected calculation locally when the offline package supports it. Inputs, spinner
     * items and radio labels go into three JSON objects, AppUtils.calculateOffline computes the
     * result, showResult draws it and saveHistory records it. A null result or any thrown error
     * ends in a toast. Every local path, including the early return, passes through the outer
     * finally and clears calculating.
     */
    public final void runCalculation(boolean downloadedHint) {
        if (OfflinePackageUtils.isMethodSupported(calculationName)) {
            // Cleared before anything runs, so only markHistory calls made by this render can
            // trigger the save that follows showResult.
            shouldSaveHistory = false;
            try {
                String method = calculationName;
                int type = calculationType;

                JSONObject input = buildInputJson();

                // Spinners are sent by display text under the fixed keys "spinner1" to "spinner4".
                // A spinner with nothing selected is left out, so the calculator sees fewer keys
                // rather than an empty value.
                JSONObject spinners = new JSONObject();
                putSpinnerChoice(spinners, "spinner1", spinner1);
                putSpinnerChoice(spinners, "spinner2", spinner2);
                putSpinnerChoice(spinners, "spinner3", spinner3);
                putSpinnerChoice(spinners, "spinner4", spinner4);

                // Radio groups go out as the text of the checked button, not its id. Changing a
                // button's label, as configureInputs does for option1Radio and option2Radio,
                // therefore changes what the calculator receives.
                JSONObject radios = new JSONObject();
                putRadioChoice(radios, "radioGroup", optionGroup);
                putRadioChoice(radios, "rg1", group1);
                putRadioChoice(radios, "rg2", group2);

                JSONObject result = AppUtils.calculateOffline(method, type, input, spinners, radios);

                // A null result means the calculator gave no answer. The return still runs the
                // outer finally, so calculating is cleared on this path too.
                if (result == null) {
                    AppUtils.showToastResource(R.string.incalculable);
                    return;
                }

                // renderingResult opens the window in which shouldRecordHistory accepts the listed
                // method names. The previous value is saved and restored in finally, so the flag
                // stays correct even if showResult or saveHistory throws; the outer catch then
                // shows the message.
                boolean previousState = renderingResult;
                renderingResult = true;
                try {
                    showResult(result);
                    // saveHistory must come after showResult, because the renderers are what set
                    // shouldSaveHistory. Called first, it would find the flag cleared above and
                    // write nothing.
                    saveHistory();
                } finally {
                    renderingResult = previousState;
                }
            } catch (Throwable t) {
                String message = t.getMessage();
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.incalculable);
                } else {
                    int markerIndex = message.indexOf("(offline-calculate-");
                    if (markerIndex >= 0) {
                        message = message.substring(0, markerIndex).trim();
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = getString(R.string.incalculable);
                    }
                }
                AppUtils.showToast(message);
            } finally {
                clearCalculating();
            }
            // Keeps the supported path from falling into the download branch below.
            return;
        }

        // For a method the package doesn't support, true starts a download and leaves calculating
        // as it is until the download reports back. False shows the toast and resets it.
        if (downloadedHint) {
            // The callback is given this activity, and OfflinePackageUtils.downloadPackage starts
            // the download with it.
            OfflinePackageUtils.OfflineCallback callback = new DownloadCallback(this);
            OfflinePackageUtils.downloadPackage(callback);
        } else {
            AppUtils.showToast("该计算暂未下载或暂未迁移到离线计算包");
            clearCalculating();
        }
    }

    /**
     * A licensed package is in place (downloaded now, or already valid): the calculation runs
     * again without downloading.
     */
    public final void onOfflinePackageReady(boolean downloaded) {
        // Passes false so that, if the method is still unsupported after the package arrives,
        // runCalculation shows the toast and clears calculating instead of starting another
        // download. The downloaded argument is not read.
        runCalculation(false);
    }

    /**
     * Only clears calculating; no message is shown from here.
     */
    public final void onOfflinePackageFailed() {
        clearCalculating();
    }

    /**
     * Carries this screen to the offline package download and back.
     */
    public static final class DownloadCallback implements OfflinePackageUtils.OfflineCallback {
        /**
         * Set once in the constructor and never reassigned.
         */
        public final CalculateActivity activity;

        public DownloadCallback(CalculateActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Calling it when calculating is already false changes nothing, so each exit path can call it
     * without checking first.
     */
    public final void clearCalculating() {
        if (calculating) {
            calculating = false;
        }
    }

    /**
     * Key that ties history entries to one calculator, built as "offline-package#" + type + "#" +
     * name. For type 1 and name "已知角度" it is "offline-package#1#已知角度", and a name containing "\n"
     * keeps it inside the key. An empty name gives null; saveHistory then stores no calculator
     * type, and refreshHistory falls back to matching titles.
     */
    public final String calculatorKey() {
        if (TextUtils.isEmpty(calculationName)) {
            return null;
        }
        return StringBuilderFactory.newBuilder("offline-package#").append(calculationType).append("#")
                .append(calculationName).toString();
    }

    /**
     * Wires the fixed buttons, text watchers and spinner1 listener, then resets every help icon
     * and re-arms only those the chosen method uses. It reads calculationName and calculationType,
     * so it must run after configureInputs has loaded them from the intent, as onCreate does.
     */
    public final void bindListeners() {
        backImage.setOnClickListener(new ViewClickHandler(this, 15));
        clearButton.setOnClickListener(new ActivityClickListener(this, 11));
        specificationsView.setOnClickListener(new CalculateClickListener(this, 1));
        calculateButton.setOnClickListener(new ButtonClickListener(this, 1));
        // Each field gets its own ErrorClearWatcher, built around that same field.
        edit11.addTextChangedListener(new ErrorClearWatcher(edit11));
        edit12.addTextChangedListener(new ErrorClearWatcher(edit12));
        edit21.addTextChangedListener(new ErrorClearWatcher(edit21));
        edit22.addTextChangedListener(new ErrorClearWatcher(edit22));
        edit31.addTextChangedListener(new ErrorClearWatcher(edit31));
        edit32.addTextChangedListener(new ErrorClearWatcher(edit32));
        edit41.addTextChangedListener(new ErrorClearWatcher(edit41));
        edit42.addTextChangedListener(new ErrorClearWatcher(edit42));
        edit51.addTextChangedListener(new ErrorClearWatcher(edit51));
        edit52.addTextChangedListener(new ErrorClearWatcher(edit52));
        edit71.addTextChangedListener(new ErrorClearWatcher(edit71));
        spinner1.setOnItemSelectedListener(spinnerSelectionListener);

        // The array covers the help icons of every row, including slots such as image72 or image91
        // that have no text field here. Icons a method never mentions end up visible but inert.
        ImageView[] imageViews = new ImageView[]{
                image11, image12, image21, image22, image31, image32, image41, image42,
                image51, image52, image71, image72, image81, image82, image91, image92,
                ratio1Image, ratio2Image,
        };
        // Null entries are skipped, so an id absent from the layout does not break the reset.
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = imageViews[i];
            if (imageView == null) {
                continue;
            }
            imageView.setVisibility(View.VISIBLE);
            // View.setOnClickListener marks a view clickable even when given null, so
            // setClickable(false) has to come after it. Swapping the two lines would leave every
            // icon clickable. The switch below makes an icon clickable again only by giving it a
            // listener.
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
            imageView.setFocusable(false);
        }
        // 根据计算名称设置对应的点击事件
        String name = calculationName;
        // With no name, every icon stays in the inert state set above.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Names are matched exactly, newline included, and only inside their own type. The same
        // name can arm different icons per type: "无中节\n已知偏心距" adds a fourth icon under type 3 but
        // only three under types 2 and 4. A name that matches nothing in its case leaves all icons
        // inert.
        switch (calculationType) {
            // The three type-1 names written out here share the diameter and radius help on
            // image11 and image12 and differ only in image21's drawable and text. The remaining
            // six hand the whole set to CalculateFieldConfigurator.
            case 1: {
                if ("已知角度".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
                } else if ("已知内弦长".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_inner_chord, ResourceStrings.getString(R.string.inner_chord), R.string.inner_chord_description));
                } else if ("已知外弦长".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_outer_chord, ResourceStrings.getString(R.string.outer_chord), R.string.outer_chord_description));
                } else if ("已知内弧长".equals(name)) {
                    CalculateFieldConfigurator.attachInnerArcHelpers(this);
                } else if ("已知外弧长".equals(name)) {
                    CalculateFieldConfigurator.attachOuterArcHelpers(this);
                } else if ("已知偏心距".equals(name)) {
                    CalculateFieldConfigurator.attachOffsetHelpers(this);
                } else if ("已知内垂直".equals(name)) {
                    CalculateFieldConfigurator.attachInnerOffsetHelpers(this);
                } else if ("已知外垂直".equals(name)) {
                    CalculateFieldConfigurator.attachOuterOffsetHelpers(this);
                } else if ("已知中心高".equals(name)) {
                    CalculateFieldConfigurator.attachAxialHelpers(this);
                }
                break;
            }
            case 2: {
                // L1, L2 and H have no string resources here. Their help uses a null drawable with
                // literal title and description text, the second ParamHelpListener form used
                // throughout this switch.
                if ("偏摆S弯".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, null, "L1", "上水平距L1的长度。"));
                    image22.setOnClickListener(new ParamHelpListener(this, null, "L2", "下水平距L2的长度。"));
                    image31.setOnClickListener(new ParamHelpListener(this, null, "H", "上管下沿到下管弯头口右下角的竖直高度。"));
                } else if ("无中节\n已知偏心距".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_s_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
                } else if ("无中节\n已知安装距离".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_s_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
                } else if ("无中节\n已知角度".equals(name)) {
                    CalculateFieldConfigurator.attachSpecialSimpleAngleHelpers(this);
                } else if ("有中节45°\n已知偏心距".equals(name)) {
                    CalculateFieldConfigurator.attachSVerticalHelpers(this);
                } else if ("有中节45°\n已知安装距离".equals(name)) {
                    CalculateFieldConfigurator.attachSHorizontalHelpers(this);
                } else if ("有中节任意角\n已知偏心距".equals(name)) {
                    CalculateFieldConfigurator.attachSVerticalAngleHelpers(this);
                } else if ("有中节任意角\n已知安装距离".equals(name)) {
                    CalculateFieldConfigurator.attachSHorizontalAngleHelpers(this);
                } else if ("有中节\n已知偏心距 安装距离".equals(name)) {
                    CalculateFieldConfigurator.attachSOffsetPairHelpers(this);
                }
                break;
            }
            // The three "无中节" names arm four icons, adding image22 for the second measured value.
            // The other type-3 names are configured in CalculateFieldConfigurator.
            case 3: {
                if ("无中节\n已知偏心距".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_t_tee_height, ResourceStrings.getString(R.string.tee_height), R.string.tee_height_description));
                    image22.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_t_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
                } else if ("无中节\n已知安装距离".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_t_tee_height, ResourceStrings.getString(R.string.tee_height), R.string.tee_height_description));
                    image22.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_t_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
                } else if ("无中节\n已知角度".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_t_tee_height, ResourceStrings.getString(R.string.tee_height), R.string.tee_height_description));
                    image22.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
                } else if ("有中节45°\n已知偏心距".equals(name)) {
                    CalculateFieldConfigurator.attachTeeVerticalHelpers(this);
                } else if ("有中节45°\n已知安装距离".equals(name)) {
                    CalculateFieldConfigurator.attachTeeHorizontalHelpers(this);
                } else if ("有中节任意角\n已知偏心距".equals(name)) {
                    CalculateFieldConfigurator.attachTeeAngleVerticalHelpers(this);
                } else if ("有中节任意角\n已知安装距离".equals(name)) {
                    CalculateFieldConfigurator.attachTeeAngleHorizontalHelpers(this);
                } else if ("有中节\n已知偏心距 安装距离".equals(name)) {
                    CalculateFieldConfigurator.attachTeeOffsetPairHelpers(this);
                } else if ("主支管计算\n已知偏心距 角度".equals(name)) {
                    CalculateFieldConfigurator.bindTeeHelpersWithRadius(this);
                } else if ("主支管计算\n已知安装距离 角度".equals(name)) {
                    CalculateFieldConfigurator.bindTeeHelpersWithHorizontal(this);
                } else if ("主支管计算\n已知偏心距 安装距离".equals(name)) {
                    CalculateFieldConfigurator.bindTeeHelpersWithHorizontalOnly(this);
                }
                break;
            }
            // Type 4 has every type-2 name except "偏摆S弯", plus eight "双半径" variants, each handed
            // to its own CalculateFieldConfigurator method.
            case 4: {
                if ("无中节\n已知偏心距".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_c_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
                } else if ("无中节\n已知安装距离".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_c_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
                } else if ("无中节\n已知角度".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
                } else if ("有中节45°\n已知偏心距".equals(name)) {
                    CalculateFieldConfigurator.attachCVerticalHelpers(this);
                } else if ("有中节45°\n已知安装距离".equals(name)) {
                    CalculateFieldConfigurator.attachCHorizontalHelpers(this);
                } else if ("有中节任意角\n已知偏心距".equals(name)) {
                    CalculateFieldConfigurator.attachCVerticalAngleHelpers(this);
                } else if ("有中节任意角\n已知安装距离".equals(name)) {
                    CalculateFieldConfigurator.attachCHorizontalAngleHelpers(this);
                } else if ("有中节\n已知偏心距 安装距离".equals(name)) {
                    CalculateFieldConfigurator.attachCVerticalHorizontalHelpers(this);
                } else if ("双半径无中节\n已知偏心距".equals(name)) {
                    CalculateFieldConfigurator.attachRadius90VerticalSimpleHelpers(this);
                } else if ("双半径无中节\n已知安装距离".equals(name)) {
                    CalculateFieldConfigurator.attachRadius90HorizontalSimpleHelpers(this);
                } else if ("双半径无中节\n已知角度".equals(name)) {
                    CalculateFieldConfigurator.attachRadius90AngleHelpers(this);
                } else if ("双半径有中节45°\n已知偏心距".equals(name)) {
                    CalculateFieldConfigurator.attachRadius90VerticalHelpers(this);
                } else if ("双半径有中节45°\n已知安装距离".equals(name)) {
                    CalculateFieldConfigurator.attachRadius90HorizontalHelpers(this);
                } else if ("双半径有中节任意角\n已知偏心距".equals(name)) {
                    CalculateFieldConfigurator.attachAngleRadius90VerticalHelpers(this);
                } else if ("双半径有中节任意角\n已知安装距离".equals(name)) {
                    CalculateFieldConfigurator.attachAngleRadius90HorizontalHelpers(this);
                } else if ("双半径有中节\n已知偏心距 安装距离".equals(name)) {
                    CalculateFieldConfigurator.attachRadius90VerticalAndHorizontalHelpers(this);
                }
                break;
            }

            // "同径等距" arms two icons and "同径非等距" three, with the angle help moving from image12 to
            // image21. "异径等距" adds the two radius icons on the second row.
            case 5: {
                if ("同径等距".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_h1, ResourceStrings.getString(R.string.h1), R.string.h_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
                } else if ("同径非等距".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_h1, ResourceStrings.getString(R.string.h1), R.string.h_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_h2, ResourceStrings.getString(R.string.h2), R.string.h_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
                } else if ("异径等距".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_h1, ResourceStrings.getString(R.string.h1), R.string.h_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.r1), R.string.parallel_elbow_radius1_description));
                    image22.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.r2), R.string.parallel_elbow_radius2_description));
                } else if ("异径非等距".equals(name)) {
                    CalculateFieldConfigurator.attachParallelElbowHelpers(this);
                }
                break;
            }
            // FormatUtils.bindClickListener takes the target view last and the title and
            // description as resource ids, unlike ParamHelpListener, which is built per view. Both
            // "平行" names share one binding set, including image71 and image72 on the lower row.
            case 6: {
                if ("平行活口".equals(name) || "平行死口".equals(name)) {
                    FormatUtils.bindClickListener(this, null, R.string.pipeline_opening_distance, R.string.pipeline_opening_distance_description, image11);
                    FormatUtils.bindClickListener(this, null, R.string.misalignment_distance, R.string.misalignment_distance_description, image12);
                    FormatUtils.bindClickListener(this, null, R.string.pipeline_outer_diameter, R.string.pipeline_outer_diameter_description, image71);
                    FormatUtils.bindClickListener(this, null, R.string.equal_quantity, R.string.equal_quantity_description, image72);
                } else if ("偏摆蛇形弯".equals(name)) {
                    FormatUtils.bindClickListener(this, null, R.string.pipeline_outer_diameter, R.string.pipeline_outer_diameter_description, image11);
                    image12.setOnClickListener(new ParamHelpListener(this, null, "H", "上管下沿到下管管口最下方的竖直高度。"));
                    image21.setOnClickListener(new ParamHelpListener(this, null, "L1", "上水平距L1的长度。"));
                    image22.setOnClickListener(new ParamHelpListener(this, null, "L2", "下水平距L2的长度。"));
                    FormatUtils.bindClickListener(this, null, R.string.equal_quantity, R.string.equal_quantity_description, image81);
                }
                break;
            }

            // 空间管道
            case 7: {
                if ("异型弯偏置".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, null, "A", "从上管管口中心为起点，到上管与下管中心延长线在平面上的交点的长度。"));
                    image22.setOnClickListener(new ParamHelpListener(this, null, "B", "从下管管口中心为起点，到上管与下管中心延长线在平面上的交点的长度。"));
                    image31.setOnClickListener(new ParamHelpListener(this, null, "C", "上管管口中心到下管管口中心的长度。"));
                    image32.setOnClickListener(new ParamHelpListener(this, null, "H", "上管中心线到下管中心线在竖直方向上的高度。"));
                } else if ("死口偏置(一)".equals(name)) {
                    // The two "死口偏置" names written out here use one drawable per name for X, Y and
                    // Z. Each of the three icons opens the same picture with a different caption.
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.space_face_1, ResourceStrings.getString(R.string.x), "两个弯头切面在X方向上的长度。"));
                    image22.setOnClickListener(new ParamHelpListener(this, R.drawable.space_face_1, ResourceStrings.getString(R.string.y), "两个弯头中心线在Y方向上的长度。"));
                    image31.setOnClickListener(new ParamHelpListener(this, R.drawable.space_face_1, ResourceStrings.getString(R.string.z), "两个弯头中心线在Z方向上的长度。"));
                } else if ("死口偏置(二)".equals(name)) {
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.space_face_2, ResourceStrings.getString(R.string.x), "左下弯头切面和右上弯头中心线在X方向上的长度。"));
                    image22.setOnClickListener(new ParamHelpListener(this, R.drawable.space_face_2, ResourceStrings.getString(R.string.y), "左下弯头中心线和右上弯头切面在Y方向上的长度。"));
                    image31.setOnClickListener(new ParamHelpListener(this, R.drawable.space_face_2, ResourceStrings.getString(R.string.z), "两个弯头中心线在Z方向上的长度。"));
                } else if ("死口偏置(三)".equals(name)) {
                    CalculateFieldConfigurator.attachFace3Helpers(this);
                } else if ("死口偏置(四)".equals(name)) {
                    CalculateFieldConfigurator.attachFace4Helpers(this);
                } else if ("死口偏置(五)".equals(name)) {
                    CalculateFieldConfigurator.attachFace5Helpers(this);
                } else if ("死口偏置(六)".equals(name)) {
                    CalculateFieldConfigurator.attachFace6Helpers(this);
                } else if ("死口偏置(七)".equals(name)) {
                    CalculateFieldConfigurator.attachFace7Helpers(this);
                } else if ("死口偏置(八)".equals(name)) {
                    CalculateFieldConfigurator.attachFace8Helpers(this);
                } else if ("死口偏置(九)".equals(name)) {
                    CalculateFieldConfigurator.attachFace9Helpers(this);
                } else if ("空间45度计算".equals(name)) {
                    CalculateFieldConfigurator.attachFace45Helpers(this);
                }
                break;
            }
            case 8: {
                if ("活口偏置(一)".equals(name)) {
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.space_center_1, ResourceStrings.getString(R.string.x), "两个弯头弯心在X方向上的长度。"));
                    image22.setOnClickListener(new ParamHelpListener(this, R.drawable.space_center_1, ResourceStrings.getString(R.string.y), "两个弯头中心线在Y方向上的长度。"));
                    image31.setOnClickListener(new ParamHelpListener(this, R.drawable.space_center_1, ResourceStrings.getString(R.string.z), "两个弯头中心线在Z方向上的长度。"));
                } else if ("活口偏置(二)".equals(name)) {
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.space_center_2, ResourceStrings.getString(R.string.x), "左下弯头弯心和右上弯头中心线在X方向上的长度。"));
                    image22.setOnClickListener(new ParamHelpListener(this, R.drawable.space_center_2, ResourceStrings.getString(R.string.y), "左下弯头中心线和右上弯头弯心在Y方向上的长度。"));
                    image31.setOnClickListener(new ParamHelpListener(this, R.drawable.space_center_2, ResourceStrings.getString(R.string.z), "两个弯头中心线在Z方向上的长度。"));
                } else if ("活口偏置(三)".equals(name)) {
                    CalculateFieldConfigurator.attachSpaceCenter3Helpers(this);
                } else if ("活口偏置(四)".equals(name)) {
                    CalculateFieldConfigurator.attachSpaceCenter4Helpers(this);
                } else if ("活口偏置(五)".equals(name)) {
                    CalculateFieldConfigurator.attachSpaceCenter5Helpers(this);
                } else if ("活口偏置(六)".equals(name)) {
                    CalculateFieldConfigurator.attachSpaceCenter6Helpers(this);
                } else if ("活口偏置(七)".equals(name)) {
                    CalculateFieldConfigurator.attachSpaceCenter7Helpers(this);
                } else if ("活口偏置(八)".equals(name)) {
                    CalculateFieldConfigurator.attachSpaceCenter8Helpers(this);
                } else if ("活口偏置(九)".equals(name)) {
                    CalculateFieldConfigurator.attachSpaceCenter9Helpers(this);
                } else if ("空间45度计算".equals(name)) {
                    CalculateFieldConfigurator.attachSpaceCenter45Helpers(this);
                }
                break;
            }

            // 角度转角
            case 9: {
                if ("死口90度转角计算".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_corner1_x, ResourceStrings.getString(R.string.x), "切面到弯心的横向距离长度"));
                    image22.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_corner1_y, ResourceStrings.getString(R.string.y), "弯心到切面的纵向距离长度。"));
                } else if ("活口90度转角计算".equals(name)) {
                    image11.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
                    image12.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
                    image21.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_corner2_x, ResourceStrings.getString(R.string.x), "弯心到弯心的横向距离长度"));
                    image22.setOnClickListener(new ParamHelpListener(this, R.drawable.ic_corner2_y, ResourceStrings.getString(R.string.y), "弯心到弯心的纵向距离长度。"));
                } else if ("转角角度计算".equals(name)) {
                    CalculateFieldConfigurator.attachCornerAngleHelpers(this);
                }
                break;
            }
            // Type 10 has the largest name set. Apart from the two vertical variants written out
            // here, each name maps to exactly one CalculateFieldConfigurator method.
            case 10: {
                if ("同径垂直下料".equals(name)) {
                    FormatUtils.bindClickListener(this, null, R.string.pipeline_outer_diameter, R.string.pipeline_outer_diameter_description, image11);
                    FormatUtils.bindClickListener(this, null, R.string.branch_height, R.string.branch_height_description, image12);
                    FormatUtils.bindClickListener(this, null, R.string.thickness, R.string.thickness_description, image71);
                    FormatUtils.bindClickListener(this, null, R.string.equal_quantity, R.string.equal_quantity_description, image72);
                    FormatUtils.bindClickListener(this, null, R.string.install_method, R.string.install_method_description, ratio1Image);
                } else if ("异径垂直下料".equals(name)) {
                    FormatUtils.bindClickListener(this, null, R.string.primary_outer_diameter, R.string.primary_outer_diameter_description, image11);
                    FormatUtils.bindClickListener(this, null, R.string.branch_outer_diameter, R.string.branch_outer_diameter_description, image12);
                    FormatUtils.bindClickListener(this, null, R.string.primary_thickness, R.string.primary_thickness_description, image21);
                    FormatUtils.bindClickListener(this, null, R.string.branch_thickness, R.string.branch_thickness_description, image22);
                    FormatUtils.bindClickListener(this, null, R.string.branch_height, R.string.branch_height_description, image71);
                    FormatUtils.bindClickListener(this, null, R.string.equal_quantity, R.string.equal_quantity_description, image72);
                    FormatUtils.bindClickListener(this, null, R.string.install_method, R.string.install_method_description, ratio1Image);
                } else if ("同径斜交下料".equals(name)) {
                    CalculateFieldConfigurator.bindTeeSetupInputs(this);
                } else if ("异径斜交下料".equals(name)) {
                    CalculateFieldConfigurator.bindTeeInputs(this);
                } else if ("异径偏心直三通".equals(name)) {
                    CalculateFieldConfigurator.bindCenterTeeInputs(this);
                } else if ("异径偏心斜三通".equals(name)) {
                    CalculateFieldConfigurator.bindSplitTeeInputs(this);
                } else if ("顺水三通".equals(name)) {
                    CalculateFieldConfigurator.bindElbowHeightInputs(this);
                } else if ("现场同径下料".equals(name)) {
                    CalculateFieldConfigurator.hideFourFields(this);
                } else if ("现场异径下料".equals(name)) {
                    CalculateFieldConfigurator.hideFiveTeeFields(this);
                } else if ("两节直角弯".equals(name)) {
                    CalculateFieldConfigurator.bindDiameterQuantityInputs(this);
                } else if ("两节任意角".equals(name)) {
                    CalculateFieldConfigurator.bindDiameterEqualInputs(this);
                } else if ("多节等径直角弯".equals(name)) {
                    CalculateFieldConfigurator.bindShortElbowInputs(this);
                } else if ("多节等径任意角".equals(name)) {
                    CalculateFieldConfigurator.bindElbowInputs(this);
                } else if ("同心大小头抽条".equals(name)) {
                    CalculateFieldConfigurator.bindReducerSimpleInputs(this);
                } else if ("偏心大小头抽条".equals(name)) {
                    CalculateFieldConfigurator.bindReducerInputs(this);
                } else if ("圆管支撑下料".equals(name)) {
                    CalculateFieldConfigurator.bindBranchTeeInputs(this);
                } else if ("变径展开".equals(name)) {
                    CalculateFieldConfigurator.bindBlockInputs(this);
                } else if ("牛腿下料".equals(name)) {
                    CalculateFieldConfigurator.bindDiagonalBracingInputs(this);
                } else if ("牛腿下料(任意角)".equals(name)) {
                    CalculateFieldConfigurator.bindBeefLegInputs(this);
                } else if ("L型支撑下料".equals(name)) {
                    CalculateFieldConfigurator.hideFiveElbowFields(this);
                } else if ("圆弧棚半径计算".equals(name)) {
                    CalculateFieldConfigurator.hideTwoOuterFields(this);
                } else if ("内斜撑".equals(name)) {
                    CalculateFieldConfigurator.hideThreeFields(this);
                } else if ("交叉内斜撑".equals(name)) {
                    CalculateFieldConfigurator.hideThreeTeeFields(this);
                }
                break;
            }
            // Some type-11 names hide icons instead of arming them. GONE here overrides the
            // VISIBLE set by the reset loop, so the icon also stops taking layout space.
            case 11: {
                if ("抵消(临界弯曲)".equals(name)) {
                    image11.setVisibility(View.GONE);
                    image12.setVisibility(View.GONE);
                    image21.setVisibility(View.GONE);
                } else if ("抵消(近弯关键)".equals(name)) {
                    image11.setVisibility(View.GONE);
                    image12.setVisibility(View.GONE);
                    image21.setVisibility(View.GONE);
                } else if ("分段90度弯".equals(name)) {
                    CalculateFieldConfigurator.hideTwoSideFields(this);
                } else if ("方形障碍".equals(name)) {
                    image11.setVisibility(View.GONE);
                } else if ("圆形障碍".equals(name)) {
                    image11.setVisibility(View.GONE);
                } else if ("矩形障碍".equals(name)) {
                    CalculateFieldConfigurator.hideTwoPrimaryFields(this);
                } else if ("并行弯".equals(name)) {
                    CalculateFieldConfigurator.hideTwoBranchFields(this);
                } else if ("三拗鞍".equals(name)) {
                    image11.setVisibility(View.GONE);
                    image12.setVisibility(View.GONE);
                    image21.setVisibility(View.GONE);
                } else if ("四弯鞍".equals(name)) {
                    image11.setVisibility(View.GONE);
                    image12.setVisibility(View.GONE);
                    image21.setVisibility(View.GONE);
                }
                break;
            }

            // 其他
            case 12: {
                if ("三角函数".equals(name)) {
                    FormatUtils.bindClickListener(this, null, R.string.function, R.string.triangle_function_description, image81);
                    FormatUtils.bindClickListener(this, null, R.string.angle_or_radian, R.string.angle_radian_description, image82);
                } else if ("求弯曲半径".equals(name)) {
                    CalculateFieldConfigurator.attachChordHelpers(this);
                } else if ("大弯头切割".equals(name)) {
                    CalculateFieldConfigurator.attachElbowLargeHelpers(this);
                } else if ("任意三角".equals(name)) {
                    image11.setVisibility(View.GONE);
                    image12.setVisibility(View.GONE);
                    image21.setVisibility(View.GONE);
                    image22.setVisibility(View.GONE);
                    image31.setVisibility(View.GONE);
                    image32.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Reads the method name and type from the intent, sets the title, then shows the rows, hints,
     * guide image and widgets that method needs. Each type block either ends with return or falls
     * through. A name therefore reaches the contains chain at the end only when no earlier block
     * claims it.
     */
    public final void configureInputs() {
        calculationName = getIntent().getStringExtra("name");
        calculationType = getIntent().getIntExtra("type", defaultType);
        // Newlines in the name become spaces in the title, so "无中节\n已知偏心距" is shown as "无中节
        // 已知偏心距".
        titleView.setText(calculationName.replace('\n', ' '));
        titleView.setTextSize(16);
        specificationsView.setText(R.string.specifications);
        specificationsView.setVisibility(View.VISIBLE);

        // The helper is created before any hint call, and its activity field is set right away.
        // Its methods work on this activity through that field.
        hintHelper = new ElbowSaddleHints();
        hintHelper.activity = this;
        // Everything is hidden first, so each branch below only has to show what it uses. Nothing
        // from the layout's own default visibility survives.
        row1.setVisibility(View.GONE);
        row2.setVisibility(View.GONE);
        row3.setVisibility(View.GONE);
        row4.setVisibility(View.GONE);
        row5.setVisibility(View.GONE);
        row7.setVisibility(View.GONE);
        row8.setVisibility(View.GONE);
        row9.setVisibility(View.GONE);
        row11.setVisibility(View.GONE);
        row12.setVisibility(View.GONE);
        row21.setVisibility(View.GONE);
        row22.setVisibility(View.GONE);
        row31.setVisibility(View.GONE);
        row32.setVisibility(View.GONE);
        row41.setVisibility(View.GONE);
        row42.setVisibility(View.GONE);
        row51.setVisibility(View.GONE);
        row52.setVisibility(View.GONE);
        row71.setVisibility(View.GONE);
        row72.setVisibility(View.GONE);
        row81.setVisibility(View.GONE);
        row82.setVisibility(View.GONE);
        row91.setVisibility(View.GONE);
        row92.setVisibility(View.GONE);
        optionGroup.setVisibility(View.GONE);
        ratio1Layout.setVisibility(View.GONE);
        ratio2Layout.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);

        // From here on a null name is treated as empty, so the contains calls below cannot throw.
        String methodName = calculationName == null ? "" : calculationName;
        int type = calculationType;
        // All type-1 names share two rows with diameter and radius hints and differ only in the
        // guide image and the hint for the third field. An unknown name falls back to the angle
        // layout. row22 is kept invisible because the second row uses only its first slot.
        if (type == 1) {
            hintHelper.setVisibleSections(1, 2);
            row22.setVisibility(View.INVISIBLE);
            inputLayout11.setHint(R.string.pipeline_outer_diameter);
            inputLayout12.setHint(R.string.elbow_radius);
            if ("已知角度".equals(methodName)) {
                hintHelper.showImage(R.drawable.idx_angle);
                inputLayout21.setHint(R.string.angle);
            } else if ("已知内弦长".equals(methodName)) {
                hintHelper.showImage(R.drawable.idx_inner_chord);
                inputLayout21.setHint(R.string.inner_chord);
            } else if ("已知外弦长".equals(methodName)) {
                hintHelper.showImage(R.drawable.idx_outer_chord);
                inputLayout21.setHint(R.string.outer_chord);
            } else if ("已知内弧长".equals(methodName)) {
                hintHelper.showImage(R.drawable.idx_inner_arc);
                inputLayout21.setHint(R.string.inner_arc);
            } else if ("已知外弧长".equals(methodName)) {
                hintHelper.showImage(R.drawable.idx_outer_arc);
                inputLayout21.setHint(R.string.outer_arc);
            } else if ("已知偏心距".equals(methodName)) {
                hintHelper.showImage(R.drawable.idx_offset);
                inputLayout21.setHint(R.string.offset);
            } else if ("已知内垂直".equals(methodName)) {
                hintHelper.showImage(R.drawable.idx_inner_offset);
                inputLayout21.setHint(R.string.inner_offset);
            } else if ("已知外垂直".equals(methodName)) {
                hintHelper.showImage(R.drawable.idx_outer_offset);
                inputLayout21.setHint(R.string.outer_offset);
            } else if ("已知中心高".equals(methodName)) {
                hintHelper.showImage(R.drawable.idx_axial);
                inputLayout21.setHint(R.string.axial_length);
            } else {
                hintHelper.showImage(R.drawable.idx_angle);
                inputLayout21.setHint(R.string.angle);
            }
            return;
        }
        // Type 2 names other than "偏摆S弯" go to applyOffsetPreset with the "idx_s" prefix; when it
        // returns false, the name continues down. "偏摆S弯" is skipped here and later reaches its own
        // contains branch.
        if (type == 2 && !"偏摆S弯".equals(methodName) && hintHelper.applyOffsetPreset(methodName, "idx_s")) {
            return;
        }
        // The three exact main-branch names set up a saddle layout. Other names containing "已知偏心距
        // 安装距离" are left unhandled so they reach the shared branch near the end. The rest are
        // matched by substring pairs: "有中节45°\n已知安装距离" contains "有中节45°" and "已知安装距离", so it gets
        // the second 45-degree image.
        if (type == 3) {
            boolean handled;
            if ("主支管计算\n已知偏心距 角度".equals(methodName)) {
                hintHelper.setupSaddleLayout(R.drawable.idx_t_primary_1, R.string.vertical_offset, R.string.angle);
                handled = true;
            } else if ("主支管计算\n已知安装距离 角度".equals(methodName)) {
                hintHelper.setupSaddleLayout(R.drawable.idx_t_primary_2, R.string.horizontal_offset, R.string.angle);
                handled = true;
            } else if ("主支管计算\n已知偏心距 安装距离".equals(methodName)) {
                hintHelper.setupSaddleLayout(R.drawable.idx_t_primary_3, R.string.vertical_offset, R.string.horizontal_offset);
                handled = true;
            } else if (methodName.contains("已知偏心距 安装距离")) {
                handled = false;
            } else {
                // Set before the substring tests, so a name that matches none of them still falls
                // through with the diameter and radius hints already applied.
                hintHelper.setVisibleSections(1, 2);
                inputLayout11.setHint(R.string.pipeline_outer_diameter);
                inputLayout12.setHint(R.string.elbow_radius);
                if (methodName.contains("无中节") && methodName.contains("已知偏心距")) {
                    hintHelper.showImage(R.drawable.idx_t_vertical_offset);
                    inputLayout21.setHint(R.string.tee_height);
                    inputLayout22.setHint(R.string.vertical_offset);
                    handled = true;
                } else if (methodName.contains("无中节") && methodName.contains("已知安装距离")) {
                    hintHelper.showImage(R.drawable.idx_t_horizontal_offset);
                    inputLayout21.setHint(R.string.tee_height);
                    inputLayout22.setHint(R.string.horizontal_offset);
                    handled = true;
                } else if (methodName.contains("无中节") && methodName.contains("已知角度")) {
                    hintHelper.showImage(R.drawable.idx_t_angle);
                    inputLayout21.setHint(R.string.tee_height);
                    inputLayout22.setHint(R.string.angle);
                    handled = true;
                } else if (methodName.contains("有中节45°") && methodName.contains("已知偏心距")) {
                    hintHelper.showImage(R.drawable.idx_t_45_degree_1);
                    inputLayout21.setHint(R.string.tee_height);
                    inputLayout22.setHint(R.string.vertical_offset);
                    handled = true;
                } else if (methodName.contains("有中节45°") && methodName.contains("已知安装距离")) {
                    hintHelper.showImage(R.drawable.idx_t_45_degree_2);
                    inputLayout21.setHint(R.string.tee_height);
                    inputLayout22.setHint(R.string.horizontal_offset);
                    handled = true;
                } else if (methodName.contains("有中节任意角") && methodName.contains("已知偏心距")) {
                    // The any-angle variants have one more field. The angle moves to
                    // inputLayout21, the tee height to 22 and the offset to 31, with row32 kept
                    // invisible beside it.
                    hintHelper.showImage(R.drawable.idx_t_any_degree_1);
                    hintHelper.setVisibleSections(3);
                    inputLayout21.setHint(R.string.angle);
                    inputLayout22.setHint(R.string.tee_height);
                    inputLayout31.setHint(R.string.vertical_offset);
                    row32.setVisibility(View.INVISIBLE);
                    handled = true;
                } else if (methodName.contains("有中节任意角") && methodName.contains("已知安装距离")) {
                    hintHelper.showImage(R.drawable.idx_t_any_degree_2);
                    hintHelper.setVisibleSections(3);
                    inputLayout21.setHint(R.string.angle);
                    inputLayout22.setHint(R.string.tee_height);
                    inputLayout31.setHint(R.string.horizontal_offset);
                    row32.setVisibility(View.INVISIBLE);
                    handled = true;
                } else {
                    handled = false;
                }
            }
            if (handled) {
                return;
            }
        }
        // Type 4 names without "双半径" use the "idx_c" preset. "双半径" names skip it and are laid out
        // by their own branch in the chain below.
        if (type == 4 && !methodName.contains("双半径") && hintHelper.applyOffsetPreset(methodName, "idx_c")) {
            return;
        }
        // Type 5 always returns here. Any name other than the three listed, "异径非等距" among them,
        // gets the fourth layout with three rows and five hints.
        if (type == 5) {
            if ("同径等距".equals(methodName)) {
                hintHelper.showImage(R.drawable.idx_parallel_1);
                hintHelper.setVisibleSections(1);
                inputLayout11.setHint(R.string.h1);
                inputLayout12.setHint(R.string.angle);
            } else if ("同径非等距".equals(methodName)) {
                hintHelper.showImage(R.drawable.idx_parallel_2);
                hintHelper.setVisibleSections(1, 2);
                inputLayout11.setHint(R.string.h1);
                inputLayout12.setHint(R.string.h2);
                inputLayout21.setHint(R.string.angle);
                row22.setVisibility(View.INVISIBLE);
            } else if ("异径等距".equals(methodName)) {
                hintHelper.showImage(R.drawable.idx_parallel_3);
                hintHelper.setVisibleSections(1, 2);
                inputLayout11.setHint(R.string.h1);
                inputLayout12.setHint(R.string.angle);
                inputLayout21.setHint(R.string.r1);
                inputLayout22.setHint(R.string.r2);
            } else {
                hintHelper.showImage(R.drawable.idx_parallel_4);
                hintHelper.setVisibleSections(1, 2, 3);
                inputLayout11.setHint(R.string.h1);
                inputLayout12.setHint(R.string.h2);
                inputLayout21.setHint(R.string.angle);
                inputLayout22.setHint(R.string.r1);
                inputLayout31.setHint(R.string.r2);
                row32.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // "平行死口" picks snake_2, and every other type-6 name except "偏摆蛇形弯" picks snake_1; spinner1
        // carries the equal-quantity choice. "偏摆蛇形弯" goes on to its branch in the chain.
        if (type == 6 && !"偏摆蛇形弯".equals(methodName)) {
            int snakeImage = "平行死口".equals(methodName) ? R.drawable.snake_2 : R.drawable.snake_1;
            hintHelper.showImage(snakeImage);
            hintHelper.setVisibleSections(1, 7);
            inputLayout11.setHint(R.string.pipeline_opening_distance);
            inputLayout12.setHint(R.string.misalignment_distance);
            inputLayout71.setHint(R.string.pipeline_outer_diameter);
            hintHelper.setSpinner(spinner1, R.string.equal_quantity, ElbowSaddleHints.equalQuantities);
            return;
        }
        // Covers types 7 and 8 except the "死口偏置(" and "异型弯偏置" names, which the chain handles.
        // "空间45度计算" picks its image by type, and only type 8 has a "活口偏置(" branch here.
        if ((type == 7 || type == 8) && !methodName.contains("死口偏置(") && !methodName.contains("异型弯偏置")) {
            if ("空间45度计算".equals(methodName)) {
                int degreeImage = (type == 7) ? R.drawable.space_face_45_degree : R.drawable.space_center_45_degree;
                hintHelper.showImage(degreeImage);
                hintHelper.setVisibleSections(1, 2);
                inputLayout11.setHint(R.string.pipeline_outer_diameter);
                inputLayout12.setHint(R.string.elbow_radius);
                inputLayout21.setHint(R.string.y);
                inputLayout22.setHint(R.string.z);
                return;
            }
            if (type == 8 && methodName.contains("活口偏置(")) {
                int resId;
                // The numeral characters are tested in a fixed order and the first hit wins.
                // space_center_1 is the fallback, so "活口偏置(一)" gets image 1 without a test of its
                // own.
                if (methodName.contains("二")) {
                    resId = R.drawable.space_center_2;
                } else if (methodName.contains("三")) {
                    resId = R.drawable.space_center_3;
                } else if (methodName.contains("四")) {
                    resId = R.drawable.space_center_4;
                } else if (methodName.contains("五")) {
                    resId = R.drawable.space_center_5;
                } else if (methodName.contains("六")) {
                    resId = R.drawable.space_center_6;
                } else if (methodName.contains("七")) {
                    resId = R.drawable.space_center_7;
                } else if (methodName.contains("八")) {
                    resId = R.drawable.space_center_8;
                } else if (methodName.contains("九")) {
                    resId = R.drawable.space_center_9;
                } else {
                    resId = R.drawable.space_center_1;
                }
                hintHelper.showImage(resId);
                hintHelper.setVisibleSections(1, 2, 3);
                inputLayout11.setHint(R.string.pipeline_outer_diameter);
                inputLayout12.setHint(R.string.elbow_radius);
                inputLayout21.setHint(R.string.x);
                inputLayout22.setHint(R.string.y);
                inputLayout31.setHint(R.string.z);
                row32.setVisibility(View.INVISIBLE);
                return;
            }
        }
        // Three type-9 layouts. "转角角度计算" returns early with A, B and C fields, "活口90度转角计算" picks
        // corner2, and every other name picks corner1. The last two then share the two-row
        // diameter, radius, X and Y hints.
        if (type == 9) {
            if ("活口90度转角计算".equals(methodName)) {
                hintHelper.showImage(R.drawable.corner2);
            } else {
                if ("转角角度计算".equals(methodName)) {
                    hintHelper.showImage(R.drawable.corner_angle);
                    hintHelper.setVisibleSections(1, 2, 3);
                    inputLayout11.setHint(R.string.pipeline_outer_diameter);
                    inputLayout12.setHint(R.string.elbow_radius);
                    inputLayout21.setHint("A");
                    inputLayout22.setHint("B");
                    inputLayout31.setHint("C");
                    row32.setVisibility(View.INVISIBLE);
                    return;
                }
                hintHelper.showImage(R.drawable.corner1);
            }
            hintHelper.setVisibleSections(1, 2);
            inputLayout11.setHint(R.string.pipeline_outer_diameter);
            inputLayout12.setHint(R.string.elbow_radius);
            inputLayout21.setHint(R.string.x);
            inputLayout22.setHint(R.string.y);
            return;
        }
        // applySaddleType reports whether it handled the name. When it returns false, the name is
        // looked up in the chain below, which has branches for several type-10 names.
        if (type == 10 && hintHelper.applySaddleType(methodName)) {
            return;
        }
        // Type 11 returns whatever applyBendType does with the name.
        if (type == 11) {
            hintHelper.applyBendType(methodName);
            return;
        }
        if (type == 12 && hintHelper.setupTriangle(methodName)) {
            return;
        }
        // The first matching substring wins, so test order decides the layout. "双半径有中节\n已知偏心距
        // 安装距离" also contains "已知偏心距 安装距离", but the "双半径" test comes first, so it gets the
        // double-radius layout. shouldRecordHistory lists the same thirteen substrings. A name
        // matching none of them gets the logo and three rows.
        if (methodName.contains("大弯头切割")) {
            hintHelper.showImage(R.drawable.large_elbow_cut);
            hintHelper.setVisibleSections(1, 7);
            inputLayout11.setHint(R.string.pipeline_outer_diameter);
            inputLayout12.setHint(R.string.elbow_radius);
            inputLayout71.setHint(R.string.angle);
            // spinner1 lists ElbowSaddleHints.sectionCounts and starts at index 2, the third
            // entry.
            spinner1.setHint("分段数n");
            spinner1.setItem(Arrays.asList(ElbowSaddleHints.sectionCounts));
            spinner1.setSelection(2);
        } else if (methodName.contains("交叉内斜撑")) {
            hintHelper.showImage(R.drawable.saddle_17);
            hintHelper.setVisibleSections(1, 2);
            row22.setVisibility(View.INVISIBLE);
            inputLayout11.setHint("边长a");
            inputLayout12.setHint("边长b");
            inputLayout21.setHint("宽度c");
        } else if (methodName.contains("牛腿下料(任意角)")) {
            hintHelper.showImage(R.drawable.saddle_18_1);
            hintHelper.setVisibleSections(1, 2);
            optionGroup.setVisibility(View.VISIBLE);
            option1Radio.setText(R.string.known_angle);
            option2Radio.setText(R.string.known_edge);
            // option1Radio is checked before the listener is attached, so that initial check never
            // reaches RadioCheckListener.
            option1Radio.setChecked(true);
            inputLayout11.setHint(R.string.x);
            inputLayout12.setHint(R.string.y);
            inputLayout21.setHint(R.string.width);
            inputLayout22.setHint(R.string.angle);
            optionGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
        } else if (methodName.contains("偏摆S弯")) {
            hintHelper.showImage(R.drawable.irregular_1);
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText("注：如果上下两根管平行，L1和L2可以输入相同的值。");
            hintHelper.setVisibleSections(1, 2, 3);
            row32.setVisibility(View.INVISIBLE);
            hintHelper.setHints(R.string.l1, R.string.l2);
            inputLayout31.setHint(R.string.h);
        } else if (methodName.contains("偏摆蛇形弯")) {
            hintHelper.showImage(R.drawable.snake_3);
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText("注：如果上下两根管平行，L1和L2可以输入相同的值。");
            hintHelper.setVisibleSections(1, 2, 8);
            row82.setVisibility(View.INVISIBLE);
            inputLayout11.setHint(R.string.pipeline_outer_diameter);
            inputLayout12.setHint(R.string.h);
            inputLayout21.setHint(R.string.l1);
            inputLayout22.setHint(R.string.l2);
            spinner2.setHint(R.string.equal_quantity);
            spinner2.setItem(Arrays.asList(ElbowSaddleHints.equalQuantities));
            spinner2.setSelection(1);
        } else if (methodName.contains("异型弯偏置")) {
            hintHelper.showImage(R.drawable.idx_space_irregular);
            hintHelper.setVisibleSections(1, 2, 3);
            inputLayout11.setHint(R.string.pipeline_outer_diameter);
            inputLayout12.setHint(R.string.elbow_radius);
            inputLayout21.setHint("A");
            inputLayout22.setHint("B");
            inputLayout31.setHint("C");
            inputLayout32.setHint("H");
        } else if (methodName.contains("死口偏置(")) {
            int resId;
            if (methodName.contains("二")) {
                resId = R.drawable.space_face_2;
            } else if (methodName.contains("三")) {
                resId = R.drawable.space_face_3;
            } else if (methodName.contains("四")) {
                resId = R.drawable.space_face_4;
            } else if (methodName.contains("五")) {
                resId = R.drawable.space_face_5;
            } else if (methodName.contains("六")) {
                resId = R.drawable.space_face_6;
            } else if (methodName.contains("七")) {
                resId = R.drawable.space_face_7;
            } else if (methodName.contains("八")) {
                resId = R.drawable.space_face_8;
            } else if (methodName.contains("九")) {
                resId = R.drawable.space_face_9;
            } else {
                resId = R.drawable.space_face_1;
            }
            hintHelper.showImage(resId);
            hintHelper.setVisibleSections(1, 2, 3);
            row32.setVisibility(View.INVISIBLE);
            inputLayout11.setHint(R.string.pipeline_outer_diameter);
            inputLayout12.setHint(R.string.elbow_radius);
            inputLayout21.setHint(R.string.x);
            inputLayout22.setHint(R.string.y);
            inputLayout31.setHint(R.string.z);
        } else if (methodName.contains("双半径")) {
            int resId;
            if (methodName.contains("已知偏心距 安装距离")) {
                resId = R.drawable.idx_c_double_radius_offset;
            } else if (methodName.contains("45°") && methodName.contains("已知安装距离")) {
                resId = R.drawable.idx_c_double_radius_45_degree_2;
            } else if (methodName.contains("45°")) {
                resId = R.drawable.idx_c_double_radius_45_degree_1;
            } else if (methodName.contains("任意角") && methodName.contains("已知安装距离")) {
                resId = R.drawable.idx_c_double_radius_any_degree_2;
            } else if (methodName.contains("任意角")) {
                resId = R.drawable.idx_c_double_radius_any_degree_1;
            } else if (methodName.contains("已知安装距离")) {
                resId = R.drawable.idx_c_double_radius_horizontal_offset;
            } else if (methodName.contains("已知角度")) {
                resId = R.drawable.idx_c_double_radius_angle;
            } else {
                resId = R.drawable.idx_c_double_radius_vertical_offset;
            }
            hintHelper.showImage(resId);
            // The third row is requested only for any-angle names and the offset pair; otherwise 0
            // is passed in its place.
            boolean needThird = methodName.contains("任意角") || methodName.contains("已知偏心距 安装距离");
            hintHelper.setVisibleSections(1, 2, needThird ? 3 : 0);
            inputLayout11.setHint(R.string.pipeline_outer_diameter);
            inputLayout12.setHint(R.string.elbow_radius);
            if (methodName.contains("任意角")) {
                inputLayout21.setHint(R.string.angle);
                inputLayout22.setHint(R.string.degree_90_elbow_radius);
                inputLayout31.setHint(methodName.contains("已知偏心距") ? R.string.vertical_offset : R.string.horizontal_offset);
                row32.setVisibility(View.INVISIBLE);
            } else {
                // "已知偏心距 安装距离" does not contain "已知安装距离". For the offset-pair name, inputLayout22
                // therefore gets the vertical offset and the horizontal offset goes to
                // inputLayout31.
                inputLayout21.setHint(R.string.degree_90_elbow_radius);
                inputLayout22.setHint(methodName.contains("已知安装距离") ? R.string.horizontal_offset : R.string.vertical_offset);
                if (methodName.contains("已知偏心距 安装距离")) {
                    inputLayout31.setHint(R.string.horizontal_offset);
                    row32.setVisibility(View.INVISIBLE);
                }
            }
        } else if (methodName.contains("顺水三通")) {
            hintHelper.showImage(R.drawable.saddle_7);
            // row92 is hidden after the section call, so it stays gone whatever setVisibleSections
            // showed. spinner3 starts from ElbowSaddleHints.equalQuantitiesFrom8 at index 1.
            hintHelper.setVisibleSections(1, 2, 3, 9);
            ratio1Layout.setVisibility(View.VISIBLE);
            row92.setVisibility(View.GONE);
            inputLayout11.setHint(R.string.primary_outer_diameter);
            inputLayout12.setHint(R.string.elbow_outer_diameter);
            inputLayout21.setHint(R.string.elbow_radius);
            inputLayout22.setHint(R.string.elbow_height);
            inputLayout31.setHint(R.string.primary_thickness);
            inputLayout32.setHint(R.string.elbow_thickness);
            spinner3.setHint(R.string.equal_quantity);
            spinner3.setItem(Arrays.asList(ElbowSaddleHints.equalQuantitiesFrom8));
            spinner3.setSelection(1);
            hintHelper.setDefaultTexts();
        } else if (methodName.contains("异径偏心斜三通")) {
            hintHelper.showImage(R.drawable.saddle_6);
            hintHelper.setVisibleSections(1, 2, 3, 7);
            ratio1Layout.setVisibility(View.VISIBLE);
            inputLayout11.setHint(R.string.primary_outer_diameter);
            inputLayout12.setHint(R.string.branch_outer_diameter);
            inputLayout21.setHint(R.string.center_length);
            inputLayout22.setHint(R.string.branch_height);
            inputLayout31.setHint(R.string.primary_thickness_optional);
            inputLayout32.setHint(R.string.branch_thickness_optional);
            inputLayout71.setHint(R.string.angle);
            spinner1.setHint(R.string.equal_quantity);
            spinner1.setItem(Arrays.asList(ElbowSaddleHints.equalQuantities));
            spinner1.setSelection(1);
            hintHelper.setDefaultTexts();
        } else if (methodName.contains("两节任意角")) {
            hintHelper.showImage(R.drawable.saddle_8_2);
            optionGroup.setVisibility(View.VISIBLE);
            option1Radio.setChecked(true);
            option1Radio.setText(R.string.known_hypotenuse);
            option2Radio.setText(R.string.known_angle);
            hintHelper.setVisibleSections(1, 2, 8);
            row82.setVisibility(View.INVISIBLE);
            inputLayout11.setHint(R.string.circular_tube_diameter);
            inputLayout12.setHint(R.string.x);
            inputLayout21.setHint(R.string.y);
            inputLayout22.setHint(R.string.z);
            spinner2.setHint(R.string.equal_quantity);
            spinner2.setItem(Arrays.asList(ElbowSaddleHints.equalQuantities));
            spinner2.setSelection(1);
            // CheckChangeListener gets this activity and 1. Like the branch above, it is attached
            // only after option1Radio has been checked.
            optionGroup.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
        } else if (methodName.contains("多节等径任意角")) {
            hintHelper.showImage(R.drawable.saddle_10);
            hintHelper.setVisibleSections(1, 7, 8);
            row82.setVisibility(View.INVISIBLE);
            inputLayout11.setHint(R.string.circular_tube_diameter);
            inputLayout12.setHint(R.string.elbow_radius);
            inputLayout71.setHint(R.string.angle);
            spinner1.setHint(R.string.elbow_section_number);
            spinner2.setHint(R.string.equal_quantity);
            spinner1.setItem(Arrays.asList(ElbowSaddleHints.elbowSectionNumbers));
            spinner1.setSelection(1);
            spinner2.setItem(Arrays.asList(ElbowSaddleHints.equalQuantities));
            spinner2.setSelection(1);
        } else if (methodName.contains("已知偏心距 安装距离")) {
            hintHelper.showImage(hintHelper.getIndexDrawable(type, methodName));
            if (type == 2) {
                hintHelper.setVisibleSections(1, 2);
                hintHelper.setHints(R.string.vertical_offset, R.string.horizontal_offset);
            } else if (type == 3 && methodName.contains("主支管计算")) {
                hintHelper.setVisibleSections(1, 2, 3, 7);
                ratio1Layout.setVisibility(View.VISIBLE);
                inputLayout11.setHint(R.string.primary_diameter);
                inputLayout12.setHint(R.string.primary_thickness_optional);
                inputLayout21.setHint(R.string.branch_pipeline_diameter);
                inputLayout22.setHint(R.string.branch_thickness_optional);
                inputLayout31.setHint(R.string.vertical_offset);
                inputLayout32.setHint(R.string.horizontal_offset);
                inputLayout71.setHint(R.string.elbow_radius);
                spinner1.setHint(R.string.equal_quantity);
                spinner1.setItem(Arrays.asList(ElbowSaddleHints.equalQuantities));
                spinner1.setSelection(1);
                hintHelper.setDefaultTexts();
            } else if (type == 3) {
                hintHelper.setVisibleSections(1, 2, 3);
                row32.setVisibility(View.INVISIBLE);
                hintHelper.setHints(R.string.tee_height, R.string.vertical_offset);
                inputLayout31.setHint(R.string.horizontal_offset);
            } else {
                hintHelper.setVisibleSections(1, 2);
                hintHelper.setHints(R.string.vertical_offset, R.string.horizontal_offset);
            }
        } else {
            // Fallback for any name that no branch recognises.
            hintHelper.showImage(R.drawable.logo);
            hintHelper.setVisibleSections(1, 2, 3);
        }
    }

    /**
     * Decides whether a render may mark history. An empty name, or a name outside the list, always
     * may. Names containing one of the thirteen substrings, the same set as the end of
     * configureInputs, may only while runCalculation is rendering and the package supports the
     * method. For "顺水三通", a showResult call outside runCalculation marks nothing.
     */
    public final boolean shouldRecordHistory() {
        String title = calculationName;
        if (TextUtils.isEmpty(title)) {
            return true;
        }
        boolean matchesList =
                title.contains("已知偏心距 安装距离")
                        || title.contains("双半径")
                        || title.contains("死口偏置(")
                        || title.contains("大弯头切割")
                        || title.contains("异径偏心斜三通")
                        || title.contains("多节等径任意角")
                        || title.contains("顺水三通")
                        || title.contains("两节任意角")
                        || title.contains("牛腿下料(任意角)")
                        || title.contains("交叉内斜撑")
                        || title.contains("偏摆S弯")
                        || title.contains("偏摆蛇形弯")
                        || title.contains("异型弯偏置");
        if (!matchesList) {
            return true;
        }
        return renderingResult && OfflinePackageUtils.isMethodSupported(calculationName);
    }

    /**
     * The renderers mark history through here, directly or through the two helpers below, so the
     * shouldRecordHistory gate applies to all of them.
     */
    public final void markHistoryPending() {
        if (!shouldRecordHistory()) {
            return;
        }
        shouldSaveHistory = true;
    }

    /**
     * Empty text marks nothing. showSaddleTables passes the literal "remote" only to get past this
     * check.
     */
    public final void markHistoryIfText(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        markHistoryPending();
    }

    /**
     * Either a header or data rows are enough. Null counts as empty, so only a table with neither
     * is ignored.
     */
    public final void markHistoryIfTable(List<String> tableHead, List<List<String>> tableData) {
        if ((tableHead == null || tableHead.isEmpty())
                && (tableData == null || tableData.isEmpty())) {
            return;
        }
        markHistoryPending();
    }

    /**
     * Keeps the array's length. optDouble yields NaN for entries that are not numeric, so
     * positions line up with the source. A null array gives an empty list, never null.
     */
    public final List<Double> parseDoubleList(JSONArray array) {
        List<Double> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optDouble(i));
        }
        return list;
    }

    /**
     * Integer.MIN_VALUE marks empty or non-integer text: "12" gives 12, while "" and "3.5" both
     * give MIN_VALUE.
     */
    public final int parseIntOrMin(String value) {
        if (TextUtils.isEmpty(value)) {
            return Integer.MIN_VALUE;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Entries that cannot be read as ints become 1. showTable uses these as column weights, so a
     * bad width falls back to weight 1.
     */
    public final List<Integer> parseIntList(JSONArray array) {
        List<Integer> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optInt(i, 1));
        }
        return list;
    }

    /**
     * LinkedHashMap keeps the order keys() yields, and that becomes the line order in
     * showExtraResults. Non-numeric values become NaN, and a null object gives an empty map.
     */
    public final Map<String, Double> parseDoubleMap(JSONObject object) {
        Map<String, Double> map = new LinkedHashMap<>();
        if (object == null) {
            return map;
        }
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            map.put(key, object.optDouble(key));
        }
        return map;
    }

    /**
     * A row that is not an array becomes an empty list, which showTable then skips.
     */
    public final List<List<String>> parseTableData(JSONArray array) {
        List<List<String>> tableData = new ArrayList<>();
        if (array == null) {
            return tableData;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONArray row = array.optJSONArray(i);
            tableData.add(parseStringList(row));
        }
        return tableData;
    }

    /**
     * Each element becomes its string form via optString; a null array gives an empty list.
     */
    public final List<String> parseStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * Writes one history entry when shouldSaveHistory is set. It stores three views of the form:
     * raw text per field view id, spinner and radio state, and a readable summary of what is on
     * screen. The entry goes first in the shared list, which is cut to 20 across all calculators.
     * The dialog list is then refreshed and the flag cleared.
     */
    public final void saveHistory() {
        if (!shouldSaveHistory) {
            return;
        }
        Map<String, String> inputs = new LinkedHashMap<>();
        // Fields hidden on screen are included here as long as they hold text, unlike the summary
        // below. Keys are view ids as strings, e.g. "2131" -> "108".
        for (TextInputEditText field : inputFields) {
            if (field == null) continue;
            CharSequence value = field.getText();
            if (TextUtils.isEmpty(value)) continue;
            int id = field.getId();
            inputs.put(String.valueOf(id), value.toString());
        }
        Map<String, String> widgets = new LinkedHashMap<>();
        putRadioState(widgets, optionGroup);
        putRadioState(widgets, group1);
        putRadioState(widgets, group2);
        putSpinnerState(widgets, spinner1);
        putSpinnerState(widgets, spinner2);
        putSpinnerState(widgets, spinner3);
        putSpinnerState(widgets, spinner4);
        // An empty widget map becomes null, so the entry carries no widget states at all.
        if (widgets.isEmpty()) {
            widgets = null;
        }
        // The summary uses only shown fields, then spinners, then radio groups. Each field is
        // labelled with its layout hint from InputLayoutRegistry, or with the edit text's own hint
        // when the layout has none. A field hinted "D" holding "108" adds the line "D = 108".
        StringBuilder summary = new StringBuilder();
        for (TextInputEditText field : inputFields) {
            if (field == null) continue;
            if (!field.isShown()) continue;
            Editable text = field.getText();
            if (TextUtils.isEmpty(text)) continue;
            TextInputLayout layout = (TextInputLayout) InputLayoutRegistry.layouts.get(field);
            CharSequence label = null;
            if (layout != null) {
                label = layout.getHint();
            }
            if (TextUtils.isEmpty(label) && layout != null && layout.getEditText() != null) {
                label = layout.getEditText().getHint();
            }
            appendLine(summary, label, text);
        }
        appendSpinnerLine(summary, spinner1);
        appendSpinnerLine(summary, spinner2);
        appendSpinnerLine(summary, spinner3);
        appendSpinnerLine(summary, spinner4);
        appendRadioLine(summary, optionGroup);
        appendRadioLine(summary, group1);
        appendRadioLine(summary, group2);
        String summaryText = summary.toString();
        boolean hasInputs = !inputs.isEmpty();
        boolean hasWidgets = !(widgets == null || widgets.isEmpty());
        // With nothing to store, the flag is dropped without touching the saved list.
        if (!hasInputs && !hasWidgets && TextUtils.isEmpty(summaryText)) {
            shouldSaveHistory = false;
            return;
        }
        // The timestamp doubles as the entry id, so two saves in the same millisecond share an id.
        long timestamp = System.currentTimeMillis();
        CalculationHistoryItem item = new CalculationHistoryItem();
        item.setId(String.valueOf(timestamp));
        item.setTitle(calculationName);
        item.setTimestamp(timestamp);
        if (!TextUtils.isEmpty(summaryText)) {
            item.setInputSummary(summaryText);
        }
        if (hasInputs) {
            item.setInputValues(inputs);
        }
        if (hasWidgets) {
            item.setWidgetStates(widgets);
        }
        String key = calculatorKey();
        if (!TextUtils.isEmpty(key)) {
            item.setCalculatorType(key);
        }
        // The stored list holds every calculator's entries together. With 20 already stored,
        // adding one drops the oldest, whichever calculator it came from. refreshHistory filters
        // per calculator, so one screen may show fewer than 20.
        List<CalculationHistoryItem> items = HistoryStore.loadAll();
        items.add(0, item);
        int limit = 20;
        if (items.size() > limit) {
            items = items.subList(0, limit);
        }
        HistoryStore.saveAll(items);
        // Refreshed before the flag is reset, so an open history dialog lists the new entry at
        // once.
        refreshHistory();
        shouldSaveHistory = false;
    }

    /**
     * Puts the field's raw text under key; null fields, a null Editable and empty text write
     * nothing. No number parsing happens here.
     */
    public final void putEditText(JSONObject target, String key, TextInputEditText field) throws Exception {
        if (field == null || field.getText() == null) {
            return;
        }
        String value = field.getText().toString();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        target.put(key, value);
    }

    /**
     * Writes the checked button's label. A checked id that does not resolve to a RadioButton
     * inside the group writes nothing.
     */
    public final void putRadioChoice(JSONObject target, String key, RadioGroup group) throws Exception {
        if (group == null) {
            return;
        }
        int checked = group.getCheckedRadioButtonId();
        if (checked == View.NO_ID) {
            return;
        }
        View view = group.findViewById(checked);
        if (!(view instanceof RadioButton)) {
            return;
        }
        target.put(key, ((RadioButton) view).getText().toString());
    }

    /**
     * Writes the selected item's toString, so the calculator gets the displayed text rather than
     * the index that putSpinnerState stores.
     */
    public final void putSpinnerChoice(JSONObject target, String key, SmartMaterialSpinner<String> spinner) throws Exception {
        if (spinner == null) {
            return;
        }
        Object value = spinner.getSelectedItem();
        if (value == null) {
            return;
        }
        target.put(key, value.toString());
    }

    /**
     * Fills the history dialog with this calculator's entries. It returns early before onCreate
     * has built the dialog views and after onDestroy has cleared them. Entries with a stored key
     * match only the identical key, so types sharing a name stay apart. Entries without a key, or
     * any entry when this screen has no key, match on title.
     */
    public final void refreshHistory() {
        if (historyAdapter == null || historyRecycler == null || historyEmptyText == null || historyClearText == null) {
            return;
        }
        String typeKey = calculatorKey();
        List<CalculationHistoryItem> source = HistoryStore.loadAll();
        List<CalculationHistoryItem> filtered = new ArrayList<>();
        for (CalculationHistoryItem item : source) {
            if (item == null) continue;
            String stored = item.getCalculatorType();
            if (!TextUtils.isEmpty(typeKey) && !TextUtils.isEmpty(stored)) {
                if (TextUtils.equals(typeKey, stored)) {
                    filtered.add(item);
                }
            } else {
                if (TextUtils.equals(calculationName, item.getTitle())) {
                    filtered.add(item);
                }
            }
        }
        boolean hasItems = !filtered.isEmpty();
        historyAdapter.items.clear();
        historyAdapter.items.addAll(filtered);
        historyAdapter.notifyDataSetChanged();
        historyRecycler.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        historyEmptyText.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        // With no entries, the clear text is dimmed to 0.4 alpha and disabled.
        historyClearText.setAlpha(hasItems ? 1.0f : 0.4f);
        historyClearText.setEnabled(hasItems);
    }

    /**
     * Links a field to its layout in InputLayoutRegistry.layouts, where saveHistory looks up the
     * label, and appends it to inputFields. Null fields are ignored, so the list holds only real
     * views.
     */
    public final void registerInput(TextInputEditText field, TextInputLayout layout) {
        if (field == null) {
            return;
        }
        InputLayoutRegistry.layouts.put(field, layout);
        inputFields.add(field);
    }

    /**
     * Clears the result area, then draws the calculator's JSON. Canvas branches size a bitmap to
     * the screen width and scale design-pixel anchors. Other branches delegate to hintHelper or to
     * the table and chart-list methods below.
     */
    public final void showResult(JSONObject result) {
        if (hintHelper == null) {
            AppUtils.showToastResource(R.string.incalculable);
            return;
        }

        // Focus and errors are cleared on the eleven fields from edit11 to edit71 before drawing.
        edit11.clearFocus();
        edit12.clearFocus();
        edit21.clearFocus();
        edit22.clearFocus();
        edit31.clearFocus();
        edit32.clearFocus();
        edit41.clearFocus();
        edit42.clearFocus();
        edit51.clearFocus();
        edit52.clearFocus();
        edit71.clearFocus();

        inputLayout11.setError(null);
        inputLayout12.setError(null);
        inputLayout21.setError(null);
        inputLayout22.setError(null);
        inputLayout31.setError(null);
        inputLayout32.setError(null);
        inputLayout41.setError(null);
        inputLayout42.setError(null);
        inputLayout51.setError(null);
        inputLayout52.setError(null);
        inputLayout71.setError(null);

        // Both images are removed from their frames before this render re-adds them, since adding
        // a view that still has a parent throws.
        elbow1Frame.removeAllViews();
        elbow2Frame.removeAllViews();
        resultFrame.removeAllViews();
        resultRecycler.setVisibility(View.GONE);
        resultImage.setVisibility(View.GONE);
        elbow1Image.setVisibility(View.GONE);
        elbow2Image.setVisibility(View.GONE);

        resultTable.removeAllViews();
        resultText.setVisibility(View.GONE);
        resultText.setText("");

        // renderType selects one branch below. A missing key becomes "result", which matches no
        // branch and, like any unknown value, reaches the last else, where only the extra results
        // are listed as text.
        String renderType = result.optString("renderType", "result");

        if ("normal_result".equals(renderType)) {
            // The angle gauge is drawn outside the checkVipAccess block, so it appears even when
            // the diagram below does not.
            hintHelper.drawAngleGauge(
                    result.optDouble("angle"),
                    result.optDouble("innerVerticalHeight"),
                    result.optDouble("outerVerticalHeight")
            );
            ParamFormBase renderer = hintHelper;
            double angle = result.optDouble("angle");
            double innerChord = result.optDouble("innerChordLength");
            double outerChord = result.optDouble("outerChordLength");
            double innerArc = result.optDouble("innerArcLength");
            double outerArc = result.optDouble("outerArcLength");
            double centerLength = result.optDouble("centerLength");
            // The diagram, and the history mark with it, exists only when checkVipAccess returns
            // true; otherwise this branch adds nothing to resultFrame.
            if (renderer.checkVipAccess()) {
                resultImage.setImageResource(R.drawable.result_normal);
                resultFrame.addView(resultImage);
                resultImage.setVisibility(View.VISIBLE);
                int width = ScreenUtils.getScreenWidth();
                // Anchors are in a 1383 x 1071 design picture. A 1080-pixel screen gives scale
                // 1080/1383 ≈ 0.781 and a frame height of (int)(1071 × 0.781) = 836. The bitmap
                // takes the same size so it lines up with the background.
                double scale = (double) width / 1383;
                int height = (int) (1071 * scale);
                LayoutHelper.setHeight(resultFrame, height);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Value text is red and centred on its anchor, at a fixed size of 45, then 55 for
                // the bold angle.
                Paint paint = new Paint();
                paint.setColor(Color.RED);
                paint.setTextSize(45.0f);
                paint.setTextAlign(Paint.Align.CENTER);
                renderer.drawScaledText(canvas, paint, 130, 380, numberFormat.format(outerChord), scale);
                renderer.drawScaledText(canvas, paint, 420, 380, numberFormat.format(innerChord), scale);
                renderer.drawScaledText(canvas, paint, 480, 1080, numberFormat.format(innerArc), scale);
                renderer.drawScaledText(canvas, paint, 1000, 880, numberFormat.format(outerArc), scale);
                renderer.drawScaledText(canvas, paint, 720, 1110, numberFormat.format(centerLength), scale);
                paint.setTextSize(55.0f);
                StringBuilder builder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
                renderer.drawScaledText(canvas, paint, 280, 1150, FormatUtils.appendFormatted(numberFormat, angle, builder, "°"), scale);
                // canvasImage is added after resultImage, so the FrameLayout draws the numbers on
                // top of the background picture.
                canvasImage.setImageBitmap(bitmap);
                canvasImage.setVisibility(View.VISIBLE);
                resultFrame.addView(canvasImage);
                markHistoryPending();
            }
        } else if ("s_result".equals(renderType)) {
            hintHelper.drawAngleGauge(
                    result.optDouble("angle"),
                    result.optDouble("innerVerticalHeight"),
                    result.optDouble("outerVerticalHeight")
            );
            ParamFormBase renderer = hintHelper;
            double angle = result.optDouble("angle");
            double innerArc = result.optDouble("innerArcLength");
            double outerArc = result.optDouble("outerArcLength");
            double centerLength = result.optDouble("centerLength");
            double verticalOffset = result.optDouble("verticalOffset");
            double horizontalOffset = result.optDouble("horizontalOffset");
            if (renderer.checkVipAccess()) {
                resultImage.setImageResource(R.drawable.result_s);
                resultFrame.addView(resultImage);
                resultImage.setVisibility(View.VISIBLE);
                int width = ScreenUtils.getScreenWidth();
                // The S diagram is designed at 600 x 516. A 1080-pixel screen gives scale 1.8 and
                // height (int)(516 × 1.8) = 928.
                double scale = (double) width / 600;
                int height = (int) (516 * scale);
                LayoutHelper.setHeight(resultFrame, height);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColor(Color.RED);
                paint.setTextSize(45.0f);
                paint.setTextAlign(Paint.Align.CENTER);
                renderer.drawScaledText(canvas, paint, 350, 430, numberFormat.format(innerArc), scale);
                renderer.drawScaledText(canvas, paint, 85, 320, numberFormat.format(outerArc), scale);
                renderer.drawScaledText(canvas, paint, 180, 425, numberFormat.format(centerLength), scale);
                // 偏心距竖向书写
                canvas.save();
                // The vertical offset is written along its dimension line. The canvas moves to the
                // scaled anchor, (927, 486) at scale 1.8, and rotates 90 degrees. It is restored
                // afterwards so the texts that follow are not rotated.
                canvas.translate((float) (515.0 * scale), (float) (270.0 * scale));
                canvas.rotate(90.0f);
                canvas.drawText(numberFormat.format(verticalOffset), 0.0f, 0.0f, paint);
                canvas.restore();
                renderer.drawScaledText(canvas, paint, 455, 290, numberFormat.format(horizontalOffset), scale);
                paint.setTextSize(55.0f);
                StringBuilder builder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
                renderer.drawScaledText(canvas, paint, 345, 270, FormatUtils.appendFormatted(numberFormat, angle, builder, "°"), scale);
                canvasImage.setImageBitmap(bitmap);
                canvasImage.setVisibility(View.VISIBLE);
                resultFrame.addView(canvasImage);
                markHistoryPending();
            }
        } else if ("s_spool".equals(renderType)) {
            hintHelper.drawAngleGauge(
                    result.optDouble("angle"),
                    result.optDouble("innerVerticalHeight"),
                    result.optDouble("outerVerticalHeight")
            );
            // The eight-argument form is used only when the result has "degreeWithoutSpool";
            // otherwise the seven-argument form is drawn.
            if (result.has("degreeWithoutSpool")) {
                hintHelper.drawSSpoolResult(
                        result.optDouble("angle"),
                        result.optDouble("innerArcLength"),
                        result.optDouble("outerArcLength"),
                        result.optDouble("centerLength"),
                        result.optDouble("verticalOffset"),
                        result.optDouble("horizontalOffset"),
                        result.optDouble("spool"),
                        result.optDouble("degreeWithoutSpool")
                );
            } else {
                hintHelper.drawSSpoolResult(
                        result.optDouble("angle"),
                        result.optDouble("innerArcLength"),
                        result.optDouble("outerArcLength"),
                        result.optDouble("centerLength"),
                        result.optDouble("verticalOffset"),
                        result.optDouble("horizontalOffset"),
                        result.optDouble("spool")
                );
            }
            showExtraResults(result.optJSONObject("result"));
        } else if ("t_result".equals(renderType)) {
            hintHelper.drawAngleGauge(
                    result.optDouble("angle"),
                    result.optDouble("innerVerticalHeight"),
                    result.optDouble("outerVerticalHeight")
            );
            ParamFormBase renderer = hintHelper;
            double angle = result.optDouble("angle");
            double innerArc = result.optDouble("innerArcLength");
            double outerArc = result.optDouble("outerArcLength");
            double centerLength = result.optDouble("centerLength");
            double verticalOffset = result.optDouble("verticalOffset");
            double horizontalOffset = result.optDouble("horizontalOffset");
            double teeHeight = result.optDouble("teeHeight");
            if (renderer.checkVipAccess()) {
                resultImage.setImageResource(R.drawable.result_t);
                resultFrame.addView(resultImage);
                resultImage.setVisibility(View.VISIBLE);
                int width = ScreenUtils.getScreenWidth();
                // The tee diagram is designed at 800 x 750. At scale 1.35 for a 1080-pixel screen,
                // the height is (int)(750 × 1.35) = 1012.
                double scale = (double) width / 800;
                int height = (int) (750 * scale);
                LayoutHelper.setHeight(resultFrame, height);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColor(Color.RED);
                paint.setTextSize(45.0f);
                paint.setTextAlign(Paint.Align.CENTER);
                renderer.drawScaledText(canvas, paint, 470, 630, numberFormat.format(innerArc), scale);
                renderer.drawScaledText(canvas, paint, 85, 450, numberFormat.format(outerArc), scale);
                renderer.drawScaledText(canvas, paint, 215, 610, numberFormat.format(centerLength), scale);
                canvas.save();
                canvas.translate((float) (scale * 730.0), (float) (380.0 * scale));
                canvas.rotate(90.0f);
                canvas.drawText(numberFormat.format(verticalOffset), 0.0f, 0.0f, paint);
                canvas.restore();
                renderer.drawScaledText(canvas, paint, 695, 460, numberFormat.format(horizontalOffset), scale);
                renderer.drawScaledText(canvas, paint, 300, 160, numberFormat.format(teeHeight), scale);
                paint.setTextSize(55.0f);
                StringBuilder builder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
                renderer.drawScaledText(canvas, paint, 530, 320, FormatUtils.appendFormatted(numberFormat, angle, builder, "°"), scale);
                canvasImage.setImageBitmap(bitmap);
                canvasImage.setVisibility(View.VISIBLE);
                resultFrame.addView(canvasImage);
                // The tee height goes in the first of the three trailing slots, with the other two
                // null. The t_primary_spool branch fills the second slot with spool instead.
                renderer.showBendHistory(angle, innerArc, outerArc, centerLength, verticalOffset, horizontalOffset, teeHeight, null, null);
            }
        } else if ("t_spool".equals(renderType)) {
            hintHelper.drawAngleGauge(
                    result.optDouble("angle"),
                    result.optDouble("innerVerticalHeight"),
                    result.optDouble("outerVerticalHeight")
            );

            // As for s_spool, the extra degree argument is passed only when present. This branch
            // lists no extra text results.
            if (result.has("degreeWithoutSpool")) {
                hintHelper.drawTSpoolResult(
                        result.optDouble("angle"),
                        result.optDouble("innerArcLength"),
                        result.optDouble("outerArcLength"),
                        result.optDouble("centerLength"),
                        result.optDouble("verticalOffset"),
                        result.optDouble("horizontalOffset"),
                        result.optDouble("teeHeight"),
                        result.optDouble("spool"),
                        result.optDouble("degreeWithoutSpool")
                );
            } else {
                hintHelper.drawTSpoolResult(
                        result.optDouble("angle"),
                        result.optDouble("innerArcLength"),
                        result.optDouble("outerArcLength"),
                        result.optDouble("centerLength"),
                        result.optDouble("verticalOffset"),
                        result.optDouble("horizontalOffset"),
                        result.optDouble("teeHeight"),
                        result.optDouble("spool")
                );
            }

        } else if ("t_primary_spool".equals(renderType)) {
            hintHelper.drawAngleGauge(
                    result.optDouble("angle"),
                    result.optDouble("innerVerticalHeight"),
                    result.optDouble("outerVerticalHeight")
            );
            ParamFormBase renderer = hintHelper;
            double angle = result.optDouble("angle");
            double innerArc = result.optDouble("innerArcLength");
            double outerArc = result.optDouble("outerArcLength");
            double centerLength = result.optDouble("centerLength");
            double verticalOffset = result.optDouble("verticalOffset");
            double horizontalOffset = result.optDouble("horizontalOffset");
            double spool = result.optDouble("spool");
            if (renderer.checkVipAccess()) {
                resultImage.setImageResource(R.drawable.result_t_primary_branch);
                resultFrame.addView(resultImage);
                resultImage.setVisibility(View.VISIBLE);
                int width = ScreenUtils.getScreenWidth();
                // Designed at 750 x 740, so a 1080-pixel screen gives scale 1.44 and height
                // (int)(740 × 1.44) = 1065.
                double scale = (double) width / 750;
                int height = (int) (740 * scale);
                LayoutHelper.setHeight(resultFrame, height);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColor(Color.RED);
                paint.setTextSize(45.0f);
                paint.setTextAlign(Paint.Align.CENTER);
                renderer.drawScaledText(canvas, paint, 410, 600, numberFormat.format(innerArc), scale);
                renderer.drawScaledText(canvas, paint, 75, 450, numberFormat.format(outerArc), scale);
                renderer.drawScaledText(canvas, paint, 190, 575, numberFormat.format(centerLength), scale);
                canvas.save();
                canvas.translate((float) (scale * 680.0), (float) (scale * 350.0));
                canvas.rotate(90.0f);
                canvas.drawText(numberFormat.format(verticalOffset), 0.0f, 0.0f, paint);
                canvas.restore();
                renderer.drawScaledText(canvas, paint, 680, 425, numberFormat.format(horizontalOffset), scale);
                renderer.drawScaledText(canvas, paint, 260, 200, numberFormat.format(spool), scale);
                paint.setTextSize(55.0f);
                StringBuilder builder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
                renderer.drawScaledText(canvas, paint, 520, 290, FormatUtils.appendFormatted(numberFormat, angle, builder, "°"), scale);
                canvasImage.setImageBitmap(bitmap);
                canvasImage.setVisibility(View.VISIBLE);
                resultFrame.addView(canvasImage);
                renderer.showBendHistory(angle, innerArc, outerArc, centerLength, verticalOffset, horizontalOffset, null, spool, null);
            }
            // After the diagram, this branch also lists the text results and the saddle charts
            // from the same JSON.
            showExtraResults(result.optJSONObject("result"));
            showSaddleTables(result.optJSONArray("saddles"));
        } else if ("space_face".equals(renderType)) {
            // Space results describe two elbows, drawn as A and B from the keys suffixed 1 and 2.
            hintHelper.drawSpaceAngleResultA(
                    result.optDouble("angle1"),
                    result.optDouble("innerArcLength1"),
                    result.optDouble("outerArcLength1"),
                    result.optDouble("centerLength1")
            );
            hintHelper.drawSpaceAngleResultB(
                    result.optDouble("angle2"),
                    result.optDouble("innerArcLength2"),
                    result.optDouble("outerArcLength2"),
                    result.optDouble("centerLength2")
            );
            ParamFormBase renderer = hintHelper;
            int spaceType = result.optInt("spaceType");
            double angle = result.optDouble("angle");
            double spool = result.optDouble("spool");
            double x = result.optDouble("x");
            double y = result.optDouble("y");
            double z = result.optDouble("z");
            if (renderer.checkVipAccess()) {
                resultFrame.addView(resultImage);
                resultImage.setVisibility(View.VISIBLE);
                int width = ScreenUtils.getScreenWidth();
                // The face diagrams are square, so the height equals the width: 1080 × 1080 on a
                // 1080-pixel screen.
                double baseSize = 500;
                double scale = width / baseSize;
                int height = (int) (baseSize * scale);
                LayoutHelper.setHeight(resultFrame, height);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColor(Color.RED);
                paint.setTextSize(45.0f);
                paint.setTextAlign(Paint.Align.CENTER);
                // spaceType picks both the background and the text anchors for types 2, 3, 5, 6, 8
                // and 9. For any other value, no image resource is set and no text is drawn. The
                // empty bitmap is still added, and appendHistoryLabels still runs.
                if (spaceType == 2) {
                    resultImage.setImageResource(R.drawable.result_space_face_2);
                    renderer.drawScaledText(canvas, paint, 270, 240, numberFormat.format(spool), scale);
                    renderer.drawScaledText(canvas, paint, 430, 100, numberFormat.format(x), scale);
                    renderer.drawScaledText(canvas, paint, 450, 330, numberFormat.format(y), scale);
                    renderer.drawScaledText(canvas, paint, 270, 465, numberFormat.format(z), scale);
                    paint.setTextSize(55.0f);
                    StringBuilder builder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
                    renderer.drawScaledText(canvas, paint, 385, 150, FormatUtils.appendFormatted(numberFormat, angle, builder, "°"), scale);
                } else if (spaceType == 3) {
                    resultImage.setImageResource(R.drawable.result_space_face_3);
                    renderer.drawScaledText(canvas, paint, 285, 270, numberFormat.format(spool), scale);
                    renderer.drawScaledText(canvas, paint, 440, 100, numberFormat.format(x), scale);
                    renderer.drawScaledText(canvas, paint, 455, 335, numberFormat.format(y), scale);
                    renderer.drawScaledText(canvas, paint, 280, 470, numberFormat.format(z), scale);
                    paint.setTextSize(55.0f);
                    StringBuilder builder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
                    renderer.drawScaledText(canvas, paint, 390, 145, FormatUtils.appendFormatted(numberFormat, angle, builder, "°"), scale);
                } else if (spaceType == 5) {
                    resultImage.setImageResource(R.drawable.result_space_face_5);
                    renderer.drawScaledText(canvas, paint, 250, 240, numberFormat.format(spool), scale);
                    renderer.drawScaledText(canvas, paint, 430, 90, numberFormat.format(x), scale);
                    renderer.drawScaledText(canvas, paint, 450, 325, numberFormat.format(y), scale);
                    renderer.drawScaledText(canvas, paint, 260, 460, numberFormat.format(z), scale);
                    paint.setTextSize(55.0f);
                    StringBuilder builder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
                    renderer.drawScaledText(canvas, paint, 350, 160, FormatUtils.appendFormatted(numberFormat, angle, builder, "°"), scale);
                } else if (spaceType == 6) {
                    resultImage.setImageResource(R.drawable.result_space_face_6);
                    renderer.drawScaledText(canvas, paint, 280, 250, numberFormat.format(spool), scale);
                    renderer.drawScaledText(canvas, paint, 430, 80, numberFormat.format(x), scale);
                    renderer.drawScaledText(canvas, paint, 460, 310, numberFormat.format(y), scale);
                    renderer.drawScaledText(canvas, paint, 290, 455, numberFormat.format(z), scale);
                    paint.setTextSize(55.0f);
                    StringBuilder builder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
                    renderer.drawScaledText(canvas, paint, 345, 170, FormatUtils.appendFormatted(numberFormat, angle, builder, "°"), scale);
                } else if (spaceType == 8) {
                    resultImage.setImageResource(R.drawable.result_space_face_8);
                    renderer.drawScaledText(canvas, paint, 250, 260, numberFormat.format(spool), scale);
                    renderer.drawScaledText(canvas, paint, 440, 115, numberFormat.format(x), scale);
                    renderer.drawScaledText(canvas, paint, 460, 340, numberFormat.format(y), scale);
                    renderer.drawScaledText(canvas, paint, 280, 470, numberFormat.format(z), scale);
                    paint.setTextSize(55.0f);
                    StringBuilder builder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
                    renderer.drawScaledText(canvas, paint, 340, 150, FormatUtils.appendFormatted(numberFormat, angle, builder, "°"), scale);
                } else if (spaceType == 9) {
                    resultImage.setImageResource(R.drawable.result_space_face_9);
                    renderer.drawScaledText(canvas, paint, 240, 240, numberFormat.format(spool), scale);
                    renderer.drawScaledText(canvas, paint, 430, 105, numberFormat.format(x), scale);
                    renderer.drawScaledText(canvas, paint, 445, 330, numberFormat.format(y), scale);
                    renderer.drawScaledText(canvas, paint, 270, 465, numberFormat.format(z), scale);
                    paint.setTextSize(55.0f);
                    StringBuilder builder = PaintUtils.boldBuilder(Typeface.DEFAULT, Typeface.BOLD, paint);
                    renderer.drawScaledText(canvas, paint, 340, 130, FormatUtils.appendFormatted(numberFormat, angle, builder, "°"), scale);
                }
                canvasImage.setImageBitmap(bitmap);
                canvasImage.setVisibility(View.VISIBLE);
                resultFrame.addView(canvasImage);
                renderer.appendHistoryLabels(true, spaceType, angle, spool, x, y, z);
            }
            showExtraResults(result.optJSONObject("result"));
        } else if ("space_center".equals(renderType)) {
            hintHelper.drawSpaceAngleResultA(
                    result.optDouble("angle1"),
                    result.optDouble("innerArcLength1"),
                    result.optDouble("outerArcLength1"),
                    result.optDouble("centerLength1")
            );
            hintHelper.drawSpaceAngleResultB(
                    result.optDouble("angle2"),
                    result.optDouble("innerArcLength2"),
                    result.optDouble("outerArcLength2"),
                    result.optDouble("centerLength2")
            );
            // Centre-line variants hand all drawing, including the spaceType choice, to
            // hintHelper.
            hintHelper.drawSpaceCenterResult(
                    result.optInt("spaceType"),
                    result.optDouble("angle"),
                    result.optDouble("spool"),
                    result.optDouble("x"),
                    result.optDouble("y"),
                    result.optDouble("z")
            );
            showExtraResults(result.optJSONObject("result"));
        } else if ("corner".equals(renderType)) {
            // Corner results use the alternate gauge, with "angle1" as the angle.
            hintHelper.drawAngleGaugeAlt(
                    result.optDouble("angle1"),
                    result.optDouble("innerVerticalHeight"),
                    result.optDouble("outerVerticalHeight")
            );
            hintHelper.drawCornerResult(
                    result.optInt("cornerType"),
                    result.optDouble("verticalOffset"),
                    result.optDouble("horizontalOffset"),
                    result.optDouble("spool"),
                    result.optDouble("innerArcLength1"),
                    result.optDouble("outerArcLength1"),
                    result.optDouble("centerLength1"),
                    result.optDouble("innerArcLength2"),
                    result.optDouble("outerArcLength2"),
                    result.optDouble("centerLength2")
            );
        } else if ("corner_angle".equals(renderType)) {
            hintHelper.drawAngleGauge(
                    result.optDouble("angle"),
                    result.optDouble("innerVerticalHeight"),
                    result.optDouble("outerVerticalHeight")
            );

            double angle = result.optDouble("angle");
            double length = result.optDouble("centerLength");
            double a = result.optDouble("l1");
            double b = result.optDouble("l2");

            // This branch has no checkVipAccess test: the background and labels are shown and
            // history is marked unconditionally.
            resultFrame.addView(resultImage);
            resultImage.setVisibility(View.VISIBLE);

            // Designed at 500 x 350. A 1080-pixel screen gives scale 2.16 and height (int)(350 ×
            // 2.16) = 756.
            double scale = (double) ScreenUtils.getScreenWidth() / 500;
            LayoutHelper.setHeight(resultFrame, (int) (350 * scale));

            resultImage.setImageResource(R.drawable.result_corner_angle);

            StringBuilder angleText = new StringBuilder();
            // Labels here are placed through addOutputLabel rather than drawn on a bitmap. The
            // angle label passes a size of 22, and the others use addOutputLabel's default.
            hintHelper.addOutputLabel(265, 210, FormatUtils.appendFormatted(numberFormat, angle, angleText, "°"), scale, 22);
            hintHelper.addOutputLabel(30, 220, numberFormat.format(length), scale);
            hintHelper.addOutputLabel(30, 110, numberFormat.format(a), scale);
            hintHelper.addOutputLabel(150, 410, numberFormat.format(b), scale);
            resultLayout.setVisibility(View.VISIBLE);
            resultText.setVisibility(View.VISIBLE);
            resultText.setText("如果A、B>0，说明需要补相应长度的短节；\n如果A、B<0，说明需要从原管口截相应长度。");
            markHistoryPending();
        } else if ("concentric_strip".equals(renderType)) {
            // The strip and sector branches list the text results first and then hand the geometry
            // to hintHelper.
            showExtraResults(result.optJSONObject("result"));
            hintHelper.drawSpoolDiagram(
                    result.optDouble("perimeter"),
                    result.optDouble("equalDivision"),
                    result.optDouble("cuttingLength"),
                    result.optDouble("halfCuttingLength"),
                    result.optInt("equalQuantity")
            );
        } else if ("eccentric_strip".equals(renderType)) {
            showExtraResults(result.optJSONObject("result"));
            hintHelper.drawPolylineChart(
                    result.optDouble("bigPerimeter"),
                    result.optDouble("bigEqualDivision"),
                    result.optDouble("smallEqualDivision"),
                    result.optDouble("middleTopLength"),
                    result.optDouble("sideTopLength"),
                    result.optDouble("middleBottomLength"),
                    result.optDouble("sideBottomLength"),
                    parseDoubleList(result.optJSONArray("cuttingSizeList"))
            );
        } else if ("variable_diameter".equals(renderType)) {
            showExtraResults(result.optJSONObject("result"));
            hintHelper.drawSectorResult(
                    result.optDouble("angle"),
                    result.optDouble("smallRadius"),
                    result.optDouble("bigRadius"),
                    result.optDouble("smallChordLength"),
                    result.optDouble("bigChordLength"),
                    result.optDouble("smallArcLength"),
                    result.optDouble("bigArcLength")
            );
        } else if ("table".equals(renderType)) {
            // A plain table result, drawn by showTable with its own access test.
            showTable(result);
        } else if ("saddle_tables".equals(renderType)) {
            showSaddleTables(result.optJSONArray("saddles"));
        } else if ("bend_result".equals(renderType)) {
            showExtraResults(result.optJSONObject("result"));
            hintHelper.drawBendResult(parseDoubleList(result.optJSONArray("bendPoints")));
        } else if ("image_result".equals(renderType)) {
            JSONObject extra = result.optJSONObject("result");
            showExtraResults(extra);
            // The image is looked up by resource name at run time. A result of 0 means no drawable
            // has that name, and no picture is shown.
            int resId = getResources().getIdentifier(result.optString("imageName"), "drawable", getPackageName());
            boolean skipPoints = false;
            if (resId != 0) {
                String imageName = result.optString("imageName");
                // 起弯点已单独绘制时不再显示图片
                if (imageName != null && imageName.startsWith("bend_")
                        && extra != null && extra.has("起弯1") && extra.has("起弯2")) {
                    // Suppression needs all three: a "bend_" image name and both the first and
                    // second bend keys in the extra results.
                    skipPoints = true;
                }
                if (!skipPoints) {
                    resultImage.setImageResource(resId);
                    resultFrame.addView(resultImage);
                    resultImage.setVisibility(View.VISIBLE);
                }
            }
            // Image results may also carry a table, drawn below the picture.
            if (result.has("tableData")) {
                showTable(result);
            }
        } else {
            showExtraResults(result.optJSONObject("result"));
        }
    }

    /**
     * Splits the extra results into bend points and plain values. Keys from index 1 up to 4 are
     * taken in order until the first missing one. Two or more become a bend drawing, and fewer are
     * put back as text. Plain values become "name = value" lines in resultText.
     */
    public final void showExtraResults(JSONObject extra) {
        Map<String, Double> values = parseDoubleMap(extra);
        List<Double> bendPoints = new ArrayList<>();
        // indexedLabel builds the key for index i. The put-back loop below rebuilds keys with
        // newBuilder, so both must give the same text for a key to return unchanged.
        for (int i = 1; i <= 4; i++) {
            String key = StringBuilderFactory.indexedLabel("起弯", i);
            // The scan stops at the first gap, so keys 1, 2 and 4 give two bend points, and key 4
            // stays a text line.
            if (!values.containsKey(key)) {
                break;
            }
            bendPoints.add(values.remove(key));
        }
        // 起弯点少于两个时按普通结果显示
        if (bendPoints.size() < 2) {
            // Put-back keys go to the end of the LinkedHashMap, so a lone first bend point moves
            // from its place to the last line of the text.
            for (int i = 0; i < bendPoints.size(); i++) {
                String key = StringBuilderFactory.newBuilder("起弯").append(i + 1).toString();
                values.put(key, bendPoints.get(i));
            }
            bendPoints.clear();
        }
        if (!values.isEmpty()) {
            ParamFormBase renderer = hintHelper;
            if (renderer.checkVipAccess()) {
                String value;
                if (renderer.activity != null && !values.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    Iterator<Map.Entry<String, Double>> iterator = values.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Double> entry = iterator.next();
                        builder.append(entry.getKey());
                        builder.append(" = ");
                        // numberFormat is read through the renderer's activity, which is this
                        // activity; when it is null, the raw double is appended.
                        Format format = renderer.activity.numberFormat;
                        if (format != null) {
                            builder.append(format.format(entry.getValue()));
                        } else {
                            builder.append(entry.getValue());
                        }
                        // Keys containing "角" get a degree sign, except "对角斜长", which also
                        // contains that character but holds a length.
                        if (entry.getKey().contains("角") && !entry.getKey().contains("对角斜长")) {
                            builder.append("°");
                        }
                        // Lines are joined with "\n", with no trailing newline.
                        if (iterator.hasNext()) {
                            builder.append("\n");
                        }
                    }
                    value = builder.toString();
                } else {
                    value = "";
                }
                renderer.activity.resultLayout.setVisibility(View.VISIBLE);
                renderer.activity.resultText.setVisibility(View.VISIBLE);
                renderer.activity.resultText.setText(value);
                if (!TextUtils.isEmpty(value)) {
                    renderer.activity.markHistoryIfText(value);
                }
            }
        }
        // The bend drawing sits outside the checkVipAccess block, so it is drawn whenever two or
        // more points were collected.
        if (!bendPoints.isEmpty()) {
            hintHelper.drawBendResult(bendPoints);
        }
    }

    /**
     * Turns each saddle object into a ChartItem for SaddleResultAdapter. An item is drawable only
     * when both extents are positive, the four data lists are non-empty and the four drawing lists
     * hold at least 65 points each. Otherwise it is still listed with its table and results. A
     * missing or empty array, or one holding only nulls, shows the incalculable toast.
     */
    public final void showSaddleTables(JSONArray saddles) {
        if (saddles == null || saddles.length() == 0) {
            AppUtils.showToastResource(R.string.incalculable);
            return;
        }
        List<ChartItem> list = new ArrayList<>();
        for (int i = 0; i < saddles.length(); i++) {
            JSONObject item = saddles.optJSONObject(i);
            if (item == null) {
                continue;
            }
            ChartItem data = new ChartItem();
            data.setTitle(item.optString("title"));
            data.setType(item.optInt("type", 1));
            data.setMaxLength(item.optDouble("maxLength"));
            data.setMaxHeight(item.optDouble("maxHeight"));
            data.setStartXData(parseDoubleList(item.optJSONArray("startXData")));
            data.setStartYData(parseDoubleList(item.optJSONArray("startYData")));
            data.setEndXData(parseDoubleList(item.optJSONArray("endXData")));
            data.setEndYData(parseDoubleList(item.optJSONArray("endYData")));
            data.setDrawStartX(parseDoubleList(item.optJSONArray("drawStartX")));
            data.setDrawStartY(parseDoubleList(item.optJSONArray("drawStartY")));
            data.setDrawEndX(parseDoubleList(item.optJSONArray("drawEndX")));
            data.setDrawEndY(parseDoubleList(item.optJSONArray("drawEndY")));
            // For example, maxLength 120 and maxHeight 40 with the four data lists filled still
            // gives draw false when drawEndY has only 64 points.
            boolean valid = data.getMaxLength() > 0
                    && data.getMaxHeight() > 0
                    && data.getStartXData() != null
                    && data.getStartYData() != null
                    && data.getEndXData() != null
                    && data.getEndYData() != null
                    && data.getDrawStartX() != null
                    && data.getDrawStartY() != null
                    && data.getDrawEndX() != null
                    && data.getDrawEndY() != null
                    && !data.getStartXData().isEmpty()
                    && !data.getStartYData().isEmpty()
                    && !data.getEndXData().isEmpty()
                    && !data.getEndYData().isEmpty()
                    && data.getDrawStartX().size() >= 65
                    && data.getDrawStartY().size() >= 65
                    && data.getDrawEndX().size() >= 65
                    && data.getDrawEndY().size() >= 65;
            data.setDraw(valid);
            data.setResult(parseDoubleMap(item.optJSONObject("result")));
            data.setTableHead(parseStringList(item.optJSONArray("tableHead")));
            data.setTableData(parseTableData(item.optJSONArray("tableData")));
            data.setTableWidth(parseIntList(item.optJSONArray("tableWidth")));
            data.setHint(item.optString("hint", null));
            list.add(data);
            // A non-empty result map marks history through markHistoryIfText with a placeholder
            // string. A header or data rows mark it through markHistoryIfTable.
            if (data.getResult() != null && !data.getResult().isEmpty()) {
                markHistoryIfText("remote");
            }
            markHistoryIfTable(data.getTableHead(), data.getTableData());
        }
        if (list.isEmpty()) {
            AppUtils.showToastResource(R.string.incalculable);
            return;
        }
        SaddleResultAdapter adapter = new SaddleResultAdapter(this, list);
        // A new adapter and layout manager replace any left from an earlier render, and nested
        // scrolling is turned off on the list.
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        resultRecycler.setAdapter(adapter);
        resultRecycler.setNestedScrollingEnabled(false);
        resultRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Builds resultTable rows from "tableHead", "tableData" and "tableWidth". Each cell has width
     * 0 and takes its weight from tableWidth at its column index, so widths [1, 2, 1] give the
     * middle column half the row. Drawing needs checkVipAccess; the history mark at the end does
     * not.
     */
    public final void showTable(JSONObject result) {
        List<String> tableHead = parseStringList(result.optJSONArray("tableHead"));
        List<List<String>> tableData = parseTableData(result.optJSONArray("tableData"));
        List<Integer> tableWidth = parseIntList(result.optJSONArray("tableWidth"));
        ParamFormBase renderer = hintHelper;
        if (renderer.checkVipAccess()) {
            // The widths are kept on the renderer and read back as indices for every cell.
            renderer.indices = tableWidth;
            if (!tableHead.isEmpty()) {
                // The header row has a dark background, white centred text, and dividers at both
                // ends and between cells.
                TableRow row = new TableRow(this);
                row.setBackground(getResources().getDrawable(R.color.light_black));
                row.setDividerDrawable(getResources().getDrawable(R.drawable.bg_table_line));
                row.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE
                        | LinearLayout.SHOW_DIVIDER_END);
                for (int i = 0; i < tableHead.size(); i++) {
                    TextView cell = new TextView(this);
                    cell.setTextColor(getResources().getColor(R.color.white));
                    cell.setGravity(Gravity.CENTER);
                    cell.setText(tableHead.get(i));
                    cell.setPadding(0, 20, 0, 20);
                    int weight = renderer.indices.get(i);
                    cell.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, weight));
                    row.addView(cell);
                }
                resultTable.addView(row);
            }
            if (!tableData.isEmpty()) {
                for (int i = 0; i < tableData.size(); i++) {
                    // Empty rows are skipped but still count for striping: rows a, [], b give i =
                    // 0 and i = 2, so both are white.
                    if (!tableData.get(i).isEmpty()) {
                        List<String> rowData = tableData.get(i);
                        TableRow row = new TableRow(this);
                        // 隔行换色
                        row.setBackground(getResources()
                                .getDrawable(i % 2 == 1 ? R.color.back_color : R.color.white));
                        row.setDividerDrawable(getResources().getDrawable(R.drawable.bg_table_line));
                        row.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE
                                | LinearLayout.SHOW_DIVIDER_END);
                        for (int j = 0; j < rowData.size(); j++) {
                            TextView cell = new TextView(this);
                            cell.setTextColor(getResources().getColor(R.color.black));
                            cell.setGravity(Gravity.CENTER);
                            // Data cell text goes through TextStyleUtils.styleCell, while header
                            // text is set plain.
                            cell.setText(TextStyleUtils.styleCell(rowData.get(j)));
                            cell.setPadding(0, 20, 0, 20);
                            int weight = renderer.indices.get(j);
                            cell.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, weight));
                            row.addView(cell);
                        }
                        resultTable.addView(row);
                    }
                }
            }
            resultTable.setVisibility(View.VISIBLE);
        }
        // This mark sits outside the access test, so a table with content marks history even when
        // nothing was drawn.
        markHistoryIfTable(tableHead, tableData);
    }

    /**
     * Checks VipStatus first and finishes without a layout when the check fails, so no view field
     * is set on that path. Otherwise it binds the views, builds the formats and registers the
     * inputs. configureInputs must run before bindListeners, which reads the name and type that
     * configureInputs loads. The history dialog is built last and filled by refreshHistory.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!VipStatus.check(this)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_calculate);

        titleView = findViewById(R.id.tv_title);
        titleImage = findViewById(R.id.iv_img);
        tipsText = findViewById(R.id.tv_tips);
        optionGroup = findViewById(R.id.radioGroup);
        option1Radio = findViewById(R.id.rb_option1);
        option2Radio = findViewById(R.id.rb_option2);
        row1 = findViewById(R.id.ll_1);
        row2 = findViewById(R.id.ll_2);
        row3 = findViewById(R.id.ll_3);
        row4 = findViewById(R.id.ll_4);
        row5 = findViewById(R.id.ll_5);
        row7 = findViewById(R.id.ll_7);
        row8 = findViewById(R.id.ll_8);
        row9 = findViewById(R.id.ll_9);
        ratio1Layout = findViewById(R.id.ll_ratio1);
        ratio2Layout = findViewById(R.id.ll_ratio2);
        row11 = findViewById(R.id.ll_11);
        row12 = findViewById(R.id.ll_12);
        row21 = findViewById(R.id.ll_21);
        row22 = findViewById(R.id.ll_22);
        row31 = findViewById(R.id.ll_31);
        row32 = findViewById(R.id.ll_32);
        row41 = findViewById(R.id.ll_41);
        row42 = findViewById(R.id.ll_42);
        row51 = findViewById(R.id.ll_51);
        row52 = findViewById(R.id.ll_52);
        row71 = findViewById(R.id.ll_71);
        row72 = findViewById(R.id.ll_72);
        row81 = findViewById(R.id.ll_81);
        row82 = findViewById(R.id.ll_82);
        row91 = findViewById(R.id.ll_91);
        row92 = findViewById(R.id.ll_92);
        inputLayout11 = findViewById(R.id.tv_11);
        inputLayout12 = findViewById(R.id.tv_12);
        inputLayout21 = findViewById(R.id.tv_21);
        inputLayout22 = findViewById(R.id.tv_22);
        inputLayout31 = findViewById(R.id.tv_31);
        inputLayout32 = findViewById(R.id.tv_32);
        inputLayout41 = findViewById(R.id.tv_41);
        inputLayout42 = findViewById(R.id.tv_42);
        inputLayout51 = findViewById(R.id.tv_51);
        inputLayout52 = findViewById(R.id.tv_52);
        inputLayout71 = findViewById(R.id.tv_71);
        inputLayout82 = findViewById(R.id.tv_82);
        ratio1Text = findViewById(R.id.tv_ratio1);
        edit11 = findViewById(R.id.et_11);
        edit12 = findViewById(R.id.et_12);
        edit21 = findViewById(R.id.et_21);
        edit22 = findViewById(R.id.et_22);
        edit31 = findViewById(R.id.et_31);
        edit32 = findViewById(R.id.et_32);
        edit41 = findViewById(R.id.et_41);
        edit42 = findViewById(R.id.et_42);
        edit51 = findViewById(R.id.et_51);
        edit52 = findViewById(R.id.et_52);
        edit71 = findViewById(R.id.et_71);
        edit82 = findViewById(R.id.et_82);
        spinner1 = findViewById(R.id.spinner1);
        spinner2 = findViewById(R.id.spinner2);
        spinner3 = findViewById(R.id.spinner3);
        spinner4 = findViewById(R.id.spinner4);
        image11 = findViewById(R.id.iv_11);
        image12 = findViewById(R.id.iv_12);
        image21 = findViewById(R.id.iv_21);
        image22 = findViewById(R.id.iv_22);
        image31 = findViewById(R.id.iv_31);
        image32 = findViewById(R.id.iv_32);
        image41 = findViewById(R.id.iv_41);
        image42 = findViewById(R.id.iv_42);
        image51 = findViewById(R.id.iv_51);
        image52 = findViewById(R.id.iv_52);
        image71 = findViewById(R.id.iv_71);
        image72 = findViewById(R.id.iv_72);
        image81 = findViewById(R.id.iv_81);
        image82 = findViewById(R.id.iv_82);
        image91 = findViewById(R.id.iv_91);
        image92 = findViewById(R.id.iv_92);
        ratio1Image = findViewById(R.id.iv_ratio1);
        ratio2Image = findViewById(R.id.iv_ratio2);
        group1 = findViewById(R.id.rg_1);
        group2 = findViewById(R.id.rg_2);
        radio11 = findViewById(R.id.rb_11);
        radio12 = findViewById(R.id.rb_12);
        backImage = findViewById(R.id.iv_back);
        elbow1Frame = findViewById(R.id.fl_elbow1);
        elbow2Frame = findViewById(R.id.fl_elbow2);
        elbow1Image = findViewById(R.id.iv_elbow1);
        elbow2Image = findViewById(R.id.iv_elbow2);
        elbow1DrawImage = findViewById(R.id.iv_elbow1_draw);
        elbow2DrawImage = findViewById(R.id.iv_elbow2_draw);
        resultFrame = findViewById(R.id.fl_result);
        resultImage = findViewById(R.id.iv_result);
        canvasImage = findViewById(R.id.iv_canvas);
        canvasTipText = findViewById(R.id.tv_canvas_tip);
        resultLayout = findViewById(R.id.ll_result);
        resultText = findViewById(R.id.tv_result);
        resultTable = findViewById(R.id.tl_result);
        specificationsView = findViewById(R.id.tv_set);
        clearButton = findViewById(R.id.btn_clear);
        historyButton = findViewById(R.id.btn_history);
        calculateButton = findViewById(R.id.btn_calculate);
        resultRecycler = findViewById(R.id.rv_result);

        // numberFormat drops grouping and rounds half-up to the stored number of decimal places.
        // With 2 places, 3.14159 shows as "3.14"; with 0 places, 2.5 shows as "3". It uses the
        // default locale, so the decimal separator follows that locale.
        decimalDigits = SharedPrefs.getDecimalPlaces();
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(decimalDigits);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        twoDigitFormat = NumberFormat.getNumberInstance();
        twoDigitFormat.setMaximumFractionDigits(2);
        twoDigitFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Registration order here becomes the order of summary lines in saved history.
        registerInput(edit11, inputLayout11);
        registerInput(edit12, inputLayout12);
        registerInput(edit21, inputLayout21);
        registerInput(edit22, inputLayout22);
        registerInput(edit31, inputLayout31);
        registerInput(edit32, inputLayout32);
        registerInput(edit41, inputLayout41);
        registerInput(edit42, inputLayout42);
        registerInput(edit51, inputLayout51);
        registerInput(edit52, inputLayout52);
        registerInput(edit71, inputLayout71);
        registerInput(edit82, inputLayout82);

        configureInputs();

        bindListeners();

        // The history list lives in a separately inflated dialog layout, so its views are looked
        // up on historyView, not on the activity.
        historyAdapter = new HistoryAdapter();
        historyAdapter.listener = new ShareItemListener(this, 8);

        View historyView = LayoutInflater.from(this).inflate(R.layout.dialog_calculation_history, null, false);
        historyRecycler = historyView.findViewById(R.id.rv_history);
        historyEmptyText = historyView.findViewById(R.id.tv_history_empty);
        historyClearText = historyView.findViewById(R.id.tv_history_clear);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(historyAdapter);
        historyRecycler.setNestedScrollingEnabled(false);
        historyClearText.setOnClickListener(new CalculateClickListener(this, 0));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(historyView);
        historyDialog = dialogBuilder.create();
        historyDialog.setCanceledOnTouchOutside(true);
        if (historyButton != null) {
            historyButton.setOnClickListener(new ButtonClickListener(this, 0));
        }
        // Runs last, once the adapter and all three dialog views exist; refreshHistory checks for
        // each of them.
        refreshHistory();
    }

    /**
     * Dismisses a showing dialog so it does not outlive the activity's window, then drops the
     * dialog views so a later refreshHistory returns early.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (historyDialog != null && historyDialog.isShowing()) {
            historyDialog.dismiss();
        }
        historyDialog = null;
        historyRecycler = null;
        historyEmptyText = null;
        historyClearText = null;
    }

    /**
     * Adds "label = value" on a new line after any existing text. Empty values add nothing, and a
     * missing label leaves just the value; label "D" with value "108" gives "D = 108".
     */
    public final void appendLine(StringBuilder builder, CharSequence label, CharSequence value) {
        if (TextUtils.isEmpty(value)) return;
        if (builder.length() > 0) {
            builder.append("\n");
        }
        if (!TextUtils.isEmpty(label)) {
            builder.append(label).append(" = ");
        }
        builder.append(value);
    }

    /**
     * Lists only groups that are on screen and have a checked, labelled button. optionGroup uses
     * the plain option label, group1 and group2 use the indexed label with 1 or 2, and any other
     * group uses the plain one.
     */
    public final void appendRadioLine(StringBuilder builder, RadioGroup group) {
        if (group == null) return;
        if (!group.isShown()) return;
        int checkedId = group.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) return;
        View child = group.findViewById(checkedId);
        if (!(child instanceof RadioButton)) return;
        CharSequence selected = ((RadioButton) child).getText();
        if (TextUtils.isEmpty(selected)) return;
        CharSequence label;
        if (group == optionGroup) {
            label = getString(R.string.history_option_label);
        } else if (group == group1) {
            label = getString(R.string.history_option_label_with_index, 1);
        } else if (group == group2) {
            label = getString(R.string.history_option_label_with_index, 2);
        } else {
            label = getString(R.string.history_option_label);
        }
        appendLine(builder, label, selected);
    }

    /**
     * Lists a shown spinner's selected text, using the spinner's hint as the label. Hidden
     * spinners, no selection and empty text are skipped.
     */
    public final void appendSpinnerLine(StringBuilder builder, SmartMaterialSpinner<String> spinner) {
        if (spinner == null) return;
        if (!spinner.isShown()) return;
        int position = spinner.getSelectedItemPosition();
        if (position < 0) return;
        Object item = spinner.getSelectedItem();
        if (item == null) return;
        String value = item.toString();
        if (TextUtils.isEmpty(value)) return;
        appendLine(builder, spinner.getHint(), value);
    }
}
