/*
 * Carries out parsed script commands that act on one volume group of a storage array: changing its
 * attributes, adding drives, reviving, defragmenting, locating, showing, deleting, creating from a
 * drive list, exporting, importing, securing, and listing import or export dependencies. Most
 * commands first resolve the group by name through ExecutorUtils, usually after refreshing its
 * cached array data, then make one StorageArrayFacade call. If that call fails, they format a
 * localized message that includes the parser's current line number and pass it to
 * ExecutorUtils.handleError. Text output goes through an auto-flushing PrintWriter that setWriter
 * can replace. The small argument arrays used to build messages are fields shared by every method,
 * so each message is formatted right after its arguments are filled.
 */
package zaltevo.v1080api06.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.factory.SoftwareComponentID;
import zaltevo.v1080api06.factory.VariationFactory;
import zaltevo.v1080api06.sam.jal.ClusterInfo;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.HostInfo;
import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TopologyElement;
import zaltevo.v1080api06.sam.jal.VolumeCandidateInfo;
import zaltevo.v1080api06.sam.jal.VolumeCopyInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.profile.Profile;
import zaltevo.v1080api06.symbol.DriveMediaType;
import zaltevo.v1080api06.symbol.ExportDependency;
import zaltevo.v1080api06.symbol.ImportDependencyType;
import zaltevo.v1080api06.symbol.PhysicalDriveType;
import zaltevo.v1080api06.symbol.RAIDLevel;
import zaltevo.v1080api06.symbol.SecurityType;
import zaltevo.v1080api06.symbol.UnicodeTranslator;
import zaltevo.v1080api06.symbol.VolumeGroupRef;
import zaltevo.v1080api06.symbol.VolumeRef;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Executes commands specific to a volume group passed by the parser.
 * 
 */
public class VolumeGroupExecutor
{
  /**
   *  The interchange facade to be used
   */
  StorageArrayFacade            m_Facade =    null;
  /**
   * Snapshot of the array's state. It is read from the facade at construction and later replaced
   * with ExecutorUtils' copy by the methods that need current volume, mapping or dependency
   * lookups.
   */
  StorageArrayInfo              m_SArrayInfo = null;
  /*
   * An instance of the ExecutorUtils class to be used to collect necessary
   * data to create the volume group
   */
  private ExecutorUtils         m_ExecutorUtils =    null;
  /**
   * Scratch holder for the last formatted error text. Every failure path overwrites it just before
   * passing it to handleError.
   */
  private String                m_ErrorString =      null;
  /**
   * Set and read only in setVolumeGroup, when an invalid-parameter attribute was seen and no
   * controller assignment was requested.
   */
  private String                m_WarningString =    null;// Warning string
  /**
   * Source of the current script line number that every error and warning message in this class
   * embeds.
   */
  private ScriptParser          m_Parser = null;
  /**
   * Destination for profiles, dependency listings, the mixed-capacity notice and the printed
   * not-found messages of the import, export and security commands.
   */
  private PrintWriter           m_Out = null;

  /** object cache for parameters */
  private Object[]              m_OneArgument = new Object[1];
  /**
   * Reusable MessageFormat argument arrays, one per argument count. Every method writes into these
   * same arrays, so their contents are only meaningful until the next message is built.
   */
  private Object[]              m_TwoArguments = new Object[2];
  private Object[]              m_ThreeArguments = new Object[3]; //Object cache

  /**
   * Binds the executor to one facade, parser, output and helper. The array info is read once here
   * and refreshed later by individual commands.
   */
  VolumeGroupExecutor( StorageArrayFacade facadeIn, ScriptParser parser, Writer stdout, 
                       ExecutorUtils utils )
  {
    // assign the facade to be used for all methods
    m_Facade =         facadeIn;
    // Auto-flush is on, so each println reaches the underlying Writer at once instead of waiting
    // for a flush or close.
    m_Out =            new PrintWriter( stdout, true );
    m_Parser =         parser;
    // assign the utils to be used for this command executor
    m_ExecutorUtils =  utils;
    // get the current sarray info
    m_SArrayInfo =     m_Facade.getStorageArrayInfo();
  }

  /**
   * Set the Output Writer to a new Writer.
   * @param stdout A Writer for output
   */
  void setWriter( Writer stdout )
  {
    // The previous PrintWriter is dropped without being flushed or closed, so the old Writer stays
    // open and remains the caller's to manage.
    m_Out = null;
    m_Out = new PrintWriter( stdout, true );
  }


  /**
   * Change volume group attributes
   *
   * @param groupName Name of the volume group to be changed
   * @param attributeList Vector containing Attribute objects
   */
  void setVolumeGroup( String groupName, Vector<zaltevo.versioned.sam.scriptengine.Attribute> attributeList )
    throws ScriptException
  {
    Attribute               attribute =       null;
    VolumeGroupInfo         volGInfo =        null;
    ControllerInfo          controllerInfo =  null;
    boolean                 invalidParam =    false;
    String                  controllerName =  null;
    StringAttributeValuePair strPair =        null;
    Enumeration             enum1;   // enumeration
    String                  newName =         null;
    boolean                 labelChanged =    false;
    boolean                 forceOptimal =    false;
    boolean                 controllerSet =   false;

	// -1 means no RAID attribute was given. In that case newRAIDLevel stays null and raidChanged
	// stays false.
	int                    newRaidValue =        -1;
	RAIDLevel               newRAIDLevel =    null;
	boolean                 raidChanged =     false;
	
    Trace.println( 15, Level.FINE, "Set volume group command " +
	                               "called for group {0}", new Object[] {groupName});
    
    // verify volume group exists
    if( (volGInfo = getVolumeGroupInfo( groupName )) == null )
      return;

	// Taken after getVolumeGroupInfo has refreshed ExecutorUtils, so this copy matches the group
	// just resolved.
	m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    
	// loop through parameter list and set volume group attributes
    enum1 =   attributeList.elements();
    // This pass only records what was requested. No facade call is made until the whole list has
    // been read, so an unsupported attribute anywhere in the list aborts before anything on the
    // array changes.
    while( enum1.hasMoreElements() )   // handle entire parameter list
    {
      attribute = (Attribute) enum1.nextElement();
      switch( attribute.getAttributeType() )
        {
	        case 70:  // force optimal
	          forceOptimal = true;
	          break;
	        case 26:  // RAID level
	          IntegerAttributeValuePair intPair = (IntegerAttributeValuePair) attribute;
	          newRaidValue = intPair.getValue();
	          newRAIDLevel = new RAIDLevel(newRaidValue);
	          
	          // A RAID request equal to the group's current level is ignored. For example, asking
	          // for level 5 on a group already at 5 leaves raidChanged false, and if nothing else
	          // was set the command does nothing.
	          if(newRAIDLevel.getValue() != volGInfo.getRaidLevel().getValue()){
	          	raidChanged = true;
	          }
	          break;
          case  13:  // label
            labelChanged = true;
            StringAttributeValuePair pair = (StringAttributeValuePair) attribute;
            newName = pair.getValue();
            break;

          case  12:  // assign group to controller for volume group
            controllerSet = true;
            strPair =    (StringAttributeValuePair) attribute;
            controllerName =  strPair.getValue();
            break;

          // Type 0 marks a parameter that does not apply to a volume group. It only produces a
          // warning below, and only when no controller assignment was also requested.
          case  0:  // invalid parameter
            invalidParam = true;
            break;

          // Any attribute type not handled above aborts the whole command with an
          // invalid-parameter error. Earlier attributes in the list are discarded too.
          default:
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_VOL_GROUP"), 
                                                 m_OneArgument);
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
            return;
        }
    }

