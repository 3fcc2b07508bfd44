/*
 * Checks a script's auto-configuration request against the drives and feature limits of a storage
 * array, then builds the candidate configurations to apply. saveDriveAndRAIDTypes runs first: it
 * sorts the given candidates by RAID level and records drive counts per drive type.
 * collectAutoConfigAttributes then reads the script attributes and uses those RAID vectors to
 * choose a default RAID level and to decide between a default and a custom request. For a custom
 * request, checkParameters creates and validates the template, and setupAutoConfigCandidates wraps
 * it in a single candidate; for a default request, setupAutoConfigCandidates copies the stored
 * candidates for the chosen RAID level. All state lives in instance fields, and every failed check
 * calls handleError and returns USAGE_ERROR.
 */
package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.symbol.AutoConfigCandidate;
import zaltevo.v0912api01.symbol.AutoConfigSummary;
import zaltevo.v0912api01.symbol.AutoConfigTemplate;
import zaltevo.v0912api01.symbol.FeatureParams;
import zaltevo.v0912api01.symbol.PhysicalDriveType;
import zaltevo.v0912api01.symbol.RAIDLevel;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Several fields, such as m_CustomizeValues and the RAID and drive-type vectors, only grow across
 * calls, so each method expects a fresh instance and the call order described above.
 */
class AutoConfig
{
  /**
   * isDrivesPerGroupsValid requires a RAID 1 group width that divides evenly by this, so 4 drives
   * pass and 3 fail.
   */
  static final int RAID_LEVEL_1_DIVISOR = 2;
  /**
   * Status returned by the checking methods when a check fails, after handleError has been called;
   * USAGE_VALID is the matching success value 0.
   */
  static final int USAGE_ERROR = -1;
  static final int USAGE_VALID = 0;
  /**
   * checkParameters rejects a read-ahead above this value.
   */
  static final int READ_AHEAD_MAXIMUM = 65535;
  static final int READ_AHEAD_MINIMUM = 0;
  /**
   * The custom path always builds an array of exactly this many candidates.
   */
  static final int SINGLE_CANDIDATE = 1;
  static final int MINIMUM_EQUAL_SIZE_VOLUMES = 0;
  
  /**
   * Drive-type words that SE_AUTOCONFIG_DRIVETYPE_INVALID messages use when the chosen type has no
   * available drives.
   */
  static final String FIBRE = "fibre";
  static final String SATA = "serial";
  static final String PATA = "parallel";
  
  /**
   * Multiplied by SEGMENT_SIZE_MULTIPLIER, this gives a segment size of 64 * 1024 = 65536 for
   * templates that are not RAID 3 when the script gives none.
   */
  static final int FILE_SYSTEM_DEFAULT = 64; // 64K is default, NOT 128K
  static final int FILE_SYSTEM_READ_AHEAD_DEFAULT = 1;
  /**
   * RAID 3 defaults: read-ahead 8, and a segment of 128 * 1024 = 131072.
   */
  static final int MULTIMEDIA_READ_AHEAD_DEFAULT = 8;
  static final int MULTIMEDIA_DEFAULT = 128;
  
  /**
   * Smallest group width that isDrivesPerGroupsValid accepts for RAID 3 and RAID 5.
   */
  private static final int RAID_5_3_MINIMUM_DRIVES = 3;
  /**
   * A value of zero counts as "not given" for hot spares and read-ahead.
   */
  private static final int NO_VALUE_INPUT = 0;
  private static final int DRIVE_VECTOR_CAPACITY_MINIMUM = 3;
  /**
   * Scales the script's segment size, so an input of 32 becomes 32768 in the template.
   */
  private static final int SEGMENT_SIZE_MULTIPLIER = 1024;
  private static final int NO_ALLOCATED_DRIVES = 0;
  private static final int NO_AVAILABLE_DRIVES = 0;
  
  /**
   * Result of setupAutoConfigCandidates: either the stored candidates for one RAID level, or a
   * single custom candidate.
   */
  AutoConfigCandidate[] m_AutoConfigCandidates;

  /**
   * Drive totals per type, set by saveDriveAndRAIDTypes from getAvailableDrives; a type with no
   * candidate keeps 0.
   */
  int m_AvailableSATADrives;
  int m_AvailablePATADrives;
  int m_AvailableFibreDrives;
  /**
   * True only when the script gave no drive type and no nonzero customizing attribute.
   */
  boolean m_IsThisDefaultConfiguration;
	 
  private ScriptParser m_Parser;
  private ExecutorUtils m_ExecutorUtils;
  
  private StorageArrayFacade m_Facade;   
  private StorageArrayInfo m_StorageArrayInfo;
  
  private RAIDLevel m_RaidLevel; 
  private AutoConfigTemplate m_AutoConfigTemplate; 
  private PhysicalDriveType m_PhysicalDriveType;
  
