/*
 * Builds a list entry for a concat volume, handing DeviceListData the reference, the name and a
 * display name that PerfMonUtils derives from the volume type, and keeps that type.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

public class ERVListData extends DeviceListData
{
	private ConcatVolumeInfo.ConcatVolumeType m_Type;

	public ERVListData(ManagementObjectReference ervRef, String deviceName, ConcatVolumeInfo.ConcatVolumeType type) 
	{
		super( ervRef, deviceName, PerfMonUtils.getERVDisplayName(type, deviceName) );
		m_Type = type;
	}
	
	public ConcatVolumeInfo.ConcatVolumeType getType()
	{
		return m_Type;
	}
}
