package zaltevo.v1084api04.sam.recoveryprofile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.VolumeGroupRef;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

class RecoveryProfileVolumeGroupRecord extends RecoveryProfileRecordBase implements Cloneable {


	/////////////////////////////////////
	// Private Member Variables /////////
	/////////////////////////////////////
	
	private static final String VOL_REC_INDICATOR = "VolumeGroup";

	// Values used to store the data
	private String m_WWN;
	private String m_VolumeGroupName;
	private int m_RaidLevel;
	private boolean m_OfflineState;
	private Hashtable m_Volumes = new Hashtable();
	private Hashtable m_Drives = new Hashtable();
	private ArrayList<String> m_DriveSerialsInPieceOrder = new ArrayList<String>();

	private String m_StringGoodBase;
	private volatile boolean m_DisplayBaseData = true;

	/////////////////////////////////////
	// Constructor //////////////////////
	/////////////////////////////////////

	// Use this constructor to create an empty class for use
	// with the getDifference() method;
	private RecoveryProfileVolumeGroupRecord() {
		// Initializes all of the variables to an empty state
	}

	// Initialze the class with actual data
	RecoveryProfileVolumeGroupRecord(VolumeGroupInfo volGroupInfo, StorageArrayInfo info) {
		RecoveryProfileDriveRecord driveRecord = null;
		RecoveryProfileVolumeRecord volRecord = null;
		VolumeInfo[] vols = null;
		Vector pieceInfosInOrder = null;

		StringBuffer devStr = new StringBuffer();

		// Extract the data out of the structures
		m_WWN = SamUtilities.byteToString(volGroupInfo.getWorldWideName(), false);
		m_VolumeGroupName = volGroupInfo.getUserAssignedLabel();
		if (m_VolumeGroupName.length() == 0) {
			m_VolumeGroupName = String.valueOf(volGroupInfo.getSequenceNum());
		}
		m_RaidLevel = volGroupInfo.getRaidLevel().getValue();

		// Get the offline volume group status
		// current array use the state to show offline volume group, old array still use offline field
		if (volGroupInfo.getVolumeGroupState(info) != 0) {
		    m_OfflineState = volGroupInfo.getVolumeGroupState(info) == 2 ||
		                         volGroupInfo.getVolumeGroupState(info) == 6 || 
					 volGroupInfo.getVolumeGroupState(info) == 3 ||
					 volGroupInfo.getVolumeGroupState(info) == 7;
		
   	        } else {
			m_OfflineState = volGroupInfo.getOffline();
		}

		VolumeGroupRef volGroupRef = volGroupInfo.getVolumeGroupRef();

		pieceInfosInOrder = info.getDriveInfosPieceOrder(info.getDriveInfosInVolGroup(volGroupRef));
		for (int i = 0; i < pieceInfosInOrder.size(); i++) {
			driveRecord = new RecoveryProfileDriveRecord((DriveInfo) pieceInfosInOrder.get(i), info);
			devStr.append("," + driveRecord.getWwn());
			m_Drives.put(driveRecord.getSerialNumber(), driveRecord);
			m_DriveSerialsInPieceOrder.add(driveRecord.getSerialNumber());
		}

		vols = info.getVolumeInfosInVolGroup(volGroupRef, true);
		for (int i = 0; i < vols.length; i++) {
			volRecord = new RecoveryProfileVolumeRecord(vols[i], info);
			m_Volumes.put(volRecord.getWwn(), volRecord);
		}

		m_StringBad = VOL_REC_INDICATOR + "," + m_WWN + "," + "Missing" + EOL;

		m_StringGoodBase = VOL_REC_INDICATOR + "," + m_WWN + "," + m_VolumeGroupName + "," + m_RaidLevel + "," + m_OfflineState + devStr + EOL;
	}

	//////////////////////////////////////////
	// Base Class Public Methods /////////////
	//////////////////////////////////////////

