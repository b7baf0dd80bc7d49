package de.zenvevan.data;

/**
 * Element type of the activities list in a response; its adapter builds the concrete content.
 */
public interface BaseActivityContent {
}
