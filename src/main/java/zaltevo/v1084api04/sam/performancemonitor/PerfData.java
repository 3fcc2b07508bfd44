/*
 * Holds one performance sample for a single monitored object, plus the byte offset of that
 * object's previous sample, and turns it into one CSV row. A sample is built either from
 * ready-made values or from cumulative totals and a per-interval delta; in the second case the
 * percentages are derived here. PerfDataStore serializes these objects into its file and sets the
 * previous-record offset just before each write, so the offsets chain every sample of one object
 * from newest to oldest. toCSVString uses the storage array only to look up controller slot names.
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.symbol.Convert;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

/**
 * 
 * This class represents the Performance Data of a monitored entity
 *         (volume, volume group, controller, storage array, ...).
 * 
 */
public class PerfData implements Serializable
{
    /**
     * Number of leading bytes of a raw object reference that buildUniqueIdentifier skips; the
     * remaining bytes are printed as the identifier.
     */
    private static final int SYMBOL_WWN_OFFSET = 4;
    private ManagementObjectReference m_ObjectReference;
    private String          m_EntityName;
    /**
     * Chooses the CSV label and identifier in toCSVString. Codes 0 to 12 each have a case, and any
     * other value writes no label or identifier column.
     */
    private byte m_EntityType;
    /**
     * Cumulative request count, copied from the totals rather than from the per-interval delta.
     */
    private long                     m_TotalIOs;
    private float                    m_CurrentIOsPerSec;
    private float                    m_CurrentMBperSec;
    private float                    m_ReadPercentage;
    private float                    m_ReadCacheHitPercentage;
    private float                    m_WriteCacheHitPercentage;
    private float                    m_FlashReadCacheHitPercentage;
    /**
     * Sample time in milliseconds since the epoch. PerfDataStore.readData compares it against its
     * time window, and toCSVString prints it as a Date.
     */
    private long                     m_Time;
    /**
     * Byte offset in the store file of the previous sample of the same object, or -1 when this is
     * that object's first sample in the file. It is serialized with the object, and
     * PerfDataStore.readData follows it backwards.
     */
    private long                     m_PrevObjectPosition = -1L;
    
    /**
     * Stores figures the caller has already computed, with no range checks. The name is copied
     * into a new String, so a null name throws NullPointerException.
     */
    public PerfData(ManagementObjectReference objectRef, long time, long totalIos, 
            float ioPerSec, float mbPerSec, float readPercentage, 
            float readCacheHitPer, float writeCacheHitPer, float flashCadeHitPer, 
            String entityName, byte entityType)
    {
        this.m_ObjectReference=objectRef;
        m_Time = time;
        m_EntityName = new String(entityName);
        m_EntityType = entityType; 
        m_TotalIOs = totalIos;
        m_CurrentIOsPerSec = ioPerSec;
        m_CurrentMBperSec = mbPerSec;
        m_ReadPercentage = readPercentage;
        m_ReadCacheHitPercentage = readCacheHitPer;
        m_WriteCacheHitPercentage = writeCacheHitPer;
        m_FlashReadCacheHitPercentage = flashCadeHitPer ;
    }
    /**
     * Derives the rates and percentages from the totals and delta through computePerfData. The
     * same null-name rule as the other constructor applies.
     */
    public PerfData(ManagementObjectReference objectRef, long time, 
            String entityName, byte entityType, PerfTotalMetrics totalMetrics,
            PerfDelta perfUpdate)
    {
        this.m_ObjectReference=objectRef;
        m_Time = time;
        m_EntityName = new String(entityName);
        m_EntityType = entityType; 
        computePerfData(totalMetrics, perfUpdate);
    }
    /**
     * Overwrites all seven measured values, so it can also refresh an existing sample. Rates come
     * straight from the delta. Each percentage divides a cumulative count by its cumulative base
     * in double precision, scales by 100 and narrows to float: 800 reads of 1000 requests give
     * 80.0, and 600 read cache hits of those 800 reads give 75.0. A zero base yields 0 rather than
     * NaN from 0/0.
     */
    public void computePerfData(PerfTotalMetrics totalMetrics,PerfDelta perfUpdate)
    {
        m_TotalIOs = totalMetrics.getTotalRequests(); 
        m_CurrentIOsPerSec=perfUpdate.getIOsPerSecDelta();
        if(totalMetrics.getTotalRequests() != 0)
            m_ReadPercentage=(float) ((totalMetrics.getTotalReadRequests()/(double)totalMetrics.getTotalRequests())*100);
        else
            m_ReadPercentage=0;
        m_CurrentMBperSec=perfUpdate.getMBsPerSecDelta();
        if(totalMetrics.getTotalReadRequests() != 0)
            m_ReadCacheHitPercentage=(float)(totalMetrics.getTotalReadCacheHits()/(double)totalMetrics.getTotalReadRequests()*100);
        else
            m_ReadCacheHitPercentage=0;
        if(totalMetrics.getTotalWriteRequests() != 0)
            m_WriteCacheHitPercentage=(float)(totalMetrics.getTotalWriteCacheHits()/ (double)totalMetrics.getTotalWriteRequests()*100);
        else
            m_WriteCacheHitPercentage=0;
        // Flash read hits are divided by the same read-request total as ordinary read cache hits,
        // not by a separate flash count.
        if(totalMetrics.getTotalReadRequests() != 0)
            m_FlashReadCacheHitPercentage=(float)(totalMetrics.getTotalFlashReadCacheHits() / (double)totalMetrics.getTotalReadRequests()*100);
        else
            m_FlashReadCacheHitPercentage=0;
    }
    /**
     * PerfDataStore.writeData calls this just before serializing the object, so the offset stored
     * in the file is the chain head current at write time.
     */
    public void setPrevObjectPosition(long prevObjectPostion)
    {
    	m_PrevObjectPosition = prevObjectPostion;
    }
    
