package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UserAssignedLabel;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Dialog to rename the Asynchronous Mirror Group
 *  
 */
public class RenameAsyncMirrorGroupDialog extends ParentModalDialogV2{
	
	/**
	 * The dialog's width
	 */
    private static final int DIALOG_WIDTH = 400;
    
    /**
     * The ASYNC_MIRROR_GROUP key
     */
	private static final String ASYNC_MIRROR_GROUP = "Async Mirror Group";
	
	/**
	 * The ASYNC_MIRROR_GROUP_NAME key
	 */
	private static final String ASYNC_MIRROR_GROUP_NAME = "Async Mirror Group Name";
	
	/**
     * A map containing all of the data requred by the wizard.
     * This is NOT a JAL data model.
     */
    private Map<String,Object> m_Model = new HashMap<String,Object>();
    
    /**
     * Facade for access to the current storage array
     */
    private StorageArrayFacade m_StorageArrayFacade;
    
    /**
     * The Rename button of the dialog
     */
    private JButton m_RenameButton;
    
	/**
     * Constructs the rename Asynchronous Mirror Group dialog.
     * @param parent The parent Window
     * @param storageArrayFacade the facade for the current storage array
     * @param asyncMirrorGroupInfo the AsyncMirrorGroupInfo objects
     */
    public RenameAsyncMirrorGroupDialog(Window parent, StorageArrayFacade storageArrayFacade,AsyncMirrorGroupInfo asyncMirrorGroupInfo) {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        setTitle(Resource.getString("RENAME_ASYNC_MIRROR_GROUP_TITLE"));
        m_Model.put(ASYNC_MIRROR_GROUP, asyncMirrorGroupInfo);
        m_StorageArrayFacade = storageArrayFacade;
        initComponents();
        setVisible(true);
        setSize(DIALOG_WIDTH, getPreferredSize().height);
    }
    
