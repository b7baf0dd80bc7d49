/*
 * Lists the beacon zones the device is currently inside, kept up to date from EventBus enter and
 * exit events. The fragment registers with the bus in onViewCreated and unregisters in
 * onDestroyView, so events reach it only while its view exists. Every event changes the local list
 * and then hands the whole list to the adapter. Tapping a row opens DeepLinksActivity with that
 * zone's resource as a URI.
 */
package de.zenvevan.presentation.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import de.zenvevan.R
import de.zenvevan.data.beacons.BeaconZone
import de.zenvevan.presentation.DeepLinksActivity
import de.zenvevan.presentation.components.adapters.BeaconDebugRecyclerViewAdapter
import de.zenvevan.utils.events.BeaconZoneEnteredEvent
import de.zenvevan.utils.events.BeaconZoneExitedEvent

import java.util.ArrayList

import kotlinx.android.synthetic.main.beacons_debug_fragment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BeaconsDebugFragment: BaseFragment() {

    private lateinit var beaconsAdapter: BeaconDebugRecyclerViewAdapter

    /**
     * Holds entered zones in arrival order. A zone entered twice is added twice, and each exit
     * removes one matching entry.
     */
    private val beacons: ArrayList<BeaconZone> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.createFragmentView(R.layout.beacons_debug_fragment, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)

        beaconsAdapter = BeaconDebugRecyclerViewAdapter(context) { handleDeepLink(it) }
        beaconsRecyclerView.adapter = beaconsAdapter
        beaconsRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)
    }

    private fun handleDeepLink(beaconZone: BeaconZone) {
        // A null resource becomes an empty URI rather than skipping the launch.
        val deepLinkURI: Uri = Uri.parse(beaconZone.resource ?: "")
        val intent = Intent(context, DeepLinksActivity::class.java)
        intent.data = deepLinkURI
        this.context?.startActivity(intent)
    }

    @Subscribe
    fun onEvent(event: BeaconZoneEnteredEvent) {
        beacons.add(event.beaconZone)
        beaconsAdapter.updateDataset(beacons)
    }

    @Subscribe
    fun onEvent(event: BeaconZoneExitedEvent) {
        beacons.remove(event.beaconZone)
        beaconsAdapter.updateDataset(beacons)
    }

}