  /**
   * Holds the drive-type codes 2, 3 and 4. saveDriveAndRAIDTypes removes the codes it did not see,
   * so the size ends as the number of distinct drive types among the candidates.
   */
  private Vector m_DriveTypeVector = new Vector(DRIVE_VECTOR_CAPACITY_MINIMUM);
  
  /**
   * Candidates grouped by RAID level 0, 1, 3 and 5. A default request takes the whole group for
   * m_RaidLevel.
   */
  private Vector m_DefaultRAID0SummaryVector = new Vector();  
  private Vector m_DefaultRAID1SummaryVector = new Vector();  
  private Vector m_DefaultRAID3SummaryVector = new Vector();  
  private Vector m_DefaultRAID5SummaryVector = new Vector();  
  
  private int m_NumberOfVolumeGroups;
  private int m_NumberOfAllocatedDrives;
  private int m_NumberOfAvailableDrives;
  private int m_HotSpareDrives;
  /**
   * Limit read from the feature parameters in checkParameters; the script's hot-spare count may
   * not exceed it.
   */
  private int m_MaximumHotSpares; 
  
  private int m_EqualSizedVolumes;
  /**
   * Holds the feature limit on volumes per group, read in checkParameters, rather than a count of
   * volumes.
   */
  private int m_TotalEqualCapacityVolumes;
  private int m_DrivesPerVolumeGroup;
  private int m_NumberUnassignedDrives;
  private int m_ReadAhead;
  private int m_SegmentSize;
  /**
   * Counts the attributes that arrived with a nonzero value. A repeated attribute counts again,
   * and the drive type is not counted.
   */
  private int m_CustomizeValues;
  /**
   * Drive-type code from the script, or from the candidates when saveDriveAndRAIDTypes found only
   * one drive type; otherwise it stays 0.
   */
  private int m_DriveType;  
  /**
   * Set in checkParameters when hot spares are given but no group width is.
   */
  private boolean m_IsThisHotSpareOnly;
  private boolean m_WasDriveTypeSpecified;

////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////
  AutoConfig(StorageArrayFacade facade, StorageArrayInfo storageArrayInfo, ExecutorUtils executorUtils, ScriptParser parser )
  {
    // Stores the collaborators as given; nothing is read from them until the methods run.
    m_Facade = facade;
    m_StorageArrayInfo = storageArrayInfo;
    m_ExecutorUtils = executorUtils;
    m_Parser = parser;
  }
  
////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////
  int checkParameters()
  throws ScriptException
  {
    // Validates a custom request in a fixed order: drive type, over-allocation, hot spares, the
    // hot-spare-only case, required group settings, volumes per group, read-ahead, then group
    // width for the RAID level. The first failure reports and returns USAGE_ERROR, leaving the
    // template partly filled; success returns 0.
    int returnStatus = 0;
    Object[] substitutionObjects = new Object[2];
    Object[] substitutionErrors = new Object[3];

    String errorMessage;
    
    // The template is created only here, and the custom path of setupAutoConfigCandidates writes
    // into it, so this method must run before that path.
    m_AutoConfigTemplate = new AutoConfigTemplate();
    FeatureParams featureParams = m_StorageArrayInfo.getFeatureParameters();
    
    // For example, 2 hot spares plus 5 drives times 3 groups gives 17. This total must be computed
    // first, because setTemplateDriveType and checkForOverAllocation both read it.
    m_NumberOfAllocatedDrives = m_HotSpareDrives + (m_DrivesPerVolumeGroup * m_NumberOfVolumeGroups);

    // Must come before the over-allocation check, which selects its available count using the same
    // m_DriveType.
    if ((returnStatus = setTemplateDriveType()) == USAGE_ERROR)
    {
      return returnStatus;
    }
    
    // If m_DriveType matches none of the three codes, m_NumberOfAvailableDrives keeps its previous
    // value (0 on a fresh instance), so any nonzero allocation fails this check.
    if ((returnStatus = checkForOverAllocation(m_DriveType)) == USAGE_ERROR)
    {
      return returnStatus;
    }

    m_MaximumHotSpares = featureParams.getMaxHotSpares();

    if (m_HotSpareDrives > NO_VALUE_INPUT) 
    {
      // Example: 3 hot spares against a limit of 2 fails, with a message showing the count, the
      // script line and the limit.
      if (m_HotSpareDrives > m_MaximumHotSpares)
      {
        substitutionErrors[0] = Integer.toString(m_HotSpareDrives);
        substitutionErrors[1] = new Integer(m_Parser.getLine());
        substitutionErrors[2] = Integer.toString(m_MaximumHotSpares);
        errorMessage = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_HOT_SPARE_COUNT"), (Object[]) substitutionErrors);

        m_ExecutorUtils.handleError(4, errorMessage, null);
        return USAGE_ERROR;
      }    

      m_AutoConfigTemplate.setNumberHotSpares(m_HotSpareDrives);
    
      // Hot spares with no group width make this a request to create hot spares only.
      if (m_DrivesPerVolumeGroup == 0)
      {
        m_IsThisHotSpareOnly = true;
      }
    }
    
    // CONFIGURE HOTSPARE-ONLY ...
    if (m_IsThisHotSpareOnly)
    {
      // A hot-spare-only request may not also ask for volumes or groups. If it passes, it returns
      // 0 here and skips the volume, read-ahead and RAID-level checks.
      if (m_EqualSizedVolumes > 0 || m_NumberOfVolumeGroups > 0)
      {
        errorMessage = Resource.getString("SE_AUTOCONFIG_HOTSPARE_ONLY_ERROR");
        m_ExecutorUtils.handleError(4, errorMessage, null);
        return USAGE_ERROR;
      }      
      
      return returnStatus;
    }
    
    // DRIVES PER GROUP, EQUAL SIZED VOLUMES AND VOLUME GROUPS MUST ALL BE SPECIFIED
    // CONFIGURATION NOT HOT SPARE-ONLY ...
    if (m_DrivesPerVolumeGroup == 0 || m_EqualSizedVolumes == 0 || m_NumberOfVolumeGroups == 0)
    {
      // Every non-hot-spare request needs a nonzero group width, volumes per group and group
      // count, or it fails here.
      errorMessage = Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED");
      m_ExecutorUtils.handleError(4, errorMessage, null);
      return USAGE_ERROR;
    }

    // CHECK VOLUME COUNT PER GROUP
    m_TotalEqualCapacityVolumes = featureParams.getMaxVolumesPerGroup();

    if (m_EqualSizedVolumes > m_TotalEqualCapacityVolumes)
    {
      // Volumes per group may not exceed the array's per-group limit read just above.
      substitutionErrors[0] = Integer.toString(m_EqualSizedVolumes);
      substitutionErrors[1] = new Integer(m_Parser.getLine());
      substitutionErrors[2] = Integer.toString(m_TotalEqualCapacityVolumes);
      errorMessage = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_PER_GROUP"), (Object[]) substitutionErrors);

      m_ExecutorUtils.handleError(4, errorMessage, null);
      return USAGE_ERROR;
    }
    
    m_AutoConfigTemplate.setVolumesPerGroup(m_EqualSizedVolumes);

    // CHECK FOR LEGAL READ AHEAD SPECIFIED
    if (m_ReadAhead != NO_VALUE_INPUT && m_ReadAhead > READ_AHEAD_MAXIMUM)
    {
      // Only values above READ_AHEAD_MAXIMUM fail here. A value of 0 means unset, and
      // setTemplateSegmentAndReadAhead later replaces it with a default.
      substitutionObjects[0] = Integer.toString(READ_AHEAD_MAXIMUM);
      substitutionObjects[1] = new Integer(m_Parser.getLine());
      errorMessage = MessageFormat.format(Resource.getString("SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX"), (Object[]) substitutionObjects);
  
      m_ExecutorUtils.handleError(4, errorMessage, null);
      return USAGE_ERROR;
    }
    
    // CHECK FOR LEGAL DRIVES PER VOL GROUP SPECIFIED FOR RAID LEVELS
    if (!isDrivesPerGroupsValid())
    {
      // isDrivesPerGroupsValid reads m_RaidLevel, so collectAutoConfigAttributes must have set it,
      // either from the script or from a non-empty RAID vector.
      substitutionObjects[0] = Integer.toString(m_DrivesPerVolumeGroup);
      substitutionObjects[1] = new Integer(m_Parser.getLine());
      errorMessage = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_PER_GROUP"), (Object[]) substitutionObjects);
  
      m_ExecutorUtils.handleError(4, errorMessage, null);
      return USAGE_ERROR;
    }
    
    if (m_DrivesPerVolumeGroup != 0)
    {
      m_AutoConfigTemplate.setVolumeGroupWidth(m_DrivesPerVolumeGroup);
    }
    
    // Trace output is written only when tracing level 15 is on.
    if (Trace.isTracing(15))
    {
      traceAllInputValues();
    }
    
    return returnStatus;
  }//end int checkParameters()
  
