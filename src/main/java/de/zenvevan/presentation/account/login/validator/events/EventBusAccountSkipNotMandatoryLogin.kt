package de.zenvevan.presentation.account.login.validator.events

/**
 * The user skipped a login that is not mandatory.
 */
class EventBusAccountSkipNotMandatoryLogin
