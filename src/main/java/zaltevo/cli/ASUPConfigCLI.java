/*
 * Handles the Auto Support commands of a command-line tool: send a test message, show the stored
 * configuration with a table of arrays, and set the delivery method (SMTP, HTTP or HTTPS) together
 * with mail or proxy details. Callers run parse, then validate, then execute. parse fills the
 * fields from the arguments and fixes which command item was chosen, validate turns that item into
 * m_Command and checks the values, and execute switches on m_Command. Each command obtains its
 * settings from ASUPRuntimeConfigManager: the delivery command writes the parsed fields into it
 * and saves them, the test command builds transport attributes from it and dispatches through
 * ASUPDispatchTestClient, and show prints it. Results are integer codes where 0 means success;
 * validation codes 45 to 50 get a message through setErrorMessage.
 */
package zaltevo.cli;

import zaltevo.dmv.AlertManager;
import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.phonehome.ASUPDispatchTestClient;
import zaltevo.dmv.phonehome.ASUPDispatchTransportAttributes;
import zaltevo.dmv.phonehome.ASUPMsgDeliveryType;
import zaltevo.dmv.phonehome.ASUPProxy;
import zaltevo.dmv.phonehome.ASUPRuntimeConfigManager;
import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.dmv.phonehome.ProxyAutoConfigException;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.LinkPath;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.TextTablePrinter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidParameterException;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * ASUPConfigCLI implements the management of Auto Support settings.
 */

public class ASUPConfigCLI extends AbstractSupportCLI
{
    //  ASUP commands.
    public static enum ASUPConfigCommand
    {
        /**
         * Each constant stands for one command keyword; parseCommand picks one from the argument
         * item that parse chose, and both validate and execute switch on it.
         */
        TEST, SHOW, DELIVERY_METHOD
    }

    /**
     * Platform line separator, used when building multi-line console messages.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");
    /**
     * "=" separates the value from the keyword for the delivery method, the proxy configuration
     * script, the port, the user name and the password; everything after the first "=" becomes the
     * value.
     */
    private static final String PARAM_SEPARATOR = "=";  //  Separator for parameters of the commands.
    /**
     * ":" separates the value for the reply-to address, the mail relay server, the sender address
     * and the proxy host; only the first colon splits, so any later colons stay part of the value.
     */
    private static final String ADDRESS_SEPARATOR = ":";  //  Separator for address
    /**
     * Joins the IP addresses of an array's link paths in one cell of the show table.
     */
    private static final String IP_SEPARATOR = ", ";
    /**
     * Command keywords come from the resource bundle and are upper-cased once here. TEST and SHOW
     * are matched with equalsIgnoreCase, and the delivery keyword is matched as a prefix of the
     * upper-cased argument, so all three are case-insensitive.
     */
    private static final String TEST = Resource.getString("ASUP_TEST").toUpperCase();
    private static final String SHOW = Resource.getString("ASUP_SHOW").toUpperCase();
    private static final String DELIVERY_METHOD = Resource.getString("ASUP_DELIVERY_METHOD_PARAM").toUpperCase();

    /**
     * Parameter keywords are compared with the upper-cased argument. Reply-to, relay, sender,
     * script, host, port, user name and password match as prefixes, so the value can follow in the
     * same argument. DIRECT and PROXY_SERVER must match exactly.
     */
    private static final String REPLY_TO_EMAIL = Resource.getString("ASUP_REPLY_TO_EMAIL").toUpperCase();
    private static final String MAIL_RELAY_SERVER = Resource.getString("ASUP_MAIL_RELAY_SERVER_PARAM").
        toUpperCase();
    private static final String SENDER_EMAIL = Resource.getString("ASUP_SENDER_EMAIL_PARAM").toUpperCase();

    private static final String DIRECT = Resource.getString("ASUP_DIRECT_PARAM").toUpperCase();
    private static final String PROXY_CONFIG_SCRIPT = Resource.getString("ASUP_PROXY_CONFIG_SCRIPT_PARAM").
        toUpperCase();
    private static final String PROXY_SERVER = Resource.getString("ASUP_PROXY_SERVER_PARAM").toUpperCase();
    private static final String HOST_ADDRESS = Resource.getString("ASUP_HOST_ADDRESS_PARAM").toUpperCase();
    private static final String PORT_NUMBER = Resource.getString("ASUP_PORT_NUMBER_PARAM").toUpperCase();
    private static final String USERNAME = Resource.getString("ASUP_USERNAME_PARAM").toUpperCase();
    private static final String PASSWORD = Resource.getString("ASUP_PASSWORD_PARAM").toUpperCase();
    /**
     * Sleep between polls in both wait loops; with the 40000 ms limit a node is polled about 40
     * times before the wait gives up.
     */
    private static final int ONE_SECOND_IN_MILLIS = 1000;
    /**
     * Localized words used as field and cell values in the show output.
     */
    private static final String ENABLED = Resource.getString("ENABLED");
    private static final String DISABLED = Resource.getString("DISABLED");
    private static final String NO = Resource.getString("NO");
    private static final String YES = Resource.getString("YES");
    /**
     * An argument item with this empty name means no command has been chosen yet. parse accepts a
     * command keyword only while m_ASUPCommandItem still has this empty name.
     */
    private static final String EMPTY_STRING = "";
    /**
     * Default proxy port. parseProxyServerParams also treats it as "not given yet", and it is
     * stored as port 0 when no proxy port was parsed.
     */
    private static final String ZERO = "0";

    //  Command specified.
    private ASUPConfigCommand m_Command;

    //  ArgumentItems.
    private ArgumentItem m_ASUPCommandItem = new ArgumentItem("");

    /**
     * parse replaces m_ASUPCommandItem with one of these three and later tests which one it holds
     * by reference. parseCommand instead compares the chosen item's name with the keywords.
     */
    private ArgumentItem m_TestItem = new ArgumentItem(TEST);
    private ArgumentItem m_ShowItem = new ArgumentItem(SHOW);
    private ArgumentItem m_DeliveryMethodItem = new ArgumentItem(DELIVERY_METHOD);

    /**
     * Trace output for the failures and informational lines logged below.
     */
    private TraceComponent m_Trace = Trace.getComponent(127);

    
    /**
     * Reply-to address from the test command. It is required only when the stored delivery type is
     * SMTP; when it is given for a non-SMTP test, a "not required" note is added to the success
     * output.
     */
    private String m_ReplyToEmail = null;
    /**
     * Raw delivery-method text taken after "=". parse continues only when it is an exact
     * ASUPMsgDeliveryType constant name, so the later valueOf calls on it in validate and execute
     * do not throw.
     */
    private String m_DeliveryMethod = null;

