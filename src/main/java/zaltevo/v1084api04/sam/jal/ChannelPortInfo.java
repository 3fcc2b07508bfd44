/*
 * Wraps a ChannelPort with display-name helpers and links to its parent and location info.
 * swizzleReferences builds the ChannelPortParentInfo and LocationInfo once, from the port's parent
 * and physical location. getPortName, getPositionName and getParent read those objects, so
 * swizzleReferences must run before them. getPortName picks a resource string from the parent
 * type, channel type, controller board ID and port number. getPositionName builds an ordered list
 * of keys from the same facts, passes it to JALUtil.getPositionName and caches the answer.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.symbol.ChannelPort;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds the ChannelPort state passed to its constructor, plus a reference, parent
 * info, location info and a cached position name; all but the reference start null and are filled
 * later.
 */
public class ChannelPortInfo extends ChannelPort implements ManagementObjectVersion, ComponentWithLocation
{
    //=================================================================================================
    // class data
    //=================================================================================================
    private final static String HOST_SIDE_KEY                   = "HOST_SIDE";
    private final static String KEY_6XXX                        = "6XXX";
    private final static String KEY_588X                        = "588X";
    private final static String KEY_399X                        = "399X";
    private final static String KEY_2XXX                        = "2XXX";
    private final static String KEY_1XXX                        = "1XXX";
    private final static String DRIVE_SIDE_KEY                  = "DRIVE_SIDE";
    private final static String CONTROLLER_KEY                  = "CONTROLLER";
    private final static String HOSTBOARD_KEY                   = "HOSTBOARD";
    private final static String MINI_HUB_KEY                    = "MINI_HUB";
    private final static String ESM_KEY                         = "ESM";
    private final static String HUSKER_ESM_KEY                  = "HUSKER_ESM";
    private final static String BADGER_ESM_KEY                  = "BADGER_ESM";
    private final static String MERCURY_ESM_KEY                 = "MERCURY_ESM";
    /**
     * Port numbers used as case labels in getPortName. The drive and host sets hold the same
     * values 1 to 8, so a port outside 1 to 8 reaches a default case and is shown as its bare
     * number.
     */
    private final static int    DRIVE_CHANNEL_PORT_1            = 1;
    private final static int    DRIVE_CHANNEL_PORT_2            = 2;
    private final static int    DRIVE_CHANNEL_PORT_3            = 3;
    private final static int    DRIVE_CHANNEL_PORT_4            = 4;
    private final static int    DRIVE_CHANNEL_PORT_5            = 5;
    private final static int    DRIVE_CHANNEL_PORT_6            = 6;
    private final static int    DRIVE_CHANNEL_PORT_7            = 7;
    private final static int    DRIVE_CHANNEL_PORT_8            = 8;
    private final static int    HOST_CHANNEL_PORT_1             = 1;
    private final static int    HOST_CHANNEL_PORT_2             = 2;
    private final static int    HOST_CHANNEL_PORT_3             = 3;
    private final static int    HOST_CHANNEL_PORT_4             = 4;
    private final static int    HOST_CHANNEL_PORT_5             = 5;
    private final static int    HOST_CHANNEL_PORT_6             = 6;
    private final static int    HOST_CHANNEL_PORT_7             = 7;
    private final static int    HOST_CHANNEL_PORT_8             = 8;
    
    /**
     * The <code>ChannelPortParentInfo</code> objects for this ChannelPortInfo.
     *
     */
    private ChannelPortParentInfo m_ChannelPortParentInfo = null;

    /**
     * Object reference to the ChannelPortInfo object(s)
     */
    private ManagementObjectReference m_Ref;
    /**
     * The <code>LocationInfo</code> object  for this ChannelPortInfo.
     */
    private LocationInfo m_LocationInfo = null;
    
    /**
     * Cached result of getPositionName. Null means it has not been computed yet; once it is
     * non-null it is returned unchanged for the life of the object.
     */
    private String m_PositionName;
    //=================================================================================================
    // constructors
    //=================================================================================================
    /**
     * Constructor used to extend a ChannelPort object
     * @param object the <code>ChannelPort</code> object to extend
     */
    public ChannelPortInfo(ChannelPort object)
    {
        super(object);

        // The token is read from the passed port's reference. If getPortRef returns null,
        // construction fails with a NullPointerException.
        m_Ref = new ManagementObjectReference(object.getPortRef().getRefToken());
    }

