package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.FileUtilities;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ESMFirmwareRepository
{
  //Constants
  private static final String UNDERSCORE_CHARACTER = "_"; //NOTRANS
  private static final String SECOND_GEN_ESM_FORMAT_FILE_EXTENSION = Resource.getString("ESM_FILE_EXTENSION_SECOND_GEN");
  private static final String FIRMWARE_DIRECTORY_NAME = "firmware" + File.separator + "esm";  //NOTRANS
  private static final String DEFAULT_FILENAME_HEADER = Resource.getString("ESM_FIRMWARE_FILENAME_HEADER");
  private static final String DSATA_MAJOR_NUMBER_STRING = "95";
  private static final String ISATA_MAJOR_NUMBER_STRING = "97";
  private static final int ISATA_MINIMUM_VERSION = 38681;
  private static final int HEXADECIMAL_RADIX = 16;
  
  //Members
  //Firmware directory that houses all esm firmware.
  private File m_FileRepository = null;
  
  public ESMFirmwareRepository()
  {
    String dataDirectoryPath = System.getProperty("zaltevo.datadir");  //NOTRANS
    m_FileRepository = new File(dataDirectoryPath + File.separator + FIRMWARE_DIRECTORY_NAME); 
  }
  
  public File getESMFirmwareFile(String esmType, String firmwareVersion)
  {
    ArrayList compatibleList = new ArrayList();
    File[] fileList = m_FileRepository.listFiles();
    
    if (fileList == null)
    {
      Trace.println(79, "ESMFirmwareRepository: unable to read the ESM firmware repository directory."); //NOTRANS
      return null;
    }
    
    for (int i = 0; i < fileList.length; i++)
    {
      EsmFileProperties properties = EsmFileProperties.getProperties(fileList[i]);
      if (properties.isValid() && properties.isESMCompatible(esmType, firmwareVersion) && firmwareVersion.equals(properties.getVersion()))
        compatibleList.add(properties);
    }
    if (compatibleList.size() == 0)
    {
      Trace.println(79, "ESMFirmwareRepository: could not find an ESM firmware file with release " + firmwareVersion + " and type " + esmType); //NOTRANS
      return null;
    }
    else if (compatibleList.size() == 1)
      return ((EsmFileProperties)compatibleList.get(0)).getFile(); //Return the only file
    else
    { //Trace the multiple candidates
      if (Trace.isTracing(79))
        Trace.println(79, "ESMFirmwareRepository.getESMFirmwareFile() - multiple candidates found for ESM firmware type " + esmType + " and type " + firmwareVersion); //NOTRANS
    }

    //If the files have the same version, return the first non-legacy file
    for (int i = 0; i < compatibleList.size(); i++)
    {
      EsmFileProperties properties = (EsmFileProperties)compatibleList.get(i);
      if (!properties.isLegacy())
        return properties.getFile();
    }
    
    //Otherwise, return the first candidate
    return ((EsmFileProperties)compatibleList.get(0)).getFile();
  }
  
  public void addFileToRepository(File esmFirmwareFile)
  {
    String esmType = null;
    String newFileName = null;

    EsmFileProperties esmFile = EsmFileProperties.getProperties(esmFirmwareFile);
    if (!esmFile.isValid())
      return; //Do not add an invalid firmware file
    
    String firmwareVersion = esmFile.getVersion();
    //get primary file type
    if (esmFile.getTypes().length > 0)
      esmType = esmFile.getTypes()[0];
    
    if (getESMFirmwareFile(esmType, firmwareVersion) != null)
    {
      if (Trace.isTracing(79))
        Trace.println(79, "ESMFirmwareRepository: Tried to add a firmware version already in repository: " + firmwareVersion); //NOTRANS
      //Do not add a file if it's specifications are already in repository
      return;
    }
    
    //Generate a new filename depending on if file is in second gen format
    if (esmFile.isLegacy())
    {
      esmType = firmwareVersion.substring(0, 2);
      //Cannot add 95 and 97 to repository
      if (esmType.equals(DSATA_MAJOR_NUMBER_STRING) || esmType.equals(ISATA_MAJOR_NUMBER_STRING))
      {
        if (Trace.isTracing(79))
          Trace.println(79, "ESMFirmwareRepository: Cannot add legacy D-SATA or iSATA ESM firmware versions: " + firmwareVersion);  //NOTRANS
        return;
      }
    
      newFileName = DEFAULT_FILENAME_HEADER + firmwareVersion + "." + FileUtilities.getFileType(esmFirmwareFile);
    }
    else
    {
      newFileName = DEFAULT_FILENAME_HEADER + esmType + UNDERSCORE_CHARACTER + firmwareVersion + "." + SECOND_GEN_ESM_FORMAT_FILE_EXTENSION;
    }
    
    try
    {
      FileUtilities.copyFile(esmFirmwareFile, new File (m_FileRepository, newFileName));
    }
    catch (IOException e)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79, "ESMFirmwareRepository: Unable to copy the esm firmware file " + firmwareVersion); //TRANS
        Trace.printStackTrace(79, e);
      }
      //Get dumps of exception if this did not work
      ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, e.toString(), "Error while copying ESM file to repository");
    }
    
    return;
  }
  
  public boolean isDownloadRestricted(String[] esmFirmwareVersions, File esmFirmwareFile)
  {
    EsmFileProperties fileProperties = EsmFileProperties.getProperties(esmFirmwareFile);
    //This is used for all new design ESM firmware files
    if (!fileProperties.isLegacy())
      return false;
    
    //Firmware files with invalid file properties should be restricted
    if (!fileProperties.isValid())
      return true;

    //Now on old version design, but not iSATA design, entitled to download
    String esmType = fileProperties.getVersion().substring(0, 2);
    if (!esmType.equals(ISATA_MAJOR_NUMBER_STRING))
      return false;
    
    //If we have a new esm firmware file and the current esm tray version is greater than minimum version
    //for iSATA firmware download, then we can download the firmware file
    for (int i = 0; i < esmFirmwareVersions.length; i++)
    {
      int version;
      
      try
      {
        version = Integer.parseInt(esmFirmwareVersions[i], HEXADECIMAL_RADIX);
      }
      catch (NumberFormatException e)
      {
        Trace.println(79, "ESMFirmwareRepository.isDownloadRestricted - encountered an invalid version " + esmFirmwareVersions[i]); //NOTRANS
        return true;
      }
      
      if (version < ISATA_MINIMUM_VERSION)
        return true;
    }
    
    return false;
  }
    
  public String getPathToRepository()
  {
    return m_FileRepository.getAbsolutePath();
  }
}
