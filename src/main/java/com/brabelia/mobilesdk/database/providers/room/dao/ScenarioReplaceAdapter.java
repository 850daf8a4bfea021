/*
 * Same bindings as ScenarioInsertAdapter, but with INSERT OR REPLACE; ScenarioDaoImpl.replace runs
 * it. A row that conflicts on a unique constraint is deleted first and the new one inserted, so
 * this call succeeds where insert would throw.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioModel;

public final class ScenarioReplaceAdapter extends EntityInsertionAdapter<RoomScenarioModel> {
  public ScenarioReplaceAdapter(RoomTriggerDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `scenario` (`programKey`,`scenarioId`,`script`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, RoomScenarioModel value) {
    // Bind order must match the column list: programKey, scenarioId, script.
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
  }
}
