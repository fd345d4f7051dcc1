/*
 * Maps Objectiu objects to and from rows of the objectius table. Each write binds the object's
 * fields to positional parameters of prepared SQL, using adapters and shared statements that the
 * constructor builds once against the same RoomDatabase. Every write method wraps one adapter or
 * statement in its own transaction. The two reads return LiveData that re-run their query whenever
 * the invalidation tracker reports a change to objectius. They rebuild Objectiu objects column by
 * column and convert the stored timestamp through DateConverter.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Objectiu;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ObjectiuDao_Impl implements ObjectiuDao {
  /**
   * Database used by every method for transactions, queries and invalidation tracking; all
   * adapters and statements below are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter that skips a row hitting a constraint conflict; used only by insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfObjectiu;

  /**
   * Insert adapter that replaces a conflicting row; used only by insertOrReplace.
   */
  private final EntityInsertionAdapter __insertionAdapterOfObjectiu_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfObjectiu;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfObjectiu;

  /**
   * Pooled compiled statements: a caller must acquire one and release it when done so it can be
   * handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUsuariTipus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUsuari;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ObjectiuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfObjectiu = new EntityInsertionAdapter<Objectiu>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new object left with id 0 lets SQLite choose the
        // key when id is an integer primary key; any other id is inserted as given.
        return "INSERT OR IGNORE INTO `objectius`(`id`,`id_usuari`,`tipus_objectiu`,`desc_objectiu`,`nivell_satisfaccio`,`data_hora`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Objectiu value) {
        // Parameter order must match the column list in createQuery: id, id_usuari,
        // tipus_objectiu, desc_objectiu, nivell_satisfaccio, data_hora.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUsuari());
        stmt.bindLong(3, value.getTipusObjectiu());
        if (value.getDescObjectiu() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescObjectiu());
        }
        stmt.bindLong(5, value.getNivellSatisfaccio());
        final Long _tmp;
        // The date becomes a nullable Long; a null result is bound as SQL NULL instead of being
        // unboxed, which would throw.
        _tmp = DateConverter.toTimestamp(value.getDataHora());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    this.__insertionAdapterOfObjectiu_1 = new EntityInsertionAdapter<Objectiu>(__db) {
      @Override
      public String createQuery() {
        // Same columns, binding and nullif rule as the ignore variant, but a conflicting row is
        // removed and replaced by the new one.
        return "INSERT OR REPLACE INTO `objectius`(`id`,`id_usuari`,`tipus_objectiu`,`desc_objectiu`,`nivell_satisfaccio`,`data_hora`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Objectiu value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUsuari());
        stmt.bindLong(3, value.getTipusObjectiu());
        if (value.getDescObjectiu() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescObjectiu());
        }
        stmt.bindLong(5, value.getNivellSatisfaccio());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getDataHora());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    this.__deletionAdapterOfObjectiu = new EntityDeletionOrUpdateAdapter<Objectiu>(__db) {
      @Override
      public String createQuery() {
        // Only the id selects the row, so the other fields of the passed object play no part in
        // deletion.
        return "DELETE FROM `objectius` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Objectiu value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfObjectiu = new EntityDeletionOrUpdateAdapter<Objectiu>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, as parameter 1 in SET and parameter 7 in WHERE, both bound from
        // getId, so the row keeps its key while the other columns are overwritten.
        return "UPDATE OR REPLACE `objectius` SET `id` = ?,`id_usuari` = ?,`tipus_objectiu` = ?,`desc_objectiu` = ?,`nivell_satisfaccio` = ?,`data_hora` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Objectiu value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUsuari());
        stmt.bindLong(3, value.getTipusObjectiu());
        if (value.getDescObjectiu() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescObjectiu());
        }
        stmt.bindLong(5, value.getNivellSatisfaccio());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getDataHora());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // WHERE key; if no row has this id the update changes nothing and raises no error.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllByUsuariTipus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM objectius WHERE id_usuari = ? AND tipus_objectiu = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByUsuari = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM objectius WHERE id_usuari = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM objectius";
        return _query;
      }
    };
  }

  @Override
  public long insert(Objectiu obj) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for this insert.
      long _result = __insertionAdapterOfObjectiu.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(Objectiu... objs) {
    __db.beginTransaction();
    try {
      // All varargs objects share one transaction, so a failure partway rolls back every earlier
      // row of the same call; an empty array writes nothing.
      __insertionAdapterOfObjectiu_1.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Objectiu obj) {
    __db.beginTransaction();
    try {
      // handle binds the object's id and runs the DELETE; an id with no row deletes nothing.
      __deletionAdapterOfObjectiu.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Objectiu objectiu) {
    __db.beginTransaction();
    try {
      __updateAdapterOfObjectiu.handle(objectiu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllByUsuariTipus(long usuari, int tipus) {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUsuariTipus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, usuari);
      _argIndex = 2;
      // tipus is an int widened to long for binding; parameter indexes start at 1.
      _stmt.bindLong(_argIndex, tipus);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByUsuariTipus.release(_stmt);
    }
  }

  @Override
  public void deleteAllByUsuari(long usuari) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUsuari.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, usuari);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByUsuari.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every row of objectius is removed, for all users.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Objectiu>> getObjectiusByUsuari(long usuari) {
    final String _sql = "SELECT * FROM objectius WHERE id_usuari = ? ORDER BY id ";
    // Taken from a pool with one argument slot; the returned LiveData keeps it bound for every
    // recompute until finalize hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, usuari);
    return new ComputableLiveData<List<Objectiu>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Objectiu> compute() {
        // Created and registered on the first compute only, so recomputes add no further
        // observers; the tracker holds it weakly, so this field keeps it reachable while the
        // LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("objectius") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to objectius marks the data stale, which makes compute run again and the
              // LiveData emit a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query, so the mapping follows SELECT *
          // regardless of column order; a missing column throws.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
          final int _cursorIndexOfTipusObjectiu = _cursor.getColumnIndexOrThrow("tipus_objectiu");
          final int _cursorIndexOfDescObjectiu = _cursor.getColumnIndexOrThrow("desc_objectiu");
          final int _cursorIndexOfNivellSatisfaccio = _cursor.getColumnIndexOrThrow("nivell_satisfaccio");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          // Sized from the row count; no matching rows gives an empty list, not null.
          final List<Objectiu> _result = new ArrayList<Objectiu>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Objectiu _item;
            _item = new Objectiu();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _item.setIdUsuari(_tmpIdUsuari);
            final int _tmpTipusObjectiu;
            _tmpTipusObjectiu = _cursor.getInt(_cursorIndexOfTipusObjectiu);
            _item.setTipusObjectiu(_tmpTipusObjectiu);
            final String _tmpDescObjectiu;
            _tmpDescObjectiu = _cursor.getString(_cursorIndexOfDescObjectiu);
            _item.setDescObjectiu(_tmpDescObjectiu);
            final int _tmpNivellSatisfaccio;
            _tmpNivellSatisfaccio = _cursor.getInt(_cursorIndexOfNivellSatisfaccio);
            _item.setNivellSatisfaccio(_tmpNivellSatisfaccio);
            final Date _tmpDataHora;
            final Long _tmp;
            // Checked before reading so that a NULL date reaches DateConverter as null rather than
            // as a number.
            if (_cursor.isNull(_cursorIndexOfDataHora)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDataHora);
            }
            _tmpDataHora = DateConverter.toDate(_tmp);
            _item.setDataHora(_tmpDataHora);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this LiveData is garbage-collected, since it must stay
        // bound until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Objectiu> getObjectiuById(long objId) {
    final String _sql = "SELECT * FROM objectius WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, objId);
    return new ComputableLiveData<Objectiu>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Objectiu compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("objectius") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
          final int _cursorIndexOfTipusObjectiu = _cursor.getColumnIndexOrThrow("tipus_objectiu");
          final int _cursorIndexOfDescObjectiu = _cursor.getColumnIndexOrThrow("desc_objectiu");
          final int _cursorIndexOfNivellSatisfaccio = _cursor.getColumnIndexOrThrow("nivell_satisfaccio");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final Objectiu _result;
          // Only the first row is read; with no row for that id the LiveData emits null, which
          // observers must handle.
          if(_cursor.moveToFirst()) {
            _result = new Objectiu();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _result.setIdUsuari(_tmpIdUsuari);
            final int _tmpTipusObjectiu;
            _tmpTipusObjectiu = _cursor.getInt(_cursorIndexOfTipusObjectiu);
            _result.setTipusObjectiu(_tmpTipusObjectiu);
            final String _tmpDescObjectiu;
            _tmpDescObjectiu = _cursor.getString(_cursorIndexOfDescObjectiu);
            _result.setDescObjectiu(_tmpDescObjectiu);
            final int _tmpNivellSatisfaccio;
            _tmpNivellSatisfaccio = _cursor.getInt(_cursorIndexOfNivellSatisfaccio);
            _result.setNivellSatisfaccio(_tmpNivellSatisfaccio);
            final Date _tmpDataHora;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDataHora)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDataHora);
            }
            _tmpDataHora = DateConverter.toDate(_tmp);
            _result.setDataHora(_tmpDataHora);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
