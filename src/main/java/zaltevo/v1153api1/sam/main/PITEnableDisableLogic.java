/*
 * Turns a selection event into the set of enabled point-in-time image actions, held as bits
 * indexed by the constants below. For a PIT selection getBitSet starts from a full set and clears
 * what the image's rollback state forbids. For a volume, group or node selection it empties the
 * set and may turn image creation back on when the chosen base volume allows it. Any other input
 * yields an empty set, and PITGroupMenu reads CREATE_PIT_IMAGE from the result.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeUtils;

import java.util.BitSet;
import zaltevo.v1153api1.symbol.PITRollbackStatus;
import zaltevo.v1153api1.symbol.VolumeStatus;

public class PITEnableDisableLogic extends AbstractEnableDisableLogic
{
  //Identifiers for menu items
  public static final int CREATE_PIT_IMAGE = 0;
  public static final int START_ROLLBACK = 1;
  public static final int RESUME_ROLLBACK = 2;
  public static final int CHANGE_ROLLBACK_PRIORITY = 3;
  public static final int CANCEL_ROLLBACK = 4;
  public static final int DELETE_PIT_IMAGE = 5;
  public static final int SHOW_PROPERTIES = 6;
  private StorageArrayFacade m_Facade;

  public PITEnableDisableLogic(StorageArrayFacade facade)
  {
    m_Facade = facade;
  }

  @Override
  public BitSet getBitSet(Object infoObject)
  {
      SelectionEvent event = null;

      // Any argument that is not a SelectionEvent, null included, returns an empty set.
      if (!(infoObject instanceof SelectionEvent))
      {
        clear();
        return m_BitSet;
      }
      else
        event = (SelectionEvent)infoObject;

      // Both branches below start from this full set, but the volume and node branch clears it
      // again at once.
      setAll();

      // If a PIT is selected disable some menu items.
      if (event.getSelectionType() == SelectionEvent.SELECTION_PIT)
      {
        m_BitSet.clear(CREATE_PIT_IMAGE);

        // Example: a paused rollback clears CREATE_PIT_IMAGE, DELETE_PIT_IMAGE and
        // CHANGE_ROLLBACK_PRIORITY but keeps CANCEL_ROLLBACK and RESUME_ROLLBACK; with no rollback
        // active, CREATE_PIT_IMAGE, CANCEL_ROLLBACK and RESUME_ROLLBACK are cleared instead.
        // START_ROLLBACK and SHOW_PROPERTIES are never cleared in this branch.
        if ( (event.getPIT().getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS) ||
             (event.getPIT().getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED) )
        {
          m_BitSet.clear(DELETE_PIT_IMAGE);
          m_BitSet.clear(CHANGE_ROLLBACK_PRIORITY);
        }
        else
          m_BitSet.clear(CANCEL_ROLLBACK);
        // Kept apart from the test above, so an in-progress rollback keeps CANCEL_ROLLBACK but
        // loses RESUME_ROLLBACK.
        if (event.getPIT().getPITGroupInfo().getRollbackStatus().getValue() != PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED)
          m_BitSet.clear(RESUME_ROLLBACK);
      }

      // Create PIT Image Menu Item should be available only if a selected
      // base volume is free, that is, if it does not have any children.
      else if (event.getSelectionType() == SelectionEvent.SELECTION_PITS_NODE ||
               event.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP ||
               event.getSelectionType() == SelectionEvent.SELECTION_VOLUME)
      {
        clear();

        if (event.getSelectionType() == SelectionEvent.SELECTION_VOLUME)
        {
          VolumeInfo pitVolume = event.getVolume();
          // A selected volume that is being deleted returns an empty set before any base volume
          // check runs.
          if (pitVolume != null && pitVolume.getStatus().getValue() == VolumeStatus.VOL_STATUS_DELETING)
          {
            clear();
            return m_BitSet;
          }
        }

        VolumeInfo volume = null;
        // A group selection is judged by its base volume, any other branch selection by the
        // event's volume, which may be null and then leaves the set empty.
        if (event.getSelectionType() == SelectionEvent.SELECTION_PIT_GROUP)
          volume = event.getPITGroup().getBaseVolumeInfo();
        else
          volume = event.getVolume();

        if (volume != null &&
            volume.getSnapshots() == null &&
            !VolumeUtils.isPiTRollbackInProgress(volume))
        {
          m_BitSet.set(CREATE_PIT_IMAGE);

          // Only a direct volume selection gets this role and permission test, which can withdraw
          // the bit just granted.
          if ( (event.getSelectionType() == SelectionEvent.SELECTION_VOLUME) &&
               (event.getSelectedVolumeRole().hasRole(6) || !volume.getPerms().getPitGroup()))
            m_BitSet.clear(CREATE_PIT_IMAGE);
        }
      }
      else
      {
        clear();
      }

    return m_BitSet;
  }
}
