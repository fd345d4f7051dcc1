/*
 * Implements the smoking-record operations against a RoomDatabase. The constructor builds three
 * reusable statement adapters: two inserts that differ only in their conflict clause, and one
 * delete by id_registre. Each write method runs its adapter inside a transaction. The two reads
 * return ComputableLiveData objects that subscribe to changes in registres_habits and
 * rh_tabaquisme on their first computation, then run the bound query and convert the cursor into
 * RegistreTabaquisme objects. A later change to either table triggers the same query again.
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
import android.database.Cursor;
import android.support.annotation.NonNull;

import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTabaquisme;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTabaquisme;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class RHTabaquismeDao_Impl implements RHTabaquismeDao {
  /**
   * Source of transactions, cursors and the invalidation tracker for every method below.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert; its OR IGNORE clause skips conflicting rows.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRHTabaquisme;

  /**
   * Used only by insertOrReplace.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRHTabaquisme_1;

  /**
   * Matches rows on id_registre; quantitat is not bound.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRHTabaquisme;

  public RHTabaquismeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRHTabaquisme = new EntityInsertionAdapter<RHTabaquisme>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `rh_tabaquisme`(`id_registre`,`quantitat`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHTabaquisme value) {
        stmt.bindLong(1, value.getIdRegistre());
        // quantitat is bound as a long into the second placeholder, and the order must follow the
        // column list in createQuery.
        stmt.bindLong(2, value.getQuantitat());
      }
    };
    this.__insertionAdapterOfRHTabaquisme_1 = new EntityInsertionAdapter<RHTabaquisme>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `rh_tabaquisme`(`id_registre`,`quantitat`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHTabaquisme value) {
        stmt.bindLong(1, value.getIdRegistre());
        stmt.bindLong(2, value.getQuantitat());
      }
    };
    this.__deletionAdapterOfRHTabaquisme = new EntityDeletionOrUpdateAdapter<RHTabaquisme>(__db) {
      @Override
      public String createQuery() {
        // Removes the smoking row only; the registres_habits entry it points to is not touched by
        // this statement.
        return "DELETE FROM `rh_tabaquisme` WHERE `id_registre` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHTabaquisme value) {
        stmt.bindLong(1, value.getIdRegistre());
      }
    };
  }

  @Override
  public void insert(RHTabaquisme rh) {
    // The commit happens only if the insert returns normally. An exception skips
    // setTransactionSuccessful, so endTransaction discards the write.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRHTabaquisme.insert(rh);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(RHTabaquisme... rh) {
    __db.beginTransaction();
    try {
      // Several records passed together are written in one transaction: either all are stored or,
      // on an exception, none.
      __insertionAdapterOfRHTabaquisme_1.insert(rh);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RHTabaquisme rh) {
    __db.beginTransaction();
    try {
      // A record whose id_registre is not stored deletes nothing and does not fail.
      __deletionAdapterOfRHTabaquisme.handle(rh);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RegistreTabaquisme>> getAllRegistreTabaquismeByUsuari(long usuari) {
    final String _sql = "SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, T.quantitat FROM registres_habits AS RH INNER JOIN rh_tabaquisme AS T ON T.id_registre = RH.id WHERE RH.id_usuari = ? ORDER BY RH.data_hora DESC";
    // Bound a single time with the user id; recomputations rerun the same prepared query without
    // rebinding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, usuari);
    // compute runs off the main thread whenever the LiveData becomes active or is invalidated.
    return new ComputableLiveData<List<RegistreTabaquisme>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<RegistreTabaquisme> compute() {
        // Registration happens once, inside the first compute. The strong reference in _observer
        // keeps the weakly registered observer alive for as long as this LiveData holder exists.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("registres_habits",
              "rh_tabaquisme") {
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
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final int _cursorIndexOfTancat = _cursor.getColumnIndexOrThrow("tancat");
          // Column lookups by name throw IllegalArgumentException if the SELECT labels are renamed
          // without updating these strings.
          final int _cursorIndexOfQuantitat = _cursor.getColumnIndexOrThrow("quantitat");
          final List<RegistreTabaquisme> _result = new ArrayList<RegistreTabaquisme>(_cursor.getCount());
          // Builds one RegistreTabaquisme per row in cursor order, which keeps the newest-first
          // ordering from the SQL.
          while(_cursor.moveToNext()) {
            final RegistreTabaquisme _item;
            _item = new RegistreTabaquisme();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _item.setIdUsuari(_tmpIdUsuari);
            final Date _tmpDataHora;
            final Long _tmp;
            // NULL timestamps are checked before reading, so DateConverter receives a null Long
            // instead of a number.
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
            // Nonzero integers become true: a stored 1 yields true, and 0 yields false.
            _tmpTancat = _tmp_1 != 0;
            _item.setTancat(_tmpTancat);
            final int _tmpQuantitat;
            _tmpQuantitat = _cursor.getInt(_cursorIndexOfQuantitat);
            _item.setQuantitat(_tmpQuantitat);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even if a getter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is given back only when this holder is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns one observable entry; its computation mirrors the list version.
   */
  @Override
  public LiveData<RegistreTabaquisme> getRegistreTabaquismeById(long regHabId) {
    final String _sql = "SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, T.quantitat FROM registres_habits AS RH INNER JOIN rh_tabaquisme AS T ON T.id_registre = RH.id WHERE RH.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, regHabId);
    return new ComputableLiveData<RegistreTabaquisme>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected RegistreTabaquisme compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("registres_habits",
              "rh_tabaquisme") {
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
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final int _cursorIndexOfTancat = _cursor.getColumnIndexOrThrow("tancat");
          final int _cursorIndexOfQuantitat = _cursor.getColumnIndexOrThrow("quantitat");
          final RegistreTabaquisme _result;
          // Only the first row is mapped. If the id matches no entry, or the entry has no
          // rh_tabaquisme row, the result is null.
          if(_cursor.moveToFirst()) {
            _result = new RegistreTabaquisme();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _result.setIdUsuari(_tmpIdUsuari);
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
            final int _tmpQuantitat;
            _tmpQuantitat = _cursor.getInt(_cursorIndexOfQuantitat);
            _result.setQuantitat(_tmpQuantitat);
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
