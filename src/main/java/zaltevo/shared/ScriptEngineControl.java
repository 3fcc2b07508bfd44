package zaltevo.shared;

import java.io.Reader;
import java.io.Writer;

/**
 * The ScriptEngineControl interface.
 *        Runs the script commands read from a Reader against one device and
 *        writes the results to a Writer.
 */
public interface ScriptEngineControl
{
    /**
     * Runs (or only checks) the script.
     *
     * @param syntaxCheckOnly true to check the syntax without running the commands
     * @return the return code of the script
     * @throws ScriptExceptionControl if the script has an error or needs a restart
     */
    public int execute(boolean syntaxCheckOnly) throws ScriptExceptionControl;

    /**
     * Cancels the running script.
     */
    public void cancel();

    /**
     * Starts reading a new script.
     *
     * @param reader the script
     */
    public void initialize(Reader reader);

    /**
     * Starts reading a script at the given position.
     *
     * @param reader the script
     * @param line the line to start at
     * @param column the column to start at
     */
    public void reinitialize(Reader reader, int line, int column);

    /**
     * Sets where the results are written.
     *
     * @param writer the output
     */
    public void setWriter(Writer writer);

    /**
     * Sets whether the script stops at the first failing command.
     *
     * @param stopOnError true to stop on an error
     */
    public void setStopOnError(boolean stopOnError);

    /**
     * @return true if the script stops at the first failing command
     */
    public boolean isStopOnErrorSet();

    /**
     * Sets the (administrator) password used for the commands.
     *
     * @param password the password
     */
    public void usePassword(String password);

    /**
     * @return the password in use
     */
    public String getPassword();
}
