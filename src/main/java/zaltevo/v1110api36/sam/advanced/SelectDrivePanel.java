/*
 * Builds the drive-selection step of a parallel drive firmware download wizard. The top of the
 * panel summarises the chosen firmware packages, and two tabs hold sortable tables of the array's
 * drives that do and do not match those packages. The constructor only lays out components;
 * content arrives when refresh() runs. refresh() reads the packages from the parent
 * ParallelDriveDownloadWizard, splits them in displaySelectedFW(), sorts every drive in
 * calculateCompatibleAndIncompatibleDrives(), and wraps the results in DriveTableDisplayedInfo
 * rows. Row selection in the compatible table flows back into the parent's selected-drive and
 * final-package vectors through valueChanged(), which also updates the count text and the
 * Next/Finish button; the select-all checkbox feeds the same path.
 */
package zaltevo.v1110api36.sam.advanced;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.profile.ProfileUtil;
import zaltevo.v1110api36.shared.SortEnabledJTable;
import zaltevo.v1110api36.shared.SortEnabledTableModel;
import zaltevo.v1110api36.shared.TextAreaNoFocus;
import zaltevo.v1110api36.symbol.DriveStatus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as its own listener: actionPerformed() reacts to m_SelectAllCheckBox and valueChanged() to
 * the compatible table's selection model, both registered in the constructor. The two tray flags
 * are read once at construction and fix which texts, lists and columns appear. refresh() rebuilds
 * all content from the parent's current package selection, so it must run before the tables show
 * anything and is the call to make after that selection changes.
 */
public class SelectDrivePanel extends JPanel implements ActionListener, ListSelectionListener, UserInterfaceConstants
{
    private HelpBroker                              m_HelpBroker;

    private TextAreaNoFocus                         m_SelectedPkgText = new TextAreaNoFocus();

    /**
     * Only the compatible table allows row selection and reports it; the incompatible table is
     * display only, because the constructor turns its row selection off and registers no listener
     * on it.
     */
    private SortEnabledJTable                       m_CompatibleDriveTable;
    private SortEnabledJTable                       m_IncompatibleDriveTable;
    /**
     * Holds the selected-count message, rewritten by the constructor, valueChanged() and refresh()
     * with {0} = the parent's selected-drive count and {1} = the size of m_CompatibleDriveList.
     */
    private TextAreaNoFocus                         m_SelectedDriveDynamicText = new TextAreaNoFocus();
    /**
     * Checking or unchecking it selects or clears every row of the compatible table, which in turn
     * fires valueChanged(); refresh() unchecks it.
     */
    private JCheckBox                               m_SelectAllCheckBox = new JCheckBox(Resource.getString("PDFD_SELECT_ALL_BUTTON_TEXT"));

    private JScrollPane                             m_CompatibleDriveTableScrollPane;
    private JScrollPane                             m_IncompatibleDriveTableScrollPane;

    /**
     * Both lists use DriveFirmwareInfoListSelectionModel, so their entries never render as
     * selected; displaySelectedFW() supplies their contents. The translator list is put on screen
     * only when m_HasWembleyTrayInArray is set and m_HasWembleySasTrayInArray is not, although
     * displaySelectedFW() fills it in every case.
     */
    private JList                                   m_DriveFirmwareInfoList = new JList();
    private JList                                   m_ATATranslatorFirmwareInfoList = new JList();
    /**
     * Both are separate DriveCandidatesTableModel instances with the same eleven columns;
     * refresh() hands each one a fresh snapshot list of DriveTableDisplayedInfo rows.
     */
    private SortEnabledTableModel                   m_CompatibleDriveModel;
    private SortEnabledTableModel                   m_IncompatibleDriveModel;

    /* Holds the list of drives that should be displayed in each table. */
    private Vector                                  m_CompatibleDrivesDisplayedInfo = new Vector();
    private Vector                                  m_IncompatibleDrivesDisplayedInfo = new Vector();

    /* Holds the drives of the array which are compatible or incompatible with the selected packages. */
    private Vector                                  m_CompatibleDriveList = new Vector();
    private Vector                                  m_IncompatibleDriveList = new Vector();

    /* Holds the ata translators which are compatible with the selected packages. */
    private Vector                                  m_CompatibleATATranslatorList = new Vector();
    /* Holds the ata translators which are incompatible with the selected packages. */
    private Vector                                  m_IncompatibleATATranslatorList = new Vector();

    /**
     * Source of array state; refresh() calls getStorageArrayInfo() again, so each refresh sorts
     * the drive set as it is at that moment.
     */
    private StorageArrayFacade                      m_Facade;
    /**
     * Owner of the shared selection state: displaySelectedFW() reads getSelectedPackages(), while
     * valueChanged() overwrites getSelectedDrives() and getFinalSelectedPackages().
     */
    private ParallelDriveDownloadWizard             m_Parent;
    /**
     * Replaced on each refresh(); calculateCompatibleAndIncompatibleDrives() reads its drives, and
     * the table model resolves each row's DriveInfo through it on every cell lookup.
     */
    private StorageArrayInfo                        m_SAInfo;

    /**
     * displaySelectedFW() fills both vectors from the parent's packages in the parent's order:
     * isDrivePackage() entries go here and isATATranslatorPackage() entries go to the next vector.
     * That order decides which package wins when several match one drive.
     */
    private Vector                                  m_SelectedDrivePackages = new Vector();
    private Vector                                  m_SelectedATATranslatorPackages = new Vector();
    /**
     * Read once in the constructor. The combination "first flag true, second false" selects the
     * alternate texts and shows the translator list; the first flag alone decides whether the
     * drawer column stays.
     */
    private boolean                                 m_HasWembleyTrayInArray = false;
    private boolean                                 m_HasWembleySasTrayInArray = false;

