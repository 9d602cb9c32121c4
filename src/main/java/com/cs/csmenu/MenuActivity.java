package com.cs.csmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.cs.installer.AdConfig;
import com.cs.logging.ErrorLogger;

/**
 * Actividad del menú principal
 */

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Identificador del fondo de los botones en los extras.
     */
    public static String BUTTON_BACKGROUND_KEY = "button_background";

    /**
     * Identificador de la configuración AdConfig de la aplicación principal
     */
    public static String CROSS_APP_KEY = "cross_app";

    /**
     * Identificador de la configuración AdConfig de la aplicación opcional 1
     */
    public static String CROSS_APP1_KEY = "cross_app1";

    /**
     * Identificador de la configuración AdConfig de la aplicación opcional 2
     */
    public static String CROSS_APP2_KEY = "cross_app2";

    /**
     * Identificador de la configuración AdConfig de la aplicación opcional 3
     */
    public static String CROSS_APP3_KEY = "cross_app3";


    /**
     * 0 means no custom background, so the layout's own style stays.
     */
    private Integer buttonBackground = 0; //Fondo de botones menú
    private Boolean paused = false;


    private ImageView appIcon1; //Icono de la app 1 opcional
    private ImageView appIcon2; //Icono de la app 2 opcional
    private ImageView appIcon3; //Icono de la app 3 opcional

    private AdConfig mainApp; //Configuración de la app principal
    private AdConfig app1; //Configuración de la app 1 opcional
    private AdConfig app2; //Configuración de la app 2 opcional
    private AdConfig app3; //Configuración de la app 3 opcional

    /**
     * Static, so both outlive any one menu and are replaced by every start call. After the process
     * is recreated both are null: clicks and back do nothing, and the fallback in onCreate cannot
     * load a class.
     */
    private static Callback callback; //Callback para las acciones solicitadas en dicho menú
    private static String targetClassName; //Nombre de la clase que se abre si falla el menú

    /**
     * Guarda el callback y la clase destino y abre el menú con las apps indicadas.
     */
    public static void start(
            Context context,
            AdConfig mainApp,
            AdConfig app1,
            AdConfig app2,
            AdConfig app3,
            String targetClassName,
            Callback callback
    ) {
        // Both must be set before startActivity, because onCreate and onClick read them.
        MenuActivity.callback = callback;
        MenuActivity.targetClassName = targetClassName;
        // BUTTON_BACKGROUND_KEY is not put here, so menus opened through start keep the default
        // buttons.
        Bundle extras = new Bundle();
        // Null configs are stored as null and come back as null in readIntentExtras.
        extras.putSerializable(CROSS_APP_KEY, mainApp);
        extras.putSerializable(CROSS_APP1_KEY, app1);
        extras.putSerializable(CROSS_APP2_KEY, app2);
        extras.putSerializable(CROSS_APP3_KEY, app3);



        Intent intent = new Intent(context, MenuActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * A null intent or a missing extra leaves the field at its default: 0 for the background and
     * null for the configs.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        if (intent != null) {
            buttonBackground = intent.getIntExtra(BUTTON_BACKGROUND_KEY, 0);
            mainApp = (AdConfig) intent.getSerializableExtra(CROSS_APP_KEY);
            app1 = (AdConfig) intent.getSerializableExtra(CROSS_APP1_KEY);
            app2 = (AdConfig) intent.getSerializableExtra(CROSS_APP2_KEY);
            app3 = (AdConfig) intent.getSerializableExtra(CROSS_APP3_KEY);
        }
    }

    /**
     * Aplica estilo al botón que se le indique según el fondo.
     */
    private void applyButtonStyle(Button button, Integer buttonBackground) {
        // Zero leaves the button unchanged. The height is known only once the button is laid out.
        if (buttonBackground != 0) {
            button.setBackgroundResource(buttonBackground);
            button.post(() -> button.setHeight(button.getHeight() - 2));
        }
    }

    /**
     * Establece el icono de la aplicación indicada.
     */
    private void loadAppIcon(ImageView appIcon, AdConfig appDescription) {
        // A null icon id leaves the icon as laid out. A null config throws here, and onCreate then
        // falls back to the target class.
        if (appDescription.iconResId != null) {
            Resources res = getResources();
            Bitmap bm = BitmapFactory.decodeResource(res, appDescription.iconResId);
            appIcon.setImageBitmap(bm);
        }
    }

    /**
     * Starts three of its own widths to the left and settles over 900 ms. Each index adds 100 ms
     * of delay, so index 2 starts at 200 ms and ends at 1100 ms.
     */
    private void slideInFromLeft(int index, View appIcon) {
        TranslateAnimation slide = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, -3.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        );
        slide.setDuration(900);
        slide.setInterpolator(new DecelerateInterpolator());
        slide.setStartOffset(index * 100);
        appIcon.startAnimation(slide);
    }

    /**
     * Starts 33 of its own widths to the right, so it enters from well off screen. Index 3 starts
     * at 300 ms and ends at 1200 ms.
     */
    private void slideInFromRight(int index, View button) {
        TranslateAnimation slide = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 33.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        );
        slide.setDuration(900);
        slide.setInterpolator(new DecelerateInterpolator());
        slide.setStartOffset(index * 100);
        button.startAnimation(slide);

    }

    /**
     * Devuelve control al receptor de la llamada.
     */

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the menu by itself. With no callback the key
        // does nothing.
        if (MenuActivity.callback != null)
            MenuActivity.callback.onExit(this);
    }

    /**
     * Si hay callback, le pasa la acción del botón o icono pulsado.
     */
    @Override
    public void onClick(View v) {
        // Exceptions from callbacks are logged and swallowed, so a click cannot crash the menu.
        try {

            if (MenuActivity.callback != null) {
                int id = v.getId();

                if (id == CsMenuIds.ViewIds.btStart) {
                    MenuActivity.callback.onMenuStart(this);
                } else if (id == CsMenuIds.ViewIds.btRate) {
                    // Rate reports mainApp through the same call as the cross-app icons, so the
                    // receiver tells them apart by config.
                    MenuActivity.callback.onAppSelected(mainApp);
                } else if (id == CsMenuIds.ViewIds.btshare) {
                    MenuActivity.callback.onShare(mainApp);
                } else if (id == CsMenuIds.ViewIds.btExit) {
                    MenuActivity.callback.onExit(this);
                } else if (id == CsMenuIds.ViewIds.ivApp1) {
                    MenuActivity.callback.onAppSelected(app1);
                } else if (id == CsMenuIds.ViewIds.ivApp2) {
                    MenuActivity.callback.onAppSelected(app2);
                } else if (id == CsMenuIds.ViewIds.ivApp3) {
                    MenuActivity.callback.onAppSelected(app3);
                } else if (id == CsMenuIds.ViewIds.linkEula) {
                    MenuActivity.callback.onEulaClicked();
                }


            }

        } catch (Exception exception) {
            ErrorLogger.getInstance().logException(this,exception,false);

        }


    }


    /**
     * Returns null when the name is null or no class matches. The error is logged.
     */
    private Class<?> loadTargetClass() {
        Class<?> classToStart = null;
        try {
            classToStart = Class.forName(targetClassName);
        } catch (Exception e) {
            ErrorLogger.getInstance().logDebug(Log.ERROR,"MenuActivity","menuonCreate stoped");
            ErrorLogger.getInstance().logException(this,e,true);
        }
        return classToStart;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Inside the try, so any failure while building the menu leads to the fallback launch
            // below.
            super.onCreate(savedInstanceState);

            // Must come before setContentView, because requesting a window feature after content
            // is added throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );

            setContentView(CsMenuIds.LayoutIds.cs_start_layout1);

            // Read extras
            readIntentExtras();

            // Notify listener
            if (MenuActivity.callback != null) {
                // Runs after the extras are read but before any view is wired or animated.
                MenuActivity.callback.onMenuCreated(this);
            }
            ImageView imageView = findViewById(CsMenuIds.ViewIds.imageView);
            Resources res = getResources();
            // A null mainApp or icon id throws here and sends the menu to the fallback.
            Bitmap bm = BitmapFactory.decodeResource(res, mainApp.iconResId);
            imageView.setImageBitmap(bm);


            // Set image height (5th of screen height)
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;
            // A 1920 px tall screen gives a 384 px image.
            imageView.getLayoutParams().height = height / 5;
            imageView.requestLayout();

            appIcon1 = findViewById(CsMenuIds.ViewIds.ivApp1);
            appIcon2 = findViewById(CsMenuIds.ViewIds.ivApp2);
            appIcon3 = findViewById(CsMenuIds.ViewIds.ivApp3);

            // Listen clicks on app icons
            appIcon1.setOnClickListener(this);
            appIcon2.setOnClickListener(this);
            appIcon3.setOnClickListener(this);

            // Apply custom button background/style if provided on extras
            Button btStart = findViewById(CsMenuIds.ViewIds.btStart);
            Button btRate = findViewById(CsMenuIds.ViewIds.btRate);
            Button btShare = findViewById(CsMenuIds.ViewIds.btshare);
            Button btExit = findViewById(CsMenuIds.ViewIds.btExit);

            applyButtonStyle(btStart, buttonBackground);
            applyButtonStyle(btRate, buttonBackground);
            applyButtonStyle(btShare, buttonBackground);
            applyButtonStyle(btExit, buttonBackground);


            btStart.setOnClickListener(this);
            btRate.setOnClickListener(this);
            btShare.setOnClickListener(this);
            btExit.setOnClickListener(this);

            findViewById(CsMenuIds.ViewIds.linkEula).setOnClickListener(this);

            // Apply slideIn animations
            slideInFromRight(0, btStart);
            slideInFromRight(1, btRate);
            slideInFromRight(2, btShare);
            slideInFromRight(3, btExit);

            // Load cross app icons
            loadAppIcon(appIcon1, app1);
            loadAppIcon(appIcon2, app2);
            loadAppIcon(appIcon3, app3);

            // Animate cross app icons
            slideInFromLeft(0, appIcon1);
            slideInFromLeft(1, appIcon2);
            slideInFromLeft(2, appIcon3);

        } catch (Exception e) {
            // The menu is not finished here, so the target activity opens on top of whatever was
            // built.
            ErrorLogger.getInstance().logDebug(Log.ERROR,"MenuActivity","menuonCreate continue");
            ErrorLogger.getInstance().logException(this,e,false);

            // Si falla el menú, se abre directamente la clase destino
            Class<?> targetClass = loadTargetClass();
            if (targetClass != null)
            {
                Intent intent = new Intent(this, targetClass);
                startActivity(intent);
            }
        }


    }



    @Override
    public void onDestroy() {
        // Errors are swallowed so that super.onDestroy always runs.
        try {
            // Notify listener

            if (MenuActivity.callback != null) {
                MenuActivity.callback.onMenuDestroyed(this);
            }

        } catch (Exception e) {
            ErrorLogger.getInstance().logException(this,e,true);

        }

        super.onDestroy();

    }


    /**
     * Avisa al callback de que el menú pasa a segundo plano.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (MenuActivity.callback != null) {
                MenuActivity.callback.onMenuPaused(this);
            }

        } catch (Exception e) {
            ErrorLogger.getInstance().logException(this,e,true);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Notify listener
            if (MenuActivity.callback != null) {
                MenuActivity.callback.onMenuResumed(this);
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().logException(this,e,true);
        }

    }


    /**
     * Every method is called on the main thread from lifecycle or click handlers. onExit receives
     * the menu, and the menu closes only if the receiver finishes it.
     */
    public interface Callback {


        /**
         * Pulsado el botón de empezar.
         */
        public void onMenuStart(Activity activity);

        /**
         * Compartir la app indicada.
         */
        public void onShare(AdConfig appDescription);


        /**
         * Menú en segundo plano.
         */
        public void onMenuPaused(Activity activity);

        /**
         * Ventana en primer plano de nuevo.
         */
        public void onMenuResumed(Activity activity);

        /**
         * Menú destruido.
         */
        void onMenuDestroyed(Activity activity);

        /**
         * App seleccionada (valorar o app cruzada).
         */
        public void onAppSelected(AdConfig appDescription);

        /**
         * Pulsado el enlace de la EULA.
         */
        public void onEulaClicked();

        /**
         * Salida del menú (atrás o botón salir).
         */
        void onExit(AppCompatActivity appCompatActivity);

        /**
         * Menú creado.
         */
        void onMenuCreated(AppCompatActivity appCompatActivity);
    }
}
