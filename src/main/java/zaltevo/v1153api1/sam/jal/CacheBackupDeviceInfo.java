/*
 * Wraps a CacheBackupDevice with a reference built from its backup-device token, a LocationInfo
 * created on demand, and display strings. Three methods turn the status or type code into resource
 * strings. An unrecognised code gives NOT_AVAILABLE and, when level 79 tracing is on, a trace line
 * with the raw value. getParent reads the LocationInfo that swizzleReferences creates, so
 * swizzleReferences must come first. The position name comes from JALUtil with the
 * CACHE_BACKUP_DEVICE_LOCATION prefix and no extra keys, and it is computed again on each call.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.CacheBackupDevice;
import zaltevo.v1153api1.symbol.CacheBackupDeviceStatus;
import zaltevo.v1153api1.symbol.CacheBackupDeviceType;

import java.text.MessageFormat;

public class CacheBackupDeviceInfo
      extends CacheBackupDevice
      implements ManagementObjectVersion, ComponentWithLocation
{
   //=================================================================================================
   // class data
   //=================================================================================================

   /**
    * Object reference to the CacheBackupDeviceInfo object.
    */
   private ManagementObjectReference m_Ref;

   /**
    * The <code>LocationInfo</code> object  for this CacheBackupDeviceInfo.
    */
   private LocationInfo m_LocationInfo = null;

   //=================================================================================================
   // constructors
   //=================================================================================================
   public CacheBackupDeviceInfo(CacheBackupDevice cacheBackupDevice)
   {
      super(cacheBackupDevice);
      // The token is read through this object's own getBackupDeviceRef, which works here because
      // super has already received the device passed in.
      m_Ref = new ManagementObjectReference(getBackupDeviceRef().getRefToken());
   }

   //=================================================================================================
   // interface method implementations -- ManagementObjectVersion
   //=================================================================================================

   /**
    * Returns the object reference of this management object.
    */
   public ManagementObjectReference getReference()
   {
      return m_Ref;
   }

   /**
    * Determines whether this is the root object in a snapshot.
    * @return <code>false</code>
    */
    public boolean isRoot()
   {
      // A backup device always reports that it is not a snapshot root.
      return false;
   }

   //=================================================================================================
   // public methods
   //=================================================================================================

    /**
     * Returns a string representation of the cache backup device's status.
     * @return String representation of the cache backup device's status.
     */
    public String getStatusString()
    {
        String status = "";

        // Each known status constant maps to its own resource string; any other value reaches the
        // default case.
        switch (getBackupDeviceStatus().getValue())
        {
            case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_UNKNOWN:
                status = Resource.getString("UNKNOWN");
                break;
            case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_OPTIMAL:
                status = Resource.getString("OPTIMAL");
                break;
            case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_FAILED:
                status = Resource.getString("FAILED");
                break;
            case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_REMOVED:
                status = Resource.getString("REMOVED");
                break;
            case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_WRITE_PROTECTED:
                status = Resource.getString("WRITE_PROTECTED");
                break;
            default:
                status = Resource.getString("NOT_AVAILABLE");
                // The trace message is built only when level 79 is active, which avoids the string
                // concatenation otherwise; it shows the raw int value.
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Encountered unexpected cache backup device status of : " +
                                                          getBackupDeviceStatus().getValue());
                }
                break;
        }

        return status;
    }

    public ComponentWithLocation getParent()
    {
        // The location info is null until swizzleReferences runs, so calling this earlier throws a
        // NullPointerException.
        return m_LocationInfo.getParentLocationComponent();
    }

    /**
     * Returns a string representation of the cache backup device's type.
     * @return String representation of the cache backup device's type.
     */
    public String getDeviceTypeString()
    {
        String status = "";

        // getDeviceConnectorString switches on the same type value, adding a slot number to the
        // name.
        switch (getBackupDeviceType().getValue())
        {
            case CacheBackupDeviceType.CACHE_BACKUP_DEV_TYPE_UNKNOWN:
                status = Resource.getString("UNKNOWN");
                break;
            case CacheBackupDeviceType.CACHE_BACKUP_DEV_TYPE_USB_FLASH:
                status = Resource.getString("USB_FLASH_DRIVE");
                break;
            case CacheBackupDeviceType.CACHE_BACKUP_DEV_TYPE_SD_FLASH:
                status = Resource.getString("SD_FLASH_DRIVE");
                break;
            case CacheBackupDeviceType.CACHE_BACKUP_DEV_TYPE_SATA_FLASH:
                status = Resource.getString("SATA_FLASH_DRIVE");
                break;
            default:
                status = Resource.getString("NOT_AVAILABLE");
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Encountered unexpected cache backup device type of : " +
                                                          getBackupDeviceType().getValue());
                }
                break;
        }

        return status;
    }

    /**
     * Returns a string representation of the cache backup device's connector.
     * @return String representation of the cache backup device's connector.
     */
    public String getDeviceConnectorString()
    {
        String connector = "";
        Object[] parameters = new Object[1];
        // The controller slot is boxed once, before the switch, and fills the {0} placeholder of
        // the connector pattern. For example, a USB device in slot 2 formats USB_CONNECTOR with 2.
        parameters[0] = new Integer(getBackupDeviceControllerSlot());

        switch (getBackupDeviceType().getValue())
        {
            case CacheBackupDeviceType.CACHE_BACKUP_DEV_TYPE_UNKNOWN:
                // The unknown type gives plain UNKNOWN with no slot number; a type value outside
                // the listed constants gives NOT_AVAILABLE.
                connector = Resource.getString("UNKNOWN");
                break;
            case CacheBackupDeviceType.CACHE_BACKUP_DEV_TYPE_USB_FLASH:
                connector = MessageFormat.format(Resource.getString("USB_CONNECTOR"), parameters);
                break;
            case CacheBackupDeviceType.CACHE_BACKUP_DEV_TYPE_SD_FLASH:
                connector = MessageFormat.format(Resource.getString("SD_CONNECTOR"), parameters);
                break;
            case CacheBackupDeviceType.CACHE_BACKUP_DEV_TYPE_SATA_FLASH:
                connector = MessageFormat.format(Resource.getString("SATA_CONNECTOR"), parameters);
                break;
            default:
                connector = Resource.getString("NOT_AVAILABLE");
                if (Trace.isTracing(79))
        {
                    Trace.println(79, "Encountered unexpected cache backup device type of : " +
                                                          getBackupDeviceType().getValue());
        }
                break;
        }

        return connector;
    }

   /**
    * Creates the LocationInfo object(s) for this object.
    * @param objectGraph <code>ObjectGraph</code> used for reference translations.
    * @see ManagementObjectVersion#swizzleReferences
    */
   public void swizzleReferences(ObjectGraph objectGraph)
   {
      // The LocationInfo is built and swizzled only on the first call; later calls keep it,
      // whatever graph they pass.
      if(m_LocationInfo == null)
      {
         m_LocationInfo = new LocationInfo(this.getPhysicalLocation());
         m_LocationInfo.swizzleReferences(objectGraph);
      }
   }

   /**
    * Returns the <code>LocationInfo</code> object for this object.
    * @return The <code>LocationInfo</code> object for this object.
   */
   public LocationInfo getLocationInfo()
   {
      return m_LocationInfo;
   }

    public String getName()
    {
        // Every backup device gets the same resource string, whatever its type or slot.
        return Resource.getString("CACHE_BACKUP_DEVICE_NAME");
    }

    public String getPositionName()
    {
        // No extra keys are passed, so only the prefix and this device take part in the lookup.
        return JALUtil.getPositionName(this,"CACHE_BACKUP_DEVICE_LOCATION", new String[0]);
    }
}
