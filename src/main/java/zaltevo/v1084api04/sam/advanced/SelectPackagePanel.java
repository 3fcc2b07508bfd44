/*
 * Builds the wizard card where the user chooses drive firmware package files to download to the
 * storage array. The card shows two read-only lists of the firmware the array's drives report:
 * drive firmware, and ATA translator firmware, which appears only on arrays with a Wembley tray
 * but no Wembley SAS tray. It also shows a table of the chosen packages, which are kept in the
 * parent wizard's selected-package Vector. Add opens a DrivePackageFileChooser, and addPackage and
 * onRemove change that Vector, recompute conflicts through ParallelDriveDownloadUtil and rebuild
 * the table rows as PackageDisplayedInfo objects, while conflicts disable Next/Finish, Back and
 * Add. refresh runs a background task that reloads the array data and then redraws the lists, and
 * a wrapping focus policy routes Tab from Add through the table to Remove.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Panel to add or remove drive firmware files to/from the drive
 *  firmware download wizard.
 *
 */
public class SelectPackagePanel extends JPanel implements ActionListener, ListSelectionListener {

    /** Amount of time that the background thread sleeps before refreshing
     *  the array information.
     */
    private static final int DRIVE_DOWNLOAD_REFRESH_WAIT_TIME = 3000;

    /** This panel's parent */
    private ParallelDriveDownloadWizard m_Parent;

    /** Button to remove a selected package */
    private JButton m_RemoveButton =
        new JButton(Resource.getString("PDFD_REMOVE_BUTTON_TEXT"));

    /** Button to add package(s) */
    JButton m_AddButton = new JButton(Resource.getString("PDFD_ADD_BUTTON_TEXT"));

    /** Holds drive-specific information for the selected package */
    private TextAreaNoFocus m_SelectedPkgInfoText = new TextAreaNoFocus();

    /** Table model containing a list of selected drive packages */
    private SortEnabledTableModel m_SelectedPkgTableModel =
        new PackageTableModel();

    /** Table containing a list of selected drive packages */
    private SortEnabledJTable m_SelectedPkgTable =
        new SortEnabledJTable(m_SelectedPkgTableModel);

    /** Packages currently installed on the array */
    private DriveFWAttributes[] m_DriveFWInfoList;

    /** ATA tray translator packages currently installed on the array */
    private DriveFWAttributes[] m_ATATranslatorFWInfoList;

    /** List of drive package displayed information */
    private PackageDisplayedInfo[] m_PackageDisplayedInfo;

    /** List of items in the list that are in conflict */
    private int[] m_ItemsInConflict;

    /** List of currently-installed drives/translators */
    private JList m_DriveFirmwareInfoList = new JList();
    /**
     * Filled by displayCurrentATATranslatorFW on every call, but placed on screen only when the
     * array has a Wembley tray and no Wembley SAS tray; otherwise it is populated yet never added
     * to panel1.
     */
    private JList m_ATATranslatorFWList  = new JList();

    /** Limit on the number of firmware files the array can accept */
    private int m_MaxNumOfPackages = 0;

    /** Indicates whether the array contains a Wembley tray */
    private boolean m_HasWembleyTrayInArray = false;

    /** Indicates whether the array contains a Wembley SAS tray */
    private boolean m_HasWembleySasTrayInArray = false;

    /** Cached storage array facade */
    private StorageArrayFacade m_Facade;

    /** Cached data from the array */
    private StorageArrayInfo m_SAInfo;

    /**
     * The focus policy that was in effect on m_FocusCycleRoot when the constructor ran;
     * CardTraversalPolicy delegates to it for everything it does not override.
     */
    FocusTraversalPolicy m_CardFocusTraversal;
    /**
     * Either this panel, if it is itself a focus cycle root, or the parent wizard; this is the
     * container whose policy is replaced by a CardTraversalPolicy.
     */
    Container m_FocusCycleRoot;

