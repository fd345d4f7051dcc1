/*
 * Implements RHTensioDao on a RoomDatabase with statements bound by hand. Writes go through three
 * adapters built once in the constructor, and each write runs in its own transaction. Each read
 * returns LiveData whose compute() runs the joined query and maps the cursor into RegistreTensio
 * objects. On first compute() it also registers an observer on registres_habits and rh_tensio, so
 * that a change to either table reruns the query. One bound statement serves every recomputation
 * of a given LiveData and is released only in that wrapper's finalize().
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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTensio;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreTensio;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class RHTensioDao_Impl implements RHTensioDao {
  /**
   * Database that every adapter and query here runs against; it also supplies the transactions and
   * the invalidation tracker that the reads subscribe to.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert(): when the new row conflicts with a stored one, the stored row is kept and the
   * new one is skipped without error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRHTensio;

  /**
   * Backs insertOrReplace(): when the new row conflicts with a stored one, the stored row is
   * replaced by the new values.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRHTensio_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRHTensio;

  public RHTensioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRHTensio = new EntityInsertionAdapter<RHTensio>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `rh_tensio`(`id_registre`,`tas`,`tad`,`ppm`,`num_mesura`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHTensio value) {
        // Placeholders are 1-based and follow the column order in the INSERT text; changing one
        // list without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getIdRegistre());
        stmt.bindLong(2, value.getTas());
        stmt.bindLong(3, value.getTad());
        stmt.bindLong(4, value.getPpm());
        stmt.bindLong(5, value.getNumMesura());
      }
    };
    this.__insertionAdapterOfRHTensio_1 = new EntityInsertionAdapter<RHTensio>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `rh_tensio`(`id_registre`,`tas`,`tad`,`ppm`,`num_mesura`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHTensio value) {
        stmt.bindLong(1, value.getIdRegistre());
        stmt.bindLong(2, value.getTas());
        stmt.bindLong(3, value.getTad());
        stmt.bindLong(4, value.getPpm());
        stmt.bindLong(5, value.getNumMesura());
      }
    };
    this.__deletionAdapterOfRHTensio = new EntityDeletionOrUpdateAdapter<RHTensio>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `rh_tensio` WHERE `id_registre` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHTensio value) {
        // Only the key is bound, so an entity with idRegistre 7 deletes the row with id_registre =
        // 7 whatever readings the entity holds.
        stmt.bindLong(1, value.getIdRegistre());
      }
    };
  }

  @Override
  public void insert(RHTensio rhTensio) {
    // The transaction makes the write atomic: if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRHTensio.insert(rhTensio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(RHTensio... rhsTensio) {
    __db.beginTransaction();
    try {
      // All the varargs entities share one transaction, so an exception on any of them rolls back
      // every row of the call.
      __insertionAdapterOfRHTensio_1.insert(rhsTensio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RHTensio rhTensio) {
    __db.beginTransaction();
    try {
      // handle() binds the key and runs the DELETE; a key that matches no row is not an error in
      // SQL.
      __deletionAdapterOfRHTensio.handle(rhTensio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RegistreTensio>> getAllRegistreTensioByUsuari(long usuari) {
    // Same SQL as the interface annotation, with :usuari turned into a positional ? so that it can
    // be bound below.
    final String _sql = "SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, T.tas, T.tad, T.ppm, T.num_mesura FROM registres_habits AS RH INNER JOIN rh_tensio AS T ON T.id_registre = RH.id WHERE RH.id_usuari = ? ORDER BY RH.data_hora DESC";
    // Sized for one argument, the statement is reused by every compute() of this LiveData, which
    // is why it is released only in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, usuari);
    return new ComputableLiveData<List<RegistreTensio>>() {
      // Created on the first compute() and kept in this field, which holds the strong reference
      // that the weak registration below relies on.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<RegistreTensio> compute() {
        if (_observer == null) {
          // Both joined tables are watched because a change to either can alter the result;
          // onInvalidated marks the data stale so compute() runs again.
          _observer = new InvalidationTracker.Observer("registres_habits","rh_tensio") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The weak registration keeps the tracker from holding this LiveData alive once nothing
          // else refers to it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up once by name, before the loop; a missing column throws
          // IllegalArgumentException instead of reading the wrong data.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final int _cursorIndexOfTancat = _cursor.getColumnIndexOrThrow("tancat");
          final int _cursorIndexOfTas = _cursor.getColumnIndexOrThrow("tas");
          final int _cursorIndexOfTad = _cursor.getColumnIndexOrThrow("tad");
          final int _cursorIndexOfPpm = _cursor.getColumnIndexOrThrow("ppm");
          final int _cursorIndexOfNumMesura = _cursor.getColumnIndexOrThrow("num_mesura");
          // Sized from the row count; an empty result yields an empty list, not null.
          final List<RegistreTensio> _result = new ArrayList<RegistreTensio>(_cursor.getCount());
          // Rows arrive ordered by data_hora descending, newest first, and the list keeps that
          // order.
          while(_cursor.moveToNext()) {
            final RegistreTensio _item = new RegistreTensio();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _item.setIdUsuari(_tmpIdUsuari);
            final Date _tmpDataHora;
            final Long _tmp;
            // A NULL data_hora is passed on as a null Long to DateConverter.toDate, rather than
            // calling getLong on a NULL column.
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
            // tancat is stored as an integer: 0 maps to false and any nonzero value, such as 1,
            // maps to true.
            _tmpTancat = _tmp_1 != 0;
            _item.setTancat(_tmpTancat);
            final int _tmpTas;
            _tmpTas = _cursor.getInt(_cursorIndexOfTas);
            _item.setTas(_tmpTas);
            final int _tmpTad;
            _tmpTad = _cursor.getInt(_cursorIndexOfTad);
            _item.setTad(_tmpTad);
            final int _tmpPpm;
            _tmpPpm = _cursor.getInt(_cursorIndexOfPpm);
            _item.setPpm(_tmpPpm);
            final int _tmpNumMesura;
            _tmpNumMesura = _cursor.getInt(_cursorIndexOfNumMesura);
            _item.setNumMesura(_tmpNumMesura);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so that it is freed even when mapping throws; the
          // statement stays open for the next compute().
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<RegistreTensio> getRegistreTensioById(long regHabId) {
    final String _sql = "SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, T.tas, T.tad, T.ppm, T.num_mesura FROM registres_habits AS RH INNER JOIN rh_tensio AS T ON T.id_registre = RH.id WHERE RH.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, regHabId);
    return new ComputableLiveData<RegistreTensio>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected RegistreTensio compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("registres_habits","rh_tensio") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() schedules a fresh compute(), which skips re-registration because
              // _observer is already set.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the same bound statement each time; regHabId was bound once above and is never
        // rebound.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final int _cursorIndexOfTancat = _cursor.getColumnIndexOrThrow("tancat");
          final int _cursorIndexOfTas = _cursor.getColumnIndexOrThrow("tas");
          final int _cursorIndexOfTad = _cursor.getColumnIndexOrThrow("tad");
          final int _cursorIndexOfPpm = _cursor.getColumnIndexOrThrow("ppm");
          final int _cursorIndexOfNumMesura = _cursor.getColumnIndexOrThrow("num_mesura");
          final RegistreTensio _result;
          // Only the first row is read; an empty cursor, from an unknown id or from a
          // registres_habits row without an rh_tensio row, gives null.
          if(_cursor.moveToFirst()) {
            _result = new RegistreTensio();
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
            final int _tmpTas;
            _tmpTas = _cursor.getInt(_cursorIndexOfTas);
            _result.setTas(_tmpTas);
            final int _tmpTad;
            _tmpTad = _cursor.getInt(_cursorIndexOfTad);
            _result.setTad(_tmpTad);
            final int _tmpPpm;
            _tmpPpm = _cursor.getInt(_cursorIndexOfPpm);
            _result.setPpm(_tmpPpm);
            final int _tmpNumMesura;
            _tmpNumMesura = _cursor.getInt(_cursorIndexOfNumMesura);
            _result.setNumMesura(_tmpNumMesura);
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
        // The pooled statement goes back only when this wrapper is garbage collected, because
        // every earlier recomputation still needs it.
        _statement.release();
      }
    }.getLiveData();
  }
}
