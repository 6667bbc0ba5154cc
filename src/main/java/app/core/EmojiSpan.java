/*
 * Draws an emoji span with the emoji's own typeface. It swaps that typeface into the shared paint
 * just for the drawText call and then puts the previous one back.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Objects;

public final class EmojiSpan extends EmojiSpanCompat {
    public EmojiSpan(EmojiSpanHolder emoji) {
        super(emoji);
    }

    @Override
    public final void draw(Canvas canvas, @SuppressLint({"UnknownNullness"}) CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Objects.requireNonNull(androidx.emoji2.text.c.a());
        Typeface typeface = holder.emojiInfo.typeface;
        Typeface previousTypeface = paint.getTypeface();
        paint.setTypeface(typeface);
        // Draws two chars starting at offset * 2 in the sequence; an offset of 3, for example,
        // draws chars 6 and 7.
        canvas.drawText(holder.emojiInfo.sequence, holder.offset * 2, 2, x, y, paint);
        // Restoring the typeface keeps text drawn later with the same paint in its original font.
        paint.setTypeface(previousTypeface);
    }
}
