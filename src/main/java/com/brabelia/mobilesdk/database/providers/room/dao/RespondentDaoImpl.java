/*
 * Stores and reads respondent rows in the respondents table, implementing RoomRespondentDao on top
 * of Room. Writes go through three adapters built in the constructor, and each write runs in its
 * own transaction so a failed insert, delete or update is rolled back. Reads build a pooled
 * RoomSQLiteQuery, bind arguments by position, run it through DBUtil.query and map each cursor row
 * into a Respondent, always closing the cursor and releasing the statement. One TimestampConverter
 * is shared by reads and by the insert and update adapters, so dates are stored and compared in
 * one numeric form. Each query and write method first asserts it is not running inside a
 * suspending transaction.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.TimestampConverter;
import com.brabelia.mobilesdk.database.providers.room.model.Respondent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class RespondentDaoImpl implements RoomRespondentDao {
    /**
     * Shared with the insert and update adapters through getConverter, so a Date is written in
     * exactly the form that the queries below read back and compare against in their WHERE
     * clauses.
     */
    public final TimestampConverter converter = new TimestampConverter();
    /**
     * Source of transactions and queries; it is the same RoomSurveyDatabase instance handed to all
     * three adapters, so their statements run on the transactions begun here.
     */
    public final RoomDatabase database;
    /**
     * Compiles its INSERT once and reuses it; it needs this DAO to reach the converter when
     * binding dates.
     */
    public final RespondentInsertAdapter insertAdapter;
    public final RespondentDeleteAdapter deleteAdapter;
    /**
     * Like the insert adapter, holds this DAO only to reach the converter for the two date
     * columns.
     */
    public final RespondentUpdateAdapter updateAdapter;

    /**
     * Field initializers run before this body, so converter already exists when the adapters
     * receive this DAO; the adapters must be built after database is assigned because they all
     * wrap it.
     */
    public RespondentDaoImpl(final RoomSurveyDatabase database) {
        this.database = database;
        insertAdapter = new RespondentInsertAdapter(this, database);
        deleteAdapter = new RespondentDeleteAdapter(database);
        updateAdapter = new RespondentUpdateAdapter(this, database);
    }

    @Override
    public final void insert(final Respondent respondent) {
        // Fails fast if the calling thread is inside a suspending transaction, where this blocking
        // call may not run.
        this.database.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back, then the exception propagates to the caller.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(respondent);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void delete(final Respondent respondent) {
        // Same transaction pattern as insert, so a failing delete leaves the table unchanged.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Deletes rows whose guid equals the respondent's guid; the affected-row count
            // returned by handle is dropped, so deleting a respondent with no stored row does
            // nothing and does not throw.
            this.deleteAdapter.handle(respondent);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void update(final Respondent respondent) {
        // Same transaction pattern as insert and delete.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The row is located by the respondent's current guid; the changed-row count is
            // dropped, so updating a respondent with no stored row is a silent no-op.
            this.updateAdapter.handle(respondent);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first row whose guid matches, or null when none does; a null guid binds SQL
     * NULL, and since guid = NULL is never true in SQL, that call always returns null.
     */
    @Override
    public final Respondent get(final String guid) {
        final String _sql = "SELECT * FROM respondents WHERE guid = ?";
        // The statement comes from a shared pool and is sized for one argument; it must be
        // released in the finally block below so it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        this.database.assertNotSuspendingTransaction();
        final Respondent _result;
        // The cursor is read in place rather than copied, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are resolved by name once, before reading; if a column is missing,
            // getColumnIndexOrThrow throws instead of the code reading a wrong field.
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
            final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
            final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
            final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // Only the first row is mapped; with an empty cursor the result is null, and any
            // further rows are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final String _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getString(_cursorIndexOfSid);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final int _tmpUploadStatus;
                // uploadStatus and uploadRetry are read as primitive ints with no null check,
                // unlike the string and date columns.
                _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                final Date _tmpLastUploadTime;
                // Timestamps are read as a nullable Long, so a NULL column reaches the converter
                // as null instead of as 0.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfLastUploadTime);
                }
                _tmpLastUploadTime = this.converter.fromTimestamp(_tmp);
                final Date _tmpNextUploadTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfNextUploadTime);
                }
                _tmpNextUploadTime = this.converter.fromTimestamp(_tmp_1);
                final int _tmpUploadRetry;
                _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
                final boolean _tmpDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                // deleted is stored as an integer and any nonzero value means true: 1 gives true,
                // 0 gives false.
                _tmpDeleted = _tmp_2 != 0;
                // Argument order must match the Respondent constructor; the mapping above follows
                // the same column order that the insert adapter writes.
                _result = new Respondent(_tmpGuid, _tmpSid, _tmpStatus, _tmpUploadStatus, _tmpLastUploadTime, _tmpNextUploadTime, _tmpUploadRetry, _tmpDeleted);
            } else {
                _result = null;
            }
        } finally {
            // Runs even when mapping throws, so neither the cursor nor the pooled statement leaks.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Same lookup as get(guid) but the deleted flag must also match, so asking with false for a
     * row whose deleted column is 1 returns null.
     */
    @Override
    public final Respondent get(final String guid, final boolean deleted) {
        final String _sql = "SELECT * FROM respondents WHERE guid = ? AND deleted = ?";
        // Two placeholders are filled in the order they appear: guid first, then the deleted flag.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        _argIndex = 2;
        final int _tmp;
        // The flag is bound as 1 or 0, the same encoding the insert and update adapters use, so
        // equality on deleted matches.
        _tmp = deleted ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        this.database.assertNotSuspendingTransaction();
        final Respondent _result;
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
            final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
            final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
            final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            if (_cursor.moveToFirst()) {
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final String _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getString(_cursorIndexOfSid);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final int _tmpUploadStatus;
                _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                final Date _tmpLastUploadTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLastUploadTime);
                }
                _tmpLastUploadTime = this.converter.fromTimestamp(_tmp_1);
                final Date _tmpNextUploadTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfNextUploadTime);
                }
                _tmpNextUploadTime = this.converter.fromTimestamp(_tmp_2);
                final int _tmpUploadRetry;
                _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
                final boolean _tmpDeleted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_3 != 0;
                _result = new Respondent(_tmpGuid, _tmpSid, _tmpStatus, _tmpUploadStatus, _tmpLastUploadTime, _tmpNextUploadTime, _tmpUploadRetry, _tmpDeleted);
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Lists every row with the given uploadStatus whose lastUploadTime is at or before the given
     * date. Rows with a NULL lastUploadTime never match because comparisons with NULL are not
     * true, and if the date converts to null the list is empty.
     */
    @Override
    public final List<Respondent> getResetInProgressEligible(
            final int uploadStatus, final Date lastUploadTime) {
        final String _sql = "SELECT * FROM respondents WHERE uploadStatus = ? AND lastUploadTime <= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uploadStatus);
        _argIndex = 2;
        final Long _tmp;
        // The cutoff goes through the same converter the adapters use, so both sides of <= are in
        // one form; for example a cutoff that converts to 1000 matches stored values of 1000 or
        // less.
        _tmp = this.converter.dateToTimestamp(lastUploadTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
            final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
            final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
            final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // Presized to the row count; with no matching rows the method returns an empty list,
            // never null.
            final List<Respondent> _result = new ArrayList<Respondent>(_cursor.getCount());
            // moveToNext starts before the first row, so each row is visited once; the SQL has no
            // ORDER BY, so the list order is not defined.
            while (_cursor.moveToNext()) {
                final Respondent _item;
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final String _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getString(_cursorIndexOfSid);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final int _tmpUploadStatus;
                _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                final Date _tmpLastUploadTime1;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLastUploadTime);
                }
                _tmpLastUploadTime1 = this.converter.fromTimestamp(_tmp_1);
                final Date _tmpNextUploadTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfNextUploadTime);
                }
                _tmpNextUploadTime = this.converter.fromTimestamp(_tmp_2);
                final int _tmpUploadRetry;
                _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
                final boolean _tmpDeleted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_3 != 0;
                _item = new Respondent(_tmpGuid, _tmpSid, _tmpStatus, _tmpUploadStatus, _tmpLastUploadTime1, _tmpNextUploadTime, _tmpUploadRetry, _tmpDeleted);
                _result.add(_item);
            }
            // Returning inside try still runs the finally block, so the cursor is closed before
            // the caller gets the list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose deleted flag equals the argument, in no defined order, or an empty
     * list when none match.
     */
    @Override
    public final List<Respondent> getAll(final boolean deleted) {
        final String _sql = "SELECT * FROM respondents WHERE deleted = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = deleted ? 1 : 0;
        // Bound as 1 or 0 to match the stored integer encoding of deleted.
        _statement.bindLong(_argIndex, _tmp);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
            final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
            final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
            final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final List<Respondent> _result = new ArrayList<Respondent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Respondent _item;
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final String _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getString(_cursorIndexOfSid);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final int _tmpUploadStatus;
                _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                final Date _tmpLastUploadTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLastUploadTime);
                }
                _tmpLastUploadTime = this.converter.fromTimestamp(_tmp_1);
                final Date _tmpNextUploadTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfNextUploadTime);
                }
                _tmpNextUploadTime = this.converter.fromTimestamp(_tmp_2);
                final int _tmpUploadRetry;
                _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
                final boolean _tmpDeleted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_3 != 0;
                _item = new Respondent(_tmpGuid, _tmpSid, _tmpStatus, _tmpUploadStatus, _tmpLastUploadTime, _tmpNextUploadTime, _tmpUploadRetry, _tmpDeleted);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Selects rows with the given deleted flag that are either in pendingStatus, regardless of
     * time or retries, or in retryStatus with fewer than retry attempts and a nextUploadTime
     * strictly before nearestUploadTime. For example, with retry 3 a retryStatus row with
     * uploadRetry 3 is left out because 3 < 3 is false, while one with uploadRetry 2 and an
     * earlier nextUploadTime is included.
     */
    @Override
    public final List<Respondent> getPending(final boolean deleted,
                                                                                    final int pendingStatus,
                                                                                    final int retryStatus,
                                                                                    final int retry,
                                                                                    final Date nearestUploadTime) {
        // The outer parentheses keep deleted = ? applying to both branches of the OR; since AND
        // binds tighter than OR, without them retryStatus rows would match whatever their deleted
        // value. In ascending order SQLite sorts NULL before any value, so rows with no
        // nextUploadTime come first.
        final String _sql = "SELECT * FROM respondents WHERE deleted = ?\n" +
                "        AND (uploadStatus = ?\n" +
                "            OR (uploadStatus = ?\n" +
                "            AND uploadRetry < ?\n" +
                "            AND nextUploadTime < ?))\n" +
                "        ORDER BY nextUploadTime ASC";
        // Five placeholders, filled below strictly in the order they appear in the SQL: deleted,
        // pendingStatus, retryStatus, retry, cutoff time.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        final int _tmp;
        _tmp = deleted ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pendingStatus);
        _argIndex = 3;
        _statement.bindLong(_argIndex, retryStatus);
        _argIndex = 4;
        _statement.bindLong(_argIndex, retry);
        _argIndex = 5;
        final Long _tmp_1;
        // If nearestUploadTime converts to null, nextUploadTime < NULL is never true, so only
        // pendingStatus rows are returned.
        _tmp_1 = this.converter.dateToTimestamp(nearestUploadTime);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
            final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
            final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
            final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // Empty matches give an empty list; rows keep the nextUploadTime order of the query.
            final List<Respondent> _result = new ArrayList<Respondent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Respondent _item;
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final String _tmpSid;
                if (_cursor.isNull(_cursorIndexOfSid)) {
                    _tmpSid = null;
                } else {
                    _tmpSid = _cursor.getString(_cursorIndexOfSid);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final int _tmpUploadStatus;
                _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                final Date _tmpLastUploadTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLastUploadTime);
                }
                _tmpLastUploadTime = this.converter.fromTimestamp(_tmp_2);
                final Date _tmpNextUploadTime;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfNextUploadTime);
                }
                _tmpNextUploadTime = this.converter.fromTimestamp(_tmp_3);
                final int _tmpUploadRetry;
                _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
                final boolean _tmpDeleted;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_4 != 0;
                _item = new Respondent(_tmpGuid, _tmpSid, _tmpStatus, _tmpUploadStatus, _tmpLastUploadTime, _tmpNextUploadTime, _tmpUploadRetry, _tmpDeleted);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Gives the adapters access to the DAO's converter; a null dao throws NullPointerException.
     */
    public static TimestampConverter getConverter(
        final RespondentDaoImpl dao) {
        return dao.converter;
    }
}
