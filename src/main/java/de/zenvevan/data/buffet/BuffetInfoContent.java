/*
 * Stores one piece of a buffet info section as a row pointing to that section, with a text column,
 * an image column and plain accessors.
 */
package de.zenvevan.data.buffet;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.BaseModel;

/**
 * A text or an image of a buffet info section; removed with its section.
 */
public class BuffetInfoContent extends BaseModel {

    @Column(name = "info_section", onDelete = Column.ForeignKeyAction.CASCADE)
    private BuffetInfoSection infoSection;

    @Column(name = "text")
    private String text;

    /**
     * Independent of text: nothing here forces exactly one of the two to be set, so either, both
     * or neither may be null.
     */
    @Column(name = "image")
    private String image;

    public BuffetInfoSection getInfoSection() {
        return infoSection;
    }

    public void setInfoSection(BuffetInfoSection infoSection) {
        this.infoSection = infoSection;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
