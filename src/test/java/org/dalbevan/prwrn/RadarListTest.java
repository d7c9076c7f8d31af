package org.dalbevan.prwrn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RadarListTest {

    @Test
    public void listsRadarsBySectionAndReturnsTheChecks() throws Exception {
        JSONObject[] json = {
                RadarJson.radar("NWS Radar", null, 0),
                RadarJson.radar("OTG 1", "OTG", 2), RadarJson.radar("OTG 2", "OTG", 20),
                RadarJson.radar("OTG 3", "OTG", 90), RadarJson.radar("OTG 4", "OTG", -30),
                RadarJson.radar("Tropinet 1", "Tropinet", 3), RadarJson.radar("Tropinet 2", "Tropinet", 300)};
        ArrayList<Radar> radars = new ArrayList<Radar>();
        for (JSONObject o : json) {
            Radar radar = new Radar(o);
            radar.setDataFromConfig(o);
            radars.add(radar);
        }
        boolean[] enabled = {true, false, true, false, false, false, true};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RadarList.class)
                .putExtra("radarsArr", new Gson().toJson(radars))
                .putExtra("enabled_radars", enabled.clone());
        RadarList activity = Robolectric.buildActivity(RadarList.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.radarListView);
        shadowOf(list).populateItems();

        String[] rows = {"NEXRAD", "NWS Radar Online", "OTG (OFF THE GRID)", "OTG 1 Online", "OTG 2 Stopped",
                "OTG 3 Offline", "OTG 4 Maintenance", "Tropinet", "Tropinet 1 Online", "Tropinet 2 Offline"};
        boolean[] checked = new boolean[enabled.length];
        int radar = 0;
        for (int position = 0; position < rows.length; position++) {
            View row = list.getChildAt(position);
            CheckBox box = (CheckBox) row.findViewById(R.id.selectedChk);
            if (box == null) {
                assertEquals(rows[position], ((TextView) row.findViewById(R.id.sectionHeader)).getText().toString());
                continue;
            }
            TextView status = (TextView) row.findViewById(R.id.rStatusTV);
            assertEquals(rows[position], ((TextView) row.findViewById(R.id.rNameTV)).getText() + " " + status.getText());
            checked[radar++] = box.isChecked();
            if (position == 1) {
                assertEquals(Color.GREEN, status.getCurrentTextColor());
            }
        }
        assertArrayEquals(enabled, checked);

        ((CheckBox) list.getChildAt(5).findViewById(R.id.selectedChk)).performClick(); // OTG 3 on
        ((CheckBox) list.getChildAt(9).findViewById(R.id.selectedChk)).performClick(); // Tropinet 2 off
        activity.onBackPressed();
        assertEquals(99, shadowOf(activity).getResultCode());
        assertArrayEquals(new boolean[]{true, false, true, true, false, false, false},
                shadowOf(activity).getResultIntent().getBooleanArrayExtra("enabled_radars"));
    }
}
