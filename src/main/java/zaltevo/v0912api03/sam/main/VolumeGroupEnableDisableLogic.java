package zaltevo.v0912api03.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.symbol.VolumeGroup;
import zaltevo.v0912api03.symbol.VolumeRef;

import java.util.BitSet;

/**
 * This class is used to determine which menu and tool bar items for a volume group should
 * be enabled or disabled. Call the getBitSet() method passing
 * the selected volume group object, then getBit() with one of the constants below.
 *
 */
public class VolumeGroupEnableDisableLogic extends AbstractEnableDisableLogic
{
   /** Constant for enabling the enum Locate volume group in the tree */
	public static final int VOLUME_GROUP_LOCATE = 0;
   /** Constant for enabling the enum change ownership of the volume group sub menu */
	public static final int MENU_CHANGE_OWNERSHIP = 1;
   /** Constant for enabling the enum Change volume group ownership to controller in slot A */
	public static final int CHANGE_OWNERSHIP_A = 2;
   /** Constant for enabling the enum Change volume group ownership to controller in slot B */
	public static final int CHANGE_OWNERSHIP_B = 3;
   /** Constant for enabling the enum Change volume group raid level sub menu */
	public static final int MENU_CHANGE_RAID = 4;
   /** Constant for enabling the enum Change raid level to 0 */
	public static final int CHANGE_RAID_0 = 5;
   /** Constant for enabling the enum Change raid level to 1 */
	public static final int CHANGE_RAID_1 = 6;
   /** Constant for enabling the enum Change raid level to 3 */
	public static final int CHANGE_RAID_3 = 7;
   /** Constant for enabling the enum Change raid level to 5 */
	public static final int CHANGE_RAID_5 = 8;
   /** Constant for enabling the enum Delete volume group */
	public static final int DELETE_VOLUME_GROUP = 9;
   /** Constant for enabling the enum Defragment volume group */
	public static final int DEFRAG_VOLUME_GROUP = 10;
   /** Constant for enabling the enum Place sub menu */
	public static final int MENU_PLACE = 11;
	/** Constant for enabling the enum Place volume group online */
	public static final int PLACE_ONLINE = 12;
	/** Constant for enabling the enum Place volume group offline */
	public static final int PLACE_OFFLINE = 13;
   /** Constant for enabling the enum Initialize volume group */
	public static final int INITIALIZE_VOLUME_GROUP = 14;
   /** Constant for enabling the enum revive volume group */
	public static final int REVIVE_VOLUME_GROUP = 15;
   /** Constant for enabling the enum Check redundancy */
	public static final int CHECK_REDUNDANCY = 16;
   /** Constant for enabling the enum add free capacity */
	public static final int ADD_FREE_CAPACITY = 17;
   /** Constant for enabling the enum place online selected */
	public static final int PLACE_ONLINE_SELECTED = 18;
   /** Constant for enabling the enum place offline selected */
	public static final int PLACE_OFFLINE_SELECTED = 19;
   /** Constant for enabling the enum Change volume group sub menu */
	public static final int MENU_CHANGE_VG = 20;

	private StorageArrayFacade m_StorageArrayFacade;


