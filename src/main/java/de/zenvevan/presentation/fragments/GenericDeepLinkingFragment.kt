package de.zenvevan.presentation.fragments

/**
 * Base for screens that a deep link opens with an option rather than an object: the tab filter
 * (extra "child.filter", e.g. the bookings tab) or a door key token (extra "child.deepLinkUToken").
 * The extras are read once from the activity intent and removed, then performAction runs.
 */
abstract class GenericDeepLinkingFragment : BaseFragment() {

    protected var filter: String? = null
    protected var deepLinkUToken: String? = null

    /**
     * Called by handleDeepLinking on every call, with or without a deep link.
     */
    abstract fun performAction()

    protected fun handleDeepLinking() {
        val intent = activity?.intent
        filter = intent?.getStringExtra(CHILD_FILTER_KEY)
        deepLinkUToken = intent?.getStringExtra(CHILD_UTOKEN)
        intent?.removeExtra(CHILD_FILTER_KEY)
        intent?.removeExtra(CHILD_UTOKEN)

        performAction()
    }

    companion object {
        private const val CHILD_FILTER_KEY = "child.filter"
        private const val CHILD_UTOKEN = "child.deepLinkUToken"
    }
}
