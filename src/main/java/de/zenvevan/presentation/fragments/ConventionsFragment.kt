/*
 * Lists the conventions the user is signed in to and offers four actions: sign in with a code, tap
 * a row to open that convention's activities, long-press a row to check out through an action
 * mode, and use a row button to open its details. Every request goes through ConventionManager
 * with a ConventionResponseHandler tagged by a CallbackType, and the handler branches on that tag.
 * Both sign-in and sign-out end by reloading the user list, and that reload rebinds a new adapter
 * on the UI thread. The selected convention is stored in ConventionManager before navigation or
 * the action mode starts, and check-out reads it back from there.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode

import de.zenvevan.R
import de.zenvevan.data.Convention
import de.zenvevan.managers.ConventionManager
import de.zenvevan.presentation.ConventionWithConventions
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.presentation.components.adapters.ConventionsListAdapter
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.ConventionRestResponse
import de.zenvevan.utils.ConventionUtils
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

class ConventionsFragment : BaseFragment(), ActionMode.Callback,
    ConventionsListAdapter.ConventionsAdapterButtonsDelegate {
    private lateinit var listView: ListView
    private lateinit var editText: EditText

    /**
     * Starts empty so the adapter built in onCreateView has a list before the first load. Each
     * CONVENTION_USER success replaces it with the response's list, and a null list there closes
     * the activity.
     */
    private var conventionsArray: ArrayList<Convention>? = ArrayList()

    private lateinit var adapter: ConventionsListAdapter

    /**
     * Non-null only while the long-press action mode is showing. It is cleared in
     * onDestroyActionMode and finished on pause or on a normal row tap.
     */
    private var actionMode: ActionMode? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.createFragmentView(R.layout.screen_convention_code_conventions, inflater, container)

        listView = view.findViewById(R.id.listView)
        editText = view.findViewById(R.id.conventionCode)

        mActionBarConfigurator.setActionBarTitle(R.string.prefs_conventions_key)

        val header = inflater.inflate(R.layout.black_separator_line, listView, false) as ViewGroup
        // The header is not selectable and shifts list positions by one. getItemAtPosition on the
        // parent goes through the list's wrapped adapter, so it still returns the right
        // convention.
        listView.addHeaderView(header, null, false)

        adapter = ConventionsListAdapter(activity, conventionsArray)
        adapter.setDelegate(this)
        listView.adapter = adapter

        view.findViewById<View>(R.id.loginBtn).setOnClickListener(View.OnClickListener {
            val code = editText.text.toString()
            // A request and the spinner start only for a code accepted by isValidCode. Otherwise
            // the field only shows an error.
            if (ConventionUtils.isValidCode(code)) {
                showLoadingProgressBar()
                ConventionManager.instance().signInToConvention(code, ConventionResponseHandler(CallbackType.CONVENTION_LOG_IN))
            } else {
                editText.error = getString(R.string.error_empty_field)
            }
        })

        listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>, view1: View?, position: Int, id1: Long ->
                actionMode?.finish()

                val selectedConvention: Convention = parent.getItemAtPosition(position) as Convention
                ConventionManager.instance().setSelectedConvention(selectedConvention)

                val conventionActivitiesFragment: ConventionActivitiesFragment =
                    ConventionActivitiesFragment.newInstance(selectedConvention)
                (activity as ConventionWithConventions).changeLeftContent(conventionActivitiesFragment, true)
                (activity as ConventionWithConventions).removeRightFragment()
            }

        listView.onItemLongClickListener =
            AdapterView.OnItemLongClickListener { parent: AdapterView<*>, view1: View?, position: Int, id1: Long ->
                val convention: Convention = parent.getItemAtPosition(position) as Convention
                ConventionManager.instance().setSelectedConvention(convention)
                // The selection stored on the line above is what onActionItemClicked reads when
                // check-out is pressed, so it must be set before the mode starts. Returning true
                // consumes the long press so no click follows.
                actionMode = (activity as AppCompatActivity).startSupportActionMode(this@ConventionsFragment)
                listView.setItemChecked(position, true)
                return@OnItemLongClickListener true
            }

        return view
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched on every resume, not only when the view is first created.
        showLoadingProgressBar()
        loadUserConventions()
    }

    private fun loadUserConventions() {
        ConventionManager.instance().loadUserConventions(ConventionResponseHandler(CallbackType.CONVENTION_USER))
    }

    override fun onPause() {
        super.onPause()
        actionMode?.finish()
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.check_out_menu, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // False tells the action mode that the menu was not changed.
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.action_check_out) {
            // This is the convention saved by the long-press listener.
            val convention: Convention = ConventionManager.instance().selectedConvention
            ConventionManager.instance().signOutConvention(convention.code, ConventionResponseHandler(CallbackType.CONVENTION_LOG_OUT))
            // Finishing the mode calls onDestroyActionMode, which clears actionMode.
            mode.finish()
            return true
        }

        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null
    }

    override fun aboutButtonClicked(convention: Convention, position: Int) {
        ConventionManager.instance().setSelectedConvention(convention)
        (activity as SlidingPaneActivity).changeRightContent(ConventionDetailsFragment(), true)
        listView.setItemChecked(position, true)
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        showLoadingProgressBar()
        loadUserConventions()
    }

    /**
     * Holds the callback tag and branches on it in handleSuccess and onFailure, so a single class
     * serves the list-load, sign-in and sign-out requests.
     */
    private inner class ConventionResponseHandler constructor(requestType: CallbackType) :
        BaseFragment.BaseResponseHandler<ConventionRestResponse>(requestType) {
        override fun handleSuccess(response: ConventionRestResponse): Boolean {
            when (callbackType) {
                CallbackType.CONVENTION_USER -> {
                    conventionsArray = response.conventionsArray
                    if (null == conventionsArray) {
                        // A null list closes the whole activity instead of showing an empty
                        // screen.
                        activity?.finish()
                    } else {
                        // Rebind the list to the freshly loaded conventions
                        Utils.runOnUIThread(Runnable {
                            adapter = ConventionsListAdapter(activity, conventionsArray)
                            adapter.setDelegate(this@ConventionsFragment)
                            listView.adapter = adapter
                        })
                    }
                    // This runs for both the null and non-null case, so the spinner never stays up
                    // after a list response.
                    dismissAllLoadingDialogs()
                }
                CallbackType.CONVENTION_LOG_IN -> {
                    // Sign-in success does not touch the list itself. It requests a fresh user
                    // list, and that CONVENTION_USER success rebinds the adapter and dismisses the
                    // spinner started by the login button.
                    ConventionManager.instance().loadUserConventions(ConventionResponseHandler(CallbackType.CONVENTION_USER))
                    editText.setText("")
                    UtilsGUI.hideKeyboard(activity, editText)
                }
                CallbackType.CONVENTION_LOG_OUT -> {
                    // The size is the list from before check-out. If it held exactly one
                    // convention, that was the last one, so the activity closes. For example, size
                    // 1 finishes the activity, while size 3 clears the right pane and reloads the
                    // list.
                    if (conventionsArray != null && conventionsArray?.size == 1) {
                        activity?.finish()
                    } else {
                        (activity as ConventionWithConventions).removeRightFragment()
                        ConventionManager.instance().loadUserConventions(ConventionResponseHandler(CallbackType.CONVENTION_USER))
                    }
                }
                else -> { }
            }

            return false
        }

        override fun onFailure(messageError: String) {
            // Only list-load failures go to the base handler. Sign-in and sign-out failures just
            // hide the spinner and show the message as a toast.
            if (callbackType == CallbackType.CONVENTION_USER) {
                super.onFailure(messageError)
            } else {
                hideLoadingProgressBar()

                UtilsGUI.createCustomDefaultToast(activity, messageError)
            }
        }
    }
}
