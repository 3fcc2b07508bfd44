/*
 * Builds the rows of a connection-topology table for a storage array's drive trays.
 * getConnectionsInfo keeps only trays that hold ESMs, then emits one row per Fibre Channel ESM or
 * one row per qualifying SAS port of a SAS ESM. The FC rows name the ESM's channel port and, on
 * trunking-capable arrays, add a trunk status column. The SAS rows come from getEsmSasPorts, which
 * walks every expander phy of the ESM and wraps the chosen ports in EsmSasPortInfo;
 * getSasAttachedDeviceChannelPort then builds each row's far-end text. When the last ESM handled
 * is SAS and no row carries a not-available or unknown marker, sortTableData reorders the rows
 * into controller-to-ESM chains; all cell text comes from Resource strings and diagnostics go to
 * Trace.
 */
package zaltevo.v1110api36.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ChannelPortInfo;
import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.EsmInfo;
import zaltevo.v1110api36.sam.jal.LocationInfo;
import zaltevo.v1110api36.sam.jal.ManagementObjectReference;
import zaltevo.v1110api36.sam.jal.SasExpanderInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.TrayInfo;
import zaltevo.v1110api36.symbol.ComponentRef;
import zaltevo.v1110api36.symbol.Convert;
import zaltevo.v1110api36.symbol.SasAttachedDevice;
import zaltevo.v1110api36.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1110api36.symbol.SasPort;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Level;

/**
 * This class is used to format the connection topology.
 */
public class IOInterfacesUtils {
    /**
     * Used in readout table for sas interface. Only 2 columns.
     */
    static final int [] CONNECTIONS_COLUMNS_WIDTHS_SAS = {30, 30};
    /**
     * Used in readout table for fc interface. Only 3 columns.
     */
    static final int [] CONNECTIONS_COLUMNS_WIDTHS_FC = {30, 30, 30};
    
    /**
     * Used in readout table for trunk-capable fc interface. 4 columns.
     */
    static final int [] CONNECTIONS_COLUMNS_TRUNK_CAPABLE_WIDTHS = {30, 30, 30, 30};
    
    /**
     * Column counts that match the lengths of the width arrays above: 2 for SAS rows, 3 for FC
     * rows, and 4 for FC rows when the array is trunking capable and a trunk status column is
     * appended.
     */
    static final int CONNECTIONS_NUMBER_OF_COLUMNS_2 = 2; 
    static final int CONNECTIONS_NUMBER_OF_COLUMNS_3 = 3;
    static final int CONNECTIONS_NUMBER_OF_COLUMNS_TRUNK_CAPABLE = 4;

    /**
     * Private constructor.
     */
    private IOInterfacesUtils() 
    {
    }
    
    /**
     * A SAS port with more than this many phys is treated as wide, and its controller text is
     * wrapped in the matching _WIDE resource pattern. For example, 8 phys is greater than 4, so
     * the text is wrapped; exactly 4 phys is not.
     */
    private static final int PHY_LENGTH_FOR_1X4 = 4;
        
