package com.briralia.handshop.modle;

/**
 * Marks the models that are read from or written to the server's JSON.
 */
public interface JsonObject {
}
