/*
 * Shows the cache backup devices that belong to one controller in a single-selection table, lets
 * the user choose a basic or an extended diagnostic (extended adds a random-pattern or
 * write-pattern choice), and writes those choices and the selected device's slot into the shared
 * wizard data model from updateModel. Changing the table selection updates m_CacheBackupDeviceSlot
 * and fires a property change, which ListPropertyChangeSupport delivers on the Swing event
 * dispatch thread. refresh reads diagnostic results that the wizard has put into the model under
 * "Test Results value". It renders them as HTML text plus a two-column table in the results scroll
 * pane, then removes them from the model. The constructor builds the whole UI before it creates
 * the property change support, so selection events raised during construction update the slot but
 * notify nobody.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.CacheBackupDeviceInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.CacheBackupDevice;
import zaltevo.v1153api1.symbol.FruDiagReturn;
import zaltevo.v1153api1.symbol.FruDiagStatus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class provides the GUI for the Cache Backup Device Diagnostics Task.
 */
public class CacheBackupDeviceDiagnosticContentPanel extends ModelContentPanel implements ActionListener, ListSelectionListener
{
	// The 'MINIMUM' variables represent the minimum sizes for the content panel
	private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 440;
	/**
	 * Used together with the width above as the preferred size of the whole panel (440 by 480),
	 * set at the end of buildContentPanel.
	 */
	private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 480;
	
	/**
	 * Used as both the minimum and the preferred size of the results scroll pane, 300 by 100.
	 */
	private static final int RESULTS_PANEL_MINIMUM_WIDTH = 300;
	private static final int RESULTS_PANEL_MINIMUM_HEIGHT = 100;
	
	// Help topic for this content panel
	private static final String HELP_TOPIC = "GUID-EC40A1E7-48D8-4A65-9E51-9D800A571ABB";
	
	// The maximum column widths for the results table
	private static final int[] MAX_COLUMN_WIDTH	= { 30, 15 };
	
	// Number of empty spaces so the result looks pleasant
	private static final String SIX_SPACES = "      ";
	/**
	 * Joins the controller location text and the connector text in the location column, with no
	 * space after it.
	 */
	private static final String COMMA = ",";
	
	/**
	 * Property name fired by valueChanged: FALSE to TRUE when a different slot becomes selected,
	 * TRUE to FALSE when the selection is cleared.
	 */
	static String SELECT_CACHE_BACKUP_DEVICE_PROPERTY = "selectCacheBackupDevice";

	// The property change support.
	private final PropertyChangeSupport m_PropertyChangeSupport;

	/**
	 * Holds every visible component; buildContentPanel adds it as the only child of this panel.
	 */
	private JPanel m_InformationPanel;
	private JRadioButton m_BasicDiagnosticType;
	private JRadioButton m_ExtendedDiagnosticType;
	/**
	 * The two pattern buttons stay disabled unless the extended diagnostic is chosen; see
	 * actionPerformed.
	 */
	private JRadioButton m_RandomPatternTestRadioButton;
	private JRadioButton m_WritePatternTestRadioButton;
	private JScrollPane m_StatusScrollPane;
	private ButtonGroup m_DiagnosticTypeButtonGroup;
	private ButtonGroup m_ExtendedTypeButtonGroup;	

	/**
	 * The controller whose devices are listed; its ref token filters the devices, and its slot
	 * name is used in the location column.
	 */
	private ControllerInfo m_ControllerInfo;
	private StorageArrayInfo m_StorageArrayInfo;