    /**
     * Returns an array of EsmSasPortInfo objects representing each port of the specified ESM.
     *
     * @param esmInfo ESM view
     * @param saInfo StorageArrayInfo in which this ESM exists.
     * @return An array of EsmSasPortInfo objects representing each port of the specified ESM, or null if none are found.
     */
    private static EsmSasPortInfo [] getEsmSasPorts( EsmInfo esmInfo, StorageArrayInfo saInfo )
    {
        // These locals are reused across iterations; sasPort and sasExpanderInfo are set back to
        // null at the end of each loop pass.
        SasExpanderInfo               sasExpanderInfo = null;
        SasExpanderInfo               attachedSasExpanderInfo = null;
        SasExpanderInfo []            sasExpandersForEsm = null;
        ControllerInfo                attachedControllerInfo = null;
        SasPort                       sasPort = null;
        // The ESM's own ref token is compared by content (Arrays.equals) against attached
        // expanders, so that links between two expanders of this same ESM are not reported as
        // connections.
        ComponentRef                  esmRef = esmInfo.getEsmRef();
        EsmSasPortInfo                esmSasPort = null;
        ArrayList<EsmSasPortInfo>     esmSasPorts = new ArrayList<EsmSasPortInfo>();
        EsmSasPortInfo []             esmSasPortsArray = null;
        
        // 4 is the SAS interface type
        if ( esmInfo.getEsmInterfaceAttributes().getIoInterfaceType().getValue() != 4 )
        {
            // Only the SAS type passes this guard; any other type logs SEVERE and returns null,
            // which the caller handles the same way as finding no ports.
            Trace.getComponent ( 79 ).println ( Level.SEVERE, "IOInterfacesUtils.getEsmSasPorts, " + 
                    "Esm " + esmInfo.getPositionName() + " not SAS interface, not reporting.", new Object[0] );
            return null;
        }
        
        //Procure a list of this ESM's SAS expanders.
        sasExpandersForEsm = saInfo.getSasExpandersForEsm( esmRef );
        
        // With no expanders there are no phys to walk, so null is returned and the caller writes a
        // TOPOLOGY_NOT_AVAILABLE row for this ESM.
        if ( sasExpandersForEsm == null || sasExpandersForEsm.length == 0 )
        {
            Trace.getComponent ( 79 ).println ( Level.SEVERE, "IOInterfacesUtils.getEsmSasPorts, " + 
                "Esm " + esmInfo.getPositionName() + " cannot find SAS expanders.", new Object[0] );
            return null;
        }
        
        //Loop through all SAS expanders associated with this ESM.
        for (int expander=0; expander < sasExpandersForEsm.length; expander++ )
        {
            // The phy index below serves both as the index into getExpanderPorts and as the port
            // argument for getSasExpanderAtPort and getControllerInfoAtPort, so these lookups must
            // share one numbering.
            sasExpanderInfo = sasExpandersForEsm[expander];
            
            //For each SAS expander returned, loop through all SAS expander ports
            for (int phy=0; phy < sasExpanderInfo.getExpanderPorts().length; phy++ )
            {
                //Procure the enclosure (Sas Expander info) the expander port is attached to.
                attachedSasExpanderInfo = sasExpanderInfo.getSasExpanderAtPort( phy, saInfo );

                //Procure the SAS port associated with this phy.
                sasPort = sasExpanderInfo.getExpanderPorts()[phy];

                //If the port leads to a controller's expander or to an expander of another ESM.
                if (attachedSasExpanderInfo != null && 
                   (attachedSasExpanderInfo.getParentController() != null
                    || (attachedSasExpanderInfo.getParentEsm() != null && 
                        !Arrays.equals(esmRef.getRefToken(),
                                      attachedSasExpanderInfo.getParentEsm().getEsmRef().getRefToken()))))
                {
                    // This entry records the attached expander, and
                    // getSasAttachedDeviceChannelPort later picks its text by that expander's
                    // parent type. An attached expander whose parent is this same ESM fails this
                    // test and also the next one, because that test requires a null attachment, so
                    // it drops to the controller lookup in the final branch.
                    esmSasPort = new EsmSasPortInfo(esmInfo, sasExpanderInfo, phy, attachedSasExpanderInfo); 
                    esmSasPorts.add( esmSasPort );
                }
                else if ( attachedSasExpanderInfo == null && 
                          sasPort.getMiswireType().getValue() != 0 )
                {
                    // A miswired port is reported only for port type other than 1
                    // and attached device types other than 1 and 2
                    if ( sasPort.getPortTypeData().getPortType().getValue() != 1
                         && sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() != 2
                         && sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() != 1 )
                    {
                        // A miswired port with no attached expander is recorded with neither an
                        // expander nor a controller attached. getSasAttachedDeviceChannelPort
                        // therefore falls through to its switch on the attached device type.
                        esmSasPort = new EsmSasPortInfo(esmInfo, sasExpanderInfo, phy);
                        esmSasPorts.add( esmSasPort );
                    }
                }
                else
                {
                    //There is no attached info for this ESM
                    //Procure the controller (Sas Expander info) the expander port is attached to.
                    attachedControllerInfo = sasExpanderInfo.getControllerInfoAtPort( phy, saInfo );
                    
                    if ( attachedControllerInfo != null )
                    {
                        esmSasPort = new EsmSasPortInfo(esmInfo, sasExpanderInfo, phy, attachedControllerInfo );
                        esmSasPorts.add( esmSasPort );
                    }
                }

                // Cleared so that no port value carries over into the next phy's checks.
                sasPort = null;
            }

            sasExpanderInfo = null;
        }
        
        // The list is copied into a presized array. When nothing qualified, the array stays null
        // rather than zero-length, and the caller treats that null as "topology not available".
        if ( esmSasPorts.size() > 0 )
        {
            esmSasPortsArray = new EsmSasPortInfo[esmSasPorts.size()];
            esmSasPorts.toArray( esmSasPortsArray );
        }
        else
        {
            Trace.getComponent ( 79 ).println ( Level.WARNING, "IOInterfacesUtils.getEsmSasPorts, " + 
                    "Esm " + esmInfo.getPositionName() + " No correct SAS ports for ESM are found", new Object[0] );            
        }
        // Either the collected ports in phy order per expander, or null after the warning above.
        return esmSasPortsArray;                
    }

