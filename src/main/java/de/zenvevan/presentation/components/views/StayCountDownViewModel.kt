/*
 * Plain holder of a hotel's name, id and a preformatted days-left text.
 */
package de.zenvevan.presentation.components.views

class StayCountDownViewModel(
    var hotelName: String,
    var hotelId: Int,
    var daysLeftText: String
)
