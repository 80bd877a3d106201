/*
 * Shows a history of characters the user has looked up, each with its code letters and the
 * matching root characters, and lets the user add, share, shorten and clear entries. onCreateView
 * loads the player record and opens a SQLite helper into static fields, binds the buttons, then
 * fills the list from the SQLite history table; the static methods update_list_view and
 * remove_list_item reuse those fields. The search button looks up each typed character with
 * getCode and stores the hits in the history table. A second path, Perform_Search, scans ten
 * in-memory tables on background threads and appends its hits to the player's remark07 and
 * remark08 strings. A list type of 0 selects that player-string history, and any other value
 * selects the SQLite table.
 */
package com.elvemex.cj;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Arrays;

/**
 * The host must implement OnFragmentInteractionListener, or onAttach throws; passData also relies
 * on the host being an Activity that implements OnDataPass.
 */
public class MainActivity_mm1 extends Fragment implements View.OnClickListener {

    /**
     * Callback the host must implement; onButtonPressed forwards a Uri through it while the
     * fragment is attached.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Callback used by passData to send text to the host; BackToHome sends "back" through it after
     * swapping in the home fragment.
     */
    public interface OnDataPass {
        void onDataPass(String data);
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These are static so the static update_list_view and remove_list_item can reach them; each
     * onCreateView reassigns the context, helper and list view, so the most recently created view
     * wins.
     */
    private static ListTitleAdapter adapter;
    private static ListView listView1;
    private View v;
    private static Context cc;

    private OnDataPass dataPasser;
    private ShareActionProvider mShareActionProvider;
    private ImageButton ib_src = null;
    private ImageButton ib_home = null;
    private ImageButton ib_share = null;
    private ImageButton ib_cj_switch = null;
    private ImageButton ib_list = null;
    private ImageButton ib_trash = null;
    private AVLoadingIndicatorView avloadingIndicatorView_mm1 = null;
    /**
     * Player record with id 1, loaded or created by initSQLiteDB. Its remark07 and remark08 hold
     * parallel semicolon-separated lists of codes and words, deck_color selects quick mode, and
     * user_rate with next_rate_level drives the rating prompt.
     */
    private static Player oldplayer;
    private static DatabaseOpenHelper mydb;
    /**
     * Persists player fields; most writes in this class target player id 1.
     */
    private static AppDataSource datasource;

    private static int AllHistoryCount = 0;
    private RelativeLayout rl_loading_mm1 = null;
    private TextView tv_loading_mm1 = null;
    private EditText et_src;

    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;

    String[] titleArrChi = new String[20];
    String[] titleArrCJ = new String[20];
    int titleArr_index = 0;
    /**
     * One found flag per character position of a threaded search, with 100 slots. Elements start
     * null, so MySearch_word must set a slot to false before its threads read it.
     */
    private Boolean[] IsWordFoundInThread = new Boolean[100];
    private int[] NumberOfThreadDead = new int[100];

    /**
     * Stores both parameters in the arguments bundle, which the framework keeps across recreation;
     * onCreate reads them back.
     */
    public static MainActivity_mm1 newInstance(String param1, String param2) {
        MainActivity_mm1 fragment = new MainActivity_mm1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the two factory arguments into mParam1 and mParam2 when arguments are present;
     * without them both stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds the view and loads shared state. Any failure during setup is only logged, and the
     * partly set up view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vv = inflater.inflate(R.layout.activity_main_mm1, container, false);
        v = vv;
        // The context is kept in a static field for the adapters and dialogs built later.
        cc = getContext();
        mydb = new DatabaseOpenHelper(cc);

        // Order matters: initSQLiteDB must run first because init_objects reads oldplayer and ends
        // with update_list_view(1), which needs mydb, created just above.
        try {

            //--------- read from SQLite (start)
            initSQLiteDB();

            init_objects(vv);

            //--------------------- Init input Phase #1 (start)
            AddFragmentOnKeyListener(vv);
            //--------------------- Init input Phase #1 (end)

        } catch (IllegalStateException e) {
            Log.d("IllegalStateException:", String.valueOf(e));
        } catch (Throwable t) {
            Log.d("throwable:", "false");
        }

        return vv;
    }

