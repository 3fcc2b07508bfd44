/*
 * Turns a list of drives into table rows; each row pairs one DriveInfo with a label that is shared
 * by the whole batch. updateData replaces every row, while addData appends a batch to the rows
 * already in the model. getColumnAt converts each drive field into a display object, and
 * getColumnClass reports the matching classes for sorting and rendering. Only the three-argument
 * constructor applies a custom column order.
 */
package zaltevo.v1084api04.sam.storage;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.DrawerLocation;
import zaltevo.v1084api04.shared.table.SlotLocation;
import zaltevo.v1084api04.shared.table.Speed;

import java.util.ArrayList;
import java.util.List;

public class DriveListTableModel extends AbstractObjectsTableModel<DriveListTableModel.NameAndDriveInfo> {
    /**
     * These indices are positions in m_Headers; getColumnAt and getColumnClass both switch on
     * them.
     */
    public static final int COLUMN_NAME = 0;
    public static final int COLUMN_TRAY = 1;
    public static final int COLUMN_DRAWER = 2;
    public static final int COLUMN_SLOT = 3;
    public static final int COLUMN_USABLE_CAPACITY = 4;
    public static final int COLUMN_SPEED = 5;
    public static final int COLUMN_SECURITY_CAPABLE = 6;
    public static final int COLUMN_DATA_ASSURANCE_CAPABLE = 7;

    /**
     * Static, so the localized headers are loaded once and shared by every instance.
     */
    private static String[] m_Headers = { Resource.getString("NAME"), Resource.getString("ENCLOSURE"), Resource.getString("DRAWER"), 
                                          Resource.getString("SLOT"), Resource.getString("USABLE_CAPACITY"),
                                          Resource.getString("SPEED"), Resource.getString("SECURITY_CAPABLE"),
                                          Resource.getString("DATA_ASSURANCE_CAPABLE")};

    /**
     * Holds only the batch from the most recent addData call, not every row in the model.
     */
    private List<NameAndDriveInfo> m_NameAndDriveInfos = new ArrayList<NameAndDriveInfo>();

    /**
     * Inner class, so each row keeps a reference to its model. The constructor is private, so only
     * this model creates rows.
     */
    public class NameAndDriveInfo
    {
        private String mi_Name;
        private DriveInfo mi_DriveInfo;

        private NameAndDriveInfo (String name, DriveInfo driveInfo) {
            mi_Name = name;
            mi_DriveInfo = driveInfo;
        }

        private String getName() {
            return mi_Name;
        }

        public DriveInfo getDriveInfo() {
            return mi_DriveInfo;
        }
    }

    /**
     * Constructor for drive list with name.
     * @param name drive name
     * @param drives list of drive infos
     * @param attributeColumns list of attribute column
     */
    public DriveListTableModel(String name, List<DriveInfo> drives, List<Integer> attributeColumns) {
        // Loads the rows first and then applies the caller's column order.
        updateData(name, drives);
        setColumnOrder(attributeColumns);
    }

    /**
     * Constructor for drive list without name.
     * @param drives  List of drive infos
     */
    public DriveListTableModel(List<DriveInfo> drives) {
        // Uses an empty name, so the name column is blank; the default column order is kept.
        updateData("", drives);
    }

    /**
     * Update data.
     * @param name name
     * @param driveInfos list of drive infos
     */
    public void updateData(String name, List<DriveInfo> driveInfos){
        // Clears first, so this replaces the rows; calling addData alone would append.
        clear();
        addData(name, driveInfos);
    }

    /**
     * Used to add data to view.
     * @param drives list of drive infos
     */
    public void addData(String name, List<DriveInfo> drives){
        // Clears only the local batch list, not the model. Example: name "Pool1" with three drives
        // adds three rows, each showing Pool1.
        m_NameAndDriveInfos.clear();
        for (DriveInfo driveInfo : drives) {
            m_NameAndDriveInfos.add(new NameAndDriveInfo(name, driveInfo));
        }
        addRows(m_NameAndDriveInfos);
    }

    /**
     * Gets the value to be placed in the column at columnIndex location for row rowIndex.
     *
     * @param group
     *            the name and drive info row object
     * @param columnIndex
     *            the columnIndex
     * @return the value object
     */
    protected Object getColumnAt(NameAndDriveInfo group, int columnIndex) {
        NameAndDriveInfo row = group;
        DriveInfo driveInfo = row.getDriveInfo();
        switch (columnIndex) {
            case COLUMN_NAME:
                return row.getName();

            case COLUMN_TRAY:
                // Boxes the tray id as an Integer, so the row sorter compares numbers, matching
                // getColumnClass.
                return new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());

            case COLUMN_DRAWER:
                return new DrawerLocation(driveInfo.getDrawerLocation());

            case COLUMN_SLOT:
                // Combines the slot number with the drive's position name in one cell.
                return new SlotLocation(driveInfo.getLocationInfo().getSlot(), driveInfo.getPositionName());

            case COLUMN_USABLE_CAPACITY:
                return new Capacity(driveInfo.getUsableCapacity());

            case COLUMN_SPEED:
                return new Speed(driveInfo);
                
            case COLUMN_SECURITY_CAPABLE:
                // Shows localized Yes/No text; getColumnClass reports String for this column.
                if (driveInfo.getFdeCapable()) {
                    return Resource.getString("YES");
                } else {
                    return Resource.getString("NO");
                }

            case COLUMN_DATA_ASSURANCE_CAPABLE:
                // Reads the data-assurance flag from the drive's protection-information
                // capabilities.
                if (driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
                    return Resource.getString("YES");
                } else {
                    return Resource.getString("NO");
                }

            default:
                return "";
        }
    }

    public int getColumnCount() {
        return m_Headers.length;
    }


    /**
     * Name, security, data-assurance and any unknown index are all reported as String.
     */
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == DriveListTableModel.COLUMN_TRAY){
            return Integer.class;
        }
        else if (columnIndex == DriveListTableModel.COLUMN_DRAWER){
            return DrawerLocation.class;
        }
        else if (columnIndex == DriveListTableModel.COLUMN_SLOT){
            return SlotLocation.class;
        }
        else if (columnIndex == DriveListTableModel.COLUMN_USABLE_CAPACITY){
            return Capacity.class;
        }
        else if (columnIndex == DriveListTableModel.COLUMN_SPEED){
            return Speed.class;
        }
        else{
            return String.class;
        }
    }

    /**
     * @see javax.swing.table.DefaultTableModel#getColumnName()
     */
    public String getColumnName(int index) {
        // Valid indices are 0 through 7; anything else throws ArrayIndexOutOfBoundsException.
        return m_Headers[index];
    }
}
