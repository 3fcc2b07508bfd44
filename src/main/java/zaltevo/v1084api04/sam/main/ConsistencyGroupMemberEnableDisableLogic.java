package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import java.util.BitSet;

public class ConsistencyGroupMemberEnableDisableLogic extends AbstractEnableDisableLogic {

  /** ITEM for Remove member volume */
  public static final int ITEM_REMOVE_MEMBER_VOLUME = 0;

  /** ITEM for Increase Capacity */
  public static final int ITEM_INCREASE_CAPACITY = 1;

  /** ITEM for Decrease Capacity */
  public static final int ITEM_DECREASE_CAPACITY = 2;

  /** ITEM for Modification Priority Settings */
  public static final int ITEM_MODIFICATION_PRIORITY = 3;

  /** ITEM for Media Scan Settings */
  public static final int ITEM_MEDIA_SCAN_SETTINGS = 4;

  /** ITEM for Pre-Read Redundancy Check */
  public static final int ITEM_PREREDUNDANCY_CHECK = 5;

  /** ITEM for Member Volume Revive */
  public static final int ITEM_REVIVE_MEMBER_VOLUME = 6;

  public static final int ITEM_MEMBER_VOLUME_PROPERTIES = 7;

  public ConsistencyGroupMemberEnableDisableLogic(StorageArrayFacade facade) {
    // no-op
  }

  public BitSet getBitSet(Object obj) {

    SelectionEvent currentSelectionEvent = null;
    int selectionType = 1000;

    if (obj instanceof SelectionEvent) {
      currentSelectionEvent = (SelectionEvent) obj;
      selectionType = currentSelectionEvent.getSelectionType();
    }

    switch (selectionType) {

      case 29:
        setAll(); // start by enabling all menu items possible with this
                  // type
        // of selection

        // Now do individual Pit Group state/status checks:
        if (currentSelectionEvent.getPITGroup().getStatus().getValue() != 3) {
          // Revive is only allowed for a pit group status value of 3
          m_BitSet.clear(ITEM_REVIVE_MEMBER_VOLUME);
        }
        break;

      default:
        clear(); // start with nothing enabled
        break;
    }

    return m_BitSet;
  }
}
