/*
 * Builds the wizard card where the user names a host and chooses which initiator ports belong to
 * it. Unlabeled port IDs come from the change listener's StorageArrayFacade and go into
 * m_ListData, which backs the left-hand list. Add moves list entries into the
 * SelectedPortTableModel on the right, and Remove moves them back with their label cleared. Button
 * presses and each added port call fireCardChanged. isDataValid treats the card as complete only
 * with a host name, at least one chosen port and no default aliases. Focus listeners keep the list
 * and table selections apart, and a wrapping traversal policy decides where Tab goes around the
 * Add button.
 */
package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.AbstractContentCard;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.CardChangedListener;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.QuickHelpButton;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.symbol.SCSIInitiatorPortId;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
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
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FCHostPortCard extends AbstractContentCard
                            implements ActionListener
{
    /**
     * Passed to FixedLengthDocument as the length for the host name field's document; isDataValid
     * itself only checks that the text is non-empty.
     */
    private static int MAX_HOST_LENGTH = 30;

    /**
     * Serves as this card's event listener and as the source of the StorageArrayFacade; refresh,
     * reset and both port dialogs run only when this object is also a Window.
     */
    private CardChangedListener m_ChangeListener;
    private HelpBroker m_HelpBroker;
    private JButton m_ButtonAdd;
    private JButton m_ButtonEdit;
    private JButton m_ButtonNew;
    private JButton m_ButtonRefresh;
    private JButton m_ButtonRemove;
    private JTextField m_HostName;
    /**
     * Displays m_ListData; the Add button is enabled only while this list has a selection.
     */
    private JList m_HbaPortList;
    private SortEnabledJTable m_SelectedPortTable;
    /**
     * Raw Vector backing m_HbaPortList. backgroundTask refills it, and Add and Remove edit it in
     * place and then set it on the list again. The traversal policy and focus listeners test its
     * size to decide where focus may go.
     */
    private Vector m_ListData;
    /**
     * Holds the chosen ports, one GenericInitiator per row; it feeds getSelectedIdentifiers,
     * isDataValid, getIsBlankAliasNames and the duplicate filter in backgroundTask.
     */
    private SelectedPortTableModel m_TableModel;    
    private TextAreaNoFocus m_ExplanationText;
    private JPanel m_HostNamePanel;
    private JPanel m_PortNamePanel;
    /**
     * Owner for message boxes, port dialogs and background tasks, and the container whose
     * traversal policy is wrapped when this card is not a focus cycle root.
     */
    private Window m_Parent;

    public FCHostPortCard(CardChangedListener changeListener,HelpBroker helpBroker,Window parent)
    {
        m_ChangeListener = changeListener;
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        addListener(changeListener);
        m_ListData = new Vector();

        initComponents();

        // Fired only after initComponents, so any listener reacting to it finds every field built
        // and the card in its empty starting state.
        fireCardChanged();
    }

    public Window getParentWindow()
    {
        return m_Parent;
    }

    public boolean isDataValid()
    {
        boolean valid = false;

        // All three conditions must hold. For example, name "srv1" with one chosen port gives true
        // if the model reports no default aliases; an empty name gives false however many ports
        // are chosen.
        if (m_HostName.getText().length() > 0 && m_TableModel.getRowCount() > 0 && !m_TableModel.checkForDefaultAliases())
            valid = true;
        
        // These calls run on every validity check, so asking for validity also resyncs the table's
        // enabled state and the buttons with the current rows and selections.
        enableDisableTable();
        enableDisableButtons();

        return valid;
    }

    public JTextArea getExplanationText()
    {
        return m_ExplanationText;
    }

    public void setInitialFocus()
    {
        m_HostName.requestFocus();
    }

    public TitledBorder getPortNamePanelBorder()
    {
        return (TitledBorder)m_PortNamePanel.getBorder();
    }

    /**
     * 
     * @return the panel containing the host name
     */
    public JPanel getHostNamePanel()
    {
        return m_HostNamePanel;
    }

    /**
     * Copies the table rows into a new array in model order; an empty table yields a zero-length
     * array, not null.
     */
    public GenericInitiator[] getSelectedIdentifiers()
    {
        List ids = m_TableModel.getDataAsUnmodifiableList();
        GenericInitiator[] sharedIds = new GenericInitiator[ids.size()];

        for(int inx = 0; inx < ids.size(); inx++)
        {
            sharedIds[inx] = (GenericInitiator)ids.get(inx);
        }

        return sharedIds;
    }

    public String getHostName()
    {
        return m_HostName.getText();
    }

    public void resetCard()
    {
        m_HostName.setText("");
        // The list widget gets a fresh empty vector here; m_ListData keeps its old entries until
        // backgroundTask clears it on the next retrieval.
        m_HbaPortList.setListData(new Vector());
        m_TableModel.setData((List)null);
        
        // The same Window guard used by Refresh and by launchNewHostPortDialog; without it no
        // ports are re-queried after a reset.
        if (m_ChangeListener instanceof Window)
        {
            new RetrieveUnlabeledPorts(this,m_Parent,m_ChangeListener.getStorageArrayFacade()).start();
        }
    }

    /**
     * Called by addPortToList when the table model's addInitiator rejects an entry; the box is
     * owned by m_Parent and uses the duplicate-port message text.
     */
    public void launchDuplicatePortDialog()
    {
        MessageBox msgBox = new MessageBox(
                m_Parent,
                Resource.getString("ERROR"),
                Resource.getString("DUPLICATE_HOST_PORT_MESSAGE"),
                2,4,10);
        msgBox.setVisible(true);
    }


    /**
     * Returns true as soon as one chosen initiator has an empty label, and false for an empty
     * table or when every label has text; e.g. labels "a" then "" give true at the second row.
     */
    public boolean getIsBlankAliasNames()
    {
        boolean valid = false;
        List initiators = m_TableModel.getDataAsUnmodifiableList();

        for (int inx=0; inx < initiators.size(); inx++)
        {
            GenericInitiator genericInit = (GenericInitiator)initiators.get(inx);

            if (genericInit.getLabel().length() == 0)
            {
                valid = true;
                break;
            }
        }
        
        return valid;
    }

    public void setHostName(String hostName)
    {
        m_HostName.setText(hostName);
    }

    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();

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
                new RetrieveUnlabeledPorts(this,m_Parent,m_ChangeListener.getStorageArrayFacade()).start();
            }
        }
        else if (source == m_ButtonRemove)
        {
            removePortFromList();
        }
        
        // Runs after every button, including those that only open a dialog or start a refresh, so
        // listeners hear about each list move or dialog edit.
        fireCardChanged();
    }

    /**
     * Rebuilds m_ListData from the array's current unlabeled port IDs. Each ID is turned into a
     * name by SamUtilities.getInitiatorPortName and compared case-insensitively with every table
     * row's name; matches are dropped. For example, names "ABC" and "def" against a table row
     * "abc" leave only "def". Survivors become GenericInitiators with an empty label and a false
     * flag.
     */
    public void backgroundTask() throws Exception
    {
        Object obj = null;
        Object candidateObj = null;
        boolean foundMatch = true;
        SCSIInitiatorPortId[] receivedPorts =
            m_ChangeListener.getStorageArrayFacade().getUnlabeledHostPortIDs();
        String candidateStr;
        GenericInitiator assignedPort;

        // Cleared first so that a repeated refresh replaces the list contents instead of appending
        // to them.
        m_ListData.clear();

        for (int receivedInx=0; receivedInx < receivedPorts.length; receivedInx++)
        {
            candidateStr = SamUtilities.getInitiatorPortName(receivedPorts[receivedInx]);

            for (int assignedInx=0; assignedInx < m_TableModel.getRowCount(); assignedInx++)
            {
                // Reset for each row; it ends false only when a row's name matches and the loop
                // breaks. With an empty table the loop never runs, the value stays true and every
                // fetched port is kept.
                foundMatch = true;

                assignedPort = (GenericInitiator)m_TableModel.getObjectAtRow(assignedInx);

                if (candidateStr.compareToIgnoreCase(assignedPort.getName()) == 0)
                {
                    foundMatch = false;
                    break;
                }
            }

            if (foundMatch)
            {
                m_ListData.add(new GenericInitiator(candidateStr,"",new Boolean(false)));
            }
        }
    }

    /**
     * Publishes the vector filled by backgroundTask; replacing a JList's data drops its selection,
     * so the button states are recomputed straight away.
     */
    public void backgroundComplete()
    {
        m_HbaPortList.setListData(m_ListData);
        enableDisableButtons();
    }

    private void enableDisableTable()
    {
        // An empty table is disabled, so it cannot take a selection when there are no rows to act
        // on.
        boolean tablePopulated = m_SelectedPortTable.getRowCount() > 0;
        
        m_SelectedPortTable.setEnabled(tablePopulated);
    }

    /**
     * Add follows any list selection, Remove any table selection, and Edit exactly one selected
     * table row; e.g. two selected rows enable Remove but not Edit.
     */
    private void enableDisableButtons()
    {
        boolean portSelected = m_HbaPortList.getSelectedIndices().length > 0;        
        boolean tablePortsSelected = m_SelectedPortTable.getSelectedRows().length > 0;
        boolean multiplePorts = m_SelectedPortTable.getSelectedRows().length > 1;
        
        // update button status
        m_ButtonAdd.setEnabled(portSelected);
        m_ButtonRemove.setEnabled(tablePortsSelected);
        m_ButtonEdit.setEnabled(tablePortsSelected && !multiplePorts);
        
    }

    /**
     * Does nothing unless the change listener is a Window. New passes the table model and the
     * list's model to the dialog; Edit passes the initiator at the table's selected row plus the
     * table model. Both paths reach this method from actionPerformed, and Edit also from a
     * double-click in the table.
     */
    private void launchNewHostPortDialog(boolean createNew)
    {
        if (!(m_ChangeListener instanceof Window))
            return;

        NewHbaPortDialog dialog = null;

        if (createNew)
        {            
            dialog = new NewHbaPortDialog(
                    m_Parent,
                    DialogTitleGenerator.generateTitle("HBA_NEW_DIALOG_TITLE"),
                    m_TableModel,
                    m_HbaPortList.getModel());
        }
        else
        {
            // getSelectedRow returns the first selected row, or -1 when none is selected; the Edit
            // button itself is enabled only with exactly one row selected.
            int selRow = m_SelectedPortTable.getSelectedRow();
            GenericInitiator objAtRow = (GenericInitiator)m_TableModel.getObjectAtRow(selRow);
            
            dialog = new NewHbaPortDialog(
                    m_Parent,
                    DialogTitleGenerator.generateTitle("HBA_EDIT_DIALOG_TITLE"),
                    objAtRow,                    
                    m_TableModel);
        }

        dialog.setVisible(true);
        
    }

    private void removePortFromList()
    {
        // The selected objects are captured once, before any row is removed. Each row is then
        // found again by its object, so earlier removals cannot shift the rows of later ones.
        Object obj[] = m_SelectedPortTable.getSelectedObjects();
        for (int inx=0; inx < obj.length; inx++)
        {
            int rowForObj = ((SortEnabledTableModel)m_SelectedPortTable.getModel()).getRowForObject(obj[inx]);
            
            GenericInitiator initiator = (GenericInitiator)obj[inx];
            // The label is cleared so the port returns to the list blank, like the entries
            // backgroundTask creates.
            initiator.setLabel("");

            ((SortEnabledTableModel)m_SelectedPortTable.getModel()).removeRow(rowForObj);

            // Appended at the end, so returned ports follow the fetched ones instead of taking
            // back their former position.
            m_ListData.add(obj[inx]);
            m_HbaPortList.setListData(m_ListData);
        }        
    }

    private boolean addPortToList()
    {
        boolean worked = true;
        // Selected values are captured up front, because setListData inside the loop replaces the
        // list data and its selection.
        Object obj[] = m_HbaPortList.getSelectedValues();
        for (int inx=0; inx < obj.length; inx++)
        {
            GenericInitiator initiator = (GenericInitiator)obj[inx];

            // A false result is handled as a duplicate. The error box is shown, the loop stops and
            // false is returned. Ports moved earlier in the loop stay in the table, and the
            // rejected port and the rest stay in the list.
            if (!m_TableModel.addInitiator(initiator))
            {
                launchDuplicatePortDialog();
                worked = false;
                break;
            }

            m_ListData.remove(initiator);
            m_HbaPortList.setListData(m_ListData);

            // select row in table
            int lastRow = m_SelectedPortTable.getRowCount()-1;
            // Selects row rowCount-1; e.g. once the table holds 3 rows, row 2 is selected.
            m_SelectedPortTable.setRowSelectionInterval(lastRow,lastRow);

            // unselect the HBA port
            m_HbaPortList.getSelectionModel().clearSelection();

            // Fired once per moved port; actionPerformed fires once more after this method
            // returns.
            fireCardChanged();
        }
        
        return worked;
    }

    
    /**
     * Creates and lays out every component, wires the button, focus and mouse listeners, and ends
     * by wrapping a focus traversal policy with CardTraversalPolicy.
     */
    private void initComponents() {
        m_ExplanationText = new TextAreaNoFocus();
        m_HostNamePanel = new JPanel();
        JLabel hostNameLabel = new JLabel();
        m_HostName = new JTextField(
                new FixedLengthDocument(MAX_HOST_LENGTH),"",0);
        m_PortNamePanel = new JPanel();
        QuickHelpButton faqButton = new QuickHelpButton(
                Resource.getString("FC_CARD_FAQ_TEXT"),
                "fa_matchportname",
                m_HelpBroker);
        JLabel hbaPortsLabel = new JLabel();
        JLabel selectedPortsLabel = new JLabel();
        JScrollPane jScrollPane1 = new JScrollPane();
        m_HbaPortList = new JList();
        JScrollPane jScrollPane2 = new JScrollPane();
        m_ButtonAdd = new JButton();
        m_ButtonRemove = new JButton();
        JPanel jPanel2 = new JPanel();
        m_ButtonNew = new JButton();
        m_ButtonEdit = new JButton();
        JPanel jPanel3 = new JPanel();
        m_ButtonRefresh = new JButton();
        // The model receives the two localized column titles and this card.
        m_TableModel = new SelectedPortTableModel(
                new String[] {
                    Resource.getString("FC_CARD_PORT_NAME"),
                    Resource.getString("FC_CARD_ALIAS")},
                this);
        m_SelectedPortTable = new SortEnabledJTable(m_TableModel);

        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints1;

        m_ExplanationText.setText(Resource.getString("FC_CARD_INTRO"));
        m_ExplanationText.setSize(440, 45);
        m_ExplanationText.setBackground(this.getBackground());

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(12, 6, 6, 12);
        this.add(m_ExplanationText, gridBagConstraints1);


        m_HostNamePanel.setLayout(new GridBagLayout());

        m_HostNamePanel.setBorder(new TitledBorder(new EtchedBorder(),
            Resource.getString("FC_CARD_HOST_PANEL_TITLE"),TitledBorder.LEFT,
                    TitledBorder.DEFAULT_POSITION));

        hostNameLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_HOST_LABEL_MNEMONIC"));
        hostNameLabel.setLabelFor(m_HostName);
        hostNameLabel.setText(Resource.getString("FC_CARD_HOST_LABEL"));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(6, 6, 0, 6);
        m_HostNamePanel.add(hostNameLabel, gridBagConstraints1);

        m_HostName.setHorizontalAlignment(JTextField.LEFT);
        m_HostName.setPreferredSize(new Dimension(244, 25));
        m_HostName.addKeyListener(new FCHostPortCardClosure(this));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(6, 6, 6, 6);
        m_HostNamePanel.add(m_HostName, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 6, 6, 6);
        add(m_HostNamePanel, gridBagConstraints1);


        m_PortNamePanel.setLayout(new GridBagLayout());
        m_PortNamePanel.setBorder(new TitledBorder(new EtchedBorder(),
            Resource.getString("FC_CARD_PORT_PANEL_TITLE")));


        // Port panel grid: column 0 holds the help button, the list label, the list in rows 2 to 6
        // and Refresh in row 8. Column 1 holds Add in row 2 and Remove in row 3. Column 2 holds
        // the table label, the table in rows 2 to 6 and the New/Edit panel in row 8.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.weighty = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_PortNamePanel.add(faqButton, gridBagConstraints1);

        hbaPortsLabel.setDisplayedMnemonic(
                Resource.getChar("FC_CARD_HBA_LIST_MNEMONIC"));
        hbaPortsLabel.setLabelFor(m_HbaPortList);
        hbaPortsLabel.setText(Resource.getString("FC_CARD_HBA_LIST_LABEL"));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_PortNamePanel.add(hbaPortsLabel, gridBagConstraints1);

        selectedPortsLabel.setDisplayedMnemonic(
                Resource.getChar("FC_CARD_SELECTED_PORT_MNEMONIC"));
        selectedPortsLabel.setLabelFor(m_SelectedPortTable);
        selectedPortsLabel.setText(Resource.getString("FC_CARD_SELECTED_PORT_LABEL"));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 6, 6, 0);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_PortNamePanel.add(selectedPortsLabel, gridBagConstraints1);

        jScrollPane1.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setPreferredSize(new Dimension(250, 125));
        jScrollPane1.setViewportView(m_HbaPortList);
        // Explicit focus chain: list to Refresh, Refresh to Add, Add to Remove, Remove to table,
        // table to New, New to Edit.
        m_HbaPortList.setNextFocusableComponent(m_ButtonRefresh);
        m_HbaPortList.setSelectionMode(
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Gives the list a selection on focus and clears the table's selection, so Add and Remove
        // are never enabled for the same action.
        m_HbaPortList.addFocusListener(new UnregisteredPortListener(this));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridheight = 5;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 6, 6, 6);
        m_PortNamePanel.add(jScrollPane1, gridBagConstraints1);

        jScrollPane2.setPreferredSize(new Dimension(250, 125));
        jScrollPane2.setViewportView(m_SelectedPortTable);
        jScrollPane2.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // allow multiple selection
        m_SelectedPortTable.getSelectionModel().setSelectionMode(
            ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_SelectedPortTable.setShowGrid(false);        
        m_SelectedPortTable.addFocusListener(
                new SelectedHbaPortListener(this));
        m_SelectedPortTable.addMouseListener(new TableMouseListener(this));
        
        m_SelectedPortTable.setNextFocusableComponent(m_ButtonNew);

        // Widths 108 + 140 = 248 fit inside the 250-pixel preferred width of a scroll pane that
        // never scrolls horizontally.
        m_SelectedPortTable.getColumnModel().getColumn(0).setPreferredWidth(108);
        m_SelectedPortTable.getColumnModel().getColumn(1).setPreferredWidth(140);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridheight = 5;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 6, 6, 6);
        m_PortNamePanel.add(jScrollPane2, gridBagConstraints1);

        m_ButtonAdd.setMnemonic(Resource.getChar("FC_CARD_ADD_BUTTON_MNEMONIC"));
        m_ButtonAdd.setText(Resource.getString("FC_CARD_ADD_BUTTON"));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(24, 6, 6, 6);
        m_ButtonAdd.addActionListener(this);
        m_ButtonAdd.setNextFocusableComponent(m_ButtonRemove);
        m_PortNamePanel.add(m_ButtonAdd, gridBagConstraints1);

        m_ButtonRemove.setMnemonic(Resource.getChar("FC_CARD_REMOVE_BUTTON_MNEMONIC"));
        m_ButtonRemove.setText(Resource.getString("FC_CARD_REMOVE_BUTTON"));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(18, 6, 6, 6);
        m_ButtonRemove.addActionListener(this);
        m_ButtonRemove.setNextFocusableComponent(m_SelectedPortTable);
        m_PortNamePanel.add(m_ButtonRemove, gridBagConstraints1);
        
        m_ButtonNew.setNextFocusableComponent(m_ButtonEdit);
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));

        m_ButtonNew.setMnemonic(Resource.getChar("FC_CARD_NEW_BUTTON_MNEMONIC"));
        m_ButtonNew.setText(Resource.getString("FC_CARD_NEW_BUTTON"));
        m_ButtonNew.addActionListener(this);
        jPanel2.add(m_ButtonNew);

        m_ButtonEdit.setMnemonic(Resource.getChar("FC_CARD_EDIT_BUTTON_MNEMONIC"));
        m_ButtonEdit.setText(Resource.getString("FC_CARD_EDIT_BUTTON"));
        m_ButtonEdit.addActionListener(this);
        jPanel2.add(m_ButtonEdit);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 6);
        m_PortNamePanel.add(jPanel2, gridBagConstraints1);

        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

        m_ButtonRefresh.setMnemonic(Resource.getChar("FC_CARD_REFRESH_BUTTON_MNEMONIC"));
        m_ButtonRefresh.setText(Resource.getString("FC_CARD_REFRESH_BUTTON"));
        m_ButtonRefresh.addActionListener(this);
        m_ButtonRefresh.setNextFocusableComponent(m_ButtonAdd);
        jPanel3.add(m_ButtonRefresh);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 6);
        m_PortNamePanel.add(jPanel3, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(6, 6, 6, 6);
        this.add(m_PortNamePanel, gridBagConstraints1);

        FocusTraversalPolicy focusTraversalPolicy = this.getFocusTraversalPolicy();
        
        // When this card is a focus cycle root its own policy is wrapped; otherwise m_Parent's
        // policy is wrapped and set on m_Parent. In both branches nothing is installed if the
        // existing policy is null.
        if (isFocusCycleRoot())
        {
            focusTraversalPolicy = this.getFocusTraversalPolicy();
            if (focusTraversalPolicy != null)
            {
                setFocusTraversalPolicy(setTraversalOrder(this,focusTraversalPolicy));
            }
        }
        else
        {
            focusTraversalPolicy = m_Parent.getFocusTraversalPolicy();
            if (focusTraversalPolicy != null)
                m_Parent.setFocusTraversalPolicy(
                        setTraversalOrder(m_Parent,focusTraversalPolicy));
        }

    }
    
    private FocusTraversalPolicy setTraversalOrder(Container cont,FocusTraversalPolicy originalPolicy)
    {
        return new CardTraversalPolicy(this,cont,originalPolicy);
    }

    /**
     * Overrides only the Tab and Shift-Tab hops that involve the HBA list, Add, the table and
     * Refresh. Every other hop, and the first, last, default and initial lookups, go to the
     * wrapped policy. Those calls use the root captured at construction rather than the container
     * Swing passes in.
     */
    private static class CardTraversalPolicy extends FocusTraversalPolicy 
    {

        FocusTraversalPolicy original;
        Container originalRoot;

        private final FCHostPortCard card;

        public CardTraversalPolicy(FCHostPortCard card,Container cont,FocusTraversalPolicy fp)
        {
            this.card = card;
            original = fp;
            originalRoot = cont;
        }

        /* (non-Javadoc)
         * @see java.awt.FocusTraversalPolicy#getComponentAfter(java.awt.Container,
         * java.awt.Component)
         */
        public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
            Component returnVal = null;

            // From the list, Tab goes to Add when the list has entries, otherwise straight to
            // Refresh.
            if (aComponent == card.m_HbaPortList && card.m_ListData.size() > 0)
            {
                returnVal = card.m_ButtonAdd;
            }
            else if (aComponent == card.m_HbaPortList)
            {
                returnVal = card.m_ButtonRefresh;
            }
            else if (aComponent == card.m_ButtonAdd && card.m_SelectedPortTable.getSelectedRowCount() > 0)
            {
                returnVal = card.m_SelectedPortTable;
            }
            else if (aComponent == card.m_ButtonAdd)
            {
                // Leaving Add with nothing selected in the table: if the table has rows, row 0 is
                // selected and the list selection cleared before focus lands on the table. For
                // example, with 2 rows and none selected, row 0 becomes selected; with an empty
                // table focus goes to Refresh.
                if (card.m_SelectedPortTable.getSelectedRowCount() == 0 && card.m_TableModel.getRowCount() > 0)
                {
                    card.m_SelectedPortTable.setRowSelectionInterval(0,0);

                    // unselect the HBA field
                    card.m_HbaPortList.getSelectionModel().clearSelection();

                    returnVal = card.m_SelectedPortTable;
                }
                else
                {
                    returnVal = card.m_ButtonRefresh;
                }
            }
            else
            {
                returnVal = original.getComponentAfter(originalRoot,aComponent);
            }

            return returnVal;
        }

        /* (non-Javadoc)
         * @see java.awt.FocusTraversalPolicy#getComponentBefore(java.awt.Container,
         * java.awt.Component)
         */
        public Component getComponentBefore(Container aContainer, Component aComponent) {
            Component returnVal = null;

            // Shift-Tab from the table goes to Add when it is enabled, else to the list when the
            // list has entries. From Add it goes back to a non-empty list, and from Refresh to Add
            // when Add is enabled. Every other case falls through to the wrapped policy.
            if (aComponent == card.m_SelectedPortTable && card.m_ButtonAdd.isEnabled())
            {
                returnVal = card.m_ButtonAdd;
            }
            else if (aComponent == card.m_SelectedPortTable && card.m_ListData.size() > 0)
            {
                returnVal = card.m_HbaPortList;
            }
            else if (aComponent == card.m_ButtonAdd && card.m_ListData.size() > 0)
            {
                returnVal = card.m_HbaPortList;
            }
            else if (aComponent == card.m_ButtonRefresh && card.m_ButtonAdd.isEnabled())
            {
                returnVal = card.m_ButtonAdd;
            }
            else
            {
                returnVal = original.getComponentBefore(originalRoot, aComponent);
            }

            return returnVal;
        }

        /* (non-Javadoc)
         * @see java.awt.FocusTraversalPolicy#getDefaultComponent(java.awt.Container)
         */
        public Component getDefaultComponent(Container aContainer) throws IllegalArgumentException {
            return original.getDefaultComponent(originalRoot);
        }

        /* (non-Javadoc)
         * @see java.awt.FocusTraversalPolicy#getFirstComponent(java.awt.Container)
         */
        public Component getFirstComponent(Container focusCycleRoot) throws IllegalArgumentException {
            return original.getFirstComponent(originalRoot);
        }

        /* (non-Javadoc)
         * @see java.awt.FocusTraversalPolicy#getInitialComponent(java.awt.Window)
         */
        public Component getInitialComponent(Window window) throws IllegalArgumentException {
            // Passes the given window through unchanged, unlike the other delegating methods,
            // which substitute originalRoot.
            return original.getInitialComponent(window);
        }

        /* (non-Javadoc)
         * @see java.awt.FocusTraversalPolicy#getLastComponent(java.awt.Container)
         */
        public Component getLastComponent(Container focusCycleRoot) throws IllegalArgumentException {
            return original.getLastComponent(originalRoot);
        }

    }

    /**
     * Table side of the selection rule. On focus, if the table has rows but none is selected, row
     * 0 is selected. Whenever the table ends up with a selection the list selection is cleared,
     * then the buttons are recomputed. With an empty table neither selection changes.
     */
    private static class SelectedHbaPortListener extends FocusAdapter
    {
        private final FCHostPortCard card;

        private SelectedHbaPortListener(FCHostPortCard p_card)
        {
            card = p_card;
        }

        public void focusGained(FocusEvent evt)
        {
            if (card.m_SelectedPortTable.getSelectedRowCount() == 0 && card.m_TableModel.getRowCount() > 0)
            {
                card.m_SelectedPortTable.setRowSelectionInterval(0,0);

                // unselect the HBA field
                card.m_HbaPortList.getSelectionModel().clearSelection();
            }
            else if (card.m_SelectedPortTable.getSelectedRowCount() > 0)
            {
                card.m_HbaPortList.getSelectionModel().clearSelection();
            }

            card.enableDisableButtons();
        }

        public void focusLost(FocusEvent evt)
        {
            // The table selection is cleared only when rows exist and none is selected; in every
            // case the button states are recomputed afterwards.
            if (card.m_SelectedPortTable.getSelectedRowCount() == 0 && card.m_TableModel.getRowCount() > 0)
                card.m_SelectedPortTable.getSelectionModel().clearSelection();

            card.enableDisableButtons();
        }
    };

    /**
     * Mirror of SelectedHbaPortListener for the list. On focus it selects index 0 when the list
     * has entries and no selection, and it clears the table selection whenever the list has a
     * selection.
     */
    private static class UnregisteredPortListener extends FocusAdapter
    {
        private final FCHostPortCard card;

        private UnregisteredPortListener(FCHostPortCard p_card)
        {
            card = p_card;
        }

        public void focusGained(FocusEvent evt)
        {
            if (card.m_HbaPortList.getSelectedIndices().length == 0 && card.m_ListData.size() > 0)
            {
                card.m_HbaPortList.setSelectedIndex(0);

                // unselect the Selected HBA Port field
                card.m_SelectedPortTable.getSelectionModel().clearSelection();

            }
            else if (card.m_HbaPortList.getSelectedIndices().length > 0)
            {
                card.m_SelectedPortTable.getSelectionModel().clearSelection();
            }

            card.enableDisableButtons();
        }

        public void focusLost(FocusEvent evt)
        {
            if (card.m_HbaPortList.getSelectedIndices().length == 0 && card.m_ListData.size() > 0)
                card.m_HbaPortList.getSelectionModel().clearSelection();

            card.enableDisableButtons();
        }
    };

    /**
     * Connects the card to BackgroundTaskAdapter, which receives the parent window and the facade.
     * performOp runs backgroundTask to refill m_ListData, and success runs backgroundComplete to
     * show the result.
     */
    private static class RetrieveUnlabeledPorts extends BackgroundTaskAdapter
    {
        private final FCHostPortCard card;

        public RetrieveUnlabeledPorts(FCHostPortCard p_card,Window parent,StorageArrayFacade saFacade)
        {
            super(parent,saFacade);
            card = p_card;
        }

        public void passwordCancel()
        {}

        public void performOp() throws Exception
        {
            card.backgroundTask();
        }

        public void success()
        {
            card.backgroundComplete();
        }
    }

    private static class TableMouseListener extends MouseAdapter
    {
        private final FCHostPortCard card;

        private TableMouseListener(FCHostPortCard p_card)
        {
            card = p_card;
        }

        public void mouseClicked(MouseEvent e)
        {                        
            // Popup-trigger clicks are ignored; any click counted as a double or higher opens the
            // edit dialog for the table's selected row.
            if (e.isPopupTrigger())
                return;
            else if (e.getClickCount() > 1)
                card.launchNewHostPortDialog(false);            
        }
    };
}
