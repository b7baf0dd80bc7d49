/*
 * Stores a voting match as a row that references two BuffetItem rows and records whether the user
 * has voted on it.
 */
package de.zenvevan.data.buffet;

import com.activeandroid.annotation.Column;
import com.google.gson.annotations.SerializedName;

import de.zenvevan.data.BaseModel;

/**
 * Two dishes the user votes between; id_2 identifies the match towards the backend.
 */
public class BuffetMatch extends BaseModel {

    /**
     * Without an explicit serialized name, Gson reads this from the JSON key id_2, the field's own
     * name.
     */
    @Column(name = "id_2")
    private String id_2;

    @Column(name = "item_1")
    @SerializedName("item_1")
    private BuffetItem item1;

    @Column(name = "item_2")
    @SerializedName("item_2")
    private BuffetItem item2;

    /**
     * False for new objects, but as a Boolean it can be set to null, which getVoted returns as is.
     */
    @Column(name = "voted")
    private Boolean voted = false;

    public String getId_2() {
        return id_2;
    }

    public BuffetItem getItem1() {
        return item1;
    }

    public BuffetItem getItem2() {
        return item2;
    }

    public Boolean getVoted() {
        return voted;
    }

    public void setVoted(Boolean voted) {
        this.voted = voted;
    }
}
