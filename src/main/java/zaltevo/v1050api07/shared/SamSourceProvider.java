/*
 * Supplies a storage array name to callers through one getter.
 */
package zaltevo.v1050api07.shared;

public interface SamSourceProvider
{
	public String getStorageArrayName();
}
