/*
 * Builds a zip bundle of the array's database data read through the facade, and relays
 * recovery-profile change events from the facade's recovery profile manager to registered
 * listeners. createDBMRecoveryBundle sets the data file name and the file set, and
 * writeDBMRecoveryErrorMsg and createDBMZip both depend on that state. On a failure, a timestamped
 * error file is added and the zip name gets a suffix for the kind of failure. Every file packed
 * into the zip is deleted afterwards.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.services.sa.DBMDataCollectionService;
import zaltevo.shared.DBMConfigurationChangeEvent;
import zaltevo.shared.DBMRecoveryConfigChangeListener;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.recoveryprofile.RecoveryProfileBundleChangeListener;
import zaltevo.v1152api2.sam.recoveryprofile.RecoveryProfileChangeEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

public class SADBMRecoveryService implements DBMDataCollectionService,
		RecoveryProfileBundleChangeListener {

	private StorageArrayFacade m_Facade;
	private Set<DBMRecoveryConfigChangeListener> m_DBMRecoveryProfileListenerSet;
	private String m_DataFileName;
	private File m_DBMDataFile;
	private File m_ErrorFile;
	/**
	 * Files packed by the next createDBMZip; it is cleared only when a new bundle starts, and as a
	 * HashSet it keeps one entry for a File added twice.
	 */
	private Set<File> m_FileSet = new HashSet<File>();

	public SADBMRecoveryService(StorageArrayFacade Facade) {
		m_Facade = Facade;
		// Synchronized because listeners may be added or removed while notify copies the set;
		// notify also locks it explicitly for the size-then-copy step.
		m_DBMRecoveryProfileListenerSet = Collections
				.synchronizedSet(new HashSet<DBMRecoveryConfigChangeListener>());
		// Without a recovery profile manager this service never registers itself, so notify is not
		// called from that source.
		if (m_Facade.getRecoveryProfileMgr() != null) {
			m_Facade.getRecoveryProfileMgr()
					.addRecoveryProfileChangeBundleListener(this);
		}
	}

	public void addDBMRecoveryProfileListener(DBMRecoveryConfigChangeListener l) {
		m_DBMRecoveryProfileListenerSet.add(l);
	}

	public void removeDBMRecoveryProfileListener(
			DBMRecoveryConfigChangeListener l) {
		m_DBMRecoveryProfileListenerSet.remove(l);
	}

	public void createDBMRecoveryBundle(String dirName, String source,
			String arrayWWN) {
		String name = DBMUtils.getFileName(source, arrayWWN);
		// The path is dirName, DBMUtils.FILE_SEPARATOR and the name from DBMUtils.getFileName
		// joined in that order; later error and zip names are derived from it.
		m_DataFileName = dirName + DBMUtils.FILE_SEPARATOR + name;
		m_DBMDataFile = new File(m_DataFileName);
		m_FileSet.clear();
		// The data file is registered before the download, so the error paths below zip it
		// together with the error file.
		addFileToList(m_DBMDataFile);
		try {
			DBMUtils.createDatabaseFilefromOnBoard(m_DBMDataFile, m_Facade);
			createDBMZip(m_DataFileName);

		} catch (ManagementOperationFailedException e) {
			writeDBMRecoveryErrorMsg(e.getErrorString());
			Trace.getComponent(114)
					.println(Level.SEVERE, e.getErrorString(), new Object[] {});
			Trace.getComponent(114)
					.printStackTrace(Level.SEVERE, e);
			// The error file was written first, so the zip named <data file>_error.zip holds both
			// files.
			createDBMZip(m_DataFileName + "_error");

		} catch (ChecksumException e) {
			writeDBMRecoveryErrorMsg(e.getMessage());
			Trace.getComponent(114)
					.printStackTrace(Level.WARNING, e);
			// A checksum failure gives <data file>.crcerror.zip instead.
			createDBMZip(m_DataFileName + ".crcerror");
		}
	}

	/**
	 * Must run after createDBMRecoveryBundle has set m_DataFileName. Each call appends one line of
	 * the form time, comma, message and line end to <data file>_error, and adds that file to the
	 * zip set.
	 */
	public void writeDBMRecoveryErrorMsg(String exMsg) {
		String error = null;
		error = Calendar.getInstance().getTime().toString();
		error = error.concat(",");
		error = error.concat(exMsg);
		error = error.concat(DBMUtils.LINE_END);
		m_ErrorFile = new File(m_DataFileName + "_error");
		addFileToList(m_ErrorFile);
		saveMessageToFile(error, m_ErrorFile);
	}

	/**
	 * Opens the file in append mode, so repeated messages accumulate. Write and close failures are
	 * only traced, and close is attempted even after a failed write.
	 */
	public static void saveMessageToFile(String message, File existingFile) {
		FileWriter fstream = null;
		try {
			fstream = new FileWriter(existingFile.getAbsolutePath(), true);
			fstream.write(message);
		} catch (IOException ex) {
			Trace.getComponent(114)
					.println(
							Level.SEVERE,
							"Failed to write "
									+ existingFile.getName()
									+ ex.getMessage(), new Object[] {});
		}
		try {
			if (fstream != null) {
				fstream.close();
			}
		} catch (IOException ex) {
			Trace.getComponent(114)
					.println(
							Level.SEVERE,
							"Failed to close "
									+ existingFile.getName()
									+ ex.getMessage(), new Object[] {});
		}
	}

	/**
	 * Does nothing when no file has been registered. Otherwise it writes name plus ".zip", for
	 * example "x_error" becomes "x_error.zip". It then deletes each packed file, and a failed
	 * delete is only traced at INFO.
	 */
	public void createDBMZip(String name) {
		FileOutputStream fos = null;

		if (m_FileSet.isEmpty()) {
			return;
		}

		try {
			fos = new FileOutputStream(name + ".zip");
			File[] files = new File[m_FileSet.size()];
			files = m_FileSet.toArray(files);
			DBMUtils.createZipEntry(fos, files);

			for (File myfiles : files) {
				if (!myfiles.delete()) {
					Trace
							.getComponent(114)
							.println(Level.INFO,
									"Error deleting file added to Zip",
									new Object[] {});
				}
			}
		} catch (FileNotFoundException ex) {
			Trace.getComponent(114)
					.println(
							Level.SEVERE,
							"Error creating"
									+ "stream for the Zip "
									+ ex.getMessage(), new Object[] {});
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					Trace.getComponent(114).println(
							Level.SEVERE,
							"Could not close output stream of " + name
									+ ".zip", new Object[] { });
					Trace.getComponent(114).printStackTrace(
							Level.SEVERE, e);
				}
			}
		}
	}

	public void addFileToList(File file) {
		if (file != null) {
			m_FileSet.add(file);
		}
	}

	/**
	 * Builds one event from the type, config number and array WWN, then copies the listeners under
	 * the set's lock so callbacks run outside it. With no listeners it returns before
	 * deleteTempFile is reached.
	 */
	@Override
	public void notify(RecoveryProfileChangeEvent event) {
		DBMConfigurationChangeEvent recoveryProfileChangeEvent = new DBMConfigurationChangeEvent(
				event.getEventType(), event.getConfigNum(), event
						.getWWNOfArray());
		DBMRecoveryConfigChangeListener[] listener;
		synchronized (m_DBMRecoveryProfileListenerSet) {
			if (m_DBMRecoveryProfileListenerSet.isEmpty()) {
				return;
			}

			listener = new DBMRecoveryConfigChangeListener[m_DBMRecoveryProfileListenerSet
					.size()];
			m_DBMRecoveryProfileListenerSet.toArray(listener);
		}

		for (DBMRecoveryConfigChangeListener l : listener) {
			// The temp file deletion is requested once per listener, each time before that
			// listener is notified.
			m_Facade.getRecoveryProfileMgr().deleteTempFile(
					event.getWWNOfArray(), event.getRecoveryProfilePath());
			l.notify(recoveryProfileChangeEvent);
		}
	}
}
