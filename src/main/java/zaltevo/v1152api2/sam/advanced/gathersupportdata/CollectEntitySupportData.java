package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import java.io.File;

public interface CollectEntitySupportData {

	/**
	 * Will go out and collect necessary data
	 * 
	 * @param outputFile
	 *            - The output file used to store the collected data
	 */
	public void collectData(File outputFile);

	/**
	 * Get the failure message for any overall failure that occurred during the
	 * collection.
	 * 
	 * @return String failure message
	 */
	public String getFailureMessage();

	/**
	 * Get the item collection status.
	 * 
	 * @return CSBSubsetItemCollectionStatus status of collection
	 */
	public CSBSubsetItemCollectionStatus getItemCollectionStatus();

	/**
	 * Determine if any of the collection was successful. If even a portion of
	 * the collection was successful, return true. Else, return false.
	 * 
	 * @return Boolean value if collection was successful
	 */
	public boolean isAnySuccessfulCollection();
}
