/*
 * Stores and reads ContentDataDto objects in the ContentDataDto table of a Room database, copying
 * each field to its column and back by hand. The constructor builds two reusable statement
 * adapters on the shared RoomDatabase: one binds all eleven fields for an INSERT OR ABORT, and the
 * other binds only contentId for a DELETE. insertAll and delete each run their adapter inside a
 * transaction on that database. getAll and getAllDesc run a fixed SELECT and copy every cursor row
 * into a new ContentDataDto; they differ only in sorting by contentTitle ascending or descending.
 * Every method first checks that it is not running inside a suspending transaction.
 */
package com.dornenix.jazzmusic.modules.downloads;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornenix.jazzmusic.models.ContentDataDto;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadsDAO_Impl implements DownloadsDAO {
  // DownloadsDatabase_Impl passes itself in here, so every transaction and query below runs on
  // that one database.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insertAll call; its column list and bind
  // order must stay in step with each other.
  private final EntityInsertionAdapter<ContentDataDto> __insertionAdapterOfContentDataDto;

  // Matches rows by primary key only, so any two objects with the same contentId delete the same
  // row.
  private final EntityDeletionOrUpdateAdapter<ContentDataDto> __deletionAdapterOfContentDataDto;

  // Both adapters are tied to the given database here and hold no other state.
  public DownloadsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentDataDto = new EntityInsertionAdapter<ContentDataDto>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means inserting a contentId that is already stored fails with a constraint
        // error rather than replacing or skipping the row; in insertAll that error rolls back
        // every insert of the call.
        return "INSERT OR ABORT INTO `ContentDataDto` (`localURI`,`localThumnail`,`isDownloaded`,`contentTitle`,`title`,`contentId`,`artistTitle`,`contentType`,`isFree`,`duration`,`rbtId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the order of the column list above. Nullable text
      // fields bind SQL NULL when they are null. contentId, isFree and duration are bound with no
      // null check, which matches their NOT NULL columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContentDataDto value) {
        if (value.localURI == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.localURI);
        }
        if (value.localThumnail == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.localThumnail);
        }
        final Integer _tmp;
        // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null stays
        // NULL, so all three states survive a round trip through the read methods.
        _tmp = value.isDownloaded == null ? null : (value.isDownloaded ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getContentTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentTitle());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        // contentId is the primary key, so this value decides whether the insert collides with an
        // existing row.
        stmt.bindLong(6, value.getContentId());
        if (value.getArtistTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getArtistTitle());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentType());
        }
        stmt.bindLong(9, value.isFree);
        stmt.bindLong(10, value.getDuration());
        if (value.getRbtId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRbtId());
        }
      }
    };
    this.__deletionAdapterOfContentDataDto = new EntityDeletionOrUpdateAdapter<ContentDataDto>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is compared, so the other fields of the passed object are ignored,
        // and a contentId with no stored row deletes nothing.
        return "DELETE FROM `ContentDataDto` WHERE `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentDataDto value) {
        stmt.bindLong(1, value.getContentId());
      }
    };
  }

  // Inserts all given objects in one transaction. If any insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls back every row inserted by this call. An empty argument
  // list commits an empty transaction.
  @Override
  public void insertAll(final ContentDataDto... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentDataDto.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      // This runs on both success and failure, so the transaction is always closed; if it was not
      // marked successful, it ends in a rollback.
      __db.endTransaction();
    }
  }

  // Removes the row whose contentId matches the given object's, inside its own transaction, so a
  // failure leaves the table unchanged.
  @Override
  public void delete(final ContentDataDto user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContentDataDto.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every stored row as a new list of fresh objects sorted by contentTitle ascending, with
  // SQLite placing NULL titles first. An empty table gives an empty list, not null.
  @Override
  public List<ContentDataDto> getAll() {
    final String _sql = "SELECT * FROM ContentDataDto order by contentTitle asc";
    // The query takes zero bound arguments. The query object comes from Room's pool and is handed
    // back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A column missing from the
      // result throws here rather than letting rows be read from the wrong positions.
      final int _cursorIndexOfLocalURI = CursorUtil.getColumnIndexOrThrow(_cursor, "localURI");
      final int _cursorIndexOfLocalThumnail = CursorUtil.getColumnIndexOrThrow(_cursor, "localThumnail");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTitle");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfArtistTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "artistTitle");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfRbtId = CursorUtil.getColumnIndexOrThrow(_cursor, "rbtId");
      // The list is sized to the row count up front, so it does not need to grow while rows are
      // added.
      final List<ContentDataDto> _result = new ArrayList<ContentDataDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContentDataDto _item;
        _item = new ContentDataDto();
        final String _tmpLocalURI;
        if (_cursor.isNull(_cursorIndexOfLocalURI)) {
          _tmpLocalURI = null;
        } else {
          _tmpLocalURI = _cursor.getString(_cursorIndexOfLocalURI);
        }
        _item.localURI = _tmpLocalURI;
        final String _tmpLocalThumnail;
        if (_cursor.isNull(_cursorIndexOfLocalThumnail)) {
          _tmpLocalThumnail = null;
        } else {
          _tmpLocalThumnail = _cursor.getString(_cursorIndexOfLocalThumnail);
        }
        _item.localThumnail = _tmpLocalThumnail;
        final Boolean _tmpIsDownloaded;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
        }
        // Any nonzero integer reads as true, 0 as false and NULL as null; for example, a stored 1
        // gives Boolean.TRUE and a stored 0 gives Boolean.FALSE.
        _tmpIsDownloaded = _tmp == null ? null : _tmp != 0;
        _item.isDownloaded = _tmpIsDownloaded;
        // _tmpTitle holds the contentTitle column and _tmpTitle1 holds the title column; the
        // variable names are shifted, so go by the cursor index, not the name.
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfContentTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfContentTitle);
        }
        _item.setContentTitle(_tmpTitle);
        final String _tmpTitle1;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle1 = null;
        } else {
          _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle1);
        // contentId, isFree and duration are read without a null check because the schema declares
        // them NOT NULL.
        final long _tmpContentId;
        _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.setContentId(_tmpContentId);
        final String _tmpArtistTitle;
        if (_cursor.isNull(_cursorIndexOfArtistTitle)) {
          _tmpArtistTitle = null;
        } else {
          _tmpArtistTitle = _cursor.getString(_cursorIndexOfArtistTitle);
        }
        _item.setArtistTitle(_tmpArtistTitle);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final int _tmpIsFree;
        _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree);
        _item.isFree = _tmpIsFree;
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpRbtId;
        if (_cursor.isNull(_cursorIndexOfRbtId)) {
          _tmpRbtId = null;
        } else {
          _tmpRbtId = _cursor.getString(_cursorIndexOfRbtId);
        }
        _item.setRbtId(_tmpRbtId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same row mapping as getAll, with the order reversed: descending contentTitle, with
  // NULL titles last. Any change to the columns or the mapping has to be made in both methods.
  @Override
  public List<ContentDataDto> getAllDesc() {
    final String _sql = "SELECT * FROM ContentDataDto order by contentTitle desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalURI = CursorUtil.getColumnIndexOrThrow(_cursor, "localURI");
      final int _cursorIndexOfLocalThumnail = CursorUtil.getColumnIndexOrThrow(_cursor, "localThumnail");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTitle");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfArtistTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "artistTitle");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfRbtId = CursorUtil.getColumnIndexOrThrow(_cursor, "rbtId");
      final List<ContentDataDto> _result = new ArrayList<ContentDataDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContentDataDto _item;
        _item = new ContentDataDto();
        final String _tmpLocalURI;
        if (_cursor.isNull(_cursorIndexOfLocalURI)) {
          _tmpLocalURI = null;
        } else {
          _tmpLocalURI = _cursor.getString(_cursorIndexOfLocalURI);
        }
        _item.localURI = _tmpLocalURI;
        final String _tmpLocalThumnail;
        if (_cursor.isNull(_cursorIndexOfLocalThumnail)) {
          _tmpLocalThumnail = null;
        } else {
          _tmpLocalThumnail = _cursor.getString(_cursorIndexOfLocalThumnail);
        }
        _item.localThumnail = _tmpLocalThumnail;
        final Boolean _tmpIsDownloaded;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
        }
        // The same integer-to-Boolean rule as in getAll applies: nonzero is true, 0 is false and
        // NULL is null.
        _tmpIsDownloaded = _tmp == null ? null : _tmp != 0;
        _item.isDownloaded = _tmpIsDownloaded;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfContentTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfContentTitle);
        }
        _item.setContentTitle(_tmpTitle);
        final String _tmpTitle1;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle1 = null;
        } else {
          _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle1);
        final long _tmpContentId;
        _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.setContentId(_tmpContentId);
        final String _tmpArtistTitle;
        if (_cursor.isNull(_cursorIndexOfArtistTitle)) {
          _tmpArtistTitle = null;
        } else {
          _tmpArtistTitle = _cursor.getString(_cursorIndexOfArtistTitle);
        }
        _item.setArtistTitle(_tmpArtistTitle);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final int _tmpIsFree;
        _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree);
        _item.isFree = _tmpIsFree;
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpRbtId;
        if (_cursor.isNull(_cursorIndexOfRbtId)) {
          _tmpRbtId = null;
        } else {
          _tmpRbtId = _cursor.getString(_cursorIndexOfRbtId);
        }
        _item.setRbtId(_tmpRbtId);
        _result.add(_item);
      }
      // If the table is empty, the loop never runs and an empty list is returned.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
