package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.Convert;
import zaltevo.v0914api00.sam.jal.JALUtil;
import zaltevo.v0914api00.sam.jal.ManagementObjectReference;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;
import zaltevo.v0914api00.shared.TextDocumentWrapper;
import zaltevo.v0914api00.symbol.ControllerTime;
import zaltevo.v0914api00.symbol.EthernetInterface;
import zaltevo.v0914api00.symbol.FibreInterface;
import zaltevo.v0914api00.symbol.HostBoard;
import zaltevo.v0914api00.symbol.IOInterfaceTypeData;
import zaltevo.v0914api00.symbol.NetInterfaceTypeData;
import zaltevo.v0914api00.symbol.SATAInterface;
import zaltevo.v0914api00.symbol.SCSIInterface;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/**
 * The class, ControllerProfile, provides an interface for 
 * building the controller data regarding the storage management station
 * profile service.
 */
public class ControllerProfile
{
    private static final int MAX_LINE_LENGTH                     = 80;
    private static final int TWO_COLUMNS                         = 2;
    private static final int ATTRIBUTE_COLUMN                    = 0;
    private static final int ATTRIBUTE_COLUMN_WIDTH              = 50;
    private static final int VALUE_COLUMN                        = 1;
    private static final int VALUE_COLUMN_WIDTH                  = 40;
    private static final int VOLUME_DATA_STRING_SIZE             = 1024;
    private static final int TEMP_VOLUME_DATA_STRING_SIZE        = 512;
    private static final String COMMA                            = ",";
    private static final String COMMA_SPACE                      = ", ";
    private static final String FOOTNOTE_SYMBOL                 = "*";
    
    // Facade object
    private StorageArrayFacade  m_Facade;
    
    // used to generate appropriately indented content
    private boolean m_MultipleControllerContext = false;
    
    // host interface data
    private IOInterfaceTypeData[] m_HostInterfaceListA;
    private IOInterfaceTypeData[] m_HostInterfaceListB;
    
    // cached class object, used to look up the warning icon
    static Class controllerProfileClass;
    
