package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.util.BitSet;
import zaltevo.v1153api1.symbol.PITCreationPendingStatus;
import zaltevo.v1153api1.symbol.PITGroupStatus;
import zaltevo.v1153api1.symbol.PITRollbackStatus;
import zaltevo.v1153api1.symbol.VolumeStatus;

public class PITGroupEnableDisableLogic extends AbstractEnableDisableLogic{
	//Identifiers for menu items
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

  @Override
  public BitSet getBitSet(Object infoObject)
  {
    SelectionEvent event = null;

    if (!(infoObject instanceof SelectionEvent))
    {
      clear();
      return m_BitSet;
    }
    else
      event = (SelectionEvent)infoObject;

    setAll();

    if ((event.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP) && (!event.getPITGroup().getConsistencyGroup()))
    {
      PITGroupInfo pgInfo = event.getPITGroup();

      //If there is no schedule created on selected snapshot group
      //disable the menu item to edit schedule
      if (pgInfo.getScheduleInstanceInfo() == null){
        m_BitSet.clear(ITEM_EDIT_PIT_SCHEDULE);
      }

      //If there is schedule created on selected snapshot group
      //disable the menu item to create schedule
      if (pgInfo.getScheduleInstanceInfo() != null){
        m_BitSet.clear(ITEM_CREATE_PIT_SCHEDULE);
      }

      //If the rollback is in progress on the selected snapshot group
      //disable the menu item to change settings
      if (pgInfo.getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS)
        m_BitSet.clear(ITEM_CHANGE_SETTINGS);

      //If the selected snapshot group has not failed
      //disable the menu item to revive snapshot group
      if (pgInfo.getStatus().getValue() != PITGroupStatus.PITGRP_STATUS_FAILED)
        m_BitSet.clear(ITEM_REVIVE_PITGROUP);

      //If the creation pending status of the selected snapshot group does not allow cancelling
      //disable the menu item to cancel pending snapshot image
      if ( (pgInfo.getCreationPendingStatus().getValue() != PITCreationPendingStatus.PIT_PENDING_STATUS_WAITING) &&
           (pgInfo.getCreationPendingStatus().getValue() != PITCreationPendingStatus.PIT_PENDING_STATUS_FAILED)
         )
        m_BitSet.clear(ITEM_CANCEL_PENDING_PIT_IMAGE);

      m_BitSet.clear(ITEM_CREATE_PITGROUP);
    }
    // Create snapshot group should be enabled if the selected base volume does not
    // have any snapshot images created on it and its selected role allows it.
    else if (event.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP_NODE)
    {
      clear();
      if ((event.getVolume() != null) && (event.getVolume().getSnapshots() == null)
            && (!event.getSelectedVolumeRole().hasRole(6)))
        m_BitSet.set(ITEM_CREATE_PITGROUP);
    }
    // Create snapshot group should be enabled if selected source volume
    // has permission to create snapshot group on it and has not failed.
    else if (event.getSelectionType() == SelectionEvent.SELECTION_VOLUME)
    {
      clear();
      if ( (event.getVolume() != null)
           && event.getVolume().getPerms().getPitGroup()
           && (event.getVolume().getStatus().getValue() != VolumeStatus.VOL_STATUS_DELETING))
      {
        m_BitSet.set(ITEM_CREATE_PITGROUP);
      }
    }
    else
    {
      clear();
    }

    return m_BitSet;
  }

}
