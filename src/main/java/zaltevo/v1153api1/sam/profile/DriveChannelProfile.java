/*
 * Builds the drive channel part of a storage array profile as text, from the array snapshot held
 * by a StorageArrayFacade. The constructor fixes the array's shape once: simplex or duplex, the
 * controllers in slots 1 and 2, fibre or SAS drive interfaces, and trunk capability. Every later
 * method branches on those flags. addDriveChannelSection sorts the channels and writes an FC or
 * SAS summary table, then a details block per channel with drive counts per port and tray,
 * cumulative error tables and, on threshold degradation, captured interval counts. The SAS summary
 * fills m_DriveChannelInfosMap, which the SAS branch of the detail writer reads, so the summary
 * must run first.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.drivechannel.ExpansionPortWrapper;
import zaltevo.v1153api1.sam.configuration.CableConnections;
import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MinihubInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.IOInterfacesUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.UtilDate;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.ChannelPort;
import zaltevo.v1153api1.symbol.ChannelPortParentType;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.DriveChannelDegradeReason;
import zaltevo.v1153api1.symbol.DriveChannelErrorCounts;
import zaltevo.v1153api1.symbol.DriveChannelStatistics;
import zaltevo.v1153api1.symbol.DriveType;
import zaltevo.v1153api1.symbol.DriveTypeData;
import zaltevo.v1153api1.symbol.FibreDriveAddress;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IoInterface;
import zaltevo.v1153api1.symbol.SasInterface;
import zaltevo.v1153api1.symbol.SasPortProviderDeviceType;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;

/**
 * Drive channel profile
 */
public class DriveChannelProfile
{
    /**
     * Seconds in one day (86400). addCumulativeErrorCounts compares the elapsed statistics period
     * against it to choose between the plain sample-period label and the days label; e.g. an
     * elapsed 90000 selects the days label.
     */
    private static final long SECONDS_PER_DAY = 24 * 3600;

    // Maximum number of columns and column widths used in the drive channel summary
    // table for the FC array
    private static final int COLUMNS_IN_SUMMARY_TABLE_FC = 5;
    /**
     * A trunk-capable FC array adds a trunking column as the last one, giving 6 columns in duplex
     * and 5 in simplex.
     */
    private static final int COLS_IN_TABLE_FC_TRUNK_CAPABLE = 6;
    /**
     * SAS summary columns are channel, channel type, controller A link and controller B link;
     * simplex uses the first 3.
     */
    private static final int COLUMNS_IN_SUMMARY_TABLE_SAS = 4;

    /**
     * Widths for duplex FC without trunking; its 5 entries match COLUMNS_IN_SUMMARY_TABLE_FC.
     */
    private static final int[] COLUMN_WIDTHS_SUMMARY_FC = { 15, 18, 15,
            15,15};
    /**
     * Four widths for simplex FC without trunking, one fewer than duplex because there is no
     * controller B column.
     */
    private static final int[] COLUMN_WIDTHS_SUMMARY_FC_SIMPLEX = { 15, 18, 15,
        15};
    /**
     * Six widths for duplex trunk-capable FC, the last one for the trunking column.
     */
    private static final int[] COL_WIDTHS_FC_TRUNK_CAPABLE = { 15, 18, 15,
            15, 15,15 };
    /**
     * Five widths for simplex trunk-capable FC, where trunking follows the controller A link
     * column.
     */
    private static final int[] COL_WIDTHS_FC_TRUNK_CAPABLE_SIMPLEX = { 15, 18, 15,
        15, 15 };
    /**
     * Four widths for the duplex SAS summary, matching COLUMNS_IN_SUMMARY_TABLE_SAS.
     */
    private static final int[] COLUMN_WIDTHS_SUMMARY_SAS = { 15, 18, 15,
        15};
    /**
     * Three widths for the simplex SAS summary, which has no controller B column.
     */
    private static final int[] COLUMN_WIDTHS_SUMMARY_SAS_SIMPLEX = { 15, 18, 15};
    // Column widths used in drive channel error count tables
    private static final int COLUMNS_IN_ERROR_COUNT_TABLE = 2;
    /**
     * Widths for the two-column attribute and value error tables; the first column holds the
     * label, the second the count, date or duration.
     */
    private static final int[] COLUMN_WIDTHS_ERROR_COUNT_TABLE = { 35,  25 };

    /**
     * Source of the array snapshot and of the separately fetched cumulative drive channel
     * statistics; set once in the constructor.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Array snapshot taken from the facade at construction; lookups of controllers, drives, trays,
     * ESMs and channel ports go through it.
     */
    private StorageArrayInfo m_ArrayInfo;

    /**
     * Drive-side interfaces of the first slot 1 or slot 2 controller that returned a non-empty
     * array. Its first entry decides whether the array is treated as fibre or SAS, and the rate
     * lookups and getInterfaceForChannel search it.
     */
    private IOInterfaceTypeData[] m_DriveInterfaces;

    /**
     * Set when the first drive interface is fibre channel; enables the rate control and trunking
     * lines, the ESM-based tray search and the link down error row.
     */
    private boolean m_IsFibre = false;
    /**
     * Set when the first drive interface is SAS; selects the SAS summary, the SAS detail branch,
     * the port-parent tray search and the cable connections table.
     */
    private boolean m_IsSas = false;
    /**
     * Result of ProfileUtil.hasWembleyTrayInArray; when true, the drive count per tray is followed
     * by per-drawer counts from addDrawerInfo.
     */
    private boolean m_HasWembleyTray = false;
    /**
     * Set only for fibre arrays whose first drive interface reports trunk capability; adds the
     * trunking column and the trunking detail line.
     */
    private boolean m_IsTrunkCapable = false;
    /**
     * Controller in slot 1; stays null if no controller reports that slot, and every use is
     * null-checked.
     */
    private ControllerInfo m_ControllerA;
    /**
     * Controller in slot 2; never set in simplex configurations, so uses are guarded by
     * !m_IsSimplex and a null check.
     */
    private ControllerInfo m_ControllerB;
    /**
     * Set from the facade's simplex check; removes controller B columns, lines and error tables
     * throughout the section.
     */
    private boolean m_IsSimplex = false;
    /**
     * SAS channel entries keyed by channel string, rebuilt by each call to
     * addDrivechannelSummarySAS. It is null until that method runs, so SAS details depend on the
     * summary being written first.
     */
    private Map<String, DriveChannelInfo> m_DriveChannelInfosMap;

    /**
     * Reads the controllers and classifies the array once. In simplex mode only the slot 1
     * controller is considered. Otherwise slot 1 becomes m_ControllerA and slot 2 becomes
     * m_ControllerB, and the drive interfaces come from whichever of them is met first in the
     * array's order and returns a non-empty list. The first interface then sets m_IsFibre and
     * m_IsTrunkCapable, or m_IsSas.
     */
    public DriveChannelProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_ArrayInfo = facade.getStorageArrayInfo();

        IoInterface ioInterfaces[] = null;
        ioInterfaces = m_ArrayInfo.getIoInterfaces();
        ioInterfaces[0].getIoInterfaceTypeData();

        ControllerInfo controllers[] = m_ArrayInfo.getControllerInfos();

        //for simplex configuration we get only controller A
        if (m_Facade.isSimplexConfiguration())
        {
            m_IsSimplex = true;
            // Controllers in any other slot are ignored here, so m_ControllerB stays null for
            // simplex arrays.
            for (int i = 0; i < controllers.length; i++)
            {
                if (controllers[i].getPhysicalLocation().getSlot() == 1)
                {
                    m_ControllerA = controllers[i];

                    m_ArrayInfo.getDriveInterfaceTypeDataForController(controllers[i].getControllerRef());
                    // Keeps the first non-empty interface list found; a later controller never
                    // overwrites it.
                    if ( m_DriveInterfaces == null || m_DriveInterfaces.length <= 0) {
                        m_DriveInterfaces = m_ArrayInfo.getDriveInterfaceTypeDataForController(
                               controllers[i].getControllerRef());
                    }
                }
            }
        }
        else
        {


    	for (int i = 0; i < controllers.length; i++)
    	{
    	    if (controllers[i].getPhysicalLocation().getSlot() == 1)
    	    {
    		m_ControllerA = controllers[i];

    		// Filled only if no earlier controller supplied interfaces, so with controllers listed
    		// as B then A, the interfaces come from B.
    		if ( m_DriveInterfaces == null || m_DriveInterfaces.length <= 0) {
                    m_DriveInterfaces = m_ArrayInfo.getDriveInterfaceTypeDataForController(
                           controllers[i].getControllerRef());
    		}
    	    }
    	    else if (controllers[i].getPhysicalLocation().getSlot() == 2)
    	    {
	        m_ControllerB = controllers[i];

		if ( m_DriveInterfaces == null || m_DriveInterfaces.length <= 0) {
		    m_DriveInterfaces = m_ArrayInfo.getDriveInterfaceTypeDataForController(
	                           controllers[i].getControllerRef());
		}
    	    }
       	}
        }

        // Interface type 2 is fibre channel, 4 is SAS
    	if ( m_DriveInterfaces != null && m_DriveInterfaces.length > 0 && m_DriveInterfaces[0].getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC )
        {
            m_IsFibre = true;

          // Trunk capability is read from the first fibre interface alone and can only be set for
          // fibre arrays.
          if(m_DriveInterfaces[0].getFibre().getIsTrunkCapable())
             m_IsTrunkCapable = true;
        }
    	else if ( m_DriveInterfaces != null && m_DriveInterfaces.length > 0 && m_DriveInterfaces[0].getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS)
    	{
    	    m_IsSas = true;
    	}

