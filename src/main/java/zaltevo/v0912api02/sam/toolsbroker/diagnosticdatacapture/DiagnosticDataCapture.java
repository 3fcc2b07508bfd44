package zaltevo.v0912api02.sam.toolsbroker.diagnosticdatacapture;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.scriptengine.ExecutorUtils;
import zaltevo.v0912api02.sam.scriptengine.ScriptException;
import zaltevo.v0912api02.symbol.DdcLogData;
import zaltevo.v0912api02.symbol.DdcLogDataReturned;
import zaltevo.v0912api02.symbol.DdcTag;
import zaltevo.v0912api02.symbol.ReturnCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DiagnosticDataCapture
	{
	private StorageArrayFacade 			m_Facade;
	private String	      	   			m_FileName;
	private FileOutputStream 			m_OutStream;
	private ExecutorUtils				m_ExecutorUtils;
	private PrintStream	 	  			m_LogStream = null;
	private String						m_Path;

	private static final String[] FILES = {Resource.getString("FILENAME_CONTROLLER_A"),
									 	   Resource.getString("FILENAME_CONTROLLER_B"),
									 	   Resource.getString("FILENAME_LOG")};
																			   
	private static final int FILENAME_CONTROLLER_A = 0;
	private static final int FILENAME_CONTROLLER_B = 1;
	private static final int FILENAME_LOG = 2;

	private static final int IO_BUFFER_SIZE = 1024;

	// trace category for this tool
	private static final int TOOLS_DDC = 83;


	public DiagnosticDataCapture(StorageArrayFacade facade,
								 String filename,
								 ExecutorUtils eu) 
		{
		m_Facade = facade;
		m_FileName = filename;
		m_ExecutorUtils = eu;

		// in case we fail before creating the path/files
		m_Path = null;
		m_OutStream = null;
		m_LogStream = null;
		}



	public void getData()
		{
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		DdcTag ddcTag = saInfo.getDdcTag();

		/*
		Return code of zip file creation.
		*/
		boolean zipOK = false;
		/*
		Result of getDataForController, ORed over all controllers.
		If at least one controller returns true, its data was saved completely
		and the diagnostic data is reset afterwards.
		*/
		boolean retVal = false;

		if (Trace.isTracing(TOOLS_DDC))
		  	Trace.println(TOOLS_DDC, "getData() called");
		
		// a tag value of 0 means there is no diagnostic data
		if (ddcTag.getValue() == 0)
			{
			if (Trace.isTracing(TOOLS_DDC))
				Trace.println(TOOLS_DDC, "DDC_NULL_TAG in getData");
			handleError(Resource.getString("DDC_TAG_NULL"));
			return;
			}

		try
			{
			if (Trace.isTracing(TOOLS_DDC))
				Trace.println(TOOLS_DDC, "ddcTag=" + ddcTag.getValue());
			/*
			Separate try with handleError for creating the directory
				and two files because there is no point in continuing if one of
				these operations failed. Here, just abort the attempt to save
				the data and report the error through handleError.
			*/
			initialize();
			}
		catch (IOException e)
			{ 
			if (Trace.isTracing(TOOLS_DDC))
				Trace.println(TOOLS_DDC, "Create temp dir or files error.");
			
			handleError(Resource.getString("FILE_OPEN_ERROR"));
			Trace.printStackTrace(TOOLS_DDC, e);

			return;
			}

		// Data should be collected from each controller
		ControllerInfo[] ctlInfos = saInfo.getControllerInfos();
		
		if (Trace.isTracing(TOOLS_DDC))
			Trace.println(TOOLS_DDC, "Number of controllers: " + ctlInfos.length);

		for (int i = 0; i < ctlInfos.length; i++)
			{
			boolean current = getDataForController(ctlInfos[i], ddcTag);
			retVal = (retVal || current);
			}

		zipOK = createZipFile();

		if (retVal && zipOK)
			{
			try
				{
				if (Trace.isTracing(TOOLS_DDC))
					Trace.println(TOOLS_DDC, "After save data, is to reset.");
				
				m_Facade.resetDiagnosticData(ddcTag);
				}
			catch (ManagementOperationFailedException e)
				{
				if (Trace.isTracing(TOOLS_DDC))
					Trace.println(TOOLS_DDC, "MOF when Reset after save fails, return code: " + e.getJALReturnCode().getValue());
				
				handleError(SamResource.getErrorString(e.getJALReturnCode()));
				Trace.printStackTrace(TOOLS_DDC, e);

				}
			}	
		cleanup();
		}



	private void initialize() throws IOException		
		{
		// Create a temp dir in the directory of the target file. It holds the
		// per-controller data files and the log file until they are zipped
		// into the target file.

		File file = new File(m_FileName);
			
		File dirtmp = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", file.getParentFile());
		if (dirtmp.exists()) 
			dirtmp.delete();				

		dirtmp.mkdir();

		if (Trace.isTracing(TOOLS_DDC))
			Trace.println(TOOLS_DDC, "Created temp dir"); 

		m_Path = dirtmp.getCanonicalPath();

		// creates the log stream when the dir is created
		m_LogStream = new PrintStream(new FileOutputStream(new File(m_Path, FILES[FILENAME_LOG])));
		m_LogStream.println(DateFormat.getDateTimeInstance().format(new Date()));
		m_LogStream.println();

		if (Trace.isTracing(TOOLS_DDC))
			Trace.println(TOOLS_DDC, "Created log stream.");

        // Throws an IOException when the target file cannot be opened.
		m_OutStream = new FileOutputStream(m_FileName);
		if (Trace.isTracing(TOOLS_DDC))
			Trace.println(TOOLS_DDC, "Created out stream.");
		}




	private boolean getDataForController(ControllerInfo ctlInfo, DdcTag ddcTag)
		{	
		FileOutputStream dataStream = null;
		File file = null;

		// index denotes which chunk number making query to the controller
		// Begins with 1
		int index = 0;
		DdcLogDataReturned ddcLogDataRet = null;
		DdcLogData ddcLogData = null;

		// Return code: indicate whether the save for the current controller succeeds.
		boolean retVal = false;

		String controllerSlotName = ctlInfo.getControllerSlotName();
		if (Trace.isTracing(TOOLS_DDC))
			Trace.println(TOOLS_DDC, "getDataForController " + controllerSlotName);

		if (controllerSlotName.compareTo("A") == 0)
			file = new File(m_Path, FILES[FILENAME_CONTROLLER_A]);
		else
			file = new File(m_Path, FILES[FILENAME_CONTROLLER_B]);

		try 
			{
			// Throws an IOException if the data file cannot be opened.
			dataStream = new FileOutputStream(file);
			ReturnCode lastSeq = new ReturnCode(1);

			index = 1;
			while(!retVal)
				{
				ddcLogDataRet = m_Facade.getDdcLog(ddcTag, index, ctlInfo);	
				// return code 1 means success
				if (ddcLogDataRet.getReturnCode().getValue() == 1)
					{
					ddcLogData = ddcLogDataRet.getDdcLogData();			
					retVal = ddcLogData.getLastChunk();					

					dataStream.write(ddcLogData.getLogData());
					}	
				else
					{
					if (Trace.isTracing(TOOLS_DDC))
						Trace.println(TOOLS_DDC, "Return code not OK.");
					break;
					}
				index++;
				}	
			}
		catch (IOException e)
			{ 		
			// Exception catches for opening or writing data file.
			if (Trace.isTracing(TOOLS_DDC))															
				Trace.println(TOOLS_DDC, "IOException to open data file or write data.");					
			handleError(Resource.getString("WRITE_DATA_ERROR"));
			Trace.printStackTrace(TOOLS_DDC, e);
			}
		catch (ManagementOperationFailedException e)
			{ 
			m_LogStream.println(Resource.getString("DDC_TAG") + ddcTag.getValue());
			m_LogStream.println(Resource.getString("CONTROLLER") + controllerSlotName);
			m_LogStream.println(Resource.getString("CHUNK_NUMBER") + index);
			m_LogStream.println(Resource.getString("MOF") + e.getJALReturnCode().getValue());
			handleError(SamResource.getErrorString(e.getJALReturnCode()));
			Trace.printStackTrace(TOOLS_DDC, e);
			}			
		finally
			{
			// Cleanup for data file(always there no matter whether an exception is raised)
			if (dataStream != null)
				{
				try {dataStream.close();} catch (IOException e1) {}
				}

			if (!retVal)
				{
				if (Trace.isTracing(TOOLS_DDC))																	
					Trace.println(TOOLS_DDC, "To delete a dq file.");	
				
				if (file.exists())
					file.delete();
				}
			}
		return retVal;
		}




	private boolean createZipFile()
		{
		File file = null;
		FileInputStream inStream = null;
		ZipEntry entry = null;
		byte[] buffer = new byte[IO_BUFFER_SIZE];
		int length = 0;

		// return value, to indicate whether all the files are written to
		// the zip file successfully
		boolean retVal = true; 

		ZipOutputStream zipOutStream = new ZipOutputStream(m_OutStream);

		for (int mm = 0; mm < FILES.length; mm++)
			{			
			file = new File(m_Path, FILES[mm]);

			if (!((file.exists()) && (file.isFile()) && (file.canRead())))
				continue;	

			try
				{
				inStream = new FileInputStream(file);
				entry = new ZipEntry(FILES[mm]);
				entry.setSize(file.length());
				entry.setTime(file.lastModified());

				zipOutStream.putNextEntry(entry);

				while ((length = inStream.read(buffer)) != -1)
					zipOutStream.write(buffer, 0, length);

				zipOutStream.closeEntry();
				inStream.close();		
				}
			catch (IOException e)
				{
				retVal = false;
				if (Trace.isTracing(TOOLS_DDC))
					Trace.println(TOOLS_DDC, "Error to zip file: " + FILES[mm]);
				
				handleError(Resource.getString("ZIP_ERROR"));
				Trace.printStackTrace(TOOLS_DDC, e);
				}

			if (Trace.isTracing(TOOLS_DDC))														
				Trace.println(TOOLS_DDC, "Zipped " + FILES[mm]);
			}

		if (zipOutStream != null)
			{
			try {zipOutStream.close();} 
			catch (IOException e) 
				{
				retVal = false; 
				if (Trace.isTracing(TOOLS_DDC))
					Trace.println(TOOLS_DDC, "Error to close zip file.");
				handleError(Resource.getString("ZIP_ERROR"));
				}
			}

		return retVal;
		}



	// wrapper for ExecutorUtils.handleError
	private void handleError(String errstr)
		{
		try 
			{
			m_ExecutorUtils.handleError(2, 
										errstr,
										null);
			}
		catch (ScriptException e) {}
		}


	private void cleanup() 
		{
		File file = null;
		m_LogStream.close();
		try
			{
			m_OutStream.close();
			}
		catch (IOException e)
			{
			if (Trace.isTracing(TOOLS_DDC))			
				Trace.println(TOOLS_DDC, "Error to close outStream.");
			}

		for (int mm = 0; mm < FILES.length; mm++)
			{
			file = new File(m_Path, FILES[mm]);
			file.delete();
			}

		File dirtmp = new File(m_Path);
		if (dirtmp != null)
			{
			dirtmp.delete();															
			if (Trace.isTracing(TOOLS_DDC))										
				Trace.println(TOOLS_DDC, "Deleted temp path");		   	
		  	}
		}
	}
