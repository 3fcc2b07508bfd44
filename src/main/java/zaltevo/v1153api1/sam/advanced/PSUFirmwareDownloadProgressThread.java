/*
 * Polls the storage array for power supply firmware update progress on a background thread, about
 * every 15 seconds. Each poll passes the per-supply status array to the parent window, which must
 * be a PSUFirmwareDownloadDialog, and polling ends once no supply is pending or in progress.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.PSUFirmwareUpdateStatus;
import zaltevo.v1153api1.symbol.PSUUpdateStatus;
import zaltevo.v1153api1.symbol.PowerSupplyUpdateStatus;

import java.awt.Window;
import java.util.logging.Level;

/**
 * This class repeatedly polls the power supply firmware update status and passes it to the
 * download dialog as long as any power supply reports status 2 or 3.
 */

public class PSUFirmwareDownloadProgressThread extends Thread{
    
    /**
     * Pause between polls, in milliseconds (15000 ms = 15 s).
     */
    private static final long     SLEEP_INTERVAL    = 15000;
    private Window                m_Parent;
    private StorageArrayFacade    m_Facade;
    private PSUFirmwareUpdateStatus m_UpdateStatus;
    private PSUUpdateStatus[]     m_PowerSupplyStatus;
    /**
     * Starts true so the first poll always runs. Only a poll that finds every supply finished
     * clears it.
     */
    private boolean               m_InProgress    = true;
    private Object[]              m_Argument;
    
    public PSUFirmwareDownloadProgressThread( Window parent,StorageArrayFacade facade ){
        m_Parent = parent;
        m_Facade = facade;
        setName("Get PSU Firmware Download Status");
    }

    @Override
    public void run(){
      
        while(m_InProgress){
            try{
                m_UpdateStatus    = m_Facade.getPSUFirmwareUpdateProgress();
                m_PowerSupplyStatus = m_UpdateStatus.getPsuUpdateStatus();
                ((PSUFirmwareDownloadDialog)m_Parent).updateProgress( m_PowerSupplyStatus );
                // Assume the update is finished, then set the flag back if any supply is still
                // pending or in progress. An empty status array ends polling after one poll.
                m_InProgress = false;
                for (PSUUpdateStatus status : m_PowerSupplyStatus)
                {
                    if (status.getPowerSupplyUpdateStatus().getValue() == PowerSupplyUpdateStatus.POWER_SUPPLY_UPDATE_PENDING
                            || status.getPowerSupplyUpdateStatus().getValue() == PowerSupplyUpdateStatus.POWER_SUPPLY_UPDATE_IN_PROGRESS)
                    {
                        m_InProgress = true;
                        break;
                    }
                } 
                
               
            }catch( Exception e ){
                // A failure before the flag is cleared leaves it true, so the next poll retries
                // after the sleep. Exceptions of other types are dropped without a trace.
                if( e instanceof ManagementOperationFailedException )
                {
                    Trace.println( 79, Level.SEVERE,"  Exception while retrieving the firmware updates on power supplyexception type:"+((ManagementOperationFailedException)e).getJALReturnCode().getValue() );
                }
            }
            
            if( m_InProgress )
            {
                try
                {
                    // An interrupt only cuts this sleep short and is traced. It does not stop the
                    // loop.
                    Thread.sleep( SLEEP_INTERVAL );
                }
                catch( InterruptedException exception )
                {
                    if( Trace.isTracing( 79 ) )
                    {
                        Trace.println( 79, "get progress sleeping interrupted" );
                    }
                }
            }
        }
    }
    
}
