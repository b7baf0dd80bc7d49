/*
 * Binds the hotel header of the home list. It loads the image by URL through Picasso and shows the
 * title. It shows the stay line only when it has text. When weather is enabled, it refreshes the
 * embedded weather widget from the URL that HotelManager gives and wires the widget's details
 * click.
 */
package de.zenvevan.presentation.components.model.homeWelcome.items

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.squareup.picasso.Picasso

import de.zenvevan.R
import de.zenvevan.managers.HotelManager
import de.zenvevan.presentation.components.adapters.GenericViewHolder
import de.zenvevan.presentation.components.adapters.HomeItem
import de.zenvevan.presentation.components.views.CustomFontTextView

import ro.dralato.weather.widgets.InfoCurrentWeatherView

/**
 * Only imageUrl and title are required; weather stays off and the stay line stays empty unless the
 * caller passes them.
 */
class HomeItemHotelImage(var imageUrl: String?, var title: String, var weatherEnabled: Boolean = false, var staysFormatted: String? = null): HomeItem() {
    override fun getViewHolderType(): ViewHolderType = ViewHolderType.HEADER_IMAGE

    class ViewHolder(parent: ViewGroup): GenericViewHolder<HomeItemHotelImage>(parent, R.layout.welcome_home_header_hotel_image) {
        override fun bind(item: HomeItemHotelImage, clickListener: (item: HomeItemHotelImage) -> Unit) {
            with(itemView) {
                Picasso.get().load(item.imageUrl).into(findViewById<ImageView>(R.id.welcome_header_image))
                findViewById<CustomFontTextView>(R.id.welcome_header_title).text = item.title

                // Null and empty text both end as "", which sets the stay view to GONE so it takes
                // no space in the layout.
                val staysFormatted = item.staysFormatted ?: ""
                findViewById<CustomFontTextView>(R.id.welcome_header_stay).text = staysFormatted
                findViewById<CustomFontTextView>(R.id.welcome_header_stay).visibility = if (staysFormatted.isEmpty()) View.GONE else View.VISIBLE

                // When weather is off, bind leaves the weather view as it is.
                if (item.weatherEnabled) {
                    findViewById<InfoCurrentWeatherView>(R.id.welcome_current_weather_view).refresh(HotelManager.instance().getWeatherUrl())
                    findViewById<InfoCurrentWeatherView>(R.id.welcome_current_weather_view).setClickListenerForDetailsScreen()
                }
            }
        }
    }
}
