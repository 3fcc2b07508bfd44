package zaltevo.dmv.unsupported;

import zaltevo.shared.ScriptExceptionControl;

/**
 * This is the exception used for Unsupported Script Engine (UARS)
 * to find any errors during script execution.
 *
 */
public class UnsupportedArrayScriptException extends ScriptExceptionControl
{
    private int       m_Line           = 0;
    private int       m_Column         = 0;
    private int       m_Type           = 0;
    private String    m_Description    = "";
    private boolean   m_StopOnError    = false;
    private String    m_Password       = "";
    private String    m_ErrorCodeString= null;
    
    
    /**
     * Creates the exception with default values.
     */
    public UnsupportedArrayScriptException ()
    {
    }
    
    /**
     * Set description to string
     * @param   description    String to be used as the description.
     */
    public UnsupportedArrayScriptException (final String description)
    {
        m_Description = description;
    }

    /**
     * Set the type of error
     */
    public UnsupportedArrayScriptException (final int type)
    {
        m_Type = type;
    }
    
    /**
     * Set the type and the description of the error
     */
    public UnsupportedArrayScriptException (final int type, final String description)
    {
        m_Type = type;
        m_Description = description;
    }
    
    
    /**
     * Returns the type of error.
     *
     * @return the type of error
     */
    @Override
    public int getType ()
    {
        return m_Type;
    }

    /**
     * Set the type of error. Can
     * be used to change the type on an already thrown
     * exception.
     *
     * @param type the type of error
     */
    @Override
    public void setType (final int type)
    {
        m_Type = type;
    }
    
    /**
     * Returns the line where the error occured
     *
     * @return m_Line the scripting line as an integer
     */
    @Override
    public int getLine ()
    {
        return m_Line;
    }
    
    /**
     * Sets the line where the error occured
     *
     * @param line the line number as an integer
     */
    @Override
    public void setLine (final int line)
    {
        m_Line = line;
    }
    
    /**
     * Returns the column where the error occured.
     */
    @Override
    public int getColumn ()
    {
        return m_Column;
    }
    
    /**
     * Sets the column where the error occured.
     *
     * @param  column
     */
    @Override
    public void setColumn (final int column)
    {
        m_Column = column;
    }
    
    /**
     * Converts the description of the error into a string
     * to be printed.
     *
     * @return The description of the error as a string
     */
    @Override
    public String toString()
    {
        return m_Description;
    }
    
    @Override
    public void setErrorCodeString(final String error)
    {
        m_ErrorCodeString = error;
    }
    
    @Override
    public String getErrorCodeString()
    {
        return m_ErrorCodeString;
    }
    
    /**
     * Converts the description of the error into a string
     * to be printed.
     *
     * @return The description of the error as a string
     */
    @Override
    public String getMessage()
    {
        return m_Description;
    }
    
    /**
     * Generic implementation 
     * @param value a boolean
     */
    @Override
    public void setStopOnError (boolean value)
    {
        m_StopOnError = value;
    }
    
    /**
     * Returns if stop on error is set or not.
     */
    @Override
    public boolean isStopOnErrorSet ()
    {
        return m_StopOnError;
    }
    
    /**
     * Stores the password if the password changes for 
     * later execution. 
     * @param password string to be saved
     */
    @Override
    public void setPassword (final String password) 
    {
        m_Password = password;
    }
    
    /**
     * Returns the password so the script execute
     * function knows to get a new management object
     * initialized with the new password.
     * @return the password as a string
     */
    @Override
    public String getPassword () 
    {
        return m_Password;
    }
}
