package com.brabelia.mobilesdk.database.providers.room.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.brabelia.mobilesdk.database.providers.room.model.RoomProgramPrefModel;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomProgramPrefDaoImpl implements RoomProgramPrefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomProgramPrefModel> __insertionAdapterOfRoomProgramPrefModel;

  private final EntityDeletionOrUpdateAdapter<RoomProgramPrefModel> __deletionAdapterOfRoomProgramPrefModel;

  private final EntityDeletionOrUpdateAdapter<RoomProgramPrefModel> __updateAdapterOfRoomProgramPrefModel;

  public RoomProgramPrefDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomProgramPrefModel = new EntityInsertionAdapter<RoomProgramPrefModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `programPref` (`programKey`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomProgramPrefModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
    this.__deletionAdapterOfRoomProgramPrefModel = new EntityDeletionOrUpdateAdapter<RoomProgramPrefModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `programPref` WHERE `programKey` = ? AND `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomProgramPrefModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
      }
    };
    this.__updateAdapterOfRoomProgramPrefModel = new EntityDeletionOrUpdateAdapter<RoomProgramPrefModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `programPref` SET `programKey` = ?,`key` = ?,`value` = ? WHERE `programKey` = ? AND `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomProgramPrefModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getProgramKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramKey());
        }
        if (value.getKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(final RoomProgramPrefModel respondent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomProgramPrefModel.insert(respondent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomProgramPrefModel programPref) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomProgramPrefModel.handle(programPref);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final RoomProgramPrefModel pref) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomProgramPrefModel.handle(pref);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RoomProgramPrefModel get(final String programKey, final String key) {
    final String _sql = "SELECT * FROM programPref WHERE `key` = ? AND programKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (programKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final RoomProgramPrefModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpProgramKey;
        if (_cursor.isNull(_cursorIndexOfProgramKey)) {
          _tmpProgramKey = null;
        } else {
          _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        }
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
        _result = new RoomProgramPrefModel(_tmpProgramKey,_tmpKey,_tmpValue);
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
  public List<RoomProgramPrefModel> getAll(final String programKey) {
    final String _sql = "SELECT * FROM programPref WHERE programKey = ?";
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
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<RoomProgramPrefModel> _result = new ArrayList<RoomProgramPrefModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomProgramPrefModel _item;
        final String _tmpProgramKey;
        if (_cursor.isNull(_cursorIndexOfProgramKey)) {
          _tmpProgramKey = null;
        } else {
          _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        }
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
        _item = new RoomProgramPrefModel(_tmpProgramKey,_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
