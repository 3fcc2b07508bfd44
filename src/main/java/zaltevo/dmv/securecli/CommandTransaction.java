/*
 * Holds the state of one Secure CLI session: the REST client manager, the output writer, the
 * script-engine control, and the command currently being run with its line and column. updateData
 * records that command, which later error reports name. displayOutput prints a server response's
 * output either inline or by downloading a file. Every handleError overload funnels into one
 * private method that prints the message and the last command, then throws a ScriptException only
 * when stop on error is set or the caller forces it.
 */
package zaltevo.dmv.securecli;

import zaltevo.shared.ScriptEngineControl;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.Map;
import java.util.logging.Level;

/**
 * This class includes data, interfaces, and operations for conducting a Secure CLI session.
 */
class CommandTransaction
{
    private final static TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

    private ScriptEngineControl m_ScriptEngineControl;

    private RestClientManager m_RestClientManager;

    private PrintWriter m_Writer;

    private String m_CurrentCommand;
    /**
     * Stays -1 until updateData is first called, so an error raised before then reports line -1.
     */
    private int m_CurrentLineNumber = -1;
    private int m_CurrentColumnNumber = -1;

    CommandTransaction(ScriptEngineControl scriptEngineControl, RestClientManager restClientManager, PrintWriter writer)
    {
        m_RestClientManager = restClientManager;

        m_Writer = writer;

        m_ScriptEngineControl = scriptEngineControl;
    }

    String getCurrentCommand()
    {
        return m_CurrentCommand;
    }

    int getCurrentLineNumber()
    {
        return m_CurrentLineNumber;
    }

    int getCurrentColumnNumber()
    {
        return m_CurrentColumnNumber;
    }

    RestClientManager getRestClientManager()
    {
        return m_RestClientManager;
    }

    void cancel()
    {
        m_ScriptEngineControl.cancel();
    }

    void setStopOnError(boolean value)
    {
        m_ScriptEngineControl.setStopOnError(value);
    }

    void updateData(String command, int lineNumber, int columnNumber)
    {
        m_CurrentCommand = command;

        m_CurrentLineNumber = lineNumber;

        m_CurrentColumnNumber = columnNumber;
    }

    void displayOutput(RestClient restClient, Map<String, Object> commandResponse)
    {
        // A response with no outputType prints nothing at all, and outputValue is read only when a
        // type is present.
        String outputType = SecureCliUtilities.getStringValue(commandResponse, "outputType");
        if (outputType == null)
        {
            return;
        }

        String outputValue = SecureCliUtilities.getStringValue(commandResponse, "outputValue");
        switch (outputType)
        {
            case "none":
                break;
            // Inline output: outputValue holds the text itself and is streamed to the writer.
            case "text":
                if (outputValue != null)
                {
                    try (BufferedReader reader = new BufferedReader(new StringReader(outputValue)))
                    {
                        SecureCliUtilities.writeReaderContents(reader, m_Writer);
                    }
                    catch (IOException e)
                    {
                        TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
                        // The IOException is traced and also shown to the user, but nothing is
                        // rethrown.
                        m_Writer.println(MessageFormat.format(Resource.getString("OUTPUT_TYPE_FILE_ERROR"), e.getMessage()));
                    }
                }

                break;
            // File output: outputValue names content that restClient downloads and writes to the
            // writer; any failure is printed rather than thrown.
            case "file":
                if (outputValue != null)
                {
                    try
                    {
                        restClient.downloadTextContent(outputValue, m_Writer);
                    }
                    catch(Exception e)
                    {
                        m_Writer.println(MessageFormat.format(Resource.getString("OUTPUT_TYPE_FILE_ERROR"), e.getMessage()));
                    }
                }

                break;
            default:
                // Unknown types are only traced in normal runs; with assertions enabled, the
                // assert fails with the type as its message.
                TRACE_COMPONENT.println(Level.WARNING, "Unsupported output type detected || outputType: {0}", outputType);
                assert false: outputType;
                break;
        }
    }

    void displayMessage(String message)
    {
        m_Writer.println(message);
    }

