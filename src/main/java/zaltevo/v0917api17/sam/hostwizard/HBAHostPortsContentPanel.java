package zaltevo.v0917api17.sam.hostwizard;

import zaltevo.v0917api17.sam.jal.HostPortInfo;
import zaltevo.v0917api17.sam.jal.StorageArrayFacade;
import zaltevo.v0917api17.sam.util.BackgroundTaskAdapter;
import zaltevo.v0917api17.shared.MessageBox;
import zaltevo.v0917api17.shared.SortEnabledJTable;
import zaltevo.v0917api17.shared.SortEnabledTableModel;
import zaltevo.v0917api17.shared.TextAreaNoFocus;
import zaltevo.v0917api17.shared.wizard.ModelContentPanel;
import zaltevo.v0917api17.symbol.Convert;
import zaltevo.v0917api17.symbol.HostPortName;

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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

public class HBAHostPortsContentPanel extends ModelContentPanel implements ActionListener
{
    // Area allocation constants.
	private final static int MINIMUM_SCROLL_PANE_WIDTH = 128;
	private final static int MINIMUM_SCROLL_PANE_HEIGHT = 12;
	private final static int PORT_TABLE_COLUMN_PORT_WIDTH = 108;
	private final static int PORT_TABLE_COLUMN_ALIAS_WIDTH = 140;
	private final static int ADD_BUTTON_MARGIN_TOP = 36;
	
	Window m_Parent;
	StorageArrayFacade m_Facade;
	
	/**
	* Handle to refresh button.
	*/
	private JButton m_RefreshButton;
	
	/**
	* Handle to Add button.
	*/
	private JButton m_AddButton;
	
	/**
	* Handle to Remove button.
	*/
	private JButton m_RemoveButton;
	
	/**
	* Handle to the New button.
	*/
	private JButton m_NewButton;
	
	/**
	* Handle to the Edit button.
	*/
	private JButton m_EditButton;
	
	/**
	* Handle to the known port List.
	*/
	JList m_KnownPortList;
	
	Vector m_ListData;
	
	SortEnabledJTable m_SelectedPortTable;
	
	SelectedPortTableModel m_TableModel;
	
	
    /**
    * Constructs a HBAHostPortsContentPanel
    */
    public HBAHostPortsContentPanel(Map argModel, Window argParent, StorageArrayFacade argFacade, boolean argAdvanced)
    {
        super(argModel, argAdvanced);
		
		m_Parent = argParent;
		m_Facade = argFacade;
		
		// Set up the main panel layout and make it transparent.
        setLayout(new GridBagLayout());
        setOpaque(false);
		
		// Add common components to panel.
		createComponents();
		
		// Register for button action events.
		m_RefreshButton.addActionListener(this);
		m_AddButton.addActionListener(this);
		m_RemoveButton.addActionListener(this);
		m_NewButton.addActionListener(this);
		m_EditButton.addActionListener(this);		
		
		// Load the known port array list.
		updateKnownPortList();

		// Start with no entries in the table.
		setDataValid(false);
		
		// Enable/Disable the selected port table.
		enableDisableTable();
	}
	
	/** Method Name: refresh <br>
    * Description: This method is called to refresh the manual HostPorts entered by user in Host Definition Wizard
    */
	public void refresh()
	{
		HbaPortIdentifier[] ports = (HbaPortIdentifier[]) getModel().get("Host Ports");
		
		if (ports != null)
		{
			m_TableModel.clear();
		
			for (int index = 0; index < ports.length; index++)
				m_TableModel.addPortToList(ports[index]);
				
			// Re-populate the known host port list with auto detected host ports.
			updateKnownPortList();
		}
	}
	
