/*
 * Supplies a cursor for a given content URI.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;

public interface CursorProvider {
    Cursor query(Uri uri);
}
