/*
 * Captures diagnostic data from a storage array into a single zip file. getData checks the array's
 * DDC tag, then has initialize make a temporary directory beside the output file and open a log
 * and the output stream. It pulls each controller's data chunk by chunk into its own file in that
 * directory, and createZipFile packs whichever of the three files exist into the output stream.
 * Only when at least one controller delivered data and zipping succeeded does getData ask the
 * array to reset that tag's data; cleanup then closes the streams and removes the temporary files
 * and directory, and getErrorString reports the last failure message.
 */
package zaltevo.v1010api33.sam.advanced.diagnosticdatacapture;

import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.ControllerInfo;
import zaltevo.v1010api33.sam.jal.JALUtil;
import zaltevo.v1010api33.sam.jal.ManagementOperationFailedException;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.jal.StorageArrayInfo;
import zaltevo.v1010api33.sam.scriptengine.ExecutorUtils;
import zaltevo.v1010api33.symbol.DdcLogData;
import zaltevo.v1010api33.symbol.DdcLogDataReturned;
import zaltevo.v1010api33.symbol.DdcTag;
import zaltevo.v1010api33.symbol.ReturnCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 *
 * The engine to capture data to a file.
  */

public class DiagnosticDataCapture
{
	/**
	 * Result codes returned by getData.
	 */
	public static final int OK = 0;
	public static final int ERROR = -1;
	/**
	 * Names of the files kept in the temporary directory; the three index constants below select
	 * entries of this array, and createZipFile and cleanup walk all of it.
	 */
	private static final String [] FILES = {
		Resource.getString("FILENAME_CONTROLLER_A"),
		Resource.getString("FILENAME_CONTROLLER_B"),
		Resource.getString("FILENAME_LOG")
	};
	private static final int FILENAME_CONTROLLER_A = 0;
	private static final int FILENAME_CONTROLLER_B = 1;
	private static final int FILENAME_LOG = 2;
	/**
	 * Bytes copied per read when a file is written into the zip.
	 */
	private static final int IO_BUFFER_SIZE = 1024;

	private StorageArrayFacade m_Facade;
	private String m_FileName;
	private ExecutorUtils m_ExecutorUtils;
	/**
	 * Canonical path of the temporary directory, null until initialize succeeds.
	 */
	private String m_Path;
	/**
	 * Stream to the final output file, opened by initialize and later wrapped by the zip stream in
	 * createZipFile.
	 */
	private FileOutputStream m_OutStream;
	private PrintStream m_LogStream = null;
	/**
	 * Starts empty and each failure overwrites it, so a later error replaces an earlier one.
	 */
	private String m_ErrorString;

      public DiagnosticDataCapture(StorageArrayFacade facade, String outFile, ExecutorUtils executorUtils)
	{
		m_Facade = facade;
	  	m_FileName = outFile;
		m_ExecutorUtils = executorUtils;
		m_Path = null;
		m_OutStream = null;
		m_LogStream = null;
		m_ErrorString = "";
	}

