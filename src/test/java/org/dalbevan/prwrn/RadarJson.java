package org.dalbevan.prwrn;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Radar JSON as the network sends it, last updated minutesOld minutes ago (UTC), type null for NEXRAD
 */
class RadarJson {
    static JSONObject radar(String name, String type, int minutesOld) throws JSONException {
        DateTime t = new DateTime(DateTimeZone.UTC).minusMinutes(minutesOld);
        JSONObject datestamp = new JSONObject().put("year", t.getYear()).put("month", t.getMonthOfYear())
                .put("day", t.getDayOfMonth()).put("hour", t.getHourOfDay()).put("minute", t.getMinuteOfHour());
        JSONObject o = new JSONObject().put("radar-name", name)
                .put("components", new JSONObject().put("file-listener", new JSONObject().put("datestamp", datestamp)))
                .put("center", new JSONObject().put("lat", 18.1).put("lng", -66.5))
                .put("bounds", new JSONObject()
                        .put("sw", new JSONObject().put("lat", 17.9).put("lng", -66.8))
                        .put("ne", new JSONObject().put("lat", 18.3).put("lng", -66.2)))
                .put("source", "frames/" + name).put("radius", 40);
        return type == null ? o : o.put("details", new JSONObject().put("type", type));
    }
}
