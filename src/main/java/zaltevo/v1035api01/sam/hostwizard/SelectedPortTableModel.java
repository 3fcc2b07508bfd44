package zaltevo.v1035api01.sam.hostwizard;

import zaltevo.v1035api01.sam.util.AbstractContentCard;

/**
 * The selected port table model fires the card changed event when a port is added or updated.
 */
public class SelectedPortTableModel extends SelectedInitiatorsTableModel
{
	private AbstractContentCard m_AbstractCard;

	public SelectedPortTableModel(String[] columnHeaders, AbstractContentCard abstractCard)
	{
		super(columnHeaders);
		m_AbstractCard = abstractCard;
	}


	/**
	 * Update one of the selected host ports in the table model
	 */
	public boolean updateInitiator(GenericInitiator newInit)
	{
	   int rowToUpdate = getRowForObject(newInit);
		boolean unique = checkInitiatorForUniqueness(newInit);
		if(unique){
			fireTableRowsUpdated(rowToUpdate, rowToUpdate);

			if(m_AbstractCard != null){
		    	m_AbstractCard.fireCardChanged();
			}

			return true;
		}else{
			return false;
		}
	}


	/**
	 * Add a GenericInitiator to the list of selected host ports, performing verification checks.
	 */
	public boolean addInitiator(GenericInitiator newInit)
	{
		boolean unique = checkInitiatorForUniqueness(newInit);
		if(unique){

			//if the user didn't enter an alias, give it the default one...
			if("".equals(newInit.getLabel())){
				newInit.setLabel(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME"));
			}

			addRow(newInit);

			if(m_AbstractCard != null)
		    	m_AbstractCard.fireCardChanged();

			return true;
		}else{
			return false;
		}
	}


	public boolean checkForDefaultAliases()
	{
		boolean dupe = false;

    	for(int i=0; i<getRowCount(); i++)
    	{
   		 	GenericInitiator init = (GenericInitiator)getObjectAtRow(i);

	    	if(init.getLabel().equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")))
    		{
	    		dupe = true;
    			break;
    		}
    	}

    	return dupe;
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
		default:
			return "";
		}
	}
}
