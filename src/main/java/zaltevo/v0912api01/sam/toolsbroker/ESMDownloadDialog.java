package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.EsmInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayEvent;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayListener;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.MultiLineTableRenderer;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.shared.WorkaroundJFileChooser;
import zaltevo.v0912api01.symbol.Esm;
import zaltevo.v0912api01.symbol.TrayRef;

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
 * This class implements the ESM firmware download dialog.
 * 
 */
public class ESMDownloadDialog extends ParentModalDialog
    implements ActionListener, ListSelectionListener, TableModelListener, StorageArrayListener
{

    // The following are the columns of the table
    private final int COL_STATUS = 7;
    private final int COL_LOCATION = 0;
    private final int COL_VERSIONA = 3;
    private final int COL_VERSIONB = 5;
    private final int COL_MANUFACTURER = 2;
    private final int COL_MAX_DATA_RATE = 1;

    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SArrayInfo;

    private BackgroundTask m_ESMDownloadTask;

    private ESMTableModel m_ESMTableModel;

    private SortEnabledJTable m_Table;

    private JButton m_CloseButton, m_BrowseButton, m_SelectAllButton;
    private Window m_Parent;
    private boolean m_DownloadCanceled;
    private boolean m_AllEsmsSameMaxDataRate = false;
    private FileChooserJDialog m_FileChooserJDialog;
    private String m_ESMVersion = "";

    ConfirmationDialog m_StartDownloadConfirmDialog;
    
    /** The firmware file being used to download */
    protected File m_FirmwareFile = null;
    /** The operation status message */
    protected JLabel m_MessageLabel;
    /** The filename the user has selected */
    protected JTextField m_FileTextArea;
    /** All selected tray's ESM manufacturers are they same? */
    protected boolean m_AllEsmsSameMfg = false;
    /** All selected tray's ESM max data rates are they  same? */
    protected boolean m_SelectedEsmsSameMaxDataRate = false;
    /** The button used to start the download operation*/
    protected JButton m_StartButton;
    /** Have we already displayed the warning message? */
    protected boolean m_DisplayedWarningMessage = false;
    /** The commonly used text color. Used for changing text colors. */
    protected Color m_TextColor;
    

    //***********************************************
    //
    //                Constructor
    //
    //***********************************************

    /**
     * Creates a new ESMDownloadDialog
     * 
     * @param parent
     *            The Window it is attached to
     * @param facade
     *            The StorageArrayFacade to get information from
     * @param broker
     *            The HelpBroker used for help
     */
    public ESMDownloadDialog(Window parent, StorageArrayFacade facade, HelpBroker broker)
    {
        // Handle the parent window
        super(parent);
        JScrollPane scrollPane = new JScrollPane();
        // set the instance variables
        m_Parent = parent;
        m_Facade = facade;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        
        Trace.println(45,
                      "Creating ESM firmware download dialog.");

        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        // set initial visibility to false
        setVisible(false);
        setSize(670, 400);
        setResizable(false);

        //-----------------------------
        //Start...............Close Panel
        //-----------------------------       
        // The container to hold the Start ... Help buttons
        final JPanel southPanel = new JPanel();
        final FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER);
        flowLayout.setHgap(20);
        flowLayout.setVgap(12);
        southPanel.setLayout(flowLayout);
        contentPane.add(BorderLayout.SOUTH, southPanel);
        
        // create the Start button
        m_StartButton = new JButton();
        m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
        m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC"));
        m_StartButton.setEnabled(false);
        southPanel.add(m_StartButton);
        m_StartButton.addActionListener(this);
        
        // create the Select All button
        m_SelectAllButton = new JButton();
        m_SelectAllButton.setText(Resource.getString("SELECT_ALL_BUTTON_TEXT"));
        m_SelectAllButton.setMnemonic(Resource.getChar("SELECT_ALL_BUTTON_MNEUMONIC"));
        m_SelectAllButton.setEnabled(false);
        southPanel.add(m_SelectAllButton);
        m_SelectAllButton.addActionListener(this);
        
        // create the Close button
        m_CloseButton = new JButton();
        m_CloseButton.setText(SamResource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        southPanel.add(m_CloseButton);
        m_CloseButton.addActionListener(this);
        
        // create the Help button        
        JButton helpButton = new JButton();
        helpButton.setText(SamResource.getGlobalString("HELP"));
        helpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        if (broker != null)
        {
            broker.enableHelpKey(getRootPane(), "ESM_firmware", null);
            broker.enableHelpOnButton(helpButton, "ESM_firmware", null);
        }
        southPanel.add(helpButton);
        
        
        //-----------------------------
        //ESM table and File Panel
        //-----------------------------
        
        // creates a panel in the center of the content pane using GridBagLayout
        final JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new GridBagLayout());
        contentPane.add(BorderLayout.CENTER, centerPanel);
        
        // ------ESM table Panel
        // creates a JPanel using Box horizontal and vertical, with glue,
        // to place SortEnabledJTable in the panel at the top of centerPanel

        m_ESMTableModel = 
            new ESMTableModel(this, populateTable().toArray());
        m_Table = new ESMDownloadDialogClosure(this, m_ESMTableModel);
        m_Table.setColumnSelectionAllowed(false);
        m_Table.setRowSelectionAllowed(true);
        m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_Table.getSelectionModel().addListSelectionListener(this);
        
        // Install the multi-line header renderer.
        MultiLineTableRenderer renderer = new MultiLineTableRenderer();
        final int nColCount = m_Table.getColumnCount();
        for (int col = 0; col < nColCount; ++col)
        {
            m_Table.getColumn(m_Table.getColumnName(col)).setHeaderRenderer(renderer);
        }

        // The table is initially sorted on max data rate in ascending order 
        m_Table.setSortOnColumn(COL_MAX_DATA_RATE, true);
        
        m_AllEsmsSameMaxDataRate = areAllESMsSameMaxDataRate();
        if (m_AllEsmsSameMaxDataRate)
        {
            m_SelectAllButton.setEnabled(true);
        }
        
        m_Table.addKeyListener(new ESMDownloadDialogClosure2(this));
        
        // create the JLabel and place in its own JPanel to give it legroom
        final JLabel tableLabel = new JLabel(Resource.getString("ESM_TABLE_ACCESS_LABEL"));
        tableLabel.setDisplayedMnemonic(Resource.getChar("ESM_TABLE_ACCESS_MNEMONIC"));
        tableLabel.setLabelFor(m_Table);
        final EmptyBorder border = new EmptyBorder(0, 0, 5, 0);
        tableLabel.setBorder(border);
        
        // Put the label in a horizontal box
        Container box = Box.createHorizontalBox();
        box.add(tableLabel);
        box.add(Box.createHorizontalGlue());
        // Make the table the next focusable component after the Help button
        helpButton.setNextFocusableComponent(m_Table);
        
        // setup the scroll pane for the table to be put in
        Dimension dim = new Dimension(600, 200);
        scrollPane.setPreferredSize(dim);
        scrollPane.getViewport().add(m_Table);

        // Create the panel
        final JPanel tablePanel = new JPanel();
        dim = new Dimension(600, 400);
        tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
        tablePanel.setBorder(new TitledBorder(Resource.getString("ESM_TABLE_BORDER_LABEL")));
        tablePanel.add(box);
        tablePanel.add(scrollPane);
        tablePanel.setPreferredSize(dim);
        centerPanel.add(tablePanel);
        GridBagConstraints constraintsRAID = new GridBagConstraints();
        constraintsRAID.gridx = GridBagConstraints.RELATIVE;
        constraintsRAID.gridwidth = GridBagConstraints.REMAINDER;
        constraintsRAID.fill = GridBagConstraints.BOTH;
        constraintsRAID.weightx = 1.0;
        constraintsRAID.weighty = 3.0;
        constraintsRAID.insets = new Insets(10, 20, 5, 20);
        ((GridBagLayout)centerPanel.getLayout()).setConstraints(tablePanel, constraintsRAID);
        
        // ------File Selection Panel       

        // add a container to hold the file selection text field and browse button
        final JPanel fileSelectionPanel = new JPanel();
        fileSelectionPanel.setLayout(new GridBagLayout());
        fileSelectionPanel.setPreferredSize(new Dimension(600, 100));
        fileSelectionPanel.setBorder(
                new CompoundBorder(
                        new TitledBorder(Resource.getString("FILE_SELECTION_BORDER_LABEL")), 
                        new EmptyBorder(5, 0, 5, 0)));
        centerPanel.add(fileSelectionPanel);
        
        GridBagConstraints rightLowerPanelConstraints = new GridBagConstraints();
        rightLowerPanelConstraints.gridx = GridBagConstraints.RELATIVE;
        rightLowerPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        rightLowerPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        rightLowerPanelConstraints.weighty = 1.0;
        rightLowerPanelConstraints.insets = new Insets(5, 20, 5, 20);

        ((GridBagLayout)centerPanel.getLayout()).setConstraints(fileSelectionPanel, rightLowerPanelConstraints);
        
        // create the File label and place on the top line
        final JLabel fileSelectLabel = new JLabel(Resource.getString("FILE_SELECTION_TEXTFIELD_LABEL"));
        fileSelectLabel.setDisplayedMnemonic(Resource.getChar("FILE_SELECTION_TEXTFIELD_MNEMONIC"));
        fileSelectionPanel.add(fileSelectLabel);
        
        GridBagConstraints fileSelectLabelConstraints = new GridBagConstraints();
        fileSelectLabelConstraints.gridx = GridBagConstraints.RELATIVE;
        fileSelectLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        fileSelectLabelConstraints.fill = GridBagConstraints.NONE;
        fileSelectLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        fileSelectLabelConstraints.insets = new Insets(3, 10, 0, 0);
        ((GridBagLayout)fileSelectionPanel.getLayout()).setConstraints(
                fileSelectLabel, fileSelectLabelConstraints);
        
        // create the text field holding the selected file and put it in the lower panel
        m_FileTextArea = new JTextField();
        m_FileTextArea.setPreferredSize(new Dimension(100, 30));
        // set the text field to be uneditable with an inactive background
        m_FileTextArea.setEditable(false);
        m_FileTextArea.setBackground(UIManager.getColor("TextField.inactiveBackground"));
        m_FileTextArea.addActionListener(this);
        m_FileTextArea.addKeyListener(new TextFieldListener(this));
        fileSelectLabel.setLabelFor(m_FileTextArea);
        fileSelectionPanel.add(m_FileTextArea);
        
        GridBagConstraints fileSelectConstraints = new GridBagConstraints();
        fileSelectConstraints.gridx = GridBagConstraints.RELATIVE;
        fileSelectConstraints.fill = GridBagConstraints.HORIZONTAL;
        fileSelectConstraints.weightx = 5.0;
        fileSelectConstraints.insets = new Insets(5, 10, 10, 20);
        ((GridBagLayout) fileSelectionPanel.getLayout()).setConstraints(
                m_FileTextArea, fileSelectConstraints);
        
        // create the browse button to be placed next to the file selection textarea
        m_BrowseButton = new JButton(Resource.getString("BROWSE_BUTTON_TEXT"));        
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
        m_BrowseButton.addActionListener(this);
        m_BrowseButton.setEnabled(false);
        fileSelectionPanel.add(m_BrowseButton);
        
        GridBagConstraints fileBrowseConstraints = new GridBagConstraints();
        fileBrowseConstraints.gridx = GridBagConstraints.RELATIVE;
        fileBrowseConstraints.fill = GridBagConstraints.NONE;
        fileBrowseConstraints.insets = new Insets(5, 20, 10, 15);
        ((GridBagLayout)fileSelectionPanel.getLayout()).setConstraints(m_BrowseButton, fileBrowseConstraints);
             
        // add a label for instructions on how to use dialog and slot it
        m_MessageLabel = new JLabel();
        m_TextColor = m_MessageLabel.getForeground();
        centerPanel.add(m_MessageLabel);
        GridBagConstraints instructionsConstraintsRAID = new GridBagConstraints();
        instructionsConstraintsRAID.gridx = GridBagConstraints.RELATIVE;
        instructionsConstraintsRAID.gridwidth = GridBagConstraints.REMAINDER;
        instructionsConstraintsRAID.insets = new Insets(5, 25, 0, 20);
        instructionsConstraintsRAID.fill = GridBagConstraints.HORIZONTAL;
        ((GridBagLayout)centerPanel.getLayout()).setConstraints
                (m_MessageLabel, instructionsConstraintsRAID);
        m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));

        // set the initial focus to the table
        setInitialFocusTo(m_Table);
        
        // Register to handle StorageArrayListener callbacks.
        m_Facade.addStorageArrayListener(this);
        
        // set title for dialog box
        setTitle(Resource.getString("ESM_DOWNLOAD_DIALOG_TITLE"));
    }
    
    //***********************************************
    //
    //                  Methods
    //
    //***********************************************

    /**
     * This method is invoked by the background task to initiate the ESM firmware
     * download. For each selected tray, it opens the selected firmware file and
     * calls downloadESMFirmware with an InputStream containing the contents of
     * the firmware file.
     */
    final void performESMDownload() throws Exception
    {
        Object tableEntry;
        FileInputStream input = null;
        int var = 0;
        Object params[] = new Object[1];
        TrayInfo trayInfo;

        // Get the list of entries that is selected.
        Object[] rowsChanged = m_Table.getSelectedObjects();
        
        // Change the status for all selected rows to pending.
        for (int row = 0; row < rowsChanged.length; ++row)
        {
            tableEntry = rowsChanged[row];
            SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_PENDING"), 
                                                        tableEntry, 
                                                        COL_STATUS));
        }
    
        // Process the selected rows of the table.
        for (int row = 0; row < rowsChanged.length; ++row)
        {
            // Are we still downloading?
            if (m_DownloadCanceled == false)
            {
                // Get the appropriate firmware file.
                input = new FileInputStream(m_FirmwareFile);
                int bytesToRead = (int)m_FirmwareFile.length();

                // Change the task status to in progress.
                SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_DOWNLOADING"), 
                                                            rowsChanged[row], 
                                                            COL_STATUS));
                // get the object at the row and get the table tray info and fill it in the array
                tableEntry = rowsChanged[row];
                TableTrayInfo tableTrayInfo =
                    (TableTrayInfo) m_ESMTableModel.getColumnAt(tableEntry, 
                                                  COL_LOCATION);
                params[var] = tableTrayInfo;
                SwingUtilities.invokeLater(new LabelUpdater
                                           (MessageFormat.format(Resource.getString("DOWNLOADING_TRAY_AT_MESSAGE"),
                params)));
                Trace.printf(45, "Beginning download to %s.", params[var] );
                // call downloadESMFirmware
                try
                {
                    // get the trayInfo from the TableTrayInfo
                    trayInfo = tableTrayInfo.getTrayInfo();
                    m_Facade.downloadESMFirmware(trayInfo, input, bytesToRead);
                }
                catch(Exception ex)
                {
                    //If the download operation failed, set all future rows as cancelled.
                    SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_FAILED"),
                                                                rowsChanged[row], 
                                                                COL_STATUS));
                    for (int i = row + 1; i < rowsChanged.length; ++i)
                    {
                        SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"), 
                                                                    rowsChanged[i], 
                                                                    COL_STATUS));
                    }
                    throw ex;
                }
                
                // Change the task status to complete.
                SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_COMPLETE"), 
                                                            rowsChanged[row], 
                                                            COL_STATUS));
            }
            else
            {
                // Change the task status to cancelled.
                SwingUtilities.invokeLater(new TableUpdater(Resource.getString("STATUS_CANCELED"), 
                                                            rowsChanged[row], 
                                                            COL_STATUS));
            }
        }
        SwingUtilities.invokeLater(new LabelUpdater(Resource.getString
                                                    ("DOWNLOAD_COMPLETE_MESSAGE")));
    }

    /**
     * This method populates the table with ESM data information. It gets the information
     * from the StorageArrayInfo object and lets the ESMInfo object retrieve the relevant
     * ESM information. 
     * @return A Vector object containing one row Vector per eligible tray
     */
    private Vector populateTable()
    {
        int connectionRate;
        EsmInfo[] esmInfos2;
        TrayInfo[] trayInfos2;
        trayInfos2 = m_SArrayInfo.getTrayInfos();

        Vector rowData = new Vector();
        Vector temp = new Vector();
        for (int i = 0; i < trayInfos2.length; i++)
        {
            // Get the relevant ESM information from the StorageArrayInfo object
            TrayInfo trayInfo = trayInfos2[i];
            Esm esmInfo;
            EsmInfo[] esmInfoAll = m_SArrayInfo.getEsmInfosForTray(trayInfo);
            int[] esmStatuses = new int[esmInfoAll.length];
            for (int j = 0; j < esmInfoAll.length; ++j)
                esmStatuses[j] = esmInfoAll[j].getStatus().getValue();

            // skip trays without ESMs
            if (esmInfoAll.length == 0)
                continue;
            
            esmInfos2 = esmInfoAll;
            // check for ESM firmware download eligibility
            // 1. redundant
            if (trayInfo.getNonRedundantAccess())
            {
                // Without redundancy, skip the tray if none of its ESMs is removed
                if ((esmStatuses[0] != 3) &&
                    (esmStatuses.length > 1 ? esmStatuses[1] != 3 :true))
                {
                    Trace.println(45,
                                  "Tray loss of redundancy, all ESMs available.");
                    continue;
                }                
            }
            
            // 2. None of the ESMs may have failed
            if ((esmStatuses[0] == 2) || 
               (esmStatuses.length > 1 ? esmStatuses[1] == 2 : false))
            {
                Trace.println(45,
                              "One of the ESMs fails");
                continue;
            }            

            // 3. Neither of the ESMs is removed
            if (esmStatuses[0] == 3)
            {
                // this means that if one of the ESMs is removed, we can still download
                // the other one as long it is not also removed.
                Trace.println(45,
                              "ESM[0] is removed.");
                if (esmInfos2.length < 2)
                    continue;
                if (esmStatuses[1] == 3)
                {
                    Trace.println(45,
                                  "ESM[1] is removed.");
                    continue;
                }
                esmInfo = esmInfos2[1];
            }
            else
            {
                esmInfo = esmInfos2[0];
            }
                        
            // Populate the temp Vector to be added to a vector
            temp = new Vector();
            temp.addElement(new TableTrayInfo(trayInfo));
            connectionRate = esmInfo.getMaxSpeed().getValue();
            
            temp.addElement(SamUtilities.getInterfaceSpeedString(connectionRate));
            temp.addElement(esmInfo.getManufacturer());
            
            temp.addElement(esmInfos2[0].getSoftwareVersion());
            temp.addElement(esmInfos2[0].getPartNumber());
            if (esmInfos2.length >= 2) 
            {
                temp.addElement(esmInfos2[1].getSoftwareVersion());
                temp.addElement(esmInfos2[1].getPartNumber());
            }
            else
            {
                temp.addElement(Resource.getString("ESM_DATA_NA"));
                temp.addElement(Resource.getString("ESM_DATA_NA"));
            }
            
            temp.addElement("");
            rowData.addElement(temp);
        }
        return rowData;
    }

    /**
     * Clears the table selection when the table changes and re-enables the
     * start button if a download is in progress.
     */
    public void tableChanged(TableModelEvent event)
    {
        m_Table.clearSelection();
        // re-enable the start button in case we have
        // refresh status changing events that occurred during an on-going download
        if (m_StartButton.getText().equals(Resource.getString("STOP_BUTTON_TEXT")))
        {
            m_StartButton.setEnabled(true);
        }
    }

    /**
     * Implements the ListSelectionListener interface.
     * Changes the label at the bottom and enabled/disables the start button
     * depending on the row event received. The row event is analyzed to determine if it
     * satisfies the requirements for enabling the start button.
     * @param event the row event received from the table.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        if (event.getSource() == m_Table.getSelectionModel())
        {
            // selects a row and if the StartButton is disabled,
            // changes the label and enables StartButton. 
            //reset to false after every selection/de-selection
            m_DisplayedWarningMessage = false;
            Object[] selectedRows = m_Table.getSelectedObjects();
            m_AllEsmsSameMfg = areSelectedTraysSameMfg(selectedRows);
            m_SelectedEsmsSameMaxDataRate = areSelectedESMsSameMaxDataRate(selectedRows);
            
            if (m_AllEsmsSameMfg &&
                m_FileTextArea.getText().length() != 0 &&
                m_SelectedEsmsSameMaxDataRate)
            {
                m_StartButton.setEnabled(true);
                m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);               
            }
            else
            {
                // Only disable the start button if it is not set to stop
                if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
                {
                    m_StartButton.setEnabled(false);                    
                    m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));
                    m_MessageLabel.setForeground(m_TextColor);
                }
            }
            
            // get the version from the new selection
            m_ESMVersion = getSelectedESMsVersion(selectedRows);
            
            if (m_SelectedEsmsSameMaxDataRate && selectedRows.length > 0)
            {
                m_BrowseButton.setEnabled(true);
            }
            else if (!m_SelectedEsmsSameMaxDataRate && selectedRows.length > 0) 
            {
                m_BrowseButton.setEnabled(false);
                m_MessageLabel.setText(Resource.getString("SELECT_TRAYS_SAME_MAX_DATA_RATE"));
                m_TextColor = m_MessageLabel.getForeground();
                m_MessageLabel.setForeground(java.awt.Color.red);
            }
            else
            {
                m_BrowseButton.setEnabled(false);
            }
        }
    }

    

    /**
     * Updates the ESM firmware revisions in the table when the storage
     * array has been refreshed.
     */
    public void notify(StorageArrayEvent evt)
    {
        switch (evt.getEventType())
        {
            case 0:
                Trace.println(45,
                              "Storage array refresh event received in ESM download.");
                // Get the latest array info.
                m_SArrayInfo = m_Facade.getStorageArrayInfo();

                TrayInfo[] trays = m_SArrayInfo.getTrayInfos();
                EsmInfo esms[] = null;

                // For each table entry, we need to update the ESM firmware revision. But, the tray
                // might be no longer in the StorageArrayInfo object.
                for (int row = 0; row < m_ESMTableModel.getRowCount(); ++row)
                {
                    // Get the table entry that matches the row.
                    Object entry = m_ESMTableModel.getObjectAtRow(row);

                    // Get the TrayRef from the tray info.
                    TrayInfo trayInfo =
                        ((TableTrayInfo)m_ESMTableModel.getColumnAt(entry, 0)).getTrayInfo();
                    TrayRef ref = trayInfo.getTrayRef();

                    // If the specified Tray is no longer in the StorageArrayInfo object,
                    // there is no need to update its firmware revision.
                    if (m_SArrayInfo.getTrayInfoFor(ref) == null)
                        continue;

                    esms = m_SArrayInfo.getEsmInfosForTray(trayInfo);
                    
                    for (int i = 0; i < esms.length; i++)
                    {
                        // Get the ESM firmware revision.
                        String rev = esms[i].getSoftwareVersion();
                    
                        // If the value is different we only want to update the one that is different
                        if (i == 0)
                        {
                            // We check and update if necessary
                            if (!((String)m_ESMTableModel.getColumnAt(entry, 3)).equals(rev))
                            {
                                Trace.printf(45,
                                             "Updating firmware revision for ESM A in tray at row %d.",
                                             new Integer(row));
                                
                                // Enter the update into the table.
                                SwingUtilities.invokeLater(new TableUpdater(rev,
                                                                            m_ESMTableModel.getObjectAtRow(row), 
                                                                            3));
                            }
                        }
                        else if (i == 1)
                        {
                            // We check and update if necessary
                            if (!((String)m_ESMTableModel.getColumnAt(entry, 5)).equals(rev))
                            {                                
                                Trace.printf(45,
                                             "Updating firmware revision for ESM B in tray at row %d.",
                                             new Integer(row));
                                
                                // Enter the update into the table.
                                SwingUtilities.invokeLater(new TableUpdater(rev,
                                                                            m_ESMTableModel.getObjectAtRow(row), 
                                                                            5));
                            } 
                        }
                    }
                }
                break;
                
            default:
                break;
        };
    }
    
    /**
     * This method checks to see if the selected tray's ESMs are 
     * from the same manufacturer
     * @return true if the ESMs are from same manufacturer.
     */
    private boolean areSelectedTraysSameMfg(Object[] selectedRows)
    {
        if (selectedRows.length < 1)
            return false;
        Object rowEntry = selectedRows[0];
        String currentMfg =
            (String)(m_ESMTableModel.getColumnAt(rowEntry, COL_MANUFACTURER));
        for(int i = 1; i < selectedRows.length; i++)
        {
            rowEntry = selectedRows[i];
            if (!currentMfg.equalsIgnoreCase((String)(m_ESMTableModel.getColumnAt(rowEntry,
                                                                 COL_MANUFACTURER))))
                return false;
        }
        return true;
    }
    

    /**
     * This method checks to see if the selected tray's ESMs have 
     * the same max data rate
     * @return true if the ESMs have the same max data rate.
     */
    private boolean areSelectedESMsSameMaxDataRate(Object[] selectedRows)
    {
        if (selectedRows.length < 1)
            return false;
        Object rowEntry = selectedRows[0];
        String currentMDR =
            (String)(m_ESMTableModel.getColumnAt(rowEntry, COL_MAX_DATA_RATE));
        
        for(int i = 1; i < selectedRows.length; i++)
        {
            rowEntry = selectedRows[i];
            if (!currentMDR.equalsIgnoreCase((String)(m_ESMTableModel.getColumnAt(rowEntry,
                                                                 COL_MAX_DATA_RATE))))
                return false;
        }
        return true;
    }
    
    /**
     * This method returns the firmware version used by the file filter to restrict the
     * user to compatible firmware files.
     * @param selectedRows which is the selected row object from the table.
     * @return The ESM A firmware version of the first selected row, or the ESM B version
     *         if that is empty; an empty string if nothing is selected.
     */
    private String  getSelectedESMsVersion(Object[] selectedRows)
    {
        if (selectedRows.length < 1)
            return "";
        Object rowEntry = selectedRows[0];
        String rev =
            (String)(m_ESMTableModel.getColumnAt(rowEntry, COL_VERSIONA));
        
        if (rev.length() == 0)
        {
            rev = (String)(m_ESMTableModel.getColumnAt(rowEntry, COL_VERSIONB));
        }
        return rev;
    }
    
    /**
     * This method checks to see if all trays in the table have ESMs with
     * the same max data rate.  This is necessary to determine if the
     * select all button should be enabled or not.
     * @return true if all rows have the same max data rate
     */
    private boolean areAllESMsSameMaxDataRate()
    {
        Object rowEntry;
        String currentMaxDataRate = "";
        if (m_Table.getRowCount() == 0)
        {
            // There are no rows in table. SelectAll feature of the button is not valid
            Trace.println(45,
                          "Table has no row.");
            return false;
        }
        
        rowEntry = m_ESMTableModel.getObjectAtRow(0);
        currentMaxDataRate =
            (String)(m_ESMTableModel.getColumnAt(rowEntry, COL_MAX_DATA_RATE));    
        
        for(int i = 1; i < m_Table.getRowCount(); i++)
        {
            rowEntry = m_ESMTableModel.getObjectAtRow(i);
            if (!currentMaxDataRate.equalsIgnoreCase((String)(m_ESMTableModel.getColumnAt(rowEntry,
                                                                               COL_MAX_DATA_RATE))))
                return false;
        }
        return true;
    }
    //***********************************************
    //
    //                Event Methods
    //
    //***********************************************

    public void actionPerformed(ActionEvent event)
    {        
        Object source = event.getSource();
        if (source == m_CloseButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_StartButton)
        {
            if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
            {
                startDownload();
            }
            else
            {
                // If Stop was clicked, set the flag to true and print cancel message
                m_DownloadCanceled = true;
                m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELING_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);                
                m_StartButton.setEnabled(false);
                m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
            }
        }
        else if (source == m_BrowseButton)
        {
            CompatibleESMFilter filter = new CompatibleESMFilter(this, m_ESMVersion);
            m_FileChooserJDialog =
                new FileChooserJDialog(this, this, m_Parent, filter);
            m_FileChooserJDialog.setLocationRelativeTo(this);
            m_FileChooserJDialog.setVisible(true);
        }
        else if (source == m_SelectAllButton)
        {
            m_Table.selectAll();
        }
        else if (source == m_FileTextArea && 
                 m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
        {
            m_StartButton.doClick();
        }
    }

    /**
     * This method is called when the start button is clicked.
     * A check is made to verify that the file exists and is not empty.
     * A warning is displayed if the file name does not match the selected
     * firmware version, otherwise a confirmation dialog is displayed.
     * An error dialog is displayed if the file is not proper.
     */
    private void startDownload()
    {
        m_FirmwareFile = new File(m_FileTextArea.getText());

        if (m_FirmwareFile.exists() && m_FirmwareFile.isFile() && 
                m_FirmwareFile.length() != 0)
        {
            // make sure that the firmware file name matches the selected firmware
            // version, unless the user has already been warned
            if (m_DisplayedWarningMessage || 
              (m_FirmwareFile.getName().startsWith(
                      Resource.getString("ESM_FIRMWARE_FILE") + m_ESMVersion.substring(0, 2))))
            {
                //Confirmation question
                m_StartDownloadConfirmDialog =
                            new ConfirmationDialog(
                                  this,
                                  Resource.getString("CONFIRM_DOWNLOAD_TITLE"),
                                  Resource.getString("CONFIRM_ESM_DOWNLOAD_MESSAGE"),
                                  UIManager.getIcon("OptionPane.warningIcon"));
                m_StartDownloadConfirmDialog.addWindowListener(
                                     new ConfirmDialogListener(this));
                m_StartDownloadConfirmDialog.setVisible(true);  
            }      
            else
            {
                //display warning message
                MessageBox messageBox = 
                    new MessageBox(this,
                                   Resource.getString("FILE_FILTER_WARNING_TITLE"),
                                   Resource.getString("FILE_FILTER_WARNING_MESSAGE"), 
                                   2,
                                   7, 
                                   10); 
                // Add the WindowListener to handle the selected button
                messageBox.addWindowListener(new ESMDownloadDialogClosure4(this));
                 messageBox.setVisible(true);
            }
        }
        else
        {
            MessageBox messageBox = 
                new MessageBox(this,
                               Resource.getString("FILE_SELECTION_ERROR_TITLE"),
                               Resource.getString("FILE_SELECTION_ERROR"), 
                               2,
                               4, 
                               10); 
            messageBox.setVisible(true);
        }
    }

    /**
     * This method is called before processWindowEvent is called.
     * Handles the close box closing. If the background task,
     * m_ESMDownloadTask, is still running then we do the same work as
     * if the stop button is clicked (set flag, set label, set StartButton text and
     * disable the StartButton).
     * For all other window events we call the super class handler.
     */
    protected void processWindowEvent(WindowEvent event)
    {
        if (event.getID() == WindowEvent.WINDOW_CLOSING)
        {
            if (m_ESMDownloadTask != null && m_ESMDownloadTask.isAlive())
            {
                Trace.println(45,
                              "ESM download canceled by user action.");
                // set the flag to true and print cancel message                
                m_DownloadCanceled = true;
                m_MessageLabel.setText(Resource.getString("DOWNLOAD_CANCELING_MESSAGE"));
                m_MessageLabel.setForeground(m_TextColor);
                m_StartButton.setEnabled(false);
                m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
            }
            else
                super.processWindowEvent(event);
        }
        else
            super.processWindowEvent(event);
    }
    
    //***********************************************
    //
    //              Inner classes
    //
    //***********************************************        

    /**
     * A runnable class used by the background task to change the value of
     * a cell in the ESM download table. It is run through
     * SwingUtilities.invokeLater.
     */
    private class TableUpdater implements Runnable
    {
        String m_Status;
        Object m_TableEntry;
        int m_Col;
                
        /**
         * Creates a TableUpdater
         */
        public TableUpdater(String status, Object tableEntry, int col)
        {
            m_Status = status;
            m_TableEntry = tableEntry;
            m_Col = col;           
        }
        
        public void run()
        {           
            m_ESMTableModel.setValueAt(m_Status, 
                                      m_TableEntry, 
                                      m_Col);
        }
    }

    /**
     * A runnable class used by the background task to change the message of
     * the label. It is run through SwingUtilities.invokeLater
     */
    private class LabelUpdater implements Runnable
    {
        String m_Label;
        /**
         * Creates a LabelUpdater.
         */
        public LabelUpdater(String label)
        {
            m_Label = label;
        }
        
        public void run()
        {           
            m_MessageLabel.setText(m_Label);
            m_MessageLabel.setForeground(m_TextColor);
        }
    }

    /**
     * An inner class used to enable and disable buttons and text boxes
     * when the background download finishes.
     */
    private class DownloadComplete implements BackgroundTaskComplete
    {
        /**
         * This method handles the exceptions from the background thread.
         * ManagementOperationFailedExceptions and IOExceptions are shown
         * in a dialog, other exceptions are traced.
         * @param error Exception thrown by the background task
         */
        public void handleException(Exception error)
        {
            m_MessageLabel.setText(Resource.getString("DOWNLOAD_FAILED_MESSAGE"));
            m_MessageLabel.setForeground(m_TextColor);
            if (Trace.isTracing(45))
            {
                Trace.println(45, "Download ESM operation failed. Exception = " + error);
            }
            
            if (error instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException error1 = (ManagementOperationFailedException)error;
                ExceptionHandler.showDialog(ESMDownloadDialog.this,
                                            error1, m_Facade);
            }
            else if (error instanceof IOException)
            {
                IOException error1 = (IOException)error;
                ExceptionHandler.showDialog(ESMDownloadDialog.this,
                                            error1,
                                            Resource.getString("FILE_READ_ERROR"),
                                            Resource.getString("ESM_DOWNLOAD_OP_MSG"),
                                            m_Facade);
            }
            else
            {
                Trace.printStackTrace(45,
                                      error);
            }
            m_StartButton.setEnabled(false);
            
            if (m_AllEsmsSameMaxDataRate == true)
            {
                m_SelectAllButton.setEnabled(true);
            }
            
            // invalidate any exising fields
            m_CloseButton.setEnabled(true);
            m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
            m_FileTextArea.setText("");
            m_FirmwareFile = null;
        }

        /**
         * Called when the background operation is done. We just update the
         * status and buttons.
         */
        public void done()
        {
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
            
            if (m_AllEsmsSameMaxDataRate == true)
            {
                m_SelectAllButton.setEnabled(true);
            }
            m_CloseButton.setEnabled(true);
            
            // invalidate any exising fields
            m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
            m_FileTextArea.setText("");
            m_FirmwareFile = null;
        }
    }
    
    /**
     * This class implements the FileFilter class to restrict the file chooser to 
     * firmware files compatible with the selected firmware version.
     */
    public static class CompatibleESMFilter extends FileFilter
    {
        String m_FileName;
        private final ESMDownloadDialog owner;
        
        /**
         * Constructor for the CompatibleESMFilter class.
         */
        public CompatibleESMFilter (ESMDownloadDialog owner, String fileName)
        {
            this.owner = owner;
            m_FileName = null;
            m_FileName = fileName;
        }
        
        /**
         * Override the accept method
         * @param f -filename to be checked
         */
        public boolean accept(File f)
        {
            String fileName = null;
            String extension = null;
            if (f.isDirectory())
                return true;
            
            fileName = f.getName();
            extension = ESMFilterUtil.getExtension(f);

            if (fileName != null && extension != null)
            {
                // the file name must start with the firmware file prefix followed by
                // the first two characters of the version
                if ((fileName.startsWith(Resource.getString("ESM_FIRMWARE_FILE") + 
                        m_FileName.substring(0, 2))) &&
                        ( extension.equals(Resource.getString("ESM_FILE_EXTENSION")) ||
                                extension.equals(Resource.getString("ESM_FILE_EXTENSION_SATA"))))
                        return true;
                   else
                       return false;
            }
            else
            {
                return false;
            }
        }
         
        /**
         * Override the getDescription method
         * @return description of the filter
         */
        public String getDescription()
        {
            return  Resource.getString("COMPATIBLE_FIRMWARE_FILES");
        }
    }
    
    /**
     * This class implements the FileFilter class to restrict the file chooser to 
     * all ESM firmware files.
     */
    public static class AllESMFilter extends FileFilter
    {
        private final ESMDownloadDialog owner;
        
        /**
         * Constructor for the AllESMFilter class.
         */
        public AllESMFilter (ESMDownloadDialog owner)
        {
            this.owner = owner;
        }
        
        /**
         * Override the accept method
         * @param f -filename to be checked
         */
        public boolean accept(File f)
        {
            String fileName = null;
            String extension = null;
            if (f.isDirectory())
                return true;
            
            fileName = f.getName();
            extension = ESMFilterUtil.getExtension(f);

            if (fileName != null && extension != null)
            {
                if ((fileName.startsWith(Resource.getString("ESM_FIRMWARE_FILE"))) &&
                    (extension.equals(Resource.getString("ESM_FILE_EXTENSION")) ||
                     extension.equals(Resource.getString("ESM_FILE_EXTENSION_SATA"))))
                        return true;
               else
                   return false;
            }
            else
            {
                return false;
            }
        }
         
        /**
         * Override the getDescription method
         * @return description of the filter
         */
        public String getDescription()
        {
            return  Resource.getString("ALL_FIRMWARE_FILES");
        }    
    }
    
    /**
     * This class implements the getExtension method to get the extension of the filename.
     */
    public static class ESMFilterUtil
    {
        /**
         * Returns the extension of the file name in lower case.
         * @param f the file to examine.
         * @return the extension, or null if the name has none.
         */
         
        public static String getExtension(File f)
        {
            String ext = null;
            String s = null;
            String extension = null;
            s = f.getName();
            int i = s.lastIndexOf('.');
    
            if (i > 0 &&  i < s.length() - 1) 
            {
                extension = s.substring(i+1).toLowerCase();
            }
            return extension;
        }
    }       
    
    /**
     * This class implements the JDialog class
     * This is used for the FileChooser, so the dialog is modal.
     */
    public static class FileChooserJDialog extends ParentModalDialog
        implements ActionListener
    {
        static final int FILE_FILTER_1G = 1;
        static final int FILE_FILTER_2G = 2;
        static final int FILE_FILTER_ALL = 3;
    
        private Window m_PrefStoreProvider;
        private JFileChooser m_FileChooser;
        private final ESMDownloadDialog owner;

        /**
         * Constructor for the FileChooserJDialog class.
         */
        public FileChooserJDialog (ESMDownloadDialog owner,
                                   Window parent, 
                                   Window prefStoreProvider,
                                   CompatibleESMFilter filter)
        {
            super(parent);
            this.owner = owner;
    
            m_PrefStoreProvider = prefStoreProvider;
    
            JPanel innerPanel = new JPanel();
            File currentDirectory = 
                (File)((PreferenceStoreProvider)m_PrefStoreProvider).getPreferenceStore().
                getApplicationPreference("zaltevo.v0912api01.sam.toolsbroker.ESMDownload_DIR");
            
            m_FileChooser = new WorkaroundJFileChooser(currentDirectory);
            m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
            m_FileChooser.setApproveButtonText(SamResource.getString("OK"));
            m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            m_FileChooser.addChoosableFileFilter(filter);
            AllESMFilter allFilter = new AllESMFilter(owner);
            m_FileChooser.addChoosableFileFilter(allFilter);
            m_FileChooser.setFileFilter(filter);
            m_FileChooser.addActionListener(this);
            innerPanel.add(m_FileChooser);
            getContentPane().add(innerPanel);
            setSize(innerPanel.getPreferredSize());
            
            setTitle(Resource.getString("FILE_CHOOSER_TITLE_ESM"));
        }
    
        /**
         * Invoked when an action occurs in the file chooser.
         * On approval, checks the selected file against the current filter.
         * On cancel, closes the dialog.
         */
        public void actionPerformed(ActionEvent e)
        {
            JFileChooser fileChooser;
    
            String cmd = e.getActionCommand();
            
            fileChooser = (JFileChooser)e.getSource();
    
            if (cmd.equals(JFileChooser.APPROVE_SELECTION))
            {
                // Check that the file is accepted by the current filter
                if (fileChooser.getFileFilter().
                        accept(fileChooser.getSelectedFile()))
                {
                    if (!fileChooser.getFileFilter().getDescription().
                          equals(Resource.getString("COMPATIBLE_FIRMWARE_FILES")))
                    {
                        // The file was chosen with a filter other than the compatible
                        // files filter, so warn the user before accepting it.
                        MessageBox messageBox =
                            new MessageBox(this, 
                                           Resource.getString("FILE_FILTER_WARNING_TITLE"),
                                           Resource.getString("FILE_FILTER_WARNING_MESSAGE"), 
                                           2,
                                           7, 
                                           10); 
                        // Add the WindowListener to handle the selected button
                        messageBox.addWindowListener(new ESMDownloadDialogClosure5(this));
                        messageBox.setVisible(true);
                        owner.m_DisplayedWarningMessage = true;
                    }
                    else
                    {
                        //save the filename into the textfield
                        //save the current dir to the preferences
                        setMembersAndCloseFileChooser();
                    }
    
                }
                else
                {
                    MessageBox messageBox = 
                        new MessageBox(this,
                                       Resource.getString("FILE_SELECTION_ERROR_TITLE"),
                                       Resource.getString("FILE_SELECTION_ERROR"), 
                                       2,
                                       4, 
                                       10); 
                    messageBox.setVisible(true);
                }
            }
            else if (cmd.equals(JFileChooser.CANCEL_SELECTION))
            {
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));    
            }
        }
        
        /**
         * Common code to set the file names and close the chooser window.
         */
        final void setMembersAndCloseFileChooser()
        {
            owner.m_FileTextArea.setText(m_FileChooser.getSelectedFile().getAbsolutePath());
            ((PreferenceStoreProvider)m_PrefStoreProvider).
                getPreferenceStore().putApplicationPreference(
                    "zaltevo.v0912api01.sam.toolsbroker.ESMDownload_DIR",
                    m_FileChooser.getCurrentDirectory());
            if (owner.m_AllEsmsSameMfg &&
                owner.m_SelectedEsmsSameMaxDataRate)
            {
                owner.m_StartButton.setEnabled(true);
                owner.m_StartButton.requestFocus();
                owner.m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
                owner.m_MessageLabel.setForeground(owner.m_TextColor);
            }
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }
    
    /** 
     * Class to provide the proper notification on enabling the ESM download
     * button Start.
     */  
    private static class TextFieldListener extends KeyAdapter
    {
        private final ESMDownloadDialog owner;

        /**
         * Constructor for the TextFieldListener class
         * @param owner -ESMDownloadDialog which created the listener
         */
        private TextFieldListener(ESMDownloadDialog owner)
        {
            //get a handle to the ESMDownloadDialog class
            this.owner = owner;
        }

        /**
         * Handles the keyReleased event.
         * Changes the label at the bottom and enabled/disables the start button
         * depending on the current selection and file name.
         * @param event the keyboard event typed by the system or the user.
         *
         */  
        public void keyReleased(KeyEvent event)
        {
            if (owner.m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")) &&
                (!owner.m_AllEsmsSameMfg ||
                 !owner.m_SelectedEsmsSameMaxDataRate ||
                 owner.m_FileTextArea.getText().length() == 0))
            {
                owner.m_StartButton.setEnabled(false);                    
                owner.m_MessageLabel.setText(Resource.getString("ESM_INITIAL_MESSAGE"));
                owner.m_MessageLabel.setForeground(owner.m_TextColor);     
            }
            else
            {
                owner.m_StartButton.setEnabled(true);
                if (owner.m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
                {
                    owner.m_MessageLabel.setText(Resource.getString("SELECT_START_MESSAGE"));
                    owner.m_MessageLabel.setForeground(owner.m_TextColor);
                }
            }
        }
    }
    
    
    /**
     * This class uses a SortEnabledTableModel as a parent class in order to
     * incorporate sorting.
     */
    private static class ESMTableModel extends SortEnabledTableModel
    {
         private String[] mi_ColumnHeadings;        
         private final ESMDownloadDialog owner;
         
        /**
         * Creates the table model.
         * @param owner the dialog owning the table
         * @param tabledata the row data of the table
         */
        public ESMTableModel(ESMDownloadDialog owner, Object[] tabledata)
        {
            super(tabledata);
            this.owner = owner;
            mi_ColumnHeadings = new String[] {
                Resource.getString("COL_HEADINGS_TRAY_ID"),
                Resource.getString("COL_HEADINGS_MAX_DATA_RATE"),
                Resource.getString("COL_HEADINGS_CARD_MANUFACTURER"),
                Resource.getString("COL_HEADINGS_FIRMWARE_REV_A"),
                Resource.getString("COL_HEADINGS_PRODUCT_ID_A"),
                Resource.getString("COL_HEADINGS_FIRMWARE_REV_B"),
                Resource.getString("COL_HEADINGS_PRODUCT_ID_B"),
                Resource.getString("COL_HEADINGS_STATUS"),
            };
        }

        // Interface Implementation.
        public int getColumnCount()
        {
            return mi_ColumnHeadings.length;
        }

        public Object getColumnAt(Object rowObject, int nColumn)
        {
            return ((Vector)rowObject).elementAt(nColumn);
        }

        /**
         * Update a given cell to the specified value.
         * 
         * @param object
         *            The new data for the cell
         * @param presentationObject
         *            Object identifying the location in the table that is to be
         *            updated
         * @param col
         *            The column in which the cell is located
         */
        public void setValueAt(Object object, Object presentationObject, int col)
        {
            // If elementAt is class cast exception here, argument presentationObject
            // is probably something other than a vector.
            ((Vector)presentationObject).setElementAt(object, col);

            int row = getRowForObject(presentationObject);
            fireTableRowsUpdated(row, row);
        }

        /**
         * Returns the name of the column for display in the header
         */
        public String getColumnName(int col)
        {
            return mi_ColumnHeadings[col];
        }
    }
    
    /**
     * This class is used by the table at column 0 to identify information
     * about the tray.
     */
    private class TableTrayInfo
    {
        TrayInfo m_TrayInfo;
        String m_Location;

        /**
        * This is the constructor for creating a table tray info object. It
        * formats the tray ID and tray technology type into the location
        * text shown by the table. 
        */
        public TableTrayInfo(TrayInfo trayInfo)
        {
            m_TrayInfo = trayInfo;
            String trayType = "";
            Object overflow[] = new Object[2];
            
            switch (m_TrayInfo.getTrayTechnologyType().getValue())
            {
                case 2:
                    trayType = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
                    break;
                    
                case 1:
                    trayType = Resource.getString("PHYSICAL_DRIVE_TYPE_SCSI");                    
                    break;

                case 4:
                    trayType = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
                    break;
                
                case 3: 
                    trayType = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
                    break;
                
                default:
                    trayType = "Unknown";  
                    break;
            }
                    
            overflow[0] = Integer.toString(m_TrayInfo.getTrayId());
            overflow[1] = trayType;
            m_Location = MessageFormat.format(Resource.getString("TRAY_LOCATION"),
                                              overflow);
        }

        /**
         * The toString method is what the table uses to determine what to print
         * in the cell. In this case the cell is at column 0
         */
        public String toString()
        {
            return m_Location;
        }

        /** get the tray info so that it can be used for the download */
        public TrayInfo getTrayInfo()
        {
            return m_TrayInfo;
        }
    }
    
    /**
     * This class handles the confirm dialog "OK" and "Cancel" presses
     */
    static class ConfirmDialogListener extends WindowAdapter
    {
        final ESMDownloadDialog owner;
        
        /**
         * Constructor for the ConfirmDialogListener class
         * @param d - the owner of this listener
         */
        ConfirmDialogListener(ESMDownloadDialog d)
        {
            owner = d;
        }
        
        public void windowClosed(WindowEvent e)
        {
            owner.requestFocus();
            ConfirmationDialog dialog = (ConfirmationDialog)e.getSource();
            if (dialog.wasConfirmed())
            {   
                // when we get a confirmation don't ask for another warning, allow download
                // to proceed and set the Start button text to stop
                owner.m_DisplayedWarningMessage = true;
                owner.m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));
                owner.m_DownloadCanceled = false;

                // Disable the "Close" button.
                owner.m_CloseButton.setEnabled(false);

                owner.m_SelectAllButton.setEnabled(false);
                // Start the background download task
                owner.m_ESMDownloadTask = new ESMDownloadDialogClosure3(this, owner.new DownloadComplete());
                owner.m_ESMDownloadTask.start();
            }
            else
            {
                owner.m_DisplayedWarningMessage = false;
            }
        }
    }
}
