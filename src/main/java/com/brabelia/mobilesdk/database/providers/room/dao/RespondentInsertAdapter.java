/*
 * Writes a full respondent row for RespondentDaoImpl.insert: Room compiles the statement from
 * createQuery, and bind fills its eight placeholders from the entity in the column order listed in
 * the SQL. Both date columns go through the owning DAO's converter, so they are stored in the form
 * that the DAO's queries read and compare.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.model.Respondent;

public final class RespondentInsertAdapter extends EntityInsertionAdapter<Respondent> {
    public final RespondentDaoImpl dao;

    public RespondentInsertAdapter(final RespondentDaoImpl dao, final RoomSurveyDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation throw instead of skipping or replacing the row, so
        // the surrounding transaction in RespondentDaoImpl.insert is rolled back.
        return "INSERT OR ABORT INTO `respondents` (`guid`,`sid`,`status`,`uploadStatus`,`lastUploadTime`,`nextUploadTime`,`uploadRetry`,`deleted`) VALUES (?,?,?,?,?,?,?,?)";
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
        // Reaches the converter through the dao field, so that field must be non-null when any row
        // is bound.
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
        // deleted is written as 1 or 0, matching the integer the DAO binds when filtering on
        // deleted.
        _tmp_2 = value.getDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
    }
}
