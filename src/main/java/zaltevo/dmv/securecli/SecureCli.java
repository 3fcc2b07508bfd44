/*
 * Runs a CLI script against a storage controller over REST. It logs in, reads commands from a
 * batch file or the console, sends the text to a parse endpoint, then posts each parsed command to
 * a command endpoint and acts on the status in each reply. When a connection fails, it marks the
 * client bad, takes the next one from RestClientManager, logs in there and retries the same step.
 * Replies can ask for input-file uploads, output-file downloads, client-side commands run through
 * ClientCommandMap, or a retry on the alternate controller. Errors go to
 * CommandTransaction.handleError with a numeric type, and the cancel flag is checked between
 * commands.
 */
package zaltevo.dmv.securecli;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import zaltevo.shared.ScriptEngineControlV2;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Level;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.NameValuePair;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicNameValuePair;

public class SecureCli implements ScriptEngineControlV2
{
    // Command output types
    static final String COMMAND_OUTPUT_TYPE_NONE = "none";
    static final String COMMAND_OUTPUT_TYPE_TEXT = "text";
    static final String COMMAND_OUTPUT_TYPE_FILE = "file";

    // REST response field names
    static final String RESPONSE_COMMAND_OUTPUT_TYPE_FIELD = "outputType";
    static final String RESPONSE_COMMAND_OUTPUT_VALUE_FIELD = "outputValue";
    static final String RESPONSE_ERROR_MESSAGE_FIELD = "errorMessage";
    static final String RESPONSE_ERROR_CODE_TYPE_FIELD = "codeType";
    static final String RESPONSE_ERROR_RETCODE_FIELD = "retcode";
    static final String RESPONSE_CODE_TYPE_SYMBOL = "symbol";
    private static final String RESPONSE_STATUS_FIELD = "status";
    private static final String RESPONSE_USER_FILE_FIELD = "userFile";
    private static final String RESPONSE_PARSE_COMMANDS_FIELD = "commands";
    private static final String RESPONSE_COMMAND_OUTPUT_FILES_FIELD = "outputFiles";
    private static final String RESPONSE_COMMAND_INPUT_FILES_FIELD = "inputFiles";
    private static final String RESPONSE_COMMAND_OUTPUT_FILES_ID_FIELD = "id";
    private static final String RESPONSE_COMMAND_OUTPUT_FILES_FILE_TYPE_FIELD = "fileType";
    private static final String RESPONSE_COMMAND_OUTPUT_FILES_USER_FILE_FIELD = "userFile";
    private static final String RESPONSE_COMMAND_CLIENT_COMMANDS = "clientCommands";
    private static final String RESPONSE_COMMAND_CLIENT_COMMAND_NAME = "commandName";
    private static final String RESPONSE_COMMAND_CLIENT_COMMAND_ARGUMENTS = "arguments";
    /**
     * These are the values of the status field in a parse reply. Any other value reaches the
     * default branch of parse, which returns an empty list when assertions are off.
     */
    private static final String PARSE_STATUS_OKAY = "okay";
    private static final String PARSE_STATUS_SYNTAX_ERROR = "syntaxError";
    private static final String PARSE_STATUS_SYSTEM_ERROR = "systemError";
    /**
     * An output-file entry whose fileType is exactly this string is downloaded with isBinaryFile
     * true. Any other value, or no fileType at all, gives false.
     */
    private static final String COMMAND_OUTPUT_FILE_TYPE_BINARY = "binary";

    // REST response values
    private static final String COMMAND_STATUS_COMPLETE = "complete";
    /**
     * These are the status values dispatched by handleCommandResponse. Only retryAlternate yields
     * RETRY_ALTERNATE; every other value yields COMPLETE.
     */
    private static final String COMMAND_STATUS_FILES_REQUIRED = "filesRequired";
    private static final String COMMAND_STATUS_CLIENT_COMMAND = "clientCommand";
    private static final String COMMAND_STATUS_RETRY_ALTERNATE = "retryAlternate";
    private static final String COMMAND_STATUS_CLIENT_PARSE_EXCEPTION = "parseException";
    private static final String COMMAND_STATUS_EXECUTION_ERROR = "executionError";
    private static final String COMMAND_STATUS_INVALID_PARAMETER = "invalidParameter";
    private static final String COMMAND_STATUS_MISSING_PARAMETER = "missingParameter";
    private static final String COMMAND_STATUS_FATAL_ERROR = "fatalError";
    private static final String COMMAND_STATUS_SYSTEM_ERROR = "systemError";
    private static final String COMMAND_STATUS_PERMISSION_DENIED = "permissionDenied";

