package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.IOInterfaceType;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The panel that displays host identifier ports.
 */
public abstract class HostPortContentCard extends AbstractContentCard implements ActionListener, UserInterfaceConstants
{
    //--------------------------------------------------------------------------
    protected StorageArrayFacade m_Facade;

    protected StorageArrayInfo m_StorageArrayInfo;

    protected Window m_Parent;

    //--------------------------------------------------------------------------
    // Variables accessed by subclasses.
    //--------------------------------------------------------------------------
    protected JLabel m_ExplanationText;

    protected JPanel m_HostPortTablePanel;

    protected SortEnabledJTable m_HostPortJTable;

    protected JButton m_ButtonRemove;

    protected JPanel m_HostPortModifyPanel;

    protected JLabel m_AssociatedHostLabel;

    protected JComboBox<Object> m_UnlabeledHostPortComboBox;

    protected JTextField m_PortAliasTextField;

    protected JComboBox<Object> m_AssociatedHostComboBox;

    // Variables and methods used to do special case processing for specific HostPortTypes.
    protected PortTypeStrategy m_PortTypeStrategy;

    /**
     * Item listener assigned to associated host combobox
     **/
    protected ItemListener m_AssociatedHostListener;

    protected HostPortTableModel m_TableModel;

    //--------------------------------------------------------------------------
    // Instance variables.
    //--------------------------------------------------------------------------
    private CardChangedListener m_ChangeListener;

    private JLabel m_HostPortTableLabel;

    private JLabel m_HostPortModifyLabel;

    private JLabel m_HostPortIDLabel;

    private JLabel m_HostPortAliasLabel;

    private PortIDFocusListener m_PortIDFocusListener;

    private JButton m_ButtonRefresh;

    private JButton m_ButtonReplace;

    private JButton m_ButtonAdd;

    /**
     * List containing removed host ports that needs to be removed from the array.
     */
    private ArrayList m_RemovedHostPorts;

    private String m_HostName;

    private static final int NUM_VISIBLE_ROWS = 6; /* Table View */
    private static final int NUM_VISIBLE_COMBO_BOX_ITEMS = 6; /* Display 6 items in combo box pop-up */

    private static final int PORT_ID_COLUMN_INDEX = 0;

    public static final int HEX_CHARS_PER_BYTE = 2;

    //--------------------------------------------------------------------------
    /**
     * Constructor
     *
     * @param changeListener The object that is notified when the card changes state.
     * @param helpBroker     The object that controls the help dialog.
     * @param parent         The parent window that this card is displayed in.
     */
    public HostPortContentCard(CardChangedListener changeListener, HelpBroker helpBroker, Window parent)
    {

        super();

        m_ChangeListener = changeListener;
        m_Parent = parent;
        m_RemovedHostPorts = new ArrayList();

        m_Facade = m_ChangeListener.getStorageArrayFacade();
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        addListener(m_ChangeListener);
        setPortTypeStrategy(m_StorageArrayInfo.getControllerInfos()[0]
                .getHostInterfaces()[0].getInterfaceType());

        setHelpString("fa_matchportname");

        initComponents();

        // Initialize the buttons.
        fireCardChanged();
    }

    //--------------------------------------------------------------------------
    // Abstract methods.
    //--------------------------------------------------------------------------
    public abstract void addExplanationText();

    public abstract void addAssociatedHostComponents();

    /**
     * @return An array of the column headers for this card.
     */
    public abstract String[] getTableHeaders();

    /**
     * @return The HostInfo of the currently selected host.
     */
    public abstract HostInfo getSelectedAssociatedHost();

    /**
     * @return The host and its associated host ports data that is written to the Host Identifier Table.
     */
    public abstract List getHostPortData();

    /**
     * Sets the selected host.
     */
    public abstract void setSelectedAssociatedHost(GenericInitiator hostPort);

    /**
     * Sets the explanatory text label.
     */
    public abstract void setExplanationText(String hostName);

    /**
     * @return true if the associated host is valid.
     */
    public abstract boolean isValidAssociatedHost();

    //--------------------------------------------------------------------------
    /**
     * Returns the host port infos created by the port type strategy for the given initiators.
     *
     * @param portIdentifier The GenericInitiators that are displayed in the GUI.
     * @return the created host port infos.
     */
    //--------------------------------------------------------------------------
    public ArrayList getCreatedHostPortInfos(GenericInitiator[] portIdentifier)
    {
        return m_PortTypeStrategy.getCreatedHostPortInfos(portIdentifier);
    }

