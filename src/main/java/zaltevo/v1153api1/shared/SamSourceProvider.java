/*
 * Declares one method that returns a storage array name as a String.
 */
package zaltevo.v1153api1.shared;

public interface SamSourceProvider 
{	
	public String getStorageArrayName();
}
