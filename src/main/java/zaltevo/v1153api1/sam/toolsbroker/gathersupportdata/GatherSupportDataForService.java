package zaltevo.v1153api1.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.io.File;

/** this class runs the Gather Support Data package (runs GatherSupportData) 
 *  
 */
public class GatherSupportDataForService implements GatherSupportDataInterface
{
	/**the array to get the data from */
	private StorageArrayFacade m_Facade;
	/**the File to write logs to*/
	private File m_File;
	
	/**integer holding return code*/
	private int m_ReturnCode;
	
	/**
	  * Constructor for the GatherSupportDataForService object
	  * 
	  * @param facade array to get data from
	  * @param file to write logs to
	  */
	public GatherSupportDataForService(StorageArrayFacade facade, File file ) 
	{
	    m_ReturnCode = 0;
		m_Facade = facade;
		m_File = file;
	}
	
	/**
		Runs GatherSupportData, and waits until it is done 
	*/
	public void run() 
	{
		 GatherSupportData gather = new GatherSupportData(this, 
                                                      m_Facade, 
                                                      m_File );
		 gather.run();
	}
	
	/**
		 * on error we set the return code and trace the message
		 */
	public void handleFileOpenError()		
	{
	    m_ReturnCode = 1;
        if (Trace.isTracing(79))
            Trace.println(79, Resource.getString( "ERROR_OPEN_FILE_MESSAGE" ) + "\r\nFile : " + m_File );
    }
	  
	/**
	   *  on error we set the return code and trace the message
	  */
	public void handleFileZipError()
	{
	    m_ReturnCode = 2;
        if (Trace.isTracing(79))
            Trace.println(79, Resource.getString( "ERROR_ZIP_FILE_MESSAGE" ) + "\r\nFile : " + m_File );
    }
    
    /**not used for service***/
	public void updateProgress(int percentCompletion, String localizedMsg)	{}
	
	/**
	   * returns return code for generate support data request
	  */
	public int getReturnCode() {
	    return m_ReturnCode;
	}
}
