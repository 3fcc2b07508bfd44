// Stand-in for com.netapp.eseries.ssl.SSLContextFactory (outside SSL helper library, not served by any registry).
package com.netapp.eseries.ssl;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * Hands out SSLContexts: from the registered provider if the application registered one,
 * else the JVM's default key and trust managers.
 */
public final class SSLContextFactory
{
    private static volatile SSLContextProvider s_Provider;

    private SSLContextFactory()
    {
    }

    /** Registers the provider of the application's SSLContexts. */
    public static void registerProvider(SSLContextProvider provider)
    {
        s_Provider = provider;
    }

    /**
     * @param protocol SSLContext protocol name, e.g. "TLS"
     * @return an initialised SSLContext
     */
    public static SSLContext getSSLContext(String protocol) throws GeneralSecurityException
    {
        SSLContextProvider provider = s_Provider;
        if (provider != null) {
            return provider.getSSLContext(protocol);
        }
        SSLContext context = SSLContext.getInstance(protocol);
        context.init(null, null, null);
        return context;
    }
}
