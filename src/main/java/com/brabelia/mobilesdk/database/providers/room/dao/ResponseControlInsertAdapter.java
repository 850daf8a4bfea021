/*
 * Writes key/value pairs into the responseControls table of the response database. Room compiles
 * the statement from createQuery, and bind fills key then value, binding NULL for either one when
 * it is absent.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.ResponseControl;

public final class ResponseControlInsertAdapter extends EntityInsertionAdapter<ResponseControl> {
    public ResponseControlInsertAdapter(final RoomResponseDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key or constraint is deleted and the
        // new row inserted, instead of the write failing.
        return "INSERT OR REPLACE INTO `responseControls` (`key`,`value`) VALUES (?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement,
                        final ResponseControl value) {
        // String columns are bound only when present; a null getter value is written as SQL NULL
        // instead of failing inside bindString.
        if (value.getKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getValue());
        }
    }
}
