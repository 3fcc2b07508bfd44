/*
 * Shows a dialog that replaces a host port's identifier with a new one chosen or typed in a combo
 * box, and lets the user edit the port's alias at the same time. The constructor builds the form,
 * then attaches listeners that report the combo box's validity to the base class through
 * validityChanged. On commit, the identifier is converted first and the alias checked second.
 * Either failure shows a message box, returns focus to the field at fault after the box closes,
 * and keeps the dialog open. When both pass, the rename runs as a background task through the
 * facade.
 */
package zaltevo.v1010api33.sam.mapping;

import zaltevo.v1010api33.sam.SamResource;
import zaltevo.v1010api33.sam.jal.HostPortInfo;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.util.BackgroundTaskAdapter;
import zaltevo.v1010api33.shared.FixedLengthDocument;
import zaltevo.v1010api33.shared.MessageBox;
import zaltevo.v1010api33.shared.SharedResource;
import zaltevo.v1010api33.shared.Utilities;
import zaltevo.v1010api33.shared.wizard.ContentPanel;
import zaltevo.v1010api33.shared.wizard.DialogPanel;
import zaltevo.v1010api33.symbol.Convert;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ReplaceHostPortDialogPanel extends DialogPanel
{

    public ReplaceHostPortDialogPanel(StorageArrayFacade facade, HostPortInfo hpInfo, HelpBroker hb, boolean useWizard)
    {
        super(2, useWizard);
        m_Facade = facade;
        m_HostPortInfo = hpInfo;
        setTitle(Resource.getString("HBA_REPLACE_TITLE"));
        // This must run before the listeners below are added, because it is what creates
        // m_WWNComboBox.
        createContentPanel(useWizard);
        addHelpButton(hb);
        useBackgroundCommitAction(false, false);
        // Typed text is rechecked on every key release except action keys, so arrow or function
        // keys don't trigger a check.
        m_WWNComboBox.addTextFieldKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e)
            {
                if(!e.isActionKey())
                    validityChanged(m_WWNComboBox.isDataValid());
            }

        }
);
        // A pick from the list is judged with isItemValid, while typed text is judged with
        // isDataValid.
        m_WWNComboBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e)
            {
                validityChanged(m_WWNComboBox.isItemValid());
            }

        }
);
        // Validity starts out false, until the user types or picks an identifier.
        validityChanged(false);
    }

    public void performCommitAction() throws Exception
    {
        try
        {
            // The selected item is cast to String, so typed or picked text is what gets converted;
            // a NumberFormatException leads to the error box below.
            m_HostPortIdentifier = Convert.toBin((String)m_WWNComboBox.getSelectedItem(), 8);
        }
        catch(NumberFormatException e)
        {
            // The dialog is kept open so the user can correct the identifier.
            setCloseOnSuccess(false);
            Object objArgs[] = new Object[1];
            // The string "16" is the only argument formatted into the invalid-identifier message.
            objArgs[0] = String.valueOf(16);
            MessageBox messageDialog = new MessageBox(getOwner(), SamResource.getGlobalString("ERROR"), MessageFormat.format(SharedResource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), objArgs), 18, 4, 10);
            // Focus is returned only after the box is closed, so the user lands back on the field
            // to fix.
            messageDialog.addWindowListener(new WindowAdapter() {

                public void windowClosed(WindowEvent e)
                {
                    m_WWNComboBox.requestFocus();
                }

            }
);
            messageDialog.setVisible(true);
            return;
        }
        // A blank alias, after trimming, skips the name check and is accepted as is.
        m_Alias = m_AliasTextField.getText().trim();
        if(m_Alias.length() > 0 && !Utilities.isNameValid(m_Alias))
        {
            setCloseOnSuccess(false);
            MessageBox messageDialog = new MessageBox(getOwner(), SharedResource.getString("INVALID_NAME_ERROR"), SharedResource.getString("INVALID_NAME"), 18, 4, 10);
            messageDialog.addWindowListener(new WindowAdapter() {

                public void windowClosed(WindowEvent e)
                {
                    m_AliasTextField.requestFocus();
                }

            }
);
            messageDialog.setVisible(true);
            return;
        }
        // The anonymous task reads m_HostPortIdentifier and m_Alias from the fields set above, so
        // those assignments must come before start(); success and passwordCancel do nothing here.
        new BackgroundTaskAdapter(getOwner(), m_Facade) {

            public void performOp() throws Exception
            {
                m_Facade.renameHostPort(m_HostPortInfo, m_HostPortIdentifier, m_Alias);
            }

            public void success()
            {
            }

            public void passwordCancel()
            {
            }

        }
