package zaltevo.v1015api00.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.QuickHelpButton;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.Utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <code>CreateClusterDialog</code> defines a dialog to create a cluster.
 */
class CreateClusterDialog extends HostMenuOptionsDialog implements ActionListener, UserInterfaceConstants {
	// Table containing hosts in the system.
	SortEnabledJTable m_AvailableHostsTable;
	private HostsViewTableModel m_AvailableHostsTableModel;

	// Table containing the selected hosts.
	SortEnabledJTable m_SelectedHostsTable;
	HostsViewTableModel m_SelectedHostsTableModel;

	// Add and Remove Buttons.
	private JButton m_AddButton;
	private JButton m_RemoveButton;

	// The name of the cluster.
	private JTextField m_HostGroupName;

	private static final int ADD_BUTTON_MARGIN_TOP = 36;
	private static final int PREFERRED_SCROLL_PANE_WIDTH = 100;
	private static final int PREFERRED_SCROLL_PANE_HEIGHT = 150;

/**
 * The constructor for the <code>CreateClusterDialog</code> class.
 *
 * @param parent the parent of the dialog.
 * @param storageArrayFacade a reference to the storage array facade object
 * @param helpBroker the help broker to show the help
 */
	public CreateClusterDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker) {
		super(parent, storageArrayFacade, helpBroker);

		/*
		 * --------------------------------------------------------- Build the
		 * panel for this dialog.
		 * ---------------------------------------------------------
		 */
		buildDialog();

		/*
		 * --------------------------------------------------------- Load the
		 * hosts that don't belong to any cluster.
		 * ---------------------------------------------------------
		 */
		loadUnclusteredHosts();

		/*
		 * --------------------------------------------------------- Setup the
		 * help and size for the dialog.
		 * ---------------------------------------------------------
		 */
		enableHelp("spool_def_cluster");
		setSize(getPreferredSize());

	}

/**
 * Handle presses of the Add and Remove buttons.
 *
 * @param e the <code>ActionEvent</code>
 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		if (source == m_AddButton)
			addHostToSelectedList();
		else if (source == m_RemoveButton)
			removeHostFromSelectedList();
	}

/**
 * Create a host group with the specified name and move the selected hosts into
 * the newly created group.
 */
	protected void onOK() {
		String hostGroupName = getHostGroupName();

		if (!Utilities.isNameValid(hostGroupName)) {
			Object[] messageObjects = { new Integer(30) };

			launchErrorDialog(MessageFormat.format(Resource.getString("CREATE_CLUSTER_INVALID_NAME"),
					messageObjects));
			m_HostGroupName.requestFocus();
			m_OkButton.setEnabled(false);
			return;
		}
		createHostGroup();
	}

/**
 * Enable / Disable the OK button based on whether the entered data is valid.
 */
	protected void enableDisableButtonsOnPanel() {
		if (isDataValid())
			m_OkButton.setEnabled(true);
		else
			m_OkButton.setEnabled(false);
	}

/**
 * Get the host group name.
 * 
 * @return the host group name.
 */
	final String getHostGroupName() {
		return m_HostGroupName.getText().trim();
	}

/**
 * Load the unassigned hosts into the table.
 */
	private void loadUnclusteredHosts() {
		// Get a reference to the ArrayList of HostInfo objects.
		ArrayList unclusteredHosts = m_Facade.getStorageArrayInfo().getUnclusteredHosts();

		if (unclusteredHosts.size() != 0)
			m_AvailableHostsTableModel.setData(unclusteredHosts);
		// Perform a default sort based on the first column.
		m_AvailableHostsTable.setSortOnColumn(0, true);
	}

/**
 * Create a host group on the storage array.
 */
	private void createHostGroup() {
		try {
			new BackgroundTaskAdapter(this) {

				public void performOp() throws Exception {
					String groupName = getHostGroupName();

					// Create the Cluster
					m_Facade.createCluster(groupName);

					// Refresh the view.
					m_Facade.refresh();

					// Get a reference to the newly created clusterInfo object.
					ClusterInfo clusterInfo = m_Facade.getStorageArrayInfo().getClusterInfoFor(groupName);

					//Move the selected hosts into the cluster
					List selectedHosts = m_SelectedHostsTableModel.getDataAsUnmodifiableList();
					for (Object selectedHost : selectedHosts) {
						m_Facade.moveHost((HostInfo) selectedHost, clusterInfo);
					}
				}

				public void handleException(Exception e) {
					onCancel();
				}

				public void success() {
					onCancel();
				}

				public void passwordCancel() {
					onCancel();
				}
			}.start();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}

	}

