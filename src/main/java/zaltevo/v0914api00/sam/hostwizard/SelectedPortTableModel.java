/*
 * Table model holding the HBA ports a user has picked, one HbaPortIdentifier per row, shown as
 * name, alias and manual-entry columns. addPortToList and updatePort both refuse a port equal to
 * another row, and on success fire the table event and tell the owning card its content changed.
 * checkForDefaultAliases then finds rows still carrying the placeholder alias that addPortToList
 * gives ports entered without one.
 */
package zaltevo.v0914api00.sam.hostwizard;

import zaltevo.v0914api00.sam.util.AbstractContentCard;
import zaltevo.v0914api00.shared.SortEnabledTableModel;

public class SelectedPortTableModel extends SortEnabledTableModel {

    private String[] 		m_ColumnHeaders;
    private AbstractContentCard m_AbstractCard;

    public SelectedPortTableModel(String[] columnHeaders,
    							 AbstractContentCard abstractCard)
    {
        m_AbstractCard = abstractCard;
        // Null headers yield one empty header, so the table shows only the name column.
        if (columnHeaders != null)
            m_ColumnHeaders = columnHeaders;
        else
        {
            m_ColumnHeaders = new String[1];
            m_ColumnHeaders[0] = "";
        }
    }

    public boolean addPortToList (HbaPortIdentifier identifierToAdd)
    {
    	boolean oneValidAlias 	= true;

		oneValidAlias 	 = checkForDuplicatePort(identifierToAdd);

		if (oneValidAlias)
		{
			// Only an empty alias is replaced with the placeholder; a null alias is stored as it
			// is.
			if ("".equals(identifierToAdd.getAlias())){
				identifierToAdd.setAlias(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME"));
			}
			addRow(identifierToAdd);
			m_AbstractCard.fireCardChanged();
		}

		return(oneValidAlias);
    }

	public boolean checkForDuplicatePort (HbaPortIdentifier identifierToAdd)
    {
    	HbaPortIdentifier tableRowObject;
    	boolean newUniqueEntry = true;

		for (int row = 0; row < getRowCount(); row++)
		{
			tableRowObject = (HbaPortIdentifier) getObjectAtRow(row);

			// Skipping the very same object lets updatePort check a row already in the table
			// without matching itself; all other rows are compared with equals.
			if (tableRowObject == identifierToAdd)
				continue;

			if (tableRowObject.equals(identifierToAdd))
			{
			   	newUniqueEntry = false;
			   	break;
			}
		}

		return(newUniqueEntry);
    }

	public boolean updatePort (HbaPortIdentifier identifierToAdd)
    {
    	boolean oneValidAlias 	= true;
    	// The row is found before the duplicate check; on a duplicate no update event fires and
    	// false goes back to the caller.
    	int row = getRowForObject(identifierToAdd);

		oneValidAlias 	 = checkForDuplicatePort(identifierToAdd);

		if(oneValidAlias)
		{
			fireTableRowsUpdated(row,row);
			m_AbstractCard.fireCardChanged();
		}

		return(oneValidAlias);
    }

	/**
	 * Returns true as soon as one row's alias equals the placeholder text, meaning an alias is
	 * still required.
	 */
	public boolean checkForDefaultAliases ()
    {
    	HbaPortIdentifier tableRowObject;
    	boolean newUniqueEntry = false;

		for (int row = 0; row < getRowCount(); row++)
		{
			tableRowObject = (HbaPortIdentifier) getObjectAtRow(row);

			if(tableRowObject.getAlias().equals(
				Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")))
			{
				newUniqueEntry = true;
				break;
			}
		}

		return(newUniqueEntry);
    }

    protected Object getColumnAt(Object rowData, int columnIndex) {

        switch (columnIndex) {
        case 0:
            return ((HbaPortIdentifier) rowData).getName();
        case 1:
            return ((HbaPortIdentifier) rowData).getAlias();
        case 2:
            return ((HbaPortIdentifier) rowData).getIsManual();

        default:
            // should never happen
            return new Object();
        }
    }

    /**
     * Only as many columns as there are headers are shown, even though getColumnAt serves three.
     */
    public int getColumnCount() {

        return (m_ColumnHeaders.length);
    }

    public String getColumnName(int column) {

        return (m_ColumnHeaders[column]);
    }

}
