package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.util.AbstractContentCard;

/**
 * The table model for discovered initiators in the initiators panel.
 * This needs to be a little smarter to check for duplicates and 
 * notify the owning card of changes.
 *
 */
public class SelectedPortTableModel extends SelectedInitiatorsTableModel
{
    /** This is the FC card that contains this table data */
    private AbstractContentCard m_AbstractCard;

    /**
     * Constructor for the SelectedPortTableModel
     * @param columnHeads the line of column headers for this table
     * @param card the card that contains this selected port data
     */
    public SelectedPortTableModel(String[] columnHeads,
                                  AbstractContentCard card)
    {
        super(columnHeads);
        m_AbstractCard = card;
    }

    //
    // Overrides of the parent class
    //
    /**
     * This method updates the row for this Initiator unless the initiator
     * is a duplicate, and notifies the card of the change.
     *
     * @param initiator an initiator that was just added to the list (or its
     *            properties were just changed
     *
     * @return true if the initiator was successfully updated
     */
    public boolean updateInitiator(GenericInitiator initiator)
    {
        boolean aokay = true;

        int row = getRowForObject(initiator);
        aokay = checkInitiatorForUniqueness(initiator);
        if (aokay)
        {
            fireTableRowsUpdated(row, row);
            if (m_AbstractCard != null)
            {
                m_AbstractCard.fireCardChanged();
            }
            aokay = true;
        }//end if row updated
        return aokay;
    }

    /**
     * This method adds a row for this Initiator unless the initiator is
     * a duplicate, giving an empty label the default alias, and notifies
     * the card of the change.
     *
     * @param initiator an initiator that was just added to the list (or its
     *            properties were just changed
     *
     * @return true if the initiator was successfully added
     */
    public boolean addInitiator(GenericInitiator initiator)
    {
        boolean aokay = true;

        aokay = checkInitiatorForUniqueness(initiator);
        if (aokay)
        {
            if ("".equals(initiator.getLabel()))
            {
                initiator.setLabel(Resource.
                        getString("FC_CARD_REQUIRE_ALIAS_NAME"));

            }
            addRow(initiator);

            if (m_AbstractCard != null)
            {
                m_AbstractCard.fireCardChanged();
            }
        }//end if checkInitiatorForUniqueness
        return aokay;
    }

    //
    // Check if we are using default alias values
    //

    /**
     * This method will iterate through the table data to look for the default
     * naming and alias convention
     *
     * @return true if the first default alias is found
     */
    public boolean checkForDefaultAliases()
    {
        boolean defaultAlias = false;
        for (int i = 0; i < getRowCount(); i++)
        {
            GenericInitiator row =
                (GenericInitiator)getObjectAtRow(i);
            if (row.getLabel().equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")))
            {
                defaultAlias = true;
                break;
            }
        }
        return defaultAlias;
    }

    //
    // Override of the default, because the name column comes before the label
    //
    /**
     * Returns the name, the label or the user-defined flag of the initiator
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
                return entry.getName();
            case 1:
                return entry.getLabel();
            case 2:
                return entry.isUserDefined();
            default:
                return "";
        }
    }
}
