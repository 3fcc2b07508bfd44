/*
 * Records a volume's list entry: its reference and name go to DeviceListData together with a
 * display name that PerfMonUtils builds from the type, and the type itself is also kept.
 */
package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.v1152api2.sam.jal.ManagementObjectReference;

public class VolumeListData extends DeviceListData
{
    private int m_Type;

    public VolumeListData(ManagementObjectReference volRef, String deviceName, int type)
    {
        super(volRef, deviceName, PerfMonUtils.getVolumeDisplayName(type, deviceName));
        m_Type = type;
    }

    public int getType()
    {
        return m_Type;
    }
}
