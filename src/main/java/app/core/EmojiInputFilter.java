/*
 * An InputFilter for a TextView that passes typed text through the androidx.emoji2 c instance when
 * loadState is 1. In states 0 and 3 it instead registers a callback with that instance. The
 * callback holds the view and the filter only weakly. When its a() runs, it reprocesses the view's
 * whole text with h(), sets the result back and restores the selection. The filter creates at most
 * one callback and reuses it on later calls.
 */
package app.core;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {

    public EmojiRefreshCallback callback;

    public final TextView textView;

    public EmojiInputFilter(TextView view) {
        textView = view;
    }

    @Override
    public  CharSequence filter( CharSequence source, int start, int end,
                                                 Spanned dest, int dstart, int dend) {
        // In edit mode the text is returned as given, and the c instance is never touched.
        if (textView.isInEditMode()) {
            return source;
        }

        final int loadState = androidx.emoji2.text.c.a().b();
        switch (loadState) {
            case 1:
                // addEmoji is false only when the view's own text object is inserted whole into an
                // empty buffer at 0..0; in that case source is returned unprocessed.
                boolean addEmoji = !(dend == 0 && dstart == 0 && dest.length() == 0
                        && source == textView.getText());
                if (addEmoji && source != null) {
                    // Only the [start, end) slice is processed; e.g. start 2, end 5 of "abcdefg"
                    // sends "cde" to i(), and the returned value replaces just that range.
                    if (start != 0 || end != source.length()) {
                        source = source.subSequence(start, end);
                    }
                    source = androidx.emoji2.text.c.a().i(source, 0, source.length());
                }
                break;
            case 0:
            case 3:
                // Not loaded yet: refresh the text once loading finishes
                androidx.emoji2.text.c emojiCompat = androidx.emoji2.text.c.a();
                // Created lazily and kept in the field, so repeated filter calls in states 0 and 3
                // hand the same callback to j().
                if (callback == null) {
                    callback = new EmojiRefreshCallback(textView, this);
                }
                emojiCompat.j(callback);
                break;
            default:
                break;
        }

        return source;
    }

    /**
     * The weak references let the view and filter be collected while this callback is still
     * registered; a() then finds null and stops.
     */
    public static final class EmojiRefreshCallback extends androidx.emoji2.text.c.e
    {
        public final WeakReference viewRef;
        public final WeakReference filterRef;

        public EmojiRefreshCallback(TextView textView, EmojiInputFilter filter) {
            viewRef = new WeakReference<>(textView);
            filterRef = new WeakReference<>(filter);
        }
        @Override
        public void a() {
            TextView textView = (TextView) viewRef.get();
            InputFilter filter = (InputFilter) filterRef.get();
            // Also stops if the filter was removed from the view's filters since registration, so
            // a detached filter never rewrites the text.
            if (filter == null || textView == null || !isFilterInstalled(textView, filter)) {
                return;
            }

            if (textView.isAttachedToWindow()) {
                final CharSequence charSequence = textView.getText();
                final CharSequence processed = androidx.emoji2.text.c.a().h(charSequence);
                // Reference comparison: the text is only reset when h() returned a different
                // object.
                if (charSequence != processed) {
                    // Both ends are read before setText; a negative value means that end is
                    // absent, and when only one end is valid the cursor collapses onto it.
                    int selStart = Selection.getSelectionStart(processed);
                    int selEnd = Selection.getSelectionEnd(processed);
                    textView.setText(processed);
                    if (processed instanceof Spannable) {
                        Spannable spannable = (Spannable) processed;
                            if (selStart >= 0 && selEnd >= 0) {
                                Selection.setSelection(spannable, selStart, selEnd);
                            } else if (selStart >= 0) {
                                Selection.setSelection(spannable, selStart);
                            } else if (selEnd >= 0) {
                                Selection.setSelection(spannable, selEnd);
                            }

                    }
                }
            }
        }

        /**
         * Identity check against the view's current filters; a null array counts as not installed.
         */
        private boolean isFilterInstalled(TextView textView, InputFilter filter) {
            final InputFilter[] inputFilters = textView.getFilters();
            if (inputFilters == null) {
                return false;
            }
            final int length = inputFilters.length;
            for (int i = 0; i < length; i++) {
                if (inputFilters[i] == filter) {
                    return true;
                }
            }
            return false;
        }
    }
}
