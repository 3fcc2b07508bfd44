/*
 * Dialog that adds an iSCSI initiator to a host. The user types or picks an initiator name in an
 * editable combo box and edits a label that starts as a unique value built from the host label.
 * The constructor builds the panel, attaches the key and item listeners, and starts
 * LoadInitiatorNamesTask, whose success fills the combo box with a placeholder followed by the
 * array's unconfigured initiator names. The Add button stays disabled until allowCommitAction
 * accepts both fields. Pressing it checks the name and label, then runs CreateInitiatorTask, which
 * reads this dialog's package-visible fields and closes it on success.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.InitiatorInfo;
import zaltevo.v1015api00.sam.jal.JALReturnCode;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.SharedResource;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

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

public class AddISCSIInitiatorDialog extends DialogPanel implements ItemListener
    {
    private static final int DIALOG_WIDTH = 350;
    private JButton m_AddButton, m_RefreshButton;
    /**
     * Package-visible, like the other non-private fields here, so the two background tasks can
     * reach the facade, the host and the input widgets directly.
     */
    StorageArrayFacade m_Facade;
    /**
     * Read only by createUniqueInitiatorLabel, to compare the default label against existing
     * initiator labels.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    JTextField m_InitiatorLabelTextField;
    JComboBox m_InitiatorNameComboBox;
    HostInfo m_HostInfo;

    public AddISCSIInitiatorDialog(HostInfo hostInfo, StorageArrayFacade facade, HelpBroker helpBroker, boolean dialo)
        {
        super(6, dialo);
        m_Facade = facade;
        // Fetched before createContentPanel runs, because building the default label reads this
        // snapshot's initiator list.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_HostInfo = hostInfo;
        setTitle(Resource.getString("ADD_ISCSI_INITIATOR_TITLE"));
        m_AddButton = createButton(Resource.getString("ADD_BUTTON_TEXT"), new Character(Resource.getChar("ADD_BUTTON_MNEMONIC")));
        m_AddButton.addActionListener(this);
        // Starts disabled; key releases in either field and combo selection changes recompute it
        // through allowCommitAction.
        m_AddButton.setEnabled(false);
        addCancelButton();
        addHelpButton(helpBroker);
        // Must come before the listener wiring below, since createContentPanel is what creates the
        // text field and combo box those calls dereference.
        setContentPanel(createContentPanel());
        setDefaultButton(m_AddButton);
        m_InitiatorLabelTextField.addKeyListener(new InitiatorNameKeyAdaptor());
        // Listens on the combo box's editor component so that typing a name, not just picking one
        // from the list, updates the Add button.
        m_InitiatorNameComboBox.getEditor().getEditorComponent().addKeyListener(new InitiatorNameKeyAdaptor());
        m_InitiatorNameComboBox.addItemListener(this);
        // Runs in the background; the combo box only gets its items when the task's success
        // callback runs.
        loadInitiatorNameComboBox();
        // Fixes the width at 350 pixels while keeping the height the layout asks for.
        setPreferredSize(new Dimension(350, getPreferredSize().height));
        }

    /**
     * Refresh reloads the name list, Add validates and creates, and any other source, such as the
     * cancel and help buttons, goes to DialogPanel.
     */
    public void actionPerformed(ActionEvent event)
        {
        Object source = event.getSource();
        byte nameBytes[] = new byte[0];
        if(source == m_RefreshButton)
            loadInitiatorNameComboBox();
        else if(source == m_AddButton)
            {
            try
                {
                // Encodes the editor text, not the selected item, so the length check sees exactly
                // what is typed.
                nameBytes = Utilities.getUTF8EncodedBytes(((JTextField)m_InitiatorNameComboBox.getEditor().getEditorComponent()).getText());
                }
            catch(UnsupportedEncodingException ex)
                {
                MessageBox messagebox = new MessageBox(getOwner(), Resource.getString("UNSUPPORTED_ENCODING_ERROR_TITLE"), JALUtil.getErrorString(new JALReturnCode(1028)), 18, 4, 10);
                messagebox.setVisible(true);
                return;
                }
            // The limit counts UTF-8 bytes, not characters. For example, 120 two-byte characters
            // fit the editor's cap but encode to 240 bytes and are rejected here.
            if(nameBytes.length > 223)
                {
                MessageBox messagebox1 = new MessageBox(getOwner(), Resource.getString("ISCSI_NAME_TOO_LONG_TITLE"), Resource.getString("ISCSI_NAME_TOO_LONG"), 18, 4, 10);
                messagebox1.setVisible(true);
                return;
                }
            // Checked only after the name passes; on failure the dialog stays open so the label
            // can be corrected.
            if(!Utilities.isNameValid(m_InitiatorLabelTextField.getText()))
                {
                MessageBox messagebox2 = new MessageBox(getOwner(), SharedResource.getString("INVALID_NAME_ERROR"), Resource.getString("INVALID_LABEL"), 18, 4, 10);
                messagebox2.setVisible(true);
                } else
                {
                try
                    {
                    // The task constructor declares a checked exception, and this listener method
                    // cannot declare it, so rethrowUnchecked lets it pass through unchanged.
                    new CreateInitiatorTask(this, getOwner()).start();
                    }
                catch(Throwable ex)
                    {
                    throw rethrowUnchecked(ex);
                    }
                }
            } else
            {
            super.actionPerformed(event);
            }
        }

    /**
     * Picking an entry from the drop-down list does not raise a key event, so the Add button state
     * is recomputed here as well.
     */
    public void itemStateChanged(ItemEvent event)
        {
        if(event.getSource() == m_InitiatorNameComboBox)
            m_AddButton.setEnabled(allowCommitAction());
        }

    /**
     * Stacks six rows in one GridBag column: host caption, name caption, name combo box, a
     * right-aligned refresh button, label caption and label field. Here gridwidth 0 is REMAINDER,
     * anchor 18 is NORTHWEST, anchor 12 is NORTHEAST and fill 2 is HORIZONTAL.
     */
    private ContentPanel createContentPanel()
        {
        ContentPanel contentpanel = new ContentPanel(isEmbedded());
        contentpanel.setLayout(new GridBagLayout());
        contentpanel.setOpaque(false);
        contentpanel.setHelpString("iscsi_initiator_add");
        JLabel jlabel = new JLabel(MessageFormat.format(Resource.getString("ADD_HOST_PORT_HOST_LABEL"), new String[] {
            m_HostInfo.getHostLabel()
        }));
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 1;
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.gridwidth = 0;
        gridbagconstraints.anchor = 18;
        gridbagconstraints.fill = 0;
        contentpanel.add(jlabel, gridbagconstraints);
        JLabel jlabel1 = new JLabel(Resource.getString("ADD_ISCSI_INITIATOR_NAME_LABEL"));
        jlabel1.setDisplayedMnemonic(Resource.getChar("ADD_ISCSI_INITIATOR_NAME_MNEMONIC"));
        GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
        gridbagconstraints1.gridx = 0;
        gridbagconstraints1.gridy = 2;
        gridbagconstraints1.weightx = 0.0D;
        gridbagconstraints1.weighty = 0.0D;
        gridbagconstraints1.gridwidth = 0;
        gridbagconstraints1.anchor = 18;
        gridbagconstraints1.fill = 0;
        gridbagconstraints1.insets = new Insets(12, 0, 6, 0);
        contentpanel.add(jlabel1, gridbagconstraints1);
        m_InitiatorNameComboBox = new JComboBox();
        m_InitiatorNameComboBox.setEditable(true);
        ((JTextField)m_InitiatorNameComboBox.getEditor().getEditorComponent()).setDocument(new FixedLengthDocument(223));
        jlabel1.setLabelFor(m_InitiatorNameComboBox);
        GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
        gridbagconstraints2.gridx = 0;
        gridbagconstraints2.gridy = 3;
        gridbagconstraints2.weightx = 1.0D;
        gridbagconstraints2.weighty = 0.0D;
        gridbagconstraints2.anchor = 18;
        gridbagconstraints2.fill = 2;
        contentpanel.add(m_InitiatorNameComboBox, gridbagconstraints2);
        m_RefreshButton = new JButton(Resource.getString("REFRESH_BUTTON_TEXT"));
        m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
        m_RefreshButton.addActionListener(this);
        GridBagConstraints gridbagconstraints6 = new GridBagConstraints();
        gridbagconstraints6.gridx = 0;
        gridbagconstraints6.gridy = 4;
        gridbagconstraints6.weightx = 1.0D;
        gridbagconstraints6.weighty = 0.0D;
        gridbagconstraints6.anchor = 12;
        gridbagconstraints6.fill = 0;
        gridbagconstraints6.insets = new Insets(6, 0, 0, 0);
        contentpanel.add(m_RefreshButton, gridbagconstraints6);
        JLabel jlabel2 = new JLabel(Resource.getString("ADD_ISCSI_INITIATOR_LABEL_LABEL"));
        jlabel2.setDisplayedMnemonic(Resource.getChar("ADD_ISCSI_INITIATOR_LABEL_MNEMONIC"));
        GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
        gridbagconstraints3.gridx = 0;
        gridbagconstraints3.gridy = 5;
        gridbagconstraints3.weightx = 0.0D;
        gridbagconstraints3.weighty = 0.0D;
        gridbagconstraints3.gridwidth = 0;
        gridbagconstraints3.anchor = 18;
        gridbagconstraints3.fill = 0;
        gridbagconstraints3.insets = new Insets(12, 0, 0, 0);
        contentpanel.add(jlabel2, gridbagconstraints3);
        m_InitiatorLabelTextField = new JTextField();
        m_InitiatorLabelTextField.setDocument(new FixedLengthDocument(30));
        // Needs m_HostInfo and m_StorageArrayInfo, which the constructor sets before calling
        // createContentPanel; the generated label also respects the 30 limit used by this
        // document.
        m_InitiatorLabelTextField.setText(createUniqueInitiatorLabel());
        jlabel2.setLabelFor(m_InitiatorLabelTextField);
        GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
        gridbagconstraints4.gridx = 0;
        gridbagconstraints4.gridy = 6;
        gridbagconstraints4.weightx = 0.0D;
        gridbagconstraints4.weighty = 0.0D;
        gridbagconstraints4.gridwidth = 0;
        gridbagconstraints4.anchor = 18;
        gridbagconstraints4.fill = 2;
        gridbagconstraints4.insets = new Insets(6, 0, 0, 0);
        contentpanel.add(m_InitiatorLabelTextField, gridbagconstraints4);
        return contentpanel;
        }

    private void loadInitiatorNameComboBox()
        {
        try
            {
            // Passes no window and no busy window, unlike CreateInitiatorTask, which gets the
            // dialog's owner.
            new LoadInitiatorNamesTask(this, null, null).start();
            }
        catch(Throwable ex)
            {
            throw rethrowUnchecked(ex);
            }
        }

    private boolean allowCommitAction()
        {
        String text = ((JTextField)m_InitiatorNameComboBox.getEditor().getEditorComponent()).getText();
        // Rejects the placeholder that the load task puts first, an empty name, and a label that
        // is blank after trimming. The name itself is not trimmed, so a name of only spaces passes
        // this test.
        return !text.equals(Resource.getString("TYPE_OR_SELECT")) && text.length() > 0 && m_InitiatorLabelTextField.getText().trim().length() > 0;
        }

    /**
     * Appends a counter, starting at 0, to the host label and returns the first result no existing
     * initiator uses. For example, host "srv" with labels "srv0" and "srv1" already taken yields
     * "srv2". It loops until a free label is found and has no other exit.
     */
    private String createUniqueInitiatorLabel()
        {
        String hostLabel = m_HostInfo.getHostLabel();
        InitiatorInfo initiatorInfos[] = m_StorageArrayInfo.getInitiatorInfos();
        int i = 0;
        do
            {
            String label = (new StringBuffer()).append(hostLabel).append(i).toString();
            if(label.length() > 30)
                {
                // Drops one character of the host label for good when the result would exceed 30.
                // For example, a 30-character host gives 29 characters plus "0", and at i = 10 it
                // shrinks again to 28 plus "10". One cut per pass is enough because the counter
                // gains at most one digit per step.
                hostLabel = hostLabel.substring(0, hostLabel.length() - 1);
                label = (new StringBuffer()).append(hostLabel).append(i).toString();
                }
            boolean unique = true;
            // A plain linear scan with a case-sensitive equals, so labels differing only in case
            // count as distinct.
            for(int j = 0; j < initiatorInfos.length; j++)
                if(initiatorInfos[j].getLabelAsString().equals(label))
                    {
                    unique = false;
                    break;
                    }

            if(unique)
                return label;
            i++;
            } while(true);
        }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
        {
        // The cast to T is unchecked and erased, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write "throw", which ends the branch for the
        // compiler.
        throw (T)thrown;
        }

private class InitiatorNameKeyAdaptor extends KeyAdapter {
        @Override
        public void keyReleased(KeyEvent keyEvent) {
            // isActionKey is true for keys such as arrows, Home and the function keys, which type
            // no character, so those releases are skipped.
            if (!keyEvent.isActionKey())
                m_AddButton.setEnabled(allowCommitAction());
        }
    }
}
