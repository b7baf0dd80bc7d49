/*
 * Checks the home screen count-down built from a user's stays, and the date range formatted for a
 * stay at one hotel. Two helpers build users with week-long stays, and each test passes such a
 * user to UserStayCountDownFormatter. The tests expect the nearest upcoming stay to be chosen.
 * Stays in the past, too far ahead or without a date give null. The user's own list keeps its
 * order.
 */
package de.zenvevan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.zenvevan.data.user.User;
import de.zenvevan.data.user.UserHotelStay;
import de.zenvevan.data.user.UserStay;
import de.zenvevan.presentation.components.views.StayCountDownViewModel;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The count-down of the user's next stay on the brand's home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserStayCountDownFormatterTest {

    /**
     * The end is always the start plus seven days, and a null start gives a null end, so an
     * undated stay has neither date. The hotel name is "Seno " plus the slug, which lets
     * assertions tell stays apart.
     */
    private static UserStay stay(DateTime startsOn, String hotelSlug) {
        UserStay stay = new UserStay();
        stay.setStartsOn(startsOn);
        stay.setEndsOn(startsOn == null ? null : startsOn.plusDays(7));
        stay.setHotelStay(new UserHotelStay("Seno " + hotelSlug, hotelSlug, 12));
        return stay;
    }

    private static User user(UserStay... stays) {
        User user = new User("token");
        for (UserStay stay : stays) {
            user.getStays().add(stay);
        }
        return user;
    }

    @Test
    public void nearestStayCountsDaysIncludingToday() {
        // The extra hour puts the start beyond three full days, so the count rounds up: three days
        // and one hour ahead, counting today, shows "4 days".
        DateTime inThreeDays = DateTime.now().plusDays(3).plusHours(1);
        // The far stay is added first, so a pass proves the nearest stay is chosen, not the first
        // one.
        User user = user(stay(DateTime.now().plusDays(10), "far"), stay(inThreeDays, "near"));
        StayCountDownViewModel model = new UserStayCountDownFormatter().createForBrand(user);

        assertEquals("Seno near", model.getHotelName());
        assertEquals("4 days", model.getDaysLeftText());
        // the user's own stays keep their order
        assertEquals("far", user.getStays().get(0).getHotelStay().getSlug());
    }

    @Test
    public void aStayStartingTodayShowsToday() {
        StayCountDownViewModel model = new UserStayCountDownFormatter()
                .createForBrand(user(stay(DateTime.now().withTimeAtStartOfDay(), "today")));
        // Midnight of the current day is already behind now, yet it still shows "Today" rather
        // than being dropped as past.
        assertEquals("Today", model.getDaysLeftText());
    }

    @Test
    public void noCountDownForPastFarOrUndatedStays() {
        UserStayCountDownFormatter formatter = new UserStayCountDownFormatter();
        assertNull(formatter.createForBrand(null));
        assertNull(formatter.createForBrand(user(stay(DateTime.now().minusDays(2), "past"))));
        // At 400 days ahead no model is built, while 10 days ahead was accepted above, so the
        // cut-off lies somewhere between the two.
        assertNull(formatter.createForBrand(user(stay(DateTime.now().plusDays(400), "far"))));
        // an undated stay sorts first and ends the search
        assertNull(formatter.createForBrand(user(stay(null, "undated"), stay(DateTime.now().plusDays(3), "near"))));
    }

    @Test
    public void hotelStayIsFormattedOnlyForThatHotel() {
        DateTime startsOn = DateTime.now().plusDays(3);
        User user = user(stay(startsOn, "near"));
        UserStayCountDownFormatter formatter = new UserStayCountDownFormatter();

        // The expected text comes from the same UtilsDate call and flags, so the test holds in any
        // locale: the start and start plus seven days, joined by " - ".
        String expected = UtilsDate.INSTANCE.parseDateMillisToLocalizedDateFormat(startsOn.getMillis(), UtilsDate.INSTANCE.getFORMAT_FLAGS_DD_MM_YY())
                + " - " + UtilsDate.INSTANCE.parseDateMillisToLocalizedDateFormat(startsOn.plusDays(7).getMillis(), UtilsDate.INSTANCE.getFORMAT_FLAGS_DD_MM_YY());
        assertEquals(expected, formatter.formatUserStay(user, "near"));
        // A slug the user has no stay at gives null, not an empty string.
        assertNull(formatter.formatUserStay(user, "other"));
    }
}
