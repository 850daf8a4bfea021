/*
 * Binds a CustomDataEntity's key and value to an INSERT OR REPLACE into customData;
 * CustomDataDaoImpl.replace runs it. A row that conflicts with an existing one on a unique
 * constraint takes that row's place.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.CustomDataEntity;

public final class CustomDataInsertAdapter extends EntityInsertionAdapter<CustomDataEntity> {
  public CustomDataInsertAdapter(RoomResponseDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `customData` (`key`,`value`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, CustomDataEntity value) {
    // Null fields are bound as SQL NULL, since bindString does not accept null.
    if (value.getKey() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getKey());
    }
    if (value.getValue() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getValue());
    }
  }
}
