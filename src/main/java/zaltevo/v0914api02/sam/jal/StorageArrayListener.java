package zaltevo.v0914api02.sam.jal;

/**
 * StorageArrayListeners can register to receive communication about
 * refreshes and errors.
 */
public interface StorageArrayListener
{
	public void notify(StorageArrayEvent evt);
}
