package zaltevo.v1153api1.sam.storage;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

// This dialog will be used for displaying drives assigned to volume/volume candidate
public class ViewDrivesDialog extends ParentModalDialogV2 {

    // Constants
    private static final int VISIBLE_ROW_COUNT = 10;

    private ObjectJTable m_DrivesTable;
    private DriveListTableModel m_DrivesTableModel;

    private StorageArrayInfo m_StorageArrayInfo;
    private String m_Name;
    private DriveInfo[] m_DriveInfos;

    public ViewDrivesDialog(Window parent, StorageArrayInfo storageArrayInfo, String name, DriveInfo[] driveInfos) {
        super(parent, DialogPanel.ButtonOption.CLOSE, null);
        m_StorageArrayInfo = storageArrayInfo;
        if (name == null) {
            m_Name = "";
        } else {
            m_Name = name;
        }
        m_DriveInfos = driveInfos;

        setTitle(Resource.getString("VIEW_DRIVES_TITLE"));
        setContentPanel(createContentPanel());
    }

    /*
     * Method to add data to DrivesTable dynamically
     */
    public void addData(String name, DriveInfo[] driveInfos) {
        m_DrivesTableModel.addData(name, Arrays.asList(driveInfos));
    }

    private ContentPanel createContentPanel() {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        JScrollPane scrollPane = new JScrollPane(createAssociatedDrivesTable());
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(scrollPane));
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(scrollPane));

        return contentPanel;
    }

    // Creates and returns an object j table for drives associated with the volume candidate.
    private ObjectJTable createAssociatedDrivesTable() {
        //Add Column to model
        List<Integer> columnOrder = new ArrayList<>();
        if (m_Name.length() > 0) {
            columnOrder.add(0);
        }
        columnOrder.add(1);

        // If a Wembley tray is found then add the Enclosure Id column.
        if (VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos())) {
            columnOrder.add(2);
        }
        columnOrder.add(3);
        columnOrder.add(4);
        columnOrder.add(5);
        columnOrder.add(6);
        columnOrder.add(7);

        // Create the model with the initial drives; further groups can be added with addData
        m_DrivesTableModel = new DriveListTableModel(m_Name, Arrays.asList(m_DriveInfos), columnOrder, m_StorageArrayInfo.containsFipsDrive());
        m_DrivesTable = new ObjectJTable(m_DrivesTableModel);
        m_DrivesTable.setAutoCreateRowSorter(true);
        m_DrivesTable.setRowSelectionAllowed(false);
        m_DrivesTable.setTableRowAndColumnSizes();

        // Set the default sort keys
        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>(4);
        if (m_Name.length() > 0) {
            sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
        }
        sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));

        // If a Wembley tray is found then also sort by the Enclosure Id column.
        if (VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos())) {
            sortKeys.add(new RowSorter.SortKey(2, SortOrder.ASCENDING));
        }
        sortKeys.add(new RowSorter.SortKey(3, SortOrder.ASCENDING));
        m_DrivesTable.getRowSorter().setSortKeys(sortKeys);

        m_DrivesTable.setPreferredScrollableViewportSize(
                new Dimension(m_DrivesTable.getPreferredSize().width,
                        m_DrivesTable.getRowHeight() * VISIBLE_ROW_COUNT));

        return m_DrivesTable;
    }
}
