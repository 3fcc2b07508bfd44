/*
 * Adds an iSCSI initiator to a host. The constructor builds the form, then starts a background
 * load that fills an editable combo box with a prompt entry followed by the array's unconfigured
 * initiator names. Key releases in either field and item changes in the combo box re-run
 * allowCommitAction, so Add is enabled only while a real name and a non-blank label are present.
 * Add checks the encoded name length and the label, then creates the initiator in a background
 * task with no authentication and closes the dialog on success. The label field is prefilled from
 * createUniqueInitiatorLabel, which reads m_StorageArrayInfo and m_HostInfo, so both must be set
 * before the content panel is built.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.AuthMethodTypeData;
import zaltevo.v1153api1.symbol.AuthenticationBundle;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.InitiatorNodeName;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddISCSIInitiatorDialog extends DialogPanel implements ItemListener {
    /**
     * Fixed preferred width; the height is still taken from the laid-out content at the end of the
     * constructor.
     */
    private static final int DIALOG_WIDTH = 350;

    private JButton m_AddButton;

    private JButton m_RefreshButton;

    StorageArrayFacade m_Facade;

    private StorageArrayInfo m_StorageArrayInfo;

    JTextField m_InitiatorLabelTextField;

    JComboBox m_InitiatorNameComboBox;

    HostInfo m_HostInfo;

    public AddISCSIInitiatorDialog(HostInfo hostInfo, StorageArrayFacade facade, HelpBroker helpBroker, boolean isEmbedded) {
        super(6, isEmbedded);
        m_Facade = facade;
        // Must be assigned before createContentPanel runs, because building the panel prefills the
        // label from the array's configured initiators.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_HostInfo = hostInfo;
        setTitle(Resource.getString("ADD_ISCSI_INITIATOR_TITLE"));
        m_AddButton = createButton(Resource.getString("ADD_BUTTON_TEXT"), new Character(Resource.getChar("ADD_BUTTON_MNEMONIC")));
        m_AddButton.addActionListener(this);
        // Add starts disabled and is only switched on by the key and item listeners once
        // allowCommitAction passes.
        m_AddButton.setEnabled(false);
        addCancelButton();
        addHelpButton(helpBroker);
        // createContentPanel creates the label field and the combo box, so the listener
        // registrations below must follow it or they would act on null fields.
        setContentPanel(createContentPanel());
        setDefaultButton(m_AddButton);
        m_InitiatorLabelTextField.addKeyListener(new InitiatorNameKeyAdaptor());
        // Typing into the editable combo box goes to its editor text field, so the key listener is
        // attached there rather than to the combo box itself.
        m_InitiatorNameComboBox.getEditor().getEditorComponent().addKeyListener(new InitiatorNameKeyAdaptor());
        m_InitiatorNameComboBox.addItemListener(this);
        // The load is asynchronous; the combo box is only repopulated when the background task
        // succeeds.
        loadInitiatorNameComboBox();
        setPreferredSize(new Dimension(DIALOG_WIDTH, getPreferredSize().height));
    }

    /**
     * Refresh reloads the name list, Add validates and submits, and any other source is passed to
     * DialogPanel's handling.
     */
    public void actionPerformed(ActionEvent event) {
        Object eventSource = event.getSource();
        byte[] utf8EncodedNameBytes = new byte[0];
        if (eventSource == m_RefreshButton) {
            loadInitiatorNameComboBox();
        } else if (eventSource == m_AddButton) {
            try {
                // The name is read from the editor's text, which covers both a typed name and a
                // selected one.
                utf8EncodedNameBytes = Utilities.getUTF8EncodedBytes(((JTextField) m_InitiatorNameComboBox.getEditor().getEditorComponent()).getText());
            } catch (UnsupportedEncodingException uee) {
                new MessageBox(getOwner(), Resource.getString("UNSUPPORTED_ENCODING_ERROR_TITLE"), JALUtil.getErrorString(new JALReturnCode(1028)),
                        18, 4, 10).setVisible(true);
                return;
            }
            // The limit applies to UTF-8 bytes, not characters: a name of 120 two-byte characters
            // encodes to 240 bytes and is rejected here.
            if (utf8EncodedNameBytes.length > 223) {
                new MessageBox(getOwner(), Resource.getString("ISCSI_NAME_TOO_LONG_TITLE"), Resource.getString("ISCSI_NAME_TOO_LONG"), 18, 4,
                        10).setVisible(true);
                return;
            }
            // The label is validated as typed, but the trimmed text is what gets sent to
            // createInitiator.
            if (!Utilities.isNameValid(m_InitiatorLabelTextField.getText())) {
                new MessageBox(getOwner(), SharedResource.getString("INVALID_NAME_ERROR"), Resource.getString("INVALID_LABEL"), 18, 4,
                        10).setVisible(true);
                return;
            }
            // Runs the create call through BackgroundTaskAdapter with the dialog's owner, and
            // closes the dialog only when the call succeeds.
            new BackgroundTaskAdapter(getOwner()) {

                public void performOp() throws ManagementOperationFailedException {
                    // The bundle holds a single entry whose method is AUTH_METHOD_NONE, so the
                    // initiator is created without authentication.
                    AuthMethodTypeData[] authMethodTypeDatas = new AuthMethodTypeData[1];
                    authMethodTypeDatas[0] = new AuthMethodTypeData();
                    authMethodTypeDatas[0].setAuthMethod(new AuthenticationMethod(AuthenticationMethod.AUTH_METHOD_NONE));
                    AuthenticationBundle bundle = new AuthenticationBundle();
                    bundle.setAuthMethodData(authMethodTypeDatas);
                    // The name is taken from getSelectedItem here, while the checks above used the
                    // editor text.
                    m_Facade.createInitiator(m_HostInfo, new IOInterfaceType(IOInterfaceType.IO_IF_ISCSI), bundle, m_InitiatorLabelTextField.getText().trim(), ((String) m_InitiatorNameComboBox.getSelectedItem()));
                }

                public void success() {
                    AddISCSIInitiatorDialog.this.close();
                }

                // Cancelling the password prompt does nothing, so the dialog stays open.
                public void passwordCancel() {
                }
            }.start();
        } else {
            super.actionPerformed(event);
        }
    }

    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == m_InitiatorNameComboBox) {
            // Selecting an entry re-evaluates the Add button, including selecting the prompt
            // entry, which disables it.
            m_AddButton.setEnabled(allowCommitAction());
        }
    }

    /**
     * Lays out a single column with GridBag rows 1 to 6: host caption, name prompt, name combo
     * box, right-aligned Refresh, label prompt, then label field.
     */
    private ContentPanel createContentPanel() {
        ContentPanel contentPanel = new ContentPanel(isEmbedded());
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setOpaque(false);
        contentPanel.setHelpString("iscsi_initiator_add");
        // MessageFormat substitutes the host's label into the resource pattern.
        JLabel hostLabel = new JLabel(MessageFormat.format(Resource.getString("ADD_HOST_PORT_HOST_LABEL"), m_HostInfo.getHostLabel()));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        contentPanel.add(hostLabel, constraints);
        JLabel initiatorNameLabel = new JLabel(Resource.getString("ADD_ISCSI_INITIATOR_NAME_LABEL"));
        initiatorNameLabel.setDisplayedMnemonic(Resource.getChar("ADD_ISCSI_INITIATOR_NAME_MNEMONIC"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(12, 0, 6, 0);
        contentPanel.add(initiatorNameLabel, constraints);
        m_InitiatorNameComboBox = new JComboBox();
        // Editable so a name that is not in the unconfigured list can be typed.
        m_InitiatorNameComboBox.setEditable(true);
        ((JTextField) m_InitiatorNameComboBox.getEditor().getEditorComponent()).setDocument(new FixedLengthDocument(223));
        initiatorNameLabel.setLabelFor(m_InitiatorNameComboBox);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        contentPanel.add(m_InitiatorNameComboBox, constraints);
        // Refresh uses this dialog as its listener and is dispatched in actionPerformed.
        m_RefreshButton = new JButton(Resource.getString("REFRESH_BUTTON_TEXT"));
        m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
        m_RefreshButton.addActionListener(this);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        // With weightx 1.0 and a NORTHEAST anchor, the button sits at the right edge of its row.
        constraints.anchor = GridBagConstraints.NORTHEAST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(6, 0, 0, 0);
        contentPanel.add(m_RefreshButton, constraints);
        JLabel initiatorLabelLabel = new JLabel(Resource.getString("ADD_ISCSI_INITIATOR_LABEL_LABEL"));
        initiatorLabelLabel.setDisplayedMnemonic(Resource.getChar("ADD_ISCSI_INITIATOR_LABEL_MNEMONIC"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(12, 0, 0, 0);
        contentPanel.add(initiatorLabelLabel, constraints);
        m_InitiatorLabelTextField = new JTextField();
        // The 30-character cap matches the length that createUniqueInitiatorLabel keeps the
        // generated label within.
        m_InitiatorLabelTextField.setDocument(new FixedLengthDocument(30));
        m_InitiatorLabelTextField.setText(createUniqueInitiatorLabel());
        initiatorLabelLabel.setLabelFor(m_InitiatorLabelTextField);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 6;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(6, 0, 0, 0);
        contentPanel.add(m_InitiatorLabelTextField, constraints);

        return contentPanel;
    }

    /**
     * Fetches unconfigured initiators off the event thread, and on success replaces all items with
     * the prompt followed by each node name decoded from its UTF-8 bytes.
     */
    private void loadInitiatorNameComboBox() {
        new BackgroundTaskAdapter(null, null) {
            // Starts as an empty array, so a success with zero results leaves only the prompt
            // entry.
            InitiatorNodeName[] mi_Initiators = new InitiatorNodeName[0];

            public void performOp() throws ManagementOperationFailedException {
                mi_Initiators = m_Facade.getUnconfiguredInitiators();
            }

            public void success() {
                m_InitiatorNameComboBox.removeAllItems();
                // The prompt is always the first item, and allowCommitAction refuses it as a name.
                m_InitiatorNameComboBox.addItem(Resource.getString("TYPE_OR_SELECT"));
                for (int i = 0; i < mi_Initiators.length; i++) {
                    m_InitiatorNameComboBox.addItem(Utilities.getStringFromUTF8EncodedBytes(mi_Initiators[i].getNodeName().getIscsiNodeName().getValue()));
                }
            }

            public void passwordCancel() {
            }
        }.start();
    }

    /**
     * True only when the editor text is non-empty and differs from the prompt, and the trimmed
     * label is non-empty; for example, a label of three spaces returns false.
     */
    private boolean allowCommitAction() {
        String comboBoxText = ((JTextField) m_InitiatorNameComboBox.getEditor().getEditorComponent()).getText();
        return !comboBoxText.equals(Resource.getString("TYPE_OR_SELECT")) && comboBoxText.length() > 0 && m_InitiatorLabelTextField.getText().trim().length() > 0;
    }

    /**
     * Tries the host label followed by 0, 1, 2 and so on, returning the first candidate that no
     * configured initiator's label equals exactly; for example, host "hostA" with "hostA0" already
     * used returns "hostA1".
     */
    private String createUniqueInitiatorLabel() {
        String hostName = m_HostInfo.getHostLabel();
        InitiatorInfo[] configuredInitiators = m_StorageArrayInfo.getInitiatorInfos();
        boolean unique = false;
        int i = 0;
        while (true) {
            String label = hostName + i;
            // Keep the label within the 30 character limit of the label field
            if (label.length() > 30) {
                // Drops one character from the host part, and the shortened name is kept for later
                // suffixes: a 30-character host gives 29 characters plus "0", and reaching i=10
                // makes 31 characters again, so another character is dropped.
                hostName = hostName.substring(0, hostName.length() - 1);
                label = hostName + i;
            }
            unique = true;
            // Linear, case-sensitive scan over every configured initiator's label.
            for (int j = 0; j < configuredInitiators.length; j++) {
                if (configuredInitiators[j].getLabelAsString().equals(label)) {
                    unique = false;
                    break;
                }
            }
            if (unique) {
                return label;
            }
            ++i;
        }
    }

    /**
     * Shared by both input fields; action keys such as arrows and function keys are skipped since
     * they do not change the text.
     */
    private class InitiatorNameKeyAdaptor extends KeyAdapter {
        public void keyReleased(KeyEvent event) {
            if (!event.isActionKey()) {
                m_AddButton.setEnabled(allowCommitAction());
            }
        }
    }
}