    /** Method Name: actionPerformed <br>
    * Description: Handle events for the Add, Remove, Refresh, New and Edit buttons. 
    */
    public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		
		if (source == m_AddButton)
		{
			addPortToTable();
			enableDisableTable();
		}
		else if (source == m_EditButton)
		{
			NewHbaPortDialog dialog = 
				new NewHbaPortDialog(
					m_Parent, 
					DialogTitleGenerator.generateTitle("EDIT_DIALOG_TITLE"),
					(HbaPortIdentifier) m_TableModel.getObjectAtRow(m_SelectedPortTable.getSelectedRow()),
					m_TableModel);
			dialog.setVisible(true);
		}
		else if (source == m_NewButton)
		{
			NewHbaPortDialog dialog = 
				new NewHbaPortDialog(
					m_Parent, 
					DialogTitleGenerator.generateTitle("NEW_DIALOG_TITLE"),
					m_TableModel, 
					m_KnownPortList.getModel(),
					getUniqueAlias(),
					m_Facade);
			dialog.addWindowListener(new WindowAdapter()
				{
					public void windowClosed(WindowEvent e)
					{
						enableDisableTable();
						setDataValid(isDataValid());
					}
				});
			dialog.setVisible(true);
		}
		else if (source == m_RefreshButton)
			updateKnownPortList();
		else if (source == m_RemoveButton)
		{
			removePortFromTable();
			enableDisableTable();
		}
		
