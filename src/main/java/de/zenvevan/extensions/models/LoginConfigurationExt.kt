package de.zenvevan.extensions.models

import de.zenvevan.data.user.LoginConfiguration
import de.zenvevan.data.user.LoginProvider

/**
 * Return the login providers from a string list with the slug name.
 */
fun LoginConfiguration.toMandatoryProviders(slugsStrings: List<String>?): ArrayList<LoginProvider> =
    arrayListOf<LoginProvider>().apply {
        // A null slug list gives an empty list; providers keep the order of their slugs.
        slugsStrings?.forEach { appendValidLoginProvider(it, this) }
    }

private fun appendValidLoginProvider(
    slug: String,
    loginProviders: ArrayList<LoginProvider>
) {
    // A slug that loads no provider is skipped without error.
    LoginProvider().loadByPrimaryKey<LoginProvider>(slug, "slug")?.apply { loginProviders.add(this) }
}

/**
 * Return the LoginProvider with loggedIn value equals to true
 */
fun ArrayList<LoginProvider>.firstLoggedProvider() = this.firstOrNull { loginProvider -> loginProvider.loggedIn }