    /**
     * parse requires both mail fields for SMTP, and validate then checks them. For the other
     * methods they stay null and are still written to the configuration as null.
     */
    private String m_MailRelayServer = null;    
    private String m_SenderEmail = null;

    /**
     * Set only by the proxy configuration script option, and checked as a PAC script by validate.
     */
    private String m_ProxyConfigScript = null;

    /**
     * Host, port and credentials are filled only after the proxy-server keyword. validate requires
     * the user name and the password to be given together or not at all.
     */
    private String m_HostAddress = null;
    private String m_PortNumber = ZERO;   //  0 default value
    private String m_UserName = null;
    private String m_Password = null;
    /**
     * Null means no proxy option has been given yet. parse accepts only one of DIRECT, script or
     * proxy server, and a second one is rejected because this field is no longer null.
     */
    private ASUPRuntimeConfigManager.ProxyType m_ProxyType = null;  
    /**
     * The constructor keeps this copy so the node list can be fetched and handed to the test
     * dispatch client.
     */
    private NodeProvider m_NodeProvider;
    /**
     * Rebuilt on each test run from the stored configuration and read afterwards by
     * displayDispatchStatus.
     */
    private ASUPDispatchTransportAttributes m_TransportAttributes = null;
    /**
     * Results of the two test dispatches. executeASUPConfigTest sets them and
     * displayDispatchStatus reads them; both stay false when no dispatch happens.
     */
    private boolean m_DispatchSuccess = false;
    private boolean m_AODDispatchSuccess = false;

    /**
     * Cursor over the argument array, shared by parse and parseProxyServerParams. The helper
     * advances it, and parse carries on from wherever it stopped.
     */
    private int m_ArgIndex = 0;

    /**
     * The ASUPConfigCLI class constructor.
     * @param nodeProvider provides the managed nodes
     * @param configurationFiles the configuration files
     */

    public ASUPConfigCLI(NodeProvider nodeProvider, ConfigurationFiles configurationFiles)
    {
        super(nodeProvider, configurationFiles);
        // This copy is used by getHealthyASUPCapableArray, showArrayCapability and the test
        // dispatch client.
        m_NodeProvider = nodeProvider;
    }

    /**
     * parse parses the command and the parameters that were specified on the command line.
     * @param args The text to parse.
     * @param startIndex index of the param[] to begin processing
     * @return command status
     */
    @Override
    public int parse(String[] args, int startIndex)
    {
        // Every early return below yields 1 (or the helper's nonzero code); only leaving the loop
        // normally reaches success.
        int returnCode = 1;
        m_ArgIndex = startIndex;
        
        // Each outer pass handles one command keyword and then the parameters that belong to it. A
        // second command keyword falls to the final else, because m_ASUPCommandItem no longer has
        // an empty name.
        while (m_ArgIndex < args.length)
        {
            // Check for the test command
            if(TEST.equalsIgnoreCase(args[m_ArgIndex]) && m_ASUPCommandItem.getName().
                                                        equals(EMPTY_STRING))
            {
                m_ASUPCommandItem = m_TestItem;
                // A bare test keyword as the last argument is a complete command. Breaking here
                // keeps the reply-to lookup below from reading past the end of the array.
                if(m_ArgIndex + 1 == args.length)
                {
                    break;
                }
            }
            // Check for the show command
            else if(SHOW.equalsIgnoreCase(args[m_ArgIndex]) && m_ASUPCommandItem.getName().
                                                               equals(EMPTY_STRING))
            {
                // Show takes no parameters. The increment at the end of the pass moves on, and any
                // following argument fails every command check, so parse returns 1.
                m_ASUPCommandItem = m_ShowItem;
            }
            // Check for the delivery method
            else if(args[m_ArgIndex].toUpperCase().startsWith(DELIVERY_METHOD) && m_ASUPCommandItem.getName().
                                                                                  equals(EMPTY_STRING))
            {
                // Without "=", indexOf returns -1, and substring(0) then takes the whole argument
                // as the method name.
                int index = args[m_ArgIndex].indexOf(PARAM_SEPARATOR);
                m_DeliveryMethod = args[m_ArgIndex].substring(index + 1);
                try
                {
                    // Enum.valueOf is case-sensitive and throws IllegalArgumentException for
                    // anything that is not an exact constant name. For example "HTTPS" passes,
                    // while "https" makes parse return 1.
                    ASUPMsgDeliveryType.valueOf(m_DeliveryMethod);
                }
                catch(IllegalArgumentException e)
                {
                    return (returnCode);
                }
                m_ASUPCommandItem = m_DeliveryMethodItem;
            }
            // Invalid parameter
            else
            {
                // Rejects an argument that is not a command keyword, and also a command keyword
                // that comes after a command was already chosen.
                return (returnCode);
            }

            //  This index (m_ArgIndex) has already been reached.
            //  It is being incremented to move to the next parameter.
            if(m_ASUPCommandItem == m_TestItem)
            {
                // Moves from the test keyword to its only parameter, which must be the reply-to
                // address. The break above guarantees this index is still inside the array.
                m_ArgIndex++;

                if(args[m_ArgIndex].toUpperCase().startsWith(REPLY_TO_EMAIL))
                {
                    int index = args[m_ArgIndex].indexOf(ADDRESS_SEPARATOR);
                    
                    // The colon must be present and not the first character. For example, the
                    // reply-to keyword without any colon gives -1 and returns 1.
                    if(index>0)
                    {
                        m_ReplyToEmail = args[m_ArgIndex].substring(index + 1);
                    }
                    // Invalid parameter
                    else
                    {
                        return (returnCode);
                    }
                    
                    // Mail address entered is empty
                    if (null == m_ReplyToEmail || 0 == m_ReplyToEmail.length())
                    {
                        // An empty value, such as the keyword followed only by ":", is rejected as
                        // well.
                        return (returnCode);
                    }                    
                }
                // Invalid parameter
                else
                {
                    return (returnCode);
                }                
            }
            else if(m_ASUPCommandItem == m_DeliveryMethodItem)
            {
                // For SMTP, every argument after the method must be a relay or a sender parameter;
                // anything else returns 1.
                if(ASUPMsgDeliveryType.valueOf(m_DeliveryMethod) == ASUPMsgDeliveryType.SMTP)
                {
                    m_ArgIndex++;

                    while(m_ArgIndex < args.length)
                    {
                        if(args[m_ArgIndex].toUpperCase().startsWith(MAIL_RELAY_SERVER))
                        {
                            int index = args[m_ArgIndex].indexOf(ADDRESS_SEPARATOR);
                            // These fields have no "already set" guard, so a repeated relay or
                            // sender argument replaces the earlier value.
                            m_MailRelayServer = args[m_ArgIndex].substring(index + 1);
                        }
                        else if(args[m_ArgIndex].toUpperCase().startsWith(SENDER_EMAIL))
                        {
                            int index = args[m_ArgIndex].indexOf(ADDRESS_SEPARATOR);
                            m_SenderEmail = args[m_ArgIndex].substring(index + 1);
                        }
                        // Invalid parameter
                        else
                        {
                            return (returnCode);
                        }

                        m_ArgIndex++;
                    }

                    // Both values are required. For example, a relay argument without a sender
                    // argument returns 1 even though each argument parsed on its own.
                    if(m_MailRelayServer == null || m_SenderEmail == null)
                    {
                        return (returnCode);
                    }
                }
                else if(ASUPMsgDeliveryType.valueOf(m_DeliveryMethod) == ASUPMsgDeliveryType.HTTP ||
                        ASUPMsgDeliveryType.valueOf(m_DeliveryMethod) == ASUPMsgDeliveryType.HTTPS)
                {
                    // For HTTP and HTTPS the remaining arguments choose at most one proxy mode.
                    // With none given, m_ProxyType stays null and validate performs no proxy
                    // checks.
                    m_ArgIndex++;

                    while(m_ArgIndex < args.length)
                    {
                        // DIRECT must equal the keyword exactly, ignoring case, rather than only
                        // start with it.
                        if(args[m_ArgIndex].toUpperCase().equals(DIRECT) && m_ProxyType == null)
                        {
                            m_ProxyType = ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_DIRECT;
                        }
                        else if(args[m_ArgIndex].toUpperCase().startsWith(PROXY_CONFIG_SCRIPT) && m_ProxyType == null)
                        {
                            m_ProxyType = ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_PAC;
                            // The script location is everything after the first "=" in the
                            // argument.
                            int index = (args[m_ArgIndex].indexOf(PARAM_SEPARATOR));
                            m_ProxyConfigScript = args[m_ArgIndex].substring(index + 1);
                        }
                        else if(args[m_ArgIndex].toUpperCase().equals(PROXY_SERVER) && m_ProxyType == null)
                        {
                            // parseProxyServerParams consumes every argument after the keyword and
                            // leaves m_ArgIndex at args.length, so both loops end after their
                            // increments.
                            int returnedValue = parseProxyServerParams(args);
                            if (returnedValue != 0)
                            {
                                return (returnedValue);
                            }
                        }
                        // Invalid parameter
                        else
                        {
                            return (returnCode);
                        } 

                        // Advances to the next proxy argument; after the proxy-server branch this
                        // moves past args.length, which also ends the loop.
                        m_ArgIndex++;
                    }
                }
            }

            // Moves past the argument handled last. After an SMTP or HTTP parameter loop this
            // lands beyond args.length, which still ends the loop.
            m_ArgIndex++;
        }
        
        // All parameters parsed w/o error.
        returnCode = 0;
        return (returnCode);
    }

