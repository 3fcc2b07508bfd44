/*
 * Table model with two text columns, a volume name and an accessible-by description, one row per
 * VolumeInterface entry. The rows are supplied through the inherited setObjectList, and
 * getColumnAt works out each cell's text. The array info is kept only so ProfileUtil can build the
 * accessible-by text.
 */
package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;

import java.util.List;

public class VolumeListTableModel extends AbstractObjectsTableModel<VolumeInterface>
{
    // Column Identifiers
    public static final int                 COLUMN_NAME          = 0;
    public static final int                 COLUMN_ACCESSIBLE_BY = 1;
    /**
     * Header text is read once, when the class is initialized; its order must match COLUMN_NAME
     * and COLUMN_ACCESSIBLE_BY, and its length sets the column count.
     */
    private static String[]                 m_Headers = { Resource.getString("NAME_COLUMN"), Resource.getString("ACCESSIBLE_COLUMN")};
    private StorageArrayInfo                m_StorageArrayInfo;

    /**
     * Only the array info is stored; the volumes argument is not kept, so callers must pass the
     * rows to setObjectList.
     */
    public VolumeListTableModel(List<VolumeInterface> volumes, StorageArrayInfo saInfo)
    {
        m_StorageArrayInfo = saInfo;
    }//end ctor


    /*
     * AbstractObjectsTableModel
     */
    protected Object getColumnAt(VolumeInterface tableEntry, int columnNumber)
    {
        // Any column number other than the two constants returns this empty string.
        String stringValue = "";

        switch(columnNumber)
        {
            case COLUMN_NAME:
                // VolumeInfo and PITViewInfo entries show their user-assigned label; any other
                // kind of entry shows its accessible-by text in the name column as well.
                if(tableEntry instanceof VolumeInfo)
                    stringValue = ((VolumeInfo)tableEntry).getUserAssignedLabel();
                else if(tableEntry instanceof PITViewInfo)
                    stringValue = ((PITViewInfo)tableEntry).getUserAssignedLabel();
                else
                    stringValue = ProfileUtil.getAccessibleByInfo(tableEntry, m_StorageArrayInfo);
                break;
            case COLUMN_ACCESSIBLE_BY:
                stringValue = ProfileUtil.getAccessibleByInfo(tableEntry, m_StorageArrayInfo);
                break;
        }//end switch

        return stringValue;
    }//end getColumnAt


    /*
     * TableModel Interface Method
     */
    public int getColumnCount()
    {
        return m_Headers.length;
    }//end getColumnCount


    /*
     * TableModel Interface Method
     */
    public Class<?> getColumnClass(int columnIndex)
    {
        // Every column reports String, which matches the String values that getColumnAt returns.
        return String.class;
    }//end getColumnClass


    /*
     * TableModel Interface Method
     */
    public String getColumnName(int columnIndex)
    {
        // Only indices 0 and 1 are valid; any other index throws ArrayIndexOutOfBoundsException.
        return m_Headers[columnIndex];
    }//end getColumnName
}
