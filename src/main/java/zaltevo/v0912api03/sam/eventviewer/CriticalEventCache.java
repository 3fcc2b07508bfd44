package zaltevo.v0912api03.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.symbol.MelEntry;
import zaltevo.v0912api03.symbol.MelExtent;

/**
* CriticalEventCache is a Vector container which inherits from EventCache
* and which is designed to store a user-specified number of the most
* recent critical MEL events.
*/
public class CriticalEventCache extends EventCache {

    private MelEntry[] m_EventList = null;
    private int m_ListLength = 0;
    private long m_AllEventsMostRecentSeqNum = 0;

    /**
    * Constructor
    * @param facade Storage Array Facade object
    */
    public CriticalEventCache( StorageArrayFacade facade ) {
        super( facade );
    }

    /**
    * Updates the CriticalEventCache.
    * @param size Number of elements to put into the cache
    */
    public void update( int size ) throws ManagementOperationFailedException {
        MelExtent melExtent;
        long startingSeqNum = 0;
        long endingSeqNum = 0;

        Trace.println( 11, "CriticalEventCache.update(int): Requesting melExtent." );
        melExtent = m_Facade.getMelExtent();

        m_ReceivedExtent = melExtent;

        if( m_ReceivedExtent != null )
        {
            startingSeqNum = m_ReceivedExtent.getStartingSeqNum();
            endingSeqNum = m_ReceivedExtent.getEndingSeqNum();

            if( m_ListLength == 0 && m_AllEventsMostRecentSeqNum != ( endingSeqNum - 1 ) ) {
                getAllEntries( size );
            }
            else {
                Trace.printf( 11, "m_AllEventsMostRecentSeqNum %d", new Long( m_AllEventsMostRecentSeqNum ) );
                Trace.printf( 11, "allEventsEndingSeqNum %d", new Long( endingSeqNum ) );
                if( m_AllEventsMostRecentSeqNum == ( endingSeqNum - 1 ) ) {
                    Trace.println( 11, "Already have all events" );
                }
                else if( m_AllEventsMostRecentSeqNum > ( endingSeqNum - 1 ) ) {
                    getAllEntries( size );
                }
                else {
                    getNewEntries();
                }
            }

            if( size  > m_ListLength )
                size = m_ListLength;

            if( size() < size )
            {
                getAdditionalEntries( size );
            }
            else if( size() > size )
            {
                trimExcessElements( size );
            }

            Trace.printf( 11, "Starting sequence number is %d", new Long( startingSeqNum ) );
            Trace.printf( 11, "Ending sequence number is %d", new Long( endingSeqNum ) );
            Trace.printf( 11, "CriticalEventCache size is %d.", new Integer( size() ) );
        }
    }

    protected int getTotalCriticalEntries() {
        if ( m_EventList == null )
            return 0;
        else
            return m_EventList.length;
    }

    /**
    * Queries the SYMbol interface for all critical events and populates the vector with the most
    * recent number of elements.
    * @param fetchSize Number of elements to fetch from the SYMbol interface
    */
    private void getAllEntries( int fetchSize ) throws ManagementOperationFailedException {

        Trace.printf( 11, "CriticalEventCache.getAllEntries(): Requesting extent %d to %d.",
              new Long( m_ReceivedExtent.getEndingSeqNum() ),
              new Long( m_ReceivedExtent.getStartingSeqNum() ) );

        m_EventList = m_Facade.getCriticalMelEntries( m_ReceivedExtent );
        if ( m_EventList != null )
        {
            m_ListLength = m_EventList.length;
            removeAllElements();
            copyToVector( fetchSize );
        }
        else {
            m_ListLength = 0;
        }
    }

    /**
    * Queries the SYMbol interface for the newly added events and populates m_EventList.
    * Also adds the newly added events to the Vector.
    */
    private void getNewEntries() throws ManagementOperationFailedException {
        MelEntry[] tempList = null;
        MelExtent extent = new MelExtent();
        extent.setStartingSeqNum( m_EventList[m_ListLength-1].getSequenceNumber() + 1 );
        extent.setEndingSeqNum( m_ReceivedExtent.getEndingSeqNum() - 1 );

        if( extent.getStartingSeqNum() > extent.getEndingSeqNum() )
            return;

        Trace.printf( 11, "CriticalEventCache.getNewEntries(): Requesting extent %d to %d.",
              new Long( extent.getEndingSeqNum() ),
              new Long( extent.getStartingSeqNum() ) );

        tempList = m_EventList;
        MelEntry[] newEntries = m_Facade.getCriticalMelEntries( extent );

        if( newEntries.length > 0 ) {
            m_EventList = new MelEntry[m_ListLength+newEntries.length];
            for( int i=0; i<m_ListLength; i++ )
            {
                m_EventList[i] = tempList[i];
            }
            int temp_i = m_ListLength;
            for( int i=0; i<newEntries.length; i++ )
            {
                m_EventList[temp_i] = newEntries[i];
                insertElementAt( newEntries[i], 0 );
                temp_i++;
            }
            m_ListLength += newEntries.length;
        }
    }

    /**
    * Populates the Vector with events contained in m_EventList.
    * @param fetchSize Number of elements to fetch from the SYMbol interface
    */
    private void copyToVector( int fetchSize ) throws ManagementOperationFailedException {
        int numToFetch = 0;

        if( m_EventList == null ) {
            return;
        }

        if( fetchSize > m_ListLength )
            numToFetch = m_ListLength;
        else
            numToFetch = fetchSize;

        for( int i=(m_ListLength-1); i>=(m_ListLength-numToFetch); i-- ) {
            addElement( m_EventList[i] );
        }
    }

    /**
    * Adds additional entries from m_EventList to the Vector.
    * @param fetchSize Number of elements to fetch from the SYMbol interface
    */
    private void getAdditionalEntries( int fetchSize ) throws ManagementOperationFailedException {
        for( int i=(m_ListLength-size()-1); i>=(m_ListLength-fetchSize); i-- ) {
            addElement( m_EventList[i] );
        }
    }

    /**
    * Sets the most recent sequence number for the entire list of critical events on the storage array.
    * @param sequenceNumber Event sequence number
    */
    public void setAllEventsMostRecentSeqNum( long sequenceNumber ) {
        m_AllEventsMostRecentSeqNum = sequenceNumber;
    }
}
