/*
 * Feeds the radar selection list: each Item becomes either a section header row or a radar row
 * with name, colored status and checkbox. A radar row's checkbox is restored from enabledRadars
 * and, when toggled, writes its state back into that same array, which the owning activity passed
 * in through setEnabledRadars and reads through getEnabledRadars. List positions become array
 * indices by fixed arithmetic, so setEnabledRadars must be called before rows are drawn and the
 * items must follow the header and entry order the activity builds.
 */
package org.dalbevan.prwrn;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

public class RadarsAdapter extends BaseAdapter {
    Gson gson = new Gson();

    public RadarsAdapter(){
        super();
    }

    /**
     * Holds the caller's array by reference, so every write made by a checkbox listener is visible
     * to the activity that supplied it.
     */
    boolean[] enabledRadars;//array to build on
    private Context context;
    private ArrayList<Item> originalItem;
    private ArrayList<Item> items;

    public RadarsAdapter(Context context, ArrayList<Item> items){
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Every row is inflated anew and the passed-in view is ignored, so no checkbox carries a
        // listener or tag from an earlier row.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(items.get(position).isSection()){
            //inflate section header layout if not a radar selection
            view = inflater.inflate(R.layout.section_header, viewGroup,false);

            TextView sectionTitle = (TextView) view.findViewById(R.id.sectionHeader);

            sectionTitle.setText(items.get(position).getTitle());
        } else {
            //inflate radar list layout
            view = inflater.inflate(R.layout.radar_list_item, viewGroup, false);

            //create title and status textviews
            TextView rNameTV = (TextView) view.findViewById(R.id.rNameTV);
            TextView rStatusTV = (TextView) view.findViewById(R.id.rStatusTV);
            //create checkbox for user to activate radar
            final CheckBox chkbox = (CheckBox) view.findViewById(R.id.selectedChk);



            // Positions map to flags as: 1 to index 0, 3 through 6 to position minus 2 (indices 1
            // to 4), anything else to position minus 3; with the Tropinet header at 7, position 8
            // gives index 5, so the indices run without a gap only when exactly four OTG rows sit
            // at positions 3 to 6.
            if (position == 1){ //position is nws radar
                // The saved state is applied before the listener is attached, so restoring it here
                // does not write back into enabledRadars.
                if (enabledRadars[0])
                    chkbox.setChecked(true); //use state from previous selection
                Log.v("title", items.get(1).getTitle() );
            } else if (position > 2 && position < 7) { //position is otg radar
                if (enabledRadars[position - 2])
                    chkbox.setChecked(true);
                Log.v("pos", "pos > 2");
                Log.v("title", items.get(position).getTitle() );
            } else { //position is tropinet radar
                if (enabledRadars[position - 3])
                    chkbox.setChecked(true);
                Log.v("enabled radars", gson.toJson(enabledRadars));
                Log.v("pos", "pos > 3");
                Log.v("title", items.get(position).getTitle() );
            }
            //first TAG the position then use that when checked to assign an array index
            chkbox.setTag(position);
            //add listener that reads the tag and writes back to enabledRadars
            chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { // checked change listener
                // Filled from the checkbox tag on each change and then run through the same
                // position-to-index mapping as the restore above.
                int position;
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    position = (int) compoundButton.getTag();

                    if (position == 1) { //position is nws radar
                        enabledRadars[0] = b;
                        Log.v("title", items.get(1).getTitle() );
                        Log.v("position", String.valueOf(position));
                    } else if (position > 2 && position < 7) { //position is otg radar
                        enabledRadars[position - 2] = b;
                        Log.v("pos", "pos > 2");

                        Log.v("title", items.get(position).getTitle() );
                        Log.v("position", String.valueOf(position));

                    } else { //position is tropinet radar
                        enabledRadars[position - 3] = b;
                        Log.v("enabled radars", gson.toJson(enabledRadars));
                        Log.v("pos", "pos > 3");

                        Log.v("title", items.get(position).getTitle() );
                        Log.v("position", String.valueOf(position));

                    }
                }

            });
            //set radar name
            rNameTV.setText(items.get(position).getTitle());
            //set status name
            rStatusTV.setText(items.get(position).getStatus());
            //set status color by checking string
            switch (items.get(position).getStatus()) {
                // Statuses come from Radar.checkStatus or the fixed Online of the NWS entry; a
                // string matching no case keeps the layout's default text color.
                case "Online":
                    rStatusTV.setTextColor(Color.GREEN);
                    break;
                case "Offline":
                    rStatusTV.setTextColor(Color.RED);
                    break;
                case "Maintenance":
                    // Maintenance is drawn in orange, parsed from a hex string.
                    rStatusTV.setTextColor(Color.parseColor("#FFA500"));
                    break;
                // Stopped shares the red used for Offline.
                case "Stopped":
                    rStatusTV.setTextColor(Color.RED);
                    break;
            }
        }
        return view;
    }

    public boolean[] getEnabledRadars() {
        return enabledRadars;
    }

    /**
     * Stores the given array itself, not a copy; getView indexes it directly, so it must be long
     * enough for the last row's index, e.g. index 5 for position 8.
     */
    public void setEnabledRadars(boolean[] array) {
        this.enabledRadars = array;

    }
}
