/*
 * Turns the results of a write/read/verify drive channel diagnostic into a plain-text report or an
 * XML document. The constructor stores the results, the tested channel, the controller slot name
 * and the array's StorageArrayInfo, then indexes each per-device result by its device in
 * m_ResultsMap. saveToTXT writes a controller and channel header and then, for each device key in
 * the map, has collectDeviceDetailedInformation fill the shared m_LeftColumn/m_RightColumn vectors
 * through the addXxxTXT helpers and render them as a two-column table. saveToXML records the
 * target in m_File and generateXMLFile walks the raw results array to build a DOM tree, which a
 * Transformer serializes to that file. The static name and status helpers resolve devices through
 * StorageArrayInfo and are shared by both outputs.
 */
package zaltevo.v1153api1.sam.advanced.drivechanneldiagnostics;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.diagnostics.SOCPortRowData;
import zaltevo.v1153api1.sam.jal.ChannelDiagnosticDeviceInterface;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.FibreChannelUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.ChannelDiagDevice;
import zaltevo.v1153api1.symbol.ChannelDiagDeviceType;
import zaltevo.v1153api1.symbol.ChannelDiagResultsReturned;
import zaltevo.v1153api1.symbol.ChannelDiagStatus;
import zaltevo.v1153api1.symbol.ChannelDiagWrRdVfyResults;
import zaltevo.v1153api1.symbol.ChannelType;
import zaltevo.v1153api1.symbol.Controller;
import zaltevo.v1153api1.symbol.Drive;
import zaltevo.v1153api1.symbol.Esm;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.InterfaceSpeed;
import zaltevo.v1153api1.symbol.RLSCount;
import zaltevo.v1153api1.symbol.RLSData;
import zaltevo.v1153api1.symbol.RLSDevice;
import zaltevo.v1153api1.symbol.RLSDeviceType;
import zaltevo.v1153api1.symbol.SasAttachedDevice;
import zaltevo.v1153api1.symbol.SasAttachedDeviceType;
import zaltevo.v1153api1.symbol.SasData;
import zaltevo.v1153api1.symbol.SasInterface;
import zaltevo.v1153api1.symbol.SasPhyData;
import zaltevo.v1153api1.symbol.SasPhyErrorCounts;
import zaltevo.v1153api1.symbol.SasPort;
import zaltevo.v1153api1.symbol.SasPortData;
import zaltevo.v1153api1.symbol.SocConnectedDeviceType;
import zaltevo.v1153api1.symbol.SocData;
import zaltevo.v1153api1.symbol.SocPortData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * DCDDataHandler remaps the drive channel diagnostic results into a HashMap
 * keyed by device, for easy retrieval of the results associated with a
 * device without having to iterate through all the results. The results
 * can also be written to a TXT or XML file.
 */
public class DCDDataHandler
{

  /**
  * Define the timeout default, maximum and minimum values.
  * Units:     minutes
  */
  public static final int TIMEOUT_DEFAULT_VALUE = 5;
  /**
   * Timeout limits in minutes: the default of 5 lies inside the inclusive range 1 to 15.
   */
  public static final int TIMEOUT_MIN_VALUE = 1;
  public static final int TIMEOUT_MAX_VALUE = 15;
  /**
   * Minute-to-second factor, so a timeout of 5 minutes corresponds to 5 * 60 = 300 seconds.
   */
  public static final int SECONDS_IN_A_MINUTE = 60;


  /**
  * Define the test iterations default, max, and min values.
  * Units:     Number of times the test will run
  */
  public static final int TEST_ITERATIONS_DEFAULT_VALUE = 5;
  /**
   * Iteration limits: the default of 5 lies inside the range 1 to 9.
   */
  public static final int TEST_ITERATIONS_MAX_VALUE = 9;
  public static final int TEST_ITERATIONS_MIN_VALUE = 1;


  /**
  * Define the test error counts default, max and min values.
  * Units:     Number of errors that must be seen before ending the test.
  */
  public static final int ERROR_COUNTS_DEFAULT_VALUE = 2;
  /**
   * Error-count limits: the default of 2 lies inside the range 1 to 9.
   */
  public static final int ERROR_COUNTS_MAX_VALUE = 9;
  public static final int ERROR_COUNTS_MIN_VALUE = 1;


  /**
  * Default data pattern.
  */
  public static final int DEFAULT_PATTERN_INT = 0x55AA55AA;

  /** Units:  Data Pattern. */
  public static final int SEED_FIXED_LOWER_BOUNDS = 0x00000000;
  /**
   * The default seed equals the lower bound, so it is the smallest seed the range allows.
   */
  public static final int SEED_DEFAULT = 0x00000000;

  /**
   * Upper bound of an unsigned 32bit value. Java does not natively support
   * unsigned data types, so this value is held in a 64bit long
   * =  (2^32)
   */
  public static final long FIXED_PSEUDO_UPPER_BOUNDS = 4294967296L;

  /** constant for created txt diagnostics file */
  public static final int TXT_FILE = 0;

  /** constant for created xml diagnostics file */
  public static final int XML_FILE = 1;

  /** hashmap to store reference between device and its information */
  private HashMap m_ResultsMap;

  /** this is the file to save results to */
  private File m_File;

  /** this provides easy access to storage array info */
  private StorageArrayInfo m_StorageArrayInfo;

  /** vector of information to be put in left hand column */
  private Vector m_LeftColumn;

  /** vector of information to be put in right hand column */
  private Vector m_RightColumn;

  /** Results of the diagnostic test */
  private ChannelDiagResultsReturned m_Results;

  /** which channel is undergoing the test */
  private int m_DriveChannel;

  /** the name of the controller */
  private String m_ControllerSlotName;

  /** default spacing for column widths */
  private static final int [] COLUMN_WIDTHS = new int[]
  {
    80,
    80
  };
  /**
   * Constructor
   * @param results Results of the diagnostics test which are being processed.
   * @param sm storage array facade
   * @param channel which channel was being tested.
   * @param controllerSlotName name of the controller.
   */
  public DCDDataHandler(ChannelDiagResultsReturned results, StorageArrayFacade sm,
                         int channel, String controllerSlotName)
  {
    // Every value the report needs is captured here, because the save methods and
    // collectDeviceDetailedInformation read these fields later rather than taking them as
    // arguments.
    m_Results = results;

    m_DriveChannel = channel;

    m_ControllerSlotName = controllerSlotName;

    // The facade is asked for its StorageArrayInfo once and only that object is kept; all later
    // device-name, tray, slot, WWN, product ID and serial number lookups go through it.
    m_StorageArrayInfo = sm.getStorageArrayInfo();

    // The map and both column vectors are created before populateHashTable runs, because that call
    // writes into m_ResultsMap.
    m_ResultsMap = new HashMap();
    m_LeftColumn = new Vector();
    m_RightColumn = new Vector();

    // Must come last in the constructor: it reads m_Results and fills m_ResultsMap. When results
    // are null it leaves the map empty, which makes the text report fall back to its
    // no-information message.
    populateHashTable();

  }

  /**
   * Returns the name for the provided RLS Device.
   * @param device The RLS Device
   * @param sai The StorageArrayInfo
   * @return The name of the RLS Device
   */
  public static String getRLSDeviceName(RLSDevice device, StorageArrayInfo sai)
  {
    // Builds a readable name from the RLS device's type; the result stays empty for any type other
    // than controller, drive or ESM.
    String deviceName = "";
    Object [] args = new Object[2];

    RLSDeviceType type = device.getType();
    switch (type.getValue())
    {
      case RLSDeviceType.RLS_CONTROLLER: // controller
        // Controller names are the localized prefix joined directly to the controller's slot name,
        // with no separator added here.
        deviceName = Resource.getString("DCD_CONTROLLER") + sai.getControllerInfoFor(device.getController()).getControllerSlotName();
        break;
      case RLSDeviceType.RLS_DRIVE: // drive
        // The drive name is formatted from two arguments: index 0 is the tray ID and index 1 is
        // the slot, so a drive in tray 1, slot 5 passes [1, 5] to the DCD_DRIVE_NAME pattern. They
        // are Integers, so MessageFormat applies its number formatting to them.
        args[0] = new Integer(sai.getDriveInfoFor(device.getDrive()).getLocationInfo().getTrayInfo().getTrayId());
        args[1] = new Integer(sai.getDriveInfoFor(device.getDrive()).getLocationInfo().getSlot());
        deviceName = MessageFormat.format(Resource.getString("DCD_DRIVE_NAME"), args);
        break;
      case RLSDeviceType.RLS_ESM: // ESM
        deviceName = Resource.getString("DCD_ESM") + sai.getEsmInfoFor(device.getEsm()).getPhysicalLocationString();
        break;
      // An unrecognized type leaves deviceName as the empty string, so the caller gets "" instead
      // of an exception.
      default:
        break;
    }

    return deviceName;
  }

