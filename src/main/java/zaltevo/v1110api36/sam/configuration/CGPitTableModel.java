package zaltevo.v1110api36.sam.configuration;

import zaltevo.v1110api36.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1110api36.sam.jal.PITInfo;
import zaltevo.v1110api36.shared.AbstractObjectsTableModel;
import zaltevo.v1110api36.shared.table.Timestamp;

import java.util.ArrayList;
import java.util.List;

/**
 * This class stores the data for the consistency groups summary table.
 */
public class CGPitTableModel extends AbstractObjectsTableModel<ConsistencyGroupPITInfo> {
    public static final int TIMESTAMP_COLUMN     = 0;
    public static final int STATUS_COLUMN        = 1;
    public static final int CREATION_COLUMN      = 2;

    public CGPitTableModel(List<ConsistencyGroupPITInfo> cgPiTs) {

        java.util.List<String> columnNames = new ArrayList<String>();
        columnNames.add(Resource.getString("CG_TIMESTAMP_COLUMN"));
        columnNames.add(Resource.getString("CG_STATUS_COLUMN"));
        columnNames.add(Resource.getString("CG_CREATION_METHOD_COLUMN"));
        setColumnNames(columnNames);

        setObjectList(cgPiTs);
    }

    /**
     * This function will get the information for a specific column of a specific
     * ConsistencyGroupPITInfo with the number columnNumber.
     *
     * @return The value at the specific column in the entry.
     */
    @Override
    protected Object getColumnAt(ConsistencyGroupPITInfo tableEntry, int columnNumber) {
        Object displayString = "";

        PITInfo pitInfo = tableEntry.getAssociatedPITInfos()[0];
        switch (columnNumber) {
            case TIMESTAMP_COLUMN:  // first column is the date objec
                if (pitInfo != null) {
                    Timestamp date = new Timestamp(pitInfo.getPitTimestamp());
                    displayString = date;
                }
                break;

            case STATUS_COLUMN:
                displayString = tableEntry.getStatusString();
                break;

            case CREATION_COLUMN:
                if (pitInfo != null) {
                    displayString = pitInfo.getCreationMethodString();
                }
                break;
        }

        return displayString;
    }

    /**
     * Returns the type of the class at the specified column.
     *
     * @return Class representing the column at the column
     */
    @Override
    public Class<?> getColumnClass(int column) {
        Class<?> result;

        if (column == TIMESTAMP_COLUMN) {
            result = Timestamp.class;
        }
        else {
            result = String.class;
        }

        return result;
    }
}
