package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.PreferenceStoreProvider;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.MultiLineTableRenderer;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.symbol.Esm;
import zaltevo.v1153api1.symbol.TrayRef;
import zaltevo.v1153api1.symbol.TrayTechnologyType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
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
 * Dialog for downloading ESM firmware to the selected trays of a storage array.
 */
public class ESMDownloadDialog extends ParentModalDialog
	implements ActionListener, ListSelectionListener, TableModelListener, StorageArrayListener
{

	// ======================================================================
	// Data Structures.
	// ======================================================================
	// Constants used to index into an entry in the table, indicating
	// the corresponding column.
	private final int COL_STATUS       = 7;
	private final int COL_LOCATION     = 0;
	private final int COL_VERSIONA     = 3;
	private final int COL_VERSIONB     = 5;
	private final int COL_MANUFACTURER = 2;
	private final int COL_MAX_DATA_RATE = 1; 

	// ======================================================================
	// Data members.
	// ======================================================================
	private StorageArrayFacade    m_Facade;
	private StorageArrayInfo      m_SArrayInfo;
	private BackgroundTask        m_ESMDownloadTask;
	private ESMTableModel         m_ESMTableModel;
	private SortEnabledJTable     m_Table;
	private JButton               m_CloseButton;
	private JButton               m_BrowseButton;
    private JButton               m_SelectAllButton;
	private Window                m_Parent;
	private boolean               m_DownloadCanceled;
	private boolean               m_AllEsmsSameMaxDataRate = false;
	private FileChooserJDialog    m_FileChooserJDialog;
	private String                m_ESMVersion = "";
	ConfirmationDialog                        m_StartDownloadConfirmDialog;
	protected File                            m_FirmwareFile = null;
	protected JLabel                          m_MessageLabel;
	protected JTextField                      m_FileTextArea;
	protected boolean                         m_AllEsmsSameMfg = false;
	protected boolean                         m_SelectedEsmsSameMaxDataRate = false;
	protected JButton                         m_StartButton;
	protected boolean                         m_DisplayedWarningMessage = false;
	protected Color                           m_TextColor;
  
	// ======================================================================
	// Creation.
	// ======================================================================
	public ESMDownloadDialog(Window win, StorageArrayFacade sAFacade, HelpBroker helpBroker)
	{
		super(win);

		// Remember the parent window and the storage array facade.
		m_Parent = win;
		m_Facade = sAFacade;
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
		JScrollPane scroller = new JScrollPane();

		Trace.println(45, "Creating ESM firmware download dialog.");

		// Setup the basic layout of the window.
		getContentPane().setLayout(new BorderLayout());
		setVisible(false);
		setSize(670, 400);
		setResizable(false);

		// Create and add the buttons. PANEL 1
		final Container southPanel = new JPanel();
		southPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		getContentPane().add("South", southPanel);

		// Bottom buttons panel.
		// 1) START BUTTON
		m_StartButton = new JButton();
		m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
		m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC"));
		m_StartButton.setEnabled(false);
		southPanel.add(m_StartButton);
		m_StartButton.addActionListener(this);
        
		// 2) SELECT-ALL BUTTON
		m_SelectAllButton = new JButton();
		m_SelectAllButton.setText(Resource.getString("SELECT_ALL_BUTTON_TEXT"));
		m_SelectAllButton.setMnemonic(Resource.getChar("SELECT_ALL_BUTTON_MNEUMONIC"));
		m_SelectAllButton.setEnabled(false);
		southPanel.add(m_SelectAllButton);
		m_SelectAllButton.addActionListener(this); 
        
		// 3) CLOSE BUTTON
		m_CloseButton = new JButton();
		m_CloseButton.setText(SamResource.getGlobalString("CLOSE"));
		m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
		southPanel.add(m_CloseButton);
		m_CloseButton.addActionListener(this);

		// 4) HELP BUTTON
		JButton helpButton = new JButton();
		helpButton.setText(SamResource.getGlobalString("HELP"));
		helpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
		if (helpBroker != null)
		{
			helpBroker.enableHelpKey(getRootPane(),                   // component
									 "ESM_firmware",                  // id
									 null);                           // helpset
			helpBroker.enableHelpOnButton(helpButton,
										  "ESM_firmware",
										  null);
		}
		southPanel.add(helpButton);


		// PANEL 2. Contains PANEL 3 & PANEL 4
		// Center panel of the frame.
		Container centerPanel = new JPanel();
		centerPanel.setLayout(new GridBagLayout());
		getContentPane().add("Center", centerPanel);

		// Add the table that lists the devices to update.  Initialize it to
		// show the appropriate devices.
		m_ESMTableModel = new ESMTableModel(this, populateTable().toArray());
		m_Table = new ESMDownloadDialogClosure(this, m_ESMTableModel);
		m_Table.setColumnSelectionAllowed(false);
		m_Table.setRowSelectionAllowed(true);
		m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		m_Table.getSelectionModel().addListSelectionListener(this);
		MultiLineTableRenderer table_renderer = new MultiLineTableRenderer();
		for (int column = 0; column < m_Table.getColumnCount(); column++)
		{
			String name = m_Table.getColumnName(column);
			m_Table.getColumn(name).setHeaderRenderer(table_renderer);
		}

		// Ensure that the table is sorted.
		m_Table.setSortOnColumn(1, true);

		// Enable and disable buttons if ALL ESMs have same max data rate
		m_AllEsmsSameMaxDataRate = areAllESMsSameMaxDataRate();
		if(m_AllEsmsSameMaxDataRate)
			m_SelectAllButton.setEnabled(true);

		// Listen for keys on the table.
		m_Table.addKeyListener(new ESMDownloadDialogClosure2(this));

		// Set the label for the table and register its mnemonic.
		JLabel label = new JLabel(Resource.getString("ESM_TABLE_ACCESS_LABEL"));
		label.setDisplayedMnemonic(Resource.getChar("ESM_TABLE_ACCESS_MNEMONIC"));
		label.setLabelFor(m_Table);
		label.setBorder(new EmptyBorder(0, 0, 5, 0));
		Container databaseLabelPanel = Box.createHorizontalBox();
		databaseLabelPanel.add(label);
		databaseLabelPanel.add(Box.createHorizontalGlue());

		// Set the next focus...when the help button is hit, then
		// the focus should go from the help button to the table.
		helpButton.setNextFocusableComponent(m_Table);

		// Create the scroll pane.
		scroller.setPreferredSize(new Dimension(600, 200));
		scroller.getViewport().add(m_Table);


		// PANEL 3
		// Create and configure a panel to contain the database table and
		// position it in the center of the window.
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
		tablePanel.setBorder(new TitledBorder(Resource.getString("ESM_TABLE_BORDER_LABEL")));
		tablePanel.add(databaseLabelPanel);
		tablePanel.add(scroller);
		tablePanel.setPreferredSize(new Dimension(600, 400));
		centerPanel.add(tablePanel);

		// Constrain the database panel to fill the visible space of the
		// window with the database table.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = GridBagConstraints.RELATIVE;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 3.0;
		c.insets = new Insets(10, 20, 5, 20);
		((GridBagLayout)centerPanel.getLayout()).setConstraints(tablePanel, c);


		// PANEL 4
		// Create and configure a panel to contain file selection controls
		// and position it in the center of the window.
		JPanel filePanel = new JPanel();
		filePanel.setLayout(new GridBagLayout());
		filePanel.setPreferredSize(new Dimension(600, 100));
		filePanel.setBorder(new CompoundBorder(new TitledBorder(Resource.getString("FILE_SELECTION_BORDER_LABEL")),
											new EmptyBorder(5, 0, 5, 0)));
		centerPanel.add(filePanel);

		// Constrain the file selection panel to fill the visible space of
		// the window and the related controls.
		GridBagConstraints c2 = new GridBagConstraints();
		c2.gridx = GridBagConstraints.RELATIVE;
		c2.gridwidth = GridBagConstraints.REMAINDER;
		c2.fill = GridBagConstraints.HORIZONTAL;
		c2.weighty = 1.0;
		c2.insets = new Insets(5, 20, 5, 20);
		((GridBagLayout)centerPanel.getLayout()).setConstraints(filePanel, c2);


		// PANEL 5
		// Label to associate with the file selection text area.
		label = new JLabel(Resource.getString("FILE_SELECTION_TEXTFIELD_LABEL"));
		label.setDisplayedMnemonic(Resource.getChar("FILE_SELECTION_TEXTFIELD_MNEMONIC"));
		filePanel.add(label);

		// Position the label in the upper left of the file selection panel.
		GridBagConstraints c3 = new GridBagConstraints();
		c3.gridx = GridBagConstraints.RELATIVE;
		c3.gridwidth = GridBagConstraints.REMAINDER;
		c3.fill = GridBagConstraints.NONE;
		c3.anchor = GridBagConstraints.NORTHWEST;
		c3.insets = new Insets(3, 10, 0, 0);
		((GridBagLayout)filePanel.getLayout()).setConstraints(label, c3);

		// Create the field for holding the name of the selected file.
		// and connect the label to the text field.
		m_FileTextArea = new JTextField();
		m_FileTextArea.setPreferredSize(new Dimension(100, 30));
		m_FileTextArea.setEditable(false);
		m_FileTextArea.setBackground(UIManager.getColor("TextField.inactiveBackground"));
		m_FileTextArea.addActionListener(this);
		// Key presses update the state of the start button
		m_FileTextArea.addKeyListener(new TextFieldListener(this));
		label.setLabelFor(m_FileTextArea);
		filePanel.add(m_FileTextArea);

		// Constrain the text field panel to fill the visible space of the window
		// and changes made to the window cause the file selection panel to change
		// accordingly.
		GridBagConstraints c4 = new GridBagConstraints();
		c4.gridx = GridBagConstraints.RELATIVE;
		c4.fill = GridBagConstraints.HORIZONTAL;
		c4.weightx = 5.0;
		c4.insets = new Insets(5, 10, 10, 20);
		((GridBagLayout)filePanel.getLayout()).setConstraints(m_FileTextArea, c4);

		// Create the button associated with file selection.
		m_BrowseButton = new JButton(Resource.getString("BROWSE_BUTTON_TEXT"));
		m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
		m_BrowseButton.addActionListener(this);
		m_BrowseButton.setEnabled(false);
		filePanel.add(m_BrowseButton);

		// Constrain the file selection button fill the visible space of the window
		// and changes made to the window cause the file selection button to change
		// accordingly.
		GridBagConstraints c5 = new GridBagConstraints();
		c5.gridx = GridBagConstraints.RELATIVE;
		c5.fill = GridBagConstraints.NONE;
		c5.insets = new Insets(5, 20, 10, 15);
		((GridBagLayout)filePanel.getLayout()).setConstraints(m_BrowseButton, c5);


		// PANEL 6
		// Create the label that shows the dialog message.
		m_MessageLabel = new JLabel();
		m_TextColor = m_MessageLabel.getForeground();
		centerPanel.add(m_MessageLabel);

		GridBagConstraints c6 = new GridBagConstraints();
		c6.gridx = GridBagConstraints.RELATIVE;
		c6.gridwidth = GridBagConstraints.REMAINDER;
		c6.fill = GridBagConstraints.HORIZONTAL;
		c6.insets = new Insets(5, 25, 0, 20);
		((GridBagLayout)centerPanel.getLayout()).setConstraints(m_MessageLabel, c6);

		m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));

		// Set the initial focus of the dialog.
		setInitialFocusTo(m_Table);

		// Notify me if a device is changed.
		m_Facade.addStorageArrayListener(this);

		// Set the dialog title.
		setTitle(Resource.getString("ESM_DOWNLOAD_DIALOG_TITLE"));
	}

	// ======================================================================
	// Firmware Update methods.
	// ======================================================================
	/**
	 * Posts all selected trays as pending, then downloads the firmware to
	 * them one at a time, updating the status of each tray as it goes.
	 */
	/*package*/ final void performESMDownload() throws Exception
	{

		// Get the list of objects to download.
		Object[] objects = m_Table.getSelectedObjects();

		// Post them all as pending.
		for (int i = 0; i < objects.length; i++)
			SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_PENDING"), objects[i], COL_STATUS));

		// Download one at a time until all have been downloaded.
		for (int i = 0; i < objects.length; i++)
		{
			// Check if we need to stop.
			if (!m_DownloadCanceled)
			{
				// Open the firmware file.
				FileInputStream in = new FileInputStream(m_FirmwareFile);
				int len = (int)m_FirmwareFile.length();

				// Mark as active.
				SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_DOWNLOADING"), objects[i], COL_STATUS));

				// Update the message.
				Object[] args = new Object[1];
				TableTrayInfo tti = (TableTrayInfo)m_ESMTableModel.getColumnAt(objects[i], COL_LOCATION);
				args[0] = tti;
				SwingUtilities.invokeLater(new LabelUpdater(MessageFormat.format(Resource.getString("DOWNLOADING_TRAY_AT_MESSAGE"), args)));
				Trace.printf(45, "Beginning download to %s.", args[0]);

				// Mark as a failure if access this way fails.
				try
				{
					m_Facade.downloadESMFirmware(tti.getTrayInfo(), in, len);
				}
				catch (Exception e)
				{
					// Mark as failed, and cancel any others.
					SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_FAILED"), objects[i], COL_STATUS));
					for (int j = i + 1; j < objects.length; j++)
						SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"), objects[j], COL_STATUS));

					// Rethrow the exception.
					throw e;
				}
				// Mark the tray as complete.
				SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_COMPLETE"), objects[i], COL_STATUS));
			}
			else
			{
				// Mark the remaining trays as canceled.
				SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"), objects[i], COL_STATUS));
			}
		}

		// Report completion.
		SwingUtilities.invokeLater(new LabelUpdater(Resource.getString("DOWNLOAD_COMPLETE_MESSAGE")));
	}

	// ======================================================================
	// Populate table method.
	// ======================================================================
	private Vector populateTable()
	{
		TrayInfo[] trays = m_SArrayInfo.getTrayInfos();
		Vector     trayInfos = new Vector();
		Vector     entryVector = new Vector();

		for (int i = 0; i < trays.length; i++)
		{
			TrayInfo trayInfo  = trays[i];
			EsmInfo[] esmInfos = m_SArrayInfo.getEsmInfosForTray(trayInfo);

			if(esmInfos.length == 0)
			{
				continue;
			}
			// Initialize array of interface card Status
			int[] esmStat = new int[esmInfos.length];
			for (int j = 0; j < esmInfos.length; j++)
			{
				esmStat[j] = esmInfos[j].getStatus().getValue();
			}

			// Exclusion Criteria 1:
			// Tray has lost redundancy while no ESM is removed.
			if(( (trayInfo.getNonRedundantAccess()) &&
				  esmStat[0] != 3 &&
				  (esmStat.length > 1 ? esmStat[1] != 3 : true)))
			{
				// Tray loss of redundancy, all ESMs available.
				Trace.println(45, "Tray loss of redundancy, all ESMs available.");
			}
			// Exclusion Criteria 2:
			// One of the ESMs has failed.
			else if(esmStat[0] == 2 ||
				 esmStat.length > 1 && esmStat[1] == 2)
			{
				// One of the ESMs fails.
				Trace.println(45, "One of the ESMs fails");
			}
			else
			{
				//------ Check ESM Status ------------------
				Esm info = null;
				
				// Exclusion Criteria 3:
				// ESM A is removed and there is no ESM B.
				if (esmStat[0] == 3)
				{
					Trace.println(45, "ESM[0] is removed.");
					if(esmInfos.length < 2)
						continue;
					else
					{
						// Exclusion Criteria 4:
						// Both ESMs are removed.
						if (esmStat[1] == 3)
						{
							Trace.println(45, "ESM[1] is removed.");
							continue;
						}
						info = esmInfos[1]; // ESM[B]
					}
				}
				else
					info = esmInfos[0]; // ESM[A]

				// Add item to the table.
				Vector v2 = new Vector();
				v2.addElement(new TableTrayInfo(trayInfo));

				// Try to build a legible max data rate string
				int curRate = info.getMaxSpeed().getValue();

				// Whether max data rate of all ESMs is same is checked when
				// the Dialog loads.
				v2.addElement( SamUtilities.getInterfaceSpeedString(curRate) );

				// Set the ESM Manufacturer details
				v2.addElement( info.getManufacturer() );

				// Set firmware rev and product ID for ESM A
				v2.addElement(esmInfos[0].getSoftwareVersion());
				v2.addElement( esmInfos[0].getPartNumber() );

				// Set firmware rev and product ID for ESM B. If there is no ESM B, set as N/A
				if(esmInfos.length >= 2)
				{
					v2.addElement(esmInfos[1].getSoftwareVersion());
					v2.addElement( esmInfos[1].getPartNumber());
				}
				else
				{
					v2.addElement( Resource.getString("ESM_DATA_NA") );
					v2.addElement( Resource.getString("ESM_DATA_NA") );
				}
				
				// Set Operation Status to blank
				v2.addElement("");

				// Add the element to the vector.
				entryVector.addElement(v2);
			}
		}

		return entryVector;
	}


	// ======================================================================
	// TableModelListener Interface.
	// ======================================================================
	public void tableChanged( TableModelEvent e )
	{
		// Clear the selection, since the table is redisplayed following
		// a new selection, clear the selection.  Set the start button
		// enabled if it is supposed to be.
		m_Table.clearSelection();

		if (m_StartButton.getText().equals(Resource.getString("STOP_BUTTON_TEXT")) )
			m_StartButton.setEnabled(true);
	}

	// ======================================================================
	// ListSelectionListener Interface.
	// ======================================================================
	public void valueChanged(ListSelectionEvent e)
	{
		// Check which list has changed.
		if (e.getSource() == m_Table.getSelectionModel())
		{
			// Reset earlier warning message since user has made new selection
			m_DisplayedWarningMessage = false;
			// List of all selected tables. Each of them may have different MFG status
			Object[] selectedObjects = m_Table.getSelectedObjects();

			// Enable the start button if at least one item is selected and
			// the firmware file has been chosen. ALL trays should have the same MFG.
			m_AllEsmsSameMfg = areSelectedTraysSameMfg(selectedObjects);

			// Enable browse button and Start download only if all selected trays
			// support same Max Data Rate value.

			// Check if all Selected ESMs have Same Max. Data Rate
			m_SelectedEsmsSameMaxDataRate = areSelectedESMsSameMaxDataRate(selectedObjects);

			if ( m_AllEsmsSameMfg &&
			     m_FileTextArea.getText().length() != 0 &&
			     m_SelectedEsmsSameMaxDataRate )
			{
				m_StartButton.setEnabled(true);
				m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
				m_MessageLabel.setForeground(m_TextColor);
			}
			else
			{
				// If some ESMs do not share same mfg details, disable start button
				if(m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
				{
					m_StartButton.setEnabled(false);
					m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));
					m_MessageLabel.setForeground(m_TextColor);
				}
			}

			// Determine selected ESMs Firmware version
			m_ESMVersion = getSelectedESMsVersion(selectedObjects);

			// Enable the browse button only if all trays support the same max data rate.
			if (m_SelectedEsmsSameMaxDataRate && selectedObjects.length > 0)
				m_BrowseButton.setEnabled(true);
			else if(!m_SelectedEsmsSameMaxDataRate && selectedObjects.length > 0)
			{
				m_BrowseButton.setEnabled(false);
				m_MessageLabel.setText(Resource.getString("SELECT_TRAYS_SAME_MAX_DATA_RATE"));
				m_TextColor = m_MessageLabel.getForeground();
				m_MessageLabel.setForeground(Color.red);
			}
			else
			{
				m_BrowseButton.setEnabled(false);	// Just to make sure
			}
			
		}
	}

	/*
	 * PURPOSE: Implement the StorageArrayListener Interface.  On a storage array
	 *          refresh, update the firmware revisions shown in the table.
	 * PARAMS:  the storage array event
	 * RETURNS: nothing
	 */
	public void notify(StorageArrayEvent event)
	{
		switch(event.getEventType())
		{
		// Refresh periodically the cache of information to the current values.
		case 0:
		{
			Trace.println(45, "Storage array refresh event received in ESM download.");
			m_SArrayInfo = m_Facade.getStorageArrayInfo();
			m_SArrayInfo.getTrayInfos();

			// Go through the table and update.
			for (int i = 0; i < m_ESMTableModel.getRowCount(); i++)
			{
				Vector entry    = (Vector)m_ESMTableModel.getObjectAtRow(i);
				TableTrayInfo i_tti    = (TableTrayInfo) entry.elementAt(COL_LOCATION);
				TrayInfo trayInfo = i_tti.getTrayInfo();
				TrayRef trayRef = trayInfo.getTrayRef();
				TrayInfo ti = m_SArrayInfo.getTrayInfoFor(trayRef);

				// Tray is online. Just update Firmware revision if required
				if (ti != null)
				{
					EsmInfo[] esmInfos = m_SArrayInfo.getEsmInfosForTray(trayInfo);
					for (int j = 0; j < esmInfos.length; j++)
					{
						String new_version = esmInfos[j].getSoftwareVersion();
						if(j == 0)	// ESM[A]
						{
							String current_version = (String)m_ESMTableModel.getColumnAt(entry, COL_VERSIONA);
							if(!current_version.equals(new_version))
							{
								// Update the version details for the ESM[A]
								Trace.printf(45, "Updating firmware revision for ESM A in tray at row %d.", new Integer(i));
								SwingUtilities.invokeLater(new ESMDownloadDialog.TableUpdater(new_version, m_ESMTableModel.getObjectAtRow(i), COL_VERSIONA));
							}
						}
						else if(j == 1)	// ESM[B]
						{
							String current_version = (String)m_ESMTableModel.getColumnAt(entry, COL_VERSIONB);
							if(!current_version.equals(new_version))
							{
								// Update the version details for the ESM[B]
								Trace.printf(45, "Updating firmware revision for ESM B in tray at row %d.", new Integer(i));
								SwingUtilities.invokeLater(new ESMDownloadDialog.TableUpdater(new_version, m_ESMTableModel.getObjectAtRow(i), COL_VERSIONB));
							}
						}
					}
					continue;	// Done with this tray. Go on to the next row.
				}
			}
			break;
		}
		}
	}

	private boolean areSelectedTraysSameMfg(Object[] selectedObjects)
	{
		if (selectedObjects.length < 1) return false;

		String mfg = (String) m_ESMTableModel.getColumnAt(selectedObjects[0], COL_MANUFACTURER);
		for (int idx = 1; idx < selectedObjects.length; idx++)
		{
			if (!mfg.equalsIgnoreCase( (String)m_ESMTableModel.getColumnAt(selectedObjects[idx], COL_MANUFACTURER) ) )
				return false;
		}
		return true;
	}

	private boolean areSelectedESMsSameMaxDataRate(Object[] selectedObjects)
	{
		if (selectedObjects.length < 1) return false;

		String maxDataRate = (String) m_ESMTableModel.getColumnAt(selectedObjects[0], COL_MAX_DATA_RATE);
		for (int idx = 1; idx < selectedObjects.length; idx++)
		{
			// If any other ESM has different Max. Data Rate
			if (!maxDataRate.equalsIgnoreCase( (String)m_ESMTableModel.getColumnAt(selectedObjects[idx], COL_MAX_DATA_RATE) ) )
				return false;
		}
		return true;
	}

	// Firmware version of ESM A is checked first; if it is empty,
	// then use ESM B's Firmware details.
	private String getSelectedESMsVersion(Object[] selectedTables)
	{
		if (selectedTables.length < 1) return "";
		String curVersion = (String) m_ESMTableModel.getColumnAt(selectedTables[0], COL_VERSIONA);
		if(curVersion.length() == 0)	
		{
			curVersion = (String) m_ESMTableModel.getColumnAt(selectedTables[0], COL_VERSIONB);
		}
		return curVersion;
	}

	private boolean areAllESMsSameMaxDataRate()
	{
		// Select all button gets enabled only if all trays support same max data rate.
		if(m_Table.getRowCount() == 0)
		{
			Trace.println(45, "Table has no row.");
			return false;
		}
		// Initial Max. Data Rate value
		String refMaxDataRate = (String) m_ESMTableModel.getColumnAt(m_ESMTableModel.getObjectAtRow(0), COL_MAX_DATA_RATE);
		// Then compare all values of Max. Data Rate for all rows
		for(int row = 1; row < m_Table.getRowCount(); row++)
		{
			// If any other ESM has different Max. Data Rate
			if( !refMaxDataRate.equalsIgnoreCase( (String) m_ESMTableModel.getColumnAt(m_ESMTableModel.getObjectAtRow(row), COL_MAX_DATA_RATE) ) )
				return false;
		}
		// we are here only if all ESMs have same max data rate i.e. refMaxDataRate
		return true;
	}

	// ======================================================================
	// ActionListener Interface.
	// ======================================================================
	public void actionPerformed(ActionEvent e)
	{

		// Determine the source of the event.
		Object src = e.getSource();

		// Close the window.
		if (src == m_CloseButton)
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		else if (src == m_StartButton)
		{
			if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")) )
			{
				startDownload();
			}
			else
			{
				// Set the cancel flag so the remaining downloads are skipped.
				m_DownloadCanceled =  true;
				m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELING_MESSAGE"));
				m_MessageLabel.setForeground(m_TextColor);
				m_StartButton.setEnabled(false);
				m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
			}
		}
		else if (src == m_BrowseButton)
		{
			CompatibleESMFilter filter = new CompatibleESMFilter(this, m_ESMVersion);
			m_FileChooserJDialog = new FileChooserJDialog(this,this, m_Parent, filter);
			m_FileChooserJDialog.setLocationRelativeTo(this);
			m_FileChooserJDialog.setVisible(true);
		}
		else if (src == m_SelectAllButton)
		{
			m_Table.selectAll();
		}
		else if (src == m_FileTextArea && m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
		{
			m_StartButton.doClick();
		}
	}

	private void startDownload()
	{
		m_FirmwareFile = new File(m_FileTextArea.getText());

		// Check to see if the file exists.
		if (m_FirmwareFile.exists() && m_FirmwareFile.isFile() && m_FirmwareFile.length() != 0)
		{
			//Display warning message if user selects !compatible ESM file
			//Do it only once
			if(!m_DisplayedWarningMessage
				&& !m_FirmwareFile.getName().startsWith( Resource.getString("ESM_FIRMWARE_FILE") + m_ESMVersion.substring(0,2) ))
			{
				// Warn about a file that does not match the selected ESMs
				MessageBox warningMsgBox = new MessageBox(this, Resource.getString("FILE_FILTER_WARNING_TITLE"), Resource.getString("FILE_FILTER_WARNING_MESSAGE"), 2, 7, 10);
				warningMsgBox.addWindowListener(new ESMDownloadDialogClosure4(this));
				warningMsgBox.setVisible(true);
			}
			else
			{
				// Ask the user to confirm the download.
				m_StartDownloadConfirmDialog = new ConfirmationDialog(this, Resource.getString("CONFIRM_DOWNLOAD_TITLE"),
						 															Resource.getString("CONFIRM_ESM_DOWNLOAD_MESSAGE"),
																					UIManager.getIcon("OptionPane.warningIcon"));
				m_StartDownloadConfirmDialog.addWindowListener(new ConfirmDialogListener(this));
				//bring up the confirmation dialog
				m_StartDownloadConfirmDialog.setVisible(true);
			}
		}
		else
		{
			// Display a message corresponding to an invalid file.
			// Basically, the file is non-existent, empty or it is a directory.
			MessageBox msgbox = new MessageBox(this,
											   Resource.getString("FILE_SELECTION_ERROR_TITLE"),
											   Resource.getString("FILE_SELECTION_ERROR"),
											   2,
											   4,
											   10);
			msgbox.setVisible(true);
		}
	}

	/**
	 * Handle the window events.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		// If the window is closing, check if a download is in progress.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			// If a download is in progress, cancel it instead of closing.
			// Otherwise, let the window close itself.
			if (m_ESMDownloadTask != null && m_ESMDownloadTask.isAlive())
			{
				Trace.println(45, "ESM download canceled by user action.");
				m_DownloadCanceled = true;
				m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELING_MESSAGE"));
				m_MessageLabel.setForeground(m_TextColor);
				m_StartButton.setEnabled(false);
				m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
			}
			else
				super.processWindowEvent(e);
		}
		else
			super.processWindowEvent(e);
	}

	// ======================================================================
	// Current status label update interface.
	// ======================================================================
	private class LabelUpdater implements Runnable
	{
		String m_Label;
		public LabelUpdater(String label)
		{
			m_Label = label;
		}

		/*
		 * This method will get called via SwingUtilities.invokeLater which guarantees
		 * to serialize the output with other Swing updates and mouse events triggered by the event dispatching thread.
		 */
		public void run()
		{
			m_MessageLabel.setText(m_Label);
			m_MessageLabel.setForeground(m_TextColor);
		}
	}

	// ======================================================================
	// Table update interface.
	// ======================================================================
	private class TableUpdater implements Runnable
	{
		String m_Status;
		Object m_TableEntry;
		int    m_Col;

		public TableUpdater(String status, Object o, int col)
		{
			m_Status = status;
			m_TableEntry = o;
			m_Col = col;
		}

		/*
		 * This method will get called via SwingUtilities.invokeLater which guarantees
		 * to serialize the output with other Swing updates and mouse events triggered
		 * by the event dispatching thread.
		 */
		public void run()
		{
			m_ESMTableModel.setValueAt(m_Status, m_TableEntry, m_Col);
		}
	}

	// ======================================================================
	// Download completed interface.
	// ======================================================================
	private class DownloadComplete implements BackgroundTaskComplete
	{
		/**
		 * Handle the exceptions that arise via an exception message box.  The
		 * dialog is still kept open so the user can try again.
		 */
		public void handleException(Exception e)
		{
			m_MessageLabel.setText(Resource.getString("DOWNLOAD_FAILED_MESSAGE"));
			m_MessageLabel.setForeground(m_TextColor);
			if(Trace.isTracing(45)) 
			{
				Trace.println(45, "Download ESM operation failed. Exception = " + e);
			}

			if (e instanceof ManagementOperationFailedException)
			{
				// Display an exception dialog.
				final ManagementOperationFailedException me = ((ManagementOperationFailedException)e);
				ExceptionHandler.showDialog(ESMDownloadDialog.this, me, m_Facade);
			}
			// Display the message.
			else if (e instanceof IOException)
			{
				IOException ie = (IOException)e;
				ExceptionHandler.showDialog(ESMDownloadDialog.this,
											ie,
											Resource.getString("FILE_READ_ERROR"),
											Resource.getString("ESM_DOWNLOAD_OP_MSG"),
											m_Facade);
			}
			// Print out the exception stack trace.
			else
				Trace.printStackTrace(45, e);

			// All kinds of exceptions required to make UI buttons enabled
			m_StartButton.setEnabled(false);
			if(m_AllEsmsSameMaxDataRate)
				m_SelectAllButton.setEnabled(true);
			m_CloseButton.setEnabled(true);
			m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
			m_FileTextArea.setText("");
			m_FirmwareFile = null;
		}

		/**
		 * Reset the button states.  Don't close the window.
		 */
		public void done()
		{
			// Set the message.
			if (m_DownloadCanceled)
			{
				m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELED_MESSAGE"));
				m_MessageLabel.setForeground(m_TextColor);
			}
			else
			{
				m_MessageLabel.setText(Resource.getString("DOWNLOAD_COMPLETE_MESSAGE"));
				m_MessageLabel.setForeground(m_TextColor);
			}

			m_StartButton.setEnabled(false);
			if(m_AllEsmsSameMaxDataRate)
				m_SelectAllButton.setEnabled(true);
			m_CloseButton.setEnabled(true);
			m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));    
			m_FileTextArea.setText("");
			m_FirmwareFile = null;

		}
	}

	// ======================================================================
	// Table model.  Shows only drives that apply.
	// ======================================================================
	private static class ESMTableModel extends SortEnabledTableModel
	{
		private String[] mi_ColumnHeadings;
		private final ESMDownloadDialog owner;

		public ESMTableModel(ESMDownloadDialog owner, Object[] objects)
		{
			super(objects);
			this.owner = owner;
			mi_ColumnHeadings = new String[8];
			mi_ColumnHeadings[0]= Resource.getString("COL_HEADINGS_TRAY_ID");
			mi_ColumnHeadings[1]= Resource.getString("COL_HEADINGS_MAX_DATA_RATE");
			mi_ColumnHeadings[2]= Resource.getString("COL_HEADINGS_CARD_MANUFACTURER");
			mi_ColumnHeadings[3]= Resource.getString("COL_HEADINGS_FIRMWARE_REV_A");
			mi_ColumnHeadings[4]= Resource.getString("COL_HEADINGS_PRODUCT_ID_A");
			mi_ColumnHeadings[5]= Resource.getString("COL_HEADINGS_FIRMWARE_REV_B");
			mi_ColumnHeadings[6]= Resource.getString("COL_HEADINGS_PRODUCT_ID_B");
			mi_ColumnHeadings[7]= Resource.getString("COL_HEADINGS_STATUS");
		}

		public int getColumnCount()
		{
			return mi_ColumnHeadings.length;
		}

		public Object getColumnAt(Object next, int col)
		{
			Vector v = (Vector)next;
			return v.elementAt(col);
		}

		public void setValueAt(Object o, Object next, int col)
		{
			Vector v = (Vector)next;
			v.setElementAt(o, col);
			int row = getRowForObject(next);
			fireTableRowsUpdated(row, row);
		}

		public String getColumnName(int index)
		{
			return mi_ColumnHeadings[index];
		}
	}


	// ======================================================================
	// Entries for the table.
	// ======================================================================
	private class TableTrayInfo
	{
		TrayInfo m_TrayInfo;
		String m_Location;

		public TableTrayInfo(TrayInfo trayInfo)
		{
			m_TrayInfo = trayInfo;
			String tech = "";
			switch (m_TrayInfo.getTrayTechnologyType().getValue())
			{
			case TrayTechnologyType.TRAY_TECH_SCSI_SCSI:
				tech = Resource.getString("PHYSICAL_DRIVE_TYPE_SCSI");
				break;

			case TrayTechnologyType.TRAY_TECH_FIBRE_FIBRE:
				tech = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
				break;

			case TrayTechnologyType.TRAY_TECH_FIBRE_SATA:
				tech = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
				break;

			case TrayTechnologyType.TRAY_TECH_FIBRE_PATA:
				tech = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
				break;

			default:
				tech = "Unknown";
				break;
			}

			Object[] args = new Object[2];
			args[0] = Integer.toString(m_TrayInfo.getTrayId());
			args[1] = tech;
			m_Location = MessageFormat.format(Resource.getString("TRAY_LOCATION"), args);
		}

		public String toString()
		{
			return m_Location;
		}

		public TrayInfo getTrayInfo()
		{
			return m_TrayInfo;
		}
	}

	// ======================================================================
	// File filter to specify the firmware files compatible with the selection.
	// ======================================================================
	public static class CompatibleESMFilter extends FileFilter
	{
		String m_FileName;
		private final ESMDownloadDialog owner;

		public CompatibleESMFilter(ESMDownloadDialog owner, String fileName)
		{
			this.owner = owner;
			this.m_FileName = null;
			this.m_FileName = fileName;
		}

		/**
		 * Returns true if the file/directory should be accepted.
		 */
		public boolean accept(File f)
		{
			String ext = null;
			String s = null;

			// Directories are good files.
			if (f.isDirectory())
				return true;

			s = f.getName();
			ext = ESMFilterUtil.getExtension(f);

			if (s == null || ext == null)
				return false;

			// Check the file prefix and extension.
			if (s.startsWith( Resource.getString("ESM_FIRMWARE_FILE") + m_FileName.substring(0,2) ))
			{
				if( (ext.equals(Resource.getString("ESM_FILE_EXTENSION")) ||
					ext.equals(Resource.getString("ESM_FILE_EXTENSION_SATA")) ))
				{
					return true;
				}
			}
			return false;
		}

		/**
		 * Returns the description for the files supported.
		 */
		public String getDescription()
		{
			return Resource.getString("COMPATIBLE_FIRMWARE_FILES");
		}
	}

	// ======================================================================
	// File filter to specify all ESM firmware files.
	// ======================================================================
	public static class AllESMFilter extends FileFilter
	{
		private final ESMDownloadDialog owner;

		public AllESMFilter(ESMDownloadDialog owner)
		{
			this.owner = owner;
		}

		/**
		 * Returns true if the file/directory should be accepted.
		 */
		public boolean accept(File f)
		{
			String ext = null;
			String s = null;

			// Directories are good files.
			if (f.isDirectory())
				return true;

			s = f.getName();
			ext = ESMFilterUtil.getExtension(f);

			if (s == null || ext == null)
				return false;

			// Check the file prefix and extension.
			if (s.startsWith( Resource.getString("ESM_FIRMWARE_FILE")))
			{
				if( (ext.equals(Resource.getString("ESM_FILE_EXTENSION")) ||
					ext.equals(Resource.getString("ESM_FILE_EXTENSION_SATA")) ))
				{
					return true;
				}
			}
			return false;
		}

		/**
		 * Returns the description for the files supported.
		 */
		public String getDescription()
		{
			return Resource.getString("ALL_FIRMWARE_FILES");
		}
	}

	// ======================================================================
	// Utility for handling file names in the filters.
	// ======================================================================
	public static class ESMFilterUtil
	{

		/**
		* Get the extension of a file.
		*/
		public static String getExtension(File f)
		{
			String ext = null;
			String s = null;
			s = f.getName();
			int i = s.lastIndexOf('.');

			if (i > 0 && i < s.length() - 1)
				ext = s.substring(i + 1).toLowerCase();
			return ext;
		}

	};

	// ======================================================================
	// File chooser dialog used to select firmware to download.
	// ======================================================================
	public static class FileChooserJDialog extends ParentModalDialog
		implements ActionListener
	{
		// Constants for selected file filter
		static final int FILE_FILTER_1G = 1;
		static final int FILE_FILTER_2G = 2;
		static final int FILE_FILTER_ALL = 3;

		private Window				m_PrefStoreProvider;
		private JFileChooser		m_FileChooser; // File open dialog window
		private final ESMDownloadDialog owner;

		public FileChooserJDialog(ESMDownloadDialog owner, Window parent, Window prefStoreProvider, CompatibleESMFilter filter)
		{
			super(parent);
			this.owner = owner;
			m_PrefStoreProvider = prefStoreProvider;
			final JPanel fileChooserJPanel = new JPanel();

			// Retrieve the last directory used by this dialog.
			m_FileChooser = new WorkaroundJFileChooser((File)(
					(PreferenceStoreProvider)m_PrefStoreProvider).getPreferenceStore().getApplicationPreference("zaltevo.v1153api1.sam.toolsbroker.ESMDownload_DIR"));

			// Configure the chooser.
			m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
			m_FileChooser.setApproveButtonText( SamResource.getString("OK") );
			m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			m_FileChooser.addChoosableFileFilter(filter);
			m_FileChooser.addChoosableFileFilter(new AllESMFilter(owner));
			// Show compatible firmware files by default
			m_FileChooser.setFileFilter(filter);
			m_FileChooser.addActionListener(this);
			fileChooserJPanel.add(m_FileChooser);

			// Set the size.
			getContentPane().add(fileChooserJPanel);
			setSize(fileChooserJPanel.getPreferredSize());

			// Set the title.
			setTitle( Resource.getString("FILE_CHOOSER_TITLE_ESM"));
		}

		/**
		 * Implement the ActionListener interface.
		 */
		public void actionPerformed(ActionEvent e)
		{
			String cmd = e.getActionCommand();
			JFileChooser chooser = (JFileChooser)e.getSource();

			if (cmd.equals(JFileChooser.APPROVE_SELECTION ))
			{
				// Check the selected file against the current filter.
				FileFilter currentFilter = chooser.getFileFilter();
				if (currentFilter.accept(chooser.getSelectedFile()))
				{
					//Display warning message if user selects !compatible ESM file
					if(!chooser.getFileFilter().getDescription().equals(Resource.getString("COMPATIBLE_FIRMWARE_FILES")))
					{
						// Pops up dialog box saying its advisable to used compatible ESM
						MessageBox warningMsgBox = new MessageBox(this, Resource.getString("FILE_FILTER_WARNING_TITLE"), Resource.getString("FILE_FILTER_WARNING_MESSAGE"), 2, 7, 10);
						warningMsgBox.addWindowListener(new ESMDownloadDialogClosure5(this));
						warningMsgBox.setVisible(true);
						// Do not warn again for the current file
						owner.m_DisplayedWarningMessage = true;
					}
					else
						setMembersAndCloseFileChooser();
				}
				else
				{
					// Display a message corresponding to an invalid file.
					// Basically, the file is non-existent or it is the directory.
					MessageBox msgbox = new MessageBox(this,
						Resource.getString("FILE_SELECTION_ERROR_TITLE"),
						Resource.getString("FILE_SELECTION_ERROR"),
						2,
						4,
						10);
					msgbox.setVisible(true);
				}
			}
			else if (cmd.equals(JFileChooser.CANCEL_SELECTION ))
			{
				// Close the file chooser dialog.
				dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			}
		}

		final void setMembersAndCloseFileChooser()
		{
			//set parent dialog
			owner.m_FileTextArea.setText(m_FileChooser.getSelectedFile().getAbsolutePath());

			// Remember the current directory in preferences.
			((PreferenceStoreProvider)m_PrefStoreProvider).getPreferenceStore().putApplicationPreference(
			"zaltevo.v1153api1.sam.toolsbroker.ESMDownload_DIR", m_FileChooser.getCurrentDirectory() );

			// Enable the START BUTTON if ALL ESMS are of same MANUFACTURER, Max Data Rate
			if ( owner.m_AllEsmsSameMfg && owner.m_SelectedEsmsSameMaxDataRate )
			{
				owner.m_StartButton.setEnabled(true);
				owner.m_StartButton.requestFocus();
				owner.m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
				owner.m_MessageLabel.setForeground(owner.m_TextColor);
			}
			// close the file chooser after the above actions
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}

	// ======================================================================
	// Listener for the download confirmation dialog.
	// ======================================================================
	static class ConfirmDialogListener extends WindowAdapter
	{
		final ESMDownloadDialog owner;
		ConfirmDialogListener(ESMDownloadDialog owner)
		{
			this.owner = owner;
		}

		public void windowClosed(WindowEvent e)
		{
			//set focus back to ESMDownloadDialog window
			owner.requestFocus();

			// continue only if 'OK/YES' option is selected
			if ( ((ConfirmationDialog) e.getSource()).wasConfirmed() )
			{
				// STOP Button when  Operation is going on, user will press it to Stop
				owner.m_DisplayedWarningMessage = true;
				owner.m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));

				owner.m_DownloadCanceled = false;
				// Disable buttons, they get enabled again when the download ends
				owner.m_CloseButton.setEnabled(false);
				owner.m_SelectAllButton.setEnabled(false);

				// Issue a ESM Download to selected tables in the Table.
				owner.m_ESMDownloadTask = new ESMDownloadDialogClosure3(this, owner.new DownloadComplete());

				// Start the download operation.  This is done in the background
				// since it may take quite some time to complete.
				owner.m_ESMDownloadTask.start();
			}
			else
			{
				// Warn the user again at the next attempt.
				owner.m_DisplayedWarningMessage = false;
			}
		}
	}

	private static class TextFieldListener extends KeyAdapter
	{
		private final ESMDownloadDialog owner;

		private TextFieldListener(ESMDownloadDialog owner)
		{
			this.owner = owner;
		}

		/**
		 * Enable the start button only if the selected trays have the same
		 * manufacturer and max data rate and a file has been chosen.
		 */
		public void keyReleased(KeyEvent e)
		{
			if ( owner.m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))
				&& ( !owner.m_AllEsmsSameMfg ||
				!owner.m_SelectedEsmsSameMaxDataRate ||
				owner.m_FileTextArea.getText().length() == 0 )
			)
			{
				owner.m_StartButton.setEnabled(false);
				owner.m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));
				owner.m_MessageLabel.setForeground(owner.m_TextColor);
			}
			else
			{
				owner.m_StartButton.setEnabled(true);
				// Modify status message only when we are not to stop Operation
				if(owner.m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
				{
					owner.m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
					owner.m_MessageLabel.setForeground(owner.m_TextColor);
				}
			}
		}
	}
}
