package zaltevo.dmv.securecli;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * This is the abstract class for clients command processing.  Each of the specific client operations will be derived
 * from this class.
 */
abstract class AbstractClientCommand
{
    static final long START_TIMESTAMP_NOT_INITIALIZED = -1;

    static final int DELAY_CHECK_TIME_IN_MS = 10000;

    private static final int REBOOT_TIMEOUT_IN_SECS = 900;

    private static final int REBOOT_POLL_IN_MS = 2000;

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

    private static final String RESPONSE_PREFERRED_CONTROLLER_ID_FIELD = "preferredControllerId";

    private static final String RESPONSE_CURRENT_CONTROLLER_ID_FIELD = "currentControllerId";

    protected CommandTransaction m_CommandTransaction;

    /**
     * Constructor that will initialize common resources for the derived classes (protected because this class
     * is abstract)
     */
    protected AbstractClientCommand(CommandTransaction commandTransaction)
    {
        m_CommandTransaction = commandTransaction;
    }

    /**
     * The main workhorse of the command processing.  Specific derived classes will override this method to perform the
     * desired operation.
     */
    public abstract void execute(Map<String, Object> commandLineOptions)
        throws ScriptException, IOException, URISyntaxException;

    /**
     * The method will monitor the firmware information via the RST api to determine when the controller has rebooted
     * after a firmware download.
     *
     * @param startTimestamp the controller start timestamp.
     * @throws ScriptException
     * @throws IOException
     */
    void waitForReboot(RestClient restClient, long startTimestamp, int delayCheckTime)
        throws ScriptException, IOException, URISyntaxException
    {
        assert (restClient != null);
        assert (startTimestamp > 0);
        long newStartTimestamp;
        //Set the timeout value for the rest client to check on the controller in every 2 seconds
        restClient.setSocketTimeout(REBOOT_POLL_IN_MS / 1000);
        if (delayCheckTime > 0)
        {
            try
            {
                Thread.sleep(delayCheckTime);
            }
            catch (InterruptedException ie)
            {
            }
        }

        long controllerTimeoutMs = System.currentTimeMillis() + (REBOOT_TIMEOUT_IN_SECS * 1000);
        boolean isServiceRegistered;
        List<NameValuePair> parameters = new ArrayList<>();
        String targetControllerName = restClient.getTargetController();
        parameters.add(new BasicNameValuePair("controller", targetControllerName));
        parameters.add(new BasicNameValuePair("verboseErrorResponse", "true"));

        Map<String, Object> saDataResponse;

        TRACE_COMPONENT.println(Level.FINE, "Start loop to try to get storage array data from controller {0}.",
                                     targetControllerName);
        TRACE_COMPONENT.println(Level.FINE, "The start timestamp for the controller is: {0}",
                                     Long.toString(startTimestamp));
        while (true)
        {
            saDataResponse = null;
            newStartTimestamp = -1;
            isServiceRegistered = false;
            try
            {
                TRACE_COMPONENT.println(Level.FINEST,
                    "Get SA data and start timestamp to check if controller {0} rebooted or not.",
                    targetControllerName);

                saDataResponse = (Map<String, Object>) restClient
                    .doGet("/v2/storage-systems/1/symbol/getSAData", parameters, null, "application/json", false);
                newStartTimestamp = restClient.getStartTimestamp();
                if (newStartTimestamp != -2L)
                {
                    restClient.updateRestClientProperties();
                    isServiceRegistered = restClient.isAvailable();
                }
            }
            catch (RestClientException rce)
            {
                TRACE_COMPONENT.printStackTrace(Level.WARNING, rce);

                TRACE_COMPONENT.println(Level.FINEST, "Controller {0} has not rebooted yet.",
                    targetControllerName);
                if (rce.getReturnCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
                {
                    TRACE_COMPONENT.println(Level.FINE,
                                                 "Session didn't get persisted before the " 
                                                 + "controller reboot so login to continue on.");
                    try
                    {
                        restClient.doLogin(true);
                    }
                    catch (RestClientException rce2)
                    {
                        TRACE_COMPONENT.printStackTrace(Level.SEVERE, rce2);
                        if (rce2.getReturnCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
                        {
                            throw new ScriptException(2,
                                                        Resource.getString("CREDENTIALS_NO_LONGER_VALID_MESSAGE"));
                        }
                        else
                        {
                            throw new ScriptException(2,
                                                        Resource
                                                            .getString("UNABLE_TO_COMMUNICATE_WITH_STORAGE_ARRAY"));
                        }
                    }
                    catch (IOException |URISyntaxException ioe)
                    {
                        throw new ScriptException(2,
                                                    Resource
                                                        .getString("UNABLE_TO_COMMUNICATE_WITH_STORAGE_ARRAY"));
                    }
                }
            }
            catch (IOException ioe)
            {
                TRACE_COMPONENT.printStackTrace(Level.WARNING, ioe);

                TRACE_COMPONENT.println(Level.FINEST, "Controller {0} has not rebooted yet.",
                    targetControllerName);
            }

            if ((saDataResponse != null) && (newStartTimestamp != START_TIMESTAMP_NOT_INITIALIZED) &&
                isRebootCompleted(startTimestamp, newStartTimestamp, isServiceRegistered))
            {
                TRACE_COMPONENT.println(Level.FINE, "Controller has rebooted successfully with timestamp {0}.",
                                             Long.toString(newStartTimestamp));

                restClient.resetHttpClient();
                break;
            }
            else if (System.currentTimeMillis() >= controllerTimeoutMs)
            {
                TRACE_COMPONENT.println(Level.FINE,
                                                "Timeout has reached so stop waiting and error out.");

                if (newStartTimestamp == START_TIMESTAMP_NOT_INITIALIZED)
                {
                    throw new ScriptException(2,
                                                MessageFormat.format(Resource
                                                                .getString("CONTROLLER_WAIT_FOR_REBOOT_TIMED_OUT"),
                                                                targetControllerName));
                }
                else
                {
                    throw new ScriptException(2,
                                                MessageFormat
                                                    .format(Resource.
                                                        getString("CONTROLLER_WAIT_FOR_REBOOT_TIMED_OUT_SERVICE_NOT_AVAILABLE"),
                                                        targetControllerName));
                }
            }
            else
            {
                try
                {
                    Thread.sleep(REBOOT_POLL_IN_MS);
                }
                catch (InterruptedException ie)
                {
                }
            }
        }
    }

    /**
     * The method will monitor the firmware information via the RST api to determine when both controllers have
     * rebooted after a firmware download.
     *
     * @param primaryStartTimestamp the initial primary controller start timestamp.
     * @param alternateStartTimestamp the initial secondary controller start timestamp.
     * @throws ScriptException
     * @throws IOException
     */
    void waitForReboot(RestClient primaryRestClient, RestClient alternateRestClient, Long primaryStartTimestamp,
                            Long alternateStartTimestamp, int delayCheckTime)
        throws ScriptException, IOException, URISyntaxException
    {
        assert (primaryRestClient != null);
        assert (primaryStartTimestamp > 0);

        assert (alternateRestClient != null);
        assert (alternateStartTimestamp > 0);

        TRACE_COMPONENT.println(Level.FINE, "Start the wait for controllers to reboot.");

        // Place the two restClient and start timestamps into lists so we can iterate over them easily
        List<RestClient> restClients = new ArrayList<>();
        List<Long> startTimestamps = new ArrayList<>();

        restClients.add(primaryRestClient);
        startTimestamps.add(primaryStartTimestamp);

        restClients.add(alternateRestClient);
        startTimestamps.add(alternateStartTimestamp);

        // Iterate over all restClients and their respective start timestamps
        // and make sure that the reboot has completed for both
        for (int i = 0; i < restClients.size(); i++)
        {
            RestClient restClient = restClients.get(i);
            long startTimestamp = startTimestamps.get(i);

            TRACE_COMPONENT.println(Level.FINE, "Wait for controller {0} to reboot.",
                                         restClient.getTargetController());

            waitForReboot(restClient, startTimestamp, delayCheckTime);
        }
    }

    /**
     * This method will handle the redistribution of a particular volume based upon its preference settings.
     *
     * @param volume the volume payload returned via the RST program.
     * @param controllers the list of controllers returned via the RST program.
     * @throws IOException
     */
    void redistributeVolume(RestClient restClient, Map<String, Object> volume,
                                 List<Map<String, Object>> controllers, String urlSuffix)
        throws IOException, URISyntaxException
    {
        String preferredControllerId = SecureCliUtilities.getStringValue(volume,
                                                                         RESPONSE_PREFERRED_CONTROLLER_ID_FIELD);
        String currentControllerId = SecureCliUtilities.getStringValue(volume,
                                                                       RESPONSE_CURRENT_CONTROLLER_ID_FIELD);

        if (!preferredControllerId.equals(currentControllerId))
        {
            Map<String, Object> preferredController = SecureCliUtilities.getControllerFor(preferredControllerId,
                                                                                          controllers);

            String volumeLabel = SecureCliUtilities.getStringValue(volume, "label");

            if (preferredController != null)
            {
                TRACE_COMPONENT.println(Level.FINE, "Volume: {0} moving to its preferred " +
                                                             "controller in slot: {1}",
                                             volumeLabel,
                                             SecureCliUtilities.getControllerSlotName(preferredController));
            }
            else
            {
                TRACE_COMPONENT.println(Level.WARNING,
                                             "Cannot find controller object using the " +
                                                 "preferred controller id: {0}",
                                             preferredControllerId);
            }

            try
            {
                String volumeId = SecureCliUtilities.getStringValue(volume, "id");

                Map<String, String> payload = new HashMap<>();
                payload.put("owningControllerId", preferredControllerId);

                restClient.doPost(MessageFormat.format(urlSuffix, volumeId), null, payload,
                                             "application/json", "application/json", false);
            }
            catch (IOException|URISyntaxException ioe)
            {
                TRACE_COMPONENT.println(Level.FINE, "Unable to redistribute volume: {0}.",
                                             volumeLabel);

                throw ioe;
            }
        }
    }

    /**
     * This method will perform the volume redistribution for both normal volumes and thin volumes (provided they exist).
     * This method will only return after all volumes have been redistributed.
     *
     * @throws IOException
     */
    void redistributeVolumes(RestClient restClient)
        throws IOException, URISyntaxException
    {
        List<Map<String, Object>> volumesResponse = (List<Map<String, Object>>) restClient
            .doGet("/v2/storage-systems/1/volumes", null, "application/json", "application/json", true);

        List<Map<String, Object>> thinVolumesResponse = (List<Map<String, Object>>) restClient
            .doGet("/v2/storage-systems/1/thin-volumes", null, "application/json", "application/json", true);

        List<Map<String, Object>> controllersResponse = (List<Map<String, Object>>) restClient
            .doGet("/v2/storage-systems/1/controllers", null, "application/json", "application/json", true);

        TRACE_COMPONENT.println(Level.FINE, "Attempting to redistribute all volumes.");

        for (Map<String, Object> volume : volumesResponse)
        {
            redistributeVolume(restClient, volume, controllersResponse, "/v2/storage-systems/1/volumes/{0}");
        }

        for (Map<String, Object> thinVolume : thinVolumesResponse)
        {
            redistributeVolume(restClient, thinVolume, controllersResponse,
                                    "/v2/storage-systems/1/thin-volumes/{0}");
        }
    }

    /**
     * Determine whether the reboot is completed by comparing the start timestamp.
     *
     * @param startTimestamp the original start timestamp.
     * @param newStartTimestamp the newly read start timestamp.
     * @param isServiceRegistered whether the service is available.
     * @return true if controller has rebooted successfully, otherwise false.
     */
    private boolean isRebootCompleted(long startTimestamp, long newStartTimestamp, boolean isServiceRegistered)
    {
        TRACE_COMPONENT.println(Level.FINEST,
                                     "Original server start timestamp: {0}; New server start timestamp: {1}",
                                     Long.toString(startTimestamp), Long.toString(newStartTimestamp));

        TRACE_COMPONENT.println(Level.FINEST, "Service registered status: {0}",
                                         isServiceRegistered);

        return (newStartTimestamp == -2L ||
                    (newStartTimestamp > startTimestamp && isServiceRegistered));
    }
}