    /**
     * Provide a connection table and other supporting information for a given storage array.
     *
     * @param info This array's StorageArrayInfo
     * @return An array list containing data to populate the connection table.
     */
    public static ArrayList<String []> getConnectionsInfo( StorageArrayInfo info )
    {
        //Procure each tray and ESM from root
        TrayInfo []                   trays = info.getTrayInfos();        
        // Collects only trays that report at least one ESM, so trays without ESMs produce no rows
        // at all.
        ArrayList<TrayInfo>           driveTrays = new ArrayList<TrayInfo>();        
        ArrayList<String []>          tableData = new ArrayList<String []>();
        // This channel port list is used only to dump diagnostics when an FC ESM has no resolved
        // channel port.
        ChannelPortInfo []            channelPortInfos = info.getChannelPortInfos();
        // Declared outside the loops, so after them it holds the interface type of the last ESM
        // visited, and that value decides whether the table gets sorted.
        int                           ioInterfaceType = 0;
        boolean                       isTrunkingCapable = false;
        boolean                       isTrunkActive     = false; 
        
        // Trunking capability is computed once per array and fixes the column count, 3 or 4, for
        // every FC row.
        isTrunkingCapable = SamUtilities.getTrunkingCapable(info);

        //Check each tray for ESM's to prevent reporting non-existent connections
        for ( int i = 0; i < trays.length; i++ )
        {     
            // getEsmInfosForTray is queried here for filtering and again for each kept tray in the
            // loop below.
            if (info.getEsmInfosForTray( trays[i] ).length > 0) 
            {
                driveTrays.add(trays[i]);
            }
        }

        //Reduce number of trays to populate table with.
        trays = new TrayInfo[driveTrays.size()];
        // The array is presized to the kept count, so toArray fills it in place and the kept trays
        // stay in their original order.
        trays = driveTrays.toArray(trays);

        //For each tray, procure the ESMs that it contains.
        for ( int i = 0; i < trays.length; i++ )
        {           
            EsmInfo                   esms[] = info.getEsmInfosForTray( trays[i] );

            //For each ESM, check if it is containing an FC or SAS channel port
            for ( int j = 0; j < esms.length; j++ )
            {                
                String [] row;
                // The interface type of each ESM chooses between the FC layout (2), the SAS layout
                // (4), or no row at all for any other value.
                ioInterfaceType = esms[j].getEsmInterfaceAttributes().getIoInterfaceType().getValue();
                
                //FC interface
                if ( ioInterfaceType == 2 )
                {
                    // Both FC sub-branches below size their rows from this value, so the trunk
                    // column exists only when trunking is possible.
                    int numberOfColumns;
                    
                    if (isTrunkingCapable)
                    {
                        numberOfColumns = CONNECTIONS_NUMBER_OF_COLUMNS_TRUNK_CAPABLE;
                    } 
                    else
                    { 
                        numberOfColumns = CONNECTIONS_NUMBER_OF_COLUMNS_3;
                    }
                    
                    ChannelPortInfo esmChannelPort = esms[j].getEsmChannelPort();
                    if (esmChannelPort != null)
                    {   
                        // Column 0 is the tray ID, column 1 is the ESM position, column 2 is the
                        // controller location, channel number and port name, and column 3 holds
                        // the optional trunk state.
                        row = new String[numberOfColumns];
                        row[0] = Integer.toString(trays[i].getTrayId());
                        row[1] = MessageFormat.format(Resource.getString("FROM_FC_CONTROLLER_CONNECTIONS"),
                                                      esms[j].getPositionName());
                        row[2] = MessageFormat.format(Resource.getString("TO_FC_CONTROLLER_CONNECTIONS"),
                                                      esmChannelPort.getChannelPortParentInfo().getPhysicalLocationString(),
                                                      Integer.toString(esmChannelPort.getChannel()), 
                                                      esmChannelPort.getPortName());
                        if (isTrunkingCapable)
                        {
                            // The trunk state follows a fixed precedence: active wins, then a
                            // trunk miswire, then not active.
                            isTrunkActive = esms[j].getEsmChannelPort().getIsTrunkActive();
                            if (isTrunkActive)
                            {
                                row[3] = Resource.getString("TRUNK_ACTIVE");
                            }
                            else
                            {
                                if (esms[j].getTrunkMiswire())
                                {
                                    row[3] = Resource.getString("TRUNK_MISWIRED");
                                }
                                else
                                {
                                    row[3] = Resource.getString("TRUNK_NOT_ACTIVE");
                                }
                            }
                        }
                        tableData.add(row);
                    }
                    else
                    {
                        // Even without a channel port, a row is still added so that the tray and
                        // ESM appear; the missing parts carry TOPOLOGY_NOT_AVAILABLE text, and
                        // TRUNKING_NOT_AVAILABLE is used when a trunk column exists.
                        row = new String [numberOfColumns];
                        row[0] = Integer.toString(trays[i].getTrayId());
                        row[1] = MessageFormat.format(Resource.getString("FROM_FC_CONTROLLER_CONNECTIONS"),
                                                      esms[j].getPositionName());        
                        row[2] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                        if (isTrunkingCapable)
                        {
                            row[3] = Resource.getString("TRUNKING_NOT_AVAILABLE");
                        }
                        tableData.add(row);
                            //DIAG
                            Trace.getComponent(79).println(Level.WARNING,
                                                                                      "ChannelPort is incorrect for tray " +
                                                                                      trays[i].getTrayId() + " ESM " + esms[j].getPositionName(),
                                                                                      new Object[0] );
                            // Dumps every channel port ref the array knows, so it can be compared
                            // by eye with the port ref stored in the ESM record, which is logged
                            // below.
                            for (int k=0; k < channelPortInfos.length; k++)
                            {
                                Trace.getComponent(79).println(Level.WARNING,
                                                            "Channel port ref # " + k + " ref " + Trace.bytesToString(channelPortInfos[k].getReference().getRawRef()),
                                                            new Object[0] );
                            }
                            
                            if ( ioInterfaceType == 2 )
                            {
                                Trace.getComponent(79).println(Level.WARNING,
                                        "Port for esm # " + j + " no info, null ",
                                        new Object[0] );
                                ManagementObjectReference portRef = 
                                new ManagementObjectReference(esms[j].getEsmInterfaceAttributes().getFibreEsmAttributes().
                                                              getFibreEsmAddress().getPortRef().getRefToken());
                                // The ESM's own fibre port ref is logged only when it is not null.
                                if (!portRef.isNull())
                                {
                                    Trace.getComponent(79).println(Level.WARNING,
                                                "From  ESM record, ref for channel port " + Trace.bytesToString(esms[j].getEsmInterfaceAttributes().getFibreEsmAttributes().
                                                getFibreEsmAddress().getPortRef().getRefToken()),
                                                new Object[0] );
                                 }
                            }
                            else
                            {
                                Trace.getComponent(79).println(Level.WARNING,
                                        "ESM for index " + j + " interface type: " + ioInterfaceType,
                                        new Object[0] );
                            }                                    
                    }
                }
                //SAS interface
                else if ( ioInterfaceType == 4 )
                {
                    // SAS rows always have two columns: the far-end device in column 0 and this
                    // ESM's port in column 1.
                    int numberOfColumns = CONNECTIONS_NUMBER_OF_COLUMNS_2; 
                    
                    // One row is allocated before the port loop. Each port after the first pushes
                    // the previous row and allocates a new one, and the final row is added after
                    // the loop. For example, with 3 ports, rows are added at k=1 and k=2 and once
                    // more at the add after the loop, for 3 rows in total.
                    row = new String[numberOfColumns];

                    //Procure SAS port for this ESM
                    EsmSasPortInfo [] sasPorts =  getEsmSasPorts( esms[j], info ); 
                    
                    //Procure string for this SAS connection
                    if ( sasPorts != null && sasPorts.length > 0 )
                    {
                        //For each SAS port associated with this ESM, create an entry for the table.
                        for ( int k = 0; k < sasPorts.length; k++ )
                        {
                            if (k > 0)
                            {
                                tableData.add(row); //add previous row into the table
                                row = new String[numberOfColumns];
                            }
                            // The far-end text comes from the port's attached expander, attached
                            // controller, or attached device type, in that order of preference.
                            row[0] = getSasAttachedDeviceChannelPort( sasPorts[k], info );
                            
                            // getSasChannelPort caches a successful lookup, so the second call in
                            // the else branch reuses the same result.
                            if ( sasPorts[k].getSasChannelPort(info) == null )
                            {                    
                                row[1] = MessageFormat.format(Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS"),
                                                              Integer.toString(trays[i].getTrayId()),
                                                              esms[j].getPositionName(),
                                                              Resource.getString("TOPOLOGY_NOT_AVAILABLE"));
                            }
                            else
                            {
                                String row1Content = 
                                MessageFormat.format(Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS"),
                                                     Integer.toString(trays[i].getTrayId()),
                                                     esms[j].getPositionName(),
                                                     sasPorts[k].getSasChannelPort(info).getPortName());
                                // A wide port (more than 4 phys) gets its already formatted text
                                // wrapped in the _WIDE pattern rather than replaced.
                                if ( sasPorts[k].getSasPort().getSasPhys().length > PHY_LENGTH_FOR_1X4 )
                                {
                                    row1Content = MessageFormat.format(Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS_WIDE"),
                                                                       row1Content);
                                }
                                row[1] = row1Content;
                            }
                        }
                    }
                    else
                    {
                        // Null or empty ports still yield one row for this ESM, marked not
                        // available in both columns. That marker later prevents sorting.
                        row[0] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                        row[1] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                    }
                    tableData.add(row);
                }               
            }
        }
        // Sorting runs only when the last ESM processed was SAS and every row resolved cleanly;
        // otherwise the rows stay in tray and ESM order.
        if (ioInterfaceType == 4 &&
            !doesTableDataContainTopologyNotAvailable(tableData))
        {
            return sortTableData(tableData);
        }
        else
        {
            return tableData;
        }
    }
        
