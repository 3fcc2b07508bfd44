/*
 * Shows a controller's fibre channel host interfaces in a table and lets the user select one row
 * and open a ChangeLoopIdDialog to change that interface's preferred loop ID. The constructor
 * builds only the empty layout. Calling setVisible(true) shows a busy window and starts a task
 * that fetches fresh interface data through the facade. The GetDataComplete callback then closes
 * the busy window, fills the table and shows the dialog through showDialog, falling back to the
 * controller's cached interfaces after an error dialog if the fetch fails. When the loop-ID dialog
 * closes, its value is written back into the LoopID object of the selected row.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.FibreInterface;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;

import javax.help.CSH;

public class ControllerChangePreferredID extends
		zaltevo.v1084api04.shared.ParentModalDialog implements
		java.awt.event.ActionListener, javax.swing.event.ListSelectionListener {

	/**
	 * Fixed dialog height; the constructor first sizes the dialog with width 1, then widens it to
	 * the preferred width plus 175 at this height.
	 */
	private final int HEIGHT = 298;
	/**
	 * An index into each row list rather than a heading position: index 2 holds the LoopID built
	 * from the interface's hard address, which actionPerformed hands to the change dialog and
	 * updateLoopID rewrites.
	 */
	static final int CURRENT_ID_COLUMN = 2;
	static final int PREFERRED_ID_COLUMN = 1;
	/**
	 * Index 8 is the ninth and last element of each row list, the raw port-name bytes, and lies
	 * past the at most eight headings added in populateFibreHostInterfaceTable.
	 */
	static final int PORT_NAME_COLUMN = 8;
	static final String HEX_PREFIX = "0x";
	private javax.swing.JPanel m_ButtonsPanel;
	private javax.swing.JButton m_ChangeIDButton;
	private javax.swing.JButton m_CloseButton;
	private ChangeLoopIdDialog m_ChangeIDDialog;
	protected ControllerInfo m_Controller;
	protected javax.help.HelpBroker m_HelpBroker;
	protected StorageArrayFacade m_Facade;
	private java.awt.Window m_Parent;
	/**
	 * Starts as the controller's cached interfaces, is replaced by the facade's fresh list in the
	 * background task, and is reset to the cached list when that task fails.
	 */
	private IOInterfaceTypeData[] m_HostInterfaceList = null;
	private javax.swing.JLabel m_HostInterfaceLabel;
	/**
	 * Row lists shared with m_HostTableModel; rows are only ever appended, in
	 * populateFibreHostInterfaceTable.
	 */
	private java.util.ArrayList m_HostTableData;
	private java.util.ArrayList m_HostColumnHeadings;
	private zaltevo.v1084api04.shared.BusyWindow m_BusyWindow;
	private javax.swing.JPanel m_HostInterfacePanel;
	private javax.swing.JTable m_HostInterfaceTable;
	private zaltevo.v1084api04.sam.configuration.ControllerPropertiesTableModel m_HostTableModel;

	public ControllerChangePreferredID(java.awt.Window parent,
			StorageArrayFacade facade, ControllerInfo controller,
			javax.help.HelpBroker h) {
		super(parent);
		this.m_Parent = parent;
		this.m_Facade = facade;
		this.m_Controller = controller;
		this.m_HelpBroker = h;
		this.setSize(1, HEIGHT);
		this.m_HostInterfaceList = m_Controller.getHostInterfaces();
		createHostInterfacePanel();

		setTitle(Resource.getString("CONTROLLER_CHANGE_PREFERRED_ID_TITLE"));

		getContentPane().setLayout(new java.awt.BorderLayout());
		// fill in the host interface panel
		getContentPane().add(m_HostInterfacePanel,
				java.awt.BorderLayout.CENTER);
		createButtonPanel();
		getContentPane().add(m_ButtonsPanel, java.awt.BorderLayout.SOUTH);

		// The width is taken after both panels are added, so the preferred size covers the table
		// and the buttons, and is then widened by 175 pixels.
		setSize(getPreferredSize().width + 175, HEIGHT);
		super.setInitialFocusTo(m_HostInterfaceTable);
		if (null != m_HelpBroker) {
			m_HelpBroker.enableHelpKey(getRootPane(), "change_preferred_ID",
					null);
		}
	}

	/**
	 * Showing is deferred: no superclass call is made here, and the completion callback calls
	 * showDialog only after the table is filled, while hiding goes straight to the superclass.
	 */
	public void setVisible(boolean show) {
		if (show) {
			// build and display busy dialog.
			getHostInterfaces(); // start this for getting HostInterface Data
			// after launching busy display
			// set display parameters for Host Interface table
			m_HostInterfaceTable.setRowSelectionAllowed(true);
		} else {
			super.setVisible(show);
		}
	}

	public void actionPerformed(java.awt.event.ActionEvent evt) {
		@SuppressWarnings("unused")
		int i = 0;
		@SuppressWarnings("unused")
		Object al = null;
		Object w = evt.getSource();
		// Dispatching WINDOW_CLOSING makes the Close button go through the same window-closing
		// path as the title-bar close.
		if (w == m_CloseButton) {
			// Send close message
			this.dispatchEvent(new java.awt.event.WindowEvent(this,
					java.awt.event.WindowEvent.WINDOW_CLOSING));
		} else if (w == m_ChangeIDButton) {
			// launch the change preferred id dialog
			int selectedRow = this.m_HostInterfaceTable.getSelectedRow();
			// The button is enabled only while a row is selected (see valueChanged) and selection
			// is single, so selectedRow names one valid row here.
			zaltevo.v1084api04.sam.configuration.LoopID preferredID = (zaltevo.v1084api04.sam.configuration.LoopID) m_HostTableModel
					.getValueAt(selectedRow, CURRENT_ID_COLUMN);
			byte[] portName = (byte[]) m_HostTableModel.getValueAt(selectedRow,
					PORT_NAME_COLUMN);
			m_ChangeIDDialog = new ChangeLoopIdDialog(this, m_Facade,
					m_Controller, portName, preferredID.getValue(),
					m_HelpBroker);
			m_ChangeIDDialog
					.addWindowListener(new java.awt.event.WindowAdapter() {
						// On close, the selected row is read again and the dialog's value is
						// passed on; updateLoopID leaves the row unchanged when the value is the
						// same.
						public void windowClosing(
								java.awt.event.WindowEvent ev) {
							int selRow = m_HostInterfaceTable
									.getSelectedRow();
							int newId = m_ChangeIDDialog.getValue();
							updateLoopID(selRow, newId);
						}
					});
			// The listener is registered before setVisible, so the dialog's closing event reaches
			// it.
			m_ChangeIDDialog.setVisible(true);
			// check the host interface table data
			// update with the newly created value
		}
	}

	public void valueChanged(javax.swing.event.ListSelectionEvent e) {
		// When we have a selected row the change preferred ID button gets
		// enabled
		@SuppressWarnings("unused")
		int i = 0;
		// Only the final event of a selection gesture is handled; intermediate adjusting events
		// are skipped, so the button state is set once per change.
		if (!e.getValueIsAdjusting()) {
			if (this.m_HostInterfaceTable.getSelectedRowCount() > 0) {
				m_ChangeIDButton.setEnabled(true);
			} else {
				m_ChangeIDButton.setEnabled(false);
			}
		}
	}

	protected void showDialog() {
		super.setVisible(true);
	}

	private void createButtonPanel() {
		this.m_ButtonsPanel = new javax.swing.JPanel();
		this.m_ChangeIDButton = new javax.swing.JButton(Resource
				.getString("CHANGE_LOOP_ID_BUTTON"));
		this.m_ChangeIDButton.setMnemonic(Resource
				.getChar("CHANGE_LOOP_ID_BUTTON_MNEMONIC"));
		// Stays disabled until valueChanged sees a selected row, so actionPerformed never reads
		// the row at index -1.
		this.m_ChangeIDButton.setEnabled(false);
		m_ChangeIDButton.addActionListener(this);
		// adjust buttons so they look nice
		m_ButtonsPanel.setLayout(new java.awt.FlowLayout(
				java.awt.FlowLayout.CENTER, 20, 12));
		m_ButtonsPanel.add(m_ChangeIDButton);

		m_CloseButton = new javax.swing.JButton();
		m_CloseButton.setText(Resource.getString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(this);
		m_ButtonsPanel.add(m_CloseButton);

		javax.swing.JButton helpButton = new javax.swing.JButton();
		helpButton.setText(Resource.getString("HELP"));
		helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		m_ButtonsPanel.add(helpButton);
		// Tabbing out of Help returns focus to the table, closing the dialog's focus cycle.
		helpButton.setNextFocusableComponent(this.m_HostInterfaceTable);
		if (m_HelpBroker != null) {
			m_HelpBroker.enableHelpOnButton(helpButton, "change_preferred_ID",
					null);
		}
		// The help ID is set even without a broker and matches the ID the constructor registers
		// for the help key.
		CSH.setHelpIDString(helpButton, "change_preferred_ID");
	}

	private void createHostInterfacePanel() {
		@SuppressWarnings("unused")
		int i = 0;

		this.m_HostInterfacePanel = new javax.swing.JPanel();
		m_HostInterfacePanel.setLayout(new java.awt.GridBagLayout());
		m_HostInterfacePanel
				.setBorder(javax.swing.BorderFactory.createEmptyBorder(12, 12,
						12, 12));

		m_HostTableData = new java.util.ArrayList();
		m_HostColumnHeadings = new java.util.ArrayList();
		m_HostInterfaceLabel = new WorkaroundJLabel();

		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		// The label spans the whole row (REMAINDER) and stretches only horizontally; these
		// constraints are reused below for the scroll pane with BOTH fill and weighty 1, so the
		// table takes the extra height on resize.
		c.gridx = java.awt.GridBagConstraints.RELATIVE;
		c.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		c.fill = java.awt.GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.insets = new java.awt.Insets(0, 0, 0, 0);
		m_HostInterfacePanel.add(m_HostInterfaceLabel, c);

		m_HostTableModel = new zaltevo.v1084api04.sam.configuration.ControllerPropertiesTableModel(
				m_HostTableData, m_HostColumnHeadings);
		m_HostInterfaceTable = new UnmanagedFocusTable();
		m_HostInterfaceTable.setColumnSelectionAllowed(false);
		// Row selection stays off until setVisible(true) turns it on.
		m_HostInterfaceTable.setRowSelectionAllowed(false);
		m_HostInterfaceTable
				.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

		javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane(
				m_HostInterfaceTable);
		scrollPane.getViewport().setBackground(
				javax.swing.UIManager.getColor("window"));

		c.insets = new java.awt.Insets(5, 0, 5, 0);
		c.weighty = 1.0;
		c.fill = java.awt.GridBagConstraints.BOTH;
		m_HostInterfacePanel.add(scrollPane, c);

		// pack the columns to their header size
		javax.swing.table.TableCellRenderer r = m_HostInterfaceTable
				.getDefaultRenderer(Object.class);
		// Each column's preferred width becomes the width the default renderer needs for its
		// header text; populateFibreHostInterfaceTable repeats this after the real model is set.
		for (int column = 0; column < m_HostInterfaceTable.getColumnCount(); column++) {
			javax.swing.table.TableColumn tc = m_HostInterfaceTable
					.getColumnModel().getColumn(column);
			java.awt.Component comp = r.getTableCellRendererComponent(
					m_HostInterfaceTable, tc.getHeaderValue(), false, false, 0,
					0);
			tc.setPreferredWidth(comp.getPreferredSize().width);
		}

		super.addEscapeListener(m_HostInterfaceTable);
	}

	/**
	 * Shows a busy window and loads the controller's host interfaces in the
	 * background.
	 */
	protected void getHostInterfaces() {
		// The busy window is parented to m_Parent, because this dialog is not shown until loading
		// ends.
		m_BusyWindow = new zaltevo.v1084api04.shared.BusyWindow(m_Parent);
		// display busy-wait dialog
		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();

		new zaltevo.v1084api04.shared.BackgroundTask(new GetDataComplete()) {
			public void performOp()
					throws zaltevo.v1084api04.sam.jal.ManagementOperationFailedException {
				try {
					// Half-second pause before the fetch; an interrupt only cuts the pause short,
					// and the fetch still runs.
					Thread.sleep(500L);
				} catch (java.lang.InterruptedException e) {
				}
				// The fresh list replaces the cached one; the GetDataComplete instance passed to
				// the task handles both success and failure.
				m_HostInterfaceList = ((StorageArrayFacade) m_Facade)
						.getControllerHostInterfaces(m_Controller);
			}
		}.start();
	}

	/**
	 * Fill table with information
	 */
	private void populateFibreHostInterfaceTable() {
		@SuppressWarnings("unused")
		int i = 0;
		// After the loop, type keeps the last interface's type (0 for an empty list), and the
		// heading test below depends on it.
		int type = 0;
		for (i = 0; i < m_HostInterfaceList.length; i++) {
			// load all information for populating the first host table
			java.util.ArrayList hostData = new java.util.ArrayList();
			// Only type 2 interfaces produce rows, so a table row index need not match the index
			// in m_HostInterfaceList.
			type = m_HostInterfaceList[i].getInterfaceType().getValue();
			// interface type 2 is fibre channel
			if (type == 2) {
				FibreInterface fi = m_HostInterfaceList[i].getFibre();
				// Each row gets nine values in order: channel, CurrentID from the loop ID, LoopID
				// from the hard address, port ID text, maximum speed, current speed, rate control,
				// link status and port-name bytes; indices 2 and 8 are the ones the constants
				// name.
				hostData.add(new java.lang.Integer((int) fi.getChannel()));
				if (type == 2) {
					// A loop ID of 255 displays the NOT_APPLICABLE_PREFERRED_ID text through
					// CurrentID; any other value, for example 4, uses LoopID's own text.
					hostData.add(new CurrentID((int) fi.getLoopID()));
					// we can add preferred id on only if we have a fibre id
					hostData
							.add(new zaltevo.v1084api04.sam.configuration.LoopID(
									(int) fi.getHardAddress()));
					// For example, port ID bytes {0x01, 0x0A, 0xEF} become the text 0x010AEF.
					hostData.add(portIDToString(fi.getPortId()));
				}
				hostData.add(zaltevo.v1084api04.sam.util.SamUtilities
						.getInterfaceSpeedString(fi.getMaximumInterfaceSpeed()
								.getValue()));
				hostData.add(zaltevo.v1084api04.sam.util.SamUtilities
						.getInterfaceSpeedString(fi.getCurrentInterfaceSpeed()
								.getValue()));
				hostData.add(zaltevo.v1084api04.sam.util.SamUtilities
						.getInterfaceControlString(fi));
				hostData.add(zaltevo.v1084api04.sam.util.FibreChannelUtils
						.getLinkStatus(fi));
				hostData.add(fi.getPortName());
				m_HostTableData.add(hostData);
			}
		}
		// Add the data and set the headings
		m_HostInterfaceLabel.setText(Resource
				.getString("HOST_INTERFACE_TABLE_LABEL_FIBRE"));
		m_HostInterfaceLabel
				.setDisplayedMnemonic(Resource
						.getChar("HOST_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
		// The label is tied to the table for its mnemonic, and when the label itself gains focus
		// the first row is selected.
		m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
		m_HostInterfaceLabel
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusGained(java.awt.event.FocusEvent e) {
						m_HostInterfaceTable.setRowSelectionInterval(0, 0);
					}
				});

		m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL"));
		m_HostColumnHeadings
				.add(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
		// The preferred ID and NL port ID headings are added when any fibre row exists or the last
		// interface was fibre; with no rows, only six headings are added.
		if (type == 2 || !m_HostTableData.isEmpty()) {
			m_HostColumnHeadings.add(Resource
					.getString("COLUMN_HEADING_PREFERRED_ID"));
			m_HostColumnHeadings.add(Resource
					.getString("COLUMN_HEADING_NL_PORT_ID"));
		}
		m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_MAX_RATE"));
		m_HostColumnHeadings
				.add(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
		m_HostColumnHeadings
				.add(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
		m_HostColumnHeadings
				.add(Resource.getString("COLUMN_HEADING_LINK_STATUS"));

		// The listener and model are attached only after the row and heading lists are filled, so
		// the table is given the complete data at once.
		m_HostInterfaceTable.getSelectionModel().addListSelectionListener(this);
		m_HostInterfaceTable.setModel(m_HostTableModel);

		// pack the columns to their header size
		javax.swing.table.TableCellRenderer r = m_HostInterfaceTable
				.getDefaultRenderer(Object.class);
		for (int column = 0; column < m_HostInterfaceTable.getColumnCount(); column++) {
			javax.swing.table.TableColumn tc = m_HostInterfaceTable
					.getColumnModel().getColumn(column);
			java.awt.Component comp = r.getTableCellRendererComponent(
					m_HostInterfaceTable, tc.getHeaderValue(), false, false, 0,
					0);
			tc.setPreferredWidth(comp.getPreferredSize().width);
		}
	}

	/*
	 * from a byte array, get a string that represents a hex of the byte
	 * information. for formatting reasons, this string will be prefixed with a
	 * "0x"
	 *
	 * @param id - the ID
	 *
	 * @return the string representing the value
	 */
	private String portIDToString(byte[] id) {
		String portID = HEX_PREFIX; // we prefix everything with hex again since
		// the id is a byte arry
		@SuppressWarnings("unused")
		int i = 0;
		for (i = 0; i < id.length; i++) {
			// Masking with 0xFF treats the byte as unsigned, so (byte) 0xEF gives ef rather than
			// ffffffef.
			String hexID = Integer.toHexString(id[i] & 0xFF);
			// append a 0 in front if we need too
			if (hexID.length() < 2) {
				// Single-digit values are zero-padded so each byte takes exactly two characters;
				// an empty array yields just 0x.
				hexID = "0" + hexID;
			}
			portID = portID + hexID.toUpperCase();
		}
		return portID;
	}

	/**
	 * Reads the LoopID at index 2 of the row, the same object actionPerformed gave the dialog, and
	 * only when the value differs mutates it and hands it back to the model: changing 5 to 9
	 * updates the row, while 5 to 5 does nothing.
	 */
	protected void updateLoopID(int row, int loopID) {
		// get the current loop id
		LoopID id = (LoopID) m_HostTableModel.getValueAt(row, 2);
		// if there was a change, update the id value
		if (id.getValue() != loopID) {
			// set the new loop id value in the object
			id.setValue(loopID);
			// update the table model
			m_HostTableModel.setValueAt(id, row, 2);
		}

	}

	/**
	 * Handle completion for a background thread thats gets Controller data
	 */
	private class GetDataComplete implements
			zaltevo.v1084api04.shared.BackgroundTaskComplete {
		/**
		 * Failure path: after the error dialog, the table is still filled from the controller's
		 * cached interfaces and the dialog is shown, so the user always gets the window.
		 */
		public void handleException(java.lang.Exception ex) {
			// handle both checked and unchecked types
			// in case the table is empty, fill it with the currently known data
			m_HostInterfaceList = m_Controller.getHostInterfaces();
			if (m_BusyWindow != null) {
				m_BusyWindow
						.dispatchEvent(new java.awt.event.WindowEvent(
								m_BusyWindow,
								java.awt.event.WindowEvent.WINDOW_CLOSING));
			}
			// display error dialog
			if (ex instanceof zaltevo.v1084api04.sam.jal.ManagementOperationFailedException) {
				// Management operation failures use their own dialog form; any other exception
				// gets a message chosen by the controller status below.
				zaltevo.v1084api04.sam.util.ExceptionHandler
						.showDialog(
								ControllerChangePreferredID.this,
								(zaltevo.v1084api04.sam.jal.ManagementOperationFailedException) ex,
								m_Facade);
			} else {
				// controller status 2 reports a controller data error, any
				// other status a host interface data error
				if (m_Controller.getStatus().getValue() != 2) {
					zaltevo.v1084api04.sam.util.ExceptionHandler.showDialog(
							ControllerChangePreferredID.this, ex, Resource
									.getString("ERROR_GETTING_HOST_INTERFACE_DATA"),
							Resource.getString("OPERATION_GET_HOST_INTERFACE_DATA"),
							m_Facade);
				} else {
					zaltevo.v1084api04.sam.util.ExceptionHandler.showDialog(
							ControllerChangePreferredID.this, ex, Resource
									.getString("ERROR_GETTING_CONTROLLER_DATA"),
							Resource.getString("OPERATION_GET_CONTROLLER_DATA"),
							m_Facade);
				}
			}
			// The table is filled before showDialog, so the dialog first appears with its rows and
			// headings already in place.
			populateFibreHostInterfaceTable();
			showDialog();
		}

		/**
		 * Success path: the same order as handleException (close the busy window, fill the table,
		 * show the dialog), but using the list fetched through the facade.
		 */
		public void done() {
			// Destroy busy dialog
			if (m_BusyWindow != null) {
				m_BusyWindow
						.dispatchEvent(new java.awt.event.WindowEvent(
								m_BusyWindow,
								java.awt.event.WindowEvent.WINDOW_CLOSING));
			}
			populateFibreHostInterfaceTable();
			showDialog();
		}
	}
}
