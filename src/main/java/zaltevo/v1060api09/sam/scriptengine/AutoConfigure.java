/*
 * Turns a script command's configuration attributes into storage auto-configuration
 * recommendations for one array. The constructor groups the supplied candidates by physical drive
 * type. buildCandidates parses the attributes into fields and, depending on which layout
 * attributes were given, returns one of three results: a default pick per drive type, one
 * validated custom candidate, or a newly built hot-spare-only candidate. getCustomizedTemplateList
 * instead builds fresh templates, either one per supported RAID level or one for a requested
 * level, and counts unassigned drives from live drive information. Both public methods call
 * parseArguments first; the private getters then check the parsed values against array features
 * and drives, throwing AutoConfigureException, often with the parser's current line in the
 * message.
 */
package zaltevo.v1060api09.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.DriveInfo;
import zaltevo.v1060api09.sam.jal.FeatureView;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1060api09.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1060api09.sam.util.SamUtilities;
import zaltevo.v1060api09.sam.volume.VolumeUtils;
import zaltevo.v1060api09.symbol.AutoConfigCandidate;
import zaltevo.v1060api09.symbol.AutoConfigSummary;
import zaltevo.v1060api09.symbol.AutoConfigTemplate;
import zaltevo.v1060api09.symbol.DriveMediaType;
import zaltevo.v1060api09.symbol.FeatureParams;
import zaltevo.v1060api09.symbol.PhysicalDriveType;
import zaltevo.v1060api09.symbol.RAIDLevel;
import zaltevo.v1060api09.symbol.SecurityType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Holds one parsed attribute set in its fields plus the candidates grouped by drive type. Fields
 * are never reset between calls, so a value parsed by an earlier public call stays in force unless
 * a later attribute list sets it again.
 */
public class AutoConfigure 
{
    /**
     * Used as the default group width for RAID 0 templates; RAID 0 itself accepts any width in
     * isDrivesPerGroupValid.
     */
    private static final int RAID_LEVEL_0_MINIMUM_DRIVES = 1;
    /**
     * A RAID 1 width must be a multiple of this value, and it is also the default RAID 1 template
     * width (width 4 passes, width 3 fails).
     */
    private static final int RAID_LEVEL_1_DIVISOR        = 2;
    /**
     * Minimum and default width for RAID 5 and RAID 3.
     */
    private static final int RAID_5_3_MINIMUM_DRIVES     = 3;
    /**
     * Minimum and default width for RAID 6; getVolumeGroupWidth also uses it as the default width
     * for any unlisted RAID level.
     */
    private static final int RAID_6_MINIMUM_DRIVES       = 5;
    /**
     * The segment size attribute is scaled by this factor when parsed, so a script value of 128 is
     * stored as 131072.
     */
    private static final int SEGMENT_SIZE_MULTIPLIER     = 1024;
    private StorageArrayFacade      m_SAFacade = null;
    private ScriptParser            m_Parser = null;
    /**
     * Set by whichever builder buildCandidates runs and then returned; it stays null until a
     * builder succeeds.
     */
    private AutoConfigCandidate[]   m_ReturnCandidates = null;
    /**
     * One entry per distinct drive type, filled once in the constructor in order of first
     * appearance.
     */
    private List<DriveTypeCandidates> m_DriveTypeCandidates = null;
    /**
     * Null means no drive type was requested; getDriveType and getDriveTypeForCustomTemplate then
     * pick one from the drives or candidate groups.
     */
    private PhysicalDriveType       m_DriveType = null;
    /**
     * Null means no RAID level was requested, which getRaidLevel reports as -1.
     */
    private RAIDLevel               m_RaidLevel = null;
    /**
     * Null means no security type was requested, which getSecurityType reports as 1 (none).
     */
    private SecurityType            m_SecurityType = null;                               
    /**
     * Starts at 0; getDriveMediaType treats any value other than 2 or 3 as unspecified and derives
     * the type from the drives.
     */
    private DriveMediaType          m_DriveMediaType = new DriveMediaType(0);
    /**
     * Zero means not given; buildCandidates tests this and the next four counts for zero to choose
     * its path.
     */
    private int                     m_VolumeGroupCount = 0;
    private int                     m_VolumeGroupWidth = 0;
    private int                     m_VolumesPerGroupCount = 0;
    private int                     m_HotSpareCount = 0;
    private int                     m_SegmentSize = 0;
    /**
     * Null means no preference, which is distinct from an explicit false that turns read prefetch
     * off.
     */
    private Boolean                 m_CacheReadPrefetch = null;
    /**
     * Trace labels indexed directly by the security type value, so index 1 is "none", 2 "capable"
     * and 3 "enabled".
     */
    static private final String[] SECURITY_TYPES =
    {
        "inv",
        "none",
        "capable",  
        "enabled",  
    };

    /**
     * The candidates array is iterated by length, so it must not be null; an empty array leaves no
     * groups and makes buildCandidates fail.
     */
    public AutoConfigure(StorageArrayFacade saFacade,ScriptParser parser,AutoConfigCandidate[] candidates)
    {
        m_SAFacade = saFacade;
        m_Parser = parser;
        m_ReturnCandidates = null;
        // The list must exist before buildDriveTypeCandidates adds groups to it.
        m_DriveTypeCandidates = new ArrayList<>();
        // Traces the candidates exactly as received, before they are grouped by drive type.
        traceAutoConfigCandidates("received",candidates);
        buildDriveTypeCandidates(candidates);
    }
    // main entry for getting recommendations
    public AutoConfigCandidate[] buildCandidates(Vector attributes) throws AutoConfigureException
    {
        // Fields are filled first because every branch below tests them. Example: an attribute
        // list with only a hot spare count of 2 leaves all other layout values at zero or null and
        // leads to buildHotSpareCandidate.
        parseArguments(attributes);
        // No candidates means no drives are available for configuration
        if (m_DriveTypeCandidates.isEmpty())
        {
            // This is the only failure raised with code 2; the other failures here use code 4.
            String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILBLE"),
                                                new Object[] { new Integer(m_Parser.getLine()) } );
            throw new AutoConfigureException(2,msg);
        }
        // No layout parameters given -- use the default candidates
        if ((m_VolumeGroupWidth == 0) && (m_VolumeGroupCount == 0) && (m_VolumesPerGroupCount == 0) && 
            (m_HotSpareCount == 0) && (m_SegmentSize == 0) && (m_CacheReadPrefetch == null)) 
        {
            // Even without layout attributes, a requested drive type, RAID level and security type
            // still filter the default selection.
            selectDefaultCandidates();
        }
        else if ((m_VolumeGroupWidth == 0) && (m_VolumeGroupCount == 0) && (m_VolumesPerGroupCount == 0) && 
                 (m_SegmentSize == 0) && (m_CacheReadPrefetch == null)) 
        {
            // Reaching this block means width, group count, volumes per group, segment size and
            // prefetch are all unset, so the requested hot spare count is the only layout value
            // that was given.
            if ((m_VolumeGroupWidth == 0) &&
                (m_VolumeGroupCount == 0) &&
                (m_VolumesPerGroupCount == 0) && 
                (m_HotSpareCount != 0)) 
            {
                 buildHotSpareCandidate();
            }
            else if ((m_VolumeGroupWidth == 0) &&
                     (m_HotSpareCount != 0)) 
            {
                 throw new AutoConfigureException(4,
                                                     Resource.getString("SE_AUTOCONFIG_HOTSPARE_ONLY_ERROR"));
            }
            else 
            {
                throw new AutoConfigureException(4,
                                                 Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED"));
            }
        }
        else 
        {
            // Any layout value other than a lone hot spare count leads here, where the requested
            // values are checked against a selected candidate.
            buildCustomCandidate();
        }
        // Each builder either sets this field or throws, so a normal return is never null.
        return(m_ReturnCandidates);
    } // buildCandidates

