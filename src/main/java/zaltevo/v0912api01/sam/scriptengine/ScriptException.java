/*
 * Carries a script error: a type code, a description, the line and column where it occurred, an
 * optional error code string, a stop-on-error flag and a password. Constructors set only the type
 * and the description. All other values are filled in later through setters.
 */
package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.shared.ScriptExceptionControl;

public class ScriptException extends ScriptExceptionControl
{
	/**
	 * Line and column stay 0 until setLine and setColumn are called, since no constructor sets
	 * them.
	 */
	private int m_Line         = 0;
	private int m_Column       = 0;
	private int m_Type         = 0;
	private String m_Description = "";
	private boolean m_StopOnError = false;
	private String m_Password = "";
	/**
	 * This stays null until it is set, while the other string fields start as empty strings.
	 */
	private String m_ErrorCodeString = null;
	
	public ScriptException()
	{
		super();
	}
	
	public ScriptException(String d)
	{
		super();
		m_Description = d;
	}
	
	public ScriptException(int t)
	{
		super();
		m_Type = t;
	}
	public ScriptException(final int t,final String d)
	{
		super();
		m_Type         = t;
		m_Description = d;
	}
	public int getType()
	{
		return m_Type;
	}
	
	public void setType(final int t)
	{
		m_Type = t;
	}
	
	public int getLine()
	{
		return m_Line;
	}
	
	public void setLine(final int line)
	{
		m_Line = line;
	}
	
	public int getColumn()
	{
		return m_Column;
	}
	
	public void setColumn(final int col)
	{
		m_Column = col;
	}
	
	/**
	 * Returns only the description: an empty string after the no-argument or int constructor,
	 * otherwise the string that was passed in.
	 */
	public String toString()
	{
		return m_Description;
	}
	
	   public void setErrorCodeString(final String value)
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
	
	public void setStopOnError(boolean value)
	{
		m_StopOnError = value;
	}
	
	public boolean isStopOnErrorSet()
	{
		return m_StopOnError;
	}
	
	public void setPassword(String value)
	{
		m_Password = value;
	}

	public String getPassword()
	{
		return m_Password;
	}
}
