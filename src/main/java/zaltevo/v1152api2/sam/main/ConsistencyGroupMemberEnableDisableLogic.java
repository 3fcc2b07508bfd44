package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 * Enable/disable logic that determines which menu items should be enabled for a consistency group volume.
 *
 */
public class ConsistencyGroupMemberEnableDisableLogic extends AbstractEnableDisableLogic {
    
    // All bit indices
    public static final int ITEM_REMOVE_MEMBER_VOLUME        = 0;
    public static final int ITEM_INCREASE_CAPACITY           = 1;
    public static final int ITEM_DECREASE_CAPACITY           = 2;
    public static final int ITEM_MODIFICATION_PRIORITY       = 3;
    public static final int ITEM_MEDIA_SCAN_SETTINGS         = 4;
    public static final int ITEM_PREREDUNDANCY_CHECK         = 5;
    public static final int ITEM_REVIVE_MEMBER_VOLUME        = 6;
    public static final int ITEM_MEMBER_VOLUME_PROPERTIES    = 7;
    
    /**
     * Creates a new state handler for the ConsistencyGroupMember menu.
     * @param facade    the facade for the storage array.
     */
    public ConsistencyGroupMemberEnableDisableLogic(StorageArrayFacade facade) {
        super();
    }
    
    /** 
     * Computes the menu item bits for the given selection.
     * @see zaltevo.shared.AbstractEnableDisableLogic#getBitSet(java.lang.Object)
     */
    @Override
    public BitSet getBitSet(Object infoObject) {
        SelectionEvent event = null;
        int selectionType = 1000;

        // Extract the components.
        if(infoObject instanceof SelectionEvent) {
            event = (SelectionEvent) infoObject;
            selectionType = event.getSelectionType();
        }
        switch(selectionType) {
            // Consistency group member selection
            case 29:
                setAll();
                
                // Disable revive unless the PiT group status value is 3
                if (event.getPITGroup().getStatus().getValue() != 3)
                    m_BitSet.clear(ITEM_REVIVE_MEMBER_VOLUME);
                break;
                
            default:
                clear();
                break;
        }
        
        return m_BitSet;
    }

}
