/*
 * Checked exception naming the permission; PermissionTransformer raises it when the user declines
 * to be asked again.
 */
package com.draradex.ultrapermission.exception;

/**
 * The user refused a permission and chose not to be asked again right now.
 */
public class PermissionRefuseException extends Exception {

    public PermissionRefuseException(String permission) {
        super("Permission refused: " + permission);
    }
}
