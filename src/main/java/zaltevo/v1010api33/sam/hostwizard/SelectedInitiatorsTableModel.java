package zaltevo.v1010api33.sam.hostwizard;

import zaltevo.v1010api33.shared.SortEnabledTableModel;

/** This class instantiates a table model for use with the iSCSI initiators table. */
public class SelectedInitiatorsTableModel extends SortEnabledTableModel
{
    //*** Variables
    private String m_ColumnHeaders[];


    //*** Constructors
    public SelectedInitiatorsTableModel(String columnHeaders[])
    {
        m_ColumnHeaders = columnHeaders;
    }

    //*** Overloads
    public int getColumnCount()
    {
        return m_ColumnHeaders.length;
    }

    public String getColumnName(int index)
    {
        return m_ColumnHeaders[index];
    }

    protected Object getColumnAt(Object obj, int columnNumber)
    {
        GenericInitiator tmpInitiator = (GenericInitiator)obj;

        switch(columnNumber)
        {
            case 0:
                return tmpInitiator.getLabel();
            case 1:
                return tmpInitiator.getName();
            case 2:
                return tmpInitiator.isUserDefined();
            default:
                return "";
        }
    }

    //*** Data modification methods

    /**
     * Update an initiator in the selected list table.
     *
     * @param initiator iSCSI initiator that needs updated in the selected list table.
     * @return True if the initiator was updated successfully and false if not.
     */
    boolean updateInitiator(GenericInitiator initiator)
    {
        // Find the index of the selected obj
        int rowIndex = getRowForObject(initiator);

        // Only update if the initiator stays unique
        if(checkInitiatorForUniqueness(initiator))
        {
            // Update the table rows so that it displays the updated initiator data.
            fireTableRowsUpdated(rowIndex, rowIndex);
            return true;
        }
        else
        {
            // The row was not updated because this action would have created a non-unique
            // initiator.
            return false;
        }
    }

    /**
     * Add an initiator to the selected list table.
     *
     * @param initiator iSCSI initiator that needs to be added to the selected list table.
     * @return True if the initiator was added successfully and false if not.
     */
    boolean addInitiator(GenericInitiator initiator)
    {
        // Attempt to add it to the list
        if(checkInitiatorForUniqueness(initiator))
        {
            // Add a new row within the table to display the new initiator.
            addRow(initiator);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Check that the initiator object passed in has a label or name that is unique from any other
     * entries thats currently in the iSCSI initiator selected list table.
     *
     * NOTE: this method will be called when attempting to add an initiator or when attempting
     * to update an existing entry in the table.
     *
     * @param initiator iSCSI initiator that need to be checked for uniqueness prior to adding
     *                  it to the iSCSI initiator selected list table.
     * @return True if the initiator is unique else false if it is not unique.
     */
    boolean checkInitiatorForUniqueness(GenericInitiator initiator)
    {
        GenericInitiator tmpInfo;

        // Loop through the list to see if one exists with the same alias or name
        for(int x = 0; x < getRowCount(); x++)
        {
            // Get the current object
            tmpInfo = (GenericInitiator) getObjectAtRow(x);

            if (tmpInfo != initiator)  // If the information objects are the same then continue.
            {
                // Check for matching names or labels
                if(tmpInfo.areNamesOrLabelsEqual(initiator))
                {
                    return false;
                }
            }
        }
        return true;
    }
}
