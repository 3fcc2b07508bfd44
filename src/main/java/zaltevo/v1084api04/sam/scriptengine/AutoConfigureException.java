/*
 * Checked exception that carries a message plus an int type code; its constructor and getType have
 * package access, so only classes in this package can create it or read the code.
 */
package zaltevo.v1084api04.sam.scriptengine;

public class AutoConfigureException extends Exception
{
    // =================================================================================
    private int m_Type;
    // =================================================================================

    // =================================================================================
    AutoConfigureException(int type, String msg)
    {
        super(msg);
        m_Type = type;
    }

    int getType()
    {
        return m_Type;
    }
    // =================================================================================
}
