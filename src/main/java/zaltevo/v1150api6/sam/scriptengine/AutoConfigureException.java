/*
 * Checked exception pairing its message with an integer type code, readable within the package.
 */
package zaltevo.v1150api6.sam.scriptengine;

public class AutoConfigureException extends Exception
{
    AutoConfigureException(int type, String message) {
        super(message);
        m_Type = type;
    }
    int getType()
    {
        return m_Type;
    }
    private int m_Type;
}
