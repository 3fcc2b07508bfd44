/*
 * Activates embedded controller firmware with one REST POST and then, unless the reboot type is
 * none, waits for the controller or both controllers to restart. The shared transaction's
 * RestClientManager supplies an optional first and second client plus the working client that
 * performs the POST. Start timestamps are captured before the POST so that waitForReboot can
 * compare against them after it. Every failure is reported through the transaction's handleError,
 * with code 2 or the ScriptException type, and execute then returns without further steps.
 */
package zaltevo.dmv.securecli;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.Map;
import java.util.logging.Level;

import org.apache.http.NoHttpResponseException;

class ActivateControllerFirmwareCommand extends AbstractClientCommand
{
    private static final String CLIENT_COMMAND_ARGUMENT_FORCE_DOWNLOAD = "forceDownload";

    private static final String CLIENT_COMMAND_ARGUMENT_REBOOT_TYPE = "rebootType";

    private static final String CLIENT_COMMAND_ARGUMENT_REBOOT_TYPE_NONE = "none";

    private static final TraceComponent TRACE_COMPONENT =
        Trace.getComponent(15);

    /**
     * Creates the command for the given transaction.
     */
    ActivateControllerFirmwareCommand(CommandTransaction commandTransaction)
    {
        super(commandTransaction);
    }

    @Override
    public void execute(Map<String, Object> commandLineOptions)
        throws ScriptException, IOException, URISyntaxException
    {
        // parseBoolean yields false for null or any text other than "true" (case ignored), so the
        // duplex check below applies unless the option is explicitly true.
        Boolean isForceDownload = Boolean.parseBoolean(SecureCliUtilities
            .getStringValue(commandLineOptions, CLIENT_COMMAND_ARGUMENT_FORCE_DOWNLOAD));
        RestClient firstRestClient = m_CommandTransaction.getRestClientManager().getFirstClient();
        RestClient secondRestClient = m_CommandTransaction.getRestClientManager().getSecondClient();
        RestClient restClient = m_CommandTransaction.getRestClientManager().getRestClient();

        // For a duplex, we require management IPs to be passed for both controllers
        // unless the force download option (load as firmware at boot time) is used.
        if (!isForceDownload && (firstRestClient == null || secondRestClient == null))
        {
            // The working client is dereferenced here, so it must be non-null; only duplex mode is
            // refused, and other modes proceed with a single management address.
            String mode = restClient.getRedundancyMode();
            if ("duplex".equals(mode))
            {
                m_CommandTransaction.handleError(
                    2, Resource.getString("BOTH_CONTROLLERS_MANAGEMENT_IPS_REQUIRED"));
                return;
            }
        }

        // Log in to the second controller when one is given
        if (secondRestClient != null)
        {
            secondRestClient.doLogin();
        }

        // Determine whether to reboot
        String rebootType = SecureCliUtilities.getStringValue(commandLineOptions,
            ActivateControllerFirmwareCommand.CLIENT_COMMAND_ARGUMENT_REBOOT_TYPE);

        // Capture the current timestamp of each controller
        // (for 1-sided applying and activation this will only ever contain one value)
        long firstClientStartTimestamp = (firstRestClient != null)
            ? firstRestClient.getStartTimestamp() : AbstractClientCommand.START_TIMESTAMP_NOT_INITIALIZED;
        // A controller that was not given gets the START_TIMESTAMP_NOT_INITIALIZED marker instead
        // of a real timestamp.
        long secondClientStartTimestamp = (secondRestClient != null)
            ? secondRestClient.getStartTimestamp() : AbstractClientCommand.START_TIMESTAMP_NOT_INITIALIZED;
        // rebootType is compared by calling equals on it, so the option must be present; with
        // "none" no reboot is awaited and the working client's timestamp is not read.
        long restClientStartTimestamp =
            !rebootType.equals(ActivateControllerFirmwareCommand.CLIENT_COMMAND_ARGUMENT_REBOOT_TYPE_NONE)
            ? restClient.getStartTimestamp() : AbstractClientCommand.START_TIMESTAMP_NOT_INITIALIZED;

        TRACE_COMPONENT.println(Level.FINE, "Start the firmware download activate only process.");

        // Stays null when the POST raises NoHttpResponseException, which the completion trace
        // below then reports as "no content".
        Map<String, Object> response = null;
        try
        {
            // Every optional POST argument is null and the flag is false; the result is cast to a
            // map only for tracing.
            response = (Map<String, Object>) restClient.doPost("/v2/firmware/embedded-firmware/activate",
                null, null, null, null, false);
        }
        catch (NoHttpResponseException nhre)
        {
            // A missing HTTP response counts as success because the web server can go down while
            // activation takes effect, so execution continues to the reboot wait.
            TRACE_COMPONENT.println(Level.INFO,
                                         "Firmware activation is successfull but getting a NoHttpResponseException" +
                                             " due to the web server goes down before returning a status.");
            TRACE_COMPONENT.printStackTrace(Level.FINEST, nhre);
        }
        catch (IOException|URISyntaxException ioe)
        {
            // Any other I/O or URI failure ends the command with error code 2 and skips the reboot
            // wait.
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioe);
            m_CommandTransaction.handleError(2,
                Resource.getString("DOWNLOAD_CONTROLLER_ACTIVATION_FAILED"));
            return;
        }

        TRACE_COMPONENT.println(Level.FINE, "Activate operation completed and the results are: {0}",
                                     (response != null) ? response : "no content");

        // Do we need to reboot both controllers
        if (!rebootType.equals(ActivateControllerFirmwareCommand.CLIENT_COMMAND_ARGUMENT_REBOOT_TYPE_NONE))
        {
            try
            {
                // If working with both controllers, make sure that both have rebooted
                if (firstRestClient != null && restClient == firstRestClient && secondRestClient != null)
                {
                    waitForReboot(firstRestClient, secondRestClient,
                                              firstClientStartTimestamp, secondClientStartTimestamp,
                                              AbstractClientCommand.DELAY_CHECK_TIME_IN_MS);
                }
                else
                {
                    waitForReboot(restClient, restClientStartTimestamp,
                                              AbstractClientCommand.DELAY_CHECK_TIME_IN_MS);
                }
            }
            catch (ScriptException se)
            {
                // The trailing true is passed here and in the version error below, unlike the
                // earlier handleError calls.
                m_CommandTransaction.handleError(se.getType(), se.getMessage(), true);
                return;
            }

            TRACE_COMPONENT.println(Level.FINE,
                                         "Firmware download activate only process completed successfully.");

            // Checked only on the reboot path; on a mismatch the message is formatted with the
            // client's reported CLI version and "01.00".
            if (!restClient.isCliVersionCompatible())
            {
                m_CommandTransaction.handleError(2,
                                                 MessageFormat
                                                     .format(Resource
                                                                 .getString("UNSUPPORTED_CLI_VERSION_ERROR_MESSAGE"),
                                                             restClient.getCliVersion(),
                                                             "01.00"),
                                                 true);
            }
        }
        else
        {
            // With reboot type "none" the command finishes right after the POST, without waiting
            // for a restart or checking the CLI version.
            TRACE_COMPONENT.println(Level.FINE,
                                         "Firmware download activate only process completed successfully.");
        }
    }
}