    private static final String DATADIR_PROPERTY = "zaltevo.datadir";
    /**
     * This is the literal placeholder text "${zaltevo.datadir}". parseOutputFilename swaps it for
     * the system property value, which is read once when the class loads.
     */
    private static final String DATADIR_PARAMETER = "${" + DATADIR_PROPERTY + "}";
    private static final String DATADIR_VALUE = System.getProperty(DATADIR_PROPERTY);

    /**
     * Passed to setSocketTimeout before each parse request. Command requests in this class do not
     * set a timeout.
     */
    private static final int DEFAULT_PARSE_TIMEOUT_IN_SECS = 300;

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

    /**
     * COMPLETE ends the send loop in executeCliCommand. RETRY_ALTERNATE makes that loop resend the
     * same request on another client.
     */
    private enum ResponseState { COMPLETE, RETRY_ALTERNATE };

    private ClientCommandMap m_ClientCommandMap;
    private boolean m_StopOnError = true; // as the script engine: a script stops at its first error unless it says "on error continue"
    /**
     * When true, input is read one line at a time and a null command list (end of console input)
     * ends the run. When false, the whole file is read in one pass and the next empty read ends
     * the run.
     */
    private boolean m_IsInteractiveModeEnabled = false;

    private PrintWriter m_Writer;
    private Reader m_Reader;
    private RestClientManager m_RestClientManager;
    private CommandTransaction m_CommandTransaction;
    /**
     * Set by cancel and checked only before each command in performExecute, so a command already
     * being sent runs to its end first.
     */
    private boolean m_IsScriptCanceled = false;

    /**
     * The order of steps matters here. The transaction is built with the wrapped auto-flushing
     * writer, and the client-command map is built from that transaction, so both must exist before
     * the map.
     */
    public SecureCli(RestClientManager restClientManager, boolean isInteractiveModeEnabled, Reader reader, Writer writer) throws URISyntaxException, IOException
    {
        m_RestClientManager = restClientManager;
        m_IsInteractiveModeEnabled = isInteractiveModeEnabled;
        m_Reader = reader;
        m_Writer = new PrintWriter(writer, true);
        m_CommandTransaction = new CommandTransaction(this, restClientManager, m_Writer);
        m_ClientCommandMap = new ClientCommandMap(m_CommandTransaction);
    }

    @Override
    public void cancel()
    {
        // Only sets the flag. The running loop in performExecute sees it before its next command
        // and returns 1 from execute.
        m_IsScriptCanceled = true;
    }

    @Override
    public void initialize(Reader reader)
    {
        m_Reader = reader;
    }

    @Override
    public void reinitialize(Reader reader, int line, int column)
    {
        // The line and column are not used; only the reader is swapped.
        m_Reader = reader;
    }

    @Override
    public void setWriter(Writer writer)
    {
        m_Writer = new PrintWriter(writer, true);
    }

    /**
     * Looks up the handler by name in ClientCommandMap and passes the arguments map through
     * unchanged. handleCommandResponse calls this for each entry of a clientCommand reply. An
     * unknown name is reported as error type 2, with the name inserted into the message.
     */
    public void executeClientCommand(String command, Map<String, Object> arguments) throws ScriptException, IOException, URISyntaxException
    {
        AbstractClientCommand abstractClientCommand = m_ClientCommandMap.getClientCommand(command);
        if (abstractClientCommand == null)
        {
            m_CommandTransaction.handleError(2, MessageFormat.format(Resource.getString("UNSUPPORTED_COMMAND_MESSAGE"), command));
        }
        else
        {
            abstractClientCommand.execute(arguments);
        }
    }

    @Override
    public void setStopOnError(boolean stopOnError)
    {
        m_StopOnError = stopOnError;
    }

    @Override
    public boolean isStopOnErrorSet()
    {
        return m_StopOnError;
    }

    @Override
    public void usePassword(String password)
    {
        // no-op
    }

    @Override
    public String getPassword()
    {
        // Passwords are not kept in this class, so this always returns null.
        return null;
    }

    @Override
    public void useMonitorPassword(String password) throws ScriptExceptionControl
    {
        // no-op
    }

    @Override
    public void setParentToPasswordDialog(Window scriptEngineJFrame)
    {
        // no-op
    }

