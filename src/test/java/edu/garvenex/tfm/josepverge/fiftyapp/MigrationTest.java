/*
 * Writes a version-1 database file by hand with raw SQL, then lets the app open it and write an
 * objective through the repository, which needs the version-2 tables. The file goes to the app's
 * own database path before anything in the test opens the database, so that open finds it and runs
 * MIGRATION_1_2. The checks then read user_version, the rows written at version 1, the activity
 * type table left without seed rows, and the new objective rows, each through firstValue on the
 * disk executor.
 */
package edu.garvenex.tfm.josepverge.fiftyapp;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import edu.garvenex.tfm.josepverge.fiftyapp.db.FiftyAppDatabase;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.ObjGlobal;
import edu.garvenex.tfm.josepverge.fiftyapp.db.entity.Objectiu;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A database file written at version 1 opens through MIGRATION_1_2. */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest extends FiftyTestBase {

    /** The version-1 schema: the tables of version 2 less the objective, valuation and score ones. */
    private static final String[] VERSION_1 = {
        "CREATE TABLE `usuaris_fifty` (`nick_name` TEXT NOT NULL, `id_usuari` INTEGER NOT NULL, `id_grup` TEXT, `lider_fifty` INTEGER NOT NULL, PRIMARY KEY(`nick_name`), FOREIGN KEY(`id_usuari`) REFERENCES `usuaris`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
        "CREATE  INDEX `idx_usuari_fifty` ON `usuaris_fifty` (`id_usuari`)",
        "CREATE TABLE `usuaris` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nom_cognoms` TEXT, `mail` TEXT, `telefon` TEXT, `data_naixement` INTEGER, `sexe` INTEGER NOT NULL, `foto` TEXT, `id_idioma` TEXT, `autenticat` INTEGER NOT NULL, FOREIGN KEY(`id_idioma`) REFERENCES `idiomes`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
        "CREATE  INDEX `idx_usuari_idioma` ON `usuaris` (`id_idioma`)",
        "CREATE TABLE `tipus_activitat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `desc_activitat` TEXT, `actiu` INTEGER NOT NULL)",
        "CREATE TABLE `rh_tensio` (`id_registre` INTEGER NOT NULL, `tas` INTEGER NOT NULL, `tad` INTEGER NOT NULL, `ppm` INTEGER NOT NULL, `num_mesura` INTEGER NOT NULL, PRIMARY KEY(`id_registre`), FOREIGN KEY(`id_registre`) REFERENCES `registres_habits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE TABLE `rh_tabaquisme` (`id_registre` INTEGER NOT NULL, `quantitat` INTEGER NOT NULL, PRIMARY KEY(`id_registre`), FOREIGN KEY(`id_registre`) REFERENCES `registres_habits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE TABLE `rh_sobrepes` (`id_registre` INTEGER NOT NULL, `pes` REAL NOT NULL, `alt` REAL NOT NULL, `imc` REAL NOT NULL, PRIMARY KEY(`id_registre`), FOREIGN KEY(`id_registre`) REFERENCES `registres_habits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE TABLE `rh_alimentacio` (`id_registre` INTEGER NOT NULL, `quantitat` INTEGER NOT NULL, `fruita` INTEGER NOT NULL, `verdura` INTEGER NOT NULL, PRIMARY KEY(`id_registre`), FOREIGN KEY(`id_registre`) REFERENCES `registres_habits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE TABLE `rh_activitat_fisica` (`id_registre` INTEGER NOT NULL, `id_tipus_activitat` INTEGER NOT NULL, `temps` INTEGER NOT NULL, PRIMARY KEY(`id_registre`), FOREIGN KEY(`id_registre`) REFERENCES `registres_habits`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_tipus_activitat`) REFERENCES `tipus_activitat`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE  INDEX `idx_tipus_activitat` ON `rh_activitat_fisica` (`id_tipus_activitat`)",
        "CREATE TABLE `registres_habits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_usuari` INTEGER NOT NULL, `factor_risc` INTEGER NOT NULL, `data_hora` INTEGER, `tancat` INTEGER NOT NULL, FOREIGN KEY(`id_usuari`) REFERENCES `usuaris`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )",
        "CREATE  INDEX `idx_id_usuari` ON `registres_habits` (`id_usuari`)",
        "CREATE TABLE `idiomes` (`id` TEXT NOT NULL, `descripcio` TEXT, PRIMARY KEY(`id`))",
        "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
        "INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'version 1')",
        "INSERT INTO idiomes VALUES ('CA', 'Català')",
        "INSERT INTO usuaris (nom_cognoms, sexe, id_idioma, autenticat) VALUES ('Anna Puig', 2, 'CA', 0)",
        "INSERT INTO tipus_activitat (desc_activitat, actiu) VALUES ('Ioga', 1)",
        "INSERT INTO registres_habits (id_usuari, factor_risc, data_hora, tancat) VALUES (1, 3, 0, 0)",
        "INSERT INTO rh_tabaquisme VALUES (1, 7)",
    };

    @Test
    public void version1FileMigratesKeepsItsRowsAndTakesObjectives() {
        // Same name as the app's database, so FiftyAppDatabase opens this file rather than
        // creating a new one.
        File file = app().getDatabasePath(FiftyAppDatabase.DATABASE_NAME);
        // The databases folder may not exist yet in a fresh test sandbox, and the file cannot be
        // created without it.
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String sql : VERSION_1) {
            v1.execSQL(sql);
        }
        // Stores user_version 1, which makes the open treat the file as version 1 and upgrade it.
        v1.setVersion(1);
        // Closed before the app opens it, so the app sees every row.
        v1.close();

        FiftyAppRepository repository = app().getRepository();
        // The objective and its obj_globals row are written on the disk executor, as the app does;
        // both tables exist only from version 2.
        long idObjectiu = onDisk(() -> {
            Objectiu objectiu = new Objectiu();
            objectiu.setIdUsuari(repository.getIdCurrentUser());
            objectiu.setDescObjectiu("Caminar cada dia");
            long id = repository.insertObjectiu(objectiu);
            ObjGlobal objGlobal = new ObjGlobal();
            objGlobal.setIdObjectiu(id);
            objGlobal.setFactorRisc(1);
            repository.insertObjGlobal(objGlobal);
            return id;
        });

        // firstValue returns text, so numbers are compared as strings.
        assertEquals("2", firstValue("PRAGMA user_version"));
        assertEquals("Anna Puig", firstValue("SELECT nom_cognoms FROM usuaris"));
        // No seeding on upgrade: the file keeps its own rows only.
        assertEquals("1", firstValue("SELECT COUNT(*) FROM tipus_activitat"));
        // The factor row of the version-1 record keeps its value 7.
        assertEquals("7", firstValue("SELECT quantitat FROM rh_tabaquisme"));
        // The obj_globals row is tied to the objective just inserted.
        assertEquals("1", firstValue("SELECT factor_risc FROM obj_globals WHERE id_objectiu = ?", idObjectiu));
        assertEquals("Caminar cada dia", firstValue("SELECT desc_objectiu FROM objectius"));
    }
}
