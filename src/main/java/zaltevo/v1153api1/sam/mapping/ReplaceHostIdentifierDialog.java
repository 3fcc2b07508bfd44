package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ReplaceHostIdentifierDialog extends HostMenuOptionsDialog
        implements CardChangedListener
{

    static final public int REPLACE_DIALOG = 1;
    static final public int RENAME_DIALOG = 2;

    //m_IsReplace - true if replacing, false is renaming
    private HostIdentifiersTableCard m_SelectionCard;
    private HostInfo m_LocalHostInfo;
    private HostPortInfo m_HBAPortSelected;
    private boolean m_IsReplace;
    private javax.swing.JTextField m_HBAPortAlias;
    private javax.swing.JLabel m_SelectedHostPortId;
    private zaltevo.v1153api1.sam.util.WorkaroundEditableJComboBox m_PortIDCombo;
    private SCSIInitiatorPortId[] m_Choices;
    private String m_HostPortIdentifier;
    private boolean m_isOkButton;

    /**
     * Creates a ReplaceHostIdentifierDialog containing a label with the
     * selected host, a panel from which the user can select
     * a host adapter to be replaced/renamed, and a Port name
     * and Host Port ID fields.
     *
     * @param parent The parent component of this ReplaceHostIdentifierDialog.
     * @param facade A Facade containing important associated information
     *               for this dialog.
     * @param helpBroker A HelpBroker containing information used by the dialog
     *                   for the display of context sensitive help items.
     * @param isReplaceorRename REPLACE_DIALOG to replace, RENAME_DIALOG
     *                          to rename.
     * @param hostinfo The host whose ports are shown.
     */
    public ReplaceHostIdentifierDialog(Window parent,
                                       StorageArrayFacade facade,
                                       HelpBroker helpBroker,
                                       int isReplaceorRename,
                                       HostInfo hostinfo)
    {
        super(parent, facade, helpBroker);
        //m_IsReplace - true if replacing, false is renaming
        if (isReplaceorRename == REPLACE_DIALOG)
        {
            setTitle(Resource.getString("REPLACE_HOST_PORT_TITLE"));
            enableHelp("replace_host_identifier");
            m_IsReplace = true;
        }
        else if (isReplaceorRename == RENAME_DIALOG)
        {
            setTitle(Resource.getString("RENAME_HOST_PORT_TITLE"));
            enableHelp("rename_host_identifier");
            m_IsReplace = false;
        }
        m_LocalHostInfo = hostinfo;
        buildDialog();
        setSize(this.getPreferredSize());
    }

    /**
     * Called to make the dialogs visible or invisible.
     *
     * @param visible True to make the dialog visible.
     */
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (visible)
        {
            //m_IsReplace - true if replacing, false is renaming
            if (m_IsReplace)
            {
                loadCardComboBox();
            }
            m_SelectionCard.resetCard();
        }
    }

    /**
     * Handles changes from the HBA port selection card.  Here to implement
     * the CardChangedListener interface.
     *
     * @param card The affected card.
     */
    public void cardChanged(zaltevo.v1153api1.sam.util.AbstractContentCard card)
    {
        if (card.isDataValid())
        {
            m_HBAPortSelected = m_SelectionCard.getHBAPortsSelected()[0];
            String portId = SamUtilities.getInitiatorPortName(
                                    m_HBAPortSelected.getPortId());
            m_HostPortIdentifier = portId;
            m_HBAPortAlias.setText(m_HBAPortSelected.getHostPortLabel());
            //m_IsReplace - true if replacing, false is renaming
            if (!m_IsReplace)
            {
                m_SelectedHostPortId.setText(m_HostPortIdentifier);
            }
            else
            {
                m_PortIDCombo.setSelectedItem(portId);
            }
        }
        else
        {
            m_HBAPortSelected = null;
        }

        enableDisableButtonsOnPanel();
    }

    /**
     * Called when the Apply button is clicked.
     * Doesn't close dialog.
     */
    protected void onApply()
    {
        replaceHostPort(false);

        m_ApplyButton.setEnabled(false);
    }

    /**
     * Called when the OK button is pressed. Applies pending changes and
     * closes the dialog on success, or just closes the dialog when there
     * is nothing to apply.
     *
     */
    protected void onOK()
    {
        if (m_ApplyButton.isEnabled())
        {
            replaceHostPort(true);
        }
        else
        {
            onCancel();
        }
    }

    /**
     * Called when a card is changed and anytime the fields change.
     * It correctly enables or disables the OK and Apply buttons.
     */
    protected void enableDisableButtonsOnPanel()
    {
        boolean enable = true;
        String hostPortIdString = "";
        String labelString = ""; //the existing Host Port label
        String aliasString = ""; //the alias in the Port Name text box
        String comboAliasString = "";

        // Check selected port
        if (m_HBAPortSelected == null)
        {
            enable = false;
        }
        else
        {
            hostPortIdString = SamUtilities.getInitiatorPortName(
                                       m_HBAPortSelected.getPortId());
            labelString = m_HBAPortSelected.getHostPortLabel().trim();
            aliasString = m_HBAPortAlias.getText().trim();
            //m_IsReplace - true if replacing, false is renaming
            if (m_IsReplace) {
                comboAliasString = (String)m_PortIDCombo.getEditor().getItem();
                if ((comboAliasString.equals(hostPortIdString)
                        && labelString.equals(aliasString))
                        || comboAliasString.length()
                        != 16
                        || aliasString.length() == 0)
                {
                    enable = false;
                }
            }
            else {
                if (labelString.equals(aliasString)
                        || aliasString.length() == 0)
                {
                    enable = false;
                }
            }

        }

        // Set buttons
        m_OkButton.setEnabled(enable || m_OkButton.isEnabled());
        m_ApplyButton.setEnabled(enable);
    }

    /**
     * Replaces or renames the selected host port on the storage array.
     * Displays an error dialog if the input is invalid.
     *
     */
    private void replaceHostPort(boolean isOkButton)
    {
        SCSIInitiatorPortId newPortId = null;
        m_isOkButton = isOkButton;

        try
        {
            String s;
            //m_IsReplace - true if replacing, false is renaming
            if (m_IsReplace)
            {
                //Inside the Port Identifier Field
                s = (String)m_PortIDCombo.getSelectedItem();
                for(int i=0; i < m_Choices.length; i++)
                {
                    if(s.equals(SamUtilities.getInitiatorPortName(
                                        m_Choices[i])))
                    {
                        newPortId = m_Choices[i];
                        break;
                    }
                }

                if(newPortId == null) //typed in name must not match
                {
                    newPortId = new SCSIInitiatorPortId();
                    newPortId.setPortName(
                        (Convert.toBin(s,8)));
                    newPortId.setIoInterfaceType(JALUtil
                            .getFirstHostInterfaceType(
                            m_Facade.getStorageArrayInfo()));
                }

            }
            else
            {
                newPortId = m_HBAPortSelected.getPortId();
            }
        }
        catch (NumberFormatException nfe)
        {
            launchErrorDialog(MessageFormat.format(Resource.getString(
                    "CREATE_HOST_PORT_INVALID_IDENTIFIER"),
                    String.valueOf(16)));
            return;
        }

        final String alias = m_HBAPortAlias.getText().trim();

        // Check for invalid name
        if (!Utilities.isNameValid(alias))
        {
            launchErrorDialog(
                Resource.getString("CREATE_HOST_PORT_INVALID_ALIAS"));
            return;
        }

        // Common checks passed, do the update...

        final SCSIInitiatorPortId replacementPort = newPortId;

        new BackgroundTaskAdapter(this)
        {
            public void passwordCancel()
            {
                if (m_isOkButton) {
                    onCancel();
                }
            }

            public void handleException(Exception ex)
            {
                // do nothing
            }

            public void performOp() throws ManagementOperationFailedException
            {
                //can change the host IO information(identifier and/or label)
                m_Facade.setHostPortProperties(m_HBAPortSelected,
                                               (HostInfo)null,
                                               alias,
                                               replacementPort);
                m_Facade.refresh();
            }

            public void success()
            {
                // Shut down dialog
                if (m_isOkButton) {
                    onCancel();
                }
                //reset the combo box
                //m_IsReplace - true if replacing, false is renaming
                if (m_IsReplace)
                {
                    m_PortIDCombo.removeItemListener(m_ItemListener);
                    loadCardComboBox();
                }

                //reset the selection card
                m_SelectionCard.resetCard();
            }
        }.start();
    }

    /**
     * Loads the Choices of indentifiers to go into the PortIDCombo box.
     * Only the unlabeled HostPortIds are to be shown.
     */
    private void loadCardComboBox()
    {
        new BackgroundTaskAdapter(this) {

            public void passwordCancel()
            {
                // nothing to do
            }

            public void performOp() throws Exception
            {
                // Get the unlabeled host port IDs.
                m_Choices = m_Facade.getUnlabeledHostPortIDs();
            }

            public void success()
            {
                // We need to remove old items if there are any
                if (m_PortIDCombo.getItemCount() != 0) {
                    m_PortIDCombo.removeAllItems();
                }

                // Get names of initiatorIDs
                String chStr[] = new String[m_Choices.length];
                for (int i = 0; i < m_Choices.length; i++) {
                    chStr[i] = SamUtilities.getInitiatorPortName(m_Choices[i]);
                }
                // Sort them
                Arrays.sort(chStr, new Comparator() {
                    public int compare(Object o1, Object o2) {
                       return ((String) o1).compareTo((String) o2);
                     }
                });
                // Add them to the list
                m_PortIDCombo.addItem(
                        Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
                for (int i = 0; i < m_Choices.length; i++) {
                    m_PortIDCombo.addItem(chStr[i]);
                }
                if (Trace.isTracing (18))
                {
                    Trace.println (18,
                    "Port Identifier Combo box initializing");
                    for (int i = 0; i < m_Choices.length; i++) {
                        Trace.println(18,
                                "Identifier " + i + ": "+ chStr[i]);
                    }
                }
                m_PortIDCombo.removeItemListener(m_ItemListener);
                m_PortIDCombo.addItemListener(m_ItemListener);
            }
        }.start();
    }

    /*
    * Called by our constructor to build the dialog box that is our ui
    */
    private void buildDialog()
    {
        QuickHelpButton qhb = new QuickHelpButton(
            Resource.getString("REPLACE_HOST_PORT_FAQ"),
            "fa_replace_hostadapters", m_HelpBroker);
        javax.swing.JLabel hostLabel = new javax.swing.JLabel();
        javax.swing.JLabel portLabel = new javax.swing.JLabel();
        String portIdentifierField = new String();
        javax.swing.JLabel portIdLabel = new javax.swing.JLabel();
        Object[] bindArray = new Object[1];

        JPanel panel = new JPanel();
        GridBagLayout gbag = new GridBagLayout();
        GridBagConstraints gbc;

        /*
        The panel is added to m_DialogPanel at "Center".
        */

        m_HBAPortAlias = new javax.swing.JTextField();
        m_HBAPortAlias.setDocument(
                new FixedLengthDocument(30));
        m_HBAPortAlias.setEditable(true);

        panel.setLayout(gbag);

        TextAreaNoFocus infoMessage;
        //m_IsReplace - true if replacing, false is renaming
        if (m_IsReplace)
        {
            infoMessage = new TextAreaNoFocus(
                    getContentPane().getBackground(),
                    Resource.getString("REPLACE_HOST_PORT_INFO"));
        }
        else
        {
            infoMessage = new TextAreaNoFocus(
                    getContentPane().getBackground(),
                    Resource.getString("RENAME_HOST_PORT_INFO"));
        }

        // Add label to display host name
        // into first position
        bindArray[0] = m_LocalHostInfo.getHostLabel();
        hostLabel.setText(MessageFormat.format(
                Resource.getString("SELECTED_HOST"), bindArray));
        gbc =
            new GridBagConstraints(
                0,
                0,
                2,
                1,
                1,
                0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                WIDE_INSETS_HALF_TOP,
                0,
                0);
        panel.add(hostLabel, gbc);

        // Add message to panel
        // into panel
        gbc =
            new GridBagConstraints(
                0,
                GridBagConstraints.RELATIVE,
                3,
                1,
                1,
                0,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                WIDE_INSETS_HALF_TOP,
                0,
                0);
        panel.add(infoMessage, gbc);

        //m_IsReplace - true if replacing, false is renaming
        if (m_IsReplace) {
            // Add help link
            gbc =
            new GridBagConstraints(
                0,
                GridBagConstraints.RELATIVE,
                2,
                1,
                1,
                0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(3,6,3,150),
                0,
                0);
            panel.add(qhb, gbc);
        }

        // Create port selection panel
        m_SelectionCard =
                new HostIdentifiersTableCard(
                    this,
                    m_LocalHostInfo,
                    Resource.getString("REPLACE_HOST_PORT_TABLE_LABEL"),
                    Resource.getChar("REPLACE_HOST_PORT_TABLE_LABEL_MNEMONIC"));
        m_SelectionCard.setAllowMultiple(false);

        gbc =
        new GridBagConstraints(
                0,
                GridBagConstraints.RELATIVE,
                3,
                3,
                1,
                1,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(0,0,0,0),
                0,
                0);
        panel.add(m_SelectionCard, gbc);


        // Add port identifier
        portIdLabel.setText(
                Resource.getString("REPLACE_HOST_PORT_NEW_ID"));
        portIdLabel.setDisplayedMnemonic(Resource.getChar(
                "REPLACE_HOST_PORT_NEW_ID_MNEMONIC"));
        gbc =
            new GridBagConstraints(
                0,
                GridBagConstraints.RELATIVE,
                1,
                1,
                1,
                0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                STANDARD_INSETS,
                0,
                0);
        panel.add(portIdLabel, gbc);

        gbc =
            new GridBagConstraints(
                0,
                GridBagConstraints.RELATIVE,
                1,
                1,
                1,
                0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                WIDE_INSETS_HALF_TOP,
                0,
                0);
        //m_IsReplace - true if replacing, false is renaming
        if (m_IsReplace) {
            m_PortIDCombo = new zaltevo.v1153api1.sam.util.WorkaroundEditableJComboBox();
            m_PortIDCombo.setEditable(true);
            m_PortIDCombo.setMaximumRowCount(6);
            ((javax.swing.JTextField)m_PortIDCombo.getEditor()
                                    .getEditorComponent()).addKeyListener(
                        new FieldKeyListener());
            ((javax.swing.JTextField)m_PortIDCombo.getEditor()
                                    .getEditorComponent())
                                    .setDocument(
                    new FixedLengthDocument(16));
            ((javax.swing.JTextField)m_PortIDCombo.getEditor()
                        .getEditorComponent())
                            .setBackground(
                                javax.swing.UIManager.getColor("window"));
            m_PortIDCombo.setMinimumSize(new java.awt.Dimension(
                    (int)(m_PortIDCombo.getPreferredSize()
                    .width * 1.3), m_PortIDCombo.getPreferredSize().height));
            setInitialFocusTo(m_PortIDCombo);
            portIdLabel.setLabelFor(m_PortIDCombo);
            m_PortIDCombo.setBorder(new javax.swing.border.EtchedBorder());
            m_PortIDCombo.setAlignmentX(0.0f);
            panel.add(m_PortIDCombo, gbc);
            m_PortIDCombo.addItemListener(m_ItemListener);
        }
        else {
            m_SelectedHostPortId = new JLabel();
            m_SelectedHostPortId.setVisible(true);
            panel.add(m_SelectedHostPortId, gbc);
        }

        // Add new HBA port name section
        // into panel
        portLabel.setText(
            Resource.getString("REPLACE_HOST_PORT_PORT_LABEL"));
        portLabel.setDisplayedMnemonic(Resource.getChar(
            "REPLACE_HOST_PORT_PORT_LABEL_MNEMONIC"));
        portLabel.setLabelFor(m_HBAPortAlias);
        gbc =
            new GridBagConstraints(
                0,
                GridBagConstraints.RELATIVE,
                1,
                1,
                1,
                0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                STANDARD_INSETS,
                0,
                0);
        panel.add(portLabel, gbc);

        m_HBAPortAlias.addKeyListener(new FieldKeyListener());

        // Add hostport name info and field
        // into panel
        gbc =
        new GridBagConstraints(
            0,
            GridBagConstraints.RELATIVE,
            2,
            1,
            1,
            0,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(3, 6, 3, 120), // add more space
            0,
            0);
        panel.add(m_HBAPortAlias, gbc);


        m_DialogPanel.add(panel, java.awt.BorderLayout.CENTER);

        setDefaultButton(0);

        //set up the dialog buttons
        m_OkButton.setVisible(true);
        m_HelpButton.setVisible(true);
        m_CancelButton.setVisible(true);
        m_ApplyButton.setVisible(true);
        m_CancelButton.setEnabled(true);
    }
}
