package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.AbstractContentCard;
import zaltevo.v0912api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api04.sam.util.CardChangedListener;
import zaltevo.v0912api04.shared.FixedLengthDocument;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.QuickHelpButton;
import zaltevo.v0912api04.shared.SortEnabledJTable;
import zaltevo.v0912api04.shared.SortEnabledTableModel;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.symbol.HostPortName;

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
 * The card for adding an FC host.
 */
public class FCHostPortCard extends AbstractContentCard implements ActionListener
{
    private static int MAX_HOST_LENGTH = 30;
    private CardChangedListener m_ChangeListener;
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
    private Window m_Parent;

    /**
     * Constructor. Sets up our private variables.
     * @param listener the cards creator
     * @param broker the shared helpBroker
     * @param parent our parent window, usually the wizard
     */
    public FCHostPortCard(CardChangedListener listener, HelpBroker broker, Window parent)
    {
        m_ChangeListener = listener;
		addListener(listener);
        m_HelpBroker = broker;
        m_Parent = parent;

        m_ListData = new Vector();
        initComponents();

        fireCardChanged();
    }

    /**
     * Retrieves a reference to the parent window.
     * @return the current dialog's parent
     */
    public Window getParentWindow()
    {
        return m_Parent;
    }

    /**
     * Used to determine the current state of the data on the card.   Will be called by anyone
     * who is interested when a change is detected.
     * @return true if it's time to let enable "Next", else false
     */
    public boolean isDataValid()
    {
        boolean validData = false;

		// valid data means a host name of some length, a table with at least one row,
		// and no default aliases in the table
		if ((m_HostName.getText().length()>0) && (m_TableModel.getRowCount()>0))
			if (!m_TableModel.checkForDefaultAliases())
				validData = true;

        enableDisableTable();
        enableDisableButtons();

        return validData;
    }
        
    /**
     * Retrieves a reference to the text area residing on the card.
     * @return a text reference
     */
    public JTextArea getExplanationText()
    {
        return m_ExplanationText;
    }

    /**
     * Sets the focus for when we first arrive at this card.
     */
    public void setInitialFocus()
    {
        m_HostName.requestFocus();
    }

    /**
     * Retrieves the border from the port name panel.
     * @return the border for the panel
     */
    public TitledBorder getPortNamePanelBorder()
    {
        return (TitledBorder)m_PortNamePanel.getBorder();
    }

    /**
     * Retrieves the "Host Name" panel.
     * @return the host name panel
     */
    public JPanel getHostNamePanel()
    {
        return m_HostNamePanel;
    }

    /**
     * Retrieves the HBA port identifier objects currently in the selected port table.
     * @return the current selection
     */
    public HbaPortIdentifier[] getSelectedIdentifiers()
    {
        Object[] objects = m_TableModel.getData();
        HbaPortIdentifier[] port_ids = new HbaPortIdentifier[objects.length];

        for (int i=0; i<objects.length; i++)
            port_ids[i] = (HbaPortIdentifier)objects[i];

        return port_ids;
    }

    /**
     * Retrieves a reference to the host name.
     * @return a text reference
     */
    public String getHostName()
    {
        return m_HostName.getText();
    }

    /**
     * Resets the card information.
     */
    public void resetCard()
    {
        m_HostName.setText("");
        m_HbaPortList.setListData(new Vector());
        m_TableModel.setData(null);

        if (m_ChangeListener instanceof Window)
            (new RetrieveUnlabeledPorts(this, m_Parent, m_ChangeListener.getStorageArrayFacade())).start();
    }

    /**
     * Launches a little message dialog box saying that the user is attempting
     * to enter a duplicate port to the list.
     */
    public void launchDuplicatePortDialog()
    {
        (new MessageBox(m_Parent,
                        Resource.getString("ERROR"),
                        Resource.getString("DUPLICATE_HOST_PORT_MESSAGE"),
                        2,
                        4,
                        10)).setVisible(true);
    }

    /**
     * Used to see if we are going to allow the next action.  This method
     * will evaluate our list of added items to see if there are any blank
     * alias fields.
     * @return true if there is one or more blank alias names
     */
    public boolean getIsBlankAliasNames()
    {
        Object[] tableData = m_TableModel.getData();

        for (int i=0; i<tableData.length; i++)
            if (((HbaPortIdentifier)tableData[i]).getAlias().length() == 0)
                return true;

        return false;
    }

    /**
     * Used when we're editing the host; sets the host name shown on the card.
     * @param hostName what we're going to set the host name to
     */
    public void setHostName(String hostName)
    {
        m_HostName.setText(hostName);
    }

