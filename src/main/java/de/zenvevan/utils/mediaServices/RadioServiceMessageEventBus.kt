package de.zenvevan.utils.mediaServices

/**
 * Posted on the EventBus by RadioStreamService whenever the radio starts or stops playing; the
 * new state is RadioStreamService.isRadioPlaying.
 */
class RadioServiceMessageEventBus
