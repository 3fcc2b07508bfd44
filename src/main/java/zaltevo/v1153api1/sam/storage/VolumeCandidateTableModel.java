package zaltevo.v1153api1.sam.storage;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.DriveBlockType;
import zaltevo.v1153api1.shared.table.LogicalSectorSize;
import zaltevo.v1153api1.shared.table.PreservationCapacity;
import zaltevo.v1153api1.shared.table.TrayDrawerProtection;
import zaltevo.v1153api1.symbol.DiskPoolVolumeCandidateData;
import zaltevo.v1153api1.symbol.SecurityType;

import java.util.ArrayList;
import java.util.List;

/**
 *  Renders all volume candidate information in a tabular format to be used by a
 *  jTable.
 */
public class VolumeCandidateTableModel extends AbstractObjectsTableModel<VolumeCandidateInfo> {
    //Field Identifiers
    protected static final int COLUMN_USABLE_CAPACITY = 0;
    protected static final int COLUMN_DRIVE_COUNT = 1;
    protected static final int COLUMN_PRESERVATION_CAPACITY = 2;
    protected static final int COLUMN_TRAY_LOSS_PROTECTION = 3;
    protected static final int COLUMN_DRAWER_LOSS_PROTECTION = 4;
    protected static final int COLUMN_LOGICAL_SECTOR_SIZE = 5;
    protected static final int COLUMN_SECURITY_CAPABLE = 6;
    protected static final int COLUMN_SECURE_ENABLE = 7;
    protected static final int COLUMN_DATA_ASSURANCE_CAPABLE = 8;
    protected static final int COLUMN_DRIVE_BLOCK_FORMAT = 9;

    private StorageArrayInfo m_StorageArrayInfo;
    private boolean m_IsSecuritySupported;
    private boolean m_IsSecurityEnabled;

    /**
     * Constructor for a table model showing all its columns; the view removes
     * the columns it does not show.
     *
     * @param storageArrayInfo StorageArrayInfo containing the volume candidates
     */
    public VolumeCandidateTableModel(StorageArrayInfo storageArrayInfo) {
        this(storageArrayInfo, null);
    }

