package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.symbol.Convert;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

/**
 * This class maintains the performance data information for a single performance collection.
 */
public class PerfData implements Serializable
{
   private ManagementObjectReference m_ObjectReference; //This field holds the reference of an object( volume, controller, volume group, etc).
   private String m_EntityName; //This field holds the name of the entity.
   private byte m_EntityType; //This field holds the type of entity for which the performance data is collected. It can be either volume, volume group, controller or storage array.
   private long m_TotalIOs; //This field holds total resource requests in the collected performance data
   private float m_CurrentIOsPerSec; //This field holds the current IOs per second
   private float m_CurrentMBperSec; //This field holds the current MBs per second
   private float m_ReadPercentage; //This field holds percentage of resource read requests out of total resource requests
   private float m_CacheHitPercentage; //This field holds percentage of read cache hits for the resource
   private long m_Time; //This field holds the time at which the collection was done (this time value is in platform standard long format).
   private long m_PrevObjectPosition = -1;  //This field is the link to the previous PerfData object of the same object.

   /**
    * This constructor is used to create performance data information from already computed values.
    */
   public PerfData(ManagementObjectReference objectReference, long time, long totalIOs, float currentIOsPerSec, float currentMBperSec, float readPercentage, float cacheHitPercentage, String entityName, byte entityType)
   {
      m_ObjectReference = objectReference;
      m_Time = time;
      m_EntityName = new String(entityName);
      m_EntityType = entityType;
      m_TotalIOs = totalIOs;
      m_CurrentIOsPerSec = currentIOsPerSec;
      m_CurrentMBperSec = currentMBperSec;
      m_ReadPercentage = readPercentage;
      m_CacheHitPercentage = cacheHitPercentage;
   }

   /**
    * This constructor is used to create performance data information with all the values set to zero.
    */
   public PerfData(ManagementObjectReference objectReference, long time, String entityName, byte entityType)
   {
      m_ObjectReference = objectReference;
      m_Time = time;
      m_EntityName = new String(entityName);
      m_EntityType = entityType;
      m_TotalIOs = 0;
      m_CurrentIOsPerSec = 0;
      m_CurrentMBperSec = 0;
      m_ReadPercentage = 0;
      m_CacheHitPercentage = 0;
   }

   /**
    * This constructor is used to create actual performance data information from the obtained PerfTotalMetrics and PerfDelta information.
    * @param objectReference - This holds the reference of the object (volume, volume group, controller or storage array) for which the collection is being done.
    * @param time - This holds the time at which the collection is done, in platform standard long format
    * @param metrics - This holds the actual PerfTotalMetrics information.
    * @param delta - This holds the PerfDelta information.
    */
   public PerfData(ManagementObjectReference objectReference,  long time, String entityName, byte entityType, PerfTotalMetrics metrics, PerfDelta delta)
   {
      m_ObjectReference = objectReference;
      m_Time = time;
      m_EntityName = new String(entityName);
      m_EntityType = entityType;

      computePerfData(metrics, delta);
   }

   /**
    * This method is used to compute and store the performance data information by taking into account both PerfTotalMetrics and PerfDelta information.
    */
   public void computePerfData(PerfTotalMetrics metrics, PerfDelta delta)
   {
      m_TotalIOs = metrics.getTotalRequests();
      m_CurrentIOsPerSec = delta.getIOsPerSecDelta();

      if (metrics.getTotalRequests() != 0)
         m_ReadPercentage = (float)(((double)metrics.getTotalReadRequests() / metrics.getTotalRequests()) * 100);
      else
         m_ReadPercentage = 0;

      m_CurrentMBperSec = delta.getMBsPerSecDelta();

      if (metrics.getTotalCacheReadChecks() != 0)
         m_CacheHitPercentage = (float)(((double)metrics.getTotalCacheReadHits() / metrics.getTotalCacheReadChecks()) * 100);
      else
         m_CacheHitPercentage = 0;
   }

   /**
    * This method is used to set reference for the previous entry of the same object.
    * @param PrevEntityPosition - Position in a file of the previous entry of the same object
    */
   public void setPrevObjectPosition(long PrevEntityPosition)
   {
      m_PrevObjectPosition = PrevEntityPosition;
   }

   /**
    * This method returns the position of the previous data links to the same entity(volume, volume group, etc).
    * @return - Position of previous same object's data
    */
   public long getPrevObjectPosition()
   {
      return m_PrevObjectPosition;
   }

   /**
    * This method returns the name of the entity (volume/volume group/array) for which the performance data exists.
    * @return - Name of the entity.
    */
   public String getEntityName()
   {
      return m_EntityName;
   }

