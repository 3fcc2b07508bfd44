package zaltevo.fwutility;

import zaltevo.shared.BytesToHexString;
import zaltevo.v1153api1.shared.SortEnabledTableModel;

import java.util.List;

/**
 * The storage arrays table of the firmware upgrade utility: one {@link ArrayTableRow} per
 * array. Columns: name, upgrade status, current firmware, current NVSRAM, staged firmware,
 * staged NVSRAM.
 */
public class ArrayTableModel extends SortEnabledTableModel
{
    private static final long serialVersionUID = 1L;

    static final int STATUS_COLUMN = 1;

    private static final String[] COLUMN_NAMES = {
        Resource.getString("ARRAY_TABLE_COLUMN_NAME"),
        Resource.getString("ARRAY_TABLE_COLUMN_STATUS"),
        Resource.getString("ARRAY_TABLE_COLUMN_CURRENT_FIRMWARE"),
        Resource.getString("ARRAY_TABLE_COLUMN_CURRENT_NVSRAM"),
        Resource.getString("ARRAY_TABLE_COLUMN_STAGED_FIRMWARE"),
        Resource.getString("ARRAY_TABLE_COLUMN_STAGED_NVSRAM") };

    @Override
    public int getColumnCount()
    {
        return COLUMN_NAMES.length;
    }

    @Override
    public String getColumnName(int column)
    {
        return COLUMN_NAMES[column];
    }

    @Override
    protected Object getColumnAt(Object rowObject, int columnIndex)
    {
        ArrayTableRow row = (ArrayTableRow) rowObject;
        switch (columnIndex) {
            case 0: return row.getArrayName();
            case STATUS_COLUMN: return row.getCFWUpgradeStatus();
            case 2: return row.getCurrentFirmwareVersion();
            case 3: return row.getCurrentNVSRAMVersion();
            case 4: return row.getStagedFirmwareVersion();
            case 5: return row.getStagedNVSRAMVersion();
            default: return null;
        }
    }

    @Override
    public Class getColumnClass(int columnIndex)
    {
        return columnIndex == STATUS_COLUMN ? CFWUpgradeStatus.class : String.class;
    }

    /** The row of the array with the given world wide name, or null; a managed array's row has its name from its coupler. */
    public ArrayTableRow getRowForStorageArrayFacade(byte[] worldWideName)
    {
        List rows = getObjectList();
        for (int i = 0; i < rows.size(); i++) {
            ArrayTableRow row = (ArrayTableRow) rows.get(i);
            if (row.getWorldWideName().equals(BytesToHexString.getHexString(worldWideName))) {
                return row;
            }
        }
        return null;
    }

    public boolean containsRowFor(byte[] worldWideName)
    {
        return getRowForStorageArrayFacade(worldWideName) != null;
    }
}
