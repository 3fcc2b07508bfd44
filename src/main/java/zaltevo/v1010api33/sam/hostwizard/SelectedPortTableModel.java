package zaltevo.v1010api33.sam.hostwizard;

import zaltevo.v1010api33.sam.util.AbstractContentCard;

/////////////////////////////////////////////////////////////////////////////////////////
//
//  Class used to represent selected port data in a table

    public class SelectedPortTableModel extends SelectedInitiatorsTableModel
    {
        //*** Variables
        private AbstractContentCard m_AbstractCard;

        //*** Constructors
        public SelectedPortTableModel(String columnHeaders[], AbstractContentCard absCard)
        {
            super(columnHeaders);
            m_AbstractCard = absCard;
        }


        //*** Data modification methods
        public boolean updateInitiator(GenericInitiator initiator)
        {
            // Find the index of the selected object.
            int rowIndex = getRowForObject(initiator);
            boolean updateSuccessful;

            // Only update if the port stays unique
            if(updateSuccessful = checkInitiatorForUniqueness(initiator))
            {
                // Refresh the updated row in the table.
                fireTableRowsUpdated(rowIndex, rowIndex);

                // Update the next button
                if(m_AbstractCard != null)
                {
                    m_AbstractCard.fireCardChanged();
                }
            }

            return updateSuccessful;
        }

        public boolean addInitiator(GenericInitiator initiator)
        {
            // Attempt to add it to the list
            boolean addSuccessful = checkInitiatorForUniqueness(initiator);
            if(addSuccessful)
            {
                // Make sure that the label is not blank
                if ("".equals(initiator.getLabel()))
                {
                    initiator.setLabel(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME"));
                }

                // Add a new row within the table to display the new port.
                addRow(initiator);

                // Update the right state of the next button
                if(m_AbstractCard != null)
                {
                    m_AbstractCard.fireCardChanged();
                }
            }

            return addSuccessful;
        }

        public boolean checkForDefaultAliases()
        {
            boolean havePortsNeedingValidAliases = false;
            GenericInitiator tmpInfo;

            // Loop through the list to see if one exists with the default alias
            for(int x = 0; x < getRowCount(); x++)
            {
                // Get the current object
                tmpInfo = (GenericInitiator) getObjectAtRow(x);
                if(tmpInfo.getLabel().equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")))
                {
                    havePortsNeedingValidAliases = true;
                    break;
                }
            }

            // Return the findings
            return havePortsNeedingValidAliases;
        }

        //*** Overloads

        protected Object getColumnAt(Object obj, int columnNumber)
        {
            GenericInitiator tmpInitiator = (GenericInitiator)obj;

            switch(columnNumber)
            {
                case 0:
                    return tmpInitiator.getName();
                case 1:
                    return tmpInitiator.getLabel();
                case 2:
                    return tmpInitiator.isUserDefined();
                default:
                    return "";
            }
        }
    }
