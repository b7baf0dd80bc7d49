package de.zenvevan.presentation.account.login.validator

import de.zenvevan.R
import de.zenvevan.data.user.LoginProvider

import java.io.Serializable
import java.util.ArrayList

/**
 * Model class that is used for setting up the UI for the AccountActivity
 * Contains an ArrayList of login providers that will be displayed
 *
 * @param loginProviders    List of login providers
 * @param url               Url that will be used for the optional callable webview
 * @param titleResId       Resource for the title displayed
 * @param showCancelButton  Boolean used to tell the AccountLoginActivity to show a cancel button or not
 * @param menuResId         Optional menu resource
 */
class AccountLoginViewModel(var loginProviders: ArrayList<LoginProvider> = arrayListOf(), var url: String? = null, var titleResId: Int = R.string.login_title_general_context, var showCancelButton: Boolean = true, var menuResId: Int? = null) : Serializable
