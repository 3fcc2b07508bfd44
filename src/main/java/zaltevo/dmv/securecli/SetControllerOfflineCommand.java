package zaltevo.dmv.securecli;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.Map;
import java.util.logging.Level;

/**
 * A command to place a controller offline
 *
 */
class SetControllerOfflineCommand extends AbstractClientCommand
{
    private static final String CLIENT_COMMAND_ARGUMENT_CONTROLLER_SLOT = "controllerSlot";
    private static final String CLIENT_COMMAND_ARGUMENT_CONTROLLER_REF = "controllerRef";

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

    SetControllerOfflineCommand(CommandTransaction commandTransaction)
    {
        super(commandTransaction);
    }

    @Override
    public void execute(Map<String, Object> parsedCommand) throws ScriptException, IOException, URISyntaxException
    {
        String controllerSlot = SecureCliUtilities.getStringValue(parsedCommand, CLIENT_COMMAND_ARGUMENT_CONTROLLER_SLOT);
        String controllerRef = SecureCliUtilities.getStringValue(parsedCommand, CLIENT_COMMAND_ARGUMENT_CONTROLLER_REF);

        RestClient restClient = null;

        RestClient firstClient = m_CommandTransaction.getRestClientManager().getFirstClient();
        RestClient secondClient = m_CommandTransaction.getRestClientManager().getSecondClient();

        boolean isOverrideSocketTimeoutEnabled = false;

        if (firstClient != null && secondClient != null)
        {
            if (firstClient.getTargetController().equalsIgnoreCase(controllerSlot))
            {
                restClient = secondClient;
            }
            else
            {
                restClient = firstClient;
            }
        }
        else
        {
            restClient = m_CommandTransaction.getRestClientManager().getRestClient();
            //  In the case where we only have one REST client available, we may be offlining
            //  the controller we have a REST client for.  We need to allow a socket timeout
            //  in this case because the command can succeed, but the path seems to be
            //  rendered useless after offlining this controller.
            if (restClient.getTargetController().equalsIgnoreCase(controllerSlot))
            {
                isOverrideSocketTimeoutEnabled = true;
            }
        }

        restClient.doLogin();

        if (isOverrideSocketTimeoutEnabled)
        {
            // Use a short socket timeout for this request, so if this request
            // times out, the script will continue executing.
            restClient.setSocketTimeout(30);
        }

        try
        {
            String targetControllerSlot = restClient.getTargetController();
            TRACE_COMPONENT.println(Level.FINE, "Attempting to place controller {0} offline from controller {1} restClient.",
                    controllerSlot.toUpperCase(), targetControllerSlot.toUpperCase());
            restClient.doSymbolPost("/v2/storage-systems/1/symbol/setControllerToFailed", null, controllerRef,
                "application/json", "application/json", false, false);
        }
        catch (IOException | URISyntaxException e)
        {
            if (isOverrideSocketTimeoutEnabled && (e instanceof SocketTimeoutException))
            {
                // Since we overrode the socket timeout for the RestClient, we may receive a timeout
                // while the controller is going offline.  In this case, just chew up the exception,
                // and continue executing the rest of the commands in the script.
            }
            else
            {
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
                m_CommandTransaction.handleError(2,
                        MessageFormat.format(Resource.getString("OFFLINE_CONTROLLER_FAILED"), controllerSlot,
                        m_CommandTransaction.getCurrentLineNumber()), e);
            }
        }
    }
}
