package de.zenvevan.utils;

/**
 * Checks on the convention codes the user types.
 */
public final class ConventionUtils {

    private ConventionUtils() {
    }

    /**
     * A code is valid when it has at least one character besides white space.
     */
    public static boolean isValidCode(String code) {
        return code != null && !code.trim().isEmpty();
    }
}
