/*
 * Binds every field of a RoomJourneyModel to an INSERT OR ABORT into the journey table, so a row
 * that breaks a constraint throws instead of overwriting. The two upload times go through the
 * converters obtained from the owning JourneyDaoImpl. That is why the adapter keeps a reference to
 * it.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.RoomJourneyModel;

public final class JourneyInsertAdapter extends EntityInsertionAdapter<RoomJourneyModel> {
  /**
   * Source of the converters used for the two upload-time columns.
   */
  public final JourneyDaoImpl journeyDao;

  public JourneyInsertAdapter(JourneyDaoImpl journeyDao, RoomTriggerDatabase database) {
    super(database);
    this.journeyDao = journeyDao;
  }

  @Override
  public String createQuery() {
    // Parameter positions 1 to 10 in bind must follow this column order exactly.
    return "INSERT OR ABORT INTO `journey` (`guid`,`serverId`,`hubId`,`customTable`,`value`,`uploadStatus`,`lastUploadTime`,`nextUploadTime`,`uploadRetry`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?)";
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
    // hubId and uploadRetry are bound as longs, and uploadStatus is cast to long first. None of
    // these three is ever bound as NULL.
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
    stmt.bindLong(6, (long) value.getUploadStatus());
    final Long _tmp;
    // A null Long from the converter binds NULL, so a missing upload time is stored as NULL rather
    // than as zero.
    _tmp = JourneyDaoImpl.getConverters(journeyDao).dateToTimestamp(value.getLastUploadTime());
    if (_tmp == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, _tmp);
    }
    final Long _tmp_1;
    _tmp_1 = JourneyDaoImpl.getConverters(journeyDao).dateToTimestamp(value.getNextUploadTime());
    if (_tmp_1 == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, _tmp_1);
    }
    stmt.bindLong(9, value.getUploadRetry());
    final int _tmp_2;
    // deleted is stored as 1 or 0, e.g. true → 1.
    _tmp_2 = value.isDeleted() ? 1 : 0;
    stmt.bindLong(10, _tmp_2);
  }
}
