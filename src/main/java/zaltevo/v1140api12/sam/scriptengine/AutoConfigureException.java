/*
 * Checked exception that carries an integer type code, which members of this package read through
 * getType.
 */
package zaltevo.v1140api12.sam.scriptengine;

public class AutoConfigureException
extends Exception
{
    private int m_Type;

    AutoConfigureException(int type, String message)
    {
        super(message);
        m_Type = type;
    }

    int getType()
    {
        return m_Type;
    }
}
