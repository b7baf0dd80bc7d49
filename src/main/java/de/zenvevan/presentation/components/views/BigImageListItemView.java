/*
 * Compound list-row view with a large background image, a title, a small title icon and two
 * subtitles. Every constructor inflates the same layout into itself and looks up the child views,
 * so the fields are ready before any update call. The subtitles start hidden, and nothing here
 * shows them again. There are two ways to fill the row: updateItemWithDirectoryContent loads the
 * background from an image URL through Picasso and shows a favorite icon, while
 * updateWithSettingItem uses local drawables chosen from the setting's type.
 */
package de.zenvevan.presentation.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;

import de.zenvevan.R;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.data.ImageSet;
import de.zenvevan.data.customSettings.SettingContent;
import de.zenvevan.data.customSettings.SettingItem;
import de.zenvevan.data.directory.DirectoryContent;
import de.zenvevan.utils.Constants;
import de.zenvevan.utils.Utils;

public class BigImageListItemView extends RelativeLayout {

    private ImageView             mBackgroundBigImageView;
    private ImageView             mTitleImageView;

    private TextView        mTitle;
    private TextView        mSubTitle;
    private TextView        mSecondSubTitle;

    //---------------------------------------------------------------------------
    // -- CONSTRUCTOR
    //---------------------------------------------------------------------------

    public BigImageListItemView(Context context) {
        super(context);
        init();
    }

    public BigImageListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BigImageListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BigImageListItemView(Context context, AttributeSet set, int defStyle, int defRes) {
        super(context, set, defStyle, defRes);
        init();
    }

    private void init() {

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The layout is attached directly to this view, so the findViewById calls below search
        // inside it.
        DataBindingUtil.inflate(layoutInflater, R.layout.big_image_list_item_view, this, true);


        mBackgroundBigImageView = findViewById(R.id.imageView);
        mTitle                  = findViewById(R.id.titleTxt);
        mTitleImageView         = findViewById(R.id.titleImageView);
        mSubTitle               = findViewById(R.id.subtitleTxt);
        mSecondSubTitle         = findViewById(R.id.secondSubtitleTxt);

        mSubTitle.setVisibility(View.GONE);
        mSecondSubTitle.setVisibility(View.GONE);
    }

    public void loadImageSet(ImageSet imageSet) {

        // A missing image set gives a null URL; otherwise the set's getTwoToOne_L URL is used.
        String imageSetUrl = imageSet != null ? imageSet.getTwoToOne_L() : null;

        Picasso.get()
               .load(imageSetUrl).into(mBackgroundBigImageView);
    }

    public void updateItemWithDirectoryContent(DirectoryContent directoryContent) {

        mTitle.setText(directoryContent.getTitle());

        loadImageSet(directoryContent.getIcon());

        // The drawable is set again on every call, so a row previously filled by
        // updateWithSettingItem gets the favorite icon back.
        mTitleImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.favorite_icon_action_bar));
        // The icon's selected state carries the favorite flag.
        mTitleImageView.setSelected(directoryContent.isFavorite());
        // Folders hide the favorite icon and every other object type shows it, so a recycled row
        // does not keep a hidden icon.
        mTitleImageView.setVisibility(directoryContent.getObjectType() == BaseObjects.OBJECT_TYPE.FOLDER ? View.GONE : View.VISIBLE);
    }

    public void updateWithSettingItem(SettingItem item) {

        // Everything below comes from the localized content, and its type decides both the icon
        // and the background drawable.
        SettingContent settingContent = item.getLocalizedContent();

        mTitleImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), settingContent.getType().getNavigationItemType().getIconResId()));

        // background image
        int resId = Utils.getResourceIdFromFolder(Constants.RESOURCE_TYPE.DRAWABLE, settingContent.getType().getHomeIconName());
        // The background drawable is looked up by name through Utils.getResourceIdFromFolder; the
        // subtitles are left as they are.
        mBackgroundBigImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));

        mTitle.setText(settingContent.getTitle());
    }
}
