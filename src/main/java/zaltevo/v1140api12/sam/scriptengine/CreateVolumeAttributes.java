/*
 * Gathers the parsed attributes of a create-volume script command into fields, checks that the
 * required ones are present, and fills in defaults the script left out. The second constructor
 * calls setAttribute once for each attribute, in list order. It then decides the final mapping
 * flag from the volume label, whether the mapping attribute was given, and the controller's
 * manageability. isValid rejects a missing label or RAID level and resolves the drawer and tray
 * loss pair. mapUsageHintDefaultValues and the setOwningController methods then fill in prefetch,
 * segment size, usage hint and owner from the array's usage hints and its volume groups.
 */
package zaltevo.v1140api12.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.factory.VariationFactory;
import zaltevo.v1140api12.sam.jal.ControllerInfo;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.StorageArrayInfo;
import zaltevo.v1140api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1140api12.sam.jal.VolumeInfo;
import zaltevo.v1140api12.sam.util.SamUtilities;
import zaltevo.v1140api12.sam.volume.RepositoryUtils;
import zaltevo.v1140api12.symbol.DriveMediaType;
import zaltevo.v1140api12.symbol.PhysicalDriveType;
import zaltevo.v1140api12.symbol.ProtectionType;
import zaltevo.v1140api12.symbol.RAIDLevel;
import zaltevo.v1140api12.symbol.RepositoryFullPolicy;
import zaltevo.v1140api12.symbol.SecurityLevel;
import zaltevo.v1140api12.symbol.SecurityType;
import zaltevo.v1140api12.symbol.ThinVolumeRepositoryExpansionPolicy;
import zaltevo.v1140api12.symbol.VolumeGroupType;
import zaltevo.v1140api12.symbol.VolumeUsage;
import zaltevo.v1140api12.symbol.VolumeUsageHint;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

public class CreateVolumeAttributes {
    /**
     * The last typed pair of each kind seen by setAttribute; m_CapacityPair is read again in
     * isValid, so whichever capacity attribute (20, 290 or 291) came last decides the drive-list
     * warning.
     */
    IntegerAttributeValuePair m_IntegerPair = null;
    CapacityAttributeValuePair m_CapacityPair = null;
    StringAttributeValuePair m_StringPair = null;
    BooleanAttributeValuePair m_BooleanPair = null;

    /* All the Required Values for Creating a Volume. */
    RAIDLevel            m_RaidLevel = null;
    /**
     * Set from attribute 12 by controller name, or later by either setOwningController method.
     */
    ControllerInfo       m_Owner = null;
    String               m_UserLabel = null;
    Long                 m_Capacity = null;
    VolumeUsage          m_UsageHint = null;
    /**
     * Starts true but is only left on by the constructor when the mapping attribute was explicitly
     * given.
     */
    boolean              m_Mapping = true;
    Integer              m_SegmentSize = null;
    Integer              m_WarningThreshPercent = null;
    Integer              m_RepositoryPercentOfBase = null;
    String               m_RepositoryUserLabel = null;
    RepositoryFullPolicy m_RepositoryFullPolicy = null;
    Integer              m_RepositoryDriveCount = null;
    String               m_DriveSpecificVolumeGroup = null;
    String               m_RepositoryDiskPool = null;
    Integer              m_DriveCount = null;
    /**
     * Null means the script gave no prefetch value, which tells mapUsageHintDefaultValues to
     * derive one; otherwise it holds 1 or 0.
     */
    Integer              m_ArgumentCacheReadPrefetch = null;
    boolean              m_CacheReadPrefetch = false;
    boolean              m_TrayLossProtect = false;
    /**
     * Boxed so that "not given" (null) can be told apart from an explicit false; isValid turns
     * null into false.
     */
    Boolean              m_DrawerLossProtect = null;
    PhysicalDriveType    m_DriveType = null;
    Integer              m_FreeCapacityArea = null;
    String               m_VolumeGroupLabel = null;
    boolean              m_DSSPreallocate = true;
    /**
     * Both start at code 1 and change only when attribute 214 or 338 matches one of the recognised
     * tokens.
     */
    SecurityType         m_SecurityType = new SecurityType (1);
    SecurityLevel        m_SecurityLevel = new SecurityLevel (1);
    ProtectionType       m_ProtectionType = null;
    DriveMediaType       m_DriveMediaType = null;
    boolean              m_isPiCapable = false;