    void handleError(int exceptionType, RestClient restClient, Map<String, Object> commandResponse)
            throws ScriptException
    {
        // Cleared when the server's own output already contains the last-command line, so that
        // line is not printed twice.
        boolean isDisplayLastCommandEnabled = true;

        // By default let's just print the defined output to the user regardless of stop on error behaviour.
        displayOutput(restClient, commandResponse);

        String errorMessage = SecureCliUtilities.getStringValue(commandResponse, "errorMessage");
        if (errorMessage != null)
        {
            /*
             * No need to display the error message from the server if the error message matches the output.
             */
            String outputType = SecureCliUtilities.getStringValue(commandResponse, "outputType");
            String outputValue = SecureCliUtilities.getStringValue(commandResponse, "outputValue");
            // Drops the server's errorMessage when it would duplicate the output: always for text
            // output, or for any other type when outputValue starts with it. For example, an
            // errorMessage of "Disk busy" with an outputValue of "Disk busy (code 5)" is
            // suppressed.
            if (outputValue != null && ("text".equals(outputType) || outputValue.startsWith(errorMessage)))
            {
                errorMessage = null;

                // Formatted with the same resource and line number that the private handleError
                // prints, so a contains check can tell whether the server output already shows it.
                String lastCommandExecutedMessage = MessageFormat.format(Resource.getString("LAST_COMMAND_EXECUTED_MESSAGE"),
                        m_CurrentLineNumber);

                if (outputValue.contains(lastCommandExecutedMessage))
                {
                    isDisplayLastCommandEnabled = false;
                }
            }
        }

        // Never forces the exception, so whether it is thrown depends only on the stop-on-error
        // setting.
        handleError(exceptionType, errorMessage, false, isDisplayLastCommandEnabled);
    }

    void handleError(int exceptionType, String errorMessage, Exception e)
            throws ScriptException
    {
        String exceptionErrorMessage = "";

        // Only a RestClientException whose response has codeType "symbol" adds detail; for any
        // other exception, including null, the detail stays empty and e's own message is not
        // shown.
        if (e instanceof RestClientException)
        {
            RestClientException restClientException = (RestClientException)e;

            Map<String, Object> responseObject = restClientException.getResponse();
            if (responseObject != null)
            {
                String codeType = SecureCliUtilities.getStringValue(responseObject, "codeType");

                if ("symbol".equals(codeType))
                {
                    String responseReturnCode = SecureCliUtilities.getStringValue(responseObject, "retcode");

                    String responseErrorMessage = SecureCliUtilities.getStringValue(responseObject, "errorMessage");

                    // RETCODE_ERROR receives retcode as argument 0 and the response errorMessage
                    // as argument 1; MessageFormat renders a missing value as "null".
                    exceptionErrorMessage = MessageFormat.format(Resource.getString("RETCODE_ERROR"), responseReturnCode, responseErrorMessage);
                }
            }
        }

        String augmentedErrorMessage;
        if (errorMessage != null && !errorMessage.isEmpty())
        {
            // The caller's message comes first and the REST detail follows on its own line; when
            // the detail is empty, the result ends with a bare line separator.
            augmentedErrorMessage = errorMessage + System.lineSeparator() + exceptionErrorMessage;
        }
        else
        {
            augmentedErrorMessage = exceptionErrorMessage;
        }

        handleError(exceptionType, augmentedErrorMessage, false, true);
    }

    /*
     * Handles command execution errors reported by the script engine.
     */
    void handleError(int exceptionType, String errorMessage)
            throws ScriptException
    {
        // Same as passing isForceExceptionEnabled as false, so it throws only when stop on error
        // is set.
        handleError(exceptionType, errorMessage, false);
    }

    /*
     * Handles exceptions and errors that occur during command execution.
     *
     * When isForceExceptionEnabled is set, the exception is thrown even if stop on error is not set.
     */
    void handleError(int exceptionType, String errorMessage, boolean isForceExceptionEnabled)
        throws ScriptException
    {
        handleError(exceptionType, errorMessage, isForceExceptionEnabled, true);
    }

    private void handleError(int exceptionType, String errorMessage, boolean isForceExceptionEnabled, boolean isDisplayLastCommandEnabled)
        throws ScriptException
    {
        // Null or empty messages print nothing, which is how the response overload hides a
        // duplicated server message.
        if (errorMessage != null && !errorMessage.isEmpty())
        {
            m_Writer.println(errorMessage);
            m_Writer.println();
        }

        // Until updateData has set a command, no last-command block is printed.
        if (isDisplayLastCommandEnabled && m_CurrentCommand != null)
        {
            m_Writer.println(MessageFormat.format(Resource.getString("LAST_COMMAND_EXECUTED_MESSAGE"),
                    m_CurrentLineNumber));
            m_Writer.println();
            m_Writer.println(m_CurrentCommand);
            m_Writer.println();
        }

        // Always built so that it carries the line number, but thrown only when stop on error is
        // set or forced; otherwise the error appears on the writer alone and the method returns
        // normally.
        ScriptException e = new ScriptException(exceptionType, errorMessage);
        e.setLine(m_CurrentLineNumber);

        if (m_ScriptEngineControl.isStopOnErrorSet() || isForceExceptionEnabled)
        {
            throw e;
        }
    }
}
