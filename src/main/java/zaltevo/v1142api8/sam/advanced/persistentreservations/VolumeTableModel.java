package zaltevo.v1142api8.sam.advanced.persistentreservations;

import zaltevo.v1142api8.sam.jal.StorageArrayInfo;
import zaltevo.v1142api8.shared.SortEnabledTableModel;
import zaltevo.v1142api8.symbol.PRegistration;

import java.util.Arrays;
import java.util.Vector;

/**
 *
 * This class represents the table model for the Volume/Summary table
 * for the Persistent Reservations window
 *
 */
class VolumeTableModel extends SortEnabledTableModel
{
    private PersistentReservationsDecoder m_Decoder;
    private Vector m_DecodedRegistrations;

    /**
     * Constructor
     *
     * @param decoder the decoder object used to format the data
     * @param registrations the list of registrations to display
     * @param storageArrayInfo the StorageArrayInfo object containing
     * additional information about the Volumes involved with registrations
     * in the registrations parameter
     * @see zaltevo.v1142api8.sam.advanced.persistentreservations.PersistentReservationsDecoder
     */
    public VolumeTableModel( PersistentReservationsDecoder decoder, PRegistration[] registrations, StorageArrayInfo storageArrayInfo )
    {
        m_Decoder = decoder;
        decodePRegistrations( registrations, storageArrayInfo );
    }

    /**
     * Returns the number of columns in the table
     *
     * @return the number of columns in the table
     */
    public int getColumnCount()
    {
        return m_Decoder.getVolumeColumnCount();
    }

    // From SortEnabledTableModel
    /**
     * Returns the row object for a specified row and column
     * @param tableEntry the tableEntry to check
     * @param column the column object to retrieve
     * @return the row object at (tableEntry, column)
     */
    public Object getColumnAt( Object tableEntry, int column )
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
        return m_Decoder.getVolumeColumnName( column );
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
        return m_Decoder.getVolumeColumnClass( column );
    }

    /**
     * Re-formats the data in the VolumeTableModel for a given
     * set of reservation information and storage array information
     *
     * @param newData the reservation information for which the table
     * model should be formatted
     * @param storageArrayInfo the StorageArrayInfo object containing
     * additional information about the volumes involve in the reservations
     */
    public void resetData( PRegistration[] newData, StorageArrayInfo storageArrayInfo )
    {
        decodePRegistrations( newData, storageArrayInfo );
    }

    private void decodePRegistrations( PRegistration[] registrations, StorageArrayInfo storageArrayInfo )
    {
        m_DecodedRegistrations = new Vector( registrations.length );

        for ( int i = 0; i < registrations.length; i++ )
        {
            m_DecodedRegistrations.addElement( m_Decoder.decodeVolumeEntry( registrations[i], storageArrayInfo ) );
        }

        setData( Arrays.asList( m_DecodedRegistrations.toArray() ) );
    }
}
