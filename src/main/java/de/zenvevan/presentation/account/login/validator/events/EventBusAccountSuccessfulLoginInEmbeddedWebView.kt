package de.zenvevan.presentation.account.login.validator.events

/**
 * The embedded web view reported a successful login.
 */
class EventBusAccountSuccessfulLoginInEmbeddedWebView
