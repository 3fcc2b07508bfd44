package zaltevo.v0912api03.sam.toolsbroker.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.Locate;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.SortableJTable;
import zaltevo.v0912api03.sam.SortableTableModel;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.sam.util.ConfirmationDialog;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.DriveChannel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DriveChannelSummaryDialog extends ParentModalDialog implements ActionListener, ListSelectionListener { 

	// Help topic ID
   static final String HELPTOPIC = "change_drive_channel_state";

	// Facade to access jal
   StorageArrayFacade m_StorageArrayFacade;

	// Drive channel status strings
	private static final String OPTIMAL = Resource.getString("OPTIMAL");
	private static final String SET_OPTIMAL = Resource.getString("SET_OPTIMAL");
	private static final char SET_OPTIMAL_MNEMONIC = Resource.getChar("SET_OPTIMAL_MNEMONIC");
	private static final String SET_DEGRADED = Resource.getString("SET_DEGRADED");
	private static final char SET_DEGRADED_MNEMONIC = Resource.getChar("SET_DEGRADED_MNEMONIC");


	// Summary panel insets
	private static final int TOP_INSET = 10;
	private static final int BOTTOM_INSET = 0;
   	private static final int LEFT_INSET = 10;
   	private static final int RIGHT_INSET = 10;

	// Help broker - passed in from parent
	private HelpBroker m_HelpBroker;

   	// Drive Channel Table table
	 DriveChannelTableModel m_DriveChannelTableModel = null;
 	 private SortableTableModel m_DriveChannelSortableTableModel;
 	 SortableJTable m_DriveChannelTable;

	// Topmost component that owns this dialog
	private Window m_Parent;

	// All drive channels associated with the storage array.
	private DriveChannel[] m_DriveChannels;

	// Rows selected by user
	int[] m_SelectedRows;

	// Channel number of the selected drive channel
   	int m_SelectedChannel;

    // Flag to indicate if status button should be optimal or degraded.
    int m_StatusButtonStatus;

	// Buttons
	private JButton m_StatusButton;
	private JButton m_DetailsButton;
	private JButton m_ClearButton;
	private JButton m_LocateButton;
	private JButton m_CloseButton;
	private JButton m_HelpButton;

	// Constructor
	public DriveChannelSummaryDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker) {
		super(parent);
		m_Parent = parent;
		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;

		// Set title
		setTitle(Resource.getString("SUMMARY_TITLE"));

		// Get all the drive channels for this SAR
		m_DriveChannels = m_StorageArrayFacade.getStorageArrayInfo().getDriveChannels();

		// Background layout
		getContentPane().setLayout(new BorderLayout());

		// Layout all of the panels
		createSummaryPanel();
		createButtonPanel();

		// Set the total size for the dialog
		setSize(getPreferredSize().width + 50, getPreferredSize().height);

		// Add help broker to dialog
		if (helpBroker != null) {
	      helpBroker.enableHelpKey(getRootPane(), HELPTOPIC, null);
   	   helpBroker.enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
		}
	}

	public void setVisible(boolean visible) {

		if (visible) {
	 		getDriveChannels();
		} else {
	 		super.setVisible(visible);
		}
	}

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (source == m_CloseButton) {
			// Close the Dialog
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

		} else if (source == m_DetailsButton) {
			// Show Drive Channel Details
			showDetails();

		} else if (source == m_ClearButton) {
			// Clear Error Count
			confirmClearCounts();

		} else if (source == m_StatusButton) {
			// Change Status - from optimal to degraded
			// or degraded to optimal
			confirmSetStatus();

		} else if (source == m_LocateButton) {
			// Locate Drive Channel
			new Locate(this, m_StorageArrayFacade).locateDriveChannel(m_SelectedChannel);
		}
	}

	public void valueChanged(ListSelectionEvent event) {

		if (event.getValueIsAdjusting()) {
			return;
		}

		// List of all rows that are currently selected
		m_SelectedRows = m_DriveChannelTable.getSelectedRows();

		// Decide the state of enabled buttons
		// based on how many rows are selected
		switch (m_SelectedRows.length) {
			// Nothing is selected so disable the selection-dependent buttons
			case 0:
				m_StatusButton.setEnabled(false);
				m_DetailsButton.setEnabled(false);
            	m_LocateButton.setEnabled(false);
				break;

			// One channel selected
			case 1:
				// Store value of selected channel - also referred to as index
				m_SelectedChannel = ((Integer)m_DriveChannelSortableTableModel.getValueAt(m_SelectedRows[0],DriveChannelTableModel.COLUMN_CHANNEL)).intValue();

                String chanStatus = (String) m_DriveChannelSortableTableModel.getValueAt(m_SelectedRows[0],DriveChannelTableModel.COLUMN_STATUS);

				// If it's optimal - we want status button to say degrade ...
   				if (chanStatus.equals(OPTIMAL)) {
					m_StatusButtonStatus = 1; // degraded
					m_StatusButton.setText(SET_DEGRADED);
					m_StatusButton.setMnemonic(SET_DEGRADED_MNEMONIC);
				} else {
                    // otherwise it says set optimal ...
					m_StatusButtonStatus = 0; // optimal
					m_StatusButton.setText(SET_OPTIMAL);
					m_StatusButton.setMnemonic(SET_OPTIMAL_MNEMONIC);
				}

				m_StatusButton.setEnabled(true);
				m_DetailsButton.setEnabled(true);
				m_LocateButton.setEnabled(true);
				break;

			// More than one channel selected
			// so disable Status and Locate
			default:
				m_StatusButton.setEnabled(false);
				m_DetailsButton.setEnabled(true);
				m_LocateButton.setEnabled(false);
		}
	}

   	/**
    * Build summary tab table to display all drive channels
    */
   	private void createSummaryPanel() {

   		JPanel summaryPanel = new JPanel(new BorderLayout());
   		summaryPanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));

		// Add drive channel table label
		createDriveChannelTable();
        JLabel tableLabel = new WorkaroundJLabel(Resource.getString("DRIVE_CHANNEL_TABLE_LABEL"));
        tableLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_CHANNEL_TABLE_LABEL_MNEMONIC"));
        tableLabel.setLabelFor(m_DriveChannelTable);

   		// Add components to the NORTH area of tab panel
   		summaryPanel.add(BorderLayout.NORTH, tableLabel);

       	// Scrollpane for drivechannel table
       	JScrollPane driveChannelTableScrollPane = new JScrollPane(m_DriveChannelTable);

       	// Scrollpane with table added to CENTER area of tab panel
       	driveChannelTableScrollPane.setOpaque(true);
       	summaryPanel.add(BorderLayout.CENTER, driveChannelTableScrollPane);
   		getContentPane().add(BorderLayout.CENTER, summaryPanel);
   	}

	/**
    * Build drive channel table and add listeners (selection and action)
    */
   	private void createDriveChannelTable() {

		// Preferred column width for drive channel table
	  	int[] preferredColumnWidth = {70, 76, 120, 110, 110};

      	// Initialize the drive channel table
		m_DriveChannelTable = new SortableJTable();

		// Table appearance and selection listener
		m_DriveChannelTable.setShowGrid(false);
		m_DriveChannelTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		m_DriveChannelTable.setToolTipText(null);
		m_DriveChannelTable.setRowSelectionAllowed(true);
		m_DriveChannelTable.getSelectionModel().addListSelectionListener(this);

		// Escape key closes dialog
		super.addEscapeListener(m_DriveChannelTable);

		// Sort by the channel column
	  	Vector ascending = new Vector(1);
	  	ascending.addElement(new Integer(0));
       	m_DriveChannelTableModel = new DriveChannelTableModel(m_DriveChannels);
 		m_DriveChannelSortableTableModel = new SortableTableModel(m_DriveChannelTableModel, ascending);
		m_DriveChannelTable.setModel(m_DriveChannelSortableTableModel);
        m_DriveChannelTable.setPreferredScrollableViewportSize(new Dimension(m_DriveChannelTable.getPreferredSize().width, m_DriveChannelTable.getPreferredSize().height+50));

	  	TableColumnModel columnModel = m_DriveChannelTable.getTableHeader().getColumnModel();
	  	TableCellRenderer renderer = m_DriveChannelTable.getDefaultRenderer(Object.class);

       	// Set column widths and cell alignment
	  	for (int i = 0; i < columnModel.getColumnCount(); i++) {
        	TableColumn column = columnModel.getColumn(i);
			int textwidth = (renderer.getTableCellRendererComponent(m_DriveChannelTable, column.getHeaderValue(), false, false, 0, 0).getPreferredSize().width) + 10;

			if (textwidth < preferredColumnWidth[i]) {
				textwidth = preferredColumnWidth[i];
			}

			column.setPreferredWidth(textwidth);

			// Left Justify cell ON LEFT SIDE
			if (i == 0) {
				column.setCellRenderer(new LeftJustifiedTableCellRenderer(this));
			}
		}
   	}

	/**
	 * Create tab button panel and add action listener to buttons
	 */
  	private void createButtonPanel() {
		JPanel tabButtonPanel = new javax.swing.JPanel();
		tabButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,20,12));

		// View details button
	    m_DetailsButton  = new javax.swing.JButton();
		m_DetailsButton.setText(Resource.getString("SHOW_DETAIL"));
	    m_DetailsButton.setMnemonic(Resource.getChar("SHOW_DETAIL_MNEMONIC"));
		m_DetailsButton.addActionListener(this);
	    tabButtonPanel.add(m_DetailsButton);

		// Clear Error Counts button
	    m_ClearButton  = new javax.swing.JButton();
		m_ClearButton.setText(Resource.getString("CLEAR_ERROR_COUNTS"));
	    m_ClearButton.setMnemonic(Resource.getChar("CLEAR_ERROR_COUNTS_MNEMONIC"));
		m_ClearButton.addActionListener(this);
	    tabButtonPanel.add(m_ClearButton);

  		// Add Change Status button to change from optimal to degraded
  		// or degraded to optimal for a drive channel
	    m_StatusButton  = new javax.swing.JButton();
		m_StatusButton.setText(SET_DEGRADED);
		m_StatusButton.setMnemonic(SET_DEGRADED_MNEMONIC);
		m_StatusButton.addActionListener(this);
	    tabButtonPanel.add(m_StatusButton);
        m_StatusButtonStatus = 1; // degraded

	    // Locate button
	    m_LocateButton  = new javax.swing.JButton();
		m_LocateButton.setText(Resource.getString("LOCATE"));
	    m_LocateButton.setMnemonic(Resource.getChar("LOCATE_MNEMONIC"));
	    m_LocateButton.addActionListener(this);
      	tabButtonPanel.add(m_LocateButton);

       	// Add close, and help buttons
 		m_CloseButton  = new javax.swing.JButton();
   		m_CloseButton.setText(SamResource.getString("CLOSE"));
   		m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
 		m_CloseButton.addActionListener(this);
 		tabButtonPanel.add(m_CloseButton);

 		m_HelpButton = new javax.swing.JButton();
   		m_HelpButton.setText(SamResource.getString("HELP"));
   		m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
   		tabButtonPanel.add(m_HelpButton);

		// Add buttonPanel to dialog at SOUTH region
		getContentPane().add(BorderLayout.SOUTH, tabButtonPanel);
  	}

	/**
	 * Get all the drive channels associated with this SAR
	 * - update table model if window is already visible
	 * - otherwise make window visible
	 */
	final void getDriveChannels() {

		new BackgroundTaskAdapter(this, m_StorageArrayFacade) {

			DriveChannel[] driveChannels;

			public void performOp() throws ManagementOperationFailedException {
				driveChannels = m_StorageArrayFacade.getDriveChannelStatistics();
			}

			public void success() {
			   	if (driveChannels.length == 0) {
		        	Trace.println(79, "getDriveChannelStatistics returned 0 entries");
		        }
				m_DriveChannelTableModel.resetData(driveChannels);

				if (!DriveChannelSummaryDialog.this.isVisible()) {
					if (m_DriveChannelTableModel.getRowCount() > 0) {
						m_DriveChannelTable.getSelectionModel().setSelectionInterval(0, 0);
					}
		      		// Make the dialog visible
					setVisibleDirect(true);
				} else {
      				// Set the selection back to previous
					if (m_SelectedRows.length == 1) {
						int row = m_SelectedRows[0];
					 	m_DriveChannelTable.getSelectionModel().clearSelection();
						m_DriveChannelTable.getSelectionModel().setSelectionInterval(row, row);
					}
				}
			}

			public void passwordCancel() {
				DriveChannelSummaryDialog.this.dispatchEvent(new WindowEvent(DriveChannelSummaryDialog.this, WindowEvent.WINDOW_CLOSING));
			}
		}.start();
	}

	/**
	 * Show drive channel details for the selected rows in the table
	 */
	private void showDetails() {
        // Create array to hold all of the selected drive channels
		DriveChannel[] driveChannels = new DriveChannel[m_SelectedRows.length];
		for (int i=0; i < m_SelectedRows.length; i++) {
			// m_SelectedRows[i] is the row that is currently selected
			// by the user - however the table is sorted so the model
			// and row are out of sync - we need to find out the correct
			// associated row in the table model for the selected rows 
			int index = m_DriveChannelSortableTableModel.getTrueRowIndex(m_SelectedRows[i]);
			driveChannels[i] = m_DriveChannelTableModel.getRow(index);
		}

		DriveChannelDetailsDialog driveChannelDetailsDialog = new DriveChannelDetailsDialog(this, (PreferenceStoreProvider)m_Parent, m_StorageArrayFacade, driveChannels, m_HelpBroker);
		driveChannelDetailsDialog.setVisible(true);
	}

	/**
	 * Show confirmation dialog to user before clearing
	 * counts for a drive channel
	 */
	private void confirmClearCounts() {
		// Show confirmation dialog to user before clearing error
		MessageBox confirmation = new MessageBox(this,
                    															Resource.getString("CLEAR_COUNTS_CONFIRMATION_TITLE"),
				    															Resource.getString("CLEAR_COUNTS_CONFIRMATION_MESSAGE"),
				    															JOptionPane.QUESTION_MESSAGE,
				    															23,
                                                                                11);

 		// WindowListener for confirmation window
 		confirmation.addWindowListener(new WindowAdapter() {
	 		public void windowClosed(WindowEvent event) {
             	// The user has dismissed the confirmation dialog
	 			MessageBox source = (MessageBox)event.getSource();
         		if (source.getResponse() == 14) {
					clearErrorCounts();
				}
	 		}
	 	});

 		// Add help topic ID
		confirmation.setHelpID(m_HelpBroker, HELPTOPIC);
        confirmation.setVisible(true);
	}

	/**
	 * Clear the error counts for all drive channels
	 */
	final void clearErrorCounts() {

		new BackgroundTaskAdapter(this, m_StorageArrayFacade) {

			public void performOp() throws ManagementOperationFailedException {
				  m_StorageArrayFacade.clearDriveChannelStatistics();
			}

			public void passwordCancel() {
				DriveChannelSummaryDialog.this.dispatchEvent(new WindowEvent(DriveChannelSummaryDialog.this, WindowEvent.WINDOW_CLOSING));
			}
		}.start();
	}

	/**
	 * Show confirmation dialog to user before
	 * changing the state of a drive channel
	 */
	private void confirmSetStatus() {
   		if (m_StatusButtonStatus == 1) {
			// Show confirmation dialog to user before doing this
			ConfirmationDialog confirmation = new ConfirmationDialog(this,
   			Resource.getString("DEGRADE_CHANNEL_CONFIRMATION_TITLE"),
			Resource.getString("DEGRADE_CHANNEL_CONFIRMATION_MESSAGE"),
			UIManager.getIcon("OptionPane.warningIcon"),
            HELPTOPIC, m_HelpBroker);

         // WindowListener for confirmation window
 			confirmation.addWindowListener(new WindowAdapter() {
	 			public void windowClosed(WindowEvent event) {
					// The user has dismissed the confirmation dialog
            		ConfirmationDialog source = (ConfirmationDialog)event.getSource();
            		if (source.wasConfirmed()) {
            			setDriveChannelStatus();
            		}
	 			}
	 		});
	 		confirmation.setVisible(true);
		} else {
			// Show confirmation dialog to user before
			// setting this drive channel status to optimal
			MessageBox confirmation = new MessageBox(this,
                        																Resource.getString("SET_OPTIMAL_CONFIRMATION_TITLE"),
                        																Resource.getString("SET_OPTIMAL_CONFIRMATION_MESSAGE"),
                        																JOptionPane.QUESTION_MESSAGE,
                        																23,
                                                                                        11);
 			// WindowListener for confirmation window
       		confirmation.addWindowListener(new WindowAdapter() {
	 	         public void windowClosed(WindowEvent event) {
             		// The user has dismissed the confirmation dialog
	 				MessageBox source = (MessageBox)event.getSource();
         			if (source.getResponse() == 14) {
						setDriveChannelStatus();
					}
	 			}
            });
			// Add help topic ID
        	confirmation.setHelpID(m_HelpBroker, HELPTOPIC);
			confirmation.setVisible(true);
		}
	}

	/**
	 * Set the selected drive channel to optimal or degraded
	 */
	final void setDriveChannelStatus() {
		new BackgroundTaskAdapter(this, m_StorageArrayFacade) {

			public void performOp() throws ManagementOperationFailedException {
				m_StorageArrayFacade.setDriveChannelState(m_SelectedChannel, m_StatusButtonStatus);
			}

			public void success() {
				getDriveChannels();
			}

			public void passwordCancel() {
				DriveChannelSummaryDialog.this.dispatchEvent(new WindowEvent(DriveChannelSummaryDialog.this, WindowEvent.WINDOW_CLOSING));
			}
		}.start();
	}

	static class LeftJustifiedTableCellRenderer extends DefaultTableCellRenderer {
		private final DriveChannelSummaryDialog owner;

		public LeftJustifiedTableCellRenderer(DriveChannelSummaryDialog owner) {
			this.owner = owner;
			// Set left justified
			setHorizontalAlignment(SwingConstants.LEFT);
		}
	}

	// Shows or hides the dialog without reloading the drive channels
	private void setVisibleDirect(boolean visible) {
		super.setVisible(visible);
	}
}
