package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.services.sa.SupportBundleCollectionServiceV2;
import zaltevo.services.sa.SupportBundleCollectionServiceV3;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.ChangeState;

import java.io.File;
import java.util.logging.Level;

/** 
 * @brief  SASupportBundleCollectionService creates support bundles and ASUP message bundles.
 *		   
 */
public class SASupportBundleCollectionService implements SupportBundleCollectionService, SupportBundleCollectionServiceV2, SupportBundleCollectionServiceV3
{
	/**
	 * Trace Component
	 */
	private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent(66);
	 	 
	/**
	 * Storage Array Facade
	 */
	private StorageArrayFacade m_Facade;
	
    /**
     * Constructor, it will set the service facade
     * required to create an ASUP Bundle/msg. 
     *
     */
    public SASupportBundleCollectionService(StorageArrayFacade facade)
    {
        m_Facade         = facade;
    }
	
	/**
	 * Implements Interface method with minimum functionality supported from client.
	 * Create Support Bundle specific implementation of the same.
	 */
    @Override
	public int createSupportBundle(File supportBundle)
	{
		GatherSupportDataForService gatherSupportDataForService = new GatherSupportDataForService(m_Facade, supportBundle);
		try
		{
			gatherSupportDataForService.createLegacySupportBundle();
		}	
		catch(Exception e)
		{
			return 4;
		}
		
		return gatherSupportDataForService.getReturnCode();
	}
	
	
	/**
	 * Implements Version 2 of Interface with returns show support bundle generated along with
	 * MinSeqNumber, MaxSeqNumber, returnCode etc.
	 */
    @Override
	public SupportBundleRecord createSupportBundleRecord(File supportBundle)
	{
		SupportBundleRecord supportBundleRecord = new SupportBundleRecord();
		
		GatherSupportDataForService gatherSupportDataForService = new GatherSupportDataForService(m_Facade, supportBundle);
		try
		{
			gatherSupportDataForService.createLegacySupportBundle();
		}	
		catch(Exception e)
		{
			supportBundleRecord.setReturnCode(gatherSupportDataForService.getReturnCode());
			return supportBundleRecord;
		}
		
		supportBundleRecord.setMaxSequenceNumber(gatherSupportDataForService.getMaxSequenceNumber());
		supportBundleRecord.setMinSequenceNumber(gatherSupportDataForService.getMinSequenceNumber());
		supportBundleRecord.setSupportBundle(supportBundle);
		supportBundleRecord.setReturnCode(gatherSupportDataForService.getReturnCode());
		
		return supportBundleRecord;
	}
	
	/**
	 * Creates a bundle with any SubSet of ASUP logs and returns it along with MinSeqNumber,
	 * MaxSeqNumber, returnCode etc.
	 */
    @Override
	public SupportBundleRecord createASUPMsgBundle(File supportBundle, int subSetID, 
	                                               ASUPMsgHeaderGenerator asupHeadergenerator, boolean contentSizeControl)
	{
	    SupportBundleRecord supportBundleRecord = new SupportBundleRecord();
	    
	    GatherSupportDataForService gatherSupportDataForService = 
	                new GatherSupportDataForService(m_Facade, supportBundle, subSetID, 
	                        asupHeadergenerator, contentSizeControl);
	    
	    /*
	     * ASUP MEL Storm Prevention
	     * Inorder to reduce unexpected/new SYMbol calls execution during the MEL Storm,
	     * event bundles that are not retries wait until the current MEL sequence number
	     * has stabilized before collecting the logs.
	     */
	    if(subSetID == CSBSubset.EVENT.getSubsetID() && !asupHeadergenerator.isASUPRetryOperation())
	    {
	        applyMELStormPrevention();
	    }
	    
		try
		{
		    gatherSupportDataForService.createSubSetBasedBundle();
		}	
		catch(Exception e)
		{
			supportBundleRecord.setReturnCode(gatherSupportDataForService.getReturnCode());
			return supportBundleRecord;
		}
		
		supportBundleRecord.setMaxSequenceNumber(gatherSupportDataForService.getMaxSequenceNumber());
		supportBundleRecord.setMinSequenceNumber(gatherSupportDataForService.getMinSequenceNumber());
		supportBundleRecord.setSupportBundle(supportBundle);
		supportBundleRecord.setReturnCode(gatherSupportDataForService.getReturnCode());
		
		return supportBundleRecord;
	}
	
	/**
	 * Inorder to reduce unexpected/new SYMbol calls execution during the MEL Storm
     * SYMbol call trigger must happen only once all or some of the MEL Storm generator 
     * threads are done generating MEL events.
	 * 
	 * MEL Storm prevention logic will continually check the current MEL sequence number
	 * change until it is a stable one.And log collection continues when it was 
	 * determined that sequence number has stabilized, or when there is a timeout 
	 * waiting for such stability to occur.      
	 */
	private void applyMELStormPrevention()
	{
	    long waitTimeLimit = Integer.parseInt(Resource.
                getString("ASUP_MEL_STORM_CTRL_MAX_WAIT_TIME"));
	    
	    long waitTime = Long.parseLong(Resource.
	            getString("ASUP_MEL_STORM_CTRL_DELAY_PER_ITERATION"));
	    
	    long counter = waitTimeLimit / waitTime; 
	    
	    long previousSeqNum = getCurrentAlertableMELSeqNum();
	    long currentSeqNum = 0;
	    
	    SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Applying MEL storm prevention with "
                + "reference sequence number {0}.", previousSeqNum);

        for (long index = 0; index < counter; index++)
        {
            try
            {
                Thread.sleep(waitTime);
            }
            catch (InterruptedException interruptedException)
            {
            }
            
            currentSeqNum = getCurrentAlertableMELSeqNum();
            
            SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Current MEL "
                    + "sequence number : {0}.", currentSeqNum);
            
            if (currentSeqNum == previousSeqNum)
            {
            	SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "No MEL sequence "
                        + "number change. Previous MEL and Current MEL Sequence is {0}.", 
                        currentSeqNum);
                break;
            }
            else
            {
                previousSeqNum = currentSeqNum;
            }
        }
	}
	
	/**
	 * SYMbol API used for MEL Storm Prevention purpose.
	 * @return the last critical MEL sequence number, or 0 if it could not be read.
	 */
	private long getCurrentAlertableMELSeqNum()
	{
		long lastCriticalMelSeqNum = 0;
		try
		{
			ChangeState lastKnownChangeState = new ChangeState();
			lastKnownChangeState.setConfigGeneration(m_Facade.getLastKnownConfigGeneration());
			lastKnownChangeState.setLastCriticalMelSeqNumber(0L);
			
			ChangeState currentChangeState = m_Facade.getChangeState(lastKnownChangeState, 0);
			lastCriticalMelSeqNum = currentChangeState.getLastCriticalMelSeqNumber();
		}
		catch (ManagementOperationFailedException e)
		{}
		return lastCriticalMelSeqNum;
	}
	
}
