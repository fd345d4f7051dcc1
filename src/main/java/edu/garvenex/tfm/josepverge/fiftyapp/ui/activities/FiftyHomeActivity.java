/*
 * Home screen for health records: it hosts a list fragment in a central frame, a floating action
 * menu whose five buttons each open a new-record screen for one risk factor, and a side drawer
 * with user, parameter, notice, sharing and info entries. onCreate wires everything up, and it
 * must call createLateralMenu after setSupportActionBar because the drawer attaches to the toolbar
 * field. New-record screens are started for a result with a request code taken from the risk
 * factor's type, and onActivityResult maps that code back to a toast naming the factor. Drawer
 * clicks go through processItemMenu, which launches screens, shares or copies text, then closes
 * the drawer and clears the selection, while three quick taps on the logo open the database
 * management screen.
 */
package edu.garvenex.tfm.josepverge.fiftyapp.ui.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.ionicons_typeface_library.Ionicons;
import com.mikepenz.itemanimators.AlphaCrossFadeAnimator;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.ExpandableBadgeDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.octicons_typeface_library.Octicons;

import edu.garvenex.tfm.josepverge.fiftyapp.R;
import edu.garvenex.tfm.josepverge.fiftyapp.ui.fragments.RegHabListFragment;
import edu.garvenex.tfm.josepverge.fiftyapp.utils.FactorRisc;

/**
 * Classe activity de la pantalla inicial de registres.
 */
public class FiftyHomeActivity extends AppCompatActivity {
    // elements del menú de navegació lateral
    private Drawer drawerMenu;

    // elements de la interfície
    private FloatingActionsMenu menuMultipleActions;
    /**
     * Full-screen overlay behind the floating menu; it is visible only while the menu is expanded,
     * dims the content and collapses the menu when tapped.
     */
    private FrameLayout flMenuMultipleActions;
    /**
     * Buttons of the floating menu; each opens the new-record screen for one risk factor through
     * callPantalla.
     */
    private FloatingActionButton btSobrepes;
    private FloatingActionButton btTabaquisme;
    private FloatingActionButton btTensio;
    private FloatingActionButton btAlimentacio;
    private FloatingActionButton btActivitat;
    /**
     * Logo view that counts taps; three quick taps open the database management screen.
     */
    private View ivLogoFiftyHome;
    /**
     * Kept as a field because createLateralMenu reads it to attach the drawer toggle, so it must
     * be assigned before that call.
     */
    private Toolbar toolbar;

    // factors de risc
    public static final int NEW_REG_ACTIVITAT_REQUEST_CODE = FactorRisc.ACTIVITAT.getTipus();
    /**
     * Request codes equal the type value of each risk factor, so onActivityResult can tell which
     * new-record screen returned; the codes must stay distinct for the if-chain there to name the
     * right factor.
     */
    public static final int NEW_REG_ALIMENTACIO_REQUEST_CODE = FactorRisc.ALIMENTACIO.getTipus();
    public static final int NEW_REG_SOBREPES_REQUEST_CODE = FactorRisc.SOBREPES.getTipus();
    public static final int NEW_REG_TABAQUISME_REQUEST_CODE = FactorRisc.TABAQUISME.getTipus();
    public static final int NEW_REG_TENSIO_REQUEST_CODE = FactorRisc.TENSIO.getTipus();
    public static final FactorRisc[] FACTORS_RISC = FactorRisc.values();