/**
 * Check to make sure that the information entered in the fields of the dialog
 * is valid.
 */
	private boolean isDataValid() {
		String hostGroupName = getHostGroupName();

		if (hostGroupName == null)
			return false;
		else if (hostGroupName.length() > 0) {
			return true;
		}
		return false;
	}

/**
 * Add a host from the available hosts table to the selected hosts table.
 */
	private void addHostToSelectedList() {
		Object[] selectedHosts = m_AvailableHostsTable.getSelectedObjects();

		//for all the selected host, add it to the selected hosts table.
		for (int hostIndex = 0; hostIndex < selectedHosts.length; hostIndex++) {
			// get the row Number for the selected Hosts in the table model.
			int row = m_AvailableHostsTableModel.getRowForObject(selectedHosts[hostIndex]);

			// remove it from the available hosts table.
			m_AvailableHostsTableModel.removeRow(row);

			// add the selected host to the selected hosts table
			m_SelectedHostsTableModel.addRow(selectedHosts[hostIndex]);
		}// end for

		m_SelectedHostsTable.performSort();
		// enable or disable button based on the selection.
		enableDisableButtonsOnPanel();
	} // end addHostToSelectedList method.

/**
 * Move a host from the selected hosts table back to the available hosts table.
 */
	private void removeHostFromSelectedList() {
		Object[] selectedHosts = m_SelectedHostsTable.getSelectedObjects();

		//for all the selected host, move it back to the available hosts table.
		for (int hostIndex = 0; hostIndex < selectedHosts.length; hostIndex++) {
			// get the row Number for the selected Hosts in the table model.
			int row = m_SelectedHostsTableModel.getRowForObject(selectedHosts[hostIndex]);

			// remove it from the selected hosts table.
			m_SelectedHostsTableModel.removeRow(row);

			// add the host back to the available hosts table
			m_AvailableHostsTableModel.addRow(selectedHosts[hostIndex]);
		}// end for

		m_AvailableHostsTable.performSort();
		// enable or disable button based on the selection.
		enableDisableButtonsOnPanel();
	} // end removeHostFromSelectedList method.

/**
 * Build the dialog.
 */
	private void buildDialog() {
		JPanel contentPanel = new JPanel();
		GridBagConstraints gridBagConstraints;
		QuickHelpButton quickHelpButton;

		//Set the title for the dialog
		setTitle(Resource.getString("CREATE_CLUSTER_DIALOG_TITLE"));

		//Add the Grid bag layout manager to the content panel.
		contentPanel.setLayout(new GridBagLayout());

		m_TextArea = new TextAreaNoFocus(getContentPane().getBackground(), Resource.getString("CREATE_CLUSTER_INTRO"));

		m_TextArea.setColumns(78);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.insets = new Insets(12, 12, 0, 12);
			contentPanel.add(m_TextArea, gridBagConstraints);

		quickHelpButton = new QuickHelpButton(Resource.getString("CREATE_CLUSTER_DIALOG_FAQ"), "fa_hostgroup", m_HelpBroker);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.insets = new Insets(12, 12, 0, 0);
		contentPanel.add(quickHelpButton, gridBagConstraints);
		/*
		 * --------------------------------------------------------- build the
		 * panel to specify the name for the cluster.
		 * ---------------------------------------------------------
		 */
		//Add the cluster name panel to the content pane
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(12, 12, 0, 12);
		contentPanel.add(createGroupNamePanel(), gridBagConstraints);
		/*
		 * --------------------------------------------------------- build the
		 * panel that contain the Hosts in the storage array.
		 * ---------------------------------------------------------
		 */
		//Add the Hosts to cluster panel to the content pane
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = new Insets(12, 12, 12, 12);
		contentPanel.add(createAddHostsPanel(), gridBagConstraints);

		//Set with ok button as the default button.
		setDefaultButton(4);

		//Make the buttons visible in the dialog.
		m_OkButton.setVisible(true);
		m_HelpButton.setVisible(true);
		m_CancelButton.setVisible(true);

		// Add the content panel to our dialog.
		m_DialogPanel.add(contentPanel, BorderLayout.CENTER);

		//	set the Intital focus to the cluster name field.
		setInitialFocusTo(m_HostGroupName);
	} // end buildDialog method.

