/*
 * Implements UsuariFiftyDao over a Room database for the usuaris_fifty table. Writes go through
 * adapters whose bind methods copy a UsuariFifty's fields into four positional parameters, and
 * each write runs inside a transaction. Reads build a RoomSQLiteQuery, bind its single argument
 * and copy cursor rows into new UsuariFifty objects. The constructor builds every adapter and the
 * shared delete statement once, all against the same database. The lider_fifty flag is stored as 1
 * or 0 and read back as true for any nonzero value.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.UsuariFifty;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class UsuariFiftyDao_Impl implements UsuariFiftyDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR IGNORE, so a row that breaks a table constraint is silently skipped instead of
   * raising; insert relies on this.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUsuariFifty;

  /**
   * Same bindings as the adapter above, but with INSERT OR REPLACE, so a conflicting row is
   * removed and the new one is written.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUsuariFifty_1;

  /**
   * Matches rows on nick_name only, so every other field of the passed entity is ignored when
   * deleting.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUsuariFifty;

  /**
   * One compiled statement that is reused across calls; each use must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UsuariFiftyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsuariFifty = new EntityInsertionAdapter<UsuariFifty>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `usuaris_fifty`(`nick_name`,`id_usuari`,`id_grup`,`lider_fifty`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsuariFifty value) {
        // A null nickname is bound as SQL NULL rather than passed to bindString.
        if (value.getNickName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNickName());
        }
        stmt.bindLong(2, value.getIdUsuari());
        if (value.getIdGrup() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdGrup());
        }
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1, false becomes 0.
        _tmp = value.isLiderFifty() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfUsuariFifty_1 = new EntityInsertionAdapter<UsuariFifty>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `usuaris_fifty`(`nick_name`,`id_usuari`,`id_grup`,`lider_fifty`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsuariFifty value) {
        if (value.getNickName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNickName());
        }
        stmt.bindLong(2, value.getIdUsuari());
        if (value.getIdGrup() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdGrup());
        }
        final int _tmp;
        _tmp = value.isLiderFifty() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfUsuariFifty = new EntityDeletionOrUpdateAdapter<UsuariFifty>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `usuaris_fifty` WHERE `nick_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsuariFifty value) {
        // With a null nickname the condition becomes nick_name = NULL, which matches no row in
        // SQL, so nothing is deleted.
        if (value.getNickName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNickName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM usuaris_fifty";
        return _query;
      }
    };
  }

  @Override
  public void insert(UsuariFifty userFifty) {
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction then rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUsuariFifty.insert(userFifty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(UsuariFifty... usuarisFifty) {
    __db.beginTransaction();
    try {
      // Uses the OR REPLACE adapter, so existing conflicting rows are replaced. All given rows
      // share one transaction, so an exception inserts none of them.
      __insertionAdapterOfUsuariFifty_1.insert(usuarisFifty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UsuariFifty userFifty) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUsuariFifty.handle(userFifty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after it ends, in the finally
    // block, so it is returned for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public UsuariFifty getUsuariFiftyByNick(String nick) {
    final String _sql = "SELECT * FROM usuaris_fifty WHERE nick_name = ?";
    // Takes a pooled query with one argument slot, which is returned by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null nick binds NULL; since nick_name = NULL matches nothing, the method then returns
    // null.
    if (nick == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nick);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name, and the lookup throws if the result lacks any of
      // the four columns.
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nick_name");
      final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
      final int _cursorIndexOfIdGrup = _cursor.getColumnIndexOrThrow("id_grup");
      final int _cursorIndexOfLiderFifty = _cursor.getColumnIndexOrThrow("lider_fifty");
      final UsuariFifty _result;
      // Only the first row is mapped; extra rows sharing the nick are ignored, and an empty result
      // yields null.
      if(_cursor.moveToFirst()) {
        _result = new UsuariFifty();
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final long _tmpIdUsuari;
        _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
        _result.setIdUsuari(_tmpIdUsuari);
        final String _tmpIdGrup;
        _tmpIdGrup = _cursor.getString(_cursorIndexOfIdGrup);
        _result.setIdGrup(_tmpIdGrup);
        final boolean _tmpLiderFifty;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLiderFifty);
        // Any nonzero stored value reads as true, so 2 gives true and only 0 gives false.
        _tmpLiderFifty = _tmp != 0;
        _result.setLiderFifty(_tmpLiderFifty);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UsuariFifty> getAllUsuarisFiftyByGroup(String group) {
    final String _sql = "SELECT * FROM usuaris_fifty WHERE id_grup = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (group == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, group);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nick_name");
      final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
      final int _cursorIndexOfIdGrup = _cursor.getColumnIndexOrThrow("id_grup");
      final int _cursorIndexOfLiderFifty = _cursor.getColumnIndexOrThrow("lider_fifty");
      // The list is presized to the row count, so no regrowth happens while rows are added.
      final List<UsuariFifty> _result = new ArrayList<UsuariFifty>(_cursor.getCount());
      // The cursor starts before the first row, so an empty result returns an empty list, not
      // null.
      while(_cursor.moveToNext()) {
        final UsuariFifty _item;
        _item = new UsuariFifty();
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final long _tmpIdUsuari;
        _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
        _item.setIdUsuari(_tmpIdUsuari);
        final String _tmpIdGrup;
        _tmpIdGrup = _cursor.getString(_cursorIndexOfIdGrup);
        _item.setIdGrup(_tmpIdGrup);
        final boolean _tmpLiderFifty;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLiderFifty);
        _tmpLiderFifty = _tmp != 0;
        _item.setLiderFifty(_tmpLiderFifty);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getUsuariFiftyGroupByUserId(long id) {
    // Only id_grup is selected, which is why the result is read from column index 0.
    final String _sql = "SELECT id_grup FROM usuaris_fifty WHERE id_usuari = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Takes the first matching row; the result is null both when no row matches and when the
      // stored group is NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
