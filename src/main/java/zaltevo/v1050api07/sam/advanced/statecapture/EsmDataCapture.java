/*
 * Gathers diagnostic data from the storage array's ESMs into one zip archive written to the given
 * file. The constructor opens the zip stream and creates a temp directory beside the target, then
 * builds a task sequencer over the array's EsmInfo list with this object as its listener. Once the
 * sequencer starts, performOp writes one file per ESM into the temp directory through StateCapture
 * and records its name in the shared m_FileNames. Any task failure sets the shared
 * m_OperationStatus. When the sequencer reports finalUpdate, the recorded files are zipped, the
 * streams are closed, and the temp files and directory are deleted.
 */
package zaltevo.v1050api07.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.EsmInfo;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v1050api07.shared.SequencerUpdateListener;
import zaltevo.v1050api07.symbol.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class EsmDataCapture implements SequencerUpdateListener 
{
	public static final int OPERATION_OK = 0;
	public static final int OPERATION_HAS_ERROR = 1;
	
	/**
	 * Polling interval in milliseconds for the blocking wait in gatherESMData.
	 */
	private static final int SLEEP_TIME = 100;
	private static final int IO_BUFFER_BYTE_SIZE = 1024;

	private StorageArrayFacade m_Facade;
	private CollectEsmDataTaskSequencer m_CollectEsmDataTaskSequencer;
	private File m_File;
	/**
	 * Canonical path of the temp directory. It stays null if initialize failed, and performOp
	 * checks for that.
	 */
	private String m_Path;
	private ZipOutputStream m_ZipOutputStream;
	private FileOutputStream m_FinalFileOutputStream;
	/**
	 * Reset to OK on each start; any task that fails sets OPERATION_HAS_ERROR.
	 */
	private int m_OperationStatus = OPERATION_OK;
	/**
	 * File names relative to m_Path, added by performOp. createZipFile and cleanup use them to
	 * find what to zip and delete.
	 */
	private Vector m_FileNames = new Vector();

	/**
	 * Constructor
	 */
	public EsmDataCapture(StorageArrayFacade saFacade, File file)
	{
		m_Facade = saFacade;
		m_File = file;
		
		// Runs before the sequencer exists, so the zip stream and m_Path are ready before any task
		// can run.
		initialize();
		
		EsmInfo[] esmInfos = m_Facade.getStorageArrayInfo().getEsmInfos();
		m_CollectEsmDataTaskSequencer = new CollectEsmDataTaskSequencer(esmInfos);
		// Registering this object makes finalUpdate, and with it the zipping, run when the
		// sequencer finishes.
		m_CollectEsmDataTaskSequencer.addUpdateListener(this);
	}
	
	public void gatherESMDataWithoutWait()
	{
		m_OperationStatus = OPERATION_OK;
		// Returns at once; the zip is complete only after finalUpdate runs.
		m_CollectEsmDataTaskSequencer.start();
	}
	
	public AMWMultipleTaskSequencer getSequencer()
	{
		return m_CollectEsmDataTaskSequencer;
	}
	
	public int getOperationStatus()
	{
		return m_OperationStatus;
	}

    /**
     * gather Esm Data for all Esms.  Actually blocks until all of the ESM data
     * is gathered (which takes some time)
     */
	public boolean gatherESMData()
	{
		m_OperationStatus = OPERATION_OK;
		m_CollectEsmDataTaskSequencer.start();
		// wait until sequencer is done...
		while (m_CollectEsmDataTaskSequencer.isRunning())
		{
			try
			{
				// Exceptions, including interruption, are ignored, so the loop keeps waiting until
				// the sequencer stops running.
				Thread.currentThread().sleep(SLEEP_TIME);
			}
			catch (Exception e)
			{
			}
		}
		// True only if no task set OPERATION_HAS_ERROR.
		return m_OperationStatus == OPERATION_OK;
	}
	
	public void setup()
	{
		
	}
	
    /**
     * open the zip output file and create a temp directory next to it
     * to write the ESM Data to (before it is added to the zip file)
     */
	public void initialize()
	{
		try 
		{
			// Creates or truncates the target file straight away, before any data is gathered.
			m_FinalFileOutputStream = new FileOutputStream(m_File);
			m_ZipOutputStream = new ZipOutputStream(m_FinalFileOutputStream);
			
			// replace the temp file with a directory of the same name
			File temp = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
			// createTempFile reserves a unique name as a file; the file is deleted and a directory
			// of the same name is made in its place.
			if (temp.exists())
			{
				temp.delete();
			}
			temp.mkdir();
			
			// If any step above throws, m_Path stays null and every later performOp marks the
			// operation as failed.
			m_Path = temp.getCanonicalPath();
		}
		catch (IOException fnf)
		{
			if (Trace.isTracing(79))
			{
				Trace.printStackTrace(79, fnf);
				Trace.println(79, "Gather ESM Diagnostic Data file initialization error: "+fnf.toString());
			}
		}
	}
	
    /**
     * update listener for the sequencer, performs the final update
     * and close the zip output file.
     */
	public void finalUpdate(int state, int errorCode, boolean success)
	{
		// Runs whatever the success flag is, so partial data is still archived.
		createZipFile();
	}
	
	/**
	 * update listener for the sequencer, performs no updates during the
	 * capture.
	 */
	public void update(int state, int errorCode)
	{
		
	}
	
	/*
	 *  create the zip output file and clean up the esmstate
	 *  temp dir.
	 */
	private void createZipFile()
	{
		FileInputStream fis = null;
		ZipEntry zipEntry = null;
		byte buffer[] = null;
		int readCount = 0;		
		buffer = new byte[IO_BUFFER_BYTE_SIZE];
		for (int i=0; i < m_FileNames.size(); i++)
		{
			String fname = (String)m_FileNames.elementAt(i);
			File file = new File(m_Path, fname);
			// Names whose file was never created or cannot be read are skipped rather than zipped.
			if (file.exists() && file.isFile() && file.canRead())
			{
				try
				{
					fis = new FileInputStream(file);
					zipEntry = new ZipEntry(fname);
					zipEntry.setSize(file.length());
					zipEntry.setTime(file.lastModified());
					m_ZipOutputStream.putNextEntry(zipEntry);
					// Copies until read returns -1, in chunks of up to IO_BUFFER_BYTE_SIZE bytes.
					while ((readCount = fis.read(buffer)) > -1)
					{
						m_ZipOutputStream.write(buffer, 0, readCount);
					}
					m_ZipOutputStream.closeEntry();
					fis.close();
				}
				catch (IOException e)
				{
					// A failure on one entry is logged, and the loop goes on to the next file.
					Trace.println(79, "Capture ESM data can not zip: "+file);
				}
			}
		}		
		if (m_ZipOutputStream != null)
		{
			try
			{
				// Closing the zip stream writes the archive's central directory.
				m_ZipOutputStream.close();
			}
			catch (IOException ie)
			{
				Trace.println(79, "Capture ESM Data can not close zip file");
				Trace.printStackTrace(79, ie);
			}		
		}
		// Temp files are removed only after the archive is closed.
		cleanup();
	}
	
	/*
	 * cleanup the temp esmstate dir.
	 */
	private void cleanup()
	{
		try
		{
			if (m_FinalFileOutputStream != null)
			{
				m_FinalFileOutputStream.close();
			}
		}
		catch (IOException e)
		{
			Trace.println(79, "Unable to close the specified file. Collected information may not be written to the file.");
		}
		for (int i=0; i < m_FileNames.size(); i++)
		{
			File file = new File(m_Path, (String)m_FileNames.elementAt(i));
			// Deletes every recorded file, whether or not it was zipped.
			file.delete();
		}
		File directory = (m_Path != null) ? new File(m_Path) : null;
		if (directory != null)
		{
			// File.delete removes a directory only when it is empty, so any unrecorded file leaves
			// the directory in place.
			directory.delete();
		}
	}

	/**
	 * Non-static inner class, so each task reaches the outer m_Path, m_FileNames, m_Facade and
	 * m_OperationStatus.
	 */
	class CollectEsmDataTaskSequencer extends AMWMultipleTaskSequencer
	{
		public CollectEsmDataTaskSequencer(Object[] ees)
		{
			super(ees);
		}
		public Object performOp(Object object) throws Exception
		{
			StateCapture capture = null;
			String esmRefToken = Convert.toHexNoSpaces(((EsmInfo)object).getEsmRef().getRefToken());
			int slot = ((EsmInfo)object).getLocationInfo().getSlot();
			int trayId = ((EsmInfo)object).getLocationInfo().getTrayInfo().getTrayId();
			// The file name comes from a bundle pattern, with tray id as {0} and slot as {1}; for
			// example, tray 2 and slot 1 fill them with 2 and 1.
			String filename = MessageFormat.format(Resource.getString("ESMDATA_FILE_NAME"), new Object[] {Integer.valueOf(trayId), Integer.valueOf(slot)});
			if (m_Path == null)
			{
				m_OperationStatus = OPERATION_HAS_ERROR;
				return null;
			}
			File file = new File(m_Path, filename);
			// Recorded before capture, so a file left by a failed capture is still zipped and
			// deleted.
			m_FileNames.add(filename);
			try
			{
				// Create a new FileWriter and attempt to retrieve information from Esm
				FileWriter fw = new FileWriter(file);
				// A null requester means StateCapture sends no progress updates.
				capture = new StateCapture(null,
						m_Facade,
						fw);
				// captureEsmData runs the command, writes its output, and closes the writer.
				capture.captureEsmData(esmRefToken);
			}
			catch (Exception e)
			{
				// Marks the whole operation failed; other ESMs are still processed.
				m_OperationStatus = OPERATION_HAS_ERROR;
				Trace.println(79, "Unable to capture Esm data for "+esmRefToken+" "+e.toString());
			}
			return null;
		}
	}
}