    /**
     * Logs in first, then loops: read, parse, and execute unless only a syntax check is asked for.
     * It returns 0 when input ends, and also after an I/O or URI failure if handleError returns
     * rather than throws. It returns 1 only when the script is canceled. In syntax-check mode the
     * parsed commands are never executed.
     */
    @Override
    public int execute(boolean isSyntaxCheckEnabled) throws ScriptExceptionControl
    {
        boolean isInProgress = true;

        // Connect and login to the controller
        try
        {
            performLogin();
        }
        catch (RestClientException rce)
        {
            int httpStatus = rce.getReturnCode();
            TRACE_COMPONENT.println(Level.FINE, "httpStatus returned: {0}", httpStatus);
            // The default error type is 3. Worked case: a 401 or any unlisted status such as 500
            // gives INVALID_USERNAME_OR_PASSWORD with type 3, 403 gives the locked-out message
            // with type 3, and 422 switches to type 9.
            int errorType = 3;
            String errorMessage;

            switch (httpStatus)
            {
                case 401:
                    errorMessage = Resource.getString("INVALID_USERNAME_OR_PASSWORD");
                    break;

                case 403:
                    errorMessage = Resource.getString("USER_ACCOUNT_LOCKED_OUT");
                    break;

                case 422:
                    errorMessage = Resource.getString("INVALID_AUTHENTICATION_TYPE");
                    errorType = 9;
                    break;

                default:
                    errorMessage = Resource.getString("INVALID_USERNAME_OR_PASSWORD");
                    break;
            }

            throw new ScriptException(errorType, errorMessage);
        }
        catch (Exception e)
        {
            // Any other login failure becomes a ScriptException of type 7 with no message. Because
            // this is before the try with the finally, the reader is not closed on this path.
            throw new ScriptException(7);
        }

        try
        {
            // Batch trace: the first pass reads the whole file and runs it, and the second pass
            // reads nothing, so it gets an empty list and returns 0. Console trace: a blank line
            // gives an empty list and the loop goes on, while end of input gives null and returns
            // 0.
            while (isInProgress)
            {
                // Retrieve the command from the batch or console file
                List<CliCommand> commands = performParse(isSyntaxCheckEnabled);

                // The command was not retrieved from the batch or console file
                if ((!m_IsInteractiveModeEnabled && commands.isEmpty()) || (m_IsInteractiveModeEnabled && commands == null))
                {
                    return 0;
                }

                // Execute the parsed commands
                if (!isSyntaxCheckEnabled)
                {
                    int returnValue = performExecute(commands);
                    // Only a cancel makes performExecute return 1. Its other return value, 0,
                    // keeps the loop reading input.
                    if (returnValue == 1)
                    {
                        return 1;
                    }
                }
            }
        }
        catch (ScriptException e)
        {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            throw e;
        }
        catch (HttpHostConnectException e)
        {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            // If handleError returns here instead of throwing, control falls through to the
            // success trace and returns 0.
            m_CommandTransaction.handleError(2,
                    Resource.getString("UNABLE_TO_COMMUNICATE_WITH_STORAGE_ARRAY"), true);
        }
        catch (SSLHandshakeException e)
        {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            // Unable to negotiate an SSL transport connection to the server
            throw new ScriptException(8);
        }
        catch (IOException | URISyntaxException e)
        {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            m_CommandTransaction.handleError(2,
                    MessageFormat.format(Resource.getString("EXECUTE_EXCEPTION_MESSAGE"),
                            e.getMessage()), true);
        }
        finally
        {
            try
            {
                // Runs after every exit from the command loop, including the returns inside it. A
                // failure to close is only traced, so it never hides the original outcome.
                m_Reader.close();
            }
            catch (Exception e)
            {
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            }
        }

        TRACE_COMPONENT.println(Level.INFO, "Script completed successfully");
        return 0;
    }

    /**
     * Makes a plain-text GET on the active client. An I/O or URI failure is traced, and both that
     * and a null body give an empty Optional.
     */
    public Optional<String> getAccessBanner()
    {
        String commandResponse = null;
        RestClient activeRestClient = m_RestClientManager.getRestClient();
        try
        {
            commandResponse = (String)activeRestClient.doGet("/v2/storage-systems/1/access-banner", null, null, "text/plain", false);
        }
        catch (IOException | URISyntaxException e)
        {
            TRACE_COMPONENT.println(Level.WARNING, "Unable to get the access banner");
            TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
        }

        return Optional.ofNullable(commandResponse);
    }

