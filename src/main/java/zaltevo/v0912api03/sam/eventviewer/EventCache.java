package zaltevo.v0912api03.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.symbol.MelEntry;
import zaltevo.v0912api03.symbol.MelExtent;

import java.util.Vector;

/**
* EventCache is a Vector container which is designed to store a user-specified number of the most
* recent MEL events.
*/
public class EventCache extends Vector {

    protected StorageArrayFacade m_Facade = null;
    protected MelExtent m_ReceivedExtent = null;
    private long m_MostRecentSeqNum = 0;

    /**
    * Constructor
    * @param facade Storage Array Facade object
    */
    public EventCache( StorageArrayFacade facade ) {
        m_Facade = facade;
    }

    /**
    * Updates the EventCache, adds newly generated events.
    */
    public void update() throws ManagementOperationFailedException {
        MelExtent melExtent = m_Facade.getMelExtent();
        update( getExtentSize( melExtent ) );
    }

    /**
    * Updates the EventCache.
    * @param size Number of elements to put into the cache
    */
    public void update( int size ) throws ManagementOperationFailedException {
        MelExtent extent = new MelExtent();
        MelEntry[] result = null;
        MelExtent melExtent = null;
        long startingSeqNum = 0;
        long endingSeqNum = 0;
        int melEntriesLength = 0;

        Trace.println( 11, "EventCache.update(int): Requesting melExtent." );
        m_ReceivedExtent = m_Facade.getMelExtent();

        if( m_ReceivedExtent != null )
        {
            startingSeqNum = m_ReceivedExtent.getStartingSeqNum();
            endingSeqNum = m_ReceivedExtent.getEndingSeqNum();

            Trace.printf( 11, "Starting sequence number is %d", new Long( startingSeqNum ) );
            Trace.printf( 11, "Ending sequence number is %d", new Long( endingSeqNum ) );

            int extentSize = ( int )( endingSeqNum - startingSeqNum );

            Trace.printf( 11, "EventCache size is %d.", new Integer( size() ) );
            // if the vector has elements
            if( size() > 0 )
            {
                // Get the most recent sequence number found in the vector
                m_MostRecentSeqNum = (( MelEntry )firstElement()).getSequenceNumber();
                // if the most recent sequence number is greater than endingSeqNum, we need to clear the vector...the array must have been cleared
                if( m_MostRecentSeqNum > endingSeqNum ) {
                    removeAllElements();
                }
            }

            Trace.printf( 11, "m_MostRecentSeqNum is %d.", new Long( m_MostRecentSeqNum ) );
            Trace.printf( 11, "endingSeqNum is %d.", new Long( endingSeqNum ) );

            // If the vector already has elements, only fetch the newer events.
            if( size() > 0 )
            {
                // Set the most recent sequence number + 1 as the starting sequence number
                extent.setEndingSeqNum( endingSeqNum - 1 );
                extent.setStartingSeqNum( m_MostRecentSeqNum + 1 );
            }
            else
            {
                // if the size of the extent returned by MelExtent()
                // is less than or equal to the user-specified size, just grab all of them
                if( extentSize <= size )
                {
                    extent.setEndingSeqNum( endingSeqNum - 1 );
                    extent.setStartingSeqNum( startingSeqNum );
                }
                else
                {
                    // Grab only the most recent events
                    extent.setEndingSeqNum( endingSeqNum - 1 );
                    extent.setStartingSeqNum( endingSeqNum - size );
                }
            }

            if( extent.getEndingSeqNum() >= extent.getStartingSeqNum() )
                getNewEntries( extent );

            if( size() > size ) {
                trimExcessElements( size );
            }
            else if( size() < size && extentSize > size() ) {
                getAdditionalEntries( size, extentSize, m_ReceivedExtent );
            }
        }
    }

    /**
    * Queries the SYMbol interface for MEL events and puts them into the vector.
    * @param extent MelExtent containing the starting and ending sequence numbers to fetch
    */
    private void getNewEntries( MelExtent extent ) throws ManagementOperationFailedException {
        MelEntry melEntries[] = null;
        int melEntriesLength = 0;

        Trace.printf( 11, "EventCache.getNewEntries(): Requesting extent %d to %d.",
              new Long( extent.getEndingSeqNum() ),
              new Long( extent.getStartingSeqNum() ) );

        melEntries = m_Facade.getMelEntries( extent );
        if( melEntries != null ) {
            for( int i = 0; i < melEntries.length; i++ )
            {
                insertElementAt( melEntries[i], 0 );
            }
        }
    }

    /**
    * Removes any excess elements.
    * @param size Number of elements required
    */
    protected void trimExcessElements( int size ) {
        Trace.println( 11, "Removing excess elements." );
        // Remove elements if necessary...
        while( size() > size ) {
            removeElement( lastElement() );
        }
    }

    /**
    * Queries the SYMbol interface for additional MEL events.
    * @param size Number of elements desired in the cache
    * @param extentSize Size of the MEL extent
    * @param melExtent MelExtent object
    */
    private void getAdditionalEntries( int size, int extentSize, MelExtent melExtent ) throws ManagementOperationFailedException {
        long startingSeqNum = 0;
        int numToFetch = 0;
        MelEntry melEntries[] = null;
        MelExtent extent = new MelExtent();

        if( size > extentSize ) {
            numToFetch = extentSize - size();
        }
        else{
            numToFetch = size - size();
        }

        long sequenceNumber = (( MelEntry )lastElement()).getSequenceNumber();
        extent.setEndingSeqNum( sequenceNumber - 1 );
        extent.setStartingSeqNum( sequenceNumber - numToFetch );

        Trace.printf( 11, "EventCache.getAdditionalEntries(): Requesting extent %d to %d.",
              new Long( extent.getEndingSeqNum() ),
              new Long( extent.getStartingSeqNum() ) );

        melEntries = m_Facade.getMelEntries( extent );
        if( melEntries != null ) {
            for( int i = melEntries.length; i > 0; i-- ) {
                addElement( melEntries[i-1] );
            }
        }
    }

    /**
    * Returns the size of the MEL extent, which is the number of events stored on the array.
    * @param extent MelExtent object
    * @return Number of elements in the MEL extent
    */
    int getExtentSize( MelExtent extent ) {
        int size = 0;
        long startingSeqNum = 0;
        long endingSeqNum = 0;

        startingSeqNum = extent.getStartingSeqNum();
        size = ( int )( extent.getEndingSeqNum() - startingSeqNum );

        return size;
    }

    /**
    * Returns the size of the MEL extent, which is the number of events stored on the array.
    * @return Number of elements in the MEL extent
    */
    int getExtentSize() {
        if( m_ReceivedExtent == null ) {
            return -1;
        }
        else {
            return getExtentSize( m_ReceivedExtent );
        }
    }

    /**
    * Returns the most recent sequence number for the vector.
    * @return Most recent sequence number
    */
    public long getMostRecentSeqNum() {
        return m_MostRecentSeqNum;
    }
}
