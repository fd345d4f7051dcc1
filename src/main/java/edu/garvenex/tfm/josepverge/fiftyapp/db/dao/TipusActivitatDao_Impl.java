/*
 * Implements the activity-type data access on top of a Room database. The write methods run
 * adapters that the constructor builds once, and each of those calls runs in its own transaction
 * on the shared database. The read methods take a pooled query, map cursor rows onto
 * TipusActivitat objects and release the query. The observable reads wrap that mapping in
 * ComputableLiveData. On its first compute it registers a weak observer on the tipus_activitat
 * table, and it recomputes whenever that table changes. regsUseTipusActivitat also reads
 * rh_activitat_fisica, to count the rows that reference a type.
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

import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.TipusActivitat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class TipusActivitatDao_Impl implements TipusActivitatDao {
  /**
   * Shared database that runs every adapter, statement and query in this class.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert, insertAll and insertOrReplace, which therefore all share the same INSERT OR
   * REPLACE behaviour.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTipusActivitat;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTipusActivitat;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTipusActivitat;

  /**
   * Holds one compiled DELETE statement that deleteAll reuses across calls; it must be released
   * after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TipusActivitatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTipusActivitat = new EntityInsertionAdapter<TipusActivitat>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid: id 0 inserts a
        // new row, while id 5 replaces any existing row 5 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `tipus_activitat`(`id`,`desc_activitat`,`actiu`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TipusActivitat value) {
        stmt.bindLong(1, value.getId());
        // A null description is bound as SQL NULL rather than passed to bindString.
        if (value.getDescActivitat() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescActivitat());
        }
        // The boolean is stored as 1 or 0; the readers below map any non-zero value back to true.
        stmt.bindLong(3, value.isActiu() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfTipusActivitat = new EntityDeletionOrUpdateAdapter<TipusActivitat>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tipus_activitat` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TipusActivitat value) {
        // Deletion matches on id only, so the other fields of the passed object are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTipusActivitat = new EntityDeletionOrUpdateAdapter<TipusActivitat>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE resolves a unique-constraint conflict by deleting the conflicting row instead
        // of failing the update.
        return "UPDATE OR REPLACE `tipus_activitat` SET `id` = ?,`desc_activitat` = ?,`actiu` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TipusActivitat value) {
        stmt.bindLong(1, value.getId());
        if (value.getDescActivitat() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescActivitat());
        }
        stmt.bindLong(3, value.isActiu() ? 1 : 0);
        // The WHERE parameter receives the same id as parameter 1, so the row keeps its key and
        // only its description and flag change.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tipus_activitat";
        return _query;
      }
    };
  }

  @Override
  public void insert(TipusActivitat tipusActivitat) {
    // The transaction is committed only if setTransactionSuccessful is reached; an exception skips
    // it, and endTransaction in finally then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTipusActivitat.insert(tipusActivitat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<TipusActivitat> tipusActivitats) {
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so a failure partway leaves none of its rows
      // committed.
      __insertionAdapterOfTipusActivitat.insert(tipusActivitats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(TipusActivitat... tipusActivitats) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTipusActivitat.insert(tipusActivitats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TipusActivitat tipusActivitat) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTipusActivitat.handle(tipusActivitat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TipusActivitat tipusActivitat) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTipusActivitat.handle(tipusActivitat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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
  public LiveData<List<TipusActivitat>> getAllTipusActivitat() {
    final String _sql = "SELECT * FROM tipus_activitat ORDER BY desc_activitat";
    // The SQL has no placeholders, hence 0 bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<TipusActivitat>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TipusActivitat> compute() {
        // The observer is created only on the first compute of this LiveData; later recomputes
        // reuse it instead of registering again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tipus_activitat") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the data stale so compute runs again, and active observers
              // receive the fresh list after any write to tipus_activitat.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are resolved by name once before the loop; getColumnIndexOrThrow throws
          // if a column is absent from the result.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDescActivitat = _cursor.getColumnIndexOrThrow("desc_activitat");
          final int _cursorIndexOfActiu = _cursor.getColumnIndexOrThrow("actiu");
          // The row count is used as the initial capacity; an empty table gives an empty list, not
          // null.
          final List<TipusActivitat> _result = new ArrayList<TipusActivitat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TipusActivitat _item;
            _item = new TipusActivitat();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDescActivitat;
            // A NULL description comes back as a null String.
            _tmpDescActivitat = _cursor.getString(_cursorIndexOfDescActivitat);
            _item.setDescActivitat(_tmpDescActivitat);
            final boolean _tmpActiu;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActiu);
            _tmpActiu = _tmp != 0;
            _item.setActiu(_tmpActiu);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only at finalization, because compute may run again on each
        // invalidation and needs the statement kept bound until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<TipusActivitat>> getTipusActivitatActives() {
    // actiu = 1 matches the 1 that the adapters bind for true.
    final String _sql = "SELECT * FROM tipus_activitat WHERE actiu = 1 ORDER BY desc_activitat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<TipusActivitat>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TipusActivitat> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tipus_activitat") {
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
          final int _cursorIndexOfDescActivitat = _cursor.getColumnIndexOrThrow("desc_activitat");
          final int _cursorIndexOfActiu = _cursor.getColumnIndexOrThrow("actiu");
          final List<TipusActivitat> _result = new ArrayList<TipusActivitat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TipusActivitat _item;
            _item = new TipusActivitat();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDescActivitat;
            _tmpDescActivitat = _cursor.getString(_cursorIndexOfDescActivitat);
            _item.setDescActivitat(_tmpDescActivitat);
            final boolean _tmpActiu;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActiu);
            _tmpActiu = _tmp != 0;
            _item.setActiu(_tmpActiu);
            _result.add(_item);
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

  @Override
  public List<String> getDescActivitatsActives() {
    // Unlike the LiveData reads, this runs synchronously on the caller's thread and releases its
    // query in finally right after reading.
    final String _sql = "SELECT desc_activitat FROM tipus_activitat WHERE actiu = 1 ORDER BY desc_activitat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only one column is selected, so index 0 is the description.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getIdActivitat(String activitat) {
    final String _sql = "SELECT id FROM tipus_activitat WHERE desc_activitat = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null argument the condition desc_activitat = NULL never matches in SQL, so the method
    // returns 0.
    if (activitat == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activitat);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // Only the first matching row is read; if several types share a description, the id is
      // whichever row SQLite returns first.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // A missing description yields 0, the same value the insert adapter maps to "no id"
        // through nullif.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<TipusActivitat> getTipusActivitatById(long tipusActivitatId) {
    final String _sql = "SELECT * FROM tipus_activitat WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once at creation, so this LiveData keeps watching the same row through every
    // recompute.
    _statement.bindLong(_argIndex, tipusActivitatId);
    return new ComputableLiveData<TipusActivitat>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TipusActivitat compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tipus_activitat") {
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
          final int _cursorIndexOfDescActivitat = _cursor.getColumnIndexOrThrow("desc_activitat");
          final int _cursorIndexOfActiu = _cursor.getColumnIndexOrThrow("actiu");
          final TipusActivitat _result;
          if(_cursor.moveToFirst()) {
            _result = new TipusActivitat();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpDescActivitat;
            _tmpDescActivitat = _cursor.getString(_cursorIndexOfDescActivitat);
            _result.setDescActivitat(_tmpDescActivitat);
            final boolean _tmpActiu;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActiu);
            _tmpActiu = _tmp != 0;
            _result.setActiu(_tmpActiu);
          } else {
            // With no matching row the LiveData emits null, for example after that type is
            // deleted.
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

  @Override
  public int regsUseTipusActivitat(long tipusActivitatId) {
    // Counts the activity records that point at the given type, which reads from a table outside
    // tipus_activitat; a non-zero result means the type is still referenced.
    final String _sql = "SELECT COUNT(*) FROM rh_activitat_fisica AS A WHERE A.id_tipus_activitat = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tipusActivitatId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns one row even with no matches, giving 0, for example for an id that no
      // record uses.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
