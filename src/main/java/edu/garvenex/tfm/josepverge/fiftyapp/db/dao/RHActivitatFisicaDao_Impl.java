/*
 * Stores physical-activity rows in rh_activitat_fisica, keyed by id_registre, and reads them back
 * as RegistreActivitat objects by joining registres_habits and tipus_activitat. The constructor
 * builds one adapter per write kind, and each write method wraps its adapter call in its own
 * transaction on the shared database. Each read binds its single parameter once and returns
 * LiveData. On the first compute, that LiveData registers an observer on the three joined tables
 * and re-runs the query whenever any of them changes.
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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHActivitatFisica;
import edu.garvenex.tfm.josepverge.fiftyapp.model.RegistreActivitat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class RHActivitatFisicaDao_Impl implements RHActivitatFisicaDao {
  /**
   * Shared database that every adapter, transaction and query in this class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Adapter used by insert: INSERT OR IGNORE, so a row whose key already exists is skipped without
   * an error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRHActivitatFisica;

  /**
   * Adapter used by insertOrReplace: same columns and binding as the ignore adapter, but a key
   * conflict overwrites the stored row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRHActivitatFisica_1;

  /**
   * Adapter used by delete; it binds only id_registre, so the other fields of the passed entity
   * play no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRHActivitatFisica;

  public RHActivitatFisicaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRHActivitatFisica = new EntityInsertionAdapter<RHActivitatFisica>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are bound by position, so this column order must stay in step with the
        // bindLong indexes in bind.
        return "INSERT OR IGNORE INTO `rh_activitat_fisica`(`id_registre`,`id_tipus_activitat`,`temps`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHActivitatFisica value) {
        // Position 1 is id_registre, 2 is id_tipus_activitat and 3 is temps, matching the column
        // list above.
        stmt.bindLong(1, value.getIdRegistre());
        stmt.bindLong(2, value.getIdTipusActivitat());
        stmt.bindLong(3, value.getTemps());
      }
    };
    this.__insertionAdapterOfRHActivitatFisica_1 = new EntityInsertionAdapter<RHActivitatFisica>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `rh_activitat_fisica`(`id_registre`,`id_tipus_activitat`,`temps`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHActivitatFisica value) {
        stmt.bindLong(1, value.getIdRegistre());
        stmt.bindLong(2, value.getIdTipusActivitat());
        stmt.bindLong(3, value.getTemps());
      }
    };
    this.__deletionAdapterOfRHActivitatFisica = new EntityDeletionOrUpdateAdapter<RHActivitatFisica>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `rh_activitat_fisica` WHERE `id_registre` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RHActivitatFisica value) {
        stmt.bindLong(1, value.getIdRegistre());
      }
    };
  }

  @Override
  public void insert(RHActivitatFisica rhActivitatFisica) {
    // The change is committed only if setTransactionSuccessful is reached; if the adapter throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // When the key already exists, nothing changes and no exception is raised.
      __insertionAdapterOfRHActivitatFisica.insert(rhActivitatFisica);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(RHActivitatFisica... rhsActivitatFisica) {
    // All given rows share one transaction, so an exception on any row rolls back the whole batch.
    // Key conflicts replace the stored row, unlike in insert.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRHActivitatFisica_1.insert(rhsActivitatFisica);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RHActivitatFisica rhActivitatFisica) {
    __db.beginTransaction();
    try {
      // Removes the row whose id_registre matches; when none matches, the call changes nothing and
      // does not fail.
      __deletionAdapterOfRHActivitatFisica.handle(rhActivitatFisica);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RegistreActivitat>> getAllRegistreActivitatByUsuari(long usuari) {
    // The INNER JOINs leave out any register that has no activity row or whose activity type is
    // missing from tipus_activitat; rows come newest first by data_hora.
    final String _sql = "SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, TA.desc_activitat, A.temps FROM registres_habits AS RH INNER JOIN rh_activitat_fisica AS A ON A.id_registre = RH.id INNER JOIN tipus_activitat AS TA ON A.id_tipus_activitat = TA.id WHERE RH.id_usuari = ? ORDER BY RH.data_hora DESC";
    // One argument slot is reserved, for the usuari placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, usuari);
    // compute runs again each time invalidate is called, and each result is posted to the returned
    // LiveData.
    return new ComputableLiveData<List<RegistreActivitat>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<RegistreActivitat> compute() {
        // The observer is created only on the first compute, so later runs reuse it instead of
        // registering a duplicate.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("registres_habits","rh_activitat_fisica","tipus_activitat") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A write to any of the three joined tables triggers a fresh query, so observers see
              // the updated list.
              invalidate();
            }
          };
          // The tracker keeps only a weak reference, so the registration does not keep this
          // LiveData holder alive by itself.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name on every run; getColumnIndexOrThrow throws if the SELECT
          // list no longer has the column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final int _cursorIndexOfTancat = _cursor.getColumnIndexOrThrow("tancat");
          // The desc_activitat column from tipus_activitat fills the tipusActivitat property.
          final int _cursorIndexOfTipusActivitat = _cursor.getColumnIndexOrThrow("desc_activitat");
          final int _cursorIndexOfTemps = _cursor.getColumnIndexOrThrow("temps");
          // The list is sized to the row count; a user with no rows gets an empty list, not null.
          final List<RegistreActivitat> _result = new ArrayList<RegistreActivitat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RegistreActivitat _item;
            _item = new RegistreActivitat();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _item.setIdUsuari(_tmpIdUsuari);
            final Date _tmpDataHora;
            final Long _tmp;
            // A NULL data_hora passes null to DateConverter rather than reading 0 from the cursor.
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
            // tancat is stored as an integer, and any nonzero value reads as true (for example, 1
            // or 2 gives true, 0 gives false).
            _tmpTancat = _tmp_1 != 0;
            _item.setTancat(_tmpTancat);
            final String _tmpTipusActivitat;
            _tmpTipusActivitat = _cursor.getString(_cursorIndexOfTipusActivitat);
            _item.setTipusActivitat(_tmpTipusActivitat);
            final int _tmpTemps;
            _tmpTemps = _cursor.getInt(_cursorIndexOfTemps);
            _item.setTemps(_tmpTemps);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused by every recompute, so it goes back to the pool only when this
        // holder is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<RegistreActivitat> getRegistreActivitatById(long regHabId) {
    // Same joins as the per-user query, filtered on the register id instead.
    final String _sql = "SELECT RH.id, RH.id_usuari, RH.data_hora, RH.tancat, TA.desc_activitat, A.temps FROM registres_habits AS RH INNER JOIN rh_activitat_fisica AS A ON A.id_registre = RH.id INNER JOIN tipus_activitat AS TA ON A.id_tipus_activitat = TA.id WHERE RH.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, regHabId);
    return new ComputableLiveData<RegistreActivitat>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected RegistreActivitat compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("registres_habits","rh_activitat_fisica","tipus_activitat") {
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
          final int _cursorIndexOfTipusActivitat = _cursor.getColumnIndexOrThrow("desc_activitat");
          final int _cursorIndexOfTemps = _cursor.getColumnIndexOrThrow("temps");
          final RegistreActivitat _result;
          // Only the first row is mapped, and any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new RegistreActivitat();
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
            final String _tmpTipusActivitat;
            _tmpTipusActivitat = _cursor.getString(_cursorIndexOfTipusActivitat);
            _result.setTipusActivitat(_tmpTipusActivitat);
            final int _tmpTemps;
            _tmpTemps = _cursor.getInt(_cursorIndexOfTemps);
            _result.setTemps(_tmpTemps);
          } else {
            // Null is posted when the id has no register, no activity row or no matching activity
            // type.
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
