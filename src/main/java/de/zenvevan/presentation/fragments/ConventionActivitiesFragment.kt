/*
 * Lists the activities of one convention and adds a check-out action. newInstance stores the
 * convention under CONVENTION_KEY, and onCreate reads it back, so the fragment must be built
 * through newInstance before its view or loads are used. Activities are requested from
 * ActivitiesManager; checking out asks ConventionManager to sign out, and
 * ConventionResponseHandler then closes the activity or returns to the root fragment. The callback
 * type on each handler decides how a failure is shown.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.Activity
import de.zenvevan.data.Convention
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.managers.ConventionManager
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.ConventionRestResponse
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.UtilsGUI

import java.io.Serializable
import java.util.ArrayList

class ConventionActivitiesFragment : BaseActivitiesFragment(), FragmentBackHandlerInterface {

    /**
     * Set only in onCreate when arguments exist; reading it before that throws.
     */
    private lateinit var convention: Convention

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            convention = arguments!!.getSerializable(CONVENTION_KEY) as Convention
        }

        // Without this, onCreateOptionsMenu is not called and the check-out item never appears.
        setHasOptionsMenu(true);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActionBarConfigurator.setActionBarTitle(convention.title)
    }

    override fun loadActivities() {
        super.loadActivities();

        val manager = ActivitiesManager.instance()
        // The handler is tagged CONVENTION_ACTIVITIES, which onFailure uses to pass errors to the
        // base handler.
        manager.loadConventionActivities(convention.code, ActivitiesResponseHandler(CallbackType.CONVENTION_ACTIVITIES))
    }

    override fun updateUI(activities: ArrayList<Activity>?) {
        val hasDataInCache = VolleyManager.instance().hasCacheForCallbackType(CallbackType.CONVENTION_ACTIVITIES)

        // The empty message needs both cached data and no activities; for example, a cache with
        // zero activities shows the message and hides the progress bar, while no cache leaves the
        // bar showing.
        displayEmptyInfoMessage(hasDataInCache && hasEmptyActivities())
        if (hasDataInCache) {
            hideLoadingProgressBar()
        }
        super.updateUI(activities)
        // Set after the base update, so the filter list stays hidden on this screen.
        requireView().findViewById<RecyclerView>(R.id.filters_recycler_view).visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.check_out_menu, menu);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true;
        if (item.itemId == R.id.action_check_out) {
            // The progress bar is hidden again in onFailure; on success the screen closes or
            // navigates away.
            showLoadingProgressBar()
            val manager = ConventionManager.instance()
            manager.signOutConvention(convention.code, ConventionResponseHandler(CallbackType.CONVENTION_LOG_OUT))
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        // Retrying simply runs the same request again.
        loadActivities()
    }

    override fun didChangeFavoriteStateOnDetailsScreen() {
        // A favourite toggled on the details screen only needs the list redrawn.
        listAdapter.notifyDataSetChanged() ;
    }

    override fun couldHandleOnBackPressed(): Boolean {
        // Never takes the back press, so it falls to the default handling.
        return false
    }

    /**
     * Inner so it can reach the fragment's activity and progress bar.
     */
    private inner class ConventionResponseHandler(requestType: CallbackType) : BaseFragment.BaseResponseHandler<ConventionRestResponse>(requestType) {

        /**
         * Returns false on every path.
         */
        override fun handleSuccess(response: ConventionRestResponse): Boolean {
            if (callbackType != null) {
                when (callbackType) {
                    CallbackType.CONVENTION_LOG_OUT -> {
                        val manager = ConventionManager.instance()
                        val conventions = manager.conventions
                        // Exactly one known convention finishes the activity; a null list, zero or
                        // several conventions return the sliding pane to its root fragment.
                        if (conventions != null && conventions.size == 1) {
                            activity?.finish()
                        } else {
                            (activity as? SlidingPaneActivity)?.shouldGoAtRootFragment()
                        }
                    }
                    else -> {}
                }

            }
            return false
        }

        /**
         * Failures of the activities request go to the base handler and stop there; any other
         * type, such as log-out, hides the progress bar and shows the message as a toast.
         */
        override fun onFailure(messageError: String) {
            if (callbackType != null) {
                when (callbackType) {
                    CallbackType.CONVENTION_ACTIVITIES -> {
                        super.onFailure(messageError);
                        return
                    }
                    else -> {}
                }
            }
            hideLoadingProgressBar()
            UtilsGUI.createCustomDefaultToast(activity as android.app.Activity?, messageError)
        }
    }

    companion object {

        const val CONVENTION_KEY = "convention.code.key"

        /**
         * The convention must be Serializable; onCreate casts it back from the same key.
         */
        fun newInstance(convention: Convention): ConventionActivitiesFragment {
            val fragment = ConventionActivitiesFragment()
            val args = Bundle()
            args.putSerializable(CONVENTION_KEY, convention as Serializable)
            fragment.arguments = args

            return fragment
        }
    }
}
