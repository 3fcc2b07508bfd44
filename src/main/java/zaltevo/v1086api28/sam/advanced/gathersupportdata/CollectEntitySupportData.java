package zaltevo.v1086api28.sam.advanced.gathersupportdata;

import java.io.File;

/** 
 * 
 * This interface is defined to collect entity data. 
 *
 */

public interface CollectEntitySupportData {
	
    /**
     * This method collects data and stores it in the provided file
     * @param outputFile the file where the data should be stored.
     */
    public void collectData(File outputFile);
    
    /**
     * This method will be used to get the failure message encountered during the collection of the data.
     * @return String failureMessage.
     */
    public String getFailureMessage();
    
    /**
     * This method will be used get the CSBSubsetItemCollectionStatus for the collected data.
     * @return CSBSubsetItemCollectionStatus.
     */
    public CSBSubsetItemCollectionStatus getItemCollectionStatus();
    
    /**
     * This method will be used to check if any data was collected for the given controller.
     * @return boolean indicating whether any data was collected for the given controller or not.
     */
    public boolean isAnySuccessfulCollection();
}
