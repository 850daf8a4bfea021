/*
 * Deletes respondent rows by guid for RespondentDaoImpl.delete: Room compiles the statement from
 * createQuery and calls bind with each entity to fill its single placeholder.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.Respondent;

public final class RespondentDeleteAdapter extends EntityDeletionOrUpdateAdapter<Respondent> {
    public RespondentDeleteAdapter(final RoomSurveyDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `respondents` WHERE `guid` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement,
                        final Respondent value) {
        // A null guid binds NULL, and guid = NULL matches no row, so nothing is deleted.
        if (value.getGuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getGuid());
        }
    }
}
