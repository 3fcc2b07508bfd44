package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api01.sam.util.MirrorRelationship;
import zaltevo.v0912api01.sam.util.MirrorSyncPriorityPanel;
import zaltevo.v0912api01.sam.util.MirrorTableModel;
import zaltevo.v0912api01.sam.util.ObjectSelectionDialog;
import zaltevo.v0912api01.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GlobalMirrorSyncPriorityDialog extends ObjectSelectionDialog {
  
  private MirrorSyncPriorityPanel m_PropertyPanel;  // this includes the sync priority and the 
                                                    // enable and disable buttons for Mirror Resync
  
  private Window m_Parent;
  private StorageArrayFacade m_Facade;
  private MirrorProxyVolumeInfo m_SelectedMirror;
  
  public GlobalMirrorSyncPriorityDialog(final Window parent, 
                                        final StorageArrayFacade storageArrayFacade,
                                        final MirrorProxyVolumeInfo selectedMirror, 
                                        final HelpBroker hb) {
    super(parent, constructTableModel(storageArrayFacade.getStorageArrayInfo()), hb);
    m_SelectedMirror = selectedMirror;
    m_Facade = storageArrayFacade;
    
    m_Parent = parent;
    m_PropertyPanel.initializeProperties(m_SelectedMirror);
    
    setButtonLabel(Resource.getString("OK_ELLIPSIS"));
    setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
    setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
    
    setHelpTopic(hb, "change_synch_priority");
    setTitle(Resource.getString("GLOBAL_MIRROR_SYNC_PRIORITY_TITLE"));
  }

  // Create the table model for the Global Mirror Sync Priority Dialog.
  public static MirrorTableModel constructTableModel(Object info) {
    MirrorTableModel model = new MirrorTableModel( (StorageArrayInfo) info, 
                                                    7);
    return model;
  }
  
  /**
   * Builds the panel holding the sync priority and resync settings.
   * @return [javax.swing.JPanel] Returns the mirror sync priority panel
   */
  protected JPanel buildOperationSpecificationPanel() {
    m_PropertyPanel = new MirrorSyncPriorityPanel(getHelpBroker(), 2, false);
    return m_PropertyPanel;
  }
  
  protected void operateOnSelectedObjects(Object[] selectedObjects) {
    MirrorProxyVolumeInfo[] propertiesToChange = new MirrorProxyVolumeInfo[selectedObjects.length];
    
    for (int i = 0; i < selectedObjects.length; i++) {
      propertiesToChange[i] = ((MirrorRelationship)selectedObjects[i]).getMirrorProxy();
    }
    
    // Create the sequencer that performs the operation
    ChangeMirrorSyncPriorityTaskSequencer mirrorSyncPropertyChangeSequencer = new ChangeMirrorSyncPriorityTaskSequencer(
                                                                           m_Facade, 
                                                                           propertiesToChange);
  
    // Launch the progress dialog
    SequencerVolumeProgressDialog impv = new SequencerVolumeProgressDialog(
       m_Parent, 
       mirrorSyncPropertyChangeSequencer,
       Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY"));
  
    // Start the sequence of operation performers
    mirrorSyncPropertyChangeSequencer.start();
  }

  protected ParentModalDialog getConfirmationDialog() {
    String syncPriority = "";
    String autoResync = "";

    Object[] params = new Object[2];
    Object[] selectedObjects = getSelections();

    int selectedMirrorSyncPriority = m_PropertyPanel.getSelectedMirrorSyncPriority();
    boolean isMirrorResyncSelected = m_PropertyPanel.getIsMirrorResyncSelected();

    // Determine if either the priority has changed, or the autoresync.
    boolean changedPriority = shouldSyncPrioritiesChange(selectedObjects, selectedMirrorSyncPriority);
    boolean changedAutoresync = shouldResyncModeChange(selectedObjects, isMirrorResyncSelected);
    
    if (changedPriority) {
      switch(selectedMirrorSyncPriority) {
        case 0:
          syncPriority = Resource.getString("MIRROR_SYNC_PRIORITY_0");
          break;
        case 1:
          syncPriority = Resource.getString("MIRROR_SYNC_PRIORITY_1");
          break;
        case 2:
          syncPriority = Resource.getString("MIRROR_SYNC_PRIORITY_2");
          break;
        case 3:
          syncPriority = Resource.getString("MIRROR_SYNC_PRIORITY_3");
          break;
        case 4:
          syncPriority = Resource.getString("MIRROR_SYNC_PRIORITY_4");
          break;
        default:
          break;
      }
    }
    
    if (changedAutoresync) {
      if (isMirrorResyncSelected) {
        autoResync = Resource.getString("MIRROR_RESYNC_ENABLE");
      }
      else {
        autoResync = Resource.getString("MIRROR_RESYNC_DISABLE");
      }
    }
    
    String messageText = "";
    if (changedAutoresync && changedPriority) {
      params[0] = syncPriority;
      params[1] = autoResync;

      messageText = MessageFormat.format(Resource.getString("GLOBAL_MIRROR_PRIORITY_AND_RESYNC_MESSAGE"), params);
    }
    else if (changedAutoresync) {
      params[0] = autoResync;

      messageText = MessageFormat.format(Resource.getString("GLOBAL_MIRROR_RESYNC_MESSAGE"), params);

    }
    else {  // if changedPriority is true, or if neither changed (shouldn't make it this far since the button should be disabled)
      params[0] = syncPriority;

      messageText = MessageFormat.format(Resource.getString("GLOBAL_MIRROR_PRIORITY_MESSAGE"), params);

    }
    
    MessageBox messageBox = new MessageBox(this, 
                                           Resource.getString("GLOBAL_MIRROR_SYNC_PRIORITY_CONFIRMATION_TITLE"),
                                           messageText,
                                           3,
                                           8,
                                           11);
    return messageBox;
  }
  
  private boolean shouldSyncPrioritiesChange(Object[] selectedObjects, int selectedPriority) {
    for (int i=0; i < selectedObjects.length; i++) {
      MirrorRelationship mInfo = ((MirrorRelationship)selectedObjects[i]);
      
      if(mInfo.getMirrorProxy().getLocalPriority().getValue() != selectedPriority) {
        return true;
      }
    }
  
    return false;
  }
  
  private boolean shouldResyncModeChange(Object[] selectedObjects, boolean selectedAutoresync) {
    for (int i=0; i < selectedObjects.length; i++) {
      MirrorRelationship mInfo = (MirrorRelationship)selectedObjects[i];
      
      if (mInfo.getMirrorProxy().getAutoResync() != selectedAutoresync)
        return true;
    }
    return false;
  }

  //------------------------------------------------------------------------------
  // Class to modify the properties of the selected mirrors.  By using a class that
  // extends AMWGuiTaskSequencer, the implementer of this class only needs to provide
  // the operation that is performed on a single target.  The AMWGuiTaskSequencer
  // provides the framework for carrying out the single operation for a list of targets.
  //------------------------------------------------------------------------------
  
  class ChangeMirrorSyncPriorityTaskSequencer extends AMWGuiTaskSequencer {
    public ChangeMirrorSyncPriorityTaskSequencer(StorageArrayFacade facade, Object[] targets) {
      super(facade, targets);
    }
    
    public Object performOp(Object target) throws Exception {
      MirrorProxyVolumeInfo mirror = (MirrorProxyVolumeInfo)target;
      Object status = null;
      
      int selectedSyncPriority = m_PropertyPanel.getSelectedMirrorSyncPriority();
      boolean selectedIsResynch = m_PropertyPanel.getIsMirrorResyncSelected();
      
      // Perform the property modification
      try {
          m_Facade.setMirrorSyncPriority(mirror, selectedSyncPriority);
          m_Facade.setAutoResync(mirror, selectedIsResynch);
      }
      catch (ManagementOperationFailedException moe) {
          // Return code 178 is reported to the user; any other failure is rethrown
          if(moe.getJALReturnCode().getValue() == 
          		 178) {
          	
              MessageBox box = new MessageBox(GlobalMirrorSyncPriorityDialog.this, 
               Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_TITLE"),
               Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_MESSAGE"),
               2,
               4,
               10);
          
              box.setVisible(true);
          }
          else {
              throw moe;
          }
      }
      
      return status;
    }
    
  } // end of class ChangeMirrorSyncPriorityTaskSequencer

  /**
   * Extend to set the initial selection of the table
   */
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible) {
      // Set the initial selection and update the properties panel
      Object[] selectedObjects = new Object[1];
      selectedObjects[0] = ((MirrorTableModel)getTableModel()).getMatchedTableEntry(m_SelectedMirror);
      getTable().setSelectedObjects(selectedObjects);
      determineOperationButtonState();
      
      // Add the change listener to update the operation button
      m_PropertyPanel.addChangeListener( new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
          determineOperationButtonState();
        }
      });
  
      // Add the list selection listener so that the operation button can be enabled correctly
      getTable().getSelectionModel().addListSelectionListener( new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          determineOperationButtonState();
        }
      }
      );  
      
    }
  }  

  /**
   * Determine the enabled state of the operation button 
   * If any of the selections are different than the actual property of the volume
   *   then enable the button, otherwise disable it
   */
  protected void determineOperationButtonState() {    
    Object[] selections = getSelections();
    boolean changedPriority = shouldSyncPrioritiesChange(selections, m_PropertyPanel.getSelectedMirrorSyncPriority() );
    boolean changedAutoResync = shouldResyncModeChange(selections, m_PropertyPanel.getIsMirrorResyncSelected() );

    setOperationButtonEnable(changedPriority || changedAutoResync);

  } // end of determineOperationButtonState method
  
} // end of class GlobalMirrorSyncPriorityDialog
