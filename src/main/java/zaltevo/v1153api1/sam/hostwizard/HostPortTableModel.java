package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.util.AbstractContentCard;

import java.util.List;

/**
 * <code>HostPortTableModel</code> represents the backing up the table of host ports.
 *
  */
public class HostPortTableModel extends SelectedPortTableModel
{


//////////////////////////////////
////                        //////
////  Members               //////
////                        //////
//////////////////////////////////

  // Constants
  private static final int ID_COLUMN            = 0;
  private static final int ALIAS_COLUMN         = 1;
    private static final int ASSOCIATED_HOST_COLUMN = 2;


//////////////////////////////////
////                        //////
////  Constructors          //////
////                        //////
//////////////////////////////////

    public HostPortTableModel( final List portDataList, final String[] columnHeads, final AbstractContentCard contentCard )
  {
    super(columnHeads,contentCard);
    setObjectList(portDataList);
    }


//////////////////////////////////
////                        //////
////  Data Access           //////
////                        //////
//////////////////////////////////

  /**
   * checks the uniqueness of the list of port aliases
   *
   * @param alias
   *            the alias name to check
   * @return true if no row has the given alias. false, otherwise.
   */
  public boolean isAliasUnique( final String alias )
  {
    boolean retval = true;

    for ( int i = 0; i < getRowCount(); i++ )
    {
      // Get the alias at the current row
      final GenericInitiator currentInitiator = (GenericInitiator) getObjectAtRow(i);
      final String currentAlias = currentInitiator.getLabel();

      if ( currentAlias.equals( alias ) )
      {
        retval = false;
        break;
      }
    }

    return retval;
    }

  /**
   * checks the uniqueness of the list of port names
   *
   * @param port
   *            the port name to check
   * @return true a new port is unique. false, otherwise.
   */
  public boolean isHostPortUnique( final String port )
  {
    boolean retval = true;

    for ( int i = 0; i < getRowCount(); i++ )
    {
      // Get the port name at the current row
      final GenericInitiator currentInitiator = (GenericInitiator) getObjectAtRow(i);
      final String currentPortName = currentInitiator.getName();

      if ( currentPortName.equals( port ) )
      {
        retval = false;
        break;
      }
    }

    return retval;
  }

  /**
   * Tests a port (usually a new one against an existing list of ports for uniqueness.
     *
   * @param initiator
   * @return true if the name of the given <code>GenericInitiator</code> is unique
   *
     */
  protected boolean checkPortForUniqueness(GenericInitiator initiator)
  {
    boolean retval = true;

    for (int i = 0; i < getRowCount(); i++)
    {
      // Get the initiator at the current row
      final GenericInitiator currentInitiator = (GenericInitiator) getObjectAtRow(i);

      if (currentInitiator != initiator &&
              currentInitiator.getName().equals(initiator.getName()))
        {
        retval = false;
        break;
      }
    }

    return retval;
    }

  /**
   * Tests a alias (usually a new one against an existing list of aliases for uniqueness.
     *
   * @param initiator
   * @return true if the label of the given <code>GenericInitiator</code> is unique
   *
     */
  protected boolean checkAliasForUniqueness(GenericInitiator initiator)
  {
    boolean retval = true;

    for (int i = 0; i < getRowCount(); i++)
    {
      // Get the initiator at the current row
      final GenericInitiator currentInitiator = (GenericInitiator) getObjectAtRow(i);

      if (currentInitiator != initiator &&
              currentInitiator.getLabel().equals(initiator.getLabel()))
        {
        retval = false;
        break;
      }
    }

    return retval;
    }

//////////////////////////////////
////                        //////
////  AbstractTableModel    //////
////                        //////
//////////////////////////////////

    protected Object getColumnAt( final Object o, int column )
    {
        // Cast the object
        GenericInitiator initiator = (GenericInitiator) o;

        // Return the appropriate field
        switch(column)
        {
        case ID_COLUMN:
            return initiator.getName();
        case ALIAS_COLUMN:
            return initiator.getLabel();
        case ASSOCIATED_HOST_COLUMN:
            return initiator.getHost().getHostLabel(); //This is the host name.
        default:
            return "";
        }
    }

}
