package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.DataRetentionFeature;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.DeleteVolumeTaskSequencer;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.PersistentRegistration;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

/**
Dialog that presents a list of volumes from which the user
selects the volumes to delete.

Volume group nodes will appear in the list but can not be selected.

@see zaltevo.v0912api01.sam.util.GlobalListPropertiesDialog
@see zaltevo.v0912api01.sam.jal.StorageArrayFacade
@see zaltevo.v0912api01.sam.jal.StorageArrayInfo
*/
public final class GlobalVolumeDeleteDialog extends GlobalVolumeListPropertiesDialog {

  /** Flag for delete task. */
  final static int TASK_DELETE_VOLUME             = 1;
  HelpBroker m_HelpBroker;

  private static String m_HelpTopic = "delete_volume";

  /** Established when a user selects a volume which has an unremovable persistent registration */
  boolean m_SelectedVolumeUndeletable;
  /** Set once the list has been built and the dialog shown */
  boolean m_IsVisible = false;
  /** Used to temporarily store the list of volumes the user elected to globally delete */
  private Object [] m_SelectedVolumes;
  /** The parent window */
  private Window    m_Parent;
  /** The StorageArrayFacade for this window */
  StorageArrayFacade m_Facade;
  private int        m_CurrentTask;
  private ConfirmationDialog m_ConfirmationDialog;

  /**
  Allocates a GlobalVolumeDeleteDialog instance for the specified window and StorageArrayFacade.

  @param p_Parent GUI container where this will be placed.
  @param p_Facade StorageArrayFacade for this dialog.
  @param p_SelectedVolume The selected volume in the parent container's list.
  @param p_HelpBroker Handle to the help broker for context-sensitive help.
  */
  public GlobalVolumeDeleteDialog ( Window p_Parent, StorageArrayFacade p_Facade,
                                    Object p_SelectedVolume, HelpBroker p_HelpBroker )
  {
    super( p_Facade, p_Parent, (Object)p_SelectedVolume,
           Resource.getString( "VOLUME_DELETE_LIST_LABEL" ),
           Resource.getChar( "VOLUME_DELETE_LIST_MNEMONIC" ) );

    m_SelectedVolumeUndeletable = false;
    m_Facade = p_Facade;
    m_Parent = p_Parent;
    m_HelpBroker = p_HelpBroker;
    setHelpTopic( m_HelpBroker, m_HelpTopic );
    this.setTitle( Resource.getString( "GLOBAL_VOLUME_DELETE_DIALOG" ) );
  }

  public void superSetVisible()
  {
    setDefaultSize();
    super.setVisible( true );
  }

  public void setVisible( boolean p_ShowMessage )
  {
    if ( !m_IsVisible ){
    new BackgroundTaskAdapter ( m_Parent, m_Facade )
    {
      Object [] arg = new Object[1];
      PersistentRegistration [] m_PersistentReg = null;

      public void performOp() throws ManagementOperationFailedException
      {
        m_PersistentReg = m_Facade.getPersistentRegistrations();
      }

      public void success()
      {
        buildListData( true );
        fixListData( m_PersistentReg );
        customizeListPanel();
        m_IsVisible = true;
        superSetVisible();
        if ( p_ShowMessage && m_SelectedVolumeUndeletable )
        {
          arg[0] = ((VolumeInterface)m_SelectedVolume).getDisplayLabel();
          MessageBox messageBox = new MessageBox(
                           GlobalVolumeDeleteDialog.this,
                           Resource.getString( "GLOBAL_VOLUME_DELETE_DIALOG" ),
                           MessageFormat.format( Resource.getString( "DELETE_VOLUME_WARNING" ), arg ),
                           18,
                           7,
                           10 );

          messageBox.addWindowListener(
            new WindowAdapter()
            {
              public void windowClosed( WindowEvent p_WindowEvent )
              {
                if ( ((MessageBox)p_WindowEvent.getSource()).getResponse() != 13 )
                {
                  closeDialog();
                }
              }
            }
          );
          messageBox.setVisible( true );
        }
      } // end... success
      public void passwordCancel() {
      }
    }.start();
    }
    if (!p_ShowMessage){
      super.setVisible( p_ShowMessage );
    }

  }
  // end... setVisible()