.start();
    }

    /**
     * The form is a one-column GridBagLayout of six rows: note, current identifier, new-identifier
     * label, combo box, alias label and alias field.
     */
    private void createContentPanel(boolean useWizard)
    {
        ContentPanel panel = new ContentPanel(useWizard);
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);
        JLabel noteLabel = new JLabel(Resource.getString("HBA_REPLACE_NOTE"));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0D;
        gbc.weighty = 0.0D;
        // In AWT terms, gridwidth 0 is REMAINDER, anchor 18 is NORTHWEST and fill 2 is HORIZONTAL,
        // so the note fills the full row width.
        gbc.gridwidth = 0;
        gbc.anchor = 18;
        gbc.fill = 2;
        gbc.insets = new Insets(0, 0, 12, 0);
        panel.add(noteLabel, gbc);
        Object objArgs1[] = new Object[1];
        // The current identifier is formatted into the label so the user can see what is being
        // replaced.
        objArgs1[0] = m_HostPortInfo.getHostPortIdentifier();
        JLabel wwnLabel = new JLabel(MessageFormat.format(Resource.getString("HBA_REPLACE_WWN"), objArgs1));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.0D;
        gbc.weighty = 0.0D;
        gbc.gridwidth = 0;
        gbc.anchor = 18;
        gbc.fill = 0;
        panel.add(wwnLabel, gbc);
        JLabel newWwnLabel = new JLabel(Resource.getString("HBA_REPLACE_NEW_WWN_LABEL"));
        newWwnLabel.setDisplayedMnemonic(Resource.getChar("HBA_REPLACE_NEW_WWN_MNEMONIC"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0.0D;
        gbc.weighty = 0.0D;
        gbc.gridwidth = 0;
        gbc.anchor = 18;
        gbc.fill = 0;
        gbc.insets = new Insets(12, 0, 6, 0);
        panel.add(newWwnLabel, gbc);
        m_WWNComboBox = new HostPortWWNComboBox(m_Facade);
        m_WWNComboBox.setMaximumRowCount(4);
        // The combo box is loaded before its preferred size is widened at the end of this method,
        // so the widening starts from the loaded size.
        m_WWNComboBox.loadData();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 0.0D;
        gbc.weighty = 0.0D;
        gbc.anchor = 18;
        gbc.fill = 0;
        gbc.insets = new Insets(0, 0, 12, 0);
        panel.add(m_WWNComboBox, gbc);
        newWwnLabel.setLabelFor(m_WWNComboBox);
        JLabel aliasLabel = new JLabel(Resource.getString("ADD_HOST_PORT_ALIAS"));
        aliasLabel.setDisplayedMnemonic(Resource.getChar("ADD_HOST_PORT_ALIAS_MNEMONIC"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weightx = 0.0D;
        gbc.weighty = 0.0D;
        gbc.gridwidth = 0;
        gbc.anchor = 18;
        gbc.fill = 0;
        gbc.insets = new Insets(0, 0, 6, 0);
        panel.add(aliasLabel, gbc);
        m_AliasTextField = new JTextField();
        m_AliasTextField.setDocument(new FixedLengthDocument(30));
        // The field is prefilled with the current label, so committing without editing it passes
        // the existing alias on to renameHostPort.
        m_AliasTextField.setText(m_HostPortInfo.getHostPortLabel());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.weightx = 0.0D;
        gbc.weighty = 0.0D;
        gbc.gridwidth = 0;
        gbc.anchor = 18;
        gbc.fill = 2;
        gbc.insets = new Insets(0, 0, 0, 0);
        panel.add(m_AliasTextField, gbc);
        aliasLabel.setLabelFor(m_AliasTextField);
        // The width grows by 30 percent and the height stays the same; for example, 200 px becomes
        // 260 px. The minimum size is then set to match, so GridBagLayout won't squeeze the combo
        // box back when space is tight.
        m_WWNComboBox.setPreferredSize(new Dimension((int)((double)m_WWNComboBox.getPreferredSize().width * 1.3D), m_WWNComboBox.getPreferredSize().height));
        m_WWNComboBox.setMinimumSize(m_WWNComboBox.getPreferredSize());
        panel.setHelpString("hba_replace");
        setContentPanel(panel);
    }

    /**
     * The fields are package-private; m_Alias and m_HostPortIdentifier are written by
     * performCommitAction and read later by the background task.
     */
    StorageArrayFacade m_Facade;
    HostPortInfo m_HostPortInfo;
    HostPortWWNComboBox m_WWNComboBox;
    JTextField m_AliasTextField;
    String m_Alias;
    byte m_HostPortIdentifier[];
}
