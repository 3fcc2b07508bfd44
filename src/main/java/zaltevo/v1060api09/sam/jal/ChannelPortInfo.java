/*
 * Wraps a channel port record and derives its display names from the port's parent, its channel
 * type and the parent controller's board ID. swizzleReferences builds a ChannelPortParentInfo and
 * a LocationInfo once each; getPortName, getPositionName and getParent read those objects, so
 * swizzleReferences must run first. getPortName chooses a resource key per board family and port
 * number, falling back to the decimal port number. getPositionName collects a list of key
 * fragments, passes them to JALUtil.getPositionName and caches the result, while the reference for
 * getReference is fixed in the constructor from the port ref's token.
 */
package zaltevo.v1060api09.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.symbol.ChannelPort;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ChannelPortInfo extends ChannelPort implements ManagementObjectVersion,ComponentWithLocation
{
    /**
     * Key fragments added to the list in getPositionName and handed to JALUtil.getPositionName to
     * pick the position text; each of the 1XXX to 6XXX keys names a group of board IDs.
     */
    private final static String HOST_SIDE_KEY = "HOST_SIDE";
    private final static String KEY_6XXX = "6XXX";
    private final static String KEY_588X = "588X";
    private final static String KEY_399X = "399X";
    private final static String KEY_2XXX = "2XXX";
    private final static String KEY_1XXX = "1XXX";
    private final static String DRIVE_SIDE_KEY = "DRIVE_SIDE";
    private final static String CONTROLLER_KEY = "CONTROLLER";
    private final static String HOSTBOARD_KEY = "HOSTBOARD";
    private final static String MINI_HUB_KEY = "MINI_HUB";
    private final static String ESM_KEY = "ESM";
    private final static String HUSKER_ESM_KEY = "HUSKER_ESM";
    /**
     * Drive-side port numbers used as case labels in getPortName; the board families give their
     * own keys to two, four or eight of them.
     */
    private final static int DRIVE_CHANNEL_PORT_1 = 1;
    private final static int DRIVE_CHANNEL_PORT_2 = 2;
    private final static int DRIVE_CHANNEL_PORT_3 = 3;
    private final static int DRIVE_CHANNEL_PORT_4 = 4;
    private final static int DRIVE_CHANNEL_PORT_5 = 5;
    private final static int DRIVE_CHANNEL_PORT_6 = 6;
    private final static int DRIVE_CHANNEL_PORT_7 = 7;
    private final static int DRIVE_CHANNEL_PORT_8 = 8;
    /**
     * Host-side port numbers; only ports 1 to 4 have their own resource keys.
     */
    private final static int HOST_CHANNEL_PORT_1 = 1;
    private final static int HOST_CHANNEL_PORT_2 = 2;
    private final static int HOST_CHANNEL_PORT_3 = 3;
    private final static int HOST_CHANNEL_PORT_4 = 4;
    /**
     * Identity returned by getReference, set once in the constructor from the port ref's token.
     */
    private ManagementObjectReference m_Ref;
    /**
     * Built from getPortParent on the first swizzleReferences call; getPortName and
     * getPositionName dereference it for ESM and controller parents.
     */
    private ChannelPortParentInfo m_ChannelPortParentInfo = null;
    private LocationInfo m_LocationInfo = null;
    /**
     * Filled on the first getPositionName call and never reset, so later calls return the name as
     * it was computed then.
     */
    private String m_PositionName;

    public ChannelPortInfo(ChannelPort channelPort)
    {
        super(channelPort);
        m_Ref = new ManagementObjectReference(channelPort.getPortRef().getRefToken());
    }
    /**
     * Returns a localized port label; the branch is chosen by parent type first, then channel
     * type, then board ID and port number.
     */
    public String getPortName()
    {
        EsmInfo esmInfo = null;
        Object[] args = new Object[2];
        // Parent type 1 is checked before the channel type, so an ESM parent gets the ESM naming
        // whether the port is on the drive or the host side.
        if(this.getPortParent().getType().getValue() == 1)
        {
            esmInfo =  getChannelPortParentInfo().getEsmInfo();
            if(esmInfo == null){
                // With no ESM info, only the port number is formatted into UNKNOWN_ESM_PORT, e.g.
                // port 3 gives that pattern with "3" as its first argument.
                return MessageFormat.format(Resource.getString("UNKNOWN_ESM_PORT"),new Object[] {String.valueOf(getPortNumber())});//$NON-NLS-1$
            }
            // Takes the first character of the ESM's position name, so that name must be
            // non-empty; this port's own position name follows as the second argument.
            args[0] = esmInfo.getPositionName().substring(0,1);
            args[1] = this.getPositionName();
            return MessageFormat.format(Resource.getString("ESM_PORT_NAME"),new Object[] {args[0],args[1]});//$NON-NLS-1$
        }
        else if (this.getChannelType().getValue() == 1)
        {
            // Drive ports are named from the controller board ID only when the parent type is 3;
            // any other parent falls through to the bare port number below.
            if (this.getPortParent().getType().getValue() == 3)
            {
                // The board ID string is parsed as a decimal int, so it must be numeric; e.g.
                // "5884" selects the eight-port 588X table, where port 3 maps to 588X_D3_3.
                switch(Integer.parseInt(getChannelPortParentInfo().getControllerInfo().getBoardID()))
                {
                    case 1331 :
                    case 1332 :
                    case 1333 :
                    case 1532 :
                    case 1932 :
                        // Every case returns, so no break is needed; port numbers outside a
                        // family's table come back as plain digits, e.g. port 3 on board 2882
                        // gives "3".
                        switch(getPortNumber())
                        {
                            case DRIVE_CHANNEL_PORT_1: return Resource.getString("1XXX_D1_1");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_2: return Resource.getString("1XXX_D2_2");  //$NON-NLS-1$
                            default: return  String.valueOf(getPortNumber());
                        }
                    case 2882:
                         switch(getPortNumber())
                         {
                            case DRIVE_CHANNEL_PORT_1: return Resource.getString("2XXX_D1");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_2: return Resource.getString("2XXX_D2");  //$NON-NLS-1$
                            default: return  String.valueOf(getPortNumber());
                         }
                    case 3992:
                    case 3994:
                         switch(getPortNumber())
                         {
                            case DRIVE_CHANNEL_PORT_1: return Resource.getString("399X_D1_1");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_2: return Resource.getString("399X_D1_2");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_3: return Resource.getString("399X_D2_3");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_4: return Resource.getString("399X_D2_4");  //$NON-NLS-1$
                            default: return  String.valueOf(getPortNumber());
                         }
                    case 5884:
                    case 5885:
                         switch(getPortNumber())
                         {
                            case DRIVE_CHANNEL_PORT_1: return Resource.getString("588X_D4_1");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_2: return Resource.getString("588X_D4_2");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_3: return Resource.getString("588X_D3_3");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_4: return Resource.getString("588x_D3_4");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_5: return Resource.getString("588X_D2_5");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_6: return Resource.getString("588X_D2_6");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_7: return Resource.getString("588X_D1_7");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_8: return Resource.getString("588x_D1_8");  //$NON-NLS-1$
                            default: return  String.valueOf(getPortNumber());
                         }
                    case 6091:
                    case 6498:
                    case 6991:
                         switch(getPortNumber())
                         {
                            case DRIVE_CHANNEL_PORT_1: return Resource.getString("6XXX_D1_1");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_2: return Resource.getString("6XXX_D1_2");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_3: return Resource.getString("6XXX_D2_3");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_4: return Resource.getString("6XXX_D2_4");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_5: return Resource.getString("6XXX_D3_5");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_6: return Resource.getString("6XXX_D3_6");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_7: return Resource.getString("6XXX_D4_7");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_8: return Resource.getString("6XXX_D4_8");  //$NON-NLS-1$
                            default: return  String.valueOf(getPortNumber());
                         }
                    // Board IDs not listed above use the generic DRIVE_CHANNEL_PORT_NUMBER keys
                    // for ports 1 to 8.
                    default:
                        switch(getPortNumber())
                        {
                            case DRIVE_CHANNEL_PORT_1: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_1");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_2: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_2");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_3: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_3");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_4: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_4");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_5: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_5");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_6: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_6");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_7: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_7");  //$NON-NLS-1$
                            case DRIVE_CHANNEL_PORT_8: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_8");  //$NON-NLS-1$
                            default: return  String.valueOf(getPortNumber());
                        }
                }
             } 
             // Reached only for a drive port whose parent type is not 3, e.g. port 2 yields "2".
             return String.valueOf(getPortNumber());
         }
         else
         {
             // Host-side ports 1 to 4 get HOST_CHANNEL_PORT_NUMBER keys; any other number is
             // returned as its decimal string.
             switch(getPortNumber())
             {
                 case HOST_CHANNEL_PORT_1: return Resource.getString("HOST_CHANNEL_PORT_NUMBER_1");  //$NON-NLS-1$
                 case HOST_CHANNEL_PORT_2: return Resource.getString("HOST_CHANNEL_PORT_NUMBER_2");  //$NON-NLS-1$
                 case HOST_CHANNEL_PORT_3: return Resource.getString("HOST_CHANNEL_PORT_NUMBER_3");  //$NON-NLS-1$
                 case HOST_CHANNEL_PORT_4: return Resource.getString("HOST_CHANNEL_PORT_NUMBER_4");  //$NON-NLS-1$
                 default: return  String.valueOf(getPortNumber());
             }
         }
    }
    public String getPositionName()
    {
        ArrayList list = new ArrayList();
        // The key list is built only on the first call; after that the cached name is returned.
        if( m_PositionName == null )
        {
            // Parent types are tried in the order 5, 7, 13, 22, and the first match decides the
            // leading key.
            if(JALUtil.isParentType(5, this))
            {
                // An ESM whose board ID contains the ESM_HUSKER_BOARDID resource text gets
                // HUSKER_ESM and any other ESM gets ESM; this needs the parent info's ESM info to
                // be present.
                if(getChannelPortParentInfo().getEsmInfo().getBoardId().contains(Resource.getString("ESM_HUSKER_BOARDID")))
                {
                    list.add(HUSKER_ESM_KEY);
                }
                else
                {
                    list.add(ESM_KEY);
                }
            }
            else
            {
                if(JALUtil.isParentType(7, this))
                {
                    list.add(MINI_HUB_KEY);
                }
                else
                {
                    if(JALUtil.isParentType(13, this))
                    {
                        list.add(HOSTBOARD_KEY);
                    }
                    else
                    {
                        if(JALUtil.isParentType(22, this))
                        {
                            list.add(CONTROLLER_KEY);
                            // Controller ports add a side key; channel type 1 counts as the drive
                            // side and also adds a board family key, e.g. board 3992 yields
                            // CONTROLLER, DRIVE_SIDE, 399X.
                            if(getChannelType().getValue() == 1)
                            {
                                list.add(DRIVE_SIDE_KEY);
                                switch(Integer.parseInt(getChannelPortParentInfo().getControllerInfo().getBoardID()))
                                {
                                    case 1331 :
                                    case 1332 :
                                    case 1333 :
                                    case 1532 :
                                    case 1932 :
                                        list.add(KEY_1XXX);
                                        break;
                                    case 2882:
                                        list.add(KEY_2XXX);
                                        break;
                                    case 3994:
                                    case 3992:
                                        list.add(KEY_399X);
                                        break;
                                    case 5885:
                                    case 5884:
                                        list.add(KEY_588X);
                                        break;
                                    case 6091:
                                    case 6498:
                                    case 6991:
                                        list.add(KEY_6XXX);
                                        break;
                                    default:
                                        // Unknown board: use the wildcard key
                                        list.add("*");
                                }
                            }
                            else
                            {
                                list.add(HOST_SIDE_KEY);
                            }
                        }
                        else
                        {
                            // Unlike the other trace calls here, this one is not guarded by
                            // isTracing; the list then holds only the wildcard key.
                            Trace.println(79, "The parent type of the component was not an ESM, Minihub, Hostboard or Controller.");
                            list.add("*");
                        }
                    }
                }
            }
            // The list becomes a String array in the order the keys were added above, and the
            // result is stored so the lookup runs once.
            m_PositionName = JALUtil.getPositionName(this, "CHANNEL_PORT_LOCATION", (String[])list.toArray(new String[list.size()]));
        }
        return m_PositionName;
    }
    public ChannelPortParentInfo getChannelPortParentInfo()
    {
        return m_ChannelPortParentInfo;
    }
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    public boolean isRoot()
    {
        return false;
    }
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        // Each lazy field has its own null check, so a second call builds nothing and the objects
        // created first stay in place.
        if(m_ChannelPortParentInfo == null)
        {
            m_ChannelPortParentInfo = new ChannelPortParentInfo(getPortParent());
            m_ChannelPortParentInfo.swizzleReferences(objectGraph);
        }
        if(m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
    }
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }
    public String getName()
    {
        return Resource.getString("CHANNEL_PORT_NAME"); //$NON-NLS-1$
    }
    public ComponentWithLocation getParent()
    {
        // Dereferences m_LocationInfo, which is null until swizzleReferences has run.
        return m_LocationInfo.getParentLocationComponent();
    }
}
