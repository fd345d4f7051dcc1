/*
 * Defines the concrete Room database for the app: it builds fifteen data tables with their keys,
 * foreign keys and indices, checks their shape after a migration, and hands out one DAO object per
 * DAO type. createOpenHelper wires a RoomOpenHelper delegate into a SupportSQLiteOpenHelper. The
 * open helper calls createAllTables on a new file, runs validateMigration after migrations, and
 * calls onOpen on every open; onOpen turns on foreign-key enforcement and starts change tracking.
 * createInvalidationTracker lists the same fifteen tables, so writes to any of them reach
 * observers. Each DAO getter builds its implementation with this database on first use and caches
 * it in a volatile field.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.IdiomaDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.IdiomaDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ObjGlobalDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ObjGlobalDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ObjMensualDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ObjMensualDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ObjectiuDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ObjectiuDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHActivitatFisicaDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHActivitatFisicaDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHAlimentacioDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHAlimentacioDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHSobrepesDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHSobrepesDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHTabaquismeDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHTabaquismeDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHTensioDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHTensioDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RegistreHabitSaludableDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RegistreHabitSaludableDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ScoreDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ScoreDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.TipusActivitatDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.TipusActivitatDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.UsuariDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.UsuariDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.UsuariFiftyDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.UsuariFiftyDao_Impl;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ValoracioDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ValoracioDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class FiftyAppDatabase_Impl extends FiftyAppDatabase {
  /**
   * Each DAO field starts null and is written at most once, inside its getter's synchronized
   * block. volatile lets the getter's unlocked null check see an object that another thread has
   * fully built.
   */
  private volatile UsuariFiftyDao _usuariFiftyDao;

  private volatile UsuariDao _usuariDao;

  private volatile TipusActivitatDao _tipusActivitatDao;

  private volatile RHTensioDao _rHTensioDao;

  private volatile RHTabaquismeDao _rHTabaquismeDao;

  private volatile RHSobrepesDao _rHSobrepesDao;

  private volatile RHAlimentacioDao _rHAlimentacioDao;

  private volatile RHActivitatFisicaDao _rHActivitatFisicaDao;

  private volatile RegistreHabitSaludableDao _registreHabitSaludableDao;

  private volatile IdiomaDao _idiomaDao;

  private volatile ObjectiuDao _objectiuDao;

  private volatile ObjGlobalDao _objGlobalDao;

  private volatile ObjMensualDao _objMensualDao;

  private volatile ValoracioDao _valoracioDao;

  private volatile ScoreDao _scoreDao;

  /**
   * Builds the open helper Room uses for this database. The callback carries the schema for
   * version 2 and its identity hash. The helper itself comes from the factory in the
   * configuration, so the storage layer is whatever that factory supplies.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is the schema version the open helper compares with the version stored in the
    // file; an older file goes through the registered migrations and then validateMigration. The
    // hash string passed at the end of this constructor must equal the one createAllTables writes
    // into room_master_table. On open, the helper compares the stored hash with this one and
    // refuses a file whose hash differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs once on a new file, before the onCreate callbacks below. A foreign key may name a
      // table created later in this method, as usuaris_fifty does with usuaris. SQLite checks a
      // reference only when rows are written, not when a table is created.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // nick_name is the primary key, so each nick appears at most once. id_usuari must be
        // non-null and, with foreign keys on, must match an existing usuaris.id. Because the
        // delete action is NO ACTION, a usuaris row that still has a usuaris_fifty row cannot be
        // deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `usuaris_fifty` (`nick_name` TEXT NOT NULL, `id_usuari` INTEGER NOT NULL, `id_grup` TEXT, `lider_fifty` INTEGER NOT NULL, PRIMARY KEY(`nick_name`), FOREIGN KEY(`id_usuari`) REFERENCES `usuaris`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The index is not unique, so several nick rows may point to one user. It lets lookups by
        // id_usuari, and the foreign-key check when a user is deleted, avoid scanning the whole
        // table.
        _db.execSQL("CREATE  INDEX `idx_usuari_fifty` ON `usuaris_fifty` (`id_usuari`)");
        // AUTOINCREMENT stops ids from being reused after deletes. id_idioma is nullable, and
        // SQLite skips the foreign-key check when the child column is null, so a user with no
        // language is accepted. A non-null value must exist in idiomes.id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `usuaris` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nom_cognoms` TEXT, `mail` TEXT, `telefon` TEXT, `data_naixement` INTEGER, `sexe` INTEGER NOT NULL, `foto` TEXT, `id_idioma` TEXT, `autenticat` INTEGER NOT NULL, FOREIGN KEY(`id_idioma`) REFERENCES `idiomes`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `idx_usuari_idioma` ON `usuaris` (`id_idioma`)");
        // tipus_activitat has no foreign keys of its own. Deleting one of its rows cascades into
        // the rh_activitat_fisica rows that reference it, while their parent registres_habits rows
        // remain.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tipus_activitat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `desc_activitat` TEXT, `actiu` INTEGER NOT NULL)");
        // id_registre is both the primary key and the foreign key, so each registres_habits row
        // has at most one rh_tensio row. Deleting that registres_habits row deletes this one
        // through ON DELETE CASCADE, but only while foreign keys are enabled, as onOpen does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rh_tensio` (`id_registre` INTEGER NOT NULL, `tas` INTEGER NOT NULL, `tad` INTEGER NOT NULL, `ppm` INTEGER NOT NULL, `num_mesura` INTEGER NOT NULL, PRIMARY KEY(`id_registre`), FOREIGN KEY(`id_registre`) REFERENCES `registres_habits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same one-to-one shape as rh_tensio: one optional rh_tabaquisme row per registres_habits
        // row, removed when its parent is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rh_tabaquisme` (`id_registre` INTEGER NOT NULL, `quantitat` INTEGER NOT NULL, PRIMARY KEY(`id_registre`), FOREIGN KEY(`id_registre`) REFERENCES `registres_habits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // pes, alt and imc are non-null REAL columns. The schema does not tie imc to pes and alt,
        // so it keeps whatever value is written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rh_sobrepes` (`id_registre` INTEGER NOT NULL, `pes` REAL NOT NULL, `alt` REAL NOT NULL, `imc` REAL NOT NULL, PRIMARY KEY(`id_registre`), FOREIGN KEY(`id_registre`) REFERENCES `registres_habits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rh_alimentacio` (`id_registre` INTEGER NOT NULL, `quantitat` INTEGER NOT NULL, `fruita` INTEGER NOT NULL, `verdura` INTEGER NOT NULL, PRIMARY KEY(`id_registre`), FOREIGN KEY(`id_registre`) REFERENCES `registres_habits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Has two cascading foreign keys: id_registre to registres_habits and id_tipus_activitat
        // to tipus_activitat. An insert needs both parent rows to exist, and the row is removed
        // when either parent is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rh_activitat_fisica` (`id_registre` INTEGER NOT NULL, `id_tipus_activitat` INTEGER NOT NULL, `temps` INTEGER NOT NULL, PRIMARY KEY(`id_registre`), FOREIGN KEY(`id_registre`) REFERENCES `registres_habits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_tipus_activitat`) REFERENCES `tipus_activitat`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child column of the second foreign key, so a delete in tipus_activitat finds
        // the rows to cascade without a full scan. id_registre needs no extra index because it is
        // already the primary key.
        _db.execSQL("CREATE  INDEX `idx_tipus_activitat` ON `rh_activitat_fisica` (`id_tipus_activitat`)");
        // Parent of all five rh_ tables. Its link to usuaris uses NO ACTION, so deleting a user
        // who still has habit records fails with a constraint error instead of cascading. Those
        // records, and through the cascade their rh_ rows, must be deleted first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `registres_habits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_usuari` INTEGER NOT NULL, `factor_risc` INTEGER NOT NULL, `data_hora` INTEGER, `tancat` INTEGER NOT NULL, FOREIGN KEY(`id_usuari`) REFERENCES `usuaris`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `idx_id_usuari` ON `registres_habits` (`id_usuari`)");
        // idiomes uses a caller-supplied TEXT primary key instead of an autoincrement id, so
        // inserting an id that already exists conflicts with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `idiomes` (`id` TEXT NOT NULL, `descripcio` TEXT, PRIMARY KEY(`id`))");
        // Unlike registres_habits, objectius cascades from usuaris. Deleting a user removes their
        // objectius rows, and those deletes in turn remove the matching obj_globals and
        // obj_mensuals rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `objectius` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_usuari` INTEGER NOT NULL, `tipus_objectiu` INTEGER NOT NULL, `desc_objectiu` TEXT, `nivell_satisfaccio` INTEGER NOT NULL, `data_hora` INTEGER, FOREIGN KEY(`id_usuari`) REFERENCES `usuaris`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `idx_id_usuari_obj` ON `objectius` (`id_usuari`)");
        // A one-to-one extension of objectius keyed by id_objectiu. Nothing here stops the same
        // objectius id from having both an obj_globals row and an obj_mensuals row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `obj_globals` (`id_objectiu` INTEGER NOT NULL, `factor_risc` INTEGER NOT NULL, PRIMARY KEY(`id_objectiu`), FOREIGN KEY(`id_objectiu`) REFERENCES `objectius`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // mes and any are plain non-null integers; no CHECK constraint limits their range.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `obj_mensuals` (`id_objectiu` INTEGER NOT NULL, `mes` INTEGER NOT NULL, `any` INTEGER NOT NULL, PRIMARY KEY(`id_objectiu`), FOREIGN KEY(`id_objectiu`) REFERENCES `objectius`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // valoracions and scores both cascade from usuaris and both have nullable periode and
        // data_hora columns. A user may have many rows in each, and both tables are indexed by
        // id_usuari.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `valoracions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_usuari` INTEGER NOT NULL, `periode` TEXT, `pes` REAL NOT NULL, `alt` REAL NOT NULL, `imc` REAL NOT NULL, `perimetre` REAL NOT NULL, `tas` INTEGER NOT NULL, `tad` INTEGER NOT NULL, `ppm` INTEGER NOT NULL, `data_hora` INTEGER, FOREIGN KEY(`id_usuari`) REFERENCES `usuaris`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `idx_id_usuari_val` ON `valoracions` (`id_usuari`)");
        // total is stored as its own column. The schema neither computes it from the five part
        // columns nor checks it against them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scores` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_usuari` INTEGER NOT NULL, `periode` TEXT, `activitat` INTEGER NOT NULL, `alimentacio` INTEGER NOT NULL, `tabac` INTEGER NOT NULL, `sobrepes` INTEGER NOT NULL, `tensio` INTEGER NOT NULL, `total` INTEGER NOT NULL, `data_hora` INTEGER, FOREIGN KEY(`id_usuari`) REFERENCES `usuaris`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `idx_id_usuari_score` ON `scores` (`id_usuari`)");
        // room_master_table holds a single row, keyed by id 42, with the schema identity hash that
        // the open helper reads back on every open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE makes this statement repeatable. When createAllTables runs again after
        // dropAllTables, the existing row is overwritten instead of raising a key conflict.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c719d9e3404cb38082179e740efdb33e\")");
      }

      // Removes the fifteen data tables when the open helper recreates the schema from scratch,
      // after which createAllTables builds them again. SQLite drops each table's indices with it,
      // so the plain CREATE INDEX statements above do not collide when they run again.
      // room_master_table stays, and createAllTables replaces its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run on a file where some tables are already missing, without failing
        // partway through.
        _db.execSQL("DROP TABLE IF EXISTS `usuaris_fifty`");
        _db.execSQL("DROP TABLE IF EXISTS `usuaris`");
        _db.execSQL("DROP TABLE IF EXISTS `tipus_activitat`");
        _db.execSQL("DROP TABLE IF EXISTS `rh_tensio`");
        _db.execSQL("DROP TABLE IF EXISTS `rh_tabaquisme`");
        _db.execSQL("DROP TABLE IF EXISTS `rh_sobrepes`");
        _db.execSQL("DROP TABLE IF EXISTS `rh_alimentacio`");
        _db.execSQL("DROP TABLE IF EXISTS `rh_activitat_fisica`");
        _db.execSQL("DROP TABLE IF EXISTS `registres_habits`");
        _db.execSQL("DROP TABLE IF EXISTS `idiomes`");
        _db.execSQL("DROP TABLE IF EXISTS `objectius`");
        _db.execSQL("DROP TABLE IF EXISTS `obj_globals`");
        _db.execSQL("DROP TABLE IF EXISTS `obj_mensuals`");
        _db.execSQL("DROP TABLE IF EXISTS `valoracions`");
        _db.execSQL("DROP TABLE IF EXISTS `scores`");
      }

      // Runs after createAllTables on a new file. It only forwards to the callbacks registered on
      // the database builder, in the order they were added; mCallbacks is null when none were
      // registered, hence the guard.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after the open helper has checked the identity hash.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection on the database object before the setup steps and callbacks
        // below run.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables listed in
        // createInvalidationTracker, so observers learn of writes to them.
        internalInitInvalidationTracker(_db);
        // The registered onOpen callbacks run last, so they already see foreign keys enforced and
        // tracking in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called by the open helper after migrations have run; a new file built by createAllTables
      // does not pass through here. For each table it builds the expected TableInfo from the same
      // definitions as createAllTables and reads the live structure with TableInfo.read. At the
      // first mismatch it throws IllegalStateException, which stops the database from opening.
      // Changing a CREATE statement above without changing its entry here makes every migrated
      // database fail this check.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUsuarisFifty = new HashMap<String, TableInfo.Column>(4);
        // The third argument is the not-null flag. The last is the column's position in the
        // primary key: 1 for the first key column, 0 for a column outside the key. So nick_name is
        // expected as a non-null TEXT key column.
        _columnsUsuarisFifty.put("nick_name", new TableInfo.Column("nick_name", "TEXT", true, 1));
        _columnsUsuarisFifty.put("id_usuari", new TableInfo.Column("id_usuari", "INTEGER", true, 0));
        _columnsUsuarisFifty.put("id_grup", new TableInfo.Column("id_grup", "TEXT", false, 0));
        _columnsUsuarisFifty.put("lider_fifty", new TableInfo.Column("lider_fifty", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsuarisFifty = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are, in order: parent table, on-delete action, on-update
        // action, child columns, parent columns. Both actions here are NO ACTION, matching the
        // usuaris_fifty DDL.
        _foreignKeysUsuarisFifty.add(new TableInfo.ForeignKey("usuaris", "NO ACTION", "NO ACTION",Arrays.asList("id_usuari"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUsuarisFifty = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique. The name must equal the one used in CREATE INDEX,
        // or the comparison fails.
        _indicesUsuarisFifty.add(new TableInfo.Index("idx_usuari_fifty", false, Arrays.asList("id_usuari")));
        final TableInfo _infoUsuarisFifty = new TableInfo("usuaris_fifty", _columnsUsuarisFifty, _foreignKeysUsuarisFifty, _indicesUsuarisFifty);
        // Reads the table's actual columns, foreign keys and indices from the open file. equals
        // then compares them with the expected description built above.
        final TableInfo _existingUsuarisFifty = TableInfo.read(_db, "usuaris_fifty");
        if (! _infoUsuarisFifty.equals(_existingUsuarisFifty)) {
          // The message prints both descriptions, so a failed migration shows which column, key or
          // index differs.
          throw new IllegalStateException("Migration didn't properly handle usuaris_fifty(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.UsuariFifty).\n"
                  + " Expected:\n" + _infoUsuarisFifty + "\n"
                  + " Found:\n" + _existingUsuarisFifty);
        }
        final HashMap<String, TableInfo.Column> _columnsUsuaris = new HashMap<String, TableInfo.Column>(9);
        // The expected description records id as the non-null key at position 1. AUTOINCREMENT is
        // not part of what is compared.
        _columnsUsuaris.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUsuaris.put("nom_cognoms", new TableInfo.Column("nom_cognoms", "TEXT", false, 0));
        _columnsUsuaris.put("mail", new TableInfo.Column("mail", "TEXT", false, 0));
        _columnsUsuaris.put("telefon", new TableInfo.Column("telefon", "TEXT", false, 0));
        _columnsUsuaris.put("data_naixement", new TableInfo.Column("data_naixement", "INTEGER", false, 0));
        _columnsUsuaris.put("sexe", new TableInfo.Column("sexe", "INTEGER", true, 0));
        _columnsUsuaris.put("foto", new TableInfo.Column("foto", "TEXT", false, 0));
        // id_idioma is expected to be nullable (false), matching the DDL, so a migrated table that
        // allows a null language passes.
        _columnsUsuaris.put("id_idioma", new TableInfo.Column("id_idioma", "TEXT", false, 0));
        _columnsUsuaris.put("autenticat", new TableInfo.Column("autenticat", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsuaris = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUsuaris.add(new TableInfo.ForeignKey("idiomes", "NO ACTION", "NO ACTION",Arrays.asList("id_idioma"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUsuaris = new HashSet<TableInfo.Index>(1);
        _indicesUsuaris.add(new TableInfo.Index("idx_usuari_idioma", false, Arrays.asList("id_idioma")));
        final TableInfo _infoUsuaris = new TableInfo("usuaris", _columnsUsuaris, _foreignKeysUsuaris, _indicesUsuaris);
        final TableInfo _existingUsuaris = TableInfo.read(_db, "usuaris");
        if (! _infoUsuaris.equals(_existingUsuaris)) {
          throw new IllegalStateException("Migration didn't properly handle usuaris(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari).\n"
                  + " Expected:\n" + _infoUsuaris + "\n"
                  + " Found:\n" + _existingUsuaris);
        }
        final HashMap<String, TableInfo.Column> _columnsTipusActivitat = new HashMap<String, TableInfo.Column>(3);
        _columnsTipusActivitat.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTipusActivitat.put("desc_activitat", new TableInfo.Column("desc_activitat", "TEXT", false, 0));
        _columnsTipusActivitat.put("actiu", new TableInfo.Column("actiu", "INTEGER", true, 0));
        // Both sets are empty, so the live tipus_activitat table must have no foreign keys and no
        // indices for equals to succeed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTipusActivitat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTipusActivitat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTipusActivitat = new TableInfo("tipus_activitat", _columnsTipusActivitat, _foreignKeysTipusActivitat, _indicesTipusActivitat);
        final TableInfo _existingTipusActivitat = TableInfo.read(_db, "tipus_activitat");
        if (! _infoTipusActivitat.equals(_existingTipusActivitat)) {
          throw new IllegalStateException("Migration didn't properly handle tipus_activitat(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.TipusActivitat).\n"
                  + " Expected:\n" + _infoTipusActivitat + "\n"
                  + " Found:\n" + _existingTipusActivitat);
        }
        final HashMap<String, TableInfo.Column> _columnsRhTensio = new HashMap<String, TableInfo.Column>(5);
        _columnsRhTensio.put("id_registre", new TableInfo.Column("id_registre", "INTEGER", true, 1));
        _columnsRhTensio.put("tas", new TableInfo.Column("tas", "INTEGER", true, 0));
        _columnsRhTensio.put("tad", new TableInfo.Column("tad", "INTEGER", true, 0));
        _columnsRhTensio.put("ppm", new TableInfo.Column("ppm", "INTEGER", true, 0));
        _columnsRhTensio.put("num_mesura", new TableInfo.Column("num_mesura", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRhTensio = new HashSet<TableInfo.ForeignKey>(1);
        // CASCADE is the on-delete action and NO ACTION the on-update action, mirroring ON DELETE
        // CASCADE in the rh_tensio DDL. The same argument order holds for every child table below.
        _foreignKeysRhTensio.add(new TableInfo.ForeignKey("registres_habits", "CASCADE", "NO ACTION",Arrays.asList("id_registre"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRhTensio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRhTensio = new TableInfo("rh_tensio", _columnsRhTensio, _foreignKeysRhTensio, _indicesRhTensio);
        final TableInfo _existingRhTensio = TableInfo.read(_db, "rh_tensio");
        if (! _infoRhTensio.equals(_existingRhTensio)) {
          throw new IllegalStateException("Migration didn't properly handle rh_tensio(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTensio).\n"
                  + " Expected:\n" + _infoRhTensio + "\n"
                  + " Found:\n" + _existingRhTensio);
        }
        // rh_tabaquisme is expected with exactly two columns; an extra column left behind by a
        // migration fails the comparison.
        final HashMap<String, TableInfo.Column> _columnsRhTabaquisme = new HashMap<String, TableInfo.Column>(2);
        _columnsRhTabaquisme.put("id_registre", new TableInfo.Column("id_registre", "INTEGER", true, 1));
        _columnsRhTabaquisme.put("quantitat", new TableInfo.Column("quantitat", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRhTabaquisme = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRhTabaquisme.add(new TableInfo.ForeignKey("registres_habits", "CASCADE", "NO ACTION",Arrays.asList("id_registre"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRhTabaquisme = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRhTabaquisme = new TableInfo("rh_tabaquisme", _columnsRhTabaquisme, _foreignKeysRhTabaquisme, _indicesRhTabaquisme);
        final TableInfo _existingRhTabaquisme = TableInfo.read(_db, "rh_tabaquisme");
        if (! _infoRhTabaquisme.equals(_existingRhTabaquisme)) {
          throw new IllegalStateException("Migration didn't properly handle rh_tabaquisme(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTabaquisme).\n"
                  + " Expected:\n" + _infoRhTabaquisme + "\n"
                  + " Found:\n" + _existingRhTabaquisme);
        }
        // Columns are compared by their declared type, so a migration that recreated pes, alt or
        // imc as INTEGER would fail here.
        final HashMap<String, TableInfo.Column> _columnsRhSobrepes = new HashMap<String, TableInfo.Column>(4);
        _columnsRhSobrepes.put("id_registre", new TableInfo.Column("id_registre", "INTEGER", true, 1));
        _columnsRhSobrepes.put("pes", new TableInfo.Column("pes", "REAL", true, 0));
        _columnsRhSobrepes.put("alt", new TableInfo.Column("alt", "REAL", true, 0));
        _columnsRhSobrepes.put("imc", new TableInfo.Column("imc", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRhSobrepes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRhSobrepes.add(new TableInfo.ForeignKey("registres_habits", "CASCADE", "NO ACTION",Arrays.asList("id_registre"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRhSobrepes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRhSobrepes = new TableInfo("rh_sobrepes", _columnsRhSobrepes, _foreignKeysRhSobrepes, _indicesRhSobrepes);
        final TableInfo _existingRhSobrepes = TableInfo.read(_db, "rh_sobrepes");
        if (! _infoRhSobrepes.equals(_existingRhSobrepes)) {
          throw new IllegalStateException("Migration didn't properly handle rh_sobrepes(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHSobrepes).\n"
                  + " Expected:\n" + _infoRhSobrepes + "\n"
                  + " Found:\n" + _existingRhSobrepes);
        }
        final HashMap<String, TableInfo.Column> _columnsRhAlimentacio = new HashMap<String, TableInfo.Column>(4);
        _columnsRhAlimentacio.put("id_registre", new TableInfo.Column("id_registre", "INTEGER", true, 1));
        _columnsRhAlimentacio.put("quantitat", new TableInfo.Column("quantitat", "INTEGER", true, 0));
        _columnsRhAlimentacio.put("fruita", new TableInfo.Column("fruita", "INTEGER", true, 0));
        _columnsRhAlimentacio.put("verdura", new TableInfo.Column("verdura", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRhAlimentacio = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRhAlimentacio.add(new TableInfo.ForeignKey("registres_habits", "CASCADE", "NO ACTION",Arrays.asList("id_registre"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRhAlimentacio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRhAlimentacio = new TableInfo("rh_alimentacio", _columnsRhAlimentacio, _foreignKeysRhAlimentacio, _indicesRhAlimentacio);
        final TableInfo _existingRhAlimentacio = TableInfo.read(_db, "rh_alimentacio");
        if (! _infoRhAlimentacio.equals(_existingRhAlimentacio)) {
          throw new IllegalStateException("Migration didn't properly handle rh_alimentacio(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHAlimentacio).\n"
                  + " Expected:\n" + _infoRhAlimentacio + "\n"
                  + " Found:\n" + _existingRhAlimentacio);
        }
        final HashMap<String, TableInfo.Column> _columnsRhActivitatFisica = new HashMap<String, TableInfo.Column>(3);
        _columnsRhActivitatFisica.put("id_registre", new TableInfo.Column("id_registre", "INTEGER", true, 1));
        _columnsRhActivitatFisica.put("id_tipus_activitat", new TableInfo.Column("id_tipus_activitat", "INTEGER", true, 0));
        _columnsRhActivitatFisica.put("temps", new TableInfo.Column("temps", "INTEGER", true, 0));
        // Capacity 2: rh_activitat_fisica is the only table with two foreign keys, and both must
        // match exactly.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRhActivitatFisica = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRhActivitatFisica.add(new TableInfo.ForeignKey("registres_habits", "CASCADE", "NO ACTION",Arrays.asList("id_registre"), Arrays.asList("id")));
        _foreignKeysRhActivitatFisica.add(new TableInfo.ForeignKey("tipus_activitat", "CASCADE", "NO ACTION",Arrays.asList("id_tipus_activitat"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRhActivitatFisica = new HashSet<TableInfo.Index>(1);
        // idx_tipus_activitat must exist on a migrated table, even though SQLite would accept the
        // table without it.
        _indicesRhActivitatFisica.add(new TableInfo.Index("idx_tipus_activitat", false, Arrays.asList("id_tipus_activitat")));
        final TableInfo _infoRhActivitatFisica = new TableInfo("rh_activitat_fisica", _columnsRhActivitatFisica, _foreignKeysRhActivitatFisica, _indicesRhActivitatFisica);
        final TableInfo _existingRhActivitatFisica = TableInfo.read(_db, "rh_activitat_fisica");
        if (! _infoRhActivitatFisica.equals(_existingRhActivitatFisica)) {
          throw new IllegalStateException("Migration didn't properly handle rh_activitat_fisica(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHActivitatFisica).\n"
                  + " Expected:\n" + _infoRhActivitatFisica + "\n"
                  + " Found:\n" + _existingRhActivitatFisica);
        }
        final HashMap<String, TableInfo.Column> _columnsRegistresHabits = new HashMap<String, TableInfo.Column>(5);
        _columnsRegistresHabits.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRegistresHabits.put("id_usuari", new TableInfo.Column("id_usuari", "INTEGER", true, 0));
        _columnsRegistresHabits.put("factor_risc", new TableInfo.Column("factor_risc", "INTEGER", true, 0));
        _columnsRegistresHabits.put("data_hora", new TableInfo.Column("data_hora", "INTEGER", false, 0));
        _columnsRegistresHabits.put("tancat", new TableInfo.Column("tancat", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegistresHabits = new HashSet<TableInfo.ForeignKey>(1);
        // NO ACTION on delete must be kept for this link. A migration that switched it to CASCADE
        // produces a different foreign key and fails the check.
        _foreignKeysRegistresHabits.add(new TableInfo.ForeignKey("usuaris", "NO ACTION", "NO ACTION",Arrays.asList("id_usuari"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRegistresHabits = new HashSet<TableInfo.Index>(1);
        _indicesRegistresHabits.add(new TableInfo.Index("idx_id_usuari", false, Arrays.asList("id_usuari")));
        final TableInfo _infoRegistresHabits = new TableInfo("registres_habits", _columnsRegistresHabits, _foreignKeysRegistresHabits, _indicesRegistresHabits);
        final TableInfo _existingRegistresHabits = TableInfo.read(_db, "registres_habits");
        if (! _infoRegistresHabits.equals(_existingRegistresHabits)) {
          throw new IllegalStateException("Migration didn't properly handle registres_habits(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable).\n"
                  + " Expected:\n" + _infoRegistresHabits + "\n"
                  + " Found:\n" + _existingRegistresHabits);
        }
        final HashMap<String, TableInfo.Column> _columnsIdiomes = new HashMap<String, TableInfo.Column>(2);
        // idiomes.id is expected as a non-null TEXT primary key at position 1.
        _columnsIdiomes.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsIdiomes.put("descripcio", new TableInfo.Column("descripcio", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIdiomes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIdiomes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIdiomes = new TableInfo("idiomes", _columnsIdiomes, _foreignKeysIdiomes, _indicesIdiomes);
        final TableInfo _existingIdiomes = TableInfo.read(_db, "idiomes");
        if (! _infoIdiomes.equals(_existingIdiomes)) {
          throw new IllegalStateException("Migration didn't properly handle idiomes(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Idioma).\n"
                  + " Expected:\n" + _infoIdiomes + "\n"
                  + " Found:\n" + _existingIdiomes);
        }
        final HashMap<String, TableInfo.Column> _columnsObjectius = new HashMap<String, TableInfo.Column>(6);
        _columnsObjectius.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsObjectius.put("id_usuari", new TableInfo.Column("id_usuari", "INTEGER", true, 0));
        _columnsObjectius.put("tipus_objectiu", new TableInfo.Column("tipus_objectiu", "INTEGER", true, 0));
        _columnsObjectius.put("desc_objectiu", new TableInfo.Column("desc_objectiu", "TEXT", false, 0));
        _columnsObjectius.put("nivell_satisfaccio", new TableInfo.Column("nivell_satisfaccio", "INTEGER", true, 0));
        _columnsObjectius.put("data_hora", new TableInfo.Column("data_hora", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysObjectius = new HashSet<TableInfo.ForeignKey>(1);
        // objectius, valoracions and scores all expect CASCADE on delete from usuaris, unlike
        // usuaris_fifty and registres_habits.
        _foreignKeysObjectius.add(new TableInfo.ForeignKey("usuaris", "CASCADE", "NO ACTION",Arrays.asList("id_usuari"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesObjectius = new HashSet<TableInfo.Index>(1);
        _indicesObjectius.add(new TableInfo.Index("idx_id_usuari_obj", false, Arrays.asList("id_usuari")));
        final TableInfo _infoObjectius = new TableInfo("objectius", _columnsObjectius, _foreignKeysObjectius, _indicesObjectius);
        final TableInfo _existingObjectius = TableInfo.read(_db, "objectius");
        if (! _infoObjectius.equals(_existingObjectius)) {
          throw new IllegalStateException("Migration didn't properly handle objectius(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Objectiu).\n"
                  + " Expected:\n" + _infoObjectius + "\n"
                  + " Found:\n" + _existingObjectius);
        }
        // Uses the same one-to-one key layout as the rh_ tables, with objectius as the parent.
        final HashMap<String, TableInfo.Column> _columnsObjGlobals = new HashMap<String, TableInfo.Column>(2);
        _columnsObjGlobals.put("id_objectiu", new TableInfo.Column("id_objectiu", "INTEGER", true, 1));
        _columnsObjGlobals.put("factor_risc", new TableInfo.Column("factor_risc", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysObjGlobals = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysObjGlobals.add(new TableInfo.ForeignKey("objectius", "CASCADE", "NO ACTION",Arrays.asList("id_objectiu"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesObjGlobals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoObjGlobals = new TableInfo("obj_globals", _columnsObjGlobals, _foreignKeysObjGlobals, _indicesObjGlobals);
        final TableInfo _existingObjGlobals = TableInfo.read(_db, "obj_globals");
        if (! _infoObjGlobals.equals(_existingObjGlobals)) {
          throw new IllegalStateException("Migration didn't properly handle obj_globals(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjGlobal).\n"
                  + " Expected:\n" + _infoObjGlobals + "\n"
                  + " Found:\n" + _existingObjGlobals);
        }
        final HashMap<String, TableInfo.Column> _columnsObjMensuals = new HashMap<String, TableInfo.Column>(3);
        _columnsObjMensuals.put("id_objectiu", new TableInfo.Column("id_objectiu", "INTEGER", true, 1));
        _columnsObjMensuals.put("mes", new TableInfo.Column("mes", "INTEGER", true, 0));
        _columnsObjMensuals.put("any", new TableInfo.Column("any", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysObjMensuals = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysObjMensuals.add(new TableInfo.ForeignKey("objectius", "CASCADE", "NO ACTION",Arrays.asList("id_objectiu"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesObjMensuals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoObjMensuals = new TableInfo("obj_mensuals", _columnsObjMensuals, _foreignKeysObjMensuals, _indicesObjMensuals);
        final TableInfo _existingObjMensuals = TableInfo.read(_db, "obj_mensuals");
        if (! _infoObjMensuals.equals(_existingObjMensuals)) {
          throw new IllegalStateException("Migration didn't properly handle obj_mensuals(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjMensual).\n"
                  + " Expected:\n" + _infoObjMensuals + "\n"
                  + " Found:\n" + _existingObjMensuals);
        }
        // Eleven columns are expected; a migration that adds, drops or renames any of them makes
        // the map comparison fail.
        final HashMap<String, TableInfo.Column> _columnsValoracions = new HashMap<String, TableInfo.Column>(11);
        _columnsValoracions.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsValoracions.put("id_usuari", new TableInfo.Column("id_usuari", "INTEGER", true, 0));
        _columnsValoracions.put("periode", new TableInfo.Column("periode", "TEXT", false, 0));
        _columnsValoracions.put("pes", new TableInfo.Column("pes", "REAL", true, 0));
        _columnsValoracions.put("alt", new TableInfo.Column("alt", "REAL", true, 0));
        _columnsValoracions.put("imc", new TableInfo.Column("imc", "REAL", true, 0));
        _columnsValoracions.put("perimetre", new TableInfo.Column("perimetre", "REAL", true, 0));
        _columnsValoracions.put("tas", new TableInfo.Column("tas", "INTEGER", true, 0));
        _columnsValoracions.put("tad", new TableInfo.Column("tad", "INTEGER", true, 0));
        _columnsValoracions.put("ppm", new TableInfo.Column("ppm", "INTEGER", true, 0));
        _columnsValoracions.put("data_hora", new TableInfo.Column("data_hora", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysValoracions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysValoracions.add(new TableInfo.ForeignKey("usuaris", "CASCADE", "NO ACTION",Arrays.asList("id_usuari"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesValoracions = new HashSet<TableInfo.Index>(1);
        _indicesValoracions.add(new TableInfo.Index("idx_id_usuari_val", false, Arrays.asList("id_usuari")));
        final TableInfo _infoValoracions = new TableInfo("valoracions", _columnsValoracions, _foreignKeysValoracions, _indicesValoracions);
        final TableInfo _existingValoracions = TableInfo.read(_db, "valoracions");
        if (! _infoValoracions.equals(_existingValoracions)) {
          throw new IllegalStateException("Migration didn't properly handle valoracions(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Valoracio).\n"
                  + " Expected:\n" + _infoValoracions + "\n"
                  + " Found:\n" + _existingValoracions);
        }
        // Ten columns are expected, among them the five part scores and total, all non-null
        // integers.
        final HashMap<String, TableInfo.Column> _columnsScores = new HashMap<String, TableInfo.Column>(10);
        _columnsScores.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsScores.put("id_usuari", new TableInfo.Column("id_usuari", "INTEGER", true, 0));
        _columnsScores.put("periode", new TableInfo.Column("periode", "TEXT", false, 0));
        _columnsScores.put("activitat", new TableInfo.Column("activitat", "INTEGER", true, 0));
        _columnsScores.put("alimentacio", new TableInfo.Column("alimentacio", "INTEGER", true, 0));
        _columnsScores.put("tabac", new TableInfo.Column("tabac", "INTEGER", true, 0));
        _columnsScores.put("sobrepes", new TableInfo.Column("sobrepes", "INTEGER", true, 0));
        _columnsScores.put("tensio", new TableInfo.Column("tensio", "INTEGER", true, 0));
        _columnsScores.put("total", new TableInfo.Column("total", "INTEGER", true, 0));
        _columnsScores.put("data_hora", new TableInfo.Column("data_hora", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScores = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysScores.add(new TableInfo.ForeignKey("usuaris", "CASCADE", "NO ACTION",Arrays.asList("id_usuari"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesScores = new HashSet<TableInfo.Index>(1);
        _indicesScores.add(new TableInfo.Index("idx_id_usuari_score", false, Arrays.asList("id_usuari")));
        final TableInfo _infoScores = new TableInfo("scores", _columnsScores, _foreignKeysScores, _indicesScores);
        final TableInfo _existingScores = TableInfo.read(_db, "scores");
        if (! _infoScores.equals(_existingScores)) {
          throw new IllegalStateException("Migration didn't properly handle scores(edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Score).\n"
                  + " Expected:\n" + _infoScores + "\n"
                  + " Found:\n" + _existingScores);
        }
      }
    }, "c719d9e3404cb38082179e740efdb33e");
    // Combines the app context and database name from the Room configuration with the callback
    // above. The callback is what makes the helper create, migrate, validate and open the schema.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration builds the helper returned to the RoomDatabase.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table that observers may watch; a table left out would never report its changes.
   * The names must match the CREATE TABLE names exactly.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "usuaris_fifty","usuaris","tipus_activitat","rh_tensio","rh_tabaquisme","rh_sobrepes","rh_alimentacio","rh_activitat_fisica","registres_habits","idiomes","objectius","obj_globals","obj_mensuals","valoracions","scores");
  }

  /**
   * Returns one shared UsuariFiftyDao_Impl for this database, built on the first call.
   */
  @Override
  public UsuariFiftyDao usuariFiftyDao() {
    // Fast path: once the volatile field is set, no lock is taken.
    if (_usuariFiftyDao != null) {
      return _usuariFiftyDao;
    } else {
      // Every getter locks on this same object, so first calls to different getters on different
      // threads wait for each other.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the instance between
        // the unlocked check and taking the lock; without this, two instances could be created and
        // one lost.
        if(_usuariFiftyDao == null) {
          _usuariFiftyDao = new UsuariFiftyDao_Impl(this);
        }
        return _usuariFiftyDao;
      }
    }
  }

  /**
   * Same pattern as usuariFiftyDao: repeated calls return the identical UsuariDao_Impl, built with
   * this database as its only argument.
   */
  @Override
  public UsuariDao usuariDao() {
    if (_usuariDao != null) {
      return _usuariDao;
    } else {
      synchronized(this) {
        if(_usuariDao == null) {
          _usuariDao = new UsuariDao_Impl(this);
        }
        return _usuariDao;
      }
    }
  }

  /**
   * A TipusActivitatDao_Impl is created only when this getter is called; a database that never
   * asks for it never builds one.
   */
  @Override
  public TipusActivitatDao tipusActivitatDao() {
    if (_tipusActivitatDao != null) {
      return _tipusActivitatDao;
    } else {
      synchronized(this) {
        if(_tipusActivitatDao == null) {
          _tipusActivitatDao = new TipusActivitatDao_Impl(this);
        }
        return _tipusActivitatDao;
      }
    }
  }

  /**
   * The field is written only inside the synchronized block, so at most one RHTensioDao_Impl
   * exists per database instance.
   */
  @Override
  public RHTensioDao rhTensioDao() {
    if (_rHTensioDao != null) {
      return _rHTensioDao;
    } else {
      synchronized(this) {
        if(_rHTensioDao == null) {
          _rHTensioDao = new RHTensioDao_Impl(this);
        }
        return _rHTensioDao;
      }
    }
  }

  /**
   * The return sits inside the synchronized block, so the slow path returns the value read while
   * holding the lock.
   */
  @Override
  public RHTabaquismeDao rhTabaquismeDao() {
    if (_rHTabaquismeDao != null) {
      return _rHTabaquismeDao;
    } else {
      synchronized(this) {
        if(_rHTabaquismeDao == null) {
          _rHTabaquismeDao = new RHTabaquismeDao_Impl(this);
        }
        return _rHTabaquismeDao;
      }
    }
  }

  /**
   * The cache lives in an instance field, so two FiftyAppDatabase_Impl objects never share an
   * RHSobrepesDao_Impl.
   */
  @Override
  public RHSobrepesDao rhSobrepesDao() {
    if (_rHSobrepesDao != null) {
      return _rHSobrepesDao;
    } else {
      synchronized(this) {
        if(_rHSobrepesDao == null) {
          _rHSobrepesDao = new RHSobrepesDao_Impl(this);
        }
        return _rHSobrepesDao;
      }
    }
  }

  /**
   * If the RHAlimentacioDao_Impl constructor throws, the field stays null and the next call tries
   * again.
   */
  @Override
  public RHAlimentacioDao rhAlimentacioDao() {
    if (_rHAlimentacioDao != null) {
      return _rHAlimentacioDao;
    } else {
      synchronized(this) {
        if(_rHAlimentacioDao == null) {
          _rHAlimentacioDao = new RHAlimentacioDao_Impl(this);
        }
        return _rHAlimentacioDao;
      }
    }
  }

  /**
   * While the RHActivitatFisicaDao_Impl is built, the lock on this database also blocks any other
   * code that synchronizes on the same instance.
   */
  @Override
  public RHActivitatFisicaDao rhActivitatFisicaDao() {
    if (_rHActivitatFisicaDao != null) {
      return _rHActivitatFisicaDao;
    } else {
      synchronized(this) {
        if(_rHActivitatFisicaDao == null) {
          _rHActivitatFisicaDao = new RHActivitatFisicaDao_Impl(this);
        }
        return _rHActivitatFisicaDao;
      }
    }
  }

  /**
   * Callers may keep the returned object, since the same RegistreHabitSaludableDao_Impl is
   * returned for the life of this database.
   */
  @Override
  public RegistreHabitSaludableDao registreHabitSaludableDao() {
    if (_registreHabitSaludableDao != null) {
      return _registreHabitSaludableDao;
    } else {
      synchronized(this) {
        if(_registreHabitSaludableDao == null) {
          _registreHabitSaludableDao = new RegistreHabitSaludableDao_Impl(this);
        }
        return _registreHabitSaludableDao;
      }
    }
  }

  /**
   * The fast path reads the volatile field twice, once for the null check and once for the return.
   * A field once set is never cleared, so both reads see the same IdiomaDao_Impl.
   */
  @Override
  public IdiomaDao idiomaDao() {
    if (_idiomaDao != null) {
      return _idiomaDao;
    } else {
      synchronized(this) {
        if(_idiomaDao == null) {
          _idiomaDao = new IdiomaDao_Impl(this);
        }
        return _idiomaDao;
      }
    }
  }

  /**
   * This getter never returns null: it returns either the cached ObjectiuDao_Impl or a newly built
   * one.
   */
  @Override
  public ObjectiuDao objectiuDao() {
    if (_objectiuDao != null) {
      return _objectiuDao;
    } else {
      synchronized(this) {
        if(_objectiuDao == null) {
          _objectiuDao = new ObjectiuDao_Impl(this);
        }
        return _objectiuDao;
      }
    }
  }

  /**
   * Overrides the abstract accessor of FiftyAppDatabase; callers reach the DAO only through this
   * method, because the field is private.
   */
  @Override
  public ObjGlobalDao objGlobalDao() {
    if (_objGlobalDao != null) {
      return _objGlobalDao;
    } else {
      synchronized(this) {
        if(_objGlobalDao == null) {
          _objGlobalDao = new ObjGlobalDao_Impl(this);
        }
        return _objGlobalDao;
      }
    }
  }

  /**
   * The first call builds ObjMensualDao_Impl under the lock; later calls only read the volatile
   * field.
   */
  @Override
  public ObjMensualDao objMensualDao() {
    if (_objMensualDao != null) {
      return _objMensualDao;
    } else {
      synchronized(this) {
        if(_objMensualDao == null) {
          _objMensualDao = new ObjMensualDao_Impl(this);
        }
        return _objMensualDao;
      }
    }
  }

  /**
   * Same lazy, cached construction, here for ValoracioDao_Impl.
   */
  @Override
  public ValoracioDao valoracioDao() {
    if (_valoracioDao != null) {
      return _valoracioDao;
    } else {
      synchronized(this) {
        if(_valoracioDao == null) {
          _valoracioDao = new ValoracioDao_Impl(this);
        }
        return _valoracioDao;
      }
    }
  }

  /**
   * Last of the fifteen DAO getters; each DAO added later needs its own volatile field and a
   * getter of this shape.
   */
  @Override
  public ScoreDao scoreDao() {
    if (_scoreDao != null) {
      return _scoreDao;
    } else {
      synchronized(this) {
        if(_scoreDao == null) {
          _scoreDao = new ScoreDao_Impl(this);
        }
        return _scoreDao;
      }
    }
  }
}
