package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.services.sa.ASUPMsgHeaderGeneratorService;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;

import java.io.File;
import java.util.logging.Level;

/**
 * This is a class which calls the GatherSupportData class for a service
 * calling application
 */

public class GatherSupportDataForService implements GatherSupportDataInterface
{
    /** Facade object */
    private StorageArrayFacade m_Facade;
    
    /** Filename to store zipped results. */
    private File m_File;
    
    /** Return code */
    private int m_ReturnCode = 0;
    
    /** Log sequence min sequence number */
    private long m_MinSequenceNumber;

    /** Log sequence max sequence number */
    private long m_MaxSequenceNumber;
    
    /**
     * Content size control flag passed to GatherSupportData.
     */
    private boolean m_ContentSizeControl = false;
    
    /** CSB subset Type */
    private int m_CSBSubsetID;
    
    private ASUPMsgHeaderGenerator m_XHeaderGenerator;
    
    private Boolean m_RetryReservation = null;
		
	private Boolean m_ForceCollection = null;
	
    /**
     * Constructor for service caller
     * @param facade - StorageArrayFacade object
     * @param file - File object of output zip file
     */
    public GatherSupportDataForService(StorageArrayFacade facade, File file)
    {
        //  Save Array reference for later use.
        m_Facade = facade;
        
        // Save filename for later use
        m_File = file;
    }
            
    public GatherSupportDataForService(StorageArrayFacade facade, 
                                       File asupFile, 
                                       int csbSubsetType, 
                                       ASUPMsgHeaderGenerator asupMsgHeaderGenerator,
                                       boolean contentSizeControl)
    {
        //  Save Array reference for later use.
        m_Facade = facade;
        
        // Save filename for later use
        m_File = asupFile;
        m_CSBSubsetID = csbSubsetType;
        m_XHeaderGenerator = asupMsgHeaderGenerator;
        m_ContentSizeControl = contentSizeControl;
    }

    /**
     * This will accept a Retry Reservation flag from the caller. True (default) 
     * to retry for reservations; False to fail immediately when it cannot get a 
     * reservation
     *  
     * @param retryReservation optional retry reservation flag
     * 
     * @return void
     */
    public void setRetryReservation(boolean retryReservation)
    {			
		m_RetryReservation = retryReservation;
    } 
	
	/**
     * This will accept a ForceSupportDataCollection request from the caller.  
     *  
     * @param forceCollection true if force support bundle collection is requested
     * 
     * @return void
     */
    public void forceSupportDataCollection(boolean forceCollection)
    {            
        m_ForceCollection = forceCollection;
    }


    /**
     * Called When an error occurs and sets return code.
     * @custsupport Technical support can check return code
     * @param error Error Code
     */
    public void handleError(int error) 
    {
        switch (error)
        {
            case RETURN_CODE_FILE_OPEN_ERROR:
                m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
        		Trace.getComponent(79).println(Level.SEVERE,
            					Resource.getString("ERROR_OPEN_FILE_MESSAGE") + "\r\nFile : " + m_File);
                break;
            case RETURN_CODE_7Z_FILE_ERROR:
                m_ReturnCode = RETURN_CODE_7Z_FILE_ERROR;
        		Trace.getComponent(79).println(Level.SEVERE,
            					Resource.getString("ERROR_ZIP_FILE_MESSAGE") + "\r\nFile : " + m_File);
                break;
            case RETURN_CODE_FAILED_TOGET_RESERVATION:
                m_ReturnCode = RETURN_CODE_FAILED_TOGET_RESERVATION;
        		Trace.getComponent(79).println(Level.SEVERE,
            					Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE"));
                break;
            default: 
                m_ReturnCode = RETURN_CODE_INTERNAL_ERROR;
                break;
        }
    }
 
    /**
     * This is called to update the status.
     * @param percentage % completed
     * @param message Message
     */
    public void updateProgress(int percentage , String message) 
    {
        // NOT USED.
    }

    /**
     * This function returns return code
     * @return Return Code
     */
    public int getReturnCode () 
    {
        return m_ReturnCode;
    }

    /**
     * Returns the min sequence number
     * @return long Min sequence number
     */
    public long getMinSequenceNumber ()
    {
        return m_MinSequenceNumber;
    }

    /**
     * Returns max sequence number.
     * @return long Max sequence number
     */
    public long getMaxSequenceNumber ()
    {
        return m_MaxSequenceNumber;
    }
    
    /**
     * Sets min log sequence number
     * @param min Min sequence number
     */    
    public void setMinSequenceNumber(long min) 
    {
        m_MinSequenceNumber = min;
    }

    /**
     * Sets max sequence number
     * @param max Max sequence number
     */    
    public void setMaxSequenceNumber(long max) 
    {
        m_MaxSequenceNumber = max;
    }
    
	/**
	* Helper method for creating new object of type GatherSupportData and
	* calls run method.
	*/
    public void createLegacySupportBundle()
	{
        ASUPMsgHeaderGenerator xHeaderGenerator = null;
		ASUPMsgHeaderGeneratorService xASUPMsgHeaderGeneratorSvc = null;
		
        ServiceBrokerV4 serviceBroker =  (ServiceBrokerV4)m_Facade.getServiceBroker();            
        xASUPMsgHeaderGeneratorSvc = (ASUPMsgHeaderGeneratorService)serviceBroker.getServiceByName("CreateASUPMsgHeaderGeneratorService");
        xHeaderGenerator = xASUPMsgHeaderGeneratorSvc.createASUPMsgHeaderGenerator();

		GatherSupportData gsd = new GatherSupportData(this,
                                                      m_Facade,
                                                      m_File,
                                                      CSBSubset.COMPLETE.getSubsetID(),
                                                      xHeaderGenerator,
                                                      m_ContentSizeControl);
		
		if (m_RetryReservation != null)
		gsd.setRetryReservation(m_RetryReservation); 
		
		if (m_ForceCollection != null) 
	    gsd.forceSupportDataCollection(m_ForceCollection);

        gsd.run();
    }

    public void createSubSetBasedBundle() 
    {
        ASUPMsgHeaderGenerator xHeaderGenerator = m_XHeaderGenerator;
        
		GatherSupportData gsd = new GatherSupportData(this,
                                                      m_Facade,
                                                      m_File,
                                                      m_CSBSubsetID,
                                                      xHeaderGenerator,
                                                      m_ContentSizeControl);
		
		if (m_RetryReservation != null)
		    gsd.setRetryReservation(m_RetryReservation); 
		
		if (m_ForceCollection != null) 
		gsd.forceSupportDataCollection(m_ForceCollection);

        gsd.run();
    }
	
    /**
     * getCSBSourceName 
     * This will return the name of the application collecting the CSB.  This 
     * name is intended to be used to display messages for the end user. 
     * @return String 
     */
	public String getCSBSourceName () 
    {
        return Resource.getString ("APPLICATION_SMMONITOR");
    }    
} // end class GatherSupportDataForService.java
