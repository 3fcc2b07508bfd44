package zaltevo.v1153api1.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ESMStatus;
import zaltevo.v1153api1.symbol.TrayRef;
import zaltevo.v1153api1.symbol.TrayType;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;

//This class displays a dialog that enables users to download configuration settings
// files to ESMs. It contains a table listing the trays and ESMs with relevant info,
// browse and start buttons, and an area to enter the file path and name.
//

public class EsmNVRAMDownloadDialog extends ESMDownloadDialog implements ListSelectionListener, StorageArrayListener, ActionListener {
	// Table heading strings array for enclosures.
	private static final String[] COLUMN_HEADINGS = 
				{ Resource.getString("COL_HEADINGS_TRAY_ID"),
		          Resource.getString("COL_HEADINGS_CARD_MANUFACTURER"),
		          Resource.getString("COL_HEADINGS_PRODUCT_ID_A"),
		          Resource.getString("COL_HEADINGS_FIRMWARE_REV_A"),
				  Resource.getString("COL_ESM_A_NVRAM"),
		          Resource.getString("COL_HEADINGS_PRODUCT_ID_B"),
		          Resource.getString("COL_HEADINGS_FIRMWARE_REV_B"),
				  Resource.getString("COL_ESM_B_NVRAM"),
                  Resource.getString("COL_HEADINGS_STATUS")
				};

	// Constants for indexing into the column values vector
	private static final int COL_LOCATION       = 0;
	private static final int COL_MANUFACTURER   = 1;
	private static final int COL_PRODUCT_ID_A   = 2;
	private static final int COL_VERSIONA       = 3;
	private static final int COL_NVRAMA         = 4;
	private static final int COL_PRODUCT_ID_B   = 5;
	private static final int COL_VERSIONB       = 6;
	private static final int COL_NVRAMB         = 7;
	private static final int COL_STATUS         = 8;
   
   private MessagePanel m_NVRAMSupportedBox;
      
   private boolean m_IsDownloading;
   int m_MismatchedRow;
   private static boolean m_IsWemSASRBODPresent = false;
   // Guards against re-entering the selection reset in valueChanged().
   private boolean m_Mutex;
	
// Constructor
	public EsmNVRAMDownloadDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		super(parent);  // Calling the constructor for Base Class (ESMDownloadDialog)
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
		m_IsDownloading = false;
		m_IsWemSASRBODPresent = false;
		// Set the table model.
		m_ESMTableModel = new ESMTableModel(populateTable().toArray(), COLUMN_HEADINGS);

		// Set the intro text.
		m_IntroText = Resource.getString("ESM_NVRAM_DIALOG_INTRO_TEXT");

		// Configuration settings file text.
		m_FileSelectionTextfieldLabel = Resource.getString("NVRAM_FILE_SELECTION_TEXTFIELD_LABEL");
		m_FileSelectionBorderLabel = Resource.getString("NVRAM_FILE_SELECTION_BORDER_LABEL");

		// Build the dialog.  Much of the object is built from the parent class.
		super.buildDialog(helpBroker, "GUID-B48B8940-F498-41F1-BBE6-E8B2A04CF5A5");
		
		// Set the browse button to always be active, we're always giving the user
		// the choice of a filename.
		m_BrowseButton.setEnabled( true );
		
		// Implement a multiple selection table.
		m_Table.getSelectionModel().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		m_Table.getSelectionModel().addListSelectionListener( this );
		m_Table.setSortOnColumn( COL_LOCATION, true );

		// Define the file filter warning for Configuration Settings
		// downloads.
		m_FileFilterType = Resource.getString("COMPATIBLE_NVRAM_FILES");
		m_FileFilterWarningTitle = Resource.getString("NVRAM_FILE_FILTER_WARNING_TITLE");
		m_FileFilterWarningMessage = Resource.getString("NVRAM_FILE_FILTER_WARNING_MESSAGE");
		m_EsmDownloadMessage = Resource.getString("CONFIRM_NVRAM_ESM_DOWNLOAD_MESSAGE");

		// Set the initial message line.
		m_MessageLabel.setText(Resource.getString("NVRAM_INITIAL_MESSAGE"));

		// Set the window title.
		setTitle(Resource.getString("DOWNLOAD_ENVIRONMENTAL_CONFIGURATION_SETTINGS_TITLE"));

		// No data rate check is done by this dialog.
		m_SelectedEsmsSameMaxDataRate = true;

		// Treat all ESMs as being of the same manufacturer.
		m_AllEsmsSameMfg = true;

		// Add it as a listener.
		m_Facade.addStorageArrayListener(this);

		// Remove the key listener the base class uses to enable the start button.
		m_FileTextArea.removeKeyListener(m_TextFieldListener);
      
		// Check for mismatched firmware versions and disable if needed.
		Trace.println( 45, Level.WARNING, "checking for firmware mismatch from constructor." );
		checkAndDisableFirmwareMismatch();
		
		setSize(850, 450);
		
      m_Mutex = false;
	}

	
