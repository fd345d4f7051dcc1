/*
 * Defines the app's Room database of fifteen entity tables at schema version 2, shared as one
 * lazily built instance per process. getInstance builds it once under double-checked locking and
 * posts the ready flag at once if the database file already exists on disk. Room's callbacks post
 * the flag again on every open. On first creation they also seed languages, one user and activity
 * types in one transaction on the disk-IO executor. Observers watch getDatabaseCreated before
 * using the DAOs, and a version 1 to 2 migration adds the objective, assessment and score tables.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.db;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import edu.garvenex.tfm.josepverge.fiftyapp.AppExecutors;
import edu.garvenex.tfm.josepverge.fiftyapp.db.converter.DateConverter;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.IdiomaDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ObjGlobalDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ObjMensualDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ObjectiuDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHActivitatFisicaDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHAlimentacioDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHSobrepesDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHTabaquismeDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RHTensioDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.RegistreHabitSaludableDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ScoreDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.TipusActivitatDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.UsuariDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.UsuariFiftyDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.dao.ValoracioDao;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Idioma;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjGlobal;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjMensual;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Objectiu;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHActivitatFisica;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHAlimentacio;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHSobrepes;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTabaquisme;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RHTensio;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.RegistreHabitSaludable;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Score;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.TipusActivitat;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Usuari;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.UsuariFifty;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Valoracio;

import java.util.List;

/**
 * Room checks this entity list and version against the schema on disk when the database opens, so
 * changing any entity means raising the version and adding a matching Migration to the builder.
 */
@Database(entities = {UsuariFifty.class, Usuari.class,
        TipusActivitat.class,
        RHTensio.class, RHTabaquisme.class, RHSobrepes.class, RHAlimentacio.class, RHActivitatFisica.class,
        RegistreHabitSaludable.class, Idioma.class,
        Objectiu.class, ObjGlobal.class, ObjMensual.class,
        Valoracio.class,
        Score.class},
        version = 2)
@TypeConverters(DateConverter.class)
public abstract class FiftyAppDatabase extends RoomDatabase {
    // The builder and the file-existence check in updateDatabaseCreated both use this name, so the
    // two must stay the same.
    public static final String DATABASE_NAME = "fiftyapp_db";

    // volatile makes the double-checked locking in getInstance work: a thread that sees a non-null
    // value also sees a fully built database.
    private static volatile FiftyAppDatabase sInstance;

    private static Resources res;

    public static FiftyAppDatabase getInstance(final Context context, final AppExecutors executors) {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building twice.
        if (sInstance == null) {
            synchronized (FiftyAppDatabase.class) {
                if (sInstance == null) {
                    // Passing the application context means the singleton never holds on to the
                    // caller's Activity or Service.
                    sInstance = buildDatabase(context.getApplicationContext(), executors);
                    // This runs only on the first build. If a previous run left the file on disk,
                    // the flag is posted now. On a fresh install it waits for the callbacks below.
                    sInstance.updateDatabaseCreated(context.getApplicationContext());
                }
            }
        }
        // This runs on every call, even when the instance already exists, so res always holds the
        // Resources of the most recent caller.
        res = context.getResources();
        return sInstance;
    }

    /**
     * Build the database. {@link RoomDatabase.Builder#build()} only needs to be run once in the app.
     */
    private static FiftyAppDatabase buildDatabase(final Context appContext,
                                                  final AppExecutors executors) {
        // build() does not open the file. onCreate and onOpen fire only when the database is first
        // actually used, for example by a DAO query.
        return Room.databaseBuilder(appContext, FiftyAppDatabase.class, DATABASE_NAME)
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        // The seeding runs on the disk-IO executor because Room rejects queries on
                        // the main thread by default, and the callback is invoked on whatever
                        // thread opened the database.
                        executors.diskIO().execute(() -> {
                            // Generate the data for pre-population
                            FiftyAppDatabase database = FiftyAppDatabase.getInstance(appContext, executors);

                            List<Idioma> idiomes = DataGenerator.fillIdiomes();
                            Usuari usuari = DataGenerator.generateUsuari(appContext.getResources());
                            List<TipusActivitat> activitats = DataGenerator.fillTipusActivitat();
                            // The flag is posted only after the inserts commit, so anyone watching
                            // getDatabaseCreated sees true only once the seed rows exist.
                            insertData(database, idiomes, usuari, activitats);
                            // notify that the database was created and it's ready to be used
                            database.setDatabaseCreated();
                        });
                    }

