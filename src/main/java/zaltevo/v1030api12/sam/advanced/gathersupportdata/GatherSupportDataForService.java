/*
 * Runs support data gathering for a service caller, writing to a File given directly, and keeps
 * the outcome as a return code. Its error handlers use the same values as the CLI constants, 1 for
 * open and 2 for zip errors. When tracing is on, they also log a localized message along with the
 * file.
 */
package zaltevo.v1030api12.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;

import java.io.File;

public class GatherSupportDataForService 
implements GatherSupportDataInterface           
{
    private StorageArrayFacade m_Facade;
    private File m_File;
    /**
     * Zero means no error was reported. The last handler called decides the final value.
     */
    private int m_ReturnCode = 0;



    public GatherSupportDataForService(StorageArrayFacade facade, File fileToWrite)
    {
        m_Facade = facade;
        m_File = fileToWrite;
    }


    public void run()
     {
        GatherSupportData gatherSupportData = new GatherSupportData(this,m_Facade, m_File);
        gatherSupportData.run();  //run in same thread
     }

     public void handleFileOpenError()
     {
         m_ReturnCode = 1;
         // The message and file path are built only when tracing is active, so they cost nothing
         // otherwise.
         if (Trace.isTracing(79))
             Trace.println(79, Resource.getString("ERROR_OPEN_FILE_MESSAGE")
                               + "\r\nFile : " + m_File);

     }

     public void handleFileZipError()
     {
         m_ReturnCode = 2;
         if (Trace.isTracing(79))
             Trace.println(79, Resource.getString("ERROR_ZIP_FILE_MESSAGE") +
                                "\r\nFile : " + m_File);
     }

     public void updateProgress(int percentageComplete, String statusMessage)
     {
         // Progress updates are not reported
     }

     public int getReturnCode()
     {
         return m_ReturnCode;
     }

}
