package com.elvemex.cj;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Fragment with a search box and a history list. The history comes from the player record
 * (remark07 codes and remark08 texts, ';'-separated and in step) or from SQLite.
 */
public class MainActivity_mm1 extends Fragment implements View.OnClickListener {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public interface OnDataPass {
        void onDataPass(String data);
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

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
    private static Player oldplayer;
    private static DatabaseOpenHelper mydb;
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
    private Boolean[] IsWordFoundInThread = new Boolean[100];
    private int[] NumberOfThreadDead = new int[100];

    /**
     * Parameters go into the arguments Bundle so they survive fragment recreation. onCreate reads
     * them back.
     */
    public static MainActivity_mm1 newInstance(String param1, String param2) {
        MainActivity_mm1 fragment = new MainActivity_mm1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance there are no arguments, and mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vv = inflater.inflate(R.layout.activity_main_mm1, container, false);
        // cc and mydb are static, and the static list methods use them. Each new view replaces
        // them, so those methods act on the fragment created last.
        v = vv;
        cc = getContext();
        mydb = new DatabaseOpenHelper(cc);

        // Any setup failure is only logged, and the inflated view is still returned, possibly
        // without some listeners attached.
        try {

            //--------- read from SQLite (start)
            initSQLiteDB();

            // Must run after initSQLiteDB, because init_objects reads oldplayer and datasource and
            // ends with update_list_view(1), which uses mydb.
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

    public void init_objects(View vv) {
        et_src = (EditText) vv.findViewById(R.id.et_srch);
        ib_src = (ImageButton) vv.findViewById(R.id.ib_srch);
        ib_src.setClickable(true);
        ib_src.setOnClickListener(this);

        //--------------------- Init History ListView (start)
        listView1 = (ListView) vv.findViewById(R.id.listView1);
        rl_loading_mm1 = (RelativeLayout) vv.findViewById(R.id.rl_loading_mm1);
        rl_loading_mm1.setVisibility(View.INVISIBLE);
        tv_loading_mm1 = (TextView) vv.findViewById(R.id.tv_loading_mm1);

        //--------------------- Init History ListView (end)
        //--------------------- Share history & Switch (start)
        ib_home = (ImageButton) vv.findViewById(R.id.ib_home);
        ib_share = (ImageButton) vv.findViewById(R.id.ib_share);
        ib_share.setOnClickListener(this);
        ib_list = (ImageButton) vv.findViewById(R.id.ib_list);
        ib_list.setOnClickListener(this);
        ib_trash = (ImageButton) vv.findViewById(R.id.ib_trash);
        ib_trash.setOnClickListener(this);
        ib_cj_switch = (ImageButton) vv.findViewById(R.id.ib_cj_switch);
        ib_cj_switch.setOnClickListener(this);
        avloadingIndicatorView_mm1 = (AVLoadingIndicatorView) vv.findViewById(R.id.avloadingIndicatorView_mm1);

        // A "0" anywhere in remark07 clears both history fields, in memory and in player record 1,
        // before the list is first drawn.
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
     * listtype 0 edits the player record, any other value deletes a SQLite row. Both then redraw
     * the same list type.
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
                // With 5 entries, list position 0 skips array index 4, the newest. Every kept
                // entry gets a trailing ";", which split() later drops, so the count stays right.
                // remark08 must hold at least as many entries as remark07.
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
            ListTitle[] CJHistory = mydb.getAllHistory("ASC",1);
            for (ListTitle listtitle : CJHistory) {
                // number is a position in the rows from getAllHistory("ASC",1). Each position
                // occurs once, so at most one row is deleted. listtitle.number must parse as an
                // int.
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

    public static void update_list_view(int listtype){ //listtype 0: history kept in the player record, otherwise SQLiteDB
        if (listtype == 0) {
            // Drop a lone "0" entry.
            if (oldplayer.get_remark07().equalsIgnoreCase("0") == true) {
                // Only reached when remark07 is exactly "0". Both fields lose their first
                // character, so remark08 must not be empty. List visibility is left unchanged
                // here.
                oldplayer.set_remark07(oldplayer.get_remark07().substring(1, oldplayer.get_remark07().length()));
                oldplayer.set_remark08(oldplayer.get_remark08().substring(1, oldplayer.get_remark08().length()));
                datasource.updatePlayerRemark07(1, oldplayer.get_remark07());
                datasource.updatePlayerRemark08(1, oldplayer.get_remark08());
            }
            //--------------- Show History List
            else if (oldplayer.get_remark07().length() > 0) {
                int remark07_len = oldplayer.get_remark07().split(";").length;
                ListTitle title[] = new ListTitle[remark07_len];
                String remark07_arr[] = oldplayer.get_remark07().split(";");
                String remark08_arr[] = oldplayer.get_remark08().split(";");
                for (int i = 0; i < remark07_len; i++) {
                    // The array is filled in reverse so the newest entry shows first. With 3
                    // entries, index 0 (the oldest) lands at position 2.
                    title[remark07_len - i - 1] = new ListTitle(remark08_arr[i], cj_quick_switch(remark07_arr[i]), cj_quick_switch(CheckCJChar(remark07_arr[i])));
                }

                if (remark07_len > 0) {
                    // A new adapter is built on every refresh, and it replaces the old one.
                    adapter = new ListTitleAdapter(cc, R.layout.list_title_item_row, title, AllConstants.detected_lang);
                    listView1.setAdapter(adapter);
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

    public static String cj_quick_switch(String str) {
        if (str.length() == 0) return "";
        // Quick mode keeps only the first and last code letters
        if (oldplayer.get_deck_color().contains("0") == true) {
            return str;
        }else if (str.length()<= 1){
            return str;
        }else{
            // "abcd" becomes "ad".
            return str.substring(0,1)+str.substring(str.length()-1);
        }
    }
}
