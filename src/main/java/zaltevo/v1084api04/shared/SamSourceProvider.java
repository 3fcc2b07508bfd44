/*
 * Supplies the name of a storage array on request.
 */
package zaltevo.v1084api04.shared;

public interface SamSourceProvider
{
	public abstract String getStorageArrayName();
}
