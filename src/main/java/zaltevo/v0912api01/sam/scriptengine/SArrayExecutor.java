/*
 * Executes the storage-array-wide subset of script commands: each package-private method takes
 * arguments or a Vector of parsed Attribute objects, calls the StorageArrayFacade, and prints
 * results to m_Out or writes them to a file. Failures become localized messages that carry the
 * parser's current script line and are passed to ExecutorUtils.handleError; ExecutorUtils also
 * refreshes the facade and supplies the current StorageArrayInfo. Several commands share one
 * FileWriter that createSArrayFileWriter opens and closeSArrayFileWriter closes, so those two
 * calls bracket every file upload. The session password, the cached array info and small reusable
 * message-argument arrays are further state shared between calls.
 */
package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.RecoveryUtil;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.eventviewer.CriticalEventCache;
import zaltevo.v0912api01.sam.eventviewer.EventCache;
import zaltevo.v0912api01.sam.eventviewer.EventDecoder;
import zaltevo.v0912api01.sam.jal.BatteryInfo;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.performancemonitor.CapturePerfStats;
import zaltevo.v0912api01.sam.profile.ControllerProfile;
import zaltevo.v0912api01.sam.profile.DriveChannelProfile;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.sam.recoveryguru.DetailedInfo;
import zaltevo.v0912api01.sam.saveconfig.SaveConfig;
import zaltevo.v0912api01.sam.saveconfig.SaveConfigException;
import zaltevo.v0912api01.sam.toolsbroker.diagnosticdatacapture.DiagnosticDataCapture;
import zaltevo.v0912api01.sam.toolsbroker.gathersupportdata.GatherSupportDataCLI;
import zaltevo.v0912api01.sam.toolsbroker.unreadablesectors.SectorTablePrinter;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.sam.util.RLSCSVWriter;
import zaltevo.v0912api01.sam.util.RLSInfo;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.ExtensionFileFilter;
import zaltevo.v0912api01.symbol.AutoConfigCandidate;
import zaltevo.v0912api01.symbol.AutoConfigCandidateList;
import zaltevo.v0912api01.symbol.AutoConfigTemplate;
import zaltevo.v0912api01.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0912api01.symbol.Capability;
import zaltevo.v0912api01.symbol.ControllerRedundancyMode;
import zaltevo.v0912api01.symbol.ControllerTime;
import zaltevo.v0912api01.symbol.DdcTag;
import zaltevo.v0912api01.symbol.DriveChannel;
import zaltevo.v0912api01.symbol.FailureTypeEntry;
import zaltevo.v0912api01.symbol.FeatureKey;
import zaltevo.v0912api01.symbol.MelEntry;
import zaltevo.v0912api01.symbol.PremiumFeature;
import zaltevo.v0912api01.symbol.RLSResults;
import zaltevo.v0912api01.symbol.SACache;
import zaltevo.v0912api01.symbol.TrayPosition;
import zaltevo.v0912api01.symbol.UnreadableSectorTableEntry;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/* This class encapsulates all the methods which correspond to the scripting
 * subset which is specific to a storage array
 */

public class SArrayExecutor
{
  /**
   * Helper shared with the rest of the engine; every error path here goes through its handleError,
   * and most commands call its refreshFacadeAndInfos before reading array data.
   */
  private ExecutorUtils    m_ExecutorUtils             = null;
  private PrintWriter      m_Out                       = null;
  /**
   * All reads and changes of the storage array go through this facade, which is fixed at
   * construction.
   */
  private StorageArrayFacade    m_Facade               = null;
  /**
   * Snapshot of array state, taken from the facade in the constructor and replaced by the
   * ExecutorUtils copy whenever a command refreshes. Methods that do not refresh, such as
   * displayPremiumFeatures, setTrayPositions and getReadLinkStatusDiagnostics, see whatever the
   * last refresh left here.
   */
  private StorageArrayInfo m_StorageArrayInfo          = null;
  private CapturePerfStats m_CapturePerfStats          = null;

  /**
   * Scratch field holding the most recently formatted message before it is handed to handleError
   * or handleWarning; it carries no meaning between calls.
   */
  private String           m_ErrorString               = null;

  private ScriptParser     m_Parser                    = null;
  /**
   * Password for the session; it starts empty, is set by specifyPassword and is replaced after a
   * successful password change in setSArray, where it is sent as the old password.
   */
  private String           m_Password                  = "";

  /**
   * Reused argument arrays for MessageFormat; each caller fills every slot it needs right before
   * formatting, because values left by an earlier message stay in the array.
   */
  private Object[]         m_OneArgument               = new Object[1];
  private Object[]         m_TwoArguments              = new Object[2];
  private Object[]         m_ThreeArguments            = new Object[3];

  /**
   * Output file for save-configuration, event log and performance uploads; it is null when no file
   * is open. m_FilePath keeps the absolute path so later error messages can name the file.
   */
  private FileWriter       m_SArrayFileWriter          = null;
  private String           m_FilePath                  = null;


  //Board IDs used to check valid controllers whose trays are allowed to be moved
  private static String BOARDID_4774 = "4774";
  /**
   * Compared with the first controller's board ID in setTrayPositions; a new tray ID of -1 is
   * accepted only when that board ID equals one of these six strings.
   */
  private static String BOARDID_4884 = "4884";
  private static String BOARDID_5884 = "5884";
  private static String BOARDID_2882 = "2882";
  private static String BOARDID_2772 = "2772";
  private static String BOARDID_5885 = "5885";

  // constructor
  SArrayExecutor( StorageArrayFacade aSA_Facade,ScriptParser p, Writer w, ExecutorUtils eu)
  {
    // The given writer is wrapped in an auto-flushing PrintWriter so each println reaches the
    // caller's output at once. An initial StorageArrayInfo is taken from the facade so that
    // methods reading it before any refresh have data.
    m_Facade = aSA_Facade;
    // set up a print writer
    m_Out = new PrintWriter( w, true);


    m_Parser = p;
    m_ExecutorUtils = eu;
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
  } // end constructor


  /**
   * Redirects all later console output of this executor to another writer, again with auto-flush
   * on println.
   */
  void setWriter(Writer out)
  {
    m_Out = null;
    m_Out = new PrintWriter( out, true);
  }