    /**
     * Repeats doLogin until it succeeds. On a connection failure it moves to the next client
     * through retrieveAlternate, which logs in itself. If that login also fails to connect, the
     * exception is thrown from inside the catch block and leaves this method.
     */
    private void performLogin() throws ScriptException, URISyntaxException, IOException
    {
        RestClient activeRestClient = m_RestClientManager.getRestClient();
        TRACE_COMPONENT.println(Level.INFO, "Attempting login on rest client: {0}", activeRestClient.getAddress().getHostAddress());
        boolean isLoginInProgress = true;

        while (isLoginInProgress)
        {
            try
            {
                activeRestClient.doLogin();
                isLoginInProgress = false;
            }
            catch (HttpHostConnectException e)
            {
                TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                activeRestClient = retrieveAlternate(activeRestClient);
                // Null means the manager gave no further client after the failing one was marked
                // bad.
                if (activeRestClient == null)
                {
                    m_CommandTransaction.handleError(2,
                            Resource.getString("UNABLE_TO_COMMUNICATE_WITH_STORAGE_ARRAY"), true);
                }

                TRACE_COMPONENT.println(Level.INFO, "Retrying login on rest client: {0}",
                        activeRestClient.getAddress().getHostAddress());
            }
        }
    }

    /**
     * Returns null at end of console input and an empty list for an empty string (a blank console
     * line or an exhausted batch file). Otherwise it returns the commands parsed by the server,
     * failing over between clients the same way login does.
     */
    private List<CliCommand> performParse(boolean isSyntaxCheckEnabled) throws IOException, URISyntaxException, ScriptException
    {
        RestClient activeRestClient = m_RestClientManager.getRestClient();
        TRACE_COMPONENT.println(Level.INFO, "Attempting parse on rest client: {0}", activeRestClient.getAddress().getHostAddress());
        // The input is read once, before the retry loop, so a failover resends the same text to
        // the new client instead of consuming more input.
        String commandString = getCommandString(m_Reader, m_IsInteractiveModeEnabled);

        // This empty list is what an empty command string returns, and it is what ends a batch run
        // in execute.
        List<CliCommand> commands = new ArrayList<>();
        if (commandString == null)
        {
            return null;
        }
        else if (commandString.isEmpty())
        {
            return commands;
        }

        boolean isParseInProgress = true;
        while (isParseInProgress)
        {
            try
            {
                commands = parse(activeRestClient, commandString, isSyntaxCheckEnabled);
                isParseInProgress = false;
            }
            catch (HttpHostConnectException e)
            {
                TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                activeRestClient = retrieveAlternate(activeRestClient);
                if (activeRestClient == null)
                {
                    m_CommandTransaction.handleError(2,
                            Resource.getString("UNABLE_TO_COMMUNICATE_WITH_STORAGE_ARRAY"), true);
                }

                TRACE_COMPONENT.println(Level.INFO, "Retrying parse on rest client: {0}", activeRestClient.getAddress().getHostAddress());
            }
        }

        return commands;
    }

    private int performExecute(List<CliCommand> commands) throws URISyntaxException, IOException, ScriptException
    {
        // The client is fetched once and carried across the loop. After a failover, every later
        // command in this list goes to the new client.
        RestClient activeRestClient = m_RestClientManager.getRestClient();
        TRACE_COMPONENT.println(Level.INFO, "Attempting execute on rest client: {0}", activeRestClient.getAddress().getHostAddress());

        for (CliCommand command : commands)
        {
            TRACE_COMPONENT.println(Level.INFO, "Processing command: {0}", command.getCommand());

            // Checked before each command, so commands that already finished are not undone, and
            // the remaining ones are skipped.
            if (m_IsScriptCanceled)
            {
                TRACE_COMPONENT.println(Level.INFO, "Script execution canceled");
                return 1;
            }

            // Update the command information in the transaction object
            m_CommandTransaction.updateData(command.getCommand(), command.getScriptLine(), command.getScriptColumn());
            boolean isCommandInProgress = true;
            
            while (isCommandInProgress)
            {
                try
                {
                    executeCliCommand(activeRestClient, command);
                }
                catch (HttpHostConnectException e)
                {
                    TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                    activeRestClient = retrieveAlternate(activeRestClient);
                    if (activeRestClient == null)
                    {
                        m_CommandTransaction.handleError(2,
                                Resource.getString("UNABLE_TO_COMMUNICATE_WITH_STORAGE_ARRAY"), true);
                    }

                    TRACE_COMPONENT.println(Level.INFO, "Retrying execute on rest client: {0}", activeRestClient.getAddress().getHostAddress());
                    // Retries the same command on the new client. The loop exits only after
                    // executeCliCommand returns without a connection failure.
                    continue;
                }

                TRACE_COMPONENT.println(Level.INFO, "Command completed successfully: {0}", command.getCommand());
                isCommandInProgress = false;
            }
        }
        return 0;
    }

