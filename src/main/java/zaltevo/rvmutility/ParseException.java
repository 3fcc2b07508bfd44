package zaltevo.rvmutility;

/**
 * Thrown when the configuration file does not follow the grammar of RVMUtilParser.
 */
public class ParseException extends Exception
{
	public ParseException( String message )
	{
		super( message );
	}//end constructor
}//end class ParseException
