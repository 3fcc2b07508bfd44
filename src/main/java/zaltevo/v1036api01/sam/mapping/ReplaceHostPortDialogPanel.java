/*
 * Lets the user replace an existing host port by entering or picking a new identifier in a combo
 * box and editing an alias, which starts out as the old port's label. The constructor builds the
 * form, then attaches listeners that re-check the combo box on each key release or selection and
 * pass the result to validityChanged. performCommitAction converts the identifier to 8 bytes and
 * checks the alias. If either check fails, it keeps the dialog open and shows a message box.
 * Otherwise it stores both values in fields that a background task reads when it applies the new
 * port id through the facade.
 */
package zaltevo.v1036api01.sam.mapping;

import zaltevo.v1036api01.sam.jal.HostPortInfo;
import zaltevo.v1036api01.sam.jal.StorageArrayFacade;
import zaltevo.v1036api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v1036api01.shared.FixedLengthDocument;
import zaltevo.v1036api01.shared.MessageBox;
import zaltevo.v1036api01.shared.SharedResource;
import zaltevo.v1036api01.shared.Utilities;
import zaltevo.v1036api01.shared.wizard.ContentPanel;
import zaltevo.v1036api01.shared.wizard.DialogPanel;
import zaltevo.v1036api01.symbol.Convert;
import zaltevo.v1036api01.symbol.SCSIInitiatorPortId;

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

/**
 * A dialog panel for replacing a host port by entering a new identifier
 * and alias.
 */
public class ReplaceHostPortDialogPanel extends DialogPanel
{
    /** The StorageArrayFacade of this storage array */
    private StorageArrayFacade m_Facade;

    /** The HostPortInfo of the HostPort to replace */
    private HostPortInfo m_HostPortInfo;

    /** The combo box to enter or select the new host port identifier */
    private HostPortWWNComboBox m_WWNComboBox;

    /** The text field to enter the new alias */
    private JTextField m_AliasTextField;

    /* Resulting host port data */
    private String m_Alias;
    /**
     * Set only by performCommitAction after a successful conversion, and read later by the
     * background task on another thread.
     */
    private byte[] m_HostPortIdentifier;

