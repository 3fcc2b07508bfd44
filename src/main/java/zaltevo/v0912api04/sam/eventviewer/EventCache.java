package zaltevo.v0912api04.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.symbol.MelEntry;
import zaltevo.v0912api04.symbol.MelExtent;

import java.util.Vector;

/**
* Cache that stores MelEntry objects, newest first. This class attempts to avoid fetching the
* same MelEntry objects more than once from the controller.
*/
public class EventCache extends Vector
{
    // Facade used to fetch Mel entries.
    protected StorageArrayFacade m_Facade = null;

    protected MelExtent m_ReceivedExtent = null;

    private long m_MostRecentSeqNum = 0;


    /**
    * Constructs an EventCache that uses the specified StorageArrayFacade to retrieve MelEntry
    * objects from the RA layer.
    * @param Facade StorageArrayFacade that should be used to fetch data from RA layer.
    */
    public EventCache( StorageArrayFacade Facade )
    {
        m_Facade = Facade;
    }

    /**
    * Ensures that this EventCache is current, using the size of the current MEL extent
    * as the requested number of events.
    * @throws zaltevo.v0912api04.sam.jal.ManagementOperationFailedException
    * @see #update(int).
    */
    public void update() throws ManagementOperationFailedException
    {
        MelExtent tJunk = m_Facade.getMelExtent();
        long tStartingSeqNum = tJunk.getStartingSeqNum();
        long tEndingSeqNum = tJunk.getEndingSeqNum();
        int tServerExtentSize = (int)(tEndingSeqNum - tStartingSeqNum);

        update( tServerExtentSize );
    }

    /**
    * Ensures that this event cache is current and holds at most <I>ClientExtentSize</I> events.
    * Newer entries are fetched from RA, and older ones as well if the cache holds fewer events
    * than requested and the server has more.
    * @param ClientExtentSize Specifies the maximum number of stored events.
    * @throws zaltevo.v0912api04.sam.jal.ManagementOperationFailedException
    */
    public void update( int ClientExtentSize ) throws ManagementOperationFailedException
    {
        MelExtent tNewMelExtent = new MelExtent();

        MelEntry [] pList = null;
        MelEntry [] pNewList = null;

        // Store the starting and ending sequence numbers for this extent.
        long tStartingSeqNum = 0;
        long tEndingSeqNum = 0;

        int tServerExtentSize = 0;

        // Ask RA for current events
        Trace.println( 11, "EventCache.update(int): Requesting melExtent." );
        m_ReceivedExtent = m_Facade.getMelExtent();

        // Determine the extent size.  If we have fewer cached events than the server has, update
        // the extent object.
        if( m_ReceivedExtent != null )
        {
            tStartingSeqNum = m_ReceivedExtent.getStartingSeqNum();
            tEndingSeqNum = m_ReceivedExtent.getEndingSeqNum();

            Trace.printf( 11, "Starting sequence number is %d", new Long( tStartingSeqNum ) );
            Trace.printf( 11, "Ending sequence number is %d", new Long( tEndingSeqNum ) );

            tServerExtentSize = (int)(tEndingSeqNum - tStartingSeqNum);

            Trace.printf( 11, "EventCache size is %d.", new Integer( size() ) );

            if( size() > 0 )
            {
                MelEntry CurrMelEntry = (MelEntry)firstElement();
                m_MostRecentSeqNum = CurrMelEntry.getSequenceNumber();
                if( m_MostRecentSeqNum > tEndingSeqNum )
                {
                    removeAllElements();
                }
            }

            Trace.printf( 11, "m_MostRecentSeqNum is %d.", new Long( m_MostRecentSeqNum ) );
            Trace.printf( 11, "endingSeqNum is %d.", new Long( tEndingSeqNum ) );

            // If we already have entries cached, we only are interested in newer events.
            if( size() > 0 )
            {
                tNewMelExtent.setEndingSeqNum( tEndingSeqNum - 1 );
                tNewMelExtent.setStartingSeqNum( m_MostRecentSeqNum + 1 );
            }
            else if( tServerExtentSize <= ClientExtentSize )
            {
                // Since we don't have any entries cached, we will initially use the server's extent.
                // Get all the available events.
                tNewMelExtent.setEndingSeqNum( tEndingSeqNum - 1 );
                tNewMelExtent.setStartingSeqNum( tStartingSeqNum );
            }
            else
            {
                // There are more events available than the client requested.
                // Get only the requested number of events
                tNewMelExtent.setEndingSeqNum( tEndingSeqNum - 1 );
                tNewMelExtent.setStartingSeqNum( tEndingSeqNum - ClientExtentSize );
            }

            if( tNewMelExtent.getEndingSeqNum() >= tNewMelExtent.getStartingSeqNum() )
            {
                getNewEntries( tNewMelExtent );
            }

            // if there are more entries than the user requested,
            // remove entries over the limit
            if( size() > ClientExtentSize )
            {
                trimExcessElements( ClientExtentSize );
            }

            // If we have fewer vector entries than event cache extent specifies,
            // fetch additional entries.
            else if( size() > 0 && size() < ClientExtentSize && tServerExtentSize > size() )
            {
                getAdditionalEntries( ClientExtentSize, tServerExtentSize, m_ReceivedExtent );
            }
        }
    }

