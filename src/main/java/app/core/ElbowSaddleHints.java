/*
 * Configures the shared calculation form for a chosen calculation type: which input rows are
 * shown, what hints the text inputs carry, which diagram heads the form and what the spinners
 * offer. Callers pass a type tag to setupTriangle, applyBendType, applyOffsetPreset or
 * applySaddleType. The boolean methods return true when they recognise the tag and false
 * otherwise. All of them edit views held on the inherited activity through the helpers showImage,
 * setVisibleSections, setSpinner and setDefaultTexts. Nothing here hides a section again, so rows
 * shown by an earlier call stay shown unless something else resets them.
 */
package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;

import java.util.Arrays;

/**
 各计算类型的示意图与输入提示配置
 */
public final  class ElbowSaddleHints extends ParamFormBase {
    public static final String[] sectionCounts = new String[]{"2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Multiples of 4 from "4" to "64", sixteen entries. Because setSpinner always selects index 1,
     * "8" is the starting choice wherever this array is passed to it.
     */
    public static final String[] equalQuantities = new String[]{"4", "8", "12", "16", "20", "24", "28", "32", "36", "40", "44", "48", "52", "56", "60", "64"};
    /**
     * Same series without "4", so index 1 selected through setSpinner would be "12" rather than
     * "8".
     */
    public static final String[] equalQuantitiesFrom8 = new String[]{"8", "12", "16", "20", "24", "28", "32", "36", "40", "44", "48", "52", "56", "60", "64"};
    /**
     * Thirty entries, "3" to "32". Through setSpinner the preselected entry is "4".
     */
    public static final String[] elbowSectionNumbers = new String[]{"3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32"};
    
    /**
     * Labels the two install-method radio buttons and checks the first. In this class every form
     * that reveals ratio1Layout calls this afterwards, so radio11 starts selected.
     */
    public final void setDefaultTexts() {
        activity.ratio1Text.setText(R.string.install_method);
        activity.radio11.setText(R.string.ride_style);
        activity.radio12.setText(R.string.insert_style);
        activity.radio11.setChecked(true);
    }

    /**
     * The hints of the third and fourth inputs. The first two inputs always get outer diameter and
     * elbow radius.
     */
    public final void setHints(int thirdHintId, int fourthHintId) {
        activity.inputLayout11.setHint(R.string.pipeline_outer_diameter);
        activity.inputLayout12.setHint(R.string.elbow_radius);
        activity.inputLayout21.setHint(thirdHintId);
        activity.inputLayout22.setHint(fourthHintId);
    }

    /**
     * Selects index 1, the second entry, not the first. Example: with equalQuantities the spinner
     * opens on "8", and with elbowSectionNumbers on "4".
     */
    public final void setSpinner(SmartMaterialSpinner spinner, int hintRes, String[] items) {
        spinner.setHint(hintRes);
        spinner.setItem(Arrays.asList(items));
        spinner.setSelection(1);
    }

    /**
     * Only ever makes rows visible. Each number shows a section's container row and its two cells.
     * Numbers other than 1, 2, 3, 7, 8 and 9 are ignored, and repeated numbers are harmless.
     */
    public final void setVisibleSections(int... sections) {
        for (int section : sections) {
            if (section == 1) {
                activity.row1.setVisibility(View.VISIBLE);
                activity.row11.setVisibility(View.VISIBLE);
                activity.row12.setVisibility(View.VISIBLE);
            } else if (section == 2) {
                activity.row2.setVisibility(View.VISIBLE);
                activity.row21.setVisibility(View.VISIBLE);
                activity.row22.setVisibility(View.VISIBLE);
            } else if (section == 3) {
                activity.row3.setVisibility(View.VISIBLE);
                activity.row31.setVisibility(View.VISIBLE);
                activity.row32.setVisibility(View.VISIBLE);
            } else if (section == 7) {
                activity.row7.setVisibility(View.VISIBLE);
                activity.row71.setVisibility(View.VISIBLE);
                activity.row72.setVisibility(View.VISIBLE);
            } else if (section == 8) {
                activity.row8.setVisibility(View.VISIBLE);
                activity.row81.setVisibility(View.VISIBLE);
                activity.row82.setVisibility(View.VISIBLE);
            } else if (section == 9) {
                activity.row9.setVisibility(View.VISIBLE);
                activity.row91.setVisibility(View.VISIBLE);
                activity.row92.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The title image is made visible before its resource is set. The "三角函数" branch of
     * setupTriangle is the only recognised branch here that never calls this, so it leaves the
     * image as it was.
     */
    public final void showImage(int resId) {
        activity.titleImage.setVisibility(View.VISIBLE);
        activity.titleImage.setImageResource(resId);
    }

    /**
     * imageId is the drawable shown; fifthHintId and sixthHintId are the hints of inputs 5 and 6.
     * The equal-quantity spinner defaults to "8".
     */
    public final void setupSaddleLayout(int imageId, int fifthHintId, int sixthHintId) {
        // Saddle variants that share this layout differ only in the diagram and in the fifth and
        // sixth hints. Everything else, including the equal-quantity spinner1 and the radio
        // defaults, is fixed.
        showImage(imageId);
        setVisibleSections(1, 2, 3, 7);
        activity.ratio1Layout.setVisibility(View.VISIBLE);
        activity.inputLayout11.setHint(R.string.primary_diameter);
        activity.inputLayout12.setHint(R.string.primary_thickness_optional);
        activity.inputLayout21.setHint(R.string.branch_pipeline_diameter);
        activity.inputLayout22.setHint(R.string.branch_thickness_optional);
        activity.inputLayout31.setHint(fifthHintId);
        activity.inputLayout32.setHint(sixthHintId);
        activity.inputLayout71.setHint(R.string.elbow_radius);
        setSpinner(activity.spinner1, R.string.equal_quantity, equalQuantities);
        setDefaultTexts();
    }

    /**
     * 三角计算类型的示意图与输入提示，已处理时返回 true。
     */
    public final boolean setupTriangle(String tag1) {
        // Returns false before touching any view, the same as an unrecognised tag, so the form is
        // left untouched for this tag.
        if ("大弯头切割".equals(tag1)) {
            return false;
        }
        if ("任意三角".equals(tag1)) {
            showImage(R.drawable.assist_2);
            setVisibleSections(1, 2, 3);
            // Sides take the left cell of sections 1 to 3 and angles the right cell, giving one
            // side-angle pair per row.
            activity.inputLayout11.setHint("边a");
            activity.inputLayout21.setHint("边b");
            activity.inputLayout31.setHint("边c");
            activity.inputLayout12.setHint("角A");
            activity.inputLayout22.setHint("角B");
            activity.inputLayout32.setHint("角C");
            return true;
        }
        if ("三角函数".equals(tag1)) {
            setVisibleSections(8);
            activity.inputLayout82.setHint(R.string.angle);
            activity.spinner2.setHint(R.string.function);
            activity.spinner2.setItem(Arrays.asList("sin", "cos", "tan", "csc", "sec", "cot", "arcsin", "arccos", "arctan"));
            // Unlike setSpinner, this list starts at index 0, so "sin" is preselected.
            activity.spinner2.setSelection(0);
            return true;
        }
        if ("求弯曲半径".equals(tag1)) {
            showImage(R.drawable.assist_bending_radius);
            setVisibleSections(1, 2);
            activity.inputLayout11.setHint(R.string.inner_chord);
            activity.inputLayout12.setHint(R.string.outer_diameter);
            activity.inputLayout21.setHint(R.string.angle);
            // Only three inputs are needed. The fourth cell is set INVISIBLE, which keeps its
            // space so the row layout does not shift.
            activity.row22.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    /**
     * 弯管类型的示意图与输入提示。
     */
    public final void applyBendType(String tag1) {
        // Each branch picks a bend_N diagram and the hints for one bend type. The final else has
        // no tag check, so any tag not listed, including an unknown one, gets bend_9 with the "半径"
        // and "弯曲数" hints.
        if ("抵消(临界弯曲)".equals(tag1)) {
            showImage(R.drawable.bend_1);
            setVisibleSections(1, 2);
            activity.row22.setVisibility(View.INVISIBLE);
            activity.inputLayout11.setHint("抵消");
            activity.inputLayout12.setHint("角度");
            activity.inputLayout21.setHint("总长");
        } else if ("抵消(近弯关键)".equals(tag1)) {
            showImage(R.drawable.bend_2);
            setVisibleSections(1, 2);
            activity.row22.setVisibility(View.INVISIBLE);
            activity.inputLayout11.setHint("抵消");
            activity.inputLayout12.setHint("角度");
            activity.inputLayout21.setHint("起弯");
        } else if ("三拗鞍".equals(tag1)) {
            showImage(R.drawable.bend_3);
            setVisibleSections(1, 2);
            activity.row22.setVisibility(View.INVISIBLE);
            activity.inputLayout11.setHint("鞍高度");
            activity.inputLayout12.setHint("角度");
            activity.inputLayout21.setHint("总长");
        } else if ("四弯鞍".equals(tag1)) {
            showImage(R.drawable.bend_4);
            setVisibleSections(1, 2);
            // Among the two-section bend types, only this one keeps row22 visible, because it
            // takes four inputs.
            activity.inputLayout11.setHint("高度");
            activity.inputLayout12.setHint("间距");
            activity.inputLayout21.setHint("角度");
            activity.inputLayout22.setHint("总长");
        } else if ("并行弯".equals(tag1)) {
            // From here on only section 1 is shown, for types needing at most two inputs. The
            // one-input types also hide row12.
            showImage(R.drawable.bend_5);
            setVisibleSections(1);
            activity.inputLayout11.setHint("管道间距");
            activity.inputLayout12.setHint("角度");
        } else if ("矩形障碍".equals(tag1)) {
            showImage(R.drawable.bend_6);
            setVisibleSections(1);
            activity.inputLayout11.setHint("矩形长度");
            activity.inputLayout12.setHint("矩形宽度");
        } else if ("方形障碍".equals(tag1)) {
            showImage(R.drawable.bend_7);
            setVisibleSections(1);
            activity.row12.setVisibility(View.INVISIBLE);
            activity.inputLayout11.setHint("方形边长");
        } else if ("圆形障碍".equals(tag1)) {
            showImage(R.drawable.bend_8);
            setVisibleSections(1);
            activity.row12.setVisibility(View.INVISIBLE);
            activity.inputLayout11.setHint("圆直径");
        } else {
            showImage(R.drawable.bend_9);
            setVisibleSections(1);
            activity.inputLayout11.setHint("半径");
            activity.inputLayout12.setHint("弯曲数");
        }
    }

    /**
     * 按偏移类型选择示意图（num 为资源名前缀）与输入提示，已处理时返回 true。
     */
    public final boolean applyOffsetPreset(String tag1, String num) {
        // These steps run before any tag is tested. Even when false is returned, sections 1 and 2
        // are shown and the first two hints are set.
        setVisibleSections(1, 2);
        activity.inputLayout11.setHint(R.string.pipeline_outer_diameter);
        activity.inputLayout12.setHint(R.string.elbow_radius);
        // Each check needs two keywords in the tag, one for the middle-section kind and one for
        // the known value. The checks run in order, and the first pair that matches wins.
        if (tag1.contains("无中节") && tag1.contains("已知偏心距")) {
            // For the no-middle-section types the primary and fallback names are the same string,
            // num followed by a fixed suffix.
            String resName = num + "_vertical_offset";
            showImage(getDrawableId(resName, resName));
            activity.inputLayout21.setHint(R.string.vertical_offset);
            activity.row22.setVisibility(View.INVISIBLE);
            return true;
        }
        if (tag1.contains("无中节") && tag1.contains("已知安装距离")) {
            String resName = num + "_horizontal_offset";
            showImage(getDrawableId(resName, resName));
            activity.inputLayout21.setHint(R.string.horizontal_offset);
            activity.row22.setVisibility(View.INVISIBLE);
            return true;
        }
        if (tag1.contains("无中节") && tag1.contains("已知角度")) {
            String resName = num + "_angle";
            showImage(getDrawableId(resName, resName));
            activity.inputLayout21.setHint(R.string.angle);
            activity.row22.setVisibility(View.INVISIBLE);
            return true;
        }
        if (tag1.contains("有中节45°") && tag1.contains("已知偏心距")) {
            // The 45° diagrams are looked up under two name patterns. With num "2",
            // "2_degree_45_1" is tried first, then "2_45_degree_1" if that drawable does not
            // exist.
            String resName = StringBuilderFactory.concat(num, "_degree_45_1");
            showImage(getDrawableId(resName, num + "_45_degree_1"));
            activity.inputLayout21.setHint(R.string.vertical_offset);
            activity.row22.setVisibility(View.INVISIBLE);
            return true;
        }
        if (tag1.contains("有中节45°") && tag1.contains("已知安装距离")) {
            String resName = StringBuilderFactory.concat(num, "_degree_45_2");
            showImage(getDrawableId(resName, num + "_45_degree_2"));
            activity.inputLayout21.setHint(R.string.horizontal_offset);
            activity.row22.setVisibility(View.INVISIBLE);
            return true;
        }
        if (tag1.contains("有中节任意角") && tag1.contains("已知偏心距")) {
            // Angle and offset both need an input here, so row22 stays visible.
            String resName = num + "_any_degree_1";
            showImage(getDrawableId(resName, resName));
            // Here the angle takes the third input and the offset the fourth. In the single-input
            // cases above, the offset is the third input.
            activity.inputLayout21.setHint(R.string.angle);
            activity.inputLayout22.setHint(R.string.vertical_offset);
            return true;
        }
        // A tag reaching this point without both keywords returns false, after the shared setup
        // above has already run.
        if (!tag1.contains("有中节任意角") || !tag1.contains("已知安装距离")) {
            return false;
        }
        String resName = num + "_any_degree_2";
        showImage(getDrawableId(resName, resName));
        activity.inputLayout21.setHint(R.string.angle);
        activity.inputLayout22.setHint(R.string.horizontal_offset);
        return true;
    }
/**
 * 按序号返回对应的示意图。
 */

public final int getIndexDrawable(int i, String tag) {
    // Example: i of 3 with a tag containing "主支管计算" gives idx_t_primary_3, and i of 3 with any
    // other tag gives idx_t_offset. i of 2 and 4 have fixed images, and any other i falls back to
    // logo. tag is read only when i is 3.
    if (i == 2) {
        return R.drawable.idx_s_offset;
    }
    if (i == 3 && tag.contains("主支管计算")) {
        return R.drawable.idx_t_primary_3;
    }
    if (i == 3) {
        return R.drawable.idx_t_offset;
    }
    if (i != 4) {
        return R.drawable.logo;
    }
    return R.drawable.idx_c_offset;
}
    
    // 按名称查找 drawable，找不到时用备用名，仍找不到则返回 logo
    public final int getDrawableId(String primaryName, String fallbackName) {
        // getIdentifier returns 0 when no drawable of that name exists in the app's package; that
        // 0 triggers both fallbacks below.
        int resId = activity.getResources().getIdentifier(primaryName, "drawable", activity.getPackageName());
        // A null fallbackName skips the second lookup.
        if (resId == 0 && fallbackName != null) {
            resId = activity.getResources().getIdentifier(fallbackName, "drawable", activity.getPackageName());
        }
        // Never returns 0, so showImage always receives a real drawable, with logo as the last
        // resort.
        return resId == 0 ? R.drawable.logo : resId;
    }
    
    
    /**
     根据标签内容配置对应的布局或文本控件。
     */
    public final boolean applySaddleType(String tag){
        // A switch on a String throws NullPointerException for a null tag. The first case group
        // returns false without touching any view, exactly like default.
        switch (tag) {

            case "异径偏心斜三通":case "顺水三通":case "两节任意角":case "多节等径任意角":
            case "牛腿下料(任意角)": case "交叉内斜撑":
                return false;
            // In this method the spinner follows the visible section: spinner1 with section 7,
            // spinner2 with section 8, and spinner3 (plus spinner4 once) with section 9.
            case "同径垂直下料":
                showImage(R.drawable.saddle_1);
                setVisibleSections(1,7);
                activity.ratio1Layout.setVisibility(View.VISIBLE);
                activity.inputLayout11.setHint(R.string.outer_diameter);
                activity.inputLayout12.setHint(R.string.branch_height);
                activity.inputLayout71.setHint(R.string.thickness_optional);
                setSpinner(activity.spinner1, R.string.equal_quantity, equalQuantities);
                // Each of the five cases that reveal ratio1Layout ends with setDefaultTexts,
                // giving the install-method radios labels and a checked default. Later cases leave
                // the radios untouched.
                setDefaultTexts();
                return true;

            case "异径垂直下料":
                showImage(R.drawable.saddle_2);
                setVisibleSections(1,2,7);
                activity.ratio1Layout.setVisibility(View.VISIBLE);
                activity.inputLayout11.setHint(R.string.primary_outer_diameter);
                activity.inputLayout12.setHint(R.string.branch_outer_diameter);
                activity.inputLayout21.setHint(R.string.primary_thickness_optional);
                activity.inputLayout22.setHint(R.string.branch_thickness_optional);
                activity.inputLayout71.setHint(R.string.branch_height);
                setSpinner(activity.spinner1, R.string.equal_quantity, equalQuantities);
                setDefaultTexts();
                return true;

            case "同径斜交下料":
                showImage(R.drawable.saddle_3);
                setVisibleSections(1,2,9);
                activity.ratio1Layout.setVisibility(View.VISIBLE);
                // row92 is hidden but keeps its space, while spinner3 supplies the equal quantity.
                activity.row92.setVisibility(View.INVISIBLE);
                activity.inputLayout11.setHint(R.string.outer_diameter);
                activity.inputLayout12.setHint(R.string.branch_height);
                activity.inputLayout21.setHint(R.string.thickness_optional);
                activity.inputLayout22.setHint(R.string.angle);
                setSpinner(activity.spinner3, R.string.equal_quantity, equalQuantities);
                setDefaultTexts();
                return true;

            case "异径斜交下料":
                showImage(R.drawable.saddle_4);
                setVisibleSections(1,2,3,9);
                activity.ratio1Layout.setVisibility(View.VISIBLE);
                activity.row92.setVisibility(View.INVISIBLE);
                activity.inputLayout11.setHint(R.string.primary_outer_diameter);
                activity.inputLayout12.setHint(R.string.branch_outer_diameter);
                activity.inputLayout21.setHint(R.string.primary_thickness_optional);
                activity.inputLayout22.setHint(R.string.branch_thickness_optional);
                activity.inputLayout31.setHint(R.string.branch_height);
                activity.inputLayout32.setHint(R.string.angle);
                setSpinner(activity.spinner3, R.string.equal_quantity, equalQuantities);
                setDefaultTexts();
                return true;

            case "异径偏心直三通":
                showImage(R.drawable.saddle_5);
                setVisibleSections(1,2,3,8);
                activity.ratio1Layout.setVisibility(View.VISIBLE);
                // row82 is hidden but keeps its space, while spinner2 supplies the equal quantity
                // for the six text inputs.
                activity.row82.setVisibility(View.INVISIBLE);
                activity.inputLayout11.setHint(R.string.primary_outer_diameter);
                activity.inputLayout12.setHint(R.string.branch_outer_diameter);
                activity.inputLayout21.setHint(R.string.center_length);
                activity.inputLayout22.setHint(R.string.branch_height);
                activity.inputLayout31.setHint(R.string.primary_thickness_optional);
                activity.inputLayout32.setHint(R.string.branch_thickness_optional);
                setSpinner(activity.spinner2, R.string.equal_quantity, equalQuantities);
                setDefaultTexts();
                return true;

            // No ratio1Layout here, so setDefaultTexts is not called.
            case "两节直角弯":
                showImage(R.drawable.saddle_8_1);
                setVisibleSections(1,7);
                activity.inputLayout11.setHint(R.string.circular_tube_diameter);
                activity.inputLayout12.setHint(R.string.x);
                activity.inputLayout71.setHint(R.string.y);
                setSpinner(activity.spinner1, R.string.equal_quantity, equalQuantities);
                return true;

            case "多节等径直角弯":
                showImage(R.drawable.saddle_9);
                setVisibleSections(1,9);
                activity.inputLayout11.setHint(R.string.circular_tube_diameter);
                activity.inputLayout12.setHint(R.string.elbow_radius);
                // Two spinners are set: the section count opens on "4" and the equal quantity on
                // "8", both through setSpinner's index 1.
                setSpinner(activity.spinner3, R.string.elbow_section_number, elbowSectionNumbers);
                setSpinner(activity.spinner4, R.string.equal_quantity, equalQuantities);
                return true;

            case "同心大小头抽条":
                showImage(R.drawable.saddle_11);
                setVisibleSections(1,8);
                activity.row82.setVisibility(View.INVISIBLE);
                activity.inputLayout11.setHint(R.string.big_outer_diameter);
                activity.inputLayout12.setHint(R.string.small_outer_diameter);
                setSpinner(activity.spinner2, R.string.equal_quantity, equalQuantities);
                return true;

            case "偏心大小头抽条":
                showImage(R.drawable.saddle_12);
                setVisibleSections(1,7);
                activity.inputLayout11.setHint(R.string.big_outer_diameter);
                activity.inputLayout12.setHint(R.string.small_outer_diameter);
                activity.inputLayout71.setHint(R.string.height);
                setSpinner(activity.spinner1, R.string.equal_quantity, equalQuantities);
                return true;

            case "圆管支撑下料":
                showImage(R.drawable.saddle_13);
                setVisibleSections(1, 2, 3, 8);
                activity.row82.setVisibility(View.INVISIBLE);
                activity.inputLayout11.setHint(R.string.circular_tube_diameter);
                activity.inputLayout12.setHint(R.string.elbow_radius);
                activity.inputLayout21.setHint(R.string.branch_outer_diameter);
                activity.inputLayout22.setHint(R.string.branch_thickness_optional);
                activity.inputLayout31.setHint(R.string.height);
                activity.inputLayout32.setHint(R.string.horizontal_distance);
                setSpinner(activity.spinner2, R.string.equal_quantity, equalQuantities);
                return true;

            case "牛腿下料":
                showImage(R.drawable.saddle_14);
                setVisibleSections(1,2);
                activity.inputLayout11.setHint(R.string.x);
                activity.inputLayout12.setHint(R.string.y);
                activity.inputLayout21.setHint(R.string.width);
                activity.row22.setVisibility(View.INVISIBLE);
                return true;

            case "变径展开":
                showImage(R.drawable.saddle_15);
                // Section 3 carries only the block count, so its second cell is hidden below.
                setVisibleSections(1,2,3);
                activity.inputLayout11.setHint(R.string.big_outer_diameter);
                activity.inputLayout12.setHint(R.string.small_outer_diameter);
                activity.inputLayout21.setHint(R.string.height);
                activity.inputLayout22.setHint(R.string.thickness_optional);
                activity.inputLayout31.setHint(R.string.number_of_blocks);
                // edit31 (the block count) is prefilled with "1".
                activity.edit31.setText(String.valueOf(1));
                activity.row32.setVisibility(View.INVISIBLE);
                return true;

            case "内斜撑":
                showImage(R.drawable.saddle_16);
                setVisibleSections(1,2);
                activity.inputLayout11.setHint("边长a");
                activity.inputLayout12.setHint("边长b");
                activity.inputLayout21.setHint("宽度c");
                activity.row22.setVisibility(View.INVISIBLE);
                return true;

            case "L型支撑下料":
                showImage(R.drawable.saddle_19);
                setVisibleSections(1,2,3);
                activity.inputLayout11.setHint(R.string.x);
                activity.inputLayout12.setHint(R.string.y);
                activity.inputLayout21.setHint(R.string.z);
                activity.inputLayout22.setHint(R.string.angle);
                activity.inputLayout31.setHint(R.string.width);
                // Five inputs over three sections; the sixth cell is hidden but keeps its space.
                activity.row32.setVisibility(View.INVISIBLE);
                return true;

            case "圆弧棚半径计算":
                showImage(R.drawable.saddle_20);
                // Section 1 alone is shown, with two inputs and no spinner.
                setVisibleSections(1);
                activity.inputLayout11.setHint(R.string.half_chord_length);
                activity.inputLayout12.setHint(R.string.arch_height);
                return true;

            default:
                // Unrecognised tags change nothing here and return false.
                return false;
        }
    }


}
