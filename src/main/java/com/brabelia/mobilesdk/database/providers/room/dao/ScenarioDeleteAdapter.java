/*
 * Builds the DELETE that ScenarioDaoImpl.delete runs. It removes the scenario row whose programKey
 * and scenarioId both match the model; the script is not bound.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioModel;

public final class ScenarioDeleteAdapter extends EntityDeletionOrUpdateAdapter<RoomScenarioModel> {
  public ScenarioDeleteAdapter(RoomTriggerDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `scenario` WHERE `programKey` = ? AND `scenarioId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, RoomScenarioModel value) {
    // A null programKey binds NULL, which equals nothing in SQL, so no row is deleted.
    if (value.getProgramKey() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getProgramKey());
    }
    // scenarioId is a primitive long, so it is always bound as a value, never NULL.
    stmt.bindLong(2, value.getScenarioId());
  }
}