        m_HasWembleyTray = ProfileUtil.hasWembleyTrayInArray(m_ArrayInfo);
    }

    /**
     * Renders the full section into a fresh text document and appends its text to the caller's
     * buffer, after whatever the buffer already holds.
     */
    public void buildDriveChannelSection(StringBuffer finalString)
    {
        TextDocumentWrapper document = new TextDocumentWrapper();
        addDriveChannelSection ( document );
        finalString.append(document.getContents().toString());
    }

    /**
     * Writes the whole section. Channels are wrapped and sorted by channel number, then come the
     * summary, the per-channel details and, for SAS only, the cable connections table. The SAS
     * summary must come before the details because it builds m_DriveChannelInfosMap.
     */
    public void addDriveChannelSection( DocumentWrapper document )
    {
        DriveChannel[] intervalDriveChannels = m_Facade.getStorageArrayInfo().
                getDriveChannels();
        ComparableDriveChannel[] comparableDriveChannels = new ComparableDriveChannel[intervalDriveChannels.length];

        // Create comparable drive channels
        for (int i = 0; i < intervalDriveChannels.length; i++)
        {
            // Wrapping each channel gives it compareTo, so Arrays.sort can order the array
            // ascending by channel number.
            comparableDriveChannels[i] = new ComparableDriveChannel(
                    intervalDriveChannels[i]);
        }

        // Sort drive channels
        Arrays.sort(comparableDriveChannels);

        // Section Title
        document.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_TITLE"));
        document.addNewLine();

        // Drive Channel summary
        if ( m_IsSas )
        {
           addDrivechannelSummarySAS(document, comparableDriveChannels);
        }
        else
        {
           addDrivechannelSummaryFC(document, comparableDriveChannels);
        }

        // Drive Channel Details section.
        addDriveChannelDetails(document, comparableDriveChannels);
        // Cable connections are listed only for SAS; fibre and other interface types end after the
        // details.
        if ( m_IsSas )
        {
           // Add Cable Connections Table
           addCableConnectionsTable( document );
        }
    }

    /**
     * Writes only the SAS summary and the details for the given channels, with no section title,
     * sorting or cable table. The SAS summary is used whatever the interface type, and it fills
     * m_DriveChannelInfosMap from every SAS expansion port of the array, not only from the
     * channels passed in.
     */
    public void buildDriveChannelSectionFor(StringBuffer finalString,
            DriveChannel[] intervalDriveChannels)
    {
        TextDocumentWrapper document = new TextDocumentWrapper();
        addDrivechannelSummarySAS(document, intervalDriveChannels);

        // Drive Channel Details section.
        addDriveChannelDetails(document, intervalDriveChannels);
        finalString.append(document.getContents().toString());
    }

    /**
     * Fetches cumulative statistics from the controller. Then, for each interval channel in the
     * given order, it writes a details block paired with the cumulative entry of the same channel
     * number. Channels with no cumulative match are silently left out. If the fetch fails, the
     * warning is traced, the exception report is saved and nothing is written, not even the title.
     */
    public void addDriveChannelDetails(DocumentWrapper document,
            DriveChannel[] intervalDriveChannels)
    {
        DriveChannel[] cumulativeDriveChannels;
        try
        {
            cumulativeDriveChannels = m_Facade.getDriveChannelStatistics();
        }
        catch (ManagementOperationFailedException megEx)
        {
            Trace.getComponent(79).println(Level.WARNING,
                    "DriveChannelProfile - "
                            + "Error retrieving drive channel cumulative statistics.");
            ExceptionHandler.saveReport(megEx);

            return;
        }

        document.indent();
        document.addTextLine(Resource
                .getString("PROFILE_DRIVE_CHANNEL_DETAILS_TITLE"));
        document.addNewLine();
        // Build drive channel details

        for (int i = 0; i < intervalDriveChannels.length; i++)
        {
            DriveChannel intervalDriveChannel = intervalDriveChannels[i];
            int intervalChannel = intervalDriveChannel.getChannel();
            // Linear search in which the first cumulative entry with a matching channel wins. The
            // break stops the search, so any later entries with the same channel number are
            // ignored.
            for(int j=0; j< cumulativeDriveChannels.length;j++)
           	 if(cumulativeDriveChannels[j].getChannel() == intervalChannel)
           	 {
           	     DriveChannel cumulativeDriveChannel = cumulativeDriveChannels[j];
           	     addDriveChannelProfile(document, intervalDriveChannel, cumulativeDriveChannel);
           	     break;
           	 }

        }

        // Balances the indent above so the caller's indentation is unchanged.
        document.unindent();
    }

   /**
    * Lists the SAS cable connections table produced by SamUtilities under its own heading, nested
    * two levels deep.
    */
   private void addCableConnectionsTable( DocumentWrapper document )
   {
        // Start drive channel cable connections header section.
        String deliminator = "\r\n";
        TextTablePrinter tablePrinter =
            SamUtilities.getConnectionsTablePrinter(m_ArrayInfo);
        document.indent();
        document.addTextLine(Resource
                .getString("PROFILE_DRIVE_CHANNEL_CABLE_CONNECTIONS_HEADER"));
        document.addNewLine();

        // Start cable connections table and add header;
        document.indent();
        document.addTextLine(tablePrinter.getColHeader());
        String tableData = tablePrinter.getTableData();
        // StringTokenizer treats each character of the delimiter string as a separator and skips
        // runs of them, so rows split on CR, LF or CRLF and blank rows are dropped.
        StringTokenizer stringTokenizer = new StringTokenizer(tableData,
                                                              deliminator);
        while (stringTokenizer.hasMoreTokens())
        {
            document.addTextLine(stringTokenizer.nextToken());
        }
        document.unindent();
        // The two unindents undo the two indents, one for the header and one for the rows.
        document.unindent();
   }

   /**
    * Builds the FC summary with one row per channel: name, ports, status, controller A link,
    * controller B link in duplex, and a trunking column when trunk capable. The column count
    * starts from 5 or 6, minus one in simplex. For example, simplex and trunk capable gives 5
    * columns, with the controller A link at index 3 and trunking at index 4.
    */
   private void addDrivechannelSummaryFC(DocumentWrapper document, DriveChannel[] driveChannels) {
       int rows = driveChannels.length;
       String ports = null; // "Drive Channel Ports"
       String linkStatusA = null; // "Drive Channel Link Status Controller A"
       String linkStatusB = null; // "Drive Channel Link Status Controller B"
       String isTrunkingActive = null; // "Drive Channel Is Trunking Active"
       int colsInFibreSummaryTable = 0;

       DocumentTableCell[][] table = null;
       DocumentTableCell[] header =  null;
       if(m_IsSimplex) {
         // Simplex drops the controller B column, so the count becomes 4 without trunking and 5
         // with it.
         colsInFibreSummaryTable = (m_IsTrunkCapable) ? COLS_IN_TABLE_FC_TRUNK_CAPABLE: COLUMNS_IN_SUMMARY_TABLE_FC;
         colsInFibreSummaryTable = colsInFibreSummaryTable -1;
         //But there is no column for status in controller B
         table = new DocumentTableCell[rows][colsInFibreSummaryTable];
           header = new DocumentTableCell[colsInFibreSummaryTable];
       } else {
         colsInFibreSummaryTable = (m_IsTrunkCapable) ? COLS_IN_TABLE_FC_TRUNK_CAPABLE: COLUMNS_IN_SUMMARY_TABLE_FC;
         table = new DocumentTableCell[rows][colsInFibreSummaryTable];
           header = new DocumentTableCell[colsInFibreSummaryTable];
       }

       // Add Drive Channel Summary table
       document.indent();
       document.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_TITLE"));

       // Create table array with column headings
       header[0] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CHANNEL"));
       header[1] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_PORT"));
       header[2] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CTRL_STATUS"));
       // Header cells for the controller links are formatted with each controller's slot name; a
       // missing controller leaves its header cell null.
       if(m_ControllerA != null)
       {
           header[3] = new DocumentTableCell( MessageFormat.format(
                   Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CTRL_LINK"),
                   m_ControllerA.getControllerSlotName()));
       }
       if(!m_IsSimplex && m_ControllerB != null)
       {
           header[4] = new DocumentTableCell( MessageFormat.format(
                   Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CTRL_LINK"),
                   m_ControllerB.getControllerSlotName()));
       }
       // Add trunking column for trunking capable drive channels (always the last column)
       if ( m_IsTrunkCapable)
       {
           // Trunking always takes the last index, colsInFibreSummaryTable - 1. That places it
           // after the controller B column in duplex and after the controller A column in simplex.
           header[colsInFibreSummaryTable - 1] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_TRUNKING"));
       }
       // colInd is reset for each row and pre-incremented for each cell, so cells fill left to
       // right and the optional controller B cell shifts nothing before it.
       int colInd = 0;
       for (int i = 0; i < rows; i++)
       {
           String channel = JALUtil.getDriveChannelName(driveChannels[i].getChannel(), m_ArrayInfo);
           colInd = 0;
           table[i][colInd] = new DocumentTableCell(channel);
           // Ports
           ports = JALUtil.getDriveChannelPortsString(m_ArrayInfo.getDriveInterfaceForChannel(driveChannels[i].getChannel()), m_ArrayInfo, false);
           table[i][++colInd] = new DocumentTableCell(ports);

           // Status
           String status = ControllerProfileUtils.getChannelStatus(driveChannels[i]);
           table[i][++colInd] = new DocumentTableCell(status);

           // Controller link
           linkStatusA = ControllerProfileUtils.getLinkStatus(driveChannels[i].getStatsControllerA().getLinkStatus().getValue());
           table[i][++colInd] = new DocumentTableCell(linkStatusA);

           // Controller B link status is read only for a duplex array with a slot 2 controller,
           // matching the header cell and the column count.
           if(!m_IsSimplex && m_ControllerB != null)
           {
               linkStatusB = ControllerProfileUtils.getLinkStatus(driveChannels[i].getStatsControllerB().getLinkStatus().getValue());
               table[i][++colInd] = new DocumentTableCell(linkStatusB);
           }
           // Add trunking column for trunking capable drive channels
           if ( m_IsTrunkCapable)
           {
               // The trunk state is Yes or No from the channel's first port, but a trunk miswire
               // reported by the channel's fibre interface replaces it with the miswired text.
               isTrunkingActive = isTrunkActive(driveChannels[i]) ?
                       Resource.getString("PROFILE_YES") : Resource.getString("PROFILE_NO");
               table[i][colsInFibreSummaryTable - 1] = new DocumentTableCell(m_ArrayInfo.
                                    getDriveInterfaceForChannel(driveChannels[i].getChannel()).
                                    getFibre().getTrunkMiswire() ?
                                    Resource.getString("TRUNK_MISWIRED") : isTrunkingActive);
           }
        }

        // Add the table
        document.indent();
        // The width array is chosen by the same simplex and trunk flags as the column count, so
        // their lengths agree: 4, 5, 5 or 6.
        if(m_IsSimplex) {
          int[] colWidthsInFibreSummaryTable = (m_IsTrunkCapable) ? COL_WIDTHS_FC_TRUNK_CAPABLE_SIMPLEX : COLUMN_WIDTHS_SUMMARY_FC_SIMPLEX;
          document.addTable(header, table, colWidthsInFibreSummaryTable);
        } else {
          int[] colWidthsInFibreSummaryTable = (m_IsTrunkCapable) ? COL_WIDTHS_FC_TRUNK_CAPABLE: COLUMN_WIDTHS_SUMMARY_FC;
          document.addTable(header, table, colWidthsInFibreSummaryTable);
        }
        // These two unindents pair with the title indent and the table indent.
        document.unindent();
        document.unindent();

        document.addNewLine();
   }

   /**
    * Builds the SAS summary and, as a side effect, a fresh m_DriveChannelInfosMap from every SAS
    * drive-side expansion port of the array. Each channel string gets one entry holding both
    * controllers' link status and whether its ports are internal, external or both. Rows for
    * channels without an entry show External and Not connected.
    */
   private void addDrivechannelSummarySAS(DocumentWrapper document, DriveChannel[] driveChannels)
   {
       m_DriveChannelInfosMap = new HashMap<String, DriveChannelInfo>();

       ArrayList<ExpansionPortWrapper> expansionPorts = new ArrayList<ExpansionPortWrapper>(IOInterfacesUtils.getSasDriveInterfaces(m_ArrayInfo));
       int numberOfRows = driveChannels.length;

       // Get drive channel information
       for (ExpansionPortWrapper expansionPort : expansionPorts)
       {
           DriveChannel driveChannel = expansionPort.getDriveChannel();
           String channel = expansionPort.getSasInterfaceChannelString();
           // The first port with a drive channel creates the entry for its channel string; later
           // ports for the same string fall through to the branch below.
           if (driveChannel != null && !m_DriveChannelInfosMap.containsKey(channel))
           {
               String controllerALinkStatus = ControllerProfileUtils.
                   getLinkStatus(driveChannel.getStatsControllerA().
                                 getLinkStatus().getValue());
               String controllerBLinkStatus = ControllerProfileUtils.
               getLinkStatus(driveChannel.getStatsControllerB().
                             getLinkStatus().getValue());
               DriveChannelInfo driveChannelInfo = new DriveChannelInfo(channel,
                   controllerALinkStatus,
                   controllerBLinkStatus, expansionPort.isSasInterfacePortTypeInternal(),
                   expansionPort.isSasInterfacePortTypeExternal());
               m_DriveChannelInfosMap.put(channel, driveChannelInfo);
           }
           else if (!m_ArrayInfo.getDirectExpansionPortInUse())
           {
               DriveChannelInfo driveChannelInfo = 
                   m_DriveChannelInfosMap.get(channel);
               if (driveChannelInfo != null && !driveChannelInfo.hasInternalConnections())
               {
                   driveChannelInfo.setHasInternalConnections(expansionPort.isSasInterfacePortTypeInternal());
               }
               if (driveChannelInfo != null && !driveChannelInfo.hasExternalConnections())
               {
                  driveChannelInfo.setHasExternalConnections(expansionPort.isSasInterfacePortTypeExternal());
               }
           }
       }

       // Add Drive Channel Summary table
       DocumentTableCell[][] table = null;
       DocumentTableCell[] header = null;
       // Simplex removes the controller B column, leaving 3 columns.
       if (m_IsSimplex)
       {
           table = new DocumentTableCell[numberOfRows][COLUMNS_IN_SUMMARY_TABLE_SAS - 1];
           header = new DocumentTableCell[COLUMNS_IN_SUMMARY_TABLE_SAS - 1];
       }
       else
       {
           table = new DocumentTableCell[numberOfRows][COLUMNS_IN_SUMMARY_TABLE_SAS];
           header = new DocumentTableCell[COLUMNS_IN_SUMMARY_TABLE_SAS];
       }

       document.indent();
       document.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_TITLE"));

       // Add Drive Channel Summary table
       header[0] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CHANNEL"));
       header[1] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CHANNEL_TYPE"));
       if(m_ControllerA != null)
       {
           header[2] = new DocumentTableCell( MessageFormat.format(
                   Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CTRL_LINK"),
                   m_ControllerA.getControllerSlotName()));
       }
       if(!m_IsSimplex && m_ControllerB != null)
       {
           header[3] = new DocumentTableCell( MessageFormat.format(
                   Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_CTRL_LINK"),
                   m_ControllerB.getControllerSlotName()));
       }

       for (int row = 0; row < numberOfRows; row++)
       {
           int colInd = 0;
           String driveChannelName = JALUtil.getDriveChannelName(driveChannels[row].getChannel(), m_ArrayInfo);
           // Rows are looked up by the name from JALUtil.getDriveChannelName, while the map was
           // keyed by the expansion port's channel string, so a row shows link data only when
           // these two strings are equal.
           if (!m_DriveChannelInfosMap.containsKey(driveChannelName))
           {
               // A channel without a map entry is shown as External, with every link column
               // reading Not connected.
               table[row][colInd] = new DocumentTableCell(driveChannelName);
               table[row][++colInd] = new DocumentTableCell(Resource.getString("SAS_PORT_MODE_EXTERNAL"));
               table[row][++colInd] = new DocumentTableCell(
                                          Resource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_NOT_CONNECTED"));
               if (!m_IsSimplex && m_ControllerB != null)
	       {
                   table[row][++colInd] = new DocumentTableCell(
                       Resource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_NOT_CONNECTED"));
	       }
           }
           else
           {
               DriveChannelInfo driveChannelInfo = m_DriveChannelInfosMap.get(driveChannelName);
               // The channel cell shows the stored channel string, which equals driveChannelName
               // here because the key matched.
               table[row][colInd] = new DocumentTableCell(driveChannelInfo.getChannelNumber());
               table[row][++colInd] = new DocumentTableCell(driveChannelInfo.getChannelType());
               table[row][++colInd] = new DocumentTableCell(driveChannelInfo.getControllerALink());
               if (!m_IsSimplex && m_ControllerB != null)
	       {
                   table[row][++colInd] = new DocumentTableCell(driveChannelInfo.getControllerBLink());
	       }
           }
       }

       // Add the table
       document.indent();
       // The widths follow the same simplex flag as the column count: 3 or 4 entries.
       if (m_IsSimplex)
       {
           document.addTable(header, table, COLUMN_WIDTHS_SUMMARY_SAS_SIMPLEX);
       }
       else
       {
           document.addTable(header, table, COLUMN_WIDTHS_SUMMARY_SAS);
       }
       document.unindent();
       document.unindent();

       document.addNewLine();
   }

    /**
     * Writes one channel's details block. SAS channels missing from m_DriveChannelInfosMap get
     * only a Not connected line and return early. Other SAS channels list the channel type, rates,
     * link status per controller and a fixed switched rate control. Non-SAS channels list ports,
     * status with an optimal icon, rates, link status and, for fibre, rate control and trunking.
     * Both paths then add drive counts, cumulative error counts and, on threshold degradation, the
     * captured interval counts.
     */
    private void addDriveChannelProfile(DocumentWrapper document, DriveChannel intervalDriveChannel,
            DriveChannel cumulativeDriveChannel)
    {
        // One argument array is reused for every formatted line. Each use overwrites the slots it
        // needs, and MessageFormat ignores any extra slots left over from earlier lines.
        Object[] args = new Object[2];
        SasInterface sasA = null;
        SasInterface sasB = null;
        URL url = null;

        document.indent();
        String driveChannelName = JALUtil.getDriveChannelName(intervalDriveChannel.getChannel(), m_ArrayInfo);
        // *** Drive Ch - DATA ***
        document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_HEADER"), driveChannelName));
        document.addNewLine();

        // Add information
        document.indent();

        if ( m_IsSas )
        {
           // Requires that addDrivechannelSummarySAS has already built the map in this run. The
           // early return unindents twice to match the two indents made above.
           if (!m_DriveChannelInfosMap.containsKey(driveChannelName))
           {
               document.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_NOT_CONNECTED"));
               document.addNewLine();
               document.unindent();
               document.unindent();
               return;
           }

           DriveChannelInfo driveChannelInfo = m_DriveChannelInfosMap.get(driveChannelName);

	   // SAS interfaces are looked up per controller for this channel; controller B's is looked up
	   // only in duplex, so sasB stays null in simplex.
	   sasA = ControllerProfileUtils.getSASInterface(m_ArrayInfo,
	                                                 intervalDriveChannel,
	                                                 m_ControllerA);
	   if (!m_IsSimplex)
	       {
	   sasB = ControllerProfileUtils.getSASInterface(m_ArrayInfo,
	                                                 intervalDriveChannel,
	                                                 m_ControllerB);
	       }

	   document.addTextLine(MessageFormat.format(
	           Resource.getString("PROFILE_DRIVE_CHANNEL_CHANNEL_TYPE_PARAM"),
	           driveChannelInfo.getChannelType()));

	   // The max rate line formats controller A's current interface speed when its interface was
	   // found, otherwise controller B's.
	   if (sasA != null)
	   {
	       document.addTextLine(
		       MessageFormat.format(
		           Resource.getString("PROFILE_DRIVE_CHANNEL_MAX_RATE"),
		              SamUtilities.getInterfaceSpeedString(sasA.getCurrentInterfaceSpeed().getValue())));
	   }
	   else
	   {
	       document.addTextLine(
		       MessageFormat.format(
		           Resource.getString("PROFILE_DRIVE_CHANNEL_MAX_RATE"),
		              SamUtilities.getInterfaceSpeedString(sasB.getCurrentInterfaceSpeed().getValue())));
	   }

	   document.addTextLine(
		   Resource.getString("PROFILE_DRIVE_CHANNEL_CURRENT_RATE"));
	   document.indent();
	   // One current rate line is written for each controller whose interface was found.
	   if (sasA != null)
	   {
	       args[0] = m_ControllerA.getControllerSlotName();
	       args[1] = SamUtilities.getInterfaceSpeedString(sasA.getCurrentInterfaceSpeed().getValue());
	       document.addTextLine(
		       MessageFormat.format(Resource
               .getString("PROFILE_DRIVE_CHANNEL_CURRENT_RATE_CONTROLLER"),
               args));
	   }
	   if (sasB != null)
	   {
	       args[0] = m_ControllerB.getControllerSlotName();
	       args[1] = SamUtilities.getInterfaceSpeedString(sasB.getCurrentInterfaceSpeed().getValue());
	       document.addTextLine(
		       MessageFormat.format(Resource
               .getString("PROFILE_DRIVE_CHANNEL_CURRENT_RATE_CONTROLLER"),
               args));
	   }
	   document.unindent();

	   document.addTextLine(
	       Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS"));
	   document.indent();
	   // The link status lines reuse the strings already stored in the map entry instead of
	   // reading the channel statistics again.
	   if ( m_ControllerA != null)
	   {
	       args[0] = m_ControllerA.getControllerSlotName();
	       args[1] = driveChannelInfo.getControllerALink();

               document.addTextLine(
                   MessageFormat.format(
                       Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_CONTROLLER"),
                       args));
	   }
	   if ( !m_IsSimplex && m_ControllerB != null)
	   {
               args[0] = m_ControllerB.getControllerSlotName();
               args[1] = driveChannelInfo.getControllerBLink();

               document.addTextLine(
	           MessageFormat.format(
	               Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_CONTROLLER"),
	               args));
	   }
	   document.unindent();

           // SAS channels always report switched rate control, with no per-interface lookup.
           document.addTextLine(MessageFormat.format(
                Resource.getString("PROFILE_DRIVE_CHANNEL_RATE_CONTROL"),
                Resource.getString("PROFILE_DRIVE_SPEED_SWITCHED")));
        }
        else
        {

	// On the non-SAS path the ports string is requested with true, whereas the summary passes
	// false.
	args[0] = JALUtil.getDriveChannelPortsString( m_ArrayInfo.getDriveInterfaceForChannel(intervalDriveChannel.getChannel()), m_ArrayInfo, true);
        document.addTextLine(MessageFormat.format(Resource
                .getString("PROFILE_PORT"), args));

        String status = ControllerProfileUtils
                .getChannelStatus(intervalDriveChannel);

        // The icon is looked up only when the status text equals the localized OPTIMAL string. Any
        // exception while fetching it is traced and leaves url null, so only the text is written.
        if (status.equals(Resource.getString("OPTIMAL")))
        {
            try
            {
                url = Resource.getIconURL("ICON_DRIVE_CHANNEL_OPTIMAL");
            }
            catch (Exception e)
            {
                url = null;
                Trace.getComponent(79).println(Level.WARNING,
                        "Failed to get icon image file: " + e.toString());
            }
        }

        // The label, the optional icon with a trailing space and the status text together make up
        // one line.
        document.addText(Resource.getString("PROFILE_CHANNEL_STATUS"));
        if (url != null)
        {
            document.addIcon(url);
            document.addText(" ");
        }
        document.addTextLine(status);

        //Max rate
        args[0] = ControllerProfileUtils
                .getMaxRateForChannel(m_DriveInterfaces, intervalDriveChannel
                        .getChannel());
        // Max and current rates come from the interface list chosen at construction, searched by
        // this channel number.
        document.addTextLine(MessageFormat.format(Resource
                .getString("PROFILE_DRIVE_CHANNEL_MAX_RATE"), args));

        //Current Rate
        args[0] = ControllerProfileUtils.getCurrentRateForChannel(
                m_DriveInterfaces, intervalDriveChannel.getChannel());
        document.addTextLine(MessageFormat.format(Resource
                .getString("PROFILE_DRIVE_CHANNEL_CURRENT_RATE_DATA"), args));

        // The link lines here use the controller position name, whereas the SAS branch uses the
        // slot name.
        if (m_ControllerA != null)
        {
            args[0] = m_ControllerA.getPositionName();
            args[1] = ControllerProfileUtils
                    .getLinkStatus(intervalDriveChannel.getStatsControllerA()
                            .getLinkStatus().getValue());
            // Controller Link [Controller A]=[Optimal]
            document.addTextLine(MessageFormat.format(Resource
                    .getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_FC"), args));

        }
        if (!m_IsSimplex && m_ControllerB != null)
        {
            args[0] = m_ControllerB.getPositionName();
            // Controller Link [Controller B]
            args[1] = ControllerProfileUtils
                    .getLinkStatus(intervalDriveChannel.getStatsControllerB()
                            .getLinkStatus().getValue());

            document.addTextLine(MessageFormat.format(Resource
                    .getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_FC"), args));
        }
        // Rate control and trunking apply only when the first drive interface was fibre; an array
        // that is neither SAS nor fibre skips them.
        if (m_IsFibre)
        {
            // The lookup returns null when no fibre interface has this channel, and that value is
            // handed as-is to the control string helper.
            FibreInterface fibre = getInterfaceForChannel(intervalDriveChannel
                    .getChannel());

            //Rate Control
            args[0] = SamUtilities.getInterfaceControlString(fibre);
            document.addTextLine(MessageFormat.format(Resource
                    .getString("PROFILE_DRIVE_CHANNEL_RATE_CONTROL"), args));

            if (m_IsTrunkCapable)
            {
               // Is trunking active.
               String isTrunkActive = isTrunkActive(intervalDriveChannel) ?
                       Resource.getString("PROFILE_YES") :
                       Resource.getString("PROFILE_NO");

               // Same rule as in the summary: the miswired text replaces Yes or No when the
               // channel's interface reports a trunk miswire.
               document.addText(Resource
                   .getString("IS_TRUNKING_ACTIVE"));
               document.addText(" ");
               // Add text indicating whether trunking is active.
               document.addTextLine
                   (m_ArrayInfo.getDriveInterfaceForChannel(intervalDriveChannel.getChannel()).
                    getFibre().getTrunkMiswire() ?
                    Resource.getString("TRUNK_MISWIRED") : isTrunkActive);
            }
        }
        }

        document.addNewLine();

        // Drive counts and cumulative errors use the cumulative channel, while status, rates and
        // the degrade check use the interval channel.
        addChannelDriveCounts(document, cumulativeDriveChannel);

        document.addNewLine();

        addCumulativeErrorCounts(document, cumulativeDriveChannel);

        // Reason 1: statistics captured on degradation
        if (intervalDriveChannel.getReason().getValue() == DriveChannelDegradeReason.DEGRADE_REASON_THRESHOLD_EXCEEDED)
            addCapturedIntervalErrorCounts(document, intervalDriveChannel);

        // These two unindents match the indent for the header and the indent for the information
        // lines.
        document.unindent();

        document.unindent();
        return;
    }

    /**
     * Writes one error count table per controller from the cumulative statistics. Slot 1 reads
     * statistics A and any other slot reads statistics B, and slot 2 is skipped in simplex. Each
     * table holds baseline time, sample period and the rows from appendErrorCounts, so 6 rows for
     * SAS and 7 for fibre.
     */
    private void addCumulativeErrorCounts(DocumentWrapper document,
            DriveChannel cumulativeDriveChannel)
    {
        Object[] args = new Object[1];
        ArrayList<DocumentTableCell> attributes = new ArrayList<DocumentTableCell>();
        ArrayList<DocumentTableCell> values = new ArrayList<DocumentTableCell>();
        DocumentTableCell[][] table = null;
        long elapsedTime;
        String resourceString;

        ControllerInfo[] controllerInfos;
        controllerInfos = m_ArrayInfo.getControllerInfos();

        document.indent();
        // *** Controller name - DATA ***
        document
                .addTextLine(Resource
                        .getString("PROFILE_DRIVE_CHANNEL_CUMULATIVE_ERROR_COUNTS_TITLE"));

        document.addNewLine();
        // Process data for controller A and B.

        document.indent();
        // Controllers are visited in the array's order, so the tables appear in that order rather
        // than by slot.
        for (int i = 0; i < controllerInfos.length; i++)
        {
        	/*
        	 * Should not display stats for slot 2 if it is a simplex
        	 * config.
        	 */
        	if ((m_IsSimplex) && (controllerInfos[i].getLocationInfo().getSlot() == 2))
        		  continue;

            //Initialize arguments
            args[0] = controllerInfos[i].getControllerSlotName();
            // *** Controller name - DATA ***
            document.addTextLine(MessageFormat.format(Resource
                    .getString("PROFILE_DRIVE_CHANNEL_CONTROLLER"), args));

            document.indent();

            DriveChannelStatistics driveChannelStatistics;
            if (controllerInfos[i].getLocationInfo().getSlot() == 1)
            {
                driveChannelStatistics = cumulativeDriveChannel.getStatsControllerA();
            }
            else
            {
                driveChannelStatistics = cumulativeDriveChannel.getStatsControllerB();
            }

            // The label and value lists are reused per controller and must be cleared, or the
            // second table would repeat the first controller's rows.
            attributes.clear();
            values.clear();

            // Attribute and value: Controller baseline data was set
            attributes.add(new DocumentTableCell(Resource
                    .getString("PROFILE_DRIVE_CHANNEL_BASELINE_TIME_SET")));
            // The baseline time is the start timestamp of the statistics.
            values.add(new DocumentTableCell(new UtilDate(driveChannelStatistics
                    .getStartTimeStamp()).toString()));

            // Attribute and value: Sample period
            elapsedTime = driveChannelStatistics.getEndTimeStamp()
                    - driveChannelStatistics.getStartTimeStamp();

            // For example, a start of 1000 and an end of 4600 give 3600, under one day, so the
            // plain label is used; 86400 or more selects the days label. The duration text comes
            // from SamUtilities.timeDurationToString.
            if (elapsedTime < SECONDS_PER_DAY)
            {
                resourceString = Resource
                        .getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD");
            }
            else
            {
                resourceString = Resource
                        .getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD_DAYS");
            }

            attributes.add(new DocumentTableCell(resourceString));
            values.add(new DocumentTableCell(SamUtilities
                    .timeDurationToString(elapsedTime)));

            appendErrorCounts(driveChannelStatistics, attributes, values);

            // Each attribute add is paired with one value add, so both lists have the same length
            // and the table can be filled row by row from them.
            table = new DocumentTableCell[attributes.size()][COLUMNS_IN_ERROR_COUNT_TABLE];

            for (int row = 0; row < attributes.size(); row++)
            {
                table[row][0] = attributes.get(row);
                table[row][1] = values
                        .get(row);
            }

            // This form of addTable takes no header row.
            document.addTable(table, COLUMN_WIDTHS_ERROR_COUNT_TABLE);
            document.unindent();
            document.addNewLine();
        }
        document.unindent();
        document.unindent();
    }

    /**
     * Reports how many valid drives hang off a channel and through which port and tray. It first
     * groups valid drives by tray, then maps each channel port to the trays reached through it. On
     * fibre that is through matching ESM ports or, with no ESMs, through drives addressed on this
     * channel; on SAS it is through the port's parent ESM, minihub or controller. The output lists
     * each port, or with no ESMs only the first port, with its drives and trays, plus drawer
     * counts when m_HasWembleyTray is set.
     */
    private void addChannelDriveCounts(DocumentWrapper document,
            DriveChannel cumulativeDriveChannel)
    {
        // Get the channel port...this is used to determine which device is connected
        // to which channel, either an expansion tray or the ctlr.
        ChannelPortInfo channelPorts[] = m_ArrayInfo.
                getChannelPortInfosForDriveChannel(cumulativeDriveChannel.getChannel());
        int channel = cumulativeDriveChannel.getChannel();
        boolean isTrayThere  = false;
        DriveInfo[] drives;
        FibreDriveAddress[] fibres = null;
        int drivesPerPort = 0;
        TrayInfo trayInfo;
        Hashtable<TrayInfo, ArrayList<DriveInfo>> trayHash = new Hashtable<TrayInfo, ArrayList<DriveInfo>>();
        int totalAttachedDrives = 0;
        EsmInfo esmInfo = null;
        MinihubInfo minihubInfo;
        ControllerInfo cInfo = null;
        ArrayList availableDriveList;
        EsmInfo[] esms = null;
        // One tray list per channel port, created on first use; an entry left null means no tray
        // was found through that port.
        ArrayList[] traysAttachedToPort = new ArrayList[channelPorts.length];
        Object[] args = new Object[3];
        document.addTextLine(Resource
                .getString("PROFILE_DRIVE_CHANNEL_DRIVE_COUNTS_TITLE"));
        document.addNewLine();


        // Accumulate a list of drives for each tray.  Will loop through this list to find tray info.
        document.indent();
        drives = m_ArrayInfo.getDriveInfos();
        // Drives flagged with invalid data are excluded from every count below.
        for(int i=0; i< drives.length; i++)
        {

            if (!drives[i].getInvalidDriveData())
            {
                TrayInfo tmpTray = drives[i].getLocationInfo().getTrayInfo();

                // trayHash maps each tray to its valid drives; e.g. three valid drives in one tray
                // and one drive in another give lists of size 3 and 1.
                if ( trayHash.get(tmpTray) == null)
                {
                    ArrayList curAL = new ArrayList();
                    curAL.add(drives[i]);
                    trayHash.put( tmpTray, curAL);
                }
                else
                {
                    ArrayList curAL = (ArrayList)(trayHash.get(tmpTray));
                    curAL.add(drives[i]);
                }
            }
        }

        // Find all trays per port.
        esms = m_ArrayInfo.getEsmInfos();
        if (m_IsFibre)
        {
            //Looping for the total number of channel ports associated with a particular
           //drive channel so that we provide all esm details for each of those ports.
            for (int i = 0; i < channelPorts.length; i++)
            {
                esms  = m_ArrayInfo.getEsmInfos();

            	//Start with the esm count and then determine which port the esm is on using the esm channel port
                if (esms.length > 0 )
                   {
                       for(int j=0; j< esms.length; j++)
                       {
                           if (esms[j].getEsmChannelPort() != null && channelPorts[i].equals(esms[j].getEsmChannelPort()))
                           {
                               trayInfo = esms[j].getLocationInfo().getTrayInfo();

                               if( traysAttachedToPort[i] == null)
                               {
                               	traysAttachedToPort[i] = new ArrayList();
                               }
                               traysAttachedToPort[i].add(trayInfo);

                               availableDriveList = (ArrayList)trayHash.get(trayInfo);
                               if ( availableDriveList != null )
                       	        {
                           	    totalAttachedDrives += availableDriveList.size();
                               	}
                           }
                        }
                   }
                   else
                   {
                       //There are no esms, so find the trays of the fibre drives on this channel
                       for(int j=0; j< drives.length; j++)
                       {

                           // Without ESMs, each valid fibre drive with an address on this channel
                           // adds its tray once to this port. These trays add nothing to the total
                           // here.
                           if (!drives[j].getInvalidDriveData())
                           {
                               DriveTypeData driveType = drives[j].getInterfaceType();

                               // Drive type 2 is fibre channel
                               if (driveType.getDriveType().getValue() == DriveType.DRIVE_TYPE_FIBRE)
                               {
                                   fibres = driveType.getFibre();
                                   for (int k=0; k<fibres.length; k++)
                                   {
                                       int fibreChannel = fibres[k].getChannel();

                                       if (fibreChannel == channel)
                                       {
                                           trayInfo = drives[j].getLocationInfo().getTrayInfo();

                                           if( traysAttachedToPort[i] == null)
                         	               {
                         		                traysAttachedToPort[i] = new ArrayList();
                                            }

                                            if (traysAttachedToPort[i].contains(trayInfo) != true)
                                            {
                             	               traysAttachedToPort[i].add(trayInfo);
                                            }
                                       }
                                   }
                               }
                               else
                               {
                                   // Non-fibre drives on a fibre array are only traced and add no
                                   // tray to the port.
                                   Trace.getComponent(79).println(Level.WARNING,
                                         "DriveChannelProfile - Drive is not fibre drive type: %s\n", drives[j]);
                               }
                           }
                       }
                   }
               }
           }

            else if ( m_IsSas )
            {

                // For SAS, each port's parent object decides the tray: the ESM's tray, the
                // minihub's tray or the controller's own tray. An unresolved parent leaves
                // trayInfo null, and the port gets no tray.
                for(int i=0; i< channelPorts.length; i++)
                {
                    trayInfo = null;
                    // Port parent type: 1 = ESM, 2 = minihub, 3 = controller
                    switch (channelPorts[i].getPortParent().getType().getValue())
                    {
                    case ChannelPortParentType.CHANNEL_PORT_PARENT_ESM :
                        esmInfo = (EsmInfo)m_ArrayInfo.getObjectInfoFor(channelPorts[i].getPortParent().getEsmRef(),
                                EsmInfo.class);
                        if (esmInfo != null)
                        {
                           trayInfo = esmInfo.getLocationInfo().getTrayInfo();
                        }
                 	break;
                    case ChannelPortParentType.CHANNEL_PORT_PARENT_MINIHUB:
                         minihubInfo = (MinihubInfo)m_ArrayInfo.getObjectInfoFor(channelPorts[i].getPortParent().getMinihubRef(),
                                 MinihubInfo.class);
                         if (minihubInfo != null)
                         {
                             trayInfo = minihubInfo.getLocationInfo().getTrayInfo();
                         }
                         break;
                    case ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER:
                         cInfo = m_ArrayInfo.getControllerInfoFor(channelPorts[i].getPortParent().getControllerRef());
                         if(cInfo != null)
                         {
                             trayInfo = cInfo.getLocationInfo().getTrayInfo();
                         }
                         break;
                    default:
                         break;
                     }
                  if (trayInfo != null)
                  {
                      if( traysAttachedToPort[i] == null)
    	              {
                          traysAttachedToPort[i] = new ArrayList();
    	              }
                      // A tray already recorded on any port, this one included, is not added
                      // again. A tray reached through two ports is therefore listed and counted
                      // once, under the first port.
                      for (int k = 0; k < traysAttachedToPort.length; k++)
                      {
                          if (traysAttachedToPort[k] != null)
                          {
                              if (traysAttachedToPort[k].indexOf(trayInfo) >= 0)
                              {
                                  isTrayThere = true;
                              }
                          }
                      }

                        if (!isTrayThere)
                      {
                              traysAttachedToPort[i].add(trayInfo);
                              availableDriveList = (ArrayList)trayHash.get(trayInfo);
    		          if ( availableDriveList != null )
    		          {
                              totalAttachedDrives += availableDriveList.size();
                          }
    		      }
                      // Reset before the next port so that one tray already found does not block
                      // the rest.
                      isTrayThere = false;
                  }
                }
            }

            // With no ESMs on a fibre array, the total becomes every valid drive in every tray,
            // since the port loop added nothing to it.
            if (esms.length == 0 && m_IsFibre)
            {
                Iterator<ArrayList<DriveInfo>> iterator = trayHash.values().iterator();
                while(iterator.hasNext())
                {
                    totalAttachedDrives += iterator.next().size();
                }
            }

	args[0] = new Integer(totalAttachedDrives);

	document.addTextLine(
		MessageFormat.format(
		Resource
            .getString("PROFILE_DRIVE_CHANNEL_TOTAL_NUMBER_ATTACHED_DRIVES"),
            args));

	// With ESMs present the listing is per port. Otherwise only the first channel port is reported
	// as a controller connection, which expects the channel to have at least one port.
	if (esms.length > 0)
	{
	    // trayName starts as the unknown text and is replaced only for ports whose parent is an
	    // ESM.
	    String trayName = Resource.getString("UNKNOWN");

	    // Loop through each port and print out its associated trays and drives
	    for(int j=0; j < channelPorts.length; j++)
	    {
	        if ( traysAttachedToPort[j] != null )
	        {
	    	// drivesPerPort sums the drive lists of every tray on this port; for an ESM-parent
	    	// port, trayName ends as the last tray's name.
	    	for(int k=0; k < traysAttachedToPort[j].size(); k++)
	    	{
	    	    trayInfo = (TrayInfo)traysAttachedToPort[j].get(k);
	    	    availableDriveList = (ArrayList)trayHash.get(traysAttachedToPort[j].get(k));
	    	    if ( availableDriveList != null )
	    	    {
	    		drivesPerPort += availableDriveList.size();
	    	    }
	    	    // If the port type is esm then fill in the tray name.
	    	    if ( channelPorts[j].getChannelPortParentInfo().getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_ESM )
	    	    {
	    		trayName = trayInfo.getName();
	    	    }
	    	}

	    	// Ports whose trays hold no valid drives print nothing.
	    	if (drivesPerPort > 0)
	    	{
	    	    if ( channelPorts[j].getChannelPortParentInfo().getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_ESM )
	    	    {
	    		args[0] = trayName;
	    		args[1] = ControllerProfileUtils.getParentString(channelPorts[j],m_Facade.getStorageArrayInfo());
	                args[2] = channelPorts[j].getPortName();
	    		document.addTextLine(MessageFormat.format(Resource.
	    							  getString("PROFILE_DRIVE_CHANNEL_CONNECTED_TO_ESM"), args));
	    		// Each heading branch indents once. Together with the indent before the tray
	    		// lines, these are undone by the two unindents after the tray loop.
	    		document.indent();
	    	    }
	    	    else
	    	    {
	    		args[0] = ControllerProfileUtils.getParentString(channelPorts[j], m_Facade.getStorageArrayInfo());
	    		args[1] = channelPorts[j].getPortName();
	    		// For non-ESM parents the heading text differs when a direct expansion port is in
	    		// use, but takes the same parent and port arguments.
	    		if (m_ArrayInfo.getDirectExpansionPortInUse())
	    		{
	    		    String conntedToString = Resource.getString("PROFILE_DRIVE_CHANNEL_CONNECTED_TO_EXT_CNTD_EXP_PORTS");
	    		    document.addTextLine(MessageFormat.format(conntedToString, args));
	    		    document.indent();
	    		}
	    		else
	    		{
			    String conntedToString = Resource.getString("PROFILE_DRIVE_CHANNEL_CONNECTED_TO");
                            document.addTextLine(MessageFormat.format(conntedToString, args));
                            document.indent();
	    		}
	    	    }
	    	    // *** Total Number Attached Drives - DATA ***
	    	    args[0] = new Integer(drivesPerPort);

	    	    document.addTextLine(
		    MessageFormat.format(
		    Resource.getString("PROFILE_DRIVE_CHANNEL_ATTACHED_DRIVES"),args));

	    	    document.indent();
                    	    for(int k=0; k < traysAttachedToPort[j].size(); k++)
	    	    {
	    		// *** Tray ID - DATA ***
	    		args[0] = new Integer(((TrayInfo)traysAttachedToPort[j].get(k)).getTrayId());
	    		// *** Number of Drives - DATA ***
	    		args[1] = new Integer(trayHash.get(traysAttachedToPort[j].get(k)) == null ? 0 : ((ArrayList)trayHash.get(traysAttachedToPort[j].get(k))).size());

	    		// A tray missing from trayHash, meaning it has no valid drives, is printed with 0
	    		// drives.
	    		document.addTextLine(
	    				     MessageFormat.format(
	    							  Resource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_TRAY_DRIVES"),args));
	    		// The drawer breakdown is written only when m_HasWembleyTray is set and the tray
	    		// has valid drives.
	    		if ( m_HasWembleyTray && trayHash.get(traysAttachedToPort[j].get(k)) != null )
	    		{
	    		    document.indent();

	    		    trayInfo = (TrayInfo)traysAttachedToPort[j].get(k);
	    		    drives = (DriveInfo[])((ArrayList)trayHash.get(traysAttachedToPort[j].get(k))).toArray(new DriveInfo[0]);
	    		    addDrawerInfo(trayInfo, drives, document);

	    		    document.unindent();
	    		}
	    	    }
	    	    document.unindent();
	    	    document.unindent();
	    	}
	        }
	        // Reset per port so that each port reports only its own trays.
	        drivesPerPort = 0;
	    }
	}
	else
	{
            // Controller-only listing, which reads the parent string of the first port.
            args[0] = ControllerProfileUtils.getParentString(channelPorts[0], m_Facade.getStorageArrayInfo());

	    // *** Controller - DATA ***
	    document.addTextLine(
		    MessageFormat.format(
		             Resource.getString("PROFILE_DRIVE_CHANNEL_CONNECTED_TO_CONTROLLER"),
		             args));
	    document.indent();

	    // Here the channel-wide total is printed as the attached drive count.
	    args[0] = new Integer(totalAttachedDrives);

	    // Total Number Attached Drives - DATA ***
	    document.addTextLine(
		    MessageFormat.format(
		    Resource.getString("PROFILE_DRIVE_CHANNEL_ATTACHED_DRIVES"),
		    args));
	    document.indent();
	    // The trays listed are only those found through port 0.
	    if ( traysAttachedToPort[0] != null )
	    {
                for(int k=0; k < traysAttachedToPort[0].size(); k++)
	        {
	    	       // *** Tray ID - DATA ***
	    	       args[0] = new Integer(((TrayInfo)traysAttachedToPort[0].get(k)).getTrayId());
	    	       availableDriveList = (ArrayList)trayHash.get(traysAttachedToPort[0].get(k));

	    	       if ( availableDriveList != null )
	    	       {
	    	           // *** Number of Drives - DATA ***
	    	           args[1] = new Integer(availableDriveList.size());
	    	       }
	    	       else
	    	       {
	    		   // *** Number of Drives - DATA ***
	    		   args[1] = new Integer(0);
	    	       }
	        	document.addTextLine(
	    	                   MessageFormat.format(
	    		               Resource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_TRAY_DRIVES"),args));
	        	if ( m_HasWembleyTray && availableDriveList != null )
	        	{
	        	    document.indent();

	        	    trayInfo = (TrayInfo)traysAttachedToPort[0].get(k);
	        	    drives = (DriveInfo[])availableDriveList.toArray(new DriveInfo[0]);
	        	    addDrawerInfo(trayInfo, drives, document);

	        	    document.unindent();
	               }
                }
	    }
	    document.unindent();
	    document.unindent();
	}

	// Closes the indent opened before the drives were grouped by tray.
	document.unindent();
    }

    /**
     * Writes the interval statistics captured by the controller that degraded the channel. That
     * controller is resolved from the channel's reference and must be found. Slot 1 selects
     * statistics A and any other slot statistics B. Only controllers in that same slot get a
     * table, holding start time, end time and the appendErrorCounts rows.
     */
    private void addCapturedIntervalErrorCounts(DocumentWrapper document,
                                              DriveChannel intervalDriveChannel)
    {
        Object[] args = new Object[1];

        ArrayList<DocumentTableCell> attributes = new ArrayList<DocumentTableCell>();
        ArrayList<DocumentTableCell> values = new ArrayList<DocumentTableCell>();
        DocumentTableCell[][] table = null;
        DriveChannelStatistics degradingDriveChannelStatistics = null;
        ControllerInfo[] controllerInfos;
        ControllerInfo degradingControllerInfo;

        controllerInfos = m_ArrayInfo.getControllerInfos();

        // Determine the controller that captured the degradation
        int degradingControllerSlot = 1;
      	degradingControllerInfo = m_Facade.getStorageArrayInfo().
             getControllerInfoFor(intervalDriveChannel.getDegradingController());
        // Replaces the default of 1 with the degrading controller's real slot.
        degradingControllerSlot =
             degradingControllerInfo.getLocationInfo().getSlot();

        if (degradingControllerSlot == 1)
        {
            degradingDriveChannelStatistics = intervalDriveChannel.getStatsControllerA();
        }
        else
        {
            degradingDriveChannelStatistics = intervalDriveChannel.getStatsControllerB();
        }

        document
                .addTextLine(Resource
                        .getString("PROFILE_DRIVE_CHANNEL_CAPTURED_INTERVAL_ERROR_COUNTS_TITLE"));

        document.addNewLine();
        // Process data for controller A and B.

        document.indent();
        // The loop writes nothing for controllers in any other slot than the degrading one.
        for (int i = 0; i < controllerInfos.length; i++)
        {
                // Initialize arguments
                args[0] = controllerInfos[i].getControllerSlotName();

                // Possibly: *** Controller name - DATA ***
                if (degradingControllerSlot == controllerInfos[i].getLocationInfo().getSlot())
                {
                    document.addTextLine(MessageFormat.format(Resource
                            .getString("PROFILE_DRIVE_CHANNEL_CONTROLLER"), args));

                    document.indent();

                    // Cleared so the table holds only this controller's rows.
                    attributes.clear();
                    values.clear();

                    // Attribute and value: Start Time:
                    attributes.add(new DocumentTableCell(Resource
                                       .getString("PROFILE_DRIVE_CHANNEL_START_TIME")));

                    values.add(new DocumentTableCell(new UtilDate(degradingDriveChannelStatistics
                                                 .getStartTimeStamp()).toString()));

                    // Attribute and value: End Time:
                    attributes.add(new DocumentTableCell(Resource.getString(
                            "PROFILE_DRIVE_CHANNEL_END_TIME")));

                    values.add(new DocumentTableCell(new UtilDate(degradingDriveChannelStatistics.getEndTimeStamp()).toString()));

                    appendErrorCounts(degradingDriveChannelStatistics, attributes, values);

                    table = new DocumentTableCell[attributes.size()][COLUMNS_IN_ERROR_COUNT_TABLE];

                    for (int row = 0; row < attributes.size(); row++)
                    {
                        table[row][0] = attributes.get(row);
                        table[row][1] = values
                                .get(row);
                    }

                    document.addTable(table, COLUMN_WIDTHS_ERROR_COUNT_TABLE);
                    document.unindent();
                    document.addNewLine();
                }
        }
        document.unindent();
    }

    /**
     * Appends one attribute and one value per row to the two parallel lists. The rows are
     * controller detected, drive detected and timeout errors, then link down errors on fibre only,
     * then the total IO count: 4 rows, or 5 on fibre.
     */
    private void appendErrorCounts(DriveChannelStatistics driveChannelStatistics,
                ArrayList<DocumentTableCell> attributes, ArrayList<DocumentTableCell> values)
    {
        DriveChannelErrorCounts counts = driveChannelStatistics.getErrorCounts();
        int	errorCount = 0;

        // Attribute and value: Controller Detected Errors
        attributes.add(new DocumentTableCell(Resource
                .getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_DETECTED_ERRORS")));
        values.add(new DocumentTableCell(Integer.toString(counts
                .getControllerDetectedErrors())));

        // Attribute and value: Drive Detected Errors
        attributes.add(new DocumentTableCell(Resource
                .getString("PROFILE_DRIVE_CHANNEL_DRIVE_DETECTED_ERRORS")));
        values.add(new DocumentTableCell(Integer.toString(counts
                .getDriveDetectedErrors())));

        // Attribute and value: Timeout Errors
        attributes.add(new DocumentTableCell(Resource
                .getString("PROFILE_DRIVE_CHANNEL_TIMEOUT_ERRORS")));
        values.add(new DocumentTableCell(Integer.toString(counts
                .getTimeoutErrors())));

        // Only print link down errors for fibre arrays
        if (m_IsFibre)
        {
            // Attribute and value: Link Down Errors
            attributes
                    .add(new DocumentTableCell(Resource
                            .getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS")));


	    // A link down count of 0 or less is shown as the not-applicable text instead of a number.
	    errorCount = counts.getLinkDownErrors();
	    if(errorCount > 0)
	        {
            values.add(new DocumentTableCell(Integer.toString(counts
                    .getLinkDownErrors())));
		}
	    else
		{
                values.add(new DocumentTableCell(Resource.getString(
		                     "PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE")));
		}
        }

        // Attribute and value:  Total IO Count (unsigned 32-bit value)
        attributes.add(new DocumentTableCell(Resource
                .getString("PROFILE_DRIVE_CHANNEL_TOTAL_IO_COUNT")));

	long converLong = 0L;
	// Masks to the low 32 bits in a long so the count reads as unsigned; e.g. a stored -1 prints
	// as 4294967295 instead of -1.
	converLong = 0xffffffffL & driveChannelStatistics.getTotalIoCount();
        values.add(new DocumentTableCell(Long.toString(converLong)));
    }


    /**
     * Returns the fibre details of the first drive interface that is fibre channel and has this
     * channel number, or null when none matches.
     */
    private FibreInterface getInterfaceForChannel( int channel )
    {
        for ( int i = 0; i < m_DriveInterfaces.length; i++ )
        {
            if ( m_DriveInterfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC &&
		m_DriveInterfaces[i].getFibre().getChannel() == channel )
                return m_DriveInterfaces[i].getFibre();
        }
        return null;
    }
    /**
     * Prints, for each drawer of the tray, how many of the given drives sit in it. A drive belongs
     * to a drawer when its drawer location equals the drawer's position name parsed as an integer,
     * so position names must be numeric. For example, position "2" counts drives with drawer
     * location 2. A tray with no drawers prints nothing.
     */
    private void addDrawerInfo(TrayInfo trayInfo, DriveInfo[] drives, DocumentWrapper doc)
    {
        DrawerInfo[] drawer = m_ArrayInfo.getDrawerInfosForParent(trayInfo);
	DriveInfo[] drivesInTray = drives;
	ArrayList drivesInDrawer = new ArrayList();
	Object[] args = new Object[2];

	if(drawer.length > 0)
	{
	    for(int i=0; i< drawer.length; i++)
	    {
		// Get the number of drives in the current drawer.
		for ( int k = 0; k < drivesInTray.length; k++ )
		{
		    if ( drivesInTray[k].getDrawerLocation() == Integer.valueOf(drawer[i].getPositionName()).intValue() )
		    {
			drivesInDrawer.add(drivesInTray[k]);
		    }
		}
		args[0] = drawer[i].getPositionName();
		args[1] = drivesInDrawer.size();
		// *** Drawer Drive, Drawer Number, Number of Drives in Drawer - DATA ***
		doc.
		    addTextLine(
			MessageFormat.format(Resource.getString
				     ("PROFILE_DRIVE_CHANNEL_DRIVES_IN_DRAWER"), args));
		// A fresh list for each drawer keeps counts from adding up across drawers.
		drivesInDrawer = new ArrayList();
	    }

	}
    }

    /**
     * SAS counterpart of addDriveChannelDetails, driven by expansion port wrappers. Each wrapper's
     * channel string is parsed as an integer, so it must be numeric, and is matched to the first
     * cumulative entry with that channel. Wrappers without a match are skipped. A failed
     * statistics fetch is traced and reported, and nothing is written.
     */
    public void addSasInterfaceDetails(DocumentWrapper document,
        ExpansionPortWrapper expansionPortWrappers[])
    {
        DriveChannel[] cumulativeDriveChannels;
        try
        {
            cumulativeDriveChannels = m_Facade.getDriveChannelStatistics();
        }
        catch (ManagementOperationFailedException megEx)
        {
            Trace.getComponent(79).println(Level.WARNING,
                    "DriveChannelProfile - "
                            + "Error retrieving drive channel cumulative statistics.");
            ExceptionHandler.saveReport(megEx);

            return;
        }

        document.indent();
        document.addTextLine(Resource
                .getString("PROFILE_DRIVE_CHANNEL_DETAILS_TITLE"));
        document.addNewLine();

        // Build drive channel details
        for (int i = 0; i < expansionPortWrappers.length; i++)
        {
            ExpansionPortWrapper expansionPortWrapper = expansionPortWrappers[i];
            int channel = Integer.parseInt(
                expansionPortWrapper.getSasInterfaceChannelString());
            for (int j = 0; j < cumulativeDriveChannels.length; j++)
            {
                if (cumulativeDriveChannels[j].getChannel() == channel)
                {
                    DriveChannel cumulativeDriveChannel = cumulativeDriveChannels[j];
                    addSasInterfaceProfile(document, expansionPortWrapper,
                        cumulativeDriveChannel);
                    break;
                }
            }
        }

        document.unindent();
    }

    /**
     * Writes one expansion port's details: header, controller port for controller or expander
     * providers, port type, access path, rates, link status and switched rate control. It then
     * adds the same drive counts, cumulative errors and threshold-exceeded captured counts as the
     * channel view, all taken from the cumulative channel.
     */
    private void addSasInterfaceProfile(DocumentWrapper document,
        ExpansionPortWrapper expansionPortWrapper,
        DriveChannel cumulativeDriveChannel)
    {
        // oneArg first carries the channel string for the header, and the access path line reuses
        // the array. Unless the port mode is 3, the access path line is therefore formatted with
        // that channel string.
        Object[] oneArg = new Object[1];
        Object[] twoArgs = new Object[2];
        boolean isDirectExpansionPortInUse = m_ArrayInfo.getDirectExpansionPortInUse();

        document.indent();

        oneArg[0] = expansionPortWrapper.getSasInterfaceChannelString();
        document.addTextLine(MessageFormat.format(
            Resource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_HEADER"), oneArg));

        document.addNewLine();
        document.indent();

        int providerDeviceType = expansionPortWrapper.
            getSasInterfaceProviderDeviceType();
        // Controller and expander providers are reported as their controller
        if (providerDeviceType == SasPortProviderDeviceType.SAS_PORT_PROVIDER_CONTROLLER ||
            providerDeviceType == SasPortProviderDeviceType.SAS_PORT_PROVIDER_EXPANDER)
        {
            ControllerInfo ctrlInfo =
                expansionPortWrapper.getSasInterfaceControllerInfo();
            twoArgs[0] = MessageFormat.format(Resource.getString("CONTROLLER"),
                ctrlInfo.getControllerSlotName());
            // With a direct expansion port in use, or for an internal port, the location is given
            // as a channel; otherwise it is given as a port number.
            if (isDirectExpansionPortInUse || expansionPortWrapper.isSasInterfacePortTypeInternal())
            {
            	twoArgs[1] = MessageFormat.format(Resource.getString("CHANNEL"),
                                              expansionPortWrapper.getSasInterfaceChannelString());
            }
            else
            {
            	twoArgs[1] = MessageFormat.format(Resource.getString("PORT"),
                                              expansionPortWrapper.getSasInterfacePortString());
            }

            document.addTextLine(MessageFormat.format(
                Resource.getString("PROFILE_CONTROLLER_PORT_PARAM"), twoArgs));
        }

        // Add the channel type.
        document.addTextLine(MessageFormat.format(
            Resource.getString("PROFILE_DRIVE_CHANNEL_PORT_TYPE_PARAM"),
            expansionPortWrapper.getSasInterfacePortTypeString()));

        CableConnections cableConnection = new CableConnections(m_ArrayInfo);
        // Only mode 3 gets a cable connection string. The port number for it is parsed from the
        // channel string when a direct expansion port is in use, otherwise from the port string,
        // and either must be numeric.
        if (expansionPortWrapper.getSasInterfacePortMode() == 3)
        {
            int portNum = 0;
            if (isDirectExpansionPortInUse)
            {
                portNum = Integer.parseInt(expansionPortWrapper.getSasInterfaceChannelString());
            }
            else
            {
                portNum = Integer.parseInt(expansionPortWrapper.getSasInterfacePortString());
            }
            oneArg[0] = cableConnection.getConnectionString(
                expansionPortWrapper.getSasInterfaceSasPort(), portNum);
        }
        document.addTextLine(MessageFormat.format(
            Resource.getString("PROFILE_DRIVE_CHANNEL_ACCESSPATH"), oneArg));
        document.addTextLine(MessageFormat.format(
            Resource.getString("PROFILE_DRIVE_CHANNEL_MAX_RATE"),
            expansionPortWrapper.getMaxInterfaceSpeedString()));
        document.addTextLine(MessageFormat.format(Resource.getString(
            "PROFILE_DRIVE_CHANNEL_CURRENT_RATE_DATA"),
            expansionPortWrapper.getCurrentInterfaceSpeedString()));
        document.addTextLine(MessageFormat.format(
            Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_DATA"),
            expansionPortWrapper.getLinkStatusString()));
        document.addTextLine(MessageFormat.format(
            Resource.getString("PROFILE_DRIVE_CHANNEL_RATE_CONTROL"),
            Resource.getString("PROFILE_DRIVE_SPEED_SWITCHED")));
        document.addNewLine();

        addChannelDriveCounts(document, cumulativeDriveChannel);
        document.addNewLine();

        addCumulativeErrorCounts(document, cumulativeDriveChannel);

        // The degrade check and the captured counts here use the cumulative channel, since no
        // interval channel is passed in.
        if (cumulativeDriveChannel.getReason().getValue() == DriveChannelDegradeReason.DEGRADE_REASON_THRESHOLD_EXCEEDED)
            addCapturedIntervalErrorCounts(document, cumulativeDriveChannel);

        document.unindent();

        document.unindent();
    }

    /**
     * The trunking state is taken from the first channel port of the drive channel alone, so the
     * channel must have at least one port.
     */
    private boolean isTrunkActive(DriveChannel driveChannel)
    {
        // Get the channel ports for the drive channel.
        ChannelPort[] ports = m_Facade.getStorageArrayInfo().
            getChannelPortInfosForDriveChannel(driveChannel.getChannel());
        // Get whether trunking is active for the drive channel.
        return ports[0].getIsTrunkActive();
    }

    // Wrapper class to hold data for each drive channel
    //
    protected class DriveChannelInfo
    {
        /**
         * Per-channel SAS summary record kept in m_DriveChannelInfosMap: the channel string, each
         * controller's formatted link status, and whether any port on the channel is internal or
         * external. Only the two connection flags change after construction.
         */
        private String mi_ChannelNumber;
        private String mi_ControllerALink;
        private String mi_ControllerBLink;
        private boolean mi_HasInternalConnections = false;
        private boolean mi_HasExternalConnections = false;

        /**
         * The flags start from the first port seen for the channel; addDrivechannelSummarySAS may
         * later switch them on from other ports.
         */
        public DriveChannelInfo(String channelNumber,
                                String controllerALink,
                                String controllerBLink,
                                boolean hasInternalConnections,
                                boolean hasExternalConnections )
        {
            mi_ChannelNumber     = channelNumber;
            mi_ControllerALink   = controllerALink;
            mi_ControllerBLink   = controllerBLink;
            mi_HasInternalConnections = hasInternalConnections;
            mi_HasExternalConnections = hasExternalConnections;
        }

        public String getChannelNumber()
        {
            return mi_ChannelNumber;
        }

        public String getControllerALink()
        {
            return mi_ControllerALink;
        }

        public String getControllerBLink()
        {
            return mi_ControllerBLink;
        }

        public void setHasInternalConnections(boolean hasInternalConnections)
        {
            mi_HasInternalConnections = hasInternalConnections;
        }

        public boolean hasInternalConnections()
        {
            return mi_HasInternalConnections;
        }

        public void setHasExternalConnections(boolean hasExternalConnections)
        {
            mi_HasExternalConnections = hasExternalConnections;
        }

        public boolean hasExternalConnections()
        {
            return mi_HasExternalConnections;
        }

        /**
         * Maps the two flags to a label: internal only, external only, both, or unknown when
         * neither is set.
         */
        public String getChannelType()
	{
	    String channelType = Resource.getString("SAS_PORT_MODE_UNKNOWN");

	    if (mi_HasInternalConnections && !mi_HasExternalConnections)
	    {
		channelType = Resource.getString("SAS_PORT_MODE_INTERNAL");
	    }
	    else if (!mi_HasInternalConnections && mi_HasExternalConnections)
	    {
		channelType = Resource.getString("SAS_PORT_MODE_EXTERNAL");
	    }
	    else if (mi_HasInternalConnections && mi_HasExternalConnections)
	    {
		channelType = Resource.getString("SAS_PORT_MODE_INTERNAL_AND_EXTERNAL");
	    }

	    return channelType;
	}
    }

    /**
     * DriveChannel built from an existing one through the DriveChannel constructor, adding
     * ordering by channel number so the section can be sorted with Arrays.sort.
     */
    class ComparableDriveChannel extends DriveChannel implements Comparable
    {
        public ComparableDriveChannel( DriveChannel driveChannel )
        {
            super(driveChannel);
        }

        /**
         * Returns the difference of the channel numbers, so lower channels sort first; e.g.
         * channels 3 and 1 give 2, placing 1 before 3. The argument must be a
         * ComparableDriveChannel, or the cast throws ClassCastException.
         */
        @Override
        public int compareTo( Object otherObject )
        {
            return this.getChannel() - ((ComparableDriveChannel) otherObject).getChannel();

        }
    }
}
