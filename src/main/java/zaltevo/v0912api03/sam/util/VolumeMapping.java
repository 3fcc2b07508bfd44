/*
 * Pairs a volume descriptor of one of three kinds with a LUN. The constructor checks the
 * descriptor's runtime class once and records the kind in m_Type. Each accessor then switches on
 * m_Type to cast the stored object and pull out a reference or a display name.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.symbol.AbstractVolRef;

public class VolumeMapping
{
	private Object m_Volume;
	private int m_LUN;
	
	private int m_Type;
	
	public static final int TYPE_VOLUME = 1;
	public static final int TYPE_SNAPSHOT_VOLUME = 2;
	public static final int TYPE_ACCESS_VOLUME = 3;
	
	public VolumeMapping(Object volume, int lun)
	{
		m_Volume = volume;
		
		// A null or unrecognised object matches no branch, so m_Type stays 0. getAbstractVolumeRef
		// then returns null and getVolumeName returns an empty string.
		if (volume instanceof VolumeInfo) {
			m_Type = TYPE_VOLUME;
		} else if (volume instanceof SnapshotVolumeInfo) {
			m_Type = TYPE_SNAPSHOT_VOLUME;
		} else if (volume instanceof AccessVolumeInfo) {
			m_Type = TYPE_ACCESS_VOLUME;
		}
		
		m_LUN = lun;
	}
	
	public Object getVolumeInfo()
	{
		return m_Volume;
	}
	
	public int getLUN()
	{
		return m_LUN;
	}
	
	public AbstractVolRef getAbstractVolumeRef()
	{
		switch (m_Type) {
		  case TYPE_VOLUME:
		    return ((VolumeInfo) m_Volume).getVolumeRef();
		  case TYPE_SNAPSHOT_VOLUME:
		    return ((SnapshotVolumeInfo) m_Volume).getSnapshotRef();
		  case TYPE_ACCESS_VOLUME:
		    return ((AccessVolumeInfo) m_Volume).getAccessVolumeRef();
		  default:
		      return null;
		}
	}
	
	public String getVolumeName()
	{
		switch (m_Type) {
		  case TYPE_VOLUME:
		    return ((VolumeInfo) m_Volume).getUserAssignedLabel();
		  case TYPE_SNAPSHOT_VOLUME:
		    return ((SnapshotVolumeInfo) m_Volume).getUserAssignedLabel();
		  case TYPE_ACCESS_VOLUME:
		    // Access volumes are named by their toString text rather than a user-assigned label.
		    return ((AccessVolumeInfo) m_Volume).toString();
		  default:
		    return "";
		}
	}
	
	public int getType()
	{
		return m_Type;
	}
	
}
