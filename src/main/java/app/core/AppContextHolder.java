package app.core;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Stack;

/**
 * The kind decides what value holds, and methods cast it. Each method therefore works only for its
 * kind: init and getId for 6, isEmpty for 5.
 */
public final class AppContextHolder {
    public static AppContextHolder instance;

    public Object value;
    public final int type;


    /**
     * Kinds 1, 3, 5 and 6 are handled specially, and any other kind gets an ArrayDeque. Kind 6
     * leaves value null.
     */
    public AppContextHolder(int kind) {
        this.type = kind;
        switch(kind) {
            case 1:
                this.value = Services.load(ServiceApi.class);
                break;
            case 3:
                this.value = new HashMap();
                break;
            case 5:
                this.value = new Stack();
                break;
            case 6:
                // The application context is set later through init()
                break;
            default:
                this.value = new ArrayDeque();
                break;
        }

    }

    /**
     * The shared instance is kind 6, so it holds no context until init runs.
     */
    public static AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder(6);
        }
        return instance;
    }

    public final void init(Context context) {
        ThreadChecker.check();
        // Storing the application context rather than the caller's keeps an activity from being
        // held here.
        value = context.getApplicationContext();
    }

    /**
     * Requires init first, because value is null until then.
     */
    public final String getId() {
        return IdGenerator.generate(null, (Context) value);
    }

    @Override
    public String toString() {
        switch (type) {
            case 7:
                return this.value.toString();
            default:
                return super.toString();
        }
    }
    public final boolean isEmpty() {
        return ((Stack) value).isEmpty();
    }
}
