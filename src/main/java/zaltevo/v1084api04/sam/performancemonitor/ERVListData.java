/*
 * Models a list entry for a replicated volume: the superclass gets the reference, the name and a
 * display name built from the type and name, and the type is kept here.
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;

public class ERVListData extends DeviceListData
{
	private ConcatVolumeInfo.ConcatVolumeType m_Type;
	public ERVListData(ManagementObjectReference ref, String name, ConcatVolumeInfo.ConcatVolumeType type) 
	{
		// The display name is derived from the volume type as well as its name.
		super(ref, name, PerfMonUtils.getERVDisplayName(type, name));
		m_Type = type;
	}
	
	public ConcatVolumeInfo.ConcatVolumeType getType()
	{
		return m_Type;
	}

}
