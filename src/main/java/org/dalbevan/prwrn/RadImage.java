package org.dalbevan.prwrn;

import android.graphics.Bitmap;

import org.joda.time.DateTime;

/**
 * Contains Bitmap and DateTime to organize radar frames
 */
public class RadImage {

    private DateTime dateStamp; //parse time
    private Bitmap frame; //bitmap held in class

    /**
     * constructor
     * @param ds datestamp of the frame
     * @param bm radar frame bitmap
     */
    public RadImage(DateTime ds, Bitmap bm) {
        dateStamp = ds;
        frame = bm;

    }

    /**
     * method to return bitmap
     * @return bitmap saved to class member
     */
    public Bitmap getFrame() {
        return frame;
    }

    /**
     * method to return formatted and converted timestamp member of the class
     * @return DateTime shifted back four hours
     */
    public DateTime getDateStamp() {
        // Joda DateTime is immutable, so each call returns a new value four hours earlier and the
        // stored stamp stays unchanged.
        return dateStamp.minusHours(4); //convert from gmt to edt
    }
}
