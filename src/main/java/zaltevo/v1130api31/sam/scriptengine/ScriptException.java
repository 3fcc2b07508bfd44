package zaltevo.v1130api31.sam.scriptengine;

import zaltevo.shared.ScriptExceptionControl;

/*****************************************************************************
 * ScriptException
 *
 *  This class extends ScriptExceptionControl and adds some more methods
 *  such as get/setType, LineNumber, and Column number.
 */

public class ScriptException extends ScriptExceptionControl
{
    /** Field m_Line       line number of the script
    */
    private int m_Line = 0;

    /** Field m_Column     column number
    */
     private int m_Column = 0;

    /** Field m_Type       type of message being created
    */
     private int m_Type = 0;

    private String m_Description = "";      // description of exception
    private boolean m_StopOnError = false;
    private String m_Password = "";
    private String m_ErrorCodeString = null;

    /** Constructor ScriptException
    */
    public ScriptException()
    {
        super();
    }

    /** Constructor ScriptException
    @param s is the message you want included in the exception
    */
    public ScriptException(String s)
    {
        super();
        m_Description = s;
    }

    /** Constructor ScriptException
     * @param exceptionType = the type of exception.
     */
    public ScriptException(int exceptionType)
    {
        super();
        m_Type = exceptionType;
    }

    /** Constructor ScriptException
     * @param exceptionType = the type of exception.
       @param s is the message you want included in the exception
     */
    public ScriptException(int exceptionType, String s)
    {
        super();
        m_Type = exceptionType;
        m_Description = s;
    }

    /**
    ** getType returns the type of script exception caught.
    */
    @Override
    public int getType()
    {
        return m_Type;
    }

    /**
    ** setType sets the type of script exception caught.
    */
    public void setType(int type)
    {
        m_Type = type;
    }

    /**
    ** getLine returns the line number being parsed when this exception occurred.
    */
    public int getLine()
    {
        return m_Line;
    }

    /**
    ** setLine set the line number being parsed when this exception occurred.
    */
    public void setLine(int line)
    {
        m_Line = line;
    }

    /**
    ** getColumn return column number being parsed when this exception occurred
    */
    public int getColumn()
    {
        return m_Column;
    }

    /**
    ** setColumn set column number being parsed when this exception occurred.
    */
    public void setColumn(int col)
    {
        m_Column = col;
    }

    /**
    ** toString return the string variable for this exception.
    */
    @Override
    public String toString()
    {
        return(m_Description);
    }

    public void setErrorCodeString (String error)
    {
        m_ErrorCodeString = error;
    }

    public String getErrorCodeString()
    {
        return m_ErrorCodeString;
    }

    /**
    ** getMessage return this exception's message.
    */
    @Override
    public String getMessage()
    {
        return(m_Description);
    }

    public void setStopOnError(boolean val)
    {
        m_StopOnError = val;
    }

    public boolean isStopOnErrorSet()
    {
        return m_StopOnError;
    }

    public void setPassword(String password)
    {
        m_Password = password;
    }

    public String getPassword()
    {
        return m_Password;
    }

};
