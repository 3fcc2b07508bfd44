package zaltevo.v0970api01.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.SamResource;
import zaltevo.v0970api01.sam.jal.EsmInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayEvent;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayListener;
import zaltevo.v0970api01.sam.jal.TrayInfo;
import zaltevo.v0970api01.sam.util.ConfirmationDialog;
import zaltevo.v0970api01.sam.util.ESMFirmwareRepository;
import zaltevo.v0970api01.sam.util.EsmFileProperties;
import zaltevo.v0970api01.sam.util.ExceptionHandler;
import zaltevo.v0970api01.sam.util.MultiLineTableRenderer;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.BackgroundTask;
import zaltevo.v0970api01.shared.BackgroundTaskComplete;
import zaltevo.v0970api01.shared.FileUtilities;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.ParentModalDialog;
import zaltevo.v0970api01.shared.SortEnabledJTable;
import zaltevo.v0970api01.shared.SortEnabledTableModel;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.WorkaroundJFileChooser;
import zaltevo.v0970api01.symbol.TrayRef;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileFilter;

/**
 * ESMDownloadDialog is the dialog shown when user selects a menu option to download firmware to the ESMs.
 *
 */
public class ESMDownloadDialog extends ParentModalDialog
      implements ActionListener, ListSelectionListener, TableModelListener, StorageArrayListener
{
	private static final Dimension DIALOG_SIZE = new Dimension( 670, 450 );

	// Column Definitions
	private final int COL_STATUS = 7;
	private final int COL_LOCATION = 0;
	private final int COL_VERSIONA = 3;
	private final int COL_VERSIONB = 5;
	private final int COL_MANUFACTURER = 2;
	private final int COL_MAX_DATA_RATE = 1;

	// Member variables
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_SArrayInfo;
	private BackgroundTask m_ESMDownloadTask;
	private ESMTableModel m_ESMTableModel;
	private SortEnabledJTable m_Table;
	private JButton m_CloseButton;
	private JButton m_BrowseButton;
	private JCheckBox m_SelectAllCheckBox;
	private java.awt.Window m_Parent;
	private boolean m_DownloadCanceled;
	private boolean m_AllEsmsSameMaxDataRate = false;
	private FileChooserJDialog m_FileChooserJDialog;
	private String m_ESMVersion = "";
	private String m_ESMType = "";
	private ConfirmationDialog m_StartDownloadConfirmDialog;
	private boolean m_IsMercuryTray;
	/**
	 * Contains the firmware file to be downloaded 
	 */
	protected File m_FirmwareFile = null;
	/**
	 * Use for one line message
	 */
	protected JLabel m_MessageLabel;
	/**
	 * Contains the file name corresponding to the firmware file 
	 */
	protected JTextField m_FileTextArea;
	
	/**
	 * Indicate all the selected esms are the same manufacturer 
	 */
	protected boolean m_AllEsmsSameMfg = false;

	/**
	 * All the selected ESMs are of same  max data rates
	 */
	protected boolean m_SelectedEsmsSameMaxDataRate = false;
	/**
	 * This button is used to start and stop operation
	 */
	protected JButton m_StartButton;
	/**
	 * Displayed/Not Displayed the warning message
	 */
	protected boolean m_DisplayedWarningMessage = false;
	/**
	 * Display the text in default color 
	 */
	protected Color m_TextColor; 

	/**
	* Constructor for instantiating ESMDownload dialog.
	*/
	public ESMDownloadDialog( java.awt.Window parent, StorageArrayFacade Facade, javax.help.HelpBroker hb )
	{
		super( parent );

		// create the scroll pane for the ESM table
		JScrollPane tableScrollPane = new JScrollPane();
		String[] arguments = new String[1];
		int[] sortColumns = new int[2];
		boolean[] sortAscending = new boolean[]{true, true};
		m_Parent = parent;
		m_Facade = Facade;
		m_SArrayInfo = m_Facade.getStorageArrayInfo();

		Trace.println( 45, "Creating ESM firmware download dialog." );

		// set the layout of the dialog
		getContentPane().setLayout( new BorderLayout() );

		// inialize the dialog
		setVisible( false );
		setSize( DIALOG_SIZE );

		// add the button panel to south
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ) );
		getContentPane().add( "South", buttonPanel );

		// create button panel contents
		m_StartButton = new JButton();
		m_StartButton.setText( Resource.getString( "START_BUTTON_TEXT" ) );
		m_StartButton.setMnemonic( Resource.getChar( "START_BUTTON_MNEUMONIC" ) );
		m_StartButton.setEnabled( false );
		buttonPanel.add( m_StartButton );
		m_StartButton.addActionListener( this );

		m_SelectAllCheckBox = new JCheckBox();
		m_SelectAllCheckBox.setText( Resource.getString( "SELECT_ALL_BUTTON_TEXT" ) );
		m_SelectAllCheckBox.setMnemonic( Resource.getChar( "SELECT_ALL_BUTTON_MNEUMONIC" ) );
		m_SelectAllCheckBox.setEnabled( false );
		m_SelectAllCheckBox.addActionListener( this );
		m_SelectAllCheckBox.setBorder( new EmptyBorder( 0, 6, 5, 0 ) );

		m_CloseButton = new JButton();
		m_CloseButton.setText( Resource.getGlobalString( "CLOSE" ) );
		m_CloseButton.setMnemonic( Resource.getGlobalChar( "CLOSE_MNEMONIC" ) );
		buttonPanel.add( m_CloseButton );
		m_CloseButton.addActionListener( this );
		
		JButton helpButton = new JButton();
		helpButton.setText( Resource.getGlobalString( "HELP" ) );
		helpButton.setMnemonic( Resource.getGlobalChar( "HELP_MNEMONIC" ) );
		if( hb != null )
		{
			hb.enableHelpKey( getRootPane(), "esm_firmware", null );
			hb.enableHelpOnButton( helpButton, "esm_firmware", null );
		}
		buttonPanel.add( helpButton );

		// content panel
		// add the content panel to center
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout( new GridBagLayout() );
		getContentPane().add( "Center", contentPanel );

		// add intro text
		arguments[0] = m_SArrayInfo.getUserAssignedLabel();
		String introString = MessageFormat.format( Resource.getString( "ESM_DIALOG_INTRO_TEXT" ), arguments );
		TextAreaNoFocus introText = new TextAreaNoFocus( introString );
		introText.setOpaque( false );
		GridBagConstraints gbConstraints;
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = GridBagConstraints.RELATIVE;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.fill = GridBagConstraints.BOTH;
		gbConstraints.weightx = 1.0f;
		gbConstraints.weighty = 0.0f;
		gbConstraints.insets = new Insets( 12, 12, 0, 12 );
		contentPanel.add( introText, gbConstraints );

		m_ESMTableModel = new ESMTableModel( this, populateTable().toArray() );
		m_Table = new ESMDownloadDialogClosure( this, m_ESMTableModel );
		m_Table.setColumnSelectionAllowed( false );
		m_Table.setRowSelectionAllowed( true );
		m_Table.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
		m_Table.getSelectionModel().addListSelectionListener( this );
		MultiLineTableRenderer multiLineRenderer = new MultiLineTableRenderer();
		for( int iCol = 0; iCol < m_Table.getColumnCount(); iCol++ )
			m_Table.getColumn( m_Table.getColumnName( iCol ) ).setHeaderRenderer( multiLineRenderer );
		//sort by max data rate, then by tray id
		sortColumns[0] = COL_MAX_DATA_RATE;
		sortColumns[1] = COL_LOCATION;
		m_Table.setSortColumns( sortColumns, sortAscending );
		m_AllEsmsSameMaxDataRate = areAllESMsSameMaxDataRate();
		if( m_AllEsmsSameMaxDataRate )
			m_SelectAllCheckBox.setEnabled( true );
		m_Table.addKeyListener( new ESMDownloadDialogClosure2( this ) );

		// add table setup components
		// add the label above the table
		JLabel tableLabel = new JLabel( Resource.getString( "ESM_TABLE_ACCESS_LABEL" ) );
		tableLabel.setDisplayedMnemonic( Resource.getChar( "ESM_TABLE_ACCESS_MNEMONIC" ) );
		tableLabel.setLabelFor( m_Table );
		tableLabel.setBorder( new EmptyBorder( 0, 0, 5, 0 ) );
		Box tableLabelLineBox = Box.createHorizontalBox();
		tableLabelLineBox.add( tableLabel );
		tableLabelLineBox.add( m_SelectAllCheckBox );
		tableLabelLineBox.add(Box.createHorizontalGlue());
		m_SelectAllCheckBox.setNextFocusableComponent(m_Table);
		//table label end
		// add table
		tableScrollPane.setPreferredSize( new Dimension( 600, 200 ) );
		tableScrollPane.getViewport().add( m_Table );

		// create border panel at center for clear border display
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout( new BoxLayout( tablePanel, BoxLayout.Y_AXIS ) );
		tablePanel.setBorder( new TitledBorder( Resource.getString( "ESM_TABLE_BORDER_LABEL" ) ) );
		tablePanel.add( tableLabelLineBox );
		tablePanel.add( tableScrollPane );
		tablePanel.setPreferredSize( new Dimension( 600, 400 ) );

		// add absolute tray selection panel at top of content at center
		contentPanel.add( tablePanel );
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = GridBagConstraints.RELATIVE;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.fill = GridBagConstraints.BOTH;
		gbConstraints.weightx = 1.0f;
		gbConstraints.weighty = 3.0f;
		gbConstraints.insets = new Insets( 10, 20, 5, 20 );
		( (GridBagLayout)contentPanel.getLayout() ).setConstraints( tablePanel, gbConstraints );

		// create file search panel for file name selection
		JPanel filePanel = new JPanel();
		filePanel.setLayout( new GridBagLayout() );
		filePanel.setPreferredSize( new Dimension( 600, 100 ) );
		filePanel.setBorder( new CompoundBorder( new TitledBorder( Resource.getString( "FILE_SELECTION_BORDER_LABEL" ) ), new EmptyBorder( 5, 0, 5, 0 ) ) );

		// add file panel to content at center
		contentPanel.add( filePanel );
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = GridBagConstraints.RELATIVE;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.weighty = 1.0f;
		gbConstraints.insets = new Insets( 5, 20, 5, 20 );
		( (GridBagLayout)contentPanel.getLayout() ).setConstraints( filePanel, gbConstraints );

		// add directory selection components
		// add the label above the text field 
		JLabel fileLabel = new JLabel( Resource.getString( "FILE_SELECTION_TEXTFIELD_LABEL" ) );
		filePanel.add( fileLabel );
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = GridBagConstraints.RELATIVE;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints.insets = new Insets( 3, 10, 0, 0 );
		( (GridBagLayout)filePanel.getLayout() ).setConstraints( fileLabel, gbConstraints );

		// add the file selection text-field
		m_FileTextArea = new JTextField();
		m_FileTextArea.setPreferredSize( new Dimension( 100, 30 ) );
		m_FileTextArea.setEditable( false );
		m_FileTextArea.setOpaque( false );
		m_FileTextArea.addActionListener( this );
		m_FileTextArea.addKeyListener(
		      new TextFieldListener( this ) );
		fileLabel.setLabelFor( m_FileTextArea );
		filePanel.add( m_FileTextArea );
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = GridBagConstraints.RELATIVE;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.weightx = 5.0f;
		gbConstraints.insets = new Insets( 5, 10, 10, 20 );
		( (GridBagLayout)filePanel.getLayout() ).setConstraints( m_FileTextArea, gbConstraints );

		// add the browse button
		m_BrowseButton = new JButton( Resource.getString( "BROWSE_BUTTON_TEXT" ) );
		m_BrowseButton.setMnemonic( Resource.getChar( "BROWSE_BUTTON_MNEUMONIC" ) );
		m_BrowseButton.addActionListener( this );
		m_BrowseButton.setEnabled( false );
		filePanel.add( m_BrowseButton );
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = GridBagConstraints.RELATIVE;
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.insets = new Insets( 5, 20, 10, 15 );
		( (GridBagLayout)filePanel.getLayout() ).setConstraints( m_BrowseButton, gbConstraints );

		// add message
		m_MessageLabel = new JLabel();
		Font messageFont = m_MessageLabel.getFont();
		messageFont = messageFont.deriveFont( messageFont.getStyle() ^ Font.BOLD );
		m_MessageLabel.setFont( messageFont );
		m_TextColor = m_MessageLabel.getForeground();
		contentPanel.add( m_MessageLabel );
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = GridBagConstraints.RELATIVE;
		gbConstraints.anchor = GridBagConstraints.CENTER;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.insets = new Insets( 5, 25, 0, 20 );
		( (GridBagLayout)contentPanel.getLayout() ).setConstraints( m_MessageLabel, gbConstraints );
		m_MessageLabel.setText( Resource.getString( "ESM_INITIAL_MESSAGE" ) );

		setInitialFocusTo( m_Table );
		m_Facade.addStorageArrayListener( this );

		// set dialog title
		setTitle( Resource.getString( "ESM_DOWNLOAD_DIALOG_TITLE" ) );
	}

	/**
	 * Do the actual download operation
	 * @throws Exception
	 */

	final void performESMDownload() throws Exception
	{
		Object[] msgArg = new Object[1];
		
		//Save the ESM file in the repository.
		ESMFirmwareRepository fwr = new ESMFirmwareRepository();
		fwr.addFileToRepository(m_FirmwareFile);
		Trace.println( 16, "Save ESM FW file " + m_FirmwareFile.getPath() + "to the ESM reporsitory" );

		Object selectedObjects[] = m_Table.getSelectedObjects();
		for( int i = 0; i < selectedObjects.length; i++ )
			SwingUtilities.invokeLater( new TableUpdater( Resource.getString( "STATUS_PENDING" ), selectedObjects[i], COL_STATUS ) );

		for( int i = 0; i < selectedObjects.length; i++ )
			if( !m_DownloadCanceled )
			{
				//retrieve the file inputstream and size
				FileInputStream fileInput = new FileInputStream( m_FirmwareFile );
				int fileSize = (int)m_FirmwareFile.length();

				SwingUtilities.invokeLater( new TableUpdater( Resource.getString( "STATUS_DOWNLOADING" ), selectedObjects[i], COL_STATUS ) );
				TableTrayInfo columnAt = (TableTrayInfo)m_ESMTableModel.getColumnAt( selectedObjects[i], COL_LOCATION );
				msgArg[0] = columnAt; 
				SwingUtilities.invokeLater( new LabelUpdater( MessageFormat.format( Resource.getString( "DOWNLOADING_TRAY_AT_MESSAGE" ), msgArg ) ) );
				Trace.printf( 16, "Beginning download to %s.", msgArg[0] );
				try
				{
					m_Facade.downloadESMFirmware( columnAt.getTrayInfo(), fileInput, fileSize );
				}
				catch( Exception e )
				{
					SwingUtilities.invokeLater( new TableUpdater( Resource.getString( "STATUS_FAILED" ), selectedObjects[i], COL_STATUS ) );
					for( int pendingIndex = i + 1; pendingIndex < selectedObjects.length; pendingIndex++ )
						SwingUtilities.invokeLater( new TableUpdater( Resource.getString( "STATUS_CANCELED" ), selectedObjects[pendingIndex], COL_STATUS ) );

					throw e;
				}
				SwingUtilities.invokeLater( new TableUpdater( Resource.getString( "STATUS_COMPLETE" ), selectedObjects[i], COL_STATUS ) );
			}
			else
				SwingUtilities.invokeLater( new TableUpdater( Resource.getString( "STATUS_CANCELED" ), selectedObjects[i], COL_STATUS ) );

		SwingUtilities.invokeLater( new LabelUpdater( Resource.getString( "DOWNLOAD_COMPLETE_MESSAGE" ) ) );
	}

	/**
	 * Builds one table row per tray that has usable ESMs.
	 */
	private Vector populateTable()
	{
		TrayInfo trayInfo[] = m_SArrayInfo.getTrayInfos();
		Vector tableData = new Vector();
		Vector tableRow = new Vector();

		// Add only trays that have ESMs, labeling the ESMs A and B.
		for( int tray = 0; tray < trayInfo.length; tray++ )
		{
			TrayInfo thisTray = trayInfo[tray];
			EsmInfo[] thisTrayEsms = m_SArrayInfo.getEsmInfosForTray( thisTray );

			//convert enums into values
			int esmStatus[] = new int[thisTrayEsms.length];
			for( int i = 0; i < thisTrayEsms.length; i++ )
				esmStatus[i] = thisTrayEsms[i].getStatus().getValue();

			if( thisTrayEsms.length == 0 )
				continue;

			// status 3 means the ESM is removed, status 2 means it failed
			//check for loss of redundancy
			if( thisTray.getNonRedundantAccess() && esmStatus[0] != 3 && ( esmStatus.length <= 1 || esmStatus[1] != 3 ) )
				Trace.println( 16, "Tray loss of redundancy, all ESMs available." );
			else if( esmStatus[0] == 2 || ( esmStatus.length > 1 && esmStatus[1] == 2 ) ) //check for one is failed
				Trace.println( 16, "One of the ESMs fails" );
			else
			{
				EsmInfo esmToUse = null;
				if( esmStatus[0] == 3 )
				{
					Trace.println( 16, "ESM[0] is removed." );
					if( thisTrayEsms.length < 2 )
						continue;
					if( esmStatus[1] == 3 )
					{
						Trace.println( 16, "ESM[1] is removed." );
						continue;
					}
					esmToUse = thisTrayEsms[1];
				}
				else
					esmToUse = thisTrayEsms[0];

				tableRow = new Vector();
				tableRow.addElement( new TableTrayInfo( thisTray ) );
				tableRow.addElement( SamUtilities.getInterfaceSpeedString( esmToUse.getMaxSpeed().getValue() ) );				
				tableRow.addElement( esmToUse.getManufacturer() );
				tableRow.addElement( thisTrayEsms[0].getSoftwareVersion() );
				tableRow.addElement( thisTrayEsms[0].getPartNumber() ); // Product Id
				
				if( thisTrayEsms.length >= 2 ) 
				{
					tableRow.addElement( thisTrayEsms[1].getSoftwareVersion() );
					tableRow.addElement( thisTrayEsms[1].getPartNumber() ); 
				}
				else
				{
					tableRow.addElement( Resource.getString( "ESM_DATA_NA" ) );
					tableRow.addElement( Resource.getString( "ESM_DATA_NA" ) ); // Product Id for ESM B
				}
				tableRow.addElement( "" );
				tableData.addElement( tableRow );
			}

		}
		return tableData;
	}

	/**
	 * implements TableModelListener
	 */
	public void tableChanged( TableModelEvent e )
	{
		m_Table.clearSelection();
		if( m_StartButton.getText().equals( Resource.getString( "STOP_BUTTON_TEXT" ) ) )
			m_StartButton.setEnabled( true );
	}

	/**
	* Enable or disable the START button according to what's selected.
	* If the selected tables are of the same max data rate,
	* the Browse button is enabled.
	* @param ListSelectionEvent event
	*/
	public void valueChanged( ListSelectionEvent event )
	{
		if( event.getSource() == m_Table.getSelectionModel() )
		{
			
			m_DisplayedWarningMessage = false;
			Object selectedObjects[] = m_Table.getSelectedObjects();
			
			m_AllEsmsSameMfg = areSelectedTraysSameMfg( selectedObjects );
			m_SelectedEsmsSameMaxDataRate = areSelectedESMsSameMaxDataRate( selectedObjects );
			
			if( m_AllEsmsSameMfg && ( m_FileTextArea.getText().length() != 0 )
					&& m_SelectedEsmsSameMaxDataRate ) 
			{				
				m_StartButton.setEnabled( true );
				m_MessageLabel.setText( Resource.getString( "SELECT_START_MESSAGE" ) );
				m_MessageLabel.setForeground( m_TextColor );
			}
			else if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
			{
				m_StartButton.setEnabled( false );
				m_MessageLabel.setText( Resource.getString( "ESM_INITIAL_MESSAGE" ) );
				m_MessageLabel.setForeground( m_TextColor );
			}

			m_ESMVersion = getSelectedESMsVersion( selectedObjects );
			m_ESMType = getSelectedESMsType( selectedObjects );
			
			if( m_SelectedEsmsSameMaxDataRate && selectedObjects.length > 0 )
				m_BrowseButton.setEnabled( true );
			else if( !m_SelectedEsmsSameMaxDataRate && selectedObjects.length > 0 ) {
				m_BrowseButton.setEnabled( false );
				m_MessageLabel.setText( Resource.getString( "SELECT_TRAYS_SAME_MAX_DATA_RATE" )); 
				m_TextColor = m_MessageLabel.getForeground();
				m_MessageLabel.setForeground( Color.red );
			} else
				m_BrowseButton.setEnabled( false );
		}
	}

	//interface StorageArrayListener implementation
	/**
	 * Each time the main thread refreshes the StorageArray and
	 * notifies us, check to see if any of our table firmware versions
	 * are stale and need refreshing.
	 */
	public void notify( StorageArrayEvent ev )
	{
		// Only handle the refresh event
		if( 0 == ev.getEventType() )
		{
			Trace.println( 45, "Storage array refresh event received in ESM download." );
			m_SArrayInfo = m_Facade.getStorageArrayInfo();
			// for every row in the ESM table
			for( int row = 0; row < m_ESMTableModel.getRowCount(); row++ )
			{
				Vector tableRow = (Vector)m_ESMTableModel.getObjectAtRow( row );
				TableTrayInfo tti = (TableTrayInfo)tableRow.elementAt( COL_LOCATION );
				TrayInfo thisTrayInfo = tti.getTrayInfo();

				TrayRef thisTrayRef = thisTrayInfo.getTrayRef();

				//Process only if tray present
				if( m_SArrayInfo.getTrayInfoFor( thisTrayRef ) != null )
				{
					EsmInfo[] thisTrayEsms = m_SArrayInfo.getEsmInfosForTray( thisTrayInfo );

					for( int slot = 0; slot < thisTrayEsms.length; slot++ )
					{
						String fwRev = thisTrayEsms[slot].getSoftwareVersion();

						if( slot == 0 )
						{
							String tableRev = (String)m_ESMTableModel.getColumnAt( tableRow, COL_VERSIONA );
							if( !tableRev.equals( fwRev ) )
							{
								Trace.printf( 45, "Updating firmware revision from %s to %s for ESM A in tray at row %d.", tableRev, fwRev, new Integer( row ) );
								SwingUtilities.invokeLater( new TableUpdater( fwRev, m_ESMTableModel.getObjectAtRow( row ), COL_VERSIONA ) );
							}
						}
						else if( slot == 1 )
						{
							String tableRev = (String)m_ESMTableModel.getColumnAt( tableRow, COL_VERSIONB );
							if( !tableRev.equals( fwRev ) )
							{
								Trace.printf( 45, "Updating firmware revision from %s to %s for ESM B in tray at row %d.", tableRev, fwRev, new Integer( row ) );
								SwingUtilities.invokeLater( new TableUpdater( fwRev, m_ESMTableModel.getObjectAtRow( row ), COL_VERSIONB ) );
							}
						}
					}
				}
			}
		}
	}

	/**
	* This is an internal class, used for updating the table object with
	* data, safely on the AWT Thread.
	*/
	private class TableUpdater implements Runnable
	{
		String m_Status;
		Object m_TableEntry;
		int m_Col;

		public TableUpdater( String status, Object tableRow, int column )
		{
			m_Status = status;
			m_TableEntry = tableRow;
			m_Col = column;
		}

		public void run()
		{
			m_ESMTableModel.setValueAt( m_Status, m_TableEntry, m_Col );
		}
	}

	/**
	* This is an internal class, used to update the message
	* label object safely on the AWT Thread.
	*/
	private class LabelUpdater implements Runnable
	{
		String m_Label;

		public LabelUpdater( String message )
		{
			m_Label = message;
		}

		public void run()
		{
			m_MessageLabel.setText( m_Label );
			m_MessageLabel.setForeground( m_TextColor );
		}
	}

	/**
	* Internal table class.
	*/
	private static class ESMTableModel extends SortEnabledTableModel 
	{
		private String mi_ColumnHeadings[];
		private final ESMDownloadDialog outer;

		public ESMTableModel( ESMDownloadDialog esmd, Object[] inputData )
		{
			super( inputData );
			outer = esmd;
			mi_ColumnHeadings = new String[]{
					Resource.getString( "COL_HEADINGS_TRAY_ID" ),
					Resource.getString( "COL_HEADINGS_MAX_DATA_RATE" ),
					Resource.getString( "COL_HEADINGS_CARD_MANUFACTURER" ),
					Resource.getString( "COL_HEADINGS_FIRMWARE_REV_A" ),
					Resource.getString( "COL_HEADINGS_PRODUCT_ID_A" ),
					Resource.getString( "COL_HEADINGS_FIRMWARE_REV_B" ),
					Resource.getString( "COL_HEADINGS_PRODUCT_ID_B" ),
					Resource.getString( "COL_HEADINGS_STATUS" )
			};
		}

		public int getColumnCount()
		{
			return mi_ColumnHeadings.length;
		}

		public Object getColumnAt( Object rowObject, int columnIndex )
		{
			Vector rowVector = (Vector)rowObject;
			Object cellValue = rowVector.elementAt( columnIndex );

			return cellValue;
		}

		public void setValueAt( Object cellValue, Object rowObject, int columnIndex )
		{
			Vector rowVector = (Vector)rowObject;

			rowVector.setElementAt( cellValue, columnIndex );
			int row = getRowForObject( rowObject );
			fireTableRowsUpdated( row, row );
		}

		/**
		* Invoked by the JTable to determine the name of a column.
		*/
		public String getColumnName( int column )
		{
			return mi_ColumnHeadings[column];
		}
	}

	/**
	* This class implements BackgroundTaskComplete,
	* and prepares the dialog for completion of the download operation.
	*/
	private class DownloadComplete implements BackgroundTaskComplete
	{
		/**
		* Called by the background task thread, just before the task
		* terminates, to inform the owner that an exception has occurred.
		*
		* @param exception
		*/
		public void handleException( java.lang.Exception exception )
		{
			m_MessageLabel.setText( Resource.getString( "DOWNLOAD_FAILED_MESSAGE" ) );
			m_MessageLabel.setForeground( m_TextColor );

			Trace.println( 16, "Download ESM operation failed. Exception = " + exception );
			Trace.printStackTrace( 16, exception );
			if( exception instanceof ManagementOperationFailedException )
			{
				ManagementOperationFailedException mgOpfe = (ManagementOperationFailedException)exception;
				ExceptionHandler.showDialog( ESMDownloadDialog.this, mgOpfe, m_Facade );
			}
			else if( exception instanceof java.io.IOException )
			{
				java.io.IOException e = (java.io.IOException)exception;
				ExceptionHandler.showDialog( ESMDownloadDialog.this, e,
						Resource.getString( "FILE_READ_ERROR" ),
						Resource.getString( "ESM_DOWNLOAD_OP_MSG" ),
						m_Facade
						);
			}
			else
				Trace.printStackTrace( 45, exception );

			//clean up the buttons
			m_StartButton.setEnabled( false );
			if( m_AllEsmsSameMaxDataRate )
				m_SelectAllCheckBox.setEnabled( true );
			m_CloseButton.setEnabled( true );
			m_StartButton.setText( Resource.getString( "START_BUTTON_TEXT" ) );
			m_FileTextArea.setText( "" );
			m_FirmwareFile = null;
		}

		/**
		* Called by the background task thread, just before it terminates, to inform
		* the owner that the task is complete. This allows your thread to perform
		* any post-loop clean up.
		*
		*/
		public void done()
		{
			if( m_DownloadCanceled )
			{
				m_MessageLabel.setText( Resource.getString( "DOWNLOAD_CANCELED_MESSAGE" ) );
				m_MessageLabel.setForeground( m_TextColor );
			}
			else
			{
				m_MessageLabel.setText( Resource.getString( "DOWNLOAD_COMPLETE_MESSAGE" ) );
				m_MessageLabel.setForeground( m_TextColor );
			}
			Trace.println( 16, "DownloadComplete#done: "+ m_MessageLabel );

			//clean up the buttons
			m_StartButton.setEnabled( false );
			if( m_AllEsmsSameMaxDataRate )
				m_SelectAllCheckBox.setEnabled( true );
			m_CloseButton.setEnabled( true );
			m_StartButton.setText( Resource.getString( "START_BUTTON_TEXT" ) );
			m_FileTextArea.setText( "" );
			m_FirmwareFile = null;
		}
	}

	/**
	* This is an internal class, used for enabling or disabling the start
	* button when a key is released in the file text field.
	*/
	private static class TextFieldListener extends KeyAdapter
	{
		private final ESMDownloadDialog outer;

		private TextFieldListener( ESMDownloadDialog esmd )
		{
			outer = esmd;
		}

		public void keyReleased( KeyEvent e )
		{
			if( ( (ESMDownloadDialog)outer ).m_StartButton.getText().equals( Resource.getString( "START_BUTTON_TEXT" ) ) && 
					(!outer.m_AllEsmsSameMfg ||
							!outer.m_SelectedEsmsSameMaxDataRate ||
							outer.m_FileTextArea.getText().length() == 0))
			{
				outer.m_StartButton.setEnabled( false );
				outer.m_MessageLabel.setText( Resource.getString( "ESM_INITIAL_MESSAGE" ) );
				outer.m_MessageLabel.setForeground( outer.m_TextColor );
			}
			else
			{
				outer.m_StartButton.setEnabled( true );
				if( outer.m_StartButton.getText().equals( Resource.getString( "START_BUTTON_TEXT" ) ) )
				{
					outer.m_MessageLabel.setText( Resource.getString( "SELECT_START_MESSAGE" ) );
					outer.m_MessageLabel.setForeground( outer.m_TextColor );
				}
			}
		}
	}

	/**
	 * This class extends the file filter, designed for compatible ESM files
	 **/
	public static class CompatibleESMFilter extends FileFilter
	{
		private final ESMDownloadDialog outer;
		/**
		 * ESM Current ESM firmware version
		 */
		String m_FirmwareVersion;
		/**
		 * current ESM type
		 */
		String m_EsmType;
		
		/**
		 * Constructor
		 * @param esmVersion the esm firmare ID
		 * @param esmType the ESM type
		 */
		public CompatibleESMFilter( ESMDownloadDialog esmd, String esmVersion, String esmType )
		{
			outer = esmd;
			m_FirmwareVersion = null;
			m_FirmwareVersion = esmVersion;
			m_EsmType = esmType;
		}

		/** Returns true for directories and for files compatible
		 *  with the selected ESM
		 */
		public boolean accept( File file )
		{
			if( file.isDirectory() )
			{
				return true;
			}

			EsmFileProperties fileProperties = EsmFileProperties.getProperties( file );			
			
			if( !fileProperties.isValid() )
			{
				Trace.println( 16, "Not compatible ESM file " + file.getName() );
				return false;
			}
			else		
			{   
				if( Trace.isTracing( 16 ) )
				{
					Trace.print( 16, " File "+ file.getPath()+ " ESM Type "+ outer.m_ESMType+ " ESM FW Version "+ m_FirmwareVersion );
					if( fileProperties.isESMCompatible( outer.m_ESMType, m_FirmwareVersion ) )
					{
						Trace.println( 16, " is compatible with ESM " );
					}	
					else 
					{
						Trace.println( 16, " is not compatible with ESM " );
					}
				}					
			}
			return fileProperties.isESMCompatible(outer.m_ESMType, m_FirmwareVersion);
		}

		/** Returns the description of this filter 
		*/
		public String getDescription()
		{
			return  Resource.getString( "COMPATIBLE_FIRMWARE_FILES" );
		}
	}

	/**
	 * This class implements the all the ESM files
	 *
	 */

	public static class AllESMFilter extends FileFilter
	{
		private final ESMDownloadDialog outer;

		public AllESMFilter( ESMDownloadDialog esmd )
		{
			outer = esmd;
		}
		public boolean accept( File file )
		{
			String fileType = null;
			String fileName = null;
			fileType = null;
			fileName = null;
			if( file.isDirectory() )
				return true;
			fileName = file.getName();
			fileType = FileUtilities.getFileType( file );
			if( fileName == null || fileType == null )
				return false;
			if( fileName.startsWith( Resource.getString( "ESM_FIRMWARE_FILENAME_HEADER" ) ) && ( fileType.equals( Resource.getString( "ESM_FILE_EXTENSION" ) ) 
					|| fileType.equals( Resource.getString( "ESM_FILE_EXTENSION_SATA" ) ) ) || fileName.startsWith( Resource.getString( "ESM_FILE_EXTENSION_SECOND_GEN" ) ) )
			{
				Trace.println( 16, " File " + fileName + " satisfies a ESM FW file name pattern" );
				return true;
			}
			else
				return false;
		}

		public String getDescription()
		{
			return Resource.getString( "ALL_FIRMWARE_FILES" );
		}
	}
	
	/**
	* This class extends the FileChooser into a dialog for Browse action
	*/
	public static class FileChooserJDialog extends ParentModalDialog implements ActionListener
	{
		private final ESMDownloadDialog outer;
		private JFileChooser m_FileChooser;
		private Window m_PrefStoreProvider;
		static final int FILE_FILTER_1G = 1;
		static final int FILE_FILTER_2G = 2;
		static final int FILE_FILTER_ALL = 3;

		/**
		* Constructor of FileChooserJDialog
		* @param dialogOwner Dialog owner
		* @param prefStoreProvider Dialog for preference provider
		*/
		public FileChooserJDialog( ESMDownloadDialog esmd,
				java.awt.Window dialogOwner, java.awt.Window prefStoreProvider,
				CompatibleESMFilter _firmwareVersion )
		{
			super( dialogOwner );
			outer = esmd;
			GridBagConstraints gridbagConstraints = new GridBagConstraints();
			m_PrefStoreProvider = prefStoreProvider;
			getContentPane().setLayout( new GridBagLayout() );
			m_FileChooser = new WorkaroundJFileChooser( (File)PreferenceStore.getInstance().get( "zaltevo.v0970api01.sam.advanced.ESMDownload_DIR" ) );
			m_FileChooser.setDialogType( JFileChooser.CUSTOM_DIALOG );
			m_FileChooser.setApproveButtonText( SamResource.getString( "OK" ) );
			m_FileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
			m_FileChooser.addChoosableFileFilter( _firmwareVersion );			
			m_FileChooser.addChoosableFileFilter( new AllESMFilter( esmd ) );
			m_FileChooser.setFileFilter(_firmwareVersion);
			m_FileChooser.addActionListener( this );
			gridbagConstraints.weightx = 1.0f;
			gridbagConstraints.weighty = 1.0f;
			gridbagConstraints.fill = GridBagConstraints.BOTH;
			getContentPane().add( m_FileChooser, gridbagConstraints );
			setSize( getPreferredSize() );
			setTitle( Resource.getString( "FILE_CHOOSER_TITLE_ESM" ) );
		}

		/**
		 * Invoked, when the button is clicked
		 *
		 */
		public void actionPerformed( ActionEvent actionEvent )
		{
			// get the command from the event
			String command = actionEvent.getActionCommand();
			JFileChooser fcSource = (JFileChooser)actionEvent.getSource();
			if( command.equals( "ApproveSelection" ) )
			{
				if( !( (ESMDownloadDialog)outer ).m_IsMercuryTray )
				{
					if( fcSource.getFileFilter().accept( fcSource.getSelectedFile() ) )
					{
						if( ( fcSource.getFileFilter().getDescription() ).equals( Resource.getString( "COMPATIBLE_FIRMWARE_FILES" ) ) )
							{
								setMembersAndCloseFileChooser();
							}
						else
						{
							//File selected is not a compatible firmware file!			
							MessageBox filterWarningMessage = new MessageBox(
									this,
									Resource.getString( "FILE_FILTER_WARNING_TITLE" ),
									Resource.getString( "FILE_FILTER_WARNING_MESSAGE" ),
									2,
									7,
									10
									);
							filterWarningMessage.addWindowListener(
									new ESMDownloadDialogClosure5( this ) );
							filterWarningMessage.setVisible( true );
							( (ESMDownloadDialog)outer ).m_DisplayedWarningMessage = true;
						}
					}
					else
					{
						//Invalid file is selected
						MessageBox illegalFilenameMsg = new MessageBox(
								this,
								Resource.getString( "FILE_SELECTION_ERROR_TITLE" ),
								Resource.getString( "FILE_SELECTION_ERROR" ),
								2,
								4,
								10
								);
						illegalFilenameMsg.setVisible( true );
					}
				}
				else
					setMembersAndCloseFileChooser();
			}
			else if( command.equals( "CancelSelection" ) )
			{
				dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
			}
		}

		/**
		* Performs actions required to set member and close FileChooser dailog
		*/
		final void setMembersAndCloseFileChooser()
		{
			// Set the text in filename text-area
			File temp = m_FileChooser.getSelectedFile();
			outer.m_FileTextArea.setText( temp.getAbsolutePath() );
			PreferenceStore.getInstance().put( "zaltevo.v0970api01.sam.advanced.ESMDownload_DIR", m_FileChooser.getCurrentDirectory() );
			if( outer.m_AllEsmsSameMfg && outer.m_SelectedEsmsSameMaxDataRate )
			{
				outer.m_StartButton.setEnabled( true );
				outer.m_StartButton.requestFocus();
				outer.m_MessageLabel.setText( Resource.getString( "SELECT_START_MESSAGE" ) );
				outer.m_MessageLabel.setForeground( outer.m_TextColor );
			}
			dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
		}
	}

	/**
	 * Method to start the download operation
	 */
	private void startDownload()
	{
		m_FirmwareFile = new File( m_FileTextArea.getText() );
		if( !m_IsMercuryTray && ( !m_FirmwareFile.exists() || !m_FirmwareFile.isFile() || m_FirmwareFile.length() == 0 ) )
		{
			MessageBox esmDownloadMsg = new zaltevo.v0970api01.shared.MessageBox(
					ESMDownloadDialog.this,
					Resource.getString( "FILE_SELECTION_ERROR_TITLE" ),
					Resource.getString( "FILE_SELECTION_ERROR" ),
					2,
					4,
					10
					);
			esmDownloadMsg.setVisible( true );
		}
		else
		{
			EsmFileProperties fileProperties = EsmFileProperties.getProperties( m_FirmwareFile );
			if( Trace.isTracing( 16 ) && !fileProperties.isESMCompatible( m_ESMType, m_ESMVersion ))
			{
				Trace.println( 16, " Warning may be displayed - file " + m_FirmwareFile.getParent()+ "may be not compatible, user can override warning" );
			} 	
			if( !m_IsMercuryTray && !m_DisplayedWarningMessage && !fileProperties.isESMCompatible( m_ESMType, m_ESMVersion ))
			{
				MessageBox filterWarningMessage = new MessageBox(
						ESMDownloadDialog.this,
						Resource.getString( "FILE_FILTER_WARNING_TITLE" ),
						Resource.getString( "FILE_FILTER_WARNING_MESSAGE" ),
						2,
						7,
						10
						);

				filterWarningMessage.addWindowListener(
						new ESMDownloadDialogClosure4( this ) );
				filterWarningMessage.setVisible( true );
			}
			else
				displayConfirmationDialog( m_FirmwareFile.getName() );
		}
	}

	/**
	 * Helper method to display the confirmation dialog
	 * @param file File name
	 */
	final void displayConfirmationDialog( String file )
	{
		Object[] args = new Object[2];
		args[0] = file;
		args[1] = m_SArrayInfo.getUserAssignedLabel();
		m_StartDownloadConfirmDialog = new ConfirmationDialog(
				ESMDownloadDialog.this,
				Resource.getString( "CONFIRM_DOWNLOAD_TITLE" ),
			MessageFormat.format( Resource.getString( "CONFIRM_ESM_DOWNLOAD_MESSAGE" ), args ),
			UIManager.getIcon( "OptionPane.warningIcon" ) );

		m_StartDownloadConfirmDialog.addWindowListener( new ConfirmDialogListener( this ) );
		m_StartDownloadConfirmDialog.setVisible( true );
	}

	/**
	* Cancels a running download instead of closing the dialog.
	* @param ev
	*/
	protected void processWindowEvent( WindowEvent ev )
	{
		if( ( ev.getID() == WindowEvent.WINDOW_CLOSING ) && ( m_ESMDownloadTask != null ) && m_ESMDownloadTask.isAlive() )
		{
			Trace.println( 16, "ESM download canceled by user action." );
			m_DownloadCanceled = true;
			m_MessageLabel.setText( Resource.getString( "DOWNLOAD_CANCELING_MESSAGE" ) );
			m_MessageLabel.setForeground( m_TextColor );
			m_StartButton.setEnabled( false );
			m_StartButton.setText( Resource.getString( "START_BUTTON_TEXT" ) );
		}
		else if( ( ev.getID() == WindowEvent.WINDOW_CLOSING ) )
		{
			super.processWindowEvent( ev );
		}
		else
			super.processWindowEvent( ev );
	}

	/**
	 * Overrides the actionPerformed() method, to process all the action events
	 */
	public void actionPerformed( ActionEvent event )
	{
		Object eventSrc = event.getSource();
		if( eventSrc == m_CloseButton )
		{
			dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
		}
		else if( eventSrc == m_StartButton )
		{
			if( m_StartButton.getText().equals( Resource.getString( "START_BUTTON_TEXT" ) ) )
				startDownload();
			else
			{
				// it's Stop. button
				m_DownloadCanceled = true;
				m_MessageLabel.setText( Resource.getString( "DOWNLOAD_CANCELING_MESSAGE" ) );
				m_MessageLabel.setForeground( m_TextColor );
				m_StartButton.setEnabled( false );
				m_StartButton.setText( Resource.getString( "START_BUTTON_TEXT" ) );
			}
		}
		else if( eventSrc == m_BrowseButton )
		{
			CompatibleESMFilter compatibleEsmFilter = null;
			Object selectedObjects[] = m_Table.getSelectedObjects();
			if( selectedObjects.length > 0 )
			{
				TableTrayInfo trayInfo = (TableTrayInfo)m_ESMTableModel.getColumnAt( selectedObjects[0], COL_LOCATION );
				TrayInfo thisTray = trayInfo.getTrayInfo();
				// tray types 12 and 13 are Mercury trays
				m_IsMercuryTray = thisTray.getType().getValue() == 12 ? true : thisTray.getType().getValue() == 13;
				if( !m_IsMercuryTray )
					compatibleEsmFilter = new ESMDownloadDialog.CompatibleESMFilter( this, m_ESMVersion, m_ESMType );
			}
			m_FileChooserJDialog = new ESMDownloadDialog.FileChooserJDialog( this, this, m_Parent, compatibleEsmFilter );
			m_FileChooserJDialog.setLocationRelativeTo( this );
			m_FileChooserJDialog.setVisible( true );
		}
		else if( eventSrc == m_SelectAllCheckBox )
		{
			if( m_SelectAllCheckBox.isSelected() )
				m_Table.selectAll();
			else
				m_Table.clearSelection();
		}
	}

	/**
	 * For the selected esm trays verify if they are of same manufacturer
	 * @param trays Selected tray info
	 * @return true ,if esm trays are of same mfg or else return false
	 */
	private boolean areSelectedTraysSameMfg( Object[] trays )
	{
		if( trays.length < 1 )
			return false;
		Object column = m_ESMTableModel.getColumnAt( trays[0], COL_MANUFACTURER );
		String mfgName = (String)column;
		for( int j = 1; j < trays.length; j++ )
		{
			if( !mfgName.equalsIgnoreCase( (String)m_ESMTableModel.getColumnAt( trays[j], COL_MANUFACTURER ) ) )
				return false;
		}
		return true;
	}

	/**
	 * For the selected esm trays verify if they are of same data max rate
	 * @param selectedtrays Selected tray info
	 * @return true ,if esm trays are of same max data rate or else return false
	 */
	private boolean areSelectedESMsSameMaxDataRate( Object[] selectedtrays )
	{
		if( selectedtrays.length < 1 )
			return false;
		Object column = m_ESMTableModel.getColumnAt( selectedtrays[0], COL_MAX_DATA_RATE );
		String maxDataRate = (String)column;
		for( int i = 1; i < selectedtrays.length; i++ )
		{
			if( !maxDataRate.equalsIgnoreCase( (String)m_ESMTableModel.getColumnAt( selectedtrays[i], COL_MAX_DATA_RATE ) ) )
				return false;
		}
		return true;
	}

	/**
	* Get the current ESM version of selected item in the table
	* @param selectedTrays
	* @return ESM firmware revision
	*/
	private String getSelectedESMsVersion( Object[] selectedTrays )
	{
		if( selectedTrays.length < 1 )
			return "";
		Object column = m_ESMTableModel.getColumnAt( selectedTrays[0], COL_VERSIONA );
		String esmVersion = (String)column;
		if( esmVersion.length() == 0 )
		{
			// if A is blank, fetch B
			column = m_ESMTableModel.getColumnAt( selectedTrays[0], COL_VERSIONB );
			esmVersion = (String)column;
		}
		return esmVersion;
	}
	
	/**
	 * Get the current ESM type of selected item in the table
	 * @param selectedTrays
	 * @return ESM type
	 */
	private String getSelectedESMsType( Object[] selectedTrays )
	{
		if( selectedTrays.length < 1 )
			return "";

		TableTrayInfo trayInfo = (TableTrayInfo)m_ESMTableModel.getColumnAt( selectedTrays[0], COL_LOCATION );
		TrayInfo thisTray = trayInfo.getTrayInfo();
		EsmInfo[] esmInfo = m_SArrayInfo.getEsmInfosForTray( thisTray );
		String esmType = esmInfo[0].getProductID();
		if( esmInfo.length > 1 )
		{
			//if ESM A does not have product ID, check for ESM B
			if( esmType.length() == 0 )
			{
				esmType = esmInfo[1].getProductID();
			}
		}
		return esmType;
	}

	/**
	 * Verify if all the esms ( or tray ids) are of equal max data rate
	 * @return true, if all the esms are of same max data rate or else false
	 */
	private boolean areAllESMsSameMaxDataRate()
	{
		if( m_Table.getRowCount() == 0 )
		{
			Trace.println( 45, "Table has no row." );
			return false;
		}
		Object column = m_ESMTableModel.getColumnAt( m_ESMTableModel.getObjectAtRow( 0 ), COL_MAX_DATA_RATE );
		String maxDataRate = (String)column;
		for( int i = 1; i < m_Table.getRowCount(); i++ )
		{
			if( !maxDataRate.equalsIgnoreCase( (String)m_ESMTableModel.getColumnAt( m_ESMTableModel.getObjectAtRow( i ), COL_MAX_DATA_RATE ) ) )
				return false;
		}
		return true;
	}

	//Inner classes

	/**
	* This class is used to set for confirmation Dialog Window.
	*/
	static class ConfirmDialogListener extends WindowAdapter
	{
		final ESMDownloadDialog outer;

		ConfirmDialogListener( ESMDownloadDialog esmdd )
		{
			outer = esmdd;
		}
		/**
		 * Invoked when a window is closed
		 */
		public void windowClosed( WindowEvent event )
		{
			outer.requestFocus();
			 boolean isConfirmed = ( (ConfirmationDialog)event.getSource() ).wasConfirmed();
			if( isConfirmed )
			{
				outer.m_DisplayedWarningMessage = true;
				outer.m_StartButton.setText( Resource.getString( "STOP_BUTTON_TEXT" ) );
				outer.m_DownloadCanceled = false;//reset the cancel flag
				outer.m_CloseButton.setEnabled( false );
				outer.m_SelectAllCheckBox.setEnabled( false );
				outer.m_ESMDownloadTask = new ESMDownloadDialogClosure3( this, outer.new DownloadComplete() );
				outer.m_ESMDownloadTask.start();
			}
			else
			{
				outer.m_DisplayedWarningMessage = false;
			}
		}
	}

	/**
	* Wraps a TrayInfo for display and sorting in the location column.
	*/
	private class TableTrayInfo implements Comparable
	{
		TrayInfo m_TrayInfo;
		String m_Location;

		public TableTrayInfo( TrayInfo thisTrayInfo )
		{
			m_TrayInfo = thisTrayInfo;
			Object[] arguments = new Object[1];
			arguments[0] = Integer.toString( m_TrayInfo.getTrayId() );
			m_Location = MessageFormat.format( Resource.getString( "TRAY_ID" ), arguments );
		}
		public String toString()
		{
			return m_Location;
		}
		public TrayInfo getTrayInfo()
		{
			return m_TrayInfo;
		}

		public int compareTo( Object comparisionValue )
		{
			if( comparisionValue instanceof TableTrayInfo )
				return m_TrayInfo.compareTo( ( (TableTrayInfo)comparisionValue ).m_TrayInfo );
			else
				return m_TrayInfo.compareTo( comparisionValue );
		}
	}
}
