/*
 * Holds a volume's management reference and display name for a device list entry; both are set
 * once by the constructor and only read through the getters.
 */
package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.sam.jal.ManagementObjectReference;

public class VolumeListData extends DeviceListData
   {
   private ManagementObjectReference m_VolumeRef = null;
   private String m_DeviceName = null;

   public VolumeListData(ManagementObjectReference volumeRef,
                         String volumeName)
      {
      m_VolumeRef = volumeRef;
      m_DeviceName = volumeName;
      }

   public ManagementObjectReference getVolumeRef()
      {
      return m_VolumeRef;
      }

   public String getDeviceName()
      {
      return m_DeviceName;
      }
   }