    /**
     * Binds the input, buttons, loading overlay and list, and registers this fragment as click
     * listener for search, share, list, trash and switch; the home button gets no listener here.
     * It ends by showing the SQLite history.
     */
    public void init_objects(View vv) {
        et_src = vv.findViewById(R.id.et_srch);
        ib_src = vv.findViewById(R.id.ib_srch);
        ib_src.setClickable(true);
        ib_src.setOnClickListener(this);

        //--------------------- Init History ListView (start)
        listView1 = vv.findViewById(R.id.listView1);
        rl_loading_mm1 = vv.findViewById(R.id.rl_loading_mm1);
        // The overlay stays hidden until StartSearchThread shows it.
        rl_loading_mm1.setVisibility(View.INVISIBLE);
        tv_loading_mm1 = vv.findViewById(R.id.tv_loading_mm1);

        //--------------------- Init History ListView (end)
        //--------------------- Share history & Switch (start)
        ib_home = vv.findViewById(R.id.ib_home);
        ib_share = vv.findViewById(R.id.ib_share);
        ib_share.setOnClickListener(this);
        ib_list = vv.findViewById(R.id.ib_list);
        ib_list.setOnClickListener(this);
        ib_trash = vv.findViewById(R.id.ib_trash);
        ib_trash.setOnClickListener(this);
        ib_cj_switch = vv.findViewById(R.id.ib_cj_switch);
        ib_cj_switch.setOnClickListener(this);
        avloadingIndicatorView_mm1 = vv.findViewById(R.id.avloadingIndicatorView_mm1);

        // When the stored code string contains the character 0, both player strings are emptied in
        // memory and in record 1 before the list is drawn.
        if (oldplayer.get_remark07().contains("0") == true) { //reset cjcj history
                oldplayer.set_remark07("");
                oldplayer.set_remark08("");
                datasource.updatePlayerRemark07(1,"");
                datasource.updatePlayerRemark08(1,"");
        }
        //--------------------- Share history & Switch (end)
        update_list_view(1);
    }

    /**
     * Deletes the entry shown at list position number from the chosen store, then redraws that
     * same list type.
     */
    public static void remove_list_item(int number, int listtype){
        if (listtype == 0) {

            String remark07 = "";
            String remark08 = "";

            int remark07_len = oldplayer.get_remark07().split(";").length;
            String remark07_arr[] = oldplayer.get_remark07().split(";");
            String remark08_arr[] = oldplayer.get_remark08().split(";");
            // Entries are shown newest first, so the list position maps from the end
            for (int i = 0;i < remark07_len;i++) {
                // Worked example: with three stored entries, position 0 (the top row) skips index
                // 2, the newest, and keeps indexes 0 and 1. Each kept pair is joined back with a
                // trailing semicolon, so both strings stay parallel.
                if (i != (remark07_len-number-1)) {
                    remark07 += remark07_arr[i] + ";";
                    remark08 += remark08_arr[i] + ";";
                }
            }

            //--------------- Update Player & database
            oldplayer.set_remark07(remark07);
            oldplayer.set_remark08(remark08);
            datasource.updatePlayerRemark07(1,oldplayer.get_remark07());
            datasource.updatePlayerRemark08(1,oldplayer.get_remark08());

        }else{

            Log.d("Debug check:","arrive at remove_list_item:1");
            int counter = 0;
            // The SQLite branch walks the history in ascending order and deletes the row whose
            // position equals number, passing its number field, parsed as an integer, as the row
            // id. A position past the end deletes nothing.
            ListTitle[] CJHistory = mydb.getAllHistory("ASC",1);
            for (ListTitle listtitle : CJHistory) {
                if (counter == number) {
                    //Remove from DB : original_id in DB
                    Log.d("Debug check:","found at counter="+String.valueOf(counter)+" id="+listtitle.number);
                    mydb.delCertainItem(Integer.parseInt(listtitle.number));
                    Log.d("Debug check:","Execute SQL delCertainItem");
                }
                counter++;
            }

        }

        Log.d("Debug check:","run update_list_view");
        update_list_view(listtype);
    }

