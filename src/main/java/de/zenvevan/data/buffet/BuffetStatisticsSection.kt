/*
 * A named group of statistics items read by Gson. The items list has no default value.
 */
package de.zenvevan.data.buffet

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BuffetStatisticsSection(
    @SerializedName("section")
    var section: String? = null,
    @SerializedName("items")
    var items: List<BuffetStatisticsItem>,
) : Serializable
