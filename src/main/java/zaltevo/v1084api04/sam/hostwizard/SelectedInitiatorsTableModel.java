package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.shared.AbstractObjectsTableModel;

public class SelectedInitiatorsTableModel extends AbstractObjectsTableModel
{
    public SelectedInitiatorsTableModel(String[] titles)
    {
        m_ColumnHeaders = titles;
    }

    public int getColumnCount()
    {
        return m_ColumnHeaders.length;
    }

    public String getColumnName(int column)
    {
        return m_ColumnHeaders[column];
    }

    protected Object getColumnAt(Object object, int column)
    {
        GenericInitiator initiator = (GenericInitiator)object;
        switch (column)
        {
            case 0:
                return initiator.getLabel();
            case 1:
                return initiator.getName();
            case 2:
                return initiator.isUserDefined();
        }
        return "";
    }

    // updates, checking for duplicate identifiers.
    // Updating the selected item with the same label and identifier is not considered to be a problem.
    boolean updateInitiator(GenericInitiator initiator)
    {
        int rowIndex = getRowForObject(initiator);
        boolean isUnique = checkInitiatorForUniqueness(initiator);
        if (isUnique)
        {
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
        return isUnique;
    }

    boolean addInitiator(GenericInitiator initiator)
    {
        boolean isUnique = checkInitiatorForUniqueness(initiator);
        if (isUnique)
        {
            addRow(initiator);
        }
        return isUnique;
    }
    
    boolean checkInitiatorForUniqueness(GenericInitiator initiator)
    {
        // Check whether the name or the label is already in the list.
        boolean isUnique = true;
        int sz = getRowCount();
        for( int row = 0; row<sz; ++row)
        {
            GenericInitiator row_initiator = (GenericInitiator)getObjectAtRow( row);
            if (row_initiator != initiator) // if row object is the same, don't compare
            {
                if (row_initiator.areNamesOrLabelsEqual(initiator))
                {
                    isUnique = false;
                    break;
                }
            }
        }
        return isUnique;
    }

    private String[] m_ColumnHeaders;
}
