// Stand-in for com.netapp.eseries.ssl.SSLContextProvider (outside SSL helper library, not served by any registry).
package com.netapp.eseries.ssl;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * Makes the SSLContext the program's HTTPS connections use (key and trust managers of the application).
 */
public interface SSLContextProvider
{
    /**
     * @param protocol SSLContext protocol name, e.g. "TLS"
     * @return an initialised SSLContext
     */
    SSLContext getSSLContext(String protocol) throws GeneralSecurityException;
}