    //=================================================================================================
    // interface method implementations -- ManagementObjectVersion
    //=================================================================================================
    /**
     * Creates the ChannelPortParentInfo and LocationInfo objects for this object.
     * @param objectGraph <code>ObjectGraph</code> used for reference translations.
     * @see ManagementObjectVersion#swizzleReferences
     */
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        // The null checks make repeated calls harmless: a second call, even with another graph,
        // keeps the objects built the first time. Until this runs, getChannelPortParentInfo and
        // getLocationInfo return null, and getParent and the parent-info branches of getPortName
        // and getPositionName would throw a NullPointerException.
        if(m_ChannelPortParentInfo == null)
        {
            m_ChannelPortParentInfo = new ChannelPortParentInfo(this.getPortParent());
            // The parent info is swizzled with the same graph right away, before getPortName or
            // getPositionName asks it for ESM or controller info.
            m_ChannelPortParentInfo.swizzleReferences(objectGraph);
        }
        if(m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(this.getPhysicalLocation());
            m_LocationInfo.swizzleReferences(objectGraph);
        }
    }
    
    //=================================================================================================
    // public methods
    //=================================================================================================
    
    /**
     * Returns the string representation of the position name for this port.
     * @return The string representation of the position name for this port.
     */
    public String getPortName()
    {
        // Holds the two MessageFormat arguments for the ESM port name; the other branches return
        // before using it.
        Object[] parameters = new Object[2];

        // A parent type value of 1 is checked before the channel type, so such a port is named
        // from its ESM info whether its channel is drive side or host side.
        if(getPortParent().getType().getValue() == 1)
        {
            EsmInfo esmInfo = getChannelPortParentInfo().getEsmInfo();
            if(esmInfo == null)
            {
                // With no ESM info, the UNKNOWN_ESM_PORT pattern is filled with the port number as
                // a string; port 2, for example, passes "2".
                return MessageFormat.format(Resource.getString("UNKNOWN_ESM_PORT"),String.valueOf(getPortNumber()));
            }
            else
            {
                // This is the first character of the ESM's position name, so "Left" gives "L"; an
                // empty position name would throw StringIndexOutOfBoundsException. ESM_PORT_NAME
                // then receives that letter and this port's own position name.
                parameters[0] = esmInfo.getPositionName().substring(0,1);
                parameters[1] = getPositionName();
                return MessageFormat.format(Resource.getString("ESM_PORT_NAME"),parameters[0],parameters[1]);
            }
        }

        // A channel type value of 1 selects the drive-side tables; any other value falls to the
        // host-side table at the end.
        if(getChannelType().getValue() == 1)
        {
            // Board IDs are looked at only when the parent type value is 3. Any other parent of a
            // drive-side port gets the bare port number.
            if(getPortParent().getType().getValue() == 3)
            {
                // The board ID string is parsed as a decimal int, so a non-numeric ID throws
                // NumberFormatException. The IDs are grouped into families, and each family has
                // its own key per port. For example, board "5884" with port 3 returns resource
                // 588X_D3_3, while port 9 on any board returns "9".
                switch(Integer.parseInt(getChannelPortParentInfo().getControllerInfo().getBoardID()))
                {
                    case 1331:
                    case 1332:
                    case 1333:
                    case 1532:
                    case 1932:
                    {
                        // In this family only ports 1 and 2 have named keys; any other port prints
                        // its number.
                        switch(getPortNumber())
                        {
                            case DRIVE_CHANNEL_PORT_1: return Resource.getString("1XXX_D1_1");
                            case DRIVE_CHANNEL_PORT_2: return Resource.getString("1XXX_D2_2");
                            default: return String.valueOf(getPortNumber());
                        }
                    }

                    case 2882:
                    {
                        switch(getPortNumber())
                        {
                            case DRIVE_CHANNEL_PORT_1: return Resource.getString("2XXX_D1");
                            case DRIVE_CHANNEL_PORT_2: return Resource.getString("2XXX_D2");
                            default: return String.valueOf(getPortNumber());
                        }
                    }

                    case 3992:
                    case 3994:
                    {
                        // In this family ports 1 to 4 are named, in pairs: ports 1 and 2 under D1,
                        // and ports 3 and 4 under D2.
                        switch(getPortNumber())
                        {
                            case DRIVE_CHANNEL_PORT_1: return Resource.getString("399X_D1_1");
                            case DRIVE_CHANNEL_PORT_2: return Resource.getString("399X_D1_2");
                            case DRIVE_CHANNEL_PORT_3: return Resource.getString("399X_D2_3");
                            case DRIVE_CHANNEL_PORT_4: return Resource.getString("399X_D2_4");
                            default: return String.valueOf(getPortNumber());
                        }
                    }

                    case 5884:
                    case 5885:
                    {
                        // Here the D number counts down as the port number rises: ports 1 and 2
                        // use D4, and ports 7 and 8 use D1.
                        switch(getPortNumber())
                        {
                            case DRIVE_CHANNEL_PORT_1: return Resource.getString("588X_D4_1");
                            case DRIVE_CHANNEL_PORT_2: return Resource.getString("588X_D4_2");
                            case DRIVE_CHANNEL_PORT_3: return Resource.getString("588X_D3_3");
                            case DRIVE_CHANNEL_PORT_4: return Resource.getString("588x_D3_4");
                            case DRIVE_CHANNEL_PORT_5: return Resource.getString("588X_D2_5");
                            case DRIVE_CHANNEL_PORT_6: return Resource.getString("588X_D2_6");
                            case DRIVE_CHANNEL_PORT_7: return Resource.getString("588X_D1_7");
                            case DRIVE_CHANNEL_PORT_8: return Resource.getString("588x_D1_8");
                            default: return String.valueOf(getPortNumber());
                        }
                    }

                    case 6091:
                    case 6498:
                    case 6991:
                    {
                        // Here the D number counts up in pairs: ports 1 and 2 use D1, and ports 7
                        // and 8 use D4.
                        switch(getPortNumber())
                        {
                            case DRIVE_CHANNEL_PORT_1: return Resource.getString("6XXX_D1_1");
                            case DRIVE_CHANNEL_PORT_2: return Resource.getString("6XXX_D1_2");
                            case DRIVE_CHANNEL_PORT_3: return Resource.getString("6XXX_D2_3");
                            case DRIVE_CHANNEL_PORT_4: return Resource.getString("6XXX_D2_4");
                            case DRIVE_CHANNEL_PORT_5: return Resource.getString("6XXX_D3_5");
                            case DRIVE_CHANNEL_PORT_6: return Resource.getString("6XXX_D3_6");
                            case DRIVE_CHANNEL_PORT_7: return Resource.getString("6XXX_D4_7");
                            case DRIVE_CHANNEL_PORT_8: return Resource.getString("6XXX_D4_8");
                            default: return String.valueOf(getPortNumber());
                        }
                    }

                    default:
                    {
                        // A board ID not listed above uses the generic keys
                        // DRIVE_CHANNEL_PORT_NUMBER_1 to _8, with no family prefix.
                        switch(getPortNumber())
                        {
                            case DRIVE_CHANNEL_PORT_1: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_1");
                            case DRIVE_CHANNEL_PORT_2: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_2");
                            case DRIVE_CHANNEL_PORT_3: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_3");
                            case DRIVE_CHANNEL_PORT_4: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_4");
                            case DRIVE_CHANNEL_PORT_5: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_5");
                            case DRIVE_CHANNEL_PORT_6: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_6");
                            case DRIVE_CHANNEL_PORT_7: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_7");
                            case DRIVE_CHANNEL_PORT_8: return Resource.getString("DRIVE_CHANNEL_PORT_NUMBER_8");
                            default: return String.valueOf(getPortNumber());
                        }
                    }
                }
            }
            else
            {
                return String.valueOf(getPortNumber());
            }
        }
        else
        {
            // The host side uses one generic table for every parent type and board ID: ports 1 to
            // 8 map to HOST_CHANNEL_PORT_NUMBER_n.
            switch(getPortNumber())
            {
                case HOST_CHANNEL_PORT_1: return Resource.getString("HOST_CHANNEL_PORT_NUMBER_1");
                case HOST_CHANNEL_PORT_2: return Resource.getString("HOST_CHANNEL_PORT_NUMBER_2");
                case HOST_CHANNEL_PORT_3: return Resource.getString("HOST_CHANNEL_PORT_NUMBER_3");
                case HOST_CHANNEL_PORT_4: return Resource.getString("HOST_CHANNEL_PORT_NUMBER_4");
                case HOST_CHANNEL_PORT_5: return Resource.getString("HOST_CHANNEL_PORT_NUMBER_5");
                case HOST_CHANNEL_PORT_6: return Resource.getString("HOST_CHANNEL_PORT_NUMBER_6");
                case HOST_CHANNEL_PORT_7: return Resource.getString("HOST_CHANNEL_PORT_NUMBER_7");
                case HOST_CHANNEL_PORT_8: return Resource.getString("HOST_CHANNEL_PORT_NUMBER_8");
                default: return String.valueOf(getPortNumber());
            }
        }
    }

    //=================================================================================================
    // interface method implementations -- ComponentWithLocation
    //=================================================================================================
    /**
     * Returns the string representation of the physical position name for this port.
     * @return The string representation of the physical position name for this port.
     */
    public String getPositionName()
    {
        // Collects the lookup keys from most general to most specific; JALUtil.getPositionName
        // receives them in this order.
        List keys = new ArrayList();
        
        // The work runs only while the cache is null. Later calls skip it, so changes to the
        // parent info after the first success do not change the name.
        if (m_PositionName == null)
        {
            // Parent types are tested in the order 5, 7, 13, 22, and the first match decides. If
            // none matches, a trace line is written and "*" is the only key.
            if ( JALUtil.isParentType(5,this) )
            {
                // The ESM board ID is matched by substring, first against the Husker resource
                // string and then against the Badger one. If neither matches, VariationFactory
                // decides between the Mercury key and the plain ESM key.
                if ( getChannelPortParentInfo().getEsmInfo().getBoardId().contains(
                        Resource.getString("ESM_HUSKER_BOARDID")) )
                {
                    keys.add(HUSKER_ESM_KEY);
                }
                else if ( getChannelPortParentInfo().getEsmInfo().getBoardId().contains(
                        Resource.getString("ESM_BADGER_BOARDID")) )
                {
                    keys.add(BADGER_ESM_KEY);
                }
                else if ( VariationFactory.isMercuryManager() )
                {
                    keys.add(MERCURY_ESM_KEY);
                }
                else
                {
                    keys.add(ESM_KEY);
                }
            }
            else if ( JALUtil.isParentType(7,this) )
            {
                keys.add(MINI_HUB_KEY);
            }
            else if ( JALUtil.isParentType(13,this) )
            {
                keys.add(HOSTBOARD_KEY);
            }
            else if ( JALUtil.isParentType(22,this) )
            {
                // A controller parent gets up to three keys. With board 3994 on the drive side the
                // list is CONTROLLER, DRIVE_SIDE, 399X; on the host side it is CONTROLLER,
                // HOST_SIDE, with no board lookup.
                keys.add(CONTROLLER_KEY);
                
                if ( getChannelType().getValue() == 1 )
                {
                    keys.add(DRIVE_SIDE_KEY);
                    
                    // The grouping of board IDs matches the one in getPortName, and parsing a
                    // non-numeric ID throws NumberFormatException here as well.
                    switch ( Integer.parseInt(getChannelPortParentInfo().getControllerInfo().getBoardID()) )
                    {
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
                            keys.add(KEY_588X);
                            break;
                        case 6091:
                        case 6498:
                        case 6991:
                            keys.add(KEY_6XXX);
                            break;
                        default:
                            // An unlisted board ID adds "*" in place of a family key.
                            keys.add("*");
                            break;
                    }
                }
                else
                {
                    keys.add(HOST_SIDE_KEY);
                }
            }
            else
            {
                Trace.println(79,"The parent type of the component was not an ESM, Minihub, Hostboard or Controller.");
                keys.add("*");
            }

            // The list is turned into a String array in insertion order and passed with the
            // CHANNEL_PORT_LOCATION prefix. If JALUtil returns null, the cache stays empty and the
            // next call computes the name again.
            m_PositionName = JALUtil.getPositionName(this,"CHANNEL_PORT_LOCATION",(String[])keys.toArray(new String[keys.size()]));
        }
        
        return m_PositionName;
    }

    //=================================================================================================
    // getters and setters
    //=================================================================================================
    /**
     * Returns the <code>ChannelPortParentInfo</code> object for this object.
     * @return The <code>ChannelPortParentInfo</code> object for this object.
     */
    public ChannelPortParentInfo getChannelPortParentInfo()
    {
        return m_ChannelPortParentInfo;
    }

    /**
     * Returns the <code>LocationInfo</code> object for this object.
     * @return The <code>LocationInfo</code> object for this object.
     */
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    /**
     * Returns the object reference of this management object.
     */
    public ManagementObjectReference getReference()
    {
        // Set once in the constructor and never reassigned, so it is non-null after construction.
        return m_Ref;
    }

    /**
     * Determines whether this is the root object in a snapshot.
     * @return <code>false</code>
     */
    public boolean isRoot()
    {
        // A channel port always reports that it is not the root of a snapshot.
        return false;
    }

    public String getName()
    {
        // Every channel port gets the same resource string; neither the port number nor the
        // position is part of it.
        return Resource.getString("CHANNEL_PORT_NAME");
    }

    public ComponentWithLocation getParent()
    {
        // Delegates to the location info, which is null until swizzleReferences runs, so calling
        // this earlier throws a NullPointerException.
        return m_LocationInfo.getParentLocationComponent();
    }
}
