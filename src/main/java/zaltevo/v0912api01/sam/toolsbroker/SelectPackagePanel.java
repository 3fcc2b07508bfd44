/*
 * A wizard card where the user picks drive firmware package files for a parallel download. It
 * shows the array's current drive models and firmware revisions above a table of the chosen
 * packages. The wizard parent owns the Vector of selected packages. Each new pick goes through
 * addPackage, which adds it to the parent, checks all selected packages for conflicts and rebuilds
 * the table rows from the Vector. Conflicting rows get a red mark, and Next, Back and Browse stay
 * disabled until Remove clears the conflict. Selecting a row shows that package's details below
 * the table, and refresh re-reads the array in the background after a download.
 */
package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.sam.util.DriveFWAttributes;
import zaltevo.v0912api01.sam.util.DrivePackageWrapper;
import zaltevo.v0912api01.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class SelectPackagePanel
    extends JPanel
    implements ActionListener,
               ListSelectionListener
{
    // Delay before the facade is refreshed after a download.
    private static final int DRIVE_DOWNLOAD_REFRESH_WAIT_TIME = 3 * 1000;

    private JButton m_RemoveButton = new JButton(Resource.getString("PDFD_REMOVE_BUTTON_TEXT"));
    JButton m_BrowseButton = new JButton(Resource.getString("PDFD_BROWSE_BUTTON_TEXT"));

    private TextAreaNoFocus m_SelectedPkgInfoText = new TextAreaNoFocus();


    //Package table
    private SortEnabledTableModel m_SelectedPkgTableModel
        = new PackageTableModel(this);
    /**
     * Rows follow the order of the parent's selected-package Vector. Selected row indices are used
     * directly as Vector positions, both in displayPackageInfo and in the call to removePackages.
     */
    SortEnabledJTable m_SelectedPkgTable
        = new SortEnabledJTable(m_SelectedPkgTableModel);


    // Current drive firmware information
    private TextAreaNoFocus  m_CurrentFWText = new TextAreaNoFocus();

    // Class variables
    private DriveFWAttributes[] m_DriveFWInfoList;
    /**
     * Holds Vector positions returned by getIndexesOfPkgsInConflict, and an empty array means no
     * conflict. Only addPackage and onRemove assign it, so it is null until one of them has run.
     */
    int[] m_ItemsInConflict;

    // Instance of utility class packaged for display purposes
    private PackageDisplayedInfo[] m_PackageDisplayedInfo;

    // Facade and parent instances
    private StorageArrayFacade m_Facade;
    /**
     * RefreshFacadeTaskAdapter replaces this after the facade refresh, so the next
     * displayCurrentDriveFW reads the new drive list.
     */
    private StorageArrayInfo   m_SAInfo;

    private WindowListener m_CloseAfterErrorDialogClose;

    ParallelDriveDownloadWizard m_Parent;
    /**
     * The upper limit on selected packages, taken from the array's feature parameters. With a
     * limit of 4, the fourth successful addPackage disables Browse.
     */
    private int m_MaxNumOfPackages = 0;


    //
    // The ctor
    //
    SelectPackagePanel(StorageArrayFacade facade, ParallelDriveDownloadWizard parent){

        // Panels
        JPanel         currentFWPanel = new JPanel(new BorderLayout());
        JPanel         selectPkgInfoPanel= new JPanel(new BorderLayout());
        JLabel         pkgTableLabel = new WorkaroundJLabel();
        JPanel         selectButtonPanel= new JPanel(new FlowLayout());
        JPanel         infoPanel = new JPanel();

        JScrollPane    pkgScrollPane = new JScrollPane(m_SelectedPkgTable);
        JPanel         upperPanel = new JPanel();
        JPanel         northPanel = new JPanel();
        JPanel         pkgTablePanel= new JPanel();

        // Text
        TextAreaNoFocus introText = new TextAreaNoFocus();

        DriveInfo[]  driveInfos;
        Vector       driveInfoVector = new Vector();

        // Keep track of facades and parents
        m_Parent = parent;
        m_Facade = facade;

        //Get various information needed
        m_SAInfo = m_Facade.getStorageArrayInfo();

        // getDriveFWAttributes takes a Vector, so the DriveInfo array is copied into one element
        // by element.
        driveInfos = m_SAInfo.getDriveInfos();
        for(int i = 0; i < driveInfos.length; i++)
            driveInfoVector.addElement(driveInfos[i]);
        m_DriveFWInfoList =
            ParallelDriveDownloadUtil.getDriveFWAttributes(driveInfoVector);


        m_MaxNumOfPackages =
            m_SAInfo.getFeatureParameters().getMaxDriveDownloadFiles();

        this.setLayout(new BorderLayout());

        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));

        //intro. info.
        introText.setBackground(getBackground());
        introText.setText(Resource.getString("PDFD_SELECT_PACKAGE_INTRO_TEXT"));
        northPanel.add(introText);

        currentFWPanel.setLayout(new BorderLayout());
        currentFWPanel.setBorder(new TitledBorder(Resource.getString(
            "PDFD_CURRENT_FIRMWARE_PACKAGE_BORDER")));

        //current firmware label and data
        displayCurrentDriveFW();
        currentFWPanel.add("Center", m_CurrentFWText);

        northPanel.add(Box.createVerticalStrut(12));
        northPanel.add(currentFWPanel);

        this.add(northPanel, BorderLayout.NORTH);

        // Border for selected packages panel
        selectPkgInfoPanel.setLayout(new BorderLayout());
        selectPkgInfoPanel.setBorder(new TitledBorder(Resource.getString(
            "PDFD_SELECT_PACKAGE_BORDER")));

        //select package list label
        upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.Y_AXIS));
        pkgTableLabel.setText(Resource.getString("PDFD_SELECT_PACKAGE_TABLE_TITLE"));
        pkgTableLabel.setDisplayedMnemonic(Resource.getChar(
            "PDFD_SELECT_PACKAGE_TABLE_TITLE_MNEMONIC"));
        selectPkgInfoPanel.add(pkgTableLabel);
        upperPanel.add(pkgTableLabel);
        selectPkgInfoPanel.add(upperPanel, BorderLayout.NORTH);

        //select package list, remove and browse buttons
        m_SelectedPkgTable.setShowGrid(false);
        // With the header removed, the headings from PackageTableModel are never displayed.
        m_SelectedPkgTable.setTableHeader(null);
        m_SelectedPkgTable.setSelectionMode(
            ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The JTable constructor has already built columns from the model, and turning this off
        // keeps later model structure changes from rebuilding them.
        m_SelectedPkgTable.setAutoCreateColumnsFromModel(false);
        m_SelectedPkgTable.setBackground(
            UIManager.getColor("window"));
        m_SelectedPkgTable.setRowSelectionAllowed(true);

        // Set selection listener.
        m_SelectedPkgTable.getSelectionModel().addListSelectionListener(this);
        

        // The renderer is registered for whatever class column 1 reports, so it covers every
        // column that reports that same class.
        m_SelectedPkgTable.setDefaultRenderer(
                m_SelectedPkgTable.getColumnClass(1), new PackageTableRenderer(this));

        // Lets the label's mnemonic move keyboard focus to the table.
        pkgTableLabel.setLabelFor(m_SelectedPkgTable);

        // On gaining focus, if there are no selected rows, select the first row.
        m_SelectedPkgTable.addFocusListener(new FocusAdapter(){
            public void focusGained(FocusEvent e){
                // Table doesn't really have focus so the first row doesn't get 
                // selected automatically.
                if(m_SelectedPkgTable.getSelectedRowCount() == 0
                    && m_SelectedPkgTable.getRowCount() > 0)
                    m_SelectedPkgTable.setRowSelectionInterval(0,0);
            }
        });

        pkgTablePanel.setLayout(new BorderLayout());
        pkgTablePanel.add(pkgScrollPane,BorderLayout.CENTER);

        selectButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        m_RemoveButton.setMnemonic(Resource.getChar(
            "PDFD_SELECT_PACKAGE_REMOVE_BUTTON_MNEMONIC"));
        m_BrowseButton.setMnemonic(Resource.getChar(
            "PDFD_SELECT_PACKAGE_BROWSE_BUTTON_MNEMONIC"));

        selectButtonPanel.add(m_RemoveButton);
        selectButtonPanel.add(m_BrowseButton);

        pkgTablePanel.add(selectButtonPanel, BorderLayout.SOUTH);

        selectPkgInfoPanel.add(pkgTablePanel, BorderLayout.CENTER);

        //selected package info.
        infoPanel.setLayout(new BorderLayout());
        infoPanel.setBorder(new TitledBorder(Resource.getString(
            "PDFD_SELECTED_PACKAGE_INFO_BORDER")));

        m_SelectedPkgInfoText.setBackground(getBackground());
        m_SelectedPkgInfoText.setText(Resource.getString(
            "PDFD_SELECTED_PACKAGE_INFO_HEADER"));
        infoPanel.add(m_SelectedPkgInfoText,BorderLayout.CENTER);
        selectPkgInfoPanel.add(infoPanel, BorderLayout.SOUTH);

        this.add(selectPkgInfoPanel, BorderLayout.CENTER);


        // The listener used to dispose the card after the modal dialogs are shown.
        m_CloseAfterErrorDialogClose = new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                dispatchEvent(
                    new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
            }
        };

        //add listeners
        m_BrowseButton.addActionListener(this);
        m_RemoveButton.addActionListener(this);

        // Initially disable the remove button -
        m_RemoveButton.setEnabled(false);

        //initially disable the next button
        m_Parent.setNextFinishButtonEnabled(false);
    }

    /**
     * Both buttons register this panel as their listener, so the event source decides the action.
     * Remove receives the currently highlighted row indices.
     */
    public void actionPerformed(ActionEvent e) {
        Object      source = e.getSource();

        if (source == m_RemoveButton) {
            onRemove(m_SelectedPkgTable.getSelectedRows());
        } else if (source == m_BrowseButton) {
            onBrowse();
        }
    }

    // Implement the valueChanged method in ListSelectionListener
    public void valueChanged(ListSelectionEvent e){
        int[] indices;

        indices = m_SelectedPkgTable.getSelectedRows();

        // Remove is enabled only when the wizard holds at least one package and at least one row
        // is highlighted. The info text is rebuilt on every selection change, including a change
        // to no selection.
        if(    (m_Parent.getSelectedPackages().size() > 0)
            && (indices.length > 0))
            m_RemoveButton.setEnabled(true);
        else
            m_RemoveButton.setEnabled(false);

        displayPackageInfo(indices);
    }

    /**
     * Rebuilds the current-firmware text from m_SAInfo. It writes the prefix string, then for each
     * drive its model, the left-bracket string, its revision and the right-bracket string.
     */
    void displayCurrentDriveFW(){

        StringBuffer currentDriveFWInfo = new StringBuffer("");

        DriveInfo[]  driveInfos;
        Vector       driveInfoVector = new Vector();

        driveInfos = m_SAInfo.getDriveInfos();

        for(int i = 0; i < driveInfos.length; i++)
            driveInfoVector.addElement(driveInfos[i]);

        // The list is recomputed on every call, so once m_SAInfo has been replaced, the list later
        // handed to the file chooser also carries the refreshed revisions.
        m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes(driveInfoVector);

        for (int j = 0; j < m_DriveFWInfoList.length; j++) {
            currentDriveFWInfo.append(m_DriveFWInfoList[j].getDriveModel())
                            .append(Resource.getString("PDFD_LEFT_PARAM"))
                            .append(m_DriveFWInfoList[j].getFWRevision())
                            .append(Resource.getString("PDFD_RIGHT_PARAM"));
            // The comma string goes only between entries. With two drives the result is model0,
            // left, rev0, right, comma, model1, left, rev1, right, and with no drives only the
            // prefix remains.
            if (j < (m_DriveFWInfoList.length - 1))
                currentDriveFWInfo.append(Resource.getString("PDFD_COMMA"));

        }

        m_CurrentFWText.setBackground(getBackground());
        m_CurrentFWText.setText(
            new StringBuffer().append(
                Resource.getString("PDFD_CURRENT_FIRMWARE_INFO")).append(
                        currentDriveFWInfo.toString()).toString()
        );
    }

    /**
     * The wait cursor covers creating and showing the chooser, and the saved cursor comes back as
     * soon as setVisible returns.
     */
    void onBrowse() {
        Cursor cursor = this.getCursor();
        DrivePackageFileChooser dpfc = null;

        // Wait cursor...
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        dpfc = new DrivePackageFileChooser(m_Parent, m_DriveFWInfoList, m_Facade);
        dpfc.setVisible(true);
        this.setCursor(cursor);
    }

    //
    // Refresh the facade in the background to show the new F/W
    //
    void refresh(){
      // The delay, the facade refresh and the redisplay all happen inside
      // RefreshFacadeTaskAdapter.
      new RefreshFacadeTaskAdapter(this,m_Parent, m_Facade).start();
    }

    //
    // Called from the dialog when a package is selected, shows an alert dialog
    // box when packages are in conflict
    //
    void addPackage(DrivePackageWrapper pkg)
    {
        String[] pkgIDs = null;
        DrivePackageWrapper[] dpw = null;

        //Call parents add
        m_Parent.addPackage(pkg);

        pkgIDs = new String[m_Parent.getSelectedPackages().size()];

        for (int i = 0; i < pkgIDs.length; i ++)
            pkgIDs[i] = ((DrivePackageWrapper)
                m_Parent.getSelectedPackages().elementAt(i)).getPackageName();

        // The conflict check runs on an array copy of the parent's Vector. The indexes it returns
        // are therefore Vector positions, which are also table rows.
        dpw = new DrivePackageWrapper[pkgIDs.length];
        m_Parent.getSelectedPackages().copyInto(dpw);

        // Determine if anything are in conflict and if so, mark them
        m_ItemsInConflict = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(dpw);

        // On conflict, marking the rows and disabling Next, Back and Browse happen in closeWindow.
        // So the table changes only after the user dismisses the message box.
        if (m_ItemsInConflict.length != 0) {
            new MessageBox(m_Parent,
                Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TITLE"),
                Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TEXT"),
                2,
                4,
                10) {
                protected void closeWindow() {
                    super.closeWindow();
                    markRowsInConflict(m_ItemsInConflict);
                    m_Parent.setNextFinishButtonEnabled(false);
                    m_Parent.setBackButtonEnabled(false);
                    m_BrowseButton.setEnabled(false);
                }
            }.setVisible(true);
        } else {
            // With no conflict, every row is rebuilt unmarked and Next and Browse are enabled. The
            // limit check below runs after either branch, so it can disable Browse again straight
            // away.
            setTableData();
            m_Parent.setNextFinishButtonEnabled(true);
            m_BrowseButton.setEnabled(true);
        }

        // Disable browsing once the maximum number of packages is selected
        if (m_Parent.getSelectedPackages().size() >= m_MaxNumOfPackages)
            m_BrowseButton.setEnabled(false);
    }

    int[] getPackagesInConflict(){
        return m_ItemsInConflict;
    };

    /**
     * True only when at least one package is selected and the most recent conflict check found
     * none.
     */
    boolean shouldNextBeEnabled(){
         return (( m_Parent.getSelectedPackages().size() > 0) && 
                 (m_ItemsInConflict.length == 0));
    }

    /**
     * Rebuilds every row from the parent's Vector with no conflict mark and replaces the model's
     * data in one call.
     */
    private void setTableData()
    {
        m_PackageDisplayedInfo = new PackageDisplayedInfo[m_Parent.getSelectedPackages().size()];

        for (int i = 0; i < m_Parent.getSelectedPackages().size(); i ++) {
            m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();
            m_PackageDisplayedInfo[i].setInfo(
                ((DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i)).getPackageName(),
                false);
        }

        m_SelectedPkgTableModel.setData(m_PackageDisplayedInfo);
    }
    
    //
    // Marks the rows whose packages are in conflict
    //
    final void markRowsInConflict(int[] iConflicts)
    {
        String    pkgID[] = new String[m_Parent.getSelectedPackages().size()];

        m_PackageDisplayedInfo = new PackageDisplayedInfo[pkgID.length];

        for (int i = 0; i < pkgID.length; i ++){
            pkgID[i] = ((DrivePackageWrapper)
                m_Parent.getSelectedPackages().elementAt(i)).getPackageName();
            m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();

            // Only the first two entries of iConflicts are compared, so it must hold at least two
            // elements. For example, with five packages and iConflicts {1, 3}, rows 1 and 3 get
            // the mark and rows 0, 2 and 4 do not.
            if ((i == iConflicts[0]) || (i == iConflicts[1])) {
                    m_PackageDisplayedInfo[i].setInfo(pkgID[i], true);
            } else {
                    m_PackageDisplayedInfo[i].setInfo(pkgID[i], false);
            }
        }
        m_SelectedPkgTableModel.setData(m_PackageDisplayedInfo);
    }

    /**
     * No highlighted row restores the header text, and several rows show the multiple-selection
     * message. Exactly one row shows that package's vendor, model, proposed revision and
     * compatible revisions.
     */
    private void displayPackageInfo(int[] indices) {
        StringBuffer pkgInfo = new StringBuffer("");
        DrivePackageWrapper dpw = null;
        String         newLine = System.getProperty("line.separator");

        if (indices.length == 0)
            pkgInfo.append(Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER"));
        else if (indices.length  > 1)
            pkgInfo.append(Resource.getString("PDFD_MULTIPLE_SELECTED_INFO"));
        else {
            // The row index is used as a Vector index, which holds only while the table rows keep
            // the Vector's order.
            dpw = (DrivePackageWrapper)(m_Parent.getSelectedPackages().elementAt(indices[0]));
            pkgInfo.append(Resource.getString("PDFD_PACKAGE_DRIVE_VENDOR"))
                .append(dpw.getDriveVendor())
                .append(newLine)
                .append(Resource.getString("PDFD_PACKAGE_DRIVE_PRODUCT_ID"))
                .append(dpw.getDriveModel())
                .append(newLine)
                .append(Resource.getString("PDFD_PACKAGE_PROPOSED_FIRMARE"))
                .append(dpw.getFirmwareRevision())
                .append(newLine)
                .append(Resource.getString("PDFD_PACKAGE_COMPATIBLE_FIRMWARE"));

            String[] fwrev = dpw.getCompatibleFWRevisions();
            for(int j = 0; j < fwrev.length; j++) {
                // The ALLCODE entry, matched in any letter case, is shown as the all-levels
                // message rather than as a revision. The array entry itself is overwritten with
                // that message.
                if(fwrev[j].equalsIgnoreCase("ALLCODE"))
                    fwrev[j] = Resource.getString("PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS");
                pkgInfo.append(fwrev[j]);
                if(j < (fwrev.length - 1) )
                    pkgInfo.append(Resource.getString("PDFD_COMMA"));
            }
        }

        m_SelectedPkgInfoText.setText(pkgInfo.toString());
    }

    /**
     * The parent removes the packages first, then conflicts are recomputed over what remains. If
     * nothing was highlighted, only the removePackages call happens.
     */
    private void onRemove(int[] indices)
    {
        m_Parent.removePackages(indices);

        //  Remove conflict marking and see if there is anything still in conflict
        if (indices.length > 0) {
            DrivePackageWrapper[] dpw = new DrivePackageWrapper[m_Parent.getSelectedPackages().size()];
            m_Parent.getSelectedPackages().copyInto(dpw);

            m_ItemsInConflict = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(dpw);
            // If a conflict remains, the rows are re-marked and Back and Browse stay as they were.
            // Otherwise Back returns only when the parent reports its first-time state, Browse is
            // re-enabled and all marks are cleared.
            if (m_ItemsInConflict.length != 0) {
                markRowsInConflict(m_ItemsInConflict);
            } else {
                //If all offending packages have been removed from the selection
                //clear the marking and refresh ui
                if (m_Parent.getIsFirstTime())
                    m_Parent.setBackButtonEnabled(true);

                m_BrowseButton.setEnabled(true);
                setTableData();
            }

            // This is evaluated after both branches, so Next stays disabled while any conflict
            // remains.
            m_Parent.setNextFinishButtonEnabled(shouldNextBeEnabled());
        }
    }
    
    //
    // Refresh the facade after downloading the packages so that the new
    // firmware levels are shown, then return to the package selection card.
    //
    private static class RefreshFacadeTaskAdapter extends BackgroundTaskAdapter
    {
        /**
         * The class is static, so it reaches the panel's fields and methods through this
         * reference.
         */
        private SelectPackagePanel panel;
        private StorageArrayFacade m_Facade;
        private ParallelDriveDownloadWizard m_Parent;

        RefreshFacadeTaskAdapter(SelectPackagePanel givenPanel, 
            ParallelDriveDownloadWizard parent, StorageArrayFacade facade)
        {
            super(parent, facade);

            panel = givenPanel;
            m_Facade = facade;
            m_Parent = parent;
        }

        /**
         * Waits DRIVE_DOWNLOAD_REFRESH_WAIT_TIME, refreshes the facade, then stores the new array
         * info in the panel. success later redraws the panel from that info.
         */
        public void performOp() throws Exception {
      		try {
                // An interrupt cuts the wait short and is ignored, so the refresh still runs.
                Thread.sleep(DRIVE_DOWNLOAD_REFRESH_WAIT_TIME);
              } catch (InterruptedException e) {};
            m_Facade.refresh();
  		    panel.m_SAInfo = m_Facade.getStorageArrayInfo();
        }

  		/**
  		 * Cancelling the password prompt closes the whole wizard.
  		 */
  		public void passwordCancel() {
    	    m_Parent.close();
        }

  		/**
  		 * Redraws the firmware text from the replaced m_SAInfo. If the parent reports the download
  		 * as stopped, it empties the selection and the table, then shows this selection card
  		 * again.
  		 */
  		public void success() {
            // The refreshed drive data will be displayed locally
            panel.displayCurrentDriveFW();

            // If the download was stopped, clear the selected packages
            if (m_Parent.getWasStopped()) {
                // The parent's Vector is cleared directly, so setTableData below builds an empty
                // table.
                m_Parent.getSelectedPackages().clear();
                panel.setTableData();
            }

            m_Parent.showSelectPackageCard();
        }

        /**
         * Any failure in the refresh closes the wizard and is not reported here.
         */
        public void handleException(Exception e){
            m_Parent.close();
        }
    }

    /**
     * One table row. The package column always shows the package name, and the conflict column
     * shows the conflict mark string or stays empty.
     */
    private class PackageDisplayedInfo {
        private String m_PackageColumn = "";
        private String m_ConflictColumn = "";

        private String m_PackageName = "";
        private boolean m_IsInConflict = false;

        public PackageDisplayedInfo() {};

        /**
         * Fills the row exactly as setInfo does.
         */
        public PackageDisplayedInfo(String name, boolean conflict) {
            m_PackageName = name;
            m_IsInConflict = conflict;

            if (m_IsInConflict) {
                m_ConflictColumn =
                    Resource.getString("PDFD_CONFLICT_MARK");
                m_PackageColumn = m_PackageName;
            } else {
                m_PackageColumn = m_PackageName;
                m_ConflictColumn = "";
            }
        }

        public void setInfo(String name, boolean conflict) {
            m_PackageName = name;
            m_IsInConflict = conflict;

            if (m_IsInConflict) {
                m_ConflictColumn =
                    Resource.getString("PDFD_CONFLICT_MARK");
                m_PackageColumn = m_PackageName;
            } else {
                m_PackageColumn = m_PackageName;
                m_ConflictColumn = "";
            }
        }

        public String getPackageColumn(){
            return m_PackageColumn;
        }

        public String getConflictColumn(){
            return m_ConflictColumn;
        }
    }

    /**
     * A two-column model over PackageDisplayedInfo rows, in which getColumnAt maps a row object to
     * the value of one cell.
     */
    private static class PackageTableModel extends SortEnabledTableModel
    {
        public static final int NUM_COLUMNS = 2;
        public static final int PACKAGE_COLUMN = 0;
        public static final int CONFLICT_COLUMN = 1;

        private String[] m_ColumnHeadings;
        private SelectPackagePanel panel;


        public PackageTableModel(SelectPackagePanel givenPanel)
        {
            panel = givenPanel;
            setHeadings();
        }

        public PackageTableModel(SelectPackagePanel givenPanel, Object[] data)
        {
            panel = givenPanel;
            setHeadings();
            if (data != null)
                setData(data);
        }

        public void setHeadings(){
            m_ColumnHeadings = new String[NUM_COLUMNS];
            m_ColumnHeadings[PACKAGE_COLUMN] = Resource.getString(
                "PDFD_PACKAGE_TABLE_PACKAGE_COLUMN");
            m_ColumnHeadings[CONFLICT_COLUMN] = Resource.getString(
                "PDFD_PACKAGE_TABLE_CONFLICT_COLUMN");
        }

        /**
         * A column number outside 0 and 1 yields an empty string.
         */
        protected Object getColumnAt(Object rowObject, int col)
        {
            Object columnAt = new Object();

            switch (col) {
                case PACKAGE_COLUMN:
                    columnAt = ((PackageDisplayedInfo)rowObject).getPackageColumn();
                    break;
                case CONFLICT_COLUMN:
                    columnAt = ((PackageDisplayedInfo)rowObject).getConflictColumn();
                    break;
                default:
                    columnAt = new String("");
            }
            return columnAt;
        }

        public int getColumnCount()
        {
            return NUM_COLUMNS;
        }

        public String getColumnName(int col)
        {
            String name = "";

            // A column number out of range gives an empty name rather than an exception.
            if (col >= 0 && col < m_ColumnHeadings.length)
                name = m_ColumnHeadings[col];

            return name;
        }
    }
    
    /**
     * Draws the conflict column in red unless the row is selected, and every other column in the
     * label foreground.
     */
    static class PackageTableRenderer  extends DefaultTableCellRenderer{

        private SelectPackagePanel panel;
        PackageTableRenderer(SelectPackagePanel parent){
            panel = parent;
        }

        public Component getTableCellRendererComponent( JTable table,
                Object value, boolean isSelected, boolean hasFocus,
                int row, int column)
        {

            JLabel cell = (JLabel)super.getTableCellRendererComponent( table, value,
                    isSelected, hasFocus, row,column);

            // DefaultTableCellRenderer reuses one component, and its setForeground also stores the
            // colour used for later unselected cells. The else branch must therefore reset the
            // colour, or the red would carry over into the package column.
            if(column == 1){
                if(!isSelected){
                    cell.setForeground(Color.red);
                }
            }else{
                if(!isSelected){
                    cell.setForeground(UIManager.getDefaults().getColor("Label.foreground"));
                }
            }

            return cell;
        }
    }

}
