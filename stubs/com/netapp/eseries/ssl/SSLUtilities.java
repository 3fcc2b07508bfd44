// Stand-in for com.netapp.eseries.ssl.SSLUtilities (outside SSL helper library, not served by any registry).
package com.netapp.eseries.ssl;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;

/**
 * SSL helpers.
 */
public final class SSLUtilities
{
    private SSLUtilities()
    {
    }

    /**
     * @return the TLS protocol versions (TLSv1.2 and newer) this JVM supports, to enable on HTTPS connections
     */
    public static String[] getSupportedProtocols()
    {
        List<String> protocols = new ArrayList<String>();
        try {
            List<String> supported = Arrays.asList(SSLContext.getDefault().getSupportedSSLParameters().getProtocols());
            for (String p : new String[] { "TLSv1.3", "TLSv1.2" }) {
                if (supported.contains(p)) {
                    protocols.add(p);
                }
            }
        } catch (NoSuchAlgorithmException e) {
            protocols.add("TLSv1.2");
        }
        return protocols.toArray(new String[protocols.size()]);
    }
}
