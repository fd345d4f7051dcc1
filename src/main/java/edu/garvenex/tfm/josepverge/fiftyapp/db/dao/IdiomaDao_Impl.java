/*
 * Implements IdiomaDao on a RoomDatabase by holding one statement adapter per kind of write and
 * running each write in its own transaction. Inserts bind the id and descripcio of each Idioma
 * into an INSERT OR REPLACE statement. Deletes match on id alone. deleteAll reuses a shared
 * statement that it acquires and releases around the call. The read runs a fresh query, copies
 * each cursor row into a new Idioma, then closes the cursor and releases the query before
 * returning.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Idioma;

import java.util.ArrayList;
import java.util.List;

public class IdiomaDao_Impl implements IdiomaDao {
  /**
   * Database that every adapter and statement here is built against; each method begins and ends
   * its transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfIdioma;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfIdioma;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IdiomaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The three insert methods share this adapter, so they differ only in the form of their
    // argument: a single Idioma, a List or varargs.
    this.__insertionAdapterOfIdioma = new EntityInsertionAdapter<Idioma>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `idiomes`(`id`,`descripcio`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Idioma value) {
        // A null id or descripcio takes the bindNull branch, so that column receives SQL NULL
        // instead of a string.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDescripcio() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescripcio());
        }
      }
    };
    this.__deletionAdapterOfIdioma = new EntityDeletionOrUpdateAdapter<Idioma>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `idiomes` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Idioma value) {
        // Only the id is bound, so a delete removes the row with this id whatever its descripcio.
        // A null id binds NULL, and in SQL `id` = NULL matches no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM idiomes";
        return _query;
      }
    };
  }

  @Override
  public void insert(Idioma idioma) {
    // The insert commits only if setTransactionSuccessful runs before endTransaction. If the
    // adapter throws, the finally block ends the transaction without it and the write is rolled
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIdioma.insert(idioma);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Idioma> idiomes) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any element also undoes the
      // elements inserted before it.
      __insertionAdapterOfIdioma.insert(idiomes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(Idioma... args) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfIdioma.insert(args);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Idioma idioma) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfIdioma.handle(idioma);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction. It is therefore handed back for reuse even when executeUpdateDelete throws.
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
  public List<Idioma> getAllIdioma() {
    final String _sql = "SELECT * FROM idiomes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so SELECT * works whatever the table's column order;
      // getColumnIndexOrThrow throws if a column is absent.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDescripcio = _cursor.getColumnIndexOrThrow("descripcio");
      // getCount only sizes the list; an empty table yields an empty list, not null.
      final List<Idioma> _result = new ArrayList<Idioma>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Idioma _item;
        _item = new Idioma();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDescripcio;
        _tmpDescripcio = _cursor.getString(_cursorIndexOfDescripcio);
        _item.setDescripcio(_tmpDescripcio);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