    /**
     * Marks the failing client bad, then asks the manager for its current client and logs in to it
     * before returning. When the manager gives none, it returns null without logging in.
     */
    private RestClient retrieveAlternate(RestClient restClient) throws IOException, URISyntaxException
    {
        restClient.markBad();
        RestClient alternateRestClient = m_RestClientManager.getRestClient();

        if (alternateRestClient != null)
        {
            alternateRestClient.doLogin();
        }
        
        return alternateRestClient;
    }

    private void executeCliCommand(RestClient restClient, CliCommand cliCommand) throws IOException, URISyntaxException, ScriptException
    {
        assert (cliCommand != null);

        // Wraps the command in a request with the fixed format string "01.00"; the same request
        // object is reused for every retry.
        CliCommandRequest request = new CliCommandRequest("01.00", cliCommand);

        RestClient client = restClient;
        // Allows at most one switch per command. Trace: the first RETRY_ALTERNATE reply logs in to
        // the alternate and resends. A second RETRY_ALTERNATE reply from the alternate reports the
        // retry-loop error, and getAlternateRestClient returns null, which ends the loop.
        boolean hasTriedAlternate = false;
        boolean isInProgress = true;

        while (isInProgress)
        {
            try
            {
                Map<String, Object> commandResponse = (Map<String, Object>)client.doPost("/internal/storage-systems/1/cli/command", null,
                        request, "application/json", "application/json", false);
                ResponseState state = handleCommandResponse(client, cliCommand, commandResponse);
                TRACE_COMPONENT.println(Level.FINE, "Response state returned: {0}", state);

                // Reset after every reply is handled, and before any switch to another client.
                client.resetHttpClient();

                switch (state)
                {
                    case COMPLETE:
                        isInProgress = false;
                        break;

                    case RETRY_ALTERNATE:
                        client = getAlternateRestClient(client, hasTriedAlternate);
                        if (client == null)
                        {
                            // No usable client is left. The error has already been reported by
                            // getAlternateRestClient, so the command is given up here.
                            isInProgress = false;
                        }
                        hasTriedAlternate = true;
                        break;

                    default:
                        TRACE_COMPONENT.println(Level.WARNING, "Unsupported response state detected || state: {0}", state);
                        assert(false) : state;
                }
            }
            catch (HttpHostConnectException e)
            {
                // Unable to connect or communicate with the controller
                if (hasTriedAlternate)
                {
                    // Already tried the alternate controller, report the error before throwing the exception up
                    m_CommandTransaction.handleError(2,
                            Resource.getString("UNABLE_TO_COMMUNICATE_WITH_STORAGE_ARRAY"), true);
                }

                // Rethrown in both cases so that performExecute can mark this client bad and retry
                // the command on the next one.
                throw e;
            }
        }
    }

    /**
     * Retrieves the next command string.
     *
     * @param reader the reader which is either sourced from the batch file or console.
     * @param isGetCommandByLineEnabled indicates a single line is read from a buffered console reader
     * @return the whole batch file contents, a single console line, or null at the end of console input
     */
    private String getCommandString(Reader reader, boolean isGetCommandByLineEnabled) throws IOException
    {
        // In batch mode the reader is read to its end in 1024-char chunks. In console mode one
        // line is read, and its line terminator is dropped by readLine.
        StringBuilder builder = new StringBuilder();

        if (!isGetCommandByLineEnabled)
        {
            // Retrieve contents of the batch file
            char[] buffer = new char[1024];
            int charsRead;
            int totalRead = 0;

            while ((charsRead = reader.read(buffer, 0, buffer.length)) != -1)
            {
                // The limit is checked before appending, so a file of exactly 524288 chars is
                // accepted. After 512 full chunks totalRead is 524288, and any further chunk, even
                // one char, throws IOException.
                if (totalRead + charsRead > 524288)
                {
                    throw new IOException(Resource.getString("SCRIPT_FILE_SIZE_EXCEEDED"));
                }
                builder.append(buffer, 0, charsRead);
                totalRead += charsRead;
            }
        }
        else
        {
            // Retrieve a single command string from the console
            String commandString = ((BufferedReader)reader).readLine();
            // Null signals end of console input to performParse and on to execute. An empty line
            // instead returns an empty string and keeps the session open.
            if (commandString == null)
            {
                return null;
            }

            builder.append(commandString);
        }

        return builder.toString();
    }

