/*
 * Shows a host's ports in a table, filtered by a host combo box, and opens child dialogs to add,
 * edit, replace, remove or activate ports. The port list comes from a HostPortStrategyManager
 * built on the storage array facade. The table selection is copied into m_HostPorts, which decides
 * which buttons are enabled and which ports the button handlers pass on. Each child dialog is
 * registered with this panel as a DialogPanelListener, so closing it calls panelClosed. That call
 * re-reads the hosts and ports and restores the previous host and port selection. The constructor
 * must create the strategy manager before building components, because table sizing and the first
 * table fill both call it.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

/**
 * Dialog panel that is also the close listener of every child dialog it opens, so one refresh path
 * serves all five port actions.
 */
public class ManageHostPortsDialogPanel extends DialogPanel implements
        DialogPanelListener
{
    /** Displayed number of rows in the table. */
    private static final int TABLE_DISPLAYED_ROW_COUNT = 8;

    /** Storage Array Facade. */
    private StorageArrayFacade m_Facade;

    /** Listing of the available hosts. */
    private ParametizedComboBox<HostInfo> m_HostComboBox;

    /** HostInfo used in action calls */
    private HostInfo m_HostInfo;

    /** HostPort used in action calls */
    private ArrayList<GenericInitiator> m_HostPorts;

    /** Corresponding button. */
    private JButton m_AddButton;

    /** Corresponding button. */
    private JButton m_EditButton;

    /** Corresponding button. */
    private JButton m_ReplaceButton;

    /** Corresponding button. */
    private JButton m_RemoveButton;

    /** Corresponding button. */
    private JButton m_ActivateButton;

    /** Table model for host ports. */
    private HostPortTableModel m_HostPortTableModel;

    /** Specific table for host ports. */
    private ObjectJTable m_HostPortTable;
    
    /** Host Port Strategy Manager. */
    private HostPortStrategyManager m_PortStrategyManager;

    /**
     * Constructor.
     * 
     * @param hostInfo HostInfo used in several action calls
     * @param facade storage array facade
     * @param helpBroker help broker for the help buttons
     */
    public ManageHostPortsDialogPanel(HostInfo hostInfo, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        // Only a Close button is offered; every port change happens in the child dialogs.
        super(DialogPanel.ButtonOption.CLOSE);
        this.m_Facade = facade;
        setHelpBroker(helpBroker);

        // Starting host filter; a null host means ports of all hosts are listed, as
        // updateHostPortTable checks for null before comparing hosts.
        m_HostInfo = hostInfo;
        // An empty list stands for no selection; enableDisableButtons treats empty and null the
        // same way.
        m_HostPorts = new ArrayList<GenericInitiator>();
        // Built before initComponents, since setupHostPortTableSize and updateHostPortTable both
        // call into the strategy manager during construction.
        m_PortStrategyManager = new HostPortStrategyManager(m_Facade);

        initComponents();
    }

    /**
     * DialogPanelListener interface.
     * 
     * @param e give event information
     */
    public void panelClosed(DialogPanelEvent e)
    {
        // do minor refresh here
        updateHostComboBox();
        // The combo box is refreshed first so m_HostInfo is re-applied before the table is
        // filtered again, and the table then re-selects the ports in m_HostPorts that still match.
        updateHostPortTable();

        // Returns keyboard focus to the table after a child dialog closes.
        m_HostPortTable.requestFocusInWindow();
    }
    
    /**
     * Is immediate topology checks if immediate topology is enabled
     * @return true if immediate topology is enabled
     */
    private boolean isImmediateTopology()
    {
    	// Read on each call rather than cached; both the table columns and whether the Activate
    	// button is shown depend on this flag.
    	return GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HCA_IMMEDIATE_HOST_TOPOLOGY);
    }

    /**
     * Initialize components.
     */
    private void initComponents()
    {
        // Main panel
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setLayout(new java.awt.GridBagLayout());
        contentPanel.setOpaque(false);

        // Host Ports FAQ
        QuickHelpButton hostFAQButton = new QuickHelpButton(Resource
                .getString("MANAGE_HOST_PORTS_FAQ"),
                "GUID-8FDA8DFA-32E7-4CB5-A3F1-6CCA2B733348", this
                        .getHelpBroker());
        // The button is drawn without a border, so it sits flush at the top-left corner.
        hostFAQButton.setBorder(null);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        // The FAQ button takes the whole first row; the port panel below it takes all extra space
        // through its weights and BOTH fill.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contentPanel.add(hostFAQButton, gridBagConstraints);

        // Manage Host Ports (Shown)
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A 12-pixel gap separates the FAQ link from the titled port panel.
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        contentPanel.add(createManageHostPortsPanel(), gridBagConstraints);

        // ContentPanel help string, then set content panel.
        contentPanel.setHelpString("GUID-DB7FE28F-CE2A-4F90-9DC9-BBA5CCB919F6");
        // Adds the help button to the dialog itself, separate from the content panel's own help
        // string.
        this.addHelpButton(this.getHelpBroker());

        contentPanel.setMaximumSize(contentPanel.getMaximumSize());
        contentPanel.setMaximumSize(contentPanel.getMaximumSize());

        // Installs the finished content panel in the dialog.
        setContentPanel(contentPanel);

        setTitle(Resource.getString("MANAGE_HOST_PORTS_TITLE"));
        // Safe here only because createManageHostPortsPanel has already created the buttons; with
        // no port selected, everything except Add starts disabled.
        enableDisableButtons();

    }  // init

    /**
     * Display the appropriate Dialog.
     * 
     * @param dialog - Dialog Panel
     * @param refreshOnClose if set to true, then will refresh pane on close of
     *            wizard.
     */
    private void displayDialog(DialogPanel dialog, boolean refreshOnClose)
    {
        // Only when refreshOnClose is set does this panel hear the close, and only then does
        // panelClosed refresh the host list and the table; every caller here passes true.
        if (refreshOnClose)
        {
            dialog.addDialogPanelListener(this);
        }
        // Opens the child dialog on this panel's parent window.
        dialog.showDialog(getParentWindow(), true);
    }

    /**
     * Enable/disable buttons.
     */
    private void enableDisableButtons()
    {
        // m_HostPorts is null after the selection listener sees an empty selection, and empty
        // before any selection has been made.
        if (m_HostPorts == null || m_HostPorts.isEmpty())
        {
            m_EditButton.setEnabled(false);
            m_ReplaceButton.setEnabled(false);
            m_RemoveButton.setEnabled(false);
            m_ActivateButton.setEnabled(false);
        }
        else
        {
            // Remove is the only action that takes several ports; the remove handler passes the
            // whole list.
            m_RemoveButton.setEnabled(true);
            // Edit, Replace and Activate are enabled only for exactly one port, because their
            // handlers read m_HostPorts.get(0).
            if (m_HostPorts.size() == 1)
            {
                m_EditButton.setEnabled(true);
                m_ReplaceButton.setEnabled(true);

                // Activate is enabled only for a single inactive port; its enabled state is still
                // set when the button is not on screen.
                if (m_HostPorts.get(0).isInactive())
                {   
                	m_ActivateButton.setEnabled(true);
                }
                else
                {
                	m_ActivateButton.setEnabled(false);
                }
            }
            else
            {
                m_EditButton.setEnabled(false);
                m_ReplaceButton.setEnabled(false);
                m_ActivateButton.setEnabled(false);
            }
        }

    }

    /**
     * Create the Manage Host Ports panel.
     * 
     * @return a JPanel object of the Manage Host Ports panel
     */
    private JPanel createManageHostPortsPanel()
    {
        // The combo box is built with the all-hosts resource text; the cell renderer below
        // replaces the text only for HostInfo entries.
        m_HostComboBox = new ParametizedComboBox<HostInfo>(
                Resource.getString("MANAGE_HOST_PORTS_ALL_HOSTS"));
        m_HostComboBox.setRenderer(new HostCellRenderer());

        // build table
        if (MappingUtil.isMixedHostCard(m_Facade.getStorageArrayInfo()))
        {
        	if (isImmediateTopology())
        	{
        		// Type 3, the state column, appears only when immediate topology is on, matching
        		// the Activate button.
        		m_HostPortTableModel = new HostPortTableModel(0, 4, 1, 3, 2);
        	}
        	else
        	{
        		m_HostPortTableModel = new HostPortTableModel(0, 4, 1, 2);
        	}
        }
        else
        {
        	if (isImmediateTopology())
        	{
        		// Without a mixed host card, type 4 is left out of both layouts.
        		m_HostPortTableModel = new HostPortTableModel(0, 1, 3, 2);
        	}
        	else
        	{
        		m_HostPortTableModel = new HostPortTableModel(0, 1, 2);
        	}
        }
	        
        m_HostPortTable = new ObjectJTable(m_HostPortTableModel);
        m_HostPortTable.setShowGrid(false);
        // Several rows can be selected so Remove can act on several ports at once; the other
        // actions then switch off.
        m_HostPortTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_HostPortTable.setRowSelectionAllowed(true);
        m_HostPortTable.setAutoCreateRowSorter( true );
        // The padded renderer must be installed before setupHostPortTableSize, which measures text
        // with the table's default Object renderer.
        m_HostPortTable.setDefaultRenderer(Object.class,
                new PaddedTableCellRenderer(-1, 6, -1, 6));
        // Sets the column widths and an eight-row viewport before the table is wrapped in the
        // scroll pane.
        setupHostPortTableSize(m_HostPortTable, m_HostPortTableModel);
        JScrollPane hostPortTableScrollPane = new JScrollPane(
                m_HostPortTable);
        hostPortTableScrollPane
                .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        hostPortTableScrollPane
                .setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        hostPortTableScrollPane.setOpaque(true);
        // The viewport is transparent, so the scroll pane's content background shows behind the
        // table rows.
        hostPortTableScrollPane.getViewport().setOpaque(false);
        hostPortTableScrollPane.setBackground(UIManager
                .getColor("content.bkgColor"));

        // Setup panel contents.
        JPanel manageHostPortsPanel = new JPanel();
        manageHostPortsPanel.setOpaque(false);
        manageHostPortsPanel.setLayout(new GridBagLayout());
        manageHostPortsPanel.setBorder(BorderFactory
                .createTitledBorder(Resource
                        .getString("MANAGE_HOST_PORTS_BORDER_LABEL")));

        // Host Component's Description.
        JLabel hostListDescription = new JLabel(Resource
                .getString("MANAGE_HOST_PORTS_HOST_LIST_LABEL"));
        hostListDescription.setDisplayedMnemonic(Resource
                .getChar("MANAGE_HOST_PORTS_LIST_MNEMONIC"));
        // The mnemonic on this label moves focus to the host combo box.
        hostListDescription.setLabelFor(m_HostComboBox);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 0, 6);
        manageHostPortsPanel.add(hostListDescription, gridBagConstraints);

        // Host Combo Box.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 0, 6);
        manageHostPortsPanel.add(m_HostComboBox, gridBagConstraints);

        // Host Table Description.
        JLabel tableListDescription = new JLabel(Resource
                .getString("MANAGE_HOST_PORTS_TABLE_LABEL"));
        tableListDescription.setDisplayedMnemonic(Resource
                .getChar("MANAGE_HOST_PORTS_TABLE_MNEMONIC"));
        // The mnemonic on this label moves focus to the port table.
        tableListDescription.setLabelFor(m_HostPortTable);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(12, 6, 0, 6);
        manageHostPortsPanel.add(tableListDescription, gridBagConstraints);

        // Host Table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0;
        // The table row is the only one with vertical weight, so it absorbs any extra height when
        // the dialog is resized.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 0, 6);
        manageHostPortsPanel.add(hostPortTableScrollPane, gridBagConstraints);

        // buttons
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(12, 6, 6, 6);
        // Buttons are created here, which must happen before setupButtonListeners and
        // enableDisableButtons use them.
        manageHostPortsPanel.add(createButtonPanel(), gridBagConstraints);

        // Update contents
        updateHostComboBox();
        setupButtonListeners();

        m_HostPortTable.getSelectionModel().addListSelectionListener(
                new javax.swing.event.ListSelectionListener()
                {
                    
                    public void valueChanged(
                            javax.swing.event.ListSelectionEvent e)
                    {
                        // determine selected objects
                        Object[] selectedObject = m_HostPortTable
                                .getSelectedObjects();

                        // An empty selection sets m_HostPorts to null, which updateHostPortTable
                        // and enableDisableButtons both check for.
                        if (selectedObject.length == 0)
                        {
                            m_HostPorts = null;
                        }

                        else
                        {
                            // A new list is assigned on each change, so a list already handed to a
                            // child dialog is not changed by later selections.
                            m_HostPorts = new ArrayList<GenericInitiator>();

                            for (int i = 0; i < selectedObject.length; i++)
                            {
                                m_HostPorts
                                        .add((GenericInitiator) selectedObject[i]);
                            }
                        }
                        // Buttons follow the selection: none selected leaves only Add enabled, and
                        // two selected leaves Add and Remove enabled.
                        enableDisableButtons();
                    }
                });
        m_HostComboBox.addItemListener(new java.awt.event.ItemListener()
        {
            
            public void itemStateChanged(java.awt.event.ItemEvent e)
            {
                // The combo's selected host becomes the new filter, and the table is refilled at
                // once for that host.
                m_HostInfo = m_HostComboBox
                .getValidSelectedItem();
                updateHostPortTable();
            }
        });

        // The first fill runs after both listeners are attached, so any selection it sets also
        // updates m_HostPorts.
        updateHostPortTable();

        // The table gets the initial focus when the dialog opens.
        setFocusComponent(m_HostPortTable);

        return manageHostPortsPanel;
    } // createManageHostPortsPanel

    /**
     * Create the button panel for the manage host ports panel.
     * 
     * @return a JPanel object of the button panel
     */
    private JPanel createButtonPanel()
    {
        JPanel buttonPanel;
        buttonPanel = new JPanel();
        buttonPanel.setOpaque(false);
        // FlowLayout gaps are zero, so the struts placed between the buttons give 6-pixel spacing.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        m_AddButton = new JButton(Resource
                .getString("MANAGE_HOST_PORTS_ADD_BUTTON"));
        m_AddButton.setMnemonic(Resource
                .getChar("MANAGE_HOST_PORTS_ADD_MNEMONIC"));
        buttonPanel.add(m_AddButton);
        buttonPanel.add(Box.createHorizontalStrut(6));

        m_EditButton = new JButton(Resource
                .getString("MANAGE_HOST_PORTS_EDIT_BUTTON"));
        m_EditButton.setMnemonic(Resource
                .getChar("MANAGE_HOST_PORTS_EDIT_MNEMONIC"));
        buttonPanel.add(m_EditButton);
        buttonPanel.add(Box.createHorizontalStrut(6));

        m_ReplaceButton = new JButton(Resource
                .getString("MANAGE_HOST_PORTS_REPLACE_BUTTON"));
        m_ReplaceButton.setMnemonic(Resource
                .getChar("MANAGE_HOST_PORTS_REPLACE_MNEMONIC"));
        buttonPanel.add(m_ReplaceButton);
        buttonPanel.add(Box.createHorizontalStrut(6));

        m_RemoveButton = new JButton(Resource
                .getString("MANAGE_HOST_PORTS_REMOVE_BUTTON"));
        m_RemoveButton.setMnemonic(Resource
                .getChar("MANAGE_HOST_PORTS_REMOVE_MNEMONIC"));
        buttonPanel.add(m_RemoveButton);

        // The Activate button is always created, because its listener and enableDisableButtons
        // reference it. It is added to the panel only when immediate topology is on.
        m_ActivateButton = new JButton(Resource
                .getString("MANAGE_HOST_PORTS_ACTIVATE_BUTTON"));
        m_ActivateButton.setMnemonic(Resource
                .getChar("MANAGE_HOST_PORTS_ACTIVATE_MNEMONIC"));
        
        if (isImmediateTopology())
		{            
        	buttonPanel.add(Box.createHorizontalStrut(6));
        	buttonPanel.add(m_ActivateButton);
		}

        return buttonPanel;
    } // createButtonPanel

    /**
     * Setup the button listeners for the manage host ports page.
     */
    private void setupButtonListeners()
    {
    	
    	// get(0) relies on Activate being enabled only when exactly one inactive port is selected.
    	m_ActivateButton.addActionListener(new ActionListener()
        {
            
            public void actionPerformed(ActionEvent e)
            {
                DialogPanel dialog = new ActivateHostPortConfirmationDialogPanel(
                        m_HostPorts.get(0), m_Facade, m_PortStrategyManager);
                displayDialog(dialog, true);
            } 
        });

        m_AddButton.addActionListener(new ActionListener()
        {
            
            public void actionPerformed(ActionEvent e)
            {
                // load the add host port page.
                DialogPanel cd = new AddHostPortDialogPanel(m_HostInfo,
                        m_Facade, m_PortStrategyManager, getHelpBroker());
                displayDialog(cd, true);
            } 
        });
        m_EditButton.addActionListener(new ActionListener()
        {
            
            public void actionPerformed(ActionEvent e)
            {
                // load the edit host port page.
                DialogPanel cd = new EditHostPortDialogPanel(m_HostPorts.get(0),
                        m_Facade, m_PortStrategyManager, getHelpBroker());
                
                displayDialog(cd, true);

            } 
        });
        m_RemoveButton.addActionListener(new ActionListener()
        {
            
            public void actionPerformed(ActionEvent e)
            {
                // load the remove confirmation page.
                DialogPanel cd = new RemoveHostPortConfirmationDialogPanel(
                        m_HostPorts, m_Facade, m_PortStrategyManager);
                displayDialog(cd, true);
            } 
        });
        m_ReplaceButton.addActionListener(new ActionListener()
        {
            
            public void actionPerformed(ActionEvent e)
            {
                // load the replace host port page.
                DialogPanel cd = new ReplaceHostPortDialogPanel(m_HostPorts.get(0),
                        m_Facade, m_PortStrategyManager, getHelpBroker());
                displayDialog(cd, true);

            } 
        });

    } // setupButtonListeners

    /**
     * Update host port table.
     */
    private void updateHostPortTable()
    {
        // The table is rebuilt from the strategy manager's full port list on every call; nothing
        // is patched in place.
        ArrayList<GenericInitiator> refreshHostPorts = new ArrayList<GenericInitiator>();
        ArrayList<Object> hostPortsFilterList = new ArrayList<Object>();

        // Ports with no host are never listed, whatever the filter.
        for (GenericInitiator hostPort : m_PortStrategyManager.getHostPorts())
        {
            // filter
            if (hostPort.getHost() == null)
            {
                continue;
            }

            // A null m_HostInfo matches every port that has a host.
            if (m_HostInfo == null || m_HostInfo.equals(hostPort.getHost()))
            {
                refreshHostPorts.add(hostPort);

                // maintain selection
                if (m_HostPorts != null)
                {
                    // Earlier selections are matched through areHostPortsEqual, so a matching port
                    // still counts after the list is reloaded. For example, if A and B were
                    // selected and the filter now shows A and C, only A is re-selected.
                    for (int i = 0; i < m_HostPorts.size(); i++)
                    {
                        if (m_PortStrategyManager.areHostPortsEqual(m_HostPorts.get(i),
                                hostPort)) {
                            hostPortsFilterList.add(hostPort);
                        }
                    
                    }
                }
            }

        }

        // update table
        m_HostPortTableModel.setObjectList(refreshHostPorts);

        // scan for selected indices
        Object[] hostPortFilterArray = new Object[hostPortsFilterList.size()];

        for (int i = 0; i < hostPortsFilterList.size(); i++)
        {
            hostPortFilterArray[i] = hostPortsFilterList.get(i);
        } // for

        // Restoring the selection can trigger the table's selection listener, which rebuilds
        // m_HostPorts from the rows that survived the filter.
        m_HostPortTable.setSelectedObjects(hostPortFilterArray);
    } // updateHostPortTable

    /**
     * Caches the currently selected host and then refreshes the contents of
     * the host combo box.
     */
    private void updateHostComboBox()
    {
        // Hosts are read fresh from the facade, so hosts added or removed by a child dialog appear
        // here.
        HostInfo[] hostInfos = m_Facade.getStorageArrayInfo().getHostInfos();

        // The current host is saved before setData, because the new data can change the selection
        // and the item listener would overwrite m_HostInfo.
        HostInfo currentSelectedHost = m_HostInfo;

        // Update host combo box
        m_HostComboBox.setData(hostInfos);

        // A null host means the all-hosts view, so there is nothing to re-select.
        if (currentSelectedHost != null)
        {
                m_HostComboBox.setSelectedItem(currentSelectedHost);
        }
    } // updateHostComboBox

    /**
     * Resize the table.
     * 
     * @param t the table to resize
     * @param model the model with the preferred size
     */
    private void setupHostPortTableSize(JTable t, HostPortTableModel model)
    {
        // Sums the chosen column widths to set the viewport width.
        int totalColumnWidth = 0;

        // Set columns preferred width
        for (int column = 0; column < model.getColumnCount(); column++)
        {
            TableCellRenderer renderer = t.getDefaultRenderer(Object.class);

            // Column Heading
            Component comp = renderer.getTableCellRendererComponent(t, model
                    .getColumnName(column), false, false, 0, 0);
            int columnWidth = comp.getPreferredSize().width;

            // port name column
            if (model.getColumnType(column) == 0)
            {
                // Test for longest possible string
                comp = renderer.getTableCellRendererComponent(t,
                        m_PortStrategyManager.getFakePortName(), false, false, 0, 0);
                columnWidth = Math.max(columnWidth, comp.getPreferredSize().width);
            }
            // port state column
            else if (model.getColumnType(column) == 3)
            {
                // Test for longest possible string 
                comp = renderer.getTableCellRendererComponent(t, Resource.getString("HOST_PORT_ACTIVE_LABEL"),
                		false, false, 0, 0);
                columnWidth = Math.max(columnWidth, comp.getPreferredSize().width);                
                comp = renderer.getTableCellRendererComponent(t, Resource.getString("HOST_PORT_INACTIVE_LABEL"),
               		false, false, 0, 0);
                columnWidth = Math.max(columnWidth, comp.getPreferredSize().width);                                
            }

            // padding around the cell contents
            columnWidth += 18;
            t.getColumnModel().getColumn(column)
                    .setPreferredWidth(columnWidth);

            totalColumnWidth += columnWidth;
        }

        // The height shows eight rows; with a 16-pixel row height the viewport is 128 pixels tall.
        Dimension tableSize = new Dimension(totalColumnWidth,
                TABLE_DISPLAYED_ROW_COUNT * t.getRowHeight());

        t.setPreferredScrollableViewportSize(tableSize);
    } // setupHostPortTableSize

    /** HostInfo Cell Renderer class. */
    private class HostCellRenderer extends DefaultListCellRenderer
    {
        /**
         * Returns the default list-cell renderer.
         * 
         * @param list the JList we're painting.
         * @param value the value returned for the cell
         * @param index the cell's index
         * @param isSelected true if the specified cell was selected
         * @param cellHasFocus true if the specified cell has the focus
         * @return the default list-cell renderer for the current cell.
         */
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus)
        {
            // Can utilize super class function.
            super.getListCellRendererComponent(list, value, index, isSelected,
                    cellHasFocus);

            // Only HostInfo values are relabelled; any other entry keeps the text set by the
            // superclass.
            if (value instanceof HostInfo)
            {
                // Display the host label
                HostInfo hInfo = (HostInfo) value;
                // Each host is shown by its host label.
                setText(hInfo.getHostLabel());
            }

            return this;
        }
    } // HostCellRenderer
}
