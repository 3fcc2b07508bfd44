/*
 * Runs performance monitoring for one storage array. startEngine lazily opens a PerfDataStore
 * keyed by the array's world wide name, launches a PerfDataCollectionThread on it and registers
 * for array events; stopEngine unregisters and stops the thread. Start, stop and oldest-start
 * timestamps are kept here and served both as raw values and as display strings, with zero meaning
 * unset. Reads go through the same store, and saveDataToCSVFile exports the last seven days as a
 * header row, a column-label row and one row per sample, grouped by entity type.
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.services.sa.PerfMonitorStatusService;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PerfMonitorEngineControl;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.util.DateTimeUtils;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.symbol.ControllerTime;
import zaltevo.v1084api04.symbol.Convert;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

public class PerfMonitorEngine extends HistoricalData
		implements PerfMonitorStatusService, PerfMonitorEngineControl, StorageArrayListener {

	/**
	 * Written as the second field of the CSV header row by addFileHeader.
	 */
	final static byte CSV_FILE_VERSION = 3;

	/**
	 * Computed in int arithmetic: 7*24*60*60*1000 = 604,800,000, which is below Integer.MAX_VALUE,
	 * so nothing overflows before widening. Used both as the export window and as the age limit
	 * for the oldest start time.
	 */
	private static final long SEVEN_DAY_TIME_IN_MILLIS = 7 * 24 * 60 * 60 * 1000;
	private static final long ONE_SEC_TIME_IN_MILLIS = 1000;

	private StorageArrayFacade m_Facade;
	private PerfDataCollectionThread m_DataCollectionThread;
	private PerfDataStore m_DataStore;

	/**
	 * Epoch milliseconds; zero means no start since construction or clearHistory, and
	 * getStartTimeString then shows the blank resource string.
	 */
	private long m_LastCollectionStartTime;
	/**
	 * Zero while collecting or before any stop; set only when stopEngine ends a running thread.
	 */
	private long m_LastCollectionStopTime;
	/**
	 * Earliest start, kept while it lies within seven days of a new start; reported as
	 * getDataStartTime.
	 */
	private long m_OldCollectionStartTime;

	/**
	 * The engine registers itself with the facade as soon as it is built.
	 */
	public PerfMonitorEngine(StorageArrayFacade facade) {
		m_Facade = facade;
		m_Facade.setPerfMonitorEngine(this);
	}

	/**
	 * Running is judged only by whether a collection thread object is held, which stopEngine
	 * clears.
	 */
	public boolean isPerformanceMonitorRunning() {
		if (m_DataCollectionThread != null)
			return true;
		return false;
	}

	public void startEngine() {
		// The store is created once and reused across stop and start cycles. On failure nothing is
		// started and no listener is added, so a later call retries.
		if (m_DataStore == null) {
			try {
				String wwn = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getWorldWideName());
				m_DataStore = new PerfDataStore(wwn);
			} catch (Exception e) {
				Trace.getComponent(116)
						.println(Level.SEVERE, "Got an exception while initializing the performance Datastore");
				Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
				return;
			}
		}

		// A second call while running starts no new thread but still adds the listener below.
		if (m_DataCollectionThread == null) {
			m_DataCollectionThread = new PerfDataCollectionThread(m_Facade, m_DataStore);
			Thread thread = new Thread(m_DataCollectionThread);
			thread.setName("PerfDatacollectionThread");
			thread.start();

			m_LastCollectionStartTime = System.currentTimeMillis();
			m_LastCollectionStopTime = 0;

			// If the kept start was 3 days ago it stays, so the data start spans both runs. If it
			// was 8 days ago, or is zero on a first start (0 + 604,800,000 is less than now), it
			// moves to the new start.
			if (m_OldCollectionStartTime + SEVEN_DAY_TIME_IN_MILLIS < m_LastCollectionStartTime) {
				m_OldCollectionStartTime = m_LastCollectionStartTime;
			}
		}
		m_Facade.addStorageArrayListener(this);

	}

	public void stopEngine() {
		// The listener is removed even when no thread runs; the stop time changes only when a
		// thread was actually stopped.
		m_Facade.removeStorageArrayListener(this);
		if (m_DataCollectionThread != null) {
			m_DataCollectionThread.stopThread();
			m_DataCollectionThread = null;
			m_LastCollectionStopTime = System.currentTimeMillis();
		}
	}

	/**
	 * Times are reset only after the store clears without an IOException; on failure they keep
	 * their values and the error is only logged.
	 */
	public void clearHistory() {
		try {
			m_DataStore.clearHistory();
			m_OldCollectionStartTime = 0;
			m_LastCollectionStartTime = 0;
			m_LastCollectionStopTime = 0;
		} catch (IOException e) {
			Trace.getComponent(116).println(Level.SEVERE,
					"Got an IO exception while clearing the history data from the perf Datastore");
			Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
		}
	}

	public boolean hasDataStore() {
		return (m_DataStore != null);
	}

	public String getStartTimeString() {
		if (m_LastCollectionStartTime != 0)
			return (DateTimeUtils.getDateTimeString((m_LastCollectionStartTime)));
		return Resource.getString("PM_HISTORIC_COLLECTION_BLANK_STRING");
	}

	public long getStartTime() {
		return m_LastCollectionStartTime;
	}

	public long getStopTime() {
		return m_LastCollectionStopTime;
	}

	public String getStopTimeString() {
		if (m_LastCollectionStopTime != 0)
			return (DateTimeUtils.getDateTimeString((m_LastCollectionStopTime)));
		return Resource.getString("PM_HISTORIC_COLLECTION_BLANK_STRING");
	}

	public long getOldCollectionStartTime() {
		return m_OldCollectionStartTime;
	}

	// methods from PerfMonitorStatusService
	public long getDataStartTime() {
		// Data start reports the kept oldest start rather than the latest start.
		return m_OldCollectionStartTime;
	}

	public long getDataStopTime() {
		return m_LastCollectionStopTime;
	}

	public Vector<DeviceListData> getDeviceList() {
		return DeviceListData.buildList(m_Facade, false);
	}

	/**
	 * Returns null, not an empty list, when startEngine never created the store.
	 */
	public ArrayList<PerfData> getDeviceData(ManagementObjectReference ref, long startTime, long endTime) {
		ArrayList<PerfData> data = null;
		if (m_DataStore != null) {
			data = m_DataStore.readData(ref, startTime, endTime);
		}
		return data;
	}

	// methods from StorageArrayListener
	public void notify(StorageArrayEvent event) {
		// Only event type 0 is forwarded, as a deviceListNotify change from false to true; other
		// types are ignored.
		if (event.getEventType() == 0) {
			this.firePropertyChange("deviceListNotify", false, true);
		}
	}

	/**
	 * Errors are logged, not thrown, so the caller cannot tell whether the file was written. The
	 * finally block closes the three writers from the outermost inward.
	 */
	public void saveDataToCSVFile(String fileName) {

		FileWriter fWriter = null;
		BufferedWriter bWriter = null;
		PrintWriter writer = null;
		try {
			fWriter = new FileWriter(fileName);
			bWriter = new BufferedWriter(fWriter);
			writer = new PrintWriter(bWriter);

			addFileHeader(writer);
			addData(writer);

		} catch (IOException e) {
			Trace.getComponent(116).println(Level.SEVERE,
					"Got an IO exception while saving the history data to a CSV file");
			Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
		} catch (Exception e) {
			Trace.getComponent(116).println(Level.SEVERE,
					"Got an IO exception while saving the history data to a CSV file");
			Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
		} finally {
			try {
				writer.close();
				bWriter.close();
				fWriter.close();
			} catch (IOException e) {
				Trace.getComponent(116).println(Level.SEVERE, "Could not close file {0}: {1}",
						new Object[] { fileName, e.getMessage() });
			} catch (Exception e) {
				Trace.getComponent(116).println(Level.SEVERE, "Could not close file {0}: {1}",
						new Object[] { fileName, e.getMessage() });
			}
		}

	}

	private void addFileHeader(PrintWriter writer) throws ManagementOperationFailedException {

		ControllerTime cTime = m_Facade.getControllerTime();
		// Each controller time is widened to long before multiplying by 1000, turning the reported
		// seconds into the milliseconds java.util.Date expects. For example, 2,000,000,000 s
		// becomes 2,000,000,000,000 ms, which int arithmetic could not hold.
		long controllerATime = ((long) cTime.getControllerATime()) * 1000;
		long controllerBTime = ((long) cTime.getControllerBTime()) * 1000;

		writer.print(Resource.getString("PM_HISTORIC_SAVE_HEADER_RECORD"));
		writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.print(CSV_FILE_VERSION);
		writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.print(Convert.toHexWithColonSeparator(m_Facade.getStorageArrayInfo().getWorldWideName()));
		writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.print(m_Facade.getStorageArrayInfo().getUserAssignedLabel());
		writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.print(new Date());
		writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));

		// A value of zero or less is treated as unknown and replaced by the not-available text.
		if (controllerATime > 0) {
			writer.print(new Date(controllerATime));
		} else
			writer.print(Resource.getString("PM_HISTORIC_NOT_AVAILABLE"));

		writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
		if (controllerBTime > 0) {
			writer.print(new Date(controllerBTime));
		} else
			writer.print(Resource.getString("PM_HISTORIC_NOT_AVAILABLE"));

		writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
		// The column count to skip is the header row's last field.
		writer.print(getColumnNumberToSkip());

		writer.println(); // End the header row with a newline
	}

	/**
	 * Returns 11 when the array lacks feature 47 and 0 otherwise.
	 */
	private int getColumnNumberToSkip() {
		int columnNumber = 0;

		if (!VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 47)) {
			columnNumber = 11;
		}

		return columnNumber;
	}

	private void addData(PrintWriter writer) {
		addDataHeader(writer);
		addDataRecords(writer);
	}

	/**
	 * Writes eleven column labels, each followed by a delimiter, so the row ends with a trailing
	 * comma before the newline.
	 */
	private void addDataHeader(PrintWriter writer) {
		writer.write(Resource.getString("PM_HISTORIC_SAVE_OBJECT_TYPE"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_OBJECT_IDENTIFIER"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_OBJECT_NAME"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_TIME_STAMP"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_TOTAL_IO"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_IO_PER_SEC"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_MB_PER_SEC"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_TOTAL_READ_PERCENTAGE"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_TOTAL_CACHE_HIT_PERCENTAGE"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_TOTAL_WRITE_CACHE_HIT_PERCENTAGE"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_TOTAL_FLASH_READ_CACHE_HIT_PERCENTAGE"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.println();
	}

	private void addDataRecords(PrintWriter writer) {
		// Without a store nothing is written, leaving only the two header rows.
		if (m_DataStore != null) {
			// The export window is the seven days up to now: endTime minus 604,800,000 ms.
			long endTime = System.currentTimeMillis();
			long startTime = System.currentTimeMillis() - SEVEN_DAY_TIME_IN_MILLIS;

			// read for all the references separately to keep the order
			HashSet references = m_DataStore.getAllEntitiesMonitored();
			// Deferred groups hold references only; their data is read from the store again, with
			// the same window, when written below.
			ArrayList<ManagementObjectReference> typeOneFiveData = new ArrayList<ManagementObjectReference>();

			ArrayList<ManagementObjectReference> typeEightToTwelveData = new ArrayList<ManagementObjectReference>();
			ArrayList<ManagementObjectReference> typeTwoData = new ArrayList<ManagementObjectReference>();
			ManagementObjectReference typeThreeRef = null;

			// Each entity is read once to learn its type from its first sample. Entities with no
			// samples in the window are skipped, as are types the switch does not list. HashSet
			// order is unspecified, so the types written at once appear in no fixed order.
			for (Iterator refItr = references.iterator(); refItr.hasNext();) {
				ManagementObjectReference ref = (ManagementObjectReference) refItr.next();
				ArrayList<PerfData> data = m_DataStore.readData(ref, startTime, endTime);
				if (data.size() > 0) {
					PerfData element = data.get(0);
					switch (element.getEntityType()) {
					// these types are written right away
					case 0:
					case 4:
					case 6:
					case 7:
						addEntityDatatoCSVFile(writer, data);
						break;
					case 1:
					case 5:
						typeOneFiveData.add(ref);
						break;
					case 2:
						typeTwoData.add(ref);
						break;
					case 3:
						// Only one type-3 reference is kept; if several are seen, the last one
						// iterated wins.
						typeThreeRef = ref;
						break;
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
						typeEightToTwelveData.add(ref);
						break;
					}

				}

			}
			// the remaining groups are written in a fixed order
			for (Iterator itrRef = typeEightToTwelveData.iterator(); itrRef.hasNext();) {
				// Deferred output order is types 8 to 12, then 2, then 1 and 5, then 3.
				ManagementObjectReference ref = (ManagementObjectReference) itrRef.next();
				addEntityDatatoCSVFile(writer, m_DataStore.readData(ref, startTime, endTime));
			}

			for (Iterator itrRef = typeTwoData.iterator(); itrRef.hasNext();) {
				ManagementObjectReference ref = (ManagementObjectReference) itrRef.next();
				addEntityDatatoCSVFile(writer, m_DataStore.readData(ref, startTime, endTime));
			}

			for (Iterator itrRef = typeOneFiveData.iterator(); itrRef.hasNext();) {
				ManagementObjectReference ref = (ManagementObjectReference) itrRef.next();
				addEntityDatatoCSVFile(writer, m_DataStore.readData(ref, startTime, endTime));
			}

			// The single type-3 entity is always written last.
			if (typeThreeRef != null) {
				addEntityDatatoCSVFile(writer, m_DataStore.readData(typeThreeRef, startTime, endTime));
			}

		}
	}

	/**
	 * Writes one line per sample through PerfData.toCSVString, in list order; an empty list writes
	 * nothing.
	 */
	public void addEntityDatatoCSVFile(PrintWriter writer, ArrayList<PerfData> data) {
		for (Iterator dataItr = data.iterator(); dataItr.hasNext();) {
			PerfData oneData = (PerfData) dataItr.next();
			writer.println(oneData.toCSVString(m_Facade));
		}

	}

}
