/*
 * A drawer header view that inflates its own layout from every constructor and then shows either a
 * not-logged-in block or a logged-in profile block. updateUI chooses the block from the current
 * user's login providers. When the user has no providers, both blocks are hidden. When there is no
 * user at all, the visibility is left unchanged. Tapping either block starts the same login flow
 * through accountLoginHandler.
 */
package de.zenvevan.presentation.components.views.navigation

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import de.zenvevan.R
import de.zenvevan.extensions.models.firstLoggedProvider
import de.zenvevan.extensions.models.hasLoginProviders
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForPreferences
import de.zenvevan.presentation.components.views.CustomFontTextView

class NavigationAccountHeaderView : LinearLayout, View.OnClickListener {

    /**
     * Created once per view with the preferences login behaviour, and used by onClick for both
     * header blocks.
     */
    val accountLoginHandler = AccountLoginValidator(ContextualLoginBehaviourForPreferences())

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this view, so the
     * findViewById calls below resolve against them.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.navigation_account_header_view, this, true)

        findViewById<LinearLayout>(R.id.layout_logged_profile).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_not_logged).setOnClickListener(this)

        updateUI()
    }

    fun updateUI() {
        // The user counts as logged in when firstLoggedProvider finds any provider. The name text
        // is refreshed only in the branch where at least one provider exists.
        UserManager.instance().user?.let {

            if (!it.hasLoginProviders()) {
                findViewById<LinearLayout>(R.id.layout_not_logged).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layout_logged_profile).visibility = View.GONE
                return
            }
            val isLogged = it.loginProviders.firstLoggedProvider() != null

            updateVisibilityForLoggedState(isLogged)

            findViewById<CustomFontTextView>(R.id.text_view_name).text = it.account.formattedName()
        }
    }

    /**
     * Exactly one of the two blocks is visible after this call. The other is set to GONE, so it
     * takes no space in the layout.
     */
    private fun updateVisibilityForLoggedState(logged: Boolean) {
        val visibleForLoggedState: Int
        val visibleForNotLoggedState: Int

        if (logged) {
            visibleForLoggedState = View.VISIBLE
            visibleForNotLoggedState = View.GONE
        } else {
            visibleForNotLoggedState = View.VISIBLE
            visibleForLoggedState = View.GONE
        }

        findViewById<LinearLayout>(R.id.layout_not_logged).visibility = visibleForNotLoggedState
        findViewById<LinearLayout>(R.id.layout_logged_profile).visibility = visibleForLoggedState
    }

    /**
     * Ignores which block was tapped, since both start the same login.
     */
    override fun onClick(v: View?) {
        accountLoginHandler.initiateUserLogin(context)
    }
}
