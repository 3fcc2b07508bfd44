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
 * The secure CLI reset controller command handler
 */
class ResetControllerCommand extends AbstractClientCommand
{
    private static final String CLIENT_COMMAND_ARGUMENT_CONTROLLER_SLOT = "controllerSlot";
    private static final String CLIENT_COMMAND_ARGUMENT_CONTROLLER_REF = "controllerRef";
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

    /**
     * Constructor
     * @param commandTransaction command transaction information for executing this command
     */
    ResetControllerCommand(CommandTransaction commandTransaction)
    {
        super(commandTransaction);
    }

    /**
     * Reset the specified controller
     * @param arguments arguments for the command
     * @throws ScriptException
     * @throws IOException
     * @throws URISyntaxException
     */
    @Override
    public void execute(Map <String, Object> arguments)
        throws ScriptException, IOException, URISyntaxException
    {    
        String controllerSlot = SecureCliUtilities.getStringValue(arguments, CLIENT_COMMAND_ARGUMENT_CONTROLLER_SLOT);
        
        /* Determine the management path to the controller to be reset. */
        RestClient targetRestClient = null;
        RestClient firstRestClient = m_CommandTransaction.getRestClientManager().getFirstClient();
        RestClient secondRestClient = m_CommandTransaction.getRestClientManager().getSecondClient();
        
        if (firstRestClient != null && firstRestClient.getTargetController().equalsIgnoreCase(controllerSlot))
        {
            targetRestClient = firstRestClient;
        }
        else if (secondRestClient != null && secondRestClient.getTargetController().equalsIgnoreCase(controllerSlot))
        {
            targetRestClient = secondRestClient;
            
            /* Establish the login session */
            targetRestClient.doLogin();
        }
        
        long startTimestamp = -1;
        if (targetRestClient != null)
        {
            startTimestamp = targetRestClient.getStartTimestamp();
        }
        
        RestClient restClient = m_CommandTransaction.getRestClientManager().getRestClient();
        
        String controllerRef = SecureCliUtilities.getStringValue(arguments, CLIENT_COMMAND_ARGUMENT_CONTROLLER_REF);
        boolean isOverrideSocketTimeoutEnabled = false;
        
        /* If the target controller is the connected controller then shorten the REST socket
         * timeout, since the connection drops when that controller resets. 
         */
        if (restClient.getTargetController().equalsIgnoreCase(controllerSlot))
        {
            restClient.setSocketTimeout(30);
            isOverrideSocketTimeoutEnabled = true;
        }
        
        try
        {
            /* Perform the reset on the connected controller to the controller to reset. */
            TRACE_COMPONENT.println(Level.FINE, "Perform controller {0} reset from controller {1} restClient.", 
                controllerSlot.toUpperCase(), restClient.getTargetController().toUpperCase());
            restClient.doSymbolPost("/v2/storage-systems/1/symbol/resetController", null, controllerRef, "application/json", 
                "application/json", false, false);
        }
        catch (IOException | URISyntaxException e)
        {
            if (!isOverrideSocketTimeoutEnabled 
                || isOverrideSocketTimeoutEnabled && !(e instanceof SocketTimeoutException))
            {
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
                m_CommandTransaction.handleError(2, 
                    MessageFormat.format(Resource.getString("RESET_CONTROLLER_FAILED_INTRO"), controllerSlot), e);
                return;
            }
        }
        
        /* At this point it may be necessary to wait for the reboot to occur if we want to ensure
         * the controller actually rebooted.  Only do this if a client to the target management port
         * has been provided.
         */
        if (targetRestClient == null)
        {
            TRACE_COMPONENT.println(Level.FINE, "No management path for checking reboot status.");
            m_CommandTransaction.handleError(2,
                MessageFormat.format(Resource.getString("RESET_CONTROLLER_TARGET_MGMT_PATH_NOT_PROVIDED"),
                controllerSlot));
            return;
        }
        
        try
        {
            waitForReboot(targetRestClient, startTimestamp, 10000);
        }
        catch (ScriptException e)
        {
            /* The controller has already been reset, the only thing that we can't 
             * determine is if the reboot has completed before the time expired. 
             * Log this information to the user console, but continue executing 
             * the script.  The firmware download version check has a similar 
             * structure for this logic.
             */
            m_CommandTransaction.handleError(e.getType(), e.getMessage(), true);
        }
    }
}