    /**
     * Substring-matches columns 0 and 1 of each row against the localized TOPOLOGY_NOT_AVAILABLE
     * and TOPOLOGY_UNKNOWN texts and stops at the first hit. An empty table returns false. Rows
     * must have at least two columns, which holds for every row built above.
     */
    private static boolean doesTableDataContainTopologyNotAvailable(ArrayList<String []> tableData)
    {
        boolean containsTopologyNotAvailable = false;
        
        for (String [] row : tableData) 
        {
            if (row[0].contains(Resource.getString("TOPOLOGY_NOT_AVAILABLE")) || 
                row[1].contains(Resource.getString("TOPOLOGY_NOT_AVAILABLE")) ||
                row[0].contains(Resource.getString("TOPOLOGY_UNKNOWN")) ||
                row[1].contains(Resource.getString("TOPOLOGY_UNKNOWN")))
            {
                containsTopologyNotAvailable = true;
                break;
            }
        }        
        return containsTopologyNotAvailable;
    }
    
    /**
     * Reorders SAS rows into chains. Rows whose column 0 contains the CONTROLLER text are sorted
     * and used as chain heads. Each row placed in the output then pulls in the first ESM row whose
     * column 0 starts with the same first two comma-separated fields as its column 1, and that ESM
     * row in turn pulls in the next one.
     */
    private static ArrayList<String[]> sortTableData(ArrayList<String[]> tableData)
    {
        String UNDERSCORE = "_";
        ArrayList<String []> sortedTableData = new ArrayList<String []>();
        ArrayList<String> controllerRows = new ArrayList<String>();
        ArrayList<String[]> sortedControllerRows = new ArrayList<String[]>();
        ArrayList<String []> esmRows = new ArrayList<String []>();
        String toColumn = "";
        String fromColumn = "";
        
        for (String [] row : tableData) 
        {
            // A controller row is detected by a substring match on the localized CONTROLLER text
            // in its far-end column; every other row counts as an ESM row.
            if (row[0].contains(Resource.getString("CONTROLLER")))
            {
                // The two columns are joined with "_" so that Collections.sort orders by column 0
                // first and column 1 second. For example, "X" and "Y" become "X_Y" and are split
                // back into {"X","Y"} below, which works only while neither column contains "_".
                controllerRows.add(row[0].concat(UNDERSCORE + row[1]));
            }
            else
            {
                esmRows.add(row); 
            }
        }
        
        Collections.sort(controllerRows);
        
        String [] columnElements;        
        
        for (String row : controllerRows)
        {
            columnElements = row.split(UNDERSCORE); 
            sortedControllerRows.add(columnElements);
        }
        
        // The lowest-sorting controller row starts the first chain.
        sortedTableData.add(sortedControllerRows.remove(0));
        
        // sortedTableData grows while this loop runs, so every appended row is itself visited
        // later and extends the chain that led to it.
        for (int i = 0; i < sortedTableData.size(); i++)
        {
            // Column 1 of the current row is split on the COMMA resource text, and its first two
            // fields are rejoined. For example, "a,b,c" becomes "a,b", which is the key to match
            // against ESM rows. The column must contain at least one COMMA.
            columnElements = sortedTableData.get(i)[1].toString().split(Resource.getString("COMMA"));
            
            toColumn = columnElements[0].concat(Resource.getString("COMMA") + columnElements[1]); 
            
            // j runs one past the last ESM row; reaching esmRows.size() means no ESM row continues
            // this chain, so the next sorted controller row, if any, is appended to start a new
            // chain.
            for (int j = 0; j <= esmRows.size(); j++)
            {
                if (j == esmRows.size())
                {
                    if ( sortedControllerRows.size() != 0)
                    {
                        sortedTableData.add(sortedControllerRows.remove(0));
                    } 
                    break;
                }
                else
                {
                    columnElements = esmRows.get(j)[0].toString().split(Resource.getString("COMMA"));
                    
                    fromColumn = columnElements[0].concat(Resource.getString("COMMA") + columnElements[1]); 
                    
                    // Column 0 of an ESM row is reduced the same way, so a match means that row's
                    // far end is the current row's near end.
                    if (toColumn.equals(fromColumn))
                    {
                        String [] sortedTableDataRow = sortedTableData.get(i);
                        String [] esmRowsRow = esmRows.get(j);
                                      
                        if (sortedTableDataRow[0].equals(esmRowsRow[1]) && 
                                sortedTableDataRow[1].equals(esmRowsRow[0]))
                        {
                            // A row whose columns are the current row's columns swapped describes
                            // the same link from the other side, so it is skipped and the search
                            // goes on.
                            continue; // it is a duplicate entry; do not add it again
                        }
                        else
                        {
                            // The matched row is moved out of esmRows, so each ESM row is placed
                            // at most once. Any ESM rows never matched are left out of the
                            // returned table.
                            sortedTableData.add(esmRows.remove(j));
                            break;
                        }
                    }            
                }
            }
        }
        return sortedTableData;
    }
    