	// if user attempts to assign controller ownership
    if( controllerSet )
      {
        // Validate controller name
        if (( controllerInfo = 
              m_ExecutorUtils.getControllerInfo(controllerName)) == null)
          {
            // The branches from here form one else-if chain, so a call performs at most one
            // change. The priority is: controller ownership, invalid-parameter warning, force
            // optimal, RAID migration, label. For example, a list with both a label and a new RAID
            // level only starts the RAID migration. An unknown controller name stops the command
            // with the probable-cause text appended.
            m_TwoArguments[0] = controllerName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(Resource.getString( "SE_NO_CONT_SET_VOL_GROUP" ), 
                                                 m_TwoArguments) +
              Resource.getString( "SE_PROB_CAUSE_INVALID_CONTROLLER" );
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
            return;
          }

        Trace.println(15, Level.INFO, "Attempting to set group owner to {0}.", 
                               new Object[] {controllerName});
        
        try
          {
            // Ownership is assigned with the resolved ControllerInfo, not the name, so the lookup
            // above must succeed first.
            m_Facade.assignVolumeGroupOwnership(volGInfo, controllerInfo);
          }
        catch( ManagementOperationFailedException moe )
          {
            m_TwoArguments[0] = groupName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(Resource.getString( "SE_ERROR_ASSIGNING_VOL_GROUP" ), 
                                                 m_TwoArguments);

            // The facade exception is passed along with the message so handleError can report the
            // underlying failure.
            m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
            return;
          }
      }
    else if( invalidParam )   // something invalid (e.g. volume) was specified
      {
        // Only a warning is issued. The rest of the chain is skipped, so any force, RAID or label
        // request in the same list is dropped.
        m_WarningString = Resource.getString( "SE_INVALID_PARAMETER_FOR_VOL_GROUP" );
		m_ExecutorUtils.handleWarning( m_WarningString );
      }
    else if( forceOptimal )  // user wants to force group to optimal state
      {
        try
          {
            // Same facade call as reviveVolumeGroup uses, reached here through the force-optimal
            // attribute.
            m_Facade.forceVolumeGroupToOptimal(volGInfo);
          }
        catch( ManagementOperationFailedException moe )
          {
            m_TwoArguments[0] = groupName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(Resource.getString( "SE_ERROR_FORCE_VOL_GROUP_OPTIMAL" ), 
                                                 m_TwoArguments);
            m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
            return;
          }
      }
	else if(raidChanged){
		try
		{
			// Starts migration of the whole group to the requested level. On failure the message
			// carries the group name, the requested level number and the script line.
			m_Facade.startVolumeRAIDMigration( newRAIDLevel, volGInfo);
        }
        catch( ManagementOperationFailedException moe )
        {
            m_ThreeArguments[0] = groupName;
            m_ThreeArguments[1] = new Integer( newRAIDLevel.getValue() );
            m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(Resource.getString( "SE_ERROR_SET_VOL_GROUP_RAIDLEVEL" ), 
                                                 m_ThreeArguments);
            m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
            return;
         }
	}
    else if( labelChanged )  // user wants to change user label
      {
        Trace.println(15, Level.INFO, "Attempting to change " +
		    	                           "volume group user label to {0}.", 
        		                           new Object[] {newName});
        try
          {
            // Renames the group. On failure the message shows both the old name and the requested
            // new name.
            m_Facade.setVolumeGroupUserLabel( volGInfo, newName );
          }
        catch( ManagementOperationFailedException moe )
          {
		    m_ThreeArguments[0] = groupName;
            m_ThreeArguments[1] = newName;
            m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(Resource.getString( "SE_ERROR_SET_VOL_GROUP_USERLABEL" ), 
                                                 m_ThreeArguments);
            m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
            return;
          } 
      }
  }

  /**
   * Add drives to a volume group
   *
   * @param volumeGroup Name of the volume group to add drivers to.
   * @param enclosureNumVector Vector of pairs containing enclosure and drive
   *        slot numbers of the drives to be added
   */
  void addDrives( String volumeGroup, Vector<String[]> enclosureNumVector )
    throws ScriptException
  {
    DriveInfo[]             driveInfos =      null;
    Vector<DriveInfo>       driveInfoList =   null; // storageArray info for all drives (cached)
    VolumeGroupInfo         volGInfo =        null;

    // verify volume group exists
    if( (volGInfo = getVolumeGroupInfo( volumeGroup )) == null )
      return;

    try
      {
        // Resolves each enclosure/slot pair to a DriveInfo. A resolution failure is reported with
        // the exception's own type and message, and the command stops.
        driveInfoList = m_ExecutorUtils.getDriveInfoList(enclosureNumVector);
      }
    catch (ScriptException scriptexe)
      {
        // report the exception
        m_ExecutorUtils.handleError(scriptexe.getType(), scriptexe.getMessage(), null);
        return;
      }

    // Create a properly indexed driveInfo array

    driveInfos =      new DriveInfo[ driveInfoList.size() ];
    // Copies the Vector into an array in the same order, because the expansion call takes an
    // array.
    for( int k = 0; k < driveInfos.length; k++ )
        driveInfos[k] = (DriveInfo) driveInfoList.elementAt(k);

    try
      {
        // The expansion adds all listed drives in one request. If it fails, no partial per-drive
        // handling is attempted here.
        m_Facade.startVolumeGroupExpansion(volGInfo, driveInfos);
      }
    catch( ManagementOperationFailedException moe )
      {
        m_TwoArguments[0] = volumeGroup;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_ErrorString = MessageFormat.format(Resource.getString( "SE_ERROR_SET_VOL_GROUP_ADD_DRIVES" ), 
                                             m_TwoArguments);
        m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
        return;
      }
  }

  /**
   * Revives a failed volume group to optimal.
   *
   * @param groupName The name of the volume group to be revived
   */
  void reviveVolumeGroup( String groupName )
    throws ScriptException
  {
    VolumeGroupInfo      volGInfo =   null;

    // verify group exists
    if( (volGInfo = getVolumeGroupInfo( groupName )) == null )
      return;

    try
      {
       // Same facade call as the force-optimal option of setVolumeGroup, but reached without an
       // attribute list.
       m_Facade.forceVolumeGroupToOptimal(volGInfo);
      }
    catch( ManagementOperationFailedException moe )
      {
        m_TwoArguments[0] = groupName;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_ErrorString = MessageFormat.format(Resource.getString( "SE_ERROR_FORCE_VOL_GROUP_OPTIMAL" ), 
                                             m_TwoArguments);
        m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
        return;
      }
  }


  /**
   * Defragment a volume group
   *
   * @param groupName The name of the volume group to be defragmented
   */
  void volumeGroupDefragment( String groupName )
    throws ScriptException
  {
    VolumeGroupInfo      volGInfo =        null;

    // verify group exists
    if( (volGInfo = getVolumeGroupInfo( groupName )) == null )
      return;

    try
      {
        // Starts a defragmentation of the resolved group. Any failure is reported with the group
        // name and script line.
        m_Facade.startVolumeGroupDefrag(volGInfo);
      }
    catch( ManagementOperationFailedException moe )
      {
        m_TwoArguments[0] = groupName;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_ErrorString = MessageFormat.format(Resource.getString( "SE_ERROR_DEFRAGMENT_VOL_GROUP" ), 
                                             m_TwoArguments);
        m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
        return;
      }
  }


  /** 
   * Locate a volume group.
   *
   * @param groupName The name of the volume group to locate
   */
  void locateVolumeGroup( String groupName )
    throws ScriptException
  {
    VolumeGroupInfo      volGInfo =   null;

    // verify group exists
    if( (volGInfo = getVolumeGroupInfo( groupName )) == null )
      return;

    try
      {
        // Starts the array's identification of the group's drives. Failure reporting follows the
        // same pattern as the other single-call commands.
        m_Facade.startVGIdentification(volGInfo);
      }
    catch( ManagementOperationFailedException moe )
      {
        m_TwoArguments[0] = groupName;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_ErrorString = MessageFormat.format(Resource.getString( "SE_ERROR_LOCATE_VOL_GROUP" ), 
                                             m_TwoArguments);
        m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
        return;
      }
  }


  /**
   * Show volume group profile.
   *
   * @param groupName The name of the volume group whose profile is to be
   *        shown.
   */
  void showVolumeGroup( String groupName )
    throws ScriptException
  {
    VolumeGroupInfo      volGInfo =   null;

    // verify group exists
    if( (volGInfo = getVolumeGroupInfo( groupName )) == null )
      return;

    // Profile builds its text from the facade, and the whole group profile is printed with one
    // println.
    Profile profile = new Profile(m_Facade);
    m_Out.println( profile.getVolumeGroupProfileFor( volGInfo ) );

  }


  /**
   * Delete a volume group.
   *
   * @param groupName The name of the volume group to be deleted.
   */
  void deleteVolumeGroup( String groupName )
    throws ScriptException
  {
    // The lookup runs before the trace line. A missing group is therefore reported by
    // getVolumeGroupInfo first and only traced as a warning here.
    VolumeGroupInfo      volGInfo =   getVolumeGroupInfo( groupName );
    Trace.println( 15, Level.FINE, "Delete volume group command called." );
    if( volGInfo == null )
      {
        Trace.println( 15, Level.WARNING, "Delete volume group failed - volume group not found");
        return;
      }

	m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    
    try
      {
        // Deletes the group as a whole through the facade. A failure reports the group name and
        // script line.
        m_Facade.deleteVolumeGroup(volGInfo);
      }
    catch( ManagementOperationFailedException moe )
      {
        m_TwoArguments[0] = groupName;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_ErrorString = MessageFormat.format(Resource.getString( "SE_ERROR_DELETING_VOL_GROUP" ), 
                                             m_TwoArguments);
        m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
        return;
      }
  }



  /**
   * Create a volume group manually (by drive list).
   *
   * @param enclosureNumList Vector of pairs of enclosure and drive
   *       slot numbers to include in the new volume group.
   * @param attributeList Vector containing Attribute objects
   */
  void createVolumeGroupManual( Vector<String[]>enclosureNumList,
                                Vector<zaltevo.versioned.sam.scriptengine.Attribute> attributeList )
    throws ScriptException
  {
    Vector<DriveInfo>       driveInfoList = null;   // list of drives
    DriveInfo[]             driveInfos =    null;   // storageArray info for all drives
    DriveInfo               driveInfo =     null;
    Attribute               attribute =     null;   // attribute to be processed
    StringAttributeValuePair strPair =        null; // for attributes returning string values
    RAIDLevel               raidLevel =     null;
    VolumeCandidateInfo     volCandInfo =   null;
    // Tray loss protection stays off unless attribute 109 turns it on.
    boolean                 trayLoss =      false; 
    Enumeration             enum1;
    String                  groupName =     null;
    // Null means the drawer-loss attribute was never given. This is treated differently from an
    // explicit false in the compatibility check below.
    Boolean                 drawerProt =    null;
    // One-element array used as an out-parameter. createDriveInfoArray sets element 0 to false
    // when the listed drives differ in capacity.
    boolean[]               sameCapacity =  new boolean[1];	 // set to false if drive capacities differ
    sameCapacity[0] =        true;                        // by default, assume they are all same
    // Requested media type. The starting value 1 stays when no HDD or SSD attribute is given, and
    // it is later replaced by the drives' own type.
    DriveMediaType          driveMediaType =new DriveMediaType(1);
    DriveMediaType          argDriveMediaType =new DriveMediaType();
    // Requested interface type. 7 is kept when no name or an unrecognized name is given, and then
    // the later check only requires that all drives match the first one.
    PhysicalDriveType       driveType    = new PhysicalDriveType(7);
    IntegerAttributeValuePair intPair;
    // These ints act as flags: 1 means set, 0 means not set.
    int                     driveMediaTypeMatchedWithHDD = 0;
    int                     driveMediaTypeMatchedWithSSD = 0;
    int                     driveFdeEnabled = 0;
    int                     fdeDriveFound = 0;

    Trace.println( 15, Level.FINE, "Creating volume group by drive list.");

	enum1 =  attributeList.elements();
	// Security type starts at 1 and becomes 2 for CAPABLE or 3 for ENABLED. Any other text leaves
	// it at 1.
	SecurityType secType = new SecurityType(1);
    while( enum1.hasMoreElements() )
    {
      attribute = (Attribute) enum1.nextElement();
      switch( attribute.getAttributeType() )
      {
        case  26:  // RAID level
          intPair =    (IntegerAttributeValuePair) attribute;
          raidLevel =  new RAIDLevel( intPair.getValue() );
	      break;
        case  102:  // drive type
          strPair =    (StringAttributeValuePair) attribute;
          // Names are matched without regard to case. For example, "sas" selects 6, while an
          // unknown name such as "xyz" falls through to 7, the same as giving no drive type.
          if(strPair.getValue().equalsIgnoreCase("fibre"))
          {
          	 driveType.setValue(2);
          }
          else if(strPair.getValue().equalsIgnoreCase("SAS"))
          {
          	 driveType.setValue(6);
          }
          else if(strPair.getValue().equalsIgnoreCase("SATA"))
          {
          	 driveType.setValue(3);
          }          
          else
          {
          	 driveType.setValue(7);          	 
          }
          break;
        case  13:  // label
          strPair =    (StringAttributeValuePair) attribute;
          groupName =  strPair.getValue();
          break;
          
        case  109:  // tray loss protection
           trayLoss = ((BooleanAttributeValuePair)attribute).getValue();
          break;
          
        case  215:  // drawer loss protection
           drawerProt = ((BooleanAttributeValuePair)attribute).getValue();
          break;
        case  216:  // media type
          strPair =    (StringAttributeValuePair) attribute;
          // Any text other than HDD or SSD leaves the requested media type unchanged.
          if(strPair.getValue().equalsIgnoreCase("HDD")){
          	driveMediaType.setValue(2);
          }
          else if(strPair.getValue().equalsIgnoreCase("SSD")){
          	driveMediaType.setValue(3);
          }
          break;
      case 226:
      {  
        strPair = (StringAttributeValuePair)attribute;
        // Only the word ENABLED, in any case, turns driveFdeEnabled on. Every other value turns it
        // off, including one given after an earlier ENABLED.
        if(strPair.getValue().equalsIgnoreCase("ENABLED")){
        	driveFdeEnabled = 1;
        } else {
        	driveFdeEnabled = 0;
        }
   
        break;                     
      }
      case  214:  // security type
      {
        strPair = (StringAttributeValuePair)attribute;
        String selectedType = strPair.getValue();
        if(selectedType.equalsIgnoreCase("CAPABLE")){
          secType.setValue(2);
        }
       	else if(selectedType.equalsIgnoreCase("ENABLED")){
          secType.setValue(3);
        }
        break;
      }
      // An attribute type this command does not accept aborts creation before the array is
      // refreshed or any drive is looked up.
      default:
        m_OneArgument[0] = new Integer( m_Parser.getLine() );
        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_MANUAL_CREATE_VOL_GROUP"), 
                                                                m_OneArgument);
        m_ExecutorUtils.handleError( 4, m_ErrorString, null );
        return;

      }
     }
     
     // Backward compatibility...
     if(drawerProt == null){
     	// With no drawer attribute, drawer protection becomes false and tray loss is not checked
     	// against it.
     	drawerProt = new Boolean(false);
     }
     else
     {
     	// An explicit drawer=false combined with tray=true is rejected. drawer=true passes with
     	// either tray value.
     	if((drawerProt.booleanValue() == false) && (trayLoss == true))
     	{
     	    // tray loss protection requested without drawer loss protection
            m_ErrorString = MessageFormat.format(
              Resource.getString("SE_INCOMPATIBLE_TRAY_DRAWER_LOSS"),
              new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
     	}
     }
    
    
    // Get a refreshed interchange proxy and current SArrayInfo object
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    // The refresh happens only after all attributes are validated, so a bad attribute costs no
    // array round trip. The drive lookups below then see current data.
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    
    try
       {
        driveInfoList = m_ExecutorUtils.getDriveInfoList( enclosureNumList );
       }
     catch ( ScriptException scriptexe )
    {
      // report the exception
      m_ExecutorUtils.handleError(scriptexe.getType(), scriptexe.toString(), null);
      return;
    }

    // A null list skips all checks and ends in the else branch with an unable-to-get-drives error.
    if( driveInfoList != null ) {
      driveInfos =      new DriveInfo[ driveInfoList.size() ];
	  // driveInfo is overwritten on every pass. Only driveInfos keeps the copied list.
	  for( int k2 = 0; k2 < driveInfoList.size(); k2++ ){
        driveInfo =        (DriveInfo) driveInfoList.elementAt(k2);
        driveInfos[k2] =  (DriveInfo) driveInfoList.elementAt( k2 );
      }

      // Verify all drives are same media type
      argDriveMediaType = driveInfos[0].getDriveMediaType();
      // The first drive's media type is the reference every other drive must equal. For example,
      // types 2, 2, 3 fail on the third drive.
      int firstMediaType = argDriveMediaType.getValue();
      for( int ii = 0; ii < driveInfos.length; ii++ ){
        driveInfo = driveInfos[ii];
        if( driveInfo.getDriveMediaType().getValue() != firstMediaType ){
          m_OneArgument[0] = new Integer( m_Parser.getLine() );
          m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_MEDIA_TYPES_MIXED_IN_DRIVE_LIST"), m_OneArgument);
          m_ExecutorUtils.handleError( 4, m_ErrorString, null );
          return;
        }
      }

      /*
       * Compare the media type of the listed drives with the requested one.
       */
      if(firstMediaType == 2 && 
      	driveMediaType.getValue() == 2){
	    driveMediaTypeMatchedWithHDD = 1;
	  } else if(firstMediaType == 2 && 
		driveMediaType.getValue() == 3){
		// The listed drives are HDD but SSD was requested, so the command is rejected.
		m_OneArgument[0] = new Integer( m_Parser.getLine() );
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_SSD_SPECIFIED"), m_OneArgument);
        m_ExecutorUtils.handleError( 4, m_ErrorString, null );
	  	return;
	  } else if(firstMediaType == 3 && 
		driveMediaType.getValue() == 3){
	    driveMediaTypeMatchedWithSSD = 1;
	  } else if(firstMediaType == 3 && 
		driveMediaType.getValue() == 2){
		// The listed drives are SSD but HDD was requested, so the command is rejected.
		m_OneArgument[0] = new Integer( m_Parser.getLine() );
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_HDD_SPECIFIED"), m_OneArgument);
        m_ExecutorUtils.handleError( 4, m_ErrorString, null );
	  	return;
	  }
      
      // Reached only when the request agrees with the drives or gave no usable media type. With
      // both flags at 0, the drives' type replaces the request. For example, SSD drives (3) with
      // no media attribute (still 1) pass none of the four checks above, and the candidate is
      // built for type 3.
      if(driveMediaTypeMatchedWithHDD != 1 && driveMediaTypeMatchedWithSSD != 1){
      	/*
      	 * Use the media type of the listed drives
      	 */
      	driveMediaType = argDriveMediaType;
      }
      
      // Verify all drives are of correct drive type:
      if(driveType.getValue() != 7)
      {
      	// An explicit interface type must match every drive. Spare fibre is accepted where fibre
      	// was requested.
      	if(!verifyDriveType(driveInfos, driveType))
      	{
      		m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_TYPE_SPECIFIED"), m_OneArgument);
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
            return;
      	}
      }
      else
      {
      	// With no explicit type, the first drive's type is the reference, so any mix of interfaces
      	// is rejected.
      	if(!verifyDriveType(driveInfos, driveInfos[0].getPhyDriveType()))
      	{
           m_OneArgument[0] = new Integer( m_Parser.getLine() );
           m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_TYPES_MIXED_IN_DRIVE_LIST"), m_OneArgument);
           m_ExecutorUtils.handleError( 4, m_ErrorString, null );
           return;
        }
      }
      // Unless ENABLED security was requested, a single drive reporting FDE enabled rejects the
      // whole list. For example, CAPABLE with one such drive fails here and nothing is created.
      if (secType.getValue() != 3) {
          for (int i = 0; i < driveInfos.length; i++) {
          	if (driveInfos[i].getFdeEnabled() == true) {
          		fdeDriveFound = 1;
          		break;
          	}
          }
          
          if (fdeDriveFound == 1) {
        	  m_OneArgument[0] = new Integer( m_Parser.getLine() );
		      m_ErrorString = MessageFormat.format(Resource.getString("SE_SECURITY_ENABLED_DRIVES_ERROR"), m_OneArgument);
		      m_ExecutorUtils.handleError( 4, m_ErrorString, null );
		      return;
          }
      }

      // ExecutorUtils rebuilds the array and also fills sameCapacity[0]. The media, type and
      // security checks above ran on the plain copy of the same list.
      try{
      	  
          // Create temp driveInfo array
          driveInfos =  m_ExecutorUtils.createDriveInfoArray( driveInfoList, sameCapacity );
          }
      catch ( ScriptException scriptexe )
          {
            m_ExecutorUtils.handleError(scriptexe.getType(), scriptexe.toString(), null);
            return;
          }
      // Mixed capacities only print a notice; creation still continues.
      if( sameCapacity[0] == false )
        {
          m_Out.println( Resource.getString( "SE_DRIVE_CAPACITY_IS_MIX" ) );
        }
      
      
      try
        {
        // All gathered settings are passed through, with driveFdeEnabled turned into a boolean
        // here. Candidate errors go to handleScriptException, which maps known ExecutorUtils
        // messages to specific texts.
        volCandInfo = m_ExecutorUtils.createVolCandidateFromDriveList( driveInfos, raidLevel, 0, trayLoss, secType, drawerProt.booleanValue(), driveMediaType, driveFdeEnabled==1);
       }
     catch ( ScriptException scriptexe )
       {
        // report the exception
        handleScriptException( scriptexe );
        return;
       }
      
      Trace.println( 15, Level.INFO, "Calling createVolumeGroup in the facade." );
      try{
        // groupName is still null when no label attribute was given, and it is passed on
        // unchanged.
        m_Facade.createVolumeGroup( volCandInfo, groupName );
      }
      catch( ManagementOperationFailedException moe )
      {
        m_OneArgument[0] = new Integer( m_Parser.getLine() );
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_VOLUME_GROUP"), 
                                             m_OneArgument);
        m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
        return;
      }
    }
    else
    {
      // unable to get drive infos to create volume group
        m_OneArgument[0] = new Integer( m_Parser.getLine() );
        m_ErrorString = MessageFormat.format(Resource.getString("SE_UNABLE_TO_GET_DRIVE_INFOS"), 
		                                             m_OneArgument);
        m_ExecutorUtils.handleError( 4, m_ErrorString, null );
        return;
    }
  }

  /**
   * Returns true when every drive's physical type equals type, treating spare fibre (5) and fibre
   * (2) as equal whenever fibre is the reference. For example, type 5 with drives 2 and 5 gives
   * valueToCompare 2 and passes, while type 2 with drives 2 and 6 stops at the second drive and
   * returns false. An empty array returns true.
   */
  private boolean verifyDriveType(DriveInfo[] driveInfos, PhysicalDriveType type)
  {
  	boolean verifiedOk = true;
  	int      valueToCompare = 0;
  	
  	// a spare fibre type is compared as fibre
  	if(type.getValue() == 5)
  	{
  		valueToCompare = 2;
  	}
  	else
  	{
  		valueToCompare = type.getValue();
  	}
  	for(int i = 0; i < driveInfos.length; i++)
  	{
  		/* If the valueToCompare is fibre, then it is ok if the drive type
  		 * is either fibre or spare_fibre. */
  		if((driveInfos[i].getPhyDriveType().getValue() != valueToCompare) &&
  		   !((driveInfos[i].getPhyDriveType().getValue() == 5)
  		    && (valueToCompare ==  2)))
  		{
  			verifiedOk = false;
  			break;
  		}
  	}
  	
  	return verifiedOk;
  }

	/**
	  * Export a volume group.
	  * @param volGName name of the volume group.
	  */
  void exportVolumeGroup( String volGName)
    throws ScriptException
  {
	// When the variation marks portable volume groups as disabled, export is refused before any
	// lookup is done.
	if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP))
	{
		m_OneArgument[0] = new Integer(m_Parser.getLine());
	    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_NOT_SUPPORTED"),
	                                         m_OneArgument);
	    m_ExecutorUtils.handleError(6, m_ErrorString, null);
	    return;
	}
	  
	// Get volume group
	VolumeGroupInfo volgInfo = 	m_ExecutorUtils.getVolumeGroup( volGName);
    // The lookup uses ExecutorUtils' current cache without a refresh. A missing group is printed
    // to m_Out instead of going through handleError, unlike getVolumeGroupInfo.
    if( volgInfo == null )
    {
        m_TwoArguments[0] = volGName;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_Out.println( MessageFormat.format( Resource.getString( "SE_ERROR_VG_NOT_FOUND" ),
        	                    m_TwoArguments ) );
        return;
    }
    
	try
	{
		// Exports the resolved group. A failure is reported with its name and line, and the
		// exception is attached.
		m_Facade.exportVolumeGroup(volgInfo);
	}
	catch( ManagementOperationFailedException moe )
	{
    	m_TwoArguments[0] = volGName;
    	m_TwoArguments[1] = new Integer( m_Parser.getLine() );
    	m_ErrorString = MessageFormat.format( Resource.getString(
	    		"SE_ERROR_EXPORTING_VOLUME_GROUP" ), m_TwoArguments );
    	m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
    	return;
	}
  }
  
   	/**
	 * Forces the import state of a volume group.
	 * @param volGName name of the volume group
	 */ 	
  void setVolumeGroupImportForceState(String volGName)
    throws ScriptException
  {
	// Get volume group
	VolumeGroupInfo volgInfo = 	m_ExecutorUtils.getVolumeGroup( volGName);
    // Handles a missing group the same way as exportVolumeGroup: the message is printed, with no
    // error handling and no refresh.
    if( volgInfo == null )
    {
        m_TwoArguments[0] = volGName;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_Out.println( MessageFormat.format( Resource.getString( "SE_ERROR_VG_NOT_FOUND" ),
        	                    m_TwoArguments ) );
        return;
    }
    
	try
	{
		// forceVolumeGroup is the facade call that forces the group's import state.
		m_Facade.forceVolumeGroup(volgInfo);
	}
	catch( ManagementOperationFailedException moe )
	{
    	m_TwoArguments[0] = volGName;
    	m_TwoArguments[1] = new Integer( m_Parser.getLine() );
    	m_ErrorString = MessageFormat.format( Resource.getString(
	    		"SE_ERROR_FORCE_VOLUME_GROUP" ), m_TwoArguments );
    	m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
    	return;
	}
  }
	
	/**
	  * Enable volume group security
	  *
	  */		  
  void enableVolumeGroupSecurity(String volGName)
    throws ScriptException
  {	
	  // Get volume group
	VolumeGroupInfo volgInfo = 	getVolumeGroupInfo(volGName);
    // getVolumeGroupInfo has already refreshed the cache and reported a missing group through
    // handleError. If that returns normally, this prints a not-found line as well.
    if( volgInfo == null )
    {
        m_TwoArguments[0] = volGName;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_Out.println( MessageFormat.format( 
        		Resource.getString( "SE_ERROR_VG_NOT_FOUND" ), 
        		m_TwoArguments ));
        return;
    }
    
	try
	{
		// Turns on security for the whole group through the facade. Failure reporting follows the
		// same pattern as the other commands.
		m_Facade.secureVolumeGroup(volgInfo);
	}
	catch( ManagementOperationFailedException moe )
	{
    	m_TwoArguments[0] = volGName;
    	m_TwoArguments[1] = new Integer( m_Parser.getLine() );
    	m_ErrorString = MessageFormat.format( Resource.getString(
	    		"SE_ERROR_SECURE_VOLUME_GROUP" ), m_TwoArguments );
    	m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
    	return;
	}
  }
	
	
  
  /**
	  * Cancel an import job for a specific volume group.
	  */
  void cancelVolumeGroupImport( String volGName)
    throws ScriptException
  {
	// Get volume group
	VolumeGroupInfo volgInfo = 	m_ExecutorUtils.getVolumeGroup( volGName);
    if( volgInfo == null )
    {
        m_TwoArguments[0] = volGName;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_Out.println( MessageFormat.format( Resource.getString( "SE_ERROR_VG_NOT_FOUND" ),
        	                    m_TwoArguments ) );
        return;
    }
    
    try
    {
        // Cancels the pending import job for the resolved group.
        m_Facade.cancelImport(volgInfo);
    }
    catch( ManagementOperationFailedException moe )
    {
        m_TwoArguments[0] = volGName;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_ErrorString = MessageFormat.format( Resource.getString(
                                                        "SE_ERROR_FORCE_VOLUME_GROUP" ), m_TwoArguments );
        m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
        return;
    }
  }
	
	/**
	  * Import a volume group.
	  * @param volGName name of the volume group
	  */
  void importVolumeGroup( String volGName)
    throws ScriptException
  {
	  // Import is refused under the same variation check as export.
	  if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP))
	  {
		  m_OneArgument[0] = new Integer(m_Parser.getLine());
		  m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_NOT_SUPPORTED"),
		                                       m_OneArgument);
		  m_ExecutorUtils.handleError(6, m_ErrorString, null);
		  return;
	  }
	  
	  VolumeGroupInfo volgInfo = 	m_ExecutorUtils.getVolumeGroup( volGName);
    if( volgInfo == null )
    {
        m_TwoArguments[0] = volGName;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_Out.println( MessageFormat.format( Resource.getString( "SE_ERROR_VG_NOT_FOUND" ),
        	                    m_TwoArguments ) );
        return;
    }
    
   	// The dependency query runs here only as a precondition. Its result is discarded, but a
   	// failure stops the command before importVolumeGroup is sent.
   	try
		{
	  // Get the import dependencies for this volume group
			m_Facade.getImportDependencies(volgInfo);
	  
		}
    // We may have problems retrieving the dependencies.
	catch( ManagementOperationFailedException moe )
	{
    	m_TwoArguments[0] = volGName;
    	m_TwoArguments[1] = new Integer( m_Parser.getLine() );
    	m_ErrorString = MessageFormat.format( Resource.getString(
	    		"SE_ERROR_IMPORTING_VOLUME_GROUP" ), m_TwoArguments );
    	m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
    	return;

	}
    // Now send the import
    try
	    {
		    // Sent only after the dependency query succeeded. Both failures use the same import
		    // error text.
		    m_Facade.importVolumeGroup(volgInfo);
	    }
    catch( ManagementOperationFailedException moe )
	    {
        	m_TwoArguments[0] = volGName;
        	m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        	m_ErrorString = MessageFormat.format( Resource.getString(
	    		"SE_ERROR_IMPORTING_VOLUME_GROUP" ), m_TwoArguments );
        	m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
    		return;
	    }
  }
  
  /**
   * Prints one localized line per import dependency of the group, or a single line saying there
   * are none.
   */
  void showVolumeGroupImportDependencies(String volGName)
    throws ScriptException
  {
	// Get volume group.
	VolumeGroupInfo volgInfo = 	m_ExecutorUtils.getVolumeGroup( volGName);
    if( volgInfo == null )
    {
        m_TwoArguments[0] = volGName;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_Out.println( MessageFormat.format( 
        		Resource.getString( "SE_ERROR_VG_NOT_FOUND" ), 
        		m_TwoArguments ));
        return;
    }
    
    // Attempt to get the import dependencies for this volume group
    // and return the dependency(s) to the user, otherwise write a statement that
    // no dependencies exist.
	try
	{
	    // Get the dependencies for this volume group
		ImportDependencyType [] dependencies = 
		    m_Facade.getImportDependencies(volgInfo).getDependencyTypes();
		
		// The group name is the single format argument for every line printed below.
		m_OneArgument[0] = volGName;		
		if(dependencies.length == 0)
		{  // no dependencies to report
			m_Out.println(MessageFormat.format(
					Resource.getString("SE_IMPORT_NO_DEPENDENCIES"), m_OneArgument));
		}
		else
		{
			// Possible dependencies the user will need to understand.
			for(int i = 0; i < dependencies.length; i++)
			{
				// Print the type of dependency out for the user
				switch(dependencies[i].getValue())
				{
				// Dependency codes 1 to 7 select texts for snapshot, volume copy, metadata, mirror
				// pair, host mapping, persistent reservation and RAID 6 support, in that order.
				case 1:
					
					m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_SNAPSHOT"),
							m_OneArgument));
					break;
				case 2:
					m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_VOLUME_COPY"),
							m_OneArgument));
					break;
				case 3:
					m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_METADATA"),
							m_OneArgument));
					break;
				case 4:
					m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_MIRROR_PAIR"),
							m_OneArgument));
					break;
				case 5:
					m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_HOST_MAPPING"),
							m_OneArgument));
					break;
				case 6:
					m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_PERSISTENT_RESERVATION"),
							m_OneArgument));
					break;
				case 7:
					m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_RAID6_SUPPORT"),
							m_OneArgument));
					break;
				// An unknown code is traced with its value and printed as a generic
				// unknown-dependency line that includes the group name.
				default:
					Trace.println(15, Level.WARNING, "An unknown import dependency" 
							        				   + " type was returned: Type {0}", 
							        		new Object[] {new Integer(dependencies[i].getValue())} );
					m_Out.println(MessageFormat.format( Resource.getString( "SE_UNKNOWN_DEPENDENCY_TYPE" ), 
							            					   m_OneArgument ));
					break;
				}
			}
		}
	}
  // We may have problems retrieving the dependencies.
  catch( ManagementOperationFailedException moe )
    {
      m_TwoArguments[0] = volGName;
      m_TwoArguments[1] = new Integer( m_Parser.getLine() );
      m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_VG_IMPORT_DEPENDENCIES" ), 
			       m_TwoArguments);
      m_ExecutorUtils.handleError( 2, m_ErrorString, moe);
      return;

    }
  }
  
  void showVolumeGroupExportDependencies( String volGName )
    throws ScriptException
  {	
	// Local one-element array for the per-line texts. m_TwoArguments is still used for the
	// copy-pair and host-mapping lines.
	Object[] subFormatString = new Object[1];
	
    LunMappingInfo[] mappings = null;
    ExportDependency [] dependencies = null;

	// Get volume group
	m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
	// Every dependent-volume, snapshot, copy, mirror and mapping lookup below reads this refreshed
	// array info, so it must be taken before the loop.
	m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
	VolumeGroupInfo volgInfo = 	m_ExecutorUtils.getVolumeGroup( volGName );
    if( volgInfo == null )
    {
        m_TwoArguments[0] = volGName;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_Out.println( MessageFormat.format( 
        		Resource.getString( "SE_ERROR_VG_NOT_FOUND" ), 
        	    m_TwoArguments) );
        return;
    }
    
    // Attempt to get the export dependencies for this volume group
    // and return the dependency(s) to the user, otherwise write a statement that
    // no dependencies exist.
    try
    {
        // Each ExportDependency carries the dependent volume and a typed reference, and that type
        // selects which details are printed below.
        dependencies = m_Facade.getExportDependencies(volgInfo).getDependency();
    }
    catch( ManagementOperationFailedException moe )
    {
        m_TwoArguments[0] = volGName;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_ErrorString = MessageFormat.format( 
	      		Resource.getString( "SE_ERROR_VG_EXPORT_DEPENDENCIES" ), 
	      	    m_TwoArguments );
        m_ExecutorUtils.handleError( 2, m_ErrorString, moe );
        return;
    }
	
	m_OneArgument[0] = volGName;		
	// With an empty list only the no-dependencies line is printed.
	if(dependencies.length == 0)
	{	
		// no dependencies to report
		m_Out.println(MessageFormat.format(
				Resource.getString("SE_EXPORT_NO_DEPENDENCIES"), m_OneArgument));
	}
	else
	{
		int i = 0;
		int its = 0;
		
		// Possible dependencies the user will need to understand.
		for(i = 0; i < dependencies.length; i++)
		{
			// Print the type of dependency out for the user
			switch(dependencies[i].getDependency().getType().getValue())
			{
			// Prints the dependency type, then the dependent volume's label, then the snapshot
			// volume's label resolved from the snapshot reference.
			case 1:  // snapshot volume
				subFormatString[0] = Resource.getString("SE_EXPORT_DEPENDENCY_SNAPSHOT");
		        m_Out.println(MessageFormat.format( 
		        		Resource.getString( "SE_DEPENDENCY_TYPE" ), 
		        		subFormatString) );
		        
		        VolumeRef volumeRef = dependencies[i].getDependentVolume();
		        VolumeInfo volumeInfo = m_SArrayInfo.getVolumeInfoFor(volumeRef);
				subFormatString[0] = volumeInfo.getUserAssignedLabel();
				m_Out.println(MessageFormat.format(
			        		Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), subFormatString));
				
				SnapshotVolumeInfo snapVolumeInfo =	m_SArrayInfo.getSnapshotVolumeInfoFor(
					dependencies[i].getDependency().getSnapshotRef());
				
				subFormatString[0] = snapVolumeInfo.getUserAssignedLabel();
				m_Out.println(MessageFormat.format(
			        		Resource.getString("SE_DEPENDENCY_SNAPSHOT_VOLUME_NAME"), subFormatString));
				
				break;
				
			// After the type and volume lines, prints the copy's source and target names together
			// as one formatted pair.
			case 2:  // volume copy
				subFormatString[0] = Resource.getString("SE_EXPORT_DEPENDENCY_VOLUME_COPY");
		        m_Out.println(MessageFormat.format( 
		        		Resource.getString( "SE_DEPENDENCY_TYPE" ), 
		        		subFormatString) );
		        
		        volumeRef = dependencies[i].getDependentVolume();
		        volumeInfo = m_SArrayInfo.getVolumeInfoFor(volumeRef);
				subFormatString[0] = volumeInfo.getUserAssignedLabel();
				m_Out.println(MessageFormat.format(
			        		Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), subFormatString));
				
				VolumeCopyInfo volCopyInfo = m_SArrayInfo.getVolumeCopyInfoFor(
					dependencies[i].getDependency().getVolcopyRef());
				
				m_TwoArguments[0] = volCopyInfo.getSourceObjectName();
				m_TwoArguments[1] = volCopyInfo.getTargetObjectName();
				
				m_Out.println(MessageFormat.format(
				    	Resource.getString( "SE_DEPENDENCY_VOLUME_COPY" ), 
				    	m_TwoArguments ));
				break;
				
			// Prints the label of the remote side of the mirror, read from the mirror proxy
			// volume.
			case 4:  // mirror pair
				subFormatString[0] = Resource.getString("SE_EXPORT_DEPENDENCY_MIRROR_PAIR");
		        m_Out.println(MessageFormat.format( 
		        		Resource.getString( "SE_DEPENDENCY_TYPE" ), 
		        		subFormatString) );
		        
		        volumeRef = dependencies[i].getDependentVolume();
		        volumeInfo = m_SArrayInfo.getVolumeInfoFor(volumeRef);
				subFormatString[0] = volumeInfo.getUserAssignedLabel();
				m_Out.println(MessageFormat.format(
			        		Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), subFormatString));
				
				MirrorProxyVolumeInfo mirrorVolumeInfo = 
					m_SArrayInfo.getMirrorProxyVolumeInfoFor(dependencies[i].getDependency().
							getMirrorRef());
				subFormatString[0] = mirrorVolumeInfo.getRemoteUserLabel();
				m_Out.println(MessageFormat.format(
			        		Resource.getString("SE_DEPENDENCY_REMOTE_VOLUME_NAME"), subFormatString));
				break;
				
			case 5:  // LUN mapping
				subFormatString[0] = Resource.getString("SE_EXPORT_DEPENDENCY_HOST_MAPPING");
		        m_Out.println(MessageFormat.format( 
		        		Resource.getString( "SE_DEPENDENCY_TYPE" ), 
		        		subFormatString) );
		        
		        volumeRef = dependencies[i].getDependentVolume();
		        volumeInfo = m_SArrayInfo.getVolumeInfoFor(volumeRef);
				subFormatString[0] = volumeInfo.getUserAssignedLabel();
				m_Out.println(MessageFormat.format(
			        		Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), subFormatString));
				
				// All LUN mappings of the array are searched for one that belongs to the dependent
				// volume.
				mappings = m_SArrayInfo.getLunMappingInfos();
				int movingIndex = -1;
				
				// Keeps the index of the last mapping whose volume equals the dependent volume;
				// mappings without a volume are skipped. For example, matches at 0 and 2 leave
				// movingIndex at 2.
				for(its = 0; its < mappings.length; its++)
				{
					if(mappings[its].getVolumeInfo() != null)
					{
						// If we have matching volume info
						if(mappings[its].getVolumeInfo().equals(volumeInfo))
						{
							movingIndex = its;
						}
					}
				}
				
				if(movingIndex > -1)
				{
					LunMappingInfo lunMappingInfo = mappings[movingIndex];
					TopologyElement topologyElement = lunMappingInfo.getTopologyElement();
					
					
					String topologyElementNameForm;
					// Clusters and hosts have their raw labels translated to text. Any other
					// topology element prints the unknown-host text.
					if(topologyElement instanceof ClusterInfo)
					{
						topologyElementNameForm = UnicodeTranslator.getString(
							((ClusterInfo)topologyElement).getLabel().getValue());
					}
					else
					{
						if(topologyElement instanceof HostInfo)
						{
							topologyElementNameForm = UnicodeTranslator.getString(
									((HostInfo)topologyElement).getLabel().getValue());
						}
						else
						{
							// This is just used if no host/cluster is available
							topologyElementNameForm = Resource.getString("SE_UNKNOWN_HOST");
						}					
					}
					
					m_TwoArguments[0] = topologyElementNameForm;
					// The LUN is printed as a decimal string next to the host or cluster name.
					m_TwoArguments[1] = Integer.toString(lunMappingInfo.getLun());
				}
				else
				{
					// With no matching mapping, both the host field and the LUN field show the
					// unavailable text.
					Trace.println(15, Level.INFO, "No LUN information found for " +
							                                    "this dependency.");
					m_TwoArguments[0] = 
						Resource.getString("SE_EXPORT_DEPENDENCY_UNAVALIBLE");
					m_TwoArguments[1] = 
						Resource.getString("SE_EXPORT_DEPENDENCY_UNAVALIBLE");
				
					}					
				
				
				m_Out.println(MessageFormat.format(
						Resource.getString("SE_DEPENDENCY_MAPPING_HOST_INFO"), m_TwoArguments));
				break;
				
			case 3:  // metadata volume
				subFormatString[0] = Resource.getString("SE_EXPORT_DEPENDENCY_METADATA");
		        m_Out.println(MessageFormat.format( 
		        		Resource.getString( "SE_DEPENDENCY_TYPE" ), 
		        		subFormatString) );
		        
		        volumeRef = dependencies[i].getDependentVolume();
		        volumeInfo = m_SArrayInfo.getVolumeInfoFor(volumeRef);
				subFormatString[0] = volumeInfo.getUserAssignedLabel();
				m_Out.println(MessageFormat.format(
			        		Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), subFormatString));
				// The metadata volume is resolved from the dependency's metadata reference and
				// only its type value is kept.
				int metadataVolumeType = 
					m_SArrayInfo.getMetadataVolumeInfoFor(dependencies[i].getDependency()
							.getMetadataRef()).getMetadataVolType().getValue();
				
				switch(metadataVolumeType)
				{
				// Only metadata type 1 has its own text, reused from the mirror-pair dependency.
				// Every other type is traced and prints the unavailable text.
				case 1:  // mirror metadata volume
		        	subFormatString[0] = Resource.getString("SE_EXPORT_DEPENDENCY_MIRROR_PAIR");
				    break; 
				    
				default:
					Trace.println(15, Level.INFO, "An unknown metadata volume type"
							                           + " was found.");
					subFormatString[0] = Resource.getString("SE_EXPORT_DEPENDENCY_UNAVALIBLE");
					break;
				}
		        
		        m_Out.println(MessageFormat.format( 
		        		Resource.getString( "SE_DEPENDENCY_METADATA_VOLUME_TYPE" ), 
		        		subFormatString) );
				break;

			case 6:  // persistent reservation
				subFormatString[0] = Resource.getString("SE_EXPORT_DEPENDENCY_PERSISTENT_RESERVATION");
		        m_Out.println(MessageFormat.format( 
		        		Resource.getString( "SE_DEPENDENCY_TYPE" ), 
		        		subFormatString) );
		        
		        volumeRef = dependencies[i].getDependentVolume();
		        volumeInfo = m_SArrayInfo.getVolumeInfoFor(volumeRef);
				subFormatString[0] = volumeInfo.getUserAssignedLabel();
				m_Out.println(MessageFormat.format(
			        		Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), subFormatString));
				m_Out.println("SE_DEPENDENCY_PERSISTENT_RESERVATION");
				break;

			// An unknown dependency type is traced with its value and prints only the generic
			// text, without the group name or volume label.
			default:
				Trace.println(15, Level.INFO, "An unknown export dependency"
						                               + " type was returned: Type {0}", 
						                               new Object[] {new Integer(dependencies[i].getDependency().
						                            		   getType().getValue())} );
				m_Out.println(Resource.getString("SE_UNKNOWN_DEPENDENCY_TYPE"));
			}
		}
	}
}
    
  /**
   * Checks to see if the volume group exists.
   *
   * @param volumeGroup The name of the volume group to be verified
   *        as existing
   */
  private VolumeGroupInfo getVolumeGroupInfo( String volumeGroup )
    throws ScriptException
  {
    // Refreshes ExecutorUtils' facade and cache, then resolves the name. On a miss it reports an
    // invalid-group error with the probable-cause text and returns null, and every caller in this
    // class then returns without acting.
    VolumeGroupInfo      volGInfo = null;

    // refresh arrayInfo cache
    m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

    // attempt to get volume group
    volGInfo = m_ExecutorUtils.getVolumeGroup( volumeGroup );
    if( volGInfo == null )
      {
        m_TwoArguments[0] = volumeGroup;
        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOL_GROUP" ), 
                                              m_TwoArguments) +
          Resource.getString( "SE_PROB_CAUSE_INVALID_GROUP" );
        m_ExecutorUtils.handleError( 4, m_ErrorString, null );
        return null;
      }
	
    return volGInfo;
  }

  /**
   * Handles a script exception
   *
   * @param e The exception thrown
   */
  private void handleScriptException( ScriptException e )
    throws ScriptException
  {
    m_OneArgument[0] = new Integer( m_Parser.getLine() );
    // Three specific ExecutorUtils candidate messages are replaced by localized texts that carry
    // the script line. Any other exception is reported by its toString. The exception's own type
    // is passed on in every case.
    if (e.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates")
    {
      m_ErrorString = MessageFormat.format(
        Resource.getString("SE_ERROR_GETTING_VOL_GROUP_CANDIDATES"),
                                           m_OneArgument);
    }
    else if (e.getMessage() == "ExecutorUtils Internal error - no returned volume candidates")
    {
      m_ErrorString = MessageFormat.format(
        Resource.getString("SE_NO_VOLUME_GROUP_CANDIDATES_RETURNED"), m_OneArgument);
    }
    else if (e.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements")
    {
      m_ErrorString = MessageFormat.format(
        Resource.getString("SE_NO_CANDIDATES_CAPACITY_VOL_GROUP"), m_OneArgument);
    }
    else
    {
      m_ErrorString = e.toString();
    }
    m_ExecutorUtils.handleError(e.getType(), m_ErrorString, null);
  }
  
  /**
   * Detect if a volume group has any associated volumes
   * returns boolean value: true: a volume group has associated volumes
   * otherwise false.
   */
  public boolean VolumeGroupHasAssociatedVolumes( String groupName )
  throws ScriptException {
  	
	  // Returns true only when the named group exists and holds at least one volume. A missing
	  // group is reported as an invalid-group error and the method returns false.
	  VolumeGroupInfo volGInfo;
	  boolean enoughSpace = false;
	  
    // refresh arrayInfo cache
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
  
    // attempt to get volume group
    volGInfo = m_ExecutorUtils.getVolumeGroup(groupName);

    // Volume membership is read from the refreshed array info by group reference, not from the
    // VolumeGroupInfo itself.
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

    if( volGInfo != null )
    { 
    	VolumeGroupRef volumeGroupRef = volGInfo.getVolumeGroupRef();
    	
    	// true if the volume group contains any volume
    	if (m_SArrayInfo.getVolumeInfosInVolGroup(volumeGroupRef).length != 0) {
    		// Any nonzero count sets the result. For example, a group holding a single volume
    		// returns true.
    		enoughSpace = true;
    	}
    }
    else
    {
      m_TwoArguments[0] = groupName;
      m_TwoArguments[1] = new Integer( m_Parser.getLine() );
      m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOL_GROUP" ), 
	                                              m_TwoArguments) +
		Resource.getString( "SE_PROB_CAUSE_INVALID_GROUP" );
      m_ExecutorUtils.handleError( 4, m_ErrorString, null );
    }

    return enoughSpace;
  }

}
