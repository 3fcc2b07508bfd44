package zaltevo.v1084api04.fwutility.controllerdownload;

import zaltevo.fwutility.AbstractCheckConditionsThread;
import zaltevo.fwutility.CFWDeviceCouplerInterfaceV2;
import zaltevo.fwutility.CFWFirmwareDownloadInterface;
import zaltevo.fwutility.CFWStorageArrayDataCapture;
import zaltevo.fwutility.Configuration;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.fwutility.CFWStorageArrayFacade;
import zaltevo.v1084api04.sam.controllerdownload.CompatibilityChecker;
import zaltevo.v1084api04.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1084api04.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1084api04.symbol.Convert;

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
import java.util.Vector;

import javax.help.HelpSet;
import javax.help.HelpSetException;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class represents the dialog within which the user may perform a firmware, or nvsram
 * download.
 *
 *
 */

public class CFWFirmwareDownloadDialog extends ParentModalDialog implements ItemListener, ActionListener, CFWFirmwareDownloadInterface, ListSelectionListener {
    
    /**
     * The FileType constants
     */
    public static final int NVSRAM = 0;
    /**
     * FIRMWARE = 1 and NVSRAM = 0 choose the labels and mnemonics of a SelectFileInformationPanel.
     * The same two values are passed on as the last argument of CFWDownloadFileSelectionDialog: 1
     * for a firmware panel, 0 for any other.
     */
    public static final int FIRMWARE = 1;
    
    /**
     * The DownloadTask constants
     */
    private static final int DOWNLOAD_FIRMWARE_ACTIVATE = 1;
    /**
     * These are the values m_DownloadScenario can take, set by updateDownloadScenario from the
     * task and the two check boxes. The two ACTIVATE scenarios ask each coupler for progress
     * thread kind 2. STAGE and DOWNLOAD_NVSRAM ask for kind 0.
     */
    private static final int DOWNLOAD_FIRMWARE_STAGE = 2;
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE = 3;
    private static final int DOWNLOAD_FIRMWARE_NVSRAM_STAGE = 4;
    private static final int DOWNLOAD_NVSRAM = 5;
    
    /**
     * The ControllerImage constants
     */
    private static final int FILE_FIRMWARE = 0;
    /**
     * Index constants for m_FilesToDownload: slot 0 holds the chosen firmware file and slot 1 the
     * chosen NVSRAM file. Either slot may still be null when threads are built, and both slots are
     * always passed to getDownloadProgressThread.
     */
    private static final int FILE_NVSRAM = 1;

    
    /**
     * The ProblemTypes constants
     */
    private static final int MULTIPLE_ARRAY_FAILED = 1;
    /**
     * Chooses the UpgradeProblemDialog layout. ALL_ARRAY_FAILED, used when every coupler has a
     * problem entry, gets a plain OK button. MULTIPLE_ARRAY_FAILED gets Yes/No and a closing
     * message that lets the user continue with the remaining arrays.
     */
    private static final int ALL_ARRAY_FAILED = 2;
    
    /**
     * Errors that may occur during download.
     */
    private static final int DAC_STORE_ERROR = 1;
    /**
     * Problem codes kept in the per-coupler lists of m_ErrorCouplers. fileSelected adds
     * FIRMWARE_DOWNGRADE_ERROR directly, and CheckConditionThreadProperyChangeListener adds the
     * other two as check threads report them. valueChanged turns each code into a heading and a
     * message.
     */
    private static final int FIRMWARE_DOWNGRADE_ERROR = 2;
    private static final int DRIVE_COUNT_ERROR = 3;
    
    /**
     * Platform line separator used to put blank lines between the parts of the confirmation
     * message.
     */
    private final String newLine = System.getProperty ("line.separator");
    
    /**
     * The names of the columns in the Storage Array Name table.
     */
    private static final String[] m_StorageArrayTableColumns = new String[]
    {
        Resource.getString("COLUMN_STORAGE_ARRAY_NAME"),
        Resource.getString("COLUMN_FIRMWARE_VERSION"),
        Resource.getString("COLUMN_NVSRAM_VERSION"),
    };
    
    /**
     * The help topic ID for the current dialog.
     */
    private static final String FIRMWARE_HELP_TOPIC = "download_firmware";
    /**
     * Help topic keys given to the help broker for the Help button and the root pane's help key.
     * The firmware topic is used only for the firmware-activate task; every other task value gets
     * the NVSRAM topic.
     */
    private static final String NVSRAM_HELP_TOPIC = "download_NVSRAM";
    
    /**
     * Facade of a single storage array, read by areAllControllersOptimal and the version-string
     * helpers. Per-array data shown in the tables comes from each coupler instead.
     */
    private CFWStorageArrayFacade m_CFWStorageArrayFacade;
    /**
     * One coupler per storage array in this download. The array is replaced by a shorter one when
     * the user answers Yes in the problem dialog, so later loops see only the remaining arrays.
     */
    private CFWDeviceCouplerInterfaceV2 []  m_Couplers;
    /**
     * Filled only after a Yes confirmation, with one thread per coupler in m_Couplers order. It is
     * then passed as the new value of the DOWNLOAD_CONFIRMED property change.
     */
    private ArrayList m_ProgressThreadArrayList;
    /**
     * Two slots indexed by FILE_FIRMWARE and FILE_NVSRAM. fileSelected writes them, and
     * itemStateChanged clears the NVSRAM slot when its check box is turned off.
     */
    private File[] m_FilesToDownload;
    private SelectFileInformationPanel m_FirstFileSelectionPanel;
    private SelectFileInformationPanel m_SecondFileSelectionPanel;
    private JCheckBox m_DownloadNVSRAMCheckBox;
    /**
     * Created when the field is initialised, so it is never null for any task. Only the
     * firmware-activate layout adds it to the dialog and gives it text and a listener.
     */
    private JCheckBox m_TransferOnlyCheckBox = new JCheckBox();
    /**
     * Holds one of the five DOWNLOAD_* scenario codes. It is recomputed on every check box or file
     * change and drives OK enablement, the confirmation text and which progress thread kind is
     * requested.
     */
    private int m_DownloadScenario;
    private int m_DownloadTask;
    private PropertyChangeSupport m_PropertyChangeSupport;
    /**
     * Becomes true only when the confirmation panel is answered Yes; callers read it through
     * wasDownloadConfirmed.
     */
    private boolean m_IsDownloadConfirmed;
    private JButton m_OkButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    /**
     * Set as soon as the confirmation panel reports its close, so the thread list is built at most
     * once. It is reset only on a No answer, which lets the user press OK and confirm again.
     */
    private boolean m_isThreadArrayBuilt;
    /**
     * True only when every coupler reports staged download support. It enables the transfer-only
     * check box, and after a firmware pick it enables the NVSRAM check box. With no couplers it
     * stays false.
     */
    private boolean m_IsStagedSupported = false;
    /**
     * Latches true when a coupler with staged support also reports a valid staged area. It selects
     * the "with pending firmware" wording in every confirmation scenario.
     */
    private boolean m_isStagedAreaValid = false;
    private CFWStorageArrayDataCapture m_CFWStorageArrayDataCapture;
    private SortEnabledJTable m_StorageArrayTable;
    /**
     * The problem-dialog table and its model are rebuilt on each showUpgradeProblemDialog call.
     * valueChanged reads them to map the selected row back to its coupler.
     */
    private SortEnabledJTable m_ProblemDialogStorageArrayTable;
    private StorageArrayTableModel m_StorageArrayTableModel;
    private StorageArrayTableModel m_ProblemDialogStorageArrayTableModel;
    private DefaultHelpBrokerExtension m_HelpBroker;
    /**
     * Version string of the chosen firmware package, set in fileSelected.
     * getRC1ToRC2UpgradeableArrays compares it against each array's current firmware, and the
     * upgrade check threads receive it as well.
     */
    private String m_NewFirmwareVersion;
    /**
     * Scroll pane of the problem dialog. valueChanged replaces its viewport content with the
     * problem text for the selected row.
     */
    private JScrollPane m_ProblemDetailsScrollPane;
    /**
     * Maps each coupler that has problems to its list of problem codes. It is cleared on every new
     * firmware pick and filled first with downgrade errors, then by the check threads.
     * showUpgradeProblemDialog compares its size with m_Couplers.length.
     */
    private Hashtable<CFWDeviceCouplerInterfaceV2, ArrayList<Integer>> m_ErrorCouplers = new Hashtable<CFWDeviceCouplerInterfaceV2, ArrayList<Integer>>();
    
    /**
     * Constructs an instance of the dialog.  If any controller in the storage array is
     * not optimal, the dialog will never be visible when setVisible is invoked.
     *
     * @param srcWindow The parent window of the dialog box.
     * @param cfwStorageArrayFacade
     * @param cfwStorageArrayDataCapture
     * @param couplers
     * @param downloadTask
     */
    public CFWFirmwareDownloadDialog(Window srcWindow,
            CFWStorageArrayFacade cfwStorageArrayFacade, CFWStorageArrayDataCapture cfwStorageArrayDataCapture, CFWDeviceCouplerInterfaceV2 [] couplers, int downloadTask)
    {
        // Parent window for ParentModalDialog. Every field that setupMainScreenDialog reads must
        // be assigned before that call below.
        super(srcWindow);
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Inside the CFWFirmwareDownloadDialog constructor");
        }
        m_CFWStorageArrayFacade = cfwStorageArrayFacade;
        m_Couplers = couplers;
        m_ProgressThreadArrayList = new ArrayList();
        // Both slots start null, so no file counts as chosen until a valid selection is made.
        m_FilesToDownload = new File[2];
        m_FilesToDownload[0] = null;
        m_FilesToDownload[1] = null;
        m_DownloadTask = downloadTask;
        m_CFWStorageArrayDataCapture = cfwStorageArrayDataCapture;
        m_PropertyChangeSupport = new PropertyChangeSupport(this);
        
        
        //  Set title for the dialog based on which option
        if(m_DownloadTask==DOWNLOAD_FIRMWARE_ACTIVATE)
        {
            // Only DOWNLOAD_FIRMWARE_ACTIVATE gets the firmware title; any other task value gets
            // the NVSRAM title.
            setTitle(Resource.getString("MAIN_SCREEN_TITLE_FIRMWARE_DOWNLOAD"));
        }
        else
        {
            setTitle(Resource.getString("MAIN_SCREEN_TITLE_NVSRAM_DOWNLOAD"));
        }
        
        // The loop stops at the first coupler without staged support and clears the flag, so
        // m_IsStagedSupported ends true only if all couplers support it. m_isStagedAreaValid is
        // never cleared, so it stays true if an earlier coupler had a valid area. Example: A
        // supported with a valid area, then B unsupported, gives staged false and area-valid true.
        for (int i=0; i<m_Couplers.length; i++)
        {
            if (!((CFWStorageArrayFacade)m_Couplers[i].getStorageArrayFacade()).getStorageArrayInfo().isStagedDownloadSupported())
            {
                m_IsStagedSupported = false;
                break;
            } 
            else 
            {
                m_IsStagedSupported = true;
                if(((CFWStorageArrayFacade)m_Couplers[i].getStorageArrayFacade()).getStorageArrayInfo().isStagedAreaValid())
                {
                    m_isStagedAreaValid = true;
                }
            }
        }
        
