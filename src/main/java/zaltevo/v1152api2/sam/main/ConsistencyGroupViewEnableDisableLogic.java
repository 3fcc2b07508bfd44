/*
 * Works out which consistency group view menu items are enabled for a selection, as bits in
 * m_BitSet indexed by the ITEM_ constants. ConsistencyGroupViewMenu reads those bits through the
 * base class's updateBitSet and getBit. The selection type decides the base set of items; for type
 * 31 the flash cache and disable bits also depend on the array's flash caches and on the status of
 * each PIT view in the selected group view.
 */
package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.FlashCacheInfo;
import zaltevo.v1152api2.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1152api2.sam.jal.PITViewInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.SelectionEvent;
import zaltevo.v1152api2.sam.volume.VolumeUtils;

import java.util.BitSet;
import java.util.logging.Level;

/**
 * Menu item enable/disable logic for  Consistency Group View menu.
 *
 */
public class ConsistencyGroupViewEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * Bit indices in m_BitSet; ConsistencyGroupViewMenu maps each one to its matching menu item.
     */
    public static final int ITEM_CREATE_PIT_VOLUME    = 0;
    public static final int ITEM_DISABLE_PIT_VOLUME   = 1;
    public static final int ITEM_RECREATE_PIT_VOLUME  = 2;
    public static final int ITEM_ENABLE_FLASH_CACHE   = 3;
    public static final int ITEM_DISABLE_FLASH_CACHE  = 4;
    public static final int ITEM_RENAME_PIT_VOLUME    = 5;
    public static final int ITEM_DELETE_PIT_VOLUME    = 6;
    public static final int ITEM_SHOW_PROPERTIES      = 7;

    private StorageArrayFacade m_Facade; 
    
    public ConsistencyGroupViewEnableDisableLogic(StorageArrayFacade facade)
    {
        m_Facade = facade; 
    }

    public BitSet getBitSet(Object infoObject)
    {
        SelectionEvent event = (SelectionEvent)infoObject;
        boolean atLeastOnePitViewIsInProgress = false;

        PITConsistencyGroupViewInfo cgViewInfo = ((SelectionEvent)infoObject).getConsistencyGroupView();

        // Types 42 and 28 enable only create. Type 31 enables rename, delete, recreate and
        // properties, with the flash cache and disable items decided below. Any other type clears
        // every bit.
        switch (event.getSelectionType())
        {
            case 42:
            case 28:
                clear();
                m_BitSet.set(ITEM_CREATE_PIT_VOLUME);
                break;

            case 31:
                clear();
                m_BitSet.set(ITEM_RENAME_PIT_VOLUME);
                m_BitSet.set(ITEM_DELETE_PIT_VOLUME);
                m_BitSet.set(ITEM_RECREATE_PIT_VOLUME);
                m_BitSet.set(ITEM_SHOW_PROPERTIES);

                if (cgViewInfo != null){
                    if(cgViewInfo.getAssociatedViewInfos() != null){
                        // 47: flash read cache feature
                        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47)) {
                            FlashCacheInfo[] flashCache =  m_Facade.getStorageArrayInfo().getFlashCacheInfo();
                            // Both flash cache bits are set only when the array reports at least
                            // one flash cache and the view has at least one PIT view; otherwise
                            // both are cleared.
                            if (flashCache.length > 0 && cgViewInfo.getAssociatedViewInfos().length > 0){
                                m_BitSet.set(ITEM_ENABLE_FLASH_CACHE);
                                m_BitSet.set(ITEM_DISABLE_FLASH_CACHE);
                            } else {
                                m_BitSet.clear(ITEM_ENABLE_FLASH_CACHE);
                                m_BitSet.clear(ITEM_DISABLE_FLASH_CACHE);
                            }
                        } else {
                            m_BitSet.clear(ITEM_ENABLE_FLASH_CACHE);
                            m_BitSet.clear(ITEM_DISABLE_FLASH_CACHE);
                        }
                        PITViewInfo[] cgViewInfos = cgViewInfo.getAssociatedViewInfos();
                        for (PITViewInfo pitView : cgViewInfos) {
                            // Any PIT view whose status value is not 2 enables disable. For
                            // example, statuses 2, 2 and 5 set the bit, while all 2s or an empty
                            // array clear it.
                            if (pitView.getStatus().getValue() != 2) {
                                atLeastOnePitViewIsInProgress = true;
                                break;
                            }
                        }
                        if (atLeastOnePitViewIsInProgress){
                            m_BitSet.set(ITEM_DISABLE_PIT_VOLUME);
                        } else {
                            m_BitSet.clear(ITEM_DISABLE_PIT_VOLUME);
                        }
                    } else {
                        // With no associated views, the flash cache and disable bits are left as
                        // they were and only a log entry is written.
                        Trace.getComponent(119).println(Level.SEVERE, "selected cg view has no pit view.", new Object[]{});
                    }
                } else {
                    Trace.getComponent(119).println(Level.SEVERE, "selected cg view is null.", new Object[]{});
                }

                break;
            default:
                clear();
                break;
        }
        return m_BitSet;
    }
}
