/*
 * Writes an NVSRAM support-data report for a storage array into one text file: a host type table
 * heading the file, then one section per controller with its slot, NVSRAM version and a hex dump
 * of each NVSRAM region. collectData opens the file, holds the English locale lock while writing,
 * and calls collectNVSRAMData once per selected controller, all sharing the same print stream.
 * Failures and any successful region dump are recorded in a shared status generator, which the
 * three getters read back for the caller.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.NVSRAMRegion;
import zaltevo.v1153api1.symbol.NVSRAMRegionId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

public class CollectNVSRAMSupportData implements CollectEntitySupportData
{
	private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);
	
	private static final String BLANK1 = " ";
	private static final String BLANK3 = "   ";
	/**
	 * Most println calls also append NEWLINE, so each such line is followed by a blank line in the
	 * report.
	 */
	private static final String NEWLINE = System.getProperty("line.separator");
    /**
     * When null, every controller passed to collectNVSRAMData is written; otherwise only the
     * controller equal to this one is written and the rest are skipped silently.
     */
    private ControllerInfo m_Controller;
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
    private StorageArrayFacade m_Facade;
    
    public CollectNVSRAMSupportData(StorageArrayFacade facade,ControllerInfo controller)
    {
        m_Facade=facade;
        m_Controller=controller;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }
    
    /**
     * These getters only delegate to the generator, so they report whatever the collect methods
     * recorded.
     */
    public String getFailureMessage()
    {
    	return m_CSBItemStatusGenerator.getFailureMessage();
    }
    
    public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    {
    	return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }
    
    public boolean isAnySuccessfulCollection()
    {
    	return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }
    
    public  void collectData(File outFile)
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        Profile profile = new Profile(m_Facade);
        // The name is used only in trace messages.
        String filename = outFile.getName();
        PrintStream printStream = null;
        String hostTypeTableData = null;
        ControllerInfo[] controllerInfos = null;

        try 
        {
            // If the file cannot be opened, the method returns here, before the locale lock is
            // taken, so nothing needs unlocking.
            printStream = new PrintStream(new FileOutputStream(outFile));
        } 
        catch (IOException e) 
        {
			m_CSBItemStatusGenerator.addCollectionFailureMessage(Resource.getString("FILE_WRITE_ERROR"));

			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"IO Exception - failed to open file " +filename);
			return;
        }

        try 
        {
        	// The lock is taken before any output and released in finally on every path, including
        	// the return in the catch below.
        	BaseResource.lockForLocale(Locale.ENGLISH);

        	printStream.println(Resource.getString("NVSRAM_HOST_TYPE_TABLE") + NEWLINE);
        	// The host type table is written once per file, ahead of all controller sections.
        	hostTypeTableData = profile.getNVSRAMHostTypeTable();
        	printStream.println(hostTypeTableData);
        	
        	controllerInfos = saInfo.getControllerInfos();
        	
        	// With simplex controllers, Controller A will always be in slot 1.
        	if( m_Facade.isSimplexConfiguration() )
        	{
        		// In simplex mode only the slot-1 controller is written and the controllerInfos
        		// array is not used.
        		ControllerInfo controllerAInfo = StorageUtils.getControllerAtSlot(1, saInfo);
        		collectNVSRAMData(printStream,controllerAInfo);
        	}
        	else
        	{
        		for( ControllerInfo controllerInfo : controllerInfos )
        		{
        			collectNVSRAMData(printStream, controllerInfo);
        		}
        	}
        }
        catch(Exception e)
        {
        	// Any exception that escapes collectNVSRAMData ends the loop, so later controllers are
        	// not written; sections already printed stay in the file.
        	m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
			
        	ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data:"+"NVSRAM DATA"+", "+e.getClass()+"   "+filename);
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE,e);

			// The error text goes into the report itself before finally closes the stream.
			printStream.println("Error occurred while trying to collect data for this file -" + e.toString());
			return;
        }
        finally 
        {
        	BaseResource.unlock();
        	if( printStream != null )
        	{
        		printStream.close();
        	}
        }
    }
    
    public void collectNVSRAMData(PrintStream printStream, ControllerInfo controllerInfo)
    {
    	// The array info is read here only for its user-assigned label in the section header.
    	StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

    	if( m_Controller == null || m_Controller.equals(controllerInfo) )
    	{				
    		String slot = controllerInfo.getControllerSlotName();
    		
    		printStream.println(saInfo.getUserAssignedLabel()+BLANK3+Resource.getString("SLOT")+" "+slot+NEWLINE);
    		printStream.println(BLANK3+Resource.getString("NVSRAM_VERSION")+" = "+ProfileUtil.getNvsramVersionString(controllerInfo,m_Facade)+NEWLINE);

    		try
    		{
    			NVSRAMRegion[] regions = null;
    			NVSRAMRegion nvsramRegion = null;
    			byte[] regionData = null;
    			NVSRAMRegionId regionId = null;
    			int regionIdInt=0;

    			regions = m_Facade.getControllerNVSRAM(controllerInfo,-1);

    			// The printed region number is the array index, so null entries leave gaps: for
    			// regions [r0, null, r2] the output shows region 0 and region 2.
    			for (int regionSequence=0;regionSequence < regions.length; regionSequence++)
    			{
    				nvsramRegion = regions[regionSequence];

    				if( nvsramRegion != null )
    				{
    					regionId = nvsramRegion.getRegionId();
    					regionIdInt = regionId.getValue();
    					regionData = nvsramRegion.getRegionData();			
    					printStream.println(BLANK3+Resource.getString("NVSRAM_REGION")+" "+regionSequence+BLANK3+Resource.getString("REGION_ID")+" = ("+regionIdInt+") "+regionTypeString(regionIdInt)+NEWLINE);
    					printStream.println(Convert.toHexDumpFormat(regionData)+NEWLINE);	   

    					// One dumped region is enough to mark the collection successful, even if
    					// another controller later fails.
    					m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
    				}
    			}
    		}
    		catch( ManagementOperationFailedException mofException )
    		{
    			// Only this exception is handled per controller, so the next controller in the
    			// loop is still attempted; any other exception propagates to collectData and ends
    			// the run.
    			m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"), mofException.getJALReturnCode().getValue(),slot));
    			printStream.println(Resource.getString("NVSRAM_DATA_NOT_AVAILABLE_FOR_SLOT")+" "+slot);                
    			printStream.println(NEWLINE);
    			printStream.println(mofException.getErrorString());
    		}

    		// The trailing separator is printed whether the dump succeeded or failed, keeping
    		// controller sections apart.
    		printStream.println(NEWLINE);
    	}
    }
    
    /**
     * Maps a region id to its localized label, with ten explicit ids and a generic label for any
     * other value; for example 238 yields the REGION_USER_CONFIG_DATA string.
     */
    private static String regionTypeString(int regionId)
    {
    	String regionTypeString = "";
    	
    	switch (regionId)
    	{
    		case 226:
    			regionTypeString = Resource.getString("REGION_NON_USER_CONFIG_DATA");
    			break;
    			
    		case 232:
    			regionTypeString = Resource.getString("REGION_SUBSYSTEM_ID");
    			break;
    			
    		case 233:
    			regionTypeString = Resource.getString("REGION_SUBSYSTEM_FAULT_DATA");
    			break;
    			
    		case 234:
    			regionTypeString = Resource.getString("REGION_DRIVE_FAULT_DATA");
    			break;
    			
    		case 236:
    			regionTypeString = Resource.getString("REGION_HOST_MANAGED_DATA");
    			break;
    			
    		case 237:
    			regionTypeString = Resource.getString("REGION_HOST_INTERFACE_DATA");
    			break;
    			
    		case 238:
    			regionTypeString = Resource.getString("REGION_USER_CONFIG_DATA");
    			break;
    			
    		case 240:
    			regionTypeString = Resource.getString("REGION_BOOTP_DATA");
    			break;    			
    			
    		case 241:
    			regionTypeString = Resource.getString("REGION_EXT_USER_CONFIG_DATA");
    			break;    			
    			
    		case 242:
    			regionTypeString = Resource.getString("REGION_HOST_TYPE_DEPENDENT_DATA");
    			break;    			
    			
    		default:
    			regionTypeString = Resource.getString("UNKNOWN_REGION_DATA");
    			break;    			
    	}
    	
    	return regionTypeString;
    }
}