    /**
     * Public constructor.
     * 
     * @param Facade   An instance of the StorageArrayFacade
     */
    public ControllerProfile(StorageArrayFacade Facade)
    {
        m_Facade = Facade;
    } // end constructor

    
    /**
     * This method builds the portion of the profile tree regarding the 
     * controller(s).
     */
    void buildControllerSection(DocumentWrapper doc)
    {
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        
        // get each controller and figure out if it has a physical location
        Vector orderedControllers = new Vector();
        Object[] strings = new Object[1];
        
        // put the controllers in order
        int currentController = 0;
        for (int i=0; i<controllers.length; i++ )
        {
            // only add the controllers that have a physical location
            if( controllers[i].getPhysicalLocation() != null)
            {
                // put controllers in slot order
                for(currentController=0; currentController<orderedControllers.size();
                currentController++)
                {
                    if(controllers[i].getPhysicalLocation().getSlot() < 
                    ((ControllerInfo)orderedControllers.elementAt(currentController)).
                    getPhysicalLocation().getSlot())
                    {
                        orderedControllers.insertElementAt(controllers[i], currentController);
                        break;
                    } // end if
                } // end for
                
                // controller is higher than the last one
                if(currentController == orderedControllers.size())
                {
                        orderedControllers.addElement(controllers[i]);
                } // end if
            } // end if
        } // end for
 
        // add formatted controller information
        doc.addTextLine(ProfileResource.getString("PROFILE_CONTROLLERS"));
        strings[0] = Integer.toString(orderedControllers.size());
        doc.addTextLine(
            "   " + 
            MessageFormat.format(ProfileResource.getString("PROFILE_NUM_CONTROLLERS"), //$NON-NLS-1$
            strings));
            doc.addNewLine();
            
        // indent here to make subsequent controller data appear to fit under 
        // the CONTROLLER heading
        doc.indent();
        m_MultipleControllerContext = true;
    
        // for each controller set up the section
        for (int i=0; i<orderedControllers.size(); i++) 
        {
            addControllerProfileFor(
                (ControllerInfo)orderedControllers.elementAt(i), doc);

        } // end for
        
        // reset indention to previous level
        doc.unindent();
    
    } // end buildControllerSection
    
    
    /**
     * Add controller profile data for a specific controller.
     * 
     * @param controller   The controller for which the profile is
     *                     to be built
     * @param docWrapper   The DocumentWrapper object that wraps the 
     *                     document structure into which this element
     *                     of the tree is to be added.
     */
    public void addControllerProfileFor(ControllerInfo controller,
                                               DocumentWrapper docWrapper)                                                   
    {
        // indent over so when we add section information is looks like it
        // belongs to controllers
        docWrapper.indent();

        // add the controller summary information
        addControllerSummaryFor(controller,
                                     docWrapper);
                                     
        // status 2 is failed, status 3 is removed
        if (                                 
            (controller.getStatus().getValue() != 2) &&
            (controller.getStatus().getValue() != 3)
           )
        {
            // add drive interface data and host interface data
            // for the controller (but not for a "removed" (missing) or "failed"
            // controller)
            addControllerDriveInterfaceData(controller,
                                                 docWrapper);
            addControllerHostInterfaceData(controller,
                                                docWrapper);
        }                                                                                                      
        
        // reset indentation  
        docWrapper.unindent();
        docWrapper.addNewLine();
    } // end addControllerProfileFor
    
    
    /**
     * This method returns a summary of one specific
     * controller installed in the array as text.
     * 
     * @param controller    The controller of interest.
     * @return String       A text representation of the
     *                      controller profile summary.
     */  
    String buildControllerSummaryFor(ControllerInfo controller)
    {
        TextDocumentWrapper doc = new TextDocumentWrapper();
        addControllerSummaryFor(controller, doc);
        return doc.getContents().toString();
    } // end buildControllerSummaryFor
        
            
    /**
     * Prepares the summary of one specific controller installed in the 
     * array.
     * 
     * @param controller    The controller of interest.
     * @param docWrapper    The document wrapper object that wraps the 
     *                      underlying document that is to contain the sub tree
     *                      for this element.
     */
    public void addControllerSummaryFor(ControllerInfo controller, DocumentWrapper docWrapper)
    {
        // add the general information for the controller
        addControllerPropertiesFor(controller, docWrapper);

        // add in the volume data for the controller    
        docWrapper.addTextLine(
            getControllerVolumeData(controller));
            
        // add the network data for the controller
        addControllerNetworkProperties(controller,
                                                docWrapper);
            
        // add a blank line for readability
        docWrapper.addNewLine();
        
    } // addControllerSummaryFor
    
    
    /**
     * Prepares the an element in the overall controller profile that
     * includes the properties for one specific controller installed 
     * in the array.
     * 
     * @param controller    The controller that we want to provide 
     *                      profile data for
     * @param docWrapper    The document wrapper object that wraps the 
     *                      underlying document that is to contain the sub tree
     *                      for this element.
     */
    public void addControllerPropertiesFor(ControllerInfo controller, 
                                                   DocumentWrapper docWrapper)
    {
        // get necessary strings
        // strings used for formatting the document
        Object[] strings = new Object[2];
        String attributeString = null;
        String valueString = null;
        
        int[] tableColumnSizes = 
            new int[] { ATTRIBUTE_COLUMN_WIDTH,
                        VALUE_COLUMN_WIDTH };
        String result = null;
        
        // icons for the component. (We just want to show one or the other)
        URL imageFile = null;
        URL iconFile = null;
    
        // nothing to add without a controller
        if(controller != null)
        {
            if(controller.getLocationInfo().getTrayInfo().getTrayId() == -1)
            {
                strings[0] = controller.getControllerSlotName();
                
                // status 2 is failed
                if (controller.getStatus().getValue() == 2)
                {
                    docWrapper.addTextLine(
                        MessageFormat.format(ProfileResource.
                        getString("PROFILE_CONTROLLER_IN_OLD_DATA"), strings), 1);
                }
                else
                {
                    docWrapper.addTextLine(
                            MessageFormat.format(ProfileResource.
                            getString("PROFILE_CONTROLLER_IN"), strings), 1);
                }
                 
            } // end if
            else                                               
            {               
                strings[0] = Integer.toString(controller.
                    getLocationInfo().getTrayInfo().getTrayId());
                strings[1] = controller.getControllerSlotName();
                
                if (controller.getStatus().getValue() == 2)
                {         
                    docWrapper.addTextLine(
                        MessageFormat.format(ProfileResource.
                        getString("PROFILE_CONTROLLER_IN_TRAY_OLD_DATA"), strings), 1);
                }
                else
                {
                    docWrapper.addTextLine(
                        MessageFormat.format(ProfileResource.
                        getString("PROFILE_CONTROLLER_IN_TRAY"), strings), 1);
                }
            } // end else
            docWrapper.addNewLine();
               
            // if we are dealing with multiple controllers we want to
            // indent a second time before showing volume information
            if(m_MultipleControllerContext)
            {
                docWrapper.indent();
            } // end if
            
            // get the current status string
            String status = getStatusString(controller);
            
            // get the icon file associated with the controller (status 1 is online)
            if( controller.getStatus().getValue() == 1)
            {
                try
                {
                    iconFile = SamResource.getGlobalIconURL("ICON_STORAGE_ARRAY_OPTIMAL");
                } // end try
                catch(Exception e)
                {
                    iconFile = null;
                    Trace.println(79,
                    "Failed to get icon image file: " + e.toString());
                } // end catch
            } // end if
            
            
            // add the current status of the controller
            // get the correct icon to match the status   
            docWrapper.
                addText(ProfileResource.getString("PROFILE_CONTROLLER_STATUS"), 1);
            if(iconFile != null)
            {
                docWrapper.addIcon(iconFile);
            }
            docWrapper.addTextLine(
                " " + status,  //$NON-NLS-1$
                1);
                
            // if the controller is removed (status 3) we are done here
            if( controller.getStatus().getValue() == 3)
            {
                docWrapper.unindent();
                return;
            }
            
            // build up the controller table with all of the proper information
            Vector columnOne = new Vector();
            Vector columnTwo = new Vector();
            
            // active area
            DocumentTableCell cell = new DocumentTableCell();
            cell.setText(ProfileResource.getString("PROFILE_CONTROLLER_ACTIVE_AREA"));
            cell.setAttributes(1);
            columnOne.add(cell);
            // add a spacer cell for column two
            columnTwo.add(new DocumentTableCell(" ")); //$NON-NLS-1$
            
            // add the firmware version string
            columnOne.add
                (new DocumentTableCell
                (    "   " + //$NON-NLS-1$
                    ProfileResource.getString("PROFILE_FIRMWARE_VERSION")));  //$NON-NLS-1$
            columnTwo.add
                (new DocumentTableCell(controller.getAppVersion()));
                
            // add the appware version string
            columnOne.add
                (new DocumentTableCell("      " +  //$NON-NLS-1$
                    ProfileResource.getString("PROFILE_APPWARE_VERSION"))); //$NON-NLS-1$
            columnTwo.add
                (new DocumentTableCell(controller.getAppVersion()));
            
            // add the bootware version string
            columnOne.add
                (new DocumentTableCell("      " +  //$NON-NLS-1$
                    ProfileResource.getString("PROFILE_BOOTWARE_VERSION"))); //$NON-NLS-1$
            columnTwo.add
                (new DocumentTableCell(controller.getBootVersion()));
                
            // add the NVSRAM version string
            columnOne.add
                (new DocumentTableCell("   " +  //$NON-NLS-1$
                    ProfileResource.getString("PROFILE_NVSRAM_VERSION"))); //$NON-NLS-1$
            columnTwo.add
                (new DocumentTableCell(
                    m_Facade.getStorageArrayInfo().getNvsramVersionString()));
            
            // staged firmware area
            cell = new DocumentTableCell();
            cell.setText(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_AREA"));
            cell.setAttributes(1);
            columnOne.add(cell);
            // add a spacer cell for column two
            columnTwo.add(new DocumentTableCell(" ")); //$NON-NLS-1$
            
            // handle the firmware version string
            String version = null;
            if( m_Facade.getStorageArrayInfo().isStagedAreaValid() )
            {
                version = 
                    Convert.toVersionString(m_Facade.getStorageArrayInfo()
                    .getStagedFirmware().getAppVersion());
            } // end if
            else
            {
                if( m_Facade.getStorageArrayInfo().isStagedDownloadSupported() )
                {
                    version = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");                       
                } // end if
                else
                {
                    version = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");                       
                } // end else
            } // end else
            
            // add the firmware version string
            columnOne.add
                (new DocumentTableCell
                ("   " + //$NON-NLS-1$
                ProfileResource.getString("PROFILE_FIRMWARE_VERSION")));  //$NON-NLS-1$
            columnTwo.add
                (new DocumentTableCell(version));
                
            // add the appware version string
            columnOne.add
                (new DocumentTableCell("      " +  //$NON-NLS-1$
                ProfileResource.getString("PROFILE_APPWARE_VERSION"))); //$NON-NLS-1$
            columnTwo.add
                (new DocumentTableCell(version));
            
            // add the bootware version string
            if( m_Facade.getStorageArrayInfo().isStagedAreaValid() )
            {
                version=Convert.toVersionString(m_Facade.getStorageArrayInfo()
                    .getStagedFirmware().getBootVersion());
            } // end if
            else
            {
                if( m_Facade.getStorageArrayInfo().isStagedDownloadSupported() )
                {
                    version = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");                       
                } // end if
                else
                {
                    version = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");                       
                } // end else
            } // end else
            columnOne.add
                (new DocumentTableCell("      " +  //$NON-NLS-1$
                    ProfileResource.getString("PROFILE_BOOTWARE_VERSION"))); //$NON-NLS-1$
            columnTwo.add
                (new DocumentTableCell(version));
                
            // add the NVSRAM version string
            if(     m_Facade.getStorageArrayInfo().isStagedAreaValid() &&
                    SamUtilities.
                    stagedNVSRAMValid(m_Facade.getStorageArrayInfo()))
            {
                version =SamUtilities.
                    trimByteArray(m_Facade.getStorageArrayInfo().
                    getStagedFirmware().getNvsramVersion());
            } 
            else
            {
                if( m_Facade.getStorageArrayInfo().isStagedDownloadSupported() )
                {
                    version = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
                         
                } // end if
                else
                {
                    version = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
                           
                } // end else
            } // end else
            
            columnOne.add
            (new DocumentTableCell
            ("   " + //$NON-NLS-1$
            ProfileResource.getString("PROFILE_NVSRAM_VERSION")));  //$NON-NLS-1$
            columnTwo.add
                (new DocumentTableCell(version));
                
            // add the staged time                
            if(m_Facade.getStorageArrayInfo().isStagedAreaValid() )
            {
                version = 
                    new Date(m_Facade.getStorageArrayInfo().                        
                    getStagedFirmware().getTimeStamp() * 1000L).toString();
            } // end if
            else
            {
                if( m_Facade.getStorageArrayInfo().isStagedDownloadSupported() )
                {
                    version = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
                     
                } // end if
                else
                {
                    version = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
                    
                } // end else
            } // end else
            
            columnOne.add
                (new DocumentTableCell
                ("   " + //$NON-NLS-1$
                ProfileResource.getString("PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON")));  //$NON-NLS-1$
            columnTwo.add
                (new DocumentTableCell(version));
            
            // drive interface area
            cell = new DocumentTableCell();
            cell.setText(ProfileResource.getString("PROFILE_CONTROLLER_CURRENT_ID_ALPA"));
            cell.setAttributes(1);
            columnOne.add(cell);
            // add a spacer cell for column two
            columnTwo.add(new DocumentTableCell(" ")); //$NON-NLS-1$
            
            // for each drive interface (only FC interfaces are listed here)
            // add the necessary information
            IOInterfaceTypeData[] driveInterfaces = 
                            controller.getDriveInterfaces();
            
            for ( int i=0; driveInterfaces != null && i<driveInterfaces.length; i++ )
            {   
                switch(driveInterfaces[i].getInterfaceType().getValue())
                {
                    // fibre channel
                    case 2:
                        strings[0] = new Integer(driveInterfaces[i].getFibre().getChannel());
                        columnOne.add
                            (new DocumentTableCell
                            ("   " + //$NON-NLS-1$
                            MessageFormat.format(ProfileResource.
                            getString("PROFILE_CONTROLLER_ON_DRIVE_CHANNEL"),  //$NON-NLS-1$
                            strings)));
                            
                        columnTwo.add
                            (new DocumentTableCell
                            (ControllerProfileUtils.formatLoopID
                            (driveInterfaces[i].getFibre().getLoopID())));
                        break;
                        
                    default:
                        // ignore and move on
                        break;
                } // end switch
            } // end for
        
            // add row for Part Number (note that this is 
            // the cache control unit (CRU) part number)
            columnOne.add
                (new DocumentTableCell
                (ProfileResource.getString("CONTROLLER_CRU_PART_NUMBER"))); //$NON-NLS-1$
            columnTwo.add(new DocumentTableCell(controller.getOemPartNumber()));
        
            // add row for board ID information
            columnOne.add
                (new DocumentTableCell
                (ProfileResource.getString("CONTROLLER_BOARD_ID"))); //$NON-NLS-1$
            columnTwo.add(new DocumentTableCell(controller.getBoardID()));
        
            // add row for submodel information
            if(controller.getSubmodelSupported())
            {
                columnOne.add
                    (new DocumentTableCell
                    (ProfileResource.getString("CONTROLLER_SUBMODEL_ID"))); //$NON-NLS-1$
                columnTwo.add(new DocumentTableCell(controller.getBoardSubmodelID()));
            } // end if
        
            // add row for Product ID
            columnOne.add
                (new DocumentTableCell
                (ProfileResource.getString("CONTROLLER_PRODUCT_ID"))); //$NON-NLS-1$
            columnTwo.add(new DocumentTableCell(controller.getProductID()));
        
            // add row for Product Revision Level
            columnOne.add
                (new DocumentTableCell
                (ProfileResource.getString("CONTROLLER_PRODUCT_REV_LEVEL")));    //$NON-NLS-1$
            columnTwo.add(new DocumentTableCell(controller.getProductRevLevel()));
                            
            // add the serial number row
            columnOne.add
                (new DocumentTableCell
                (ProfileResource.getString("CONTROLLER_SERIAL_NUMBER"))); //$NON-NLS-1$
            columnTwo.add(new DocumentTableCell(controller.getSerialNumber()));
        
            // add row for Date Code
            String manufacturerDate = 
                JALUtil.getDateString(controller.getManufacturerDate());
            columnOne.add
                (new DocumentTableCell
                (ProfileResource.getString("CONTROLLER_DATE_CODE"))); //$NON-NLS-1$
            columnTwo.add(new DocumentTableCell(manufacturerDate));
            
            // cache area
            cell = new DocumentTableCell();
            cell.setText(ProfileResource.getString("CONTROLLER_CACHE"));
            cell.setAttributes(1);
            columnOne.add(cell);
            // add a spacer cell for column two
            columnTwo.add(new DocumentTableCell(" ")); //$NON-NLS-1$
        
            // add row for physical cache memory size
            String physicalCacheMemorySize = 
                Integer.toString(controller.getPhysicalCacheMemorySize());
            columnOne.add
                (new DocumentTableCell
                ("   " + //$NON-NLS-1$
                 ProfileResource.getString("CONTROLLER_PHYSICAL_CACHE_MEMORY_SIZE"))); //$NON-NLS-1$
            strings[0] =  physicalCacheMemorySize;
            columnTwo.add
                (new DocumentTableCell
                (MessageFormat.format(ProfileResource.
                 getString("CONTROLLER_CACHE_IN_MB"),  //$NON-NLS-1$
                 strings)));
        
            // add row for processor cache memory size
            String processorCacheSize = 
                Integer.toString(controller.getProcessorMemorySize());
            columnOne.add
                (new DocumentTableCell
                ("   " + //$NON-NLS-1$
                 ProfileResource.getString("CONTROLLER_PROCESSOR_CACHE_SIZE"))); //$NON-NLS-1$
            strings[0] = processorCacheSize;
            columnTwo.add
                (new DocumentTableCell
                (MessageFormat.format(ProfileResource.
                 getString("CONTROLLER_CACHE_IN_MB"),  //$NON-NLS-1$
                 strings)));
                
            // now add the host interface board information
            HostBoard[] hostBoards = m_Facade.getStorageArrayInfo().getHostBoards();
            for (int i=0; i< hostBoards.length; i++)
            {
                // only add the host card for this controller. 
                if(controller.equals(
                            m_Facade.getStorageArrayInfo().
                            getControllerInfoFor(
                                                 hostBoards[i].getParentController())))
                {
                            // add card id and serial number
                            // add the first line (not indented)
                            cell = new DocumentTableCell();
                            cell.setText(ProfileResource.getString("HOST_INTERFACE_BOARD"));
                            cell.setAttributes(1);
                            columnOne.add(cell);
                            // add a spacer cell for column two
                            columnTwo.add(new DocumentTableCell(" ")); //$NON-NLS-1$
                            columnOne.add( new DocumentTableCell
                                ("   " +  //$NON-NLS-1$
                                ProfileResource.getString("CONTROLLER_BOARD_ID"))); //$NON-NLS-1$
                            columnTwo.add(new DocumentTableCell
                                (controller.getHostBoardID()));
                            columnOne.add( new DocumentTableCell
                                ("   " +  //$NON-NLS-1$
                                ProfileResource.getString("HOST_INTERFACE_BOARD_SERIAL"))); //$NON-NLS-1$
                            columnTwo.add(new DocumentTableCell
                                (hostBoards[i].getSerialNumber()));
                            String hdate = JALUtil.getDateString(hostBoards[i].getManufacturerDate());
                            columnOne.add( new DocumentTableCell
                                ("   " +  //$NON-NLS-1$
                                ProfileResource.getString("DATE_OF_MANUFACTURE"))); //$NON-NLS-1$
                            columnTwo.add(new DocumentTableCell
                                (hdate));
                }
            } // end for
            DocumentTableCell[][] cells = new DocumentTableCell[columnOne.size()][TWO_COLUMNS];
            for(int i = 0; i < columnOne.size(); i++)
            {
                cells[i][ATTRIBUTE_COLUMN] = (DocumentTableCell)columnOne.get(i);
                cells[i][VALUE_COLUMN] = (DocumentTableCell)columnTwo.get(i);
            } // end for
            docWrapper.addTable(cells, tableColumnSizes);
            
            // now undo the second indent (only for multiple controllers)
            // and add a new line for readability
            if(m_MultipleControllerContext)
            {
                docWrapper.unindent();
            } // end if
            
            docWrapper.addNewLine();
    
        } // end if
        
    } // end addControllerPropertiesFor
     
    
    /**
     * Obtain the controller status string for the given
     * controller's status.
     * 
     * @param controller        The Controller for which the status
     *                          is desired.
     * @return String           The status string for the controller
     */
    public String getStatusString(ControllerInfo controller)
    {
        String status = new String();
        
        switch(controller.getStatus().getValue())
        {
            case 1:
                status = ProfileResource.getString("ONLINE"); //$NON-NLS-1$
                break;
            case 2:
                status = ProfileResource.getString("FAILED"); //$NON-NLS-1$
                break;
            case 3:
                status = ProfileResource.getString("REMOVED"); //$NON-NLS-1$
                break;
            case 4:
                status = ProfileResource.getString("MEMORY_PARITY_ERROR"); //$NON-NLS-1$
                break;
            case 5:
                status = ProfileResource.getString("IN_SERVICE_MODE"); //$NON-NLS-1$
                break;
            case 6:
                status = ProfileResource.getString("SUSPENDED"); //$NON-NLS-1$
                break;
            default:
                status = ""; //$NON-NLS-1$
                break;
        } // end switch
        
        return status;
    } // end getStatusString
    
    /**
     * Return the string for the specific controller.
     * This method is provided as the method to be called
     * to obtain the text string containing the information
     * about the current controller time.
     * 
     * @return String        String containing the formatted 
     *                       time for the specified controller
     */
    public String getControllerTime(ControllerInfo controller)
    {
        Object[] strings = new Object[1];
        StringBuffer buf = new StringBuffer();
        
        strings[0] = getControllerTimeValue(controller);
        
        buf.append(
            MessageFormat.format(ProfileResource.
            getString("CONTROLLER_TIME"), //$NON-NLS-1$
            strings));
        
        return buf.toString();
    } // end getControllerTime
    
    /**
     * Return the string for the specific controller.
     * 
     * @param controller     requested controller
     * 
     * @return String        String containing the formatted time 
     *                       for the specified controller
     */
    public String getControllerTimeValue(ControllerInfo controller)
    {
        String controllerTime = new String();
        ControllerTime time = null;
        long timeValue = 0;
        
        try
        {
            // get the controller time
            time = m_Facade.getControllerTime();
        } // end try
        
        catch (Exception e)
        {
            // the time could not be obtained
            return ProfileResource.getString("NOT_AVAILABLE"); //$NON-NLS-1$
        } // end catch
        
        if( controller.getControllerSlotName().compareTo("A") == 0) //$NON-NLS-1$
        {
            timeValue = time.getControllerATime();
        } // end if
        else
        {
            timeValue = time.getControllerBTime();
        } // end else
        
        
        if( timeValue == 0)
        {
            controllerTime = ProfileResource.getString("NOT_AVAILABLE"); //$NON-NLS-1$
            
        } // end if
        else
        {
            controllerTime = new Date ((long)timeValue * 1000).toString();
        } // end else
        return controllerTime;
    } // getControllerTimeValue
    
    
    /**
     * Add the Network properties for the controller under the provided tree
     * element.
     * 
     * @param controller   The controller of interest
     * @param docWrapper   The wrapper for the document tree that is to be created.
     */
    public static void addControllerNetworkProperties( ControllerInfo controller,
                                                    DocumentWrapper docWrapper)
    {
        // get the data
        NetInterfaceTypeData[] interfaces = null;
        EthernetInterface ethernet = null;
        boolean ethernetPort = false;
        
        
        // to be used for formatting the document
        Object[] strings = null;
        String string = null;
        int[] tableColumnSizes = 
            new int[] { ATTRIBUTE_COLUMN_WIDTH,
                        VALUE_COLUMN_WIDTH };
        
        // columns for hostname table
        DocumentTableCell aliasCell = null;
        DocumentTableCell rloginCell = null;
        boolean hasRloginEnabled = false;
        
        
        // status 3 is removed
        if( (controller != null) && (controller.getStatus().getValue() != 3) )
        {
            // get the network interface data.
            interfaces = controller.getNetInterfaces();
            
            // network data columns
            Vector columnOne = new Vector();
            Vector columnTwo = new Vector();
            
            // (ethernet) port information
            for(int i=0; i<interfaces.length; i++ )
            {
                switch(interfaces[i].getInterfaceType().getValue())
                {
                    // ethernet
                    case 1:
                    	ethernetPort = true;
                        ethernet = interfaces[i].getEthernet();
                        
                        // port
                        DocumentTableCell cell = new DocumentTableCell();
                        cell.setText(ProfileResource.getString("CONTROLLER_ETHERNET_PORT"));
                        cell.setAttributes(1);
                        columnOne.add(cell);

                        columnTwo.add(
                            new DocumentTableCell(Integer.toString(ethernet.getChannel())));
                        
                        // MAC Address
                        columnOne.add
                            (new DocumentTableCell
                            ("   " +  //$NON-NLS-1$
                              ProfileResource.getString("CONTROLLER_MAC_ADDRESS" ))); //$NON-NLS-1$
                        columnTwo.add(
                            new DocumentTableCell(SamUtilities.macAddressToString(
                            ethernet.getMacAddr())));
                      
                        // configuration
                        String configuration = null;
                        if(ethernet.getBootpUsed())
                        {
                            configuration = ProfileResource.getString("CONTROLLER_DHCP_BOOTP"); //$NON-NLS-1$
                        }
                        else
                        {
                            configuration = ProfileResource.getString("CONTROLLER_STATIC");  //$NON-NLS-1$
                        } // end else
                        
                        columnOne.add
                            (new DocumentTableCell
                            ("   " +  //$NON-NLS-1$
                              ProfileResource.getString("CONTROLLER_CONFIGURATION" ))); //$NON-NLS-1$
                        columnTwo.add(new DocumentTableCell(configuration));
                        
                        // IP address
                        columnOne.add
                            (new DocumentTableCell
                            ("   " +  //$NON-NLS-1$
                              ProfileResource.getString("CONTROLLER_IP_ADDRESS" ))); //$NON-NLS-1$
                        columnTwo.add(new DocumentTableCell(SamUtilities.ipAddressToString(
                                        ethernet.getIp())));
                        
                        // subnet mask
                        columnOne.add
                            (new DocumentTableCell
                            ("   " +  //$NON-NLS-1$
                              ProfileResource.getString("CONTROLLER_SUBNET_MASK" ))); //$NON-NLS-1$
                        columnTwo.add(
                            new DocumentTableCell(SamUtilities.ipAddressToString(
                            ethernet.getSubnetMask())));
                        
                        // gateway
                        columnOne.add
                            (new DocumentTableCell
                            ("   " +  //$NON-NLS-1$
                              ProfileResource.getString("CONTROLLER_GATEWAY" ))); //$NON-NLS-1$
                        columnTwo.add(
                            new DocumentTableCell(SamUtilities.ipAddressToString(
                            ethernet.getGatewayIp())));
                            
                        // now we want to save off the name/rlogin data so that 
                        // a smaller, simpler table is displayed at the top of the
                        // controller data.
                        
                        // spacer row
                        columnOne.add(new DocumentTableCell(" "));
                        columnTwo.add(new DocumentTableCell(" "));
                        
                        // get the alias
                        if(aliasCell == null)
                        {
                            aliasCell = new DocumentTableCell(ethernet.getAlias());
                        } // end if
                        
                        // get the rlogin capability
                        if(rloginCell == null)
                        {
                            rloginCell = new DocumentTableCell();
                            if( ethernet.getRloginEnabled() )
                            {
                                hasRloginEnabled = true;
                                String symbol = null;
                                symbol = FOOTNOTE_SYMBOL;
                                rloginCell.setText(ProfileResource.getString("ENABLED") + symbol);
                                rloginCell.setAttributes(1);
                                try
                                {
                                    rloginCell.setIconURL(ProfileResource.
                                    getIconURL(controllerProfileClass == null ?
                                    (controllerProfileClass = 
                                        class$("zaltevo.v0914api00.sam.profile.ControllerProfile")) : 
                                            controllerProfileClass, "ICON_WARNING"));
                                } // end try
                                catch(Exception e)
                                {
                                    Trace.println(79,
                                    "Failed to get icon image file: " + e.toString());
                                } // end catch
                            } // end if
                            else
                            {
                                rloginCell.setText(ProfileResource.getString("DISABLED"));
                                rloginCell.setAttributes(1);
                            } // end else
                        } // end if
                        
                        break;
                        
                    default:
                        // ignore and move along
                        break;
                }
            } // end for
            
            // if no ethernet port was found for the controller, add a special section
            // for all other info to be added into
            if(ethernetPort == false)
            {
                columnOne.add
                    (new DocumentTableCell
                    ("   " +  //$NON-NLS-1$
                      ProfileResource.getString("CONTROLLER_ETHERNET_PORT" ))); //$NON-NLS-1$
                columnTwo.add(
                    new DocumentTableCell(ProfileResource.
                    getString("NONE" ))); //$NON-NLS-1$
                
            } // end if
            
            // convert the vectors to an array
            DocumentTableCell[][] cells = new DocumentTableCell[columnOne.size()][TWO_COLUMNS];
            for(int i = 0; i < columnOne.size(); i++)
            {
                cells[i][ATTRIBUTE_COLUMN] = (DocumentTableCell)columnOne.elementAt(i);
                cells[i][VALUE_COLUMN] = (DocumentTableCell)columnTwo.elementAt(i);
            } // end for
            
            // add the alias table first (if it was added)
            if( (aliasCell != null) && (rloginCell != null) )
            {
                // columns for hostname table
                Vector attributeCells = new Vector();
                Vector valueCells = new Vector();
                
                // build the table column headings
                DocumentTableCell cell = new DocumentTableCell();
                cell.setText(ProfileResource.getString("CONTROLLER_HOST_NAME"));
                cell.setAttributes(1);
                attributeCells.add(cell);
                valueCells.add(aliasCell);
                cell = new DocumentTableCell();
                cell.setText(
                    "   " + ProfileResource.getString("CONTROLLER_RLOGIN_STATUS"));
                cell.setAttributes(1);
                attributeCells.add(cell);
                valueCells.add(rloginCell);
                
                // convert to array to get accurate row information
                DocumentTableCell[][] aliasCells = 
                    new DocumentTableCell[attributeCells.size()][TWO_COLUMNS];
                for(int i = 0; i < attributeCells.size(); i++)
                {
                    aliasCells[i][ATTRIBUTE_COLUMN] = (DocumentTableCell)attributeCells.elementAt(i);
                    aliasCells[i][VALUE_COLUMN] = (DocumentTableCell)valueCells.elementAt(i);
                } // end for
                docWrapper.addTable(aliasCells, tableColumnSizes);
                docWrapper.addNewLine();
            } // end if
            
            // add the main ethernet table
            docWrapper.addTable(cells, tableColumnSizes);
            
            // after adding the table, put in a footnote regarding the 
            // enabled rlogin
            if(hasRloginEnabled)
            {
                docWrapper.addTextLine(FOOTNOTE_SYMBOL + 
                    ProfileResource.getString("CONTROLLER_RLOGIN_FOOTNOTE"));
            } // end if
        } // end if
    } // end addControllerNetworkProperties
       
    
 
    /**
     * Prepare a list of host interfaces (if any) for all 
     * controllers.
     */
    void getHostInterfaces()
    {
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        
        // get host interface info (one for controller A and one for controller B)
        for (int i=0; i < controllers.length; i++)
        {
            if( controllers[i].getLocationInfo() != null)
            {
                switch(controllers[i].getLocationInfo().getSlot())
                {
                    case 1:
                        try
                        {
                            m_HostInterfaceListA = 
                                m_Facade.getControllerHostInterfaces(controllers[i]);
                        } // end try
                        catch(Exception e)
                        {
                            m_HostInterfaceListA = null;    
                        } // end catch
                        break;
                    case 2:
                        try
                        {
                            m_HostInterfaceListB = 
                                m_Facade.getControllerHostInterfaces(controllers[i]);
                        } // end try
                        catch(Exception e)
                        {
                            m_HostInterfaceListB = null;    
                        } // end catch
                        break;
                    default:
                        // shouldn't get here
                        // do nothing here just skip it
                        break;
                } // end switch
            } // end if
        } // end for
    } // end getHostInterfaces
    
    
    /**
     * Add the host interface data (if any) for one controller.
     * 
     * @param controller   The controller for which host interface data
     *                     is requested.
     * @param doc          The DocumentWrapper object that wraps the 
     *                     document structure into which this element
     *                     of the tree is to be added.
     */
    private void addControllerHostInterfaceData(ControllerInfo controller,
                                           DocumentWrapper doc)
    {
        // formatting support
        Object[] strings = new Object[2];
        String string = null;
        int[] tableColumnSizes = 
            new int[] { ATTRIBUTE_COLUMN_WIDTH,
                        VALUE_COLUMN_WIDTH };

        IOInterfaceTypeData[] interfaceList = null; 
        SCSIInterface scsiInterface = null;
        FibreInterface fcInterface = null;
        
        // get the host interface information for the controller
        if ((controller.getLocationInfo() != null) && 
            (controller.getLocationInfo().getSlot() == 1) && (m_HostInterfaceListA != null))
        {
            interfaceList = m_HostInterfaceListA;     
        }
        else
        {
            if ((controller.getLocationInfo() != null) && 
                (controller.getLocationInfo().getSlot() == 2) && (m_HostInterfaceListB != null))
            {
                interfaceList = m_HostInterfaceListB;
            }
            else
            {
                // status 2 is failed
                if(controller.getStatus().getValue() != 2)
                {
                    doc.addNewLine();
                    doc.indent();
                    doc.addTextLine(
                        ProfileResource.getString("PROFILE_HOST_IF_OLD_DATA")); //$NON-NLS-1$
                    doc.unindent();
                    doc.addNewLine();
                }  
                interfaceList = controller.getHostInterfaces();
            } // end else
        } // end else   
        
        // Make sure we have an interface to report on.
        if(interfaceList != null)
        {
            // for each interface
            for (int i = 0; i < interfaceList.length; i++)
            {
                // If we are given a null ioType, go to the next one.
                if( interfaceList[i] != null )                                                           
                {
                    // If we cannot determine the interface type, go to the next one.
                    if( interfaceList[i].getInterfaceType() != null )
                    {
                        // depending on the type of interface
                        // add the given data for this interface
                        switch(interfaceList[i].getInterfaceType().getValue())
                        {           
                            // SCSI
                            case 1:
                
                                // obtain the SCSI interface data
                                scsiInterface = interfaceList[i].getScsi();
                                
                                // columns for the interface data
                                Vector attributeCells = new Vector();
                                Vector valueCells = new Vector();
                                
                                // Add SCSI interface data
                                attributeCells.add
                                    (new DocumentTableCell
                                    (ProfileResource.getString("CONTROLLER_HOST_IF")));     //$NON-NLS-1$
                                valueCells.add(new DocumentTableCell
                                    (ProfileResource.getString("CONTROLLER_HOST_IF_SCSI"))); //$NON-NLS-1$
                                 
                                // scsi ID
                                attributeCells.add
                                    (new DocumentTableCell
                                    ("   " + //$NON-NLS-1$
                                     ProfileResource.getString("CONTROLLER_SCSI_ID"))); //$NON-NLS-1$
                                valueCells.add(new DocumentTableCell(Integer.toString(
                                    scsiInterface.getScsiID())));
                                
                                // convert to array to get accurate row information
                                DocumentTableCell[][] scsiIOCells = 
                                    new DocumentTableCell[attributeCells.size()][TWO_COLUMNS];
                                for(int j = 0; j < attributeCells.size(); j++)
                                {
                                    scsiIOCells[j][ATTRIBUTE_COLUMN] = 
                                        (DocumentTableCell)attributeCells.elementAt(j);
                                    scsiIOCells[j][VALUE_COLUMN] = 
                                        (DocumentTableCell)valueCells.elementAt(j);
                                } // end for
                                doc.addTable(scsiIOCells, tableColumnSizes);
                                break;
                                
                            // fibre channel
                            case 2:
                            
                                DocumentTableCell cell = null;
                                
                                // obtain the FC interface data
                                fcInterface = interfaceList[i].getFibre();
                                
                                // columns for the interface data
                                attributeCells = new Vector();
                                valueCells = new Vector();
                                
                                // Add fibre channel interface data
                                cell = new DocumentTableCell();
                                cell.setText(ProfileResource.getString("CONTROLLER_HOST_IF"));
                                cell.setAttributes(1);
                                attributeCells.add(cell);
                                
                                valueCells.add(new DocumentTableCell
                                    (ProfileResource.getString("CONTROLLER_HOST_IF_FIBRE"))); //$NON-NLS-1$
                                
                                // channel
                                attributeCells.add
                                    (new DocumentTableCell
                                    (   "   " +  //$NON-NLS-1$
                                        ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"))); //$NON-NLS-1$
                            
                                valueCells.add(new DocumentTableCell
                                    (Integer.toString(fcInterface.getChannel())));
                                    
                           
                                // current ID (or ALPA)
                                attributeCells.add
                                    (new DocumentTableCell
                                    (   "   " +  //$NON-NLS-1$
                                        ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"))); //$NON-NLS-1$
                                
                                valueCells.add(new DocumentTableCell(SamUtilities.idToString(
                                    fcInterface.getLoopID())));
                                    
                                // preferred hard address
                                attributeCells.add
                                    ( new DocumentTableCell
                                    (   "   " +  //$NON-NLS-1$
                                        ProfileResource.getString("PROFILE_CNTRL_PREFERRED_ID"))); //$NON-NLS-1$
                                valueCells.add(new DocumentTableCell
                                    (SamUtilities.idToString(fcInterface.getHardAddress())));
                                
                                // nl port id
                                attributeCells.add
                                    ( new DocumentTableCell
                                    (   "   " +  //$NON-NLS-1$
                                        ProfileResource.getString("PROFILE_CNTRL_NL_PORT_ID"))); //$NON-NLS-1$
                                
                                valueCells.add(new DocumentTableCell
                                    (SamUtilities.byteToString(fcInterface.getPortId(), true)));
                                    
                                // max speed    
                                attributeCells.add
                                    ( new DocumentTableCell
                                    (   "   " +  //$NON-NLS-1$
                                        ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED"))); //$NON-NLS-1$
                                strings[0] = Integer.toString(fcInterface.getMaxSpeed()/100);
                                
                                // for "Max Speed" and "Current Speed"
                                // the reported interface speed is divided by 100
                                // before it is shown
                                cell = new DocumentTableCell();               
                                cell.setText(
                                    MessageFormat.format(ProfileResource.
                                    getString("PROFILE_CNTRL_FIBRE_GBPS_SPEED"),  //$NON-NLS-1$
                                    strings));
                                valueCells.add(cell);
                            
                                // current speed
                                attributeCells.add
                                    ( new DocumentTableCell
                                    (   "   " +  //$NON-NLS-1$
                                        ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED"))); //$NON-NLS-1$       
                                strings[0] = Integer.toString(fcInterface.getSpeed()/100);
                                cell = new DocumentTableCell();                                                                
                                cell.setText(
                                    MessageFormat.format(ProfileResource.
                                    getString("PROFILE_CNTRL_FIBRE_GBPS_SPEED"),  //$NON-NLS-1$
                                    strings));
                                valueCells.add(cell);
                                
                                // speed control
                                attributeCells.add
                                    ( new DocumentTableCell
                                    (   "   " +  //$NON-NLS-1$
                                        ProfileResource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL"))); //$NON-NLS-1$      
                                
                                valueCells.add(new DocumentTableCell(
                                    SamUtilities.getInterfaceControlString(fcInterface)));
                                
                                // link status
                                attributeCells.add
                                    ( new DocumentTableCell
                                    (   "   " +  //$NON-NLS-1$
                                        ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS"))); //$NON-NLS-1$       
                                
                                valueCells.add(new DocumentTableCell(
                                    ControllerProfileUtils.getLinkStatus(fcInterface)));
                                
                                // topology
                                attributeCells.add
                                    ( new DocumentTableCell
                                    (   "   " +  //$NON-NLS-1$
                                        ProfileResource.getString("PROFILE_CNTRL_TOPOLOGY"))); //$NON-NLS-1$      
                                
                                cell = new DocumentTableCell();
                                switch(fcInterface.getTopology().getValue())
                                {
                                    case 1:
                                        cell.setText(ProfileResource.getString("PROFILE_POINT_TO_POINT"));
                                        break;
                                    case 2:
                                        cell.setText(ProfileResource.getString("PROFILE_FABRIC_ATTACH"));
                                        break;
                                    case 3:
                                        cell.setText(ProfileResource.getString("PROFILE_ARBITRATED_PRIVATE"));
                                        break;
                                    case 4:
                                        cell.setText(ProfileResource.getString("PROFILE_ARBITRATED_PUBLIC"));
                                        break;
                                    default:
                                        cell.setText(ProfileResource.getString("NOT_AVAILABLE"));
                                        break;
                                } // end switch
                                valueCells.add(cell);
                                
                                // World Wide Port Name
                                attributeCells.add
                                    ( new DocumentTableCell
                                    (   "   " +  //$NON-NLS-1$
                                        ProfileResource.getString("PROFILE_CNTRL_WW_PORT_NAME"))); //$NON-NLS-1$ 
                                valueCells.add(new DocumentTableCell
                                    (Convert.toHexWithColonSeparator(fcInterface.getPortName())));
                              
                                // World Wide Node Name
                                attributeCells.add
                                    ( new DocumentTableCell
                                    (   "   " +  //$NON-NLS-1$
                                        ProfileResource.getString("PROFILE_CNTRL_WW_NODE_NAME"))); //$NON-NLS-1$    
                                valueCells.add(new DocumentTableCell
                                    (Convert.toHexWithColonSeparator(fcInterface.getNodeName())));
                                
                                // part/rev info
                                attributeCells.add
                                    ( new DocumentTableCell
                                    (   "   " +  //$NON-NLS-1$
                                        ProfileResource.getString("PROFILE_CNTRL_FIBRE_PART"))); //$NON-NLS-1$      
                                cell = new DocumentTableCell();
                                strings[0] = fcInterface.getPart();
                                strings[1] = Integer.toString(fcInterface.getRevision());
                            
                                cell.setText(MessageFormat.format
                                    (ProfileResource.getString("PROFILE_CNTRL_FIBRE_PART_TYPE_REVISION"), //$NON-NLS-1$
                                    strings));
                                valueCells.add(cell);
                                
                                // convert to array to get accurate row information
                                DocumentTableCell[][] fcIOCells = 
                                    new DocumentTableCell[attributeCells.size()][TWO_COLUMNS];
                                for(int j = 0; j < attributeCells.size(); j++)
                                {
                                    fcIOCells[j][ATTRIBUTE_COLUMN] = 
                                        (DocumentTableCell)attributeCells.elementAt(j);
                                    fcIOCells[j][VALUE_COLUMN] = 
                                        (DocumentTableCell)valueCells.elementAt(j);
                                } // end for     
                                
                                doc.addTable(fcIOCells, tableColumnSizes);
                                break;
                                
                            default:
                                // shouldn't ever get here
                                // leave this one
                                break;
                        } // end switch
                    } // end if
                } // end if
            } // end for
        } // end if
    
    } // end addControllerHostInterfaceData
    
    
    /**
     * This method returns a String containing the volume data 
     * associated with an individual controller.
     * 
     * @param controller
     *                  The controller for which we desire volume data
     * @return String   String that contains a delimited string
     *                  of all volumes owned by the controller.  If there are no 
     *                  volumes associated with the controller, 
     *                  the method returns string reflecting this condition
     */
    private String getControllerVolumeData(ControllerInfo controller)
    {
        StringBuffer allVolumeData = new StringBuffer(VOLUME_DATA_STRING_SIZE);
        StringBuffer tempVolumeData = new StringBuffer(TEMP_VOLUME_DATA_STRING_SIZE);
        VolumeInfo volumeInfo = null;
        String label =  null;
        VolumeInfo[] volumes = null;
        ManagementObjectReference ref = null;
        Object[] strings = new Object[1];
        Object[] argArray = new Object [3]; 
        int charPosition = 0;
        boolean firstEntry = true;
        Vector volumeVector = new Vector();
        
        // If the controller has a status value of REMOVED (3),
        // just return an empty string
        if( controller.getStatus().getValue() == 3)
        {
            return ""; //$NON-NLS-1$
        } // end if
        
        // get volumes in the storage array
        volumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
            
        // for each volume, compare the current manager reference against
        // the controller under consideration
        for( int i=0; i < volumes.length;i++)
        {
            ref = volumes[i].getCurrentManagerInfo().getReference();
            if (controller.getReference().equals(ref))
            {
                volumeVector.addElement(volumes[i]);
            } // end if       
        } // end for
        
        // copy the accepted volumes into a temp array and sort them
        VolumeInfo[] tempVolumes = new VolumeInfo[volumeVector.size()];
        volumeVector.copyInto(tempVolumes);
        
        Arrays.sort(tempVolumes);
            
        // now add each of the desired volumes to the string buffer
        for( int i = 0; i< tempVolumes.length; i++)
        {
            // get the volume name
            volumeInfo = tempVolumes[i];
            label = volumeInfo.getUserAssignedLabel();
            
            if (label.length() == 0)
            {
                // If the volume is not named, use some standard text.
                label = ProfileResource.getString("UNNAMED"); //$NON-NLS-1$
            } // end if
            
            // determine if the controller under consideration
            // is the preferred controller owner, if so, add the
            // preferred volume symbol
            if( (volumeInfo.getPreferredManagerInfo() != null) &&
                (volumeInfo.getPreferredManagerInfo().getReference().equals(
                    controller.getReference() )))
            {
                label = label + ProfileResource.getString("PREFERRED_OWNER_SYMBOL");           
            } // end if
            
            // if this is not the first volume, let's add the label.
            if( firstEntry == false)
            {
                strings[0] = label;
                
                // need to add two characters here for the comma and the 
                // space between volume entries
                // If it will be off the page, indent and add to the string
                charPosition = charPosition + label.length() + 2;
                if( charPosition < MAX_LINE_LENGTH)
                {
                    tempVolumeData.append(COMMA_SPACE);
                    tempVolumeData.append(label);
                } // end if
                else
                {
                    tempVolumeData.append(COMMA);
                    tempVolumeData.append(Profile.m_NewLine);
                    tempVolumeData.append("         ");
                    tempVolumeData.append(label);
                    charPosition = label.length(); 
                } // end else        
            } // end if
            
            else
            {
                // first volume, add it unconditionally
                tempVolumeData.append(label);
                firstEntry = false;
                charPosition = label.length(); 
            } // end else
                    
        } // for
        
        // If there are no volumes, then state so.
        if (tempVolumeData.length() == 0)
        {
            // indent the footnote and place it where it belongs
            argArray[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");  
            argArray[1] = "";
            argArray[2] = ProfileResource.getString("ASSOC_COMPONENTS_NONE"); //$NON-NLS-1$
            Profile.appendIndentedString(allVolumeData,
                             ProfileResource.getString("ASSOC_COMPONENTS_VOLUMES"), //$NON-NLS-1$
                             argArray,
                             0);
        } // end if
        
        // else we had volumes So, build a string representing
        // the set of volumes
        else
        {
            // indent the footnote and place it where it belongs
            argArray[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");  
            argArray[1] = Profile.m_NewLine;
            argArray[2] = "         " + tempVolumeData.toString();
            Profile.appendIndentedString(allVolumeData,
                             ProfileResource.getString("ASSOC_COMPONENTS_VOLUMES"), //$NON-NLS-1$
                             argArray,
                             0);
        } // end else
        
        return( allVolumeData.toString());        
    } // end getControllerVolumeData
    
    
    /**
     * Provides the addition of the drive interface 
     * data for one controller under the specified 
     * document tree element.
     * 
     * @param controller    The ControllerInfo object for the controller
     *                      we are interesting in getting drive information
     *                      on.
     * @param docWrapper    The wrapper for the document tree that the is to be 
     *                      created.
     */
    private void addControllerDriveInterfaceData( ControllerInfo controller,
                                                 DocumentWrapper docWrapper)
    {
        // get a list of the drive interface associated with the 
        // controller.
        IOInterfaceTypeData[] interfaces = controller.getDriveInterfaces();
        SCSIInterface scsiInterface = null;
        FibreInterface fcInterface = null;
        SATAInterface sataInterface = null;
        String string = null;
        DocumentTableCell cell = null;
        
        // if there are no drive data reported with this controller or the controller
        // is failed, just leave
        if(interfaces == null) 
        {
        	return; 
        } // end if
        
        // status 2 is failed
        if(controller.getStatus().getValue() == 2)
        {
            return;
        } // end if
        
        // formatting support
        Object[] strings = new Object[2];
        int[] tableColumnSizes = 
            new int[] { ATTRIBUTE_COLUMN_WIDTH,
                        VALUE_COLUMN_WIDTH };

        // for each interface, add the associated data
        for (int i = 0; i < interfaces.length; i++)
        {
            // columns for the interface data
            Vector attributeCells = new Vector();
            Vector valueCells = new Vector();
            // depending on the type of interface
            // add the given data for this interface
            switch(interfaces[i].getInterfaceType().getValue())
            {           
                // SCSI
                case 1:
                    scsiInterface = interfaces[i].getScsi();
                    
                    // The following text uses the same text 
                    // as was used in the full hierarchical profile
                    cell = new DocumentTableCell();
                    cell.setText(ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    cell.setAttributes(1);
                    attributeCells.add(cell);                
                    valueCells.add(new DocumentTableCell( //$NON-NLS-1$
                        ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_SCSI"))); //$NON-NLS-1$
                                             
                    // channel
                    attributeCells.add
                        (new DocumentTableCell
                        ("   " + //$NON-NLS-1$
                        ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"))); //$NON-NLS-1$
                    string = Integer.toString(scsiInterface.getChannel());
                    valueCells.add(new DocumentTableCell(string));
                
                    // current ID
                    attributeCells.add
                        (new DocumentTableCell
                        ("   " + //$NON-NLS-1$
                        ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"))); //$NON-NLS-1$
                    string = Integer.toString(scsiInterface.getScsiID());
                    valueCells.add(new DocumentTableCell(string));
                   
                    break;
                
                // fibre channel
                case 2:
                    fcInterface = interfaces[i].getFibre();
                    
                    // The following text uses the same text 
                    // as was used in the full hierarchical profile
                    cell = new DocumentTableCell();
                    cell.setText(ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    cell.setAttributes(1);
                    attributeCells.add(cell);
                    
                    valueCells.add(
                        new DocumentTableCell( //$NON-NLS-1$
                        ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_FIBRE"))); //$NON-NLS-1$
                    
                    // add the channel status if necessary
                    String channelStatusString = null;
                    if( (fcInterface.getChanMiswire()) && 
                        (fcInterface.getIsDegraded()) )
                    {
                        channelStatusString = ProfileResource.getString("PROFILE_CHANNEL_MISWIRE_AND_DEGRADED");
                    } // end if
                    else
                    {
                        if(fcInterface.getChanMiswire())
                        {
                            channelStatusString = ProfileResource.getString("PROFILE_CHANNEL_MISWIRE");
                        } // end if
                        else
                        {
                            if(fcInterface.getIsDegraded())
                            {
                                channelStatusString = ProfileResource.getString("PROFILE_CHANNEL_DEGRADED");
                            } // end if    
                        } // end else
                    } // end else
                    if(channelStatusString != null)
                    {
                        attributeCells.add
                            (new DocumentTableCell
                            ("   " +  //$NON-NLS-1$
                             ProfileResource.getString("PROFILE_CHANNEL_STATUS"))); //$NON-NLS-1$
                        valueCells.add(new DocumentTableCell(channelStatusString));
                    } // end if
                                  
                    attributeCells.add
                        (new DocumentTableCell
                        ("   " + //$NON-NLS-1$
                        ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"))); //$NON-NLS-1$
                    
                    string = Integer.toString(fcInterface.getChannel());
                    valueCells.add(new DocumentTableCell(string));
                        
                    // current ID (or ALPA)
                    attributeCells.add
                        (new DocumentTableCell
                        ("   " + //$NON-NLS-1$
                        ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"))); //$NON-NLS-1$
                    
                    string = SamUtilities.idToString(fcInterface.getLoopID());
                    valueCells.add(new DocumentTableCell(string));
               
                    // max speed    
                    attributeCells.add
                        ( new DocumentTableCell
                        (   "   " +  //$NON-NLS-1$
                            ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED"))); //$NON-NLS-1$ 
                    strings[0] = Integer.toString(fcInterface.getMaxSpeed()/100);
                    
                    // for "Max Speed" and "Current Speed"
                    // the reported interface speed is divided by 100
                    // before it is shown
                    cell = new DocumentTableCell();               
                    cell.setText(
                        MessageFormat.format(ProfileResource.
                        getString("PROFILE_CNTRL_FIBRE_GBPS_SPEED"),  //$NON-NLS-1$
                        strings));
                    valueCells.add(cell);
                                               
                    // current speed
                    attributeCells.add
                        ( new DocumentTableCell
                        (   "   " +  //$NON-NLS-1$
                            ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED"))); //$NON-NLS-1$ 
                    strings[0] = Integer.toString(fcInterface.getSpeed()/100);
                    cell = new DocumentTableCell();                                                                
                    cell.setText(
                        MessageFormat.format(ProfileResource.
                        getString("PROFILE_CNTRL_FIBRE_GBPS_SPEED"),  //$NON-NLS-1$
                        strings));
                    valueCells.add(cell);
                            
                    // speed control
                    attributeCells.add
                        ( new DocumentTableCell
                        (   "   " +  //$NON-NLS-1$
                            ProfileResource.getString(
                                "PROFILE_CNTRL_FIBRE_SPEED_CONTROL"))); //$NON-NLS-1$      
                    string = SamUtilities.getInterfaceControlString(fcInterface);
                    
                    valueCells.add(new DocumentTableCell(string));
                    
                    // link status
                    attributeCells.add
                        ( new DocumentTableCell
                        (   "   " +  //$NON-NLS-1$
                            ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS"))); //$NON-NLS-1$      
                    string = ControllerProfileUtils.getLinkStatus(fcInterface);
                    valueCells.add(new DocumentTableCell(string));
                    
                    break;
                    
                // SATA
                case 3:
                    // get the SATA Interface
                    sataInterface = interfaces[i].getSata();
                    
                    // The following text uses the same text 
                    // used in other profile creation
                    cell = new DocumentTableCell();
                    cell.setText(ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    cell.setAttributes(1);  
                    attributeCells.add(cell);                
                    valueCells.add(
                        new DocumentTableCell( //$NON-NLS-1$
                        ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_SATA"))); //$NON-NLS-1$
                    
                    // channel
                    attributeCells.add
                        (new DocumentTableCell
                        ("   " + //$NON-NLS-1$
                        ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"))); //$NON-NLS-1$
                    string = Integer.toString(sataInterface.getChannel());
                    valueCells.add(new DocumentTableCell(string));
              
                    // sata max speed                         
                    attributeCells.add
                        (new DocumentTableCell
                        ("   " + //$NON-NLS-1$
                        ProfileResource.getString("PROFILE_CNTRL_SATA_MAX_SPEED"))); //$NON-NLS-1$    
                    cell = new DocumentTableCell();
                    
                    string =SamUtilities.
                        getInterfaceSpeedString(sataInterface.getMaximumInterfaceSpeed().getValue());
                    cell.setText(string);
                    valueCells.add(cell);
                
                    // sata current speed                                                      
                    attributeCells.add
                        (new DocumentTableCell
                        ("   " + //$NON-NLS-1$
                        ProfileResource.getString("PROFILE_CNTRL_SATA_CURRENT_SPEED"))); //$NON-NLS-1$    
                    cell = new DocumentTableCell();
                    string = SamUtilities.
                        getInterfaceSpeedString(sataInterface.getCurrentInterfaceSpeed().getValue());
                    cell.setText(string);
                    valueCells.add(cell);
         
                    // sata interface control mode                                             
                    attributeCells.add
                        (new DocumentTableCell
                        ("   " + //$NON-NLS-1$
                        ProfileResource.getString("PROFILE_CNTRL_SATA_SPEED_CONTROL"))); //$NON-NLS-1$      
                    string = SamUtilities.getSataDriveInterfaceControlString(sataInterface);
                    
                    valueCells.add(new DocumentTableCell(string));
                    
                    break;
                
                default:
                    // shouldn't ever get here
                    // leave this one
                    break;
            } // end switch
            DocumentTableCell[][] cells = new DocumentTableCell[attributeCells.size()][TWO_COLUMNS];
            for(int j = 0; j < attributeCells.size(); j++)
            {
                cells[j][ATTRIBUTE_COLUMN] = (DocumentTableCell)attributeCells.get(j);
                cells[j][VALUE_COLUMN] = (DocumentTableCell)valueCells.get(j);
            } // end for
            
            docWrapper.addTable(cells, tableColumnSizes);
            
        } // end for
    } // end addControllerDriveInterfaceData
    
   
    // support for getClass()
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);                                           
        } // end try
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());                            
        } // end catch
    } // end class$
} // end class definition
