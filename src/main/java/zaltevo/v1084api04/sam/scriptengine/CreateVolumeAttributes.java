/*
 * Collects the options of a create-volume script command into fields. Each field starts from a
 * default, and parsed Attribute objects overwrite those values one at a time. The four-argument
 * constructor applies array-wide mapping rules first. It then passes each attribute to
 * setAttribute, whose switch on the attribute type casts the attribute to the expected pair class
 * and stores its value, and finally it reapplies the mapping overrides. Callers then run isValid,
 * which reports missing or conflicting options through ExecutorUtils, and
 * mapUsageHintDefaultValues, which fills read-ahead and segment size from the array's usage-hint
 * table. A later attribute of the same type overwrites an earlier one.
 */
package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.RepositoryFullPolicy;
import zaltevo.v1084api04.symbol.SecurityType;
import zaltevo.v1084api04.symbol.ThinVolumeRepositoryExpansionPolicy;
import zaltevo.v1084api04.symbol.VolumeGroupType;
import zaltevo.v1084api04.symbol.VolumeUsage;
import zaltevo.v1084api04.symbol.VolumeUsageHint;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Holds the attributes of a create volume command. The attributes are
 * populated from the attribute list parsed by the parser; attributes that
 * are not given keep their default values.
 */
public class CreateVolumeAttributes  
{
    //AttributeValuePair Types
    IntegerAttributeValuePair   m_IntegerPair = null;
    /**
     * The m_*Pair fields are scratch holders reused across switch cases, and each keeps the last
     * pair of its kind. m_CapacityPair is set by three attribute types: volume capacity, new
     * repository capacity and repository maximum capacity. isValid reads its drive list, so the
     * drive-list warning follows whichever of those three came last.
     */
    CapacityAttributeValuePair  m_CapacityPair = null;
    StringAttributeValuePair    m_StringPair = null;
    BooleanAttributeValuePair  m_BooleanPair = null;
    
     //Volume Create Attributes Information
     RAIDLevel             m_RaidLevel = null;
     ControllerInfo         m_Owner = null;
     /**
      * Required: isValid fails while this is null. The constructor also tests it against the
      * repository-name rule to decide the mapping default.
      */
     String                 m_UserLabel = null;
     Long                  m_Capacity =  null;
     /**
      * Stays null until a usage-hint attribute sets it or setDefaultUsageHint supplies one.
      * mapUsageHintDefaultValues relies on it being non-null.
      */
     VolumeUsage           m_UsageHint = null;
     /**
      * Starts true. The constructor may clear it through the feature check, the repository-name
      * rule or the simplicity-manageable check.
      */
     boolean                 m_Mapping = true;
     /**
      * Null means the value is taken from the usage-hint table in mapUsageHintDefaultValues. The
      * segment-size case may instead force 65535.
      */
     Integer                 m_SegmentSize = null;
     
     //Repository related parameters
     Integer                 m_WarningThreshPercent = null;
     Integer                 m_RepositoryPercentOfBase = null;
     String                 m_RepositoryUserLabel = null;
     RepositoryFullPolicy  m_RepositoryFullPolicy = null;
     Integer                 m_RepositoryDriveCount = null;
     
     //Dedicated volume group or disk pool for the drive specific volume
     String             m_DriveSpecificVolumeGroup = null;
     String             m_RepositoryDiskPool = null;
     
     //Group Create Attribute
     Integer                 m_DriveCount = null;
     /**
      * Null until the cache-read-prefetch attribute arrives, then 1 or 0. While it is null,
      * mapUsageHintDefaultValues takes read-ahead from the hint table and recomputes
      * m_CacheReadPrefetch from it.
      */
     Integer                 m_ArgumentCacheReadPrefetch = null;
     boolean                m_CacheReadPrefetch = false;
     boolean                m_TrayLossProtect = false;
     /**
      * Boxed so that null can mean "not given". isValid replaces null with false.
      */
     Boolean                m_DrawerLossProtect = null;
     PhysicalDriveType      m_DriveType = null;
     Integer                 m_FreeCapacityArea = null;
     String                 m_VolumeGroupLabel = null;
     
