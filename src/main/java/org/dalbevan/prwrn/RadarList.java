/*
 * Shows a selectable list of radars under NEXRAD, OTG and Tropinet headers and hands the user's
 * choices back to the caller. onCreate turns the Gson-encoded radar array from the launching
 * intent into header and entry items, then passes the incoming enabled flags to a RadarsAdapter.
 * Because the adapter keeps that same array, checkbox changes land in enabledRadars, which
 * onBackPressed returns as the result.
 */
package org.dalbevan.prwrn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Control interactions with radar list
 */
public class RadarList extends AppCompatActivity {
    /**
     * Same array object the adapter writes to, so it holds the live checkbox state when the
     * activity closes.
     */
    boolean[] enabledRadars; //holds checked values
    Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar_list);
        setTitle("Select Radar");
        //get list of radars
        String radarsJson = getIntent().getStringExtra("radarsArr");
        // The anonymous TypeToken subclass keeps the element type Radar at runtime so Gson can
        // build Radar objects rather than generic maps.
        Type type = new TypeToken<ArrayList<Radar>>(){}.getType();
        ArrayList<Radar> radarArray = gson.fromJson(radarsJson, type);

        ArrayList<Item> radarList = new ArrayList<Item>();
        //NOTE: first entry is the nws radar, then otg radars, then tropinet radars
        radarList.add(new SectionItem("NEXRAD"));
        // Index 0 of the radar array is not listed from its own data; this fixed entry stands for
        // it and always shows Online.
        radarList.add(new EntryItem("NWS Radar", "Online"));
        radarList.add(new SectionItem("OTG (OFF THE GRID)"));

        //skip radar 0 and sort the rest by type
        ArrayList<Radar> toSortList = new ArrayList<Radar>();
        for (int i = 1; i < radarArray.size(); i++) {
            toSortList.add(radarArray.get(i));
        }

        Log.v("unsorted radars", gson.toJson(toSortList));

        // Sorting by the type string puts OTG before Tropinet, since "OTG" compares lower, and
        // keeps each type's original order; the two loops below filter by type anyway, so radars
        // of any other type are left out of the list.
        Collections.sort(toSortList, new Comparator<Radar>() {
                @Override
                public int compare(Radar rad1, Radar rad2)
                {

                    return rad1.getType().compareTo(rad2.getType());
                }
            });
        Log.v("sorted radars", gson.toJson(toSortList));
        for(int i =0; i < toSortList.size(); i++) {
            if (toSortList.get(i).getType().equals("OTG")) {
                radarList.add(new EntryItem(toSortList.get(i).getName(), toSortList.get(i).getStatus()));
            }
        }

        radarList.add(new SectionItem("Tropinet"));

        for(int i =0; i < toSortList.size(); i++) {
            if (toSortList.get(i).getType().equals("Tropinet")) {
                radarList.add(new EntryItem(toSortList.get(i).getName(), toSortList.get(i).getStatus()));
            }
        }

        RadarsAdapter adapter = new RadarsAdapter(RadarList.this, radarList);
        // The flags are indexed the way the adapter maps rows: slot 0 for the NWS entry, then the
        // listed radars in display order.
        adapter.setEnabledRadars(getIntent().getBooleanArrayExtra("enabled_radars"));

        enabledRadars = adapter.getEnabledRadars(); //get current status of checkboxes to copy
        ListView listView = (ListView) findViewById(R.id.radarListView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        Log.v("back pressed data", gson.toJson(enabledRadars));
        Intent intent = new Intent();
        //use returned data on back press
        intent.putExtra("enabled_radars", enabledRadars);
        // Result code 99 carries the updated enabled_radars array; finish() is called directly in
        // place of super.onBackPressed().
        setResult(99, intent);
        finish();
    }

}
