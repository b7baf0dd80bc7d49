/*
 * Counts whole 24-hour periods from now until the stay starts and adds one, so a start 30 hours
 * away gives 2.
 */
@file:JvmName("UserStayCountDownFormatterKt")

package de.zenvevan.utils

import de.zenvevan.data.user.UserStay
import org.joda.time.DateTime
import org.joda.time.Duration

fun UserStay.computeDaysLeft(): Long? {
    val startsOn = this.startsOn ?: return null

    return Duration(DateTime.now(), startsOn).standardDays + UserStayCountDownFormatter.ExtraCountDownOfToday
}
