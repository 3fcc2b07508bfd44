package zaltevo.cli;

/** 
 * This exception is thrown by the CLI commands when they know that
 * a problem exists.
 */
public class CLIException extends Exception
{
	/** The type for this particular exception. */
	private int m_Type;
    
	/** Used to indicate an error trying to pass in a duplicate argument. */
	public static final int DUPLICATE_ARGUMENT = 0;
	
	/**
	 * Used to indicate if there is more than one storage array
	 * with the same name that has been specified on the
	 * command line. 
	 */
	public static final int NON_UNIQUE_SA_NAME_IN_CONFIG_FILE = 1;
    
	/**
	 * Used to indicate that a storage array could not be found 
	 * in the configuration files.
	 */
	public static final int NO_SA_IN_CONFIG_FILE_FOUND = 2;

	/** 
	 * Used to indicate that a storage array with a given internal name
	 * could not be found in the configuration files. 
	 */
	public static final int SANAME_NOT_IN_CONFIG_FILES = 3;

	/**
	 * Used to indicate that the Agent could not be contacted.
	 * This exception is used if the user is attempting to run
	 * a CLI command and the user has specified the -t option or
	 * just specified DataMgr as an interface target.
	 */
	public static final int UNABLE_TO_COMMUNICATE = 4;

	/** 
	 * Used to indicate that a storage array with a given WWNAME 
	 * could not be found in the configuration files.
	 */
	public static final int WWNAME_NOT_IN_CONFIG_FILES = 5;
	
	/**
	 * Used to indicate that a storage array with a given WWNAME
	 *  was accessed via one address specified in the configuration files, 
	 * but not another address in the configuration files. 
	 */
	public static final int WWNAME_NOT_AT_ADDRESS = 6;

	/** 
	 * Used to indicate that a storage array with a given internal name
	 * was accessed via one address specified on the command line, 
	 * but not another address. 
	 */
	public static final int SANAME_NOT_AT_ADDRESS = 7;

	/** 
	 * Used to indicate that a storage array with a given 
	 * internal name was a different array at another address. 
	 * This can happen if 2 addresses point to the same storage array, 
	 * and a third address points to a different storage array.  In
	 * this case you can't choose between the 2 addresses. 
	 */
	public static final int ADDRESSES_SPECIFY_DIFFERENT_ARRAYS = 8;

	/** 
	 * Used to indicate that a host agent could not be found 
	 * in the configuration files.
	 */
	public static final int NO_HOST_AT_ADDRESS = 9;	

	/** 
	 * Used to indicate that a storage array could not be found
	 * for a host-agent connected Host.
	 */
	public static final int NO_SANAME_FOR_HOST_AGENT_CONNECT = 10;

	/** 
	 * Used to indicate that a given address is not associated
	 * with any storage array or host agent. 
	 */
	public static final int UNKNOWN_IP = 11;

    /**
     * Configuration file corrupted
     */
    public static final int PM_CONFIG_FILE_CORRUPTED = 12;

    /**
     * Unable to communicate to PM
     */
    public static final int UNABLE_TO_COMMUNICATE_TO_PM = 13;

    /**
     * Not existed alert destination
     */
    public static final int UNEXIST_ALERT_DESTINATION = 14;

    /**
     * Wrong organizer node name
     */
    public static final int WRONG_ORGANIZER_NODE_NAME = 15;

    /**
     * Command not available
     */
    public static final int COMMAND_NOT_AVAILABLE = 16;
    
    /**
     * Unknown alert priority
     */
    public static final int UNKNOWN_ALERT_PRIORITY = 17;

    /**
     * Invalid usage
     */
    public static final int INVALID_USAGE = 18;

    /**
     * Password required
     */
    public static final int PASSWORD_REQUIRED = 19;

    /**
     * Invalid monitor password
     */
    public static final int INVALID_MONITOR_PASSWORD = 20;

    /**
     * Invalid administrator password
     */
    public static final int INVALID_ADMIN_PASSWORD = 21;

    /**
     * Exceeded max characters for password
     */
    public static final int EXCEEDED_MAX_CHARS_FOR_PASSWORD = 22;

    /**
     * Invalid monitor token
     */
    public static final int INVALID_MONITOR_TOKEN = 23;

    /**
     * Invalid username or password
     */
    public static final int INVALID_USERNAME_OR_PASSWORD = 24;

    /**
     * Invalid password file
     */
    public static final int INVALID_PASSWORD_FILE = 25;
    
	/**
	 * Constructs a CLI exception of the given type.
	 * 
	 * @param type the type of exception to create.
	 */
	CLIException(int type)
	{
		super();
		m_Type = type;
	}
	
	/**
	 * Constructs a CLI exception of the given type, and given message.
	 * 
	 * @param type the type of exception to create.
	 * @param message the message for the exception.
	 */
	public CLIException(int type, String message)
	{
		super(message);
		m_Type = type;
	}

	/**
	 * Return the type of this exception.
	 * 
	 * @return the type of this exception.
	 */
	public int getType()
	{
		return m_Type;
	}
}
