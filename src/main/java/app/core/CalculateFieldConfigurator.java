/*
 * Sets up the parameter rows of CalculateActivity for each calculation screen. Every method takes
 * the activity and works directly on its view fields. A method either hides rows with View.GONE,
 * attaches a new ParamHelpListener built from a drawable, a title and a description, or passes a
 * title and description id to FormatUtils.bindClickListener with null as the second argument. The
 * class keeps no state, so the activity's view fields are the only shared state; these methods
 * must run after those fields are assigned, and a later setOnClickListener on the same view
 * replaces the earlier listener. Titles fetched through ResourceStrings.getString are resolved
 * when a method runs, not when a row is clicked.
 */
package app.core;

import android.view.View;

import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;

/**
 * Has only static methods and no fields, so no call depends on an earlier one except through the
 * views it changes. Any needed order comes from which methods a caller runs on the same activity,
 * and in what sequence.
 */
public final class CalculateFieldConfigurator {

    /**
     * Binds four rows through FormatUtils: image11 and image12 get the big and small outer
     * diameters, image71 the height with the reducing-height text, and image72 equal quantity.
     * image21 through image32 are not touched, so they keep whatever listeners and visibility they
     * already had.
     */
    public static void bindReducerInputs(CalculateActivity a) {
        // Every FormatUtils.bindClickListener call in this class passes the activity first, null
        // second, then a title id and a description id, and the target view last.
        FormatUtils.bindClickListener(a, null, R.string.big_outer_diameter, R.string.big_outer_diameter_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.small_outer_diameter, R.string.small_outer_diameter_description, a.image12);
        FormatUtils.bindClickListener(a, null, R.string.height, R.string.reducing_height_description, a.image71);
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image72);
    }

    /**
     * Setting View.GONE takes image11, image12 and image21 out of the layout so they use no space.
     * No method in this class sets a view back to VISIBLE, so showing them again needs other code.
     * The body is the same as hideThreeTeeFields.
     */
    public static void hideThreeFields(CalculateActivity a) {
        a.image11.setVisibility(View.GONE);
        a.image12.setVisibility(View.GONE);
        a.image21.setVisibility(View.GONE);
    }

    /**
     * Hides the first five rows, image11 through image31, which is the same set hideFiveTeeFields
     * hides. Each line dereferences a field, so a null image21 would throw after image11 and
     * image12 were already GONE and leave image22 and image31 as they were.
     */
    public static void hideFiveElbowFields(CalculateActivity a) {
        a.image11.setVisibility(View.GONE);
        a.image12.setVisibility(View.GONE);
        a.image21.setVisibility(View.GONE);
        a.image22.setVisibility(View.GONE);
        a.image31.setVisibility(View.GONE);
    }

    /**
     * Places help on image11, image12, image71 and image72 rather than on the image21 row. The
     * first three titles come from string resources. The image72 title is a fixed literal, so
     * changing R.string values does not change it, while its description is still a resource id.
     */
    public static void attachElbowLargeHelpers(CalculateActivity a) {
        // A View holds one OnClickListener, so this replaces any listener image11 had before,
        // including one set by an earlier bind or attach method.
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image71.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
        a.image72.setOnClickListener(new ParamHelpListener(a, R.drawable.large_elbow_cut, "分段数n", R.string.large_elbow_n_description));
    }

    /**
     * Binds five rows through FormatUtils: diameter, radius, angle, section number and equal
     * quantity. Compared with bindShortElbowInputs, it adds the angle on image71 and puts section
     * number and equal quantity on image72 and image81 instead of image91 and image92.
     */
    public static void bindElbowInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.pipeline_outer_diameter, R.string.pipeline_outer_diameter_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.elbow_radius, R.string.elbow_radius_description, a.image12);
        FormatUtils.bindClickListener(a, null, R.string.angle, R.string.angle_description, a.image71);
        FormatUtils.bindClickListener(a, null, R.string.elbow_section_number, R.string.elbow_section_number_description, a.image72);
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image81);
    }

    /**
     * Uses the same diameter and radius rows as bindElbowInputs but has no angle row, and it moves
     * section number and equal quantity to image91 and image92. A screen switched here from the
     * longer elbow setup keeps whatever image71, image72 and image81 had, because this method
     * never touches them.
     */
    public static void bindShortElbowInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.pipeline_outer_diameter, R.string.pipeline_outer_diameter_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.elbow_radius, R.string.elbow_radius_description, a.image12);
        FormatUtils.bindClickListener(a, null, R.string.elbow_section_number, R.string.elbow_section_number_description, a.image91);
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image92);
    }

    /**
     * One of a family of three-row helpers, which also covers inner arc, inner offset, offset,
     * outer arc, outer offset and the S and C vertical and horizontal variants. All of them put
     * the outer diameter on image11 and the elbow radius on image12, and they differ only in the
     * drawable, title and description on image21. Here image21 gets the axial-length help.
     */
    public static void attachAxialHelpers(CalculateActivity a) {
        // Each call builds a new ParamHelpListener, so running the method twice just swaps in
        // equal new listeners and builds up nothing.
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_axial, ResourceStrings.getString(R.string.axial_length), R.string.axial_description));
    }

    /**
     * Same image11 and image12 bindings as attachAxialHelpers; image21 instead gets the inner-arc
     * drawable, title and description.
     */
    public static void attachInnerArcHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_inner_arc, ResourceStrings.getString(R.string.inner_arc), R.string.inner_arc_description));
    }

    /**
     * Same diameter and radius rows; image21 gets the inner-offset drawable and texts.
     */
    public static void attachInnerOffsetHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_inner_offset, ResourceStrings.getString(R.string.inner_offset), R.string.inner_offset_description));
    }

    /**
     * Same diameter and radius rows; image21 gets the plain offset drawable and offset
     * description.
     */
    public static void attachOffsetHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_offset, ResourceStrings.getString(R.string.offset), R.string.offset_description));
    }

    /**
     * Same diameter and radius rows; image21 gets the outer-arc drawable and texts, which mirrors
     * attachInnerArcHelpers.
     */
    public static void attachOuterArcHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_outer_arc, ResourceStrings.getString(R.string.outer_arc), R.string.outer_arc_description));
    }

    /**
     * Same diameter and radius rows; image21 gets the outer-offset drawable and texts, which
     * mirrors attachInnerOffsetHelpers.
     */
    public static void attachOuterOffsetHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_outer_offset, ResourceStrings.getString(R.string.outer_offset), R.string.outer_offset_description));
    }

    /**
     * Five rows with no diameter row. image11 and image12 take the two heights and share
     * h_description, image21 takes the angle, and image22 and image31 take the two radii. Both
     * radius rows use the ic_radius drawable but keep separate descriptions.
     */
    public static void attachParallelElbowHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_h1, ResourceStrings.getString(R.string.h1), R.string.h_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_h2, ResourceStrings.getString(R.string.h2), R.string.h_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.r1), R.string.parallel_elbow_radius1_description));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.r2), R.string.parallel_elbow_radius2_description));
    }

    /**
     * Binds eight views through FormatUtils, including ratio1Image for the install method. The
     * angle row uses tee_angle_description, not the general angle_description that the
     * ParamHelpListener helpers use. Calling it after hideFiveTeeFields leaves image11 through
     * image31 bound but still GONE.
     */
    public static void bindTeeInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.primary_outer_diameter, R.string.primary_outer_diameter_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.branch_outer_diameter, R.string.branch_outer_diameter_description, a.image12);
        FormatUtils.bindClickListener(a, null, R.string.primary_thickness, R.string.primary_thickness_description, a.image21);
        FormatUtils.bindClickListener(a, null, R.string.branch_thickness, R.string.branch_thickness_description, a.image22);
        FormatUtils.bindClickListener(a, null, R.string.branch_height, R.string.branch_height_description, a.image31);
        FormatUtils.bindClickListener(a, null, R.string.angle, R.string.tee_angle_description, a.image32);
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image91);
        FormatUtils.bindClickListener(a, null, R.string.install_method, R.string.install_method_description, a.ratio1Image);
    }

    /**
     * image11 is titled circular_tube_diameter but reuses the pipeline outer-diameter description.
     * image31 and image32 carry the support-height and support horizontal-distance texts. No
     * equal-quantity or install-method row is bound, so image91 and ratio1Image keep their earlier
     * state.
     */
    public static void bindBranchTeeInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.circular_tube_diameter, R.string.pipeline_outer_diameter_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.elbow_radius, R.string.elbow_radius_description, a.image12);
        FormatUtils.bindClickListener(a, null, R.string.branch_outer_diameter, R.string.branch_outer_diameter_description, a.image21);
        FormatUtils.bindClickListener(a, null, R.string.branch_thickness, R.string.branch_thickness_description, a.image22);
        FormatUtils.bindClickListener(a, null, R.string.height, R.string.support_height_description, a.image31);
        FormatUtils.bindClickListener(a, null, R.string.horizontal_distance, R.string.support_horizontal_distance_description, a.image32);
    }

    /**
     * S-shape variant of the three-row family; image21 gets the ic_s_vertical_offset drawable with
     * the vertical-offset texts.
     */
    public static void attachSVerticalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_s_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
    }

    /**
     * S-shape horizontal counterpart of attachSVerticalHelpers; only the drawable and the texts on
     * image21 differ.
     */
    public static void attachSHorizontalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_s_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
    }

    /**
     * Three-row helper whose image21 carries the angle with the ic_angle drawable. Its bindings
     * match the first three rows of attachSVerticalAngleHelpers and attachSHorizontalAngleHelpers.
     */
    public static void attachSpecialSimpleAngleHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
    }

    /**
     * Four rows: diameter and radius, then the angle on image21, with the S vertical offset pushed
     * down to image22.
     */
    public static void attachSVerticalAngleHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_s_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
    }

    /**
     * Same as attachSVerticalAngleHelpers except that image22 gets the S horizontal-offset
     * drawable and texts.
     */
    public static void attachSHorizontalAngleHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_s_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
    }

    /**
     * Four rows with no angle. The S vertical offset is on image21 and the S horizontal offset on
     * image22, so both offsets are entered together.
     */
    public static void attachSOffsetPairHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_s_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_s_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
    }

    /**
     * Hides image11 through image31. The body is the same as hideFiveElbowFields, so the two can
     * be swapped without changing behavior.
     */
    public static void hideFiveTeeFields(CalculateActivity a) {
        a.image11.setVisibility(View.GONE);
        a.image12.setVisibility(View.GONE);
        a.image21.setVisibility(View.GONE);
        a.image22.setVisibility(View.GONE);
        a.image31.setVisibility(View.GONE);
    }

    /**
     * Hides image11, image12, image21 and image22 and leaves image31 and later rows alone. It is
     * one row shorter than the five-field hide methods.
     */
    public static void hideFourFields(CalculateActivity a) {
        a.image11.setVisibility(View.GONE);
        a.image12.setVisibility(View.GONE);
        a.image21.setVisibility(View.GONE);
        a.image22.setVisibility(View.GONE);
    }

    /**
     * Binds six rows through FormatUtils, with a single thickness instead of separate primary and
     * branch thickness. Equal quantity goes on image91 and the install method on ratio1Image, as
     * in bindTeeInputs.
     */
    public static void bindTeeSetupInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.pipeline_outer_diameter, R.string.pipeline_outer_diameter_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.branch_height, R.string.branch_height_description, a.image12);
        FormatUtils.bindClickListener(a, null, R.string.thickness, R.string.thickness_description, a.image21);
        FormatUtils.bindClickListener(a, null, R.string.angle, R.string.tee_angle_description, a.image22);
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image91);
        FormatUtils.bindClickListener(a, null, R.string.install_method, R.string.install_method_description, a.ratio1Image);
    }

    /**
     * Binds only image21, image22 and image31, titled x, y and z. All three share the
     * space_center_3 drawable and take literal descriptions instead of resource ids. image11 and
     * image12 are not bound here, which matches the pair the two-row hide methods remove.
     */
    public static void attachSpaceCenter3Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_3, ResourceStrings.getString(R.string.x), "左下弯头弯心和右上弯头中心线在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_3, ResourceStrings.getString(R.string.y), "两个弯头中心线在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_3, ResourceStrings.getString(R.string.z), "左下弯头中心线和右上弯头弯心在Z方向上的长度。"));
    }

    /**
     * Same three-row layout as attachSpaceCenter3Helpers with the space_center_4 drawable and its
     * own literal X, Y and Z texts. Only image21, image22 and image31 change.
     */
    public static void attachSpaceCenter4Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_4, ResourceStrings.getString(R.string.x), "两个弯头中心线在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_4, ResourceStrings.getString(R.string.y), "两个弯头弯心在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_4, ResourceStrings.getString(R.string.z), "两个弯头中心线在Z方向上的长度。"));
    }

    /**
     * Hides image11 and image12 only. hideTwoBranchFields, hideTwoPrimaryFields and
     * hideTwoSideFields have exactly the same body, so any of them gives the same result.
     */
    public static void hideTwoOuterFields(CalculateActivity a) {
        a.image11.setVisibility(View.GONE);
        a.image12.setVisibility(View.GONE);
    }

    /**
     * Three-row X, Y and Z help on the space_center_5 drawable. The literal texts differ from the
     * other space-center variants, so each screen needs its own method and cannot share one.
     */
    public static void attachSpaceCenter5Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_5, ResourceStrings.getString(R.string.x), "左下弯头中心线和右上弯头弯心在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_5, ResourceStrings.getString(R.string.y), "左下弯头弯心和右上弯头中心线在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_5, ResourceStrings.getString(R.string.z), "两个弯头中心线在Z方向上的长度。"));
    }

    /**
     * Binds image11 and image12 with the x and y titles and the vertical and horizontal distance
     * texts, image21 with the width, and image22 with the angle using the
     * beef_leg_angle_description text. The image11 to image21 bindings are the same as in
     * bindDiagonalBracingInputs, which has no angle row.
     */
    public static void bindBeefLegInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.angle, R.string.beef_leg_angle_description, a.image22);
        FormatUtils.bindClickListener(a, null, R.string.x, R.string.vertical_distance_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.y, R.string.horizontal_distance_description, a.image12);
        FormatUtils.bindClickListener(a, null, R.string.width, R.string.diagonal_bracing_width, a.image21);
        FormatUtils.bindClickListener(a, null, R.string.angle, R.string.beef_leg_angle_description, a.image22);
    }

    /**
     * Space-center variant for the space_center_6 drawable; it follows the same image21, image22
     * and image31 pattern with literal descriptions.
     */
    public static void attachSpaceCenter6Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_6, ResourceStrings.getString(R.string.x), "两个弯头中心线在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_6, ResourceStrings.getString(R.string.y), "左下弯头弯心和右上弯头中心线在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_6, ResourceStrings.getString(R.string.z), "左下弯头中心线和右上弯头弯心在Z方向上的长度。"));
    }

    /**
     * Binds three rows through FormatUtils: x, y and width. These are the first three bindings of
     * bindBeefLegInputs without its angle row, so image22 keeps its earlier state.
     */
    public static void bindDiagonalBracingInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.x, R.string.vertical_distance_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.y, R.string.horizontal_distance_description, a.image12);
        FormatUtils.bindClickListener(a, null, R.string.width, R.string.diagonal_bracing_width, a.image21);
    }

    /**
     * Space-center variant for space_center_7. It binds only image21, image22 and image31, so
     * image11 and image12 need hiding or binding elsewhere.
     */
    public static void attachSpaceCenter7Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_7, ResourceStrings.getString(R.string.x), "两个弯头中心线在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_7, ResourceStrings.getString(R.string.y), "两个弯头中心线在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_7, ResourceStrings.getString(R.string.z), "两个弯头弯心在Z方向上的长度。"));
    }

    /**
     * Same image11 and image12 hide as hideTwoOuterFields.
     */
    public static void hideTwoBranchFields(CalculateActivity a) {
        a.image11.setVisibility(View.GONE);
        a.image12.setVisibility(View.GONE);
    }

    /**
     * Space-center variant for space_center_8, with literal X, Y and Z descriptions on the three
     * lower rows.
     */
    public static void attachSpaceCenter8Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_8, ResourceStrings.getString(R.string.x), "左下弯头中心线和右上弯头弯心在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_8, ResourceStrings.getString(R.string.y), "两个弯头中心线在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_8, ResourceStrings.getString(R.string.z), "左下弯头弯心和右上弯头中心线在Z方向上的长度。"));
    }

    /**
     * Same image11 and image12 hide as hideTwoOuterFields and hideTwoBranchFields.
     */
    public static void hideTwoPrimaryFields(CalculateActivity a) {
        a.image11.setVisibility(View.GONE);
        a.image12.setVisibility(View.GONE);
    }

    /**
     * Space-center variant for space_center_9; the layout matches the other numbered space-center
     * helpers and only the drawable and literal texts differ.
     */
    public static void attachSpaceCenter9Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_9, ResourceStrings.getString(R.string.x), "两个弯头中心线在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_9, ResourceStrings.getString(R.string.y), "左下弯头中心线和右上弯头弯心在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_9, ResourceStrings.getString(R.string.z), "左下弯头切面和右上弯头中心线在Z方向上的长度。"));
    }

    /**
     * Same two-view hide as the other hideTwo methods.
     */
    public static void hideTwoSideFields(CalculateActivity a) {
        a.image11.setVisibility(View.GONE);
        a.image12.setVisibility(View.GONE);
    }

    /**
     * Unlike the numbered space-center helpers, this binds image11 and image12 to diameter and
     * radius and puts only Y and Z on image21 and image22. There is no X row, and image31 is not
     * touched.
     */
    public static void attachSpaceCenter45Helpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_45_degree, ResourceStrings.getString(R.string.y), "两个弯头中心线在Y方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_center_45_degree, ResourceStrings.getString(R.string.z), "两个弯头中心线在Z方向上的长度。"));
    }

    /**
     * Passes R.string ids straight to ParamHelpListener instead of resolving them through
     * ResourceStrings.getString, so turning the title id into text is left to ParamHelpListener.
     * image11 holds the inner chord and image12 the outer diameter, the reverse of the
     * diameter-first order used elsewhere.
     */
    public static void attachChordHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_inner_chord, R.string.inner_chord, R.string.inner_chord_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, R.string.outer_diameter, R.string.pipeline_outer_diameter_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, R.string.angle, R.string.angle_description));
    }

    /**
     * Face-based three-row help on the space_face_3 drawable, built like attachSpaceCenter3Helpers
     * but with its own literal descriptions for X, Y and Z.
     */
    public static void attachFace3Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_3, ResourceStrings.getString(R.string.x), "左下弯头切面和右上弯头中心线在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_3, ResourceStrings.getString(R.string.y), "两个弯头中心线在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_3, ResourceStrings.getString(R.string.z), "左下弯头中心线和右上弯头切面在Z方向上的长度。"));
    }

    /**
     * C-shape variant of the three-row family; image21 gets the ic_c_vertical_offset drawable. It
     * shares the vertical-offset title and description ids with the S and tee variants.
     */
    public static void attachCVerticalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
    }

    /**
     * Face variant for space_face_4, covering only image21, image22 and image31.
     */
    public static void attachFace4Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_4, ResourceStrings.getString(R.string.x), "两个弯头中心线在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_4, ResourceStrings.getString(R.string.y), "两个弯头切面在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_4, ResourceStrings.getString(R.string.z), "两个弯头中心线在Z方向上的长度。"));
    }

    /**
     * C-shape horizontal counterpart of attachCVerticalHelpers; only the drawable and texts on
     * image21 change.
     */
    public static void attachCHorizontalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
    }

    /**
     * Face variant for space_face_5 with literal X, Y and Z descriptions.
     */
    public static void attachFace5Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_5, ResourceStrings.getString(R.string.x), "左下弯头中心线和右上弯头切面在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_5, ResourceStrings.getString(R.string.y), "左下弯头切面和右上弯头中心线在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_5, ResourceStrings.getString(R.string.z), "两个弯头中心线在Z方向上的长度。"));
    }

    /**
     * Four rows: diameter, radius, angle on image21, then the C vertical offset on image22. It is
     * the C-shape twin of attachSVerticalAngleHelpers.
     */
    public static void attachCVerticalAngleHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
    }

    /**
     * Face variant for space_face_6; it follows the same three lower rows as the other face
     * helpers.
     */
    public static void attachFace6Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_6, ResourceStrings.getString(R.string.x), "两个弯头中心线在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_6, ResourceStrings.getString(R.string.y), "左下弯头切面和右上弯头中心线在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_6, ResourceStrings.getString(R.string.z), "左下弯头中心线和右上弯头切面在Z方向上的长度。"));
    }

    /**
     * Same as attachCVerticalAngleHelpers except that image22 gets the C horizontal-offset
     * drawable and texts.
     */
    public static void attachCHorizontalAngleHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
    }

    /**
     * Face variant for space_face_7; it binds image21, image22 and image31 with literal
     * descriptions.
     */
    public static void attachFace7Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_7, ResourceStrings.getString(R.string.x), "两个弯头中心线在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_7, ResourceStrings.getString(R.string.y), "两个弯头中心线在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_7, ResourceStrings.getString(R.string.z), "两个弯头切面在Z方向上的长度。"));
    }

    /**
     * Four rows: diameter, radius, the 90-degree elbow radius on image21, and the C vertical
     * offset on image22. attachRadius90VerticalSimpleHelpers makes exactly the same four bindings.
     */
    public static void attachRadius90VerticalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius_90_degree, ResourceStrings.getString(R.string.degree_90_elbow_radius), R.string.degree_90_elbow_radius_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
    }

    /**
     * Face variant for space_face_8 with its own literal X, Y and Z texts.
     */
    public static void attachFace8Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_8, ResourceStrings.getString(R.string.x), "左下弯头中心线和右上弯头切面在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_8, ResourceStrings.getString(R.string.y), "两个弯头中心线在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_8, ResourceStrings.getString(R.string.z), "左下弯头切面和右上弯头中心线在Z方向上的长度。"));
    }

    /**
     * Same as attachRadius90VerticalHelpers except that image22 gets the C horizontal offset.
     * attachRadius90HorizontalSimpleHelpers makes exactly the same four bindings.
     */
    public static void attachRadius90HorizontalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius_90_degree, ResourceStrings.getString(R.string.degree_90_elbow_radius), R.string.degree_90_elbow_radius_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
    }

    /**
     * Face variant for space_face_9; only the drawable and literal texts differ from the other
     * face helpers.
     */
    public static void attachFace9Helpers(CalculateActivity a) {
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_9, ResourceStrings.getString(R.string.x), "两个弯头中心线在X方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_9, ResourceStrings.getString(R.string.y), "左下弯头中心线和右上弯头切面在Y方向上的长度。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_9, ResourceStrings.getString(R.string.z), "左下弯头切面和右上弯头中心线在Z方向上的长度。"));
    }

    /**
     * Puts the 90-degree radius on image21 and the angle on image22. This is the reverse of
     * attachAngleRadius90VerticalHelpers, where the angle comes first, so the row order must match
     * the layout the screen expects.
     */
    public static void attachRadius90AngleHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius_90_degree, ResourceStrings.getString(R.string.degree_90_elbow_radius), R.string.degree_90_elbow_radius_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
    }

    /**
     * Face counterpart of attachSpaceCenter45Helpers. It puts diameter and radius on image11 and
     * image12 and only Y and Z on image21 and image22 with the space_face_45_degree drawable, with
     * no X row.
     */
    public static void attachFace45Helpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_45_degree, ResourceStrings.getString(R.string.y), "两个弯头中心线在Y方向上的长度。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.space_face_45_degree, ResourceStrings.getString(R.string.z), "两个弯头中心线在Z方向上的长度。"));
    }

    /**
     * Five rows: diameter, radius, angle, the 90-degree radius on image22, and the C vertical
     * offset on image31. It adds the angle ahead of the rows of attachRadius90VerticalHelpers,
     * which shifts the vertical offset down one view.
     */
    public static void attachAngleRadius90VerticalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius_90_degree, ResourceStrings.getString(R.string.degree_90_elbow_radius), R.string.degree_90_elbow_radius_description));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
    }

    /**
     * Tee variant: image21 gets the tee height and image22 the vertical offset, both with the
     * ic_t_ drawables instead of the ic_c_ or ic_s_ ones. The texts are shared with the other
     * offset helpers.
     */
    public static void attachTeeVerticalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_tee_height, ResourceStrings.getString(R.string.tee_height), R.string.tee_height_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
    }

    /**
     * Same five rows as attachAngleRadius90VerticalHelpers except that image31 gets the C
     * horizontal offset.
     */
    public static void attachAngleRadius90HorizontalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius_90_degree, ResourceStrings.getString(R.string.degree_90_elbow_radius), R.string.degree_90_elbow_radius_description));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
    }

    /**
     * Tee horizontal counterpart of attachTeeVerticalHelpers; image22 gets the
     * ic_t_horizontal_offset drawable.
     */
    public static void attachTeeHorizontalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_tee_height, ResourceStrings.getString(R.string.tee_height), R.string.tee_height_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
    }

    /**
     * Makes the same four bindings as attachRadius90HorizontalHelpers, so calling either one
     * leaves identical listeners on image11 through image22.
     */
    public static void attachRadius90HorizontalSimpleHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius_90_degree, ResourceStrings.getString(R.string.degree_90_elbow_radius), R.string.degree_90_elbow_radius_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
    }

    /**
     * Five rows: diameter, radius, angle on image21, tee height on image22 and the tee vertical
     * offset on image31. Inserting the angle moves the tee rows down one view compared with
     * attachTeeVerticalHelpers.
     */
    public static void attachTeeAngleVerticalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_tee_height, ResourceStrings.getString(R.string.tee_height), R.string.tee_height_description));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
    }

    /**
     * Five rows with no angle: the 90-degree radius on image21, then both C offsets, vertical on
     * image22 and horizontal on image31.
     */
    public static void attachRadius90VerticalAndHorizontalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius_90_degree, ResourceStrings.getString(R.string.degree_90_elbow_radius), R.string.degree_90_elbow_radius_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
    }

    /**
     * Same as attachTeeAngleVerticalHelpers except that image31 gets the tee horizontal offset.
     */
    public static void attachTeeAngleHorizontalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_tee_height, ResourceStrings.getString(R.string.tee_height), R.string.tee_height_description));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
    }

    /**
     * Makes the same four bindings as attachRadius90VerticalHelpers.
     */
    public static void attachRadius90VerticalSimpleHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius_90_degree, ResourceStrings.getString(R.string.degree_90_elbow_radius), R.string.degree_90_elbow_radius_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
    }

    /**
     * Five rows: diameter, radius, tee height, then both tee offsets, vertical on image22 and
     * horizontal on image31. It is the tee counterpart of attachCVerticalHorizontalHelpers with a
     * height row added.
     */
    public static void attachTeeOffsetPairHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_tee_height, ResourceStrings.getString(R.string.tee_height), R.string.tee_height_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
    }

    /**
     * Four rows: diameter, radius, then the C vertical offset on image21 and the C horizontal
     * offset on image22. It is the C-shape twin of attachSOffsetPairHelpers.
     */
    public static void attachCVerticalHorizontalHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_c_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.horizontal_offset_description));
    }

    /**
     * This mixes two styles: ParamHelpListener for rows with a diagram and
     * FormatUtils.bindClickListener for the equal-quantity row. image71 carries the elbow radius,
     * which is the only difference from bindTeeHelpersWithHorizontal.
     */
    public static void bindTeeHelpersWithRadius(CalculateActivity a) {
        // Starts with the tee height on image11, not the pipeline diameter, so the diameter
        // appears only as the branch pipeline diameter on image21.
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_tee_height, ResourceStrings.getString(R.string.tee_height), R.string.tee_height_description));
        // Passes null where the other rows pass a drawable id, so the two optional thickness rows
        // on image12 and image22 are built with no drawable.
        a.image12.setOnClickListener(new ParamHelpListener(a, null, ResourceStrings.getString(R.string.primary_thickness_optional), R.string.primary_thickness_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.branch_pipeline_diameter), R.string.pipeline_outer_diameter_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, null, ResourceStrings.getString(R.string.branch_thickness_optional), R.string.branch_thickness_description));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
        a.image32.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
        a.image71.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        // Binding equal quantity through FormatUtils on image72 keeps it in the same style as the
        // FormatUtils-based input binders.
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image72);
    }

    /**
     * Binds three rows through FormatUtils: the two diameters, and equal quantity on image81. It
     * drops the height row of bindReducerInputs and moves equal quantity from image72 to image81.
     */
    public static void bindReducerSimpleInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.big_outer_diameter, R.string.big_outer_diameter_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.small_outer_diameter, R.string.small_outer_diameter_description, a.image12);
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image81);
    }

    /**
     * Same rows as bindTeeHelpersWithRadius through image32. image71 takes the tee horizontal
     * offset, with t_primary_horizontal_offset_description rather than the plain
     * horizontal_offset_description the C and tee helpers use.
     */
    public static void bindTeeHelpersWithHorizontal(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_tee_height, ResourceStrings.getString(R.string.tee_height), R.string.tee_height_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, null, ResourceStrings.getString(R.string.primary_thickness_optional), R.string.primary_thickness_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.branch_pipeline_diameter), R.string.pipeline_outer_diameter_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, null, ResourceStrings.getString(R.string.branch_thickness_optional), R.string.branch_thickness_description));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
        a.image32.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_angle, ResourceStrings.getString(R.string.angle), R.string.angle_description));
        a.image71.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.t_primary_horizontal_offset_description));
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image72);
    }

    /**
     * Titles A, B and C are literal letters, and every description is a literal string; A and B
     * share the same description. All three lower rows use the corner_angle drawable, and image11
     * and image12 keep the usual diameter and radius help.
     */
    public static void attachCornerAngleHelpers(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.pipeline_outer_diameter), R.string.pipeline_outer_diameter_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.corner_angle, "A", "弯心到管道取一点的距离长度，长度越长，计算结果精度越高。"));
        a.image22.setOnClickListener(new ParamHelpListener(a, R.drawable.corner_angle, "B", "弯心到管道取一点的距离长度，长度越长，计算结果精度越高。"));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.corner_angle, "C", "两段管道上取的两点之间距离的长度，长度越长，计算结果精度越高。"));
    }

    /**
     * Drops the angle row of bindTeeHelpersWithHorizontal. The tee horizontal offset moves up to
     * image32 and image71 takes the elbow radius, so three views change meaning compared with the
     * sibling method.
     */
    public static void bindTeeHelpersWithHorizontalOnly(CalculateActivity a) {
        a.image11.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_tee_height, ResourceStrings.getString(R.string.tee_height), R.string.tee_height_description));
        a.image12.setOnClickListener(new ParamHelpListener(a, null, ResourceStrings.getString(R.string.primary_thickness_optional), R.string.primary_thickness_description));
        a.image21.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_diameter, ResourceStrings.getString(R.string.branch_pipeline_diameter), R.string.pipeline_outer_diameter_description));
        a.image22.setOnClickListener(new ParamHelpListener(a, null, ResourceStrings.getString(R.string.branch_thickness_optional), R.string.branch_thickness_description));
        a.image31.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_vertical_offset, ResourceStrings.getString(R.string.vertical_offset), R.string.vertical_offset_description));
        a.image32.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_t_horizontal_offset, ResourceStrings.getString(R.string.horizontal_offset), R.string.t_primary_horizontal_offset_description));
        a.image71.setOnClickListener(new ParamHelpListener(a, R.drawable.ic_radius, ResourceStrings.getString(R.string.elbow_radius), R.string.elbow_radius_description));
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image72);
    }

    /**
     * Hides image11, image12 and image21; the body is the same as hideThreeFields.
     */
    public static void hideThreeTeeFields(CalculateActivity a) {
        a.image11.setVisibility(View.GONE);
        a.image12.setVisibility(View.GONE);
        a.image21.setVisibility(View.GONE);
    }

    /**
     * Binds two rows through FormatUtils: the pipeline diameter on image11 and equal quantity on
     * image81. bindDiameterQuantityInputs does the same but puts equal quantity on image72.
     */
    public static void bindDiameterEqualInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.pipeline_outer_diameter, R.string.pipeline_outer_diameter_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image81);
    }

    /**
     * Binds nine views through FormatUtils. The primary diameter reuses the pipeline
     * outer-diameter description, the angle sits on image71 with the tee angle text, equal
     * quantity on image72, and the install method on ratio1Image.
     */
    public static void bindSplitTeeInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.primary_outer_diameter, R.string.pipeline_outer_diameter_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.branch_outer_diameter, R.string.branch_outer_diameter_description, a.image12);
        FormatUtils.bindClickListener(a, null, R.string.center_length, R.string.center_length_description, a.image21);
        FormatUtils.bindClickListener(a, null, R.string.branch_height, R.string.branch_height_description, a.image22);
        FormatUtils.bindClickListener(a, null, R.string.primary_thickness, R.string.primary_thickness_description, a.image31);
        FormatUtils.bindClickListener(a, null, R.string.branch_thickness, R.string.branch_thickness_description, a.image32);
        FormatUtils.bindClickListener(a, null, R.string.angle, R.string.tee_angle_description, a.image71);
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image72);
        FormatUtils.bindClickListener(a, null, R.string.install_method, R.string.install_method_description, a.ratio1Image);
    }

    /**
     * Binds the same two rows as bindDiameterEqualInputs, except that equal quantity goes on
     * image72 instead of image81.
     */
    public static void bindDiameterQuantityInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.pipeline_outer_diameter, R.string.pipeline_outer_diameter_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image72);
    }

    /**
     * Same first six rows as bindSplitTeeInputs but no angle row, so equal quantity moves from
     * image72 to image81 and image71 is not touched.
     */
    public static void bindCenterTeeInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.primary_outer_diameter, R.string.pipeline_outer_diameter_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.branch_outer_diameter, R.string.branch_outer_diameter_description, a.image12);
        FormatUtils.bindClickListener(a, null, R.string.center_length, R.string.center_length_description, a.image21);
        FormatUtils.bindClickListener(a, null, R.string.branch_height, R.string.branch_height_description, a.image22);
        FormatUtils.bindClickListener(a, null, R.string.primary_thickness, R.string.primary_thickness_description, a.image31);
        FormatUtils.bindClickListener(a, null, R.string.branch_thickness, R.string.branch_thickness_description, a.image32);
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image81);
        FormatUtils.bindClickListener(a, null, R.string.install_method, R.string.install_method_description, a.ratio1Image);
    }

    /**
     * Binds five rows through FormatUtils: the two diameters, the height with the reducing-height
     * text, the thickness, and the block count on image31. It has no equal-quantity or
     * install-method row.
     */
    public static void bindBlockInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.big_outer_diameter, R.string.big_outer_diameter_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.small_outer_diameter, R.string.small_outer_diameter_description, a.image12);
        FormatUtils.bindClickListener(a, null, R.string.height, R.string.reducing_height_description, a.image21);
        FormatUtils.bindClickListener(a, null, R.string.thickness, R.string.thickness_description, a.image22);
        FormatUtils.bindClickListener(a, null, R.string.number_of_blocks, R.string.block_number_description, a.image31);
    }

    /**
     * Binds eight views through FormatUtils for a primary pipe with an elbow: separate primary and
     * elbow diameters and thicknesses, the elbow radius and height, equal quantity on image91, and
     * the install method on ratio1Image.
     */
    public static void bindElbowHeightInputs(CalculateActivity a) {
        FormatUtils.bindClickListener(a, null, R.string.primary_outer_diameter, R.string.pipeline_outer_diameter_description, a.image11);
        FormatUtils.bindClickListener(a, null, R.string.elbow_outer_diameter, R.string.elbow_outer_diameter_description, a.image12);
        FormatUtils.bindClickListener(a, null, R.string.elbow_radius, R.string.elbow_radius_description, a.image21);
        FormatUtils.bindClickListener(a, null, R.string.elbow_height, R.string.elbow_height_description, a.image22);
        FormatUtils.bindClickListener(a, null, R.string.primary_thickness, R.string.primary_thickness_description, a.image31);
        FormatUtils.bindClickListener(a, null, R.string.elbow_thickness, R.string.elbow_thickness_description, a.image32);
        FormatUtils.bindClickListener(a, null, R.string.equal_quantity, R.string.equal_quantity_description, a.image91);
        FormatUtils.bindClickListener(a, null, R.string.install_method, R.string.install_method_description, a.ratio1Image);
    }
}
