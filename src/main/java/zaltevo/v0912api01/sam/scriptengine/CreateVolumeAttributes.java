/*
 * Gathers the attributes of a create-volume script command into typed fields, applying defaults
 * and checking the required ones. The four-argument constructor sets array-dependent defaults,
 * then passes each parsed Attribute to setAttribute. setAttribute dispatches on the attribute's
 * type code and converts the value, often through ExecutorUtils. isValid then confirms a user
 * label and RAID level were supplied. The two setOwningController overloads fill the owning
 * controller from a volume group or from the array's controller list.
 */
package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.symbol.PhysicalDriveType;
import zaltevo.v0912api01.symbol.RAIDLevel;
import zaltevo.v0912api01.symbol.RepositoryFullPolicy;
import zaltevo.v0912api01.symbol.VolumeUsage;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/** Helper class for the CreateVolume function.
 **/
public class CreateVolumeAttributes {
    
    /**
     * Scratch holders shared across setAttribute cases; each matching case overwrites them, so
     * they hold the most recent pair of that kind.
     */
    IntegerAttributeValuePair m_IntegerPair = null;
    CapacityAttributeValuePair m_CapacityPair = null;
    StringAttributeValuePair m_StringPair = null;
    
    // These are all the valid attributes and their defaults values
    RAIDLevel m_RaidLevel = null;
    ControllerInfo m_Owner = null;
    String m_UserLabel = null;
    Long m_Capacity = null;
    VolumeUsage m_UsageHint = null;
    /**
     * Defaults to mapping on, unless the constructor finds a partitions feature enabled.
     */
    boolean m_Mapping = true;
    Integer m_SegmentSize = null;
    Integer m_WarningThreshPercent = null;
    Integer m_RepositoryPercentOfBase = null;
    String m_RepositoryUserLabel = null;
    RepositoryFullPolicy m_RepositoryFullPolicy = null;
    Integer m_RepositoryDriveCount = null;
    Integer m_DriveSpecificVolumeGroup = null;
    Integer m_DriveCount = null;
    Integer m_ReadAheadMultiplier = null;
    boolean m_TrayLossProtect = false;  
    PhysicalDriveType m_DriveType = null;
    Integer m_FreeCapacityArea = null;    
  
    /**
     * Set once by the base constructor; every other method reads the array, parser and helper
     * through these.
     */
    protected StorageArrayFacade m_Facade = null;
    protected StorageArrayInfo m_SArrayInfo = null;
    protected ExecutorUtils m_ExecutorUtils = null;
    protected ScriptParser m_Parser = null;
  
    /**
     * Fetches the storage array info once here, so later checks such as the partitions test use
     * this snapshot rather than querying the facade again.
     */
    protected CreateVolumeAttributes( StorageArrayFacade facade, ScriptParser parser, ExecutorUtils exUtils ) throws ScriptException {
        m_Facade = facade;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_Parser = parser;
        m_ExecutorUtils = exUtils;
    }
    
    CreateVolumeAttributes( Vector attrs, StorageArrayFacade facade, ScriptParser parser, ExecutorUtils exUtils ) throws ScriptException {
        this( facade, parser, exUtils );
        if( m_SArrayInfo.isAnyPartitionsFeatureEnabled() ) {
            // partitions enabled: default to no mapping, set before the attributes so an explicit value is not overwritten
            m_Mapping = false;
        }

        // Default usage hint, set before the attribute loop so an explicit usage attribute
        // replaces it.
        m_UsageHint = new VolumeUsage( 3 );

        // Attributes are applied in list order, so a repeated attribute leaves the last value in
        // place.
        for( Enumeration attributes = attrs.elements(); attributes.hasMoreElements(); ) {
            try {
                setAttribute( (Attribute)attributes.nextElement() );
            }
            catch( ScriptException e ) {
                // The error is reported before rethrowing; attributes after the failing one are
                // never applied.
                m_ExecutorUtils.handleError(4,e.getMessage(),null);
                throw e;
            }
        }
    } 

