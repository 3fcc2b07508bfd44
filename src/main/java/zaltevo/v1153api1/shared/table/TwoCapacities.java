package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.sam.util.DisplayCapacity;

import java.text.MessageFormat;

/**
 * Class used for displaying table cell values that contain two capacities 
 */
public class TwoCapacities extends NumericTableObject implements Comparable< TwoCapacities >
{
    private final Long m_Capacity1;
    private final Long m_Capacity2;
    private String m_StringValue;
    
    /**
     * Constructor takes two capacities as input.
     */
    public TwoCapacities( long capacity1, long capacity2 )
    {
        m_Capacity1 = new Long( capacity1 );
        m_Capacity2 = new Long( capacity2 );
    }

    @Override
    public String toString()
    {
        if( m_StringValue == null )
        {
            // format the two capacity values
            final String capacity1String;
            if( m_Capacity1 < 0 )
            {
                capacity1String = Resource.getString( "NOT_APPLICABLE" );
            }
            else
            {
                capacity1String = DisplayCapacity.format( m_Capacity1.doubleValue(), true ).toString();
            }
            
            final String capacity2String;
            if( m_Capacity2 < 0 )
            {
                capacity2String = Resource.getString( "NOT_APPLICABLE" );
            }
            else
            {
                capacity2String = DisplayCapacity.format( m_Capacity2.doubleValue(), true ).toString();
            }
            
            // now combine the two strings
            if( m_Capacity1 < 0 && m_Capacity2 < 0 )
            {
                // in this case they will both be Not Applicable so just use one of them
                m_StringValue = capacity1String;
            }
            else
            {
                // if either capacity value is good display the two of them together
                m_StringValue = MessageFormat.format( Resource.getString( "TWO_CAPACITIES_FORMAT" ), capacity1String, capacity2String );
            }
        }
        
        return m_StringValue;
    }

    @Override
    public int compareTo( TwoCapacities other )
    {
        // comparision will be done on capacity 1
        return m_Capacity1.compareTo( other.m_Capacity1 );
    }
}
