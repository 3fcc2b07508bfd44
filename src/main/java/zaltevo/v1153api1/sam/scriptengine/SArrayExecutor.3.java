package zaltevo.v1153api1.sam.scriptengine;
import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.CollectAutoLoadBalanceStats;
import zaltevo.v1153api1.sam.eventviewer.CriticalEventCache;
import zaltevo.v1153api1.sam.eventviewer.EventCache;
import zaltevo.v1153api1.sam.eventviewer.EventDecoder;
import zaltevo.v1153api1.sam.eventviewer.EventUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.symbol.MelEntry;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

/**
 * The SArrayExecutor executes a storage array specific command. 
 *
 */
public class SArrayExecutor {

    // Trace component to use when logging script engine traces
    private static final TraceComponent SCRIPT_TRACE =
                                             Trace.getComponent(15);
    
    private ExecutorUtils m_ExecutorUtils = null;
    
    // Storage array facade
    private StorageArrayFacade m_Facade = null;
    
    // Storage array information
    private StorageArrayInfo m_StorageArrayInfo = null;

    // Hold strings used to compose error messages.
    private String m_ErrorString = null;
    
    // Reference to parser to get the current line number.
    private ScriptParser m_Parser = null;
        
    // Arrays used for filling in MessageFormat objects.
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    
    // Used in the UploadOperation command
    private FileWriter m_SArrayFileWriter = null;