    //--------------------------------------------------------------------------
    /**
     * Chooses the port type strategy for the given host interface type.
     *
     * @param hostPortTypeInfo the host interface type.
     */
    //--------------------------------------------------------------------------
    public void setPortTypeStrategy(IOInterfaceType hostPortTypeInfo)
    {
        switch (hostPortTypeInfo.getValue())
        {
            case 1:
            case 2:
            case 3:
            case 4:

                m_PortTypeStrategy = new GenericPortTypeStrategy(m_Facade, hostPortTypeInfo);
                break;

            case 5:

                m_PortTypeStrategy = new ISCSIPortTypeStrategy(m_Facade, hostPortTypeInfo);
                break;

            case 6:

                m_PortTypeStrategy = new IBPortTypeStrategy(m_Facade, hostPortTypeInfo);
                break;

            default:

                if (Trace.isTracing(79))
                {

                    Trace.println(
                            79,
                            "IOInterfaceType " + hostPortTypeInfo.getValue() + " not supported in this card." + "  Using Generic card.");
                }

                m_PortTypeStrategy = new GenericPortTypeStrategy(m_Facade, hostPortTypeInfo);
        }
    }

    //--------------------------------------------------------------------------
    /**
     * Fills the associated host, the port label, the port ID and the max length of the port identifier from the
     * selected table row.  This method is triggered when an item in the table is selected.
     */
    //--------------------------------------------------------------------------
    public void setHostPortValues()
    {

        if (m_HostPortJTable.getSelectedObjects().length == 1)
        {

            // Set a new document on the combobox editor, limited to the port ID length.
            ((JTextField) m_UnlabeledHostPortComboBox.getEditor().getEditorComponent()).
                    setDocument(new IgnoreColonDocument(m_PortTypeStrategy.getPortIDLength() * HEX_CHARS_PER_BYTE /* mi_MaxLength */));

            GenericInitiator portIdentifier = (GenericInitiator) m_HostPortJTable.getSelectedObjects()[0];

            // Set the associated host, (same regardless of type).
            setSelectedAssociatedHost(portIdentifier);

            // Set the port alias, (same regardless of type).
            m_PortAliasTextField.setText(portIdentifier.getLabel());

            // Set the unlabeled combo boxes editor text, (same regardless of type).  The value does not have to be in
            // the combo box, because the port identifier name is specifically entered by the user.
            m_UnlabeledHostPortComboBox.getEditor().setItem(portIdentifier.getName());

            m_ButtonRemove.setEnabled(true);
        }
        else
        {

            m_ButtonRemove.setEnabled(false);
        }

        enableDisableAddReplaceButtons(false);
    }

    //--------------------------------------------------------------------------
    /**
     * Sets the name of the Host and updates the explanatory text with it.
     *
     * @param value the String to set the Host name to.
     */
    //--------------------------------------------------------------------------
    public void setHostName(String value)
    {
        m_HostName = value;

        setExplanationText(m_HostName);

    }

    //--------------------------------------------------------------------------
    // Deletes, creates and modifies host port ids.
    //--------------------------------------------------------------------------
    public void updatePorts(HostInfo host) throws ManagementOperationFailedException
    {
        GenericInitiator[] removedIdentifiers = getRemovedIdentifiers();

        // Deletes host port ids that have been removed.
        for (int i = 0; removedIdentifiers != null && i < removedIdentifiers.length; i++)
        {

            m_PortTypeStrategy.deleteHostPortID(removedIdentifiers[i]);
        }

        GenericInitiator[] portIdentifiers = getSelectedIdentifiers();

        // Creates new host port ids.
        for (int i = 0; portIdentifiers != null && i < portIdentifiers.length; i++)
        {

            if (portIdentifiers[i].isUserDefined())
            {
                if (portIdentifiers[i].getHost() == null)
                    portIdentifiers[i].setHost(host);
                m_PortTypeStrategy.createHostPortID(portIdentifiers[i]);
            }

            // Modifies existing host port ids.
            else if (portIdentifiers[i].hasChanged() && portIdentifiers[i].getInfoObject() != null)
            {

                m_PortTypeStrategy.modifyHostPortID(portIdentifiers[i]);
            }
        }
        m_Facade.refresh();
    }

    //--------------------------------------------------------------------------
    /**
     * @return GenericInitiator[]  An array of all of host port ids that have been removed from the host by the
     *         user.
     */
    //--------------------------------------------------------------------------
    public GenericInitiator[] getRemovedIdentifiers()
    {

        GenericInitiator[] output = new GenericInitiator[m_RemovedHostPorts.size()];

        return (GenericInitiator[]) (GenericInitiator[]) m_RemovedHostPorts.toArray(output);
    }

    //--------------------------------------------------------------------------
    /**
     * @return GenericInitiator[]  An array of the host port ids currently in the table.
     */
    //--------------------------------------------------------------------------
    public GenericInitiator[] getSelectedIdentifiers()
    {

        List dataList = m_TableModel.getObjectList();

        GenericInitiator[] result = new GenericInitiator[dataList.size()];
        for (int i = 0; i < dataList.size(); i++)
        {

            result[i] = (GenericInitiator) dataList.get(i);
        }

        return result;
    }

