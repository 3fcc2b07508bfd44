package zaltevo.v0914api02.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;

import java.io.File;

/**
 * Convenience class for service personnel, that takes the Storage
 * Array Facade and a File object as arguments and generates the support
 * data file. The return code is the error code if any (0 = no error).
 */
public class GatherSupportDataForService 
	implements GatherSupportDataInterface
{
    private StorageArrayFacade  m_Facade;
    private File                m_File;
    private int                 m_ReturnCode;

    /**
     *
     * FUNCTION: class constructor
     *
     */
    public GatherSupportDataForService(StorageArrayFacade facade,
                                       File file)
    {
        m_ReturnCode = 0;
        m_Facade = facade;
        m_File = file;
    }

    /**
     *
     * FUNCTION: executes gather support data
     *
     */
    public void run() 
    {
        new GatherSupportData(this, m_Facade, m_File).run();
    }

    /**
     *
     * FUNCTION: gatherSupportDataListener method - called when event is thrown
     *
     */
    public void handleFileOpenError()
    {
        m_ReturnCode = 1;
        if (Trace.isTracing(79)) 
        {
            Trace.println(79, 
                Resource.getString("ERROR_OPEN_FILE_MESSAGE") +
                "\r\nFile : " + m_File);
        }         
    }

    /**
     *
     * FUNCTION: gatherSupportDataListener method - called when event is thrown
     *
     */
    public void handleFileZipError()
    {
        m_ReturnCode = 2;
        if (Trace.isTracing(79)) 
        {
            Trace.println(79, 
                Resource.getString("ERROR_ZIP_FILE_MESSAGE") + 
                    "\r\nFile : " + m_File);
        }         
    }

    /**
     *
     * FUNCTION: gatherSupportDataListener method - called when event is thrown
     *
     */
    public void updateProgress(int total, String currentFileName)
    {
        // ignore this event
    }


    /**
     * Method getReturnCode
     *
     * @return    an int
     *
     */
    public int getReturnCode()
    {
        return m_ReturnCode;
    }

}
