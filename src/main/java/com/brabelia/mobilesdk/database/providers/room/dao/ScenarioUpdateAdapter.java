/*
 * Builds the UPDATE OR ABORT that ScenarioDaoImpl.update runs. It sets all three columns on the
 * row found by programKey and scenarioId, and a constraint violation throws and leaves the row
 * unchanged.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioModel;

public final class ScenarioUpdateAdapter extends EntityDeletionOrUpdateAdapter<RoomScenarioModel> {
  public ScenarioUpdateAdapter(RoomTriggerDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `scenario` SET `programKey` = ?,`scenarioId` = ?,`script` = ? WHERE `programKey` = ? AND `scenarioId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, RoomScenarioModel value) {
    // Positions 1 to 3 carry the new values, and positions 4 and 5 carry the WHERE key.
    if (value.getProgramKey() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getProgramKey());
    }
    stmt.bindLong(2, value.getScenarioId());
    if (value.getScript() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getScript());
    }
    // The WHERE key comes from the same getters as the SET values, so the key columns are
    // rewritten to their own values and in effect only script changes. A model whose key matches
    // no stored row updates nothing.
    if (value.getProgramKey() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getProgramKey());
    }
    stmt.bindLong(5, value.getScenarioId());
  }
}
