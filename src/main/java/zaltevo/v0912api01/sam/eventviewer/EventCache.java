package zaltevo.v0912api01.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.symbol.MelEntry;
import zaltevo.v0912api01.symbol.MelExtent;

import java.util.Vector;

/**
 Local storage for event entries that are retrieved from the facade.
 */
public class EventCache extends Vector
 {

    protected StorageArrayFacade m_Facade         = null;
    protected MelExtent          m_ReceivedExtent = null;

    private long                 m_MostRecentSeqNum     = 0;

    /**
     Constructor
     @param inFacade - a communication handle to the storage array.
     */
    public EventCache ( StorageArrayFacade inFacade )
     {
        m_Facade = inFacade;
     }

    /**
     Update the vector with entries from the facade, using the size of the
     current extent as the maximum number of elements.
     */
    public void update()
      throws ManagementOperationFailedException
     {
        update( getExtentSize( m_Facade.getMelExtent() ) );
     }


    /**
     Update the vector with entries from the facade
     @param maxSize - the maximum number of elements to keep in the vector.
     */
    public void update( int maxSize )
      throws ManagementOperationFailedException
     {
        MelExtent  newExtent             = new MelExtent();

        long       startingSequenceNumber = 0;
        long       endingSequenceNumber   = 0;

        int        numElements           = 0;

        Trace.println( 11
                     ,  "EventCache.update(int): Requesting melExtent."
                     );

        m_ReceivedExtent = m_Facade.getMelExtent();

        if( m_ReceivedExtent != null )
         {
            startingSequenceNumber = m_ReceivedExtent.getStartingSeqNum();
            endingSequenceNumber   = m_ReceivedExtent.getEndingSeqNum();

            Trace.printf( 11
                        ,"Starting sequence number is %d"
                        ,new Long( startingSequenceNumber )
                        );
            Trace.printf( 11
                        ,"Ending sequence number is %d"
                        ,new Long( endingSequenceNumber )
                        );


            numElements = (int)( endingSequenceNumber - startingSequenceNumber );

            Trace.printf( 11
                        ,"EventCache size is %d."
                        ,new Integer( size() )
                        );

            if( size() > 0 )
            {
                 m_MostRecentSeqNum = ( (MelEntry)firstElement() )
                                         .getSequenceNumber();

                 if( m_MostRecentSeqNum > endingSequenceNumber )
                    removeAllElements();
            }
            Trace.printf( 11
                        ,"m_MostRecentSeqNum is %d."
                        ,new Long( m_MostRecentSeqNum )
                        );
            Trace.printf( 11
                        , "endingSeqNum is %d."
                        , new Long( endingSequenceNumber )
                        );


            if( size() > 0 )
                {
                    // Do only an incremental update.
                    newExtent.setEndingSeqNum( (endingSequenceNumber - 1) );
                    newExtent.setStartingSeqNum( (m_MostRecentSeqNum + 1) );
                }
            else if( numElements <= maxSize )
                {
                    // Do a Full Extent update.
                    newExtent.setEndingSeqNum( (endingSequenceNumber - 1) );
                    newExtent.setStartingSeqNum( startingSequenceNumber );
                }
            else
                {
                    // Do an incremental update which gets some of the extent
                    newExtent.setEndingSeqNum( (endingSequenceNumber - 1) );
                    newExtent.setStartingSeqNum( (endingSequenceNumber - maxSize) );
                }

            if( newExtent.getEndingSeqNum() >= newExtent.getStartingSeqNum() )
                getNewEntries( newExtent );

            if( size() > maxSize )
                trimExcessElements( maxSize );
            else if( size() < maxSize )
                if( numElements > size() )
                    getAdditionalEntries( maxSize
                                        , numElements
                                        , m_ReceivedExtent
                                        );
         }

     }

    /**
     Retrieve only newly added entries from the facade
     @param newExtent - an MelExtent which specifies which part of the extent
                        that isn't stored in this cache.
     */
    private void getNewEntries( MelExtent newExtent )
      throws ManagementOperationFailedException
     {
        MelEntry  newEntries[]  = null;

        Trace.printf( 11
                    , "EventCache.getNewEntries(): Requesting extent %d to %d."
                    , new Long( newExtent.getEndingSeqNum() )
                    , new Long( newExtent.getStartingSeqNum() )
                    );


        newEntries = m_Facade.getMelEntries( newExtent );

        if( newEntries != null )
         {
            for( int i = 0; i < newEntries.length; i++ )
             {
                insertElementAt( newEntries[ i ], 0 );
             }

         }

     } // getNewEntries( ... )

    /**
     Resize the vector to the specified size.
     @param maxSize - the desired capacity of the vector; elements will be
                      removed to bring the size of the vector down to maxSize.
     */
    protected void trimExcessElements(int maxSize)
     {
        Trace.println( 11, "Removing excess elements." );
        while( size() > maxSize )
         {
            removeElement( lastElement() );
         }
     }


    /**
     Add elements to the end of the local vector; decrement sequence number for
     retrieval from the facade.
     @param maxSize - the maximum number of elements to keep in the vector.
     @param numElements - the actual current number of elements in the extent.
     @param receivedExtent - the extent most recently received from the facade
     */
    private void getAdditionalEntries( int        maxSize
                                     , int        numElements
                                     , MelExtent  receivedExtent
                                     )
      throws ManagementOperationFailedException
     {
        int       numberOfNewEntries = 0;
        long      activeSeqNum       = 0;
        MelEntry  newEntries[]       = null;
        MelExtent newExtent          = new MelExtent();

        if( maxSize > numElements )
            numberOfNewEntries = numElements - size();
        else
            numberOfNewEntries = maxSize - size();

        activeSeqNum = ( (MelEntry)lastElement() ).getSequenceNumber();
        newExtent.setEndingSeqNum( (activeSeqNum - 1) );
        newExtent.setStartingSeqNum( (activeSeqNum - numberOfNewEntries) );
        Trace.printf( 11
                    , "EventCache.getAdditionalEntries(): Requesting extent %d to %d."
                    , new Long( newExtent.getEndingSeqNum() )
                    , new Long( newExtent.getStartingSeqNum() )
                    );


        newEntries = m_Facade.getMelEntries( newExtent );

        if( newEntries != null )
         {

            for( int i = newEntries.length; i > 0; i-- )
             {
                addElement( newEntries[ i - 1 ] );
             }

         } // if( newEntries != null )

     } // getAdditionalEntries( ... )

    /**
     Calculate the size of the specified extent
     @param inExtent - an extent to return the size of.
     @return the size of the specified extent
     */
    int getExtentSize( MelExtent inExtent )
     {
        long startSeqNum       = 0;
        long endSeqNum         = 0;

        startSeqNum = inExtent.getStartingSeqNum();
	endSeqNum = inExtent.getEndingSeqNum();

        return( (int)( endSeqNum - startSeqNum ) );
    }

    /**
     Calculate the size of the extent associated with this cache
     @return the size of the extent associated with this cache
     */
    int getExtentSize()
     {
        if( m_ReceivedExtent == null )
            // This value should never be returned, as a call to update must
            //     always take place before calls to this method are made.
            return( -1 );
        else
         {
            return( getExtentSize( m_ReceivedExtent ) );
         }
     }

    public long getMostRecentSeqNum()
    {
        return m_MostRecentSeqNum;
    }

 }
