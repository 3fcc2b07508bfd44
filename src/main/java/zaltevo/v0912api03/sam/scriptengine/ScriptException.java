/*
 * Carries a script error as a description, a numeric type, a line and column position, a
 * stop-on-error flag, a password and an optional error-code string. Every constructor starts line
 * and column at 0, the password at an empty string, the error code at null and the flag at false.
 * The constructors differ only in type and description, so position and the other fields must be
 * filled in through setters afterwards.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.shared.ScriptExceptionControl;

/**
 * This class manages script exceptions caused by script parser
 */
public class ScriptException extends ScriptExceptionControl
{
  private int     m_Line;
  private int     m_Column;
  private int     m_Type;
  private String  m_Description;
  private boolean m_StopOnError;
  private String  m_Password;
  private String  m_ErrorCodeString;

  public ScriptException()
  {
    m_Line             = 0;
    m_Column           = 0;
    m_Type             = 0;
    m_Description      = "";
    m_StopOnError      = false;
    m_Password         = "";
    // Left null rather than empty, so callers of getErrorCodeString must handle null when no code
    // was set.
    m_ErrorCodeString  = null;
  }

  public ScriptException(String description)
  {
    m_Line             = 0;
    m_Column           = 0;
    m_Type             = 0;
    // Stored as given, so a null description makes both getMessage and toString return null.
    m_Description      = description;
    m_StopOnError      = false;
    m_Password         = "";
    m_ErrorCodeString  = null;
  }

  public ScriptException(int type)
  {
    m_Line             = 0;
    m_Column           = 0;
    m_Type             = type;
    m_Description      = "";
    m_StopOnError      = false;
    m_Password         = "";
    m_ErrorCodeString  = null;
  }

  public ScriptException(int type, String description)
  {
    m_Line             = 0;
    m_Column           = 0;
    m_Type             = type;
    m_Description      = description;
    m_StopOnError      = false;
    m_Password         = "";
    m_ErrorCodeString  = null;
  }

  public int getType(){ return m_Type; }
  public void setType(int type){ m_Type = type; }

  public int getLine(){ return m_Line; }
  public void setLine(int line){ m_Line = line; }

  public int getColumn(){ return m_Column; }
  public void setColumn(int column){ m_Column = column; }

  /**
   * Only the description is returned, without type or position.
   */
  public String toString(){ return m_Description; }

  public void setErrorCodeString(String error_code_string)
  {
    m_ErrorCodeString = error_code_string;
  }

  public String getErrorCodeString()
  {
    return m_ErrorCodeString;
  }

  /**
   * Returns the description field, so the constructor's text is what callers of getMessage see.
   */
  public String getMessage()
  {
    return m_Description;
  }

  public void setStopOnError(boolean stop_on_error)
  {
    m_StopOnError = stop_on_error;
  }

  public boolean isStopOnErrorSet()
  {
    // Stays false unless setStopOnError was called after construction.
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

}
