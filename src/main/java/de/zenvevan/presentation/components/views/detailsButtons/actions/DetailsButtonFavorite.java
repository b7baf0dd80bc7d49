/*
 * Toggle button for the favourite state of a details object. The state starts from the object's
 * own flag, is kept in the button, flips on each click and shows as the image's selected state.
 * The listener is told each new state, and the tracking action names it. An object that is not
 * FavoriteContent starts as not favourite and makes the button invalid.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions;

import de.zenvevan.R;
import de.zenvevan.data.BaseObjects;
import de.zenvevan.data.favorite.FavoriteContent;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.utils.ApplicationProvider;
import de.zenvevan.utils.GAUtils;

/**
 * Marks the object as favourite or not. The icon is selected while it is a favourite; the listener
 * stores each new state.
 */
public class DetailsButtonFavorite
        extends DetailsButton<BaseObjects> {

    private final FavoriteButtonActionListener mListener;
    /**
     * The button's own copy of the state; this code never writes it back to the object, it only
     * tells the listener.
     */
    private boolean mIsFavorite;

    public DetailsButtonFavorite(BaseObjects object, FavoriteButtonActionListener listener) {
        super(object, ApplicationProvider.context().getString(R.string.starred), R.drawable.favorite_icon_action_bar);
        mListener = listener;
        mIsFavorite = object instanceof FavoriteContent && ((FavoriteContent) object).isFavorite();
    }

    @Override
    public boolean isValid() {
        return this.targetObject instanceof FavoriteContent;
    }

    @Override
    public void onInitialized(DetailButtonView buttonView) {
        // Shows the starting state once the view exists.
        buttonView.getImageView().setSelected(mIsFavorite);
    }

    @Override
    public void performClickAction(DetailButtonView button) {
        mIsFavorite = !mIsFavorite;
        button.getImageView().setSelected(mIsFavorite);
        mListener.updateObjectForFavoriteState(mIsFavorite);
    }

    @Override
    public String defaultGATracking() {
        // Runs after the click, so it names the new state.
        return String.format(GAUtils.ACTION_FAVORITE_BUTTON_CLICKED, mIsFavorite ? GAUtils.ACTION_ENABLED : GAUtils.ACTION_DISABLED);
    }

    public interface FavoriteButtonActionListener {
        void updateObjectForFavoriteState(boolean favorite);
    }
}
