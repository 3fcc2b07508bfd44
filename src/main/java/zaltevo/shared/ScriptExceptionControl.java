/*
 * Abstract checked exception for script errors, carrying an integer category from the constants
 * below, a line and column, an error code string, a stop-on-error flag and a password; subclasses
 * provide all storage via the abstract accessors.
 */
package zaltevo.shared;

public abstract class ScriptExceptionControl 
    extends Exception
{
	/**
	 * Error categories meant for getType and setType; values run 0 to 10, and nothing here checks
	 * that setType receives one of them.
	 */
	public static final int PARSE_EXCEPTION    	        = 0;
	public static final int RESTART_EXCEPTION     	    = 1;
	public static final int EXECUTION_EXCEPTION   	    = 2;
	public static final int INVALID_LOGIN_CREDENTIALS 	= 3;
	public static final int INVALID_PARAMETER   	    = 4;
	public static final int MISSING_PARAMETER   	    = 5;
	public static final int FATAL_ERROR         	    = 6;
	public static final int INTERNAL_ERROR      	    = 7;
    public static final int UNTRUSTED_CONNECTION        = 8;
    public static final int INVALID_AUTHENTICATION_TYPE = 9;
    public static final int PERMISSION_DENIED           = 10;

    
    
    public abstract int getType();
    public abstract void setType(int type);
    
    public abstract int getLine();
    public abstract void setLine(int line);
    
    public abstract int getColumn();
    public abstract void setColumn(int number);
    
    /**
     * toString and getMessage are redeclared abstract, so each concrete subclass must override
     * them instead of inheriting Throwable's versions.
     */
    public abstract String toString();
    
    public abstract void setErrorCodeString(String errorString);
    public abstract String getErrorCodeString();
    
    public abstract String getMessage();
    
  //Control whether the exception causes a premature end of the script
    public abstract void setStopOnError(boolean stopOnError);
    public abstract boolean isStopOnErrorSet();
    
  //Keep the password for the exception handler.
    public abstract void setPassword(String password);
    public abstract String getPassword();
}
