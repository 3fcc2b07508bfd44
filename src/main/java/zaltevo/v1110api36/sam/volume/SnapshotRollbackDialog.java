/*
 * Builds a confirmation dialog for rolling back a snapshot and captures the rollback priority the
 * user picks. The constructor stores the facade and snapshot info, then buildPanel formats a
 * caution message with the base volume name. It adds a note when the base volume reports more than
 * one snapshot, then embeds a priority panel seeded from the snapshot. Callers read the chosen
 * value through getRollbackPriority.
 */
package zaltevo.v1110api36.sam.volume;

import zaltevo.v1110api36.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.VolumeInfo;
import zaltevo.v1110api36.sam.util.ConfirmationDialog;
import zaltevo.v1110api36.symbol.LegacyVolRef;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.Icon;

/**
 * SnapshotRollbackDialog
 *
 * Show general information on snapshot rollback.
 */
public class SnapshotRollbackDialog extends ConfirmationDialog
{

  StorageArrayFacade m_Facade;
  SnapshotVolumeInfo m_SnapShotInfo;
  RollbackPriorityPanel m_RollbackPriority;

  public SnapshotRollbackDialog( Window parent, String title, String message,
    Icon icon, HelpBroker helpBroker, SnapshotVolumeInfo snapShotInfo, StorageArrayFacade facade)
  {
    super( parent, title, message, icon, "learn_snapshot_rollback", helpBroker, true );
    m_Facade = facade;
    m_SnapShotInfo = snapShotInfo;
    // buildPanel reads both m_Facade and m_SnapShotInfo, so the two fields must be assigned before
    // this call.
    buildPanel();
  }

  private void buildPanel()
  {
    String msg = Resource.getString( "ROLLBACK_SNAPSHOT_CAUTION" );
    Object[] args = new Object[1];

    VolumeInfo volumeInfo = (VolumeInfo)m_SnapShotInfo.getBaseVolumeInfo();
    // The base volume reference is used below to look up every snapshot on the same base volume.
    LegacyVolRef volumeRef = ((LegacyVolRef)volumeInfo.getVolumeRef());
    args[0] = m_SnapShotInfo.getBaseVolumeName();
    // args[0], the base volume name, fills the {0} placeholder; the same args array is reused for
    // the note.
    msg = MessageFormat.format(msg, args);
    addMessage( msg );

    //Check if there are more snapshots belonging to the base volume and add a note.
    SnapshotVolumeInfo[] sInfoArray = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume( volumeRef );
    // The note appears only when two or more snapshots are returned; a single entry adds nothing.
    if(sInfoArray.length>1)
    {
      msg = Resource.getString( "ROLLBACK_SNAPSHOT_NOTE" );
      msg = MessageFormat.format(msg, args);
      addMessage( msg );
    }

    m_RollbackPriority = new RollbackPriorityPanel(m_SnapShotInfo.getRollbackPriority());
    m_RollbackPriority.updateProperties(m_SnapShotInfo);
    addMessageComponent( m_RollbackPriority );  
    
    // Focus starts on the priority slider, so keyboard users can adjust it at once.
    setInitialFocusTo(m_RollbackPriority.m_RollbackPrioritySliderPanel.getSlider());
    
    addMessage( Resource.getString( "DEFRAGMENT_CONTINUE_TEXT" ));
    
  }
  
  
  public int getRollbackPriority()
  {
    Object[] output = m_RollbackPriority.getProperties();
    // The first property is taken as the priority and unboxed, so it must hold a non-null Integer.
    return (Integer)output[0];
  }
  
}
