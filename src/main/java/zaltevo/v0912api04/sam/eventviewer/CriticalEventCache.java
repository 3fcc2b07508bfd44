package zaltevo.v0912api04.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.symbol.MelEntry;
import zaltevo.v0912api04.symbol.MelExtent;

/**
* Cache for critical events. This class extends EventCache and only caches critical events.
*/
public class CriticalEventCache extends EventCache
{

    // Local storage of Mel entries.
    private MelEntry [] m_EventList = null;

    // Size of array returned from controller.
    private int m_ListLength = 0;

    // Sequence number of most recent overall event.
    private long m_AllEventsMostRecentSeqNum = 0;


    /**
    * Constructs a critical event cache.
    * @param Facade storage array facade that manages this cache.
    * @see zaltevo.v0912api04.sam.jal.StorageArrayFacade
    */
    public CriticalEventCache( StorageArrayFacade Facade )
    {
        super( Facade );
    }


    /**
    * Ensures that this cache is current. Note that this method keeps at most <I>Size</I>
    * critical events cached, or all available critical events if there are fewer.
    * @param Size The desired number of critical events in cache.
    */
    public void update( int Size ) throws ManagementOperationFailedException
    {
        long AllEventsEndingSeqNum = 0;
        long AllEventsStartingSeqNum = 0;

        // Ask RA for current events.
        Trace.println( 11, "CriticalEventCache.update(int): Requesting melExtent." );
        m_ReceivedExtent = m_Facade.getMelExtent();

        // If the fetch for all extent was successful, determine the number of entries available
        if( m_ReceivedExtent != null )
        {
            AllEventsStartingSeqNum = m_ReceivedExtent.getStartingSeqNum();
            AllEventsEndingSeqNum = m_ReceivedExtent.getEndingSeqNum();

            if( m_ListLength == 0 && m_AllEventsMostRecentSeqNum != AllEventsEndingSeqNum - 1 )
            {
                // We have no entries, so get all of them regardless of how many are requested.
                getAllEntries( Size );
            }
            else
            {
                Trace.printf( 11, "m_AllEventsMostRecentSeqNum %d",
                                new Long( m_AllEventsMostRecentSeqNum ) );
                Trace.printf( 11, "allEventsEndingSeqNum %d",
                                new Long( AllEventsEndingSeqNum ) );
                // Determine if we have all entries in the extent
                if( m_AllEventsMostRecentSeqNum == AllEventsEndingSeqNum - 1 )
                {
                    Trace.println( 11, "Already have all events" );
                    // We have all entries in the extent, so do nothing.
                }
                else if( m_AllEventsMostRecentSeqNum > AllEventsEndingSeqNum - 1 )
                {
                    getAllEntries( Size );
                }
                else
                {
                    // We have some older entries, but not the most recent ones.
                    getNewEntries();
                }
            }

            int newSize = Size;

            // Adjust the requested size to the maximum available, if necessary.
            if( newSize > m_ListLength )
            {
                newSize = m_ListLength;
            }

            // If the size of this cache is less than the number of entries copied,
            // then get some older entries.
            if( size() < newSize )
            {
                getAdditionalEntries( newSize );
            }
            // If the size of this cache is greater than the number of entries requested,
            // then limit the number of entries to the requested size.
            else if( size() > newSize )
            {
                trimExcessElements( newSize );
            }

            Trace.printf( 11, "Starting sequence number is %d",
                        new Long( AllEventsStartingSeqNum ) );

            Trace.printf( 11, "Ending sequence number is %d",
                        new Long( AllEventsEndingSeqNum ) );

            Trace.printf( 11, "CriticalEventCache size is %d.", new Integer( size() ) );
        }
    }

    /**
    * Returns the number of Critical events in the most recent extent.
    * @returns Total number of Critical events in the most recent Mel extent fetched from the
    * controller.
    */
    protected int getTotalCriticalEntries()
    {
        if( m_EventList == null )
        {
            return 0;
        }
        else
        {
            return m_EventList.length;
        }
    }

    /*
    The first fetch from the controller is for ALL critical entries rather than just the
    requested number of entries. Later updates only fetch newer entries (see getNewEntries),
    and older entries are taken from local storage if necessary.
    */