    /**
     * When one of our buttons has been pressed, we have to call this method.
     * @param event the passed event
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == m_ButtonAdd)
            addPortToList();
        else
        if (source == m_ButtonEdit)
            launchNewHostPortDialog(false);
        else
        if (source == m_ButtonNew)
            launchNewHostPortDialog(true);
        else
        if (source == m_ButtonRefresh)
        {
            // make sure we've got a storage facade
            if (m_ChangeListener instanceof Window)
               (new RetrieveUnlabeledPorts(this, m_Parent, m_ChangeListener.getStorageArrayFacade())).start();
        }
        else
        if (source == m_ButtonRemove)
            removePortFromList();

        fireCardChanged();
    }

    public void backgroundTask() throws Exception
    {
        // we need to retrieve the port names, put them in a Vector, then, when we return
        // back to the code that called us, we're going to put that vector in the list
        HostPortName[] list = null;
        String portNumber = null;
        boolean addToList = true;

        list = m_ChangeListener.getStorageArrayFacade().getUnnamedHostPortIDs();

        // reset our list so it can be populated
        m_ListData.clear();

        for (int i=0; i<list.length; i++)
        {
            portNumber = Convert.toHexNoSpaces(list[i].getValue());
            addToList = true;

            // now make sure that the port isn't already in the table
            for (int j=0; j<m_TableModel.getRowCount(); j++)
            {
                // retrieve the port for comparison
                Object data = m_TableModel.getObjectAtRow(j);

                // do the comparison, if there's a match, quit immediately
                if (portNumber.compareToIgnoreCase(((HbaPortIdentifier)data).getName()) == 0)
                {
                    addToList = false;
                    break;
                }
            }

            // add the port number if we get here AND if our flag is set to add it
            if (addToList)
                m_ListData.add(new HbaPortIdentifier(portNumber, "", new Boolean(false)));
        }
    }

    public void backgroundComplete()
    {
        // update the HbaPortList with the retrieved data
        m_HbaPortList.setListData(m_ListData);
        enableDisableButtons();
    }

    /**
     * Enables the table only when it contains rows.
     */
    private void enableDisableTable()
    {
        // based on the number of rows in there, the table is either enabled or not
        boolean enabledTips = (m_SelectedPortTable.getRowCount() > 0);
        m_SelectedPortTable.setEnabled(enabledTips);
    }

    /**
     * Enables the add, remove and edit buttons according to the current selections.
     */
    private void enableDisableButtons()
    {
        // if we've got list selections, someone can press the add button
        boolean enableButtonAdd = m_HbaPortList.getSelectedIndices().length > 0;

        // if we've got table selections, someone can press the remove and edit buttons
        boolean enableButtonRemove = m_SelectedPortTable.getSelectedRows().length > 0;

        // the edit button has to have only one selected item
        boolean enableButtonEdit = enableButtonRemove &&
                                   (m_SelectedPortTable.getSelectedRows().length == 1);

        // set the buttons
        m_ButtonAdd.setEnabled(enableButtonAdd);
        m_ButtonRemove.setEnabled(enableButtonRemove);
        m_ButtonEdit.setEnabled(enableButtonEdit);
    }

    /**
     * Small util method to make the next block of code more readable.  It is called
     * when we want the user to add a new host port, or edit one.  That's all this
     * method does!
     * @param isNewPort true if we're adding a new host port, else false
     */
    private void launchNewHostPortDialog(boolean isNewPort)
    {
        // if we're not hanging off of another window, don't launch the dialog
        if (!(m_ChangeListener instanceof Window))
            return;

        ParentModalDialog dialog = null;

        // figure out if we want to launch the new dialog for a new port or editing an existing port
        if (isNewPort)
            dialog = new NewHbaPortDialog(m_Parent,
                                          DialogTitleGenerator.generateTitle("HBA_NEW_DIALOG_TITLE"),
                                          m_TableModel,
                                          m_HbaPortList.getModel());
        else
        {
            int selectedRow = m_SelectedPortTable.getSelectedRow();
            HbaPortIdentifier port_id = (HbaPortIdentifier)m_TableModel.getObjectAtRow(selectedRow);
            dialog = new NewHbaPortDialog(m_Parent,
                                          DialogTitleGenerator.generateTitle("HBA_EDIT_DIALOG_TITLE"),
                                          port_id,
                                          m_TableModel);
        }

        // we've got a dialog, let's set it visible!
        dialog.setVisible(true);
    }