    /**
     * Retrieve the text to be output to l10n buffer.
     *
     * @param esmPort The SAS port to be reported on.
     * @param saInfo This array's StorageArrayInfo
     */
    private static String getSasAttachedDeviceChannelPort( EsmSasPortInfo esmPort, StorageArrayInfo saInfo  )
    {
        // The result is built from one of three sources in order: the attached expander (by its
        // parent type), the attached controller, or the attached device data on the port itself.
        SasPort              sasPort = esmPort.getSasPort();
        SasExpanderInfo      attachedSasExpanderInfo = esmPort.getAttachedSasExpanderInfo(); //hosting expander
        ControllerInfo       attachedControllerInfo = esmPort.getAttachedControllerInfo();   //hosting controller
        ControllerInfo       controllerInfo = null;
        // Looked up from the port's ESM ref; in case 3 it is replaced by the attached expander's
        // parent ESM, and the final warning uses it for the position name.
        EsmInfo              esmInfo = saInfo.getEsmInfoFor( esmPort.getEsmRef() );
        String               connectedToString = "";
        String               controllerString = "";
        LocationInfo         locationInfo = null;
        SasAttachedDevice    sasAttachedDevice = sasPort.getAttachedDevice();
        SasAttachedDeviceTypeData attachedDevice = sasAttachedDevice.getSasAttachedDeviceData();
        int                  channel = sasAttachedDevice.getChannel();
        String               channelPortName;
        // Only an attached expander can yield a channel port here (it returns null otherwise), and
        // only the expander branches use channelPortName; the other branches print the numeric
        // channel instead.
        ChannelPortInfo      channelPort = esmPort.getAttachedDeviceChannelPort(saInfo);

        if ( channelPort != null )
        {
            channelPortName = channelPort.getPortName();
        }
        else
        {
            channelPortName = Resource.getString("UNKNOWN");
        }

        if ( attachedSasExpanderInfo != null )
        {
            // The attached expander's parent type selects the text: 3 gives tray, ESM and port; 2
            // gives controller slot and port; any other value gives TOPOLOGY_NOT_AVAILABLE.
            switch ( attachedSasExpanderInfo.getParent().getExpanderParentType().getValue() )
            {
                case 3: // expander parent is an ESM
                    esmInfo = attachedSasExpanderInfo.getParentEsm();
                    if ( esmInfo != null )
                    {
                        locationInfo = esmInfo.getLocationInfo();
                        // Uses the same FROM_SAS_CONTROLLER_CONNECTIONS pattern as column 1, so
                        // ESM-to-ESM rows can be matched by their first two comma-separated fields
                        // in sortTableData.
                        connectedToString = MessageFormat.format(Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS"),
                                                                 String.valueOf( locationInfo.getTrayInfo().getTrayId()),
                                                                 esmInfo.getPositionName(),
                                                                 channelPortName);
                    }
                    else
                    {
                        connectedToString = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                        Trace.getComponent(79).println( Level.WARNING, "IOInterfaceUtils.getSasAttachedDeviceChannelPort, " +
                                 "SAS Port Expander/ESM componentRef is null", new Object[0] );
                    }
                    break;

                case 2: // expander parent is a controller
                    controllerInfo = attachedSasExpanderInfo.getParentController();
                    if ( controllerInfo != null )
                    {
                        // The slot name is first wrapped in SAS_CONTROLLER text, and that result
                        // is placed inside the TO_SAS_CONTROLLER_CONNECTIONS pattern with the port
                        // name.
                        controllerString = MessageFormat.format(Resource.getString("SAS_CONTROLLER"),
                                                                controllerInfo.getControllerSlotName()); 
                        connectedToString = MessageFormat.format(Resource.getString("TO_SAS_CONTROLLER_CONNECTIONS"),
                                                                 controllerString, channelPortName);
                        // Applies the same wide-port rule as column 1: more than 4 phys wraps the
                        // text in the _WIDE pattern.
                        if ( sasPort.getSasPhys().length > PHY_LENGTH_FOR_1X4 )
                        {
                            connectedToString = MessageFormat.format(Resource.getString("TO_SAS_CONTROLLER_CONNECTIONS_WIDE"),
                                                                     connectedToString);
                        }
                    }
                    else
                    {
                        connectedToString = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                        Trace.getComponent(79).println( Level.WARNING, "IOInterfaceUtils.IOInterfaceUtils." + 
                                "getSasAttachedDeviceChannelPort, SAS Port controllerInfo is null", new Object[0] );
                    }
                    break;

                default:
                    connectedToString = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                    Trace.getComponent(79).println( Level.WARNING, "IOInterfaceUtils.getSasAttachedDeviceChannelPort, SAS Port " +
                            "Expander/Unknown parent", new Object[0] );
                    break;
            }
        }
        else if ( attachedControllerInfo != null )
        {
            // A controller found directly at the phy has no port name here, so the attached
            // device's channel number fills that slot instead.
            controllerString = MessageFormat.format(Resource.getString("SAS_CONTROLLER"),
                                                    attachedControllerInfo.getControllerSlotName());
            connectedToString = MessageFormat.format(Resource.getString("TO_SAS_CONTROLLER_CONNECTIONS"),
                                                     controllerString,
                                                     channel);
            if ( sasPort.getSasPhys().length > PHY_LENGTH_FOR_1X4 )
            {
                connectedToString = MessageFormat.format(Resource.getString("TO_SAS_CONTROLLER_CONNECTIONS_WIDE"),
                                                         connectedToString);
            }
        }
        else
        { 
            // Reached for ports that have neither an expander nor a controller attached, such as
            // the miswired ports recorded by getEsmSasPorts. The port's own attached device type
            // decides the text below.
            Trace.getComponent(79).println( Level.WARNING, "IOInterfaceUtils.getAttachedDeviceChannelPort, no data " +
                    "about attached SAS expander for esm ref " + Trace.bytesToString( esmPort.getEsmRef().getRefToken() ) +
                    " Location " + esmInfo.getPositionName() + " Channel Port Ref " + Trace.bytesToString( esmPort.getEsmSasChannelPortRef().getRawRef() ),
                    new Object[0] );
            //No attached expander/controller info is reported from this port's parent
            switch ( attachedDevice.getType().getValue() )
            {
                case 4: // local controller
                    // Both controller cases resolve the controller from the attached device data
                    // and fall back to UNKNOWN when the array cannot find it; the warning is
                    // logged either way.
                    controllerInfo = saInfo.getControllerInfoFor(attachedDevice.getLocalController());
                    if ( controllerInfo != null )
                    {
                        connectedToString = MessageFormat.format(Resource.getString("SAS_CONTROLLER_CONNECTION"),
                                controllerInfo.getControllerSlotName(), String.valueOf(channel));
                    }
                    else
                    {
                        connectedToString = Resource.getString("UNKNOWN");
                    }
                    Trace.getComponent(79).println( Level.WARNING, "IOInterfaceUtils.getAttachedDeviceChannelPort, " +
                            "incorrect attached device type SAS_ATTACHED_DEV_..._CONTROLLER", new Object[0] );
                    break;
                    
                case 5: // alternate controller
                    controllerInfo = saInfo.getControllerInfoFor(attachedDevice.getAlternateController());
                    if ( controllerInfo != null )
                    {
                        connectedToString = MessageFormat.format(Resource.getString("SAS_CONTROLLER_CONNECTION"),
                                                                 controllerInfo.getControllerSlotName(), String.valueOf(channel));
                    }
                    else
                    {
                        connectedToString = Resource.getString("UNKNOWN");
                    }
                    Trace.getComponent(79).println( Level.WARNING, "IOInterfaceUtils.getAttachedDeviceChannelPort, " +
                            "incorrect attached device type SAS_ATTACHED_DEV_..._CONTROLLER", new Object[0] );
                    break;
    
                case 6: // host
                    // Shows the remote host port address as hex bytes separated by colons.
                    connectedToString = MessageFormat.format(Resource.getString("HOST_ADAPTER_PORT"),
                                                             Convert.toHexWithColonSeparator(attachedDevice.getRemoteHostPortAddress().getValue()));
                    Trace.getComponent(79).println( Level.WARNING, "IOInterfaceUtils.getAttachedDeviceChannelPort, " +
                            "incorrect attached device type SAS_ATTACHED_DEV_HOST", new Object[0] );
                    break;

                default:
                    // Any other attached device type produces UNKNOWN text, which later also
                    // prevents sorting.
                    connectedToString = Resource.getString("UNKNOWN");
                    Trace.getComponent(79).println( Level.WARNING, "IOInterfaceUtils.getAttachedDeviceChannelPort, " +
                            "attached device type is Unknown", new Object[0] );
                    break;
            }

        }
        
        return connectedToString;
    }

