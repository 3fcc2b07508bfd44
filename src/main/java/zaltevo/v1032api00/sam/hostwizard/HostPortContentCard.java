package zaltevo.v1032api00.sam.hostwizard;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1032api00.sam.jal.HostInfo;
import zaltevo.v1032api00.sam.jal.StorageArrayFacade;
import zaltevo.v1032api00.sam.jal.StorageArrayInfo;
import zaltevo.v1032api00.sam.util.AbstractContentCard;
import zaltevo.v1032api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1032api00.sam.util.CardChangedListener;
import zaltevo.v1032api00.sam.util.SamUtilities;
import zaltevo.v1032api00.shared.FixedLengthDocument;
import zaltevo.v1032api00.shared.QuickHelpButton;
import zaltevo.v1032api00.shared.SortEnabledJTable;
import zaltevo.v1032api00.shared.Utilities;
import zaltevo.v1032api00.shared.wizard.DialogPanel;
import zaltevo.v1032api00.shared.wizard.MessagePanel;
import zaltevo.v1032api00.symbol.Convert;
import zaltevo.v1032api00.symbol.IOInterfaceType;
import zaltevo.v1032api00.symbol.SCSIInitiatorPortId;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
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

/** Provides functionality common to the content cards
 *  that create host ports.
 *  To be extended by all host port content cards.
 */
