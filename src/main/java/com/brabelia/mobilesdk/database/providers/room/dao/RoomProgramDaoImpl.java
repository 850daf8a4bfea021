package com.brabelia.mobilesdk.database.providers.room.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.brabelia.mobilesdk.database.providers.room.model.RoomProgramModel;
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
public final class RoomProgramDaoImpl implements RoomProgramDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomProgramModel> __insertionAdapterOfRoomProgramModel;

  private final EntityDeletionOrUpdateAdapter<RoomProgramModel> __deletionAdapterOfRoomProgramModel;

  private final EntityDeletionOrUpdateAdapter<RoomProgramModel> __updateAdapterOfRoomProgramModel;

  public RoomProgramDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomProgramModel = new EntityInsertionAdapter<RoomProgramModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `programs` (`programKey`,`started`,`publishedVersion`,`programUrls`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomProgramModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        final int _tmp = value.getStarted() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getPublishedVersion());
        if (value.getProgramUrls() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramUrls());
        }
      }
    };
    this.__deletionAdapterOfRoomProgramModel = new EntityDeletionOrUpdateAdapter<RoomProgramModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `programs` WHERE `programKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomProgramModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
      }
    };
    this.__updateAdapterOfRoomProgramModel = new EntityDeletionOrUpdateAdapter<RoomProgramModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `programs` SET `programKey` = ?,`started` = ?,`publishedVersion` = ?,`programUrls` = ? WHERE `programKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomProgramModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        final int _tmp = value.getStarted() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getPublishedVersion());
        if (value.getProgramUrls() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramUrls());
        }
        if (value.getProgramKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProgramKey());
        }
      }
    };
  }

  @Override
  public void insert(final RoomProgramModel respondent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomProgramModel.insert(respondent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomProgramModel survey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomProgramModel.handle(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomProgramModel respondent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomProgramModel.handle(respondent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RoomProgramModel get(final String programKey) {
    final String _sql = "SELECT * FROM programs WHERE programKey = ?";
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
      final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
      final int _cursorIndexOfPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedVersion");
      final int _cursorIndexOfProgramUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "programUrls");
      final RoomProgramModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpProgramKey;
        if (_cursor.isNull(_cursorIndexOfProgramKey)) {
          _tmpProgramKey = null;
        } else {
          _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        }
        final boolean _tmpStarted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStarted);
        _tmpStarted = _tmp != 0;
        final long _tmpPublishedVersion;
        _tmpPublishedVersion = _cursor.getLong(_cursorIndexOfPublishedVersion);
        final String _tmpProgramUrls;
        if (_cursor.isNull(_cursorIndexOfProgramUrls)) {
          _tmpProgramUrls = null;
        } else {
          _tmpProgramUrls = _cursor.getString(_cursorIndexOfProgramUrls);
        }
        _result = new RoomProgramModel(_tmpProgramKey,_tmpStarted,_tmpPublishedVersion,_tmpProgramUrls);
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
  public List<RoomProgramModel> getAll(final String programKey) {
    final String _sql = "SELECT * FROM programs WHERE programKey = ? AND started = 1";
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
      final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
      final int _cursorIndexOfPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedVersion");
      final int _cursorIndexOfProgramUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "programUrls");
      final List<RoomProgramModel> _result = new ArrayList<RoomProgramModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomProgramModel _item;
        final String _tmpProgramKey;
        if (_cursor.isNull(_cursorIndexOfProgramKey)) {
          _tmpProgramKey = null;
        } else {
          _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        }
        final boolean _tmpStarted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStarted);
        _tmpStarted = _tmp != 0;
        final long _tmpPublishedVersion;
        _tmpPublishedVersion = _cursor.getLong(_cursorIndexOfPublishedVersion);
        final String _tmpProgramUrls;
        if (_cursor.isNull(_cursorIndexOfProgramUrls)) {
          _tmpProgramUrls = null;
        } else {
          _tmpProgramUrls = _cursor.getString(_cursorIndexOfProgramUrls);
        }
        _item = new RoomProgramModel(_tmpProgramKey,_tmpStarted,_tmpPublishedVersion,_tmpProgramUrls);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoomProgramModel> getAll() {
    final String _sql = "SELECT * FROM programs WHERE started = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
      final int _cursorIndexOfPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedVersion");
      final int _cursorIndexOfProgramUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "programUrls");
      final List<RoomProgramModel> _result = new ArrayList<RoomProgramModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomProgramModel _item;
        final String _tmpProgramKey;
        if (_cursor.isNull(_cursorIndexOfProgramKey)) {
          _tmpProgramKey = null;
        } else {
          _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        }
        final boolean _tmpStarted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStarted);
        _tmpStarted = _tmp != 0;
        final long _tmpPublishedVersion;
        _tmpPublishedVersion = _cursor.getLong(_cursorIndexOfPublishedVersion);
        final String _tmpProgramUrls;
        if (_cursor.isNull(_cursorIndexOfProgramUrls)) {
          _tmpProgramUrls = null;
        } else {
          _tmpProgramUrls = _cursor.getString(_cursorIndexOfProgramUrls);
        }
        _item = new RoomProgramModel(_tmpProgramKey,_tmpStarted,_tmpPublishedVersion,_tmpProgramUrls);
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