    /**
     * Returns the loop ID in decimal, then the FORWARD_SLASH text, then the HEX_PREFIX text, then
     * the uppercase hex of the value returned by SamUtilities.getAL_PL. For example, a returned
     * value of 224 is appended as "E0".
     */
    public static String formatLoopID( int loopID )
    {
        StringBuffer id = new StringBuffer();
        int AL_PAConversion;

        AL_PAConversion = SamUtilities.getAL_PL( loopID );
        id.append(Integer.toString(loopID));
        id.append(Resource.getString("FORWARD_SLASH"));
        id.append(Resource.getString("HEX_PREFIX"));
        id.append(Integer.toHexString( AL_PAConversion ).toUpperCase());
        
        return id.toString();
    }

    /**
     * An extension of an ESM useful in representing its SAS ports.
     * This class encapsulates only an individual SAS port.
     */
    static final class EsmSasPortInfo
    {    
        /**
         * Lazily filled by getSasChannelPort. It stays null when the lookup fails, so a failed
         * lookup is repeated and logged on every call.
         */
        private ChannelPortInfo           mi_SasChannelPortInfo = null;      // Channel port info of the SAS port
        /**
         * Built from the SAS port's channel port ref token at construction; it is used only for
         * diagnostic logging.
         */
        private ManagementObjectReference mi_SasChannelPortRef  = null; //  MOR to the channel port of mi_SasPort
        private SasPort                   mi_SasPort            = null; // SAS port with these esm & chaport associations
        /**
         * The constructors set at most one of this field and mi_AttachedControllerInfo. The
         * three-argument constructor leaves both null, which sends the port to the device-type
         * fallback when its text is built.
         */
        private SasExpanderInfo           mi_AttachedSasExpanderInfo = null; //expander info for expander connected to this port
        private ComponentRef              mi_EsmRef             = null; // ESM containing the SAS port
        private ControllerInfo            mi_AttachedControllerInfo = null; //Controller info for controller connected to this port
        
