/*
 * Collects the hot spare drives covering one volume group, or every group when built with a null
 * group, counting them as standby or in use. The coverage table model calls addDrive for each
 * covering drive, then reads counts and group numbers for its columns. buildDetails turns the same
 * state into text about protection, the group's volumes and which drive each in-use spare
 * replaces.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

class HotSpareCoverageVolumeGroupEntry {
	/**
	 * Sentinels returned for the totals entry by getRAIDLevel and getVolumeGroupNumber; they
	 * differ from each other and sit at the bottom of the int range.
	 */
	static final int NO_RAID_LEVEL = Integer.MIN_VALUE;
	static final int NO_VOLUME_GROUP = Integer.MIN_VALUE + 1;
	
	private VolumeGroupInfo m_VolumeGroup;
	private int m_NumberStandbyDrives = 0;
	private int m_NumberInUseDrives = 0;
	
	private StorageArrayFacade m_StorageArrayFacade;
	
	private ArrayList m_AssociatedHotSpareDrives = null;
	/**
	 * buildDetails tests entries with == against Boolean.TRUE, which works because addDrive stores
	 * only the shared Boolean constants.
	 */
	private Hashtable m_DriveInUseMap = null;
	/**
	 * Zero-length array that only gives toArray its element type, so the result is a DriveInfo
	 * array.
	 */
	private DriveInfo[] m_DriveInfoArraySpecifier = new DriveInfo[0];
	
	private boolean m_AllVolumeGroups = false;
	
	private static final String m_NewLine = System.getProperty("line.separator");
	
	HotSpareCoverageVolumeGroupEntry(StorageArrayFacade sf, VolumeGroupInfo vgInfo){
		m_StorageArrayFacade = sf;
		m_VolumeGroup = vgInfo;
		
		if(vgInfo == null){
			m_AllVolumeGroups = true;
		}
		
		m_AssociatedHotSpareDrives = new ArrayList();
		m_DriveInUseMap = new Hashtable();
	}
	
	DriveInfo[] getAssociatedHotSpareDrives(){
		return (DriveInfo[])m_AssociatedHotSpareDrives.toArray(m_DriveInfoArraySpecifier);
	}
	
	VolumeGroupInfo getVolumeGroupInfo(){
		return m_VolumeGroup;
	}
	
	Hashtable getDriveInUseMap(){
		return m_DriveInUseMap;
	}
	
	/**
	 * The drive must not be null, as Hashtable rejects null keys; adding one drive twice appends
	 * it twice and bumps a counter twice, while the map keeps the later flag.
	 */
	void addDrive(DriveInfo drive, boolean bInUse){
		m_AssociatedHotSpareDrives.add(drive);
		
		if(bInUse){
			m_DriveInUseMap.put(drive, Boolean.TRUE);
			++m_NumberInUseDrives;
		}else{
			m_DriveInUseMap.put(drive, Boolean.FALSE);
			++m_NumberStandbyDrives;
		}
	}
	
	int getNumberStandbyDrives(){
		return m_NumberStandbyDrives;
	}
	
	int getNumberInUseDrives(){
		return m_NumberInUseDrives;
	}
	
	int getRAIDLevel(){
		if(m_VolumeGroup != null)
			return m_VolumeGroup.getRaidLevel().getValue();
		else
			return NO_RAID_LEVEL;
	}
	
	int getVolumeGroupNumber(){
		if(m_VolumeGroup != null)
			return m_VolumeGroup.getSequenceNum();
		else
			return NO_VOLUME_GROUP;
	}
	
	String buildDetails(){
		StringBuffer sb = new StringBuffer();
		Object[] arguments = new Object[4];

		if(m_AllVolumeGroups)
			return Resource.getString("HOT_SPARE_COVERAGE_NO_VOLUME_DETAILS");
			
		// RAID level 0 (striping only)
		if(m_VolumeGroup.getRaidLevel().getValue() == 0){
			arguments[0] = Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED_RAID0");
			sb.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), arguments));
		}else{
			if(m_NumberStandbyDrives > 0){
				arguments[0] = Resource.getString("YES");
			}else{
				// Reached only with no standby drive: no in-use drive gives NO, exactly one gives
				// the single-drive text, and two or more give the all-in-use text.
				if(m_NumberInUseDrives == 0){
					arguments[0] = Resource.getString("NO");
				}else{
					if(m_NumberInUseDrives == 1)
						arguments[0] = Resource.getString("HOT_SPARE_COVERAGE_DRIVE_IS_IN_USE");
					else
						arguments[0] = Resource.getString("HOT_SPARE_COVERAGE_ALL_DRIVES_IN_USE");
				}
			}
			sb.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), arguments));
		}
		
		sb.append(Resource.getString("HOT_SPARE_VOLUME_GROUP_ASSOCIATED_VOLUMES"));
		VolumeInfo[] associatedVolumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(m_VolumeGroup.getVolumeGroupRef());
		//append all associated volume names for this volume group
		for(int j = 0; j < associatedVolumes.length - 1; j++){
			sb.append(associatedVolumes[j].getUserAssignedLabel());
			sb.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
		}
		if(associatedVolumes.length > 0)
			sb.append(associatedVolumes[associatedVolumes.length - 1].getUserAssignedLabel());
		sb.append(m_NewLine);
		
		if(m_NumberInUseDrives > 0){
			for(Iterator it = m_AssociatedHotSpareDrives.iterator(); it.hasNext(); ){
				DriveInfo standbyDriveInfo = (DriveInfo)it.next();
				// For each in-use spare, looks up the drive it spares for and fills the tray and
				// slot of both into the four pattern arguments.
				if( m_DriveInUseMap.get(standbyDriveInfo) == Boolean.TRUE){
					DriveInfo sparedForDriveInfo = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfoFor(standbyDriveInfo.getSparedForDriveRef());
					arguments[0] = Integer.toString(standbyDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
					arguments[1] = Integer.toString(standbyDriveInfo.getLocationInfo().getSlot());
					arguments[2] = Integer.toString(sparedForDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
					arguments[3] = Integer.toString(sparedForDriveInfo.getLocationInfo().getSlot());
					sb.append(MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR"), arguments));
				}
			}
		}
		
		return sb.toString();
	}
}
