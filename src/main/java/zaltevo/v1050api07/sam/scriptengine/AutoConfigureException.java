/*
 * Carries an auto-configuration failure message plus an integer type code, which getType returns.
 */
package zaltevo.v1050api07.sam.scriptengine;

public class AutoConfigureException extends Exception
{
    private int m_Type;

    AutoConfigureException(int i_Type, String i_ErrorMsg)
    {
        super(i_ErrorMsg);
        m_Type = i_Type;
    }

    int getType()
    {
        return m_Type;
    }
}