    /**
     * Validates the parameters that were specified on the command line are correct.
     * @return success if specified parameters are valid, else failure
     */
    @Override
    public int validate()
    {
        int returnCode = 1;
        try
        {
            // parseCommand throws when parse never chose a command, for example when no arguments
            // were given. In that case 1 is returned without recording an error message.
            m_Command = parseCommand();
        }
        catch(InvalidParameterException e)
        {
            m_Trace.printStackTrace(Level.WARNING, e);
            return returnCode;
        }

        // Validate command.
        switch (m_Command)
        {
            case TEST:
                returnCode = 0;
                break;
                
            case SHOW:
                returnCode = 0;
                break;
                
            case DELIVERY_METHOD:
                returnCode = 0; // by default
                // For SMTP the relay is checked first, and the sender only if the relay passes, so
                // at most one of 45 and 46 is reported.
                if(ASUPMsgDeliveryType.valueOf(m_DeliveryMethod) == ASUPMsgDeliveryType.SMTP)
                {                    
                    //  Validate entered mail server name and sender's email address
                    if(false == ASUPUtilities.validateMailRelayServer(m_MailRelayServer))
                    {
                        returnCode = 45;
                    }
                    else if(false == ASUPUtilities.validateEmailAddress(m_SenderEmail))
                    {
                        returnCode = 46;
                    }
                }
                else if(ASUPMsgDeliveryType.valueOf(m_DeliveryMethod) == ASUPMsgDeliveryType.HTTP ||
                        ASUPMsgDeliveryType.valueOf(m_DeliveryMethod) == ASUPMsgDeliveryType.HTTPS)
                {
                    //  Validate the PAC URL
                    if(m_ProxyType == ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_PAC)
                    {
                        // Only the PAC mode has its script checked. DIRECT, and an absent proxy
                        // mode, pass with no checks.
                        if(false == ASUPUtilities.validatePACScript(m_ProxyConfigScript))
                        {
                            returnCode = 47;
                        }                        
                    }
                    //  Validate the host address, port number and the credentials
                    else if(m_ProxyType == ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_HOSTPORT)
                    {
                        if(false == ASUPUtilities.validateHostAddress(m_HostAddress))
                        {
                            returnCode = 48;
                        }

                        // The port and credential checks run only after the host passes. Both
                        // checks run, so a credential mismatch overwrites 49: a bad port together
                        // with a user name but no password yields 50.
                        if (returnCode == 0)
                        {
                            if(false == ASUPUtilities.validatePortNumber(m_PortNumber))
                            {
                                returnCode = 49;
                            }
                            boolean isUserNameUsed = (m_UserName != null && !m_UserName.isEmpty());
                            //  Both user name and password should be specified
                            boolean isPasswordUsed = (m_Password != null && !m_Password.isEmpty());
                            // True when exactly one of the user name and the password is
                            // non-empty.
                            if (isUserNameUsed != isPasswordUsed)
                            {
                                returnCode = 50;
                            }
                        }
                    }
                }
                break;
        }
        
        // Set error message if necessary
        if (returnCode != 0)
        {
            // Turns the code into a message through addErrorMessage before the code is returned.
            setErrorMessage(returnCode);
        }
        
        if (returnCode != 0)
        {
            // Invalid argument
            return (returnCode);
        }

        // The command has already been verified, by parseCommand.
        return (0);
    }

    /**
     * executes the command specified for configuring Auto Support
     * @return success or failure
     */
    @Override
    public int execute()
    {
        int returnCode = 1;

        // m_Command is assigned only in validate, so validate must have succeeded first. Switching
        // on a null enum throws NullPointerException.
        switch (m_Command)
        {
            case TEST:
                returnCode = executeASUPConfigTest();
                break;
                
            case SHOW:
                returnCode = executeASUPConfigShow();
                break;
                
            case DELIVERY_METHOD:
                returnCode = executeSetASUPConfigDelivery();
                break;
        }
        
        return (returnCode);
    }

