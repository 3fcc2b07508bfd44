/*
 * Builds a dialog panel for viewing and managing host ports. A host combo box filters a sortable
 * table of initiators that HostPortStrategyManager supplies. Add, Edit, Replace, Remove and
 * Activate buttons each open a child dialog panel for the chosen host or selected port. Two fields
 * carry the shared state: m_HostInfo holds the combo choice, where null means all hosts, and
 * m_HostPort holds the table selection, which decides which buttons are enabled. When a child
 * dialog closes, panelClosed reloads the combo box and the table so the changes appear, and the
 * immediate-topology feature flag adds a status column and the Activate button.
 */
package zaltevo.v1050api07.sam.mapping;

import zaltevo.v1050api07.sam.hostwizard.GenericInitiator;
import zaltevo.v1050api07.sam.jal.HostInfo;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.shared.GlobalFeatureState;
import zaltevo.v1050api07.shared.QuickHelpButton;
import zaltevo.v1050api07.shared.SortEnabledJTable;
import zaltevo.v1050api07.shared.wizard.ContentPanel;
import zaltevo.v1050api07.shared.wizard.DialogPanel;
import zaltevo.v1050api07.shared.wizard.DialogPanelEvent;
import zaltevo.v1050api07.shared.wizard.DialogPanelListener;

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
import java.util.Iterator;
import java.util.List;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

public class ManageHostPortsDialogPanel extends DialogPanel implements DialogPanelListener
{
    /**
     * Sets the number of table rows the viewport is sized to show; setupHostPortTableSize
     * multiplies it by the row height, so rows 16 px high give a 128 px tall viewport.
     */
    private static final int TABLE_DISPLAYED_ROW_COUNT = 8;

    private StorageArrayFacade m_Facade;
    private ParametizedComboBox m_HostComboBox;
    /**
     * Holds the host filter applied by updateHostPortTable, where null lists ports of every host;
     * it starts as the constructor argument, the combo listener replaces it, and the Add dialog
     * receives it.
     */
    private HostInfo m_HostInfo;
    /**
     * Holds the port selected in the table, or null when no row is selected; enableDisableButtons
     * reads it, and the Edit, Replace, Remove and Activate dialogs receive it.
     */
    private GenericInitiator m_HostPort;
    private JButton m_AddButton;
    private JButton m_EditButton;
    private JButton m_ReplaceButton;
    private JButton m_RemoveButton;
    private JButton m_ActivateButton;
    private HostPortTableModel m_HostPortTableModel;
    private SortEnabledJTable m_HostPortTable;
    /**
     * Supplies the host port list, port comparison and sample port name, and is passed to every
     * child dialog so they all work through the same instance.
     */
    private HostPortStrategyManager m_PortStrategyManager;

    public ManageHostPortsDialogPanel(HostInfo hostinfo, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(1, false);
        
        m_Facade = facade;
        setHelpBroker(helpBroker);
        m_HostInfo = hostinfo;
        m_HostPort = null;
        m_PortStrategyManager = new HostPortStrategyManager(m_Facade);
        // Must run after the facade, host and strategy manager are set, because building the panel
        // fills the combo box and table from them.
        initComponents();
    }

    @Override
    public void panelClosed(DialogPanelEvent e)
    {
        //this panel is notified when one of its child panels is closed
        updateHostComboBox();
        // The combo box is reloaded before the table so the restored host filter is in place when
        // the rows are rebuilt.
        updateHostPortTable();
        
        m_HostPortTable.requestFocusInWindow();
    }

