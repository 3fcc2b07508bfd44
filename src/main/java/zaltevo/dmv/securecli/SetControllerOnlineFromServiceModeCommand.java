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
 * A command to place a controller online from service mode
 *
 */
class SetControllerOnlineFromServiceModeCommand extends AbstractClientCommand
{
    private static final String CLIENT_COMMAND_ARGUMENT_CONTROLLER_SLOT = "controllerSlot";
    private static final String CLIENT_COMMAND_ARGUMENT_CONTROLLER_REF = "controllerRef";

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

    SetControllerOnlineFromServiceModeCommand(CommandTransaction commandTransaction)
    {
        super(commandTransaction);
    }

    @Override
    public void execute(Map<String, Object> parsedCommand) throws ScriptException, IOException, URISyntaxException
    {
        String controllerSlot = SecureCliUtilities.getStringValue(parsedCommand, CLIENT_COMMAND_ARGUMENT_CONTROLLER_SLOT);
        String controllerRef = SecureCliUtilities.getStringValue(parsedCommand, CLIENT_COMMAND_ARGUMENT_CONTROLLER_REF);

        RestClient restClient = m_CommandTransaction.getRestClientManager().getFirstClient();

        if (restClient == null || !restClient.getTargetController().equalsIgnoreCase(controllerSlot))
        {
            restClient = m_CommandTransaction.getRestClientManager().getSecondClient();
        }

        if (restClient == null)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "No management path for checking reboot status.");
            m_CommandTransaction.displayMessage(Resource.getString("ONLINE_CONTROLLER_FROM_SERVICE_MODE_MGMT_PATH_NOT_PROVIDED"));
            return;
        }

        restClient.doLogin();

        long currentStartTimestamp = restClient.getStartTimestamp();

        // Use a short socket timeout for this request, so if this request
        // times out, the script will continue executing
        restClient.setSocketTimeout(30);

        try
        {
            String targetControllerSlot = restClient.getTargetController();
            TRACE_COMPONENT.println(Level.FINE, "Attempting to place controller {0} online from controller {1} restClient.",
                    controllerSlot.toUpperCase(), targetControllerSlot.toUpperCase());
            restClient.doSymbolPost("/v2/storage-systems/1/symbol/setControllerToOptimal", null, controllerRef,
                "application/json", "application/json", false, false);
        }
        catch (IOException | URISyntaxException e)
        {
            if (e instanceof SocketTimeoutException)
            {
                // The server may not send back a response until the reboot has completed, so a socket
                // timeout is tolerated here.  Fall through to the reboot monitoring below so that the
                // reboot is validated before moving on to the next command.
                ;
            }
            else
            {
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
                m_CommandTransaction.handleError(2,
                        MessageFormat.format(Resource.getString("ONLINE_CONTROLLER_FROM_SERVICE_MODE_FAILED"),
                        controllerSlot, m_CommandTransaction.getCurrentLineNumber()), e);
                return;
            }
        }

        // Wait for the controller reboot to complete
        try
        {
            waitForReboot(restClient, currentStartTimestamp, 10 * 1000);
        }
        catch (ScriptException e)
        {
            //  If the reboot monitor fails, report the error associated with the failure.
            m_CommandTransaction.handleError(e.getType(), e.getMessage(), true);
            return;
        }

        try
        {
            TRACE_COMPONENT.println(Level.FINE, "Attempting to redistribute volume after controller is placed online from service mode.");
            redistributeVolumes(restClient);
        }
        catch (IOException | URISyntaxException e)
        {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            m_CommandTransaction.handleError(2,
                    MessageFormat.format(Resource.getString("ONLINE_CONTROLLER_FROM_SERVICE_MODE_VOLUME_DISTRIBUTION_FAILED"),
                    m_CommandTransaction.getCurrentLineNumber()), e);
        }
    }
}
