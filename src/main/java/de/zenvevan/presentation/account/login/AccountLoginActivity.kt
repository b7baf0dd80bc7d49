/*
 * Hosts the account login flow, configured by a serialized AccountLoginViewModel passed in the
 * intent. On first creation it picks the initial fragment: a provider list when there are several
 * providers, an embedded web view for a single provider's URL or the model's url, or else an empty
 * fragment. Choosing a provider from the list pushes a web view fragment onto the back stack.
 * Cancelling, skipping and backing out of the screen are reported through the default EventBus,
 * and a final destroy event is posted only when the activity is finishing.
 */
package de.zenvevan.presentation.account.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import de.zenvevan.R
import de.zenvevan.data.user.LoginProvider
import de.zenvevan.presentation.BaseActivity
import de.zenvevan.presentation.account.login.validator.AccountLoginViewModel
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountCanceledLogin
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountDestroyAllObservers
import de.zenvevan.presentation.account.login.validator.events.EventBusAccountSkipNotMandatoryLogin
import de.zenvevan.presentation.components.views.CustomFontTextView

import org.greenrobot.eventbus.EventBus

class AccountLoginActivity : BaseActivity(), LoginProvidersFragment.OnLoginProvidersListInteractionListener {

    companion object {
        private const val EXTRA_ACCOUNT_LOGIN_VIEW_MODEL_KEY =
            "extra.account.login.view.model.key"

        fun newIntent(context: Context, accountLoginViewModel: AccountLoginViewModel): Intent =
            Intent(context, AccountLoginActivity::class.java).apply {
                putExtra(EXTRA_ACCOUNT_LOGIN_VIEW_MODEL_KEY, accountLoginViewModel)
            }
    }

    lateinit var accountViewModel: AccountLoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_login_activity)

        // Falls back to a default model when the extra is missing or has another type, so the
        // later reads of its fields never meet a null model.
        accountViewModel = intent.getSerializableExtra(EXTRA_ACCOUNT_LOGIN_VIEW_MODEL_KEY)
                            as? AccountLoginViewModel
                        ?: AccountLoginViewModel()

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_actionbar_title))
        supportActionBar?.setDisplayHomeAsUpEnabled(accountViewModel.showCancelButton)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_close)
        findViewById<CustomFontTextView>(R.id.customTitleToolBar).text = getString(accountViewModel.titleResId)

        // Only a fresh start picks a fragment; after recreation the fragment manager restores the
        // shown fragment, and replacing it here would reset the flow.
        if (savedInstanceState == null) {
            loadNextDisplayedFragment(accountViewModel)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up posts a cancel event and skip posts a skip event, and both finish the screen; any
        // other item goes straight to super.
        when (item.itemId) {
            android.R.id.home -> {
                EventBus.getDefault().post(EventBusAccountCanceledLogin())
                finish()
            }
            R.id.action_skip -> {
                EventBus.getDefault().post(EventBusAccountSkipNotMandatoryLogin())
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Read before super.onBackPressed pops the stack: with a pushed provider page the count is
        // 1, so back returns to the list without an event, while at 0 the screen closes and a
        // cancel is posted.
        val closesScreen = supportFragmentManager.backStackEntryCount == 0
        super.onBackPressed()
        if (closesScreen) {
            EventBus.getDefault().post(EventBusAccountCanceledLogin())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted only when the screen is finishing, not when it is recreated.
        if (isFinishing) {
            EventBus.getDefault().post(EventBusAccountDestroyAllObservers())
        }
    }

    /**
     * Always shows the menu, but it only has items when the model supplies a menu resource.
     */
    override fun onCreateOptionsMenu(menu: Menu) = true.also {
        accountViewModel.menuResId?.let {
            menuInflater.inflate(it, menu)
        }
    }

    private fun loadNextDisplayedFragment(accountLoginViewModel: AccountLoginViewModel) {
        val loginProviders = accountLoginViewModel.loginProviders

        // Providers win over url: one provider yields a web view for its loginUrl, three yield the
        // provider list.
        val nextFragment: Fragment = when {
            loginProviders.isNotEmpty() -> createLoginProvidersNextFragment(loginProviders)
            accountLoginViewModel.url != null -> createLoginEmbeddedWebViewFragment(accountLoginViewModel.url)
            else -> Fragment()
        }

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.frame_layout, nextFragment)
            // Committing with state loss lets the replace run even after state is saved, though
            // such a transaction can be lost on restore.
            if (!isEmpty) {
                commitAllowingStateLoss()
            }
        }
    }

    private fun createLoginProvidersNextFragment(loginProviders: ArrayList<LoginProvider>): Fragment {
        val singleLoginProvider = loginProviders.singleOrNull()

        return if (singleLoginProvider != null) {
            createLoginEmbeddedWebViewFragment(singleLoginProvider.loginUrl)
        } else {
            LoginProvidersFragment()
        }
    }

    private fun createLoginEmbeddedWebViewFragment(stringUrl: String?): LoginEmbeddedWebViewFragment {
        // A null URL becomes an empty string.
        return LoginEmbeddedWebViewFragment.newInstance(stringUrl ?: "")
    }

    /* OnLoginProvidersListInteractionListener */

    override val mandatoryLoginProviders get() = accountViewModel.loginProviders

    override fun onProviderSelected(loginProvider: LoginProvider) {
        val fragment = LoginEmbeddedWebViewFragment.newInstance(
            loginProvider.loginUrl?.orEmpty().orEmpty()
        )
        // Unlike the initial fragment, this one goes on the back stack, so back later sees a count
        // of 1 and returns to the list.
        supportFragmentManager.beginTransaction().apply {
            addToBackStack(null) // Allow the back button to return to the previous fragment
            replace(R.id.frame_layout, fragment)
            if (!isEmpty) {
                commitAllowingStateLoss()
            }
        }
    }
}
