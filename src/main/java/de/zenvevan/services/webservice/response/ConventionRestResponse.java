/*
 * Gives callers one list of Convention objects from either of two sources. A list set through
 * setConventionsList takes priority; otherwise each entry of the Gson-filled "conventions" array
 * is unwrapped from its "convention" key.
 */
package de.zenvevan.services.webservice.response;

import com.google.gson.annotations.SerializedName;

import de.zenvevan.data.Convention;

import java.util.ArrayList;
import java.util.List;

public class ConventionRestResponse extends BaseRestResponse {

    /**
     * Each JSON element here is a wrapper object holding a single "convention", not the convention
     * itself.
     */
    private List<ConventionObject> conventions;
    private List<Convention> conventionsList;

    public void setConventionsList(List<Convention> list){
        conventionsList = list;
    }

    /**
     * Builds a fresh ArrayList on every call, so editing the result leaves both stored lists
     * untouched; the result is null only when neither source is present.
     */
    public ArrayList<Convention> getConventionsArray() {
        if (conventionsList != null){
           return new ArrayList<Convention>(conventionsList);
        }

        if (conventions == null) {
            return null;
        }

        ArrayList<Convention> list = new ArrayList<>();
        for (ConventionObject item : conventions) {
            list.add(item.getConvention());
        }
        return list;
    }


    public static class ConventionObject {
        @SerializedName("convention")
        private Convention convention;

        public Convention getConvention() {
            return convention;
        }

        public void setConvention(Convention convention) {
            this.convention = convention;
        }
    }

}
