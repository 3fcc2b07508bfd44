/*
 * Holds one sample of performance figures for one storage entity, identified by its reference,
 * name and type code, and turns it into a CSV row. The figures come either straight from the
 * caller or, through computePerfData, from cumulative totals plus a rate delta. PerfDataStore
 * serializes these objects into its data files. It uses the previous-position field to chain each
 * entity's records backwards, so the serialized fields are what those files contain.
 */
package zaltevo.v1083api14.sam.performancemonitor;

import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.ManagementObjectReference;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.symbol.Convert;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Performance data of a single entity at a single point in time.
 */
public class PerfData  implements Serializable
{

  /**
   * Key that PerfDataStore uses to map an entity to its latest record. It is compared by equals
   * when a record chain is walked and when toCSVString looks for a matching controller.
   */
  private ManagementObjectReference m_ObjectReference;
  private String m_EntityName;
  /**
   * Type code read by toCSVString: 0x00 to 0x0C select the type label and identifier columns, and
   * any other value adds neither.
   */
  private byte m_EntityType;
  private long m_TotalIOs;
  private float m_CurrentIOsPerSec;
  private float m_CurrentMBperSec;
  private float m_ReadPercentage;
  private float m_CacheHitPercentage;
  private long m_Time;
  /**
   * File offset of this entity's previous record in the same data file, with -1 marking the first
   * record of a chain. PerfDataStore.writeData sets it just before serializing, and its readData
   * stops walking the chain on -1.
   */
  private long m_PrevObjectPosition = -1;
  /**
   * Number of leading bytes of the raw reference that buildUniqueIdentifier drops.
   */
  private static final int SYMBOL_WWN_OFFSET = 4;

  public PerfData(ManagementObjectReference objectReference, long sampleTime, long totalIOs, float currentIOsPerSec, float currentMBperSec, float readPercentage, float cacheHitPercentage, String entityName, byte entityType)
  {
    m_ObjectReference = objectReference;
    m_Time = sampleTime;
    // new String(entityName) throws NullPointerException for a null name, so every constructor
    // needs a non-null name.
    m_EntityName = new String(entityName);
    m_EntityType = entityType;
    m_TotalIOs = totalIOs;
    m_CurrentIOsPerSec = currentIOsPerSec;
    m_CurrentMBperSec = currentMBperSec;
    m_ReadPercentage = readPercentage;
    m_CacheHitPercentage = cacheHitPercentage;
  }

  public PerfData(ManagementObjectReference objectReference, long sampleTime, String entityName, byte entityType)
  {
    m_ObjectReference = objectReference;
    m_Time = sampleTime;
    m_EntityName = new String(entityName);
    m_EntityType = entityType;
    // All figures start at zero until computePerfData is called on this object.
    m_TotalIOs = 0;
    m_CurrentIOsPerSec = 0.0f;
    m_CurrentMBperSec = 0.0f;
    m_ReadPercentage = 0.0f;
    m_CacheHitPercentage = 0.0f;
  }

  public PerfData(ManagementObjectReference objectReference, long sampleTime, String entityName, byte entityType, PerfTotalMetrics totalMetrics, PerfDelta delta)
  {
    m_ObjectReference = objectReference;
    m_Time = sampleTime;
    m_EntityName = new String(entityName);
    m_EntityType = entityType;
    // Unlike the other constructors, this one derives the figures from the cumulative totals and
    // the rate delta instead of taking them as arguments.
    computePerfData(totalMetrics, delta);
  }

  /**
   *  Computes the performance attributes.
   *
   * @param totalMetrics
   * @param delta
   */
  public void computePerfData(PerfTotalMetrics totalMetrics, PerfDelta delta)
  {
    m_TotalIOs = totalMetrics.getTotalRequests();
    // Both rates are copied from the delta unchanged, while the two percentages below are computed
    // from the cumulative totals.
    m_CurrentIOsPerSec = delta.getIOsPerSecDelta();

    // With zero requests, 0.0 / 0.0 would give NaN, so the read percentage is stored as 0 instead.
    if (totalMetrics.getTotalRequests() != 0)
    {
      // The division is done in double and then narrowed to float; for example, 250 reads out of
      // 1000 requests gives 0.25 * 100 = 25.0.
      m_ReadPercentage = (float) ((double) totalMetrics.getTotalReadRequests() / (double) totalMetrics.getTotalRequests() * 100);
    }
    else
    {
      m_ReadPercentage = 0.0f;
    }

    m_CurrentMBperSec = delta.getMBsPerSecDelta();

    // Same guard for the cache: with no read checks it stores 0, and 30 hits out of 120 checks
    // gives 25.0.
    if (totalMetrics.getTotalCacheReadChecks() != 0)
    {
      m_CacheHitPercentage = (float) ((double) totalMetrics.getTotalCacheReadHits() / (double) totalMetrics.getTotalCacheReadChecks() * 100);
    }
    else
    {
      m_CacheHitPercentage = 0.0f;
    }
  }

