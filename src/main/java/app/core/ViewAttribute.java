/*
 * Reads one custom attribute from an XML tag and later sets it on a View by reflection.
 * parseAttributes folds a tag's styled attributes into one name, type code and value, and stores a
 * ViewAttribute under that name. applyAttributes walks the map, turns each name into a setter name
 * and invokes the public setter whose parameter type matches the stored kind. setValue and
 * applyAttributes both branch on Utils.ordinal(type), so a case number must mean the same field
 * and parameter type in both switches.
 */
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

public final class ViewAttribute {
    /**
     * Only the value field that matches the type's case is filled; the others keep their defaults.
     */
    public String name;
    public int type;
    public int intValue;
    public float floatValue;
    public int colorValue;
    public String stringValue;
    public boolean booleanValue;
    /**
     * When true, the name is used as the method name as it stands; otherwise "set" is put in front
     * of it.
     */
    public boolean rawName = false;

    /**
     * The value must match the type's case, e.g. an Integer for case 0; a wrong class throws
     * ClassCastException, and a null numeric value throws NullPointerException on unboxing.
     */
    public ViewAttribute(String name, int type, Object value, boolean rawName) {
        this.name = name;
        this.type = type;
        this.rawName = rawName;
        setValue(value);
    }

    public final void setValue(Object value) {
        switch (Utils.ordinal(this.type)) {
            case 0:
                this.intValue = ((Integer) value).intValue();
                return;
            case 1:
                this.floatValue = ((Float) value).floatValue();
                return;
            // Cases 2 and 3 both fill colorValue and differ only in how applyAttributes passes it
            // on, as an int or as a ColorDrawable.
            case 2:
                this.colorValue = ((Integer) value).intValue();
                return;
            case 3:
                this.colorValue = ((Integer) value).intValue();
                return;
            case 4:
                this.stringValue = (String) value;
                return;
            case 5:
                this.booleanValue = ((Boolean) value).booleanValue();
                return;
            case 6:
                this.floatValue = ((Float) value).floatValue();
                return;
            case 7:
                this.intValue = ((Integer) value).intValue();
                return;
            default:
                return;
        }
    }

    /**
     * Produces at most one map entry per call: each name index overwrites the name, and each value
     * index overwrites both value and type, so the last ones read win. Nothing is stored unless
     * both a name and a value were found, and an entry with the same name is replaced.
     */
    public static void parseAttributes(Context context, XmlPullParser parser, HashMap<String, ViewAttribute> hashMap) {
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableAttrs.customAttribute);
        int indexCount = typedArray.getIndexCount();
        int type = 0;
        String name = null;
        Object value = null;
        boolean rawName = false;
        // Indexes refer to positions in the styleable attribute array
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == 0) {
                name = typedArray.getString(index);
                // Capitalizes only the first letter, so "textSize" becomes "TextSize" and later
                // "setTextSize".
                if (name != null && name.length() > 0) {
                    char first = Character.toUpperCase(name.charAt(0));
                    name = first + name.substring(1);
                }
            } else if (index == 10) {
                name = typedArray.getString(index);
                // rawName is never reset, so once index 10 has been read the name stays raw even
                // if index 0 supplies a later name.
                rawName = true;
            } else if (index == 1) {
                value = typedArray.getBoolean(index, false);
                type = 6;
            } else if (index == 3) {
                value = typedArray.getColor(index, 0);
                type = 3;
            } else if (index == 2) {
                value = typedArray.getColor(index, 0);
                type = 4;
            } else if (index == 7) {
                // e.g. 10dp at density 2 reads as 20 px and is stored as 40.
                float dimension = typedArray.getDimension(index, 0.0f);
                // The dimension is scaled again as a dip value, so the stored number
                // depends on the display density.
                value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, context.getResources().getDisplayMetrics());
                type = 7;
            } else if (index == 4) {
                value = typedArray.getDimension(index, 0.0f);
                type = 7;
            } else if (index == 5) {
                value = typedArray.getFloat(index, Float.NaN);
                type = 2;
            } else if (index == 6) {
                value = typedArray.getInteger(index, -1);
                type = 1;
            } else if (index == 9) {
                value = typedArray.getString(index);
                type = 5;
            } else if (index == 8) {
                // A reference yields its resource id; otherwise getInt is tried, and -1 remains
                // when neither gives a value.
                int resourceId = typedArray.getResourceId(index, -1);
                if (resourceId == -1) {
                    resourceId = typedArray.getInt(index, -1);
                }
                value = resourceId;
                type = 8;
            }
        }
        if (name != null && value != null) {
            hashMap.put(name, new ViewAttribute(name, type, value, rawName));
        }
        typedArray.recycle();
    }

    public static void applyAttributes(View view, HashMap<String, ViewAttribute> hashMap) {
        // getMethod finds only public methods, inherited ones included, and needs exact parameter
        // types, so a setter taking Integer instead of int is not found.
        Class<?> cls = view.getClass();
        Iterator<String> iterator = hashMap.keySet().iterator();
        while (iterator.hasNext()) {
            // The map key, not attribute.name, supplies the method name; parseAttributes makes the
            // two equal.
            String methodName = iterator.next();
            ViewAttribute attribute = hashMap.get(methodName);
            if (!attribute.rawName) {
                methodName = Utils.concat("set", methodName);
            }
            try {
                switch (Utils.ordinal(attribute.type)) {
                    case 0:
                        cls.getMethod(methodName, Integer.TYPE).invoke(view, attribute.intValue);
                        break;
                    case 1:
                        cls.getMethod(methodName, Float.TYPE).invoke(view, attribute.floatValue);
                        break;
                    case 2:
                        Method method = cls.getMethod(methodName, Integer.TYPE);
                        method.invoke(view, attribute.colorValue);
                        break;
                    case 3:
                        // Wraps the colour in a ColorDrawable for a Drawable setter such as
                        // setBackground, while case 2 passes the raw int.
                        Method setter = cls.getMethod(methodName, Drawable.class);
                        ColorDrawable color = new ColorDrawable();
                        color.setColor(attribute.colorValue);
                        setter.invoke(view, color);
                        break;
                    case 4:
                        // The String goes to a CharSequence setter, e.g. setText.
                        cls.getMethod(methodName, CharSequence.class).invoke(view, attribute.stringValue);
                        break;
                    case 5:
                        cls.getMethod(methodName, Boolean.TYPE).invoke(view, attribute.booleanValue);
                        break;
                    case 6:
                        cls.getMethod(methodName, Float.TYPE).invoke(view, attribute.floatValue);
                        break;
                    case 7:
                        cls.getMethod(methodName, Integer.TYPE).invoke(view, attribute.intValue);
                        break;
                        default:
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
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
        // setValue casts the value according to the copied type, so it must be of the same kind as
        // the original's.
        setValue(value);
    }
}