    /**
     * parseProxyServerParams checks user inputs for the parameters related to proxy server
     * @param args command line arguments
     * @return success or failure
     */
    private int parseProxyServerParams(String[] args)
    {
        int returnCode;
        
        // Reaching the proxy-server keyword sets the mode before its parameters are read, so
        // validate checks the host even when no parameter follows the keyword.
        m_ProxyType = ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_HOSTPORT;
        // Skips past the proxy-server keyword itself.
        m_ArgIndex++;
        // Consumes all remaining arguments. Host, user name and password are each accepted once,
        // so a repeat of any of them falls to the error branch.
        while(m_ArgIndex < args.length)
        {

            // The host value follows ":", while the other three values follow "=".
            if(args[m_ArgIndex].toUpperCase().startsWith(HOST_ADDRESS) && m_HostAddress == null)
            {
                int index = args[m_ArgIndex].indexOf(ADDRESS_SEPARATOR);
                m_HostAddress = args[m_ArgIndex].substring(index + 1);
            }
            else if(args[m_ArgIndex].toUpperCase().startsWith(PORT_NUMBER) && m_PortNumber.equals(ZERO))
            {
                // A port is accepted again only while the stored port still equals "0". So a port
                // of 0 followed by a second port argument keeps the second value.
                int index = args[m_ArgIndex].indexOf(PARAM_SEPARATOR);
                m_PortNumber = args[m_ArgIndex].substring(index + 1);
            }
            else if(args[m_ArgIndex].toUpperCase().startsWith(USERNAME) && m_UserName == null)
            {
                int index = args[m_ArgIndex].indexOf(PARAM_SEPARATOR);
                m_UserName = args[m_ArgIndex].substring(index + 1);
            }
            else if(args[m_ArgIndex].toUpperCase().startsWith(PASSWORD) && m_Password == null)
            {
                int index = args[m_ArgIndex].indexOf(PARAM_SEPARATOR);
                m_Password = args[m_ArgIndex].substring(index + 1);
            }
            // Invalid parameter
            else
            {
                // parse returns this code unchanged, which ends parsing.
                returnCode = 1;
                return (returnCode);
            } 

            m_ArgIndex++;
        }
        returnCode =0;
        return (returnCode);
    }
    
    /**
     * Validates for correct command sent by the user.
     * @return the command value
     */
    private ASUPConfigCommand parseCommand() throws InvalidParameterException
    {
        ASUPConfigCommand command = null;
        
        // The initial empty-named item matches none of the keywords, which leads to the exception
        // below.
        if(m_ASUPCommandItem.getName().equalsIgnoreCase(TEST))
        {
            command = ASUPConfigCommand.TEST;
        }
        else if(m_ASUPCommandItem.getName().equalsIgnoreCase(SHOW))
        {
            command = ASUPConfigCommand.SHOW;
        }
        else if(m_ASUPCommandItem.getName().equalsIgnoreCase(DELIVERY_METHOD))
        {
            command = ASUPConfigCommand.DELIVERY_METHOD;
        }
        else
        {
            throw new InvalidParameterException("Invalid Parameter");
        }
        
        return command;
    }
    
    /**
     * executeASUPConfigTest Sample Auto Support message is sent by the user.
     * @return success or failure
     */
    private int executeASUPConfigTest()
    {
        ASUPRuntimeConfigManager asupRuntimeConfigManager= null;
        // Fresh attributes on each run, so nothing from an earlier test carries over.
        m_TransportAttributes = new ASUPDispatchTransportAttributes();
        int statusCode = 0;
        String testASUPError = null;
        String testAODError = null;
        
        //  Load the ASUP runtime configuration
        try
        {
            // An IOException while obtaining the runtime configuration returns 12.
            asupRuntimeConfigManager= ASUPRuntimeConfigManager.getInstance();
        }
        catch (IOException ex)
        {
            m_Trace.println(Level.SEVERE, "XML File could not be read");
            return 12;
        }        
        
        m_Trace.println(Level.INFO,"ASUP Message delivery type is " + asupRuntimeConfigManager.getDeliveryType());
        
        // The check uses the stored delivery type, not one given on this command line. It returns
        // 43 when SMTP is stored and no reply-to address was given.
        if(asupRuntimeConfigManager.getDeliveryType() == ASUPMsgDeliveryType.SMTP)
        {
            // Reply To Email Address is a mandatory option for the test command with SMTP delivery type
            if (m_ReplyToEmail == null)
            {
                statusCode=43;
                return statusCode;
            }
        }

        // Returns 14 when a host-and-port proxy cannot be resolved, in which case the array search
        // below is skipped.
        statusCode = setDispatchTransportAttributes(asupRuntimeConfigManager);
        if(statusCode != 0)
        {
            return statusCode;
        }

        // This call can block for about 40 seconds for each capable array that stays unhealthy.
        SADeviceNode asupCapableDeviceNode = getHealthyASUPCapableArray();
                
        if(asupCapableDeviceNode == null)
        {
            statusCode=44;
            return statusCode;
        }
        else
        {
            // When Auto Support is disabled no dispatch happens. The disabled text is passed as
            // the error, so it is printed after the failure message.
            if(asupRuntimeConfigManager.getASUPState())
            {
                ASUPDispatchTestClient dispatchClient = new ASUPDispatchTestClient(m_TransportAttributes,
                    asupCapableDeviceNode, m_NodeProvider);
                m_DispatchSuccess = dispatchClient.dispatchTestASUPBundle();
                
                if(!m_DispatchSuccess)
                {
                    testASUPError = dispatchClient.getTestErrorMessage() + NEW_LINE;
                }                
                
                // The on-demand test runs only for HTTPS with on-demand enabled. It uses a new
                // client with the same attributes and node.
                if(asupRuntimeConfigManager.getDeliveryType() == ASUPMsgDeliveryType.HTTPS &&
                   asupRuntimeConfigManager.getASUPOnDemandState())
                {
                    dispatchClient = new ASUPDispatchTestClient(
                        m_TransportAttributes, asupCapableDeviceNode, m_NodeProvider);
                    m_AODDispatchSuccess = dispatchClient.dispatchTestAODMessage();
                    
                    if(!m_AODDispatchSuccess)
                    {
                        testAODError = dispatchClient.getTestErrorMessage() + NEW_LINE;
                    }
                }
            }
            else
            {
                testASUPError =  Resource.getString("ASUP_CONNECTIVITY_TEST_ASUP_DISABLED");
            }
        }
        // The on-demand state is read again for display. The result is 0 even when a dispatch
        // failed, because the outcome is reported only in the printed text.
        displayDispatchStatus(testASUPError, testAODError, asupRuntimeConfigManager.getASUPOnDemandState());
        return 0;
    }

