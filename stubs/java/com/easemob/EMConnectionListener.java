/*
 * Stand-in for the Easemob chat SDK connection listener (com.easemob.EMConnectionListener).
 * The stand-in chat has no server: onConnected follows a login; no disconnection is ever
 * reported.
 */
package com.easemob;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
