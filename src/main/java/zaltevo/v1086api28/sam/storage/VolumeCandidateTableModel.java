package zaltevo.v1086api28.sam.storage;

import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.VolumeCandidateInfo;
import zaltevo.v1086api28.sam.volume.VolumeUtils;
import zaltevo.v1086api28.shared.AbstractObjectsTableModel;
import zaltevo.v1086api28.shared.table.Capacity;
import zaltevo.v1086api28.shared.table.PreservationCapacity;
import zaltevo.v1086api28.symbol.DiskPoolVolumeCandidateData;
import zaltevo.v1086api28.symbol.SecurityType;

import java.util.ArrayList;
import java.util.List;

/**
 * The table model for displaying the volume candidates
 */
public class VolumeCandidateTableModel extends AbstractObjectsTableModel<VolumeCandidateInfo> {
    // The column number for the Usable Capacity
    protected static final int COLUMN_USABLE_CAPACITY = 0;

    // The column number for the Drive Count
    protected static final int COLUMN_DRIVE_COUNT = 1;

    // The column number for Preservation Capacity
    protected static final int COLUMN_PRESERVATION_CAPACITY = 2;

    // The column number for Security Capable
    protected static final int COLUMN_SECURITY_CAPABLE = 3;

    // The column number for Secure Enable
    protected static final int COLUMN_SECURE_ENABLE = 4;

    // The column number for Data Assurance Capable
    protected static final int COLUMN_DATA_ASSURANCE_CAPABLE = 5;

    private StorageArrayInfo m_StorageArrayInfo;

    private boolean m_IsSecuritySupported;
    private boolean m_IsSecurityEnabled;

    /**
     * Creates the model for the given storage array and column order
     */
    public VolumeCandidateTableModel(StorageArrayInfo storageArrayInfo, List<Integer> columnOrder) {
        List<String> columnNames = new ArrayList<String>();
        columnNames.add(Resource.getString("USABLE_CAPACITY"));
        columnNames.add(Resource.getString("DRIVE_COUNT"));
        columnNames.add(Resource.getString("PRESERVATION_CAPACITY"));
        columnNames.add(Resource.getString("SECURITY_CAPABLE"));
        columnNames.add(Resource.getString("SECURE_ENABLE"));
        columnNames.add(Resource.getString("DATA_ASSURANCE_CAPABLE"));
        setColumnNames(columnNames);
        setColumnOrder(columnOrder);
        m_StorageArrayInfo = storageArrayInfo;

        // Feature 21 is the security feature
        m_IsSecuritySupported = VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 21);
        m_IsSecurityEnabled = VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 21) &&
                m_StorageArrayInfo.isSecurityLockKeySet();
    }


    /*
     * (non-Javadoc)
     * @see zaltevo.v1086api28.shared.AbstractObjectsTableModel#getColumnAt(java.lang.Object, int)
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
                return new PreservationCapacity(data.getReconstructionReservedAmt(),
                        data.getReconstructionReservedDriveCount());
            case COLUMN_SECURITY_CAPABLE:
                if (VolumeUtils.areAllDrivesSecurityCapable(volumeCandidateInfo.getDriveInfos())) {
                    return Resource.getString("YES");
                } else {
                    return StorageUtils.getSecureCapableNoString(volumeCandidateInfo.getDriveInfos());
                }
            case COLUMN_SECURE_ENABLE:
                return volumeCandidateInfo.getSecurityType();
            case COLUMN_DATA_ASSURANCE_CAPABLE:
                return StorageUtils.getDACapableString(volumeCandidateInfo.getDriveInfos());
        }
        return "";
    }

    /**
     * Returns the class of the values in the given column
     */
    @Override
    public Class<?> getColumnClass(int column) {
        if (column == COLUMN_DRIVE_COUNT) {
            return Integer.class;
        } else if (column == COLUMN_USABLE_CAPACITY) {
            return Capacity.class;
        } else if (column == COLUMN_PRESERVATION_CAPACITY) {
            return PreservationCapacity.class;
        } else if (column == COLUMN_SECURE_ENABLE) {
            return SecurityType.class;
        } else {
            return String.class;
        }
    }

    /**
     * Return true for the Secure Enable column if the candidate's security type is 2 or 3
     *
     * @param row the row number
     * @param column the column number
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        if (getColumnClass(column) == SecurityType.class) {
            VolumeCandidateInfo volumeCandidateInfo = getObjectAtRow(row);
            int securityType = (volumeCandidateInfo.getSecurityType()).getValue();
            if (securityType == 2 ||
                    securityType == 3) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {

        if (getColumnClass(column) == SecurityType.class && value instanceof Boolean) {
            int securityTypeValue;
            if (((Boolean) value).booleanValue()) {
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

    public void updateData(List<VolumeCandidateInfo> volumeCandidates) {
        // Validate security on each volume candidate:
        for (VolumeCandidateInfo volumeCandidateInfo : volumeCandidates) {

            boolean isSecureCapable = VolumeUtils.areAllDrivesSecurityCapable(volumeCandidateInfo.getDriveInfos());
            if (m_IsSecuritySupported && isSecureCapable) {
                if (!m_IsSecurityEnabled) {
                    // Reset security type when feature is not enabled or security key is not set
                    volumeCandidateInfo.setSecurityType(new SecurityType(0));
                } else {
                    if (isSecureCapable && volumeCandidateInfo.getSecurityType().getValue() == 1) {
                        // If security capable, then set to capable not enabled.
                        volumeCandidateInfo.setSecurityType(new SecurityType(2));
                    }
                }
            } else {
                // Set security type as not capable
                volumeCandidateInfo.setSecurityType(new SecurityType(1));
            }
        }

        setObjectList(volumeCandidates);
    }
}
