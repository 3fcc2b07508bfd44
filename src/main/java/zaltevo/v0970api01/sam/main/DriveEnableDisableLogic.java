/*
 * Computes which drive menu actions are enabled for a selection of drives, as a BitSet indexed by
 * the constants below. getBitSet first refreshes the MDT flag. It falls back to a small
 * always-enabled set for a non-array, an empty array or any unusable drive. Otherwise it starts
 * from every bit set and clears bits drive by drive, so a bit survives only if no selected drive
 * rules it out.
 */
package zaltevo.v0970api01.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;

import java.util.BitSet;

/**
 * Class DriveEnableDisableLogic
 */

public class DriveEnableDisableLogic extends AbstractEnableDisableLogic
{
    // Menu id for drive locate
    public static final int MENU_LOCATE                  = 0;
    /**
     * Bit positions in m_BitSet, one per drive menu action, in the same index space as MENU_LOCATE
     * above.
     */
    public static final int ITEM_LOCATE_DRIVE            = 1; 
    public static final int ITEM_LOCATE_DRIVE_TRAY       = 2; 

    public static final int ITEM_HOT_SPARE_COVERAGE      = 3 ;
    public static final int ITEM_DRIVE_PROPERTIES        = 4 ;
    public static final int ITEM_FAIL_DRIVE              = 5 ;
    public static final int ITEM_REVIVE_DRIVE            = 6 ;
    public static final int ITEM_RECONSTRUCT_DRIVE       = 7 ;
    public static final int ITEM_INITIALIZE_DRIVE        = 8 ;    
    public static final int ITEM_DOWNLOAD_DRIVE_FW       = 9 ;
    public static final int ITEM_DRIVE_CHANNELS          = 10;
    public static final int ITEM_RUN_DIAGNOSTICS         = 11;
    public static final int ITEM_UNREADABLE_SECTORS      = 12;


    private StorageArrayFacade m_Facade         = null;
    /**
     * Refreshed from the array at the start of every getBitSet, before
     * enableAlwaysEnabledMenuItems reads it; the initial true only stands until the first call.
     */
    private boolean            m_IsMdtCompliant = true;

    
    public DriveEnableDisableLogic( StorageArrayFacade base )
    {
        m_Facade = base;
    }

    public BitSet getBitSet(Object tabImplementor) 
    {
        m_IsMdtCompliant = m_Facade.getStorageArrayInfo().isMDTOptimal();

        if( tabImplementor instanceof DriveInfo[])
        {
            DriveInfo  drives[] = (DriveInfo[]) tabImplementor;

            if(drives.length == 0 /*no drives selected*/) 
            {
                clear();
                enableAlwaysEnabledMenuItems();
                return m_BitSet;
            }

            // Start from every item enabled; the loop below only clears bits, giving the
            // intersection over the selected drives.
            setAll();

            // Properties and fail are offered only when a single drive is selected.
            if(drives.length > 1)
            {
                m_BitSet.clear(ITEM_DRIVE_PROPERTIES);
                m_BitSet.clear(ITEM_FAIL_DRIVE);
            }

            for(int i = 0; i < drives.length; i++ )
            {
                // A null entry, invalid data or status 6 in any drive discards the bits cleared so
                // far and falls back to the always-enabled set.
                if( ( null == drives[i] ) || drives[i].getInvalidDriveData() || drives[i].getStatus().getValue() == 6 )
                {
                    clear();
                    enableAlwaysEnabledMenuItems();
                    return m_BitSet;
                }

                if( drives[i].getHotSpare() ) {
                    m_BitSet.clear( ITEM_INITIALIZE_DRIVE );
                }

                if( 1 == (drives[i].getStatus().getValue() ) ) {
                    m_BitSet.clear( ITEM_RECONSTRUCT_DRIVE );
                    m_BitSet.clear( ITEM_REVIVE_DRIVE      );
                }
                else if( ( 2 == (drives[i].getStatus().getValue()) ) || 
                         ( 4 == (drives[i].getStatus().getValue()) )
                       ) {
                    m_BitSet.clear ( ITEM_FAIL_DRIVE       );
                }

                if (drives[i].getOffline()) {
                    m_BitSet.clear( ITEM_LOCATE_DRIVE      );
                    m_BitSet.clear( ITEM_RECONSTRUCT_DRIVE );
                }

                if (drives[i].getAvailable()) {
                    m_BitSet.clear( ITEM_RECONSTRUCT_DRIVE );
                }

                // Initialize survives only when every selected drive is offline and none has
                // status 3; e.g. with one offline and one online drive, the online one clears it.
                if (!drives[i].getOffline() || drives[i].getStatus().getValue() == 3)
                {
                    m_BitSet.clear( ITEM_INITIALIZE_DRIVE  );
                }

                // Reconstruct is cleared for a drive without a volume group, or when any volume in
                // its group has status 3; the inner loop stops at the first such volume.
                VolumeGroupInfo volumeGroupInfo = drives[i].getVolumeGroupInfo();
                if (null != volumeGroupInfo)
                {
                    VolumeInfo[] volumeInfos = m_Facade.getStorageArrayInfo().
                                                        getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

                    if(null != volumeInfos)
                    {
                        for(int k = 0; k < volumeInfos.length; k++)
                        {
                            if (volumeInfos[k].getStatus().getValue() == 3)
                            {
                                m_BitSet.clear( ITEM_RECONSTRUCT_DRIVE );
                                break;
                            }
                        }
                    }
                }
                else
                {
                    m_BitSet.clear( ITEM_RECONSTRUCT_DRIVE );
                }

            } // end for
            // Applied after the loop so that hot spare coverage follows the MDT flag even when
            // every drive passed.
            if ( !m_IsMdtCompliant ) 
            {
                m_BitSet.clear(ITEM_HOT_SPARE_COVERAGE);
            }
            return m_BitSet;
        }
        else
        {
            clear();
            enableAlwaysEnabledMenuItems();
            return m_BitSet;
        }
    }

    /**
     * Method enableAlwaysEnabledMenuItems
     *
     */
    private void enableAlwaysEnabledMenuItems()
    {
        // The fallback for an unusable selection: only these five array-level items are set, and
        // the locate items stay off. Hot spare coverage is withdrawn again when the array is not
        // MDT optimal.
        m_BitSet.set( ITEM_HOT_SPARE_COVERAGE      );
        m_BitSet.set( ITEM_DRIVE_CHANNELS          );
        m_BitSet.set( ITEM_DOWNLOAD_DRIVE_FW       );
        m_BitSet.set( ITEM_UNREADABLE_SECTORS      );
        m_BitSet.set( ITEM_RUN_DIAGNOSTICS         );           

        if ( !m_IsMdtCompliant ) 
        {
            m_BitSet.clear(ITEM_HOT_SPARE_COVERAGE);
        }
    }

}
