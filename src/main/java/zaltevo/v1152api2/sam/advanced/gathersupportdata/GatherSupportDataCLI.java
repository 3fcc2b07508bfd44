package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.services.sa.ASUPCSBRepositoryService;
import zaltevo.services.sa.ASUPMsgHeaderGeneratorService;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.CSBSubset;
import zaltevo.shared.SevenZipFile;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

/**
 * This is a class which calls the GatherSupportData class for smcli
 */

public class GatherSupportDataCLI implements GatherSupportDataInterface
{
	private static final int RETURN_CODE_OK = 0;

	/** Storage array facade. */
	private StorageArrayFacade m_Facade;

	/** Filename to store zipped results. */
	private String m_FileName;

	/** Return Code. */
	private int m_ReturnCode;

	/** CSB gathering SubsetID */
	private int m_SubsetId;

	/** CSB gathering time stamp */
	private long m_TimeStamp = System.currentTimeMillis();
    
    
    private boolean m_ForceSupportDataCollection = false;
    
    private boolean m_RetryReservation = true;

	/**
	 * Constructor.
	 * @param	facade		Array Facade.
	 * @param	fileName	Filename to store zipped results.
	 * @param	subsetID	CSB subset ID. 
	 * @param	timeStamp	CSB gathering time stamp.
	 */
	public GatherSupportDataCLI(StorageArrayFacade facade, String fileName, int subsetID, long timeStamp)
	{
        m_SubsetId  = subsetID;
        m_TimeStamp = timeStamp;
        
		//  Save Array reference for later use.
		m_Facade = facade;
        
        // Save filename for later use
		m_FileName = fileName;
        
        m_ReturnCode = 0;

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
        m_ForceSupportDataCollection = forceCollection;
    }
    
    /**
     * This will accept a Retry Reservation flag from the caller. True (default) 
     * to retry for reservations; False to fail immediately when it cannot get
     * reservation the first time.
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
     * Only used when an unrecoverable error occurs during the bundle collection
     * process.
     * 
     * @param	error	Error Code
     */
    public void handleError(int error) 
    {
        m_ReturnCode = error;
        switch (m_ReturnCode)
        {
            case RETURN_CODE_FILE_OPEN_ERROR:
                Trace.getComponent(79).println(Level.SEVERE, 
                                       "File open error in GatherSupportDataCLI");
                break;
            case RETURN_CODE_7Z_FILE_ERROR:
                Trace.getComponent(79).println(Level.SEVERE, 
                                       "File zip error in GatherSupportDataCLI");
                break;
            case RETURN_CODE_FAILED_TOGET_RESERVATION:
                Trace.getComponent(79).println(Level.SEVERE, 
                                       "Failed to get Reservation in GatherSupportDataCLI.");
                break;
            case RETURN_CODE_INTERNAL_ERROR:
                Trace.getComponent(79).println(Level.SEVERE,
                                       "Internal Error. Failed to collect Support Bundle.");
                break;
            default: break;
        
        }
    }

	/**
	 * This is called periodically to update status.  This does nothing
	 * for smcli.
     * @param percent Percent complete (0-100)
	 * @param errorMessage String errorMessage
	 */
	public void updateProgress(int percent, String errorMessage) 
    {
    }

	/**
	 * This function returns return code
     * @return ret Return code
	 */
	public int getReturnCode ()
    {
        return m_ReturnCode;
    }
    
	/**
	* Helper method for creating new object of type GatherSupportData and
	* calls run method.
	*/
    public void createLegacySupportBundle()
	{
        GatherSupportData gatherSupportData = null;
        ASUPMsgHeaderGeneratorService xASUPMsgHeaderGeneratorSvc = null;
        boolean supportBundleTooLargeEMailNeeded = false;
        ASUPMsgHeaderGenerator xHeaderGenerator = null;
        
		updateFileExtension();
        
        xASUPMsgHeaderGeneratorSvc = getASUPMsgHeaderGeneratorService();
        xHeaderGenerator = xASUPMsgHeaderGeneratorSvc.createASUPMsgHeaderGenerator();
		gatherSupportData = new GatherSupportData(this,
                                                  m_Facade,
                                                  new File(m_FileName),
                                                  CSBSubset.COMPLETE.getSubsetID(),
                                                  xHeaderGenerator,
                                                  m_TimeStamp,
                                                  supportBundleTooLargeEMailNeeded);
        /* Check if support data collection
         * if force support data collection is true then force create support bundle
         *  else if retry reservation is true, then retry reservation,
         *  else do not retry reservation
         */
        if (m_ForceSupportDataCollection)
            gatherSupportData.forceSupportDataCollection(true);
        else
        {
            gatherSupportData.setRetryReservation(m_RetryReservation);
        }
        
		gatherSupportData.run();
	}
    
