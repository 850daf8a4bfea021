/*
 * Stores and reads key/value string pairs in the customData table of the response database.
 * replace runs the insert adapter inside a transaction, which commits only if the insert returns
 * normally. get reads the value column for one key, and getAll maps every row to a
 * CustomDataEntity. Both reads close their cursor and release the pooled query in a finally block.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.CustomDataEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings( {"unchecked"} )
public final class CustomDataDaoImpl implements RoomCustomDataDao {
    public final RoomDatabase __db;

    // Its SQL is INSERT OR REPLACE, so replace overwrites an existing row when the new pair
    // conflicts with it on a unique constraint.
    public final CustomDataInsertAdapter __insertAdapter;

    public CustomDataDaoImpl(RoomResponseDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new CustomDataInsertAdapter(__db);
    }

    @Override
    public void replace(final CustomDataEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapter.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public String get(final String key) {
        final String _sql = "SELECT value FROM customData WHERE `key` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Only the first matching row is read.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CustomDataEntity> getAll() {
        final String _sql = "SELECT * FROM customData";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final List<CustomDataEntity> _result = new ArrayList<CustomDataEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CustomDataEntity _item;
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _item = new CustomDataEntity(_tmpKey,_tmpValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