    /**
     * Mètode del cicle de vida '{@code onCreate}' per crear la pantalla de registres.
     *
     * @param savedInstanceState Estat de la instància anterior.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fixar la orientació vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // mostrar la interficie
        setContentView(R.layout.activity_fifty_home);
        // crear la toolBar
        toolbar = findViewById(R.id.toolbar_fifty_home);
        // Installs the toolbar as the action bar before the drawer is built, since the drawer uses
        // the same toolbar for its toggle.
        setSupportActionBar(toolbar);
        // crear el menú lateral
        createLateralMenu();
        //fab de seleccio de nou registre
        menuMultipleActions = findViewById(R.id.multiple_actions);
        // fons amb transparencia al obrir el menú dels fabs
        flMenuMultipleActions = findViewById(R.id.fl_menu_fifty_home);
        // Tapping the dim overlay collapses the menu; the collapse listener below then hides the
        // overlay again.
        flMenuMultipleActions.setOnClickListener(v -> menuMultipleActions.collapse());

        // Keeps the overlay in step with the menu: expanded means visible, dimmed and clickable;
        // collapsed means transparent, not clickable and GONE so it no longer blocks touches on
        // the list underneath.
        menuMultipleActions.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                flMenuMultipleActions.setBackgroundColor(getResources().getColor(R.color.black_semi_transparent));
                flMenuMultipleActions.setClickable(true);
                flMenuMultipleActions.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                flMenuMultipleActions.setBackgroundColor(Color.TRANSPARENT);
                flMenuMultipleActions.setClickable(false);
                flMenuMultipleActions.setVisibility(View.GONE);
            }
        });
        // icones del menu de nou registre
        btActivitat = findViewById(R.id.nou_activitat);
        btAlimentacio = findViewById(R.id.nou_alimentacio);
        btTabaquisme = findViewById(R.id.nou_tabaquisme);
        btSobrepes = findViewById(R.id.nou_sobrepes);
        btTensio = findViewById(R.id.nou_tensio);
        // logo
        ivLogoFiftyHome = findViewById(R.id.iv_logoFifty);
        // check de botons del menu multiple (Tensió, IMC, Tabaquisme, Alimentació i Activitat)
        btTensio.setOnClickListener(view -> callPantalla(view, NouRegTensioActivity.class, NEW_REG_TENSIO_REQUEST_CODE));
        // Each button passes its screen class and the matching request code, and that code comes
        // back in onActivityResult.
        btSobrepes.setOnClickListener(view -> callPantalla(view, NouRegSobrepesActivity.class, NEW_REG_SOBREPES_REQUEST_CODE));
        btTabaquisme.setOnClickListener(view -> callPantalla(view, NouRegTabaquismeActivity.class, NEW_REG_TABAQUISME_REQUEST_CODE));
        btAlimentacio.setOnClickListener(view -> callPantalla(view, NouRegAlimentacioActivity.class, NEW_REG_ALIMENTACIO_REQUEST_CODE));
        btActivitat.setOnClickListener(view -> callPantalla(view, NouRegActivitatActivity.class, NEW_REG_ACTIVITAT_REQUEST_CODE));
        // si no existeix l'estat previ, iniciar el fragment de la llista de dades
        if (savedInstanceState == null) {
            // crear el fragment a mostrar il·lustrar pels registres existents
            RegHabListFragment fragment =  new RegHabListFragment();
            // iniciar la transacció per afegir el primer fragment
            getSupportFragmentManager().beginTransaction().add(R.id.fl_frame_fifty_home, fragment, "RegHabListViewModel").commit();
        }

        // The listener keeps its own counters, so they persist between touches but start again
        // from zero when the activity is recreated and a new listener is set.
        ivLogoFiftyHome.setOnTouchListener(new View.OnTouchListener() {
            Handler handler = new Handler();
            int numberOfTaps = 0;
            // Time of the last accepted tap, used to check that the next one falls within the
            // double-tap timeout.
            long lastTapTimeMs = 0;
            // Time of the last ACTION_DOWN, used on ACTION_UP to tell a tap from a long press.
            long touchDownMs = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchDownMs = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        handler.removeCallbacksAndMessages(null);
                        // A press held longer than the tap timeout is not a tap and resets both
                        // counters, so a long press in the middle of a sequence starts it over.
                        if ((System.currentTimeMillis() - touchDownMs) > ViewConfiguration.getTapTimeout()) {
                            //it was not a tap
                            numberOfTaps = 0;
                            lastTapTimeMs = 0;
                            break;
                        }
                        // The count grows only when the previous tap was recent; for example taps
                        // at 0, 200 and 400 ms, each gap under the double-tap timeout, give counts
                        // 1, 2 and 3, while a longer gap restarts the count at 1.
                        if (numberOfTaps > 0 && (System.currentTimeMillis() - lastTapTimeMs) < ViewConfiguration.getDoubleTapTimeout()) {
                            numberOfTaps += 1;
                        } else {
                            numberOfTaps = 1;
                        }
                        lastTapTimeMs = System.currentTimeMillis();
                        // Fires exactly on the third tap; a fourth quick tap makes the count 4 and
                        // does not open the screen again, while a tap after a pause restarts at 1.
                        if (numberOfTaps == 3) {
                            // triple toc: accés a la gestió de la base de dades
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.db_mng_missatge_acces), Toast.LENGTH_SHORT).show();
                            callPantallaFromMenu(DbManagerSecretActivity.class);
                        }
                        break;
                    }

                }

                // Returning true consumes every event on the logo, which is what makes the view
                // deliver ACTION_UP after ACTION_DOWN.
                return true;
            }
        });
    }

    /**
     * Mètode de callback per recollir el valor retornat al tancar l'activity de nou registre.
     * @param requestCode Petició d'origen.
     * @param resultCode Resultat obtingut.
     * @param data Resultat de la intenció.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data);
        // Codes are compared in the order tension, overweight, smoking, diet, activity; a result
        // other than RESULT_OK, or a code that matches none of them, shows nothing.
        if (requestCode == NEW_REG_TENSIO_REQUEST_CODE) {
            if(resultCode == RESULT_OK) {
                showToastNouRegistre(getResources().getString(R.string.factor_tensio));
            }
        } else {
            if (requestCode == NEW_REG_SOBREPES_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    showToastNouRegistre(getResources().getString(R.string.factor_sobrepes));
                }
            } else {
                if (requestCode == NEW_REG_TABAQUISME_REQUEST_CODE) {
                    if (resultCode == RESULT_OK) {
                        showToastNouRegistre(getResources().getString(R.string.factor_tabac));
                    }
                } else {
                    if (requestCode == NEW_REG_ALIMENTACIO_REQUEST_CODE) {
                        if (resultCode == RESULT_OK) {
                            showToastNouRegistre(getResources().getString(R.string.factor_alimentacio));
                        }
                    } else {
                        if (requestCode == NEW_REG_ACTIVITAT_REQUEST_CODE) {
                            if (resultCode == RESULT_OK) {
                                showToastNouRegistre(getResources().getString(R.string.factor_activitat));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mètode per a cridar la pantalla de crear un nou registre.
     *
     * @param v Botó de crida.
     * @param classe Classe per a crear la activity.
     * @param request Codi de la petició.
     */
    public void callPantalla(View v, Class classe, int request) {
        // Collapses the floating menu first so the overlay is hidden when the user comes back from
        // the new screen.
        menuMultipleActions.collapse();
        Context context = v.getContext();
        Intent intent = new Intent(context, classe);
        // Started for a result so the request code returns through onActivityResult and the
        // saved-record toast can be shown.
        startActivityForResult(intent, request);
        // Must follow the start call to replace the default transition with the slide-up
        // animations.
        overridePendingTransition(R.anim.up_in, R.anim.up_out);
    }

