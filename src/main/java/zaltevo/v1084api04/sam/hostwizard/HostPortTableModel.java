package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.sam.util.AbstractContentCard;

import java.util.List;

/**
 * <p>
 * This table model should be used for tables that contain ports belonging to hosts and display
 * information pertinent to knowing the names and aliases of those host ports plus what host
 * is attached to the specified ports.
 * </p>
 */
public class HostPortTableModel extends SelectedPortTableModel
{
    // Column indexes for port ID, alias and host
    private static final int ID_COLUMN = 0;
    private static final int ALIAS_COLUMN = 1;
    private static final int ASSOCIATED_HOST_COLUMN = 2;

    public HostPortTableModel( List initiatorList, String[] columns, AbstractContentCard cardToReport )
    {
        // Initialize our columns
        super( columns, cardToReport );

        // Add the selected ports to the backing
        setObjectList( initiatorList );
    }

    /**
     * This will check the underlying initiators to see if the alias supplied is in use.
     *
     * @param newAlias the alias to check
     *
     * @return true if unique, false otherwise.
     */
    public boolean isAliasUnique( String newAlias )
    {
        boolean aliasUnique = true;

        // Look through current data to see if we have this alias
        // in use already
        for ( int i = 0; i < getRowCount(); i++ )
        {
            if ( ( (GenericInitiator) getObjectAtRow( i ) ).getLabel().equals( newAlias ) )
            {
                aliasUnique = false;
                break;
            }
        }

        return aliasUnique;
    }

    /**
     * This will check the underlying initiators to see if the port supplied is already in the list
     *
     * @param newPort the port to check
     *
     * @return true if unique, false otherwise.
     */
    public boolean isHostPortUnique( String newPort )
    {
        boolean portUnique = true;

        // Look through current data to see if we have this port in use already
        for ( int i = 0; i < getRowCount(); i++ )
        {
            if ( ( (GenericInitiator) getObjectAtRow( i ) ).getName().equals( newPort ) )
            {
                portUnique = false;
                break;
            }
        }

        return portUnique;
    }

    /**
     * This will use the current host port list to see if the supplied
     * initiator is unique across this list.
     *
     * @param checkPort the port to check
     * @return true if unique, false otherwise.
     */
    protected boolean checkPortForUniqueness( GenericInitiator checkPort )
    {
        boolean portUnique = true;

        for ( int i = 0; i < getRowCount(); i++ )
        {
            // Check everything but the same object
            GenericInitiator otherInitiator = (GenericInitiator) getObjectAtRow( i );
            if ( ( otherInitiator != checkPort ) &&
                 ( otherInitiator.getName().equals( checkPort.getName() ) ) )
            {
                portUnique = false;
                break;
            }
        }

        return portUnique;
    }

    /**
     * This will use the current host port list to see if the supplied Alias is unique.
     *
     * @param checkPort the port to check
     * @return true if unique, false otherwise.
     */
    protected boolean checkAliasForUniqueness( GenericInitiator checkPort )
    {
        boolean aliasUnique = true;

        for ( int i = 0; i < getRowCount(); i++ )
        {
            // Check everything but the same object
            GenericInitiator otherInitiator = (GenericInitiator) getObjectAtRow( i );
            if ( otherInitiator != checkPort )
            {
                if ( otherInitiator.getLabel().equals( checkPort.getLabel() ) )
                {
                    aliasUnique = false;
                    break;
                }
            }
        }

        return aliasUnique;
    }

    /**
     * Return the value of the column for port objects managed by this table.
     *
     * @param obj the port object to lookup
     * @param column the column to lookup
     *
     * @return the value of the column in string form.
     */
    protected Object getColumnAt( Object obj, int column )
    {
        // First make sure we can convert the object to a port.
        GenericInitiator ourObj = (GenericInitiator) obj;

        // Return the appropriate column
        switch (column)
        {
            case ID_COLUMN  :
                return ourObj.getName();
            case ALIAS_COLUMN :
                return ourObj.getLabel();
            case ASSOCIATED_HOST_COLUMN :
                // NOTE: At this point the Host can not be null
                return ourObj.getHost().getHostLabel();
        }

        return "";
    }
}