  final void closeDialog() {
    this.dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
  }

  private void deleteVolumes()  {
    Object [] volumeList;
    Vector tempVector = new Vector();

    // Get out of here, we're performing the deletion
    dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    for ( int i = 0; i < m_SelectedVolumes.length; i++ )
    {
      if ( !(m_SelectedVolumes[i] instanceof VolumeGroupInfo) )
        tempVector.addElement( (Object)m_SelectedVolumes[i] );
    }

    volumeList = new Object[tempVector.size()];
    tempVector.copyInto( (Object []) volumeList );
    DeleteVolumeTaskSequencer deleter = new DeleteVolumeTaskSequencer( m_Facade, volumeList,
                                                                       m_Parent,
                                                                       Resource.getString( "VOLUME_PROGRESS_DIALOG_TITLE_DELETE" ),
                                                                       m_HelpBroker );
    deleter.start();

  } // end of deleteVolumes

  protected void modifyPropertiesForSelectedItems( Object [] p_SelectedItems )
  {
    m_SelectedVolumes = p_SelectedItems;
    String message = Resource.getString( "MB_DELETE_VOLUMES_MULTIPLE" );

    m_ConfirmationDialog = new ConfirmationDialog(
                               m_Parent,
                               Resource.getString( "MB_DELETE_VOLUME_TITLE" ),
                               message,
                               javax.swing.UIManager.getIcon("OptionPane.warningIcon"),
                               m_HelpTopic,
                               m_HelpBroker );

    m_ConfirmationDialog.addWindowListener( new ConfirmWindowListener( this ) );
    m_ConfirmationDialog.setVisible( true );

    m_CurrentTask = TASK_DELETE_VOLUME;

  } // end of modifyPropertiesForSelectedItems

