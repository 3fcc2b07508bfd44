package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Sets the label for an iSCSI initiator
 */
public class ISCSIRenameInitiatorLabelDialog extends ParentModalDialogV2
{
    // External model objects
    private StorageArrayFacade m_SAFacade;
    private InitiatorInfo m_Initiator;
    
    // The current label
    private String m_InitiatorLabel;

    // UI components
    private JTextField m_LabelField;

    // Panel
    private RenameContentPanel m_ContentPanel;

    // Constants and tuning variables
    private static final int MAXIMUM_LABEL_LENGTH = 30;
    private static final int SLEEP_TIME = 3000;

    
    /**
     * Constructor
     * 
     * @param parent The Window that should be the parent of this modal dialog.
     * @param sAFacade The internal representation of the SA's properties
     *            and configuration.
     * @param initiator The initiator to change
     * @param help The HelpBroker object
     */
    ISCSIRenameInitiatorLabelDialog(Window parent, StorageArrayFacade sAFacade,
        InitiatorInfo initiator,
        HelpBroker help)
    {
        super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);
        
        m_SAFacade = sAFacade;
        m_Initiator = initiator;
        m_InitiatorLabel = initiator.getLabelAsString();
        
        setTitle(Resource.getString("ISCSI_RENAME_INITIATOR_TITLE"));
        createContentPanel();
        addHelpButton(help);
        m_ContentPanel.setHelpString("iscsi_rename_initiator");
        
        RenameTaskAction taskAction = new RenameTaskAction();
        taskAction.addPropertyChangeListener(this);
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(taskAction, this));
    }
    
    /**
     * The UI runs tasks outside of the event thread in order to keep
     * the dialog responsive.  The operation is provided as a property
     * change event.  The source of the event will be the task.  This method
     * checks this is the case.
     * 
     * @param evt The property change event     
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        String name = evt.getPropertyName();
        Object value = evt.getNewValue();
        
        if (!(evt.getSource() instanceof RenameTaskAction))
        {
            super.propertyChange(evt);
        }
        else if (name == "error")
        {
            // If an error has occurred don't close the dialog
            if (value instanceof Exception)
            {
                setCloseOnSuccess(false);
            }
        }
    }
    
    /**
     * Creates the content panel
     */
    private void createContentPanel()
    {
        // Label prompt
        JLabel labelPrompt = new JLabel(MessageFormat.format(
            Resource.getString("ISCSI_RENAME_INITIATOR_LABEL"),
            Integer.valueOf(MAXIMUM_LABEL_LENGTH)));
        labelPrompt.setDisplayedMnemonic(Resource.getChar("ISCSI_RENAME_INITIATOR_MNEMONIC"));

        // Text field for entering initiator label
        m_LabelField = new JTextField(MAXIMUM_LABEL_LENGTH);
        m_LabelField.setDocument(new FixedLengthDocument(MAXIMUM_LABEL_LENGTH));
        m_LabelField.setText(m_InitiatorLabel);
        m_LabelField.getDocument().addDocumentListener(new DocumentListener()
        {
            public void changedUpdate(DocumentEvent e)
            {
                checkDataChanged();
            }
            public void insertUpdate(DocumentEvent e)
            {
                checkDataChanged();
            }
            public void removeUpdate(DocumentEvent e)
            {
                checkDataChanged();
            }
        });
        labelPrompt.setLabelFor(m_LabelField);
        
        // Group layout
        m_ContentPanel = new RenameContentPanel();
        GroupLayout layout = new GroupLayout(m_ContentPanel);
        m_ContentPanel.setLayout(layout);
        
        // Component sizing and group assignment
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGap(12)
            .addComponent(labelPrompt)
            .addGap(6)
            .addComponent(m_LabelField)
            .addGap(12)
        );
        
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(labelPrompt)
            .addComponent(m_LabelField)
        );
        
        // Finish up
        m_ContentPanel.setFocusedComponent(m_LabelField);
        m_ContentPanel.setDataValid(false);
        setContentPanel(m_ContentPanel);
    }
    
    /**
     * Compares the label with the original label to see if it's changed
     */
    private void checkDataChanged()
    {
        String label = m_LabelField.getText().trim();
        m_ContentPanel.setDataValid(!label.equals(m_InitiatorLabel));        
    }
    
    
    /** 
     * Content panel definition
     */
    private class RenameContentPanel extends ContentPanel
    {
        /**
         * Override updateModel() to ensure the label is valid. An error
         * message will be displayed if the label entered is not valid. Also
         * the user's focus will be placed in the text field when the user
         * closes the error dialog.
         * 
         * @return False if the entered label is not valid, true otherwise
         */
        @Override
        public boolean updateModel(boolean finishCalled)
        {
            // Verify the label is valid.
            String label = m_LabelField.getText().trim();
            if (finishCalled && !label.isEmpty() && !Utilities.isNameValid(label))
            {
                MessagePanel messagePanel;

                messagePanel = new MessagePanel(Resource
                    .getString("INVALID_NAME_ERROR"), Resource
                    .getString("INVALID_NAME"), 4,
                    DialogPanel.ButtonOption.CLOSE);

                messagePanel.showDialog(ISCSIRenameInitiatorLabelDialog.this, true);

                m_LabelField.requestFocusInWindow();
                return false;
            }

            return true;
        }
        
        /**
         * Sets whether the data is valid. Calls the superclass
         * 
         * @param valid True if the user has entered a valid label
         */
        @Override
        protected void setDataValid(boolean valid)
        {
            super.setDataValid(valid);
        }
    }


    private class RenameTaskAction extends AbstractTask<Void>
    {
        /**
         * Constructor for the rename initiator gui task
         */
        RenameTaskAction()
        {
            super(false, false);
        }
        
        /**
         * Sets the new initiator label on the storage array and refreshes
         * the facade
         * 
         * @param firstFlag Flag passed in by the task framework.
         * @param secondFlag Flag passed in by the task framework.
         * 
         * @return Always null.
         */
        @Override
        protected Void doTask(boolean firstFlag, boolean secondFlag) throws Exception
        {
            m_SAFacade.setInitiatorProperties(m_Initiator, null, null,
                m_LabelField.getText().trim(), null);

            // Delay completing the task before refreshing
            try
            {
                Thread.sleep(SLEEP_TIME);
            }
            catch (InterruptedException ex)
            {
                // Do nothing
            }

            // Need to explicitly initiate the refresh
            m_SAFacade.refresh();
            
            return null;
        }          
    }
}
