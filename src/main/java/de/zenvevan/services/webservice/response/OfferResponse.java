/*
 * Answer of the offers request in WSOffers, holding the offer groups. The setter replaces the list
 * the getter returns.
 */
package de.zenvevan.services.webservice.response;

import de.zenvevan.data.OfferGroup;

import java.util.ArrayList;

public class OfferResponse extends BaseRestResponse {

    private ArrayList<OfferGroup> offersGroups;

    public ArrayList<OfferGroup> getOffersGroups() {
        return offersGroups;
    }

    public void setOffersGroups(ArrayList<OfferGroup> offersGroups) {
        this.offersGroups = offersGroups;
    }
}
