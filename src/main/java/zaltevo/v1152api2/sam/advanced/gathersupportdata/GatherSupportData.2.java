/*
 * Collects a storage array's support-data items into a draft bundle file, running as a Thread
 * subclass. gatherSupportDataWithReservation drives the work: it fetches the subset's item list
 * and reserves the data set. Each item then passes isItemCollectionImplemented and canGatherItem
 * before gatherOneItem collects it. Next the method writes the manifest and message header, stores
 * the sequence number, releases the reservation and packs the draft through the repository
 * service. The steps share per-instance fields (manifest generator, sequence number, cancel flag,
 * reservation flag). The static progress step is shared by every instance.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.services.sa.ASUPCSBContentAttributeService;
import zaltevo.services.sa.ASUPCSBRepositoryService;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.BundleOperationalStatus;
import zaltevo.shared.CSBSubset;
import zaltevo.shared.CSBSubsetItemID;
import zaltevo.shared.CSBSubsetItemInfo;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.util.SamUtilities;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;

import javax.xml.parsers.ParserConfigurationException;

public class GatherSupportData extends Thread{
	
	/**
	 * Static, so all instances share it; it is set to 100 / (items + 1), e.g. 3 items give 25 per
	 * item, 75 in total for the items.
	 */
	private static double m_PercentDelta = 0;
    
    private static final String UNABLE_TO_GATHER_MESSAGE    = Resource.getString("UNABLE_TO_GATHER_MESSAGE");    //$NON-NLS-1$
    private static final String FAILED                      = Resource.getString("FAILED");                      //$NON-NLS-1$ 
    private static final String COMPLETED                   = Resource.getString("COMPLETED");                   //$NON-NLS-1$ 
    private static final String EXECUTING                   = Resource.getString("EXECUTING");                   //$NON-NLS-1$
    private static final String COMPRESSING_FILES           = Resource.getString("COMPRESSING_FILES");           //$NON-NLS-1$
    private static final String NEWLINE                     = System.getProperty("line.separator");
    private static final String FILE_SEPARATOR              = System.getProperty("file.separator");
	
	private static final TraceComponent ALLERRORS_TRACE_COMPONENT  = Trace.getComponent( 79 ); 
	private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT  = Trace.getComponent( 66 ); 
	/**
	 * Read once at class load; Boolean.parseBoolean yields false unless the property is "true" in
	 * any case. When true, the start time comes from m_TimeStamp and items in
	 * SDK_NOT_IMPLEMENTED_ITEMS are marked not implemented.
	 */
	private static final boolean IS_SDK_TRANSLATOR =  Boolean.parseBoolean( System.getProperty( "zaltevo.isSDKTranslator" ) );	
	
	private GatherSupportDataInterface m_Parent;
	private boolean m_Cancelled       = false;
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_SAInfo;
	private File m_File;
	
	private File m_UserSpecifiedBundlePath;
	private String m_Path         	  = "";  //$NON-NLS-1$
	/**
	 * Stays empty unless something fills it; while empty, the final progress message omits the
	 * unable-to-gather text.
	 */
	private String m_UnableToGather   = "";  //$NON-NLS-1$
	private double m_PercentCompleted = 0;
	private SupportDataReservation m_SupportDataReserve;
	private boolean m_GotReserveLock = false;
	/**
	 * Lets collection proceed even when reserve() returns false; set for test-connection headers.
	 */
	private boolean m_ForceCollection = false;
	private boolean m_IOCDumpAttempt = false;	
	
	private int m_SubsetID;
	private int m_OEMID;
	private CSBManifestXMLGenerator m_ManifestXMLGenerator;
	private long m_SequenceNumber;
	/**
	 * Slot of the management client record that holds the message sequence number; read before the
	 * sequence number is fetched and reused when it is written back.
	 */
	private int m_SeqRecordSlotNumber;
	
	private ASUPMsgHeaderGenerator m_XHeaderGenerator;
	private ASUPCSBRepositoryService m_RepoService;
	private boolean m_ContentSizeControl;
    
	/**
	 * Used as the collection start time only in SDK translator mode; -1 until something sets it.
	 */
	private long m_TimeStamp = -1;
	
	/**
	 * This method gathers support data with the reservation attempt.
	 * 
	 * @throws ManagementOperationFailedException
	 * 
	 */
	public void gatherSupportDataWithReservation() throws ManagementOperationFailedException
    {
        ASUPCSBContentAttributeService asupCSBContentAttributeService = null;
        CSBSubsetItemInfo[] csbSubsetItemInfos            = null;
    	        
        // The broker must be a ServiceBrokerV4 or the cast throws; a null service leads to error
        // code 4 and cancellation in the final else branch.
        asupCSBContentAttributeService = (ASUPCSBContentAttributeService)((ServiceBrokerV4)m_Facade.getServiceBroker()).getServiceByName("ASUPCSBContentAttributeService");
        
        if(null != asupCSBContentAttributeService)
        {
	        csbSubsetItemInfos = asupCSBContentAttributeService.getCSBSubsetItems(m_SubsetID, m_OEMID);
	        
	        // A null item list means the subset is unknown for this OEM; the method stops before
	        // any reservation is requested.
	        if(null == csbSubsetItemInfos)
	        {
	        	ALLERRORS_TRACE_COMPONENT.println( Level.SEVERE , "Wrong Subset ID :" + m_SubsetID);
	        	m_Parent.handleError(4);
	        	m_Cancelled = true;
	        	return;
	        }
	        
	        // A test-connection header forces collection, so it runs even if another session holds
	        // the reservation.
	        if (m_XHeaderGenerator != null && m_XHeaderGenerator.isTestConnectionXHeader())
	        {
	        	forceSupportDataCollection(true);
	        }
	        
	        //Reserving the ASUP CSB DateSet
	        updateProgress(0, Resource.getString("REQUEST_RESERVATION") + NEWLINE);
	        try
	        {
	            // A reserve failure is reported as error code 2's sibling code 3 and rethrown; a
	            // false result without forcing skips the whole collection silently, with no 100%
	            // progress update.
	            m_GotReserveLock = m_SupportDataReserve.reserve();
	        }
	        catch (ManagementOperationFailedException e)
	        {
	        	ALLERRORS_TRACE_COMPONENT.println( Level.INFO , "ReserveSupportData Failed : " + e.toString() ); 
	        	m_Parent.handleError(3);
	        	throw e; 
	        }
			
			if (m_GotReserveLock || m_ForceCollection) 
			{	
				// The draft directory is the parent of the bundle file; the same directory is
				// deleted if packing later fails.
				File draftDirectory = m_File.getParentFile();
				draftDirectory.mkdirs();
				
				if (m_GotReserveLock) {
					updateProgress(0, Resource.getString("RESERVATION_GRANTED") + NEWLINE + NEWLINE);
				} else {
					SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Couldn't get the Reservation.The Support Data collection is forced.");
				}
	        	SUPPORTDATA_TRACE_COMPONENT.println( Level.INFO , "Start GatherSupportData thread::run()" );
	        	
	        	// For a non-test header, the stored sequence number is read and incremented, then
	        	// written back after collection. For a test header, m_SequenceNumber keeps its
	        	// current value (0 on a fresh instance).
	        	if(m_XHeaderGenerator != null && !m_XHeaderGenerator.isTestConnectionXHeader())
	        	{
		        	//Read Management Client Record
		        	readMgmtClientRecordSlotNumber();
		        	
		        	//Get the Sequence Number from the Management Client Record and update with new Sequence Number
		        	m_SequenceNumber = getSequenceNumberFromArray(m_SeqRecordSlotNumber, ASUPClientRecordType.ASUP_MESSAGE_SEQUENCE);	        	
		        	// E.g. a stored 41 becomes 42, which tags every manifest entry of this run and
		        	// is stored back.
		        	m_SequenceNumber = m_SequenceNumber + 1;
	        	}       
	        	
	        	long csbSubsetCollectionStartTime = System.currentTimeMillis();
	        	if (IS_SDK_TRANSLATOR) {
	        		csbSubsetCollectionStartTime = m_TimeStamp;
	        	}
	        	
				// Create manifest object and data file
				try {

					// If either exception is caught, m_ManifestXMLGenerator keeps its earlier
					// value; the manifest calls that follow check it for null first.
					m_Path = m_File.getParentFile().getCanonicalPath();
					m_ManifestXMLGenerator = new CSBManifestXMLGenerator(csbSubsetCollectionStartTime, m_SAInfo, m_Path);

				} catch (ParserConfigurationException e) {
					ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Manifest XML Parser Error");
					ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
				} catch (IOException ioException) {

					ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
				}

				m_PercentCompleted = 0;
				m_PercentDelta = 100 / ((double) csbSubsetItemInfos.length + 1);
				
				// isItemCollectionImplemented records NOT_IMPLEMENTED itself, so such items never
				// reach the UNAVAILABLE entry below.
				for (CSBSubsetItemInfo csbSubsetItem : csbSubsetItemInfos)
				{
	        		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO , "Collecting CSB subset item: " + csbSubsetItem.getItemID().name());
	        		
	        		if (isItemCollectionImplemented(csbSubsetItem)) 
	        		{
						boolean canGatherItem = canGatherItem( csbSubsetItem.getItemID() );
						
						// Once m_Cancelled is set, the manifest notes the abort and no further
						// items are visited.
						if(m_Cancelled)
						{
							if (null != m_ManifestXMLGenerator)
								m_ManifestXMLGenerator.addCollectionAbortedInfo("User Manually Aborted the Collection");
							break;
						}
						
						// Items that can't be gathered still get a manifest entry, with zero sizes
						// and an empty string.
						if( !canGatherItem && null != m_ManifestXMLGenerator)
						{
							m_ManifestXMLGenerator.addCSBSubsetItemCollectionStatus(
									csbSubsetItem, m_SequenceNumber, System.currentTimeMillis(), 0L, 
									0L, "", CSBSubsetItemCollectionStatus.UNAVAILABLE);
						}
	
						if ( !m_Cancelled && canGatherItem) 
						{
							gatherOneItem(csbSubsetItem);
						}
	        		}
				}
				
				// The header gets the start time and subset ID before it is generated, so both
				// values are in the header file.
				if(m_XHeaderGenerator != null)
				{
					//Call the method to update the ASUPMsgHeaderGenerator object for the Bundle Creation Time Stamp and Subset ID.
					updateASUPXHeaderObject(csbSubsetCollectionStartTime, m_SubsetID);									
					
					//Generate XHeaderDataFile (ASUP Message Header file)
					m_XHeaderGenerator.generateASUPMsgHeader();				
				}
				
				// The manifest is saved before the draft is packed below.
				try {
					if (null != m_ManifestXMLGenerator)
						m_ManifestXMLGenerator.saveManifestXMLtoFile();
				} catch (IOException ioException) {
					ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Error while saving Manifest XML File");
					ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
				}
				if(m_XHeaderGenerator != null && !m_XHeaderGenerator.isTestConnectionXHeader())
				{
					// Written back under the same condition that read it, so a test connection
					// never advances the stored sequence.
					setSequenceNumberToArray(m_SeqRecordSlotNumber, m_SequenceNumber, ASUPClientRecordType.ASUP_MESSAGE_SEQUENCE);
				}		
				// The reservation is released before packing, so compression does not hold it.
				releaseSupportDataReservation();
											
				ASUPCSBRepositoryService asupCSBRepositoryService = null;
				List<String> itemsTruncated = null;
				try
				{			
					asupCSBRepositoryService = (ASUPCSBRepositoryService)((ServiceBrokerV4)m_Facade.getServiceBroker()).getServiceByName("ASUPCSBRepositoryService");
					updateProgress(98, COMPRESSING_FILES + Resource.getString( "TITLE_SEPARATOR" ) + EXECUTING + NEWLINE);
					
					// The result lists items dropped to fit the size limit. If it is non-empty,
					// the manifest marks them SKIPPED and is saved again. The header is then
					// regenerated with the truncated flag, and both files are replaced inside the
					// bundle.
					itemsTruncated = asupCSBRepositoryService.packASUPDraftMessage(m_File, m_ContentSizeControl);
					if (!itemsTruncated.isEmpty()) {
						m_ManifestXMLGenerator.updateCSBSubsetItemCollectionStatus(itemsTruncated,
								CSBSubsetItemCollectionStatus.SKIPPED);

						try {
							if (null != m_ManifestXMLGenerator)
								m_ManifestXMLGenerator.saveManifestXMLtoFile();
						} catch (IOException ioException) {
							ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Error while saving Manifest XML File");
							ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
						}

						String manifestFilePath = m_File.getParentFile().getCanonicalPath() + FILE_SEPARATOR + Resource.getString("CSB_MANIFEST_FILE_NAME");
						if (m_XHeaderGenerator != null) {
							m_XHeaderGenerator.setASUPBundleTruncated(true);
							m_XHeaderGenerator.generateASUPMsgHeader();
						}
						String xheaderFilePath = m_File.getParentFile().getCanonicalPath() + FILE_SEPARATOR + "x-header-data.txt";
						String[] entriesToUpdate = { manifestFilePath, xheaderFilePath };
						asupCSBRepositoryService.updateBundle(m_File, entriesToUpdate);
					}
					
					updateProgress(99, COMPRESSING_FILES + Resource.getString( "TITLE_SEPARATOR" ) + COMPLETED + NEWLINE);
					
					// Only with a user-chosen path is the bundle marked on-demand-completed in the
					// repository and the returned file copied there.
					if( m_UserSpecifiedBundlePath != null )
					{
						File onDemandFileInFullCSBDir = m_RepoService.updateBundleOpStatus( m_File, BundleOperationalStatus.ASUP_ONDEMAND_COLLECTION_COMPLETED);
						ASUPUtilities.copyfile( onDemandFileInFullCSBDir, m_UserSpecifiedBundlePath );
					}
					
				} 
				catch (Exception e)
				{
					m_Parent.handleError(2);
			        updateProgress( 99 , COMPRESSING_FILES + Resource.getString( "TITLE_SEPARATOR" ) + FAILED + NEWLINE );
					ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Seven Zip Error. Deleting the draft directory {0}", new Object[] {draftDirectory.getName()});
					ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
					ASUPUtilities.deleteDirectory(draftDirectory);
				}

				// Every subset except COMPLETE gets the header data file regenerated. isTruncated
				// is false when packing threw before itemsTruncated was assigned.
				if (m_SubsetID != CSBSubset.COMPLETE.getSubsetID())
				{
					boolean isTruncated = itemsTruncated != null && !itemsTruncated.isEmpty();
					SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Is Bundle Truncated: {0}", new Object[] {isTruncated});
					generateXHeaderDataFile(isTruncated);
				}

				// The final 100% update appends the unable-to-gather list only when it is
				// non-empty.
				if(m_UnableToGather.equals(""))            
				{
					updateProgress( 100 , NEWLINE );
				}
				else
				{
					updateProgress( 100 , NEWLINE + UNABLE_TO_GATHER_MESSAGE + NEWLINE + m_UnableToGather );
				}
	        	SUPPORTDATA_TRACE_COMPONENT.println( Level.INFO , "Finished GatherSupportData thread::run()" );
	        	
		   }
	    }
        else
        {
        	ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Content Attribute Service is not available");
        	m_Parent.handleError(4);
        	m_Cancelled = true;
        }
    }
	
	/**
	 * The released message appears only when release() returns true; a release exception is logged
	 * at INFO and swallowed, so callers never see it.
	 */
	public void releaseSupportDataReservation()
	{
		try
	    {
			if(m_SupportDataReserve.release())
				updateProgress(98, NEWLINE + Resource.getString("RELEASED_RESERVATION") + NEWLINE + NEWLINE);
	    }
	    catch(ManagementOperationFailedException ex)
	    {
	    	ALLERRORS_TRACE_COMPONENT.println( Level.INFO , "Unable to Release the SupportData Reservation" + ex.toString() ); 
	    }
	}
	
	/**
	 * Waits until the current SupportData
	 * collection completes in another session.
	 * 
	 * @return  true if wait is success otherwise false
	 */
	public boolean waitForReservation(){
		updateProgress(0, Resource.getString("RESERVATION_RESTRICTED") + NEWLINE);			
		return m_SupportDataReserve.waitForReservation();		
	}
	
	/**
	 * Outside SDK translator mode every item counts as implemented. In that mode, items are
	 * matched by numeric item ID against SDK_NOT_IMPLEMENTED_ITEMS, and the first match returns
	 * false after logging NOT_IMPLEMENTED to the manifest, if one exists.
	 */
	private boolean isItemCollectionImplemented(CSBSubsetItemInfo csbSubsetItemInfo)
	{
		boolean isItemCollectionImplemented = true;
		
		if(IS_SDK_TRANSLATOR)
		{
			for (int count = 0; count < SDK_NOT_IMPLEMENTED_ITEMS.length; count++) 
			{
				if(SDK_NOT_IMPLEMENTED_ITEMS[count].getCSBSubsetItemID() == csbSubsetItemInfo.getItemID().getCSBSubsetItemID())
				{
					isItemCollectionImplemented = false;
					if(null != m_ManifestXMLGenerator)
					{
						m_ManifestXMLGenerator.addCSBSubsetItemCollectionStatus(csbSubsetItemInfo, m_SequenceNumber,
													System.currentTimeMillis(), 0L, 0L, "", CSBSubsetItemCollectionStatus.NOT_IMPLEMENTED);
					}
					return isItemCollectionImplemented;
				}
			}
		}
		return isItemCollectionImplemented;
	}
	
	
	/**
	 * Starts from true, so any item not named in the switch is gathered. Tray presence is computed
	 * on each call whatever the item.
	 */
	private boolean canGatherItem( CSBSubsetItemID supportDataItem )
	{
		boolean isIOInterfaceFound = false;
		boolean isWembleySASTrayPresent = SamUtilities.isWembleySASTrayPresent( m_SAInfo.getTrayInfos() );
		boolean isMercuryTrayPresent = SamUtilities.isMercuryTrayPresent(m_SAInfo.getTrayInfos());

		boolean canGatherItem = true;  
		
		switch(supportDataItem)
        {
			// READ_LINK_STATUS and SOC_STATISTICS are always refused.
			case READ_LINK_STATUS:
				canGatherItem = false;
				break;
			
			case SAS_PHY_ERROR_LOGS:
				if(!containsDriveIOInterface( 4 ))
				{
					canGatherItem = false;
				}
				break;
			case ISCSI_SESSIONS_CONNECTIONS:
				if(!containsHostIOInterface( 5 ))
				{
					canGatherItem = false;
				}
				break;
			case ISCSI_STATISTICS:
				// iSER host interfaces exclude iSCSI statistics even when a type-5 host interface
				// exists.
				if((m_SAInfo.hasIserHostIoInterfaces()) || (!containsHostIOInterface( 5 )))
				{
					canGatherItem = false;
				}
				break;
			case ISER_STATISTICS:
				if(!m_SAInfo.hasIserHostIoInterfaces())
				{
					canGatherItem = false;
				}
				break;
	        case NVMEOF_STATISTICS:
	            if (!m_SAInfo.hasNvmeofHostIoInterfaces())
	            {
	                canGatherItem = false;
	            }
	            break;
			case ENCLOSURE_EVENT_LOG:
				if(!isMercuryTrayPresent )
				{
					canGatherItem = false;
				}
				break;
			case IB_STATISTICS:
				// Refused when iSER interfaces exist, or when neither a host nor a drive interface
				// of type 6 is present.
				if ((m_SAInfo.hasIserHostIoInterfaces()) || ((!containsHostIOInterface( 6 )
						&& (!containsDriveIOInterface( 6 )))))
				{
					canGatherItem = false;
				}
				break;
			case SOC_STATISTICS:
				canGatherItem = false;
				break;
			case ESM_STATE_CAPTURE:
				// Skipped only when a Mercury tray is present and no Wembley SAS tray is; other
				// tray mixes collect it.
				if (isMercuryTrayPresent && !isWembleySASTrayPresent )
				{
					SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Skip {0}", new Object[] {CSBSubsetItemID.ESM_STATE_CAPTURE});
					canGatherItem = false;
				}
				break;
			case DPL_CORE_DUMP_INFO:
				if(!isDPLCoreDumpSupported())
				{
					canGatherItem = false;
				}
				break;
			case IOC_DUMP_LOGS:
				if(!isIOCDumpSupported())
				{
					canGatherItem = false;
				}
				break;
			case IOC_DUMP_INFO:
				// After an IOC dump attempt, the info item is gathered without checking
				// isIOCDumpSupported.
				if(!m_IOCDumpAttempt)
				{
					if(!isIOCDumpSupported())
					{
						canGatherItem = false;
					}
				}
				break;
			// Like WLC_DUMP_LOGS_B and AUTO_LOAD_BALANCE_STATS_B, this B-side item is refused on a
			// simplex configuration.
			case PERFORMANCE_RING_DATA_B:
			{
				// Can't be done on a simplex controller.
				canGatherItem = !m_Facade.isSimplexConfiguration();
			}
			break;
			case DPL_CORE_DUMP: {
				canGatherItem = canCoreDumpBeCollected();
			}
				break;
			case AUTO_SUPPORT_HISTORY:
			case AUTO_SUPPORT_STATUS:
			{
				// Both items depend on product capability 63; the load-balance items below depend
				// on capability 72.
				canGatherItem = SamUtilities.isProductCapabilitySupported(63, m_Facade);
			}
			break;
			case WLC_DUMP_LOGS_B:
			{
				canGatherItem = !m_Facade.isSimplexConfiguration();
			}
			break;
			// Each of these A/B journal, log, diagnostic and CBA items is gathered only if the
			// facade reports content for that exact item.
			case DOM0_WEEKLY_JOURNAL_A:
			case DOM0_WEEKLY_JOURNAL_B:
			case DOM0_COMPLETE_JOURNAL_A:
			case DOM0_COMPLETE_JOURNAL_B:
			case DOM0_MISC_LOGS_A:
			case DOM0_MISC_LOGS_B:
			case DOM0_DAILY_DIAGS_A:
			case DOM0_DAILY_DIAGS_B:
			case DOM0_WEEKLY_DIAGS_A:
			case DOM0_WEEKLY_DIAGS_B:
			case DOM0_CORE_FILES_A:
			case DOM0_CORE_FILES_B:
			case CBA_CONFIG_A:
			case CBA_CONFIG_B:
			case CBA_INFO_A:
			case CBA_INFO_B: {
				canGatherItem = CollectDom0SupportData.hasContent(m_Facade, supportDataItem);
			} break;
			// Gathered only when isProviderContentSupported accepts the item.
			case WEB_SERVER_RUNTIME_INFO:
			case WEB_SERVER_TRACE_LOG_A:
			case WEB_SERVER_TRACE_LOG_B:
			case WEB_SERVER_CLIENT_INFO:
			case VEOS_CUMULATIVE_PERF_STATISTICS:
		    case MANAGEABILITY_PROFILE:
			{
				canGatherItem = isProviderContentSupported(supportDataItem);
			}
			break;
			case AUTO_LOAD_BALANCE_STATS_A:
				canGatherItem = SamUtilities.isProductCapabilitySupported(72, m_Facade);
			break;
			case AUTO_LOAD_BALANCE_STATS_B:
				canGatherItem = SamUtilities.isProductCapabilitySupported(72, m_Facade) && ! m_Facade.isSimplexConfiguration();
			break;
			default:
				break;
        }

		return canGatherItem;
	}

}
