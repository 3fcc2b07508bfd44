/*
 * Checked exception that carries a description together with the underlying cause.
 */
package zaltevo.samworks.engine;

public class FrameworkEngineException
    extends Exception
{
    public FrameworkEngineException(String description, Throwable exception)
    {
        super(description, exception);
    }
}
