package zaltevo.v1152api2.sam.advanced.persistentreservations;

import zaltevo.v1152api2.shared.SortEnabledTableModel;
import zaltevo.v1152api2.symbol.PRegistrant;

import java.util.Arrays;
import java.util.Vector;

/**
 * TableModel for the Registration Sub-table
 *
 */
class RegistrationTableModel extends SortEnabledTableModel
{
    private PersistentReservationsDecoder m_Decoder;
    private Vector m_DecodedRegistrants;

    /**
     * Registration Table Model constructor
     *
     * @param decoder
     * @param decodedRegistration Data for the row in the volume table that owns this table
     */
    public RegistrationTableModel(PersistentReservationsDecoder decoder, Object [] decodedRegistration)
    {
        m_Decoder = decoder;
        decodeRegistrants(decodedRegistration);
    }

    /**
     * Returns the number of registration columns.
     */
    public int getColumnCount()
    {
        return m_Decoder.getRegistrationColumnCount();
    }


    /**
     * Returns the value of a column of a decoded registrant entry.
     */
    public Object getColumnAt(Object tableEntry, int column)
        throws ArrayIndexOutOfBoundsException
    {
        Object [] data = (Object [])tableEntry;
        return data[column];
    }


    /**
     * Returns the heading of a registration column.
     */
    public String getColumnName(int column)
    {
        return m_Decoder.getRegistrationColumnName(column);
    }


    /**
     * Returns the class of a registration column.
     */
    public Class getColumnClass(int column)
    {
        return m_Decoder.getRegistrationColumnClass(column);
    }


    /**
     * Reset the data in the table by decoding the registrants of the given
     * volume table row.
     */
    public void resetData(Object[] newDecodedRegistration)
    {
        decodeRegistrants(newDecodedRegistration);
    }

    /**
     * Decode the list of registrants as stored on the module to the internal view.
     * @param decodedRegistration
     */
    private void decodeRegistrants(Object[] decodedRegistration)
    {
        PRegistrant [] registrants;
        if (decodedRegistration != null)
        {
            registrants = (PRegistrant [])decodedRegistration[PersistentReservationsDecoder.COL_REGISTRANTS];

        }
        else
        {
            registrants = new PRegistrant[0];
        }
        m_DecodedRegistrants = new Vector(registrants.length);
        for(int i = 0; i < registrants.length; i++)
        {
            m_DecodedRegistrants.addElement(m_Decoder.decodeRegistrationEntry(registrants[i], decodedRegistration));
        }
        setData(Arrays.asList(m_DecodedRegistrants.toArray()));
    }
}