    /**
     * Unlike retrieveAlternate, this does not mark the current client bad. It asks the manager for
     * the alternate of the given client and logs in to it. If triedAlternate is already true, it
     * reports a retry loop and returns null without asking the manager.
     */
    private RestClient getAlternateRestClient(RestClient currentRestClient, boolean triedAlternate)
            throws ScriptException, IOException, URISyntaxException
    {
        if (triedAlternate)
        {
            // Detected a retry loop trying to retrieve the alternate controller
            m_CommandTransaction.handleError(2,
                    Resource.getString("ALTERNATE_CONTROLLER_RETRY_LOOP"));
            return null;
        }

        RestClient alternateRestClient = m_RestClientManager.getAlternateRestClient(currentRestClient);

        if (alternateRestClient == null)
        {
            // Unable to contact the alternate controller
            m_CommandTransaction.handleError(2, MessageFormat.format(
                    Resource.getString("ALTERNATE_CONTROLLER_NOT_AVAILABLE"), 
                    currentRestClient.getAlternateController().toUpperCase()));
            return null;
        }
        else
        {
            // Retry the request on the alternate controller
            alternateRestClient.doLogin();
        }
        
        return alternateRestClient;
    }

    private List<CliCommand> parse(RestClient restClient, String commandString, boolean doSyntaxCheck) throws IOException, ScriptException, URISyntaxException
    {
        assert (commandString != null);
        assert (!commandString.isEmpty());

        List<NameValuePair> parameters = new ArrayList<>();
        // Sent as the query parameter syntaxCheck, with the value "true" or "false".
        parameters.add(new BasicNameValuePair("syntaxCheck", new Boolean(doSyntaxCheck).toString()));

        restClient.setSocketTimeout(DEFAULT_PARSE_TIMEOUT_IN_SECS);
        Map<String, Object> parseResult = (Map<String, Object>)restClient.doPost("/internal/storage-systems/1/cli/parse",
                parameters, commandString, "text/plain", "application/json", false);

        // Reset right after the reply is received, before its status is examined.
        restClient.resetHttpClient();

        String parseStatus = parseResult.get(RESPONSE_STATUS_FIELD).toString();
        List<CliCommand> commands = new ArrayList<>();

        switch (parseStatus)
        {
            case PARSE_STATUS_OKAY:
                // The commands field is written back to JSON and read again with Jackson as a
                // List<CliCommand>. This turns the generic maps in the reply into typed command
                // objects.
                ObjectMapper objectMapper = new ObjectMapper();
                String jsonString = objectMapper.writeValueAsString(parseResult.get(RESPONSE_PARSE_COMMANDS_FIELD));
                JavaType type = objectMapper.getTypeFactory().constructCollectionType(
                        List.class, CliCommand.class);
                commands = objectMapper.readValue(jsonString, type);
                break;

            case PARSE_STATUS_SYNTAX_ERROR:
            case PARSE_STATUS_SYSTEM_ERROR:
                String errorMessage = SecureCliUtilities.getStringValue(parseResult, RESPONSE_ERROR_MESSAGE_FIELD);
                // Both syntax and system errors become a ScriptException of type 0. The server's
                // errorMessage is attached only when the reply has one.
                if (errorMessage == null)
                {
                    throw new ScriptException(0);
                }
                else
                {
                    throw new ScriptException(0, errorMessage);
                }

            default:
                TRACE_COMPONENT.println(Level.WARNING, "Unsupported parse status detected || parseStatus: {0}", parseStatus);
                assert(false) : parseStatus;
        }

        return commands;
    }

