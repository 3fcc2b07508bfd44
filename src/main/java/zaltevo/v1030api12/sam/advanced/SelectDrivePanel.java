/*
 * Wizard page where the user picks which drives of a storage array receive the firmware packages
 * the parent wizard holds as selected. refresh() reads the array's drives from the facade and
 * splits them into compatible and incompatible lists by matching against those packages. It then
 * wraps each drive in a DriveTableDisplayedInfo and loads two sortable tables, each on its own
 * tab. Row selection in the compatible table, made by clicking or through the select-all box, is
 * copied by valueChanged into the parent's selected-drive and final-package collections.
 * valueChanged also updates the count text and the parent's Next/Finish button. The constructor
 * only builds an empty layout, so refresh must run before any rows appear.
 */
package zaltevo.v1030api12.sam.advanced;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.util.DriveFWAttributes;
import zaltevo.v1030api12.sam.util.DrivePackageWrapper;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.SortEnabledTableModel;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.symbol.DriveStatus;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Both listener roles are registered on this instance in the constructor: the action listener on
 * the select-all checkbox, and the selection listener on the compatible table's selection model
 * only.
 */
public class SelectDrivePanel extends JPanel implements ActionListener, ListSelectionListener,
                                                        UserInterfaceConstants{
    
    private HelpBroker m_HelpBroker;
    private TextAreaNoFocus m_SelectedPkgText = new TextAreaNoFocus();
    private SortEnabledJTable m_CompatibleDriveTable;
    private SortEnabledJTable m_IncompatibleDriveTable;
    private TextAreaNoFocus m_SelectedDriveDynamicText = new TextAreaNoFocus();
    private JCheckBox m_SelectAllCheckBox = new JCheckBox(Resource.getString("PDFD_SELECT_ALL_BUTTON_TEXT"));
    private JScrollPane m_CompatibleDriveTableScrollPane;
    private JScrollPane m_IncompatibleDriveTableScrollPane;
    private SortEnabledTableModel m_CompatibleDriveModel;
    private SortEnabledTableModel m_IncompatibleDriveModel;
    /**
     * calculateCompatibleAndIncompatibleDrives fills the two DriveInfo lists, and refresh derives
     * the displayed-info rows from them; all four are emptied and rebuilt on every refresh.
     */
    private Vector m_CompatibleDrivesDisplayedInfo = new Vector();
    private Vector m_IncompatibleDrivesDisplayedInfo = new Vector();
    private Vector m_CompatibleDriveList = new Vector();
    private Vector m_IncompatibleDriveList = new Vector();
    private StorageArrayFacade m_Facade;
    /**
     * Owns the shared selection state: this page reads the selected packages from it and writes
     * the selected drives and final packages back to it.
     */
    private ParallelDriveDownloadWizard m_Parent;
    /**
     * Snapshot of the array's state, taken here and taken again at the start of every refresh.
     */
    private StorageArrayInfo m_SAInfo = null;

    /** Creates a new instance of SelectDrivePanel */
    SelectDrivePanel(StorageArrayFacade facade, ParallelDriveDownloadWizard parent, HelpBroker hb) {
        
        JLabel instructionLabel = new JLabel();
        JPanel selectedPkgPanel = new JPanel();
        JPanel compatibleDrivesPanel = new JPanel();
        JPanel incompatibleDrivesPanel = new JPanel();
        JLabel selectDrivesTableLabel = new JLabel();
        JTabbedPane driveTabbedPane = null;
        JPanel topPanel = new JPanel();
        // Message arguments for the count text: index 0 is the number of selected drives, index 1
        // the number of compatible drives.
        Object[] args = new Object[2];
        
        m_HelpBroker = hb;
        m_Facade = facade;
        m_Parent = parent;
        m_SAInfo = m_Facade.getStorageArrayInfo();

        setLayout(new BorderLayout());
        topPanel.setLayout(new GridBagLayout());

        instructionLabel.setBackground(getBackground());
        instructionLabel.setText(Resource.getString("PDFD_SELECT_DRIVE_INSTRUCTION"));
        GridBagConstraints gr01 = new GridBagConstraints();
        gr01.gridwidth = GridBagConstraints.REMAINDER;
        gr01.fill = GridBagConstraints.HORIZONTAL;
        gr01.weightx = 1.0D;
        topPanel.add(instructionLabel, gr01);

        selectedPkgPanel.setLayout(new BorderLayout());
        selectedPkgPanel.setBorder(new TitledBorder(Resource.getString("PDFD_SELECTED_PKG_PANEL_BORDER")));

        m_SelectedPkgText.setMargin(new Insets(0, 12, 12, 12));
        selectedPkgPanel.add("Center", m_SelectedPkgText);

        GridBagConstraints gr02 = new GridBagConstraints();
        gr02.gridwidth = GridBagConstraints.REMAINDER;
        gr02.fill = GridBagConstraints.HORIZONTAL;
        gr02.insets = new Insets(12, 0, 12, 0);
        topPanel.add(selectedPkgPanel, gr02);

        add(topPanel, BorderLayout.NORTH);
        
        //Add table
        m_CompatibleDriveModel = new DriveCandidatesTableModel();
        // Each table gets its own model instance, but both use the same ten-column layout.
        m_IncompatibleDriveModel = new DriveCandidatesTableModel();
        m_CompatibleDriveTable = new SortEnabledJTable(m_CompatibleDriveModel);
        m_IncompatibleDriveTable = new SortEnabledJTable(m_IncompatibleDriveModel);
        
        m_CompatibleDriveTable.setShowGrid(false);
        // Multiple-interval selection lets the user pick any set of rows, and it lets selectAll in
        // actionPerformed select every row at once.
        m_CompatibleDriveTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_CompatibleDriveTable.setCellSelectionEnabled(false);
        m_CompatibleDriveTable.setRowSelectionAllowed(true);
        m_CompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_CompatibleDriveTable.setVisible(true);
        // Columns were already created from the model when the table was built; turning this off
        // keeps them from being rebuilt if the model later signals a structure change.
        m_CompatibleDriveTable.setAutoCreateColumnsFromModel(false);
        // Only the compatible table is watched, because its selection is what feeds the parent
        // wizard.
        m_CompatibleDriveTable.getSelectionModel().addListSelectionListener(this);
        
        m_IncompatibleDriveTable.setShowGrid(false);
        m_IncompatibleDriveTable.setCellSelectionEnabled(false);
        // Rows cannot be selected here: the incompatible tab is for viewing only, and nothing
        // listens to its selection.
        m_IncompatibleDriveTable.setRowSelectionAllowed(false);
        m_IncompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_IncompatibleDriveTable.setVisible(true);
        m_IncompatibleDriveTable.setAutoCreateColumnsFromModel(false);
        
        m_CompatibleDriveTableScrollPane = new JScrollPane(m_CompatibleDriveTable);
        m_IncompatibleDriveTableScrollPane = new JScrollPane(m_IncompatibleDriveTable);
        
        compatibleDrivesPanel.setLayout(new GridBagLayout());
        selectDrivesTableLabel.setText(Resource.getString("PDFD_SELECT_DRIVES_TABLE_LABEL"));
        GridBagConstraints gr03 = new GridBagConstraints();
        // -1 is GridBagConstraints.RELATIVE, so the label sits next-to-last in its row and the
        // REMAINDER checkbox ends the row.
        gr03.gridwidth = -1;
        gr03.anchor = GridBagConstraints.WEST;
        gr03.insets = new Insets(12, 12, 0, 0);
        compatibleDrivesPanel.add(selectDrivesTableLabel, gr03);     
        
        m_SelectAllCheckBox.setMnemonic(Resource.getChar("PDFD_SELECT_DRIVE_SELECT_ALL_BUTTON_MNEMONIC"));
        GridBagConstraints gr03b = new GridBagConstraints();
        gr03b.gridwidth = GridBagConstraints.REMAINDER;
        gr03b.anchor = GridBagConstraints.WEST;
        gr03b.insets = new Insets(12, 6, 0, 12);
        compatibleDrivesPanel.add(m_SelectAllCheckBox, gr03b);
        
        GridBagConstraints gr05 = new GridBagConstraints();
        gr05.gridwidth = GridBagConstraints.REMAINDER;
        gr05.anchor = GridBagConstraints.WEST;
        gr05.fill = GridBagConstraints.BOTH;
        gr05.weightx = 1.0D;
        gr05.weighty = 1.0D;
        gr05.insets = new Insets(6, 12, 0, 12);
        compatibleDrivesPanel.add(m_CompatibleDriveTableScrollPane, gr05);
        
        // At this point the compatible list has not been filled yet, so the second argument is
        // always "0". For example, if the parent holds no selected drives, both arguments are "0".
        args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        args[1] = Integer.toString(m_CompatibleDriveList.size());
        m_SelectedDriveDynamicText.setBackground(getBackground());

        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), args));
        GridBagConstraints gr06 = new GridBagConstraints();
        gr06.gridwidth = GridBagConstraints.REMAINDER;
        gr06.anchor = GridBagConstraints.WEST;
        gr06.fill = GridBagConstraints.HORIZONTAL;
        gr06.insets = new Insets(12, 12, 12, 12);
        compatibleDrivesPanel.add(m_SelectedDriveDynamicText, gr06);
        
        incompatibleDrivesPanel.setLayout(new GridBagLayout());
        GridBagConstraints gr07 = new GridBagConstraints();
        gr07.gridwidth = GridBagConstraints.REMAINDER;
        gr07.anchor = GridBagConstraints.WEST;
        gr07.fill = GridBagConstraints.BOTH;
        gr07.weightx = 1.0D;
        gr07.weighty = 1.0D;
        gr07.insets = new Insets(12, 12, 12, 12);
        incompatibleDrivesPanel.add(m_IncompatibleDriveTableScrollPane, gr07);
        
        // Tab order puts the selectable compatible drives first and the view-only incompatible
        // drives second.
        driveTabbedPane = new JTabbedPane(SwingConstants.TOP);
        driveTabbedPane.addTab(Resource.getString("PDFD_SELECT_DRIVE_COMPATIBLE_TAB_TITLE"), compatibleDrivesPanel);
        driveTabbedPane.addTab(Resource.getString("PDFD_SELECT_DRIVE_IMCONPATIBLE_TAB_TITLE"), incompatibleDrivesPanel);
        
        add(driveTabbedPane, BorderLayout.CENTER);
        // The listener is attached after the layout is built, so the setup above cannot trigger
        // actionPerformed.
        m_SelectAllCheckBox.addActionListener(this);
        
    }
    
    /**
     * Only drives the compatible table's selection. selectAll and clearSelection each fire
     * selection events, so valueChanged then rebuilds the parent's selections, just as it does for
     * mouse selection.
     */
    public void actionPerformed(ActionEvent e)  {
        
        if (e.getSource() == m_SelectAllCheckBox){
            if (m_SelectAllCheckBox.isSelected())
                m_CompatibleDriveTable.selectAll();
            else 
                m_CompatibleDriveTable.clearSelection();
            
        }
    }
    
    /**
     * Rebuilds the parent's selections from scratch on each event rather than applying only the
     * change. For example, if rows 0 and 2 are selected and both map to package P, the result is
     * two selected drives and P listed once.
     */
    public void valueChanged(ListSelectionEvent e) {
        
        Object[] args = new Object[2];

        // Both collections are emptied first, so a deselected row leaves no stale entry behind.
        m_Parent.getSelectedDrives().removeAllElements();
        m_Parent.getFinalSelectedPackages().clear();
        
        // Walks every model row and tests the same index in the table's selection model,
        // collecting the row object for each selected index.
        for (int i = 0; i < m_CompatibleDriveModel.getRowCount(); i++){
            if (m_CompatibleDriveTable.getSelectionModel().isSelectedIndex(i)){
                DriveTableDisplayedInfo compDi = (DriveTableDisplayedInfo)m_CompatibleDriveModel.getObjectAtRow(i);
                m_Parent.getSelectedDrives().add(compDi);
                // The contains check keeps each package only once, even when several selected
                // drives share it.
                if (!m_Parent.getFinalSelectedPackages().contains(compDi.getPackage())) {
                    m_Parent.getFinalSelectedPackages().add(compDi.getPackage());
                }
            }
        }
        
        args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        args[1] = Integer.toString(m_CompatibleDriveList.size());
        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), args));
        // Next/Finish is enabled only while at least one drive is selected.
        m_Parent.setNextFinishButtonEnabled(m_Parent.getSelectedDrives().size() > 0);
    }      

    /**
     * Recomputes the page from the current array state, in this order: reload the array info, show
     * the package summary, classify the drives, rebuild both table models, then reset the count
     * text, untick select-all and disable Next/Finish. The classification must come before the
     * table rebuild, because the loops below read the lists it fills.
     */
    void refresh() {
        DrivePackageWrapper tempPkg = null;
        DriveFWAttributes df = null;
        DriveInfo tempDi = null;
        Object[] args = new Object[2];

        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_SelectedPkgText.setBackground(getBackground());
        m_SelectedPkgText.setText(getSelectedPkgString());
        calculateCompatibleAndIncompatibleDrives();
        
        m_CompatibleDrivesDisplayedInfo.removeAllElements();
        for(int i = 0; i < m_CompatibleDriveList.size(); i++) {
            // Attributes are rebuilt for each compatible drive so that its matching package can be
            // found again for the Proposed FW column.
            df = new DriveFWAttributes((DriveInfo)m_CompatibleDriveList.elementAt(i));            
            
            tempDi = (DriveInfo)m_CompatibleDriveList.elementAt(i);
            // For product IDs the util recognizes, the vendor and model are taken from the product
            // ID while the firmware revision is kept. This is the same substitution the
            // classification step makes, so the same package matches again here.
            if(ParallelDriveDownloadUtil.isSunDrive(tempDi.getProductID())) {
                df.setAttributes(ParallelDriveDownloadUtil.getSunDriveVendorID(tempDi.getProductID()),
                                 ParallelDriveDownloadUtil.stripSunDriveSerial(tempDi.getProductID()),
                                 df.getFWRevision());
            }
            // Reset for each drive, so a drive that matches no package gets null rather than the
            // previous drive's package.
            tempPkg = null;
            // The first matching package wins, so the order of the parent's selected packages
            // decides the proposed firmware.
            for(int j = 0; j < m_Parent.getSelectedPackages().size(); j++) {
                
                DrivePackageWrapper dpw = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(j);
                if(ParallelDriveDownloadUtil.isCompatible(dpw, df)) {
                    tempPkg = dpw;
                    break;
                }
            }
            // A drive whose display wrapper throws is only traced and then skipped. In that case
            // the table has fewer rows than m_CompatibleDriveList, whose size is what the count
            // text reports.
            try {
                m_CompatibleDrivesDisplayedInfo.add(
                new DriveTableDisplayedInfo((DriveInfo)m_CompatibleDriveList.elementAt(i), tempPkg, m_Facade));
            }
            catch(InstantiationException ie) {
                Trace.println(51, "This compatible drive info is invalid.");
            }
        }

        // toArray copies the rows into a new array, so clearing the Vector on the next refresh
        // does not empty the list the model holds.
        m_CompatibleDriveModel.setData(Arrays.asList(m_CompatibleDrivesDisplayedInfo.toArray()));

        m_IncompatibleDrivesDisplayedInfo.removeAllElements();
        for(int i = 0; i < m_IncompatibleDriveList.size(); i++) {
            try {
                m_IncompatibleDrivesDisplayedInfo.add(
                new DriveTableDisplayedInfo((DriveInfo)m_IncompatibleDriveList.elementAt(i), null, m_Facade));
            }
            catch(InstantiationException ie) {
                Trace.println(51, "This incompatible drive info is invalid");
            }
        }

        m_IncompatibleDriveModel.setData(Arrays.asList(m_IncompatibleDrivesDisplayedInfo.toArray()));

        // The count text is refreshed from the parent's current selection and the newly computed
        // compatible count.
        args[0] = Integer.toString(m_Parent.getSelectedDrives().size());
        args[1] = Integer.toString(m_CompatibleDriveList.size());
        m_SelectedDriveDynamicText.setText(MessageFormat.format(Resource.getString("PDFD_SELECT_DRIVE_DYNAMIC_TEXT"), args));
        // Select-all is unticked and Next/Finish disabled, so the user has to choose drives again
        // after every refresh.
        m_SelectAllCheckBox.setSelected(false);
        m_Parent.setNextFinishButtonEnabled(false);
    }

    /**
     * Builds the summary as the prefix text followed by each package as model, left bracket text,
     * revision, right bracket text. The separator goes only between items: for packages A rev 1
     * and B rev 2 the result is prefix, A(1), separator, B(2). With no packages only the prefix is
     * returned.
     */
    private String getSelectedPkgString() {
        StringBuffer buff = new StringBuffer("");
        DrivePackageWrapper dpw = null;
        
        buff.append(Resource.getString("PDFD_SELECT_DRIVE_SELECTED_FW_TEXT"));
        for(int i = 0; i < m_Parent.getSelectedPackages().size(); i++) {
            dpw = (DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i);
            buff.append(dpw.getDriveModel());
            buff.append(Resource.getString("PDFD_LEFT_PARAM"));
            buff.append(dpw.getFirmwareRevision());
            buff.append(Resource.getString("PDFD_RIGHT_PARAM"));
            if(i < m_Parent.getSelectedPackages().size() - 1) {
                buff.append(Resource.getString("PDFD_COMMA"));
            }
        }
        return buff.toString();
    }

    /**
     * Sorts every drive in the m_SAInfo snapshot into exactly one of the two lists, so m_SAInfo
     * must be current before this runs; refresh takes care of that.
     */
    private void calculateCompatibleAndIncompatibleDrives() {
        
        DriveInfo[] driveInfos = m_SAInfo.getDriveInfos();
        DriveFWAttributes df = null;
        DriveStatus ds = null;
        String vendorID = null;
        String driveMdl = null;
        int n = 0;
        
        // A single attributes object is reused; setAttributes overwrites it for every drive before
        // it is matched.
        df = new DriveFWAttributes();
        m_CompatibleDriveList.removeAllElements();
        m_IncompatibleDriveList.removeAllElements();
        
        for(int i = 0; i < driveInfos.length; i++) {
            
            ds = driveInfos[i].getStatus();
            // Drives in status 4, 6 or 7, or offline, are never candidates
            if(ds.getValue() == 4 || ds.getValue() == 6 || ds.getValue() == 7
                 || driveInfos[i].getOffline()) {
                m_IncompatibleDriveList.add(driveInfos[i]);
            }
            else {
                //Check against the packages for compatibility
                n = 0;
                // For product IDs the util recognizes, the vendor and model come from the product
                // ID; for all other drives they come from the manufacturer and product ID fields.
                if(ParallelDriveDownloadUtil.isSunDrive(driveInfos[i].getProductID())) {
                    vendorID = ParallelDriveDownloadUtil.getSunDriveVendorID(driveInfos[i].getProductID());
                    driveMdl = ParallelDriveDownloadUtil.stripSunDriveSerial(driveInfos[i].getProductID());
                }
                else {
                    vendorID = driveInfos[i].getManufacturer();
                    driveMdl = driveInfos[i].getProductID();
                }
                // The drive's software version is the firmware revision that gets compared against
                // each package.
                df.setAttributes(vendorID, driveMdl, driveInfos[i].getSoftwareVersion());
                for(int j = 0; j < m_Parent.getSelectedPackages().size(); j++) {
                    if(ParallelDriveDownloadUtil.isCompatible((DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(j),
                    df)) {
                        m_CompatibleDriveList.add(driveInfos[i]);
                        // The loop breaks at the first match, so n only ever ends up as 0 or 1 and
                        // works as a matched flag.
                        n++;
                        break;
                    }
                }
                
                // A drive that matches none of the selected packages goes to the incompatible
                // list, and so does any drive when there are no packages.
                if(n == 0) {
                    m_IncompatibleDriveList.add(driveInfos[i]);
                }
            }
        }
    }

    /**
     * Ten-column model for both tables. Its rows are the DriveTableDisplayedInfo objects passed to
     * setData, and getColumnAt turns one row into the value for a column index.
     */
    private class DriveCandidatesTableModel extends SortEnabledTableModel {
        
        private static final int NUM_COLUMNS = 10;
        
        /**
         * These indices must stay within 0 to NUM_COLUMNS - 1, because setHeadings uses them as
         * array positions and getColumnAt switches on them.
         */
        private static final int VENDOR_COLUMN  = 0;
        private static final int PRODUCT_ID_COLUMN = 1;
        private static final int TRAY_COLUMN = 2;
        private static final int SLOT_COLUMN = 3;
        private static final int TYPE_COLUMN = 4;
        private static final int CURRENT_FW_COLUMN = 5;
        private static final int PROPOSED_FW_COLUMN = 6;
        private static final int STATUS_COLUMN = 7;
        private static final int VOLUME_GRP_COLUMN = 8;
        private static final int MODE_COLUMN = 9;
        private String[] m_ColumnHeadings;
        
        
        public DriveCandidatesTableModel() {
            
            setHeadings();
        }
        
        /**
         * Rebuilds the headings array each time it is called, filling every position from its
         * column constant.
         */
        public void setHeadings() {
            m_ColumnHeadings = new String[NUM_COLUMNS];
            
            m_ColumnHeadings[VENDOR_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VENDOR");
            m_ColumnHeadings[PRODUCT_ID_COLUMN] =Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID");
            m_ColumnHeadings[TRAY_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY");
            m_ColumnHeadings[SLOT_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT");
            m_ColumnHeadings[TYPE_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE");
            m_ColumnHeadings[CURRENT_FW_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_CURRENT_FIRMWARE");
            m_ColumnHeadings[PROPOSED_FW_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE");
            m_ColumnHeadings[STATUS_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_STATUS");
            m_ColumnHeadings[VOLUME_GRP_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP");
            m_ColumnHeadings[MODE_COLUMN] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_MODE");
        }

        public int getColumnCount() {
            return NUM_COLUMNS;
        }
        
        /**
         * An index outside the headings array gives a blank name instead of throwing.
         */
        public String getColumnName(int col) {
            
            String colName = "";
            
            if(col >= 0 && col < m_ColumnHeadings.length) {
                colName = m_ColumnHeadings[col];
            }
            
            return colName;
        }
        
        /**
         * The row is cast with no type check, so any row that is not a DriveTableDisplayedInfo
         * throws ClassCastException.
         */
        protected Object getColumnAt(Object row, int col) {
            
            Object value = null;
            
            switch(col) {
                
                case VENDOR_COLUMN:
                    value = ((DriveTableDisplayedInfo)row).getVendor();
                    break;
                case PRODUCT_ID_COLUMN:
                    value = ((DriveTableDisplayedInfo)row).getProductID();
                    break;
                case TRAY_COLUMN:
                    value = ((DriveTableDisplayedInfo)row).getTray();
                    break;
                case SLOT_COLUMN:
                    // Only the slot column wraps its value in a new Integer object; every other
                    // column returns the getter's result as it is.
                    value = new Integer(((DriveTableDisplayedInfo)row).getDriveSlotName());
                    break;
                case TYPE_COLUMN:
                    value = ((DriveTableDisplayedInfo)row).getType();
                    break;
                case CURRENT_FW_COLUMN:
                    value = ((DriveTableDisplayedInfo)row).getCurrentFW();
                    break;
                case PROPOSED_FW_COLUMN:
                    value = ((DriveTableDisplayedInfo)row).getProposedFW();
                    break;
                case STATUS_COLUMN:
                    value = ((DriveTableDisplayedInfo)row).getStatus();
                    break;
                case VOLUME_GRP_COLUMN:
                    value = ((DriveTableDisplayedInfo)row).getVolumeGroup();
                    break;
                case MODE_COLUMN:
                    value = ((DriveTableDisplayedInfo)row).getMode();
                    break;
                // Unknown column indices produce a blank cell instead of null.
                default:
                    value = "";
                    break;
            }
            return value;
        }
            
    }
}
