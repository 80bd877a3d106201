/*
 * Binds an array of ListTitle entries to list rows inflated from the given layout, reusing
 * recycled rows through the ListTitleHolder view cache. Each row shows the number, the title and
 * title1 in brackets. Its trash button hands the row's position to
 * MainActivity_mm1.remove_list_item.
 */
package com.elvemex.cj;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

public class ListTitleAdapter extends ArrayAdapter<ListTitle> {
    
    Context context; 
    int layoutResourceId;    
    ListTitle data[] = null;
    int tc;
    
    public ListTitleAdapter(Context context, int layoutResourceId, ListTitle[] data, int tc) { 
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.tc = tc;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	// A non-null convertView was inflated earlier by this adapter and already carries a holder
    	// in its tag, so only new rows are inflated and looked up with findViewById.
    	View row = convertView;  
        ListTitleHolder holder = null;
        if(convertView == null)
        {
        	// Casting context to Activity requires the adapter to be built with an Activity
        	// context.
        	row = ((Activity)context).getLayoutInflater()
					        		 .inflate(layoutResourceId, parent, false);  
            holder = new ListTitleHolder();
            holder.txtNumber = row.findViewById(R.id.txtNumber);
            holder.txtTitle = row.findViewById(R.id.txtTitle_cj_e);
            holder.txtTitle1 = row.findViewById(R.id.txtTitle_cj_c);
            holder.button = row.findViewById(R.id.ib_trash);  
            row.setTag(holder);            
         }
        else
        {
            holder = (ListTitleHolder)row.getTag();
            
        }
        
        ListTitle listTitle = data[position];
        if (tc == 0){
        	holder.txtNumber.setText(listTitle.number);
        }
        else{
        	holder.txtNumber.setText(listTitle.number);
        }
        holder.txtTitle.setText(listTitle.title);
        // title1 is wrapped in square brackets, so abc shows as [abc].
        holder.txtTitle1.setText("["+listTitle.title1+"]");                 

        // trash button removes this row's history entry
        holder.button.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		Log.d("Dev check:", "trash button click at:"+String.valueOf(position));
        		// The listener is set again on every bind, so a recycled row reports the position
        		// it shows now, not the one it was first created for.
        		MainActivity_mm1.remove_list_item(position, 1);
          }
          });                
        return row;
    }
    
    static class ListTitleHolder 
    {
    	TextView txtNumber;
        TextView txtTitle;
        TextView txtTitle1;
        ImageButton button;
    }
}