    /** Creates and initializes a new instance of the SelectDrivePanel class. */
    SelectDrivePanel(StorageArrayFacade facade, ParallelDriveDownloadWizard parent, HelpBroker helpBroker)
    {

        // The constructor only builds and wires the layout: the firmware lists and both tables
        // stay empty until refresh() runs.
        JLabel                  instructionLabel = new JLabel();
        JPanel                  selectedPkgPanel = new JPanel();
        JPanel                  selectedPkgInfoPanel = new JPanel();

        /* Panels for the tabs. */
        JPanel                  compatiblePanel = new JPanel();
        JPanel                  incompatiblePanel = new JPanel();

        /* Label describing the compatible drives table. */
        JLabel                  selectDrivesLabel = new JLabel();
        JTabbedPane             tabbedPane = null;

        JPanel                  northPanel = new JPanel();
        GridBagConstraints      gridBagConstraints;
        // Message arguments for the count text: {0} is the number of drives the parent holds as
        // selected, {1} the number of compatible drives.
        Object []               args = new Object[2];

        m_HelpBroker = helpBroker;
        /* Store the incoming parameters. */
        m_Facade = facade;
        m_Parent = parent;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        // Both tray checks happen only here, so later changes to the array's trays do not alter
        // this panel's layout, texts or columns.
        m_HasWembleyTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade);
        m_HasWembleySasTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleySasTray(m_Facade);

        ListSelectionModel tableSelectionModel = null;

        setLayout(new BorderLayout());

