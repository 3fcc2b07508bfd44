/*
 * Lets the user pick several remote mirrors from a table and give all of them one synchronization
 * priority and one automatic resync mode. The table model is built statically for the superclass
 * constructor, and the settings panel comes from buildOperationSpecificationPanel. Showing the
 * dialog preselects the mirror passed in and keeps the operation button enabled only while some
 * selected mirror differs from the panel. The confirmation text names just the settings that
 * differ. operateOnSelectedObjects then turns each selected MirrorRelationship into its mirror
 * proxy and runs a task sequencer under a progress dialog, writing both settings to each mirror.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api03.sam.util.MirrorRelationship;
import zaltevo.v0912api03.sam.util.MirrorSyncPriorityPanel;
import zaltevo.v0912api03.sam.util.MirrorTableModel;
import zaltevo.v0912api03.sam.util.ObjectSelectionDialog;
import zaltevo.v0912api03.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A dialog for changing the synchronization priority and resync mode of multiple mirrors
 * simultaneously.  The chosen settings are applied to every selected mirror, even if a
 * mirror already has them.
 */
public class GlobalMirrorSyncPriorityDialog extends ObjectSelectionDialog
{
  /**
   * This field has no initializer, so a value assigned while the superclass constructor runs is
   * kept; an initializer here would run afterwards and overwrite it.
   */
  private MirrorSyncPriorityPanel m_PropertyPanel;
  private Window m_Parent;
  private StorageArrayFacade m_Facade;
  /**
   * The mirror the dialog was opened for; it seeds the property panel and is the row selected when
   * the dialog is shown.
   */
  private MirrorProxyVolumeInfo    m_SelectedMirror;

  /**
   * Static so it can be evaluated as an argument to super(...), before any instance state exists.
   */
  public static MirrorTableModel constructTableModel(Object storageArrayInfo) {
    return new MirrorTableModel((StorageArrayInfo) storageArrayInfo, 7);
  }

  public GlobalMirrorSyncPriorityDialog(Window owner, StorageArrayFacade facade,
                                        MirrorProxyVolumeInfo   mirror,HelpBroker helpBroker) {
    super(owner, constructTableModel(facade.getStorageArrayInfo()),helpBroker);

    m_SelectedMirror = mirror;
    m_Facade = facade;
    m_Parent = owner;

    // Relies on m_PropertyPanel already existing, as this constructor never creates it.
    m_PropertyPanel.initializeProperties(m_SelectedMirror);

    setButtonLabel(Resource.getString("OK_ELLIPSIS"));
    setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
    setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
    setHelpTopic(helpBroker, "change_synch_priority");
    setTitle(Resource.getString("GLOBAL_MIRROR_SYNC_PRIORITY_TITLE"));
  }

  protected JPanel buildOperationSpecificationPanel() {

    m_PropertyPanel = new MirrorSyncPriorityPanel(getHelpBroker(),2,false);

    return m_PropertyPanel;
  }
  
