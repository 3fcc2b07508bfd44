/*
 * Lets the user pick mirror relationships from a table and apply one synchronization priority and
 * one auto-resync setting to all of them. The operation panel is created through
 * buildOperationSpecificationPanel and initialized from the mirror passed to the constructor. On
 * display, that mirror is preselected, and the OK button is enabled only while some selected
 * mirror differs from the panel's values. getConfirmationDialog words a message from whichever
 * settings would change. operateOnSelectedObjects runs a task sequencer that applies both settings
 * to each selected mirror's proxy.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1084api04.sam.util.ObjectSelectionDialog;
import zaltevo.v1084api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class  GlobalMirrorSyncPriorityDialog extends ObjectSelectionDialog 
{
    private MirrorSyncPriorityPanel m_PropertyPanel;
    private Window                  m_Parent;
    private StorageArrayFacade      m_Facade;
    /**
     * Used to initialize the panel and to preselect the matching table row when the dialog is
     * shown.
     */
    private MirrorProxyVolumeInfo   m_SelectedMirror;
    /**
     * Created by getConfirmationDialog and read by getReponse, so getReponse must not run before a
     * confirmation dialog has been built.
     */
    private MessagePanelWithMixedContents m_MessagePanelWithMixedContents;    
    
    /**
     * The argument is cast to StorageArrayInfo; the constructor passes
     * facade.getStorageArrayInfo().
     */
    public static MirrorTableModel constructTableModel(Object facade) 
    {
        return new MirrorTableModel((StorageArrayInfo) facade, 7);
    }
    
    
    public GlobalMirrorSyncPriorityDialog(Window parent, StorageArrayFacade facade, MirrorProxyVolumeInfo selectedItem, HelpBroker helpBroker)
    {
        super(parent, constructTableModel(facade.getStorageArrayInfo()), helpBroker);

        m_SelectedMirror = selectedItem;
        m_Facade = facade;
        m_Parent = parent;
        // m_PropertyPanel is assigned only in buildOperationSpecificationPanel, so that method
        // must have run by this point or this call throws NullPointerException.
        m_PropertyPanel.initializeProperties(m_SelectedMirror);
            
        setButtonLabel(Resource.getString("OK_ELLIPSIS"));
        setTableTitle(Resource.getString("RVM_MIRROR_TABLE_TITLE"), Resource.getChar("RVM_MIRROR_TABLE_TITLE_MNEMONIC"));
        setBorderTitle(Resource.getString("RVM_MIRROR_PANEL_BORDER_TITLE"));
        setHelpTopic(helpBroker, "change_synch_priority");
	setTitle(Resource.getString("GLOBAL_MIRROR_SYNC_PRIORITY_TITLE"));
    }

    
    protected JPanel buildOperationSpecificationPanel()
    {
        m_PropertyPanel =  new MirrorSyncPriorityPanel(getHelpBroker(), 2, false);
            
        return(m_PropertyPanel);
    }

    
    /**
     * Each selection is a MirrorRelationship; only its mirror proxy is passed to the sequencer.
     */
    protected void operateOnSelectedObjects(Object[] selections)
    {
        MirrorProxyVolumeInfo[] mirrors = new MirrorProxyVolumeInfo[selections.length];

        for (int i = 0; i < selections.length; i++)
        {
            mirrors[i] = ((MirrorRelationship) selections[i]).getMirrorProxy();
        }

        ChangeMirrorSyncPriorityTaskSequencer changeMirrorSyncPriorityTaskSequencer = new ChangeMirrorSyncPriorityTaskSequencer(m_Facade, mirrors);
        SequencerVolumeProgressDialog progressDialog = new SequencerVolumeProgressDialog(m_Parent, 
                                                                                         changeMirrorSyncPriorityTaskSequencer,
                                                                                         Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY"));
        changeMirrorSyncPriorityTaskSequencer.start();
    }

    
    class ChangeMirrorSyncPriorityTaskSequencer extends AMWGuiTaskSequencer
    {
        public ChangeMirrorSyncPriorityTaskSequencer(StorageArrayFacade facade, Object[] mirrors)
        {
            super(facade, mirrors);
        }

        
        /**
         * Applies the panel's current priority, then its auto-resync setting. Both calls share one
         * try block, so a failure in setMirrorSyncPriority skips setAutoResync. For return code
         * 178, a modal message is shown and the exception is absorbed, so performOp returns
         * normally. Any other ManagementOperationFailedException is rethrown to the sequencer.
         */
        public Object performOp(Object op) throws Exception
        {
            MirrorProxyVolumeInfo mirror = (MirrorProxyVolumeInfo) op;
            int priority = m_PropertyPanel.getSelectedMirrorSyncPriority();
            boolean autoResync = m_PropertyPanel.getIsMirrorResyncSelected();

            try
            {
                m_Facade.setMirrorSyncPriority(mirror, priority);
                m_Facade.setAutoResync(mirror, autoResync);
            }
            catch (ManagementOperationFailedException opException)
            {
                if (opException.getJALReturnCode().getValue() == 178)
                {
                    MessagePanel messagePanel;
                        
                    messagePanel = new MessagePanel(Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_TITLE"),
                                                    Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_MESSAGE"),
                                                    2, 3, false);
                    messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                    messagePanel.setVisible(true);
                    messagePanel.showDialog(GlobalMirrorSyncPriorityDialog.this.m_Parent, true);
                }
                else
                {
                    throw opException;
                }
            }

            return null;
        }
    }    


    /**
     * A priority text is set only if some selection's local priority differs and the value is 0 to
     * 4. A resync text is set only if some selection's auto-resync differs. The final else covers
     * a priority-only change. It also runs if neither changed, with priorityMessage still empty.
     */
    protected JDialog getConfirmationDialog()
    {
        Object[] settings = new Object[2];
        String priorityMessage = "";
        String autoResyncMessage = "";

        Object[] selections = getSelections();

        int priority = m_PropertyPanel.getSelectedMirrorSyncPriority();
        boolean autoResync = m_PropertyPanel.getIsMirrorResyncSelected();
        boolean priorityChanged = shouldSyncPrioritiesChange(selections, priority);
        boolean autoResyncChanged =  shouldResyncModeChange(selections, autoResync);

        if (priorityChanged)
        {
            switch (priority)
            {
            case 0:
                priorityMessage = Resource.getString("MIRROR_SYNC_PRIORITY_0");
                break;
            case 1:
                priorityMessage = Resource.getString("MIRROR_SYNC_PRIORITY_1");
                break;
            case 2:
                priorityMessage = Resource.getString("MIRROR_SYNC_PRIORITY_2");
                break;
            case 3:
                priorityMessage = Resource.getString("MIRROR_SYNC_PRIORITY_3");
                break;
            case 4:
                priorityMessage = Resource.getString("MIRROR_SYNC_PRIORITY_4");
                break;
            default:
                break;
            }
        }


        if (autoResyncChanged)
        {
            if (autoResync)
            {
                autoResyncMessage = Resource.getString("MIRROR_RESYNC_ENABLE");
            }
            else
            {
                autoResyncMessage = Resource.getString("MIRROR_RESYNC_DISABLE");
            }
        }

        String confirmationMessage;

        if (autoResyncChanged && priorityChanged)
        {
            settings[0] = priorityMessage;
            settings[1] = autoResyncMessage;
            confirmationMessage = MessageFormat.format(Resource.getString("GLOBAL_MIRROR_PRIORITY_AND_RESYNC_MESSAGE"), settings);
        }
        else if (autoResyncChanged)
        {
            settings[0] = autoResyncMessage;
            confirmationMessage = MessageFormat.format(Resource.getString("GLOBAL_MIRROR_RESYNC_MESSAGE"), settings);

        }
        else
        {
            settings[0] = priorityMessage;
            confirmationMessage = MessageFormat.format(Resource.getString("GLOBAL_MIRROR_PRIORITY_MESSAGE"), settings);
        }   

        m_MessagePanelWithMixedContents = new MessagePanelWithMixedContents(Resource.getString("GLOBAL_MIRROR_SYNC_PRIORITY_CONFIRMATION_TITLE"),
                                                                            confirmationMessage,
                                                                            3, 
                                                                            5,
                                                                            false);                

        // Built non-modally; the caller receives the dialog and reads the answer through
        // getReponse.
        return m_MessagePanelWithMixedContents.showDialog(m_Parent, false);
    }


    public String getReponse()
    {
        m_MessagePanelWithMixedContents.getResponse();

        return m_MessagePanelWithMixedContents.getResponse();
    }


    /**
     * Returns true at the first selection whose local priority differs from the chosen one. Empty
     * selections give false.
     */
    private boolean shouldSyncPrioritiesChange(Object[] selections, int priority)
    {
        for (int i = 0; i < selections.length; i++)
        {
            if (((MirrorRelationship) selections[i]).getMirrorProxy().getLocalPriority().getValue() != priority)
                return  true;
        }

        return false;
    }


    /**
     * Same early-return scan as above, comparing auto-resync flags.
     */
    private boolean shouldResyncModeChange(Object[] selections, boolean autoResync)
    {
        for (int i = 0; i < selections.length; i++)
        {
            if (((MirrorRelationship) selections[i]).getMirrorProxy().getAutoResync() != autoResync)
                return  true;
        }

        return false;
    }


    public void setVisible(boolean vis)
    {
        super.setVisible(vis);

        // The preselection and an explicit button-state check come before the listeners are
        // attached, so setting the initial selection does not go through the selection listener.
        // Listeners are added on every call with true.
        if (vis)
        {
            Object[] selections = new Object[1];
            selections[0] = ((MirrorTableModel) getTableModel()).getMatchedTableEntry(m_SelectedMirror);

            getTable().setSelectedObjects(selections);
            determineOperationButtonState();

            m_PropertyPanel.addChangeListener(new ChangeListener()
            {
                public void stateChanged(ChangeEvent changeEvent)
                {
                    determineOperationButtonState();
                }
            });

            getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent lse) 
                {
                    determineOperationButtonState();
                }
            });
        }
    }

    /**
     * Enables the operation button only when at least one selected mirror would change priority or
     * resync mode. For example, if every selected mirror already has the chosen priority and
     * resync flag, the button is disabled. An empty selection also disables it.
     */
    protected void determineOperationButtonState()
    {
        boolean selectionHasAtLeastOneItem = false;

        Object[] selections = getSelections();
        boolean priorityChanged = shouldSyncPrioritiesChange(selections,  m_PropertyPanel.getSelectedMirrorSyncPriority());
        boolean resyncModeChanged =  shouldResyncModeChange(selections, m_PropertyPanel.getIsMirrorResyncSelected());

        if (priorityChanged || resyncModeChanged)
            selectionHasAtLeastOneItem = true;

        setOperationButtonEnable(selectionHasAtLeastOneItem);
    }
}
