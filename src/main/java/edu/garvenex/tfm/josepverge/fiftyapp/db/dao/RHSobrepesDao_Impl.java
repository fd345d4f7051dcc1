/*
 * Carries out the weight-record operations over a RoomDatabase. Writes go through
 * prepared-statement adapters built once in the constructor, and each write is wrapped in a
 * transaction that commits only after the adapter returns. Reads bind the query argument once and
 * return a ComputableLiveData. Its compute step registers a table observer on the first run,
 * queries off the main thread and maps each cursor row into a RegistreSobrepes. A change to
 * registres_habits or rh_sobrepes marks the data stale, so the query runs again and observers get
 * fresh data.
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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHSobrepes;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreSobrepes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class RHSobrepesDao_Impl implements RHSobrepesDao {
  /**
   * Shared by every adapter and query; all transactions and cursors come from this database.
   */
  private final RoomDatabase __db;

  /**
   * Insert-or-ignore statement used by insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRHSobrepes;

  /**
   * Insert-or-replace statement used by insertOrReplace; it has the same bindings as the ignore
   * variant, and only the conflict clause differs.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRHSobrepes_1;

  /**
   * Deletes by id_registre alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRHSobrepes;

  public RHSobrepesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRHSobrepes = new EntityInsertionAdapter<RHSobrepes>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `rh_sobrepes`(`id_registre`,`pes`,`alt`,`imc`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHSobrepes value) {
        // Placeholders are 1-based and follow the column order in createQuery: id_registre, pes,
        // alt, imc. Reordering either side stores values in the wrong columns.
        stmt.bindLong(1, value.getIdRegistre());
        stmt.bindDouble(2, value.getPes());
        stmt.bindDouble(3, value.getAlt());
        stmt.bindDouble(4, value.getImc());
      }
    };
    this.__insertionAdapterOfRHSobrepes_1 = new EntityInsertionAdapter<RHSobrepes>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `rh_sobrepes`(`id_registre`,`pes`,`alt`,`imc`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHSobrepes value) {
        stmt.bindLong(1, value.getIdRegistre());
        stmt.bindDouble(2, value.getPes());
        stmt.bindDouble(3, value.getAlt());
        stmt.bindDouble(4, value.getImc());
      }
    };
    this.__deletionAdapterOfRHSobrepes = new EntityDeletionOrUpdateAdapter<RHSobrepes>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so a RHSobrepes with just idRegistre set is enough to delete.
        return "DELETE FROM `rh_sobrepes` WHERE `id_registre` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHSobrepes value) {
        stmt.bindLong(1, value.getIdRegistre());
      }
    };
  }

  @Override
  public void insert(RHSobrepes rh) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRHSobrepes.insert(rh);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(RHSobrepes... rh) {
    __db.beginTransaction();
    try {
      // All varargs rows share this one transaction, so a failure partway through leaves none of
      // them stored; an empty array commits nothing.
      __insertionAdapterOfRHSobrepes_1.insert(rh);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RHSobrepes rh) {
    __db.beginTransaction();
    try {
      // Deleting an id with no matching row changes nothing and raises no error.
      __deletionAdapterOfRHSobrepes.handle(rh);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RegistreSobrepes>> getAllRegistreSobrepesByUsuari(long usuari) {
    final String _sql = "SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, S.pes, S.alt, S.imc FROM registres_habits AS RH INNER JOIN rh_sobrepes AS S ON S.id_registre = RH.id WHERE RH.id_usuari = ? ORDER BY RH.data_hora DESC";
    // The query object is acquired from Room's pool and bound once here. Each recompute reuses the
    // same binding, so the user id cannot change for this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, usuari);
    return new ComputableLiveData<List<RegistreSobrepes>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<RegistreSobrepes> compute() {
        // The observer is created lazily on the first compute and held in a field because the
        // tracker keeps only a weak reference. Without the field it could be collected and updates
        // would stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("registres_habits",
              "rh_sobrepes") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the LiveData stale so compute runs again while it has active observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally even when mapping throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // These names must match the SELECT column labels; a mismatch throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final int _cursorIndexOfTancat = _cursor.getColumnIndexOrThrow("tancat");
          final int _cursorIndexOfPes = _cursor.getColumnIndexOrThrow("pes");
          final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
          final int _cursorIndexOfImc = _cursor.getColumnIndexOrThrow("imc");
          // Pre-sized to the row count; an empty result yields an empty list, not null.
          final List<RegistreSobrepes> _result = new ArrayList<RegistreSobrepes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RegistreSobrepes _item;
            _item = new RegistreSobrepes();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _item.setIdUsuari(_tmpIdUsuari);
            final Date _tmpDataHora;
            final Long _tmp;
            // A NULL data_hora reaches DateConverter as null instead of going through getLong.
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
            // tancat is stored as an integer and any nonzero value maps to true, so 1 gives true
            // and 0 gives false.
            _tmpTancat = _tmp_1 != 0;
            _item.setTancat(_tmpTancat);
            final float _tmpPes;
            // pes, alt and imc are read as stored; imc is not recomputed from pes and alt here.
            _tmpPes = _cursor.getFloat(_cursorIndexOfPes);
            _item.setPes(_tmpPes);
            final float _tmpAlt;
            _tmpAlt = _cursor.getFloat(_cursorIndexOfAlt);
            _item.setAlt(_tmpAlt);
            final float _tmpImc;
            _tmpImc = _cursor.getFloat(_cursorIndexOfImc);
            _item.setImc(_tmpImc);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object when this LiveData holder is garbage-collected; no other
      // release is made.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Same mapping as the list query, but for one habit entry found by its id.
   */
  @Override
  public LiveData<RegistreSobrepes> getRegistreSobrepesById(long regHabId) {
    final String _sql = "SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, S.pes, S.alt, S.imc FROM registres_habits AS RH INNER JOIN rh_sobrepes AS S ON S.id_registre = RH.id WHERE RH.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, regHabId);
    return new ComputableLiveData<RegistreSobrepes>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected RegistreSobrepes compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("registres_habits",
              "rh_sobrepes") {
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
          final int _cursorIndexOfPes = _cursor.getColumnIndexOrThrow("pes");
          final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
          final int _cursorIndexOfImc = _cursor.getColumnIndexOrThrow("imc");
          final RegistreSobrepes _result;
          // Only the first row is read. With no matching row the LiveData value becomes null, for
          // example when the entry has no weight row in rh_sobrepes.
          if(_cursor.moveToFirst()) {
            _result = new RegistreSobrepes();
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
            final float _tmpPes;
            _tmpPes = _cursor.getFloat(_cursorIndexOfPes);
            _result.setPes(_tmpPes);
            final float _tmpAlt;
            _tmpAlt = _cursor.getFloat(_cursorIndexOfAlt);
            _result.setAlt(_tmpAlt);
            final float _tmpImc;
            _tmpImc = _cursor.getFloat(_cursorIndexOfImc);
            _result.setImc(_tmpImc);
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