    public void createSubSetBasedBundle() 
    {
        ASUPMsgHeaderGenerator xHeaderGenerator = null;
        
        boolean supportBundleTooLargeEMailNeeded = false;
        
        String arrayWWN = null;
        String arrayName = null;
        CSBSubset csbSubsetType = null;
        
        ASUPCSBRepositoryService repositoryService = null;
        
        arrayWWN = BytesToHexString.getHexString(m_Facade.getStorageArrayInfo().getWorldWideName()); 
        arrayName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        csbSubsetType  = SharedUtilities.getCsbSubsetType(m_SubsetId);
        
        // Append the bundle file extension if missing
		updateFileExtension();

        xHeaderGenerator = getASUPMsgHeaderGeneratorService().createASUPMsgHeaderGenerator(csbSubsetType);
        repositoryService = getASUPCSBRepositoryService();
                
        File parentDirectory = null;
        
        try {
            // Create Draft CSB bundle file
            File draftSupportBundleFile = repositoryService.createASUPDraftMessage(csbSubsetType,
                                                                                           arrayWWN,
                                                                                           arrayName,
                                                                                           String.valueOf(System.currentTimeMillis()));
        
            GatherSupportData gatherSupportData = new GatherSupportData(this,
                                                                        m_Facade,
                                                                        draftSupportBundleFile,
                                                                        m_SubsetId,
                                                                        xHeaderGenerator,
                                                                        m_TimeStamp,
                                                                        supportBundleTooLargeEMailNeeded);
            /* 
             * Check if support data collection
             * if force support data collection is true then force create support bundle
             *  else if retry reservation is true, then retry reservation,
             *  else do not retry reservation
             */
            if (m_ForceSupportDataCollection)
                gatherSupportData.forceSupportDataCollection(true);
            else
            {
                gatherSupportData.setRetryReservation(m_RetryReservation);
            }
        
            gatherSupportData.run();
            
            if (draftSupportBundleFile != null && draftSupportBundleFile.exists())
            {
                parentDirectory = draftSupportBundleFile.getParentFile();
                
                String draftXHeaderFileName = SharedUtilities.getXHeaderFileName(draftSupportBundleFile.getName());
                
                File draftXHeaderFile = new File(parentDirectory, draftXHeaderFileName);
                
                if (draftXHeaderFile.exists())
                {
                    String supportBundleFileName = null;
                    String xHeaderFileName = null;
                    
                    supportBundleFileName = SharedUtilities.createCSBBundleFileName(csbSubsetType,
                                                                                          arrayWWN,
                                                                                          arrayName,
                                                                                          String.valueOf(m_TimeStamp));
        
                    xHeaderFileName = SharedUtilities.getXHeaderFileName(supportBundleFileName);
                    
                    try
                    {
                        packSubsetBasedBundle(draftSupportBundleFile,
                                              draftXHeaderFile,
                                              supportBundleFileName,
                                              xHeaderFileName);
                    }
                    catch(IOException ioexception)
                    {
                        // Failed to create 7z file
                        m_ReturnCode = RETURN_CODE_7Z_FILE_ERROR;
                        
                        Trace.getComponent(79).println(Level.SEVERE,"7z creation failure error in GatherSupportDataCLI");
                    }
                }
            }
        }
        finally
        {
            // Delete Draft Bundle Directory
            if (parentDirectory != null)
            {
                ASUPUtilities.deleteDirectory(parentDirectory);
            }
        }
        
    }