    String m_StartDate = null;
    /**
     * Defaults to the JVM's default time zone ID until attribute 242 replaces it.
     */
    String m_TimeZone  = TimeZone.getDefault().getID();
    String m_EndDate   = "noEndDate";
    int  m_StartTime   = 0;
    /**
     * Minutes between runs; with 1440 as m_maxScheduleInterval, an interval of 90 gives 1440 / 90
     * = 16 runs per day by integer division.
     */
    int  m_ScheduleInterval   = 60;
    int  m_TimesPerDay        = 1;
    boolean m_Enabled         = true;
    int  m_ScheduleDay        = 0x7F;
    /**
     * Records whether attribute 238 was seen, so that a later interval attribute does not
     * overwrite an explicit count.
     */
    boolean m_isTimesPerDayPresent = false;
    boolean m_isWeeklySchedulePresent = false;
    int  m_maxScheduleInterval = 1440;
    int  m_ScheduleMonths     = 0;
    int  m_ScheduleDates      = 0;

    /* Diskpool related changes */
    VolumeGroupType             m_VolumeGroupType = new VolumeGroupType (1);

    boolean                     m_ThinProvisioned = false;
    String                      m_ExistingRepositoryLabel = null;
    Long                        m_NewRepositoryCapacity = null;
    Long                        m_RepositoryMaxCapacity = null;
    /**
     * Starts at code 2; only attribute 292 with the matching token changes it to 1.
     */
    ThinVolumeRepositoryExpansionPolicy	m_RepositoryExpansionPolicy = new ThinVolumeRepositoryExpansionPolicy(2);
    /**
     * Set only by attribute 32; if it stays false, the constructor forces mapping off.
     */
    boolean                  	m_IsMappingAttributePresent = false;
    protected StorageArrayFacade    m_Facade = null;
    protected StorageArrayInfo      m_SArrayInfo = null;
    protected ExecutorUtils         m_ExecutorUtils = null;
    protected ScriptParser          m_Parser = null;


    /**
     * Constructor for CreateVolumeAttributes that doesn't take in a 
     * vector; only the facade, parser and executor utilities are set up.
     */
    protected CreateVolumeAttributes (StorageArrayFacade facade, ScriptParser parser,
                                      ExecutorUtils executorUtils) throws ScriptException {

        m_Facade        = facade;
        m_SArrayInfo    = facade.getStorageArrayInfo();
        m_Parser        = parser;
        m_ExecutorUtils = executorUtils;
        // The start date defaults to the executor's current date and is replaced only by attribute
        // 241.
        m_StartDate     = m_ExecutorUtils.getCurrentDate();
    }

    /**
     * Constructor for CreateVolume that takes in a vector of Attribute
     * objects and calls setAttribute for every Attribute.
     */
    CreateVolumeAttributes (Vector<Attribute> attributeList,
                            StorageArrayFacade facade, ScriptParser parser,
                            ExecutorUtils executorUtils) throws ScriptException {
        // Chained first so that m_SArrayInfo and m_ExecutorUtils exist before the feature check
        // and the attribute loop use them.
        this (facade, parser, executorUtils);

        // When feature view 3 exists and is enabled, mapping starts off; this runs before the
        // attributes so that an explicit mapping attribute can still set it.
        if ((m_SArrayInfo.getFeatureView (3) != null) &&
            (m_SArrayInfo.getFeatureView (3).isEnabled())) {
            m_Mapping = false;
        }
        /*
         * Execute an enumeration of all the attributes in the sequence and 
         * for each attribute call setAttribute.
         */
        for (Enumeration<Attribute> attributes = attributeList.elements(); attributes.hasMoreElements();) {
            try {
                setAttribute (attributes.nextElement());
            }
            catch (ScriptException e) {
                // The error is reported with code 4 and then rethrown, which stops the loop; the
                // attributes after the failing one are never applied.
                m_ExecutorUtils.handleError (4, e.getMessage(), null);
                throw e;
            }
        }

        // Mapping stays on only if the mapping attribute was given and the label is not a valid
        // repository name; for example, with no mapping attribute, mapping is turned off whatever
        // the label is.
        if (((m_UserLabel != null) && RepositoryUtils.isValidRepositoryName (m_UserLabel)) || 
			      (m_IsMappingAttributePresent == false)) {
            m_Mapping = false;
        }
        /*
         * Turn off the mapping flag, if this is a simplicity controller.
         */
        if (m_ExecutorUtils.isSimplicityManageable()) {
            m_Mapping = false;
        }
    }
        
