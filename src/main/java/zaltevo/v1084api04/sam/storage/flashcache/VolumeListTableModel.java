/*
 * Table model that shows each volume in two string columns, a name and an accessible-by
 * description, with headers read from resources once when the class loads. Rows are
 * VolumeInterface objects held by the base class. The constructor keeps only the array info, which
 * getColumnAt passes to ProfileUtil for the second column.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;

import java.util.List;

public class VolumeListTableModel extends AbstractObjectsTableModel<VolumeInterface> {
    /**
     * Shared by all instances; its length sets the column count, which is 2.
     */
    private static String[] m_Headers;
    public static final int COLUMN_NAME = 0;
    public static final int COLUMN_ACCESSIBLE_BY = 1;
    private StorageArrayInfo m_StorageArrayInfo;

    static {
        m_Headers = new String[] { Resource.getString("NAME_COLUMN"), Resource.getString("ACCESSIBLE_COLUMN") };
    }

    /**
     * This constructor creates a Model for use in loading into JTable
     * @param storageVolInfoList
     * @param arrayInfo containing object references for volume/group look up
     */
    public VolumeListTableModel(List<VolumeInterface> storageVolInfoList, StorageArrayInfo arrayInfo) {
        m_StorageArrayInfo = arrayInfo;
    }

    /**
     * The name column reads the label from VolumeInfo or PITViewInfo, and any other volume type
     * drops into the accessible-by case and shows that text. Any index other than 0 or 1 gives an
     * empty string.
     */
    @Override
    protected Object getColumnAt(final VolumeInterface volume, final int columnIndex) {
        switch (columnIndex) {
        case COLUMN_NAME: {
            if (volume instanceof VolumeInfo) {
                return ((VolumeInfo) volume).getUserAssignedLabel();
            } else if (volume instanceof PITViewInfo) {
                return ((PITViewInfo) volume).getUserAssignedLabel();
            }
            // falls through
        }
        case COLUMN_ACCESSIBLE_BY: {
            return ProfileUtil.getAccessibleByInfo(volume, m_StorageArrayInfo);
        }
        }
        return "";
    }

    @Override
    public int getColumnCount() {
        return m_Headers.length;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        // Every column reports String, whatever index is asked for.
        return String.class;
    }

    @Override
    public String getColumnName(final int columnIndex) {
        // An index outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        return m_Headers[columnIndex];
    }
}