  int saveDriveAndRAIDTypes(AutoConfigCandidate[] autoConfigCandidates)
  throws ScriptException
  {
    // Sorts the candidates into the RAID-level vectors and records a drive count for each drive
    // type it sees. It returns USAGE_ERROR when all three counts are zero and 0 otherwise.
    int returnStatus = 0;
    boolean fibreDriveFound = false;
    boolean sataDriveFound = false;
    boolean pataDriveFound = false;
    
    Object[] substitutionObjects = new Object[1];
    AutoConfigTemplate configTemplate = null;
    AutoConfigCandidate[] configCandidates = new AutoConfigCandidate[autoConfigCandidates.length];
    
    // configCandidates ends up pointing at the caller's array, so the loop reads the passed
    // candidates directly.
    configCandidates =  autoConfigCandidates;
    
    // drive types: 2 = fibre, 3 = serial ATA, 4 = parallel ATA
    m_DriveTypeVector.insertElementAt(new Integer(2), 0);
    m_DriveTypeVector.insertElementAt(new Integer(3), 1);
    m_DriveTypeVector.insertElementAt(new Integer(4), 2);
    
    // For an empty array, the loop does nothing and all three counts stay 0 on a fresh instance,
    // so the method returns the error below.
    for (int i=0; i<configCandidates.length; i++)
    {
      AutoConfigSummary autoConfigSummary = configCandidates[i].getAutoConfigSummary();   
      configTemplate = configCandidates[i].getAutoConfigTemplate();
      
      PhysicalDriveType driveType = configTemplate.getPhyDriveType();
      RAIDLevel raidLevel = configTemplate.getRaidLevel();
       
      switch (driveType.getValue())
      {
        case 2:
          fibreDriveFound = true;
          // The count is assigned, not added. With two fibre candidates of 10 and 12 drives, the
          // later candidate's 12 is kept.
          m_AvailableFibreDrives = getAvailableDrives(configTemplate, autoConfigSummary);
          if (Trace.isTracing(15))
            Trace.println(15, "SE AutoConfig -saveDriveAndRaidTypes, available fibre drives: " + m_AvailableFibreDrives);
          break;
        case 3:
          sataDriveFound = true;
          m_AvailableSATADrives = getAvailableDrives(configTemplate, autoConfigSummary);
          if (Trace.isTracing(15))
            Trace.println(15, "SE AutoConfig -saveDriveAndRaidTypes, available sata drives: " + m_AvailableSATADrives);
          break;
        case 4:
          pataDriveFound = true;
          m_AvailablePATADrives = getAvailableDrives(configTemplate, autoConfigSummary);
          if (Trace.isTracing(15))
            Trace.println(15, "SE AutoConfig -saveDriveAndRaidTypes, available pata drives: " + m_AvailablePATADrives);
          break;
        default:
          break;
      }
      
      if (Trace.isTracing(15))
        Trace.println(15, "SE AutoConfig -saveDriveAndRaidTypes, raidLevel: " + raidLevel.getValue());
      
      // Candidates with RAID levels other than 0, 1, 3 or 5 are not stored in any vector.
      switch (raidLevel.getValue())
      {
        case 0:
          m_DefaultRAID0SummaryVector.addElement(configCandidates[i]);
          break;
        case 1:
          m_DefaultRAID1SummaryVector.addElement(configCandidates[i]);
          break;
        case 3:
          m_DefaultRAID3SummaryVector.addElement(configCandidates[i]);
          break;
        case 5:
          m_DefaultRAID5SummaryVector.addElement(configCandidates[i]);
          break;
        default:
          break;
      }
    }
    
    if (m_AvailableFibreDrives == NO_AVAILABLE_DRIVES &&
        m_AvailableSATADrives == NO_AVAILABLE_DRIVES &&
        m_AvailablePATADrives == NO_AVAILABLE_DRIVES)
    {
      substitutionObjects[0] = new Integer(m_Parser.getLine());
      String errorMessage = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"), (Object[]) substitutionObjects);
      m_ExecutorUtils.handleError(2, errorMessage, null);
      
      return USAGE_ERROR;
    }
    
    // removeElement matches by Integer.equals, so a new Integer with the same value removes the
    // stored code.
    if (!fibreDriveFound)
    {
      m_DriveTypeVector.removeElement(new Integer(2));
    }
    if (!sataDriveFound)
    {
      m_DriveTypeVector.removeElement(new Integer(3));
    }
    if (!pataDriveFound)
    {
      m_DriveTypeVector.removeElement(new Integer(4));
    }
    
    m_DriveTypeVector.trimToSize();
    
    // With one drive type, the code is taken from the last candidate's template. configTemplate is
    // non-null here, because an empty array has already returned.
    if (m_DriveTypeVector.size() == 1)
      m_DriveType = configTemplate.getPhyDriveType().getValue();
    
    if (Trace.isTracing(15))
      Trace.println(15, "SE AutoConfig -saveDriveAndRaidTypes, driveTypeVector size: " + m_DriveTypeVector.size());
    
    return returnStatus;
  }//end int saveDriveAndRAIDTypes(AutoConfigCandidate[] autoConfigCandidates)
  
  
  void collectAutoConfigAttributes(Enumeration attributes)
  {
   // Copies each attribute into a field according to its attribute type, then fills in a default
   // RAID level and decides between a default and a custom request. It must run after
   // saveDriveAndRAIDTypes, whose vectors supply the default level.
   Attribute attribute = null;
   
    while (attributes.hasMoreElements())
    {
      // Every recognised attribute type is read as an IntegerAttributeValuePair; a later attribute
      // of the same type overwrites the earlier value.
      attribute = (Attribute) attributes.nextElement();
      
      switch (attribute.getAttributeType())
      {
        case 26:          
          m_RaidLevel = ExecutorUtils.getRaidLevel(((IntegerAttributeValuePair) attribute).getValue());
          break;
        case 104:
          m_NumberOfVolumeGroups = (((IntegerAttributeValuePair) attribute).getValue());
          if (m_NumberOfVolumeGroups != 0)
            m_CustomizeValues++;
          break;
        case 103:
          m_DrivesPerVolumeGroup = (((IntegerAttributeValuePair) attribute).getValue());
          if (m_DrivesPerVolumeGroup != 0)
            m_CustomizeValues++;   
          break;
        case 102:
          // Giving a drive type marks the request as custom even when its value is 0, though it
          // never raises m_CustomizeValues.
          m_DriveType = ((IntegerAttributeValuePair) attribute).getValue();
          m_WasDriveTypeSpecified = true;
          break;
        case 105:
        // Both attribute types write the same field, so whichever comes last wins.
        case 123:
          m_EqualSizedVolumes = (((IntegerAttributeValuePair) attribute).getValue());
          if (m_EqualSizedVolumes != 0)
            m_CustomizeValues++;
          break;
        case 106:
          m_HotSpareDrives = (((IntegerAttributeValuePair) attribute).getValue());
          if (m_HotSpareDrives != 0)
            m_CustomizeValues++;
          break;
       case 14:
          m_SegmentSize = (((IntegerAttributeValuePair) attribute).getValue());
          if (m_SegmentSize != 0)
            m_CustomizeValues++;
          break;
        case 27:
          m_ReadAhead = (((IntegerAttributeValuePair) attribute).getValue());
          if (m_ReadAhead != 0)
            m_CustomizeValues++;
          break;
        default:
          // Unrecognised attribute types change nothing and are only traced.
          if (Trace.isTracing(15))
            Trace.println(15, "SE AutoConfig: no configuration parameters input.");
          break;
      }    
    }
    
    // Without a RAID attribute, the first non-empty vector in the order 5, 3, 1, 0 decides the
    // level. If all are empty, m_RaidLevel stays null.
    if (m_RaidLevel == null)
    {
      if (m_DefaultRAID5SummaryVector.size() > 0)
        m_RaidLevel = new RAIDLevel(5);
      else if (m_DefaultRAID3SummaryVector.size() > 0)
        m_RaidLevel = new RAIDLevel(3);
      else if (m_DefaultRAID1SummaryVector.size() > 0)
        m_RaidLevel = new RAIDLevel(1);
      else if (m_DefaultRAID0SummaryVector.size() > 0)
        m_RaidLevel = new RAIDLevel(0);
    }
    
    // Example: an explicit hot-spare count of 0 adds nothing to m_CustomizeValues, so a script
    // with only that still counts as a default request.
    if (!m_WasDriveTypeSpecified && m_CustomizeValues == NO_VALUE_INPUT)
    {
      m_IsThisDefaultConfiguration = true;
    }
    else
    {
      m_IsThisDefaultConfiguration = false;
    }
    
  }// end void collectAutoConfigAttributes(Enumeration attributes)
  