    public long getPrevObjectPosition()
    {
    	return m_PrevObjectPosition;
    }
    
    public String getEntityName(){
    	return m_EntityName;
    }
    
    public long getTotalIOs()
    {
  	return m_TotalIOs;
    }
    
    public float getCurrentIOsPerSecond()
    {
  	return m_CurrentIOsPerSec;
    }
    
    public float getCurrentMBperSecond()
    {
  	return m_CurrentMBperSec;
    }
    
    public float getReadPercentage()
    {
  	return m_ReadPercentage; 
    }
    
    public float getReadCacheHitPercentage()
    {
  	return m_ReadCacheHitPercentage; 
    }
    
    public float getWriteCacheHitPercentage()
    {
  	return m_WriteCacheHitPercentage;
    }
    
    public float getFlashReadCacheHitPercentage()
    {
  	return m_FlashReadCacheHitPercentage; 
    }
    
    
    public long getTime()
    { 
        return m_Time;
    }
    
    public ManagementObjectReference getObjectReference()
    { 
        return m_ObjectReference;
    }
    
    public byte getEntityType()
    {
        return m_EntityType;
    }

    /**
     * Builds one delimiter-separated row in this order: type label and identifier (only for a
     * known type code), name, time, total IOs, the two rates and the four percentages. No
     * delimiter follows the last field, and labels and the delimiter come from Resource lookups.
     */
    public String toCSVString(StorageArrayFacade storageArray)
    {
        StringBuffer buf = new StringBuffer();
        String delimeter = Resource.getString("COMMA_FIELD_DELIMITER");

        switch (m_EntityType)
        {
            case 0:
            {
                buf.append(Resource.getString("PM_HISTORIC_SAVE_VOLUME_TYPE"));
                buf.append(delimeter);
                buf.append(buildUniqueIdentifier(m_ObjectReference));
                buf.append(delimeter);
                break;
            }
            case 1:
            {
                buf.append(Resource.getString("PM_HISTORIC_SAVE_VOLUME_GROUP_TYPE"));
                buf.append(delimeter);
                buf.append(buildUniqueIdentifier(m_ObjectReference));
                buf.append(delimeter);
                break;
            }
            case 2:
            {
                buf.append(Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_TYPE"));
                buf.append(delimeter);
                // Controllers are identified by slot name rather than by WWN. The first controller
                // whose reference equals this sample's reference wins; if none matches, the row
                // carries the identifier prefix followed by the text null.
                String controllerSlotName = null;
                
                for (ControllerInfo controllerInfo : storageArray.getStorageArrayInfo().getControllerInfos()) 
                {
                    if(controllerInfo.getReference().equals(m_ObjectReference))
                    {
                        controllerSlotName = controllerInfo.getControllerSlotName();
                        break;
                    }   
                }
                buf.append(Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_OBJECT_IDENTIFIER") + controllerSlotName);
                buf.append(delimeter);
                break;
            }
            case 3:
            {
                buf.append(Resource.getString("PM_HISTORIC_SAVE_ARRAY_TYPE"));
                buf.append(delimeter);
                // The array itself has one fixed identifier string, so no reference bytes are
                // used.
                buf.append(Resource.getString("PM_HISTORIC_SAVE_ARRAY_OBJECT_IDENTIFIER"));
                buf.append(delimeter);
                break;
            }
            case 4:
            {
                buf.append(Resource.getString("PM_HISTORIC_SAVE_THIN_VOLUME_TYPE"));
                buf.append(delimeter);
                buf.append(buildUniqueIdentifier(m_ObjectReference));
                buf.append(delimeter);
                break;
            }
            case 5:
            {
                buf.append(Resource.getString("PM_HISTORIC_SAVE_DISK_POOL_TYPE"));
                buf.append(delimeter);
                buf.append(buildUniqueIdentifier(m_ObjectReference));
                buf.append(delimeter);
                break;
            }
            case 6:
            {
                buf.append(Resource.getString("PM_HISTORIC_SAVE_PIT_VIEW_TYPE"));
                buf.append(delimeter);
                buf.append(buildUniqueIdentifier(m_ObjectReference));
                buf.append(delimeter);
                break;
            }
            case 7:
            {
                buf.append(Resource.getString("PM_HISTORIC_SAVE_SNAPSHOT_TYPE"));
                buf.append(delimeter);
                buf.append(buildUniqueIdentifier(m_ObjectReference));
                buf.append(delimeter);
                break;
            }
            case 8:
            {
                buf.append(Resource.getString("PM_HISTORIC_SAVE_CG_ERV_TYPE"));
                buf.append(delimeter);
                buf.append(buildUniqueIdentifier(m_ObjectReference));
                buf.append(delimeter);
                break;
            }
            case 9:
            {
                buf.append(Resource.getString("PM_HISTORIC_SAVE_PG_ERV_TYPE"));
                buf.append(delimeter);
                buf.append(buildUniqueIdentifier(m_ObjectReference));
                buf.append(delimeter);
                break;
            }
            case 10:
            {
                buf.append(Resource.getString("PM_HISTORIC_SAVE_PV_ERV_TYPE"));
                buf.append(delimeter);
                buf.append(buildUniqueIdentifier(m_ObjectReference));
                buf.append(delimeter);
                break;
            }
            case 11:
            {
                buf.append(Resource.getString("PM_HISTORIC_SAVE_ARVM_ERV_TYPE"));
                buf.append(delimeter);
                buf.append(buildUniqueIdentifier(m_ObjectReference));
                buf.append(delimeter);
                break;
            }
            case 12:
            {
                buf.append(Resource.getString("PM_HISTORIC_SAVE_THIN_ERV_TYPE"));
                buf.append(delimeter);
                buf.append(buildUniqueIdentifier(m_ObjectReference));
                buf.append(delimeter);
                break;
            }
        }

        buf.append(m_EntityName);
        buf.append(delimeter);

        // Date.toString uses the JVM's default time zone, so the same sample can print differently
        // on different hosts.
        Date date = new Date(m_Time);
        buf.append(date);
        buf.append(delimeter);
        buf.append(m_TotalIOs);
        buf.append(delimeter);

        buf.append(m_CurrentIOsPerSec);
        buf.append(delimeter);

        buf.append(m_CurrentMBperSec);
        buf.append(delimeter);

        buf.append(m_ReadPercentage);
        buf.append(delimeter);

        buf.append(m_ReadCacheHitPercentage);
        buf.append(delimeter);

        buf.append(m_WriteCacheHitPercentage);
        buf.append(delimeter);

        buf.append(m_FlashReadCacheHitPercentage);

        return buf.toString();

    }

    /**
     * Drops the first SYMBOL_WWN_OFFSET bytes of the raw reference and hex-encodes the rest with
     * colon separators. For a 20-byte reference the last 16 bytes are printed. Exactly 4 bytes
     * give an empty array, and a shorter reference makes Arrays.copyOfRange throw.
     */
    private String buildUniqueIdentifier(ManagementObjectReference objectRef)
    {
        byte[] reference = objectRef.getRawRef();
        byte[] wwn = Arrays.copyOfRange(reference, SYMBOL_WWN_OFFSET, reference.length);
        return Convert.toHexWithColonSeparator(wwn);
    }
}
