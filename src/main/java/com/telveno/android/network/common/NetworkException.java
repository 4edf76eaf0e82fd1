/*
 * Checked exception that wraps a cause with a NetworkCode (HTTP, parse or status error); the code
 * can be changed through its setter.
 */
package com.telveno.android.network.common;

public class NetworkException extends Exception {

	private NetworkCode networkCode;

    public NetworkException (Throwable e, NetworkCode networkCode) {
        super(e);
        this.networkCode = networkCode;
    }

    public NetworkCode getNetworkCode() {
        return this.networkCode;
    }

    public void setNetworkCode(NetworkCode networkCode) {
        this.networkCode = networkCode;
    }
}
