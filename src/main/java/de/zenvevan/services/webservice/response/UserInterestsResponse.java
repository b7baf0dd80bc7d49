package de.zenvevan.services.webservice.response;

import de.zenvevan.data.Interest;
import de.zenvevan.data.InterestsGroup;

import java.util.ArrayList;

/**
 * The interests the user has chosen (from the backend), together with all interest groups (from
 * the database) that the screen shows them in.
 */
public class UserInterestsResponse extends BaseRestResponse {

    private ArrayList<Interest> userInterests;

    private ArrayList<InterestsGroup> allInterests;

    public UserInterestsResponse() {
    }

    public UserInterestsResponse(ArrayList<InterestsGroup> allInterests) {
        this.allInterests = allInterests;
    }

    public ArrayList<Interest> getUserInterests() {
        return userInterests;
    }

    public ArrayList<InterestsGroup> getAllInterests() {
        return allInterests;
    }

    public void setAllInterests(ArrayList<InterestsGroup> allInterests) {
        this.allInterests = allInterests;
    }
}
