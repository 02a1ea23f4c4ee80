package com.briralia.handshop.permission;

/**
 * The answer to a permission request: STATUS_GRANTED when all were granted, else the permissions
 * that were refused.
 */
public class Result {
    public static final int STATUS_GRANTED = 1;
    public static final int STATUS_DENIED = 2;

    private final int status;
    private final String[] permissions;

    Result(int status, String[] permissions) {
        this.status = status;
        this.permissions = permissions;
    }

    public int getStatus() {
        return status;
    }

    public String[] getPermissions() {
        return permissions;
    }
}
