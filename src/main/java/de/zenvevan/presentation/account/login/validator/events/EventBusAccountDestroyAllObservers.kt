package de.zenvevan.presentation.account.login.validator.events

/**
 * The login screen was destroyed: the observers stop listening.
 */
class EventBusAccountDestroyAllObservers
