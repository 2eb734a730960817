package unnamed;

import android.content.ContentValues;

public final class PendingWrite {
    public ContentValues values;
    public String table;
    public int action;
}
