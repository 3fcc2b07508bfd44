package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.symbol.VolumeGroup;

import java.util.BitSet;

/**
 * DriveEnableDisableLogic enables DriveMenu items with control logic
 * inferred from drive data.
 */
public class DriveEnableDisableLogic extends AbstractEnableDisableLogic
{

    private StorageArrayFacade m_Facade;

    public static final int MENU_LOCATE = 0;
    public static final int ITEM_LOCATE_DRIVE = 1;
    public static final int ITEM_LOCATE_DRIVE_TRAY = 2;
    public static final int ITEM_HOT_SPARE_COVERAGE = 3;
    public static final int ITEM_DRIVE_PROPERTIES = 4;
    public static final int ITEM_FAIL_DRIVE = 5;
    public static final int ITEM_REVIVE_DRIVE = 6;
    public static final int ITEM_RECONSTRUCT_DRIVE = 7;
    public static final int ITEM_INITIALIZE_DRIVE = 8;
    public static final int ITEM_DOWNLOAD_DRIVE_FW = 9;
    public static final int ITEM_DRIVE_CHANNELS = 10;
    public static final int ITEM_RUN_DIAGNOSTICS = 11;
    public static final int ITEM_UNREADABLE_SECTORS = 12;

    /**
     * Constructor.
     */
    public DriveEnableDisableLogic( StorageArrayFacade facade )
    {
        m_Facade = facade;
    }

    /*
     * Infer which menu items should be enabled/disabled for the set of
     * drives passed in for handling.
     * Note:  This set of logic specifies when menu items should be disabled,
     * and not vice-versa.  If no conditions are met to disable a menu, it is
     * enabled by default.
     * @param selectedItemsObj DriveInfo[] selected drives
     * @return BitSet
     */
    public BitSet getBitSet(Object selectedItemsObj)
    {
        if ( selectedItemsObj instanceof DriveInfo[] == false )
        {
            clear();
            enableAlwaysEnabledMenuItems();
            return m_BitSet;
        }

        DriveInfo[] selectedItems = (DriveInfo[])selectedItemsObj;
        if ( selectedItems.length == 0 )
        {
            clear();
            enableAlwaysEnabledMenuItems();
            return m_BitSet;
        }

        int driveStatusValue;
        VolumeGroup volGroup;
        VolumeInfo[] volsInVolGroup;

        setAll();

        //if multiple drives are selected, the context menu should only show
        //items that can be performed on multiple drives.
        if ( selectedItems.length > 1 )
        {
            m_BitSet.clear(ITEM_DRIVE_PROPERTIES);
            m_BitSet.clear(ITEM_FAIL_DRIVE);
        }

        for ( int i = 0; i < selectedItems.length; i++ )
        {
            if ( null == selectedItems[ i ] ||
                 true == selectedItems[ i ].getInvalidDriveData() ||
                 6 == selectedItems[ i ].getStatus().getValue() )
            {
                clear();
                enableAlwaysEnabledMenuItems();
                return m_BitSet;
            }

            if ( true == selectedItems[ i ].getHotSpare() )
            {
                m_BitSet.clear( ITEM_INITIALIZE_DRIVE );
            }

            driveStatusValue = selectedItems[ i ].getStatus().getValue();

            if ( 1 == driveStatusValue )
            {
                m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
                if ( false == selectedItems[ i ].getPfa() )
                {
                    m_BitSet.clear(ITEM_REVIVE_DRIVE);
                }
            }
            else if ( 2 == driveStatusValue ||
                      4 == driveStatusValue )
            {
                m_BitSet.clear(ITEM_FAIL_DRIVE);
            }

            if ( true == selectedItems[ i ].getOffline() )
            {
                m_BitSet.clear(ITEM_LOCATE_DRIVE);
                m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
            }

            if ( true == selectedItems[ i ].getAvailable() )
            {
                m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
            }

            if ( false == selectedItems[ i ].getOffline() ||
                 3 == selectedItems[ i ].getStatus().getValue() )
            {
                m_BitSet.clear(ITEM_INITIALIZE_DRIVE);
            }

            volGroup = selectedItems[ i ].getVolumeGroupInfo();
            if ( null == volGroup )
            {
                m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
                continue; //to next drive
            }

            volsInVolGroup = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(
                                                            volGroup.getVolumeGroupRef() );
            //No volume list for this group
            if ( null == volsInVolGroup )
            {
                continue; //to next drive
            }

            //loop through volume list
            //a volume with status 3 in the group disables reconstruction
            for ( int j = 0; j < volsInVolGroup.length; j++ )
            {
                if ( 3 == volsInVolGroup[ j ].getStatus().getValue() )
                {
                    m_BitSet.clear(ITEM_RECONSTRUCT_DRIVE);
                    break;
                }
            }

        } // end for

        return m_BitSet;
    }

    /*
     * Sets the items that stay enabled regardless of the selection.
     */
    private void enableAlwaysEnabledMenuItems()
    {
        m_BitSet.set( ITEM_HOT_SPARE_COVERAGE );
        m_BitSet.set( ITEM_DRIVE_CHANNELS );
        m_BitSet.set( ITEM_DOWNLOAD_DRIVE_FW );
        m_BitSet.set(ITEM_UNREADABLE_SECTORS);
        m_BitSet.set( ITEM_RUN_DIAGNOSTICS );
    }
}
