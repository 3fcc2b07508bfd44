/*
 * Builds one wizard card where the user names a host and picks Fibre Channel host ports for it.
 * Ports move between a list of unnamed ports fetched from the storage array and a table of chosen
 * ports with aliases. RetrieveUnlabeledPorts calls backgroundTask to rebuild m_ListData from the
 * array, skipping ports already in the table, and then calls backgroundComplete to show the
 * result. Buttons and the focus and mouse listeners move items between m_ListData and
 * m_TableModel, open the new or edit dialog, and refresh which buttons are enabled. Most actions
 * end in fireCardChanged, and isDataValid decides whether the card's input is complete.
 */
package zaltevo.v0912api03.sam.hostwizard;

import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.AbstractContentCard;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.sam.util.CardChangedListener;
import zaltevo.v0912api03.shared.FixedLengthDocument;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.QuickHelpButton;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.symbol.HostPortName;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FCHostPortCard extends AbstractContentCard implements ActionListener {

    public FCHostPortCard(CardChangedListener changeListener,
            HelpBroker helpBroker, Window parent) {
        super();
        //save the parent
        m_ChangeListener = changeListener;
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        // The listener is registered before initComponents and fireCardChanged run, so it is
        // already attached when the first change is fired.
        addListener(changeListener);
        m_ListData = new Vector();

        initComponents();
        fireCardChanged();
    }

    public Window getParentWindow() {
        return m_Parent;
    }
    /**
     * Valid only when the host name is non-empty, at least one port is chosen, and
     * checkForDefaultAliases returns false. Each check also refreshes the table and button enabled
     * states, which keeps the controls in step with the data.
     */
    public boolean isDataValid() {
        boolean valid = false;

        if (m_HostName.getText().length() > 0
                && m_TableModel.getRowCount() > 0
                && m_TableModel.checkForDefaultAliases() == false) {
            valid = true;
        }

        enableDisableTable();
        enableDisableButtons();

        return valid;
    }
    public JTextArea getExplanationText() {
        return m_ExplanationText;
    }
    public void setInitialFocus() {
        m_HostName.requestFocus();
    }
    public TitledBorder getPortNamePanelBorder() {
        TitledBorder b = (TitledBorder)m_PortNamePanel.getBorder();
        return b;
    }
    public JPanel getHostNamePanel() {
        return m_HostNamePanel;
    }
    /**
     * Copies the table model's rows into a typed array. An empty table gives an empty array, and a
     * row that is not an HbaPortIdentifier would throw ClassCastException.
     */
    public HbaPortIdentifier[] getSelectedIdentifiers() {
        HbaPortIdentifier[] identifiers;
        Object[] objects;

        objects = m_TableModel.getData();
        identifiers = new HbaPortIdentifier[objects.length];
        for (int i = 0; i < objects.length; i++) {
            identifiers[i] = (HbaPortIdentifier)objects[i];
        }
        return identifiers;
    }
    public String getHostName() {
        return m_HostName.getText();
    }
    /**
     * Clears the host name, the available list and the chosen table, then starts a new fetch of
     * unnamed ports. The fetch starts only when the change listener is also a Window, the same
     * guard that Refresh and the dialogs use.
     */
    public void resetCard() {
        m_HostName.setText("");
        // A fresh empty vector leaves the list blank until the fetch completes.
        m_HbaPortList.setListData(new Vector());
        m_TableModel.setData(null);

        //fire up the HBA port list
        if (m_ChangeListener instanceof Window) {
            new RetrieveUnlabeledPorts(this, m_Parent, m_ChangeListener.getStorageArrayFacade()).start();
        }
    }
    /**
     * Modal error box, shown by addPortToList when the table model rejects a port.
     */
    public void launchDuplicatePortDialog() {
        MessageBox mb = new MessageBox(m_Parent,
                Resource.getString("ERROR"),
                Resource.getString("DUPLICATE_HOST_PORT_MESSAGE"),
                2, 4, 10);
        mb.setVisible(true);
    }
    /**
     * Returns true at the first chosen port whose alias is empty. An empty table gives false.
     */
    public boolean getIsBlankAliasNames() {
        boolean blank = false;
        Object[] ids;
        int i;

        ids = m_TableModel.getData();
        for (i = 0; i < ids.length; i++) {
            if (((HbaPortIdentifier) ids[i]).getAlias().length() == 0) {
                blank = true;
                break;
            }
        }

        return blank;
    }
    public void setHostName(String name) {
        m_HostName.setText(name);
    }
    /**
     * Dispatches on the source button. fireCardChanged runs after every action, so for Refresh it
     * runs before the background fetch has finished.
     */
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();

        if (source == m_ButtonAdd) {
            addPortToList();
        } else if (source == m_ButtonEdit) {
            launchNewHostPortDialog(false);
        } else if (source == m_ButtonNew) {
            launchNewHostPortDialog(true);
        } else if (source == m_ButtonRefresh) {
            if (m_ChangeListener instanceof Window) {
                new RetrieveUnlabeledPorts(this, m_Parent, m_ChangeListener.getStorageArrayFacade()).start();
            }
        } else if (source == m_ButtonRemove) {
            removePortFromList();
        }

        fireCardChanged();
    }
    /**
     * Reached through RetrieveUnlabeledPorts.performOp. Each unnamed port id from the array
     * becomes a hex string and is kept only if no table row has that name, compared ignoring case.
     * For example, ports A1, B2 and C3 with the table holding b2 leave A1 and C3 in m_ListData,
     * each with an empty alias and the manual flag false.
     */
    public void backgroundTask() throws Exception {
        HostPortName[] unnamedHostPorts = null;
        int i, j;
        boolean notFound = true;
        String hexName;

        unnamedHostPorts = m_ChangeListener.getStorageArrayFacade().getUnnamedHostPortIDs();

        // Cleared before refilling, so repeated refreshes do not pile up duplicate entries.
        m_ListData.clear();
        for (i = 0; i < unnamedHostPorts.length; i++) {
            hexName = Convert.toHexNoSpaces(unnamedHostPorts[i].getValue());

            for (j = 0; j < m_TableModel.getRowCount(); j++) {
                // Reset for each row. With an empty table the inner loop never runs and notFound
                // keeps its initial true, so every port is listed.
                notFound = true;

                if (hexName.compareToIgnoreCase(((HbaPortIdentifier) m_TableModel.getObjectAtRow(j)).getName()) == 0) {
                    notFound = false;
                    break;
                }
            }
            if (notFound) {
                m_ListData.add(new HbaPortIdentifier(hexName, "",
                        new Boolean(false)));
            }
        }
    }
    /**
     * Reached through RetrieveUnlabeledPorts.success, so the list is reloaded from m_ListData only
     * after a successful fetch.
     */
    public void backgroundComplete() {
        m_HbaPortList.setListData(m_ListData);
        enableDisableButtons();
    }
    /**
     * Disables the table whenever it has no rows.
     */
    private void enableDisableTable() {
        boolean enable = false;

        if (m_SelectedPortTable.getRowCount() > 0) {
            enable = true;
        }
        m_SelectedPortTable.setEnabled(enable);
    }
     /**
      * Add needs at least one available port selected, and Remove needs at least one chosen row.
      */
     private void enableDisableButtons() {

       boolean enable = false;

       if(m_HbaPortList.getSelectedIndices().length > 0)
          enable = true;
       m_ButtonAdd.setEnabled(enable);

       enable = false;
       if(m_SelectedPortTable.getSelectedRows().length > 0)
         enable = true;
       m_ButtonRemove.setEnabled(enable);

       // edit needs exactly one selected row
       enable = false;
       if (m_SelectedPortTable.getSelectedRows().length == 1)
          enable = true;
       m_ButtonEdit.setEnabled(enable);
    }
    /**
     * Returns without opening anything unless the change listener is a Window. The new-port dialog
     * gets the table model and the list's model. The edit dialog gets the object at the selected
     * row, so it relies on a row being selected.
     */
    private void launchNewHostPortDialog(boolean newPort) {
        ParentModalDialog dlg;
        HbaPortIdentifier selectedObject = null;
        int selectedRow;

        if (!(m_ChangeListener instanceof Window)) {
            return;
        }

        if (newPort == true) {
            dlg = new NewHbaPortDialog(m_Parent, DialogTitleGenerator.generateTitle("HBA_NEW_DIALOG_TITLE"),  m_TableModel, m_HbaPortList.getModel());
        } else {
            selectedRow = m_SelectedPortTable.getSelectedRow();
            selectedObject = (HbaPortIdentifier)m_TableModel.getObjectAtRow(selectedRow);
            dlg = new NewHbaPortDialog(m_Parent, DialogTitleGenerator.generateTitle("HBA_EDIT_DIALOG_TITLE"),  selectedObject, m_TableModel);
        }

        // Display the dialog.
        dlg.setVisible(true);
    }
     /**
      * Looks up each selected object's row again for every removal, because each removal shifts
      * the rows below it and the first indices would then point at the wrong rows. Each removed
      * port loses its alias and goes back to the available list.
      */
     private void removePortFromList() {
        Object[] selectedIndices;
        int selectedRow;

        selectedIndices = m_SelectedPortTable.getSelectedObjects();

        for (int i = 0; i < selectedIndices.length; i++) {
            selectedRow = ((SortEnabledTableModel) m_SelectedPortTable.getModel()).getRowForObject(selectedIndices[i]);
            ((HbaPortIdentifier) selectedIndices[i]).setAlias("");
            ((SortEnabledTableModel) m_SelectedPortTable.getModel()).removeRow(selectedRow);

            m_ListData.add(selectedIndices[i]);
            // Resetting the list data after each add makes the list show the grown vector.
            m_HbaPortList.setListData(m_ListData);
        }
     }
    /**
     * Moves each selected available port into the table. At the first port the table model
     * rejects, it shows the duplicate dialog and stops, returning false. Ports already moved stay
     * in the table.
     */
    private boolean addPortToList() {
        Object[] portArray;
        HbaPortIdentifier currentPort;
        boolean success = true;

        portArray = m_HbaPortList.getSelectedValues();

        for (int i = 0; i < portArray.length; i++) {
            currentPort = (HbaPortIdentifier)portArray[i];
            if (m_TableModel.addPortToList(currentPort)) {
                // Vector.remove matches with Object.equals. HbaPortIdentifier.equals takes an
                // HbaPortIdentifier, so it is not used here and the match is by identity. This
                // works because the list shows the very objects held in m_ListData.
                m_ListData.remove(currentPort);
                m_HbaPortList.setListData(m_ListData);
                fireCardChanged();
            }
            else {
                //launch a duplicate port dialog
                launchDuplicatePortDialog();
                success = false;
                break;
            }
        }
        return success;
    }
    /**
     * Stacks three sections in a GridBagLayout: explanation text, host name panel and port panel.
     * An empty panel comes last and takes all spare space, so the sections stay at the top. Inside
     * the port panel, the available list sits in column 0, Add and Remove in column 1, and the
     * chosen table in column 2.
     */
    private void initComponents() {
        JPanel windowFillPanel = new JPanel();

        m_ExplanationText = new TextAreaNoFocus();
        m_HostNamePanel = new JPanel();
        JLabel hostLabel = new JLabel();
        // The document is built with MAX_HOST_LENGTH to bound the host name.
        m_HostName = new JTextField(new FixedLengthDocument(MAX_HOST_LENGTH), "", 0);
        m_PortNamePanel = new JPanel();
        QuickHelpButton m_QuickHelp = new QuickHelpButton(Resource.getString
                ("FC_CARD_FAQ_TEXT"), Resource.getString("FA_MATCHPORTNAME"),
                m_HelpBroker);
        JLabel listLabel = new JLabel();
        JLabel tableLabel = new JLabel();
        JScrollPane listScrollPane = new JScrollPane();
        m_HbaPortList = new JList();
        JScrollPane tableScrollPane = new JScrollPane();

        m_ButtonAdd = new JButton();
        m_ButtonRemove = new JButton();
        JPanel newEditPanel = new JPanel();
        m_ButtonNew = new JButton();
        m_ButtonEdit = new JButton();
        JPanel refreshPanel = new JPanel();
        m_ButtonRefresh = new JButton();
        // The model receives this card, and its two columns are port name and alias.
        m_TableModel = new SelectedPortTableModel(
            new String[] {Resource.getString("FC_CARD_PORT_NAME"),
                Resource.getString("FC_CARD_ALIAS")}, this);
        m_SelectedPortTable = new SortEnabledJTable(m_TableModel);
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        m_ExplanationText.setText(Resource.getString("FC_CARD_INTRO"));
        m_ExplanationText.setSize(440, 45);
        // Matching the card background makes the text area read as a plain label.
        m_ExplanationText.setBackground(getBackground());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(12, 6, 6, 12);
        add(m_ExplanationText, gridBagConstraints);


        m_HostNamePanel.setLayout(new GridBagLayout());

        m_HostNamePanel.setBorder(new TitledBorder(new EtchedBorder(), Resource.getString("FC_CARD_HOST_PANEL_TITLE"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
        hostLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_HOST_LABEL_MNEMONIC"));
        hostLabel.setLabelFor(m_HostName);
        hostLabel.setText(Resource.getString("FC_CARD_HOST_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 6, 0, 6);
        m_HostNamePanel.add(hostLabel, gridBagConstraints);

        m_HostName.setHorizontalAlignment(SwingConstants.LEFT);
        m_HostName.setPreferredSize(new Dimension(244, 18));
        // Fires a change on every key release, so validity and button states follow the host name
        // as it is typed.
        m_HostName.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                fireCardChanged();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        m_HostNamePanel.add(m_HostName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        add(m_HostNamePanel, gridBagConstraints);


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
        m_PortNamePanel.add(m_QuickHelp, gridBagConstraints);

        listLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_HBA_LIST_MNEMONIC"));
        listLabel.setLabelFor(m_HbaPortList);
        listLabel.setText(Resource.getString("FC_CARD_HBA_LIST_LABEL"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_PortNamePanel.add(listLabel, gridBagConstraints);

        tableLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_SELECTED_PORT_MNEMONIC"));
        tableLabel.setLabelFor(m_SelectedPortTable);
        tableLabel.setText(Resource.getString("FC_CARD_SELECTED_PORT_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 6, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_PortNamePanel.add(tableLabel, gridBagConstraints);

        listScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        listScrollPane.setPreferredSize(new Dimension(250, 125));
        listScrollPane.setViewportView(m_HbaPortList);

        // Multiple selection lets Add move several ports in one action.
        m_HbaPortList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The focus order set here and below runs list, Refresh, Add, table, Remove, New, Edit.
        m_HbaPortList.setNextFocusableComponent(m_ButtonRefresh);
        m_HbaPortList.addFocusListener(new UnregisteredPortListener(this));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        m_PortNamePanel.add(listScrollPane, gridBagConstraints);

        tableScrollPane.setPreferredSize(new Dimension(250, 125));
        tableScrollPane.setViewportView(m_SelectedPortTable);
        tableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Multiple selection lets Remove move several ports back in one action.
        m_SelectedPortTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_SelectedPortTable.setShowGrid(false);
        m_SelectedPortTable.addFocusListener(new SelectedHbaPortListener(this));
        m_SelectedPortTable.addMouseListener(new TableMouseListener(this));
        m_SelectedPortTable.setNextFocusableComponent(m_ButtonRemove);
        // Widths of 108 and 140 fit the 250-pixel scroll pane, which has horizontal scrolling
        // turned off.
        m_SelectedPortTable.getColumnModel().getColumn(0).setPreferredWidth(108);
        m_SelectedPortTable.getColumnModel().getColumn(1).setPreferredWidth(140);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        m_PortNamePanel.add(tableScrollPane, gridBagConstraints);


        m_ButtonAdd.setMnemonic(Resource.getChar("FC_CARD_ADD_BUTTON_MNEMONIC"));
        m_ButtonAdd.setText(Resource.getString("FC_CARD_ADD_BUTTON"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(24, 6, 6, 6);
        m_ButtonAdd.addActionListener(this);
        m_ButtonAdd.setNextFocusableComponent(m_SelectedPortTable);
        m_PortNamePanel.add(m_ButtonAdd, gridBagConstraints);


        m_ButtonRemove.setMnemonic(Resource.getChar("FC_CARD_REMOVE_BUTTON_MNEMONIC"));
        m_ButtonRemove.setText(Resource.getString("FC_CARD_REMOVE_BUTTON"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(18, 6, 6, 6);
        m_ButtonRemove.addActionListener(this);
        m_ButtonRemove.setNextFocusableComponent(m_ButtonNew);
        m_PortNamePanel.add(m_ButtonRemove, gridBagConstraints);


        newEditPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        m_ButtonNew.setMnemonic(Resource.getChar("FC_CARD_NEW_BUTTON_MNEMONIC"));
        m_ButtonNew.setText(Resource.getString("FC_CARD_NEW_BUTTON"));
        m_ButtonNew.addActionListener(this);
        m_ButtonNew.setNextFocusableComponent(m_ButtonEdit);

        newEditPanel.add(m_ButtonNew);

        m_ButtonEdit.setMnemonic(Resource.getChar("FC_CARD_EDIT_BUTTON_MNEMONIC"));
        m_ButtonEdit.setText(Resource.getString("FC_CARD_EDIT_BUTTON"));
        m_ButtonEdit.addActionListener(this);

        newEditPanel.add(m_ButtonEdit);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(6, 0, 6, 6);
        m_PortNamePanel.add(newEditPanel, gridBagConstraints);


        refreshPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        m_ButtonRefresh.setMnemonic(Resource.getChar("FC_CARD_REFRESH_BUTTON_MNEMONIC"));
        m_ButtonRefresh.setText(Resource.getString("FC_CARD_REFRESH_BUTTON"));
        m_ButtonRefresh.addActionListener(this);
        m_ButtonRefresh.setNextFocusableComponent(m_ButtonAdd);

        refreshPanel.add(m_ButtonRefresh);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 6);
        m_PortNamePanel.add(refreshPanel, gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        add(m_PortNamePanel, gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Weights of 1.0 in both directions make this empty panel absorb any extra room.
        add(windowFillPanel, gridBagConstraints);

    }
    /**
     * A double-click on the chosen table opens the edit dialog for the selected row. Popup-trigger
     * clicks are ignored.
     */
    private static class TableMouseListener extends MouseAdapter {
        final private FCHostPortCard card;
        private TableMouseListener(FCHostPortCard card) {
            this.card = card;
        }

        public void mouseClicked(MouseEvent evt) {

            if (evt.isPopupTrigger()) {
                return;
            }
            else if (evt.getClickCount() > 1) {
                card.launchNewHostPortDialog(false);
            }
        }
    }
    /**
     * When the available list gains focus and has entries but no selection, it selects the first
     * entry. Whenever the list then holds a selection, the table's selection is cleared, so only
     * one side stays selected. Button states are refreshed afterwards.
     */
    private static class UnregisteredPortListener extends FocusAdapter {
        final private FCHostPortCard card;
        private UnregisteredPortListener (FCHostPortCard card) {
        this.card = card;
        }
        public void focusGained(FocusEvent evt) {
            if (card.m_HbaPortList.getSelectedIndices().length == 0
                    && (card.m_ListData.size() > 0)) {
                card.m_HbaPortList.setSelectedIndex(0);
                card.m_SelectedPortTable.getSelectionModel().clearSelection();
            }
            else if (card.m_HbaPortList.getSelectedIndices().length > 0) {
                card.m_SelectedPortTable.getSelectionModel().clearSelection();
            }
            card.enableDisableButtons();
        }
    }
    /**
     * Mirror of UnregisteredPortListener for the chosen table. It selects row 0 when rows exist
     * but none is selected, and clears the list's selection whenever the table holds one.
     */
    private static class SelectedHbaPortListener extends FocusAdapter {
        final private FCHostPortCard card;
        private SelectedHbaPortListener(FCHostPortCard card) {
            this.card = card;
        }
        public void focusGained(FocusEvent evt) {
            if (card.m_SelectedPortTable.getSelectedRowCount() == 0
                    && (card.m_TableModel.getRowCount() > 0)) {
                card.m_SelectedPortTable.setRowSelectionInterval(0, 0);
                card.m_HbaPortList.getSelectionModel().clearSelection();
            }
            else if (card.m_SelectedPortTable.getSelectedRowCount() > 0) {
                card.m_HbaPortList.getSelectionModel().clearSelection();
            }
            card.enableDisableButtons();
        }
    }
    /**
     * Connects BackgroundTaskAdapter to the card. performOp runs the fetch, success shows its
     * result, and a cancelled password prompt does nothing.
     */
    private static class RetrieveUnlabeledPorts extends BackgroundTaskAdapter {
        final private FCHostPortCard card;
        public RetrieveUnlabeledPorts (FCHostPortCard card, Window parent, StorageArrayFacade controllerProxy) {
            super(parent, controllerProxy);
            this.card = card;
        }
        public void passwordCancel(){}
        public void performOp() throws Exception { card.backgroundTask(); }
        public void success() { card.backgroundComplete(); }
    }

    // Instance Variables
    private TextAreaNoFocus m_ExplanationText;
    private JPanel m_HostNamePanel;
    private JTextField m_HostName;
    private JPanel m_PortNamePanel;
    private JList m_HbaPortList;
    private SortEnabledJTable m_SelectedPortTable;
    private JButton m_ButtonAdd;
    private JButton m_ButtonRemove;
    private JButton m_ButtonNew;
    private JButton m_ButtonEdit;
    private JButton m_ButtonRefresh;
    /**
     * Backing data of the available-port list, passed straight to setListData. It is shared by the
     * fetch, Add, Remove and the list focus listener.
     */
    private Vector m_ListData;
    /**
     * Chosen ports with aliases. Its rows are HbaPortIdentifier objects.
     */
    private SelectedPortTableModel m_TableModel;
    private Window m_Parent;
    /**
     * Supplies the StorageArrayFacade. Whether it is also a Window decides if fetches and dialogs
     * run at all.
     */
    private CardChangedListener m_ChangeListener;
    private HelpBroker m_HelpBroker;

    /**
     * Length limit for the host name field's document.
     */
    private static int MAX_HOST_LENGTH = 30;
}
