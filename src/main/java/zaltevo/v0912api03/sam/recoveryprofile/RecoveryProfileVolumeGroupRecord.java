/*
 * Captures one volume group of a storage array as a recovery-profile record and renders it as CSV
 * text. The constructor reads the group's values, builds a drive record for each drive in piece
 * order and a volume record for each volume, and fixes two header lines: one for a missing group
 * and one listing the group's values and drive WWNs. getDifferences compares this record against a
 * base profile and returns a record whose tables hold the comparison results, and whose
 * m_DisplayBaseData flag tells buildCSVString whether to print the header.
 */
package zaltevo.v0912api03.sam.recoveryprofile;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.symbol.VolumeGroupRef;

import java.util.Hashtable;
import java.util.Vector;

class RecoveryProfileVolumeGroupRecord extends RecoveryProfileRecordBase implements Cloneable
{
	private static final String VOL_REC_INDICATOR = "VolumeGroup";
	private String m_WWN;
	private int m_SequenceNumber;
	private int m_RaidLevel;
	private boolean m_OfflineState;
	/**
	 * Volume records keyed by volume WWN; a later volume with the same WWN replaces the earlier
	 * one.
	 */
	private Hashtable m_Volumes;
	/**
	 * Drive records keyed by serial number rather than WWN, so drives sharing a serial number keep
	 * only the last one put.
	 */
	private Hashtable m_Drives;

	private String m_StringGoodBase;
	/**
	 * Chooses in buildCSVString whether the header line precedes the tables; it is false only for
	 * a difference record whose header matched the base.
	 */
	private volatile boolean m_DisplayBaseData;

	private RecoveryProfileVolumeGroupRecord()
	{
		m_Volumes = new Hashtable();
		m_Drives = new Hashtable();
		m_DisplayBaseData = true;
	}

	RecoveryProfileVolumeGroupRecord(VolumeGroupInfo volumeGroup, StorageArrayInfo array)
	{
		m_Volumes = new Hashtable();
		m_Drives = new Hashtable();
		VolumeInfo[] volumes = null;
		StringBuffer driveResults = new StringBuffer();

		m_WWN = SamUtilities.byteToString(volumeGroup.getWorldWideName(), false);
		m_SequenceNumber = volumeGroup.getSequenceNum();
		m_RaidLevel = volumeGroup.getRaidLevel().getValue();
		m_OfflineState = volumeGroup.getOffline();
		DriveInfo driveData = null;

		VolumeGroupRef volGRef = volumeGroup.getVolumeGroupRef();

		Vector driveRefs = array.getDriveInfosInVolGroup(volGRef);
		// Piece order fixes the sequence of drive WWNs appended to the header, so the same drives
		// in another order yield a different header.
		Vector driveRefsPieceOrder = array.getDriveInfosPieceOrder(driveRefs);

		RecoveryProfileDriveRecord dRec = null;
		for (int loop1 = 0; loop1 < driveRefsPieceOrder.size(); loop1++)
		{
			driveData = (DriveInfo)driveRefsPieceOrder.get(loop1);
			dRec = new RecoveryProfileDriveRecord(driveData, array);

			driveResults.append("," + dRec.getWwn());
			m_Drives.put(dRec.getSerialNumber(), dRec);
		}

		volumes = array.getVolumeInfosInVolGroup(volGRef);
		RecoveryProfileVolumeRecord vRec = null;
		for (int loop2 = 0; loop2 < volumes.length; loop2++)
		{
			vRec = new RecoveryProfileVolumeRecord(volumes[loop2], array);
			m_Volumes.put(vRec.getWwn(), vRec);
		}

		m_StringBad = VOL_REC_INDICATOR + "," + m_WWN + 
						"," + "Missing" + EOL;

		// Example: sequence 3, RAID value 5 and online with two drives gives
		// VolumeGroup,<wwn>,3,5,false,<d1>,<d2> then EOL; each drive brings its own leading comma,
		// and with no drives the line ends after the offline flag.
		m_StringGoodBase = VOL_REC_INDICATOR + "," + m_WWN + 
							"," + m_SequenceNumber + "," + 
							m_RaidLevel + "," + m_OfflineState + 
							driveResults + EOL;

		m_DisplayBaseData = true;
	}

	RecoveryProfileRecordBase getDifferences(RecoveryProfileRecordBase baseProfile)
	{
		RecoveryProfileVolumeGroupRecord clonedRecord = null;
		RecoveryProfileVolumeGroupRecord other = (RecoveryProfileVolumeGroupRecord) baseProfile;
		
		// Matching headers leave only the tables to differ, so an empty record with the header
		// hidden is returned.
		if (this.m_StringGoodBase.equals(other.m_StringGoodBase))
		{
			clonedRecord = new RecoveryProfileVolumeGroupRecord();
			clonedRecord.m_DisplayBaseData = false;
		}
		else
		{
			try 
			{
				// Headers differ, so a copy of the base profile record, not of this one, is
				// returned with its header shown.
				clonedRecord = (RecoveryProfileVolumeGroupRecord) other.clone();
				clonedRecord.m_DisplayBaseData = true;
			}
			catch (CloneNotSupportedException clone) 
			{
				Trace.println(79, "Unable to clone, created an empty record.");
				Trace.printStackTrace(79, clone);
				clonedRecord = new RecoveryProfileVolumeGroupRecord();
			}
		}
		
		// Both tables are replaced in either branch with the result of comparing this record's
		// tables against the base record's.
		clonedRecord.m_Volumes = buildDifferencesTable(this.m_Volumes, other.m_Volumes);
		clonedRecord.m_Drives = buildDifferencesTable(this.m_Drives, other.m_Drives);

		return clonedRecord;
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
		else if (!this.m_StringGoodBase.equals(((RecoveryProfileVolumeGroupRecord)obj).m_StringGoodBase))
		{
			equal = false;
		}
		else if (!this.isEqualTo(this.m_Volumes, ((RecoveryProfileVolumeGroupRecord)obj).m_Volumes))
		{
			equal = false;
		}
		else if (!this.isEqualTo(this.m_Drives, ((RecoveryProfileVolumeGroupRecord)obj).m_Drives))
		{
			equal = false;
		}
		return equal;
	}

	public String buildCSVString()
	{
		String recString = "";
		// A missing group prints only its missing line and its volumes, after marking each volume
		// missing; drives are left out.
		if (m_Missing)
		{
			setMissing(this.m_Volumes);
			recString = m_StringBad + buildString(this.m_Volumes);
		}
		else if (m_DisplayBaseData)
		{
			recString = this.m_StringGoodBase + buildString(this.m_Volumes) + buildString(this.m_Drives);
		}
		else
		{
			recString = this.buildString(this.m_Volumes) + buildString(this.m_Drives);
		}
		return recString;
	}
}
