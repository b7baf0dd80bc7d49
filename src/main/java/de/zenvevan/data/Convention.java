/*
 * Keeps a convention's code, time span and contact data as a row mapped through the column
 * annotations. It has getters only, so its values come from loading or parsing, not from these
 * methods.
 */
package de.zenvevan.data;

import com.activeandroid.annotation.Column;

import org.joda.time.DateTime;

/**
 * An event the user joins with its code; the code is also its object id.
 */
public class Convention extends BaseObjects {

    @Column(name = "code")
    private String code;

    @Column(name = "start")
    private DateTime start;

    @Column(name = "end")
    private DateTime end;

    @Column(name = "phone")
    private String phone;

    @Column(name = "website")
    private String website;

    /**
     * The only constructor, so each Convention carries the CONVENTION tag.
     */
    public Convention() {
        mObjectType = OBJECT_TYPE.CONVENTION;
    }

    public String getCode() {
        return code;
    }

    public DateTime getStart() {
        return start;
    }

    public DateTime getEnd() {
        return end;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }
}
