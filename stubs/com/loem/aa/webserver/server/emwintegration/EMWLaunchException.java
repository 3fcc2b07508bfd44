// Stand-in for com.loem.aa.webserver.server.emwintegration.EMWLaunchException (embedded web server of the EMW): a failure of the web server.
package com.loem.aa.webserver.server.emwintegration;

public class EMWLaunchException extends Exception {
    public EMWLaunchException(String message, Throwable cause) {
        super(message, cause);
    }
}
