package com.brabelia.mobilesdk.database.providers.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao;
import com.brabelia.mobilesdk.database.providers.room.dao.CustomDataDaoImpl;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao;
import com.brabelia.mobilesdk.database.providers.room.dao.ResponseDaoImpl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomResponseDatabase_Impl extends RoomResponseDatabase {
  private volatile RoomResponseDao _roomResponseDao;

  private volatile RoomCustomDataDao _roomCustomDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `responseControls` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `respondentValues` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customData` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc35573386660edab00f4455dcd33f24')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `responses`");
        _db.execSQL("DROP TABLE IF EXISTS `responseControls`");
        _db.execSQL("DROP TABLE IF EXISTS `respondentValues`");
        _db.execSQL("DROP TABLE IF EXISTS `customData`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(2);
        _columnsResponses.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponses.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResponses = new TableInfo("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        final TableInfo _existingResponses = TableInfo.read(_db, "responses");
        if (! _infoResponses.equals(_existingResponses)) {
          return new RoomOpenHelper.ValidationResult(false, "responses(com.brabelia.mobilesdk.database.providers.room.model.Response).\n"
                  + " Expected:\n" + _infoResponses + "\n"
                  + " Found:\n" + _existingResponses);
        }
        final HashMap<String, TableInfo.Column> _columnsResponseControls = new HashMap<String, TableInfo.Column>(2);
        _columnsResponseControls.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseControls.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponseControls = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponseControls = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResponseControls = new TableInfo("responseControls", _columnsResponseControls, _foreignKeysResponseControls, _indicesResponseControls);
        final TableInfo _existingResponseControls = TableInfo.read(_db, "responseControls");
        if (! _infoResponseControls.equals(_existingResponseControls)) {
          return new RoomOpenHelper.ValidationResult(false, "responseControls(com.brabelia.mobilesdk.database.providers.room.model.ResponseControl).\n"
                  + " Expected:\n" + _infoResponseControls + "\n"
                  + " Found:\n" + _existingResponseControls);
        }
        final HashMap<String, TableInfo.Column> _columnsRespondentValues = new HashMap<String, TableInfo.Column>(2);
        _columnsRespondentValues.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRespondentValues.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRespondentValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRespondentValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRespondentValues = new TableInfo("respondentValues", _columnsRespondentValues, _foreignKeysRespondentValues, _indicesRespondentValues);
        final TableInfo _existingRespondentValues = TableInfo.read(_db, "respondentValues");
        if (! _infoRespondentValues.equals(_existingRespondentValues)) {
          return new RoomOpenHelper.ValidationResult(false, "respondentValues(com.brabelia.mobilesdk.database.providers.room.model.RoomKeyValueModel).\n"
                  + " Expected:\n" + _infoRespondentValues + "\n"
                  + " Found:\n" + _existingRespondentValues);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomData = new HashMap<String, TableInfo.Column>(2);
        _columnsCustomData.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomData.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomData = new TableInfo("customData", _columnsCustomData, _foreignKeysCustomData, _indicesCustomData);
        final TableInfo _existingCustomData = TableInfo.read(_db, "customData");
        if (! _infoCustomData.equals(_existingCustomData)) {
          return new RoomOpenHelper.ValidationResult(false, "customData(com.brabelia.mobilesdk.database.providers.room.model.CustomDataEntity).\n"
                  + " Expected:\n" + _infoCustomData + "\n"
                  + " Found:\n" + _existingCustomData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dc35573386660edab00f4455dcd33f24", "8f267e07f2b4b74b05cccfbdab6429de");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "responses","responseControls","respondentValues","customData");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `responses`");
      _db.execSQL("DELETE FROM `responseControls`");
      _db.execSQL("DELETE FROM `respondentValues`");
      _db.execSQL("DELETE FROM `customData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomResponseDao.class, ResponseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RoomCustomDataDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public RoomResponseDao getResponseDao() {
    if (_roomResponseDao != null) {
      return _roomResponseDao;
    } else {
      synchronized(this) {
        if(_roomResponseDao == null) {
          _roomResponseDao = new ResponseDaoImpl(this);
        }
        return _roomResponseDao;
      }
    }
  }

  @Override
  public RoomCustomDataDao getCustomDataDao() {
    if (_roomCustomDataDao != null) {
      return _roomCustomDataDao;
    } else {
      synchronized(this) {
        if(_roomCustomDataDao == null) {
          _roomCustomDataDao = new CustomDataDaoImpl(this);
        }
        return _roomCustomDataDao;
      }
    }
  }
}