    /**
     * Constructs a new instance of <code>SelectPackagePanel</code>
     *
     */
    SelectPackagePanel(StorageArrayFacade facade, ParallelDriveDownloadWizard parent)
    {

        // Intro text at the top of the card; its wording switches to the Wembley variant under the
        // same tray condition used throughout the class.
        TextAreaNoFocus text = new TextAreaNoFocus();

        JPanel currentPackagePanel = new JPanel(new BorderLayout());
        JPanel selectPanel = new JPanel(new BorderLayout());
        JLabel label = new JLabel();
        JPanel buttonPanel = new JPanel();
        JPanel infoPanel = new JPanel();
        JScrollPane packageScrollPane = new JScrollPane(m_SelectedPkgTable);
        JPanel topPanel = new JPanel();
        JPanel titlePanel = new JPanel();
        JPanel packageListPanel = new JPanel();
        // DriveInfo objects are copied into a Vector because
        // ParallelDriveDownloadUtil.getDriveFWAttributes takes a Vector.
        Vector driveVector = new Vector();
        JLabel label2 = new JLabel();
        JLabel label3 = new JLabel();
        JPanel panel1 = new JPanel();
        GridBagConstraints constraints = new GridBagConstraints();
        m_Parent = parent;
        m_Facade = facade;
        // Snapshot of array data; it must be set before displayCurrentDriveFW and
        // displayCurrentATATranslatorFW run below, since both read m_SAInfo, and
        // RefreshFacadeTaskAdapter later replaces it.
        m_SAInfo = m_Facade.getStorageArrayInfo();
        // Both flags are computed once here; the combination "Wembley tray present and no Wembley
        // SAS tray" picks the alternate texts, the extra translator list and the chooser
        // constructor everywhere in this class.
        m_HasWembleyTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade);
        m_HasWembleySasTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleySasTray(m_Facade);
        DriveInfo[] tempList = m_SAInfo.getDriveInfos();
        for (int count = 0; count < tempList.length; count++)
        {
            driveVector.addElement(tempList[count]);
        }
        // This result is recomputed by displayCurrentDriveFW a few lines later, which rebuilds the
        // same attributes from the same m_SAInfo.
        m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes(driveVector);
        // Cap checked at the end of addPackage; for example, with a limit of 4, Add is disabled as
        // soon as the fourth package enters the wizard's list.
        m_MaxNumOfPackages =
            m_SAInfo.getFeatureParameters().getMaxDriveDownloadFiles();
        setLayout(new BorderLayout());
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