        /**
         * Constructor.
         *
         * @param esm The EsmInfo object to extend.
         * @param portNum The port number of this SasPort.
         */
        EsmSasPortInfo( EsmInfo esm, SasExpanderInfo sasExpander, int portNum )
        {
            // portNum indexes the expander's port array, so it must lie within
            // getExpanderPorts().length.
            mi_EsmRef = esm.getEsmRef();
            mi_SasPort = sasExpander.getExpanderPorts()[portNum];
            mi_SasChannelPortRef = new ManagementObjectReference( mi_SasPort.getChannelPortRef().getRefToken() );
        }
        
        /**
         * Constructor.
         *
         * @param esm The EsmInfo object to extend.
         * @param portNum The port number of this SasPort.
         * @param attachedSasExpander The attached SasExpander to the ESM port.
         */
        EsmSasPortInfo( EsmInfo esm, SasExpanderInfo sasExpander, int portNum, SasExpanderInfo attachedSasExpander)
        {
            // Delegates the shared setup first, then records the attached expander; this is used
            // for ports that lead to a controller's expander or to another ESM.
            this(esm, sasExpander, portNum);
            mi_AttachedSasExpanderInfo = attachedSasExpander;
        }
        
        /**
         * Constructor.
         *
         * @param esm The EsmInfo object to extend.
         * @param portNum The port number of this SasPort.
         * @param attachedController The attached Controller to the ESM port.
         */    
        EsmSasPortInfo( EsmInfo esm, SasExpanderInfo sasExpander, int portNum, ControllerInfo attachedController)
        {
            // Delegates the shared setup first, then records a controller found directly at the
            // phy.
            this(esm, sasExpander, portNum);
            mi_AttachedControllerInfo = attachedController;
        }
        