     boolean             m_DSSPreallocate = true;
     /**
      * Mutable object with default value 1. The security attribute changes it in place, and only
      * when the value matches one of two tokens.
      */
     SecurityType        m_SecurityType = new SecurityType(1);
     ProtectionType      m_ProtectionType = null;
     DriveMediaType     m_DriveMediaType = null;
     boolean             m_isPiCapable = false;
     String              m_StartDate = null; //Set to the current date in the constructor
     String              m_TimeZone = TimeZone.getDefault().getID();
     String              m_EndDate = "noEndDate";
     int                 m_StartTime = 0; //start time in seconds
     int                 m_ScheduleInterval = 60; //60 minutes default
     /**
      * Recomputed from the schedule interval unless the times-per-day attribute was given.
      */
     int                 m_TimesPerDay = 1;
     boolean             m_Enabled = true;
     /**
      * Replaced as a whole by the schedule-day attribute, not combined bit by bit.
      */
     int                 m_ScheduleDay = 0x7f;//for all days of week
     /**
      * Set once times-per-day is seen, so that a schedule interval arriving afterwards does not
      * recompute m_TimesPerDay.
      */
     boolean              m_isTimesPerDayPresent = false;
     /**
      * 24*60 = 1440, the number of minutes in a day. It is the dividend used to derive times per
      * day from the interval.
      */
     int                 m_maxScheduleInterval =  24*60;
     
     /**
      * Default value 1, changed in place by the volume-group-type attribute.
      */
     VolumeGroupType    m_VolumeGroupType = new VolumeGroupType(1);
     boolean            m_ThinProvisioned = false;
     String             m_ExistingRepositoryLabel = null;
     Long              m_NewRepositoryCapacity =  null;
     Long              m_RepositoryMaxCapacity = null;
     
     /**
      * Default value 2. The expansion-policy attribute sets it to 1 only when its value matches a
      * specific token.
      */
     ThinVolumeRepositoryExpansionPolicy m_RepositoryExpansionPolicy = new ThinVolumeRepositoryExpansionPolicy(2); 
     /**
      * Records that the mapping attribute was given. It stops the repository-name rule in the
      * constructor from overriding an explicit mapping choice.
      */
     boolean            m_IsMappingAttributePresent = false;
     
   
    protected StorageArrayFacade m_Facade = null;
    protected StorageArrayInfo   m_SArrayInfo = null;
    protected ExecutorUtils m_ExecutorUtils = null;
    protected ScriptParser  m_Parser = null;
    
   /** 
     * Stores the storage array, the parser and the executor utilities
     * and sets the start date to the current date.
     * @param facade StorageArrayFacade
     * @param parser ScriptParser
     * @param executorUtils ExecutorUtils
     * @exception ScriptException 
     */
     protected CreateVolumeAttributes(final StorageArrayFacade facade, 
                                      final ScriptParser parser, 
                                      final ExecutorUtils executorUtils) 
                   throws ScriptException
     {
         m_Facade = facade;
         // Array info is fetched once here and reused later by the feature check and the
         // usage-hint lookup.
         m_SArrayInfo = facade.getStorageArrayInfo();
        
         m_Parser = parser;
         m_ExecutorUtils = executorUtils;
         // The default start date is taken at construction. A start-date attribute later replaces
         // it.
         m_StartDate = m_ExecutorUtils.getCurrentDate();
         
     }
     