        // Matching the panel background makes the text area read as a label rather than an input
        // field.
        text.setBackground(this.getBackground());
        if( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
            text.setText(Resource.getString("PDFD_WEMBLEY_SELECT_PACKAGE_INTRO_TEXT"));
        else
            text.setText(Resource.getString("PDFD_SELECT_PACKAGE_INTRO_TEXT"));
        topPanel.add(text);
        currentPackagePanel.setLayout(new BorderLayout());
        currentPackagePanel.setBorder(new TitledBorder(Resource.getString("PDFD_CURRENT_FIRMWARE_PACKAGE_BORDER")));
        panel1.setLayout(new GridBagLayout());
        panel1.setBorder(BorderFactory.createEmptyBorder(0, 12, 6, 12));
        // panel1 stacks its children in column 0: drive firmware label at row 0, drive list at row
        // 1, and for the Wembley case the translator label and list at rows 2 and 3.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.weightx = 1.0;
        // setLabelFor on the scroll pane lets the mnemonic move focus to the installed-drive list.
        label2 = new JLabel(Resource.getString("PDFD_DRIVE_FIRMWARE_INFO"));
        label2.setDisplayedMnemonic(Resource.getChar("PDFD_DRIVE_FIRMWARE_LIST_MNEMONIC"));
        panel1.add(label2,
            constraints);

        // The selection model's isSelectedIndex returns false for every index, so rows never paint
        // as selected; the list stays enabled so it can still be scrolled.
        m_DriveFirmwareInfoList.setSelectionModel(new DriveFirmwareInfoListSelectionModel());
        m_DriveFirmwareInfoList.setEnabled(true);
        m_DriveFirmwareInfoList.setBackground(this.getBackground());
        // Fills the drive list from m_SAInfo; the list must exist with its selection model set
        // before this call.
        displayCurrentDriveFW();
        m_ATATranslatorFWList.setSelectionModel(new DriveFirmwareInfoListSelectionModel());
        m_ATATranslatorFWList.setEnabled(true);
        m_ATATranslatorFWList.setBackground(this.getBackground());
        displayCurrentATATranslatorFW();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.weightx = 1.0;
        constraints.insets = new Insets(6, 0, 0, 0);
        // The 200x60 preferred size keeps the list short; longer contents scroll inside the pane.
        JScrollPane fwTop = new JScrollPane(m_DriveFirmwareInfoList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        label2.setLabelFor(fwTop);
        panel1.add(fwTop, constraints);
        fwTop.setPreferredSize(new Dimension(200, 60));

        if( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.NORTH;
            constraints.weightx = 1.0;
            constraints.insets = new Insets(6, 0, 0, 0);
            label2 = new JLabel(Resource.getString("PDFD_ATA_TRANSLATOR_FIRMWARE_INFO"));
            label2.setDisplayedMnemonic(Resource.getChar("PDFD_ATA_TRANSLATOR_FIRMWARE_LIST_MNEMONIC"));
            panel1.add(label2,
                constraints);
            constraints.gridx = 0;
            constraints.gridy = 3;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.NORTH;
            constraints.weightx = 1.0;
            constraints.insets = new Insets(6, 0, 0, 0);
            JScrollPane fwBottom = new JScrollPane(m_ATATranslatorFWList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            label2.setLabelFor(fwBottom);
            panel1.add(fwBottom, constraints);
            fwBottom.setPreferredSize(new Dimension(200, 60));
        }

        currentPackagePanel.add(panel1, BorderLayout.NORTH);
        topPanel.add(Box.createVerticalStrut(12));
        topPanel.add(currentPackagePanel);
        this.add(topPanel, BorderLayout.NORTH);
        selectPanel.setLayout(new BorderLayout());
        selectPanel.setBorder(new TitledBorder(Resource.getString("PDFD_SELECT_PACKAGE_BORDER")));
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.Y_AXIS));
        titlePanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 6, 12));
        label.setText(Resource.getString("PDFD_SELECT_PACKAGE_TABLE_TITLE"));
        label.setDisplayedMnemonic(Resource.getChar("PDFD_SELECT_PACKAGE_TABLE_TITLE_MNEMONIC"));
        titlePanel.add(label);
        selectPanel.add(titlePanel, BorderLayout.NORTH);
        m_SelectedPkgTable.setShowGrid(false);
        // With no header, column 1 shows only the conflict mark, painted red by
        // PackageTableRenderer, beside the package name.
        m_SelectedPkgTable.setTableHeader(null);
        m_SelectedPkgTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_SelectedPkgTable.setAutoCreateColumnsFromModel(false);
        m_SelectedPkgTable.setBackground(UIManager.getColor("window"));
        m_SelectedPkgTable.setRowSelectionAllowed(true);
        // This panel's valueChanged runs on every selection change, updating the Remove button and
        // the package details text.
        m_SelectedPkgTable.getSelectionModel().addListSelectionListener(this);
        // The renderer is registered by the class column 1 reports, so any other column that
        // reports the same class is painted by it as well.
        m_SelectedPkgTable.setDefaultRenderer(m_SelectedPkgTable.getColumnClass(1),
                new PackageTableRenderer());
        label.setLabelFor(m_SelectedPkgTable);

        /*
         * When the selected package table gains focus and nothing is
         * selected yet, the first row is selected.
         */
        m_SelectedPkgTable.addFocusListener(new FocusAdapter() {
            // An empty table leaves the selection alone; otherwise selecting row 0 fires
            // valueChanged, which enables Remove and shows that package's details.
            public void focusGained(FocusEvent fe) {
                if (m_SelectedPkgTable.getRowCount() > 0) {
                    if (m_SelectedPkgTable.getSelectedRowCount() == 0) {
                        m_SelectedPkgTable.setRowSelectionInterval(0,0);
                    }
                }
            }
        });
        packageListPanel.setLayout(new BorderLayout());
        packageListPanel.setBorder(new EmptyBorder(0, 12, 0, 0));
        packageListPanel.add(packageScrollPane, BorderLayout.CENTER);
        buttonPanel.setLayout(new GridBagLayout());
        m_RemoveButton.setMnemonic(Resource.getChar("PDFD_SELECT_PACKAGE_REMOVE_BUTTON_MNEMONIC"));

        m_AddButton.setMnemonic(Resource.getChar("PDFD_SELECT_PACKAGE_ADD_BUTTON_MNEMONIC"));
        // A fresh constraints object drops the insets and weights set for panel1; REMAINDER places
        // each button on its own row.
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 12, 0, 12);
        constraints.anchor = GridBagConstraints.NORTH;
        buttonPanel.add(m_AddButton, constraints);
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // Giving Remove all the vertical weight puts the spare height below it, so both buttons
        // stay at the top of the column.
        constraints.weighty = 1.0;
        constraints.insets = new Insets(6, 12, 0, 12);
        constraints.anchor = GridBagConstraints.NORTH;
        buttonPanel.add(m_RemoveButton, constraints);
        packageListPanel.add(buttonPanel, BorderLayout.EAST);
        selectPanel.add(packageListPanel, BorderLayout.CENTER);
        infoPanel.setLayout(new BorderLayout());
        infoPanel.setBorder(new EmptyBorder(12, 24, 12, 12));
        label3.setText(Resource.getString("PDFD_SELECTED_PACKAGE_INFO_TITLE"));
        infoPanel.add(label3,BorderLayout.NORTH);
        m_SelectedPkgInfoText.setMargin(new Insets(0, 18, 0, 0));
        m_SelectedPkgInfoText.setBackground(this.getBackground());

        // Initial details text is the same header displayPackageInfo shows when no row is
        // selected.
        if( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray )
            m_SelectedPkgInfoText.setText( Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER_WEMBLEY"));
        else
            m_SelectedPkgInfoText.setText( Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER"));

        infoPanel.add(m_SelectedPkgInfoText,
                      BorderLayout.CENTER);
        selectPanel.add(infoPanel,
                        BorderLayout.SOUTH);
        this.add(selectPanel, BorderLayout.CENTER);
        m_AddButton.addActionListener(this);
        m_RemoveButton.addActionListener( this);
        // Remove waits for valueChanged to see a selection, and Next/Finish waits for addPackage
        // or onRemove to find packages without conflicts.
        m_RemoveButton.setEnabled(false);
        m_Parent.setNextFinishButtonEnabled(false);


        m_CardFocusTraversal = this.getFocusTraversalPolicy();

        // Use this panel's own policy if it is a focus cycle root; otherwise take the parent
        // wizard's policy and replace it there.
        if (this.isFocusCycleRoot()) {
            m_CardFocusTraversal = this.getFocusTraversalPolicy();
            m_FocusCycleRoot = this;
        } else {
            m_CardFocusTraversal = m_Parent.getFocusTraversalPolicy();
            m_FocusCycleRoot = m_Parent;
        }
        // With no existing policy nothing is wrapped, and focus order stays as Swing computes it.
        if (m_CardFocusTraversal != null) {
            m_FocusCycleRoot.setFocusTraversalPolicy(
                setTraversalOrder(m_FocusCycleRoot, m_CardFocusTraversal));
        }
    }

    /**
     * Called when Add or Remove buttons are clicked
     *
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();
        if (source == m_RemoveButton)
        {
            // Selected view rows are converted to model indices because the table can be sorted;
            // model row i was built from the wizard's package i in setTableData, so these indices
            // match the Vector's order.
            int[] selectedRows = new int[m_SelectedPkgTable.getSelectedRows().length];
            for (int row = 0 ; row < selectedRows.length; row ++) {
                selectedRows[row] = m_SelectedPkgTable.convertRowIndexToModel(m_SelectedPkgTable.getSelectedRows()[row]);
            }
            onRemove(selectedRows);
        }
        else if (source == m_AddButton)
        {
            onBrowse();
        }
    }

    /*
     * Called when selections are made to the drive package table
     *
     */
    public void valueChanged(ListSelectionEvent lse) {
        // These are view row indices.
        int[] selectedIndices = m_SelectedPkgTable.getSelectedRows();

        // Remove is enabled only when the wizard holds at least one package and at least one table
        // row is selected.
        if ((m_Parent.getSelectedPackages().size() > 0) && (selectedIndices.length > 0)) {
            m_RemoveButton.setEnabled(true);
        }
        else {
            m_RemoveButton.setEnabled(false);
        }

        // Shows the header, the multiple-selection text or one package's details, depending on how
        // many indices are passed.
        displayPackageInfo(selectedIndices);
    }

    /**
     * Shows the current drive firmware installed in the storage array
     *
     */
    void displayCurrentDriveFW()
    {
        // Rebuilds m_DriveFWInfoList from the current m_SAInfo, so calling it after
        // RefreshFacadeTaskAdapter has replaced m_SAInfo shows the new revisions.
        StringBuffer driveFW = new StringBuffer("");
        Vector driveVector = new Vector();
        Vector temp = new Vector();
        DriveInfo[] tempList = m_SAInfo.getDriveInfos();
        for (int i = 0; i < tempList.length; i++)
        {
            driveVector.addElement(tempList[i]);
        }
        m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes( driveVector );

        // Each list entry is model, PDFD_LEFT_PARAM, revision and PDFD_RIGHT_PARAM concatenated;
        // model "M" with revision "R" yields "M" + left text + "R" + right text. JList renders the
        // StringBuffer through toString.
        for (int i = 0; i < m_DriveFWInfoList.length; i++)
        {
            driveFW.append(m_DriveFWInfoList[i].getDriveModel());
            driveFW.append(Resource.getString("PDFD_LEFT_PARAM"));
            driveFW.append(m_DriveFWInfoList[i].getFWRevision());
            driveFW.append(Resource.getString("PDFD_RIGHT_PARAM"));
            temp.add(driveFW);
            // A new buffer for each entry keeps the list elements separate; appending to the one
            // already added would change that entry too.
            driveFW = new StringBuffer();
        }
        m_DriveFirmwareInfoList.setListData(temp);
    }

    /**
     * Shows the drive translator firmware installed in the storage array
     *
     */
    void displayCurrentATATranslatorFW()
    {
        StringBuffer driveFW = new StringBuffer("");
        Vector driveVector	 = new Vector();
        Vector temp = new Vector();
        DriveInfo[] tempList = m_SAInfo.getDriveInfos();
        for (int i = 0; i < tempList.length; i++)
        {
            // Only drives whose tray type value is 16 and whose physical drive type value is 3 are
            // passed on for translator attributes; all other drives are skipped.
            if( tempList[i].getLocationInfo().getTrayInfo().getType().getValue() == 16 &&
                tempList[i].getPhyDriveType().getValue() == 3)
                driveVector.addElement(tempList[i]);
        }
        m_ATATranslatorFWInfoList = ParallelDriveDownloadUtil.getATATranslatorFWAttributes( driveVector );
        // A null result leaves temp empty, so setListData below clears any entries shown earlier.
        if( null == m_ATATranslatorFWInfoList )
        {
            //nothing to display
        }
        else
        {
          for (int i = 0; i < m_ATATranslatorFWInfoList.length; i++)
          {
              driveFW.append(m_ATATranslatorFWInfoList[i].getDriveModel());
              driveFW.append(Resource.getString("PDFD_LEFT_PARAM"));
              driveFW.append(m_ATATranslatorFWInfoList[i].getFWRevision());
              driveFW.append(Resource.getString("PDFD_RIGHT_PARAM"));
              temp.add(driveFW);
              driveFW = new StringBuffer();
          }
        }
        m_ATATranslatorFWList.setListData(temp);
    }

    /**
     * Opens a <code>DrivePackageFileChooser</code> to browse the filesystem
     * and add the <code>DrivePackageWrapper</code>
     * selected to the list of packages to download.
     *
     */
    void onBrowse()
    {

        // Wait cursor while the chooser is built; the previous cursor comes back once setVisible
        // returns.
        Cursor previousCursor = getCursor();
        Cursor waitCursor = null;
        waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        setCursor(waitCursor);
        DrivePackageFileChooser chooser = null;
        // Only the Wembley-without-SAS case hands the chooser the translator attributes as well as
        // the drive attributes.
        if( (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray) )
            chooser = new DrivePackageFileChooser(m_Parent, m_DriveFWInfoList, m_ATATranslatorFWInfoList, m_Facade);
        else
            chooser = new DrivePackageFileChooser(m_Parent, m_DriveFWInfoList, m_Facade);

        chooser.setVisible(true);
        setCursor(previousCursor);
    }

    /**
     * Refresh the information from the current array before getting the
     *  latest drive firmware versions.
     *
     */
    void refresh() {
        // Each call creates and starts a new task; its success or failure callbacks below update
        // this panel or close the wizard.
        RefreshFacadeTaskAdapter rfTA = new RefreshFacadeTaskAdapter(m_Parent, m_Facade);
        rfTA.start();
    }

    /**
     * Called after a <code>DrivePackageWrapper</code> is selected and added to a list.
     *  Adjusts the list of packages to download, updates the list of packages
     *  displayed, and checks the packages for conflicts.
     *
     */
    void addPackage(DrivePackageWrapper pkgWrapper) {
        String[] allPackages = null;
        DrivePackageWrapper[] allPackagesWrapper = null;

        // The package goes into the wizard's Vector first, so the conflict check below includes
        // it.
        m_Parent.addPackage(pkgWrapper);

        allPackages = new String[m_Parent.getSelectedPackages().size()];
        for( int i = 0; i < allPackages.length; i++)
        {
            allPackages[i] = ((DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i)).getPackageName();
        }
        allPackagesWrapper = new DrivePackageWrapper[allPackages.length];
        m_Parent.getSelectedPackages().copyInto(allPackagesWrapper);
        // Conflict indices are positions in the wizard's Vector, and these match the model rows
        // built by setTableData and markRowsInConflict.
        m_ItemsInConflict = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(allPackagesWrapper);

        // show errors IFF conflicts exist in the file list
        if( ! ( m_ItemsInConflict.length == 0 ) )
        {
            //there are packages that contain conflicts, show the error
            String errorMessage = null;
            // Conflict message text uses the Wembley wording under the same tray condition as
            // elsewhere.
            if( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray )
                errorMessage = Resource.getString("PDFD_WEMBLEY_FILES_IN_CONFLICT_MSG_BOX_TEXT");
            else
                errorMessage = Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TEXT");
            // Rows are marked only when the message box closes; closeWindow then also disables
            // Next/Finish, Back and Add, so the user can continue only by removing packages, and
            // onRemove re-enables Add once no conflicts remain.
            MessageBox mb = new MessageBox(m_Parent, Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TITLE"),
                errorMessage, 2, 4, 10)
            {
                protected void closeWindow()
                {
                    super.closeWindow();
                    markRowsInConflict(m_ItemsInConflict);
                    m_Parent.setNextFinishButtonEnabled( false );
                    m_Parent.setBackButtonEnabled( false );
                    m_AddButton.setEnabled( false );


                }
            };
            mb.setVisible( true );

        }
        else
        {
            // No conflicts: rows are rebuilt with no marks and Add is re-enabled, since an earlier
            // conflict may have disabled it.
            setTableData();
            m_Parent.setNextFinishButtonEnabled( true );
            m_AddButton.setEnabled( true );
        }
        // Runs after both branches, so reaching the cap overrides the enable just above; with a
        // limit of 2, adding the second package leaves Add disabled.
        if (m_Parent.getSelectedPackages().size() >= m_MaxNumOfPackages) {
            m_AddButton.setEnabled( false );
        }
    }

    /**
     * Returns the indexes of the selected <code>DrivePackageWrapper</code>s
     *  that are in conflict.
     *
     * @return  int[] containing the indexes of the
     *          <code>DrivePackageWrapper</code>s in conflict
     */
     int[] getPackagesInConflict() {
         // Returns the array from the last addPackage or onRemove call, or null if neither has run
         // yet.
         return m_ItemsInConflict;
     }

    /**
     * Calculates whether the next button should be enabled.  The
     *  next button should be enabled if
     *  1) there are packages in the ready to run list
     *  2) there are no conflicts
     *
     */
    boolean shouldNextBeEnabled()
    {
        // For example, one package with no conflicts gives true, and any conflict or an empty list
        // gives false.
        return ( m_Parent.getSelectedPackages().size() > 0 ) &&
            ( m_ItemsInConflict.length == 0 );
    }

    /**
     * Resets the data in the selected package table
     */
    private void setTableData()
    {
        // One row per selected package, in Vector order and with no conflict mark; setData
        // replaces all earlier rows.
        m_PackageDisplayedInfo = new PackageDisplayedInfo[m_Parent.getSelectedPackages().size()];
        for( int i = 0; i < m_Parent.getSelectedPackages().size(); i++)
        {
            m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();
            m_PackageDisplayedInfo[i].setInfo(((DrivePackageWrapper)
                m_Parent.getSelectedPackages().elementAt(i)).getPackageName(), false);
        }
        m_SelectedPkgTableModel.setData(Arrays.asList(m_PackageDisplayedInfo));
    }

    /**
     * Sets the packages that are in the parameter to be marked in conflict
     *
     * @param   itemsThatAreInConflict
     */
    private void markRowsInConflict(int[] itemsThatAreInConflict)
    {

        // A row is marked when its position equals the first or second entry of the array; with
        // four packages and conflicts [1, 3], rows 1 and 3 get PDFD_CONFLICT_MARK and rows 0 and 2
        // do not.
        String[] allPackages = new String[m_Parent.getSelectedPackages().size()];
        m_PackageDisplayedInfo = new PackageDisplayedInfo[allPackages.length];

        for( int i = 0; i < allPackages.length ; i++)
        {
            allPackages[i] = ((DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i)).getPackageName();
            m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();
            if (i == itemsThatAreInConflict[0] || i == itemsThatAreInConflict[1])
            {
                m_PackageDisplayedInfo[i].setInfo(allPackages[i], true);
            }
            else
            {
                m_PackageDisplayedInfo[i].setInfo(allPackages[i], false);

            }
        }
        m_SelectedPkgTableModel.setData(Arrays.asList(m_PackageDisplayedInfo));
    }

    /**
     * Displays drive-specific information about the selected packages.
     *
     * @param   indices of the selected packages
     */
    private void displayPackageInfo(int[] indices)
    {
        // Zero indices show the header text, more than one shows the multiple-selection text, and
        // exactly one shows that package's vendor, model, proposed firmware and compatible
        // revisions.
        StringBuffer pkgValue = new StringBuffer("");
        String newLine = System.getProperty("line.separator");
        // Vendor and model default to a single space, which is what appears if the package is
        // neither a drive package nor an ATA translator package.
        String temp = " ";
        String temp1 = " ";
        String temp2 = " ";
        String[] td = null;

        if (indices.length == 0)
        {
            if( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
            {
                pkgValue.append(Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER_WEMBLEY"));
            }
            else
            {
                pkgValue.append(Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER"));
            }
        }
        else if (indices.length > 1)
        {
            pkgValue.append(Resource.getString("PDFD_MULTIPLE_SELECTED_INFO"));
        }
        else
        {
            // indices[0] is used directly as a position in the wizard's Vector.
            DrivePackageWrapper pkg = ((DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(indices[0]));
            if( pkg.isDrivePackage() )
            {
                // Drive packages report drive vendor, model and compatible firmware revisions,
                // while translator packages report interposer vendor, model and compatible product
                // revision levels.
                temp = pkg.getDriveVendor();
                temp1 = pkg.getDriveModel();
                td = pkg.getCompatibleFWRevisions();
            }
            else if( pkg.isATATranslatorPackage())
            {
                temp = pkg.getInterposerVendor();
                temp1 = pkg.getInterposerModel();
                td = pkg.getCompatibleProductRevLevels();
            }

            if( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray )
                pkgValue.append(Resource.getString("PDFD_PACKAGE_WEMBLEY_DRIVE_VENDOR"));
            else
                pkgValue.append(Resource.getString("PDFD_PACKAGE_DRIVE_VENDOR"));

            pkgValue.append(temp);
            pkgValue.append(newLine);

            if( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray )
                pkgValue.append( Resource.getString("PDFD_PACKAGE_WEMBLEY_DRIVE_PRODUCT_ID"));
            else
                pkgValue.append( Resource.getString("PDFD_PACKAGE_DRIVE_PRODUCT_ID"));
            pkgValue.append( temp1 );
            pkgValue.append(newLine);
            pkgValue.append(Resource.getString("PDFD_PACKAGE_PROPOSED_FIRMARE"));
            pkgValue.append( pkg.getFirmwareRevision());
            pkgValue.append(newLine);
            pkgValue.append(Resource.getString("PDFD_PACKAGE_COMPATIBLE_FIRMWARE"));
            for (int i=0; i < td.length; i++)
            {
                // The keyword ALLCODE, matched without regard to case, is shown as the localized
                // "all firmware levels" text.
                if (td[i].equalsIgnoreCase("ALLCODE"))
                {
                    td[i] = Resource.getString("PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS");
                }
                pkgValue.append( td[i]);
                // A separator goes between entries but not after the last one; ["A", "B", "C"]
                // becomes A, B and C joined by PDFD_COMMA.
                if( i < td.length-1)
                {
                    pkgValue.append( Resource.getString("PDFD_COMMA"));
                }
            }
        }
        m_SelectedPkgInfoText.setText(pkgValue.toString());
    }

    /**
     * Removes the selected firmware upgrade files to download.
     *
     */
    private void onRemove(int[] indices)
    {
        DrivePackageWrapper[] remainingPackages = null;
        // The wizard's removePackages is called even with no indices, but in that case nothing
        // below runs and the buttons and table stay as they were.
        m_Parent.removePackages(indices);
        if( indices.length > 0  )
        {
            remainingPackages = new DrivePackageWrapper[m_Parent.getSelectedPackages().size()];
            m_Parent.getSelectedPackages().copyInto(remainingPackages);
            m_ItemsInConflict =
                ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict( remainingPackages );
            // While conflicts remain, rows are re-marked, and Add and Back stay as addPackage's
            // conflict handling left them.
            if( m_ItemsInConflict.length != 0 )
            {
                markRowsInConflict(m_ItemsInConflict);
            }
            else
            {
                // Back is re-enabled only when the wizard reports getIsFirstTime as true.
                if(m_Parent.getIsFirstTime())
                {
                    m_Parent.setBackButtonEnabled(true);
                }

                m_AddButton.setEnabled(true);
                setTableData();
            }
            // Removing the last package leaves the list empty, so Next/Finish is disabled.
            m_Parent.setNextFinishButtonEnabled( shouldNextBeEnabled() );
        }
    }

    private FocusTraversalPolicy setTraversalOrder(final Container focusCycleRoot,
        final FocusTraversalPolicy policy)
    {
        // Wraps the existing policy so that only this card's order changes.
        FocusTraversalPolicy newPolicy = new CardTraversalPolicy(focusCycleRoot, policy);
        return newPolicy;
    }

    /**
     * Holds its own references to the facade and wizard passed in, shadowing the outer fields, and
     * writes the outer m_SAInfo when it finishes.
     */
    private class RefreshFacadeTaskAdapter extends BackgroundTaskAdapter {
        private StorageArrayFacade m_Facade;
        private ParallelDriveDownloadWizard m_Parent;

        RefreshFacadeTaskAdapter(ParallelDriveDownloadWizard parent,
            StorageArrayFacade facade) {
            super(parent, facade);
            m_Facade = facade;
            m_Parent = parent;
        }

        public void performOp() throws Exception {
            try {
                // Waits DRIVE_DOWNLOAD_REFRESH_WAIT_TIME, 3000 ms, before refreshing; an interrupt
                // ends the wait early and the refresh still runs.
                Thread.sleep(DRIVE_DOWNLOAD_REFRESH_WAIT_TIME);
            } catch (InterruptedException ie) {

            }

            m_Facade.refresh();
            // Replaces the outer snapshot, which the display methods read in success.
            m_SAInfo = m_Facade.getStorageArrayInfo();
        }

        /**
         * Cancelling the password prompt closes the whole wizard.
         */
        public void passwordCancel() {
            m_Parent.close();
        }

        /**
         * Redraws both installed-firmware lists from the new snapshot before the card is shown
         * again.
         */
        public void success() {
            displayCurrentDriveFW();
            displayCurrentATATranslatorFW();

            // if the download was stopped, clear the selected packages
            if (m_Parent.getWasStopped()) {
                m_Parent.getSelectedPackages().clear();
                setTableData();
            }
            m_Parent.showSelectPackageCard();
        }

        /**
         * Any exception from performOp closes the wizard rather than leaving the card with stale
         * data.
         */
        public void handleException(Exception e) {
            m_Parent.close();
        }
    }

        /**
         * Model for rendering the firmware upgrade files
         *
         */
      private class PackageTableModel extends SortEnabledTableModel
      {
        /**
         * Column 1 is also the column PackageTableRenderer paints red.
         */
        public static final int NUM_COLUMNS    = 2;
        public static final int PACKAGE_COLUMN = 0;
        public static final int CONFLICT_COLUMN = 1;
        private String[] m_ColumnHeadings;


    public PackageTableModel()
        {
            setHeadings();
         }

    public PackageTableModel(Object[] data)
    {
        setHeadings();
        // A null data array leaves the model with no rows.
        if (data != null)
        {
            setData(Arrays.asList(data));
        }
    }

        public void setHeadings()
        {
            m_ColumnHeadings = new String[NUM_COLUMNS];
            m_ColumnHeadings[0] =
                Resource.getString("PDFD_PACKAGE_TABLE_PACKAGE_COLUMN");
            m_ColumnHeadings[1] =
                Resource.getString("PDFD_PACKAGE_TABLE_CONFLICT_COLUMN");
        }

        /**
         * Casts each row object to PackageDisplayedInfo; any column index other than 0 or 1 yields
         * an empty string.
         */
        protected Object getColumnAt(Object item, int columnIndex)
        {
            Object value = new Object();
            switch(columnIndex)
            {
                case PACKAGE_COLUMN:
                    value = ((PackageDisplayedInfo)item).getPackageColumn();
                    break;
                case CONFLICT_COLUMN:
                    value = ((PackageDisplayedInfo)item).getConflictColumn();
                    break;
                default:
                    value = new String("");
            }
            return value;
        }

        public int getColumnCount()
        {
            return NUM_COLUMNS;
        }

        public String getColumnName(int column)
        {
            String rc = "";
            // Out-of-range column indices return an empty heading instead of throwing.
            if (column >= 0 && column < m_ColumnHeadings.length)
            {
                rc = m_ColumnHeadings[column];
            }
            return rc;
        }

    } // class PackageTableModel

    /**
     * Renderer for each row of the firmware upgrade file
     *
     */
    class PackageTableRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object obj,
            boolean isSelected, boolean hasFocus,
            int row, int column)
        {
            // Unselected cells in column 1 get a red foreground for the conflict mark, and
            // unselected cells in other columns get the look-and-feel Label.foreground color;
            // selected cells keep the colors set by the superclass.
            JLabel renderer =
                (JLabel)super.getTableCellRendererComponent(table,obj,isSelected,hasFocus, row, column);

            if (column==1)
            {
                if (!isSelected)
                    renderer.setForeground(Color.red);
            }
            else
            {
                if (!isSelected)
                    renderer.setForeground(UIManager.getDefaults().getColor("Label.foreground"));
            }
            return renderer;
        }
    }

    /**
     * Represents the displayed information for a row within the firmware upgrade file
     *
     */
    private class PackageDisplayedInfo
    {
        /**
         * m_PackageColumn holds the package name and m_ConflictColumn holds PDFD_CONFLICT_MARK or
         * an empty string; these are the two cell values the table model reads.
         */
        private String m_PackageColumn;
        private String m_ConflictColumn;
        private String m_PackageName;
        private boolean m_IsInConflict;

        public PackageDisplayedInfo()
        {
            m_PackageColumn = "";
            m_ConflictColumn = "";
            m_PackageName = "";
            m_IsInConflict = false;
        }

        /**
         * Fills the fields with the same rules as setInfo.
         */
        public PackageDisplayedInfo(String packageName, boolean isInConflict)
        {
            m_PackageColumn = "";
            m_ConflictColumn = "";
            m_PackageName = packageName;
            m_IsInConflict = isInConflict;
            if( m_IsInConflict )
            {
                m_ConflictColumn = Resource.getString("PDFD_CONFLICT_MARK");
                m_PackageColumn = m_PackageName;
            }
            else
            {
                m_PackageColumn = m_PackageName;
                m_ConflictColumn = "";
            }
        }

        public void setInfo(String packageName, boolean isInConflict)
        {
            // Both columns are recomputed on each call, so one object can switch between marked
            // and unmarked.
            m_PackageName = packageName;
            m_IsInConflict = isInConflict;
            if( m_IsInConflict )
            {
                m_ConflictColumn = Resource.getString("PDFD_CONFLICT_MARK");
                m_PackageColumn = m_PackageName;
            }
            else
            {
                m_PackageColumn = m_PackageName;
                m_ConflictColumn = "";
            }
        }

        public String getPackageColumn()
        {
            return m_PackageColumn;
        }

        public String getConflictColumn()
        {
            return m_ConflictColumn;
        }
    }

   /**
    * Selection model for the list of installed drive firmware that never
    * reports an index as selected.
    */
   private class DriveFirmwareInfoListSelectionModel extends DefaultListSelectionModel
   {
        public boolean isSelectedIndex(int index) {
            // No index is ever reported as selected, so the installed-firmware lists never paint a
            // highlighted row.
            return false;
        }
    }

    private class CardTraversalPolicy extends FocusTraversalPolicy
    {
        /**
         * Every delegated call passes originalRoot, ignoring the focusCycleRoot argument Swing
         * supplies.
         */
        FocusTraversalPolicy original;
        Container originalRoot;

        public CardTraversalPolicy(Container focusCycleRoot,
            FocusTraversalPolicy aPolicy) {
            original = aPolicy;
            originalRoot = focusCycleRoot;
        }

        public Component getDefaultComponent(Container focusCycleRoot) {
            return original.getDefaultComponent(originalRoot);
        }

        public Component getFirstComponent(Container focusCycleRoot) {
            // Add is the first component of the cycle regardless of the original policy.
            return m_AddButton;
        }

        public Component getLastComponent(Container focusCycleRoot) {
            return original.getLastComponent(originalRoot);
        }

        public Component getInitialComponent(Window window) {
            return original.getInitialComponent(window);
        }

        public Component getComponentAfter(Container focusCycleRoot,
            Component comp) {
            // Forward order is Add, then the table, then Remove, but only while the table has
            // rows; with an empty table, traversal falls back to the original policy.
            if (comp == m_AddButton) {
                if (m_SelectedPkgTable.getRowCount() > 0) {
                    return m_SelectedPkgTable;
                }
            } else if (comp == m_SelectedPkgTable) {
                if (m_SelectedPkgTable.getRowCount() > 0) {
                    return m_RemoveButton;
                }
           } else if (comp instanceof JButton) {
                JButton b = (JButton) comp;
                // A button whose text matches the localized help label, compared without regard to
                // case, is followed by Add.
                if (b.getText().equalsIgnoreCase(
                        Resource.getString("PDFD_PROGRESS_HELP_BUTTON_TEXT"))) {
                    return m_AddButton;
                }
            }

        // All other components, and the empty-table cases above, follow the original policy's
        // forward order.
        return original.getComponentAfter(originalRoot, comp);
    }

    public Component getComponentBefore(Container focusCycleRoot, Component c)
    {
        // Backward traversal is left entirely to the original policy, so Shift+Tab does not mirror
        // the forward steps above.
        return original.getComponentBefore(originalRoot, c);
    }
    }
}