    /**
     * Constructor for base table model
     *
     * @param storageArrayInfo StorageArrayInfo containing the volume candidates
     * @param columnOrder       List of Integers of the column order to be set for this model view
     */
    public VolumeCandidateTableModel(StorageArrayInfo storageArrayInfo, List<Integer> columnOrder) {
        List<String> columnNames = new ArrayList<String>();
        columnNames.add(Resource.getString("USABLE_CAPACITY"));
        columnNames.add(Resource.getString("DRIVE_COUNT"));
        columnNames.add(Resource.getString("PRESERVATION_CAPACITY"));
        columnNames.add(Resource.getString("TRAY_LOSS_PROTECTION"));
        columnNames.add(Resource.getString("DRAWER_LOSS_PROTECTION"));
        columnNames.add(Resource.getString("LOGICAL_SECTOR_SIZE"));
        columnNames.add(Resource.getString("SECURITY_CAPABLE"));
        columnNames.add(Resource.getString("SECURE_ENABLE"));
        columnNames.add(Resource.getString("DATA_ASSURANCE_CAPABLE"));
        columnNames.add(Resource.getString("DRIVE_BLOCK_FORMAT"));
        setColumnNames(columnNames);
        setColumnOrder(columnOrder);
        m_StorageArrayInfo = storageArrayInfo;

        //Set flags
        m_IsSecuritySupported = VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 21);
        m_IsSecurityEnabled = VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 21)
                && m_StorageArrayInfo.isSecurityLockKeySet();
    }

    /**
     * Implementation of getColumnAt in AbstractObjectsTableModel
     *
     * @param tableEntry   VolumeCandidate to extract information from
     * @param columnNumber The column value desired in the current row
     * @return The object for the specified column
     */
    @Override
    protected Object getColumnAt(VolumeCandidateInfo tableEntry, int columnNumber) {
        VolumeCandidateInfo volumeCandidateInfo = tableEntry;

        switch (columnNumber) {
            case COLUMN_USABLE_CAPACITY:
                return new Capacity(volumeCandidateInfo.getUsableSize());
            case COLUMN_DRIVE_COUNT:
                return new Integer(volumeCandidateInfo.getDriveCount());
            case COLUMN_PRESERVATION_CAPACITY:
                DiskPoolVolumeCandidateData data = volumeCandidateInfo.getVolumeCandidateData().getDiskPoolVolumeCandidateData();
                return new PreservationCapacity(data.getReconstructionReservedAmt(), data.getReconstructionReservedDriveCount());
            case COLUMN_TRAY_LOSS_PROTECTION:
                return new TrayDrawerProtection(volumeCandidateInfo.getTrayLossProtection(), volumeCandidateInfo.getRaidLevel());
            case COLUMN_DRAWER_LOSS_PROTECTION:
                return new TrayDrawerProtection(volumeCandidateInfo.getDrawerLossProtection(), volumeCandidateInfo.getRaidLevel());
            case COLUMN_LOGICAL_SECTOR_SIZE:
                //Always assume drives selected will have the same sector size so no need to check against
                //all drives.
                return new LogicalSectorSize(volumeCandidateInfo.getDriveInfos()[0].getBlkSize());
            case COLUMN_DRIVE_BLOCK_FORMAT:
                return new DriveBlockType(volumeCandidateInfo.getDriveBlockFormat());
            case COLUMN_SECURITY_CAPABLE:
                if (VolumeUtils.areAllDrivesSecurityCapable(volumeCandidateInfo.getDriveInfos()))
                    return Resource.getString("YES");
                else
                    return StorageUtils.getSecureCapableNoString(volumeCandidateInfo.getDriveInfos());
            case COLUMN_SECURE_ENABLE:
                return volumeCandidateInfo.getSecurityType();
            case COLUMN_DATA_ASSURANCE_CAPABLE:
                return StorageUtils.getDACapableString(volumeCandidateInfo.getDriveInfos());
        }

        return "";
    }

    /**
     * Gets the underlying column class.
     *
     * @param column The column number
     * @return Column Classes
     */
    @Override
    public Class<?> getColumnClass(int column) {
        if (column == COLUMN_DRIVE_COUNT)
            return Integer.class;

        if (column == COLUMN_USABLE_CAPACITY)
            return Capacity.class;

        if (column == COLUMN_PRESERVATION_CAPACITY) {
            return PreservationCapacity.class;
        }

        if (column == COLUMN_TRAY_LOSS_PROTECTION || column == COLUMN_DRAWER_LOSS_PROTECTION) {
            return TrayDrawerProtection.class;
        }

        if (column == COLUMN_LOGICAL_SECTOR_SIZE) {
            return LogicalSectorSize.class;
        }

        if (column == COLUMN_DRIVE_BLOCK_FORMAT) {
            return DriveBlockType.class;
        }

        if (column == COLUMN_SECURE_ENABLE) {
            return SecurityType.class;
        }

        return String.class;
    }

    /**
     * Determines if cell is editable.
     * Only security enable column is editable,
     * only if the candidate is security capable
     *
     * @param row    Row of the table
     * @param column Column of the table
     * @return Boolean - true/false
     */
    public boolean isCellEditable(int row, int column) {
        if (getColumnClass(column) == SecurityType.class) {
            VolumeCandidateInfo volumeCandidateInfo = getObjectAtRow(row);
            int securityType = volumeCandidateInfo.getSecurityType().getValue();
            if (securityType == 2 || securityType == 3)
                return true;
        }
        return false;
    }

    /**
     * Sets the security enable column value when the check box next to "enable" is checked.
     *
     * @param value  Checked value of the security enable column
     * @param row    Row of the table
     * @param column Column of the table
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
        if (getColumnClass(column) == SecurityType.class && value instanceof Boolean) {
            int securityTypeValue;
            if ((Boolean) value) {
                securityTypeValue = 3;
            } else {
                securityTypeValue = 2;
            }
            VolumeCandidateInfo volumeCandidateInfo = getObjectAtRow(row);
            volumeCandidateInfo.setSecurityType(new SecurityType(securityTypeValue));
            updateRow(row, volumeCandidateInfo);

            fireTableCellUpdated(row, column);
        }
    }

    /**
     * Updates the information for the table model
     *
     * @param volumeCandidates - The new volumeCandidates
     */
    public void updateData(List<VolumeCandidateInfo> volumeCandidates) {
        for (VolumeCandidateInfo volumeCandidateInfo : volumeCandidates) {
            boolean isSecureCapable = VolumeUtils.areAllDrivesSecurityCapable(volumeCandidateInfo.getDriveInfos());
            if (m_IsSecuritySupported && isSecureCapable) {
                if (!m_IsSecurityEnabled) {
                    //Security not enabled or lock key not set so default security value is off
                    volumeCandidateInfo.setSecurityType(new SecurityType(SecurityType.SECURITY_TYPE_UNKNOWN));
                    continue;
                }

                //If cell not editable (due to not security capable) and security lock key is set
                if (isSecureCapable && (volumeCandidateInfo.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_NONE)) {
                    //Mark security capable candidates as capable but not yet enabled
                    volumeCandidateInfo.setSecurityType(new SecurityType(2));
                }
            } else {
                //if controller doesn't support security feature or drives aren't all secure capable, then set to uncapable
                volumeCandidateInfo.setSecurityType(new SecurityType(1));
            }
        }

        setObjectList(volumeCandidates);
    }
}
