/*
 * Computes which point-in-time consistency group actions are enabled for a selection, as bits
 * indexed by the ITEM_ constants. getBitSet maps the event's selection type to a pattern: it
 * starts from setAll() or clear(), adjusts single bits, and returns the inherited m_BitSet itself.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import java.util.BitSet;

public class PITConsistencyGroupEnableDisableLogic extends AbstractEnableDisableLogic
{
  public PITConsistencyGroupEnableDisableLogic( StorageArrayFacade saFacade)
  {
  }

  public BitSet getBitSet(Object selectionEvent)
  {
    SelectionEvent selEvent = null;
    // Any argument that is not a SelectionEvent keeps this value. It matches no case and falls to
    // default, leaving only Create enabled, so selEvent is null only on that path.
    int helperType = 1000;
    if( selectionEvent instanceof SelectionEvent)
    {
      selEvent = (SelectionEvent) selectionEvent;
      helperType = selEvent.getSelectionType();
    }

    switch( helperType )
    {
      case 28:
        setAll();
        m_BitSet.clear( ITEM_CREATE_CG );
        // Cancel Pending Image stays enabled only for creation pending status 2 or 3; a status of
        // 1, for example, clears it.
        if( (selEvent.getPITConsistencyGroup().getCreationPendingStatus().getValue() != 2) &&
                (selEvent.getPITConsistencyGroup().getCreationPendingStatus().getValue() != 3) )
        {
          m_BitSet.clear(ITEM_CANCEL_PENDING_IMAGE);
        }
        // disallow changing settings if any associated PIT group has rollback status 2
        for( PITGroupInfo consistencyGroupPITGroup : selEvent.getPITConsistencyGroup().getAssociatedConsistencyGroupPITGroupInfos())
        {
          // Null entries are skipped. The first group with rollback status 2 ends the scan, since
          // one match is enough to clear the bit.
          if( (consistencyGroupPITGroup != null) && (consistencyGroupPITGroup.getRollbackStatus().getValue() == 2) )
          {
            m_BitSet.clear(ITEM_CHANGE_SETTINGS);
            break;
          }
        }
        break;
      case 30:
        setAll();
        m_BitSet.clear( ITEM_CREATE_CG );
        break;
      case 31:
      case 41:
      case 42:
        // Types 31, 41 and 42 disable every action.
        clear();
        break;
      case 33:
        clear();
        m_BitSet.set( ITEM_CREATE_CG );
        break;
      case 40:
        clear();
        m_BitSet.set( ITEM_ADD_VOLUMES );
        m_BitSet.set( ITEM_REMOVE_VOLUMES );
        break;
      default:
        clear();
        m_BitSet.set( ITEM_CREATE_CG );
        break;
    }
    return m_BitSet;
  }//end getBitSet()

  /**
   * getBitSet sets and clears bits by these positions, so renumbering them changes which action
   * each bit controls.
   */
  public static final int ITEM_CREATE_CG              = 0;
  public static final int ITEM_ADD_VOLUMES            = 1;
  public static final int ITEM_REMOVE_VOLUMES         = 2;
  public static final int ITEM_CHANGE_SETTINGS        = 3;
  public static final int ITEM_RENAME_CG              = 4;
  public static final int ITEM_DELETE_CG              = 5;
  public static final int ITEM_CANCEL_PENDING_IMAGE   = 6;
}
