/*
 * Writes the controller part of a storage array profile into a DocumentWrapper, reading all data
 * through one StorageArrayFacade. buildControllerSection keeps controllers that report a physical
 * location, sorts them by slot, prints their count and calls addControllerProfileFor on each. That
 * method writes a summary (properties table, wrapped list of owned volumes, management network
 * tables) and, unless the status is 2 or 3, one table per drive and host interface. Rows go into
 * parallel attribute and value Vectors that are copied into a DocumentTableCell grid before each
 * addTable call. Host interface lists for slots 1 and 2 are fetched lazily and cached in fields.
 */
package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.factory.SoftwareComponentID;
import zaltevo.v1015api00.factory.VariationFactory;
import zaltevo.v1015api00.sam.jal.ChannelPortInfo;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementObjectReference;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.FibreChannelUtils;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;
import zaltevo.v1015api00.shared.TextDocumentWrapper;
import zaltevo.v1015api00.symbol.ControllerTime;
import zaltevo.v1015api00.symbol.Convert;
import zaltevo.v1015api00.symbol.EthernetInterface;
import zaltevo.v1015api00.symbol.FibreInterface;
import zaltevo.v1015api00.symbol.HostBoard;
import zaltevo.v1015api00.symbol.IOInterfaceTypeData;
import zaltevo.v1015api00.symbol.IpAddressType;
import zaltevo.v1015api00.symbol.IpV6AddressData;
import zaltevo.v1015api00.symbol.IpVxAddress;
import zaltevo.v1015api00.symbol.IscsiInterface;
import zaltevo.v1015api00.symbol.NetInterfaceTypeData;
import zaltevo.v1015api00.symbol.SATAInterface;
import zaltevo.v1015api00.symbol.SCSIInterface;
import zaltevo.v1015api00.symbol.SasInterface;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/**
 * An instance is bound to one facade for its whole life. The cached host interface lists and the
 * multiple-controller flag are instance state that nothing here resets, so a fresh view of the
 * array needs a new instance. addControllerNetworkProperties is static and uses only its arguments
 * and the class constants.
 */
public class ControllerProfile
{
    // Utility strings.
    private static final String EMPTY_STRING =          "";
    /**
     * Width budget for one line of the comma-separated volume list built in
     * getControllerVolumeData. The running length is compared with this value before each name
     * after the first is appended; once it reaches 80 or more, the list breaks to a new indented
     * line.
     */
    private static final int    MAX_LINE_LENGTH = 80;
    
    // Table information.
    private static final int TWO_COLUMNS =              2;
    /**
     * Column indices into each row of the DocumentTableCell grids; column 0 holds the label cell
     * and column 1 the value cell.
     */
    private static final int ATTRIBUTE_COLUMN =         0;
    /**
     * The 50 and 40 widths are copied into a fresh columnWidths array by every table-building
     * method, so every table in this section has the same column layout.
     */
    private static final int ATTRIBUTE_COLUMN_WIDTH =   50;
    private static final int VALUE_COLUMN =             1;
    private static final int VALUE_COLUMN_WIDTH =       40;
    
    /**
     * These are only initial StringBuffer capacities for the volume list; a StringBuffer grows
     * past them, so a long volume list is not cut off.
     */
    private static final int VOLUME_DATA_STRING_SIZE = 1024;
    private static final int TEMP_VOLUME_DATA_STRING_SIZE = 512;

    /**
     * Matched in a switch against EthernetInterface.getSpeed(); any other reported speed is shown
     * with the UNKNOWN resource string.
     */
    private static final int ETHERNET_PORT_SPEED_10_MBPS =      10;
    private static final int ETHERNET_PORT_SPEED_100_MBPS =     100;
    private static final int ETHERNET_PORT_SPEED_1000_MBPS =    1000;

    /**
     * COMMA alone ends a volume-list line just before a line break, while COMMA_SPACE separates
     * names that stay on the same line.
     */
    private static final String COMMA = ",";
    private static final String COMMA_SPACE = ", ";
    /**
     * Appended to the rlogin "enabled" value and also put in front of the footnote text, so the
     * mark in the table and the footnote below it match.
     */
    private static final String FOOTNOTE_SYMBOL = "*";

    // Localized strings.
    private static final String NOT_AVAILABLE;
    /**
     * The "not available" text is fetched once, when the class is initialized, and reused by
     * validateValue and the cache-size rows. getControllerTimeValue and the fibre topology default
     * look the same key up again on each call.
     */
    static
    {
        // Runs before any instance exists, so Resource has to be usable when this class loads.
        NOT_AVAILABLE                   = Resource.getString("NOT_AVAILABLE");
    }

    // The storage array facade.
    private StorageArrayFacade m_Facade = null;
    
    // Profile data.
    private IOInterfaceTypeData[] m_HostInterfaceListA = null;
    /**
     * Host interface lists for the controllers in slot 1 and slot 2, filled by getHostInterfaces.
     * Null means not yet fetched or the fetch threw. addControllerHostInterfaceData triggers a
     * fetch only while both are null, so once either is set, later calls reuse them.
     */
    private IOInterfaceTypeData[] m_HostInterfaceListB = null;
    /**
     * Set to true by buildControllerSection and never cleared. addControllerPropertiesFor reads it
     * to decide whether to undo the indent it adds after the controller title.
     */
    private boolean m_MultipleControllerContext = false;

    /**
     * Creates a controller profile for the given facade.
     */
    public ControllerProfile(StorageArrayFacade facade)
    {
        // Stored without a check; it must be non-null, because every instance method except
        // getStatusString and the small lookup helpers dereferences it.
        m_Facade = facade;
    }

    /**
     * Builds the controller section.
     */
    void buildControllerSection(DocumentWrapper controllerSection)
    {
        // Get the instances.
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        // Receives the controllers in ascending slot order through the insertion sort below. Using
        // a Vector keeps insertElementAt available for placing each controller.
        Vector sortedControllerInfo = new Vector();
        // A single reusable argument slot for MessageFormat.format, used here only for the
        // controller count.
        Object[] arguments = new Object[1];

        // Add the controllers sorted by slot ID.
        for (int i = 0; i < controllers.length; i++)
        {
            // Controllers with no physical location are dropped completely: they are not sorted,
            // not counted and get no profile, because the sort key comes from that location.
            if (controllers[i].getPhysicalLocation() != null)
            {
                int j;
                // Insertion sort: scan for the first entry whose slot is strictly greater and
                // insert in front of it. Example with slots 2, 1, 2 in input order: [2], then 1 <
                // 2 gives [1, 2], then the second 2 finds no greater slot and is appended, giving
                // [1, 2, 2]. Equal slots keep their input order because the test is strict.
                for (j = 0; j < sortedControllerInfo.size(); j++)
                {
                    if (controllers[i].getPhysicalLocation().getSlot() <
                        ((ControllerInfo) sortedControllerInfo.elementAt(j)).getPhysicalLocation().getSlot())
                    {
                        sortedControllerInfo.insertElementAt(controllers[i], j);
                        break;
                    }
                }
                // j equals the size only when the loop ran to the end without a break, meaning no
                // entry had a larger slot; the controller then goes at the end. With an empty
                // Vector the loop does not run, so the first controller is always appended here.
                if (j == sortedControllerInfo.size())
                {
                    sortedControllerInfo.addElement(controllers[i]);
                }
            }
        }

        // Add the number of controllers.
        controllerSection.addTextLine(Resource.getString("PROFILE_CONTROLLERS"));
        // The count is of located controllers only. With three controllers where one has no
        // physical location, "2" is printed and two profiles follow.
        arguments[0] = Integer.toString(sortedControllerInfo.size());
        controllerSection.addTextLine("   " +
            MessageFormat.format(Resource.getString("PROFILE_NUM_CONTROLLERS"), arguments));
        controllerSection.addNewLine();
        // Indents all controller profiles under the count line; balanced by the unindent after the
        // loop.
        controllerSection.indent();

        // Add controller information.
        m_MultipleControllerContext = true;
        // The flag has already been set to true, so each addControllerPropertiesFor call below
        // undoes the indent it adds after the controller title and the following output lines up
        // again.
        for (int i = 0; i < sortedControllerInfo.size(); i++)
        {
            addControllerProfileFor((ControllerInfo) sortedControllerInfo.elementAt(i), controllerSection);
        }
        // Restores the indent level that was in effect before buildControllerSection, so the
        // caller's next section is unaffected.
        controllerSection.unindent();
    }

    /**
     * Adds a controller and its interfaces to the wrapper object.
     */
    public void addControllerProfileFor(ControllerInfo controller, DocumentWrapper controllersSection)
    {
        // Paired with the unindent at the end of this method so that every profile leaves the
        // wrapper's indent as it found it, whichever branch runs.
        controllersSection.indent();
        
        // Add the controller summary.
        addControllerSummaryFor(controller, controllersSection);

        // If the controller has not failed or been removed, add the controller's interface data.
        if (controller.getStatus().getValue() != 2 &&
            controller.getStatus().getValue() != 3)
        {
            // Status values 2 and 3 are the ones getStatusString shows as failed and removed. For
            // those, only the summary is written, because their drive and host interface data is
            // not shown. Drive interfaces come first, then host interfaces.
            addControllerDriveInterfaceData(controller, controllersSection);
            addControllerHostInterfaceData(controller, controllersSection);
        }

        controllersSection.unindent(); 
        // Blank line separating this controller's profile from the next one written by
        // buildControllerSection.
        controllersSection.addNewLine();
    }

    /**
     * Builds the controller summary text.
     */
    String buildControllerSummaryFor(ControllerInfo controller)
    {
        // A text-only wrapper collects the same summary that addControllerSummaryFor writes into a
        // document, so callers can get it as one String. Its contents are read only after the
        // whole summary has been added.
        TextDocumentWrapper controllerSummary = new TextDocumentWrapper();
        addControllerSummaryFor(controller, controllerSummary);
        
        return controllerSummary.getContents().toString();
    }

    /**
     * Summary text for a controller.
     */
    public void addControllerSummaryFor(ControllerInfo controller, DocumentWrapper controllerSummary)
    {
        // Add the controller properties and network properties.
        addControllerPropertiesFor(controller, controllerSummary);
        // getControllerVolumeData returns an empty String for a removed controller (status 3), so
        // an empty text line is added in that case.
        controllerSummary.addTextLine(getControllerVolumeData(controller));
        // The network section is static and takes the controller directly; it writes nothing for a
        // null or removed controller.
        addControllerNetworkProperties(controller, controllerSummary);
        controllerSummary.addNewLine();
    }

