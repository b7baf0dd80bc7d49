/*
 * Fills the shared details layout with the hotel that HotelManager marks as selected: title, media
 * gallery, HTML description, city, and buttons to call, show the map position and open the
 * website.
 */
package de.zenvevan.presentation.fragments;

import de.zenvevan.data.Hotel;
import de.zenvevan.managers.HotelManager;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonCall;
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonWebsite;

public class HotelDetailsFragment extends BaseDetailsFragment<Hotel> {
    @Override
    public Hotel getSelectedObject() {
        return HotelManager.instance().getSelectedHotel();
    }

    @Override
    public void updateUI(Hotel object) {
        // The passed object is not used; the hotel is read again from HotelManager, and with none
        // selected the screen is left as it is.
        Hotel hotel = HotelManager.instance().getSelectedHotel();
        if (hotel == null) {
            return;
        }

        setTitle(hotel.getTitle());
        setMediaOnGalleryView(hotel.getImages(), hotel.getVideos(), hotel.getTitle());
        loadDetailsHtmlTextOnWebView(hotel.getDescription());
        mDetailsScreenInfoView.setPlaceText(hotel.getCity());

        mDetailsButtonsView.addButton(new DetailsButtonCall(hotel.getFirstPhoneNumber()));
        mDetailsButtonsView.addButtonMap(hotel.getLatitude(), hotel.getLongitude());
        mDetailsButtonsView.addButton(new DetailsButtonWebsite(hotel.getWebsite()));
    }
}
