/*
 * Builds the controller part of a storage array profile into a DocumentWrapper. For each
 * controller it writes a header, a two-column property table (firmware, board, cache, host boards,
 * controller time), the volumes the controller currently owns, its Ethernet management port
 * settings, and one table per drive interface and per host interface. buildControllerSection sorts
 * the controllers by slot and calls addControllerProfileFor for each one, which runs the summary,
 * drive and host builders in that order. All data comes from the StorageArrayFacade given at
 * construction. The host interface lists for slots 1 and 2 are fetched once and cached in fields.
 * m_MultipleControllerContext, set by buildControllerSection, makes the property builder undo one
 * indent level; most tables are built as two parallel Vectors of label and value cells and then
 * copied row by row into a two-column array.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.CacheBackupDeviceInfo;
import zaltevo.v1084api04.sam.jal.CacheMemoryDimmInfo;
import zaltevo.v1084api04.sam.jal.ChannelPortInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.HostBoardInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.ProcessorMemoryDimmInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.FibreChannelUtils;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.TextDocumentWrapper;
import zaltevo.v1084api04.symbol.ControllerTime;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.EthernetInterface;
import zaltevo.v1084api04.symbol.FibreInterface;
import zaltevo.v1084api04.symbol.HostBoard;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;
import zaltevo.v1084api04.symbol.IbInterface;
import zaltevo.v1084api04.symbol.InterfaceRef;
import zaltevo.v1084api04.symbol.InterfaceSpeed;
import zaltevo.v1084api04.symbol.IoInterfaceHicMap;
import zaltevo.v1084api04.symbol.IpAddressType;
import zaltevo.v1084api04.symbol.IpV6AddressData;
import zaltevo.v1084api04.symbol.IpVxAddress;
import zaltevo.v1084api04.symbol.IscsiInterface;
import zaltevo.v1084api04.symbol.NetInterfaceTypeData;
import zaltevo.v1084api04.symbol.ObjectBundle;
import zaltevo.v1084api04.symbol.SATAInterface;
import zaltevo.v1084api04.symbol.SCSIInterface;
import zaltevo.v1084api04.symbol.SasInterface;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/**
 * A class used to obtain the data and format of the Active and Staged
 * Firmware Version, Controller Board Data and Controller Host interface Data
 * 
 */
public class ControllerProfile
{
    /**
     * Every value in the report comes from calls on this facade: array info, object bundles,
     * controller time and host interface lists. It must be non-null before any builder runs,
     * because none of them check it.
     */
    private StorageArrayFacade                   m_Facade;
    /**
     * Host interfaces fetched from the facade for the controller in slot 1 and filled lazily by
     * getHostInterfaces. Null means the list was not fetched yet or the fetch threw. When both
     * this field and the slot 2 list are null, addControllerHostInterfaceData fetches again.
     */
    private IOInterfaceTypeData[]                m_HostInterfaceListA;
    /**
     * The same cache for the controller in slot 2. addControllerHostInterfaceData picks between
     * the two lists by the controller's location slot.
     */
    private IOInterfaceTypeData[]                m_HostInterfaceListB;

    private static final String                  EMPTY_STRING                         = "";                                                                      //$NON-NLS-1$
    /**
     * Wrap threshold for the volume list in getControllerVolumeData. The running count of name
     * lengths plus separators is compared with it; the nine-space continuation indent does not
     * count toward it.
     */
    private static final int                     MAX_LINE_LENGTH                      = 80;
    private static final int                     TWO_COLUMNS                          = 2;                                                                       // Attribute and Value
    private static final int                     ATTRIBUTE_COLUMN                     = 0;                                                                       // Attribute column
    private static final int                     ATTRIBUTE_COLUMN_WIDTH               = 50;                                                                      // Attribute column width
    private static final int                     VALUE_COLUMN                         = 1;                                                                       // Value column
    private static final int                     VALUE_COLUMN_WIDTH                   = 40;                                                                      // Value column width
    /**
     * These sizes are only initial capacities. StringBuffer grows past them, so a long volume list
     * is not cut off.
     */
    private static final int                     VOLUME_DATA_STRING_SIZE              = 1024;
    private static final int                     TEMP_VOLUME_DATA_STRING_SIZE         = 512;
    /**
     * These are compared directly with EthernetInterface.getSpeed() in
     * addControllerNetworkProperties, so the raw speed is a Mbps number. Any value other than
     * these three is shown as unknown.
     */
    private static final int                     ETHERNET_PORT_SPEED_10_MBPS          = 10;
    private static final int                     ETHERNET_PORT_SPEED_100_MBPS         = 100;
    private static final int                     ETHERNET_PORT_SPEED_1000_MBPS        = 1000;
    private static final String                  COMMA                                = ",";                                                                     //$NON-NLS-1$
    private static final String                  COMMA_SPACE                          = ", ";                                                               //$NON-NLS-1$
    /**
     * Added after the enabled rlogin status and put in front of the rlogin footnote line, so the
     * reader can match the marker to its explanation.
     */
    private static final String                  FOOTNOTE_SYMBOL                      = "*";                                                                     //$NON-NLS-1$
    /**
     * Resolved once when the class loads. validateValue and the time methods use it for missing
     * values.
     */
    private static final String                  NOT_AVAILABLE                        = Resource.getString("NOT_AVAILABLE");                                     //$NON-NLS-1$
    /**
     * A run of spaces put in front of the status text of a removed controller (status 3) in the
     * property table.
     */
    private static final String                  m_LevelSevenIndent                   = "                    ";                                                  //$NON-NLS-1$

    /**
     * The only assignments are this initializer and the one in buildControllerSection, so once
     * that method runs the flag stays true for this instance. While it is true,
     * addBaseControllerPropertiesFor undoes one indent level after its table, which balances the
     * indent added by addControllerPropertiesFor.
     */
    private boolean                              m_MultipleControllerContext          = false;

    /**
     * Constructs a ControllerProfile using the
     * StorageArrayFacade passed in.
     * 
     * @param sa
     */
    public ControllerProfile(StorageArrayFacade sa)
    {
        // The facade is stored as given and is used by every later query.
        m_Facade = sa;

    }

    /**
     * Writes the whole controller section: a heading, a controller count, then one profile per
     * controller in ascending slot order. Controllers whose physical location is null are left out
     * of both the count and the profiles. In redundancy mode 2, controllers with status 3, which
     * getStatusString labels removed, are also left out of both.
     */
    void buildControllerSection(DocumentWrapper doc)
    {
        int i;
        ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
        int numberOfControllers = 0;
        Vector sortedControllers = new Vector();
        int numberOfOfflineControllers = 0;

        for (i = 0; i < controllerInfos.length; i++)
        {
            if (controllerInfos[i].getPhysicalLocation() != null)
            {
                // This is an insertion sort into the Vector: each controller goes in front of the
                // first entry with a larger slot. Example: slots arrive as 2, 1, 2. The first 2 is
                // appended, 1 is inserted at index 0 giving [1, 2], and the second 2 finds no
                // larger slot and is appended, giving [1, 2, 2]. Equal slots therefore keep their
                // input order.
                int index = 0;
                for (index = 0; index < sortedControllers.size(); index++)
                {
                    if (controllerInfos[i].getPhysicalLocation().getSlot() < ((ControllerInfo) sortedControllers.elementAt(index)).getPhysicalLocation().getSlot())
                    {
                        sortedControllers.insertElementAt(controllerInfos[i], index);
                        break;
                    }
                }

                // If the loop ended without a break, no larger slot exists and the controller is
                // appended. After a break, index is smaller than the size, so nothing more is
                // added.
                if (index == sortedControllers.size())
                {
                    sortedControllers.addElement(controllerInfos[i]);
                }
            }
        }

        /*
         * In redundancy mode 2, count the controllers that are not removed
         */
        boolean redundancyModeTwo = m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2;
        // Only status 3 is excluded; failed controllers and every other status are counted. The
        // profile loop below uses the same test, so the printed count matches the number of
        // profiles written.
        if (redundancyModeTwo)
        {
            for (i = 0; i < sortedControllers.size(); i++)
            {
                if (((ControllerInfo) sortedControllers.elementAt(i)).getStatus().getValue() != 3)
                {
                    numberOfOfflineControllers++;
                }
            }
            numberOfControllers = numberOfOfflineControllers;
        }
        else
        {
            numberOfControllers = sortedControllers.size();
        }

        // The count is formatted through MessageFormat with an Integer argument and indented by
        // three spaces in its text. The profiles below sit one indent level deeper through
        // doc.indent.
        doc.addTextLine(Resource.getString("PROFILE_CONTROLLERS"));
        doc.addTextLine("   " + (MessageFormat.format(Resource.getString("PROFILE_NUM_OF_CONTROLLERS"), Integer.valueOf(numberOfControllers))));
        doc.addNewLine();
        doc.indent();
        // Must be set before the profiles are added, so that each profile unindents after its
        // property table. That keeps the indent levels balanced with the unindent at the end of
        // this method.
        m_MultipleControllerContext = true;

        for (i = 0; i < sortedControllers.size(); i++)
        {
            ControllerInfo sortedController = (ControllerInfo) sortedControllers.elementAt(i);
            // Outside redundancy mode 2, every located controller is profiled, including removed
            // ones. A removed controller's profile shows only its header and status.
            if (!redundancyModeTwo || sortedController.getStatus().getValue() != 3)
            {
                addControllerProfileFor(sortedController, doc);
            }
        }
        doc.unindent();
    }

    /* ******************************************************************************************************************** */
    /**
     * Add a properties view style display of given controllerInfo to the given <code>DocumentWrapper</code>.
     * 
     * @param c
     * @param doc
     * @param link
     */
    public void addControllerPropertiesWithLinkFor(ControllerInfo c, DocumentWrapper doc, ActionListener link)
    {
        // Properties-view variant. The header is written one font size larger and the size is
        // restored right after it. Then come a link bound to the given ActionListener, a heading,
        // and the base property table.
        doc.incrementFontSize();
        addControllerHeaderFor(c, doc);
        doc.decrementFontSize();
        doc.addNewLine();

        doc.addLink(link, Resource.getString("PROFILE_CONTROLLER_VIEW_COMPLETE_LINK"));
        doc.addNewLine();
        doc.addNewLine();

        // addBaseControllerPropertiesFor undoes this indent only when m_MultipleControllerContext
        // is true. Otherwise the deeper indent stays in effect for whatever the caller writes
        // next.
        doc.indent();
        doc.addTextLine(Resource.getString("PROFILE_CONTROLLER_BASE_PROPERTIES"), 1);
        addBaseControllerPropertiesFor(c, doc);
    }

    public void addControllerProfileFor(ControllerInfo c, DocumentWrapper doc)
    {
        // Writes one controller's full profile: the summary first, then the drive and host
        // interface tables. This indent is matched by the unindent below. The extra indent from
        // addControllerPropertiesFor is matched inside addBaseControllerPropertiesFor when
        // m_MultipleControllerContext is set.
        doc.indent();
        addControllerSummaryFor(c, doc);
        // Interface tables are skipped for status 2 and status 3, which getStatusString labels
        // failed and removed. Those controllers show only their summary.
        if ((c.getStatus().getValue() != 2) && (c.getStatus().getValue() != 3))
        {
            addControllerDriveInterfaceData(c, doc);
            addControllerHostInterfaceData(c, doc);
        }
        doc.unindent();
        doc.addNewLine();
    }

    String buildControllerSummaryFor(ControllerInfo c)
    {
        // Renders the same summary that addControllerSummaryFor writes into a fresh
        // TextDocumentWrapper and returns it as plain text, so the caller's own document is not
        // touched.
        TextDocumentWrapper doc = new TextDocumentWrapper();
        addControllerSummaryFor(c, doc);
        return doc.getContents().toString();
    }

    public void addControllerSummaryFor(ControllerInfo c, DocumentWrapper doc)
    {
        // Writes the header and property table, then the owned-volume line, then the Ethernet
        // management tables. For a removed controller the volume line is an empty string, the
        // network method returns at once, and the trailing blank line is skipped.
        addControllerPropertiesFor(c, doc);
        doc.addTextLine(getControllerVolumeData(c));
        addControllerNetworkProperties(c, doc);
        if (c.getStatus().getValue() != 3)
        {
            doc.addNewLine();
        }
    }

    public void addControllerHeaderFor(ControllerInfo c, DocumentWrapper doc)
    {
        // Picks one of four header templates: with or without a tray number, each with an old-data
        // variant used for status 2. A tray id of -1 means no tray number is shown, so only
        // args[0] is filled, with the slot name. Otherwise args[0] holds the tray id as text and
        // args[1] the slot name. A null controller writes nothing.
        Object[] args = new Object[TWO_COLUMNS];

        if (c == null)
        {
            return;
        }

        if (c.getLocationInfo().getTrayInfo().getTrayId() == -1)
        {
            args[0] = c.getControllerSlotName();
            if (c.getStatus().getValue() == 2)
            {
                doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONTROLLER_IN_OLD_DATA"), args), 1);
            }
            else
            {
                doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONTROLLER_IN"), args), 1);
            }

        }
        else
        {
            args[0] = Integer.toString(c.getLocationInfo().getTrayInfo().getTrayId());
            args[1] = c.getControllerSlotName();
            if (c.getStatus().getValue() == 2)
            {
                doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONTROLLER_IN_TRAY_OLD_DATA"), args), 1);
            }
            else
            {
                doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONTROLLER_IN_TRAY"), args), 1);
            }
        }
    }

