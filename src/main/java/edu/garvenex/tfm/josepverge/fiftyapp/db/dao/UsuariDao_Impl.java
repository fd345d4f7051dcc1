/*
 * Maps Usuari objects to and from rows of the usuaris table through one RoomDatabase. The
 * constructor builds three write adapters: insert-or-replace, delete by id and update by id. It
 * also builds two reusable delete statements, one by name pattern and one for every row. Each
 * write runs inside beginTransaction, setTransactionSuccessful and endTransaction, so an exception
 * before the success mark rolls the write back. Reads bind a RoomSQLiteQuery and copy each cursor
 * column into a Usuari, turning the birth date through DateConverter and the authenticated flag
 * from an integer. The two LiveData reads watch the usuaris table and recompute after writes to
 * it, while the mail and default lookups run once on the calling thread.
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
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Every method here shares the single database passed to the constructor, so transactions and the
 * invalidation tracker used below are that database's own.
 */
public class UsuariDao_Impl implements UsuariDao {
  private final RoomDatabase __db;

  /**
   * Shared by insert, insertAll and insertOrReplace, so all three write with the same INSERT OR
   * REPLACE conflict rule.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUsuari;

  /**
   * Matches rows by id alone, so the other fields of the Usuari passed in play no part in what is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUsuari;

  /**
   * Matches rows by id and rewrites every column, including id itself.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUsuari;

  /**
   * A reusable compiled statement that must be acquired before each use and released afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUsuariByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UsuariDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsuari = new EntityInsertionAdapter<Usuari>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an object still holding the default id 0 is not
        // stored under id 0. Because of OR REPLACE, a nonzero id that is already stored overwrites
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `usuaris`(`id`,`nom_cognoms`,`mail`,`telefon`,`data_naixement`,`sexe`,`foto`,`id_idioma`,`autenticat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Usuari value) {
        // Positions 1 to 9 must follow the column order of the INSERT above; reordering either one
        // alone writes values into the wrong columns.
        stmt.bindLong(1, value.id);
        if (value.getNomCognoms() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNomCognoms());
        }
        if (value.getMail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMail());
        }
        if (value.getTelefon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTelefon());
        }
        final Long _tmp;
        // A null birth date, or a null returned by the converter, is stored as NULL rather than as
        // a number.
        _tmp = DateConverter.toTimestamp(value.getDataNaixement());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        stmt.bindLong(6, value.getSexe());
        if (value.getFoto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFoto());
        }
        if (value.getIdIdioma() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdIdioma());
        }
        // The flag is stored as 1 or 0, and the readers below treat any nonzero value as true.
        stmt.bindLong(9, value.isAutenticat() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfUsuari = new EntityDeletionOrUpdateAdapter<Usuari>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `usuaris` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Usuari value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfUsuari = new EntityDeletionOrUpdateAdapter<Usuari>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, from the same value at positions 1 and 10, so the row
        // keeps its id. OR REPLACE removes any row that conflicts with the new values instead of
        // aborting the update.
        return "UPDATE OR REPLACE `usuaris` SET `id` = ?,`nom_cognoms` = ?,`mail` = ?,`telefon` = ?,`data_naixement` = ?,`sexe` = ?,`foto` = ?,`id_idioma` = ?,`autenticat` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Usuari value) {
        stmt.bindLong(1, value.id);
        if (value.getNomCognoms() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNomCognoms());
        }
        if (value.getMail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMail());
        }
        if (value.getTelefon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTelefon());
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getDataNaixement());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        stmt.bindLong(6, value.getSexe());
        if (value.getFoto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFoto());
        }
        if (value.getIdIdioma() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdIdioma());
        }
        stmt.bindLong(9, value.isAutenticat() ? 1 : 0);
        // Position 10 feeds the WHERE clause, so an object whose id is not stored updates nothing
        // and raises no error.
        stmt.bindLong(10, value.id);
      }
    };
    this.__preparedStmtOfDeleteUsuariByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats % and _ in the argument as wildcards, so one call can delete several users.
        // For ASCII letters the match ignores case.
        final String _query = "DELETE FROM usuaris WHERE nom_cognoms LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM usuaris";
        return _query;
      }
    };
  }

  @Override
  public void insert(Usuari usuari) {
    __db.beginTransaction();
    try {
      // Runs inside its own transaction, so a failed bind or insert leaves the table unchanged.
      __insertionAdapterOfUsuari.insert(usuari);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Usuari> usuaris) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception partway through rolls back
      // the earlier rows too. An empty list commits with no change.
      __insertionAdapterOfUsuari.insert(usuaris);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(Usuari... usuaris) {
    __db.beginTransaction();
    try {
      // Uses the same adapter as insertAll, so a varargs array gets identical replace-on-conflict
      // behaviour.
      __insertionAdapterOfUsuari.insert(usuaris);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Usuari usuari) {
    __db.beginTransaction();
    try {
      // Deleting a Usuari whose id has no row changes nothing and does not throw.
      __deletionAdapterOfUsuari.handle(usuari);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Usuari usuari) {
    __db.beginTransaction();
    try {
      // Relies on the id already being set; an unsaved object with id 0 matches no row unless one
      // is stored under 0.
      __updateAdapterOfUsuari.handle(usuari);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUsuariByName(String badName) {
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUsuariByName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (badName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, badName);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUsuariByName.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded here because the method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Usuari>> getAllUsuaris() {
    final String _sql = "SELECT * FROM usuaris";
    // The query is acquired once and kept for the whole life of the returned LiveData; it is
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Usuari>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Usuari> compute() {
        // The observer is created on the first compute, not at construction, and is kept in this
        // field. The tracker holds it only weakly, so this field keeps it reachable for as long as
        // this LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("usuaris") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to usuaris marks the data stale, so compute runs again and the
              // observers receive a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfNomCognoms = _cursor.getColumnIndexOrThrow("nom_cognoms");
          final int _cursorIndexOfMail = _cursor.getColumnIndexOrThrow("mail");
          final int _cursorIndexOfTelefon = _cursor.getColumnIndexOrThrow("telefon");
          final int _cursorIndexOfDataNaixement = _cursor.getColumnIndexOrThrow("data_naixement");
          final int _cursorIndexOfSexe = _cursor.getColumnIndexOrThrow("sexe");
          final int _cursorIndexOfFoto = _cursor.getColumnIndexOrThrow("foto");
          final int _cursorIndexOfIdIdioma = _cursor.getColumnIndexOrThrow("id_idioma");
          final int _cursorIndexOfAutenticat = _cursor.getColumnIndexOrThrow("autenticat");
          // Sizing the list to the row count avoids growing it while rows are read; an empty table
          // yields an empty list, never null.
          final List<Usuari> _result = new ArrayList<Usuari>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Usuari _item;
            _item = new Usuari();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            final String _tmpNomCognoms;
            _tmpNomCognoms = _cursor.getString(_cursorIndexOfNomCognoms);
            _item.setNomCognoms(_tmpNomCognoms);
            final String _tmpMail;
            _tmpMail = _cursor.getString(_cursorIndexOfMail);
            _item.setMail(_tmpMail);
            final String _tmpTelefon;
            _tmpTelefon = _cursor.getString(_cursorIndexOfTelefon);
            _item.setTelefon(_tmpTelefon);
            final Date _tmpDataNaixement;
            final Long _tmp;
            // The NULL check comes first so that a missing birth date reaches DateConverter as
            // null instead of as a number.
            if (_cursor.isNull(_cursorIndexOfDataNaixement)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDataNaixement);
            }
            _tmpDataNaixement = DateConverter.toDate(_tmp);
            _item.setDataNaixement(_tmpDataNaixement);
            final int _tmpSexe;
            _tmpSexe = _cursor.getInt(_cursorIndexOfSexe);
            _item.setSexe(_tmpSexe);
            final String _tmpFoto;
            _tmpFoto = _cursor.getString(_cursorIndexOfFoto);
            _item.setFoto(_tmpFoto);
            final String _tmpIdIdioma;
            _tmpIdIdioma = _cursor.getString(_cursorIndexOfIdIdioma);
            _item.setIdIdioma(_tmpIdIdioma);
            final boolean _tmpAutenticat;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutenticat);
            // Any nonzero stored value reads back as true, matching the 1/0 written by the
            // adapters.
            _tmpAutenticat = _tmp_1 != 0;
            _item.setAutenticat(_tmpAutenticat);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this LiveData object is garbage-collected, since each
        // recompute reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Usuari> getUsuariById(long idUsuari) {
    final String _sql = "SELECT * FROM usuaris WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so every later recompute looks up the same user.
    _statement.bindLong(_argIndex, idUsuari);
    return new ComputableLiveData<Usuari>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Usuari compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("usuaris") {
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
          final int _cursorIndexOfNomCognoms = _cursor.getColumnIndexOrThrow("nom_cognoms");
          final int _cursorIndexOfMail = _cursor.getColumnIndexOrThrow("mail");
          final int _cursorIndexOfTelefon = _cursor.getColumnIndexOrThrow("telefon");
          final int _cursorIndexOfDataNaixement = _cursor.getColumnIndexOrThrow("data_naixement");
          final int _cursorIndexOfSexe = _cursor.getColumnIndexOrThrow("sexe");
          final int _cursorIndexOfFoto = _cursor.getColumnIndexOrThrow("foto");
          final int _cursorIndexOfIdIdioma = _cursor.getColumnIndexOrThrow("id_idioma");
          final int _cursorIndexOfAutenticat = _cursor.getColumnIndexOrThrow("autenticat");
          final Usuari _result;
          // Only the first row is read. When no row has this id, the LiveData emits null rather
          // than failing.
          if(_cursor.moveToFirst()) {
            _result = new Usuari();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            final String _tmpNomCognoms;
            _tmpNomCognoms = _cursor.getString(_cursorIndexOfNomCognoms);
            _result.setNomCognoms(_tmpNomCognoms);
            final String _tmpMail;
            _tmpMail = _cursor.getString(_cursorIndexOfMail);
            _result.setMail(_tmpMail);
            final String _tmpTelefon;
            _tmpTelefon = _cursor.getString(_cursorIndexOfTelefon);
            _result.setTelefon(_tmpTelefon);
            final Date _tmpDataNaixement;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDataNaixement)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDataNaixement);
            }
            _tmpDataNaixement = DateConverter.toDate(_tmp);
            _result.setDataNaixement(_tmpDataNaixement);
            final int _tmpSexe;
            _tmpSexe = _cursor.getInt(_cursorIndexOfSexe);
            _result.setSexe(_tmpSexe);
            final String _tmpFoto;
            _tmpFoto = _cursor.getString(_cursorIndexOfFoto);
            _result.setFoto(_tmpFoto);
            final String _tmpIdIdioma;
            _tmpIdIdioma = _cursor.getString(_cursorIndexOfIdIdioma);
            _result.setIdIdioma(_tmpIdIdioma);
            final boolean _tmpAutenticat;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutenticat);
            _tmpAutenticat = _tmp_1 != 0;
            _result.setAutenticat(_tmpAutenticat);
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

  @Override
  public Usuari getUsuariByMail(String mail) {
    // Runs at once on the calling thread, with no LiveData or observer, and releases its query
    // before returning.
    final String _sql = "SELECT * FROM usuaris WHERE mail = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null mail binds NULL, and mail = NULL matches no row, so the method then returns null.
    if (mail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mail);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNomCognoms = _cursor.getColumnIndexOrThrow("nom_cognoms");
      final int _cursorIndexOfMail = _cursor.getColumnIndexOrThrow("mail");
      final int _cursorIndexOfTelefon = _cursor.getColumnIndexOrThrow("telefon");
      final int _cursorIndexOfDataNaixement = _cursor.getColumnIndexOrThrow("data_naixement");
      final int _cursorIndexOfSexe = _cursor.getColumnIndexOrThrow("sexe");
      final int _cursorIndexOfFoto = _cursor.getColumnIndexOrThrow("foto");
      final int _cursorIndexOfIdIdioma = _cursor.getColumnIndexOrThrow("id_idioma");
      final int _cursorIndexOfAutenticat = _cursor.getColumnIndexOrThrow("autenticat");
      final Usuari _result;
      // If several rows share a mail, only the first row the cursor yields is returned, and the
      // query sets no order.
      if(_cursor.moveToFirst()) {
        _result = new Usuari();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        final String _tmpNomCognoms;
        _tmpNomCognoms = _cursor.getString(_cursorIndexOfNomCognoms);
        _result.setNomCognoms(_tmpNomCognoms);
        final String _tmpMail;
        _tmpMail = _cursor.getString(_cursorIndexOfMail);
        _result.setMail(_tmpMail);
        final String _tmpTelefon;
        _tmpTelefon = _cursor.getString(_cursorIndexOfTelefon);
        _result.setTelefon(_tmpTelefon);
        final Date _tmpDataNaixement;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDataNaixement)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDataNaixement);
        }
        _tmpDataNaixement = DateConverter.toDate(_tmp);
        _result.setDataNaixement(_tmpDataNaixement);
        final int _tmpSexe;
        _tmpSexe = _cursor.getInt(_cursorIndexOfSexe);
        _result.setSexe(_tmpSexe);
        final String _tmpFoto;
        _tmpFoto = _cursor.getString(_cursorIndexOfFoto);
        _result.setFoto(_tmpFoto);
        final String _tmpIdIdioma;
        _tmpIdIdioma = _cursor.getString(_cursorIndexOfIdIdioma);
        _result.setIdIdioma(_tmpIdIdioma);
        final boolean _tmpAutenticat;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutenticat);
        _tmpAutenticat = _tmp_1 != 0;
        _result.setAutenticat(_tmpAutenticat);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query goes back to its pool, and both happen even when
      // reading throws.
      _statement.release();
    }
  }

  @Override
  public Usuari getUsuariByDefault() {
    // Ordering by id and keeping one row picks the user with the lowest id. An empty table returns
    // null.
    final String _sql = "SELECT * FROM usuaris ORDER BY id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNomCognoms = _cursor.getColumnIndexOrThrow("nom_cognoms");
      final int _cursorIndexOfMail = _cursor.getColumnIndexOrThrow("mail");
      final int _cursorIndexOfTelefon = _cursor.getColumnIndexOrThrow("telefon");
      final int _cursorIndexOfDataNaixement = _cursor.getColumnIndexOrThrow("data_naixement");
      final int _cursorIndexOfSexe = _cursor.getColumnIndexOrThrow("sexe");
      final int _cursorIndexOfFoto = _cursor.getColumnIndexOrThrow("foto");
      final int _cursorIndexOfIdIdioma = _cursor.getColumnIndexOrThrow("id_idioma");
      final int _cursorIndexOfAutenticat = _cursor.getColumnIndexOrThrow("autenticat");
      final Usuari _result;
      if(_cursor.moveToFirst()) {
        _result = new Usuari();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        final String _tmpNomCognoms;
        _tmpNomCognoms = _cursor.getString(_cursorIndexOfNomCognoms);
        _result.setNomCognoms(_tmpNomCognoms);
        final String _tmpMail;
        _tmpMail = _cursor.getString(_cursorIndexOfMail);
        _result.setMail(_tmpMail);
        final String _tmpTelefon;
        _tmpTelefon = _cursor.getString(_cursorIndexOfTelefon);
        _result.setTelefon(_tmpTelefon);
        final Date _tmpDataNaixement;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDataNaixement)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDataNaixement);
        }
        _tmpDataNaixement = DateConverter.toDate(_tmp);
        _result.setDataNaixement(_tmpDataNaixement);
        final int _tmpSexe;
        _tmpSexe = _cursor.getInt(_cursorIndexOfSexe);
        _result.setSexe(_tmpSexe);
        final String _tmpFoto;
        _tmpFoto = _cursor.getString(_cursorIndexOfFoto);
        _result.setFoto(_tmpFoto);
        final String _tmpIdIdioma;
        _tmpIdIdioma = _cursor.getString(_cursorIndexOfIdIdioma);
        _result.setIdIdioma(_tmpIdIdioma);
        final boolean _tmpAutenticat;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutenticat);
        _tmpAutenticat = _tmp_1 != 0;
        _result.setAutenticat(_tmpAutenticat);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