    //--------------------------------------------------------------------------
    /**
    * Enables or disables buttons
    * If keyPressed is true, this means that it was called from keyReleased
    */
    //--------------------------------------------------------------------------
    public void enableDisableAddReplaceButtons(boolean keyPressed)
    {
        String aliasTextString = m_PortAliasTextField.getText();
        boolean portIdEnable = false;
        boolean aliasEnable = false;
        boolean hostEnable = false;
        boolean rowSelected = false;

        if (aliasTextString.trim().length() > 0)
        {
            aliasEnable = true;
        }

        String textComboString;
        if (m_UnlabeledHostPortComboBox.getEditor().getItem() instanceof String)
            textComboString = (String) m_UnlabeledHostPortComboBox.getEditor().getItem();
        else
            textComboString = ((GenericInitiator) m_UnlabeledHostPortComboBox.getEditor().getItem()).getName();
        if (m_PortTypeStrategy.isPortIDLengthValid(textComboString))
        {
            portIdEnable = true;
        }

        if (isValidAssociatedHost())
        {
            hostEnable = true;
        }

        if (m_HostPortJTable.getSelectedObjects().length > 0)
            rowSelected = true;

        if (portIdEnable && aliasEnable && hostEnable)
        {
            m_ButtonAdd.setEnabled(true);
            // Can replace only if a key is pressed and a table row is selected
            m_ButtonReplace.setEnabled(keyPressed && rowSelected);
        }
        else
        {
            m_ButtonAdd.setEnabled(false);
            m_ButtonReplace.setEnabled(false);
        }
    }

    //--------------------------------------------------------------------------
    /**
     * Does the necessary work to prepare the panel to be displayed.
     */
    //--------------------------------------------------------------------------
    public void resetCard()
    {

        // Clears the host port data table.
        m_TableModel.clear();

        // Reloads the unlabeled combo box.
        loadUnlabeledComboBox();

        // Clears the label field.
        m_PortAliasTextField.setText("");

        m_AssociatedHostComboBox.setSelectedItem(null);
        // Clears the list of removed host port ids.
        m_RemovedHostPorts.clear();

        m_HostName = "";

        // Ensure that the input data is valid.
        enableDisableAddReplaceButtons(false);
    }

    //--------------------------------------------------------------------------
    /**
     * Launches an error dialog with the specified title and text.
     *
     * @param title The title of the error dialog.
     * @param text  The error message.
     */
    //--------------------------------------------------------------------------
    public void launchErrorDialog(String title, String text)
    {
        MessagePanel errorDialog = new MessagePanel(
                title,
                text,
                4,
                3,
                /* ab_Enable = */ false);

        errorDialog.setDefaultButton(DialogPanel.OK_LABEL);

        errorDialog.setVisible(true);
        errorDialog.showDialog(m_Parent, /* ab_Blocking = */ true);

    }

    //--------------------------------------------------------------------------
    // Interface implementations.
    //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------
    public void actionPerformed(ActionEvent event)
    {
        Object eventObject = event.getSource();

        if (eventObject == m_ButtonAdd)
        {

            addPortToTable();
        }
        else if (eventObject == m_ButtonReplace)
        {

            replaceHostPort();
        }
        else if (eventObject == m_ButtonRefresh)
        {

            // Reload the unlabeled combo box.
            loadUnlabeledComboBox();
            m_UnlabeledHostPortComboBox.getEditor().setItem("");

            m_HostPortJTable.clearSelection();
            m_ButtonRemove.setEnabled(false);
            enableDisableAddReplaceButtons(false);

        }
        else if (eventObject == m_ButtonRemove)
        {

            removePortFromTable();
        }
        else if (eventObject == m_UnlabeledHostPortComboBox)
        {

            Component comp = m_UnlabeledHostPortComboBox.getEditor().getEditorComponent();
            boolean hasFocus = comp.hasFocus();

            // The combo box also fires when an already selected item is selected again, so only react when the
            // focus is in the combo box and not in the table.
            if (hasFocus)
            {

                m_HostPortJTable.clearSelection();
                m_ButtonRemove.setEnabled(false);
                enableDisableAddReplaceButtons(false);
            }
        }
    }

