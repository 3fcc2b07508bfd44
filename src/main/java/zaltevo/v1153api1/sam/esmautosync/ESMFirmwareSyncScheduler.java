package zaltevo.v1153api1.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.ESMFirmwareRepository;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

/**
 * The ESMFirmwareSyncScheduler manages the association between trays and ESM sync tasks
 */
public class ESMFirmwareSyncScheduler 
{
    /**
     * The number of seconds by which timer task execution is delayed.
     */
    private static final int STARTUP_DELAY_SECONDS=30;

    /** Handle to the Timer used by this scheduler */
    Timer m_Timer;

    /** Table mapping active scheduled task per tray **/
    HashMap m_TaskTable;

    /** scrap table used to swap references with the m_TaskTable **/
    HashMap m_OldTable;

    /** the StorageArrayFacade for which this ESMFirmwareSyncTask will perform the 
    sync operations **/
    StorageArrayFacade m_Facade;

    /** ESM firmware repository **/
    ESMFirmwareRepository m_Repository;

    /**
     * Constructor for ESMFirmwareSyncScheduler
     *  
     * @param facade the facade for communicating with the array
     */
    public ESMFirmwareSyncScheduler( StorageArrayFacade facade ) 
    {
        m_TaskTable = new HashMap();
        m_OldTable = new HashMap();
        m_Facade = facade;
        m_Repository = new ESMFirmwareRepository();
        m_Timer = getTimer();

    } // end const. ESMFirmwareSyncScheduler()
    
    
    /**
     * updateTaskList()
     *
     * @param mismatchedRecords Array of ESMFirmwareRecord objects containing mismatched firmware versions
     */
    public void updateTaskList( ESMFirmwareRecord[] mismatchedRecords ) 
    {
        HashMap newSyncTaskMap = m_OldTable;

        // Clear the old table
        newSyncTaskMap.clear();

        for ( int i = 0; i < mismatchedRecords.length; i++ ) 
        {
            if ( Trace.isTracing( 67 ) ) 
            {
                Trace.println( 67, "ESMFirmwareSyncScheduler: Mismatched ESM firmware for tray with serial number " + mismatchedRecords[i].getTraySerialNumber() );
            }

            // see if a task for this record is already scheduled
            ESMSyncTask task = ( ESMSyncTask )m_TaskTable.get( mismatchedRecords[i].getTraySerialNumber() );

            if ( task == null ) 
            {
                if ( Trace.isTracing( 67 ) ) 
                {
                    Trace.println( 67, "ESMFirmwareSyncScheduler: Inserting task for tray with serial number " + mismatchedRecords[i].getTraySerialNumber() );
                }
                
                task = new ESMSyncTask( mismatchedRecords[i], m_Facade, m_Repository, m_Timer );
                
                // Always schedule the first time to run ESMSyncTask at STARTUP_DELAY_SECONDS.
                Calendar now = Calendar.getInstance();
                now.add( Calendar.SECOND, STARTUP_DELAY_SECONDS );
                m_Timer.schedule( task, now.getTime() );

			}   // End if ( task null )

            newSyncTaskMap.put( mismatchedRecords[i].getTraySerialNumber(), task );
        
        } // end for ()

        // cancel tasks of trays no longer mismatched
        Iterator it = m_TaskTable.keySet().iterator();
        while ( it.hasNext() )
        {
            Object key = it.next();
            if ( !newSyncTaskMap.containsKey( key ) )
            {
                ( ( ESMSyncTask )m_TaskTable.get( key ) ).cancel();
            }
        }

        // swap -- scrap table now full of fresh data
        m_OldTable = m_TaskTable;
        m_TaskTable = newSyncTaskMap;

    } // end funct. updateTaskList()

    /**
     * Returns a new Timer
     */
    public Timer getTimer() 
    {
      return new Timer();
    } // end funct. getTimer()

} // end class ESMFirmwareSyncScheduler
