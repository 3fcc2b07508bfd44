package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.VolumeUtils;

import java.util.BitSet;

public class ConsistencyGroupPITEnableDisableLogic extends AbstractEnableDisableLogic {
  /** Create PIT Image */
  public static final int ITEM_CREATE_PIT_IMAGE = 0;

  /** Schedule PIT Image Creation */
  public static final int ITEM_MANAGE_SCHEDULE = 1;

  /** Start Pit rollback */
  public static final int ITEM_START_ROLLBACK = 2;

  /** Change Rollback Priority */
  public static final int ITEM_CHANGE_ROLLBACK_PRIORITY = 3;

  /** Delete PIT Image */
  public static final int ITEM_DELETE_PIT_IMAGE = 4;

  /** Show Properties of PIT group volume */
  public static final int ITEM_SHOW_PROPERTIES = 5;

  /** Create consistencyGroup snapshot volume */
  public static final int ITEM_CREATE_SNAPSHOT_VOLUME = 6;

  /**
   * Constructor
   * 
   * @param facade
   */
  public ConsistencyGroupPITEnableDisableLogic(StorageArrayFacade facade) {
    super(); // call parent constructor
  }

  public BitSet getBitSet(Object obj) {
    SelectionEvent currentSelectionEvent = (SelectionEvent) obj;

    if (currentSelectionEvent.getSelectionType() == 28) {
      clear(); // Initially disable all menu items
      m_BitSet.set(ITEM_CREATE_PIT_IMAGE);
      m_BitSet.set(ITEM_MANAGE_SCHEDULE);
      // check if there's an image rollback in progress
      for (VolumeInfo volumeInfo : currentSelectionEvent.getPITConsistencyGroup().getAssociatedConsistencyGroupMemberInfos()) {
        if (VolumeUtils.isPiTRollbackInProgress(volumeInfo)) {
          m_BitSet.clear(ITEM_CREATE_PIT_IMAGE);
          break;
        }
      }
      return m_BitSet;
    } else if (currentSelectionEvent.getSelectionType() == 41) {
      clear(); // Initially disable all menu items
      m_BitSet.set(ITEM_CREATE_PIT_IMAGE);

      return m_BitSet;
    } else if (currentSelectionEvent.getSelectionType() != 30) {
      // For any other selection disable all the menu items in this BitSet
      clear(); // Initially disable all menu items
      return m_BitSet;
    }

    setAll(); // start with everything enabled, then...

    // clear (disable) the appropriate menu item using the following checks:

    // Creating an image is not offered for this selection
    m_BitSet.clear(ITEM_CREATE_PIT_IMAGE);

    // Rollback needs at least one associated PiT
    ConsistencyGroupPITInfo consistencyGroupPIT = currentSelectionEvent.getConsistencyGroupPIT();
    if (consistencyGroupPIT == null || consistencyGroupPIT.getAssociatedPITInfos().length == 0) {
      m_BitSet.clear(ITEM_START_ROLLBACK);
      m_BitSet.clear(ITEM_CHANGE_ROLLBACK_PRIORITY);
    } else
    // Rollback priority can't be changed while the pit group
    // rollback status value is 2
    {

      if (consistencyGroupPIT.getAssociatedPITInfos()[0].getPITGroupInfo().getRollbackStatus().getValue() == 2) {
        m_BitSet.clear(ITEM_CHANGE_ROLLBACK_PRIORITY);
      }

    }

    return m_BitSet;
  }
}
