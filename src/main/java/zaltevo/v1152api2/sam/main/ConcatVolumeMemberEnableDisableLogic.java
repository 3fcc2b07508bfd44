package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 * Enable/disable logic that determines which menu items should be enabled for a concat volume memeber.
 *
 */
public class ConcatVolumeMemberEnableDisableLogic extends AbstractEnableDisableLogic {
    
    // All bit indices
    public static final int ITEM_ASSOCIATED_PHYSICAL_COMPONENTS     = 0;
    public static final int ITEM_REPOSITORY_PROPERTIES              = 1;
    public static final int ITEM_DELETE_REPOSITORY_VISIBLE          = 2;
    public static final int ITEM_DELETE_REPOSITORY_ENABLED          = 3;
    
    // Local state
    private StorageArrayFacade m_Facade; 

    /**
     * Constructor for the concat member state handler that will enable/disable menu items.
     * @param facade    the facade to the storage array.
     */
    public ConcatVolumeMemberEnableDisableLogic(StorageArrayFacade facade) {
        // Store the holding structures.
        super();
        m_Facade = facade;
    }
    
    /** 
     * Computes the menu item bits for the given selection.
     * @see zaltevo.shared.AbstractEnableDisableLogic#getBitSet(java.lang.Object)
     */
    @Override
    public BitSet getBitSet(Object infoObject) {
        // Selection type 35 is a concat volume member
        if (infoObject instanceof SelectionEvent && ((SelectionEvent) infoObject).getSelectionType() == 35) {
            // Extract the components.
            SelectionEvent event = (SelectionEvent) infoObject;

            // Enable the properties for all concat members
            m_BitSet.set(ITEM_ASSOCIATED_PHYSICAL_COMPONENTS);
            m_BitSet.set(ITEM_REPOSITORY_PROPERTIES);

            // If this repository is not in use, then set the bits for enable and visible delete options
            VolumeInfo volume = event.getVolume();
            boolean    volumeNotInUse = volume != null && !volume.isRepositoryVolumeInUse();
            m_BitSet.set(ITEM_DELETE_REPOSITORY_VISIBLE, volumeNotInUse);
            m_BitSet.set(ITEM_DELETE_REPOSITORY_ENABLED, volumeNotInUse);
        } else {
            clear();
        }
        return m_BitSet;
    }

}
