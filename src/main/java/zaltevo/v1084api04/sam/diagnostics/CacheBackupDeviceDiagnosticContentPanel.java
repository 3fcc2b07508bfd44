/*
 * Lists the cache backup devices that belong to one controller, lets the user pick one of them and
 * choose a basic or extended test, and shows the test results. For the extended test the user also
 * picks a random or write pattern. Picking a table row reaches valueChanged, which records the
 * device slot and fires a selection property change through a support object that delivers events
 * on the Swing event thread. updateModel writes the chosen options and the slot into the shared
 * model map. refresh reads "Test Results value" from that same map, builds an HTML results table
 * and then empties the entry. The nested table model and row class turn each device into status,
 * type and location text.
 */
package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.CacheBackupDeviceInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.CacheBackupDevice;
import zaltevo.v1084api04.symbol.FruDiagReturn;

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

public
class CacheBackupDeviceDiagnosticContentPanel
	extends ModelContentPanel
    implements ActionListener, ListSelectionListener
{

//////////////////////// Static Fields

    static String SELECT_CACHE_BACKUP_DEVICE_PROPERTY = "selectCacheBackupDevice";

//////////////////////// Instance Fields
	private final PropertyChangeSupport m_PropertyChangeSupport;

	/**
	 * Holds every visible control and is the only child added to this panel, so layout changes to
	 * the dialog body happen inside it.
	 */
	private JPanel 						   m_InformationPanel;
	/**
	 * Basic and extended share one button group and the two pattern buttons share another, so a
	 * pattern choice stays selected alongside the extended choice.
	 */
	private JRadioButton m_BasicDiagnosticType;
	private JRadioButton m_ExtendedDiagnosticType;
	private JRadioButton m_WritePatternTestRadioButton;
	private JRadioButton m_RandomPatternTestRadioButton;
	/**
	 * Its viewport receives the results editor pane in loadResultsPanel and is emptied by refresh
	 * when the model has no results.
	 */
	private JScrollPane  m_StatusScrollPane;
	private ButtonGroup  m_DiagnosticTypeButtonGroup;
	private ButtonGroup  m_ExtendedTypeButtonGroup;

	/**
	 * The controller whose devices are listed: its ref token filters the device list and its slot
	 * name forms the location column text.
	 */
	private ControllerInfo     m_ControllerInfo;
	private StorageArrayInfo   m_StorageArrayInfo;

	/**
	 * Created by field initializers, which run before the constructor body, so both exist by the
	 * time buildContentPanel fills and wires them.
	 */
	private CacheBackupDeviceTableModel   m_TableModel      = new CacheBackupDeviceTableModel();
	private SortEnabledJTable         					 m_CacheBackupTable  = new SortEnabledJTable(m_TableModel);

	// -1 while no device is selected
	private int m_CacheBackupDeviceSlot = -1;

    private static final String HELP_TOPIC = "cache_backup_device_diag";

//////////////////////// Constants
private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 480;
private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 440;

/**
 * Used for both the minimum and the preferred size of the results scroll pane, so it starts at 300
 * by 100.
 */
private static final int RESULTS_PANEL_MINIMUM_HEIGHT = 100;
private static final int RESULTS_PANEL_MINIMUM_WIDTH = 300;
/**
 * One width per column of the two-column results table built in loadResultsPanel, passed unchanged
 * to addTable.
 */
private static final int[] MAX_COLUMN_WIDTH = {30, 15};
/**
 * Prefixed to every status cell text in the results table.
 */
private static final String SIX_SPACES            = "      ";
private static final String COMMA                 = ",";

//////////////////////// Constructors

    public
    CacheBackupDeviceDiagnosticContentPanel(
		StorageArrayFacade storageArrayFacade,
		ControllerInfo     controllerInfo,
        Map                model,
        boolean            changeHeader
        )
    {
        // The model map passed here is the one later read by getModel in updateModel, refresh and
        // loadResultsPanel.
        super(model, changeHeader);
		Trace.println(109, Level.INFO, "Inside the CacheBackupDeviceDiagnosticContentPanel constructor");

		m_ControllerInfo = controllerInfo;
		// Must be set before buildContentPanel, which reads the device and controller arrays from
		// it.
		m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();

        // Runs before the support object is created; selecting the first row here can reach
        // valueChanged while m_PropertyChangeSupport is still null, which firePropertyChange
        // tolerates.
        buildContentPanel();

        // The subclass routes every event it fires onto the event dispatch thread, so listeners
        // can touch Swing components directly.
        m_PropertyChangeSupport = new ListPropertyChangeSupport(this);

    }

//////////////////////// Public Methods

    public final void
    addPropertyChangeListener(PropertyChangeListener listener)
    {
    	// Registered listeners receive the SELECT_CACHE_BACKUP_DEVICE_PROPERTY events fired from
    	// valueChanged.
    	m_PropertyChangeSupport.addPropertyChangeListener(listener);
    }

    public final PropertyChangeSupport
    getPropertyChangeSupport()
    {
    	return m_PropertyChangeSupport;
    }

    public final void
    removePropertyChangeListener(PropertyChangeListener listener)
    {
    	m_PropertyChangeSupport.removePropertyChangeListener(listener);
    }

    protected final void
    firePropertyChange(String property, Object oldValue, Object newValue)
    {
		// The null check covers calls made during construction, and hasListeners skips building an
		// event when nobody listens to that property.
		if ((m_PropertyChangeSupport != null) &&
	    	m_PropertyChangeSupport.hasListeners(property))
		{
	    	m_PropertyChangeSupport.firePropertyChange(property, oldValue, newValue);
		}
    }

//////////////////////// Helper Methods

    private void
    buildContentPanel()
    {
		JLabel											label = new JLabel();
		JPanel	                   resultsPanel = new JPanel();
		m_InformationPanel = new JPanel();

		//
		// Select the Cache Backups
		//
		Object[]      objectsToSelect = null;

		Trace.println(109, Level.INFO, "Inside buildContentPanel method ---Building the GUI components for the Dialog Panel");

        setLayout(new GridBagLayout());
		m_InformationPanel.setLayout(new GridBagLayout());

		// Only devices whose parent controller token equals this panel's controller token are
		// kept, and null array entries are skipped; an array with two devices on each of two
		// controllers yields two rows here.
		ArrayList cacheReplacementList = new ArrayList();

		CacheBackupDeviceInfo[] cacheBackupDeviceInfo = m_StorageArrayInfo.getCacheBackupDevices();

			for (int i = 0; i < cacheBackupDeviceInfo.length; i++) {
		    	if (cacheBackupDeviceInfo[i] != null && (SamUtilities.areByteArraysEqual(cacheBackupDeviceInfo[i].getParentController().getRefToken(),m_ControllerInfo.getControllerRef().getRefToken()))) { //Strip out the devices which are associated with the other controller.
					cacheReplacementList.add(cacheBackupDeviceInfo[i]);
		    	}
			}

	 	    // Rows are added in the order the array returned them.
	 	    for (int  i = 0; i < (cacheReplacementList.size()); i++) {
		    	TableRow tableRow = new TableRow((CacheBackupDevice) cacheReplacementList.get(i));
		    	m_TableModel.addRow(tableRow);
	    	}

	    	//Select the first device on top
	    	objectsToSelect    = new Object[1];
	    	objectsToSelect[0] = ((CacheBackupDeviceTableModel)m_CacheBackupTable.getModel()).getObjectAtRow(0);
	    	// Single selection makes getSelectedObjects()[0] in valueChanged the one selected row.
	    	m_CacheBackupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    	// The listener is attached before the first row is selected, so the initial selection
	    	// goes through valueChanged and sets m_CacheBackupDeviceSlot.
	    	m_CacheBackupTable.getSelectionModel().addListSelectionListener(this);
	    	m_CacheBackupTable.setSelectedObjects(objectsToSelect);

		label.setText(Resource.getString("CACHE_DIAGNOSTICS_TABLE_LABEL"));
		label.setDisplayedMnemonic(Resource.getChar("CACHE_DIAGNOSTICS_TABLE_LABEL_MNEMONIC"));

	  	{
			// The label and the table take the fixed rows 0 and 1; every later component uses
			// RELATIVE gridy and so stacks below them in the order it is added.
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx   = 0;
			constraints.gridy   = 0;
			constraints.fill    = GridBagConstraints.HORIZONTAL;
			constraints.anchor  = GridBagConstraints.NORTH;
			constraints.weightx = 1.0;
			constraints.insets  = new Insets(0, 6, 0, 6);

			m_InformationPanel.add(label, constraints);
		}


		JScrollPane scrollPane =
	    	new JScrollPane(m_CacheBackupTable)
	    	{
	        	// Rebuilt on each getMinimumSize call and not read elsewhere.
	        	Dimension dim;

		        // Minimum height is six table rows, for example 6 × 16 = 96 pixels with a 16-pixel
		        // row height; the width comes from the default minimum.
		        public Dimension
		        getMinimumSize()
        		{
		        	dim = new Dimension();
		        	dim.height = m_CacheBackupTable.getRowHeight() * 6;
		        	dim.width  = super.getMinimumSize().width;

            		return dim;
	        	}
	    	};

		// The table, not the radio buttons, gets the panel's initial focus.
		setFocusedComponent(m_CacheBackupTable);

		{
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx   = 0;
			constraints.gridy   = 1;
			constraints.fill    = GridBagConstraints.HORIZONTAL;
			constraints.anchor  = GridBagConstraints.NORTH;
			constraints.weightx = 1.0;
			constraints.insets  = new Insets(0, 6, 0, 6);

			// Ties the label's mnemonic to the table, so the mnemonic key moves focus to the
			// device list.
			label.setLabelFor(m_CacheBackupTable);
			m_InformationPanel.add(scrollPane, constraints);
		}

        // Place the introductory text panel
		TextAreaNoFocus textPanel = new TextAreaNoFocus(getBackground(), Resource.getString("CACHE_MEMORY_DIAGNOSTIC_DIALOG_INTRO_TEXT"));

	  	{
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx   = 0;
			constraints.gridy   = GridBagConstraints.RELATIVE;
			constraints.fill    = GridBagConstraints.HORIZONTAL;
			constraints.anchor  = GridBagConstraints.NORTH;
			constraints.weightx = 1.0;
			constraints.insets  = new Insets(6, 6, 0, 6);

			m_InformationPanel.add(textPanel, constraints);
		}

	    // Place the basic diagnostic radio button
		m_BasicDiagnosticType = new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON"), true);
		{
			// The basic button was created selected, so updateModel reports the basic test unless
			// the user picks the extended one.
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx     = 0;
			constraints.gridy     = GridBagConstraints.RELATIVE;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.anchor    = GridBagConstraints.NORTHWEST;
			constraints.weightx   = 1.0;
			constraints.insets    = new Insets(6, 0, 0, 0);

			m_InformationPanel.add(m_BasicDiagnosticType, constraints);
		}
		m_BasicDiagnosticType.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_BUTTON_MNEMONIC"));

	    // Place a text panel under the basic diagnostic radio button
		textPanel = new TextAreaNoFocus(getBackground(), Resource.getString("CACHE_BACKUP_DIAGNOSTIC_DIALOG_BASIC_DIAGNOSTIC_TEXT"));

	  	{
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx     = 0;
			constraints.gridy     = GridBagConstraints.RELATIVE;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.fill      = GridBagConstraints.HORIZONTAL;
			constraints.anchor    = GridBagConstraints.NORTHWEST;
			constraints.weightx   = 1.0;
			// The left inset of 21 indents the description beneath its radio button.
			constraints.insets    = new Insets(3, 21, 0, 0);

			m_InformationPanel.add(textPanel, constraints);
		}

	    // Place the extended diagnostic radio button
		m_ExtendedDiagnosticType =
	    	new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON"), false);

	  	{
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx     = 0;
			constraints.gridy     = GridBagConstraints.RELATIVE;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.anchor    = GridBagConstraints.NORTHWEST;
			constraints.weightx   = 1.0;
			constraints.insets    = new Insets(12, 0, 0, 0);

			m_InformationPanel.add(m_ExtendedDiagnosticType, constraints);
			m_ExtendedDiagnosticType.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_BUTTON_MNEMONIC"));
		}

	    // Place a text panel under the extended diagnostic radio button
		textPanel = new TextAreaNoFocus(getBackground(), Resource.getString("CACHE_BACKUP_DIAGNOSTIC_DIALOG_EXTENDED_DIAGNOSTIC_TEXT"));

	  	{
			GridBagConstraints constraints = new GridBagConstraints();

			constraints.gridx     = 0;
			constraints.gridy     = GridBagConstraints.RELATIVE;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.fill      = GridBagConstraints.HORIZONTAL;
			constraints.anchor    = GridBagConstraints.NORTHWEST;
			constraints.weightx   = 1.0;
			constraints.insets    = new Insets(3, 21, 0, 0);

			m_InformationPanel.add(textPanel, constraints);
		}

	    // Place the random pattern test radio button
		m_RandomPatternTestRadioButton =
	    	new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_RANDOM_DIAGNOSTIC_BUTTON"), false);
        {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx     = 0;
			constraints.gridy     = GridBagConstraints.RELATIVE;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.anchor    = GridBagConstraints.NORTHWEST;
			constraints.weightx   = 1.0;
			// The same indent places the pattern buttons visually under the extended choice.
			constraints.insets    = new Insets(3, 21, 0, 0);

			m_InformationPanel.add(m_RandomPatternTestRadioButton, constraints);
        }
		m_RandomPatternTestRadioButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RANDOM_DIAGNOSTIC_BUTTON_MNEMONIC"));
		// Starts disabled and unselected; actionPerformed enables both pattern buttons only when
		// the extended button is chosen.
		m_RandomPatternTestRadioButton.setEnabled(false);

	    // Place the write pattern test radio button
		m_WritePatternTestRadioButton =
	    	new JRadioButton(Resource.getString("DIAGNOSTIC_DIALOG_WRITE_DIAGNOSTIC_BUTTON"), false);
        {
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx     = 0;
			constraints.gridy     = GridBagConstraints.RELATIVE;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.anchor    = GridBagConstraints.NORTHWEST;
			constraints.weightx   = 1.0;
			constraints.insets    = new Insets(3, 21, 0, 0);

			m_InformationPanel.add(m_WritePatternTestRadioButton, constraints);
        }
		m_WritePatternTestRadioButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_WRITE_DIAGNOSTIC_BUTTON_MNEMONIC"));
		m_WritePatternTestRadioButton.setEnabled(false);


		// Create the results panel components
		resultsPanel.setLayout(new GridBagLayout());
		// The titled results panel contains only the status scroll pane.
		resultsPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST")));

		{
			// The vertical scrollbar is always present; the horizontal one appears only when the
			// content is wider than the view.
			m_StatusScrollPane =
		    	new JScrollPane
           	(
               	ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
               	ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
            );

			GridBagConstraints constraints = new GridBagConstraints();

			constraints.gridx   = 0;
			constraints.gridy   = GridBagConstraints.RELATIVE;
			constraints.fill    = GridBagConstraints.HORIZONTAL;
			constraints.anchor  = GridBagConstraints.NORTH;
			constraints.weightx = 1.0;
			constraints.insets  = new Insets(0, 6, 9, 9);

			// White viewport background; refresh sets it again after clearing the view.
			m_StatusScrollPane.getViewport().setBackground(Color.WHITE);
			m_StatusScrollPane.setMinimumSize(new java.awt.Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
			m_StatusScrollPane.setPreferredSize(new java.awt.Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
			resultsPanel.add(m_StatusScrollPane, constraints);
		}

		{
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx      = 0;
			constraints.gridy      = GridBagConstraints.RELATIVE;
			constraints.gridwidth  = GridBagConstraints.REMAINDER;
			constraints.fill       = GridBagConstraints.HORIZONTAL;
			constraints.anchor     = GridBagConstraints.NORTHWEST;
			constraints.weightx    = 1.0;
			constraints.insets     = new Insets(12, 18, 0, 0);

			// The results panel is the last component in the information panel, below the pattern
			// buttons and indented by 18.
			m_InformationPanel.add(resultsPanel, constraints);
		}

	  	{
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx      = 0;
			constraints.gridy      = GridBagConstraints.RELATIVE;
			constraints.fill       = GridBagConstraints.HORIZONTAL;
			constraints.anchor     = GridBagConstraints.WEST;
			constraints.weightx    = 1.0;
			constraints.insets     = new Insets(0, 0, 0, 0);

			// The information panel is this panel's sole component and stretches horizontally.
			add(m_InformationPanel, constraints);
		}

		// Sets the preferred size of the whole dialog body to 440 by 480.
		setPreferredSize(new java.awt.Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));

        setHelpString(HELP_TOPIC);

		// Create the button groups for the diagnostic radio buttons
		m_DiagnosticTypeButtonGroup = new ButtonGroup();
		// The groups are built after all four buttons exist; basic and extended exclude each
		// other.
		m_DiagnosticTypeButtonGroup.add(m_BasicDiagnosticType);
		m_DiagnosticTypeButtonGroup.add(m_ExtendedDiagnosticType);

		m_ExtendedTypeButtonGroup = new ButtonGroup();
		// The pattern buttons form their own group, so picking one does not clear the extended
		// selection.
		m_ExtendedTypeButtonGroup.add(m_RandomPatternTestRadioButton);
		m_ExtendedTypeButtonGroup.add(m_WritePatternTestRadioButton);

	    // Listeners are added last; the initial selected state came from the constructor argument
	    // and fires no action.
	    m_BasicDiagnosticType.addActionListener(this);
	    m_ExtendedDiagnosticType.addActionListener(this);
	    m_RandomPatternTestRadioButton.addActionListener(this);
	    m_WritePatternTestRadioButton.addActionListener(this);

    }

//////////////////////// Public Methods
    public boolean
    updateModel(boolean valid)
    {
	    if (Trace.isTracing(104))
	    {
			Trace.println(109, "Inside updateModel method ---Updating the datamodel with the user entered values");
	    }

	// All four flags are first reset to false so values from an earlier call do not linger, and
	// the slot is written even when it is -1. Example: extended with the write pattern yields
	// Extended and Write true and the other two false.
	getModel().put("Basic Diagnostic Button Status value", new Boolean(false));
	getModel().put("Extended Diagnostic Button Status value", new Boolean(false));
	getModel().put("Random Patterns Test Button Status value", new Boolean(false));
	getModel().put("Write Patterns Test Status value", new Boolean(false));
	getModel().put("Slot value", new Integer(m_CacheBackupDeviceSlot));

	if (m_BasicDiagnosticType.isSelected())
	{
	    getModel().put("Basic Diagnostic Button Status value", new Boolean(true));
	}
	else if (m_ExtendedDiagnosticType.isSelected())
	{
	    getModel().put("Extended Diagnostic Button Status value", new Boolean(true));

	    // Pattern flags are set only under the extended branch; with basic selected both stay
	    // false even though the random button stays selected in its own group.
	    if (m_RandomPatternTestRadioButton.isSelected())
	    {
	    	getModel().put("Random Patterns Test Button Status value", new Boolean(true));
	    }
	    else if (m_WritePatternTestRadioButton.isSelected())
	    {
	    	getModel().put("Write Patterns Test Status value", new Boolean(true));
	    }
	}

	// Returns the caller's flag unchanged, because this method does no validation of its own.
	return valid;
    }

	/**
	 * Turns TableRow objects into three text columns for the device table.
	 */
	private
	class
	CacheBackupDeviceTableModel
		extends AbstractObjectsTableModel
		{

	//////////////////////// Column Indices

		static final int STATUS_COLUMN       = 0;
		/**
		 * These indices also serve as positions in m_ColumnHeadings.
		 */
		static final int TYPE_COLUMN         = 1;
		static final int LOCATION_COLUMN     = 2;
        static final int NUM_COLUMNS         = 3;

	//////////////////////// Private Fields

		private String[] m_ColumnHeadings;

	//////////////////////// Constructors

		public
		CacheBackupDeviceTableModel()
		{

	    Trace.println(109, Level.INFO, "Inside updateModel method ---Updating the datamodel with the user selected values");

		// Sized 3 to match NUM_COLUMNS; getColumnCount reports this length.
		m_ColumnHeadings = new String[3];

	    m_ColumnHeadings[STATUS_COLUMN]       = Resource.getString("CACHE_TABLE_COL_STATUS");
	    m_ColumnHeadings[TYPE_COLUMN]         = Resource.getString("CACHE_TABLE_COL_TYPE");
	    m_ColumnHeadings[LOCATION_COLUMN]     = Resource.getString("CACHE_TABLE_COL_LOCATION");

		}

	//////////////////////// Overridden Methods

		protected Object
		getColumnAt(Object object, int col)
		{
	    	// Each column is derived from the stored row: status and type go through the outer
	    	// translation methods and location through a lookup. Any other column index returns
	    	// null.
	    	String       tempString = null;
		    TableRow     tableRow = (TableRow) object;

	    	switch (col)
	    	{
			case STATUS_COLUMN :
				int status = tableRow.getStatus();
				// Example: a status code of 2 becomes the failed status string.
				tempString = cacheBackupStatus(status);
				break;

			case TYPE_COLUMN :
		    	int type = tableRow.getType();
		    	tempString = cacheBackupType(type);
		    	break;

			case LOCATION_COLUMN :
		    	tempString = cacheBackupControllerAndConnector (tableRow.getCacheBackupDeviceInfo());
		    	break;
	   		default :
				break;
	    	}

	    	return tempString;
		}

		/**
		 * Column indices other than the three defined ones fall through to the null return.
		 */
		public Class
		getColumnClass(int col)
		{
	    	switch (col)
	    	{
			case STATUS_COLUMN :
		    	return CacheBackupDevice.class;

			case TYPE_COLUMN :
		    	return String.class;

			case LOCATION_COLUMN :
		    	return CacheBackupDevice.class;

	    	}

	    	// Should never get here.
	    	return null;
		}

		public int
		getColumnCount()
		{
	    	int nCols = 0;

	    	// Reports zero columns while the headings array has not been built.
	    	if (m_ColumnHeadings != null)
	    	{
				nCols = m_ColumnHeadings.length;
		    }
	    	return nCols;
		}

		public String
		getColumnName(int column)
		{
	    	String columnName = "";

	    	// A column outside the heading range gets an empty name and no exception.
	    	if ((column >= 0) && (column < m_ColumnHeadings.length))
	    	{
				columnName = m_ColumnHeadings[column];
	    	}
	    	return columnName;
		}
    }

    /* <# cacheBackupStatus #>
	 *
	 * Translates the cache backup device status indicator to a string that may be
	 * displayed.
	 *
	 * Parameters:
	 *		status	 cache backup device status indicator
	 * Returns:
	 *		String representation
	 */
   private String
   cacheBackupStatus(int status)
   {
   	 // This starting value also serves every code outside 0 to 4, for example 7, because the
   	 // switch has no default.
   	 String statusString =Resource.getString("CACHE_BACKUP_DEV_STATUS_UNKNOWN");


	    switch (status)
	    {
			case 0:
				// Status not valid.
		    	statusString =
					Resource.getString("CACHE_BACKUP_DEV_STATUS_UNKNOWN");
		    	break;

			case 1:
				// Status Optimal.
		    	statusString =
					Resource.getString("CACHE_BACKUP_DEV_STATUS_OPTIMAL");
			    break;

			case 2:
		   		// Status failed.
		    	statusString =
					Resource.getString("CACHE_BACKUP_DEV_STATUS_FAILED");
				break;

			case 3:
				// Status removed.
		    	statusString =
					Resource.getString("CACHE_BACKUP_DEV_STATUS_REMOVED");
		    	break;

			case 4:
				// Status WRITE PROTECTED.
		    	statusString =
					Resource.getString("CACHE_BACKUP_DEV_STATUS_WRITE_PROTECTED");
			    break;

		}


        return statusString ;
   } // end cacheBackupStatus.


	/* <# cacheBackupType #>
	 *
	 * Translates the cache backup device type indicator to a string that may be
	 * displayed.
	 *
	 * Parameters:
	 *		type	 cache backup device type indicator
	 * Returns:
	 *		String representation
	 */
   private String
   cacheBackupType(int type)
   {
	    // Every code other than 1 and 2 ends up with the unknown type string.
	    String	 typeString = Resource.getString("CACHE_BACKUP_DEV_TYPE_UNKNOWN");

	    switch (type)
	    {
	    case 1:
			// Type USB Flash.
		    typeString = Resource.getString("CACHE_BACKUP_DEV_TYPE_USB_FLASH");
		    break;

	    case 2:
			// Type SD Flash
		    typeString = Resource.getString("CACHE_BACKUP_DEV_TYPE_SD_FLASH");
		    break;

	    default:
			// Type Unknown.
		    typeString = Resource.getString("CACHE_BACKUP_DEV_TYPE_UNKNOWN");
		    break;
        }

    return typeString;

   }


	/*
	 * Returns the controller location and the device connector,
	 * separated by a comma.
	 *
	 * @return String.
	 *
	 */
	private String
	cacheBackupControllerAndConnector(CacheBackupDevice cbInfo)
	{
		String controllerLocation = "";
		String validConnector = "";
		String USBConnectorNum ="" ;
		CacheBackupDeviceInfo backupDeviceInfo;

		ControllerInfo localControllerInfo;
		ControllerInfo controllerInfos[] = m_StorageArrayInfo.getControllerInfos();

		// Fetches the device's info object from the array by its backup device ref; its connector
		// string supplies the second half of the text.
		backupDeviceInfo = (CacheBackupDeviceInfo) m_StorageArrayInfo.getObjectInfoFor(cbInfo.getBackupDeviceRef(), CacheBackupDeviceInfo.class);

		for (int i = 0; i < controllerInfos.length; i++)
		{
		   	localControllerInfo = controllerInfos[i];

		   		if (Arrays.equals(localControllerInfo.getControllerRef().getRefToken(), backupDeviceInfo.getParentController().getRefToken()))
		   		{
		   			controllerLocation = localControllerInfo.getControllerSlotName();
		   		}
		}

		// The location half is built from this panel's own controller slot name inserted into the
		// CONTROLLER_LOCATION pattern.
		controllerLocation =
			MessageFormat.format
		   	(
			   	Resource.getString("CONTROLLER_LOCATION"),
			    m_ControllerInfo.getControllerSlotName()
		   	);

		USBConnectorNum = backupDeviceInfo.getDeviceConnectorString();

		// The connector string is inserted into the USB_CONNECTOR resource pattern.
		validConnector =
			MessageFormat.format
		   	(
			   	Resource.getString("USB_CONNECTOR"),
			   	USBConnectorNum
			);

		// The two halves are joined by a bare comma with no space.
		return (controllerLocation + COMMA + validConnector);

	}


	/*
	 * Tracks the slot of the selected device and notifies listeners
	 * when the selection changes.
	 */
	public void
	valueChanged(ListSelectionEvent listSelectionEvent)
	{
		// Events fired while the selection is still adjusting are ignored, so each user change is
		// handled once, when it is final.
		if(listSelectionEvent.getValueIsAdjusting())
	    return;

  		if(m_CacheBackupTable.getSelectedRowCount() > 0)
	   	{
	        //check if there is any difference
			int saveLoc = m_CacheBackupDeviceSlot;

	        // The slot comes from the location that TableRow read when it was built. Example:
	        // moving from the slot 1 row to the slot 2 row fires false to true; selecting the same
	        // slot again fires nothing.
	        m_CacheBackupDeviceSlot =
	    	((TableRow)m_CacheBackupTable.getSelectedObjects()[0]).getLocation();

			if(saveLoc != m_CacheBackupDeviceSlot)
			{
				// The old and new values differ, so PropertyChangeSupport always delivers this
				// event to listeners of the property.
				firePropertyChange
				(
					SELECT_CACHE_BACKUP_DEVICE_PROPERTY,
					new Boolean(false),
					new Boolean(true)
				);
			}
		}
		else
		{
	    	if(m_CacheBackupTable.getSelectedRowCount()<=0)
	     	{
    			// Resetting to -1 makes updateModel report that no device is selected.
    			m_CacheBackupDeviceSlot = -1;

	            /* no device is selected any more */
	            firePropertyChange
	            (
		       		SELECT_CACHE_BACKUP_DEVICE_PROPERTY,
		       		new Boolean(true),
		        	new Boolean(false)
		    	);
	    	}
		}

	}

	public void
	actionPerformed(ActionEvent actionEvent)
	{
		Object source = actionEvent.getSource();

		// Choosing extended enables both pattern buttons and selects random as the default
		// pattern.
		if (source == m_ExtendedDiagnosticType)
	    {
			m_RandomPatternTestRadioButton.setEnabled(true);
			m_WritePatternTestRadioButton.setEnabled(true);

			m_RandomPatternTestRadioButton.setSelected(true);
	    }
	    else if (source == m_BasicDiagnosticType)
	    {
			// Choosing basic disables the pattern buttons but still selects random, so a later
			// switch to extended starts from the random pattern.
			m_RandomPatternTestRadioButton.setEnabled(false);
			m_WritePatternTestRadioButton.setEnabled(false);

	    	m_RandomPatternTestRadioButton.setSelected(true);
	    }
	}

	public void
	refresh()
	{
		// With results present the panel is rebuilt; otherwise the view is removed. Because
		// loadResultsPanel empties the entry, a second refresh without new results clears the
		// display.
		if (((ArrayList) getModel().get("Test Results value")) != null)
		{
		    Trace.println(109, Level.INFO, "Inside refresh -- Loadin the resultspanel with the test results");
		    loadResultsPanel();
		}
		else
		{
		    // This will clear the panel
		    m_StatusScrollPane.getViewport().setView(null);
		    m_StatusScrollPane.getViewport().setBackground(Color.WHITE);
		}
	}

	private void
	loadResultsPanel()
	{
		// The map is keyed by test identifier value. The first return for an identifier is kept
		// and later ones are dropped, and returns with null data are skipped. Example: identifiers
		// A, B, A yield A and B.
		ArrayList uniqueReturns = new ArrayList(); //filters out the duplicate results which map to the same key "TestIdentifier value" in the HashMap
		HashMap filterMap = new HashMap();

		HTMLDocumentWrapper htmlDoc = new HTMLDocumentWrapper();

		ArrayList results = (ArrayList) getModel().get("Test Results value");

		for(int i=0; i<results.size(); i++)
		{
		    FruDiagReturn fruDiagReturn = (FruDiagReturn) results.get(i);
	    	if((fruDiagReturn.getFruDiagReturnData() != null) && filterMap.get(fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue()) == null)
	    	{
			filterMap.put(fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue(), fruDiagReturn);
			uniqueReturns.add(fruDiagReturn);
	    	}
		}

		// One row per unique result, with two columns: the test name and the test status.
		DocumentTableCell[][] cells = new DocumentTableCell[uniqueReturns.size()][2];

		// Adds one cancellation line above the table for each unique result whose status code is
		// 4.
		for(Iterator iterator = uniqueReturns.listIterator(); iterator.hasNext(); )
		{
			FruDiagReturn tempFruDiag = (FruDiagReturn)iterator.next();

			// Status 4 means the test was cancelled
			if((tempFruDiag.getFruDiagReturnData() != null) && (tempFruDiag.getFruDiagReturnData().getStatus().getValue() == 4))
			{
			htmlDoc.addText(Resource.getString("RESULTS_PANEL_TEXT_USER_CANCELLED"));
			htmlDoc.addNewLine();
			}
		}


		for(int i = 0; i < uniqueReturns.size(); i++)
		{
		    // Add the test name
		    FruDiagReturn fruDiagReturn = (FruDiagReturn) uniqueReturns.get(i);

		    // The test name comes from the DiagnosticsTask lookup for the test identifier value.
		    cells[i][0] =
			new DocumentTableCell
		    	(
		    	    DiagnosticsTask.getDiagnosticsTestIdentifierAsString
		    	    (
			    		fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue()
		    	    )
				);

	    	//Add the test status; status 0 means the test was not run
	    	if(fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 0)
	    	{
		 		// The error flag is static on the dialog panel class and is cleared here. With the
		 		// flag set and two status-0 rows, the first row shows the none status and the
		 		// failure message, and the second shows skipped.
		 		if (CacheBackupDeviceDiagnosticDialogPanel.getHasErrorOccurred()) 
		 		{
					htmlDoc.addText(Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_STATUS_OR_CANCEL_FAILED"));
					htmlDoc.addNewLine();

		    		htmlDoc.addNewLine();

		    		cells[i][1] =
						new DocumentTableCell
			    		(
			    			SIX_SPACES + Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NONE")
			    		);

		    		cells[i][1].setCellAlignment(0);

		    		CacheBackupDeviceDiagnosticDialogPanel.setHasErrorOccurred(false);
				}
		 		else 
		 		{
		    		cells[i][1] =
		        		new DocumentTableCell
				    	(
				    		SIX_SPACES + Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_SKIPPED")
				    	);

					cells[i][1].setCellAlignment(0);
				}

		    }
		    else
		    {
				// Every nonzero status is translated by getDiagnosticsStatusAsString and indented
				// with six spaces.
				cells[i][1] =
				    new DocumentTableCell
		      		(
			    		SIX_SPACES + getDiagnosticsStatusAsString(fruDiagReturn.getFruDiagReturnData().getStatus().getValue())
					);

				cells[i][1].setCellAlignment(0);
		    }
		}

			// Writes the name and status grid into the HTML document, using the two column widths.
			htmlDoc.addTable(cells, MAX_COLUMN_WIDTH, false);

			// The document's editor pane becomes the content shown in the results scroll pane.
			m_StatusScrollPane.getViewport().add(htmlDoc.getEditorPane());

			//Set a null value to the results value so that the results are not duplicated
			getModel().put("Test Results value", null);

	}// loadResultsPanel.

	/* <# getDiagnosticsStatusAsString #>
	 *
	 * Translates a diagnostics test status to a displayable string.
 	 */
	private String
	getDiagnosticsStatusAsString(int status)
	{
	    // Codes without a case, such as 1 or 5, return this empty string.
	    String statusString = "";

		switch (status)
		{
	    case 0:
			statusString =
		   		Resource.getString
		       	(
					"DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NONE"
				);
			break;

	    case 2:
			statusString =
				Resource.getString
				(
					"DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_PASSED"
				);
			break;

	    case 3:
			statusString =
				Resource.getString
				(
					"DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_FAILED"
				);
			break;

	    case 4:
			statusString =
				Resource.getString
				(
					"DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_CANCELLED"
				);
			break;

	    case 6:
			statusString =
				Resource.getString
				(
					"DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NOT_SUPPORTED"
				);
			break;

		}

	    return statusString;
	}

//////////////////////// Inner Classes

	private
    class
    ListPropertyChangeSupport
		extends PropertyChangeSupport
    {
		/*------------------------------------------------------------
		 * Constructors
		 *------------------------------------------------------------
		 */

		ListPropertyChangeSupport
		(
	    	Object object
		)
		{
	    	// The source passed in is the outer panel, so listeners see the panel as the event
	    	// source.
	    	super(object);
		}

		/*------------------------------------------------------------
		 * Methods
		 *------------------------------------------------------------
		 */

		// Delivers events on the event dispatch thread
		public void
		firePropertyChange(final PropertyChangeEvent event)
		{
	    	// On the event thread the event is delivered directly. From any other thread a
	    	// runnable is queued that calls this method again; on the event thread it takes the
	    	// first branch, and the same event object is passed through.
	    	if (SwingUtilities.isEventDispatchThread())
	    	{
				super.firePropertyChange(event);
	    	}
	    	else
	    	{
				SwingUtilities.invokeLater
				(
					new Runnable()
					{
			    		public void
			    		run()
			    		{
							ListPropertyChangeSupport
	    						.this
	    						.firePropertyChange(event);
			    		}
					}
				);
	    	}
		}
    }

    /**
     * Holds one device and the three values the table displays. compareTo returns 0, so every row
     * compares as equal to any other.
     */
    private class TableRow implements Comparable
    {
	//////////////////////// Private Fields
	private CacheBackupDevice 		 mi_CacheBackupDevice;
	private int      				 mi_Location;
	private int      				 mi_Status;
	private int      				 mi_Type;


	//////////////////////// Constructors

	public
	TableRow(CacheBackupDevice cacheBackupDevice)
	{
	    mi_CacheBackupDevice = cacheBackupDevice;
	    // The slot is read once here; valueChanged stores it as the selected device slot.
	    mi_Location    = cacheBackupDevice.getPhysicalLocation().getSlot();
	    // Status and type codes are kept as ints and translated to text by cacheBackupStatus and
	    // cacheBackupType.
	    mi_Status      = cacheBackupDevice.getBackupDeviceStatus().getValue();
	    mi_Type        = cacheBackupDevice.getBackupDeviceType().getValue();
	}

	//////////////////////// Public Methods

	public CacheBackupDevice
	getCacheBackupDeviceInfo()
	{
	    // Gives the location column access to the full device, which it needs for the backup
	    // device ref lookup.
	    return mi_CacheBackupDevice;
	}

	public int
	getLocation()
	{
	    return mi_Location;
	}

	public int
	getStatus()
	{
	    return mi_Status;
	}

	public int
	getType()
	{
	    return mi_Type;
	}

	public int
	compareTo(Object object)
	{
	    return 0;
	}
    }

}