    /**
     * Add the properties for a controller.
     */
    public void addControllerPropertiesFor(ControllerInfo controller, DocumentWrapper controllerSummary)
    {
        // Create the arguments array and the table info.
        Object[] arguments = new Object[2];
        // Stays null unless the controller's status is 1, in which case the optimal icon is looked
        // up for the status value cell.
        URL iconURL = null;
        int[] columnWidths = new int[TWO_COLUMNS];
        columnWidths[ATTRIBUTE_COLUMN] = ATTRIBUTE_COLUMN_WIDTH;
        columnWidths[VALUE_COLUMN] = VALUE_COLUMN_WIDTH;
        // attributes and values are parallel lists: every row adds exactly one cell to each. The
        // copy loops index both with the same counter, so a row added to only one list would
        // misalign every later row or make Vector.get throw ArrayIndexOutOfBoundsException.
        Vector attributes = new Vector();
        Vector values = new Vector();

        // With a null controller nothing is written at all, not even a title or blank line.
        if (controller != null)
        {
            // Add the controller name and number; tray ID -1 means no tray.
            if (controller.getLocationInfo().getTrayInfo().getTrayId() == -1)
            {
                // With tray ID -1 the title names only the controller's slot; the other branch
                // also fills argument 0 with the tray ID and argument 1 with the slot name.
                arguments[0] = controller.getControllerSlotName();

                // Status 2 selects the "old data" variant of the title, marking the details that
                // follow as possibly stale for a failed controller.
                if (controller.getStatus().getValue() == 2)
                {
                    controllerSummary.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONTROLLER_IN_OLD_DATA"), arguments),
                        1);
                }
                else
                {
                    controllerSummary.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONTROLLER_IN"), arguments),
                        1);
                }
            }
            else
            {
                // Integer.toString is used so MessageFormat receives a String and prints the tray
                // ID exactly as is, without number grouping.
                arguments[0] = Integer.toString(controller.getLocationInfo().getTrayInfo().getTrayId());
                arguments[1] = controller.getControllerSlotName();
                if (controller.getStatus().getValue() == 2)
                {
                    controllerSummary.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONTROLLER_IN_TRAY_OLD_DATA"), arguments),
                        1);
                }
                else
                {
                    controllerSummary.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONTROLLER_IN_TRAY"), arguments),
                        1);
                }
            }
            
            // A one-space line spaces the title from the table. The indent that follows is undone
            // on the removed-controller return and, otherwise, only when
            // m_MultipleControllerContext is true.
            controllerSummary.addTextLine(" ");
            controllerSummary.indent();

            // Status.
            DocumentTableCell attributeCell = new DocumentTableCell();
            attributeCell.setText(Resource.getString("PROFILE_CONTROLLER_STATUS"));
            // Attribute flag 1 is set on section-level labels such as this one, while the indented
            // sub-rows below are built with the plain one-argument constructor.
            attributeCell.setAttributes(1);
            attributes.add(attributeCell);

            DocumentTableCell valueCell = new DocumentTableCell();
            valueCell.setAttributes(1);
            valueCell.setText(getStatusString(controller));
            // Only status 1 (shown as online by getStatusString) gets an icon; every other status
            // keeps a plain text value.
            if (controller.getStatus().getValue() == 1)
            {
                try
                {
                    iconURL = Resource.getIconURL("ICON_STORAGE_ARRAY_OPTIMAL");
                }
                catch (Exception e)
                {
                    iconURL = null;
                    // An icon lookup failure is logged and leaves iconURL null, so the status row
                    // is still written, only without an icon.
                    Trace.println(79, "Failed to get icon image file: " + e.toString());
                }
            }
            if (iconURL != null) valueCell.setIconURL(iconURL);
            values.add(valueCell);

            // One empty cell object is put in both columns to make a blank spacer row after the
            // status.
            attributeCell = new DocumentTableCell();
            attributes.add(attributeCell);
            values.add(attributeCell);

            // Stop if removed.
            if (controller.getStatus().getValue() == 3)
            {
                // A removed controller (status 3) gets a two-row table: status plus the spacer.
                // The method undoes its indent and returns, so version, hardware, cache, host
                // board and time rows are never collected for it.
                DocumentTableCell[][] removedData = new DocumentTableCell[attributes.size()][TWO_COLUMNS];
                for (int i = 0; i < attributes.size(); i++)
                {
                    removedData[i][ATTRIBUTE_COLUMN] = (DocumentTableCell) attributes.get(i);
                    removedData[i][VALUE_COLUMN] = (DocumentTableCell) values.get(i);
                }
                controllerSummary.addTable(removedData, columnWidths);
                controllerSummary.unindent();
                return;
            }

            // Active Area.
            attributeCell = new DocumentTableCell();
            attributeCell.setText(Resource.getString("PROFILE_CONTROLLER_ACTIVE_AREA"));
            attributeCell.setAttributes(1);
            attributes.add(attributeCell);

            // A heading row with a single space as its value; the version rows under it carry
            // deeper leading spaces in their labels.
            valueCell = new DocumentTableCell(" ");
            values.add(valueCell);
            
            // Active Area Firmware Version.
            attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_FIRMWARE_VERSION")));
            // Every value passes through validateValue, so a null or all-blank version is shown as
            // the not-available text instead of an empty cell.
            String str = controller.getAppVersion();
            values.add(new DocumentTableCell(validateValue(str)));

            // Active Area Appware Version.
            attributes.add(new DocumentTableCell("      " + Resource.getString("PROFILE_APPWARE_VERSION")));
            str = controller.getAppVersion();
            values.add(new DocumentTableCell(validateValue(str)));

            // Active Area Bootware Version.
            attributes.add(new DocumentTableCell("      " + Resource.getString("PROFILE_BOOTWARE_VERSION")));
            str = controller.getBootVersion();
            values.add(new DocumentTableCell(validateValue(str)));
            
            // Active Area NVSRAM Version.
            attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_NVSRAM_VERSION")));
            // The NVSRAM version comes from the storage array info, not from the controller, so
            // each controller's profile shows the same value here.
            str = m_Facade.getStorageArrayInfo().getNvsramVersionString();
            values.add(new DocumentTableCell(validateValue(str)));

            // Staged Area. 
            attributeCell = new DocumentTableCell();
            attributeCell.setText(Resource.getString("PROFILE_CONTROLLER_STAGED_AREA"));
            attributeCell.setAttributes(1);
            attributes.add(attributeCell);
            valueCell = new DocumentTableCell(" ");
            values.add(valueCell);
            
            // Staged Area Firmware Version
            if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
            {
                str = Convert.toVersionString(
                                    m_Facade.getStorageArrayInfo().getStagedFirmware().getAppVersion());
            }
            else
            {
                if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
                {
                    str = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
                }
                else
                {
                    str = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
                }
            }
            attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_FIRMWARE_VERSION")));
            values.add(new DocumentTableCell(validateValue(str)));

            // Staged Area Appware Version.
            attributes.add(new DocumentTableCell("      " + Resource.getString("PROFILE_APPWARE_VERSION")));
            // The appware row reuses str as computed for the staged firmware row just above, so
            // both rows show the same text.
            values.add(new DocumentTableCell(validateValue(str)));

            // Staged Area Bootware Version
            if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
            {
                str = Convert.toVersionString(
                                    m_Facade.getStorageArrayInfo().getStagedFirmware().getBootVersion());
            }
            else
            {
                if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
                {
                    str = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
                }
                else
                {
                    str = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
                }
            }
            attributes.add(new DocumentTableCell("      " + Resource.getString("PROFILE_BOOTWARE_VERSION")));
            values.add(new DocumentTableCell(validateValue(str)));
            
            // Staged Area NVSRAM Version
            if (m_Facade.getStorageArrayInfo().isStagedAreaValid() && SamUtilities.stagedNVSRAMValid(m_Facade.getStorageArrayInfo()))
            {
                str = SamUtilities.trimByteArray(
                                    m_Facade.getStorageArrayInfo().getStagedFirmware().getNvsramVersion());
            }
            else
            {
                if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
                {
                    str = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
                }
                else
                {
                    str = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
                }
            }
            attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_NVSRAM_VERSION")));
            values.add(new DocumentTableCell(validateValue(str)));

            // Staged Area Transferred On
            if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
            {
                // The staged timestamp is multiplied by 1000 because java.util.Date takes
                // milliseconds since the epoch; a stored value of 1,500,000,000 becomes
                // 1,500,000,000,000 ms. The long literal makes the product a long, so it cannot
                // overflow int.
                str = new Date(1000L *
                                    m_Facade.getStorageArrayInfo().getStagedFirmware().getTimeStamp()).toString();
            }
            else
            {
                if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
                {
                    str = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
                }
                else
                {
                    str = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
                }
            }
            attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON")));
            values.add(new DocumentTableCell(validateValue(str)));

            // ALPA Data, only for a fibre first drive interface.
            IOInterfaceTypeData[] driveInterfaces = controller.getDriveInterfaces();
            // The condition needs i == 0, so at most one ALPA group is added: only when the first
            // drive interface is type 2 (fibre). Fibre interfaces later in the array add nothing
            // here.
            for(int i=0; i < driveInterfaces.length; i++)
            {
                if (driveInterfaces[i].getInterfaceType().getValue() == 2 && i == 0)
                {
                    // Current ALPA.
                    attributeCell = new DocumentTableCell();
                    attributeCell.setText(Resource.getString("PROFILE_CONTROLLER_CURRENT_ID_ALPA"));
                    attributeCell.setAttributes(1);
                    attributes.add(attributeCell);
                    valueCell = new DocumentTableCell(" ");
                    values.add(valueCell);
            
                    // Wrapped in an Integer, the channel goes through MessageFormat's number
                    // formatting, which applies locale grouping to large values. It fills the
                    // drive-channel label, while the loop ID becomes the value.
                    arguments[0] = new Integer(driveInterfaces[i].getFibre().getChannel());
                    attributes.add(new DocumentTableCell("   " +
                        MessageFormat.format(Resource.getString("PROFILE_CONTROLLER_ON_DRIVE_CHANNEL"), arguments)));

                    str = FibreChannelUtils.formatLoopID(driveInterfaces[i].getFibre().getLoopID());
                    values.add(new DocumentTableCell(validateValue(str)));
                }
            }

            // CRU part number.
            attributes.add(new DocumentTableCell(Resource.getString("CONTROLLER_CRU_PART_NUMBER")));
            str = controller.getOemPartNumber();
            values.add(new DocumentTableCell(validateValue(str)));

            // Board Model.
            attributes.add(new DocumentTableCell(Resource.getString("CONTROLLER_BOARD_ID")));
            str = controller.getBoardID();
            values.add(new DocumentTableCell(validateValue(str)));

            // Submodel ID, if supported.
            if (controller.getSubmodelSupported())
            {
                attributes.add(new DocumentTableCell(Resource.getString("CONTROLLER_SUBMODEL_ID")));
                str = controller.getBoardSubmodelID();
                values.add(new DocumentTableCell(validateValue(str)));
            }

            // Product ID.
            attributes.add(new DocumentTableCell(Resource.getString("CONTROLLER_PRODUCT_ID")));
            str = controller.getProductID();
            values.add(new DocumentTableCell(validateValue(str)));

            // Revision Level.
            attributes.add(new DocumentTableCell(Resource.getString("CONTROLLER_PRODUCT_REV_LEVEL")));
            str = controller.getProductRevLevel();
            values.add(new DocumentTableCell(validateValue(str)));

            // Serial Number.
            attributes.add(new DocumentTableCell(Resource.getString("CONTROLLER_SERIAL_NUMBER")));
            str = controller.getSerialNumber();
            values.add(new DocumentTableCell(validateValue(str)));

            // Date code.
            str = JALUtil.getDateString(controller.getManufacturerDate());
            attributes.add(new DocumentTableCell(Resource.getString("CONTROLLER_DATE_CODE")));
            values.add(new DocumentTableCell(validateValue(str)));

            // Controller Cache data.
            attributeCell = new DocumentTableCell();
            attributeCell.setText(Resource.getString("CONTROLLER_CACHE"));
            attributeCell.setAttributes(1);
            attributes.add(attributeCell);
            valueCell = new DocumentTableCell(" ");
            values.add(valueCell);
            
            // Physical Cache Memory Size (MB).
            str = Integer.toString(controller.getPhysicalCacheMemorySize());
            attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_PHYSICAL_CACHE_MEMORY_SIZE")));
            if (str.equals(EMPTY_STRING))
            {
                values.add(new DocumentTableCell(NOT_AVAILABLE));
            }
            else
            {
                arguments[0] = str;
                values.add(new DocumentTableCell(MessageFormat.format(
                    Resource.getString("CONTROLLER_CACHE_IN_MB"), arguments)));
            }

            // Accessible Cache Memory Size (MB).
            str = Integer.toString(controller.getCacheMemorySize());
            attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_ACCESSIBLE_CACHE_MEMORY_SIZE")));
            if (str.equals(EMPTY_STRING))
            {
                values.add(new DocumentTableCell(NOT_AVAILABLE));
            }
            else
            {
                arguments[0] = str;
                values.add(new DocumentTableCell(MessageFormat.format(
                    Resource.getString("CONTROLLER_CACHE_IN_MB"), arguments)));
            }

            // Processor Memory Size.
            str = Integer.toString(controller.getProcessorMemorySize());
            attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_PROCESSOR_CACHE_SIZE")));
            if (str.equals(EMPTY_STRING))
            {
                values.add(new DocumentTableCell(NOT_AVAILABLE));
            }
            else
            {
                arguments[0] = str;
                values.add(new DocumentTableCell(MessageFormat.format(
                    Resource.getString("CONTROLLER_CACHE_IN_MB"), arguments)));
            }

            // Host Board data.
            HostBoard[] hostBoards = m_Facade.getStorageArrayInfo().getHostBoards();
            for(int j=0; j < hostBoards.length; j++)
            {
                if (controller.equals(m_Facade.getStorageArrayInfo().getControllerInfoFor(hostBoards[j].getParentController())))
                {
                    // Add host board heading.
                    attributeCell = new DocumentTableCell();
                    attributeCell.setText(Resource.getString("HOST_INTERFACE_BOARD"));
                    attributeCell.setAttributes(1);
                    attributes.add(attributeCell);

                    valueCell = new DocumentTableCell(" ");
                    values.add(valueCell);
 
                    // Board Model.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_MODEL")));
                    // The board model row is filled from the controller's getHostBoardID, while
                    // serial, date, part number and vendor are filled from the board itself.
                    str = controller.getHostBoardID();
                    values.add(new DocumentTableCell(validateValue(str)));
                    
                    // Status.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_STATUS")));
                    // Only board status 2 is shown as needing attention; any other value,
                    // including unknown ones, is shown as optimal.
                    switch(hostBoards[j].getStatus().getValue())
                    {
                        case 2:
                            str = Resource.getString("NEED_ATTENTION");
                            break;
                        default:
                            str = Resource.getString("OPTIMAL");
                            break;
                    }
                    values.add(new DocumentTableCell(str));
                    
                    // Serial Number.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_SERIAL")));
                    str = hostBoards[j].getSerialNumber();
                    values.add(new DocumentTableCell(validateValue(str)));
 
                    // Date of Manufacture.
                    str = JALUtil.getDateString(hostBoards[j].getManufacturerDate());
                    attributes.add(new DocumentTableCell("   " + Resource.getString("DATE_OF_MANUFACTURE")));
                    values.add(new DocumentTableCell(validateValue(str)));
                    
                    // Part Number.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PART_NUMBER")));
                    str = hostBoards[j].getPartNumber();
                    values.add(new DocumentTableCell(validateValue(str)));
                    
                    // Vendor Name.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("VENDOR")));
                    str = hostBoards[j].getVendorName();
                    values.add(new DocumentTableCell(validateValue(str)));
                }
            }
            
            // Time.
            arguments[0] = " ";
            attributes.add(new DocumentTableCell(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), arguments)));
            // Calls the facade for the controller time once for each controller profile; a failed
            // call or a zero time gives the not-available text.
            String time = getControllerTimeValue(controller);
            values.add(new DocumentTableCell(validateValue(time)));

            // Add the table data to the controller summary.
            DocumentTableCell[][] data = new DocumentTableCell[attributes.size()][TWO_COLUMNS];
            
            // Copies the parallel lists into the row-by-column grid that addTable takes. The grid
            // has as many rows as attributes, which must equal the size of values.
            for (int i = 0; i < attributes.size(); i++)
            {
               data[i][ATTRIBUTE_COLUMN] = (DocumentTableCell) attributes.get(i);
               data[i][VALUE_COLUMN] = (DocumentTableCell) values.get(i);
            }
            controllerSummary.addTable(data, columnWidths);
            
            // Only when m_MultipleControllerContext is set is the indent added after the title
            // undone here; otherwise it stays in effect for whatever the caller writes next into
            // this wrapper.
            if (m_MultipleControllerContext)
            {
                controllerSummary.unindent();
            }
            controllerSummary.addNewLine();
        }
    }
    
    /**
     * Returns a string representation of a controller's status.
     */
    public String getStatusString(ControllerInfo controller)
    {
        // Maps status values 1 through 6 to resource strings; any other value gives an empty
        // String, not null, so callers can concatenate or show it without a null check.
        String str = new String();
        switch(controller.getStatus().getValue())
        {
            case 1:
                str = Resource.getString("ONLINE");
                break;
            case 2:
                str = Resource.getString("FAILED");
                break;
            case 3:
                str = Resource.getString("REMOVED");
                break;
            case 4:
                str = Resource.getString("CONTROLLER_RPA_PAR_ERR");
                break;
            case 5:
                str = Resource.getString("IN_SERVICE_MODE");
                break;
            case 6:
                str = Resource.getString("SUSPENDED");
                break;
            default:
                str = EMPTY_STRING;
                break;
        }
        return str;
    }

    /**
     * Returns the Controller time as a string.
     */
    public String getControllerTime(ControllerInfo controller)
    {
        // Puts the time value into the CONTROLLER_TIME pattern as argument 0, giving one combined
        // line. The properties table instead keeps label and value in separate cells.
        Object[] arguments = new Object[1];
        StringBuffer time = new StringBuffer();

        arguments[0] = getControllerTimeValue(controller);
        time.append(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), arguments));
        
        return time.toString();
    }

    /**
     * Returns the controller time value as a string.
     */
    public String getControllerTimeValue(ControllerInfo controller)
    {
        // Returns the not-available text in two cases: the facade call throws, or the chosen
        // controller time is 0. Otherwise the time is converted to Date.toString text.
        String time = new String();
        ControllerTime timeObj = null;

        try
        {
            // Any exception from the facade is caught and turned into the not-available result, so
            // a failed time query never stops the profile from being built.
            timeObj = m_Facade.getControllerTime();
        }
        catch (Exception e)
        {
            return Resource.getString("NOT_AVAILABLE");
        }
        long temp;
        // Slot 1 is controller A.
        if (controller.getLocationInfo().getSlot() == 1)
        {
            // Slot 1 reads the A time; every other slot, including 2 and any unexpected value,
            // reads the B time.
            temp = timeObj.getControllerATime();
        }
        else
        {
            temp = timeObj.getControllerBTime();
        }
        // Zero is treated as "no time reported", not as the epoch, so it never prints as the start
        // of 1970.
        if (temp == 0)
        {
            time = Resource.getString("NOT_AVAILABLE");
        }
        else
        {
            // The controller reports seconds, and Date needs milliseconds; 1,600,000,000 seconds
            // becomes 1,600,000,000,000 ms. The multiplication is done in long arithmetic.
            time = new Date(temp * 1000L).toString();
        }
        return time;
    }

    /**
     * Adds the network information to a controller.
     */
    public static void addControllerNetworkProperties(ControllerInfo controller, DocumentWrapper controllerSummary)
    {
        // String data representations.
        String indent = "   ";
        // indent starts at three spaces and becomes six once a port with IPv6 enabled is
        // processed. It is not reset in the loop, so later ports keep the six-space indent.
        String str = null;
        boolean activeNetworkInterface = false;
        boolean footnoteNeeded = false;

        // Define tables and vectors for the different types of data that will be added to the output StringBuffers.
        DocumentTableCell[][] generalTable = null;
        DocumentTableCell[][] resultTable = null;
        Vector attributes = null;
        Vector values = null;
        DocumentTableCell attributeCell = null;
        DocumentTableCell valueCell = null;
        int[] columnWidths = new int[TWO_COLUMNS];
        columnWidths[ATTRIBUTE_COLUMN] = ATTRIBUTE_COLUMN_WIDTH;
        columnWidths[VALUE_COLUMN] = VALUE_COLUMN_WIDTH;
        // Host name and rlogin status are taken from the first ethernet port only (each is set
        // only while null), and appear in a separate table printed before the port table.
        DocumentTableCell hostNameCell = null;
        DocumentTableCell rloginStatusCell = null;
        
        // Create the arguments array.
        Object[] arguments = new Object[1];

        // Nothing is written for a null or removed (status 3) controller. Otherwise all ports'
        // rows go into one set of parallel lists.
        if (controller != null && controller.getStatus().getValue() != 3)
        {
            NetInterfaceTypeData[] netInterfaces = controller.getNetInterfaces();
            attributes = new Vector();
            values = new Vector();
    
            // Only network interfaces of type 1 (the ethernet branch) add rows; other types are
            // skipped, and if no port is of type 1, a single "none" row is added after the loop.
            for(int j=0; j < netInterfaces.length; j++)
            {
                //*************************** ETHERNET ******************************//
                if (netInterfaces[j].getInterfaceType().getValue() == 1)
                {
                    EthernetInterface eNetIface = netInterfaces[j].getEthernet();
                    activeNetworkInterface = true;
                    attributeCell = new DocumentTableCell();
                    attributeCell.setText(Resource.getString("CONTROLLER_ETHERNET_PORT"));
                    attributeCell.setAttributes(1);
                    attributes.add(attributeCell);
                    // The port label row is marked with attribute flag 1 and shows the ethernet
                    // channel number as its value.
                    values.add(new DocumentTableCell(Integer.toString(eNetIface.getChannel())));

                    // MAC Address.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_MAC_ADDRESS")));
                    // The MAC address bytes are turned into text by SamUtilities and written
                    // without validateValue, so whatever that helper returns is shown as is.
                    str = SamUtilities.macAddressToString(eNetIface.getMacAddr());
                    values.add(new DocumentTableCell(str));
                    
                    // Link Speed Negotiation Mode.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_NEGOTIATION_MODE")));
                    // Configured speed setting value 1 is shown as auto-negotiation; every other
                    // value is shown as a manual setting.
                    str = (netInterfaces[j].getEthernet().getConfiguredSpeedSetting().getValue() == 1)
                            ? Resource.getString("CONTROLLER_AUTO_NEGOTIATE") : Resource.getString("CONTROLLER_MANUAL_SETTING");
                    values.add(new DocumentTableCell(str));

                    // Configured Port Speed.
                    switch(netInterfaces[j].getEthernet().getSpeed())
                    {
                        // Matches the port's reported speed against the 10, 100 and 1000
                        // constants; for example, a reported 100 selects the 100 Mbps resource
                        // string, and 10000 would fall to UNKNOWN.
                        case ETHERNET_PORT_SPEED_10_MBPS:
                            str = Resource.getString("ETHERNET_PORT_SPEED_10_MBPS");
                            break;
                        case ETHERNET_PORT_SPEED_100_MBPS:
                            str = Resource.getString("ETHERNET_PORT_SPEED_100_MBPS");
                            break;
                        case ETHERNET_PORT_SPEED_1000_MBPS:
                            str = Resource.getString("ETHERNET_PORT_SPEED_1000_MBPS");
                            break;
                        default:
                            str = Resource.getString("UNKNOWN");
                            break;
                    }
                    attributes.add(new DocumentTableCell("      " + Resource.getString("CONTROLLER_PORT_SPEED")));
                    values.add(new DocumentTableCell(str));

                    // Duplex Mode.
                    attributes.add(new DocumentTableCell("      " + Resource.getString("CONTROLLER_DUPLEX_MODE")));
                    values.add(new DocumentTableCell(
                        netInterfaces[j].getEthernet().getFullDuplex() ? Resource.getString("CONTROLLER_FULL_DUPLEX") :
                                                                         Resource.getString("CONTROLLER_HALF_DUPLEX")));

                    // When IPv6 is enabled, show the IPv4 enabled state and indent the IPv4 settings under it.
                    if (eNetIface.getIpv6Enabled())
                    {
                        // With IPv6 on, an extra IPv4 enabled/disabled row is added and the IPv4
                        // rows below are indented one level deeper, under it.
                        indent = "      ";
                        str = (netInterfaces[j].getEthernet().getIpv4Enabled()) ? Resource.getString("CONTROLLER_ENABLED") : 
                                                                                  Resource.getString("CONTROLLER_DISABLED");
                        attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_IPV4_SETTINGS")));
                        values.add(new DocumentTableCell(str));
                    }

                    // Configuration method.
                    str = (eNetIface.getBootpUsed()) ? Resource.getString("CONTROLLER_DHCP_BOOTP") :
                                                       Resource.getString("CONTROLLER_STATIC");
                    // The configuration row shows DHCP/BOOTP when getBootpUsed is true, otherwise
                    // static, and uses the current indent.
                    attributes.add(new DocumentTableCell(indent + Resource.getString("CONTROLLER_CONFIGURATION")));
                    values.add(new DocumentTableCell(str));

                    // IP Address.
                    attributes.add(new DocumentTableCell(indent + Resource.getString("CONTROLLER_IP_ADDRESS")));
                    // Address, subnet mask and gateway all pass through
                    // SamUtilities.ipAddressToString and are written without validateValue.
                    str = SamUtilities.ipAddressToString(eNetIface.getIp());
                    values.add(new DocumentTableCell(str));

                    // Subnet Mask.
                    attributes.add(new DocumentTableCell(indent + Resource.getString("CONTROLLER_SUBNET_MASK")));
                    str = SamUtilities.ipAddressToString(eNetIface.getSubnetMask());
                    values.add(new DocumentTableCell(str));

                    // Gateway Address.
                    attributes.add(new DocumentTableCell(indent + Resource.getString("CONTROLLER_GATEWAY")));
                    str = SamUtilities.ipAddressToString(eNetIface.getGatewayIp());
                    values.add(new DocumentTableCell(str));

                    // IPv6.
                    if (netInterfaces[j].getEthernet().getIpv6Enabled())
                    {
                        // IPv6 enabled.
                        attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_IPV6_SETTINGS")));
                        values.add(new DocumentTableCell(Resource.getString("CONTROLLER_ENABLED")));

                        // IPv6 address configuration method value 1 is shown as stateless; any
                        // other value is shown as static.
                        str = (netInterfaces[j].getEthernet().getIpv6AddressConfigMethod().getValue() == 1) ? 
                                    Resource.getString("CONTROLLER_IPV6_CONFIG_STATELESS") :
                                    Resource.getString("CONTROLLER_IPV6_CONFIG_STATIC");
                        attributes.add(new DocumentTableCell(indent + Resource.getString("CONTROLLER_AUTO_CONFIGURATION")));
                        values.add(new DocumentTableCell(str));

                        // Local IPv6 address; show the "Unknown" string if it is missing.
                        IpV6AddressData netInterfaceLocalIP = netInterfaces[j].getEthernet().getIpv6LocalAddress();
                        // The UNKNOWN text is the default, and a formatted address replaces it
                        // only when the port reports a local IPv6 address, so the row is always
                        // present.
                        str = Resource.getString("UNKNOWN");
                        if (netInterfaceLocalIP != null)
                        {
                            // The raw IPv6 address is wrapped in an IpVxAddress with address type
                            // 1 set, so that SamUtilities.getStringForSYMbolIpAddress can format
                            // it. The same wrapping is repeated for routable and router addresses
                            // below.
                            IpVxAddress targetIP = new IpVxAddress();
                            IpAddressType addressType = new IpAddressType();
                            addressType.setValue(1);
                            targetIP.setAddressType(addressType);
                            targetIP.setIpv6Address(netInterfaceLocalIP.getAddress());
                            str = SamUtilities.getStringForSYMbolIpAddress(targetIP);
                        }
                        attributes.add(new DocumentTableCell(indent + Resource.getString("CONTROLLER_LOCAL_IP_ADDRESS")));
                        values.add(new DocumentTableCell(str));

                        // Add the routable IP address(s).
                        IpV6AddressData[] routableIPData = netInterfaces[j].getEthernet().getIpv6PortRoutableAddresses();
                        // The count picks the label key: with one address the single-address label
                        // is used, with two or more the numbered label gets the zero-based index
                        // as argument 0. Two addresses therefore produce labels formatted with 0
                        // and 1; an empty array adds no rows.
                        int noMultiIPv6Routers = routableIPData.length;
                        for (int noRoutable = 0; noRoutable < noMultiIPv6Routers; noRoutable++)
                        {
                            IpV6AddressData netInterfaceRoutableIP = routableIPData[noRoutable];
                            str = Resource.getString("UNKNOWN");
                            arguments[0] = new Integer(noRoutable);
                            if (netInterfaceRoutableIP != null)
                            {
                                IpVxAddress targetIP = new IpVxAddress();
                                IpAddressType addressType = new IpAddressType();
                                addressType.setValue(1);
                                targetIP.setAddressType(addressType);
                                targetIP.setIpv6Address(netInterfaceRoutableIP.getAddress());
                                str = SamUtilities.getStringForSYMbolIpAddress(targetIP);
                            }
                            attributes.add(new DocumentTableCell(indent +
                                MessageFormat.format(Resource.getString((noMultiIPv6Routers == 1) ?
                                           "CONTROLLER_SINGLE_ROUTABLE_IP_ADDRESS" : "CONTROLLER_ROUTABLE_IP_ADDRESS"), arguments)));
                            values.add(new DocumentTableCell(str));
                        }

                        // Add the candidate default router IP address(s).
                        IpV6AddressData[] linkLocalIPData = controller.getNetworkSettings().getIpv6CandidateDefaultRouterAddresses();
                        // Candidate default routers come from the controller's network settings,
                        // not from this port, so every IPv6-enabled port repeats the same router
                        // rows.
                        noMultiIPv6Routers = linkLocalIPData.length;
                        for (int noLinkLocal = 0; noLinkLocal < noMultiIPv6Routers; noLinkLocal++)
                        {
                            IpV6AddressData netInterfaceLinkLocalIP = linkLocalIPData[noLinkLocal];
                            str = Resource.getString("UNKNOWN");
                            arguments[0] = new Integer(noLinkLocal);
                            if (netInterfaceLinkLocalIP != null)
                            {
                                IpVxAddress targetIP = new IpVxAddress();
                                IpAddressType addressType = new IpAddressType();
                                addressType.setValue(1);
                                targetIP.setAddressType(addressType);
                                targetIP.setIpv6Address(netInterfaceLinkLocalIP.getAddress());
                                str = SamUtilities.getStringForSYMbolIpAddress(targetIP);
                            }
                            attributes.add(new DocumentTableCell(indent +
                                MessageFormat.format(Resource.getString((noMultiIPv6Routers == 1) ?
                                    "CONTROLLER_SINGLE_ROUTER_IP_ADDRESS" : "CONTROLLER_ROUTER_IP_ADDRESS"), arguments)));
                           values.add(new DocumentTableCell(str));
                        }
                    }
                    // A blank row ends each port's block, so several ports in the shared table
                    // stay visually separated.
                    attributes.add(new DocumentTableCell(" "));
                    values.add(new DocumentTableCell(" "));
                    
                    // Host Name and Rlogin status data.
                    if (hostNameCell == null)
                    {
                        // Taken only from the first ethernet port; later ports do not change the
                        // host name or rlogin cells.
                        hostNameCell = new DocumentTableCell(eNetIface.getAlias());
                    }
                    if (rloginStatusCell == null)
                    {
                        rloginStatusCell = new DocumentTableCell();
                        
                        if (eNetIface.getRloginEnabled())
                        {
                            // An enabled rlogin gets a warning icon and a footnote.
                            footnoteNeeded = true;
                            // An enabled rlogin gets the footnote mark, attribute flag 1 and a
                            // warning icon, and sets footnoteNeeded so the explanation is printed
                            // once after the port table.
                            rloginStatusCell.setText(Resource.getString("ENABLED") + FOOTNOTE_SYMBOL);
                            rloginStatusCell.setAttributes(1);
                            try
                            {
                                rloginStatusCell.setIconURL(Resource.getIconURL(ControllerProfile.class, "ICON_WARNING"));
                            }
                            catch (Exception ex)
                            {
                                // A missing warning icon is only logged; the cell keeps its text
                                // and attribute, so the row still reads as enabled with the
                                // footnote mark.
                                Trace.println(79, "Failed to get icon image file: " + ex.toString());
                            }
                        }
                        else
                        {
                            rloginStatusCell.setText(Resource.getString("DISABLED"));
                            rloginStatusCell.setAttributes(1);
                        }
                    }
                }
            }  // End of iterating for network interface data.
            
            // Without any type 1 port, the table holds just this one row saying the ethernet port
            // is none.
            if (activeNetworkInterface == false)
            {
                attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_ETHERNET_PORT")));
                values.add(new DocumentTableCell(Resource.getString("NONE")));
            }

            // Put together the table with the collected contents. 
            generalTable = new DocumentTableCell[attributes.size()][TWO_COLUMNS];
            // The port table is built now, because the attributes and values variables are
            // replaced with new Vectors for the host name table next. It is added to the document
            // only after that table.
            for (int index = 0; index < attributes.size(); index++)
            {
                generalTable[index][ATTRIBUTE_COLUMN] = (DocumentTableCell) attributes.elementAt(index);
                generalTable[index][VALUE_COLUMN] = (DocumentTableCell) values.elementAt(index);
            }

            // Add the host name and rlogin status, if possible.
            if (hostNameCell != null && rloginStatusCell != null)
            {
                // Fresh Vectors are needed here; reusing the old ones would append the host name
                // rows to the data already copied into generalTable.
                attributes = new Vector();
                values = new Vector();
                
                attributeCell = new DocumentTableCell();
                attributeCell.setText(Resource.getString("CONTROLLER_HOST_NAME"));
                attributeCell.setAttributes(1);
                attributes.add(attributeCell);
                values.add(hostNameCell);

                attributeCell = new DocumentTableCell();
                attributeCell.setText("   " + Resource.getString("CONTROLLER_RLOGIN_STATUS"));
                attributeCell.setAttributes(1);
                attributes.add(attributeCell);
                values.add(rloginStatusCell);

                resultTable = new DocumentTableCell[attributes.size()][TWO_COLUMNS];
                for (int index = 0; index < attributes.size(); index++)
                {
                    resultTable[index][ATTRIBUTE_COLUMN] = (DocumentTableCell) attributes.elementAt(index);
                    resultTable[index][VALUE_COLUMN] = (DocumentTableCell) values.elementAt(index);
                }

                // The host name table comes before the port table, followed by a blank line that
                // separates them.
                controllerSummary.addTable(resultTable, columnWidths);
                controllerSummary.addNewLine();
            }

            // Add the table data prepped previously.
            controllerSummary.addTable(generalTable, columnWidths);
            // The footnote is written once, after the port table, and only when the first port's
            // rlogin is enabled.
            if (footnoteNeeded)
            {
                controllerSummary.addTextLine(FOOTNOTE_SYMBOL + Resource.getString("CONTROLLER_RLOGIN_FOOTNOTE"));
            }
        }
    }

    /**
     * Initialize the host interface data for a controller.
     */
    void getHostInterfaces()
    {
        // Fills the slot 1 and slot 2 caches from the facade. Controllers without location info or
        // in other slots are skipped, and a later controller in the same slot overwrites an
        // earlier one's list.
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        for (int j = 0; j < controllers.length; j++)
        {
            // getLocationInfo is checked for null before its slot is read, so such controllers
            // neither fill a cache nor throw here.
            if (controllers[j].getLocationInfo() != null)
            {
                // Slot 1 is controller A, slot 2 is controller B.
                if (controllers[j].getLocationInfo().getSlot() == 1)
                {
                    try
                    {
                        // A failed fetch is caught and leaves that slot's cache null, so the
                        // caller falls back to the controller's own host interface data.
                        m_HostInterfaceListA = m_Facade.getControllerHostInterfaces(controllers[j]);
                    }
                    catch (Exception e)
                    {
                        m_HostInterfaceListA = null;
                    }
                }
                else if (controllers[j].getLocationInfo().getSlot() == 2)
                {
                    try
                    {
                        m_HostInterfaceListB = m_Facade.getControllerHostInterfaces(controllers[j]);
                    }
                    catch (Exception e)
                    {
                        m_HostInterfaceListB = null;
                    }
                }
            }
        }
    }

    /**
     * Adds host interface data for a controller.
     */
    private void addControllerHostInterfaceData(ControllerInfo controller, DocumentWrapper controllerSummary)
    {
        // Local data members.
        Object[] arguments = new Object[1];
        Object[] args = new Object[2];
        String dataBuffer = "";
        String str = null;
        Vector attributes = new Vector();
        Vector values = new Vector();
        DocumentTableCell[][] data = null;
        DocumentTableCell attributeCell = null;
        IOInterfaceTypeData[] hostInterfaceList = null;
        int[] attributeColumnWidth = new int[TWO_COLUMNS];
        attributeColumnWidth[ATTRIBUTE_COLUMN] = ATTRIBUTE_COLUMN_WIDTH;
        attributeColumnWidth[VALUE_COLUMN] = VALUE_COLUMN_WIDTH;
        
        // The facade is queried only while both caches are empty, so for a profile of several
        // controllers the lists are normally fetched once. If both fetches failed, the next call
        // tries again.
        if (m_HostInterfaceListA == null && m_HostInterfaceListB == null)
        {
            getHostInterfaces();
        }

        // Get the host interface data for this controller.
        // If a controller is in slot A then use hostInterfaceListA,
        // if a controller is in slot B then use hostInterfaceListB,
        // else use the controller's own host interfaces.
        if (controller.getLocationInfo() != null &&
            controller.getLocationInfo().getSlot() == 1 && m_HostInterfaceListA != null)
        {
            // Cached data is preferred when this controller is in slot 1 or 2 and that slot's list
            // is available.
            hostInterfaceList = m_HostInterfaceListA;
        }
        else if (controller.getLocationInfo() != null &&
            controller.getLocationInfo().getSlot() == 2 && m_HostInterfaceListB != null)
        {
            hostInterfaceList = m_HostInterfaceListB;
        }
        else
        {
            // In the fallback, a note is added that the host interface data may be old, except for
            // status 2; for that status addControllerProfileFor does not call this method anyway.
            if (controller.getStatus().getValue() != 2)
            {
                controllerSummary.addNewLine();
                controllerSummary.addTextLine(Resource.getString("PROFILE_HOST_IF_OLD_DATA"));
                controllerSummary.addNewLine();
            }
            // The controller's own host interface data; this may be null, in which case the null
            // check below writes no host interface tables.
            hostInterfaceList = controller.getHostInterfaces();
        }

        if (hostInterfaceList != null)
        {
            // Add host interface information based on the type.
            for (int i = 0; i < hostInterfaceList.length; i++)
            {
                // Null entries and entries without an interface type are skipped instead of
                // aborting the remaining interfaces.
                if (hostInterfaceList[i] != null && hostInterfaceList[i].getInterfaceType() != null)
                {
                    switch(hostInterfaceList[i].getInterfaceType().getValue())
                    {
                        // SCSI
                        case 1:  
                            // The lists are shared by all interfaces in this loop, so each case
                            // clears them first; without that, one interface's rows would carry
                            // into the next table. Each interface gets its own table.
                            attributes.clear();
                            values.clear();
    
                            // Set up the SCSI objects used for this part of the profile.
                            SCSIInterface scsi = hostInterfaceList[i].getScsi();

                            // Add the header.
                            attributes.add(new DocumentTableCell(Resource.getString("CONTROLLER_HOST_IF")));
                            values.add(new DocumentTableCell(Resource.getString("CONTROLLER_HOST_IF_SCSI")));

                            // SCSI ID.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_SCSI_ID")));
                            // A SCSI host interface shows only its SCSI ID under the header; no
                            // channel row is added here.
                            values.add(new DocumentTableCell(Integer.toString(scsi.getScsiID())));

                            // Copy in the headers and attributes.
                            data = new DocumentTableCell[attributes.size()][TWO_COLUMNS];
                            for (int j = 0; j < attributes.size(); j++)
                            {
                               data[j][ATTRIBUTE_COLUMN] = (DocumentTableCell) attributes.elementAt(j);
                               data[j][VALUE_COLUMN] = (DocumentTableCell) values.elementAt(j);
                            }
                            controllerSummary.addTable(data, attributeColumnWidth);
                            break;

                        // FIBRE
                        case 2:
                            attributes.clear();
                            values.clear();

                           // Set up the FIBRE objects used for this part of the profile.
                           FibreInterface fibre = hostInterfaceList[i].getFibre();

                           // Add the header and the fibre information.
                           attributeCell = new DocumentTableCell();
                           attributeCell.setText(Resource.getString("CONTROLLER_HOST_IF"));
                           attributeCell.setAttributes(1);
                           attributes.add(attributeCell);
                           values.add(new DocumentTableCell(Resource.getString("CONTROLLER_HOST_IF_FIBRE")));

                           // Channel.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                           // Channel, then current and preferred IDs; both IDs are turned into
                           // text by SamUtilities.idToString, from the loop ID and the hard
                           // address respectively.
                           values.add(new DocumentTableCell(String.valueOf(fibre.getChannel())));

                           // Current ID.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_CURRENT_ID")));
                           values.add(new DocumentTableCell(SamUtilities.idToString(fibre.getLoopID())));

                           // Preferred ID.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_PREFERRED_ID")));
                           values.add(new DocumentTableCell(SamUtilities.idToString(fibre.getHardAddress())));
                           
                           // NL Port ID.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_NL_PORT_ID")));
                           // The port ID bytes are formatted by SamUtilities.byteToString with its
                           // boolean argument set to true.
                           values.add(new DocumentTableCell(SamUtilities.byteToString(fibre.getPortId(), true)));
                           
                           // Max Speed.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")));
                           // Maximum and current speeds are enum-like values turned into text by
                           // SamUtilities.getInterfaceSpeedString, not by the iSCSI-specific
                           // getInterfaceSpeed in this class.
                           String speed = SamUtilities.getInterfaceSpeedString(fibre.getMaximumInterfaceSpeed().getValue());
                           DocumentTableCell valueCell = new DocumentTableCell();
                           valueCell.setText(speed);
                           values.add(valueCell);

                           // Current Speed.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")));
                           speed = SamUtilities.getInterfaceSpeedString(fibre.getCurrentInterfaceSpeed().getValue());
                           valueCell = new DocumentTableCell();
                           valueCell.setText(speed);
                           values.add(valueCell);

                           // Speed Control.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL")));
                           values.add(new DocumentTableCell(SamUtilities.getInterfaceControlString(fibre)));

                           // Link Status.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS")));
                           str = FibreChannelUtils.getLinkStatus(fibre);
                           values.add(new DocumentTableCell(str));

                           // Topology.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_TOPOLOGY")));
                           // Topology values 1 through 4 map to point-to-point, fabric, private
                           // loop and public loop labels; anything else shows the not-available
                           // text, which is looked up by key here, not through the static field.
                           valueCell = new DocumentTableCell();
                           switch(fibre.getTopology().getValue())
                           {
                               case 1:
                                   valueCell.setText(Resource.getString("PROFILE_POINT_TO_POINT"));
                                   break;

                               case 2:
                                   valueCell.setText(Resource.getString("PROFILE_FABRIC_ATTACH"));
                                   break;
                                   
                               case 3:
                                   valueCell.setText(Resource.getString("PROFILE_ARBITRATED_PRIVATE"));
                                   break;
                                 
                               case 4:
                                   valueCell.setText(Resource.getString("PROFILE_ARBITRATED_PUBLIC"));
                                   break;

                               default:
                                   valueCell.setText(Resource.getString("NOT_AVAILABLE"));
                                   break;
                           }
                           values.add(valueCell);

                           // Port Name.
                           // For Fibre, use WW Port name.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_WW_PORT_NAME")));
                           // Port and node world-wide names are printed as hex with colon
                           // separators by Convert.toHexWithColonSeparator.
                           str = Convert.toHexWithColonSeparator(fibre.getPortName());
                           values.add(new DocumentTableCell(str));

                           // Node Name.
                           // For Fibre, use WW Node name.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_WW_NODE_NAME")));
                           str = Convert.toHexWithColonSeparator(fibre.getNodeName());
                           values.add(new DocumentTableCell(str));

                           // Hardware.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_PART")));
                           valueCell = new DocumentTableCell();
                           // The part type and revision fill arguments 0 and 1 of one pattern; the
                           // revision is converted with Integer.toString so it is printed without
                           // number grouping.
                           args[0] = fibre.getPart();
                           args[1] = Integer.toString(fibre.getRevision());
                           valueCell.setText(MessageFormat.format(Resource.getString("PROFILE_CNTRL_FIBRE_PART_TYPE_REVISION"), args));
                           values.add(valueCell);

                           // Copy in the headers and attributes.
                           data = new DocumentTableCell[attributes.size()][TWO_COLUMNS];
                           for (int j = 0; j < attributes.size(); j++)
                           {
                              data[j][ATTRIBUTE_COLUMN] = (DocumentTableCell) attributes.elementAt(j);
                              data[j][VALUE_COLUMN] = (DocumentTableCell) values.elementAt(j);
                           }
                           controllerSummary.addTable(data, attributeColumnWidth);
                           break;

                        // iSCSI
                        case 5:
                            // The iSCSI case builds one long table: link and hardware data, then
                            // IPv4 settings, then, when the IPv6 component is present, IPv6
                            // settings. A duplicate-address-detection line and a blank line follow
                            // the table.
                            IscsiInterface iface = hostInterfaceList[i].getIscsi();
                            attributes.clear();
                            values.clear();

                            // Cell type.
                            attributes.add(new DocumentTableCell(Resource.getString("CONTROLLER_HOST_IF")));
                            values.add(new DocumentTableCell(Resource.getString("CONTROLLER_HOST_IF_ISCSI")));

                            // Channel.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                            values.add(new DocumentTableCell(String.valueOf(iface.getChannel())));

                            // Port name.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_PORT")));
                            // The port name is looked up by the interface's channel port
                            // reference; when the storage array has no match, UNKNOWN is shown
                            // instead.
                            if (m_Facade.getStorageArrayInfo().getChannelPortInfoFor(iface.getChannelPortRef()) != null)
                            {
                                values.add(new DocumentTableCell(String.valueOf(
                                    m_Facade.getStorageArrayInfo().getChannelPortInfoFor(iface.getChannelPortRef()).getPortName())));
                            }
                            else
                            {
                                values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
                            }

                            // Interface status.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("ISCSI_LINK_STATUS")));
                            switch(iface.getInterfaceData().getEthernetData().getLinkStatus().getValue())
                            {
                                // Link status 0 reuses the staged-area "none" text; 1 to 3 map to
                                // connected, disconnected and failed; any other value shows the
                                // unknown text.
                                case 0:
                                    str = Resource.getString("PROFILE_SUMMARY_STAGED_NONE");
                                    break;
                                case 1:
                                    str = Resource.getString("PROFILE_CNTRL_LINK_STATUS_CONNECTED");
                                    break;
                                case 2:
                                    str = Resource.getString("PROFILE_CNTRL_LINK_STATUS_DISCONNECTED");
                                    break;
                                case 3:
                                    str = Resource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
                                    break;
                                default:
                                    str = Resource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
                                    break;
                            }
                            values.add(new DocumentTableCell(str));

                            // MAC address.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_MAC_ADDRESS")));
                            // The MAC address comes from the ethernet data's MacAddress wrapper,
                            // unwrapped with getValue before formatting.
                            values.add(new DocumentTableCell(SamUtilities.macAddressToString(
                                iface.getInterfaceData().getEthernetData().getMacAddress().getValue())));

                            // Duplex mode.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("ISCSI_DUPLEX_MODE")));
                            if (iface.getInterfaceData().getEthernetData().getFullDuplex())
                            {
                                values.add(new DocumentTableCell(Resource.getString("ISCSI_FULL_DUPLEX")));
                            }
                            else
                            {
                                values.add(new DocumentTableCell(Resource.getString("ISCSI_HALF_DUPLEX")));
                            }

                            // Actual speed; speed value 1 is unknown.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("ISCSI_CURRENT_PORT_SPEED")));
                            // A new one-slot argument array for the speed patterns; it is later
                            // reused for the MTU row and, without IPv6, for the duplicate-address
                            // line.
                            arguments = new Object[1];
                            // Speed value 1 is shown directly as unknown. Any other value goes
                            // through getInterfaceSpeed and then into ISCSI_SPEED_FORMAT; for
                            // example, value 5 gives the 10 gigabit text as argument 0.
                            // String.valueOf leaves the returned String unchanged.
                            if (iface.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().getValue() == 1)
                            {
                                values.add(new DocumentTableCell(Resource.getString("ISCSI_SPEED_UNKNOWN")));
                            }
                            else
                            {
                                arguments[0] = String.valueOf(getInterfaceSpeed(
                                    iface.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().getValue()));
                                values.add(new DocumentTableCell(MessageFormat.format(
                                    Resource.getString("ISCSI_SPEED_FORMAT"), arguments)));
                            }

                            // Maximum speed.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("ISCSI_MAXIMUM_PORT_SPEED")));
                            if (iface.getInterfaceData().getEthernetData().getMaximumInterfaceSpeed().getValue() == 1)
                            {
                                values.add(new DocumentTableCell(Resource.getString("ISCSI_SPEED_UNKNOWN")));
                            }
                            else
                            {
                                arguments[0] = String.valueOf(getInterfaceSpeed(
                                    iface.getInterfaceData().getEthernetData().getMaximumInterfaceSpeed().getValue()));
                                values.add(new DocumentTableCell(MessageFormat.format(
                                    Resource.getString("ISCSI_SPEED_FORMAT"), arguments)));
                            }

                            // Controller info - header row.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("ISCSI_CONTROLLER")));
                            // An empty value cell makes this a heading row for the vendor, part,
                            // serial and firmware rows indented beneath it.
                            values.add(new DocumentTableCell());

                            // Controller info - vendor.
                            attributes.add(new DocumentTableCell("      " + Resource.getString("PROFILE_INTERPOSER_VENDOR")));
                            values.add(new DocumentTableCell(iface.getInterfaceData().getEthernetData().getPartData().getVendorName()));

                            // Controller info - part number.
                            attributes.add(new DocumentTableCell("      " + Resource.getString("PART_NUMBER")));
                            values.add(new DocumentTableCell(iface.getInterfaceData().getEthernetData().getPartData().getPartNumber()));

                            // Controller info - serial number.
                            attributes.add(new DocumentTableCell("      " + Resource.getString("SERIAL_NUMBER")));
                            values.add(new DocumentTableCell(iface.getInterfaceData().getEthernetData().getPartData().getSerialNumber()));

                            // Controller info - firmware revision.
                            attributes.add(new DocumentTableCell("      " + Resource.getString("ISCSI_FIRMWARE_REVISION")));
                            values.add(new DocumentTableCell(iface.getInterfaceData().getEthernetData().getPartData().getRevisionNumber()));

                            // TCP listening port.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("ISCSI_TCP_LISTENING_PORT")));
                            // The TCP listening port is printed with String.valueOf, so no number
                            // grouping is applied.
                            values.add(new DocumentTableCell(String.valueOf(iface.getTcpListenPort())));

                            // Maximum frame payload size.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("ISCSI_MAXIMUM_TRANSMISSION_UNIT")));
                            arguments[0] = String.valueOf(iface.getInterfaceData().getEthernetData().getMaximumFramePayloadSize());
                            values.add(new DocumentTableCell(MessageFormat.format(
                                Resource.getString("ISCSI_MAXIMUM_TRANSMISSION_UNIT_FORMAT"), arguments)));

                            // Array ICMP response.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("ISCSI_ICMP_PING_RESPONSES")));
                            // ICMP ping response is an array-wide iSCSI setting, so every iSCSI
                            // port of every controller shows the same value.
                            if (m_Facade.getStorageArrayInfo().getIscsiEntityData().getIcmpPingResponseEnabled())
                            {
                                values.add(new DocumentTableCell(Resource.getString("ENABLED")));
                            }
                            else
                            {
                                values.add(new DocumentTableCell(Resource.getString("DISABLED")));
                            }

                            // Set the correct indent to use in case IPv6 support is part of the variant.
                            String indent;
                            // When the IPv6 feature component is present, an IPv4 enabled/disabled
                            // row is added and the IPv4 rows move one level deeper; otherwise they
                            // sit at three spaces directly under the header.
                            if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
                            {
                                indent = "      ";
                                attributes.add(new DocumentTableCell("   " + Resource.getString("ISCSI_IPV4")));
                                if (iface.getIpv4Enabled())
                                {
                                    values.add(new DocumentTableCell(Resource.getString("ENABLED")));
                                }
                                else
                                {
                                    values.add(new DocumentTableCell(Resource.getString("DISABLED")));
                                }
                            }
                            else
                            {
                                indent = "   ";
                            }

                            // Address configuration method: 0 is DHCP, 1 is static.
                            attributes.add(new DocumentTableCell(indent + Resource.getString("CONTROLLER_CONFIGURATION")));
                            // Config method 0 is shown as DHCP, 1 as static, and any other value
                            // as unknown.
                            if (iface.getIpv4Data().getIpv4AddressConfigMethod().getValue() == 0)
                            {
                                values.add(new DocumentTableCell(Resource.getString("ISCSI_DHCP")));
                            }
                            else if (iface.getIpv4Data().getIpv4AddressConfigMethod().getValue() == 1)
                            {
                                values.add(new DocumentTableCell(Resource.getString("ISCSI_STATIC")));
                            }
                            else
                            {
                                values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
                            }

                            // IPv4 Address.
                            attributes.add(new DocumentTableCell(indent + Resource.getString("ISCSI_IP_ADDRESS")));
                            // The IPv4 address, mask and gateway are each converted by
                            // JALUtil.getJavaIPv4Address and printed with getHostAddress.
                            values.add(new DocumentTableCell(JALUtil.getJavaIPv4Address(
                                iface.getIpv4Data().getIpv4AddressData().getIpv4Address()).getHostAddress()));

                            // IPv4 Configuration status.
                            attributes.add(new DocumentTableCell(indent + "   " + Resource.getString("ISCSI_CONFIGURATION_STATUS")));
                            // The configuration status row sits one level below the address it
                            // describes and is mapped by getConfigurationStatus.
                            values.add(new DocumentTableCell(getConfigurationStatus(
                                iface.getIpv4Data().getIpv4AddressData().getConfigState().getValue())));

                            // Subnet mask.
                            attributes.add(new DocumentTableCell(indent + Resource.getString("CONTROLLER_SUBNET_MASK")));
                            values.add(new DocumentTableCell(JALUtil.getJavaIPv4Address(
                                iface.getIpv4Data().getIpv4AddressData().getIpv4SubnetMask()).getHostAddress()));

                            // Gateway.
                            attributes.add(new DocumentTableCell(indent + Resource.getString("CONTROLLER_GATEWAY")));
                            values.add(new DocumentTableCell(JALUtil.getJavaIPv4Address(
                                iface.getIpv4Data().getIpv4AddressData().getIpv4GatewayAddress()).getHostAddress()));

                            // IPv4 ethernet priority.
                            attributes.add(new DocumentTableCell(indent + Resource.getString("ISCSI_ETHERNET_PRIORITY")));
                            // Each priority and VLAN setting is shown as an enabled/disabled row
                            // followed by a deeper row holding its numeric value, which is printed
                            // whether or not it is enabled.
                            if (iface.getIpv4Data().getIpv4OutboundPacketPriority().getIsEnabled())
                            {
                                values.add(new DocumentTableCell(Resource.getString("ENABLED")));
                            }
                            else
                            {
                                values.add(new DocumentTableCell(Resource.getString("DISABLED")));
                            }

                            // IPv4 priority.
                            attributes.add(new DocumentTableCell(indent + "   " + Resource.getString("ISCSI_PRIORITY")));
                            values.add(new DocumentTableCell(String.valueOf(iface.getIpv4Data().getIpv4OutboundPacketPriority().getValue())));

                            // IPv4 virtual LAN.
                            attributes.add(new DocumentTableCell(indent + Resource.getString("ISCSI_VIRTUAL_LAN")));
                            if (iface.getIpv4Data().getIpv4VlanId().getIsEnabled())
                            {
                                values.add(new DocumentTableCell(Resource.getString("ENABLED")));
                            }
                            else
                            {
                                values.add(new DocumentTableCell(Resource.getString("DISABLED")));
                            }

                            // IPv4 VLANID.
                            attributes.add(new DocumentTableCell(indent + "   " + Resource.getString("ISCSI_VLAN_ID")));
                            values.add(new DocumentTableCell(String.valueOf(iface.getIpv4Data().getIpv4VlanId().getValue())));

                            // IPv6 properties.  Only show these if the iSCSI IPv6 component is present.
                            if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
                            {
                                attributes.add(new DocumentTableCell("   " + Resource.getString("ISCSI_IPV6")));
                                if (iface.getIpv6Enabled())
                                {
                                    values.add(new DocumentTableCell(Resource.getString("ENABLED")));
                                }
                                else
                                {
                                    values.add(new DocumentTableCell(Resource.getString("DISABLED")));
                                }
    
                                // Address configuration method.
                                attributes.add(new DocumentTableCell("      " + Resource.getString("ISCSI_AUTO_CONFIGURATION")));
                                if (iface.getIpv6Data().getIpv6AddressConfigMethod().getValue() == 1)
                                {
                                    values.add(new DocumentTableCell(Resource.getString("ENABLED")));
                                }
                                else
                                {
                                    values.add(new DocumentTableCell(Resource.getString("DISABLED")));
                                }
    
                                // Local IP address; only the first entry is shown.
                                attributes.add(new DocumentTableCell("      " + Resource.getString("ISCSI_LOCAL_IP_ADDRESS")));
                                // Only the first local address is shown. Its configuration status
                                // row is added only when the address exists, and the else branch
                                // adds just the value, which keeps attributes and values the same
                                // length either way.
                                if (iface.getIpv6Data().getIpv6LocalAddresses() != null &&
                                    iface.getIpv6Data().getIpv6LocalAddresses().length > 0)
                                {
                                    values.add(new DocumentTableCell(JALUtil.getJavaIPv6Address(
                                        iface.getIpv6Data().getIpv6LocalAddresses()[0].getAddress()).getHostAddress()));

                                    // IPv6 Configuration status.
                                    attributes.add(new DocumentTableCell("         " + Resource.getString("ISCSI_CONFIGURATION_STATUS")));
                                    values.add(new DocumentTableCell(getConfigurationStatus(
                                        iface.getIpv6Data().getIpv6LocalAddresses()[0].getAddressState().getInterfaceAddressState().getValue())));
                                }
                                else
                                {
                                    values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
                                }
    
                                // Routable IPv6 addresses: Only displays up to 2 entries.
                                // Routable IP address 1 and its configuration status.
                                attributes.add(new DocumentTableCell("      " + Resource.getString("ISCSI_ROUTABLE_IP_ADDRESS_1")));
                                // Routable addresses are shown by fixed positions: index 0 needs
                                // length > 0 and index 1 needs length > 1. A third or later
                                // address is not printed.
                                if (iface.getIpv6Data().getIpv6RoutableAddresses() != null &&
                                    iface.getIpv6Data().getIpv6RoutableAddresses().length > 0)
                                {
                                    values.add(new DocumentTableCell(JALUtil.getJavaIPv6Address(
                                        iface.getIpv6Data().getIpv6RoutableAddresses()[0].getAddress()).getHostAddress()));

                                    // IPv6 Configuration status.
                                    attributes.add(new DocumentTableCell("         " + Resource.getString("ISCSI_CONFIGURATION_STATUS")));
                                    values.add(new DocumentTableCell(getConfigurationStatus(
                                        iface.getIpv6Data().getIpv6RoutableAddresses()[0].getAddressState().
                                                getInterfaceAddressState().getValue())));
                                }
                                else
                                {
                                    values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
                                }
    
                                // Routable IP address 2 and its configuration status.
                                attributes.add(new DocumentTableCell("      " + Resource.getString("ISCSI_ROUTABLE_IP_ADDRESS_2")));
                                if (iface.getIpv6Data().getIpv6RoutableAddresses() != null &&
                                    iface.getIpv6Data().getIpv6RoutableAddresses().length > 1)
                                {
                                    values.add(new DocumentTableCell(JALUtil.getJavaIPv6Address(
                                        iface.getIpv6Data().getIpv6RoutableAddresses()[1].getAddress()).getHostAddress()));

                                    // IPv6 Configuration status.
                                    attributes.add(new DocumentTableCell("         " + Resource.getString("ISCSI_CONFIGURATION_STATUS")));
                                    values.add(new DocumentTableCell(getConfigurationStatus(
                                        iface.getIpv6Data().getIpv6RoutableAddresses()[1].getAddressState().
                                                getInterfaceAddressState().getValue())));
                                }
                                else
                                {
                                    values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
                                }
    
                                // Port router address.
                                attributes.add(new DocumentTableCell("      " + Resource.getString("ISCSI_PORT_ROUTER_IP_ADDRESS")));
                                // The port router address is converted without a null check,
                                // unlike the local and routable lists above.
                                values.add(new DocumentTableCell(JALUtil.getJavaIPv6Address(
                                    iface.getIpv6Data().getIpv6PortRouterAddress().getAddress()).getHostAddress()));
    
                                // IPv6 ethernet priority.
                                attributes.add(new DocumentTableCell("      " + Resource.getString("ISCSI_ETHERNET_PRIORITY")));
                                if (iface.getIpv6Data().getIpv6OutboundPacketPriority().getIsEnabled())
                                {
                                    values.add(new DocumentTableCell(Resource.getString("ENABLED")));
                                }
                                else
                                {
                                    values.add(new DocumentTableCell(Resource.getString("DISABLED")));
                                }
    
                                // IPv6 priority.
                                attributes.add(new DocumentTableCell("         " + Resource.getString("ISCSI_PRIORITY")));
                                values.add(new DocumentTableCell(String.valueOf(
                                    iface.getIpv6Data().getIpv6OutboundPacketPriority().getValue())));

                                // Virtual LAN, from the IPv4 data.
                                attributes.add(new DocumentTableCell("      " + Resource.getString("ISCSI_VIRTUAL_LAN")));
                                if (iface.getIpv4Data().getIpv4VlanId().getIsEnabled())
                                {
                                    values.add(new DocumentTableCell(Resource.getString("ENABLED")));
                                }
                                else
                                {
                                    values.add(new DocumentTableCell(Resource.getString("DISABLED")));
                                }
    
                                // VLANID, from the IPv4 data.
                                attributes.add(new DocumentTableCell("         " + Resource.getString("ISCSI_VLAN_ID")));
                                values.add(new DocumentTableCell(String.valueOf(iface.getIpv4Data().getIpv4VlanId().getValue())));
    
                                // Hop limit.
                                attributes.add(new DocumentTableCell("      " + Resource.getString("ISCSI_HOP_LIMIT")));
                                // The hop limit is printed as a plain number via String.valueOf.
                                values.add(new DocumentTableCell(String.valueOf(iface.getIpv6Data().getIpv6HopLimit())));
    
                                // Neighbor discovery.
                                attributes.add(new DocumentTableCell("      " + Resource.getString("ISCSI_NEIGHBOR_DISCOVERY")));
                                // An empty value cell turns this into a heading for the three
                                // neighbor discovery timing rows below it.
                                values.add(new DocumentTableCell());
    
                                // Reachable time.
                                attributes.add(new DocumentTableCell("         " + Resource.getString("ISCSI_REACHABLE_TIME")));
                                // Reachable time, retransmit time and stale timeout each get a new
                                // argument array and are all inserted into the
                                // ISCSI_REACHABLE_TIME_FORMAT pattern.
                                arguments = new Object[1];
                                arguments[0] = String.valueOf(iface.getIpv6Data().getIpv6NdReachableTime());
                                values.add(new DocumentTableCell(MessageFormat.format(
                                    Resource.getString("ISCSI_REACHABLE_TIME_FORMAT"), arguments)));
    
                                // Retransmit time.
                                attributes.add(new DocumentTableCell("         " + Resource.getString("ISCSI_RETRANSMIT_TIME")));
                                arguments = new Object[1];
                                arguments[0] = String.valueOf(iface.getIpv6Data().getIpv6NdRetransmitTime());
                                values.add(new DocumentTableCell(MessageFormat.format(
                                    Resource.getString("ISCSI_REACHABLE_TIME_FORMAT"), arguments)));
    
                                // Stale timeout.
                                attributes.add(new DocumentTableCell("         " + Resource.getString("ISCSI_STALE_TIMEOUT")));
                                arguments = new Object[1];
                                arguments[0] = String.valueOf(iface.getIpv6Data().getIpv6NdStaleTimeout());
                                values.add(new DocumentTableCell(MessageFormat.format(
                                    Resource.getString("ISCSI_REACHABLE_TIME_FORMAT"), arguments)));
                            }

                            // Add the data.
                            data = new DocumentTableCell[attributes.size()][TWO_COLUMNS];
                            for (int j = 0; j < attributes.size(); j++)
                            {
                               data[j][ATTRIBUTE_COLUMN] = (DocumentTableCell) attributes.elementAt(j);
                               data[j][VALUE_COLUMN] = (DocumentTableCell) values.elementAt(j);
                            }
                            // The table is added before the duplicate-address-detection line, so
                            // that line prints after the table as indented text.
                            controllerSummary.addTable(data, attributeColumnWidth);

                            // Duplicate address detection attempt request count, added as a text line.
                            if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
                            {
                                // Reuses the last argument array created for the neighbor
                                // discovery rows.
                                arguments[0] = String.valueOf(iface.getIpv6Data().getIpv6DuplicateAddressDetectionAttempts());
                                controllerSummary.addTextLine(EMPTY_STRING + "         " +
                                    MessageFormat.format(Resource.getString("ISCSI_DUPLICATE_ADDRESS_DETECTION_TRANSMIT_COUNT"), arguments));
                            }
                            // Only the iSCSI case adds a blank line after its output; the SCSI,
                            // fibre and SAS tables are followed directly by the next interface.
                            controllerSummary.addNewLine();
                            break;

                        // SAS
                        case 4:
                            // A SAS host interface table shows header, optional degraded status,
                            // channel, port, link status, SAS address, speeds and hardware.
                            attributes.clear();
                            values.clear();

                            // Set up the objects used for this part of the profile.
                            SasInterface sas = hostInterfaceList[i].getSas();

                            // Add the header and the sas information.
                            attributeCell = new DocumentTableCell();
                            attributeCell.setText(Resource.getString("CONTROLLER_HOST_IF"));
                            attributeCell.setAttributes(1);
                            attributes.add(attributeCell);
                            values.add(new DocumentTableCell(Resource.getString("CONTROLLER_HOST_IF_SAS")));

                            // Channel status, if degraded.
                            str = null;
                            // The channel status row appears only for a degraded channel; a
                            // healthy channel leaves str null and adds no row.
                            if (sas.getIsDegraded())
                            {
                                str = Resource.getString("PROFILE_CHANNEL_DEGRADED");
                            }
                            if (str != null)
                            {
                                attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CHANNEL_STATUS")));
                                values.add(new DocumentTableCell(str));
                            }

                            // Channel.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                            str = String.valueOf(sas.getChannel());
                            values.add(new DocumentTableCell(str));

                            // Port.
                            attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_PORT")));
                            // The port text is built by JALUtil.getHostChannelPortsString from the
                            // interface and the storage array info, with its boolean flag set to
                            // true.
                            values.add(new DocumentTableCell(
                                JALUtil.getHostChannelPortsString(hostInterfaceList[i],
                                                                  m_Facade.getStorageArrayInfo(), true)));

                            // Current status.
                            attributes.add(new DocumentTableCell("      " + Resource.getString("PROFILE_CONTROLLER_STATUS")));

                            // Append a miswire note when the miswire type is not 0.
                            str = null;
                            // Miswire type 0 adds nothing. Any other value appends the
                            // PROFILE_DASH and PROFILE_CHANNEL_MISWIRE texts to the link status
                            // from ControllerProfileUtils.getLinkStatus, in one cell.
                            if (sas.getIocPort().getMiswireType().getValue() != 0)
                            {
                                str = Resource.getString("PROFILE_DASH") + 
                                                    Resource.getString("PROFILE_CHANNEL_MISWIRE");
                            }
                            values.add(new DocumentTableCell(
                                                    ControllerProfileUtils.getLinkStatus(sas) +
                                                    ((str == null) ? "" : str)));

                            // SAS address (WW name).
                            attributes.add(new DocumentTableCell("      " + Resource.getString("PROFILE_CNTRL_WW_IDENTIFIER")));
                            // The SAS address comes from the IOC port's port identifier and is
                            // printed as colon-separated hex.
                            values.add(new DocumentTableCell(
                                Convert.toHexWithColonSeparator(
                                    sas.getIocPort().getPortTypeData().getPortIdentifier().getValue())));

                           // Max Speed.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")));
                           valueCell = new DocumentTableCell();
                           valueCell.setText(SamUtilities.getInterfaceSpeedString(sas.getMaximumInterfaceSpeed().getValue()));
                           values.add(valueCell);

                           // Current Speed.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")));
                           valueCell = new DocumentTableCell();
                           valueCell.setText(SamUtilities.getInterfaceSpeedString(sas.getCurrentInterfaceSpeed().getValue()));
                           values.add(valueCell);

                           // Hardware.
                           attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_PART")));
                           valueCell = new DocumentTableCell();
                           // Part and revision reuse the two-slot args array also used by the
                           // fibre case; both slots are overwritten here before formatting.
                           args[0] = sas.getPart();
                           args[1] = Integer.toString(sas.getRevision());
                           valueCell.setText(MessageFormat.format(Resource.getString("PROFILE_CNTRL_FIBRE_PART_TYPE_REVISION"), args));
                           values.add(valueCell);

                           // Copy in the headers and attributes.
                           data = new DocumentTableCell[attributes.size()][TWO_COLUMNS];
                           for (int j = 0; j < attributes.size(); j++)
                           {
                              data[j][ATTRIBUTE_COLUMN] = (DocumentTableCell) attributes.elementAt(j);
                              data[j][VALUE_COLUMN] = (DocumentTableCell) values.elementAt(j);
                           }
                           controllerSummary.addTable(data, attributeColumnWidth);
                            break;
                   }
                }
            }
        }
    }

    /**
     * Append the controller volume data. 
     */
    private String getControllerVolumeData(ControllerInfo controller)
    {
        // Builds the volume line that is added to the controller summary as text: the list of
        // volumes this controller currently manages, with a mark on those it is also preferred
        // owner of, wrapped near 80 characters.
        StringBuffer volumeBuffer = new StringBuffer(VOLUME_DATA_STRING_SIZE);
        Vector volumes = new Vector();
        Object[] arguments = new Object[1];
        
        // Return nothing if the controller has been removed.
        if (controller.getStatus().getValue()  == 3)
        {
            // A removed controller (status 3) yields an empty String, so no volume line is written
            // for it.
            return "";
        }

        // Get the volumes for the controller.
        VolumeInfo[] volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfos();
        // A volume belongs to this controller when its current manager's reference equals the
        // controller's reference; the preferred owner is checked separately below.
        for (int j = 0; j < volumeInfos.length; j++)
        {
            ManagementObjectReference volumeRef = volumeInfos[j].getCurrentManagerInfo().getReference();
            if (controller.getReference().equals(volumeRef))
            {
                volumes.addElement(volumeInfos[j]);
            }
        }

        // Turn the volume infos into an array and sort it.
        VolumeInfo[] volumeList = new VolumeInfo[volumes.size()];
        volumes.copyInto(volumeList);
        // Arrays.sort uses VolumeInfo's natural ordering, so VolumeInfo has to be Comparable or
        // this throws ClassCastException; the sort fixes the order in which names are printed.
        Arrays.sort(volumeList);
        
        // Add the volume name if appropriate.
        int currentLineLength = 0;
        boolean firstDataEntry = true;
        String volumeName;
        VolumeInfo volumeInfo;
        StringBuffer tempVolumeBuffer = new StringBuffer(TEMP_VOLUME_DATA_STRING_SIZE);
        
        for (int index = 0; index < volumeList.length; index++)
        {
            volumeInfo = volumeList[index];
            volumeName = volumeInfo.getUserAssignedLabel();
            // An empty label is replaced by the UNNAMED text, so every volume takes up a visible
            // entry in the list.
            if (volumeName.length() == 0) volumeName = Resource.getString("UNNAMED");
            // The preferred owner symbol is appended before the length is counted, so the mark
            // counts toward the 80-character budget.
            if (volumeInfo.getPreferredManagerInfo() != null &&
                    volumeInfo.getPreferredManagerInfo().getReference().equals(controller.getReference()))
            {
                volumeName = volumeName + Resource.getString("PREFERRED_OWNER_SYMBOL");
            }
            
            // The first name is appended without a separator and sets the running length to its
            // own length.
            if (firstDataEntry)
            {
                tempVolumeBuffer.append(volumeName);
                firstDataEntry = false;
                currentLineLength = volumeName.length();
            }
            else
            {
                arguments[0] = volumeName;
                // Adds the name plus two for ", ". Example: a running length of 70 and a
                // 9-character name give 81, which is not under 80, so the list wraps; a
                // 7-character name gives 79 and stays on the line.
                currentLineLength += volumeName.length() + 2; // Room for comma and space.
                if (currentLineLength < MAX_LINE_LENGTH)
                {
                    tempVolumeBuffer.append(COMMA_SPACE);
                    tempVolumeBuffer.append(volumeName);
                }
                else // Write out the comma and start a new line.
                {
                    // On wrap, the previous line ends with a bare comma, and the name starts a new
                    // line after a nine-space indent. The running length resets to the name's
                    // length only, not counting the indent.
                    tempVolumeBuffer.append(COMMA);
                    tempVolumeBuffer.append(Profile.m_NewLine);
                    tempVolumeBuffer.append("         ");
                    tempVolumeBuffer.append(volumeName);
                    currentLineLength = volumeName.length();
                }
            }
        }
        
        Object[] volumeKey;
        // An empty buffer means this controller manages no volumes, so the pattern is filled with
        // an empty second argument and the "none" text instead of a line break and a list.
        if (tempVolumeBuffer.length() == 0)
        {
            volumeKey = new Object[3];
            volumeKey[0] = Resource.getString("PREFERRED_OWNER_SYMBOL");
            volumeKey[1] = EMPTY_STRING;
            volumeKey[2] = Resource.getString("ASSOC_COMPONENTS_NONE");
            Profile.appendIndentedString(volumeBuffer, Resource.getString("ASSOC_COMPONENTS_VOLUMES"), volumeKey, 0);
        }
        else
        {
            volumeKey = new Object[3];
            volumeKey[0] = Resource.getString("PREFERRED_OWNER_SYMBOL");
            // With volumes, argument 1 is a line break and argument 2 is the list with the same
            // nine-space indent used for wrapped lines, so the first line lines up with the rest.
            volumeKey[1] = Profile.m_NewLine;
            volumeKey[2] = "         " + tempVolumeBuffer.toString();
            Profile.appendIndentedString(volumeBuffer, Resource.getString("ASSOC_COMPONENTS_VOLUMES"), volumeKey, 0);
        }
        return volumeBuffer.toString();
    }

    /**
     * Returns the interface speed for iSCSI.
     */
    private String getInterfaceSpeed(int value)
    {
        // Maps iSCSI speed values 2 through 9 to speed texts; for example, 8 gives the 10 megabit
        // text. Value 1 and anything unmapped give the unknown speed text.
        String str;
        switch(value)
        {
            case 2:
                str = Resource.getString("INTERFACE_SPEED_1_GIG");
                break;
            case 3:
                str = Resource.getString("INTERFACE_SPEED_2_GIG");
                break;
            case 4:
                str = Resource.getString("INTERFACE_SPEED_4_GIG");
                break;
            case 5:
                str = Resource.getString("INTERFACE_SPEED_10_GIG");
                break;
            case 6:
                str = Resource.getString("INTERFACE_SPEED_1_5_GIG");
                break;
            case 7:
                str = Resource.getString("INTERFACE_SPEED_3_GIG");
                break;
            case 8:
                str = Resource.getString("INTERFACE_SPEED_10_MEG");
                break;
            case 9:
                str = Resource.getString("INTERFACE_SPEED_100_MEG");
                break;
            case 1:  // Fall thru for default.
            default:
                str = Resource.getString("ISCSI_SPEED_UNKNOWN");
                break;
        }
        return str;
    }

    /**
     * Returns the link status string.
     */
    private String getLinkStatusString(int value)
    {
        // Maps link status values 0 to 3, with 0 sharing the staged-area "none" key; any other
        // value maps to the unknown link status text.
        String str;
        switch(value)
        {
            case 0:
                str = Resource.getString("PROFILE_SUMMARY_STAGED_NONE");
                break;
            case 1:
                str = Resource.getString("PROFILE_CNTRL_LINK_STATUS_UP");
                break;
            case 2:
                str = Resource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");
                break;
            case 3:
                str = Resource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
                break;
            default:
                str = Resource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
                break;
        }
        return str;
    }

    /**
     * Returns the configuration status for an iSCSI interface.
     */
    private String getConfigurationStatus(int value)
    {
        // Maps interface address configuration states 1 to 4 to unconfigured, acquiring,
        // configured and invalid; 0 and any unmapped value give the unknown status text.
        String str;
        switch(value)
        {
            case 1:
                str = Resource.getString("ISCSI_UNCONFIGURED");
                break;
            case 2:
                str = Resource.getString("ISCSI_ACQUIRING");
                break;
            case 3:
                str = Resource.getString("ISCSI_CONFIGURED");
                break;
            case 4:
                str = Resource.getString("ISCSI_INVALID");
                break;
            case 0: // Fall thru for default.
            default:
                str = Resource.getString("ISCII_CONFIGURATION_STATUS_UNKNOWN");
                break;
        }
        return str;
    }

    /**
     * Adds one two-column table for each drive interface of the controller, with rows that depend
     * on its type (SCSI, fibre, SATA or SAS). It writes nothing when the interface array is null
     * or the status is 2, which keeps that rule even if a caller skips the check in
     * addControllerProfileFor.
     */
    private void addControllerDriveInterfaceData(ControllerInfo controller, DocumentWrapper controllerSummaryDoc)
    {
        // Local data.
        IOInterfaceTypeData[] iostd = controller.getDriveInterfaces();
        DocumentTableCell[][] data = null;
        DocumentTableCell attribute = null;
        DocumentTableCell description = null;
        String str = null;
        Vector attributes = null;
        Vector values = null;
        int[] columnWidths = new int[TWO_COLUMNS];
        columnWidths[ATTRIBUTE_COLUMN] = ATTRIBUTE_COLUMN_WIDTH;
        columnWidths[VALUE_COLUMN] = VALUE_COLUMN_WIDTH;
                    
        // Returns before any output, so a controller with no drive interface data gets no drive
        // section and no error.
        if (iostd == null) return;

        // Skip a failed controller.
        if (controller.getStatus().getValue() == 2) return;

        // Display the drive interface information for the controller.
        for(int i=0; i < iostd.length; i++)
        {
            // Set up the tables for this part of the profile.
            attributes = new Vector();
            // Fresh lists for each interface, so each interface's table holds only its own rows.
            values = new Vector();
            DocumentTableCell attributeCell = null;
            DocumentTableCell valueCell = null;

            // Types 1 to 4 fill rows. For any other type no case matches, the lists stay empty and
            // a zero-row table is passed to addTable.
            switch(iostd[i].getInterfaceType().getValue())
            {
                // SCSI
                case 1:
                    // Now get the SCSI object for this part of the profile.
                    SCSIInterface scsi = iostd[i].getScsi();

                    // Cell type.
                    attributeCell = new DocumentTableCell();
                    attributeCell.setText(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    attributeCell.setAttributes(1);
                    attributes.add(attributeCell);
                    values.add(new DocumentTableCell(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF_SCSI")));

                    // Channel.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                    // The SCSI channel and current SCSI ID are converted with Integer.toString and
                    // shown without further checks.
                    str = Integer.toString(scsi.getChannel());
                    values.add(new DocumentTableCell(str));

                    // Current SCSI ID.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_CURRENT_ID")));
                    str = Integer.toString(scsi.getScsiID());
                    values.add(new DocumentTableCell(str));
                    break;

                // FIBRE
                case 2:
                    // Set up the objects for this part of the profile.
                    FibreInterface fibre = iostd[i].getFibre();

                    // Cell type.
                    attributeCell = new DocumentTableCell();
                    attributeCell.setText(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    attributeCell.setAttributes(1);
                    attributes.add(attributeCell);
                    values.add(new DocumentTableCell(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF_FIBRE")));

                    // Channel status, if miswired or degraded.
                    str = null;
                    // Miswire and degraded together select one combined text; either alone selects
                    // its own text; with neither, str stays null and no channel status row is
                    // added.
                    if (fibre.getChanMiswire() && fibre.getIsDegraded())
                    {
                        str = Resource.getString("PROFILE_CHANNEL_MISWIRE_AND_DEGRADED");
                    }
                    else if (fibre.getChanMiswire())
                    {
                        str = Resource.getString("PROFILE_CHANNEL_MISWIRE");
                    }
                    else if (fibre.getIsDegraded())
                    {
                        str = Resource.getString("PROFILE_CHANNEL_DEGRADED");
                    }
                    if (str != null)
                    {
                        attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CHANNEL_STATUS")));
                        values.add(new DocumentTableCell(str));
                    }

                    // Channel.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                    // The drive channel name is resolved through JALUtil with the storage array
                    // info, not printed as the raw channel number.
                    str = JALUtil.getDriveChannelName(fibre.getChannel(), m_Facade.getStorageArrayInfo());
                    values.add(new DocumentTableCell(str));

                    // Port.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_PORT")));
                    // JALUtil builds the drive channel port text from the interface and the array
                    // info, with its boolean flag set to true.
                    str = JALUtil.getDriveChannelPortsString(iostd[i], m_Facade.getStorageArrayInfo(), true);
                    values.add(new DocumentTableCell(str));

                    // Current ALPA.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_CURRENT_ID")));
                    // The current ALPA is formatted by SamUtilities.idToString, the same formatter
                    // used for the fibre host interface IDs.
                    str = SamUtilities.idToString(fibre.getLoopID());
                    values.add(new DocumentTableCell(str));

                    // Max Speed.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")));
                    valueCell = new DocumentTableCell();
                    valueCell.setText(SamUtilities.getInterfaceSpeedString(fibre.getMaximumInterfaceSpeed().getValue()));
                    values.add(valueCell);

                    // Current Speed.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")));
                    valueCell = new DocumentTableCell();
                    valueCell.setText(SamUtilities.getInterfaceSpeedString(fibre.getCurrentInterfaceSpeed().getValue()));
                    values.add(valueCell);

                    // Speed Control.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL")));
                    values.add(new DocumentTableCell(SamUtilities.getInterfaceControlString(fibre)));

                    // Link Status.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS")));
                    str = FibreChannelUtils.getLinkStatus(fibre);
                    values.add(new DocumentTableCell(str));
                    break;

                // SATA
                case 3:
                    // Set up the objects for this part of the profile.
                    SATAInterface sata = iostd[i].getSata();
    
                    // Cell type.
                    attributeCell = new DocumentTableCell();
                    attributeCell.setText(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    attributeCell.setAttributes(1);
                    attributes.add(attributeCell);
                    values.add(new DocumentTableCell(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF_SATA")));

                    // Channel.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                    str = Integer.toString(sata.getChannel());
                    values.add(new DocumentTableCell(str));

                    // Max Speed.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_SATA_MAX_SPEED")));
                    valueCell = new DocumentTableCell();
                    valueCell.setText(SamUtilities.getInterfaceSpeedString(sata.getMaximumInterfaceSpeed().getValue()));
                    values.add(valueCell);

                    // Current Speed.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_SATA_CURRENT_SPEED")));
                    valueCell = new DocumentTableCell();
                    valueCell.setText(SamUtilities.getInterfaceSpeedString(sata.getCurrentInterfaceSpeed().getValue()));
                    values.add(valueCell);
                    
                    // Speed Control.
                    attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_SATA_SPEED_CONTROL")));
                    // SATA speed control uses the SATA-specific helper, while fibre uses
                    // getInterfaceControlString.
                    values.add(new DocumentTableCell(SamUtilities.getSataDriveInterfaceControlString(sata)));
                    break;

                // SAS
                case 4:
                     // Set up the objects used for this part of the profile.
                     SasInterface sas = iostd[i].getSas();
                     // The channel port info is resolved before any rows are added; it may be
                     // null, in which case the port row shows UNKNOWN.
                     ChannelPortInfo sasPortInfo =
                                    m_Facade.getStorageArrayInfo().getChannelPortInfoFor(sas.getIocPort().getChannelPortRef());

                     // Add the header and the sas information.
                     attributeCell = new DocumentTableCell();
                     attributeCell.setText(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                     attributeCell.setAttributes(1);
                     attributes.add(attributeCell);
                     values.add(new DocumentTableCell(Resource.getString("CONTROLLER_IF_SAS")));

                     // Channel status, if degraded.
                     str = null;
                     if (sas.getIsDegraded())
                     {
                         str = Resource.getString("PROFILE_CHANNEL_DEGRADED");
                     }
                     if (str != null)
                     {
                         attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CHANNEL_STATUS")));
                         values.add(new DocumentTableCell(str));
                     }

                     // Channel.
                     attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                     str = String.valueOf(sas.getChannel());
                     values.add(new DocumentTableCell(str));

                     // Port.
                     attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_PORT")));
                     // Unlike the SAS host interface case, the port name comes straight from the
                     // resolved ChannelPortInfo rather than from a JALUtil port-list helper.
                     if (sasPortInfo != null)
                     {
                         values.add(new DocumentTableCell(sasPortInfo.getPortName()));
                     }
                     else
                     {
                         values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
                     }

                     // Current status, with a miswire note when the miswire type is not 0.
                     attributes.add(new DocumentTableCell("      " + Resource.getString("PROFILE_CONTROLLER_STATUS")));
                     str = null;
                     // Same status rule as for the SAS host interface: a nonzero miswire type
                     // appends the dash and miswire texts to the link status, and zero appends
                     // nothing.
                     if (sas.getIocPort().getMiswireType().getValue() != 0)
                     {
                         str = Resource.getString("PROFILE_DASH") + 
                                             Resource.getString("PROFILE_CHANNEL_MISWIRE");
                     }
                     values.add(new DocumentTableCell(
                                        ControllerProfileUtils.getLinkStatus(sas) +
                                        ((str != null) ? str : "")));

                     // Max Speed.
                     attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")));
                     valueCell = new DocumentTableCell();
                     valueCell.setText(SamUtilities.getInterfaceSpeedString(sas.getMaximumInterfaceSpeed().getValue()));
                     values.add(valueCell);
              
                     // Current Speed.
                     attributes.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")));
                     valueCell = new DocumentTableCell();
                     valueCell.setText(SamUtilities.getInterfaceSpeedString(sas.getCurrentInterfaceSpeed().getValue()));
                     values.add(valueCell);
                     break;
            }
            
            // Add the data.
            data = new DocumentTableCell[attributes.size()][TWO_COLUMNS];
            // Copies the parallel lists into the grid passed to addTable; each branch above adds
            // cells in pairs so both lists have the same length.
            for (int j = 0; j < attributes.size(); j++)
            {
               data[j][ATTRIBUTE_COLUMN] = (DocumentTableCell) attributes.get(j);
               data[j][VALUE_COLUMN] = (DocumentTableCell) values.get(j);
            }
            // Each drive interface is written as its own table, one after another, with no blank
            // line between them.
            controllerSummaryDoc.addTable(data, columnWidths);
        }
    }

    /**
     * Returns a valid value for a profile attribute.
     */
    private String validateValue(String value)
    {
        // Returns the not-available text for null, empty or whitespace-only input, and otherwise
        // the original String unchanged. For example, "   " becomes the not-available text, while
        // " 07.10 " is returned with its spaces intact, because the trim is used only for the
        // test.
        String outputStr = null;
        
        if (value == null || value.trim().length() == 0)
        {
           outputStr = NOT_AVAILABLE;
        }
        else
        {
           outputStr = value;
        }
        return outputStr;
    }
}
