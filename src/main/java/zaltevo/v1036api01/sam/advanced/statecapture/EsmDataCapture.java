package zaltevo.v1036api01.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1036api01.sam.jal.EsmInfo;
import zaltevo.v1036api01.sam.jal.StorageArrayFacade;
import zaltevo.v1036api01.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v1036api01.shared.SequencerUpdateListener;
import zaltevo.v1036api01.symbol.Convert;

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
	/**
	 * Constants indication operation does not encounter problem
	 */
	public static final int OPERATION_OK = 0;

	/**
	 * Constants indication operation does encounter problem
	 */
	public static final int OPERATION_HAS_ERROR = 1;

	/**
	 * How much time to wait before checking the progress of the state capture
	 */
	private static final int SLEEP_TIME = 100;

	/**
	 * Byte buffer size used for buffering file IO.
	 */
	private static final int IO_BUFFER_BYTE_SIZE = 1024;

	/**
	 * StorageArrayFacade
	 */
	private StorageArrayFacade m_Facade;

	/**
	 * File that retreived Esm data is written into
	 */
	private File m_File;

	/**
	 * CollectEsmDataTaskSequencer
	 */
	private CollectEsmDataTaskSequencer m_CollectEsmDataTaskSequencer;

	/**
	 * Path to the temporary directory that store ESM data.
	 */
	private String m_Path;

	private ZipOutputStream m_ZipOutputStream;
	private FileOutputStream m_FinalFileOutputStream;

	/**
	 * Indication whether gather ESM data action is operate ok.
	 */
	private int m_OperationStatus = OPERATION_OK;

	/**
	 * Array of file names that ESM data is stored in.
	 */
	private Vector m_FileNames = new Vector();

	/**
	 * Constructor
	 */
	public EsmDataCapture(StorageArrayFacade facade, File file)
	{
		//
		// Save off the StorageArrayFacade
		//
		m_Facade = facade;

		//
		// Save off the file
		//
		m_File = file;

		initialize();

		m_CollectEsmDataTaskSequencer = new CollectEsmDataTaskSequencer(m_Facade.getStorageArrayInfo().getEsmInfos());
		m_CollectEsmDataTaskSequencer.addUpdateListener(this);
	}

	/**
	 * Start to gather information.
	 * This function returns immeditately upon start of processing.
	 */
	public void gatherESMDataWithoutWait()
	{
		m_OperationStatus = OPERATION_OK;
		m_CollectEsmDataTaskSequencer.start();
	}

	/**
	 * Return the sequencer that does the work.
	 */
	public AMWMultipleTaskSequencer getSequencer()
	{
		return m_CollectEsmDataTaskSequencer;
	}

	/**
	 * After gatherESMDataWithoutWait is called, any error will be retrievable here.
	 */
	public int getOperationStatus()
	{
		return m_OperationStatus;
	}

	/**
	 * Gather on ESM data.
	 * This function will only return once the operation has completed.
	 * @return true if the operation completes sucessfully, otherwise false
	 */
	public boolean gatherESMData()
	{
		//
		// Set the operation status to OK
		//
		m_OperationStatus = OPERATION_OK;

		m_CollectEsmDataTaskSequencer.start();

		while (m_CollectEsmDataTaskSequencer.isRunning())
		{
			try
			{
				Thread.currentThread().sleep(SLEEP_TIME);
			}
			catch(Exception e)
			{

			}
		}

		//
		// Return the Operation Status
		//
		return (m_OperationStatus == OPERATION_OK);
	}

	/**
	 * Do any setup needed for the StateCapture
	 */
	public void setup()
	{

	}

	/**
	 * Initialize writer.
	 */
	public void initialize()
	{
		try
		{
			//
			// Create streams to send write directly out to disk
			//
			m_FinalFileOutputStream = new FileOutputStream(m_File);
			m_ZipOutputStream = new ZipOutputStream(m_FinalFileOutputStream);

			//
			// Create a temporary directory in the selected directory to store ESM data.
			//
			File outFile = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());

			if (outFile.exists()) // the temp file is replaced by a directory of the same name
			{
				outFile.delete();
			}

			outFile.mkdir();

			m_Path = outFile.getCanonicalPath();
		}
		catch (IOException e)
		{
			if (Trace.isTracing(79))
			{
				Trace.printStackTrace(79, e);
				Trace.println(79, "Gather ESM Diagnostic Data file initialization error: " + e.toString());
			}
			throw new IllegalStateException("Gather ESM Diagnostic Data file initialization error", e);
		}
	}

	/**
	 * The class which retrieves the ESM data, one entry at a time.
	 */
	class CollectEsmDataTaskSequencer extends AMWMultipleTaskSequencer
	{
		public CollectEsmDataTaskSequencer(Object[] objectArray)
		{
			super(objectArray);
		}

		public Object performOp(Object element) throws Exception
		{
			Object returnObject = null;

			String refToken = Convert.toHexNoSpaces(((EsmInfo)element).getEsmRef().getRefToken());

			int slotNum = ((EsmInfo)element).getLocationInfo().getSlot();
			int trayNum = ((EsmInfo)element).getLocationInfo().getTrayInfo().getTrayId();

			String filename = MessageFormat.format(Resource.getString("ESMDATA_FILE_NAME"), new Object[]{Integer.valueOf(trayNum), Integer.valueOf(slotNum)});

			File file = new File(m_Path, filename);
			m_FileNames.add(filename);

			try
			{
				FileWriter writer = new FileWriter(file);
				StateCapture stateCapture = new StateCapture(null, m_Facade, writer);

				stateCapture.captureEsmData(refToken);
			}
			catch (Exception e)
			{
				//
				// If for any reason this fails, set OperationStatus to indicate a problem
				//
				m_OperationStatus = OPERATION_HAS_ERROR;

				Trace.println(79, "Unable to capture Esm data for " + refToken + " " + e.toString());
			}

			return returnObject;
		}
	}

	public void finalUpdate(int total, int current, boolean lastUpdate)
	{
		//
		// perform the zip file creation
		//
		createZipFile();
	}

	public void update(int total, int current)
	{
		//
		//Ignore this for now ...
		//
	}

	/**
	 * Create zip file for all saved ESM data.
	 */
	private void createZipFile()
	{
		ZipEntry zenter = null;
		FileInputStream fis = null;

		byte[] b = new byte[IO_BUFFER_BYTE_SIZE];
		String filename;
		File file = null;
		int nRead = 0;

		for (int i = 0; i < m_FileNames.size(); i++)
		{
			filename = (String)m_FileNames.elementAt(i);

			file = new File(m_Path, filename);

			if (file.exists() && file.isFile() && file.canRead())
			{
				try
				{
					fis = new FileInputStream(file);
					zenter = new ZipEntry(filename);
					zenter.setSize(file.length());
					zenter.setTime(file.lastModified());
					m_ZipOutputStream.putNextEntry(zenter);

					//
					// Now add the contents of the source file one buffer at
					// a time to the target zip file and ultimately direct write directly
					// to disk
					//
					while (0 <= (nRead = fis.read(b))) //TODO: use a bigger buffer to make fewer read/write operations
					{
						m_ZipOutputStream.write(b, 0, nRead);
					}

					m_ZipOutputStream.closeEntry();
					fis.close();
				}
				catch (IOException e)
				{
					Trace.println(79, "Capture ESM data can not zip: " + file);
				}
			}
		}

		if (m_ZipOutputStream != null)
		{
			try
			{
				m_ZipOutputStream.close();
			}
			catch (IOException e)
			{
				Trace.println(79, "Capture ESM Data can not close zip file");
				Trace.printStackTrace(79, e);
			}
		}

		cleanup();
	}

	/**
	 * Cleanup the temprory directory and all temporary files in it.
	 */
	private void cleanup()
	{
		File f = null;
		File dir = null;

		try
		{
			m_FinalFileOutputStream.close();
		}
		catch (IOException e)
		{
			Trace.println(79, "Unable to close the specified file. Collected information may not be written to the file.");
		}

		/* Delete all files in the temporary directory. */
		for (int i = 0; i < m_FileNames.size(); i++)
		{
			f = new File(m_Path, (String)m_FileNames.elementAt(i));
			f.delete();
		}

		dir = new File(m_Path);

		if (dir != null)
			dir.delete();
	}
}
