/*
 * Contract for producing an ASUP message header. Setters supply values such as the checksum,
 * sequence number, truncation flag, serial number, model, firmware and OS versions, host and array
 * names, timestamps and x-header options. generateASUPMsgHeader returns the header as a String,
 * and getASUPMsgHeaderFile returns a File. Paired getters read back the save-to-file,
 * test-connection and retry flags and the board submodel id.
 */
package zaltevo.shared;

import java.io.File;

public interface ASUPMsgHeaderGenerator {

  public String generateASUPMsgHeader();

  public File getASUPMsgHeaderFile();

  /**
   * The checksum and sequence number are passed as Strings, not numeric types.
   */
  public void setASUPBundleCheckSum(String asupBundleCheckSum);

  public void setASUPBundleSequenceNumber(String sequenceNumber);

  public void setASUPBundleTruncated(boolean truncated);

  public void setChassisSerialNumber(String chassisSerialNumber);

  public void setControllerModelName(String controllerModelName);

  public void setCFWVersionNumber(String cfwVersionNumber);

  public void setOSVersionNumber(String osVersionNumber);

  public void setControllerHostName(String controllerHostName);

  public void setStorageArrayName(String storageArrName);
  
  public void setASUPMsgGeneratedTimeStamp(long timeStamp);
  
  public void setCollectionTypeXHeader(String collectionType); 

  public boolean shouldSaveToFile();
  
  public void setSaveToFile(boolean saveToFile);
  
  public void updateXHeaderFilePath(String newPath);
  
  public void setTestConnectionXHeader(boolean testConnection);
  
  public boolean isTestConnectionXHeader();
  
  /** 
   * Only valid for auto scheduled mode
   * x-header: proxy-agent-id
   **/ 
  public void setASUPProxyAgentID(String proxyAgentId);  

  /** 
   * Only valid for on demand mode
   * x-header: ASUP-retry-operation
   **/ 
  public void setASUPRetryOperation(boolean retryOperation);
  
  public boolean isASUPRetryOperation();
  
  /**
   * This is a separate value from setASUPMsgGeneratedTimeStamp; both take a long.
   */
  public void setAlertGeneratedTimeStamp(long timeStamp);
  
  public void setBoardSubmodelId(String boardSubmodelId);
  
  public void setCoredumpTag(int coredumpTag);
  
  public String getBoardSubmodelId();
  
}
