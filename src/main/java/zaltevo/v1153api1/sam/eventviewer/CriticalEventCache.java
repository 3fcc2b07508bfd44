/*
 * Keeps a newest-first cache of critical events from the storage array's event log. update reads
 * the log's current extent from the facade. It then either refetches the whole extent through
 * getAllEntries or adds only entries past the newest one held through getNewEntries, keeping every
 * critical entry in lookupeventlist and its count in m_ListLength. Next it fills or trims the
 * inherited list to the requested count and drops entries numbered below the extent's start. An
 * entry counts as critical when its OEM priority, or its own priority if the OEM value is -1,
 * equals critical.
 */
package zaltevo.v1153api1.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.EventPriority;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.MelExtent;

import java.util.Vector;

/**
 * This class contains the critical events received from the storage array
 */
public class CriticalEventCache extends EventCache
{

   /**
    * All critical entries fetched so far; the code treats the last element as the most recent,
    * since getNewEntries resumes after it and copyToVector walks from the end.
    */
   private MelEntry[] lookupeventlist = null;
   /**
    * Kept equal to lookupeventlist.length; zero means nothing has been fetched, and update uses it
    * as the upper bound for numRequested.
    */
   private int m_ListLength = 0;
   /**
    * Set only through setAllEventsMostRecentSeqNum; update compares it with the extent's ending
    * number minus one to choose a full refetch, an incremental fetch or nothing.
    */
   private long m_AllEventsMostRecentSeqNum = 0;


   /**
    * Constructor for CriticalEventCache
    */
   public CriticalEventCache (StorageArrayFacade facade)
   {
      super(facade);
   }


   /**
    * This method updates the CriticalEventCache with the specified events
    */
   public void update(int numRequested) throws ManagementOperationFailedException
   {
      long startingSeqNum = 0;
      long endingSeqNum = 0;
      boolean removeOOBEvents = false;
      MelEntry mel;

      Trace.println(11, "CriticalEventCache.update(int): Requesting melExtent.");
      // Stored in the inherited field that getAllEntries, getNewEntries and
      // getTotalCriticalEntries read, so it must be set before they run.
      m_ReceivedExtent = m_Facade.getMelExtent();

      if (m_ReceivedExtent != null)
      {
         startingSeqNum = m_ReceivedExtent.getStartingSeqNum();
         endingSeqNum = m_ReceivedExtent.getEndingSeqNum();

	 // With an empty list and a matching outside sequence number, control falls to the else
	 // branch, which logs "Already have all events" and fetches nothing.
	 if (m_ListLength == 0 && m_AllEventsMostRecentSeqNum != (endingSeqNum-1))
	    getAllEntries(numRequested);
         else
         {
	   Trace.printf(11, "m_AllEventsMostRecentSeqNum %d", new Long(m_AllEventsMostRecentSeqNum));
	   Trace.printf(11, "allEventsEndingSeqNum %d", new Long(endingSeqNum));
           // A recorded number beyond the extent's last entry means the log no longer matches what
           // was seen, so everything is fetched again; a lower one fetches only newer entries, and
           // that branch is reached only with a non-empty list.
           if (m_AllEventsMostRecentSeqNum == (endingSeqNum-1))
	      Trace.println(11, "Already have all events");
	   else if (m_AllEventsMostRecentSeqNum > (endingSeqNum-1))
	      getAllEntries(numRequested);
	   else 
           getNewEntries();
         }

         // Clamping keeps getAdditionalEntries' lowest index, m_ListLength-numRequested, at zero
         // or above.
         if (numRequested > m_ListLength)
         numRequested = m_ListLength;

         // Example: ten entries listed, three cached, six requested: getAdditionalEntries adds
         // indices 6, 5 and 4.
         if (size() < numRequested)
	   getAdditionalEntries(numRequested);
         else if (size() > numRequested)
	   trimExcessElements(numRequested);

         int totalSize = size();
	 // Each cached entry older than the extent start lowers the target by one; because the cache
	 // is newest first, such entries sit at its tail.
	 for (int i=0; i<totalSize; i++)
	 {
            mel = (MelEntry)get(i);
	    if (mel.getSequenceNumber() < startingSeqNum)
	    {
	       removeOOBEvents = true;
               numRequested--;
	    }
         }

	 if (removeOOBEvents)
	    trimExcessElements(numRequested);

         Trace.printf(11, "Starting sequence number is %d", new Long(startingSeqNum));
	 Trace.printf(11, "Ending sequence number is %d", new Long(endingSeqNum));
	 Trace.printf(11, "CriticalEventCache size is %d.", new Integer(size()));
      }
   }


