/*
 * Deletes rows of the `activeJourney` table whose `guid` matches the given entity's. Room compiles
 * the SQL from createQuery, and bind fills its single placeholder.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.RoomActiveJourneyModel;

public final class ActiveJourneyDeleteAdapter extends EntityDeletionOrUpdateAdapter<RoomActiveJourneyModel> {
  public ActiveJourneyDeleteAdapter(RoomTriggerDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `activeJourney` WHERE `guid` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, RoomActiveJourneyModel value) {
    // A null guid binds SQL NULL. Because `guid = NULL` is never true in SQLite, such an entity
    // deletes nothing.
    if (value.getGuid() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getGuid());
    }
  }
}
