package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.shared.AbstractObjectsTableModel;

/**
 * The table model for discovered initiators in the initiators panel.
 *
 */
public class SelectedInitiatorsTableModel extends AbstractObjectsTableModel
{
    /** Holds the column names for the table shown in the initiators page */
    private String[] m_ColumnHeaders;

    /**
     * Constructor for the SelectedInitiatorsTableModel
     * @param columnHeads the line of column headers for this table
     */
    public SelectedInitiatorsTableModel(String[] columnHeads)
    {
        m_ColumnHeaders = columnHeads;
    }

    /**
     * Get the number of columns in the table.
     * @return columns the count of columns for this table
     */
    public int getColumnCount()
    {
        return m_ColumnHeaders.length;
    }

    /**
     * Get the string name of a column.
     * @param column the number of the column whose header we want
     * @return The string appropriate for column.
     */
    public String getColumnName (int column)
    {
        return m_ColumnHeaders[column];
    }

    /**
     * Returns the label, the name or the user-defined flag of the initiator
     * for the given column.
     *
     * @param tableEntry The object from which one wants to 
     *        extract a field appropriate to the column.
     * @param columnNumber the column where the object is found
     *
     * @return the value of this column for the given initiator
     */
    protected Object getColumnAt(Object tableEntry, int columnNumber)
    {
        GenericInitiator entry = (GenericInitiator)tableEntry;
 
        switch (columnNumber)
        {
            case 0:
                return entry.getLabel();
            case 1:
                return entry.getName();
            case 2:
                return entry.isUserDefined();
            default:
                return "";
        }
    }

    /**
     * This method updates the row for this Initiator unless the initiator
     * is a duplicate.
     *
     * @param initiator an initiator that was just added to the list (or its
     *            properties were just changed
     *
     * @return true if the initiator was successfully updated
     */
    boolean updateInitiator(GenericInitiator initiator)
    {
        int row = getRowForObject(initiator);

        if (checkInitiatorForUniqueness(initiator))
        {
            fireTableRowsUpdated(row, row);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * This method adds a row for this Initiator unless the initiator is
     * a duplicate.
     *
     * @param initiator an initiator that was just added to the list (or its
     *            properties were just changed
     *
     * @return true if the initiator was successfully added
     */
    boolean addInitiator(GenericInitiator initiator)
    {
        if (checkInitiatorForUniqueness(initiator))
        {
            addRow(initiator);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Makes sure that no other row has the same name or label as this
     * initiator.
     *
     * @param initiator the possible duplicate initiator
     *
     * @return true if a duplicate was not found
     */
    boolean checkInitiatorForUniqueness(GenericInitiator initiator)
    {
        boolean unique = true;
        for (int i = 0; i < getRowCount(); i++)
        {
            GenericInitiator row =
                (GenericInitiator)getObjectAtRow(i);

            if (row != initiator)
            {
                if (row.areNamesOrLabelsEqual(initiator))
                {
                    unique = false;
                    break;
                }
            }
        }
        return unique;
    }

}
