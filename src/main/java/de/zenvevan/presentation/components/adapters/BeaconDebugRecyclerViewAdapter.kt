/*
 * Feeds a list of beacon zones into a RecyclerView. Each row is a BeaconsViewHolder, and a tap on
 * a row passes that row's zone to the listener given at construction.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.extensions.inflate

class BeaconDebugRecyclerViewAdapter(
    val context: Context?,
    val listener: (BeaconZone) -> Unit
) :
    RecyclerView.Adapter<BeaconsViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until updateDataset is called.
     */
    var beaconZones: ArrayList<BeaconZone> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeaconsViewHolder {
        return BeaconsViewHolder(parent.inflate(R.layout.beacon_item))
    }

    override fun getItemCount(): Int {
        return beaconZones.size
    }

    override fun onBindViewHolder(holder: BeaconsViewHolder, position: Int) {
        beaconZones[position].also {
            holder.bind(it, listener)
        }
    }

    /**
     * Keeps a reference to the caller's list rather than a copy. notifyDataSetChanged then makes
     * every visible row rebind.
     */
    fun updateDataset(newBeaconZones: ArrayList<BeaconZone>) {
        beaconZones = newBeaconZones
        notifyDataSetChanged()
    }
}
