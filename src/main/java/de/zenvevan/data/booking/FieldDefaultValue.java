package de.zenvevan.data.booking;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.BaseModel;

/**
 * A value the user typed into a booking field, offered again for the field with the same label.
 */
public class FieldDefaultValue extends BaseModel {

    @Column(name = "label")
    private String label;

    @Column(name = "value")
    private String value;

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
