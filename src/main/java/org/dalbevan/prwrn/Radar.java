package org.dalbevan.prwrn;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Radar data storage class
 */
public class Radar {
    private Date fileListenerDateStamp; //latest update found in api
    private String name; //radar name saved in json
    private double[] centerCoords; //center coordinates of the radar
    private String type; //nexrad or otg radar
    private String status; //radar status, can be online, stopped, offline, maintenance
    private String url; //radar stream
    private int radius; //radar range for drawing
    private double[] swCoords, neCoords; //radar edge coordinates

    /**
     * constructor
     * @param radar radar json configuration to read selected properties
     */
    public Radar(JSONObject radar) {
        // Single-letter fields parse with or without zero padding, so the month, day and minute
        // parts from the JSON need no padding.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:m"); //creates a string datestamp format
        JSONObject fileListenerDateSearch; //json object holding the datestamp parts
        try {
            //parse the json object into string and assign data values
            this.name = radar.getString("radar-name");
            Log.v("radar name", radar.getString("radar-name"));
            fileListenerDateSearch = radar.getJSONObject("components").getJSONObject("file-listener").getJSONObject("datestamp");
            fileListenerDateStamp = sdf.parse(fileListenerDateSearch.getString("year")+"-"
                    +fileListenerDateSearch.getString("month")+"-"+fileListenerDateSearch.getString("day")+" "
                    +fileListenerDateSearch.getString("hour")+":"+fileListenerDateSearch.getString("minute"));
            // Must run after the parse because it reads fileListenerDateStamp. A missing key or a
            // failed parse skips this, leaving status null.
            this.status = checkStatus();

        } catch (JSONException e) {
            e.printStackTrace();
        }
         catch (ParseException e) {
            Log.e("date parse error","could not parse date");
            e.printStackTrace();
        }
    }

    /**
     * method to get name of radar
     * @return String Radar name
     */
    public String getName() {
        return this.name;
    }

    /**
     * method to get timestamp of class object
     * @return Date timestamp
     */
    public Date getDateStamp() {
        return this.fileListenerDateStamp;
    }

    /**
     * method to get radar type (otg or nexrad)
     * @return String radar type
     */
    public String getType() {
        // Null until setDataFromConfig runs; RadarList sorts on this value.
        return this.type;
    }

    /**
     * method to get center coordinates of radar
     * @return Double[] coordinates
     */
    public double[] getCenterCoords() {
        return this.centerCoords;
    }

    /**
     * method to get southwest corner of radar
     * @return Double[] coordinates
     */
    public double[] getSWCoords() {
        return this.swCoords;
    }

    /**
     * method to get northeast corner of radar
     * @return Double[] coordinates
     */
    public double[] getNECoords() {
        return this.neCoords;
    }

    /**
     * method to get status of radar
     * @return String status
     */
    public String getStatus() {
        return this.status;
    }

    public String getUrl(){ return this.url; }

    public int getRadius() { return this.radius; }

    public String getTimeOfflineLabel() {
        // Uses the same four-hour shift as checkStatus; change both together or the label and the
        // status disagree.
        DateTime today = new DateTime()
                .plusHours(4); //EDT
        DateTime dateOfUpdate = new DateTime(fileListenerDateStamp);
        Duration offlineTime = new Duration(dateOfUpdate, today);

        //sets the offline label
        if (offlineTime.getStandardHours() > 24) {
            return "No Recent Data";
        } else if (offlineTime.getStandardHours() > 1) {
            return "Updated: " + offlineTime.getStandardHours() + " hours ago";
        } else if (offlineTime.getStandardMinutes() > 1) {
            return "Updated: " + offlineTime.getStandardMinutes() + " minutes ago";
        } else if (offlineTime.getStandardMinutes() == 1) {
            return "Updated: 1 minute ago";
        } else if (offlineTime.getStandardMinutes() == 0) {
            return "Updated: Less than a minute ago";
        }

        return "Updated: "+offlineTime.getStandardMinutes()+" minutes ago"; //return default offline status

    }

    /**
     * method to get radar data from custom json config
     * @param config custom radar config
     */
    public void setDataFromConfig(JSONObject config) {
        try{
            centerCoords = new double[]{
                    config.getJSONObject("center").getDouble("lat"),
                    config.getJSONObject("center").getDouble("lng")
            };

            swCoords = new double[]{
                    config.getJSONObject("bounds").getJSONObject("sw").getDouble("lat"),
                    config.getJSONObject("bounds").getJSONObject("sw").getDouble("lng")
            };

            neCoords = new double[] {
                    config.getJSONObject("bounds").getJSONObject("ne").getDouble("lat"),
                    config.getJSONObject("bounds").getJSONObject("ne").getDouble("lng")
            };

            url = config.getString("source");
            radius = config.getInt("radius"); //for radar circle

            //get type from attribute details
            JSONObject details;
            // A missing details object and a missing type inside it both yield NEXRAD.
            try{
                //try getting details object, otg's have the type attribute. Nexrad radars don't
                details = config.getJSONObject("details");

                this.type = details.getString("type");
            }catch (JSONException e){
                //missing details object, this is a NEXRAD radar
                Log.v("radar creator", "catched nexrad");
                this.type = "NEXRAD";

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * method to get radar status
     * @return String status Online, Maintenance, Offline, Stopped
     */
    private String checkStatus() {
        DateTime today = new DateTime()
                .plusHours(4); //EDT
        DateTime dateOfUpdate = new DateTime(fileListenerDateStamp);
        Duration offlineTime = new Duration(dateOfUpdate, today);

        long minutes = offlineTime.getStandardMinutes();
        Log.v("minutes", String.valueOf(minutes));

        // Minutes truncate toward zero, so a stamp less than a minute ahead still counts as
        // Online. Bands: negative is Maintenance, 0-9 Online, 10-59 Stopped, 60 and up Offline.
        if (minutes <= -1) {
            return "Maintenance";
        } else if (minutes < 10) {
            return "Online";
        } else if (minutes < 60) {
            return "Stopped";
        } else if (minutes > 1440){ //1,440 minutes in a day
            return "Offline";
        }
        return "Offline";
    }

}
