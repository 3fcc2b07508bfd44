/*
 * Decides which consistency-group snapshot-volume menu actions are enabled for a selection, as a
 * BitSet indexed by the ITEM_ constants. getBitSet rewrites the inherited m_BitSet on each call
 * and returns that same set. The views node or a PIT consistency group enables creation only. A
 * single group view enables rename, delete, recreate and properties, and adds flash-cache and
 * disable bits from the array and the view's PIT views. Any other selection clears every bit.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeUtils;

import java.util.BitSet;
import java.util.logging.Level;
import zaltevo.v1153api1.symbol.PITViewStatus;

public class ConsistencyGroupViewEnableDisableLogic extends AbstractEnableDisableLogic {

    public final static int ITEM_CREATE_PIT_VOLUME = 0;
    public final static int ITEM_DISABLE_PIT_VOLUME = 1;
    public final static int ITEM_RECREATE_PIT_VOLUME = 2;
    public final static int ITEM_ENABLE_FLASH_CACHE = 3;
    public final static int ITEM_DISABLE_FLASH_CACHE = 4;
    public final static int ITEM_RENAME_PIT_VOLUME  = 5;
    public final static int ITEM_DELETE_PIT_VOLUME = 6;
    public final static int ITEM_SHOW_PROPERTIES = 7;

    private StorageArrayFacade m_Facade;

    public ConsistencyGroupViewEnableDisableLogic(StorageArrayFacade facade) {
        m_Facade = facade;
    }

    /**
     * The argument must be a SelectionEvent; the view info is read before the type check, so it
     * may be null for selections that are not a group view.
     */
    public BitSet getBitSet(Object infoObject) {

        SelectionEvent event = (SelectionEvent) infoObject;
           PITConsistencyGroupViewInfo cgViewInfo = event.getConsistencyGroupView();

    // determine if any view is running //
           boolean anyViewRunning = false;

        if (event.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VIEWS_NODE ||
              (event.getSelectionType() == SelectionEvent.SELECTION_PIT_CONSISTENCY_GROUP)){
            clear();
            m_BitSet.set(ITEM_CREATE_PIT_VOLUME);
        }
        else  if (event.getSelectionType() == SelectionEvent.SELECTION_CONSISTENCY_GROUP_VIEW ) {
            clear();
            m_BitSet.set(ITEM_RENAME_PIT_VOLUME);
            m_BitSet.set(ITEM_DELETE_PIT_VOLUME);
            m_BitSet.set(ITEM_RECREATE_PIT_VOLUME);
            m_BitSet.set(ITEM_SHOW_PROPERTIES);

            // A null view or a missing view array is logged as severe, but the four bits set above
            // stay enabled.
            if(cgViewInfo != null){
                    if(cgViewInfo.getAssociatedViewInfos() != null ){
                        // Both flash-cache items need feature 47 enabled, at least one flash cache
                        // on the array, and at least one PIT view in the group; otherwise both
                        // bits are cleared.
                        if(VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47)){

                            FlashCacheInfo[]flashCache = m_Facade.getStorageArrayInfo().getFlashCacheInfo();
                            if(flashCache.length >0 && cgViewInfo.getAssociatedViewInfos().length >0) {
                                m_BitSet.set(ITEM_ENABLE_FLASH_CACHE);
                                m_BitSet.set(ITEM_DISABLE_FLASH_CACHE);
                            }
                            else{
                                m_BitSet.clear(ITEM_ENABLE_FLASH_CACHE);
                                m_BitSet.clear(ITEM_DISABLE_FLASH_CACHE);
                            }
                        }
                        else {
                            m_BitSet.clear(ITEM_ENABLE_FLASH_CACHE);
                            m_BitSet.clear(ITEM_DISABLE_FLASH_CACHE);
                        }
                        // Disable is enabled as soon as one PIT view is not stopped. For example,
                        // statuses stopped, active, stopped break at the second view and set the
                        // bit. An empty view array leaves the bit cleared.
                        for(PITViewInfo pitView : cgViewInfo.getAssociatedViewInfos()){
                            if(pitView.getStatus().getValue() != PITViewStatus.PIT_VIEW_STATUS_STOPPED){
                                anyViewRunning = true;
                                break;
                            }
                        }
                        if (anyViewRunning){
                            m_BitSet.set(ITEM_DISABLE_PIT_VOLUME);
                        }
                        else{
                            m_BitSet.clear(ITEM_DISABLE_PIT_VOLUME);
                        }
                    }
                    else{
                        Trace.getComponent(119).println(Level.SEVERE, "selected cg view has no pit view.");
                    }
            }
            else{
                Trace.getComponent(119).println(Level.SEVERE, "selected cg view is null.");
            }
        } else {
            clear();
        }
        return m_BitSet;
    }
}
