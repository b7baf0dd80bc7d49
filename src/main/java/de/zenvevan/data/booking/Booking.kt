package de.zenvevan.data.booking

import java.io.Serializable

import org.joda.time.DateTime

/**
 * Generic Booking class, its bookable is specified as which content is bookable.
 *
 * @param T the type of [bookable]
 */
class Booking<T : BookableContent> : Serializable {
                            lateinit var bookable: T
                            var timeForDisplay: DateTime? = null
                            var code: String? = null
                            var conventionCode: String? = null
                            var providerCanceledReason: String? = null
                            var canceledRejectedReason: String? = null
                            var rejectedReason: String? = null
                            var createdAt:DateTime? = null
                            /**
                             * False unless set, so a booking counts as not cancellable by default.
                             */
                            var cancellable = false
                            /**
                             * An empty string means no state has been assigned.
                             */
                            var state: String = ""
                            var stateForDisplay: String? = null

}
