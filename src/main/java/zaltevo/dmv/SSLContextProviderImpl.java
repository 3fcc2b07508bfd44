/*
 * Builds an SSLContext for the requested protocol, pairing key managers from DmvUtilities with a
 * single reloadable trust manager over the trust store file that SSLUtils names. An IOException
 * while loading that trust store is wrapped in GeneralSecurityException, so callers handle only
 * that one checked type.
 */
package zaltevo.dmv;

import com.netapp.eseries.ssl.SSLContextProvider;

import zaltevo.dmv.certificate.ReloadableTrustManager;
import zaltevo.dmv.certificate.SSLUtils;
import zaltevo.dmv.util.DmvUtilities;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SSLContextProviderImpl implements SSLContextProvider
{
  public SSLContext getSSLContext(String s) throws GeneralSecurityException
  {
    final SSLContext sslContext =SSLContext.getInstance(s);
    KeyManagerFactory kmf = DmvUtilities.getKeyManagerFactory();

    // The factory must be initialised here before its key managers are read in the init call
    // below.
    SSLUtils.getInstance().initKeyManagerFactory(kmf);

    try {
      ReloadableTrustManager rtm = new ReloadableTrustManager(SSLUtils.getInstance().getTrustStoreFile(), "changeit".toCharArray());

      TrustManager[] trustManagerList = new TrustManager[] {rtm};
      // A null SecureRandom makes the context use the default source of randomness.
      sslContext.init(kmf.getKeyManagers(), trustManagerList, null);
    } catch (IOException e) {
      throw new GeneralSecurityException("IO Exception caught in getSSLContext", e);
    }

    return sslContext;
  }
}
