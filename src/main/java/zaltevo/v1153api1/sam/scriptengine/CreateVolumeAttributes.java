/*
 * Gathers and checks the settings for one create-volume script command. The constructor taking an
 * attribute list walks the parsed attributes in order and hands each to setAttribute, which
 * dispatches on the attribute's numeric type and stores the value in a package-visible field. It
 * then applies the mapping rules that depend on the array's feature view, the volume label and
 * whether the array is Simplicity-manageable. Later calls read and complete the same fields:
 * validation reports a missing label or RAID level, usage-hint defaults fill prefetch and segment
 * size, and the owning controller is chosen from a volume group or the array default.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.RepositoryFullPolicy;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;
import zaltevo.v1153api1.symbol.VolumeGroupType;
import zaltevo.v1153api1.symbol.VolumeUsage;
import zaltevo.v1153api1.symbol.VolumeUsageHint;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

// Contains attributes for a create volume command
public class CreateVolumeAttributes
{
    /**
     * Scratch references to the most recently parsed pair of each kind; setAttribute reassigns
     * them for every attribute of that kind, so each one keeps only the last.
     */
    IntegerAttributeValuePair m_IntegerPair         = null;
    CapacityAttributeValuePair m_CapacityPair       = null;
    StringAttributeValuePair  m_StringPair          = null;
    BooleanAttributeValuePair m_BooleanPair         = null;
    RAIDLevel                 m_RaidLevel           = null;
    /**
     * Set either from a controller name given by attribute type 12 or later by one of the
     * setOwningController methods; null means none was chosen.
     */
    ControllerInfo             m_Owner               = null;
    String                    m_UserLabel           = null;
    /**
     * Null until attribute type 20 supplies a capacity, so callers can tell a given capacity from
     * an absent one.
     */
    Long                      m_Capacity            = null;
    VolumeUsage               m_UsageHint           = null;
    /**
     * Starts true, but the constructor can clear it: feature view 3 before parsing, and a
     * repository-style label, a missing mapping attribute or a Simplicity-manageable array after
     * parsing.
     */
    boolean                   m_Mapping             = true;
    Integer                   m_SegmentSize         = null;
    Integer                   m_WarningThreshPercent = null;
    Integer                   m_RepositoryPercentOfBase = null;
    String                    m_RepositoryUserLabel = null;
    RepositoryFullPolicy      m_RepositoryFullPolicy = null;
    Integer                   m_RepositoryDriveCount = null;
    String                    m_DriveSpecificVolumeGroup = null;
    String                    m_RepositoryDiskPool = null;
    Integer                   m_DriveCount   = null;
    /**
     * Null means no cache-read-prefetch attribute was given; otherwise 1 or 0, which stops
     * mapUsageHintDefaultValues from taking the usage hint's read-ahead.
     */
    Integer                   m_ArgumentCacheReadPrefetch = null;
    boolean                   m_CacheReadPrefetch   = false;
    boolean                   m_TrayLossProtect    = false;
    /**
     * Kept as a Boolean so that null can mean the attribute was not given; isValid turns null into
     * false.
     */
    Boolean                    m_DrawerLossProtect  = null;
    PhysicalDriveType         m_DriveType          = null;
    Integer                   m_FreeCapacityArea   = null;
    String                    m_VolumeGroupLabel   = null;
    boolean                   m_DSSPreallocate     = true;
    /**
     * Security type and level start at "none" and only change when attribute 214 or 338 matches
     * one of their recognised tokens.
     */
    SecurityType              m_SecurityType       = new SecurityType( SecurityType.SECURITY_TYPE_NONE );
    SecurityLevel              m_SecurityLevel      = new SecurityLevel( SecurityLevel.SECURITY_LEVEL_NONE );
    ProtectionType             m_ProtectionType    = null;
    DriveMediaType             m_DriveMediaType      = null;
    boolean                   m_isPiCapable = false;
    
    //Attribute for Volume Schedules
    String                    m_StartDate          = null;
    /**
     * Defaults to the JVM's default time-zone ID until attribute type 242 gives another.
     */
    String                    m_TimeZone           = TimeZone.getDefault().getID();
    String                    m_EndDate            = "noEndDate";      // Marks that no end date was given
    int                        m_StartTime          = 0;       // MIDNIGHT
    int                        m_ScheduleInterval   = 60;      // [in minutes]
    int                        m_TimesPerDay        = 1;               // Times to run the snapshot every day
    boolean                    m_Enabled            = true;
    int                        m_ScheduleDay        = 127;
    boolean                       m_isTimesPerDayPresent = false;
    boolean                       m_isWeeklySchedulePresent = false;
    /**
     * Minutes in one day, 60 * 24 = 1440, used to turn a schedule interval into a number of runs
     * per day.
     */
    int                        m_maxScheduleInterval = 60 * 24;
    int 
    						   m_ScheduleMonths     = 0;	// bit fields for months volume schedule
    int	                
    						   m_ScheduleDates = 0;	// bit field for dates schedule

    /**
     * One mutable object whose value attribute type 286 overwrites in place, so the traditional
     * type stays only when that attribute is absent.
     */
    VolumeGroupType            m_VolumeGroupType    = new VolumeGroupType(VolumeGroupType.VG_TYPE_TRADITIONAL);
    // Advanced service values
    boolean                   m_ThinProvisioned      = false;
    String                    m_ExistingRepositoryLabel  = null;
    Long                      m_NewRepositoryCapacity    = null;
    Long                      m_RepositoryMaxCapacity    = null;
    /**
     * Starts automatic and becomes manual only when attribute type 292 matches token 555.
     */
    ThinVolumeRepositoryExpansionPolicy 
                              m_RepositoryExpansionPolicy 
                                                         = new ThinVolumeRepositoryExpansionPolicy(ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_AUTOMATIC);
    /**
     * True only after attribute type 32 has been accepted; without it the constructor turns
     * mapping off.
     */
    boolean                   m_IsMappingAttributePresent = false;
    // Private member variables
    protected StorageArrayFacade m_Facade = null;
    protected StorageArrayInfo   m_SArrayInfo = null;
    protected ExecutorUtils     m_ExecutorUtils = null;
    protected ScriptParser    m_Parser = null;

    /**
     * Creates and initializes CreateVolumeAttributes object with common state
     * variables.
     *
     * @param facade The session object.
     * @param parser The ScriptParser object.
     */
    protected CreateVolumeAttributes(StorageArrayFacade facade, ScriptParser parser, ExecutorUtils executorUtils)
            throws ScriptException
    {
        // The array info is read once here and reused by the mapping checks and the usage-hint
        // lookup.
        m_Facade = facade;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
        // The schedule start date defaults to the current date; attribute type 241 may replace it
        // during parsing.
        m_StartDate = m_ExecutorUtils.getCurrentDate();
    }

    // Constructor for Create Volume
    CreateVolumeAttributes(Vector<Attribute> attributeList, StorageArrayFacade facade,
            ScriptParser parser, ExecutorUtils executorUtils) throws ScriptException
    {
        // The shared constructor must run first because the feature-view check below needs
        // m_SArrayInfo, and setAttribute needs m_ExecutorUtils and m_Parser.
        this(facade, parser, executorUtils);

        // No mapping when feature view 3 is enabled
        if ((m_SArrayInfo.getFeatureView(3) != null &&
             m_SArrayInfo.getFeatureView(3).isEnabled()))
        {
            m_Mapping = false;
        }
        
        // Go through each attribute and add it to the CreateVolumeAttributes object.
        Enumeration<Attribute> attributes = attributeList.elements();
        // Attributes are applied in list order, so when a type repeats the later value wins, apart
        // from the times-per-day rule inside setAttribute.
        while(attributes.hasMoreElements())
        {
            try
            {
                setAttribute(attributes.nextElement());
            }
            catch (ScriptException e)
            {
                // The error is reported through the executor utils before it is rethrown, so the
                // caller gets the exception as well as the report.
                m_ExecutorUtils.handleError(4, e.getMessage(), null);
                throw e;
            }
        }
        // No mapping for repository labels or when no mapping attribute was given
        if ((m_UserLabel != null && RepositoryUtils.isValidRepositoryName(m_UserLabel)) ||
        	(m_IsMappingAttributePresent == false)) {
        	m_Mapping = false;
        }
        
        // Simplicity-manageable arrays never get a mapping here
        if (m_ExecutorUtils.isSimplicityManageable()) {
        	m_Mapping = false;
        }
    }

    /**
     * Sets an attribute in the CreateVolumeAttributes object.
     *
     * @param pair The attribute to set.
     * @throws ScriptException if the attribute is invalid or has an unsupported value
     */
    protected void setAttribute(Attribute pair, boolean... isDiskPoolVolume) throws ScriptException
    {
        // Only the error branches use errorString; oneArgument carries the parser's current line
        // into a message pattern.
        String errorString = null;
        Object[] oneArgument = new Object[1];

        // Each case casts the pair to the value type it expects for that attribute number; a pair
        // of another class would raise a ClassCastException rather than a ScriptException.
        switch(pair.getAttributeType())
        {
            case 13:
                m_StringPair = (StringAttributeValuePair)pair;
                m_UserLabel = m_StringPair.getValue();
                break;
            case 7:
                m_DSSPreallocate = ((BooleanAttributeValuePair)pair).getValue();
                break;
            case 236:
                m_BooleanPair = (BooleanAttributeValuePair)pair;
                m_Enabled = m_BooleanPair.getValue();
                break;
            case 286:
                m_IntegerPair = (IntegerAttributeValuePair)pair;
                m_VolumeGroupType.setValue(m_IntegerPair.getValue());
                break;
            case 288:
                m_BooleanPair = (BooleanAttributeValuePair)pair;
                m_ThinProvisioned = m_BooleanPair.getValue();
                break;
            case 289:
                m_StringPair = (StringAttributeValuePair)pair;
                m_ExistingRepositoryLabel = m_StringPair.getValue();
                break;
            case 290:
                m_CapacityPair = (CapacityAttributeValuePair)pair;
                // m_CapacityPair is shared by cases 290, 291 and 20, so after parsing it holds
                // whichever of these capacity attributes came last; isValid reads its drive list.
                m_NewRepositoryCapacity = new Long(m_CapacityPair.getCapacity());
                break;
            case 291:
            	m_CapacityPair = (CapacityAttributeValuePair)pair;
            	m_RepositoryMaxCapacity = new Long(m_CapacityPair.getCapacity());
            	break;
            case 292:
            	String expansionPolicy = null;

            	m_StringPair = (StringAttributeValuePair)pair;
            	expansionPolicy = m_StringPair.getValue();
            	// Any value other than token 555's string leaves the expansion policy at its
            	// automatic default.
            	if (expansionPolicy.equalsIgnoreCase(ExecutorUtils.lookupTokenString(555))) {
            		m_RepositoryExpansionPolicy.setValue(ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_MANUAL);
            	}
            	break;
            case 20:
                m_CapacityPair = (CapacityAttributeValuePair)pair;
                m_Capacity = new Long(m_CapacityPair.getCapacity());
                break;
            case 26:
                m_IntegerPair = (IntegerAttributeValuePair)pair;
                // The integer is converted by ExecutorUtils; isValid later treats a null RAID
                // level as missing.
                m_RaidLevel = ExecutorUtils.getRaidLevel(m_IntegerPair.getValue());
                break;
            case 29:
                m_StringPair = (StringAttributeValuePair)pair;
                m_UsageHint = ExecutorUtils.getUsageHint(m_StringPair.getValue());
                break;
            case 12:
                m_StringPair = (StringAttributeValuePair)pair;
                m_Owner = m_ExecutorUtils.getControllerInfo(m_StringPair.getValue());
                break;
            case 32:
                // The mapping value is stored before the check, so a rejected attribute still
                // leaves m_Mapping true, but the presence flag stays false because the throw skips
                // it.
                m_Mapping = ((BooleanAttributeValuePair)pair).getValue();

                // Simplicity arrays without default group support accept no mapping
                if (m_Mapping && m_ExecutorUtils.isSimplicityManageable() == true &&
                		VariationFactory.isDefaultGroupAlwaysSupported() == false) {
                	errorString = Resource.getString("SE_DEFAULT_GROUP_NOT_SUPPORTED");
                	throw new ScriptException(6,errorString);
                }

                m_IsMappingAttributePresent = true;
                break;

            case 14:
                m_IntegerPair = (IntegerAttributeValuePair)pair;
                // getSupportedSize returns null for a size the array does not support, which is
                // turned into error 6 with the supported-size message.
                m_SegmentSize = m_ExecutorUtils.getSupportedSize(m_IntegerPair.getValue(), Attribute.SEGMENT_SIZE);
                if (m_SegmentSize == null)
                {
                    oneArgument[0] = new Integer(m_Parser.getLine());
                    errorString = m_ExecutorUtils.getSupportedSizeErrorString(Attribute.SEGMENT_SIZE);
                    throw new ScriptException(6, errorString);
                }
                break;
            case 36:
                m_WarningThreshPercent = new Integer(((IntegerAttributeValuePair)pair).getValue());
                break;
            case 37:
                m_RepositoryPercentOfBase = new Integer(((IntegerAttributeValuePair)pair).getValue());
                break;
            case 71:
                m_RepositoryDiskPool = new String(((StringAttributeValuePair)pair).getValue());
                break;
            case 38:
                m_StringPair = (StringAttributeValuePair)pair;
                m_RepositoryUserLabel = new String(m_StringPair.getValue());
                break;
            case 39:
                // A full-policy attribute that does not hold a string is ignored and leaves the
                // policy null.
                if(pair instanceof StringAttributeValuePair) {
                    m_StringPair = (StringAttributeValuePair)pair;
                    m_RepositoryFullPolicy = ExecutorUtils.getRepositoryFullPolicy(m_StringPair.getValue());
                }
                break;
            case 40:
                m_RepositoryDriveCount = new Integer(((IntegerAttributeValuePair)pair).getValue());
                break;

                // begin volume group specific attributes
            case 216:
                m_StringPair = (StringAttributeValuePair)pair;
                // A value matching neither token 458 nor token 742 leaves the media type as it
                // was, null unless set earlier.
                if (m_StringPair.getValue().equalsIgnoreCase
                        (ExecutorUtils.lookupTokenString(458)))
                {
                    m_DriveMediaType = new DriveMediaType(DriveMediaType.DRIVE_MEDIA_HDD);
                }
                else if (m_StringPair.getValue().equalsIgnoreCase
                        (ExecutorUtils.lookupTokenString(742)))
                {
                    m_DriveMediaType = new DriveMediaType(DriveMediaType.DRIVE_MEDIA_SSD);
                }
                break;
            case 102:
                    // A new PhysicalDriveType is made for each attribute of type 102, so repeated
                    // attributes do not share state.
                    m_DriveType = new PhysicalDriveType();
                    m_DriveType.setValue(((IntegerAttributeValuePair)pair).getValue());
                    break;
            case 109:
                m_TrayLossProtect = ((BooleanAttributeValuePair)pair).getValue();
                break;
            case 215:
                m_DrawerLossProtect = Boolean.valueOf(((BooleanAttributeValuePair)pair).getValue());
                break;

            case 110:
                m_FreeCapacityArea = new Integer(((IntegerAttributeValuePair)pair).getValue());
                break;
            case 42:
                m_DriveCount = new Integer(((IntegerAttributeValuePair)pair).getValue());
                break;
            case 41:
                m_DriveSpecificVolumeGroup = new String(((StringAttributeValuePair)pair).getValue());
                break;

            // end volume group specific attributes

            case 126:
                m_StringPair = (StringAttributeValuePair)pair;
                m_VolumeGroupLabel = m_StringPair.getValue();
                break;

            case 27:
                m_CacheReadPrefetch = ((BooleanAttributeValuePair)pair).getValue();
                // The boolean is mirrored as 1 or 0 so that a non-null m_ArgumentCacheReadPrefetch
                // marks the setting as given.
                m_ArgumentCacheReadPrefetch = new Integer(0);
                if (m_CacheReadPrefetch)
                    m_ArgumentCacheReadPrefetch = new Integer(1);
                break;

            case 249:
                // Type 249 is accepted, so it does not fall through to the invalid-parameter
                // error, but its value is only traced.
                Trace.println(15,Level.INFO,"Auto delete value passed");
                // This parameter is ignored
               break;
                
                // Schedule attributes
            case 113:
                m_StringPair = (StringAttributeValuePair)pair;
                // The time string is stored as a number of seconds from getSecondsForTime.
                m_StartTime = m_ExecutorUtils.getSecondsForTime(m_StringPair.getValue());
                break;
            case 241:
                m_StringPair = (StringAttributeValuePair)pair;
                m_StartDate = m_StringPair.getValue();
                break;
            case 240:
                m_StringPair = (StringAttributeValuePair)pair;
                m_EndDate = m_StringPair.getValue();
                break;
            case 237:
                m_IntegerPair = (IntegerAttributeValuePair)pair;
                // Without an explicit times-per-day, the count is derived by integer division: an
                // interval of 60 gives 1440 / 60 = 24, and 90 gives 1440 / 90 = 16.
                m_ScheduleInterval = ((Integer)m_IntegerPair.getValue()).intValue();
                if (!m_isTimesPerDayPresent)
                {
                    // show how many times the snapshot must be taken within 24 hours
                    // according to the passed frequency attribute
                    m_TimesPerDay = m_maxScheduleInterval/m_ScheduleInterval;
                }
                break;
            case 238:
                m_IntegerPair = (IntegerAttributeValuePair)pair;
                // Setting the flag makes an explicit times-per-day win in either order: a later
                // interval attribute no longer overwrites it, and a later times-per-day overwrites
                // a derived one.
                m_TimesPerDay = ((Integer)m_IntegerPair.getValue()).intValue();
                // It implies, user has passed the times per day argument
                m_isTimesPerDayPresent = true;
                break;
            case 239:
                m_IntegerPair = (IntegerAttributeValuePair)pair;
                m_ScheduleDay = ((Integer)m_IntegerPair.getValue()).intValue();
                // Records that a weekly day value was given rather than the default in
                // m_ScheduleDay.
                m_isWeeklySchedulePresent = true;
                break;
                
            case 242:
            	m_StringPair = (StringAttributeValuePair)pair;
                m_TimeZone = m_StringPair.getValue();
                break;
            case 301:
            	m_IntegerPair = (IntegerAttributeValuePair)pair;
                m_ScheduleMonths = ((Integer)m_IntegerPair.getValue()).intValue();
                break;
            case 302:
            	m_StringPair = (StringAttributeValuePair)pair;
                // A null date string leaves m_ScheduleDates at 0; otherwise the first element of
                // the result from SamUtilities.getDateOfTheMonth is taken as the dates bit field.
                if (m_StringPair.getValue() != null)
            	{
                	Object tempDate[] = SamUtilities.getDateOfTheMonth(m_StringPair.getValue());
            		m_ScheduleDates = ((Integer)tempDate[0]).intValue();	
            	}
                break;
            case 214:
                m_StringPair = (StringAttributeValuePair) pair;
                if (m_StringPair.getValue().
                        equalsIgnoreCase(ExecutorUtils.lookupTokenString(278)))
                {
                    // Token 278 selects capable and token 397 selects enabled; any other value
                    // keeps the current security type.
                    m_SecurityType.setValue(SecurityType.SECURITY_TYPE_CAPABLE);
                }
                else if (m_StringPair.getValue().
                         equalsIgnoreCase(ExecutorUtils.lookupTokenString(397)))
                    m_SecurityType.setValue(SecurityType.SECURITY_TYPE_ENABLED);
                break;
            case 338:
                m_StringPair = (StringAttributeValuePair) pair;
                if (m_StringPair.getValue().
                        equalsIgnoreCase(ExecutorUtils.lookupTokenString(433)))
                {
                    // Token 433 selects FIPS and token 423 selects FDE; any other value keeps the
                    // current level.
                    m_SecurityLevel.setValue(SecurityLevel.SECURITY_LEVEL_FIPS);
                }
                else if (m_StringPair.getValue().
                         equalsIgnoreCase(ExecutorUtils.lookupTokenString(423)))
                {
                    m_SecurityLevel.setValue(SecurityLevel.SECURITY_LEVEL_FDE);
                }
                break;
            case 226:
                m_StringPair = (StringAttributeValuePair) pair;
                if (m_StringPair.getValue().
                        equalsIgnoreCase(ExecutorUtils.lookupTokenString(588)))
                {
                    // The flag and the protection type are always set together: token 588 gives
                    // type 0 with the flag false, and token 397 gives type 1 with the flag true.
                    m_isPiCapable = false;
                    m_ProtectionType = new ProtectionType(ProtectionType.TYPE_0_PROTECTION);
                }
                else if (m_StringPair.getValue().
                         equalsIgnoreCase(ExecutorUtils.lookupTokenString(397)))
                {
                    m_isPiCapable = true;
                    m_ProtectionType = new ProtectionType(ProtectionType.TYPE_1_PROTECTION);
                }
                break;
            default:
                // Any attribute type not listed above makes the whole command invalid, and the
                // error names the current script line.
                oneArgument[0] = new Integer(m_Parser.getLine());
                errorString = MessageFormat.format(
                    Resource.getString("SE_INVALID_PARAMETER_CREATE_VOLUME"),
                    oneArgument);
                throw new ScriptException(6, errorString);
        }
    }


    /**
     * Returns false after reporting the first problem found, in this order: label, RAID level,
     * tray and drawer loss conflict. A drive list given with a capacity only produces a warning
     * and does not make the command invalid.
     */
    public boolean isValid() throws ScriptException
    {
        Object[] oneArgument = new Object[1];
        String errorString;

        if (m_UserLabel == null)
        {
            oneArgument[0] = new Integer(m_Parser.getLine());

            errorString = MessageFormat.format(
                Resource.getString("SE_MISSING_USER_LABEL"),
                oneArgument);

            // Missing-value errors are reported with code 5 and return false instead of throwing,
            // so the caller decides how to stop.
            m_ExecutorUtils.handleError(5, errorString, null);
            return false;
        }

        if (m_RaidLevel == null)
        {
            oneArgument[0] = new Integer(m_Parser.getLine());

            errorString =
                    MessageFormat.format(
                    Resource.getString("SE_MISSING_RAID_LEVEL"),
                    oneArgument);

            m_ExecutorUtils.handleError(5, errorString, null);
            return false;
        }

        // An absent drawer-loss setting becomes false here and is not checked against tray loss;
        // only an explicit false combined with tray-loss protection is rejected.
        if (m_DrawerLossProtect == null)
        {
            m_DrawerLossProtect = false;
        }
        else if ((m_DrawerLossProtect == false) && (m_TrayLossProtect))
        {
            m_ExecutorUtils.handleError
                    (4,
                     MessageFormat.format(Resource.getString("SE_INCOMPATIBLE_TRAY_DRAWER_LOSS"),
                                  new Object[]{new Integer(m_Parser.getLine())}),
                     null);
            return false;
        }
        // Warn that a drive list is ignored when a capacity is given
        if (m_CapacityPair != null)
        {
            // The drive list is read from the last capacity pair parsed; a non-empty list only
            // produces a warning.
            if (m_CapacityPair.getDriveList().size() > 0)
            {
                oneArgument[0] = new Integer(m_Parser.getLine());
                errorString = MessageFormat.format(Resource.getString("SE_DRIVE_LIST_IGNORED_FOR_CAPACITY"),
                    oneArgument);
                m_ExecutorUtils.handleWarning(errorString);
            }
        }
        return true;
    }

    /**
     * Fills in cache read prefetch and segment size from the array's usage hints
     * when they were not given. Disk pool volumes get a fixed segment size.
     */
    public void mapUsageHintDefaultValues(boolean isDiskPool)
    {
        // The usage hint must be settled before the hint table is searched, so setDefaultUsageHint
        // runs first and m_UsageHint is non-null in both loops.
        VolumeUsageHint[] volumeHints = m_SArrayInfo.getUsageHints();

        setDefaultUsageHint();
        
        if (m_ArgumentCacheReadPrefetch == null)
        {
            // Take the read-ahead setting of the matching usage hint
            for(int i=0; i < volumeHints.length; i++)
            {
                // Hints are matched by the numeric value of their usage hint; the first match
                // supplies the read-ahead value.
                if(m_UsageHint.getValue() == volumeHints[i].getUsageHint().getValue())
                {
                    m_ArgumentCacheReadPrefetch = new Integer(volumeHints[i].getReadAhead());
                    break;
                }
            }
            // Only a read-ahead of exactly 1 enables prefetch; any other value leaves it off.
            m_CacheReadPrefetch = (m_ArgumentCacheReadPrefetch.intValue()==1);               
        }

        // Setting segment-size as well
        if (m_SegmentSize == null)
        {
            // Disk pool volumes always take this fixed size and never consult the hint table.
            if (isDiskPool)
            {
                m_SegmentSize = 65535;
            }
            else
            {
                for(int i=0; i < volumeHints.length; i++)
                {
                    // The loop does not stop at a match, so if several hints share the value, the
                    // last one's segment size is used; with no match the size stays null.
                    if(m_UsageHint.getValue() == volumeHints[i].getUsageHint().getValue())
                    {
                        m_SegmentSize = new Integer(volumeHints[i].getSegmentSize());
                    }
                }
            }
        }
    }

    /**
     * Figures out the controller which owns the volume group's volumes.
     * If the volume group exists but has no volumes, the default owning
     * controller of the StorageArray is used.
     * 
     * @param label user label of the volume group.
     */
    protected void setOwningController(String label)
    {
        // First find the volume group, if it exists
        VolumeGroupInfo vg = m_ExecutorUtils.getVolumeGroup(label);
        // The first volume of the group is looked up before vg is tested for null.
        VolumeInfo vol = m_Facade.getStorageArrayInfo().getFirstVolumeInfoInVolumeGroup(vg);

        // When the group is not found, m_Owner is left as it was, for example a controller given
        // by attribute type 12, and only the trace below reports on it.
        if (vg != null)
        {
            if (vol == null) {
                // The volume group has no volumes, so the default owning
                // controller is used
                setOwningController();
                return;
            }
            // The owner of an existing volume in the group is used, so a new volume lands on the
            // controller that currently manages that group's volumes.
            m_Owner = vol.getCurrentManagerInfo();
        }
        if (m_Owner == null)
            Trace.println(15, Level.WARNING,"Error setting owning controller");
        else
            Trace.println(15, Level.INFO, "Selecting owning controller {0}", m_Owner.getControllerSlotName());
    }

    /**
     * Setting the default controller as the owning controller of the volume.
     */
    protected void setOwningController()
    {
        // Always replaces any earlier owner, including one given by attribute type 12; a null
        // result is only traced and not reported as an error.
        m_Owner = SamUtilities.selectDefaultOwningController(m_Facade);
        if (m_Owner == null)
            Trace.println(15, Level.WARNING,"Error setting owning controller");
        else
            Trace.println(15, Level.INFO, "Selecting owning controller {0}", m_Owner.getControllerSlotName());
    }

    /**
     * Sets the default usage hint to use for the volume when none was given,
     * based on the RAID level.
     */
    protected void setDefaultUsageHint()
    {
        if (m_UsageHint == null)
        {
            // Only a RAID level whose value is 3 gets the multimedia hint; every other level, and
            // a missing RAID level, gets the file-system hint.
            if (m_RaidLevel != null && m_RaidLevel.getValue() == 3)
            {
                m_UsageHint = new VolumeUsage (VolumeUsage.VOL_USAGE_MULTIMEDIA);
            }
            else
            {
                m_UsageHint = new VolumeUsage(VolumeUsage.VOL_USAGE_FILESYSTEM);
            }
        }
    }
}