        /**
         * Procures this ESM's SAS port.
         *
         * @return SasPort associated with this ESM. 
         */ 
        SasPort getSasPort()
        {
            return mi_SasPort; 
        }
        
        /**
         * Procure the SasExpanderInfo connected to that this port line is plugged into.
         *
         * @return SasExpanderInfo object representing the attached info port.
         */
        SasExpanderInfo getAttachedSasExpanderInfo()
        {
            return mi_AttachedSasExpanderInfo;
        }
        
        /**
         * Procure the ControllerInfo connected to that this port line is plugged into.
         *
         * @return ControllerInfo object representing the attached controller info port.
         */
        ControllerInfo getAttachedControllerInfo()
        {
            return mi_AttachedControllerInfo;
        }
        
        /**
         * Procures the channel port info that contains the SAS channel
         *
         * @param saInfo The storage array that contains the channel port info.
         * @return ChannelPortInfo associated with this ESM's SAS port.
         */
        ChannelPortInfo getSasChannelPort( StorageArrayInfo saInfo )
        {
            // The first successful lookup is cached for later calls on this same port.
            if ( mi_SasChannelPortInfo == null )
            {
                mi_SasChannelPortInfo = saInfo.getChannelPortInfoFor( mi_SasPort.getChannelPortRef() );
                if ( mi_SasChannelPortInfo == null )
                {
                    Trace.getComponent ( 79 ).println ( Level.WARNING, "IOInterfacesUtils, EsmPortInfo,  " +
                                      "SAS channel port ref is incorrect, ref " + Trace.bytesToString( mi_SasPort.getChannelPortRef().getRefToken() ),
                                      new Object[0] );
                }
            }
            
            return mi_SasChannelPortInfo;
        }
        
        /**
         * Procures this ESM's EsmRef.
         *
         * @return The reference of the ESM containing this SAS port.
         */ 
        ComponentRef getEsmRef()
        {
            return mi_EsmRef;
        }
        
        /**
         * Procures this SAS port's channel port ref.
         */ 
         ManagementObjectReference getEsmSasChannelPortRef()
        {
            return mi_SasChannelPortRef;
        }
     
        /**
         * Procures this SAS port's attached device channel port.
         * 
         * @param saInfo The storage array that contains the channel port info.
         */         
         ChannelPortInfo getAttachedDeviceChannelPort( StorageArrayInfo saInfo )
         {
             SasExpanderInfo       sasExpanderInfo = null;
             SasPort               sasPort = null;
             ChannelPortInfo       chPort = null;
             ComponentRef          sasExpanderRef = null;

             // Returns null whenever no expander is attached, which includes controller-attached
             // and miswired ports.
             if (mi_AttachedSasExpanderInfo == null)
             {
                 return null;
             }
             
             // extract the expander/expander port from the port this esm is plugged into
             sasExpanderRef = mi_SasPort.getParent().getExpander();
             
             // A missing or empty ref means the port's parent is not an expander, so the search is
             // skipped and SEVERE is logged.
             if (sasExpanderRef != null && sasExpanderRef.getRefToken().length != 0) 
             {

                 // find connected port 
                 for (int j = 0; j < mi_AttachedSasExpanderInfo.getExpanderPorts().length; j++)
                 {
                     // Scans the attached expander's phys for one whose neighbour is this port's
                     // own expander; that phy is the far end of the link.
                     sasExpanderInfo = mi_AttachedSasExpanderInfo.getSasExpanderAtPort(j, saInfo);
                     if(sasExpanderInfo != null && sasExpanderInfo.getReference().equals(sasExpanderRef))
                     {
                         sasPort = mi_AttachedSasExpanderInfo.getExpanderPorts()[j];
                         chPort = saInfo.getChannelPortInfoFor( sasPort.getChannelPortRef() );
                         Trace.getComponent ( 79 ).println ( Level.WARNING, "IOInterfacesUtils, EsmPortInfo, " +
                                             "getAttachedDeviceChannelPort, return channelPortInfo for ref " + sasPort.getChannelPortRef(),
                                             new Object[0] );
                         // The first matching phy wins; its channel port may still be null if the
                         // array cannot resolve the ref.
                         return chPort;
                     }
                 }
                  
                 Trace.getComponent ( 79 ).println ( Level.WARNING, "IOInterfacesUtils, EsmPortInfo, " +
                                     "getAttachedDeviceChannelPort is not found, return null ",
                                     new Object[0] );
                 return null;
                     
             }
             else
             {
                 Trace.getComponent ( 79 ).println ( Level.SEVERE, "IOInterfacesUtils, EsmPortInfo, " +
                                     "getAttachedDeviceChannelPort the port parent has to be an Expander, and it is not!"
                                     , new Object[0] );
                 return null;
             }
         }
    }
}