    /**
     * When the user clicks on the "Remove" button, we must snatch all of the currently selected
     * rows from the table model, and place them back in the "m_ListData" vector.  We can then
     * set the list data - thus effectively removing that data from the table.
     */
    private void removePortFromList()
    {
		int row = 0;

        // walk through all of our selected rows, adding the data to the list data vector
        Object[] selectedObjects = m_SelectedPortTable.getSelectedObjects();

        for (int i=0; i<selectedObjects.length; i++)
        {
			// retrieve the row number for the object
			row = ((SortEnabledTableModel)m_SelectedPortTable.getModel()).getRowForObject(selectedObjects[i]);

			// set the alias for the hba port identifier so it's cleared for the next time
			((HbaPortIdentifier)selectedObjects[i]).setAlias("");

            // remove the selected port from the table model
            ((SortEnabledTableModel)m_SelectedPortTable.getModel()).removeRow(row);

            // add the selected objects to list data found in this object
            m_ListData.add(selectedObjects[i]);

            // once it's added to our list data, we can then add it to our registered port list
            m_HbaPortList.setListData(m_ListData);
        }
    }

    /**
     * When the user clicks on the "Add" button, we must snatch all of the currently selected
     * values from the list and add them, one at a time, to the port table. After each one has
     * been added to the table, remove it from the m_ListData vector, and then tell the list to
     * display itself based on the data found there.
     */
    private boolean addPortToList()
    {
        boolean addedPorts = true;

        // walk through all of our selected values, adding the data to the table
        Object[] selectedValues = m_HbaPortList.getSelectedValues();

        // remove the selected items, one at a time, after they've been added
        for (int i=0; i<selectedValues.length; i++)
        {
            // to eliminate the need to figure out what the real type it, let's just cast it to the proper
            // object
            HbaPortIdentifier hbaIdentifier = (HbaPortIdentifier)selectedValues[i];

            // try to add the information to the table
            if (!m_TableModel.addPortToList(hbaIdentifier))
            {
                launchDuplicatePortDialog();
                addedPorts = false;
                break;
            }
            else
            {
                // we're done, now remove the specified index from the vector, no more for them
                m_ListData.remove(hbaIdentifier);

                // remember that we have data, we must set the listdata again so it can get redrawn!
                m_HbaPortList.setListData(m_ListData);
				fireCardChanged();
            }
        }

        return addedPorts;
    }

    private void initComponents()//GEN-BEGIN:initComponents
    {
        javax.swing.JPanel jPanel1 = new JPanel();
        javax.swing.JLabel m_HostNameLabel = new JLabel();
        javax.swing.JLabel m_HbaPortListLabel;
        javax.swing.JLabel m_SelectedPortLabel;
        javax.swing.JScrollPane jScrollPane2;
        javax.swing.JPanel m_RefreshButtonPanel;
        javax.swing.JPanel m_PortNewButtonPanel;
        javax.swing.JScrollPane jScrollPane;
        QuickHelpButton m_QuickHelpButton;
        java.awt.GridBagConstraints gridBagConstraints;

        m_ExplanationText = new TextAreaNoFocus();
        m_HostNamePanel = new JPanel();
        m_HostName = new JTextField(new FixedLengthDocument(MAX_HOST_LENGTH), "", 0);

        m_PortNamePanel = new JPanel();

        m_QuickHelpButton = new QuickHelpButton(Resource.getString("FC_CARD_FAQ_TEXT"), Resource.getString("FA_MATCHPORTNAME"), m_HelpBroker);
        m_HbaPortListLabel = new JLabel();
        m_SelectedPortLabel = new JLabel();
        jScrollPane = new JScrollPane();
        m_HbaPortList = new JList();

        jScrollPane2 = new JScrollPane();
        m_ButtonAdd = new JButton();
        m_ButtonRemove = new JButton();
        m_PortNewButtonPanel = new JPanel();
        m_ButtonNew = new JButton();
        m_ButtonEdit = new JButton();
        m_RefreshButtonPanel = new JPanel();
        m_ButtonRefresh = new JButton();

        m_TableModel = new SelectedPortTableModel(new String[]{Resource.getString("FC_CARD_PORT_NAME"),
                                                               Resource.getString("FC_CARD_ALIAS")}, this);
        m_SelectedPortTable = new SortEnabledJTable( m_TableModel );

        setLayout(new GridBagLayout());

        m_ExplanationText.setText(Resource.getString("FC_CARD_INTRO"));
        m_ExplanationText.setSize(440,45);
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

       // setup the label that sits above the host name
        m_HostNameLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_HOST_LABEL_MNEMONIC"));
        m_HostNameLabel.setLabelFor(m_HostName);
        m_HostNameLabel.setText(Resource.getString("FC_CARD_HOST_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 6, 0, 6);
        m_HostNamePanel.add(m_HostNameLabel, gridBagConstraints);

        m_HostName.setHorizontalAlignment(SwingConstants.LEFT);
        m_HostName.setPreferredSize(new java.awt.Dimension(244, 18));
        m_HostName.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent event)
            {
                fireCardChanged();
            }
        } );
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