    /**
     * gets a healthy ASUP capable array
     * @return an ASUP capable device node
     */
    private SADeviceNode getHealthyASUPCapableArray()
    {
        // Returns the first node, in provider order, that isNodeASUPEnabled accepts, is an
        // SADeviceNode and reports healthy within about 40 seconds; otherwise returns null.
        DomainNode[] domainNode = m_NodeProvider.getNodes();
        SADeviceNode asupCapableDeviceNode = null;
        for (DomainNode node : domainNode)
        {
            boolean isSystemASUPCapable = isNodeASUPEnabled(node.getWorldWideName());
            
            if (isSystemASUPCapable)
            {
                if (node instanceof SADeviceNode)
                {
                    asupCapableDeviceNode = (SADeviceNode)node;
                    // The node is started before its health is polled.
                    asupCapableDeviceNode.start(true);

                    // The time window belongs to this node only. Health is polled once per second
                    // until the node is healthy or 40000 ms have passed.
                    long startTimeInMillis = System.currentTimeMillis();
                    long currentTimeInMillis = System.currentTimeMillis();
                    //  Wait till the array gets healthy.
                    while(ASUPUtilities.getArrayHealthStatus(asupCapableDeviceNode) == false &&
                          currentTimeInMillis < startTimeInMillis + 40000L)
                    {
                        try
                        {
                            Thread.sleep(ONE_SECOND_IN_MILLIS);
                            currentTimeInMillis = System.currentTimeMillis();
                        }
                        catch(InterruptedException ex)
                        {
                            // An interrupted sleep is logged, and the wait continues with the same
                            // time reading.
                            m_Trace.println(Level.WARNING, "Caught exception during thread sleep");
                        }
                    }

                    // Health is read once more after the wait, because the loop may have ended by
                    // timeout.
                    boolean isArrayHealthy = ASUPUtilities.getArrayHealthStatus(asupCapableDeviceNode);
                    if (isArrayHealthy)
                    {
                        break;
                    }
                    else
                    {   //  makes the function return null
                       // Clearing the reference lets the loop try the next node, and makes the
                       // result null if no node succeeds.
                       asupCapableDeviceNode = null;
                    }
                }
                else
                {
                    // A capable node that is not an SADeviceNode is passed over the same way.
                    asupCapableDeviceNode = null;
                }
            }
        }
        return(asupCapableDeviceNode);
    }

    /**
     * Builds and prints the test outcome from m_DispatchSuccess, m_AODDispatchSuccess and the
     * delivery type in m_TransportAttributes, which setDispatchTransportAttributes must have set.
     */
    private void displayDispatchStatus(String testASUPError, String testAODError, boolean aodEnabled)
    {
        StringBuffer messageString = new StringBuffer();
        String confirmationMessage;
        
        if(m_DispatchSuccess)
        {
            // SMTP success adds a confirmation line formatted with the reply-to address, placed
            // after a blank line.
            if(m_TransportAttributes.getMessageDeliveryType() == ASUPMsgDeliveryType.SMTP)
            {
                confirmationMessage = MessageFormat.format(Resource.getString(
                                      "ASUP_SMTP_DISPATCH_CONFIRMATION_MESSAGE"),
                                      m_TransportAttributes.getDispatchConfirmationEmailAddress());        
                messageString.append(Resource.getString("ASUP_SAMPLE_DISPATCH_SUCCESS_MESSAGE"));
                messageString.append(NEW_LINE);
                messageString.append(NEW_LINE);
                messageString.append(confirmationMessage);
            }
            else
            {
                // For HTTP or HTTPS a reply-to address is not used, so a note saying so comes
                // before the success text.
                if(m_ReplyToEmail != null)
                {
                    messageString.append(Resource.getString("ASUP_SMTP_REPLY_ADDRESS_NOT_REQUIRED"));
                }
                messageString.append(Resource.getString("ASUP_SAMPLE_DISPATCH_SUCCESS_MESSAGE"));
            }
        }
        else
        {
            // On failure, the dispatch client's error text (or the disabled notice) follows the
            // failure message.
            messageString.append(Resource.getString("ASUP_SAMPLE_DISPATCH_FAILED_MESSAGE"));
            if(testASUPError != null)
            {
                messageString.append(testASUPError);
                messageString.append(NEW_LINE);
            }
        }

        // The on-demand lines come after the main result and appear only for HTTPS with on-demand
        // enabled.
        if(m_TransportAttributes.getMessageDeliveryType() == ASUPMsgDeliveryType.HTTPS && aodEnabled)
        {
            if(m_AODDispatchSuccess)
            {
                messageString.append(Resource.getString("ASUP_AOD_CONNECTIVITY_TEST_SUCCESS"));
            }
            else
            {
                messageString.append(Resource.getString("ASUP_AOD_CONNECTIVITY_TEST_FAILED"));
                if(testAODError != null)
                {
                    messageString.append(testAODError);
                    messageString.append(NEW_LINE);
                }
            }
        }
        // Reminder message if the monitor is not running but at least one message has been dispatched successfully.
        if ( ! SharedUtilities.isMonitorReachable() && ( m_DispatchSuccess || m_AODDispatchSuccess ) )
        {
            messageString.append( NEW_LINE );
            messageString.append( Resource.getString("ASUP_SAMPLE_PM_NOT_RUNNING_WARNING_NO_TAGS") );
        }

        System.out.println(messageString);
    }    
    
