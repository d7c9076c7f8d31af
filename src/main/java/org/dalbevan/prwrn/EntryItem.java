/*
 * Immutable list entry holding a title and a status, read through the Item interface.
 */
package org.dalbevan.prwrn;

public class EntryItem implements Item{

    public final String title;
    public final String status;

    public EntryItem(String title, String status) {
        this.title = title;
        this.status = status;
    }

    @Override
    public boolean isSection() {
        // Always false, so callers treat this as a plain entry, not a section.
        return false;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getStatus(){
        return status;
    }

}
