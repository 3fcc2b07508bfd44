package zaltevo.v1120api13.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.EsmInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.TrayInfo;
import zaltevo.v1120api13.sam.util.HeaderProperties;
import zaltevo.v1120api13.symbol.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents the database which stores all information about the firmware versions which have been stored
 * on ESMs. 
 */
public class ESMFirmwareHistoryDatabase
{
    private File m_DatabaseFile;
    private HashMap m_EsmFirmwareRecords,m_PreviousTrayEntries; 
    private int m_RedundancyMode; 
    private static final ESMFirmwareRecord[] EMPTY_RECORD_ARRAY = {};
    
    /**
     * @param databaseDirectory, the directory where the database should reside, if it already exists there
     * it should be populated with records from that file.  
     * @param arrayInfo, a StorageArrayInfo for which this database should be opened.  
     */
    public ESMFirmwareHistoryDatabase(File databaseDirectory,StorageArrayInfo arrayInfo)
    {
        String filename = Convert.toHexNoSpaces(arrayInfo.getSaData().getSaId().getWorldWideName());
        m_EsmFirmwareRecords = new HashMap();
        m_PreviousTrayEntries = new HashMap(); 
        m_DatabaseFile = new File(databaseDirectory,filename); 
        readDatabaseFile();
        updateDatabase(arrayInfo);

    }
    /**
     * Performs an update of firwmare version records from the StorageArrayInfo object given.
     * This operation will update the like records, add new records and drop records of trays
     * that are no longer present.  It will do this in the m_EsmFirmwareRecords HashMap keyed by tray serial number.  
     * @param arrayInfo the StorageArrayInfo permitting access to JAL objects, specifically those of type TrayInfo.  
     */
    public synchronized void updateDatabase(StorageArrayInfo arrayInfo)
    {
        boolean writeRequired = false;
        TrayInfo[] trayInfos = arrayInfo.getTrayInfos();
        EsmInfo[] esmInfos; 
        ESMFirmwareRecord esmFirmwareRecord = null;
        HashMap newFirmwareRecords = m_PreviousTrayEntries;
        newFirmwareRecords.clear(); 
        
        m_RedundancyMode = arrayInfo.getFeatureParameters().getRedundancyMode().getValue();
        
        for (int i = 0; i < trayInfos.length; i++) {
            esmInfos = arrayInfo.getEsmInfosForTray(trayInfos[i]);
            esmFirmwareRecord = (ESMFirmwareRecord)m_EsmFirmwareRecords.get(trayInfos[i].getSerialNumber().trim()); 
            if (esmFirmwareRecord == null)
            {
                esmFirmwareRecord = new ESMFirmwareRecord(trayInfos[i],esmInfos,this);
                writeRequired = true;
            } else {
                writeRequired |= esmFirmwareRecord.updateFirmwareVersions(trayInfos[i],esmInfos);
            }
            
            newFirmwareRecords.put(trayInfos[i].getSerialNumber().trim(),esmFirmwareRecord); 
        }
        m_PreviousTrayEntries = m_EsmFirmwareRecords; 
        m_EsmFirmwareRecords = newFirmwareRecords;  

        if (writeRequired||m_EsmFirmwareRecords.size() < m_PreviousTrayEntries.size())
        {
            HeaderProperties props = new HeaderProperties();        
            for (Iterator esmIter = m_EsmFirmwareRecords.values().iterator();esmIter.hasNext();)
            {
                ((ESMFirmwareRecord)esmIter.next()).encodeRecord(props);    
            }

            if (Trace.isTracing(67))
            {
            	Trace.println(67, "Updating ESM Firmware History Database for array with SAID " + Convert.toHex(arrayInfo.getSaData().getSaId().getWorldWideName()));
            	Trace.println(67, props.toString());             
            }

            try (FileOutputStream fos = new FileOutputStream(m_DatabaseFile)) {
                props.store(fos,null);
            }catch (IOException ioe)
            {
                if (Trace.isTracing(79))
                {
                	Trace.println(79, "ESM AutoSync - ESMFirmwareHistoryDatabase - unable to write database file" + m_DatabaseFile.getAbsolutePath());
                	Trace.printStackTrace(79,ioe); 
                }
            }
            
        }
     }
    /**
     * Iterate over the ESMFirmwareRecord objects in this database, and return all records that 
     * are mismatched.
     * @return an array of ESMFirmwareRecord objects. 
     */
    public synchronized ESMFirmwareRecord[] getMismatchedRecords()
    {
        ArrayList tempList = new ArrayList(); 
        ESMFirmwareRecord esmRecord; 
        if (m_RedundancyMode == 2) 
            return EMPTY_RECORD_ARRAY;   
        for (Iterator esmIter = m_EsmFirmwareRecords.values().iterator();esmIter.hasNext();)
        {
            esmRecord = (ESMFirmwareRecord)esmIter.next(); 
            if (esmRecord.isFirmwareMismatched())
                tempList.add(esmRecord); 
        }
        if (tempList.size() == 0) 
            return EMPTY_RECORD_ARRAY;
        ESMFirmwareRecord[] esmRecordArray = new ESMFirmwareRecord[tempList.size()]; 
        tempList.toArray(esmRecordArray);
        return esmRecordArray;
    }
    /**
     * Return the record for the tray serial number provided
     * @param traySerialNumber
     * @return ESMFirmwareRecord object
     */
    public synchronized ESMFirmwareRecord getRecordForSerialNumber(String traySerialNumber)
    {
    	
        return (ESMFirmwareRecord)m_EsmFirmwareRecords.get(traySerialNumber);
    }


    private void readDatabaseFile()
    {
        
        HeaderProperties props; 
        if (!m_DatabaseFile.exists())
        {
            Trace.println(67,"ESMFirmwareHistoryDatabase - file not present " + m_DatabaseFile.getAbsolutePath());
            return; 
        }
            
        try (FileInputStream fis = new FileInputStream(m_DatabaseFile)) {
            props = new HeaderProperties();
            props.load(fis);
        } catch (IOException ioe)
        {
            if (Trace.isTracing(79))
            {
            	Trace.println(79,"ESM AutoSync - ESMFirmwareHistoryDatabase - unable to read database file" + m_DatabaseFile.getAbsolutePath());
            	Trace.printStackTrace(79,ioe);
            }
            return;
        }
        List list = (List)props.getObject(ESMFirmwareRecord.TRAY_LIST_KEY); 
        if ((list == null)||(list.size() == 0))
        {
            if (Trace.isTracing(79))
            	Trace.println(79,"ESM AutoSync - ESMFirmwareHistoryDatabase - found no tray definitions in database file " + m_DatabaseFile.getAbsolutePath());
            return;
        }
        for (int i = 0; i < list.size(); i++)
        {
            try {
                ESMFirmwareRecord esmFirmwareRecord = new ESMFirmwareRecord(props,(String)list.get(i),this);

                m_EsmFirmwareRecords.put(list.get(i),esmFirmwareRecord);
            } catch (ESMFirmwareRecord.ESMFirmwareRecordException efre)
            {
                if (Trace.isTracing(79))
                {
                	Trace.println(79,"ESM AutoSync - ESMFirmwareHistoryDatabase - unable to parse record:" + efre.getMessage());
                	Trace.printStackTrace(79,efre);
                }
                continue;
            }
        }
    }
}
