/*
 * A modal dialog that lets the user relabel a cluster, host, host port or initiator, choosing its
 * behaviour from the runtime type of the selected object. The constructor lays out a prompt, a
 * text field prefilled with the object's trimmed current label, and OK, Cancel and Help buttons,
 * and it records that label as the old name. OK or Enter calls performRename. That method closes
 * without work if the trimmed text is unchanged, validates the name otherwise, then shows a busy
 * window and hands the matching facade call to a BackgroundTask. Cancel and the unchanged case
 * both close the dialog by dispatching WINDOW_CLOSING to the dialog itself.
 */
package zaltevo.v1050api07.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1050api07.sam.jal.ClusterInfo;
import zaltevo.v1050api07.sam.jal.HostInfo;
import zaltevo.v1050api07.sam.jal.HostPortInfo;
import zaltevo.v1050api07.sam.jal.InitiatorInfo;
import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.shared.BackgroundTask;
import zaltevo.v1050api07.shared.FixedLengthDocument;
import zaltevo.v1050api07.shared.MessageBox;
import zaltevo.v1050api07.shared.SharedResource;
import zaltevo.v1050api07.shared.Utilities;
import zaltevo.v1050api07.shared.WorkaroundJLabel;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Dialog for renaming a cluster, host, host port or initiator.
 */