    /**
     * getCSBSourceName 
     * This will return the name of the application collecting the CSB.  This 
     * name is intended to be used to display messages for the end user. 
     * @return String 
     */
	public String getCSBSourceName () 
    {
        return Resource.getString ("APPLICATION_SMCLI");
    }

    
    /**
     * getASUPMsgHeaderGeneratorService
     * This will return the instance of ASUPMsgHeaderGeneratorService.
     * @return ASUPMsgHeaderGeneratorService 
     */
    private ASUPMsgHeaderGeneratorService getASUPMsgHeaderGeneratorService()
    {
        ServiceBrokerV4 serviceBroker =  (ServiceBrokerV4)m_Facade.getServiceBroker();            
        return (ASUPMsgHeaderGeneratorService)serviceBroker.getServiceByName("CreateASUPMsgHeaderGeneratorService");
    }
    
    /**
     * packSubsetBasedBundle
     * This method will stage Support Bundle Related Files(bundle and xHeader file)
     * in a temporary folder and compress it into the target file.
     * 
     * @param asupDraftBundleFile - Draft bundle file.
     * @param draftXHeaderFile - Draft XHeader File.
     * @param supportBundleFileName - Name of the staged bundle file.
     * @param xHeaderFileName - Name of the staged XHeader file.
     */
    
    private void packSubsetBasedBundle(File asupDraftBundleFile, File draftXHeaderFile, String supportBundleFileName, String xHeaderFileName) throws IOException
    {
        SevenZipFile s7zip = null;
        File targetCSBFile = new File(m_FileName);
        
        // Delete 7z file if already present
        if (targetCSBFile.exists())
        {
            targetCSBFile.delete();
        }
        
        File csbFolder = new File(asupDraftBundleFile.getParent(), "temp");
        
        if(csbFolder.mkdir())
        {
            File supportBundleFile = new File(csbFolder, supportBundleFileName);
            
            // Copy the supportBundleFile Parameter   
            ASUPUtilities.copyfile(asupDraftBundleFile, supportBundleFile); 
            
            File xHeaderFile = new File(csbFolder, xHeaderFileName);
            // Copy xHeaderFile Parameter to the folder
            ASUPUtilities.copyfile(draftXHeaderFile, xHeaderFile);

            s7zip = new SevenZipFile(targetCSBFile.getName(), targetCSBFile.getParentFile());            
        
            s7zip.archiveDirectory(csbFolder);
        }
    }
    
    /**
     * getASUPCSBRepositoryService
     * This will return the instance of ASUPCSBRepositoryService.
     * @return ASUPCSBRepositoryService 
     */
    private ASUPCSBRepositoryService getASUPCSBRepositoryService()
    {
        ServiceBrokerV4 serviceBroker =  (ServiceBrokerV4)m_Facade.getServiceBroker();            
        return (ASUPCSBRepositoryService)serviceBroker.getServiceByName("ASUPCSBRepositoryService");
    }

    /**
     * This method asks the repository service to create a draft CSB file.
     * @param subsetID 
     * @return Temporary CSB file
     */
    private File getTempCSBFile(int subsetID)
    {
        byte[] bytes = m_Facade.getStorageArrayInfo().getWorldWideName();                 
        String arrayWWN = BytesToHexString.getHexString(bytes);                
        String arrayName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        
        ServiceBrokerV4 serviceBroker =  (ServiceBrokerV4)m_Facade.getServiceBroker();            
        ASUPCSBRepositoryService repoService =(ASUPCSBRepositoryService)serviceBroker.getServiceByName("ASUPCSBRepositoryService");
        
        File file = repoService.createASUPDraftMessage(SharedUtilities.getCsbSubsetType(subsetID), arrayWWN, arrayName, String.valueOf(System.currentTimeMillis()));
        
        return file;
    }
    
    /**
     * This method will append the bundle file extension if it is missing.
     */
	private void updateFileExtension()
	{
		String extension = Resource.getString ("GSD_BUNDLE_FILE_FILTER_EXT");
		if (!m_FileName.endsWith ("." + extension))
		{
			m_FileName = m_FileName + "." + extension;
		}
	}    
}
