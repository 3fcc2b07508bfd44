/*
 * Shows a dialog that lets the user rename one asynchronous mirror group and applies the new name
 * on the array in a background task. The dialog and its content panel share one string-keyed model
 * map. The constructor stores the selected group info under the group key, the panel's validating
 * updateModel adds the trimmed new name under the name key, and RenameTask reads both to call
 * changeSynchronizationSettings. The panel enables Rename only while the field holds a non-empty
 * name that differs from the current one. It rejects, with a message panel, names that fail
 * Utilities.isNameValid or match an existing group's label.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;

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

public class RenameAsyncMirrorGroupDialog extends ParentModalDialogV2
{
    private static final int DIALOG_WIDTH = 400;  
    /**
     * These are model keys: the first holds the AsyncMirrorGroupInfo being renamed, and the second
     * holds the validated new name as a String.
     */
    private static final String ASYNC_MIRROR_GROUP = "Async Mirror Group";
    private static final String ASYNC_MIRROR_GROUP_NAME = "Async Mirror Group Name";
    
    /**
     * RenameContentPanel receives this same map in its constructor, and RenameTask reads what the
     * panel wrote here.
     */
    private Map<String, Object> m_Model= new HashMap<String, Object>();

    /**
     * Created in initComponents before the content panel, because the panel's document listener
     * enables or disables it while the initial text is being set.
     */
    private JButton m_RenameButton;

    /**
     * Facade where mirror group change will go through -- low level SYMBol UI layer
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * <p>Constructor
     * @param parent Parent window for the dialog.
     *                  </p>
     */
    public RenameAsyncMirrorGroupDialog(Window parent, StorageArrayFacade facade, AsyncMirrorGroupInfo asyncMirrorGroupInfo) 
    {
        // NO_BUTTONS is used because the Rename and Cancel buttons are added explicitly in
        // initComponents.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        setTitle(Resource.getString("RENAME_ASYNC_MIRROR_GROUP_TITLE"));

        // Must be in the model before initComponents, because the content panel reads it to fill
        // the field and create its label.
        m_Model.put(ASYNC_MIRROR_GROUP, asyncMirrorGroupInfo);
     
        m_StorageArrayFacade = facade;
   
        initComponents();
        
        // Set the defined size.
        setVisible(true);
        // Width is fixed at DIALOG_WIDTH, while the height follows the laid-out content.
        setSize(DIALOG_WIDTH, getPreferredSize().height);
    }

    /**
     * <p>Initialize the GUI components and set initial state.
     *                  </p>
     */
    private void initComponents()
    {
        m_RenameButton = createButton(Resource.getString("RENAME"), Resource.getChar("RENAME_MNEMONIC")); // NOI18N
        // Giving Rename the OK action command ties it to the OK label, which is also made the
        // default button on the next line.
        m_RenameButton.setActionCommand(DialogPanel.OK_LABEL);
        setDefaultButton(DialogPanel.OK_LABEL);
        addButton(m_RenameButton);

        ModelContentPanel renameContentPanel = new RenameContentPanel(m_Model);
        setContentPanel(renameContentPanel);

        addCancelButton();

        // Wraps RenameTask in a background busy task bound to this dialog and registers it as the
        // commit action.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new RenameTask(), this));
    }
           
   
    /**
     * <p>Background task used to perform the rename operation.
     *                  </p>
     */
    private class RenameTask extends AbstractTask<Void> 
    {
        /**
         * Renames by resubmitting the group's current sync interval, alert thresholds and
         * repository warning threshold unchanged, together with a new label, so only the name
         * changes. Nothing is sent if no group is in the model.
         */
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
            throws Exception
        {
            if (m_Model.get(ASYNC_MIRROR_GROUP) != null)
            {
                // Logs to trace component 122, the same one RemoteArrayWrapper uses.
                Trace.getComponent(122).println(Level.INFO,
                    "RenameAsyncMirrorGroupDialog : issue the SYMBol call to rename the Async Mirror Group");
                
                AsyncMirrorGroupInfo mirrorGroupInfo = (AsyncMirrorGroupInfo)m_Model.get(ASYNC_MIRROR_GROUP);                   
                int syncIntervalInMinutes = mirrorGroupInfo.getSyncIntervalMinutes();
                int syncWarningThresholdInMinutes = mirrorGroupInfo.getSyncCompletionTimeAlertThresholdMinutes();
                int recoveryWarningThresholdInMinutes = mirrorGroupInfo.getRecoveryPointAgeAlertThresholdMinutes();
                int repositoryWarningThresholdPercentage = mirrorGroupInfo.getRepositoryUtilizationWarnThreshold();
                
                UserAssignedLabel newMirrorGroupLabel = new UserAssignedLabel();
                // The name key is written only by updateModel after its checks pass, so the panel
                // must have been updated before this task runs.
                String userAssignedString = (String)m_Model.get(ASYNC_MIRROR_GROUP_NAME);
                // The label is stored as the bytes produced by UnicodeTranslator rather than as a
                // Java String.
                newMirrorGroupLabel.setValue(UnicodeTranslator.getBytes(userAssignedString));

                 // Any exception from the facade propagates out of doTask, which declares throws
                 // Exception.
                 m_StorageArrayFacade.changeSynchronizationSettings(mirrorGroupInfo, newMirrorGroupLabel, syncIntervalInMinutes,
                     syncWarningThresholdInMinutes, recoveryWarningThresholdInMinutes, repositoryWarningThresholdPercentage);
            }
            return null;
        }
    }
    
    /**
     * <p>Content panel that contains rename interface. 
     *                  </p>
     */
    private class RenameContentPanel extends ModelContentPanel
    {
        /**
         * Starts empty so the comparison in isDataValid works before any group is read.
         */
        private String mi_OriginalName = "";

        private AsyncMirrorGroupInfo mi_SelectedAsyncMirrorGroupInfo;
        
        private JTextField mi_TextField = new JTextField();
        
        
        /**
         * <p>Test for whether the model data is valid or not.
         * </p>
         * <p>The model is valid only when the user has entered a user-assigned
         * label that is non-empty and different than the original one.
         * </p>
         */
        public boolean isDataValid()
        {
            // Leading and trailing spaces are ignored, so a field holding "  AMG1 " equals an
            // original "AMG1" and keeps the data invalid.
            String text = mi_TextField.getText().trim();

            // New name is different than the old name and is not empty.
            return mi_SelectedAsyncMirrorGroupInfo != null && text.length() != 0 && !text.equals(mi_OriginalName);
        }

        /**
         * Associate the model with the content panel.
         */
        public RenameContentPanel(Map<String, Object> model)
        {
            super(model, false);
            JLabel nameLabel = null;
            
            GroupLayout layout = new GroupLayout(this);
            setLayout(layout);
        
            QuickHelpLabel quickHelpLabel = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));

            setOpaque(false);

            
            // Initialize name field and mnemonic according to the state of the view.
            if (model.get(ASYNC_MIRROR_GROUP) != null)
            {
                mi_SelectedAsyncMirrorGroupInfo = (AsyncMirrorGroupInfo)model.get(ASYNC_MIRROR_GROUP);
                mi_OriginalName =  (mi_SelectedAsyncMirrorGroupInfo != null) 
                   ? mi_SelectedAsyncMirrorGroupInfo.getUserAssignedLabel() : "";
                   
                nameLabel = new JLabel(Resource.getString("RENAME_ASYNC_MIRROR_GROUP_LABEL")); 
                nameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_ASYNC_MIRROR_GROUP_LABEL_MNEMONIC"));
            }

            nameLabel.setLabelFor(mi_TextField);

            // The custom document is installed before the listener is attached below, because
            // setDocument replaces the document, and a listener added to the default one would be
            // left behind.
            mi_TextField.setDocument(new FixedLengthDocument(30));

            // Maximum and minimum sizes are pinned to the 39-column preferred size, so GroupLayout
            // neither stretches nor shrinks the field.
            mi_TextField.setColumns(39);
            mi_TextField.setMaximumSize(mi_TextField.getPreferredSize());
            mi_TextField.setMinimumSize(mi_TextField.getPreferredSize());

             // A change in the document is considered a change in the data validity
            // status (isDataValid method).
            mi_TextField.getDocument().addDocumentListener(new DocumentListener()
                {
                    public void changedUpdate(DocumentEvent event)
                    {
                        // Both the outer Rename button and the panel's validity flag are
                        // recomputed on every edit.
                        m_RenameButton.setEnabled(isDataValid());
                        setDataValid(isDataValid());
                    }

                    public void insertUpdate(DocumentEvent event)
                    {
                        // Insertions and removals are handled exactly like attribute changes.
                        changedUpdate(event);
                    }

                    public void removeUpdate(DocumentEvent event)
                    {
                        changedUpdate(event);
                    }
                });

            // Set after the listener is attached, so inserting the original name fires an event.
            // Because the text then equals mi_OriginalName, Rename starts disabled.
            mi_TextField.setText(mi_OriginalName);

            // The label and quick help sit side by side on one row, with the text field below
            // them.
            layout.setHorizontalGroup(layout.createParallelGroup()
                    .addGroup(layout.createSequentialGroup()
                    .addComponent(nameLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(quickHelpLabel))
                    .addComponent(mi_TextField)
                );

            layout.setVerticalGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(nameLabel)
                    .addComponent(quickHelpLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(mi_TextField)
                );

            // Needed when the original name is empty: setText then inserts nothing, so no listener
            // event has set the validity flag.
            setDataValid(isDataValid());
        }

        /**
         * Update the model with the latest user-entered label.
         */
        public boolean updateModel(boolean requiresValidate)
        {
            // Without validation the model is left untouched and the method returns true.
            if (requiresValidate)
            {
                // The trimmed text is what gets validated, compared against existing labels and
                // stored.
                String name = mi_TextField.getText().trim();

                //Validate
                if (!Utilities.isNameValid(name))
                {
                    Trace.getComponent(122).println(Level.SEVERE,
                        "Name is invalid");

                    MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                        Resource.getString("INVALID_NAME_ERROR_MESSAGE"), 4,
                        DialogPanel.ButtonOption.OK);

                    messagePanel.addDialogPanelListener(new DialogPanelListener()
                        {
                            public void panelClosed(DialogPanelEvent e)
                            {
                                // Set the name text field focused and select all the text in it.
                                selectAndFocusTextField();
                            }
                        });

                    // After the message closes, its listener refocuses the field with the text
                    // selected so the user can retype. Returning false then reports the update as
                    // failed.
                    messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);

                    return false;
                }

                 //check the name against existing names
                if (m_Model.get(ASYNC_MIRROR_GROUP) != null)
                {             
                    // Uses a case-sensitive exact match against every group's label on the array,
                    // including the group being renamed, so resubmitting its unchanged name is
                    // reported as already in use.
                    for (AsyncMirrorGroupInfo asyncMirrorGroup : m_StorageArrayFacade.getStorageArrayInfo().getAllAsyncMirrorGroups())
                    {
                        if (name.equals(asyncMirrorGroup.getUserAssignedLabel()))
                        {
                            Trace.getComponent(122).println(Level.SEVERE, 
                                "Name provided is already in-use");

                            // Display the error panel
                            MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                                Resource.getString("NAME_IN_USE_ERROR"), 4,
                                DialogPanel.ButtonOption.OK);

                            messagePanel.addDialogPanelListener(new DialogPanelListener()
                                {
                                    public void panelClosed(DialogPanelEvent e)
                                    {
                                        // Set the name text field focused and select all the text in it.
                                        selectAndFocusTextField();
                                    }
                                });

                            messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);

                            return false;
                        }
                    }
                    
                    // Written only after both checks pass. The panel's copy of the group info is
                    // stored back, and the trimmed name goes under the key RenameTask reads.
                    getModel().put(ASYNC_MIRROR_GROUP, mi_SelectedAsyncMirrorGroupInfo);
                    getModel().put(ASYNC_MIRROR_GROUP_NAME, name);
                }
            }

            // Validate only if requested.
            return !requiresValidate || isDataValid();
        }

        
        /**
         * Focus the Name text field and select all of its text.
         */
        private void selectAndFocusTextField()
        {
            // Selecting all the text lets the next keystroke replace the rejected name.
            mi_TextField.requestFocus();
            mi_TextField.selectAll();
        }
    }

}
