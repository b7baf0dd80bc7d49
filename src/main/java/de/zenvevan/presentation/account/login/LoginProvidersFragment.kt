/*
 * Shows the login providers supplied by the host activity as a plain list under a header, and
 * reports the tapped provider back to that activity. The host must implement the listener
 * interface. onAttach enforces this and onDetach drops the reference, so a selection is only
 * delivered while the fragment is attached.
 */
package de.zenvevan.presentation.account.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.fragment.app.ListFragment

import de.zenvevan.R
import de.zenvevan.data.user.LoginProvider
import de.zenvevan.presentation.components.views.CustomFontTextView

import java.util.ArrayList

/**
 * User interaction fragment  with the login provider list
 */
class LoginProvidersFragment : ListFragment(), AdapterView.OnItemClickListener {
    private var mLoginProvidersInteractor: OnLoginProvidersListInteractionListener? = null
    private lateinit var mArrayAdapter: ArrayAdapter<LoginProvider>

    interface OnLoginProvidersListInteractionListener {
        val mandatoryLoginProviders: ArrayList<LoginProvider>
        /** Notify the user selection of the provider.
         * @param loginProvider the selected login provider
         */
        fun onProviderSelected(loginProvider: LoginProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Providers are read once, when the view is created, and an empty list is used if no
        // listener is set. simple_list_item_1 shows each provider's toString as the row text.
        mArrayAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, mLoginProvidersInteractor?.mandatoryLoginProviders ?: ArrayList())
        listAdapter = mArrayAdapter
        val headerView = LayoutInflater.from(context).inflate(R.layout.main_list_header, listView, false)
        val headerText = headerView!!.findViewById<CustomFontTextView>(R.id.header_title)
        headerText.text = getString(R.string.login_header_title_providers_selection)
        // The header is added as not selectable and takes list position 0.
        listView.addHeaderView(headerView!!, null, false)
        listView.onItemClickListener = this
    }

    override fun onItemClick(adapter: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The position counts the header, and getItemAtPosition goes through the header-aware
        // adapter, so position 1 is the first provider.
        val loginProvider = adapter.getItemAtPosition(position) as LoginProvider
        mLoginProvidersInteractor?.onProviderSelected(loginProvider)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnLoginProvidersListInteractionListener) {
            mLoginProvidersInteractor = context
        } else {
            // Attaching to a host that lacks the interface fails at once instead of silently
            // ignoring selections.
            throw RuntimeException(context.toString() + " must implement OnLoginProvidersListInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mLoginProvidersInteractor = null
    }
}