	/**
	 * Created at field initialisation, so the model and table exist before the constructor body
	 * calls buildContentPanel.
	 */
	private CacheBackupDeviceTableModel m_TableModel = new CacheBackupDeviceTableModel();
	private SortEnabledJTable m_CacheBackupTable = new SortEnabledJTable(m_TableModel);
	/**
	 * Slot of the selected device as read from its physical location, or -1 when no row is
	 * selected; stored in the model as "Slot value".
	 */
	private int m_CacheBackupDeviceSlot = -1;
	/**
	 * Creates a new instance of the CacheBackupDeviceDiagnosticContentPanel.
	 *
	 * @param facade The facade of the storage array
	 * @param controllerInfo The ControllerInfo of the controller whose cache backup devices are shown.
	 * @param dataModel The data model for this wizard
	 * @param isEmbedded Whether the panel is embedded
	 */
	public CacheBackupDeviceDiagnosticContentPanel(StorageArrayFacade facade, ControllerInfo controllerInfo, Map dataModel, boolean isEmbedded)
	{
		// isEmbedded and dataModel are passed straight to ModelContentPanel; this class reaches
		// the model only through getModel().
		super(dataModel, isEmbedded);
		
		Trace.println(109, Level.INFO,"Inside the CacheBackupDeviceDiagnosticContentPanel constructor");
		
		m_ControllerInfo = controllerInfo;
		// Only the storage array info is kept from the facade; it supplies the devices, the
		// controller list and the device info lookups.
		m_StorageArrayInfo = facade.getStorageArrayInfo();
		buildContentPanel();
		// Created after buildContentPanel, so the selection of the first row during the build
		// reaches valueChanged while this field is still null.
		m_PropertyChangeSupport = new ListPropertyChangeSupport(this);
	}
	
	/**
	 * Listeners register on the EDT-dispatching support, so they are called on the event dispatch
	 * thread whatever thread fires.
	 */
	public final void addPropertyChangeListener(PropertyChangeListener listener)
	{
		m_PropertyChangeSupport.addPropertyChangeListener(listener);
	}
	
	public final PropertyChangeSupport getPropertyChangeSupport()
	{
		return m_PropertyChangeSupport;
	}
	
	public final void removePropertyChangeListener(PropertyChangeListener listener)
	{
		m_PropertyChangeSupport.removePropertyChangeListener(listener);
	}
	
