package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.AbstractContentCard;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.sam.util.CardChangedListener;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.symbol.HostPortName;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Create Host Wizard Fibre Channel host port selection card
 *
 */
public class FCHostPortCard extends AbstractContentCard implements ActionListener
{
    private static int MAX_HOST_LENGTH = 30;

    private CardChangedListener m_ChangeListener;
    
    private Window m_Parent;

    private HelpBroker m_HelpBroker;

    private JButton m_ButtonAdd;
    private JButton m_ButtonEdit;
    private JButton m_ButtonNew;
    private JButton m_ButtonRefresh;
    private JButton m_ButtonRemove;

    private JTextField m_HostName;
    private JList m_HbaPortList;
    private SortEnabledJTable m_SelectedPortTable;
    private Vector m_ListData;
    private SelectedPortTableModel m_TableModel;
    private TextAreaNoFocus m_ExplanationText;

    private JPanel m_HostNamePanel;

    private JPanel m_PortNamePanel;

    private volatile HostPortName[] m_UnnamedPortIDs;


    public FCHostPortCard(CardChangedListener parent, HelpBroker parentHelpBroker, Window parentWindow)
    {
        m_ChangeListener = parent;
        m_HelpBroker = parentHelpBroker;
        m_Parent = parentWindow;
        addListener(m_ChangeListener);
        m_ListData = new Vector();

        // Build the window.
        initComponents();

        fireCardChanged();
    }

    /**
     * @return   The Parent of this window.
     */
    public Window getParentWindow()
    {
        return m_Parent;
    }

    /**
     * This method returns the validity of the data contained in this panel
     * and updates the enabled state of the table and buttons.
     *
     * @return true if there is a host name, the table contains at least
     * 			1 row and no port has a default alias, otherwise false.
     */
    public boolean isDataValid()
    {
        boolean isValid = false;

        if ((m_HostName.getText().length()>0) &&
                (m_TableModel.getRowCount()>0) &&
                (m_TableModel.checkForDefaultAliases() == false))
        {
            isValid = true;
        }

        enableDisableTable();

        enableDisableButtons();
        
        return isValid;
    }

    public JTextArea getExplanationText()
    {
        return m_ExplanationText;
    }


    public void setInitialFocus()
    {
        m_HostName.requestFocus();
    }


    /**
     * Gets the titled border of the port name panel.
     *
     * @return  The portNamePanelBorder value
     */
    public TitledBorder getPortNamePanelBorder()
    {
        return (TitledBorder) m_PortNamePanel.getBorder();
    }

    /**
     * Gets the hostNamePanel attribute of the FCHostPortCard object
     *
     * @return   The hostNamePanel value
     */
    public JPanel getHostNamePanel()
    {
        return m_HostNamePanel;
    }

    /**
     * Return the list of selected identifiers
     *
     * @return   The selectedIdentifiers value
     */
    public HbaPortIdentifier[] getSelectedIdentifiers()
    {
        Object[] items = m_TableModel.getData();

        HbaPortIdentifier[] portIdentifiers = new HbaPortIdentifier[items.length];

        for (int i = 0; i < items.length; i++)
        {
            portIdentifiers[i] = (HbaPortIdentifier) items[i];
        }

        return portIdentifiers;
    }


    public String getHostName()
    {
        return m_HostName.getText();
    }


    public void resetCard()
    {
        m_HostName.setText("");

        // Clear the lists
        m_HbaPortList.setListData(new Vector());
        m_TableModel.setData(null);

        // Retrieve unlabeled HBA ports
        if (m_ChangeListener instanceof Window)
        {
            new RetrieveUnlabeledPorts(this, m_Parent, m_ChangeListener.getStorageArrayFacade()).start();
        }
    }


    /**
     * Launch the duplicate host port dialog
     */
    public void launchDuplicatePortDialog()
    {
        MessageBox msg = new MessageBox(
                m_Parent,
                Resource.getString("ERROR"),
                Resource.getString("DUPLICATE_HOST_PORT_MESSAGE"),
                2,
                4,
                10);
        msg.setVisible(true);
    }


    /**
     * Determine if there are any blank alias names attached to the ports.
     *
     * @return boolean that is true if at least one alias name is blank.
     */
    public boolean getIsBlankAliasNames()
    {
        Object[] items = m_TableModel.getData();
        boolean containsBlankName = false;

        for (int i = 0; i < items.length; i++)
        {
            if ((((HbaPortIdentifier) items[i]).getAlias()).length() == 0)
            {
                containsBlankName = true;
                break;
            }
        }

        return containsBlankName;
    }


