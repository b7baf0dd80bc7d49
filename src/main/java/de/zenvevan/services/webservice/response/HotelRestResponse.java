package de.zenvevan.services.webservice.response;

import de.zenvevan.data.Hotel;
import de.zenvevan.data.HotelsGroup;

import java.util.ArrayList;

/**
 * Either one hotel (check-in, checked hotel, check-out) or the list of hotel groups (venues).
 */
public class HotelRestResponse extends BaseRestResponse {

    private Hotel hotel;

    private ArrayList<HotelsGroup> hotelsGroups;

    public HotelRestResponse() {
    }

    public HotelRestResponse(Hotel hotel) {
        this.hotel = hotel;
    }

    public Hotel getHotel() {
        return hotel;
    }

    public ArrayList<HotelsGroup> getHotelsGroups() {
        return hotelsGroups;
    }

    public void setHotelsGroups(ArrayList<HotelsGroup> hotelsGroups) {
        this.hotelsGroups = hotelsGroups;
    }
}
