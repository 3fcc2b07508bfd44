/*
 * Keeps a per-array history of ESM firmware versions and types, keyed by trimmed tray serial
 * number, and persists it to a file. The constructor loads any saved records, then at once merges
 * the live trays through updateDatabase, which rewrites the file only when a record changed or a
 * tray disappeared. Every record gets this database as its lock object, so the records'
 * synchronized queries and the synchronized methods here exclude each other. getMismatchedRecords
 * then picks the current records that report a firmware mismatch.
 */
package zaltevo.v1015api00.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.util.HeaderProperties;
import zaltevo.v1015api00.symbol.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Class ESMFirmwareHistoryDatabase
 */
public class ESMFirmwareHistoryDatabase {
    /**
     * Shared zero-length result, so callers get an empty array rather than null when nothing is
     * mismatched.
     */
    private static final ESMFirmwareRecord[] EMPTY_RECORD_ARRAY = new ESMFirmwareRecord[0];

    private File m_DatabaseFile;
    private HashMap m_EsmFirmwareRecords;
    /**
     * Holds the map from before the latest update; after the flip only its size is read, to notice
     * trays that were removed.
     */
    private HashMap m_PreviousTrayEntries;
    private int m_RedundancyMode;
    
    //  -----------------------------------------------------------------------
    /**
     * Constructor for ESMFirmwareHistoryDatabase
     *
     */
    public ESMFirmwareHistoryDatabase(File dir, StorageArrayInfo saInfo)
    {
        // Hex without spaces lets the world wide name serve as the file name, giving each array
        // its own file under dir.
        String saId = Convert.toHexNoSpaces(saInfo.getSaData().getSaId().getWorldWideName());
        m_EsmFirmwareRecords = new HashMap();
        m_PreviousTrayEntries = new HashMap();
        m_DatabaseFile = new File(dir, saId);
        // Loading must come first so updateDatabase compares live trays with saved history; with
        // no file, every tray counts as new and the file is written straight away.
        readDatabaseFile();
        updateDatabase(saInfo);
    }

