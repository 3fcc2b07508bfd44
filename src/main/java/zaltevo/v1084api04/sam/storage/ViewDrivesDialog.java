/*
 * Builds a modal dialog with a Close button that lists drives in a single sortable table inside a
 * scroll pane. The constructor stores the name, storage array and drives, then builds the content
 * panel, which creates the table model and table from those fields. Which columns appear depends
 * on whether the name is non-empty and whether VolumeUtils.isWembleyTrayExists reports true for
 * the array's trays. Later addData calls append more named drive sets to the same model.
 */
package zaltevo.v1084api04.sam.storage;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

public class ViewDrivesDialog extends ParentModalDialogV2 {
    private static final int VISIBLE_ROW_COUNT = 10;
    private ObjectJTable m_DrivesTable;
    private DriveListTableModel m_DrivesTableModel;
    private StorageArrayInfo m_StorageArrayInfo;
    private String m_Name;
    private DriveInfo[] m_DriveInfos;

    public ViewDrivesDialog(Window parent, StorageArrayInfo storageArrayInfo, String name, DriveInfo[] drives) {
        super(parent, DialogPanel.ButtonOption.CLOSE, null);
        m_StorageArrayInfo = storageArrayInfo;
        // A null name becomes an empty string so the length checks when building the table cannot
        // throw, and column 0 is then left out.
        if (name == null) {
            m_Name = "";
        } else {
            m_Name = name;
        }
        m_DriveInfos = drives;

        setTitle(Resource.getString("VIEW_DRIVES_TITLE"));
        // This must run after the fields are assigned, because building the table reads the name,
        // the storage array and the drive array.
        setContentPanel(createContentPanel());
    }

    /**
     * Adds a set of drives to the table.
     * @param name - the name shown with these drives
     * @param drives - the set of drives (<code>DriveInfo</code>) to add
     */
    public void addData(final String name, final DriveInfo[] drives) {
        // The model exists once the constructor returns, so this can be called at any time
        // afterwards.
        m_DrivesTableModel.addData(name, Arrays.asList(drives));
    }

    private ContentPanel createContentPanel() {
        ContentPanel contentPanel = new ContentPanel();
        // The maximum size of 32767 is the largest size GroupLayout supports, so the panel can
        // grow with the dialog.
        contentPanel.setMaximumSize(new Dimension(32767, 32767));
        GroupLayout groupLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(groupLayout);

        JScrollPane associatedDrivesScrollPane = new JScrollPane(createAssociatedDrivesTable());

        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup()
                        .addComponent(associatedDrivesScrollPane)
        );
        groupLayout.setVerticalGroup(
                groupLayout.createSequentialGroup()
                        .addComponent(associatedDrivesScrollPane)
        );

        return contentPanel;
    }

    private ObjectJTable createAssociatedDrivesTable() {
        List<Integer> columns = new ArrayList<Integer>();
        // Example: with an empty name and no such tray, the columns are 1, 3, 4, 5, 6 and 7.
        if (m_Name.length() > 0) {
            columns.add(Integer.valueOf(0));
        }
        columns.add(Integer.valueOf(1));
        if (VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos())) {
            columns.add(Integer.valueOf(2));
        }
        columns.add(Integer.valueOf(3));
        columns.add(Integer.valueOf(4));
        columns.add(Integer.valueOf(5));
        columns.add(Integer.valueOf(6));
        columns.add(Integer.valueOf(7));

        m_DrivesTableModel = new DriveListTableModel(m_Name, Arrays.asList(m_DriveInfos), columns);
        m_DrivesTable = new ObjectJTable(m_DrivesTableModel);
        // The row sorter has to be created here, because getRowSorter below would otherwise return
        // null.
        m_DrivesTable.setAutoCreateRowSorter(true);
        m_DrivesTable.setRowSelectionAllowed(false);
        m_DrivesTable.setTableRowAndColumnSizes();
        List<RowSorter.SortKey> sortKeys;
        sortKeys = new ArrayList<RowSorter.SortKey>(4);
        // Sort keys refer to model column indexes and are added under the same conditions as their
        // columns, so the table never sorts on a hidden column.
        if (m_Name.length() > 0) {
            sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
        }
        sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
        if (VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos())) {
            sortKeys.add(new RowSorter.SortKey(2, SortOrder.ASCENDING));
        }
        sortKeys.add(new RowSorter.SortKey(3, SortOrder.ASCENDING));
        m_DrivesTable.getRowSorter().setSortKeys(sortKeys);

        // The viewport is exactly ten rows high, and longer lists scroll.
        m_DrivesTable.setPreferredScrollableViewportSize(
                new Dimension(m_DrivesTable.getPreferredSize().width, m_DrivesTable.getRowHeight() * VISIBLE_ROW_COUNT));

        return m_DrivesTable;
    }
}
