package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithRef;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;
import zaltevo.v1153api1.symbol.RollbackPriority;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

import java.util.logging.Level;

/**
 * SnapshotTask for create PiT.
 * Handles both PiT and Snapshot group creation.
 */
public class CreatePitTask extends AbstractTask<Void>
{
    /** Reference to the trace component used for logging and tracing */
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(119);
    
    /** Reference to Create PiTGroup data model */
    private CreatePITWizard.CreatePitDataModel m_DataModel = null;
    
    /** Reference to StorageArrayFacade proxy */
    private StorageArrayFacade m_Facade = null;
    
    /** volume for which snapshot group is created */
    private VolumeInfo m_Volume = null;
    
    /** Keeps track if the created pits are in pending state */
    private boolean m_IsPendingState = false;
    
    /**
     * Creates a new instance of CreatePitTask
     * @param data data model for Snapshot creation
     * @param facade A reference to the <code>StorageArrayFacade</code>
     * @param volume A reference to the <code>VolumeInfo</code> for volume on which
     * snapshot group is created
     */
    public CreatePitTask( CreatePITWizard.CreatePitDataModel data, StorageArrayFacade facade, VolumeInfo volume )
    {
        m_DataModel = data;
        m_Facade = facade;
        m_Volume = volume;   
    }
    
    /**
     * The actual task code. It performs the create pit and create pit group operations.
     * @return a <code>Void</code> value
     * @exception Exception Thrown if there is a problem that prevented the 
     * operation from successfully completing.
     */
    @Override
    protected Void doTask(boolean allowCancel, boolean failImmediately) throws Exception
    {
        ConcatVolumeCandidate concatVolumeCandidate =  m_DataModel.getConcatVolumeCandidate();
        
        //Task config
        VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
        ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
        
        String pgName = "";
        PITGroupInfo info = null;
        
        TRACE_COMPONENT.println(Level.INFO,"CreatePitTask : doTask() : is called");
        
        //create a PiT in an existing PiT group
        if ( m_DataModel.isExistingPG() ) 
        {
            TRACE_COMPONENT.println(Level.INFO,"CreatePitTask : doTask() :  Creating a Pit in an existing Pit group");
            try
            {
                m_Facade.createPIT( m_DataModel.getPitGroup() );
                m_Facade.refresh();
            }
            catch ( ManagementOperationFailedException exception ) 
            {
                if(  exception.getSymbolReturnCodeValue() == ReturnCode.RETCODE_PIT_CREATE_PENDING )
                {
                	m_IsPendingState = true;
                }
                else
                {
                	throw exception;
                }
            }
        }
        
      //create both PiT group and PiT
        else 
        {
            Trace.getComponent(119).println(Level.INFO,"CreatePitTask :onFinish() : Creating a Pit Group.");
            pgName = m_DataModel.getPitGroupLabel();
            
            volumeMediaScanParams.setEnable( m_Volume.getMediaScan().getEnable() );
            volumeMediaScanParams.setParityValidationEnable( m_Volume.getMediaScan().getParityValidationEnable() );
            
            concatVolumeCreationDescriptor.setCandidate( concatVolumeCandidate );
            concatVolumeCreationDescriptor.setMediaScanParams( volumeMediaScanParams );

            ReturnCodeWithRef createPiTGroup = m_Facade.createPITGroup( 
            		m_Volume, 
            		pgName, 
            		concatVolumeCreationDescriptor, 
            		m_DataModel.getPitGroupPolicy(), 
            		m_DataModel.getPitGroupThreshold(), 
            		m_DataModel.getPitLimit(), 
            		new RollbackPriority( RollbackPriority.ROLLBACK_PRIORITY_MEDIUM ), 
            		null);
            
            m_Facade.refresh();
            
            //if requested create Pit path
            if ( m_DataModel.isCreatePiT() ) 
            {
                TRACE_COMPONENT.println(Level.WARNING,"CreatePitTask :doTask() :creating a PiT along with the PiT Group."); 
                
                // get updated volume information from system
                m_Volume = m_Facade.getStorageArrayInfo().getVolumeInfoFor( m_Volume.getVolumeRef() );
                
                //get the newly created snapshot group info
                PITGroupRef pitGroupRef = new PITGroupRef();
               
                pitGroupRef.setRefToken(createPiTGroup.getRef().getRefToken());
                
                info = m_Facade.getStorageArrayInfo().getPITGroupInfoFor( pitGroupRef );
                
                if ( info != null )//if the snapshot group returned is valid
                {
                    ReturnCodeWithRefList createPiT  = null;
                    try
                    {
                        createPiT = m_Facade.createPIT( info );
                        m_Facade.refresh();
                    }
                    catch ( ManagementOperationFailedException exception ) 
                    {
                    	if(  exception.getSymbolReturnCodeValue() == ReturnCode.RETCODE_PIT_CREATE_PENDING )
                    	{
                    		m_IsPendingState = true;
                    	}
                    	else
                    	{
                    		throw exception;
                    	}                   
                    }
                    
                    //store the timestamp of the newly created PiT
                    if (createPiT != null )
                    {
                        PITRef pitRef = new PITRef();
                        pitRef.setRefToken(createPiT.getRefList()[0].getRefToken());
                        PITInfo newPitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor(pitRef);
                        m_DataModel.setPiTTimestamp(newPitInfo.getPitTimestamp());
                    }
                } //if the snapshot group returned is valid
                else 
                {
                    TRACE_COMPONENT.println(Level.WARNING,"CreatePitTask :doTask() :the PIT Group created just now was not found!");
                } //if the snapshot group returned is invalid
            }
        }            
        return null;
    }//doTask()
    
    public boolean isPendingSate() 
    {
        return m_IsPendingState;
    }//isPendingSate()
}//CreatePitTask