    //  -----------------------------------------------------------------------
    /**
     * updateDatabase.
     *
     */
    public synchronized void updateDatabase(StorageArrayInfo saInfo)
    {
        TrayInfo[] trays = saInfo.getTrayInfos();
        boolean changed = false;
        // Keeps a reference to the spare map, which is cleared and refilled with this pass's
        // records and then becomes the current map in the flip below.
        HashMap swapEntries = m_PreviousTrayEntries;
        
        /*  we'll put all the current items in here, then flip the
         *  maps.  Meanwhile, keep track of whether we made any updates at all.
         */
        m_PreviousTrayEntries.clear();

        
        m_RedundancyMode = saInfo.getFeatureParameters().getRedundancyMode().getValue();
        
        for (int i=0; i<trays.length; i++) {
            EsmInfo[] esms = saInfo.getEsmInfosForTray(trays[i]);
            // Saved and live records are keyed alike, since encodeRecord writes the serial that
            // the TrayInfo constructor already trimmed.
            ESMFirmwareRecord record = (ESMFirmwareRecord) m_EsmFirmwareRecords.get(trays[i].getSerialNumber().trim());
            if (record == null) {
                record = new ESMFirmwareRecord(trays[i], esms, this);
                changed = true;
            } else {
                // The compound OR keeps changed true once any tray has reported a difference.
                changed |= record.updateFirmwareVersions(trays[i], esms);
            }

            m_PreviousTrayEntries.put(trays[i].getSerialNumber().trim(), record);
        }

        // After the flip, the current map holds only the trays seen in this pass; records for
        // absent trays survive only in the previous map.
        m_PreviousTrayEntries = m_EsmFirmwareRecords;
        m_EsmFirmwareRecords = swapEntries;

        // Fewer current than previous entries means a tray vanished, for example 3 saved trays
        // against 2 live ones, so the file is rewritten even with no version change.
        if (changed || (m_EsmFirmwareRecords.size() < m_PreviousTrayEntries.size())) {
            HeaderProperties p = new HeaderProperties();

            // Each encodeRecord call appends its serial to the shared tray list in p, building the
            // list that readDatabaseFile uses to find each record's keys.
            for (ESMFirmwareRecord record : (Collection<ESMFirmwareRecord>) m_EsmFirmwareRecords.values()) {
                record.encodeRecord(p);
            }

            if (Trace.isTracing(67)) {
                Trace.println(67, "Updating ESM Firmware History Database for array with SAID " + Convert.toHex(saInfo.getSaData().getSaId().getWorldWideName()));
                Trace.println(67, p.toString());
            }
            try (FileOutputStream fos = new FileOutputStream(m_DatabaseFile)) {
                p.store(fos, null);
            } catch (IOException ioe) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "ESM AutoSync - ESMFirmwareHistoryDatabase - unable to write database file" + m_DatabaseFile.getAbsolutePath());
                    Trace.printStackTrace(79, ioe);
                }
            }
        }
    }

    //  -----------------------------------------------------------------------
    /**
     * getMismatchedRecords.
     *
     */
    public synchronized ESMFirmwareRecord[] getMismatchedRecords()
    {
        ArrayList mismatchedRecords = new ArrayList();
        
        // no mismatched records are reported in redundancy mode 2
        if (m_RedundancyMode == 2) {
            return EMPTY_RECORD_ARRAY;
        }
        
        for (ESMFirmwareRecord record : (Collection<ESMFirmwareRecord>) m_EsmFirmwareRecords.values()) {
            if (record.isFirmwareMismatched()) {
                mismatchedRecords.add(record);
            }
        }

        if (mismatchedRecords.size() == 0) {
            return EMPTY_RECORD_ARRAY;
        }

        ESMFirmwareRecord[] recordsToReturn = new ESMFirmwareRecord[mismatchedRecords.size()];
        mismatchedRecords.toArray(recordsToReturn);
        return recordsToReturn;
    }
    

    //  -----------------------------------------------------------------------
    /**
     * getRecordForSerialNumber.
     *
     */
    public synchronized ESMFirmwareRecord getRecordForSerialNumber(String serialNumber)
    {
        // The argument must be the trimmed serial number, since every key is stored trimmed.
        return (ESMFirmwareRecord) m_EsmFirmwareRecords.get(serialNumber);
    }

    
    //  -----------------------------------------------------------------------
    /**
     * readDatabaseFile.
     *
     */
    private void readDatabaseFile()
    {
        if (!m_DatabaseFile.exists()) {
            Trace.println(67, "ESMFirmwareHistoryDatabase - file not present " + m_DatabaseFile.getAbsolutePath());
            return;
        }
        
        try {
            FileInputStream fis = new FileInputStream(m_DatabaseFile);
            HeaderProperties p = new HeaderProperties();
            p.load(fis);
            List trayList = (List)p.getObject(ESMFirmwareRecord.TRAY_LIST_KEY);
            // An absent or empty tray list is only traced; the loop guard below then loads
            // nothing.
            if ((trayList == null) || (trayList.size() == 0)) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "ESM AutoSync - ESMFirmwareHistoryDatabase - found no tray definitions in database file " + m_DatabaseFile.getAbsolutePath());
                }
            }

            for (int i=0; trayList != null && i<trayList.size(); i++) {
                try {
                    ESMFirmwareRecord record = new ESMFirmwareRecord(
                            p, (String) trayList.get(i), this);
                    m_EsmFirmwareRecords.put(trayList.get(i), record);
                } catch (ESMFirmwareRecord.ESMFirmwareRecordException erfre) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "ESM AutoSync - ESMFirmwareHistoryDatabase - unable to parse record:" + erfre.getMessage());
                        Trace.printStackTrace(79, erfre);
                    }
                }
            }
        } catch (IOException ioe) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "ESM AutoSync - ESMFirmwareHistoryDatabase - unable to read database file" + m_DatabaseFile.getAbsolutePath());
                Trace.printStackTrace(79, ioe);
            }
        }
    }
}
