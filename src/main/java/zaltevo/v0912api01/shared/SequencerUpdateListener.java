package zaltevo.v0912api01.shared;

/**
 * An object that can interface with a sequencer starting and ending.
 */
public interface SequencerUpdateListener
{
	/**
	 * Tells the listener to do any set up for 
	 * its panel or model of the sequencer.
	 */
	void setup();
	
	/**
	 * A method that provides status of a running sequencer.
	 * This update is between the startup and shutdown calls 
	 * of the sequencer.
	 * @param theFinishedCount - the number of tasks completed
	 * @param theFailureCount - the number of failed tasks
	 */
	void update( int theFinishedCount, int theFailureCount );
	
	/**
	 * A method providing the last status update of a 
	 * sequencer.  It is sent out after the sequencer completes
	 * its tasks or is canceled.
	 * @param theFinishedCount - the number of executed tasks
	 * @param theFailureCount - the number of failed tasks
	 * @param theCanceled - tracks if the user canceled the progress
	 * sequence before it was done.
	 */
	void finalUpdate( int theFinishedCount, int theFailureCount, 
		boolean theCanceled );
}