    /**
     * This method takes in an Attribute pair and, based on which Attribute
     * it is, stores its value in the appropriate field.
     * 
     * @param pair Attribute value pair
     * @throws ScriptException 
     */
    protected void setAttribute (Attribute pair, boolean... isDiskPoolVolume) throws ScriptException {

        String     errorString = null;
        Object[]   oneArgument = new Object[1];
        
        // Dispatches on the attribute type code, and each case casts to the pair class it expects;
        // a pair of another class makes the cast throw ClassCastException.
        switch (pair.getAttributeType()) {

            case 7:

                m_DSSPreallocate = ((BooleanAttributeValuePair) pair).getValue();
                break;

            case 12:
                
                m_StringPair  = (StringAttributeValuePair) pair;
                // The controller is looked up by the name given in the script.
                m_Owner = m_ExecutorUtils.getControllerInfo (m_StringPair.getValue());
                break;

            case 13:
                
                m_StringPair = (StringAttributeValuePair) pair;
                m_UserLabel  = m_StringPair.getValue();
                break;

            case 14:
                
                m_IntegerPair = (IntegerAttributeValuePair) pair;
                // getSupportedSize returns null when the requested size is not supported, which
                // becomes a code 6 error whose text comes from the segment-size error string.
                m_SegmentSize = m_ExecutorUtils.getSupportedSize (m_IntegerPair.getValue(), 14);
                if (m_SegmentSize == null) {
                    // Need to get Supported sizes for Segment Size.
                    oneArgument[0]  = new Integer (m_Parser.getLine());
                    errorString  = m_ExecutorUtils.getSupportedSizeErrorString (14);
                    throw new ScriptException (6, errorString);
                }
                break;

            case 20:

                m_CapacityPair = (CapacityAttributeValuePair) pair;
                // Only the capacity number is copied here; the pair itself is kept for the
                // drive-list check in isValid.
                m_Capacity     = new Long (m_CapacityPair.getCapacity());
                break;

            case 26:

                m_IntegerPair = (IntegerAttributeValuePair) pair;
                m_RaidLevel   = ExecutorUtils.getRaidLevel (m_IntegerPair.getValue());
                break;

            case 27:

                m_CacheReadPrefetch = ((BooleanAttributeValuePair) pair).getValue();
                // Storing an explicit 1 or 0 makes mapUsageHintDefaultValues skip deriving
                // prefetch from the usage hints.
                m_ArgumentCacheReadPrefetch = ((m_CacheReadPrefetch) ? new Integer (1): new Integer (0));
                break;

            case 29:

                m_StringPair = (StringAttributeValuePair) pair;
                m_UsageHint = ExecutorUtils.getUsageHint(m_StringPair.getValue());
                break;

            case 32:
                
                m_Mapping = ((BooleanAttributeValuePair) pair).getValue();
                // An explicit request to map is refused on a simplicity-manageable controller
                // unless the factory reports default-group support.
                if (m_Mapping && m_ExecutorUtils.isSimplicityManageable() &&
                    (!VariationFactory.isDefaultGroupAlwaysSupported())) {
                    
                    errorString = Resource.getString ("SE_DEFAULT_GROUP_NOT_SUPPORTED");
                    throw new ScriptException (6, errorString);
                }
                // The presence flag is set only after the check above passes, so a refused request
                // never counts as given.
                m_IsMappingAttributePresent = true;
                break;

            case 36:

                m_WarningThreshPercent    = new Integer (((IntegerAttributeValuePair) pair).getValue());
                break;

            case 37:

                m_RepositoryPercentOfBase = new Integer (((IntegerAttributeValuePair) pair).getValue());
                break;

            case 38:

                m_StringPair             = (StringAttributeValuePair) pair;
                m_RepositoryUserLabel    = new String (m_StringPair.getValue());
                break;

            case 39:

                // Only the string form of this attribute is used; a pair of any other class is
                // ignored without error.
                if (pair instanceof StringAttributeValuePair) {
                    m_StringPair = (StringAttributeValuePair) pair;
                    m_RepositoryFullPolicy = ExecutorUtils.getRepositoryFullPolicy (m_StringPair.getValue());
                }
                break;
               
            case 40:

                m_RepositoryDriveCount = new Integer (((IntegerAttributeValuePair) pair).getValue());
                break;

            case 41:

                m_DriveSpecificVolumeGroup = new String (((StringAttributeValuePair) pair).getValue());
                break;
                
            case 42:

                m_DriveCount = new Integer (((IntegerAttributeValuePair) pair).getValue());
                break;

            case 71:

                m_RepositoryDiskPool = new String (((StringAttributeValuePair) pair).getValue());
                break;

            case 102:

                m_DriveType = new PhysicalDriveType();
                m_DriveType.setValue (((IntegerAttributeValuePair) pair).getValue());
                break;

            case 109:

                m_TrayLossProtect = ((BooleanAttributeValuePair) pair).getValue();
                break;

            case 110:

                m_FreeCapacityArea = new Integer (((IntegerAttributeValuePair) pair).getValue());
                break;

            case 113:

                m_StringPair = (StringAttributeValuePair) pair;
                m_StartTime = m_ExecutorUtils.getSecondsForTime (m_StringPair.getValue());
                break;

            case 126:

                m_StringPair = (StringAttributeValuePair) pair;
                m_VolumeGroupLabel  = m_StringPair.getValue();
                break;

            case 214:
                m_StringPair = (StringAttributeValuePair) pair;
                // Both token comparisons ignore case; a value matching neither token leaves the
                // security type at its initial code 1.
                if (m_StringPair.getValue().equalsIgnoreCase (ExecutorUtils.lookupTokenString (262))) {

                    m_SecurityType.setValue (2);
                } else if (m_StringPair.getValue().equalsIgnoreCase (ExecutorUtils.lookupTokenString (375))) {

                    m_SecurityType.setValue (3);
                }
                break;

            case 215:

                m_DrawerLossProtect = ((BooleanAttributeValuePair) pair).getValue();
                break;
            case 216:
                m_StringPair = (StringAttributeValuePair) pair;
                // A value matching neither token leaves m_DriveMediaType null.
                if (m_StringPair.getValue().equalsIgnoreCase (ExecutorUtils.lookupTokenString (436))) {

                    m_DriveMediaType = new DriveMediaType (2);
                } else if(m_StringPair.getValue().equalsIgnoreCase (ExecutorUtils.lookupTokenString (708))){ 

                    m_DriveMediaType = new DriveMediaType (3);
                }
                break;
            
            case 226:
                m_StringPair = (StringAttributeValuePair) pair;
                // An unmatched value leaves the protection type null and m_isPiCapable false.
                if (m_StringPair.getValue().equalsIgnoreCase (ExecutorUtils.lookupTokenString (563))) {

                    m_ProtectionType = new ProtectionType (0);
                    m_isPiCapable = false;
                } else if (m_StringPair.getValue().equalsIgnoreCase (ExecutorUtils.lookupTokenString (375))) {

                    m_ProtectionType = new ProtectionType (1);
                    m_isPiCapable = true;
                }
                break;

            case 236:
                m_BooleanPair = (BooleanAttributeValuePair) pair;
                m_Enabled     = m_BooleanPair.getValue();
                break;

            case 237:
                m_IntegerPair         = (IntegerAttributeValuePair) pair;
                m_ScheduleInterval    = m_IntegerPair.getValue();
                // Times per day is derived only when attribute 238 has not yet been seen; if 238
                // comes after this attribute, its value replaces the derived count.
                if (!m_isTimesPerDayPresent)
                    m_TimesPerDay = m_maxScheduleInterval / m_ScheduleInterval;
                break;

            case 238:
                m_IntegerPair = (IntegerAttributeValuePair) pair;
                m_TimesPerDay = m_IntegerPair.getValue();
                // Setting this flag stops any later interval attribute from recomputing the count.
                m_isTimesPerDayPresent = true;
                break;

            case 239:
                m_IntegerPair = (IntegerAttributeValuePair) pair;
                m_ScheduleDay = m_IntegerPair.getValue();
                // The weekly flag marks that the day value came from the script rather than the
                // initial 0x7F.
                m_isWeeklySchedulePresent = true;
                break;
                
            case 242:
                m_StringPair = (StringAttributeValuePair) pair;
                m_TimeZone   = m_StringPair.getValue();
                break;

            case 241:
                m_StringPair = (StringAttributeValuePair) pair;
                m_StartDate  = m_StringPair.getValue();
                break;

            case 240:
                m_StringPair = (StringAttributeValuePair) pair;
                m_EndDate    = m_StringPair.getValue();
                break;

            case 301:
                m_IntegerPair = (IntegerAttributeValuePair) pair;
                m_ScheduleMonths = m_IntegerPair.getValue();
                break;
               
            case 302:
                m_StringPair = (StringAttributeValuePair) pair;
                // A null value leaves the dates at 0; otherwise the first element returned by
                // getDateOfTheMonth is taken as an Integer.
                if(m_StringPair.getValue() != null)
                    m_ScheduleDates = ((Integer)SamUtilities.getDateOfTheMonth(m_StringPair.getValue())[0]).intValue();
                break;
                
                
            case 249:
                // This attribute is accepted and traced, but nothing is stored.
                Trace.println (15, Level.INFO, "Auto delete value passed");
                break;
            case 338:
                m_StringPair = (StringAttributeValuePair) pair;
                // A value matching neither token leaves the security level at its initial code 1.
                if (m_StringPair.getValue().equalsIgnoreCase (ExecutorUtils.lookupTokenString (411))) {

                    m_SecurityLevel.setValue (4);
                } else if (m_StringPair.getValue().equalsIgnoreCase (ExecutorUtils.lookupTokenString (401))) {

                    m_SecurityLevel.setValue (3);
                }
                break;

            case 286:
                m_IntegerPair = (IntegerAttributeValuePair) pair;
                // The value is written into the existing VolumeGroupType object, not into a new
                // one.
                m_VolumeGroupType.setValue (m_IntegerPair.getValue());
                break;
            
            case 288:
        	    m_BooleanPair  = (BooleanAttributeValuePair) pair;
                m_ThinProvisioned = m_BooleanPair.getValue();
                break;
                
            case 289:
        	    m_StringPair = (StringAttributeValuePair) pair;
                m_ExistingRepositoryLabel = m_StringPair.getValue();
                break;
                
            case 290:
        	    m_CapacityPair = (CapacityAttributeValuePair) pair;
                m_NewRepositoryCapacity = new Long(m_CapacityPair.getCapacity());
                break;
                
            case 291:
        	    m_CapacityPair = (CapacityAttributeValuePair) pair;
                m_RepositoryMaxCapacity = new Long(m_CapacityPair.getCapacity());
                break;
                
            case 292:
			    m_StringPair  = (StringAttributeValuePair) pair;
                String expansionPolicy = m_StringPair.getValue();
                // Any value other than the matching token leaves the policy at its initial code 2.
                if (expansionPolicy.equalsIgnoreCase(ExecutorUtils.lookupTokenString(531))) {
                    m_RepositoryExpansionPolicy.setValue(1);
                }
                break;
                
            default:
                // Any type code without a case makes the whole command invalid; the message
                // carries the parser's current line.
                oneArgument[0]  = new Integer (m_Parser.getLine());
                errorString  = MessageFormat.format (Resource.getString ("SE_INVALID_PARAMETER_CREATE_VOLUME"), oneArgument);
                throw new ScriptException (6, errorString);
        }
    }


