package de.zenvevan.extensions.models

import de.zenvevan.data.Hotel
import de.zenvevan.data.user.User

/**
 * Return a boolean indicating if user have login providers.
 */
fun User.hasLoginProviders(): Boolean = this.loginProviders.isNotEmpty()

/**
 * Return a boolean indicating if user have a login provider logged.
 * @see [LoginProvider]
 */
fun User.isAccountLogged(): Boolean = this.loginProviders.firstLoggedProvider() != null

/**
 * Obtain the current valid stay reservation user number.
 */
fun User.getFirstValidStayReservation(hotel: Hotel?): String? =
    this.stays.firstOrNull { stay -> stay.hotelStay.slug == hotel?.slug }?.reservationNumber

fun User.hasManadatoryLoginProvidersForPinboard(): Boolean {
    // A null or empty requirement list means no login is needed for the pinboard, so false.
    loginConfiguration.pinboardRequiresLoginWith?.run { return this.isNotEmpty() } ?: return false
}
