/*
 * A modeless dialog lists the array's drive channels in a sortable table, or its SAS expansion
 * ports when the first controller's first drive interface reports type 4, and offers Details,
 * Locate, Close and Help buttons. The constructor builds the button, quick-help and table panels
 * from the cached array info, then shows one error message for each controller judged unreachable.
 * Calling setVisible(true) does not show the dialog at once: it starts a background fetch of drive
 * channel statistics, and the fetch's success callback reloads the table and only then displays
 * the window. The selection listener records the selected rows and channel that the Details and
 * Locate actions later read, and it enables those buttons only when the selection suits them.
 */
package zaltevo.v1110api36.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.util.BackgroundTaskAdapter;
import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.shared.Locate;
import zaltevo.v1110api36.shared.ObjectJTable;
import zaltevo.v1110api36.shared.ParentModalDialog;
import zaltevo.v1110api36.shared.QuickHelpButton;
import zaltevo.v1110api36.shared.WorkaroundJLabel;
import zaltevo.v1110api36.shared.wizard.DialogPanel;
import zaltevo.v1110api36.shared.wizard.MessagePanel;
import zaltevo.v1110api36.symbol.DriveChannel;
import zaltevo.v1110api36.symbol.IOInterfaceTypeData;
import zaltevo.v1110api36.symbol.SasInterface;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Shows summary view of state of drive channels and provides
 * access to a details dialog.
 */
