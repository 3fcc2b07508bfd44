/*
 * Callback contract that receives an ASUPTask through notifyAutoSupportTaskStatus.
 */
package zaltevo.dmv.phonehome;

public interface ASUPTaskChangeListener
{
	public abstract void notifyAutoSupportTaskStatus(ASUPTask task);
}