     /** 
     * Stores the storage array
     * Set the default values to all parameters
     * populate the parameters specified in the attribute vector
     * @param attributes Vector
     * @param facade StorageArrayFacade
     * @param parser ScriptParser
     * @param executorUtils ExecutorUtils
     * @exception ScriptException 
     */
     CreateVolumeAttributes(final Vector<Attribute> attributes,
                            final StorageArrayFacade facade, 
                            final ScriptParser parser, 
                            final ExecutorUtils executorUtils) 
                   throws ScriptException
    {
    
        // Delegating first sets up the array info and start date before any attribute is applied.
        this(facade, parser, executorUtils);
        
       // An enabled feature view 3 turns the mapping default off before attributes are read, so an
       // explicit mapping attribute can still set it back to true.
       if(m_SArrayInfo.getFeatureView(3) != null   
                     && m_SArrayInfo.getFeatureView(3).isEnabled())
        {
            m_Mapping = false;
        }
      
        //Set Values for parameters specified
        for(Enumeration e = attributes.elements(); e.hasMoreElements(); ) 
        {
            // Attributes are applied in list order. The first failure is reported with handleError
            // at severity 4 and rethrown. Later attributes are skipped, the constructor fails, and
            // values already applied are discarded along with the object.
            try{
                setAttribute((Attribute)e.nextElement());
            }
            catch(ScriptException se)
            {
                m_ExecutorUtils.handleError(4, 
                                                se.getMessage(), null);
                throw se;
            }
        }
        //A label that is a valid repository name disables mapping,
        //unless the mapping attribute was given explicitly.
        if ((m_UserLabel != null) &&
            RepositoryUtils.isValidRepositoryName(m_UserLabel) && 
            !m_IsMappingAttributePresent)
        {
            m_Mapping = false;
        }
        
        // This check runs last, so it overrides both the feature default and an explicit mapping
        // of true. For example, mapping=TRUE on such an array passes setAttribute when the default
        // group is always supported, yet still ends up false here.
        if(m_ExecutorUtils.isSimplicityManageable())
        {
            m_Mapping = false;
        }
    }
    
