package zaltevo.v1153api1.fwutility.controllerdownload;

import zaltevo.fwutility.AbstractCheckConditionsThread;
import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.fwutility.CFWFirmwareDownloadInterface;
import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.controllerdownload.CompatibilityChecker;
import zaltevo.v1153api1.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1153api1.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.Convert;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.ImageIcon;
import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class is responsible for the layout and functionality of the Controller
 * Firmware Download Dialog.
 *
 **/
public class CFWFirmwareDownloadDialog extends ParentModalDialog implements ItemListener,
	ActionListener, CFWFirmwareDownloadInterface, ListSelectionListener
{
    /**
     * Constant used to signal download of NVSRAM only
     **/
    public static final int NVSRAM = 0;

    /**
     * Constant used to signal download of firmware or firmware and NVSRAM
     **/
    public static final int FIRMWARE = 1;



    // Constants that indicate download scenarios
    /**
     * Dowload Firmware and activate the firmware
     **/
    private static final int DOWNLOAD_FIRMWARE_ACTIVATE = 1;

    /**
     * Transfers the new firmware without activation
     **/
    private static final int DOWNLOAD_FIRMWARE_STAGE = 2;

    /**
     * Downloads firmware and nvsram and activate them
     **/
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE = 3;

    /**
     * Transfer the firmware and nvsram without activation
     **/
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_STAGE = 4;

    /**
     * Downloads nvsram file and activate it
     **/
    private static final int DOWNLOAD_NVSRAM = 5;

    // Indices of the files in the list of files to download
    /**
     * Index of the firmware file
     **/
    private static final int FILE_FIRMWARE = 0;

    /**
     * Index of the NVSRAM file
     **/
    private static final int FILE_NVSRAM = 1;

    /**
     * Flag indicates that some of the arrays failed the upgrade checks, so the
     * download may continue on the remaining arrays.
     **/
    private static final int MULTIPLE_ARRAY_FAILED = 1;

    /**
     * Flag indicates that all the arrays are failed and we need to abort the
     * process.
     **/
    private static final int ALL_ARRAY_FAILED = 2;

    /**
     * Flag indicates that there is something wrong with the DACStore region, so
     * we need to replace drives.
     */
    private static final int DAC_STORE_ERROR = 1;
    
    /**
     * Flag indicates that the new firmware is earlier than the current firmware.
     */
    private static final int FIRMWARE_DOWNGRADE_ERROR = 2;

    /**
     * Flag indicates that the number of drives in the array doesn't meet the minimal
     * requrement for the new firmware.
     */
    private static final int DRIVE_COUNT_ERROR = 3;
    private final String newLine = System.getProperty("line.separator");
        // Column Titles in the Storage Array Table
    private static final String[] m_StorageArrayTableColumns = new String[]
    {
        Resource.getString("COLUMN_STORAGE_ARRAY_NAME"),
        Resource.getString("COLUMN_FIRMWARE_VERSION"),
        Resource.getString("COLUMN_NVSRAM_VERSION")
    };

    // Tip for victory. Answers the question, "Where do I find
    // help for this Dialog?"
    private static final String FIRMWARE_HELP_TOPIC = "GUID-9204AEB2-3EB1-4339-BF53-78843AB2BB5A";
    private static final String NVSRAM_HELP_TOPIC = "GUID-9AB9401C-F433-4FD8-B500-4987A0AE6E0A";

    // Reference to the StorageArrayFacade for this dialog
    private StorageArrayFacade m_StorageArrayFacade;

    // Reference to the CFWDeviceCouplerInterfaceV2 for this dialog's controller
    private CFWDeviceCouplerInterfaceV2[] m_Couplers;

    // Reference to the Download Progress threads
    private ArrayList m_ProgressThreadArrayList;

    // A reference to the files selected by the user for download
    private File[] m_FilesToDownload;

    // Text Fields for the first File Name
    private SelectFileInformationPanel m_FirstFileSelectionPanel;

    // Text Fields for the second File Name
    private SelectFileInformationPanel m_SecondFileSelectionPanel;

    // CheckBox to select the second file
    private JCheckBox m_DownloadNVSRAMCheckBox;

    // CheckBox to select the Download only mode of Firmware Download
    private JCheckBox m_TransferOnlyCheckBox = new JCheckBox();

    // The selected download scenario
    private int m_DownloadScenario;

    // Reference to the download task specified by user. Firware download or
    // NVSRAM download
    private int m_DownloadTask;

    // Support for property change listeners
    private PropertyChangeSupport m_PropertyChangeSupport;

    // Flag to indicate whether the download dialog is confirmed
    private boolean m_IsDownloadConfirmed;

    // OK Button
    private JButton m_OkButton;

    // Cancel Button
    private JButton m_CancelButton;

    // Help Button
    private JButton m_HelpButton;

    // A flag used to prevent building of download thread second time
    private boolean m_isThreadArrayBuilt;

    // Flag to indicate whether staged firmware is supported
    private boolean m_IsStagedSupported = false;

    // Flag to indicate whether staged firmware is valid or not
    private boolean m_isStagedAreaValid = false;

    // Reference to the CFWStorageArrayDataCapture object.
    private  CFWStorageArrayDataCapture m_CFWStorageArrayDataCapture;
     
    // table to display the storage array information
    private SortEnabledJTable m_StorageArrayTable;
    
    // table to display the storage array information in the problem dialog
    private SortEnabledJTable m_ProblemDialogStorageArrayTable;

    // This is the model for the Storage Array table
    private StorageArrayTableModel m_StorageArrayTableModel;
    
    // This is the model for the Storage Array table in problem dialog
    private StorageArrayTableModel m_ProblemDialogStorageArrayTableModel;

    // The HelpBroker object provided by the executing JVM.
    private DefaultHelpBrokerExtension m_HelpBroker;
    
    // The firmware version string of the new firmware.
    private String m_NewFirmwareVersion;
    
    // Tha JScrollPane for the problem details text area in the problem dialog.
    private JScrollPane m_ProblemDetailsScrollPane;
    
    // A hashtable contains info of couplers with errors.
    private Hashtable<CFWDeviceCouplerInterfaceV2, ArrayList<Integer>> m_ErrorCouplers = 
	new Hashtable<CFWDeviceCouplerInterfaceV2, ArrayList<Integer>>();

    /**
     * Constructor based on a Controller Facade, Download method(Firmware or
     * NVSRAM) and Frame reference
     *
     * @param parent JFrame reference(Parent)
     * @param cfwStorageArrayFacade Storage Array Facade for this Dialog
     * @param cfwStorageArrayDataCapture referrence to the
     * CFWStorageArrayDataCapture objects.
     * @param otherArrayCouplers the couplers of the storage arrays to download to
     * @param downloadTask indicates whether this is firmware or nvsram download
     */
    public CFWFirmwareDownloadDialog(Window parent,
	StorageArrayFacade cfwStorageArrayFacade,
	CFWStorageArrayDataCapture cfwStorageArrayDataCapture,
	CFWDeviceCouplerInterfaceV2[] otherArrayCouplers,
	int downloadTask)
    {
	super(parent);
        if (Trace.isTracing(16))
	    Trace.println(16,"Inside the CFWFirmwareDownloadDialog constructor");
	// Set the corresponding Couplers
	m_StorageArrayFacade = cfwStorageArrayFacade;
	// Set the couplers
	m_Couplers = otherArrayCouplers;
	// Create The progress thread array list for CFWFirmwareDownloadDialog
	m_ProgressThreadArrayList = new java.util.ArrayList();
	//Create the file array list
	m_FilesToDownload = new File[2];
	m_FilesToDownload[FILE_FIRMWARE] = null;
	m_FilesToDownload[FILE_NVSRAM] = null;
	// Set the download task specified by the user
	m_DownloadTask = downloadTask;
	// set the CFWStorageArrayDataCapture
	m_CFWStorageArrayDataCapture = cfwStorageArrayDataCapture;
	// Create the property change support
	m_PropertyChangeSupport = new java.beans.PropertyChangeSupport(this);
	// Set the title according to download task specified by user
	if (m_DownloadTask == FIRMWARE)
	    setTitle(Resource.getString("MAIN_SCREEN_TITLE_FIRMWARE_DOWNLOAD"));
	else
	    setTitle(Resource.getString("MAIN_SCREEN_TITLE_NVSRAM_DOWNLOAD"));

	// Set the flag indicating whether the staged firmware is supported.
	for (int i = 0; i < m_Couplers.length; i++)
	{
	    if (!((StorageArrayFacade)m_Couplers[i].getStorageArrayFacade()).
		getStorageArrayInfo().isStagedDownloadSupported()) {
		m_IsStagedSupported = false;
		break;
	    }
	    else {
		m_IsStagedSupported = true;
		if (((StorageArrayFacade)m_Couplers[i].getStorageArrayFacade()).
		    getStorageArrayInfo().isStagedAreaValid())
		    m_isStagedAreaValid = true;
	    }
	}
	// Set up the main screen dialog
	setupMainScreenDialog();

	// update the download scenario
	updateDownloadScenario();

	// Set the size of this Dialog
	this.setSize(getPreferredSize());
    }

    /**
     * Sets up the main screen dialog of the firmware download dialog
     */
    private void setupMainScreenDialog()
    {
	// Create required Panels
	JPanel mainPanel = new JPanel();
	JPanel versionPanel = new JPanel();
	JPanel fileSelectionPanel = new JPanel();
	JPanel buttonPanel = new JPanel();

	//Create helpSet
	HelpSet helpSet = null;

        if (Trace.isTracing(16))
        	Trace.println(16,"Setting up the dialog of CFWFirmwareDownloadDialog");
	// Add the main panel to the dialog
	getContentPane().add(mainPanel);
	// Set the layout to be GridBagLayout
	mainPanel.setLayout(new GridBagLayout());
	// Add a Border to the main panel
	mainPanel.setBorder(BorderFactory.createEmptyBorder(6,6,6,6));
	//determine the preferred dialog size
	if (m_DownloadTask == FIRMWARE)
	    mainPanel.setPreferredSize(new Dimension(470, 620));
	else
	    mainPanel.setPreferredSize(new Dimension(470, 420));

	// Set the layout of the Version Panel to be Grid Bag Layout
	versionPanel.setLayout(new GridBagLayout());
	versionPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("CONFIG_PANEL_BORDER_TITLE")));

	// Add the table of storage arrays to the version panel
	m_StorageArrayTableModel = new StorageArrayTableModel(m_StorageArrayTableColumns);
	m_StorageArrayTable = new SortEnabledJTable( m_StorageArrayTableModel );
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new Insets(6, 12, 6, 12);
	versionPanel.add(createTableComponent(m_StorageArrayTable,false), gridBagConstraints);

	// Add the version panel to the main panel
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	mainPanel.add(versionPanel, gridBagConstraints);

	// Set the layout of fileSelectionPanel to be GridBagLayout
	fileSelectionPanel.setLayout(new GridBagLayout());
	// Add the First File Selection Panel to the fileSelectionPanel
	if (m_DownloadTask == FIRMWARE)
	    m_FirstFileSelectionPanel = new SelectFileInformationPanel(FIRMWARE);
	else
	    m_FirstFileSelectionPanel = new SelectFileInformationPanel(NVSRAM);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(6, 12, 12, 0);
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	fileSelectionPanel.add(m_FirstFileSelectionPanel, gridBagConstraints);

	// Add the file selection panel to the main Panel
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	mainPanel.add(fileSelectionPanel, gridBagConstraints);

	// Taking care of the specifics of the download task
	String fileSelectionBorderString;
	if (m_DownloadTask == FIRMWARE)
	{
	    // Create the Second File Selection Panel
	    m_SecondFileSelectionPanel = new SelectFileInformationPanel(NVSRAM);

	    // Create the Download NVSRAM checkbox
	    m_DownloadNVSRAMCheckBox = new JCheckBox(Resource.getString("CHECKBOX_DOWNLOAD_NVSRAM"));
	    m_DownloadNVSRAMCheckBox.setMnemonic(Resource.getChar("CHECKBOX_DOWNLOAD_NVSRAM_MNEMONIC"));
	    m_DownloadNVSRAMCheckBox.setSelected(true);
	    m_DownloadNVSRAMCheckBox.addItemListener(this);
	    m_DownloadNVSRAMCheckBox.setEnabled(false);

	    // Add the Check Box
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    fileSelectionPanel.add(m_DownloadNVSRAMCheckBox, gridBagConstraints);

	    // Add the Second File Selection Panel to the fileSelectionPanel
	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagConstraints.fill = GridBagConstraints.BOTH;
	    gridBagConstraints.insets = new Insets(6, 12, 6, 0);
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    gridBagConstraints.weightx = 1.0;
	    gridBagConstraints.weighty = 1.0;
	    fileSelectionPanel.add(m_SecondFileSelectionPanel, gridBagConstraints);

	    fileSelectionBorderString = Resource.getString("MAIN_SCREEN_FILE_SELECTION_BORDER_FILES");
	    m_TransferOnlyCheckBox.setText(Resource.getString("CHECKBOX_TRANSFER_ONLY"));
	    m_TransferOnlyCheckBox.setMnemonic(Resource.getChar("CHECKBOX_TRANSFER_ONLY_MNEMONIC"));
	    m_TransferOnlyCheckBox.addItemListener(this);

	    gridBagConstraints = new GridBagConstraints();
	    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.insets = new Insets(0, 6, 0, 0);
	    mainPanel.add(m_TransferOnlyCheckBox, gridBagConstraints);
	    if(m_IsStagedSupported)
		m_TransferOnlyCheckBox.setEnabled(true);
	    else
		m_TransferOnlyCheckBox.setEnabled(false);
	}
	else
	    fileSelectionBorderString = Resource.getString("MAIN_SCREEN_FILE_SELECTION_BORDER");

	fileSelectionPanel.setBorder(BorderFactory.createTitledBorder(fileSelectionBorderString));

	// Set the layout of the Button Panel to be flow layout
	// by default
	// Add the buttons to Button panel
	m_OkButton = new JButton(Resource.getString("OKDOT"));
	m_OkButton.addActionListener(this);
	m_OkButton.setEnabled(false);
	buttonPanel.add(m_OkButton);
	m_CancelButton = new JButton(Resource.getString("CANCEL"));
	m_CancelButton.addActionListener(this);
	buttonPanel.add(m_CancelButton);
	m_HelpButton = new JButton(Resource.getString("HELP"));
	m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
	buttonPanel.add(m_HelpButton);
	// Add Button panel to the main Panel
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	mainPanel.add(buttonPanel, gridBagConstraints);

	try
	{
	    ClassLoader classLoader = CFWFirmwareDownloadDialog.class.getClassLoader();
	    URL helpSetURL = HelpSet.findHelpSet(classLoader, "devmgr/v1153api1/sam/help/JavaHelp");
	    if (helpSetURL == null)
		throw (new HelpSetException("Help files corrupt or missing."));

	    helpSet = new HelpSet(classLoader, helpSetURL);
	    helpSet.setKeyData(HelpSet.implRegistry, "helpBroker/class", "zaltevo.shared.DefaultHelpBrokerExtension" );
	    helpSet.setKeyData(HelpSet.implRegistry, "helpBroker/loader",classLoader);
	    m_HelpBroker = (DefaultHelpBrokerExtension)helpSet.createHelpBroker();
	    m_HelpBroker.setApplicationIcon((ImageIcon) Resource.getIcon(Resource.class, "ICON_MINIMIZED_AMW_HELP_IMAGE"));
	    m_HelpBroker.initPresentation();
	}
	catch (HelpSetException e)
	{
	    Trace.println(79, "CFWFirmwareDownloadDialog - caught HelpSetException getting help set");
	    MessagePanel panel = new MessagePanel(Resource.getString("MB_HELPSET_EXCEPTION_TITLE"),
		Resource.getString("MB_HELPSET_EXCEPTION_TEXT"),
		2,
		3, false);
	    panel.showDialog(this, true);

	}

	// Associate tip for victory to the Help Button
	String helpTopic;
	if (m_DownloadTask == FIRMWARE)
	    helpTopic = FIRMWARE_HELP_TOPIC;
	else
	    helpTopic = NVSRAM_HELP_TOPIC;
	if (m_HelpBroker != null) {
	    m_HelpBroker.enableHelpOnButton(m_HelpButton,helpTopic,null);
	    m_HelpBroker.enableHelpKey(getRootPane(), helpTopic, null);
	}
	// Set initial focus to Browse Button
	setInitialFocusTo(m_FirstFileSelectionPanel.m_BrowseButton);

	// populate the table
	populateTable(m_StorageArrayTable, m_Couplers);
        if (Trace.isTracing(16))
	    Trace.println(16,"Exiting the set up method of CFWFirmwareDownloadDialog");
    }

    /**
     * This method is used to create the storage array table component.
     * @param table an empty storage array table
     * @param isSelectionAllowed whether a single row of the table can be selected
     * @return a storge array table component
     */
    private Component createTableComponent(SortEnabledJTable table, boolean isSelectionAllowed) 
    {
	JPanel informationalPanel = new JPanel(new GridBagLayout());
	JLabel storageArrayLabel = new JLabel(Resource.getString("STORAGE_ARRAY_TABLE_NAME"));
	storageArrayLabel.setDisplayedMnemonic(Resource.getChar("STORAGE_ARRAY_TABLE_MNEMONIC"));
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0; gbc.gridy = 0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTH;
	gbc.weightx = 1.0f;
	informationalPanel.add(storageArrayLabel, gbc);

	// Apply a common border and color scheme
	table.setOpaque(false);
	table.setShowGrid(false);
	// default renderer for most of the columns
	table.setDefaultRenderer(String.class,new StorageArrayTableBaseCellRenderer());
	// default renderer for the table header
	table.getTableHeader().setDefaultRenderer(new StorageArrayTableHeaderRenderer());
	//Make the scroll pane tall enough to show six rows
	JScrollPane storageArrayTableScrollPane =
	    new JScrollPane(table,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
		ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER) {
		Dimension size;
		public Dimension getMinimumSize() {
		    size = new Dimension();
		    size.height = table.getRowHeight() * 6;
		    size.width = super.getMinimumSize().width;
		    return size;
		}
	    };
	if (isSelectionAllowed) { // select a single array 
	    table.setRowSelectionAllowed(true);
	    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    table.getSelectionModel().addListSelectionListener(this);
	    storageArrayTableScrollPane.getViewport().setBackground(Color.WHITE);
	}
	else { //A list of arrays can't be selected.
	    table.setDefaultRenderer(String.class, new StorageArrayTableWithoutSelectionCellRenderer());
	    table.setSelectionModel(new StorageArrayListSelectionModel());
	}
	storageArrayLabel.setLabelFor(storageArrayTableScrollPane);

	gbc = new GridBagConstraints();
	gbc.gridx = 0; gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.NORTH;
	gbc.weightx = 1.0f;
	gbc.weighty = 1.0f;

	informationalPanel.add(storageArrayTableScrollPane, gbc);
	
	return informationalPanel;
    }
    
    private Component createStorageArrayNamesListComponent(Vector<CFWDeviceCouplerInterfaceV2> arrays)
    {
	JPanel informationalPanel = new JPanel(new GridBagLayout());
	Vector<String> storageArrayNames = new Vector<String>();
	for (int i = 0; i < arrays.size(); i++)
	    storageArrayNames.add(arrays.get(i).getArrayUserLabel());
	JLabel storageArrayListLabel = new JLabel(Resource.getString("STORAGE_ARRAY_TABLE_NAME"));
	storageArrayListLabel.setDisplayedMnemonic(Resource.getChar("STORAGE_ARRAY_TABLE_MNEMONIC"));
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0; gbc.gridy = 0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTH;
	gbc.weightx = 1.0f;
	gbc.insets = new Insets(12, 0, 0, 12);
	informationalPanel.add(storageArrayListLabel, gbc);
	
	JList storageArrayList = new JList();
	storageArrayList.setSelectionModel(new StorageArrayListSelectionModel());
	storageArrayList.setListData(storageArrayNames);
	storageArrayList.setEnabled(true);
	storageArrayList.setBackground(getContentPane().getBackground());
	JScrollPane storageArrayListScrollPane =
	    new JScrollPane(storageArrayList, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
	    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	storageArrayListLabel.setLabelFor(storageArrayListScrollPane);

	gbc = new GridBagConstraints();
	gbc.gridx = 0; gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTH;
	gbc.weightx = 1.0f;
	gbc.insets = new Insets(6, 0, 0, 18);
	informationalPanel.add(storageArrayListScrollPane, gbc);
	
	return informationalPanel;    
    }
    
    private Component createProblemDetailsComponent()
    {
	JPanel informationalPanel = new JPanel(new GridBagLayout());
	JLabel problemDetailsListLabel = new JLabel(Resource.getString("PROBLEM_DETAILS_LIST_LABEL"));
	problemDetailsListLabel.setDisplayedMnemonic(Resource.getChar("PROBLEM_DETAILS_LIST_LABEL_MNEMONIC"));
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0; gbc.gridy = 0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTH;
	gbc.weightx = 1.0f;
	gbc.insets = new Insets(12, 0, 0, 12);
	informationalPanel.add(problemDetailsListLabel, gbc);
		
	m_ProblemDetailsScrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	problemDetailsListLabel.setLabelFor(m_ProblemDetailsScrollPane);

	gbc = new GridBagConstraints();
	gbc.gridx = 0; gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTH;
	gbc.weightx = 1.0f;
	gbc.insets = new Insets(6, 0, 0, 0);
	m_ProblemDetailsScrollPane.setMinimumSize(new Dimension(500, 150));
	m_ProblemDetailsScrollPane.setPreferredSize(new Dimension(500, 150));
	informationalPanel.add(m_ProblemDetailsScrollPane, gbc);
	
	return informationalPanel;    	
    }
    
    /**
     * This method is used to add rows to the storage array table.
     * @param storageArrayTable the storage array list to display, either m_StorageArrayTableModel or
     * m_ProblemDialogStorageArrayTableModel.
     * @param arrays the couplers to be added.
     */
    private void populateTable(SortEnabledJTable storageArrayTable, CFWDeviceCouplerInterfaceV2[] arrays) {
	for (int i = 0; i < arrays.length; i++) {
	    ((StorageArrayTableModel)storageArrayTable.getModel()).
		addRow(new TableRow(arrays[i]));
	}
	// sort the table by the versions of the rows
	List dataList = ((StorageArrayTableModel)storageArrayTable.getModel()).getObjectList();
	Object[] storageArrays = dataList.toArray();
	Arrays.sort(storageArrays);
	((StorageArrayTableModel)storageArrayTable.getModel()).setObjectList(Arrays.asList(storageArrays));

	// select the first row
	Object[] firstRow = new Object[1];
	firstRow[0] = ((StorageArrayTableModel)storageArrayTable.getModel()).getObjectAtRow(0);
	storageArrayTable.setSelectedObjects(firstRow);
    }

    /**
     * This method updates the download scenario on CFWFirmwareDownloadDialog
     */
    private void updateDownloadScenario()
    {
        if (Trace.isTracing(16))
	    Trace.println(16,"Entering  the updateDownloadScenario method of CFWFirmwareDownloadDialog");
	if (m_DownloadTask == NVSRAM)
	    m_DownloadScenario = DOWNLOAD_NVSRAM;
	else
	    if (m_TransferOnlyCheckBox.isSelected())
		if (m_DownloadNVSRAMCheckBox.isSelected())
		    m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_STAGE;
		else
		    m_DownloadScenario = DOWNLOAD_FIRMWARE_STAGE;
	    else
		if (m_DownloadNVSRAMCheckBox.isSelected())
		    m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE;
		else
		    m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
        if (Trace.isTracing(16))
	    Trace.println(16,"Exiting  the updateDownloadScenario method of CFWFirmwareDownloadDialog");
    }

    /**
     * This method overided this method of JDailog
     *
     * @param visible if set true then show this dialog, otherwise hide this dialog
     */
    public void setVisible(boolean visible)
    {
	if (visible)
	{
	    if (!areAllControllersOptimal()) {
                if (Trace.isTracing(16))
                    Trace.println(16, "Controllers aren't optimal");
	    }
	    else {
		super.setVisible(true);
	    }
	}
	else {
	    super.setVisible(visible);
	}
    }

    /**
     * This method is called by the controller when an action is performed on
     * its components
     *
     * @param event ActionEvent generated
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if (Trace.isTracing(16))
            Trace.println(16,"Entering  the actionPerformed method of CFWFirmwareDownloadDialog");
	if (source == m_OkButton)
	{
	    displayDownloadConfirmationDialog();
	}
	else if (source == m_CancelButton)
	{
	    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
        if (Trace.isTracing(16))
            Trace.println(16,"Exiting  the actionPerformed method of CFWFirmwareDownloadDialog");
    }

    /**
     * This method is called when a change is made on the item selected
     *
     * @param event ItemEvent generated
     */
    public void itemStateChanged(ItemEvent event)
    {
        if (Trace.isTracing(16))
            Trace.println(16,"Entering  the itemStateChanged method of CFWFirmwareDownloadDialog");
	if(event.getSource() == m_DownloadNVSRAMCheckBox)
	    if(m_DownloadNVSRAMCheckBox.isSelected())
		m_SecondFileSelectionPanel.setEnabled(true);
	    else
	    {
		m_SecondFileSelectionPanel.m_SelectedFile = null;
		m_FilesToDownload[FILE_NVSRAM] = null;
		m_SecondFileSelectionPanel.m_FileTextField.setText(null);
		m_SecondFileSelectionPanel.m_FileDescriptionArea.setText(null);
		m_SecondFileSelectionPanel.setEnabled(false);
	    }
	updateForSelectionChange();
        if (Trace.isTracing(16))
            Trace.println(16,"Exiting  the itemStateChanged method of CFWFirmwareDownloadDialog");
    }

    /**
     * This method updates the dialog when a change is made on the item
     * selected
     */
    void updateForSelectionChange()
    {
        if (Trace.isTracing(16))
            Trace.println(16,"Entering  the updateForSelectionChange method of CFWFirmwareDownloadDialog");

	updateDownloadScenario();
	switch (m_DownloadScenario)
	{
	    case DOWNLOAD_FIRMWARE_ACTIVATE:
	    case DOWNLOAD_FIRMWARE_STAGE:
	    case DOWNLOAD_NVSRAM:
		if (null == m_FirstFileSelectionPanel.m_SelectedFile)
		    m_OkButton.setEnabled(false);
		else
		    m_OkButton.setEnabled(true);
		break;
	    case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
	    case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
		if (null != m_FirstFileSelectionPanel.m_SelectedFile &&
		    null != m_SecondFileSelectionPanel.m_SelectedFile)
		    m_OkButton.setEnabled(true);
		else
		    m_OkButton.setEnabled(false);
		break;

	    default:
		m_OkButton.setEnabled(false);
		break;
	}
        if (Trace.isTracing(16))
            Trace.println(16,"Exiting  the updateForSelectionChange method of CFWFirmwareDownloadDialog");
    }

    /**
     * Add a property change listener for a specific property.
     *
     * @param propertyName One of the property names listed below.
     * @param listener The PropertyChangeListener to be added
     *
     */
    public void addPropertyChangeListener(String propertyName,
	PropertyChangeListener listener)
    {
	m_PropertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    /**
     * Add a PropertyChangeListener for all properties.
     *
     * @param listener the propertychange listener to be added
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
	m_PropertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Remove a PropertyChangeListener from the property change support.
     *
     * @param listener the PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
	m_PropertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Remove a PropertyChangeListener for a specific property.
     *
     * @param propertyName The name of the property that was listened on.
     * @param listener The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(String propertyName,PropertyChangeListener listener)
    {
	m_PropertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * Method to determine whether the download is confirmed by the user.
     *
     * @return true if the download is confirmed by the user, false otherwise
     */
    public boolean wasDownloadConfirmed()
    {
	return m_IsDownloadConfirmed;
    }

    /**
     * This method checks to see if all controllers are in optimal state.
     *
     * @return TRUE if all controllers are in optimal state otherwise FALSE
     */
    private boolean areAllControllersOptimal()
    {
        if (Trace.isTracing(16))
            Trace.println(16,"Entering  the areAllControllersOptimal method of CFWFirmwareDownloadDialog");
	boolean allControllersOptimal = true;

	ControllerInfo controllers[] = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

	for (int i = 0; i < m_Couplers.length; i++)
	{
	    if (SamUtilities.isControllerBRemoved(controllers,m_StorageArrayFacade) == false)
	    {
		if (!m_Couplers[i].areAllControllersOptimal())
		{
		    allControllersOptimal = false;
		    break;
		}
	    }
	}
	return(allControllersOptimal);
    }

    /**
     * This method returns the NVSRAM Version String for the controller
     *
     * @return NVSRAM Version String
     */
    private String getNVSRAMVersionString()
    {
        if (Trace.isTracing(16))
            Trace.println(16,"Get the NVSRAM version in CFWFirmwareDownloadDialog");
	StringBuffer versionsTextBuffer = new StringBuffer(Resource.getString("NVSRAM_VERSION_LABEL"));
	String versionString = m_StorageArrayFacade.getStorageArrayInfo().getSaData().getNvsramVersion();
	if ((null == versionString) || (versionString.length() < 1))
	    versionString = Resource.getString("UNKNOWN_NVSRAM_VERSION");

	versionsTextBuffer.append(versionString);
	return (versionsTextBuffer.toString());
    }

    /**
     * This method returns the Firmware Version for the controller
     *
     * @return Firmware Version String
     */
    private String getFirmwareVersionString()
    {
        if (Trace.isTracing(16))
            Trace.println(16,"Get the Firmware version in CFWFirmwareDownloadDialog");
	StringBuffer versionsTextBuffer = new StringBuffer(Resource.getString("FIRMWARE_VERSION_LABEL"));
	String versionString = m_StorageArrayFacade.getStorageArrayInfo().getSaData().getFwPrefix();

	if (versionString.length() > 0)
	    versionsTextBuffer.append(versionString + " ");
	versionString = (m_StorageArrayFacade.getStorageArrayInfo().getFwVersionString());
	if (versionString.length() < 1)
	    versionString = Resource.getString("UNKNOWN_FIRMWARE_VERSION");

	versionsTextBuffer.append(versionString);
	return (versionsTextBuffer.toString());
    }

    /**
     * This method creates a pretty window that tells the user about the affect of his choice(download only or download and activate)
     */
    private void displayDownloadConfirmationDialog()
    {
	    String middleString = null;
	    String bottomString = null;
	    Component component = null;
	    Dimension size = null;
	    Object[] messageParameters = new Object[2];
	    StringBuffer confirmationMessage = new StringBuffer();
	    Vector<CFWDeviceCouplerInterfaceV2> upgradeableRC1ToRC2Arrays = new Vector<CFWDeviceCouplerInterfaceV2>();

            if (Trace.isTracing(16))
                Trace.println(16,"Entering  the displayDownloadConfirmationDialog method of CFWFirmwareDownloadDialog");

	    messageParameters[0] = m_FirstFileSelectionPanel.m_SelectedFile.getName();
	    switch (m_DownloadScenario)
	    {
		case DOWNLOAD_FIRMWARE_ACTIVATE:
		    messageParameters[1] = null;

		    confirmationMessage.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_AND_ACTIVATION_CONFIRMATION_MSG_TOP"),messageParameters));
		    upgradeableRC1ToRC2Arrays = getRC1ToRC2UpgradeableArrays();
		    if ((upgradeableRC1ToRC2Arrays.size() > 0) && (upgradeableRC1ToRC2Arrays.size() < m_Couplers.length)){
			middleString = newLine + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_MSG");
			component = createStorageArrayNamesListComponent(upgradeableRC1ToRC2Arrays);
			if (m_isStagedAreaValid)
		    	    bottomString = newLine + Resource.getString("ONLINE_UPGRADE_MESSAGE") + newLine + newLine + Resource.getString("RC1_RC2_TRANSFER_WITH_PENDING_FIRMWARE_MSG");
			else
			    bottomString = newLine + Resource.getString("ONLINE_UPGRADE_MESSAGE") + newLine + newLine + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_BOTTOM_MSG");
		    } else if (upgradeableRC1ToRC2Arrays.size() == m_Couplers.length) {
			middleString = newLine + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_MSG");
			component = createStorageArrayNamesListComponent(upgradeableRC1ToRC2Arrays);
			if (m_isStagedAreaValid)
			    bottomString = newLine + Resource.getString("RC1_RC2_TRANSFER_WITH_PENDING_FIRMWARE_MSG");
			else
			    bottomString = newLine + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_BOTTOM_MSG");
		    } else if (upgradeableRC1ToRC2Arrays.size() == 0) {
			middleString = "";
			if (m_isStagedAreaValid) {
			    bottomString = Resource.getString("ONLINE_UPGRADE_MESSAGE") + newLine + newLine + Resource.getString("NOT_RC1_RC2_TRANSFER_WITH_PENDING_FIRMWARE_MSG");}
			else
			    bottomString = Resource.getString("ONLINE_UPGRADE_MESSAGE") + newLine + newLine + Resource.getString("NOT_RC1_RC2_TRANSFER_AND_ACTIVATION_BOTTOM_MSG");
			size = new Dimension(480, 320);
		    }
		    break;
		case DOWNLOAD_FIRMWARE_STAGE:
		    messageParameters[1] = null;

		    confirmationMessage.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_ONLY_CONFIRMATION_MSG_TOP"),messageParameters));
		    StorageArrayTableModel storageArrayTableModel = new StorageArrayTableModel(new String[] {
			Resource.getString("COLUMN_STORAGE_ARRAY_NAME"),
			Resource.getString("COLUMN_CURRENT_PENDING_VERSION")
		    });
		    SortEnabledJTable storageArrayTable = new SortEnabledJTable( storageArrayTableModel );
		    component = createTableComponent(storageArrayTable,false);
		    component.setPreferredSize(new Dimension(200, 125));
		    if (m_isStagedAreaValid)
			bottomString = Resource.getString("TRANSFER_ONLY_CONFIRMATION_WITH_PENDING_FIRMWRE_MSG");
		    else
			bottomString = Resource.getString("TRANSFER_ONLY_CONFIRMATION_MSG_BOTTOM");
		    populateTable(storageArrayTable, m_Couplers);
		    size = new Dimension(480, 320);
		    break;
		case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
		    messageParameters[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();

		    confirmationMessage.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_TOP_MSG"),messageParameters));
		    upgradeableRC1ToRC2Arrays = getRC1ToRC2UpgradeableArrays();
		    if ((upgradeableRC1ToRC2Arrays.size() > 0) && (upgradeableRC1ToRC2Arrays.size() < m_Couplers.length)) {
			middleString = newLine + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_MSG");
			component = createStorageArrayNamesListComponent(upgradeableRC1ToRC2Arrays);
			if (m_isStagedAreaValid) {
			    bottomString = newLine + Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MIDDLE_MSG") + Resource.getString("ONLINE_UPGRADE_MESSAGE") + newLine + newLine + Resource.getString("RC1_RC2_TRANSFER_WITH_PENDING_FIRMWARE_MSG");
			} else
			    bottomString = newLine + Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MIDDLE_MSG") + Resource.getString("ONLINE_UPGRADE_MESSAGE") + newLine + newLine + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_BOTTOM_MSG");
		    } else if (upgradeableRC1ToRC2Arrays.size() == m_Couplers.length) {
			middleString = newLine + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_MSG");
			component = createStorageArrayNamesListComponent(upgradeableRC1ToRC2Arrays);
			if (m_isStagedAreaValid) {
			    bottomString = newLine + Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MIDDLE_MSG") + Resource.getString("RC1_RC2_TRANSFER_WITH_PENDING_FIRMWARE_MSG");
			} else
			    bottomString = newLine + Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MIDDLE_MSG") + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_BOTTOM_MSG");
		    } else {
			middleString = "";
			if (m_isStagedAreaValid) {
			    bottomString = Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MIDDLE_MSG") + Resource.getString("NOT_RC1_RC2_TRANSFER_WITH_PENDING_FIRMWARE_MSG");}
			else
			    bottomString = Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MIDDLE_MSG") + Resource.getString("NOT_RC1_RC2_TRANSFER_AND_ACTIVATION_BOTTOM_MSG");
			size = new Dimension(480, 360);
		    }
		    break;
		case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
		    messageParameters[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();

		    confirmationMessage.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_ONLY_MSG_TOP"),messageParameters));
		    storageArrayTableModel = new StorageArrayTableModel(new String[] {
			Resource.getString("COLUMN_STORAGE_ARRAY_NAME"),
			Resource.getString("COLUMN_CURRENT_PENDING_VERSION"),
			Resource.getString("COLUMN_CURRENT_PENDING_NVSRAM")
		    });
		    storageArrayTable = new SortEnabledJTable( storageArrayTableModel );
		    component = createTableComponent(storageArrayTable,false);
		    component.setPreferredSize(new Dimension(200, 115));
		    if (m_isStagedAreaValid)
			bottomString = Resource.getString("TRANSFER_ONLY_CONFIRMATION_WITH_PENDING_FIRMWRE_MSG");
		    else
			bottomString = Resource.getString("TRANSFER_ONLY_CONFIRMATION_MSG_BOTTOM");
		    populateTable(storageArrayTable, m_Couplers);
		    size = new Dimension(480, 320);
		    break;
		case DOWNLOAD_NVSRAM:
		    messageParameters[0] = m_FirstFileSelectionPanel.m_SelectedFile.getName();
		    messageParameters[1] = null;
		    if (m_isStagedAreaValid)
			confirmationMessage.append(MessageFormat.format(Resource.getString("NVSRAM_DOWNLOAD_CONFIRMATION_WITH_PENDING_FIRMWARE_MSG"),messageParameters));
		    else
			confirmationMessage.append(MessageFormat.format(Resource.getString("NVSRAM_DOWNLOAD_CONFIRMATION_MSG"),messageParameters));
		    size = new Dimension(480, 380);
		    break;
		default:
		    break;
	    }

	    MessagePanelWithMixedContents messagePanel = new MessagePanelWithMixedContents(Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),confirmationMessage.toString(),3, 5,true);
	    if (null != middleString)
		messagePanel.addMessage(middleString);
	    if (null != component)
		messagePanel.addMessageComponent(component);
	    if (null != bottomString)
		messagePanel.addMessage(bottomString);
	    messagePanel.setPreferredSize(size);
	    messagePanel.addDialogPanelListener(new DialogPanelListener()
	    {
		public void panelClosed(DialogPanelEvent dialogClosedEvent)
		{
		    if (!m_isThreadArrayBuilt && dialogClosedEvent.getSource() == messagePanel)
		    {
			m_isThreadArrayBuilt = true;
			String response = messagePanel.getResponse();
			if (response == MessagePanel.YES_LABEL)
			{
			    m_IsDownloadConfirmed = true;
			    dispatchEvent(new WindowEvent(CFWFirmwareDownloadDialog.this, WindowEvent.WINDOW_CLOSING));
			    for (int i = 0; i < m_Couplers.length; i++)
			    {
				// create download progress threads
				switch (m_DownloadScenario)
				{
				    case DOWNLOAD_FIRMWARE_ACTIVATE :
					m_ProgressThreadArrayList.add(m_Couplers[i].getDownloadProgressThread(2, m_FilesToDownload[FILE_FIRMWARE], m_FilesToDownload[FILE_NVSRAM]));
					break;
				    case DOWNLOAD_FIRMWARE_STAGE:
					m_ProgressThreadArrayList.add(m_Couplers[i].getDownloadProgressThread(0, m_FilesToDownload[FILE_FIRMWARE], m_FilesToDownload[FILE_NVSRAM]));
					break;
				    case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
					m_ProgressThreadArrayList.add(m_Couplers[i].getDownloadProgressThread(2, m_FilesToDownload[FILE_FIRMWARE], m_FilesToDownload[FILE_NVSRAM]));
					break;
				    case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
					m_ProgressThreadArrayList.add(m_Couplers[i].getDownloadProgressThread(0, m_FilesToDownload[FILE_FIRMWARE], m_FilesToDownload[FILE_NVSRAM]));
					break;
				    case DOWNLOAD_NVSRAM:
					m_ProgressThreadArrayList.add(m_Couplers[i].getDownloadProgressThread(0, m_FilesToDownload[FILE_FIRMWARE], m_FilesToDownload[FILE_NVSRAM]));
					break;
				    default:
					break;
				}
			    }
			    m_PropertyChangeSupport.firePropertyChange("DOWNLOAD_CONFIRMED",null,m_ProgressThreadArrayList);
			}
			else if (response == MessagePanel.NO_LABEL)
			{
			    m_IsDownloadConfirmed = false;
			    m_isThreadArrayBuilt = false;
			}
		    }
		}
	    });
	    messagePanel.showDialog(this, true);
	    if (Trace.isTracing(16))
		Trace.println(16,"Exiting  the displayDownloadConfirmationDialog method of CFWFirmwareDownloadDialog");
    }
    
    private Vector<CFWDeviceCouplerInterfaceV2> getRC1ToRC2UpgradeableArrays()
    {
	Vector<CFWDeviceCouplerInterfaceV2> upgradeableRC1ToRC2Arrays = new Vector<CFWDeviceCouplerInterfaceV2>();
	for (int i = 0; i < m_Couplers.length; i++) 
	    if (isRC1ToRC2Upgrade(Convert.toVersionString(m_Couplers[i].getCurrentFirmwareByteArray()), m_NewFirmwareVersion))
		upgradeableRC1ToRC2Arrays.add(m_Couplers[i]);
	
	return upgradeableRC1ToRC2Arrays;
    }

    /**
     * Determines whether the upgrade from the current to the new firmware
     * requires the array to be quiesced before the upgrade.
     */
    public boolean isRC1ToRC2Upgrade(String currentFirmwareVersion, String newFirmwareVersion)
    {
	boolean isRC1ToRC2 = false;
	
	Configuration config = Configuration.getUpgradeCheckConfiguration(currentFirmwareVersion,newFirmwareVersion);
	if (config.isPropertyEnabled("QUIESCE_ARRAY_BEFORE_UPGRADE"))
	    isRC1ToRC2 = true;
	    
	return isRC1ToRC2;
    }

    /**
     * Show the dialog about firmware download problems.
     */
    private void showUpgradeProblemDialog()
    {
	// get the type of the problem. If one of the arrays has problems, the 
	// user can continue the download on all the good arrays; if all arrays
	// have problems, the only thing user can do is just to close the dialog
	// and quit.
	int errorType;
	if (m_ErrorCouplers.size() == m_Couplers.length)
	    errorType = ALL_ARRAY_FAILED;
	else
	    errorType = MULTIPLE_ARRAY_FAILED;
	
	m_ProblemDialogStorageArrayTableModel = new StorageArrayTableModel(new String[]{
		Resource.getString("COLUMN_STORAGE_ARRAY_NAME"),
		Resource.getString("COLUMN_CURRENT_VERSION")
	    });
	
	m_ProblemDialogStorageArrayTable = new SortEnabledJTable(m_ProblemDialogStorageArrayTableModel);
	Component tableComponent = createTableComponent(m_ProblemDialogStorageArrayTable, true);
	CFWDeviceCouplerInterfaceV2[] arrayOfErrorCouplers = 
	    m_ErrorCouplers.keySet().toArray(new CFWDeviceCouplerInterfaceV2[0]);
	Component detailsComponent = createProblemDetailsComponent();
	populateTable(m_ProblemDialogStorageArrayTable, arrayOfErrorCouplers);
	final UpgradeProblemDialog errorDialog = new UpgradeProblemDialog(errorType, tableComponent, detailsComponent);
	errorDialog.addDialogPanelListener(new DialogPanelListener() {
		public void panelClosed(DialogPanelEvent event) {
		    ArrayList<CFWDeviceCouplerInterfaceV2> upgradeableArrays = new ArrayList<CFWDeviceCouplerInterfaceV2>();
		    if (errorDialog.getResponse().equals(MessagePanel.YES_LABEL)) {
			// If the user press YES to download just to good arrays.
			// create a new m_Couplers array with only good arrays.
			for (int i = 0; i < m_Couplers.length; i++) {
			    if (!m_ErrorCouplers.keySet().contains(m_Couplers[i]))
				upgradeableArrays.add(m_Couplers[i]);
			}
			m_Couplers = upgradeableArrays.toArray(new CFWDeviceCouplerInterfaceV2[0]);
			m_StorageArrayTableModel.clear();
			populateTable(m_StorageArrayTable, m_Couplers);
		    } else {
			// Otherwise close the firmware download dialog
			dispatchEvent(new WindowEvent(CFWFirmwareDownloadDialog.this, WindowEvent.WINDOW_CLOSING));
		    }
		}
	    });

	errorDialog.showDialog(this, true);
    }

    public void valueChanged(ListSelectionEvent e)
    {
	HTMLDocumentWrapper documentWrapper = new HTMLDocumentWrapper();
	//Ignore extra messages.
	if (e.getValueIsAdjusting())
	   return;
	if (m_ProblemDialogStorageArrayTable.getSelectedRow() != -1) { 
	    // get the object at the selected row
	    CFWDeviceCouplerInterfaceV2 coupler = ((TableRow)m_ProblemDialogStorageArrayTableModel.
		getObjectAtRow(m_ProblemDialogStorageArrayTable.getSelectedRow())).mi_Coupler;
	    // construct the detailed information 
	    if (m_ErrorCouplers.keySet().contains(coupler)) {
		ArrayList<Integer> errorTypeList = m_ErrorCouplers.get(coupler);
		Integer errorCount = errorTypeList.size(); 
		documentWrapper.setFontSizeToDefault();
		documentWrapper.addText(MessageFormat.format(Resource.getString("NUMBER_OF_PROBLEMS"), errorCount),1);
		documentWrapper.addNewLine();
		documentWrapper.addNewLine();
		for(int i = 0; i < errorCount; i++) {
		    int errorType = errorTypeList.get(i).intValue();
		    if (i != 0)
			documentWrapper.addNewLine();
		    if (errorType == FIRMWARE_DOWNGRADE_ERROR) {
			// add firmware downgrade error info to the dialog  
			documentWrapper.addText(Resource.getString("FIRMWARE_DOWNGRADE_PROBLEM_HEAD"), 1);
			documentWrapper.addNewLine();
			documentWrapper.addText(Resource.getString("FIRMWARE_DOWNGRADE_PROBLEM_MESSAGE"));
		    } else if (errorType == DAC_STORE_ERROR) {
			// add DACStore problem info to the dialog.
			documentWrapper.addText(Resource.getString("DAC_STORE_PROBLEM_HEAD"), 1);	    
			documentWrapper.addNewLine();
			documentWrapper.addText(Resource.getString("DAC_STORE_PROBLEM_MESSAGE"));
		    } else if (errorType == DRIVE_COUNT_ERROR) {
			// add drive count problem info to the dialog.
			documentWrapper.addText(Resource.getString("DRIVE_COUNT_PROBLEM_HEAD"), 1);
			documentWrapper.addNewLine();
			documentWrapper.addText(Resource.getString("DRIVE_COUNT_PROBLEM_MESSAGE"));
		    }
		}	
	    }	    
	    m_ProblemDetailsScrollPane.getViewport().add(documentWrapper.getEditorPane());	    
	}
    }
    
    /**
     * A SelectFileInformationPanel which contains the following
     * information about a selected Firmware File Text Field for
     * Filename, File Description Text Area,Browse Button
     */

    class SelectFileInformationPanel extends JPanel implements ActionListener
    {
	/** Reference to the Browse Button **/
	JButton m_BrowseButton;

	/** Reference to the selected file **/
	File m_SelectedFile;

	private final Dimension INFO_SIZE = new Dimension(425, 100);

	/**
	 * m_FileType is used to determine whether it's Firmware file or nvsram file.
	 * Valid values are FIRMWARE and NVSRAM
	 */
	private int m_FileType;

	/** Reference to the File Text Field **/
	private JTextField m_FileTextField;

	/** Reference to the File Description Area **/
	private TextAreaNoFocus m_FileDescriptionArea;

	/** Reference to the File Selection Dialog **/
	private CFWDownloadFileSelectionDialog m_Dialog;

	SelectFileInformationPanel(int fileType)
	{

	    m_FileType = fileType;
	    // Create the Components
	    m_FileTextField = new JTextField();
	    m_BrowseButton = new JButton();
	    m_FileDescriptionArea = new TextAreaNoFocus();
	    JLabel fileLabel = new JLabel();
	    String fileLabelText;
	    char fileLabelMnemonic;
	    char browseButtonMnemonic;
	    String fileDescriptionTitle;
            if (Trace.isTracing(16))
		Trace.println(16,"Entering  the SelectFileInformationPanel  constructor in CFWFirmwareDownloadDialog");

	    // Set the appropriate strings and mnemonics
	    if (m_FileType == FIRMWARE)
	    {
		fileLabelText = Resource.getString("SELECTED_FIRMWARE_FILE_LABEL_TEXT");
		fileLabelMnemonic = Resource.getChar("SELECTED_FIRMWARE_FILE_LABEL_MNEMONIC");
		browseButtonMnemonic = Resource.getChar("BROWSE_FIRMWARE_BUTTON_MNEMONIC");
		fileDescriptionTitle = Resource.getString("SELECT_FIRMWARE_FILE_INFORMATION_AREA_BORDER");
	    }
	    else
	    {
		fileLabelText = Resource.getString("SELECTED_NVSRAM_FILE_LABEL_TEXT");
		fileLabelMnemonic = Resource.getChar("SELECTED_NVSRAM_FILE_LABEL_MNEMONIC");
		browseButtonMnemonic = Resource.getChar("BROWSE_NVSRAM_BUTTON_MNEMONIC");
		fileDescriptionTitle = Resource.getString("SELECT_NVSRAM_FILE_INFORMATION_AREA_BORDER");
	    }

	    String browseButtonText = Resource.getString("BROWSE_BUTTON_TEXT");

	    // Set the layout to be Grid Bag Layout
	    setLayout(new GridBagLayout());

	    fileLabel.setLabelFor(m_FileTextField);
	    fileLabel.setText(fileLabelText);
	    fileLabel.setDisplayedMnemonic(fileLabelMnemonic);
	    GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
	    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	    add(fileLabel, gridBagConstraints);

	    // Add the Firmware text field
	    m_FileTextField.setEditable(false);
	    gridBagConstraints = new java.awt.GridBagConstraints();
	    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
	    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 12);
	    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
	    gridBagConstraints.weightx = 1.0;
	    add(m_FileTextField, gridBagConstraints);

	    // Add the Browse Button
	    m_BrowseButton.setText(browseButtonText);
	    m_BrowseButton.setMnemonic(browseButtonMnemonic);
	    m_BrowseButton.addActionListener(this);
	    gridBagConstraints = new java.awt.GridBagConstraints();
	    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
	    gridBagConstraints.insets = new java.awt.Insets(0, 0,0, 6);
	    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
	    add(m_BrowseButton, gridBagConstraints);

	    // Add the File Description Area
	    m_FileDescriptionArea.setBackground((Color) javax.swing.UIManager.getDefaults().get("Panel.background")); // NOI18N
	    m_FileDescriptionArea.setEditable(false);
	    m_FileDescriptionArea.setBorder(BorderFactory.createTitledBorder(
		fileDescriptionTitle));
	    gridBagConstraints = new java.awt.GridBagConstraints();
	    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
	    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	    gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 6);
	    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	    gridBagConstraints.weightx = 1.0;
	    gridBagConstraints.weighty = 1.0;
	    add(m_FileDescriptionArea, gridBagConstraints);

	    m_FileDescriptionArea.setPreferredSize(INFO_SIZE);
	}

	/**
	 * This method is called by the controller when an action is performed on
	 * its components
	 *
	 * @param event ActionEvent generated
	 *
	 */
	public void actionPerformed(ActionEvent event)
	{
	    Object source = event.getSource();
	    Cursor c, waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
            if (Trace.isTracing(16))
                Trace.println(16,"Entering  the actionPerformed method of  SelectFileInformationPanel in CFWFirmwareDownloadDialog");
	    if (source == m_BrowseButton)
	    {
		c = getCursor();
		setCursor(waitCursor);
		// Take user input and display selected file information
		if (m_FileType == FIRMWARE)
		    m_Dialog = new CFWDownloadFileSelectionDialog(CFWFirmwareDownloadDialog.this, m_Couplers, FIRMWARE);
		else
		    m_Dialog = new CFWDownloadFileSelectionDialog(CFWFirmwareDownloadDialog.this, m_Couplers, NVSRAM);

		m_Dialog.addWindowListener(
		    new WindowAdapter()
		    {
			public void windowClosing(WindowEvent event)
			{
			    if (m_Dialog.getSelectedFile() != null && m_Dialog.isSelectedFileValid())
			    {
				m_SelectedFile = m_Dialog.getSelectedFile();
				fileSelected();
			    }
			}
		    });
		setCursor(c);
		m_Dialog.setVisible(true);
                if (Trace.isTracing(16))
                    Trace.println(16,"Exiting  the actionPerformed method of  SelectFileInformationPanel in CFWFirmwareDownloadDialog");
	    }
	}
	
	/**
	 * This method fills the download dialog with
	 * attributes from the downloadable package file
	 * and checks the condition of the arrays to see if the
	 * download should be attempted.
	 */
	public void fileSelected() {
	    String endofline = System.getProperty("line.separator");
	    DownloadablePackageWrapper downloadablePackageWrapper = null;
	    final ArrayList<AbstractCheckConditionsThread> checkConditionsThreads = new ArrayList<AbstractCheckConditionsThread>();
	    // If staged firmware is not supported, the NVSRAM check box is
	    // deselected.
	    if (m_DownloadTask == FIRMWARE) {
		if (!m_IsStagedSupported)
		    m_DownloadNVSRAMCheckBox.setSelected(false);
	    }
	    // After the firmware file is selected, if staged firmware is supported,
	    // enable the NVSRAM check box and its browse button.
	    if ((m_SelectedFile != null) && (m_DownloadTask == FIRMWARE) &&
		(m_IsStagedSupported)) {
		m_DownloadNVSRAMCheckBox.setEnabled(true);
		m_SecondFileSelectionPanel.m_BrowseButton.setEnabled(true);
	    }
	    // Store the selected file name
	    if (m_FileType == FIRMWARE)
		m_FilesToDownload[FILE_FIRMWARE] = m_SelectedFile;
	    else if (m_FileType == NVSRAM)
		m_FilesToDownload[FILE_NVSRAM] = m_SelectedFile;

	    // Display the Selected File Name
	    m_FileTextField.setText(m_SelectedFile.getAbsolutePath());
	    m_FileDescriptionArea.setText(null);
	    String[] attributes = m_Dialog.getFileAttributes();
	    if ((null != attributes) && (0 != attributes.length))
	    {
		for (int i=0;i<attributes.length;i++)
		{
		    m_FileDescriptionArea.append(
			attributes[i] + endofline);
		}
	    }
	    else
	    {
		m_FileDescriptionArea.append(
		    Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
	    }
	    if ((m_DownloadTask == FIRMWARE) && (m_FileType == FIRMWARE)) {
		// get the DownloadablePackageWrapper for checking compatibility.
		try {
		downloadablePackageWrapper = new DownloadablePackageWrapper(m_SelectedFile);
		} catch (FileNotDownloadableException e) {
		    Trace.println(16, m_SelectedFile.getPath() + "is not a NVSRAM Downloadable Package." + 
			" Exception Code " + e.getExceptionCode());
		} catch (FileNotFoundException e) {
		    Trace.println(16, "NVSRAM FileNotFoundException attempting to wrap " + m_SelectedFile.getPath());
		    Trace.printStackTrace(16, e);
		} catch (IOException e) {
		    Trace.println(16, "NVSRAM IOException attempting to wrap " + m_SelectedFile.getName());
		    Trace.printStackTrace(16, e);
		}
		if (downloadablePackageWrapper == null)
		{
		    updateForSelectionChange();
		    return;
		}

		m_NewFirmwareVersion = Convert.toVersionString(
		    downloadablePackageWrapper.getFirmwareVersionAsBytes());
		
		// check to see if the firmware download is downgrading the firmware
		m_ErrorCouplers.clear();
		for (int i = 0; i < m_Couplers.length; i++) {
		    if (CompatibilityChecker.isDowngrade(
			m_Couplers[i].getCurrentFirmwareByteArray(),
			downloadablePackageWrapper)) {
			ArrayList<Integer> errorTypeList = new ArrayList<Integer>();
			errorTypeList.add(Integer.valueOf(FIRMWARE_DOWNGRADE_ERROR));
			m_ErrorCouplers.put(m_Couplers[i], errorTypeList);
		    }
		} 

		
		// Starts a background task to check the conditions for each coupler for upgrade.
		new BackgroundTaskAdapter(CFWFirmwareDownloadDialog.this,
		    (StorageArrayFacade)m_Couplers[0].getStorageArrayFacade()) {
		    CheckConditionThreadProperyChangeListener mi_PropertyChangeListener;
		    AbstractCheckConditionsThread mi_AbstractCheckConditionsThread;
	
		    public void passwordCancel() {
		    }


		    public void performOp() {			
			for (int i = 0; i < m_Couplers.length; i++) {
			   mi_AbstractCheckConditionsThread = m_Couplers[i].getCheckConditionThread(
				AbstractCheckConditionsThread.CheckType.UPGRADE,
				m_NewFirmwareVersion,
				m_SelectedFile);
			    mi_PropertyChangeListener = 
				new CheckConditionThreadProperyChangeListener(m_Couplers[i]);
			    mi_AbstractCheckConditionsThread.addPropertyChangeListener(
				mi_PropertyChangeListener);
			    checkConditionsThreads.add(mi_AbstractCheckConditionsThread);
			    mi_AbstractCheckConditionsThread.start();
			}
			
			
		       for (int i = 0; i < checkConditionsThreads.size(); i++)
			   try {
			       checkConditionsThreads.get(i).join();
			   } catch (InterruptedException e) {
			       // continue
		           }

		    }


		    public void success() {
			if (m_ErrorCouplers.size() > 0)
			    showUpgradeProblemDialog();
		    }
		}.start(); //starts the background task.
	    }
	    updateForSelectionChange();
	}

	/**
	 * Determines whether this component is enabled.
	 * @param enabled If true enable this component; otherwise disable this component
	 */
	public void setEnabled(boolean enabled)
	{
	    m_FileTextField.setEnabled(enabled);
	    m_BrowseButton.setEnabled(enabled);
	}
    }

   
    
    /**
     * The dialog to display upgrade problems. This dialog is to alert user of problems
     * that may occur during the firmware download process including firmware downgrade 
     * problem, DAC store region problem and drive count problem. It provides a table of
     * storage arrays with errors and detail information about each error.  
     *
     */
    private static class UpgradeProblemDialog extends MessagePanel
    {	
	private UpgradeProblemDialog(int errorType, Component tableComponent,  Component detailsComponent)
	{
	    super(Resource.getString("UPGRADE_PROBLEM_DIALOG_TITLE"), resolveIcon(2),
		errorType == MULTIPLE_ARRAY_FAILED ? DialogPanel.ButtonOption.YES_NO : DialogPanel.ButtonOption.OK);
	    
	    ContentPanel contentPanel = new ContentPanel();
	    GroupLayout layout = new GroupLayout(contentPanel);
	    contentPanel.setLayout(layout);
	    JLabel iconLabel = getIconMessageLabel();
	    JPanel messagePanel = createMessagePanel(errorType, tableComponent, detailsComponent);  
	    
	    layout.setVerticalGroup(layout.createParallelGroup()
		.addComponent(iconLabel, GroupLayout.Alignment.LEADING)
		.addComponent(messagePanel));
	    
	    layout.setHorizontalGroup(layout.createSequentialGroup()
		.addComponent(iconLabel)
		.addGap(ICON_SPACING)
		.addComponent(messagePanel));
	    
	    setContentPanel(contentPanel);
	}
    
	private JPanel createMessagePanel(int errorType, Component tableComponent, Component detailsComponent)
	{
	    JPanel messagePanel = new JPanel();
	    GroupLayout layout = new GroupLayout(messagePanel);
	    messagePanel.setLayout(layout);
	    
	    JLabel messageLabel = new JLabel(addHtmlTags(Resource.getString("UPGRADE_PROBLEM_DIALOG_INITIAL_MESSAGE")));	   
	    GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup()
		.addComponent(messageLabel)
		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		.addComponent(tableComponent, GroupLayout.DEFAULT_SIZE, TABLE_HEIGHT, Short.MAX_VALUE)
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		.addComponent(detailsComponent);
	    GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup()
		.addComponent(messageLabel)
		.addComponent(tableComponent, COMPONENT_MINIMUM_WIDTH, COMPONENT_PREFERRED_WIDTH, Short.MAX_VALUE)
		.addComponent(detailsComponent, COMPONENT_MINIMUM_WIDTH, COMPONENT_PREFERRED_WIDTH, Short.MAX_VALUE);
	    
	    // add the final message label
	    if (errorType == MULTIPLE_ARRAY_FAILED) {
		JLabel questionLabel = new JLabel(addHtmlTags(Resource.getString("UPGRADE_PROBLEM_DIALOG_FINAL_MESSAGE")));
		verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
		verticalGroup.addComponent(questionLabel);
		horizontalGroup.addComponent(questionLabel);
	    }
	    
	    layout.setVerticalGroup(verticalGroup);
	    layout.setHorizontalGroup(horizontalGroup);
	    			
	    return messagePanel;
	}
	
	private static final int ICON_SPACING = 15;
	private static final int TABLE_HEIGHT = 140;
	private static final int COMPONENT_MINIMUM_WIDTH = 200;
        private static final int COMPONENT_PREFERRED_WIDTH = 350;
	
    }

   
    
    /**
     * This is the TableModel for the Storage Array Table.
     *
     **/
    private class StorageArrayTableModel
	extends AbstractObjectsTableModel
    {

	private String[] mi_ColumnNames;

 	/**
  	 *  Constructor for the StorageArrayTableModel.
  	 *
  	 *  @param columnNames the titles of the columns.
  	**/
	public StorageArrayTableModel(String[] columnNames)
	{
	    super();

	    mi_ColumnNames = columnNames;
	}

  	// Constants for each column of the table
  	public static final int COLUMN_ONE = 0;
	public static final int COLUMN_TWO = 1;
	public static final int COLUMN_THREE = 2;

	/**
	 * This method is used to return the value of a specific object at a specific
	 * column.  Subclasses supporting different tables may need to override this
	 * method to get information from the tableEntry object stored.
	 *
	 * @return Object The object for a specific column
	 *
	 * @param tableEntry The table entry to get column information from.
	 * @param columnNumber The current column we want information for.
	**/
	protected Object getColumnAt(
	    Object tableEntry,
	    int columnNumber)
	{
	    String value = "";

	    TableRow row = (TableRow)tableEntry;

	    switch (columnNumber)
	    {
		case COLUMN_ONE:
		    value = row.getStorageArrayName();
		    break;
		case COLUMN_TWO:
		    if (getColumnName(COLUMN_TWO).equals(Resource.getString("COLUMN_FIRMWARE_VERSION")) 
			|| getColumnName(COLUMN_TWO).equals(Resource.getString("COLUMN_CURRENT_VERSION"))) {
			value = row.getcurrentVersion();
		    }
		    else
			value = row.getcurrentPendingVersion();
		    break;
		case COLUMN_THREE:
		    if (getColumnName(COLUMN_THREE).equals(Resource.getString("COLUMN_NVSRAM_VERSION"))) 
			value = row.getNVSRAMVersion();
		    else
			value = row.getPendingNVSRAMVersion();
		    break;
	    }
	    return value;
	}


	/**
	 * This method is used to return the number of columns in this table.
	 *
	 * @return int The number of columns in this model
	**/
	public int getColumnCount()
	{
	    return(mi_ColumnNames.length);
	}

	/**
	 * This method is used to return the name of a column in the model.
	 *
	 * @param column The current column we want information for.
	 *
	 * @return String The name of the column
	**/
	public String getColumnName(int column)
	{
	    return mi_ColumnNames[column];
	}

	/**
	 * This method is used to return the class type of a column
	 *
	 * @param column The current column we want information for.
	 *
	 * @return Class the class type
	**/
	public Class getColumnClass(int column)
	{
	    Class columnClass;
	    switch (column)
	    {
		case COLUMN_ONE:
		    columnClass = String.class;
		    break;
		case COLUMN_TWO:
		    columnClass = String.class;
		    break;
		case COLUMN_THREE:
    		    columnClass = String.class;
		    break;
		default:
		    columnClass = String.class;
	    }
	    return(columnClass);
	}
    }



    /**
     * A row of the storage array table, backed by the coupler of a storage array.
     */
    private class TableRow
	implements Comparable
    {
	// the coupler of the storage array shown in this row
	private CFWDeviceCouplerInterfaceV2 mi_Coupler;
	private final static String DEFAULT_VERSION_STRING = "00.00.00.00";
	/**
	 * TableRow constructor comment.
	 */
	public TableRow(CFWDeviceCouplerInterfaceV2 coupler)
	{
	    mi_Coupler = coupler;
	}

	/**
	 * getStorageArrayName method.
	 *
	 * @return the user label of the storage array.
	 */
	public String getStorageArrayName()
	{
	    return(mi_Coupler.getArrayUserLabel());
	}

	/**
	 * getcurrentVersion method.
	 *
	 * @return the version string of the current firmware.
	 */
	public String getcurrentVersion()
	{
	    return(Convert.toVersionString(mi_Coupler.getCurrentFirmwareByteArray()));
	}
	
	
	/**
	 * getcurrentPendingVersion method.
	 *
	 * @return the version string of the staged firmware, or the
	 * no pending firmware text if there is none.
	 */
	public String getcurrentPendingVersion()
	{
	    String version = "";
	    byte[] stagedFirmware = mi_Coupler.getStagedFirmwareByteArray();
	    if (stagedFirmware == null ||
		Convert.toVersionString(stagedFirmware).equals(DEFAULT_VERSION_STRING))
		version = Resource.getString("NO_PENDING_FW");
	    else
		version = Convert.toVersionString(stagedFirmware);
	    return version;
	}
	
	/**
	 * getCurrentNVSRAMVersion method.
	 *
	 * @return NVSRAM version for the active controller.
	 */
	public String getNVSRAMVersion()
	{
	    String nvsramVersion = mi_Coupler.getCurrentNVSRAMVersionString();

	    if (null == nvsramVersion || nvsramVersion.length() <= 0)
		nvsramVersion = Resource.getString("UNKNOWN_NVSRAM_VERSION");
		
	    return(nvsramVersion);
	}

	/**
	 * getStagedNVSRAMVersion method.
	 *
	 * @return NVSRAM version for the pending controller.
	 */
	public String getPendingNVSRAMVersion()
	{
	    String nvsramVersion = mi_Coupler.getStagedNVSRAMVersionString();

	    if (null == nvsramVersion || nvsramVersion.length() <= 0)
		nvsramVersion = Resource.getString("NO_PENDING_NVSRAM");
		
	    return(nvsramVersion);
	}
	
	
	/**
	 * compareTo method.
	 *
	 * @return a value indicating equality between this object and
	 * the parameter.
	 */

	public int compareTo(Object o)
	{
	    TableRow obj = (TableRow)o;

	    // If the current firmware versions is not empty, sort it.
	    if (null != obj.getcurrentVersion()) {
		if (getcurrentVersion().compareTo(obj.getcurrentVersion()) > 0)
			return 1;
		else if (getcurrentVersion().compareTo(obj.getcurrentVersion()) < 0)
			return -1;

		if (getNVSRAMVersion().compareTo(obj.getNVSRAMVersion()) > 0)
			return 1;
		else if (getNVSRAMVersion().compareTo(obj.getNVSRAMVersion()) < 0)
			return -1;

		return 0;
	    } else {  // If the current firmware versions is empty, then we have to sort it by the pending firmware version which should not be emtpy.
		if (getcurrentPendingVersion().compareTo(obj.getcurrentPendingVersion()) > 0)
			return 1;
		else if (getcurrentPendingVersion().compareTo(obj.getcurrentPendingVersion()) < 0)
			return -1;

		if (getPendingNVSRAMVersion().compareTo(obj.getPendingNVSRAMVersion()) > 0)
			return 1;
		else if (getPendingNVSRAMVersion().compareTo(obj.getPendingNVSRAMVersion()) < 0)
			return -1;

		return 0;	
	    }
	    
	}
    }

    
   
    /**
     * This class specializes a DefaultTableCellRenderer for Strings.
     *
     **/
    private class StorageArrayTableBaseCellRenderer
	extends DefaultTableCellRenderer
    {
	/**
	 * getTableCellRendererComponent() method.
	 *
	 * @return java.awt.Component object.
	 *
	 * @param table refer to the table to set color if
	 * @param value string text property value.
	 * @param isSelected boolean to indicate row selected or not.
	 * @param hasFocus boolean to indicate row has focus or not.
	 * @param row int value for row number.
	 * @param column int value column number.
	 */
	 public Component getTableCellRendererComponent(JTable table,
	    Object value,
	    boolean isSelected,
	    boolean hasFocus,
	    int row,
	    int column)
	 {
	     super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

	     if (table.getColumnClass(column).getName().equals(String.class.getName()))
	     {
		 setText(" " + value);
	     }
	     return( this );
	 }
    }
    
    private class StorageArrayTableWithoutSelectionCellRenderer 
	extends StorageArrayTableBaseCellRenderer {
	
	public Component getTableCellRendererComponent(JTable table,
	    Object value,
	    boolean isSelected,
	    boolean hasFocus,
	    int row,
	    int column)
	{	 
	    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    if (table.getColumnClass(column).getName().equals(String.class.getName()))
	    {
		setForeground(UIManager.getColor("TableHeader.foreground"));
		setBackground(UIManager.getColor("TableHeader.background"));
	    }

	    return( this );
	}
    }

    /**
     * This class specializes a DefaultTableCellRenderer for Strings.
     *
     **/
    private class StorageArrayTableHeaderRenderer
	extends DefaultTableCellRenderer
    {
	/**
	 * getTableCellRendererComponent() method.
	 *
	 * @return java.awt.Component object.
	 *
	 * @param table refer to the table to set color if
	 * @param value string text property value.
	 * @param isSelected boolean to indicate row selected or not.
	 * @param hasFocus boolean to indicate row has focus or not.
	 * @param row int value for row number.
	 * @param column int value column number.
	 */
	 public Component getTableCellRendererComponent(JTable table,
	    Object value,
	    boolean isSelected,
	    boolean hasFocus,
	    int row,
	    int column)
	 {
	     super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

	     if (table.getColumnClass(column).getName().equals(String.class.getName()))
	     {
		 setText(" " + value);
		 setBackground(UIManager.getColor("TableHeader.background"));
		 setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	     }
	     return( this );
	 }
    }
    
    /**
     * This is a DefaultListSelectioModel which doesn't provide any list selection.
     * This is used to list the storage arrays which don't need a user selection.
     */
    private class StorageArrayListSelectionModel extends DefaultListSelectionModel {
	public boolean isSelectedIndex(int index) {
	    return false;
	}
    }
    
    /**
     * This class listens to property changes fired when an upgrade 
     * check fails with an error. It is registered to listen for events 
     * fired by the AbstractCheckConditionsThread of a coupler.
    */
    private class CheckConditionThreadProperyChangeListener
	implements PropertyChangeListener {
	CFWDeviceCouplerInterfaceV2 couplers;
    
	public CheckConditionThreadProperyChangeListener(CFWDeviceCouplerInterfaceV2 couplers) {
	    this.couplers = couplers;
	}
	
	public void propertyChange(PropertyChangeEvent event) {
	    String property = event.getPropertyName();
	    Trace.println(16, "An error has occurred when performing an upgrade check on " + property + " event.");
	    if (property.equals("InvalidDACstoreRegion") || property.equals("DriveCount")) {
		// if an entry for this coupler; hasn't been created yet, create it.
		if (m_ErrorCouplers.get(couplers) == null) {
		    ArrayList<Integer> errorTypeList = new ArrayList<Integer>();
		    m_ErrorCouplers.put(couplers, errorTypeList);
		}
		ArrayList<Integer> errorTypeList = m_ErrorCouplers.get(couplers);
		if (property.equals("InvalidDACstoreRegion"))
		    errorTypeList.add(Integer.valueOf(DAC_STORE_ERROR));
		else if (property.equals("DriveCount"))
		    errorTypeList.add(Integer.valueOf(DRIVE_COUNT_ERROR));
	    }
	}
    
    }
}
