package zaltevo.v0914api02.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.symbol.VolumeGroup;

import java.util.BitSet;

public class DriveEnableDisableLogic extends AbstractEnableDisableLogic
{

    // Static Data members

    public final static int MENU_LOCATE = 0;
    public final static int ITEM_LOCATE_DRIVE = 1;
    public final static int ITEM_LOCATE_DRIVE_TRAY = 2;
    public final static int ITEM_HOT_SPARE_COVERAGE = 3;
    public final static int ITEM_DRIVE_PROPERTIES = 4;
    public final static int ITEM_FAIL_DRIVE = 5;
    public final static int ITEM_REVIVE_DRIVE = 6;
    public final static int ITEM_RECONSTRUCT_DRIVE = 7;
    public final static int ITEM_INITIALIZE_DRIVE = 8;
    public final static int ITEM_DOWNLOAD_DRIVE_FW = 9;
    public final static int ITEM_DRIVE_CHANNELS =10;
    public final static int ITEM_RUN_DIAGNOSTICS = 11;
    public final static int ITEM_UNREADABLE_SECTORS = 12;

    // Instance Data members
    private StorageArrayFacade m_Facade;

    // Constructors
    public DriveEnableDisableLogic(StorageArrayFacade facade)
    {
        this.m_Facade = facade;
    }

    // Methods
    public BitSet getBitSet (Object input)
    {
        // Default is to enable an option.

        if ( input instanceof DriveInfo[])
        {
            DriveInfo currentDriveInfo[] = (DriveInfo[])input;
            if (currentDriveInfo.length == 0)
            {
                // We cannot proceed any further.
                // Do not have any drive info so disable everything but the always enabled items!
                this.clear();
                this.enableAlwaysEnabledMenuItems();
                return super.m_BitSet;
            }

            // Set all bits high intially and reset as needed.
            this.setAll();

            if (currentDriveInfo.length > 1)
            {
                //more than one selection. so disable drive properties and fail drive
                super.m_BitSet.clear(ITEM_DRIVE_PROPERTIES);
                super.m_BitSet.clear(ITEM_FAIL_DRIVE);
            }

            for ( int driveIdx = 0 ; driveIdx < currentDriveInfo.length ; driveIdx++)
            {
                // Missing, invalid or status 6 drive data
                if ( null == currentDriveInfo[driveIdx] ||
                    currentDriveInfo[driveIdx].getInvalidDriveData() ||
                    currentDriveInfo[driveIdx].getStatus().getValue() == 6)
                {
                    // We cannot proceed any further.
                    // Do not have any drive info so disable everything but the always enabled items!
                    this.clear();
                    this.enableAlwaysEnabledMenuItems();
                    return super.m_BitSet;
                }

                if (currentDriveInfo[driveIdx].getHotSpare())
                {
                    super.m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
                }
                if (1 == currentDriveInfo[driveIdx].getStatus().getValue())
                {
                    super.m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
                    super.m_BitSet.clear(ITEM_REVIVE_DRIVE);
                }
                else if ( 2 == currentDriveInfo[driveIdx].getStatus().getValue()
                    || 4 == currentDriveInfo[driveIdx].getStatus().getValue())
                {
                    super.m_BitSet.clear(ITEM_FAIL_DRIVE);
                }

                //If drive is OFFLINE then disable the RECONSTRUCT option
                if (currentDriveInfo[driveIdx].getOffline())
                {
                    super.m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
                    super.m_BitSet.clear(ITEM_LOCATE_DRIVE);

                }

                if (currentDriveInfo[driveIdx].getAvailable())
                {
                    super.m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
                }
                if(!currentDriveInfo[driveIdx].getOffline() || currentDriveInfo[driveIdx].getStatus().getValue() == 3)
                {
                    super.m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
                }
                // Disable RECONSTRUCT if any volume in the drive's volume group has status 3
                VolumeGroup volGp = currentDriveInfo[driveIdx].getVolumeGroupInfo();
                if (null != volGp)
                {
                    VolumeInfo []volIdx = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(volGp.getVolumeGroupRef());
                    if (null != volIdx)
                    {
                      for (int idx=0; idx < volIdx.length; idx++)
                        {
                            if (volIdx[idx].getStatus().getValue() == 3)
                            {
                                super.m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
                                break;
                            }
                        }
                    }
                }
                else // drive not part of a volume group
                {
                    super.m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
                }

            } // end of "for ( int {} )"

            return super.m_BitSet;
        } // end of "if( input instanceof "

        // if input is not correct type return super.m_BitSet
        this.clear();
        this.enableAlwaysEnabledMenuItems();
        return super.m_BitSet;

    } //end of "public BitSet getBitSet"

    private void enableAlwaysEnabledMenuItems()
    {
        // No need to check selection of any kind. Add the menu items to be always enabled
        // in this method.
        super.m_BitSet.set(DriveEnableDisableLogic.ITEM_HOT_SPARE_COVERAGE);
        super.m_BitSet.set(DriveEnableDisableLogic.ITEM_DRIVE_CHANNELS);
        super.m_BitSet.set(DriveEnableDisableLogic.ITEM_DOWNLOAD_DRIVE_FW);
        super.m_BitSet.set(DriveEnableDisableLogic.ITEM_UNREADABLE_SECTORS);
        super.m_BitSet.set(DriveEnableDisableLogic.ITEM_RUN_DIAGNOSTICS);
    }
}