    /**
     * executeASUPConfigShow retrieves the ASUP configuration settings of the user.
     * @return success or failure
     */
    private int executeASUPConfigShow()
    {
        ASUPRuntimeConfigManager asupRuntimeConfigManager = null;
        StringBuilder messageString = new StringBuilder();
        
        //  Load the ASUP runtime configuration
        try
        {
            asupRuntimeConfigManager= ASUPRuntimeConfigManager.getInstance();
        }
        catch (IOException ex)
        {
            m_Trace.println(Level.SEVERE,"XML File could not be read");
            return 12;
        }
        
        String activationStatus = null;
        // The first line uses the isASUPEnabledAtEMWLevel flag from DmvUtilities, while on-demand
        // and remote diagnostics come from the runtime configuration.
        if(DmvUtilities.isASUPEnabledAtEMWLevel())
        {
            activationStatus = Resource.getString("ASUP_ACTIVATED");
        }
        else
        {
            activationStatus = Resource.getString("ASUP_DEACTIVATED");
        }
        // Each resource pattern gets one argument. The same activation variable is reused for all
        // three flags.
        messageString.append(MessageFormat.format(Resource.getString("ASUP_FEATURE_ACTIVATION_DISPLAY"),
                activationStatus));
        
        if(asupRuntimeConfigManager.getASUPOnDemandState())
        {
            activationStatus = Resource.getString("ASUP_ACTIVATED");
        }
        else
        {
            activationStatus = Resource.getString("ASUP_DEACTIVATED");
        }
        messageString.append(MessageFormat.format(Resource.getString("ASUP_ONDEMAND_ACTIVATION_DISPLAY"),
                             activationStatus));

        if(asupRuntimeConfigManager.getASUPRemoteDiagState())
        {
            activationStatus = Resource.getString("ASUP_ACTIVATED");
        }
        else
        {
            activationStatus = Resource.getString("ASUP_DEACTIVATED");
        }
        messageString.append(MessageFormat.format(Resource.getString(
            "ASUP_REMOTE_DIAG_ACTIVATION_DISPLAY"), activationStatus));
        
        m_Trace.println(Level.INFO,"ASUP Message delivery type is " 
                                   + asupRuntimeConfigManager.getDeliveryType());
        messageString.append(MessageFormat.format(Resource.getString("ASUP_DELIVERY_METHOD"),
                             asupRuntimeConfigManager.getDeliveryType()));
        final String messageRecipient;
        if(asupRuntimeConfigManager.getDeliveryType() == ASUPMsgDeliveryType.SMTP)
        {
            // The recipient, like the access points below, depends on the stored feature phase.
            messageRecipient = ASUPUtilities.getASUPSMTPMessageRecipient(asupRuntimeConfigManager.getFeaturePhase());
            messageString.append(MessageFormat.format(Resource.getString("ASUP_DESTINATION_EMAIL_ADDRESS"),
                                 messageRecipient));
            messageString.append(MessageFormat.format(Resource.getString("ASUP_MAIL_RELAY_SERVER"),
                                 asupRuntimeConfigManager.getMailRelayServer()));
            messageString.append(MessageFormat.format(Resource.getString("ASUP_SENDER_EMAIL_ADDRESS"),
                                 asupRuntimeConfigManager.getMailSenderAddress()));
        }
        else if(asupRuntimeConfigManager.getDeliveryType() == ASUPMsgDeliveryType.HTTP ||
                asupRuntimeConfigManager.getDeliveryType() == ASUPMsgDeliveryType.HTTPS)
        {
            // HTTP shows the HTTP upload access point and HTTPS shows the HTTPS one.
            String accessPoint = (asupRuntimeConfigManager.getDeliveryType() == ASUPMsgDeliveryType.HTTP)
                 ? ASUPUtilities.getHTTPUploadAccesspoint(asupRuntimeConfigManager.getFeaturePhase())
                 : ASUPUtilities.getHTTPSUploadAccesspoint(asupRuntimeConfigManager.getFeaturePhase());
            
            messageString.append(MessageFormat.format(Resource.getString("ASUP_DESTINATION_IP_ADDRESS"),
                                 accessPoint));

            // A proxy type other than the three handled here prints no connection line.
            if(asupRuntimeConfigManager.getProxyType() == ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_DIRECT)
            {
                messageString.append(MessageFormat.format(Resource.getString("ASUP_CONNECTION"),
                                     Resource.getString("ASUP_DIRECT")));
            }
            else if(asupRuntimeConfigManager.getProxyType()==ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_HOSTPORT)
            {
                messageString.append(MessageFormat.format(Resource.getString("ASUP_CONNECTION"),
                                     Resource.getString("ASUP_PROXY_SERVER")));                
                messageString.append(MessageFormat.format(Resource.getString("ASUP_HOST_ADDRESS"),
                                     asupRuntimeConfigManager.getProxyHost()));
                messageString.append(MessageFormat.format(Resource.getString("ASUP_PORT_NUMBER"),
                                     String.valueOf(asupRuntimeConfigManager.getProxyPort())));

                // Authentication is shown as required exactly when a proxy user name is stored.
                // The password itself is never printed, only a masking resource string.
                if(asupRuntimeConfigManager.getProxyUserName() == null)
                {
                    messageString.append(MessageFormat.format(Resource.getString("ASUP_AUTHENTICATION_REQUIRED"), NO));
                }
                else
                {
                    messageString.append(MessageFormat.format(Resource.getString("ASUP_AUTHENTICATION_REQUIRED"), YES));
                    messageString.append(MessageFormat.format(Resource.getString("ASUP_USER_NAME"),
                                         asupRuntimeConfigManager.getProxyUserName()));
                    messageString.append(MessageFormat.format(Resource.getString("ASUP_PASSWORD"),
                                         Resource.getString("ASUP_HIDE_PASSWORD_DISPLAY")));
                }
            }        
            else if(asupRuntimeConfigManager.getProxyType() == ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_PAC)
            {
                messageString.append(MessageFormat.format(Resource.getString("ASUP_CONNECTION"),
                                     Resource.getString("ASUP_PAC_SCRIPT")));
                messageString.append(MessageFormat.format(Resource.getString("ASUP_SCRIPT_LOCATION"),
                                     asupRuntimeConfigManager.getASUPPACURL()));
            }
        }
        // The configuration is printed before the array table, which may wait on nodes.
        System.out.println(messageString);
        showArrayCapability();
        return 0;            
    }