    /**
     * Constructor
     *
     * @param StorageArrayFacade  Needed to contact the storage array when determining menu item enable logic.
     */
	public VolumeGroupEnableDisableLogic(StorageArrayFacade StorageArrayFacade)
	{
		super();
		m_StorageArrayFacade = StorageArrayFacade;
	}

/**
 * Determines which menu items for the passed object (i.e. Volume Group) are to be enabled
 * or disabled based on the current state(i.e. activeController) for that object.
 *
 * @param volumeGroup
 * @return BitSet which will have bits set which represent a menu item that needs to be enabled
 */
public BitSet getBitSet( Object volumeGroup )
{
	int allInActiveState = 1;
	int someInActiveState = 0;
	int someInOfflineState = 0;
	int volumeInVolGroupHasVolumeCopyFailed = 0;
	DriveInfo[] diskDrives  = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
	ControllerInfo [] controllers = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
	int initializeVolumeGroupIsOk = 1;
	int canNotDeleteVolume = 1;

	boolean mdtIsOptimal = m_StorageArrayFacade.getStorageArrayInfo().isMDTOptimal();

	if ( volumeGroup == null || !(volumeGroup instanceof VolumeGroup))
	{
		clear();
		return m_BitSet;
	}

	set(MENU_PLACE, true); 	// Place sub menu is same always enabled.

	VolumeGroup aVolumeGroup = (VolumeGroup) volumeGroup;

	setAll();


	// Get volume objects in volumegroup
	VolumeInfo volInfos [] = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup( aVolumeGroup.getVolumeGroupRef() );

	for (int i = 0; i < volInfos.length ; i++)
	{
		if (volInfos[i].getVolumeType() != 2)
		{
			canNotDeleteVolume = 0;
		}

        if ( initializeVolumeGroupIsOk == 1 )
        {

			if (volInfos[i].isRepository())
			{
				initializeVolumeGroupIsOk = 0;
				set(INITIALIZE_VOLUME_GROUP,false);
			}
        }

        if (initializeVolumeGroupIsOk == 1 && (volInfos[i].hasVolumeRole(0) ||
        	volInfos[i].hasVolumeRole (1) || volInfos[i].getVolumeType() == 2) )
        {
			initializeVolumeGroupIsOk = 0;
			set(INITIALIZE_VOLUME_GROUP,false);
        }

		// A base volume that has snapshots blocks initialization
		if ( initializeVolumeGroupIsOk == 1  && volInfos[i].isBaseVolume() )
		{
               VolumeRef volumeRef = volInfos[i].getVolumeRef();
               SnapshotVolumeInfo[] snapshots = m_StorageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume( volumeRef );
			if ( snapshots.length > 0 )
                {
				initializeVolumeGroupIsOk = 0;
				set(INITIALIZE_VOLUME_GROUP,false);
           }
		}

		int volumeStatus = volInfos[i].getStatus().getValue();
		if ( volumeStatus == 1 )
		{
			someInActiveState = 1;
		} else
		{
			allInActiveState = 0;
		}
		if ( volumeStatus == 3 )
		{
			volumeInVolGroupHasVolumeCopyFailed = 1;
		}
	}

	// if volume group is not in active state disable following menu items.
	if ( allInActiveState == 0)
	{
		set(MENU_CHANGE_RAID,false);
		set(ADD_FREE_CAPACITY,false);
		set(DEFRAG_VOLUME_GROUP,false);
	}
	else if ( allInActiveState == 1 )
	{	// if all volumes are active enable Raid level menu
		set(MENU_CHANGE_RAID,true);
	}
	if ( someInActiveState == 0 )
	{	// if no volume is active turn check redundancy off
		set(CHECK_REDUNDANCY,false);
	}
	if ( volumeInVolGroupHasVolumeCopyFailed == 0 )
	{	// if no volume has the revivable status turn revive off
		set(REVIVE_VOLUME_GROUP,false);
	}

	if (  aVolumeGroup.getOffline() )
	{
		set(MENU_CHANGE_RAID, false);
		set(MENU_CHANGE_OWNERSHIP, false);
		set(ADD_FREE_CAPACITY, false);
		set(DEFRAG_VOLUME_GROUP,false);

		set(PLACE_OFFLINE, false);
		set(PLACE_ONLINE, true);
		set(INITIALIZE_VOLUME_GROUP, false);
		set(REVIVE_VOLUME_GROUP, false);

		set(DELETE_VOLUME_GROUP,false);

		set(PLACE_ONLINE_SELECTED, false);
		set(PLACE_OFFLINE_SELECTED, true);
	}
	else
	{
		set(PLACE_ONLINE, false);
		set(PLACE_OFFLINE, true);
		set(MENU_CHANGE_OWNERSHIP, true);

		set(PLACE_ONLINE_SELECTED, true);
		set(PLACE_OFFLINE_SELECTED, false);

		if (canNotDeleteVolume == 1)
		{
			set(DELETE_VOLUME_GROUP,false);
		}
	}

	switch ( (aVolumeGroup.getRaidLevel()).getValue() )
    {
        // RAID 0 has no redundancy to check
        case 0:
            set(CHECK_REDUNDANCY, false);
            break;
        case 1:
        case 3:
        case 5:
            break;
        default:
            break;
    }
	set(CHANGE_OWNERSHIP_A,false);
	set(CHANGE_OWNERSHIP_B,false);

	for (int i = 0; i < controllers.length; i++)
	{
		if ( controllers[i].getPhysicalLocation().getSlot() == 1 &&
			controllers[i].getStatus().getValue() == 1 &&
			controllers[i].getActive() == true)
		{
			m_BitSet.set(2);
		}
		else if ( controllers[i].getPhysicalLocation().getSlot() == 2 &&
			controllers[i].getStatus().getValue() == 1 &&
			controllers[i].getActive() == true)
		{
			m_BitSet.set(3);
		}
		else
		{
			m_BitSet.clear(1);
			break;
		}
	}


	int freeDriveFound = 0;
	diskDrives  = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
	for (int i = 0; i < diskDrives.length ; i++)
	{
           if ( diskDrives[i].getAvailable() )
           {
           	freeDriveFound  = 1;
           	break;
           }
	}

	if ( freeDriveFound == 0 )
	{
		set(ADD_FREE_CAPACITY,false);
	}

	for (int i = 0; i < volInfos.length ; i++)
	{

		// If copy in progress other some actions are not allowed
		if ( isCopyInProgress( volInfos[i] ))
		{
			set(ADD_FREE_CAPACITY,false);
			set(MENU_CHANGE_OWNERSHIP,false);
			set(DELETE_VOLUME_GROUP,false);
			set(INITIALIZE_VOLUME_GROUP, false);
			set (MENU_CHANGE_RAID,false);

			break;
		}
		else
		{

       		if (volInfos[i].getOffline())
       		{
       			set(MENU_CHANGE_OWNERSHIP, false);
			}

		}
	}

	if (mdtIsOptimal == false)
	{
		set (MENU_CHANGE_RAID,false);
	}

	if ((!this.getBit(MENU_CHANGE_RAID)) && (!this.getBit(MENU_CHANGE_OWNERSHIP)))
	{
		set(MENU_CHANGE_VG, false);
	}
	else
	{
		set(MENU_CHANGE_VG, true);
	}
	return m_BitSet;
}