	/**
	  * The major method for this class, to get the data and save to a file.
	 */
       public int getData()
	{
		// Stays OK until some controller's data is complete, as traced in the loop below.
		int overallRC = DiagnosticDataCapture.OK;
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		DdcTag ddcTag = saInfo.getDdcTag();

		if (Trace.isTracing(90))
	       	   Trace.println(90, "getData() called");

		//If ddcTag is zero, stop the process.
		if (ddcTag.getValue() == 0)
		{
			if (Trace.isTracing(90))
		       		Trace.println(90, "DDC_NULL_TAG in getData");

			m_ErrorString = Resource.getString("DDC_TAG_NULL");

			// Returns before initialize, so no temporary directory or output file is created for a
			// zero tag.
			return ERROR;
		}

		try
		{
			if (Trace.isTracing(90))
		       		Trace.println(90, "ddcTag=" + ddcTag.getValue());

			initialize();
		}
		catch (IOException ioe)
		{
			if (Trace.isTracing(90))
	       		   Trace.println(90, "Create temp dir or files error.");

			m_ErrorString = Resource.getString("FILE_OPEN_ERROR");
			Trace.printStackTrace(90, ioe);

			// cleanup is not reached on this path.
			return ERROR;
		}

		ControllerInfo[] controllerInfos = saInfo.getControllerInfos();

		if (Trace.isTracing(90))
		      Trace.println(90, "Number of controllers: " + controllerInfos.length);

		for (int i = 0; i < controllerInfos.length; i++)
		{
			boolean bFoundData = getDataForController(controllerInfos[i], ddcTag);

			//Becomes non-zero once any controller has delivered its data.
			overallRC = (overallRC == OK && !bFoundData) ? OK : 1;
		}

		boolean bZipOK = createZipFile();

		// Success needs at least one complete controller file and a good zip. Example: controller
		// A finishes and B fails, so overallRC goes from 0 to 1 after A and stays 1; with a good
		// zip the data is reset and OK is returned. If neither finishes it stays 0, and ERROR is
		// returned without any reset.
		boolean bOK = overallRC != OK && bZipOK ? true : false;

		if (bOK)
		{
			try
			{
				if (Trace.isTracing(90))
		       	   Trace.println(90, "After save data, is to reset.");

				// Runs only after the data has been written into the zip, so a run that saved no
				// controller data never resets the array's data.
				m_Facade.resetDiagnosticData(ddcTag);
			}
			catch (ManagementOperationFailedException mofe)
			{
				if (Trace.isTracing(90))
		       	   Trace.println(90, "MOF when Reset after save fails, return code: " + mofe.getJALReturnCode().getValue());

				m_ErrorString = JALUtil.getErrorString(mofe.getJALReturnCode());
				bOK = false;

				Trace.printStackTrace(90, mofe);
			}
		}

		// Runs on both outcomes once initialize has succeeded.
		cleanup();

		return bOK ? OK : ERROR;
	}

	private void initialize()
	  throws IOException
	{
		//Create a temp dir in the same dir with the out file.
		File outFile = new File(m_FileName);
		// createTempFile makes a uniquely named empty file; deleting it and calling mkdir reuses
		// that name for a directory. When the output path has no parent, the default temporary
		// directory is used.
		File tempDirFile = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", outFile.getParentFile());

		if (tempDirFile.exists())
			tempDirFile.delete();

		tempDirFile.mkdir();

		if (Trace.isTracing(90))
	       	   Trace.println(90, "Created temp dir");

		m_Path = tempDirFile.getCanonicalPath();

		//Set logStream.
		m_LogStream = new PrintStream(new FileOutputStream(new File(m_Path, FILES[FILENAME_LOG])));

		// The log starts with the capture time and a blank line, so it has content and is zipped
		// even when no failure is logged.
		m_LogStream.println(DateFormat.getDateTimeInstance().format(new Date()));
		m_LogStream.println();

		if (Trace.isTracing(90))
	       	   Trace.println(90, "Created log stream.");

		//Set out stream.
		m_OutStream = new FileOutputStream(m_FileName);

		if (Trace.isTracing(90))
	       	   Trace.println(90, "Created out stream.");
	}

	/**
	 * Writes one controller's data to its own file and returns true only when the last chunk was
	 * received and written. On any other outcome the finally block deletes the partial file, so
	 * createZipFile leaves it out.
	 */
	private boolean getDataForController(ControllerInfo ci, DdcTag ddcTag)
	{
		FileOutputStream out = null;
		int chunkNumber = 0;
		DdcLogDataReturned ddcLogDataReturned = null;
		boolean finished = false;
		String controllerSlotName = ci.getControllerSlotName();

		if (Trace.isTracing(90))
	       	   Trace.println(90, "getDataForController " + controllerSlotName);

		//Make a data file for save the getting data from one controller, set the file name for it.
		File dataFile = null;

		// Slot 1 maps to the controller A file, any other slot to B.
		if (ci.getLocationInfo().getSlot() == 1)
		    dataFile = new File(m_Path, FILES[FILENAME_CONTROLLER_A]);
		else
		    dataFile = new File(m_Path, FILES[FILENAME_CONTROLLER_B]);

		try
		{
			//out is the outputstream for writing data.
			out = new FileOutputStream(dataFile);
			ReturnCode RCV = new ReturnCode(1);

			//Request data.
			while (!finished)
			{
				// Pre-increment numbers the requests from 1. Example: chunks 1, 2 and 3, with the
				// last flag on 3, are appended in order and the loop ends after the third.
				ddcLogDataReturned = m_Facade.getDdcLog(ddcTag, ++chunkNumber, ci);

				// Any value other than 1 ends the loop with finished still false.
				if (ddcLogDataReturned.getReturnCode().getValue() == 1)
				{
					DdcLogData ddcLogData = ddcLogDataReturned.getDdcLogData();

					// Set before the write; if the write throws, the catch resets it to false.
					finished = ddcLogData.getLastChunk();
					out.write(ddcLogData.getLogData());
				}
				else
				{
					if (Trace.isTracing(90))
	       		   		Trace.println(90, "Return code not OK.");

					break;
				}
			}
		}
		catch (IOException e)
		{
			//If failed in the middle, then no more requests.
			if (Trace.isTracing(90))
       		   		Trace.println(90, "IOException to open data file or write data.");

			m_ErrorString = "WRITE_DATA_ERROR";

			Trace.printStackTrace(90, e);

			finished = false;
		}
		catch (ManagementOperationFailedException e)
		{
			//If failed in the middle, then no more requests.
			m_LogStream.println(Resource.getString("DDC_TAG") + ddcTag.getValue());
			// Records the failing tag, controller, chunk number and return code in the log, which
			// is zipped with the data.
			m_LogStream.println(Resource.getString("CONTROLLER") + controllerSlotName);
			m_LogStream.println(Resource.getString("CHUNK_NUMBER") + chunkNumber);
			m_LogStream.println(Resource.getString("MOF") + e.getJALReturnCode().getValue());

			m_ErrorString = JALUtil.getErrorString(e.getJALReturnCode());

			Trace.printStackTrace(90, e);

			finished = false;
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
				}
			}