    //--------------------------------------------------------------------------
    /**
     * Gets the converted port name, creates a port from it, the alias and the selected associated host, and adds it to
     * the table.  Gives out appropriate error messages if problems occur.
     */
    //--------------------------------------------------------------------------
    @SuppressWarnings("unchecked")
    protected boolean addPortToTable()
    {

        String PortAlias = m_PortAliasTextField.getText();
        String selectedName;
        if (m_UnlabeledHostPortComboBox.getSelectedItem() instanceof GenericInitiator)
            selectedName = ((GenericInitiator) m_UnlabeledHostPortComboBox.getSelectedItem()).getName();
        else
        {
            selectedName = (String) m_UnlabeledHostPortComboBox.getEditor().getItem();
            if (m_PortTypeStrategy.isValidPortName(selectedName))
            {
                selectedName = m_PortTypeStrategy.convertPortName(selectedName);
            }
        }

        if(!m_PortTypeStrategy.isValidPortName(selectedName))
        {
            launchErrorDialog(Resource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER_TITLE"),Resource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"));
            return false;
        }
        // Cannot add the same port id again to the Table.
        else if (!m_TableModel.isHostPortUnique(selectedName))
        {
            launchErrorDialog(Resource.getString("DUPLICATE_HOST_PORT_TITLE"),
                    Resource.getString("DUPLICATE_HOST_PORT_ERROR"));
            return false;
        }
        else if (!Utilities.isNameValid(PortAlias))
        {
            // Gets the invalid label from the specific type of Host Port.
            launchErrorDialog(m_PortTypeStrategy.getInvalidLabelTitle(),
                    m_PortTypeStrategy.getInvalidLabelText());
            return false;
        }
        else if (!m_TableModel.isAliasUnique(PortAlias))
        {
            // Gets the duplicate label from the specific type of Host Port.
            launchErrorDialog(m_PortTypeStrategy.getDuplicateLabelTitle(),
                    m_PortTypeStrategy.getDuplicateLabelText());
            return false;
        }

