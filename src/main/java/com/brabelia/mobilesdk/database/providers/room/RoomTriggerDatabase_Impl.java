/*
 * Room database implementation for six tables (programs, scenario, programPref, scenarioCounter,
 * journey, activeJourney): it builds the SQLite open helper, creates, drops, validates and clears
 * those tables, and hands out one cached DAO per interface. Room's open helper drives the
 * delegate: createAllTables and onCreate for a new file, the pre- and post-migrate hooks around a
 * version change, onValidateSchema to compare the live schema with the expected one, and onOpen
 * once the connection is ready. The table names are repeated in the create, drop, validate,
 * invalidation-tracker and clear code, so adding or renaming a table means changing all five
 * places. DAOs are built lazily on first request and kept in volatile fields shared across
 * threads.
 */
package com.brabelia.mobilesdk.database.providers.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brabelia.mobilesdk.database.providers.room.dao.ActiveJourneyDaoImpl;
import com.brabelia.mobilesdk.database.providers.room.dao.JourneyDaoImpl;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomActiveJourneyDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomJourneyDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDaoImpl;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDaoImpl;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao;
import com.brabelia.mobilesdk.database.providers.room.dao.ScenarioCounterDaoImpl;
import com.brabelia.mobilesdk.database.providers.room.dao.ScenarioDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RoomTriggerDatabase_Impl extends RoomTriggerDatabase {
  /**
   * Each DAO field starts null and is set once by its getter while holding this object's monitor;
   * volatile lets the unsynchronized first read in the getter see a fully built instance published
   * by another thread.
   */
  public volatile RoomProgramDaoImpl programDao;

  public volatile RoomProgramPrefDaoImpl programPrefDao;

  public volatile ScenarioDaoImpl scenarioDao;

  public volatile ScenarioCounterDaoImpl scenarioCounterDao;

  public volatile JourneyDaoImpl journeyDao;

  public volatile ActiveJourneyDaoImpl activeJourneyDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(4) declares schema version 4. The two strings passed after the delegate are the
    // identity hash and the legacy hash. RoomOpenHelper compares them with the hash stored in
    // room_master_table when an existing file opens, and the open fails if neither matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps a rerun from failing on tables that already exist. Column names,
        // types, NOT NULL flags and primary-key order here must agree exactly with
        // onValidateSchema, or a freshly created database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`programKey` TEXT NOT NULL, `started` INTEGER NOT NULL, `publishedVersion` INTEGER NOT NULL, `programUrls` TEXT NOT NULL, PRIMARY KEY(`programKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scenario` (`programKey` TEXT NOT NULL, `scenarioId` INTEGER NOT NULL, `script` TEXT NOT NULL, PRIMARY KEY(`programKey`, `scenarioId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `programPref` (`programKey` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`programKey`, `key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scenarioCounter` (`scenarioId` INTEGER NOT NULL, `surveyId` TEXT NOT NULL, `currentHourCount` INTEGER NOT NULL, `currentDayCount` INTEGER NOT NULL, `currentWeekCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`scenarioId`, `surveyId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `journey` (`guid` TEXT NOT NULL, `serverId` TEXT NOT NULL, `hubId` INTEGER NOT NULL, `customTable` TEXT NOT NULL, `value` TEXT NOT NULL, `uploadStatus` INTEGER NOT NULL, `lastUploadTime` INTEGER NOT NULL, `nextUploadTime` INTEGER NOT NULL, `uploadRetry` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activeJourney` (`guid` TEXT NOT NULL, `serverId` TEXT NOT NULL, `customTable` TEXT NOT NULL, `journeyName` TEXT NOT NULL, `completedEvents` TEXT NOT NULL, `eventNames` TEXT NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
        // room_master_table keeps one row, id 42, holding the identity hash; INSERT OR REPLACE
        // keeps it a single row. The hash written here must equal the first hash handed to
        // RoomOpenHelper, or the next open is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd0888d6badd456fdf1400ea2264013f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every entity table and only then tells each registered callback about the
        // destructive migration, so callbacks see the tables already gone; Room recreates them
        // afterwards through createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `programs`");
        _db.execSQL("DROP TABLE IF EXISTS `scenario`");
        _db.execSQL("DROP TABLE IF EXISTS `programPref`");
        _db.execSQL("DROP TABLE IF EXISTS `scenarioCounter`");
        _db.execSQL("DROP TABLE IF EXISTS `journey`");
        _db.execSQL("DROP TABLE IF EXISTS `activeJourney`");
        // mCallbacks is null when no callbacks were registered, hence the guard before each loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Room calls this after createAllTables has run, so user callbacks can already read and
        // write the new tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored as the current one before the invalidation tracker sets up its
        // change-tracking state on it, and both happen before any user onOpen callback can query
        // or write.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migrations and removes Room's FTS content-sync triggers so migrations can
        // alter tables; none of the six tables here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected TableInfo for each table and compares it with the one read from the
        // live database. Tables are checked in order and the method returns at the first mismatch,
        // so a failure message names only that table, with Expected and Found dumps. Column
        // arguments are name, SQL type, not-null, primary-key position (0 for none; 1 and 2 give
        // the order within a composite key) and default value (null for none).
        final HashMap<String, TableInfo.Column> _columnsPrograms = new HashMap<String, TableInfo.Column>(4);
        _columnsPrograms.put("programKey", new TableInfo.Column("programKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("started", new TableInfo.Column("started", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("publishedVersion", new TableInfo.Column("publishedVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("programUrls", new TableInfo.Column("programUrls", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty foreign-key set means any foreign key found on the live table makes the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrograms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrograms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrograms = new TableInfo("programs", _columnsPrograms, _foreignKeysPrograms, _indicesPrograms);
        final TableInfo _existingPrograms = TableInfo.read(_db, "programs");
        if (!_infoPrograms.equals(_existingPrograms)) {
          return new RoomOpenHelper.ValidationResult(false, "programs(com.brabelia.mobilesdk.database.providers.room.model.RoomProgramModel).\n"
                  + " Expected:\n" + _infoPrograms + "\n"
                  + " Found:\n" + _existingPrograms);
        }
        final HashMap<String, TableInfo.Column> _columnsScenario = new HashMap<String, TableInfo.Column>(3);
        _columnsScenario.put("programKey", new TableInfo.Column("programKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 after programKey's 1 encodes PRIMARY KEY(programKey, scenarioId); swapping
        // that order in the CREATE statement would make this check fail.
        _columnsScenario.put("scenarioId", new TableInfo.Column("scenarioId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenario.put("script", new TableInfo.Column("script", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenario = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScenario = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScenario = new TableInfo("scenario", _columnsScenario, _foreignKeysScenario, _indicesScenario);
        final TableInfo _existingScenario = TableInfo.read(_db, "scenario");
        if (!_infoScenario.equals(_existingScenario)) {
          return new RoomOpenHelper.ValidationResult(false, "scenario(com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioModel).\n"
                  + " Expected:\n" + _infoScenario + "\n"
                  + " Found:\n" + _existingScenario);
        }
        final HashMap<String, TableInfo.Column> _columnsProgramPref = new HashMap<String, TableInfo.Column>(3);
        _columnsProgramPref.put("programKey", new TableInfo.Column("programKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramPref.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // value is the only nullable column in the whole schema (not-null false), matching its
        // CREATE definition without NOT NULL.
        _columnsProgramPref.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramPref = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramPref = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramPref = new TableInfo("programPref", _columnsProgramPref, _foreignKeysProgramPref, _indicesProgramPref);
        final TableInfo _existingProgramPref = TableInfo.read(_db, "programPref");
        if (!_infoProgramPref.equals(_existingProgramPref)) {
          return new RoomOpenHelper.ValidationResult(false, "programPref(com.brabelia.mobilesdk.database.providers.room.model.RoomProgramPrefModel).\n"
                  + " Expected:\n" + _infoProgramPref + "\n"
                  + " Found:\n" + _existingProgramPref);
        }
        final HashMap<String, TableInfo.Column> _columnsScenarioCounter = new HashMap<String, TableInfo.Column>(6);
        _columnsScenarioCounter.put("scenarioId", new TableInfo.Column("scenarioId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioCounter.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioCounter.put("currentHourCount", new TableInfo.Column("currentHourCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioCounter.put("currentDayCount", new TableInfo.Column("currentDayCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioCounter.put("currentWeekCount", new TableInfo.Column("currentWeekCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenarioCounter.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenarioCounter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScenarioCounter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScenarioCounter = new TableInfo("scenarioCounter", _columnsScenarioCounter, _foreignKeysScenarioCounter, _indicesScenarioCounter);
        final TableInfo _existingScenarioCounter = TableInfo.read(_db, "scenarioCounter");
        if (!_infoScenarioCounter.equals(_existingScenarioCounter)) {
          return new RoomOpenHelper.ValidationResult(false, "scenarioCounter(com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioCounterModel).\n"
                  + " Expected:\n" + _infoScenarioCounter + "\n"
                  + " Found:\n" + _existingScenarioCounter);
        }
        final HashMap<String, TableInfo.Column> _columnsJourney = new HashMap<String, TableInfo.Column>(10);
        _columnsJourney.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("hubId", new TableInfo.Column("hubId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("customTable", new TableInfo.Column("customTable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("lastUploadTime", new TableInfo.Column("lastUploadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("nextUploadTime", new TableInfo.Column("nextUploadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("uploadRetry", new TableInfo.Column("uploadRetry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourney.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourney = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJourney = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJourney = new TableInfo("journey", _columnsJourney, _foreignKeysJourney, _indicesJourney);
        final TableInfo _existingJourney = TableInfo.read(_db, "journey");
        if (!_infoJourney.equals(_existingJourney)) {
          return new RoomOpenHelper.ValidationResult(false, "journey(com.brabelia.mobilesdk.database.providers.room.model.RoomJourneyModel).\n"
                  + " Expected:\n" + _infoJourney + "\n"
                  + " Found:\n" + _existingJourney);
        }
        final HashMap<String, TableInfo.Column> _columnsActiveJourney = new HashMap<String, TableInfo.Column>(7);
        _columnsActiveJourney.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("customTable", new TableInfo.Column("customTable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("journeyName", new TableInfo.Column("journeyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("completedEvents", new TableInfo.Column("completedEvents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("eventNames", new TableInfo.Column("eventNames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveJourney.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveJourney = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveJourney = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveJourney = new TableInfo("activeJourney", _columnsActiveJourney, _foreignKeysActiveJourney, _indicesActiveJourney);
        final TableInfo _existingActiveJourney = TableInfo.read(_db, "activeJourney");
        if (!_infoActiveJourney.equals(_existingActiveJourney)) {
          return new RoomOpenHelper.ValidationResult(false, "activeJourney(com.brabelia.mobilesdk.database.providers.room.model.RoomActiveJourneyModel).\n"
                  + " Expected:\n" + _infoActiveJourney + "\n"
                  + " Found:\n" + _existingActiveJourney);
        }
        // Reached only when all six tables matched; the message is null because there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bd0888d6badd456fdf1400ea2264013f", "2edca8161e9d0635dfa236df56e25ef9");
    // The configured name becomes the database file name; a null name gives an in-memory database
    // with the standard open helper factories.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the SQLite implementation; the callback built above
    // is what ties it to this schema.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty. The tracker watches
    // exactly the six listed tables, whose names must match the CREATE statements for observers to
    // be notified.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "programs","scenario","programPref","scenarioCounter","journey","activeJourney");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed in
    // the configuration, because the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If one throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back, so no table is left half-cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `programs`");
      _db.execSQL("DELETE FROM `scenario`");
      _db.execSQL("DELETE FROM `programPref`");
      _db.execSQL("DELETE FROM `scenarioCounter`");
      _db.execSQL("DELETE FROM `journey`");
      _db.execSQL("DELETE FROM `activeJourney`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies pending pages into the main file
      // so the VACUUM that follows can shrink it. The cursor is closed at once because only the
      // side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits inside an
      // outer transaction that is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RoomScenarioDao getScenarioDao() {
    // Double-checked locking. The unsynchronized read returns the cached DAO on the fast path, and
    // the null check repeated inside synchronized(this) keeps two racing threads from both
    // constructing one. Every DAO getter below uses the same pattern.
    if (scenarioDao != null) {
      return scenarioDao;
    } else {
      synchronized(this) {
        if(scenarioDao == null) {
          scenarioDao = new ScenarioDaoImpl(this);
        }
        return scenarioDao;
      }
    }
  }

  @Override
  public RoomProgramPrefDao getProgramPrefDao() {
    // Once created, this RoomProgramPrefDaoImpl is returned by every later call for the life of
    // this database object.
    if (programPrefDao != null) {
      return programPrefDao;
    } else {
      synchronized(this) {
        if(programPrefDao == null) {
          programPrefDao = new RoomProgramPrefDaoImpl(this);
        }
        return programPrefDao;
      }
    }
  }

  @Override
  public RoomScenarioCounterDao getScenarioCounterDao() {
    // All getters lock the same monitor (this), so constructing one DAO briefly blocks the
    // first-time construction of the others.
    if (scenarioCounterDao != null) {
      return scenarioCounterDao;
    } else {
      synchronized(this) {
        if(scenarioCounterDao == null) {
          scenarioCounterDao = new ScenarioCounterDaoImpl(this);
        }
        return scenarioCounterDao;
      }
    }
  }

  @Override
  public RoomProgramDao getProgramDao() {
    if (programDao != null) {
      return programDao;
    } else {
      synchronized(this) {
        if(programDao == null) {
          programDao = new RoomProgramDaoImpl(this);
        }
        return programDao;
      }
    }
  }

  @Override
  public RoomJourneyDao getJourneyDao() {
    if (journeyDao != null) {
      return journeyDao;
    } else {
      synchronized(this) {
        if(journeyDao == null) {
          journeyDao = new JourneyDaoImpl(this);
        }
        return journeyDao;
      }
    }
  }

  @Override
  public RoomActiveJourneyDao getActiveJourneyDao() {
    // Nothing in this class resets the field, so after the first call every request takes the
    // unsynchronized branch.
    if (activeJourneyDao != null) {
      return activeJourneyDao;
    } else {
      synchronized(this) {
        if(activeJourneyDao == null) {
          activeJourneyDao = new ActiveJourneyDaoImpl(this);
        }
        return activeJourneyDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the spec map argument is not read and an empty list is
    // returned.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration needs a spec class; Room uses this set to check that every
    // required spec was supplied.
    HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each of the six DAO interfaces maps to an empty list, declaring that none of them depends on
    // a provided type converter instance.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomProgramDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RoomProgramPrefDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RoomScenarioDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RoomScenarioCounterDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RoomJourneyDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RoomActiveJourneyDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
