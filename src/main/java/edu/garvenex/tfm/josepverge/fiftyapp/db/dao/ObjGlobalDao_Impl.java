/*
 * Implements ObjGlobalDao on a RoomDatabase. Writes go through statement adapters keyed on
 * id_objectiu, each write inside its own transaction. Reads return LiveData that re-run their join
 * query when objectius or obj_globals change. The two insert adapters bind the same two columns
 * and differ only in the conflict clause: IGNORE for insert, REPLACE for insertOrReplace. Each
 * read binds its argument once into a RoomSQLiteQuery; a ComputableLiveData then registers an
 * invalidation observer on its first compute and maps cursor rows into ObjectiuGlobal objects.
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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjGlobal;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuGlobal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class ObjGlobalDao_Impl implements ObjGlobalDao {
  private final RoomDatabase __db;

  /**
   * Backs insert: INSERT OR IGNORE skips a row that conflicts with a stored one and leaves the
   * stored row unchanged.
   */
  private final EntityInsertionAdapter __insertionAdapterOfObjGlobal;

  /**
   * Backs insertOrReplace: it binds exactly like the IGNORE adapter, but its statement is INSERT
   * OR REPLACE.
   */
  private final EntityInsertionAdapter __insertionAdapterOfObjGlobal_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfObjGlobal;

  public ObjGlobalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfObjGlobal = new EntityInsertionAdapter<ObjGlobal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `obj_globals`(`id_objectiu`,`factor_risc`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObjGlobal value) {
        // Index 1 is id_objectiu and index 2 is factor_risc, matching the order of the column list
        // in createQuery.
        stmt.bindLong(1, value.getIdObjectiu());
        stmt.bindLong(2, value.getFactorRisc());
      }
    };
    this.__insertionAdapterOfObjGlobal_1 = new EntityInsertionAdapter<ObjGlobal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `obj_globals`(`id_objectiu`,`factor_risc`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObjGlobal value) {
        stmt.bindLong(1, value.getIdObjectiu());
        stmt.bindLong(2, value.getFactorRisc());
      }
    };
    this.__deletionAdapterOfObjGlobal = new EntityDeletionOrUpdateAdapter<ObjGlobal>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id_objectiu alone, so the factor_risc of the passed object plays no
        // part, and the objectius row it points to is not touched by this statement.
        return "DELETE FROM `obj_globals` WHERE `id_objectiu` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObjGlobal value) {
        stmt.bindLong(1, value.getIdObjectiu());
      }
    };
  }

  @Override
  public void insert(ObjGlobal model) {
    __db.beginTransaction();
    try {
      // Commits only if the adapter returns normally; an exception skips setTransactionSuccessful
      // and the finally block rolls the write back.
      __insertionAdapterOfObjGlobal.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(ObjGlobal... args) {
    // All args go in one transaction. Conflicting stored rows are replaced by the new ones.
    __db.beginTransaction();
    try {
      __insertionAdapterOfObjGlobal_1.insert(args);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ObjGlobal model) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE bound to this model's id_objectiu. When no row matches, nothing is
      // removed and no error is raised.
      __deletionAdapterOfObjGlobal.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ObjectiuGlobal>> getAllObjectiuGlobalByUsuari(long usuari) {
    final String _sql = "SELECT O.id, O.id_usuari, O.desc_objectiu, O.nivell_satisfaccio, O.data_hora, OG.factor_risc FROM objectius AS O INNER JOIN obj_globals AS OG ON OG.id_objectiu = O.id WHERE O.id_usuari = ? ORDER BY OG.factor_risc, O.data_hora DESC";
    // The argument count 1 matches the single ? in _sql. The bound value stays on _statement and
    // is reused by every later compute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, usuari);
    // ComputableLiveData runs compute when the LiveData becomes active and again after each
    // invalidate, so the whole query is re-executed instead of the old list being patched.
    return new ComputableLiveData<List<ObjectiuGlobal>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ObjectiuGlobal> compute() {
        // The observer is created and registered only on the first compute, so recomputes do not
        // stack up observers. It names both joined tables because a change to either can change
        // the result.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("objectius", "obj_globals") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the data stale so that ComputableLiveData runs compute again and publishes
              // the fresh list.
              invalidate();
            }
          };
          // addWeakObserver holds the observer only weakly. The _observer field keeps it reachable
          // for as long as this ComputableLiveData lives.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute runs the same _statement, which is why it is released in finalize and not
        // here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
          final int _cursorIndexOfDescObjectiu = _cursor.getColumnIndexOrThrow("desc_objectiu");
          final int _cursorIndexOfNivellSatisfaccio = _cursor.getColumnIndexOrThrow("nivell_satisfaccio");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final int _cursorIndexOfFactorRisc = _cursor.getColumnIndexOrThrow("factor_risc");
          final List<ObjectiuGlobal> _result = new ArrayList<ObjectiuGlobal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ObjectiuGlobal _item;
            _item = new ObjectiuGlobal();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _item.setIdUsuari(_tmpIdUsuari);
            final String _tmpDescObjectiu;
            _tmpDescObjectiu = _cursor.getString(_cursorIndexOfDescObjectiu);
            _item.setDescObjectiu(_tmpDescObjectiu);
            final int _tmpNivellSatisfaccio;
            _tmpNivellSatisfaccio = _cursor.getInt(_cursorIndexOfNivellSatisfaccio);
            _item.setNivellSatisfaccio(_tmpNivellSatisfaccio);
            final Long _tmp;
            // isNull is checked first so that a NULL data_hora becomes a null Long instead of
            // whatever getLong yields for NULL; DateConverter.toDate then maps that Long to a
            // Date.
            if (_cursor.isNull(_cursorIndexOfDataHora)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDataHora);
            }
            final Date _tmpDataHora;
            _tmpDataHora = DateConverter.toDate(_tmp);
            _item.setDataHora(_tmpDataHora);
            final int _tmpFactorRisc;
            _tmpFactorRisc = _cursor.getInt(_cursorIndexOfFactorRisc);
            _item.setFactorRisc(_tmpFactorRisc);
            _result.add(_item);
          }
          // No matching rows gives an empty list, not null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is handed back only when this object is finalized, because every compute until
        // then reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<ObjectiuGlobal> getObjectiuGlobalById(long objId) {
    // Same columns as the list query, filtered by O.id and with no ORDER BY; only the first row of
    // the result is read below.
    final String _sql = "SELECT O.id, O.id_usuari, O.desc_objectiu, O.nivell_satisfaccio, O.data_hora, OG.factor_risc FROM objectius AS O INNER JOIN obj_globals AS OG ON OG.id_objectiu = O.id WHERE O.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, objId);
    return new ComputableLiveData<ObjectiuGlobal>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ObjectiuGlobal compute() {
        if (_observer == null) {
          // Invalidation is table-wide, so any write to objectius or obj_globals recomputes this
          // single object, even when the changed row belongs to another objective.
          _observer = new InvalidationTracker.Observer("objectius", "obj_globals") {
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
          final int _cursorIndexOfDescObjectiu = _cursor.getColumnIndexOrThrow("desc_objectiu");
          final int _cursorIndexOfNivellSatisfaccio = _cursor.getColumnIndexOrThrow("nivell_satisfaccio");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final int _cursorIndexOfFactorRisc = _cursor.getColumnIndexOrThrow("factor_risc");
          final ObjectiuGlobal _result;
          // If the objective does not exist or has no obj_globals row, the inner join returns
          // nothing, moveToFirst fails and the LiveData holds null.
          if(_cursor.moveToFirst()) {
            _result = new ObjectiuGlobal();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _result.setIdUsuari(_tmpIdUsuari);
            final String _tmpDescObjectiu;
            _tmpDescObjectiu = _cursor.getString(_cursorIndexOfDescObjectiu);
            _result.setDescObjectiu(_tmpDescObjectiu);
            final int _tmpNivellSatisfaccio;
            _tmpNivellSatisfaccio = _cursor.getInt(_cursorIndexOfNivellSatisfaccio);
            _result.setNivellSatisfaccio(_tmpNivellSatisfaccio);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDataHora)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDataHora);
            }
            final Date _tmpDataHora;
            _tmpDataHora = DateConverter.toDate(_tmp);
            _result.setDataHora(_tmpDataHora);
            final int _tmpFactorRisc;
            _tmpFactorRisc = _cursor.getInt(_cursorIndexOfFactorRisc);
            _result.setFactorRisc(_tmpFactorRisc);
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
