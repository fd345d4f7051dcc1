/*
 * Stores and reads Valoracio rows of the valoracions table through a RoomDatabase. Writes use
 * three entity adapters and one shared DELETE statement, all built once in the constructor, and
 * each write runs inside a transaction that is begun and ended on the same database. Reads copy
 * every column of a row into a new Valoracio, and DateConverter turns data_hora from a nullable
 * long into a Date and back. Three reads return LiveData that runs its query again whenever the
 * table is reported changed, while getIdValoracio runs its query once on the calling thread.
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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Valoracio;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ValoracioDao_Impl implements ValoracioDao {
    /**
     * The database that every adapter, shared statement and query in this class runs against, and
     * whose transactions and invalidation tracker the methods use.
     */
    private final RoomDatabase __db;
    /**
     * Used by both insert and insertOrReplace, so both inherit its replace-on-conflict behaviour.
     */
    private final EntityInsertionAdapter<Valoracio> __insertionAdapterOfValoracio;
    private final EntityDeletionOrUpdateAdapter<Valoracio> __deletionAdapterOfValoracio;
    /**
     * Kept apart from the deletion adapter even though both share a type: each compiles its own
     * SQL from createQuery.
     */
    private final EntityDeletionOrUpdateAdapter<Valoracio> __updateAdapterOfValoracio;
    /**
     * One compiled statement that deleteAll borrows with acquire and must hand back with release,
     * so that it can be reused across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the adapters and the shared statement. Their SQL is produced by createQuery when
     * they are first used, so nothing touches the database here.
     */
    public ValoracioDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfValoracio = new EntityInsertionAdapter<Valoracio>(__db) {
          public String createQuery() {
            // nullif(?, 0) binds NULL in place of an id of 0, so a record whose id was never set
            // is not written with key 0. OR REPLACE deletes any existing row that clashes on a
            // unique constraint and writes this one in its place, so an insert with an id that
            // already exists overwrites that row instead of failing.
            return "INSERT OR REPLACE INTO `valoracions`(`id`,`id_usuari`,`periode`,`pes`,`alt`,`imc`,`perimetre`,`tas`,`tad`,`ppm`,`data_hora`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
          }

          // The bind order must match the column list in createQuery exactly, since positions 1 to
          // 11 map to id through data_hora.
          public void bind(SupportSQLiteStatement stmt, Valoracio value) {
            stmt.bindLong(1, value.getId());
            stmt.bindLong(2, value.getIdUsuari());
            // A null periode is written as SQL NULL. Such a row then matches neither the LIKE nor
            // the NOT LIKE filter in the two list queries below, because the comparison yields
            // NULL.
            if (value.getPeriode() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getPeriode());
            }
            stmt.bindDouble(4, value.getPes());
            stmt.bindDouble(5, value.getAlt());
            stmt.bindDouble(6, value.getImc());
            stmt.bindDouble(7, value.getPerimetre());
            stmt.bindLong(8, value.getTas());
            stmt.bindLong(9, value.getTad());
            stmt.bindLong(10, value.getPpm());
            final Long _tmp;
            // A Date becomes a Long that may be null, so the null case must be bound with bindNull
            // rather than unboxed into bindLong.
            _tmp = DateConverter.toTimestamp(value.getDataHora());
            if (_tmp == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindLong(11, _tmp);
            }
          }
        };
        // Matches by id alone, so the other fields of the passed Valoracio are ignored when
        // deleting.
        this.__deletionAdapterOfValoracio = new EntityDeletionOrUpdateAdapter<Valoracio>(__db) {
          public String createQuery() {
            return "DELETE FROM `valoracions` WHERE `id` = ?";
          }

          public void bind(SupportSQLiteStatement stmt, Valoracio value) {
            stmt.bindLong(1, value.getId());
          }
        };
        this.__updateAdapterOfValoracio = new EntityDeletionOrUpdateAdapter<Valoracio>(__db) {
          public String createQuery() {
            // OR REPLACE makes a unique-constraint clash delete the other row instead of aborting.
            // id is set and also used in the WHERE clause, so the update never moves a row to a
            // new key.
            return "UPDATE OR REPLACE `valoracions` SET `id` = ?,`id_usuari` = ?,`periode` = ?,`pes` = ?,`alt` = ?,`imc` = ?,`perimetre` = ?,`tas` = ?,`tad` = ?,`ppm` = ?,`data_hora` = ? WHERE `id` = ?";
          }

          public void bind(SupportSQLiteStatement stmt, Valoracio value) {
            stmt.bindLong(1, value.getId());
            stmt.bindLong(2, value.getIdUsuari());
            if (value.getPeriode() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getPeriode());
            }
            stmt.bindDouble(4, value.getPes());
            stmt.bindDouble(5, value.getAlt());
            stmt.bindDouble(6, value.getImc());
            stmt.bindDouble(7, value.getPerimetre());
            stmt.bindLong(8, value.getTas());
            stmt.bindLong(9, value.getTad());
            stmt.bindLong(10, value.getPpm());
            final Long _tmp;
            _tmp = DateConverter.toTimestamp(value.getDataHora());
            if (_tmp == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindLong(11, _tmp);
            }
            // The twelfth placeholder is the WHERE id, bound from the same getter as position 1.
            // For example, a Valoracio with id 7 rewrites row 7 and keeps id 7.
            stmt.bindLong(12, value.getId());
          }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
          public String createQuery() {
            final String _query = "DELETE FROM valoracions";
            return _query;
          }
        };
    }

    @Override
    public void insert(final Valoracio valoracio) {
        // The transaction makes the adapter's write atomic. setTransactionSuccessful must run
        // before endTransaction in finally, or the write is rolled back; an exception skips it and
        // so rolls back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfValoracio.insert(valoracio);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrReplace(final Valoracio... valors) {
        __db.beginTransaction();
        try {
            // All values are written inside one transaction, so a failure on any of them rolls
            // back the whole batch. An empty array begins and commits a transaction that writes
            // nothing.
            __insertionAdapterOfValoracio.insert(valors);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Valoracio valoracio) {
        __db.beginTransaction();
        try {
            // handle runs the DELETE for this one entity. If no row has that id, nothing changes
            // and no error is raised.
            __deletionAdapterOfValoracio.handle(valoracio);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Valoracio valoracio) {
        __db.beginTransaction();
        try {
            // If no row has this id, the UPDATE matches nothing and no row is created.
            __updateAdapterOfValoracio.handle(valoracio);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released only after endTransaction,
        // in finally, so it goes back to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row of the table for every user, not only those of one id_usuari.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Valoracio>> getValoracionsMensualsByUsuari(final long usuari) {
        // LIKE 'V_' matches a V followed by exactly one character, so this list keeps 'V12' and
        // drops 'V1'; SQLite's LIKE is case-insensitive for ASCII by default, so 'v1' is dropped
        // too. ORDER BY periode sorts as text.
        final String _sql = "SELECT * FROM valoracions WHERE id_usuari = ? AND periode NOT LIKE 'V_' ORDER BY periode";
        // The statement is bound once here and reused by every recompute, so it must not be
        // released after a single query; finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, usuari);
        // compute runs when the LiveData becomes active and again after each invalidate(), each
        // time producing a fresh list.
        return new ComputableLiveData<List<Valoracio>>() {
          private InvalidationTracker.Observer _observer;

          @Override
          protected List<Valoracio> compute() {
            // The observer is created lazily on the first compute and kept in a field. The tracker
            // holds it only weakly, so it stays registered only while this ComputableLiveData is
            // reachable.
            if (_observer == null) {
              _observer = new InvalidationTracker.Observer("valoracions") {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                  // Any reported change to valoracions, not only to this user's rows, marks the
                  // data stale and triggers a new compute.
                  invalidate();
                }
              };
              __db.getInvalidationTracker().addWeakObserver(_observer);
            }
            // The cursor is opened per compute and closed in finally. Only the bound statement
            // outlives a single run.
            final Cursor _cursor = __db.query(_statement);
            try {
              // Looking up columns by name keeps the mapping correct if SELECT * returns columns
              // in another order; getColumnIndexOrThrow throws if a column is missing.
              final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
              final int _cursorIndexOfIdUsuari = _cursor.getColumnIndexOrThrow("id_usuari");
              final int _cursorIndexOfPeriode = _cursor.getColumnIndexOrThrow("periode");
              final int _cursorIndexOfPes = _cursor.getColumnIndexOrThrow("pes");
              final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
              final int _cursorIndexOfImc = _cursor.getColumnIndexOrThrow("imc");
              final int _cursorIndexOfPerimetre = _cursor.getColumnIndexOrThrow("perimetre");
              final int _cursorIndexOfTas = _cursor.getColumnIndexOrThrow("tas");
              final int _cursorIndexOfTad = _cursor.getColumnIndexOrThrow("tad");
              final int _cursorIndexOfPpm = _cursor.getColumnIndexOrThrow("ppm");
              final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
              // getCount presizes the list. A user with no matching rows yields an empty list, not
              // null.
              final List<Valoracio> _result = new ArrayList<Valoracio>(_cursor.getCount());
              while(_cursor.moveToNext()) {
                final Valoracio _item;
                _item = new Valoracio();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpIdUsuari;
                _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
                _item.setIdUsuari(_tmpIdUsuari);
                final String _tmpPeriode;
                _tmpPeriode = _cursor.getString(_cursorIndexOfPeriode);
                _item.setPeriode(_tmpPeriode);
                final float _tmpPes;
                _tmpPes = _cursor.getFloat(_cursorIndexOfPes);
                _item.setPes(_tmpPes);
                final float _tmpAlt;
                _tmpAlt = _cursor.getFloat(_cursorIndexOfAlt);
                _item.setAlt(_tmpAlt);
                final float _tmpImc;
                _tmpImc = _cursor.getFloat(_cursorIndexOfImc);
                _item.setImc(_tmpImc);
                final float _tmpPerimetre;
                _tmpPerimetre = _cursor.getFloat(_cursorIndexOfPerimetre);
                _item.setPerimetre(_tmpPerimetre);
                final int _tmpTas;
                _tmpTas = _cursor.getInt(_cursorIndexOfTas);
                _item.setTas(_tmpTas);
                final int _tmpTad;
                _tmpTad = _cursor.getInt(_cursorIndexOfTad);
                _item.setTad(_tmpTad);
                final int _tmpPpm;
                _tmpPpm = _cursor.getInt(_cursorIndexOfPpm);
                _item.setPpm(_tmpPpm);
                final Date _tmpDataHora;
                final Long _tmp;
                // data_hora is checked for NULL before reading, since getLong cannot report NULL.
                // The other columns are read as primitives without such a check.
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

          // Releasing the shared statement is tied to garbage collection of this object, not to
          // the LiveData losing its observers.
          @Override
          protected void finalize() {
            _statement.release();
          }
        }.getLiveData();
    }

    @Override
    public LiveData<List<Valoracio>> getValoracionsGlobalsByUsuari(final long usuari) {
        // The inverse filter of getValoracionsMensualsByUsuari. Only periode values of exactly two
        // characters starting with V or v are returned; for example 'V3' is kept and 'V30' is not.
        // Apart from the WHERE clause, the mapping below is the same as in that method.
        final String _sql = "SELECT * FROM valoracions WHERE id_usuari = ? AND periode LIKE 'V_' ORDER BY periode";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, usuari);
        // Shares the lifecycle of the other list query: a lazy weak observer, a new cursor per
        // compute, and the statement released in finalize.
        return new ComputableLiveData<List<Valoracio>>() {
          private InvalidationTracker.Observer _observer;

          @Override
          protected List<Valoracio> compute() {
            if (_observer == null) {
              _observer = new InvalidationTracker.Observer("valoracions") {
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
              final int _cursorIndexOfPes = _cursor.getColumnIndexOrThrow("pes");
              final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
              final int _cursorIndexOfImc = _cursor.getColumnIndexOrThrow("imc");
              final int _cursorIndexOfPerimetre = _cursor.getColumnIndexOrThrow("perimetre");
              final int _cursorIndexOfTas = _cursor.getColumnIndexOrThrow("tas");
              final int _cursorIndexOfTad = _cursor.getColumnIndexOrThrow("tad");
              final int _cursorIndexOfPpm = _cursor.getColumnIndexOrThrow("ppm");
              final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
              final List<Valoracio> _result = new ArrayList<Valoracio>(_cursor.getCount());
              // Each row becomes its own new Valoracio, so the list delivered to observers never
              // shares instances with earlier results.
              while(_cursor.moveToNext()) {
                final Valoracio _item;
                _item = new Valoracio();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpIdUsuari;
                _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
                _item.setIdUsuari(_tmpIdUsuari);
                final String _tmpPeriode;
                _tmpPeriode = _cursor.getString(_cursorIndexOfPeriode);
                _item.setPeriode(_tmpPeriode);
                final float _tmpPes;
                _tmpPes = _cursor.getFloat(_cursorIndexOfPes);
                _item.setPes(_tmpPes);
                final float _tmpAlt;
                _tmpAlt = _cursor.getFloat(_cursorIndexOfAlt);
                _item.setAlt(_tmpAlt);
                final float _tmpImc;
                _tmpImc = _cursor.getFloat(_cursorIndexOfImc);
                _item.setImc(_tmpImc);
                final float _tmpPerimetre;
                _tmpPerimetre = _cursor.getFloat(_cursorIndexOfPerimetre);
                _item.setPerimetre(_tmpPerimetre);
                final int _tmpTas;
                _tmpTas = _cursor.getInt(_cursorIndexOfTas);
                _item.setTas(_tmpTas);
                final int _tmpTad;
                _tmpTad = _cursor.getInt(_cursorIndexOfTad);
                _item.setTad(_tmpTad);
                final int _tmpPpm;
                _tmpPpm = _cursor.getInt(_cursorIndexOfPpm);
                _item.setPpm(_tmpPpm);
                final Date _tmpDataHora;
                final Long _tmp;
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
            _statement.release();
          }
        }.getLiveData();
    }

    @Override
    public long getIdValoracio(final String sPeriode) {
        // The lookup is by periode alone, without id_usuari, and has no ORDER BY. If several rows
        // share a periode, the id returned is whichever row SQLite yields first.
        final String _sql = "SELECT id FROM valoracions WHERE periode = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding NULL makes the condition periode = NULL, which matches no row in SQL, so a null
        // argument always returns 0.
        if (sPeriode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sPeriode);
        }
        // Runs synchronously on the calling thread and is not observed, so later table changes are
        // not reflected in the returned value.
        final Cursor _cursor = __db.query(_statement);
        try {
            final long _result;
            // Only the first row is read. When no row matches, 0 is returned, which callers cannot
            // tell apart from a stored id of 0.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the LiveData queries, the statement is used once and is released at once,
            // together with the cursor.
            _statement.release();
        }
    }

    @Override
    public LiveData<Valoracio> getValoracioById(final long valoracioId) {
        final String _sql = "SELECT * FROM valoracions WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, valoracioId);
        // The LiveData emits null when no row has this id, and emits again after any change to the
        // table, for example when the row is later inserted or deleted.
        return new ComputableLiveData<Valoracio>() {
          private InvalidationTracker.Observer _observer;

          @Override
          protected Valoracio compute() {
            if (_observer == null) {
              _observer = new InvalidationTracker.Observer("valoracions") {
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
              final int _cursorIndexOfPes = _cursor.getColumnIndexOrThrow("pes");
              final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
              final int _cursorIndexOfImc = _cursor.getColumnIndexOrThrow("imc");
              final int _cursorIndexOfPerimetre = _cursor.getColumnIndexOrThrow("perimetre");
              final int _cursorIndexOfTas = _cursor.getColumnIndexOrThrow("tas");
              final int _cursorIndexOfTad = _cursor.getColumnIndexOrThrow("tad");
              final int _cursorIndexOfPpm = _cursor.getColumnIndexOrThrow("ppm");
              final int _cursorIndexOfDataHora = _cursor.getColumnIndexOrThrow("data_hora");
              final Valoracio _result;
              // Since id is compared for equality, at most one row is expected, and only the first
              // is mapped.
              if(_cursor.moveToFirst()) {
                _result = new Valoracio();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpIdUsuari;
                _tmpIdUsuari = _cursor.getLong(_cursorIndexOfIdUsuari);
                _result.setIdUsuari(_tmpIdUsuari);
                final String _tmpPeriode;
                _tmpPeriode = _cursor.getString(_cursorIndexOfPeriode);
                _result.setPeriode(_tmpPeriode);
                final float _tmpPes;
                _tmpPes = _cursor.getFloat(_cursorIndexOfPes);
                _result.setPes(_tmpPes);
                final float _tmpAlt;
                _tmpAlt = _cursor.getFloat(_cursorIndexOfAlt);
                _result.setAlt(_tmpAlt);
                final float _tmpImc;
                _tmpImc = _cursor.getFloat(_cursorIndexOfImc);
                _result.setImc(_tmpImc);
                final float _tmpPerimetre;
                _tmpPerimetre = _cursor.getFloat(_cursorIndexOfPerimetre);
                _result.setPerimetre(_tmpPerimetre);
                final int _tmpTas;
                _tmpTas = _cursor.getInt(_cursorIndexOfTas);
                _result.setTas(_tmpTas);
                final int _tmpTad;
                _tmpTad = _cursor.getInt(_cursorIndexOfTad);
                _result.setTad(_tmpTad);
                final int _tmpPpm;
                _tmpPpm = _cursor.getInt(_cursorIndexOfPpm);
                _result.setPpm(_tmpPpm);
                final Date _tmpDataHora;
                final Long _tmp;
                // The same NULL check as in the list queries, so a row with no data_hora passes a
                // null Long to DateConverter.toDate.
                if (_cursor.isNull(_cursorIndexOfDataHora)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDataHora);
                }
                _tmpDataHora = DateConverter.toDate(_tmp);
                _result.setDataHora(_tmpDataHora);
              } else {
                // A missing row becomes a null value rather than an exception. Observers must
                // handle null.
                _result = null;
              }
              return _result;
            } finally {
              _cursor.close();
            }
          }

          // Releases the statement bound to valoracioId when this object is collected, since every
          // recompute reuses it.
          @Override
          protected void finalize() {
            _statement.release();
          }
        }.getLiveData();
    }
}