    /**
     * Dispatches on the attribute type code. Each case casts to the pair class that code is
     * expected to carry, so a pair of another class raises ClassCastException rather than
     * ScriptException. Only the first element of the optional booleanArray is read, and only by
     * the segment-size case.
     */
    protected void setAttribute(Attribute  attribute, boolean ...booleanArray) throws ScriptException
    {
           String tokenString = null;
           Object [] args = new Object[1];
           
          switch (attribute.getAttributeType())
          {            
                case 110:
                        // Integer fields are boxed so that null can mean "not given" to later
                        // checks.
                        m_FreeCapacityArea = new Integer(((IntegerAttributeValuePair)attribute).getValue());
                        break;
                        
                case 102:
                        m_DriveType = new PhysicalDriveType();
                        m_DriveType.setValue(((IntegerAttributeValuePair)attribute).getValue());
                        break;
                        
                case 215:
                        m_DrawerLossProtect = ((BooleanAttributeValuePair)attribute).getValue();
                        break;
                        
                case 42:
                        m_DriveCount = new Integer(((IntegerAttributeValuePair)attribute).getValue());
                        break;
                        
                case 29:
                        m_StringPair = (StringAttributeValuePair)attribute;
                        m_UsageHint = ExecutorUtils.getUsageHint(m_StringPair.getValue());
                        break;
                        
                case 13:
                        m_StringPair = (StringAttributeValuePair)attribute;
                        m_UserLabel = m_StringPair.getValue();
                        break;
                        
                case 20:
                        m_CapacityPair = (CapacityAttributeValuePair)attribute;
                        // Stores the capacity as a boxed Long. The pair itself stays in
                        // m_CapacityPair for the drive-list warning in isValid.
                        m_Capacity = new Long(m_CapacityPair.getCapacity());
                        break;
                        
                case 26:
                        m_IntegerPair = (IntegerAttributeValuePair)attribute;
                        m_RaidLevel = ExecutorUtils.getRaidLevel(m_IntegerPair.getValue());
                        break;
                        
                case 109:
                        m_TrayLossProtect = ((BooleanAttributeValuePair)attribute).getValue();
                        break;
                        
                case 27:
                        m_CacheReadPrefetch = ((BooleanAttributeValuePair)attribute).getValue();
                        // Records 1 or 0 so that a given value, even false, differs from absent
                        // (null). mapUsageHintDefaultValues then leaves read-ahead as given.
                        m_ArgumentCacheReadPrefetch = (m_CacheReadPrefetch == true)? 
                                                            new Integer(1) : new Integer(0);
                        break;
                        
                case 12:
                        m_StringPair = (StringAttributeValuePair)attribute;
                        // Resolves the controller from its name string through ExecutorUtils.
                        m_Owner = m_ExecutorUtils.getControllerInfo(m_StringPair.getValue());
                        break;
                        
                case 14:
                        // When the caller passes true as the first extra argument, the supplied
                        // size is never read or checked.
                        if(booleanArray.length > 0 && booleanArray[0] == true)
                        {
                            //For thin volumes the requested segment size is overridden
                            m_SegmentSize = 65535;
                        }
                        else
                        {
                            m_IntegerPair = (IntegerAttributeValuePair)attribute;
                            // getSupportedSize returns null for an unsupported size. That case
                            // raises ScriptException code 6 with the message from
                            // getSupportedSizeErrorString.
                            m_SegmentSize = m_ExecutorUtils.getSupportedSize(m_IntegerPair.getValue(), 14);
                            if(m_SegmentSize == null)
                            {
                                //generate error here.(Illegal Size Condition)
                            	args[0] = new Integer(m_Parser.getLine());
                               String tString = m_ExecutorUtils.getSupportedSizeErrorString(14);
                                throw new ScriptException(6, tString);
                            }
                        }
                        break;
                        
                case 32:
                        m_Mapping = ((BooleanAttributeValuePair)attribute).getValue();
                        // Mapping true on a simplicity-manageable array is rejected unless the
                        // variation always supports the default group. Mapping false is accepted
                        // in every case.
                        if(m_Mapping == true && m_ExecutorUtils.isSimplicityManageable() && 
                                    VariationFactory.isDefaultGroupAlwaysSupported() == false)
                        {
                            //Throw error for simplicity controller
                        
                            tokenString = Resource.getString("SE_DEFAULT_GROUP_NOT_SUPPORTED");
                            throw new ScriptException(6, tokenString);
                        }
                        // Set only after the check above passes, so a rejected attribute never
                        // counts as present.
                        m_IsMappingAttributePresent = true;  
                        break;
                
                case 36:
                        m_WarningThreshPercent = new Integer(((IntegerAttributeValuePair)attribute).getValue());
                        break;
                                           
                case 37:
                        m_RepositoryPercentOfBase = new Integer(((IntegerAttributeValuePair)attribute).getValue());
                        break;
                
                case 38:
                        m_StringPair = (StringAttributeValuePair)attribute;
                        m_RepositoryUserLabel =  new String(m_StringPair.getValue());
                        break;
                
                case 39:
                        // Only a string pair carries a policy here. Any other pair class for this
                        // code is ignored without error.
                        if(attribute instanceof StringAttributeValuePair)
                        {
                            m_StringPair = (StringAttributeValuePair)attribute;
                            m_RepositoryFullPolicy =  
                                        ExecutorUtils.getRepositoryFullPolicy(m_StringPair.getValue());
                        }
                        break;

                case 40:
                        m_RepositoryDriveCount = new Integer(((IntegerAttributeValuePair)attribute).getValue());
                        break;
            
                case 41:
                        m_DriveSpecificVolumeGroup = 
                                            new String(((StringAttributeValuePair)attribute).getValue());
                        break;
                        
                case 71:
                        m_RepositoryDiskPool = 
                                new String(((StringAttributeValuePair)attribute).getValue());
                        break;

                case 126:
                        m_StringPair = (StringAttributeValuePair)attribute;
                        m_VolumeGroupLabel = m_StringPair.getValue();
                        break;

                case 7:
                        m_DSSPreallocate = ((BooleanAttributeValuePair)attribute).getValue();
                        break;

                case 226:
                        m_StringPair = (StringAttributeValuePair)attribute;
                        // Compared case-insensitively with looked-up token strings. A value
                        // matching neither token leaves m_ProtectionType and m_isPiCapable at
                        // their previous values, null and false by default.
                        if(m_StringPair.getValue().equalsIgnoreCase(ExecutorUtils.lookupTokenString(202)))
                        {
                            m_ProtectionType = new ProtectionType(0);
                            m_isPiCapable = false;
                        }
                        else if(m_StringPair.getValue().equalsIgnoreCase(ExecutorUtils.lookupTokenString(380)))
                        {
                            m_ProtectionType = new ProtectionType(1);
                            m_isPiCapable = true;
                        }
                        break;
                        
                case 214:

                    m_StringPair = (StringAttributeValuePair)attribute;
                    
                    // A value matching neither token keeps the current security type, which is 1
                    // unless an earlier attribute changed it.
                    if(m_StringPair.getValue().equalsIgnoreCase(ExecutorUtils.lookupTokenString(379)))
                        m_SecurityType.setValue(2);
                    else if(m_StringPair.getValue().equalsIgnoreCase(ExecutorUtils.lookupTokenString(380)))
                        m_SecurityType.setValue(3);
                    break;
                
                case 216:
                    
                    m_StringPair = (StringAttributeValuePair)attribute;
                    
                    // A value matching neither token leaves m_DriveMediaType unchanged, null by
                    // default.
                    if(m_StringPair.getValue().equalsIgnoreCase(ExecutorUtils.lookupTokenString(381)))
                    {
                        m_DriveMediaType = new DriveMediaType(2);
                               
                    }else if(m_StringPair.getValue().equalsIgnoreCase(ExecutorUtils.lookupTokenString(382)))
                    {
                        m_DriveMediaType = new DriveMediaType(3);
                                
                    }
                    break;
                
                case 241:
                    
                    m_StringPair = (StringAttributeValuePair)attribute;
                    // The date text is stored as given and is not parsed or checked here.
                    m_StartDate = m_StringPair.getValue();
                    break;
                    
                case 242:
                    
                    m_StringPair = (StringAttributeValuePair)attribute;
                    m_TimeZone = m_StringPair.getValue();
                    break;
                    
                case 240:
                    
                    m_StringPair = (StringAttributeValuePair)attribute;
                    m_EndDate = m_StringPair.getValue();
                    break;
                    
                case 113:
                    
                    m_StringPair = (StringAttributeValuePair)attribute; 
                    // Converts the time text to seconds through getSecondsForTime.
                    m_StartTime = m_ExecutorUtils.getSecondsForTime(m_StringPair.getValue());
                    break;
                    
                case 237:
                    
                    m_IntegerPair = (IntegerAttributeValuePair)attribute; // default will be 60 means 60 minutes
                    m_ScheduleInterval = m_IntegerPair.getValue();
                    // If times per day was not given earlier, it is derived as 1440 / interval
                    // with integer division: 60 gives 24, 100 gives 14. An interval of 0 throws
                    // ArithmeticException. A times-per-day attribute arriving later overwrites
                    // this result.
                    if(!m_isTimesPerDayPresent)
                    {
                        m_TimesPerDay = m_maxScheduleInterval/m_ScheduleInterval;
                    }
                    
                    break;
                    
                case 238:
                    
                    m_IntegerPair = (IntegerAttributeValuePair)attribute; // default will be 1
                    m_TimesPerDay = m_IntegerPair.getValue();
                    // From here on, a later schedule interval no longer recomputes times per day.
                    m_isTimesPerDayPresent = true;
                    break;
                    
                case 239:
                    
                    m_IntegerPair = (IntegerAttributeValuePair)attribute; // default will be 0x7F
                    m_ScheduleDay = m_IntegerPair.getValue();
                    break;
                    
                case 236:
                    
                    m_BooleanPair =(BooleanAttributeValuePair)attribute; // default true
                    m_Enabled     = m_BooleanPair.getValue();
                    break;
                
                    
               
                case 286:
                    
                    m_IntegerPair = (IntegerAttributeValuePair)attribute;
                    // Writes the raw integer into the mutable default VolumeGroupType.
                    m_VolumeGroupType.setValue(m_IntegerPair.getValue());
                    break;
                  
                case 288:
                    
                    m_BooleanPair = (BooleanAttributeValuePair)attribute;
                    m_ThinProvisioned = m_BooleanPair.getValue();
                    break;
                    
                case 289:
                    
                    m_StringPair = (StringAttributeValuePair)attribute;
                    m_ExistingRepositoryLabel = m_StringPair.getValue();
                    break;
                    
                case 290:
                    
                    m_CapacityPair = (CapacityAttributeValuePair)attribute;
                    m_NewRepositoryCapacity = new Long(m_CapacityPair.getCapacity());
                    break;
                    
                 case 291:
                    
                    m_CapacityPair = (CapacityAttributeValuePair)attribute;
                    m_RepositoryMaxCapacity = new Long(m_CapacityPair.getCapacity());
                    break;
                    
                case 292:
                    
                    m_StringPair = (StringAttributeValuePair)attribute;
                    if(m_StringPair.getValue().equalsIgnoreCase(ExecutorUtils.lookupTokenString(615)))
                    {
                        // Only this token changes the policy. Any other text keeps the current
                        // value.
                        m_RepositoryExpansionPolicy.setValue(1);
                    }
                    //Otherwise the default expansion policy is kept
                   
                    break;
                           
                case 249:
                    // Nothing is stored. The case exists so that this attribute is accepted
                    // instead of reaching the default error.
                    Trace.println(15, Level.INFO, "Auto delete value passed");
                   break;
                   
                default:
                    //throw invalid attribute error
                    args[0] = new Integer(m_Parser.getLine());
                    // An unknown type code raises ScriptException 6, with the parser's current
                    // line formatted into the message.
                    tokenString = Resource.getString("SE_INVALID_PARAMETER_CREATE_VOLUME");
                    String erString =  MessageFormat.format(tokenString,args);
                    throw new ScriptException(6, erString);
           }
     }
     /************************************************************
     *
     * Validate the parameters for createvolume command
     * - All mandatory parameters should be present 
     * - Tray loss and drawer loss protection must be compatible
     * @returns boolean
     *
    **************************************************************/
    public boolean isValid() throws ScriptException 
    {
         // Checks run in order and stop at the first failure, so each call reports at most one
         // error. Failures return false after handleError rather than throwing. The method also
         // writes a default into m_DrawerLossProtect, so that field is only settled after this
         // call.
         String tokenString = null;
        Object [] args = new Object[1];
        
        // A missing label is reported at severity 5 and takes precedence over a missing RAID
        // level.
        if(m_UserLabel == null)
        {
            args[0] = new Integer(m_Parser.getLine());
            tokenString = MessageFormat.format(Resource.getString("SE_MISSING_USER_LABEL"), args);
            m_ExecutorUtils.handleError(5, 
                                            tokenString, null);
            return false;

        }
        
        if(m_RaidLevel == null)
        {
            args[0] = new Integer(m_Parser.getLine());
            tokenString = MessageFormat.format(Resource.getString("SE_MISSING_RAID_LEVEL"), args);
            m_ExecutorUtils.handleError(5, 
                                            tokenString, null);
            return false;
        }

        // When drawer loss protection is null it becomes false, and the compatibility test is
        // skipped for this call. So tray loss true with drawer unspecified passes. Only an
        // explicit false combined with tray loss true fails.
        if (m_DrawerLossProtect == null)
        {
            //drawer loss protection defaults to "false" when not specified
            
            m_DrawerLossProtect = false;
        }
        else if (!m_DrawerLossProtect && m_TrayLossProtect)
        {
            //error. Tray loss and drawer loss protection are not compatible.
            m_ExecutorUtils.handleError(4, 
            MessageFormat.format(Resource.getString("SE_INCOMPATIBLE_TRAY_DRAWER_LOSS"), new Object[] {new Integer(m_Parser.getLine())}),
            null);                                   
            return false;
        }
          
        //Print the warning that if capacity is specified, 
        //drivelist will be ignored
        if(m_CapacityPair != null && (m_CapacityPair.getDriveList()).size() > 0)
        {
            // This is only a warning through handleWarning. Validation still returns true.
            args[0] = new Integer(m_Parser.getLine());
            tokenString = MessageFormat.format(
                    Resource.getString("SE_DRIVE_LIST_IGNORED_FOR_CAPACITY"), 
                    args);
            m_ExecutorUtils.handleWarning(tokenString);
        }
        return true;
      }
      
