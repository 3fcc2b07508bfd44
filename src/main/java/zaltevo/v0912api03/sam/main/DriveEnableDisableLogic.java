/*
 * Decides which drive menu actions are enabled for a selection of drives and returns the inherited
 * bit set, indexed by the constants below. A non-array argument or an empty array gets only five
 * selection-independent items. Otherwise every bit starts set and each drive in the loop can only
 * clear bits, so one drive can disable an action for the whole selection. A null, invalid or
 * status-6 drive ends the loop and falls back to the five items.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.symbol.VolumeGroup;

import java.util.BitSet;

public class DriveEnableDisableLogic extends AbstractEnableDisableLogic
{

	/**
	 * These are bit positions in the returned set; MENU_LOCATE is never cleared in getBitSet and
	 * is not among the five always-enabled items.
	 */
	public static final int MENU_LOCATE 				= 0;

	public static final int ITEM_LOCATE_DRIVE 			= 1;
	public static final int ITEM_LOCATE_DRIVE_TRAY 		= 2;
    public static final int ITEM_HOT_SPARE_COVERAGE     = 3;
    public static final int ITEM_DRIVE_PROPERTIES       = 4;
    public static final int ITEM_FAIL_DRIVE 			= 5;
    public static final int ITEM_REVIVE_DRIVE 			= 6;
    public static final int ITEM_RECONSTRUCT_DRIVE 		= 7;
    public static final int ITEM_INITIALIZE_DRIVE       = 8;
    public static final int ITEM_DOWNLOAD_DRIVE_FW      = 9;
    public static final int ITEM_DRIVE_CHANNELS         = 10;
    public static final int ITEM_RUN_DIAGNOSTICS        = 11;
    public static final int ITEM_UNREADABLE_SECTORS     = 12;

    /**
     * This is read only when a selected drive reports a volume group.
     */
    private StorageArrayFacade                  m_Facade                      = null;



	public DriveEnableDisableLogic( StorageArrayFacade storageArrayFacade )
	{
		super();
      m_Facade = storageArrayFacade;
	}

	public BitSet getBitSet( Object obj )
	{
        if( obj instanceof DriveInfo[] )
        {
            DriveInfo driveInfo[] = (DriveInfo[])obj;
            if( driveInfo.length == 0 )
            {
                super.clear();
                enableAlwaysEnabledMenuItems();
                return super.m_BitSet;
            }

            super.setAll();

            // With two or more drives, Properties and Fail are cleared before the loop, so they
            // stay available only for a single drive.
            if ( driveInfo.length > 1 )
            {
               super.m_BitSet.clear( ITEM_DRIVE_PROPERTIES );
               super.m_BitSet.clear( ITEM_FAIL_DRIVE );
            }

            for( int z = 0; z < driveInfo.length; z++ )
            {
                // Short-circuit order keeps a null entry from being dereferenced. Any such drive
                // discards the clears made so far and returns the minimal set, so a selection of
                // one good drive and one null yields only the five always-on items.
                if ( null == driveInfo[ z ] ||
                     driveInfo[ z ].getInvalidDriveData() ||
                     driveInfo[ z ].getStatus().getValue() == 6 )
                {
                    super.clear();
                    enableAlwaysEnabledMenuItems();
                    return super.m_BitSet;
                }

                if ( driveInfo[ z ].getHotSpare() )
                  super.m_BitSet.clear( ITEM_INITIALIZE_DRIVE );

                // Status 1 rules out Reconstruct, and also Revive unless getPfa() is true;
                // statuses 2 and 4 rule out Fail.
                if ( 1 ==
                       driveInfo[ z ].getStatus().getValue() )
                {
                    super.m_BitSet.clear( ITEM_RECONSTRUCT_DRIVE );
                    if ( !driveInfo[ z ].getPfa() )
                    {
                        super.m_BitSet.clear( ITEM_REVIVE_DRIVE );
                    }
                }
                else
                if ( 2 == driveInfo[ z ].getStatus().getValue() ||
                     4 == driveInfo[ z ].getStatus().getValue() )
                {
                    super.m_BitSet.clear( ITEM_FAIL_DRIVE );
                }

                // Mode = Offline
                if ( driveInfo[ z ].getOffline() )
                {
                    super.m_BitSet.clear( ITEM_LOCATE_DRIVE );
                    super.m_BitSet.clear( ITEM_RECONSTRUCT_DRIVE );
                }

                // Assignment = Unassigned
                if ( driveInfo[ z ].getAvailable() )
                {
                    super.m_BitSet.clear( ITEM_RECONSTRUCT_DRIVE );
                }

                // Initialize only for offline drives in a permitted state
                if ( !driveInfo[ z ].getOffline() ||
                      driveInfo[ z ].getStatus().getValue() == 3 )
                {
                    // Combined with the hot-spare check above, Initialize survives only if every
                    // drive is offline, not status 3 and not a hot spare.
                    super.m_BitSet.clear( ITEM_INITIALIZE_DRIVE );
                }

                VolumeGroup tempVolumeGroup = driveInfo[ z ].getVolumeGroupInfo();
                // Reconstruct depends on the volumes in the drive's volume group
                if (null != tempVolumeGroup)
                {
                    // One volume with status 3 in the group is enough to clear Reconstruct, so the
                    // loop stops at the first; a null volume array leaves the bit alone.
                    VolumeInfo[] volumeInfo = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(tempVolumeGroup.getVolumeGroupRef());
                    if (null != volumeInfo)
                    {
                        for (int i = 0; i < volumeInfo.length; i++)
                        {
                            if (volumeInfo[i].getStatus().getValue() == 3)
                            {
                                super.m_BitSet.clear( ITEM_RECONSTRUCT_DRIVE );
                                break;
                            }
                        }
                    }
                }
                else
                {
                    // A drive with no volume group clears Reconstruct for the whole selection.
                    super.m_BitSet.clear( ITEM_RECONSTRUCT_DRIVE );
                }
            }

			// Each bit still set here was left set by every drive; a single offline drive, for
			// example, clears Locate Drive and Reconstruct for all.
			return super.m_BitSet;
        }
        else
        {
            // Non-array input, including null, gets the same minimal set as an empty selection.
            super.clear();
            enableAlwaysEnabledMenuItems();
            return super.m_BitSet;
        }
    }

    // Enables the drive menu items that do not depend on the drive selection
    private void enableAlwaysEnabledMenuItems()
    {
        // This only sets bits, so each caller clears first to make these five the entire result.
        super.m_BitSet.set( ITEM_HOT_SPARE_COVERAGE );
        super.m_BitSet.set( ITEM_DRIVE_CHANNELS );
        super.m_BitSet.set( ITEM_DOWNLOAD_DRIVE_FW );
        super.m_BitSet.set( ITEM_UNREADABLE_SECTORS );
        super.m_BitSet.set( ITEM_RUN_DIAGNOSTICS );
    }

}
