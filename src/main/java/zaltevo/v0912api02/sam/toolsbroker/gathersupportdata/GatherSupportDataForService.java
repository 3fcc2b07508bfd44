package zaltevo.v0912api02.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;

import java.io.File;

public class GatherSupportDataForService implements GatherSupportDataInterface
{
	
	/** reference to the StorageArrayFacade */
	private StorageArrayFacade m_Facade;
	
	/** file the support data is written to */
	private File m_File;
	
	/** Return code to the service. See SupportBundleCollectionService for definitions */
	private int m_ReturnCode = 0;
	
	/**
	 * Instantiates a new GatherSupportDataForService object.
	 *
	 * @param facade StorageArrayFacade
	 * @param file file
	 */
	public GatherSupportDataForService(StorageArrayFacade facade, File file)
	{
		m_Facade = facade;
		m_File = file;
	}

	/**
     * Runs the support data collection in the calling thread
     */
	public void run()
	{
		GatherSupportData gsd = new GatherSupportData(this, m_Facade, m_File);
		gsd.run();
	}

	/**
	 * Records a file open error in the return code.
	 */
	public void handleFileOpenError()
	{
		m_ReturnCode = 1;
		if (Trace.isTracing(79))
		{
			Trace.println(79, 
					(Resource.getString("ERROR_OPEN_FILE_MESSAGE") + 
							"\r\nFile : " + m_File));
		}
	}

	/**
	 * Records a zip error in the return code.
	 */
	public void handleFileZipError()
	{
		m_ReturnCode = 2;
		if (Trace.isTracing(79))
		{
			Trace.println(79, 
					(Resource.getString("ERROR_ZIP_FILE_MESSAGE") + 
							"\r\nFile : " + m_File));
		}
	}

	/**
	 * Called from GatherSupportData Thread as Progress is made.
	 *
	 * @param completionPercent percent
	 * @param progressString message
	 */
	public void updateProgress(int completionPercent, String progressString)
	{
		// Actually, we don't need to do anything here
	}

	/**
	 * Return the return code that the service expects
	 * @return returns the return code
	 */
	public int getReturnCode()
	{
		return m_ReturnCode;
	}
}
