package sdoj.oisp;

import android.database.Cursor;

/**
 * Turns the cursor's current row into an object; null skips the row.
 */
public interface CursorMapper {
    Object map(Cursor cursor);
}
