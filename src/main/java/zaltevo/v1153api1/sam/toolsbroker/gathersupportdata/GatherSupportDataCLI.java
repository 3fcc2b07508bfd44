package zaltevo.v1153api1.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.scriptengine.ExecutorUtils;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;

import java.io.File;

/** this class runs the Gather Support Data package (runs GatherSupportData) 
 *  the only difference between this class and the UI version is that  
 *  during CLI errors are reported through ExecutorUtils. 
 */
public class GatherSupportDataCLI implements GatherSupportDataInterface
{
	/**the array to get the data from */
	private StorageArrayFacade m_Facade;
	/**the name of the file to write to*/
	private String m_FileName;
	/** String of String resource that represents the failure to open the file*/
	private String m_ErrorString;
	/**used to report errors to the script engine*/
	private ExecutorUtils m_ExecutorUtils;
	
	
	/**
	  * Constructor for the GatherSupportDataCLI object
	  * 
	  * @param facade array to get data from
	  * @param filename name of file to write to
	  * @param executorutils class to do error handling
	  */
	public GatherSupportDataCLI(StorageArrayFacade facade, String filename, ExecutorUtils executorutils ) 
	{
		m_Facade = facade;
		m_FileName = filename;
		m_ExecutorUtils = executorutils;
		m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
	}
	
	/**
		Runs GatherSupportData, and waits until it is done 
	*/
	public void run() 
	{
		 GatherSupportData gather = new GatherSupportData(this, 
                                                      m_Facade, 
                                                      new File(m_FileName) );
		 gather.run();
	}
	
	/**
		 * if cannot open file we report the error through ExecutorUtils
		 */
	public void handleFileOpenError()		
	{
	  try 
	  {
		  m_ExecutorUtils.handleError(2, m_ErrorString, null);
		} catch (ScriptException se) 
		{
		  Trace.println(79, "File open error in GatherSupportDataCLI" );
		}
	}
	
	/**
	   *  if cannot zip files we report the error through ExecutorUtils 
	  */
	public void handleFileZipError()
	{
	  try 
	  {
		  m_ExecutorUtils.handleError(2, m_ErrorString, null);
		} catch (ScriptException se) 
		{
		  Trace.println(79, "File zip error in GatherSupportDataCLI" );
		}
	}
	
	/**not used for CLI***/
	public void updateProgress(int percentCompletion, String localizedMsg)	{}
}
