/*
 * Deletes a journey row by guid, binding the model's guid as the only parameter. No other field of
 * the model affects which row is removed.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.RoomJourneyModel;

public final class JourneyDeleteAdapter extends EntityDeletionOrUpdateAdapter<RoomJourneyModel> {
  public JourneyDeleteAdapter(RoomTriggerDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `journey` WHERE `guid` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, RoomJourneyModel value) {
    // A null guid binds NULL, and `guid = NULL` matches nothing, so no row is deleted.
    if (value.getGuid() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getGuid());
    }
  }
}
