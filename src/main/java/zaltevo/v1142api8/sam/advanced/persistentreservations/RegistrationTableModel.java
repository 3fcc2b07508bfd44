package zaltevo.v1142api8.sam.advanced.persistentreservations;

import zaltevo.v1142api8.shared.SortEnabledTableModel;
import zaltevo.v1142api8.symbol.PRegistrant;

import java.util.Arrays;
import java.util.Vector;

/**
 *
 * This class represents the table model for the Registrations/Detail table
 * for the Persistent Reservations window
 *
 */
class RegistrationTableModel extends SortEnabledTableModel
{
    private PersistentReservationsDecoder m_Decoder;
    private Vector m_DecodedRegistrants;

    /**
     * Constructor
     *
     * @param decoder the decoder object used to format the data
     * @param decodedRegistration the previously decoded reservation information
     * @see zaltevo.v1142api8.sam.advanced.persistentreservations.PersistentReservationsDecoder
     */
    public RegistrationTableModel( PersistentReservationsDecoder decoder, Object[] decodedRegistration )
    {
        m_Decoder = decoder;
        decodeRegistrants( decodedRegistration );
    }

    /**
     * Returns the number of columns in the table
     * @return the number of columns in the table
     */
    public int getColumnCount()
    {
        return m_Decoder.getRegistrationColumnCount();
    }

    // From SortEnabledTableModel
    /**
     * Returns the row object for a specified row and column
     * @param tableEntry the tableEntry to check
     * @param column the column object to retrieve
     * @return the row object at (tableEntry, column)
     * @exception ArrayIndexOutOfBoundsException
     */
    public Object getColumnAt( Object tableEntry, int column ) throws ArrayIndexOutOfBoundsException
    {
        Object[] data = (Object[]) tableEntry;
        return data[ column ];
    }

    /**
     * Returns the name of a specified column
     *
     * @param column column number to use
     * @return the name of a specified column
     */
    public String getColumnName( int column )
    {
        return m_Decoder.getRegistrationColumnName( column );
    }

    // From SortEnabledTableModel
    /**
     * Returns the class of a specified column
     *
     * @param column column number to use
     * @return the class of a specified column
     */
    public Class getColumnClass( int column )
    {
        return m_Decoder.getRegistrationColumnClass( column );
    }

    /**
     * Re-formats the data in the ResgistrationTableModel for a given
     * set of decoded reservation detail
     *
     * @param newDecodedRegistration the decoded reservation detail array
     * for which the table model should be formatted
     */
    public void resetData( Object[] newDecodedRegistration )
    {
        decodeRegistrants( newDecodedRegistration );
    }

    private void decodeRegistrants( Object[] decodedRegistration )
    {
        PRegistrant[] registrants;

        if ( decodedRegistration != null )
        {
            registrants = (PRegistrant[])decodedRegistration[ PersistentReservationsDecoder.COL_REGISTRANTS ];
        }
        else
        {
            registrants = new PRegistrant[0];
        }

        m_DecodedRegistrants = new Vector( registrants.length );

        for ( int i = 0; i < registrants.length; i++ )
        {
            m_DecodedRegistrants.addElement( m_Decoder.decodeRegistrationEntry( registrants[i], decodedRegistration ) );
        }

        setData( Arrays.asList( m_DecodedRegistrants.toArray() ) );
    }

}