    /**
     * Builds a new adapter each time instead of updating the old one, and hides the list when its
     * store is empty.
     */
    public static void update_list_view(int listtype){ //listtype 0: history kept in the player record, otherwise SQLiteDB
        if (listtype == 0) {
            // Drop a lone "0" entry.
            if (oldplayer.get_remark07().equalsIgnoreCase("0") == true) {
                // Worked example: a remark07 of exactly "0" becomes the empty string, and remark08
                // loses its first character the same way. This branch does not touch the list, so
                // it keeps its previous contents.
                oldplayer.set_remark07(oldplayer.get_remark07().substring(1, oldplayer.get_remark07().length()));
                oldplayer.set_remark08(oldplayer.get_remark08().substring(1, oldplayer.get_remark08().length()));
                datasource.updatePlayerRemark07(1, oldplayer.get_remark07());
                datasource.updatePlayerRemark08(1, oldplayer.get_remark08());
            }
            //--------------- Show History List
            else if (oldplayer.get_remark07().length() > 0) {
                // split drops trailing empty strings, so "AB;CD;" gives two entries, not three.
                int remark07_len = oldplayer.get_remark07().split(";").length;
                ListTitle title[] = new ListTitle[remark07_len];
                String remark07_arr[] = oldplayer.get_remark07().split(";");
                String remark08_arr[] = oldplayer.get_remark08().split(";");
                for (int i = 0; i < remark07_len; i++) {
                    // Reverses the order: with two entries, index 0 goes to slot 1 and index 1 to
                    // slot 0, so the most recently appended entry is at the top. Each row holds
                    // the word, its code and the roots for that code, with the code and roots both
                    // passed through cj_quick_switch.
                    title[remark07_len - i - 1] = new ListTitle(remark08_arr[i], cj_quick_switch(remark07_arr[i]), cj_quick_switch(CheckCJChar(remark07_arr[i])));
                }

                if (remark07_len > 0) {
                    adapter = new ListTitleAdapter(cc, R.layout.list_title_item_row, title, AllConstants.detected_lang);
                    listView1.setAdapter(adapter);
                    // Item clicks are accepted but do nothing.
                    listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                        }
                    });
                    listView1.setVisibility(View.VISIBLE);

                }
            } else {
                listView1.setVisibility(View.INVISIBLE);
            }
        }else { //SQLiteDB

            Log.d("Debug check:","history count [list]="+String.valueOf(mydb.getAllHistoryCount()));
            // Shows the rows that getAllHistory returns in ascending order with flag 0. An empty
            // table hides the list instead of attaching an empty adapter.
            if (mydb.getAllHistoryCount() > 0){
                ListTitle[] myListTitle = mydb.getAllHistory("ASC",0);
                adapter = new ListTitleAdapter(cc, R.layout.list_title_item_row, myListTitle, AllConstants.detected_lang);
                listView1.setAdapter(adapter);
                listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    }
                });
                listView1.setVisibility(View.VISIBLE);
            }else{
                listView1.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Empty input returns empty before the mode is checked.
     */
    public static String cj_quick_switch(String str) {
        if (str.length() == 0) return "";
        // Quick mode keeps only the first and last code letters
        if (oldplayer.get_deck_color().contains("0") == true) {
            return str;
        }else if (str.length()<= 1){
            return str;
        }else{
            // Worked example: "ABCD" becomes "AD". A one-letter code such as "A" is returned
            // unchanged by the branch above.
            return str.substring(0,1)+str.substring(str.length()-1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_srch:
                Log.d("Robin check:","user_rate:" + oldplayer.get_user_rate());
                // While user_rate is "0", next_rate_level counts search taps. When it is a
                // multiple of 10, the rating dialog replaces this search; otherwise it is
                // incremented, saved and the search runs. Worked example: at 9 the tap saves 10
                // and searches, and the next tap sees 10 and shows the dialog instead.
                if(oldplayer.get_user_rate().equalsIgnoreCase("0"))
                {
                    if(Integer.parseInt(oldplayer.get_next_rate_level())%10==0) {
                        show_rating_alert1(v);
                    }
                    else
                    {
                        oldplayer.set_next_rate_level(String.valueOf(Integer.parseInt(oldplayer.get_next_rate_level())+1));
                        datasource.updatePlayerNextRateLevel(1, oldplayer.get_next_rate_level());
                        Log.d("Robin check:","next_rate_level:"+oldplayer.get_next_rate_level());
                        Perform_db_Search();
                    }
                }
                else
                {
                    Perform_db_Search();
                }
                break;
            case R.id.ib_share:
                String total_line = "";
                // The share text lists the history newest first, one line per row with its number,
                // its code and the roots in brackets.
                ListTitle[] sh = mydb.getAllHistory("DESC", 0);
                for(ListTitle s: sh)
                {
                    // The roots are computed from the already shortened code and then shortened
                    // again. In quick mode "ABCD" becomes "AD", which gives two root characters,
                    // and the second cj_quick_switch leaves that two-character string unchanged.
                    total_line += s.number + " " + cj_quick_switch(s.title) + " ["  + cj_quick_switch(CheckCJChar(cj_quick_switch(s.title))) + "]" + "\n";
                }
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, total_line);
                sendIntent.setType("text/plain");
                // Sends the plain text straight to ACTION_SEND, without a chooser.
                startActivity(sendIntent);
                break;
            case R.id.ib_trash:
                Wanna_clear_alert1(1);
                break;
            case R.id.ib_cj_switch:
                // Toggles deck_color between "1" and "0" for cj_quick_switch, saves it to record 1
                // and redraws the SQLite list, so the codes switch between full and shortened
                // form.
                if (oldplayer.get_deck_color().contains("0")) {
                    oldplayer.set_deck_color("1");
                }
                else {
                    oldplayer.set_deck_color("0");
                }
                datasource.updatePlayerDeckColor(1, oldplayer.get_deck_color());
                update_list_view(1);
                break;
            default:
                break;
        }
    }

    /**
     * Threaded lookup path: hides the keyboard, then hands non-empty input under 100 characters to
     * StartSearchThread. Input of 100 or more characters shows the too-many dialog, and empty
     * input does nothing.
     */
    public void Perform_Search()
    {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),0);

        if(et_src.getText().length() < 100) //avoid crash app.
        {
            if(et_src.getText().length() > 0)
            {
                // Any value other than "XXXX" makes StartSearchThread search each typed character.
                StartSearchThread("222");
            }
        }
        else
        {
            Wanna_too_many_alert1();
        }
    }

    /**
     * The same input handling as Perform_Search, but each character is looked up in cj.db and a
     * found one is stored in the history table; characters not in the table are skipped.
     */
    public void Perform_db_Search()
    {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),0);

        // Same limits as Perform_Search: 1 to 99 characters are searched, and longer input shows
        // the dialog.
        if(et_src.getText().length() < 100)
        {
            if(et_src.getText().length() > 0)
            {
                String input = et_src.getText().toString();
                for(int i=0;i< input.length();i++) {
                    // Steps one UTF-16 unit at a time, so a character outside the Basic
                    // Multilingual Plane is looked up as two separate halves.
                    String sw = input.substring(i,i+1);
                    String code = mydb.getCode(sw);
                    // getCode signals a miss with the string "Not Found"; only hits are inserted,
                    // in input order.
                    if(!code.equals("Not Found")) {
                        mydb.insertHistory(sw, code);
                    }
                }
                // The input is cleared and the SQLite list redrawn even when no character was
                // found.
                et_src.setText("");
                update_list_view(1);
            }
        }
        else
        {
            Wanna_too_many_alert1();
        }
    }

    /**
     * Shows the loading overlay, starts the lookups after 4000 ms, then hides the overlay and
     * redraws the player-string list after 5000 ms. Both Runnables run on the looper of the thread
     * that calls this method.
     */
    public void StartSearchThread(String SearchWord)
    {
        // "XXXX" is the one value searched as a whole word, with the spinner hidden; the loading
        // text is set the same way in both branches.
        if(SearchWord.equalsIgnoreCase("XXXX"))
        {
            avloadingIndicatorView_mm1.setVisibility(View.INVISIBLE);
            tv_loading_mm1.setText(R.string.loading_name1);
        }
        else
        {
            avloadingIndicatorView_mm1.setVisibility(View.VISIBLE);
            tv_loading_mm1.setText(R.string.loading_name1);
        }
        rl_loading_mm1.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            public void run()
            {
                if(SearchWord.equalsIgnoreCase("XXXX")) {
                    MySearch_word(SearchWord,0);
                }
                else
                {
                    // The input is read when the delayed Runnable fires, not when the search was
                    // started. Character i uses found slot i, which stays inside the 100-slot
                    // arrays while the input is under 100 characters.
                    for(int i=0;i< et_src.getText().toString().length();i++) {
                        String sw = et_src.getText().toString().substring(i,i+1);
                        MySearch_word(sw,i);
                    }
                }
                // Cleared right after the threads start; MySearch_word does not wait for them, so
                // matches may still be arriving.
                et_src.setText("");
            }
        }, 4000);

        // The redraw one second later shows whatever the threads have appended by then; a thread
        // that finishes later is shown only on a later redraw.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rl_loading_mm1.setVisibility(View.INVISIBLE);
                update_list_view(0);
            }
        }, 5000);
    }

    /**
     * Builds a string of length random decimal digits, each 0 to 9 from Math.random; for example,
     * length 6 can give "042917". A zero or negative length gives an empty string.
     */
    public static String getRandomDigits(int length){
        String randomdigit = "";
        int myDigit = 0;
        for(int i=0;i<length;i++)
        {
            myDigit = (int)(Math.random() * 10) + 0;
            randomdigit += myDigit;
        }
        return randomdigit;
    }

    /**
     * Recursive linear search from row counter. It returns {"T", row[0], row[1]} for the first row
     * with any column equal to target, or {"F","-1","-1"} once counter passes the end. The
     * recursion goes one level deeper for each row skipped.
     */
    public String[] exists(String[][] arra,int counter,String target)
    {
        if(counter >= arra.length)
        {
            return new String[]{"F","-1","-1"};
        }
        else if ((Arrays.asList(Arrays.asList(arra).get(counter))).contains(target))
        {
            return new String[]{"T",arra[counter][0],arra[counter][1]};
        }
        else
        {
            counter++;
            return exists(arra,counter,target);
        }
    }

    /**
     * Checks tables a to j in that order and returns {column 0, column 1} of the first matching
     * row, so an earlier table wins when several hold the key. Each hit scans its table three
     * times, once to test and once per returned column. A miss returns {"not found","not found"}.
     */
    public String[] Search_CJ(String key)
    {
        if (exists(cj_data_a.cj_words,0,key)[0].equalsIgnoreCase("T")) {
            return new String[]{
                    exists(cj_data_a.cj_words, 0, key)[1],
                    exists(cj_data_a.cj_words, 0, key)[2]
            };
        }
        else if(exists(cj_data_b.cj_words,0,key)[0].equalsIgnoreCase("T")) {
            return new String[]{
                    exists(cj_data_b.cj_words,0,key)[1],
                    exists(cj_data_b.cj_words,0,key)[2]
            };
        }
        else if(exists(cj_data_c.cj_words,0,key)[0].equalsIgnoreCase("T")) {
            return new String[]{
                    exists(cj_data_c.cj_words,0,key)[1],
                    exists(cj_data_c.cj_words,0,key)[2]
            };
        }
        else if(exists(cj_data_d.cj_words,0,key)[0].equalsIgnoreCase("T")) {
            return new String[]{
                    exists(cj_data_d.cj_words,0,key)[1],
                    exists(cj_data_d.cj_words,0,key)[2]
            };
        }
        else if(exists(cj_data_e.cj_words,0,key)[0].equalsIgnoreCase("T")) {
            return new String[]{
                    exists(cj_data_e.cj_words,0,key)[1],
                    exists(cj_data_e.cj_words,0,key)[2]
            };
        }
        else if(exists(cj_data_f.cj_words,0,key)[0].equalsIgnoreCase("T")) {
            return new String[]{
                    exists(cj_data_f.cj_words, 0, key)[1],
                    exists(cj_data_f.cj_words, 0, key)[2]
            };
        }
        else if(exists(cj_data_g.cj_words,0,key)[0].equalsIgnoreCase("T")) {
            return new String[]{
                    exists(cj_data_g.cj_words,0,key)[1],
                    exists(cj_data_g.cj_words,0,key)[2]
            };
        }
        else if(exists(cj_data_h.cj_words,0,key)[0].equalsIgnoreCase("T")) {
            return new String[]{
                    exists(cj_data_h.cj_words,0,key)[1],
                    exists(cj_data_h.cj_words,0,key)[2]
            };
        }
        else if(exists(cj_data_i.cj_words,0,key)[0].equalsIgnoreCase("T")) {
            return new String[]{
                    exists(cj_data_i.cj_words,0,key)[1],
                    exists(cj_data_i.cj_words,0,key)[2]
            };
        }
        else if (exists(cj_data_j.cj_words,0,key)[0].equalsIgnoreCase("T")) {
            return new String[]{
                    exists(cj_data_j.cj_words,0,key)[1],
                    exists(cj_data_j.cj_words,0,key)[2]
            };
        }
        return new String[]{"not found","not found"};
    }

    /**
     * Forwards uri to the host only while attached, since onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Makes the root view focusable and gives it focus so it receives key events. Only a back key
     * press (ACTION_DOWN) is handled and consumed; the key release and other keys pass through.
     * The listener fires only while the root view keeps focus.
     */
    public void AddFragmentOnKeyListener(View view)
    {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            BackToHome();
                            return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Replaces the fragment in rl_fragment with BlankFragment using the enter and exit animations,
     * and adds the swap to the back stack so that back returns here. It then commits and tells the
     * host "back" through passData.
     */
    public void BackToHome()
    {
        Fragment newFragment = null;
        Bundle bundle = new Bundle();
        bundle.putString("from_fragment","mm1");
        FragmentManager fragmentManager;
        fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        newFragment = new BlankFragment();
        fragmentTransaction.replace(R.id.rl_fragment,newFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        passData("back");
    }

    /**
     * Throws when the host lacks OnFragmentInteractionListener. dataPasser is set only for an
     * Activity context, and that cast throws ClassCastException if the activity does not implement
     * OnDataPass.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (context instanceof Activity){
            dataPasser = (OnDataPass) context;
        }
    }

    /**
     * Needs dataPasser, which onAttach sets only when the context is an Activity.
     */
    public void passData(String data){
        dataPasser.onDataPass(data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Scans a single table for one character slot. The ten instances started by MySearch_word race
     * on the shared IsWordFoundInThread slot, and the first to match records the hit.
     */
    class MyThread_search implements Runnable
    {
        Thread t;
        String thread_name,srch_word;
        /**
         * Starts as three "-1" values; a hit puts the word at index 0 and the code at index 1.
         */
        String[] srch_result = {"-1","-1","-1"};
        int SearchNumber;
        String[][] word_list = null;
        MyThread_search (String th_name,String sw,String[][] wl,int sml)
        {
            thread_name = th_name;
            srch_word = sw;
            word_list = wl;
            SearchNumber = sml;
        }

        public String[] get_Result()
        {
            return srch_result;
        }

        public void run()
        {
            // Any exception, including a NullPointerException from a slot left null, ends the
            // thread after only the exit log.
            try
            {
                Log.d("Thread:" , thread_name + " starts.");
                // The slot flag is checked before each row, so once another table has matched, the
                // remaining threads stop early.
                for (int i = 0; i < word_list.length; ++i)
                {
                    if(IsWordFoundInThread[SearchNumber] == true)
                    {
                        Log.d("Thread:" , thread_name + " stops [IsWordFoundInThread].");
                        break;
                    }
                    else
                    {
                        // Matches when column 1 contains the search text anywhere, not only when
                        // it is equal; column 0 holds the code.
                        if(word_list[i][1].contains(srch_word))
                        {
                            // The threads of every slot append to the same player strings: one at
                            // a time, and only the first table to match a slot stores its word.
                            synchronized (MainActivity_mm1.class)
                            {
                                // Checked again inside the lock because another thread may have
                                // matched between the first check and entering the block.
                                if(IsWordFoundInThread[SearchNumber] == true)
                                {
                                    break;
                                }
                                Log.d("Thread:" , thread_name + " Found");
                                //remark:08 keeps all the searched words.
                                oldplayer.set_remark08(oldplayer.get_remark08() + word_list[i][1] +";");
                                srch_result[0] = word_list[i][1];
                                //remark:07 keeps all the CJ
                                oldplayer.set_remark07(oldplayer.get_remark07() + word_list[i][0] +";");
                                srch_result[1] = word_list[i][0];
                                datasource.updatePlayerRemark07(oldplayer.get_user_id(), oldplayer.get_remark07());
                                datasource.updatePlayerRemark08(oldplayer.get_user_id(), oldplayer.get_remark08());
                                Log.d("srch_result[0]:", srch_result[0]);
                                Log.d("srch_result[1]:", srch_result[1]);
                                IsWordFoundInThread[SearchNumber]=true;
                            }
                            break;
                        }
                    }
                }
                // Counted for every thread that leaves the loop without an exception, whether or
                // not it matched.
                NumberOfThreadDead[SearchNumber]++;
            }
            catch (Exception e) {
            }
            Log.d("Thread:" , thread_name + " stops [Exiting].");
        }
    }

    /**
     * Resets the slot, then starts one MyThread_search per table a to j and returns without
     * waiting. Each character's threads run at the same time as the next character's, so hits can
     * be appended in a different order from the one in which the characters were typed.
     */
    public void MySearch_word(String search_word,int searchml)
    {
        IsWordFoundInThread[searchml] = false;
        Thread myThread1 = new Thread(new MyThread_search("MT" + getRandomDigits(6),search_word,cj_data_a.cj_words,searchml));
        myThread1.start();
        Thread myThread2 = new Thread(new MyThread_search("MT" + getRandomDigits(6),search_word,cj_data_b.cj_words,searchml));
        myThread2.start();
        Thread myThread3 = new Thread(new MyThread_search("MT" + getRandomDigits(6),search_word,cj_data_c.cj_words,searchml));
        myThread3.start();
        Thread myThread4 = new Thread(new MyThread_search("MT" + getRandomDigits(6),search_word,cj_data_d.cj_words,searchml));
        myThread4.start();
        Thread myThread5 = new Thread(new MyThread_search("MT" + getRandomDigits(6),search_word,cj_data_e.cj_words,searchml));
        myThread5.start();
        Thread myThread6 = new Thread(new MyThread_search("MT" + getRandomDigits(6),search_word,cj_data_f.cj_words,searchml));
        myThread6.start();
        Thread myThread7 = new Thread(new MyThread_search("MT" + getRandomDigits(6),search_word,cj_data_g.cj_words,searchml));
        myThread7.start();
        Thread myThread8 = new Thread(new MyThread_search("MT" + getRandomDigits(6),search_word,cj_data_h.cj_words,searchml));
        myThread8.start();
        Thread myThread9 = new Thread(new MyThread_search("MT" + getRandomDigits(6),search_word,cj_data_i.cj_words,searchml));
        myThread9.start();
        Thread myThread0 = new Thread(new MyThread_search("MT" + getRandomDigits(6),search_word,cj_data_j.cj_words,searchml));
        myThread0.start();
    }

    /**
     * Maps each code letter to a root character by its offset from 'A' (65): "AD" gives CJ_char[0]
     * followed by CJ_char[3]. Characters below 'A', such as digits or ';', are skipped.
     */
    public static String CheckCJChar(String str)
    {
        String return_CJ="";
        for(int i=0;i<str.length();i++)
        {
            int witch_Alphabet = str.substring(i,i+1).charAt(0);
            if(witch_Alphabet - 65 >= 0)
            {
                return_CJ += AllConstants.CJ_char[witch_Alphabet - 65];
            }
        }
        return return_CJ;
    }

    /**
     * Opens the data source and loads player 1, or creates it with default values when the record
     * is missing. This must run before anything reads oldplayer or datasource.
     */
    public void initSQLiteDB() {
        datasource = new AppDataSource(cc);
        datasource.open();
        if(datasource.CheckPlayer(1))
        {
            oldplayer=datasource.GetPlayer(1);
        }
        else
        {
            oldplayer=datasource.createPlayer(AllConstants.phone_id, String.valueOf(AllConstants.default_current_player_level), String.valueOf(AllConstants.default_current_player_level_progress), String.valueOf(AllConstants.default_current_player_coh), AllConstants.default_user_id_server, String.valueOf(AllConstants.initial_user_rate), String.valueOf(AllConstants.initial_next_rate_level), "1", "0", "1", "player", "1","0","0;0;0;0;0;0;0;0;0;0;0;0;0;","0;0;","0","0","0","0","0","0","0","0");
        }
    }

    /**
     * Asks before clearing. Confirming empties both player strings in record 1 and the whole
     * SQLite history, then redraws list type from_where, so one confirmation clears both stores
     * whichever list is shown.
     */
    public void Wanna_clear_alert1(final int from_where)
    {
        new MaterialDialog.Builder(cc)
                .title(AllConstants.dialog_mm1_clear[2][0])
                .content(AllConstants.dialog_mm1_clear[2][1])
                .positiveText(AllConstants.dialog_mm1_clear[2][2])
                .iconRes(android.R.drawable.ic_dialog_alert)
                .negativeText(AllConstants.dialog_mm1_clear[2][3])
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
                        oldplayer.set_remark07("");
                        datasource.updatePlayerRemark07(1, oldplayer.get_remark07());
                        oldplayer.set_remark08("");
                        datasource.updatePlayerRemark08(1, oldplayer.get_remark08());
                        mydb.delAllHistory();
                        update_list_view(from_where);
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
     * Shown for input of 100 or more characters; its only button clears the input.
     */
    public void Wanna_too_many_alert1()
    {
        new MaterialDialog.Builder(cc)
                .title(AllConstants.dialog_mm1_too_many_words[2][0])
                .content(AllConstants.dialog_mm1_too_many_words[2][1])
                .positiveText(AllConstants.dialog_mm1_too_many_words[2][2])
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
                        et_src.setText("");
                    }
                })
                .show();
    }

    /**
     * On confirm, closes the data source before finishing the host activity; cancel leaves
     * everything open.
     */
    public void Wanna_quit_alert1()
    {
        new MaterialDialog.Builder(cc)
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
                        datasource.close();
                        getActivity().finish();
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
     * Rating prompt reached from the search button. When online, Rate sets user_rate to "1" so the
     * search button stops prompting, and opens the store page through a market: URI, falling back
     * to the web page if no app handles it. When offline it only shows AlertNoInternet, leaving
     * next_rate_level on its multiple of 10, so the next tap prompts again.
     */
    public void show_rating_alert1(final View v)
    {
        new MaterialDialog.Builder(cc)
                .title(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][0])
                .content(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][1])
                .positiveText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][2])
                .iconRes(R.drawable.gold_star_resized)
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
                        if(isNetworkAvailable()) {
                            oldplayer.set_user_rate("1");
                            datasource.updatePlayerRateStatus(1, oldplayer.get_user_rate());
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AllConstants.appName[0]));
                                startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName[0]));
                                startActivity(intent);
                            }
                        }
                        else
                        {
                            AlertNoInternet(v);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Declining keeps user_rate "0" and moves next_rate_level past the
                        // multiple of 10, from 10 to 11. Taps at 11 to 19 then search and count
                        // up, and the tap at 20 prompts again.
                        oldplayer.set_user_rate("0");
                        datasource.updatePlayerRateStatus(1, oldplayer.get_user_rate());
                        oldplayer.set_next_rate_level(String.valueOf(Integer.parseInt(oldplayer.get_next_rate_level())+1));
                        datasource.updatePlayerNextRateLevel(1, oldplayer.get_next_rate_level());
                        Log.d("Robin check:","next_rate_level:"+oldplayer.get_next_rate_level());
                    }
                })
                .show();
    }

    /**
     * True when there is an active network that is connected or still connecting; no active
     * network gives false.
     */
    private Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)cc.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }

    /**
     * Only informs: both buttons close the dialog without any other action.
     */
    public void AlertNoInternet(final View v)
    {
        new MaterialDialog.Builder(cc)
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
}
