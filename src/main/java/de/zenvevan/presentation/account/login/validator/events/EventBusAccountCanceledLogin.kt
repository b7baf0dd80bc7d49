package de.zenvevan.presentation.account.login.validator.events

/**
 * The user closed the login screen.
 */
class EventBusAccountCanceledLogin
