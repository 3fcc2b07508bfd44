/*
 * Script error exception holding a type code, line and column position, description, error-code
 * string, stop-on-error flag and password in plain fields, exposed through getters and setters
 * that override ScriptExceptionControl.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.shared.ScriptExceptionControl;

public class ScriptException extends ScriptExceptionControl
{
	private int m_Line                = 0;
	private int m_Column              = 0;

	private int m_Type                = 0;

	private String m_Description      = "";
	private boolean m_StopOnError     = false;
	private String m_Password         = "";
	/**
	 * Unlike the other strings this starts as null, so getErrorCodeString returns null until
	 * setErrorCodeString is called.
	 */
	private String m_ErrorCodeString = null;

	public ScriptException() 
	{
	}

	public ScriptException( String description )
	{
		m_Description = description;
	}
	
	/**
	 * The description keeps its empty default here, and the line and column stay 0 until set.
	 */
	public ScriptException( int type )
	{
		m_Type    = type;
	}

	public ScriptException( int type, String description )
	{
		m_Type        = type;
		m_Description = description;
	}

	@Override
	public int getType() 
	{
		return m_Type;
	}

	@Override
	public void setType( int type )
	{
		m_Type = type;
	}

	@Override
	public int getLine() 
	{
		return m_Line;
	}

	@Override
	public void setLine( int line )
	{
		m_Line = line;
	}

	@Override
	public int getColumn()
	{
		return m_Column;
	}

	@Override
	public void setColumn(int col)
	{
		m_Column = col;
	}

	@Override
	public String toString() 
	{
		return m_Description;
	}
	
	@Override
	public void setErrorCodeString( String error )
	{
		m_ErrorCodeString = error;
	}
	
	@Override
	public String getErrorCodeString()
	{
		return m_ErrorCodeString;
	}

	/**
	 * Returns the same description as toString, without the type or position, and cannot be
	 * changed after construction.
	 */
	@Override
	public String getMessage()
	{
		return m_Description;
	}

	@Override
	public void setStopOnError( boolean val )
	{
		m_StopOnError = val;
	}

	@Override
	public boolean isStopOnErrorSet()
	{
		return m_StopOnError;
	}

	@Override
	public void setPassword( String password )
	{
		m_Password = password;
	}

	@Override
	public String getPassword()
	{
		return m_Password;
	}
}