    /**
     * This method takes a volume and determines if a snapshot or volume copy is in progress
     * for that volume.
     *
     * @param volumeInfo VolumeInfo
     * @return true if a snapshot or volume copy is in progress.
     */
    private boolean isCopyInProgress( VolumeInfo volumeInfo )
    {
        SnapshotVolumeInfo[] snapshots = volumeInfo.getSnapshots();
        VolumeCopyInfo [] volCopyInfo = null;

        // If base volume, then check base volume for copy in progress.
        if ( volumeInfo.hasVolumeRole( 2 ) ||
        	volumeInfo.hasVolumeRole( 3 ) )
        {
            volCopyInfo   = m_StorageArrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor( volumeInfo.getSymbolReference() );
           if ( isCopyInProgress( volCopyInfo , volumeInfo.getReference() ) )
            {
               return true;
            }
        }
           // Then check the volume's snapshots.
           if (snapshots != null)
            {
               for (int i = 0; i < snapshots.length;  i++)
                {
                    volCopyInfo = m_StorageArrayFacade.getStorageArrayInfo().getVolumeCopyInfosFor( snapshots[i].getSymbolReference() );
                    if (isCopyInProgress(volCopyInfo, snapshots[i].getReference() )  )
                    {
                       return true;
                    }
                }
            }
            return false;
    }

    /**
     * This method takes a volume copies array and determines if a snapshot or
     * volume copy in progress for a volume's reference in the array
	 *
     * @param volCopyInfo VolumeCopyInfo[]
     * @param ref ManagementObjectReference
     * @return true if a copy with the reference as source or target is in one of the busy states.
     */
    private boolean isCopyInProgress( VolumeCopyInfo [] volCopyInfo, ManagementObjectReference ref )
    {
        if ( volCopyInfo != null )
        {
            for (int i = 0; i < volCopyInfo.length; i++)
            {
               ManagementObjectReference copyRef = ((VolumeInterface) (volCopyInfo[i].getSourceObjectInfo())).getReference();
                if ( copyRef == ref )
                {
                    int valueScheduleReason = volCopyInfo[i].getStatus().getValue();
					if ( valueScheduleReason == 1  ||
					valueScheduleReason == 5  ||
					valueScheduleReason == 4 )
                	{
                        return true;
					}
                }
               copyRef = ((VolumeInterface) (volCopyInfo[i].getTargetObjectInfo())).getReference();
                if ( copyRef == ref )
                {
                    int valueScheduleReason = volCopyInfo[i].getStatus().getValue();
					if ( valueScheduleReason == 1  ||
					valueScheduleReason == 5  ||
					valueScheduleReason == 4 )
                    {
                        return true;
						}
                }
            }
        }
        return false;
    }
}