/**
 * Create the panel that allows the user to enter in a name for the host group.
 */
	private JPanel createGroupNamePanel() {
		JLabel clusterNameLabel;
		JPanel clusterNamePanel;

		GridBagConstraints groupNamePanelConstraints;

		clusterNamePanel = new JPanel();
		clusterNamePanel.setLayout(new GridBagLayout());
		clusterNamePanel.setBorder(new TitledBorder(new EtchedBorder(),
				Resource.getString("CREATE_CLUSTER_DIALOG_NAME_BORDER"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));

		clusterNameLabel = new JLabel(Resource.getString("CREATE_CLUSTER_CLUSTER_LABEL"));
		clusterNameLabel.setDisplayedMnemonic(Resource.getChar("CREATE_CLUSTER_CLUSTER_LABEL_MNEMONIC"));

		groupNamePanelConstraints = new GridBagConstraints();
		groupNamePanelConstraints.gridx = 0;
		groupNamePanelConstraints.gridy = GridBagConstraints.RELATIVE;
		groupNamePanelConstraints.anchor = GridBagConstraints.NORTHWEST;
		groupNamePanelConstraints.fill = GridBagConstraints.NONE;
		groupNamePanelConstraints.weightx = 1;
		groupNamePanelConstraints.insets = new Insets(6, 6, 0, 0);
		clusterNamePanel.add(clusterNameLabel, groupNamePanelConstraints);

		//build the host group name field here.
		m_HostGroupName = new JTextField();
		m_HostGroupName.setDocument(new FixedLengthDocument(30));
		m_HostGroupName.setEditable(true);
		m_HostGroupName.setColumns(30);
		m_HostGroupName.setHorizontalAlignment(JTextField.LEFT);
		m_HostGroupName.addKeyListener(new FieldKeyListener());
		m_HostGroupName.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				m_SelectedHostsTable.getSelectionModel().clearSelection();
				m_AvailableHostsTable.getSelectionModel().clearSelection();
			} // focusGained
		});

		//Intitalize with an empty string.
		m_HostGroupName.setText("");

		groupNamePanelConstraints.gridx = 0;
		groupNamePanelConstraints.gridy = GridBagConstraints.RELATIVE;
		groupNamePanelConstraints.anchor = GridBagConstraints.WEST;
		groupNamePanelConstraints.fill = GridBagConstraints.NONE;
		groupNamePanelConstraints.weightx = 1;
		groupNamePanelConstraints.insets = new Insets(6, 6, 6, 0);
		clusterNamePanel.add(m_HostGroupName, groupNamePanelConstraints);

		//Set the display label for the host group name field
		clusterNameLabel.setLabelFor(m_HostGroupName);

		return clusterNamePanel;
	} // end createGroupNamePanel.