    /**
    * Helper method that retrieves all entries from the received extent.
    * @param Size Desired number of Critical events in cache.
    */
    private void getAllEntries( int Size ) throws ManagementOperationFailedException
    {

        Trace.printf( 11, "CriticalEventCache.getAllEntries(): Requesting extent %d to %d.",
                                    new Long( m_ReceivedExtent.getEndingSeqNum() ),
                                    new Long( m_ReceivedExtent.getStartingSeqNum() ) );

        // get array of Mel entries
        m_EventList = m_Facade.getCriticalMelEntries( m_ReceivedExtent );
        if( m_EventList != null )
        {
            m_ListLength = m_EventList.length;

            // Clear any old entries from the vector
            removeAllElements();

            copyToVector( Size );
        }
        else
        {
            m_ListLength = 0;
        }
    }

    /*
    Helper method to get any new entries since the last update.

    Since we already have older entries, we only need the newest ones.
    */

    /**
    * Fetches new entries from the RA and adds them to this vector if necessary.
    * @throws zaltevo.v0912api04.sam.jal.ManagementOperationFailedException
    */
    private void getNewEntries() throws ManagementOperationFailedException
    {
        MelExtent EventExtent = null;
        EventExtent = new MelExtent();

        // Starting Seq num is 1 greater than last one in array
        EventExtent.setStartingSeqNum( m_EventList[m_ListLength-1].getSequenceNumber() + 1 );
        // Ending Seq num is 1 less than GUI received Extent
        EventExtent.setEndingSeqNum( m_ReceivedExtent.getEndingSeqNum() - 1 );

        // Make sure that there are some new entries to retrieve
        if( EventExtent.getStartingSeqNum() > EventExtent.getEndingSeqNum() )
        {
            return;
        }

        Trace.printf( 11, "CriticalEventCache.getNewEntries(): Requesting extent %d to %d.",
                        new Long( EventExtent.getEndingSeqNum() ),
                        new Long( EventExtent.getStartingSeqNum() ) );

        MelEntry [] oldList = m_EventList;

        // Get array of most recent critical Mel Entries
        MelEntry [] newList = m_Facade.getCriticalMelEntries( EventExtent );

        if( newList != null && newList.length > 0 )
        {
            m_EventList = new MelEntry[m_ListLength + newList.length];

            int i = 0;
            for( i = 0; i < m_ListLength; i++ )
            {
                m_EventList[i] = oldList[i];
            }

            // Now that we've copied the local list, insert any necessary entries
            i = m_ListLength;
            for( int k = 0; k < newList.length; k++ )
            {
                m_EventList[i] = newList[k];
                // Newest events go at the end of the array and the front of the vector
                insertElementAt( newList[k], 0 );
                i++;
            }
            m_ListLength += newList.length;
        }
    }

    /**
    * Fills vector with events from the extent held in local storage, ensuring
    * that no more than <I>Size</I> events are held by this vector.
    * @param Size Most events critical events allowed in this vector.
    */
    private void copyToVector( int Size ) throws ManagementOperationFailedException
    {
        int counter = 0;
        int newSize = 0;

        if( m_EventList != null )
        {
            if( Size > m_ListLength )
            {
                newSize = m_ListLength;
            }
            else
            {
                newSize = Size;
            }

            // Place newSize most recent elements from critical events array
            // into vector
            for( int i = m_ListLength - 1; i >= m_ListLength - newSize; i-- )
            {
                addElement( m_EventList[i] );
            }
        }
    }

    /**
    * Adds additional events from this extent held in local storage, ensuring
    * that no more than <I>Size</I> events are held by this vector.
    * @param Size Most events critical events allowed in this vector.
    */
    private void getAdditionalEntries( int Size ) throws ManagementOperationFailedException
    {
        for( int i = m_ListLength - size() - 1; i >= m_ListLength - Size; i-- )
        {
            // Add any "older" entries
            addElement( m_EventList[i] );
        }
    }

    /**
    * Sets the sequence number of the most recent overall event.
    * @param NewSeqNum Sequence number of the most recent event.
    */
    public void setAllEventsMostRecentSeqNum( long NewSeqNum )
    {
        m_AllEventsMostRecentSeqNum = NewSeqNum;
    }
}