    /**
     * Prints one row for each monitorable array whose status settles at 2 or 3, or prints a
     * no-arrays error when no array qualifies.
     */
    private void showArrayCapability()
    {
        String capability;
        String aodCapable;
        DomainNode[] domainNode;
        
        String[] configTableHeaders = {
                Resource.getString("ASUP_ARRAY_NAME_COLUMN"), 
                Resource.getString("ASUP_AUTOSUPPORT_CAPABLE"), 
                Resource.getString("ASUP_AUTOSUPPORT_ONDEMAND_CAPABLE"),
                Resource.getString("ASUP_CHASSIS_SERIAL_NUMBER"), 
                Resource.getString("ASUP_IP_ADDRESS")
                };
        TextTablePrinter tableArrayStatus = new TextTablePrinter(configTableHeaders);
        
        domainNode = m_NodeProvider.getNodes();
        long startTimeInMillis = System.currentTimeMillis();  
        long currentTimeInMillis = System.currentTimeMillis();
        boolean arrayFound = false;
        
        for (DomainNode node : domainNode)
        {
            // Only monitorable SADeviceNodes are considered; each one is started and then polled.
            if (node instanceof SADeviceNode && ((SADeviceNode)node).isMonitorable())
            {
                node.start(true);
                int nodeStatus = node.getStatus();
                // The start time is reset for each node, so every node gets its own 40000 ms
                // budget.
                startTimeInMillis = System.currentTimeMillis();

                //  Wait while the node is still coming up
                while (nodeStatus == 0 &&  
                      currentTimeInMillis < startTimeInMillis + 40000L)
                {
                    try
                    {
                        Thread.sleep(ONE_SECOND_IN_MILLIS);
                        currentTimeInMillis = System.currentTimeMillis();
                        // The status is re-read after each one-second sleep.
                        nodeStatus = node.getStatus();
                    }
                    catch(InterruptedException ex)
                    {
                        m_Trace.println(Level.WARNING, "Caught exception during thread sleep");
                    }
                }
                
                // Only nodes whose status ends at 2 or 3 get a row and count as found. Other
                // nodes, including those still at 0 after the wait, are left out.
                if (nodeStatus == 3 || nodeStatus == 2)
                {
                    arrayFound = true;
                    // The capability cell holds the "no" word for an array that is not capable, or
                    // the capable pattern filled with the enabled or disabled word.
                    if (((SADeviceNode)node).isASUPSupportCapable())
                    {
                        if (((SADeviceNode)node).isASUPSupportEnabled())
                        {
                            capability = MessageFormat.format(Resource.
                                         getString("ASUP_AUTOSUPPORT_CAPABLE_INFO_YES"), ENABLED);
                        }
                        else
                        {
                            capability = MessageFormat.format(Resource.
                                         getString("ASUP_AUTOSUPPORT_CAPABLE_INFO_YES"), DISABLED);
                        }
                    }
                    else
                    {
                        capability = NO;
                    }
                    
                    aodCapable = NO;
                    if (((SADeviceNode)node).isAODSupportCapable())
                    {
                        aodCapable = YES;
                    }
                    
                    // A null or empty chassis serial number shows the not-available text.
                    String chassisNumber = Resource.getString("NOT_AVAILABLE");
                    if (((SADeviceNode)node).getSAData().getChassisSerialNumber() != null &&
                        !((SADeviceNode)node).getSAData().getChassisSerialNumber().isEmpty())
                    {
                        chassisNumber = ((SADeviceNode)node).getSAData().getChassisSerialNumber();
                    }
                    
                    // The separator is empty before the first address, so two link paths A and B
                    // give "A, B". With no link paths, the not-available text is used.
                    StringBuilder ipAddress = new StringBuilder();
                    String separator = EMPTY_STRING;
                    for (LinkPath linkPath : ((SADeviceNode)node).getLinkPaths())
                    {
                        ipAddress.append(separator);
                        ipAddress.append(linkPath.getIPAddress().toString());
                        separator = IP_SEPARATOR;
                    }
                    if (ipAddress.toString().equals(EMPTY_STRING))
                    {
                        ipAddress.append(Resource.getString("NOT_AVAILABLE"));
                    }
                    
                    tableArrayStatus.addRowData(new String[] {
                        node.getName(),
                        capability,
                        aodCapable,
                        chassisNumber,
                        ipAddress.toString()
                        });
                }
            }
        }
        
        // Without any rows, the no-arrays error is added and printed instead of an empty table.
        if (arrayFound)
        {
            System.out.println(tableArrayStatus.getColHeader());
            System.out.println(tableArrayStatus.getTableData());
        }
        else
        {
            addErrorMessage(Resource.getString("ASUP_NO_ARRAYS_FOUND"));
            System.out.println(getErrorMessage());
            System.out.println();
        }
    }
    /**
     * configures the customer's Auto Support settings.
     * @return 0 for success, non-zero for failure
     */
    private int executeSetASUPConfigDelivery()
    {
        ASUPRuntimeConfigManager asupRuntimeConfigManager = null;
        boolean isInfoMessageSet = false;
        StringBuilder displayMessage = new StringBuilder();

        //  Load the ASUP runtime configuration
        try
        {
            asupRuntimeConfigManager= ASUPRuntimeConfigManager.getInstance();
        }
        catch (IOException ex)
        {
            m_Trace.println(Level.SEVERE,"XML File could not be read");
            return 12;
        }
        
        // For SMTP, the relay and sender are also set as the alert mail settings through a new
        // data store and AlertManager. Any exception returns 12 before the runtime configuration
        // is changed.
        if(ASUPMsgDeliveryType.valueOf(m_DeliveryMethod) == ASUPMsgDeliveryType.SMTP)
        {
            try
            {
                DmvDataStore dmvDataStore = new DmvDataStore(true);
                AlertManager alertManager = new AlertManager(dmvDataStore, 
                                   new NodeProvider(dmvDataStore));
                // These two setters are called on the class rather than on the instance;
                // setMailServerParameters is then called on the instance.
                AlertManager.setMailServerName(m_MailRelayServer, true);
                AlertManager.setMailSenderAddr(m_SenderEmail, true);
                alertManager.setMailServerParameters();
            }
            catch(Exception ex)
            {
                m_Trace.println(Level.SEVERE, "Exception which creating an instanceof dmv data store " +
                                "in ASUPConfigCLI");
                return 12;
            }
        }        
        //  Only if the delivery method is not HTTPS need to disable AOD and RD
        if(ASUPMsgDeliveryType.valueOf(m_DeliveryMethod) != ASUPMsgDeliveryType.HTTPS)
        {
            // Each feature that is turned off is added to a notice, which is printed only after
            // the save succeeds.
            if(asupRuntimeConfigManager.getASUPOnDemandState())
            {
                asupRuntimeConfigManager.setASUPOnDemandState(false);
                displayMessage.append(Resource.getString("ASUP_ONDEMAND_DISABLED"));
                isInfoMessageSet = true;
            }
            if(asupRuntimeConfigManager.getASUPRemoteDiagState())
            {
                asupRuntimeConfigManager.setASUPRemoteDiagState(false);
                displayMessage.append(Resource.getString("ASUP_REMOTE_DIAGNOSTICS_DISABLED"));
                isInfoMessageSet = true;
            }            
        }

        // Every parsed field is written whatever the method, so fields not given for this method,
        // such as the proxy settings for SMTP, are written as null.
        asupRuntimeConfigManager.setProxyType(m_ProxyType);        
        asupRuntimeConfigManager.setDeliveryType(m_DeliveryMethod);
        asupRuntimeConfigManager.setMailRelayServer(m_MailRelayServer);
        asupRuntimeConfigManager.setMailSenderAddress(m_SenderEmail);
        asupRuntimeConfigManager.setASUPPacUrl(m_ProxyConfigScript);
        asupRuntimeConfigManager.setProxyHost(m_HostAddress);
        // For methods without a proxy server m_PortNumber is still "0", so port 0 is stored. For
        // the host-and-port mode it is the text that validate accepted.
        asupRuntimeConfigManager.setProxyPort(Integer.valueOf(m_PortNumber));
        asupRuntimeConfigManager.setProxyUserName(m_UserName);
        asupRuntimeConfigManager.setProxyPassword(m_Password);        

        try
        {
            // Saves the configuration. An IOException returns 12, and the notice about disabled
            // features is then not printed.
            asupRuntimeConfigManager.setASUPRuntime();
        }
        catch(IOException ex)
        {
            m_Trace.println(Level.SEVERE,"IOException within setASUPRuntime()");
            return 12;
        }

        if (isInfoMessageSet)
        {
            displayMessage.append(NEW_LINE);
            System.out.print(displayMessage);
        }
        
        // Warns when the monitor cannot be reached; the result still stays 0.
        if (!SharedUtilities.isMonitorReachable())
        {
            System.out.println(Resource.getString("PM_NOT_RUNNING_ERROR_MESSAGE"));
        }

        return 0;        
    }
    
