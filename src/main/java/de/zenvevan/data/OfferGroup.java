package de.zenvevan.data;

import com.activeandroid.annotation.Column;

import java.util.ArrayList;

/**
 * A named group of offers. Its entries are not a column: they are stored with this group's row id
 * as their group id.
 */
public class OfferGroup extends BaseModel {

    @Column(name = "name")
    private String name;

    private ArrayList<OfferContent> offerContents;

    public OfferGroup() {
    }

    public OfferGroup(String name, ArrayList<OfferContent> offerContents) {
        this.name = name;
        this.offerContents = offerContents;
    }

    public String getName() {
        return name;
    }

    public ArrayList<OfferContent> getOfferContents() {
        return offerContents;
    }

    public void setOfferContents(ArrayList<OfferContent> offerContents) {
        this.offerContents = offerContents;
    }
}
