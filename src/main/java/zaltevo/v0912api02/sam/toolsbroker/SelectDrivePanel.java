/*
 * Builds a wizard page where the user picks which storage-array drives receive firmware from the
 * packages chosen earlier in the parent wizard. refresh splits the array's drives into compatible
 * and incompatible lists by matching each drive's vendor, product ID and firmware revision against
 * the parent's selected packages, then fills two sortable tables shown on separate tabs. Selecting
 * rows in the compatible table rebuilds the parent's selected-drive list and final package list,
 * and enables the next/finish button only while at least one drive is selected. Two pairs of
 * Vectors hold shared state: raw DriveInfo lists filled by
 * calculateCompatibleAndIncompatibleDrives, and display rows built from them.
 */
package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.DriveFWAttributes;
import zaltevo.v0912api02.sam.util.DrivePackageWrapper;
import zaltevo.v0912api02.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.symbol.Drive;
import zaltevo.v0912api02.symbol.DriveStatus;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectDrivePanel extends JPanel implements ActionListener, ListSelectionListener, ChangeListener
{
    private HelpBroker m_HelpBroker;
    private JButton m_QuickHelp;
    private TextAreaNoFocus m_SelectedPkgText;
    private SortEnabledJTable m_CompatibleDriveTable;
    private SortEnabledJTable m_IncompatibleDriveTable;
    private TextAreaNoFocus m_SelectedDriveDynamicText;
    private int m_TotalDrives;
    private JButton m_SelectAllButton;
    private JScrollPane m_CompatibleDriveTableScrollPane;
    private JScrollPane m_IncompatibleDriveTableScrollPane;
    private SortEnabledTableModel m_CompatibleDriveModel;
    private SortEnabledTableModel m_IncompatibleDriveModel;

    /**
     * Display rows built from m_CompatibleDriveList by refresh and handed to the compatible table
     * model; a drive whose row fails to build is left out, so this can be shorter than the raw
     * list.
     */
    private Vector m_CompatibleDrivesDisplayedInfo;
    private Vector m_IncompatibleDrivesDisplayedInfo;

    /**
     * Raw DriveInfo lists; calculateCompatibleAndIncompatibleDrives empties and refills both
     * together, so each drive on the array lands in exactly one of them.
     */
    private Vector m_CompatibleDriveList;
    private Vector m_IncompatibleDriveList;

    private StorageArrayFacade m_Facade;
    /**
     * Parent wizard that supplies the selected packages and receives the selected drives and the
     * final package list.
     */
    private ParallelDriveDownloadWizard m_Parent;
    private StorageArrayInfo m_SAInfo;

    /**
     * Only builds the layout; both tables stay empty until refresh runs, so the parent must call
     * refresh before this page is shown with real data.
     */
    SelectDrivePanel(StorageArrayFacade facade, ParallelDriveDownloadWizard parent, HelpBroker helpBroker)
    {
        m_SelectedPkgText = new TextAreaNoFocus();
        m_SelectedDriveDynamicText = new TextAreaNoFocus();
        m_TotalDrives = 0;
        m_SelectAllButton = new JButton(Resource.getString("PDFD_SELECT_ALL_BUTTON_TEXT"));
        m_CompatibleDrivesDisplayedInfo = new Vector();
        m_IncompatibleDrivesDisplayedInfo = new Vector();
        m_CompatibleDriveList = new Vector();
        m_IncompatibleDriveList = new Vector();

        TextAreaNoFocus instructionText = new TextAreaNoFocus();
        JPanel selectedPkgPanel = new JPanel();
        JPanel driveCandidatePanel = new JPanel();
        JPanel selectAllPanel = new JPanel();
        JPanel instGridBagPanel = null;
        JPanel topPanel = new JPanel();
        Object args[] = new Object[2];

        JPanel quickhelpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        m_HelpBroker = helpBroker;
        m_Facade = facade;
        m_Parent = parent;

        m_SAInfo = m_Facade.getStorageArrayInfo();

        m_QuickHelp = new QuickHelpButton(Resource.getString("PDFD_QUICK_HELP_TEXT"), Resource.getString("PDFD_QUICK_HELP"), m_HelpBroker);

        instGridBagPanel = null;

        m_TotalDrives = m_Facade.getStorageArrayInfo().getDriveInfos().length;

        setLayout(new BorderLayout());
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

        instructionText.setBackground(this.getBackground());
        instructionText.setText(Resource.getString("PDFD_SELECT_DRIVE_INSTRUCTION"));

        topPanel.add(instructionText);

        quickhelpPanel.add(m_QuickHelp);
        topPanel.add(quickhelpPanel);

        selectedPkgPanel.setLayout(new BorderLayout());
        selectedPkgPanel.setBorder(new TitledBorder(Resource.getString("PDFD_SELECTED_PKG_PANEL_BORDER")));
        selectedPkgPanel.add(BorderLayout.CENTER, m_SelectedPkgText);
        topPanel.add(selectedPkgPanel);

        add(topPanel, BorderLayout.NORTH);

        m_CompatibleDriveModel = new DriveCandidatesTableModel(this);
        m_IncompatibleDriveModel = new DriveCandidatesTableModel(this);

        m_CompatibleDriveTable = new SortEnabledJTable(m_CompatibleDriveModel);
        m_IncompatibleDriveTable = new SortEnabledJTable(m_IncompatibleDriveModel);
        m_CompatibleDriveTable.setShowGrid(false);
        // Only the compatible table allows multi-row selection and has a selection listener,
        // because its rows are the only drives that can be chosen.
        m_CompatibleDriveTable.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_CompatibleDriveTable.setCellSelectionEnabled(false);
        m_CompatibleDriveTable.setRowSelectionAllowed(true);
        m_CompatibleDriveTable.setBackground(javax.swing.UIManager.getColor("window"));
        m_CompatibleDriveTable.setVisible(true);
        // With auto-creation switched off after construction, the columns built from the model
        // when the table was created are kept; later model data changes don't rebuild them.
        m_CompatibleDriveTable.setAutoCreateColumnsFromModel(false);
        m_CompatibleDriveTable.getSelectionModel().addListSelectionListener(this);

        m_IncompatibleDriveTable.setShowGrid(false);
        m_IncompatibleDriveTable.setCellSelectionEnabled(false);
        // The incompatible table gets no selection listener and disallows row selection, so it is
        // view-only.
        m_IncompatibleDriveTable.setRowSelectionAllowed(false);
        m_IncompatibleDriveTable.setBackground(javax.swing.UIManager.getColor("window"));
        m_IncompatibleDriveTable.setVisible(true);
        m_IncompatibleDriveTable.setAutoCreateColumnsFromModel(false);

        driveCandidatePanel.setLayout(new BoxLayout(driveCandidatePanel, BoxLayout.Y_AXIS));

        m_CompatibleDriveTableScrollPane = new JScrollPane(m_CompatibleDriveTable);
        m_IncompatibleDriveTableScrollPane = new JScrollPane(m_IncompatibleDriveTable);

        JTabbedPane driveTableTabbedPanel = new JTabbedPane(JTabbedPane.TOP);

        driveTableTabbedPanel.addTab(Resource.getString("PDFD_SELECT_DRIVE_COMPATIBLE_TAB_TITLE"), m_CompatibleDriveTableScrollPane);
        driveTableTabbedPanel.addTab(Resource.getString("PDFD_SELECT_DRIVE_IMCONPATIBLE_TAB_TITLE"), m_IncompatibleDriveTableScrollPane);

        // stateChanged uses the tab switch to hide the select-all controls while the incompatible
        // tab is showing.
        driveTableTabbedPanel.addChangeListener(this);

        driveCandidatePanel.add(driveTableTabbedPanel);

        selectAllPanel.setLayout(new BoxLayout(selectAllPanel, BoxLayout.X_AXIS));
        // At construction m_CompatibleDriveList is still empty, so the second count reads 0 until
        // refresh recomputes it.
        args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        args[1] = Integer.toString(m_CompatibleDriveList.size());
        m_SelectedDriveDynamicText.setBackground(this.getBackground());
        // args[0] and args[1] fill the first and second placeholders of the resource pattern;
        // valueChanged and refresh rebuild the same text with updated counts.
        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), args));
        selectAllPanel.add(m_SelectedDriveDynamicText);
        // A fixed 150-pixel strut keeps the counter text apart from the button.
        selectAllPanel.add(Box.createHorizontalStrut(150));
        selectAllPanel.add(m_SelectAllButton);
        m_SelectAllButton.setMnemonic(Resource.getChar("PDFD_SELECT_DRIVE_SELECT_ALL_BUTTON_MNEMONIC"));
        driveCandidatePanel.add(selectAllPanel);

        add(driveCandidatePanel, java.awt.BorderLayout.CENTER);

        m_SelectAllButton.addActionListener(this);
    }

    /**
     * Select-all goes through the table's selection model, so the change reaches valueChanged and
     * rebuilds the parent's lists there; on an empty table nothing is selected and no event
     * follows.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_SelectAllButton) {
            m_CompatibleDriveTable.selectAll();
        }
    }

    /**
     * Rebuilds the selection from scratch on every selection event rather than applying the delta.
     * Example: three selected rows where two drives map to package A and one to package B give
     * three selected drives and the final package list [A, B].
     */
    public void valueChanged(ListSelectionEvent lse)
    {
        Object args[] = new Object[2];
        DriveTableDisplayedInfo currentDrive = null;

        // Cleared first because the loop below re-adds every currently selected row; without this,
        // earlier selections would pile up.
        m_Parent.getSelectedDrives().removeAllElements();

        //Empty out the previously selected packages.  The packages to download are recalculated
        //here from the drives selected in this table.
        m_Parent.getFinalSelectedPackages().clear();

        for (int counter = 0; counter < m_CompatibleDriveModel.getRowCount(); counter++) {
            if (m_CompatibleDriveTable.getSelectionModel().isSelectedIndex(counter)) {
                currentDrive = (DriveTableDisplayedInfo)m_CompatibleDriveModel.getObjectAtRow(counter);
                this.m_Parent.getSelectedDrives().add(currentDrive);
                // contains check keeps each package once even when several selected drives share
                // it.
                if (!m_Parent.getFinalSelectedPackages().contains(currentDrive.getPackage())) {
                    m_Parent.getFinalSelectedPackages().add(currentDrive.getPackage());
                }
            }
        }

        args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        args[1] = Integer.toString(this.m_CompatibleDriveList.size());
        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), args));
        // The next/finish button is enabled only while at least one drive is selected.
        m_Parent.setNextFinishButtonEnabled(m_Parent.getSelectedDrives().size() > 0);
    }

    /**
     * Only the two scroll panes are tabs, so any other selected component leaves visibility
     * unchanged.
     */
    public void stateChanged(ChangeEvent ce)
    {
        JTabbedPane tabbedPane = ((JTabbedPane)ce.getSource());

        if (tabbedPane.getSelectedComponent() == m_CompatibleDriveTableScrollPane)
        {
            m_SelectAllButton.setVisible(true);
            m_SelectedDriveDynamicText.setVisible(true);
        }
        else if (tabbedPane.getSelectedComponent() == m_IncompatibleDriveTableScrollPane)
        {
            m_SelectAllButton.setVisible(false);
            m_SelectedDriveDynamicText.setVisible(false);
        }
    }

    /**
     * Order matters: m_SAInfo is re-read first because calculateCompatibleAndIncompatibleDrives
     * reads it, and the raw lists must be recomputed before display rows are built from them.
     */
    void refresh()
    {
        DriveFWAttributes tempAtts = null;
        DrivePackageWrapper compatiblePackageWrapper = null;
        DrivePackageWrapper tempWrapper = null;
        Object args[] = new Object[2];
        int firstHit = 0;
        Drive tempDrive = null;

        m_SAInfo = m_Facade.getStorageArrayInfo();

        m_SelectedPkgText.setBackground(this.getBackground());
        m_SelectedPkgText.setText(getSelectedPkgString());

        calculateCompatibleAndIncompatibleDrives();

        m_CompatibleDrivesDisplayedInfo.removeAllElements();

        // Repeats the compatibility test for each compatible drive to find which package it would
        // get; the first matching package, in the parent's package order, wins.
        for (int counter = 0; counter < m_CompatibleDriveList.size(); counter++) {
            tempAtts = new DriveFWAttributes((DriveInfo)m_CompatibleDriveList.elementAt(counter));
            tempDrive = (DriveInfo)m_CompatibleDriveList.elementAt(counter);
            // For drives flagged by isSunDrive, vendor and product ID are taken from parts of the
            // product ID and the firmware revision from the constructor is kept, the same way the
            // classification step builds its attributes.
            if (ParallelDriveDownloadUtil.isSunDrive(tempDrive.getProductID()))
            {
                tempAtts.setAttributes(ParallelDriveDownloadUtil.getSunDriveVendorID(tempDrive.getProductID()),
                            ParallelDriveDownloadUtil.stripSunDriveSerial(tempDrive.getProductID()), tempAtts.getFWRevision());
            }
            // Reset per drive so a package found for the previous drive is never carried over.
            compatiblePackageWrapper = null;

            for (int innerCounter = 0; (innerCounter < m_Parent.getSelectedPackages().size()); innerCounter++)
            {
                tempWrapper = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(innerCounter);
                if (ParallelDriveDownloadUtil.isCompatible(tempWrapper, tempAtts)) {
                    compatiblePackageWrapper = tempWrapper;
                    break;
                }
            }

            try {
                m_CompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo((DriveInfo)m_CompatibleDriveList.elementAt(counter), compatiblePackageWrapper, m_Facade));
            }
            catch (InstantiationException exc)
            {
                Trace.println(51, "This compatible drive info is invalid.");
            }
        }
        m_CompatibleDriveModel.setData(m_CompatibleDrivesDisplayedInfo.toArray());

        m_IncompatibleDrivesDisplayedInfo.removeAllElements();

        for (int counter = 0; counter < m_IncompatibleDriveList.size(); counter++) {
            try {
                // Incompatible rows get a null package since no firmware is proposed for them.
                m_IncompatibleDrivesDisplayedInfo.add(new DriveTableDisplayedInfo((DriveInfo)m_IncompatibleDriveList.elementAt(counter), null, m_Facade));
            }
            catch (InstantiationException exc)
            {
                Trace.println(51, "This incompatible drive info is invalid");
            }
        }

        m_IncompatibleDriveModel.setData(m_IncompatibleDrivesDisplayedInfo.toArray());

        args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        args[1] = Integer.toString(m_CompatibleDriveList.size());
        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), args));

        // Left disabled after a refresh; only a later selection event in valueChanged turns it
        // back on.
        m_Parent.setNextFinishButtonEnabled(false);
    }

    /**
     * Builds the prefix text followed by each selected package as model, left bracket, revision,
     * right bracket, with separators coming from resources. Example: packages M1/A and M2/B give
     * prefix + "M1" + left + "A" + right + comma + "M2" + left + "B" + right; an empty package
     * list gives just the prefix.
     */
    private String getSelectedPkgString()
    {
        StringBuffer retStr = new StringBuffer("");
        DrivePackageWrapper tempWrapper = null;

        retStr.append(Resource.getString("PDFD_SELECT_DRIVE_SELECTED_FW_TEXT"));

        for (int counter = 0; counter < m_Parent.getSelectedPackages().size(); counter++) {
            tempWrapper = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(counter);
            retStr.append(tempWrapper.getDriveModel());
            retStr.append(Resource.getString("PDFD_LEFT_PARAM"));
            retStr.append(tempWrapper.getFirmwareRevision());
            retStr.append(Resource.getString("PDFD_RIGHT_PARAM"));
            // The comma is added only between entries, never after the last one.
            if (counter < m_Parent.getSelectedPackages().size() - 1) {
                retStr.append(Resource.getString("PDFD_COMMA"));
            }
        }

        return retStr.toString();
    }

    /**
     * Splits every drive reported by m_SAInfo into the compatible or incompatible list, keeping
     * the array's order inside each list.
     */
    private void calculateCompatibleAndIncompatibleDrives()
    {
        DriveInfo[] driveList = m_SAInfo.getDriveInfos();
        Drive tempDrive = null;
        DrivePackageWrapper tempWrapper = null;
        boolean compatible = false;
        // One attributes object is reused for every drive; setAttributes overwrites all three
        // values each pass, so nothing leaks between drives.
        DriveFWAttributes tempAtts = new DriveFWAttributes();
        DriveStatus tempStatus = null;
        String tempManufacturer = null;
        String tempProductID = null;

        m_CompatibleDriveList.removeAllElements();
        m_IncompatibleDriveList.removeAllElements();


        for (int counter = 0; counter < driveList.length; counter++)
        {
            tempStatus = driveList[counter].getStatus();
            // Drives whose status value is 4 or 6, or that are offline, go straight to the
            // incompatible list without any package check.
            if ((tempStatus.getValue() != 4) && (tempStatus.getValue() != 6)
                && (driveList[counter].getOffline() == false))
            {

                compatible = false;
                // For flagged drives the vendor and product ID are taken from parts of the product
                // ID; other drives use their own manufacturer and product ID fields.
                if (ParallelDriveDownloadUtil.isSunDrive(driveList[counter].getProductID()))
                {
                    tempManufacturer = ParallelDriveDownloadUtil.getSunDriveVendorID(driveList[counter].getProductID());
                    tempProductID = ParallelDriveDownloadUtil.stripSunDriveSerial(driveList[counter].getProductID());
                }
                else
                {
                    tempManufacturer = driveList[counter].getManufacturer();
                    tempProductID = driveList[counter].getProductID();
                }

                // The drive's software version serves as the firmware revision in the
                // compatibility test.
                tempAtts.setAttributes(tempManufacturer, tempProductID, driveList[counter].getSoftwareVersion());

                for (int innerCounter = 0; innerCounter < m_Parent.getSelectedPackages().size(); innerCounter++) {
                    tempWrapper = (DrivePackageWrapper)(m_Parent.getSelectedPackages().elementAt(innerCounter));
                    // A single matching package is enough; the break stops the search so the drive
                    // is added only once.
                    if (ParallelDriveDownloadUtil.isCompatible(tempWrapper, tempAtts)) {
                        m_CompatibleDriveList.add(driveList[counter]);
                        compatible = true;
                        break;
                    }
                }

                // No package matched, or no packages were selected at all, so the drive is listed
                // as incompatible.
                if (compatible == false) {
                    m_IncompatibleDriveList.add(driveList[counter]);
                }
            }
            else {
                m_IncompatibleDriveList.add(driveList[counter]);
            }
        }
    }

    /**
     * Table model shared by both tables; each row object is a DriveTableDisplayedInfo and each
     * column constant indexes both the heading array and the switch in getColumnAt.
     */
    private static class DriveCandidatesTableModel extends SortEnabledTableModel
    {
        /**
         * Sizes the heading array and is returned by getColumnCount, so adding a column means
         * raising this, adding a position constant, a heading and a case in getColumnAt.
         */
        public static final int NUM_COLUMNS = 10;   //number of columns

        //Column positions
        public static final int VENDOR_COLUMN = 0;
        public static final int PRODUCT_ID_COLUMN = 1;
        public static final int TRAY_COLUMN = 2;
        public static final int SLOT_COLUMN = 3;
        public static final int TYPE_COLUMN = 4;
        public static final int CURRENT_FW_COLUMN = 5;
        public static final int PROPOSED_FW_COLUMN = 6;
        public static final int STATUS_COLUMN = 7;
        public static final int VOLUME_GRP_COLUMN = 8;
        public static final int MODE_COLUMN = 9;

        private String m_ColumnHeadings[];
        private final SelectDrivePanel owner;

        public DriveCandidatesTableModel(SelectDrivePanel compositePartner)
        {
            owner = compositePartner;
            setHeadings();
        }

        /**
         * Reloads every heading from resources; called from the constructor, so headings exist
         * before the table first asks for a column name.
         */
        public void setHeadings()
        {
            m_ColumnHeadings = new String[NUM_COLUMNS];

            m_ColumnHeadings[VENDOR_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VENDOR");
            m_ColumnHeadings[PRODUCT_ID_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID");
            m_ColumnHeadings[TRAY_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY");
            m_ColumnHeadings[SLOT_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT");
            m_ColumnHeadings[TYPE_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE");
            m_ColumnHeadings[CURRENT_FW_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_CURRENT_FIRMWARE");
            m_ColumnHeadings[PROPOSED_FW_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE");
            m_ColumnHeadings[STATUS_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_STATUS");
            m_ColumnHeadings[VOLUME_GRP_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP");
            m_ColumnHeadings[MODE_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_MODE");
        }

        public int getColumnCount() { return NUM_COLUMNS; }

        /**
         * A column outside 0..NUM_COLUMNS-1 returns an empty name instead of throwing.
         */
        public String getColumnName(int column)
        {
            String retStr = "";

            if (column >= 0 && column < m_ColumnHeadings.length) {
                retStr = m_ColumnHeadings[column];
            }

            return retStr;
        }

        /**
         * Casts the row to DriveTableDisplayedInfo in each case, so rows of any other type throw
         * ClassCastException; an unknown column index yields an empty string.
         */
        protected Object getColumnAt(Object row, int column)
        {
            Object retObj = new Object();

            switch(column)
            {
                case VENDOR_COLUMN:
                    retObj = ((DriveTableDisplayedInfo)row).getVendor();
                    break;
                case PRODUCT_ID_COLUMN:
                    retObj = ((DriveTableDisplayedInfo)row).getProductID();
                    break;
                case TRAY_COLUMN:
                    retObj = ((DriveTableDisplayedInfo)row).getTray();
                    break;
                case SLOT_COLUMN:
                    retObj = ((DriveTableDisplayedInfo)row).getSlot();
                    break;
                case TYPE_COLUMN:
                    retObj = ((DriveTableDisplayedInfo)row).getType();
                    break;
                case CURRENT_FW_COLUMN:
                    retObj = ((DriveTableDisplayedInfo)row).getCurrentFW();
                    break;
                case PROPOSED_FW_COLUMN:
                    retObj = ((DriveTableDisplayedInfo)row).getProposedFW();
                    break;
                case STATUS_COLUMN:
                    retObj = ((DriveTableDisplayedInfo)row).getStatus();
                    break;
                case VOLUME_GRP_COLUMN:
                    retObj = ((DriveTableDisplayedInfo)row).getVolumeGroup();
                    break;
                case MODE_COLUMN:
                    retObj = ((DriveTableDisplayedInfo)row).getMode();
                    break;
                default:
                    retObj = "";
            }

            return retObj;
        }
    }
}
