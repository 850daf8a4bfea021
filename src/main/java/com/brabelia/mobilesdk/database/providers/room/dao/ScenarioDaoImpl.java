/*
 * Reads and writes rows of the scenario table, each one identified by a programKey and scenarioId
 * pair. replace, insert, delete and update each run one adapter call inside their own transaction,
 * which commits only when the adapter returns normally. The four adapters are created once in the
 * constructor and share the database in __db. The two getAll overloads run a SELECT, map each row
 * to a RoomScenarioModel, and free the cursor and pooled query in a finally block.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings( {"unchecked"} )
public final class ScenarioDaoImpl implements RoomScenarioDao {
    public final RoomDatabase __db;

    // Runs INSERT OR REPLACE, so a conflicting existing row is swapped for the new one.
    public final ScenarioReplaceAdapter __replaceAdapter;

    // Runs INSERT OR ABORT, so a conflicting insert throws and the transaction is rolled back.
    public final ScenarioInsertAdapter __insertAdapter;

    // Deletes by programKey and scenarioId.
    public final ScenarioDeleteAdapter __deleteAdapter;

    // Rewrites the row that matches programKey and scenarioId.
    public final ScenarioUpdateAdapter __updateAdapter;

    public ScenarioDaoImpl(RoomTriggerDatabase __db) {
        this.__db = __db;
        this.__replaceAdapter = new ScenarioReplaceAdapter(__db);
        this.__insertAdapter = new ScenarioInsertAdapter(__db);
        this.__deleteAdapter = new ScenarioDeleteAdapter(__db);
        this.__updateAdapter = new ScenarioUpdateAdapter(__db);
    }

    @Override
    public void replace(final RoomScenarioModel scenario) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __replaceAdapter.insert(scenario);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final RoomScenarioModel scenario) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapter.insert(scenario);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final RoomScenarioModel scenario) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deleteAdapter.handle(scenario);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final RoomScenarioModel scenario) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapter.handle(scenario);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<RoomScenarioModel> getAll() {
        final String _sql = "SELECT * FROM scenario";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
            final int _cursorIndexOfScript = CursorUtil.getColumnIndexOrThrow(_cursor, "script");
            final List<RoomScenarioModel> _result = new ArrayList<RoomScenarioModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RoomScenarioModel _item;
                final String _tmpProgramKey;
                if (_cursor.isNull(_cursorIndexOfProgramKey)) {
                    _tmpProgramKey = null;
                } else {
                    _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
                }
                final long _tmpScenarioId;
                // Read into a primitive long with no null check, unlike the string columns.
                _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
                final String _tmpScript;
                if (_cursor.isNull(_cursorIndexOfScript)) {
                    _tmpScript = null;
                } else {
                    _tmpScript = _cursor.getString(_cursorIndexOfScript);
                }
                _item = new RoomScenarioModel(_tmpProgramKey,_tmpScenarioId,_tmpScript);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RoomScenarioModel> getAll(final String programKey) {
        final String _sql = "SELECT * FROM scenario WHERE programKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (programKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
            final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
            final int _cursorIndexOfScript = CursorUtil.getColumnIndexOrThrow(_cursor, "script");
            final List<RoomScenarioModel> _result = new ArrayList<RoomScenarioModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RoomScenarioModel _item;
                final String _tmpProgramKey;
                if (_cursor.isNull(_cursorIndexOfProgramKey)) {
                    _tmpProgramKey = null;
                } else {
                    _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
                }
                final long _tmpScenarioId;
                _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
                final String _tmpScript;
                if (_cursor.isNull(_cursorIndexOfScript)) {
                    _tmpScript = null;
                } else {
                    _tmpScript = _cursor.getString(_cursorIndexOfScript);
                }
                _item = new RoomScenarioModel(_tmpProgramKey,_tmpScenarioId,_tmpScript);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
