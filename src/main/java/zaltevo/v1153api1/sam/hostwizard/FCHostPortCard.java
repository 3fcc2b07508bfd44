/*
 * Implements one card of a host-definition wizard, where the user enters a host name and chooses
 * which Fibre Channel initiator ports belong to that host. The left list holds ports reported as
 * unlabeled by the array, and the right table holds ports already assigned, each with an alias.
 * Add and Remove move GenericInitiator objects between the shared m_ListData vector and the
 * SelectedPortTableModel, and every user action ends in fireCardChanged so the wizard can re-run
 * isDataValid. Port retrieval runs through RetrieveUnlabeledPorts: backgroundTask fills the
 * volatile m_UnlabeledPortIDs, then backgroundComplete rebuilds the list from it.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.DefaultListSelectionModel;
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

public class FCHostPortCard extends AbstractContentCard implements ActionListener
{
    /**
     * Passed to FixedLengthDocument in initComponents to cap the host name field, which is the
     * first test in isDataValid.
     */
    private static int MAX_HOST_LENGTH = 30;

    //Listener to fire the card change event
    private CardChangedListener m_ChangeListener;

    //HelpBroker for retrieve card-specific help from HelpSet
    private HelpBroker m_HelpBroker;

    // Components of the card layout
    private JButton m_ButtonAdd;
    private JButton m_ButtonEdit;
    private JButton m_ButtonNew;
    private JButton m_ButtonRefresh;
    private JButton m_ButtonRemove;
    private JTextField m_HostName;
    private JList m_HbaPortList;
    private SortEnabledJTable m_SelectedPortTable;

    /**
     * Backing vector for m_HbaPortList; addPortToList, removePortFromList and backgroundComplete
     * change it in place and then hand it back to setListData. The focus listeners and the
     * traversal policy read its size to decide whether the list has anything to select.
     */
    private Vector m_ListData;

    /**
     * Holds the ports chosen for this host; it is built with a reference to this card and is also
     * handed to NewHbaPortDialog, which can add or change rows.
     */
    private SelectedPortTableModel m_TableModel;
    private TextAreaNoFocus m_ExplanationText;
    private JPanel m_HostNamePanel;
    private JPanel m_PortNamePanel;
    private Window m_Parent;
    /**
     * Written by backgroundTask inside the background task and read later by backgroundComplete;
     * volatile makes the array written by one thread visible to the thread that reads it.
     */
    private volatile SCSIInitiatorPortId[] m_UnlabeledPortIDs;

    /**
     * The list vector is created before initComponents, and fireCardChanged runs last, so
     * listeners first see the card with all its components built.
     */
    public FCHostPortCard(CardChangedListener changeListener, HelpBroker helpBroker, Window parent)
    {
        m_ChangeListener = changeListener;
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        // Registers the wizard's listener so fireCardChanged calls reach it, both here and after
        // each user action.
        addListener(m_ChangeListener);
        m_ListData = new Vector();
        initComponents();
        fireCardChanged();
    }

    public Window getParentWindow()
    {
        return m_Parent;
    }
    /**
     * The card is valid only when the host name is non-empty, the table has at least one port, and
     * checkForDefaultAliases reports false. For example, a name "db01" with one port gives true if
     * that port passes the alias check; an empty name gives false whatever the table holds.
     */
    public boolean isDataValid()
    {
        boolean isValid = false;
        if(m_HostName.getText().length() > 0)
        {
            //Valid hostname
            if((m_TableModel.getRowCount() > 0) && (!m_TableModel.checkForDefaultAliases()))
            {
                isValid = true;
            }
        }
        // Refreshes enabled states as a side effect, because the wizard calls this after every
        // change; this keeps the table and buttons in step with the data.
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

    public TitledBorder getPortNamePanelBorder()
    {
        return (TitledBorder)m_PortNamePanel.getBorder();
    }

    public JPanel getHostNamePanel()
    {
        return m_HostNamePanel;
    }

    /**
     * Copies the table model's object list into an array in row order. Every element is cast to
     * GenericInitiator, so the model must hold only that type.
     */
    public GenericInitiator[] getSelectedIdentifiers()
    {
        List initiatorList = m_TableModel.getObjectList();
        GenericInitiator[] initiatorArray = new GenericInitiator[initiatorList.size()];
        for(int i = 0; i < initiatorList.size(); i++)
        {
            initiatorArray[i] = (GenericInitiator)initiatorList.get(i);
        }
        return initiatorArray;
    }

    public String getHostName()
    {
        return m_HostName.getText();
    }

    /**
     * Clears the name, the visible list and the table, then starts a fresh port retrieval so the
     * list is filled again in the background.
     */
    public void resetCard()
    {
        m_HostName.setText("");
        m_HbaPortList.setListData(new Vector());
        m_TableModel.setObjectList((List)null);
        // Retrieval is started only when the change listener is also a Window, the same test used
        // by the Refresh button and by launchNewHostPortDialog.
        if(m_ChangeListener instanceof Window)
        {
            RetrieveUnlabeledPorts rtrvPorts = new RetrieveUnlabeledPorts(m_Parent, m_ChangeListener.getStorageArrayFacade());
            rtrvPorts.start();

        }
    }

    /**
     * Shows a modal error when addInitiator turns a port down because it is already in the table.
     */
    public void launchDuplicatePortDialog()
    {
        new MessageBox(m_Parent, Resource.getString("ERROR"), Resource.getString("DUPLICATE_HOST_PORT_MESSAGE"), 2, 4, 10).setVisible(true);
    }

    /**
     * Returns true on the first selected port whose label is an empty string and stops scanning
     * there; an empty table returns false.
     */
    public boolean getIsBlankAliasNames()
    {
        boolean isBlankAlias = false;
        List initiatorList = m_TableModel.getObjectList();
        for(int i = 0; i < initiatorList.size(); i++)
        {
            GenericInitiator initiator = (GenericInitiator)initiatorList.get(i);
            if(initiator.getLabel().length() == 0)
            {
                isBlankAlias = true;
                break;
            }
        }
        return isBlankAlias;
    }

    public void setHostName(String hostName)
    {
        m_HostName.setText(hostName);
    }

    /**
     * Each button is tested in turn and at most one of them matches. fireCardChanged runs after
     * every action, including Refresh, whose result only shows up later through
     * backgroundComplete.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();
        if (source == m_ButtonAdd)
        {
            addPortToList();
        }

        if (source == m_ButtonEdit)
        {
            launchNewHostPortDialog(false);
        }

        if (source == m_ButtonNew)
        {
            launchNewHostPortDialog(true);
        }

        if(source == m_ButtonRefresh)
        {
            if(m_ChangeListener instanceof Window)
            {
                RetrieveUnlabeledPorts rtrvPorts = new RetrieveUnlabeledPorts(m_Parent, m_ChangeListener.getStorageArrayFacade());
                rtrvPorts.start();
            }
        }

        if (source == m_ButtonRemove)
        {
            removePortFromList();
        }
        fireCardChanged();
    }

    /**
     * Runs as performOp of RetrieveUnlabeledPorts. Nothing is shown on screen here; the result is
     * only stored for backgroundComplete.
     */
    public void backgroundTask() throws Exception
    {
        //Get the list of available ports. These ports are NOT labeled on the array, so they can be added to this host
        m_UnlabeledPortIDs = m_ChangeListener.getStorageArrayFacade().getUnlabeledHostPortIDs();
    }

    /**
     * Called from the task's success callback. Each unlabeled port id is turned into its port
     * name, and it goes into the list only if no table row already has that name. For example, an
     * id named "ABC" is skipped when the table has a row "abc", because the compare ignores case.
     */
    public void backgroundComplete()
    {
        SCSIInitiatorPortId[] ntwPorts = m_UnlabeledPortIDs;
        String wwn = null;
        boolean addToPortList = true;

        // The list is rebuilt from scratch, so after a refresh it shows nothing from the previous
        // contents.
        m_ListData.clear();

        //A port can be added to the list if it is unlabeled and it is NOT already
        //on the list for this host on array
        for(int i = 0; i < ntwPorts.length; i++)
        {
            wwn = SamUtilities.getInitiatorPortName(ntwPorts[i]);
            // With an empty table this loop never runs and addToPortList stays true, so every
            // unlabeled port is listed.
            for(int j = 0; j < m_TableModel.getRowCount(); j++)
            {
                // Reset for each row so that only a name match (followed by the break) leaves the
                // flag false for this port.
                addToPortList = true;
                GenericInitiator alreadyExistingPort = (GenericInitiator)m_TableModel.getObjectAtRow(j);
                if(wwn.compareToIgnoreCase(alreadyExistingPort.getName()) == 0)
                {
                    addToPortList = false;
                    break;
                }
            }
            if(addToPortList)
            {
                // New entries start with an empty label and a false flag; an alias is given later
                // through the table or NewHbaPortDialog.
                m_ListData.add(new GenericInitiator(wwn, "",new Boolean(false)));
            }
        }
        m_HbaPortList.setListData(m_ListData);
        enableDisableButtons();
    }

    /**
     * The table is enabled only while it has at least one row; with zero rows it is disabled.
     */
    private void enableDisableTable()
    {
        boolean isFilled;
        if(m_SelectedPortTable.getRowCount() > 0)
        {
            isFilled = true;
        }
        else
        {
            isFilled = false;
        }
        m_SelectedPortTable.setEnabled(isFilled);
    }

    /**
     * Add needs a selection in the list, Remove needs one or more selected rows, and Edit needs
     * exactly one. For example, two selected rows enable Remove but disable Edit.
     */
    private void enableDisableButtons()
    {
        boolean isHbaSelected = false, isPortSelected = false, isMultiSelected = false;

        if(m_HbaPortList.getSelectedIndices().length > 0)
        {
            isHbaSelected = true;
        }
        if(m_SelectedPortTable.getSelectedRows().length > 0)
        {
            isPortSelected = true;
        }
        if(m_SelectedPortTable.getSelectedRows().length > 1)
        {
            isMultiSelected = true;
        }
        m_ButtonAdd.setEnabled(isHbaSelected);
        m_ButtonRemove.setEnabled(isPortSelected);
        m_ButtonEdit.setEnabled(isPortSelected && !isMultiSelected);
    }

    /**
     * Does nothing unless the change listener is a Window, which matches the guard around port
     * retrieval.
     */
    private void launchNewHostPortDialog(boolean isNewButton)
    {
        if(m_ChangeListener instanceof Window)
        {
            NewHbaPortDialog hbaPortDialog = null;
            // New gets the table model and the list model so the dialog can work against both.
            // Edit gets only the initiator in the selected row and the table model.
            if(isNewButton)
            {
                hbaPortDialog = new NewHbaPortDialog(m_Parent, DialogTitleGenerator.generateTitle("HBA_NEW_DIALOG_TITLE"), m_TableModel, m_HbaPortList.getModel());
            }
            else
            {
                // Edit is reached from the Edit button, which enableDisableButtons enables only
                // for a single selected row, or from a double-click on the table.
                int selectedRow = m_SelectedPortTable.getSelectedRow();
                GenericInitiator selectedInitiator = (GenericInitiator)m_TableModel.getObjectAtRow(selectedRow);
                hbaPortDialog = new NewHbaPortDialog(m_Parent, DialogTitleGenerator.generateTitle("HBA_EDIT_DIALOG_TITLE"), selectedInitiator, m_TableModel);
            }
            hbaPortDialog.setVisible(true);
        }
    }

    /**
     * Moves each selected table row back to the available list. The label is cleared first so the
     * port returns as an unlabeled entry, just like the ones backgroundComplete builds.
     */
    private void removePortFromList()
    {
        Object[] selectedPorts = m_SelectedPortTable.getSelectedObjects();
        int selectedIndex = -1;
        for(int i = 0; i < selectedPorts.length; i++)
        {
            // The row is looked up again for each object, because removing earlier rows shifts the
            // row numbers of the later ones.
            selectedIndex = ((AbstractObjectsTableModel)m_SelectedPortTable.getModel()).getRowForObject(selectedPorts[i]);
            ((GenericInitiator)selectedPorts[i]).setLabel("");
            ((AbstractObjectsTableModel)m_SelectedPortTable.getModel()).removeRow(selectedIndex);
            // The list is given its data again on each pass so it reflects the new entries; it
            // does not check whether the vector already holds the port.
            m_ListData.add(selectedPorts[i]);
            m_HbaPortList.setListData(m_ListData);
        }
    }

    /**
     * Tries each selected list entry in order. The first entry that the model rejects shows the
     * duplicate dialog and ends the loop, while entries already moved stay in the table. Returns
     * false in that case, otherwise true, including when nothing was selected.
     */
    private boolean addPortToList()
    {
        GenericInitiator selectedInitiator = null;
        Object[] hbaPortArray = m_HbaPortList.getSelectedValues();
        boolean isPortAdded = true;
        for(int i = 0; i < hbaPortArray.length; i++)
        {
            selectedInitiator = (GenericInitiator)hbaPortArray[i];
            // On success the port leaves the available list, the new last table row is selected,
            // and the list selection is cleared, so only one side holds a selection.
            if(m_TableModel.addInitiator(selectedInitiator))
            {
                m_ListData.remove(selectedInitiator);
                m_HbaPortList.setListData(m_ListData);
                m_SelectedPortTable.setRowSelectionInterval(m_SelectedPortTable.getRowCount()-1,m_SelectedPortTable.getRowCount()-1);
                m_HbaPortList.getSelectionModel().clearSelection();
                fireCardChanged();
            }
            else
            {
                launchDuplicatePortDialog();
                isPortAdded = false;
                break;
            }
        }
        return isPortAdded;
    }

    /**
     * Builds the layout as a GridBagLayout with three parts: explanation text, host name panel and
     * port panel. In the port panel the list is in column 0, Add and Remove in column 1 and the
     * table in column 2, and the list and table span rows 2 to 6. Refresh sits under the list and
     * New/Edit under the table in row 8. It finishes by wrapping the focus traversal policy.
     */
    private void initComponents()
    {
        JLabel hostNameLabel;
        JScrollPane hbaPortScrollPane;
        JLabel hbaPortLabel;
        JLabel selectedPortLabel;
        JScrollPane selectedPortScrollPane;
        JPanel newEditPanel;
        JPanel refreshPanel;
        GridBagConstraints gridBagConstraints;
        m_ExplanationText = new TextAreaNoFocus();
        m_HostNamePanel = new JPanel();
        hostNameLabel = new JLabel();
        // The field uses FixedLengthDocument built with MAX_HOST_LENGTH (30) instead of a plain
        // document.
        m_HostName = new JTextField(new FixedLengthDocument(MAX_HOST_LENGTH), "", 0);
        m_PortNamePanel = new JPanel();
        QuickHelpButton faqButton = new QuickHelpButton(Resource.getString("FC_CARD_FAQ_TEXT"), "fa_matchportname", m_HelpBroker);
        hbaPortLabel = new JLabel();
        selectedPortLabel = new JLabel();
        hbaPortScrollPane = new JScrollPane();
        m_HbaPortList = new JList();
        selectedPortScrollPane = new JScrollPane();
        m_ButtonAdd = new JButton();
        m_ButtonRemove = new JButton();
        newEditPanel = new JPanel();
        m_ButtonNew = new JButton();
        m_ButtonEdit = new JButton();
        refreshPanel = new JPanel();
        m_ButtonRefresh = new JButton();
        // Column headers come from resources for port name and alias, and the model keeps a
        // reference to this card.
        m_TableModel = new SelectedPortTableModel(new String[]{Resource.getString("FC_CARD_PORT_NAME"), Resource.getString("FC_CARD_ALIAS")},this);
        m_SelectedPortTable = new SortEnabledJTable(m_TableModel);
        
        setLayout(new GridBagLayout());
        /**
        * Explanation text at the top
        */
        m_ExplanationText.setText(Resource.getString("FC_CARD_INTRO"));
        m_ExplanationText.setSize(440, 45);
        m_ExplanationText.setBackground(getBackground());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(12, 6, 6, 12);
        add(m_ExplanationText, gridBagConstraints);
        
        /**
        * Host name panel
        */
        m_HostNamePanel.setLayout(new GridBagLayout());
        m_HostNamePanel.setBorder(new TitledBorder(new EtchedBorder(), Resource.getString("FC_CARD_HOST_PANEL_TITLE"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));

        hostNameLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_HOST_LABEL_MNEMONIC"));
        hostNameLabel.setLabelFor(m_HostName);
        hostNameLabel.setText(Resource.getString("FC_CARD_HOST_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = -1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 6, 0, 6);
        m_HostNamePanel.add(hostNameLabel, gridBagConstraints);

        m_HostName.setHorizontalAlignment(JTextField.LEFT);
        m_HostName.setPreferredSize(new Dimension(244, 25));
        // Firing on each key release lets the wizard re-check isDataValid as the name is typed, so
        // a field that has been cleared makes the card invalid right away.
        m_HostName.addKeyListener( new KeyAdapter()
                                   {
                                       public void keyReleased(KeyEvent e)
                                       {
                                           fireCardChanged();
                                       }
                                   });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = -1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        m_HostNamePanel.add(m_HostName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        add(m_HostNamePanel, gridBagConstraints);
        
        /**
        * Port Name Panel
        */
        m_PortNamePanel.setLayout(new GridBagLayout());
        m_PortNamePanel.setBorder(new TitledBorder(new EtchedBorder(), Resource.getString("FC_CARD_PORT_PANEL_TITLE")));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_PortNamePanel.add(faqButton, gridBagConstraints);
        
        hbaPortLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_HBA_LIST_MNEMONIC"));
        hbaPortLabel.setLabelFor(m_HbaPortList);
        hbaPortLabel.setText(Resource.getString("FC_CARD_HBA_LIST_LABEL"));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_PortNamePanel.add(hbaPortLabel, gridBagConstraints);

        selectedPortLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_SELECTED_PORT_MNEMONIC"));
        selectedPortLabel.setLabelFor(m_SelectedPortTable);
        selectedPortLabel.setText(Resource.getString("FC_CARD_SELECTED_PORT_LABEL"));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 6, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_PortNamePanel.add(selectedPortLabel, gridBagConstraints);

        hbaPortScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        hbaPortScrollPane.setPreferredSize(new Dimension(250, 125));
        hbaPortScrollPane.setViewportView(m_HbaPortList);

        // These setNextFocusableComponent calls give an explicit tab chain: list to Refresh to Add
        // to Remove to table to New to Edit.
        m_HbaPortList.setNextFocusableComponent(m_ButtonRefresh);
        m_HbaPortList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The focus listener selects the first entry when the list gains focus, so Add becomes
        // usable from the keyboard.
        m_HbaPortList.addFocusListener(new UnregisteredPortListener());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The list and the table both span five grid rows, which puts the Add and Remove buttons
        // (rows 2 and 3) between them.
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        m_PortNamePanel.add(hbaPortScrollPane, gridBagConstraints);

        selectedPortScrollPane.setPreferredSize(new Dimension(250, 125));
        selectedPortScrollPane.setViewportView(m_SelectedPortTable);
        selectedPortScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        m_SelectedPortTable.getSelectionModel().setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_SelectedPortTable.setShowGrid(false);
        m_SelectedPortTable.addFocusListener(new SelectedHbaPortListener());
        m_SelectedPortTable.addMouseListener(new TableMouseListener());
        m_SelectedPortTable.setNextFocusableComponent(m_ButtonNew);
        // Preferred widths for the port name and alias columns, sized to fit together within the
        // 250-pixel scroll pane.
        m_SelectedPortTable.getColumnModel().getColumn(0).setPreferredWidth(108);
        m_SelectedPortTable.getColumnModel().getColumn(1).setPreferredWidth(140);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        m_PortNamePanel.add(selectedPortScrollPane, gridBagConstraints);

        m_ButtonAdd.setMnemonic(Resource.getChar("FC_CARD_ADD_BUTTON_MNEMONIC"));
        m_ButtonAdd.setText(Resource.getString("FC_CARD_ADD_BUTTON"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(24, 6, 6, 6);
        m_ButtonAdd.addActionListener(this);
        m_ButtonAdd.setNextFocusableComponent(m_ButtonRemove);
        m_PortNamePanel.add(m_ButtonAdd, gridBagConstraints);
        
        m_ButtonRemove.setMnemonic(Resource.getChar("FC_CARD_REMOVE_BUTTON_MNEMONIC"));
        m_ButtonRemove.setText(Resource.getString("FC_CARD_REMOVE_BUTTON"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(18, 6, 6, 6);
        m_ButtonRemove.addActionListener(this);
        m_ButtonRemove.setNextFocusableComponent(m_SelectedPortTable);
        m_PortNamePanel.add(m_ButtonRemove, gridBagConstraints);

        m_ButtonNew.setNextFocusableComponent(m_ButtonEdit);
        
        newEditPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        m_ButtonNew.setMnemonic(Resource.getChar("FC_CARD_NEW_BUTTON_MNEMONIC"));
        m_ButtonNew.setText(Resource.getString("FC_CARD_NEW_BUTTON"));
        m_ButtonNew.addActionListener(this);
        newEditPanel.add(m_ButtonNew);

        m_ButtonEdit.setMnemonic(Resource.getChar("FC_CARD_EDIT_BUTTON_MNEMONIC"));
        m_ButtonEdit.setText(Resource.getString("FC_CARD_EDIT_BUTTON"));
        m_ButtonEdit.addActionListener(this);
        newEditPanel.add(m_ButtonEdit);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 6);
        m_PortNamePanel.add(newEditPanel, gridBagConstraints);

        refreshPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        m_ButtonRefresh.setMnemonic(Resource.getChar("FC_CARD_REFRESH_BUTTON_MNEMONIC"));
        m_ButtonRefresh.setText(Resource.getString("FC_CARD_REFRESH_BUTTON"));
        m_ButtonRefresh.addActionListener(this);
        m_ButtonRefresh.setNextFocusableComponent(m_ButtonAdd);
        refreshPanel.add(m_ButtonRefresh);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 6);
        m_PortNamePanel.add(refreshPanel, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        add(m_PortNamePanel, gridBagConstraints);

        //Special for this card:
        FocusTraversalPolicy focusPolicy = null;
        // The wrapper is installed on this card if it is a focus cycle root, otherwise on the
        // parent window. The existing policy of that container is kept as the fallback.
        Container focusManager = null;

        //Save off original FocusTraversalPolicy
        if(this.isFocusCycleRoot())
        {
            focusPolicy = this.getFocusTraversalPolicy();
            focusManager = this;
        }
        else
        {
            focusPolicy = m_Parent.getFocusTraversalPolicy();
            focusManager = m_Parent;
        }
        
        //Set root tab order - container tab traversal special based on table state
        if(focusPolicy != null)
        {
            // If the chosen container has no policy yet, nothing is wrapped and the default
            // traversal stays in place.
            focusManager.setFocusTraversalPolicy(setTraversalOrder(focusManager, focusPolicy));
        }
    }

    /**
     * Wraps the given policy so the tab order changes with what the list and table hold; the
     * container is fixed as the root passed to every delegated call.
     */
    private FocusTraversalPolicy setTraversalOrder(Container container, FocusTraversalPolicy defaultFTP)
    {
        return new CardTraversalPolicy(container, defaultFTP);
    }

    /**
     * Keeps a selection on one side only. When the list gains focus with nothing selected and has
     * entries, the first entry is selected; either way any table selection is cleared so Add, not
     * Remove, is the active action.
     */
    private class UnregisteredPortListener extends FocusAdapter
    {
        public void focusGained(FocusEvent focusEvent)
        {
            if(m_HbaPortList.getSelectedIndices().length == 0 && m_ListData.size() > 0)
            {
                m_HbaPortList.setSelectedIndex(0);
                m_SelectedPortTable.getSelectionModel().clearSelection();
            }
            else if(m_HbaPortList.getSelectedIndices().length > 0)
            {
                m_SelectedPortTable.getSelectionModel().clearSelection();
            }
            enableDisableButtons();
        }

        /**
         * Updates the buttons when the list loses focus, so Add matches whatever selection is
         * left.
         */
        public void focusLost(FocusEvent focusEvent)
        {
            if(m_HbaPortList.getSelectedIndices().length == 0 && m_ListData.size() > 0)
            {
                m_HbaPortList.getSelectionModel().clearSelection();
            }
            enableDisableButtons();
        }
    }

    /**
     * The table-side counterpart: gaining focus selects row 0 if no row is selected and rows
     * exist, clears the list selection, and then updates the buttons.
     */
    private class SelectedHbaPortListener extends FocusAdapter
    {
        public void focusGained(FocusEvent focusEvent)
        {
            if(m_SelectedPortTable.getSelectedRowCount() == 0 && m_TableModel.getRowCount() > 0)
            {
                m_SelectedPortTable.setRowSelectionInterval(0,0);
                m_HbaPortList.getSelectionModel().clearSelection();
            }
            else if(m_SelectedPortTable.getSelectedRowCount() > 0)
            {
                m_HbaPortList.getSelectionModel().clearSelection();
            }
            enableDisableButtons();

        }

        public void focusLost(FocusEvent focusEvent)
        {
            if(m_SelectedPortTable.getSelectedRowCount() == 0 && m_TableModel.getRowCount() > 0)
            {
                m_SelectedPortTable.getSelectionModel().clearSelection();
            }
            enableDisableButtons();
        }
    }

    /**
     * Connects this card to the background-task framework: the fetch happens in performOp and the
     * list is rebuilt in success.
     */
    private class RetrieveUnlabeledPorts extends BackgroundTaskAdapter
    {
        public RetrieveUnlabeledPorts(Window parent, StorageArrayFacade jalref)
        {
            super(parent, jalref);
        }

        /**
         * No action if password entry is cancelled; the list keeps its current contents.
         */
        public void passwordCancel()
        {}

        public void performOp() throws Exception
        {
            FCHostPortCard.this.backgroundTask();
        }

        public void success()
        {
            FCHostPortCard.this.backgroundComplete();
        }
    }

    /**
     * Changes the order only around the port list, the Add button, the table and Refresh, so focus
     * does not land on a disabled or empty part. Every other case goes to the wrapped policy.
     */
    private class CardTraversalPolicy extends FocusTraversalPolicy
    {
        /**
         * The wrapped policy and its root; every delegated call uses originalRoot in place of the
         * container passed in.
         */
        FocusTraversalPolicy original;
        Container originalRoot;

        public CardTraversalPolicy(Container root, FocusTraversalPolicy defaultFTP)
        {
            original = defaultFTP;
            originalRoot = root;
        }

        /**
         * Delegates with originalRoot so the wrapped policy always works over the container it was
         * taken from.
         */
        public Component getDefaultComponent(Container focusCycleRoot) throws IllegalArgumentException
        {
            return original.getDefaultComponent(originalRoot);
        }

        public Component getFirstComponent(Container focusCycleRoot) throws IllegalArgumentException
        {
            return original.getFirstComponent(originalRoot);
        }

        public Component getLastComponent(Container focusCycleRoot) throws IllegalArgumentException
        {
            return original.getLastComponent(originalRoot);
        }

        public Component getInitialComponent(Window window) throws IllegalArgumentException
        {
            return original.getInitialComponent(window);
        }

        /**
         * From the list, Tab goes to Add when ports are available and to Refresh otherwise. From
         * Add it goes into the table when rows are selected.
         */
        public Component getComponentAfter(Container aContainer, Component aComponent)
        {
            // With an empty list Add is disabled, so focus skips straight to Refresh.
            if(aComponent == m_HbaPortList && m_ListData.size() > 0)
            {
                return m_ButtonAdd;
            }
            else if(aComponent == m_HbaPortList)
            {
                return m_ButtonRefresh;
            }
            else if(aComponent == m_ButtonAdd && m_SelectedPortTable.getSelectedRowCount() > 0)
            {
                return m_SelectedPortTable;
            }
            else  if(aComponent == m_ButtonAdd)
            {
                //No row selected yet: select the first one and move into the table
                if((m_SelectedPortTable.getSelectedRowCount() == 0) && (m_TableModel.getRowCount() > 0))
                {
                    // Tabbing from Add into a table with rows but no selection selects row 0 and
                    // clears the list selection, so Remove and Edit are enabled when focus
                    // arrives.
                    m_SelectedPortTable.setRowSelectionInterval(0,0);
                    m_HbaPortList.getSelectionModel().clearSelection();
                    return m_SelectedPortTable;
                }
                else
                {
                    return m_ButtonRefresh;
                }
            }
            else
            {
                return original.getComponentAfter(originalRoot, aComponent);
            }
        }

        /**
         * Shift-Tab mirrors the forward rules. The table goes back to Add if it is enabled,
         * otherwise to the list if it has entries, and Refresh goes back to Add only while Add is
         * enabled.
         */
        public Component getComponentBefore(Container aContainer, Component aComponent)
        {
            // Add's enabled state stands for a list selection here, as set by
            // enableDisableButtons.
            if(aComponent == m_SelectedPortTable && m_ButtonAdd.isEnabled())
            {
                return m_ButtonAdd;
            }
            else if(aComponent == m_SelectedPortTable && m_ListData.size() > 0)
            {
                return m_HbaPortList;
            }
            else if(aComponent == m_ButtonAdd && m_ListData.size() > 0)
            {
                return m_HbaPortList;
            }
            else if(aComponent == m_ButtonRefresh && m_ButtonAdd.isEnabled())
            {
                return m_ButtonAdd;
            }
            else
            {
                return original.getComponentBefore(originalRoot, aComponent);
            }
        }
    }

    /**
     * A double-click on the table opens the Edit dialog for the selected row, the same path as the
     * Edit button.
     */
    private class TableMouseListener extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            // Popup-trigger clicks are ignored so they never open the dialog.
            if (e.isPopupTrigger()) {
                return;
            }
            if (e.getClickCount() > 1) {
                launchNewHostPortDialog(false);
            }
        }
    }
}