	/**
	 * The null check is needed because buildContentPanel selects the first row before the support
	 * exists; without it that first selection would throw.
	 */
	protected final void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		if (m_PropertyChangeSupport != null && m_PropertyChangeSupport.hasListeners(propertyName))
			m_PropertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Builds the panel and adds all of the GUI components to the content panel.
	 */
	private void buildContentPanel()
	{
		// The label becomes the accessible label and mnemonic target of the device table further
		// down.
		JLabel cacheTableLabel =  new JLabel();
		JPanel resultsPanel = new JPanel();
		m_InformationPanel = new JPanel();
		
		Object[] firstRow = null;
		Trace.println(109, Level.INFO,"Inside buildContentPanel method ---Building the GUI components for the Dialog Panel");
		
		setLayout(new GridBagLayout());
		m_InformationPanel.setLayout(new GridBagLayout());
		
		// Keeps only non-null devices whose parent controller ref token equals this panel's
		// controller ref token, compared byte by byte.
		ArrayList<CacheBackupDevice> backupDevices = new ArrayList<CacheBackupDevice>();
		CacheBackupDevice[] backupDevicesInfo = m_StorageArrayInfo.getCacheBackupDevices();
		for(int i=0; i<backupDevicesInfo.length;i++){
			if(null != backupDevicesInfo[i] && SamUtilities.areByteArraysEqual(backupDevicesInfo[i].getParentController().getRefToken(), m_ControllerInfo.getControllerRef().getRefToken())){
				backupDevices.add(backupDevicesInfo[i]);
			}
		}
		// Each device becomes one TableRow, in the order the storage array info returns them.
		for(int index=0; index<backupDevices.size(); index++){
			TableRow tableRow = new TableRow(backupDevices.get(index));
			m_TableModel.addRow(tableRow);
		}
		
		firstRow = new Object[1];
		// Fetches the model's first row object so it can be selected once the listener is
		// registered.
		firstRow[0] = ((CacheBackupDeviceTableModel)m_CacheBackupTable.getModel()).getObjectAtRow(0);
		
		m_CacheBackupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The listener is registered before the first row is selected, so valueChanged runs and
		// m_CacheBackupDeviceSlot starts at that row's slot instead of -1.
		m_CacheBackupTable.getSelectionModel().addListSelectionListener(this);
		m_CacheBackupTable.setSelectedObjects(firstRow);		
		cacheTableLabel.setText(Resource.getString("CACHE_DIAGNOSTICS_TABLE_LABEL"));
		cacheTableLabel.setDisplayedMnemonic(Resource.getChar("CACHE_DIAGNOSTICS_TABLE_LABEL_MNEMONIC"));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.weightx  = 1.0;
        gbc.insets = new Insets( 0, 6, 0, 6 );
		m_InformationPanel.add(cacheTableLabel, gbc);
		
		// The anonymous scroll pane overrides only its minimum size, keeping the default minimum
		// width but reserving height for six table rows.
		JScrollPane tableScrollPane = new JScrollPane(m_CacheBackupTable)
		{
			Dimension size;
			
			public Dimension getMinimumSize()
			{
				size = new Dimension();
				// Six times the row height; for example a row height of 16 gives a minimum height
				// of 96 pixels.
				size.height = (m_CacheBackupTable.getRowHeight() * 6); // show at least 6 rows
				size.width = super.getMinimumSize().width;
				return size;
			}
		};
		// Gives the device table the initial focus of the content panel.
		setFocusedComponent(m_CacheBackupTable);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.weightx  = 1.0;
        gbc.insets = new Insets( 0, 6, 0, 6 );
        cacheTableLabel.setLabelFor(m_CacheBackupTable);
		m_InformationPanel.add(tableScrollPane, gbc);
		
		TextAreaNoFocus introTextArea = new TextAreaNoFocus(getBackground(), Resource.getString("CACHE_MEMORY_DIAGNOSTIC_DIALOG_INTRO_TEXT"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		// RELATIVE stacks this component and all later ones in column 0, each directly below the
		// previous one.
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.weightx  = 1.0;
        gbc.insets = new Insets( 6, 6, 0, 6 );
		m_InformationPanel.add(introTextArea, gbc);
		
		// Basic is selected from the start, so the pattern buttons below begin disabled.
		m_BasicDiagnosticType = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON"), true);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx  = 1.0;
        gbc.insets = new Insets( 6, 0, 0, 0 );
		m_InformationPanel.add(m_BasicDiagnosticType, gbc);
		m_BasicDiagnosticType.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON_MNEMONIC"));
		
		TextAreaNoFocus basicDiagnosticTypeTextArea = new TextAreaNoFocus(getBackground(), Resource.getString("CACHE_BACKUP_DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_TEXT"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx  = 1.0;
        // A left inset of 21 indents the description under its radio button.
        gbc.insets = new Insets( 3, 21, 0, 0 );
		m_InformationPanel.add(basicDiagnosticTypeTextArea, gbc);
		
		m_ExtendedDiagnosticType = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON"), false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx  = 1.0;
        gbc.insets = new Insets( 12, 0, 0, 0 );
		m_InformationPanel.add(m_ExtendedDiagnosticType, gbc);
		m_ExtendedDiagnosticType.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON_MNEMONIC"));
		
		TextAreaNoFocus extendedDiagnosticTypeTextArea = new TextAreaNoFocus(getBackground(), Resource.getString("CACHE_BACKUP_DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_TEXT"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx  = 1.0;
        gbc.insets = new Insets( 3, 21, 0, 0 );
		m_InformationPanel.add(extendedDiagnosticTypeTextArea, gbc);
		
		// Starts unselected and disabled; actionPerformed selects it whenever basic or extended is
		// clicked.
		m_RandomPatternTestRadioButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_RANDOM_DIAGNOSTIC_BUTTON"), false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx  = 1.0;
        gbc.insets = new Insets( 3, 21, 0, 0 );
		m_InformationPanel.add(m_RandomPatternTestRadioButton, gbc);
		m_RandomPatternTestRadioButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RANDOM_DIAGNOSTIC_BUTTON_MNEMONIC"));
		// Disabled until the extended button is clicked.
		m_RandomPatternTestRadioButton.setEnabled(false);
		
		m_WritePatternTestRadioButton = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_WRITE_DIAGNOSTIC_BUTTON"), false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx  = 1.0;
        gbc.insets = new Insets( 3, 21, 0, 0 );
		m_InformationPanel.add(m_WritePatternTestRadioButton, gbc);
		m_WritePatternTestRadioButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_WRITE_DIAGNOSTIC_BUTTON_MNEMONIC"));
		m_WritePatternTestRadioButton.setEnabled(false);
		
		resultsPanel.setLayout(new GridBagLayout());
		resultsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST")));
		// The vertical scrollbar always shows, so the pane's width stays the same whether or not
		// results overflow.
		m_StatusScrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.weightx  = 1.0;
        gbc.insets = new Insets( 0, 6, 9, 9 );
        // White viewport background for the empty results area; refresh sets it again when it
        // clears the view.
        m_StatusScrollPane.getViewport().setBackground(Color.WHITE);
        m_StatusScrollPane.setMinimumSize( new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT) );
        m_StatusScrollPane.setPreferredSize( new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT) );
		resultsPanel.add(m_StatusScrollPane, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx  = 1.0;
        gbc.insets = new Insets( 12, 18, 0, 0 );
		// The results box goes into the information panel beneath the radio buttons, indented 18
		// pixels from the left.
		m_InformationPanel.add(resultsPanel, gbc);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx  = 1.0;
        gbc.insets = new Insets( 0, 0, 0, 0 );
		add(m_InformationPanel, gbc);
		
		// Only the preferred size is set here; the minimum size of the whole panel is left to the
		// layout.
		setPreferredSize( new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT) );
		
		// Connects the content panel to its help topic through the base class.
		setHelpString( HELP_TOPIC );

		// Add the buttons to the required button groups
		m_DiagnosticTypeButtonGroup = new ButtonGroup();
		// Two separate groups keep basic/extended exclusive and random/write exclusive,
		// independently of each other.
		m_DiagnosticTypeButtonGroup.add(m_BasicDiagnosticType);
		m_DiagnosticTypeButtonGroup.add(m_ExtendedDiagnosticType);

		m_ExtendedTypeButtonGroup = new ButtonGroup();
		m_ExtendedTypeButtonGroup.add(m_RandomPatternTestRadioButton);
		m_ExtendedTypeButtonGroup.add(m_WritePatternTestRadioButton);

		// Register for action events.
		m_BasicDiagnosticType.addActionListener(this);
		// All four buttons share one listener; actionPerformed ignores events from the two pattern
		// buttons.
		m_ExtendedDiagnosticType.addActionListener(this);
		m_RandomPatternTestRadioButton.addActionListener(this);
		m_WritePatternTestRadioButton.addActionListener(this);
	}
	
	/**
	 * Updates the data model with the user selected/entered values.
	 *
	 * @return boolean The given requiresValidate flag.
	 */
	public boolean updateModel(boolean requiresValidate)
	{
		if (Trace.isTracing(104))
			Trace.println(109, "Inside updateModel method ---Updating the datamodel with the user entered values");

		// All four flags are first reset to false, so values left from an earlier call never
		// remain; then exactly one branch below sets its flags true.
		getModel().put("Basic Diagnostic Button Status value", new Boolean(false));
		getModel().put("Extended Diagnostic Button Status value", new Boolean(false));
		getModel().put("Random Patterns Test Button Status value", new Boolean(false));
		getModel().put("Write Patterns Test Status value", new Boolean(false));
		// Stores -1 when no table row is selected.
		getModel().put("Slot value", new Integer(m_CacheBackupDeviceSlot));
		
		// Example: extended with write selected stores Extended and Write as true and the other
		// two as false; basic stores only Basic as true, whatever the pattern buttons show.
		if (m_BasicDiagnosticType.isSelected())
		{
			getModel().put("Basic Diagnostic Button Status value", new Boolean(true));	
		}
		else if (m_ExtendedDiagnosticType.isSelected())
		{
			getModel().put("Extended Diagnostic Button Status value", new Boolean(true));
			if (m_RandomPatternTestRadioButton.isSelected())
			{
				getModel().put("Random Patterns Test Button Status value", new Boolean(true));
			}
			else if (m_WritePatternTestRadioButton.isSelected())
			{
				getModel().put("Write Patterns Test Status value", new Boolean(true));
			}
		}	
		// No validation is done here; the caller's flag is passed back unchanged.
		return requiresValidate;
	}
	
	/**
	 * TableModel class for the cache backup device table.
	 */
	private class CacheBackupDeviceTableModel extends AbstractObjectsTableModel
	{
		/**
		 * Column indices double as indices into m_ColumnHeadings, whose length NUM_COLUMNS gives
		 * the table three columns.
		 */
		static final int STATUS_COLUMN = 0;
		static final int TYPE_COLUMN = 1;
		static final int LOCATION_COLUMN = 2;
	    static final int NUM_COLUMNS = 3;
		private String[] m_ColumnHeadings;
		
		/**
		 * Constructor.
		 */
		public CacheBackupDeviceTableModel()
		{
			// Headings are read once from resources when the model is constructed.
			Trace.println(109, Level.INFO,"Inside updateModel method ---Updating the datamodel with the user selected values");

			m_ColumnHeadings = new String[NUM_COLUMNS];
			m_ColumnHeadings[STATUS_COLUMN] = Resource.getString("CACHE_TABLE_COL_STATUS");
			m_ColumnHeadings[TYPE_COLUMN]   = Resource.getString("CACHE_TABLE_COL_TYPE");
			m_ColumnHeadings[LOCATION_COLUMN] = Resource.getString("CACHE_TABLE_COL_LOCATION");
		}
		
		/**
		 * Returns the column value chosen by the column number.
		 *
		 * @param tableEntry The table row object
		 * @param columnNumber The column to retrieve the value for
		 * @return Object The Object found at the specified columnNumber
		 */
		protected Object getColumnAt(Object tableEntry, int columnNumber)
		{
			// Each column is a localized string computed from the row; a column number outside the
			// three known ones gives null.
			Object columnObject = null;
			TableRow rowData = (TableRow) tableEntry;
			
			switch (columnNumber)
			{
				case STATUS_COLUMN:
					// The status and type columns are derived from the int values the TableRow
					// captured when it was built, not read again from the device.
					columnObject = cacheBackupStatus(rowData.getStatus());
					break;
				case TYPE_COLUMN:
					columnObject = cacheBackupType(rowData.getType());
					break;
				case LOCATION_COLUMN:
					// The location column looks up the device's info through the storage array
					// each time the cell is read.
					columnObject = cacheBackupControllerAndConnector(rowData.getCacheBackupDeviceInfo());
					break;
			}
			return columnObject;
		}
		
		/**
		 * Returns the class type of the column.
		 *
		 * @param columnNumber the column number
		 * @return Class the column class
		 */
		public Class getColumnClass(int columnNumber)
		{
			// Any column number other than the three known ones gives null.
			switch (columnNumber)
			{
				case STATUS_COLUMN:
					return CacheBackupDevice.class;
				case TYPE_COLUMN:
					return String.class;
				case LOCATION_COLUMN:
					return CacheBackupDevice.class;
				default:
					return null;
			}
		}	
		
		/**
		 * Returns the number of columns in the model.
		 *
		 * @return An int that represents the number of columns.
		 */
		public int getColumnCount()
		{
			// With headings set in the constructor this is always 3; the null check only matters
			// if the array were never created.
			int count = 0;
			if (m_ColumnHeadings != null)
				count = m_ColumnHeadings.length;
			return count;
		}
		
		/**
		 * Returns the name of the column at the specified position in the view.
		 *
		 * @param column the column
		 * @return String the name of the column
		 */
		public String getColumnName(int column)
		{
			String columnName = "";
			// Out-of-range column numbers give an empty heading instead of throwing.
			if (column >= 0 && column < m_ColumnHeadings.length)
				columnName = m_ColumnHeadings[column];
			return columnName;
		}
		
	}	
	
	/**
	 * Maps the device status value to localized text; values 0 to 4 have their own strings, and 0
	 * or any other value gives the unknown text, for example 3 gives the removed text.
	 */
	private String cacheBackupStatus(int status)
	{
		String statusValue = Resource.getString("CACHE_BACKUP_DEV_STATUS_UNKNOWN");
		switch (status)
		{
			case 0:
				statusValue = Resource.getString("CACHE_BACKUP_DEV_STATUS_UNKNOWN");
				break;
				
			case 1:
				statusValue = Resource.getString("CACHE_BACKUP_DEV_STATUS_OPTIMAL");
				break;
				
			case 2:
				statusValue = Resource.getString("CACHE_BACKUP_DEV_STATUS_FAILED");
				break;
				
			case 3:
				statusValue = Resource.getString("CACHE_BACKUP_DEV_STATUS_REMOVED");
				break;
				
			case 4:
				statusValue = Resource.getString("CACHE_BACKUP_DEV_STATUS_WRITE_PROTECTED");
				break;
				
			default:
				statusValue = Resource.getString("CACHE_BACKUP_DEV_STATUS_UNKNOWN");
		}
		return statusValue;
	}
	
	/**
	 * Value 1 gives the USB flash text, 2 gives the SD flash text, and any other value gives the
	 * unknown text.
	 */
	private String cacheBackupType(int backupDeviceType)
	{
		String typeValue = Resource.getString("CACHE_BACKUP_DEV_TYPE_UNKNOWN");
		switch (backupDeviceType)
		{
			case 1:
				typeValue = Resource.getString("CACHE_BACKUP_DEV_TYPE_USB_FLASH");
				break;
				
			case 2:
				typeValue = Resource.getString("CACHE_BACKUP_DEV_TYPE_SD_FLASH");
				break;
				
			default:
				typeValue = Resource.getString("CACHE_BACKUP_DEV_TYPE_UNKNOWN");
		}
		return typeValue;
	}
	
	/**
	 * Builds the location column as the formatted controller location, a comma, and the formatted
	 * connector string.
	 */
	private String cacheBackupControllerAndConnector(CacheBackupDevice backupDevice)
	{
		// get location
		ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();
		String controllerLocation = "";
		String controllerAndConnectorString = "";
		String connector = "";
		CacheBackupDeviceInfo cacheBackupInfo = null;
		
		// Resolves the device's full info object from the storage array by its backup device ref;
		// the parent controller and connector string come from this object.
		cacheBackupInfo = (CacheBackupDeviceInfo) m_StorageArrayInfo.getObjectInfoFor(backupDevice.getBackupDeviceRef(), CacheBackupDeviceInfo.class);
		for(int i=0; i<controllerInfos.length; i++)
		{
			if(Arrays.equals(controllerInfos[i].getControllerRef().getRefToken(), cacheBackupInfo.getParentController().getRefToken()))
			{
				controllerLocation = controllerInfos[i].getControllerSlotName();//return slot Controller Info
			}
		}
		// The text shown uses this panel's own controller slot name in the CONTROLLER_LOCATION
		// pattern.
		controllerLocation = MessageFormat.format(Resource.getString("CONTROLLER_LOCATION"), m_ControllerInfo.getControllerSlotName());
		// The device's connector string is substituted into the USB_CONNECTOR pattern.
		connector = MessageFormat.format(Resource.getString("USB_CONNECTOR"), cacheBackupInfo.getDeviceConnectorString());
		
		// For example, formatted parts "X" and "Y" give "X,Y".
		controllerAndConnectorString = controllerLocation + COMMA + connector;
		return controllerAndConnectorString;

	}
	
	/**
	 * Snapshot of one device: slot, status value and type value are read once in the constructor
	 * and are not refreshed afterwards.
	 */
	private class TableRow implements Comparable
	{
		/**
		 * The device itself is kept so the location column can look up its info.
		 */
		private CacheBackupDevice mi_CacheBackupDevice;
		/**
		 * Slot of the device's physical location; valueChanged copies it into
		 * m_CacheBackupDeviceSlot.
		 */
		private int mi_Location;
		private int mi_Status;
		private int mi_Type;

		
		/**
		 * Constructor for table row.
		 *
		 * @param cacheBackupDevice The cacheBackupDevice object that this table row represents
		 */
		public TableRow(CacheBackupDevice cacheBackupDevice)
		{
			// Expects a non-null device with non-null location, status and type; the constructor
			// dereferences all of them.
			mi_CacheBackupDevice = cacheBackupDevice;
			mi_Location = cacheBackupDevice.getPhysicalLocation().getSlot();
			mi_Status = cacheBackupDevice.getBackupDeviceStatus().getValue();				  
			mi_Type = cacheBackupDevice.getBackupDeviceType().getValue();
			
		}

		/**
		 * Retrieves the CacheBackupDevice.
		 *
		 * @return CacheBackupDevice the cacheBackupDevice
		 */
		public CacheBackupDevice getCacheBackupDeviceInfo()
		{
			return mi_CacheBackupDevice;
		}
		
		/**
		 * Retrieves the location.
		 *
		 * @return int the location
		 */
		public int getLocation()
		{
			// Read by valueChanged to set the selected slot.
			return mi_Location;
		}
		
		/**
		 * Retrieves the status.
		 *
		 * @return int the status
		 */
		public int getStatus()
		{
			// Passed to cacheBackupStatus to produce the status column text.
			return mi_Status;
		}
		
		/**
		 * Retrieves the type.
		 *
		 * @return int the type
		 */
		public int getType()
		{
			// Passed to cacheBackupType to produce the type column text.
			return mi_Type;
		}
		
		/**
		 * Compares one row to this row.
		 *
		 * @param object Another table row to compare this to
		 * @return int always 0
		 */
		public int compareTo(Object object)
		{
			// Every pair of rows compares as equal.
			return 0;
		}
	}	

	/**
	 * Keeps m_CacheBackupDeviceSlot matching the table selection and tells listeners whether a
	 * device is selected.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// Skips intermediate events while the selection is still changing and acts once on the
		// final one.
		if (e.getValueIsAdjusting())
		{
			return;
		}
	  
	  // Set the cache backup device
		if (m_CacheBackupTable.getSelectedRowCount() > 0)
		{
			// The event is fired only when the slot number changes; selecting a row whose slot
			// equals the previous one fires nothing.
			int oldCacheBackupDeviceSlot = m_CacheBackupDeviceSlot;
			// Single selection mode means the first selected object is the only one.
			m_CacheBackupDeviceSlot = ((TableRow)m_CacheBackupTable.getSelectedObjects()[0]).getLocation();
			if (oldCacheBackupDeviceSlot != m_CacheBackupDeviceSlot)
			{
				firePropertyChange(SELECT_CACHE_BACKUP_DEVICE_PROPERTY, Boolean.FALSE, Boolean.TRUE);
			}
		}
		else if (m_CacheBackupTable.getSelectedRowCount() <= 0)
		{
			// Fires each time the selection is cleared, since the old and new values always
			// differ.
			m_CacheBackupDeviceSlot = -1;
			firePropertyChange(SELECT_CACHE_BACKUP_DEVICE_PROPERTY, Boolean.TRUE, Boolean.FALSE);
		}
	}


	/**
	 * Listens for action events from the radio buttons.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Only the basic and extended buttons change state here; clicks on the pattern buttons
		// fall through both branches.
		Object object = event.getSource();

		// Basic or Extended?
		if (object == m_ExtendedDiagnosticType)
		{
			// Choosing extended enables both pattern buttons and defaults the pattern to random.
			m_RandomPatternTestRadioButton.setEnabled(true);
			m_WritePatternTestRadioButton.setEnabled(true);
			// Selecting inside the group clears the write button, so exactly one pattern is
			// chosen.
			m_RandomPatternTestRadioButton.setSelected(true);
		}
		else if (object == m_BasicDiagnosticType)
		{
			// Choosing basic disables the pattern buttons and resets the pattern to random, so the
			// next switch to extended starts from random; updateModel ignores the pattern while
			// basic is chosen.
			m_RandomPatternTestRadioButton.setEnabled(false);
			m_WritePatternTestRadioButton.setEnabled(false);
			m_RandomPatternTestRadioButton.setSelected(true);
		}
	}
	
	
	/**
	 * Loads the test results into the results panel if the data model has any,
	 * otherwise clears the results panel.
	 */
	public void refresh()
	{
		//	
		//	If the datamodel contains results of diagnostics then retrieve them and load the results panel
		//	else just set the contentpanel background as white
		//
		if( (ArrayList)getModel().get("Test Results value") != null)
		{
			// Results present: render them, which also removes them from the model.
			Trace.println(109, Level.INFO,"Inside refresh -- Loadin the resultspanel with the test results");
			loadResultsPanel();
		}
		else
		{
			// No results: the view is emptied, so an earlier rendering is cleared on the next
			// refresh without new results.
			m_StatusScrollPane.getViewport().setView(null);
			m_StatusScrollPane.getViewport().setBackground(Color.WHITE);
		}
	}
	
		
	/**
	 * This method iterates through the list of results and updates the lower pane with the results.
	 */
	private void loadResultsPanel()
	{
		// Renders the results stored in the model as HTML: cancellation notes first, then a table
		// of test name and status, then removes the results from the model.
		Iterator iterator = null;
		ArrayList<FruDiagReturn> newResultList = new ArrayList<FruDiagReturn>();
		HashMap<Integer, FruDiagReturn> resultMap = new HashMap<Integer, FruDiagReturn>(); 
		HTMLDocumentWrapper documentWrapper = new HTMLDocumentWrapper();
		ArrayList<FruDiagReturn> results = (ArrayList)getModel().get("Test Results value");
		// Keeps the first result for each test identifier and drops results with no return data;
		// for example identifiers 5, 5, 7 leave the first 5 and the 7, in that order.
		for(int i=0; i < results.size();i++){
			FruDiagReturn diagReturn = results.get(i);
			if(diagReturn.getFruDiagReturnData() != null && resultMap.get(diagReturn.getFruDiagReturnData().getTestIdentifier().getValue()) == null){
				resultMap.put(diagReturn.getFruDiagReturnData().getTestIdentifier().getValue(), diagReturn);
				newResultList.add(diagReturn);
			}
		}
		// From here on every entry has non-null return data.
		results = newResultList;
		// One table row per distinct test, with two columns: the test name and the status text.
		DocumentTableCell[][] resultsTextTable = new DocumentTableCell[results.size()][2];
		// First pass: each result stopped by the initiator adds a cancellation line above the
		// table, one line per such result.
		for (iterator = results.listIterator(); iterator.hasNext(); )
		{
			FruDiagReturn fruDiagReturn = (FruDiagReturn) iterator.next();
			if (fruDiagReturn.getFruDiagReturnData() != null )
			{
				// 4: the test was aborted
				if (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_STOP_BY_INITIATOR)
				{
					documentWrapper.addText(Resource.getString("RESULTS_PANEL_TEXT_USER_CANCELLED"));
					documentWrapper.addNewLine();
				}
			}
		}
		// Second pass fills the table rows in the same order as the filtered results.
		for (int i = 0; i < results.size(); i++)
		{
			FruDiagReturn fruDiagReturn = results.get(i);
			// The test identifier is turned into a display name by DiagnosticsTask.
			resultsTextTable[i][0] = new DocumentTableCell(DiagnosticsTask.getDiagnosticsTestIdentifierAsString(fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue()));
			// 0: the test has no status
			if (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_NONE)
			{
				// The error flag lives on the dialog panel class and is shared; it is consumed by
				// the first no-status row, so for two no-status rows with the flag set, the first
				// shows the failure message and "none" and the second shows "skipped".
				if (CacheBackupDeviceDiagnosticDialogPanel.getHasErrorOccurred())
				{
					documentWrapper.addText(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_STATUS_OR_CANCEL_FAILED"));
					documentWrapper.addNewLine();
					documentWrapper.addNewLine();
					// The six leading spaces push the status text away from the name column.
					resultsTextTable[i][1] = new DocumentTableCell(SIX_SPACES + Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NONE"));
					resultsTextTable[i][1].setCellAlignment(0);
               		CacheBackupDeviceDiagnosticDialogPanel.setHasErrorOccurred(false);
				}
				else
				{
					resultsTextTable[i][1] = new DocumentTableCell(SIX_SPACES + Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_SKIPPED"));
					resultsTextTable[i][1].setCellAlignment(0);
				}
			}
			else
			{
				// Any other status is turned into text by SamUtilities.
				resultsTextTable[i][1] = new DocumentTableCell(SIX_SPACES + SamUtilities.getDiagnosticsStatusAsString(fruDiagReturn.getFruDiagReturnData().getStatus().getValue()));
				resultsTextTable[i][1].setCellAlignment(0);
			}
		}
		// MAX_COLUMN_WIDTH gives the two column widths, 30 for the test name and 15 for the
		// status.
		documentWrapper.addTable(resultsTextTable, MAX_COLUMN_WIDTH, false);
		// The rendered editor pane becomes the content of the results viewport.
		m_StatusScrollPane.getViewport().add(documentWrapper.getEditorPane());
		// Removing the results means a later refresh shows them again only if new results are
		// stored.
		getModel().put("Test Results value", null);
	}

	/**
	 * Property change support that always fires its events on the event dispatch thread.
	 */
	private class ListPropertyChangeSupport extends PropertyChangeSupport
	{
		/**
		 * The source passed here is the content panel, so events report the panel as their source.
		 */
		ListPropertyChangeSupport(Object source)
		{
			super(source);
		}

		/**
		 * The inherited firePropertyChange(String, Object, Object) builds an event and calls this
		 * overload, so every event fired through the panel passes through here.
		 */
		public void firePropertyChange(final PropertyChangeEvent event)
		{
			// Already on the event dispatch thread: listeners are called at once, synchronously.
			if (SwingUtilities.isEventDispatchThread())
			{
				super.firePropertyChange(event);
			}
			else
			{
				// From any other thread the same event is queued with invokeLater and fired later
				// on the event dispatch thread; the calling thread does not wait.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						// Calls this overload again, which now finds itself on the event dispatch
						// thread and takes the direct branch.
						ListPropertyChangeSupport.this.firePropertyChange(event);
					}
				});
			}
		}
	}
}
