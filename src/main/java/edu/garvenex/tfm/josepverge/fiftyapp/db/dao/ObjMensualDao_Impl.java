/*
 * Implements ObjMensualDao on a Room database. It writes rows of obj_mensuals (objective id,
 * month, year) and reads them joined with objectius. The constructor builds three reusable
 * statement adapters, and every write method runs its adapter inside its own transaction. Each
 * read method binds its parameter once into a pooled query and returns LiveData whose compute()
 * runs that query. On first use, compute() registers an observer on both tables, so any change to
 * objectius or obj_mensuals makes the query run again. Each joined row is copied into an
 * ObjectiuMensual, and the nullable data_hora is turned into a Date through DateConverter.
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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjMensual;
import edu.garvenex.tfm.josepverge.fiftyapp.model.ObjectiuMensual;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class ObjMensualDao_Impl implements ObjMensualDao {
  private final RoomDatabase db;

  // Backs insert(): with INSERT OR IGNORE, a row that breaks a uniqueness constraint is skipped
  // silently instead of failing.
  private final EntityInsertionAdapter insertionAdapterOfObjMensual;

  // Same columns and binding as the adapter above, but with INSERT OR REPLACE, so a conflicting
  // existing row is removed before the new one is written.
  private final EntityInsertionAdapter insertionAdapterOfObjMensual_1;

  // Matches on id_objectiu alone, so the mes and any of the passed object are never read, and
  // every obj_mensuals row with that objective id is removed.
  private final EntityDeletionOrUpdateAdapter deletionAdapterOfObjMensual;

  public ObjMensualDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfObjMensual = new EntityInsertionAdapter<ObjMensual>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `obj_mensuals`(`id_objectiu`,`mes`,`any`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObjMensual value) {
        // Placeholders are 1-based and follow the SQL column list id_objectiu, mes, any.
        // Reordering the columns in createQuery requires changing these indexes too.
        stmt.bindLong(1, value.getIdObjectiu());
        stmt.bindLong(2, value.getMes());
        stmt.bindLong(3, value.getAny());
      }
    };
    this.insertionAdapterOfObjMensual_1 = new EntityInsertionAdapter<ObjMensual>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `obj_mensuals`(`id_objectiu`,`mes`,`any`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObjMensual value) {
        stmt.bindLong(1, value.getIdObjectiu());
        stmt.bindLong(2, value.getMes());
        stmt.bindLong(3, value.getAny());
      }
    };
    this.deletionAdapterOfObjMensual = new EntityDeletionOrUpdateAdapter<ObjMensual>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `obj_mensuals` WHERE `id_objectiu` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObjMensual value) {
        stmt.bindLong(1, value.getIdObjectiu());
      }
    };
  }

  @Override
  public void insert(final ObjMensual objMensual) {
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // then rolls the write back.
    db.beginTransaction();
    try {
      insertionAdapterOfObjMensual.insert(objMensual);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final ObjMensual... objMensuals) {
    // All rows go in one transaction. Conflicting rows are replaced, unlike in insert.
    db.beginTransaction();
    try {
      insertionAdapterOfObjMensual_1.insert(objMensuals);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final ObjMensual objMensual) {
    db.beginTransaction();
    try {
      // handle binds only the objective id and runs the DELETE. When no row matches, the call does
      // nothing and is not an error.
      deletionAdapterOfObjMensual.handle(objMensual);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ObjectiuMensual>> getAllObjectiuMensualByUsuari(final long usuari) {
    // Because of the inner join, an objective with no obj_mensuals row is left out. Rows come
    // newest year first, then newest month: (2019,1), (2018,12), (2019,3) are returned as
    // (2019,3), (2019,1), (2018,12). The trailing 1 is the number of bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT O.id, O.id_usuari, O.desc_objectiu, O.nivell_satisfaccio, O.data_hora, OM.mes, OM.any FROM objectius AS O INNER JOIN obj_mensuals AS OM ON OM.id_objectiu = O.id WHERE O.id_usuari = ? ORDER BY OM.any DESC, OM.mes DESC", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, usuari);
    return new ComputableLiveData<List<ObjectiuMensual>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ObjectiuMensual> compute() {
        // The observer is created only once and is kept in a field. The tracker holds it only
        // weakly, so this field is what keeps it alive for as long as the LiveData exists.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("objectius","obj_mensuals") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to either table triggers a new compute, even a write that touches
              // another user's rows.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
          final int _cursorIndexOfDescObjectiu = _cursor.getColumnIndexOrThrow("desc_objectiu");
          final int _cursorIndexOfNivellSatisfaccio = _cursor.getColumnIndexOrThrow("nivell_satisfaccio");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final int _cursorIndexOfMes = _cursor.getColumnIndexOrThrow("mes");
          final int _cursorIndexOfAny = _cursor.getColumnIndexOrThrow("any");
          // The list is presized to the row count, and no rows gives an empty list, never null.
          final List<ObjectiuMensual> _result = new ArrayList<ObjectiuMensual>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ObjectiuMensual _item;
            _item = new ObjectiuMensual();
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
            // NULL has to be tested before reading, because getLong cannot return null. A NULL
            // data_hora reaches DateConverter as a null Long.
            if (_cursor.isNull(_cursorIndexOfDataHora)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDataHora);
            }
            final Date _tmpDataHora;
            _tmpDataHora = DateConverter.toDate(_tmp);
            _item.setDataHora(_tmpDataHora);
            final int _tmpMes;
            _tmpMes = _cursor.getInt(_cursorIndexOfMes);
            _item.setMes(_tmpMes);
            final int _tmpAny;
            _tmpAny = _cursor.getInt(_cursorIndexOfAny);
            _item.setAny(_tmpAny);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when getColumnIndexOrThrow fails because a column is missing
          // from the result.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused on every compute, so it is returned to the RoomSQLiteQuery pool
        // only when this object is finalized, not after each query.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<ObjectiuMensual> getObjectiuMensualById(final long objId) {
    // Same column set as the list query, filtered on the objective id. An objective with no
    // obj_mensuals row yields no row here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT O.id, O.id_usuari, O.desc_objectiu, O.nivell_satisfaccio, O.data_hora, OM.mes, OM.any FROM objectius AS O INNER JOIN obj_mensuals AS OM ON OM.id_objectiu = O.id WHERE O.id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, objId);
    return new ComputableLiveData<ObjectiuMensual>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ObjectiuMensual compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("objectius","obj_mensuals") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
          final int _cursorIndexOfDescObjectiu = _cursor.getColumnIndexOrThrow("desc_objectiu");
          final int _cursorIndexOfNivellSatisfaccio = _cursor.getColumnIndexOrThrow("nivell_satisfaccio");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final int _cursorIndexOfMes = _cursor.getColumnIndexOrThrow("mes");
          final int _cursorIndexOfAny = _cursor.getColumnIndexOrThrow("any");
          final ObjectiuMensual _result;
          // Only the first joined row is mapped, even if the objective has several month rows.
          // When there are none, the LiveData holds null.
          if(_cursor.moveToFirst()) {
            _result = new ObjectiuMensual();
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
            final int _tmpMes;
            _tmpMes = _cursor.getInt(_cursorIndexOfMes);
            _result.setMes(_tmpMes);
            final int _tmpAny;
            _tmpAny = _cursor.getInt(_cursorIndexOfAny);
            _result.setAny(_tmpAny);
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
