/*
 * Persists Stat records through Room: one insertion adapter writes them, getAll and count read
 * them through pooled queries, and four delete methods remove rows by id list or in bulk. Every
 * SQL text and column name is produced at run time by StringDecoder.decode rather than written
 * inline. Each method asserts it is not inside a suspending transaction before touching the
 * database. Every write runs in its own transaction, which commits only when
 * setTransactionSuccessful is reached before endTransaction. The adapter and the two shared
 * statements are built once in the constructor and reused by later calls.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

public final class RoomStatCacheDao implements StatCacheDao {
    private final RoomDatabase database;
    /**
     * Converts a Stat into bound parameters for the decoded insert query; used by both insert and
     * insertAll.
     */
    private final EntityInsertionAdapter<Stat> insertionAdapter;
    /**
     * Shared statements keep one compiled statement that can be reused across calls while it is
     * not in use.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement clearAllStatement;

    public RoomStatCacheDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Stat>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.decode("");
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Stat value) {
                // Parameter positions 1 to 7 must match the placeholders of the decoded insert
                // query in this order: id, sessionId, eventName, content, statCacheTime,
                // uploadEnable, uploadSuccess.
                statement.bindLong(1, value.id);
                // Null strings are bound explicitly as SQL NULL rather than passed to bindString.
                if (value.sessionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.sessionId);
                }
                if (value.eventName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.eventName);
                }
                if (value.content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.content);
                }
                statement.bindLong(5, value.statCacheTime);
                // Booleans are stored as integers, true as 1 and false as 0; getAll reverses this
                // by treating any nonzero value as true.
                final int _tmp = value.uploadEnable ? 1 : 0;
                statement.bindLong(6, _tmp);
                final int _tmp_1 = value.uploadSuccess ? 1 : 0;
                statement.bindLong(7, _tmp_1);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // the first decoded value is not used
                StringDecoder.decode("");
                final String _query = StringDecoder.decode("");
                return _query;
            }
        };
        this.clearAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // the first decoded value is not used
                StringDecoder.decode("");
                final String _query = StringDecoder.decode("");
                return _query;
            }
        };
    }

    /**
     * Inserts every Stat in one transaction, so if any bind or insert throws, none of the rows are
     * committed.
     */
    @Override
    public void insertAll(final List<Stat> stats) {
        // Room check that this blocking call is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(stats);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally and commits only when setTransactionSuccessful was
            // reached; otherwise the work is rolled back.
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(final Stat stat) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(stat);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByIdList(final List<String> allId) {
        this.database.assertNotSuspendingTransaction();
        // The SQL is a decoded prefix, then one placeholder per id, then a decoded suffix; for
        // three ids appendPlaceholders adds "?,?,?", and an empty list adds none and binds
        // nothing.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(_stringBuilder, allId.size());
        _stringBuilder.append(StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        // Compiled on every call, not shared, because its text depends on how many ids are passed.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        // SQLite bind indexes start at 1, so the id at list position 0 goes to index 1, position 1
        // to index 2, and a null id is bound as NULL.
        int _argIndex = 1;
        for (final String _item : allId) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            ++_argIndex;
        }
        // Only execution is inside the transaction; building and binding the statement happen
        // before it begins.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Stat> getAll() {
        // the first decoded value is not used
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        // The query takes no bind arguments, hence an argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a column missing from
            // the result throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            // Presized to the row count, so an empty table yields an empty list and never null.
            final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Stat _item;
                _item = new Stat();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
                _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
                _item.uploadEnable = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
                _item.uploadSuccess = _tmp_1 != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Follows the same steps as deleteByIdList, using its own decoded prefix and suffix around the
     * placeholders.
     */
    @Override
    public void deleteByIds(final List<String> cacheIds) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(_stringBuilder, cacheIds.size());
        _stringBuilder.append(StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (final String _item : cacheIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            ++_argIndex;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement, or a fresh one if it is already in use.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction, inside finally, so the shared statement becomes
            // reusable even if execution throws.
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Same acquire, execute and release sequence as deleteAll, but on the separately compiled
     * clearAllStatement.
     */
    @Override
    public void clearAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearAllStatement.release(_stmt);
        }
    }

    @Override
    public int count() {
        // the first decoded value is not used
        StringDecoder.decode("");
        final String _sql = StringDecoder.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // Reads the first column of the first row; if the query returns no row, the count is
            // 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