  /**
   * Opens m_SArrayFileWriter on the given path, truncating any existing file as FileWriter does.
   * On failure the error is reported with the path and script line, the writer is left null, and a
   * file that was nonetheless created is deleted. Callers detect failure by checking
   * m_SArrayFileWriter for null rather than by catching an exception.
   */
  void createSArrayFileWriter( String aPath)
     throws ScriptException
  {
    boolean  fileExists = false;
    File aFile = new File( aPath);

    // Recorded before the open attempt so both the creation and the deletion error messages can
    // show the full path.
    m_FilePath = aFile.getAbsolutePath();
    Trace.println( 15, "inside createSArrayFileWriter");

    try
    {
      // create the file writer
      m_SArrayFileWriter = new FileWriter( aFile);
    }
    catch( IOException e)
    {
      m_TwoArguments[0] = m_FilePath;
      m_TwoArguments[1] = new Integer( m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_CREATING_WRITER_MESSAGE"),
                        m_TwoArguments);
      m_ExecutorUtils.handleError( 2,
                                   m_ErrorString, null);

      // Marks that the open failed; the cleanup below runs only once handleError has returned.
      fileExists = true;
      m_SArrayFileWriter = null;
    }

    // delete the file that was created if n exception is thrown
    if( fileExists)
    {
      // if n IOException was caught but the file was still created
      if( aFile.exists())
      {
        // File.delete reports failure by returning false rather than throwing, so this catch
        // reacts only to exceptions such as a SecurityException.
        try
        {
          // delete the file
          aFile.delete();

        }
        catch( Exception e)
        {
          m_TwoArguments[0] = m_FilePath;
          m_TwoArguments[1] = new Integer( m_Parser.getLine());
          m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_DELETING_SARRAY_FILE_MESSAGE"),
                            m_TwoArguments);

          m_ExecutorUtils.handleError( 2,
                                       m_ErrorString, null);
        }
      }
    }
  }

  /**
   * Decodes every key in the file first and only then sends them; a decode failure reports the
   * exception message and sends nothing. Keys go to the facade one at a time in file order, and
   * the first failure stops the loop without undoing keys already enabled. The failure message
   * names the feature by its capability display string.
   */
  void downloadFeatureKeys( String keyFilePathname)
     throws ScriptException
  {
    FeatureKeyDecoder decoder = null;
    FeatureKey[] keys = null;

    // attempt to decode the key file to see if it is a valid key
    decoder = new FeatureKeyDecoder( new File( keyFilePathname), m_Facade);
    try
    {
      // get the list of keys contained in the file
      keys = decoder.getFeatureKeys();
    }
    catch( Exception e)
    {
      m_TwoArguments[0] =  new Integer( m_Parser.getLine());
      m_TwoArguments[1] =  e.getMessage();

      m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_GENERIC_ERROR"),
                        m_TwoArguments);
      m_ExecutorUtils.handleError( 4,
                                m_ErrorString, null);
      return;
    }

    // it is a valid array of FeatureKey Objects
    // send them to jalapeno
    int i = 0;

    // Example: with three keys where the second is rejected, the first stays enabled, the error
    // names the second key's capability, and the third is never sent.
    for( i = 0; i < keys.length; i++)
    {
      try
      {
        //Send a single key
        m_Facade.enableFeature( keys[i]);
      }
      catch( ManagementOperationFailedException e)
      {
        m_TwoArguments[0] = SamUtilities.getCapabilityDisplayString( keys[i].getCapability().getValue());
        m_TwoArguments[1] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
                          Resource.getString("SE_ERROR_ENABLING_FEATURE_KEY"),
                          m_TwoArguments);
        m_ExecutorUtils.handleError( 2,
                                     m_ErrorString, e);
        return;
      }
    }
  }

  /**
   * Passes the password to the facade for later operations and keeps a copy, which setSArray uses
   * as the current password when changing it.
   */
  void specifyPassword( String aPassword)
  {
    m_Facade.specifyPassword( aPassword);
    m_Password = aPassword;
  }

  /**
   * Returns the session copy, which is empty until a password has been specified.
   */
  String getPassword()
  {
    return m_Password;
  }

  /**
   * Resets the age of each battery in turn, using one descriptor whose component is switched per
   * battery. The type check runs inside the loop, so batteries before the first rejected one have
   * already been reset when the method returns with the error, and those after it are not touched.
   * A facade failure also stops the loop.
   */
  void resetBatteryAgeSA()
    throws ScriptException
  {
    BatteryInfo[] batteryInfos = m_StorageArrayInfo.getBatteryInfos();
    BatteryParamsUpdateDescriptor batteryUpdate = new BatteryParamsUpdateDescriptor();

    Trace.println( 15, "Attempting to reset the battery's age.");
    for( int batteryCount=0; batteryCount<batteryInfos.length; ++batteryCount)
    {
      // batteries of type 2 cannot have their age reset with this command
      if (batteryInfos[batteryCount].getBatteryTypeData().getBatteryType().getValue() == 2)
      {
        m_OneArgument[0] = new Integer(m_Parser.getLine());

        m_ErrorString = MessageFormat.format(
          Resource.getString("SE_WRONG_COMMAND_SA_BATTERY"),
          m_OneArgument);
        m_ExecutorUtils.handleError( 4,
          m_ErrorString, null);
        return;
      }
      // The reset flag stays true for every iteration; only the component reference changes
      // between calls.
      batteryUpdate.setComponent(batteryInfos[batteryCount].getBatteryRef());
      batteryUpdate.setResetBatteryAge(true);

      try
      {
        m_Facade.setBatteryParams(batteryUpdate);
      }
      catch( ManagementOperationFailedException e)
      {
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
                          Resource.getString("SE_ERROR_SETTING_SA_BATTERY"),
                          m_OneArgument);
        m_ExecutorUtils.handleError( 2,
                                     m_ErrorString, e);
        return;
      }
    }
  }

  /**
   * Refreshes array data, then prints the summary section when aSummary is set, or the whole
   * profile when no attributes were given. Each attribute is then handled in list order: most
   * print their section at once, while types 1, 9 and 48 only set flags whose output comes after
   * the loop, in the fixed order health, batteries, default host type. An unknown attribute
   * reports an error and returns, so flagged sections are not printed although earlier immediate
   * sections already were.
   */
  void showSArray( Vector aParameterList, boolean aSummary)
     throws ScriptException
  {
    boolean showHealth          = false;
    boolean showBatteries       = false;
    boolean showDefaultHostType = false;
    String  profileString       = null;
    Profile profile             = null;

    Trace.println( 15, "Show storage array command called.");

    // update the facade and this objects SArray info
    m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);

    // Uses the refreshed info so battery and host type output reflect the array as it is now.
    m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

    Enumeration e = aParameterList.elements();

    // A summary request does not suppress attribute processing; with aSummary set and attributes
    // given, both the summary and the attribute output appear.
    if( aSummary)
    {
      profile = new Profile(m_Facade );
      m_Out.println( profile.getSummarySectionString());
    }
    else if(aParameterList.size() == 0)
    {
      profile = new Profile(m_Facade );
      profileString = profile.getProfileString();
      m_Out.println( Resource.getString("SE_SHOW_SARRAY_PROFILE"));
      m_Out.println( profileString);
      profile = null;
    }

    while( e.hasMoreElements())
    {
      Attribute a = (Attribute)e.nextElement();
      switch( a.getAttributeType())
      {
        case 1:
          showBatteries = true;
          break;
        case 8:
          profile = new Profile(m_Facade );
          profileString = profile.getProfileString();
          m_Out.println( Resource.getString("SE_SHOW_SARRAY_PROFILE"));
          m_Out.println( profileString);
          profile = null;
          break;
        case 9:
          showHealth = true;
          break;
        case 58:
          displayPreferredVolumeOwners();
          break;
        case 43:
          displayVolumeDistribution();
          break;
        case 81:
          displayPremiumFeatures();
          break;
        case 35:
          profile = new Profile(m_Facade );
          profileString = profile.getNVSRAMHostTypeTable();
          m_Out.println( profileString);
          profile = null;
          break;
        // Prints the clock of each controller, looked up by its localized slot name, under its own
        // heading; the controller A section comes first.
        case 113:
          ControllerProfile cp = new ControllerProfile(m_Facade);
          m_Out.println( Resource.getString( "CONTROLLER_A"));
          m_Out.println( cp.getControllerTime( m_ExecutorUtils.getControllerInfo( Resource.getString( "SE_CONTROLLER_A"))));
          m_Out.println( Resource.getString( "CONTROLLER_B"));
          m_Out.println( cp.getControllerTime( m_ExecutorUtils.getControllerInfo( Resource.getString( "SE_CONTROLLER_B"))));
          cp = null;
          break;
        case 97:
            profile = new Profile(m_Facade);
            String summary = profile.getHotSpareCoverageSummary();
            m_Out.println(summary);
            profile = null;
            break;
        case 48:
            showDefaultHostType = true;
            break;
        default:
          m_OneArgument[0] = new Integer( m_Parser.getLine());
          m_ErrorString = MessageFormat.format(
                            Resource.getString( "SE_INVALID_PARAMETER_SHOW_SARRAY"), m_OneArgument);
          m_ExecutorUtils.handleError( 4, m_ErrorString, null);
          return;
      }
    }

    // The clock check only prints a warning and returns nothing, so the health output follows even
    // when the clocks differ.
    if( showHealth)
    {
      // check controller clocks and display warning as appropriate
      checkControllerClocks();

      FailureTypeEntry[] failureEntries;
      try
      {
        failureEntries = m_Facade.getRecoveryFailureList();
      }
      catch( ManagementOperationFailedException exception)
      {
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_GETTING_HEALTH_STATUS"), m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, null);
        return;
      }

      // Each failure prints its one-line description followed by detailed information built fresh
      // from the facade; an empty list prints the optimal message instead.
      if( failureEntries.length >= 1)
      {
        m_Out.println( Resource.getString( "SE_HEALTH_STATUS_SUB_OPTIMAL"));
        for( int ii=0; ii<failureEntries.length; ++ii)
        {
          DetailedInfo detailedInfo = new DetailedInfo();
          String failureString = RecoveryUtil.getFailureString( failureEntries[ii]);

          detailedInfo.buildInfo( failureEntries[ ii], m_Facade);

          // show the detailed info for this failure
          m_Out.println( failureString);
          m_Out.println( detailedInfo.getDetailedInfoString());
        }
      }
      else
      {
        m_Out.println( Resource.getString( "SE_HEALTH_STATUS_OPTIMAL"));
      }
    }

    if( showBatteries)
    {
      BatteryInfo[] batteryInfos = m_StorageArrayInfo.getBatteryInfos();
      for(int batteryCount=0; batteryCount<batteryInfos.length; ++batteryCount)
      {
        // The first property line is printed flush left and the rest are indented by three spaces,
        // so each battery appears as a heading with its properties below it.
        Vector lines = Profile.getBatteryPropertiesFor( batteryInfos[batteryCount], m_StorageArrayInfo);
        String shownLine = null;
        for( int lineCount=0; lineCount<lines.size(); ++lineCount)
        {
          StringBuffer line = (StringBuffer) lines.elementAt(lineCount);
          if (lineCount == 0)
            shownLine = line.toString();
          else
            shownLine = "   " + line.toString();
          m_Out.println( shownLine);
        }
        // status 7 means no battery is present
        if (batteryInfos[ batteryCount].getStatus().getValue() == 7)
        {
          m_Out.println( Resource.getString("SE_NOBATTERY_SHOW_SA_BATTERY"));
        }
      }
    }

    if( showDefaultHostType) {
       Object[] args = new Object[2];
       // The default index selects an entry of the host port type array, whose value is translated
       // into a display label; args[0] is the label and args[1] the index for the message.
       args[1] = (Integer) new Integer(m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex());
       args[0] = (String) HostTypeLabelTranslator.getTranslatedLabel(m_Facade.getStorageArrayInfo().getHostPortType()[((Integer)args[1]).intValue()].getValue());

       if (args[1].toString().length() > 0)
            m_Out.println(MessageFormat.format(SamResource.getString("PROFILE_DEFAULT_HOST_TYPE"), args));
       else m_Out.println(SamResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"));
    }

  }

  void showString( String string)
  {
    Trace.println( 15, "Show string command called.");
    m_Out.println( string);
  }

  /**
   * Closes the shared file writer, logging but not reporting an IOException, and clears the field
   * so later checks see no open file. The writer is dereferenced without a null check, so this
   * must only be called while a file is open.
   */
  void closeSArrayFileWriter()
  {
    try
    {
      m_SArrayFileWriter.close();
    }
    catch( IOException e)
    {
      Trace.println( 79, " IOException thrown during writer close");
    }


    m_SArrayFileWriter = null;
  }

  /**
   * Opens the output file, lets SaveConfig write the selected parts of the configuration into it,
   * and closes the file. When the file cannot be opened, nothing happens beyond the reported
   * error.
   */
  void saveConfigurationData( String aFilePath,
                              boolean includeVolumes,
                              boolean includeFeatures,
                              boolean includeControllerConfig,
                              boolean includeNvsramConfig)
   throws ScriptException
  {
    SaveConfig saveCfg = null;

    createSArrayFileWriter( aFilePath);

    // create the SaveConfig object and write the config file
    if( m_SArrayFileWriter != null)
    {
      try
      {
        saveCfg = new SaveConfig( m_Facade, m_SArrayFileWriter);

        // replicate receives the NVSRAM flag before the controller flag, the reverse of this
        // method's parameter order.
        saveCfg.replicate( includeVolumes,
                           includeFeatures,
                           includeNvsramConfig,
                           includeControllerConfig);

      }
      catch( SaveConfigException sace)
      {
        m_TwoArguments[0] = m_FilePath;
        m_TwoArguments[1] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
                          Resource.getString("SE_ERROR_SAVING_CONFIG_MESSAGE"),
                          m_TwoArguments);
        m_ExecutorUtils.handleError( 2,
                                     m_ErrorString, null);
      }

      // Also reached after a SaveConfigException, because that catch does not return, so the file
      // is closed in both cases.
      closeSArrayFileWriter();
    }

  }

  /**
   * Writes the array's event log to a file: all events when allEntries is 1, otherwise only
   * critical events. A sequenceNumber of 0 fetches the whole log, and any other value is passed to
   * the cache's update method. Files whose extension matches the localized CSV extension get a
   * header and comma-separated rows, while all others use the plain printed format. Both a fetch
   * failure and a write failure report an error and close the file.
   */
  void uploadMELEntries( String aFilePath, int allEntries, int sequenceNumber)
    throws ScriptException
  {
    PrintWriter pw                   = null;
    BufferedWriter bw                = null;
    String fileExt                   = null;
    String csv_ext                   = (String) Resource.getString( "SE_COMMA_SEPARATED_VALUE_FILE_EXTENSION");
    boolean isCSV                    = false;
    long mostRecentAllEventSeqNumber = 0;

    Trace.println( 15, "uploading MEL entries to file " + aFilePath);

    // create a writer using the path passed in
    createSArrayFileWriter( aFilePath);

    // now create a print writer that will write to the file writer
    if( m_SArrayFileWriter != null)
    {
      // Output goes through a buffer and an auto-flushing PrintWriter layered on the shared
      // FileWriter; closing uses the FileWriter directly through closeSArrayFileWriter.
      bw = new BufferedWriter( m_SArrayFileWriter);
      pw = new PrintWriter( bw, true);

      // get the extension of the file path passed in
      fileExt = ExtensionFileFilter.getExtension( new File(aFilePath));

      // if the extension is csv save the log in comma seperated value format
      if(( fileExt != null)&&( fileExt.equals( csv_ext)))
      {
        Trace.println( 15, "saving MEL log to comma separated value format.");
        isCSV = true;
      }

      Vector allEvents;
      try
      {
        // create the EventCache and update
        //if they wanted all entries
        Trace.println( 15, "getting MEL log all entries.");
        // The Vector variable holds either an EventCache or a CriticalEventCache, so the later
        // loop reads entries the same way for both.
        allEvents = new EventCache( m_Facade);

        if( allEntries == 1)
        {
          if( sequenceNumber == 0)
          {
            ((EventCache)allEvents).update();
          }
          else
          {
            ((EventCache)allEvents).update( sequenceNumber);
          }
        }
        // else they want the critical entries
        else
        {
          Trace.println( 15, "getting MEL log critical entries only.");
          allEvents = new CriticalEventCache( m_Facade);
          if( sequenceNumber == 0)
          {
            ((CriticalEventCache)allEvents).update();
          }
          else
          {
            // For a critical log starting at a given sequence number, a separate all-events cache
            // supplies the newest sequence number, which the critical cache receives before its
            // update.
            EventCache allEventCache = new EventCache( m_Facade);
            mostRecentAllEventSeqNumber = allEventCache.getMostRecentSeqNum();
            ((CriticalEventCache)allEvents).setAllEventsMostRecentSeqNum( mostRecentAllEventSeqNumber);
            ((CriticalEventCache)allEvents).update( sequenceNumber);
          }
        }
      }
      catch( ManagementOperationFailedException e)
      {
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_GETTING_EVENT_CACHE"), m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, e);
        closeSArrayFileWriter();
        return;
      }

      // write the MEL entries to the file
      try
      {
        Trace.println( 15, "writing MEL log entries to file " + aFilePath);
        // print out the header for csv output
        if( isCSV)
          EventDecoder.print_header( pw);

        // Each element is cast to MelEntry and written in the cache's order, one entry per
        // element.
        for( int i = 0; i < allEvents.size(); i++)
        {
          if( isCSV)
            EventDecoder.PrintCommaDelimit( (MelEntry) allEvents.elementAt(i), pw);
          else
            EventDecoder.print( (MelEntry) allEvents.elementAt(i), pw);
        }
      }
      catch( Exception e)
      {
        m_TwoArguments[0] = new String( aFilePath);
        m_TwoArguments[1] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_WRITING_EVENT_CACHE"), m_TwoArguments);
        m_ExecutorUtils.handleError( 2, m_ErrorString, null);
      }

      // Reached after both success and a write failure, because the write catch does not return.
      closeSArrayFileWriter();
    }
  }

  /**
   * Runs one upload per attribute, in list order, all to the same path. Upload kinds that open the
   * file through createSArrayFileWriter truncate it, so with several such attributes each replaces
   * the previous output. An unknown attribute reports an error and stops the remaining uploads.
   */
  void performUploadOperation( String aPath, Vector aParameterList)
    throws ScriptException
  {
    Enumeration e = null;
    Attribute   a = null;

    // Defaults for a configuration save: configuration and features are included, and controller
    // and NVSRAM settings are left out unless the nested attributes say otherwise.
    boolean bResetConfig = true;
    boolean bResetFeatures = true;
    boolean bResetControllerConfig = false;
    boolean bResetNVSRAM = false;
    Vector   vConfigVector = null;
    Attribute aTemp = null;
    int allEvents = 0;
    int sequenceNumber = 0;

    Trace.println( 15, "UploadOperation command called.");

    // update the facade and this objects SArray info
    m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);

    m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

    for( e = aParameterList.elements(); e.hasMoreElements(); )
    {
      // get the next attribute off the list
      a= (Attribute) e.nextElement();

      switch( a.getAttributeType())
      {
        case( 50):
          performStateCapture( aPath );
          break;

        case( 51):
          // The save attribute carries a nested Vector of options, and unrecognized options are
          // ignored. Type 93 turns on both controller and NVSRAM settings; since options apply in
          // order, a later 91 or 92 can turn one of them off again.
          vConfigVector = (Vector)((ObjectAttributeValuePair)a).getObject();

          for( int i = 0; i < vConfigVector.size(); i++)
          {
            aTemp = (Attribute)vConfigVector.elementAt( i);

            switch( aTemp.getAttributeType())
            {
              case 89:
              {
                bResetConfig = ((BooleanAttributeValuePair)aTemp).getValue();
                break;
              }

              case 90:
              {
                bResetFeatures = ((BooleanAttributeValuePair)aTemp).getValue();
                break;
              }

              case 91:
              {
                bResetControllerConfig = ((BooleanAttributeValuePair)aTemp).getValue();
                break;
              }

              case 92:
              {
                bResetNVSRAM= ((BooleanAttributeValuePair)aTemp).getValue();
                break;
              }

              case 93:
              {
                bResetControllerConfig = true;
                bResetNVSRAM = true;
                break;
              }

              default:
              {
                 break;
              }
           }
         }

        // bResetConfig is passed as the includeVolumes argument.
        saveConfigurationData( aPath, bResetConfig, bResetFeatures,
                               bResetControllerConfig, bResetNVSRAM);
        break;

        case( 52):
          capturePerformanceStats( aPath);
          break;

        // Types 56 and 57 differ only in the allEntries flag (0 versus 1); the attribute's integer
        // is the starting sequence number, where 0 means the whole log.
        case( 56):
          allEvents = 0;
          sequenceNumber = ((IntegerAttributeValuePair)a).getValue();
          uploadMELEntries( aPath, allEvents, sequenceNumber);
          break;

        case( 57):
          allEvents = 1;
          sequenceNumber = ((IntegerAttributeValuePair)a).getValue();
          uploadMELEntries( aPath, allEvents, sequenceNumber);
          break;
        case( 94):
          gatherSupportData( aPath );
          break;
         
        case( 124):
          captureDiagnosticData( aPath);
          break;

        case( 53):
          getReadLinkStatusDiagnostics( aPath);
          break;

        default:
          m_OneArgument[0] = new Integer( m_Parser.getLine());
          m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_UPLOAD_OPERATION"), m_OneArgument);
          m_ExecutorUtils.handleError( 4, m_ErrorString, null);
          return;
      }
    }
  }

  /**
   * Samples performance statistics into a file using the session's interval and iteration count,
   * or one sample of five seconds when both are zero. A nonzero return code from the capture is
   * mapped to a message; codes other than 1, 2 and 3 get a generic message that names the array's
   * label.
   */
  void capturePerformanceStats( String aPath)
     throws ScriptException
  {
    int iterations    = 0;
    int samplingRate  = 0;
    int returnCode    = 0;

    Trace.println( 15, "inside capturePerformanceStats in CommandExecutor");

    // create an instance of the capture perf stats object
    m_CapturePerfStats = new CapturePerfStats( m_Facade, null);

    // use the session's sampling rate and number of iterations,
    // or one 5 second sample if none were set
    if(( ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL == 0) &&
       ( ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS == 0))
    {
      samplingRate = 5000;  //5 sec sample interval  in milliseconds
      iterations = 1;
    }
    else
    {
      // The session interval is in seconds and is converted to milliseconds; for example, an
      // interval of 10 with 6 iterations samples every 10000 ms six times. If only one of the two
      // values is zero, this branch still runs, so a zero interval or zero iterations is passed
      // through as is.
      samplingRate = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL * 1000;
      iterations = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS;
    }

    createSArrayFileWriter( aPath);

    if( m_SArrayFileWriter != null)
    {
      // The shared file writer is handed to the capture, which writes samples into it; it is
      // closed below once sampling ends.
      returnCode = m_CapturePerfStats.getLatestPerfStats( samplingRate, iterations, m_SArrayFileWriter);

      if( returnCode != 0)
      {
        // Passing the storage array user assigned label inside the Message formatter call
        //
        m_OneArgument[0] = m_StorageArrayInfo.getUserAssignedLabel();
        switch( returnCode)
        {
          case( 1):
            m_ErrorString = MessageFormat.format( Resource.getString( "SE_ACCESS_CONTROLLER_ERROR"), m_OneArgument);
            m_ExecutorUtils.handleError( 6, m_ErrorString, null);
            break;

          case( 2):
            m_ErrorString = Resource.getString( "SE_MISMATCHED_BOOT_TIMES");
            m_ExecutorUtils.handleError( 6, m_ErrorString, null);
            break;

          case( 3):
            m_ErrorString = Resource.getString( "SE_MISMATCHED_OWNERSHIPS");
            m_ExecutorUtils.handleError( 6, m_ErrorString, null);
            break;

          default:
            m_ErrorString = MessageFormat.format( Resource.getString( "UPLOAD_PERFSTATS_UNKNOWN_EXCEPTION"), m_OneArgument);
            m_ExecutorUtils.handleError( 6, m_ErrorString, null);
            break;
        }
      }
    }

    // close the output writer
    if( m_SArrayFileWriter != null)
      closeSArrayFileWriter();
  }


  /**
   * Starts a state capture into the given path, passing this executor's console writer; a facade
   * failure is reported with the script line.
   */
  void performStateCapture( String aPath)
    throws ScriptException
  {
    SEStateCaptureRequester stateCaptureRequester = null;

    Trace.println( 15, "inside performStateCapture");

    // create a new StateCaptureRequester object
    stateCaptureRequester = new SEStateCaptureRequester( aPath, m_Out, m_Facade);

    try
    {
      // call startStateCapture to capture the state
      stateCaptureRequester.startStateCapture();
    }
    catch( ManagementOperationFailedException e)
    {
      m_OneArgument[0] = new Integer( m_Parser.getLine());

      m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_STATE_CAPTURE"),
                        m_OneArgument);
      m_ExecutorUtils.handleError( 2, m_ErrorString, e);
      return;
    }
  }

  /**
   * Stores the values in static fields of ExecutorUtils, so they are shared by every executor in
   * the process and apply to every later performance upload until set again.
   */
  void setPerfMonValues(int samplingRate, int sampleIterations)
  {
    ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL = samplingRate;
    ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS = sampleIterations;
  }

  /**
   * Refreshes array data and prints one line per volume with its label and the slot name of its
   * preferred owning controller. It walks volume groups and their volumes in the sorted order the
   * info provides.
   */
  void displayPreferredVolumeOwners()
     throws ScriptException
  {
    ControllerInfo       preferredManagerInfo   = null;
    Trace.println( 15, "displayPreferredOwnership) for the StorageArray");

    // update the facade and this objects SArray info
    m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);

    m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

    Vector sortedVolumeGroupInfos =  (Vector)m_StorageArrayInfo.getSortedVolumeGroupInfos();

    for( int i = 0; i < sortedVolumeGroupInfos.size(); i++)
    {
      Vector volInfos = (Vector)m_StorageArrayInfo.getSortedVolumeInfosInVolGroup(
                          ((VolumeGroupInfo)sortedVolumeGroupInfos.elementAt(i)).getVolumeGroupRef());

      for( int j = 0; j < volInfos.size(); j++)
      {
        VolumeInfo vInfo = (VolumeInfo)volInfos.elementAt(j);
        preferredManagerInfo = vInfo.getPreferredManagerInfo();
        m_TwoArguments[0] = vInfo.getUserAssignedLabel();
        m_TwoArguments[1] = preferredManagerInfo.getControllerSlotName();
        m_Out.println( MessageFormat.format(Resource.getString( "SE_PREFERRED_VOLUME_OWNERS"), m_TwoArguments));
      }
    }
  }

  /**
   * Same walk as displayPreferredVolumeOwners, but prints each volume's current owning controller,
   * so comparing the two outputs shows volumes that are not on their preferred controller.
   */
  void displayVolumeDistribution()
     throws ScriptException
  {
    ControllerInfo       currentManagerInfo   = null;
    Trace.println( 15, "displayVolumeDistribution) for the StorageArray");

    // update the facade and this objects SArray info
    m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);

    m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

    Vector sortedVolumeGroupInfos =  (Vector)m_StorageArrayInfo.getSortedVolumeGroupInfos();

    for( int i = 0; i < sortedVolumeGroupInfos.size(); i++)
    {
      Vector volInfos = (Vector)m_StorageArrayInfo.getSortedVolumeInfosInVolGroup(
                          ((VolumeGroupInfo)sortedVolumeGroupInfos.elementAt(i)).getVolumeGroupRef());

      for( int j = 0; j < volInfos.size(); j++)
      {
        VolumeInfo vInfo = (VolumeInfo)volInfos.elementAt(j);
        currentManagerInfo =vInfo.getCurrentManagerInfo();
        m_TwoArguments[0] = vInfo.getUserAssignedLabel();
        m_TwoArguments[1] = currentManagerInfo.getControllerSlotName();
        m_Out.println( MessageFormat.format(Resource.getString( "SE_VOLUME_DISTRIBUTION"), m_TwoArguments));
      }
    }
  }

  /**
   * Prints one localized name per enabled premium feature, chosen by capability value. It reads
   * m_StorageArrayInfo without refreshing, so it reflects the last refresh. The capability values
   * are the same ones disableFeature maps its attributes to.
   */
  void displayPremiumFeatures()
  {
    StorageArrayInfo saInfo = null;
    PremiumFeature[] premiumFeatures = null;
    String featureString = null;

    saInfo = m_StorageArrayInfo;
    premiumFeatures = saInfo.getPremiumFeatures();

    for( int i = 0; i < premiumFeatures.length; i++)
    {
      if( premiumFeatures[i].getIsEnabled())
      {
        switch( premiumFeatures[i].getCapability().getValue())
        {
          case 8:
          {
            featureString = Resource.getString("STORAGEPARTITION2");
            break;
          }
          case 2:
          {
            featureString = Resource.getString("STORAGEPARTITION4");
            break;
          }
          case 7:
          {
            featureString = Resource.getString("STORAGEPARTITION8");
            break;
          }
          case 9:
          {
            featureString = Resource.getString("STORAGEPARTITIONMAX");
            break;
          }
          case 10:
          {
            featureString = Resource.getString("STORAGEPARTITION64");
            break;
          }
          case 11:
          {
            featureString = Resource.getString("STORAGEPARTITION16");
            break;
          }
          case 12:
          {
            featureString = Resource.getString("SNAPSHOT");
            break;
          }
          case 13:
          {
            featureString = Resource.getString("REMOTE_MIRRORING");
            break;
          }
          case 14:
          {
            featureString = Resource.getString("VOLUME_COPY");
            break;
          }
          case 16:
          {
            featureString = Resource.getString("MIXED_DRIVE_TYPES");
            break;
          }
          case 17:
          {
            featureString = Resource.getString("GOLD_KEY");
            break;
          }
          default:
          {
            Trace.println( 15, "Unknown premium feature capability");
          }
        }
        m_Out.println( featureString);
      }
    }
  }

   /**
    * Warns on m_Out when a controller clock differs from the host clock by more than a limit read
    * from resources in minutes. Controller times are seconds since the epoch, and a time of 0 is
    * treated as unknown and not checked. In simplex mode only controller A is compared; otherwise
    * B is compared only when A is within the limit, so an out-of-range A alone already triggers
    * the warning.
    */
   private void checkControllerClocks()
   {
     boolean in_sync = true;

     // redundancy mode 2 is simplex
     boolean simplex = ((m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2) ? true : false);

     // Example: a resource value of 5 gives 300 seconds, so a controller 400 seconds ahead of the
     // host is out of sync and one 200 seconds ahead is not. A value of 0 turns the check off.
     int maxTimeDiff = Integer.parseInt(Resource.getString("SE_MAX_TIMEDIFF_CONTROLLER_HOST"));
     maxTimeDiff = maxTimeDiff * 60; // minutes to seconds

     if(maxTimeDiff == 0)
       return;

     Date now = new Date();
     // Host time in whole seconds, matching the unit of the controller times.
     long nowSecs = ((now.getTime())/1000L);
     ControllerTime ctt = null;
     try
     {
       ctt = m_Facade.getControllerTime();
     }
     catch(Exception e)
     {
       // Any failure to read the controller times is only traced; the check is skipped without a
       // warning.
       Trace.println(15,
                     "checkControllerClocks(): caught exception:"+e);
       return;
     }

     long aTime = ctt.getControllerATime();
     long bTime = ctt.getControllerBTime();

     String aTimeStr = null;
     String bTimeStr = null;
     // Unknown times are shown with a localized placeholder; known ones are converted from seconds
     // to milliseconds for Date.
     if (aTime == 0)
       aTimeStr = Resource.getString("SE_UNKNOWN");
     else
       aTimeStr = (new Date(aTime*1000L)).toString();

     if (bTime == 0)
       bTimeStr = Resource.getString("SE_UNKNOWN");
     else
       bTimeStr = (new Date(bTime*1000L)).toString();

     if( (aTime != 0) && (Math.abs(aTime - nowSecs) > maxTimeDiff) )
     {
       in_sync = false;
     }
     else if(!simplex)
     {
       if( (bTime != 0 ) && (Math.abs(bTime - nowSecs) > maxTimeDiff) )
         in_sync = false;
     }


     String hostStr = now.toString();
     // The simplex message shows controller A and host time; the duplex message shows both
     // controllers and the host.
     if(!in_sync && simplex)
     {
       m_TwoArguments[0] = aTimeStr;
       m_TwoArguments[1] = hostStr;
       m_Out.println(MessageFormat.format(Resource.getString("SE_SIMPLEX_CLOCK_SYNC"),  m_TwoArguments));
     }
     else if(!in_sync && !simplex)
     {
       m_ThreeArguments[0] = aTimeStr;
       m_ThreeArguments[1] = bTimeStr;
       m_ThreeArguments[2] = hostStr;
       m_Out.println(MessageFormat.format(Resource.getString("SE_CLOCK_SYNC"),  m_ThreeArguments));
     }
   }

   /**
    * Fetches read link status diagnostics and writes them as CSV to the given file. An existing
    * file is deleted before the fetch, so a failed fetch leaves no file at that path. Both fetch
    * and write failures are reported with the script line.
    */
   void getReadLinkStatusDiagnostics( String filePath)
     throws ScriptException
   {
     RLSResults results = null;

     RLSCSVWriter writer = null;
     File rlsDataFile = new File( filePath);

     RLSInfo rlsInfo = null;

     // remove the file if it exists
     if( rlsDataFile.exists() )
      rlsDataFile.delete();

     try
     {
       results = m_Facade.getReadLinkStatusDiagnostics();
     }
     catch( ManagementOperationFailedException mofe)
     {
       m_OneArgument[0] = new Integer( m_Parser.getLine());
       m_ErrorString = MessageFormat.format(
                         Resource.getString("SE_ERROR_FETCHING_RLS"),
                         m_OneArgument);
       m_ExecutorUtils.handleError( 2,
                                    m_ErrorString,
                                    mofe);
       return;
     } // end catch MOFE

     // Combines the raw results with the cached array info, which this method does not refresh.
     rlsInfo = new RLSInfo( results, m_StorageArrayInfo);
     writer = new RLSCSVWriter( rlsInfo, rlsDataFile);

     try
     {
       writer.write();
     }
     catch( IOException ioe)
     {
       m_OneArgument[0] = new Integer( m_Parser.getLine());

       m_ErrorString = MessageFormat.format(
                         Resource.getString("SE_ERROR_WRITING_RLS_DATA"),
                         m_OneArgument);
       m_ExecutorUtils.handleError( 2, m_ErrorString, null);
     }
   }

  /**
   * Applies session settings from the attribute list in order: the password, the stop-on-error
   * behaviour, and the performance monitor interval and iteration count. An unknown attribute
   * reports an error and returns, leaving settings from earlier attributes in place.
   */
  void setSArraySession( Vector aParameterList)
    throws ScriptException
  {
    Enumeration  e                  = null;
    Attribute    a                  = null;
    boolean      abortOnError       = false;
    int          samplingRate       = 0;
    int          sampleIterations   = 0;
    boolean      dataExists         = false;

    Trace.println( 15, "Set storage array session command called.");

    for( e = aParameterList.elements(); e.hasMoreElements();)
    {
      a = (Attribute)e.nextElement();
      switch( a.getAttributeType())
      {
        // Goes through specifyPassword, so the facade and the session copy are updated together.
        case( 30):
          String passwordStr = ((StringAttributeValuePair) a).getValue();
          specifyPassword( passwordStr);
          break;

        // Interval and iterations start at 0 inside this call, so giving only one of them stores 0
        // for the other.
        case( 68):
          samplingRate = ((IntegerAttributeValuePair)a).getValue();
          dataExists = true;
          break;

        case( 69):
          sampleIterations = ((IntegerAttributeValuePair)a).getValue();
          dataExists = true;
          break;

        // Changes the stop-on-error setting held by ExecutorUtils, which governs how later errors
        // are handled.
        case( 67):
          abortOnError = ((BooleanAttributeValuePair)a).getValue();
          m_ExecutorUtils.setStopOnError( abortOnError);
          break;

        default:
          {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                              Resource.getString( "SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument);
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
          }
        }

        // apply the performance monitor values once any were given
        if( dataExists)
        {
          // This check sits inside the loop, so the stored values are updated after each attribute
          // once either value has been seen.
          setPerfMonValues( samplingRate, sampleIterations);
        }
    }
  }

  /**
   * Works in two phases. First every attribute is read and validated, and any invalid value
   * reports an error and returns before anything changes on the array. Then the collected changes
   * are applied in a fixed order that does not depend on attribute order, and the first failing
   * inline change reports an error and skips all later ones. Cache values, media scan rate and
   * label are only sent when they differ from the current ones.
   */
  void setSArray( Vector aParameterList)
    throws ScriptException
  {
    Enumeration  e             = null;
    Attribute    a             = null;
    boolean      cacheBlkSizeChanged  = false;
    boolean      mediaScanChanged     = false;
    boolean      userLabelChanged     = false;
    boolean      resetConfig          = false;
    boolean      setTime              = false;
    boolean      passwordChanged      = false;
    boolean      resetBatteryAge      = false;
    boolean      resetLog             = false;
    boolean      defaultHostTypeChanged = false;
    boolean      needToSetAlertDelay  = false;
    boolean      redundancyModeChanged = false;
    int          mediaScanRate        = 0;
        int          defaultHostTypeIndex = 0;
    int          alertDelay           = 0;
        // seconds per minute
        int          conversionFactor     = 60;

    String       newUserLabel         = null;
    String       newPassword          = null;
    ControllerRedundancyMode redundancyMode = null;

    Trace.println( 15, "Set storage array command called.");

    // update the facade and this objects SArray info
    m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);


    // Uses freshly refreshed info so the comparisons against current values below see the array's
    // present state.
    m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

    // assume no refresh is needed until a parameter changes the array
    m_ExecutorUtils.setNoRefreshNeeded( true);

    e = aParameterList.elements();

    // Cache edits go into a copy built from the current cache, so changed values are collected in
    // one object that is sent once in the apply phase.
    SACache saCache   = m_StorageArrayInfo.getCache();
    SACache startingSaCache = new SACache( saCache);

    // process all the paramaters one at a time
    while( e.hasMoreElements())
    {
      a = (Attribute)e.nextElement();
      switch( a.getAttributeType())
      {
        // Attributes that change the array clear the no-refresh flag set above; the time, password
        // and redundancy mode attributes leave it as it is.
        case 31:
        {
          // if they want to reset the fae log then do it
          m_ExecutorUtils.setNoRefreshNeeded( false);
          resetLog = ((BooleanAttributeValuePair)a).getValue();
          break;
        }
        case 3:
        {
            IntegerAttributeValuePair ca = (IntegerAttributeValuePair) a;
            // getSupportedSize returns null for a size the array does not support, which ends the
            // command with the supported-size error; a supported size that differs from the
            // current one is stored in the cache copy.
            Integer size = m_ExecutorUtils.getSupportedSize(ca.getValue(), 3);

            if(size != null)
            {
                if(size.intValue() != startingSaCache.getCacheBlkSize())
                {
                    m_ExecutorUtils.setNoRefreshNeeded( false);
                    cacheBlkSizeChanged = true;
                    startingSaCache.setCacheBlkSize(size);
                }
            }
            else
            {
                m_ExecutorUtils.handleError(4, m_ExecutorUtils.getSupportedSizeErrorString(3), null);
                return;
            }
            break;
        }
        case 22:
        {
            IntegerAttributeValuePair ca = (IntegerAttributeValuePair) a;
            // The demand flush amount and threshold share the cacheBlkSizeChanged flag, so
            // changing any of the three cache values sends the whole cache copy.
            if(ca.getValue() != startingSaCache.getDemandFlushAmount())
            {
                m_ExecutorUtils.setNoRefreshNeeded( false);
                cacheBlkSizeChanged = true;
                startingSaCache.setDemandFlushAmount(ca.getValue());
            }
            break;
        }
        case 24:
        {
            IntegerAttributeValuePair ca = (IntegerAttributeValuePair) a;
            if(ca.getValue() != startingSaCache.getDemandFlushThreshold())
            {
              m_ExecutorUtils.setNoRefreshNeeded( false);
              cacheBlkSizeChanged=true;
              startingSaCache.setDemandFlushThreshold(ca.getValue());
            }
            break;
        }
        case 21:
        {
            // get the attribute from the value passed into execute
            IntegerAttributeValuePair ca = (IntegerAttributeValuePair) a;
            // get the min and max values for the media scan rate
            int minMediaScanRate = m_StorageArrayInfo.getFeatureParameters().getMinMediaScanPeriod();
            // Example: with a range of 1 to 30, a rate of 45 is rejected while 0 and 30 are
            // accepted; an accepted rate equal to the current media scan period is not sent.
            int maxMediaScanRate = m_StorageArrayInfo.getFeatureParameters().getMaxMediaScanPeriod();
            int scanRate         = ( (IntegerAttributeValuePair) a).getValue();

            // validate the scan rate -- 0 is a valid value
            if( scanRate != 0 && ( scanRate < minMediaScanRate || scanRate > maxMediaScanRate))
            {
              m_ThreeArguments[0] = new Integer( m_Parser.getLine());
              m_ThreeArguments[1] = new Integer( minMediaScanRate);
              m_ThreeArguments[2] = new Integer( maxMediaScanRate);
              m_ErrorString = MessageFormat.format( Resource.getString( "SE_SET_SARRAY_INVALID_MEDIA_SCAN_RATE"),
                                                    m_ThreeArguments);
              m_ExecutorUtils.handleError( 4, m_ErrorString, null);
              return;
            }
            else if(scanRate != m_StorageArrayInfo.getMediaScanPeriod())
            {
              m_ExecutorUtils.setNoRefreshNeeded( false);
              mediaScanChanged= true;
              mediaScanRate= ca.getValue();
            }
            break;
        }
        case 13:
        {
          newUserLabel = ( (StringAttributeValuePair) a).getValue();
          // The label is marked changed only when it differs from the current one; newUserLabel
          // still holds the latest label given.
          if( !newUserLabel.equals(m_StorageArrayInfo.getUserAssignedLabel()))
          {
            m_ExecutorUtils.setNoRefreshNeeded( false);
            userLabelChanged = true;
          }
          break;
        }
        case 1:
        {
          m_ExecutorUtils.setNoRefreshNeeded( false);
          resetBatteryAge = ( (BooleanAttributeValuePair)a).getValue();
          break;
        }
        case 23:
        {
          m_ExecutorUtils.setNoRefreshNeeded( false);
          resetConfig = ((BooleanAttributeValuePair)a).getValue();
          break;
        }
        case 10:
        {
          setTime = ((BooleanAttributeValuePair)a).getValue();
          break;
        }
        case 30:
        {
          // The new password is only collected here; it is sent in the apply phase.
          passwordChanged = true;
          newPassword = ( (StringAttributeValuePair) a).getValue();
          break;
        }
        case 48:
        {
          m_ExecutorUtils.setNoRefreshNeeded( false);
          defaultHostTypeChanged = true;
          // An integer attribute is a direct index into the host port type list and must lie
          // between 0 and one less than the list length; for example, a list of 10 allows 0
          // through 9. A string attribute is a host type name converted to its index, where a
          // negative result means the name is unknown.
          if (a instanceof IntegerAttributeValuePair) // reference to index value  - use IntegerAttributeValuePair
          {
              defaultHostTypeIndex = ((IntegerAttributeValuePair)a).getValue();

              // must handle index going from 0 to (int it's biggest size -1) NOT max
              if (defaultHostTypeIndex < 0 || defaultHostTypeIndex >= m_StorageArrayInfo.getHostPortType().length)
              {
                m_ThreeArguments[0] = new Integer( m_Parser.getLine());
                m_ThreeArguments[1] = new Integer( 0);
                m_ThreeArguments[2] = new Integer( m_StorageArrayInfo.getHostPortType().length-1);

                m_ErrorString = MessageFormat.format(
                    Resource.getString( "SE_INVALID_PARAMETER_SET_DEFAULT_HOSTTYPE_INDEX"),
                    m_ThreeArguments);
                m_ExecutorUtils.handleError( 4, m_ErrorString, null);
                return;
              }
          }
          else  // reference to hosttype name  - use StringAttributeValuePair
          {
              String hostType = ((StringAttributeValuePair)a).getValue();
              defaultHostTypeIndex = m_StorageArrayInfo.getHostTypeNumber(hostType);
              if (defaultHostTypeIndex < 0) // the host type name from the script is unknown
              {
                 m_TwoArguments[0] = hostType;
                 m_TwoArguments[1] = new Integer(m_Parser.getLine());
                 m_ErrorString = MessageFormat.format(
                     Resource.getString( "SE_INVALID_PARAMETER_SET_DEFAULT_HOSTTYPE"),
                     m_TwoArguments);
                 m_ExecutorUtils.handleError(4, m_ErrorString, null);
                 return;
              }
          }
          break;
        }
        case 60:
        {
            // The bounds are whole minutes: 0/60 gives 0 and 3600/60 gives 60, so a delay of 61 is
            // rejected while 0 through 60 are accepted and passed on unchanged.
            alertDelay = ((IntegerAttributeValuePair)a).getValue();
            // the delay is expressed in minutes
            int delayLowerBound =  0/conversionFactor;
                int delayUpperBound =  3600/conversionFactor;
            if( alertDelay < delayLowerBound || alertDelay > delayUpperBound)
            {
                m_ThreeArguments[0] = new Integer( m_Parser.getLine());
                m_ThreeArguments[1] = new Integer( delayLowerBound);
                m_ThreeArguments[2] = new Integer( delayUpperBound);
                m_ErrorString = MessageFormat.format( Resource.getString( "SE_SET_SARRAY_INVALID_FAILOVER_ALERT_DELAY"),
                                                      m_ThreeArguments);
                m_ExecutorUtils.handleError( 4, m_ErrorString, null);
                return;
            }
            else
            {
                m_ExecutorUtils.setNoRefreshNeeded( false);
                needToSetAlertDelay = true;
            }
            break;
        }
        // The mode value is wrapped as given, with no range check here; any rejection comes from
        // the facade in the apply phase.
        case 122:
        {
            int mode = ( (IntegerAttributeValuePair) a).getValue();
            redundancyMode = new ControllerRedundancyMode(mode);
            redundancyModeChanged = true;
            break;
        }
        // An unknown attribute ends the command before any change is applied.
        default:
          {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                              Resource.getString( "SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument);
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
          }
        }
    }

    // reset the event log before performing any other operation
    if( resetLog)
    {
      // Runs first so the later changes are recorded in a freshly cleared log.
      resetEventLog();
    }

    if( mediaScanChanged)
    {
      Trace.printf( 15, "Attempting to set media scan rate to %d.",
                     new Integer( mediaScanRate));
      try
      {
        m_Facade.setSAMediaScanPeriod( mediaScanRate);
      }
      catch( ManagementOperationFailedException e1)
      {
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_SA_MEDIA_SCAN"), m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, e1);
        return;
      }
    }

    // change the storage array cache block size
    if( cacheBlkSizeChanged)
    {
      Trace.println( 15, "Attempting to set storage array cache values.");
      try
      {
        m_Facade.setSACacheParams(startingSaCache);
      }
      catch( ManagementOperationFailedException e1)
      {
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_SA_CACHE"), m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, e1);
        return;
      }
    }

    // setTime, resetConfiguration, resetEventLog and resetBatteryAgeSA report their own failures
    // and return normally once handleError returns. Unlike the inline changes, their failure
    // therefore does not skip the steps after them.
    if( setTime)
    {
      setTime();
    }

    if( resetConfig)
    {
      resetConfiguration();
    }

    if( passwordChanged)
    {
      Trace.println( 15, "Attempting to set password.");
      try
      {
        // The old password sent is the session copy, so a password given earlier through
        // specifyPassword is what the array checks; the copy is updated only after the change
        // succeeds.
        m_Facade.setSAPassword( m_Password, newPassword);
      }
      catch( ManagementOperationFailedException e1)
      {
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_SA_PASSWORD"), m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, e1);
        return;
      }
      m_Password = newPassword;
    }

    if( userLabelChanged)
    {
      Trace.println( 15, "Attempting to set storage array user label.");
      try
      {
        m_Facade.setSAUserLabel( newUserLabel);
      }
      catch( ManagementOperationFailedException e1)
      {
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_SA_USER_LABEL"), m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, e1);
        return;
      }
    }

    if( resetBatteryAge)
    {
      resetBatteryAgeSA();
    }

    if( defaultHostTypeChanged)
    {
      Trace.println( 15, "Attempting to set storage array default host type.");
      try
      {
            m_Facade.setHostPortType(null,defaultHostTypeIndex);
      }
      catch( ManagementOperationFailedException e1)
      {
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_DEFAULT_HOST_TYPE"), m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, e1);
        return;
      }
    }

    // alertDelay is sent in the minutes that the parse phase validated.
    if( needToSetAlertDelay)
    {
      try
      {
        m_Facade.setVolXferAlertDelayPeriod( alertDelay);
      }
      catch( ManagementOperationFailedException e1)
      {
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_FAILOVER_ALERT_DELAY"), m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, e1);
        return;
      }
    }

    if( redundancyModeChanged)
    {
        try
        {
            m_Facade.setRedundancyMode(redundancyMode);
        }
        catch( ManagementOperationFailedException e1)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_REDUNDANCY_MODE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e1);
            return;
        }
    }

  }

  /**
   * Asks the array to take a new read link status baseline; failures are reported with the script
   * line.
   */
  void setReadLinkStatusBaseline()
     throws ScriptException
  {
    try
    {
      m_Facade.setReadLinkStatusBaseline();
    }
    catch( ManagementOperationFailedException mofe)
    {
      m_OneArgument[0] = new Integer( m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_SETTING_RLS_BASELINE"),
                        m_OneArgument);
      m_ExecutorUtils.handleError( 2,
                                m_ErrorString,
                                mofe);
      return;

    }
  }

  /**
   * Refreshes the info straight from the facade rather than through ExecutorUtils, reads the
   * diagnostic data tag, and resets the data under that tag. A tag value of 0 produces only a
   * warning, not an error, and nothing is sent.
   */
  void resetDiagnosticData()
     throws ScriptException
  {
    DdcTag                          ddcTag  = null;

    // update StorageArrayInfo so that we can retrieve the most up to date data
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

    ddcTag = m_StorageArrayInfo.getDdcTag();

    if( Trace.isTracing( 83))
    {
        Trace.println(15, "DdcTag=" + ddcTag.getValue());
    }

    // a null tag cannot be reset, so log a warning message and return
    if( ddcTag.getValue() == 0)
    {
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_RESET_DDC_NULL_TAG"),
                        m_OneArgument);
        m_ExecutorUtils.handleWarning(m_ErrorString);
        return;
    }


    // attempt to reset the diagnostic data
    try
    {
      // The tag just read is passed back, so the reset applies to the data the array currently
      // reports.
      m_Facade.resetDiagnosticData( ddcTag);
    }
    catch( ManagementOperationFailedException e)
    {
      m_OneArgument[0] = new Integer( m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_RESET_DIAGNOSTIC_DATA"),
                        m_OneArgument);
      m_ExecutorUtils.handleError( 2, m_ErrorString, e);
      return;
    }

  }

  /**
   * Starts the array's locate indication; a failure is reported with the script line.
   */
  void startSArrayLocate()
    throws ScriptException
  {
    try
    {
      m_Facade.startSAIdentification();
    }
    catch( ManagementOperationFailedException e)
    {
      m_OneArgument[0] = new Integer( m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_START_SA_LOCATE"),
                        m_OneArgument);
      m_ExecutorUtils.handleError( 2, m_ErrorString, e);
    }
  }

  /**
   * Stops the locate indication through the facade's general stop call and reports any failure
   * with the script line.
   */
  void stopSArrayLocate()
    throws ScriptException
  {
    try
    {
      m_Facade.stopIdentification();
    }
    catch( ManagementOperationFailedException e)
    {
      m_OneArgument[0] = new Integer( m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_STOP_SA_LOCATE"),
                        m_OneArgument);
      m_ExecutorUtils.handleError( 2, m_ErrorString, e);
    }
  }

  /**
   * Maps each feature attribute to a capability value and asks the facade to disable it. Unknown
   * attributes are traced and skipped, and a failed disable is reported before the loop moves on,
   * so one bad entry does not stop the rest. For example, attribute 71 becomes capability 8, which
   * displayPremiumFeatures shows with the STORAGEPARTITION2 label.
   */
  void disableFeature( Vector aParameterList)
    throws ScriptException
  {
    Enumeration e  = null;
    Attribute   a  = null;
    Capability  c  = null;
    int         cap = 0;

    Trace.println( 15,
                   "disable storage array premium feature command called.");

    for( e = aParameterList.elements(); e.hasMoreElements();)
    {
      a = (Attribute)e.nextElement();
      // map the feature attribute to its capability value
      switch( a.getAttributeType())
      {
        case( 71):
          cap = 8;
          break;

        case( 72):
          cap = 2;
          break;

        case( 73):
          cap = 7;
          break;

        case( 74):
          cap = 11;
          break;

        case( 75):
          cap = 10;
          break;

        case( 76):
          cap = 9;
          break;

        case( 77):
          cap = 12;
          break;

        case( 78):
          cap = 13;
          break;

        case( 79):
          cap = 14;
          break;

        case( 120):
          cap = 16;
          break;

        case( 121):
          cap = 17;
          break;

        default:
          Trace.println( 15, "Unknown feature.");
          continue;
      }
      // Every path reaching this point has set cap, because the default branch continues the loop.
      try
      {
        // now start the request
        c = new Capability( cap);
        m_Facade.disableFeature( c);
      }
      catch( ManagementOperationFailedException mofe)
      {
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DISABLE_FEATURE"), m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, mofe);
        continue;
      }
    }
  }

  /**
   * Clears the array configuration; a failure is reported with the script line.
   */
  void resetConfiguration()
    throws ScriptException
  {
    Trace.println( 15, "Attempting to reset storage array configuration.");
    try
    {
      m_Facade.clearSAConfiguration();
    }
    catch( ManagementOperationFailedException e)
    {
      m_OneArgument[0] = new Integer( m_Parser.getLine());
      m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_RESETTING_CONFIG"), m_OneArgument);
      m_ExecutorUtils.handleError( 2, m_ErrorString, e);
      return;
    }
  }

  /**
   * Clears the event log on the array; setSArray calls it before its other changes.
   */
  void resetEventLog()
    throws ScriptException
  {
    Trace.println( 15, "Attempting to clear event log.");
    try
    {
      m_Facade.resetMel();
    }
    catch( ManagementOperationFailedException e)
    {
      m_OneArgument[0] = new Integer( m_Parser.getLine());
      m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_RESETTING_EVENT_LOG"), m_OneArgument);
      m_ExecutorUtils.handleError( 2, m_ErrorString, e);
      return;
    }
  }


  /**
   * Sets the controller clocks, taking no value from the script; failures are reported with the
   * script line.
   */
  void setTime()
    throws ScriptException
  {
    Trace.println( 15, "Attempting to set controller clocks.");
    try
    {
      m_Facade.setControllerTime();
    }
    catch( ManagementOperationFailedException e)
    {
      m_OneArgument[0] = new Integer( m_Parser.getLine());
      m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_SA_CLOCKS"), m_OneArgument);
      m_ExecutorUtils.handleError( 2, m_ErrorString, e);
      return;
    }
  }

  /**
   * Reorders the array's trays. The list must hold one Integer tray ID per existing tray, and each
   * entry is replaced by the existing TrayPosition with that ID, so the array sent keeps the
   * user's order. A count mismatch, an unknown ID, or -1 on a controller whose board ID is not
   * listed ends the command with an error before anything is sent.
   */
  void setTrayPositions( Vector aParameterList)
      throws ScriptException
  {
      boolean                      found   = false;
      Integer                      newID   = null;
      StorageArrayInfo             sai     = m_StorageArrayInfo;
      String                       boardID = null;
      TrayPosition[]               tpArray = null;
      // Taken from the cached info, which this method does not refresh.
      TrayPosition[]               saPos   = sai.getTrayPositionList().getTrayPosition();

      int length = saPos.length;

      // Example: an array with three trays needs exactly three IDs, so passing two or four is
      // rejected at once.
      if( length != aParameterList.size())
      {
        // must include an ID for each tray
        m_ErrorString = Resource.getString( "SE_SET_TRAYPOS_INVALID_ID_LIST");
        m_ExecutorUtils.handleError( 6, m_ErrorString, null);
        return;
      }

      tpArray = new TrayPosition[length];

      // convert the parameter list to an array of TrayPositions which will be sent to the method which runs through jalapeno
      for( int ii = 0; ii < tpArray.length; ++ii)
      {
        // get a new ID
        newID = (Integer)aParameterList.elementAt(ii);

        // -1 is allowed only for controllers with one of the listed board IDs
        if( newID.intValue() == -1)
        {
          // Only the first controller's board ID is checked.
          boardID = (String) m_StorageArrayInfo.getControllerInfos()[0].getBoardID();


            if( ((boardID.compareTo( BOARDID_4774) != 0) &&
                (boardID.compareTo( BOARDID_4884) != 0) &&
                (boardID.compareTo( BOARDID_5884) != 0) &&
                (boardID.compareTo( BOARDID_2772) != 0) &&
                (boardID.compareTo( BOARDID_2882) != 0) &&
                (boardID.compareTo( BOARDID_5885) != 0)) )

          {
            m_ErrorString = Resource.getString( "SE_SET_TRAYPOS_INVALID_CTLR_ID");
            m_ExecutorUtils.handleError( 6, m_ErrorString, null);
            return;
          }
        }

        // check if the ID is valid
        for( int ii2 = 0; ii2 < length; ++ii2)
        {
          // if the newID equals an ID that is in the SA
          if( saPos[ii2].getTrayId()  == newID.intValue())
          {
            // The inner loop does not stop at the first match; if two positions had the same ID,
            // the last one would be chosen.
            tpArray[ii] = saPos[ii2];

            found = true;
          }
        }

        // see if it was found or not
        if( !found)
        {
          // set the object
          m_OneArgument[0] = aParameterList.elementAt(ii);

          // create the error string
          m_ErrorString = MessageFormat.format( Resource.getString( "SE_SET_TRAYPOS_INVALID_TRAY_ID"), m_OneArgument);

          // log the error
          m_ExecutorUtils.handleError( 6, m_ErrorString, null);

          return;
        }

        // reset the value of found
        found = false;
      }


      // Only reached when every ID matched an existing tray.
      try
      {
        m_Facade.setSATrayPositions( tpArray);
      }
      catch( ManagementOperationFailedException e)
      {
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_TRAY_POSITIONS"), m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, e);
        return;
      }
  }

  /**
   * Refreshes array data and clears the staged firmware area, reporting an error when no valid
   * staged firmware exists. Any exception from the facade is caught; only a
   * ManagementOperationFailedException is passed on to handleError as the cause, while other
   * exceptions are traced and reported with a null cause.
   */
  void clearStagedFirmware()
    throws  ScriptException
  {
    ManagementOperationFailedException e = null;
    Trace.println( 15,
      "clear staged area command called.");

    // bring the facade and all infos up to date
    m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);

    // get the current StorageArrayInfo object
    m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

    // Read from the refreshed info, so the check reflects the array's current state.
    if( !m_StorageArrayInfo.isStagedAreaValid())
    {

        m_OneArgument[0] = new Integer(m_Parser.getLine());

        m_ErrorString = MessageFormat.format(
                          Resource.getString("SE_FW_NOT_STAGED_MESSAGE"),
                          m_OneArgument);
        m_ExecutorUtils.handleError( 6, m_ErrorString,
                                    null);
        return;
    }


    Trace.println( 15, "Starting to clear staged area.");
    try
    {
      m_Facade.invalidateStagedFirmware();
    }
    catch( Exception ex)
    {
        // check to see if the exception thrown is a MOF
        if( ex instanceof ManagementOperationFailedException)
        {

            // check the return code
            e = (ManagementOperationFailedException)ex;
            if( Trace.isTracing( 79))
            {
                Trace.println( 79,
                    "MOF exception during clearing staged firmware, return code "
                    + e.getJALReturnCode().getValue());
            }
        }
        else
        {
            if( Trace.isTracing( 79))
            {
                Trace.println( 79,
                    "Non-MOF exception during clearing staged firmware: " + ex);
            }
        }

        // handle the error..
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_CLEAR_ERROR_CLEARRING"),
                        m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, e);
    }
  }

  /**
   * Runs the support data gathering tool on the path; it receives the ExecutorUtils instance for
   * its own reporting.
   */
  private void gatherSupportData( String filePath)
  {
    GatherSupportDataCLI gathersupportDataCLI = new GatherSupportDataCLI( m_Facade, filePath, m_ExecutorUtils);
    gathersupportDataCLI.run();
  }

  /**
   * Runs the diagnostic data capture into the path, likewise handing it the ExecutorUtils
   * instance.
   */
  private void captureDiagnosticData( String filePath)
  {
    DiagnosticDataCapture diagnosticDataCapture = new DiagnosticDataCapture( m_Facade, filePath, m_ExecutorUtils);
    diagnosticDataCapture.getData();
  }

  /**
   * Refreshes array data, reads the unreadable sector database, and prints it as a table with
   * column headers; an empty database prints a message that none exist instead.
   */
  void showUnreadableSectorDatabase()
     throws ScriptException
  {
    UnreadableSectorTableEntry[] ussArray     = null;
    SectorTablePrinter sectorTablePrinter     = null;

    m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);

    m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

    try
    {
      ussArray = m_Facade.readUnreadableSectorDatabase().getDatabase();
    }
    catch( ManagementOperationFailedException e)
    {
      if( Trace.isTracing( 79))
      {
        Trace.println( 79,
            "MOF exception during reading unreadable sectors, return code "
            + e.getJALReturnCode().getValue());
      }

      m_OneArgument[0] = new Integer( m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
                      Resource.getString("SE_ERROR_READ_UNREADABLE_SECTORS"),
                      m_OneArgument);
      m_ExecutorUtils.handleError( 2, m_ErrorString, e);
      return;
    }

    if( ussArray.length > 0)
    {
        sectorTablePrinter = new SectorTablePrinter( ussArray, m_StorageArrayInfo);
        // print out the column headers
        m_Out.println( sectorTablePrinter.getTextTablePrinter().getColHeader());
        // print out the table rows
        m_Out.println( sectorTablePrinter.getTextTablePrinter().getTableData());
    }
    else
    {
        // no unreadable sectors exist, print to std out
        m_Out.println( Resource.getString( "SE_NO_UNREADABLE_SECTORS"));
    }
  }

   /**
    * Asks the array to assign hot spares automatically; any exception is reported with the script
    * line, and the cause is attached only for a ManagementOperationFailedException.
    */
   void autoConfigureHotSpares()
    throws ScriptException
  {
    ManagementOperationFailedException e = null;
    Trace.println( 15,
      "auto assign hot spares command called.");

    try
    {
      m_Facade.autoAssignHotSpares();
    }
    catch( Exception ex)
    {
        // check to see if the exception thrown is a MOF
        if( ex instanceof ManagementOperationFailedException)
        {

            // check the return code
            e = (ManagementOperationFailedException)ex;
            if( Trace.isTracing( 79))
            {
                Trace.println( 79,
                    "MOF exception during autoAssignHotSpares(), return code "
                    + e.getJALReturnCode().getValue());
            }
        }
        else
        {
            if( Trace.isTracing( 79))
            {
                Trace.println(79,
                    "Non-MOF exception during autoAssignHotSpares(): " + ex);
            }
        }

        // handle the error..
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_AUTO_ASSIGN_HOT_SPARES"),
                                             m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, e);
    }
  }

  /**
   * Builds and submits an automatic configuration. The base candidates are fetched with an empty
   * template list; AutoConfig then records the drive and RAID types, reads the script's
   * attributes, checks them unless the default configuration applies, and builds candidates that
   * are sent to the facade. Each failed step has already reported its error, so this method just
   * returns; only the final submit is reported here.
   */
  void autoConfigureArray( Vector aParameterList)
     throws ScriptException
  {
    int                     returnValue = 0;
    ManagementOperationFailedException e = null;

    if( Trace.isTracing( 15))
    {
      Trace.println( 15, "autoConfigureArray command called.");
    }

    // The first step here is to get the list of configuration candidates from Jalapeno
    // and save it.  Then process the attributes specified by the user
    // If there is an error during this processing phase, quit and display a
    // message to the user and execution should terminate
    //
    // Once the attributes processing has completed and everything is OK, the configurations
    // are applied based on the user parameters
    AutoConfigTemplate[]  templates = {};
    // A null list means getConfigurationCandidates has already reported the failure.
    AutoConfigCandidateList cList = getConfigurationCandidates(templates);

    if (cList == null)
    {
    	// There is a problem in collecting candidates.  This result has already been displayed
		return;
    }

    //
    // Define the AutoConfig object
    AutoConfig autoConfig = new AutoConfig(m_Facade, m_StorageArrayInfo, m_ExecutorUtils, m_Parser);

    // Save the disk drive and RAID type configurations from the array
    int numConfigCandidates = autoConfig.saveDriveAndRAIDTypes (cList.getAutoConfigCandidate());
    // A result of -1 is AutoConfig's signal that saving the types failed and was reported.
    if (numConfigCandidates == -1)
       {
	  // There is a problem in collecting candidates.  This result has already been displayed
       return;
       }

    // Get the parameters from this script command
    autoConfig.collectAutoConfigAttributes( aParameterList.elements());

    // If checkParameters says that there is an error, stop this command from continuing
    if( !autoConfig.m_IsThisDefaultConfiguration)
    {
      // Parameter checking is skipped for the default configuration; a return of -1 means an error
      // has been reported.
      returnValue = autoConfig.checkParameters();
      if( returnValue == -1)
      {
        return;
      }
    }

    // The last step is to setup the autoconfiguration candidate
    autoConfig.setupAutoConfigCandidates();

    try
    {
      // The success message is printed only after the facade accepts the request.
      m_Facade.createAutoConfig( autoConfig.m_AutoConfigCandidates);
      showString( Resource.getString( "SE_AUTOCONFIG_REQUEST_RECEIVED"));

    }
    catch( Exception ex)
    {
      // check to see if the exception thrown is a MOF
      if( ex instanceof ManagementOperationFailedException)
      {

          // check the return code
          e = (ManagementOperationFailedException)ex;
          if( Trace.isTracing( 79))
          {
              Trace.println( 79,
                             "SE createAutoConfig: MOF exception, return code "
                             + e.getJALReturnCode().getValue());
          }
      }
      else
      {
          if( Trace.isTracing( 79))
          {
              Trace.println(79,
                             "SE createAutoConfig: Non-MOF exception: " + ex);
          }
      }

      // handle the error..
      m_OneArgument[0] = new Integer( m_Parser.getLine());

      m_ErrorString = MessageFormat.format( Resource.getString( "SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
      m_ExecutorUtils.handleError( 2, m_ErrorString, e);
    }
  }

  /**
   * Runs the same preparation as autoConfigureArray, but instead of creating anything it sends
   * templates taken from the prepared candidates back to the facade as a query. It then prints a
   * summary of the candidates the query returns. A failed second query is reported again here with
   * the script line.
   */
  void getAutoConfigPreview( Vector aParameterList)
     throws ScriptException
  {
    int returnValue = 0;
    AutoConfigCandidateList previewCList = null;

    if( Trace.isTracing( 15))
    {
      Trace.println( 15, "getAutoConfigPreview command called.");
    }

    // The first step here is to get the list of configuration candidates from Jalapeno
    // and save it.  Then process the attributes specified by the user.
    // If there is an error during this processing phase, quit and display a
    // message to the user and execution should terminate
    //
    // Once the attributes processing has completed and everything is OK, call Jalapeno again passing in the arguments
    // and display the result to the user
    AutoConfigTemplate[]  templates = {};
    AutoConfigCandidateList cList = getConfigurationCandidates(templates);

    if (cList == null)
    {
    	// There is a problem in collecting candidates.  This result has already been displayed
		return;
    }

    //
    // Define the AutoConfig object
    AutoConfig autoConfig = new AutoConfig( m_Facade, m_StorageArrayInfo, m_ExecutorUtils, m_Parser);

    // Save the disk drive and RAID type configurations from the array
    int numConfigCandidates = autoConfig.saveDriveAndRAIDTypes (cList.getAutoConfigCandidate());
    if (numConfigCandidates == -1)
       {
	  	// There is a problem in collecting candidates.  This result has already been displayed
       return;
       }

    // Get the parameters from this script command
    autoConfig.collectAutoConfigAttributes( aParameterList.elements());

    // If checkParameters says that there is an error, stop this command from continuing
    if( !autoConfig.m_IsThisDefaultConfiguration)
    {
      returnValue = autoConfig.checkParameters();
      if( returnValue == -1)
      {
        return;
      }
    }


    // The last step is to setup the autoconfiguration candidate
    autoConfig.setupAutoConfigCandidates();

    // Build AutoConfigTemplate from AutoConfigCandidate in a new array
    AutoConfigTemplate[] autoConfigTemplates = new AutoConfigTemplate[autoConfig.m_AutoConfigCandidates.length];
    // One template per prepared candidate, in the same order.
    for( int ii = 0; ii < autoConfig.m_AutoConfigCandidates.length; ++ii)
    {
      autoConfigTemplates[ ii] = autoConfig.m_AutoConfigCandidates[ ii].getAutoConfigTemplate();
    }

    //get the result to choose from
    previewCList = getConfigurationCandidates(autoConfigTemplates);
    if (previewCList == null)
    {
        // There is a problem in collecting candidates.  This result has already been displayed,
        // just log another error
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format( Resource.getString( "SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, null);

        return;
    }

    // Make local copy
    AutoConfigCandidate[] candidates = previewCList.getAutoConfigCandidate();

    // proceed with building the preview
    // All the candidates will be merged into one summary section
    BuildAutoConfigSummary buildSummary = new BuildAutoConfigSummary( m_Facade, m_StorageArrayInfo, autoConfig, candidates);
    // All returned candidates are merged into one summary section, which is printed as a whole.
    buildSummary.buildSummarySection();

    // and display the section to the user
    m_Out.println( buildSummary.m_SummarySection);
  } // end getAutoConfigPreview

  /*
   * Fetches the configuration candidates for the given templates.
   * Returns null after reporting the error if the request fails.
   */
  AutoConfigCandidateList getConfigurationCandidates(AutoConfigTemplate[] templates)
     throws ScriptException
  {
    AutoConfigCandidateList cList = null;
    ManagementOperationFailedException e = null;

    // Any exception is caught, not only facade failures, so callers only need the null check; the
    // cause passed to handleError is null unless the exception was a
    // ManagementOperationFailedException.
    try
    {
      cList = m_Facade.getAutoConfigCandidates(templates);
    }
    catch( Exception ex)
    {
      // check to see if the exception thrown is a MOF
      if( ex instanceof ManagementOperationFailedException)
      {

          // check the return code
          e = (ManagementOperationFailedException)ex;
          if( Trace.isTracing( 79))
          {
              Trace.println( 79,
                             "SE getAutoConfigPreview: MOF exception, return code "
                             + e.getJALReturnCode().getValue());
          }
      }
      else
      {
          if( Trace.isTracing( 79))
          {
              Trace.println(79,
                            "Non-MOF exception during getConfigurationCandidates(): " + ex);
          }
      }

      // handle the error..
      m_OneArgument[0] = new Integer( m_Parser.getLine());
      m_ErrorString = MessageFormat.format( Resource.getString( "SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
      m_ExecutorUtils.handleError( 2, m_ErrorString, e);

      cList = null;
    }

    return (cList);
  }

  /**
   * Prints drive channel statistics for all channels, or only for the channel numbers given as
   * Integers in the list. Each requested number is checked against the array's channels first, and
   * an unknown one reports an error naming it and prints nothing. Valid channels keep the user's
   * order, and a repeated number appears twice.
   */
  void showDriveChannelStatistics( Vector aParameterList)
    throws ScriptException
  {
    DriveChannelProfile profile = null;
    StringBuffer channelStatistics = new StringBuffer();

    m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);

    m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

    profile = new DriveChannelProfile( m_Facade);

    if( aParameterList.size() != 0)
    {
      // now validate the drive channel input and determine if any of them are invalid
      DriveChannel[] saDriveChannels = m_StorageArrayInfo.getDriveChannels();
      Vector saInputDriveChannels = new Vector();
      DriveChannel[] finalSaDriveChannels = null;
      int matchingCount = 0;


      // Each number is found by linear search; matchingCount equals the channel count only when no
      // channel matched. For example, with channels 0 to 3 a request for 5 ends with matchingCount
      // at 4 and is rejected.
      for( int ii = 0; ii < aParameterList.size(); ++ii)
      {
        // grab one of the drive channels from the user's list
        int driveChannel = ((Integer)aParameterList.elementAt(ii)).intValue();

        // now determine if this number is defined in the storage array
        for( matchingCount = 0; ((matchingCount < saDriveChannels.length) &&
                                 (saDriveChannels[matchingCount].getChannel() != driveChannel)); ++matchingCount)
        {
          // this block left intentionally blank
        }

        // if there was no matching drive channel in the array send an error to the user
        if( matchingCount == saDriveChannels.length)
        {
          m_TwoArguments[0] = new Integer( driveChannel);
          m_TwoArguments[1] = new Integer( m_Parser.getLine());

          m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_INVALID_DRIVE_CHANNEL"), m_TwoArguments);
          m_ExecutorUtils.handleError( 2, m_ErrorString, null);

          return;
        } // end if

        // include this drive channel
        saInputDriveChannels.add( saDriveChannels[matchingCount]);
      } // end for

      // all the drive channels were valid so put this vector into an array of drive channels and then build the section
      finalSaDriveChannels = new DriveChannel[saInputDriveChannels.size()];
      // copyInto fills the array in vector order.
      saInputDriveChannels.copyInto( finalSaDriveChannels);

      // now build the section
      profile.buildDriveChannelSectionFor( channelStatistics, finalSaDriveChannels);
    } // end if
    else
    {
      profile.buildDriveChannelSection( channelStatistics);
    } // end else

    // finally display the information to the user
    m_Out.println( channelStatistics.toString());
  }

  /**
   * Clears drive channel statistics on the array; errors are reported with the script line, and
   * the cause is attached only for a ManagementOperationFailedException.
   */
  void clearDriveChannelStatistics()
    throws ScriptException
  {
    ManagementOperationFailedException e = null;

    try
    {
      m_Facade.clearDriveChannelStatistics();
    } // end try clear the drive channel statistics
    catch( Exception ex)
    {
        // check to see if the exception thrown is a MOF
        if( ex instanceof ManagementOperationFailedException)
        {

            // check the return code
            e = (ManagementOperationFailedException)ex;
            if( Trace.isTracing( 79))
            {
                Trace.println( 79,
                    "MOF exception during clearDriveChannelStatistics(), return code "
                    + e.getJALReturnCode().getValue());
            }
        } // end if
        else
        {
            if( Trace.isTracing( 79))
            {
                Trace.println(79,
                    "Non-MOF exception during clearDriveChannelStatistics(): " + ex);
            } // end if
        } // end else

        // handle the error..
        m_OneArgument[0] = new Integer( m_Parser.getLine());
        m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CLEAR_DRIVE_CHANNEL_STATS"), m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, e);
    } // end catch
  }

  /**
   * Sends the channel number and status value to the facade unchanged; on any exception the error
   * message names the channel and the script line.
   */
  void setDriveChannelStatus( int driveChannel, int status) throws ScriptException
  {
    ManagementOperationFailedException e = null;

    try
    {
      m_Facade.setDriveChannelState( driveChannel, status);
    } // end try set drive channel state
    catch( Exception ex)
    {
      // check to see if the exception thrown is a MOF
      if( ex instanceof ManagementOperationFailedException)
      {

        // check the return code
        e = (ManagementOperationFailedException)ex;
        if( Trace.isTracing( 79))
        {
          Trace.println( 79,
            "MOF exception during setDriveChannelStatus(), return code "
                + e.getJALReturnCode().getValue());
        } // end if
      } // end if
      else
      {
        if( Trace.isTracing( 79))
        {
          Trace.println(79,
            "Non-MOF exception during setDriveChannelStatus(): " + ex);
        } // end if
      } // end else

      // handle the error..
      m_TwoArguments[0] = new Integer( driveChannel);
      m_TwoArguments[1] = new Integer( m_Parser.getLine());
      m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SET_DRIVE_CHANNEL_STATUS"), m_TwoArguments);
      m_ExecutorUtils.handleError( 2, m_ErrorString, e);
    } // end catch
  }

  /**
   * Stops a drive firmware download in progress on the array; failures are reported with the
   * script line.
   */
  void stopSArrayDriveFirmwareDownload()
    throws ScriptException
  {
    try
    {
      m_Facade.stopDriveFirmwareDownload();
    }
    catch( ManagementOperationFailedException e)
    {
      m_OneArgument[0] = new Integer( m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_STOP_SA_DRIVE_FIRMWARE_DOWNLOAD"),
                        m_OneArgument);
      m_ExecutorUtils.handleError( 2, m_ErrorString, e);
    }
  }

  // end class SArrayExecutor
}
