package zaltevo.v1084api04.sam.volume;

/**
 * This class encapsulates the mapping from the status
 * returned from the long run operation queue 
 * to the status to be displayed in the long run operation
 * dialog box. Add more status here if needed
 *
 */
public class LongRunOperationStatus 
{	
	//Completed long run operation status	
	public static final int COMPLETED	= 100;	
	//Inprogress long run operation status
	public static final int INPROGRESS  = 0;	
	//Pending long run operation status
	public static final int PENDING     = -1;
	//Paused long run operation status
	public static final int PAUSED    = -2;
	//Failed long run operation status
	public static final int FAILED    = -3;
}