  /**
   *  Sets the previous object's position in the file.
   *
   * @param prevPosition
   */
  public void setPrevObjectPosition(long prevPosition)
  {
    m_PrevObjectPosition = prevPosition;
  }

  /**
   *  Gets the previous object's position in the file.
   *
   * @return long position, -1 if there is none
   */
  public long getPrevObjectPosition()
  {
    return m_PrevObjectPosition;
  }

  /**
   *  Gets the entity name.
   *
   * @return String Entity Name
   */
  public String getEntityName()
  {
    return m_EntityName;
  }

  /**
   *  Gets the total IOs.
   *
   * @return long I/Os
   */
  public long getTotalIOs()
  {
    return m_TotalIOs;
  }

  /**
   *  Gets the current IOs per second.
   *
   * @return float - I/O Per Second
   */
  public float getCurrentIOsPerSecond()
  {
    return m_CurrentIOsPerSec;
  }

  /**
   *  Gets the current MB transfered per second.
   *
   * @return float - MB per second
   */
  public float getCurrentMBperSecond()
  {
    return m_CurrentMBperSec;
  }

  /**
   * Gets the "percentage" of the read requests of all I/Os
   *
   * @return float - Percentage
   */
  public float getReadPercentage()
  {
    return m_ReadPercentage;
  }

  /**
   * Gets the cache hit percentage
   *
   * @return float Percentage of cache hits
   */
  public float getCacheHitPercentage()
  {
    return m_CacheHitPercentage;
  }

  /**
   *  The time at which the data was collected.
   *
   * @return long time in milliseconds
   */
  public long getTime()
  {
    return m_Time;
  }

  /**
   *  The object reference of the specific entity whose performance data is collected.
   *
   * @return OBJ reference of the entity.
   */
  public ManagementObjectReference getObjectReference()
  {
    return m_ObjectReference;
  }

  /**
   *  Gets the entity type
   *
   * @return byte
   */
  public byte getEntityType()
  {
    return m_EntityType;
  }

