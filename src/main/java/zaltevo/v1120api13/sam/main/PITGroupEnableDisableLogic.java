/*
 * Works out which snapshot group menu actions are enabled for a selection, as bits in m_BitSet
 * whose indices are the ITEM_ constants below. getBitSet calls setAll() for any SelectionEvent.
 * For a non-consistency group selection, it then clears the bits that the group's schedule and
 * status rule out. Volume selections decide only bit 0, and any other selection gets clear().
 */
package zaltevo.v1120api13.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1120api13.sam.jal.PITGroupInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.util.SelectionEvent;

import java.util.BitSet;

public class PITGroupEnableDisableLogic extends AbstractEnableDisableLogic
{

  /**
   * These are bit indices. PITGroupMenu reads them as literal numbers, so renumbering one here
   * needs the same change there.
   */
  public static final int ITEM_CREATE_PITGROUP = 0;
  public static final int ITEM_CREATE_PIT_SCHEDULE = 1;
  public static final int ITEM_EDIT_PIT_SCHEDULE = 2;

  public static final int ITEM_INCREASE_CAPACITY = 3;
  public static final int ITEM_DECREASE_CAPACITY = 4;
  public static final int ITEM_CHANGE_MODIFICATION_PRIORITY = 5;
  public static final int ITEM_CHANGE_MEDIA_SCAN_SETTINGS = 6;
  public static final int ITEM_CHANGE_PREREDUNDACY_CHECK = 7;
  public static final int ITEM_CHANGE_SETTINGS = 8;

  public static final int ITEM_DELETE_PITGROUP = 9;
  public static final int ITEM_RENAME_PITGROUP = 10;
  public static final int ITEM_SHOW_PROPERTIES = 11;

  public static final int ITEM_REVIVE_PITGROUP = 12;
  public static final int ITEM_CANCEL_PENDING_PIT_IMAGE = 13;

  public PITGroupEnableDisableLogic(StorageArrayFacade facade)
  {
  }

  public BitSet getBitSet(Object infoObject)
  {
    SelectionEvent selectionEvent = null;
    PITGroupInfo pITGroup = null;

    // Null or any other type yields the cleared set.
    if (!(infoObject instanceof SelectionEvent))
    {
      clear();
      return this.m_BitSet;
    }

    selectionEvent = (SelectionEvent)infoObject;

    setAll();

    // Example for selection type 39: a group with a schedule, rollback status 2 and status 3 loses
    // bits 0, 1 and 8. It also loses bit 13 unless its creation pending status is 2 or 3.
    if ((selectionEvent.getSelectionType() == 39) && (!selectionEvent.getPITGroup().getConsistencyGroup())) {
      pITGroup = selectionEvent.getPITGroup();

      // Exactly one of the create schedule and edit schedule bits survives, depending on whether
      // schedule instance info exists.
      if ((pITGroup != null) && (pITGroup.getScheduleInstanceInfo() == null)) {
        this.m_BitSet.clear(2);
      }

      if ((pITGroup != null) && (pITGroup.getScheduleInstanceInfo() != null)) {
        this.m_BitSet.clear(1);
      }

      if ((pITGroup != null) && (pITGroup.getRollbackStatus().getValue() == 2)) {
        this.m_BitSet.clear(8);
      }

      if (pITGroup.getStatus().getValue() != 3) {
        this.m_BitSet.clear(12);
      }

      if ((pITGroup.getCreationPendingStatus().getValue() != 2) && (pITGroup.getCreationPendingStatus().getValue() != 3)) {
        this.m_BitSet.clear(13);
      }

      this.m_BitSet.clear(0);
    }
    else if (selectionEvent.getSelectionType() == 32) {
      clear();
      if ((selectionEvent.getVolume() != null) && (selectionEvent.getVolume().getSnapshots() == null) && (!selectionEvent.getSelectedVolumeRole().hasRole(6))) {
        this.m_BitSet.set(0);
      }
    }
    else if (selectionEvent.getSelectionType() == 1)
    {
      // Type 1 keeps everything from setAll() except bit 0 when the volume's permissions deny a
      // PIT group.
      if ((selectionEvent.getVolume() != null) && (!selectionEvent.getVolume().getPerms().getPitGroup())) {
        this.m_BitSet.clear(0);
      }
    }
    else
    {
      clear();
    }
    return this.m_BitSet;
  }
}
