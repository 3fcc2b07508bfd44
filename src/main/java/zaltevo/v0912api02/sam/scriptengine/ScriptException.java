package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.shared.ScriptExceptionControl;

/**
 * This class extends the ScriptExceptionControl class.  It's purpose is to provide
 * an exception class specific to the zalteVo Script Engine.
 */
public class ScriptException  extends ScriptExceptionControl {

    //====================================================================================================================
    //DATA MEMBERS ----------------------------------------------------------------------
    //====================================================================================================================

	private int m_Line = 0;
	private int m_Column = 0;
	private int m_Type = 0;
	private String m_Description = "";
	private boolean m_StopOnError = false;
	private String m_Password = "";
	private String m_ErrorCodeString = null;


    //====================================================================================================================
    //PUBLIC METHODS --------------------------------------------------------------------
    //====================================================================================================================

	/**
	 * default constructor
	 */
	public ScriptException() {
		super();
	}

	/**
	 * constructor
	 * @param sDescription
	 */
	public ScriptException(String sDescription) {
		super();
		m_Description = sDescription;
	}

	/**
	 * constructor
	 * @param lType
	 */
	public ScriptException(int lType) {
		super();
		m_Type = lType;
	}

	/**
	 * constructor
	 * @param lType
	 * @param sDescription
	 */
	public ScriptException(int lType, String sDescription) {
		super();
		m_Type = lType;
		m_Description = sDescription;
	}

	/**
	 * A custom return code.
	 * @return
	 */
	public int getType() {
		return m_Type;
	}

	/**
	 * @param i
	 */
	public void setType(int i) {
		m_Type = i;
	}

	/**
	 * the line number in the script where the exception occurred.
	 * @return
	 */
	public int getLine() {
		return m_Line;
	}

	/**
	 * @param i
	 */
	public void setLine(int i) {
		m_Line = i;
	}

	/**
	 * the column number in the script where the exception occurred.
	 * @return
	 */
	public int getColumn() {
		return m_Column;
	}

	/**
	 * @param i
	 */
	public void setColumn(int i) {
		m_Column = i;
	}

	/**
	 * Print out of Exception
	 * @return
	 */
	public String toString() {
		return m_Description;
	}

	/**
	 * Stores the String representation of an error code.
	 * @param s
	 */
	public void setErrorCodeString(String s) {
		m_ErrorCodeString = s;
	}

	/**
	 * Returns the String representation of an error code.
	 * @return
	 */
	public  String getErrorCodeString() {
		return m_ErrorCodeString;
	}

    /**
     * Gets the message. Same as <code>toString</code>.
     */
    public String getMessage() {
        return m_Description;
    }

	/**
	 * Sets the value of StopOnError.
	 * @param b
	 */
	public void setStopOnError(boolean b) {
		m_StopOnError = b;
	}

	/**
	 * Gets the value of StopOnError.
	 * @return
	 */
	public boolean isStopOnErrorSet() {
		return m_StopOnError;
	}

	/**
	 * Sets the value of the password.
	 * @param sPassword
	 */
	public void setPassword(String sPassword) {
		m_Password = sPassword;
	}

	/**
	 * Gets the value of the password.
	 * @return
	 */
	public String getPassword() {
		return m_Password;
	}
}
