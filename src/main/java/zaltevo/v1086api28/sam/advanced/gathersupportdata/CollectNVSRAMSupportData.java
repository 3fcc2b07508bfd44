/*
 * Writes the array's NVSRAM version, host type table and per-controller NVSRAM region hex dumps
 * into a text file. collectData opens a PrintStream on the output file and writes the array-wide
 * sections once. It then visits each controller of the array, or only the one given to the
 * constructor, fetches that controller's regions through the facade, and dumps each non-null
 * region under a label chosen by regionTypeString. A management failure on one controller is
 * recorded in the status generator and noted in the file before moving on; any other exception
 * ends collection, and the status getters report what was gathered.
 */
package zaltevo.v1086api28.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1086api28.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.profile.Profile;
import zaltevo.v1086api28.shared.BaseResource;
import zaltevo.v1086api28.symbol.Convert;
import zaltevo.v1086api28.symbol.NVSRAMRegion;
import zaltevo.v1086api28.symbol.NVSRAMRegionId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

/** 
 * Collect NVSRAM data for the given controller, or for all controllers in the storage array when none is given
 * 
 */

public class CollectNVSRAMSupportData implements CollectEntitySupportData
{
	
	/**
	 * Trace channel for the SEVERE messages and stack traces this class logs.
	 */
	private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);
	
	/**
	 *  CSBSubsetItemStatusgenerator to keep track of the collection status
	 */
	private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
	
	//Private members
	private static final String BLANK1 = " ";
	/**
	 * Three-space indent placed in front of each region heading and between its parts.
	 */
	private static final String BLANK3 = BLANK1 + BLANK1 + BLANK1;
	
	//Saved reference to the StorageArrayFacade
	private StorageArrayFacade m_Facade;
	
	//Saved reference to a controller
	private ControllerInfo m_Controller;
	
	//Line separator
    private static final String NEWLINE = System.getProperty("line.separator");

    
    /**
     * Passing null for the controller makes collectData dump every controller; otherwise only the
     * controller equal to it is dumped.
     */
    public CollectNVSRAMSupportData(StorageArrayFacade facade, ControllerInfo controller)
    {
        m_Facade = facade;
        m_Controller = controller;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }
    
    /**
     * This method will be used to get the failure message encountered during the collection of the data.
     * @return String failureMessage.
     */
		@Override
    public String getFailureMessage(){
        // Returns the failure messages the generator gathered during collectData.
        return   m_CSBItemStatusGenerator.getFailureMessage();
    }
    
    /**
     * This method will be used get the CSBSubsetItemCollectionStatus for the collected data.
     * @return CSBSubsetItemCollectionStatus.
     */
		@Override
    public CSBSubsetItemCollectionStatus getItemCollectionStatus() {
        return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }
    
    /**
     * This method will be used to check if any data was collected for the given controller.
     * @return boolean indicating whether any data was collected for the given controller or not.
     */
		@Override
    public boolean isAnySuccessfulCollection(){
       
        // True once at least one non-null region has been dumped.
        return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }
    
		@Override
    public void collectData(File outFile)
    {
        // These lookups happen before the try blocks, so any exception they throw reaches the
        // caller instead of being recorded as a failure.
        StorageArrayInfo saInfo   = m_Facade.getStorageArrayInfo();
        Profile profile = new Profile( m_Facade );
        String filename =  outFile.getName();
        PrintStream file= null;
        String version = saInfo.getNvsramVersionString();
        String hostTypeTableData = null;
        String slot = "";
        NVSRAMRegion[] regions = null;
        NVSRAMRegion nvsramRegion = null;
        ControllerInfo[] controllerInfos = null;
        byte[] regionData = null;
        NVSRAMRegionId regionId = null;
        int regionIdInt = 0;
      
        //try to open the file
        try 
		{
			// Opening truncates any existing file; if it fails, the failure is recorded and the
			// method returns before locking the locale, so no unlock is needed.
			file = new PrintStream( new FileOutputStream( outFile ));
		} catch (IOException exception) 
		{
			m_CSBItemStatusGenerator.addCollectionFailureMessage(Resource.getString("FILE_WRITE_ERROR"));
			
			ALLERRORS_TRACE_COMPONENT.println(
				Level.SEVERE,
				"IO Exception - failed to open file "+filename,
				new Object[] {});
				
			return;
		}
    
		try
		{
			// Pins the resource locale to English; the finally block releases it.
			BaseResource.lockForLocale(Locale.ENGLISH);
			//NVSRAM VERSION
			file.println(Resource.getString("NVSRAM_VERSION") + " = " + version + NEWLINE);

			//NVSRAM HOST TABLE
	        file.println(Resource.getString("NVSRAM_HOST_TYPE_TABLE") + NEWLINE);
	        // The host type table comes from the Profile built on the same facade and is written
	        // before any controller section.
	        hostTypeTableData = profile.getNVSRAMHostTypeTable();
	        file.println(hostTypeTableData);
                
	        controllerInfos = saInfo.getControllerInfos();
        
			for( ControllerInfo controllerInfo : controllerInfos)
			{
				// Relies on ControllerInfo.equals to pick out the requested controller from the
				// array's list.
				if(m_Controller == null || m_Controller.equals(controllerInfo))
				{
					// Saved before the NVSRAM call so the catch below can name this controller's
					// slot.
					slot = controllerInfo.getControllerSlotName();
	
					file.println(saInfo.getUserAssignedLabel() + "   " + Resource.getString("SLOT") + " " + slot +
						NEWLINE);					
					try
					{
						 // Fetches every NVSRAM region of this controller; a failure here skips to
						 // the per-controller catch.
						 regions = m_Facade.getControllerNVSRAM(controllerInfo,-1);
					
					    for (int regionSequence = 0; regionSequence < regions.length; ++regionSequence) 
					    {
							nvsramRegion = regions[regionSequence];
							
							// Null entries are skipped but still use up an index, so headings show
							// array positions: with regions[1] null, the output shows regions 0
							// and 2.
							if (nvsramRegion != null) 
							{
								regionId = nvsramRegion.getRegionId();
								regionIdInt = regionId.getValue();
								regionData = nvsramRegion.getRegionData();
								
								// Heading shows the position, the numeric region id and the label
								// for that id.
								file.println(BLANK3 + Resource.getString("NVSRAM_REGION") + " " +
									regionSequence + BLANK3 + Resource.getString("REGION_ID") + " = (" +
									regionIdInt + ") " + regionTypeString(regionIdInt) + NEWLINE);
													 
								// Region bytes are written as a hex dump, followed by a blank
								// line.
								file.println(Convert.toHexDumpFormat(regionData) + NEWLINE);
								m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
							}
					    }
				    }
				    catch(ManagementOperationFailedException mofException)
				    {
						// Records a message carrying the JAL return code value and this
						// controller's slot, then lets the loop continue with the next controller.
						m_CSBItemStatusGenerator.addCollectionFailureMessage(
							MessageFormat.format(
								Resource.getString("JAL_ERROR_WITH_CONTROLLER"),
									new Object []
									{
										mofException.getJALReturnCode().getValue(),
										slot
									}
							)
						);
						// The file gets a not-available note and the error text in place of the
						// missing regions.
						file.println(Resource.getString("NVSRAM_DATA_NOT_AVAILABLE_FOR_SLOT") + " " + slot);
						file.println(NEWLINE);
						file.println ( mofException.getErrorString());
				    }
				    // Runs after both success and a management failure, so every visited
				    // controller's section is closed with blank space.
				    file.println(NEWLINE);
				}
	        }
		}
		catch(Exception e)
		{

			// Any other exception stops the remaining controllers and is recorded as a failure
			// message.
			m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
			
			ALLERRORS_TRACE_COMPONENT.println(
				Level.SEVERE,
				"Unable to collect the following support data:NVSRAM DATA, "+e.getClass()+"   "+filename,
				new Object[] {});
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE,e);

			// The stream is non-null here because a failed open has already returned.
			file.println("Error occurred while trying to collect data for this file -"+e.toString());
					
		}
		finally
		{
			BaseResource.unlock();
			
			if (file != null)
			{
				// Closing the PrintStream also closes the underlying FileOutputStream.
				file.close();
			}
		}
    }
    
    /** 
     * Return the display string for the given NVSRAM region id
     * 
     * @param regionId - region ID from controllerNVSRAM data
     * @return
     */
    private static String regionTypeString(int regionId)
    {
        // Maps known region ids to their resource label keys; any other id is labelled as unknown
        // region data.
        switch (regionId)
        {
            case 0xE2:
                return Resource.getString("REGION_NON_USER_CONFIG_DATA");
            case 0xE8:
                return Resource.getString("REGION_SUBSYSTEM_ID");
            case 0xE9:
                return Resource.getString("REGION_SUBSYSTEM_FAULT_DATA");
            case 0xEA:
                return Resource.getString("REGION_DRIVE_FAULT_DATA");
            case 0xEC:
                return Resource.getString("REGION_HOST_MANAGED_DATA");
            case 0xED:
                return Resource.getString("REGION_HOST_INTERFACE_DATA");
            case 0xEE:
                return Resource.getString("REGION_USER_CONFIG_DATA");
            case 0xF0:
                return Resource.getString("REGION_BOOTP_DATA");
            case 0xF1:
                return Resource.getString("REGION_EXT_USER_CONFIG_DATA");
            case 0xF2:
                return Resource.getString("REGION_HOST_TYPE_DEPENDENT_DATA");
            default:
                return Resource.getString("UNKNOWN_REGION_DATA");
        }
    }
}
