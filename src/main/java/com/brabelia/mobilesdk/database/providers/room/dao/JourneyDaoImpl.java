package com.brabelia.mobilesdk.database.providers.room.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.TimestampConverter;
import com.brabelia.mobilesdk.database.providers.room.model.RoomJourneyModel;
import java.lang.Class;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class JourneyDaoImpl implements RoomJourneyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomJourneyModel> __insertionAdapterOfRoomJourneyModel;

  private final TimestampConverter __timestampConverter = new TimestampConverter();

  private final EntityDeletionOrUpdateAdapter<RoomJourneyModel> __deletionAdapterOfRoomJourneyModel;

  private final EntityDeletionOrUpdateAdapter<RoomJourneyModel> __updateAdapterOfRoomJourneyModel;

  public JourneyDaoImpl(RoomTriggerDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomJourneyModel = new JourneyInsertAdapter(this, __db);
    this.__deletionAdapterOfRoomJourneyModel = new JourneyDeleteAdapter(__db);
    this.__updateAdapterOfRoomJourneyModel = new EntityDeletionOrUpdateAdapter<RoomJourneyModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `journey` SET `guid` = ?,`serverId` = ?,`hubId` = ?,`customTable` = ?,`value` = ?,`uploadStatus` = ?,`lastUploadTime` = ?,`nextUploadTime` = ?,`uploadRetry` = ?,`deleted` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomJourneyModel value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerId());
        }
        stmt.bindLong(3, value.getHubId());
        if (value.getCustomTable() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomTable());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        stmt.bindLong(6, value.getUploadStatus());
        final Long _tmp = __timestampConverter.dateToTimestamp(value.getLastUploadTime());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Long _tmp_1 = __timestampConverter.dateToTimestamp(value.getNextUploadTime());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        stmt.bindLong(9, value.getUploadRetry());
        final int _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getGuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGuid());
        }
      }
    };
  }

  @Override
  public void insert(final RoomJourneyModel journey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomJourneyModel.insert(journey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomJourneyModel respondent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomJourneyModel.handle(respondent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomJourneyModel journey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomJourneyModel.handle(journey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RoomJourneyModel> get() {
    final String _sql = "SELECT * FROM journey";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hubId");
      final int _cursorIndexOfCustomTable = CursorUtil.getColumnIndexOrThrow(_cursor, "customTable");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final List<RoomJourneyModel> _result = new ArrayList<RoomJourneyModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomJourneyModel _item;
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
        final long _tmpHubId;
        _tmpHubId = _cursor.getLong(_cursorIndexOfHubId);
        final String _tmpCustomTable;
        if (_cursor.isNull(_cursorIndexOfCustomTable)) {
          _tmpCustomTable = null;
        } else {
          _tmpCustomTable = _cursor.getString(_cursorIndexOfCustomTable);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final Date _tmpLastUploadTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUploadTime);
        }
        _tmpLastUploadTime = __timestampConverter.fromTimestamp(_tmp);
        final Date _tmpNextUploadTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        _tmpNextUploadTime = __timestampConverter.fromTimestamp(_tmp_1);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_2 != 0;
        _item = new RoomJourneyModel(_tmpGuid,_tmpServerId,_tmpHubId,_tmpCustomTable,_tmpValue,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RoomJourneyModel get(final String guid, final boolean deleted) {
    final String _sql = "SELECT * FROM journey WHERE guid = ? AND deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    _argIndex = 2;
    final int _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hubId");
      final int _cursorIndexOfCustomTable = CursorUtil.getColumnIndexOrThrow(_cursor, "customTable");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final RoomJourneyModel _result;
      if(_cursor.moveToFirst()) {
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
        final long _tmpHubId;
        _tmpHubId = _cursor.getLong(_cursorIndexOfHubId);
        final String _tmpCustomTable;
        if (_cursor.isNull(_cursorIndexOfCustomTable)) {
          _tmpCustomTable = null;
        } else {
          _tmpCustomTable = _cursor.getString(_cursorIndexOfCustomTable);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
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
        _tmpLastUploadTime = __timestampConverter.fromTimestamp(_tmp_1);
        final Date _tmpNextUploadTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        _tmpNextUploadTime = __timestampConverter.fromTimestamp(_tmp_2);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_3 != 0;
        _result = new RoomJourneyModel(_tmpGuid,_tmpServerId,_tmpHubId,_tmpCustomTable,_tmpValue,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpDeleted);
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
  public List<RoomJourneyModel> getPending(final boolean deleted, final int pendingStatus,
      final int errorStatus, final int maxRetryCount, final Date nextUploadTimeFilter) {
    final String _sql = "SELECT * FROM journey WHERE deleted = ? AND (uploadStatus = ? OR (uploadStatus = ? AND uploadRetry < ? AND nextUploadTime < ?)) ORDER BY nextUploadTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    final int _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pendingStatus);
    _argIndex = 3;
    _statement.bindLong(_argIndex, errorStatus);
    _argIndex = 4;
    _statement.bindLong(_argIndex, maxRetryCount);
    _argIndex = 5;
    final Long _tmp_1 = __timestampConverter.dateToTimestamp(nextUploadTimeFilter);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hubId");
      final int _cursorIndexOfCustomTable = CursorUtil.getColumnIndexOrThrow(_cursor, "customTable");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final List<RoomJourneyModel> _result = new ArrayList<RoomJourneyModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomJourneyModel _item;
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
        final long _tmpHubId;
        _tmpHubId = _cursor.getLong(_cursorIndexOfHubId);
        final String _tmpCustomTable;
        if (_cursor.isNull(_cursorIndexOfCustomTable)) {
          _tmpCustomTable = null;
        } else {
          _tmpCustomTable = _cursor.getString(_cursorIndexOfCustomTable);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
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
        _tmpLastUploadTime = __timestampConverter.fromTimestamp(_tmp_2);
        final Date _tmpNextUploadTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        _tmpNextUploadTime = __timestampConverter.fromTimestamp(_tmp_3);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpDeleted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_4 != 0;
        _item = new RoomJourneyModel(_tmpGuid,_tmpServerId,_tmpHubId,_tmpCustomTable,_tmpValue,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoomJourneyModel> getDeleted() {
    final String _sql = "SELECT * FROM journey WHERE deleted = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hubId");
      final int _cursorIndexOfCustomTable = CursorUtil.getColumnIndexOrThrow(_cursor, "customTable");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final List<RoomJourneyModel> _result = new ArrayList<RoomJourneyModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomJourneyModel _item;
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
        final long _tmpHubId;
        _tmpHubId = _cursor.getLong(_cursorIndexOfHubId);
        final String _tmpCustomTable;
        if (_cursor.isNull(_cursorIndexOfCustomTable)) {
          _tmpCustomTable = null;
        } else {
          _tmpCustomTable = _cursor.getString(_cursorIndexOfCustomTable);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final Date _tmpLastUploadTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUploadTime);
        }
        _tmpLastUploadTime = __timestampConverter.fromTimestamp(_tmp);
        final Date _tmpNextUploadTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        _tmpNextUploadTime = __timestampConverter.fromTimestamp(_tmp_1);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_2 != 0;
        _item = new RoomJourneyModel(_tmpGuid,_tmpServerId,_tmpHubId,_tmpCustomTable,_tmpValue,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static TimestampConverter getConverters(JourneyDaoImpl dao) {
    return dao.__timestampConverter;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
