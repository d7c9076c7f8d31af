package org.dalbevan.prwrn;

public class SectionItem implements Item{

    private final String title;

    public SectionItem(String title) {
        this.title = title;
    }

    @Override
    public boolean isSection() {
        return true;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getStatus(){
        return null;
    }

}