    /**
     * Constructor.
     * @param theSAFacade The StorageArrayFacade to operate on.
     * @param theHostPortInfo The HostPortInfo of the HostPort to replace.
     * @param theHelpBroker The HelpBroker for context-sensitive help.
     * @param isWizard Whether or not this panel will be used as part of the wizard.
     */
    public ReplaceHostPortDialogPanel(StorageArrayFacade theSAFacade,
        HostPortInfo theHostPortInfo, HelpBroker theHelpBroker,
            boolean isWizard)
    {
        super(2, isWizard);

        m_Facade = theSAFacade;
        m_HostPortInfo = theHostPortInfo;

        setTitle(Resource.getString("HBA_REPLACE_TITLE"));
        // Must run before the listeners below are attached, because it is what creates
        // m_WWNComboBox and m_AliasTextField.
        createContentPanel(isWizard);

        addHelpButton(theHelpBroker);

        useBackgroundCommitAction(false, false);

        m_WWNComboBox.addTextFieldKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent theEvent)
            {
                // Action keys such as arrows or function keys do not change the typed text, so
                // only other key releases re-check the typed data.
                if(!theEvent.isActionKey())
                    validityChanged(m_WWNComboBox.isDataValid());
            }
        });
        m_WWNComboBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent ie)
            {
                // A choice made from the list is checked with isItemValid rather than the
                // typed-text check.
                validityChanged(m_WWNComboBox.isItemValid());
            }
        });

        // Commit starts disabled until the user types or picks an identifier that the combo box
        // accepts.
        validityChanged(false);
    }

    /**
     * Implements DialogPanel.performCommitAction().
     */
    public void performCommitAction() throws Exception
    {
        // Validate WWN
        try
        {
            // The text is converted to an 8-byte array, and text that does not convert throws
            // NumberFormatException. The combo box's own check does not guard against that here.
            m_HostPortIdentifier = Convert.toBin((String)
                m_WWNComboBox.getSelectedItem(), 8);
        }
        catch (NumberFormatException nfe)
        {
            // Keeps the dialog open so the user can correct the identifier instead of losing the
            // input.
            setCloseOnSuccess(false);
            MessageBox mb = new MessageBox(getOwner(),
                Resource.getString("ERROR"),
                MessageFormat.format(SharedResource.getString(
                "CREATE_HOST_PORT_INVALID_IDENTIFIER"),
                new Object[] { String.valueOf(16) }),
                18, 4, 10);
            // Returns focus to the identifier box once the error message is dismissed, so the user
            // can retype at once.
            mb.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent theEvent)
                {
                    m_WWNComboBox.requestFocus();
                }
            });
            mb.setVisible(true);
            return;
        }

        // Validate alias
        m_Alias = m_AliasTextField.getText().trim();
        // An empty or whitespace-only alias is allowed and skips the name check; only a non-empty
        // alias must pass Utilities.isNameValid.
        if (m_Alias.length() > 0 && !Utilities.isNameValid(m_Alias))
        {
            setCloseOnSuccess(false);
            MessageBox mb = new MessageBox(getOwner(),
                SharedResource.getString(
                    "INVALID_NAME_ERROR"), SharedResource.getString(
                        "INVALID_NAME"),
                            18, 4,
                                10);
            // As with the identifier error, focus goes back to the alias field after the message
            // closes.
            mb.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent theEvent)
                {
                    m_AliasTextField.requestFocus();
                }
            });
            mb.setVisible(true);
            return;
        }

        // Reached only when both values passed their checks; the facade update then runs through
        // BackgroundTaskAdapter rather than in this method.
        new BackgroundTaskAdapter(getOwner(), m_Facade)
        {
            public void performOp() throws Exception
            {
                SCSIInitiatorPortId newPortId = new SCSIInitiatorPortId();
                // The new port id keeps the old port's I/O interface type; only the port name
                // changes to the entered 8 bytes.
                newPortId.setIoInterfaceType(m_HostPortInfo.getPortId().getIoInterfaceType());
                newPortId.setPortName(m_HostPortIdentifier);
                // The old HostPortInfo identifies which port to change, and the trimmed alias and
                // new port id are applied together in one call.
                m_Facade.setHostPortProperties(m_HostPortInfo, null,
                    m_Alias, newPortId);
            }

            // No extra handling when the password prompt is cancelled.
            public void passwordCancel()
            {
                // Do nothing
            }

            // No extra work after a successful update.
            public void success()
            {
                // Do nothing
            }
        }.start();
    }

    /**
     * Creates the content panel for this dialog.
     * @param isWizard Whether or not this panel will be used as part of the wizard.
     */
    private void createContentPanel(boolean isWizard)
    {
        ContentPanel p = new ContentPanel(isWizard);
        p.setLayout(new GridBagLayout());
        p.setOpaque(false);

        // Row 0 holds the explanatory note across the full width, with a 12-pixel gap below it.
        JLabel l = new JLabel(Resource.getString("HBA_REPLACE_NOTE"));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.weighty = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 12, 0);
        p.add(l, c);

        // Row 1 shows the identifier of the port being replaced, inserted into the resource text
        // by MessageFormat.
        l = new JLabel(MessageFormat.format(Resource.getString("HBA_REPLACE_WWN"),
            new Object[] { m_HostPortInfo.getHostPortIdentifier() }));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        p.add(l, c);

        l = new JLabel(Resource.getString("HBA_REPLACE_NEW_WWN_LABEL"));
        l.setDisplayedMnemonic(Resource.getChar(
            "HBA_REPLACE_NEW_WWN_MNEMONIC"));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(12, 0, 6, 0);
        p.add(l, c);

        // The combo box is filled from the facade when the form is built, and shows up to 4 rows
        // when opened.
        m_WWNComboBox = new HostPortWWNComboBox(m_Facade);
        m_WWNComboBox.setMaximumRowCount(4);
        m_WWNComboBox.loadData();
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 3;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 0, 12, 0);
        p.add(m_WWNComboBox, c);
        // Ties the label's mnemonic to the combo box, so the shortcut key moves focus there.
        l.setLabelFor(m_WWNComboBox);

        l = new JLabel(Resource.getString("ADD_HOST_PORT_ALIAS"));
        l.setDisplayedMnemonic(Resource.getChar(
            "ADD_HOST_PORT_ALIAS_MNEMONIC"));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 0, 6, 0);
        p.add(l, c);

        m_AliasTextField = new JTextField();
        // The document is installed before setText, so the starting label also passes through the
        // 30-length FixedLengthDocument.
        m_AliasTextField.setDocument(new FixedLengthDocument(30));
        // The alias starts as the old port's label, so leaving it unchanged carries that label
        // over to the new port.
        m_AliasTextField.setText(m_HostPortInfo.getHostPortLabel());
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 5;
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 0, 0);
        p.add(m_AliasTextField, c);
        l.setLabelFor(m_AliasTextField);

        // Widen the identifier combo box beyond its default preferred width
        m_WWNComboBox.setPreferredSize(new Dimension(
            (int)(m_WWNComboBox.getPreferredSize().width*1.3),
                m_WWNComboBox.getPreferredSize().height));
        // The widened size is also set as the minimum, so GridBagLayout does not shrink the box
        // back. For example, a preferred width of 200 becomes 260 and stays at least 260.
        m_WWNComboBox.setMinimumSize(m_WWNComboBox.getPreferredSize());

        // Sets the help topic id used for this panel's context-sensitive help.
        p.setHelpString("hba_replace");
        setContentPanel(p);
    }
}
