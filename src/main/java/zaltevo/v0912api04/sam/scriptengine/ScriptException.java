package zaltevo.v0912api04.sam.scriptengine;

import zaltevo.shared.ScriptExceptionControl;

/** This streamlined ScriptException class is an error reporting vehicle.
    The methods used to report the error are streamlined also.  The
    toString() method returns the description of the error.  */
public class ScriptException extends ScriptExceptionControl
{
    private int    m_Line = 0;          // file location line number
    private int    m_Column = 0;        // file location column number
    private int    m_Type = 0;          // message type
    private String m_Description = "";  // description of error
    private boolean m_StopOnError = false; // stop on error flag (for chaining)
    private String m_Password = "";     // global access password (for chaining)
    private String m_ErrorCodeString = null; // string representation of problem

    public ScriptException()
    {
    }

    /** Constructs an instance of this class.
        @param description  The description of the error encountered
    */
    public ScriptException(String description)
    {
        m_Description = description;
    }

    /**
        Constructs an instance of this class for the specified type.
        @param type  The type code associated with the exception instance
    */
    public ScriptException(int type)
    {
        m_Type = type;
    }

    /**
        Constructs an instance of this class for the specified type and description.
        @param type  The type code associated with the exception instance
        @param description  The description of the error encountered
    */
    public ScriptException(int type, String description)
    {
        m_Type = type;
        m_Description = description;
    }

    /** Gets the type code associated with the exception */
    public int getType()
    {
        return m_Type;
    }

    /** Sets the type code associated with the exception */
    public void setType(int type)
    {
        m_Type = type;
    }

    /** Gets the line of the exception */
    public int getLine()
    {
        return m_Line;
    }

    /** Sets the line of the exception */
    public void setLine(int line)
    {
        m_Line = line;
    }

    /** Gets the column of the exception */
    public int getColumn()
    {
        return m_Column;
    }

    /** Sets the column of the exception */
    public void setColumn(int column)
    {
        m_Column = column;
    }

    /**
        Converts the exception information to string, e.g. so that it can be output
        Returns the description
    */
    public String toString()
    {
        return m_Description;
    }

    /** The setting for the internal private String */
    public void setErrorCodeString(String newCodeString)
    {
        m_ErrorCodeString = newCodeString;
    }

    /** retrieves the private error code string */
    public String getErrorCodeString()
    {
        return m_ErrorCodeString;
    }


    /**
        Retrieves the exception message.
        Resembles Java's normal Throwable message getter method, getMessage()
    */
    public String getMessage()
    {
        return m_Description;
    }

    public void setStopOnError(boolean doStop)
    {
        m_StopOnError = doStop;
    }

    /** retrieves the stop-on-error flag */
    public boolean isStopOnErrorSet()
    {
        return m_StopOnError;
    }

    /** Setting for the global access password, carried along with the exception. */
    public void setPassword(String newPassword)
    {
        m_Password = newPassword;
    }

    /** retrieves the private global access password */
    public String getPassword()
    {
        return m_Password;
    }

}
