/*
 * Checked exception naming the permission; PermissionTransformer raises it after its settings
 * dialog, whichever button the user taps.
 */
package com.draradex.ultrapermission.exception;

/**
 * The user refused a permission for good ("don't ask again"); only the system settings can
 * grant it now.
 */
public class PermissionRefusedNeverAskException extends Exception {

    public PermissionRefusedNeverAskException(String permission) {
        super("Permission refused for good: " + permission);
    }
}