    private boolean isImmediateTopology()
    {
        // Both the table model choice and the button panel consult this flag, so the status column
        // and the Activate button appear together.
        return GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HCA_IMMEDIATE_HOST_TOPOLOGY);
    }
    
    private void initComponents()
    {
        ContentPanel contentPanel = new ContentPanel(false);
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setOpaque(false);

        QuickHelpButton qhpTextPanel = new QuickHelpButton(Resource.getString("MANAGE_HOST_PORTS_FAQ"),
            "fa_matchportname", getHelpBroker());
        qhpTextPanel.setBorder(null);

        GridBagConstraints cst = new GridBagConstraints();

        // Quick help button
        cst.gridx = 0;
        cst.gridy = 0;
        cst.weightx = 0.0;
        cst.weighty = 0.0;
        cst.fill = GridBagConstraints.NONE;
        cst.gridwidth = GridBagConstraints.REMAINDER;
        cst.anchor = GridBagConstraints.NORTHWEST;
        contentPanel.add(qhpTextPanel, cst);

        cst = new GridBagConstraints();

        // Top Level Grouping Panel
        cst.gridx = 0;
        cst.gridy = 1;
        cst.weightx = 1.0;
        cst.weighty = 1.0;
        cst.fill = GridBagConstraints.BOTH;
        cst.gridwidth = GridBagConstraints.REMAINDER;
        cst.anchor = GridBagConstraints.NORTHWEST;
        // The 12 px top inset separates the grouping panel from the quick help button above it.
        cst.insets = new Insets(12, 0, 0, 0);
        contentPanel.add(createManageHostPortsPanel(), cst);

        contentPanel.setHelpString("fa_matchportname");
        addHelpButton(getHelpBroker());
        setContentPanel(contentPanel);
        setTitle(Resource.getString("MANAGE_HOST_PORTS_TITLE"));
        
        // Runs after the table's initial fill, which has already set m_HostPort through the
        // selection listener, so the buttons start in the right state.
        enableDisableButtons();
    }

    private void displayDialog(DialogPanel dialog, boolean disposeOnClose)
    {
        // Every caller passes true, so each child dialog registers this panel and triggers
        // panelClosed, which refreshes the combo box and table.
        if (disposeOnClose)
        {
            dialog.addDialogPanelListener(this);
        }
        dialog.showDialog(getParentWindow(), true);
    }

    private void enableDisableButtons()
    {
        // Edit, Replace and Remove need a selected port; Activate additionally requires that port
        // to be inactive.
        if (m_HostPort == null)
        {
            m_EditButton.setEnabled(false);
            m_ReplaceButton.setEnabled(false);
            m_RemoveButton.setEnabled(false);
    	    // The Activate button's state is kept even when the button is not added to the panel,
    	    // as happens without immediate topology.
    	    m_ActivateButton.setEnabled(false);
        }
        else
        {
            m_EditButton.setEnabled(true);
            m_ReplaceButton.setEnabled(true);
            m_RemoveButton.setEnabled(true);

            if (m_HostPort.isInactive())
            {
                m_ActivateButton.setEnabled(true);
            }
            else
            {
                m_ActivateButton.setEnabled(false);
            }
        }
    }

    private JPanel createManageHostPortsPanel()
    {
        m_HostComboBox = new ParametizedComboBox(Resource.getString("MANAGE_HOST_PORTS_ALL_HOSTS"));
        m_HostComboBox.setRenderer(new HostCellRenderer());

        if (isImmediateTopology())
        {
            // The immediate-topology model includes column type 3, which setupHostPortTableSize
            // sizes from the active and inactive status labels.
            m_HostPortTableModel = new HostPortTableModel(0, 1, 3, 2);
        }
        else
        {
            m_HostPortTableModel = new HostPortTableModel(0, 1, 2);
        }
        m_HostPortTable = new SortEnabledJTable(m_HostPortTableModel);
        m_HostPortTable.setShowGrid(false);
        // Single selection means the selection listener only ever needs the first selected object.
        m_HostPortTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_HostPortTable.setRowSelectionAllowed(true);
        // Must be set before setupHostPortTableSize, which measures columns with the default
        // Object renderer.
        m_HostPortTable.setDefaultRenderer(Object.class, new PaddedTableCellRenderer(-1,
			   6, -1, 6));
        setupHostPortTableSize(m_HostPortTable, m_HostPortTableModel);

        // a scroll pane for the host port table
        JScrollPane scrollPane = new JScrollPane(m_HostPortTable);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setOpaque(true);
        // The viewport is transparent so the scroll pane's content background color shows behind
        // short tables.
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setBackground(UIManager.getColor("content.bkgColor"));
        
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new GridBagLayout());
        panel.setBorder(BorderFactory.createTitledBorder(Resource.getString("MANAGE_HOST_PORTS_BORDER_LABEL")));

        JLabel listLabel = new JLabel(Resource
                .getString("MANAGE_HOST_PORTS_HOST_LIST_LABEL"));
        listLabel.setDisplayedMnemonic(Resource.getChar("MANAGE_HOST_PORTS_LIST_MNEMONIC"));
        listLabel.setLabelFor(m_HostComboBox);

        GridBagConstraints cst = new GridBagConstraints();
        cst.gridx = 0;
        cst.gridy = 0;
        cst.weightx = 0.0;
        cst.weighty = 0.0;
        cst.fill = GridBagConstraints.NONE;
        cst.anchor = GridBagConstraints.NORTHWEST;
        cst.insets = new Insets(6, 6, 0, 6);
        panel.add(listLabel, cst);

        cst = new GridBagConstraints();
        cst.gridx = 0;
        cst.gridy = 1;
        cst.weightx = 1.0;
        cst.weighty = 0.0;
        cst.fill = GridBagConstraints.HORIZONTAL;
        cst.anchor = GridBagConstraints.NORTHWEST;
        cst.insets = new Insets(6, 6, 0, 6);
        panel.add(m_HostComboBox, cst);

        JLabel tableLabel = new JLabel(Resource.getString("MANAGE_HOST_PORTS_TABLE_LABEL"));
        tableLabel.setDisplayedMnemonic(Resource.getChar("MANAGE_HOST_PORTS_TABLE_MNEMONIC"));
        tableLabel.setLabelFor(m_HostPortTable);

        cst = new GridBagConstraints();
        cst.gridx = 0;
        cst.gridy = 2;
        cst.weightx = 0.0;
        cst.weighty = 0.0;
        cst.fill = GridBagConstraints.NONE;
        cst.anchor = GridBagConstraints.NORTHWEST;
        cst.insets = new Insets(12, 6, 0, 6);
        panel.add(tableLabel, cst);

        cst = new GridBagConstraints();
        cst.gridx = 0;
        cst.gridy = 3;
        cst.weightx = 1.0;
        cst.weighty = 1.0;
        cst.fill = GridBagConstraints.BOTH;
        cst.anchor = GridBagConstraints.NORTHWEST;
        cst.insets = new Insets(6, 6, 0, 6);
        panel.add(scrollPane, cst);


        cst = new GridBagConstraints();
        cst.gridx = 0;
        cst.gridy = 4;
        cst.weightx = 0.0;
        cst.weighty = 0.0;
        cst.fill = GridBagConstraints.NONE;
        cst.anchor = GridBagConstraints.NORTHWEST;
        cst.insets = new Insets(12, 6, 6, 6);
        panel.add(createButtonPanel(), cst);

        // Fills the combo box before its item listener is attached, so restoring the initial host
        // does not rebuild a table that has not yet been filled.
        updateHostComboBox();
        setupButtonListeners();
        
        // Keeps m_HostPort and the button states in step with the table selection.
        m_HostPortTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
	{
    	    public void valueChanged(ListSelectionEvent e)
    	    {
                    Object[] selection = m_HostPortTable.getSelectedObjects();

                    // Nothing selected clears the current host port
    	    	    if (selection.length == 0)
    	    	    {
    	    	    	m_HostPort = null;
    	    	    }
    	    	    else
    	    	    {
    	    	        // The cast holds because updateHostPortTable fills the model only with
    	    	        // GenericInitiator objects.
    	    	        m_HostPort = (GenericInitiator) selection[0];
    	    	    }

                    enableDisableButtons();
    	    }
	});

        m_HostComboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e)
                {
                    // Replaces the host filter with the combo choice and rebuilds the table, which
                    // also reselects a row and so updates m_HostPort.
                    m_HostInfo = (HostInfo)m_HostComboBox.getValidSelectedItem();
                    updateHostPortTable();
                }
            });
        
        // The initial fill selects the previous port or the first row, firing the selection
        // listener before enableDisableButtons runs in initComponents.
        updateHostPortTable();
        setFocusComponent(m_HostPortTable);
        
        return panel;
    }

    /**
     * Renders HostInfo entries by their host label; any other entry keeps the default text set by
     * the superclass call.
     */
    private class HostCellRenderer extends DefaultListCellRenderer
    {
        @Override
        public java.awt.Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus)
        {
            // The superclass call applies the selection colors and default text, and the host
            // label then overrides only the text.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            
            // The 'value' is HostInfo object        
            if (value instanceof HostInfo)
            {
        	// Get the host label and set to the JList label
                String host = ((HostInfo) value).getHostLabel();
    
                setText(host);
            }
            
            return this;
        }
    }

    private JPanel createButtonPanel()
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        m_AddButton = new JButton(Resource.getString("MANAGE_HOST_PORTS_ADD_BUTTON"));
        m_AddButton.setMnemonic(Resource.getChar("MANAGE_HOST_PORTS_ADD_MNEMONIC"));
        panel.add(m_AddButton);
        panel.add(Box.createHorizontalStrut(6));

        m_EditButton = new JButton(Resource.getString("MANAGE_HOST_PORTS_EDIT_BUTTON"));
        m_EditButton.setMnemonic(Resource.getChar("MANAGE_HOST_PORTS_EDIT_MNEMONIC"));
        panel.add(m_EditButton);
        panel.add(Box.createHorizontalStrut(6));

        m_ReplaceButton = new JButton(Resource.getString("MANAGE_HOST_PORTS_REPLACE_BUTTON"));
        m_ReplaceButton.setMnemonic(Resource.getChar("MANAGE_HOST_PORTS_REPLACE_MNEMONIC"));
        panel.add(m_ReplaceButton);
        panel.add(Box.createHorizontalStrut(6));

        m_RemoveButton = new JButton(Resource.getString("MANAGE_HOST_PORTS_REMOVE_BUTTON"));
        m_RemoveButton.setMnemonic(Resource.getChar("MANAGE_HOST_PORTS_REMOVE_MNEMONIC"));
        panel.add(m_RemoveButton);

	// The Activate button is always created, because enableDisableButtons and setupButtonListeners
	// use it, but it is shown only with immediate topology.
	m_ActivateButton = new JButton(Resource.getString("MANAGE_HOST_PORTS_ACTIVATE_BUTTON"));
        m_ActivateButton.setMnemonic(Resource.getChar("MANAGE_HOST_PORTS_ACTIVATE_MNEMONIC"));

        if (isImmediateTopology())
        {
	    panel.add(Box.createHorizontalStrut(6));
            panel.add(m_ActivateButton);
        }
        
        return panel;
    }

    private void setupButtonListeners()
    {
        // Activate Button Listener
	m_ActivateButton.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
    	    {
                // Each dialog is built at click time, so it receives the port that is selected at
                // that moment.
                displayDialog(new ActivateHostPortConfirmationDialogPanel(m_HostPort, m_Facade, m_PortStrategyManager), true);
            }
	});

        // Add Button Listener
        m_AddButton.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
    	    {
                // Add uses the current host filter, which is null while all hosts are shown.
                displayDialog(new AddHostPortDialogPanel(m_HostInfo, m_Facade, m_PortStrategyManager, getHelpBroker()), true);
            }
	});

        // Edit Button Listener
        m_EditButton.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
    	    {
                displayDialog(new EditHostPortDialogPanel(m_HostPort, m_Facade, m_PortStrategyManager, getHelpBroker()), true);
            }
	});
        
        // Remove button Listener
        m_RemoveButton.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
    	    {
                displayDialog(new RemoveHostPortConfirmationDialogPanel(m_HostPort, m_Facade, m_PortStrategyManager), true);
            }
	});

        // Replace button Listener
        m_ReplaceButton.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
    	    {
                displayDialog(new ReplaceHostPortDialogPanel(m_HostPort, m_Facade, m_PortStrategyManager, getHelpBroker()), true);
            }
	});
    }    

    /**
     * Rebuilds the rows from the strategy manager's current port list, keeping ports that have a
     * host and match the filter. The previous selection is kept when an equal port is still
     * present, otherwise the first row is selected. For example, with ports P1 and P2 on host A,
     * P3 on host B and P4 with no host, filtering on A lists P1 and P2; if P2 was selected it
     * stays selected, otherwise P1 is.
     */
    private void updateHostPortTable()
    { 
        List list = new ArrayList();
        // A single slot is enough because the table allows only single selection.
        Object[] selectedObjects = new Object[1];
        selectedObjects[0] = null;

        for (Iterator i = m_PortStrategyManager.getHostPorts().iterator(); i.hasNext();)
        {
            GenericInitiator initiator = (GenericInitiator) i.next();

            // Only add the ones related to our host
            // - Ports without a host are skipped
            // - With no host selected in the host combo box, all hosts are shown
            if ((initiator.getHost() != null) &&
                ((m_HostInfo == null) ||
                (m_HostInfo.equals(initiator.getHost()))))
            {
        	list.add(initiator);

                // Keep the previously selected port selected if it is still present
                if ((m_HostPort != null) &&
                        (m_PortStrategyManager.areHostPortsEqual(m_HostPort, initiator)))
                {
                    // Stores the instance from the fresh list, which areHostPortsEqual matched to
                    // the old selection, rather than the old m_HostPort object.
                    selectedObjects[0] = initiator;
                }
            }
        }

        // The model is replaced before the selection is set, since the selection refers to objects
        // in the new list.
        m_HostPortTableModel.setObjectList(list);

        if ((list.size() > 0) && (selectedObjects[0] == null))
        {
            selectedObjects[0] = list.get(0);
        }
        
        m_HostPortTable.setSelectedObjects(selectedObjects);
    }

    private void updateHostComboBox()
    {
        // Reload the hosts into the combo box
        HostInfo[] hosts = m_Facade.getStorageArrayInfo().getHostInfos();
        // Copied first because setData clears the combo selection; setSelectedItem then restores
        // the filter the user had chosen.
        HostInfo selectedHost = m_HostInfo;

        // This will clear the "selectedItem"
        m_HostComboBox.setData(hosts);

        if (selectedHost != null)
        {
            m_HostComboBox.setSelectedItem(selectedHost);
        }
    }
    
    /**
     * Sets each column's preferred width to the larger of its header text width and any sample
     * content width, plus 18 px of padding. Type 0 columns measure a sample port name from the
     * strategy manager, and type 3 columns measure both status labels, while other columns use
     * only the header. For example, a 60 px header with a 140 px sample name gives 158 px. The
     * column widths are summed for the viewport width, and the height covers
     * TABLE_DISPLAYED_ROW_COUNT rows.
     */
    private void setupHostPortTableSize(JTable table, HostPortTableModel tableModel)
    {
        // Determine column widths
	int tableWidth = 0;
        for (int col = 0; col < tableModel.getColumnCount(); col++)
        {
    	    TableCellRenderer renderer = table.getDefaultRenderer(Object.class);
    	    Component comp = 
    		renderer.getTableCellRendererComponent(table, tableModel.getColumnName(col), false, false, 0, 0);
    	    int width = comp.getPreferredSize().width;

    	    if (tableModel.getColumnType(col) == 0)
    	    {
    	    	// Width is based on a sample port name
                comp = renderer.getTableCellRendererComponent(table,
                               m_PortStrategyManager.getFakePortName(),
                               false,
                               false,
                               0,
                               0);

                width = Math.max(width, comp.getPreferredSize().width);
            }
    	    else if (tableModel.getColumnType(col) == 3)
    	    {
    	    	// Width is based on the longest status text
                comp = renderer.getTableCellRendererComponent(table,
                               Resource.getString("HOST_PORT_ACTIVE_LABEL"),
                               false,
                               false,
                               0,
                               0);

                // The wider of the two status labels wins, so either status fits without being cut
                // off.
                width = Math.max(width, comp.getPreferredSize().width);

                comp = renderer.getTableCellRendererComponent(table,
                               Resource.getString("HOST_PORT_INACTIVE_LABEL"),
                               false,
                               false,
                               0,
                               0);

                width = Math.max(width, comp.getPreferredSize().width);
            }

    	    // Extra padding per column
            width = width + 18;

            // Set the preferred widths
            table.getColumnModel().getColumn(col).setPreferredWidth(width);

            // The sum of the padded column widths becomes the viewport width, so all columns fit
            // without a horizontal scroll bar at the preferred size.
            tableWidth = tableWidth + width;
        }

        Dimension dim = new Dimension(tableWidth, TABLE_DISPLAYED_ROW_COUNT * table.getRowHeight());
        table.setPreferredScrollableViewportSize(dim);
    }
}