// notify
//
// This method is called when a storage array event occurs. If it is a refresh event, it
// checks to see if any update is required which will only be a change in the firmware
// version, configuration settings version, or product ID.
//
// Argument	Notes
// --------	-----
// event		StorageArrayEvent object that triggered this callback.
//
	public void notify(StorageArrayEvent event)
	{
		// Event type 0 is a refresh.
		if (0 == event.getEventType())
		{
			String		oldFwVersion, newFwVersion;
			String		oldNVRAMVersion, newNVRAMVersion;
			String oldProductId, newProductId;

			Trace.println( 45, Level.WARNING, "Storage array refresh event received in ESM download." );
			
			m_SArrayInfo = m_Facade.getStorageArrayInfo();

			// Step through each row.
			for ( int row = 0; row < m_ESMTableModel.getRowCount(); row++ )
			{
				// Get the columns for this row and pull out the tray information.
				Vector rowData =  (Vector)m_ESMTableModel.getObjectAtRow( row );
				TableTrayInfo	tableTray = (TableTrayInfo)rowData.elementAt( COL_LOCATION );
				TrayInfo		trayInfo = tableTray.getTrayInfo();
				TrayRef			trayRef = trayInfo.getTrayRef();

				// Check to see if this tray still exists in the new SAInfo.
				if ( m_SArrayInfo.getTrayInfoFor( trayRef ) != null )
				{
					// Check if there are any changes.
					if ( trayInfo.getNumControllerSlots() > 0 )
					{
						ControllerInfo[] controllerInfos = m_SArrayInfo.getControllerInfos();
						for ( ControllerInfo controller : controllerInfos )
						{
							newFwVersion = controller.getAppVersion();
							newProductId = controller.getProductID();

							// Update the combine Config Settings version string.
							if ( trayInfo.getFactoryDefaultsData().                  getIsSupported() )
							{
								newNVRAMVersion = trayInfo.getConfigurationSettingsVersion();

								if ( SamUtilities.isESMFirmwareCorrupt( newNVRAMVersion ) )
									newNVRAMVersion = Resource.getString( "CONTROLLER_DATA_NOT_AVAILABLE" );
							}
							else
								newNVRAMVersion = Resource.getString( "ESM_DATA_NOT_APPLICABLE" );

							if ( controller.getPhysicalLocation().getSlot() == 1 )
							{
								// Copy the pre-refresh values. We do this because the table isn't
								// refresh atomically
								oldFwVersion = (String)m_ESMTableModel.getColumnAt( rowData, COL_VERSIONA );
								oldNVRAMVersion = (String)m_ESMTableModel.getColumnAt( rowData, COL_NVRAMA );
								oldProductId = (String)m_ESMTableModel.getColumnAt( rowData, COL_PRODUCT_ID_A );

								// Compare and update if necessary.
								if ( !oldFwVersion.equals( newFwVersion ) )
								{
									Trace.println( 45, Level.WARNING, "Updating firmware revision for Controller A in tray at row %d.",
									               new Integer( row ) );
									TableUpdater tableUpdater =
										new TableUpdater( newFwVersion, m_ESMTableModel.getObjectAtRow( row ), COL_VERSIONA );
									SwingUtilities.invokeLater( tableUpdater );
								}
								if ( !oldNVRAMVersion.equals( newNVRAMVersion ) )
								{
									Trace.println( 45, Level.WARNING, "Updating NVRAM revision for Controller A in tray at row " + new Integer( row ) );
									TableUpdater tableUpdater =
										new TableUpdater( newNVRAMVersion, m_ESMTableModel.getObjectAtRow( row ), COL_NVRAMA );
									SwingUtilities.invokeLater( tableUpdater );
								}
								if ( !oldProductId.equals( newProductId) )
								{
									Trace.printf( 45,"Updating ProductID revision for Controller A in tray at row %d.",
												  new Integer( row ) );
									TableUpdater tableUpdater =
										new TableUpdater( newProductId, m_ESMTableModel.getObjectAtRow( row ), COL_PRODUCT_ID_A);
									SwingUtilities.invokeLater( tableUpdater );
								}
							}
							else if ( controller.getPhysicalLocation().getSlot() == 2 )
							{
								// Copy the pre-refresh values. We do this because the table isn't
								// refreshed atomically.
								oldFwVersion = (String)m_ESMTableModel.getColumnAt( rowData, COL_VERSIONB );
								oldNVRAMVersion = (String)m_ESMTableModel.getColumnAt( rowData, COL_NVRAMB );
								oldProductId = (String)m_ESMTableModel.getColumnAt( rowData, COL_PRODUCT_ID_B );

								// Compare and update of necessary.
								if ( !oldFwVersion.equals( newFwVersion ) )
								{
									Trace.println( 45, Level.WARNING, "Updating firmware revision for Controller B in tray at row " + new Integer( row ) );
									TableUpdater tableUpdater =
										new TableUpdater( newFwVersion, m_ESMTableModel.getObjectAtRow( row ), COL_VERSIONB );
									SwingUtilities.invokeLater( tableUpdater );
								}
								if ( !oldNVRAMVersion.equals( newNVRAMVersion ) )
								{
									Trace.println( 45, Level.WARNING, "Updating NVRAM revision for Controller B in tray at row " + new Integer( row ) );
									TableUpdater tableUpdater =
										new TableUpdater( newNVRAMVersion, m_ESMTableModel.getObjectAtRow( row ), COL_NVRAMB );
									SwingUtilities.invokeLater( tableUpdater );
								}
								if ( !oldProductId.equals( newProductId) )
								{
									Trace.printf( 45,"Updating ProductID revision for Controller B in tray at row %d.",
												  new Integer( row ) );
									TableUpdater tableUpdater =
										new TableUpdater( newProductId, m_ESMTableModel.getObjectAtRow( row ), COL_PRODUCT_ID_B);
									SwingUtilities.invokeLater( tableUpdater );
								}
							}
						}
					}
					else {
						EsmInfo[] esmInfos = m_SArrayInfo.getEsmInfosForTray( trayInfo );
						for (int esm = 0; esm < esmInfos.length; esm++) {
						newFwVersion = esmInfos[esm].getSoftwareVersion( );
						newProductId = esmInfos[ esm ].getProductID( );

							// Update the NVRAM version string.
							if ( esmInfos[esm].getFactoryDefaultsData().getIsSupported() ) {
								newNVRAMVersion = esmInfos[esm].getFactoryDefaultsVersionString();

								// Hide a corrupt configuration settings version from the user.
								if (SamUtilities.isESMFirmwareCorrupt( newNVRAMVersion ) ) {
									newNVRAMVersion = Resource.getString ("ESM_DATA_NOT_AVAILABLE" );
								}
							} else {
								newNVRAMVersion = Resource.getString ("ESM_DATA_NOT_APPLICABLE" );
							}

							if ( esm == 0 ) {
								// Copy the pre-refresh values. We do this because the table isn't
								// refreshed atomically.
								oldFwVersion = (String)m_ESMTableModel.getColumnAt( rowData, COL_VERSIONA );
								oldNVRAMVersion = (String)m_ESMTableModel.getColumnAt( rowData, COL_NVRAMA );
								oldProductId = (String)m_ESMTableModel.getColumnAt( rowData, COL_PRODUCT_ID_A );

								// Compare and update if necessary.
								if ( !oldFwVersion.equals( newFwVersion ) ) {
									Trace.println( 45, Level.WARNING, "Updating firmware revision for ESM A in tray at row %d.", new Integer( row ) );
									TableUpdater tableUpdater =
										new TableUpdater( newFwVersion, m_ESMTableModel.getObjectAtRow( row ), COL_VERSIONA );
									SwingUtilities.invokeLater( tableUpdater );
								}
								if ( !oldNVRAMVersion.equals( newNVRAMVersion ) ) {
									Trace.println( 45, Level.WARNING, "Updating NVRAM revision for ESM A in tray at row " + new Integer( row ) );
									TableUpdater tableUpdater =
										new TableUpdater( newNVRAMVersion, m_ESMTableModel.getObjectAtRow( row ), COL_NVRAMA );
									SwingUtilities.invokeLater( tableUpdater );
								}
								if ( !oldProductId.equals( newProductId) )
								{
									Trace.printf( 45,"Updating ProductID revision for ESM A in tray at row %d.",
												  new Integer( row ) );
									TableUpdater tableUpdater =
										new TableUpdater( newProductId, m_ESMTableModel.getObjectAtRow( row ), COL_PRODUCT_ID_A);
									SwingUtilities.invokeLater( tableUpdater );
								}
							} else if ( esm == 1 ) {
								// Copy the pre-refresh values. We do this because the table isn't
								// refreshed atomically.
								oldFwVersion = (String)m_ESMTableModel.getColumnAt( rowData, COL_VERSIONB );
								oldNVRAMVersion = (String)m_ESMTableModel.getColumnAt( rowData, COL_NVRAMB );
								oldProductId = (String)m_ESMTableModel.getColumnAt( rowData, COL_PRODUCT_ID_B );

								// Compare and update of necessary.
								if ( !oldFwVersion.equals( newFwVersion ) ) {
									Trace.println( 45, Level.WARNING, "Updating firmware revision for ESM B in tray at row " + new Integer( row ) );
									TableUpdater tableUpdater =
										new TableUpdater( newFwVersion, m_ESMTableModel.getObjectAtRow( row ), COL_VERSIONB );
									SwingUtilities.invokeLater( tableUpdater );
								}
								if ( !oldNVRAMVersion.equals( newNVRAMVersion ) ) {
									Trace.println( 45, Level.WARNING, "Updating NVRAM revision for ESM B in tray at row " + new Integer( row ) );
									TableUpdater tableUpdater =
										new TableUpdater( newNVRAMVersion, m_ESMTableModel.getObjectAtRow( row ), COL_NVRAMB );
									SwingUtilities.invokeLater( tableUpdater );
								}
								if ( !oldProductId.equals( newProductId) )
								{
									Trace.printf( 45,"Updating ProductID revision for ESM B in tray at row %d.",
												  new Integer( row ) );
									TableUpdater tableUpdater =
										new TableUpdater( newProductId, m_ESMTableModel.getObjectAtRow( row ), COL_PRODUCT_ID_B);
									SwingUtilities.invokeLater( tableUpdater );
								}
							}
						}
					}
				}
			}

			Trace.println(45, "Check for firmware mismatch inside of notify()");
			// Check for mismatched firmware versions and disable if needed.
			checkAndDisableFirmwareMismatch();
		}
	}
	
	
	// actionPerformed
	//
	// This method is called back when a component action is performed. The browse button
	// opens a file chooser with a filter for compatible configuration settings files, and
	// the start button starts or cancels the download.
	// Arguments	Notes
	// ---------	-----
	// event			The event thas triggered the actionPerformed.
	//
	public void actionPerformed( ActionEvent event )
	{
		Object		object = event.getSource();

		// If this is the browse button, select the new firmware file.
		if ( object == m_BrowseButton )
		{
			if ( m_BrowserOpen )
					return;
			
			//This filter only accepts files compatible with the selected ESMs.
			CompatibleESMFilter esmFileFilter = new CompatibleESMFilter()
			{
				public boolean accept(File file)
				{
					EsmFileProperties esmFileProperties = EsmFileProperties.getProperties(file);
					String			fileName = null;
					String			fileExt = null;
					boolean			returnValue = true;

					// This filter accepts directories and configuration settings files.
					if ( file.isDirectory() )
						return returnValue;
					else
						fileName = file.getName();

					fileExt = ESMFilterUtil.getExtension(file);

					if (    (fileName != null)&& (fileExt != null)
					     && ( fileExt.equals( Resource.getString( "ESM_FILE_EXTENSION_SATA" ) ) ) && esmFileProperties.isValid() && esmFileProperties.isFactoryDefaults() )
					{
						// The compatibility check is skipped when a WEM tray is selected.
						if (!m_IsWemSASRBODPresent) {
							if ( esmFileProperties.isESMCompatible( getSelectedEsmInfo( m_Table.getSelectedObjects() ) ) )
								returnValue = true;
							else
								returnValue = false;
						 }
					} else {
						returnValue = false;
					}
					return returnValue;
				}

				public String getDescription()
				{
					return Resource.getString( "COMPATIBLE_NVRAM_FILES" );
				}					
			};	  
			

			// If the selected ESMs do not all support configuration settings, ask the user
			// first and open the chooser without the compatibility filter.
			if ( areAllEsmsSupportingOrAreAllEsmsNotSupporting(m_Table.getSelectedObjects(), true) ) {
				m_FileChooserJDialog =  new NVRAMFileChooserJDialog( this, m_Parent, esmFileFilter );
				m_FileChooserJDialog.setLocationRelativeTo( this );
				m_FileChooserJDialog.setVisible( true );
				m_BrowserOpen = true;
			} else {
				String message = "";
				if ( m_Table.getSelectedRowCount() > 1 ) {
					message = Resource.getString( "ESM_NVRAM_SUPPORTED_PLURAL" );
				} else {
					message = Resource.getString( "ESM_NVRAM_SUPPORTED" );
				}
				m_NVRAMSupportedBox =
						new MessagePanel( Resource.getString( "ESM_NVRAM_SUPPORTED_TITLE" ),
										  message,
										  2,
										  DialogPanel.ButtonOption.YES_NO );
			m_NVRAMSupportedBox.setVisible( true );
			m_NVRAMSupportedBox.addDialogPanelListener(new DialogPanelListener()
			{
				public void panelClosed( DialogPanelEvent event )
				{
					if (    ( m_NVRAMSupportedBox != null )
					     && (((MessagePanel)event.getSource()).getResponse() == MessagePanel.YES_LABEL) )
					{
						m_FileChooserJDialog =
								new NVRAMFileChooserJDialog( EsmNVRAMDownloadDialog.this, m_Parent, null );
						m_FileChooserJDialog.setLocationRelativeTo( EsmNVRAMDownloadDialog.this );
						m_FileChooserJDialog.setVisible( true );
						m_NVRAMSupportedBox = null;
						m_BrowserOpen = true;
					}
				}
			});
			}
		}
		else if ( object == m_StartButton )
		{
			if ( m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")) )
				startDownload(); 
			else 
			{
				// Update the UI and start cancelling the download.
				m_DownloadCanceled = true;
				
				// Update the message label.
				m_MessageLabel.setText( Resource.getString( "DOWNLOAD_CANCELING_MESSAGE" ) );
				m_MessageLabel.setForeground(m_TextColor);

				// Disable the start button.
				m_StartButton.setEnabled(false);
				m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
				
				// Find out which row is downloading, then cancel all rows after that.
				Object[] selectedObjects = m_Table.getSelectedObjects();

				for ( int i = 0; i < selectedObjects.length; i++ )
				{
					Vector  row = (Vector)(selectedObjects[i]);

					if ( row.get(COL_STATUS).equals( Resource.getString("STATUS_DOWNLOADING")) )
					{
						for ( int j = i+1; j < selectedObjects.length; j++ )
						{
							// Update the output message for this row.
							TableUpdater tableUpdater =
									new TableUpdater( Resource.getString("STATUS_CANCELED"),
										selectedObjects[j], COL_STATUS );
							SwingUtilities.invokeLater( tableUpdater );
						}
					}
				}
			}
		}
		else
		{
			super.actionPerformed( event );
		}
	}

	
	// valueChanged
	//
	// This is the is the implementation of the ListSelectionListener.  It is called back when
	// the table selection changes.  It removes trays with mismatched ESM firmware from the
	// selection and enables the browse and start buttons accordingly.
	//
	// Argument		Notes
	// --------		-----
	// event			The event that caused this method to be called.
	//
	public void valueChanged(ListSelectionEvent event)
	{		
		// Keep track of the objects that can really be selected.  These are storage array
		// objects that don't have mismatched firmware versions on their ESMs.
		Vector	selectedObjectsWithoutFirmwareMismatch = new Vector();
		m_IsWemSASRBODPresent = false;
		
		if ( ( event.getSource() == m_Table.getSelectionModel() )  && !event.getValueIsAdjusting() )
		{			
			Object[] selectedObjects;
		
			Trace.println(45, "Check for firmware mismatch inside of valueChanged()");
			// Check for mismatched firmware version and disable if needed.
			checkAndDisableFirmwareMismatch();

			// Get the selected objects from the table.
			selectedObjects = m_Table.getSelectedObjects();

			// Go through each of the selected objects and check the ESM firmware mismatch.
			for ( int i = 0; i < selectedObjects.length; i++ )
			{
				TrayInfo trayInfo = ((TableTrayInfo) ((Vector) selectedObjects[i])
						.get(0)).getTrayInfo();
				// Tray types 23 and 30 with controller slots are WEM trays.
				if (trayInfo.getNumControllerSlots() > 0) { 
				 	if (trayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE6600 || trayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE460C) {
				 		m_IsWemSASRBODPresent = true;
				 	}
				}
			  
			  // Keep track of the objects that can really be selected.  These are storage array
				// objects that don't have mismatched firmware versions on their ESMs.
				if ( !(((TableTrayInfo)((Vector)selectedObjects[i]).get(0)).
				   getTrayInfo().getEsmVersionMismatch()) )
				{
					selectedObjectsWithoutFirmwareMismatch.add( (Vector)selectedObjects[i] );
				}
			}
			
			// Install the selected object list.  User had the power to actually select a firmware
			// mismatched tray but we don't want that to be done.  So, we reset them back to unselected.
			selectedObjects = new Object[ selectedObjectsWithoutFirmwareMismatch.size() ];

			// Copy the selectedObjectsWithoutFirmwareMismatch vector objects into the selectedObjects
			// array.
			for ( int i = 0; i < selectedObjects.length; i++ )
				selectedObjects[i] = selectedObjectsWithoutFirmwareMismatch.get( i );
			if ((selectedObjects.length == 0) && (!m_IsWemSASRBODPresent)) {
				m_Table.clearSelection();
			}
			if (!m_Mutex){
				m_Mutex = true;
				m_Table.clearSelection();
				m_Table.setSelectedObjects(selectedObjects);
				if ( m_Table.getSelectedRowCount() != m_Table.getRowCount() )
					m_SelectAllCheckBox.setSelected( false );
				m_Mutex = false;
			}
			
			
			// If currently downloading then don't bother.
			if ( m_IsDownloading )
				return;
						
			// Only allow the start button if all selected ESMs have the same firmware
			// version and a file has been entered.
			if (    areAllEsmsSameFirmwareType( selectedObjectsWithoutFirmwareMismatch )
			     && ( m_FileTextArea.getText().length() != 0 ) )
			{
				m_StartButton.setEnabled(true);

				m_MessageLabel.setText( Resource.getString( "SELECT_START_MESSAGE" ) );
				m_MessageLabel.setForeground(m_TextColor);
			}
			else if ( m_StartButton.getText().equals( Resource.getString( "START_BUTTON_TEXT" ) ) )
			{
				m_StartButton.setEnabled(false);
				
				m_MessageLabel.setText( Resource.getString( "NVRAM_INITIAL_MESSAGE" ) );
				m_MessageLabel.setForeground(m_TextColor);
			}
			
			// Collect up the version numbers we're looking for.
			m_ESMVersion = getSelectedESMsVersion( selectedObjects );
						
			// Enable the browse button only if something is selected and the selected ESMs
			// either all support or all do not support configuration settings.
			if	(    ( selectedObjects.length > 0 ) // At least one must be selected.
					  && ( areAllEsmsSupportingOrAreAllEsmsNotSupporting(m_Table.getSelectedObjects(), true) 
							  || areAllEsmsSupportingOrAreAllEsmsNotSupporting(m_Table.getSelectedObjects(), false) ) 
					)
			{
				m_BrowseButton.setEnabled(true);
			}
			else
			{
				m_BrowseButton.setEnabled(false);
			}
			
			// If any selectable objects remain.
			if ( selectedObjectsWithoutFirmwareMismatch.size() > 0 )
			{
				// Only allow the file browser to be accessed if all of them have the same
				// ESM firmware version.
				if ( areAllEsmsSameFirmwareType( selectedObjectsWithoutFirmwareMismatch ) )
				{
					m_BrowseButton.setEnabled(true);

					if ( m_FileTextArea.getText().length() != 0 )
						m_StartButton.setEnabled(true);
				}
				else
				{
					// Ask the user to select trays with the same firmware version.
					m_MessageLabel.setText( Resource.getString( "SELECT_TRAYS_WITH_SAME_FW_VERSION" ) );
					
					// Disable the browse and start buttons.
					m_BrowseButton.setEnabled(false);
					m_StartButton.setEnabled(false);
				}
			}
		}
	}


	// areAllEsmsSameFirmwareType
	//
	// Determine if the ESMs in the selected trays all have the same firmware
	// version as the first selected ESM tray. Controller trays are skipped.
	//
	// Arguments		Notes
	// ---------		-----
	// selectedObjectsWithoutFirmwareMismatch	List of tray information in the selected rows.
	//
	private boolean areAllEsmsSameFirmwareType( Vector selectedObjectsWithoutFirmwareMismatch )
	{
		TrayInfo trayInfo = null;
		String   firmwareVersion = null;
		// If no selected objects are given, just say that they are all the same firwmare
		// version for convenience sake.
		if ( selectedObjectsWithoutFirmwareMismatch.size() == 0 )
			return true;

		// Stop on any ESM that has a different firmware version.
		for ( int i = 0; i < selectedObjectsWithoutFirmwareMismatch.size(); i++ )
		{
			// Get the tray information for this row.
			trayInfo = ((TableTrayInfo)((Vector)selectedObjectsWithoutFirmwareMismatch.get( i )).get( COL_LOCATION )).getTrayInfo();
			// Trays with controller slots can have mixed firmware, so they are not checked.
			if( trayInfo.getNumControllerSlots() <= 0) {
				if (firmwareVersion == null) {
					firmwareVersion = (String) ((Vector)selectedObjectsWithoutFirmwareMismatch.get( i )).get( COL_VERSIONA );
				}
				// Step through each ESM and compare its firmware version.
				EsmInfo[] esmInfos = m_SArrayInfo.getEsmInfosForTray( trayInfo );
				for ( int j = 0; j < esmInfos.length; j++ )
					if(!esmInfos[j].getSoftwareVersion().equalsIgnoreCase(firmwareVersion)) {
						return false;
					}
			}
		}

		return true;
	}
	
	/**
	 * File chooser for configuration settings files.
	 */
	public class NVRAMFileChooserJDialog extends FileChooserJDialog implements ActionListener
	{
		public NVRAMFileChooserJDialog( Window parent, Window prefStoreProvider, CompatibleESMFilter fileFilter )
		{	
			super(parent, prefStoreProvider, fileFilter);
			//remove the file chooser panel
			getContentPane().remove(m_FileChooser);
			//re-initialize the filechooser panel
			m_FileChooser = new WorkaroundJFileChooser( (File)PreferenceStore.getInstance().get( "zaltevo.v1153api1.sam.advanced.ESMDownload_DIR" ) );
			m_FileChooser.setDialogType( JFileChooser.CUSTOM_DIALOG );
			m_FileChooser.setApproveButtonText(SamResource.getString("OK")); 
			m_FileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );//only files can be selected
			//prioritizing the firmware filter first.
			if(fileFilter != null)
				m_FileChooser.addChoosableFileFilter( fileFilter );
			
			AllNVRAMFilter nvramFileFilter = new AllNVRAMFilter();
			m_FileChooser.addChoosableFileFilter(nvramFileFilter);
			if(fileFilter != null)
				// set the configuration settings filter only, if really present.
				m_FileChooser.setFileFilter(fileFilter);
			else //without a compatibility filter, show the NVRAM file filter instead.
				m_FileChooser.setFileFilter(nvramFileFilter);
			m_FileChooser.addActionListener( this );

			//add the new file chooser panel 
			getContentPane().add( m_FileChooser);
			//change the title
			this.setTitle( Resource.getString("FILE_CHOOSER_TITLE_NVRAM") );
		}
	}
	
	public class AllNVRAMFilter extends FileFilter
	{		
		/**
		 * This method determines if a file is a configuration settings file or not.
		 *
		 * @param file file to check
		 *
		 * @return true if it is allowed
		 *         false if it is otherwise
		 */
		public boolean accept( File file )
		{			
			EsmFileProperties esmFileProperties = EsmFileProperties.getProperties( file );
			String              fileName = null; 
			String              fileExt = null;

			if ( file.isDirectory() )
				return true;
			else
				fileName = file.getName();
		
			fileExt = ESMDownloadDialog.ESMFilterUtil.getExtension( file );

			if ( ( fileName != null ) && ( fileExt != null ) && esmFileProperties.isValid() && esmFileProperties.isFactoryDefaults()) {
				if ( fileExt.equals( Resource.getString( "ESM_FILE_EXTENSION_SATA" ) ) ) {
					return true;
				} else {
					return false;
				}
			} else
				return false;
		}

		
		/** 
		 * This method returns the description for this filter.
		 *
		 * @return the file type supported by this filter.
		 */
		public String getDescription()
		{
			return Resource.getString("ALL_NVRAM_FILES");
		}		
	}
	
	
	//////////////////////////////////////////////////////////////
	//	
	//	BEGIN: Intermediate threading classes.
	//
	//////////////////////////////////////////////////////////////
	
	
	// ConfirmDialogListener
	private class ConfirmDialogListener extends WindowAdapter
	{
		public void windowClosed(WindowEvent event)
		{
			requestFocus();
			
			if ((( ConfirmationDialog )event.getSource()).wasConfirmed())
			{
				//The user confirmed the download.
				m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT")); 

				m_DownloadCanceled = false;

				m_CloseButton.setEnabled(false);
				m_SelectAllCheckBox.setEnabled(false);

				m_ESMDownloadTask = new EsmNVRAMDownloadDialogClosure3( EsmNVRAMDownloadDialog.this, new DownloadComplete() );
				
				m_ESMDownloadTask.start();
			}
		}
	}

	
	//////////////////////////////////////////////////////////////
	//	
	// Implementation.
	//
	//////////////////////////////////////////////////////////////
	
	
	// performESMDownload
	//
	// Download an ESM to the selected trays.
	//
	void performESMDownload() throws ManagementOperationFailedException, IOException
	{
		boolean				redundancyLost = false;
		DriveInfo[]			driveInfos = null;
		MessagePanel		buffer = null;
    Object[]      messageArgs = new Object[1];

		// Get the selected objects from the table.
		Object[] selectedObjects = m_Table.getSelectedObjects();

		// Before performing the download, see if it redundancy is still good.
		driveInfos = m_SArrayInfo.getAllDriveInfos(); 
		for ( DriveInfo drive:driveInfos )
			if ( drive.getNonRedundantAccess() || drive.getLocationInfo().getTrayInfo().getNonRedundantAccess() )
			{
				redundancyLost = true;
				break;
			}

		// If we had a redundancy failure, don't perform the download.
		if ( redundancyLost )
		{
			// Create an error message.
			buffer = new MessagePanel(Resource.getString("DRIVE_REDUNDANCY_LOST_ERROR_TITLE"),
									  Resource.getString("DRIVE_REDUNDANCY_LOST_ERROR_MESSAGE"),
									  4,
									  DialogPanel.ButtonOption.OK);
			buffer.setDefaultButton(DialogPanel.OK_LABEL);
			
			buffer.addDialogPanelListener( new DialogPanelListener()
			{
				public void panelClosed( DialogPanelEvent event )
				{	
					if ( ( ( MessagePanel )event.getSource() ).getResponse().equals( MessagePanel.OK_LABEL ) )	        	 	
						dispatchEvent( new WindowEvent( EsmNVRAMDownloadDialog.this, WindowEvent.WINDOW_CLOSING ) );
				}
			});
			
			buffer.showDialog( this, true );

			// Set the error occurred flag.
			m_ErrorOccurred = true;
		}
		else
		{			
			// Mark each selected row as pending.
			for ( int i = 0; i < selectedObjects.length; i++ )
			{
				// Update the output message for this row.
				TableUpdater tableUpdater =
						new TableUpdater( Resource.getString("STATUS_PENDING"),
								selectedObjects[i], COL_STATUS );
				SwingUtilities.invokeLater( tableUpdater );
			} 

			// Step through each row.
			for ( int i = 0; i < selectedObjects.length; i++ )
			{
				m_IsDownloading = true;
				m_BrowseButton.setEnabled(false);
				
				// If there hasn't been a cancel request, go ahead with the download.
				if (!m_DownloadCanceled)
				{
					FileInputStream     inputStream = new FileInputStream( m_FirmwareFile );
					int                 streamLength = (int) m_FirmwareFile.length();

					// Update the output message for this row.
					TableUpdater tableUpdater =
						new TableUpdater( Resource.getString("STATUS_DOWNLOADING"),
							selectedObjects[i], COL_STATUS );
					SwingUtilities.invokeLater( tableUpdater );
					
          TableTrayInfo tableTrayInfo = (TableTrayInfo) m_ESMTableModel.getColumnAt(selectedObjects[i], COL_LOCATION);
          
					messageArgs[0] = tableTrayInfo;
					LabelUpdater labelUpdater =
						new LabelUpdater( MessageFormat.format( Resource.getString("DOWNLOADING_TRAY_AT_MESSAGE"), messageArgs ) );
					SwingUtilities.invokeLater( labelUpdater );
					
					// Add a trace so that we can see what was selected.
					Trace.printf( 45, "Beginning download to %s.", messageArgs[0] );

					// Download its firmware.
					m_IsDownloading = true;

					try
					{
						m_Facade.loadFactoryDefaults( tableTrayInfo.getTrayInfo(), inputStream, streamLength );
					}
					catch ( ManagementOperationFailedException downloadError )
					{
						m_BrowseButton.setEnabled(true);
						tableUpdater =
								new TableUpdater( Resource.getString("STATUS_FAILED"),
										selectedObjects[i], COL_STATUS );
						SwingUtilities.invokeLater( tableUpdater );
						
						// Cancel any other pending downloads.
						for ( int j = i+1; j < selectedObjects.length; j++ )
						{
							// Update the output message for this row.
							tableUpdater =
									new TableUpdater( Resource.getString("STATUS_CANCELED"),
										selectedObjects[j], COL_STATUS );
							SwingUtilities.invokeLater( tableUpdater );
						}
						
						m_IsDownloading = false;
						throw downloadError;
					}
					catch ( IOException downloadError )
					{
						m_BrowseButton.setEnabled(true);
						tableUpdater =
								new TableUpdater( Resource.getString("STATUS_FAILED"),
										selectedObjects[i], COL_STATUS );
						SwingUtilities.invokeLater( tableUpdater );
						
						// Cancel any other pending downloads.
						for ( int j = i+1; j < selectedObjects.length; j++ )
						{
							// Update the output message for this row.
							tableUpdater =
									new TableUpdater( Resource.getString("STATUS_CANCELED"),
										selectedObjects[j], COL_STATUS );
							SwingUtilities.invokeLater( tableUpdater );
						}
						
						m_IsDownloading = false;
						throw downloadError;
					}

					tableUpdater =
						new TableUpdater( Resource.getString("STATUS_COMPLETE"),
							selectedObjects[i], COL_STATUS );
					SwingUtilities.invokeLater( tableUpdater );
				}
				else
				{
					// Update the output message for this row.
					TableUpdater tableUpdater =
						new TableUpdater( Resource.getString("STATUS_CANCELED"),
							selectedObjects[i], COL_STATUS );
					SwingUtilities.invokeLater( tableUpdater );
				} 
			}
			
			m_IsDownloading = false;
			// Set the message.
			LabelUpdater labelUpdater =
				new LabelUpdater( Resource.getString("DOWNLOAD_COMPLETE_MESSAGE") );
			m_BrowseButton.setEnabled(true);
			SwingUtilities.invokeLater( labelUpdater );
		}
	}


	// startDownload
	//
	// Validate the selected file and start the download, asking for confirmation
	// if the file does not look compatible.
	//
	private void startDownload()
	{
		// Make sure that a valid file exists.
		m_FirmwareFile = new File( m_FileTextArea.getText() );
		if (    ( !m_FirmwareFile.exists() )
		     || ( !m_FirmwareFile.isFile() )
		     || ( m_FirmwareFile.length() == 0 ) )
		{
			MessagePanel mPanel = new MessagePanel(Resource.getString("FILE_SELECTION_ERROR_TITLE"),
						Resource.getString("FILE_SELECTION_ERROR"),
						2,
						DialogPanel.ButtonOption.OK);
			mPanel.setVisible(true);
			
			return;
		}

		// At this point we have a valid file ready to go.  Now we just
		// need to make sure it is compatible with the user's selection.
		EsmFileProperties esmFileProperties = EsmFileProperties.getProperties( m_FirmwareFile );
		
		if(!m_IsWemSASRBODPresent) { //Incase of WEM trays, the ESM compatibility check is skipped.
			if (    ( !esmFileProperties.isValid() )
				|| ( !esmFileProperties.isFactoryDefaults()) 
				|| ( !esmFileProperties.isESMCompatible( getSelectedEsmInfo( m_Table.getSelectedObjects() ) ) ) )
			{
				// Warn the user that they might be making a mistake.
				m_StartDownloadConfirmDialog = 
					new ConfirmationDialog( this, Resource.getString("CONFIRM_DOWNLOAD_TITLE"), 
											m_EsmDownloadMessage, 
											UIManager.getIcon("OptionPane.warningIcon") );
				m_StartDownloadConfirmDialog.addWindowListener( new ConfirmDialogListener() );
				m_StartDownloadConfirmDialog.setVisible(true);
			}
			else
			{
				// Now that the download is about to begin, make the cancel button with the
				// stop button sign.
				m_ESMDownloadTask = new EsmNVRAMDownloadDialogClosure3( EsmNVRAMDownloadDialog.this, new DownloadComplete() );
				
				m_ESMDownloadTask.start();	
				m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));
				
				m_DownloadCanceled = false;
				m_CloseButton.setEnabled(false);
				m_SelectAllCheckBox.setEnabled(false);
			}
		} 
		else {
			if ( (!esmFileProperties.isValid() )
					|| (!esmFileProperties.isFactoryDefaults()) ) {
				m_StartDownloadConfirmDialog = 
						new ConfirmationDialog( this, Resource.getString("CONFIRM_DOWNLOAD_TITLE"), 
												m_EsmDownloadMessage, 
												UIManager.getIcon("OptionPane.warningIcon") );
					m_StartDownloadConfirmDialog.addWindowListener( new ConfirmDialogListener() );
					m_StartDownloadConfirmDialog.setVisible(true);
			} 
			else {
				// Now that the download is about to begin, make the cancel button with the
				// stop button sign.
				m_ESMDownloadTask = new EsmNVRAMDownloadDialogClosure3( EsmNVRAMDownloadDialog.this, new DownloadComplete() );
				
				m_ESMDownloadTask.start();	
				m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));
				
				m_DownloadCanceled = false;
				m_CloseButton.setEnabled(false);
				m_SelectAllCheckBox.setEnabled(false);
			}
		} 
	}
	
	// checkAndDisableFirmwareMismatch
	//
	// This method looks to see if any of the rows in the table have a version
	// mismatch on their ESMs and grays them out.
	//
	private void checkAndDisableFirmwareMismatch()
	{
		int			rowCount;
    TrayInfo    tray = null;
		
		// Find out how many rows are in the the enclosure table currently.
		rowCount = m_Table.getRowCount();
		
		// Step through all of the rows looking for mismatches.
		for ( int i = 0; i < rowCount; i++ ) {
			// Get the rowdata for this row.
			tray = ((TableTrayInfo)((Vector)m_ESMTableModel.getObjectAtRow( i )).get( COL_LOCATION )).getTrayInfo();
			//WEM trays (types 23 and 30 with controller slots) are never grayed out.
			if( ( tray.getNumControllerSlots() > 0 ) && ( ( tray.getType().getValue() == TrayType.TRAY_TYPE_DE6600 ) || ( tray.getType().getValue() == TrayType.TRAY_TYPE_DE460C ) ) ) {
				//do nothing. 
			} else {
			  if ( tray.getEsmVersionMismatch() ) {
				  // Mark this to be grayed out.
				  if ( Trace.isTracing( 45 ) )
					  Trace.println( 45,
							  		 "Firmware mismatch Gray out row " + i + ", 0 based" );
				  m_MismatchedRow = i;
				  // Build a new custom renderer for this row and set it in all of the columns.
				  for ( int j = 0; j < COLUMN_HEADINGS.length; j++ ) {
					  if ( j == COL_STATUS ) {
						  ((Vector)m_ESMTableModel.getObjectAtRow( i )).set( COL_STATUS, Resource.getString( "ESM_FW_MISMATCH" ) );
					  }
					  m_Table.getColumnModel().getColumn( j ).setCellRenderer ( new EsmNVRAMDownloadDialogClosure4( this ) );
				  }
			  }
			}
		}
	}
	
	
	// areAllEsmsSupportingOrAreAllEsmsNotSupporting
	//
	// Determine if all the ESMs support it or do not support Configuration Settings.
	//
	// Arguments		Notes
	// ---------		-----
	// selectedObjects		List of all currently selected trays.
	// supporting			Whether all ESMs should support or not support it.
	//
	private boolean areAllEsmsSupportingOrAreAllEsmsNotSupporting( Object[] selectedObjects, boolean supporting )
	{
		// Stop on any ESM whose support differs from the one asked for.
		for ( int i = 0; i < selectedObjects.length; i++ )
		{
			EsmInfo[] esmInfos = m_Facade.getStorageArrayInfo().getEsmInfosForTray( ((TableTrayInfo)((Vector)selectedObjects[i]).get( COL_LOCATION )).getTrayInfo() );

			for ( int j = 0; j < esmInfos.length; j++ )
			{
				if ( esmInfos[j].getFactoryDefaultsData().getIsSupported() != supporting )
					return false;
			}
		}

		return true;
	}


	// populateTable
	//
	// Fill in the table with the status information related to each tray and their ESM
	// cards and versions.
	//
	private Vector populateTable()
	{
		TrayInfo[]		trayInfoList = m_SArrayInfo.getTrayInfos();
		TrayInfo		trayInfo;
		int[]			esmStatus;
		EsmInfo[]		esmInfos;
		EsmInfo			manufactureESM;
		Vector			rowData = new Vector();
		Vector			tableData = new Vector();
		
		for ( int i = 0; i < trayInfoList.length; i++ )
		{
			trayInfo = trayInfoList[i];
			//WEM trays take their data from the controllers.
			if( ( trayInfo.getNumControllerSlots() > 0 ) && ( ( trayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE6600 ) || ( trayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE460C ) ) ) {
				m_IsWemSASRBODPresent = true;
				ControllerInfo[] controllerInfos =  m_SArrayInfo.getControllerInfos();
				rowData = new Vector();
				rowData.addElement( new TableTrayInfo( trayInfo ));
				rowData.addElement( controllerInfos[0].getManufacturer() );
				for ( ControllerInfo controller : controllerInfos ) {
					rowData.addElement( controller.getProductID( ) );
					rowData.addElement( controller.getAppVersion() );
					if ( trayInfo.getFactoryDefaultsData().getIsSupported() ) {
							// Hide a corrupt configuration settings version.
							if (SamUtilities.isESMFirmwareCorrupt( trayInfo.getConfigurationSettingsVersion() )) {
								rowData.addElement( Resource.getString( "CONTROLLER_DATA_NOT_AVAILABLE" ));
							} else {
								rowData.addElement( trayInfo.getConfigurationSettingsVersion() );
							}
					} else {
						rowData.addElement( Resource.getString( "CONTROLLER_DATA_NOT_APPLICABLE" ));
					}				
				}
				if ( controllerInfos.length < 2 ) {
					rowData.addElement( Resource.getString( "CONTROLLER_DATA_NOT_AVAILABLE" ));
					rowData.addElement( Resource.getString( "CONTROLLER_DATA_NOT_AVAILABLE" ));
					rowData.addElement( Resource.getString( "CONTROLLER_DATA_NOT_AVAILABLE" ));
				}
				rowData.addElement( "" );
				tableData.addElement( rowData );
			} else
			{	
				// Collect the status of each ESM (2 = failed, 3 = removed).
				esmInfos = m_SArrayInfo.getEsmInfosForTray( trayInfo );
				esmStatus = new int[esmInfos.length];
				for ( int j = 0; j < esmInfos.length; j++ )
					esmStatus[j] = esmInfos[j].getStatus().getValue();
	
				if ( esmInfos.length != 0 )
				{
					// A tray that lost redundancy while none of its ESMs is removed gets no row.
					if (    ( trayInfo.getNonRedundantAccess() )
					     && ( esmStatus[0] != ESMStatus.ESM_STAT_REMOVED )
					     && (    ( esmStatus.length <= 1 )
					          || ( esmStatus[1] != ESMStatus.ESM_STAT_REMOVED ) ) )
					{
						Trace.println( 45, "Tray loss of redundancy, all ESMs available." );
					}
					// Otherwise add a row unless one of the ESMs has failed.
					else if (    ( esmStatus[0] != ESMStatus.ESM_STAT_FAILED )
					          && (    ( esmStatus.length <= 1 )
					               || ( esmStatus[1] != ESMStatus.ESM_STAT_FAILED ) ) )
					{
						// Take the manufacturer from the first ESM that is present; skip the
						// tray if no ESM is present.
						if ( esmStatus[0] == ESMStatus.ESM_STAT_REMOVED )
						{
							Trace.println( 45, "ESM[0] is removed." );
							if ( esmInfos.length < 2 )
								continue;
							
							else if ( esmStatus[1] == ESMStatus.ESM_STAT_REMOVED )
							{
								Trace.println( 45, "ESM[1] is removed." );
								continue;
							}
							else
								manufactureESM = esmInfos[1];
						}
						else
							manufactureESM = esmInfos[0];
						
						
						// The tray information goes in the first column.
						rowData = new Vector();
						rowData.addElement( new TableTrayInfo( trayInfo ));
						rowData.addElement( manufactureESM.getManufacturer() );
	
						// First ESM A.
						rowData.addElement(  esmInfos[0].getProductID( ) );
						rowData.addElement(  esmInfos[0].getSoftwareVersion( ) );
						if ( esmInfos[0].getFactoryDefaultsData().getIsSupported() ) {
							// Hide a corrupt configuration settings version.
							if (SamUtilities.isESMFirmwareCorrupt( esmInfos[0].getFactoryDefaultsVersionString() )) {
								rowData.addElement( Resource.getString( "ESM_DATA_NOT_AVAILABLE" ) );
							} else {
								rowData.addElement( esmInfos[0].getFactoryDefaultsVersionString() );
							}
						} else {
							rowData.addElement( Resource.getString( "ESM_DATA_NOT_APPLICABLE" ) );
						}
	
						if ( esmInfos.length >= 2 )
						{
							// Then ESM B.
							rowData.addElement(  esmInfos[1].getProductID( ) );
							rowData.addElement(  esmInfos[1].getSoftwareVersion( ) );
							if ( esmInfos[1].getFactoryDefaultsData().getIsSupported() ) {
								// Hide a corrupt configuration settings version.
								if (SamUtilities.isESMFirmwareCorrupt( esmInfos[1].getFactoryDefaultsVersionString() )) {
									rowData.addElement( Resource.getString( "ESM_DATA_NOT_AVAILABLE" ) );
								} else {
									rowData.addElement( esmInfos[1].getFactoryDefaultsVersionString() );
								}
							} else
								rowData.addElement( Resource.getString( "ESM_DATA_NOT_APPLICABLE" ) );
						} else
						{
							// Fill the ESM B columns if the second one is missing.
							rowData.addElement(  Resource.getString("ESM_DATA_NOT_AVAILABLE" ) );
							rowData.addElement(  Resource.getString("ESM_DATA_NOT_AVAILABLE" ) );
							rowData.addElement(  Resource.getString("ESM_DATA_NOT_AVAILABLE" ) );
						}
	
						// Flag an ESM firmware version mismatch in the status column.
						if ( trayInfo.getEsmVersionMismatch() )
						{
							rowData.addElement( Resource.getString( "ESM_FW_MISMATCH" ) );
						}
						else
							rowData.addElement( "" );
	
						// Save the row data off.
						tableData.addElement( rowData );
					} else
					{
						Trace.println( 45, "One of the ESMs fails" );
					}
				}
			}
		}

		return tableData;
	}
}
