package zaltevo.v1153api1.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.MelExtent;

import java.util.Vector;

/**
 * This class is a cache of events representing a MEL extent.
 */
public class EventCache extends Vector
{

   protected StorageArrayFacade m_Facade = null;

   protected MelExtent m_ReceivedExtent = null;

   private long m_MostRecentSeqNum = 0;

   /**
    * Constructor for EventCache.
    */
   public EventCache(StorageArrayFacade facade)
   {
      m_Facade = facade;
   }

   /**
    * Returns the most recent sequence number in the cache.
    */
   public long getMostRecentSeqNum()
   {
      return m_MostRecentSeqNum;
   }

   /**
    * This  method revises the current contents of
    * the cache of events to reflect the latest sequence numbers. General
    * assumptions about the contents of the cache:
    * 1. the cache always contains the most recent events available on
    *    the array.
    * 2. if new events have occurred, they will be at the beginning
    *    of the cache.
    */

   public void update() throws ManagementOperationFailedException
   {
      update(getExtentSize(m_Facade.getMelExtent()));
   }


   /**
    * @param   numRequested number of events requested by the user
    */
   public void update(int numRequested) throws ManagementOperationFailedException
   {
      MelExtent extent = new MelExtent();
      MelEntry lookuplist[] = null;
      MelEntry mostRecentEntry;
      long startingSeqNum = 0;
      long endingSeqNum = 0;
      int eventsAvailable = 0;

      Trace.println(11, "EventCache.update(int): Requesting melExtent.");
      m_ReceivedExtent = m_Facade.getMelExtent();

      if (m_ReceivedExtent != null)
      {
         startingSeqNum = m_ReceivedExtent.getStartingSeqNum();
         endingSeqNum = m_ReceivedExtent.getEndingSeqNum();
         Trace.printf(11, "Starting sequence number is %d", new Long(startingSeqNum));
         Trace.printf(11, "Ending sequence number is %d", new Long(endingSeqNum));
         eventsAvailable = (int)(endingSeqNum-startingSeqNum);
         Trace.printf(11, "EventCache size is %d.", new Integer(size()));

         if (size() > 0)
         {
            mostRecentEntry = (MelEntry) firstElement();
            m_MostRecentSeqNum = mostRecentEntry.getSequenceNumber();

            if (startingSeqNum == endingSeqNum)
               removeAllElements();
         }

         Trace.printf(11, "m_MostRecentSeqNum is %d.", new Long(m_MostRecentSeqNum));
         Trace.printf(11, "endingSeqNum is %d.", new Long(endingSeqNum));

         if (size() > 0)
         {
            extent.setEndingSeqNum(endingSeqNum-1);
            extent.setStartingSeqNum(m_MostRecentSeqNum + 1);
         }
         else if (eventsAvailable <= numRequested)
         {
               extent.setEndingSeqNum(endingSeqNum-1);
               extent.setStartingSeqNum(startingSeqNum);
         }
         else
         {
               extent.setEndingSeqNum(endingSeqNum-1);
               extent.setStartingSeqNum(endingSeqNum - numRequested);
         }

         if (extent.getEndingSeqNum() >= extent.getStartingSeqNum()) 
           getNewEntries(extent);

         if (size() > numRequested)
         {
            trimExcessElements(numRequested);
         }
         else if (size() < numRequested)
         {
            if (size() > 0 && eventsAvailable > size())
               getAdditionalEntries(numRequested, eventsAvailable, m_ReceivedExtent);
         }

      }

   }

   /**
    * This method inserts any new events into the MelEntry Vector.
    */
   private void getNewEntries(MelExtent extent) throws ManagementOperationFailedException
   {
       int num = 0;
       MelEntry lookuplist[] = null;

       Trace.printf(11, "EventCache.getNewEntries(): Requesting extent %d to %d.",
                      new Long(extent.getEndingSeqNum()), new Long(extent.getStartingSeqNum()));
       lookuplist = m_Facade.getMelEntries(extent);
       if (lookuplist != null)
       {
          for (int i=0; i<lookuplist.length; ++i)
             insertElementAt(lookuplist[i],0);
       }           
   }

   /**
    * This method removes elements from the MelEntry Vector when there
    * are more elements in the cache than have been requested.
    */
   protected void trimExcessElements(int numRequested)
   {
      Trace.println(11, "Removing excess elements.");
      while(size() > numRequested)
         removeElement(lastElement());
   }

   /**
    * This method retrieves additional MelEntry elements from the array
    * and inserts them at the end of the vector when there are not enough
    * elements.
    */
   private void getAdditionalEntries(int numRequested, int numAvailable, MelExtent receivedExtent) throws ManagementOperationFailedException
   {
      long leastRecentSeqNum = 0;
      int numAdditionalToRetrieve = 0;
      MelEntry oldestEntry;
      MelEntry additionalEntryList[] = null;
      MelExtent extent = new MelExtent();

      if (numRequested > numAvailable)
         numAdditionalToRetrieve = numAvailable - size();
      else
         numAdditionalToRetrieve = numRequested - size();


      oldestEntry = (MelEntry) lastElement();
      leastRecentSeqNum = oldestEntry.getSequenceNumber();
      extent.setEndingSeqNum(leastRecentSeqNum-1);
      extent.setStartingSeqNum(leastRecentSeqNum - numAdditionalToRetrieve);

      Trace.printf(11, "EventCache.getAdditionalEntries(): Requesting extent %d to %d.",
                      new Long(extent.getEndingSeqNum()), new Long(extent.getStartingSeqNum()));
      additionalEntryList = m_Facade.getMelEntries(extent);

      if (additionalEntryList != null)
      {
         for (int i=additionalEntryList.length; i>0; --i)
            addElement(additionalEntryList[i-1]);
      }
      
   }
   
   int getExtentSize(MelExtent extent)
   {
   	int size = 0;
    long startingSeqNum = 0;
    long endingSeqNum = 0;
      
    startingSeqNum = extent.getStartingSeqNum();
    endingSeqNum = extent.getEndingSeqNum();
    size = (int)(endingSeqNum-startingSeqNum);
   	return size;
   }
   
   int getExtentSize()
   {
   	if(m_ReceivedExtent == null)
   		return -1;
   	return getExtentSize(m_ReceivedExtent);
   }

}
