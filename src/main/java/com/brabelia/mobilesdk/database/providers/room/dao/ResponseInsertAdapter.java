/*
 * Writes key/value pairs into the responses table of the response database. Room compiles the
 * statement from createQuery, and bind fills key then value, binding NULL for either one when it
 * is absent.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.Response;

public final class ResponseInsertAdapter extends EntityInsertionAdapter<Response> {
    public ResponseInsertAdapter(final RoomResponseDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE turns a conflict on a unique key or constraint into replacing the old row, so
        // saving the same key again does not throw.
        return "INSERT OR REPLACE INTO `responses` (`key`,`value`) VALUES (?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement,
                        final Response value) {
        // A null getter value is written as SQL NULL; other values are bound as strings in
        // placeholder order.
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