class RenameDialog extends MappingModalDialog
implements ActionListener, UserInterfaceConstants
{
    /**
     * Rename Dialog
     *
     * @param parentWindow   parent window of the dialog
     * @param facade         storage array connection
     * @param selectedClient object to be renamed
     * @param helpBroker     help broker, or null for no help
     */
    public RenameDialog(Window parentWindow, StorageArrayFacade facade,
                        Object selectedClient, javax.help.HelpBroker helpBroker)
    {
        super(parentWindow, facade);

        m_Facade  = facade;
        m_SelectedClient = selectedClient;

        setTitle(Resource.getString("RENAME_TITLE"));
		// The horizontal outer box holds a 20-pixel strut, the vertical content column and another
		// 20-pixel strut, which gives the dialog its side margins.
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(20));

        Box pnlDialogContent = Box.createVerticalBox();
        pnlDialogContent.add(Box.createVerticalStrut(12));
        Box pnlTextPrompt;

        pnlTextPrompt = Box.createHorizontalBox();
        // m_Label is non-null here because field initializers run after super returns and before
        // the rest of the constructor. Its default text is replaced below for initiators.
        m_Label.setText(Resource.getString("RENAME_LABEL"));
        m_Label.setDisplayedMnemonic(Resource.getChar("RENAME_LABEL_MNEMONIC"));
        pnlTextPrompt.add(m_Label);
        pnlTextPrompt.add(Box.createHorizontalGlue());
        pnlDialogContent.add(pnlTextPrompt);
        pnlDialogContent.add(Box.createVerticalStrut(6));

        Box pnlTextField = Box.createHorizontalBox();
        m_NameField = new JTextField();
        m_NameField.setDocument(new FixedLengthDocument(30));
        m_NameField.setMargin(new Insets(0, 5, 0, 5));
        m_Label.setLabelFor(m_NameField);
        // Only the first matching type prefills the field and sets m_OldName, and the initiator
        // branch also swaps the prompt text and mnemonic.
        if (m_SelectedClient instanceof ClusterInfo)
        {
            m_NameField.setText(((ClusterInfo) m_SelectedClient).getClusterLabel().trim());
            // m_OldName is read back from the field after trimming. performRename compares it with
            // the trimmed new text, so for example turning "Host1" into " Host1 " counts as
            // unchanged.
            m_OldName = m_NameField.getText();
        }
        else if (m_SelectedClient instanceof HostInfo)
        {
            m_NameField.setText(((HostInfo) m_SelectedClient).getHostLabel().trim());
            m_OldName = m_NameField.getText();
        }
        else if (m_SelectedClient instanceof HostPortInfo)
        {
            m_NameField.setText(((HostPortInfo) m_SelectedClient).getHostPortLabel().trim());
            m_OldName = m_NameField.getText();
        }
        else if (m_SelectedClient instanceof InitiatorInfo)
        {
            m_NameField.setText(((InitiatorInfo) m_SelectedClient).getLabelAsString().trim());
            m_OldName = m_NameField.getText();
            m_Label.setText(Resource.getString("RENAME_ISCSI_LABEL"));
            m_Label.setDisplayedMnemonic(Resource.getChar("RENAME_ISCSI_LABEL_MNEMONIC"));

        }

        pnlDialogContent.add(m_NameField);
        setInitialFocus(m_NameField);
        // The whole prefilled name is selected so that typing replaces it.
        m_NameField.selectAll();

		pnlDialogContent.add(Box.createVerticalStrut(10));
        // Create buttons.
        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        // The buttons share the row box named pnlTextField, while the text field itself sits
        // directly in the content column.
        pnlTextField.add(m_OkButton);
        pnlTextField.add(Box.createHorizontalStrut(10));

        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        pnlTextField.add(m_CancelButton);
        pnlTextField.add(Box.createHorizontalStrut(10));

        // No action listener is attached, so the button does anything only when a HelpBroker is
        // given below.
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        pnlTextField.add(m_HelpButton);


        // Enable context-sensitive help if a HelpBroker was given.
        if (helpBroker != null)
        {
            // JavaHelp binds the help key on the root pane and the Help button click to the same
            // help ID.
            helpBroker.enableHelpKey(getRootPane(), "spool_rename", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "spool_rename", null);
        }


        pnlDialogContent.add(pnlTextField);
        pnlDialogContent.add(Box.createVerticalStrut(12));

        getContentPane().add(pnlDialogContent);
        getContentPane().add(Box.createHorizontalStrut(20));

        // Making OK the default button lets Enter reach actionPerformed and so performRename.
        getRootPane().setDefaultButton(m_OkButton);
        setSize(getPreferredSize());
        setResizable(false);
    }

    /**
     * Validates the new name and renames the selected object on a background thread.
     */
	public void performRename()
    {
        Object obj = null;
        // Trimmed new name, used by the background tasks
        final String newName = m_NameField.getText().trim();
        String invalidErrorTitle = SharedResource.getString("INVALID_NAME");

        // If the name is unchanged, just close the dialog.
        if (newName.equals(m_OldName))
        {
            // Closing goes through the same WINDOW_CLOSING path as Cancel.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            return;
        }

        // Only host ports may be given an empty name; everything else is validated.
        if (newName.length() > 0 || !(m_SelectedClient instanceof HostPortInfo))
        {
            // Initiators use their own error title
            if (m_SelectedClient instanceof InitiatorInfo)
            {
                invalidErrorTitle = Resource.getString("INVALID_LABEL");
            }

            // Check the name's validity.
            if (!Utilities.isNameValid(newName))
            {
                MessageBox mb = new MessageBox
                    (this, SharedResource.getString("INVALID_NAME_ERROR"),
                     invalidErrorTitle, 18,
                     4, 11);
                mb.setVisible(true);
                // When the error box closes, focus returns to the name field with its text
                // selected so the user can retype. The return below leaves the dialog open.
                mb.addWindowListener(new WindowAdapter()
                    {
                        public void windowClosed(WindowEvent evt)
                        {
                            m_NameField.requestFocus();
                            m_NameField.selectAll();
                        }
                    });

                return;
            }
        }

        // Show the busy window.
        showBusyWindow();
        // The flag is set before any task starts, so it is already in place whenever the
        // background operation finishes.
        m_CloseAfterOperation = true;

        // Start the operation on a background thread to avoid blocking the UI thread.
        if (m_SelectedClient instanceof HostInfo)
        {
            // Each branch runs one facade call inside performOp of a BackgroundTask owned by this
            // dialog, which keeps the array call off the event thread.
            BackgroundTask task = new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_Facade.renameHost((HostInfo) m_SelectedClient, newName);
                }
            };

            task.start();
        }
        else if (m_SelectedClient instanceof ClusterInfo)
        {
            BackgroundTask task = new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_Facade.renameCluster((ClusterInfo) m_SelectedClient, newName);
                }
            };
            task.start();
        }
        else if (m_SelectedClient instanceof HostPortInfo)
        {
            BackgroundTask task = new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    // The port's current port ID is passed back together with the new name.
                    m_Facade.setHostPortProperties(
                        (HostPortInfo) m_SelectedClient, null, newName,
                        ((HostPortInfo) m_SelectedClient).getPortId());
                }
            };

            task.start();
        }
        else if (m_SelectedClient instanceof InitiatorInfo)
        {
            BackgroundTask task = new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    InitiatorInfo initInfo = (InitiatorInfo) m_SelectedClient;

                    // Preserve the current node name.
                    m_Facade.setInitiatorProperties(initInfo, initInfo.getHostInfo(),
                                                    initInfo.getConfiguredAuthMethods().
                                                        getAuthMethodData(),
                                                    newName, (initInfo).getNodeNameAsString());
                }
            };
            task.start();
        }

    }

    /**
     * Actionperformed method for OK, Cancel
     *
     * @param e actionevent source
     */
    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();

        // OK button
        if ((obj == m_OkButton) && isEnabled())
        {
			performRename();
        }
        // Cancel button
        else if (obj == m_CancelButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

	/**
	 * Supplies the localized operation text to MappingModalDialog.
	 */
	protected String getOperationString()
	{
		return Resource.getString("RENAME_OP_MESG");
	}

    JButton m_OkButton;
    JButton m_CancelButton;
    JButton m_HelpButton;

    JTextField m_NameField;
    StorageArrayFacade m_Facade;

    Object m_SelectedClient;
    /**
     * Created at field initialization so that it exists before the constructor body configures it.
     */
    JLabel m_Label = new WorkaroundJLabel();
    String m_OldName;
}