    /**
     * This method acts as a final validation method. It is invoked by the executor
     * for all types of create volumes - standard, disk pool or thinvolumes. This method
     * makes sure all the required fields are present for a particular create volume operation.
     * @throws ScriptException 
     */
    public boolean isValid ()  throws ScriptException {
        
        Object[] oneArgument = new Object[1];

        // The checks run in this order and each returns on failure, so only the first missing
        // required value is reported.
        if (m_UserLabel == null) {
            
            oneArgument[0] = new Integer (m_Parser.getLine());    
            String errorString = MessageFormat.format (Resource.getString ("SE_MISSING_USER_LABEL"), oneArgument);
            // Missing values are reported through handleError with code 5 and false is returned,
            // with no exception thrown.
            m_ExecutorUtils.handleError (5, errorString, null);
            return false;
        }
        
        if (m_RaidLevel == null) {
            
            oneArgument[0] = new Integer (m_Parser.getLine());    
            String errorString = MessageFormat.format (Resource.getString ("SE_MISSING_RAID_LEVEL"), oneArgument);
            m_ExecutorUtils.handleError (5, errorString, null);
            return false;
        }

        // An omitted drawer setting becomes false without the tray check below, so tray loss
        // protection alone is accepted.
        if (m_DrawerLossProtect == null) {
            m_DrawerLossProtect = false;
        } else {
            // reject tray loss protection when drawer loss protection is explicitly turned off
            if (m_DrawerLossProtect == false && m_TrayLossProtect == true) {
                m_ExecutorUtils.handleError (4,
                                             MessageFormat.format (Resource.getString ("SE_INCOMPATIBLE_TRAY_DRAWER_LOSS"), new Integer (m_Parser.getLine())),
                                             null);

                return false;
            }
        }

        // A capacity pair that also carries drives only produces a warning; validation still
        // returns true.
        if (m_CapacityPair != null && m_CapacityPair.getDriveList().size() > 0) {

            oneArgument[0] = new Integer (m_Parser.getLine());
            String errorString = MessageFormat.format (Resource.getString ("SE_DRIVE_LIST_IGNORED_FOR_CAPACITY"), oneArgument);
            m_ExecutorUtils.handleWarning (errorString);
        }

        return true;
    }