    /**
     * Method for initializing the GUI components
     */
    private void initComponents() {
        m_RenameButton = createButton(Resource.getString("RENAME"),Resource.getChar("RENAME_MNEMONIC"));
        m_RenameButton.setActionCommand(DialogPanel.OK_LABEL);
        setDefaultButton(DialogPanel.OK_LABEL);
        addButton(m_RenameButton);
        setContentPanel(new RenameContentPanel(m_Model));
        addCancelButton();
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new RenameTask(), this));
    }
    
	/**
	 * This class tracks and creates the task for renaming the selected Asynchronous
	 * Mirror Group.
	 *
	 */
	private class RenameTask extends AbstractTask<Void>{

		/**
		 * Loads the selected Asynchronous Mirror Group object and its settings in 
		 * order to issue a command to SYMBOL to change the name of the selected
		 * Asynchronous Mirror Group.
		 */
		@Override
		protected Void doTask(boolean interruptible, boolean visual) throws Exception {
			if(m_Model.get(ASYNC_MIRROR_GROUP) != null){
                Trace.getComponent(122).println(Level.INFO,
                        "RenameAsyncMirrorGroupDialog : issue the SYMBol call to rename the Async Mirror Group",
                        new Object[]{});
                AsyncMirrorGroupInfo asyncMirrorGroup = (AsyncMirrorGroupInfo) m_Model.get(ASYNC_MIRROR_GROUP);
                int syncIntervalMinutes = asyncMirrorGroup.getSyncIntervalMinutes();
                int syncCompletionTimeAlertThresholdMinutes = asyncMirrorGroup.getSyncCompletionTimeAlertThresholdMinutes();
	            int recoveryPointAgeAlertThresholdMinutes = asyncMirrorGroup.getRecoveryPointAgeAlertThresholdMinutes();
	            int repositoryUtiliztionWarnThreshold = asyncMirrorGroup.getRepositoryUtilizationWarnThreshold();
	            UserAssignedLabel userAssignedLabel =new UserAssignedLabel();
	            userAssignedLabel.setValue(UnicodeTranslator.getBytes((String)m_Model.get(ASYNC_MIRROR_GROUP_NAME)));
	            m_StorageArrayFacade.changeSynchronizationSettings(asyncMirrorGroup,userAssignedLabel,
	            		syncIntervalMinutes, syncCompletionTimeAlertThresholdMinutes, recoveryPointAgeAlertThresholdMinutes,
	            		repositoryUtiliztionWarnThreshold);
			}
			return null;
		}
	}
	
	/**
     * This class defines panel, in which one Asynchronous Mirror Group is selected
     *  to be renamed and providing a new name for the selected Asynchronous Mirror Group
     */
    private class RenameContentPanel extends ModelContentPanel {
        
    	/**
    	 * The originial name of the Asynchronous Mirror Group before renaming.
    	 */
        private String mi_OriginalName = "";
        
        /**
         * The selected AsyncMirrorGroupInfo object for renaming operation
         */
        private AsyncMirrorGroupInfo mi_SelectedAsyncMirrorGroupInfo;
                
        /**
         * A field for entering new name to the Asynchronous Mirror Group
         */
        private JTextField mi_TextField = new JTextField();
        
        /**
         * Constructor for RenameContentPanel
         * @param model model data for the Asynchronous Mirror Group wizard
         */
        public RenameContentPanel(Map<String,Object> model) {
            super(model, false);
            JLabel renameAsyncMirrorGroupLabel = null;
            GroupLayout layout = new GroupLayout(this);
            setLayout(layout);
            QuickHelpLabel nameFormatHelpLabel = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));
            setOpaque(false);
            if(model.get(ASYNC_MIRROR_GROUP) != null){
                mi_SelectedAsyncMirrorGroupInfo = (AsyncMirrorGroupInfo)model.get(ASYNC_MIRROR_GROUP);
                mi_OriginalName =  mi_SelectedAsyncMirrorGroupInfo != null ? 
                		mi_SelectedAsyncMirrorGroupInfo.getUserAssignedLabel():"";
                renameAsyncMirrorGroupLabel = new JLabel(Resource.getString("RENAME_ASYNC_MIRROR_GROUP_LABEL"));
                renameAsyncMirrorGroupLabel.setDisplayedMnemonic(Resource.getChar("RENAME_ASYNC_MIRROR_GROUP_LABEL_MNEMONIC"));
            }
            
            renameAsyncMirrorGroupLabel.setLabelFor(mi_TextField);
            mi_TextField.setDocument(new FixedLengthDocument(30));
            mi_TextField.setColumns(39);
            mi_TextField.setMaximumSize(mi_TextField.getPreferredSize());
            mi_TextField.setMinimumSize(mi_TextField.getPreferredSize());
            mi_TextField.getDocument().addDocumentListener(new DocumentListener() {
                public void changedUpdate(DocumentEvent e) {
                	m_RenameButton.setEnabled(isDataValid());
                    setDataValid(isDataValid());
                }
                public void insertUpdate(DocumentEvent e) {
                    changedUpdate(e);
                }
                public void removeUpdate(DocumentEvent e) {
                    changedUpdate(e);
                }
            });            
            mi_TextField.setText(mi_OriginalName);
            layout.setHorizontalGroup(layout.createParallelGroup().
                    addGroup(layout.createSequentialGroup().
                            addComponent(renameAsyncMirrorGroupLabel).
                            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                            addComponent(nameFormatHelpLabel)).
                            addComponent(mi_TextField));
            layout.setVerticalGroup(layout.createSequentialGroup().
                    addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).
                            addComponent(renameAsyncMirrorGroupLabel).addComponent(nameFormatHelpLabel)).
                            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                            addComponent(mi_TextField));
            setDataValid(isDataValid());
        }

        /**
         * This method ensures that a name is entered and is different from the original.
         * @return boolean true if data is valid
         */
        @Override
        public boolean isDataValid() {
            String name = mi_TextField.getText().trim();
            return mi_SelectedAsyncMirrorGroupInfo != null && (name.length() != 0) && !name.equals(mi_OriginalName);
        }
        
        /**
         * Updates the model data
         * @param checkValues true if data values need to be validated.
         * @return boolean true if data is valid
         */
        @Override
        public boolean updateModel(boolean checkValues) {
        	if (checkValues) {
                String userEnteredName = mi_TextField.getText().trim();
                // Check name for valid characters
                if (!Utilities.isNameValid(userEnteredName)) {
                    Trace.getComponent(122).println(Level.SEVERE,
                            "Name is invalid",
                            new Object[]{});
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                            Resource.getString("INVALID_NAME_ERROR_MESSAGE"),
                            4, DialogPanel.ButtonOption.OK);
                    messagePanel.addDialogPanelListener(new DialogPanelListener() {
                        public void panelClosed(DialogPanelEvent event) {
                            selectAndFocusTextField();
                        }
                    });
                    messagePanel.showDialog(SwingUtilities.getWindowAncestor(RenameContentPanel.this), true);
                    return false;
                } else {
                	// Check whether or not the name provided for renaming by user is already in use
                    if(m_Model.get(ASYNC_MIRROR_GROUP) != null){
                    	AsyncMirrorGroupInfo [] asyncMirrorGroups = m_StorageArrayFacade.getStorageArrayInfo().getAllAsyncMirrorGroups();
                		for(AsyncMirrorGroupInfo currentAsyncMirrorGroup:asyncMirrorGroups){
                			if(userEnteredName.equals(currentAsyncMirrorGroup.getUserAssignedLabel())){
                				Trace.getComponent(122).println(Level.SEVERE,
                            			"Name provided is already in-use",
                            			new Object[]{});
                            	MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                            			Resource.getString("NAME_IN_USE_ERROR"),
                            			4, DialogPanel.ButtonOption.OK);
                            	messagePanel.addDialogPanelListener(new DialogPanelListener() {
                            		public void panelClosed(DialogPanelEvent event) {
                            			selectAndFocusTextField();
                            		}
                            	});
                            	messagePanel.showDialog(SwingUtilities.getWindowAncestor(RenameContentPanel.this), true);
                            	return false;
                			}
                		}
                    	getModel().put(ASYNC_MIRROR_GROUP, mi_SelectedAsyncMirrorGroupInfo);
                    	getModel().put(ASYNC_MIRROR_GROUP_NAME, userEnteredName);
                    }                    
                }
            }
            return !checkValues || isDataValid();
            
        }
        
        /**
         * Selects and focuses the text field for editing the new name of Asynchronous mirror group
         */
        private void selectAndFocusTextField() {
            mi_TextField.requestFocus();
            mi_TextField.selectAll();
        }
    }
}