    /**
     * Call this after the attributes are applied, because the default hint depends on the RAID
     * level. It makes sure a usage hint exists. It then fills read-ahead only when no prefetch
     * attribute was given, and segment size only when none was given or forced. Each value comes
     * from the entry in the array's usage-hint list whose hint value equals m_UsageHint.
     */
    public void mapUsageHintDefaultValues()
    {
        VolumeUsageHint[] usageHintList =  m_SArrayInfo.getUsageHints();
        //Associate the UsageHint to actual values from the list
        //First set the default  values for usagehint
        
        setDefaultUsageHint();
        if(m_ArgumentCacheReadPrefetch == null)
        {
            //Read ahead parameter
            for(int i = 0 ; i < usageHintList.length ; i++)
            {
                // The first matching entry wins because of the break.
                if(m_UsageHint.getValue() == usageHintList[i].getUsageHint().getValue()) 
                {
                    m_ArgumentCacheReadPrefetch = new Integer(usageHintList[i].getReadAhead());
                    break;
                }
            }
            // A read-ahead of 1 gives true. Any other value gives false.
            m_CacheReadPrefetch = (m_ArgumentCacheReadPrefetch.intValue() == 1)?true:false;
        }
        if(m_SegmentSize == null)
        {
                for(int i = 0 ; i < usageHintList.length ; i++)
                {
                    // There is no break here. If several entries share the hint value, the segment
                    // size of the last match is kept.
                    if(m_UsageHint.getValue() == usageHintList[i].getUsageHint().getValue()) 
                    {
                        m_SegmentSize = new Integer(usageHintList[i].getSegmentSize());
                    }
                }
        }
    }
    
