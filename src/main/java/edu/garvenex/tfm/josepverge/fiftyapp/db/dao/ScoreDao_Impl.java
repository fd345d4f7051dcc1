/*
 * Stores and reads Score rows in the `scores` table through a RoomDatabase. The constructor builds
 * reusable insert, delete, update and delete-all statements, and each write method runs one of
 * them inside its own transaction, which commits only if the statement finishes without throwing.
 * Reads bind their argument into a pooled RoomSQLiteQuery: getIdScore runs it once on the calling
 * thread, while the two LiveData reads rerun it whenever the `scores` table is invalidated. The
 * date column passes through DateConverter in both directions as a nullable long.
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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Score;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ScoreDao_Impl implements ScoreDao {
  /**
   * Database that every adapter and query runs against; it also supplies the invalidation tracker
   * the LiveData reads subscribe to.
   */
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfScore;
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfScore;
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfScore;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ScoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    __insertionAdapterOfScore = new EntityInsertionAdapter<Score>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the key is left for the database to assign,
        // while any other id is written as given and OR REPLACE overwrites an existing row with
        // that key; for example a new Score with id 0 gets a fresh key, but id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `scores`(`id`,`id_usuari`,`periode`,`activitat`,`alimentacio`,`tabac`,`sobrepes`,`tensio`,`total`,`data_hora`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Score value) {
        // Bind positions follow the column list in createQuery one to one, so reordering either
        // side silently writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUsuari());
        // periode may be null, and bindString cannot take null, so the slot is bound as SQL NULL
        // instead.
        if (value.getPeriode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPeriode());
        }
        stmt.bindLong(4, value.getActivitat());
        stmt.bindLong(5, value.getAlimentacio());
        stmt.bindLong(6, value.getTabac());
        stmt.bindLong(7, value.getSobrepes());
        stmt.bindLong(8, value.getTensio());
        stmt.bindLong(9, value.getTotal());
        final Long _tmp;
        // The converter may yield null, for instance for a missing date, which is stored as NULL
        // rather than as a number.
        _tmp = DateConverter.toTimestamp(value.getDataHora());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
      }
    };
    // Deletes match on id alone; the other fields of the passed Score are ignored, and an id with
    // no row deletes nothing.
    this.__deletionAdapterOfScore = new EntityDeletionOrUpdateAdapter<Score>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `scores` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Score value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfScore = new EntityDeletionOrUpdateAdapter<Score>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the written values clash with another row's unique key, that
        // row is removed instead of the update failing.
        return "UPDATE OR REPLACE `scores` SET `id` = ?,`id_usuari` = ?,`periode` = ?,`activitat` = ?,`alimentacio` = ?,`tabac` = ?,`sobrepes` = ?,`tensio` = ?,`total` = ?,`data_hora` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Score value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIdUsuari());
        if (value.getPeriode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPeriode());
        }
        stmt.bindLong(4, value.getActivitat());
        stmt.bindLong(5, value.getAlimentacio());
        stmt.bindLong(6, value.getTabac());
        stmt.bindLong(7, value.getSobrepes());
        stmt.bindLong(8, value.getTensio());
        stmt.bindLong(9, value.getTotal());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getDataHora());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        // Position 11 feeds the WHERE clause with the same id bound at position 1, so an update
        // rewrites the row in place and never changes its key.
        stmt.bindLong(11, value.getId());
      }
    };
    // Single parameterless statement behind deleteAll, handed out by acquire and given back by
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scores";
        return _query;
      }
    };
  }

  @Override
  public void insert(Score score) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScore.insert(score);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(Score... score) {
    __db.beginTransaction();
    try {
      // All given scores are written in one transaction, so a failure on any of them rolls back
      // the whole batch; an empty array commits nothing.
      __insertionAdapterOfScore.insert(score);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Score score) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfScore.handle(score);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Score score) {
    __db.beginTransaction();
    try {
      __updateAdapterOfScore.handle(score);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the pool even when the delete throws.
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
  public LiveData<List<Score>> getAllScoreByUsuari(long usuari) {
    // periode is bound as text, so this ordering compares strings character by character rather
    // than by any date meaning.
    final String _sql = "SELECT * FROM scores WHERE id_usuari = ? ORDER BY periode";
    // The query is not released after the first run, because compute may run again on every
    // invalidation; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, usuari);
    return new ComputableLiveData<List<Score>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Score> compute() {
        // The observer is created and registered once, on the first compute; addWeakObserver holds
        // it weakly, so the _observer field is what keeps it alive for as long as this object is.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("scores") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the current value stale, so compute runs again and the LiveData emits a
              // fresh list after any change to `scores`.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name on each run, and a missing column throws
          // instead of reading the wrong data.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
          final int _cursorIndexOfPeriode = _cursor.getColumnIndexOrThrow("periode");
          final int _cursorIndexOfActivitat = _cursor.getColumnIndexOrThrow("activitat");
          final int _cursorIndexOfAlimentacio = _cursor.getColumnIndexOrThrow("alimentacio");
          final int _cursorIndexOfTabac = _cursor.getColumnIndexOrThrow("tabac");
          final int _cursorIndexOfSobrepes = _cursor.getColumnIndexOrThrow("sobrepes");
          final int _cursorIndexOfTensio = _cursor.getColumnIndexOrThrow("tensio");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          // The list is sized to the row count up front; when no rows match, an empty list is
          // emitted, never null.
          final List<Score> _result = new ArrayList<Score>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Score _item;
            _item = new Score();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _item.setIdUsuari(_tmpIdUsuari);
            final String _tmpPeriode;
            _tmpPeriode = _cursor.getString(_cursorIndexOfPeriode);
            _item.setPeriode(_tmpPeriode);
            final int _tmpActivitat;
            _tmpActivitat = _cursor.getInt(_cursorIndexOfActivitat);
            _item.setActivitat(_tmpActivitat);
            final int _tmpAlimentacio;
            _tmpAlimentacio = _cursor.getInt(_cursorIndexOfAlimentacio);
            _item.setAlimentacio(_tmpAlimentacio);
            final int _tmpTabac;
            _tmpTabac = _cursor.getInt(_cursorIndexOfTabac);
            _item.setTabac(_tmpTabac);
            final int _tmpSobrepes;
            _tmpSobrepes = _cursor.getInt(_cursorIndexOfSobrepes);
            _item.setSobrepes(_tmpSobrepes);
            final int _tmpTensio;
            _tmpTensio = _cursor.getInt(_cursorIndexOfTensio);
            _item.setTensio(_tmpTensio);
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            _item.setTotal(_tmpTotal);
            final Date _tmpDataHora;
            final Long _tmp;
            // NULL is checked first because getLong alone cannot tell NULL apart from a stored
            // number, and only a null Long lets the converter produce a null date.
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
        // Returns the pooled query once this object is collected, which is the only release for
        // it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public long getIdScore(String sPeriode) {
    // If several rows share a periode, only the first row returned counts.
    final String _sql = "SELECT id FROM scores WHERE periode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument becomes `periode = NULL`, which SQL never treats as true, so this case
    // always returns 0.
    if (sPeriode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sPeriode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // With no matching row the result is 0, so a caller cannot tell a missing periode from a row
      // whose id is 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This read runs only once, so the query goes back to the pool as soon as the cursor is
      // closed.
      _statement.release();
    }
  }

  @Override
  public LiveData<Score> getScoreById(long scoreId) {
    final String _sql = "SELECT * FROM scores WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scoreId);
    return new ComputableLiveData<Score>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Score compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("scores") {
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
          final int _cursorIndexOfPeriode = _cursor.getColumnIndexOrThrow("periode");
          final int _cursorIndexOfActivitat = _cursor.getColumnIndexOrThrow("activitat");
          final int _cursorIndexOfAlimentacio = _cursor.getColumnIndexOrThrow("alimentacio");
          final int _cursorIndexOfTabac = _cursor.getColumnIndexOrThrow("tabac");
          final int _cursorIndexOfSobrepes = _cursor.getColumnIndexOrThrow("sobrepes");
          final int _cursorIndexOfTensio = _cursor.getColumnIndexOrThrow("tensio");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
          final Score _result;
          // A missing id yields a null value in the LiveData rather than an empty Score; the value
          // turns non-null later if the row is inserted.
          if(_cursor.moveToFirst()) {
            _result = new Score();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpIdUsuari;
            _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
            _result.setIdUsuari(_tmpIdUsuari);
            final String _tmpPeriode;
            _tmpPeriode = _cursor.getString(_cursorIndexOfPeriode);
            _result.setPeriode(_tmpPeriode);
            final int _tmpActivitat;
            _tmpActivitat = _cursor.getInt(_cursorIndexOfActivitat);
            _result.setActivitat(_tmpActivitat);
            final int _tmpAlimentacio;
            _tmpAlimentacio = _cursor.getInt(_cursorIndexOfAlimentacio);
            _result.setAlimentacio(_tmpAlimentacio);
            final int _tmpTabac;
            _tmpTabac = _cursor.getInt(_cursorIndexOfTabac);
            _result.setTabac(_tmpTabac);
            final int _tmpSobrepes;
            _tmpSobrepes = _cursor.getInt(_cursorIndexOfSobrepes);
            _result.setSobrepes(_tmpSobrepes);
            final int _tmpTensio;
            _tmpTensio = _cursor.getInt(_cursorIndexOfTensio);
            _result.setTensio(_tmpTensio);
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            _result.setTotal(_tmpTotal);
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
