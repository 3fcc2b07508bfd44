/*
 * Keeps a local copy of the storage array's critical event entries and exposes the newest of them,
 * newest first, through the inherited Vector. update fetches the current extent and then either
 * reloads every critical entry, appends only entries newer than the last held one, or fetches
 * nothing. The choice depends on m_AllEventsMostRecentSeqNum and the held list. It then grows or
 * trims the Vector to the requested size. m_EventList keeps its newest entry last, and
 * getAdditionalEntries relies on the Vector mirroring the tail of that array in reverse.
 */
package zaltevo.v0912api01.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.symbol.MelEntry;
import zaltevo.v0912api01.symbol.MelExtent;

/**
 Subclasses EventCache to store only the critical events in the log.
 */
public class CriticalEventCache extends EventCache
 {
    /**
     * Every critical entry fetched so far; it becomes null when a full reload returns null.
     */
    private MelEntry[] m_EventList = null;
    /**
     * Kept equal to the array length after each load or append, and zero when the array is null.
     */
    private int m_ListLength = 0;
    /**
     * Set only through setAllEventsMostRecentSeqNum; update compares it with the extent's ending
     * number minus one to choose a full reload, an incremental fetch or no fetch.
     */
    private long m_AllEventsMostRecentSeqNum = 0;

    /**
     Constructor
     @param inFacade - the StorageArrayFacade object used to communicate with
                       the storage array.
     */
    public CriticalEventCache(StorageArrayFacade inFacade)
     {
        super( inFacade );
     }


    /**
     Update the vector with critical entries from the facade
     @param maxSize - the maximum number of elements to keep in the vector.
     */
    public void update(int maxSize)
      throws ManagementOperationFailedException
     {
        long startingSequenceNumber = 0;
        long endingSequenceNumber = 0;

        Trace.println( 11
                     , "CriticalEventCache.update(int): Requesting melExtent."
                     );

        m_ReceivedExtent = m_Facade.getMelExtent();

        if( m_ReceivedExtent != null )
         {
           startingSequenceNumber = m_ReceivedExtent.getStartingSeqNum();
           endingSequenceNumber = m_ReceivedExtent.getEndingSeqNum();

           // The ending number is one past the last entry, so an ending number of 50 means the
           // last entry is 49. An empty list with a reference number other than 49 forces a full
           // reload.
           if ( (m_ListLength == 0) &&
                (    m_AllEventsMostRecentSeqNum
                  != (endingSequenceNumber - 1)) )
            {
               // Do a Full Extent update.
               getAllEntries( maxSize );
            }
           else
            {
                Trace.printf( 11
                            , "m_AllEventsMostRecentSeqNum %d"
                            , new Long( m_AllEventsMostRecentSeqNum )
                            );
                Trace.printf( 11
                            , "allEventsEndingSeqNum %d"
                            , new Long( endingSequenceNumber )
                            );
              // An empty list reaches this point only when the reference number equals ending
              // minus one, so getNewEntries is called only with at least one held entry, whose
              // sequence number it reads.
              if( m_AllEventsMostRecentSeqNum == (endingSequenceNumber-1) )
               {
                 Trace.println( 11, "Already have all events");
               }
              else if (m_AllEventsMostRecentSeqNum > (endingSequenceNumber-1))
               {
                 // A reference number past the extent, such as 60 against an ending number of 50,
                 // replaces the whole held list.
                 getAllEntries( maxSize );
               }
             else
               {
                 // Do only an incremental update.
                 getNewEntries();
               }

            }

           // The Vector cannot hold more than the array, so a request for 100 with 30 critical
           // entries becomes 30.
           if (maxSize > m_ListLength)
           {
              maxSize = m_ListLength;
           }
           // After an incremental fetch the Vector may be short or long. A gap is filled from
           // older array entries, and an excess is trimmed from the end, where the oldest entries
           // sit.
           if (size() < maxSize)
            {
                getAdditionalEntries( maxSize );
            }
          else if( size() > maxSize)
            {
                trimExcessElements( maxSize );
            }

            Trace.printf( 11
                        ,"Starting sequence number is %d"
                        ,new Long( startingSequenceNumber )
                        );
            Trace.printf( 11
                        , "Ending sequence number is %d"
                        , new Long( endingSequenceNumber )
                        );
            Trace.printf( 11
                        , "CriticalEventCache size is %d."
                        , new Integer( size() )
                        );

         }
     }

   protected int getTotalCriticalEntries()
   {
     if (m_EventList == null) return 0;
     return m_EventList.length;
   }


    /**
     Retrieve all of the critical event entries from the facade.
     */
    private void getAllEntries( int maxSize )
      throws ManagementOperationFailedException
     {
        Trace.printf( 11
                    , "CriticalEventCache.getAllEntries(): Requesting extent %d to %d."
                    , new Long( m_ReceivedExtent.getEndingSeqNum() )
                    , new Long( m_ReceivedExtent.getStartingSeqNum() )
                    );


        m_EventList = m_Facade.getCriticalMelEntries( m_ReceivedExtent );

        if (m_EventList != null)
         {
            m_ListLength = m_EventList.length;
            // copyToVector appends, so leftover entries would otherwise stay in front of the
            // reloaded ones.
            removeAllElements();
            copyToVector( maxSize );
         }
      else
         {
            m_ListLength = 0;
         }

     }


    /**
     Retrieve only newly added entries from the facade
     */
    private void getNewEntries()
      throws ManagementOperationFailedException
     {
        MelEntry       temp[]       = null;
        MelEntry       newEntries[] = null;
        MelExtent      newExtent    = new MelExtent();

        // Starts one after the newest held entry. With 41 held last and an ending number of 50,
        // the request covers 42 to 49.
        newExtent.setStartingSeqNum(
               ( m_EventList[ m_ListLength-1 ].getSequenceNumber() + 1 ) );
        newExtent.setEndingSeqNum( (m_ReceivedExtent.getEndingSeqNum() - 1) );


        // With nothing newer the start passes the end, for example 50 against 49, and no request
        // is made.
        if (newExtent.getStartingSeqNum() <= newExtent.getEndingSeqNum())
         {
            Trace.printf( 11
                        ,"CriticalEventCache.getNewEntries(): Requesting extent %d to %d."
                        ,new Long( newExtent.getEndingSeqNum() )
                        ,new Long( newExtent.getStartingSeqNum() )
                        );

            temp = m_EventList;

            newEntries = m_Facade.getCriticalMelEntries( newExtent );

            if( newEntries.length > 0 )
            {
                m_EventList = new MelEntry[ m_ListLength
                                          + newEntries.length ];

                for( int i = 0; i < m_ListLength; i++ )
                 {
                    m_EventList[ i ] = temp[ i ];
                 }
                int count = m_ListLength;
                for( int i = 0; i < newEntries.length; i++ )
                {
                    m_EventList[ count ] = newEntries[ i ];
                    // Inserting each new entry at index 0 in array order leaves the newest one at
                    // the front of the Vector.
                    insertElementAt( newEntries[ i ], 0 );
                    count++;
                }
                m_ListLength += newEntries.length;
            }
         }

    }

    /**
     Copy the retrieved elements into the local vector.
     @param maxSize - the maximum number of entries to move into local vector
                      from array.
     */
    private void copyToVector( int maxSize )
      throws ManagementOperationFailedException
    {
        if (m_EventList != null)
          {
             if (maxSize > m_ListLength)
             {
                maxSize = m_ListLength;
             }
             // iterate backwards
             for (int i = m_ListLength -1; i >= (m_ListLength - maxSize);i--)
              {
                 addElement( m_EventList[i] );
              }
          } // if m_EventList != null

    } // copyToVector

    /**
     Add older elements from the critical event list to the end of the local
     vector.
     @param maxSize - the desired number of elements in the vector.
     */
    private void getAdditionalEntries(int maxSize)
      throws ManagementOperationFailedException
     {
        // Assumes the Vector holds the newest size() array entries, so this is the next older
        // index. With 10 entries, 3 held and maxSize 6, indexes 6, 5 and 4 are added.
        int offset = m_ListLength - (size() + 1);
        for (int i = offset; i >= (m_ListLength - maxSize); i--)
        {
           addElement(m_EventList[i]);
        }

     }


    public void setAllEventsMostRecentSeqNum(long inLong)
     {
        m_AllEventsMostRecentSeqNum = inLong;
     }
}
