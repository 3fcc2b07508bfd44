/*
 * Carries the details of a script error: a numeric type, a line and column position, a
 * description, a stop-on-error flag, a password string and an error code string, each set by
 * constructor or setter and read back by getters.
 */
package zaltevo.v1152api2.sam.scriptengine;

import zaltevo.shared.ScriptExceptionControl;

public class ScriptException extends ScriptExceptionControl
{
    /**
     * Line and column stay 0 unless their setters are called, because no constructor sets them.
     */
    private int m_Line=0;
    private int m_Column=0;
    private int m_Type=0;
    /**
     * Starts empty, so toString and getMessage return "" rather than null when no description was
     * passed.
     */
    private String m_Description="";
    private boolean m_StopOnError=false;
    private String m_Password = "";
	/**
	 * Unlike the other strings, this one starts null until setErrorCodeString is called.
	 */
	private String m_ErrorCodeString = null;

    public ScriptException() {}

    public ScriptException(String str)
    {
        m_Description=str;
    }

    public ScriptException(int type)
    {
        m_Type=type;
     }



    public ScriptException(int type,String str)
    {
       m_Type=type;
       m_Description=str;
     }


    public int getType()
    {
       return(m_Type);
    }

    public void setType(int type)
    {
        m_Type=type;
    }


    public int getLine()
    {
       return(m_Line);
    }

    public void setLine(int line)
    {
        m_Line=line;
    }


    public int getColumn()
    {
        return(m_Column);
    }

    public void setColumn(int col)
    {
         m_Column=col;
    }


    /**
     * Returns only the description, with no type or position added.
     */
    public String toString()
    {
       return(m_Description);
    }

	public void setErrorCodeString(String error) {
		this.m_ErrorCodeString = error;
	}

	public String getErrorCodeString() {
		return this.m_ErrorCodeString;
	}


    public String getMessage()
    {
        return(m_Description);
    }


    public void setStopOnError(boolean val)
    {
        m_StopOnError=val;
    }

    public boolean isStopOnErrorSet()
    {
        return(m_StopOnError);
    }

    public void setPassword(String password)
    {
        m_Password = password;
    }

    public String getPassword()
    {
        return(m_Password);
    }

}
