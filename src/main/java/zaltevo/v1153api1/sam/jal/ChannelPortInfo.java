/*
 * Wraps a channel port with its parent, location and controller details, and builds display names
 * for it. The constructor copies the port and sets its reference. swizzleReferences must run
 * before the other accessors, because the parent info, location info and controller info stay null
 * until then. getPortNameString joins an ESM name or controller slot name with a port label taken
 * from getPositionName or getPortName. Those two pick resource keys from the parent type, channel
 * type, numeric board ID and port number, and getPositionName caches its result.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.symbol.ChannelPort;
import zaltevo.v1153api1.symbol.ChannelPortParentType;
import zaltevo.v1153api1.symbol.ChannelType;
import zaltevo.v1153api1.symbol.HostBoard;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * This class represents a Controller or IoModule's Drive Channel Port.
 * Any interesting information about the Drive Channel Port, ie information
 * that cannot be obtained from the associated controller or IoModule can be found
 * in this class.
 */
public class ChannelPortInfo extends ChannelPort implements ManagementObjectVersion, ComponentWithLocation {
  /**
   * Trace component used by swizzleReferences to log a port parent type it does not handle.
   */
  private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 0 );

  /**
   * Key strings that getPositionName collects in order and hands to JALUtil.getPositionName; for a
   * controller drive-side port, one of the board-family keys below follows DRIVE_SIDE.
   */
  private static final String HOST_SIDE_KEY = "HOST_SIDE";

  private static final String KEY_6XXX = "6XXX"; 

  private static final String KEY_588X = "588X"; 

  private static final String KEY_399X = "399X"; 

  private static final String KEY_2XXX = "2XXX"; 

  private static final String KEY_1XXX = "1XXX";

  private static final String DRIVE_SIDE_KEY = "DRIVE_SIDE";

  private static final String CONTROLLER_KEY = "CONTROLLER";

  private static final String HOSTBOARD_KEY = "HOSTBOARD";

  private static final String MINI_HUB_KEY = "MINI_HUB";

  private static final String ESM_KEY = "ESM";

  private static final String HUSKER_ESM_KEY = "HUSKER_ESM";
  
  private static final String BADGER_ESM_KEY = "BADGER_ESM";
  
  private static final String MERCURY_ESM_KEY = "MERCURY_ESM";
  
  private static final String CYCLONE_ESM_KEY = "CYCLONE_ESM";

  /**
   * Port numbers matched in getPortName; any number outside 1 to 8 falls to a default branch that
   * returns the number itself as text.
   */
  private static final int DRIVE_CHANNEL_PORT_1 = 1;

  private static final int DRIVE_CHANNEL_PORT_2 = 2;

  private static final int DRIVE_CHANNEL_PORT_3 = 3;

  private static final int DRIVE_CHANNEL_PORT_4 = 4;

  private static final int DRIVE_CHANNEL_PORT_5 = 5;

  private static final int DRIVE_CHANNEL_PORT_6 = 6;

  private static final int DRIVE_CHANNEL_PORT_7 = 7;

  private static final int DRIVE_CHANNEL_PORT_8 = 8;

  /**
  * the reference of this ChannelPort
  */
  private ManagementObjectReference m_Ref;

  /**
   * The parent of this ChannelPort.  This will be either a
   * Minihub, IoModule, or Controller.
   */
  private ChannelPortParentInfo m_ChannelPortParentInfo = null;

  /**
   * Location info for displaying physical location in manager.
   */
  private LocationInfo m_LocationInfo = null;

  /**
   * Name for this drive channel port's position in the array.
   */
  private String m_PositionName;

  /**
   * The {@link ControllerInfo} for the parent controller.
   */
  private ControllerInfo m_ControllerInfo = null;

  /**
   * Create a ChannelPortInfo
   * @param channelPort the channelPort
   */
  public ChannelPortInfo( ChannelPort channelPort ) {
    super( channelPort );
    // The reference is built from the wrapped port's own ref token, so getReference works right
    // after construction, unlike the fields filled by swizzleReferences.
    m_Ref = new ManagementObjectReference( channelPort.getPortRef().getRefToken() );
  }

  /**
   * Get the name of the port to use in standard tab (Controller A - Channel 1, etc)
   * @return The port name
   * @param saInfo
   */
  public String getPortNameString(StorageArrayInfo saInfo) {
    // Holds the two format arguments: the parent's display name, then the port label.
    Object[] argument = new Object[2];
    // Stays null for controller host-side ports and for parents that are neither ESM nor
    // controller, so callers may receive null.
    String portName = null;

    if (getPortParent().getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_ESM) {
      // Looks the ESM up in the array info by its ref; a null result yields the plain UNKNOWN
      // string instead of a formatted name.
      EsmInfo esmInfo =(EsmInfo)saInfo.getObjectInfoFor(getPortParent().getEsmRef(), EsmInfo.class );
      if (esmInfo != null) {
        argument[0] = esmInfo.getESMName();
        argument[1] = getPositionName();
        portName = MessageFormat.format(Resource.getString("ESM_PORT"), argument[0], argument[1]);
      } else {
        // ESM is unknown
        portName = Resource.getString("UNKNOWN");
      }
    } else if ((getPortParent().getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER) && (getChannelType().getValue() == ChannelType.CHANNEL_TYPE_DRIVESIDE)) {
      // The controller comes from the array info here rather than from m_ControllerInfo, so this
      // path does not depend on swizzleReferences having set that field.
      ControllerInfo controllerInfo = saInfo.getControllerInfoFor(getPortParent().getControllerRef());
      argument[0] = controllerInfo.getControllerSlotName();
      // With a direct expansion port in use, the label is the channel number formatted through
      // CHANNEL, so channel 2 gives CHANNEL with 2. Otherwise it is getPortName's board-specific
      // label formatted through PORT.
      if (saInfo.getDirectExpansionPortInUse()) {
          argument[1] = MessageFormat.format(Resource.getString("CHANNEL"), new Integer(getChannel()));
      } else {
          argument[1] = MessageFormat.format(Resource.getString("PORT"), getPortName());
      }
      
      // Produces the controller slot name combined with the channel or port label from above.
      portName =  MessageFormat.format(Resource.getString("CONTROLLER_PORT_NAME"), argument[0], argument[1]);
    }

    return portName;
  }
  
  /** 
   * Return string port name based on controller board type.
   * @return the port name
   */
  public String getPortName() {
    // An ESM port returns its cached position name when the parent info holds an ESM. Otherwise it
    // returns UNKNOWN_ESM_PORT filled with the port number, so port 3 gives that text with 3.
    if ( getPortParent().getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_ESM ) {
        EsmInfo esmInfo = getChannelPortParentInfo().getEsmInfo();
        if ( esmInfo == null ) {
            return MessageFormat.format(Resource.getString("UNKNOWN_ESM_PORT"), String.valueOf(getPortNumber()));
        } 
        return getPositionName();
        
    } else if (getChannelType().getValue() == ChannelType.CHANNEL_TYPE_DRIVESIDE) {                          
        if ((getPortParent().getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER)) {
          // get boardId and swizzle on it to provide slot descriptor based on controller type and port number
          int boardID = Integer.parseInt(getChannelPortParentInfo().getControllerInfo().getBoardID());
            // Each board family maps port numbers to its own resource keys. For example, board
            // 5884 with port 5 returns 588X_D2_5, and board 3992 with port 3 returns 399X_D2_3.
            switch (boardID) {
              case 5884 :
              case 5885 :
                  switch (getPortNumber()) {
                      case DRIVE_CHANNEL_PORT_1 :
                        return Resource.getString("588X_D4_1");
                      case DRIVE_CHANNEL_PORT_2 :
                        return Resource.getString("588X_D4_2");                      
                      case DRIVE_CHANNEL_PORT_3 :
                        return Resource.getString("588X_D3_3");
                      case DRIVE_CHANNEL_PORT_4 :
                        return Resource.getString("588x_D3_4");
                      case DRIVE_CHANNEL_PORT_5 :
                        return Resource.getString("588X_D2_5");
                      case DRIVE_CHANNEL_PORT_6 :
                        return Resource.getString("588X_D2_6");                      
                      case DRIVE_CHANNEL_PORT_7 :
                        return Resource.getString("588X_D1_7");
                      case DRIVE_CHANNEL_PORT_8 :
                        return Resource.getString("588x_D1_8");
                      default:
                        return String.valueOf(getPortNumber());
                  }
              // These board IDs have only two labelled ports; from port 3 on they return the plain
              // number.
              case 1331:
              case 1332:
              case 1333:
              case 1532:
              case 1932:
                  switch (getPortNumber()) {
                      case DRIVE_CHANNEL_PORT_1 :
                        return Resource.getString("1XXX_D1_1");
                      case DRIVE_CHANNEL_PORT_2 :
                        return Resource.getString("1XXX_D2_2");                      
                      default:
                        return String.valueOf(getPortNumber());
                  }
              
              case 3992:
              case 3994:
                  switch (getPortNumber()) {
                      case DRIVE_CHANNEL_PORT_1 :
                        return Resource.getString("399X_D1_1");
                      case DRIVE_CHANNEL_PORT_2 :
                        return Resource.getString("399X_D1_2");               
                      case DRIVE_CHANNEL_PORT_3 :
                        return Resource.getString("399X_D2_3");
                      case DRIVE_CHANNEL_PORT_4 :
                        return Resource.getString("399X_D2_4");  
                      default:
                        return String.valueOf(getPortNumber());
                  }
              case 2882 :
                  switch (getPortNumber()) {
                      case DRIVE_CHANNEL_PORT_1 :
                        return Resource.getString("2XXX_D1");
                      case DRIVE_CHANNEL_PORT_2 :
                        return Resource.getString("2XXX_D2");                    
                      default:
                        return String.valueOf(getPortNumber());
                  }
              case 6091 : 
              case 6498 :
              case 6991 :
                  switch (getPortNumber()) {
                      case DRIVE_CHANNEL_PORT_1 :
                        return Resource.getString("6XXX_D1_1");
                      case DRIVE_CHANNEL_PORT_2 :
                        return Resource.getString("6XXX_D1_2");                    
                      case DRIVE_CHANNEL_PORT_3 :
                        return Resource.getString("6XXX_D2_3");
                      case DRIVE_CHANNEL_PORT_4 :
                        return Resource.getString("6XXX_D2_4");
                      case DRIVE_CHANNEL_PORT_5 :
                        return Resource.getString("6XXX_D3_5");
                      case DRIVE_CHANNEL_PORT_6 :
                        return Resource.getString("6XXX_D3_6");                    
                      case DRIVE_CHANNEL_PORT_7 :
                        return Resource.getString("6XXX_D4_7");
                      case DRIVE_CHANNEL_PORT_8 :
                        return Resource.getString("6XXX_D4_8");
                      default:
                        return String.valueOf(getPortNumber());
                  }
      
              // Board IDs not listed above use the generic per-number keys for ports 1 to 8.
              default :                       
                  switch (getPortNumber()) {
                      case DRIVE_CHANNEL_PORT_1 :
                        return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_1");
                      case DRIVE_CHANNEL_PORT_2 :
                        return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_2");
                      case DRIVE_CHANNEL_PORT_3 :
                        return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_3");
                      case DRIVE_CHANNEL_PORT_4 :
                        return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_4");
                      case DRIVE_CHANNEL_PORT_5 :
                        return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_5");
                      case DRIVE_CHANNEL_PORT_6 :
                        return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_6");
                      case DRIVE_CHANNEL_PORT_7 :
                        return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_7");
                      case DRIVE_CHANNEL_PORT_8 :
                        return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_8");
                      default:
                        return String.valueOf(getPortNumber());
                  }
              }               
         }       
       } else {                                       
         // Ports that are not drive-side take their name from JALUtil.getHostChannelName by port
         // number, whatever their parent type.
         return JALUtil.getHostChannelName( getPortNumber() );
        } 
      // Reached only by drive-side ports whose parent is neither an ESM nor a controller.
      return String.valueOf(getPortNumber());
  }


	/**
	 * Get the ChannelPort's position name.
   * Used for manager UI.
	 * @return the ChannelPort's position name
	 */
  @Override
  public String getPositionName() {
    // determine ChannelPort position string by type
    
    List <String> keys = new ArrayList <String> ();
      // The name is computed on the first call and reused after that; if JALUtil.getPositionName
      // returns null, it is computed again on the next call.
      if (m_PositionName == null) {
          // if the parent of this host port object is an ESM
          if (JALUtil.isParentType(5, this)) {
              final String boardID = getChannelPortParentInfo().getEsmInfo().getBoardId();
              // The board ID is matched by substring against resource values, Husker first, then
              // Badger, then Cyclone or Otter. If none match, a Mercury manager variation gets
              // MERCURY_ESM and anything else gets ESM.
              if (boardID.contains(Resource.getString("ESM_HUSKER_BOARDID"))) {
                  keys.add(HUSKER_ESM_KEY);
              } else if (boardID.contains(Resource.getString("ESM_BADGER_BOARDID"))) {
                  keys.add(BADGER_ESM_KEY);
              } else if (boardID.contains(Resource.getString("ESM_CYCLONE_BOARDID")) || 
                  boardID.contains(Resource.getString("ESM_OTTER_BOARDID"))) {
                  keys.add(CYCLONE_ESM_KEY);
              } else if ( VariationFactory.isMercuryManager() ) {
                  keys.add(MERCURY_ESM_KEY);
              } else {
                  keys.add(ESM_KEY);
              }
           } else if (JALUtil.isParentType(7, this)) {
               // if the parent of this host port object is a mini-hub
              keys.add(MINI_HUB_KEY);
           } else if ( JALUtil.isParentType( 13, this ) ) {
              // A host board parent contributes a single key.
              keys.add( HOSTBOARD_KEY );
           } else if ( JALUtil.isParentType( 22, this ) ) {
              // Controller ports start with CONTROLLER. Drive-side ones add DRIVE_SIDE plus a
              // board family, and the rest add HOST_SIDE. For example, board 3994 on a drive port
              // gives CONTROLLER, DRIVE_SIDE, 399X.
              keys.add(CONTROLLER_KEY);

              // if controller channel port is channel-type (drive channel)
              if ( getChannelType().getValue() == ChannelType.CHANNEL_TYPE_DRIVESIDE ) {
                  keys.add( DRIVE_SIDE_KEY );
                
                  // get boardId and swizzle on it to provide slot descriptor based on
                  // controller type and port number
                  final String boardID = getChannelPortParentInfo().getControllerInfo().getBoardID();
                  // Uses the same board families as getPortName; a board ID that is not a number
                  // throws NumberFormatException.
                  switch (Integer.parseInt(boardID)) {

                     case 1331:
                       case 1332:
                       case 1333:
                       case 1532:
                       case 1932:
                         keys.add(KEY_1XXX);
                         break;
                     case 2882:
                         keys.add(KEY_2XXX);
                         break;
                     case 3992:
                       case 3994:
                        keys.add(KEY_399X);
                       break;
                     case 5884:
                       case 5885:
                        keys.add( KEY_588X );
                       break;
                     case 6091:
                     case 6498:
                       case 6991:
                         keys.add(KEY_6XXX);
                         break;

                       default:
                        // Unlisted board IDs end the key list with "*".
                        keys.add( "*" );
                        break;
                    }
               } else {
                   keys.add(HOST_SIDE_KEY);
               }
           } else {
               // should never be possible
               Trace.getComponent(79).println(Level.INFO, "The parent type of the component was not an ESM, Minihub, Hostboard or Controller.");
               // A parent that matched no check gets the single key "*" after the trace message.
               keys.add("*");
           }

           // The keys go to JALUtil.getPositionName as an array in the order they were added,
           // under the CHANNEL_PORT_LOCATION prefix.
           m_PositionName = JALUtil
                   .getPositionName(this, "CHANNEL_PORT_LOCATION", keys.toArray(new String[keys.size()]));
      }
      return m_PositionName;
  } // end getPositionName

  /**
   * @return Returns the parent info of this channel port.
   */
  public ChannelPortParentInfo getChannelPortParentInfo()
    {
  	// Null until swizzleReferences has run.
  	return m_ChannelPortParentInfo;
    }

  /**
   * Get the reference to this object.
   * @return The Object reference
   */
  @Override
  public ManagementObjectReference getReference() {
    // Set once in the constructor and never replaced.
    return m_Ref;
  }

	@Override
  public boolean isRoot()
    {
	// A channel port always reports that it is not a root object.
	return false;
    }

	@Override
  public void swizzleReferences( ObjectGraph objectGraph ) {
		// Each of the three fields is built only while it is null, so repeated calls do not
		// rebuild or re-swizzle parts already resolved.
		if ( m_ChannelPortParentInfo == null ) {
          m_ChannelPortParentInfo = new ChannelPortParentInfo( getPortParent() );
          m_ChannelPortParentInfo.swizzleReferences( objectGraph );
        }

		if ( m_LocationInfo == null ) {
	          // Location info wraps the port's physical location and resolves its parent through
	          // the same object graph.
	          m_LocationInfo = new LocationInfo( getPhysicalLocation() );
			  m_LocationInfo.swizzleReferences( objectGraph );
		}
    
        if (m_ControllerInfo == null) {
            // The parent type code decides how the controller is found. Code 3 resolves the
            // controller ref directly, and code 4 goes through the host board's parent controller.
            // Codes 1 and 2 leave the controller null.
            int portParent = getPortParent().getType().getValue();
            switch( portParent )
              {
              case 1:
                  break;
              case 2:
                  break;
              case 3:
                  m_ControllerInfo =  (ControllerInfo)objectGraph.resolveReference(new ManagementObjectReference(getPortParent().getControllerRef().getRefToken()));
                  break;
              case 4:
                  // Resolves in two steps: first the host board from its ref, then the controller
                  // that board names as its parent.
                  HostBoard hostBoard = (HostBoard)objectGraph.resolveReference(new ManagementObjectReference(getPortParent().getHicRef().getRefToken()));
                  m_ControllerInfo =  (ControllerInfo)objectGraph.resolveReference(new ManagementObjectReference(hostBoard.getParentController().getRefToken()));                  
                  break;
              default:
                // Other codes are logged, and the assert fails when assertions are enabled.
                // Otherwise the controller stays null and the next call tries again.
                TRACE_COMPONENT.println(Level.INFO, "Unhandled port parent: {0}", portParent);
                assert( false ) : portParent;
                break;
              }
            
            // A resolved controller is swizzled against the same graph; a null one is skipped.
            if (m_ControllerInfo != null)
            {
                m_ControllerInfo.swizzleReferences(objectGraph);
            }
        }
    }
  
      @Override
      public LocationInfo getLocationInfo() {
          // Null until swizzleReferences has built it.
          return m_LocationInfo;
      }

    @Override
    public String getName() {
        // Returns the same resource string for every channel port, not a per-port name.
        return Resource.getString( "CHANNEL_PORT_NAME" );
    }

    @Override
    public ComponentWithLocation getParent() {
        // Delegates to the location info, so it needs swizzleReferences to have run first.
        return m_LocationInfo.getParentLocationComponent();
    }

    /** 
   * Gets the user assigned port label. 
   * 
   * @return The user assigned port label. 
   */
  public String getPortLabel(){
     
      // Builds the label from the raw label bytes of the port's physical location.
      StringBuffer sb = new StringBuffer();

      for( byte character : getPhysicalLocation().getLabel() ) {
          // Each byte is treated as a code point; a negative byte value makes Character.toChars
          // throw IllegalArgumentException.
          sb.append( Character.toChars( character ) );
      }

      // trim removes spaces and control characters at both ends, so a label padded as "A1  "
      // returns "A1".
      return sb.toString().trim();
  }

  /**
   * @return the controller this port belongs to, or null if none
   */
  public ControllerInfo getController() {
      // Set only by swizzleReferences, and only for parent type codes 3 and 4.
      return m_ControllerInfo;
  }

  /** 
   * Test to see if ChannelPort is for the passed in channel.
   *
   * @param channel The channel number to test
   * @return true if it is for channel.
   */
  public boolean isChannel(int channel) {
      // Compares the given number with the inherited channel value; no range check is made.
      return channel == getChannel();
  }
}