public class DriveChannelSummaryDialog
extends ParentModalDialog
implements ActionListener, ListSelectionListener
{
	// for Quick Link help
	static final String HELPTOPIC = "change_drive_channel_state";

	/**
	 * Insets for the empty border around the quick-help panel at the top; the bottom is zero
	 * because the table panel's own 10-pixel top border supplies that gap.
	 */
	private static final int TOP_INSET    = 10;
	private static final int BOTTOM_INSET = 0;
	private static final int LEFT_INSET   = 10;
	private static final int RIGHT_INSET  = 10;

	/**
	 * May be null, in which case the help key and Help button are never bound, though the
	 * quick-help button still receives it.
	 */
	private HelpBroker m_HelpBroker;

	/**
	 * Rows selected when the last settled selection event arrived; showDetails reads them, and the
	 * refresh restores them when exactly one was selected.
	 */
	private Object[] m_SelectedObjects;
	/**
	 * Set only when exactly one row is selected: either that drive channel, or the channel matched
	 * by number from a selected SAS port (null if none matches); Locate uses its channel number.
	 */
	private DriveChannel m_SelectedChannel;

	/**
	 * One table serves both modes; only its model changes.
	 */
	private ObjectJTable m_DriveChannelTable;
	// the table model for the driver channels table
	private DriveChannelTableModel m_DriveChannelTableModel = null;

	// the table model for the SAS expansion ports table
	private SasExpansionPortTableModel m_SasExpansionPortTableModel = null;

	private JButton m_DetailsButton;
	private JButton m_LocateButton;
	private JButton m_CloseButton;
	private JButton m_HelpButton;

	/**
	 * Placed in the same layout cell as the table so it appears over the empty table when SAS mode
	 * finds no expansion ports.
	 */
	private JLabel m_NoExpansionTray;

	/**
	 * Profile used in StorageArrayFacade interface.
	 */
	private final StorageArrayFacade m_StorageArrayFacade;

	/**
	 * Sources data from profile in local cache.
	 */
	private final StorageArrayInfo m_StorageArrayInfo;
    
	// true if driveInterfaceType is SAS, false otherwise
	private boolean m_IsSasDriveChannel = false;
    
	/**
	 * Reads all table content from the facade's cached StorageArrayInfo; fresh statistics are
	 * fetched only when the dialog is shown.
	 */
	public DriveChannelSummaryDialog(Window parent,
			StorageArrayFacade storageArrayFacade,HelpBroker helpBroker)
	{
		// Modeless, so other windows stay usable while this one is open.
		super( parent, Dialog.ModalityType.MODELESS, true );

		String errorMessage = null;
		// Message arguments: slot 0 gets a number chosen by controller slot, slot 1 the slot name,
		// and slot 2 the array label, filled once here because it is the same for every
		// controller.
		Object[] messagePanelArgs = new Object[3];
		ControllerInfo[] ControllerList = null;

		m_StorageArrayFacade = storageArrayFacade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_HelpBroker = helpBroker;

		// Fill in the constant array entries
		messagePanelArgs[2] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();

		// Put a label in position over the table area so we can show it or hide it
		// when content is available or not
		m_NoExpansionTray = new JLabel( Resource.getString( "NO_EXPANSION_TRAY_CONFIGURED" ) );
		m_NoExpansionTray.setVisible( false );

		// Must be decided before the panels are built, since the title, table model and table
		// label all depend on it.
		m_IsSasDriveChannel = isSASDriveInterface();

		// Set the Dialog title
		if(m_IsSasDriveChannel)
			setTitle( Resource.getString( "SUMMARY_TITLE_EXPANSION_PORT" ));
		else
			setTitle( Resource.getString( "SUMMARY_TITLE" ));

		getContentPane().setLayout( new BorderLayout() );

		// Buttons are created before the table because the table registers this dialog as its
		// selection listener, and valueChanged enables those buttons.
		createButtonPanel();
		createSummaryPanel();
		createDriveChannelTablePanel();
		// Pads the preferred width by 50 pixels while keeping the preferred height.
		setSize( getPreferredSize().width + 50, getPreferredSize().height );

		// get help for dialog
		if( helpBroker != null ) 
		{
			// Both the help key on the root pane and the Help button open HELPTOPIC; the Help
			// button has no other action.
			helpBroker.enableHelpKey(getRootPane(),HELPTOPIC,null);
			helpBroker.enableHelpOnButton( m_HelpButton, HELPTOPIC, null );
		}

		// Each controller judged unreachable gets its own error message, so two unreachable
		// controllers produce two messages in turn.
		ControllerList = m_StorageArrayInfo.getControllerInfos();
		for(ControllerInfo Controller: ControllerList)
		{
			if( !isControllerAvaliable(Controller) )
			{
				// create message panel
				if ( Controller.getPhysicalLocation().getSlot() == 1)
				{
					messagePanelArgs[0] =  Integer.toString(1007);
				}
				else
				{
					messagePanelArgs[0] =  Integer.toString(1008);
				}

				messagePanelArgs[1] = Controller.getControllerSlotName();
				errorMessage = MessageFormat.format( Resource.getString( "DRIVE_CHANNEL_ERROR_CTLR_UNREACHABLE" ), messagePanelArgs ); 

				MessagePanel messagePanel = new MessagePanel(
						Resource.getString( "ERROR_GETTING_CONTROLLER_DATA" ),
						errorMessage,
						4,
						DialogPanel.ButtonOption.OK
						);

				messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
				messagePanel.setVisible( true );
				messagePanel.showDialog( this, true );
			}
		}
	}

	@Override
	public void setVisible( boolean display )
	{
		// Showing is deferred: getDriveChannels fetches data and its success callback calls the
		// superclass setVisible(true). Hiding goes straight to the superclass.
		if( display )
		{
			getDriveChannels();
		}
		else
		{
			super.setVisible( display );
		}
	}

	// ActionListener interface method
	@Override
	public void actionPerformed( ActionEvent event )
	{
		Object object = event.getSource();

		// Close posts WINDOW_CLOSING rather than disposing directly, so closing runs the same
		// window handling as the title-bar close box.
		if ( object == m_CloseButton )
		{
			// close this dialog
			dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
		}
		else if ( object == m_DetailsButton )
		{
			showDetails();
		}
		else if ( object == m_LocateButton && isEnabled() )
		{
			new Locate( this, m_StorageArrayFacade ).locateDriveChannel( m_SelectedChannel.getChannel() );
		}
	}


	// ListSelectionListener interface methods
	public void valueChanged( ListSelectionEvent listSelectionEvent )
	{
		// Only the final event of a selection gesture is handled, so the buttons are updated once
		// per change.
		if ( listSelectionEvent.getValueIsAdjusting() )
		{
			// ignore events that are part of multiple events as the list
			// might be adjusting or changing
			return;
		}

		m_SelectedObjects = m_DriveChannelTable.getSelectedObjects();

		// Zero rows disables both buttons. One row enables Details, and enables Locate only with
		// more than one tray, so 3 trays enable it and 1 tray does not. Two or more rows enable
		// Details only.
		switch( m_SelectedObjects.length )
		{
		case 0:
			m_DetailsButton.setEnabled( false );
			m_LocateButton.setEnabled( false );
			break;

		case 1:
			// A SAS port row is mapped to the drive channel with the same channel number.
			if( m_SelectedObjects[0] instanceof SasInterface ){
				m_SelectedChannel = getDriveChannel( (SasInterface)m_SelectedObjects[0]);
			}
			else if( m_SelectedObjects[0]  instanceof DriveChannel ){
				m_SelectedChannel = (DriveChannel)m_SelectedObjects[0];
			}
			m_DetailsButton.setEnabled( true );
			int trayCount = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos().length;
			m_LocateButton.setEnabled(trayCount > 1);
			break;

		default:
			m_DetailsButton.setEnabled( true );
			m_LocateButton.setEnabled( false );
			break;
		}
	}

	/**
	 * Buttons sit in a centered flow row with 20-pixel horizontal and 8-pixel vertical gaps,
	 * inside a vertical box placed at the south edge. Details and Locate start disabled until a
	 * selection enables them.
	 */
	private void createButtonPanel()
    {
        JPanel buttonPanel   = new JPanel();
        JPanel buttonPanelUp = new JPanel();
        buttonPanel.setLayout( new BoxLayout(buttonPanel, BoxLayout.Y_AXIS) );
        buttonPanelUp.setLayout( new FlowLayout(FlowLayout.CENTER, 20, 8) );
        m_DetailsButton = new JButton();
        m_DetailsButton.setText( Resource.getString( "SHOW_DETAIL" ));
        m_DetailsButton.setMnemonic( Resource.getChar( "SHOW_DETAIL_MNEMONIC" ));
        m_DetailsButton.addActionListener( this );
        m_DetailsButton.setEnabled( false );

        buttonPanelUp.add(m_DetailsButton);

        m_LocateButton = new JButton();
        m_LocateButton.setText( Resource.getString( "LOCATE" ) );
        m_LocateButton.setMnemonic( Resource.getChar( "LOCATE_MNEMONIC" ) );
        m_LocateButton.addActionListener(this);
        m_LocateButton.setEnabled(false);
        buttonPanelUp.add(m_LocateButton);

        m_CloseButton = new JButton();
        m_CloseButton.setText( Resource.getString( "CLOSE" ) );
        m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" ) );
        m_CloseButton.addActionListener( this );
        buttonPanelUp.add(m_CloseButton);

        // No listener is added; the help broker binding in the constructor gives this button its
        // action.
        m_HelpButton = new JButton();
        m_HelpButton.setText( Resource.getString( "HELP" ) );
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
        buttonPanelUp.add(m_HelpButton);

        buttonPanel.add(buttonPanelUp);
        getContentPane().add( "South", buttonPanel);
    }

	/**
	 * Builds the center panel holding the table label, the table in a scroll pane, and the
	 * no-expansion-tray label.
	 */
	private void createDriveChannelTablePanel()
	{
		JPanel tablePanel = new JPanel();
		tablePanel = new JPanel( new BorderLayout() );
		tablePanel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 0, 10 ) );

		// create the details table
		m_DriveChannelTable = new ObjectJTable();
        
		// make sure grid is not displayed
		m_DriveChannelTable.setShowGrid( false );
		
		m_DriveChannelTable.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
		m_DriveChannelTable.setToolTipText( null );
		m_DriveChannelTable.setRowSelectionAllowed( true );
		
		//sets the table to sort by default
		m_DriveChannelTable.setAutoCreateRowSorter( true );

		// create the details table listener
		m_DriveChannelTable.getSelectionModel().addListSelectionListener( this );

		// Lets the parent dialog's escape handling work while the table has focus.
		super.addEscapeListener( m_DriveChannelTable );

		// Only one of the two model fields is ever set, and the refresh and initial-selection code
		// test each for null to learn which mode is active. In SAS mode a null or empty port list
		// leaves the model unfilled and shows the no-expansion-tray label instead.
		if(isSASDriveInterface()){
			// Create the SAS Expansion Port TableModel
			m_SasExpansionPortTableModel = new SasExpansionPortTableModel(m_StorageArrayInfo);
			m_DriveChannelTable.setModel( m_SasExpansionPortTableModel );

			SasInterface[] sasEP = getSasExpansionPorts(m_StorageArrayInfo);
			if( sasEP != null && sasEP.length > 0 )
			{
				m_SasExpansionPortTableModel.setObjectList( Arrays.asList( sasEP) );
			}
			else
			{
				m_NoExpansionTray.setVisible( true );
			}
		}
		else{
			// Create the DriveChannel TableModel
			m_DriveChannelTableModel = new DriveChannelTableModel(m_StorageArrayInfo.getDriveChannels(),m_StorageArrayInfo);
			m_DriveChannelTable.setModel( m_DriveChannelTableModel );
		}

		// left-justify the first column
		TableColumnModel columnModel = m_DriveChannelTable.getTableHeader().getColumnModel();

		// Only column 0 gets the left-justified renderer; the other columns keep their default
		// renderers.
		for ( int i = 0; i < columnModel.getColumnCount(); ++i )
		{
			TableColumn column = columnModel.getColumn( i );
			if ( i == 0 )
			{
				column.setCellRenderer( new LeftJustifiedTableCellRenderer() );
			}
		}
		
		m_DriveChannelTable.setTableRowAndColumnSizes();
		// The viewport is ten rows tall, so 16-pixel rows give a 160-pixel viewport, while its
		// width follows the table's preferred width.
		m_DriveChannelTable.setPreferredScrollableViewportSize( new Dimension(
				m_DriveChannelTable.getPreferredSize().width,
				( m_DriveChannelTable.getRowHeight() * 10 ) ) );

		// create the table label
		JLabel tableLabel;
		if( m_IsSasDriveChannel )
		{
			tableLabel = new WorkaroundJLabel(Resource.getString( "DRIVE_CHANNEL_TABLE_LABEL_EXPANSION_PORT" ) );
			tableLabel.setDisplayedMnemonic(  Resource.getChar( "DRIVE_CHANNEL_TABLE_LABEL_MNEMONIC_EXPANSION_PORT" ) );
		}
		else
		{
			tableLabel = new WorkaroundJLabel(Resource.getString( "DRIVE_CHANNEL_TABLE_LABEL" ) );
			tableLabel.setDisplayedMnemonic(  Resource.getChar( "DRIVE_CHANNEL_TABLE_LABEL_MNEMONIC" ) );
		}
		tableLabel.setLabelFor( m_DriveChannelTable );

		JScrollPane driveChannelScrollPane = new JScrollPane( m_DriveChannelTable );
		driveChannelScrollPane.setOpaque( true );
		driveChannelScrollPane.getViewport().setBackground(UIManager.getColor("window"));
		// The no-expansion-tray label and the scroll pane share one parallel group in both
		// directions, so the label is centered over the table area rather than stacked below it.
		GroupLayout layout = new GroupLayout(tablePanel);
		tablePanel.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup()
				.addComponent(tableLabel)
				.addComponent(m_NoExpansionTray, GroupLayout.Alignment.CENTER)
				.addComponent(driveChannelScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
				);
		layout.setVerticalGroup(
				layout.createSequentialGroup()
				.addComponent(tableLabel)
				.addGap(3)
				.addGroup(layout.createParallelGroup()
						.addComponent( m_NoExpansionTray, GroupLayout.Alignment.CENTER)
						.addComponent(driveChannelScrollPane)
						)
				);

		getContentPane().add( "Center", tablePanel );
	}

	/**
	 * Places the quick-help button, linked to help id "fa_info_drive_chan", at the top of the
	 * dialog inside the inset border.
	 */
	private void createSummaryPanel(){
		// =============================
		// NORTH -- > quickHelpButton
		// =============================
		JPanel summaryPanel = new JPanel(new BorderLayout());
		summaryPanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET,
				LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));            // spacing

		QuickHelpButton driveHelp = new QuickHelpButton
		(
				Resource.getString( "QUICK_HELP_DRIVE_CHANNELS" ),
				"fa_info_drive_chan",
				m_HelpBroker
		);

		summaryPanel.add("North", driveHelp);
		getContentPane().add( "North", summaryPanel);
	}

	/**
	 * Linear search over the cached channels by channel number; returns the first match, or null
	 * when no channel matches.
	 */
	private DriveChannel getDriveChannel(SasInterface sasInterface)
	{
		DriveChannel[] dcs = m_StorageArrayInfo.getDriveChannels();
		for (DriveChannel dc : dcs) {
			if(dc.getChannel() == sasInterface.getChannel()){
				return dc;
			}
		}
		return null;
	}

	/**
	 * Builds a BackgroundTaskAdapter whose performOp fetches statistics and whose success callback
	 * refreshes the table and shows the dialog; start() launches it.
	 */
	private void getDriveChannels()
	{
		BackgroundTaskAdapter task = new BackgroundTaskAdapter
		(
				this,
				m_StorageArrayFacade )
				{
			DriveChannel[] driveChannels;

			// Cancelling the password prompt closes the dialog through the same WINDOW_CLOSING
			// path as the Close button.
			@Override
			public void passwordCancel()
			{
				// bail and close window, if user cancels password dialog
				DriveChannelSummaryDialog.this.dispatchEvent( new WindowEvent( DriveChannelSummaryDialog.this, WindowEvent.WINDOW_CLOSING ) );
			}

			@Override
			public void performOp() throws ManagementOperationFailedException
			{
				// The fetched array is used only for the empty-result warning; both tables reload
				// from the cached m_StorageArrayInfo.
				driveChannels = m_StorageArrayFacade.getDriveChannelStatistics();
			}

			@Override
			public void success()
			{
				if ( driveChannels.length == 0 ) 
				{
					Trace.getComponent(79).println
					(Level.WARNING,"getDriveChannelStatistics returned 0 entries");
				}
				// Refreshes whichever model the table panel created, showing the no-expansion-tray
				// label if the port list is now null or empty.
				if(isSASDriveInterface()){
					// Get the SAS expansion port list ...
					SasInterface[] sasEP = getSasExpansionPorts(m_StorageArrayInfo);
					if( sasEP != null && sasEP.length > 0 )
					{
						m_SasExpansionPortTableModel.setObjectList( Arrays.asList( sasEP) );

					}
					else
					{
						m_NoExpansionTray.setVisible( true );
					}
				}
				else{
					StorageArrayInfo arrayInfo = m_StorageArrayInfo;
					m_DriveChannelTableModel.resetData(arrayInfo.getDriveChannels(), arrayInfo );
				}
				// On the first show, the first row of whichever model has rows is selected, then
				// the superclass setVisible is called directly, because this class's override
				// would start another fetch. On later refreshes the window is already visible, so
				// the earlier selection is restored instead.
				if( !DriveChannelSummaryDialog.this.isVisible() )
				{
					// set the initial selection
					if ( m_DriveChannelTableModel != null && m_DriveChannelTableModel.getRowCount() > 0 )
					{
						m_DriveChannelTable.getSelectionModel().setSelectionInterval( 0, 0 );
					}
					else if ( m_SasExpansionPortTableModel != null && m_SasExpansionPortTableModel.getRowCount() > 0 )
					{
						m_DriveChannelTable.getSelectionModel().setSelectionInterval( 0, 0 );
					}

					DriveChannelSummaryDialog.super.setVisible( true );
				}
				else
				{
					// only set selection if one is already selected
					if ( m_SelectedObjects.length == 1 )
					{
						m_DriveChannelTable.setSelectedObjects( m_SelectedObjects );
					}
				}
			}
				};
				task.start();
	}

    /**
     * Get the possible incomplete list of SAS expansion ports for the
     * specified storage array.
     * @return SasInterface[] representing the full/partial list of SAS
     *  expansion ports.
     */
    private SasInterface[] getSasExpansionPorts( StorageArrayInfo storageArrayInfo )
    {
    	// The port source depends on the controller type check in SamUtilities; both branches read
    	// the dialog's cached array info.
    	if( SamUtilities.isSoyuzController( storageArrayInfo ) )
    	{
    		return m_StorageArrayInfo.getSasDriveExpansionInterface();
    	}
    	else
    	{
    		return m_StorageArrayInfo.getControllerSasExpansionPorts();
    	}
    }

    /**
     * Validate if the driver interface type is SAS.
     * @return boolean 
     * return true if the driver interface type is sas
     * otherwise false.
     */
    private boolean isSASDriveInterface(){

    	// Returns false when there are no drive channels, without consulting the controllers.
    	boolean isSASDriveInterface = false;
    	
    	DriveChannel[] channels = m_StorageArrayInfo.getDriveChannels();

    	if(channels.length <= 0){
    		return isSASDriveInterface;
    	}
    	
    	IOInterfaceTypeData[] driveInterfaces = null;
    	
		// Only the first controller's first drive interface decides the mode for the whole dialog;
		// if it reports type 4, every table and label uses the SAS variants.
		ControllerInfo[] ctlrList = m_StorageArrayInfo.getControllerInfos();
		driveInterfaces = ctlrList[0].getDriveInterfaces();
		
		// interface type value 4 is SAS
		if(driveInterfaces[0].getInterfaceType().getValue() == 4){
			isSASDriveInterface = true;
		}

    	return isSASDriveInterface;
    }
    
	/**
	 * Judges a controller unreachable by its status value, and the set of status values that count
	 * depends on the redundancy mode. When the redundancy mode value is 2, only statuses 2 and 6
	 * count as unreachable; otherwise status 3 counts as well. So a controller with status 3
	 * triggers the error message only when the mode is not 2.
	 */
	private boolean isControllerAvaliable( ControllerInfo ctlr )
	{
		// the set of unreachable controller states depends on the redundancy mode
		if ( m_StorageArrayInfo.getFeatureParameters().getRedundancyMode().getValue() == 2 ) {
			if ( ctlr.getStatus().getValue() == 2 || ctlr.getStatus().getValue() == 6 )
				return false;
		} else if ( ctlr.getStatus().getValue() == 2 || ctlr.getStatus().getValue() == 6
				|| ctlr.getStatus().getValue() == 3 ) {
			return false;
		}

		return true;
	}


	/**
	 * show details about the selected drive channel
	 */
	private void showDetails()
	{
		// create the details dialog and pass the item
		//Detail dialog for SAS expansion port
		ArrayList<DriveChannel> driveChannels = new ArrayList<DriveChannel>();
		// Selected rows are split by type, and each non-empty group opens its own details dialog.
		// A table holds only one row type, so in practice a single dialog opens.
		ArrayList<SasInterface> sasEPs = new ArrayList<SasInterface>();

		for( int i = 0; i < m_SelectedObjects.length; i++ )
		{
			if( m_SelectedObjects[i] instanceof SasInterface ){
				sasEPs.add((SasInterface)m_SelectedObjects[i] );
			}
			else if( m_SelectedObjects[i] instanceof DriveChannel ) {
				driveChannels.add((DriveChannel)m_SelectedObjects[i]);
			}
		}

		if( ! sasEPs.isEmpty() ) {
			new DriveChannelDetailsDialog
			(
					this,
					m_StorageArrayFacade,
					sasEPs.toArray( new SasInterface[ sasEPs.size() ] ),
					m_HelpBroker ).setVisible( true );
		}

		if( ! driveChannels.isEmpty() ){
			new DriveChannelDetailsDialog
			(
					this,
					m_StorageArrayFacade,
					 driveChannels.toArray( new DriveChannel[ driveChannels.size() ] ),
					 m_HelpBroker ).setVisible( true );
		}
	}

	/**
	 * A specialized table cell renderer that is used to left justify the 
	 * contents of a JTable cell.
	 */
	class LeftJustifiedTableCellRenderer extends DefaultTableCellRenderer
	{
		/**
		 * Constructor, sets the horizontal alignment.
		 */
		public LeftJustifiedTableCellRenderer()
		{
			// Sets left alignment on the label this renderer paints; createDriveChannelTablePanel
			// installs it on column 0 only.
			setHorizontalAlignment( JLabel.LEFT );
		}
	}
}
