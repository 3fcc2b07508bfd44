package zaltevo.v1153api1.sam.advanced;

import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.EnvCardLogData;
import zaltevo.v1153api1.symbol.EnvCardLogDataReturned;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;

public class EnvCardLog
{

  //Constants
  private final static int BYTES_PER_LINE = 16;

  //Fields
  private StorageArrayFacade m_Facade;
  private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;

  //Constructors
  public EnvCardLog(StorageArrayFacade facade)
  {
    m_Facade = facade;
    m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
  }

  //Public methods
  public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
  {
    return m_CSBItemStatusGenerator;
  }

  public EnvCardLogDataReturned getEnvCardLogDataFor(EsmInfo esmInfo)
    throws ManagementOperationFailedException
  {
    EnvCardLogDataReturned logData = null;
    if (esmInfo != null)
      logData = m_Facade.getEnvCardLogDataReturned(esmInfo.getEsmRef());
    return logData;
  }

  public void saveLogData(Hashtable envCardLogDataTable, File theFile) throws IOException
  {
    FileWriter fileWriter = null;
    String esm = Resource.getString("NOT_AVAILABLE");
    String physicalLocation = "";
    String log = "";

    String lineSeperator = System.getProperty("line.separator");

    try
    {
      StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

      fileWriter = new FileWriter(theFile);

      //Write out the env card information for all ESMs in the Storage Array
      EsmInfo[] esmInfos = saInfo.getEsmInfos();
      for (int i = 0; i < esmInfos.length; i++)
      {
        //Do not carry over values from the previous ESM
        physicalLocation = "";
        log = "";

        //Get the appropriate env card log data
        EnvCardLogData envCardLogData = (EnvCardLogData) envCardLogDataTable.get(esmInfos[i]);

        //Location of current esm
        esm = esmInfos[i].getPhysicalLocationString(); 

        if (envCardLogData != null)
        {
          //Location of corresponding tray
          physicalLocation = new Integer(envCardLogData.getPhysicalLocation().getSlot()).toString();

          //Only generate the log if valid data exists
          if (envCardLogData.getLog() != null)

            //The log is a byte array
            log = SamUtilities.byteToFormattedString(envCardLogData.getLog(), BYTES_PER_LINE);
        }
        
        //Write this information into the file
        //Update that we were able to successfully collect some CSB data
        fileWriter.write(Resource.getString("TRAY_LOCATION")); //TRANS
        fileWriter.write(physicalLocation);
        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
        fileWriter.write(lineSeperator);
        fileWriter.write(Resource.getString("ESM_LOCATION"));  //TRANS
        fileWriter.write(esm);
        fileWriter.write(lineSeperator);
        fileWriter.write(lineSeperator);
        fileWriter.write(log);
        fileWriter.write(lineSeperator);
        fileWriter.write(lineSeperator);
        fileWriter.write(lineSeperator);
      }
    }
    finally
    {
      if (fileWriter != null)
      {
        fileWriter.close();
      }
    }
  }
}