        // add the quick help button
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_PortNamePanel.add(m_QuickHelpButton, gridBagConstraints);

        // this is for the available host ports
        m_HbaPortListLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_HBA_LIST_MNEMONIC"));
        m_HbaPortListLabel.setLabelFor(m_HbaPortList);
        m_HbaPortListLabel.setText(Resource.getString("FC_CARD_HBA_LIST_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_PortNamePanel.add(m_HbaPortListLabel, gridBagConstraints);

        m_SelectedPortLabel.setDisplayedMnemonic(Resource.getChar("FC_CARD_SELECTED_PORT_MNEMONIC"));
        m_SelectedPortLabel.setLabelFor(m_SelectedPortTable);
        m_SelectedPortLabel.setText(Resource.getString("FC_CARD_SELECTED_PORT_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 6, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        m_PortNamePanel.add(m_SelectedPortLabel, gridBagConstraints);

        jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane.setPreferredSize(new java.awt.Dimension(250, 125));
        jScrollPane.setViewportView(m_HbaPortList);

        m_HbaPortList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_HbaPortList.setNextFocusableComponent(m_ButtonRefresh);
        m_HbaPortList.addFocusListener(new UnregisteredPortListener(this));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        m_PortNamePanel.add(jScrollPane, gridBagConstraints);

        jScrollPane2.setPreferredSize(new java.awt.Dimension(250, 125));
        jScrollPane2.setViewportView( m_SelectedPortTable );
        jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        m_SelectedPortTable.getSelectionModel().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        m_SelectedPortTable.setShowGrid(false);
        m_SelectedPortTable.addFocusListener( new SelectedHbaPortListener(this) );
        m_SelectedPortTable.addMouseListener( new TableMouseListener(this) );
        m_SelectedPortTable.setNextFocusableComponent(m_ButtonRemove);
        m_SelectedPortTable.getColumnModel().getColumn(0).setPreferredWidth(108);
        m_SelectedPortTable.getColumnModel().getColumn(1).setPreferredWidth(140);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 6, 6);
        m_PortNamePanel.add(jScrollPane2, gridBagConstraints);

        // add the add port to list button
        m_ButtonAdd.setMnemonic(Resource.getChar("FC_CARD_ADD_BUTTON_MNEMONIC"));
        m_ButtonAdd.setText(Resource.getString("FC_CARD_ADD_BUTTON"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(24, 6, 6, 6);
        m_ButtonAdd.addActionListener( this );
        m_ButtonAdd.setNextFocusableComponent(m_SelectedPortTable);
        m_PortNamePanel.add(m_ButtonAdd, gridBagConstraints);

        // add the remove port from list button
        m_ButtonRemove.setMnemonic(Resource.getChar("FC_CARD_REMOVE_BUTTON_MNEMONIC"));
        m_ButtonRemove.setText(Resource.getString("FC_CARD_REMOVE_BUTTON"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(18, 6, 6, 6);
        m_ButtonRemove.addActionListener( this );
        m_ButtonRemove.setNextFocusableComponent(m_ButtonNew);
        m_PortNamePanel.add(m_ButtonRemove, gridBagConstraints);

        // set up the new port controls in the next panel over, this is used to help condense the panel a bit
        m_PortNewButtonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        m_ButtonNew.setMnemonic(Resource.getChar("FC_CARD_NEW_BUTTON_MNEMONIC"));
        m_ButtonNew.setText(Resource.getString("FC_CARD_NEW_BUTTON"));
        m_ButtonNew.addActionListener( this );
        m_ButtonNew.setNextFocusableComponent(m_ButtonEdit);
        m_PortNewButtonPanel.add(m_ButtonNew);

        m_ButtonEdit.setMnemonic(Resource.getChar("FC_CARD_EDIT_BUTTON_MNEMONIC"));
        m_ButtonEdit.setText(Resource.getString("FC_CARD_EDIT_BUTTON"));
        m_ButtonEdit.addActionListener( this );
        m_PortNewButtonPanel.add(m_ButtonEdit);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(6, 0, 6, 6);
        m_PortNamePanel.add(m_PortNewButtonPanel, gridBagConstraints);

        // this panel resides at the bottom of the list box, it contains the refresh button
        m_RefreshButtonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        m_ButtonRefresh.setMnemonic(Resource.getChar("FC_CARD_REFRESH_BUTTON_MNEMONIC"));
        m_ButtonRefresh.setText(Resource.getString("FC_CARD_REFRESH_BUTTON"));
        m_ButtonRefresh.addActionListener(this);
        m_ButtonRefresh.setNextFocusableComponent(m_ButtonAdd);
        m_RefreshButtonPanel.add(m_ButtonRefresh);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 6);
        m_PortNamePanel.add(m_RefreshButtonPanel, gridBagConstraints);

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
        add(jPanel1, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Listener for the selected port table.  When the table is clicked, we are interested as to how
     * many clicks were released, and, based on that, what action was actually performed.
     */
    private static class TableMouseListener extends MouseAdapter
    {
        private final FCHostPortCard card;

        private TableMouseListener(FCHostPortCard card)
        {
            this.card = card;
        }

        public void mouseClicked(MouseEvent event)
        {
            // we only respond on a double-click, popup triggers and single clicks are ignored
            if (event.isPopupTrigger())
                return;

            // if the number of clicks is greater than 1, then we've got a double-click on our hands
            if (event.getClickCount() > 1)
            {
                // we should allow the control to be edited
				card.launchNewHostPortDialog(false);
            }
        }
    }

    /**
     * Listener for the host port list.  Whenever focus is gained, this method will be
     * called.
     */
    private static class UnregisteredPortListener extends FocusAdapter
    {
        private final FCHostPortCard card;

        private UnregisteredPortListener(FCHostPortCard card)
        {
            this.card = card;
        }

        public void focusGained(FocusEvent event)
        {
            // we need to make sure that the list has a selection index, if not, we'll
            // automatically select the first item in the list.  we also have to clear the
            // table's selection because we cannot deal with two groups of selections
            if ((card.m_HbaPortList.getSelectedIndices().length == 0) && (card.m_ListData.size() > 0))
            {
                // select the first item and clear the selection from the table
                card.m_HbaPortList.setSelectedIndex(0);
                card.m_SelectedPortTable.getSelectionModel().clearSelection();
            }
            else
            if (card.m_HbaPortList.getSelectedIndices().length > 0)
                card.m_SelectedPortTable.getSelectionModel().clearSelection();

            card.enableDisableButtons();
        }
    }

    /**
     * Listener for the selected port table.  Whenever focus is gained, this method will be
     * called.
     */
    private static class SelectedHbaPortListener extends FocusAdapter
    {
        private final FCHostPortCard card;

        private SelectedHbaPortListener(FCHostPortCard card)
        {
            this.card = card;
        }
        
        public void focusGained(FocusEvent event)
        {
            // we need to make sure that the table has a selected row, if not, we'll
            // automatically select the first row in the table.  we also have to clear the
            // list's selection because we cannot deal with two groups of selections
            if ((card.m_SelectedPortTable.getSelectedRowCount() == 0) && (card.m_TableModel.getRowCount() > 0))
            {
                // select the first row and dump the list selection
                card.m_SelectedPortTable.setRowSelectionInterval(0,0);
                card.m_HbaPortList.getSelectionModel().clearSelection();
            }
            else
            if (card.m_SelectedPortTable.getSelectedRowCount() > 0)
                card.m_HbaPortList.getSelectionModel().clearSelection();
            
            // go ahead and set the buttons
            card.enableDisableButtons();
        }
    }

    /**
     * Background task that retrieves the unlabeled HBA ports from the storage array
     * and hands them back to the card.
     */
	private static class RetrieveUnlabeledPorts extends BackgroundTaskAdapter
	{
        private final FCHostPortCard card;

		public RetrieveUnlabeledPorts(FCHostPortCard card, Window window, StorageArrayFacade facade)
		{
			super(window, facade);
            this.card = card;
		}
        
        /**
         * Nothing else to do, so we're done.
         */
        public void passwordCancel()
        {
        }

		public void performOp() throws Exception
		{            
			this.card.backgroundTask();
		}

		public void success()
		{
			this.card.backgroundComplete();
		}
	}
}