    /**
     * Maps a command reply to an action and returns whether the command is done or must move to
     * the alternate controller. Error statuses first download any output files, then report with a
     * fixed type: execution 2, invalid parameter 4, missing parameter 5, fatal or system 6,
     * permission denied 10, client parse exception 0 (no download).
     */
    private ResponseState handleCommandResponse(RestClient restClient, CliCommand command, Map<String, Object> commandResponse)
            throws IOException, ScriptException, URISyntaxException
    {
        assert (commandResponse != null) : commandResponse;

        String commandStatus = SecureCliUtilities.getStringValue(commandResponse,  RESPONSE_STATUS_FIELD);
        ResponseState responseState = ResponseState.COMPLETE;
        TRACE_COMPONENT.println(Level.FINE, "commandStatus returned: {0}", commandStatus);

        switch (commandStatus)
        {
            case COMMAND_STATUS_COMPLETE:
                // Output is shown before files are downloaded, so text output appears even if a
                // download fails.
                m_CommandTransaction.displayOutput(restClient, commandResponse);
                retrieveOutputFiles(restClient, commandResponse);
                break;

            case COMMAND_STATUS_FILES_REQUIRED:
                List<?> inputFiles = (List<?>)commandResponse.get(RESPONSE_COMMAND_INPUT_FILES_FIELD);
                
                if (inputFiles == null || inputFiles.size() <= 0)
                {
                    TRACE_COMPONENT.println(Level.SEVERE, "No input files detected || commandResponse: {0}",
                            commandResponse.toString());
                    m_CommandTransaction.handleError(2,
                            Resource.getString("INPUT_FILES_REQUIRED_NO_INPUT_FILES_RETURNED"));
                    break;
                }
                
                // Every listed file is checked before anything is uploaded. Each missing file is
                // reported with its name and the current script line number.
                for (Object inputFile : inputFiles)
                {
                    String userFile = getUserFile(inputFile);
                    
                    // Ensure all input files exist
                    File file = new File(userFile);
                    if (!file.exists())
                    {
                        // User file does not exist
                        m_CommandTransaction.handleError(2,
                                MessageFormat.format(Resource.getString("INPUT_FILE_DOES_NOT_EXIST"), userFile,  
                                    m_CommandTransaction.getCurrentLineNumber()));
                    }
                }

                Map<String, Object> response = restClient.uploadInputFiles(command, inputFiles);
                String status = SecureCliUtilities.getStringValue(response, RESPONSE_STATUS_FIELD);
                if (COMMAND_STATUS_FILES_REQUIRED.equalsIgnoreCase(status))
                {
                    // Should not get back a files required response, this indicates an error in uploading
                    TRACE_COMPONENT.println(Level.SEVERE, "Error uploading input files to the controller || response: {0}",
                            response.toString());
                    m_CommandTransaction.handleError(2,
                            Resource.getString("UPLOAD_INPUT_FILES_ERROR"));
                }

                // The upload reply is handled by a recursive call, and its state is returned. For
                // example, a complete reply after upload shows the output and downloads files just
                // as a first-pass complete reply would.
                responseState = handleCommandResponse(restClient, command, response);

                break;

            case COMMAND_STATUS_CLIENT_COMMAND:
                // Output files are fetched before the client commands run, and the commands then
                // run one at a time in the order listed.
                retrieveOutputFiles(restClient, commandResponse);

                List<Map<String, Object>> clientCommands = (List<Map<String, Object>>)commandResponse.get(RESPONSE_COMMAND_CLIENT_COMMANDS);

                for (Map<String, Object> clientCommand : clientCommands)
                {
                    String commandName = SecureCliUtilities.getStringValue(clientCommand, RESPONSE_COMMAND_CLIENT_COMMAND_NAME);
                    Map<String, Object> commandArguments = (Map<String, Object>)clientCommand.get(RESPONSE_COMMAND_CLIENT_COMMAND_ARGUMENTS);
                    try
                    {
                        executeClientCommand(commandName, commandArguments);
                    }
                    catch (HttpHostConnectException e)
                    {
                        // A connection failure inside one client command is reported as type 2
                        // here rather than passed up, so it does not start a controller failover.
                        m_CommandTransaction.handleError(2,
                            Resource.getString("UNABLE_TO_COMMUNICATE_WITH_STORAGE_ARRAY"), true);
                    }
                }       
                break;

            case COMMAND_STATUS_RETRY_ALTERNATE:
                // move the command to the other controller
                TRACE_COMPONENT.println(Level.INFO, "Retry command on alternate controller");
                // Nothing is reported here; executeCliCommand sees this state and resends the
                // command.
                responseState = ResponseState.RETRY_ALTERNATE;
                break;

            case COMMAND_STATUS_CLIENT_PARSE_EXCEPTION:
                m_CommandTransaction.handleError(0, restClient, commandResponse);
                break;

            case COMMAND_STATUS_EXECUTION_ERROR:
                retrieveOutputFiles(restClient, commandResponse);
                m_CommandTransaction.handleError(2, restClient, commandResponse);
                break;

            case COMMAND_STATUS_INVALID_PARAMETER:
                retrieveOutputFiles(restClient, commandResponse);
                m_CommandTransaction.handleError(4, restClient, commandResponse);
                break;

            case COMMAND_STATUS_MISSING_PARAMETER:
                retrieveOutputFiles(restClient, commandResponse);
                m_CommandTransaction.handleError(5, restClient, commandResponse);
                break;

            case COMMAND_STATUS_FATAL_ERROR:
            case COMMAND_STATUS_SYSTEM_ERROR:
                retrieveOutputFiles(restClient, commandResponse);
                m_CommandTransaction.handleError(6, restClient, commandResponse);
                break;

            case COMMAND_STATUS_PERMISSION_DENIED:
                retrieveOutputFiles(restClient, commandResponse);
                m_CommandTransaction.handleError(10, restClient, commandResponse);
                break;

            default:
                TRACE_COMPONENT.println(Level.WARNING, "Unsupported command response detected || commandResponse: {0}", commandResponse);
                assert(false) : commandStatus;

                // With assertions off, an unknown status is reported as an execution error of type
                // 2 and the command counts as complete.
                m_CommandTransaction.handleError(2, restClient, commandResponse);
                break;
        }

        return responseState;
    }

