package de.zenvevan.services.webservice.response;

import de.zenvevan.data.InterestsGroup;

import java.util.ArrayList;

/**
 * All interest groups the hotel offers, each with its interests.
 */
public class InterestResponse extends BaseRestResponse {

    private ArrayList<InterestsGroup> interestsGroup;

    public ArrayList<InterestsGroup> getInterestsGroup() {
        return interestsGroup;
    }
}
