package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.shared.ScriptExceptionControl;

/**
 * This is the class that implements ScriptExceptionControl.
 */
public class ScriptException extends ScriptExceptionControl
{
    // The line at which this error occurred
    private int     m_Line = 0;

    // The column at which this error occurred
    private int     m_Column = 0;

    // The type of exception
    private int     m_Type = 0;

    // The text describing the exception
    private String  m_Description = "";

    // Stop on error flag
    private boolean m_StopOnError = false;

    // In case the user wants to assign a password
    private String  m_Password = "";

    // Error code string
    private String  m_ErrorCodeString = null;

    /**
     * Default constructor
     */
    public ScriptException()
    {

    }

    /**
     * Alternate constructor - set m_Description
     * 
     * @param description
     */
    public ScriptException( String description )
    {
        m_Description = description;
    }

    /**
     * Alternate constructor - set m_Type
     * 
     * @param type
     */
    public ScriptException( int type )
    {
        m_Type = type;
    }

    /**
     * Alternate constructor
     * 
     * @param type
     * @param description
     */
    public ScriptException( int type, String description )
    {
        m_Type = type;
        m_Description = description;
    }

    /**
     * Returns the exception type
     * 
     * @return exception type
     */
    public int getType()
    {
        return m_Type;
    }

    /**
     * Set the type of the exception
     * 
     * @param type
     */
    public void setType( int type )
    {
        m_Type = type;
    }

    /**
     * Return the line of the error
     * 
     * @return line number
     */
    public int getLine()
    {
        return m_Line;
    }

    /**
     * Set the line of the error
     * 
     * @param line
     */
    public void setLine( int line )
    {
        m_Line = line;
    }

    /**
     * Return the column of the error
     * 
     * @return column number
     */
    public int getColumn()
    {
        return m_Column;
    }

    /**
     * Set the column of the error
     * 
     * @param column
     */
    public void setColumn( int column )
    {
        m_Column = column;
    }

    public String toString()
    {
        // Return the description
        return m_Description;
    }

    public void setErrorCodeString( String value )
    {
        m_ErrorCodeString = value;
    }

    public String getErrorCodeString()
    {
        return m_ErrorCodeString;
    }

    public String getMessage()
    {
        return m_Description;
    }

    public void setStopOnError( boolean value )
    {
        m_StopOnError = value;
    }

    public boolean isStopOnErrorSet()
    {
        return m_StopOnError;
    }

    public void setPassword( String password )
    {
        m_Password = password;
    }

    public String getPassword()
    {
        return m_Password;
    }

}