  void setupAutoConfigCandidates()
  {
    // A default request copies the stored candidates for m_RaidLevel. For a level outside 0, 1, 3
    // and 5, m_AutoConfigCandidates keeps its previous value.
    if (m_IsThisDefaultConfiguration)
    {
      switch (m_RaidLevel.getValue())
      {
      case 0:
        m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID0SummaryVector.size()];
        // The copy keeps the order in which saveDriveAndRAIDTypes received the candidates.
        for (int i = 0; i< m_DefaultRAID0SummaryVector.size(); i++)
        {
          m_AutoConfigCandidates[i] = (AutoConfigCandidate) m_DefaultRAID0SummaryVector.elementAt(i);
        }
        break;
      case 1:
        m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID1SummaryVector.size()];
        for (int i = 0; i< m_DefaultRAID1SummaryVector.size(); i++)
        {
          m_AutoConfigCandidates[i] = (AutoConfigCandidate) m_DefaultRAID1SummaryVector.elementAt(i);
        }
        break;
      case 3:
        m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID3SummaryVector.size()];
        for (int i = 0; i< m_DefaultRAID3SummaryVector.size(); i++)
        {
          m_AutoConfigCandidates[i] = (AutoConfigCandidate) m_DefaultRAID3SummaryVector.elementAt(i);
        }
        break;
      case 5:
        m_AutoConfigCandidates = new AutoConfigCandidate[m_DefaultRAID5SummaryVector.size()];
        for (int i = 0; i< m_DefaultRAID5SummaryVector.size(); i++)
        {
          m_AutoConfigCandidates[i] = (AutoConfigCandidate) m_DefaultRAID5SummaryVector.elementAt(i);
        }
        break;
      default:
        break;
      }
    }
    else  // setting up a single custom candidate
    {
      // The custom path fills the template that checkParameters created and validated.
      AutoConfigSummary autoConfigSummary = new AutoConfigSummary();
      
      // Writes the RAID level to the template and, unless this is a hot-spare-only request, the
      // segment size and read-ahead as well.
      setTemplateRaidLevel();
      
      autoConfigSummary.setTotalVolumeGroups(m_NumberOfVolumeGroups);
      
      if (m_IsThisHotSpareOnly)
      {
        m_NumberUnassignedDrives = 0;
      }
      else
      {
        // For example, 20 available minus 17 allocated leaves 3 unassigned. checkForOverAllocation
        // has already rejected cases where allocated exceeds available.
        m_NumberUnassignedDrives = m_NumberOfAvailableDrives - m_NumberOfAllocatedDrives;
      }
      
      m_AutoConfigTemplate.setNumberUnassignedDrives(m_NumberUnassignedDrives);
      
      m_AutoConfigCandidates = new AutoConfigCandidate[SINGLE_CANDIDATE];
      
      AutoConfigCandidate autoConfigCandidate = new AutoConfigCandidate();
      
      autoConfigCandidate.setAutoConfigSummary(autoConfigSummary);
      autoConfigCandidate.setAutoConfigTemplate(m_AutoConfigTemplate);
      m_AutoConfigCandidates[0] = autoConfigCandidate;
      
      if (Trace.isTracing(15))
        traceAllInputValues();
    }
  }// end void setupAutoConfigCandidates()
  
  private int setTemplateDriveType()
  throws ScriptException
  {
    // Maps m_DriveType to a PhysicalDriveType after checking that drives of that type exist and
    // that something is allocated. An unset type fails only when custom values were given and more
    // than one drive type exists.
    int returnStatus = 0;
    Object[] substitutionObjects = new Object[1];
    Object[] substitutionErrors = new Object[2];  
    
    String errorMessage;
    
    switch (m_DriveType) 
    {
      case 2:
      
      // The chosen type has no drives in any candidate, so the message names the type word and the
      // script line.
      if (m_AvailableFibreDrives == NO_AVAILABLE_DRIVES)
      {
        substitutionErrors[0] = FIBRE;
        substitutionErrors[1] = new Integer(m_Parser.getLine());
        errorMessage = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"), (Object[]) substitutionErrors);

        m_ExecutorUtils.handleError(4, errorMessage, null);
        return USAGE_ERROR;
      }
      
      // A drive type with no hot spares and no group drives is rejected with the same message as a
      // missing group width.
      if (m_NumberOfAllocatedDrives == NO_ALLOCATED_DRIVES)
      {
        errorMessage = Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED");
        m_ExecutorUtils.handleError(4, errorMessage, null);
        return USAGE_ERROR;
      }
      
      m_PhysicalDriveType = new PhysicalDriveType(2);
      break;

    case 3:

      if (m_AvailableSATADrives == NO_AVAILABLE_DRIVES)
      {
        substitutionErrors[0] = SATA;
        substitutionErrors[1] = new Integer(m_Parser.getLine());
        errorMessage = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"), (Object[]) substitutionErrors);

        m_ExecutorUtils.handleError(4, errorMessage, null);
        return USAGE_ERROR;
      }
      
      if (m_NumberOfAllocatedDrives == NO_ALLOCATED_DRIVES)
      {
        errorMessage = Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED");
        m_ExecutorUtils.handleError(4, errorMessage, null);
        return USAGE_ERROR;
      }
      
      m_PhysicalDriveType = new PhysicalDriveType(3);
      break;

    case 4:

      if (m_AvailablePATADrives == NO_AVAILABLE_DRIVES)
      {
        substitutionErrors[0] = PATA;
        substitutionErrors[1] = new Integer(m_Parser.getLine());
        errorMessage = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"), (Object[]) substitutionErrors);

        m_ExecutorUtils.handleError(4, errorMessage, null);
        return USAGE_ERROR;
      }
      
      if (m_NumberOfAllocatedDrives == NO_ALLOCATED_DRIVES)
      {
        errorMessage = Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED");
        m_ExecutorUtils.handleError(4, errorMessage, null);
        return USAGE_ERROR;
      }
      
      m_PhysicalDriveType = new PhysicalDriveType(4);
      break;
  
    default:

    // NO DRIVE TYPE SPECIFIED
      if (m_CustomizeValues > 0 && m_DriveTypeVector.size() > 1)
      {
        // When only one drive type exists, or nothing was customized, this default case passes
        // without a type.
        substitutionObjects[0] = new Integer(m_Parser.getLine());
        String errorMsg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_REQUIRED"), (Object[]) substitutionObjects);
        m_ExecutorUtils.handleError(4, errorMsg, null);
        return USAGE_ERROR;
      }
      break;
    }
    
    // In the default case m_PhysicalDriveType stays null, so the template's drive type is left
    // unchanged.
    if (m_PhysicalDriveType != null)
    {
      m_AutoConfigTemplate.setPhyDriveType(m_PhysicalDriveType);
    }
    
    return returnStatus;
  }// end private int setTemplateDriveType()
  
  private int checkForOverAllocation(int driveType)
  throws ScriptException
  {
    // Selects the available count for the drive type, then rejects an allocation larger than that
    // count, and then a group count larger than it. Example: 18 drives allocated against 17
    // available fails the first test.
    int returnStatus = 0;
    Object[] substitutionObjects = new Object[3];
    
    switch (driveType)
    {
      case 2:
        m_NumberOfAvailableDrives = m_AvailableFibreDrives;
        
      break;
      
      case 4:
        m_NumberOfAvailableDrives = m_AvailablePATADrives;
        
      break;
      
      case 3:
        m_NumberOfAvailableDrives = m_AvailableSATADrives;
        
      break;
      
      default:
      break;
    }

    // CHECK FOR ALLOCATED DRIVES > AVAILABLE DRIVES
    if (m_NumberOfAllocatedDrives > m_NumberOfAvailableDrives)
    {
      substitutionObjects[0] = Integer.toString(m_NumberOfAllocatedDrives);
      substitutionObjects[1] = new Integer(m_Parser.getLine());
      substitutionObjects[2] = Integer.toString(m_NumberOfAvailableDrives);
      String errorMessage = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"), (Object[]) substitutionObjects);
      m_ExecutorUtils.handleError(4, errorMessage, null);
      return USAGE_ERROR;
    }
    
    // CHECK FOR #VOLUME GROUPS > AVAILABLE DRIVES
    if (m_NumberOfVolumeGroups > m_NumberOfAvailableDrives)
    {
      // This is a separate check because the allocation test above compares only the drive total,
      // not the number of groups.
      substitutionObjects[0] = Integer.toString(m_NumberOfVolumeGroups);
      substitutionObjects[1] = new Integer(m_Parser.getLine());
      substitutionObjects[2] = Integer.toString(m_NumberOfAvailableDrives);
      String errorMessage = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_GROUP_COUNT"), (Object[]) substitutionObjects);
      m_ExecutorUtils.handleError(4, errorMessage, null);
      return USAGE_ERROR;
    }
    return returnStatus;
  }// end private int checkForOverAllocation(int driveType)
  
  private int getAvailableDrives(AutoConfigTemplate configTemplate, AutoConfigSummary autoConfigSummary )
  {
   // Adds up a candidate's drives: width times groups, plus hot spares, plus unassigned. For
   // example, 5 * 3 + 1 + 2 = 18.
   int driveCount = 0;
   int volumeGroupCount = 0;
   int hotSpareCount = 0;
   int unassignedCount = 0;
    
    volumeGroupCount = autoConfigSummary.getTotalVolumeGroups();
    hotSpareCount = autoConfigSummary.getHotSpareCount();
    unassignedCount = autoConfigSummary.getUnassignedCount();
    driveCount =  (configTemplate.getVolumeGroupWidth() * volumeGroupCount) + hotSpareCount + unassignedCount;

    return driveCount;
  }// end int getAvailableDrives(AutoConfigTemplate configTemplate, AutoConfigSummary autoConfigSummary )

  private boolean isDrivesPerGroupsValid()
  {
    // RAID 0 accepts any width, RAID 1 needs an even width, and RAID 3 or 5 needs at least 3
    // drives. Any other level returns false.
    boolean isDrivesPerGroupsValid = false;
    
    switch (m_RaidLevel.getValue())
    {
      case 0:
        isDrivesPerGroupsValid = true;
      break;
    
      case 1:  
        if ( (m_DrivesPerVolumeGroup % RAID_LEVEL_1_DIVISOR) == 0 )
        {
          isDrivesPerGroupsValid = true;
        }
      break;
    
      case 5:
      case 3:
        if (m_DrivesPerVolumeGroup >= RAID_5_3_MINIMUM_DRIVES )
        {
          isDrivesPerGroupsValid = true;
        }
      break;
    
      default:
        break;
    }
    
    return isDrivesPerGroupsValid;
  }// end boolean isDrivesPerGroupsValid()

  private void setTemplateRaidLevel()
  {
      // Copies the level into the template as a new RAIDLevel; an unrecognised level leaves the
      // template's level unset.
      switch (m_RaidLevel.getValue())
      {
        case 0:
          m_AutoConfigTemplate.setRaidLevel(new RAIDLevel(0));
          break;
        case 1:
          m_AutoConfigTemplate.setRaidLevel(new RAIDLevel(1));
          break;
        case 3:
          m_AutoConfigTemplate.setRaidLevel(new RAIDLevel(3));
          break;
        case 5:
          m_AutoConfigTemplate.setRaidLevel(new RAIDLevel(5));
          break;
        default:
          break;
      }
      
      // Hot-spare-only templates get no segment size or read-ahead.
      if (!m_IsThisHotSpareOnly)
      {
        if (m_RaidLevel.getValue() == 3)
        {
          setTemplateSegmentAndReadAhead(true);
        }
        else
        {
          setTemplateSegmentAndReadAhead(false);
        }
      }
      
      return;
  }
  
  private void setTemplateSegmentAndReadAhead(boolean raid3)
  {
    // Scales the field in place, so this must run only once per request; calling it again would
    // multiply by 1024 a second time.
    if (m_SegmentSize!= 0)
    {
      m_SegmentSize *= SEGMENT_SIZE_MULTIPLIER;
    }
    else
    {
      if (raid3)
      {
        m_SegmentSize = MULTIMEDIA_DEFAULT * SEGMENT_SIZE_MULTIPLIER;
      }
      else
      {
        m_SegmentSize = FILE_SYSTEM_DEFAULT *SEGMENT_SIZE_MULTIPLIER;
      }
    }
    
    // Zero means unset: RAID 3 then gets 8, and every other level gets 1.
    if (m_ReadAhead == 0)
    {
      if (raid3)
      {
        m_ReadAhead = MULTIMEDIA_READ_AHEAD_DEFAULT;
      }
      else
      {
        m_ReadAhead = FILE_SYSTEM_READ_AHEAD_DEFAULT;
      }
    }
    
    m_AutoConfigTemplate.setSegmentSize(m_SegmentSize);
    m_AutoConfigTemplate.setReadAhead(m_ReadAhead);
  }
  
  private void traceAllInputValues()
  {
    // Called only when tracing level 15 is on. It reads the template's RAID level and drive type
    // through getValue, so both must already be set on the template.
    Trace.println(15, "Following are SE AutoConfig variable settings");
    
    Trace.println(15, "SE AutoConfig raidLevel: " + m_RaidLevel.getValue());
    Trace.println(15, "SE AutoConfig driveType: " + m_DriveType);
    Trace.println(15, "SE AutoConfig volGroupWidth: " + m_DrivesPerVolumeGroup);
    Trace.println(15, "SE AutoConfig volsPerGroup: " + m_EqualSizedVolumes);
    Trace.println(15, "SE AutoConfig numberHotSpares: " + m_HotSpareDrives);
    Trace.println(15, "SE AutoConfig segmentSize: " + m_SegmentSize);
    Trace.println(15, "SE AutoConfig readAhead: " + m_ReadAhead);        
    Trace.println(15, "SE AutoConfig unassignedDrives: " + m_NumberUnassignedDrives);
    
    Trace.println(15, "Following are SE AutoConfig template settings");
    
    Trace.println(15, "SE AutoConfig Template raidLevel: " + m_AutoConfigTemplate.getRaidLevel().getValue());
    Trace.println(15, "SE AutoConfig Template driveType: " + m_AutoConfigTemplate.getPhyDriveType().getValue());
    Trace.println(15, "SE AutoConfig Template volGroupWidth: " + m_AutoConfigTemplate.getVolumeGroupWidth());
    Trace.println(15, "SE AutoConfig Template volsPerGroup: " + m_AutoConfigTemplate.getVolumesPerGroup());
    Trace.println(15, "SE AutoConfig Template numberHotSpares: " + m_AutoConfigTemplate.getNumberHotSpares());
    Trace.println(15, "SE AutoConfig Template segmentSize: " + m_AutoConfigTemplate.getSegmentSize());
    Trace.println(15, "SE AutoConfig Template readAhead: " + m_AutoConfigTemplate.getReadAhead());
    Trace.println(15, "SE AutoConfig Template unassignedDrives: " + m_AutoConfigTemplate.getNumberUnassignedDrives());
    
    Trace.println(15, "SE AutoConfig following is general info");
    Trace.println(15, "SE AutoConfig availableFibreDrives: " + m_AvailableFibreDrives);
    Trace.println(15, "SE AutoConfig availableSATADrives: " + m_AvailableSATADrives);    
    Trace.println(15, "SE AutoConfig availablePATADrives: " + m_AvailablePATADrives);
    Trace.println(15, "SE AutoConfig availableDrives: " + m_NumberOfAvailableDrives);
    Trace.println(15, "SE AutoConfig allocatedDrives: " + m_NumberOfAllocatedDrives);
  }// end private void traceAllInputValues()
  
}//end class AutoConfig
