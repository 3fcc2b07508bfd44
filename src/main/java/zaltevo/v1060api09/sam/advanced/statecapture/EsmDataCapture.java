package zaltevo.v1060api09.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.EsmInfo;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v1060api09.shared.SequencerUpdateListener;
import zaltevo.v1060api09.symbol.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
* This class calls the LegacyStateCapture class for each ESM and zips the results.<br>
* 
*/


public class EsmDataCapture implements SequencerUpdateListener {

	/**
	 * Flag to indicate that it was OK to complete this request.
	 */
	public static final int OPERATION_OK = 0;
	/**
	 * Flag to indicate that it was not OK to complete this request.
	 */
	public static final int OPERATION_HAS_ERROR = 1;
	
	/**
	 * Number of milliseconds for worker thread to sleep while waiting
	 * for the sequencer to finish.
	 */
	private static final int SLEEP_TIME = 100;
	
	/**
	 * Number of bytes to use when writing or reading data to an Input/Output
	 * stream. A default value of 1024 (2^10) is currently used. 
	 */
	private static final int IO_BUFFER_BYTE_SIZE = 1024;
	
	/*
	 * Controller Management Facade
	 */
	private StorageArrayFacade m_Facade;
	
	/*
	 * Sequencer used to get ESM data
	 */
	private CollectEsmDataTaskSequencer m_CollectEsmDataTaskSequencer;
		
	/*
	 * File that receives the ESM data
	 */
	private File m_File;
	/*
	 * String path on disk used for intermediary files
	 */
	private String m_Path;
	/*
	 * Output stream used to create the zip archive
	 */
	private ZipOutputStream m_ZipOutputStream;
	/*
	 * Output stream used to write the final zip archive
	 */
	private FileOutputStream m_FinalFileOutputStream;
	
	/*
	 * Flag to indicate the status of the operation
	 */
	private int m_OperationStatus = OPERATION_OK;
	
	/*
	 * Vector containing the names of all of the intermediary files 
	 * that needs to be added to the final zip. It is filled by the 
	 * CollectEsmDataTaskSequencer, and read by the zip routine.
	 */
	private Vector m_FileNames = new Vector();
	/*
	 * The constructor.
	 */
	public EsmDataCapture(StorageArrayFacade facade, File file) {
		m_Facade = facade;
		m_File = file;

		initialize();

		m_CollectEsmDataTaskSequencer = new CollectEsmDataTaskSequencer(m_Facade.getStorageArrayInfo().getEsmInfos());
		m_CollectEsmDataTaskSequencer.addUpdateListener(this);
	}

	/*
	 * Will return immediately and continue to generate the data
	 * in the background.
	 */
	public void gatherESMDataWithoutWait() {
		if (m_Path == null) {
			m_OperationStatus = OPERATION_HAS_ERROR;
			return;
		}
		m_OperationStatus = OPERATION_OK;
		m_CollectEsmDataTaskSequencer.start();
	}
	
	/*
	 * Returns the sequencer that gathers the ESM data.
	 */
	public AMWMultipleTaskSequencer getSequencer() {
		return m_CollectEsmDataTaskSequencer;
	}
	
	/*
	 * Returns the result of the operation.
	 */
	public int getOperationStatus() {
		return m_OperationStatus;
	}
	
	/*
	 * This method will perform the state capture ESM data operation.
	 */
	public boolean gatherESMData() {
		if (m_Path == null) {
			m_OperationStatus = OPERATION_HAS_ERROR;
			return false;
		}
		m_OperationStatus = OPERATION_OK;
		m_CollectEsmDataTaskSequencer.start();
		
		while(m_CollectEsmDataTaskSequencer.isRunning()) {
			try {
				Thread.currentThread().sleep(SLEEP_TIME);
			} catch (Exception e) {}
		}
		
		if (m_OperationStatus == OPERATION_OK) {
			return true;
		} else {
			return false;
		}
	}
	
	public void setup() { }
	
	/*
	 * Called from the constructor and is responsible for creating the temporary
	 * directory used by intermediary files, and establishing the output streams.
	 */
	public void initialize() {
		
		try 
		{
			/*
			 * Create the output stream for the zip file
			 */
			m_FinalFileOutputStream = new FileOutputStream(m_File);
			m_ZipOutputStream = new ZipOutputStream(m_FinalFileOutputStream);
			
			/*
			 * Create the path for our intermediary files
			 */
			File tempDir = File.createTempFile(
							Resource.getString("TEMP_FILE_PREFIX"), 
							"", 
							m_File.getParentFile());
			if (tempDir.exists()) tempDir.delete();
			tempDir.mkdir();
			m_Path = tempDir.getCanonicalPath();
		} catch (IOException e) {
			m_Path = null;
			m_OperationStatus = OPERATION_HAS_ERROR;
			if (Trace.isTracing(79)) {
				Trace.printStackTrace(79, e);	
				Trace.println(79, "Gather ESM Diagnostic Data file initialization error: " + e.toString());
			}
		}		
	}