    private void getNewEntries( MelExtent EventExtent ) throws ManagementOperationFailedException
    {
        MelEntry [] pNewList = null;

        Trace.printf( 11, "EventCache.getNewEntries(): Requesting extent %d to %d.",
                        new Long( EventExtent.getEndingSeqNum() ),
                        new Long( EventExtent.getStartingSeqNum() ) );

        pNewList = m_Facade.getMelEntries( EventExtent );
        if( pNewList != null )
        {
        // insert new elements before old ones
            for( int i = 0; i < pNewList.length; i++ )
            {
                insertElementAt( pNewList[i], 0 );
            }
        }
    }

    protected void trimExcessElements( int ClientExtentSize )
    {
        Trace.println( 11, "Removing excess elements." );
        while( size() > ClientExtentSize )
        {
            Object LastElement = lastElement();
            removeElement( LastElement );
        }
    }

    private void getAdditionalEntries( int ClientExtentSize, int tServerExtentSize, MelExtent ReceivedExtent ) throws ManagementOperationFailedException
    {
        int tNewEntrySize = 0;
        int tNumMissingEntries = 0;
        MelEntry [] pNewList = null;

        MelExtent tMissing = new MelExtent();

        if( ClientExtentSize > tServerExtentSize )
        {
            tNumMissingEntries = tServerExtentSize - size();
        }
        else
        {
            tNumMissingEntries = ClientExtentSize - size();
        }

        // get sequence number of oldest event currently in vector
        // get older entries than that
        MelEntry OldestElement = (MelEntry)lastElement();
        long tOldestEventSeqNum = OldestElement.getSequenceNumber();

        tMissing.setEndingSeqNum( tOldestEventSeqNum - 1 );
        tMissing.setStartingSeqNum( tOldestEventSeqNum - tNumMissingEntries );

        Trace.printf( 11, "EventCache.getAdditionalEntries(): Requesting extent %d to %d.",
                        new Long( tMissing.getEndingSeqNum() ),
                        new Long( tMissing.getStartingSeqNum() ) );

        pNewList = m_Facade.getMelEntries( tMissing );

        if( pNewList != null )
        {
            // pNewList array contains oldest entries first
            // Add them starting with the newest old one (the last element in the array)
            for( int i = pNewList.length; i > 0; i-- )
            {
                addElement( pNewList[i - 1] );
            }
        }
    }

    int getExtentSize( MelExtent EventExtent )
    {
        long tStartingSeqNum = 0;
        long tEndingSeqNum = 0;

        tStartingSeqNum = EventExtent.getStartingSeqNum();
        tEndingSeqNum = EventExtent.getEndingSeqNum();

        int tExtentSize = (int)(tEndingSeqNum - tStartingSeqNum);

        return tExtentSize;
    }

    int getExtentSize()
    {
        if( m_ReceivedExtent == null )
        {
            return -1;
        }

        int tExtentSize = getExtentSize( m_ReceivedExtent );

        return tExtentSize;
    }

    public long getMostRecentSeqNum()
    {
        return m_MostRecentSeqNum;
    }
}