    /**
     * Downloads every file listed in the reply's outputFiles field; no such field means nothing to
     * do. Each entry supplies an id, a user file name that is mapped to a local path, and a
     * fileType that picks binary or text.
     */
    private void retrieveOutputFiles(RestClient restClient, Map<String, Object> commandResponse) throws IOException, URISyntaxException
    {
        List<Map<String, Object>> outputFiles = (List<Map<String, Object>>)commandResponse.get(RESPONSE_COMMAND_OUTPUT_FILES_FIELD);

        if (outputFiles == null)
        {
            return;
        }

        for (Map<String, Object> outputFile : outputFiles)
        {
            boolean isBinaryFile = COMMAND_OUTPUT_FILE_TYPE_BINARY.equals(
                    SecureCliUtilities.getStringValue(outputFile, RESPONSE_COMMAND_OUTPUT_FILES_FILE_TYPE_FIELD));

            String fileIdentifier = SecureCliUtilities.getStringValue(outputFile, RESPONSE_COMMAND_OUTPUT_FILES_ID_FIELD);  // identifier
            String userFile = SecureCliUtilities.getStringValue(outputFile, RESPONSE_COMMAND_OUTPUT_FILES_USER_FILE_FIELD);    // name

            try
            {
                // Download the file from controller
                restClient.downloadOutputFile(fileIdentifier, parseOutputFilename(userFile), isBinaryFile);
            }
            catch (RestClientException e)
            {
                TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                // On 401 it logs in again with doLogin(true) and retries this one download once. A
                // failure on that retry, or any other return code, propagates to the caller.
                if (e.getReturnCode() == 401)
                {
                    // Unauthorized: login again and retry the download once
                    TRACE_COMPONENT.println(Level.FINE, "Attempting to re-login to retrieve output file");
                    restClient.doLogin(true);
                    restClient.downloadOutputFile(fileIdentifier, parseOutputFilename(userFile), isBinaryFile);
                }
                else
                {
                    throw e;
                }
            }
        }
    }

    /**
     * Returns null or empty names unchanged. Otherwise it swaps the datadir placeholder for the
     * property value and turns separators into the local one. Example on a '/' system with datadir
     * "/data": "${zaltevo.datadir}\\out\\a.txt" becomes "/data/out/a.txt".
     */
    private String parseOutputFilename(String outputFilename)
    {
        if (outputFilename == null || outputFilename.isEmpty())
        {
            return outputFilename;
        }

        String filename = outputFilename.replace(DATADIR_PARAMETER, DATADIR_VALUE);
        // Picks the separator the local platform does not use. On a system whose separator is '\\'
        // this is '/', and on any other it is '\\'.
        char replaceChar = (File.separatorChar == '\\') ? '/' : '\\';
        return filename.replace(replaceChar, File.separatorChar);
    }   

    /**
     * An input-file entry is either a plain file name string or a map whose userFile entry holds
     * the name. A map without that entry gives null.
     */
    private String getUserFile(Object inputFile)
    {
        String filename;
        if (inputFile instanceof java.lang.String)
        {
            // Input file given as a plain file name
            filename = (String)inputFile;
        }
        else
        {
            // Input file given as an attribute map
            Map<String, Object> attributes = (Map<String, Object>)inputFile;
            filename = (String)attributes.get(RESPONSE_USER_FILE_FIELD);
        }
        
        return filename;
    }
}
