package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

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
 * Provides a dialog for accepting the changed iSCSI initiator label.
 */
public class ISCSIRenameInitiatorLabelDialog extends ParentModalDialogV2
{
    /** Maximum number of characters allowed in an iSCSI initiator label. */
    private static final int MAXIMUM_LABEL_LENGTH = 30;


    /**
     * Amount of time to sleep after the label is changed.
     */
    private static final int SLEEP_TIME = 3000;


    /** Reference to Storage Array Facade. */
    private StorageArrayFacade  m_SAFacade;

    /** Reference to InitiatorInfo. */
    private InitiatorInfo       m_Initiator;

    /** The label from the InitiatorInfo instance. */
    private String              m_InitiatorLabel;

    /** The iSCSI initiator label text field. */
    private JTextField          m_LabelField;

    /** The "content panel" that displays the initiator label dialog. */
    private RenameContentPanel  m_ContentPanel;


    /**
     * Constructs a dialog for accepting the changed iSCSI initiator label.
     *
     * @param parent      the parent frame or dialog window
     * @param saFacade    reference to the storage array facade for the clicked-upon array
     * @param initiator   reference to the clicked-upon initiator
     * @param helpBroker  the Java Help broker, for displaying help
     */
    ISCSIRenameInitiatorLabelDialog(Window                         parent,
                                    StorageArrayFacade             saFacade,
                                    InitiatorInfo                  initiator,
                                    HelpBroker                     helpBroker)
    {
        super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);
        m_SAFacade = saFacade;
        m_Initiator = initiator;
        m_InitiatorLabel = initiator.getLabelAsString();

        setTitle(Resource.getString("ISCSI_RENAME_INITIATOR_TITLE"));
        createContentPanel();
        addHelpButton(helpBroker);
        m_ContentPanel.setHelpString("GUID-9D830E13-354F-4EF5-B95A-79DD4A7C627C");

        // Create and set a BusyTask for serializing dialog's commitment.
        RenameTaskAction renameAction = new RenameTaskAction();
        renameAction.addPropertyChangeListener(this);
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(renameAction,this));
    }

    /**
     * Invoked when a property changes.  Events coming from the rename task are
     * handled here directly instead of being passed to super.propertyChange().
     *
     * @param evt the property change event.
     */
    public void propertyChange(final PropertyChangeEvent evt)
    {
        String eventName = evt.getPropertyName();
        Object newValue = evt.getNewValue();

        if (!(evt.getSource() instanceof RenameTaskAction))
        {
            super.propertyChange(evt);
        }
        else
        {
            if (eventName == "error" && newValue instanceof Exception)
            {
                // The rename failed; keep the dialog open.
                setCloseOnSuccess(false);
            }
        }
    }

    /**
     * Build up the user interface.
     */
    private void createContentPanel()
    {
        // Add instruction text before the text field.
        JLabel label = new JLabel(MessageFormat.format(Resource.getString("ISCSI_RENAME_INITIATOR_LABEL"), MAXIMUM_LABEL_LENGTH));
        label.setDisplayedMnemonic(Resource.getChar("ISCSI_RENAME_INITIATOR_MNEMONIC"));

        // Add the text field for edit.
        m_LabelField = new JTextField(MAXIMUM_LABEL_LENGTH);
        m_LabelField.setDocument(new FixedLengthDocument(MAXIMUM_LABEL_LENGTH));
        m_LabelField.setText(m_InitiatorLabel);
        m_LabelField.getDocument().addDocumentListener(new DocumentListener()
        {
            public void changedUpdate(DocumentEvent l_e)
            {
                checkDataChanged();
            }

            // Handle data changes made using keyboard.
            public void insertUpdate(DocumentEvent l_e)
            {
                checkDataChanged();
            }

            public void removeUpdate(DocumentEvent l_e)
            {
                checkDataChanged();
            }
        });
        label.setLabelFor(m_LabelField);

        m_ContentPanel = new RenameContentPanel();

        final GroupLayout layout = new GroupLayout(m_ContentPanel);
        m_ContentPanel.setLayout(layout);
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGap(12)
            .addComponent(label)
            .addGap(6)
            .addComponent(m_LabelField)
            .addGap(12));
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(label)
            .addComponent(m_LabelField));

        m_ContentPanel.setFocusedComponent(m_LabelField);
        m_ContentPanel.setDataValid(false);
        setContentPanel(m_ContentPanel);
    }

    /**
     * Enable the OK button when the data is changed.
     */
    private void checkDataChanged()
    {
        // Consider data as valid if "changed" from current label value.
        m_ContentPanel.setDataValid(!m_LabelField.getText().trim().equals(m_InitiatorLabel));
    }


    /**
     * The "content panel" that displays the iSCSI initiator label dialog.
     */
    private class RenameContentPanel extends ContentPanel
    {
        /**
         * Validate that the textfield contains a name that is valid.
         * A non-empty invalid name is reported to the user and the
         * data will NOT be accepted; an empty name is accepted.
         *
         * @param l_RequiresValidate whether the entered name must be validated
         */
        @Override
        public boolean updateModel(final boolean l_RequiresValidate)
        {
            final String newName = m_LabelField.getText().trim();
            boolean rv = true;

            if (l_RequiresValidate)
            {
                if (newName.isEmpty() == false && Utilities.isNameValid(newName) == false)
                {
                    final MessagePanel mp = new MessagePanel(
                        Resource.getString("INVALID_NAME_ERROR"),
                        Resource.getString("INVALID_NAME"), 4,
                        DialogPanel.ButtonOption.CLOSE);
                    mp.showDialog(ISCSIRenameInitiatorLabelDialog.this, true);
                    m_LabelField.requestFocusInWindow();
                    rv = false;
                }
            }

            return rv;
        }

        /*
         * Promote access to parent class.
         */
        @Override
        public void setDataValid(boolean l_Valid)
        {
            super.setDataValid(l_Valid);
        }

    }

    /**
     * The task for changing the specified initiator label.
     */
    private class RenameTaskAction extends AbstractTask<Void>
    {
        /**
         * Creates a new task that sets the label of the specified initiator.
         */
        RenameTaskAction()
        {
            super(false, false);
        }


        /**
         * Perform the task off the EDT.
         *
         * @param canCancel  true if the job can be cancelled
         * @param stopOnFirstError true to stop on the first error
         */
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            // Set the label -- this must be done off the EDT.
            m_SAFacade.setInitiatorProperties(m_Initiator, null, null, m_LabelField.getText().trim(), null);

        try { Thread.sleep(SLEEP_TIME); } catch (InterruptedException ignore) { }
            m_SAFacade.refresh();
            return null;
        }
    }

}