		// Allow the wizard to enable/disable the next button.
		setDataValid(isDataValid());
	}
	
	/** Method Name: isDataValid <br>
    * Description: Checks whether the selected port table has entries. 
    * @return true if the list contains entries, false otherwise.
    */
	public boolean isDataValid()
	{
		return m_TableModel.getRowCount() > 0;
	}
	
	/** Method Name: updateModel <br>
    * Description: Stores the selected ports in the model.
    * @param argValidate true to require at least one selected port
    * @return true if the model was updated, false otherwise.
    */
	public boolean updateModel(boolean argValidate)
	{
		boolean result = true;
		if (argValidate && !isDataValid())
			result = false;
		
		if (result)
		{
			HbaPortIdentifier[] selectedPorts =
			(HbaPortIdentifier[]) m_TableModel.getData(new HbaPortIdentifier[m_TableModel.getRowCount()]);
		
			getModel().put("Host Ports", selectedPorts);
		}
		
		return result;
	}	
	
    /** Method Name: createComponents <br>
    * Description: This method would create the visual elements of the panel 
    */
	private void createComponents()
	{
		TextAreaNoFocus panelHeading = new TextAreaNoFocus();
		panelHeading.setEnabled(false);
		panelHeading.setOpaque(false);
		panelHeading.setText(Resource.getString("SPECIFY_HOST_PORTS_TEXT"));
	
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1;
		constraints.weighty = 0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		add(panelHeading, constraints);
		
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets.top = 12;
		
		add(createPortPanel(), constraints);
	}
	
    /** Method Name: createPortPanel <br>
    * Description: This method would create the panel and select port table 
    */
	private JPanel createPortPanel()
	{
	
		JPanel portPanel = new JPanel( );
		portPanel.setLayout(new GridBagLayout());
		portPanel.setOpaque(false);
		m_ListData =  new Vector();
		
		// Known host port area.
		JLabel hostPortsLabel = new JLabel(Resource.getString("KNOWN_HOST_PORTS_LABEL"));
		hostPortsLabel.setDisplayedMnemonic(Resource.getChar("KNOWN_HOST_PORTS_MNEMONIC"));
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;
		portPanel.add(hostPortsLabel, constraints);
		
		JScrollPane knownPortScroll = new JScrollPane(createKnownPortList());
		knownPortScroll.setOpaque(false);
		knownPortScroll.getViewport().setOpaque(false );
		knownPortScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		knownPortScroll.setMinimumSize(new Dimension(MINIMUM_SCROLL_PANE_WIDTH, MINIMUM_SCROLL_PANE_HEIGHT));
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridheight = 5;
		constraints.weightx = 0;
		constraints.weighty = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets.top = 6;
		portPanel.add(knownPortScroll, constraints);
		
		// Register the list box mnemonic.
		hostPortsLabel.setLabelFor(m_KnownPortList);
		
		//Create and add the refresh button.
		m_RefreshButton = new JButton(Resource.getString("REFRESH_BUTTON"));
		m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets.top = 6;
		portPanel.add(m_RefreshButton, constraints);
		
		// Create and add the add button.
		m_AddButton = new JButton(Resource.getString("ADD_BUTTON"));
		m_AddButton.setMnemonic(Resource.getChar("ADD_BUTTON_MNEMONIC"));
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(ADD_BUTTON_MARGIN_TOP, 6, 6, 6);
		portPanel.add(m_AddButton, constraints);
		
		// Create and add the remove button.
		m_RemoveButton = new JButton(Resource.getString("REMOVE_BUTTON"));
		m_RemoveButton.setMnemonic(Resource.getChar("REMOVE_BUTTON_MNEMONIC"));
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.weightx = 0;
		constraints.weighty = 1;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 6, 0, 6);
		portPanel.add(m_RemoveButton, constraints);
		
		// Selected host port area.
		JLabel selectedHostPortsLabel = new JLabel(Resource.getString("SELECTED_PORT_LABEL"));
		selectedHostPortsLabel.setDisplayedMnemonic(Resource.getChar("SELECTED_PORT_MNEMONIC"));
		constraints = new GridBagConstraints();
		constraints.gridx = 2;
		constraints.gridy = 0;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, 0, 0);
		portPanel.add(selectedHostPortsLabel, constraints);
		
		JScrollPane selectedPortScroll = new JScrollPane(createSelectedPortTable());
		selectedPortScroll.setOpaque(false);
		selectedPortScroll.getViewport().setOpaque(false );
		selectedPortScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		constraints = new GridBagConstraints();
		constraints.gridx = 2;
		constraints.gridy = 1;
		constraints.gridheight = 5;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		// Add a right margin of one flow layout gap.
		constraints.insets = new Insets(6, 0, 0, new FlowLayout().getHgap());
		portPanel.add(selectedPortScroll, constraints);
		
		// Register the list box mnemonic.
		selectedHostPortsLabel.setLabelFor(m_SelectedPortTable);
		
		// Create New and Edit buttons.
		// Place both buttons in a panel using a flow layout with no vertical gap then place the panel in the lower right corner.
		FlowLayout buttonPanelFlowLayout = new FlowLayout(FlowLayout.RIGHT);
		buttonPanelFlowLayout.setVgap(0);
		
		// Create the button panel.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(buttonPanelFlowLayout);
		buttonPanel.setOpaque(false);
		
		m_NewButton = new JButton(Resource.getString("NEW_BUTTON"));
		m_NewButton.setMnemonic(Resource.getChar("NEW_BUTTON_MNEMONIC"));
		buttonPanel.add(m_NewButton);
		
		m_EditButton = new JButton(Resource.getString("EDIT_BUTTON"));
		m_EditButton.setMnemonic(Resource.getChar("EDIT_BUTTON_MNEMONIC"));
		buttonPanel.add(m_EditButton);
		
		// Add the panel to the grid bag.
		constraints = new GridBagConstraints();
		constraints.gridx = 2;
		constraints.gridy = 6;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(6, 0, 0, 0);
		portPanel.add(buttonPanel, constraints);
		
		// Set the initial component to receive the focus.
		setFocusedComponent(m_KnownPortList);
		
		return portPanel;
		}
		
    /** Method Name: createKnownPortList <br>
    * Description: This method would create the known port list 
    */
	private JList createKnownPortList()
	{
		// Allocate a list to hold the known host ports and configure it.
		m_KnownPortList = new JList();
		m_KnownPortList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_KnownPortList.setOpaque(false);
		// If the list has focus, make sure the Add button is disabled if no port is selected.
		m_KnownPortList.addFocusListener(new FocusAdapter()
			{
				public void focusGained(FocusEvent e)
				{
					// Get the indexes of the selected items in the known port list.
					int selectedIndexes[] = m_KnownPortList.getSelectedIndices();
		
					// If none are selected and the list contains items select the first one.
					// If any are selected clear the table selection.
					// Always update the button state before exiting.
				
					if (selectedIndexes.length == 0 && m_ListData.size() > 0)
					{
						m_KnownPortList.setSelectedIndex(0);
						m_SelectedPortTable.getSelectionModel().clearSelection();
					}
					else if (selectedIndexes.length > 0)
						m_SelectedPortTable.getSelectionModel().clearSelection();
				
					enableDisableButtons();
				}
			});
			
		return m_KnownPortList;
	}
	
    /** Method Name: createSelectedPortTable <br>
    * Description: This method would create the selected port table 
    */
	private SortEnabledJTable createSelectedPortTable()
	{
		// Specify the column names and create the table model.
		String[] portTableColumnNames = new String[] { Resource.getString("PORT_NAME"), Resource.getString("ALIAS") };
		
		m_TableModel = new SelectedPortTableModel(portTableColumnNames, null);
		
		// Create m_SelectedPortTable and configure it.
		m_SelectedPortTable = new SortEnabledJTable(m_TableModel);
		m_SelectedPortTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_SelectedPortTable.setShowGrid(false);
		m_SelectedPortTable.setOpaque(false);
		// If the table has focus, select a row if none is selected and clear the list selection.
		m_SelectedPortTable.addFocusListener(new FocusAdapter()
			{
				public void focusGained(FocusEvent e)
				{
					if (m_SelectedPortTable.getSelectedRowCount() == 0 && m_TableModel.getRowCount() > 0)
					{
						m_SelectedPortTable.setRowSelectionInterval(0, 0);
						m_KnownPortList.getSelectionModel().clearSelection();
					}
					else if (m_SelectedPortTable.getSelectedRowCount() > 0)
						m_KnownPortList.getSelectionModel().clearSelection();

					// Update the button state.
					enableDisableButtons();
				}
			});
			
			m_SelectedPortTable.addMouseListener(new MouseAdapter()
				{
				public void mouseClicked(MouseEvent event)
				{
					// Do not process the click if it is a right-mouse popup trigger click.
					if (event.isPopupTrigger())
						return;
	
					// Determine if the event is a double-click.
					if (event.getClickCount() > 1)
					{
						// This is a double click edit the selected port.
						NewHbaPortDialog dialog = new NewHbaPortDialog(
							m_Parent,
							DialogTitleGenerator.generateTitle("EDIT_DIALOG_TITLE"),
							(HbaPortIdentifier) m_TableModel.getObjectAtRow(m_SelectedPortTable.getSelectedRow()),
							m_TableModel);
						
						dialog.setVisible(true);
					}
				}
			});
		
		// Set the column width before showing the table.
		m_SelectedPortTable.getColumnModel().getColumn(0).setPreferredWidth(PORT_TABLE_COLUMN_PORT_WIDTH);
		m_SelectedPortTable.getColumnModel().getColumn(1).setPreferredWidth(PORT_TABLE_COLUMN_ALIAS_WIDTH);

		return m_SelectedPortTable;
	}
	
    /** Method Name: removePortFromTable <br>
    * Description: This method would remove the selected port from the port list 
    */
	private void removePortFromTable()
	{
		// Remove all selected ports from the selected port table and move them to the known port list.
		SortEnabledTableModel model = (SortEnabledTableModel)m_SelectedPortTable.getModel();
		Object[] ports = m_SelectedPortTable.getSelectedObjects();
		// Look up each row by its port so the indexes stay correct as ports are removed.
		for (int index = 0; index < ports.length; index++)
		{
			int r = model.getRowForObject(ports[index]);
			model.removeRow(r);
			HbaPortIdentifier hpi = (HbaPortIdentifier) ports[index];
			hpi.setAlias("");
			m_ListData.add(hpi);
		}
		m_KnownPortList.setListData(m_ListData);
		// Update the enabled state of the buttons.
		enableDisableButtons();
	}
	
    /** Method Name: addPortToTable <br>
    * Description: This method would add the selected port to the port list 
    */
	private boolean addPortToTable()
	{
		// Add the selected known ports to the table and remove them from the list region.
		boolean result = true;
	    Object[] ports = ((JList) m_KnownPortList).getSelectedValues();
		for (int index = 0; index < ports.length; index++)
		{
			HbaPortIdentifier portInfo = (HbaPortIdentifier) ports[index];
			portInfo.setAlias(getUniqueAlias());
			if (m_TableModel.addPortToList(portInfo) == false)
			{
				// The host port is already in the table.
				MessageBox dialog = new MessageBox(m_Parent, Resource.getString("ERROR"), 
							Resource.getString("DUPLICATE_HOST_PORT_MESSAGE"), 
							2, 4, 10);
				dialog.setVisible(true);
				result = false;
				break;
			}
			
			// The host port was successfully added to the table so remove it from the list region.
			m_ListData.remove(portInfo);
			m_KnownPortList.setListData(m_ListData);
		
			// Select the last row in the table.
			int selectedRow = m_SelectedPortTable.getRowCount() - 1;
			m_SelectedPortTable.setRowSelectionInterval(selectedRow, selectedRow);
		}
		
		enableDisableButtons();
		return result;
	}
	
	/** enableDisableTable
    * Enable the selected port table if it has any entries.
	 */
	final void enableDisableTable()
	{
		// Enable the select port table if it has any entries.
		boolean enable = m_SelectedPortTable.getRowCount() > 0;
		m_SelectedPortTable.setEnabled(enable);
	}
	
	/** enableDisableButtons
    * Enable the Add button if any known ports are selected, the Remove button if any
    * rows of the selected port table are selected, and the Edit button if exactly
    * one row is selected.
	 */
	final void enableDisableButtons()
	{
		// Enable the Add button if any known port is selected.
		boolean enableAddButton = m_KnownPortList.getSelectedIndices().length > 0;
		// Enable the Remove button if any table row is selected.
		boolean enableRemoveButton = m_SelectedPortTable.getSelectedRows().length > 0;
		// If only one item is selected enable the Edit button.
		boolean enableEditButton = m_SelectedPortTable.getSelectedRows().length > 1 ? false : true;
		
		m_AddButton.setEnabled(enableAddButton);
		m_RemoveButton.setEnabled(enableRemoveButton);
		m_EditButton.setEnabled(enableRemoveButton && enableEditButton);
	}
	
	/** updateKnownPortList
    * This method would update the known port list 
	 */
	private void updateKnownPortList()
	{
		try
		{
			/*Fetch the unassociated host ports in the background.*/
			new BackgroundTaskAdapter(m_Parent, m_Facade){
				public void performOp() throws Exception
				{
					HostPortInfo info = null;

					/*Invoke JALAPI call to get an array of unassociated ports. */
					HostPortName[] ports = m_Facade.getUnnamedHostPortIDs();
			
					m_ListData.clear();
			
					/*Process ports detected.*/
					for(int index = 0; index < ports.length; index++)
					{
						// Only add host ports that are not in the selected host port list.
						String formattedHostPortName = Convert.toHexNoSpaces(ports[index].getValue());
						if (isInSelectedPortTable(formattedHostPortName) == false)
						/*Add ports list detected to list displayed.*/
							m_ListData.add(new HbaPortIdentifier(formattedHostPortName, "", new Boolean(false)));
					}
			
					// Update the known port list with the auto detected ports.
					m_KnownPortList.setListData(m_ListData);
				}
		
				public void passwordCancel() {}
		
				public void success() 
				{
					enableDisableButtons();
				}
			}.start();
		}
		catch (Throwable t)
		{
			// The task constructor declares a checked exception; pass it on unchecked.
			throw rethrow(t);
		}
	}
	
    /** Method Name: isInSelectedPortTable <br>
    * Description: Returns true if the tested port name exists in the selected port table. 
    */
	final boolean isInSelectedPortTable(String testedHostPortName)
	{
		// The test is case-insensitive.
		for (int count = 0; count < m_TableModel.getRowCount(); count++)
		{
			HbaPortIdentifier hpi = (HbaPortIdentifier)m_TableModel.getObjectAtRow(count);
			if (testedHostPortName.compareToIgnoreCase(hpi.getName()) == 0)
			{
				return true;
			}
		}
		
		return false;
	}
	
	private String getUniqueAlias( )
	{
		String tmpAlias = (String)getModel().get("Host Name");
		int suffix = 0;
		while(true)
		{
			String checkAlias = tmpAlias  + suffix;
			if(checkAlias.length() > 30)
			{
				tmpAlias = tmpAlias.substring(0,tmpAlias.length()-1);
				checkAlias = tmpAlias  + suffix;
			}
			boolean found = false;
			for(int i=0; i<m_TableModel.getRowCount(); i++)
			{
				HbaPortIdentifier hpi =(HbaPortIdentifier)m_TableModel.getObjectAtRow(i);
				if(hpi.getAlias().equals(checkAlias))
				{
					found = true;
					break;
				}
			}
			if(found)
			{
				suffix++;
				continue;
			}
			return checkAlias;
		}
	}
	
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
