package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 * Enables or disables menu items for the concat volume member
 */
public class ConcatVolumeMemberEnableDisableLogic extends AbstractEnableDisableLogic   
{
    // The bit set indices. These need to match the indices that the menu will use to ask 
    // for the enable/disable state of a menu item.
    static final public int ITEM_ASSOCIATED_PHYSICAL_COMPONENTS = 0;
    static final public int ITEM_REPOSITORY_PROPERTIES = 1;
    static final public int ITEM_DELETE_REPOSITORY_VISIBLE = 2;
    static final public int ITEM_DELETE_REPOSITORY_ENABLED = 3;

    
    private StorageArrayFacade m_Facade; 
//-------------------------------------------------------------------------------------------------
    public ConcatVolumeMemberEnableDisableLogic(StorageArrayFacade i_Facade)
    {
       this.m_Facade = i_Facade;
    }
    
    /**
     * Update enabled/disable state of the menu based upon what the selection
     * event is
     * 
     * @see zaltevo.shared.AbstractEnableDisableLogic#getBitSet(java.lang.Object)
     * @param iv_selectionEvent  can be a selection event or a null
     */
  @Override
  public BitSet getBitSet(Object iv_selectionEvent)
  {
      // Selection type 35: a repository volume is selected
      if (iv_selectionEvent instanceof SelectionEvent 
          && ((SelectionEvent)iv_selectionEvent).getSelectionType() == SelectionEvent.SELECTION_CONCAT_VOLUME_MEMBER)
      {
          SelectionEvent l_selectionEvent = (SelectionEvent)iv_selectionEvent;
          
          m_BitSet.set(ITEM_ASSOCIATED_PHYSICAL_COMPONENTS);         
          m_BitSet.set(ITEM_REPOSITORY_PROPERTIES);

          VolumeInfo l_volume = l_selectionEvent.getVolume();
             
          boolean l_enable = l_volume != null && !l_volume.isRepositoryVolumeInUse(); 

          // Visible and enable/disable "Delete..." based on whether the volume is in use.
          m_BitSet.set(ITEM_DELETE_REPOSITORY_VISIBLE, l_enable);
          m_BitSet.set(ITEM_DELETE_REPOSITORY_ENABLED, l_enable);
          
        return m_BitSet;
      }
      
      clear();
      return m_BitSet;
  }
}
//-------------------------------------------------------------------------------------------------