  /**
   * Modifies the internal list to show only the volumes/snapshots that the user
   * is allowed to delete. This includes the volumes which have no persistent
   * registrations.
   */
  public void fixListData( PersistentRegistration [] p_PersistentReg ) {
    StorageArrayInfo info = m_Facade.getStorageArrayInfo();
    GhostVolumeInfo [] ghostVolumeList = info.getGhostVolumeInfos();
    SnapshotVolumeInfo[] m_SnapshotVolumeList;

    AbstractVolRef volRef = ((VolumeInterface) m_SelectedVolume).getSymbolReference();
    int i = 0;
    while ( i < m_ListData.size() )
    {
      Object volumeItem = m_ListData.elementAt( i );
      if ( volumeItem instanceof VolumeGroupInfo )
      {
        i++;
      }
      else
      {
        boolean remove = false;

        // Volumes listed in the persistent registrations with a reservation
        // can not be deleted, so take them out of the list.
        for ( int j = 0; p_PersistentReg != null && j < p_PersistentReg.length; j++ )
        {
          if ( ((VolumeInterface) volumeItem).getReference().equals( p_PersistentReg[j].getVolumeRef() ) )
          {
            if ( p_PersistentReg[j].getReservationTypeID().getValue() != 0 )
            {
              m_ListData.remove( i );
              remove = true;

              if (((VolumeInterface)volumeItem).getReference().equals( volRef ))
                m_SelectedVolumeUndeletable = true;

              break;
            }
          }
        }

        if ( !remove )
        {
          if (((VolumeInterface)volumeItem).getVolumeType() == 3)
          {
            SnapshotVolumeInfo sv = (SnapshotVolumeInfo)m_ListData.get( i );
            boolean rOffline = ( sv.getRepositoryVolumeInfo() instanceof VolumeInfo ?
                                 ((VolumeInfo)sv.getRepositoryVolumeInfo()).getOffline() :
                                 false );
            boolean bOffline = ( sv.getBaseVolumeInfo() instanceof VolumeInfo ?
                                 ((VolumeInfo)sv.getBaseVolumeInfo()).getOffline() :
                                 false );

            // If the repository or the base volume is offline, or if the base volume
            // is missing while the repository is present, remove it from this list.
            if ( ( rOffline || bOffline ) ||
                 !( sv.getBaseVolumeInfo() instanceof VolumeInfo ) &&
                 ( sv.getRepositoryVolumeInfo() instanceof VolumeInfo ) )
            {
              m_ListData.remove( i );
              continue;
            }

            // Remove snapshot volumes that are not writable.
            else if ( !(sv.getPerms().getWritable()) )
            {
              m_ListData.remove( i );
              continue;
            }

          } // end... snapshot volume

          // We are determining if the volume is a writable volume.
          else
          {
            if ( ((VolumeInterface)volumeItem).getVolumeType() == 0 )   {
              if ( DataRetentionFeature.isEnabled() ) {
                  m_ListData.remove( i );
                  continue;
              }
              else {
                VolumeInfo tmpVol = (VolumeInfo)volumeItem;
                /// Remove any Volume which is FAILED.
                if ( tmpVol.getStatus().getValue() == 2) {
                  m_ListData.remove( i );
                  continue;
                }
                else if ( (!tmpVol.getPerms().getWritable() && tmpVol.getStatus().getValue() != 3 ) ) {
                  m_ListData.remove(i);
                  continue;
                }
                else if (tmpVol.hasVolumeRole( 2 ) || tmpVol.hasVolumeRole( 3 ) ){
                  VolumeCopyInfo [] volCopyInfo = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor( tmpVol.getVolumeRef() ) ;
                  boolean copying = false;
                  for ( int index = 0; index < volCopyInfo.length; index++ ) {
                    if ( volCopyInfo[ index ].getStatus().getValue() == 1 ||
                         volCopyInfo[ index ].getStatus().getValue() == 5 ) {
                      copying = true;
                      break;
                    }
                  }
                  if ( copying ) {
                    m_ListData.remove( i );
                    continue;
                  }
                }
              }
            }
            else if ( ((VolumeInterface)volumeItem).getVolumeType() == 1 ||
                      ((VolumeInterface)volumeItem).getVolumeType() == 2
            )
            {
                m_ListData.remove( i );
                continue;
            }
          }
          i++;
        }

      }
    } // end... while ( i < m_ListData.size() )

    // Add the ghost volumes and their snapshot volumes.
    for ( int j = 0; j < ghostVolumeList.length; j++ )
    {
    if (!DataRetentionFeature.isEnabled())
      m_ListData.addElement( (Object)ghostVolumeList[j] );
      m_SnapshotVolumeList = info.getSnapshotVolumeInfosInVolume( ghostVolumeList[j].getVolumeRef() );
      if ( m_SnapshotVolumeList != null && m_SnapshotVolumeList.length > 0 )
        for ( int s = 0; s < m_SnapshotVolumeList.length; s++ )
          m_ListData.addElement( (Object)m_SnapshotVolumeList[s] );
    }

  } // end... fixListData

  private static class ConfirmWindowListener extends WindowAdapter {
    private final GlobalVolumeDeleteDialog dialog;

    private ConfirmWindowListener(GlobalVolumeDeleteDialog dialog) {
      this.dialog = dialog;
    }

    public void windowClosed ( WindowEvent p_WindowEvent )
    {
      if ( ((ConfirmationDialog)p_WindowEvent.getSource()).wasConfirmed() )
      {
        switch ( dialog.m_CurrentTask )
        {
          case TASK_DELETE_VOLUME:

            dialog.deleteVolumes();
        }
      }
    }
  }
}
// end... class GlobalVolumeDeleteDialog
