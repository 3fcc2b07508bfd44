package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 * Enables or disables menu items for the consistency group member
 */
public class ConsistencyGroupMemberEnableDisableLogic extends AbstractEnableDisableLogic 
                                           
{
    // This list of indices must match that used in the menu class exactly.
    // since the menu bit map is set and cleared based upon this bit map.
    static final public int ITEM_REMOVE_MEMBER_VOLUME      = 0;
    static final public int ITEM_INCREASE_CAPACITY         = 1;    
    static final public int ITEM_DECREASE_CAPACITY         = 2; 
    static final public int ITEM_MODIFICATION_PRIORITY     = 3;
    static final public int ITEM_MEDIA_SCAN_SETTINGS       = 4;
    static final public int ITEM_PREREDUNDANCY_CHECK       = 5;
    static final public int ITEM_REVIVE_MEMBER_VOLUME      = 6;
    static final public int ITEM_MEMBER_VOLUME_PROPERTIES  = 7;

    
//-------------------------------------------------------------------------------------------------
    public ConsistencyGroupMemberEnableDisableLogic(StorageArrayFacade iv_StorageArrayRef)
    {

    }
    
    /**
     * Update enableDisable state of the menu items.
     * 
     * @param iv_selectionEvent  can be a selection event or a null
     */
  @Override
  public BitSet getBitSet(Object iv_selectionEvent)
  {
      int l_selectionType = 1000; // invalid selection type by default
      
      SelectionEvent l_SE = null;
      
      if (iv_selectionEvent instanceof SelectionEvent)
      {
          l_SE = (SelectionEvent)iv_selectionEvent;
          l_selectionType = l_SE.getSelectionType();
      }
      
      switch (l_selectionType)
      {
        case 29: // PiT group volume member selected
            setAll();
            
            int  l_PiTGroupStatus = l_SE.getPITGroup().getStatus().getValue();
            if (l_PiTGroupStatus != 3)
            {
                // Remove revive...
                m_BitSet.clear( ITEM_REVIVE_MEMBER_VOLUME );
            }
            break;

        default:
            clear();
            break;  
      }
      
      return m_BitSet;
  }
}
//-------------------------------------------------------------------------------------------------