                    @Override
                    public void onOpen (@NonNull SupportSQLiteDatabase db){
                        super.onOpen(db);
                        // This posts true on every open, not only the first, so a database that
                        // was already on disk is also reported ready.
                        executors.diskIO().execute(() -> {
                            // notify that the database was created and it's ready to be used
                            FiftyAppDatabase database = FiftyAppDatabase.getInstance(appContext, executors);
                            database.setDatabaseCreated();
                        });
                    }
                }).addMigrations(MIGRATION_1_2).build();
    }

    /**
     * Check whether the database already exists and expose it via {@link #getDatabaseCreated()}
     */
    private void updateDatabaseCreated(final Context context) {
        // getDatabasePath only resolves the file path without creating anything. exists() is true
        // only if an earlier run already created the file.
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            setDatabaseCreated();
        }
    }

    private void setDatabaseCreated() {
        // postValue is used instead of setValue because the callers run on the disk-IO thread.
        // Several posts made before the main thread handles them collapse into one delivery of
        // true.
        mIsDatabaseCreated.postValue(true);
    }

    private static void insertData(final FiftyAppDatabase database, final List<Idioma> idiomes, final Usuari usuari,
                                   final List<TipusActivitat> activitats) {
        // The transaction means languages, the user and activity types are either all stored or
        // none are, if any insert throws.
        database.runInTransaction(() -> {
            database.idiomaDao().insertAll(idiomes);
            database.usuariDao().insert(usuari);
            database.tipusActivitatDao().insertAll(activitats);
        });
    }

    // The field has no initial value, so getValue() returns null until the first post. The code
    // never sets it back to false.
    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();

    /**
     * @return A LiveData that notifies when the database has been created.
     */
    public LiveData<Boolean> getDatabaseCreated() {
        return mIsDatabaseCreated;
    }


    // Room generates the implementations of these abstract DAO accessors for the database class.
    public abstract UsuariDao usuariDao();
    public abstract UsuariFiftyDao usuariFiftyDao();

    public abstract TipusActivitatDao tipusActivitatDao();
    public abstract RHTensioDao rhTensioDao();
    public abstract RHTabaquismeDao rhTabaquismeDao();
    public abstract RHSobrepesDao rhSobrepesDao();
    public abstract RHAlimentacioDao rhAlimentacioDao();
    public abstract RHActivitatFisicaDao rhActivitatFisicaDao();
    public abstract RegistreHabitSaludableDao registreHabitSaludableDao();

    public abstract IdiomaDao idiomaDao();

    public abstract ObjectiuDao objectiuDao();
    public abstract ObjGlobalDao objGlobalDao();
    public abstract ObjMensualDao objMensualDao();

    public abstract ValoracioDao valoracioDao();

    public abstract ScoreDao scoreDao();


    // Each statement must give the exact table, column, type, nullability, foreign key and index
    // layout that Room derives from the new entities, or the schema check on open fails after
    // upgrading.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // ON DELETE CASCADE on id_usuari means deleting a row in usuaris also removes that
            // user's objectius, valoracions and scores rows.
            database.execSQL("CREATE TABLE `objectius` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_usuari` INTEGER NOT NULL, `tipus_objectiu` INTEGER NOT NULL, `desc_objectiu` TEXT, `nivell_satisfaccio` INTEGER NOT NULL, `data_hora` INTEGER, FOREIGN KEY(`id_usuari`) REFERENCES `usuaris`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // In obj_globals and obj_mensuals, id_objectiu is both the primary key and the foreign
            // key. So each objective has at most one row in each table, and those rows are deleted
            // with it.
            database.execSQL("CREATE TABLE `obj_globals` (`id_objectiu` INTEGER NOT NULL, `factor_risc` INTEGER NOT NULL, PRIMARY KEY(`id_objectiu`), FOREIGN KEY(`id_objectiu`) REFERENCES `objectius`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            database.execSQL("CREATE TABLE `obj_mensuals` (`id_objectiu` INTEGER NOT NULL, `mes` INTEGER NOT NULL, `any` INTEGER NOT NULL, PRIMARY KEY(`id_objectiu`), FOREIGN KEY(`id_objectiu`) REFERENCES `objectius`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            database.execSQL("CREATE TABLE `valoracions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_usuari` INTEGER NOT NULL, `periode` TEXT, `pes` REAL NOT NULL, `alt` REAL NOT NULL, `imc` REAL NOT NULL, `perimetre` REAL NOT NULL, `tas` INTEGER NOT NULL, `tad` INTEGER NOT NULL, `ppm` INTEGER NOT NULL, `data_hora` INTEGER, FOREIGN KEY(`id_usuari`) REFERENCES `usuaris`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            database.execSQL("CREATE TABLE `scores` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_usuari` INTEGER NOT NULL, `periode` TEXT, `activitat` INTEGER NOT NULL, `alimentacio` INTEGER NOT NULL, `tabac` INTEGER NOT NULL, `sobrepes` INTEGER NOT NULL, `tensio` INTEGER NOT NULL, `total` INTEGER NOT NULL, `data_hora` INTEGER, FOREIGN KEY(`id_usuari`) REFERENCES `usuaris`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // These indexes cover the id_usuari foreign key columns, so cascading deletes and
            // per-user lookups avoid full table scans.
            database.execSQL("CREATE INDEX `idx_id_usuari_obj` ON `objectius` (`id_usuari`)");
            database.execSQL("CREATE INDEX `idx_id_usuari_val` ON `valoracions` (`id_usuari`)");
            database.execSQL("CREATE INDEX `idx_id_usuari_score` ON `scores` (`id_usuari`)");
        }
    };
}
