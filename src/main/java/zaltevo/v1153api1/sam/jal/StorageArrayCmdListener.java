package zaltevo.v1153api1.sam.jal;

/**
 * 
 * Interface which allows providers of services to interact
 * with the StorageArrayFacade's command queue mechanism.
 * 
 * Objects which implement this interface may be registered with the 
 * StorageArrayFacade to be notified of command interface events.
 */
public interface StorageArrayCmdListener
{	
	public void notify( StorageArrayCmdEvent notification );

}
