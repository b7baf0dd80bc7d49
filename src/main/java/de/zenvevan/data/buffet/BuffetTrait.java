package de.zenvevan.data.buffet;

import com.activeandroid.annotation.Column;

import de.zenvevan.data.BaseModel;

import java.io.Serializable;

/**
 * A trait of a buffet dish (an allergen or a diet), with its icon; removed with its dish.
 */
public class BuffetTrait extends BaseModel implements Serializable {

    @Column(name = "title")
    private String title;

    @Column(name = "image")
    private String image;

    @Column(name = "buffet_item", onDelete = Column.ForeignKeyAction.CASCADE)
    private BuffetItem buffetItem;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public BuffetItem getBuffetItem() {
        return buffetItem;
    }

    public void setBuffetItem(BuffetItem buffetItem) {
        this.buffetItem = buffetItem;
    }
}
