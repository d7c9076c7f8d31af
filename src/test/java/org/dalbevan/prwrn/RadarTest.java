package org.dalbevan.prwrn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadarTest {

    private static Radar radar(int minutesOld) throws Exception {
        return new Radar(RadarJson.radar("Lajas", "OTG", minutesOld));
    }

    @Test
    public void statusFollowsTheAgeOfTheLastFile() throws Exception {
        assertEquals("Maintenance", radar(-5).getStatus());
        assertEquals("Online", radar(9).getStatus());
        assertEquals("Stopped", radar(10).getStatus());
        assertEquals("Stopped", radar(59).getStatus());
        assertEquals("Offline", radar(60).getStatus());
    }

    @Test
    public void unparsableDatestampKeepsTheNameAndNoStatus() throws Exception {
        JSONObject o = RadarJson.radar("Lajas", "OTG", 0);
        o.getJSONObject("components").getJSONObject("file-listener").getJSONObject("datestamp").put("year", "x");
        Radar radar = new Radar(o);
        assertEquals("Lajas", radar.getName());
        assertNull(radar.getStatus());
    }

    @Test
    public void offlineLabelFollowsTheAgeOfTheLastFile() throws Exception {
        assertEquals("No Recent Data", radar(25 * 60).getTimeOfflineLabel());
        assertEquals("Updated: 24 hours ago", radar(24 * 60).getTimeOfflineLabel());
        assertEquals("Updated: 2 hours ago", radar(120).getTimeOfflineLabel());
        assertEquals("Updated: 2 minutes ago", radar(2).getTimeOfflineLabel());
        assertEquals("Updated: 1 minute ago", radar(1).getTimeOfflineLabel());
        assertEquals("Updated: Less than a minute ago", radar(0).getTimeOfflineLabel());
    }

    @Test
    public void configReadsPlaceSourceAndType() throws Exception {
        Radar otg = radar(0);
        otg.setDataFromConfig(RadarJson.radar("Lajas", "OTG", 0));
        assertArrayEquals(new double[]{18.1, -66.5}, otg.getCenterCoords(), 0);
        assertArrayEquals(new double[]{17.9, -66.8}, otg.getSWCoords(), 0);
        assertArrayEquals(new double[]{18.3, -66.2}, otg.getNECoords(), 0);
        assertEquals("frames/Lajas", otg.getUrl());
        assertEquals(40, otg.getRadius());
        assertEquals("OTG", otg.getType());

        Radar nexrad = radar(0);
        nexrad.setDataFromConfig(RadarJson.radar("NWS", null, 0));
        assertEquals("NEXRAD", nexrad.getType());
    }

    @Test
    public void frameTimeIsShownAsEdt() {
        DateTime gmt = new DateTime();
        assertEquals(gmt.minusHours(4), new RadImage(gmt, null).getDateStamp());
    }
}
