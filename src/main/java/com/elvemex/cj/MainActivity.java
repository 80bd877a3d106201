/*
 * Runs the app's main screen: onCreate measures the display, loads or creates the one stored
 * player row (id 1L), wires the menu buttons, starts banner and interstitial ads, and starts a
 * background sync of the player to the server before a seven-second delay brings up the promo web
 * page. Menu taps go through CheckClick, which raises a per-button tap counter kept in the
 * player's remark01 and then opens a fragment, a dialog or a store page. A shown fragment hides
 * the menu and web view; onDataPass and the back key bring them back. The player object, the data
 * source and the static WhatTask are shared between the UI thread and the AddUpdatePlayer task.
 */
package com.elvemex.cj;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
        implements MainActivity_mm1.OnFragmentInteractionListener,MainActivity_mm1.OnDataPass,MainActivity_mm2.OnFragmentInteractionListener,MainActivity_mm2.OnDataPass,BlankFragment.OnFragmentInteractionListener,BlankFragment.OnDataPass,View.OnClickListener{

    private WebView wv;
    private RelativeLayout rl_logo;
    private RelativeLayout rl_loading;
    private TextView tv_loading;
    private RelativeLayout rl_main_menu;
    /**
     * One slot per entry of AllConstants.ib_mm_btn_id, filled in init_objects in the same order,
     * so index i in ib_btn, btn_freq and the id array all name the same menu button.
     */
    private ImageButton []ib_btn = new ImageButton[AllConstants.ib_mm_btn_id.length];
    /**
     * Labels for the menu buttons, filled by init_objects from AllConstants.tv_mm_id in that
     * array's order.
     */
    private TextView []tv_mm = new TextView[AllConstants.tv_mm_id.length];
    private ProgressDialog pDialog;
    private RelativeLayout rl_fragment;
    private double ScreenRatio;
    /**
     * Set by CheckClick when a section opens and reset to 0 by onDataPass; onKeyDown switches on
     * it to choose between the quit dialog and a return to the menu.
     */
    private int WhichFragment = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment fragment = null;
    private TextView tv_mm_download;
    private InterstitialAd mInterstitialAd;
    private String  current_interstitialad_id;
    private int ScreenHeight, ScreenWidth;
    private float density;
    private  AppDataSource datasource;
    /**
     * The single stored player (row 1L); its remark01 holds the semicolon-joined tap counters, and
     * the background sync reads and updates its fields.
     */
    private Player oldplayer;

    private Bundle bundle;
    /**
     * Default tap counters, one "0" per button. String.split drops trailing empty strings, so the
     * final ';' adds no empty entry.
     */
    private String []btn_freq = "0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;".split(";");

    //server variable
    private static int WhatTask,AddUpdatePlayerSuccess;
    /**
     * Written by AddUpdatePlayer on its background thread from the server's JSON reply; nothing in
     * this class reads them back.
     */
    private static String AddUpdatePlayerErrorMsg = "",what_sql_msg = "",user_rank_coh_msg = "";
    /**
     * JSON keys read from the add/update reply in doInBackground.
     */
    private static final String TAG_SUCCESS     = "success";
    private static final String TAG_MESSAGE     = "message";
    private static final String TAG_WHAT_SQL    = "what_sql";
    private static final String TAG_WHAT_RANK   = "user_rank_coh";
    private static final String TAG_USER_ID_SERVER = "user_id_server";
    private static final String TAG_USER_LAST_LOGIN = "user_last_login";
    private static final String TAG_REMARK09    = "remark09";

    /**
     * Shared by every AddUpdatePlayer run, since the task is an inner class that uses this
     * instance.
     */
    JSONParser jParser = new JSONParser();

    /**
     * The order of the init calls matters: initSQLiteDB must run before initRemoteAccess and the
     * counter logic below, because both read oldplayer, and init_objects must run before the
     * delayed init_webview, which uses wv.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try{
            //Init control
            check_display();
            initSQLiteDB();
            init_objects();
            init_AdView();
            initRemoteAccess();

            // Reconciles the stored counters with the current number of buttons. If remark01
            // already has at least as many entries, they are used as they are, so extra trailing
            // entries are kept and ignored.
            if(oldplayer.get_remark01().split(";").length>=AllConstants.ib_mm_btn_id.length){
                btn_freq = oldplayer.get_remark01().split(";");
            }else{
                // When the stored list is short by exactly seven, seven zero entries are appended.
                // For example, if remark01 had N-7 values ending in ';', adding "0;0;0;0;0;0;0;"
                // brings it to N. This branch changes only the in-memory player; the value reaches
                // storage the next time CheckClick saves remark01.
                if((AllConstants.ib_mm_btn_id.length - oldplayer.get_remark01().split(";").length)==7){
                    String btn_freq_str;
                    btn_freq_str = oldplayer.get_remark01() + "0;0;0;0;0;0;0;";
                    oldplayer.set_remark01(btn_freq_str);
                    btn_freq = oldplayer.get_remark01().split(";");
                }else{
                    // Any other length mismatch resets the counters to the all-zero defaults and
                    // saves them at once.
                    String value ="";
                    List<String> values = Arrays.asList(btn_freq);
                    // Arrays.asList(...).toString() gives text such as "[0, 0, 0]"; the regex
                    // below strips the first and last characters (the brackets) and the replace
                    // turns ", " into ';', giving "0;0;0" with no trailing separator.
                    value += String.valueOf(values);
                    value = value.replaceAll("(^.|.$)", "");
                    value = value.replace(", ",";");
                    oldplayer.set_remark01(value);
                    // updatePlayerChipOnHand is passed the unchanged chip count so that remark01
                    // is stored in the same call.
                    datasource.updatePlayerChipOnHand(1L, oldplayer.get_user_chip_on_hand(), oldplayer.get_remark01());
                }
            }

            Log.d("Alex check:", "id at server:" + oldplayer.get_user_id_server());
            Log.d("Alex check:", "remark07:" + oldplayer.get_remark07());
            Log.d("Alex check:", "remark08:" + oldplayer.get_remark08());
            // Starts the interstitial load early so that an ad can be ready by the time button 0
            // is tapped.
            loadInterstitial();
            rl_logo.setVisibility(View.INVISIBLE);
            Handler handler = new Handler();
            // After seven seconds a second banner request is made and the promo page is loaded,
            // but only if a network is present at that moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    init_AdView();
                    init_webview();
                }
            }, 7000);
        } catch (IllegalStateException e) {
            // something has gone wrong
            Log.d("IllegalStateException:",String.valueOf(e));
        }catch (Throwable e) {
            // Any other failure is only logged; the remaining init steps after the failing call
            // are skipped, so later fields such as oldplayer or wv may still be null.
            Log.d("throwable:","false");

        }
    }


    /**
     * Every click registered with this listener goes through CheckClick.
     */
    @Override
    public void onClick (View v) {
        CheckClick(v);
    }

    /**
     * Finds the index of the clicked view in AllConstants.ib_mm_btn_id, counts the tap, saves the
     * counters, then acts on that index. init_objects attaches this listener only to buttons 0 and
     * 1, so through onClick only the first two branches are reached.
     */
    public void CheckClick(View v){

        for(int i=0;i<AllConstants.ib_mm_btn_id.length;i++){
            if (v.getId()==AllConstants.ib_mm_btn_id[i]){
                // Integer.parseInt throws NumberFormatException if a stored counter is not a
                // number; it is not caught here and leaves onClick.
                btn_freq[i] = String.valueOf(Integer.parseInt(btn_freq[i])+1);
                String value ="";
                List<String> values = Arrays.asList(btn_freq);
                // Same list-to-text join as in onCreate: "[3, 0, 1]" becomes "3;0;1".
                value += String.valueOf(values);
                value = value.replaceAll("(^.|.$)", "");
                value = value.replace(", ",";");
                oldplayer.set_remark01(value);
                // The counters are written to storage on every tap, not batched.
                datasource.updatePlayerChipOnHand(1L,oldplayer.get_user_chip_on_hand(),oldplayer.get_remark01());
                Log.d("Alex check:", "remark01:" + oldplayer.get_remark01());


                if (i==0){
                    // The interstitial is shown before the section opens; if none has loaded yet,
                    // showInterstitial only starts a new load and the section opens without an ad.
                    showInterstitial();
                    fragment = new MainActivity_mm1();
                    start_fragment(fragment);
                    WhichFragment = 1;
                }else  if(i==1){
                    // Button 1 shows a dialog instead of a fragment, so WhichFragment stays 0 and
                    // back still leads to the quit dialog.
                    upgrade_alert(v);
                }else  if(i==2){
                    // Buttons 2 and 3 need a network and open the same fragment type, told apart
                    // only by the WhichFragment value.
                    if(isNetworkAvailable()){
                        fragment = new MainActivity_mm1();
                        start_fragment(fragment);
                        WhichFragment = 3;
                    }else{
                        AlertNoInternet(v);
                    }

                }else if(i==3){
                    if(isNetworkAvailable()){
                        fragment = new MainActivity_mm1();
                        start_fragment(fragment);
                        WhichFragment = 4;
                    }else{
                        AlertNoInternet(v);
                    }
                }else if(i==4){
                    // Button 4 hides both the fragment container and the menu with the web view,
                    // leaving the screen empty until another action shows them.
                    ToggleFragment(0);
                    ToggleMainMenu(0);
                }else if(i==5){
                    if(isNetworkAvailable()){
                        show_rating_alert1(v);
                    }else{
                        AlertNoInternet(v);
                    }

                }else if(i>5){
                    // For indexes above 5 the store target is AllConstants.appName[i-5]; for
                    // example, button 6 opens appName[1].
                    if(isNetworkAvailable()){
                        try {
                            // Tries the store app's market: scheme first; if no app handles it,
                            // ActivityNotFoundException sends the same package id to the web store
                            // address.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AllConstants.appName[i-5])));
                        }catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName[i-5])));
                        }
                    }else{
                        AlertNoInternet(v);
                    }
                }
            }
        }
    }

    /**
     * Hides the menu, shows the container and places the given fragment in R.id.rl_fragment with
     * slide animations. The transaction goes on the back stack, but onKeyDown consumes the back
     * key, so the stack is not popped by it.
     */
    public void start_fragment(Fragment fragment){

        ToggleMainMenu(0);
        ToggleFragment(1);

        Bundle bundle = new Bundle();
        // The "from_where" argument tells the fragment that it was opened from this activity.
        bundle.putString("from_where", "MainActivity");
        fragment.setArguments(bundle);

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transactionBetweenFragment = fragmentManager.beginTransaction();

            transactionBetweenFragment.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transactionBetweenFragment.replace(R.id.rl_fragment, fragment);
            transactionBetweenFragment.addToBackStack(null);

            // commit() is asynchronous; the fragment appears after the current UI work finishes,
            // not on return from this call.
            transactionBetweenFragment.commit();

        }

    }

    /**
     * Callback from a fragment when it is done. It resets WhichFragment at once, requests a new
     * banner, and after 500 ms shows the menu again and hides the container. The fragment is not
     * removed, so it stays in the hidden container until start_fragment replaces it.
     */
    @Override
    public void onDataPass(String data) {
        WhichFragment = 0;
        init_AdView();
        Handler myHandler = new Handler();
        myHandler.postDelayed(new Runnable(){
            public void run(){
                ToggleMainMenu(1);
                ToggleFragment(0);
            }
        }, 500);

    }

    /**
     * 0 hides the menu and the web view; any other value shows both.
     */
    public void ToggleMainMenu(int i){
        if (i==0){
            rl_main_menu.setVisibility(View.INVISIBLE);
            wv.setVisibility(View.INVISIBLE);
        }else{
            rl_main_menu.setVisibility(View.VISIBLE);
            wv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 0 hides the fragment container; any other value shows it.
     */
    public void ToggleFragment(int i){
        if (i==0){
            rl_fragment.setVisibility(View.INVISIBLE);
        }else{
            rl_fragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only 1 puts a BlankFragment in the container; any other value still commits an empty
     * transaction and adds it to the back stack.
     */
    public void Change_fragment(int i){
        Bundle args = new Bundle();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transactionBetweenFragment = fragmentManager.beginTransaction();

        if (i==1){

            transactionBetweenFragment.replace(R.id.rl_fragment,new BlankFragment());

        }
        transactionBetweenFragment.addToBackStack(null);
        transactionBetweenFragment.commit();
    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            // WhichFragment records the menu state: 0 means the main menu. Button 0 sets 1, button
            // 2 sets 3 and button 3 sets 4. No shown code sets 2. Back from a section brings the
            // main menu back, as the fragment's own back does through onDataPass.
            switch(WhichFragment) {
                case 0:
                    Wanna_quit_alert1();
                    break;
                case 1:
                    WhichFragment = 0;
                    onDataPass("back");
                    break;
                case 2:
                    WhichFragment = 0;
                    onDataPass("back");
                    break;
                case 3:
                    WhichFragment = 0;
                    onDataPass("back");
                    break;
                case 4:
                    WhichFragment = 0;
                    onDataPass("back");
                    break;
                default:
                    break;
            }
            // The back key is always consumed, so neither the activity's default finish nor the
            // fragment back stack reacts to it; only the switch above decides what happens.
            return true;
        }
        else
        {
            // All other keys get the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    public void init_objects(){
        wv = findViewById(R.id.wv);

        rl_logo = findViewById(R.id.rl_logo);
        rl_logo.setVisibility(View.VISIBLE);

        // The language index is fixed at 1, and the label texts below also read row 1 directly.
        AllConstants.detected_lang = 1;

        rl_main_menu = findViewById(R.id.rl_main_menu);

        rl_loading = findViewById(R.id.rl_loading);
        rl_loading.setVisibility(View.INVISIBLE);
        rl_fragment = findViewById(R.id.rl_fragment);

        tv_loading = findViewById(R.id.tv_loading);
        // Loading and download labels use index 1 of their text arrays, matching detected_lang.
        tv_loading.setText(AllConstants.lang_tv_loading_name[1]);

        tv_mm_download = findViewById(R.id.tv_mm_download);

        tv_mm_download.setText(AllConstants.tv_mm_download_text[1]);

        //Init main menu button
        for ( int i = 0 ; i < AllConstants.ib_mm_btn_id.length ; i++ ) {
            // Only the first two buttons are shown and made clickable; the rest are found but
            // hidden and get no listener.
            ib_btn[i] = findViewById(AllConstants.ib_mm_btn_id[i]);

            if (i>1){
                ib_btn[i].setVisibility(View.INVISIBLE);
            }else{
                ib_btn[i].setOnClickListener(this);
            }

        }

        for ( int i = 0 ; i < AllConstants.tv_mm_id.length ; i++ ) {
            tv_mm[i] = findViewById(AllConstants.tv_mm_id[i]);

            // Each label text comes from row 1 of ib_mm_btn_id_text at the same index, so that row
            // needs at least as many entries as tv_mm_id.
            tv_mm[i].setText(AllConstants.ib_mm_btn_id_text[1][i]) ;
            if (i>1){
                // Labels past index 1 are hidden to match their hidden buttons.
                tv_mm[i].setVisibility(View.INVISIBLE);
            }

        }

        // Three separate fragment instances are kept in the list; the menu actions above create
        // new ones each time.
        fragments.add(new MainActivity_mm1());
        fragments.add(new MainActivity_mm1());
        fragments.add(new MainActivity_mm1());

    }

    /**
     * Called from onCreate, from the delayed runnable and from every onDataPass; each call runs
     * MobileAds.initialize again and requests a fresh banner for R.id.adView.
     */
    public void init_AdView(){

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Initialization complete
            }
        });

// Load an ad into the AdMob banner view.
        AdView adView = findViewById(R.id.adView);
        // A default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

    }

    /**
     * Records the screen size in pixels both here and in the static AllConstants fields, so other
     * classes can read it without a Context.
     */
    public void check_display(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        ScreenHeight = displayMetrics.heightPixels;
        ScreenWidth =  displayMetrics.widthPixels;

        AllConstants.ScreenHeight = displayMetrics.heightPixels;
        AllConstants.ScreenWidth =  displayMetrics.widthPixels;
        // Ratio of the real height to AllConstants.default_height; for instance, a 1920-pixel-tall
        // screen with a default_height of 1280 gives 1.5.
        ScreenRatio = (double)ScreenHeight/AllConstants.default_height;

        // Density is read from the application resources, not from the displayMetrics measured
        // above.
        density = getApplicationContext().getResources().getDisplayMetrics().density;

    }

    /**
     * Opens the data source, which stays open until the quit dialog closes it, and loads player 1L
     * or creates it with default values when no row exists.
     */
    public void initSQLiteDB(){
        datasource = new AppDataSource(this);
        datasource.open();

        if( datasource.CheckPlayer(1L)){
            oldplayer = datasource.GetPlayer(1L);
        }else{

            // The device id comes from get_phone_android_id, which also stores it in
            // AllConstants.phone_id as a side effect.
            oldplayer = datasource.createPlayer(
                    get_phone_android_id(),
                    String.valueOf(AllConstants.default_current_player_level),
                    String.valueOf(AllConstants.default_current_player_level_progress),
                    String.valueOf(AllConstants.default_current_player_coh),
                    AllConstants.default_user_id_server,
                    String.valueOf(AllConstants.initial_user_rate),
                    String.valueOf(AllConstants.initial_next_rate_level),
                    "1",
                    "0",
                    "1",
                    "player",
                    "1",
                    "0",
                    "0;0;0;0;0;0;0;0;0;0;0;0;0;",
                    "0;0;",
                    "0",
                    "0",
                    "0",
                    "0",
                    "0",
                    "0",
                    "0",
                    "0"
            );
        }

    }

    public void CheckInternetConnection(){
        Boolean InternetStatus = isNetworkAvailable();
    }

    /**
     * True when an active network exists and is connected or connecting; with no active network
     * getActiveNetworkInfo returns null and the result is false.
     */
    private Boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Quit confirmation. Its texts come from row 2 of dialog_main_exit, not from the detected_lang
     * row.
     */
    public void Wanna_quit_alert1() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_main_exit[2][0])
                .content(AllConstants.dialog_main_exit[2][1])
                .positiveText(AllConstants.dialog_main_exit[2][2])
                .iconRes(android.R.drawable.ic_dialog_alert)
                .negativeText(AllConstants.dialog_main_exit[2][3])
                .titleColorRes(R.color.red)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.material_blue_grey_800)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)

                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // The data source is closed before finish(), so nothing should use
                        // datasource after the user confirms quitting.
                        datasource.close();
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                    }
                })
                .show();
    }

    /**
     * Sets the static WhatTask: 1 (add) when the stored server id still equals the default,
     * meaning the player was never registered, otherwise 2 (update). With no network, no sync
     * happens during this launch.
     */
    public void initRemoteAccess(){
        if(isNetworkAvailable()){
            if (oldplayer.get_user_id_server().equalsIgnoreCase(AllConstants.default_user_id_server)){
                WhatTask = 1;
            }else{
                WhatTask = 2;
            }
            // WhatTask has to be set before the task starts, since doInBackground reads it to pick
            // the endpoint.
            PerformRemoteAccess();
        }
    }

    public void PerformRemoteAccess() {

        try {
            // execute() runs doInBackground on a background thread; any exception thrown while
            // starting the task is swallowed here.
            new AddUpdatePlayer().execute();
        } catch (Throwable e) {
        }
    }

    /**
     * Rating prompt whose texts use the detected_lang row of tv_mm_rating_text.
     */
    public void show_rating_alert1(View vv) {


        new MaterialDialog.Builder(this)
                .title(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][0])
                .content(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][1])
                .positiveText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][2])
                .iconRes(R.drawable.gold_5_star_75x120)
                .negativeText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][3])
                .titleColorRes(R.color.red)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.material_blue_grey_800)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)

                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // The network is checked again on tap, since it may have dropped while the
                        // dialog was open.
                        if(isNetworkAvailable()){
                            // The rated flag is stored as "1" before the store opens, so it is
                            // recorded even if the store page fails to load.
                            oldplayer.set_user_rate("1");
                            datasource.updatePlayerRateStatus(1L,oldplayer.get_user_rate());
                            try {
                                // Same market-then-web fallback as CheckClick, for
                                // AllConstants.appName[0].
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AllConstants.appName[0])));
                            }catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName[0])));
                            }
                        }else{
                            AlertNoInternet(vv);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                    }
                })
                .show();
    }

    /**
     * Shows the no-connection message from the detected_lang row of dialog_box_content, using
     * entries 0, 5 and 2; its callbacks do nothing.
     */
    public void AlertNoInternet(View v) {
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_box_content[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_box_content[AllConstants.detected_lang][5])
                .positiveText(AllConstants.dialog_box_content[AllConstants.detected_lang][2])
                .iconRes(android.R.drawable.ic_dialog_alert)
                .titleColorRes(R.color.red)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.material_blue_grey_800)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)

                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * Reads the Android secure ID and assigns it to AllConstants.phone_id in the same expression,
     * so a call both returns and caches it.
     */
    public String get_phone_android_id(){
        return   AllConstants.phone_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * When no ad is ready, this call only starts a new load and nothing is shown for this tap.
     */
    private void showInterstitial() {
        // Show the ad if it's ready, otherwise start loading another one.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            loadInterstitial();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
    /**
     * Loading is asynchronous: mInterstitialAd stays unchanged until one of the callbacks below
     * runs on a later turn of the main thread.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.admob_app_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("Alex", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("Alex:", loadAdError.getMessage());
                        // Clearing the reference makes the next showInterstitial start another
                        // load.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Only with a network: wipes cookies, history and cache, enables JavaScript and DOM storage,
     * then loads the promo page. Without a network the web view keeps whatever visibility it had.
     */
    public void init_webview(){

        if(isNetworkAvailable()){
            wv.setVisibility(View.VISIBLE);
            // CookieSyncManager.createInstance is called before CookieManager is used, and all
            // cookies are cleared so the page starts with none.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            wv.clearHistory();
            wv.clearCache(true);
            WebSettings settings = wv.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);

            wv.setWebChromeClient(new WebChromeClient());
            wv.loadUrl("https://www.studio.example/apps/html/promote.html");
            wv.setWebViewClient(new WebViewClient() {

                // Every link followed inside the page is handed to an external ACTION_VIEW
                // handler, when one is installed. Returning true keeps the WebView itself on the
                // promo page.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Log.d("Alex check:", "no app opens " + url);
                    }
                    return true;
                }

                // On an SSL error the load is cancelled, so a page with a certificate problem is
                // not shown.
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }

                public void onPageFinished(WebView view, String url) {

                }

            });
        }
    }

    /**
     * Upgrade prompt; its positive button opens the store entry for AllConstants.appName[5] with
     * the same market-then-web fallback.
     */
    public void upgrade_alert(View mView) {

        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][4])
                .positiveText(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][2])
                .negativeText(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][3])
                .iconRes(R.drawable.icon_150x150)
                .titleColorRes(R.color.yellow)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.dark_green_3)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)

                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The network is checked when the button is tapped, not when the dialog
                        // opened.
                        if(isNetworkAvailable()){
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AllConstants.appName[5])));
                            }catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName[5])));
                            }
                        }else{
                            AlertNoInternet(mView);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    /**
     * Sends the stored player to the server on a background thread and, after a successful add,
     * saves the server-assigned id, last login and remark09 locally. It reads the outer class's
     * oldplayer, datasource and static WhatTask.
     */
    class AddUpdatePlayer extends AsyncTask<String, String, String> {

        /**
         * Each task run creates its own MCrypt instance for encrypting the fields.
         */
        MCrypt mc = new MCrypt();
        ProgressDialog pDialog;
        protected Context applicationContext;
        int TIMEOUT_MILLISEC = 10000;
        String url = null,j = null,responseBody = null;
        int WhichURL;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {

            try {
                List<NameValuePair> params = new ArrayList<>();
                // Each value is encrypted with MCrypt and hex-encoded with MCrypt.bytesToHex
                // before it is sent.
                params.add(new BasicNameValuePair("device_id", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_device_id())).toString()));
                params.add(new BasicNameValuePair("user_level", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_user_level())).toString()));
                params.add(new BasicNameValuePair("user_level_progress", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_user_level_progress())).toString()));
                params.add(new BasicNameValuePair("user_coh", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_user_chip_on_hand())).toString()));
                params.add(new BasicNameValuePair("user_last_login", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_user_last_login())).toString()));
                params.add(new BasicNameValuePair("user_rate", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_user_rate())).toString()));
                params.add(new BasicNameValuePair("user_rate_level", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_next_rate_level())).toString()));
                params.add(new BasicNameValuePair("card_back", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_card_back())).toString()));
                params.add(new BasicNameValuePair("deck_color", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_deck_color())).toString()));
                params.add(new BasicNameValuePair("sound_state", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_sound_state())).toString()));
                // nick_name is the one field sent without the MCrypt encoding used for every other
                // parameter.
                params.add(new BasicNameValuePair("nick_name", oldplayer.get_nick_name()));
                params.add(new BasicNameValuePair("face_icon", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_face_icon())).toString()));
                params.add(new BasicNameValuePair("level_unlocked", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_level_unlocked())).toString()));
                params.add(new BasicNameValuePair("remark01", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_remark01())).toString()));
                params.add(new BasicNameValuePair("remark02", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_remark02())).toString()));
                params.add(new BasicNameValuePair("remark03", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_remark03())).toString()));
                params.add(new BasicNameValuePair("remark04", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_remark04())).toString()));
                params.add(new BasicNameValuePair("remark05", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_remark05())).toString()));
                params.add(new BasicNameValuePair("remark06", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_remark06())).toString()));
                params.add(new BasicNameValuePair("remark07", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_remark07())).toString()));
                params.add(new BasicNameValuePair("remark08", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_remark08())).toString()));
                params.add(new BasicNameValuePair("remark09", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_remark09())).toString()));
                params.add(new BasicNameValuePair("new_player", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_new_player())).toString()));
                // The current server id is sent as well, so an update request says which server
                // row to change.
                params.add(new BasicNameValuePair("server_id", MCrypt.bytesToHex(mc.encrypt(oldplayer.get_user_id_server())).toString()));

                // WhatTask 1 picks the add endpoint and 2 the update endpoint; any other value
                // leaves url null.
                switch(WhatTask) {
                    case 1:
                        url = "https://www.studio.example/apps/cj/add_player.php";
                        break;
                    case 2:
                        url = "https://www.studio.example/apps/cj/update_player.php";
                        break;
                    default:
                        break;
                }

                // send the player data to the server
                JSONObject json = jParser.makeHttpRequest(url, "GET", params);

                // check for success tag
                AddUpdatePlayerSuccess = json.getInt(TAG_SUCCESS);

                // The reply is read with getInt and getString, which throw JSONException when a
                // key is missing; a null reply gives a NullPointerException. Both are caught
                // below, and the rest of the reply is then ignored.
                if (AddUpdatePlayerSuccess == 1) {
                    // user successfully added
                    if(WhatTask==1){
                            // After a successful add, the server's id, last login and remark09 are
                            // stored on the player and in the database. Later launches then see a
                            // non-default id and initRemoteAccess picks an update.
                            oldplayer.set_user_id_server(json.getString(TAG_USER_ID_SERVER));
                            oldplayer.set_user_last_login(json.getString(TAG_USER_LAST_LOGIN));
                            oldplayer.set_remark09(json.getString(TAG_REMARK09));
                            // Each value is written to the database right after it is set on the
                            // player, so the stored row matches memory even if a later getString
                            // throws.
                            datasource.updatePlayerServerID(1L,oldplayer.get_user_id_server());
                            datasource.updatePlayerLastLogin(1L,oldplayer.get_user_last_login(),oldplayer.get_remark09());
                            what_sql_msg = json.getString(TAG_WHAT_SQL);
                            AddUpdatePlayerErrorMsg = json.getString(TAG_MESSAGE);
                    }
                } else {
                    // On failure only the server's message is kept; local player data is not
                    // changed.
                    AddUpdatePlayerErrorMsg = json.getString(TAG_MESSAGE);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result is always null and onPostExecute does nothing, so the UI never learns how
            // the sync ended.
            return null;
        }

        protected void onPostExecute(String file_url) {
        }

    }


}
