package zaltevo.dmv.securecli;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Secure CLI command that handles clear-array-configuration.
 */
class ClearArrayConfigurationCommand extends AbstractClientCommand
{
    private static final String CLIENT_COMMAND_ARGUMENT_RESET_CONFIG_TYPE = "resetConfigType";

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);
    private static final String RESET_CONFIG_TYPE_CLEAR_ALL = "all";
    private static final String RESET_CONFIG_TYPE_CLEAR_STORAGE_ARRAY = "storageArray";
    private static final String RESET_CONFIG_TYPE_CLEAR_VOLUME_GROUPS = "volumeGroups";
    private static final String RESET_CONFIG_TYPE_CLEAR_FACTORY_RESET = "allFactoryReset";
    private static final String RESET_CONFIG_TYPE_CLEAR_SUPPORT_RESET = "allSupportReset";

    ClearArrayConfigurationCommand(CommandTransaction commandTransaction)
    {
        super (commandTransaction);
    }

    @Override
    public void execute(Map<String, Object> arguments) throws ScriptException, IOException, URISyntaxException
    {
        int resetConfigType = Integer.parseInt(SecureCliUtilities.getStringValue(arguments,
                CLIENT_COMMAND_ARGUMENT_RESET_CONFIG_TYPE));

        TRACE_COMPONENT.println(Level.INFO, "Reset configuration type: {0}", resetConfigType);

        String resetConfigTypeValue;
        String errorString;

        // Map the numeric reset configuration type to the value sent to the array
        switch (resetConfigType)
        {
            case 1:
                resetConfigTypeValue = RESET_CONFIG_TYPE_CLEAR_ALL;
                errorString = Resource.getString("CLEAR_CONFIG_FAILED");
                break;
            case 2:
                resetConfigTypeValue = RESET_CONFIG_TYPE_CLEAR_STORAGE_ARRAY;
                errorString = Resource.getString("CLEAR_CONFIG_FAILED");
                break;
            case 3:
                resetConfigTypeValue = RESET_CONFIG_TYPE_CLEAR_VOLUME_GROUPS;
                errorString = Resource.getString("CLEAR_CONFIG_VOLUME_GROUPS_FAILED");
                break;
            case 4:
                resetConfigTypeValue = RESET_CONFIG_TYPE_CLEAR_FACTORY_RESET;
                errorString = Resource.getString("CLEAR_CONFIG_FAILED");
                break;
            case 5:
                resetConfigTypeValue = RESET_CONFIG_TYPE_CLEAR_SUPPORT_RESET;
                errorString = Resource.getString("CLEAR_CONFIG_FAILED");
                break;
            default:
                TRACE_COMPONENT.println(Level.WARNING, "The reset configuration type is not handled.");
                assert false: resetConfigType;
                m_CommandTransaction.handleError(2,
                        Resource.getString("CLEAR_CONFIG_UNHANDLED_RESET_TYPE"));
                return;

        }

        // Get a link to the initial rest client object
        RestClient restClient = m_CommandTransaction.getRestClientManager().getRestClient();

        // Identify the alternate rest client
        RestClient secondRestClient = m_CommandTransaction.getRestClientManager().
                getAlternateRestClient(restClient);

        // Save the system start time for the first client
        long startTimestamp = restClient.getStartTimestamp();

        // Save the system start time for the alternate client
        long alternateStartTimestamp = -1L;
        if (secondRestClient != null)
        {
            // Log in to the alternate controller to collect its system start time
            secondRestClient.doLogin();

            alternateStartTimestamp = secondRestClient.getStartTimestamp();
        }

        // Perform the clear config
        restClient.setSocketTimeout(30);
        try
        {
            TRACE_COMPONENT.println(Level.FINE, "Perform the clear array configuration.");
            restClient.doSymbolPost("/v2/storage-systems/1/symbol/resetSAConfiguration",
                    null,
                    resetConfigTypeValue,
                    "application/json",
                    "application/json",
                    false,
                    true);
        }
        catch (IOException | URISyntaxException e)
        {
            /*
             * A SocketTimeoutException indicates that the array reboot is in progress.
             * As such, no need to overwrite the return message with a symbol error.
             * */
            if (!(e instanceof SocketTimeoutException))
            {
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
                m_CommandTransaction.handleError(2,
                        MessageFormat.format(errorString, m_CommandTransaction.getCurrentLineNumber()), e);
                return;
            }
        }

        /* No reboot wait is done for configuration types 1, 4, and 5;
         * script execution is stopped instead.
         */
        List<Integer> resetList = new ArrayList<Integer>(
                Arrays.asList(1, 4, 5));
        if (!resetList.contains(resetConfigType))
        {
            try
            {
                if (secondRestClient != null)
                {
                    // Wait for the system to reboot using the alternate controller
                    waitForReboot(secondRestClient,
                            restClient,
                            alternateStartTimestamp,
                            startTimestamp,
                            10000);
                }
                else
                {
                    // Wait for the system to reboot
                    waitForReboot(restClient, startTimestamp, 10000);
                }
            }
            catch (ScriptException e)
            {
                m_CommandTransaction.handleError(e.getType(), e.getMessage(), true);
            }
        }
        else
        {
            // Display 'Command stopped due to reset type' and stop the remaining commands from processing
            m_CommandTransaction.displayMessage(Resource.getString("CLEAR_CONFIG_ALL_STOP_EXECUTION"));
            m_CommandTransaction.cancel();
        }

    }
}