        northPanel.setLayout(new BorderLayout());
        northPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 12, 0));

        /* Set up and add instruction label. */
        instructionLabel.setBackground(getBackground());
        /* Display different instructions in select drive panel depending on if there is a Wembley sas tray in the array. */
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {
            // The alternate instruction text appears only when the array has the first tray kind
            // and not the SAS variant; every other combination, including neither, uses the
            // standard text.
            instructionLabel.setText(Resource.getString("PDFD_WEMBLEY_SELECT_DRIVE_INSTRUCTION"));
        }
        else
        {
            instructionLabel.setText(Resource.getString("PDFD_SELECT_DRIVE_INSTRUCTION"));
        }
        northPanel.add(instructionLabel, BorderLayout.NORTH);


        /* Place selected packages list below instructions in border layout's center. */
        selectedPkgInfoPanel.setLayout(new BorderLayout());
        selectedPkgInfoPanel.setBorder(new TitledBorder(Resource.getString("PDFD_SELECTED_PKG_PANEL_BORDER")));

        /* Add the scrolled pane to hold the selected pkg's FW to installed FW compat list. */
        selectedPkgPanel.setLayout(new GridBagLayout());
        selectedPkgPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 6, 12));

        // Row 0 holds the drive firmware label and row 1 its list; rows 2 and 3 hold the
        // translator label and list when shown. The same constraints object is reused, so every
        // field that differs is set again before each add.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;

        JLabel driveFirmwareInfo = new JLabel(Resource.getString("PDFD_DRIVE_FIRMWARE_INFO"));
        driveFirmwareInfo.setDisplayedMnemonic(Resource.getChar("PDFD_DRIVE_FIRMWARE_LIST_MNEMONIC"));
        selectedPkgPanel.add(driveFirmwareInfo, gridBagConstraints);

        /* Don't allow the user to select text in the list. */
        m_DriveFirmwareInfoList.setSelectionModel(new DriveFirmwareInfoListSelectionModel());
        // Staying enabled keeps normal text colours and scrolling; only the selection highlight is
        // suppressed, by the model set above.
        m_DriveFirmwareInfoList.setEnabled(true);
        m_DriveFirmwareInfoList.setBackground(getBackground());

        /* Don't allow the user to select text in the list. */
        m_ATATranslatorFirmwareInfoList.setSelectionModel(new DriveFirmwareInfoListSelectionModel());
        m_ATATranslatorFirmwareInfoList.setEnabled(true);
        m_ATATranslatorFirmwareInfoList.setBackground(getBackground());

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);

        JScrollPane driveFWListScrollPane = new JScrollPane(m_DriveFirmwareInfoList,
                                                         JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                         JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The label's mnemonic moves focus to the scroll pane that wraps the list rather than to
        // the list itself.
        driveFirmwareInfo.setLabelFor(driveFWListScrollPane);
        selectedPkgPanel.add(driveFWListScrollPane, gridBagConstraints);
        // A fixed preferred size of 200 by 40 pixels keeps the box short, so a long package list
        // scrolls instead of growing the panel.
        driveFWListScrollPane.setPreferredSize(new Dimension(200, 40));

        /* Display the ata translator firmware in the selected packages if any. */
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {
            // The translator label and list are added only in this case, so in every other array
            // the package box holds just the drive firmware list.
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(6, 0, 0, 0);

            JLabel ATATranslatorFirmwareInfoLabel = new JLabel(Resource.getString("PDFD_ATA_TRANSLATOR_FIRMWARE_INFO"));
            ATATranslatorFirmwareInfoLabel.setDisplayedMnemonic(Resource.getChar("PDFD_ATA_TRANSLATOR_FIRMWARE_LIST_MNEMONIC"));
            selectedPkgPanel.add(ATATranslatorFirmwareInfoLabel, gridBagConstraints);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 3;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(6, 0, 0, 0);

            JScrollPane ATATranslatorFWScrollPane = new JScrollPane(m_ATATranslatorFirmwareInfoList,
                            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            ATATranslatorFirmwareInfoLabel.setLabelFor(ATATranslatorFWScrollPane);
            selectedPkgPanel.add(ATATranslatorFWScrollPane, gridBagConstraints);
            ATATranslatorFWScrollPane.setPreferredSize(new Dimension(200, 40));
        }

        selectedPkgInfoPanel.add(selectedPkgPanel);
        northPanel.add(selectedPkgInfoPanel, BorderLayout.CENTER);
        add(northPanel, BorderLayout.NORTH);

        /* Set up the table model, table and table header. */
        m_CompatibleDriveModel = new DriveCandidatesTableModel();
        m_IncompatibleDriveModel = new DriveCandidatesTableModel();

        /* Set up the table and table header. */
        m_CompatibleDriveTable = new SortEnabledJTable(m_CompatibleDriveModel);
        m_IncompatibleDriveTable = new SortEnabledJTable(m_IncompatibleDriveModel);

        m_CompatibleDriveTable.setShowGrid(false);
        // Multiple-interval selection lets the user pick any set of drives, and each change
        // reaches valueChanged() through the listener registered just below.
        m_CompatibleDriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_CompatibleDriveTable.setCellSelectionEnabled(false);
        m_CompatibleDriveTable.setRowSelectionAllowed(true);
        
        /* Use the window color for the table background. */
    	m_CompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_CompatibleDriveTable.setVisible(true);
        // With automatic column creation off, columns removed from the view below are not rebuilt
        // if the model later announces a structure change.
        m_CompatibleDriveTable.setAutoCreateColumnsFromModel(false);

        tableSelectionModel = m_CompatibleDriveTable.getSelectionModel();
        tableSelectionModel.addListSelectionListener(this);

        m_IncompatibleDriveTable.setShowGrid(false);
        m_IncompatibleDriveTable.setCellSelectionEnabled(false);
        m_IncompatibleDriveTable.setRowSelectionAllowed(false);
        
        /* Use the window color for the table background. */
        m_IncompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_IncompatibleDriveTable.setVisible(true);
        m_IncompatibleDriveTable.setAutoCreateColumnsFromModel(false);

        /* If there is no wembley tray in the array, get rid of the column for displaying the wembley drawer. */
        if (!m_HasWembleyTrayInArray)
        {
            // Index 3 is DRAWER_COLUMN. Only the view column is removed, so the model still
            // answers for it but its values are never shown. View index 3 still equals model index
            // 3 here because no column has been moved or removed yet.
            m_CompatibleDriveTable.removeColumn(m_CompatibleDriveTable.getColumnModel().getColumn(3));
            m_IncompatibleDriveTable.removeColumn(m_IncompatibleDriveTable.getColumnModel().getColumn(3));
        }

        m_CompatibleDriveTableScrollPane = new JScrollPane(m_CompatibleDriveTable);
        m_IncompatibleDriveTableScrollPane = new JScrollPane(m_IncompatibleDriveTable);
        compatiblePanel.setLayout(new GridBagLayout());

        /* Set up the label for this tab. */
        /* Display different label text depending on if there is a wembley sas tray in the array. */
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {
            selectDrivesLabel.setText(Resource.getString("PDFD_WEMBLEY_SELECT_DEVICES_TABLE_LABEL"));
        }
        else
        {
            selectDrivesLabel.setText(Resource.getString("PDFD_SELECT_DRIVES_TABLE_LABEL"));
        }
        gridBagConstraints = new GridBagConstraints();
        // RELATIVE puts the label just before the checkbox on the same row; the checkbox's
        // REMAINDER then ends that row.
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(12, 12, 0, 0);
        compatiblePanel.add(selectDrivesLabel, gridBagConstraints);

        m_SelectAllCheckBox.setMnemonic(Resource.getChar("PDFD_SELECT_DRIVE_SELECT_ALL_BUTTON_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(12, 6, 0, 12);
        compatiblePanel.add(m_SelectAllCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // Only the table's scroll pane has weights, so it takes all extra space in the tab while
        // the label row and the count text keep their preferred heights.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 12, 0, 12);
        compatiblePanel.add(m_CompatibleDriveTableScrollPane, gridBagConstraints);

        // m_CompatibleDriveList is still empty at this point, so {1} is 0, while {0} shows however
        // many drives the parent already holds.
        args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        args[1] = Integer.toString(m_CompatibleDriveList.size());

        m_SelectedDriveDynamicText.setBackground(getBackground());
        /* Display different label text depending on if there is a wembley sas tray in the array. */
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {
            m_SelectedDriveDynamicText.setText(MessageFormat.format(
                            Resource.getString("PDFD_WEMBLEY_SELECTED_DEVICE_DYNAMIC_TEXT"), args));
        }
        else
        {
            m_SelectedDriveDynamicText.setText(MessageFormat.format(
                            Resource.getString("PDFD_SELECTED_DRIVE_DYNAMIC_TEXT"), args));
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(12, 12, 12, 12);
        compatiblePanel.add(m_SelectedDriveDynamicText, gridBagConstraints);

        incompatiblePanel.setLayout(new GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(12, 12, 12, 12);
        incompatiblePanel.add(m_IncompatibleDriveTableScrollPane, gridBagConstraints);

        /* Set up the tabbed pane now. */
        tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        /* Display different label text depending on if there is a wembley sas tray in the array. */
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {
            // The compatible tab is added first, at index 0, so it is the one shown when the panel
            // opens.
            tabbedPane.addTab(Resource.getString("PDFD_WEMBLEY_SELECT_DEVICE_COMPATIBLE_TAB_TITLE"), compatiblePanel);
            tabbedPane.addTab(
                        Resource.getString("PDFD_WEMBLEY_SELECT_DEVICE_INCOMPATIBLE_TAB_TITLE"), incompatiblePanel);
        }
        else
        {
            tabbedPane.addTab(Resource.getString("PDFD_SELECT_DRIVE_COMPATIBLE_TAB_TITLE"), compatiblePanel);
            tabbedPane.addTab(Resource.getString("PDFD_SELECT_DRIVE_INCOMPATIBLE_TAB_TITLE"), incompatiblePanel);
        }
        
        add(tabbedPane, BorderLayout.CENTER);
        // The listener is attached only after every component exists, so no action can reach
        // actionPerformed() during construction.
        m_SelectAllCheckBox.addActionListener(this);

    }

    /* Handles action event notification from select all checkbox */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        Object object;

        // Only the checkbox is registered, but the source check means any other source leaves the
        // selection unchanged.
        object = event.getSource();

        if (object == m_SelectAllCheckBox)
        {
            // selectAll() and clearSelection() change the table's selection model, which fires
            // valueChanged(); that method updates the parent's drives and packages, the count text
            // and the Next/Finish state, so nothing more is needed here.
            if (m_SelectAllCheckBox.isSelected())
            {
                /* Select all the items in the table. */
                m_CompatibleDriveTable.selectAll();
            }
            else
            {
                m_CompatibleDriveTable.clearSelection();
            }
        }
    }

    /* Updates the dynamic text regarding the selected drives, and enables the Finish button
     * if necessary everytime we detect a selection event.
     */
    @Override
    public void valueChanged(ListSelectionEvent event)
    {
        // Runs for every selection event, including intermediate ones while the user drags, and
        // rebuilds the state from scratch each time, so repeated events give the same result.
        Object []   args = new Object[2];
        DriveTableDisplayedInfo    currentDriveInfo = null;

        /* We need to clear this each time there is a selection event. */
        m_Parent.getSelectedDrives().removeAllElements();
        m_Parent.getFinalSelectedPackages().clear();
        // getSelectedObjects() yields the DriveTableDisplayedInfo rows behind the selected lines.
        // Example: three selected rows whose packages are A, A and B give three selected drives
        // and the final packages [A, B], in first-seen order.
        for (Object selectedObject : m_CompatibleDriveTable.getSelectedObjects())
        {
            currentDriveInfo = (DriveTableDisplayedInfo)selectedObject;
            m_Parent.getSelectedDrives().add(currentDriveInfo);
            // The contains() check keeps each package once in the final list, however many
            // selected drives share it.
            if (!m_Parent.getFinalSelectedPackages().contains(currentDriveInfo.getPackage()))
            {
                m_Parent.getFinalSelectedPackages().add(currentDriveInfo.getPackage());
            }
        }

        args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        args[1] = Integer.toString(m_CompatibleDriveList.size());

        /* Display different label text depending on if there is a wembley sas tray in the array. */
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {
            m_SelectedDriveDynamicText.setText(MessageFormat.format(
                            Resource.getString("PDFD_WEMBLEY_SELECTED_DEVICE_DYNAMIC_TEXT"), args));
        }
        else
        {
            m_SelectedDriveDynamicText.setText(MessageFormat.format(
                            Resource.getString("PDFD_SELECTED_DRIVE_DYNAMIC_TEXT"), args));
        }

        /* If we have some items selected, we should be able to click the Next/Finished button. */
        m_Parent.setNextFinishButtonEnabled(m_Parent.getSelectedDrives().size() > 0);
    }

    /* Method to refresh the table information. */
    void refresh()
    {
        int                 i = 0;
        int                 j = 0;
        DrivePackageWrapper     currentPackage = null;
        DrivePackageWrapper     selectedPackage = null;
        DriveFWAttributes   currentDriveFW = null;
        DriveFWAttributes   currentATATranslatorFWAttr = null;
        Object              []args = new Object[2];

        // Order matters: displaySelectedFW() fills m_SelectedDrivePackages and
        // m_SelectedATATranslatorPackages, which calculateCompatibleAndIncompatibleDrives() then
        // reads; both work on the m_SAInfo fetched here.
        m_SAInfo = m_Facade.getStorageArrayInfo();
        displaySelectedFW();
        calculateCompatibleAndIncompatibleDrives();

        // Cleared before each rebuild so rows from an earlier refresh never carry over into the
        // compatible table.
        m_CompatibleDrivesDisplayedInfo.removeAllElements();
        /* Now add all the information that needs to be displayed in the compatible drive table. */
        for (i = 0; i < m_CompatibleDriveList.size(); i++)
        {
            // The attributes start from the DriveInfo itself. For drives that
            // ParallelDriveDownloadUtil.isSunDrive accepts, vendor and product ID are then
            // replaced while the revision is kept, matching the vendor and product handling in
            // calculateCompatibleAndIncompatibleDrives().
            currentDriveFW = new DriveFWAttributes((DriveInfo)m_CompatibleDriveList.elementAt(i));
            DriveInfo currentDriveInfo = (DriveInfo)m_CompatibleDriveList.elementAt(i);

            if (ParallelDriveDownloadUtil.isSunDrive(currentDriveInfo.getProductID()))
            {
                String vendor = ParallelDriveDownloadUtil.getSunDriveVendorID(currentDriveInfo.getProductID());
                String productID = ParallelDriveDownloadUtil.stripSunDriveSerial(currentDriveInfo.getProductID());
                currentDriveFW.setAttributes(vendor, productID, currentDriveFW.getFWRevision());
            }

            // Reset for each drive. The first selected drive package for which isCompatible(...,
            // 1) holds becomes the row's package; if none matches, the row is built with null.
            selectedPackage = null;
            for(j = 0; j < m_SelectedDrivePackages.size(); j++)
            {
                currentPackage = (DrivePackageWrapper)m_SelectedDrivePackages.elementAt(j);
                if (ParallelDriveDownloadUtil.isCompatible(currentPackage, currentDriveFW, 1))
                {
                    selectedPackage = currentPackage;
                    break;
                }
            }

            // If the DriveTableDisplayedInfo constructor throws InstantiationException, the row is
            // traced and left out of the table, but the drive still counts in
            // m_CompatibleDriveList and so in the {1} count.
            try
            {
                m_CompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo(
                        (DriveInfo)m_CompatibleDriveList.elementAt(i), selectedPackage,
                                m_Facade, DriveTableDisplayedInfo.DRIVE));
            }
            catch(InstantiationException e)
            {
                Trace.println(51, "This compatible drive info is invalid.");
            }
        }

        /* Add all the compatible ata translator information for display in the compatible drive table. */
        for (i = 0; i < m_CompatibleATATranslatorList.size(); i++)
        {
            // Translator attributes come only from the drive's translator data (vendor ID, product
            // ID, product revision level) and are matched against translator packages with 2 as
            // the third argument, where drive packages use 1.
            currentATATranslatorFWAttr = new DriveFWAttributes();
            DriveInfo currentDriveInfo = (DriveInfo)m_CompatibleATATranslatorList.elementAt(i);

            String vendor = currentDriveInfo.
                        getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData().getVendorId();
            String productID = currentDriveInfo.
                        getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData().getProductId();
            currentATATranslatorFWAttr.setAttributes(vendor, productID,
                    (currentDriveInfo.getPhyDriveTypeData().
                            getSataDriveAttributes().getTranslatorData().getProductRevLevel()));

            selectedPackage = null;
            for(j = 0; j < m_SelectedATATranslatorPackages.size(); j++)
            {
                currentPackage = (DrivePackageWrapper)m_SelectedATATranslatorPackages.elementAt(j);
                if (ParallelDriveDownloadUtil.isCompatible(currentPackage, currentATATranslatorFWAttr, 2))
                {
                    selectedPackage = currentPackage;
                    break;
                }
            }

            try
            {
                // Translator rows go into the same compatible vector after the drive rows, tagged
                // ATA_TRANSLATOR, so one drive can appear twice in the compatible table: once as a
                // drive, once as a translator.
                m_CompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo(
                        (DriveInfo)m_CompatibleATATranslatorList.elementAt(i), selectedPackage,
                                m_Facade, DriveTableDisplayedInfo.ATA_TRANSLATOR));
            }
            catch(InstantiationException e)
            {
                Trace.println(51, "This compatible drive info is invalid.");
            }
        }
        /* The above two loops calculates the compatible drive list for compatible drive table. */
        m_CompatibleDriveModel.setData(Arrays.asList(m_CompatibleDrivesDisplayedInfo.toArray()));

        /* Now add all the information that needs to be displayed in the incompatible drive table. */
        m_IncompatibleDrivesDisplayedInfo.removeAllElements();
        // Incompatible rows have no proposed package, so null is passed. Drive rows come first and
        // translator rows follow, so a drive can be listed twice here as well.
        for (i = 0; i < m_IncompatibleDriveList.size(); i++)
        {
            try
            {
                m_IncompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo(
                        (DriveInfo)m_IncompatibleDriveList.elementAt(i), null, m_Facade,
                                DriveTableDisplayedInfo.DRIVE));
            }
            catch(InstantiationException e)
            {
                Trace.println(51, "This incompatible drive info is invalid");
            }

        }

        /* Add all the incompatible ata info for incompatible drive table. */
        for (i = 0; i < m_IncompatibleATATranslatorList.size(); i++)
        {
            try
            {
                m_IncompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo(
                        (DriveInfo)m_IncompatibleATATranslatorList.elementAt(i), null, m_Facade,
                                DriveTableDisplayedInfo.ATA_TRANSLATOR));
            }
            catch(InstantiationException e)
            {
                Trace.println(51, "This incompatible drive info is invalid");
            }

        }
        /* The above two loops calculates the incompatible drive list for incompatible drive table. */
        m_IncompatibleDriveModel.setData(Arrays.asList(m_IncompatibleDrivesDisplayedInfo.toArray()));

        // The parent's selected drives are not cleared by refresh(), so {0} reports whatever
        // selection the parent holds at this moment.
        args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        args[1] = Integer.toString(m_CompatibleDriveList.size());

        /* Display different label text depending on if there is a wembley sas tray in the array. */
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {
            m_SelectedDriveDynamicText.setText(MessageFormat.format(
                            Resource.getString("PDFD_WEMBLEY_SELECTED_DEVICE_DYNAMIC_TEXT"), args));
        }
        else
        {
            m_SelectedDriveDynamicText.setText(MessageFormat.format(
                            Resource.getString("PDFD_SELECTED_DRIVE_DYNAMIC_TEXT"), args));
        }
        // setSelected() fires no action event, so unchecking the box here does not touch the table
        // selection; Next/Finish stays disabled until the next selection event.
        m_SelectAllCheckBox.setSelected(false);
        m_Parent.setNextFinishButtonEnabled(false);
    }

    /* Display all the selected FW in the list box in the top part of the window. */
    private void displaySelectedFW()
    {
        // Builds one list entry per package: the model, the PDFD_LEFT_PARAM resource text, the
        // firmware revision, then PDFD_RIGHT_PARAM. Each entry is a StringBuffer, which the list
        // renders through toString().
        StringBuffer        packageString = new StringBuffer("");
        Vector              selectedDriveFW = new Vector();
        Vector              selectedATATranslatorFW = new Vector();
        DrivePackageWrapper     currentPkg = null;

        Vector              selectedPackages = m_Parent.getSelectedPackages();

        // Cleared first because refresh() can run many times. Packages that are neither drive nor
        // translator packages are dropped here and are never matched.
        m_SelectedDrivePackages.removeAllElements();
        m_SelectedATATranslatorPackages.removeAllElements();
        /* Separate the selected packages into drive and ata translator packages. */
        for(int i = 0; i < selectedPackages.size(); i++)
        {
            if(((DrivePackageWrapper)selectedPackages.get(i)).isDrivePackage())
            {
                m_SelectedDrivePackages.add(selectedPackages.get(i));
            }
            else if (((DrivePackageWrapper)selectedPackages.get(i)).isATATranslatorPackage())
            {
                m_SelectedATATranslatorPackages.add(selectedPackages.get(i));
            }
        }

        /* Now append the drive packages model and revision numbers to the list view */
        for(int i = 0; i < m_SelectedDrivePackages.size(); i++)
        {
            currentPkg = (DrivePackageWrapper)m_SelectedDrivePackages.elementAt(i);
            packageString.append(currentPkg.getDriveModel());
            packageString.append(Resource.getString("PDFD_LEFT_PARAM"));
            packageString.append(currentPkg.getFirmwareRevision());
            packageString.append(Resource.getString("PDFD_RIGHT_PARAM"));
            selectedDriveFW.add(packageString);
            // The separator goes at the start of the next entry's buffer. With packages A and B,
            // the second entry begins with the PDFD_COMMA text. No separator follows the last
            // package, so the buffer is empty when the translator loop reuses it.
            packageString = new StringBuffer();
            if(i < (m_SelectedDrivePackages.size() - 1))
            {
                packageString.append(Resource.getString("PDFD_COMMA"));
            }
        }
        m_DriveFirmwareInfoList.setListData(selectedDriveFW);

         /* Now append the ata translator packages model and revision numbers to the list view. */
        for(int i = 0; i < m_SelectedATATranslatorPackages.size(); i++)
        {
            currentPkg = (DrivePackageWrapper)m_SelectedATATranslatorPackages.elementAt(i);
            // Translator entries use getInterposerModel() in place of getDriveModel(); otherwise
            // they are built the same way, separator placement included.
            packageString.append(currentPkg.getInterposerModel());
            packageString.append(Resource.getString("PDFD_LEFT_PARAM"));
            packageString.append(currentPkg.getFirmwareRevision());
            packageString.append(Resource.getString("PDFD_RIGHT_PARAM"));
            selectedATATranslatorFW.add(packageString);
            packageString = new StringBuffer();
            if(i < (m_SelectedATATranslatorPackages.size() - 1))
            {
                packageString.append(Resource.getString("PDFD_COMMA"));
            }
        }
        m_ATATranslatorFirmwareInfoList.setListData(selectedATATranslatorFW);
    }

    /* Sort the drives of the array into compatible and incompatible lists for the selected packages. */
    private void calculateCompatibleAndIncompatibleDrives()
    {
        // Every drive lands in m_CompatibleDriveList or m_IncompatibleDriveList, and a second,
        // independent check may also put it in one of the translator lists; a drive is removed
        // from the incompatible list only when it enters m_CompatibleATATranslatorList.
        DriveInfo           []allDrives = m_SAInfo.getDriveInfos();
        DrivePackageWrapper     drivePkg = null;
        DrivePackageWrapper     ATATranslatorPkg = null;
        DriveStatus         driveStatus = null;
        boolean             isCompatible = false;
        // One attributes object is reused: setAttributes() overwrites it before each round of
        // isCompatible() calls, first with drive values and then with translator values.
        DriveFWAttributes   driveFWAttributes = new DriveFWAttributes();

        // All four lists are emptied on every call, so a refresh starts from a clean
        // classification.
        m_CompatibleDriveList.removeAllElements();
        m_IncompatibleDriveList.removeAllElements();

        m_CompatibleATATranslatorList.removeAllElements();
        m_IncompatibleATATranslatorList.removeAllElements();

        for (int i = 0; i < allDrives.length; i++)
        {
            driveStatus = allDrives[i].getStatus();

            // Drives with a status value of 4, 5 or 6, invalid drive data, or an offline flag go
            // straight to the incompatible list without any package check.
            if (driveStatus.getValue() != 4 &&
                    driveStatus.getValue() != 6 &&
                        driveStatus.getValue() != 5 &&
                            !allDrives[i].getInvalidDriveData() && !allDrives[i].getOffline() )
            {
                isCompatible = false;
                String driveManufacturer;
                String driveProductID;

                /* Pull the vendor and product id off the special drive types. */
                if (ParallelDriveDownloadUtil.isSunDrive(allDrives[i].getProductID()))
                {
                    driveManufacturer = ParallelDriveDownloadUtil.
                    getSunDriveVendorID(allDrives[i].getProductID());
                    driveProductID = ParallelDriveDownloadUtil.
                        stripSunDriveSerial(allDrives[i].getProductID());
                }
                else
                {
                    driveManufacturer = allDrives[i].getManufacturer();
                    driveProductID = allDrives[i].getProductID();
                }

                String softwareVersion;

                // When the tray type value is 16 and the physical drive type is 3, the revision
                // comes from the SATA attributes' ATA disk firmware revision; every other drive
                // uses getSoftwareVersion().
                if (allDrives[i].getLocationInfo().getTrayInfo().getType().getValue() == 16 &&
                        allDrives[i].getPhyDriveType().getValue() == 3)
                {
                    softwareVersion =
                                allDrives[i].getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision();
                }
                else
                {
                    softwareVersion = allDrives[i].getSoftwareVersion();
                }

                driveFWAttributes.setAttributes(driveManufacturer, driveProductID,
                                                    softwareVersion);

                /* Now see if the drive fw attr is compatible with the drive packages chosen. */
                for (int j = 0; j < m_SelectedDrivePackages.size(); j++)
                {
                    drivePkg = (DrivePackageWrapper)m_SelectedDrivePackages.elementAt(j);

                    /* Filter out all the drives which are not compatible with the selected drive types. */
                    if (ParallelDriveDownloadUtil.isCompatible(drivePkg, driveFWAttributes, 1))
                    {
                        m_CompatibleDriveList.add(allDrives[i]);
                        isCompatible = true;
                        break;
                    }

                }

                /* If no compatible firmware pkg was found, add to the list of incompatible drives. */
                if(!isCompatible)
                {
                    m_IncompatibleDriveList.add(allDrives[i]);
                }
            }
            else
            {
                m_IncompatibleDriveList.add(allDrives[i]);
            }

            /* Check the sata drives in wembley trays to find any compatible ata translator firmware for them
             * in the selected firmware package.
             */
            if (ProfileUtil.isDriveInWembleyTray(allDrives[i]) &&
                    allDrives[i].getPhyDriveType().getValue() == 3 &&
                        driveStatus.getValue() != 4 &&
                            driveStatus.getValue() != 6 &&
                                driveStatus.getValue() != 5 &&
                                    !allDrives[i].getInvalidDriveData() &&
                                        (driveStatus.getValue() != 7 ||
                                           (allDrives[i].getCause().getValue() == 32))&&
                                               !allDrives[i].getOffline())
            {
                isCompatible = false;
                String ATAVendorId = allDrives[i].
                                getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData().getVendorId();
                String ATAProductId = allDrives[i].
                                getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData().getProductId();
                String productRevLevel = allDrives[i].
                                getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData().getProductRevLevel();

                driveFWAttributes.setAttributes(ATAVendorId, ATAProductId, productRevLevel);

                /* Look for a selected ata translator package compatible with the drive. */
                for(int j = 0; j < m_SelectedATATranslatorPackages.size(); j++)
                {
                    ATATranslatorPkg = (DrivePackageWrapper)m_SelectedATATranslatorPackages.elementAt(j);
                    if(ParallelDriveDownloadUtil.isCompatible(ATATranslatorPkg, driveFWAttributes, 2))
                    {
                        // Example: a drive with status 7 and cause 32 that matched no drive
                        // package was put in m_IncompatibleDriveList above. If a translator
                        // package matches now, it moves out of that list and into this one, so it
                        // appears only in the compatible table, as a translator row.
                        m_CompatibleATATranslatorList.add(allDrives[i]);

                        /* If the drive's failure cause is the ata translator, a compatible ata translator
                         * package means the drive no longer belongs in the incompatible drive list.
                         */
                        if (allDrives[i].getCause().getValue() == 32 &&
                                m_IncompatibleDriveList.contains(allDrives[i]))
                        {
                            m_IncompatibleDriveList.remove(allDrives[i]);
                        }
                        isCompatible = true;
                        break;
                    }
                }

                /* If we don't find a compatible ata translator firmware, add to the incompatible ata list. */
                if(!isCompatible)
                {
                    // Only drives that passed the check above get here, so excluded drives never
                    // appear in either translator list.
                    m_IncompatibleATATranslatorList.add(allDrives[i]);
                }
            }
        }
    }

    /* Table model for displaying drive information of compatible/incompatible drive types in tables. */
    private class DriveCandidatesTableModel extends SortEnabledTableModel
    {
        /* Column positions. */
        private static final int        VENDOR_COLUMN = 0;
        /**
         * These indices must match the order of m_ColumnHeadings; DRAWER_COLUMN (3) is also the
         * view index the panel's constructor removes when m_HasWembleyTrayInArray is false.
         */
        private static final int        PRODUCT_ID_COLUMN = 1;
        private static final int        TRAY_COLUMN = 2;
        private static final int        DRAWER_COLUMN = 3;
        private static final int        SLOT_COLUMN = 4;
        private static final int        TYPE_COLUMN = 5;
        private static final int        CURRENT_FW_COLUMN = 6;
        private static final int        PROPOSED_FW_COLUMN = 7;
        private static final int        STATUS_COLUMN = 8;
        private static final int        VOLUME_GRP_COLUMN = 9;
        private static final int        MODE_COLUMN = 10;

        /**
         * Eleven headings; getColumnCount() returns this length, and getColumnName() indexes it
         * directly.
         */
        private String []   m_ColumnHeadings =
        {
            /* Vendor */ Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VENDOR"),
            /* Product ID*/ Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID"),
            /* Tray */ Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY"),
            /* Drawer */ Resource.getString("PDFD_DRIVE_TABLE_COLUMN_DRAWER"),
            /* Slot */ Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT"),
            /* Type*/ Resource.getString("PDFD_DRIVE_TABLE_COLUMN_DEVICE_TYPE"),
            /* Current FW*/ Resource.getString("PDFD_DRIVE_TABLE_COLUMN_CURRENT_FIRMWARE"),
            /* Proposed FW */ Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE"),
            /* Status*/ Resource.getString("PDFD_DRIVE_TABLE_COLUMN_STATUS"),
            /* Volume group */ Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP"),
            /* Mode */ Resource.getString("PDFD_DRIVE_TABLE_COLUMN_MODE")
        };

        /**
         * Rows are supplied afterwards through setData() in refresh(); nothing needs to be set up
         * here.
         */
        public DriveCandidatesTableModel()
        {
        }

        @Override
        public int getColumnCount()
        {
            return m_ColumnHeadings.length;
        }

        @Override
        public String getColumnName(int column)
        {
            String  columnName = "";

            // An index outside the heading range yields an empty name instead of an exception.
            if(column >= 0 && column < m_ColumnHeadings.length)
            {
                columnName = m_ColumnHeadings[column];
            }

            return columnName;
        }

        /** Provides access to the data.
         *
         * @param tableEntry a <code>DriveTableDisplayedInfo</code>
         * @param columnNumber a <code>int</code>
         * @return an <code>Object</code>
         */
        @Override
        protected Object getColumnAt(Object tableEntry, int columnNumber)
        {
            Object value = null;
            String defaultValue = "";
            // Every cell lookup resolves the row's DriveInfo through the current m_SAInfo, so the
            // drawer and type columns follow the drive's tray as m_SAInfo reports it.
            DriveInfo driveInfo = m_SAInfo.getDriveInfoFor(((DriveTableDisplayedInfo)tableEntry).getDriveRef());            
            boolean isDriveInWembelyTray = ProfileUtil.isDriveInWembleyTray(driveInfo);
            
            switch(columnNumber)
            {
                case VENDOR_COLUMN:
                {
                    value = ((DriveTableDisplayedInfo) tableEntry).getVendor();
                    break;
                }
                case PRODUCT_ID_COLUMN:
                {
                    value = ((DriveTableDisplayedInfo) tableEntry).getProductID();
                    break;
                }
                case TRAY_COLUMN:
                {
                    // Tray, drawer and slot are wrapped in SortManager so they sort as numbers:
                    // "2" against "10" gives 2 - 10 = -8, putting 2 first, where plain string
                    // order would put "10" first.
                    value = new SortManager(((DriveTableDisplayedInfo) tableEntry).getTray());
                    break;
                }
                case DRAWER_COLUMN:
                {
                    /* Only show the drawer for Wembley. */
                    if (isDriveInWembelyTray)
                    {
                        value = new SortManager(((DriveTableDisplayedInfo) tableEntry).getDrawer());
                    }
                    break;
                }
                case SLOT_COLUMN:
                {
                    value = new SortManager(((DriveTableDisplayedInfo)tableEntry).getDriveSlotName());
                    break;
                }
                case TYPE_COLUMN:
                {
                    /* Drives in wembley trays show their device type rather than the plain type. */
                    if (isDriveInWembelyTray)
                    {
                        value = ((DriveTableDisplayedInfo) tableEntry).getDeviceType();
                    }
                    else
                    {
                        value = ((DriveTableDisplayedInfo) tableEntry).getType();
                    }
                    break;
                }
                case CURRENT_FW_COLUMN:
                {
                    value = ((DriveTableDisplayedInfo) tableEntry).getCurrentFW();
                    break;
                }
                case PROPOSED_FW_COLUMN:
                {
                    value = ((DriveTableDisplayedInfo) tableEntry).getProposedFW();
                    break;
                }
                case STATUS_COLUMN:
                {
                    value = ((DriveTableDisplayedInfo) tableEntry).getStatus();
                    break;
                }
                case VOLUME_GRP_COLUMN:
                {
                    value = ((DriveTableDisplayedInfo) tableEntry).getVolumeGroup();
                    break;
                }
                case MODE_COLUMN:
                {
                    value = ((DriveTableDisplayedInfo) tableEntry).getMode();
                    break;
                }
                // An unknown column index yields an empty string, so the table never receives null
                // for it.
                default:
                {
                    value = "";
                    break;
                }
            }
            return value;
        }

        /* Provides support for sorting.
         * Returns: the <code>Class</code> type of the specified column.
         */
        @Override
        public Class getColumnClass(int columnIndex)
        {
            // Tray, drawer and slot report SortManager.class, matching the objects getColumnAt()
            // returns, so the sorting table can compare them with compareTo(); every other known
            // column is a String. Unknown indices also fall back to String but are traced.
            Class columnClass;

            switch (columnIndex)
            {
                case VENDOR_COLUMN:
                {
                    columnClass = String.class;
                    break;
                }
                case PRODUCT_ID_COLUMN:
                {
                    columnClass = String.class;
                    break;
                }
                case TRAY_COLUMN:
                 {
                    columnClass = SortManager.class;
                    break;
                }
                case DRAWER_COLUMN:
                 {
                    columnClass = SortManager.class;
                    break;
                }
                case SLOT_COLUMN:
                {
                    columnClass = SortManager.class;
                    break;
                }
                case TYPE_COLUMN:
                {
                    columnClass = String.class;
                    break;
                }
                case CURRENT_FW_COLUMN:
                {
                    columnClass = String.class;
                    break;
                }
                case PROPOSED_FW_COLUMN:
                {
                    columnClass = String.class;
                    break;
                }
                case STATUS_COLUMN:
                {
                    columnClass = String.class;
                    break;
                }
                case VOLUME_GRP_COLUMN:
                {
                    columnClass = String.class;
                    break;
                }
                case MODE_COLUMN:
                {
                    columnClass = String.class;
                    break;
                }
                default:
                {
                    columnClass = String.class;
                    Trace.println(79, "No object for column in TableModel.");
                    break;
                }

            }

            return columnClass;
        }
    }

    /* This class is used to suppress the ability to select anything in the list of firmware packages. */
    private class DriveFirmwareInfoListSelectionModel extends DefaultListSelectionModel
    {
        /**
         * Reporting every index as unselected means the list never paints a selection highlight,
         * although clicks still update the underlying DefaultListSelectionModel.
         */
        @Override
        public boolean isSelectedIndex(int index)
        {
            return false;
        }
    }

    /**
     * Sortable wrapper for the numeric tray, drawer and slot columns.
     * The displayed string is kept for display; an index value is derived from it for comparing:
     * the "unknown" text sorts as -2, the dash character as -1, anything else as its integer value.
     */
    public class SortManager implements Comparable
    {
        /* The toString() is used to display this object in the table. */
        String      displayString;
        /* The numerical representation used by compareTo(). */
        int         indexValue;

        /* Stores the displayed value and computes its index value for sorting. */
        public SortManager(Object o)
        {
            // The argument must not be null, because every non-String value is turned into text
            // through toString().
            if (o instanceof String)
            {
                displayString = (String)o;
            }
            else
            {
                displayString = o.toString();
            }

            if (displayString.equalsIgnoreCase(Resource.getString("UNKNOWN")))
            {
                indexValue = -2;
            }
            else if (displayString.equalsIgnoreCase(Resource.getString("PDFD_DASH_CHARACTER")))
            {
                indexValue = -1;
            }
            else
            {
                // Any text other than the two resource strings must be an integer, or
                // Integer.parseInt throws NumberFormatException out of this constructor, which
                // getColumnAt() calls for tray, drawer and slot cells.
                indexValue = Integer.parseInt(displayString);
            }
        }

        /* Compares this object to SortManager objects, strings or integers; anything else compares as 0. */
        @Override
        public int compareTo(Object obj)
        {
            // SortManagers and strings are re-parsed into a new SortManager from their text,
            // Integers compare by value, and any other object is treated as the value 0. The plain
            // difference is returned: 3 against the unknown text gives 3 - (-2) = 5, so unknown
            // sorts first and the dash next, as long as the subtraction stays within int range.
            int toValue = 0;

            if (obj instanceof SortManager || obj instanceof String)
            {
                SortManager tmpSortManager = new SortManager(obj);
                toValue = tmpSortManager.indexValue;
            }
            else if (obj instanceof Integer)
            {
                Integer tmpInt = (Integer)obj;
                toValue = tmpInt;
            }

            return indexValue - toValue;
        }

        /**
         * Returns the display string, so the table shows the original text, such as the dash,
         * rather than the index value used for sorting.
         */
        @Override
        public String toString()
        {
            return displayString;
        }
    }

}
