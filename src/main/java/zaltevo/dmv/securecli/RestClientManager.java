package zaltevo.dmv.securecli;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.apache.http.conn.HttpHostConnectException;

/**
 * Class to hold and handle one or more RestClients.
 * This allows a command to not implement any logic to select a valid client.
 *
 */
public class RestClientManager
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

    private List<RestClient> m_RestClients = new ArrayList<>();

    /**
     * Constructor to initialize rest clients per network address
     * @param netAddresses list of network addresses to use for rest clients
     * @param username user name to use for login
     * @param password password to use for login
     * @param isAllowInsecureEnabled flag indicating if self-signed certificate usage is acceptable
     * @throws GeneralSecurityException if a security exception occurred
     * @throws IOException if an IO exception occurred
     */
    public RestClientManager(List<InetAddress> netAddresses, String username, String password,
            boolean isAllowInsecureEnabled)
            throws GeneralSecurityException, IOException, URISyntaxException
    {
        TRACE_COMPONENT.println(Level.FINE, "Addresses received: {0}", netAddresses.size());

        for (InetAddress netAddress : netAddresses)
        {
            try
            {
                RestClient restClient = new RestClient(netAddress, username, password, isAllowInsecureEnabled);
                m_RestClients.add(restClient);
            }
            catch (HttpHostConnectException e)
            {
                TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                // Continue on if we were unable to initialize a client on a particular address
            }
            catch (RestClientException e)
            {
                TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                // A 503 (service unavailable) only skips this address
                if (e.getReturnCode() != 503)
                {
                    throw e;
                }
            }
        }

        TRACE_COMPONENT.println(Level.FINE, "Rest clients initialized: {0}", m_RestClients.size());
    }

    /**
     * Method to check if the two rest client wwns match or not
     * If either rest client is currently null or has a state of non-optimal
     * the wwns match will be ignored and treated as a match
     * @return true if client WWNs match or if either rest client does not exist.
     */
    public boolean doClientWwnsMatch()
    {
        // Get firstRestClient which may be null or have status of non-optimal
        RestClient firstRestClient = getFirstClient();
        // Get secondRestClient which may be null or have status of non-optimal
        RestClient secondRestClient = getSecondClient();

        if (firstRestClient == null && secondRestClient == null)
        {
            throw new IllegalStateException("Manager contains no initialized clients.");
        }

        if ((firstRestClient == null) || (secondRestClient == null) ||
                (!firstRestClient.isAvailable()) || (!secondRestClient.isAvailable()))
        {
            // Either client is null or not at status of optimal, ignore clientWwns match
            return true;
        }

        // Both clients exist and both are available just check if they have matching clientWwns
        String firstRestClientWwn = firstRestClient.getStorageArrayWwn();
        String secondRestClientWwn = secondRestClient.getStorageArrayWwn();

        TRACE_COMPONENT.println(Level.FINE,
                "firstRestClientWwn: {0}, secondRestClientWwn: {1}", firstRestClientWwn, secondRestClientWwn);

        // Assert that neither Wwn is null if it does break to avoid a NPE with equalsIgnoreCase(...) below
        assert (firstRestClientWwn != null && secondRestClientWwn != null);

        return firstRestClientWwn.equalsIgnoreCase(secondRestClientWwn);
    }

    /**
     * Method to return a deemed valid rest client
     *
     * @return the first valid rest client, else the second valid rest client, otherwise null
     */
    public RestClient getRestClient()
    {
        RestClient restClient = getFirstClient();
        if (restClient != null)
        {
            return restClient;
        }

        restClient = getSecondClient();
        if (restClient != null)
        {
            return restClient;
        }

        TRACE_COMPONENT.println(Level.WARNING, "No valid client found");
        return null;
    }

    /**
     * Method to return a rest client other than the given one.
     *
     * @param currentRestClient of client not to return
     * @return client in m_RestClients whose object differs from parameter, or null if there is none
     */
    public RestClient getAlternateRestClient(RestClient currentRestClient)
    {
        for (RestClient restClient : m_RestClients)
        {
            if (currentRestClient != restClient)
            {
                return restClient;
            }
        }

        return null;
    }

    /**
     * Method to return the first rest client if deemed available
     *
     * @return first rest client if available otherwise null
     */
    public RestClient getFirstClient()
    {
        if (!m_RestClients.isEmpty())
        {
            RestClient restClient = m_RestClients.get(0);
            if (restClient.isAvailable() && (!restClient.isMarkedBad()))
            {
                TRACE_COMPONENT.println(Level.FINE, "Valid first client found");
                return restClient;
            }
        }

        return null;
    }

    /**
     * Method to return a second rest client
     *
     * @return second rest client if available otherwise null
     */
    public RestClient getSecondClient()
    {
        if (m_RestClients.size() > 1)
        {
            RestClient restClient = m_RestClients.get(1);
            if (restClient.isAvailable() && (!restClient.isMarkedBad()))
            {
                TRACE_COMPONENT.println(Level.FINE, "Valid second client found");
                return restClient;
            }
        }

        return null;
    }

    /**
     * Update credentials for all clients
     *
     * @param newUsername new user name or null to leave unchanged
     * @param newPassword new password or null to leave unchanged
     */
    public void updateCredentials(String newUsername, String newPassword)
    {
        if (newUsername != null)
        {
            for (RestClient restClient : m_RestClients)
            {
                restClient.setUsername(newUsername);
            }
        }

        if (newPassword != null)
        {
            for (RestClient restClient : m_RestClients)
            {
                restClient.setPassword(newPassword);
            }
        }
    }

    /**
     * Method that logs out all clients
     * @throws IOException if an IO exception occurred on a socket
     */
    public void shutdown() throws IOException, URISyntaxException
    {
        TRACE_COMPONENT.println(Level.INFO, "Shutting down active clients");
        for (RestClient restClient : m_RestClients)
        {
            restClient.doLogOut();
        }
    }
}
