/*
 * Adds emoji handling to an EditText by wrapping its key listener and input connection, and
 * toggles emoji processing from a style attribute or a direct call. The two constructors give the
 * untyped fields different meanings. The EditText constructor stores the view and an
 * EmojiDelegate, which the wrap, attribute and enable methods cast back. The no-argument
 * constructor stores two HashMaps, which only getTargetMap reads.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReadWriteLock;

public final class EmojiEditTextHelper {
    public final Object view;
    public final Object helper;

    public EmojiEditTextHelper(EditText editText) {
        view = editText;
        helper = new EmojiDelegate(editText);
    }

    /**
     * Returns the helper map when emoji is true and the view map otherwise. The cast only holds
     * for objects built with the no-argument constructor.
     */
    public final Map getTargetMap(boolean emoji) {
        Object targetMap;
        if (emoji) {
            targetMap = helper;
        } else {
            targetMap = view;
        }
        return (Map) targetMap;
    }

    public EmojiEditTextHelper() {
        view = new HashMap();
        helper = new HashMap();
    }

    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        // NumberKeyListener instances are returned unwrapped. Null listeners and listeners that
        // are already EmojiKeyListener are also returned as they are, so repeated calls never nest
        // wrappers.
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        // Throws when the delegate's config is null, even for listeners that would then be
        // returned unchanged.
        Objects.requireNonNull(((EmojiDelegate) this.helper).config);
        if ((keyListener instanceof EmojiKeyListener) || keyListener == null) {
            return keyListener;
        }
        return new EmojiKeyListener(keyListener);
    }

    public final void applyAttributes(AttributeSet attributeSet, int defStyleAttr) {
        EditText view = (EditText) this.view;
        Context context = view.getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, EmojiStyleable.ATTRS, defStyleAttr, 0);
        boolean enabled;
        try {
            // Attribute index 14 defaults to true when absent, so emoji stays enabled unless the
            // style sets it false. The TypedArray is recycled even if reading it throws.
            boolean hasValue = typedArray.hasValue(14);
            enabled = hasValue ? typedArray.getBoolean(14, true) : true;
        } finally {
            typedArray.recycle();
        }
        this.setEnabled(enabled);
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiDelegate emojiDelegate = (EmojiDelegate) this.helper;
        Objects.requireNonNull(emojiDelegate);
        // A null connection passes through as null, and an EmojiInputConnection is not wrapped a
        // second time.
        if (inputConnection == null) {
            inputConnection = null;
        } else {
            Config config = emojiDelegate.config;
            Objects.requireNonNull(config);
            if (!(inputConnection instanceof EmojiInputConnection)) {
                inputConnection = new EmojiInputConnection(config.editText, inputConnection, editorInfo);
            }
        }
        return inputConnection;
    }

    public final void setEnabled(boolean enabled) {
        EmojiState state = ((EmojiDelegate) this.helper).config.state;
        // Does nothing when the state already matches. Otherwise any registered initCallback is
        // first removed from a_11 under the write lock of a_6, then the flag is updated, and only
        // enabling registers again through EmojiState.register.
        if (state.enabled != enabled) {
            if (state.initCallback != null) {
                androidx.emoji2.text.c emojiCompat = androidx.emoji2.text.c.a();
                EmojiState.InitCallback initCallback = state.initCallback;
                Objects.requireNonNull(emojiCompat);
                Checks.notNull(initCallback, "initCallback cannot be null");
                // Unregister the callback while holding the write lock
                ((ReadWriteLock) emojiCompat.a_6).writeLock().lock();
                try {
                    emojiCompat.a_11.remove(initCallback);
                } finally {
                    ((ReadWriteLock) emojiCompat.a_6).writeLock().unlock();
                }
            }
            state.enabled = enabled;
            if (enabled) {
                EmojiState.register(state.context, androidx.emoji2.text.c.a().b());
            }
        }
    }
}