    /** Given a new attribute, store it for later use */
    protected void setAttribute(Attribute attr) throws ScriptException {
        Object[] values = new Object[1];
        
        // Each case casts to the pair class it expects for that code; a mismatched pair class
        // raises a ClassCastException rather than a ScriptException.
        switch( attr.getAttributeType()) {
            case 20:
                m_CapacityPair = (CapacityAttributeValuePair)(attr);
                m_Capacity = new Long( m_CapacityPair.getCapacity() );
                break;
            case 12:
                m_StringPair = (StringAttributeValuePair)(attr);
                // An owner given here can later be replaced by either setOwningController
                // overload.
                m_Owner = m_ExecutorUtils.getControllerInfo( m_StringPair.getValue() );
                break;
            case 27:
                m_IntegerPair = (IntegerAttributeValuePair)(attr);
                m_ReadAheadMultiplier = new Integer( m_IntegerPair.getValue() );
                break;
            case 40:
                m_RepositoryDriveCount = new Integer(((IntegerAttributeValuePair)(attr)).getValue() );
                break;
            case 41:
                m_DriveSpecificVolumeGroup = new Integer(((IntegerAttributeValuePair)(attr)).getValue() );
                break;
            case 109:
                m_TrayLossProtect = ((BooleanAttributeValuePair)(attr)).getValue();
                break;
            case 39:
                m_StringPair = (StringAttributeValuePair)(attr);
                m_RepositoryFullPolicy = ExecutorUtils.getRepositoryFullPolicy( m_StringPair.getValue() );
                break;
            case 38:
                m_StringPair = (StringAttributeValuePair)(attr);
                m_RepositoryUserLabel = new String( m_StringPair.getValue() );
                break;
            case 37:
                m_RepositoryPercentOfBase = new Integer(((IntegerAttributeValuePair)(attr)).getValue() );
                break;
            case 36:
                m_WarningThreshPercent = new Integer(((IntegerAttributeValuePair)(attr)).getValue() );
                break;
            case 32:
                m_Mapping = ((BooleanAttributeValuePair)(attr)).getValue();
                break;
            case 29:
                m_StringPair = (StringAttributeValuePair)(attr);
                m_UsageHint = ExecutorUtils.getUsageHint( m_StringPair.getValue() );
                break;
            case 14:
                m_IntegerPair = (IntegerAttributeValuePair)(attr);
                // The raw size is passed with its own attribute code, so the helper can validate
                // or adjust it against what that attribute supports.
                m_SegmentSize = m_ExecutorUtils.getSupportedSize( m_IntegerPair.getValue(),
                                                                  14 );
                break;
            case 13:
                m_StringPair = (StringAttributeValuePair)(attr);
                m_UserLabel = m_StringPair.getValue();
                break;
            case 26:
                m_IntegerPair = (IntegerAttributeValuePair)(attr);
                m_RaidLevel = ExecutorUtils.getRaidLevel( m_IntegerPair.getValue() );
                break;
            case 42:
                m_DriveCount = new Integer(((IntegerAttributeValuePair)(attr)).getValue() );
                break;
            case 102:
                // A fresh PhysicalDriveType is built on each occurrence rather than reusing the
                // previous one.
                m_DriveType = new PhysicalDriveType();
                m_DriveType.setValue(((IntegerAttributeValuePair)(attr)).getValue() );
                break;
            case 110:
                m_FreeCapacityArea = new Integer(((IntegerAttributeValuePair)(attr)).getValue());
                break;
            // Default is an unsupported attribute. Stop processing and error out.
            default:
                values[0] = new Integer( m_Parser.getLine() );
                String errMsg = MessageFormat.format( Resource.getString("SE_INVALID_PARAMETER_CREATE_VOLUME"), values);
                // Any type code not listed above ends processing of the whole command via the
                // constructor's catch.
                throw new ScriptException( 6, errMsg);
        }
        
    }

    // Reports an error and returns false if a required parameter is missing
    public boolean isValid() throws ScriptException {
        Object[] values = new Object[1];
        
        // The user label is checked first, so when both required values are missing only the label
        // error is reported.
        if( m_UserLabel == null ) {
            values[0] = new Integer( m_Parser.getLine() );
            String errMsg = MessageFormat.format( Resource.getString("SE_MISSING_USER_LABEL"), values);
            m_ExecutorUtils.handleError(5,errMsg,null);
            return false;
        }
        if( m_RaidLevel == null ) {
            values[0] = new Integer( m_Parser.getLine() );
            String errMsg = MessageFormat.format( Resource.getString("SE_MISSING_RAID_LEVEL"), values);
            m_ExecutorUtils.handleError(5,errMsg,null);
            return false;
        }
        return true;
    }

    /**
     * Uses the manager of the group's first volume as the owner. If no group matches the id,
     * m_Owner keeps whatever it held before, which may be null.
     */
    protected void setOwningController(int volumeGroupId) {
        VolumeGroupInfo volGroupInfo = m_ExecutorUtils.getVolumeGroup(volumeGroupId);
        if (volGroupInfo != null) {
            // Assumes the group has at least one volume and that its manager info is set.
            m_Owner = m_Facade.getStorageArrayInfo().getFirstVolumeInfoInVolumeGroup(volGroupInfo).getCurrentManagerInfo();
        }
        // Tracing at level 15 logs whether an owner ended up set after the lookup.
        if( Trace.isTracing( 15 ) )
        {
            if( m_Owner == null )
                Trace.println(15,"Error setting owning controller");
            else
                Trace.println(15,"Selecting  owning controller" + m_Owner.getControllerSlotName());
        }
    }
    
    /**
     * Picks the owner from the array's controllers by status value. It scans all of them without
     * stopping, so with two matching controllers the later one in the array wins. With no match,
     * m_Owner is left as it was.
     */
    protected void setOwningController() {
        ControllerInfo cInfos[] = m_Facade.getStorageArrayInfo().getControllerInfos();
        for( int i=0; i < cInfos.length; i++ ) {
            if( cInfos[i].getStatus().getValue() == 1 )
                m_Owner = cInfos[i];
        }
        // Same trace as the volume-group overload, so both selection paths log their outcome
        // alike.
        if( Trace.isTracing( 15 ) )
        {
            if( m_Owner == null )
                Trace.println(15,"Error setting owning controller");
            else
                Trace.println(15,"Selecting  owning controller" + m_Owner.getControllerSlotName());
        }
    }

}