   public void update() throws ManagementOperationFailedException
   {
      // The extent is requested a second time here, and the inherited getExtentSize turns it into
      // the requested count.
      update(getExtentSize(m_Facade.getMelExtent()));
   }

   /**
    * Counts the critical events newer than the start of the received extent.
    */
   protected int getTotalCriticalEntries()
   {

      EventPriority priority;
      int numberOfValidCritcalEvents = 0;

      if (lookupeventlist == null)
	return 0;

      for (int i=0; i<lookupeventlist.length; i++)
      {
         priority = (lookupeventlist[i]).getControlParams().getOemPriority();
         // An OEM priority of -1 means no override, so the entry's own priority decides.
         if (priority.getValue() == -1) 
	   priority = (lookupeventlist[i]).getPriority();

         // The comparison is strict, so an entry whose number equals the extent start is not
         // counted, although update keeps such entries cached.
         if (m_ReceivedExtent.getStartingSeqNum() < (lookupeventlist[i]).getSequenceNumber()  &&
	     priority.getValue() == EventPriority.EVENT_PRIORITY_CRITICAL)
	   numberOfValidCritcalEvents++;
      }

   return numberOfValidCritcalEvents;

   }

   /**
    * This  method retrieves all of the critical events from the
    * array.
    */
   private void getAllEntries(int numRequested) throws ManagementOperationFailedException
   {
      MelExtent extent = new MelExtent();
      Vector convertMG4 = new Vector();
      EventPriority priority;
      

      // The log message prints the end number before the start number.
      Trace.printf(11, "CriticalEventCache.getAllEntries(): Requesting extent %d to %d.",
                      new Long(m_ReceivedExtent.getEndingSeqNum()-1), 
                      new Long(m_ReceivedExtent.getStartingSeqNum()));
      extent.setStartingSeqNum(m_ReceivedExtent.getStartingSeqNum());
      // The ending number minus one is requested as the last entry, matching update's comparisons
      // against endingSeqNum-1.
      extent.setEndingSeqNum(m_ReceivedExtent.getEndingSeqNum()-1);
  
      try
      {
         // If the alertable query fails with RETCODE_PROC_UNAVAILABLE, the critical-only query is
         // used instead; any other failure propagates and leaves lookupeventlist unchanged.
         lookupeventlist = m_Facade.getAlertableMelEntries(extent);
      }
      catch(ManagementOperationFailedException ex)
      {
	if (ex.getJALReturnCode().getValue() == JALReturnCode.RETCODE_PROC_UNAVAILABLE)
            lookupeventlist = m_Facade.getCriticalMelEntries(extent);
	else
	    throw ex;
      } 

      for (int i=0; i<lookupeventlist.length; i++)
      {
	 // Null slots are skipped and non-critical entries are dropped, so the rebuilt array holds no
	 // nulls.
	 if (lookupeventlist[i]!=null)
	 {
         priority = (lookupeventlist[i]).getControlParams().getOemPriority();

         if (priority.getValue() == -1) 
            priority = (lookupeventlist[i]).getPriority();

            if (priority.getValue() == EventPriority.EVENT_PRIORITY_CRITICAL)
	       convertMG4.addElement(lookupeventlist[i]);
         }
       }

      lookupeventlist = new MelEntry[convertMG4.size()];
      convertMG4.copyInto(lookupeventlist);
      convertMG4.removeAllElements();

      if (lookupeventlist != null)
      {
	 // The count is reset to the filtered length, then the cache is cleared and refilled with the
	 // newest numRequested entries.
	 m_ListLength = lookupeventlist.length;
         removeAllElements();
         copyToVector(numRequested);
      }
      else
	m_ListLength = 0;
   }


