/*
 * Lists the array's volumes that can be deleted and starts their deletion once the user confirms.
 * The first setVisible call runs a background task that fetches persistent registrations. When
 * that task succeeds, it builds the grouped list with snapshots, strips undeletable entries in
 * fixListData, installs the list panel and shows the dialog. It then warns if the volume the
 * dialog opened on was dropped for a reservation. Choosing items shows a ConfirmationDialog. Its
 * ConfirmWindowListener calls deleteVolumes, which closes this dialog, drops group rows and hands
 * the rest to a DeleteVolumeTaskSequencer.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.DataRetentionFeature;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.DeleteVolumeTaskSequencer;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.PersistentRegistration;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.UIManager;

/**
 * GlobalVolumeDeleteDialog is a GlobalVolumeListPropertiesDialog that
 * filters out the volumes that cannot be deleted from the complete list of
 * volumes in the storage array. Valid items are then displayed in a GUI.
 * Once the deletion is confirmed, the delete volume task sequence starts.
 */
public final class GlobalVolumeDeleteDialog
    extends GlobalVolumeListPropertiesDialog
{
	/**
	 * Items chosen in the list; stored by modifyPropertiesForSelectedItems and read by
	 * deleteVolumes after confirmation.
	 */
	private Object[]         m_SelectedVolumes;
	StorageArrayFacade       m_Facade;
	private Window           m_Parent;
	/**
	 * The only value ever assigned is TASK_DELETE_VOLUME, which is what ConfirmWindowListener
	 * checks before deleting.
	 */
	private int              m_CurrentTask;     // Controls sequence of Confirmation Dialogs
	private ConfirmationDialog        m_ConfirmationDialog;
    static final int TASK_DELETE_VOLUME = 1;
    private static String m_HelpTopic = "delete_volume";
	HelpBroker               m_HelpBroker;
	/**
	 * Set by fixListData only when the preselected volume is removed because it holds a
	 * reservation; success() then shows the warning.
	 */
	boolean                  m_SelectedVolumeUndeletable = false;
	/**
	 * While false, setVisible starts the background load; success() sets it true so later calls do
	 * not load again.
	 */
	boolean                  m_IsVisible = false;

    /**
     * The list label and mnemonic go to the base constructor, and the help topic is bound before
     * the title is set.
     */
    public GlobalVolumeDeleteDialog(Window parent,StorageArrayFacade facade,Object selectedVolume,HelpBroker helpBroker)
    {
        super(facade,parent,selectedVolume,Resource.getString("VOLUME_DELETE_LIST_LABEL"),
              Resource.getChar("VOLUME_DELETE_LIST_MNEMONIC"));

		m_Facade = facade;
	    m_Parent = parent;
        m_HelpBroker = helpBroker;
        setHelpTopic(m_HelpBroker,m_HelpTopic);

		setTitle(Resource.getString("GLOBAL_VOLUME_DELETE_DIALOG"));
    }


    /**
     * Sizes the dialog and shows it through the base setVisible, which also queues selection of
     * m_SelectedVolume; success() calls this instead of this class's override.
     */
    public void superSetVisible()
    {
	    setDefaultSize();
	    super.setVisible(true);
    }


    /**
     * Until the list is loaded, any call starts the background load, whose success path shows the
     * dialog; the warning is raised only when visible was true. A false argument is also passed
     * straight to the base class so the dialog is hidden.
     */
    public void setVisible(boolean visible)
    {
        // Copied into a final local so the anonymous task below can read it.
        final boolean _visible = visible;

        if ( !m_IsVisible ) {
            BackgroundTaskAdapter task = new BackgroundTaskAdapter(m_Parent,m_Facade) {
	            MessageBox                 messageBox;
                Object[]                   arg = new Object[1];
	            PersistentRegistration[]   registrations = null;
		        // Fetches the registrations that fixListData uses to find reserved volumes.
		        public void performOp() throws ManagementOperationFailedException
		        {
			        registrations = m_Facade.getPersistentRegistrations();
		        }
		        public void success()
		        {
					// The order matters: buildListData fills m_ListData with snapshots included,
					// fixListData prunes it, and only then does customizeListPanel hand m_ListData
					// to the JList; otherwise the unfiltered list would be shown.
					buildListData(true);
			        fixListData(registrations);

			        customizeListPanel();

			        m_IsVisible = true;
	                superSetVisible();

			        // Display warning if user initially selects a volume that cannot be deleted
			        if ( _visible ) {
				        if ( m_SelectedVolumeUndeletable ) {
					        // Assumes the preselected object implements VolumeInterface, as
					        // fixListData does too.
					        arg[0] = ((VolumeInterface)m_SelectedVolume).getDisplayLabel();
                            messageBox = new MessageBox( GlobalVolumeDeleteDialog.this,
					                                     Resource.getString("GLOBAL_VOLUME_DELETE_DIALOG"),
					                                     MessageFormat.format( Resource.getString("DELETE_VOLUME_WARNING"), arg ),
					                                     18,
					                                     7,
									                     10 );
					        messageBox.addWindowListener(
						        new WindowAdapter()
						        {
							        public void windowClosed(WindowEvent evt)
							        {
								        MessageBox msgBox = (MessageBox)evt.getSource();
								        // With any response other than 13 the delete dialog closes
								        // along with the warning; with 13 it stays open without
								        // the reserved volume.
								        if ( msgBox.getResponse() != 13 ) {
									        closeDialog();
								        }
							        }
						        }
					        );
					        messageBox.setVisible(true);
				        }
			        }
		        }

                // Cancelling the password prompt does nothing, so the dialog is never shown.
                public void passwordCancel() {}

            };
	        task.start();
		}

        // Hiding skips the background task path and goes directly to the base class.
        if ( !visible ) {
	        super.setVisible(visible);
		}
    }


	/**
	 * Close this dialog.
	 */
    final void closeDialog()
    {
		// Dispatching WINDOW_CLOSING runs the window's normal close handling as if the user had
		// closed it.
		dispatchEvent(new WindowEvent(GlobalVolumeDeleteDialog.this,WindowEvent.WINDOW_CLOSING));
    }



    /**
     * Closes this dialog first, then passes only volume and snapshot entries to the sequencer,
     * which carries out the deletions.
     */
    private void deleteVolumes()
    {
	    Vector       volumes = new Vector();
	    Object[]     volumeArray;
	    dispatchEvent(new WindowEvent(GlobalVolumeDeleteDialog.this,WindowEvent.WINDOW_CLOSING));
	    for ( int i = 0; i < m_SelectedVolumes.length; i++ ) {
		    // Group header rows are never reported as selected by the list's selection model, but
		    // any that arrive are still left out here.
		    if ( !(m_SelectedVolumes[i] instanceof VolumeGroupInfo) ) {
			    volumes.addElement(m_SelectedVolumes[i]);
		    }
	    }

	    // For example, a selection of [group, volA, snapB] becomes the two-element array [volA,
	    // snapB].
	    volumeArray = new Object[volumes.size()];
	    volumes.copyInto(volumeArray);

	    DeleteVolumeTaskSequencer taskSequence
		    = new DeleteVolumeTaskSequencer(m_Facade,volumeArray,m_Parent,
										    Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE"),m_HelpBroker);
	    taskSequence.start();
    }



    /**
     * Nothing is deleted here; deletion starts only if the confirmation dialog closes with
     * wasConfirmed() true.
     */
    protected void modifyPropertiesForSelectedItems(Object[] selectedVolumes)
    {
        String message;
        m_SelectedVolumes = selectedVolumes;
	    message = Resource.getString("MB_DELETE_VOLUMES_MULTIPLE");

        //
        // Show confirmation dialog before deleting volumes/volume groups

        m_ConfirmationDialog = new ConfirmationDialog(m_Parent,
                                                      Resource.getString("MB_DELETE_VOLUME_TITLE"),
                                                      message,
                                                      UIManager.getIcon("OptionPane.warningIcon"),
                                                      m_HelpTopic,
                                                      m_HelpBroker);

        m_ConfirmationDialog.addWindowListener(new ConfirmWindowListener(this));
        m_ConfirmationDialog.setVisible(true);

        // ConfirmWindowListener reads this value when the confirmation dialog closes.
        m_CurrentTask = TASK_DELETE_VOLUME;
    }

    /**
     * Prunes m_ListData in place, then appends ghost volumes and their snapshots. After each
     * removal, k is decremented so that the loop's k++ lands on the element that slid into the
     * vacated slot. For example, with [A,B,C], removing B at k=1 sets k to 0, the loop moves k to
     * 1, and C is checked next. Group rows are always kept.
     */
    public
    void fixListData(PersistentRegistration[] registrations)
    {
      Object itemValue;
      StorageArrayInfo  storageArrayInfo = m_Facade.getStorageArrayInfo();
	  GhostVolumeInfo[] ghostVolumes = storageArrayInfo.getGhostVolumeInfos();

		// The preselected volume's reference, matched against reserved volumes to set
		// m_SelectedVolumeUndeletable.
		AbstractVolRef     selectedVolRef = ((VolumeInterface)m_SelectedVolume).getSymbolReference();

      for ( int k = 0; k < m_ListData.size(); k++ ) {
          itemValue = m_ListData.elementAt(k);
          if( itemValue instanceof VolumeGroupInfo ) {
              continue;
          }
		  // Set when a reservation removed the entry, so that the type checks below are skipped
		  // for it.
		  boolean doRemove = false;    

          // Volumes holding a reservation (type other than 0) cannot be deleted.
          for( int n=0; registrations != null && n<registrations.length; n++) {
              // A registration applies when its volume reference matches this entry; a reservation
              // type of 0 leaves the entry in the list.
              if(  ( ((VolumeInterface)itemValue).getReference().equals( registrations[n].getVolumeRef() )  ) &&
                  ( registrations[n].getReservationTypeID().getValue() != 0) ) {

                  m_ListData.remove(k);
                  k--;
                  doRemove = true;
                  if( ((VolumeInterface)itemValue).getReference().equals( selectedVolRef)  ) {
                      m_SelectedVolumeUndeletable = true;
                  }
                  break;
              }       
          }
          if( doRemove ) {
              continue;
          }

          // Type 3 entries are treated as snapshots. They are removed if the repository or base
          // volume is offline, if the repository is a VolumeInfo but the base is not, or if the
          // snapshot is not writable.
          if ( ( ((VolumeInterface)itemValue).getVolumeType() == 3 ) ) {
              // This is the same element as itemValue, fetched again and cast.
              SnapshotVolumeInfo sv = (SnapshotVolumeInfo)m_ListData.get(k);
              boolean repositoryOffLine= (sv.getRepositoryVolumeInfo() instanceof VolumeInfo) && 
                  ((VolumeInfo)sv.getRepositoryVolumeInfo()).getOffline();
              boolean volumeOffLine = (sv.getBaseVolumeInfo() instanceof VolumeInfo) &&
                    ((VolumeInfo)sv.getBaseVolumeInfo()).getOffline();
      
              if(  repositoryOffLine || volumeOffLine ||
                   ( !(sv.getBaseVolumeInfo() instanceof VolumeInfo) &&
                     ( sv.getRepositoryVolumeInfo() instanceof VolumeInfo ) ) ) {
                  m_ListData.remove(k);
                  k--;
                  continue;
              }
              if( !sv.getPerms().getWritable() ) {
                   m_ListData.remove(k);
                   k--;
                   continue;
              }
          } else 
          if ( ( ((VolumeInterface)itemValue).getVolumeType() == 0 ) ) {
              // When DataRetentionFeature is enabled, no type 0 volume can be deleted.
              if(DataRetentionFeature.isEnabled()){
                  m_ListData.remove(k);
                  k--;
                  continue;
              }
              VolumeInfo volume = (VolumeInfo)itemValue;
              // Volumes with status 2 are removed outright.
              if( ( volume.getStatus().getValue() == 2 ) ) {
                  m_ListData.remove(k);
                  k--;
                  continue;
              }
              // A writable volume, or one with status 3, stays unless it has role 2 or 3 and one
              // of its volume copies has status 1 or 5.
              if( ( volume.getPerms().getWritable() ) ||  ( volume.getStatus().getValue() == 3) ) {
                  // Volumes taking part in a pending or running volume copy cannot be deleted.
                  if(  ( volume.hasVolumeRole(2) ) ||    
                       ( volume.hasVolumeRole(3) )  ) {
                      VolumeCopyInfo[] volCopyInfos = 
                          m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor( volume.getVolumeRef() );
                      // The break ends the copy scan after the first match, so the entry is
                      // removed only once.
                      for ( int i = 0; i < volCopyInfos.length; i++ ) {
                          if( ( volCopyInfos[i].getStatus().getValue() ==  
                                1 ) || 
                              ( volCopyInfos[i].getStatus().getValue() ==  
                                5 ) ) {
                              m_ListData.remove(k);
                              k--;
                              break;
                          }
                      }
                  }
              } else 
              {
                  if( !volume.getPerms().getWritable() ) {
                      m_ListData.remove(k);
                      k--;
                      continue;
                  }
              }
          } else 
          if( ( ((VolumeInterface)itemValue).getVolumeType() == 1 ) || 
              ( ((VolumeInterface)itemValue).getVolumeType() == 2) ) {
              m_ListData.remove(k);
              k--;
          }
      }  
      // Ghost volumes are added after the loop, so none of the checks above apply to them. They
      // are left out while DataRetentionFeature is enabled, but their snapshots are appended
      // either way.
      for ( int k = 0; k < ghostVolumes.length; k++ ) {
          if( !DataRetentionFeature.isEnabled() ){
            m_ListData.addElement(ghostVolumes[k]);
          }
          SnapshotVolumeInfo[] snapVols =     storageArrayInfo.getSnapshotVolumeInfosInVolume( ghostVolumes[k].getVolumeRef() );
          if( (  snapVols != null ) && ( snapVols.length > 0 )  ) {
              for( int m = 0; m < snapVols.length; m++ ) {
                  m_ListData.addElement(snapVols[m]);
              }
          }
      }
    }
    
    /**
     * Static nested listener that holds the dialog explicitly and reaches its private members
     * through that reference.
     */
    private static class ConfirmWindowListener extends WindowAdapter{
        
        private final GlobalVolumeDeleteDialog dialog;
        
        private ConfirmWindowListener(GlobalVolumeDeleteDialog dialog){
            this.dialog = dialog;
        }
        
        /**
         * If the user cancels, nothing happens and this dialog stays open; on confirmation,
         * deletion starts only when m_CurrentTask is TASK_DELETE_VOLUME.
         */
        public void windowClosed( WindowEvent evt )
        {
            ConfirmationDialog confirmationDialog = (ConfirmationDialog)evt.getSource();
            if ( confirmationDialog.wasConfirmed() ) {
                switch( dialog.m_CurrentTask ) {
                    case TASK_DELETE_VOLUME:
                        dialog.deleteVolumes();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
