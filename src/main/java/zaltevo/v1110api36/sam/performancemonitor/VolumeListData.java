/*
 * Holds a device list entry for a volume, keeping its numeric type and handing the parent a
 * display name built from that type and the seed name.
 */
package zaltevo.v1110api36.sam.performancemonitor;

import zaltevo.v1110api36.sam.jal.ManagementObjectReference;

public class VolumeListData
    extends DeviceListData
{
    private int m_Type;
    
    public VolumeListData(ManagementObjectReference _oRef, String _seedName, int type)
    {
        super(_oRef, _seedName, PerfMonUtils.getVolumeDisplayName(type, _seedName));
        m_Type = type;
    }
    
    public int getType()
    {
        return m_Type;
    }
}