   /**
    * This method retrieves all of the new critical events from the
    * array.
    */
   private void getNewEntries() throws ManagementOperationFailedException
   {
      MelExtent extent = new MelExtent();
      MelEntry[] criticalMELEntries = null;
      EventPriority priority;
      MelEntry[] temp = null;
      Vector convertMG4 = new Vector();
               

      // Resumes one past the newest held entry, so it needs a non-empty list.
      extent.setStartingSeqNum(lookupeventlist[m_ListLength-1].getSequenceNumber() + 1);
      extent.setEndingSeqNum(m_ReceivedExtent.getEndingSeqNum()-1);

      // A start above the end means there are no new entries, and nothing changes.
      if (extent.getStartingSeqNum() <= extent.getEndingSeqNum())
      {
	  Trace.printf(11, "CriticalEventCache.getNewEntries(): Requesting extent %d to %d.",
                  new Long(extent.getEndingSeqNum()), new Long(extent.getStartingSeqNum()));
          // temp keeps the old array so its entries can be copied into the enlarged one.
          temp = lookupeventlist;

          try
          {
             criticalMELEntries = m_Facade.getAlertableMelEntries(extent);
          }
          catch(ManagementOperationFailedException ex)
          {
             if (ex.getJALReturnCode().getValue() == JALReturnCode.RETCODE_PROC_UNAVAILABLE)
                criticalMELEntries = m_Facade.getCriticalMelEntries(extent);
             else
                throw ex;
          }


         for (int k=0; k<criticalMELEntries.length; k++)
         {
	    if (criticalMELEntries[k]!=null)
	    {
               priority = (criticalMELEntries[k]).getControlParams().getOemPriority();

               if (priority.getValue() == -1) 
                   priority = (criticalMELEntries[k]).getPriority();

               if (priority.getValue() == EventPriority.EVENT_PRIORITY_CRITICAL)
	          convertMG4.addElement(criticalMELEntries[k]);	
             }

         }
         criticalMELEntries = new MelEntry[convertMG4.size()];
         convertMG4.copyInto(criticalMELEntries);
         convertMG4.removeAllElements();


         if (criticalMELEntries.length > 0)
         {

            lookupeventlist = new MelEntry[m_ListLength+criticalMELEntries.length];

	        int i, j;

            for (i = 0; i < m_ListLength; i++)
               lookupeventlist[i] = temp[i];

            // Each new entry is appended to the list and inserted at the cache front, so the last
            // one lands first and the cache stays newest first; the cache grows here, and update
            // trims it afterwards.
            for (i = m_ListLength, j = 0; j < criticalMELEntries.length; i++, j++)
            {
               lookupeventlist[i] = criticalMELEntries[j];
	           insertElementAt(criticalMELEntries[j], 0);
            }

            m_ListLength += criticalMELEntries.length;
         }
      }
   }

   /**
    * This method copies entries from the event list to the
    * critical event cache.
    */
    private void copyToVector(int numRequested) throws ManagementOperationFailedException
    {
       int numToCopy = 0;
 
       if (lookupeventlist != null )
       {
          if (numRequested > m_ListLength)
             numToCopy = m_ListLength;
          else
             numToCopy = numRequested;

          // Example: m_ListLength 5 and numRequested 3 add indices 4, 3 and 2, newest first.
          for (int i=m_ListLength-1; i>=(m_ListLength-numToCopy); --i)
             addElement(lookupeventlist[i]);
       }
    }


    /**
     * This method retrieves additional elements if there have not been
     * enough events retrieved yet.
     */
    private void getAdditionalEntries(int numRequested) throws ManagementOperationFailedException
    {
       // Relies on the cache holding exactly the newest size() entries, so it continues from the
       // next older index down to the requested count.
       for (int i=m_ListLength-size()-1; i>=m_ListLength-numRequested; --i)
          addElement(lookupeventlist[i]);
    }

   public void setAllEventsMostRecentSeqNum(long sequenceNumber)
   {
     m_AllEventsMostRecentSeqNum = sequenceNumber;
   }

}
