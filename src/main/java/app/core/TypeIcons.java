/*
 * Builds one icon array per home-grid category when the class loads, each filled with a single
 * drawable. Changing a category's number of entries means changing its count here.
 */
package app.core;

import com.fenrebex.pipeline.cooperation.R;

import java.util.Arrays;

/**
 * Home grid icons per category, one per calculator (placeholders: one colour per category). Each
 * array is as long as its title array.
 */
public final class TypeIcons {
    public static final int[] NORMAL_ICONS = of(R.drawable.ic_type_1, 9);
    public static final int[] S_ICONS = of(R.drawable.ic_type_2, 9);
    public static final int[] T_ICONS = of(R.drawable.ic_type_3, 11);
    public static final int[] C_ICONS = of(R.drawable.ic_type_4, 16);
    public static final int[] PARALLEL_ICONS = of(R.drawable.ic_type_5, 4);
    public static final int[] SNAKE_ICONS = of(R.drawable.ic_type_6, 3);
    public static final int[] SPACE_FACE_ICONS = of(R.drawable.ic_type_7, 11);
    public static final int[] SPACE_CENTER_ICONS = of(R.drawable.ic_type_8, 10);
    public static final int[] CORNER_ICONS = of(R.drawable.ic_type_9, 3);
    public static final int[] SADDLE_OPENING_ICONS = of(R.drawable.ic_type_10, 23);
    public static final int[] BEND_ICONS = of(R.drawable.ic_type_11, 9);
    public static final int[] ASSIST_ICONS = of(R.drawable.ic_type_12, 4);
    public static final int[] DRAW_ICONS = of(R.drawable.ic_type_13, 1);

    /**
     * of(R.drawable.ic_type_9, 3) gives a new array with three copies of that id; a negative count
     * throws NegativeArraySizeException.
     */
    public static int[] of(int icon, int count) {
        int[] icons = new int[count];
        Arrays.fill(icons, icon);
        return icons;
    }
}