public abstract class HostPortContentCard extends AbstractContentCard
                                         implements ActionListener, UserInterfaceConstants {
    ///////////////////////////////////////////////////////////////////////////
    //Instance variables
    ///////////////////////////////////////////////////////////////////////////

    /** Holds the strategy for various port types (Infiniband, Fibre Channel) */
    protected PortTypeStrategy m_PortTypeStrategy;

    /** Listener for the associated host combo box */
    protected ItemListener m_AssociatedHostListener;

    //// Protected UI variables
    /** The point at which to start the next line of explanation text */
    protected JLabel m_ExplanationText;
    /** The panel that shows all host ports */
    protected JPanel m_HostPortTablePanel;
    /** The table that shows all host ports */
    protected SortEnabledJTable m_HostPortJTable;
    /** Remove a host port */
    protected JButton m_ButtonRemove;
    /** Panel to modify or add host ports */
    protected JPanel m_HostPortModifyPanel;
    /** Label for associated host combo box */
    protected JLabel m_AssociatedHostLabel;
    /** Combo box to enter or select an unlabeled port ID */
    protected JComboBox m_UnlabeledHostPortComboBox;
    /** Enter a port alias */
    protected JTextField m_PortAliasTextField;
    /** Associate host with host port */
    protected JComboBox m_AssociatedHostComboBox;
    /** The model of information that m_HostPortJTable uses */
    protected HostPortTableModel m_TableModel;

    // //// Protected non-UI variables
    /** The storage array this dialog is getting port information for */
    protected StorageArrayFacade m_Facade;
    /** The storage array info of the above storage array */
    protected StorageArrayInfo m_StorageArrayInfo;
    /** The window to use as the parent for options dialogs
     *  Protected because some subclasses need access to it.
     */
    protected Window m_Parent;
   
    //// Private UI variables
    /** The tutorial listener */
    private CardChangedListener m_ChangeListener;
    /** The help broker for FAQs */
    private HelpBroker m_HelpBroker;
    /** The host port table label */
    private JLabel m_HostPortTableLabel;
    /** FAQ for port ID labels */
    private QuickHelpButton m_PortNameFaq;
    /** Host port modify panel label */
    private JLabel m_HostPortModifyLabel;
    /** Host port label */
    private JLabel m_HostPortIDLabel;
    /**Host port alias label */
    private JLabel m_HostPortAliasLabel;
    /** Focus listener for the combo box */
    private PortIDFocusListener m_PortIDFocusListener;
    /** Refresh button */
    private JButton m_ButtonRefresh;
    /** Replace button */
    private JButton m_ButtonReplace;
    /** Add button */
    private JButton m_ButtonAdd;
    /** List of all portIDs; used for unlabeled combo box */
    private SCSIInitiatorPortId[] m_HostPortIDChoices;

    /** List of host ports that have been removed */
    private ArrayList m_RemovedHostPorts;

    /** The name of the host */
    private String m_HostName;

    ///////////////////////////////////////////////////////////////////////////
    //Static final Constants
    ///////////////////////////////////////////////////////////////////////////

    private static final int NUM_VISIBLE_ROWS = 6;

    private static final int NUM_VISIBLE_COMBO_BOX_ITEMS = 6;

    private static final int PORT_ID_COLUMN_INDEX = 0;

    private static final int HEX_CHARS_PER_BYTE = 2;

    ///////////////////////////////////////////////////////////////////////////
    //Constructors
    ///////////////////////////////////////////////////////////////////////////

    /** Creates a new instance of HostPortContentCard
     * @param inListener The change listener to return results to
     * @param inHelpBroker The help broker for FAQs
     * @param inParent The parent window to use for options dialogs (iff it is an options dialog)
     */
    public HostPortContentCard(final CardChangedListener inListener, final HelpBroker inHelpBroker, final Window inParent) {
        m_ChangeListener = inListener;
        m_HelpBroker=inHelpBroker;
        m_Parent = inParent;
        m_RemovedHostPorts = new ArrayList();

        m_Facade = m_ChangeListener.getStorageArrayFacade();
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        addListener(inListener);

        this.setPortTypeStrategy(m_StorageArrayInfo
                                     .getControllerInfos()[0]
                                                          .getHostInterfaces()[0]
                                                                               .getInterfaceType());

        initComponents();

        this.fireCardChanged();
    }

    ///////////////////////////////////////////////////////////////////////////
    //Abstract methods
    ///////////////////////////////////////////////////////////////////////////
    /** Add explanation text for individual controller types */
    public abstract void addExplanationText();

    /** Add components associated with host combo box */
    public abstract void addAssociatedHostComponents();

    /** Get the column headers of the host port table */
    public abstract String[] getTableHeaders();

    /** Get the selected associated host */
    public abstract HostInfo getSelectedAssociatedHost();

    /** Creates the host port entries for the host port table for
     * the particular interface
     * @return A list of the host port entries
     */
    public abstract List getHostPortData();

    /** Set the currently selected associated host */
    public abstract void setSelectedAssociatedHost(GenericInitiator inIdentifier);

    /** Set the explanation text with the host name */
    public abstract void setExplanationText(String inHostName);

    /** Determine if the associated host combo box is valid
     * @return True if the selection is valid; false otherwise
     */
    public abstract boolean isValidAssociatedHost();

    ///////////////////////////////////////////////////////////////////////////
    //Concrete methods
    ///////////////////////////////////////////////////////////////////////////

    /** Determine if the port ID is the correct length
     * @param inPortIDValue The port ID to validate
     * @return True if the port ID is valid; false otherwise
     */
    private boolean isValidPortName(final String inPortIDValue) {
        boolean isValid = true;

        try {
            //// Only check to see if the portID length is the correct number of characters
            //// and that it is a hexadecimal value.
            Convert.toBin(inPortIDValue,m_PortTypeStrategy.getPortIDLength());
        } catch (final NumberFormatException e) {
            isValid = false;
        }

        return isValid;
    }

    /** Set the GenericPortTypeStrategy based on the IOInterfaceType
     * @param inIOInterfaceType The IOInterfaceType to base the GenericPortTypeStrategy on
     */
    public void setPortTypeStrategy(final IOInterfaceType inIOInterfaceType) {

        switch (inIOInterfaceType.getValue()) {
        case 6:
            m_PortTypeStrategy = new IBPortTypeStrategy(inIOInterfaceType);
            break;
        case 1:
        case 2:
        case 3:
        case 4:
        	m_PortTypeStrategy= new GenericPortTypeStrategy(inIOInterfaceType);
        	break;
        default:
            if (Trace.isTracing(79)) {
                Trace.println(79, "IOInterfaceType " + inIOInterfaceType.getValue() +
                " not supported in this card." + "  Using Generic card."); //$NON-NLS-1$
            }
            m_PortTypeStrategy = new GenericPortTypeStrategy(inIOInterfaceType) ;
            break;
        }
    }

    /** Set the value of the port ID, label, and identifiers associated with this host
     */
    public void setHostPortValues() {
        //// If exactly one table entry is selected, show its values;
        //// otherwise disable the remove button
        if (m_HostPortJTable.getSelectedObjects().length == 1) {
            //// Use a document limited to port ID length for JTextComponent editor component
            final JTextField field =
                (JTextField) m_UnlabeledHostPortComboBox.getEditor().getEditorComponent();

            field.setDocument(new IgnoreColonDocument(m_PortTypeStrategy.getPortIDLength() * HEX_CHARS_PER_BYTE));

            //Get the selected table entries
            final GenericInitiator identifier = (GenericInitiator) (m_HostPortJTable.getSelectedObjects())[0];

            setSelectedAssociatedHost(identifier);
            m_PortAliasTextField.setText(identifier.getLabel());
            m_UnlabeledHostPortComboBox.getEditor().setItem(identifier.getName());

            m_ButtonRemove.setEnabled(true);
        } else {
            m_ButtonRemove.setEnabled(false);
        }

        enableDisableAddReplaceButtons(false);            
    } 

    public void setHostName(final String inHostName) {
        m_HostName = inHostName;

        setExplanationText(m_HostName);
    }

    /** Return the list of removed GenericInitiator(s).
     * @return The array of removed GenericInitiator(s)
     */
    public GenericInitiator[] getRemovedIdentifiers() {
        final GenericInitiator[] identifiers = new GenericInitiator[m_RemovedHostPorts.size()];

        return (GenericInitiator[]) m_RemovedHostPorts.toArray(identifiers);
    }

    /** Return the list of selected GenericInitiator(s).
     * @return The array of selected GenericInitiator(s)
     */
    public GenericInitiator[] getSelectedIdentifiers() {
        final List objectList = m_TableModel.getObjectList();
        final GenericInitiator[] identifiers = new GenericInitiator[objectList.size()];

        for (int i = 0; i < objectList.size(); i++) {
            identifiers[i] = (GenericInitiator) objectList.get(i);
        }

        return identifiers;
    }

    /** Enable/disable Add, Replace buttons, depending on
     * whether the appropriate host ports have been entered, and a
     * selection is active.
     * @param inHostPortTableMayHaveSelection True to allow the Replace button to be enabled; false otherwise
     */
    public void enableDisableAddReplaceButtons(final boolean inHostPortTableMayHaveSelection) {
        final String portAlias = m_PortAliasTextField.getText();
        boolean isHostIdentifierValid = false;
        boolean isAliasNonZero = false;
        boolean isAssociatedHostValid = false;
        boolean isHostPortSelected = false;

        //// Enable add button if the port alias has a length of not zero
        if (portAlias.trim().length() > 0) {
            isAliasNonZero = true;
        }

        //// If the current text in the port ID combo box is of type string,
        //// get the text.  If it is of type GenericInitiator, get its name
        final String portID;
        if (m_UnlabeledHostPortComboBox.getEditor().getItem() instanceof String) {
            portID = (String) m_UnlabeledHostPortComboBox.getEditor().getItem();
        } else {
            final GenericInitiator identifier =
                (GenericInitiator) m_UnlabeledHostPortComboBox.getEditor().getItem();

            portID = identifier.getName();
        }

        //// Check if the number of characters valid for the port ID
        if (portID.trim().replaceAll(":", "").length()  == m_PortTypeStrategy.getPortIDLength()
                                                           * HEX_CHARS_PER_BYTE) {
            isHostIdentifierValid = true;
        }

        //// Check if the associated host is valid
        if (isValidAssociatedHost()) {
            isAssociatedHostValid = true;
        }

        //// Check if a host port is selected in the table
        if (m_HostPortJTable.getSelectedObjects().length > 0) {
            isHostPortSelected = true;
        }

        //// Enable or disable Add and Replace buttons.  The replace button is only
        //// enabled if allowed by the caller and a host port is selected in the table
        if (isHostIdentifierValid && isAliasNonZero && isAssociatedHostValid) {
            m_ButtonAdd.setEnabled(true);

            if (inHostPortTableMayHaveSelection && isHostPortSelected) {
                m_ButtonReplace.setEnabled(true);
            } else {
                m_ButtonReplace.setEnabled(false);            
            }
        } else {
            m_ButtonAdd.setEnabled(false);
            m_ButtonReplace.setEnabled(false);
        }
    } 

    /** Reset the UI components on this card */
    public void resetCard() {
        m_TableModel.clear();
        loadUnlabeledComboBox();

        m_PortAliasTextField.setText("");
        m_AssociatedHostComboBox.setSelectedItem(null);

        m_RemovedHostPorts.clear();

        m_HostName = "";

        this.enableDisableAddReplaceButtons(false);
    }

    /** Launch an error dialog
     * @param inTitle The title of the dialog to launch
     * @param inMessage The message to display on the dialog
     */
    public void launchErrorDialog(final String inTitle, final String inMessage) {
        final MessagePanel panel = new MessagePanel(inTitle, inMessage, 4, 3, false);

        panel.setDefaultButton(DialogPanel.OK_LABEL);
        panel.setVisible(true);
        panel.showDialog(m_Parent, true);
    }

    /** Invoked when an action occurs.
     * @param e The action event
     */
    public void actionPerformed(final ActionEvent e) {
        final Object source = e.getSource();

        //// Add button selected
        if (source == m_ButtonAdd) {
            addPortToTable();
        }
        //// Replace button selected
        else if (source == m_ButtonReplace) {
            replaceHostPort();
        }
        //// Unlabeled entities refresh button selected
        else if (source == m_ButtonRefresh) {
            loadUnlabeledComboBox();

            //// Set the combo box to be empty
            m_UnlabeledHostPortComboBox.getEditor().setItem("");

            m_HostPortJTable.clearSelection();
            m_ButtonRemove.setEnabled(false);

            this.enableDisableAddReplaceButtons(false);
        }
        //// The remove button was selected
        else if (source == m_ButtonRemove) {
            removePortFromTable();
        }
        //// The user edited the port ID
        else if (source == m_UnlabeledHostPortComboBox) {
            //// Enable/disable add and replace buttons

            //// Make sure this action event was fired by the text field
            if (m_UnlabeledHostPortComboBox.getEditor().getEditorComponent().hasFocus()) {
                m_HostPortJTable.clearSelection();
                m_ButtonRemove.setEnabled(false);

                this.enableDisableAddReplaceButtons(false);
            }
        }
    }

    protected boolean addPortToTable() {
        final String alias = m_PortAliasTextField.getText();

        String portID;

        //// Get the port ID from the session entry
        if (m_UnlabeledHostPortComboBox.getSelectedItem() instanceof GenericInitiator) {
            final GenericInitiator genIdent =
                            (GenericInitiator) m_UnlabeledHostPortComboBox.getSelectedItem();
            portID = genIdent.getName();
        } 
        //// Get the port ID from the entered text
        else {
            //// Strip off colon separators
            portID = ((String) m_UnlabeledHostPortComboBox.getEditor().getItem()).replaceAll(":", "");

            //// If the port ID is valid, convert it to the
            //// delimiter separated lowercase form
            if (isValidPortName(portID)) {
                final byte[] temp =
                    Convert.toBin(portID, m_PortTypeStrategy.getPortIDLength());

                portID = Convert.toHexWithColonSeparator(temp,
                                    m_PortTypeStrategy.getPortDelimiter()).toLowerCase();
            }
        }

        //// If the port ID is not valid, launch an error dialog
        if (!isValidPortName(portID.replaceAll(":", ""))) {
            launchErrorDialog(Resource
                                  .getString("CREATE_HOST_PORT_INVALID_IDENTIFIER_TITLE"), //$NON-NLS-1$
                              Resource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER")); //$NON-NLS-1$               
            return false;
        } 
        //// The port ID is not unique, so launch an error
        else if (!m_TableModel.isHostPortUnique(portID)) {
            launchErrorDialog(Resource.getString("DUPLICATE_HOST_PORT_TITLE"), //$NON-NLS-1$
                              Resource.getString("DUPLICATE_HOST_PORT_ERROR")); //$NON-NLS-1$
            return false;
        } 
        //// The alias is not valid, so launch an error
        else if (!Utilities.isNameValid(alias)) {
            launchErrorDialog(Resource.getString("INVALID_ALIAS_TITLE"), //$NON-NLS-1$
                              Resource.getString("INVALID_ALIAS")); //$NON-NLS-1$
            return false;
        } 
        //// The alias is not unique, so launch an error
        else if (!m_TableModel.isAliasUnique(alias)) {
            launchErrorDialog(Resource.getString("DUPLICATE_ALIAS_TITLE"), //$NON-NLS-1$
                              Resource.getString("DUPLICATE_ALIAS")); //$NON-NLS-1$
            return false;
        }

        //// Add the new port ID identifier and label to the identifier list
        final GenericInitiator initiator =
            new GenericInitiator(portID,alias,Boolean.valueOf(true),getSelectedAssociatedHost(),
            					 m_PortTypeStrategy.getPortType(), m_PortTypeStrategy.getPortIDLength());
 

        if (m_TableModel.addInitiator(initiator)) {
            //// Clear the selection in the table and the entered port name and alias
            m_HostPortJTable.clearSelection();
            m_UnlabeledHostPortComboBox.getEditor().setItem("");
            m_PortAliasTextField.setText("");
            m_AssociatedHostComboBox.setSelectedItem(null);

            fireCardChanged();

            this.enableDisableAddReplaceButtons(false);

            return true;
        } else {
            launchErrorDialog(Resource.getString("ERROR"), //$NON-NLS-1$
                    		  Resource.getString("DUPLICATE_PORT_OR_ALIAS__MESSAGE")); //$NON-NLS-1$
            return false;
        }
    }

    /** Change the selected host port in the table to the currently entered
     * selected host, selected host port, and selected port alias.
     * @return True if the operation succeeds; false otherwise
     */
    protected boolean replaceHostPort() {
        //// Retrieve the current port ID text and label text
        final String alias = m_PortAliasTextField.getText();

        if ((m_HostPortJTable.getSelectedObjects()).length == 1) {
            //// Get the currently selected identifier selected in the table
            final GenericInitiator initiator = (GenericInitiator) (m_HostPortJTable.getSelectedObjects())[0];
            String portID;
            //// Retrieve the data from the port ID
            if (m_UnlabeledHostPortComboBox.getEditor().getItem() instanceof String) {
                portID =  ((String) m_UnlabeledHostPortComboBox
                                        .getEditor()
                                        .getItem()).replaceAll(":", "");

                //// If the port ID is valid, convert it to the
                //// delimiter separated lowercase form
                if (isValidPortName(portID)) {
                    final byte[] temp =
                        Convert.toBin(portID,
                                      m_PortTypeStrategy.getPortIDLength());

                    portID =
                        Convert.toHexWithColonSeparator(temp,
                                      m_PortTypeStrategy.getPortDelimiter()).toLowerCase();
                }

            } else {
                final GenericInitiator id =
                    (GenericInitiator) m_UnlabeledHostPortComboBox
                                                  .getEditor()
                                                  .getItem();

                portID = id.getName();
            }

            //// The port ID is invalid, launch an error
            if (!isValidPortName(portID.replaceAll(":", ""))) {
                launchErrorDialog(Resource
                                      .getString("CREATE_HOST_PORT_INVALID_IDENTIFIER_TITLE"), //$NON-NLS-1$
                                  Resource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER")); //$NON-NLS-1$               
                return false;
            }
            
            //// The alias is not valid, so launch an error
            if (!(Utilities.isNameValid(alias))) {
                launchErrorDialog(Resource.getString("INVALID_ALIAS_TITLE"), //$NON-NLS-1$
                                  Resource.getString("INVALID_ALIAS")); //$NON-NLS-1$
                return false;
            }
            
            //// If the port ID table is valid, try to replace the entry
            //// with the currently selected data
            final String oldPortID = initiator.getName();
            final String oldAlias = initiator.getLabel();
            final HostInfo oldHost = initiator.getHost();
            final boolean oldHasChange = initiator.hasChanged();
            initiator.setName(portID);
            initiator.setLabel(m_PortAliasTextField.getText());
            initiator.setHost(getSelectedAssociatedHost());
            initiator.setHasChanged(true);

            //// Check for the uniqueness of the HostIdenfifier in the entire list
            if (!(m_TableModel.checkPortForUniqueness(initiator))) {
                //// The port ID is not unique, so launch an error message
                launchErrorDialog(Resource.getString("DUPLICATE_HOST_PORT_TITLE"), //$NON-NLS-1$
                                  Resource.getString("DUPLICATE_HOST_PORT_ERROR")); //$NON-NLS-1$

                //// PortID was not unique, so set the values back to the old values
                initiator.setName(oldPortID);
                initiator.setLabel(oldAlias);
                initiator.setHost(oldHost);
                initiator.setHasChanged(oldHasChange);

                return false;
            } else if ((!m_TableModel.checkAliasForUniqueness(initiator))) {
                // The label was not unique, so launch an error message
                launchErrorDialog(Resource.getString("DUPLICATE_ALIAS_TITLE"), //$NON-NLS-1$
                                  Resource.getString("DUPLICATE_ALIAS")); //$NON-NLS-1$

                //// Label was not unique, so set the values back to the old values
                initiator.setName(oldPortID);
                initiator.setLabel(oldAlias);
                initiator.setHost(oldHost);
                initiator.setHasChanged(oldHasChange);

                return false;
            } else {
                //// No errors occured with replacing the old host
                //// identifier with the new host identifier,
                //// so replace the appropriate table entry.
                m_TableModel.updateInitiator(initiator);

                //// Clear the selection in the table and the entered port name and alias
                m_HostPortJTable.clearSelection();
                m_UnlabeledHostPortComboBox.getEditor().setItem("");
                m_PortAliasTextField.setText("");
                m_AssociatedHostComboBox.setSelectedItem(null);

                fireCardChanged();

                this.enableDisableAddReplaceButtons(false);

                return true;
            }
        }

        return false;
    }

    /** Remove the selected host port in the table
     * @return True if the operation succeeds; false otherwise
     */
    protected boolean removePortFromTable() {
        boolean didRemove = false;

        if ((m_HostPortJTable.getSelectedObjects()).length == 1) {
            final GenericInitiator initiator = (GenericInitiator) (m_HostPortJTable.getSelectedObjects())[0];

            //// Only add the identifier to the removed identifiers
            //// if it was not a user defined port ID
            if (!(initiator.isUserDefined())) {
                m_RemovedHostPorts.add((m_HostPortJTable.getSelectedObjects())[0]);
            }

            //// Remove the entry from the port ID table
            m_TableModel.removeRow(m_TableModel.getRowForObject(initiator));

            //// Clear the entered port name and alias
            m_UnlabeledHostPortComboBox.getEditor().setItem("");                
            m_PortAliasTextField.setText("");
            m_AssociatedHostComboBox.setSelectedItem(null);

            fireCardChanged();

            didRemove = true;
        }

        return didRemove;
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    public void initComponents() {
        //// Create components for this card
        m_PortNameFaq = new QuickHelpButton(Resource.getString("FC_CARD_FAQ_TEXT"), "fa_matchportname", m_HelpBroker); //$NON-NLS-1$
        
        final JScrollPane pane = new JScrollPane();
        
        /** Host port table panel */
        m_HostPortTablePanel = new JPanel();
        m_HostPortTablePanel.setBorder(new TitledBorder(new EtchedBorder(),
                              Resource.getString("FC_CARD_PORT_PANEL_TITLE"), TitledBorder.LEFT, //$NON-NLS-1$
                              TitledBorder.DEFAULT_JUSTIFICATION));

        m_HostPortTableLabel = new JLabel(Resource.getString("HOST_IDENTIFIER_TABLE_LABEL")); //$NON-NLS-1$
        m_TableModel = new HostPortTableModel(getHostPortData(), getTableHeaders(), this);

        //set column widths
        
        m_HostPortJTable = new SortEnabledJTable(m_TableModel);
        
        m_HostPortJTable
            .getColumn(getTableHeaders()[PORT_ID_COLUMN_INDEX])
                .setPreferredWidth(
                        m_PortTypeStrategy.getPortIDColumnWidth(
                                m_HostPortJTable.getFontMetrics(
                                        m_HostPortJTable.getFont())));
        
        //Don't want mutiple selection
        m_HostPortJTable.getSelectionModel().setSelectionMode(
                                            ListSelectionModel
                                                .SINGLE_SELECTION);

        //Do this so that the table uses the parent container's background color
        m_HostPortJTable.setOpaque(false);
        m_HostPortJTable.setShowGrid(false);

        m_HostPortJTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(final ListSelectionEvent event) {
                setHostPortValues();
            } // valueChanged(ListSelectionEvent e)
        });

        //// Resize the scrollable viewport to show NUM_VISIBLE_ROWS of
        //// the desired number of rows
        final Dimension size =
                new Dimension(m_HostPortJTable.getPreferredSize().width,
                               m_HostPortJTable.getRowHeight()
                                   * NUM_VISIBLE_ROWS);

        m_HostPortJTable.setPreferredScrollableViewportSize(size);

        //// Allow the scroll pane to expand downward
        pane.setViewportView(m_HostPortJTable);
        pane.getViewport().setOpaque(false);
        pane.setOpaque(false);

        m_ButtonRemove = new JButton(Resource.getString("FC_CARD_REMOVE_BUTTON")); //$NON-NLS-1$
        m_ButtonRemove.setMnemonic(Resource.getChar("FC_CARD_REMOVE_BUTTON_MNEMONIC")); //$NON-NLS-1$
        m_ButtonRemove.addActionListener(this);
        m_ButtonRemove.setEnabled(false);

        //Host port modify panel contains the explanation
        //text and all host port and alias modification
        m_HostPortModifyPanel = new JPanel();
        m_HostPortModifyPanel.setBorder(new TitledBorder(new EtchedBorder(),
                                              Resource.getString("FC_CARD_PORT_MODIFY_PANEL_TITLE"), //$NON-NLS-1$
                                              TitledBorder.LEFT, TitledBorder.DEFAULT_JUSTIFICATION));

        m_HostPortIDLabel = new JLabel(MessageFormat
                .format(
                    Resource.getString("PORT_ID_LABLE"),
                    new Object[] {Integer.valueOf(m_PortTypeStrategy.getPortIDLength()
                                                    * HEX_CHARS_PER_BYTE)}));
        
        m_HostPortAliasLabel = new JLabel(Resource
                                              .getString("FC_CARD_HOST_PORT_ALIAS_LABEL")); //$NON-NLS-1$
        m_UnlabeledHostPortComboBox = new JComboBox();
        m_UnlabeledHostPortComboBox.setMaximumRowCount(NUM_VISIBLE_COMBO_BOX_ITEMS);
        m_UnlabeledHostPortComboBox.setEditable(true);

        //// Add focus listener to the combo box
        m_PortIDFocusListener = new PortIDFocusListener();
        ((JTextField) m_UnlabeledHostPortComboBox.getEditor()
                                                  .getEditorComponent())
                                                  .addFocusListener(m_PortIDFocusListener);

        //// Add a key listener to the combo box and the text field
        //// If the text in the combo box changes, enable/activate the add button
        //// if the combo box has a valid port ID in it
        m_UnlabeledHostPortComboBox.getEditor().getEditorComponent().addKeyListener(new MyKeyListener());
        m_UnlabeledHostPortComboBox.addActionListener(this);

        //// Load the unlabeled combo box with values
        loadUnlabeledComboBox();

        m_HostPortModifyLabel =
            new JLabel(Resource.getString("FC_CARD_PORT_MODIFY_LABEL")); //$NON-NLS-1$

        m_HostPortAliasLabel =
            new JLabel(Resource.getString("FC_CARD_HOST_PORT_ALIAS_LABEL")); //$NON-NLS-1$

        m_ButtonRefresh = new JButton(Resource.getString("FC_CARD_REFRESH_BUTTON")); //$NON-NLS-1$
        m_ButtonRefresh.setMnemonic(Resource.getChar("FC_CARD_REFRESH_BUTTON_MNEMONIC")); //$NON-NLS-1$
        m_ButtonRefresh.addActionListener(this);

        //// Change the alias text field so that its maximum length is
        //// limited to 30 characters
        final FixedLengthDocument document = new FixedLengthDocument(30);

        m_PortAliasTextField = new JTextField(document, ""
                                                            , 0);
        //// Add a key listener to the combo box and the text field
        m_PortAliasTextField.addKeyListener(new MyKeyListener());

        m_ButtonReplace = new JButton(Resource.getString("FC_CARD_REPLACE_BUTTON")); //$NON-NLS-1$
        m_ButtonReplace.setMnemonic(Resource.getChar("FC_CARD_REPLACE_BUTTON_MNEMONIC")); //$NON-NLS-1$
        m_ButtonReplace.addActionListener(this);

        m_ButtonAdd = new JButton(Resource.getString("FC_CARD_ADD_BUTTON")); //$NON-NLS-1$
        m_ButtonAdd.setMnemonic(Resource.getChar("FC_CARD_ADD_BUTTON_MNEMONIC")); //$NON-NLS-1$
        m_ButtonAdd.addActionListener(this);

        //Now add all the components to the card
        setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gridBagConstraints;

        //Configure explanation text
        addExplanationText();
        
        //// Configure PortNameFAQ
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 0, 6);
        add(m_PortNameFaq, gridBagConstraints);
        
        
        //Configure the Host port table panel         
        m_HostPortTablePanel.setLayout(new java.awt.GridBagLayout());

        m_HostPortTableLabel.setDisplayedMnemonic(Resource
                .getChar("FC_CARD_HOST_TABLE_LABEL_MNEMONIC")); //$NON-NLS-1$
        m_HostPortTableLabel.setLabelFor(m_HostPortJTable);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 0, 6);
        m_HostPortTablePanel.add(m_HostPortTableLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
        gridBagConstraints.weighty = 1;
        m_HostPortTablePanel.add(pane, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 0, 6);
        m_HostPortTablePanel.add(m_ButtonRemove, gridBagConstraints);            

        //Configure host port table panel in parent panel
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(12, 6, 6, 12);
        gridBagConstraints.weighty = 1;
        add(m_HostPortTablePanel, gridBagConstraints);

        //Configure the Host Port Modify panel        
        m_HostPortModifyPanel.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
        m_HostPortModifyPanel.add(m_HostPortModifyLabel, gridBagConstraints);

        m_HostPortIDLabel.setDisplayedMnemonic(Resource
                .getChar("FC_CARD_UNLABELED_HOST_COMBO_BOX_MNEMONIC")); //$NON-NLS-1$
        m_HostPortIDLabel.setLabelFor(m_UnlabeledHostPortComboBox);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new java.awt.Insets(12, 6, 0, 6);
        m_HostPortModifyPanel.add(m_HostPortIDLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 12);
        m_HostPortModifyPanel.add(m_UnlabeledHostPortComboBox,
                              gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 12);
        m_HostPortModifyPanel.add(m_ButtonRefresh, gridBagConstraints);

        m_HostPortAliasLabel.setDisplayedMnemonic(Resource
                .getChar("FC_CARD_ALIAS_MNEMONIC")); //$NON-NLS-1$
        m_HostPortAliasLabel.setLabelFor(m_PortAliasTextField);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 6);
        m_HostPortModifyPanel.add(m_HostPortAliasLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 12);
        m_HostPortModifyPanel.add(m_PortAliasTextField, gridBagConstraints);

        m_AssociatedHostComboBox = new JComboBox();
        addAssociatedHostComponents();

        final JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 6, 12);
        m_HostPortModifyPanel.add(panel, gridBagConstraints);
        panel.add(m_ButtonAdd);
        panel.add(m_ButtonReplace);

        //Configure host port modify panel in parent panel
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 12);
        add(m_HostPortModifyPanel, gridBagConstraints);   
    } //initComponents

    /** Load data into the unlabeled combo box */
    private void loadUnlabeledComboBox() {
        new BackgroundTaskAdapter(m_Parent) {
            public void performOp() throws Exception {
                m_HostPortIDChoices = m_Facade
                                          .getUnlabeledHostPortIDs();
            }

            public void passwordCancel() {
                //Nothing more to do
            }

            public void success() {
                String blankLabel = "";
                final Object selectedItem = null;

                //// Remove all items from the combo box
                if (m_UnlabeledHostPortComboBox.getItemCount() != 0) {
                    m_UnlabeledHostPortComboBox.removeAllItems();
                }
                
                final GenericInitiator[] unlabeledHostPortChoices =
                    new GenericInitiator[m_HostPortIDChoices.length];                

                //// Add all the items from the back-end into the combo box
                //// Load regardless of whether there are any ports
                for (int i = 0; i < m_HostPortIDChoices.length; i++) {
                    blankLabel = SamUtilities.getHostPortLabel(m_HostPortIDChoices[i]);
                    final String blankID = "";
                    
                    unlabeledHostPortChoices[i] = 
                            new GenericInitiator(blankLabel,blankID,
                                Boolean.valueOf(true),null, 
                                m_HostPortIDChoices[i].getIoInterfaceType(),
                                m_PortTypeStrategy.getPortIDLength());
                }
                
                Arrays.sort(unlabeledHostPortChoices, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        return ((GenericInitiator)o1).getName().
                                compareTo(((GenericInitiator)o2).getName());
                    }
                });
                
                //// Reset the combo box editor to a plain document
                final JTextField field =
                    (JTextField) m_UnlabeledHostPortComboBox.getEditor()
                                                              .getEditorComponent();

                field.setDocument(new PlainDocument());
                m_PortIDFocusListener.setClearedInitialText(false);

                //// Put type or select text first in the menu
                m_UnlabeledHostPortComboBox.addItem(Resource
                        .getString("TYPE_OR_SELECT_FROM_LIST")); //$NON-NLS-1$

                for (int i = 0; i < m_HostPortIDChoices.length; i++) {                    
                    m_UnlabeledHostPortComboBox.addItem(unlabeledHostPortChoices[i]);
                } 
            }
        }.start();
    }  

    /**
     * Class that handles "document" modifications.  Specifically, this handles
     * when the user attempts to manually type in to the host port combo box.
     * It limits the maximum number of allowable characters.
     */
    public class IgnoreColonDocument extends PlainDocument {
        /** Maximum length */
        private int mi_MaxLength;


        public IgnoreColonDocument(final int inLength) {
            mi_MaxLength = inLength;
        }


        public void insertString(final int offset, final String addStr, final AttributeSet a) {
            try {
                final String addStrNoColon = addStr.replaceAll(":", "");
                final String currStr = getText(0,getLength()).replaceAll(":", "");

                if ((addStr != null) && ((currStr.length() + addStrNoColon.length()) > mi_MaxLength)) {
                    Toolkit.getDefaultToolkit().beep();
                } else {
                    super.insertString(offset, addStr, a);
                }
            } // try
            catch (final BadLocationException ble) {
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //Inner classes for listeners
    ///////////////////////////////////////////////////////////////////////////

    /** Listener for the host port ID text field */
    class PortIDFocusListener implements FocusListener {
        /** True if the initial text has been cleared */
        boolean m_ClearedInitialText = false;

        /** When the focus is gained by the host port ID text box,
         *  clear the text the first time so a user can enter their own
         *  host port ID.
         * @param e The focus event
         */
        public void focusGained(final FocusEvent e) {
            //// If the current selected item is the text, then remove the text
            if (m_UnlabeledHostPortComboBox.getSelectedItem() instanceof String) {
                if ((!m_ClearedInitialText)) {
                    if (m_HostPortJTable.getSelectedObjects().length == 0) {
                        //// Use a document limited to port ID length for JTextComponent editor component
                        final JTextField field =
                            (JTextField) m_UnlabeledHostPortComboBox.getEditor().getEditorComponent();

                        field.setDocument(new IgnoreColonDocument(m_PortTypeStrategy.getPortIDLength() * HEX_CHARS_PER_BYTE));
                    }

                    m_ClearedInitialText = true;
                }
            }
        }

        /** Do nothing
         * @param e The focus event
         */
        public void focusLost(final FocusEvent e) {
            //Do nothing
        }

        /** Set the value of m_ClearedInitialText
         * @param inValue True if the initial text was cleared; false otherwise
         */
        public void setClearedInitialText(final boolean inValue) {
            m_ClearedInitialText = inValue;
        }
    }

    /** Updates the Add and Replace buttons whenever a key is released */
    private class MyKeyListener extends KeyAdapter {
        public void keyReleased(final KeyEvent e) {
            HostPortContentCard.this.enableDisableAddReplaceButtons(true);
        }
    }
}
