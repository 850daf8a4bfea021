package com.brabelia.mobilesdk.database.providers.room.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioCounterModel;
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
public final class ScenarioCounterDaoImpl implements RoomScenarioCounterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomScenarioCounterModel> __insertionAdapterOfRoomScenarioCounterModel;

  private final EntityDeletionOrUpdateAdapter<RoomScenarioCounterModel> __deletionAdapterOfRoomScenarioCounterModel;

  public ScenarioCounterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomScenarioCounterModel = new EntityInsertionAdapter<RoomScenarioCounterModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `scenarioCounter` (`scenarioId`,`surveyId`,`currentHourCount`,`currentDayCount`,`currentWeekCount`,`totalCount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomScenarioCounterModel value) {
        stmt.bindLong(1, value.getScenarioId());
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getCurrentHourCount());
        stmt.bindLong(4, value.getCurrentDayCount());
        stmt.bindLong(5, value.getCurrentWeekCount());
        stmt.bindLong(6, value.getTotalCount());
      }
    };
    this.__deletionAdapterOfRoomScenarioCounterModel = new EntityDeletionOrUpdateAdapter<RoomScenarioCounterModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `scenarioCounter` WHERE `scenarioId` = ? AND `surveyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomScenarioCounterModel value) {
        stmt.bindLong(1, value.getScenarioId());
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
  }

  @Override
  public void replace(final RoomScenarioCounterModel pref) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomScenarioCounterModel.insert(pref);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomScenarioCounterModel counter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomScenarioCounterModel.handle(counter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RoomScenarioCounterModel get(final long scenarioId, final String surveyId) {
    final String _sql = "SELECT * FROM scenarioCounter WHERE scenarioId = ? AND surveyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    _argIndex = 2;
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfCurrentHourCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHourCount");
      final int _cursorIndexOfCurrentDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDayCount");
      final int _cursorIndexOfCurrentWeekCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWeekCount");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final RoomScenarioCounterModel _result;
      if(_cursor.moveToFirst()) {
        final long _tmpScenarioId;
        _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final long _tmpCurrentHourCount;
        _tmpCurrentHourCount = _cursor.getLong(_cursorIndexOfCurrentHourCount);
        final long _tmpCurrentDayCount;
        _tmpCurrentDayCount = _cursor.getLong(_cursorIndexOfCurrentDayCount);
        final long _tmpCurrentWeekCount;
        _tmpCurrentWeekCount = _cursor.getLong(_cursorIndexOfCurrentWeekCount);
        final long _tmpTotalCount;
        _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
        _result = new RoomScenarioCounterModel(_tmpScenarioId,_tmpValue,_tmpCurrentHourCount,_tmpCurrentDayCount,_tmpCurrentWeekCount,_tmpTotalCount);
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
  public List<RoomScenarioCounterModel> get(final long scenarioId) {
    final String _sql = "SELECT * FROM scenarioCounter WHERE scenarioId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfCurrentHourCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHourCount");
      final int _cursorIndexOfCurrentDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDayCount");
      final int _cursorIndexOfCurrentWeekCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWeekCount");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final List<RoomScenarioCounterModel> _result = new ArrayList<RoomScenarioCounterModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomScenarioCounterModel _item;
        final long _tmpScenarioId;
        _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final long _tmpCurrentHourCount;
        _tmpCurrentHourCount = _cursor.getLong(_cursorIndexOfCurrentHourCount);
        final long _tmpCurrentDayCount;
        _tmpCurrentDayCount = _cursor.getLong(_cursorIndexOfCurrentDayCount);
        final long _tmpCurrentWeekCount;
        _tmpCurrentWeekCount = _cursor.getLong(_cursorIndexOfCurrentWeekCount);
        final long _tmpTotalCount;
        _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
        _item = new RoomScenarioCounterModel(_tmpScenarioId,_tmpValue,_tmpCurrentHourCount,_tmpCurrentDayCount,_tmpCurrentWeekCount,_tmpTotalCount);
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