    /**
    * Uploads the elements from the Major Event Log into a file or
    * a comma separated value file.
    */
    void uploadMELEntries(String fileName, int eventType, int eventCount, boolean hasNoVisibilityCheck) 
                                                                     throws ScriptException {
        Vector melEntries = null;
        Vector toolMelEntries = null;
        String csvExtension = Resource.getString("SE_COMMA_SEPARATED_VALUE_FILE_EXTENSION");
        String fileExtension = null;
        boolean commaDelimitFormat = false;
        long mostRecentSeqNum = 0;
        Vector melEventstoPrint = null;
        String outputFileName = null;
        
        SCRIPT_TRACE.println(Level.INFO, "uploading MEL entries to file " + fileName);
        
        try {
            SCRIPT_TRACE.println(Level.INFO, "getting MEL log all entries.");
            melEntries = new EventCache(m_Facade);
        
            if (eventType == 0) {
                SCRIPT_TRACE.println(Level.INFO, "getting MEL log critical entries only.");
                melEntries = new CriticalEventCache(m_Facade);
                
                if (eventCount == 0)  {
                    // The cache must be updated before its events can be read.
                    ((CriticalEventCache)melEntries).update();
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck(
                                                                 (CriticalEventCache)melEntries, 0);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache(
                                                    (CriticalEventCache)melEntries, 0);
                } else {
                    // The most recent sequence number is taken from a full EventCache.
                    toolMelEntries = new EventCache(m_Facade);
                    mostRecentSeqNum = ((EventCache)toolMelEntries).getMostRecentSeqNum();
                    ((CriticalEventCache)melEntries).setAllEventsMostRecentSeqNum(mostRecentSeqNum);
                    ((CriticalEventCache)melEntries).update(eventCount);
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck(
                                          (CriticalEventCache)melEntries, 0);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache(
                                          (CriticalEventCache)melEntries, 0);
                }
            } else if (eventType == -1) {
                if (eventCount == 0)  {
                    ((EventCache)melEntries).update();
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, -1);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, -1);
                } else {
                    ((EventCache)melEntries).update(eventCount);
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, -1);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, -1);
                }
            } else if (eventType == 1) {
                if (eventCount == 0)  {
                    ((EventCache)melEntries).update();
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, 1);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, 1);
                } else {
                    ((EventCache)melEntries).update(eventCount);
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, 1);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, 1);
                }
            } else if (eventType == 5) {
                if (eventCount == 0)  {
                    ((EventCache)melEntries).update();
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, 5);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, 5);
                } else {
                    ((EventCache)melEntries).update(eventCount);
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, 5);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, 5);
                }
            } else if (eventType == 7) {
                if (eventCount == 0)  {
                    ((EventCache)melEntries).update();
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, 7);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, 7);
                } else {
                    ((EventCache)melEntries).update(eventCount);
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, 7);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, 7);
                }
            }
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_GETTING_EVENT_CACHE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                                                 m_ErrorString, e);
            
            return;
        }

        // Translate the given name into the file name to save to.
        outputFileName = m_ExecutorUtils.translateOutputFile(fileName,
                                    ScriptEngineFileService.OutputFileType.TEXT);
        
        SCRIPT_TRACE.println(Level.INFO, "writing MEL log entries to file " + outputFileName);
        
        // If we have the right extension then save MEL log entries to CSV file.
        fileExtension = ExtensionFileFilter.getExtension(new File(outputFileName));
        
        if ((fileExtension != null) && (fileExtension.equals(csvExtension))) {
            SCRIPT_TRACE.println(Level.INFO, "saving MEL log to comma separated value format.");
            commaDelimitFormat = true;
        }
            
        TimeZone timeZone = m_ExecutorUtils.getHostTimeZone();
        
        // If we are not printing to comma separated value file print
        // each event as text.
        if (!commaDelimitFormat) {
            
            createSArrayFileWriter(outputFileName);
            
            if (m_SArrayFileWriter != null) {
                
                PrintWriter printWriter = new PrintWriter(
                                          new BufferedWriter(m_SArrayFileWriter), true);
                
                for (int i = 0; i < melEventstoPrint.size(); i++) {
                    EventDecoder.print((MelEntry)melEventstoPrint.elementAt(i), printWriter, timeZone);
                }
            }    
            
	        closeSArrayFileWriter();
	        
        } else {
            
            //Components of a comma separated file writer.
            ArrayList reportData = new ArrayList();
            CSVWriter csvWriter = null;
            String [] headerString = null;
            String [] reportLine = null;
            
            try {
                
                csvWriter = new CSVWriter(outputFileName);
                headerString = EventDecoder.getHeader();
                
                csvWriter.openWriter();
                csvWriter.setHeadings(headerString);
                
                for (int i = 0; i < melEventstoPrint.size(); i++) {
                    reportLine = EventDecoder.gatherEventData((MelEntry)melEventstoPrint.elementAt(i),
                                                                          timeZone);
                    reportData.add(reportLine);
                }
                
                csvWriter.setOutputData(reportData);
                csvWriter.writeSimpleReport();
                csvWriter.closeWriter();
                
            } catch (Exception e) {
                m_TwoArguments[0] = new String(fileName);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_WRITING_EVENT_CACHE"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, 
                                                     m_ErrorString, null);
            }
        }
    }
    
    /**
     * This method will handle the Upload Operation command.  It receives
     * a Vector that holds the attribute value pairs given for this command.
     */
    void performUploadOperation(String fileName, Vector attributeList)
                                            throws ScriptException {
     
        Enumeration attributes = null;
        Attribute attribute = null;
        IntegerAttributeValuePair intPair = null;
        BooleanAttributeValuePair boolPair = null;
        
        int eventCount = 0;
        boolean forceSave = false;
        
        Vector saveConfigAttributes = null;
        Vector allEventsAttributes = null;
        Vector configAttributes = null;
        
        Attribute attributePair = null;
        
        boolean isGlobalSettings = true;
        boolean isVolumeConfigAndSettings = true;
        boolean isHostTopology = false;
        boolean isLunMappings = false;
        
        int driveChannelId = -1; //initialized to -1 for invalid channel.
        
        boolean noLockRequired = false;
        int sdksubsetId = CSBSubset.COMPLETE.getSubsetID();
        long timeStamp = System.currentTimeMillis(); //default to current time.

        SCRIPT_TRACE.println(Level.INFO, "UploadOperation command called.");

        // Get storage array information required to perform the operation
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Enumerate all attributes and take appropriate actions
        attributes = attributeList.elements();
        while (attributes.hasMoreElements()) {
            attribute = 
                (Attribute)attributes.nextElement();
            
            // The type of the attribute decides the action.
            switch (attribute.getAttributeType()) {
                
            case 50:
                performStateCapture(fileName);
                break;
            case 51:
                
                saveConfigAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < saveConfigAttributes.size(); i++) {
                    attributePair = (Attribute)saveConfigAttributes.elementAt(i);
                    switch (attributePair.getAttributeType()) {
                    case 89:
                        isGlobalSettings = ((BooleanAttributeValuePair)attributePair).getValue();
                        break;
                        
                    case 90:
                        isVolumeConfigAndSettings = ((BooleanAttributeValuePair)attributePair).getValue();
                        break;
                    
                    case 91:
                        isHostTopology = ((BooleanAttributeValuePair)attributePair).getValue();
                        break;
                        
                    case 92:
                        isLunMappings = ((BooleanAttributeValuePair)attributePair).getValue();
                        break;
                    
                    case 93:
                        isHostTopology = true;
                        isLunMappings = true;
                        break;
                    }
                }
                
                saveConfigurationData(fileName, isGlobalSettings, isVolumeConfigAndSettings,
                                                    isHostTopology, isLunMappings);
                
                break;
                
            case 52:
            	Vector performanceStatsAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
            	
            	int monitorInterval = 0;
            	int monitorIterations = 0;
            	
            	Attribute monitorIntervalAttribute = m_ExecutorUtils.getAttributeFromList(
            			performanceStatsAttributes, 68);
            	        	
            	Attribute monitorIterationsAttribute = m_ExecutorUtils.getAttributeFromList(
            			performanceStatsAttributes, 69);
            		
            	if (monitorIntervalAttribute != null)
            		monitorInterval = ((IntegerAttributeValuePair)monitorIntervalAttribute).getValue();
            	
            	if (monitorIterationsAttribute != null)
            		monitorIterations = ((IntegerAttributeValuePair)monitorIterationsAttribute).getValue();
            	
            	capturePerformanceStats(fileName, monitorInterval, monitorIterations);
            	
            	break;
            	
            case 53:
            	
            	getReadLinkStatusDiagnostics(fileName);
            	
            	break;
                
            case 56:
                
                allEventsAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < allEventsAttributes.size(); i++) {
                    
                    attributePair = (Attribute)allEventsAttributes.elementAt(i);
                    switch (attributePair.getAttributeType()) {
                     
                    case 244:
                        intPair = (IntegerAttributeValuePair)attributePair;
                        eventCount = intPair.getValue();
                        break;
                        
                    case 245:
                        boolPair = (BooleanAttributeValuePair)attributePair;
                        forceSave = boolPair.getValue();
                        break;
                    } 
                }
                
                uploadMELEntries(fileName, 0, eventCount, forceSave);
                
                break;
                
            case 57:
                
                allEventsAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < allEventsAttributes.size(); i++) {
                    
                    attributePair = (Attribute)allEventsAttributes.elementAt(i);
                    switch (attributePair.getAttributeType()) {
                     
                    case 244:
                        intPair = (IntegerAttributeValuePair)attributePair;
                        eventCount = intPair.getValue();
                        break;
                        
                    case 245:
                        boolPair = (BooleanAttributeValuePair)attributePair;
                        forceSave = boolPair.getValue();
                        break;
                    } 
                }
                
                uploadMELEntries(fileName, -1, eventCount, forceSave);
                
                break;
                
            case 228:
                
                allEventsAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < allEventsAttributes.size(); i++) {
                    
                    attributePair = (Attribute)allEventsAttributes.elementAt(i);
                    switch (attributePair.getAttributeType()) {
                     
                    case 244:
                        intPair = (IntegerAttributeValuePair)attributePair;
                        eventCount = intPair.getValue();
                        break;
                        
                    case 245:
                        boolPair = (BooleanAttributeValuePair)attributePair;
                        forceSave = boolPair.getValue();
                        break;
                    } 
                }
                
                uploadMELEntries(fileName, 1, eventCount, forceSave);
                
                break;
                
            case 229:
                
                allEventsAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < allEventsAttributes.size(); i++) {
                    
                    attributePair = (Attribute)allEventsAttributes.elementAt(i);
                    switch (attributePair.getAttributeType()) {
                     
                    case 244:
                        intPair = (IntegerAttributeValuePair)attributePair;
                        eventCount = intPair.getValue();
                        break;
                        
                    case 245:
                        boolPair = (BooleanAttributeValuePair)attributePair;
                        forceSave = boolPair.getValue();
                        break;
                    } 
                }
                
                uploadMELEntries(fileName, 5, eventCount, forceSave);
                
                break;
                
            case 230:
                
                allEventsAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < allEventsAttributes.size(); i++) {
                    
                    attributePair = (Attribute)allEventsAttributes.elementAt(i);
                    switch (attributePair.getAttributeType()) {
                     
                    case 244:
                        intPair = (IntegerAttributeValuePair)attributePair;
                        eventCount = intPair.getValue();
                        break;
                        
                    case 245:
                        boolPair = (BooleanAttributeValuePair)attributePair;
                        forceSave = boolPair.getValue();
                        break;
                    } 
                }
                
                uploadMELEntries(fileName, 7, eventCount, forceSave);
                
                break;

            case 129:
                
                performEnclosureStateCapture(attributes, fileName);
                break;
                
            case 94:
                
                configAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < configAttributes.size(); i++) {
                    attributePair = (Attribute)configAttributes.elementAt(i);
                    
                    switch (attributePair.getAttributeType()) {
                        case 235:
                            noLockRequired = ((BooleanAttributeValuePair)attributePair).getValue();
                            break;
                            
                        case 323:
                            sdksubsetId = ((IntegerAttributeValuePair)attributePair).getValue();
                            break;
                            
                        case 324:
                            timeStamp = ((LongAttributeValuePair)attributePair).getValue() * 1000L; //convert to millisecond.
                            break;
                    }
                }
                
                gatherSupportData(fileName, noLockRequired, sdksubsetId, timeStamp);
                
                break;
               
            case 223:
                
                gatherFirmwareInventory(fileName);
                
                return;

            case 259:
                if (SamUtilities.isVeosArray(m_Facade.getStorageArrayInfo())) {
                	//VEOS arrays deliver the core dump as a subset of the support data.
                	gatherSupportData(fileName, true, CSBSubset.COREDUMP.getSubsetID(), timeStamp);
                } else {
                	retrieveCoreDump(fileName);
                }
                return;

            case 313:
                
                saveIOPathStatistics(fileName);
                return;
            
            case 175:
            case 218:
            case 335:
            case 413: {
                
                // The next attribute gives the kind of statistics to save.
                attributePair = (Attribute)attributes.nextElement();
                int statType = attributePair.getAttributeType();
                switch (statType) {
                case 176:
                case 177:
                    saveInterfaceStatistics(fileName, attribute.getAttributeType(), statType);
                    break;
                default:
                    SCRIPT_TRACE.println(Level.INFO, "Unhandled attribute type: {0}", statType);
                    assert false : statType;
                    break;
                }
                break;
            }
                
            case 127:
                
            	getSOCDiagnostics(fileName);
            	break;
            	
            case 132:
            	
            	getSasPhyLogs(fileName);
            	break;
            	
            case 347: {
            	
            	Vector albAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
            	int numberOfDays = 0;
            	
            	for (int i = 0; i < albAttributes.size(); i++) {
            		attributePair = (Attribute)albAttributes.elementAt(i);
            		if (attributePair.getAttributeType() == 348) {
            			numberOfDays = ((IntegerAttributeValuePair)attributePair).getValue();
            			break;
            		}
            	}
            	
            	saveAutoLoadBalanceStats(fileName, numberOfDays);
            	return;
            }
            
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                   "SE_INVALID_PARAMETER_UPLOAD_OPERATION"), m_OneArgument);
                
                m_ExecutorUtils.handleError(
                    4,
                        m_ErrorString, null);
                return;
            }   
        }
    }

	void saveAutoLoadBalanceStats(String fileName, int numberOfDays) throws ScriptException {
		if (!SamUtilities.isProductCapabilitySupported(72, m_Facade)) {		
			m_ErrorString = Resource.getString("SE_AUTO_SUPPORT_NOT_CAPABLE");
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}
		
		CollectAutoLoadBalanceStats albStatsCollector = new CollectAutoLoadBalanceStats(m_Facade, numberOfDays);
		String outputFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.BINARY);
		
		try {
			albStatsCollector.collectStatsForCLI(outputFileName, numberOfDays);
		} catch (ManagementOperationFailedException e) {
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVING_AUTO_LOAD_STATS"), e);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		} catch (Exception ex) {
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVING_AUTO_LOAD_STATS"), ex);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
		}
	}
    
}
