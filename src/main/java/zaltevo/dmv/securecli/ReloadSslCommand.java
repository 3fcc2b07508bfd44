package zaltevo.dmv.securecli;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.apache.http.NameValuePair;
import org.apache.http.NoHttpResponseException;
import org.apache.http.message.BasicNameValuePair;

/**
 * The secure CLI reload SSL command handler
 */
public class ReloadSslCommand extends AbstractClientCommand
{
    private static final long DELAY_MILLISECONDS = 3000;
    private static final String CONTROLLER_PARAMETER = "controller";
    private static final String RELOAD_BOTH_PARAMETER = "reloadBoth";
    private static final String RELOAD_BOTH_TRUE = "true";
    private static final String RELOAD_BOTH_FALSE = "false";
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

    /**
     * Constructor
     * @param commandTransaction command transaction information for executing this command
     */
    ReloadSslCommand(CommandTransaction commandTransaction)
    {
        super(commandTransaction);
    }

    /**
     * Reloads the current SSL configuration.
     * @param arguments arguments for the command
     * @throws ScriptException
     */
    @Override
    public void execute(Map <String, Object> arguments)
        throws ScriptException
    {    
        String slotLabel = SecureCliUtilities.getStringValue(arguments, CONTROLLER_PARAMETER);
        BasicNameValuePair reloadBothArgument;
        
        if (slotLabel != null)
        {
            TRACE_COMPONENT.println(Level.INFO, "Sending Reload SSL request to controller {0}", slotLabel);
            reloadBothArgument = new BasicNameValuePair(RELOAD_BOTH_PARAMETER, RELOAD_BOTH_FALSE);
        }
        else
        {
            TRACE_COMPONENT.println(Level.INFO, "Sending Reload SSL request to array");
            reloadBothArgument = new BasicNameValuePair(RELOAD_BOTH_PARAMETER, RELOAD_BOTH_TRUE);
        }
        
        /* Get the desired controller name or the preferred controller name and send the reload
         * request.  Verify the reload request. 
         */
        RestClient restClient;
        
        try
        {
            restClient = getControllerClient(slotLabel);
        }
        catch (IOException | URISyntaxException exception)
        {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
            m_CommandTransaction.handleError(2, 
                MessageFormat.format(Resource.getString("RELOAD_SSL_DATA_FAILED"),
                slotLabel, 
                m_CommandTransaction.getCurrentLineNumber()));
            return;
        }
        
        if (restClient == null)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Reload SSL controller {0} not available", slotLabel);
            m_CommandTransaction.handleError(2, 
                MessageFormat.format(Resource.getString("RELOAD_SSL_DATA_FAILED"),
                slotLabel,
                m_CommandTransaction.getCurrentLineNumber()));
            return;
        }
        
        /* Perform the reload SSL. */
        try
        {
            List<NameValuePair> parameters = new ArrayList <NameValuePair>();
            parameters.add(reloadBothArgument);
            restClient.doPost("/v2/sslconfig/reload", parameters, null, null, null, false);
        }
        catch (NoHttpResponseException exception)
        {
            /* expected exception to occur because the connection goes down when the sslconfig is reloaded */
            TRACE_COMPONENT.println(Level.INFO, "Got expected IOException after reloading SSL");
        }
        catch (IOException | URISyntaxException exception)
        {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
            m_CommandTransaction.handleError(2, 
                MessageFormat.format(Resource.getString("RELOAD_SSL_DATA_FAILED"),
                slotLabel, 
                m_CommandTransaction.getCurrentLineNumber()));
            return;
        }
        
        try
        {
            Thread.sleep(DELAY_MILLISECONDS);
        }
        catch (InterruptedException exception)
        {
            TRACE_COMPONENT.println(Level.WARNING, "Reload SSL delay was interrupted");
        }
        
        try
        {
            restClient.doGet("/internal/storage-systems/1/cli", null, null, "application/json", false);
        }
        catch (IOException | URISyntaxException exception)
        {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
            m_CommandTransaction.handleError(2, 
                MessageFormat.format(Resource.getString("RELOAD_SSL_VERIFY_FAILED"),
                restClient.getTargetController(), 
                m_CommandTransaction.getCurrentLineNumber()));
        }
    }
     
    /**
     * Retrieve a REST client for the desired controller, or the first available controller if none is provided.
     * @param controller desired controller slot name or null if the default controller connection is desired
     * @return the REST client to use for communicating with the SAM or null if the desired controller cannot be found
     * @throws IOException if there is an error acquiring the preferred or the desired controller IP address 
     *          or if there is an error during the login process.
     * @throws URISyntaxException if there is an error formalizing the REST uri requested for the login
     */
    private RestClient getControllerClient(String controller)
        throws URISyntaxException, IOException
    {
        RestClient restClient = m_CommandTransaction.getRestClientManager().getFirstClient();
        
        if (restClient != null && (controller == null || restClient.getTargetController().equalsIgnoreCase(controller)))
        {
            restClient.doLogin();
            return restClient;
        }
        
        restClient = m_CommandTransaction.getRestClientManager().getSecondClient();
        
        if (restClient != null && (controller == null || restClient.getTargetController().equalsIgnoreCase(controller)))
        {
            restClient.doLogin();
            return restClient;
        }
        
        return null;
    }
}