/**
 * Create the panel that contain all the hosts to be added to a cluster.
 */
	private JPanel createAddHostsPanel() {
		String[] tempString;
		JLabel clusterNameLabel, addHostsLabel;
		JPanel clusterNamePanel;
		JScrollPane tempTableScrollPane = new JScrollPane(), addedHostsTableScrollPanel = new JScrollPane();
		GridBagConstraints addHostsPanelConstraints;

		clusterNamePanel = new JPanel();
		clusterNamePanel.setLayout(new GridBagLayout());
		clusterNamePanel.setBorder(new TitledBorder(new EtchedBorder(),
				Resource.getString("CREATE_CLUSTER_DIALOG_HOSTS_BORDER"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));

		/*
		 * --------------------------------------------------------- Create the
		 * table which contains the available hosts.
		 * ---------------------------------------------------------
		 */
		tempString = new String[] { Resource.getString("CREATE_CLUSTER_HOSTS_NAME"),
				Resource.getString("CREATE_CLUSTER_HOSTS_OS") };

		m_AvailableHostsTableModel = new HostsViewTableModel(tempString);

		m_AvailableHostsTable = new SortEnabledJTable(m_AvailableHostsTableModel);

		m_AvailableHostsTable.setRowSelectionAllowed(true);
		m_AvailableHostsTable.getSelectionModel().setSelectionMode(
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_AvailableHostsTable.addFocusListener(new AvailableHostsListListener());
		m_AvailableHostsTable.getSelectionModel().addListSelectionListener(new AvailableHostsListListener());

		/*
		 * --------------------------------------------------------- Create the
		 * table which contains the selected hosts.
		 * ---------------------------------------------------------
		 */
		tempString = new String[] { Resource.getString("CREATE_CLUSTER_HOSTS_NAME"),
				Resource.getString("CREATE_CLUSTER_HOSTS_OS") };

		m_SelectedHostsTableModel = new HostsViewTableModel(tempString);

		m_SelectedHostsTable = new SortEnabledJTable(m_SelectedHostsTableModel);

		m_SelectedHostsTable.setRowSelectionAllowed(true);
		m_SelectedHostsTable.getSelectionModel().setSelectionMode(
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_SelectedHostsTable.addFocusListener(new SelectedHostsListListener());
		m_SelectedHostsTable.getSelectionModel().addListSelectionListener(new SelectedHostsListListener());

		/*
		 * --------------------------------------------------------- Create the
		 * Label to be displayed for available hosts.
		 * ---------------------------------------------------------
		 */
		clusterNameLabel = new JLabel(Resource.getString("CREATE_CLUSTER_HOSTS_TO_ADD"));
		clusterNameLabel.setDisplayedMnemonic(Resource.getChar("CREATE_CLUSTER_HOSTS_TO_ADD_MNEMONIC"));
		clusterNameLabel.setLabelFor(m_AvailableHostsTable);

		addHostsPanelConstraints = new GridBagConstraints();
		addHostsPanelConstraints.gridx = 0;
		addHostsPanelConstraints.gridy = 0;
		addHostsPanelConstraints.weightx = 0.0;
		addHostsPanelConstraints.weighty = 0.0;
		addHostsPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
		addHostsPanelConstraints.fill = GridBagConstraints.NONE;
		addHostsPanelConstraints.insets = new Insets(6, 6, 0, 0);
		clusterNamePanel.add(clusterNameLabel, addHostsPanelConstraints);

		/*
		 * --------------------------------------------------------- Create the
		 * table to contian the available hosts for addition in a custom
		 * Scrollpane.
		 * ---------------------------------------------------------
		 */
		tempTableScrollPane = new JScrollPane(m_AvailableHostsTable);
		tempTableScrollPane.setOpaque(true);
		tempTableScrollPane.getViewport().setOpaque(false);
		tempTableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tempTableScrollPane.setBackground(UIManager.getColor("window"));
		tempTableScrollPane.setPreferredSize(new Dimension(PREFERRED_SCROLL_PANE_WIDTH,  PREFERRED_SCROLL_PANE_HEIGHT));

		//Create constraints for the Available Hosts Scroll panel
		addHostsPanelConstraints.gridx = 0;
		addHostsPanelConstraints.gridy = 1;
		addHostsPanelConstraints.gridwidth = 1;
		addHostsPanelConstraints.gridheight = 4;
		addHostsPanelConstraints.fill = GridBagConstraints.BOTH;
		addHostsPanelConstraints.anchor = GridBagConstraints.WEST;
		addHostsPanelConstraints.weightx = 1.0;
		addHostsPanelConstraints.weighty = 1.0;
		addHostsPanelConstraints.insets = new Insets(6, 6, 6, 0);

		clusterNamePanel.add(tempTableScrollPane, addHostsPanelConstraints);

		/*
		 * --------------------------------------------------------- Create the
		 * Add button.
		 * ---------------------------------------------------------
		 */
		//Add Button
		m_AddButton = new JButton();
		m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
		m_AddButton.setText(Resource.getString("ADD_1"));
		m_AddButton.addActionListener(this);
		m_AddButton.setEnabled(false);

		//Add constraints for the Add button panel on the panel.
		addHostsPanelConstraints.gridx = 1;
		addHostsPanelConstraints.gridy = 1;
		addHostsPanelConstraints.gridwidth = 1;
		addHostsPanelConstraints.gridheight = 1;
		addHostsPanelConstraints.anchor = GridBagConstraints.EAST;
		addHostsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		addHostsPanelConstraints.weightx = 0.0;
		addHostsPanelConstraints.weighty = 0.0;
		addHostsPanelConstraints.insets = new Insets(ADD_BUTTON_MARGIN_TOP, 6, 12, 6);
		clusterNamePanel.add(m_AddButton, addHostsPanelConstraints);

		/*
		 * --------------------------------------------------------- Create the
		 * Remove button.
		 * ---------------------------------------------------------
		 */
		//Remove button
		m_RemoveButton = new JButton();
		m_RemoveButton.setMnemonic(Resource.getChar("REMOVE_MNEMONIC"));
		m_RemoveButton.setText(Resource.getString("REMOVE"));
		m_RemoveButton.addActionListener(this);
		m_RemoveButton.setEnabled(false);

		//Add the constraints for the Remove button panel on the panel.
		addHostsPanelConstraints.gridx = 1;
		addHostsPanelConstraints.gridy = 2;
		addHostsPanelConstraints.gridwidth = 1;
		addHostsPanelConstraints.gridheight = 1;
		addHostsPanelConstraints.anchor = GridBagConstraints.EAST;
		addHostsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		addHostsPanelConstraints.weightx = 0.0;
		addHostsPanelConstraints.weighty = 0.0;
		addHostsPanelConstraints.insets = new Insets(0, 6, 12, 6);
		clusterNamePanel.add(m_RemoveButton, addHostsPanelConstraints);

		/*
		 * --------------------------------------------------------- Create the
		 * Label to be displayed for added hosts.
		 * ---------------------------------------------------------
		 */
		addHostsLabel = new JLabel(Resource.getString("CREATE_CLUSTER_HOSTS"));
		addHostsLabel.setDisplayedMnemonic(Resource.getChar("CREATE_CLUSTER_HOSTS_MNEMONIC"));
		addHostsLabel.setLabelFor(m_SelectedHostsTable);

		addHostsPanelConstraints.gridx = 2;
		addHostsPanelConstraints.gridy = 0;
		addHostsPanelConstraints.gridwidth = 1;
		addHostsPanelConstraints.gridheight = 1;
		addHostsPanelConstraints.anchor = GridBagConstraints.WEST;
		addHostsPanelConstraints.fill = GridBagConstraints.NONE;
		addHostsPanelConstraints.insets = new Insets(6, 0, 0, 6);
		clusterNamePanel.add(addHostsLabel, addHostsPanelConstraints);

		/*
		 * --------------------------------------------------------- Create the
		 * table that contain all the hosts that are added to the cluster.
		 * ---------------------------------------------------------
		 */
		addedHostsTableScrollPanel = new JScrollPane(m_SelectedHostsTable);
		addedHostsTableScrollPanel.setOpaque(true);
		addedHostsTableScrollPanel.getViewport().setOpaque(false);
		addedHostsTableScrollPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		addedHostsTableScrollPanel.setBackground(UIManager.getColor("window"));
		addedHostsTableScrollPanel.setPreferredSize(new Dimension(PREFERRED_SCROLL_PANE_WIDTH, PREFERRED_SCROLL_PANE_HEIGHT));

		//Create constraints for the Selected Hosts Scroll panel
		addHostsPanelConstraints.gridx = 2;
		addHostsPanelConstraints.gridy = 1;
		addHostsPanelConstraints.gridwidth = 1;
		addHostsPanelConstraints.gridheight = 4;
		addHostsPanelConstraints.fill = GridBagConstraints.BOTH;
		addHostsPanelConstraints.anchor = GridBagConstraints.WEST;
		addHostsPanelConstraints.weightx = 1.0;
		addHostsPanelConstraints.weighty = 1.0;
		addHostsPanelConstraints.insets = new Insets(6, 0, 6, 6);
		clusterNamePanel.add(addedHostsTableScrollPanel, addHostsPanelConstraints);

		return clusterNamePanel;
	} // end createAddHostsPanel.

/**
 * Rethrow any throwable unchanged, without requiring it to be declared.
 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

/**
 * Table model showing the name and OS type of hosts.
 */
	class HostsViewTableModel extends SortEnabledTableModel {
		// column headers
		private String[] m_ColumnHeaders;

		/**
		 * construct a HostsView table model.
		 */
		HostsViewTableModel(String[] columnHeadersIn) {
			m_ColumnHeaders = columnHeadersIn;
			m_HostTableEntries = new ArrayList();
		}

		private ArrayList m_HostTableEntries;  // table's data in ArrayList form

		/**
		 * set the data for the HostsView's model (e.g. arraylist of hostInfo objects)
		 *
		 * @see zaltevo.v1015api00.sam.jal.HostInfo
		 * @see javax.swing.table.TableModel
		 */
		public void setData(ArrayList hostTableEntriesIn) {
			// set up the list of table entries
			m_HostTableEntries = new ArrayList(hostTableEntriesIn);

			// call super
			super.setData(m_HostTableEntries);
		}

		/**
		 *
		 * @return Object - the object's column in the table
		 */
		protected Object getColumnAt(Object o, int col) {
			String[] columnType = new String[2];
			HostInfo temphostInfo = ((HostInfo) o);

			// for each column set its correct column type
			columnType[0] = new String(temphostInfo.getHostLabel());
			columnType[1] = m_SAInfo.getHostOSType(temphostInfo);

			return columnType[col]; // possible array out of bounds exception...
		} // end getColumnAt method

		/**
		 *
		 *@return number of columns
		 */
		public int getColumnCount() {
			return m_ColumnHeaders.length;
		}



		/**
		 * get the column header for the model's table.
		 * @return the name of a particular column
		 */
		public String getColumnName(int col) {
			if (col < m_ColumnHeaders.length) {
				return m_ColumnHeaders[col];
			} else {
				return "";
			}
		}

	} //  end HostsView Table Model class

/**
 * Listen for events occuring in the available Hosts table.
 */
	private class AvailableHostsListListener extends FocusAdapter implements ListSelectionListener {
		/**
		 * process a focus gained event for the available Hosts list
		 *
		 * @see java.awt.event.FocusListener
		 */
		public void focusGained(FocusEvent e) {
			// Clear the Selection of the selected Hosts list.
			m_SelectedHostsTable.getSelectionModel().clearSelection();

			// If there are no items selected attempt to select
			// first row
			if (m_AvailableHostsTable.getSelectedRowCount() == 0 && m_AvailableHostsTableModel.getRowCount() > 0) {
				m_AvailableHostsTable.setRowSelectionInterval(0, 0);
			}
		} // end focusGained

		/**
		 * process a change in the selection of the available hosts
		 *
		 * @see javax.swing.event.ListSelectionListener
		 */
		public void valueChanged(ListSelectionEvent event) {
			if (m_AvailableHostsTable.getSelectionModel().isSelectionEmpty()) {
				// disable add button if nothing is selected
				m_AddButton.setEnabled(false);
			} else {
				// enable add button if something is selected
				m_AddButton.setEnabled(true);
			} // end if nothing is selected

			// enable or disable the button depending on if the valid data is present
			enableDisableButtonsOnPanel();
		}
	} // end AvailableHostsListListener

/**
 * Listen for events occuring in the selected Hosts table.
 */
	private class SelectedHostsListListener extends FocusAdapter implements ListSelectionListener {
		/**
		 * process a focus gained event for the selected Hosts list
		 *
		 * @see java.awt.event.FocusListener
		 */
		public void focusGained(FocusEvent e) {
			// Clear the Selection of the Available Hosts list.
			m_AvailableHostsTable.getSelectionModel().clearSelection();

			// If there are no items selected attempt to select
			// first row
			if (m_SelectedHostsTable.getSelectedRowCount() == 0 && m_SelectedHostsTableModel.getRowCount() > 0) {
				m_SelectedHostsTable.setRowSelectionInterval(0, 0);
			}
		} // end focusGained

		/**
		 * process a change in the selection of the selected hosts
		 *
		 * @see javax.swing.event.ListSelectionListener
		 */
		public void valueChanged(ListSelectionEvent event) {
			if (m_SelectedHostsTable.getSelectionModel().isSelectionEmpty()) {
				// disable remove button if nothing is selected
				m_RemoveButton.setEnabled(false);
			} else {
				// enable remove button if something is selected
				m_RemoveButton.setEnabled(true);
			} // end if nothing is selected

			// enable or disable the button depending on if the valid data is present
			enableDisableButtonsOnPanel();
		}
	} // end SelectedHostsListListener

}//end CreateClusterDialog class
