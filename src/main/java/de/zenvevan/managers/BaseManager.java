package de.zenvevan.managers;

/**
 * Common base of the feature managers. Each manager keeps its own state and clears it in its own
 * clearCache; ObjectsManager calls those by name.
 */
public class BaseManager {
}