  /**
   * Returns the name for the provided ChannelDiagDevice.
   * @param DCDdevice The ChannelDiagDevice Device
   * @param sai The StorageArrayInfo device.
   * @return The name of the ChannelDiagDevice
   */
  public static String getDeviceName(ChannelDiagDevice DCDdevice, StorageArrayInfo sai)
  {
    // Mirrors getRLSDeviceName for ChannelDiagDevice and produces the same controller, drive and
    // ESM name forms, returning "" for other types; collectDeviceDetailedInformation uses it for
    // the first row of each device table.
    String deviceName = "";
    Object [] args = new Object[2];

    ChannelDiagDeviceType type = DCDdevice.getDeviceType();
    switch (type.getValue())
    {
      case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_CONTROLLER: // controller
        deviceName = Resource.getString("DCD_CONTROLLER") + sai.getControllerInfoFor(DCDdevice.getController()).getControllerSlotName();
        break;
      case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_DRIVE: // drive
        args[0] = new Integer(sai.getDriveInfoFor(DCDdevice.getDrive()).getLocationInfo().getTrayInfo().getTrayId());
        args[1] = new Integer(sai.getDriveInfoFor(DCDdevice.getDrive()).getLocationInfo().getSlot());
        deviceName = MessageFormat.format(Resource.getString("DCD_DRIVE_NAME"), args);
        break;
      case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_ESM: // ESM
        deviceName = Resource.getString("DCD_ESM") + sai.getEsmInfoFor(DCDdevice.getEsm()).getPhysicalLocationString();
        break;
      default:
        break;
    }
    return deviceName;
  }

  /**
   * Returns the status of the test
   * @param status The status of the test
   * @return The string representation of the status of the test.
   */
  public static String getDeviceStatus(ChannelDiagStatus status)
  {

    // Maps the status value to a localized label; any value not handled below yields the empty
    // string.
    String statusString = "";
    switch (status.getValue())
    {
      case ChannelDiagStatus.CHANNEL_DIAG_STATUS_COMPLETE:
        statusString = Resource.getString("DCD_COMPLETED");
        break;
      case ChannelDiagStatus.CHANNEL_DIAG_STATUS_INCOMPLETE:
        statusString = Resource.getString("DCD_INCOMPLETE");
        break;
      case ChannelDiagStatus.CHANNEL_DIAG_STATUS_CANCELLED:
        statusString = Resource.getString("DCD_CANCELED");
        break;
      // The literal values 3 and 4 are matched directly and select the time-expired and
      // not-started labels.
      case 3:
        statusString = Resource.getString("DCD_TIME_EXPIRED");
        break;
      case 4:
        statusString = Resource.getString("DCD_NOT_STARTED");
        break;
      default:
        break;
    }
    return statusString;
  }

  /**
   * Generates the results into txt file
   * @throws java.io.FileNotFoundException
   */
  public void saveToTXT(File txtFile) throws FileNotFoundException
  {

    if (Trace.isTracing(92))
    {
      Trace.println(92, "saving results to TXT file");
    }
    // Remembers the target file in the shared field, the same field saveToXML sets.
    m_File = txtFile;

    Object[] oneArgument = new Object[1];
    // Opening the stream throws FileNotFoundException before anything is written, for example when
    // the path is a directory or cannot be created.
    FileOutputStream fos = new FileOutputStream(txtFile);
    PrintStream fileStream = null;
    fileStream = new PrintStream(fos);
    oneArgument[0] = m_ControllerSlotName;
    fileStream.println(MessageFormat.format(Resource.getString("DCD_CONTROLLER_FORMAT"), oneArgument));
    // The channel is passed as a String rather than an Integer, so MessageFormat inserts it as
    // plain text without applying locale number formatting.
    oneArgument[0] = String.valueOf(m_DriveChannel);
    fileStream.println(MessageFormat.format(Resource.getString("DCD_CHANNEL_FORMAT"), oneArgument));
    fileStream.println();
    // The body follows the controller line, the channel line and a blank line; generateTxtFile
    // builds every device table at this point.
    fileStream.println(generateTxtFile().toString());
    // Closing the PrintStream also closes the underlying FileOutputStream and flushes the text to
    // disk.
    fileStream.close();
  }

  /**
   * Generates the results into an xml file.
   * @throws java.io.FileNotFoundException, javax.xml.transform.TransformerException, ParserConfigurationException
   */
  public void saveToXML(File xmlFile) throws FileNotFoundException, TransformerException, ParserConfigurationException
  {
    if (Trace.isTracing(92))
    {
      Trace.println(92, "saving results to XML file");
    }

    // m_File must be set before generateXMLFile runs, because that method writes to the field
    // instead of taking the file as a parameter.
    m_File = xmlFile;
    generateXMLFile();
  }

  /**
   * Gather detailed information about the test diagnostics result
   * of one device and add it to the document as a two column table.
   *
   * @param htmlDocument to contain the formatted diagnostic results
   * @param resultsToWrite the specific device to generate the information for
   */
  public void collectDeviceDetailedInformation(DocumentWrapper htmlDocument,
                                         ChannelDiagDevice resultsToWrite)
  {
     // Looks the device up in the map built by the constructor; the device passed in has to be one
     // of the map's keys for a result to be found.
     ChannelDiagWrRdVfyResults result = (ChannelDiagWrRdVfyResults)m_ResultsMap.get(resultsToWrite);

    StringBuffer deviceBuf = new StringBuffer();

    // add data to the table.
    DocumentTableCell[][] tableData = new DocumentTableCell[32][2];

    // Fresh vectors for each call, so rows from a previously rendered device never leak into this
    // table. The two vectors grow in lockstep, since every left cell is paired with a right cell.
    m_LeftColumn = new Vector();
    m_RightColumn = new Vector();

    // The device name sits alone in the left column with an empty right cell, acting as a heading;
    // pairs of empty cells further down act as spacer rows.
    m_LeftColumn.add(new DocumentTableCell(getDeviceName(resultsToWrite, m_StorageArrayInfo)));
    m_RightColumn.add(new DocumentTableCell(""));

    m_LeftColumn.add(new DocumentTableCell(""));
    m_RightColumn.add(new DocumentTableCell(""));

    //Test Status
    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_TEST_STATUS")));
    // Uses the same status labels as the XML report. A device with no interface-specific data gets
    // 25 fixed rows from here through the last spacer, plus 3 closing blank rows, for 28 in total.
    m_RightColumn.add(new DocumentTableCell(getDeviceStatus(result.getStatus())));

    m_LeftColumn.add(new DocumentTableCell(""));
    m_RightColumn.add(new DocumentTableCell(""));

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_TOTAL_ITERATIONS_ATTEMPTED")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getIterationsAttempted())));

    // Number of iterations that passed
    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SUCCESSFUL_ITERATIONS")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getIterationsPassed())));

    m_LeftColumn.add(new DocumentTableCell(""));
    m_RightColumn.add(new DocumentTableCell(""));

    m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_CHANNEL_LEVEL_RESETS")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getChannelResetsDetected())));

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_DATA_MISCOMPARES")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getIterationsFailedWithMiscompares())));

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_ITERATION_PREPARATION_FAILURES")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getIterationsFailedWithSetupErrors())));

    m_LeftColumn.add(new DocumentTableCell(""));
    m_RightColumn.add(new DocumentTableCell(""));

    // Outbound information
    m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_IO_TIMEOUTS_OUTBOUND_DATA")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getIterationsFailedWithOutboundTimeouts())));

    m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_CHANNEL_LEVEL_RESETS_OUTBOUND_DATA")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getIterationsFailedWithOutboundResets())));

    m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_OTHER_FAILUES_OUTBOUND_DATA")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getIterationsFailedWithOutboundMiscErrors())));

    m_LeftColumn.add(new DocumentTableCell(""));
    m_RightColumn.add(new DocumentTableCell(""));

    m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_IO_TIMEOUTS_INBOUND_DATA")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getIterationsFailedWithInboundTimeouts())));

    m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_CHANNEL_LEVEL_RESETS_INBOUND_DATA")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getIterationsFailedWithInboundResets())));

    m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_OTHER_FAILURES_INBOUND_DATA")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getIterationsFailedWithInboundMiscErrors())));

    m_LeftColumn.add(new DocumentTableCell(""));
    m_RightColumn.add(new DocumentTableCell(""));

    m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_AVERAGE_TIME_SUCCESSFUL_OUTBOUND_DATA")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getAverageElapsedTimeForOutboundPhases())));

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_STATISTICAL_VARIANCE_FOR_ELAPSED_TIME")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getVarianceInElapsedTimeForOutboundPhases())));

    m_LeftColumn.add(new DocumentTableCell(""));
    m_RightColumn.add(new DocumentTableCell(""));

    m_LeftColumn.add(new DocumentTableCell( Resource.getString("DCD_AVERAGE_TIME_SUCCESSFUL_INBOUND_DATA")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getAverageElapsedTimeForInboundPhases())));

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_STATISTICAL_VARIANCE_FOR_ELAPSED_TIME")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(result.getVarianceInElapsedTimeForInboundPhases())));

    m_LeftColumn.add(new DocumentTableCell(""));
    m_RightColumn.add(new DocumentTableCell(""));

