package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.sam.jal.ManagementObjectReference;

/**
 * Provides a logical wrapper around a controller entity in a device list for the performance panel. It is used to monitor the performance of a controller. The displayed device name is the controller name with a prefix prepended.
 *
 *
 * @see zaltevo.v1080api06.sam.performancemonitor.DeviceListData
 */
public class ControllerListData extends DeviceListData
{
  /** The controller reference. */
  private ManagementObjectReference  m_ControllerRef=null;

   /** Controller name. */
   private String m_DeviceName = null;

    /**
    * Constructor.
    * @param ControllerRef Controller reference.
      * @param name Controller name. getDeviceName() prepends a prefix to it for display.
    * @see zaltevo.v1080api06.sam.jal.ManagementObjectReference
    */
    ControllerListData(ManagementObjectReference ControllerRef, String name)
  {
      m_ControllerRef = ControllerRef;
      m_DeviceName = name;
  }

     /**
    * Returns the controller identifier.
    * @return A reference object which denotes the controller.
    * @see zaltevo.v1080api06.sam.jal.ManagementObjectReference
    */
  public ManagementObjectReference getControllerRef()
  {
      return m_ControllerRef;
  }

     /**
    *   Returns the controller name with the controller name prefix prepended.
    */
   public String getDeviceName()
   {
     String deviceName = null;
     deviceName = new String(Resource.getString("PM_HISTORIC_CTRL_NAME_PREFIX"));
     deviceName += m_DeviceName;
     return deviceName;
   }
}