  /**
   *  Gets the CSV string representation of the data
   *
   * @return a comma seperated data
   */
  public String toCSVString(StorageArrayFacade sfc)
  {
    StringBuffer strBuff = new StringBuffer();
    // The delimiter is read from Resource, so the separator is whatever that string holds.
    String COMMA = Resource.getString("COMMA_FIELD_DELIMITER");

    // Each known type code adds two leading columns, a type label and an identifier. An unknown
    // code adds neither, so its row has two fewer columns.
    switch (m_EntityType)
    {
      case (byte) 0x0:
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_VOLUME_TYPE"));
        strBuff.append(COMMA);
        strBuff.append(buildUniqueIdentifier(m_ObjectReference));
        strBuff.append(COMMA);
        break;

      case (byte) 0x01:
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_VOLUME_GROUP_TYPE"));
        strBuff.append(COMMA);
        strBuff.append(buildUniqueIdentifier(m_ObjectReference));
        strBuff.append(COMMA);
        break;

      case (byte) 0x02:
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_TYPE"));
        strBuff.append(COMMA);
        String controllerObjectIdentifier = null;
        // A controller's identifier is not built from the raw reference. Instead, the slot name of
        // the first controller whose reference equals this one is taken from the array's
        // controller list, with a resource prefix.
        List controllerDetails = sfc.getStorageArrayInfo().getControllerInfos();
        for (Iterator iterator = controllerDetails.iterator(); iterator.hasNext();)
        {
          ControllerInfo element = (ControllerInfo) iterator.next();
          if (element.getReference().equals(m_ObjectReference))
          {
            controllerObjectIdentifier = element.getControllerSlotName();
            break;
          }
        }
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_OBJECT_IDENTIFIER") + controllerObjectIdentifier);
        strBuff.append(COMMA);
        break;

      case (byte) 0x03:
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_ARRAY_TYPE"));
        strBuff.append(COMMA);
        // The array row uses a fixed resource text as its identifier instead of a value built from
        // the reference.
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_ARRAY_OBJECT_IDENTIFIER"));
        strBuff.append(COMMA);
        break;

      case (byte) 0x04:
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_THIN_VOLUME_TYPE"));
        strBuff.append(COMMA);
        strBuff.append(buildUniqueIdentifier(m_ObjectReference));
        strBuff.append(COMMA);
        break;
    
      case (byte) 0x05:
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_DISK_POOL_TYPE"));
        strBuff.append(COMMA);
        strBuff.append(buildUniqueIdentifier(m_ObjectReference));
        strBuff.append(COMMA);
        break;
        
      case (byte) 0x06:
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_PIT_VIEW_TYPE"));
        strBuff.append(COMMA);
        strBuff.append(buildUniqueIdentifier(m_ObjectReference));
        strBuff.append(COMMA);
        break;
      
      case (byte) 0x07:
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_SNAPSHOT_TYPE"));
        strBuff.append(COMMA);
        strBuff.append(buildUniqueIdentifier(m_ObjectReference));
        strBuff.append(COMMA);
        break;
      
      case (byte) 0x08:
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_CG_ERV_TYPE"));
        strBuff.append(COMMA);
        strBuff.append(buildUniqueIdentifier(m_ObjectReference));
        strBuff.append(COMMA);
        break;
      
      case (byte) 0x09:
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_PG_ERV_TYPE"));
        strBuff.append(COMMA);
        strBuff.append(buildUniqueIdentifier(m_ObjectReference));
        strBuff.append(COMMA);
        break;
      
      case (byte) 0x0A:
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_PV_ERV_TYPE"));
        strBuff.append(COMMA);
        strBuff.append(buildUniqueIdentifier(m_ObjectReference));
        strBuff.append(COMMA);
        break;
      
      case (byte) 0x0B:
        strBuff.append(Resource.getString("PM_HISTORIC_SAVE_ARVM_ERV_TYPE"));
        strBuff.append(COMMA);
        strBuff.append(buildUniqueIdentifier(m_ObjectReference));
        strBuff.append(COMMA);
        break;
      case (byte) 0x0C:
    	  strBuff.append(Resource.getString("PM_HISTORIC_SAVE_THIN_ERV_TYPE"));
          strBuff.append(COMMA);
          strBuff.append(buildUniqueIdentifier(m_ObjectReference));
          strBuff.append(COMMA);
      default:
        break;
    }
    // The shared columns follow in a fixed order: name, sample time as Date.toString text, total
    // I/Os, I/Os per second, MB per second, read percentage and cache hit percentage. The last
    // column has no trailing delimiter.
    strBuff.append(m_EntityName);
    strBuff.append(COMMA);
    strBuff.append(new Date(m_Time));
    strBuff.append(COMMA);
    strBuff.append(m_TotalIOs);
    strBuff.append(COMMA);
    strBuff.append(m_CurrentIOsPerSec);
    strBuff.append(COMMA);
    strBuff.append(m_CurrentMBperSec);
    strBuff.append(COMMA);
    strBuff.append(m_ReadPercentage);
    strBuff.append(COMMA);
    strBuff.append(m_CacheHitPercentage);

    return strBuff.toString();
  }

  /**
   * Builds unique identifiers for metdata objects.
   *
   * @param objectRef
   * @return the raw reference after the WWN offset, as colon separated hex
   */
  private String buildUniqueIdentifier(zaltevo.v1083api14.sam.jal.ManagementObjectReference objectRef)
  {
    
    // Example: a 20-byte raw reference yields bytes 4 to 19 as colon-separated hex. A reference of
    // exactly four bytes gives an empty range, and a shorter one makes copyOfRange throw
    // ArrayIndexOutOfBoundsException.
    byte[] rawRef = objectRef.getRawRef();
    return Convert.toHexWithColonSeparator(Arrays.copyOfRange(rawRef, SYMBOL_WWN_OFFSET, rawRef.length));

  }

}