    /**
     * Opens a screen without expecting a result, so nothing comes back to onActivityResult; used
     * by the drawer entries and by the logo's triple tap.
     */
    public void callPantallaFromMenu(Class classe) {
        Context context = getBaseContext();
        Intent intent = new Intent(context, classe);
        startActivity(intent);
    }

    public void showToastNouRegistre(String factor) {
        // Builds the text as the registre string, the factor name, a line break and the desat
        // string; for tension that is registre followed by factor_tensio, then desat on a second
        // line.
        Toast missatge = Toast.makeText(getApplicationContext(), getResources().getString(R.string.registre) + factor + "\n" + getResources().getString(R.string.desat), Toast.LENGTH_LONG);
        // Looks up the toast's standard message view to centre the two lines; if the view has no
        // such child the toast is shown with its default alignment.
        TextView v = missatge.getView().findViewById(android.R.id.message);
        if( v != null) {
            v.setGravity(Gravity.CENTER);
        }
        missatge.show();
    }

    /**
     * Mètode per crear el menú de desplegable lateral.
     */
    private void createLateralMenu() {
        // Create the AccountHeader
        AccountHeader headerResult = new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.drawable.header_menu)
                .addProfiles(
                        new ProfileDrawerItem().withName(R.string.user_name).withEmail(R.string.user_mail).withIcon(getResources().getDrawable(R.drawable.profile_jverge))
                )
                .withSelectionListEnabledForSingleProfile(false)
                .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    @Override
                    public boolean onProfileChanged(View view, IProfile profile, boolean currentProfile) {
                        // Returning false leaves the header's default handling of profile clicks
                        // in place.
                        return false;
                    }
                })
                .build();



        // secció d'usuari
        PrimaryDrawerItem itemUsuari = new PrimaryDrawerItem().withIdentifier(1).withName(R.string.drawer_item_usuari)
                .withIcon(FontAwesome.Icon.faw_user_circle_o);

        // secció de paràmetres
        ExpandableBadgeDrawerItem itemParam = new ExpandableBadgeDrawerItem().withIdentifier(2).withName(R.string.drawer_item_parametres)
                .withIcon(FontAwesome.Icon.faw_cogs)
                .withSelectable(false)
                .withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.md_red_700));

        // Sub-items use level 2 for indentation and identifiers 21 to 24, which processItemMenu
        // matches; 24 has no branch there, so clicking it just closes the drawer.
        SecondaryDrawerItem subitemActivitats = new SecondaryDrawerItem().withIdentifier(21).withLevel(2).withName(R.string.drawer_subitem_activitats).withIcon(Ionicons.Icon.ion_ios_body);
        SecondaryDrawerItem subitemObjGlobals = new SecondaryDrawerItem().withIdentifier(22).withLevel(2).withName(R.string.drawer_subitem_obj_globals).withIcon(FontAwesome.Icon.faw_sliders);
        SecondaryDrawerItem subitemObjMensuals = new SecondaryDrawerItem().withIdentifier(23).withLevel(2).withName(R.string.drawer_subitem_obj_mensuals).withIcon(Octicons.Icon.oct_dashboard);
        SecondaryDrawerItem subitemIdiomes = new SecondaryDrawerItem().withIdentifier(24).withLevel(2).withName(R.string.drawer_subitem_idioma).withIcon(FontAwesome.Icon.faw_globe);
        // Attached one by one to the expandable parameters entry, which lists them in this order
        // when expanded.
        itemParam.withSubItems(subitemActivitats);
        itemParam.withSubItems(subitemObjGlobals);
        itemParam.withSubItems(subitemObjMensuals);
        itemParam.withSubItems(subitemIdiomes);

        // secció fifty
        SectionDrawerItem sectionFifty = new SectionDrawerItem().withName(R.string.drawer_section_fifty);
        // Identifiers 1 to 10 are the keys processItemMenu switches on; entries built with
        // withEnabled(false) cannot be clicked.
        PrimaryDrawerItem itemAcces = new PrimaryDrawerItem().withIdentifier(3).withName(R.string.drawer_item_acces)
                .withIcon(FontAwesome.Icon.faw_lock);
        PrimaryDrawerItem itemScore = new PrimaryDrawerItem().withIdentifier(4).withName(R.string.drawer_item_score)
                .withIcon(FontAwesome.Icon.faw_bar_chart).withEnabled(false);
        PrimaryDrawerItem itemAvisos = new PrimaryDrawerItem().withIdentifier(5).withName(R.string.drawer_item_avisos)
                .withIcon(FontAwesome.Icon.faw_commenting_o).withEnabled(true);
        PrimaryDrawerItem itemDescon = new PrimaryDrawerItem().withIdentifier(6).withName(R.string.drawer_item_desconnectar)
                .withIcon(FontAwesome.Icon.faw_sign_out).withEnabled(false);

        // secció Enviar
        SectionDrawerItem sectionEnviar = new SectionDrawerItem().withName(R.string.drawer_section_enviar);
        PrimaryDrawerItem itemCorreu = new PrimaryDrawerItem().withIdentifier(7).withName(R.string.drawer_item_send_correu)
                .withIcon(FontAwesome.Icon.faw_envelope_o).withEnabled(false);
        PrimaryDrawerItem itemWhats = new PrimaryDrawerItem().withIdentifier(8).withName(R.string.drawer_item_whatsapp)
                .withIcon(FontAwesome.Icon.faw_whatsapp).withEnabled(false);
        PrimaryDrawerItem itemShare = new PrimaryDrawerItem().withIdentifier(9).withName(R.string.drawer_item_share)
                .withIcon(FontAwesome.Icon.faw_share_alt);
        // Not part of the drawer item list; it is added after build as the sticky footer.
        PrimaryDrawerItem itemInfo = new PrimaryDrawerItem().withIdentifier(10).withName(R.string.drawer_item_info)
                .withIcon(FontAwesome.Icon.faw_info_circle);

        // estructurar el menu
        drawerMenu = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withTranslucentStatusBar(true)
                .withActionBarDrawerToggle(true)
                .withHasStableIds(true)
                .withItemAnimator(new AlphaCrossFadeAnimator())
                .withAccountHeader(headerResult, true)
                .addDrawerItems(
                        itemUsuari, itemParam, sectionFifty, itemAcces, itemScore, itemAvisos, itemDescon,
                        sectionEnviar, itemCorreu, itemWhats, new DividerDrawerItem(), itemShare)
                .withStickyFooterDivider(false)
                .withFooterClickable(true)
                .withSelectedItem(-1L)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Identifier 2 is the expandable parameters entry; its click only toggles
                        // the sub-list, so it is not passed to processItemMenu.
                        if (drawerItem.getIdentifier() != 2) {
                            processItemMenu(drawerItem.getIdentifier());
                        } else {
                            if ((drawerItem.getIdentifier() == 2) && (!drawerItem.isExpanded())) {
                                // Clears the highlight when the entry reports it is not expanded,
                                // matching the builder's initial selection of -1, which means no
                                // item.
                                drawerMenu.setSelection(-1L);
                            }
                        }
                        // Returning true marks the click as handled, so closing the drawer is left
                        // to processItemMenu.
                        return true;
                    }
                })
                .build();
        // Added after build; its identifier 10 has a branch in processItemMenu that opens the info
        // screen.
        drawerMenu.addStickyFooterItem(itemInfo);
    }

    /**
     * Mètode per a tractar els clics en l'element corresponent
     *
     * @param optionMenu id del menú seleccionat.
     */
    private void processItemMenu(long optionMenu) {
        // Each branch that launches a screen also collapses any expanded sub-list, so the
        // parameters entry is closed when the drawer is next opened.
        if (optionMenu == 1) {
            // Usuari
            callPantallaFromMenu(UsuariActivity.class);
            drawerMenu.getExpandableExtension().collapse();
        } else if (optionMenu == 5) {
            // Avisos
            callPantallaFromMenu(ComunicatsFiftyActivity.class);
            drawerMenu.getExpandableExtension().collapse();
        } else if (optionMenu == 8) {
            // compartir per WhatsApp
            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shared_text));
            // Restricting the intent to one package means no chooser appears; if that package is
            // missing, startActivity throws ActivityNotFoundException and a dialog explains it
            // instead of the app crashing.
            whatsappIntent.setPackage("com.whatsapp");
            try {
                startActivity(whatsappIntent);
            } catch (ActivityNotFoundException ex) {
                showWarningDialog(this, getString(R.string.whatsapp_not_installed));

            }
        } else if (optionMenu == 9) {
            // just text sharing
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts the shared text on the clipboard with the app name as its label, then confirms
            // with a dialog instead of opening a share sheet.
            ClipData clip = ClipData.newPlainText(getResources().getString(R.string.app_name), getResources().getString(R.string.shared_text));
            clipboard.setPrimaryClip(clip);
            showWarningDialog(this, getString(R.string.shared_text_copied));
        } else if (optionMenu == 10) {
            // Info
            callPantallaFromMenu(InfoFiftyActivity.class);
            drawerMenu.getExpandableExtension().collapse();
        } else if (optionMenu == 21) {
            // Parametres
            callPantallaFromMenu(TipusActivitatActivity.class);
            drawerMenu.getExpandableExtension().collapse();
        } else if (optionMenu == 22) {
            // Parametres: objectius globals
            callPantallaFromMenu(ObjectiuGlobalActivity.class);
            drawerMenu.getExpandableExtension().collapse();
        } else if (optionMenu == 23) {
            // Parametres: objectius mensuals
            callPantallaFromMenu(ObjectiuMensualActivity.class);
            drawerMenu.getExpandableExtension().collapse();
        }
        // Runs on every call, including identifiers with no branch such as 3 or 24, so the drawer
        // closes and no entry stays selected.
        drawerMenu.closeDrawer();
        drawerMenu.setSelection(-1L);
    }

    /**
     * Mètode per mostrar un diàleg d'avís amb un únic botó per tancar-lo.
     *
     * @param context Context de la crida.
     * @param message Missatge a mostrar.
     */
    private static void showWarningDialog(Context context, String message) {
        // Static so it depends only on the given context; the single button just dismisses, and
        // setCancelable(true) also lets back or an outside tap close the dialog.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.button_alert_share), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }
}