   /**
    * This method returns the actual total resource requests
    * @return actual total resource requests
    */
   public long getTotalIOs()
   {
      return m_TotalIOs;
   }

   /**
    * This method returns the Current IOs per second
    * @return - Current IOs per seconds
    */
   public float getCurrentIOsPerSecond()
   {
      return m_CurrentIOsPerSec;
   }

   /**
    * This method returns the Current MBs per second
    * @return - Current MBs per seconds
    */
   public float getCurrentMBperSecond()
   {
      return m_CurrentMBperSec;
   }

   /**
    * This method returns percentage of resource read requests out of total resource requests.
    * @return - Percentage of resource read requests out of total resource requests.
    */
   public float getReadPercentage()
   {
      return m_ReadPercentage;
   }

   /**
    * This method is used to get percentage of read cache hits for the resource
    * @return - Percentage of read cache hits for the resource
    */
   public float getCacheHitPercentage()
   {
      return m_CacheHitPercentage;
   }

   /**
    * This method returns the time value, in platform standard long format, at which the actual collection is done.
    * @return - Time value at which the collection is done, in platform standard long format
    */
   public long getTime()
   {
      return m_Time;
   }

   /**
    * This method returns the reference of the object for which the performance data was collected.
    * @return - Reference of the object
    */
   public ManagementObjectReference getObjectReference()
   {
      return m_ObjectReference;
   }

   /**
    * This method returns the type of entity of which this PerfData object was collected.
    * @return - 0 for volume, 1 for volume group, 2 for controller, 3 for storage array.
    */
   public byte getEntityType()
   {
      return m_EntityType;
   }

   /**
    * This method is used to obtain String representation of this PerfData object. This method is
    * internally used for delimited exports.
    *
    * This method returns the string in following format
    *
    * ObjectType 'delimiter' ObjectIdentifier 'delimiter' Entity name 'delimiter' Time 'delimiter' Total IOs 'delimiter' Current IOs/s 'delimiter'
    * Current MB/s 'delimiter' Read Percentage 'delimiter' Cache Hit Percentage.
    *
    * @param facade - This is used to get Controller number which is used for identifying the controller.
    * @return - String representation of this PerfData object.
    */
   public String toCSVString(StorageArrayFacade facade)
   {
      StringBuffer buff = new StringBuffer();
      String delimiter = Resource.getString("COMMA_FIELD_DELIMITER"); // This is set with comma delimiter.
      byte[] ref = m_ObjectReference.getRawRef();
      switch(m_EntityType)
      {
         case 0: // volume
            buff.append(Resource.getString("PM_HISTORIC_SAVE_VOLUME_TYPE"));
            buff.append(delimiter);
            buff.append(Convert.toHexWithColonSeparator(Arrays.copyOfRange(ref, 4, ref.length)));
            buff.append(delimiter);
            break;
         case 1: // volume group
            buff.append(Resource.getString("PM_HISTORIC_SAVE_VOLUME_GROUP_TYPE"));
            buff.append(delimiter);
            buff.append(Convert.toHexWithColonSeparator(Arrays.copyOfRange(ref, 4, ref.length)));
            buff.append(delimiter);
            break;
         case 2: // controller
            buff.append(Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_TYPE"));
            buff.append(delimiter);
            String controllerNum = null;
            ControllerInfo[] controllerInfos = facade.getStorageArrayInfo().getControllerInfos();
            for (ControllerInfo controllerInfo : controllerInfos)
            {
               if (controllerInfo.getReference().equals(m_ObjectReference))
               {
                  controllerNum = controllerInfo.getControllerSlotName();
                  break;
               }
            }
            
            buff.append(Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_OBJECT_IDENTIFIER") + controllerNum);
            buff.append(delimiter);
            break;
         case 3: // storage array
            buff.append(Resource.getString("PM_HISTORIC_SAVE_ARRAY_TYPE"));
            buff.append(delimiter);
            buff.append(Resource.getString("PM_HISTORIC_SAVE_ARRAY_OBJECT_IDENTIFIER"));
            buff.append(delimiter);
            break;
      }

      buff.append(m_EntityName);
      buff.append(delimiter);
      buff.append(new Date(m_Time));
      buff.append(delimiter);
      buff.append(m_TotalIOs);
      buff.append(delimiter);
      buff.append(m_CurrentIOsPerSec);
      buff.append(delimiter);
      buff.append(m_CurrentMBperSec);
      buff.append(delimiter);
      buff.append(m_ReadPercentage);
      buff.append(delimiter);
      buff.append(m_CacheHitPercentage);

      return buff.toString();
   }
}