			//If getting data fails, has to delete the file to reset.
   			if (!finished)
   			{
   				if (Trace.isTracing(90))
	       	   			Trace.println(90, "To delete a dq file.");

				if (dataFile.exists())
					dataFile.delete();
			}
		}

		return finished;
	}

	/**
	 * Returns false if any file could not be added or the zip could not be closed; the remaining
	 * files are still tried after a failure.
	 */
	private boolean createZipFile()
	{
		ZipOutputStream out = null;
		ZipEntry entry = null;
		FileInputStream in = null;
		byte[] buf = new byte[IO_BUFFER_SIZE];

		out = new ZipOutputStream(m_OutStream);

		boolean bOK = true;

		for (int i=0; i<FILES.length; i++)
		{
			File file = new File(m_Path, FILES[i]);

			// Files deleted by getDataForController are skipped, so the zip holds only the files
			// that exist.
			if (file.exists() && file.isFile() && file.canRead())
			{
				try
				{
					in = new FileInputStream(file);

					//Create an entry for a zip file.
					entry = new ZipEntry(FILES[i]);

					entry.setSize(file.length());
					entry.setTime(file.lastModified());
					out.putNextEntry(entry);

					int read = 0;

					while ((read = in.read(buf)) != -1)
					{
						out.write(buf, 0, read);
					}

					out.closeEntry();
					in.close();
				}
				catch (IOException ioe)
				{
					bOK = false;

					if (Trace.isTracing(90))
						Trace.println(90, "Error to zip file: " + FILES[i]);

					m_ErrorString = "ZIP_ERROR";

					Trace.printStackTrace(90, ioe);
				}

				if (Trace.isTracing(90))
		       	   Trace.println(90, "Zipped " + FILES[i]);
			}
		}

		if (out != null)
		{
			try
			{
				// Closing the zip stream writes its directory and also closes m_OutStream, so the
				// later close in cleanup has no further effect.
				out.close();
			}
			catch (IOException ioe)
			{
				bOK = false;

				if (Trace.isTracing(90))
					Trace.println(90, "Error to close zip file.");

				m_ErrorString = "ZIP_ERROR";
			}
		}

		return bOK;
	}

	private void cleanup()
	{
		//Clean up all temp files, and the temp dir.
		m_LogStream.close();

		try
		{
			m_OutStream.close();
		}
		catch (IOException ioe)
		{
			if (Trace.isTracing(90))
				Trace.println(90, "Error to close outStream.");
		}

		for (int i=0; i<FILES.length; i++)
		{
			// The files are deleted before the directory because File.delete only removes an empty
			// directory.
			new File(m_Path, FILES[i]).delete();
		}

		File dir = new File(m_Path);

		if (dir != null)
		{
			dir.delete();

			if (Trace.isTracing(90))
	       	   		Trace.println(90, "Deleted temp path");
		}
	}

	/**
	  * Get the error string.
	*/
      public String getErrorString()
	{
		return m_ErrorString;
	}
}
