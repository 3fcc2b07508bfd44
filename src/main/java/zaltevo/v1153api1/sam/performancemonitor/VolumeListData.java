package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

/**
 * Volumelist information for performance monitor
 * 
 * Holds the volume's type in addition to the device list data, with the display name
 * derived from the type and device name.
 * 
 */

public class VolumeListData extends DeviceListData 
{
    private int m_Type;
    

public VolumeListData(ManagementObjectReference volRef, String deviceName, int type)
{
  super(volRef,deviceName,PerfMonUtils.getVolumeDisplayName(type,deviceName));
  
  m_Type = type;
}

public int getType()
{
  return m_Type;
}
	
    
}// class VolumeListData