        // Finally, the Port Alias is valid and CAN be added to the data.
        else
        {

            GenericInitiator portIdentifier = new GenericInitiator(
                    /* Name = */ selectedName,
                    /* Alias = */ PortAlias,
                    /* Generated = */ Boolean.valueOf(true),
                    /* Associated Host = */ getSelectedAssociatedHost(),
                    /* Port Type = */ m_PortTypeStrategy.getPortType(),
                     /* Port ID Length = */ m_PortTypeStrategy.getPortIDLength()
            );

            // Adds the new port to the table.
            if (!m_TableModel.addInitiator(portIdentifier))
            {
                launchErrorDialog(Resource.getString("ERROR"), Resource.getString("DUPLICATE_PORT_OR_ALIAS__MESSAGE"));
                return false;
            }
            m_HostPortJTable.clearSelection();

            // Scrolling to the newly inserted row.
            Rectangle newRect = m_HostPortJTable.getCellRect (m_HostPortJTable.getRowCount ()-1, PORT_ID_COLUMN_INDEX, true);
            m_HostPortJTable.scrollRectToVisible (newRect);

            m_UnlabeledHostPortComboBox.getEditor().setItem("");
            m_PortAliasTextField.setText("");
            m_AssociatedHostComboBox.setSelectedItem(null);

            fireCardChanged();

            enableDisableAddReplaceButtons(false);
        }
        return true;
    }

    //--------------------------------------------------------------------------
    /**
     * Deletes the host port from the StorageArray.
     *
     * @param object the host port to be deleted from the StorageArray.
     * @throws zaltevo.v1084api04.sam.jal.ManagementOperationFailedException
     *          if the operation fails
     */
    //--------------------------------------------------------------------------
    public void deleteHostPort(Object object) throws ManagementOperationFailedException
    {

        m_PortTypeStrategy.deleteHostPort(object);
    }

    //--------------------------------------------------------------------------
    /**
     * Replaces the selected host port in the data table with the entered port id, alias and associated host.
     */
    //--------------------------------------------------------------------------
    protected boolean replaceHostPort()
    {

        String PortAlias = m_PortAliasTextField.getText();

        if (m_HostPortJTable.getSelectedObjects().length == 1)
        {

            GenericInitiator portIdentifier = (GenericInitiator) m_HostPortJTable.getSelectedObjects()[0];

            String portName;
            if (m_UnlabeledHostPortComboBox.getEditor().getItem() instanceof String)
            {
                portName = (String) m_UnlabeledHostPortComboBox.getEditor().getItem();
                if (m_PortTypeStrategy.isValidPortName(portName))
                {
                    portName = m_PortTypeStrategy.convertPortName(portName);
                }
            }
            else
                portName = ((GenericInitiator) m_UnlabeledHostPortComboBox.getEditor().getItem()).getName();

            if (!m_PortTypeStrategy.isValidPortName(portName))
            {

                launchErrorDialog(Resource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER_TITLE"),
                        Resource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"));

                return false;
            }

            if (!Utilities.isNameValid(PortAlias))
            {

                launchErrorDialog(
                        m_PortTypeStrategy.getInvalidLabelTitle(),
                        m_PortTypeStrategy.getInvalidLabelText());

                return false;
            }

            String oldName = portIdentifier.getName();
            String oldAlias = portIdentifier.getLabel();
            HostInfo oldHost = portIdentifier.getHost();
            boolean oldChangeBit = portIdentifier.hasChanged();

            // Updates data on the screen.
            portIdentifier.setName(portName);
            portIdentifier.setLabel(m_PortAliasTextField.getText());
            portIdentifier.setHost(getSelectedAssociatedHost());
            portIdentifier.setHasChanged(true); // Always mark modifications to changed ports

            if (!m_TableModel.checkPortForUniqueness(portIdentifier))
            {

                launchErrorDialog(Resource.getString("DUPLICATE_HOST_PORT_TITLE"),
                        Resource.getString("DUPLICATE_HOST_PORT_ERROR"));
                // Update failed, reset to old values.
                portIdentifier.setName(oldName);
                portIdentifier.setLabel(oldAlias);
                portIdentifier.setHost(oldHost);
                portIdentifier.setHasChanged(oldChangeBit);
                return false;
            }

            if (!m_TableModel.checkAliasForUniqueness(portIdentifier))
            {

                launchErrorDialog(
                        m_PortTypeStrategy.getDuplicateLabelTitle(),
                        m_PortTypeStrategy.getDuplicateLabelText());
                // Update failed, reset to old values.
                portIdentifier.setName(oldName);
                portIdentifier.setLabel(oldAlias);
                portIdentifier.setHost(oldHost);
                portIdentifier.setHasChanged(oldChangeBit);
                return false;
            }

            //Update the row
            m_TableModel.updateInitiator(portIdentifier);
            m_HostPortJTable.clearSelection();

            m_UnlabeledHostPortComboBox.getEditor().setItem("");
            m_PortAliasTextField.setText("");
            m_AssociatedHostComboBox.setSelectedItem(null);
            fireCardChanged();

            enableDisableAddReplaceButtons(false);
            return true;
        }

        else
        {
            return false;
        }
    }

    //--------------------------------------------------------------------------
    /**
     * Removes a host port id from the data table.  If the hostPort is a new host port, it is not added to the list of
     * removed host ports that need to be deleted.
     */
    //--------------------------------------------------------------------------
    protected boolean removePortFromTable()
    {

        if (m_HostPortJTable.getSelectedObjects().length == 1)
        {
            GenericInitiator initiator = ((GenericInitiator)m_HostPortJTable.getSelectedObjects()[0]);
            if (!initiator.isUserDefined())
                m_RemovedHostPorts.add(m_HostPortJTable.getSelectedObjects()[0]);

            m_TableModel.removeRow(m_TableModel.getRowForObject(initiator));

            m_UnlabeledHostPortComboBox.getEditor().setItem("");
            m_PortAliasTextField.setText("");
            m_AssociatedHostComboBox.setSelectedItem(null);
            fireCardChanged();

            return true;
        }
        else
        {
            return false;
        }
    }

    //--------------------------------------------------------------------------
    /**
     * This method initializes the components for the panel.
     */
    //--------------------------------------------------------------------------
    public void initComponents()
    {

        JScrollPane m_HostPortTablePane = new JScrollPane();

        m_HostPortTablePanel = new JPanel();
        m_HostPortTablePanel.setBorder(new TitledBorder(new EtchedBorder(), Resource.getString("FC_CARD_PORT_PANEL_TITLE"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
        m_HostPortTableLabel = new JLabel(Resource.getString("HOST_IDENTIFIER_TABLE_LABEL"));

        m_TableModel = new HostPortTableModel(getHostPortData(), getTableHeaders(), this);
        m_HostPortJTable = new SortEnabledJTable(m_TableModel);
        m_HostPortJTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_HostPortJTable.setOpaque(false); // Allow the table to initialize as transparent
        m_HostPortJTable.setShowGrid(false); // do not show the grid lines around the table

        // Adds the selection listener.
        ListSelectionModel rowSM = m_HostPortJTable.getSelectionModel();
        rowSM.addListSelectionListener(
            new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    setHostPortValues();
                }
            });

        Dimension preferredViewportSize = new Dimension(
            m_HostPortJTable.getPreferredSize().width, m_HostPortJTable.getRowHeight() * NUM_VISIBLE_ROWS);
        m_HostPortJTable.setPreferredScrollableViewportSize(preferredViewportSize);

        m_HostPortTablePane.setViewportView(m_HostPortJTable);
        // Allow the scrollpane to initialize as transparent.
        m_HostPortTablePane.getViewport().setOpaque(false);
        m_HostPortTablePane.setOpaque(false);

        //The button for removing host ports.
        m_ButtonRemove = new JButton(Resource.getString("FC_CARD_REMOVE_BUTTON"));
        m_ButtonRemove.setMnemonic(Resource.getChar("FC_CARD_REMOVE_BUTTON_MNEMONIC"));
        m_ButtonRemove.addActionListener(this);
        m_ButtonRemove.setEnabled(false);

        m_HostPortModifyPanel = new JPanel();
        m_HostPortModifyPanel.setBorder(new TitledBorder(new EtchedBorder(), m_PortTypeStrategy.getIdentifierPanelTitle(), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));

        //The label for the hostPortID field.
        m_HostPortIDLabel = new JLabel(m_PortTypeStrategy.getHostPortIDLabel());

        //The label for the HostPortAlias.
        m_HostPortAliasLabel = new JLabel();
        m_PortTypeStrategy.setupAliasLabel(m_HostPortAliasLabel);

        //The comboBox containing the unlabeled host port ids.
        m_UnlabeledHostPortComboBox = new JComboBox();
        m_UnlabeledHostPortComboBox.setMaximumRowCount(NUM_VISIBLE_COMBO_BOX_ITEMS);
        m_UnlabeledHostPortComboBox.setEditable(true);

        m_PortIDFocusListener = new PortIDFocusListener();
        ((JTextField) m_UnlabeledHostPortComboBox.getEditor().getEditorComponent()).addFocusListener(m_PortIDFocusListener);

        // Triggers replace and add button updating.
        m_UnlabeledHostPortComboBox.getEditor().getEditorComponent().addKeyListener(new MyKeyListener());
        m_UnlabeledHostPortComboBox.addActionListener(this);
        loadUnlabeledComboBox();

        //The label for the modify ports panel.
        m_HostPortModifyLabel = new JLabel(Resource.getString("FC_CARD_PORT_MODIFY_LABEL"));

        //The refresh button.
        m_ButtonRefresh = new JButton(Resource.getString("FC_CARD_REFRESH_BUTTON"));
        m_ButtonRefresh.setMnemonic(m_PortTypeStrategy.getRefreshButtonMnemonic());
        m_ButtonRefresh.addActionListener(this);

        //The textField used for editing the HostPort label.
        m_PortAliasTextField = new JTextField(new FixedLengthDocument(30), "", 0);
        m_PortAliasTextField.addKeyListener(new MyKeyListener());

        //The Replace button, set up by the port type strategy.
        m_ButtonReplace = new JButton();
        m_PortTypeStrategy.setupReplaceButton(m_ButtonReplace);
        m_ButtonReplace.addActionListener(this);

        //The Add Host Port button.
        m_ButtonAdd = new JButton(Resource.getString("FC_CARD_ADD_BUTTON"));
        m_ButtonAdd.setMnemonic(Resource.getChar("FC_CARD_ADD_BUTTON_MNEMONIC"));
        m_ButtonAdd.addActionListener(this);

        //--------------------------------------------------------------------------
        // Lays out the panel of the card.
        //--------------------------------------------------------------------------
        setLayout(new GridBagLayout());

        // Adds whatever explanatory text goes above the HostIDTable.
        addExplanationText();

        //--------------------------------------------------------------------------
        // Hosts and their Host Ports full table panel.
        // Creates the HostPortTablePanel, which holds the tables label, the tables
        // scroll pane, and the remove button.
        //--------------------------------------------------------------------------
        m_HostPortTablePanel.setLayout(new java.awt.GridBagLayout());
        m_HostPortTableLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_HOST_TABLE_LABEL_MNEMONIC"));
        m_HostPortTableLabel.setLabelFor(m_HostPortJTable);

        // The label which describes the entries in the table.
        java.awt.GridBagConstraints GridBagConstraints1 = new java.awt.GridBagConstraints();
        GridBagConstraints1.gridx = 0;
        GridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        GridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        GridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        GridBagConstraints1.weightx = 1.0;
        GridBagConstraints1.insets = new java.awt.Insets(6, 6, 0, 6);

        m_HostPortTablePanel.add(m_HostPortTableLabel, GridBagConstraints1);

        // The table showing all of the host ports.
        GridBagConstraints GridBagConstraints2 = new java.awt.GridBagConstraints();
        GridBagConstraints2.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        GridBagConstraints2.gridheight = java.awt.GridBagConstraints.RELATIVE;
        GridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        GridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        GridBagConstraints2.insets = new java.awt.Insets(6, 6, 6, 6);
        GridBagConstraints2.weighty = 1.0;

        m_HostPortTablePanel.add(m_HostPortTablePane, GridBagConstraints2);

        // The button to remove from the table.
        GridBagConstraints GridBagConstraints3 = new java.awt.GridBagConstraints();
        GridBagConstraints3.gridx = GridBagConstraints.RELATIVE;
        GridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        GridBagConstraints3.insets = new java.awt.Insets(6, 6, 0, 6);

        m_HostPortTablePanel.add(m_ButtonRemove, GridBagConstraints3);

        // The host and host port table panel
        GridBagConstraints GridBagConstraints14 = new java.awt.GridBagConstraints();
        GridBagConstraints14.gridx = 0;
        GridBagConstraints14.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        GridBagConstraints14.weightx = 1.0;
        GridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        GridBagConstraints14.anchor = java.awt.GridBagConstraints.NORTHWEST;
        GridBagConstraints14.insets = new java.awt.Insets(12, 6, 6, 12);
        GridBagConstraints14.weighty = 1.0;
        add(m_HostPortTablePanel, GridBagConstraints14);

        //--------------------------------------------------------------------------
        // HostPort modify panel.
        // Creates the HostPortModifyPanel, which holds the label, the port id
        // and alias fields, and the add/replace buttons.
        //--------------------------------------------------------------------------
        m_HostPortModifyPanel.setLayout(new java.awt.GridBagLayout());

        // The label identifying the group of host properties fields.
        GridBagConstraints GridBagConstraints29 = new java.awt.GridBagConstraints();
        GridBagConstraints29.gridx = 0;
        GridBagConstraints29.gridy = 0;
        GridBagConstraints29.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        GridBagConstraints29.fill = java.awt.GridBagConstraints.HORIZONTAL;
        GridBagConstraints29.anchor = java.awt.GridBagConstraints.WEST;
        GridBagConstraints29.weightx = 1.0;
        GridBagConstraints29.insets = new java.awt.Insets(6, 6, 6, 6);

        m_HostPortModifyPanel.add(m_HostPortModifyLabel, GridBagConstraints29);

        //--------------------------------------------------------------------------
        // HostPortID GridBagLayout objects.
        // The row to hold the host identifier drop-down list and description.
        // The label for the hostPortIDComboBox.
        //--------------------------------------------------------------------------
        m_HostPortIDLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_UNLABELED_HOST_COMBO_BOX_MNEMONIC"));
        m_HostPortIDLabel.setLabelFor(m_UnlabeledHostPortComboBox);

        // The label for the hostPortComboBox.
        GridBagConstraints GridBagConstraints40 = new java.awt.GridBagConstraints();
        GridBagConstraints40.gridx = 0;
        GridBagConstraints40.gridy = GridBagConstraints.RELATIVE;
        GridBagConstraints40.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        GridBagConstraints40.fill = java.awt.GridBagConstraints.HORIZONTAL;
        GridBagConstraints40.anchor = java.awt.GridBagConstraints.WEST;
        GridBagConstraints40.weightx = 1.0;
        GridBagConstraints40.insets = new java.awt.Insets(12, 6, 0, 6);

        m_HostPortModifyPanel.add(m_HostPortIDLabel, GridBagConstraints40);

        // The unlabeled host IDs combo box.
        GridBagConstraints GridBagConstraints41 = new java.awt.GridBagConstraints();
        GridBagConstraints41.gridx = 0;
        GridBagConstraints41.gridy = GridBagConstraints.RELATIVE;
        GridBagConstraints41.gridwidth = GridBagConstraints.RELATIVE;
        GridBagConstraints41.weightx = 1.0;
        GridBagConstraints41.fill = java.awt.GridBagConstraints.HORIZONTAL;
        GridBagConstraints41.anchor = java.awt.GridBagConstraints.NORTHWEST;
        GridBagConstraints41.insets = new java.awt.Insets(6, 6, 6, 12);

        m_HostPortModifyPanel.add(m_UnlabeledHostPortComboBox, GridBagConstraints41);

        // The button for HostPortID field.
        GridBagConstraints GridBagConstraints42 = new java.awt.GridBagConstraints();
        GridBagConstraints42.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        GridBagConstraints42.weightx = 0.0;
        GridBagConstraints42.fill = java.awt.GridBagConstraints.NONE;
        GridBagConstraints42.insets = new java.awt.Insets(6, 6, 6, 12);

        m_HostPortModifyPanel.add(m_ButtonRefresh, GridBagConstraints42);

        //--------------------------------------------------------------------------
        // Portlabel GridBagLayout objects.
        // The label for the HostPortAlias.
        //--------------------------------------------------------------------------
        m_HostPortAliasLabel.setLabelFor(m_PortAliasTextField);

        // The HostPortAlias label.
        GridBagConstraints GridBagConstraints48 = new java.awt.GridBagConstraints();
        GridBagConstraints48.gridx = 0;
        GridBagConstraints48.gridy = GridBagConstraints.RELATIVE;
        GridBagConstraints48.gridwidth = GridBagConstraints.REMAINDER;
        GridBagConstraints48.fill = java.awt.GridBagConstraints.HORIZONTAL;
        GridBagConstraints48.anchor = java.awt.GridBagConstraints.WEST;
        GridBagConstraints48.weightx = 1.0;
        GridBagConstraints48.insets = new java.awt.Insets(0, 6, 0, 6);

        m_HostPortModifyPanel.add(m_HostPortAliasLabel, GridBagConstraints48);

        // The label field that will be associated with the HostPortID.
        GridBagConstraints GridBagConstraints49 = new java.awt.GridBagConstraints();
        GridBagConstraints49.gridx = 0;
        GridBagConstraints49.gridy = GridBagConstraints.RELATIVE;
        GridBagConstraints49.gridwidth = GridBagConstraints.RELATIVE;
        GridBagConstraints49.weightx = 10.0;
        GridBagConstraints49.fill = java.awt.GridBagConstraints.HORIZONTAL;
        GridBagConstraints49.anchor = java.awt.GridBagConstraints.NORTHWEST;
        GridBagConstraints49.insets = new java.awt.Insets(6, 6, 6, 12);

        m_HostPortModifyPanel.add(m_PortAliasTextField, GridBagConstraints49);

        //--------------------------------------------------------------------------
        // HostPort buttons GridBagLayout objects.
        //--------------------------------------------------------------------------
        m_AssociatedHostComboBox = new JComboBox();
        addAssociatedHostComponents();

        // The add/replace button panel.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(java.awt.FlowLayout.LEFT));

        GridBagConstraints myButtons = new java.awt.GridBagConstraints();
        myButtons.gridx = 0;
        myButtons.gridy = GridBagConstraints.RELATIVE;
        myButtons.fill = java.awt.GridBagConstraints.HORIZONTAL;
        myButtons.anchor = java.awt.GridBagConstraints.NORTHWEST;
        myButtons.insets = new java.awt.Insets(0, 6, 6, 12);
        m_HostPortModifyPanel.add(buttonPanel, myButtons);

        buttonPanel.add (m_ButtonAdd);
        buttonPanel.add (m_ButtonReplace);

        //--------------------------------------------------------------------------
        // Modify panel, (now that all the layouts have been made).
        //--------------------------------------------------------------------------
        GridBagConstraints GridBagConstraints56 = new java.awt.GridBagConstraints();
        GridBagConstraints56.gridx = 0;
        GridBagConstraints56.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        GridBagConstraints56.weightx = 1.0;
        GridBagConstraints56.fill = java.awt.GridBagConstraints.HORIZONTAL;
        GridBagConstraints56.anchor = java.awt.GridBagConstraints.NORTHWEST;
        GridBagConstraints56.insets = new java.awt.Insets(6, 6, 6, 12);
        add(m_HostPortModifyPanel, GridBagConstraints56);
    }

    //--------------------------------------------------------------------------
    /**
     * Loads the values into the unlabeled combo box based on host type.
     */
    //--------------------------------------------------------------------------
    private void loadUnlabeledComboBox()
    {
        // Fill the unlabeled combo box appropriately
        m_PortTypeStrategy.loadUnlabeledHostPortIDs(/* component = */ m_UnlabeledHostPortComboBox, /* parent = */ m_Parent);

        m_PortIDFocusListener.setClearedInitialText(false);
    }

    //--------------------------------------------------------------------------
    class PortIDFocusListener implements FocusListener
    {
        boolean m_ClearedInitialText = false;

        public void focusLost(FocusEvent e)
        {

        }

        public void focusGained(FocusEvent e)
        {
            // Only the first time the combo box shows its initial text.
            if (m_UnlabeledHostPortComboBox.getSelectedItem() instanceof String
                    && !m_ClearedInitialText)
            {

                //--------------------------------------------------------------------------
                // Don't clear text if the user picked a host port from the drop down list and is tabbing to next control
                //--------------------------------------------------------------------------
                if (m_HostPortJTable.getSelectedObjects().length == 0)
                {

                    // Set a new document on the combobox editor, which removes the initial text.
                    ((JTextField) m_UnlabeledHostPortComboBox.getEditor().getEditorComponent()).
                            setDocument(new IgnoreColonDocument(m_PortTypeStrategy.getPortIDLength() * HEX_CHARS_PER_BYTE /* mi_MaxLength */));
                }
                m_ClearedInitialText = true;

            }
        }

        //----------------------------------------------------------------------
        public void setClearedInitialText(boolean value)
        {
            m_ClearedInitialText = value;
        }
    }

    //--------------------------------------------------------------------------
    private
    class MyKeyListener extends KeyAdapter
    {
        @Override
        public void keyReleased(KeyEvent e)
        {
            enableDisableAddReplaceButtons(true);
        }
    }

    //--------------------------------------------------------------------------
    // A PlainDocument limited to mi_MaxLength characters, not counting colons.
    public class IgnoreColonDocument extends PlainDocument
    {
        private int mi_MaxLength;

        public IgnoreColonDocument (int length)
        {
            mi_MaxLength = length;
        }

        @Override
        public void insertString(int offset, String str, AttributeSet attributeSet)
        {

            try {
                String newStr = str.replaceAll(":", "");
                String oldStr = getText(0, getLength()).replaceAll(":", "");

                if (str == null || oldStr.length() + newStr.length() > mi_MaxLength)
                {
                    Toolkit.getDefaultToolkit().beep();
                }
                else
                {
                    super.insertString(offset, str, attributeSet);
                }


            } catch (BadLocationException e) {

                Toolkit.getDefaultToolkit().beep();

            }
        }
    }
}
