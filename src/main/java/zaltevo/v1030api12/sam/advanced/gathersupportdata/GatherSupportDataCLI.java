/*
 * Gathers support data for a command-line caller into the file named at construction, and turns
 * failures reported through the callback methods into a numeric return code. run builds a
 * GatherSupportData with this object as its callback and calls its run method directly.
 * getReturnCode then gives 0 if no error was reported, 1 for a file open error or 2 for a zip
 * error. Progress reports are dropped.
 */
package zaltevo.v1030api12.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;

import java.io.File;

public class GatherSupportDataCLI
implements GatherSupportDataInterface
{
	
	private StorageArrayFacade  m_Facade;
	private String              m_FileName;
	/**
	 * Starts at RETURN_CODE_OK and is overwritten by each error handler, so after an open error
	 * and then a zip error it holds 2.
	 */
	private int                 m_ReturnCode;
	public static final int     RETURN_CODE_OK = 0;
	public static final int     RETURN_CODE_FILE_OPEN_ERROR = 1;
	public static final int     RETURN_CODE_ZIP_FILE_ERROR = 2;


	public GatherSupportDataCLI(StorageArrayFacade facade, String fileName)
	{
		m_Facade = facade;
		m_FileName = fileName;
		m_ReturnCode = RETURN_CODE_OK;
	}

	public void run()
	{
		// Passing this lets the gatherer's error calls set m_ReturnCode.
		GatherSupportData gatherSupportData = new GatherSupportData(this, m_Facade,
																	new File(m_FileName));
		gatherSupportData.run();
	}

	public void handleFileOpenError()
	{
		m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
		if (Trace.isTracing(79))
			Trace.println(79, "File open error in GatherSupportDataCLI");
	}

	public void handleFileZipError()
	{
		m_ReturnCode = RETURN_CODE_ZIP_FILE_ERROR;
		if (Trace.isTracing(79))
			Trace.println(79, "File zip error in GatherSupportDataCLI");
	}

	public void updateProgress(int percentageComplete, String statusMessage)
	{
		// Don't need to handle progress bar updates if running a Command Line Interface
	}

	public int getReturnCode()
	{
		return m_ReturnCode;
	}
}
