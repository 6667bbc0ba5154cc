package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;

/**
 * Describes one custom XML attribute and applies it to a view by calling a public setter through
 * reflection.
 */
public final class ViewAttribute {
    public String name;
    public int type;
    public int intValue;
    public float floatValue;
    public int colorValue;
    public String stringValue;
    public boolean booleanValue;
    public boolean rawName = false;

    public ViewAttribute(String str, int i, Object obj, boolean bol) {
        this.name = str;
        this.type = i;
        this.rawName = bol;
        setValue(obj);
    }

    /**
     * Which field is filled depends on Utils.ordinal(type), not on type itself. Cases 2 and 3 both
     * store colorValue. A value of the wrong boxed type throws ClassCastException, and null throws
     * NullPointerException for the unboxed cases.
     */
    public final void setValue(Object obj) {
        switch (Utils.ordinal(this.type)) {
            case 0:
                this.intValue = ((Integer) obj).intValue();
                return;
            case 1:
                this.floatValue = ((Float) obj).floatValue();
                return;
            case 2:
                this.colorValue = ((Integer) obj).intValue();
                return;
            case 3:
                this.colorValue = ((Integer) obj).intValue();
                return;
            case 4:
                this.stringValue = (String) obj;
                return;
            case 5:
                this.booleanValue = ((Boolean) obj).booleanValue();
                return;
            case 6:
                this.floatValue = ((Float) obj).floatValue();
                return;
            case 7:
                this.intValue = ((Integer) obj).intValue();
                return;
            default:
                return;
        }
    }

    /**
     * Produces at most one entry per call. If several value attributes are present, the last one
     * read wins. An entry with the same name replaces the earlier one. If there is no name or no
     * value, nothing is added.
     */
    public static void parseAttributes(Context context, XmlPullParser parser, HashMap<String, ViewAttribute> hashMap) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableAttrs.customAttribute);
        int indexCount = obtainStyledAttributes.getIndexCount();
        int type = 0;
        String name = null;
        Object object = null;
        boolean bol = false;
        // Indexes refer to positions in the styleable attribute array
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                name = obtainStyledAttributes.getString(index);
                if (name != null && name.length() > 0) {
                    // The first letter is uppercased so that a "set" prefix gives a setter name,
                    // e.g. "textSize" becomes "TextSize" and then "setTextSize".
                    char first = Character.toUpperCase(name.charAt(0));
                    name = first + name.substring(1);
                }
            } else if (index == 10) {
                // A raw name is used exactly as written. rawName makes applyAttributes skip the
                // "set" prefix.
                name = obtainStyledAttributes.getString(index);
                bol = true;
            } else if (index == 1) {
                object = obtainStyledAttributes.getBoolean(index, false);
                type = 6;
            } else if (index == 3) {
                object = obtainStyledAttributes.getColor(index, 0);
                type = 3;
            } else if (index == 2) {
                object = obtainStyledAttributes.getColor(index, 0);
                type = 4;
            } else if (index == 7) {
                float f = obtainStyledAttributes.getDimension(index, 0.0f);
                // The dimension is scaled again as a dip value, so the stored number
                // depends on the display density.
                object = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics());
                type = 7;
            } else if (index == 4) {
                object = obtainStyledAttributes.getDimension(index, 0.0f);
                type = 7;
            } else if (index == 5) {
                object = obtainStyledAttributes.getFloat(index, Float.NaN);
                type = 2;
            } else if (index == 6) {
                object = obtainStyledAttributes.getInteger(index, -1);
                type = 1;
            } else if (index == 9) {
                object = obtainStyledAttributes.getString(index);
                type = 5;
            } else if (index == 8) {
                int i2 = obtainStyledAttributes.getResourceId(index, -1);
                // Falls back to a plain integer when the value is not a resource reference. The
                // result is -1 if it is neither.
                if (i2 == -1) {
                    i2 = obtainStyledAttributes.getInt(index, -1);
                }
                object = i2;
                type = 8;
            }
        }
        if (name != null && object != null) {
            hashMap.put(name, new ViewAttribute(name, type, object, bol));
        }
        // Must come after every read, because a recycled TypedArray cannot be used again.
        obtainStyledAttributes.recycle();
    }

    /**
     * getMethod finds only public methods, inherited ones included. Parameter types must match
     * exactly, so a setter taking Integer is not found for an int value.
     */
    public static void applyAttributes(View view, HashMap<String, ViewAttribute> hashMap) {
        Class<?> cls = view.getClass();
        Iterator<String> iterator = hashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            ViewAttribute attribute = hashMap.get(str);
            if (!attribute.rawName) {
                str = Utils.concat("set", str);
            }
            try {
                switch (Utils.ordinal(attribute.type)) {
                    case 0:
                        cls.getMethod(str, Integer.TYPE).invoke(view, attribute.intValue);
                        break;
                    case 1:
                        cls.getMethod(str, Float.TYPE).invoke(view, attribute.floatValue);
                        break;
                    case 2:
                        Method method = cls.getMethod(str, Integer.TYPE);
                        method.invoke(view, attribute.colorValue);
                        break;
                    case 3:
                        // Colours of this kind go to a setter that takes a Drawable, so they are
                        // wrapped in a ColorDrawable.
                        Method setter = cls.getMethod(str, Drawable.class);
                        ColorDrawable color = new ColorDrawable();
                        color.setColor(attribute.colorValue);
                        setter.invoke(view, color);
                        break;
                    case 4:
                        cls.getMethod(str, CharSequence.class).invoke(view, attribute.stringValue);
                        break;
                    case 5:
                        cls.getMethod(str, Boolean.TYPE).invoke(view, attribute.booleanValue);
                        break;
                    case 6:
                        cls.getMethod(str, Float.TYPE).invoke(view, attribute.floatValue);
                        break;
                    case 7:
                        cls.getMethod(str, Integer.TYPE).invoke(view, attribute.intValue);
                        break;
                        default:
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * The copy keeps the name, type and rawName; only the value is new.
     */
    public ViewAttribute(ViewAttribute viewAttribute, Object value) {
        this.name = viewAttribute.name;
        this.type = viewAttribute.type;
        this.rawName = viewAttribute.rawName;
        setValue(value);
    }
}
