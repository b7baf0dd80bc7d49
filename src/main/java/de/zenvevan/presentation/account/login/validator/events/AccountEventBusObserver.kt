package de.zenvevan.presentation.account.login.validator.events

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the account validators that wait for the login screen's EventBus messages. Every
 * observer stops listening once the login screen is destroyed.
 */
abstract class AccountEventBusObserver {

    /**
     * Registers at most once, so a validator can start several logins in a row.
     */
    fun eventBusRegister() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusAccountDestroyAllObservers) {
        EventBus.getDefault().unregister(this)
    }
}
