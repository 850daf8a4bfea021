/*
 * Binds a RoomScenarioModel's programKey, scenarioId and script to an INSERT OR ABORT into
 * scenario; ScenarioDaoImpl.insert runs it. If the row breaks a constraint, the statement aborts
 * and throws rather than changing the existing row.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioModel;

public final class ScenarioInsertAdapter extends EntityInsertionAdapter<RoomScenarioModel> {
  public ScenarioInsertAdapter(RoomTriggerDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR ABORT INTO `scenario` (`programKey`,`scenarioId`,`script`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, RoomScenarioModel value) {
    // Bind positions 1 to 3 follow the column list in createQuery, and null strings bind NULL.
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