    /**
     * sets the command line message by the appropriate error code.
     * @param errorCode code of the operation result
     */
    private void setErrorMessage(int errorCode)
    {
        // Codes 45 to 50 come from validate. Any other code adds a generic message and fails the
        // assertion when assertions are enabled.
        switch(errorCode)
        {
            case 45:
                addErrorMessage(Resource.getString("INVALID_MAIL_RELAY_SERVER_ERROR"));
                break;

            case 46:
                addErrorMessage(Resource.getString("INVALID_SENDER_MAIL_ERROR"));
                break;
                
            case 47:
                addErrorMessage(Resource.getString("INVALID_PAC_URL_ERROR"));
                break;
                
            case 48:
                addErrorMessage(Resource.getString("INVALID_PROXY_HOST_NAME_ERROR"));
                break;

            case 49:
                addErrorMessage(Resource.getString("INVALID_PROXY_PORT_ERROR"));
                break;
                
            case 50:
                addErrorMessage(Resource.getString("ASUP_INVALID_AUTHENTICATION_PARAMETER_MSG"));
                break;
                
            default:
                addErrorMessage(Resource.getString("ASUP_UNKNOWN_ERROR_MSG"));
                assert false: errorCode;
                break;
        }
    }

    /**
     * sets the transport attributes required for Auto Support Dispatch
     */
    private int setDispatchTransportAttributes(ASUPRuntimeConfigManager asupRuntimeConfigManager)
    {
        //  Set the message delivery method information
        if(asupRuntimeConfigManager.getDeliveryType() == ASUPMsgDeliveryType.SMTP)
        {
            // Copies the stored relay and sender, plus this run's reply-to address, which receives
            // the confirmation.
            m_TransportAttributes.setDeliveryType(ASUPMsgDeliveryType.SMTP);
            m_TransportAttributes.setMailRelayServer(asupRuntimeConfigManager.getMailRelayServer());
            m_TransportAttributes.setSenderEmailAddress(asupRuntimeConfigManager.getMailSenderAddress());
            m_TransportAttributes.setDispatchConfirmationEmailAddress(m_ReplyToEmail);
            // A feature phase equal to "Release" (exact, case-sensitive) selects one destination
            // address; every other phase selects the other.
            if(asupRuntimeConfigManager.getFeaturePhase().equals("Release"))
            {
                m_TransportAttributes.setDestinationEmailAddress("autosupport@vendor.example");
            }
            else
            {
                m_TransportAttributes.setDestinationEmailAddress("testbed@asup.vendor.example");
            }
        }
        else if(asupRuntimeConfigManager.getDeliveryType() == ASUPMsgDeliveryType.HTTP ||
                asupRuntimeConfigManager.getDeliveryType() == ASUPMsgDeliveryType.HTTPS)
        {
            String featurePhase = asupRuntimeConfigManager.getFeaturePhase();
            String accessPoint = null;
            // The access point depends on both the delivery type and the feature phase.
            if(asupRuntimeConfigManager.getDeliveryType() == ASUPMsgDeliveryType.HTTP)
            {
                accessPoint = ASUPUtilities.getHTTPUploadAccesspoint(featurePhase);
                m_TransportAttributes.setDestinationHttpUrl(accessPoint);
            }
            else
            {
                accessPoint = ASUPUtilities.getHTTPSUploadAccesspoint(featurePhase);
            }
            m_TransportAttributes.setDestinationHttpUrl(accessPoint);
            m_TransportAttributes.setDeliveryType(asupRuntimeConfigManager.getDeliveryType());
            
            //  Set the proxy information
            if(asupRuntimeConfigManager.getProxyType() == ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_DIRECT)
            {
                // A direct connection needs only the delivery type, the proxy type and the access
                // point.
                m_TransportAttributes.setProxyType(ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_DIRECT);
                m_TransportAttributes.setDestinationHttpUrl(accessPoint);
            }
            else if(asupRuntimeConfigManager.getProxyType() == ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_PAC)
            {
                // The PAC mode passes on only the stored script URL.
                m_TransportAttributes.setProxyType(ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_PAC);
                m_TransportAttributes.setPACURL(asupRuntimeConfigManager.getASUPPACURL());
            }
            else if(asupRuntimeConfigManager.getProxyType() == ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_HOSTPORT)
            {
                URL uploadAccessPoint = null;
                ASUPProxy asupProxy = null;
                // For the host-and-port mode, the host and port are copied, with the port
                // converted to text. getProxy is then asked for the proxy to the upload URL so its
                // credentials can be taken.
                m_TransportAttributes.setProxyType(ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_HOSTPORT);
                m_TransportAttributes.setHostPortProxyDetails(asupRuntimeConfigManager.getProxyHost(), 
                    String.valueOf(asupRuntimeConfigManager.getProxyPort()));

                try
                {
                    // A malformed access point, or a failed proxy lookup, returns 14, which
                    // executeASUPConfigTest passes on.
                    uploadAccessPoint= new URL(accessPoint);
                    asupProxy = asupRuntimeConfigManager.getProxy(uploadAccessPoint);
                }
                catch(MalformedURLException | ProxyAutoConfigException e)
                {
                    m_Trace.println(Level.SEVERE, "MalformedURLException or ProxyAutoConfigException occurred.");
                    m_Trace.printStackTrace(Level.SEVERE, e);
                    return 14;
                }
                //  Get the user credentials if available
                if(asupProxy != null)
                {
                    // Credentials are set only when both the user name and the password are
                    // non-null.
                    if(asupProxy.getUserName() != null && asupProxy.getPassword() != null)
                    {
                        m_TransportAttributes.setHostPortProxyCredentials(asupProxy.getUserName(),
                                                                          asupProxy.getPassword());
                    }
                }
            }
        }
        // Delivery types other than SMTP, HTTP and HTTPS leave the attributes untouched and still
        // return 0.
        return 0;
    }
}