	// Use this function to compare two recovery profile volume group records and
	// return a single etry that has the differences flagged.
	@Override
	RecoveryProfileRecordBase getDifferences(RecoveryProfileRecordBase newRecord) {
		RecoveryProfileVolumeGroupRecord oldVolGroup = this;
		RecoveryProfileVolumeGroupRecord newVolGroup = (RecoveryProfileVolumeGroupRecord) newRecord;
		RecoveryProfileVolumeGroupRecord diffRecord = null;

		if (oldVolGroup.m_StringGoodBase.equals(newVolGroup.m_StringGoodBase)) {
			diffRecord = new RecoveryProfileVolumeGroupRecord();
			diffRecord.m_DisplayBaseData = false;
			diffRecord.m_DriveSerialsInPieceOrder = new ArrayList<String>(newVolGroup.m_DriveSerialsInPieceOrder);
		} else {
			try {
				diffRecord = (RecoveryProfileVolumeGroupRecord) newVolGroup.clone();
				diffRecord.m_DisplayBaseData = true;
			} catch (CloneNotSupportedException cse) {
				Trace.println(79, "Unable to clone, created an empty record.");
				Trace.printStackTrace(79, cse);
				diffRecord = new RecoveryProfileVolumeGroupRecord();
			}
		}

		// Compare the old and new volumes and drives
		diffRecord.m_Volumes = buildDifferencesTable(m_Volumes, newVolGroup.m_Volumes);
		diffRecord.m_Drives = buildDifferencesTable(m_Drives, newVolGroup.m_Drives);

		return diffRecord;
	}

	/**
	 * @return Returns the m_WWN.
	 */
	String getWwn() {
		return m_WWN;
	}

	/**
	 * Builds a single string with the drives in piece order in the volume group.
	 * @return The drive string.
	 */
	private String buildDriveStringInPieceOrder() {
		StringBuffer driveString = new StringBuffer();
		Object drive = null;
		for (int i = 0; i < m_DriveSerialsInPieceOrder.size(); i++) {
			drive = m_Drives.get(m_DriveSerialsInPieceOrder.get(i));
			if (drive != null) {
				driveString.append(((RecoveryProfileRecordBase) drive).buildCSVString());
			}
		}
		return driveString.toString();
	}


	/////////////////////////////////////////////////
	// Object Overridden Public Methods /////////////
	/////////////////////////////////////////////////

	@Override
	public boolean equals(Object otherRecord) {
		boolean equal = false;
		if (super.equals(otherRecord)) {
			RecoveryProfileVolumeGroupRecord other = (RecoveryProfileVolumeGroupRecord) otherRecord;
			if (this.m_StringGoodBase.equals(other.m_StringGoodBase)) {
				equal = RecoveryProfileRecordBase.isEqualTo(this.m_Volumes, other.m_Volumes)
								&& RecoveryProfileRecordBase.isEqualTo(this.m_Drives, other.m_Drives);
			}
		}
		return equal;
	}

	// This method should simply build and return a string that is formatted
	// to be written directly into a CSV file
	// NOTE: If base data display is turned off, the base record data
	// should not be displayed. Only the enclosed volume and drive information
	// should be displayed.
	@Override
	public String buildCSVString() {
		StringBuffer strBuf = new StringBuffer();

		if (m_Missing) {
			// This is flagged as missing so only display the bad string and mark
			// all the child volume entries as missing
			setMissing(m_Volumes);
			strBuf.append(m_StringBad);
			strBuf.append(buildString(m_Volumes));
		} else {
			// If base data display is off, only display the volumes
			// and the drive list.
			if (m_DisplayBaseData) {
				strBuf.append(m_StringGoodBase);
				strBuf.append(buildString(m_Volumes));
				strBuf.append(buildDriveStringInPieceOrder());
			} else {
				strBuf.append(buildString(m_Volumes));
				strBuf.append(buildDriveStringInPieceOrder());
			}
		}

		// Return the string
		return strBuf.toString();
	}
}
