package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import java.io.File;

public interface CollectEntitySupportData {
  
/**
 * Collects the support data.
 * @param outFile the file where the support data will be written
 */
  public void collectData(File outFile);
  
  /**
   * Returns the error messages for all failed collections
   * @return error messages
   */
  public String getFailureMessage();

 
  /**
   * Indicates whether a subset item is successfully collected from at least one controller or not 
   * @return boolean flag
   */
  public boolean isAnySuccessfulCollection();
  
  /**
   * Returns the collection status of subsetitem
   * @return collection status of subsetitem
   */
  public CSBSubsetItemCollectionStatus getItemCollectionStatus();
  
}