	/*
	 * SequencerUpdateListener interface
	 */
	public void finalUpdate(int completed, int total, boolean shutdownOccurred) {
		createZipFile();
	}
	public void update(int progress, int total) { }	

	/*
	 * Called when the associated sequencer finishes to create the zip file
	 */
	private void createZipFile() {
		FileInputStream fis = null;
		ZipEntry zipEntry = null;

		/*
		 * Transfer buffer
		 */
		byte buffer[] = new byte[IO_BUFFER_BYTE_SIZE];

		/*
		 * Look for any of the filenames that the sequencer passes us...
		 */
		String fileName = null;
		for (int idx = 0; idx < m_FileNames.size(); idx++) {
			fileName = (String)m_FileNames.elementAt(idx);
			File zipFile = new File(m_Path,fileName);

			/*
			 * If the file exists we will add it to the zip file.
			 */
			if (zipFile.exists() && zipFile.isFile() && zipFile.canRead()) {
				try {
					fis = new FileInputStream(zipFile);
					zipEntry = new ZipEntry(fileName);
					zipEntry.setSize(zipFile.length());
					zipEntry.setTime(zipFile.lastModified());
					m_ZipOutputStream.putNextEntry(zipEntry);

					int len = 0;
					while((len = fis.read(buffer)) > -1) {
						m_ZipOutputStream.write(buffer, 0, len);
					}
					m_ZipOutputStream.closeEntry();
					fis.close();
				} catch (IOException e) {
					Trace.println(79,"Capture ESM data can not zip: " + zipFile);
				}
			}
		}

		if (m_ZipOutputStream != null) {
			try {
				m_ZipOutputStream.close();
			} catch (IOException e) {
				Trace.println(79,"Capture ESM Data can not close zip file");
				Trace.printStackTrace(79,e);	
			}
		}
		cleanup();
	}

	/*
	 * Function that closes the final file and deletes all the intermediary files
	 */
	private void cleanup() {
		File zipFile = null;
		File logFile = null;

		try {
			m_FinalFileOutputStream.close();
		} catch (IOException e) {
			Trace.println(79,"Unable to close the specified file. Collected information may not be written to the file.");
		}

		for (int idx = 0; idx < m_FileNames.size(); idx++) {
			String fn = (String)m_FileNames.elementAt(idx);
			zipFile = new File(m_Path, fn);
			zipFile.delete();
		}
		logFile = new File(m_Path);
		if (logFile != null) {
			logFile.delete();
		}		
	}
	
	
	
	/*==========================================================
	 * CLASSES THAT ARE USED BY THIS CLASS
	 *==========================================================*/
	 class CollectEsmDataTaskSequencer extends AMWMultipleTaskSequencer {
		public CollectEsmDataTaskSequencer(Object tasks[]) {
			super(tasks);
		}
	
		 public Object performOp(Object storageObject) throws Exception {
	
			String tmpFileName = null;
			String esmToken = null;
			
			EsmInfo esmInfo = (EsmInfo)storageObject;		 			
	 		esmToken = Convert.toHexNoSpaces(esmInfo.getEsmRef().getRefToken());

			int slotID = esmInfo.getLocationInfo().getSlot();
            int trayID = esmInfo.getLocationInfo().getTrayInfo().getTrayId();

			Object[] args = {
							new Integer(trayID),
							new Integer(slotID)
						};
			tmpFileName = MessageFormat.format(Resource.getString("ESMDATA_FILE_NAME"),args);
	
			File logFile = new File(m_Path, tmpFileName);
			m_FileNames.add(tmpFileName);
			
			/*
			 * Gather the ESM data into a temporary file.
			 */					 			
			try {
				FileOutputStream fos = new FileOutputStream(logFile);
				LegacyStateCapture leg = new LegacyStateCapture(null, m_Facade, fos);
				leg.captureEsmData(esmToken);
			} catch (	 		Exception e) {
				m_OperationStatus = OPERATION_HAS_ERROR;
				Trace.println(79, "Unable to capture Esm data for " + esmToken + " " + e.toString());
			}
					
			return null;	 		
		}
		
			
	}
	
	
	
}
