/*
 * A table model of selected initiators that shows each initiator's name, label and user-defined
 * flag in three columns. Adds and updates first check the initiator for uniqueness and are
 * refused, returning false, when it is a duplicate. Each accepted change notifies the owning card.
 * Empty labels are replaced with a placeholder alias, and checkForDefaultAliases later scans the
 * rows for that placeholder.
 */
package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.sam.util.AbstractContentCard;

public class SelectedPortTableModel extends SelectedInitiatorsTableModel
{
    public SelectedPortTableModel(String[] titles, AbstractContentCard abstractCard)
    {
        super( titles);

        // May be null, so every card notification below is guarded.
        m_AbstractCard = abstractCard;
    }

    // Updates, checking for duplicate identifiers.
    public boolean updateInitiator(GenericInitiator initiator)
    {
        int rowIndex = getRowForObject(initiator);
        boolean isUnique = checkInitiatorForUniqueness(initiator);
        // On a failed uniqueness check no table or card event fires.
        if (isUnique)
        {
            fireTableRowsUpdated(rowIndex, rowIndex);
            if (m_AbstractCard != null)
                m_AbstractCard.fireCardChanged();
        }

        return isUnique;
    }

    public boolean addInitiator(GenericInitiator initiator)
    {
        boolean isUnique = checkInitiatorForUniqueness(initiator);
        if (isUnique)
        {
            if ("".equals(initiator.getLabel()))  // if the label is empty, just put in the default alias text
                initiator.setLabel(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME"));
            // The label must already be set here so the new row displays the placeholder.
            addRow(initiator);
            if (m_AbstractCard != null)
                m_AbstractCard.fireCardChanged();
        }

        return isUnique;
    }

    // checks whether there is any default alias in the list
    public boolean checkForDefaultAliases()
    {
        boolean foundDefaultLabel = false;
        int sz = getRowCount();
        for( int row = 0; row<sz; ++row)
        {
            GenericInitiator row_initiator = (GenericInitiator)getObjectAtRow( row);
            // Compares against the same placeholder that addInitiator assigns and stops at the
            // first match. An empty table returns false.
            if (row_initiator.getLabel().equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")) )
            {
                foundDefaultLabel = true;
                break;
            }
        }

        return foundDefaultLabel;
    }
    
    protected Object getColumnAt(Object object, int column)
    {
        GenericInitiator initiator = (GenericInitiator)object;
        switch (column)
        {
            case 0:
                return initiator.getName();
            case 1:
                return initiator.getLabel();
            case 2:
                return initiator.isUserDefined();
        }
        // Any column outside 0 to 2 shows as an empty string.
        return "";
    }

    private AbstractContentCard m_AbstractCard;
}
