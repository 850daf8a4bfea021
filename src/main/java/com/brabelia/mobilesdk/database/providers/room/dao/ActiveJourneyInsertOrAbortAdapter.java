/*
 * Inserts a journey into `activeJourney` with the same columns and bindings as the replacing
 * insert adapter, but with OR ABORT. A row clashing with a unique or primary-key constraint makes
 * the statement fail instead of overwriting the existing row.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.RoomActiveJourneyModel;

public final class ActiveJourneyInsertOrAbortAdapter extends EntityInsertionAdapter<RoomActiveJourneyModel> {
  public ActiveJourneyInsertOrAbortAdapter(RoomTriggerDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Under ABORT, SQLite undoes only this statement's changes and reports the constraint error,
    // which reaches the caller as an exception from insert.
    return "INSERT OR ABORT INTO `activeJourney` (`guid`,`serverId`,`customTable`,`journeyName`,`completedEvents`,`eventNames`,`active`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, RoomActiveJourneyModel value) {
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
    if (value.getCustomTable() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getCustomTable());
    }
    if (value.getJourneyName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getJourneyName());
    }
    if (value.getCompletedEvents() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getCompletedEvents());
    }
    if (value.getEventNames() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getEventNames());
    }
    // The primitive boolean maps to 1 or 0, matching how the other adapter stores it.
    final int _tmp = value.getActive() ? 1 : 0;
    stmt.bindLong(7, _tmp);
  }
}
