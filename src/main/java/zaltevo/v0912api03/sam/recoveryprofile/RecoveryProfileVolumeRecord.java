/*
 * Captures one volume as a recovery-profile record: the constructor copies the volume's identity,
 * geometry and state, resolves its volume group through the array to get the group's WWN, and
 * builds both the CSV line for a present volume and the line for a missing one. Equality is
 * decided by the rendered CSV text.
 */
package zaltevo.v0912api03.sam.recoveryprofile;

import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.symbol.UnicodeTranslator;
import zaltevo.v0912api03.symbol.VolumeGroupRef;

class RecoveryProfileVolumeRecord extends RecoveryProfileRecordBase
{
	private static final String VOL_INDICATOR = "Volume";
	private String m_WWN;
	private String m_UserLabel;
	private int m_BlockSize;
	private long m_Capacity;
	private long m_SectorOffset;
	private int m_SegmentSize;
	private int m_Status;
	private int m_Action;
	private String m_VolumeGroupWwn;

	RecoveryProfileVolumeRecord(VolumeInfo volume, StorageArrayInfo array)
	{
		super();
		m_WWN = SamUtilities.byteToString(volume.getWorldWideName(), false);
		m_UserLabel = UnicodeTranslator.getString(volume.getLabel().getValue());
		m_BlockSize = volume.getBlkSize();
		m_Capacity = volume.getCapacity();
		m_SectorOffset = volume.getSectorOffset();
		m_SegmentSize = volume.getSegmentSize();
		m_Status = volume.getStatus().getValue();
		m_Action = volume.getAction().getValue();

		// The volume carries only a reference to its group, so the array must resolve it to group
		// info before the group WWN can be read.
		VolumeGroupRef volGWWN = volume.getVolumeGroupRef();
		VolumeGroupInfo volGInfo = array.getVolumeGroupInfoFor(volGWWN);
		m_VolumeGroupWwn = SamUtilities.byteToString(volGInfo.getWorldWideName(), false);

		m_StringBad = VOL_INDICATOR + "," + m_WWN + 
						"," + "Missing" + EOL;

		// Column order is WWN, label, group WWN, block size, capacity, sector offset, segment
		// size, status, action; status and action appear as their numeric values.
		m_StringGood = VOL_INDICATOR + "," + m_WWN + "," + 
						m_UserLabel + "," + m_VolumeGroupWwn + 
						"," + m_BlockSize + "," + 
						m_Capacity + "," + m_SectorOffset + 
						"," + m_SegmentSize + "," + 
						m_Status + "," + m_Action + EOL;
	}

	String getWwn()
	{
		return this.m_WWN;
	}

	public boolean equals(Object obj)
	{
		boolean equal = true;

		if (!super.equals(obj))
		{
			equal = false;
		}
		else if (!this.buildCSVString().equals(((RecoveryProfileVolumeRecord)obj).buildCSVString()))
		{
			equal = false;
		}
		return equal;
	}
}
