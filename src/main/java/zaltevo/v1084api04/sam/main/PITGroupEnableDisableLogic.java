/*
 * Works out which snapshot-group menu actions are available for the current selection and returns
 * them as a BitSet indexed by the ITEM_ constants. For a non-consistency snapshot-group selection
 * it starts with every bit set and clears the ones the group's schedule, rollback, status and
 * pending-creation values rule out. For volume selections of the two accepted types, only the
 * create-group bit can be set, and every other selection clears all bits. PITGroupMenu reads these
 * bits to enable or disable its items.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import java.util.BitSet;

/**
 * Holds the bit state in the inherited m_BitSet, which getBitSet rebuilds from scratch on every
 * call; the facade passed to the constructor is not stored.
 */
public class PITGroupEnableDisableLogic extends AbstractEnableDisableLogic {

  //==========================================================================
  // Constants
  //==========================================================================

  public static final int ITEM_CREATE_PITGROUP = 0;
  /**
   * Each ITEM_ value is a bit index into m_BitSet, running from 0 to 13; PITGroupMenu maps one
   * menu item to each index through getBit.
   */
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

  //==========================================================================
  // Constructors
  //==========================================================================

  public PITGroupEnableDisableLogic(StorageArrayFacade clsStorageArrayFacade) {
    super();
  }

  //==========================================================================
  // Overridden AbstractEnableDisableLogic-Methods
  //==========================================================================

  public BitSet getBitSet(Object obj) {
    // A null argument also fails instanceof, so it gets the same all-cleared set.
    if (!(obj instanceof SelectionEvent)) {
      clear();
      return m_BitSet;
    }
    // The group branch below only clears bits, so every action it leaves untouched, such as
    // rename, delete and properties, stays enabled.
    SelectionEvent clsSelectionEvent = (SelectionEvent)obj;

    // Start with everything enabled
    setAll();

    // Selection type 39: snapshot group; 32 and 1: volume selections
    if ((clsSelectionEvent.getSelectionType() == 39) &&
	(!clsSelectionEvent.getPITGroup().getConsistencyGroup())) {

      PITGroupInfo pitgroupInfo = clsSelectionEvent.getPITGroup();
      // This check and the next one are mutually exclusive, so exactly one of the create and edit
      // schedule items stays enabled; a group with a schedule instance keeps edit and loses
      // create.
      if ((pitgroupInfo != null) && (pitgroupInfo.getScheduleInstanceInfo() == null)) {
        m_BitSet.clear(PITGroupEnableDisableLogic.ITEM_EDIT_PIT_SCHEDULE);
      }
      if ((pitgroupInfo != null) && (pitgroupInfo.getScheduleInstanceInfo() != null)) {
        m_BitSet.clear(PITGroupEnableDisableLogic.ITEM_CREATE_PIT_SCHEDULE);
      }
      if ((pitgroupInfo != null) && (pitgroupInfo.getRollbackStatus().getValue() == 2)) {
        m_BitSet.clear(PITGroupEnableDisableLogic.ITEM_CHANGE_SETTINGS);
      }
      if (pitgroupInfo.getStatus().getValue() != 3) {
        m_BitSet.clear(PITGroupEnableDisableLogic.ITEM_REVIVE_PITGROUP);
      }
      // Cancel stays enabled only when the pending-creation value is 2 or 3; any other value, such
      // as 1, clears it.
      if ((pitgroupInfo.getCreationPendingStatus().getValue() != 2) && (pitgroupInfo.getCreationPendingStatus().getValue() != 3)) {
        m_BitSet.clear(PITGroupEnableDisableLogic.ITEM_CANCEL_PENDING_PIT_IMAGE);
      }
      // A group is already selected here, so creating one is disabled regardless of the group's
      // state.
      m_BitSet.clear(PITGroupEnableDisableLogic.ITEM_CREATE_PITGROUP);
    }
    else if ((clsSelectionEvent.getSelectionType() != 32) &&
      (clsSelectionEvent.getSelectionType() != 1)) {
      // Any other selection type disables every item.
      clear();
    }

    else {
      // Volume selections begin all-cleared, so create-group is the only item that can end up
      // enabled.
      clear();	
      if ((clsSelectionEvent.getVolume() != null) &&
	  (clsSelectionEvent.getVolume().getSnapshots() == null) &&
	  (!clsSelectionEvent.getSelectedVolumeRole().hasRole(6))) {
        m_BitSet.set(PITGroupEnableDisableLogic.ITEM_CREATE_PITGROUP);
      }
    }
    // Returns the m_BitSet field itself rather than a copy, so the next call overwrites what a
    // caller is holding.
    return m_BitSet;
  }
}