    public void addBaseControllerPropertiesFor(ControllerInfo c, DocumentWrapper doc)
    {
        // Builds the main two-column property table. Labels go into textLines and values into
        // valueLines, and every label add is paired with exactly one value add. The copy loop at
        // the end reads both Vectors by the same index, so an unpaired add would shift every later
        // row or run past the end of valueLines. For a removed controller (status 3) only the
        // status row is built. A null controller writes nothing.
        DocumentTableCell textCell;
        DocumentTableCell valueCell;
        Object[] args = new Object[TWO_COLUMNS];
        int[] columnWidths = { ATTRIBUTE_COLUMN_WIDTH, VALUE_COLUMN_WIDTH };
        URL iconURL = null;
        DocumentTableCell[][] dimmInfo = null;
        DocumentTableCell[][] processorDimmInfo = null;
        DocumentTableCell[][] cbdInfo = null;
        // Set by the first cache backup device that belongs to this controller, so the
        // CACHE_BACKUP_DEVICE heading row is written once however many devices match.
        Boolean firstCacheBackupDevice = false;

        if (c != null)
        {
            /*
             * Create the vectors and new table
             */
            Vector textLines = new Vector();
            Vector valueLines = new Vector();

            textCell = new DocumentTableCell();
            textCell.setText(Resource.getString("PROFILE_CONTROLLER_STATUS"));
            textCell.setAttributes(1);
            textLines.add(textCell);

            valueCell = new DocumentTableCell();
            valueCell.setAttributes(1);
            String status = getStatusString(c);
            valueCell.setText(status);

            // Only status 1, which getStatusString labels online, gets the optimal icon. A failed
            // icon lookup is traced and the cell stays without an icon.
            if ((c.getStatus().getValue() == 1))
            {
                // Select Green icon
                try
                {
                    iconURL = Resource.getIconURL("ICON_STORAGE_ARRAY_OPTIMAL");
                }
                catch (Exception iconError)
                {
                    iconURL = null;
                    Trace.println(79, "Failed to get icon image file: " + iconError.toString());
                }
            }
            if (iconURL != null)
            {
                valueCell.setIconURL(iconURL);
            }

            // For a removed controller, this replaces the status text set above with the same text
            // padded by the level-seven indent.
            if (c.getStatus().getValue() == 3)
            {
                valueCell.setText(m_LevelSevenIndent + status);
            }

            valueLines.add(valueCell);

            // The remaining properties are only shown for a controller that is not removed
            if (c.getStatus().getValue() != 3)
            {
                // Blank spacer row shared by both columns
                textCell = new DocumentTableCell();
                textLines.add(textCell);
                valueLines.add(textCell);

                textCell = new DocumentTableCell();
                textCell.setText(Resource.getString("PROFILE_CONTROLLER_ACTIVE_AREA"));
                textCell.setAttributes(1);
                textLines.add(textCell);
                // Section heading rows carry a one-space value cell so the value column has a cell
                // in every row.
                valueLines.add(new DocumentTableCell(" "));

                // Get the object bundle for a given controller info
                ObjectBundle objectBundle = new ObjectBundle();
                // If the bundle lookup fails, the failure is traced with its return code and the
                // freshly constructed ObjectBundle is kept. The active NVSRAM row below reads from
                // that bundle.
                try
                {
                    objectBundle = m_Facade.getObjectBundleForController(c);
                }
                catch (ManagementOperationFailedException e)
                {
                    Trace.println(79, "Failed to get objectbundle for " + c + ". JRPC code : " + e.getSymbolReturnCodeValue());
                }

                // The table has no nesting of its own, so nesting is shown by spaces inside the
                // label text: three spaces under a heading, six for sub-items.
                textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_FIRMWARE_VERSION")));
                String activeFirmwareValue = (c.getAppVersion());
                valueLines.add(new DocumentTableCell(validateValue(activeFirmwareValue)));

                textLines.add(new DocumentTableCell("      " + Resource.getString("PROFILE_APPWARE_VERSION")));
                String appwareVersionValue = (c.getAppVersion());
                valueLines.add(new DocumentTableCell(validateValue(appwareVersionValue)));

                textLines.add(new DocumentTableCell("      " + Resource.getString("PROFILE_BOOTWARE_VERSION")));
                String bootwareVersionValue = (c.getBootVersion());
                valueLines.add(new DocumentTableCell(validateValue(bootwareVersionValue)));

                textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_NVSRAM_VERSION")));
                // The active NVSRAM version is read from the storage array data in the object
                // bundle, not from the ControllerInfo.
                String nvsramVersionValue = (objectBundle.getSa().getSaData().getNvsramVersion());
                valueLines.add(new DocumentTableCell(validateValue(nvsramVersionValue)));

                textCell = new DocumentTableCell();
                textCell.setText(Resource.getString("PROFILE_CONTROLLER_STAGED_AREA"));
                textCell.setAttributes(1);
                textLines.add(textCell);
                valueLines.add(new DocumentTableCell(" "));

                String stagedFirmwareValue;
                // Every staged value uses the same three-way choice. A valid staged area gives the
                // staged image's value; otherwise the text is STAGED_NONE if staged download is
                // supported, and STAGED_NOT_APPLICABLE if it is not. The application and boot
                // versions are turned into text by Convert.toVersionString.
                if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
                {
                    stagedFirmwareValue = Convert.toVersionString(m_Facade.getStorageArrayInfo().getStagedFirmware().getAppVersion());
                }
                else if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
                {
                    stagedFirmwareValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
                }
                else
                {
                    stagedFirmwareValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
                }
                textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_FIRMWARE_VERSION")));
                valueLines.add(new DocumentTableCell(validateValue(stagedFirmwareValue)));

                textLines.add(new DocumentTableCell("      " + Resource.getString("PROFILE_APPWARE_VERSION")));
                // The staged appware row reuses the staged firmware string, so the two rows show
                // the same text.
                String stagedAppwareVersionValue = stagedFirmwareValue;
                valueLines.add(new DocumentTableCell(validateValue(stagedAppwareVersionValue)));

                String stagedBootwareVersionValue;
                if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
                {
                    stagedBootwareVersionValue = Convert.toVersionString(m_Facade.getStorageArrayInfo().getStagedFirmware().getBootVersion());
                }
                else if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
                {
                    stagedBootwareVersionValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
                }
                else
                {
                    stagedBootwareVersionValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
                }
                textLines.add(new DocumentTableCell("      " + Resource.getString("PROFILE_BOOTWARE_VERSION")));
                valueLines.add(new DocumentTableCell(validateValue(stagedBootwareVersionValue)));

                String stagedNvsramVersionValue;
                // Staged NVSRAM also needs SamUtilities.stagedNVSRAMValid. If the staged area is
                // valid but that check fails, the fallback text is chosen by staged download
                // support, as for the other rows. The stored byte array is made into text by
                // SamUtilities.trimByteArray.
                if (m_Facade.getStorageArrayInfo().isStagedAreaValid() && SamUtilities.stagedNVSRAMValid(m_Facade.getStorageArrayInfo()))
                {
                    stagedNvsramVersionValue = SamUtilities.trimByteArray(m_Facade.getStorageArrayInfo().getStagedFirmware().getNvsramVersion());
                }
                else if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
                {
                    stagedNvsramVersionValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
                }
                else
                {
                    stagedNvsramVersionValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
                }
                textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_NVSRAM_VERSION")));
                valueLines.add(new DocumentTableCell(validateValue(stagedNvsramVersionValue)));

                String stagedTransferedValue;
                if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
                {
                    // The staged timestamp is in seconds and Date takes milliseconds, hence the
                    // factor of 1000. The L suffix makes the product a long. Example: 1000 seconds
                    // becomes Date(1,000,000 ms). Date.toString prints it in the JVM's default
                    // time zone.
                    stagedTransferedValue = new Date(m_Facade.getStorageArrayInfo().getStagedFirmware().getTimeStamp() * 1000L).toString();
                }
                else if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
                {
                    stagedTransferedValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NONE");
                }
                else
                {
                    stagedTransferedValue = Resource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
                }

                textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON")));
                valueLines.add(new DocumentTableCell(validateValue(stagedTransferedValue)));

                /*
                 * Current ALPA
                 */
                IOInterfaceTypeData[] driveInterfaces = c.getDriveInterfaces();
                for (int i = 0; i < driveInterfaces.length; i++)
                {
                    // Only the first drive interface is looked at, and only when it is fibre (type
                    // 2, the case read through getFibre). It adds a heading row and one row with
                    // its drive channel and formatted loop ID, so at most one ALPA entry appears.
                    if ((driveInterfaces[i].getInterfaceType().getValue() == 2) && (i == 0))
                    {
                        textCell = new DocumentTableCell();
                        textCell.setText(Resource.getString("PROFILE_CONTROLLER_CURRENT_ID_ALPA"));
                        textCell.setAttributes(1);
                        textLines.add(textCell);
                        valueLines.add(new DocumentTableCell(" "));

                        args[0] = new Integer(driveInterfaces[i].getFibre().getChannel());
                        textLines.add(new DocumentTableCell("   " + MessageFormat.format(Resource.getString("PROFILE_CONTROLLER_ON_DRIVE_CHANNEL"), args)));

                        String alpaValue = FibreChannelUtils.formatLoopID(driveInterfaces[i].getFibre().getLoopID());
                        valueLines.add(new DocumentTableCell(validateValue(alpaValue)));
                    }

                }

                // Model name, the two part numbers and the vendor are added as they come. The
                // other identity fields go through validateValue, so a null or blank value shows
                // as not available.
                textLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_MODEL_NAME")));
                valueLines.add(new DocumentTableCell(c.getModelName()));

                textLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_BOARD_ID")));
                String boardID = c.getBoardID();
                valueLines.add(new DocumentTableCell(validateValue(boardID)));

                // Append SubmodelId information if Submodels are supported by array
                if (c.getSubmodelSupported())
                {
                    textLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_SUBMODEL_ID")));
                    String submodelID = c.getBoardSubmodelID();
                    valueLines.add(new DocumentTableCell(validateValue(submodelID)));
                }

                textLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_PRODUCT_ID")));
                String productID = c.getProductID();
                valueLines.add(new DocumentTableCell(validateValue(productID)));

                textLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_PRODUCT_REV_LEVEL")));
                String productRevLevel = c.getProductRevLevel();
                valueLines.add(new DocumentTableCell(validateValue(productRevLevel)));

                textLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_CRU_PART_NUMBER")));
                valueLines.add(new DocumentTableCell(c.getOemPartNumber()));

                textLines.add(new DocumentTableCell(Resource.getString("PART_NUMBER")));
                valueLines.add(new DocumentTableCell(c.getPartNumber()));

                textLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_SERIAL_NUMBER")));
                String serialNumber = c.getSerialNumber();
                valueLines.add(new DocumentTableCell(validateValue(serialNumber)));

                textLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_VENDOR")));
                valueLines.add(new DocumentTableCell(c.getManufacturer()));

                String manufactoring_date = JALUtil.getDateString(c.getManufacturerDate());
                textLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_DATE_CODE")));
                valueLines.add(new DocumentTableCell(validateValue(manufactoring_date)));

                textLines.add(new DocumentTableCell(Resource.getString("TRUNKING_SUPPORTED")));
                // Yes when at least one fibre drive interface of this controller reports trunk
                // capability, as decided by isTrunkingSupported.
                String trunking_supported = isTrunkingSupported(c) ? Resource.getString("PROFILE_YES") : Resource.getString("PROFILE_NO");
                valueLines.add(new DocumentTableCell(trunking_supported));

                textLines.add(new DocumentTableCell(" "));
                valueLines.add(new DocumentTableCell(" "));

                textCell = new DocumentTableCell();
                textCell.setText(Resource.getString("CONTROLLER_CACHE"));
                textCell.setAttributes(1);
                textLines.add(textCell);
                valueLines.add(new DocumentTableCell(" "));

                String physicalCacheMemorySize = Integer.toString(c.getPhysicalCacheMemorySize());
                textLines.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_PHYSICAL_CACHE_MEMORY_SIZE")));
                if (physicalCacheMemorySize.equals(EMPTY_STRING))
                {
                    valueLines.add(new DocumentTableCell(NOT_AVAILABLE));
                }
                else
                {
                    args[0] = physicalCacheMemorySize;
                    valueLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("CONTROLLER_CACHE_IN_MB"), args)));
                }

