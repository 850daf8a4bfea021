package com.brabelia.mobilesdk.database.providers.room.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.brabelia.mobilesdk.database.providers.room.model.RoomSurveyModel;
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
public final class RoomSurveyDao_Impl implements RoomSurveyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomSurveyModel> __insertionAdapterOfRoomSurveyModel;

  private final EntityDeletionOrUpdateAdapter<RoomSurveyModel> __deletionAdapterOfRoomSurveyModel;

  private final EntityDeletionOrUpdateAdapter<RoomSurveyModel> __updateAdapterOfRoomSurveyModel;

  public RoomSurveyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomSurveyModel = new EntityInsertionAdapter<RoomSurveyModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `surveys` (`serverId`,`surveyId`,`name`,`description`,`companyId`,`languages`,`packageVersion`,`deleted`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomSurveyModel value) {
        if (value.getServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerId());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSurveyId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getCompanyId());
        if (value.getLanguages() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLanguages());
        }
        stmt.bindLong(7, value.getPackageVersion());
        final int _tmp = value.getDeleted() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__deletionAdapterOfRoomSurveyModel = new EntityDeletionOrUpdateAdapter<RoomSurveyModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `surveys` WHERE `serverId` = ? AND `surveyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomSurveyModel value) {
        if (value.getServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerId());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSurveyId());
        }
      }
    };
    this.__updateAdapterOfRoomSurveyModel = new EntityDeletionOrUpdateAdapter<RoomSurveyModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `surveys` SET `serverId` = ?,`surveyId` = ?,`name` = ?,`description` = ?,`companyId` = ?,`languages` = ?,`packageVersion` = ?,`deleted` = ? WHERE `serverId` = ? AND `surveyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomSurveyModel value) {
        if (value.getServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerId());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSurveyId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getCompanyId());
        if (value.getLanguages() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLanguages());
        }
        stmt.bindLong(7, value.getPackageVersion());
        final int _tmp = value.getDeleted() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getServerId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getServerId());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSurveyId());
        }
      }
    };
  }

  @Override
  public void insert(final RoomSurveyModel survey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomSurveyModel.insert(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomSurveyModel survey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomSurveyModel.handle(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomSurveyModel survey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomSurveyModel.handle(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RoomSurveyModel get(final String serverId, final String surveyId) {
    final String _sql = "SELECT * FROM surveys WHERE serverId = ? AND surveyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    _argIndex = 2;
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfPackageVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "packageVersion");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final RoomSurveyModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final String _tmpSurveyId;
        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
          _tmpSurveyId = null;
        } else {
          _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpLanguages;
        if (_cursor.isNull(_cursorIndexOfLanguages)) {
          _tmpLanguages = null;
        } else {
          _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        }
        final int _tmpPackageVersion;
        _tmpPackageVersion = _cursor.getInt(_cursorIndexOfPackageVersion);
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp != 0;
        _result = new RoomSurveyModel(_tmpServerId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpCompanyId,_tmpLanguages,_tmpPackageVersion,_tmpDeleted);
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
  public RoomSurveyModel get(final String serverId, final String surveyId, final boolean deleted) {
    final String _sql = "SELECT * FROM surveys WHERE serverId = ? AND surveyId = ? AND deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    _argIndex = 2;
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    _argIndex = 3;
    final int _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfPackageVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "packageVersion");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final RoomSurveyModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final String _tmpSurveyId;
        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
          _tmpSurveyId = null;
        } else {
          _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpLanguages;
        if (_cursor.isNull(_cursorIndexOfLanguages)) {
          _tmpLanguages = null;
        } else {
          _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        }
        final int _tmpPackageVersion;
        _tmpPackageVersion = _cursor.getInt(_cursorIndexOfPackageVersion);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _result = new RoomSurveyModel(_tmpServerId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpCompanyId,_tmpLanguages,_tmpPackageVersion,_tmpDeleted);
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
  public List<RoomSurveyModel> get(final boolean deleted) {
    final String _sql = "SELECT * FROM surveys WHERE deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfPackageVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "packageVersion");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final List<RoomSurveyModel> _result = new ArrayList<RoomSurveyModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomSurveyModel _item;
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final String _tmpSurveyId;
        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
          _tmpSurveyId = null;
        } else {
          _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpLanguages;
        if (_cursor.isNull(_cursorIndexOfLanguages)) {
          _tmpLanguages = null;
        } else {
          _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        }
        final int _tmpPackageVersion;
        _tmpPackageVersion = _cursor.getInt(_cursorIndexOfPackageVersion);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _item = new RoomSurveyModel(_tmpServerId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpCompanyId,_tmpLanguages,_tmpPackageVersion,_tmpDeleted);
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