     /* Sets the owning controller of the volume.
     * The owning controller is the same as that of the
     * volume group specified
     *@param ugroupLabel Volume group label string
     */
    protected void setOwningController(String ugroupLabel)
    {
        // Looks up the volume group by label. The owner then follows the current manager of the
        // group's first volume.
        VolumeGroupInfo volumeGroup = m_ExecutorUtils.getVolumeGroup(ugroupLabel);
        VolumeInfo  vol = m_Facade.getStorageArrayInfo().getFirstVolumeInfoInVolumeGroup(volumeGroup);
        // If the group is not found, m_Owner keeps whatever value it had and is only logged below.
        if(volumeGroup != null)
        {
            if(vol != null)
            {
                m_Owner = vol.getCurrentManagerInfo();
                
            }
            else
            {
                // An empty group falls back to the default controller choice. The early return
                // avoids logging twice, since that method logs itself.
                setOwningController();
                return;
            }
        }
        if(m_Owner == null)
            Trace.println(15, 
                          Level.WARNING, "Error setting owning controller");
        else
            Trace.println(15, 
                          Level.INFO, "Selecting owning controller {0}",
                    new Object[]{m_Owner.getControllerSlotName()});
        
    }


    protected void setOwningController()
    {
        // SamUtilities picks the default owner. A null result is only traced as a warning, not
        // thrown.
        m_Owner = SamUtilities.selectDefaultOwningController(m_Facade);
        
        if(m_Owner == null)
            Trace.println(15, 
                          Level.WARNING, "Error setting owning controller");
        else
            Trace.println(15, 
                          Level.INFO, "Selecting owning controller {0}",
                    new Object[]{m_Owner.getControllerSlotName()});

    }
    
    /**
     * Acts only when no usage-hint attribute was given, so an explicit hint is never replaced. It
     * reads m_RaidLevel, so it must run after the attributes are applied.
     */
    protected void setDefaultUsageHint()
    {
        //volume hint = sequential if raid level 3 is used
        //            = all if raid level is not given or any raid level other than 3
        if(m_UsageHint == null)
        {
            if(m_RaidLevel != null && 
                m_RaidLevel.getValue() == 3)
                m_UsageHint =  new VolumeUsage(1);
            else
                m_UsageHint =  new VolumeUsage(3);
        }
    }
}
