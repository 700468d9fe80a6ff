/*
 * Builds the Room database that holds the single ContentDataDto table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates the table, drops it on a destructive migration and checks
 * the on-disk schema against the expected columns when the database opens. The delegate also
 * passes create, open and migration events on to any registered callbacks. The invalidation
 * tracker watches that table, clearAllTables empties it, and downloadsDao lazily creates the
 * single DownloadsDAO_Impl that all callers share.
 */
package com.dornenix.jazzmusic.modules.downloads;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadsDatabase_Impl extends DownloadsDatabase {
  // The field is volatile so that a DAO published inside the synchronized block in downloadsDao is
  // seen fully built by threads that read it without taking the lock.
  private volatile DownloadsDAO _downloadsDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to the delegate is the schema version this code expects; RoomOpenHelper
    // compares the two strings at the end of this call with what is stored in the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // contentId is the primary key, and it, isFree and duration are NOT NULL; every other
        // column accepts NULL. This statement must match the insert in DownloadsDAO_Impl and the
        // expectations in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentDataDto` (`localURI` TEXT, `localThumnail` TEXT, `isDownloaded` INTEGER, `contentTitle` TEXT, `title` TEXT, `contentId` INTEGER NOT NULL, `artistTitle` TEXT, `contentType` TEXT, `isFree` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `rbtId` TEXT, PRIMARY KEY(`contentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity string that is passed to RoomOpenHelper below; because the id
        // is fixed, INSERT OR REPLACE keeps a single row if the tables are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '931e9e1190730f94b6a60ee690569cff')");
      }

      // Drops the table, then reports a destructive migration to each registered callback, if
      // there are any.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ContentDataDto`");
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

      // mDatabase and the invalidation tracker are set before the callbacks run, so the callbacks
      // see a database that is already open and tracked.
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

      // Removes full-text-search sync triggers before a migration runs; the ContentDataDto table
      // defines none of its own.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected description of the table and compares it with what TableInfo.read
      // finds in the file. Any difference in columns, types, nullability, primary key position,
      // foreign keys or indices fails validation, with a message showing both versions.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsContentDataDto = new HashMap<String, TableInfo.Column>(11);
        _columnsContentDataDto.put("localURI", new TableInfo.Column("localURI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentDataDto.put("localThumnail", new TableInfo.Column("localThumnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentDataDto.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentDataDto.put("contentTitle", new TableInfo.Column("contentTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentDataDto.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // true marks the column NOT NULL, and 1 is its position in the primary key; the other
        // columns pass 0 because they are not part of the key.
        _columnsContentDataDto.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentDataDto.put("artistTitle", new TableInfo.Column("artistTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentDataDto.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentDataDto.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentDataDto.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentDataDto.put("rbtId", new TableInfo.Column("rbtId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentDataDto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentDataDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentDataDto = new TableInfo("ContentDataDto", _columnsContentDataDto, _foreignKeysContentDataDto, _indicesContentDataDto);
        final TableInfo _existingContentDataDto = TableInfo.read(_db, "ContentDataDto");
        if (! _infoContentDataDto.equals(_existingContentDataDto)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentDataDto(com.dornenix.jazzmusic.models.ContentDataDto).\n"
                  + " Expected:\n" + _infoContentDataDto + "\n"
                  + " Found:\n" + _existingContentDataDto);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "931e9e1190730f94b6a60ee690569cff", "58fdeead717fc6e9e040fedba86f4734");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Only ContentDataDto is watched; there are no shadow tables or views to map.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ContentDataDto");
  }

  // Deletes every row inside a transaction, and must not be called on the main thread. It then
  // forces a full WAL checkpoint, and runs VACUUM only when no outer transaction is still open,
  // because SQLite refuses VACUUM inside a transaction.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ContentDataDto`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the unlocked read covers the common case, and the recheck inside
  // synchronized ensures only one DownloadsDAO_Impl is built even when several threads call at
  // once.
  @Override
  public DownloadsDAO downloadsDao() {
    if (_downloadsDAO != null) {
      return _downloadsDAO;
    } else {
      synchronized(this) {
        if(_downloadsDAO == null) {
          _downloadsDAO = new DownloadsDAO_Impl(this);
        }
        return _downloadsDAO;
      }
    }
  }
}
