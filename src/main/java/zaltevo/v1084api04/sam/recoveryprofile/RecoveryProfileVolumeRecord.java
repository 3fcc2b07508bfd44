/*
 * Turns one volume's controller data into two comma-separated lines for a recovery profile. The
 * full line carries the volume's identity, group, geometry, state and preallocation values; the
 * short line marks the volume as missing. The constructor gathers every value and builds both
 * lines at once, storing them in m_StringGood and m_StringBad. Equality compares the results of
 * buildCSVString.
 */
package zaltevo.v1084api04.sam.recoveryprofile;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

class RecoveryProfileVolumeRecord extends RecoveryProfileRecordBase {
	
	/////////////////////////////////////
	// Private Constants ////////////////
	/////////////////////////////////////
	
	private static final String VOL_INDICATOR = "Volume";

	/**
	 * Written as the last field of the full line, and only when the array supports the PI feature.
	 */
	private static final String DA_ENABLED = "enabled";
	private static final String DA_DISABLED = "none";

	/////////////////////////////////////
	// Private Member Variables /////////
	/////////////////////////////////////

	// Values used to store the data
	private String m_WWN;
	private String m_UserLabel;
	private int m_BlockSize;
	private long m_Capacity;
	private long m_SectorOffset;
	private int m_SegmentSize;
	private int m_Status;
	private int m_Action;
	private String m_VolumeGroupWwn;
	private boolean m_DssPrealloc;
	private int m_SSID;
	private String m_DataAssurance;


	/////////////////////////////////////
	// Constructor //////////////////////
	/////////////////////////////////////
	
	// Initialze the class with actual data
	RecoveryProfileVolumeRecord (VolumeInfo volumeInfo, StorageArrayInfo info) {
		// Extract the data out of the structures
		m_WWN = SamUtilities.byteToString(volumeInfo.getWorldWideName(), false);
		m_UserLabel = UnicodeTranslator.getString(volumeInfo.getLabel().getValue());
		m_BlockSize = volumeInfo.getBlkSize();
		m_Capacity = volumeInfo.getCapacity();
		m_SectorOffset = volumeInfo.getSectorOffset();
		m_SegmentSize = volumeInfo.getSegmentSize();

		m_Status = volumeInfo.getStatus().getValue();
		m_Action = volumeInfo.getAction().getValue();
		m_DssPrealloc = volumeInfo.getDssPreallocEnabled();
		m_SSID = volumeInfo.getVolumeHandle();
		// Only protection type value 1 counts as enabled; any other value is written as none.
		if (volumeInfo.getProtectionType().getValue() == 1) {
			m_DataAssurance = DA_ENABLED;
		} else {
			m_DataAssurance = DA_DISABLED;
		}
		
		// The group is looked up through the array info, so the line carries the group's WWN
		// rather than its reference.
		VolumeGroupInfo volGroup = info.getVolumeGroupInfoFor(volumeInfo.getVolumeGroupRef());
		m_VolumeGroupWwn = SamUtilities.byteToString(volGroup.getWorldWideName(), false);
		
		// With a WWN of ABC, this is Volume,ABC,Missing followed by EOL.
		m_StringBad = VOL_INDICATOR + "," + m_WWN + "," + "Missing" + EOL;
		// Without PI support the full line has twelve fields; with it, a thirteenth field holding
		// the data assurance value is appended.
		if (ProfileUtil.isPIFeatureSupported(info)) {
			m_StringGood = VOL_INDICATOR + "," + m_WWN + "," + m_UserLabel + "," + m_VolumeGroupWwn + "," + m_BlockSize + "," + m_Capacity + "," + m_SectorOffset + "," + m_SegmentSize + "," + m_Status + "," + m_Action + "," + m_DssPrealloc + "," + m_SSID + "," + m_DataAssurance + EOL;
		} else {
			m_StringGood = VOL_INDICATOR + "," + m_WWN + "," + m_UserLabel + "," + m_VolumeGroupWwn + "," + m_BlockSize + "," + m_Capacity + "," + m_SectorOffset + "," + m_SegmentSize + "," + m_Status + "," + m_Action + "," + m_DssPrealloc + "," + m_SSID + EOL;			
		}
	}

	//////////////////////////////////////////
	// Base Class Public Methods /////////////
	//////////////////////////////////////////

	/**
	 * @return Returns the m_WWN.
	 */
	String getWwn() {
		// The WWN text was formatted once at construction with byteToString, passing false.
		return m_WWN;
	}

	/////////////////////////////////////////////////
	// Object Overridden Public Methods /////////////
	/////////////////////////////////////////////////
	
	// Two volume records are equal when their CSV strings match.
	@Override
	public boolean equals(Object otherRecord) {
		boolean equal = false;
		// The cast below relies on the base check having returned true for this object.
		if (super.equals(otherRecord)) {
			RecoveryProfileVolumeRecord other = (RecoveryProfileVolumeRecord) otherRecord;
			equal = this.buildCSVString().equals(other.buildCSVString());
		}
		return equal;
	}
}
