package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

/**
 * <p>VolumeGroupListData is a container for volume group information.</p>
 */
public class VolumeGroupListData extends DeviceListData
{
  private boolean m_IsDiskPool;

  /*
   * Constructor: VolumeGroupListData(ManagementObjectReference, String, boolean)
   *
   * Description: The constructor for VolumeGroupListData.  The display name is
   * derived from the device name and whether the volume group is a disk pool.
   *
   * Signature: (ManagementObjectReference, String, boolean)
   *
   * Input: ManagementObjectReference - object reference associated with the volume group.
   * String - name of the volume group.
   * boolean - Indicates if the specified object is a diskPool volume group object or not.
   *
   * Output: None.
   *
   */
  VolumeGroupListData(ManagementObjectReference volumeGroupRef, String deviceName,
                      boolean isDiskPool)
  {
    super(volumeGroupRef, deviceName, PerfMonUtils.getVolumeGroupDisplayName(deviceName, isDiskPool));
    m_IsDiskPool = isDiskPool;
  }

  public boolean isDiskPool()
  {
    return m_IsDiskPool;
  }
}
