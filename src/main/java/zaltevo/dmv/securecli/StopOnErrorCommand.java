/*
 * Reads the stopOnError argument from a parsed command and sets the stop-on-error flag of the
 * command transaction given at construction.
 */
package zaltevo.dmv.securecli;

import java.util.Map;

/**
 * A command to stop or not stop on error
 *
 */
class StopOnErrorCommand extends AbstractClientCommand
{
    private static final String CLIENT_COMMAND_ARGUMENT_STOP_ON_ERROR = "stopOnError";

    StopOnErrorCommand(CommandTransaction commandTransaction)
    {
        super(commandTransaction);
    }

    @Override
    public void execute(Map<String, Object> parsedCommand)
    {
        // new Boolean(String) gives true only for "true" in any letter case; any other text, or
        // null, gives false.
        Boolean isStopOnErrorEnabled = new Boolean(SecureCliUtilities.getStringValue(parsedCommand, CLIENT_COMMAND_ARGUMENT_STOP_ON_ERROR));
        m_CommandTransaction.setStopOnError(isStopOnErrorEnabled.booleanValue());
    }
}
