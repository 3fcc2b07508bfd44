package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import java.util.BitSet;

/**
* Provides the enable/disable state of the disk pool menu items.
*/
public class DiskPoolEnableDisableLogic extends AbstractEnableDisableLogic
{
	public static final int CREATE_DISK_POOL = 0;
	public static final int LOCATE_DISK_POOL = 1;
	public static final int VIEW_PHYSICAL_COMPONENTS = 2;
	public static final int SECURE_DRIVES = 3;
	public static final int SECURE_DRIVES_SELECTED = 4;
	public static final int ADD_DRIVES_CAPACITY = 5;
	public static final int CHANGE_SETTINGS = 6;
	public static final int CHANGE_OWNERSHIP = 7;
	public static final int RENAME_DISK_POOL = 8;
	public static final int DELETE_DISK_POOL = 9;
	public static final int CHECK_REDUNDANCY = 10;

	private StorageArrayFacade m_SAFacade;

	public DiskPoolEnableDisableLogic(StorageArrayFacade saFacade)
	{
		m_SAFacade = saFacade;
	}

	/**
	* @param selectionEvt is an instance of a ZalteVo SelectionEvent
	* @return BitSet that reflects the state of the current selection
	*/
    public BitSet getBitSet(Object selectionEvt)
	{
		clear();

		if ( !(selectionEvt instanceof SelectionEvent) )
		{
			return m_BitSet;
		}

		SelectionEvent selection = (SelectionEvent)selectionEvt;

		if (selection.getSelectionType() == 15)
		{
		    // the only activity available at the storage array level is
		    // disk pool creation
        	m_BitSet.set(CREATE_DISK_POOL, isValidSystemConfig());

            return m_BitSet;
		}
		if( selection.getSelectionType() == 3 ||
		    selection.getSelectionType() == 13 )
		{
		    // these are the only activities available at the drive level
        	boolean availableDrivesSelected = true;
            DriveInfo[] drives = selection.getDrives();
            for (DriveInfo drive : drives) {
                if (!drive.getAvailable()) {
                    availableDrivesSelected = false;
                    break;
                }
            }
            if( drives.length > 0 && availableDrivesSelected )
            {
            	m_BitSet.set( CREATE_DISK_POOL, isValidSystemConfig());
            }

        	return m_BitSet;
        }
        else if (selection.getSelectionType() == 27)
        {
        	m_BitSet.set( CREATE_DISK_POOL,
        	        !StorageUtils.getUnassignedDriveInfos(m_SAFacade.getStorageArrayInfo()).isEmpty() &&
                    isValidSystemConfig());
            return m_BitSet;
        }
		else if (selection.getSelectionType() != 2)
		{
			return m_BitSet;
		}

		VolumeGroupInfo[] volumeGroups = selection.getVolumeGroups();
		if (volumeGroups == null) {
            volumeGroups = new VolumeGroupInfo[1];
            volumeGroups[0] = selection.getVolumeGroup();
        }
        if (!volumeGroups[0].isDiskPool()) {
            return m_BitSet;
        }

        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

        VolumeInfo[] volumeInfos = saInfo.getVolumeInfosInVolGroup(volumeGroups[0].getVolumeGroupRef(), true);
		boolean allVolumesNormal = false;
		boolean isCopyTarget = false;
		boolean volumesInCopy = false;
		boolean availableDrives = false;
		boolean canStartSnapshot = false;
		boolean volumesInGroup = false;
		boolean standbyDevices = false;

		if (volumeGroups[0].getState().getValue() == 4)
		{
			allVolumesNormal = canStartSnapshot = true;
			for (VolumeInfo volumeInfo : volumeInfos) {
                volumesInGroup = true;
                if( volumeInfo.getOffline() )
                {
                    standbyDevices = true;
                }
                if(volumeInfo.getStatus().getValue() != 1)
                {
                    allVolumesNormal = false;
                }
                // cleared as soon as one volume lacks role 2
                if (!volumeInfo.hasVolumeRole(2))
                {
                    canStartSnapshot = false;
                }
                // any volume with role 5 or 6 prevents securing the drives
                if (volumeInfo.hasVolumeRole(5) ||
                    volumeInfo.hasVolumeRole(6))
                {
                    isCopyTarget = true;
                }
                if (SamUtilities.isVolumeCopyInProgress(saInfo, volumeInfo))
                {
                    volumesInCopy = true;
                }
            }

            // an empty disk pool has no volume with the role
            if( volumeInfos.length == 0 )
            {
                canStartSnapshot = false;
            }

		}

		DriveInfo[] drives = saInfo.getDriveInfos();
		for (DriveInfo d : drives) {
            if (d.getAvailable()) {
                availableDrives = true;
                break;
            }
        }

		// ownership can't change if a controller is not optimal or not active
		boolean inReset = false;
		ControllerInfo[] controllers = saInfo.getControllerInfos();
		for (ControllerInfo c : controllers) {
            if(c.getStatus().getValue() != 1 ||
               !c.getActive())
            {
                inReset = true;
                break;
            }
        }

		switch (volumeGroups[0].getState().getValue())
		{
			case 4:
			{
				setAll();
				// there are no more than a handful of enables that won't be true at this point
				m_BitSet.clear(CREATE_DISK_POOL);
				break;
			}
			case 5:
			{
				clear();
				m_BitSet.set(DELETE_DISK_POOL);
				break;
			}
			case 6:
			case 7:
			{
				clear();
				m_BitSet.set(DELETE_DISK_POOL);
				// examine remaining conditions
				break;
			}
			default:
			{
				// unless conditions elsewhere set the contrary, everything
				// else should be false
				m_BitSet.clear();
				break;
			}
		}

		// securing the drives requires all volumes to be normal, no volume
		// with role 5 or 6, a security capable disk pool and a lock key
		if( !allVolumesNormal || isCopyTarget ||
		    volumeGroups[0].getSecurityType().getValue() != 2 ||
		    !saInfo.getSecurityLockKey() )
		{
			m_BitSet.clear(SECURE_DRIVES);
		}

        m_BitSet.set(
                SECURE_DRIVES_SELECTED,
                volumeGroups[0].getSecurityType().getValue() ==
                       3);

		// adding capacity requires normal volumes, no copy in progress
		// and available drives
		if( !allVolumesNormal || volumesInCopy || !availableDrives )
		{
			m_BitSet.clear(ADD_DRIVES_CAPACITY);
		}

		if( !volumesInGroup || standbyDevices || volumesInCopy || inReset )
		{
			m_BitSet.clear( CHANGE_OWNERSHIP );
		}

		// no deletion while a copy is in progress or when every
		// volume in the disk pool has role 2
		if( volumesInCopy || canStartSnapshot )
		{
			m_BitSet.clear( DELETE_DISK_POOL );
		}

		// the redundancy check requires all volumes to be normal
		if( !allVolumesNormal )
		{
			m_BitSet.clear(CHECK_REDUNDANCY);
		}
 		return m_BitSet;
	}

	private boolean isValidSystemConfig()
	{
        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();
        FeatureView diskPoolFeatureView = saInfo.getFeatureView(8);
        // if the disk pool feature isn't available or it is
        // fully compliant, check other invalid system updates
        return (diskPoolFeatureView == null ||
                diskPoolFeatureView.isFullyCompliant()) &&
                !saInfo.getInvalidSystemConfig();
	}
}