    /*-----------------------------------------------------------------------
    mapUsageHintDefaultValues

    Description:

        Map the usage hint to the appropriate defaults.
    ------------------------------------------------------------------------*/
    public void mapUsageHintDefaultValues(boolean isDiskPool)
    {
        VolumeUsageHint[] volumeHints = m_SArrayInfo.getUsageHints();

        /*
         * If the usage hint information wasn't explicitly provided then
         * intialize the usage hint to the appropriate default.
         */
        setDefaultUsageHint();

        /*
         * Derive the cache read prefetch value if necessary.
         */
        if (m_ArgumentCacheReadPrefetch == null) {

            // The first hint whose usage matches supplies read-ahead, and the loop stops there.
            for (int i = 0; i < volumeHints.length; i++) {
                if (m_UsageHint.getValue() == volumeHints[i].getUsageHint().getValue()) {
                    m_ArgumentCacheReadPrefetch = new Integer (volumeHints[i].getReadAhead());
                    break;
                }
            }
            // The boolean flag follows the derived value: a read-ahead of 1 means prefetch is on.
            m_CacheReadPrefetch = (m_ArgumentCacheReadPrefetch.intValue() == 1);
        }
        /*
         * Derive the segment size if necessary.
         */
        if (m_SegmentSize == null) {

            if (isDiskPool) {
                // Disk pools get 64 * 1024 - 1 = 65535 without consulting the usage hints.
                m_SegmentSize = 64 * 1024 - 1;
            } else {
                // With no break, the last matching hint wins; if no hint matches, the segment size
                // stays null.
                for (int i = 0; i < volumeHints.length; i++) {
                    if (m_UsageHint.getValue() == volumeHints[i].getUsageHint().getValue()) {
                        m_SegmentSize = new Integer (volumeHints[i].getSegmentSize());
                    }
                }
            }
        }
    }
    /**
     * Selects the owner of the first volume in the given volume group as the
     * owning controller of the newly created volume
     */
    protected void setOwningController (String group) {

        // Both lookups run before the null check, so the first-volume lookup also receives a null
        // group.
        VolumeGroupInfo volumeGroupInfo = m_ExecutorUtils.getVolumeGroup (group);
        VolumeInfo      pickVolume      = m_Facade.getStorageArrayInfo().getFirstVolumeInfoInVolumeGroup(volumeGroupInfo);
        
        if (volumeGroupInfo != null) {
            // A group that exists but has no volumes falls back to the array's default owning
            // controller.
            if (pickVolume == null) {
                setOwningController();
                return;
            }
            // The new volume takes the current manager of the group's first volume as its owner.
            m_Owner = pickVolume.getCurrentManagerInfo();
        }
        // If the group was not found, m_Owner keeps whatever it held before, possibly a controller
        // from attribute 12 or null.
        if (m_Owner == null) {
            Trace.println (15, Level.WARNING, "Error setting owning controller");
        } else {
            Trace.println (15, Level.INFO, "Selecting owning controller {0}", new Object[] {m_Owner.getControllerSlotName()});
        }
    }
    /**
     * Selects the default owning controller for any newly created volume group
     */
    protected void setOwningController () {

        // Replaces any owner already set, including one given by attribute 12.
        m_Owner = SamUtilities.selectDefaultOwningController (m_Facade);

        if (m_Owner == null) {
            Trace.println (15, Level.WARNING, "Error setting owning controller");
        } else {
            Trace.println (15, Level.INFO, "Selecting owning controller {0}", new Object[] {m_Owner.getControllerSlotName()});
        }
    }
    
    /**
     * If no usage hint was given, creates a Volume Usage
     * based on whether RAID level is 3 or not
     */
    protected void setDefaultUsageHint() {
      
        // Only a missing hint is filled in: a RAID level whose value is 3 gives usage code 1, and
        // any other level, or none, gives code 3.
        if (m_UsageHint == null) {
            if (m_RaidLevel != null && m_RaidLevel.getValue() == 3) {
                m_UsageHint = new VolumeUsage (1);
            } else {
                m_UsageHint = new VolumeUsage (3);
            }
        }
    }
}
