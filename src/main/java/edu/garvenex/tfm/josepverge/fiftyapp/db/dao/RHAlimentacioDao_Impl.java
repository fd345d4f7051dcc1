/*
 * Stores food-habit rows in rh_alimentacio, keyed by id_registre, and reads them back as
 * RegistreAlimentacio objects joined with registres_habits. Adapters built in the constructor hold
 * the SQL and the binding for each write, and every write method runs inside its own transaction
 * on the shared database. The two reads return LiveData that subscribes to invalidations of both
 * joined tables on its first compute. After that, it re-runs the query after any change, mapping
 * the integer flags back to booleans.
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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHAlimentacio;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreAlimentacio;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class RHAlimentacioDao_Impl implements RHAlimentacioDao {
  /**
   * Database shared by the three adapters and both queries.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for insert: INSERT OR IGNORE, so a duplicate key leaves the stored row untouched.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRHAlimentacio;

  /**
   * Adapter for insertOrReplace: identical columns and binding, but a conflicting row is
   * overwritten.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRHAlimentacio_1;

  /**
   * Delete adapter; only id_registre is bound, so only the key of the passed entity selects the
   * row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRHAlimentacio;

  public RHAlimentacioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRHAlimentacio = new EntityInsertionAdapter<RHAlimentacio>(__db) {
      @Override
      public String createQuery() {
        // The four placeholders are filled by position in bind, so the column order here and there
        // must match.
        return "INSERT OR IGNORE INTO `rh_alimentacio`(`id_registre`,`quantitat`,`fruita`,`verdura`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHAlimentacio value) {
        stmt.bindLong(1, value.getIdRegistre());
        stmt.bindLong(2, value.getQuantitat());
        final int _tmp;
        // The boolean fruita is written as 1 or 0, since the column holds an integer; the reads
        // turn it back with != 0.
        _tmp = value.isFruita() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        // verdura is encoded the same way: true becomes 1 and false becomes 0.
        _tmp_1 = value.isVerdura() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__insertionAdapterOfRHAlimentacio_1 = new EntityInsertionAdapter<RHAlimentacio>(__db) {
      @Override
      public String createQuery() {
        // Same column list as the ignore variant; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `rh_alimentacio`(`id_registre`,`quantitat`,`fruita`,`verdura`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHAlimentacio value) {
        stmt.bindLong(1, value.getIdRegistre());
        stmt.bindLong(2, value.getQuantitat());
        final int _tmp;
        _tmp = value.isFruita() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isVerdura() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__deletionAdapterOfRHAlimentacio = new EntityDeletionOrUpdateAdapter<RHAlimentacio>(__db) {
      @Override
      public String createQuery() {
        // Deletes by key only.
        return "DELETE FROM `rh_alimentacio` WHERE `id_registre` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHAlimentacio value) {
        stmt.bindLong(1, value.getIdRegistre());
      }
    };
  }

  @Override
  public void insert(RHAlimentacio rhAlimentacio) {
    // Begin, mark successful and end in finally: an exception before setTransactionSuccessful
    // makes endTransaction roll back.
    __db.beginTransaction();
    try {
      // Inserting an existing id_registre neither changes the row nor throws.
      __insertionAdapterOfRHAlimentacio.insert(rhAlimentacio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(RHAlimentacio... rhsAlimentacio) {
    // The whole batch shares one transaction, so an exception on any row undoes all of them. Key
    // conflicts replace the stored row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRHAlimentacio_1.insert(rhsAlimentacio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RHAlimentacio rhAlimentacio) {
    __db.beginTransaction();
    try {
      // A missing id_registre makes this a no-op rather than an error.
      __deletionAdapterOfRHAlimentacio.handle(rhAlimentacio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RegistreAlimentacio>> getAllRegistreAlimentacioByUsuari(long usuari) {
    // Unlike the activity query, there is no type table to join, so only the two tables are
    // involved; newest first by data_hora.
    final String _sql = "SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, A.quantitat, A.fruita, A.verdura FROM registres_habits AS RH INNER JOIN rh_alimentacio AS A ON A.id_registre = RH.id WHERE RH.id_usuari = ? ORDER BY RH.data_hora DESC";
    // One bind slot is reserved, for the user id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, usuari);
    // The returned LiveData re-runs compute whenever invalidate is called and publishes each new
    // list.
    return new ComputableLiveData<List<RegistreAlimentacio>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<RegistreAlimentacio> compute() {
        // The observer is registered once, on the first compute; later runs skip this block.
        if (_observer == null) {
          // Only these two tables are watched, matching the tables the query reads.
          _observer = new InvalidationTracker.Observer("registres_habits","rh_alimentacio") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to registres_habits or rh_alimentacio schedules a fresh query.
              invalidate();
            }
          };
          // A weak registration lets the observer be dropped together with this holder.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are resolved by column name, so reordering the SELECT list is harmless, but
          // removing a column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final int _cursorIndexOfTancat = _cursor.getColumnIndexOrThrow("tancat");
          final int _cursorIndexOfQuantitat = _cursor.getColumnIndexOrThrow("quantitat");
          final int _cursorIndexOfFruita = _cursor.getColumnIndexOrThrow("fruita");
          final int _cursorIndexOfVerdura = _cursor.getColumnIndexOrThrow("verdura");
          // An empty result produces an empty list, never null.
          final List<RegistreAlimentacio> _result = new ArrayList<RegistreAlimentacio>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RegistreAlimentacio _item;
            _item = new RegistreAlimentacio();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _item.setIdUsuari(_tmpIdUsuari);
            final Date _tmpDataHora;
            final Long _tmp;
            // A NULL date is handed to DateConverter as null instead of being read as 0.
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
            // Nonzero reads as true, so a stored 1 becomes true and 0 becomes false.
            _tmpTancat = _tmp_1 != 0;
            _item.setTancat(_tmpTancat);
            final int _tmpQuantitat;
            _tmpQuantitat = _cursor.getInt(_cursorIndexOfQuantitat);
            _item.setQuantitat(_tmpQuantitat);
            final boolean _tmpFruita;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFruita);
            // fruita uses the same rule: any nonzero value gives true.
            _tmpFruita = _tmp_2 != 0;
            _item.setFruita(_tmpFruita);
            final boolean _tmpVerdura;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVerdura);
            _tmpVerdura = _tmp_3 != 0;
            _item.setVerdura(_tmpVerdura);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a mapping error does not leak it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every recompute reuses the statement, so it returns to the pool only when the holder is
        // finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<RegistreAlimentacio> getRegistreAlimentacioById(long regHabId) {
    // Same join as the list query, but filtered on the register id.
    final String _sql = "SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, A.quantitat, A.fruita, A.verdura FROM registres_habits AS RH INNER JOIN rh_alimentacio AS A ON A.id_registre = RH.id WHERE RH.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, regHabId);
    return new ComputableLiveData<RegistreAlimentacio>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected RegistreAlimentacio compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("registres_habits","rh_alimentacio") {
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
          final int _cursorIndexOfFruita = _cursor.getColumnIndexOrThrow("fruita");
          final int _cursorIndexOfVerdura = _cursor.getColumnIndexOrThrow("verdura");
          final RegistreAlimentacio _result;
          // Only the first row is read; when there is none, the result is null.
          if(_cursor.moveToFirst()) {
            _result = new RegistreAlimentacio();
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
            // The flag columns are decoded the same way as in the list query.
            _tmp_1 = _cursor.getInt(_cursorIndexOfTancat);
            _tmpTancat = _tmp_1 != 0;
            _result.setTancat(_tmpTancat);
            final int _tmpQuantitat;
            _tmpQuantitat = _cursor.getInt(_cursorIndexOfQuantitat);
            _result.setQuantitat(_tmpQuantitat);
            final boolean _tmpFruita;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFruita);
            _tmpFruita = _tmp_2 != 0;
            _result.setFruita(_tmpFruita);
            final boolean _tmpVerdura;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVerdura);
            _tmpVerdura = _tmp_3 != 0;
            _result.setVerdura(_tmpVerdura);
          } else {
            // Null is published when the register does not exist or has no food row.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only here, after the LiveData holder is no longer used.
        _statement.release();
      }
    }.getLiveData();
  }
}
