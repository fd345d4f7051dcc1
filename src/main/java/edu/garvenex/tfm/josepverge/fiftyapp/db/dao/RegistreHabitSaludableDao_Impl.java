/*
 * Implements RegistreHabitSaludableDao for the registres_habits table on a RoomDatabase. The
 * constructor builds every SQL statement once. Each write method binds entity fields or arguments
 * to one of those statements and runs it inside its own transaction. The two read methods return
 * LiveData that runs its query lazily and runs it again whenever the table is invalidated. Reads
 * and writes share one column mapping: the date goes through DateConverter as a nullable long
 * timestamp, and the closed flag is stored as 1 or 0.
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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class RegistreHabitSaludableDao_Impl implements RegistreHabitSaludableDao {
  private final RoomDatabase __db;

  /**
   * Adapter used by insert(): on a key conflict the existing row is kept and the new one is
   * dropped.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRegistreHabitSaludable;

  /**
   * Adapter used by insertOrReplace(): on a key conflict the existing row is deleted and the new
   * one is written.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRegistreHabitSaludable_1;

  /**
   * Deletes by id only; no other field of the entity passed in is read.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRegistreHabitSaludable;

  /**
   * Reusable compiled DELETE statements; each acquire is paired with a release in a finally block
   * so the compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUsuariFactor;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUsuari;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RegistreHabitSaludableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegistreHabitSaludable = new EntityInsertionAdapter<RegistreHabitSaludable>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id is still 0 is written with a
        // NULL id instead of 0; the five placeholders follow the bind order below.
        return "INSERT OR IGNORE INTO `registres_habits`(`id`,`id_usuari`,`factor_risc`,`data_hora`,`tancat`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegistreHabitSaludable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUsuari());
        stmt.bindLong(3, value.getFactorRisc());
        // A null date is bound as SQL NULL rather than passed to bindLong, which takes a primitive
        // long and would fail when unboxing null.
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getDataHora());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as integers, true as 1 and false as 0; reads treat any nonzero value
        // as true.
        _tmp_1 = value.isTancat() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__insertionAdapterOfRegistreHabitSaludable_1 = new EntityInsertionAdapter<RegistreHabitSaludable>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the OR IGNORE adapter above, with only the conflict clause
        // changed, so any change to one mapping must be repeated in the other.
        return "INSERT OR REPLACE INTO `registres_habits`(`id`,`id_usuari`,`factor_risc`,`data_hora`,`tancat`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegistreHabitSaludable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUsuari());
        stmt.bindLong(3, value.getFactorRisc());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getDataHora());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isTancat() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__deletionAdapterOfRegistreHabitSaludable = new EntityDeletionOrUpdateAdapter<RegistreHabitSaludable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `registres_habits` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegistreHabitSaludable value) {
        // Only the primary key is bound; if no row has that id, the DELETE simply affects nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllByUsuariFactor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM registres_habits WHERE id_usuari = ? AND factor_risc = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByUsuari = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM registres_habits WHERE id_usuari = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM registres_habits";
        return _query;
      }
    };
  }

  @Override
  public long insert(RegistreHabitSaludable regHabit) {
    // The statement's reported row id is returned; the commit happens only if
    // setTransactionSuccessful is reached, so an exception rolls the insert back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRegistreHabitSaludable.insertAndReturnId(regHabit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(RegistreHabitSaludable... regsHabit) {
    __db.beginTransaction();
    try {
      // Uses the OR REPLACE adapter, not the OR IGNORE one of insert(). The whole batch is
      // committed in one transaction, or none of it if a call throws.
      __insertionAdapterOfRegistreHabitSaludable_1.insert(regsHabit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RegistreHabitSaludable regHabit) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the DELETE for this one entity.
      __deletionAdapterOfRegistreHabitSaludable.handle(regHabit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllByUsuariFactor(long usuari, int tipus) {
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUsuariFactor.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, usuari);
      _argIndex = 2;
      // tipus is matched against factor_risc; for example, usuari 7 and tipus 3 delete every row
      // with id_usuari 7 and factor_risc 3.
      _stmt.bindLong(_argIndex, tipus);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByUsuariFactor.release(_stmt);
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
      // Nothing to bind; every row of the table is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RegistreHabitSaludable>> getLastRegHabitByUsuariFactor(long usuari) {
    // Gives one row per factor_risc for this user, ordered by factor. With MAX as the only
    // aggregate, SQLite fills the bare columns id and tancat from the row holding the latest
    // data_hora. For example, rows (factor 2, t=100, open) and (factor 2, t=200, closed) give one
    // factor-2 item with t=200, closed. The alias keeps the column name the cursor lookup expects.
    final String _sql = "SELECT id, RH.id_usuari, RH.factor_risc, MAX(RH.data_hora) AS data_hora, RH.tancat FROM registres_habits AS RH WHERE RH.id_usuari = ? GROUP BY RH.factor_risc ORDER BY RH.factor_risc ";
    // The query object keeps the bound user id for the whole life of the LiveData; it is released
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, usuari);
    return new ComputableLiveData<List<RegistreHabitSaludable>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<RegistreHabitSaludable> compute() {
        // The table observer is registered on the first compute only. The weak registration does
        // not keep this LiveData alive, and each invalidation of registres_habits triggers a fresh
        // compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("registres_habits") {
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
          final int _cursorIndexOfFactorRisc = _cursor.getColumnIndexOrThrow("factor_risc");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final int _cursorIndexOfTancat = _cursor.getColumnIndexOrThrow("tancat");
          // Columns are looked up by name, and getColumnIndexOrThrow throws if the query stops
          // returning one of them.
          final List<RegistreHabitSaludable> _result = new ArrayList<RegistreHabitSaludable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RegistreHabitSaludable _item;
            _item = new RegistreHabitSaludable();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _item.setIdUsuari(_tmpIdUsuari);
            final int _tmpFactorRisc;
            _tmpFactorRisc = _cursor.getInt(_cursorIndexOfFactorRisc);
            _item.setFactorRisc(_tmpFactorRisc);
            final Date _tmpDataHora;
            final Long _tmp;
            // A NULL data_hora reaches DateConverter as null instead of being read with getLong,
            // which would give 0.
            if (_cursor.isNull(_cursorIndexOfDataHora)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDataHora);
            }
            _tmpDataHora = DateConverter.toDate(_tmp);
            _item.setDataHora(_tmpDataHora);
            final boolean _tmpTancat;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTancat);
            _tmpTancat = _tmp_1 != 0;
            _item.setTancat(_tmpTancat);
            _result.add(_item);
          }
          // An empty list, not null, is emitted when the user has no records.
          return _result;
        } finally {
          // The cursor is closed on every path, including when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to RoomSQLiteQuery when this object is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<RegistreHabitSaludable> getRegHabById(long regHabId) {
    final String _sql = "SELECT * FROM registres_habits WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, regHabId);
    return new ComputableLiveData<RegistreHabitSaludable>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected RegistreHabitSaludable compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("registres_habits") {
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
          final int _cursorIndexOfFactorRisc = _cursor.getColumnIndexOrThrow("factor_risc");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final int _cursorIndexOfTancat = _cursor.getColumnIndexOrThrow("tancat");
          final RegistreHabitSaludable _result;
          // Only the first row is mapped; when no record has this id the LiveData emits null, so
          // observers must handle null.
          if(_cursor.moveToFirst()) {
            _result = new RegistreHabitSaludable();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _result.setIdUsuari(_tmpIdUsuari);
            final int _tmpFactorRisc;
            _tmpFactorRisc = _cursor.getInt(_cursorIndexOfFactorRisc);
            _result.setFactorRisc(_tmpFactorRisc);
            final Date _tmpDataHora;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDataHora)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDataHora);
            }
            _tmpDataHora = DateConverter.toDate(_tmp);
            _result.setDataHora(_tmpDataHora);
            final boolean _tmpTancat;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTancat);
            _tmpTancat = _tmp_1 != 0;
            _result.setTancat(_tmpTancat);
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
