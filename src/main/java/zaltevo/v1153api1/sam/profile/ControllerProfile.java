/*
 * Renders the controller part of a storage-array profile into a DocumentWrapper, as bold headings
 * followed by two-column attribute and value tables. buildControllerSection orders and filters the
 * array's controllers and calls addControllerProfileFor for each one. That call chains the header,
 * base properties, owned volumes and management network, then the drive-side and host-side
 * interface tables. Most sections fill parallel attributes and values vectors and then copy them
 * row by row into a DocumentTableCell[n][2] table, so every step that adds an attribute cell must
 * add exactly one value cell or later rows shift. Per-slot host interface lists are cached in
 * fields on first use, and m_MultipleControllerContext decides whether the base-properties step
 * closes an indent that its caller opened.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.CacheBackupDeviceInfo;
import zaltevo.v1153api1.sam.jal.CacheMemoryDimmInfo;
import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.EthernetIoInterfaceInfo;
import zaltevo.v1153api1.sam.jal.HostBoardInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ProcessorMemoryDimmInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.FibreChannelUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.ChannelPort;
import zaltevo.v1153api1.symbol.CommandProtocolProperties;
import zaltevo.v1153api1.symbol.ControllerDNSProperties;
import zaltevo.v1153api1.symbol.ControllerErrorModeType;
import zaltevo.v1153api1.symbol.ControllerNTPProperties;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.DnsAcquisitionMethod;
import zaltevo.v1153api1.symbol.EthernetInterface;
import zaltevo.v1153api1.symbol.EthernetIoInterface;
import zaltevo.v1153api1.symbol.EthernetSpeedSetting;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.FibreTopologyType;
import zaltevo.v1153api1.symbol.HostBoard;
import zaltevo.v1153api1.symbol.HostBoard2PortIbTypeData;
import zaltevo.v1153api1.symbol.HostBoardStatus;
import zaltevo.v1153api1.symbol.HostBoardType;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IbInterface;
import zaltevo.v1153api1.symbol.IbLinkState;
import zaltevo.v1153api1.symbol.InterfaceRef;
import zaltevo.v1153api1.symbol.InterfaceSpeed;
import zaltevo.v1153api1.symbol.InternetProtocolV4Data;
import zaltevo.v1153api1.symbol.InternetProtocolV6Data;
import zaltevo.v1153api1.symbol.IoInterface;
import zaltevo.v1153api1.symbol.IoInterfaceHicMap;
import zaltevo.v1153api1.symbol.IpAddressType;
import zaltevo.v1153api1.symbol.IpV4ConfigMethod;
import zaltevo.v1153api1.symbol.IpV6AddressData;
import zaltevo.v1153api1.symbol.IpV6ConfigMethod;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.IscsiInterface;
import zaltevo.v1153api1.symbol.MacAddress;
import zaltevo.v1153api1.symbol.NVMeCommandProtocolProperties;
import zaltevo.v1153api1.symbol.NVMeoFFibreChannelProperties;
import zaltevo.v1153api1.symbol.NVMeoFInfinibandProperties;
import zaltevo.v1153api1.symbol.NVMeoFProtocolProperties;
import zaltevo.v1153api1.symbol.NVMeoFRoceV2Properties;
import zaltevo.v1153api1.symbol.NetInterfaceType;
import zaltevo.v1153api1.symbol.NetInterfaceTypeData;
import zaltevo.v1153api1.symbol.NetworkAddress;
import zaltevo.v1153api1.symbol.NtpAcquisitionMethod;
import zaltevo.v1153api1.symbol.SATAInterface;
import zaltevo.v1153api1.symbol.SCSICommandProtocolProperties;
import zaltevo.v1153api1.symbol.SCSIInterface;
import zaltevo.v1153api1.symbol.SCSIIserProperties;
import zaltevo.v1153api1.symbol.SCSIProtocolType;
import zaltevo.v1153api1.symbol.SasInterface;
import zaltevo.v1153api1.symbol.SasMiswireType;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

public class ControllerProfile 
{
  /**
   * Source of all array data; every lookup in this class goes through getStorageArrayInfo(),
   * getSaData() or getBundle() on this object.
   */
  private StorageArrayFacade m_Facade; 
  /**
   * Host I/O interfaces of the controller whose location slot is 1, filled lazily by
   * getHostIoInterfaces and stays null until the first host-interface rendering finds such a
   * controller.
   */
  private IoInterface[] m_HostIoInterfaceListA;
  /**
   * Host I/O interfaces of the controller whose location slot is 2, filled the same way as the
   * slot-1 list and equally null until loaded.
   */
  private IoInterface[] m_HostIoInterfaceListB;
  /**
   * Set to true by buildControllerSection and not cleared anywhere in this class; while true,
   * addBaseControllerPropertiesFor unindents once to close the indent opened by
   * addControllerPropertiesFor.
   */
  private boolean m_MultipleControllerContext = false;
  private static final String EMPTY_STRING = "";
  /**
   * Width threshold for the comma-separated volume list in getControllerVolumeData; the running
   * count includes two characters for each ", " separator.
   */
  private static final int MAX_LINE_LENGTH = 80;
  private static final int TWO_COLUMNS = 2;
  private static final int ATTRIBUTE_COLUMN = 0;
  /**
   * Attribute and value column widths are passed together as a two-element array to every addTable
   * call, in ATTRIBUTE_COLUMN, VALUE_COLUMN order.
   */
  private static final int ATTRIBUTE_COLUMN_WIDTH = 50;
  private static final int VALUE_COLUMN = 1;
  private static final int VALUE_COLUMN_WIDTH = 40;
  /**
   * Initial StringBuffer capacities only; the buffers grow on their own if the volume text is
   * longer.
   */
  private static final int VOLUME_DATA_STRING_SIZE = 1024;
  private static final int TEMP_VOLUME_DATA_STRING_SIZE = 512;
  /**
   * Only these three speeds reported by a management Ethernet port get their own label in
   * addControllerNetworkProperties; any other reported value is shown as UNKNOWN.
   */
  private static final int ETHERNET_PORT_SPEED_10_MBPS = 10;
  private static final int ETHERNET_PORT_SPEED_100_MBPS = 100;
  private static final int ETHERNET_PORT_SPEED_1000_MBPS = 1000;
  private static final String COMMA = ",";
  private static final String COMMA_SPACE = ", ";
  /**
   * Appended to the enabled remote-login value and prefixed to the footnote line, so the reader
   * can link the two.
   */
  private static final String FOOTNOTE_SYMBOL = "*";
  private static final String m_LevelSevenIndent = "                    ";
  /**
   * Used with String.matches, so it is a regular expression that must match the whole address
   * string, and each dot in it matches any single character.
   */
  private static final String INVALID_IP_PATTERN = "0.0.0.0";
  
  /**
   * Trace channel for the warnings logged by the switch defaults and parse failures in this class.
   */
  private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 56 );

  /**
   * Stores the facade without checking it; every rendering method dereferences it, so a null
   * facade fails on first use.
   */
  public ControllerProfile( StorageArrayFacade storageArrayFacade )
  {
    m_Facade = storageArrayFacade;
  }

  /**
   * Writes the whole controllers section: a heading and count line, then one indented profile per
   * controller, in ascending slot order. The count printed is taken after removed controllers are
   * filtered out, so it always matches the number of profiles written.
   */
  void buildControllerSection( DocumentWrapper document )
  {
    ControllerInfo[] tempControllers = m_Facade.getStorageArrayInfo().getControllerInfos();
    Vector controllers = new Vector();
    int numOfCtrls = 0;

    //
    // Sort the controllers so that Controller A is first.
    //
    for( int i = 0; i < tempControllers.length; i++ )
    {
      // Controllers without a physical location are skipped here and so never appear in the
      // section or in its count.
      if( tempControllers[ i ].getPhysicalLocation() != null )
      {
        int index;
        // Insertion sort by slot: the controller goes in front of the first entry with a strictly
        // larger slot, so equal slots keep their input order. For example, input slots 2 then 1
        // give [2], then 1 < 2 inserts at index 0, giving [1, 2].
        for( index = 0; index < controllers.size(); index++ )
        {
          if( tempControllers[ i ].getPhysicalLocation().getSlot() <
              ((ControllerInfo)controllers.elementAt( index )).getPhysicalLocation().getSlot() )
          {
            controllers.insertElementAt( tempControllers[ i ], index );
            break;
          }
        }
        // The scan ends with index equal to the size only when no break happened, meaning no
        // larger slot exists, so the controller is appended at the end.
        if( index == controllers.size() )
        {
          controllers.addElement( tempControllers[ i ] );
        }
      }
    }

    // Only under this redundancy mode value are controllers with REMOVED status dropped; under any
    // other mode they stay and are profiled with only a status row.
    if( m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2 )
    {
      // Walks backwards so removeElementAt does not shift entries that have not been checked yet;
      // a forward walk would skip the element after each removal.
      for( int i = controllers.size() - 1; i >= 0; i-- )
      {
        if( ((ControllerInfo)controllers.elementAt( i )).getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED )
        {
          controllers.removeElementAt( i );
        }
      }
    }
    numOfCtrls = controllers.size();

    document.addTextLine( Resource.getString( "PROFILE_CONTROLLERS" ) );
    document.addTextLine( "   " + MessageFormat.format( Resource.getString( "PROFILE_NUM_OF_CONTROLLERS" ), new Object[] { Integer.valueOf( numOfCtrls ) } ) );
    document.addNewLine();
    document.indent();
    // Must be set before the loop so each controller's base-properties step closes its own indent,
    // which keeps the indent depth the same across iterations.
    m_MultipleControllerContext = true;
    for( int i = 0; i < numOfCtrls; i++ )
    {
      addControllerProfileFor( (ControllerInfo)controllers.elementAt( i ) , document );
    }
    document.unindent();
  }

  /**
   * Writes an enlarged header, a clickable link that fires listener, and the base properties.
   * Because m_MultipleControllerContext is not set here, the indent opened at this level stays
   * open after the call unless buildControllerSection has already run on this instance.
   */
  public void addControllerPropertiesWithLinkFor( ControllerInfo controller, 
                                                  DocumentWrapper document,
                                                  ActionListener listener )
  {
    // The font size is raised only around the header and lowered right after, so the link and the
    // table use the normal size.
    document.incrementFontSize();      
    addControllerHeaderFor( controller, document );
    document.decrementFontSize();
    document.addNewLine();      
    document.addLink( listener, Resource.getString( "PROFILE_CONTROLLER_VIEW_COMPLETE_LINK" ) );
    document.addNewLine();             
    document.addNewLine();
    document.indent();
    document.addTextLine( Resource.getString( "PROFILE_CONTROLLER_BASE_PROPERTIES" ), Font.BOLD );
    addBaseControllerPropertiesFor( controller, document );
  }



  /**
   * Writes one controller's full profile inside its own indent level. Failed or removed
   * controllers get only the summary, because their interface data is not rendered.
   */
  public void addControllerProfileFor( ControllerInfo controller, DocumentWrapper document )
  {
    document.indent();
      
    addControllerSummaryFor( controller, document );
    
    // Both interface sections are skipped for failed and removed controllers;
    // addControllerDriveInterfaceData also rechecks the failed case on its own.
    if( controller.getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED &&
        controller.getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED )
    {
      addControllerDriveInterfaceData( controller, document );
      addControllerHostInterfaceData( controller, document );
    }

    // Closes the indent opened at the top of this method, so the caller's indent depth is the same
    // before and after.
    document.unindent();
    document.addNewLine();
  }
  
  /**
   * Builds the same summary that addControllerSummaryFor writes, but into a fresh
   * TextDocumentWrapper, and returns its plain text. Any indent left open by the base-properties
   * step stays inside that private document.
   */
  String buildControllerSummaryFor( ControllerInfo controller )
  {
    TextDocumentWrapper document = new TextDocumentWrapper();
    addControllerSummaryFor( controller, document );
    return document.getContents().toString();
  }

  /**
   * Writes the header and base table, the owned-volume line and the management network tables, in
   * that order. For a removed controller the volume text is empty, the network step returns at
   * once, and the trailing blank line is left out.
   */
  public void addControllerSummaryFor( ControllerInfo controller, DocumentWrapper document )
  {
    addControllerPropertiesFor( controller, document );
    document.addTextLine( getControllerVolumeData( controller ) );
    addControllerNetworkProperties( controller, document );
    if( controller.getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED )
    {
      document.addNewLine();
    }
  }  

  /**
   * Writes one bold heading that names the controller by slot, and by tray when a tray is known.
   * Failed controllers use the OLD_DATA message variants; a null controller writes nothing.
   */
  public void addControllerHeaderFor( ControllerInfo controller, DocumentWrapper document )
  {
    Object[] args = new Object[ TWO_COLUMNS ];

    if( controller == null )
    {
      return;
    }

    // A tray id of -1 selects the slot-only message formats, which take a single argument, so
    // args[1] stays null and is ignored.
    if( controller.getLocationInfo().getTrayInfo().getTrayId() == -1 )
    {
      args[ 0 ] = controller.getControllerSlotName();      
      if( controller.getStatus().getValue() == ControllerStatus.CONT_STAT_FAILED )
      {
        document.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_CONTROLLER_IN_OLD_DATA" ),
                                                               args ), Font.BOLD );        
      }
      else
      {
        document.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_CONTROLLER_IN" ),
                                                               args ), Font.BOLD );
      }
    }
    else
    {
      // The tray id is converted to text before formatting so MessageFormat inserts it as-is
      // instead of applying locale number grouping to it.
      args[ 0 ] = Integer.toString( controller.getLocationInfo().getTrayInfo().getTrayId());
      args[ 1 ] = controller.getControllerSlotName();       
      if( controller.getStatus().getValue() == ControllerStatus.CONT_STAT_FAILED )
      {
        document.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_CONTROLLER_IN_TRAY_OLD_DATA" ),
                                                               args ), Font.BOLD );        
      }
      else
      {
        document.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_CONTROLLER_IN_TRAY" ),
                                                               args ), Font.BOLD );
      }
    }
  }

  /**
   * Writes the main two-column property table for a controller: status, active and staged
   * firmware, identity data, cache and processor memory, cache backup devices, host interface
   * boards and controller time. Each section appends attribute and value cells in matching order
   * to two vectors, and the vectors are copied into one table at the end. For a removed controller
   * only the status row is written.
   */
  public void addBaseControllerPropertiesFor( ControllerInfo controller, DocumentWrapper document )
  {
    // Only element 0 is ever filled; the array is reused by every MessageFormat call in this
    // method, each call overwriting the previous value.
    Object[] args = new Object[ TWO_COLUMNS ];
    Vector attributes = null;
    Vector values = null;
    DocumentTableCell[][] baseTable;
    int[] columnWidths = { ATTRIBUTE_COLUMN_WIDTH, VALUE_COLUMN_WIDTH };
    String statusString = null;
    String typeString = null;
    URL url = null;
    String version = null;
    String transferDate = null;
    String manufactureDate = null;
    String size = null;
    String fieldValue = null;
    DocumentTableCell cell;
    // Tracks whether the cache backup device heading row has been written, so a controller with
    // several backup devices gets one heading followed by all device rows.
    Boolean cacheBackupHeader = new Boolean( false );
    // On arrays that Utilities.isVeosArray identifies, the appware and bootware rows are left out
    // of both the active and the staged firmware blocks.
    boolean isVeosArray = Utilities.isVeosArray(m_Facade.getSaData().getArrayAttributes());

    // A null controller produces no output at all, not even the trailing blank line.
    if( controller != null )
    {
      // The two vectors are parallel: row n of the final table pairs attributes[n] with values[n],
      // so every attribute added below is matched by exactly one value.
      attributes = new Vector();
      values = new Vector();
      cell = new DocumentTableCell();
      cell.setText( Resource.getString( "PROFILE_CONTROLLER_STATUS" ) );
      cell.setAttributes( Font.BOLD );
      attributes.add( cell );
      cell = new DocumentTableCell();            
      cell.setAttributes( Font.BOLD );      
      // The status text is computed once and reused, because the removed case prepends an indent
      // to the same text further down.
      statusString = getStatusString( controller );
      cell.setText( statusString );
      // The optimal icon is fetched only for optimal controllers; if loading throws, the failure
      // is traced and the status row is still written without an icon.
      if( controller.getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL )
      {
        try
        {
          url = Resource.getIconURL( "ICON_STORAGE_ARRAY_OPTIMAL" );
        }
        catch( Exception e )
        {
          url = null;
          Trace.println( 79, "Failed to get icon image file: " + e.toString() );
        }
      }
      
      if( url != null )
      {
        cell.setIconURL( url );
      }
      
      // Removed controllers get twenty leading spaces in front of the status text and no icon,
      // since the icon is set only for optimal status.
      if( controller.getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED )
      {
        cell.setText( m_LevelSevenIndent + statusString );
      }
      values.add( cell );      
          
      // Everything below is skipped for removed controllers, so their table has exactly one row.
      if( controller.getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED )
      {
        // The same empty cell object goes into both columns to form a spacer row; changing it
        // later would change both columns.
        cell = new DocumentTableCell();
        attributes.add( cell );
        values.add( cell );
        cell = new DocumentTableCell();
        cell.setText( Resource.getString( "PROFILE_CONTROLLER_ACTIVE_AREA" ) );
        cell.setAttributes( Font.BOLD );
        attributes.add( cell );
        // Heading rows get a one-space value cell so the value vector stays the same length as the
        // attribute vector.
        values.add( new DocumentTableCell( " " ) );         
        attributes.add( new DocumentTableCell( "   " +
                        Resource.getString( "PROFILE_FIRMWARE_VERSION" ) ) );
       
        fieldValue = controller.getAppVersion();
        values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
        
        if (!isVeosArray) {

            attributes.add(new DocumentTableCell("      " +
                    Resource.getString("PROFILE_APPWARE_VERSION")));

            fieldValue = controller.getAppVersion();
            values.add(new DocumentTableCell(validateValue(fieldValue)));

            attributes.add(new DocumentTableCell("      " +
                    Resource.getString("PROFILE_BOOTWARE_VERSION")));

            fieldValue = controller.getBootVersion();
            values.add(new DocumentTableCell(validateValue(fieldValue)));

        }
        
        attributes.add( new DocumentTableCell( "   " +
                        Resource.getString( "PROFILE_NVSRAM_VERSION" ) ) );
        // The active NVSRAM version is resolved by ProfileUtil from the controller and facade, not
        // read straight from the controller.
        fieldValue = ProfileUtil.getNvsramVersionString( controller, m_Facade );
        values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
        
        cell = new DocumentTableCell();
        cell.setText( Resource.getString( "PROFILE_CONTROLLER_STAGED_AREA" ) );
        cell.setAttributes( Font.BOLD );
        attributes.add( cell );
        values.add( new DocumentTableCell( " " ) );

        // Each staged-area row uses the same three-way choice: a valid staged area shows the
        // converted staged version, an array that supports staged download but holds none shows
        // NONE, and any other array shows NOT_APPLICABLE.
        if( m_Facade.getStorageArrayInfo().isStagedAreaValid() )
        {
          version = Convert.toVersionString(
                    m_Facade.getStorageArrayInfo().getStagedFirmware().getAppVersion() );
        }
        else if( m_Facade.getStorageArrayInfo().isStagedDownloadSupported() )
        {
          version = Resource.getString( "PROFILE_CONTROLLER_STAGED_NONE" );
        }
        else
        {
          version = Resource.getString( "PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE" );
        }
        
        attributes.add( new DocumentTableCell( "   " +
                        Resource.getString( "PROFILE_FIRMWARE_VERSION" ) ) );
        fieldValue = version;
        values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
        
        // The staged appware row reuses the string computed for the staged firmware row instead of
        // reading it again.
        if (!isVeosArray) {

            attributes.add(new DocumentTableCell("      " +
                    Resource.getString("PROFILE_APPWARE_VERSION")));

            fieldValue = version;
            values.add(new DocumentTableCell(validateValue(fieldValue)));

        }
        
        // The choice is made again because the bootware row reads a different field of the staged
        // firmware.
        if( m_Facade.getStorageArrayInfo().isStagedAreaValid() )
        {
          version = Convert.toVersionString(
                    m_Facade.getStorageArrayInfo().getStagedFirmware().getBootVersion() );
        }
        else if( m_Facade.getStorageArrayInfo().isStagedDownloadSupported() )
        {
          version = Resource.getString( "PROFILE_CONTROLLER_STAGED_NONE" );
        }
        else
        {
          version = Resource.getString( "PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE" );
        }

        if (!isVeosArray) {

            attributes.add(new DocumentTableCell("      " +
                    Resource.getString("PROFILE_BOOTWARE_VERSION")));

            fieldValue = version;
            values.add(new DocumentTableCell(validateValue(fieldValue)));

        }
        
        // The staged NVSRAM version is shown only when the staged area is valid and SamUtilities
        // also accepts the staged NVSRAM; if the area is valid but the NVSRAM check fails, the row
        // falls through to NONE or NOT_APPLICABLE.
        if( m_Facade.getStorageArrayInfo().isStagedAreaValid() &&
            SamUtilities.stagedNVSRAMValid( m_Facade.getStorageArrayInfo() ) )
        {
          version = SamUtilities.trimByteArray(
                    m_Facade.getStorageArrayInfo().getStagedFirmware().getNvsramVersion() );
        }
        else if( m_Facade.getStorageArrayInfo().isStagedDownloadSupported() )
        {
          version = Resource.getString( "PROFILE_CONTROLLER_STAGED_NONE" );
        }
        else
        {
          version = Resource.getString( "PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE" );
        }
        attributes.add( new DocumentTableCell( "   " +
                        Resource.getString( "PROFILE_NVSRAM_VERSION" ) ) );
        fieldValue = version;
        values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
        
        if( m_Facade.getStorageArrayInfo().isStagedAreaValid() )
        {
          // The timestamp is in seconds and Date takes milliseconds; the L suffix makes the
          // product long even if the timestamp is an int, so 2,000,000,000 s becomes
          // 2,000,000,000,000 ms without overflow. Date.toString uses the JVM default time zone.
          transferDate = ( new Date( m_Facade.getStorageArrayInfo().getStagedFirmware().getTimeStamp() * 
                                     1000L ) ).toString();
        }
        else if( m_Facade.getStorageArrayInfo().isStagedDownloadSupported() )
        {
          transferDate = Resource.getString( "PROFILE_CONTROLLER_STAGED_NONE" );
        }
        else
        {
          transferDate = Resource.getString( "PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE" );
        }
        attributes.add( new DocumentTableCell( "   " +
                        Resource.getString( "PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON" ) ) );
        fieldValue = transferDate;
        values.add( new DocumentTableCell( validateValue( fieldValue ) ) );

        // Drive interfaces of this controller, used here only for the optional loop ID block and
        // again by isTrunkingSupported.
        IOInterfaceTypeData[] driveInterfaces = 
           m_Facade.getStorageArrayInfo().getDriveInterfaceTypeDataForController( controller.getControllerRef() );
        for( int i = 0; i < driveInterfaces.length; i++ )
        {
          // Only the interface at index 0 is checked, and only when it is Fibre Channel, so the
          // loop ID block appears at most once. For example, if index 0 is SAS and index 1 is FC,
          // no block is written.
          if( driveInterfaces[ i ].getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC 
              && i == 0 )
          {
            cell = new DocumentTableCell(); 
            cell.setText( Resource.getString( "PROFILE_CONTROLLER_CURRENT_ID_ALPA" ) );
            cell.setAttributes( Font.BOLD );
            attributes.add( cell );
            values.add( new DocumentTableCell( " " ) );
            // The channel is passed as an Integer, so MessageFormat formats it as a locale number
            // in the drive-channel label.
            args[ 0 ] = new Integer( driveInterfaces[ i ].getFibre().getChannel() );
            attributes.add( new DocumentTableCell( "   " + 
                            MessageFormat.format( Resource.getString( "PROFILE_CONTROLLER_ON_DRIVE_CHANNEL" ),
                                                  args ) ) );
            fieldValue = FibreChannelUtils.formatLoopID( driveInterfaces[ i ].getFibre().getLoopID() );
            values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
          }
        }
        
        // The model name is not passed through validateValue, so a blank model name appears as
        // blank rather than NOT_AVAILABLE.
        attributes.add( new DocumentTableCell( Resource.getString( "CONTROLLER_MODEL_NAME" ) ) );
        values.add( new DocumentTableCell(controller.getModelName() ) );      
        attributes.add( new DocumentTableCell( Resource.getString( "CONTROLLER_BOARD_ID" ) ) );
        fieldValue = controller.getBoardID();
        values.add( new DocumentTableCell( validateValue( fieldValue ) ) );      
        // The submodel row exists only when the controller reports submodel support; otherwise it
        // is left out rather than shown as not available.
        if( controller.getSubmodelSupported() )
        {
          attributes.add( new DocumentTableCell( Resource.getString( "CONTROLLER_SUBMODEL_ID" ) ) );
          fieldValue = controller.getBoardSubmodelID();
          values.add( new DocumentTableCell( validateValue( fieldValue ) ) );         
        }
        attributes.add( new DocumentTableCell( Resource.getString( "CONTROLLER_PRODUCT_ID" ) ) );
        fieldValue = controller.getProductID();
        values.add( new DocumentTableCell( validateValue( fieldValue ) ) );      
        attributes.add( new DocumentTableCell( Resource.getString( "CONTROLLER_PRODUCT_REV_LEVEL" ) ) );
        fieldValue = controller.getProductRevLevel();
        values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
        attributes.add( new DocumentTableCell( Resource.getString( "CONTROLLER_CRU_PART_NUMBER" ) ) );
        // The replacement and plain part numbers are added as returned, without the NOT_AVAILABLE
        // substitution used for the neighbouring rows.
        values.add( new DocumentTableCell( controller.getOemPartNumber() ) );     
        attributes.add( new DocumentTableCell( Resource.getString( "PART_NUMBER" ) ) );
        values.add( new DocumentTableCell( controller.getPartNumber() ) );

        attributes.add( new DocumentTableCell( Resource.getString( "CONTROLLER_SERIAL_NUMBER" ) ) );
        fieldValue = controller.getSerialNumber();
        values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
        // JALUtil turns the raw manufacturer date into display text before the usual blank check.
        manufactureDate = JALUtil.getDateString(controller.getManufacturerDate());
        attributes.add( new DocumentTableCell( Resource.getString( "CONTROLLER_DATE_CODE" ) ) );   
        fieldValue = manufactureDate;
        values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
        
        attributes.add ( new DocumentTableCell( Resource.getString( "TRUNKING_SUPPORTED" ) ) );
        // The yes or no answer comes from isTrunkingSupported, which is true when at least one
        // Fibre Channel drive interface of this controller is trunk-capable.
        values.add( new DocumentTableCell( isTrunkingSupported( controller ) 
                                           ? Resource.getString( "PROFILE_YES" ) 
                                           : Resource.getString( "PROFILE_NO" ) ) );
        
        // The container services row appears only for capable controllers, and its value depends
        // on whether the feature is currently enabled.
        if( controller.getContainerServicesConfiguration().getContainerServicesCapable() )
        {
          attributes.add( new DocumentTableCell( Resource.getString( "CONTAINER_SERVICES" ) ) );
          String valueKey = controller.getContainerServicesConfiguration().getContainerServicesEnabled() ? "ENABLED" : "DISABLED";
          values.add( new DocumentTableCell( Resource.getString( valueKey ) ) );
        }
        
        // Blank spacer row that separates the identity rows from the cache section.
        attributes.add( new DocumentTableCell( " " ) );
        values.add( new DocumentTableCell( " " ) );
        cell = new DocumentTableCell();
        cell.setText( Resource.getString( "CONTROLLER_CACHE" ) );
        cell.setAttributes( Font.BOLD );
        attributes.add( cell );
        values.add( new DocumentTableCell( " " ) );
        // The size is passed to MessageFormat as a String, so it is inserted literally; an Integer
        // would get locale grouping, for example 8192 could show as "8,192".
        size = Integer.toString( controller.getPhysicalCacheMemorySize() );
        attributes.add( new DocumentTableCell( "   " +
                        Resource.getString( "CONTROLLER_PHYSICAL_CACHE_MEMORY_SIZE" ) ) );
        if( size.equals( EMPTY_STRING  ) )
        {
          values.add( new DocumentTableCell( Resource.getString( "NOT_AVAILABLE" ) ) );
        }
        else
        {
          args[ 0 ] = size;
          values.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "CONTROLLER_CACHE_IN_MB" ),
                                                                           args ) ) );
        }
        size = Integer.toString( controller.getCacheMemorySize() );
        attributes.add( new DocumentTableCell( "   " +
                        Resource.getString( "CONTROLLER_TOTAL_CACHE_MEMORY_SIZE" ) ) );
        args[ 0 ] = size;
        values.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "CONTROLLER_CACHE_IN_MB" ),
                                                                 args ) ) );
        
        // The DIMM list covers the whole array, so each entry is kept only when its parent equals
        // this controller.
        CacheMemoryDimmInfo[] cacheMemoryDimmInfos = m_Facade.getStorageArrayInfo().getCacheMemoryDimmInfos();
        if ( cacheMemoryDimmInfos != null && cacheMemoryDimmInfos.length != 0 )
        {
          for ( int x = 0; x < cacheMemoryDimmInfos.length; x++ )
          {
            if ( cacheMemoryDimmInfos[ x ].getParent().equals( controller ) )
            {
              cell = new DocumentTableCell();
              cell.setText( Resource.getString( "DATA_CACHE_MODULE" ) );      	
              cell.setAttributes( Font.BOLD );
              attributes.add( cell );
              values.add( new DocumentTableCell( " " ) );
             
              // A new profile helper is built for each matching DIMM. The returned rows are
              // re-indented by three spaces: each attribute cell is rebuilt from its text only,
              // which drops its styling, while each value cell is reused as it is.
              CacheMemoryDimmProfile cacheMemoryDimmProfile = 
                new CacheMemoryDimmProfile( cacheMemoryDimmInfos, m_Facade.getStorageArrayInfo() );
      
              DocumentTableCell[][] table = cacheMemoryDimmProfile.getTableFor( cacheMemoryDimmInfos[ x ], 
                                                                                null, 0 );
              for( int j = 0; j < table.length; j++ )
              {
                attributes.add( new DocumentTableCell( "   " + table[ j ][ ATTRIBUTE_COLUMN ].getText() ) );
                values.add( table[ j ][ VALUE_COLUMN ] );
              }
            }
          }
        }
        
        cell = new DocumentTableCell();
        cell.setText( Resource.getString( "CONTROLLER_PROCESSOR_CACHE_SIZE" ) );
        cell.setAttributes( Font.BOLD );
        attributes.add( cell );
        values.add( new DocumentTableCell( " " ) );
        // The processor memory section repeats the cache layout: a bold heading, one size row,
        // then the rows of every processor DIMM whose parent equals this controller.
        size = Integer.toString( controller.getProcessorMemorySize() );
        attributes.add( new DocumentTableCell( "   " +
                        Resource.getString( "CONTROLLER_PHYSICAL_CACHE_MEMORY_SIZE" ) ) );
        if( size.equals( EMPTY_STRING  ) )
        {
          values.add( new DocumentTableCell( Resource.getString( "NOT_AVAILABLE" ) ) );
        }
        else
        {
          args[ 0 ] = size;
          values.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "CONTROLLER_CACHE_IN_MB" ),
                                                                           args ) ) );
        }
        
        ProcessorMemoryDimmInfo[] processorMemoryDimmInfos = m_Facade.getStorageArrayInfo().getProcessorMemoryDimmInfos();
        if ( processorMemoryDimmInfos != null && processorMemoryDimmInfos.length != 0 )
        {
          for ( int x = 0; x < processorMemoryDimmInfos.length; x++ )
          {
            if ( processorMemoryDimmInfos[ x ].getParent().equals( controller ) )
            {
              cell = new DocumentTableCell();
              cell.setText( Resource.getString( "PROCESSOR_CACHE_MODULE" ) );      	
              cell.setAttributes( Font.BOLD );
              attributes.add( cell );
              values.add( new DocumentTableCell( " " ) );
             
              ProcessorMemoryDimmProfile processorMemoryDimmProfile = 
                new ProcessorMemoryDimmProfile( processorMemoryDimmInfos, m_Facade.getStorageArrayInfo() );
      
              DocumentTableCell[][] table = processorMemoryDimmProfile.getTableFor( processorMemoryDimmInfos[ x ], 
                                                                                    null, 0 );
              for( int j = 0; j < table.length; j++ )
              {
                attributes.add( new DocumentTableCell( "   " + table[ j ][ ATTRIBUTE_COLUMN ].getText() ) );
                values.add( table[ j ][ VALUE_COLUMN ] );
              }
            }
          }
        }
        
        // A null backup device list means no rows at all; a non-null list is filtered by parent
        // the same way as the DIMMs.
        CacheBackupDeviceInfo[] cacheBackups = m_Facade.getStorageArrayInfo().getCacheBackupDevices();

        if( cacheBackups != null )
        {
          for( int i = 0; i < cacheBackups.length; i++ )
          {
            if( cacheBackups[ i ].getParent().equals( controller ) )
            {
              // The heading is written only before the first matching device, and the flag then
              // stays set for the rest of this call.
              if( !cacheBackupHeader.booleanValue() )
              {
                cell = new DocumentTableCell();
                cell.setText( Resource.getString( "CACHE_BACKUP_DEVICE" ) );
                cell.setAttributes( Font.BOLD );
                attributes.add( cell );
                cacheBackupHeader = new Boolean( true );
                values.add( new DocumentTableCell( " " ) );              
              }

              CacheBackupDeviceProfile cacheBackupProfile =
                 new CacheBackupDeviceProfile( cacheBackups, m_Facade.getStorageArrayInfo() );

              DocumentTableCell[][] table =
                 cacheBackupProfile.getTableFor( cacheBackups[ i ], null, 0 );
              for( int j = 0; j < table.length; j++ )
              {
                attributes.add( new DocumentTableCell( "   " + table[ j ][ ATTRIBUTE_COLUMN ].getText() ) );
                values.add( table[ j ][ VALUE_COLUMN ] );
              }
            }
          }
        }

        // Host boards are listed array-wide; each board's parent controller is resolved through
        // the array info and compared with equals, so only this controller's boards are rendered.
        HostBoard[] hostBoards = m_Facade.getStorageArrayInfo().getHostBoards();
        for( int i = 0; i < hostBoards.length; i++ )
        {
          ControllerInfo parentController = m_Facade.getStorageArrayInfo().getControllerInfoFor( hostBoards[ i ].getParentController() );
          if( controller.equals( parentController ) )
          {
            cell = new DocumentTableCell();
            cell.setText( Resource.getString( "HOST_INTERFACE_BOARD" ) );
            cell.setAttributes( Font.BOLD );
            attributes.add( cell );
            values.add( new DocumentTableCell( " " ) );
            attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_BOARD_STATUS" ) ) );          
            // Board statuses outside the six handled ones fall back to UNKNOWN rather than being
            // left blank.
            switch ( hostBoards[ i ].getStatus().getValue() ) 
            {
              case HostBoardStatus.HB_STAT_OPTIMAL:
                statusString =
                  Resource.getString( "OPTIMAL" );
                break;
              case HostBoardStatus.HB_STAT_NEEDS_ATTENTION:
                statusString =
                  Resource.getString( "NEED_ATTENTION" );
                break;
              case HostBoardStatus.HB_STAT_NOT_PRESENT:
                statusString =
                  Resource.getString( "HOST_INTERFACE_BOARD_NOT_PRESENT" );
                break;
              case HostBoardStatus.HB_STAT_DEGRADED:
                statusString =
                  Resource.getString( "HOST_INTERFACE_BOARD_DEGRADED" );
                break;
              case HostBoardStatus.HB_STAT_FAILED:
                statusString =
                  Resource.getString( "HOST_INTERFACE_BOARD_FAILED" );
                break;
              case HostBoardStatus.HB_STAT_DIAG_IN_PROGRESS:
                statusString =
                  Resource.getString( "HOST_INTERFACE_BOARD_DIAGNOSIS_IN_PROGRESS" );
                break;
              default:
                statusString = 
                  Resource.getString( "UNKNOWN" );
                break;
            }
            values.add( new DocumentTableCell( statusString ) );
            attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_BOARD_LOCATION" ) ) );
            // The board's location position is formatted as an Integer into the slot message, so
            // it gets locale number formatting.
            args[ 0 ] = new Integer( hostBoards[ i ].getPhysicalLocation().getLocationPosition() );
            fieldValue = MessageFormat.format( Resource.getString( "HOST_INTERFACE_BOARD_SLOT" ), args );
            values.add( new DocumentTableCell( fieldValue ) );
            attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_BOARD_TYPE" ) ) );
            // Raw board type values are grouped under shared labels (FC, SAS, iSCSI, combined
            // iSCSI/FC, InfiniBand, Ethernet). Any other value is traced as a warning, fails the
            // assertion only when assertions are enabled, and is otherwise shown as UNKNOWN.
            int hostBoardType = hostBoards[ i ].getType().getValue();
            switch( hostBoardType )
            {
              case 2:
              case 3:
              case 5:
              case 9:
              case 13:
              case 19:
              case 20:
              case 26:
                typeString = 
                  Resource.getString( "TRAY_DRIVE_TYPE_FC" );
                break;

              case 4:
              case 7:
              case 11:
              case 12:
              case 16:
              case 17:
              case 23:
                typeString =
                  Resource.getString( "CONTROLLER_IF_SAS" );
                break;

              case 6:
              case 10:
              case 15:
              case 21:
              case 22:
              case 25:
                typeString =
                  Resource.getString( "CONTROLLER_HOST_IF_ISCSI" );
                break;

              case 14:
                typeString =
                  Resource.getString( "ISCSI_FC" );
                break;

              case 8:
              case 18:
              case 24:
                typeString =
                  Resource.getString( "INFINIBAND" );
                break;

              case 27:
                typeString =
                  Resource.getString( "HOST_INTERFACE_BOARD_ETHERNET" );
                break;

              default:            
                TRACE_COMPONENT.println( Level.WARNING,
                                         "Unhandled hostBoardType: {0}", hostBoardType );
                assert(false) : hostBoardType;
                typeString =
                  Resource.getString( "UNKNOWN" );
                break;
            }
            values.add( new DocumentTableCell( typeString ) );
            attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_BOARD_NUM_PORTS" ) ) );
            // Concatenating with an empty string turns the port count into plain decimal text with
            // no grouping.
            values.add( new DocumentTableCell( "" + hostBoards[ i ].getNumberOfPorts() ) );
            attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_BOARD_MODEL" ) ) );
            fieldValue = hostBoards[ i ].getHostBoardId();
            values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
            attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_BOARD_REPLACEMENT_PART_NUMBER" ) ) );
            values.add( new DocumentTableCell( validateValue( hostBoards[ i ].getOemPartNumber() ) ) );
            attributes.add( new DocumentTableCell( "   " + Resource.getString( "PART_NUMBER" ) ) );
            fieldValue = hostBoards[ i ].getPartNumber();
            values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
            attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_BOARD_SERIAL" ) ) );
            fieldValue = hostBoards[ i ].getSerialNumber();
            values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
            manufactureDate = JALUtil.getDateString(
                              hostBoards[ i ].getManufacturerDate());
            attributes.add( new DocumentTableCell( "   " + Resource.getString( "DATE_OF_MANUFACTURE" ) ) );   
            fieldValue = manufactureDate;
            values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
            // The three queue-capacity rows and the GUID row are written only for the two
            // dual-port InfiniBand board variants; any other board leaves this null and writes
            // none of them.
            HostBoard2PortIbTypeData hostBoard2PortTypeData = null;
            if( hostBoards[ i ].getHbTypeData().getType().getValue() == HostBoardType.HB_TYPE_2PORT_IB ) 
            {
              hostBoard2PortTypeData = hostBoards[ i ].getHbTypeData().getDualPortIbTypeData();
            }
            else if( hostBoards[ i ].getHbTypeData().getType().getValue() == HostBoardType.HB_TYPE_2PORT_IB_DENALI )
            {
              hostBoard2PortTypeData = hostBoards[ i ].getHbTypeData().getDualPortDenaliIbTypeData();
            }
            if( hostBoard2PortTypeData != null )
            {
              attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_BOARD_IB_GLOBAL_UNIQUE_IDENTIFIER" ) ) );
              // The board's GUID bytes are rendered with the false flag of byteToString before the
              // usual blank check.
              fieldValue = SamUtilities.byteToString(
                                        hostBoard2PortTypeData.getTcaGuid().getValue(), false );
              values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
              attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_BOARD_IB_MAX_SUPPORTED_QUEUE_PAIRS" ) ) );
              fieldValue = String.valueOf( hostBoard2PortTypeData.getQueuePairsSupported() );
              values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
              attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_BOARD_IB_MAX_SUPPORTED_COMPLETION_QUEUES" ) ) );
              fieldValue = String.valueOf( hostBoard2PortTypeData.getCompletionQueuesSupported() );
              values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
              attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_BOARD_IB_MAX_SUPPORTED_SHARED_RECEIVE_QUEUES" ) ) );
              fieldValue = String.valueOf( hostBoard2PortTypeData.getSharedReceiveQueuesSupported() );
              values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
            }      
          }      
        }
        // A single space fills the placeholder in the CONTROLLER_TIME label; getControllerTime
        // uses the same key with a real time value in that slot.
        args[ 0 ] = " ";
        attributes.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "CONTROLLER_TIME" ), args ) ) );
        fieldValue = SamUtilities.getControllerTimeValue( controller, m_Facade );
        values.add( new DocumentTableCell( validateValue( fieldValue ) ) );
      }

      //
      // Populate the two dimensional array for the base controller properties
      //
      baseTable = new DocumentTableCell[ attributes.size() ][ TWO_COLUMNS ];
      // The rows are copied by position; if values held fewer cells than attributes, Vector.get
      // would throw ArrayIndexOutOfBoundsException.
      for ( int row = 0; row < attributes.size(); row++ )
      {
        baseTable[ row ][ ATTRIBUTE_COLUMN ] = (DocumentTableCell)attributes.get( row );
        baseTable[ row ][ VALUE_COLUMN ] = (DocumentTableCell)values.get( row );
      }

      document.addTable( baseTable, columnWidths, true );
      
      //
      // un-indent if we are in a multiple controller context (controller a and/or b)
      //
      if( m_MultipleControllerContext == true )
      {
        // Closes the indent that addControllerPropertiesFor opens just before calling this method;
        // outside that context the caller must close it.
        document.unindent();
      }
      // Removed controllers get no trailing blank line here, which matches addControllerSummaryFor
      // skipping its own blank line for them.
      if( controller.getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED )
      {
        document.addNewLine();
      }
    }
  }
  
  /**
   * Writes the header, a one-space spacer line, then indents and writes the base table. The indent
   * is closed inside addBaseControllerPropertiesFor only when m_MultipleControllerContext is true.
   */
  public void addControllerPropertiesFor( ControllerInfo controller, DocumentWrapper document )
  {
    addControllerHeaderFor( controller, document );
    document.addTextLine( " " );
    document.indent();
    addBaseControllerPropertiesFor( controller, document );
  }
  
  /**
   * Maps the controller status to display text. Optimal and service-mode states are refined by the
   * controller error mode, and a status outside the listed cases gives an empty string, not
   * UNKNOWN.
   */
  public String getStatusString( ControllerInfo controller )
  {
    String result = new String();
    
    switch( controller.getStatus().getValue() ) 
    {
      case ControllerStatus.CONT_STAT_UNKNOWN:
        result = Resource.getString( "UNKNOWN" );
        break;
      case ControllerStatus.CONT_STAT_OPTIMAL:
        if( controller.getControllerErrorMode().getValue() == ControllerErrorModeType.CONTROLLER_ERROR_MODE_T10_PI_LOCKDOWN )
        {
          result = Resource.getString( "DA_ANALYSIS_LOCKDOWN" );
        }
        else
        {
          result = Resource.getString( "ONLINE" );
        }
        break;
      case ControllerStatus.CONT_STAT_FAILED:
        result = Resource.getString( "FAILED_OFFLINE" );
        break;
      case ControllerStatus.CONT_STAT_REMOVED:
        result = Resource.getString( "REMOVED" );
        break;
      case ControllerStatus.CONT_STAT_RPA_PAR_ERR:
        result = Resource.getString( "CONTROLLER_RPA_PAR_ERR" );
        break;
      case ControllerStatus.CONT_STAT_SERVICE_MODE:
        if( controller.getControllerErrorMode().getValue() == ControllerErrorModeType.CONTROLLER_ERROR_MODE_T10_PI_SERVICE_MODE )
        {
          result = Resource.getString( "DA_SERVICE_MODE" );
        }
        else
        {
          result = Resource.getString( "IN_SERVICE_MODE" );
        }
        break;
      case ControllerStatus.CONT_STAT_SUSPENDED:
        result = Resource.getString( "SUSPENDED" );
        break;
      // This raw status value has no named constant here and is shown with the DEGRADED label.
      case 7:
        result = Resource.getString( "DEGRADED" );
        break;
      default:
        result = "";
        break;
    }

    return result;
  }  

  /**
   * Formats the CONTROLLER_TIME label with the time value that SamUtilities computes for the given
   * time zone, in contrast to the base table, which fills the label with a space and puts the time
   * in the value column.
   */
  public String getControllerTime( ControllerInfo controller, TimeZone timeZone )
  {
    StringBuffer tmpString = new StringBuffer();

    tmpString.append(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), SamUtilities.getControllerTimeValue(controller,
            m_Facade, timeZone)));
    return tmpString.toString();
  }


  /**
   * Writes the management network block: a host name and remote-login table taken from the first
   * Ethernet port, DNS and NTP tables, then the per-port table and an optional remote-login
   * footnote. It is static and depends only on its arguments and on Resource lookups. Null or
   * removed controllers produce nothing.
   */
  public static void addControllerNetworkProperties( ControllerInfo controller, DocumentWrapper document )
  {
    Vector attributes = null;
    Vector values = null;
    boolean isPortFound = false;
    EthernetInterface ethernet;
    DocumentTableCell[][] hostNameTable = null;
    DocumentTableCell[][] portTable = null;
    DocumentTableCell cell = null;
    int[] columnWidths = { ATTRIBUTE_COLUMN_WIDTH, VALUE_COLUMN_WIDTH };
    String cellValue = null;
    String indent = "   ";
    DocumentTableCell hostNameTableCellValue = null;
    DocumentTableCell remoteLoginTableCellValue = null;
    boolean showRemoteLoginFootnote = false;
    URL url = null;
    Object[] oneArgument = new Object[ 1 ];
    
    if( controller == null || controller.getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED )
    {
      return;
    }
    
    NetInterfaceTypeData[] netInterfaces = controller.getNetInterfaces();

    attributes = new Vector();
    values = new Vector();
    // Only net interfaces of Ethernet type add rows; other types are skipped without a
    // placeholder.
    for( int i = 0; i < netInterfaces.length; i++ )
    {
      if( netInterfaces[ i ].getInterfaceType().getValue() == NetInterfaceType.NET_IF_ETHERNET )
      {
        isPortFound = true;
        ethernet = netInterfaces[ i ].getEthernet();
        cell = new DocumentTableCell();
        cell.setText( Resource.getString( "CONTROLLER_ETHERNET_PORT" ) );
        cell.setAttributes( Font.BOLD );
        attributes.add( cell );
        // The channel name shown as the port heading's value comes from StorageArrayInfo's static
        // helper for this Ethernet interface.
        values.add( new DocumentTableCell( StorageArrayInfo.getEthernetInterfaceChannelName( ethernet ) ) );
        attributes.add( new DocumentTableCell( "   " + Resource.getString( "CONTROLLER_LINK_STATUS" ) ) );
        values.add( new DocumentTableCell( getLinkStatusString( ethernet.getLinkStatus().getValue() ) ) );
        attributes.add( new DocumentTableCell( "   " + Resource.getString( "CONTROLLER_MAC_ADDRESS" ) ) );
        values.add( new DocumentTableCell( SamUtilities.macAddressToString( ethernet.getMacAddr() ) ) );
        attributes.add( new DocumentTableCell( "   " + Resource.getString( "CONTROLLER_NEGOTIATION_MODE" ) ) ); 
        // The setting reported is the configured one: auto-negotiated versus any other setting,
        // which is labelled manual.
        values.add( new DocumentTableCell( ( netInterfaces[ i ].getEthernet().getConfiguredSpeedSetting().getValue()
                                             == EthernetSpeedSetting.ETHERNET_SPEED_AUTO_NEGOTIATED )
                                           ? Resource.getString( "CONTROLLER_AUTO_NEGOTIATE" )
                                           : Resource.getString( "CONTROLLER_MANUAL_SETTING" ) ) );
        String portSpeed;
        switch( netInterfaces[ i ].getEthernet().getSpeed() )
        {
          case ETHERNET_PORT_SPEED_10_MBPS:
            portSpeed = Resource.getString( "ETHERNET_PORT_SPEED_10_MBPS" );
            break;
            
          case ETHERNET_PORT_SPEED_100_MBPS:
            portSpeed = Resource.getString( "ETHERNET_PORT_SPEED_100_MBPS" );
            break;
            
          case ETHERNET_PORT_SPEED_1000_MBPS:
            portSpeed = Resource.getString( "ETHERNET_PORT_SPEED_1000_MBPS" );
            break;
            
          default:
            portSpeed = Resource.getString( "UNKNOWN" );
            break;
        }
        attributes.add( new DocumentTableCell( "      " + Resource.getString( "CONTROLLER_PORT_SPEED" ) ) ); 
        values.add( new DocumentTableCell( portSpeed ) );        
        attributes.add( new DocumentTableCell( "      " + Resource.getString( "CONTROLLER_DUPLEX_MODE" ) ) ); 
        values.add( new DocumentTableCell( ( netInterfaces[ i ].getEthernet().getFullDuplex() == true )
                                           ? Resource.getString( "CONTROLLER_FULL_DUPLEX" )
                                           : Resource.getString( "CONTROLLER_HALF_DUPLEX" ) ) );
        // When IPv6 is enabled, the IPv4 rows are grouped under an IPv4 settings row and indented
        // six spaces instead of three, so they read as a sub-block beside the IPv6 rows.
        if( netInterfaces[ i ].getEthernet().getIpv6Enabled() )
        {
          indent = "      ";
          cellValue = (netInterfaces[ i ].getEthernet().getIpv4Enabled() == true) ? 
                      Resource.getString( "CONTROLLER_ENABLED" ) : Resource.getString( "CONTROLLER_DISABLED" );
          attributes.add( new DocumentTableCell( "   " + 
                          Resource.getString( "CONTROLLER_IPV4_SETTINGS" ) ) );
          values.add( new DocumentTableCell( cellValue ) );
        }
        
        // A port that uses BOOTP is labelled DHCP/BOOTP; otherwise it is labelled static.
        if( ethernet.getBootpUsed() )
        {
          cellValue = 
            Resource.getString( "CONTROLLER_DHCP_BOOTP" );
        }
        else
        {
          cellValue = 
            Resource.getString( "CONTROLLER_STATIC" );
        }
        attributes.add( new DocumentTableCell( indent + 
                        Resource.getString( "CONTROLLER_CONFIGURATION" ) ) );
        values.add( new DocumentTableCell( cellValue ) );
        attributes.add( new DocumentTableCell( indent +
                        Resource.getString( "CONTROLLER_IP_ADDRESS" ) ) );
        // The IPv4 address, subnet mask and gateway are all rendered by
        // SamUtilities.ipAddressToString from the Ethernet interface.
        values.add( new DocumentTableCell( SamUtilities.ipAddressToString( ethernet.getIp() ) ) );
        attributes.add( new DocumentTableCell( indent +
                        Resource.getString( "CONTROLLER_SUBNET_MASK" ) ) );
        values.add( new DocumentTableCell( SamUtilities.ipAddressToString( ethernet.getSubnetMask() ) ) );
        attributes.add( new DocumentTableCell( indent +
                        Resource.getString( "CONTROLLER_GATEWAY" ) ) );
        values.add( new DocumentTableCell( SamUtilities.ipAddressToString( ethernet.getGatewayIp() ) ) );
        if( netInterfaces[ i ].getEthernet().getIpv6Enabled() )
        {
          attributes.add( new DocumentTableCell( "   " + 
                          Resource.getString( "CONTROLLER_IPV6_SETTINGS" ) ) );
          values.add( new DocumentTableCell( Resource.getString( "CONTROLLER_ENABLED" ) ) );
          // Stateless configuration gets the stateless label; any other method is labelled static.
          if (netInterfaces[i].getEthernet().getIpv6AddressConfigMethod().getValue() == IpV6ConfigMethod.IPV6_CONFIG_STATELESS) {
              cellValue = Resource.getString("CONTROLLER_IPV6_CONFIG_STATELESS");
          }
          else {
              cellValue = Resource.getString("CONTROLLER_IPV6_CONFIG_STATIC");
          }
          attributes.add( new DocumentTableCell( indent + 
                          Resource.getString( "CONTROLLER_AUTO_CONFIGURATION" ) ) );
          values.add( new DocumentTableCell( cellValue ) );
          // The local IPv6 address is wrapped in an IpVxAddress tagged as IPV6 so the shared
          // formatter can render it; a null address leaves the value as UNKNOWN.
          IpV6AddressData addressData = netInterfaces[ i ].getEthernet().getIpv6LocalAddress();
          cellValue = Resource.getString( "UNKNOWN" );
          if( addressData != null )
          {
            IpVxAddress ipVxAddress = new IpVxAddress();
            IpAddressType addressType = new IpAddressType();
            addressType.setValue( IpAddressType.IPV6 );
            ipVxAddress.setAddressType( addressType );
            ipVxAddress.setIpv6Address( addressData.getAddress() );
            cellValue = SamUtilities.getStringForSYMbolIpAddress( ipVxAddress );
          }
          attributes.add( new DocumentTableCell( indent +
                          Resource.getString( "CONTROLLER_LOCAL_IP_ADDRESS" ) ) );
          values.add( new DocumentTableCell( cellValue ) );
          
          IpV6AddressData[] ipv6RoutableAddresses = netInterfaces[ i ].getEthernet().getIpv6PortRoutableAddresses();
          int numAddresses = ipv6RoutableAddresses.length;

          for( int j = 0; j < numAddresses; j++ )
          {
            addressData = ipv6RoutableAddresses[ j ];
            cellValue = Resource.getString( "UNKNOWN" );
            // The index placeholder is zero-based, so the first routable address is formatted with
            // 0; when there is exactly one address, the singular message key is used instead.
            oneArgument[ 0 ] = new Integer( j );
            if( addressData != null )
            {
              IpVxAddress ipVxAddress = new IpVxAddress();
              IpAddressType addressType = new IpAddressType();
              addressType.setValue( IpAddressType.IPV6 );
              ipVxAddress.setAddressType( addressType );
              ipVxAddress.setIpv6Address( addressData.getAddress() );
              cellValue = SamUtilities.getStringForSYMbolIpAddress( ipVxAddress );
            }          
            attributes.add( 
               new DocumentTableCell( indent + 
                                      MessageFormat.format( Resource.getString( numAddresses== 1
                                                                              ? "CONTROLLER_SINGLE_ROUTABLE_IP_ADDRESS"
                                                                              : "CONTROLLER_ROUTABLE_IP_ADDRESS" ),
                                                          oneArgument ) ) );
            values.add( new DocumentTableCell( cellValue ) );
          }
          
          // Candidate default routers come from the controller's network settings rather than from
          // the port, so every IPv6-enabled port lists the same router addresses.
          ipv6RoutableAddresses = controller.getNetworkSettings().getIpv6CandidateDefaultRouterAddresses();
          numAddresses = ipv6RoutableAddresses.length;
          
          for( int j = 0; j < numAddresses; j++ )
          {
            addressData = ipv6RoutableAddresses[ j ];
            cellValue = Resource.getString( "UNKNOWN" );
            oneArgument[ 0 ] = new Integer( j );
            if( addressData != null )
            {
              IpVxAddress ipVxAddress = new IpVxAddress();
              IpAddressType addressType = new IpAddressType();
              addressType.setValue( IpAddressType.IPV6 );
              ipVxAddress.setAddressType( addressType );
              ipVxAddress.setIpv6Address( addressData.getAddress() );
              cellValue = SamUtilities.getStringForSYMbolIpAddress( ipVxAddress );
            }
            attributes.add( 
               new DocumentTableCell( indent + 
                                      MessageFormat.format( Resource.getString( numAddresses == 1
                                                                                ? "CONTROLLER_SINGLE_ROUTER_IP_ADDRESS"
                                                                                : "CONTROLLER_ROUTER_IP_ADDRESS" ),
                                                            oneArgument ) ) );
            values.add( new DocumentTableCell( cellValue ) );
          }
        }
        // Spacer row that separates one port's rows from the next port's block.
        attributes.add( new DocumentTableCell( " " ) );
        values.add( new DocumentTableCell( " " ) );      
        // The host name and remote-login cells are captured from the first Ethernet port only;
        // later ports find them already set and leave them unchanged.
        if( hostNameTableCellValue == null )
        {
          hostNameTableCellValue = new DocumentTableCell( ethernet.getAlias() );
        }
        if( remoteLoginTableCellValue == null )
        {
          remoteLoginTableCellValue = new DocumentTableCell();
          // Enabled remote login is shown bold with the footnote star and a warning icon; an icon
          // that fails to load is traced and the text is still shown.
          if( ethernet.getRloginEnabled() == true )
          {
            showRemoteLoginFootnote = true;
            remoteLoginTableCellValue.setText( Resource.getString( "ENABLED" ) + FOOTNOTE_SYMBOL );
            remoteLoginTableCellValue.setAttributes( Font.BOLD );
            try
            {
              url = Resource.getIconURL( ControllerProfile.class, "ICON_WARNING" );
              remoteLoginTableCellValue.setIconURL( url );
            }
            catch( Exception e )
            {
              Trace.println( 79, "Failed to get icon image file: " + e.toString() );
            }
          }
          else
          {
            remoteLoginTableCellValue.setText( Resource.getString( "DISABLED" ) );
            remoteLoginTableCellValue.setAttributes( Font.BOLD );                                 
          }
        }
      }
    }
    // With no Ethernet port at all, the port table gets a single NONE row, and the host name table
    // is skipped because its cells stay null.
    if( isPortFound == false )
    {
      attributes.add( new DocumentTableCell( "   " + Resource.getString( "CONTROLLER_ETHERNET_PORT" ) ) );
      values.add( new DocumentTableCell( Resource.getString( "NONE" ) ) );      
    }
    // The port table is built now but is added only after the DNS and NTP tables, so it appears
    // last in the block.
    portTable = new DocumentTableCell[ attributes.size() ][ TWO_COLUMNS ];
    for( int i = 0; i < attributes.size(); i++ )
    {
      portTable[ i ][ ATTRIBUTE_COLUMN ] = (DocumentTableCell)attributes.elementAt( i );
      portTable[ i ][ VALUE_COLUMN ] = (DocumentTableCell)values.elementAt( i );      
    } 
    // Both cells are set together on the first Ethernet port, so this check passes exactly when at
    // least one port was found.
    if( hostNameTableCellValue != null && remoteLoginTableCellValue != null )
    {
      attributes = new Vector();
      values = new Vector();
      cell = new DocumentTableCell();          
      cell.setText( Resource.getString( "CONTROLLER_HOST_NAME" ) );
      cell.setAttributes( Font.BOLD );
      attributes.add( cell );
      values.add( hostNameTableCellValue );
      cell = new DocumentTableCell();                
      cell.setText( "   " + Resource.getString( "CONTROLLER_RLOGIN_STATUS" ) );
      cell.setAttributes( Font.BOLD );
      attributes.add( cell );
      values.add( remoteLoginTableCellValue );
      hostNameTable = new DocumentTableCell[ attributes.size() ][ TWO_COLUMNS ];
      for( int i = 0; i < attributes.size(); i++ )
      {
        hostNameTable[ i ][ ATTRIBUTE_COLUMN ] = (DocumentTableCell)attributes.elementAt( i );
        hostNameTable[ i ][ VALUE_COLUMN ] = (DocumentTableCell)values.elementAt( i );  
      }
      document.addTable( hostNameTable, columnWidths, true );            
      document.addNewLine();
    }
    // Both DNS server slots default to NONE, so an unknown acquisition method or a null server
    // list still shows two rows.
    String dnsType = EMPTY_STRING;
    String[] dnsAddresses = { Resource.getString( "NONE" ),
                              Resource.getString( "NONE" ) };

    ControllerDNSProperties dnsProperty = controller.getNetworkSettings().getDnsProperties();

    // Static configuration reads the administratively set servers, while DHCP reads the servers
    // acquired from DHCP; any other method is shown as UNKNOWN with both servers as NONE.
    if( dnsProperty.getAcquisitionProperties().getDnsAcquisitionType().getValue() == DnsAcquisitionMethod.DNS_ACQUISITION_METHOD_STAT )
    {
       dnsType = Resource.getString( "STATIC" );
       if (dnsProperty.getAcquisitionProperties().getDnsServers() != null)
       {
          dnsAddresses = getServerAddresses(dnsProperty.getAcquisitionProperties().getDnsServers());
       }
    }
    else if( dnsProperty.getAcquisitionProperties().getDnsAcquisitionType().getValue() == DnsAcquisitionMethod.DNS_ACQUISITION_METHOD_DHCP )
    {
       dnsType = Resource.getString( "AUTOMATIC" );
       if (dnsProperty.getDhcpAcquiredDnsServers() != null)
       {
          dnsAddresses = getServerAddresses(dnsProperty.getDhcpAcquiredDnsServers());
       }
    }
    else
    {
       dnsType = Resource.getString( "UNKNOWN" );
    }
    List<DocumentTableCell[]> rows = new ArrayList<DocumentTableCell[]>();
    // DNS info
    rows.add(new DocumentTableCell[] {
          new DocumentTableCell( Resource.getString( "DNS_CONFIGURATION" ) ),
          new DocumentTableCell( dnsType ) } );
    rows.add( new DocumentTableCell[] {
          new DocumentTableCell( "   " + Resource.getString( "DNS_PRIMARY_SERVER" ) ),
          new DocumentTableCell( dnsAddresses [0] ) } );
    rows.add(new DocumentTableCell[] {
          new DocumentTableCell( "   " + Resource.getString( "DNS_SECONDARY_SERVER" ) ),
          new DocumentTableCell( dnsAddresses [1] ) } );
    // ProfileUtil turns the list of two-cell rows into a two-column table in the document.
    ProfileUtil.addDocumentTable( document, TWO_COLUMNS, rows );
    document.addNewLine();

    // NTP info
    String ntpType = EMPTY_STRING;
    String ntpConfigured = EMPTY_STRING;
    String[] ntpAddresses = { Resource.getString( "NOT_SPECIFIED" ),
                              Resource.getString( "NOT_SPECIFIED" ) };
    ControllerNTPProperties ntpProperties = controller.getNetworkSettings().getNtpProperties();

    // The enabled or disabled label depends only on whether the method equals DISABLED; every
    // other method, including an unrecognized one, counts as enabled.
    if( ntpProperties.getAcquisitionProperties().getNtpAcquisitionType()
               .getValue() == NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_DISABLED )
    {
       ntpConfigured = Resource.getString( "DISABLED" );
    }
    else
    {
       ntpConfigured = Resource.getString( "ENABLED" );
    }

    // NTP server selection mirrors DNS: static servers for the static method, DHCP-acquired
    // servers for the DHCP method, and defaults of NOT_SPECIFIED otherwise.
    if( ntpProperties.getAcquisitionProperties().getNtpAcquisitionType().getValue() == NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_STAT )
    {
       ntpType = Resource.getString( "STATIC" );
       if (ntpProperties.getAcquisitionProperties().getNtpServers() != null)
       {
          ntpAddresses = getServerAddresses(ntpProperties.getAcquisitionProperties().getNtpServers());
       }
    }
    else if( ntpProperties.getAcquisitionProperties().getNtpAcquisitionType().getValue() == NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_DHCP )
    {
       ntpType = Resource.getString( "AUTOMATIC" );
       if (ntpProperties.getDhcpAcquiredNtpServers() != null)
       {
          ntpAddresses = getServerAddresses(ntpProperties.getDhcpAcquiredNtpServers());
       }
    }
    else
    {
       ntpType = Resource.getString( "UNKNOWN" );
    }
    rows = new ArrayList<DocumentTableCell[]>();
    rows.add(new DocumentTableCell[] {
          new DocumentTableCell( Resource.getString( "NTP_ENABLED_LABEL" ) ),
          new DocumentTableCell( ntpConfigured ) });
    // When NTP is disabled, only the enabled or disabled row is written and the method and server
    // rows are left out.
    if(ntpProperties.getAcquisitionProperties().getNtpAcquisitionType().getValue() != NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_DISABLED ) {
       rows.add( new DocumentTableCell[] {
          new DocumentTableCell( "   " + Resource.getString( "NTP_CONFIGURATION" ) ),
          new DocumentTableCell( ntpType ) } );
       rows.add( new DocumentTableCell[] {
          new DocumentTableCell( "      " + Resource.getString( "NTP_PRIMARY_SERVER" ) ),
          new DocumentTableCell( ntpAddresses[0] ) } );
       rows.add( new DocumentTableCell[] {
          new DocumentTableCell( "      " + Resource.getString( "NTP_SECONDARY_SERVER" ) ),
          new DocumentTableCell( ntpAddresses[1] ) } );
    }
    ProfileUtil.addDocumentTable( document, TWO_COLUMNS, rows );

    // The port table built earlier is written after DNS and NTP, and the footnote follows it only
    // if remote login was enabled on the first port.
    document.addTable( portTable, columnWidths, true );
    if( showRemoteLoginFootnote )
    {
      document.addTextLine( FOOTNOTE_SYMBOL + 
                            Resource.getString( "CONTROLLER_RLOGIN_FOOTNOTE" ) );
    }
  }

   private static String[] getServerAddresses( IpVxAddress[] ipVxAddresses )
   {
      String[] servers = { Resource.getString("NONE"), Resource.getString("NONE") };

      if (ipVxAddresses.length > 0)
      {
         if (!ControllerProfileUtils.convertIPVXAddressToString(ipVxAddresses[0]).matches(INVALID_IP_PATTERN))
         {
             servers[0] = ControllerProfileUtils.convertIPVXAddressToString(ipVxAddresses[0]);
         }
      }
      if (ipVxAddresses.length > 1)
      {
         if (!ControllerProfileUtils.convertIPVXAddressToString(ipVxAddresses[1]).matches(INVALID_IP_PATTERN))
         {
             servers[1] = ControllerProfileUtils.convertIPVXAddressToString(ipVxAddresses[1]);
         }
      }
      return servers;
   }

   /**
    * Same two-slot rule as the IpVxAddress overload, applied to NetworkAddress entries through the
    * matching converter.
    */
   private static String[] getServerAddresses( NetworkAddress[] networkAddresses )
   {
      String[] servers = { Resource.getString("NONE"), Resource.getString("NONE") };

      if (networkAddresses.length > 0)
      {
         if (!ControllerProfileUtils.convertNetworkAddressToString(networkAddresses[0]).matches(INVALID_IP_PATTERN))
         {
             servers[0] = ControllerProfileUtils.convertNetworkAddressToString(networkAddresses[0]);
         }
      }
      if (networkAddresses.length > 1)
      {
         if (!ControllerProfileUtils.convertNetworkAddressToString(networkAddresses[1]).matches(INVALID_IP_PATTERN))
         {
             servers[1] = ControllerProfileUtils.convertNetworkAddressToString(networkAddresses[1]);
         }
      }
      return servers;
   }

    /**
     * Loads the host interface lists for the controllers in slots 1 and 2 into the two cache
     * fields. Controllers without location info or in any other slot are ignored, and a later call
     * overwrites earlier lists.
     */
    void getHostIoInterfaces()
  {
    StorageArrayInfo storageArrayInfo;
    ControllerInfo[] controllers;
    storageArrayInfo = m_Facade.getStorageArrayInfo();
    controllers = storageArrayInfo.getControllerInfos();
    for ( int i = 0; i < controllers.length; i++ )
    {
      if ( controllers[ i ].getLocationInfo() != null )
      {
        if ( controllers[ i ].getLocationInfo().getSlot() == 1 )
        {
          m_HostIoInterfaceListA = storageArrayInfo.getHostIoInterfacesForController( controllers[ i ].getControllerRef() );
        }
        else if ( controllers[ i ].getLocationInfo().getSlot() == 2 )
        {
          m_HostIoInterfaceListB = storageArrayInfo.getHostIoInterfacesForController( controllers[ i ].getControllerRef() );
        }
      }
    }
  }

  /**
   * Writes one table per implemented host I/O interface of the controller, dispatching on
   * interface type to a populate helper and optionally adding a data-assurance row. The interface
   * list comes from the slot caches when they apply, and otherwise from a direct lookup preceded
   * by an old-data notice.
   */
  private void addControllerHostInterfaceData( ControllerInfo controller , 
                                               DocumentWrapper document )
  {
    IOInterfaceTypeData ioInterfaceTypeData;
    DocumentTableCell[][] table;
    Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
    Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();
    boolean protectionCapable = false;
    int[] columnWidths = { ATTRIBUTE_COLUMN_WIDTH,
                           VALUE_COLUMN_WIDTH };

    // Loads the caches only when neither is set; once either slot list is set, this call and every
    // later one reuse the cached lists.
    if ( m_HostIoInterfaceListA == null && m_HostIoInterfaceListB == null )
    {
      getHostIoInterfaces();
    }
    IoInterface[] ioInterfaces;
    // The slot-1 or slot-2 cache is used only when the controller has location info, a matching
    // slot and a non-null cached list; any other case falls through to the notice and the direct
    // lookup.
    if ( ( ( controller.getLocationInfo() != null ) && ( controller.getLocationInfo().getSlot() == 1 ) )
         && ( m_HostIoInterfaceListA != null ) )
    {
      ioInterfaces = m_HostIoInterfaceListA;
    }
    else if ( ( ( controller.getLocationInfo() != null ) && ( controller.getLocationInfo().getSlot() == 2 ) )
              && ( m_HostIoInterfaceListB != null ) )
    {
      ioInterfaces = m_HostIoInterfaceListB;
    }
    else
    {
      if ( controller.getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED )
      {
        document.addNewLine();
        document.addTextLine( Resource.getString( "PROFILE_HOST_IF_OLD_DATA" ) );
        document.addNewLine();
      }
      ioInterfaces = m_Facade.getStorageArrayInfo().getHostIoInterfacesForController( controller.getControllerRef() );
    }

    if ( ioInterfaces != null )
    {
      // Interfaces with null type data, a null type or the NOT_IMPLEMENTED type produce no table.
      for ( IoInterface ioInterface : ioInterfaces )
      {
        ioInterfaceTypeData = ioInterface.getIoInterfaceTypeData();
        if ( ioInterfaceTypeData != null && 
          ioInterfaceTypeData.getInterfaceType() != null &&
          ioInterfaceTypeData.getInterfaceType().getValue() != IOInterfaceType.IO_IF_NOT_IMPLEMENTED )
        {
          // The vectors and the protection flag are reused for every interface and cleared here,
          // so one interface's rows never leak into the next table.
          attributes.clear();
          values.clear();
          protectionCapable = false;

          // Each case reads the protection-capable flag from its own interface type; types not
          // listed leave the vectors empty and the flag false.
          switch ( ioInterfaceTypeData.getInterfaceType().getValue() )
          {
            case IOInterfaceType.IO_IF_SCSI:
              populateSCSIHicInfo( attributes, values, ioInterface );
              break;
            case IOInterfaceType.IO_IF_FC:
              populateFCHicInfo( attributes, values, ioInterface );
              protectionCapable = ioInterfaceTypeData.getFibre().getProtectionInformationCapable();
              break;
            case IOInterfaceType.IO_IF_SAS:
              protectionCapable = ioInterfaceTypeData.getSas().getProtectionInformationCapable();
              populateSASHicInfo( attributes, values, ioInterface );
              break;
            case IOInterfaceType.IO_IF_ISCSI:
              protectionCapable = ioInterfaceTypeData.getIscsi().getProtectionInformationCapable();
              // An iSCSI interface that SamUtilities recognizes as iSER is rendered by the iSER
              // helper, which may show it as an InfiniBand port.
              if ( SamUtilities.isIserInterface( ioInterfaceTypeData ) )
              {
                populateIserHicInfo( attributes, values, ioInterface );
              }
              else
              {
                populateISCSIHicInfo( attributes, values, ioInterface );
              }
              break;
            case IOInterfaceType.IO_IF_IB:
              protectionCapable = ioInterfaceTypeData.getIb().getProtectionInformationCapable();
              populateIbHicInfo( attributes, values, ioInterface );
              break;
            case IOInterfaceType.IO_IF_ETHERNET:
              protectionCapable = ioInterfaceTypeData.getEthernet().getProtectionInformationCapable();
              populateNvmeRoceHicInfo( attributes, values, ioInterface );
              break;
          }

          // The data-assurance row is added to every host table only when the array meets
          // VolumeUtils' protection-information criteria.
          if ( VolumeUtils.isPICriteriaMet( m_Facade.getStorageArrayInfo() ) )
          {
            addProtectionInformation( attributes, values, protectionCapable );
          }

          table = new DocumentTableCell[ attributes.size() ][ TWO_COLUMNS ];
          for ( int row = 0; row < attributes.size(); row++ )
          {
            table[ row ][ ATTRIBUTE_COLUMN ] = attributes.elementAt( row );
            table[ row ][ VALUE_COLUMN ] = values.elementAt( row );
          }
          document.addTable( table, columnWidths );
        }
      }
    }
  }

  /**
   * Writes the SCSI host rows: a plain header row, not bold unlike the other host types, and the
   * SCSI ID.
   */
  private void populateSCSIHicInfo( Vector<DocumentTableCell> attributes, 
                                    Vector<DocumentTableCell> values,
                                    IoInterface ioInterface )
  {
    IOInterfaceTypeData ioInterfaceTypeData;
    SCSIInterface scsiInterface;
    String cellValue = null;
    ioInterfaceTypeData = ioInterface.getIoInterfaceTypeData();
    scsiInterface = ioInterfaceTypeData.getScsi();
    attributes.add( new DocumentTableCell( Resource.getString( "CONTROLLER_HOST_IF" ) ) );
    values.add( new DocumentTableCell( Resource.getString( "CONTROLLER_HOST_IF_SCSI" ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "CONTROLLER_SCSI_ID" ) ) );
    cellValue = Integer.toString( scsiInterface.getScsiID() );
    values.add( new DocumentTableCell( cellValue ) );
  }

  /**
   * Appends one data-assurance row, yes or no; the caller decides whether the array qualifies.
   */
  private void addProtectionInformation( Vector<DocumentTableCell> attributes,
                                         Vector<DocumentTableCell> values,
                                         boolean capable )
  {
    attributes.add( new DocumentTableCell( "   " +
                                           Resource.getString( "DATA_ASSURANCE_CAPABLE" ) ) );
    if( capable )
    {
      values.add( new DocumentTableCell( Resource.getString( "YES_STRING" ) ) );
    }
    else
    {
      values.add( new DocumentTableCell( Resource.getString( "NO_STRING" ) ) );
    }
  }

  /**
   * Maps host-port link status values 0 to 3 to labels that use the connected and disconnected
   * wording; any other value maps to the unknown label. getLinkStatusString uses the up and down
   * wording instead.
   */
  private String getHicLinkStatus( int linkStatus )
  {
    switch( linkStatus )
    {
      case 0:
        return Resource.getString( "PROFILE_SUMMARY_STAGED_NONE" );
      case 1:
        return Resource.getString( "PROFILE_CNTRL_LINK_STATUS_CONNECTED" );
      case 2:
        return Resource.getString( "PROFILE_CNTRL_LINK_STATUS_DISCONNECTED" );
      case 3:
        return Resource.getString( "PROFILE_CNTRL_LINK_STATUS_FAILED" );
    }
    return Resource.getString( "PROFILE_CNTRL_LINK_STATUS_UNKNOWN" );
  }

  /**
   * Builds the volume line for a controller: volumes whose current manager is this controller,
   * sorted by VolumeInfo's natural ordering, with the preferred-owner symbol on those it also
   * prefers, wrapped near MAX_LINE_LENGTH. A removed controller gives an empty string.
   */
  private String getControllerVolumeData( ControllerInfo controller )
  {
    StringBuffer displayString = new StringBuffer( VOLUME_DATA_STRING_SIZE );
    VolumeInfo[] volumes;
    VolumeInfo volume;
    ManagementObjectReference testRef;
    Vector volumeList = new Vector();
    String userName;
    StringBuffer tempVolumesString = new StringBuffer( TEMP_VOLUME_DATA_STRING_SIZE );
    Object[] oneArgument = new Object[ 1 ];
    Object[] threeArguments = new Object[ 3 ];
    int lineLength = 0;

    if( controller.getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED )
    {
      return EMPTY_STRING;
    }

    volumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
    for( int i = 0; i < volumes.length; i++ )
    {
      // Ownership is taken from the current manager reference, so a volume preferred by this
      // controller but currently owned by the other one is not listed.
      testRef = volumes[ i ].getCurrentManagerInfo().getReference();
      if ( controller.getReference().equals(testRef) )
      {
        volumeList.addElement( volumes[ i ] );
      }
    }
    volumes = new VolumeInfo[volumeList.size()];
    volumeList.copyInto(volumes);
    // Arrays.sort uses VolumeInfo's natural ordering, so VolumeInfo must be Comparable or the sort
    // throws ClassCastException.
    Arrays.sort(volumes);
    
    boolean isFirstOne = true;
    for( int i = 0; i < volumes.length; i++ )
    {
      volume = volumes[ i ];
      userName = volume.getUserAssignedLabel();
      // An empty label is replaced by the UNNAMED text before the length count, so the
      // placeholder's length is what counts toward wrapping.
      if( userName.length() == 0 )
      {
        userName = Resource.getString( "UNNAMED" );
      }

      if( volume.getPreferredManagerInfo() != null &&
          volume.getPreferredManagerInfo().getReference().equals( controller.getReference() ) )
      {
        // The preferred-owner symbol becomes part of the name before the length check, so it
        // counts toward the line width.
        userName = userName + Resource.getString( "PREFERRED_OWNER_SYMBOL" );
      }

      if( isFirstOne == false )
      {
        oneArgument[ 0 ] = userName;
        // Two is added for the ", " separator. For example, with lineLength 70, the name
        // Data_Volume_01 (14 characters) gives 86, which is not below 80, so the line wraps and
        // lineLength restarts at 14.
        lineLength += userName.length() + 2;
        if( lineLength < MAX_LINE_LENGTH )
        {
          tempVolumesString.append( COMMA_SPACE );
          tempVolumesString.append( userName );
        }
        else
        {
          // On wrap the separator becomes a bare comma, and the next name starts on a new line
          // indented nine spaces, matching the indent put in front of the first line below.
          tempVolumesString.append( COMMA );
          tempVolumesString.append( Profile.m_NewLine );
          tempVolumesString.append( "         " );
          tempVolumesString.append( userName );
          lineLength = userName.length();
        } 
      }
      else
      {
        tempVolumesString.append( userName );
        isFirstOne = false;
        lineLength = userName.length();
      }
    }

    // An empty buffer means the controller owns no volumes; the message then gets an empty
    // separator and the NONE text in place of the list.
    if( tempVolumesString.length() == 0 )
    {
      threeArguments[ 0 ] = Resource.getString( "PREFERRED_OWNER_SYMBOL" );
      threeArguments[ 1 ] = EMPTY_STRING;
      threeArguments[ 2 ] = Resource.getString( "ASSOC_COMPONENTS_NONE" );      
      Profile.appendIndentedString( displayString, Resource.getString( "ASSOC_COMPONENTS_VOLUMES" ),
                                    threeArguments, 0 );
    }
    else
    {
      threeArguments[ 0 ] = Resource.getString( "PREFERRED_OWNER_SYMBOL" );
      threeArguments[ 1 ] = Profile.m_NewLine;
      // Arguments are the preferred-owner symbol, a line break, then the nine-space-indented list,
      // so the list starts on its own line under the label.
      threeArguments[ 2 ] = "         " + tempVolumesString;
      Profile.appendIndentedString( displayString, Resource.getString( "ASSOC_COMPONENTS_VOLUMES" ),
                            threeArguments, 0 );
    }
    return displayString.toString();
  }
  
  /**
   * Maps raw interface speed codes to localized speed labels; any code not listed gets the
   * unknown-speed label.
   */
  private String getInterfaceSpeed( int speed )
  {
    switch( speed )
    {
      case 2:
        return Resource.getString( "INTERFACE_SPEED_1_GIG" );
      case 3:
        return Resource.getString( "INTERFACE_SPEED_2_GIG" );
      case 4:
        return Resource.getString( "INTERFACE_SPEED_4_GIG" );
      case 5:
        return Resource.getString( "INTERFACE_SPEED_10_GIG" );
      case 6:
        return Resource.getString("INTERFACE_SPEED_1_5_GIG");
      case 7:
        return Resource.getString("INTERFACE_SPEED_3_GIG");
      case 8:
        return Resource.getString( "INTERFACE_SPEED_10_MEG" );
      case 9:
        return Resource.getString( "INTERFACE_SPEED_100_MEG" );
      case 10:
        return Resource.getString("INTERFACE_SPEED_2_5_GIG");
      case 11:
        return Resource.getString("INTERFACE_SPEED_5_GIG");
      case 12:
        return Resource.getString("INTERFACE_SPEED_20_GIG");
      case 13:
        return Resource.getString("INTERFACE_SPEED_30_GIG");
      case 14:
        return Resource.getString("INTERFACE_SPEED_60_GIG");
      case 15:
        return Resource.getString("INTERFACE_SPEED_8_GIG");
      case 16:
        return Resource.getString("INTERFACE_SPEED_6_GIG");
      case 17:
        return Resource.getString("INTERFACE_SPEED_40_GIG");
      case 18:
        return Resource.getString("INTERFACE_SPEED_16_GIG");
      case 19:
        return Resource.getString("INTERFACE_SPEED_56_GIG");
      case 20:
        return Resource.getString("INTERFACE_SPEED_12_GIG");
      case 21:
        return Resource.getString("INTERFACE_SPEED_25_GIG");
      default:  // ISCSI_SPEED_UNKNOWN
        return Resource.getString( "ISCSI_SPEED_UNKNOWN" );
    }
  }
  
   /**
    * Picks the fastest supported speed by parsing each localized label from getInterfaceSpeed as
    * an integer and keeping the code whose label parses largest. If labels "10" and "25" come from
    * two codes, the second code wins. The first label that does not parse is traced and returned
    * at once.
    */
   private String getMaxSupportedSpeed( InterfaceSpeed[] supportedIscsiSpeeds )
  {
    int currentSpeed = 0;
    int speed = 0;
    int value = 0;
    for ( InterfaceSpeed interfaceSpeed : supportedIscsiSpeeds )
    {
        String stringValue = getInterfaceSpeed( interfaceSpeed.getValue() );
      try
      {
        currentSpeed = Integer.valueOf(stringValue);
      }
      catch ( NumberFormatException e )
      {
        TRACE_COMPONENT.println( Level.WARNING, "InterfaceSpeed {0} was found to be {1}",  interfaceSpeed.getValue(), stringValue );
        TRACE_COMPONENT.printStackTrace(Level.WARNING, e );
        return stringValue;
      }
      // The strict comparison keeps the earlier code when two labels parse to the same number; if
      // no label parses above 0, value stays 0 and the final lookup returns the unknown label.
      if ( currentSpeed > speed )
      {
        speed = currentSpeed;
        value = interfaceSpeed.getValue();
      }
    }

    return getInterfaceSpeed( value );
  }

  /**
   * Static so the static addControllerNetworkProperties can use it; maps values 0 to 3 to the
   * none, up, down and failed labels, and any other value to unknown.
   */
  private static String getLinkStatusString( int status )
  {
    String statusString;
    switch( status )
    {
      case 0:
        statusString = Resource.getString( "PROFILE_SUMMARY_STAGED_NONE" );
        break;
      case 1:
        statusString = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_UP" );
        break;
      case 2:
        statusString = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_DOWN" );
        break;
      case 3:
        statusString = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_FAILED" );
        break;
      default:
        statusString = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_UNKNOWN" );
        break;
    }

    return statusString;
  }

  /**
   * Maps address configuration states 1 to 4 to unconfigured, acquiring, configured and invalid
   * labels; used for both IPv4 and IPv6 address states.
   */
  private String getConfigurationStatus( int status )
  {
    switch ( status )
    {
      case 1:
        return Resource.getString( "ISCSI_UNCONFIGURED" );
      case 2:
        return Resource.getString( "ISCSI_ACQUIRING" );
      case 3:
        return Resource.getString( "ISCSI_CONFIGURED" );
      case 4:
        return Resource.getString( "ISCSI_INVALID" );
      default:
        return Resource.getString( "ISCII_CONFIGURATION_STATUS_UNKNOWN" );
    }
  }

  /**
   * Maps IPv6 router address states 1 to 3 to configured, advertised and stale labels; any other
   * value is UNKNOWN.
   */
  private String getRouterConfigurationStatus( int status )
  {
    switch( status )
    {
        case 1:
           return Resource.getString( "IPV6_ROUTER_ADDR_STATE_CONFIGURED" );
          
        case 2:
           return Resource.getString( "IPV6_ROUTER_ADDR_STATE_ADVERTISED" );
    
        case 3:
           return Resource.getString( "IPV6_ROUTER_ADDR_STATE_STALE" );
    
        default:
           return Resource.getString( "UNKNOWN" );
    }
  }

  /**
   * Writes one table per drive-side interface of the controller, with SCSI, FC, SATA and SAS
   * layouts. A null interface list or a failed controller writes nothing.
   */
  private void addControllerDriveInterfaceData( ControllerInfo controller , 
                                                DocumentWrapper document )
  {
    DocumentTableCell[][] table = null;
    DocumentTableCell cell = null;
    Vector attributes = null;
    Vector values = null;
    IOInterfaceTypeData[] driveInterfaces;
    String cellValue = null;
    int[] columnWidths = { ATTRIBUTE_COLUMN_WIDTH,
                           VALUE_COLUMN_WIDTH };
    
    driveInterfaces = m_Facade.getStorageArrayInfo().getDriveInterfaceTypeDataForController( controller.getControllerRef() );
                                                                           
    if ( driveInterfaces == null )
    {
      return;
    } 
    
    if( controller.getStatus().getValue() == ControllerStatus.CONT_STAT_FAILED ) 
    {
      return;
    }

    for ( int i = 0; i < driveInterfaces.length; i++ )
    {
      // Fresh vectors per interface keep each table's rows separate; an interface type not handled
      // below yields a table with no rows.
      attributes = new Vector();
      values = new Vector();
      switch ( driveInterfaces[ i ].getInterfaceType().getValue() )
      {
        case IOInterfaceType.IO_IF_SCSI:
          SCSIInterface scsiInterface;
          scsiInterface = driveInterfaces[ i ].getScsi();
          cell = new DocumentTableCell(); 
          cell.setText( Resource.getString( "PROFILE_CONTROLLER_DRIVE_IF" ) );
          cell.setAttributes( Font.BOLD );
          attributes.add( cell );
          values.add( new DocumentTableCell( Resource.getString( "PROFILE_CONTROLLER_DRIVE_IF_SCSI" ) ) );
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_CHANNEL" ) ) );
          cellValue = Integer.toString( scsiInterface.getChannel() );
          values.add( new DocumentTableCell( cellValue ) );
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_CURRENT_ID" ) ) );
          cellValue = Integer.toString( scsiInterface.getScsiID() );
          values.add( new DocumentTableCell( cellValue ) );
          break;

        case IOInterfaceType.IO_IF_FC:
          FibreInterface fibreInterface;
          fibreInterface = driveInterfaces[ i ].getFibre();
          cell = new DocumentTableCell(); 
          cell.setText( Resource.getString( "PROFILE_CONTROLLER_DRIVE_IF" ) );
          cell.setAttributes( Font.BOLD );
          attributes.add( cell );
          values.add( new DocumentTableCell( Resource.getString( "PROFILE_CONTROLLER_DRIVE_IF_FIBRE" ) ) );
          cellValue = null;
          // The combined miswire-and-degraded check comes first so a channel with both problems
          // gets one combined label instead of only one of them.
          if( fibreInterface.getChanMiswire() && fibreInterface.getIsDegraded() )
          {
            cellValue =
              Resource.getString( "PROFILE_CHANNEL_MISWIRE_AND_DEGRADED" );
          }
          else if( fibreInterface.getChanMiswire() )
          {
            cellValue =
              Resource.getString( "PROFILE_CHANNEL_MISWIRE" );
          }
          else if( fibreInterface.getIsDegraded() )
          {
            cellValue =
              Resource.getString( "PROFILE_CHANNEL_DEGRADED" );
          }
          // The channel status row is written only when there is a problem to report; a healthy
          // channel has no status row.
          if( cellValue != null )
          {
            attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CHANNEL_STATUS" ) ) );
            values.add( new DocumentTableCell( cellValue ) );              
          }
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_CHANNEL" ) ) );
          // The Fibre Channel channel is shown by name through JALUtil, while SCSI and SATA
          // channels below show the raw channel number.
          cellValue = JALUtil.getDriveChannelName(
                      fibreInterface.getChannel(), 
                      m_Facade.getStorageArrayInfo() );
          values.add( new DocumentTableCell( cellValue ) );
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_PORT" ) ) );
          cellValue = JALUtil.getDriveChannelPortsString( driveInterfaces[ i ], 
                      m_Facade.getStorageArrayInfo(), true );
          values.add( new DocumentTableCell( cellValue ) );
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_CURRENT_ID" ) ) );
          cellValue = SamUtilities.idToString( fibreInterface.getLoopID() );
          values.add( new DocumentTableCell( cellValue ) );
          
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_MAX_SPEED" ) ) );
          cell = new DocumentTableCell();    
          cell.setText( SamUtilities.getInterfaceSpeedString( fibreInterface.getMaximumInterfaceSpeed().getValue() ) );
          values.add( cell );         
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_CURRENT_SPEED" ) ) );
          cell = new DocumentTableCell();    
          cell.setText( SamUtilities.getInterfaceSpeedString( fibreInterface.getCurrentInterfaceSpeed().getValue() ) );
          values.add( cell );
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_SPEED_CONTROL" ) ) );
          cellValue = SamUtilities.getInterfaceControlString( fibreInterface );
          values.add( new DocumentTableCell( cellValue ) );      
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_LINK_STATUS" ) ) );
          cellValue = FibreChannelUtils.getLinkStatus( fibreInterface );
          values.add( new DocumentTableCell( cellValue ) );  
          
          // Trunk rows appear only for trunk-capable channels, and a trunk miswire replaces the
          // yes or no answer from isTrunkActive.
          if( fibreInterface.getIsTrunkCapable() )
          {
            attributes.add( new DocumentTableCell( "   " + 
                            Resource.getString( "IS_TRUNKING_ACTIVE" ) ) );
            String trunkActiveString = isTrunkActive( driveInterfaces[ i ] ) ? 
                  Resource.getString( "PROFILE_YES" ) : Resource.getString( "PROFILE_NO" );
            
            values.add( new DocumentTableCell( fibreInterface.getTrunkMiswire() ? 
                  Resource.getString( "TRUNK_MISWIRED" ) : trunkActiveString ) );      
          }

          break;

        case IOInterfaceType.IO_IF_SATA:
          SATAInterface sataInterface;
          sataInterface = driveInterfaces[ i ].getSata();
          cell = new DocumentTableCell(); 
          cell.setText( Resource.getString( "PROFILE_CONTROLLER_DRIVE_IF" ) );
          cell.setAttributes( Font.BOLD );
          attributes.add( cell );
          values.add( new DocumentTableCell( Resource.getString( "PROFILE_CONTROLLER_DRIVE_IF_SATA" ) ) );
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_CHANNEL" ) ) );
          cellValue = Integer.toString( sataInterface.getChannel() );
          values.add( new DocumentTableCell( cellValue ) );
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_SATA_MAX_SPEED" ) ) );
          cell = new DocumentTableCell();
          cell.setText( SamUtilities.getInterfaceSpeedString( sataInterface.getMaximumInterfaceSpeed().getValue() ) );
          values.add( cell );         
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_SATA_CURRENT_SPEED" ) ) );
          cell = new DocumentTableCell();    
          cell.setText( SamUtilities.getInterfaceSpeedString( sataInterface.getCurrentInterfaceSpeed().getValue() ) );
          values.add( cell ); 
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_SATA_SPEED_CONTROL" ) ) );
          cellValue = SamUtilities.getSataDriveInterfaceControlString( sataInterface );
          values.add( new DocumentTableCell( cellValue ) );
          break;

        case IOInterfaceType.IO_IF_SAS:
          SasInterface sasInterface;
          sasInterface = driveInterfaces[ i ].getSas();
          sasInterface.getIocPort();
          cell = new DocumentTableCell(); 
          cell.setText( Resource.getString( "PROFILE_CONTROLLER_DRIVE_IF" ) );
          cell.setAttributes( Font.BOLD );
          attributes.add( cell );
          values.add( new DocumentTableCell( Resource.getString( "CONTROLLER_IF_SAS" ) ) );
          cellValue = null;
          // Degraded is the only SAS channel condition reported in the channel status row; a
          // miswire is shown on the port status row below instead.
          if( sasInterface.getIsDegraded() )
          {
            cellValue =
              Resource.getString( "PROFILE_CHANNEL_DEGRADED" );
          }          
          if( cellValue != null )
          {
            attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CHANNEL_STATUS" ) ) );
            values.add( new DocumentTableCell( cellValue ) );              
          }
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_CHANNEL" ) ) );
          values.add( new DocumentTableCell( String.valueOf( sasInterface.getChannel() ) ) );
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_PART" ) ) );
          // The revision is passed as an Integer, so MessageFormat applies locale number
          // formatting to it, while the part value is inserted as given.
          values.add( new DocumentTableCell( MessageFormat.format(
                      Resource.getString( "PROFILE_CNTRL_FIBRE_PART_TYPE_REVISION" ),
                      sasInterface.getPart(), Integer.valueOf( sasInterface.getRevision() ) ) ) );
          attributes.add( new DocumentTableCell( "      " + Resource.getString( "PROFILE_CONTROLLER_STATUS" ) ) );
          // A SAS miswire of any type other than NONE appends a dash and the miswire text to the
          // link status; otherwise the link status stands alone.
          cellValue = ( sasInterface.getIocPort().getMiswireType().getValue() != SasMiswireType.SAS_MISWIRE_NONE ) ?
                      Resource.getString( "PROFILE_DASH" ) + Resource.getString( "PROFILE_CHANNEL_MISWIRE" ) : null;
          values.add( new DocumentTableCell( ControllerProfileUtils.getLinkStatus( sasInterface ) +
                      ( cellValue != null ? cellValue : "" ) ) );          
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_MAX_SPEED" ) ) );
          values.add( new DocumentTableCell( SamUtilities.getInterfaceSpeedString(
                                             sasInterface.getMaximumInterfaceSpeed().getValue() ) ) );
          attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_CURRENT_SPEED" ) ) );
          values.add( new DocumentTableCell( SamUtilities.getInterfaceSpeedString(
                                             sasInterface.getCurrentInterfaceSpeed().getValue() ) ) );          
          break;
      }
      table = new DocumentTableCell[ attributes.size() ][ TWO_COLUMNS ];
      for ( int row = 0; row < attributes.size(); row++ )
      {
        table[ row ][ ATTRIBUTE_COLUMN ] = (DocumentTableCell)attributes.get( row );
        table[ row ][ VALUE_COLUMN ] = (DocumentTableCell)values.get( row );
      }
      document.addTable( table, columnWidths );
    }
  }

  /**
   * Replaces null, empty or whitespace-only text with NOT_AVAILABLE. Otherwise the value is
   * returned untrimmed, so " A1 " stays " A1 " while "  " becomes NOT_AVAILABLE.
   */
  private String validateValue( String value )
  {
    String newValue = null;
    if( value != null && 
        value.trim().length() != 0 )
    {
      newValue = value;
    }
    else
    {
      newValue = Resource.getString( "NOT_AVAILABLE" );
    }
    return newValue;
  }

  /**
   * Maps the InfiniBand logical link state to a label, tracing entry and exit; any state not
   * listed gives the unknown label.
   */
  private String getIBLinkState( IbInterface ibInterface )
  {
    String value = Resource.getString( "IB_LINK_STATE_UNKNOWN" );        
    Trace.println( 56, "Inside getIBLinkState()");

    switch( ibInterface.getLinkState().getValue() )
    {
      case IbLinkState.IB_LINK_STATE_INITIALIZE:
       value =  Resource.getString( "IB_LINK_STATE_INITIALIZE" );
       break;
      case IbLinkState.IB_LINK_STATE_LINK_ARM:
        value =  Resource.getString( "IB_LINK_STATE_LINK_ARM" );
        break;
      case IbLinkState.IB_LINK_STATE_ACTIVE:
        value =  Resource.getString( "IB_LINK_STATE_ACTIVE" );
        break;
      case IbLinkState.IB_LINK_STATE_DEFER:
        value =  Resource.getString( "IB_LINK_STATE_DEFER" );
        break;        
      case IbLinkState.IB_LINK_STATE_DOWN:
        value =  Resource.getString( "IB_LINK_STATE_DOWN" );
        break;        
      default:
        value =  Resource.getString( "IB_LINK_STATE_UNKNOWN" );
        break;
    }
    
    Trace.println( 56, "Exit from getIBLinkState()");

    return value;
  }

  /**
   * True as soon as one Fibre Channel drive interface of the controller is trunk-capable; an empty
   * list gives false, and the interface list must not be null.
   */
  private boolean isTrunkingSupported( ControllerInfo controller )
  {
    boolean isTrunkCapable = false;
    IOInterfaceTypeData[] driveInterfaces = 
      m_Facade.getStorageArrayInfo().getDriveInterfaceTypeDataForController( controller.getControllerRef() );

    for( IOInterfaceTypeData driveInterface : driveInterfaces )
    {
      if( driveInterface.getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC &&
          driveInterface.getFibre().getIsTrunkCapable() )
      {
        isTrunkCapable = true;
        break;   
      }
    }
    return isTrunkCapable;
  }

  /**
   * Reads the trunk flag from the first port of the interface's drive channel only; non-FC
   * interfaces give false. The channel is expected to have at least one port.
   */
  private boolean isTrunkActive(IOInterfaceTypeData interfaceTypeData)
  {
    ChannelPort[] ports = null;
    boolean isTrunkActive = false;

    if( interfaceTypeData.getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC )
    {
      ports = m_Facade.getStorageArrayInfo().getChannelPortInfosForDriveChannel( interfaceTypeData.getFibre().getChannel() );
      isTrunkActive = ports[ 0 ].getIsTrunkActive();
    }
    return isTrunkActive;
  }

  /**
   * Finds the host interface card slot for an interface by comparing reference tokens byte by byte
   * across the whole map. A matching entry whose board resolves gives the board's position, one
   * whose board does not resolve gives BASE_BOARD, and no match keeps the initial text. With
   * several matches the last one wins, because the loop never breaks.
   */
  private String getHICSlotFor( InterfaceRef interfaceRef )
  {
    HostBoardInfo hostBoard = null;
    IoInterfaceHicMap[] ioInterfaceHicMap = null;
    String HICSlot = Resource.getString( "NOT_AVILABLE" );

    ioInterfaceHicMap = m_Facade.getBundle().getIoInterfaceHicMap();
    if ( null != ioInterfaceHicMap )
    {
      for ( IoInterfaceHicMap hicMap : ioInterfaceHicMap )
      {
        if ( Arrays.equals( hicMap.getInterfaceRef().getRefToken(), interfaceRef.getRefToken() ) )
        {
          hostBoard = (HostBoardInfo)m_Facade.getStorageArrayInfo().getObjectInfoFor( hicMap.getHostBoardRef(),
              HostBoardInfo.class );
          if ( hostBoard != null )
          {
            HICSlot = String.valueOf( hostBoard.getPhysicalLocation().getLocationPosition() );
          }
          else
          {
            HICSlot = Resource.getString( "BASE_BOARD" );
          }
        }
      }
    }
    return HICSlot;
  }

  /**
   * Appends only the value cell; the caller must add the configuration attribute first. DHCP and
   * static methods get their own labels and any other method is UNKNOWN.
   */
  private void addISCSINetworkConfigValues( Vector<DocumentTableCell> values, IscsiInterface iscsiInterface )
  {
    if ( iscsiInterface.getIpv4Data().getIpv4AddressConfigMethod().getValue() == IpV4ConfigMethod.IPV4_CONFIG_DHCP )
    {
      values.add( new DocumentTableCell( Resource.getString( "ISCSI_DHCP" ) ) );
    }
    else if ( iscsiInterface.getIpv4Data().getIpv4AddressConfigMethod().getValue() == IpV4ConfigMethod.IPV4_CONFIG_STATIC )
    {
      values.add( new DocumentTableCell( Resource.getString( "ISCSI_STATIC" ) ) );
    }
    else
    {
      values.add( new DocumentTableCell( Resource.getString( "UNKNOWN" ) ) );
    }
  }

  /**
   * Writes the SAS host rows: card slot, optional degraded status, channel, ports, port status
   * with any miswire suffix, worldwide identifier, speeds, and part with revision.
   */
  private void populateSASHicInfo( Vector<DocumentTableCell> attributes, 
                                   Vector<DocumentTableCell> values,
                                   IoInterface ioInterface )
  {
    IOInterfaceTypeData ioInterfaceTypeData;
    SasInterface sasInterface;
    DocumentTableCell cell = null;
    String cellValue = null;
    ioInterfaceTypeData = ioInterface.getIoInterfaceTypeData();
    sasInterface = ioInterfaceTypeData.getSas(); 
    cell = new DocumentTableCell();
    cell.setText( Resource.getString( "CONTROLLER_HOST_IF" ) );
    cell.setAttributes( Font.BOLD );
    attributes.add( cell );
    values.add( new DocumentTableCell( Resource.getString( "CONTROLLER_HOST_IF_SAS" ) ) );    
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_CARD" ) ) );
    values.add( new DocumentTableCell( getHICSlotFor( sasInterface.getInterfaceRef() ) ) );
    cellValue = null;
    if( sasInterface.getIsDegraded() )
    {
      cellValue =
        Resource.getString( "PROFILE_CHANNEL_DEGRADED" );
    }          
    if( cellValue != null )
    {
      attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CHANNEL_STATUS" ) ) );
      values.add( new DocumentTableCell( cellValue ) );              
    }
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_CHANNEL" ) ) );
    cellValue = String.valueOf( sasInterface.getChannel() );
    values.add( new DocumentTableCell( cellValue ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_PORT" ) ) );
    values.add( new DocumentTableCell( JALUtil.getHostChannelPortsString( ioInterfaceTypeData, 
                m_Facade.getStorageArrayInfo() ) ) );
    attributes.add( new DocumentTableCell( "      " + Resource.getString( "PROFILE_CONTROLLER_STATUS" ) ) );
    cellValue = ( sasInterface.getIocPort().getMiswireType().getValue() != SasMiswireType.SAS_MISWIRE_NONE ) ?
                Resource.getString( "PROFILE_DASH" ) + Resource.getString( "PROFILE_CHANNEL_MISWIRE" ) : null;
    values.add( new DocumentTableCell( ControllerProfileUtils.getLinkStatus( sasInterface ) +
                ( cellValue == null ? EMPTY_STRING : cellValue ) ) );          
    attributes.add( new DocumentTableCell( "      " + Resource.getString( "PROFILE_CNTRL_WW_IDENTIFIER" ) ) );
    // The SAS port identifier bytes are shown as colon-separated hex by Convert.
    values.add( new DocumentTableCell( Convert.toHexWithColonSeparator(
                sasInterface.getIocPort().getPortTypeData().getPortIdentifier().getValue() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_MAX_SPEED" ) ) );
    cell = new DocumentTableCell();    
    cell.setText( SamUtilities.getInterfaceSpeedString( sasInterface.getMaximumInterfaceSpeed().getValue() ) );
    values.add( cell );            
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_CURRENT_SPEED" ) ) );
    cell = new DocumentTableCell();    
    cell.setText( SamUtilities.getInterfaceSpeedString( sasInterface.getCurrentInterfaceSpeed().getValue() ) );
    values.add( cell );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_PART" ) ) );
    cell = new DocumentTableCell();    
    cell.setText( MessageFormat.format( Resource.getString( "PROFILE_CNTRL_FIBRE_PART_TYPE_REVISION" ),
                  sasInterface.getPart(), Integer.valueOf( sasInterface.getRevision() ) ) );
    values.add( cell );    
  } 

  private void populateFCHicInfo( Vector<DocumentTableCell> attributes, 
                                  Vector<DocumentTableCell> values,
                                  IoInterface ioInterface )
  {
    IOInterfaceTypeData ioInterfaceTypeData;
    FibreInterface fibreInterface;
    DocumentTableCell cell = null;
    String cellValue = null;
    String speedString = null;
    ioInterfaceTypeData = ioInterface.getIoInterfaceTypeData();
    fibreInterface = ioInterfaceTypeData.getFibre();
    cell = new DocumentTableCell();
    cell.setText( Resource.getString( "CONTROLLER_HOST_IF" ) );
    cell.setAttributes( Font.BOLD );
    attributes.add( cell );
    // Uses the same provider value that addNvmeofProtocolProperties routes to
    // addNvmeofFCProperties, and decides both the header label and whether NVMe protocol rows are
    // appended at the end.
    boolean isNVMe = m_Facade.getStorageArrayInfo().isNvmeofHostIoInterfaceOfType(ioInterface, 6);
    String interfaceTypeString = isNVMe ? "CONTROLLER_HOST_IF_NVME_FC" : "CONTROLLER_HOST_IF_FIBRE";
    values.add( new DocumentTableCell( Resource.getString( interfaceTypeString ) ) );    
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_CARD" ) ) );
    values.add( new DocumentTableCell( getHICSlotFor( fibreInterface.getInterfaceRef() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_CHANNEL" ) ) );
    values.add( new DocumentTableCell( String.valueOf( fibreInterface.getChannel() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_PORT" ) ) );
    values.add( new DocumentTableCell( JALUtil.getHostChannelPortsString( ioInterfaceTypeData,
                m_Facade.getStorageArrayInfo() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_CURRENT_ID" ) ) );
    cellValue = SamUtilities.idToString( fibreInterface.getLoopID() );
    values.add( new DocumentTableCell( cellValue ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_PREFERRED_ID" ) ) );
    cellValue = SamUtilities.idToString( fibreInterface.getHardAddress() );
    values.add( new DocumentTableCell( cellValue ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_NL_PORT_ID" ) ) );
    // The port ID bytes are rendered with the true flag of byteToString, unlike the host board
    // GUID rendered with false.
    cellValue = SamUtilities.byteToString( fibreInterface.getPortId(), true );
    values.add( new DocumentTableCell( cellValue ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_MAX_SPEED" ) ) );
    speedString = SamUtilities.getInterfaceSpeedString( fibreInterface.getMaximumInterfaceSpeed().getValue() );
    cell = new DocumentTableCell();    
    cell.setText( speedString );
    values.add( cell );    
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_CURRENT_SPEED" ) ) );
    speedString = SamUtilities.getInterfaceSpeedString( fibreInterface.getCurrentInterfaceSpeed().getValue() );
    cell = new DocumentTableCell();    
    cell.setText( speedString );
    values.add( cell );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_SPEED_CONTROL" ) ) );
    values.add( new DocumentTableCell( SamUtilities.getInterfaceControlString( fibreInterface ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_LINK_STATUS" ) ) );
    values.add( new DocumentTableCell( FibreChannelUtils.getLinkStatus( fibreInterface ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_TOPOLOGY" ) ) );
    cell = new DocumentTableCell();    
    // Topology values outside the four handled ones show NOT_AVAILABLE.
    switch( fibreInterface.getTopology().getValue() )
    {
      case FibreTopologyType.FIBRE_TOPOLOGY_PTP:
        cell.setText( Resource.getString( "PROFILE_POINT_TO_POINT" ) );
        break;
      case FibreTopologyType.FIBRE_TOPOLOGY_FABRIC:
        cell.setText( Resource.getString( "PROFILE_FABRIC_ATTACH" ) );
        break;
      case FibreTopologyType.FIBRE_TOPOLOGY_ARB_LOOP:
        cell.setText( Resource.getString( "PROFILE_ARBITRATED_PRIVATE" ) );
        break;
      case FibreTopologyType.FIBRE_TOPOLOGY_FAB_LOOP:
        cell.setText( Resource.getString( "PROFILE_ARBITRATED_PUBLIC" ) );
        break;
      default:
        cell.setText(Resource.getString("NOT_AVAILABLE"));
        break;
    }
    
    values.add( cell );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_WW_PORT_NAME" ) ) );
    values.add( new DocumentTableCell( Convert.toHexWithColonSeparator( fibreInterface.getPortName() ) ) ); 
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_WW_NODE_NAME" ) ) );
    values.add( new DocumentTableCell( Convert.toHexWithColonSeparator( fibreInterface.getNodeName() ) ) ); 
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CNTRL_FIBRE_PART" ) ) );    
    cell = new DocumentTableCell();    
    cell.setText( MessageFormat.format( Resource.getString( "PROFILE_CNTRL_FIBRE_PART_TYPE_REVISION" ), 
                                        fibreInterface.getPart(), Integer.valueOf( fibreInterface.getRevision() ) ) );
    values.add( cell );
    
    // Only NVMe Fibre Channel ports add the command-protocol rows, taken from the interface's
    // protocol property list.
    if( isNVMe )
    {
      CommandProtocolProperties[] commandProtocolProperties = ioInterface.getCommandProtocolPropertiesList().getCommandProtocolProperties();
      addCommandProtocolInfo( commandProtocolProperties, attributes, values );
    }
  } 

  /**
   * Writes the iSCSI host rows: card, channel, port, link, MAC, duplex, speeds, controller part
   * data, TCP port, MTU, ping setting, then the IPv4 block, and the IPv6 block when the iSCSI IPv6
   * feature component is present.
   */
  private void populateISCSIHicInfo( Vector<DocumentTableCell> attributes, 
                                     Vector<DocumentTableCell> values,
                                     IoInterface ioInterface )
  {
    IOInterfaceTypeData ioInterfaceTypeData;
    IscsiInterface iscsiInterface;
    ioInterfaceTypeData = ioInterface.getIoInterfaceTypeData();
    iscsiInterface = ioInterfaceTypeData.getIscsi();
    attributes.add( new DocumentTableCell( Resource.getString( "CONTROLLER_HOST_IF" ) ) );
    values.add( new DocumentTableCell( Resource.getString( "CONTROLLER_HOST_IF_ISCSI" ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_CARD" ) ) );
    values.add( new DocumentTableCell( getHICSlotFor( iscsiInterface.getInterfaceRef() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_CHANNEL" ) ) );
    values.add( new DocumentTableCell( String.valueOf( iscsiInterface.getChannel() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_PORT" ) ) );
    values.add( new DocumentTableCell( getPortLabel( ioInterface, m_Facade.getStorageArrayInfo() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_LINK_STATUS" ) ) );
    values.add( new DocumentTableCell( getHicLinkStatus( iscsiInterface.getInterfaceData().getEthernetData().getLinkStatus().getValue() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "CONTROLLER_MAC_ADDRESS" ) ) );
    MacAddress macAddress = iscsiInterface.getInterfaceData().getEthernetData().getMacAddress();
    // A missing MAC value shows UNKNOWN instead of calling the formatter with null.
    if ( macAddress.getValue() != null ) 
    {
      values.add( new DocumentTableCell( SamUtilities.macAddressToString( macAddress.getValue() ) ) );
    }
    else
    {
      values.add( new DocumentTableCell( Resource.getString( "UNKNOWN" ) ) );        
    }
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_DUPLEX_MODE" ) ) );
    if ( iscsiInterface.getInterfaceData().getEthernetData().getFullDuplex() )
    {
      values.add( new DocumentTableCell( Resource.getString( "ISCSI_FULL_DUPLEX" ) ) );
    }
    else
    {
      values.add( new DocumentTableCell( Resource.getString( "ISCSI_HALF_DUPLEX" ) ) );
    }
    
    // The configured speed row is written only for ports without autoconfiguration support; the
    // current speed row below is always written.
    if ( !iscsiInterface.getInterfaceData().getEthernetData().getAutoconfigSupport() )
    {
      attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_CONFIGURED_PORT_SPEED" ) ) );
      Object[] oneArgument = new Object[ 1 ];
      if ( iscsiInterface.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().getValue() == InterfaceSpeed.SPEED_UNKNOWN )
      {
          values.add( new DocumentTableCell( Resource.getString( "ISCSI_SPEED_UNKNOWN" ) ) );
      }
      else
      {
        // The speed label from getInterfaceSpeed is inserted into the ISCSI_SPEED_FORMAT message,
        // while an unknown speed uses the plain unknown label instead.
        oneArgument[ 0 ] = String.valueOf( getInterfaceSpeed(
          iscsiInterface.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().getValue() ) );
        values.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "ISCSI_SPEED_FORMAT" ),
                                                                 oneArgument ) ) );
      }      
    }

    attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_CURRENT_PORT_SPEED" ) ) );
    Object[] oneArgument = new Object[ 1 ];
    if ( iscsiInterface.getInterfaceData().getEthernetData().getOperationalInterfaceSpeed().getValue() == InterfaceSpeed.SPEED_UNKNOWN )
    {
        values.add( new DocumentTableCell( Resource.getString( "ISCSI_SPEED_UNKNOWN" ) ) );
    }
    else
    {
      oneArgument[ 0 ] = String.valueOf( getInterfaceSpeed(
        iscsiInterface.getInterfaceData().getEthernetData().getOperationalInterfaceSpeed().getValue() ) );
      values.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "ISCSI_SPEED_FORMAT" ),
                                                               oneArgument ) ) );
    }

    InterfaceSpeed[] supportedIscsiSpeed = iscsiInterface.getInterfaceData().getEthernetData().getSupportedInterfaceSpeeds();
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_MAXIMUM_PORT_SPEED" ) ) );
    // A null or empty supported-speed list gives the unknown label and avoids calling
    // getMaxSupportedSpeed with nothing to compare.
    if ( null != supportedIscsiSpeed && 0 != supportedIscsiSpeed.length ) 
    {
      oneArgument[ 0 ] = getMaxSupportedSpeed( supportedIscsiSpeed );
      values.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "ISCSI_SPEED_FORMAT" ),
                                                               oneArgument ) ) );
    }
    else 
    {
      values.add( new DocumentTableCell( Resource.getString( "ISCSI_SPEED_UNKNOWN" ) ) );
    }
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_CONTROLLER" ) ) );
    // The iSCSI controller row is a heading, so its value cell is empty; the part rows follow
    // under it with a deeper indent.
    values.add( new DocumentTableCell() );
    attributes.add( new DocumentTableCell( "      " + Resource.getString( "PART_NUMBER" ) ) );
    values.add( new DocumentTableCell( iscsiInterface.getInterfaceData().getEthernetData().getPartData().getPartNumber() ) );
    attributes.add( new DocumentTableCell( "      " + Resource.getString( "SERIAL_NUMBER" ) ) );
    values.add( new DocumentTableCell( iscsiInterface.getInterfaceData().getEthernetData().getPartData().getSerialNumber() ) );
    attributes.add( new DocumentTableCell( "      " + Resource.getString( "ISCSI_FIRMWARE_REVISION" ) ) );
    values.add( new DocumentTableCell( iscsiInterface.getInterfaceData().getEthernetData().getPartData().getRevisionNumber() ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "TCP_LISTENING_PORT" ) ) );
    values.add( new DocumentTableCell( String.valueOf( iscsiInterface.getTcpListenPort() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_MAXIMUM_TRANSMISSION_UNIT" ) ) );
    oneArgument = new Object[ 1 ];
    oneArgument[ 0 ] = String.valueOf(
          iscsiInterface.getInterfaceData().getEthernetData().getMaximumFramePayloadSize() );
    values.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "ISCSI_MAXIMUM_TRANSMISSION_UNIT_FORMAT" ),
                                                             oneArgument ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_ICMP_PING_RESPONSES" ) ) );
    // The ping setting is array-wide, so every iSCSI port shows the same value.
    if ( m_Facade.getStorageArrayInfo().getIscsiEntityData().getIcmpPingResponseEnabled() )
    {
      values.add( new DocumentTableCell( Resource.getString( "ENABLED" ) ) );
    }
    else
    {
      values.add( new DocumentTableCell( Resource.getString( "DISABLED" ) ) );
    }
    
    String indentionString;
    // With the IPv6 feature present, the IPv4 rows sit under an IPv4 enabled row and use six
    // spaces; without it they use three and no IPv4 heading row is written.
    if ( VariationFactory.isComponentPresent( SoftwareComponentID.SW_FEATURE_ISCSI_IPV6 ) )
    {
      indentionString = "      ";
      attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_IPV4" ) ) );
      if ( iscsiInterface.getIpv4Enabled() )
      {
        values.add( new DocumentTableCell( Resource.getString( "ENABLED" ) ) );
      }
      else
      {
        values.add( new DocumentTableCell( Resource.getString( "DISABLED" ) ) );
      }
    }
    else
    {
      indentionString = "   ";
    }
    
    attributes.add( new DocumentTableCell( indentionString + 
                                           Resource.getString( "CONTROLLER_CONFIGURATION" ) ) );
    addISCSINetworkConfigValues( values, iscsiInterface );
    attributes.add( new DocumentTableCell( indentionString +
                                           Resource.getString( "IP_ADDRESS" ) ) );
    // JALUtil converts the raw address into a Java address object, and getHostAddress gives its
    // text form.
    values.add( new DocumentTableCell( 
                JALUtil.getJavaIPv4Address( 
                iscsiInterface.getIpv4Data().getIpv4AddressData().getIpv4Address()
              ).getHostAddress() ) );

    attributes.add( new DocumentTableCell( indentionString +
                                           "   " + Resource.getString( "ISCSI_CONFIGURATION_STATUS" ) ) );
    values.add( new DocumentTableCell( getConfigurationStatus(
                iscsiInterface.getIpv4Data().getIpv4AddressData().getConfigState().getValue() ) ) );
        
    attributes.add( new DocumentTableCell( indentionString +
                                           Resource.getString( "CONTROLLER_SUBNET_MASK" ) ) );
    values.add( new DocumentTableCell( JALUtil.getJavaIPv4Address(
                                       iscsiInterface.getIpv4Data().getIpv4AddressData().getIpv4SubnetMask()
                                     ).getHostAddress() ) );

    attributes.add( new DocumentTableCell( indentionString +
                                           Resource.getString( "CONTROLLER_GATEWAY" ) ) );
    values.add( new DocumentTableCell( JALUtil.getJavaIPv4Address(
                iscsiInterface.getIpv4Data().getIpv4AddressData().getIpv4GatewayAddress()
              ).getHostAddress() ) );

    attributes.add( new DocumentTableCell( indentionString +
                                           Resource.getString( "ISCSI_ETHERNET_PRIORITY" ) ) );
    if ( iscsiInterface.getIpv4Data().getIpv4OutboundPacketPriority().getIsEnabled() )
    {
      values.add( new DocumentTableCell( Resource.getString( "ENABLED" ) ) );
    }
    else
    {
      values.add( new DocumentTableCell( Resource.getString( "DISABLED" ) ) );
    }
    attributes.add( new DocumentTableCell( indentionString + 
                                           "   " + Resource.getString( "ISCSI_PRIORITY" ) ) );
    values.add( new DocumentTableCell( String.valueOf(
                iscsiInterface.getIpv4Data().getIpv4OutboundPacketPriority().getValue() ) ) );

    attributes.add( new DocumentTableCell( indentionString + 
                                           Resource.getString( "ISCSI_VIRTUAL_LAN" ) ) );
    if ( iscsiInterface.getIpv4Data().getIpv4VlanId().getIsEnabled() )
    {
      values.add( new DocumentTableCell( Resource.getString( "ENABLED" ) ) );
    }
    else
    {
      values.add( new DocumentTableCell( Resource.getString( "DISABLED" ) ) );
    }

    attributes.add( new DocumentTableCell( indentionString + "   " + Resource.getString( "ISCSI_VLAN_ID" ) ) );
    values.add( new DocumentTableCell( String.valueOf( iscsiInterface.getIpv4Data().getIpv4VlanId().getValue() ) ) );

    if( VariationFactory.isComponentPresent( SoftwareComponentID.SW_FEATURE_ISCSI_IPV6 ) )
    {
      attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_IPV6" ) ) );

      if ( iscsiInterface.getIpv6Enabled() )
      {
        values.add( new DocumentTableCell( Resource.getString( "ENABLED" ) ) );
      }
      else
      {
        values.add( new DocumentTableCell( Resource.getString( "DISABLED" ) ) );
      }

      attributes.add( new DocumentTableCell( "      " + Resource.getString( "ISCSI_AUTO_CONFIGURATION" ) ) );
      if ( iscsiInterface.getIpv6Data().getIpv6AddressConfigMethod().getValue() == IpV6ConfigMethod.IPV6_CONFIG_STATELESS )
      {
        values.add( new DocumentTableCell( Resource.getString( "ENABLED" ) ) );
      }
      else
      {
        values.add( new DocumentTableCell( Resource.getString( "DISABLED" ) ) );
      }

      attributes.add( new DocumentTableCell( "      " + Resource.getString( "ISCSI_LOCAL_IP_ADDRESS" ) ) );
      // Only the first local IPv6 address is shown; its status row is added only when that address
      // exists, and otherwise the value is UNKNOWN with no status row.
      if ( iscsiInterface.getIpv6Data().getIpv6LocalAddresses() != null &&
           iscsiInterface.getIpv6Data().getIpv6LocalAddresses().length > 0 )
      {
        values.add( new DocumentTableCell( JALUtil.getJavaIPv6Address( 
                                           iscsiInterface.getIpv6Data().getIpv6LocalAddresses()[ 0 ].getAddress()
                                         ).getHostAddress() ) );

        attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_CONFIGURATION_STATUS" ) ) );
        values.add( new DocumentTableCell( getConfigurationStatus( 
                                           iscsiInterface.getIpv6Data().getIpv6LocalAddresses()[ 0 ].getAddressState()
                                                         .getInterfaceAddressState().getValue() ) ) );
      }
      else
      {
        values.add( new DocumentTableCell( Resource.getString( "UNKNOWN" ) ) );
      }

      // The first two routable addresses fill two fixed rows; each missing one shows UNKNOWN
      // without a status row.
      attributes.add( new DocumentTableCell( "      " + Resource.getString( "ISCSI_ROUTABLE_IP_ADDRESS_1" ) ) );
      if ( iscsiInterface.getIpv6Data().getIpv6RoutableAddresses() != null && 
           iscsiInterface.getIpv6Data().getIpv6RoutableAddresses().length > 0 )
      {
        values.add( new DocumentTableCell( JALUtil.getJavaIPv6Address( 
                                           iscsiInterface.getIpv6Data().getIpv6RoutableAddresses()[ 0 ].getAddress()
                                         ).getHostAddress() ) );

        attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_CONFIGURATION_STATUS" ) ) );
        values.add( new DocumentTableCell( getConfigurationStatus( 
                                           iscsiInterface.getIpv6Data().getIpv6RoutableAddresses()[ 0 ].getAddressState()
                                                         .getInterfaceAddressState().getValue() ) ) );
      }
      else
      {
        values.add( new DocumentTableCell( Resource.getString( "UNKNOWN" ) ) );
      }
      
      attributes.add( new DocumentTableCell( "      " + Resource.getString( "ISCSI_ROUTABLE_IP_ADDRESS_2" ) ) );
      if ( iscsiInterface.getIpv6Data().getIpv6RoutableAddresses() != null && 
           iscsiInterface.getIpv6Data().getIpv6RoutableAddresses().length > 1 )
      {
        values.add( new DocumentTableCell( JALUtil.getJavaIPv6Address( 
                                           iscsiInterface.getIpv6Data().getIpv6RoutableAddresses()[ 1 ].getAddress()
                                         ).getHostAddress() ) );

        attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_CONFIGURATION_STATUS" ) ) );
        values.add( new DocumentTableCell( getConfigurationStatus( 
                                           iscsiInterface.getIpv6Data().getIpv6RoutableAddresses()[ 1 ].getAddressState()
                                                         .getInterfaceAddressState().getValue() ) ) );
      }
      else
      {
        values.add( new DocumentTableCell( Resource.getString( "UNKNOWN" ) ) );
      }

      attributes.add( new DocumentTableCell( "      " + Resource.getString( "ISCSI_PORT_ROUTER_IP_ADDRESS" ) ) );
      values.add( new DocumentTableCell( JALUtil.getJavaIPv6Address( 
                                         iscsiInterface.getIpv6Data().getIpv6PortRouterAddress().getAddress() 
                                       ).getHostAddress() ) );

      attributes.add( new DocumentTableCell( "      " + Resource.getString( "ISCSI_ETHERNET_PRIORITY" ) ) );
      if ( iscsiInterface.getIpv6Data().getIpv6OutboundPacketPriority().getIsEnabled() )
      {
        values.add( new DocumentTableCell( Resource.getString( "ENABLED" ) ) );
      }
      else
      {
        values.add( new DocumentTableCell( Resource.getString( "DISABLED" ) ) );
      }

      attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_PRIORITY" ) ) );
      values.add( new DocumentTableCell( String.valueOf( 
                                         iscsiInterface.getIpv6Data().getIpv6OutboundPacketPriority().getValue() ) ) );

      attributes.add( new DocumentTableCell( "      " + Resource.getString( "ISCSI_VIRTUAL_LAN" ) ) );
      if ( iscsiInterface.getIpv6Data().getIpv6VlanId().getIsEnabled() )
      {
        values.add( new DocumentTableCell( Resource.getString( "ENABLED" ) ) );
      }
      else
      {
        values.add( new DocumentTableCell( Resource.getString( "DISABLED" ) ) );
      }

      attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_VLAN_ID" ) ) );
      values.add( new DocumentTableCell( String.valueOf( iscsiInterface.getIpv6Data().getIpv6VlanId().getValue() ) ) );

      attributes.add( new DocumentTableCell( "      " + Resource.getString( "ISCSI_HOP_LIMIT" ) ) );
      values.add( new DocumentTableCell( String.valueOf( iscsiInterface.getIpv6Data().getIpv6HopLimit() ) ) );

      attributes.add( new DocumentTableCell( "      " + Resource.getString( "ISCSI_NEIGHBOR_DISCOVERY" ) ) );
      values.add( new DocumentTableCell() );

      attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_REACHABLE_TIME" ) ) );
      oneArgument = new Object[ 1 ];
      oneArgument[ 0 ] = String.valueOf( iscsiInterface.getIpv6Data().getIpv6NdReachableTime() );
      // All three neighbor-discovery timers use the ISCSI_REACHABLE_TIME_FORMAT message for their
      // values.
      values.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "ISCSI_REACHABLE_TIME_FORMAT" ), oneArgument ) ) );

      attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_RETRANSMIT_TIME" ) ) );
      oneArgument = new Object[ 1 ];
      oneArgument[ 0 ] = String.valueOf( iscsiInterface.getIpv6Data().getIpv6NdRetransmitTime() );
      values.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "ISCSI_REACHABLE_TIME_FORMAT" ), oneArgument ) ) );

      attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_STALE_TIMEOUT" ) ) );
      oneArgument = new Object[ 1 ];
      oneArgument[ 0 ] = String.valueOf( iscsiInterface.getIpv6Data().getIpv6NdStaleTimeout() );
      values.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "ISCSI_REACHABLE_TIME_FORMAT" ), oneArgument ) ) );
    }

    // The duplicate-address-detection count is added after the neighbor-discovery rows under the
    // same feature check, at the nine-space indent.
    if( VariationFactory.isComponentPresent( SoftwareComponentID.SW_FEATURE_ISCSI_IPV6 ) )
    {
      attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_DUPLICATE_ADDRESS_DETECTION_TRANSMIT_COUNT" ) ) );
      values.add( new DocumentTableCell( 
                  String.valueOf( iscsiInterface.getIpv6Data().getIpv6DuplicateAddressDetectionAttempts() ) ) );
    }
  }
  
  /**
   * Renders an iSER port. A type other than iSCSI is only traced and adds no rows. When
   * SamUtilities can build an InfiniBand view of the port, that view is rendered by
   * populateIbHicInfo; otherwise a short iSER block with card, channel and port is written.
   */
  private void populateIserHicInfo( Vector<DocumentTableCell> attributes, 
                                    Vector<DocumentTableCell> values,
                                    IoInterface ioInterface )
  {
    if ( ioInterface.getIoInterfaceTypeData().getInterfaceType().getValue() != IOInterfaceType.IO_IF_ISCSI )
    {
      TRACE_COMPONENT.println( Level.WARNING,
                               "iSER iSCSI HIC {0} with IoInterfaceTypeData not iSCSI",
                               new ManagementObjectReference(ioInterface.getInterfaceRef() ) );
      return;
    }
    
    IoInterface newIbInterface = SamUtilities.buildIserIbIoInterface( ioInterface, m_Facade.getStorageArrayInfo() );
    if ( newIbInterface == null )
    {
      IscsiInterface iscsiInterface = ioInterface.getIoInterfaceTypeData().getIscsi();
      DocumentTableCell cell = new DocumentTableCell();
      cell.setText( Resource.getString( "CONTROLLER_HOST_IF" ) );
      cell.setAttributes( Font.BOLD );
      attributes.add( cell );
      values.add( new DocumentTableCell( Resource.getString( "CONTROLLER_HOST_IF_ISER" ) ) );
      attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_CARD" ) ) );
      values.add( new DocumentTableCell( getHICSlotFor( iscsiInterface.getInterfaceRef() ) ) );
      attributes.add( new DocumentTableCell( "   " + Resource.getString( "IB_HOST_INTERFACE_CHANNEL" ) ) );    
      values.add( new DocumentTableCell( String.valueOf( iscsiInterface.getChannel() ) ) );
      attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_PORT" ) ) );
      values.add( new DocumentTableCell( getPortLabel( ioInterface, m_Facade.getStorageArrayInfo() ) ) );
    }
    else
    {
      populateIbHicInfo( attributes, values, newIbInterface );
    }
  }

  /**
   * Writes the InfiniBand host rows, then the command-protocol rows for NVMe- or iSER-capable
   * ports. The header label prefers NVMe over iSER over plain InfiniBand when several flags are
   * set.
   */
  private void populateIbHicInfo( Vector<DocumentTableCell> attributes, 
                                  Vector<DocumentTableCell> values,
                                  IoInterface ioInterface )
  {
    IOInterfaceTypeData ioInterfaceTypeData;
    IbInterface ibInterface;
    DocumentTableCell cell = null;

    assert ioInterface != null;
    assert attributes != null;
    assert values != null;
    
    ioInterfaceTypeData = ioInterface.getIoInterfaceTypeData();
    ibInterface = ioInterfaceTypeData.getIb();
    cell = new DocumentTableCell();
    cell.setText( Resource.getString( "CONTROLLER_HOST_IF" ) );
    cell.setAttributes( Font.BOLD );
    attributes.add( cell );

    if ( ibInterface.getIsNVMeSupported() )
    {
      values.add( new DocumentTableCell( Resource.getString( "CONTROLLER_HOST_IF_NVME_IB" ) ) );
    }
    else if ( ibInterface.getIsISERSupported() )
    {
      values.add( new DocumentTableCell( Resource.getString( "CONTROLLER_HOST_IF_ISER" ) ) );
    }
    else
    {
      values.add( new DocumentTableCell( Resource.getString( "CONTROLLER_HOST_IF_IB" ) ) );
    }
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_CARD" ) ) );
    values.add( new DocumentTableCell( getHICSlotFor( ibInterface.getInterfaceRef() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "IB_HOST_INTERFACE_CHANNEL" ) ) );    
    values.add( new DocumentTableCell( String.valueOf( ibInterface.getChannel() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_PORT" ) ) );
    values.add( new DocumentTableCell( getPortLabel( ioInterface, m_Facade.getStorageArrayInfo() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "IB_HOST_INTERFACE_LOCAL_IDENTIFIER" ) ) );
    values.add( new DocumentTableCell( SamUtilities.idToString( ibInterface.getLocalIdentifier().getValue() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "IB_HOST_INTERFACE_GLOBAL_IDENTIFIER" ) ) );
    values.add( new DocumentTableCell( SamUtilities.guidToHexadecimalString( ibInterface.getGlobalIdentifier().getValue() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "IB_HOST_INTERFACE_SUPPORTED_DATA_RATES" ) ) );
    List<String> supportedIbSpeeds = new ArrayList<String>();
    // Supported speeds are joined with ", "; an empty list leaves the UNKNOWN label rather than an
    // empty value.
    for( int i = 0; i < ibInterface.getSupportedSpeed().length; i++ )
    {
      supportedIbSpeeds.add ( SamUtilities.getInterfaceSpeedString( ibInterface.getSupportedSpeed()[ i ].getValue() ) );
    }
    String supportedIbSpeedsDisplayString =  Resource.getString( "UNKNOWN" );
    if( !supportedIbSpeeds.isEmpty() )
    {
      supportedIbSpeedsDisplayString = SharedUtilities.join( supportedIbSpeeds, COMMA_SPACE );
    }
    values.add( new DocumentTableCell( supportedIbSpeedsDisplayString ));
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "IB_HOST_INTERFACE_CURRENT_DATA_RATE" ) ) );
    values.add( new DocumentTableCell( SamUtilities.getInterfaceSpeedString( ibInterface.getCurrentSpeed().getValue() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "IB_HOST_INTERFACE_SUPPORTED_LINK_WIDTH" ) ) );
    List<String> supportedLinkWidths = new ArrayList<String>();
    for( int i = 0; i < ibInterface.getSupportedLinkWidth().length; i++ )
    {
      supportedLinkWidths.add (ControllerProfileUtils.getIBLinkWidth( ibInterface.getSupportedLinkWidth()[ i ].getValue() ) ) ;   
    }
    String supportedLinkWidthsDisplayString =  Resource.getString( "UNKNOWN" );
    if( !supportedLinkWidths.isEmpty() )
    {
      supportedLinkWidthsDisplayString = SharedUtilities.join( supportedLinkWidths, COMMA_SPACE );
    }
    values.add( new DocumentTableCell(supportedLinkWidthsDisplayString ));
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "IB_HOST_INTERFACE_CURRENT_LINK_WIDTH" ) ) );
    values.add( new DocumentTableCell( ControllerProfileUtils.getIBLinkWidth( ibInterface.getCurrentLinkWidth().getValue() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "IB_HOST_INTERFACE_MAX_DATA_VIRTUAL_LANES" ) ) );
    values.add( new DocumentTableCell( String.valueOf( ibInterface.getMaximumDataVirtualLanes() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "IB_HOST_INTERFACE_CURRENT_DATA_VIRTUAL_LANES" ) ) );
    values.add( new DocumentTableCell( String.valueOf( ibInterface.getCurrentDataVirtualLanes() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "IB_HOST_INTERFACE_MAX_TRANSMISSION_PACKET" ) ) );
    values.add( new DocumentTableCell( String.valueOf( ibInterface.getMaximumTransmissionUnit() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "IB_HOST_INTERFACE_LINK_STATUS" ) ) );
    values.add( new DocumentTableCell( String.valueOf( getIBLinkState( ibInterface ) ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "IB_HOST_INTERFACE_PORT_STATUS" ) ) );
    values.add( new DocumentTableCell( SamUtilities.getIbPhysPortStateString( ibInterface.getPhysPortState().getValue() ) ) );

    // The port type is derived from this interface, the controller's full host interface list and
    // the channel; an empty result means no port type row is written.
    String portTypeString = SamUtilities.getPortTypeString( ioInterface, m_Facade.getStorageArrayInfo().getHostIoInterfacesForController( ioInterface.getControllerRef() ), ibInterface.getChannel() );
    if( portTypeString.length() > 0 )
    {
        attributes.add( new DocumentTableCell( "   " + Resource.getString( "PORT_TYPE" ) ) );
        values.add( new DocumentTableCell( portTypeString ) );
    }

    if ( ibInterface.getIsNVMeSupported() || ibInterface.getIsISERSupported() )
    {
      CommandProtocolProperties[] commandProtocolProperties = ioInterface.getCommandProtocolPropertiesList().getCommandProtocolProperties();
      addCommandProtocolInfo( commandProtocolProperties, attributes, values );
    }
  }
  
  /**
   * Writes the NVMe over RoCE host rows. Every detail row reads the EthernetIoInterfaceInfo looked
   * up by this interface's reference, so that lookup must succeed. The ICMP ping row always shows
   * ENABLED.
   */
  private void populateNvmeRoceHicInfo( Vector<DocumentTableCell> attributes, 
                                        Vector<DocumentTableCell> values,
                                        IoInterface ioInterface )
  {
    IOInterfaceTypeData ioInterfaceTypeData;
    
    assert attributes != null;
    assert values != null;

    ioInterfaceTypeData = ioInterface.getIoInterfaceTypeData();
    EthernetIoInterface ethernetIoInterface = ioInterfaceTypeData.getEthernet();
    EthernetIoInterfaceInfo ethernetIoInterfaceInfo =
        m_Facade.getStorageArrayInfo().getEthernetIoInterfaceInfoFor( ethernetIoInterface.getInterfaceRef() );
    attributes.add( new DocumentTableCell( Resource.getString( "CONTROLLER_HOST_IF" ) ) );
    values.add( new DocumentTableCell( Resource.getString( "CONTROLLER_HOST_IF_NVME_ROCE" ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "HOST_INTERFACE_CARD" ) ) );
    values.add( new DocumentTableCell( getHICSlotFor( ethernetIoInterfaceInfo.getInterfaceRef() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_CHANNEL" ) ) );
    values.add( new DocumentTableCell( String.valueOf( ethernetIoInterfaceInfo.getChannel() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "PROFILE_CONTROLLER_PORT" ) ) );
    values.add( new DocumentTableCell( getPortLabel( ioInterface, m_Facade.getStorageArrayInfo() ) ) );
    attributes.add( new DocumentTableCell( "   " + Resource.getString( "CONTROLLER_LINK_STATUS" ) ) );
    values.add( new DocumentTableCell( getHicLinkStatus(
                ethernetIoInterfaceInfo.getInterfaceData().getEthernetData().getLinkStatus().getValue() ) ) );

    attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_SUPPORTED_PORT_SPEED" ) ) );
    String supportedSpeedsString;
    List<String> supportedSpeeds = new ArrayList<String>();
    InterfaceSpeed[] supportedInterfaceSpeed = ethernetIoInterfaceInfo.getInterfaceData().getEthernetData().getSupportedInterfaceSpeeds();
    supportedSpeedsString = Resource.getString( "UNKNOWN" );
    for( InterfaceSpeed interfaceSpeed: supportedInterfaceSpeed )
    {
      supportedSpeeds.add( SamUtilities.getInterfaceSpeedString( interfaceSpeed.getValue() ) );
    }

    if( !supportedSpeeds.isEmpty() )
    {
      supportedSpeedsString = SharedUtilities.join( supportedSpeeds, COMMA_SPACE );
    }
    values.add( new DocumentTableCell( supportedSpeedsString ) );

    attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_CONFIGURED_PORT_SPEED" ) ) );
    values.add( new DocumentTableCell( SamUtilities.getInterfaceSpeedString
                                   ( ethernetIoInterfaceInfo.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().getValue() ) ) );

    attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_CURRENT_PORT_SPEED" ) ) );
    values.add( new DocumentTableCell( SamUtilities.getInterfaceSpeedString
                                   ( ethernetIoInterfaceInfo.getInterfaceData().getEthernetData().getOperationalInterfaceSpeed().getValue() ) ) );

    attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_MAXIMUM_TRANSMISSION_UNIT" ) ) );
    values.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "ISCSI_MAXIMUM_TRANSMISSION_UNIT_FORMAT" ),
                String.valueOf( ethernetIoInterfaceInfo.getInterfaceData().getEthernetData().getMaximumFramePayloadSize() ) ) ) );

    attributes.add( new DocumentTableCell( "   " + Resource.getString( "CONTROLLER_MAC_ADDRESS" ) ) );
    values.add( new DocumentTableCell( SamUtilities.macAddressToString(
                                       ethernetIoInterfaceInfo.getInterfaceData().getEthernetData().getMacAddress().getValue() ) ) );

    attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_DUPLEX_MODE" ) ) );
    String duplexMode = ethernetIoInterfaceInfo.getInterfaceData().getEthernetData().getFullDuplex() ?
                       Resource.getString( "ISCSI_FULL_DUPLEX" ) : Resource.getString( "ISCSI_HALF_DUPLEX" );
    values.add( new DocumentTableCell( duplexMode ) );

    attributes.add( new DocumentTableCell( "   " + Resource.getString( "ISCSI_ICMP_PING_RESPONSES" ) ) );
    values.add( new DocumentTableCell( Resource.getString( "ENABLED" ) ) );

    // The command-protocol list comes from the IoInterface held by the looked-up info, not from
    // the ioInterface argument.
    CommandProtocolProperties commandProtocolProperties[] = ethernetIoInterfaceInfo.getIoInterface().getCommandProtocolPropertiesList()
                                                                                   .getCommandProtocolProperties();
    addCommandProtocolInfo( commandProtocolProperties, attributes, values );
  }

  /**
   * Appends each protocol entry's rows, with one blank row between entries and none before the
   * first.
   */
  private void addCommandProtocolInfo( CommandProtocolProperties[] commandProtocolProperties, 
                                       Vector<DocumentTableCell> attributes, 
                                       Vector<DocumentTableCell> values )
  {
      for( int i = 0; i < commandProtocolProperties.length; i++ )
      {
          if( i > 0 )
          {
              // Add an empty line
              attributes.add( new DocumentTableCell() );
              values.add( new DocumentTableCell() );
          }
          addCommandProtocolProperties( commandProtocolProperties[ i ], attributes, values );
      }
  }

  /**
   * Dispatches on the command protocol value. SCSI adds rows only for the iSER protocol type, NVMe
   * adds a protocol row and its NVMe details, and any other value is traced, asserts when
   * assertions are enabled, and otherwise adds nothing.
   */
  private void addCommandProtocolProperties( CommandProtocolProperties commandProtocolProperties, 
                                             Vector<DocumentTableCell> attributes, 
                                             Vector<DocumentTableCell> values )
  {
    assert commandProtocolProperties != null;
    assert attributes != null;
    assert values != null;

    int commandProtocol = commandProtocolProperties.getCommandProtocol().getValue();
    SCSICommandProtocolProperties properties;
    switch( commandProtocol )
    {
    case 1:
      properties = commandProtocolProperties.getScsiProperties();
      if( properties.getScsiProtocolType().getValue() == SCSIProtocolType.SCSI_PROTOCOL_ISER )
      {
        addIserProtocolProperties( properties.getIserProperties(), attributes, values );
      }
      break;
    case 2:
    {
      attributes.add( new DocumentTableCell( "   " + Resource.getString( "COMMAND_PROTOCOL" ) ) );
      // The label uses getCommandProtocolString, which names this value NVME.
      values.add( new DocumentTableCell( getCommandProtocolString( commandProtocol ) ) );
      addNvmeCommandProtocolProperties( commandProtocolProperties.getNvmeProperties(), attributes, values );
      break;
    }
    default:
      TRACE_COMPONENT.println( Level.WARNING, "Unhandled command protocol: {0}", commandProtocol );
      assert( false ) : commandProtocol;
    }
  }

  /**
   * The first command set value adds no rows, the second adds NVMe-oF provider rows, and any other
   * value is traced and asserted.
   */
  private void addNvmeCommandProtocolProperties( NVMeCommandProtocolProperties nvmeCommandProtocolProperties,
                                                 Vector<DocumentTableCell> attributes,
                                                 Vector<DocumentTableCell> values )
  {
    assert nvmeCommandProtocolProperties != null;
    assert attributes != null;
    assert values != null;
    int commandSetType = nvmeCommandProtocolProperties.getCommandSet().getValue();
    switch( commandSetType )
    {
    case 1:
      break;
    case 2:
      addNvmeofProtocolProperties( nvmeCommandProtocolProperties.getNvmeofProperties(), attributes, values );
      break;
    default:
      TRACE_COMPONENT.println( Level.WARNING, "Unhandled command set type: {0}", commandSetType );
      assert( false ) : commandSetType;
    }
  }

  /**
   * The RDMA provider row is always added, even for a provider with no detail branch, so every
   * NVMe-oF port shows its provider.
   */
  private void addNvmeofProtocolProperties( NVMeoFProtocolProperties nvmeofProtocolProperties,
                                            Vector<DocumentTableCell> attributes,
                                            Vector<DocumentTableCell> values )
  {
    assert nvmeofProtocolProperties != null;
    assert attributes != null;
    assert values != null;
    int rdmaProvider = nvmeofProtocolProperties.getProvider().getValue();
    attributes.add( new DocumentTableCell( "      " + Resource.getString( "RDMA_PROVIDER" ) ) );
    values.add( new DocumentTableCell( getNvmeofRdmaProviderString( rdmaProvider ) ) );
    switch( rdmaProvider )
    {
    case 6:
      addNvmeofFCProperties( nvmeofProtocolProperties.getFcProperties(), attributes, values );
      break;
    case 2:
      addNvmeofInfinibandProperties( nvmeofProtocolProperties.getIbProperties(), attributes, values );
      break;
    case 4:
      addNvmeofRocev2Properties( nvmeofProtocolProperties.getRoceV2Properties(), attributes, values );
      break;
    default:
      TRACE_COMPONENT.println( Level.WARNING, "Unhandled RDMA provider: {0}", rdmaProvider );
      assert( false ) : rdmaProvider;
    }

  }

  /**
   * The boolean and the length are rendered with String.valueOf, so the flag reads true or false
   * rather than a localized yes or no.
   */
  private void addNvmeofFCProperties( NVMeoFFibreChannelProperties fibreChannelProperties,
                                      Vector<DocumentTableCell> attributes,
                                      Vector<DocumentTableCell> values )
  {
    assert fibreChannelProperties != null;
    assert attributes != null;
    assert values != null;

    attributes.add( new DocumentTableCell( "      " + Resource.getString( "FIRST_BURST_DATA_SUPPORTED" ) ) );
    values.add( new DocumentTableCell( String.valueOf( fibreChannelProperties.getFirstBurstDataSupported() ) ) );

    attributes.add( new DocumentTableCell( "      " + Resource.getString( "FIRST_BURST_DATA_LENGTH" ) ) );
    values.add( new DocumentTableCell( String.valueOf( fibreChannelProperties.getFirstBurstDataLength() ) ) );
  }

  /**
   * Adds the listening port and the IP address that SamUtilities formats from the address data.
   */
  private void addNvmeofInfinibandProperties( NVMeoFInfinibandProperties ibPropertiesrotocol,
                                              Vector<DocumentTableCell> attributes,
                                              Vector<DocumentTableCell> values )
  {
    assert ibPropertiesrotocol != null;
    assert attributes != null;
    assert values != null;

    attributes.add( new DocumentTableCell( "      " + Resource.getString( "TCP_LISTENING_PORT" ) ) );
    values.add( new DocumentTableCell( String.valueOf( ibPropertiesrotocol.getListeningPort() ) ) );

    attributes.add( new DocumentTableCell( "      " + Resource.getString( "IP_ADDRESS" ) ) );
    values.add( new DocumentTableCell( SamUtilities.getIpAddressForIpvxAddressData( ibPropertiesrotocol.getIpAddressData() ) ) );
  }

  /**
   * Writes the RoCE v2 listener, IPv4 and IPv6 rows. The IPv4 details come only when the IPv4 data
   * is non-null, but the IPv6 data and its router address are used without a null check.
   */
  private void addNvmeofRocev2Properties( NVMeoFRoceV2Properties roceV2Properties,
                                          Vector<DocumentTableCell> attributes,
                                          Vector<DocumentTableCell> values )
  {
    assert roceV2Properties != null;
    assert attributes != null;
    assert values != null;

    attributes.add( new DocumentTableCell( "      " + Resource.getString( "TCP_LISTENING_PORT" ) ) );
    values.add( new DocumentTableCell( String.valueOf( roceV2Properties.getListeningPort() ) ) );

    attributes.add( new DocumentTableCell( "      " + Resource.getString( "ISCSI_IPV4" ) ) );
    String ipv4Enabled = roceV2Properties.getIpv4Enabled() ? Resource.getString( "ENABLED" ) : Resource.getString( "DISABLED" );
    values.add( new DocumentTableCell( ipv4Enabled ) );
    InternetProtocolV4Data ipv4Data = roceV2Properties.getIpv4Data();
    addIpv4DataInfo( ipv4Data, attributes, values );

    attributes.add( new DocumentTableCell( "      " + Resource.getString( "ISCSI_IPV6" ) ) );
    String ipv6Enabled = roceV2Properties.getIpv6Enabled() ? Resource.getString( "ENABLED" ) : Resource.getString( "DISABLED" );
    values.add( new DocumentTableCell( ipv6Enabled ) );
    InternetProtocolV6Data ipv6Data = roceV2Properties.getIpv6Data();
    attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_AUTO_CONFIGURATION" ) ) );
    String ipv6AddressConfigMethod = ipv6Data.getIpv6AddressConfigMethod().getValue() == IpV6ConfigMethod.IPV6_CONFIG_STATELESS ? Resource.getString( "ENABLED" )
                                     : Resource.getString( "DISABLED" );
    values.add( new DocumentTableCell( ipv6AddressConfigMethod ) );

    attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_LOCAL_IP_ADDRESS" ) ) );
    IpV6AddressData[] ipv6Addresses = ipv6Data.getIpv6LocalAddresses();
    // The label row is added here and addIpv6AddressInfo supplies its value, plus a status pair
    // when the address exists, which keeps the two vectors aligned.
    addIpv6AddressInfo( ipv6Addresses != null && ipv6Addresses.length > 0 ? ipv6Addresses[ 0 ] : null, attributes, values );

    IpV6AddressData[] ipv6RoutableAddresses = ipv6Data.getIpv6RoutableAddresses();
    attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_ROUTABLE_IP_ADDRESS_1" ) ) );
    addIpv6AddressInfo( ipv6RoutableAddresses != null && ipv6RoutableAddresses.length > 0 ? ipv6RoutableAddresses[ 0 ] : null,
                        attributes, values );

    attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_ROUTABLE_IP_ADDRESS_2" ) ) );
    addIpv6AddressInfo( ipv6RoutableAddresses != null && ipv6RoutableAddresses.length > 1 ? ipv6RoutableAddresses[ 1 ] : null,
                        attributes, values );

    attributes.add( new DocumentTableCell( "         " + Resource.getString( "ISCSI_PORT_ROUTER_IP_ADDRESS" ) ) );
    IpV6AddressData ipv6RouterAddress = ipv6Data.getIpv6PortRouterAddress();
    values.add( new DocumentTableCell( JALUtil.getJavaIPv6Address( ipv6RouterAddress.getAddress() ).getHostAddress() ) );

    attributes.add( new DocumentTableCell( "            " + Resource.getString( "ISCSI_CONFIGURATION_STATUS" ) ) );
    values.add( new DocumentTableCell( getRouterConfigurationStatus( ipv6RouterAddress.getAddressState()
                                                                                      .getRouterAddressState().getValue() ) ) );
  }

  /**
   * Writes the iSER IPv4 configuration, address and status; every method other than DHCP is
   * labelled STATIC, with no UNKNOWN case.
   */
  private void addIserProtocolProperties( SCSIIserProperties scsiIserProperties,
                                          Vector<DocumentTableCell> attributes,
                                          Vector<DocumentTableCell> values )
  {
    assert scsiIserProperties != null;
    assert attributes != null;
    assert values != null;
    InternetProtocolV4Data ipv4Data = scsiIserProperties.getIpv4Data();

    attributes.add( new DocumentTableCell( "   " + Resource.getString( "CONTROLLER_CONFIGURATION" ) ) );
    String ipv4AddressConfigMethod = ipv4Data.getIpv4AddressConfigMethod().getValue() == IpV4ConfigMethod.IPV4_CONFIG_DHCP
                                     ? Resource.getString( "ISCSI_DHCP" ) : Resource.getString( "ISCSI_STATIC" );
    values.add( new DocumentTableCell( ipv4AddressConfigMethod ) );

    attributes.add( new DocumentTableCell( "   " + Resource.getString( "IP_ADDRESS" ) ) );
    values.add( new DocumentTableCell( JALUtil.getJavaIPv4Address( ipv4Data.getIpv4AddressData()
                                                                           .getIpv4Address() ).getHostAddress() ) );
    attributes.add( new DocumentTableCell( "      " + Resource.getString( "ISCSI_CONFIGURATION_STATUS" ) ) );
    values.add( new DocumentTableCell( getConfigurationStatus( ipv4Data.getIpv4AddressData().getConfigState().getValue() ) ) );
  }

  /**
   * A null IPv4 block adds no rows at all, so no label is left without a value.
   */
  private void addIpv4DataInfo( InternetProtocolV4Data ipv4Data, Vector<DocumentTableCell> attributes, Vector<DocumentTableCell> values )
  {
    if( ipv4Data != null )
    {
      attributes.add( new DocumentTableCell( "         " + Resource.getString( "CONTROLLER_CONFIGURATION" ) ) );
      String ipv4AddressConfigMethod = ipv4Data.getIpv4AddressConfigMethod().getValue() == IpV4ConfigMethod.IPV4_CONFIG_DHCP
                                       ? Resource.getString( "ISCSI_DHCP" ) : Resource.getString( "ISCSI_STATIC" );
      values.add( new DocumentTableCell( ipv4AddressConfigMethod ) );

      attributes.add( new DocumentTableCell( "         " + Resource.getString( "IP_ADDRESS" ) ) );
      values.add( new DocumentTableCell( JALUtil.getJavaIPv4Address( ipv4Data.getIpv4AddressData()
                                                                             .getIpv4Address() ).getHostAddress() ) );
      attributes.add( new DocumentTableCell( "            " + Resource.getString( "ISCSI_CONFIGURATION_STATUS" ) ) );
      values.add( new DocumentTableCell( getConfigurationStatus( ipv4Data.getIpv4AddressData().getConfigState().getValue() ) ) );

      attributes.add( new DocumentTableCell( "         " + Resource.getString( "CONTROLLER_SUBNET_MASK" ) ) );
      values.add( new DocumentTableCell( JALUtil.getJavaIPv4Address( ipv4Data.getIpv4AddressData()
                                                                             .getIpv4SubnetMask() ).getHostAddress() ) );
      attributes.add( new DocumentTableCell( "         " + Resource.getString( "CONTROLLER_GATEWAY" ) ) );
      values.add( new DocumentTableCell( JALUtil.getJavaIPv4Address( ipv4Data.getIpv4AddressData()
                                                                             .getIpv4GatewayAddress() ).getHostAddress() ) );
    }
  }

  /**
   * Supplies the value for a label the caller has already added, then for a real address appends a
   * matching status pair; a null address gives only UNKNOWN.
   */
  private void addIpv6AddressInfo( IpV6AddressData ipv6Address, Vector<DocumentTableCell> attributes, Vector<DocumentTableCell> values )
  {
    if( ipv6Address != null )
    {
      values.add( new DocumentTableCell( JALUtil.getJavaIPv6Address( ipv6Address.getAddress() ).getHostAddress() ) );
      attributes.add( new DocumentTableCell( "            " + Resource.getString( "ISCSI_CONFIGURATION_STATUS" ) ) );
      values.add( new DocumentTableCell( getConfigurationStatus( ipv6Address.getAddressState()
                                                                            .getInterfaceAddressState().getValue() ) ) );
    }
    else
    {
      values.add( new DocumentTableCell( Resource.getString( "UNKNOWN" ) ) );
    }
  }

  /**
   * Maps command protocol values 0 to 2 to labels; other values are traced, asserted, and shown as
   * UNKNOWN when assertions are disabled.
   */
  private String getCommandProtocolString( int commandProtocolValue )
  {
    String commandProtocol;
    switch( commandProtocolValue )
    {
    case 0:
      commandProtocol = Resource.getString( "UNKNOWN" );
      break;
    case 1:
      commandProtocol = Resource.getString( "COMMAND_PROTOCOL_SCSI" );
      break;
    case 2:
      commandProtocol = Resource.getString( "COMMAND_PROTOCOL_NVME" );
      break;
    default:
      TRACE_COMPONENT.println( Level.WARNING, "Unhandled commandProtocolValue: {0}", commandProtocolValue );
      assert( false ) : commandProtocolValue;
      commandProtocol = Resource.getString( "UNKNOWN" );
    }

    return commandProtocol;
  }

  /**
   * Maps RDMA provider values 0 to 6 to labels; any other value is traced, asserted without a
   * message, and shown as UNKNOWN when assertions are disabled.
   */
  private String getNvmeofRdmaProviderString( int providerValue )
  {
    String provider;

    switch( providerValue )
    {
    case 0:
      provider = Resource.getString( "UNKNOWN" );
      break;
    case 6:
      provider = Resource.getString( "NVMEOF_RDMA_PROVIDER_NONE_FC" );
      break;
    case 2:
      provider = Resource.getString( "NVMEOF_RDMA_PROVIDER_INFINIBAND" );
      break;
    case 4:
      provider = Resource.getString( "NVMEOF_RDMA_PROVIDER_ROCEV2" );
      break;
    case 1:
      provider = Resource.getString( "NVMEOF_RDMA_PROVIDER_UNSPECIFIED" );
      break;
    case 3:
      provider = Resource.getString( "NVMEOF_RDMA_PROVIDER_ROCE" );
      break;
    case 5:
      provider = Resource.getString( "NVMEOF_RDMA_PROVIDER_IWARP" );
      break;
    default:
      TRACE_COMPONENT.println( Level.WARNING, "Unhandled providerValue: {0}", providerValue );
      assert( false );
      provider = Resource.getString( "UNKNOWN" );
    }

    return provider;
  }

  /**
   * Returns the label of the channel port that SamUtilities finds for the interface, or UNKNOWN
   * when none is found.
   */
  private String getPortLabel( IoInterface ioInterface, StorageArrayInfo saInfo )
  {
    ChannelPortInfo portInfo = SamUtilities.getChannelPort( ioInterface, saInfo );
    if ( portInfo != null )
    {
      return portInfo.getPortLabel();
    }
    return Resource.getString( "UNKNOWN" );
  }
}
