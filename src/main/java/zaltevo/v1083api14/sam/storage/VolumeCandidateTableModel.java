package zaltevo.v1083api14.sam.storage;

import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.jal.VolumeCandidateInfo;
import zaltevo.v1083api14.sam.volume.VolumeUtils;
import zaltevo.v1083api14.shared.AbstractObjectsTableModel;
import zaltevo.v1083api14.shared.table.Capacity;
import zaltevo.v1083api14.shared.table.PreservationCapacity;
import zaltevo.v1083api14.symbol.DiskPoolVolumeCandidateData;
import zaltevo.v1083api14.symbol.SecurityType;

import java.util.Iterator;
import java.util.List;

/**
 * The table model for maintaining the volume candidate data.
 */
public class VolumeCandidateTableModel extends AbstractObjectsTableModel<VolumeCandidateInfo> {
    protected static final int COLUMN_USABLE_CAPACITY = 0;
    protected static final int COLUMN_DRIVE_COUNT = 1;
    protected static final int COLUMN_PRESERVATION_CAPACITY = 2;
    protected static final int COLUMN_SECURITY_CAPABLE = 3;
    protected static final int COLUMN_SECURE_ENABLE = 4;
    protected static final int COLUMN_DATA_ASSURANCE_CAPABLE = 5;

    private static String[] m_Headers = {
            Resource.getString("USABLE_CAPACITY"),             //$NON-NLS-1$
            Resource.getString("DRIVE_COUNT"),                 //$NON-NLS-1$
            Resource.getString("PRESERVATION_CAPACITY"),       //$NON-NLS-1$
            Resource.getString("SECURITY_CAPABLE"),            //$NON-NLS-1$
            Resource.getString("SECURE_ENABLE"),               //$NON-NLS-1$
            Resource.getString("DATA_ASSURANCE_CAPABLE")       //$NON-NLS-1$
    };

    /**
     * This field stores the storage array information.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    private boolean m_IsSecuritySupported;

    private boolean m_IsSecurityEnabled;

    /**
     * This is the constructor of the class.
     *
     * @param storageArrayInfo the storage array information.
     */
    public VolumeCandidateTableModel(StorageArrayInfo storageArrayInfo) {
        super();
        m_StorageArrayInfo = storageArrayInfo;
        // feature id 21: drive security
        m_IsSecuritySupported = VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 21);
        m_IsSecurityEnabled = VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 21) &&
                m_StorageArrayInfo.isSecurityLockKeySet();
    }

    /**
     * Returns the object column at the specified column.
     *
     * @param info   The volume candidate object.
     * @param column The column number, starts with zero.
     * @return An object for the cell.
     */
    @Override
    protected Object getColumnAt(VolumeCandidateInfo info, int column) {
        VolumeCandidateInfo volumeInfo = info;
        switch (column) {
            case COLUMN_USABLE_CAPACITY:
                return new Capacity(volumeInfo.getUsableSize());
            case COLUMN_DRIVE_COUNT:
                return new Integer(volumeInfo.getDriveCount());
            case COLUMN_PRESERVATION_CAPACITY: {
                DiskPoolVolumeCandidateData diskPoolVolumeCandidateData = volumeInfo.getVolumeCandidateData().getDiskPoolVolumeCandidateData();
                return new PreservationCapacity(diskPoolVolumeCandidateData.getReconstructionReservedAmt(),
                        diskPoolVolumeCandidateData.getReconstructionReservedDriveCount());
            }
            case COLUMN_SECURITY_CAPABLE:
                if (VolumeUtils.areAllDrivesSecurityCapable(volumeInfo.getDriveInfos())) {
                    return Resource.getString("YES");    //$NON-NLS-1$
                }
                return StorageUtils.getSecureCapableNoString(volumeInfo.getDriveInfos());
            case COLUMN_SECURE_ENABLE:
                return volumeInfo.getSecurityType();
            case COLUMN_DATA_ASSURANCE_CAPABLE:
                return StorageUtils.getDACapableString(volumeInfo.getDriveInfos());
        }
        return "";
    }

    /**
     * Returns the column count of the table.
     *
     * @return The column count of the table.
     */
    @Override
    public int getColumnCount() {
        return m_Headers.length;
    }

    /**
     * Returns the column class type.
     *
     * @param column The column index.
     * @return The column class type.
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
        }
        return String.class;
    }

    /**
     * Returns the column name for the specified column index.
     *
     * @param column The column index, zero based.
     * @return the column name.
     */
    @Override
    public String getColumnName(int column) {
        return m_Headers[column];
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        if (getColumnClass(column) == SecurityType.class) {
            // only security types 2 and 3 can be toggled by the user
            int value = getObjectAtRow(row).getSecurityType().getValue();
            if ((value == 2) || (value == 3)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        if (getColumnClass(column) == SecurityType.class) {
            if (value instanceof Boolean) {
                int securityValue;
                if (((Boolean) value).booleanValue()) {
                    securityValue = 3;
                } else {
                    securityValue = 2;
                }
                VolumeCandidateInfo objectAtRow = getObjectAtRow(row);
                objectAtRow.setSecurityType(new SecurityType(securityValue));
                updateRow(row, objectAtRow);
                fireTableCellUpdated(row, column);
            }
        }
    }

    /**
     * This method is to update the table data.
     *
     * @param list the list of volume candidate data.
     */
    public void updateData(List<VolumeCandidateInfo> list) {
        Iterator<VolumeCandidateInfo> iterator = list.iterator();
        VolumeCandidateInfo info;

        boolean areAllDrivesSecurityCapable;
        while (iterator.hasNext()) {
            info = iterator.next();
            areAllDrivesSecurityCapable = VolumeUtils.areAllDrivesSecurityCapable(info.getDriveInfos());
            if (m_IsSecuritySupported && areAllDrivesSecurityCapable) {
                if (!m_IsSecurityEnabled) {
                    // security is not enabled on storage array
                    info.setSecurityType(new SecurityType(0));
                } else if (areAllDrivesSecurityCapable) {
                    // All the drives are security capable and the storage array has
                    // security enabled; a candidate of security type 1 becomes type 2
                    if (info.getSecurityType().getValue() == 1) {
                        info.setSecurityType(new SecurityType(2));
                    }
                }
            } else { // security not supported or not all drives are security capable
                info.setSecurityType(new SecurityType(1));
            }
        }
        setObjectList(list);
    }
}