    // RLS Devices (interface type 2 is fibre channel)
    if (result. getInterfaceDependentResults().getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC &&
       result.getInterfaceDependentResults().getFcResults().getRlsData() != null &&
       result.getInterfaceDependentResults().getFcResults().getRlsData().length > 0)
    {
      // Fibre channel details are shown only when the interface is FC and the RLS array is
      // non-null and non-empty. Because the SOC loop sits inside this same branch, SOC data is
      // never shown when the RLS array is empty.
      RLSData[] otherRLSDevices = result.getInterfaceDependentResults().getFcResults().getRlsData();
      for (int i = 0; i < otherRLSDevices.length; i++)
      {
        // ESM or controller
        if ((otherRLSDevices[i].getDevice().getType().getValue() == RLSDeviceType.RLS_ESM) ||
           (otherRLSDevices[i].getDevice().getType().getValue() == RLSDeviceType.RLS_CONTROLLER))
        {
            // Only ESM and controller RLS entries are listed; drive entries are skipped in this
            // text view. Each listed entry adds 8 rows: a name heading, six counters and a spacer.
            m_LeftColumn.add(new DocumentTableCell(getRLSDeviceName(otherRLSDevices[i].getDevice(), m_StorageArrayInfo)));
            m_RightColumn.add(new DocumentTableCell(""));
            addRLSInformationTXT(otherRLSDevices[i].getRlsCount());
            m_LeftColumn.add(new DocumentTableCell(""));
            m_RightColumn.add(new DocumentTableCell(""));
        }
      }

      // Do the SOC data
      SocData[] otherDevicesSocData = result.getInterfaceDependentResults().getFcResults().getSocData();
      // Each SOC port becomes a SOCPortRowData built with the port, the parent type value of its
      // SOC device, and the array info, then turns into 15 rows through addSocDataTXT.
      for(int i = 0; i < otherDevicesSocData.length; i++)
      {
        SocPortData[] socPortData = otherDevicesSocData[i].getSocPortData();
        for (int j = 0; j < socPortData.length; j++)
        {
          // get all the data now
           SOCPortRowData socPortRowData = new SOCPortRowData(socPortData[j],
            (otherDevicesSocData[i].getSocDeviceData().getParent().getSocParentType().getValue()),
            m_StorageArrayInfo);

           // All rows are appended to the shared column vectors, so they follow the RLS rows in
           // the same table.
           addSocDataTXT(socPortRowData);
        }
      }
     }

    // SAS Information (interface type 4)
    if (result. getInterfaceDependentResults().getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS &&
       result.getInterfaceDependentResults().getSasResults().getSasData() != null)
    {
       // SAS details need a SAS interface type and a non-null array; an empty array adds no rows.
       if (result.getInterfaceDependentResults().getSasResults().getSasData().length > 0)
       {
         // Do the SAS data
         SasData[] sasDevices = result.getInterfaceDependentResults().getSasResults().getSasData();
         for(int i = 0; i < sasDevices.length; i++)
         {
           // Add the rows from the current device.
            SasPortData[] sasPortData = sasDevices [i].getPortData();
            for (int j = 0; j < sasPortData.length; j++)
            {
              SasPhyData[] sasPhyData = sasPortData[j].getSasPhyData();

              // Each port contributes one attached-device row before its phys, so the phy rows
              // that follow belong to that device.
              addAttachedDeviceNameSasTXT(sasPortData[j].getAttachedDevice());

              for(int k = 0; k < sasPhyData.length; k++)
              {
                // Each valid phy adds 7 rows. For example, one port with 4 valid phys adds 1 + 4 *
                // 7 = 29 rows, giving 25 + 29 + 3 = 57 rows for the device.
                addSasPhyDataTXT(sasPhyData[k]);
              }
            }
         }
       }
     }

      // Three blank row pairs close the device's table, which separates consecutive devices in the
      // text output.
      m_LeftColumn.add(new DocumentTableCell(""));
      m_RightColumn.add(new DocumentTableCell(""));

      m_LeftColumn.add(new DocumentTableCell(""));
      m_RightColumn.add(new DocumentTableCell(""));

      m_LeftColumn.add(new DocumentTableCell(""));
      m_RightColumn.add(new DocumentTableCell(""));


   // Add the columns for this iteration to the end of the table
   tableData = new DocumentTableCell[m_LeftColumn.size()][2];