    /**
     * Builds new templates from the parsed attributes instead of choosing among the constructor's
     * candidates.
     */
    public AutoConfigTemplate[] getCustomizedTemplateList(Vector attributes) throws AutoConfigureException
    {
        AutoConfigTemplate[]        autoConfigTemplates = null;
        AutoConfigTemplate[]        ret = null;
        // Parse the raid level attribute, if set
        parseArguments(attributes);
        // If DriveType is not set and there is a possibility of more than one type of drive it is an error
        if (m_DriveType == null && isMixedDriveTypeAvailable())
        {
            // Raised when no drive type was requested and the drives report more than one physical
            // type, because every template needs one drive type.
            String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_REQUIRED"),
                                                new Object [] { new Integer(m_Parser.getLine()) });
            throw new AutoConfigureException(4, msg);
        }
        // Generate the templates based on the attributes passed in.
        RAIDLevel raidLevels[] = m_SAFacade.getStorageArrayInfo().getSupportedRAIDLevels();
        if ( m_RaidLevel != null)
            autoConfigTemplates = new AutoConfigTemplate[1];
        else
            autoConfigTemplates = new AutoConfigTemplate[raidLevels.length];
        // Fills the array allocated above and returns the same array.
        ret = updateCustomAutoConfigTemplate(autoConfigTemplates, raidLevels);
        return ret;
    } // getCustomizedTemplateList

    // If the user has not specified a particular RAID level, then we will customize the 
    // template for all the RAID levels supported by the array.
    // If the user has specified a RAID level, we customize the template for that 
    // particular RAID level only.
    private AutoConfigTemplate[] updateCustomAutoConfigTemplate(AutoConfigTemplate[] autoConfigTemplates, RAIDLevel[] raidLevels) 
        throws AutoConfigureException
    {        
        // Every shared value is computed once before the loop, so a failed validation for the RAID
        // 6 feature, the security type, volumes per group or the media type throws before any
        // template is filled.
        int raidLevel = getRaidLevel();
        int iVolGrpWidth = 0;
        int volumesPerGroup = getVolumesPerGroupCount();
        int volumeGroupSecurityType = getSecurityType();
        int segmentSize = 0;
        // When no drive type was requested this is the first drive's type other than 7; it is not
        // checked against the candidate groups.
        int phyDriveType = getDriveTypeForCustomTemplate();
        int driveMediaType = getDriveMediaType();
        int numberUnassignedDrives = 0;
        // 1 unless prefetch was explicitly turned off.
        int readAhead = getCacheReadForCustomTemplate();
        int i = 0;
        for ( i = 0;i < autoConfigTemplates.length;i++) 
        {
            autoConfigTemplates[i] = new AutoConfigTemplate();
            // With a requested level the array has one slot; otherwise slot i takes the i-th
            // supported level.
            if (m_RaidLevel != null)
                autoConfigTemplates[i].setRaidLevel(new RAIDLevel(raidLevel));
            else
                autoConfigTemplates[i].setRaidLevel(raidLevels[i]);
            autoConfigTemplates[i].setNumberHotSpares(m_HotSpareCount);
            autoConfigTemplates[i].setVolumeGroupSecurityType(new SecurityType(volumeGroupSecurityType));
            autoConfigTemplates[i].setPhyDriveType(new PhysicalDriveType(phyDriveType));
            // A requested segment size applies to every template; otherwise each RAID level gets
            // its own size from VolumeUtils.
            segmentSize = getSegmentSizeForCustomTemplate(autoConfigTemplates[i].getRaidLevel());
            autoConfigTemplates[i].setSegmentSize(segmentSize);
            // Throws when a requested width does not suit this template's RAID level; otherwise
            // uses the requested width or the level's minimum.
            iVolGrpWidth = getVolumeGroupWidth(autoConfigTemplates[i].getRaidLevel());
            autoConfigTemplates[i].setVolumeGroupWidth(iVolGrpWidth);
            autoConfigTemplates[i].setVolumesPerGroup(volumesPerGroup);
            autoConfigTemplates[i].setReadAhead(readAhead);
            autoConfigTemplates[i].setDriveMediaType(new DriveMediaType(driveMediaType));
            // Counts drives left over after this template's groups and spares. The width differs
            // per RAID level, so the count can differ between templates.
            numberUnassignedDrives = calculateUnassignedDrives(driveMediaType, phyDriveType, volumeGroupSecurityType, iVolGrpWidth);
            autoConfigTemplates[i].setNumberUnassignedDrives(numberUnassignedDrives);
        }
        return autoConfigTemplates;
    } // updateCustomAutoConfigTemplate
    
    // Calculate the number of unassigned drives
    private int calculateUnassignedDrives(int driveMediaType, int driveType, int volumeGroupSecurityType, 
                                          int columnsPerGroup) throws AutoConfigureException
    {
        // Computes, from the current drive information, how many free drives of the given media
        // and physical type remain after the requested groups and spares are taken.
        int numUnassignedDrives = 0;
        int availableDrives = 0; 
        int neededDrives = 0;
        DriveInfo[] driveInfoEnum = m_SAFacade.getStorageArrayInfo().getDriveInfos();
        // The capacity list is rebuilt from fresh drive information on every call.
        UnconfiguredCapacityList unconfiguredCapacityList = new UnconfiguredCapacityList(driveInfoEnum);
        // Returns existing UnconfiguredCapacity
        UnconfiguredCapacity freeDrivesCapacity =
            unconfiguredCapacityList.getUnconfiguredCapacity(driveMediaType, driveType);        
        // Null means there is no free capacity for this media type and drive type pair.
        if (freeDrivesCapacity == null) {
            String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"),
                                            new Object [] { new Integer(m_Parser.getLine()) });
            throw new AutoConfigureException(4, msg);
        }
        else 
        {
            // Security none may use both non-FDE drives and FDE-capable drives that are not
            // enabled.
            if (volumeGroupSecurityType == 1) // none
            {
                availableDrives = freeDrivesCapacity.getFreeNonFDEDriveCount() +
                                  freeDrivesCapacity.getFreeFDECapableNotEnabledDriveCount();
            }
            else if(volumeGroupSecurityType == 2) // capable
            {
                // Security capable counts only FDE-capable drives that are not yet enabled.
                availableDrives = freeDrivesCapacity.getFreeFDECapableNotEnabledDriveCount();
            } 
            else // enabled and any other value
            {
                // Security enabled, and any other value, counts FDE-capable drives whether or not
                // they are enabled.
                availableDrives = freeDrivesCapacity.getFreeFDECapableNotEnabledDriveCount() +
                                    freeDrivesCapacity.getFreeFDEEnabledDriveCount();
            }
            if (availableDrives == 0) 
            {
                String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"),
                                                new Object [] { new Integer(m_Parser.getLine()) } );
                throw new AutoConfigureException(4, msg);
            } // if available drives is 0
            // Example: width 3, group count 2 and 1 spare need 7 drives, leaving 3 of 10
            // unassigned. If the width or the group count is 0, all available drives count as
            // needed, so the result is 0.
            if ((columnsPerGroup != 0) && (m_VolumeGroupCount != 0)) 
                neededDrives = columnsPerGroup * m_VolumeGroupCount + m_HotSpareCount;
            else 
                neededDrives = availableDrives;
        }
        if (neededDrives > availableDrives) 
        {
        	// The message arguments are, in order, the needed count, the script line and the
        	// available count.
        	String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"),
                        new Object [] {Integer.toString(neededDrives), new Integer(m_Parser.getLine()), 
                            Integer.toString(availableDrives) });
            throw new AutoConfigureException(4, msg);
        }
        else 
        {
            numUnassignedDrives = availableDrives - neededDrives;
        }
        return (numUnassignedDrives);
    } // calculateUnassignedDrives
    
    /**
     * Parse optional arguments: driveType, driveMediaType, raidLevel, securityType, segmentSize,
     * volGroupWidth, volGroupCount, volumesPerGroup, hotSpare, cacheReadPrefetch
     */
    private void parseArguments(Vector<?> attributes)
    {        
        // Each element must be the Attribute subclass that its type code is cast to. Only fields
        // whose attribute appears are overwritten, and a repeated attribute keeps its last value.
        for (int paramCount = 0; paramCount < attributes.size(); paramCount++)
        {            
            Attribute attribute = (Attribute)attributes.get(paramCount);
            switch (attribute.getAttributeType())
            {
              case 102: // drive type
              {  
                IntegerAttributeValuePair driveTypeIntAVP = (IntegerAttributeValuePair)attribute;
                m_DriveType = new PhysicalDriveType(driveTypeIntAVP.getValue());
                break;
              }
              case 216: // drive media type
              {
                IntegerAttributeValuePair driveMediaTypeIntAVP = (IntegerAttributeValuePair)attribute;
                m_DriveMediaType = new DriveMediaType(driveMediaTypeIntAVP.getValue());             
                break;
              }
              case 26: // RAID level
                // Stored as given; a RAID 6 request is only checked against the array's feature
                // when getRaidLevel runs.
                m_RaidLevel = ExecutorUtils.getRaidLevel(((IntegerAttributeValuePair) attribute).getValue());
                break;
              case 214: // security type
              {
                IntegerAttributeValuePair securityTypeIntAVP = (IntegerAttributeValuePair)attribute;
                m_SecurityType = new SecurityType(securityTypeIntAVP.getValue()); 
                break;
              }
              case 124: // volumes per group
                m_VolumesPerGroupCount = ((IntegerAttributeValuePair) attribute).getValue();
                break;
              case 106: // hot spare count
                m_HotSpareCount = ((IntegerAttributeValuePair) attribute).getValue();
                break;
              case 14: // segment size
                // Example: a script value of 64 is stored as 65536; 0 stays 0 and so still reads
                // as not given.
                m_SegmentSize = ((IntegerAttributeValuePair) attribute).getValue() * SEGMENT_SIZE_MULTIPLIER;
                break;
              case 103: // volume group width
                m_VolumeGroupWidth = ((IntegerAttributeValuePair) attribute).getValue();
                break;
              case 104: // volume group count
                m_VolumeGroupCount = ((IntegerAttributeValuePair) attribute).getValue();
                break;
              case 27: // cache read prefetch
              {
                  BooleanAttributeValuePair booleanAVP = (BooleanAttributeValuePair) attribute;
                  // Boxed so that null can keep meaning that no preference was given.
                  m_CacheReadPrefetch = new Boolean(booleanAVP.getValue());
                  break;    
              }
              default:              
                // Unknown attribute types are traced as a warning and skipped, so parsing
                // continues with the next attribute.
                Trace.println(15, Level.WARNING,  
                    "SE AutoConfigure: Invalid configuration parameter attribute: " + attribute.getAttributeType());                
                break;
            }
        } // for
    } // parseArguments 
    
    // Get first match for selected drive type, RaidLevel and security type
    private void selectDefaultCandidates() throws AutoConfigureException
    {
        // Collects at most one candidate per drive type group and saves them as the result.
        List candidateList = new ArrayList();
        // With defaults allowed this returns 0 when several drive types exist and none was
        // requested, instead of throwing.
        int driveType = getDriveType(true);
        int raidLevel = getRaidLevel();
        int securityType = getSecurityType();
        // Drive type 0 means unspecified, so every group contributes its best match and several
        // candidates can be returned.
        if (driveType == 0) 
        {
            // If drive type is not specified, we might be returning more than one
            // candidate.
            for (int i = 0; i < m_DriveTypeCandidates.size(); i++) 
            {
                DriveTypeCandidates driveTypeCandidates = (DriveTypeCandidates)m_DriveTypeCandidates.get(i);
                AutoConfigCandidate autoConfigCandidate = 
                    driveTypeCandidates.selectCandidate(raidLevel,securityType);
                if (autoConfigCandidate != null)
                    candidateList.add(autoConfigCandidate);
            } // looping through drive types
        } // if drive type not specified
        else 
        {
            // getDriveType has already thrown for a requested type without a group, so null here
            // is only a fallback check.
            DriveTypeCandidates driveTypeCandidates = getDriveTypeCandidates(driveType);
            if (driveTypeCandidates != null) 
            {
                AutoConfigCandidate autoConfigCandidate = 
                    driveTypeCandidates.selectCandidate(raidLevel, securityType);
                if (autoConfigCandidate != null)
                    candidateList.add(autoConfigCandidate);
            } // if valid for drive type
        } // else not default drive type
        // Raised when no group holds a valid candidate that matches the security type and any
        // requested RAID level.
        if (candidateList.isEmpty()) 
        {
            String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_NO_CANDIDATES"),
                                                new Object [] { new Integer(m_Parser.getLine()) } );
            throw new AutoConfigureException(4, msg);
        }
        // Save the return candidate list.
        m_ReturnCandidates = new AutoConfigCandidate[candidateList.size()];
        candidateList.toArray(m_ReturnCandidates);
        // Traces the final selection before it is returned through buildCandidates.
        traceAutoConfigCandidates ("selected",m_ReturnCandidates);
    } // selectDefaultCandidates

    /**
     * Selects one candidate for the chosen drive type, checks the requested layout against that
     * candidate's drive totals and the array's limits, and returns it as the only result.
     */
    private void buildCustomCandidate() throws AutoConfigureException
    {
        // Without defaults this throws when several drive types exist and none was requested.
        int driveType = getDriveType(false);
        int raidLevel = getRaidLevel();
        int securityType = getSecurityType();
        int totalUsedCount = 0;
        int totalAvailableCount = 0;
        DriveTypeCandidates driveTypeCandidates = getDriveTypeCandidates(driveType);
        if (driveTypeCandidates == null) 
        {
            String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILBLE"),
                                            new Object [] { new Integer(m_Parser.getLine()) });
            throw new AutoConfigureException(4, msg);        
        }
        // With no RAID level requested (-1), the candidate with the highest RAID level for the
        // security type is chosen.
        AutoConfigCandidate autoConfigCandidate = driveTypeCandidates.selectCandidate(raidLevel,securityType);
        if (autoConfigCandidate == null) 
        {
            String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_CONFIG_UNAVAILABLE"),
                                                new Object [] { new Integer(m_Parser.getLine()) } );
            throw new AutoConfigureException(4, msg);
        }
        AutoConfigTemplate autoConfigTemplate = autoConfigCandidate.getAutoConfigTemplate();
        AutoConfigSummary autoConfigSummary = autoConfigCandidate.getAutoConfigSummary();
        // Sanity check the user specified parameters against the selected template
        totalUsedCount = m_VolumeGroupCount * m_VolumeGroupWidth + m_HotSpareCount;
        // Counts every drive the candidate places or leaves free. Example: 2 unassigned + 3 groups
        // × width 4 + 1 spare = 15.
        totalAvailableCount = 
           autoConfigSummary.getUnassignedCount() + 
           autoConfigSummary.getTotalVolumeGroups() * autoConfigTemplate.getVolumeGroupWidth() + 
           autoConfigSummary.getHotSpareCount();
        if (totalAvailableCount == 0) 
        {
            String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"),
                                            new Object [] { new Integer(m_Parser.getLine()) } );
            throw new AutoConfigureException(4, msg);        
        }
        // The message arguments are, in order, the requested count, the script line and the
        // available count.
        if (totalUsedCount > totalAvailableCount) 
        {
           String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"),
                   new Object [] { Integer.toString(totalUsedCount), new Integer(m_Parser.getLine()), Integer.toString(totalAvailableCount) });
                throw new AutoConfigureException(4, msg);        
        } 
        // Checks the group count by itself, since with width 0 the used total above ignores the
        // groups.
        if (m_VolumeGroupCount > totalAvailableCount) 
        {
           String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_GROUP_COUNT"),
                   new Object [] { Integer.toString(m_VolumeGroupCount), new Integer(m_Parser.getLine()), Integer.toString(totalAvailableCount) });
            throw new AutoConfigureException(4, msg);                
        }
        FeatureParams featureParams = m_SAFacade.getStorageArrayInfo().getFeatureParameters();   
       
        // Same limit that getVolumesPerGroupCount applies to custom templates.
        if (m_VolumesPerGroupCount > featureParams.getMaxVolumesPerGroup()) 
        {
            String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_PER_GROUP"),
                                            new Object [] { Integer.toString(m_VolumesPerGroupCount), 
                                            new Integer(m_Parser.getLine()),
                                            Integer.toString(featureParams.getMaxVolumesPerGroup()) } );
            throw new AutoConfigureException(4, msg);                        
        } 
        if (m_VolumeGroupWidth != 0) 
        {
            // The requested width must suit the RAID level of the selected template
            if (!isDrivesPerGroupValid(autoConfigTemplate.getRaidLevel().getValue(), m_VolumeGroupWidth)) 
            {
                String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_PER_GROUP"),
                                                Integer.toString(m_VolumeGroupWidth), new Integer(m_Parser.getLine()));
                throw new AutoConfigureException(4, msg);        
            }
        } 
        if (m_VolumeGroupCount != 0) 
        {
           // Of the requested values, only the group count is written into the returned candidate.
           autoConfigSummary.setTotalVolumeGroups(m_VolumeGroupCount);
        }   
        m_ReturnCandidates = new AutoConfigCandidate[1];
        m_ReturnCandidates[0] = autoConfigCandidate;
        traceAutoConfigCandidates("custom",m_ReturnCandidates);
    } // buildCustomCandidate
    
    /**
     * Builds a hot-spare-only candidate when only the hot spare count is specified.
     */
    private void buildHotSpareCandidate() throws AutoConfigureException
    {
        // Without defaults this throws when several drive types exist and none was requested.
        int driveType = getDriveType(false);
        int raidLevel = getRaidLevel();
        int securityType = getSecurityType();
        DriveTypeCandidates driveTypeCandidates = getDriveTypeCandidates(driveType);
        if (driveTypeCandidates == null) 
        {
            String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILBLE"),
                                            new Object [] { new Integer(m_Parser.getLine()) });
            throw new AutoConfigureException(4, msg);        
        }
        int securitySelection = securityType;
        // "enabled" is looked up as "capable"
        if (securitySelection == 3)
            securitySelection = 2;        
        // -1 selects the candidate with the highest RAID level among the valid ones for the
        // security selection.
        AutoConfigCandidate autoConfigCandidate = driveTypeCandidates.selectCandidate(-1,securitySelection);
        if (autoConfigCandidate == null) 
        {
            String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_CONFIG_UNAVAILABLE"),
                                            new Object [] { new Integer(m_Parser.getLine()) });
            throw new AutoConfigureException(4, msg);  
        }
        AutoConfigTemplate autoConfigTemplate = autoConfigCandidate.getAutoConfigTemplate();
        AutoConfigSummary autoConfigSummary = autoConfigCandidate.getAutoConfigSummary();
        // When no RAID level was requested, the new template takes the selected candidate's level.
        if (raidLevel == -1)
            raidLevel = autoConfigTemplate.getRaidLevel().getValue();
        // Sanity check the user specified parameters against the selected template
        int numberAvailable = autoConfigSummary.getUnassignedCount() + 
                              autoConfigSummary.getTotalVolumeGroups() * autoConfigTemplate.getVolumeGroupWidth() + 
                              autoConfigSummary.getHotSpareCount();
        // Zero means the selected candidate places no drives and leaves none unassigned.
        if (numberAvailable == 0) 
        {
            String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"),
                                            new Object [] { new Integer(m_Parser.getLine()) } );
            throw new AutoConfigureException(4, msg);        
        }
        // Example: 3 spares requested against 2 available drives fails, with the message naming 3,
        // the script line and 2.
        if (m_HotSpareCount > numberAvailable) 
        {
            String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"),
                                            new Object [] { Integer.toString(m_HotSpareCount), new Integer(m_Parser.getLine()), 
                                            Integer.toString(numberAvailable)} );
            throw new AutoConfigureException(4, msg);        
        }     
        // The default constructor must provide non-null template, summary and nested type objects,
        // because the steps below change them through setValue.
        AutoConfigCandidate hotSparesOnlyAutoConfigCandidate = new AutoConfigCandidate();
        AutoConfigTemplate hotSparesOnlyAutoConfigTemplate = hotSparesOnlyAutoConfigCandidate.getAutoConfigTemplate();
        AutoConfigSummary hotSparesOnlyAutoConfigSummary = hotSparesOnlyAutoConfigCandidate.getAutoConfigSummary();
        // Copies the drive type of the matched candidate, so a type 2 request served by a type 5
        // group yields type 5.
        hotSparesOnlyAutoConfigTemplate.getPhyDriveType().setValue(autoConfigTemplate.getPhyDriveType().getValue());
        hotSparesOnlyAutoConfigTemplate.getRaidLevel().setValue(raidLevel);
        hotSparesOnlyAutoConfigTemplate.setVolumeGroupWidth(0);
        hotSparesOnlyAutoConfigTemplate.setVolumesPerGroup(0);
        hotSparesOnlyAutoConfigTemplate.setNumberHotSpares(m_HotSpareCount);
        hotSparesOnlyAutoConfigTemplate.setNumberUnassignedDrives(0);
        hotSparesOnlyAutoConfigTemplate.setSegmentSize(0);
        hotSparesOnlyAutoConfigTemplate.setReadAhead(0);
        // Stores the requested security value, so "enabled" stays 3 here even though the lookup
        // used 2.
        hotSparesOnlyAutoConfigTemplate.getVolumeGroupSecurityType().setValue(securityType);
        // The summary is zeroed, so only the template's spare count describes what to configure.
        hotSparesOnlyAutoConfigSummary.setTotalVolumeGroups(0);
        hotSparesOnlyAutoConfigSummary.setHotSpareCount(0);
        hotSparesOnlyAutoConfigSummary.setUnassignedCount(0);
        m_ReturnCandidates = new AutoConfigCandidate[1];
        m_ReturnCandidates[0] = hotSparesOnlyAutoConfigCandidate;
        traceAutoConfigCandidates("hotspare",m_ReturnCandidates);
    } // buildHotSpareCandidate
    
    /**
     * Returns 0 if drive type is not specified and defaults
     * are allowed. Throws an AutoConfigureException for any error condition.
     */
    private int getDriveType(boolean defaultsAllowed) throws AutoConfigureException
    {
        // 0 is the unspecified value and is returned only when defaults are allowed and there is
        // not exactly one group.
        int driveType = 0;
        if (m_DriveType == null)
        {
            // With exactly one group its type is used even when defaults are allowed, so the
            // caller receives a real type.
            if (m_DriveTypeCandidates.size() == 1) 
            {
                // There is only one type available -> it is OK to choose it
               DriveTypeCandidates driveTypeCandidates = m_DriveTypeCandidates.get(0);
               driveType = driveTypeCandidates.getDriveType();
            }
            else if (! defaultsAllowed) 
            {
                String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_REQUIRED"),new Object [] { new Integer(m_Parser.getLine()) });
                throw new AutoConfigureException(4,msg);
            }
        }
        else 
        {
            driveType = m_DriveType.getValue();
            // Also succeeds for type 2 when only a type 5 group exists, because of the matching
            // rule in getDriveTypeCandidates.
            if (getDriveTypeCandidates(driveType) == null)
            {
                String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"),
                                SamUtilities.driveTypeValueToString(driveType), new Integer(m_Parser.getLine()) );
                throw new AutoConfigureException(4,msg);            
            }
        }
        return driveType;
    } // getDriveType
    
    /**
     * Validate requested RAID level.
     * Returns -1 (unspecified RAID level) directly, if it was not specified.
     */
    private int getRaidLevel() throws AutoConfigureException
    {
        // -1 is the shared marker for "any RAID level" that selectCandidate understands.
        int raidLevelVal = -1; // unspecified by default
        if (m_RaidLevel != null) 
        {
            raidLevelVal  = m_RaidLevel.getValue();
            // Only RAID 6 is checked here: feature view 18 must exist and be enabled. Other levels
            // are not checked against the supported list.
            if (raidLevelVal == 6) 
            {
                FeatureView rAIDLevelSix = m_SAFacade.getStorageArrayInfo().getFeatureView(18);
                // Check the feature ID and see if present
                if (rAIDLevelSix == null || !rAIDLevelSix.isEnabled()) 
                {
                    throw new AutoConfigureException(4,Resource.getString("SE_RAID_LEVEL_6_NOT_ENABLED"));                   
                }
            }
        }
        return raidLevelVal;
    } // getRaidLevel
    
    /**
     * Validate requested Security type.
     * Returns 1 (none) directly, if it was not specified.
     */
    private int getSecurityType() throws AutoConfigureException
    {
        int securityType = 1; // unspecified by default
        if (m_SecurityType != null)
        {
            securityType  = m_SecurityType.getValue();
            // Value 1 needs no checks. Any other value, including 2 and unknown values, requires
            // at least one FDE-capable drive; value 3 also needs feature view 21 enabled and a set
            // security lock key.
            if (securityType != 1)
            {
                if (securityType == 3) 
                {
                    FeatureView secure = m_SAFacade.getStorageArrayInfo().getFeatureView(21);
                    // Check the feature ID and see if present
                    if (secure == null || !secure.isEnabled()) 
                    {
                        throw new AutoConfigureException(4,Resource.getString("SE_SECURE_VOLUME_NOT_ENABLED"));                   
                    }
                }
                // See if there are any FDE capable drives
                boolean hasDriveSecurityCapable = false;
                DriveInfo[] drives = m_SAFacade.getStorageArrayInfo().getDriveInfos();
                // Stops at the first FDE-capable drive, since one is enough.
                for (int i = 0; i < drives.length; i++)
                {
                    if (drives[i].getFdeCapable()) 
                    {
                        hasDriveSecurityCapable = true;
                        break;
                    }
                }
                if (! hasDriveSecurityCapable)
                {
                    throw new AutoConfigureException(4,Resource.getString("SE_NO_SECURITY_CAPABLE_DRIVES"));                    
                }
                // If security type is enabled, then the security lock key must be set
                if (securityType == 3)
                {
                    // The feature check above runs first, so an enabled request on an array
                    // without that feature fails there before the key is checked.
                    if (! m_SAFacade.getStorageArrayInfo().getSecurityLockKey())
                    {
                        throw new AutoConfigureException(4,Resource.getString("SE_SECURITY_LOCK_KEY_NOT_SET"));                   
                    }
                }
            }
         }
        return securityType;
    }

    /**
     * Return value in bytes, from the autoConfigTemplate if the user did not specify.
     */
    private int getSegmentSize(AutoConfigTemplate autoConfigTemplate) 
    {
        // Example: with a template value of 65536 and a script segment value of 128, the result is
        // 131072.
        int segmentSize = autoConfigTemplate.getSegmentSize();
        if (m_SegmentSize != 0)
        {
            segmentSize = m_SegmentSize;
        }
        return segmentSize;
    }

    /**
     * If the user did not specify a preference, return the current read prefetch value,
     * otherwise return 1 if read prefetch is desired.
     */
    private int getReadAhead(AutoConfigTemplate autoConfigTemplate) 
    {
        // Example: true keeps a template value of 4 and turns 0 into 1; false always gives 0; no
        // preference keeps the template value.
        int readAhead = autoConfigTemplate.getReadAhead();
        if (m_CacheReadPrefetch != null)
        {
            if (m_CacheReadPrefetch.booleanValue()) 
            {
                if (readAhead == 0)
                    readAhead = 1;
            }
            else 
            {
                readAhead = 0;
            }
        }
        return readAhead;
    }

    private boolean isDrivesPerGroupValid(int raidLevel, int volGroupWidth) 
    {
        // Example: RAID 1 width 3 fails and 4 passes; RAID 5 width 2 fails; RAID 6 width 4 fails.
        // RAID 0 accepts any width, and unlisted levels always fail.
        boolean drivesPerGroupValid = false;
        switch (raidLevel) 
        {
            case 0:
                drivesPerGroupValid = true;
                break;
            case 1:
                 drivesPerGroupValid = ((volGroupWidth % RAID_LEVEL_1_DIVISOR) == 0);
                 break;
            case 5:
            case 3:
                 drivesPerGroupValid = (volGroupWidth >= RAID_5_3_MINIMUM_DRIVES);
                 break;
            case 6:
                 drivesPerGroupValid = (volGroupWidth >= RAID_6_MINIMUM_DRIVES);
                 break;
            default:
                 drivesPerGroupValid = false;
                 break;
        }
        return(drivesPerGroupValid);
    } // isDrivesPerGroupValid
    
    /**
     * Reports whether the drives report more than one physical drive type;
     * getCustomizedTemplateList then requires a drive type to be given.
     */
    private boolean isMixedDriveTypeAvailable()
    {
        boolean bStatus = false;
        // Remains 0 for an empty drive array, so the method returns false.
        int currentType = 0;
        DriveInfo[] drives = m_SAFacade.getStorageArrayInfo().getDriveInfos();
        // The reference type is the first drive type other than type 7, if any.
        for (DriveInfo drive: drives)
        {
            // After this loop the reference is the first type other than 7, or the last drive's
            // type if every drive is type 7.
            currentType = drive.getPhyDriveType().getValue();
            if ( currentType != 7)
                break;
        }
        // Compares every drive, type 7 included, so drive types [7, 3, 3] give reference 3 and
        // count as mixed because of the type 7 drive.
        for (DriveInfo drive: drives)
        {
            if (currentType != drive.getPhyDriveType().getValue())
            {
                bStatus = true;
                break;
            }
        }
        return bStatus;
    }

    private int getDriveTypeForCustomTemplate()
    {
        // 0 if there are no drives and no requested type; if every drive is type 7, the result is
        // 7.
        int driveType = 0;
        
        DriveInfo[] drives = null;
        
        if (m_DriveType == null)
        {
            drives = m_SAFacade.getStorageArrayInfo().getDriveInfos();
            // Return the first drive type other than type 7, if any.
            for (DriveInfo drive: drives)
            {
                driveType = drive.getPhyDriveType().getValue();
                if (driveType != 7)
                    break;
            }
        }
        else 
        {
            driveType = m_DriveType.getValue();
        }
        return driveType;        
    }
    
    private int getSegmentSizeForCustomTemplate(RAIDLevel rRAIDLevel)
    {
        int segmentSize = 0;
        int volumeUsage = 0;
        // A requested size wins; otherwise the size comes from the volume usage that VolumeUtils
        // maps to the RAID level.
        if (m_SegmentSize != 0)
        {
            segmentSize = m_SegmentSize;
        }
        else 
        {
            volumeUsage = VolumeUtils.getVolumeUsageForRAIDLevel(rRAIDLevel.getValue());
            segmentSize = VolumeUtils.getSegmentSizeForVolumeUsage(m_SAFacade, volumeUsage);
        }
        return segmentSize;
    }
    
    private int getCacheReadForCustomTemplate()
    {
        // Unlike getReadAhead, no preference gives 1 here; only an explicit false gives 0.
        int iCacheReadPrefetch = 1;
        if ((m_CacheReadPrefetch != null) && 
         (! m_CacheReadPrefetch.booleanValue()))
            iCacheReadPrefetch = 0;
        return iCacheReadPrefetch;
    }
    
    private int getVolumesPerGroupCount() throws AutoConfigureException
    {
        // Defaults to one volume per group when no count was given.
        int volumesPerGroup = 1;
        FeatureParams featureParams = null;
        if ( m_VolumesPerGroupCount != 0) 
        {
            featureParams = m_SAFacade.getStorageArrayInfo().getFeatureParameters();
            // The limit comes from the array's feature parameters and is read only when a count
            // was requested.
            if (m_VolumesPerGroupCount > featureParams.getMaxVolumesPerGroup()) 
            {
                String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_PER_GROUP"),
                                                Integer.toString(m_VolumesPerGroupCount), 
                                                new Integer(m_Parser.getLine()),
                                                Integer.toString(featureParams.getMaxVolumesPerGroup()));
                throw new AutoConfigureException(4, msg);                        
            }
            else 
            {
                volumesPerGroup = m_VolumesPerGroupCount;
            }
        } // if volumes per volume group count is non-zero
        return volumesPerGroup;
    }
    
    /*
     * If the user specified drive media type 2 or 3, use it.
     * Otherwise all drives must share one media type, which is then returned.
     */
    private int getDriveMediaType() throws AutoConfigureException
    {
        // Only media types 2 and 3 are taken from the attribute; 0 or any other value causes the
        // drives to be inspected.
        int driveMediaType = 0;
        boolean bError = false;
        if ((m_DriveMediaType.getValue() == 2) ||
            (m_DriveMediaType.getValue() == 3))
        {
            // The drive media type is set by the user.
            driveMediaType = m_DriveMediaType.getValue();
        }
        else 
        {
            // The user has not specified a drive media type. If the drives
            // have different media types, return an error.
            DriveInfo[] allDrives = null;
            // Uses getAllDriveInfos, unlike the other methods here, which use getDriveInfos.
            allDrives = m_SAFacade.getStorageArrayInfo().getAllDriveInfos();
            // Needs at least one drive: on an empty array, index 0 throws
            // ArrayIndexOutOfBoundsException.
            DriveInfo drive = allDrives[0];
            for (DriveInfo currentDrive: allDrives)
            {
                // Every drive is compared with the first, so one differing drive is enough to
                // require an explicit media type.
                if (currentDrive.getDriveMediaType().getValue() !=
                      drive.getDriveMediaType().getValue())
                {
                    bError = true;
                    break;
                }
            }
            if (bError)
            {
                String msg = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_SPECIFIED_AUTO_CONFIG"),
                   new Object [] { new Integer(m_Parser.getLine()) });
                throw new AutoConfigureException(4, msg);
            }
            else 
            {
                driveMediaType = drive.getDriveMediaType().getValue();
            }
        }
        return driveMediaType;
    }  

    private int getVolumeGroupWidth(RAIDLevel rRAIDLevel) throws AutoConfigureException 
    {
        int iVolGrpWidth = 0;
        
        // The requested width is used only when a RAID level was also requested. Example: width 6
        // without a level gives a RAID 5 template width 3.
        if ((m_VolumeGroupWidth != 0) && (m_RaidLevel != null))
        {
            // The user has specified a raid level as well. Check if it matches the 
            // drives per group
            if (! isDrivesPerGroupValid(rRAIDLevel.getValue(), m_VolumeGroupWidth)) 
            {
                String msg = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_PER_GROUP"),
                                     Integer.toString(m_VolumeGroupWidth), new Integer(m_Parser.getLine()));
                throw new AutoConfigureException(4, msg);        
            }
            iVolGrpWidth = m_VolumeGroupWidth;
        }
        else
        {
            switch(rRAIDLevel.getValue())
            {
                case 0:
                    iVolGrpWidth = RAID_LEVEL_0_MINIMUM_DRIVES;
                    break;
                case 1:
                    iVolGrpWidth = RAID_LEVEL_1_DIVISOR;
                    break;
                case 5:
                case 3:
                    iVolGrpWidth = RAID_5_3_MINIMUM_DRIVES;
                    break;
                case 6:
                    iVolGrpWidth = RAID_6_MINIMUM_DRIVES;
                    break;
                default:
                    // Unlisted RAID levels fall back to the RAID 6 minimum width.
                    iVolGrpWidth = RAID_6_MINIMUM_DRIVES;
                    break;
            }
        }
        return iVolGrpWidth;
    }
    
    private void traceAutoConfigCandidates(String baseMsg,AutoConfigCandidate[] candidates)
    {
        // Returns early so the long strings below are built only when info tracing is on for this
        // category.
        if ((! Trace.isTracing(15, Level.INFO)))
            return;
        Trace.println(15, Level.INFO, "SE AutoConfig: " + baseMsg + " AutoConfigCandidates");
        AutoConfigTemplate template = null;
        AutoConfigSummary summary = null;
        for (int i = 0; i < candidates.length; i++)
        {
            // Each candidate is traced as one line; the first htsp and unas values come from the
            // template and the second pair from the summary.
            template = candidates[i].getAutoConfigTemplate();
            summary = candidates[i].getAutoConfigSummary();
            String msg = 
                SamUtilities.driveTypeValueToString(template.getPhyDriveType().getValue()) + ",RAID" +
                Integer.toString(template.getRaidLevel().getValue()) + ",wdth=" +
                Integer.toString(template.getVolumeGroupWidth()) + ",vols=" +
                Integer.toString(template.getVolumesPerGroup()) + ",htsp=" +
                Integer.toString(template.getNumberHotSpares()) + ",unas=" +
                Integer.toString(template.getNumberUnassignedDrives()) + ",segm=" +
                Integer.toString(template.getSegmentSize()) + ",read=" +
                Integer.toString(template.getReadAhead()) + ",secy=" + 
                SECURITY_TYPES[(template.getVolumeGroupSecurityType()).getValue()] + ",tvgs=" +
                Integer.toString(summary.getTotalVolumeGroups()) + ",htsp=" +
                Integer.toString(summary.getHotSpareCount()) + ",unas=" +
                Integer.toString(summary.getUnassignedCount()) + ",mtype=" +
                Integer.toString(template.getDriveMediaType().getValue()) + ",vgsm=" +
                ((summary.getVolumeGroupSummary() != null) ? Integer.toString(summary.getVolumeGroupSummary().length):"null");
            Trace.println(15, Level.INFO, msg);
        }
    }
    
    /**
     * Groups candidates into one DriveTypeCandidates per drive type and keeps their input order
     * within each group.
     */
    private void buildDriveTypeCandidates(AutoConfigCandidate[] candidates)
    {
        DriveTypeCandidates driveTypeCandidates = null;
        int driveType = 0;
        for (int i = 0; i < candidates.length; i++) 
        {
            AutoConfigTemplate template = candidates[i].getAutoConfigTemplate();
            driveType = template.getPhyDriveType().getValue();
            // Uses the same matching as the lookups, so a type 2 candidate that arrives after a
            // type 5 group exists joins that group. Example: drive types [5, 2] give one group of
            // type 5 with both candidates.
            driveTypeCandidates = getDriveTypeCandidates(driveType);
            if (driveTypeCandidates == null)
            {
                driveTypeCandidates = new DriveTypeCandidates(driveType);
                m_DriveTypeCandidates.add(driveTypeCandidates);
            }
            driveTypeCandidates.add(candidates[i]);
        }        
    }
    
    private DriveTypeCandidates getDriveTypeCandidates(int driveType) 
    {
        DriveTypeCandidates driveTypeCandidates = null;        
        // Returns the first group in list order whose type matches exactly, or, for a type 2
        // request, a type 5 group; when both exist, whichever was created first wins.
        for (int i = 0; i < m_DriveTypeCandidates.size(); i++) 
        {
            driveTypeCandidates = m_DriveTypeCandidates.get(i);
            // && binds tighter than ||, so the type 5 rule applies only when type 2 is requested.
            if ((driveTypeCandidates.getDriveType() == driveType) ||
                  // a request for drive type 2 may also be served by drive type 5 candidates
                (driveType == 2) &&
                (driveTypeCandidates.getDriveType() == 5)) 
            {
                return driveTypeCandidates;
            }
        }
        return null;
    }    
    
    /**
     * Holds the list of candidates for one drive type.
     */
    private static class DriveTypeCandidates
    {
        /**
         * Type shared by the candidates in this group, taken from the first candidate that created
         * it.
         */
        private int mi_DriveType = 0;
        /**
         * Candidates kept in insertion order, which decides ties in selectCandidate.
         */
        private List<AutoConfigCandidate> mi_Candidates = null;
        
        DriveTypeCandidates(int driveType) 
        {
            mi_DriveType = driveType;
            mi_Candidates = new ArrayList<AutoConfigCandidate>();
        }
        
        int getDriveType() 
        {
            return(mi_DriveType);
        }
        
        void add(AutoConfigCandidate autoConfigCandidate) 
        {
            mi_Candidates.add(autoConfigCandidate);
        }
        // Matches on security type and, if given, RAID level; without a RAID level
        // the candidate with the highest RAID level wins.
        // if valid candidate not found, return null
        AutoConfigCandidate selectCandidate(int raidLevel, int securityType)
        {
            // Only candidates that have at least one volume group or at least one hot spare are
            // considered.
            AutoConfigCandidate selectedCandidate = null;
            AutoConfigCandidate candidate = null;
            AutoConfigTemplate template = null;
            int selectedRaidLevel = -1;
            // With a level given, the first valid candidate matching both level and security type
            // is returned.
            if (raidLevel != -1)
            {
                for (int i = 0; i < mi_Candidates.size(); i++) 
                {
                    candidate = mi_Candidates.get(i);
                    template = candidate.getAutoConfigTemplate();
                    if ((candidate.getAutoConfigSummary().getTotalVolumeGroups() != 0) || (candidate.getAutoConfigTemplate().getNumberHotSpares() != 0))
                    {
                        if ((template.getVolumeGroupSecurityType().getValue() == securityType) &&
                            (template.getRaidLevel().getValue() == raidLevel))
                        {
                            return candidate;
                        }
                    } // valid candidate
                } // looping through candidates
            } // if raid level specified
            else 
            {
                // Without a level, the valid candidate with the highest RAID level for the
                // security type wins. Ties keep the earlier candidate because of the strict >, so
                // levels 1, 5, 5 select the first RAID 5.
                int rl = -1;
                for (int i = 0; i < mi_Candidates.size(); i++) 
                {
                    candidate = mi_Candidates.get(i);
                    template = candidate.getAutoConfigTemplate();
                    rl = template.getRaidLevel().getValue();
                    if ((candidate.getAutoConfigSummary().getTotalVolumeGroups() != 0) || (candidate.getAutoConfigTemplate().getNumberHotSpares() != 0))
                    {
                        if ((template.getVolumeGroupSecurityType().getValue() == securityType))
                        {
                             if ((selectedRaidLevel == -1) || (rl > selectedRaidLevel)) 
                             {
                                selectedRaidLevel = rl;
                                selectedCandidate = candidate;
                             }
                        } // template
                    } // valid candidate
                } // looping through candidates
            } // else raid level not specified
            // Null when no valid candidate matched.
            return selectedCandidate;
        }
    }
}