        //  Setup the main screen of the dialog
        setupMainScreenDialog();
        // Sets the first scenario from the check box defaults. The NVSRAM check box starts
        // selected, so a firmware task begins in a combined firmware-and-NVSRAM scenario.
        updateDownloadScenario();
        // The preferred size comes mainly from the fixed preferred dimension set on dialogPanel in
        // setupMainScreenDialog.
        setSize( getPreferredSize() );
        
    }
    
    /**
     * Builds the screen from top to bottom: the titled array table, the file panel with one or two
     * file selection panels, the transfer-only check box (firmware task only) and the button row.
     * It then wires help and fills the table. It reads m_Couplers, m_DownloadTask and
     * m_IsStagedSupported, so the constructor must set them first.
     */
    private void setupMainScreenDialog()
    {
        JPanel dialogPanel = new JPanel(),
        tableLabelPanel = new JPanel(),
        filePanel = new JPanel(),
        buttonPanel = new JPanel();
        String tableLabel =  null;
        
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Setting up the dialog of CFWFirmwareDownloadDialog");
        }
        
        //  Set up the mainPanel
        getContentPane().add(dialogPanel);
        dialogPanel.setLayout(new GridBagLayout());
        dialogPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

        //  Specify a preferred height/width.  For firmware download, specify preferred height of 620
        //  , otherwise, specify a height of 420
        if(m_DownloadTask == DOWNLOAD_FIRMWARE_ACTIVATE)
        {
            // The firmware layout is taller (620 against 420) because it stacks a second file
            // panel plus two check boxes.
            dialogPanel.setPreferredSize(new Dimension(470, 620));
        }
        else
        {
            dialogPanel.setPreferredSize(new Dimension(470, 420));
        }

        tableLabelPanel.setLayout(new GridBagLayout());
        tableLabelPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("CONFIG_PANEL_BORDER_TITLE")));
        
        /*
         * Storage Array table
         */
        m_StorageArrayTableModel = new StorageArrayTableModel(m_StorageArrayTableColumns);
        m_StorageArrayTable = new SortEnabledJTable(m_StorageArrayTableModel);
        /**
         * Set the padding between the StorageArrayPanel and it's container.
         */
        GridBagConstraints mainPanelConstraintsForTable = new GridBagConstraints();
        mainPanelConstraintsForTable.fill = GridBagConstraints.HORIZONTAL;
        mainPanelConstraintsForTable.anchor = GridBagConstraints.NORTHWEST;
        mainPanelConstraintsForTable.weightx = 1;
        mainPanelConstraintsForTable.insets = new Insets(6, 12, 6, 12);
        // The main table is built without row selection, so its rows are drawn in header colours
        // and never appear selected.
        tableLabelPanel.add( createTableComponent(m_StorageArrayTable, false), mainPanelConstraintsForTable );

        //  Set the padding between the dialog and storageArrayPanel's edges
        GridBagConstraints mainPanelConstraintsForName = new GridBagConstraints();
        mainPanelConstraintsForName.gridwidth = GridBagConstraints.REMAINDER;
        mainPanelConstraintsForName.fill = GridBagConstraints.HORIZONTAL;
        mainPanelConstraintsForName.anchor = GridBagConstraints.NORTHWEST;
        dialogPanel.add(tableLabelPanel, mainPanelConstraintsForName);
        
        /*
         * Specify the file panel for file selection
         */
        //  The file panel holds the first file selection panel and, for a firmware download,
        //  the NVSRAM check box and the second file selection panel
        filePanel.setLayout(new GridBagLayout());
        if (m_DownloadTask==DOWNLOAD_FIRMWARE_ACTIVATE)
        {
            // The first panel selects firmware for the firmware-activate task and NVSRAM for every
            // other task.
            m_FirstFileSelectionPanel = new SelectFileInformationPanel(FIRMWARE);
        }
        else
        {
            m_FirstFileSelectionPanel = new SelectFileInformationPanel(NVSRAM);
        }
      
        //  Set the padding between the first file selection panel and the filePanel
        GridBagConstraints filePanelConstraints = new GridBagConstraints();
        filePanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        filePanelConstraints.fill = GridBagConstraints.BOTH;
        filePanelConstraints.insets = new Insets(6,12,12, 0);
        filePanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        filePanelConstraints.weightx = 1;
        filePanelConstraints.weighty = 1;
        filePanel.add(m_FirstFileSelectionPanel, filePanelConstraints);
        
        //  Set the padding between filePanel and the dialogPanel
        GridBagConstraints fileSelectionConstraints = new GridBagConstraints();
        fileSelectionConstraints.gridwidth = GridBagConstraints.REMAINDER;
        fileSelectionConstraints.fill = GridBagConstraints.BOTH;
        fileSelectionConstraints.anchor = GridBagConstraints.NORTHWEST;
        fileSelectionConstraints.weightx = 1;
        fileSelectionConstraints.weighty = 1;
        dialogPanel.add(filePanel, fileSelectionConstraints);
        
        String s = null;
        if(m_DownloadTask == DOWNLOAD_FIRMWARE_ACTIVATE)
        {
            // Only the firmware task has a second panel, and that panel is always for NVSRAM.
            m_SecondFileSelectionPanel = new SelectFileInformationPanel(NVSRAM);
            //  Create the check box
            m_DownloadNVSRAMCheckBox = new JCheckBox(Resource.getString("CHECKBOX_DOWNLOAD_NVSRAM"));
            m_DownloadNVSRAMCheckBox.setMnemonic(Resource.getChar("CHECKBOX_DOWNLOAD_NVSRAM_MNEMONIC"));
            // It is selected before the item listener is added, so no itemStateChanged fires
            // during construction. While it stays selected, OK needs both files.
            m_DownloadNVSRAMCheckBox.setSelected(true);
            m_DownloadNVSRAMCheckBox.addItemListener(this);
            // It starts disabled; fileSelected enables it once a firmware file is picked and
            // staged download is supported.
            m_DownloadNVSRAMCheckBox.setEnabled(false);
            //  Add the check box
            GridBagConstraints cbFirmwareConstraints = new GridBagConstraints();
            cbFirmwareConstraints.gridwidth = GridBagConstraints.REMAINDER;
            cbFirmwareConstraints.fill = GridBagConstraints.HORIZONTAL;
            cbFirmwareConstraints.anchor = GridBagConstraints.NORTHWEST;
            filePanel.add(m_DownloadNVSRAMCheckBox, cbFirmwareConstraints);
            
            //  Set the padding between the nvsramFileSelectionPanel component and the filePanel  
            GridBagConstraints nvsramPanelConstraints = new GridBagConstraints();
            nvsramPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
            nvsramPanelConstraints.fill = GridBagConstraints.BOTH;
            nvsramPanelConstraints.insets = new Insets(6,12,6, 0);
            nvsramPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
            nvsramPanelConstraints.weightx = 1;
            nvsramPanelConstraints.weighty = 1;
            filePanel.add(m_SecondFileSelectionPanel, nvsramPanelConstraints);

            s = Resource.getString("MAIN_SCREEN_FILE_SELECTION_BORDER_FILES");
            
            //  Now try to add the transfer check box 
            m_TransferOnlyCheckBox.setText(Resource.getString("CHECKBOX_TRANSFER_ONLY"));  //$NON-NLS-1$
            m_TransferOnlyCheckBox.setMnemonic(Resource.getChar("CHECKBOX_TRANSFER_ONLY_MNEMONIC"));
            // Toggling transfer-only goes through itemStateChanged to updateForSelectionChange,
            // which switches between the STAGE and ACTIVATE scenarios.
            m_TransferOnlyCheckBox.addItemListener(this);
            GridBagConstraints transferConstraints = new GridBagConstraints();
            transferConstraints.gridwidth = GridBagConstraints.REMAINDER;
            transferConstraints.fill = GridBagConstraints.HORIZONTAL;
            transferConstraints.insets = new Insets(0, 6, 0, 0);
            dialogPanel.add(m_TransferOnlyCheckBox, transferConstraints);
            // The box can be used only when every coupler supports staged download.
            if (m_IsStagedSupported)
            {
                m_TransferOnlyCheckBox.setEnabled(true);
            }
            else
            {
                m_TransferOnlyCheckBox.setEnabled(false);
            }
        }
        else
        {
            s = Resource.getString("MAIN_SCREEN_FILE_SELECTION_BORDER");
        }
        filePanel.setBorder(BorderFactory.createTitledBorder(s));
        
        //  Add the OK, Cancel, and Help buttons
        m_OkButton = new JButton(Resource.getString("OKDOT"));
        m_OkButton.addActionListener(this);
        // OK stays disabled until updateForSelectionChange finds the files that the current
        // scenario needs.
        m_OkButton.setEnabled(false);
        buttonPanel.add(m_OkButton);
        
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);
        
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        // The Help button gets no action listener here; it only works if the help broker below is
        // created and bound to it.
        buttonPanel.add(m_HelpButton); 
        GridBagConstraints okCancelConstraints = new GridBagConstraints();
        okCancelConstraints.fill = GridBagConstraints.HORIZONTAL;
        okCancelConstraints.anchor = GridBagConstraints.NORTHWEST;
        dialogPanel.add(buttonPanel, okCancelConstraints);
        
        //  Create the help broker for the dialog to handle help topics
        try
        {
            // The help set is found through this class's loader. The implRegistry keys make
            // createHelpBroker build a DefaultHelpBrokerExtension, which the cast on the broker
            // relies on.
            ClassLoader classLoader = CFWFirmwareDownloadDialog.class.getClassLoader();
            URL hsURL = HelpSet.findHelpSet(classLoader, "zaltevo/v1084api04/sam/help/helpset");
            // A missing help set is raised as HelpSetException so that it ends up in the same
            // catch block as a failed load.
            if (hsURL == null)
                throw new HelpSetException("Help files corrupt or missing.");
            HelpSet helpSet = new HelpSet(classLoader, hsURL);
            helpSet.setKeyData(HelpSet.implRegistry, "helpBroker/class", 
                "zaltevo.shared." + "DefaultHelpBrokerExtension");
            helpSet.setKeyData(HelpSet.implRegistry, "helpBroker/loader", classLoader);
            m_HelpBroker = (DefaultHelpBrokerExtension)helpSet.createHelpBroker();
            m_HelpBroker.setApplicationIcon(
                Resource.getIcon(Resource.class, "ICON_MINIMIZED_AMW_HELP_IMAGE")); //$NON-NLS-1$
            m_HelpBroker.initPresentation();
        }
        catch(HelpSetException e) 
        {
            // On failure the message panel is shown modally and m_HelpBroker stays null, so the
            // help wiring below is skipped and the dialog works without help.
            Trace.println(79, "CFWFirmwareDownloadDialog - caught HelpSetException getting help set");  //$NON-NLS-1$
            new MessagePanel( Resource.getString("MB_HELPSET_EXCEPTION_TITLE"), //$NON-NLS-1$
                    Resource.getString("MB_HELPSET_EXCEPTION_TEXT"), //$NON-NLS-1$
                    2,
                    3, 
                    false).showDialog(CFWFirmwareDownloadDialog.this, true);
            
        }
        
        //  Display the correct help topic
        String helpFileKey = null; 
        if(m_DownloadTask==DOWNLOAD_FIRMWARE_ACTIVATE)
        {
            helpFileKey = FIRMWARE_HELP_TOPIC;
        }
        else
        {
            helpFileKey = NVSRAM_HELP_TOPIC;
        }
        // Help is bound to the button and to the root pane's help key only when the broker exists.
        if (m_HelpBroker != null) 
        {
            m_HelpBroker.enableHelpOnButton(m_HelpButton, helpFileKey, null);
            m_HelpBroker.enableHelpKey(getRootPane(), helpFileKey, null);
        }
        // The first Browse button gets focus when the dialog opens.
        setInitialFocusTo(m_FirstFileSelectionPanel.m_BrowseButton);
        // The table is filled last, after the model exists, so that sorting and selecting its
        // first row can work.
        populateTable(m_StorageArrayTable, m_Couplers);
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Exiting the set up method of CFWFirmwareDownloadDialog");
        }
    }
    
    /**
     * This method creates the table to show and maintain Storage Arrays.
     * @param table
     *            The table of Storage Arrays.
     * @param selectionAllowed
     *            Whether rows of the table may be selected.
     * @return Storage Array table.
     */
    //  This method is to create a scrollable Storage Array table
    private Component createTableComponent( final SortEnabledJTable table, boolean selectionAllowed)
    {
        // Builds a labelled panel with the table inside a scroll pane. With selectionAllowed, one
        // row can be selected and changes go to this dialog's valueChanged, which reads only the
        // problem table, so only the problem dialog passes true. Otherwise rows never show as
        // selected and are painted in header colours.
        JPanel panel = new JPanel(new GridBagLayout());
        JLabel rowName = new JLabel(Resource.getString("STORAGE_ARRAY_TABLE_NAME"));
        rowName.setDisplayedMnemonic(Resource.getChar("STORAGE_ARRAY_TABLE_MNEMONIC"));
        GridBagConstraints rowNameConstraints = new GridBagConstraints();
        rowNameConstraints.gridx = 0;
        rowNameConstraints.gridy = 0;
        rowNameConstraints.fill = GridBagConstraints.HORIZONTAL;
        rowNameConstraints.anchor = GridBagConstraints.NORTH;
        rowNameConstraints.weightx = 1;
        panel.add(rowName, rowNameConstraints);
        
        table.setOpaque( false );
        table.setShowGrid( false );
        // The base renderer puts a leading space in each String cell; the else branch below
        // replaces it for tables without selection.
        table.setDefaultRenderer(String.class, new StorageArrayTableBaseCellRenderer());
        table.getTableHeader().setDefaultRenderer(new StorageArrayTableHeaderRenderer());
        
        /**
         * Place the table into a scroll pane.
         */
        JScrollPane scrollPane =
            new JScrollPane( table,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER ){
                // The minimum height is six rows and the width is the scroll pane's own minimum.
                // Example: a row height of 16 gives a minimum height of 96.
                Dimension size;
                /**
                 * Override so we can adjust the minimum size.
                 *
                 * @return The minimum size of this scroll pane.
                 */
                public Dimension getMinimumSize()
                {
                    size = new Dimension();
                    size.height = table.getRowHeight() * 6;
                    size.width = super.getMinimumSize().width;

                    return size;
                }
            };
        
        if (selectionAllowed)
        {
            table.setRowSelectionAllowed(true);
            // 0 is ListSelectionModel.SINGLE_SELECTION, so only one row can be selected at a time.
            table.setSelectionMode(0);
            table.getSelectionModel().addListSelectionListener(this);
            // Only the selectable table gets a white viewport; the others keep the default
            // background around their header-coloured rows.
            scrollPane.getViewport().setBackground(Color.WHITE);
        }
        else
        {
            //  We will not display the table with selection state
            //  Hence over ride the cell renderer of defalt table
            table.setDefaultRenderer(String.class, new StorageArrayTableWithoutSelectionCellRenderer());
            // This model answers false for every index, so no row is ever painted as selected,
            // even after populateTable selects the first row.
            StorageArrayListSelectionModel table_model = new StorageArrayListSelectionModel();
            table.setSelectionModel(table_model);
        }
        
        // The label's mnemonic moves focus to the scroll pane that holds the table.
        rowName.setLabelFor(scrollPane);
        GridBagConstraints scrollPaneConstraints = new GridBagConstraints();
        scrollPaneConstraints.gridx = 0;
        scrollPaneConstraints.gridy = GridBagConstraints.RELATIVE;
        scrollPaneConstraints.fill = GridBagConstraints.BOTH;
        scrollPaneConstraints.anchor = GridBagConstraints.NORTH;
        scrollPaneConstraints.weightx = 1;
        scrollPaneConstraints.weighty = 1;
        panel.add(scrollPane, scrollPaneConstraints);
        return panel;
    }
    
    //  A list without selection state
    private Component createStorageArrayNamesListComponent(Vector<CFWDeviceCouplerInterfaceV2> couplers)
    {
        // Builds a read-only list of the user labels of the given couplers, in vector order, for
        // the RC1-to-RC2 part of the confirmation message. It uses the same never-selected model
        // and takes the content pane's background so the list reads like text.
        JPanel panel = new JPanel(new GridBagLayout());
        Vector couplerNames = new Vector();
        for (int i=0; i<couplers.size(); i++)
        {
            couplerNames.add(couplers.get(i).getArrayUserLabel());
        }
        
        JLabel rowName = new JLabel(Resource.getString("STORAGE_ARRAY_TABLE_NAME"));  //$NON-NLS-1$
        rowName.setDisplayedMnemonic(Resource.getChar("STORAGE_ARRAY_TABLE_MNEMONIC"));
        GridBagConstraints rowNameConstraints = new GridBagConstraints();
        rowNameConstraints.gridx = 0;
        rowNameConstraints.gridy = 0;
        rowNameConstraints.fill = GridBagConstraints.HORIZONTAL;
        rowNameConstraints.anchor = GridBagConstraints.NORTH;
        rowNameConstraints.weightx = 1;
        rowNameConstraints.insets = new Insets(12, 0, 0, 12);
        panel.add(rowName, rowNameConstraints);
        
        JList table = new JList();
        table.setSelectionModel(new StorageArrayListSelectionModel());
        table.setListData(couplerNames);
        table.setEnabled(true);
        table.setBackground(getContentPane().getBackground());

        // The vertical scrollbar is always shown and horizontal scrolling is never used, so long
        // labels are cut off.
        JScrollPane scrollPane = new JScrollPane(
                table,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        
        rowName.setLabelFor(scrollPane);
        GridBagConstraints scrollPaneConstraints = new GridBagConstraints();
        scrollPaneConstraints.gridx = 0;
        scrollPaneConstraints.gridy = GridBagConstraints.RELATIVE;
        scrollPaneConstraints.fill = GridBagConstraints.HORIZONTAL;
        scrollPaneConstraints.anchor = GridBagConstraints.NORTH;
        scrollPaneConstraints.weightx = 1;
        scrollPaneConstraints.insets = new Insets(6, 0, 0, 18);
        panel.add(scrollPane, scrollPaneConstraints);
        return panel;
    }
    
    private Component createProblemDetailsComponent()
    {
        // Builds a label and an empty scroll pane, and stores the pane in
        // m_ProblemDetailsScrollPane for valueChanged to fill. showUpgradeProblemDialog calls this
        // before populateTable, because selecting the first row can already call valueChanged.
        JPanel panel = new JPanel(new GridBagLayout());
        JLabel rowName = new JLabel(Resource.getString("PROBLEM_DETAILS_LIST_LABEL"));  //$NON-NLS-1$
        rowName.setDisplayedMnemonic(Resource.getChar("PROBLEM_DETAILS_LIST_LABEL_MNEMONIC"));

        GridBagConstraints rowNameConstraints = new GridBagConstraints();
        rowNameConstraints.gridx = 0;
        rowNameConstraints.gridy = 0;
        rowNameConstraints.fill = GridBagConstraints.HORIZONTAL;
        rowNameConstraints.anchor = GridBagConstraints.NORTH;
        rowNameConstraints.weightx = 1;
        rowNameConstraints.insets = new Insets(12, 0, 0, 12);
        panel.add(rowName, rowNameConstraints);

        this.m_ProblemDetailsScrollPane = new JScrollPane(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );

        rowName.setLabelFor(m_ProblemDetailsScrollPane);
        GridBagConstraints scrollPaneConstraints = new GridBagConstraints();
        scrollPaneConstraints.gridx = 0;
        scrollPaneConstraints.gridy = GridBagConstraints.RELATIVE;
        scrollPaneConstraints.fill = GridBagConstraints.HORIZONTAL;
        scrollPaneConstraints.anchor = GridBagConstraints.NORTH;
        scrollPaneConstraints.weightx = 1;
        scrollPaneConstraints.insets = new Insets(6, 0, 0, 0);
        // A fixed 500x150 minimum and preferred size keeps the details area from collapsing when
        // it is empty.
        this.m_ProblemDetailsScrollPane.setMinimumSize(new Dimension(500, 150));
        this.m_ProblemDetailsScrollPane.setPreferredSize(new Dimension(500, 150));
        panel.add(this.m_ProblemDetailsScrollPane, scrollPaneConstraints);
        return panel;
    }
    
    /**
     * Appends one TableRow per coupler to the table's model, sorts the model's rows with
     * TableRow.compareTo, writes the sorted list back and selects the first row.
     */
    private void populateTable(SortEnabledJTable table, CFWDeviceCouplerInterfaceV2 [] couplers)
    {
        //  populate the Storage Array table
        for (int i=0; i<couplers.length; i++)
        {
            ((StorageArrayTableModel) table.getModel()).addRow(new TableRow(couplers[i]));
        }
        //  Sort the table
        Object [] objects = ((StorageArrayTableModel) table.getModel()).getObjectList().toArray();
        Arrays.sort(objects);
        ((StorageArrayTableModel) table.getModel()).setObjectList(Arrays.asList(objects));
        //  Set the selection to index of 0
        Object [] selectionObject = new Object[1];
        // After sorting, the first row is the one with the lowest version, and it becomes the
        // selected row.
        selectionObject[0] = ((StorageArrayTableModel) table.getModel()).getObjectAtRow(0);
        table.setSelectedObjects(selectionObject);
    }
    
    /**
     * Update the download scenario according to the download task, and what
     * check boxes are selected.
     */
    private void updateDownloadScenario()
    {
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Entering  the updateDownloadScenario method of CFWFirmwareDownloadDialog");
        }
        if (m_DownloadTask==NVSRAM)
        {
            m_DownloadScenario = DOWNLOAD_NVSRAM;
        }
        else
        {
            // Transfer-only is checked first. Both boxes checked gives
            // DOWNLOAD_FIRMWARE_NVSRAM_STAGE, transfer-only alone gives DOWNLOAD_FIRMWARE_STAGE,
            // NVSRAM alone gives DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE, and neither gives
            // DOWNLOAD_FIRMWARE_ACTIVATE.
            if (m_TransferOnlyCheckBox.isSelected())
            {
                if (m_DownloadNVSRAMCheckBox.isSelected())
                {
                    m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_STAGE;
                }
                else
                {
                    m_DownloadScenario = DOWNLOAD_FIRMWARE_STAGE;
                }
            }
            else if (m_DownloadNVSRAMCheckBox.isSelected())
            {
                m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE;
            }
            else
            {
                m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
            }
        }
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Exiting  the updateDownloadScenario method of CFWFirmwareDownloadDialog");
        }
    }
    
    /**
     * A request to show the dialog is carried out only if areAllControllersOptimal returns true;
     * otherwise the call is just traced and the dialog stays hidden. A request to hide is always
     * passed on.
     */
    @Override
    public void  setVisible(boolean state)
    {
        //  If the state is visible
        if ( state )
        {
            // If all controller of all arrays are not optimal
            if ( !areAllControllersOptimal() )
            {
                if (Trace.isTracing(16))
                {
                    Trace.println(16, "Controllers aren't optimal");
                }
            }
            else
            {
                super.setVisible( true );
            }
        }
        else
        {
            super.setVisible( state );
        }
    }
    
    /**
     * Listen for Ok and Cancel button clicks.
     *
     * @param event
     */
    public void actionPerformed (ActionEvent event)
    {
        // OK opens the modal confirmation panel. Cancel sends WINDOW_CLOSING, so it is handled
        // like the window's close box and m_IsDownloadConfirmed stays false.
        Object eventSource = event.getSource();
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Entering  the actionPerformed method of CFWFirmwareDownloadDialog");
        }
        if (eventSource == m_OkButton)
        {
            //  Display the down load confirmation dialog
            displayDownloadConfirmationDialog();
        }
        else if (eventSource == m_CancelButton)
        {
            dispatchEvent(new WindowEvent(CFWFirmwareDownloadDialog.this, WindowEvent.WINDOW_CLOSING));
        }
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Exiting  the actionPerformed method of CFWFirmwareDownloadDialog");
        }
    }
    
    public void itemStateChanged (ItemEvent event)
    {
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Entering  the itemStateChanged method of CFWFirmwareDownloadDialog");
        }
        // Turning NVSRAM off clears the second panel's file, the NVSRAM slot, the path and the
        // description, then disables the panel, so an earlier NVSRAM file cannot be downloaded.
        // Turning it back on only re-enables the panel, and the user must browse again.
        if (event.getSource() == m_DownloadNVSRAMCheckBox)
        {
            if (m_DownloadNVSRAMCheckBox.isSelected())
            {
                m_SecondFileSelectionPanel.setEnabled(true);
            }
            else
            {
                m_SecondFileSelectionPanel.m_SelectedFile = null;
                m_FilesToDownload[FILE_NVSRAM] = null;
                m_SecondFileSelectionPanel.m_FileTextField.setText(null);
                m_SecondFileSelectionPanel.m_FileDescriptionArea.setText(null);
                m_SecondFileSelectionPanel.setEnabled(false);
            }
            
        }
        // Every check box change, including transfer-only, reruns the scenario and OK-button
        // logic.
        updateForSelectionChange();
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Exiting  the itemStateChanged method of CFWFirmwareDownloadDialog");
        }
    }
    
    /**
     * Update the dialog after a check box is either turned on/off
     * or a new file is selected.
     */
    void updateForSelectionChange()
    {
        if (Trace.isTracing(16))
        {
            Trace.println(16,
                "Entering  the updateForSelectionChange method of CFWFirmwareDownloadDialog");
        }
        // The scenario must be recomputed first because the switch below depends on it.
        updateDownloadScenario();
        switch (m_DownloadScenario)
        {
        // Single-file scenarios need only the first panel's file. Example: a firmware file chosen
        // with NVSRAM unchecked gives DOWNLOAD_FIRMWARE_ACTIVATE, and OK is enabled.
        case DOWNLOAD_FIRMWARE_ACTIVATE:
        case DOWNLOAD_FIRMWARE_STAGE:
        case DOWNLOAD_NVSRAM:
            if (null == m_FirstFileSelectionPanel.m_SelectedFile)
            {
                m_OkButton.setEnabled(false);
            }
            else
            {
                m_OkButton.setEnabled(true);
            }
            break;
        // Combined scenarios need both files. A firmware file chosen while the NVSRAM box is still
        // checked keeps OK disabled until an NVSRAM file is picked as well.
        case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
        case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
            if (null == m_FirstFileSelectionPanel.m_SelectedFile ||
                null == m_SecondFileSelectionPanel.m_SelectedFile)
            {
                m_OkButton.setEnabled(false);
            }
            else
            {
                m_OkButton.setEnabled(true);
            }
            break;
            // Any other scenario value leaves OK disabled.
            default:
                m_OkButton.setEnabled(false);
                break;
        }
        
        
        if (Trace.isTracing(16))
        {
            Trace.println(16,
                "Exiting  the updateForSelectionChange method of CFWFirmwareDownloadDialog");
        }
    }
    
    //  A method to add property listener
    public void addPropertyChangeListener(String property, PropertyChangeListener listener)
    {
        // Registrations go to m_PropertyChangeSupport, the source of DOWNLOAD_CONFIRMED, and not
        // to the component's own property support; the other three listener methods do the same.
        m_PropertyChangeSupport.addPropertyChangeListener(property, listener);
    }
    
    /**
     * Add a property change listener to this object.
     *
     * @param listener
     *            The property change listener to add to this object.
     *
     */
    public void addPropertyChangeListener( PropertyChangeListener listener )
    {
        m_PropertyChangeSupport.addPropertyChangeListener( listener );
    }
    
    /**
     * Remove a property change listener from this object.
     *
     * @param listener
     *            The property change listener to remove from this object.
     *
     */
    public void removePropertyChangeListener( PropertyChangeListener listener )
    {
        m_PropertyChangeSupport.removePropertyChangeListener( listener );
    }
    
    /**
     * Remove a property change listener from the specified property of this object.
     *
     * @param property
     *            The property to remove the listener from.
     * @param listener
     *            The property change listener to remove from this object.
     *
     */
    public void removePropertyChangeListener( String property, PropertyChangeListener listener ) {
        m_PropertyChangeSupport.removePropertyChangeListener( property, listener );
    }
    
    //  A method to return if the dialog is confired
    public boolean wasDownloadConfirmed()
    {
        // Reflects only a Yes answer in the confirmation panel; it is false before any
        // confirmation and after No.
        return m_IsDownloadConfirmed;
    }
    
    private boolean areAllControllersOptimal()
    {
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Entering  the areAllControllersOptimal method of CFWFirmwareDownloadDialog");
        }
        // The result is false as soon as one coupler reports a controller that is not optimal. The
        // controller-B test uses the same arguments on every pass, so either every coupler is
        // checked or none is; with no couplers the result is true.
        boolean result = true;
        ControllerInfo [] controllerInfos =  m_CFWStorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        for (int i=0; i<m_Couplers.length; i++)
        {
            if(!SamUtilities.isControllerBRemoved(controllerInfos,m_CFWStorageArrayFacade))
            {
                if(!m_Couplers[i].areAllControllersOptimal())
                {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }
    
    private String getNVSRAMVersionString()
    {
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Get the NVSRAM version in CFWFirmwareDownloadDialog");
        }
        // The text is the label followed by the array's NVSRAM version, or the unknown-version
        // text when that version is null or empty.
        StringBuffer version = new StringBuffer(Resource.getString("NVSRAM_VERSION_LABEL"));
        String nvsramVersion = m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().getNvsramVersion();
        if (null == nvsramVersion || nvsramVersion.length() < 1)
        {
            nvsramVersion = Resource.getString("UNKNOWN_NVSRAM_VERSION");
        }
        version.append(nvsramVersion);
        return version.toString();
    }
    
    private String getFirmwareVersionString()
    {
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Get the Firmware version in CFWFirmwareDownloadDialog");
        }
        StringBuffer version = new StringBuffer(Resource.getString("FIRMWARE_VERSION_LABEL"));
        // A non-empty firmware prefix is added with a trailing space before the version. An empty
        // version string becomes the unknown-version text, giving label, prefix, space, then
        // version.
        String fwPrefix = m_CFWStorageArrayFacade.getStorageArrayInfo().getSaData().getFwPrefix();
        if (fwPrefix.length() > 0  )
        {
            version.append(fwPrefix + " ");
        }
        String firmwareVersion = m_CFWStorageArrayFacade.getStorageArrayInfo().getFwVersionString();
        if ( firmwareVersion.length() < 1 )
        {
            firmwareVersion = Resource.getString( "UNKNOWN_FIRMWARE_VERSION" );
        }
        version.append( firmwareVersion );
        return version.toString();
    }
    
    /**
     * Builds a MessagePanelWithMixedContents. It holds a top text formatted with the chosen file
     * names, an optional middle message, an optional list or table of arrays, an optional bottom
     * text and, for some scenarios, a fixed size. It shows the panel modally, and the listener
     * added here acts on the answer.
     */
    private void displayDownloadConfirmationDialog()
    {
        //  Display information about the controller download information
        String msgText = null;
        String subText = null;
        Component tableComponent = null;
        Dimension dimension = null;
        // The MessageFormat arguments are the first file's name and, in the combined scenarios,
        // the second file's name; otherwise the second is null.
        Object[] arguments = new Object[2];
        StringBuffer messageText = new StringBuffer();
        Vector<CFWDeviceCouplerInterfaceV2> RC1ToRC2UpgradeableArrays = new Vector();

        if (Trace.isTracing(16))
        {
            Trace.println(16, "Entering  the displayDownloadConfirmationDialog method of CFWFirmwareDownloadDialog");
        }
        // OK is enabled only when the first panel has a file, so m_SelectedFile is non-null here.
        arguments[0] = m_FirstFileSelectionPanel.m_SelectedFile.getName();
        
        switch (m_DownloadScenario)
        {
            case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                arguments[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();
                messageText.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_TOP_MSG"), arguments));
                
                // An array counts as upgradeable when its current firmware paired with
                // m_NewFirmwareVersion turns on the quiesce property.
                RC1ToRC2UpgradeableArrays = getRC1ToRC2UpgradeableArrays();
                // There are three cases by count. If some but not all arrays are upgradeable, the
                // list is shown with the online-upgrade text. If all are, the list is shown
                // without it. If none are, no list is shown and the size is fixed. Example: three
                // couplers with one upgradeable take this branch.
                if (RC1ToRC2UpgradeableArrays.size() > 0 && RC1ToRC2UpgradeableArrays.size() < m_Couplers.length)
                {
                    msgText = newLine + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_MSG");
                    tableComponent = createStorageArrayNamesListComponent(RC1ToRC2UpgradeableArrays);
                    
                   // A valid staged area switches the bottom text to the variant that mentions
                   // pending firmware.
                   if( m_isStagedAreaValid)
                   {
                      subText = newLine+ Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MIDDLE_MSG")
                      + Resource.getString("ONLINE_UPGRADE_MESSAGE")
                      + newLine + newLine + Resource.getString("RC1_RC2_TRANSFER_WITH_PENDING_FIRMWARE_MSG");
                   }
                   else
                   {
                      subText = newLine+ Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MIDDLE_MSG")
                      + Resource.getString("ONLINE_UPGRADE_MESSAGE")
                      + newLine + newLine + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_BOTTOM_MSG");
                   }
                }
                else
                {
                    if (RC1ToRC2UpgradeableArrays.size() == m_Couplers.length)
                    {
                        msgText = newLine + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_MSG");
                        tableComponent = createStorageArrayNamesListComponent(RC1ToRC2UpgradeableArrays);

                        if( m_isStagedAreaValid)
                        {
                           subText = newLine+ Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MIDDLE_MSG")
                           + Resource.getString("RC1_RC2_TRANSFER_WITH_PENDING_FIRMWARE_MSG");
                        }
                        else
                        {
                           subText = newLine+ Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MIDDLE_MSG")
                           + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_BOTTOM_MSG");
                        }
                    }
                    else if (RC1ToRC2UpgradeableArrays.size() == 0)
                    {
                        // An empty string rather than null, so addMessage is still called with it.
                        msgText = "";

                        if( m_isStagedAreaValid)
                        {
                           subText = Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MIDDLE_MSG")
                           + Resource.getString("NOT_RC1_RC2_TRANSFER_WITH_PENDING_FIRMWARE_MSG");
                        }
                        else
                        {
                           subText = Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MIDDLE_MSG")
                           + Resource.getString("NOT_RC1_RC2_TRANSFER_AND_ACTIVATION_BOTTOM_MSG");
                        }

                        // Only the case with no upgradeable arrays fixes the size. In the list
                        // cases dimension stays null, and setPreferredSize(null) leaves the
                        // panel's preferred size to be computed.
                        dimension = new Dimension(480, 360);
                    }
                }
                
                break;
                
            case DOWNLOAD_FIRMWARE_ACTIVATE:
                arguments[1] = null;
                messageText.append(MessageFormat.format(
                    Resource.getString("FIRMWARE_TRANSFER_AND_ACTIVATION_CONFIRMATION_MSG_TOP"), arguments));
                //  Create a list for all the RC1->RC2 upgradeable Arrays  

                RC1ToRC2UpgradeableArrays = getRC1ToRC2UpgradeableArrays();
                
                if (RC1ToRC2UpgradeableArrays.size() > 0 && RC1ToRC2UpgradeableArrays.size() < m_Couplers.length)
                {
                    msgText = newLine+ Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_MSG");
                    tableComponent = createStorageArrayNamesListComponent(RC1ToRC2UpgradeableArrays);

                    if( m_isStagedAreaValid)
                    {
                       subText = newLine+ Resource.getString("ONLINE_UPGRADE_MESSAGE")
                       + newLine + newLine + Resource.getString("RC1_RC2_TRANSFER_WITH_PENDING_FIRMWARE_MSG");
                    }
                    else
                    {
                       subText = newLine+ Resource.getString("ONLINE_UPGRADE_MESSAGE")
                       + newLine + newLine + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_BOTTOM_MSG");
                    }

                }
                else
                {
                    if (RC1ToRC2UpgradeableArrays.size() == m_Couplers.length)
                    {
                        msgText = newLine + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_MSG");
                        tableComponent = createStorageArrayNamesListComponent(RC1ToRC2UpgradeableArrays);
                        if( m_isStagedAreaValid)
                        {
                           subText = newLine + Resource.getString("RC1_RC2_TRANSFER_WITH_PENDING_FIRMWARE_MSG");
                        }
                        else
                        {
                           subText = newLine + Resource.getString("RC1_RC2_TRANSFER_AND_ACTIVATION_BOTTOM_MSG");
                        }
                    }
                    else
                    {
                        if (RC1ToRC2UpgradeableArrays.size() == 0)
                        {

                            msgText = "";

                            if( m_isStagedAreaValid)
                            {
                               subText = Resource.getString("ONLINE_UPGRADE_MESSAGE")
                               + newLine + newLine
                               + Resource.getString("NOT_RC1_RC2_TRANSFER_WITH_PENDING_FIRMWARE_MSG");
                            }
                            else
                            {
                               subText = Resource.getString("ONLINE_UPGRADE_MESSAGE")
                               + newLine + newLine
                               + Resource.getString("NOT_RC1_RC2_TRANSFER_AND_ACTIVATION_BOTTOM_MSG");
                            }
                            dimension = new Dimension(480, 320);
                        }
                    }
                }
                break;
                
            // Transfer-only confirmation shows a two-column table. Its second header is not a
            // firmware-version header, so getColumnAt fills it with each array's pending firmware.
            case DOWNLOAD_FIRMWARE_STAGE:
                arguments[1] = null;
                messageText.append(MessageFormat.format(
                    Resource.getString("FIRMWARE_TRANSFER_ONLY_CONFIRMATION_MSG_TOP"), 
                    arguments));
                //  Create the based on column names and objects
                StorageArrayTableModel model = new StorageArrayTableModel(
                    new String[] {
                        Resource.getString("COLUMN_STORAGE_ARRAY_NAME"),
                        Resource.getString("COLUMN_CURRENT_PENDING_VERSION"),
                    });
                SortEnabledJTable table = new SortEnabledJTable(model);
                tableComponent = createTableComponent(table, false);
                // A fixed preferred size keeps the table small inside the message.
                tableComponent.setPreferredSize(new Dimension(200, 125));

                if (m_isStagedAreaValid)
                {
                    subText = Resource.getString("TRANSFER_ONLY_CONFIRMATION_WITH_PENDING_FIRMWRE_MSG");
                }
                else
                {
                    subText = Resource.getString("TRANSFER_ONLY_CONFIRMATION_MSG_BOTTOM");
                }

                // The table is filled and sorted like the main table; its first row is selected
                // but, as with every non-selectable table, never drawn as selected.
                populateTable(table, m_Couplers);
                dimension = new Dimension(480, 320);
                break;
            
            // Same as the transfer-only firmware case, with a third column that getColumnAt fills
            // with the pending NVSRAM version.
            case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                arguments[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();
                messageText.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_ONLY_MSG_TOP"), arguments));
                model = new StorageArrayTableModel(
                    new String[] {
                        Resource.getString("COLUMN_STORAGE_ARRAY_NAME"),
                        Resource.getString("COLUMN_CURRENT_PENDING_VERSION"),
                        Resource.getString("COLUMN_CURRENT_PENDING_NVSRAM"),
                    });
                table = new SortEnabledJTable(model);
                tableComponent = createTableComponent(table, false);
                tableComponent.setPreferredSize(new Dimension(200, 115));

                if (m_isStagedAreaValid)
                {
                    subText = Resource.getString("TRANSFER_ONLY_CONFIRMATION_WITH_PENDING_FIRMWRE_MSG");
                }
                else
                {
                    subText = Resource.getString("TRANSFER_ONLY_CONFIRMATION_MSG_BOTTOM");
                }

                populateTable(table, m_Couplers);
                dimension = new Dimension(480, 320);
                break;
            
            // NVSRAM-only confirmation is a single formatted text with no component, and the
            // wording depends on whether a staged area is valid.
            case DOWNLOAD_NVSRAM:
                arguments[0] = m_FirstFileSelectionPanel.m_SelectedFile.getName();
                arguments[1] = null;
                if (m_isStagedAreaValid)
                {
                    messageText.append(MessageFormat.format(Resource.getString("NVSRAM_DOWNLOAD_CONFIRMATION_WITH_PENDING_FIRMWARE_MSG"), arguments));
                }
                else
                {
                    messageText.append(MessageFormat.format(Resource.getString("NVSRAM_DOWNLOAD_CONFIRMATION_MSG"), arguments));
                }
                dimension = new Dimension(480, 380);
                break;
                
        }

        MessagePanelWithMixedContents msg = new MessagePanelWithMixedContents(
            Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"), //$NON-NLS-1$
            messageText.toString(),
            3,
            5,
            true );
        if (msgText != null)
        {
            msg.addMessage(msgText);
        }
        if (tableComponent != null)
        {
            msg.addMessageComponent(tableComponent);
        }
        if (subText != null)
        {
            msg.addMessage(subText);
        }

        // dimension may be null here, which keeps the computed preferred size.
        msg.setPreferredSize(dimension);
        
        //  add listener
        msg.addDialogPanelListener( new DialogPanelListener()
        {
            /**
             * When the confirmation panel is closed, build the download threads if
             * the download was confirmed.
             *
             * @param event
             *            DialogPanelEvent
             *
             */
            public void panelClosed(DialogPanelEvent event)
            {
                // Runs at most once per confirmation that is accepted. Closes from other sources
                // are ignored, and only a No answer clears the flag for another try.
                if (!m_isThreadArrayBuilt)
                {
                    if( event.getSource() == msg)
                    {
                        m_isThreadArrayBuilt = true;
                        // On Yes the dialog is marked confirmed and closed, then one progress
                        // thread per coupler in m_Couplers is built for the scenario chosen when
                        // OK was pressed.
                        String _Response = msg.getResponse();
                        if (_Response == MessagePanel.YES_LABEL)
                        {
                            m_IsDownloadConfirmed = true;
                            // The close is dispatched before the threads are built and before the
                            // property change fires, so DOWNLOAD_CONFIRMED listeners are told
                            // after the main dialog has been asked to close.
                            CFWFirmwareDownloadDialog.this.dispatchEvent(new WindowEvent(CFWFirmwareDownloadDialog.this, WindowEvent.WINDOW_CLOSING));
                            for (int i=0; i<m_Couplers.length; i++)
                            {
                                switch (m_DownloadScenario)
                                {
                                    // Both activate scenarios pass 2, while the stage scenarios
                                    // and NVSRAM-only pass 0. Both file slots are always passed;
                                    // the NVSRAM slot is null when no NVSRAM file was chosen, and
                                    // the firmware slot is null for the NVSRAM task.
                                    case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
                                        m_ProgressThreadArrayList.add(m_Couplers[i].getDownloadProgressThread
                                            (2, m_FilesToDownload[FILE_FIRMWARE], m_FilesToDownload[FILE_NVSRAM]));
                                        break;
                                    
                                    case DOWNLOAD_FIRMWARE_ACTIVATE:
                                        m_ProgressThreadArrayList.add(m_Couplers[i].getDownloadProgressThread
                                            (2, m_FilesToDownload[FILE_FIRMWARE], m_FilesToDownload[FILE_NVSRAM]));
                                        break;
                                    
                                    case DOWNLOAD_FIRMWARE_STAGE:
                                        m_ProgressThreadArrayList.add(m_Couplers[i].getDownloadProgressThread
                                            (0, m_FilesToDownload[FILE_FIRMWARE], m_FilesToDownload[FILE_NVSRAM]));
                                        break;
                                    
                                    case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
                                        m_ProgressThreadArrayList.add(m_Couplers[i].getDownloadProgressThread
                                            (0, m_FilesToDownload[FILE_FIRMWARE], m_FilesToDownload[FILE_NVSRAM]));
                                        break;
                                    
                                    case DOWNLOAD_NVSRAM:
                                        m_ProgressThreadArrayList.add(m_Couplers[i].getDownloadProgressThread
                                            (0, m_FilesToDownload[FILE_FIRMWARE], m_FilesToDownload[FILE_NVSRAM]));
                                        break;
                                } //end of switch
                            } //end of for loop
                            
                            // With a null old value, PropertyChangeSupport always delivers the
                            // event; the new value is the dialog's own list object.
                            m_PropertyChangeSupport.firePropertyChange("DOWNLOAD_CONFIRMED", null, m_ProgressThreadArrayList);
                        } //end of if _Responed
                        else if (_Response == MessagePanel.NO_LABEL)
                        {
                            // On No both flags return to false, so the user can press OK again and
                            // get a new confirmation.
                            m_IsDownloadConfirmed = false;
                            m_isThreadArrayBuilt = false;
                        }
                    } // end of if
                }
                
            }
        });// end of add listener
        // The call is modal, so the listener above has already run when it returns.
        msg.showDialog(this, true);
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Exiting  the displayDownloadConfirmationDialog method of CFWFirmwareDownloadDialog");
        }
    }
    
    private Vector<CFWDeviceCouplerInterfaceV2> getRC1ToRC2UpgradeableArrays()
    {
        // Keeps the couplers, in m_Couplers order, whose current firmware version paired with
        // m_NewFirmwareVersion is classed as an RC1-to-RC2 upgrade.
        Vector<CFWDeviceCouplerInterfaceV2> vector = new Vector();
        for (int i=0; i<m_Couplers.length; i++)
        {
            if (isRC1ToRC2Upgrade(Convert.toVersionString(m_Couplers[i].getCurrentFirmwareByteArray()), m_NewFirmwareVersion))
            {
                vector.add(m_Couplers[i]);
            }
        }
        return vector;
    }

    public boolean isRC1ToRC2Upgrade(String currentFWVersion, String newFWVersion)
    {
        // True exactly when the upgrade check configuration for this pair of versions has
        // QUIESCE_ARRAY_BEFORE_UPGRADE turned on.
        boolean isRC1ToRC2 = false;

        if (Configuration.getUpgradeCheckConfiguration(currentFWVersion,
                newFWVersion).isPropertyEnabled("QUIESCE_ARRAY_BEFORE_UPGRADE"))
            isRC1ToRC2 = true;
        return isRC1ToRC2;
    }
    
    private void showUpgradeProblemDialog()
    {
        // The problem type comes from comparing the number of problem couplers with the number of
        // couplers. Example: four couplers with four entries gives ALL_ARRAY_FAILED, while four
        // couplers with one entry gives MULTIPLE_ARRAY_FAILED.
        int problemType = MULTIPLE_ARRAY_FAILED;
        if (m_ErrorCouplers.size() == m_Couplers.length)
        {
            problemType = ALL_ARRAY_FAILED;
        }
        else
        {
            problemType = MULTIPLE_ARRAY_FAILED;
        }
        // The problem table shows each failing array's name and current firmware; its second
        // header makes getColumnAt use the current version.
        m_ProblemDialogStorageArrayTableModel = new StorageArrayTableModel(
            new String[] {
                Resource.getString("COLUMN_STORAGE_ARRAY_NAME"),
                Resource.getString("COLUMN_CURRENT_VERSION"),
            });
        m_ProblemDialogStorageArrayTable = new SortEnabledJTable(m_ProblemDialogStorageArrayTableModel);
        
        // This is the one selectable table, and valueChanged shows the details for its selected
        // row.
        Component arrayList = createTableComponent(m_ProblemDialogStorageArrayTable, true);
        // Hashtable key order is not defined, but populateTable sorts these rows by version.
        CFWDeviceCouplerInterfaceV2 [] errorCouplers = (m_ErrorCouplers.keySet().toArray(new CFWDeviceCouplerInterfaceV2[0]));
        Component problemDetails = createProblemDetailsComponent();
        // Selecting the first row here can call valueChanged at once, which needs the details
        // scroll pane and the model assigned just above.
        populateTable(m_ProblemDialogStorageArrayTable, errorCouplers);
       
        final UpgradeProblemDialog errorDialog = new UpgradeProblemDialog(problemType, arrayList, problemDetails);
        errorDialog.addDialogPanelListener( new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                ArrayList newCouplers = new ArrayList();
                String responseLabel = errorDialog.getResponse();
                // Yes, offered only for MULTIPLE_ARRAY_FAILED, keeps the arrays without problems
                // in their original order and refills the main table with them. Any other answer,
                // including OK when every array failed, closes the main dialog.
                if (responseLabel.equals(MessagePanel.YES_LABEL))
                {
                    for (int i=0; i<CFWFirmwareDownloadDialog.this.m_Couplers.length; i++)
                    {
                        if (!m_ErrorCouplers.keySet().contains(CFWFirmwareDownloadDialog.this.m_Couplers[i]))
                        {
                            newCouplers.add(CFWFirmwareDownloadDialog.this.m_Couplers[i]);
                        }
                    }
                    // The shorter array replaces m_Couplers, so later confirmation and thread
                    // building skip the failing arrays.
                    CFWFirmwareDownloadDialog.this.m_Couplers = (CFWDeviceCouplerInterfaceV2[]) (newCouplers.toArray(new CFWDeviceCouplerInterfaceV2[0]));
                    populateTable(m_StorageArrayTable, m_Couplers);
                }
                else
                {
                    CFWFirmwareDownloadDialog.this.dispatchEvent(new WindowEvent(CFWFirmwareDownloadDialog.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        } );
        errorDialog.showDialog(this, true);
    }
    
    private static class UpgradeProblemDialog extends MessagePanel
    {
        private static final int ICON_SPACING = 15;
        /**
         * TABLE_HEIGHT is the preferred height of the array table in the vertical group.
         */
        private static final int TABLE_HEIGHT = 140;
        private static final int COMPONENT_MINIMUM_WIDTH = 200;
        /**
         * These are the minimum and preferred widths of the array table and the problem details in
         * the horizontal group.
         */
        private static final int COMPONENT_PREFERRED_WIDTH = 350;

        /**
         * Shows the icon label on the left and the message panel to its right; the button set
         * depends on the problem type.
         */
        private UpgradeProblemDialog(int problemType, Component arrayList, Component problemDetails)
        {
            super( Resource.getString("UPGRADE_PROBLEM_DIALOG_TITLE"),
                resolveIcon(2),
                (problemType == MULTIPLE_ARRAY_FAILED) ? DialogPanel.ButtonOption.YES_NO : DialogPanel.ButtonOption.OK );
            
            ContentPanel elements = new ContentPanel();
            GroupLayout layout = new GroupLayout(elements);
            elements.setLayout(layout);
            
            JLabel message = getIconMessageLabel();
            JPanel messagePanel = UpgradeProblemDialog.this.createMessagePanel(problemType, arrayList, problemDetails);
            
            
            // Icon and message share the vertical space in parallel and sit one after the other
            // horizontally.
            layout.setVerticalGroup(layout.createParallelGroup()
                .addComponent(message, GroupLayout.Alignment.LEADING)
                .addComponent(messagePanel)
            );
            
            layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(message)
                .addGap(ICON_SPACING)
                .addComponent(messagePanel)
            );
            
            setContentPanel( elements );
        }

        /**
         * Despite their names, the sequential hzSeq becomes the vertical group and the parallel
         * vtSeq the horizontal group. The parts therefore stack from top to bottom: initial text,
         * array table (preferred height 140), details, and, for MULTIPLE_ARRAY_FAILED, the final
         * text. Each part takes a preferred width of 350.
         */
        private JPanel createMessagePanel(int problemType, Component arrayList, Component problemDetails)
        {
            JPanel messagePanel = new JPanel();
            GroupLayout layout = new GroupLayout(messagePanel);
            messagePanel.setLayout(layout);
            
            JLabel initMessage = new JLabel(addHtmlTags(Resource
                .getString("UPGRADE_PROBLEM_DIALOG_INITIAL_MESSAGE")));  //$NON-NLS-1$
            
            //
            // Start building the group(s)
            //
            
            GroupLayout.SequentialGroup hzSeq = layout.createSequentialGroup();
            GroupLayout.ParallelGroup vtSeq = layout.createParallelGroup();
            
            hzSeq
                .addComponent(initMessage)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(arrayList, GroupLayout.DEFAULT_SIZE, TABLE_HEIGHT, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(problemDetails)
            ;
            vtSeq
                .addComponent(initMessage)
                .addComponent(arrayList, COMPONENT_MINIMUM_WIDTH, COMPONENT_PREFERRED_WIDTH, Short.MAX_VALUE)
                .addComponent(problemDetails, COMPONENT_MINIMUM_WIDTH, COMPONENT_PREFERRED_WIDTH, Short.MAX_VALUE)
            ;

            // The closing text, which goes with the Yes/No choice, is added only when some arrays
            // passed.
            if (problemType == MULTIPLE_ARRAY_FAILED)
            {
                JLabel finalMessage = new JLabel(addHtmlTags(Resource
                    .getString("UPGRADE_PROBLEM_DIALOG_FINAL_MESSAGE")));  //$NON-NLS-1$
                
                hzSeq.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED). addComponent(finalMessage);
                vtSeq.addComponent(finalMessage);
            }

            
            layout.setVerticalGroup(hzSeq);
            layout.setHorizontalGroup(vtSeq);
            
            return messagePanel;
        }
    }

    /**
     * Fills the problem-details pane for the selected problem-table row. It shows a count line, a
     * blank line, then a heading and message for each recorded problem. Example: a coupler with a
     * downgrade and a drive-count problem shows a count of 2 and two sections.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        // A new HTML wrapper is made on every event, even the adjusting ones that return straight
        // away.
        HTMLDocumentWrapper ProblemStringPane = new HTMLDocumentWrapper();
        // Only the final event of a selection change is handled, so one change builds the text
        // once.
        if (event.getValueIsAdjusting())
        {
            return;
        }

        int selectedRow = m_ProblemDialogStorageArrayTable.getSelectedRow();
        if (selectedRow != -1)
        {
            // The selected row index is looked up directly in the problem model to find its
            // TableRow and coupler.
            TableRow row = (TableRow) m_ProblemDialogStorageArrayTableModel.getObjectAtRow(m_ProblemDialogStorageArrayTable.getSelectedRow());
            CFWDeviceCouplerInterfaceV2 coupler = row.mi_Coupler;
            // A coupler without an entry still gets an empty pane put into the viewport below.
            if (m_ErrorCouplers.keySet().contains(coupler))
            {
                ArrayList problemList = m_ErrorCouplers.get(coupler);
                Integer problemCount = problemList.size();
                ProblemStringPane.setFontSizeToDefault();
                String problemNumberMsg = MessageFormat.format(Resource.getString("NUMBER_OF_PROBLEMS"), problemCount);
                ProblemStringPane.addText(problemNumberMsg, 1);
                ProblemStringPane.addNewLine();
                ProblemStringPane.addNewLine();
                for (int i=0; i<problemCount; i++)
                {
                    // Each stored Integer is one problem code; a code that matches none of the
                    // three constants adds only the separating newline.
                    int problemType = (Integer) problemList.get(i);
                    if (i != 0)
                    {
                        ProblemStringPane.addNewLine();
                    }
                    if (problemType == FIRMWARE_DOWNGRADE_ERROR)
                    {
                        ProblemStringPane.addText(Resource.getString("FIRMWARE_DOWNGRADE_PROBLEM_HEAD"), 1);
                        ProblemStringPane.addNewLine();
                        ProblemStringPane.addText(Resource.getString("FIRMWARE_DOWNGRADE_PROBLEM_MESSAGE"));
                    }
                    else if (problemType == DAC_STORE_ERROR)
                    {
                        ProblemStringPane.addText(Resource.getString("DAC_STORE_PROBLEM_HEAD"), 1);
                        ProblemStringPane.addNewLine();
                        ProblemStringPane.addText(Resource.getString("DAC_STORE_PROBLEM_MESSAGE"));
                    }
                    else if (problemType == DRIVE_COUNT_ERROR)
                    {
                        ProblemStringPane.addText(Resource.getString("DRIVE_COUNT_PROBLEM_HEAD"), 1);
                        ProblemStringPane.addNewLine();
                        ProblemStringPane.addText(Resource.getString("DRIVE_COUNT_PROBLEM_MESSAGE"));
                    }
                }
            }
            // JViewport keeps a single view, so adding the new editor pane replaces the text of
            // the previously selected row.
            m_ProblemDetailsScrollPane.getViewport().add(ProblemStringPane.getEditorPane());
        }
    }
    
    /*
     * This class provides a cell renderer for the storage array table.
     */
    private class StorageArrayTableBaseCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * Cell renderer representation.
         *
         * @param table a JTable that is asking the renderer to draw; can be null
         * @param value the value of the cell to be rendered.  It is up to the specific renderer
         *     to interpret and draw the value.  For example, if value is the string
         *     "true", it could be rendered as a string or it could be rendered as a
         *     check box that is checked.
         * @param isSelected true if the cell is to be rendered with the selection highlighted; otherwise false
         * @param hasFocus if true, render cell appropriately.  For example, put a special border
         *     on the cell, if the cell can be edited, render in the color used to
         *     indicate editing
         * @param row the row index of the cell being drawn.  When drawing the header,
         *     the value of row is -1
         * @param column the column index of the cell being drawn
         *
         * @return Component
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            //  Render the table according to its type
            super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
            // Every StorageArrayTableModel column reports String, so each cell is shown with a
            // leading space; a value "Array1" shows as " Array1".
            if ( table.getColumnClass(column).getName().equals(String.class.getName()) )
            {
                setText( " " + value );
            }
            return this;
        }
    }
    
    /*
     * This class is to indicate no selection state of a table.
     */
    private class StorageArrayListSelectionModel extends DefaultListSelectionModel
    {
        /**
         * Reports no index as selected, so lists and tables using it never paint a selection, even
         * while selection events still happen.
         */
        public boolean isSelectedIndex(int index)
        {
            return false;
        }
    }
    
    // Records the problems reported by an upgrade check thread for a coupler.
    private class CheckConditionThreadProperyChangeListener implements PropertyChangeListener
    {
        /**
         * The coupler whose check thread this listener is attached to; fileSelected makes one
         * listener per coupler.
         */
        CFWDeviceCouplerInterfaceV2 couplers;
        
        public CheckConditionThreadProperyChangeListener(CFWDeviceCouplerInterfaceV2 couplers)
        {
            this.couplers = couplers;
        }
        
        /**
         * Every event is traced with its property name. Only InvalidDACstoreRegion and DriveCount
         * record a problem; other names are ignored.
         */
        public void propertyChange(PropertyChangeEvent evt)
        {
            String name = evt.getPropertyName();
            Trace.println(16, "An error has occurred when performing an upgrade check on " + name + " event.");
            
            if (name.equals("InvalidDACstoreRegion") || name.equals("DriveCount"))
            {
                // The list is created on the coupler's first problem. An existing list, perhaps
                // already holding a downgrade error from fileSelected, is added to, and repeated
                // events add repeated codes that valueChanged counts separately.
                if ((m_ErrorCouplers.get(couplers)) == null)
                {
                    ArrayList problems = new ArrayList();
                    m_ErrorCouplers.put(couplers, problems);
                }
                ArrayList problems = m_ErrorCouplers.get(couplers);
                
                
                if (name.equals("InvalidDACstoreRegion"))
                {
                    problems.add(DAC_STORE_ERROR);
                }
                else if (name.equals("DriveCount"))
                {
                    problems.add(DRIVE_COUNT_ERROR);
                }
            }
        }
    }
    
    private class TableRow implements Comparable
    {
        private CFWDeviceCouplerInterfaceV2 mi_Coupler;
        /**
         * A staged firmware version that converts to this string is shown as no pending firmware.
         */
        private static final String DEFAULT_VERSION_STRING = "00.00.00.00";
        
        public TableRow(CFWDeviceCouplerInterfaceV2 coupler)
        {
            mi_Coupler = coupler;
        }
        
        public String getStorageArrayName()
        {
            return mi_Coupler.getArrayUserLabel();
        }
        
        public String getcurrentVersion()
        {
            // Converted from the coupler's byte array on every call, so table text follows the
            // coupler's current data.
            return Convert.toVersionString(mi_Coupler.getCurrentFirmwareByteArray());
        }
        
        /**
         * A null staged array, or one that converts to the default string, gives the
         * no-pending-firmware text; otherwise the converted version.
         */
        public String getcurrentPendingVersion()
        {
           byte [] pending = mi_Coupler.getStagedFirmwareByteArray();
           String pendingVersion ="";
           if(pending == null )
           {
              pendingVersion = Resource.getString("NO_PENDING_FW");
           }
           else
           {
              if(Convert.toVersionString(pending).equals(DEFAULT_VERSION_STRING)) 
              {
                 pendingVersion = Resource.getString("NO_PENDING_FW");
              }
              else
              {
                 pendingVersion = Convert.toVersionString(pending);
              }
           }
           return pendingVersion;
        }

        public String getNVSRAMVersion()
        {
            String version = mi_Coupler.getCurrentNVSRAMVersionString();
            // A null or empty version is shown as the unknown-NVSRAM text, so sorting and display
            // never see null.
            if (null == version || version.length() <= 0 )
            {
                version = Resource.getString("UNKNOWN_NVSRAM_VERSION");
            }
            return version;
        }
        
        public String getPendingNVSRAMVersion()
        {
            String version = mi_Coupler.getStagedNVSRAMVersionString();
            // A null or empty staged NVSRAM version is shown as the no-pending-NVSRAM text.
            if (null == version || version.length() <= 0)
            {
                version = Resource.getString("NO_PENDING_NVSRAM");
            }
            return version;
        }
        
        public int compareTo(java.lang.Object obj)
        {
            TableRow another = (TableRow)obj;
            if (null != another.getcurrentVersion())
            {
                if ((getcurrentVersion().compareTo(another.getcurrentVersion())) > 0)
                {
                    return 1;
                }
                else if ((getcurrentVersion().compareTo(another.getcurrentVersion())) < 0)
                {
                    return -1;
                }
                else if ((getNVSRAMVersion().compareTo(another.getNVSRAMVersion())) > 0)
                {
                    return 1;
                }
                else if ((getNVSRAMVersion().compareTo(another.getNVSRAMVersion())) < 0)
                {
                    return -1;
                }
                else
                {
                    return 0;
                }
            }
            else
            {
                if ((getcurrentPendingVersion().compareTo(another.getcurrentPendingVersion())) > 0)
                {
                    return 1;
                }
                else if ((getcurrentPendingVersion().compareTo(another.getcurrentPendingVersion())) < 0)
                {
                    return -1;
                }
                else if ((getPendingNVSRAMVersion().compareTo(another.getPendingNVSRAMVersion())) > 0)
                {
                    return 1;
                }
                else if ((getPendingNVSRAMVersion().compareTo(another.getPendingNVSRAMVersion())) < 0)
                {
                    return -1;
                }
                else
                {
                    return 0;
                }
            }
        }
    }
    
    /**
     * A table model whose row objects are TableRows; getColumnAt picks which getter to use from
     * each column's header text.
     */
    private class StorageArrayTableModel extends AbstractObjectsTableModel
    {
        private String[] mi_ColumnNames;
        
        public static final int COLUMN_ONE = 0;
        public static final int COLUMN_TWO = 1;
        public static final int COLUMN_THREE = 2;
        
        public StorageArrayTableModel(String[] columns)
        {
            // The array length sets the column count; the tables here use two or three columns.
            mi_ColumnNames = columns;
        }
        
        /**
         * Column one is always the array name. Column two shows current firmware under the
         * firmware-version or current-version header and pending firmware under any other. Column
         * three shows current NVSRAM under the NVSRAM-version header and pending NVSRAM otherwise.
         */
        protected Object getColumnAt(Object obj, int std_column)
        {
            TableRow rowObj = (TableRow) obj;
            Object result = "";
            switch(std_column)
            {
            case COLUMN_ONE:
                result = rowObj.getStorageArrayName();
                break;
            case COLUMN_TWO:
                // The choice is made by matching localized header texts, so these resource strings
                // must differ from the pending-version headers for the columns to show the right
                // data.
                if (getColumnName(COLUMN_TWO).equals(Resource.getString("COLUMN_FIRMWARE_VERSION")) ||
                    getColumnName(COLUMN_TWO).equals(Resource.getString("COLUMN_CURRENT_VERSION")))
                {
                    result = rowObj.getcurrentVersion();
                }
                else
                {
                    result = rowObj.getcurrentPendingVersion();
                }
                break;
            case COLUMN_THREE:
                if (getColumnName(COLUMN_THREE).equals(Resource.getString("COLUMN_NVSRAM_VERSION")))
                {
                    result = rowObj.getNVSRAMVersion();
                }
                else
                {
                    result = rowObj.getPendingNVSRAMVersion();
                }
                break;
                default:
                    result = "";
                break;
            }
            return result;
        }
        
        /**
         * Get the number of columns in this table model.
         *
         * @return The number of columns in this table model.
         */
        public int getColumnCount()
        {
            return mi_ColumnNames.length;
        }
        
        /**
         * Override this method to provide a dynamic name for a column.
         *
         * @return The name of the table column labeled by the index.
         *
         * @param columnIndex
         *            The index of the column.
         */
        public String getColumnName(int columnIndex)
        {
            return mi_ColumnNames[columnIndex];
        }

        /**
         * Returns the most specific superclass for all the cell values in the column. This is used
         * by the JTable to set up a default renderer and editor for the column.
         *
         * @param columnIndex
         *            the index of the column
         *
         * @return the common ancestor class of the object values in the model.
         */
        public Class getColumnClass(int columnIndex)
        {
            // Every index, known or not, maps to String, so the String-based renderers apply to
            // all columns.
            Class columnClass;
            switch ( columnIndex )
            {
            case COLUMN_ONE:
            case COLUMN_TWO:
            case COLUMN_THREE:
                columnClass = String.class;
                break;
            default:
                columnClass = String.class;
                break;
            }
            return columnClass;
        }
    }
    
    /**
     * This class implements the JPanel which contains the controls for selecting files to
     * download, and a JTextArea where all the file information is displayed.
     *
     *
     */
    class SelectFileInformationPanel extends JPanel implements ActionListener
    {
        /**
         * Preferred size of the description area that lists the chosen file's attributes.
         */
        private final Dimension INFO_SIZE = new Dimension(425, 100);
        private int m_FileType;
        private JTextField m_FileTextField;
        /**
         * Package-private so the outer dialog can set focus on it and enable it directly.
         */
        JButton m_BrowseButton;
        private TextAreaNoFocus m_FileDescriptionArea;
        private CFWDownloadFileSelectionDialog m_Dialog;
        /**
         * Null until a valid file is picked; the outer dialog reads it to enable OK and to name
         * files in the confirmation, and clears it for the NVSRAM panel.
         */
        File m_SelectedFile;
        
        /**
         * Constructs an instance of SelectFileInformationPanel.
         *
         * @param fileType
         *            The type of file to select, FIRMWARE or NVSRAM.
         */
        SelectFileInformationPanel(int fileType)
        {
            // The panel has three rows: the label, then the read-only path field with the Browse
            // button, then the titled description area.
            m_FileType = fileType;
            m_FileTextField = new JTextField();
            m_BrowseButton = new JButton();
            m_FileDescriptionArea = new TextAreaNoFocus();
            JLabel fileTextFieldLabel = new JLabel();
            String fileTextFieldLabelText;
            char fileTextFieldLabelMnemonic;
            char browseButtonMnemonic;
            String borderTitles;
            String browseButtonText = Resource.getString("BROWSE_BUTTON_TEXT");
            
            if (Trace.isTracing(16))
            {
                Trace.println(16, "Entering  the SelectFileInformationPanel  constructor in CFWFirmwareDownloadDialog");
            }
            
            // FIRMWARE gets the firmware texts; any other file type gets the NVSRAM texts.
            if(fileType==FIRMWARE)
            {
                fileTextFieldLabelText = Resource.getString("SELECTED_FIRMWARE_FILE_LABEL_TEXT");
                fileTextFieldLabelMnemonic = Resource.getChar("SELECTED_FIRMWARE_FILE_LABEL_MNEMONIC");
                browseButtonMnemonic = Resource.getChar("BROWSE_FIRMWARE_BUTTON_MNEMONIC");
                borderTitles = Resource.getString("SELECT_FIRMWARE_FILE_INFORMATION_AREA_BORDER");
            }
            else
            {
                fileTextFieldLabelText = Resource.getString("SELECTED_NVSRAM_FILE_LABEL_TEXT");
                fileTextFieldLabelMnemonic = Resource.getChar("SELECTED_NVSRAM_FILE_LABEL_MNEMONIC");
                browseButtonMnemonic = Resource.getChar("BROWSE_NVSRAM_BUTTON_MNEMONIC");
                borderTitles = Resource.getString("SELECT_NVSRAM_FILE_INFORMATION_AREA_BORDER");
            }
            
            setLayout(new GridBagLayout());
            
            //  Initialize the upper-left JLabel.
            fileTextFieldLabel.setLabelFor(m_FileTextField);
            fileTextFieldLabel.setText(fileTextFieldLabelText);
            fileTextFieldLabel.setDisplayedMnemonic(fileTextFieldLabelMnemonic);
            
            //  Specify the padding between the label, and the edges of the browse panel
            GridBagConstraints subConstraints2 = new GridBagConstraints();
            subConstraints2.gridwidth = GridBagConstraints.REMAINDER;
            subConstraints2.fill = GridBagConstraints.HORIZONTAL;
            subConstraints2.anchor = GridBagConstraints.NORTHWEST;
            add(fileTextFieldLabel, subConstraints2);
            
            //  Initialize the top text area
            m_FileTextField.setEditable(false);
            
            //  Specify the padding between the text field and other components
            subConstraints2 = new GridBagConstraints();
            subConstraints2.fill = GridBagConstraints.HORIZONTAL;
            subConstraints2.insets = new Insets(0, 0, 0, 12);
            subConstraints2.anchor = GridBagConstraints.WEST;
            subConstraints2.weightx = 1;
            // The path field can't be edited; fileSelected fills it with the chosen file's
            // absolute path.
            add(m_FileTextField, subConstraints2);
            
            //  Initialize the top-right button
            m_BrowseButton.setText(browseButtonText);
            m_BrowseButton.setMnemonic(browseButtonMnemonic);
            m_BrowseButton.addActionListener(this);
            
            //  Specify the padding between the button and other components
            subConstraints2 = new GridBagConstraints();
            subConstraints2.gridwidth = GridBagConstraints.REMAINDER;
            subConstraints2.insets = new Insets(0, 0, 0, 6);
            subConstraints2.anchor = GridBagConstraints.EAST;
            add(m_BrowseButton, subConstraints2);
            
            //  Initialize the bottom text area
            m_FileDescriptionArea.setBackground((Color)UIManager.getDefaults().get("Panel.background"));
            m_FileDescriptionArea.setEditable(false);
            m_FileDescriptionArea.setBorder(BorderFactory.createTitledBorder(borderTitles));
            
            //  The padding between the text area and other components
            subConstraints2 = new GridBagConstraints();
            subConstraints2.gridwidth = GridBagConstraints.REMAINDER;
            subConstraints2.fill = GridBagConstraints.BOTH;
            subConstraints2.insets = new Insets(6, 0, 0, 6);
            subConstraints2.anchor = GridBagConstraints.NORTHWEST;
            subConstraints2.weightx = 1;
            subConstraints2.weighty = 1;
            add(m_FileDescriptionArea, subConstraints2);
            m_FileDescriptionArea.setPreferredSize(INFO_SIZE);       
        }
        
        /** Respond to the Browse button.
         *
         * @param evt
         */
        public void actionPerformed(ActionEvent evt)
        {
            // The wait cursor covers only the building of the selection dialog and is set back
            // before that dialog is shown.
            Object eventSource = evt.getSource();
            Cursor handCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
            if (Trace.isTracing(16))
            {
                Trace.println(16, "Entering  the actionPerformed method of  SelectFileInformationPanel in CFWFirmwareDownloadDialog");
            }
            if (eventSource == m_BrowseButton)
            {
                Cursor cursor = getCursor();
                setCursor(handCursor);
                if (m_FileType==FIRMWARE)
                {
                    // 1 and 0 match the FIRMWARE and NVSRAM file-type constants.
                    m_Dialog = new CFWDownloadFileSelectionDialog(CFWFirmwareDownloadDialog.this, m_Couplers, 1);
                }
                else
                {
                    m_Dialog = new CFWDownloadFileSelectionDialog(CFWFirmwareDownloadDialog.this, m_Couplers, 0);
                }
                // Each click makes a new selection dialog and listener. Only a non-null file that
                // the dialog reports as valid replaces m_SelectedFile and runs fileSelected;
                // otherwise the earlier choice stays.
                m_Dialog.addWindowListener(new WindowAdapter()
                {
                    public void windowClosing(WindowEvent e)
                    {
                        File selectedFile = m_Dialog.getSelectedFile();
                        if (selectedFile != null)
                        {
                            if (m_Dialog.isSelectedFileValid())
                            {
                                m_SelectedFile = selectedFile;
                                fileSelected();
                            }
                        }
                    }
                });
                setCursor(cursor);
                m_Dialog.setVisible(true);
                if (Trace.isTracing(16))
                {
                    Trace.println(16, "Exiting  the actionPerformed method of  SelectFileInformationPanel in CFWFirmwareDownloadDialog");
                }
                
            }
        }
        
        /**
         * Perform actions necessary when the selected file changes.
         */
        public void fileSelected()
        {
            // Records the new file, updates the related controls and the description, and for a
            // firmware package in the firmware task runs the compatibility checks, before updating
            // the OK button.
            String newLine = System.getProperty("line.separator"); //$NON-NLS-1$
            DownloadablePackageWrapper dpWrapper = null;
            final ArrayList checkConditionsThreads = new ArrayList();
            // Without staged support, any pick in the firmware task unchecks NVSRAM. If it was
            // checked, that fires itemStateChanged, which clears and disables the NVSRAM panel.
            if (m_DownloadTask == DOWNLOAD_FIRMWARE_ACTIVATE)
            {
                if (!m_IsStagedSupported)
                {
                    m_DownloadNVSRAMCheckBox.setSelected(false);
                }
            }
            // With staged support, a pick enables the NVSRAM check box and the second Browse
            // button.
            if ( (m_SelectedFile != null) && (m_DownloadTask == DOWNLOAD_FIRMWARE_ACTIVATE))
            {
                if(m_IsStagedSupported)
                {
                    m_DownloadNVSRAMCheckBox.setEnabled(true);
                    m_SecondFileSelectionPanel.m_BrowseButton.setEnabled(true);

                }   
            }
            // The file goes into the slot matching this panel's type, which is what the progress
            // threads receive.
            if (m_FileType == FIRMWARE)
            {
                m_FilesToDownload[FILE_FIRMWARE] = m_SelectedFile;
            }
            else if (m_FileType == NVSRAM)
            {
                m_FilesToDownload[FILE_NVSRAM] = m_SelectedFile;
            }
            m_FileTextField.setText(m_SelectedFile.getAbsolutePath());
            m_FileDescriptionArea.setText(null);
            // The attributes come from this panel's latest selection dialog; null or an empty
            // array gives the no-attributes text instead.
            String[] attributes = m_Dialog.getFileAttributes();
            if ((null != attributes) && (attributes.length != 0))
            {
                for (int i=0; i<attributes.length; i++)
                {
                    m_FileDescriptionArea.append(attributes[i] + newLine);
                }
            }
            else
            {
                m_FileDescriptionArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES")); //$NON-NLS-1$
            }
            
            // Only a firmware file in the firmware task is wrapped and checked; NVSRAM picks skip
            // straight to the OK update.
            if (m_DownloadTask == DOWNLOAD_FIRMWARE_ACTIVATE && m_FileType==FIRMWARE)
            {
                try
                {
                    // Wrapping failures are only traced. dpWrapper then stays null, so the checks
                    // are skipped and m_NewFirmwareVersion and m_ErrorCouplers keep their previous
                    // values.
                    dpWrapper = new DownloadablePackageWrapper(m_SelectedFile);
                }
                catch (FileNotDownloadableException fnde)
                {
                    Trace.println(16,
                        m_SelectedFile.getPath() + "is not a NVSRAM Downloadable Package." //$NON-NLS-1$
                        + " Exception Code " //$NON-NLS-1$
                        + fnde.getExceptionCode());
                }
                catch (FileNotFoundException fnfe)
                {
                    Trace.println(16,
                        "NVSRAM FileNotFoundException attempting to wrap " + m_SelectedFile.getPath()); //$NON-NLS-1$
                    Trace.printStackTrace(16, fnfe);
                }
                catch (IOException ioe)
                {
                    Trace.println(16,
                        "NVSRAM IOException attempting to wrap " + m_SelectedFile.getName()); //$NON-NLS-1$
                    Trace.printStackTrace(16, ioe);
                }
                if (dpWrapper == null)
                {
                    updateForSelectionChange();
                    return;
                }
                // The package's version feeds both the RC1-to-RC2 classification and the upgrade
                // check threads.
                m_NewFirmwareVersion = Convert.toVersionString(dpWrapper.getFirmwareVersionAsBytes());
                // Problems are rebuilt for each new package. Each coupler that would be downgraded
                // starts a fresh list holding FIRMWARE_DOWNGRADE_ERROR.
                m_ErrorCouplers.clear();
                for (int i=0; i<m_Couplers.length; i++)
                {
                    if (CompatibilityChecker.isDowngrade(m_Couplers[i].getCurrentFirmwareByteArray(), dpWrapper))
                    {
                        ArrayList tempList = new ArrayList();
                        tempList.add(FIRMWARE_DOWNGRADE_ERROR);
                        m_ErrorCouplers.put(m_Couplers[i], tempList);
                    }
                }
                // The background task uses the first coupler's facade, so this path needs at least
                // one coupler in m_Couplers.
                new BackgroundTaskAdapter(CFWFirmwareDownloadDialog.this, (CFWStorageArrayFacade)m_Couplers[0].getStorageArrayFacade())
                {
                    CheckConditionThreadProperyChangeListener mi_PropertyChangeListener;
                    AbstractCheckConditionsThread mi_AbstractCheckConditionsThread;
                    
                    
                    // Starts one check thread per coupler, each with its own listener, then joins
                    // them all, so performOp returns only after every thread has ended. An
                    // interrupted join is ignored and the loop goes on to the next thread.
                    public void performOp()
                    {
                        for (int i=0; i<m_Couplers.length; i++)
                        {
                            mi_AbstractCheckConditionsThread = m_Couplers[i].getCheckConditionThread
                                (AbstractCheckConditionsThread.CheckType.UPGRADE, m_NewFirmwareVersion, m_SelectedFile);
                            mi_PropertyChangeListener = new CheckConditionThreadProperyChangeListener(m_Couplers[i]);
                            mi_AbstractCheckConditionsThread.addPropertyChangeListener( mi_PropertyChangeListener );
                            checkConditionsThreads.add(mi_AbstractCheckConditionsThread);
                            mi_AbstractCheckConditionsThread.start();
                        }
                        for (int i=0; i<checkConditionsThreads.size(); i++)
                        {
                            try
                            {
                                ((AbstractCheckConditionsThread)checkConditionsThreads.get(i)).join();

                            }
                            catch ( InterruptedException e )
                            {
                               //ignoring exception.  
                            }
                        }
                    }
                    // Nothing happens when the password prompt is cancelled, so no problem dialog
                    // is shown.
                    public void passwordCancel()
                    {
                        //  Do nothing
                    }
                    
                    // Any recorded problem, downgrade included, opens the problem dialog, where
                    // the user can drop the failing arrays or close the download dialog.
                    public void success()
                    {
                        if (m_ErrorCouplers.size() > 0)
                        {
                            showUpgradeProblemDialog();
                        }
                    }
                }.start();
            }
            // OK enablement is updated right away from the new selection.
            updateForSelectionChange();
        }
        
        /**
         * Enables or disables the file text field and the Browse button.
         */
        public void setEnabled (boolean enabled)
        {
            // Only the path field and Browse button change; the description area and the panel's
            // own enabled state are left as they are.
            m_FileTextField.setEnabled(enabled);
            m_BrowseButton.setEnabled(enabled);
        }
        
    }  //end of SelectFileInformationPanel
    
    private class StorageArrayTableWithoutSelectionCellRenderer extends StorageArrayTableBaseCellRenderer
    {
        /**
         * Runs after the base renderer has added the leading space, then paints String cells in
         * header colours so tables without selection look like header strips.
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (table.getColumnClass(column).getName().equals(String.class.getName()))
            {
                setForeground(UIManager.getColor("TableHeader.foreground"));
                setBackground(UIManager.getColor("TableHeader.background"));
            }
            return this;
        }
    }
    
    /*
     * This class renders the header of the table
     */
    private class StorageArrayTableHeaderRenderer extends DefaultTableCellRenderer
    {
        /**
         * Cell renderer representation.
         *
         * @param table a JTable that is asking the renderer to draw; can be null
         * @param value the value of the cell to be rendered.  It is up to the specific renderer
         *     to interpret and draw the value.  For example, if value is the string
         *     "true", it could be rendered as a string or it could be rendered as a
         *     check box that is checked.
         * @param isSelected true if the cell is to be rendered with the selection highlighted; otherwise false
         * @param hasFocus if true, render cell appropriately.  For example, put a special border
         *     on the cell, if the cell can be edited, render in the color used to
         *     indicate editing
         * @param row the row index of the cell being drawn.  When drawing the header,
         *     the value of row is -1
         * @param column the column index of the cell being drawn
         *
         * @return Component
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            // Render the table according to its type
            super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
            // Header cells get the same leading space as data cells, so headers and values line
            // up, plus the look-and-feel header background and border.
            if ( table.getColumnClass(column).getName().equals(String.class.getName()) )
            {
                setText( " " + value );
                setBackground( UIManager.getColor( "TableHeader.background" ) );
                setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            }
            return this;
        }
    }
    
}
