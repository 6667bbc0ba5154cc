/*
 * Static helpers for building strings and for mapping small integer codes to resource ids, limits
 * and text. Three code families appear here. Display types 1 to 3 are parsed from ANGLE,
 * INCLINATION and ROOF_PITCH, viscosities 1 to 3 from HIGH, MEDIUM and LOW, and surface size
 * ordinals run from 1 to 8. Each 1-to-3 lookup throws NullPointerException through throw null for
 * any other code, while sizeName falls back to the text "null".
 */
package app.core;

import android.widget.ImageView;

import com.alibaba.fastjson.parser.JSONLexerBase;
import com.fenrebex.pipeline.cooperation.R;
import com.fenrebex.pipeline.cooperation.calculate.CalculateActivity;

import java.text.NumberFormat;
import java.util.Objects;

public final class FormatUtils {
    public static final FormatUtils instance = new FormatUtils();
    public static final FormatUtils secondInstance = new FormatUtils();

    /**
     * Appends the formatted number and then the suffix, and returns the whole builder text,
     * including anything it already held. For example, with a format that prints 2.5 as "2.5", an
     * empty builder and " mm" give "2.5 mm".
     */
    public static String appendFormatted(NumberFormat numberFormat, double value, StringBuilder sb, String suffix) {
        sb.append(numberFormat.format(value));
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Works like the method above but for an int. The builder is changed in place, so calling this
     * twice appends twice.
     */
    public static String appendIntAndSuffix(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Tapping the image then runs a ParamHelpListener built from the activity and the three
     * resource ids.
     */
    public static void bindClickListener(CalculateActivity calculateActivity, Integer imageRes, int title, int description, ImageView imageView) {
        imageView.setOnClickListener(new ParamHelpListener(calculateActivity, imageRes, title, description));
    }

    public static StringBuilder builderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * Reads the lexer character at the sum of the three offsets. For example, 10, 2 and 1 read
     * index 13.
     */
    public static char charAtSum(int i, int i2, int i3, JSONLexerBase jSONLexerBase) {
        return jSONLexerBase.charAt(i + i2 + i3);
    }

    public static String appendClassName(Class<?> cls, StringBuilder sb) {
        sb.append(cls.getName());
        return sb.toString();
    }

    /**
     * Type 1 maps to the angle summary, 2 to inclination and 3 to roof pitch, the same numbering
     * displayTypeValueOf produces.
     */
    public static int displayTypeSummary(int type) {
        if (type == 1) {
            return R.string.angle_summary;
        } else if (type == 2) {
            return R.string.inclination_summary;
        } else {
            if (type == 3) {
                return R.string.roof_pitch_summary;
            }
            // throw null raises NullPointerException, so an unknown type fails here instead of
            // returning a resource id.
            throw null;
        }
    }

    /**
     * Largest reading for each display type, matching the digit layout of displayTemplate: 99.9
     * for 88.8, 999.9 for 888.8 and 99.999 for 88.888.
     */
    public static float maxValue(int type) {
        if (type == 1) {
            return 99.9f;
        } else if (type == 2) {
            return 999.9f;
        } else {
            if (type == 3) {
                return 99.999f;
            }
            throw null;
        }
    }

    public static String joinWithInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatToString(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * Turns names into display type codes 1 to 3. Matching is exact and case-sensitive, so "angle"
     * throws IllegalArgumentException, and null throws NullPointerException with the message
     * shown.
     */
    public static int displayTypeValueOf(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("ANGLE")) {
            return 1;
        }
        if (name.equals("INCLINATION")) {
            return 2;
        }
        if (name.equals("ROOF_PITCH")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.fenrebex.pipeline.cooperation.view.levelview.DisplayType."
                + name);
    }

    /**
     * Turns viscosity names into codes the same way: HIGH is 1, MEDIUM is 2, LOW is 3. Any other
     * text throws.
     */
    public static int viscosityValueOf(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("HIGH")) {
            return 1;
        }
        if (name.equals("MEDIUM")) {
            return 2;
        }
        if (name.equals("LOW")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.fenrebex.pipeline.cooperation.view.levelview.Viscosity."
                + name);
    }

    public static int viscositySummary(int viscosity) {
        if (viscosity == 1) {
            return R.string.viscosity_high_summary;
        } else if (viscosity == 2) {
            return R.string.viscosity_medium_summary;
        } else {
            if (viscosity == 3) {
                return R.string.viscosity_low_summary;
            }
            throw null;
        }
    }

    /**
     * Step for each viscosity code: high gives 0.5, medium 1.0, low 1.5. Codes outside 1 to 3
     * throw NullPointerException.
     */
    public static double viscosityStep(int viscosity) {
        if (viscosity == 1) {
            return 0.5d;
        }
        if (viscosity == 2) {
            return 1.0d;
        }
        if (viscosity == 3) {
            return 1.5d;
        }
        throw null;
    }

    /**
     * Widest text for each display type, with the same digit layout as zeroText and the maxValue
     * limits.
     */
    public static String displayTemplate(int type) {
        if (type == 1) {
            return "88.8";
        }
        if (type == 2) {
            return "888.8";
        }
        if (type == 3) {
            return "88.888";
        }
        throw null;
    }

    /**
     * Zero reading for each type, with the same number of digits before and after the point as
     * displayTemplate.
     */
    public static String zeroText(int type) {
        if (type == 1) {
            return "00.0";
        }
        if (type == 2) {
            return "000.0";
        }
        if (type == 3) {
            return "00.000";
        }
        throw null;
    }

    // Name of the surface size class for the given ordinal, "null" when unknown.
    public static String sizeName(int ordinal) {
        // Ordinals start at 1, so 0, negatives and anything above 8 all return "null".
        if (ordinal == 1) {
            return "VGA";
        }
        if (ordinal == 2) {
            return "s720p";
        }
        if (ordinal == 3) {
            return "PREVIEW";
        }
        if (ordinal == 4) {
            return "s1440p";
        }
        if (ordinal == 5) {
            return "RECORD";
        }
        if (ordinal == 6) {
            return "MAXIMUM";
        }
        if (ordinal == 7) {
            return "ULTRA_MAXIMUM";
        }
        if (ordinal == 8) {
            return "NOT_SUPPORT";
        }
        return "null";
    }
}