                String totalMemorySize = Integer.toString(c.getCacheMemorySize());
                textLines.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_TOTAL_CACHE_MEMORY_SIZE")));
                // Sizes are int values formatted into the CONTROLLER_CACHE_IN_MB template through
                // args[0]. The args array is shared by all rows, and each use overwrites slot 0
                // before formatting.
                args[0] = totalMemorySize;
                valueLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("CONTROLLER_CACHE_IN_MB"), args)));

                // Cache DIMMs are listed for the whole array, so each one is matched to this
                // controller by its parent. Every matching DIMM gets its own DATA_CACHE_MODULE
                // heading row, followed by the rows of the sub-table built for it.
                CacheMemoryDimmInfo[] dimms = m_Facade.getStorageArrayInfo().getCacheMemoryDimmInfos();
                if (dimms != null && dimms.length != 0)
                {
                    for (int j = 0; j < dimms.length; j++)
                    {
                        if (dimms[j].getParent().equals(c))
                        {
                            DocumentTableCell parentLine = new DocumentTableCell();

                            parentLine.setText(Resource.getString("DATA_CACHE_MODULE"));
                            parentLine.setAttributes(1);
                            textLines.add(parentLine);
                            valueLines.add(new DocumentTableCell(" "));
                            // A new CacheMemoryDimmProfile is built for each matching DIMM, each
                            // time over the whole DIMM array and the array info.
                            CacheMemoryDimmProfile cachememorydimmprofile = new CacheMemoryDimmProfile(dimms, m_Facade.getStorageArrayInfo());
                            dimmInfo = cachememorydimmprofile.getTableFor(dimms[j], null, 0);
                            // Only column 0's text and the column 1 cell of the sub-table are
                            // carried over. The label gets three extra spaces and the value cell
                            // is reused as it is.
                            for (int k = 0; k < dimmInfo.length; k++)
                            {
                                textLines.add(new DocumentTableCell("   " + dimmInfo[k][0].getText()));
                                valueLines.add(dimmInfo[k][1]);
                            }
                        }
                    }
                }

                DocumentTableCell parentLineNext = new DocumentTableCell();
                parentLineNext.setText(Resource.getString("CONTROLLER_PROCESSOR_CACHE_SIZE"));
                parentLineNext.setAttributes(1);
                textLines.add(parentLineNext);
                valueLines.add(new DocumentTableCell(" "));

                // Same layout as the data cache block: a heading, a physical size row in MB, then
                // one PROCESSOR_CACHE_MODULE block for each processor DIMM whose parent is this
                // controller.
                String processorCacheMemorySize = Integer.toString(c.getProcessorMemorySize());
                textLines.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_PHYSICAL_CACHE_MEMORY_SIZE")));
                if (processorCacheMemorySize.equals(EMPTY_STRING))
                {
                    valueLines.add(new DocumentTableCell(NOT_AVAILABLE));
                }
                else
                {
                    args[0] = processorCacheMemorySize;
                    valueLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("CONTROLLER_CACHE_IN_MB"), args)));
                }

                ProcessorMemoryDimmInfo[] processorMemoryDimms = m_Facade.getStorageArrayInfo().getProcessorMemoryDimmInfos();
                if (processorMemoryDimms != null && processorMemoryDimms.length != 0)
                {
                    for (int j = 0; j < processorMemoryDimms.length; j++)
                    {
                        if (processorMemoryDimms[j].getParent().equals(c))
                        {
                            DocumentTableCell parentLine = new DocumentTableCell();
                            parentLine.setText(Resource.getString("PROCESSOR_CACHE_MODULE"));
                            parentLine.setAttributes(1);
                            textLines.add(parentLine);
                            valueLines.add(new DocumentTableCell(" "));
                            ProcessorMemoryDimmProfile processormemorydimmprofile = new ProcessorMemoryDimmProfile(processorMemoryDimms, m_Facade.getStorageArrayInfo());
                            processorDimmInfo = processormemorydimmprofile.getTableFor(processorMemoryDimms[j], null, 0);
                            for (int y = 0; y < processorDimmInfo.length; y++)
                            {
                                textLines.add(new DocumentTableCell("   " + processorDimmInfo[y][0].getText()));
                                valueLines.add(processorDimmInfo[y][1]);
                            }
                        }
                    }

                }

                // Only null is checked here, and an empty array simply adds nothing. Devices are
                // matched by parent like the DIMMs, but one heading covers all of them, and each
                // device adds its own sub-table rows.
                CacheBackupDeviceInfo[] cacheBackupDevices = m_Facade.getStorageArrayInfo().getCacheBackupDevices();
                if (cacheBackupDevices != null)
                {
                    for (int x = 0; x < cacheBackupDevices.length; x++)
                    {
                        if (cacheBackupDevices[x].getParent().equals(c))
                        {
                            if (!firstCacheBackupDevice)
                            {
                                firstCacheBackupDevice = true;
                                DocumentTableCell parentLine = new DocumentTableCell();
                                parentLine.setText(Resource.getString("CACHE_BACKUP_DEVICE"));
                                parentLine.setAttributes(1);
                                textLines.add(parentLine);
                                valueLines.add(new DocumentTableCell(" "));
                            }
                            CacheBackupDeviceProfile cachebackupdeviceprofile = new CacheBackupDeviceProfile(cacheBackupDevices, m_Facade.getStorageArrayInfo());
                            cbdInfo = cachebackupdeviceprofile.getTableFor(cacheBackupDevices[x], null, 0);
                            for (int z = 0; z < cbdInfo.length; z++)
                            {
                                textLines.add(new DocumentTableCell("   " + cbdInfo[z][0].getText()));
                                valueLines.add(cbdInfo[z][1]);
                            }
                        }
                    }
                }

                HostBoard[] hostBoards = m_Facade.getStorageArrayInfo().getHostBoards();

                for (int j = 0; j < hostBoards.length; j++)
                {
                    // A host board is linked to a controller through its parent controller
                    // reference. The reference is resolved to a ControllerInfo and compared with
                    // equals, and each matching board gets a heading and a block of rows.
                    if (c.equals(m_Facade.getStorageArrayInfo().getControllerInfoFor(hostBoards[j].getParentController())))
                    {
                        DocumentTableCell parentLine = new DocumentTableCell();
                        parentLine.setText(Resource.getString("HOST_INTERFACE_BOARD"));
                        parentLine.setAttributes(1);
                        textLines.add(parentLine);
                        valueLines.add(new DocumentTableCell(" "));

                        textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_STATUS")));
                        String status1;
                        // Status codes without a case here, including 1, fall to the default and
                        // show as optimal.
                        switch (hostBoards[j].getStatus().getValue())
                        {
                            case 3:
                                status1 = Resource.getString("HOST_INTERFACE_BOARD_NOT_PRESENT");
                                break;
                            case 4:
                                status1 = Resource.getString("HOST_INTERFACE_BOARD_DEGRADED");
                                break;
                            case 5:
                                status1 = Resource.getString("HOST_INTERFACE_BOARD_FAILED");
                                break;
                            case 6:
                                status1 = Resource.getString("HOST_INTERFACE_BOARD_DIAGNOSIS_IN_PROGRESS");
                                break;
                            case 2:
                                status1 = Resource.getString("NEED_ATTENTION");
                                break;
                            default:
                                status1 = Resource.getString("OPTIMAL");
                                break;
                        }
                        valueLines.add(new DocumentTableCell(status1));

                        textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_LOCATION")));
                        // The board's location position fills the slot template; for example,
                        // position 1 formats HOST_INTERFACE_BOARD_SLOT with 1.
                        args[0] = new Integer(hostBoards[j].getPhysicalLocation().getLocationPosition());
                        String location = MessageFormat.format(Resource.getString("HOST_INTERFACE_BOARD_SLOT"), args);
                        valueLines.add(new DocumentTableCell(location));

                        textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_TYPE")));
                        String type;
                        // Several type codes share one label; for example 4, 7, 11 and 12 all show
                        // as SAS. Unlisted codes show as unknown. Only code 8, labelled
                        // InfiniBand, also gets the extra rows further down.
                        switch (hostBoards[j].getType().getValue())
                        {
                            case 8:
                                type = Resource.getString("INFINIBAND");
                                break;
                            case 4:
                            case 7:
                            case 11:
                            case 12:
                                type = Resource.getString("CONTROLLER_IF_SAS");
                                break;
                            case 2:
                            case 3:
                            case 5:
                            case 9:
                                type = Resource.getString("TRAY_DRIVE_TYPE_FC");
                                break;
                            case 6:
                            case 10:
                                type = Resource.getString("CONTROLLER_HOST_IF_ISCSI");
                                break;
                            default:
                                type = Resource.getString("UNKNOWN");
                                break;
                        }
                        valueLines.add(new DocumentTableCell(type));

                        textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_NUM_PORTS")));
                        // Concatenating with the empty string turns the port count into its
                        // decimal text.
                        valueLines.add(new DocumentTableCell(EMPTY_STRING + hostBoards[j].getNumberOfPorts()));

                        // Model
                        textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_MODEL")));
                        String hostBoardModelValue = hostBoards[j].getHostBoardId();
                        valueLines.add(new DocumentTableCell(validateValue(hostBoardModelValue)));

                        // Replacement Part Number
                        textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_REPLACEMENT_PART_NUMBER")));
                        String hostBoardOemValue = hostBoards[j].getOemPartNumber();
                        valueLines.add(new DocumentTableCell(validateValue(hostBoardOemValue)));

                        // Part Number
                        textLines.add(new DocumentTableCell("   " + Resource.getString("PART_NUMBER")));
                        String hostBoardPartNumberValue = hostBoards[j].getPartNumber();
                        valueLines.add(new DocumentTableCell(validateValue(hostBoardPartNumberValue)));

                        // Serial Number
                        textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_SERIAL")));
                        String hostBoardSerialNumberValue = hostBoards[j].getSerialNumber();
                        valueLines.add(new DocumentTableCell(validateValue(hostBoardSerialNumberValue)));

                        // Vendor
                        textLines.add(new DocumentTableCell("   " + Resource.getString("VENDOR")));
                        String hostBoardVendorNameValue = hostBoards[j].getVendorName();
                        valueLines.add(new DocumentTableCell(validateValue(hostBoardVendorNameValue)));

                        // Manufactoring Date
                        String hostBoardManufacturerDate = JALUtil.getDateString(hostBoards[j].getManufacturerDate());
                        textLines.add(new DocumentTableCell("   " + Resource.getString("DATE_OF_MANUFACTURE")));
                        valueLines.add(new DocumentTableCell(validateValue(hostBoardManufacturerDate)));

                        /* Infiniband specific properties */
                        if (hostBoards[j].getType().getValue() == 8)
                        {

                            // Transport Control Agent GUID
                            textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_IB_GLOBAL_UNIQUE_IDENTIFIER")));
                            // The TCA GUID bytes are turned into text by SamUtilities.byteToString
                            // with false as the second argument. The three queue limits that
                            // follow are turned into text with String.valueOf.
                            String tcaGUIDValue = SamUtilities.byteToString((hostBoards[j].getHbTypeData().getDualPortIbTypeData().getTcaGuid().getValue()), false);
                            valueLines.add(new DocumentTableCell(validateValue(tcaGUIDValue)));

                            // Max supported Queue Pairs
                            textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_IB_MAX_SUPPORTED_QUEUE_PAIRS")));
                            String queuePairValue = String.valueOf(hostBoards[j].getHbTypeData().getDualPortIbTypeData().getQueuePairsSupported());
                            valueLines.add(new DocumentTableCell(validateValue(queuePairValue)));

                            // Max supported Completion Queues
                            textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_IB_MAX_SUPPORTED_COMPLETION_QUEUES")));
                            String completionQueueValue = String.valueOf(hostBoards[j].getHbTypeData().getDualPortIbTypeData().getCompletionQueuesSupported());
                            valueLines.add(new DocumentTableCell(validateValue(completionQueueValue)));

                            // Max supported Shared Receive Queues
                            textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_BOARD_IB_MAX_SUPPORTED_SHARED_RECEIVE_QUEUES")));
                            String sharedQueueValue = String.valueOf(hostBoards[j].getHbTypeData().getDualPortIbTypeData().getSharedReceiveQueuesSupported());
                            valueLines.add(new DocumentTableCell(validateValue(sharedQueueValue)));
                        }
                    }
                }

                // The CONTROLLER_TIME template is used here as a label, with a single space
                // filling its placeholder. getControllerTime fills the same template with the time
                // itself.
                args[0] = " ";
                textLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args)));

                String controllerTime = getControllerTimeValue(c);
                valueLines.add(new DocumentTableCell(validateValue(controllerTime)));
            }

            // The two Vectors are copied row by row into a two-column array, which relies on both
            // having the same length.
            DocumentTableCell[][] table = new DocumentTableCell[textLines.size()][2];
            for (int i = 0; i < textLines.size(); i++)
            {
                table[i][0] = (DocumentTableCell) textLines.get(i);
                table[i][1] = (DocumentTableCell) valueLines.get(i);
            }

            doc.addTable(table, columnWidths, true);

            // Undoes the indent that addControllerPropertiesFor added before calling this method,
            // but only in the multi-controller context set by buildControllerSection.
            if (m_MultipleControllerContext)
            {
                doc.unindent();
            }

            if (c.getStatus().getValue() != 3)
            {
                doc.addNewLine();
            }

        }
    }

    public void addControllerPropertiesFor(ControllerInfo c, DocumentWrapper doc)
    {
        // Writes the header, a one-space spacer line, then the property table one indent level
        // deeper. This indent is left open here; addBaseControllerPropertiesFor closes it when
        // m_MultipleControllerContext is true.
        addControllerHeaderFor(c, doc);
        doc.addTextLine(" ");
        doc.indent();
        addBaseControllerPropertiesFor(c, doc);
    }

    /**
     * getStatusString
     * 
     * @param ci
     *            ControllerInfo
     * @return String - status string depending on status in ControllerInfo
     */
    public String getStatusString(ControllerInfo ci)
    {
        // Maps status codes 0 to 7 to their resource strings; any other code gives the empty
        // string. Other methods in this class test codes 2 and 3, which this method labels failed
        // and removed.
        String status = new String();

        int thisStatus = ci.getStatus().getValue();

        switch (thisStatus)
        {
            case 1:
                status = Resource.getString("ONLINE");
                break;
            case 2:
                status = Resource.getString("FAILED");
                break;
            case 3:
                status = Resource.getString("REMOVED");
                break;
            case 4:
                status = Resource.getString("CONTROLLER_RPA_PAR_ERR");
                break;
            case 5:
                status = Resource.getString("IN_SERVICE_MODE");
                break;
            case 6:
                status = Resource.getString("SUSPENDED");
                break;
            case 0:
                status = Resource.getString("UNKNOWN");
                break;
            case 7:
                status = Resource.getString("DEGRADED");
                break;
            default:
                status = EMPTY_STRING;
        }

        return status;
    }

    /**
     * getControllerTime
     * 
     * @param ci
     *            ControllerInfo
     * @return String
     */
    public String getControllerTime(ControllerInfo ci)
    {
        // Formats CONTROLLER_TIME with the time text as its only argument. The StringBuffer just
        // wraps that one string.
        StringBuffer sb = new StringBuffer();

        sb.append(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), getControllerTimeValue(ci)));

        return sb.toString();
    }

    public String getControllerTimeValue(ControllerInfo ci)
    {
        // Starts at zero, so a null controller goes straight to the not-available text without
        // calling the facade. Any exception from getControllerTime also gives not available. Slot
        // 1 reads controller A's time; every other slot, including unknown ones, reads controller
        // B's.
        long requestedTime = 0;
        String timeValue = new String();

        if (ci != null)
        {
            ControllerTime time;
            try
            {
                time = m_Facade.getControllerTime();
            }
            catch (Exception e)
            {
                return Resource.getString("NOT_AVAILABLE");
            }

            if (ci.getLocationInfo().getSlot() == 1)
            {
                requestedTime = time.getControllerATime();
            }
            else
            {
                requestedTime = time.getControllerBTime();
            }
        }

        // A zero time means not available. Otherwise the seconds value is multiplied by 1000 for
        // Date. Example: 60 gives Date(60,000 ms), one minute after the epoch, printed by
        // Date.toString in the default time zone.
        if (requestedTime == 0)
        {
            timeValue = Resource.getString("NOT_AVAILABLE");
        }
        else
        {
            timeValue = new Date((long) requestedTime * 1000L).toString();
        }

        return timeValue;

    }

    /**
     * addControllerNetworkProperties
     * 
     * @param ci
     *            ControllerInfo
     * @param doc
     *            DocumentWrapper
     */

    public static void addControllerNetworkProperties(ControllerInfo ci, DocumentWrapper doc)
    {
        // Static, so it needs no facade: everything comes from the ControllerInfo. Each Ethernet
        // entry (type 1) adds a block of rows to one shared port table. The host name and rlogin
        // status come from the first Ethernet entry only and go into a separate two-row table
        // written before the port table. Nothing is written for a null or removed controller.
        Object[] args1 = new Object[1];
        // Used only as a found flag: any Ethernet entry sets it to 1 and it is never counted up,
        // so zero means no Ethernet port was seen.
        int numberOfInterfaces = 0;
        boolean bApendFootnote = false;

        DocumentTableCell[][] iTable = null;
        DocumentTableCell[][] iSettingsTable = null;

        int[] columnWidths = { ATTRIBUTE_COLUMN_WIDTH, VALUE_COLUMN_WIDTH };
        // Label indent for the IPv4 rows. It becomes six spaces when a port has IPv6 enabled, so
        // the IPv4 rows sit under the IPv4 settings row.
        String sIndent = "   ";

        // Used in the building of the host name and rlogin table
        DocumentTableCell hostNameCell = null;
        DocumentTableCell rloginStatusCell = null;

        // If the parameters are incorrect do nothing
        if ((ci == null) || (ci.getStatus().getValue() == 3))
        {
            return;
        }

        NetInterfaceTypeData[] networkData = ci.getNetInterfaces();
        Vector tableLineEntryVector = new Vector();
        Vector valueLines = new Vector();

        for (int i = 0; i < networkData.length; i++)
        {
            // check if the interface is of type ethernet
            if (networkData[i].getInterfaceType().getValue() == 1)
            {
                numberOfInterfaces = 1;
                EthernetInterface ethif = networkData[i].getEthernet();

                DocumentTableCell tableLine1Entry = new DocumentTableCell();
                tableLine1Entry.setText(Resource.getString("CONTROLLER_ETHERNET_PORT"));
                tableLine1Entry.setAttributes(1);
                tableLineEntryVector.add(tableLine1Entry);
                valueLines.add(new DocumentTableCell(Integer.toString(ethif.getChannel())));

                tableLineEntryVector.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_LINK_STATUS")));
                valueLines.add(new DocumentTableCell(getLinkStatusString(ethif.getLinkStatus().getValue())));

                tableLineEntryVector.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_MAC_ADDRESS")));
                valueLines.add(new DocumentTableCell(SamUtilities.macAddressToString(ethif.getMacAddr())));

                tableLineEntryVector.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_NEGOTIATION_MODE")));
                // A configured speed setting of 1 shows as auto-negotiate; any other value shows
                // as manual.
                String sNegotiationMode = networkData[i].getEthernet().getConfiguredSpeedSetting().getValue() == 1 ? Resource
                        .getString("CONTROLLER_AUTO_NEGOTIATE") : Resource.getString("CONTROLLER_MANUAL_SETTING");
                valueLines.add(new DocumentTableCell(sNegotiationMode));

                String sPortSpeed = null;
                // The raw speed is compared with the Mbps constants. For example, 100 maps to the
                // 100 Mbps string and 2500 falls to unknown.
                switch (networkData[i].getEthernet().getSpeed())
                {
                    case ETHERNET_PORT_SPEED_10_MBPS:
                        sPortSpeed = Resource.getString("ETHERNET_PORT_SPEED_10_MBPS");
                        break;
                    case ETHERNET_PORT_SPEED_100_MBPS:
                        sPortSpeed = Resource.getString("ETHERNET_PORT_SPEED_100_MBPS");
                        break;
                    case ETHERNET_PORT_SPEED_1000_MBPS:
                        sPortSpeed = Resource.getString("ETHERNET_PORT_SPEED_1000_MBPS");
                        break;
                    default:
                        sPortSpeed = Resource.getString("UNKNOWN");
                }

                tableLineEntryVector.add(new DocumentTableCell("      " + Resource.getString("CONTROLLER_PORT_SPEED")));
                valueLines.add(new DocumentTableCell(sPortSpeed));

                String sDuplexMode = null;
                if (networkData[i].getEthernet().getFullDuplex())
                {
                    sDuplexMode = Resource.getString("CONTROLLER_FULL_DUPLEX");
                }
                else
                {
                    sDuplexMode = Resource.getString("CONTROLLER_HALF_DUPLEX");
                }

                tableLineEntryVector.add(new DocumentTableCell("      " + Resource.getString("CONTROLLER_DUPLEX_MODE")));
                valueLines.add(new DocumentTableCell(sDuplexMode));

                // If IPV6 is enabled then show what IPV4 is set to
                if (networkData[i].getEthernet().getIpv6Enabled() == true)
                {
                    sIndent = "      ";

                    String sIPV4Status = networkData[i].getEthernet().getIpv4Enabled() ? Resource.getString("CONTROLLER_ENABLED") : Resource
                            .getString("CONTROLLER_DISABLED");

                    tableLineEntryVector.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_IPV4_SETTINGS")));
                    valueLines.add(new DocumentTableCell(sIPV4Status));
                }

                String sConfig = null;
                if (ethif.getBootpUsed())
                    sConfig = Resource.getString("CONTROLLER_DHCP_BOOTP");
                else
                    sConfig = Resource.getString("CONTROLLER_STATIC");

                tableLineEntryVector.add(new DocumentTableCell(sIndent + Resource.getString("CONTROLLER_CONFIGURATION")));
                valueLines.add(new DocumentTableCell(sConfig));

                tableLineEntryVector.add(new DocumentTableCell(sIndent + Resource.getString("CONTROLLER_IP_ADDRESS")));
                valueLines.add(new DocumentTableCell(SamUtilities.ipAddressToString(ethif.getIp())));

                tableLineEntryVector.add(new DocumentTableCell(sIndent + Resource.getString("CONTROLLER_SUBNET_MASK")));
                valueLines.add(new DocumentTableCell(SamUtilities.ipAddressToString(ethif.getSubnetMask())));

                tableLineEntryVector.add(new DocumentTableCell(sIndent + Resource.getString("CONTROLLER_GATEWAY")));
                valueLines.add(new DocumentTableCell(SamUtilities.ipAddressToString(ethif.getGatewayIp())));

                if (networkData[i].getEthernet().getIpv6Enabled() == true)
                {
                    // The IPv6 block lists, in order: an enabled row, the address config method (1
                    // shows as stateless, anything else as static), the local address, every
                    // routable address, then every candidate default router.
                    tableLineEntryVector.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_IPV6_SETTINGS")));
                    valueLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_ENABLED")));

                    sConfig = null;

                    // Check how the address of the EthernetInterface is configured
                    if (networkData[i].getEthernet().getIpv6AddressConfigMethod().getValue() == 1)
                        sConfig = Resource.getString("CONTROLLER_IPV6_CONFIG_STATELESS");
                    else
                        sConfig = Resource.getString("CONTROLLER_IPV6_CONFIG_STATIC");

                    tableLineEntryVector.add(new DocumentTableCell(sIndent + Resource.getString("CONTROLLER_AUTO_CONFIGURATION")));
                    valueLines.add(new DocumentTableCell(sConfig));

                    // Get the local address and then convert this to a string for display purposes
                    IpV6AddressData localAddress = networkData[i].getEthernet().getIpv6LocalAddress();
                    String sAddress = Resource.getString("UNKNOWN");
                    if (localAddress != null) // If it is null the unknown has been set above
                    {
                        // Wraps the raw IPv6 bytes in an IpVxAddress with address type value 1, so
                        // the shared SamUtilities formatter can print them. The same wrapping is
                        // repeated for each routable and router address below.
                        IpVxAddress tmp = new IpVxAddress();
                        IpAddressType type = new IpAddressType();
                        type.setValue(1);
                        tmp.setAddressType(type);
                        tmp.setIpv6Address(localAddress.getAddress());
                        sAddress = SamUtilities.getStringForSYMbolIpAddress(tmp);
                    }

                    tableLineEntryVector.add(new DocumentTableCell(sIndent + Resource.getString("CONTROLLER_LOCAL_IP_ADDRESS")));
                    valueLines.add(new DocumentTableCell(sAddress));

                    IpV6AddressData[] routableAddresses = networkData[i].getEthernet().getIpv6PortRoutableAddresses();

                    // Generate array output for x of y IP routable addresses
                    for (int k = 0, n = routableAddresses.length; k < n; ++k)
                    {
                        // For each value returned in the array get the information regardless of if it is there or not
                        IpV6AddressData currentAddress = routableAddresses[k];
                        sAddress = Resource.getString("UNKNOWN");
                        // The label index starts at zero, and a one-element array uses the
                        // single-address template. Example: three routable addresses give labels
                        // formatted with 0, 1 and 2 into CONTROLLER_ROUTABLE_IP_ADDRESS. A null
                        // entry still gets a row, with the unknown string.
                        args1[0] = new Integer(k);
                        if (currentAddress != null)
                        {

                            IpVxAddress tmp1 = new IpVxAddress();
                            IpAddressType type1 = new IpAddressType();
                            type1.setValue(1);
                            tmp1.setAddressType(type1);
                            tmp1.setIpv6Address(currentAddress.getAddress());
                            sAddress = SamUtilities.getStringForSYMbolIpAddress(tmp1);
                        }

                        tableLineEntryVector.add(new DocumentTableCell(sIndent
                                + MessageFormat.format(Resource.getString(n == 1 ? "CONTROLLER_SINGLE_ROUTABLE_IP_ADDRESS" : "CONTROLLER_ROUTABLE_IP_ADDRESS"), args1)));
                        valueLines.add(new DocumentTableCell(sAddress));

                    }

                    // Candidate default routers come from the controller's network settings, not
                    // from this port, so every IPv6-enabled port lists the same router addresses.
                    // Labels follow the same zero-based, single-or-many rule as the routable
                    // addresses.
                    IpV6AddressData[] defaultAddresses = ci.getNetworkSettings().getIpv6CandidateDefaultRouterAddresses();

                    for (int l = 0, n = defaultAddresses.length; l < n; ++l)
                    {
                        IpV6AddressData currentAddress = defaultAddresses[l];
                        sAddress = Resource.getString("UNKNOWN");
                        args1[0] = new Integer(l);

                        if (currentAddress != null)
                        {
                            IpVxAddress tmp1 = new IpVxAddress();
                            IpAddressType type1 = new IpAddressType();
                            type1.setValue(1);
                            tmp1.setAddressType(type1);
                            tmp1.setIpv6Address(currentAddress.getAddress());
                            sAddress = SamUtilities.getStringForSYMbolIpAddress(tmp1);
                        }

                        tableLineEntryVector.add(new DocumentTableCell(sIndent
                                + MessageFormat.format(Resource.getString(n == 1 ? "CONTROLLER_SINGLE_ROUTER_IP_ADDRESS" : "CONTROLLER_ROUTER_IP_ADDRESS"), args1)));
                        valueLines.add(new DocumentTableCell(sAddress));

                    }
                }

                // Blank separator row
                tableLineEntryVector.add(new DocumentTableCell(" "));
                valueLines.add(new DocumentTableCell(" "));

                // The host name is the alias of the first Ethernet port; later ports find the cell
                // already set.
                if (hostNameCell == null)
                {
                    hostNameCell = new DocumentTableCell(ethif.getAlias());
                }
                // Only set from the first Ethernet port
                if (rloginStatusCell == null)
                {
                    rloginStatusCell = new DocumentTableCell();
                    // Enabled rlogin gets the footnote marker, attribute 1 and a warning icon, and
                    // switches on the footnote line. A failed icon lookup is only traced, and the
                    // text and footnote are still written.
                    if (ethif.getRloginEnabled())
                    {
                        // Append footnote if rlogin status is enabled
                        bApendFootnote = true;
                        rloginStatusCell.setText(Resource.getString("ENABLED") + FOOTNOTE_SYMBOL);
                        rloginStatusCell.setAttributes(1);
                        // Get warning icon
                        try
                        {
                            rloginStatusCell.setIconURL(Resource.getIconURL(ControllerProfile.class, "ICON_WARNING"));
                        }
                        catch (Exception iconError)
                        {
                            Trace.println(79, "Failed to get icon image file: " + iconError.toString());
                        }
                    }
                    else
                    {
                        rloginStatusCell.setText(Resource.getString("DISABLED"));
                        rloginStatusCell.setAttributes(1);
                    }
                }
            }
        }

        // Without any Ethernet port the table holds just this one row. The host name table is
        // skipped because both of its cells stay null.
        if (numberOfInterfaces == 0)
        { // if no ethernet interface
            tableLineEntryVector.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_ETHERNET_PORT")));
            valueLines.add(new DocumentTableCell(Resource.getString("NONE")));
        }

        // Copied row by row like the property table; both Vectors gain one entry per row, so their
        // lengths match.
        iTable = new DocumentTableCell[tableLineEntryVector.size()][TWO_COLUMNS];

        for (int m = 0; m < tableLineEntryVector.size(); m++)
        {
            iTable[m][ATTRIBUTE_COLUMN] = (DocumentTableCell) tableLineEntryVector.elementAt(m);
            iTable[m][VALUE_COLUMN] = (DocumentTableCell) valueLines.elementAt(m);
        }

        // Host name and rlogin status table
        if (hostNameCell != null && rloginStatusCell != null)
        {
            // Both cells are set together by the first Ethernet port, so this table appears
            // exactly when at least one Ethernet port exists.
            Vector tableLine1Vector2 = new Vector();
            Vector tableLine1Vector3 = new Vector();
            DocumentTableCell tableLine1Entry = new DocumentTableCell();
            tableLine1Entry.setText(Resource.getString("CONTROLLER_HOST_NAME"));
            tableLine1Entry.setAttributes(1);
            tableLine1Vector2.add(tableLine1Entry);
            tableLine1Vector3.add(hostNameCell);

            tableLine1Entry = new DocumentTableCell();
            tableLine1Entry.setText("   " + Resource.getString("CONTROLLER_RLOGIN_STATUS"));
            tableLine1Entry.setAttributes(1);
            tableLine1Vector2.add(tableLine1Entry);
            tableLine1Vector3.add(rloginStatusCell);

            // Create table
            iSettingsTable = new DocumentTableCell[tableLine1Vector2.size()][TWO_COLUMNS];

            for (int m = 0; m < tableLine1Vector2.size(); m++)
            {
                iSettingsTable[m][ATTRIBUTE_COLUMN] = (DocumentTableCell) tableLine1Vector2.elementAt(m);
                iSettingsTable[m][VALUE_COLUMN] = (DocumentTableCell) tableLine1Vector3.elementAt(m);
            }

            // The host name and rlogin table comes before the port table and is followed by a
            // blank line.
            doc.addTable(iSettingsTable, columnWidths, true);
            doc.addNewLine();
        }

        doc.addTable(iTable, columnWidths, true);

        // The footnote follows the port table and explains the marker on the rlogin status.
        if (bApendFootnote)
        {
            doc.addTextLine(FOOTNOTE_SYMBOL + Resource.getString("CONTROLLER_RLOGIN_FOOTNOTE"));
        }

    } // addControllerNetworkProperties

    /**
     * Fills the slot 1 and slot 2 host interface caches from the facade. Controllers with no
     * location info or any other slot are ignored. A failed fetch stores null for that slot, so
     * the caller falls back to the data in the ControllerInfo. If several controllers report the
     * same slot, the last one processed wins.
     */
    void getHostInterfaces()
    {
        ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
        for (int i = 0; i < controllerInfos.length; i++)
        {
            if (controllerInfos[i].getLocationInfo() != null)
            {

                if (controllerInfos[i].getLocationInfo().getSlot() == 1)
                {
                    try
                    {
                        m_HostInterfaceListA = m_Facade.getControllerHostInterfaces(controllerInfos[i]);
                    }
                    catch (Exception e)
                    {
                        m_HostInterfaceListA = null;
                    }
                }

                else

                if (controllerInfos[i].getLocationInfo().getSlot() == 2)
                {
                    try
                    {
                        m_HostInterfaceListB = m_Facade.getControllerHostInterfaces(controllerInfos[i]);
                    }
                    catch (Exception e)
                    {
                        m_HostInterfaceListB = null;
                    }
                }
            }
        }

    }

    private void addControllerHostInterfaceData(ControllerInfo c, DocumentWrapper doc)
    {
        // Writes one table per host interface. The list comes from the cached slot list when one
        // fits; otherwise it comes from the ControllerInfo, after an old-data notice. For each
        // interface the Vectors are filled by the type-specific case, then get an optional data
        // assurance row, and are copied into a two-column table. Null entries and entries without
        // an interface type are skipped.
        String interfaceControlString = EMPTY_STRING;
        Vector textLines = new Vector();
        Vector valueLines = new Vector();
        IOInterfaceTypeData[] hostInterface = null;
        int[] columnWidths = { ATTRIBUTE_COLUMN_WIDTH, VALUE_COLUMN_WIDTH };
        boolean protectionInformation = false;

        // The facade is queried only while both caches are null. Once either slot's fetch
        // succeeds, later calls reuse the cached arrays even if the other slot failed.
        if (m_HostInterfaceListA == null && m_HostInterfaceListB == null)
        {
            getHostInterfaces();
        }
        /*
         * Use the host interfaces fetched for slot A or slot B; otherwise fall back to the data held in the ControllerInfo.
         */
        if ((c.getLocationInfo() != null) && (c.getLocationInfo().getSlot() == 1) && (m_HostInterfaceListA != null))
        {
            hostInterface = m_HostInterfaceListA;
        }
        else if ((c.getLocationInfo() != null) && (c.getLocationInfo().getSlot() == 2) && (m_HostInterfaceListB != null))
        {
            hostInterface = m_HostInterfaceListB;
        }
        else
        {
            // When no cached list fits this controller, the PROFILE_HOST_IF_OLD_DATA notice is
            // written between blank lines, except for status 2, and the host interfaces stored in
            // the ControllerInfo are listed instead.
            if (c.getStatus().getValue() != 2)
            {
                doc.addNewLine();
                doc.addTextLine(Resource.getString("PROFILE_HOST_IF_OLD_DATA"));
                doc.addNewLine();
            }
            hostInterface = c.getHostInterfaces();
        }

        if (hostInterface != null)
        {

            for (int i = 0; i < hostInterface.length; i++)
            {
                if ((hostInterface[i] != null) && (hostInterface[i].getInterfaceType() != null))
                {
                    // The Vectors are shared across loop passes and cleared here, so each
                    // interface's table starts empty.
                    textLines.clear();
                    valueLines.clear();

                    // The handled type codes are 1 SCSI, 2 Fibre, 4 SAS, 5 iSCSI and 6 InfiniBand,
                    // as shown by the accessor each case reads. Any other code adds no rows, so
                    // its table holds at most the data assurance row.
                    switch (hostInterface[i].getInterfaceType().getValue())
                    {

                        case 1:
                        {
                            SCSIInterface scsi_info = hostInterface[i].getScsi();

                            textLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_HOST_IF")));
                            valueLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_HOST_IF_SCSI")));

                            textLines.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_SCSI_ID")));
                            valueLines.add(new DocumentTableCell(Integer.toString(scsi_info.getScsiID())));
                            break;
                        }

                        case 2:
                        {
                            FibreInterface fibre_info = hostInterface[i].getFibre();
                            // Recorded for the data assurance row added after the switch.
                            protectionInformation = fibre_info.getProtectionInformationCapable();

                            DocumentTableCell headerCell = new DocumentTableCell();
                            headerCell.setText(Resource.getString("CONTROLLER_HOST_IF"));
                            headerCell.setAttributes(1);
                            textLines.add(headerCell);
                            valueLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_HOST_IF_FIBRE")));

                            textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_CARD")));
                            // Empty when the interface reference is not found in the HIC map; see
                            // getHICSlotFor.
                            valueLines.add(new DocumentTableCell(getHICSlotFor(fibre_info.getInterfaceRef())));

                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                            valueLines.add(new DocumentTableCell(String.valueOf(fibre_info.getChannel())));

                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_PORT")));
                            // For Fibre and SAS host interfaces, the port text is built by JALUtil
                            // from the whole interface and the array info.
                            String sFibreChannels = JALUtil.getHostChannelPortsString(hostInterface[i], m_Facade.getStorageArrayInfo());
                            valueLines.add(new DocumentTableCell(sFibreChannels));

                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_CURRENT_ID")));
                            valueLines.add(new DocumentTableCell(SamUtilities.idToString(fibre_info.getLoopID())));

                            // Preferred ID
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_PREFERRED_ID")));
                            valueLines.add(new DocumentTableCell(SamUtilities.idToString(fibre_info.getHardAddress())));

                            // Fibre NL_Port ID
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_NL_PORT_ID")));
                            valueLines.add(new DocumentTableCell(SamUtilities.byteToString(fibre_info.getPortId(), true)));

                            // Maximum Speed
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")));
                            String maxSpeedValue = SamUtilities.getInterfaceSpeedString(fibre_info.getMaximumInterfaceSpeed().getValue());

                            DocumentTableCell fibreInfoCell = new DocumentTableCell();
                            fibreInfoCell.setText(maxSpeedValue);
                            valueLines.add(fibreInfoCell);

                            // Current Speed
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")));
                            String currentSpeedValue = SamUtilities.getInterfaceSpeedString(fibre_info.getCurrentInterfaceSpeed().getValue());

                            fibreInfoCell = new DocumentTableCell();
                            fibreInfoCell.setText(currentSpeedValue);
                            valueLines.add(fibreInfoCell);

                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL")));
                            interfaceControlString = SamUtilities.getInterfaceControlString(fibre_info);
                            valueLines.add(new DocumentTableCell(interfaceControlString));

                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS")));
                            String linkStatus = FibreChannelUtils.getLinkStatus(fibre_info);
                            valueLines.add(new DocumentTableCell(linkStatus));

                            // Topology
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_TOPOLOGY")));
                            DocumentTableCell topology_cell = new DocumentTableCell();
                            switch (fibre_info.getTopology().getValue())
                            {
                                case 1:
                                    topology_cell.setText(Resource.getString("PROFILE_POINT_TO_POINT"));
                                    break;
                                case 2:
                                    topology_cell.setText(Resource.getString("PROFILE_FABRIC_ATTACH"));
                                    break;
                                case 3:
                                    topology_cell.setText(Resource.getString("PROFILE_ARBITRATED_PRIVATE"));
                                    break;
                                case 4:
                                    topology_cell.setText(Resource.getString("PROFILE_ARBITRATED_PUBLIC"));
                                    break;
                                default:
                                    topology_cell.setText(Resource.getString("NOT_AVAILABLE"));
                                    break;
                            }
                            valueLines.add(topology_cell);

                            // WorldWide Port Name
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_WW_PORT_NAME")));
                            // World wide port and node names are printed as colon-separated hex by
                            // Convert.
                            String port_name_value = Convert.toHexWithColonSeparator(fibre_info.getPortName());
                            valueLines.add(new DocumentTableCell(port_name_value));

                            // WorldWide Node Name
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_WW_NODE_NAME")));
                            String node_name_value = Convert.toHexWithColonSeparator(fibre_info.getNodeName());
                            valueLines.add(new DocumentTableCell(node_name_value));

                            // Part
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_PART")));
                            DocumentTableCell part_cell = new DocumentTableCell();

                            // The part name and revision fill the two placeholders of the shared
                            // type-and-revision template. Because the revision is passed as an
                            // Integer, MessageFormat applies the locale's number format, so 1234
                            // may print as 1,234.
                            part_cell.setText(MessageFormat.format(Resource.getString("PROFILE_CNTRL_FIBRE_PART_TYPE_REVISION"), fibre_info.getPart(), Integer.valueOf(fibre_info.getRevision())));
                            valueLines.add(part_cell);
                            break;
                        }

                        case 4:
                        {
                            SasInterface sas_info = hostInterface[i].getSas();
                            protectionInformation = sas_info.getProtectionInformationCapable();

                            DocumentTableCell headerCell = new DocumentTableCell();
                            headerCell.setText(Resource.getString("CONTROLLER_HOST_IF"));
                            headerCell.setAttributes(1);
                            textLines.add(headerCell);
                            valueLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_HOST_IF_SAS")));

                            textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_CARD")));
                            valueLines.add(new DocumentTableCell(getHICSlotFor(sas_info.getInterfaceRef())));

                            String degradedString = null;
                            // The channel status row is added only when the SAS channel is
                            // degraded; a normal channel shows no status row.
                            if (sas_info.getIsDegraded())
                            {
                                degradedString = Resource.getString("PROFILE_CHANNEL_DEGRADED");
                            }

                            if (degradedString != null)
                            {
                                textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CHANNEL_STATUS")));
                                valueLines.add(new DocumentTableCell(degradedString));
                            }

                            // Channel
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                            String channel_value = String.valueOf(sas_info.getChannel());
                            valueLines.add(new DocumentTableCell(channel_value));

                            // Channel Port
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_PORT")));
                            String sasChannels = JALUtil.getHostChannelPortsString(hostInterface[i], m_Facade.getStorageArrayInfo());
                            valueLines.add(new DocumentTableCell(sasChannels));
                            // Link status and miswire information
                            textLines.add(new DocumentTableCell("      " + Resource.getString("PROFILE_CONTROLLER_STATUS")));
                            String miswireString = null;
                            // A non-zero miswire type adds a dash and the miswire text after the
                            // link status from ControllerProfileUtils, all in one value cell.
                            if (sas_info.getIocPort().getMiswireType().getValue() != 0)
                            {
                                miswireString = Resource.getString("PROFILE_DASH") + Resource.getString("PROFILE_CHANNEL_MISWIRE");
                            }

                            valueLines.add(new DocumentTableCell(ControllerProfileUtils.getLinkStatus(sas_info) + ((miswireString == null) ? EMPTY_STRING : miswireString)));

                            // WorldWide Port Identifier
                            textLines.add(new DocumentTableCell("      " + Resource.getString("PROFILE_CNTRL_WW_IDENTIFIER")));
                            // The SAS world wide identifier comes from the IOC port's port type
                            // data and is printed as colon-separated hex.
                            String port_name_value = Convert.toHexWithColonSeparator(sas_info.getIocPort().getPortTypeData().getPortIdentifier().getValue());
                            valueLines.add(new DocumentTableCell(port_name_value));

                            // Maximum Speed
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")));
                            DocumentTableCell fibreInfoCell = new DocumentTableCell();
                            fibreInfoCell.setText(SamUtilities.getInterfaceSpeedString(sas_info.getMaximumInterfaceSpeed().getValue()));
                            valueLines.add(fibreInfoCell);

                            // Current Speed
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")));
                            fibreInfoCell = new DocumentTableCell();
                            fibreInfoCell.setText(SamUtilities.getInterfaceSpeedString(sas_info.getCurrentInterfaceSpeed().getValue()));
                            valueLines.add(fibreInfoCell);

                            // Part
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_PART")));
                            DocumentTableCell part_cell = new DocumentTableCell();

                            part_cell.setText(MessageFormat.format(Resource.getString("PROFILE_CNTRL_FIBRE_PART_TYPE_REVISION"), sas_info.getPart(), Integer.valueOf(sas_info.getRevision())));
                            valueLines.add(part_cell);

                            break;
                        }

                        case 5:
                        {
                            IscsiInterface iscsi_info = hostInterface[i].getIscsi();
                            protectionInformation = iscsi_info.getProtectionInformationCapable();

                            textLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_HOST_IF")));
                            valueLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_HOST_IF_ISCSI")));

                            textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_CARD")));
                            valueLines.add(new DocumentTableCell(getHICSlotFor(iscsi_info.getInterfaceRef())));

                            // Channel
                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                            String iscsi_channel_value = String.valueOf(iscsi_info.getChannel());
                            valueLines.add(new DocumentTableCell(iscsi_channel_value));

                            textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_PORT")));
                            // The port name lookup runs twice, once to test and once to read. A
                            // missing iSCSI interface info shows as unknown.
                            if (m_Facade.getStorageArrayInfo().getIscsiInterfaceInfoFor(iscsi_info.getInterfaceRef()) != null)
                            {

                                String sIscsiPort = String.valueOf((m_Facade.getStorageArrayInfo().getIscsiInterfaceInfoFor(iscsi_info.getInterfaceRef()).getPortName()));

                                valueLines.add(new DocumentTableCell(sIscsiPort));
                            }
                            else
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
                            }

                            // Link Status;
                            textLines.add(new DocumentTableCell("   " + Resource.getString("ISCSI_LINK_STATUS")));
                            String iscsi_linkStatus = EMPTY_STRING;
                            // Link status 0 reuses the PROFILE_SUMMARY_STAGED_NONE text; unlisted
                            // values show as unknown.
                            switch (iscsi_info.getInterfaceData().getEthernetData().getLinkStatus().getValue())
                            {
                                case 0:
                                    iscsi_linkStatus = Resource.getString("PROFILE_SUMMARY_STAGED_NONE");
                                    break;
                                case 1:
                                    iscsi_linkStatus = Resource.getString("PROFILE_CNTRL_LINK_STATUS_CONNECTED");
                                    break;
                                case 2:
                                    iscsi_linkStatus = Resource.getString("PROFILE_CNTRL_LINK_STATUS_DISCONNECTED");
                                    break;
                                case 3:
                                    iscsi_linkStatus = Resource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
                                    break;
                                default:
                                    iscsi_linkStatus = Resource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
                                    break;
                            }
                            valueLines.add(new DocumentTableCell(iscsi_linkStatus));

                            // Mac Address
                            textLines.add(new DocumentTableCell("   " + Resource.getString("CONTROLLER_MAC_ADDRESS")));
                            valueLines.add(new DocumentTableCell(SamUtilities.macAddressToString(iscsi_info.getInterfaceData().getEthernetData().getMacAddress().getValue())));

                            // Duplex Mode
                            textLines.add(new DocumentTableCell("   " + Resource.getString("ISCSI_DUPLEX_MODE")));
                            if (iscsi_info.getInterfaceData().getEthernetData().getFullDuplex())
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("ISCSI_FULL_DUPLEX")));
                            }
                            else
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("ISCSI_HALF_DUPLEX")));
                            }

                            // Configured Port Speed
                            if (!iscsi_info.getInterfaceData().getEthernetData().getAutoconfigSupport())
                            {
                                // Reached only when the port lacks autoconfiguration support.
                                // Speed code 1 shows as unknown; any other code is turned into
                                // text by getInterfaceSpeed and put into ISCSI_SPEED_FORMAT.
                                textLines.add(new DocumentTableCell("   " + Resource.getString("ISCSI_CONFIGURED_PORT_SPEED")));
                                Object[] configured_port_speed_values = new Object[1];
                                if (iscsi_info.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().getValue() == 1)
                                {
                                    valueLines.add(new DocumentTableCell(Resource.getString("ISCSI_SPEED_UNKNOWN")));
                                }
                                else
                                {

                                    configured_port_speed_values[0] = String.valueOf(getInterfaceSpeed(iscsi_info.getInterfaceData().getEthernetData()
                                            .getCurrentInterfaceSpeed().getValue()));
                                    valueLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("ISCSI_SPEED_FORMAT"), configured_port_speed_values)));
                                }
                            }

                            // Current Port Speed
                            textLines.add(new DocumentTableCell("   " + Resource.getString("ISCSI_CURRENT_PORT_SPEED")));
                            Object[] current_port_speed_values = new Object[1];
                            if (iscsi_info.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().getValue() == 1)
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("ISCSI_SPEED_UNKNOWN")));
                            }
                            else
                            {

                                current_port_speed_values[0] = String.valueOf(getInterfaceSpeed(iscsi_info.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed()
                                        .getValue()));
                                valueLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("ISCSI_SPEED_FORMAT"), current_port_speed_values)));
                            }

                            // Maximum Port Speed
                            InterfaceSpeed[] supportedInterfaceSpeeds = iscsi_info.getInterfaceData().getEthernetData().getSupportedInterfaceSpeeds();

                            textLines.add(new DocumentTableCell("   " + Resource.getString("ISCSI_MAXIMUM_PORT_SPEED")));
                            // With no supported speeds reported, the maximum is unknown. Otherwise
                            // getMaxSupportedSpeed picks the fastest code. The current speed row's
                            // argument array is reused here; its previous value was already
                            // formatted into that row.
                            if (null == supportedInterfaceSpeeds || 0 == supportedInterfaceSpeeds.length)
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("ISCSI_SPEED_UNKNOWN")));
                            }
                            else
                            {
                                current_port_speed_values[0] = getMaxSupportedSpeed(supportedInterfaceSpeeds);
                                valueLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("ISCSI_SPEED_FORMAT"), current_port_speed_values)));
                            }

                            // Part Info
                            textLines.add(new DocumentTableCell("   " + Resource.getString("ISCSI_CONTROLLER")));
                            // Heading row for the part data below; the empty value cell keeps both
                            // Vectors the same length.
                            valueLines.add(new DocumentTableCell());

                            textLines.add(new DocumentTableCell("      " + Resource.getString("PROFILE_INTERPOSER_VENDOR")));
                            valueLines.add(new DocumentTableCell(iscsi_info.getInterfaceData().getEthernetData().getPartData().getVendorName()));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("PART_NUMBER")));
                            valueLines.add(new DocumentTableCell(iscsi_info.getInterfaceData().getEthernetData().getPartData().getPartNumber()));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("SERIAL_NUMBER")));
                            valueLines.add(new DocumentTableCell(iscsi_info.getInterfaceData().getEthernetData().getPartData().getSerialNumber()));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("ISCSI_FIRMWARE_REVISION")));
                            valueLines.add(new DocumentTableCell(iscsi_info.getInterfaceData().getEthernetData().getPartData().getRevisionNumber()));

                            // TCP listening port
                            textLines.add(new DocumentTableCell("   " + Resource.getString("ISCSI_TCP_LISTENING_PORT")));
                            valueLines.add(new DocumentTableCell(String.valueOf(iscsi_info.getTcpListenPort())));

                            textLines.add(new DocumentTableCell("   " + Resource.getString("ISCSI_MAXIMUM_TRANSMISSION_UNIT")));
                            Object[] mtu_values = new Object[1];
                            // The maximum frame payload size is shown as the MTU through
                            // ISCSI_MAXIMUM_TRANSMISSION_UNIT_FORMAT.
                            mtu_values[0] = String.valueOf(iscsi_info.getInterfaceData().getEthernetData().getMaximumFramePayloadSize());
                            valueLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("ISCSI_MAXIMUM_TRANSMISSION_UNIT_FORMAT"), mtu_values)));

                            // Enable ICMP Ping Responses
                            textLines.add(new DocumentTableCell("   " + Resource.getString("ISCSI_ICMP_PING_RESPONSES")));
                            // ICMP ping response is read from the array's iSCSI entity data, not
                            // from the interface, so every iSCSI port shows the same value.
                            if (m_Facade.getStorageArrayInfo().getIscsiEntityData().getIcmpPingResponseEnabled())
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("ENABLED")));
                            }
                            else
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("DISABLED")));
                            }

                            // With the iSCSI IPv6 feature present, an IPv4 enabled row is added
                            // and the IPv4 rows move one indent level deeper under it. Without the
                            // feature, the IPv4 rows sit directly under the port.
                            String newIndent = "   ";
                            if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
                            {
                                newIndent = "      ";
                                // IPV4 is enabled
                                textLines.add(new DocumentTableCell("   " + Resource.getString("ISCSI_IPV4")));
                                if (iscsi_info.getIpv4Enabled())
                                {
                                    valueLines.add(new DocumentTableCell(Resource.getString("ENABLED")));
                                }
                                else
                                {
                                    valueLines.add(new DocumentTableCell(Resource.getString("DISABLED")));
                                }
                            }

                            // Config Type
                            textLines.add(new DocumentTableCell(newIndent + Resource.getString("CONTROLLER_CONFIGURATION")));
                            // Config method 0 shows as DHCP, 1 as static, and anything else as
                            // unknown.
                            if (iscsi_info.getIpv4Data().getIpv4AddressConfigMethod().getValue() == 0)
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("ISCSI_DHCP")));
                            }
                            else if (iscsi_info.getIpv4Data().getIpv4AddressConfigMethod().getValue() == 1)
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("ISCSI_STATIC")));
                            }
                            else
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
                            }

                            // IP Address
                            textLines.add(new DocumentTableCell(newIndent + Resource.getString("ISCSI_IP_ADDRESS")));
                            // The raw IPv4 values are turned into InetAddress objects by JALUtil
                            // and printed with getHostAddress, giving dotted-decimal text.
                            valueLines.add(new DocumentTableCell(JALUtil.getJavaIPv4Address(iscsi_info.getIpv4Data().getIpv4AddressData().getIpv4Address()).getHostAddress()));

                            textLines.add(new DocumentTableCell(newIndent + "   " + Resource.getString("ISCSI_CONFIGURATION_STATUS")));
                            valueLines.add(new DocumentTableCell(getConfigurationStatus(iscsi_info.getIpv4Data().getIpv4AddressData().getConfigState().getValue())));

                            // Subnet Mask
                            textLines.add(new DocumentTableCell(newIndent + Resource.getString("CONTROLLER_SUBNET_MASK")));
                            valueLines.add(new DocumentTableCell(JALUtil.getJavaIPv4Address(iscsi_info.getIpv4Data().getIpv4AddressData().getIpv4SubnetMask()).getHostAddress()));

                            // Default Gateway
                            textLines.add(new DocumentTableCell(newIndent + Resource.getString("CONTROLLER_GATEWAY")));
                            valueLines.add(new DocumentTableCell(JALUtil.getJavaIPv4Address(iscsi_info.getIpv4Data().getIpv4AddressData().getIpv4GatewayAddress()).getHostAddress()));

                            // Ethernet Priority Enabled
                            textLines.add(new DocumentTableCell(newIndent + Resource.getString("ISCSI_ETHERNET_PRIORITY")));
                            if (iscsi_info.getIpv4Data().getIpv4OutboundPacketPriority().getIsEnabled())
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("ENABLED")));
                            }
                            else
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("DISABLED")));
                            }

                            textLines.add(new DocumentTableCell(newIndent + "   " + Resource.getString("ISCSI_PRIORITY")));
                            valueLines.add(new DocumentTableCell(String.valueOf(iscsi_info.getIpv4Data().getIpv4OutboundPacketPriority().getValue())));

                            // Virtual LAN Enabled
                            textLines.add(new DocumentTableCell(newIndent + Resource.getString("ISCSI_VIRTUAL_LAN")));
                            if (iscsi_info.getIpv4Data().getIpv4VlanId().getIsEnabled())
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("ENABLED")));
                            }
                            else
                            {
                                valueLines.add(new DocumentTableCell(Resource.getString("DISABLED")));
                            }

                            // Id
                            textLines.add(new DocumentTableCell(newIndent + "   " + Resource.getString("ISCSI_VLAN_ID")));
                            valueLines.add(new DocumentTableCell(String.valueOf(iscsi_info.getIpv4Data().getIpv4VlanId().getValue())));

                            // IPV6 settings
                            if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
                            {
                                // IPV6
                                textLines.add(new DocumentTableCell("   " + Resource.getString("ISCSI_IPV6")));
                                if (iscsi_info.getIpv6Enabled())
                                {

                                    valueLines.add(new DocumentTableCell(Resource.getString("ENABLED")));
                                }
                                else
                                {
                                    valueLines.add(new DocumentTableCell(Resource.getString("DISABLED")));
                                }

                                // Auto Configuration
                                textLines.add(new DocumentTableCell("      " + Resource.getString("ISCSI_AUTO_CONFIGURATION")));

                                if (iscsi_info.getIpv6Data().getIpv6AddressConfigMethod().getValue() == 1)
                                {
                                    valueLines.add(new DocumentTableCell(Resource.getString("ENABLED")));
                                }
                                else
                                {
                                    valueLines.add(new DocumentTableCell(Resource.getString("DISABLED")));

                                }

                                // Local IP Address
                                textLines.add(new DocumentTableCell("      " + Resource.getString("ISCSI_LOCAL_IP_ADDRESS")));
                                // Only the first local address is shown. When present it adds two
                                // rows, the address and its configuration status; when absent only
                                // the unknown row is added. Either way labels and values stay
                                // paired.
                                if (iscsi_info.getIpv6Data().getIpv6LocalAddresses() != null && iscsi_info.getIpv6Data().getIpv6LocalAddresses().length > 0)
                                {
                                    valueLines.add(new DocumentTableCell(JALUtil.getJavaIPv6Address(iscsi_info.getIpv6Data().getIpv6LocalAddresses()[0].getAddress())
                                            .getHostAddress()));
                                    textLines.add(new DocumentTableCell("         " + Resource.getString("ISCSI_CONFIGURATION_STATUS")));
                                    valueLines.add(new DocumentTableCell(getConfigurationStatus(iscsi_info.getIpv6Data().getIpv6LocalAddresses()[0].getAddressState()
                                            .getInterfaceAddressState().getValue())));
                                }
                                else
                                {
                                    valueLines.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
                                }

                                // Routable Address
                                textLines.add(new DocumentTableCell("      " + Resource.getString("ISCSI_ROUTABLE_IP_ADDRESS_1")));
                                // Routable addresses 1 and 2 read array indexes 0 and 1, and each
                                // address-and-status pair appears only when the array is long
                                // enough. Example: a one-element array shows address 1 with its
                                // status and unknown for address 2.
                                if (iscsi_info.getIpv6Data().getIpv6RoutableAddresses() != null && iscsi_info.getIpv6Data().getIpv6RoutableAddresses().length > 0)
                                {
                                    valueLines.add(new DocumentTableCell(JALUtil
                                            .getJavaIPv6Address(iscsi_info.getIpv6Data().getIpv6RoutableAddresses()[0].getAddress()).getHostAddress()));
                                    textLines.add(new DocumentTableCell("         " + Resource.getString("ISCSI_CONFIGURATION_STATUS")));
                                    valueLines.add(new DocumentTableCell(getConfigurationStatus(iscsi_info.getIpv6Data().getIpv6RoutableAddresses()[0].getAddressState()
                                            .getInterfaceAddressState().getValue())));
                                }
                                else
                                {
                                    valueLines.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
                                }

                                textLines.add(new DocumentTableCell("      " + Resource.getString("ISCSI_ROUTABLE_IP_ADDRESS_2")));
                                if (iscsi_info.getIpv6Data().getIpv6RoutableAddresses() != null && iscsi_info.getIpv6Data().getIpv6RoutableAddresses().length > 1)
                                {
                                    valueLines.add(new DocumentTableCell(JALUtil
                                            .getJavaIPv6Address(iscsi_info.getIpv6Data().getIpv6RoutableAddresses()[1].getAddress()).getHostAddress()));
                                    textLines.add(new DocumentTableCell("         " + Resource.getString("ISCSI_CONFIGURATION_STATUS")));
                                    valueLines.add(new DocumentTableCell(getConfigurationStatus(iscsi_info.getIpv6Data().getIpv6RoutableAddresses()[1].getAddressState()
                                            .getInterfaceAddressState().getValue())));
                                }
                                else
                                {
                                    valueLines.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
                                }

                                // Port Router Address
                                textLines.add(new DocumentTableCell("      " + Resource.getString("ISCSI_PORT_ROUTER_IP_ADDRESS")));
                                valueLines.add(new DocumentTableCell(JALUtil.getJavaIPv6Address(iscsi_info.getIpv6Data().getIpv6PortRouterAddress().getAddress()).getHostAddress()));

                                // Enabled
                                textLines.add(new DocumentTableCell("      " + Resource.getString("ISCSI_ETHERNET_PRIORITY")));
                                if (iscsi_info.getIpv6Data().getIpv6OutboundPacketPriority().getIsEnabled())
                                {
                                    valueLines.add(new DocumentTableCell(Resource.getString("ENABLED")));
                                }
                                else
                                {

                                    valueLines.add(new DocumentTableCell(Resource.getString("DISABLED")));
                                }

                                // Value
                                textLines.add(new DocumentTableCell("         " + Resource.getString("ISCSI_PRIORITY")));
                                valueLines.add(new DocumentTableCell(String.valueOf(iscsi_info.getIpv6Data().getIpv6OutboundPacketPriority().getValue())));

                                // Enabled
                                textLines.add(new DocumentTableCell("      " + Resource.getString("ISCSI_VIRTUAL_LAN")));
                                if (iscsi_info.getIpv6Data().getIpv6VlanId().getIsEnabled())
                                {

                                    valueLines.add(new DocumentTableCell(Resource.getString("ENABLED")));
                                }
                                else
                                {
                                    valueLines.add(new DocumentTableCell(Resource.getString("DISABLED")));

                                }

                                // Id
                                textLines.add(new DocumentTableCell("         " + Resource.getString("ISCSI_VLAN_ID")));
                                valueLines.add(new DocumentTableCell(String.valueOf(iscsi_info.getIpv6Data().getIpv6VlanId().getValue())));

                                // Hop limit
                                textLines.add(new DocumentTableCell("      " + Resource.getString("ISCSI_HOP_LIMIT")));
                                valueLines.add(new DocumentTableCell(String.valueOf(iscsi_info.getIpv6Data().getIpv6HopLimit())));

                                // Neighbor discovery
                                textLines.add(new DocumentTableCell("      " + Resource.getString("ISCSI_NEIGHBOR_DISCOVERY")));
                                valueLines.add(new DocumentTableCell());

                                // Reachable Time
                                textLines.add(new DocumentTableCell("         " + Resource.getString("ISCSI_REACHABLE_TIME")));
                                // The reachable, retransmit and stale timers are all formatted
                                // through ISCSI_REACHABLE_TIME_FORMAT.
                                Object[] reachable_time_value = new Object[1];
                                reachable_time_value[0] = String.valueOf(iscsi_info.getIpv6Data().getIpv6NdReachableTime());
                                valueLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("ISCSI_REACHABLE_TIME_FORMAT"), reachable_time_value)));

                                // Retransmit Timeout
                                textLines.add(new DocumentTableCell("         " + Resource.getString("ISCSI_RETRANSMIT_TIME")));
                                Object[] retransmit_time_value = new Object[1];
                                retransmit_time_value[0] = String.valueOf(iscsi_info.getIpv6Data().getIpv6NdRetransmitTime());
                                valueLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("ISCSI_REACHABLE_TIME_FORMAT"), retransmit_time_value)));

                                // Stale Timeout
                                textLines.add(new DocumentTableCell("         " + Resource.getString("ISCSI_STALE_TIMEOUT")));
                                Object[] stale_value = new Object[1];
                                stale_value[0] = String.valueOf(iscsi_info.getIpv6Data().getIpv6NdStaleTimeout());
                                valueLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("ISCSI_REACHABLE_TIME_FORMAT"), stale_value)));

                            }

                            if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
                            {
                                // Only shown when the iSCSI IPv6 feature is present
                                textLines.add(new DocumentTableCell("         " + Resource.getString("ISCSI_DUPLICATE_ADDRESS_DETECTION_TRANSMIT_COUNT")));
                                valueLines.add(new DocumentTableCell(String.valueOf(iscsi_info.getIpv6Data().getIpv6DuplicateAddressDetectionAttempts())));
                            }
                            break;
                        }

                        case 6:
                        {
                            IbInterface ib_info = hostInterface[i].getIb();
                            protectionInformation = ib_info.getProtectionInformationCapable();

                            DocumentTableCell headerCell = new DocumentTableCell();
                            headerCell.setText(Resource.getString("CONTROLLER_HOST_IF"));
                            headerCell.setAttributes(1);
                            textLines.add(headerCell);
                            valueLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_HOST_IF_IB")));

                            textLines.add(new DocumentTableCell("   " + Resource.getString("HOST_INTERFACE_CARD")));
                            valueLines.add(new DocumentTableCell(getHICSlotFor(ib_info.getInterfaceRef())));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("IB_HOST_INTERFACE_CHANNEL")));
                            valueLines.add(new DocumentTableCell(String.valueOf(ib_info.getChannel())));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("IB_HOST_INTERFACE_LOCAL_IDENTIFIER")));
                            // The local identifier goes through SamUtilities.idToString, the
                            // helper also used for Fibre loop IDs. The global identifier bytes go
                            // through byteToString with false.
                            valueLines.add(new DocumentTableCell(SamUtilities.idToString(ib_info.getLocalIdentifier().getValue())));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("IB_HOST_INTERFACE_GLOBAL_IDENTIFIER")));
                            valueLines.add(new DocumentTableCell(SamUtilities.byteToString((ib_info.getGlobalIdentifier().getValue()), false)));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("IB_HOST_INTERFACE_SUPPORTED_DATA_RATES")));

                            // Supported speeds are turned into strings in array order. A
                            // two-element array uses the two-value template; any other length uses
                            // the three-value template.
                            Object[] supported_data_rate_values = new Object[ib_info.getSupportedSpeed().length];
                            for (int j = 0; j < ib_info.getSupportedSpeed().length; j++)
                            {
                                supported_data_rate_values[j] = SamUtilities.getInterfaceSpeedString(ib_info.getSupportedSpeed()[j].getValue());
                            }
                            if (ib_info.getSupportedSpeed().length == 2)
                            {
                                valueLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("IB_HOST_INTERFACE_SUPPORTED_SPEED_VALUES_TWO"), supported_data_rate_values)));
                            }
                            else
                            {
                                valueLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("IB_HOST_INTERFACE_SUPPORTED_SPEED_VALUES_THREE"), supported_data_rate_values)));
                            }

                            textLines.add(new DocumentTableCell("      " + Resource.getString("IB_HOST_INTERFACE_CURRENT_DATA_RATE")));
                            valueLines.add(new DocumentTableCell(SamUtilities.getInterfaceSpeedString(ib_info.getCurrentSpeed().getValue())));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("IB_HOST_INTERFACE_SUPPORTED_LINK_WIDTH")));
                            // Supported link widths are turned into strings by getIBLinkWidth and
                            // fill IB_HOST_INTERFACE_SUPPORTED_LINK_WIDTH_VALUES in array order.
                            Object[] supported_link_width_values = new Object[ib_info.getSupportedLinkWidth().length];
                            for (int j = 0; j < ib_info.getSupportedLinkWidth().length; j++)
                            {
                                supported_link_width_values[j] = getIBLinkWidth((ib_info.getSupportedLinkWidth()[j].getValue()));
                            }

                            valueLines.add(new DocumentTableCell(MessageFormat.format(Resource.getString("IB_HOST_INTERFACE_SUPPORTED_LINK_WIDTH_VALUES"), supported_link_width_values)));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("IB_HOST_INTERFACE_CURRENT_LINK_WIDTH")));
                            valueLines.add(new DocumentTableCell(getIBLinkWidth(ib_info.getCurrentLinkWidth().getValue())));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("IB_HOST_INTERFACE_MAX_DATA_VIRTUAL_LANES")));
                            valueLines.add(new DocumentTableCell(String.valueOf(ib_info.getMaximumDataVirtualLanes())));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("IB_HOST_INTERFACE_CURRENT_DATA_VIRTUAL_LANES")));
                            valueLines.add(new DocumentTableCell(String.valueOf(ib_info.getCurrentDataVirtualLanes())));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("IB_HOST_INTERFACE_MAX_TRANSMISSION_PACKET")));
                            valueLines.add(new DocumentTableCell(String.valueOf(ib_info.getMaximumTransmissionUnit())));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("IB_HOST_INTERFACE_LINK_STATUS")));
                            // getIBLinkState and getPortIBState already return strings, so
                            // String.valueOf passes them through as they are.
                            valueLines.add(new DocumentTableCell(String.valueOf(getIBLinkState(ib_info))));

                            textLines.add(new DocumentTableCell("      " + Resource.getString("IB_HOST_INTERFACE_PORT_STATUS")));
                            valueLines.add(new DocumentTableCell(String.valueOf(getPortIBState(ib_info))));

                            break;
                        }
                    }

                    // When the array meets the protection information criteria from VolumeUtils,
                    // the data assurance row is added to every host interface table, whatever its
                    // type.
                    if (VolumeUtils.isPICriteriaMet(m_Facade.getStorageArrayInfo()))
                    {
                        addProtectionInformation(textLines, valueLines, protectionInformation);
                    }

                    DocumentTableCell[][] table1 = new DocumentTableCell[textLines.size()][2];
                    for (int j = 0; j < textLines.size(); j++)
                    {
                        table1[j][0] = (DocumentTableCell) textLines.elementAt(j);
                        table1[j][1] = (DocumentTableCell) valueLines.elementAt(j);
                    }
                    doc.addTable(table1, columnWidths);
                }
            }
        }
    }

    /**
     * This method adds protection information related text lines to the passed textLine and valueLines vectors
     * 
     * @param textLine
     *            - text line vector
     * @param valueLine
     *            - value line vector
     * @param pi_supported
     *            - <code>boolean</code> indicating whether the given interface is pi capable
     */
    
     private void addProtectionInformation(Vector textLine, Vector valueLine, boolean pi_supported)
     {
         // Appends exactly one label and one value, so the caller's Vectors stay paired. The value
         // is the yes or no resource string.
         textLine.add(new DocumentTableCell("   " + Resource.getString("DATA_ASSURANCE_CAPABLE")));
         if (pi_supported)
         {
        	 valueLine.add(new DocumentTableCell(Resource.getString("YES_STRING")));
         }else
         {
        	 valueLine.add(new DocumentTableCell(Resource.getString("NO_STRING")));
         }
     }

    private String getControllerVolumeData(ControllerInfo ci)
    {

        // Builds the owned-volume text from the volumes whose current manager is this controller,
        // sorted. Unnamed volumes show as UNNAMED, and volumes whose preferred manager is also
        // this controller get the preferred owner symbol. The list is wrapped into lines and
        // passed with the symbol to the ASSOC_COMPONENTS_VOLUMES template through
        // Profile.appendIndentedString. A removed controller returns the empty string.
        StringBuffer volumeDataString = new StringBuffer(VOLUME_DATA_STRING_SIZE);
        VolumeInfo[] allVolumes;
        VolumeInfo[] sortedVolumes;
        VolumeInfo currentVolume;
        Vector sortedVector = new Vector();
        boolean firstEntry = true;
        StringBuffer volumeString = new StringBuffer(TEMP_VOLUME_DATA_STRING_SIZE);
        ManagementObjectReference controllerRef = null;

        int lineCount = 0;
        Object[] lineLengthArgs = new Object[1];
        Object[] formatArgs = new Object[3];

        if (ci.getStatus().getValue() == 3)
        {
            return EMPTY_STRING;
        }

        allVolumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
        for (int i = 0; i < allVolumes.length; i++)
        {
            // Ownership is decided by the current manager's reference, not the preferred one, so a
            // volume appears under whichever controller owns it now.
            controllerRef = allVolumes[i].getCurrentManagerInfo().getReference();
            if (ci.getReference().equals(controllerRef))
            {
                sortedVector.addElement(allVolumes[i]);
            }
        }

        sortedVolumes = new VolumeInfo[sortedVector.size()];
        sortedVector.copyInto(sortedVolumes);
        // Arrays.sort uses VolumeInfo's natural ordering, so VolumeInfo has to be Comparable for
        // this call to succeed.
        Arrays.sort(sortedVolumes);

        for (int i = 0; i < sortedVolumes.length; i++)
        {
            currentVolume = sortedVolumes[i];
            String volumeName = currentVolume.getUserAssignedLabel();
            if (volumeName.length() == 0)
            {
                volumeName = Resource.getString("UNNAMED");
            }
            // A volume without preferred manager info gets no marker.
            if (currentVolume.getPreferredManagerInfo() != null)
            {
                if (currentVolume.getPreferredManagerInfo().getReference().equals(ci.getReference()))
                {
                    volumeName += Resource.getString("PREFERRED_OWNER_SYMBOL");
                }
            }
            // Each later name adds its length plus two, for the comma and space, to lineCount. At
            // 80 or more the name starts a new line after a comma, a newline and nine spaces, and
            // lineCount restarts at the name's length. Example with eight-character names: the
            // count runs 8, 18, ..., 78 for eight names, and the ninth would reach 88, so it
            // wraps, giving eight names per line.
            if (!firstEntry)
            {
                lineLengthArgs[0] = volumeName;
                lineCount += volumeName.length() + COMMA_SPACE.length();
                if (lineCount < MAX_LINE_LENGTH)
                {
                    volumeString.append(COMMA_SPACE).append(volumeName);
                }
                else
                {
                    volumeString.append(COMMA).append(Profile.m_NewLine).append("         ").append(volumeName);
                    lineCount = volumeName.length();
                }
            }
            else
            {
                volumeString.append(volumeName);
                firstEntry = false;
                lineCount = volumeName.length();
            }
        }
        // With no owned volumes the template gets an empty second argument and the NONE text.
        // Otherwise it gets a newline and the list indented by nine spaces, the same indent
        // wrapped lines use.
        if (volumeString.length() == 0)
        {
            formatArgs[0] = Resource.getString("PREFERRED_OWNER_SYMBOL");
            formatArgs[1] = EMPTY_STRING;
            formatArgs[2] = Resource.getString("ASSOC_COMPONENTS_NONE");
            Profile.appendIndentedString(volumeDataString, Resource.getString("ASSOC_COMPONENTS_VOLUMES"), formatArgs, 0);
        }
        else
        {
            formatArgs[0] = Resource.getString("PREFERRED_OWNER_SYMBOL");
            formatArgs[1] = Profile.m_NewLine;
            formatArgs[2] = "         " + volumeString;
            Profile.appendIndentedString(volumeDataString, Resource.getString("ASSOC_COMPONENTS_VOLUMES"), formatArgs, 0);
        }

        return volumeDataString.toString();
    }

    /**
     * getInterfaceSpeed Returns the speed string for the given interface speed value.
     * 
     * @return String the speed string, or the unknown speed string if the value is not recognized
     */

    private String getInterfaceSpeed(int speed)
    {
        // Maps interface speed codes 2 to 16 to speed resource strings; anything else, including 0
        // and 1, gives the unknown text. These codes must stay in step with getInterfaceSpeedMbps,
        // because getMaxSupportedSpeed ranks with that method and labels with this one.
        String speedValue;

        switch (speed)
        {
            case 2:
                speedValue = Resource.getString("INTERFACE_SPEED_1_GIG");
                break;

            case 3:
                speedValue = Resource.getString("INTERFACE_SPEED_2_GIG");
                break;

            case 4:
                speedValue = Resource.getString("INTERFACE_SPEED_4_GIG");
                break;

            case 5:
                speedValue = Resource.getString("INTERFACE_SPEED_10_GIG");
                break;

            case 6:
                speedValue = Resource.getString("INTERFACE_SPEED_1_5_GIG");
                break;

            case 7:
                speedValue = Resource.getString("INTERFACE_SPEED_3_GIG");
                break;

            case 8:
                speedValue = Resource.getString("INTERFACE_SPEED_10_MEG");
                break;

            case 9:
                speedValue = Resource.getString("INTERFACE_SPEED_100_MEG");
                break;

            case 10:
                speedValue = Resource.getString("INTERFACE_SPEED_2_5_GIG");
                break;

            case 11:
                speedValue = Resource.getString("INTERFACE_SPEED_5_GIG");
                break;

            case 12:
                speedValue = Resource.getString("INTERFACE_SPEED_20_GIG");
                break;

            case 13:
                speedValue = Resource.getString("INTERFACE_SPEED_30_GIG");
                break;

            case 14:
                speedValue = Resource.getString("INTERFACE_SPEED_60_GIG");
                break;

            case 15:
                speedValue = Resource.getString("INTERFACE_SPEED_8_GIG");
                break;

            case 16:
                speedValue = Resource.getString("INTERFACE_SPEED_6_GIG");
                break;
            default:
                speedValue = Resource.getString("ISCSI_SPEED_UNKNOWN");
        }

        return speedValue;

    }

    private String getMaxSupportedSpeed(InterfaceSpeed[] speed)
    {
        // Ranks the codes by their Mbps value and returns the label of the fastest. Example: codes
        // 2, 5 and 9 give 1000, 10000 and 100 Mbps, so 5 wins and its 10 Gbps string is returned.
        // The strict greater-than keeps the first of equal speeds. If every code is unknown (0
        // Mbps), speedCode stays 0 and the unknown text is returned.
        int speedCode = 0;
        int maxSpeed = 0;

        for (InterfaceSpeed element : speed)
        {
            int ICVspeed = getInterfaceSpeedMbps(element.getValue());
            if (ICVspeed > maxSpeed)
            {
                maxSpeed = ICVspeed;
                speedCode = element.getValue();
            }

        }

        return getInterfaceSpeed(speedCode);

    }

    private int getInterfaceSpeedMbps(int speed)
    {
        // Gives a number in Mbps for each code that getInterfaceSpeed labels, used only for
        // comparison. Unknown codes return 0, so they never win in getMaxSupportedSpeed.
        switch (speed)
        {
            case 2:
                return 1000;
            case 3:
                return 2000;
            case 4:
                return 4000;
            case 5:
                return 10000;
            case 6:
                return 1500;
            case 7:
                return 3000;
            case 8:
                return 10;
            case 9:
                return 100;
            case 10:
                return 2500;
            case 11:
                return 5000;
            case 12:
                return 20000;
            case 13:
                return 30000;
            case 14:
                return 60000;
            case 15:
                return 8000;
            case 16:
                return 6000;
            default:
                return 0;
        }
    }

    private static String getLinkStatusString(int linkStatus)
    {
        // Static because the static network builder calls it. Link status 0 reuses the
        // PROFILE_SUMMARY_STAGED_NONE text, and values outside 0 to 3 show as unknown.
        String linkStatusValue;

        switch (linkStatus)
        {
            case 1:
                linkStatusValue = Resource.getString("PROFILE_CNTRL_LINK_STATUS_UP");
                break;
            case 2:
                linkStatusValue = Resource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");
                break;
            case 3:
                linkStatusValue = Resource.getString("PROFILE_CNTRL_LINK_STATUS_FAILED");
                break;
            case 0:
                linkStatusValue = Resource.getString("PROFILE_SUMMARY_STAGED_NONE");
                break;
            default:
                linkStatusValue = Resource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
                break;
        }

        return linkStatusValue;

    }

    private String getConfigurationStatus(int status)
    {
        // Maps address configuration states 1 to 4 for both IPv4 and IPv6 iSCSI addresses; any
        // other value, including 0, gives the status-unknown resource.
        String statusValue;

        switch (status)
        {
            case 1:
                statusValue = Resource.getString("ISCSI_UNCONFIGURED");
                break;
            case 2:
                statusValue = Resource.getString("ISCSI_ACQUIRING");
                break;
            case 3:
                statusValue = Resource.getString("ISCSI_CONFIGURED");
                break;

            case 4:
                statusValue = Resource.getString("ISCSI_INVALID");
                break;
            default:
                statusValue = Resource.getString("ISCII_CONFIGURATION_STATUS_UNKNOWN");
                break;

        }
        return statusValue;
    }

    private void addControllerDriveInterfaceData(ControllerInfo c, DocumentWrapper doc)
    {
        // Writes one table per drive interface. Nothing is written when the controller returns no
        // drive interface array or has status 2. Each interface gets fresh Vectors, so each table
        // holds only that interface's rows, and a type code without a case gives an empty table.
        IOInterfaceTypeData[] driveInterface = c.getDriveInterfaces();
        DocumentTableCell textCell = null;
        String value = null;
        int[] columnWidths = { ATTRIBUTE_COLUMN_WIDTH, VALUE_COLUMN_WIDTH };

        if (driveInterface == null)
        {
            return;
        }

        if (c.getStatus().getValue() == 2)
        {
            return;
        }

        for (int i = 0; i < driveInterface.length; i++)
        {
            Vector textLines = new Vector();
            Vector valueLines = new Vector();
            switch (driveInterface[i].getInterfaceType().getValue())
            {

                case 1:
                    SCSIInterface scsi_info = driveInterface[i].getScsi();
                    textCell = new DocumentTableCell();
                    textCell.setText(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    textCell.setAttributes(1);
                    textLines.add(textCell);
                    valueLines.add(new DocumentTableCell(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF_SCSI")));

                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                    value = Integer.toString(scsi_info.getChannel());
                    valueLines.add(new DocumentTableCell(value));

                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_CURRENT_ID")));
                    value = Integer.toString(scsi_info.getScsiID());
                    valueLines.add(new DocumentTableCell(value));
                    break;

                case 2:
                    FibreInterface fibre_info = driveInterface[i].getFibre();

                    textCell = new DocumentTableCell();
                    textCell.setText(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    textCell.setAttributes(1);
                    textLines.add(textCell);
                    valueLines.add(new DocumentTableCell(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF_FIBRE")));

                    String fibreChanMiswire = null;
                    String fibreDegraded = null;
                    String fibreDegradedAndMiswire = null;
                    // Miswire and degraded are merged into one status: both set gives the combined
                    // text, otherwise miswire, otherwise degraded. The status row appears only
                    // when at least one of them holds.
                    if (fibre_info.getChanMiswire() && fibre_info.getIsDegraded())
                    {
                        fibreDegradedAndMiswire = Resource.getString("PROFILE_CHANNEL_MISWIRE_AND_DEGRADED");
                    }
                    else if (fibre_info.getChanMiswire())
                    {
                        fibreChanMiswire = Resource.getString("PROFILE_CHANNEL_MISWIRE");
                    }
                    else if (fibre_info.getIsDegraded())
                    {
                        fibreDegraded = Resource.getString("PROFILE_CHANNEL_DEGRADED");
                    }

                    // Channel Status
                    String f_status = fibreDegradedAndMiswire != null ? fibreDegradedAndMiswire : fibreChanMiswire != null ? fibreChanMiswire : fibreDegraded != null ? fibreDegraded
                            : null;
                    if (f_status != null)
                    {
                        textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CHANNEL_STATUS")));
                        valueLines.add(new DocumentTableCell(f_status));
                    }

                    // Channel Name
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                    // The channel number is turned into a name through JALUtil with the array
                    // info, not printed as a number.
                    value = JALUtil.getDriveChannelName(fibre_info.getChannel(), m_Facade.getStorageArrayInfo());
                    valueLines.add(new DocumentTableCell(value));

                    // Channel Port
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_PORT")));
                    value = JALUtil.getDriveChannelPortsString(driveInterface[i], m_Facade.getStorageArrayInfo(), true);
                    valueLines.add(new DocumentTableCell(value));

                    // Current ID
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_CURRENT_ID")));
                    value = SamUtilities.idToString(fibre_info.getLoopID());
                    valueLines.add(new DocumentTableCell(value));

                    // Maximum Speed
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")));
                    value = SamUtilities.getInterfaceSpeedString(fibre_info.getMaximumInterfaceSpeed().getValue());
                    DocumentTableCell fibreInfoStateCell = new DocumentTableCell();
                    fibreInfoStateCell.setText(value);
                    valueLines.add(fibreInfoStateCell);

                    // Current Speed
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")));
                    value = SamUtilities.getInterfaceSpeedString(fibre_info.getCurrentInterfaceSpeed().getValue());
                    fibreInfoStateCell = new DocumentTableCell();
                    fibreInfoStateCell.setText(value);
                    valueLines.add(fibreInfoStateCell);

                    // Interface Control
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL")));
                    value = SamUtilities.getInterfaceControlString(fibre_info);
                    valueLines.add(new DocumentTableCell(value));

                    // Link Status
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS")));
                    value = FibreChannelUtils.getLinkStatus(fibre_info);
                    valueLines.add(new DocumentTableCell(value));
                    /*
                     * Is trunking active, shown when the channel is trunk capable
                     */
                    if (fibre_info.getIsTrunkCapable())
                    {
                        textLines.add(new DocumentTableCell("   " + Resource.getString("IS_TRUNKING_ACTIVE")));

                        // A trunk miswire overrides the yes or no answer from isTrunkActive.
                        String sIsTrunkActive = isTrunkActive(driveInterface[i]) ? Resource.getString("PROFILE_YES") : Resource.getString("PROFILE_NO");
                        valueLines.add(new DocumentTableCell(fibre_info.getTrunkMiswire() ? Resource.getString("TRUNK_MISWIRED") : sIsTrunkActive));
                    }

                    break;

                case 3:
                    final SATAInterface sata_info = driveInterface[i].getSata();

                    textCell = new DocumentTableCell();
                    textCell.setText(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    textCell.setAttributes(1);
                    textLines.add(textCell);
                    valueLines.add(new DocumentTableCell(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF_SATA")));

                    // Channel
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                    value = Integer.toString(sata_info.getChannel());
                    valueLines.add(new DocumentTableCell(value));

                    // Maximum Speed
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_SATA_MAX_SPEED")));
                    value = SamUtilities.getInterfaceSpeedString(sata_info.getMaximumInterfaceSpeed().getValue());
                    DocumentTableCell sataInfoStateCell = new DocumentTableCell();
                    sataInfoStateCell.setText(value);
                    valueLines.add(sataInfoStateCell);

                    // Current Speed
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_SATA_CURRENT_SPEED")));
                    value = SamUtilities.getInterfaceSpeedString(sata_info.getCurrentInterfaceSpeed().getValue());
                    sataInfoStateCell = new DocumentTableCell();
                    sataInfoStateCell.setText(value);
                    valueLines.add(sataInfoStateCell);

                    // Interface Control
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_SATA_SPEED_CONTROL")));
                    value = SamUtilities.getSataDriveInterfaceControlString(sata_info);
                    valueLines.add(new DocumentTableCell(value));

                    break;

                case 4:
                    SasInterface sas_info = driveInterface[i].getSas();

                    // The IOC port's channel port info supplies the port name below; a null result
                    // shows as unknown.
                    ChannelPortInfo iocPortInfo = m_Facade.getStorageArrayInfo().getChannelPortInfoFor(sas_info.getIocPort().getChannelPortRef());

                    textCell = new DocumentTableCell();
                    textCell.setText(Resource.getString("PROFILE_CONTROLLER_DRIVE_IF"));
                    textCell.setAttributes(1);
                    textLines.add(textCell);
                    valueLines.add(new DocumentTableCell(Resource.getString("CONTROLLER_IF_SAS")));

                    // Channel Status (degraded | normal)
                    String sasDegradedString = null;
                    if (sas_info.getIsDegraded())
                    {
                        sasDegradedString = Resource.getString("PROFILE_CHANNEL_DEGRADED");
                    }

                    if (sasDegradedString != null)
                    {
                        textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CHANNEL_STATUS")));
                        valueLines.add(new DocumentTableCell(sasDegradedString));
                    }

                    // Channel
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_CHANNEL")));
                    value = String.valueOf(sas_info.getChannel());
                    valueLines.add(new DocumentTableCell(value));

                    // Channel Port (port name)
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CONTROLLER_PORT")));
                    if (iocPortInfo != null)
                    {
                        valueLines.add(new DocumentTableCell(iocPortInfo.getPortName()));
                    }
                    else
                    {
                        valueLines.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
                    }

                    // Link status and miswire information
                    textLines.add(new DocumentTableCell("      " + Resource.getString("PROFILE_CONTROLLER_STATUS")));
                    String sasFibreMiswire = null;
                    if (sas_info.getIocPort().getMiswireType().getValue() != 0)
                    {
                        sasFibreMiswire = Resource.getString("PROFILE_DASH") + Resource.getString("PROFILE_CHANNEL_MISWIRE");
                    }
                    // As for SAS host interfaces, a non-zero miswire type adds the dash and
                    // miswire text after the link status.
                    value = ControllerProfileUtils.getLinkStatus(sas_info) + ((sasFibreMiswire == null) ? EMPTY_STRING : sasFibreMiswire);
                    valueLines.add(new DocumentTableCell(value));

                    // Maximum Speed
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED")));
                    value = SamUtilities.getInterfaceSpeedString(sas_info.getMaximumInterfaceSpeed().getValue());
                    DocumentTableCell sasInfoStateCell = new DocumentTableCell();
                    sasInfoStateCell.setText(value);
                    valueLines.add(sasInfoStateCell);

                    // Current Speed
                    textLines.add(new DocumentTableCell("   " + Resource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED")));
                    value = SamUtilities.getInterfaceSpeedString(sas_info.getCurrentInterfaceSpeed().getValue());
                    sasInfoStateCell = new DocumentTableCell();
                    sasInfoStateCell.setText(value);
                    valueLines.add(sasInfoStateCell);

                    break;
            }

            // Copied row by row as in the other builders; for an unhandled type both Vectors are
            // empty and the table has zero rows.
            DocumentTableCell table1[][] = new DocumentTableCell[textLines.size()][2];
            for (int j = 0; j < textLines.size(); j++)
            {
                table1[j][0] = (DocumentTableCell) textLines.get(j);
                table1[j][1] = (DocumentTableCell) valueLines.get(j);
            }
            doc.addTable(table1, columnWidths);

        }

    }

    private String validateValue(String value)
    {
        String newValue = null;
        // Null or whitespace-only values become NOT_AVAILABLE; anything else is returned
        // unchanged, not trimmed. Example: a value of two spaces gives the not-available text,
        // while " A1 " keeps its spaces.
        if (value == null || value.trim().length() == 0)
        {
            newValue = NOT_AVAILABLE;
        }
        else
        {
            newValue = value;
        }
        return newValue;
    }

    /**
     * This method returns the IB Link Width based on the input given to method
     * 
     * @param link_width
     *            Value received from Object that needs to be translated into string
     * @return String containing the link_width value mapped to a string
     */
    private String getIBLinkWidth(int link_width)
    {
        // Maps link width codes 0 to 3 to the 1X, 4X, 8X and 12X strings; other codes give the
        // unknown string. Entry and exit are traced at level 56.
        String link_width_str = "";

        Trace.println(56, "Inside getIBLinkWidth()");
        switch (link_width)
        {
            case 0:
                link_width_str = Resource.getString("IB_LINK_WIDTH_1X");
                break;

            case 1:
                link_width_str = Resource.getString("IB_LINK_WIDTH_4X");
                break;

            case 2:
                link_width_str = Resource.getString("IB_LINK_WIDTH_8X");
                break;

            case 3:
                link_width_str = Resource.getString("IB_LINK_WIDTH_12X");
                break;

            default:
                link_width_str = Resource.getString("IB_LINK_WIDTH_UNKNOWN");
                break;
        }
        Trace.println(56, "Exit from getIBLinkWidth()");
        return link_width_str;
    }

    /**
     * This method returns the IB Link State based on the input given to method
     * 
     * @param ib
     *            IB interface value that is received for which link state value needs to be retrived
     * @return String containing the re_link_state value mapped to a string
     */

    private String getIBLinkState(IbInterface ib)
    {
        // The initial unknown value is overwritten on every path, since the default case assigns
        // the same string. Codes 1 to 5 map to the initialize, arm, active, defer and down
        // strings.
        String re_link_state = Resource.getString("IB_LINK_STATE_UNKNOWN");

        Trace.println(56, "Inside getIBLinkState()");
        switch (ib.getLinkState().getValue())
        {
            case 1:
                re_link_state = Resource.getString("IB_LINK_STATE_INITIALIZE");
                break;

            case 2:
                re_link_state = Resource.getString("IB_LINK_STATE_LINK_ARM");
                break;

            case 3:
                re_link_state = Resource.getString("IB_LINK_STATE_ACTIVE");
                break;

            case 4:
                re_link_state = Resource.getString("IB_LINK_STATE_DEFER");
                break;

            case 5:
                re_link_state = Resource.getString("IB_LINK_STATE_DOWN");
                break;

            default:
                re_link_state = Resource.getString("IB_LINK_STATE_UNKNOWN");
                break;
        }

        Trace.println(56, "Exit from getIBLinkState()");
        return re_link_state;
    }

    private String getPortIBState(IbInterface ib)
    {
        // Same code-to-string mapping as getIBLinkState, applied to the port state, so both rows
        // use the IB_LINK_STATE strings.
        String re_port_state = Resource.getString("IB_LINK_STATE_UNKNOWN");

        Trace.println(56, "Inside getIBPortState()");
        switch (ib.getPortState().getValue())
        {
            case 1:
                re_port_state = Resource.getString("IB_LINK_STATE_INITIALIZE");
                break;

            case 2:
                re_port_state = Resource.getString("IB_LINK_STATE_LINK_ARM");
                break;

            case 3:
                re_port_state = Resource.getString("IB_LINK_STATE_ACTIVE");
                break;

            case 4:
                re_port_state = Resource.getString("IB_LINK_STATE_DEFER");
                break;

            case 5:
                re_port_state = Resource.getString("IB_LINK_STATE_DOWN");
                break;

            default:
                re_port_state = Resource.getString("IB_LINK_STATE_UNKNOWN");
                break;
        }
        Trace.println(56, "Exit from getIBPortState()");
        return re_port_state;
    }

    /**
     * This method checks whether any fibre drive interface of the controller is trunk capable.
     * 
     * @param c
     * @return true if a fibre drive interface is trunk capable
     */
    private boolean isTrunkingSupported(ControllerInfo c)
    {
        // Returns true as soon as one fibre (type 2) drive interface is trunk capable. Other
        // interface types are not checked, and an empty array gives false.
        boolean isSupported = false;
        IOInterfaceTypeData[] driveInterface = c.getDriveInterfaces();

        for (IOInterfaceTypeData element : driveInterface)
        {
            if (element.getInterfaceType().getValue() == 2)
            {
                if (element.getFibre().getIsTrunkCapable())
                {
                    isSupported = true;
                    break;
                }
            }
        }
        return isSupported;
    }

    /**
     * This method is a helper method to return the isTrunkActive value for the given drive interface
     * 
     * @param driveInterface
     * @return boolean
     */
    private boolean isTrunkActive(IOInterfaceTypeData driveInterface)
    {
        // Only fibre drive interfaces can report an active trunk; any other type returns false
        // without calling the facade. The channel ports are looked up by the interface's drive
        // channel number.
        ChannelPortInfo[] cpInfos = null;
        boolean isTrunkActive = false;

        if (driveInterface.getInterfaceType().getValue() == 2)
        {
            cpInfos = m_Facade.getStorageArrayInfo().getChannelPortInfosForDriveChannel(driveInterface.getFibre().getChannel());
            // Uses the first channel port of the drive channel
            isTrunkActive = cpInfos[0].getIsTrunkActive();
        }
        return isTrunkActive;
    }

    /**
     * This returns the slot number (HostBoard physical location position) of the HIC that a given InterfaceRef is associated with.
     * 
     * @param ref
     * @return String
     */
    private String getHICSlotFor(InterfaceRef ref)
    {
        // Searches the bundle's interface-to-HIC map for an entry whose reference token bytes
        // equal those of ref, compared by content with Arrays.equals, and returns that host
        // board's location position as text. No map or no match gives the empty string. The loop
        // does not stop at a match, so with several matches the last one wins.
        String slot = "";
        HostBoardInfo hbi = null;

        IoInterfaceHicMap[] ioInterfaceHicMap = m_Facade.getBundle().getIoInterfaceHicMap();
        if (null != ioInterfaceHicMap)
        {

            for (IoInterfaceHicMap element : ioInterfaceHicMap)
            {
                if (Arrays.equals(element.getInterfaceRef().getRefToken(), ref.getRefToken()))
                {
                    hbi = (HostBoardInfo) m_Facade.getStorageArrayInfo().getObjectInfoFor(element.getHostBoardRef(), HostBoardInfo.class);
                    slot = String.valueOf(hbi.getPhysicalLocation().getLocationPosition());

                }
            }
        }
        return slot;
    }

}