    public void setHostName(String sHostName)
    {
        m_HostName.setText(sHostName);
    }


    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == m_ButtonAdd)
        {
            addPortToList();
        }
        else if (source == m_ButtonEdit)
        {
            launchNewHostPortDialog(false);
        }
        else if (source == m_ButtonNew)
        {
            launchNewHostPortDialog(true);
        }
        else if (source == m_ButtonRefresh)
        {
            if (m_ChangeListener instanceof Window)
            {
                new RetrieveUnlabeledPorts(this, m_Parent, m_ChangeListener.getStorageArrayFacade()).start();
            }
        }
        else if (source == m_ButtonRemove)
        {
            removePortFromList();
        }

        fireCardChanged();
    }

    /**
     * Retrieves the unnamed host ports from the storage array.
     */
    public void backgroundTask() throws Exception
    {
        m_UnnamedPortIDs = m_ChangeListener.getStorageArrayFacade().getUnnamedHostPortIDs();
    }


    /**
     * Lists the retrieved host ports not already selected for this host.
     */
    public void backgroundComplete()
    {
        HbaPortIdentifier HbaPort = null;
        HostPortName[] portID = m_UnnamedPortIDs;
        boolean unique = true;

        m_ListData.clear();

        for (int i = 0; i < portID.length; i++)
        {
            String identifer = Convert.toHexNoSpaces(portID[i].getValue());

            // If the port is already listed under this host then it cannot
            // be listed as detected.
            for (int r=0; r < m_TableModel.getRowCount(); r++)
            {
                unique = true;

                HbaPort = (HbaPortIdentifier) m_TableModel.getObjectAtRow(r);

                if (identifer.compareToIgnoreCase(HbaPort.getName()) == 0)
                {
                    unique = false;
                    break;
                }
            }

            if (unique)
            {
                HbaPort = new HbaPortIdentifier(identifer, "", new Boolean(false));

                m_ListData.add(HbaPort);
            }

        }

        m_HbaPortList.setListData(m_ListData);
        enableDisableButtons();
    }


    /**
     * Enable or disable the table contained on the card
     */
    private void enableDisableTable()
    {
        boolean enableTable = m_SelectedPortTable.getRowCount()>0;

        m_SelectedPortTable.setEnabled(enableTable);
    }


    /**
     * Enable or disable buttons on the card
     */
    private void enableDisableButtons()
    {
        boolean isListSelected = (m_HbaPortList.getSelectedIndices().length>0);
        boolean isTableSelected = (m_SelectedPortTable.getSelectedRows().length>0);
        boolean isMultipleTableSelected = (m_SelectedPortTable.getSelectedRows().length > 1);

        m_ButtonAdd.setEnabled(isListSelected);
        m_ButtonRemove.setEnabled(isTableSelected);
        m_ButtonEdit.setEnabled(isTableSelected && !isMultipleTableSelected);
    }

    /**
     * Lanch the new Host Port dialog
     *
     * @param newFlag Flag used to determine if this is a new port being creted
     *                or whether an existing port is being edited
     */
    private void launchNewHostPortDialog(boolean newFlag)
    {
        // Dialogs are only launched when the listener is a window.
        if (!(m_ChangeListener instanceof Window)) return;

        ParentModalDialog dialog = null;

        // Launch a new port creation dialog
        if (newFlag)
        {
            dialog = new NewHbaPortDialog(m_Parent, DialogTitleGenerator.generateTitle("HBA_NEW_DIALOG_TITLE"), m_TableModel, m_HbaPortList.getModel());
        }
        else
        {
            // Get the selected item
            int selectedPortRow = m_SelectedPortTable.getSelectedRow();
            HbaPortIdentifier portIdentifier = (HbaPortIdentifier) m_TableModel.getObjectAtRow(selectedPortRow);

            dialog = new NewHbaPortDialog(m_Parent, DialogTitleGenerator.generateTitle("HBA_EDIT_DIALOG_TITLE"), portIdentifier, m_TableModel);
        }

        dialog.setVisible(true);
    }

    /**
     * Removes the port from list.
     */
    private void removePortFromList()
    {
        Object[] selectedItems = m_SelectedPortTable.getSelectedObjects();

        for (int i = 0; i < selectedItems.length; i++)
        {
            int selectedRow = ((SortEnabledTableModel) m_SelectedPortTable.getModel()).getRowForObject(selectedItems[i]);

            ((HbaPortIdentifier) selectedItems[i]).setAlias("");
            ((SortEnabledTableModel) m_SelectedPortTable.getModel()).removeRow(selectedRow);

            m_ListData.add(selectedItems[i]);
            m_HbaPortList.setListData(m_ListData);
        }
    }


    /**
     * Add the selected Host Ports to the end of the currently selected
     * host port names
     *
     * @return false if a duplicate port was found, otherwise true
     */
    private boolean addPortToList()
    {
        Object[] selectedItems = m_HbaPortList.getSelectedValues();

        boolean retValue = true;

        for (int i = 0; i < selectedItems.length; i++)
        {
            HbaPortIdentifier portIdentifier = (HbaPortIdentifier) selectedItems[i];

            if (!m_TableModel.addPortToList(portIdentifier))
            {
                launchDuplicatePortDialog();
                retValue = false;
                break;
            }

            m_ListData.remove(portIdentifier);
            m_HbaPortList.setListData(m_ListData);

            fireCardChanged();
        }

        return retValue;
    }


    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    private void initComponents()
    {
        JPanel HbaButtonPanel = null;
        JPanel selectedButtonPanel = null;

        JScrollPane HbaScrollPane = null;
        JScrollPane selectedScrollPane = null;

        JLabel hostLabel = null;
        JLabel HbaLabel = null;
        JLabel selectedHostPortLabel = null;
        JPanel blankPanel = null;

        QuickHelpButton portNameHelpButton = new QuickHelpButton(Resource.getString("FC_CARD_FAQ_TEXT"), Resource.getString("FA_MATCHPORTNAME"), m_HelpBroker);

        blankPanel = new JPanel();

        // ExplanationText <JTextArea>
        m_ExplanationText = new TextAreaNoFocus();
        m_HostNamePanel = new JPanel();

        // HostNameLabel <JLabel>
        hostLabel = new JLabel();
        m_HostName = new JTextField(new FixedLengthDocument(MAX_HOST_LENGTH), "", 0);
        m_PortNamePanel = new JPanel();
        HbaLabel = new JLabel();
        selectedHostPortLabel = new JLabel();
        HbaScrollPane = new JScrollPane();

        // HbaList <JList>
        m_HbaPortList = new JList();

        selectedScrollPane = new JScrollPane();

        //Add
        m_ButtonAdd = new JButton();

        // Remove
        m_ButtonRemove = new JButton();

        HbaButtonPanel = new JPanel();

        // New
        m_ButtonNew = new JButton();

        // Edit
        m_ButtonEdit = new JButton();
        selectedButtonPanel = new JPanel();

        // Refresh
        m_ButtonRefresh = new JButton();

        m_TableModel = new SelectedPortTableModel(new String[]{Resource.getString("FC_CARD_PORT_NAME"), Resource.getString("FC_CARD_ALIAS")}, this);
        m_SelectedPortTable = new SortEnabledJTable(m_TableModel);

        //
        // { Miscellaneous Setup }
        //
        setLayout(new GridBagLayout());

        //
        // { Explanation Text }
        //
        m_ExplanationText.setText(Resource.getString("FC_CARD_INTRO"));
        m_ExplanationText.setSize(440, 45);
        m_ExplanationText.setBackground(getBackground());

        // Add to Screen
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(12, 6, 6, 12);

        add(m_ExplanationText, gridBagConstraints);

        //
        // { Host Panel }
        //
        // Layout
        m_HostNamePanel.setLayout(new GridBagLayout());

        // Border
        m_HostNamePanel.setBorder(new TitledBorder(new EtchedBorder(), Resource.getString("FC_CARD_HOST_PANEL_TITLE"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));

        //
        // { Host Name Label }
        //
        hostLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_HOST_LABEL_MNEMONIC"));
        hostLabel.setLabelFor(m_HostName);
        hostLabel.setText(Resource.getString("FC_CARD_HOST_LABEL"));

        //
        // { Label Panel Constraints }
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 6, 0, 6);

        m_HostNamePanel.add(hostLabel, gridBagConstraints);

        //
        // { Host Name Text Field }
        //
        m_HostName.setHorizontalAlignment(SwingConstants.LEFT);
        m_HostName.setPreferredSize(new Dimension(244, 18));
        m_HostName.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                fireCardChanged();
            }
        });

        //
        // { Text Field Panel Constraints }
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);

        m_HostNamePanel.add(m_HostName, gridBagConstraints);

        //
        // { Placing the host panel onto the main screen }
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);

        add(m_HostNamePanel, gridBagConstraints);

        //
        // { Port Panel }
        //
        // Layout
        m_PortNamePanel.setLayout(new GridBagLayout());

        // Border
        m_PortNamePanel.setBorder(new TitledBorder(new EtchedBorder(), Resource.getString("FC_CARD_PORT_PANEL_TITLE")));

        //
        // { Port Name Panel Constraints }
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;

        m_PortNamePanel.add(portNameHelpButton, gridBagConstraints);


        //
        // { HBA Host Port List Label }
        //
        HbaLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_HBA_LIST_MNEMONIC"));
        HbaLabel.setLabelFor(m_HbaPortList);
        HbaLabel.setText(Resource.getString("FC_CARD_HBA_LIST_LABEL"));

        //
        // { Hba List Label Panel Constraints }
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;

        m_PortNamePanel.add(HbaLabel, gridBagConstraints);

        //
        // { Selected Port Label }
        //
        selectedHostPortLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_SELECTED_PORT_MNEMONIC"));
        selectedHostPortLabel.setLabelFor(m_SelectedPortTable);
        selectedHostPortLabel.setText(Resource.getString("FC_CARD_SELECTED_PORT_LABEL"));

        //
        // { Selected Ports }
        //
        //
        // { Selected Label Panel Constraints }
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 6, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;

        m_PortNamePanel.add(selectedHostPortLabel, gridBagConstraints);

        //
        // { HBA List ScrollPane }
        //
        HbaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        HbaScrollPane.setPreferredSize(new Dimension(250, 125));
        HbaScrollPane.setViewportView(m_HbaPortList);

        m_HbaPortList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Next Focusable Component
        m_HbaPortList.setNextFocusableComponent(m_ButtonRefresh);

        // FocusListener
        m_HbaPortList.addFocusListener(new UnregisteredPortListener(this));

        //
        // { Hba Scroll Panel Constraints }
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);

        m_PortNamePanel.add(HbaScrollPane, gridBagConstraints);

        //
        // { Selected Host Ports ScrollPane }
        //
        selectedScrollPane.setPreferredSize(new Dimension(250, 125));
        selectedScrollPane.setViewportView(m_SelectedPortTable);
        selectedScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // Set the selection Options
        m_SelectedPortTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Get rid of the row divider in the ScrollPane portion
        m_SelectedPortTable.setShowGrid(false);

        // Add the focus listener
        m_SelectedPortTable.addFocusListener(new SelectedHbaPortListener(this));

        // Selected port table mouse listener
        m_SelectedPortTable.addMouseListener(new TableMouseListener(this));

        // Set the next focusable component
        m_SelectedPortTable.setNextFocusableComponent(m_ButtonRemove);

        // this sets the column width of the name and label
        m_SelectedPortTable.getColumnModel().getColumn(0).setPreferredWidth(108);
        m_SelectedPortTable.getColumnModel().getColumn(1).setPreferredWidth(140);

        //
        // { Selected Panel Constraints }
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);

        m_PortNamePanel.add(selectedScrollPane, gridBagConstraints);

        //
        // { Add Button }
        //
        m_ButtonAdd.setMnemonic(Resource.getChar("FC_CARD_ADD_BUTTON_MNEMONIC"));
        m_ButtonAdd.setText(Resource.getString("FC_CARD_ADD_BUTTON"));

        //
        // { Add Button Constraints }
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(24, 6, 6, 6);

        m_ButtonAdd.addActionListener(this);

        // Next Focusable Component
        m_ButtonAdd.setNextFocusableComponent(m_SelectedPortTable);

        m_PortNamePanel.add(m_ButtonAdd, gridBagConstraints);

        //
        // { Remove Button }
        //
        m_ButtonRemove.setMnemonic(Resource.getChar("FC_CARD_REMOVE_BUTTON_MNEMONIC"));
        m_ButtonRemove.setText(Resource.getString("FC_CARD_REMOVE_BUTTON"));

        //
        // { Remove Button Constraints }
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(18, 6, 6, 6);

        m_ButtonRemove.addActionListener(this);

        // Next Focusable Compenent
        m_ButtonRemove.setNextFocusableComponent(m_ButtonNew);

        m_PortNamePanel.add(m_ButtonRemove, gridBagConstraints);

        HbaButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        //
        // { New Button }
        //
        m_ButtonNew.setMnemonic(Resource.getChar("FC_CARD_NEW_BUTTON_MNEMONIC"));
        m_ButtonNew.setText(Resource.getString("FC_CARD_NEW_BUTTON"));

        m_ButtonNew.addActionListener(this);

        // Next Focusable Component
        m_ButtonNew.setNextFocusableComponent(m_ButtonEdit);

        HbaButtonPanel.add(m_ButtonNew);

        //
        // { Edit Button }
        //
        m_ButtonEdit.setMnemonic(Resource.getChar("FC_CARD_EDIT_BUTTON_MNEMONIC"));
        m_ButtonEdit.setText(Resource.getString("FC_CARD_EDIT_BUTTON"));

        m_ButtonEdit.addActionListener(this);
        HbaButtonPanel.add(m_ButtonEdit);

        //
        // { HBA Port Panel Constraints }
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(6, 0, 6, 6);
        m_PortNamePanel.add(HbaButtonPanel, gridBagConstraints);

        selectedButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        //
        // { Refresh Button }
        //

        m_ButtonRefresh.setMnemonic(Resource.getChar("FC_CARD_REFRESH_BUTTON_MNEMONIC"));
        m_ButtonRefresh.setText(Resource.getString("FC_CARD_REFRESH_BUTTON"));

        m_ButtonRefresh.addActionListener(this);

        // Next Focusable Component
        m_ButtonRefresh.setNextFocusableComponent(m_ButtonAdd);

        selectedButtonPanel.add(m_ButtonRefresh);

        //
        // { Selected Button Panel Constraints }
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 6);

        m_PortNamePanel.add(selectedButtonPanel, gridBagConstraints);

        //
        // { Port Panel Constraints }
        //
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);

        add(m_PortNamePanel, gridBagConstraints);

        // Place this at the bottom of the panel so that it takes up any
        // extra space below the other components.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        add(blankPanel, gridBagConstraints);
    }

    private static class TableMouseListener extends MouseAdapter
    {
        private final FCHostPortCard card;


        /**
         * Constructor for the TableMouseListener object
         */
        private TableMouseListener(FCHostPortCard card)
        {
            this.card = card;
        }


        /*
         * (non-Javadoc)
         * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
         */
        public void mouseClicked(MouseEvent evt)
        {
            if (evt.isPopupTrigger())
            {
                return;
            }

            if (evt.getClickCount() > 1)
            {
                card.launchNewHostPortDialog(false);
            }
        }
    }


    private static class UnregisteredPortListener extends FocusAdapter
    {
        private final FCHostPortCard card;


        /**
         * Constructor for the UnregisteredPortListener object
         */
        private UnregisteredPortListener(FCHostPortCard card)
        {
            this.card = card;
        }


        /*
         * (non-Javadoc)
         * @see java.awt.event.FocusAdapter#focusGained(java.awt.event.FocusEvent)
         */
        public void focusGained(FocusEvent evt)
        {
            // If no Host Ports are selected, auto select the first one
            if (card.m_HbaPortList.getSelectedIndices().length == 0
                    && card.m_ListData.size() > 0)
            {
                card.m_HbaPortList.setSelectedIndex(0);
                card.m_SelectedPortTable.getSelectionModel().clearSelection();
            }

            // Otherwise, go by what is selected
            else if (card.m_HbaPortList.getSelectedIndices().length > 0)
            {
                card.m_SelectedPortTable.getSelectionModel().clearSelection();
            }

            card.enableDisableButtons();
        }
    }

    private static class SelectedHbaPortListener extends FocusAdapter
    {
        private final FCHostPortCard card;


        /**
         * Constructor for the SelectedHbaPortListener object
         */
        private SelectedHbaPortListener(FCHostPortCard card)
        {
            this.card = card;
        }


        /*
         * (non-Javadoc)
         * @see java.awt.event.FocusAdapter#focusGained(java.awt.event.FocusEvent)
         */
        public void focusGained(FocusEvent evt)
        {
            // If no selection, auto select the first one.
            if (card.m_SelectedPortTable.getSelectedRowCount() == 0
                    && card.m_TableModel.getRowCount() > 0)
            {
                card.m_SelectedPortTable.setRowSelectionInterval(0, 0);
                card.m_HbaPortList.getSelectionModel().clearSelection();
            }

            // If there is now a row selected, deselect the HBA ports
            //
            // 	Otherwise, just go by the listener selections
            else if (card.m_SelectedPortTable.getSelectedRowCount() > 0)
            {
                card.m_HbaPortList.getSelectionModel().clearSelection();
            }

            card.enableDisableButtons();
        }
    }

    private static class RetrieveUnlabeledPorts extends BackgroundTaskAdapter
    {
        private final FCHostPortCard card;


        /**
         * Constructor for the RetrieveUnlabeledPorts object
         *
         * @param parent      The card
         * @param parentWindow The parent window
         * @param facade      The facade
         */
        public RetrieveUnlabeledPorts(FCHostPortCard parent, Window parentWindow, StorageArrayFacade facade)
        {
            super(parentWindow, facade);
            card = parent;
        }


        public void performOp() throws Exception
        {
            card.backgroundTask();
        }


        public void success()
        {
            card.backgroundComplete();
        }


        public void passwordCancel()
        {
            return;
        }
    }
}
