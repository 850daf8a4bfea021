/*
 * Overwrites every column of a respondent row for RespondentDaoImpl.update, finding the row by
 * guid. Room compiles the statement from createQuery, and bind fills nine placeholders: the eight
 * column values in listed order, then the guid again for the WHERE clause. Dates use the owning
 * DAO's converter, so they are stored in the same form as inserted rows.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.Respondent;

public final class RespondentUpdateAdapter extends EntityDeletionOrUpdateAdapter<Respondent> {
    public final RespondentDaoImpl dao;

    public RespondentUpdateAdapter(final RespondentDaoImpl dao, final RoomSurveyDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Because the WHERE uses the entity's own guid, a respondent whose guid was changed in
        // memory matches no stored row and nothing is updated; OR ABORT makes a constraint
        // violation throw.
        return "UPDATE OR ABORT `respondents` SET `guid` = ?,`sid` = ?,`status` = ?,`uploadStatus` = ?,`lastUploadTime` = ?,`nextUploadTime` = ?,`uploadRetry` = ?,`deleted` = ? WHERE `guid` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement,
                        final Respondent value) {
        if (value.getGuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getGuid());
        }
        if (value.getSid() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getSid());
        }
        if (value.getStatus() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getStatus());
        }
        statement.bindLong(4, value.getUploadStatus());
        final Long _tmp;
        // Same converter as the insert adapter, so an updated row's dates compare correctly in the
        // DAO's time-based queries.
        _tmp = RespondentDaoImpl.getConverter(dao).dateToTimestamp(value.getLastUploadTime());
        if (_tmp == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = RespondentDaoImpl.getConverter(dao).dateToTimestamp(value.getNextUploadTime());
        if (_tmp_1 == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, _tmp_1);
        }
        statement.bindLong(7, value.getUploadRetry());
        final int _tmp_2;
        _tmp_2 = value.getDeleted() ? 1 : 0;
        // Bound as 1 or 0, the encoding every read and filter in the DAO expects.
        statement.bindLong(8, _tmp_2);
        // Placeholder 9 is the WHERE guid; a null guid binds NULL, and no row matches it.
        if (value.getGuid() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.getGuid());
        }
    }
}
