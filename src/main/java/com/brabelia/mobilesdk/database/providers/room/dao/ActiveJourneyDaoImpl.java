/*
 * Reads and writes rows of the activeJourney table through a Room database. The three write
 * methods each wrap one adapter call in a transaction, so a write either completes or is rolled
 * back when the adapter throws. The adapters are built once in the constructor against the same
 * database and reused for every call. The read methods take a pooled query, bind any argument and
 * run it with DBUtil.query, then map each row to a RoomActiveJourneyModel or to a guid string. A
 * finally block then closes the cursor and releases the query back to the pool. Every method first
 * asserts that it is not being called inside a suspending transaction.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.RoomActiveJourneyModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings( {"unchecked"} )
public final class ActiveJourneyDaoImpl implements RoomActiveJourneyDao {
    // Database that every adapter and query in this class runs against; the constructor accepts
    // only the trigger database.
    public final RoomDatabase __db;

    // Adapter that replace runs. Its SQL, and so what it does when a row already exists, is set in
    // ActiveJourneyInsertAdapter.
    public final ActiveJourneyInsertAdapter __replaceAdapter;

    public final ActiveJourneyInsertOrAbortAdapter __insertAdapter;

    // Its handle call returns the count of affected rows, which delete discards.
    public final ActiveJourneyDeleteAdapter __deleteAdapter;

    // Builds all three adapters from the same database, so every write goes through the database
    // held in __db.
    public ActiveJourneyDaoImpl(RoomTriggerDatabase __db) {
        this.__db = __db;
        this.__replaceAdapter = new ActiveJourneyInsertAdapter(__db);
        this.__insertAdapter = new ActiveJourneyInsertOrAbortAdapter(__db);
        this.__deleteAdapter = new ActiveJourneyDeleteAdapter(__db);
    }

    @Override
    public void replace(final RoomActiveJourneyModel activeJourney) {
        // Fails fast when called from within a suspending transaction, before any transaction is
        // opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __replaceAdapter.insert(activeJourney);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final RoomActiveJourneyModel activeJourney) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapter.insert(activeJourney);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final RoomActiveJourneyModel activeJourney) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deleteAdapter.handle(activeJourney);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public RoomActiveJourneyModel get(final String journeyGuid) {
        final String _sql = "SELECT * FROM activeJourney WHERE `guid` = ?";
        // Takes a pooled statement sized for one argument. It is handed back with release in the
        // finally block, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (journeyGuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, journeyGuid);
        }
        __db.assertNotSuspendingTransaction();
        // Passing false means the cursor is not copied into memory, so it stays tied to the
        // database until it is closed. The null signal means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before any row is read. A missing column
            // throws IllegalArgumentException instead of reading a wrong index.
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfCustomTable = CursorUtil.getColumnIndexOrThrow(_cursor, "customTable");
            final int _cursorIndexOfJourneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyName");
            final int _cursorIndexOfCompletedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "completedEvents");
            final int _cursorIndexOfEventNames = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNames");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final RoomActiveJourneyModel _result;
            // Only the first row is read; if several rows share the guid, the rest are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final String _tmpServerId;
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                final String _tmpCustomTable;
                if (_cursor.isNull(_cursorIndexOfCustomTable)) {
                    _tmpCustomTable = null;
                } else {
                    _tmpCustomTable = _cursor.getString(_cursorIndexOfCustomTable);
                }
                final String _tmpJourneyName;
                if (_cursor.isNull(_cursorIndexOfJourneyName)) {
                    _tmpJourneyName = null;
                } else {
                    _tmpJourneyName = _cursor.getString(_cursorIndexOfJourneyName);
                }
                final String _tmpCompletedEvents;
                if (_cursor.isNull(_cursorIndexOfCompletedEvents)) {
                    _tmpCompletedEvents = null;
                } else {
                    _tmpCompletedEvents = _cursor.getString(_cursorIndexOfCompletedEvents);
                }
                final String _tmpEventNames;
                if (_cursor.isNull(_cursorIndexOfEventNames)) {
                    _tmpEventNames = null;
                } else {
                    _tmpEventNames = _cursor.getString(_cursorIndexOfEventNames);
                }
                final boolean _tmpActive;
                final int _tmp;
                // active is stored as an integer and any nonzero value maps to true, e.g. 1 →
                // true, 0 → false.
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp != 0;
                _result = new RoomActiveJourneyModel(_tmpGuid,_tmpServerId,_tmpCustomTable,_tmpJourneyName,_tmpCompletedEvents,_tmpEventNames,_tmpActive);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both return and exception, so the cursor and the pooled statement are freed
            // even when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RoomActiveJourneyModel> getActive() {
        final String _sql = "SELECT * FROM activeJourney WHERE `active` = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
            final int _cursorIndexOfCustomTable = CursorUtil.getColumnIndexOrThrow(_cursor, "customTable");
            final int _cursorIndexOfJourneyName = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyName");
            final int _cursorIndexOfCompletedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "completedEvents");
            final int _cursorIndexOfEventNames = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNames");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            // getCount is used only as the initial capacity, so the list does not grow while it is
            // filled.
            final List<RoomActiveJourneyModel> _result = new ArrayList<RoomActiveJourneyModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RoomActiveJourneyModel _item;
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final String _tmpServerId;
                if (_cursor.isNull(_cursorIndexOfServerId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
                }
                final String _tmpCustomTable;
                if (_cursor.isNull(_cursorIndexOfCustomTable)) {
                    _tmpCustomTable = null;
                } else {
                    _tmpCustomTable = _cursor.getString(_cursorIndexOfCustomTable);
                }
                final String _tmpJourneyName;
                if (_cursor.isNull(_cursorIndexOfJourneyName)) {
                    _tmpJourneyName = null;
                } else {
                    _tmpJourneyName = _cursor.getString(_cursorIndexOfJourneyName);
                }
                final String _tmpCompletedEvents;
                if (_cursor.isNull(_cursorIndexOfCompletedEvents)) {
                    _tmpCompletedEvents = null;
                } else {
                    _tmpCompletedEvents = _cursor.getString(_cursorIndexOfCompletedEvents);
                }
                final String _tmpEventNames;
                if (_cursor.isNull(_cursorIndexOfEventNames)) {
                    _tmpEventNames = null;
                } else {
                    _tmpEventNames = _cursor.getString(_cursorIndexOfEventNames);
                }
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp != 0;
                _item = new RoomActiveJourneyModel(_tmpGuid,_tmpServerId,_tmpCustomTable,_tmpJourneyName,_tmpCompletedEvents,_tmpEventNames,_tmpActive);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getInactive() {
        final String _sql = "SELECT guid FROM activeJourney WHERE `active` = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // The query selects a single column, so index 0 is read directly with no name
                // lookup.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