  protected void operateOnSelectedObjects(Object[] selections)
  {
  	// Each selection is cast to MirrorRelationship and replaced by its mirror proxy, keeping the
  	// selection order.
  	MirrorProxyVolumeInfo[] MirrorVols = new MirrorProxyVolumeInfo[selections.length];
  	for (int i = 0 ; i < selections.length ; i++)
  	{
  		MirrorVols[i] = ((MirrorRelationship) selections[i]).getMirrorProxy();
  	}
    ChangeMirrorSyncPriorityTaskSequencer task = new ChangeMirrorSyncPriorityTaskSequencer(m_Facade, MirrorVols);
 			new SequencerVolumeProgressDialog(m_Parent, task,
       	Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY"));
		
    task.start();
  }
  
  protected ParentModalDialog getConfirmationDialog() {

    final Object[] formatArgument = new Object[2];
    String syncPriorityString = "";
    String mirrorResyncString = "";
    
    Object[] selections = getSelections();
    
    int selectedMirrorSyncPriority = m_PropertyPanel.getSelectedMirrorSyncPriority();
    boolean isMirrorResyncSelected = m_PropertyPanel.getIsMirrorResyncSelected();
    
    // Each flag is true if at least one selected mirror differs from the panel for that setting;
    // only settings that differ get a phrase in the message.
    boolean syncPrioritiesChanging = shouldSyncPrioritiesChange(selections, selectedMirrorSyncPriority);
    boolean resyncModeChanging     = shouldResyncModeChange(selections, isMirrorResyncSelected);
    
    if (syncPrioritiesChanging == true)
    {
        // Priorities 0 to 4 each have their own string; any other value leaves syncPriorityString
        // empty.
        switch (selectedMirrorSyncPriority)
        {
          case 0:
            syncPriorityString = Resource.getString("MIRROR_SYNC_PRIORITY_0");
            break;
          case 1:
            syncPriorityString = Resource.getString("MIRROR_SYNC_PRIORITY_1");
            break;
          case 2:
            syncPriorityString = Resource.getString("MIRROR_SYNC_PRIORITY_2");
            break;
          case 3:
            syncPriorityString = Resource.getString("MIRROR_SYNC_PRIORITY_3");
            break;
          case 4:
            syncPriorityString = Resource.getString("MIRROR_SYNC_PRIORITY_4");
            break;
          default:
            break;
        }
    }
    
    if (resyncModeChanging == true)
    {
        if (isMirrorResyncSelected == true)
        {
          mirrorResyncString = Resource.getString("MIRROR_RESYNC_ENABLE");
        }
        else
        {
          mirrorResyncString = Resource.getString("MIRROR_RESYNC_DISABLE");
        }
    }
    
    String messageText = "";
    
    // When both settings differ, the two-argument template is used. Otherwise the resync template
    // is used when only resync differs, and the priority template in every other case, including
    // when neither differs. The single-argument templates leave formatArgument[1] null.
    if (resyncModeChanging == true && syncPrioritiesChanging == true)
    {
      formatArgument[0] = syncPriorityString;
      formatArgument[1] = mirrorResyncString;
      messageText = MessageFormat.format(Resource.getString("GLOBAL_MIRROR_PRIORITY_AND_RESYNC_MESSAGE"), formatArgument);
    }
    else if (resyncModeChanging == true)
    {
      formatArgument[0] = mirrorResyncString;
    	messageText = MessageFormat.format(Resource.getString("GLOBAL_MIRROR_RESYNC_MESSAGE"), formatArgument);
    }
    else
    {
      formatArgument[0] = syncPriorityString;
      messageText = MessageFormat.format(Resource.getString("GLOBAL_MIRROR_PRIORITY_MESSAGE"), formatArgument);
    }

    return new MessageBox(this,
                          Resource.getString("GLOBAL_MIRROR_SYNC_PRIORITY_CONFIRMATION_TITLE"),
                          messageText,
                          3, 8, 11);
  }
  
  private boolean shouldSyncPrioritiesChange(Object[] selections, int syncPriority)
  {
      boolean syncPrioritiesChanging = false;
      
      // Stops at the first mirror whose local priority differs; for example, priorities 2, 2, 3
      // against a chosen 2 return true at the third, and an empty selection returns false.
      for (int i = 0 ; i < selections.length ; i++)
      {
      	if (((MirrorRelationship) selections[i]).getMirrorProxy().getLocalPriority().getValue() != syncPriority)
      	{
          syncPrioritiesChanging = true;
          break;
      	}
      }
      
      return syncPrioritiesChanging;
  }
  
  private boolean shouldResyncModeChange(Object[] selections, boolean isMirrorResyncSelected)
  {
      boolean resyncModeChanging = false;
      
      // Uses the same early exit as shouldSyncPrioritiesChange, comparing each mirror's
      // auto-resync flag with the checkbox.
      for (int i = 0 ; i < selections.length ; i++)
      {
        if (((MirrorRelationship) selections[i]).getMirrorProxy().getAutoResync() != isMirrorResyncSelected)
        {
          resyncModeChanging = true;
          break;
        }
      }
      
      return resyncModeChanging;
  }
  
  /**
   * Overriding default setVisible() to customize table based on the mirror
   * passed into the constructor.  If the visible setting is false, then this method
   * essentially performs a default setVisible(false);
   * <br>If setting visibility to true, this method also sets the selected entry in the mirror table and
   * registers listeners that keep the OK button state up to date.
   */
  public void setVisible(boolean visible) {

    super.setVisible(visible);  // Dialog must be visible for setSelectedObjects to work!

    if (visible) {

      // First set table selection
      Object[] selectionTarget = new Object[1];
      // getMatchedTableEntry maps the mirror given to the constructor to its table row object, and
      // that one row becomes the initial selection.
      selectionTarget[0] = ((MirrorTableModel) getTableModel()).getMatchedTableEntry(m_SelectedMirror);

      getTable().setSelectedObjects(selectionTarget);
      // Sets the button once for the preselected row, since the listeners below only react to
      // later changes.
      determineOperationButtonState();

      m_PropertyPanel.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
          determineOperationButtonState();
        }
      });

      getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent listSelectionEvent) {
          determineOperationButtonState();
        }
      });
    }
  }

  /**
   * This method determines whether the OK button should be enabled based on whether any selected
   * mirror's current settings differ from those chosen in the property panel.
   */
  protected void determineOperationButtonState() {
    // With nothing selected, both checks return false, so the button is disabled.
    Object[] selections = getSelections();

    int selectedMirrorSyncPriority = m_PropertyPanel.getSelectedMirrorSyncPriority();
    boolean isMirrorResyncSelected = m_PropertyPanel.getIsMirrorResyncSelected();

    final boolean syncPrioritiesChanging = shouldSyncPrioritiesChange(selections, selectedMirrorSyncPriority);
    final boolean resyncModeChanging     = shouldResyncModeChange(selections, isMirrorResyncSelected);

    setOperationButtonEnable(syncPrioritiesChanging || resyncModeChanging);
  }
  
  class ChangeMirrorSyncPriorityTaskSequencer extends AMWGuiTaskSequencer
  {
  	public ChangeMirrorSyncPriorityTaskSequencer(StorageArrayFacade facade, Object[] mirr)
  	{
  		super(facade, mirr);
  	}
  	
  	public Object performOp(Object o) throws Exception
  	{
  		MirrorProxyVolumeInfo MirrorVol = (MirrorProxyVolumeInfo) o;
  		Object result = null;
  		
      // Read from the panel for each mirror, so the values in effect when a mirror is processed
      // are the ones applied.
      int selectedMirrorSyncPriority = m_PropertyPanel.getSelectedMirrorSyncPriority();
      boolean isMirrorResyncSelected     = m_PropertyPanel.getIsMirrorResyncSelected();
      
      try
      {
        // Both settings are written unconditionally; if the priority call throws, auto-resync is
        // not attempted for that mirror.
        m_Facade.setMirrorSyncPriority(MirrorVol, selectedMirrorSyncPriority);
        m_Facade.setAutoResync(MirrorVol, isMirrorResyncSelected);
      }
      catch (ManagementOperationFailedException opFailed)
      {
        // Return code 178 is reported to the user instead of failing the task
        if (opFailed.getJALReturnCode().getValue() == 178)
        {
          // The box is owned by the outer dialog; after it is shown the method falls through to
          // return null, and any other return code is rethrown unchanged.
          MessageBox cannotChangeSyncPriorityBox = new MessageBox(GlobalMirrorSyncPriorityDialog.this,
                                                                  Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_TITLE"),
                                                                  Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_MESSAGE"),
                                                                  2, 4, 10);

          cannotChangeSyncPriorityBox.setVisible(true);
        }
        else
        {
          throw opFailed;
        }
      }
  		
  		// result is never assigned, so null is returned on every path that does not throw.
  		return result;
  	}
  	
  	
  }
}