   // The table is sized from the left column and reads the right column at the same index, which
   // depends on every add to one vector being paired with an add to the other.
   for (int i = 0; i < m_LeftColumn.size(); i++)
   {
     tableData[i][0] = (DocumentTableCell)m_LeftColumn.get(i);
     tableData[i][1] = (DocumentTableCell)m_RightColumn.get(i);
  }
    // Both columns use the fixed width pair 80 and 80 from COLUMN_WIDTHS.
    htmlDocument.addTable(tableData, COLUMN_WIDTHS);

  }

  /**
   * Generate a text file with the results from the diagnostics test.
   * @return Contents for the text file
   */
  private StringBuffer generateTxtFile()
  {
    // Gathers every device table into one buffer for saveToTXT, falling back to a localized
    // no-information message when nothing is produced.
    StringBuffer writtenOut = new StringBuffer();
    TextDocumentWrapper deviceDoc = new TextDocumentWrapper();

     // Devices come out in HashMap key order, which is unspecified and can differ from the order
     // of the results array that the XML output follows.
     Iterator deviceIterator = m_ResultsMap.keySet().iterator();
     while ( deviceIterator.hasNext() )
     {
       ChannelDiagDevice device = (ChannelDiagDevice)deviceIterator.next();

       collectDeviceDetailedInformation(deviceDoc, device);
       // The same TextDocumentWrapper is reused for every device, and its contents are appended to
       // the buffer after each device's table has been added.
       writtenOut.append(deviceDoc.getContents());
      }

    // An empty buffer means the map held no devices, for example when the constructor received
    // null results.
    if (writtenOut.length() == 0)
    {
      writtenOut.append(Resource.getString("DCFID_NO_INFORMATION_AVAILABLE"));
    }
    return writtenOut;
  }

  /**
   * Add the name of this SAS attached device to the table columns for the
   * generation of the text file.
   *
   * @param attachedDevice to retrieve.
   */
  private void addAttachedDeviceNameSasTXT(SasAttachedDevice attachedDevice)
  {
    // The name helper works from a SasInterface, so a temporary one is assembled that holds just
    // the attached device's channel and a port that carries the attached device.
    SasInterface interfaceTemp = new SasInterface();
    SasPort portTemp = new SasPort();
    portTemp.setAttachedDevice(attachedDevice);
    interfaceTemp.setChannel(attachedDevice.getChannel());
    interfaceTemp.setIocPort(portTemp);
    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SAS_ATTACHED_DEVICE_NAME")));
    m_RightColumn.add(new DocumentTableCell(FibreChannelUtils.getSasAttachedDevice(interfaceTemp, m_StorageArrayInfo)));
  }

  /**
  * Gather the SasPhyData for the text file. Invalid phy data is skipped.
   *
   * @param phyData to retrieve.
   */
  private void addSasPhyDataTXT(SasPhyData phyData)
  {
     // Phys flagged invalid contribute no rows at all, unlike the XML output, which records them
     // with their validity flag.
     if(!phyData.getIsValid())
     {
       return;
     }
     // Four of the seven rows come from the error counts and three come directly from the phy
     // itself.
     SasPhyErrorCounts errorCounts =  phyData.getErrorCounts();

      m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SAS_PHY_IDENTIFIER")));
      m_RightColumn.add(new DocumentTableCell(String.valueOf(phyData.getPhyIdentifier())));

      m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SAS_PHY_CURRENT_SPEED")));
      // Speeds are turned into text by SamUtilities from the raw speed value; the XML path uses
      // getSasInterfaceSpeed instead.
      m_RightColumn.add(new DocumentTableCell(SamUtilities.getInterfaceSpeedString(phyData.getCurrentSpeed().getValue())));

      m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SAS_PHY_MAXIMUM_SPEED")));
      m_RightColumn.add(new DocumentTableCell(SamUtilities.getInterfaceSpeedString(phyData.getMaximumSpeed().getValue())));

      m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SAS_INVALID_DWORD_COUNT")));
      m_RightColumn.add(new DocumentTableCell(String.valueOf(errorCounts.getInvalidDwordCount())));

      m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SAS_LOSS_OF_DWORDS")));
      m_RightColumn.add(new DocumentTableCell(String.valueOf(errorCounts.getLossOfDwordSyncCount())));

      m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SAS_PROBLEM_RECOUNT")));
      m_RightColumn.add(new DocumentTableCell(String.valueOf(errorCounts.getResetProblemCount())));

      m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SAS_DISPARITY_ERROR")));
      m_RightColumn.add(new DocumentTableCell(String.valueOf(errorCounts.getRunningDisparityErrorCount())));
  }

  /**
  * Add this Soc data to the table columns for the
   * generation of the text file.
   * @param socPortRowData to retrieve.
   */
  private void addSocDataTXT(SOCPortRowData socPortRowData)
  {
    // Positional row: index 0 is the port name, 1 the parent type as text, and 2 to 13 the
    // displayed values in order.
    String[] rowData = socPortRowData.getRowData();

    m_LeftColumn.add(new DocumentTableCell(rowData[0])); //Port Name
    m_RightColumn.add(new DocumentTableCell(""));

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_PARENT")));
    // An empty parent field shows the SOC-unknown label. Otherwise the field is parsed as an int,
    // which throws NumberFormatException for non-numeric text, and is then mapped by
    // getSocParentName.
    if (!"".equals(rowData[1]))
      m_RightColumn.add(new DocumentTableCell(getSocParentName(Integer.parseInt(rowData[1])))); // Parent Name
    else
      m_RightColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_UNKNOWN")));

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_PORT_MODE")));
    m_RightColumn.add(new DocumentTableCell(rowData[2])); // Port Mode

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_PORT_STATE")));
    m_RightColumn.add(new DocumentTableCell(rowData[3])); // Port State

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_TIMES_PORT_INSERTED")));
    m_RightColumn.add(new DocumentTableCell(rowData[4])); // Number of times port has been inserted

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_LOOP_STATE")));
    m_RightColumn.add(new DocumentTableCell(rowData[5])); // Loop State

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_LOOP_UP_COUNT")));
    m_RightColumn.add(new DocumentTableCell(rowData[6])); // Loop up count

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_CRC_ERROR_COUNT")));
    m_RightColumn.add(new DocumentTableCell(rowData[7])); // CRC error count

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_RELATIVE_FREQUENCY_DRIFT_ERROR_AVERAGE")));
    m_RightColumn.add(new DocumentTableCell(rowData[8])); // Relative frequency drift error average

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_LOOP_CYCLE_COUNT")));
    m_RightColumn.add(new DocumentTableCell(rowData[9])); // loop cycle count

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_OS_ERROR_COUNT")));
    m_RightColumn.add(new DocumentTableCell(rowData[10])); // Ordered set error count

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_PORT_CONNECTIONS_ATTEMPTED_COUNT")));
    m_RightColumn.add(new DocumentTableCell(rowData[11])); // port connections attempted count

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_PORT_CONNECTIONS_HELD_OFF_COUNT")));
    m_RightColumn.add(new DocumentTableCell(rowData[12])); // port connections held off count

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_SOC_PORT_UTILIZATION")));
    m_RightColumn.add(new DocumentTableCell(rowData[13])); // port utilization

    // The closing spacer gives each SOC port a fixed 15 rows.
    m_LeftColumn.add(new DocumentTableCell(""));
    m_RightColumn.add(new DocumentTableCell(""));
  }

  private String getSocParentName(int parentId)
  {
    // Parent ID 1 yields the controller label and 2 the ESM label; any other value yields
    // DCD_UNKNOWN, which is a different key from the DCD_SOC_UNKNOWN used when the field is empty.
    switch (parentId)
    {
      case 1: // controller
        return Resource.getString("DCD_CONTROLLER");
      case 2: // ESM
        return Resource.getString("DCD_ESM");
      default:
        return Resource.getString("DCD_UNKNOWN");
    }
  }

   /**
    * Add this RLS data to the table columns for the
    * generation of the text file.
    * @param rlsCount to retrieve.
    */
  private void addRLSInformationTXT(RLSCount rlsCount)
  {
    // Six counter rows, in the same order the XML count detail element uses.
    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_RLS_LINK_FAILURES")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(rlsCount.getLinkFailureCount())));

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_RLS_LOSS_OF_SYNC")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(rlsCount.getLossOfSyncCount())));

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_RLS_LOSS_OF_SIGNAL")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(rlsCount.getLossOfSignalCount())));

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_RLS_PRIMARY_SEQUENCE_PROTOCOL")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(rlsCount.getPrimSeqProtocolErr())));

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_RLS_INVALID_TRANSMIT_WORD")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(rlsCount.getInvalidXmitWord())));

    m_LeftColumn.add(new DocumentTableCell(Resource.getString("DCD_RLS_INVALID_CRC")));
    m_RightColumn.add(new DocumentTableCell(String.valueOf(rlsCount.getInvalidCRCCount())));

  }

  /**
   * Generate a XML file with the results from the drive channel diagnostics,
   * written to m_File.
   */
  private void generateXMLFile() throws FileNotFoundException, TransformerException, ParserConfigurationException
  {
    // Start at root of document tree
    Element root = null, diagnosticTestType = null, driveChannel, devices, tray, slot, testResults, writeReadCounters, testStatus,
           actualTimeInterval, iterationsAttempted, channelResetsDetected, iterationsPassed, iterationsFailedWithMiscompares, iterationsFailedWithSetupErrors,
           iterationsFailedWithOutboundTimeouts, iterationsFailedWithOutboundResets, iterationsFailedWithOutboundMiscErrors,
           iterationsFailedWithInboundTimeouts, iterationsFailedWithInboundResets, iterationsFailedWithInboundMiscErrors,
           averageElapsedTimeForOutboundPhases, varianceInElapsedTimeForOutboundPhases, averageElapsedTimeForInboundPhases,
           varianceInElapsedTimeForInboundPhases;

    Element WWN = null;
    Element prodId = null;
    Element serialNum = null;
    Element currentSpeed = null;
    Element maxSpeed = null;
    Element deviceType = null;

    DocumentBuilderFactory documentFactory = null;
    DocumentBuilder builder = null;
    // A new DOM document is built from scratch for each save; nothing from an earlier XML save is
    // reused.
    documentFactory = DocumentBuilderFactory.newInstance();
    builder = documentFactory.newDocumentBuilder();
    org.w3c.dom.Document doc = builder.newDocument();

    // Element and text names come from localized resource keys, so the tag names follow the
    // resource bundle.
    root = doc.createElement(Resource.getString("XML_DRIVE_CHANNEL_FAULT_DIAGNOSTICS"));
    diagnosticTestType = doc.createElement(Resource.getString("XML_DIAGNOSTIC_TEST_TYPE"));
    diagnosticTestType.appendChild(doc.createTextNode(Resource.getString("DCD_WRT_RD_VERIFY")));
    root.appendChild(diagnosticTestType);

    driveChannel = doc.createElement(Resource.getString("XML_DRIVE_CHANNEL"));
    driveChannel.appendChild(doc.createTextNode(String.valueOf(m_DriveChannel)));
    root.appendChild(driveChannel);

    // The devices container collects one element per result and is attached to the root only after
    // the loop has finished.
    devices = doc.createElement(Resource.getString("XML_DEVICES"));

    TransformerFactory transformerFactory = TransformerFactory.newInstance();
    Transformer trans2xml = transformerFactory.newTransformer();
    // Output is indented, and the DOCTYPE system identifier is taken from the DTD_FILE_NAME
    // resource.
    trans2xml.setOutputProperty(OutputKeys.INDENT, "yes");
    trans2xml.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, Resource.getString("DTD_FILE_NAME"));

    //If no results were passed in, then there is nothing to write
    if (m_Results == null)
    {
      // With no results, the document is transformed and written straight away and the method
      // returns, so no device elements are built.
      root.appendChild(doc.createTextNode(Resource.getString("DCFID_NO_INFORMATION_AVAILABLE")));
      trans2xml.transform(new DOMSource(doc), new StreamResult(new FileOutputStream(m_File)));
      return;
    }

    // Unlike the text report, this loop follows the results array directly and does not use the
    // map, so the output keeps the array order.
    ChannelDiagWrRdVfyResults []results = m_Results.getDiagResults().getWriteReadVerifyData();

    for ( int i=0; i < results.length; i++ )
    {
      ChannelDiagDevice device = results[i].getDevice();
      // New tray, slot and container elements are created for each result, so nodes from one
      // device are never shared with the next.
      tray = doc.createElement(Resource.getString("XML_TRAY"));
      slot = doc.createElement(Resource.getString("XML_SLOT"));
      testResults = doc.createElement(Resource.getString("XML_TEST_RESULTS"));
      writeReadCounters = doc.createElement(Resource.getString("XML_WRITE_READ_COUNTERS"));

      // drive
      if (device.getDeviceType().getValue() == ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_DRIVE)
      {
        // Drives are identified by a hex rendering of their world-wide name bytes.
        DriveInfo drive = m_StorageArrayInfo.getDriveInfoFor(device.getDrive());

        deviceType = doc.createElement(Resource.getString("XML_DRIVE"));

        tray.appendChild(doc.createTextNode(String.valueOf(drive.getLocationInfo().getTrayInfo().getTrayId())));
        slot.appendChild(doc.createTextNode(String.valueOf(drive.getLocationInfo().getSlot())));

        WWN = doc.createElement(Resource.getString("XML_WWN"));
        WWN.appendChild(doc.createTextNode(BytesToHexString.getHexString(drive.getWorldWideName())));
      }

      // ESM
      if (device.getDeviceType().getValue() == ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_ESM)
      {
        // ESMs are identified by product ID, and a controller by serial number below.
        EsmInfo esm = m_StorageArrayInfo.getEsmInfoFor(device.getEsm());

        deviceType = doc.createElement(Resource.getString("XML_ESM"));

        tray.appendChild(doc.createTextNode(String.valueOf(esm.getLocationInfo().getTrayInfo().getTrayId())));
        slot.appendChild(doc.createTextNode(String.valueOf(esm.getLocationInfo().getSlot())));

        prodId = doc.createElement(Resource.getString("XML_PROD_ID"));
        prodId.appendChild(doc.createTextNode(esm.getProductID()));
      }

      // controller
      if (device.getDeviceType().getValue() == ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_CONTROLLER)
      {
        ControllerInfo controller = m_StorageArrayInfo.getControllerInfoFor(device.getController());

        deviceType = doc.createElement(Resource.getString("XML_CONTROLLER"));

        tray.appendChild(doc.createTextNode(String.valueOf(controller.getLocationInfo().getTrayInfo().getTrayId())));
        slot.appendChild(doc.createTextNode(String.valueOf(controller.getLocationInfo().getSlot())));

        serialNum = doc.createElement(Resource.getString("XML_SERIAL_NUM"));
        serialNum.appendChild(doc.createTextNode(controller.getSerialNumber()));
      }

      // The deviceType element is the one created in whichever type branch matched; tray and slot
      // are appended before the identity element.
      deviceType.appendChild(tray);
      deviceType.appendChild(slot);

      // The same type tests are repeated so that only the identity element built for this device
      // type is attached.
      if (device.getDeviceType().getValue() == ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_DRIVE)
        deviceType.appendChild(WWN);
      if (device.getDeviceType().getValue() == ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_ESM)
        deviceType.appendChild(prodId);
      if (device.getDeviceType().getValue() == ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_CONTROLLER)
        deviceType.appendChild(serialNum);

      writeReadCounters = doc.createElement(Resource.getString("XML_WRITE_READ_COUNTERS"));

      testStatus = doc.createElement(Resource.getString("XML_TEST_STATUS"));
      // Status text uses the same localized labels as the text report.
      testStatus.appendChild(doc.createTextNode(getDeviceStatus(results[i].getStatus())));

      actualTimeInterval = doc.createElement(Resource.getString("XML_ACTUAL_TIME_INTERVAL"));
      // The actual time interval appears in the XML output but has no row in the text table.
      actualTimeInterval.appendChild(doc.createTextNode(String.valueOf(results[i].getActualTimeInterval())));

      iterationsAttempted = doc.createElement(Resource.getString("XML_ITERATIONS_ATTEMPTED"));
      iterationsAttempted.appendChild(doc.createTextNode(String.valueOf(results[i].getIterationsAttempted())));

      channelResetsDetected = doc.createElement(Resource.getString("XML_CHANNEL_RESETS_DETECTED"));
      channelResetsDetected.appendChild(doc.createTextNode(String.valueOf(results[i].getChannelResetsDetected())));

      iterationsPassed = doc.createElement(Resource.getString("XML_ITERATIONS_PASSED"));
      iterationsPassed.appendChild(doc.createTextNode(String.valueOf(results[i].getIterationsPassed())));

      iterationsFailedWithMiscompares = doc.createElement(Resource.getString("XML_ITERATIONS_FAILED_WITH_MISCOMPARES"));
      iterationsFailedWithMiscompares.appendChild(doc.createTextNode(String.valueOf(results[i].getIterationsFailedWithMiscompares())));

      iterationsFailedWithSetupErrors = doc.createElement(Resource.getString("XML_ITERATIONS_FAILED_WITH_SETUP_ERRORS"));
      iterationsFailedWithSetupErrors.appendChild(doc.createTextNode(String.valueOf(results[i].getIterationsFailedWithSetupErrors())));

      iterationsFailedWithOutboundTimeouts = doc.createElement(Resource.getString("XML_ITERATIONS_FAILED_WITH_OUTBOUND_TIMEOUTS"));
      iterationsFailedWithOutboundTimeouts.appendChild(doc.createTextNode(String.valueOf(results[i].getIterationsFailedWithOutboundTimeouts())));

      iterationsFailedWithOutboundResets = doc.createElement(Resource.getString("XML_ITERATIONS_FAILED_WITH_OUTBOUND_RESETS"));
      iterationsFailedWithOutboundResets.appendChild(doc.createTextNode(String.valueOf(results[i].getIterationsFailedWithOutboundResets())));

      iterationsFailedWithOutboundMiscErrors = doc.createElement(Resource.getString("XML_ITERATIONS_FAILED_WITH_OUTBOUND_MISC_ERRORS"));
      iterationsFailedWithOutboundMiscErrors.appendChild(doc.createTextNode(String.valueOf(results[i].getIterationsFailedWithOutboundMiscErrors())));

      iterationsFailedWithInboundTimeouts = doc.createElement(Resource.getString("XML_ITERATIONS_FAILED_WITH_INBOUND_TIMEOUTS"));
      iterationsFailedWithInboundTimeouts.appendChild(doc.createTextNode(String.valueOf(results[i].getIterationsFailedWithInboundTimeouts())));

      iterationsFailedWithInboundResets = doc.createElement(Resource.getString("XML_ITERATIONS_FAILED_WITH_INBOUND_RESETS"));
      iterationsFailedWithInboundResets.appendChild(doc.createTextNode(String.valueOf(results[i].getIterationsFailedWithInboundResets())));

      iterationsFailedWithInboundMiscErrors = doc.createElement(Resource.getString("XML_ITERATIONS_FAILED_WITH_INBOUND_MISC_ERRORS"));
      iterationsFailedWithInboundMiscErrors.appendChild(doc.createTextNode(String.valueOf(results[i].getIterationsFailedWithInboundMiscErrors())));

      averageElapsedTimeForOutboundPhases = doc.createElement(Resource.getString("XML_AVERAGE_ELAPSED_TIME_FOR_OUTBOUND_PHASES"));
      averageElapsedTimeForOutboundPhases.appendChild(doc.createTextNode(String.valueOf(results[i].getAverageElapsedTimeForOutboundPhases())));

      varianceInElapsedTimeForOutboundPhases = doc.createElement(Resource.getString("XML_VARIANCE_IN_ELAPSED_TIME_FOR_OUTBOUND_PHASES"));
      varianceInElapsedTimeForOutboundPhases.appendChild(doc.createTextNode(String.valueOf(results[i].getVarianceInElapsedTimeForOutboundPhases())));

      averageElapsedTimeForInboundPhases = doc.createElement(Resource.getString("XML_AVERAGE_ELAPSED_TIME_FOR_INBOUND_PHASES"));
      averageElapsedTimeForInboundPhases.appendChild(doc.createTextNode(String.valueOf(results[i].getAverageElapsedTimeForInboundPhases())));

      varianceInElapsedTimeForInboundPhases = doc.createElement(Resource.getString("XML_VARIANCE_IN_ELAPSED_TIME_FOR_INBOUND_PHASES"));
      varianceInElapsedTimeForInboundPhases.appendChild(doc.createTextNode(String.valueOf(results[i].getVarianceInElapsedTimeForInboundPhases())));


      // Seventeen counters are appended in a fixed order: status, time interval, iteration totals,
      // failure reasons split outbound and inbound, then the elapsed-time averages and variances.
      writeReadCounters.appendChild(testStatus);
      writeReadCounters.appendChild(actualTimeInterval);
      writeReadCounters.appendChild(iterationsAttempted);
      writeReadCounters.appendChild(channelResetsDetected);
      writeReadCounters.appendChild(iterationsPassed);
      writeReadCounters.appendChild(iterationsFailedWithMiscompares);
      writeReadCounters.appendChild(iterationsFailedWithSetupErrors);
      writeReadCounters.appendChild(iterationsFailedWithOutboundTimeouts);
      writeReadCounters.appendChild(iterationsFailedWithOutboundResets);
      writeReadCounters.appendChild(iterationsFailedWithOutboundMiscErrors);
      writeReadCounters.appendChild(iterationsFailedWithInboundTimeouts);
      writeReadCounters.appendChild(iterationsFailedWithInboundResets);
      writeReadCounters.appendChild(iterationsFailedWithInboundMiscErrors);
      writeReadCounters.appendChild(averageElapsedTimeForOutboundPhases);
      writeReadCounters.appendChild(varianceInElapsedTimeForOutboundPhases);
      writeReadCounters.appendChild(averageElapsedTimeForInboundPhases);
      writeReadCounters.appendChild(varianceInElapsedTimeForInboundPhases);

      // Interface-specific elements are added after the counters as further children of
      // testResults.
      testResults.appendChild(writeReadCounters);

      // RLS Devices (fibre channel)
      if (results[i]. getInterfaceDependentResults().getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC)
      {
        // Every RLS entry is written here, drives included, whereas the text report lists only
        // ESMs and controllers.
        RLSData[] rlsDevices = results[i].getInterfaceDependentResults().getFcResults().getRlsData();
        if( rlsDevices != null)
        {
          for (int j = 0; j < rlsDevices.length; j++)
          {
            Element channelDevice = getRLSDeviceElementXML(rlsDevices[j], doc);
            testResults.appendChild(channelDevice);
          }
        }

        // SOC data is checked on its own, so it is written even when the RLS array is null or
        // empty.
        SocData[] socDevices = results[i].getInterfaceDependentResults().getFcResults().getSocData();
        if (socDevices != null)
        {
          for(int j = 0; j < socDevices.length; j++)
          {
            testResults.appendChild(getSocDataXML(socDevices[j], doc));
          }
        }
      }

      // SAS Data
      if (results[i]. getInterfaceDependentResults().getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS &&
         results[i].getInterfaceDependentResults().getSasResults().getSasData() != null)
      {
         // A SAS port element holds an attached-device element followed by one phy-detail element.
         SasData [] sasDevices = results[i].getInterfaceDependentResults().getSasResults().getSasData();
         for (int j = 0; j < sasDevices.length; j++)
         {
            SasPortData[] sasPortDatas = sasDevices[j].getPortData();
            Element sasPortData, attachedDevice, channelNumber, channelType, sasDeviceType;
            for (int k = 0; k < sasPortDatas.length; k++)
            {
               sasPortData = doc.createElement(Resource.getString("XML_SAS_PORT_DATA"));

               attachedDevice = doc.createElement(Resource.getString("XML_ATTACHED_DEVICE"));

               channelNumber = doc.createElement(Resource.getString("XML_CHANNEL_NUMBER"));
               // The channel number is taken from the attached device, unlike the SOC output,
               // which uses the tested channel.
               channelNumber.appendChild(doc.createTextNode(String.valueOf(sasPortDatas[k].getAttachedDevice().getChannel())));

               channelType = doc.createElement(Resource.getString("XML_CHANNEL_TYPE"));
               channelType.appendChild(doc.createTextNode(getSasChannelType(sasPortDatas[k].getAttachedDevice().getChannelType())));

               sasDeviceType = doc.createElement(Resource.getString("XML_SAS_DEVICE_TYPE"));
               // The device type comes from the attached device's data and is mapped to a
               // localized label, with an unknown fallback.
               sasDeviceType.appendChild(doc.createTextNode(getSasDeviceType(sasPortDatas[k].getAttachedDevice().getSasAttachedDeviceData().getType())));

               attachedDevice.appendChild(channelNumber);
               attachedDevice.appendChild(channelType);
               attachedDevice.appendChild(sasDeviceType);

               sasPortData.appendChild(attachedDevice);

               SasPhyData[] sasPhyDatas = sasPortDatas[k].getSasPhyData();
               // One detail element holds the fields of all of the port's phys as flat siblings,
               // each group starting with its phy ID.
               Element sasPhyDetail = doc.createElement("XML_SAS_PHY_DETAIL");
               for (int m = 0; m < sasPhyDatas.length; m++)
               {
                  Element phyID = doc.createElement(Resource.getString("XML_PHY_ID"));
                  phyID.appendChild(doc.createTextNode(String.valueOf(sasPhyDatas[m].getPhyIdentifier())));

                  Element dataValid = doc.createElement(Resource.getString("XML_DATA_VALID"));
                  // Invalid phys are still written, with a false validity flag, rather than
                  // skipped.
                  dataValid.appendChild(doc.createTextNode(Boolean.toString(sasPhyDatas[m].getIsValid())));

                  try
                  {
                    // Build the speed strings with the English locale
                    BaseResource.lockForLocale(Locale.ENGLISH);
                    // The resource lock is held while the speed strings are built; speed elements
                    // are created only for speeds that are present.
                    if( sasPhyDatas[m].getCurrentSpeed() != null)
                    {
                      currentSpeed = doc.createElement(Resource.getString("XML_CURRENT_SPEED"));
                      currentSpeed.appendChild(doc.createTextNode(getSasInterfaceSpeed(sasPhyDatas[m].getCurrentSpeed())));
                    }

                    if( sasPhyDatas[m].getMaximumSpeed() != null)
                    {
                      maxSpeed = doc.createElement(Resource.getString("XML_MAX_SPEED"));
                      maxSpeed.appendChild(doc.createTextNode(getSasInterfaceSpeed(sasPhyDatas[m].getMaximumSpeed())));
                    }
                  }
                  catch (Exception except)
                  {
                     // A failure while building speed text is traced and swallowed, so the rest of
                     // this phy and the document are still written.
                     Trace.println(92, "Failed to generate an interface speed string for a SAS Phy");
                     Trace.printStackTrace(79, except);
                  }
                  finally
                  {
                     // Runs on both the normal and the exception path, so the locale lock acquired
                     // above is always released.
                     BaseResource.unlock();
                  }

                  Element invalidDWordCount = doc.createElement(Resource.getString("XML_INVALID_D_WORD_COUNT"));
                  invalidDWordCount.appendChild(doc.createTextNode(String.valueOf(sasPhyDatas[m].getErrorCounts().getInvalidDwordCount())));

                  Element runningDisparityErrorCount = doc.createElement(Resource.getString("XML_RUNNING_DISPARITY_ERROR_COUNT"));
                  runningDisparityErrorCount.appendChild(doc.createTextNode(String.valueOf(sasPhyDatas[m].getErrorCounts().getRunningDisparityErrorCount())));

                  Element lossOfDWordsSyncCount = doc.createElement(Resource.getString("XML_LOSS_OF_D_WORDS_SYNC_COUNT"));
                  lossOfDWordsSyncCount.appendChild(doc.createTextNode(String.valueOf(sasPhyDatas[m].getErrorCounts().getLossOfDwordSyncCount())));

                  Element resetProblemCount = doc.createElement(Resource.getString("XML_RESET_PROBLEM_COUNT"));
                  resetProblemCount.appendChild(doc.createTextNode(String.valueOf(sasPhyDatas[m].getErrorCounts().getResetProblemCount())));

                  sasPhyDetail.appendChild(phyID);
                  sasPhyDetail.appendChild(dataValid);
                  // Speed elements are attached under the same null checks that created them.
                  if( sasPhyDatas[m].getCurrentSpeed() != null)
                  {
                    sasPhyDetail.appendChild(currentSpeed);
                  }
                  if( sasPhyDatas[m].getMaximumSpeed() != null)
                  {
                    sasPhyDetail.appendChild(maxSpeed);
                  }
                  sasPhyDetail.appendChild(invalidDWordCount);
                  sasPhyDetail.appendChild(runningDisparityErrorCount);
                  sasPhyDetail.appendChild(lossOfDWordsSyncCount);
                  sasPhyDetail.appendChild(resetProblemCount);

               }//for phyData
               // The phy detail is attached to its port, and the port then to the device's test
               // results.
               sasPortData.appendChild(sasPhyDetail);
               testResults.appendChild(sasPortData);
            }//for port
         }//for sas
      } //sas data

      // testResults is attached inside deviceType, so each device element carries its identity
      // followed by its results.
      deviceType.appendChild(testResults);
      devices.appendChild(deviceType);

    }//for all devices

    // The devices container and then the root are attached only once the whole loop has finished.
    root.appendChild(devices);
    doc.appendChild(root);

    // The DOM tree is serialized to the file named by m_File, using the indent and DOCTYPE
    // settings chosen above.
    trans2xml.transform(new DOMSource(doc), new StreamResult(new FileOutputStream(m_File)));

  }

   /**
   * Get the localized String value for the given SocConnectedDevice.
   * <p>
   * @param type is the value for which a String should be retrieved
   * @return the String value
   */
  private String getSocDeviceType(SocConnectedDeviceType type)
  {
    // Maps the SOC connected-device type to a localized label, falling back to the SOC-unknown
    // label for unmatched values.
    switch( type.getValue() )
    {
      case SocConnectedDeviceType.SOC_PORT_CONTROLLER_LOCAL:
        return Resource.getString("DCD_SOC_CTLR_LOCAL");
      case SocConnectedDeviceType.SOC_PORT_CONTROLLER_ALTERNATE:
        return Resource.getString("DCD_SOC_CTLR_ALTERNATE");
      case SocConnectedDeviceType.SOC_PORT_DRIVE:
        return Resource.getString("DCD_SOC_DRIVE");
      case SocConnectedDeviceType.SOC_PORT_ESM:
        return Resource.getString("DCD_SOC_ESM");
      case SocConnectedDeviceType.SOC_PORT_SFP:
        return Resource.getString("DCD_SOC_SFP");
      default:
        return Resource.getString("DCD_SOC_UNKNOWN");
    }
 }

  /**
  * Generate a DOM element for the received RLS data.
   * <p>
  * @param rlsData  to gather info from.
  * @return the DOM Element created.
  */
 private Element getRLSDeviceElementXML(RLSData rlsData, Document doc)
 {
    Element channelDevice = null;
    Element WWN = null;
    Element prodId = null;
    Element serialNum = null;
    Element tray;
    Element slot;
    Element type;

    // Builds one RLS device element: its type label, tray, slot, an identity element chosen by
    // type, then the six counts.
    channelDevice = doc.createElement(Resource.getString("XML_RLS_DEVICE"));
    RLSDevice device = rlsData.getDevice();
    tray = doc.createElement(Resource.getString("XML_TRAY"));
    slot = doc.createElement(Resource.getString("XML_SLOT"));
    type = doc.createElement(Resource.getString("XML_TYPE"));
    // drive
    if (device.getType().getValue() == RLSDeviceType.RLS_DRIVE)
    {
      // The drive, ESM and controller branches match the ones in generateXMLFile, filling tray and
      // slot text and choosing WWN, product ID or serial number.
      DriveInfo drive = m_StorageArrayInfo.getDriveInfoFor(device.getDrive());

      tray.appendChild(doc.createTextNode(String.valueOf(drive.getLocationInfo().getTrayInfo().getTrayId())));
      slot.appendChild(doc.createTextNode(String.valueOf(drive.getLocationInfo().getSlot())));

      WWN = doc.createElement(Resource.getString("XML_WWN"));
      WWN.appendChild(doc.createTextNode(BytesToHexString.getHexString(drive.getWorldWideName())));
    }

    // ESM
    if (device.getType().getValue() == RLSDeviceType.RLS_ESM)
    {
      EsmInfo esm = m_StorageArrayInfo.getEsmInfoFor(device.getEsm());

      tray.appendChild(doc.createTextNode(String.valueOf(esm.getLocationInfo().getTrayInfo().getTrayId())));
      slot.appendChild(doc.createTextNode(String.valueOf(esm.getLocationInfo().getSlot())));
      prodId = doc.createElement(Resource.getString("XML_PROD_ID"));
      prodId.appendChild(doc.createTextNode(esm.getProductID()));
    }

    // controller
    if (device.getType().getValue() == RLSDeviceType.RLS_CONTROLLER)
    {
      ControllerInfo controller = m_StorageArrayInfo.getControllerInfoFor(device.getController());

      tray.appendChild(doc.createTextNode(String.valueOf(controller.getLocationInfo().getTrayInfo().getTrayId())));
      slot.appendChild(doc.createTextNode(String.valueOf(controller.getLocationInfo().getSlot())));

      serialNum = doc.createElement(Resource.getString("XML_SERIAL_NUM"));
      serialNum.appendChild(doc.createTextNode(controller.getSerialNumber()));
    }

    // The type label comes first in the element. An unknown type gets the XML_UNKNOWN label, empty
    // tray and slot, and no identity element.
    type.appendChild(doc.createTextNode(getDeviceNameXML(device)));
    channelDevice.appendChild(type);
    channelDevice.appendChild(tray);
    channelDevice.appendChild(slot);

    // The type tests are repeated here so only the identity element built above is attached.
    if (device.getType().getValue() == RLSDeviceType.RLS_DRIVE)
      channelDevice.appendChild(WWN);
    if (device.getType().getValue() == RLSDeviceType.RLS_ESM)
      channelDevice.appendChild(prodId);
    if (device.getType().getValue() == RLSDeviceType.RLS_CONTROLLER)
      channelDevice.appendChild(serialNum);

    // The counts are built in their own element from the same RLSData.
    channelDevice.appendChild(getRLSCountsXML(rlsData, doc));

    return channelDevice;
  }

  /**
  * Grab the name of this device for the XML file
  *
  * @param device to retrieve the name of.
  * @return String that contains the name of the device type: controller, ESM, drive or unknown
  */
 private String getDeviceNameXML(RLSDevice device)
 {
   // Chooses the type label written into the RLS element, with XML_UNKNOWN as the fallback.
   switch (device.getType().getValue())
   {
     case RLSDeviceType.RLS_CONTROLLER:
       return Resource.getString("XML_CONTROLLER");
     case RLSDeviceType.RLS_DRIVE:
       return Resource.getString("XML_DRIVE");
     case RLSDeviceType.RLS_ESM:
       return Resource.getString("XML_ESM");
     default:
       return Resource.getString("XML_UNKNOWN");
   }
 }

  /**
  * Generate a DOM element for the received rlsCount data
  * @param rlsData  to gather counts from.
  * @return the DOM Element created.
  */
 private Element getRLSCountsXML(RLSData rlsData, Document doc)
 {
    // The six RLS counters are written in the same order as the text report.
    RLSCount rlsCount = rlsData.getRlsCount();
    Element rlsCountDetail = null;
    Element linkFailureCount;
    Element lossOfSyncCount;
    Element lossOfSignalCount;
    Element primSeqProtocolCount;
    Element invalidXmitWord;
    Element invalidCRCCount;

    rlsCountDetail = doc.createElement(Resource.getString("XML_RLS_COUNT_DETAIL"));
    linkFailureCount = doc.createElement(Resource.getString("XML_LINK_FAILURE_COUNT"));
    linkFailureCount.appendChild(doc.createTextNode(String.valueOf(rlsCount.getLinkFailureCount())));

    lossOfSyncCount = doc.createElement(Resource.getString("XML_LOSS_OF_SYNC_COUNT"));
    lossOfSyncCount.appendChild(doc.createTextNode(String.valueOf(rlsCount.getLossOfSyncCount())));

    lossOfSignalCount = doc.createElement(Resource.getString("XML_LOSS_OF_SIGNAL_COUNT"));
    lossOfSignalCount.appendChild(doc.createTextNode(String.valueOf(rlsCount.getLossOfSignalCount())));

    primSeqProtocolCount = doc.createElement(Resource.getString("XML_PRIM_SEQ_PROTOCOL_COUNT"));
    primSeqProtocolCount.appendChild(doc.createTextNode(String.valueOf(rlsCount.getPrimSeqProtocolErr())));

    invalidXmitWord = doc.createElement(Resource.getString("XML_INVALID_XMIT_WORD"));
    invalidXmitWord.appendChild(doc.createTextNode(String.valueOf(rlsCount.getInvalidXmitWord())));

    invalidCRCCount = doc.createElement(Resource.getString("XML_INVALID_CRC_COUNT"));
    invalidCRCCount.appendChild(doc.createTextNode(String.valueOf(rlsCount.getInvalidCRCCount())));

    // Children are appended in a fixed order after all of them have been built.
    rlsCountDetail.appendChild(linkFailureCount);
    rlsCountDetail.appendChild(lossOfSyncCount);
    rlsCountDetail.appendChild(lossOfSignalCount);
    rlsCountDetail.appendChild(primSeqProtocolCount);
    rlsCountDetail.appendChild(invalidXmitWord);
    rlsCountDetail.appendChild(invalidCRCCount);

    return rlsCountDetail;
 }

  /**
   * get the SOC data as a DOM element
   * @param socData the soc data
   * @param doc the document we are working on
   * @return the element for this SocData
   */
  private Element getSocDataXML(SocData socData, Document doc)
  {
      // Produces one detail element for a SOC device, with a port-mode element and a
      // connected-device element for each port.
      SocPortData[] socPortDatas = socData.getSocPortData();

      Element socPortsDetail = doc.createElement(Resource.getString("XML_SOC_PORTS_DETAIL"));
      Element portMode, connectedDevice, channelNumber, socDeviceType, portState, insertionCount, loopState, loopUpCount, crcErrorCount,
              relativeFreqDriftErrorAvg, loopCycleCount, osErrorCount, portConnAttmptedCount, portConnHeldOffCount,
              portUtilization;

      // Add the rows from the current device.
      for (int j = 0; j < socPortDatas.length; j++)
      {
        // get all the data now
         SOCPortRowData socPortRowData = new SOCPortRowData(socPortDatas[j],
          (socData.getSocDeviceData().getParent().getSocParentType().getValue()),
         m_StorageArrayInfo);
         // Uses the same positional row as the text report, but skips index 0 (port name) and
         // index 1 (parent).
         String [] rowData = socPortRowData.getRowData();

        // The port mode goes directly under the detail element, so each port appears as a mode
        // sibling followed by its connected-device element.
        portMode = doc.createElement(Resource.getString("XML_PORT_MODE"));
        portMode.appendChild(doc.createTextNode(rowData[2])); // Port Mode
        socPortsDetail.appendChild(portMode);

        connectedDevice = doc.createElement(Resource.getString("XML_CONNECTED_DEVICE"));

        channelNumber = doc.createElement(Resource.getString("XML_CHANNEL_NUMBER"));
        // The channel number is the tested drive channel from the constructor, not a value read
        // from the port.
        channelNumber.appendChild(doc.createTextNode(String.valueOf(m_DriveChannel)));

        socDeviceType = doc.createElement(Resource.getString("XML_SOC_DEVICE_TYPE"));
        // The device type is read from the port's connected-device data rather than from the
        // positional row.
        socDeviceType.appendChild(doc.createTextNode(getSocDeviceType(socPortDatas[j].getDevice().getSocConnectedDeviceData().getType())));

        portState = doc.createElement(Resource.getString("XML_PORT_STATE"));
        portState.appendChild(doc.createTextNode(rowData[3])); // Port State

        insertionCount = doc.createElement(Resource.getString("XML_INSERTION_COUNT"));
        insertionCount.appendChild(doc.createTextNode(rowData[4])); // number of times port inserted

        loopState = doc.createElement(Resource.getString("XML_LOOP_STATE"));
        loopState.appendChild(doc.createTextNode(rowData[5])); // loop state

        loopUpCount = doc.createElement(Resource.getString("XML_LOOP_UP_COUNT"));
        loopUpCount.appendChild(doc.createTextNode(rowData[6])); // loop up count

        crcErrorCount = doc.createElement(Resource.getString("XML_CRC_ERROR_COUNT"));
        crcErrorCount.appendChild(doc.createTextNode(rowData[7])); // CRC Error count

        relativeFreqDriftErrorAvg = doc.createElement(Resource.getString("XML_RELATIVE_FREQ_DRIFT_ERROR_AVG"));
        relativeFreqDriftErrorAvg.appendChild(doc.createTextNode(rowData[8])); // Relative frequency drift error avg

        loopCycleCount = doc.createElement(Resource.getString("XML_LOOP_CYCLE_COUNT"));
        loopCycleCount.appendChild(doc.createTextNode(rowData[9])); // loop cycle count

        osErrorCount = doc.createElement(Resource.getString("XML_OS_ERROR_COUNT"));
        osErrorCount.appendChild(doc.createTextNode(rowData[10])); //Ordered Set error count

        portConnAttmptedCount = doc.createElement(Resource.getString("XML_PORT_CONN_ATTEMPTED_COUNT"));
        portConnAttmptedCount.appendChild(doc.createTextNode(rowData[11])); //port connections attemped

        portConnHeldOffCount = doc.createElement(Resource.getString("XML_PORT_CONN_HELD_OFF_COUNT"));
        portConnHeldOffCount.appendChild(doc.createTextNode(rowData[12])); // port connections held off count

        portUtilization =  doc.createElement(Resource.getString("XML_PORT_UTILIZATION"));
        portUtilization.appendChild(doc.createTextNode(rowData[13])); // port utilization

        // The channel number and device type lead the connected-device element, followed by the
        // row values in index order from 3 to 13.
        connectedDevice.appendChild(channelNumber);
        connectedDevice.appendChild(socDeviceType);
        connectedDevice.appendChild(portState);
        connectedDevice.appendChild(insertionCount);
        connectedDevice.appendChild(loopState);
        connectedDevice.appendChild(loopUpCount);
        connectedDevice.appendChild(crcErrorCount);
        connectedDevice.appendChild(relativeFreqDriftErrorAvg);
        connectedDevice.appendChild(loopCycleCount);
        connectedDevice.appendChild(osErrorCount);
        connectedDevice.appendChild(portConnAttmptedCount);
        connectedDevice.appendChild(portConnHeldOffCount);
        connectedDevice.appendChild(portUtilization);

        socPortsDetail.appendChild(connectedDevice);
     }

    return socPortsDetail;
  }

 /**
  * Get the localized String for the received channel type.
  * <p>
  * @param type is the value for which a String should be retrieved
  * @return the corresponding String value
  */
 private String getSasChannelType(ChannelType type)
 {
   // Host-side and drive-side channels get their own labels; anything else gets the uppercase
   // unknown label.
   switch(type.getValue())
   {
     case ChannelType.CHANNEL_TYPE_HOSTSIDE:
       return Resource.getString("XML_HOST_SIDE");
     case ChannelType.CHANNEL_TYPE_DRIVESIDE:
       return Resource.getString("XML_DRIVE_SIDE");
     default:
       return Resource.getString("XML_UPPERCASE_UNKNOWN");
   }
 }

   /**
    * Get the localized String for the received SAS device type.
    * <p>
    * @param type is the value for which a String should be retrieved
    * @return the corresponding String value
    */
   private String getSasDeviceType(SasAttachedDeviceType type)
   {
      // Five attached-device kinds are named; unmatched values share the uppercase unknown label.
      switch(type.getValue())
      {
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_DRIVE:
            return Resource.getString("XML_UPPERCASE_DRIVE");
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_EXPANDER:
            return Resource.getString("XML_EXPANDER");
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_LOCAL_CONTROLLER:
            return Resource.getString("XML_LOCAL_CONTROLLER");
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_ALTERNATE_CONTROLLER:
            return Resource.getString("XML_ALTERNATE_CONTROLLER");
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_HOST:
            return Resource.getString("XML_HOST");
        default:
            return Resource.getString("XML_UPPERCASE_UNKNOWN");
      }
   }

   /**
    * Get the String value of the given speed.
    * <p>
    * @param speed is the value for which a String should be retrieved
    * @return the String value of the given speed
    */
   private String getSasInterfaceSpeed(InterfaceSpeed speed)
   {
      String result = "";
      // Each known speed constant maps to its own resource key, and the case order does not matter
      // to the switch; unmatched values get the uppercase unknown label.
      switch(speed.getValue())
      {
        case InterfaceSpeed.SPEED_1GIG:
            result = Resource.getString("XML_1GIG");
            break;
        case InterfaceSpeed.SPEED_2GIG:
            result = Resource.getString("XML_2GIG");
            break;
        case InterfaceSpeed.SPEED_4GIG:
            result = Resource.getString("XML_4GIG");
            break;
        case InterfaceSpeed.SPEED_10GIG:
            result = Resource.getString("XML_10GIG");
            break;
        case InterfaceSpeed.SPEED_1_5GIG:
            result = Resource.getString("XML_1_5GIG");
            break;
        case InterfaceSpeed.SPEED_3GIG:
            result = Resource.getString("XML_3GIG");
            break;
        case InterfaceSpeed.SPEED_10MEG:
            result = Resource.getString("XML_10MEG");
            break;
        case InterfaceSpeed.SPEED_100MEG:
            result = Resource.getString("XML_100MEG");
            break;
        case InterfaceSpeed.SPEED_2PT5_GIG:
            result = Resource.getString("XML_2PT5_GIG");
            break;
        case InterfaceSpeed.SPEED_5GIG:
            result = Resource.getString("XML_5GIG");
            break;
        case InterfaceSpeed.SPEED_20GIG:
            result = Resource.getString("XML_20GIG");
            break;
        case InterfaceSpeed.SPEED_30GIG:
            result = Resource.getString("XML_30GIG");
            break;
        case InterfaceSpeed.SPEED_60GIG:
            result = Resource.getString("XML_60GIG");
            break;
        case InterfaceSpeed.SPEED_8GIG:
            result = Resource.getString("XML_8GIG");
            break;
        case InterfaceSpeed.SPEED_6GIG:
            result = Resource.getString("XML_6GIG");
            break;
        default:
            result = Resource.getString("XML_UPPERCASE_UNKNOWN");
            break;
      }
      return result;
   }

  /**
   * Populate a hashtable allowing for quick lookups of information
   * for a particular device.
   */
  private void populateHashTable()
  {
    // Null results leave the map empty, so later map lookups find nothing and the text report
    // prints its no-information message.
    if( m_Results == null)
    {
      Trace.println(92,
          "DCDDataHandler.populateHashTable: No information is available on the array, null is returned");
       return;
    }
    // put the information in the hashtable, keyed by device
    ChannelDiagWrRdVfyResults []wrRdResults = m_Results.getDiagResults().getWriteReadVerifyData();
    for (int i = 0; i < wrRdResults.length; i++)
    {
      // Keys are the device objects themselves; if two results carry equal devices, the later put
      // replaces the earlier one, so the text report would show only the last of them.
      m_ResultsMap.put(wrRdResults[i].getDevice(), wrRdResults[i]);
    }
  }

  /**
   * Subclass of the Controller class that implements ChannelDiagnosticDeviceInterface
   */
  protected static class DCDController extends Controller implements
          ChannelDiagnosticDeviceInterface
  {
      /*
       * Constructor for DCDController
       */
      public DCDController(ControllerInfo controller)
      {
          // Passes the ControllerInfo to the Controller superclass constructor.
          super(controller);
      }

      /**
       * return the ChannelDiagnosticDevice type
       */
      @Override
      public int getChannelDiagnosticDeviceType()
      {
          // Returns the fixed value 1 as this wrapper's channel diagnostic device type.
          return 1;
      }
  }

  /**
   * Subclass of the Esm class that implements ChannelDiagnosticDeviceInterface
   */
  protected static class DCDEsm extends Esm implements ChannelDiagnosticDeviceInterface
  {
      /*
       * Constructor for DCDEsm
       */
      public DCDEsm(Esm esm)
      {
          // Builds the wrapper from an existing Esm through the superclass constructor.
          super(esm);
      }

      /**
       * return the ChannelDiagnosticDevice type
       */
      @Override
      public int getChannelDiagnosticDeviceType()
      {
          // Returns the fixed value 3 as this wrapper's channel diagnostic device type.
          return 3;
      }
  }

  /**
   * Subclass of the Drive class that implements ChannelDiagnosticDeviceInterface
   */
  protected static class DCDDrive extends Drive implements ChannelDiagnosticDeviceInterface
  {
      /*
       * Constructor for DCDDrive
       */
      public DCDDrive(Drive drive)
      {
          // Builds the wrapper from an existing Drive through the superclass constructor.
          super(drive);
      }

      /*
       * return the ChannelDiagnosticDevice type
       */
      @Override
      public int getChannelDiagnosticDeviceType()
      {
          // Returns the fixed value 2 as this wrapper's channel diagnostic device type.
          return 2;
      }
  }
}
