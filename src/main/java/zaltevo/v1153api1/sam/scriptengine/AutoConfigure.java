/*
 * Turns the auto-configuration candidates handed to the constructor, together with the attributes
 * parsed from a script command, into either chosen candidates or newly built templates. The
 * constructor groups the candidates by physical drive type. buildCandidates then takes one of
 * three paths: a default pick per drive type, a spare-only candidate, or a validated custom pick.
 * getCustomizedTemplateList instead builds fresh templates, one per requested or supported RAID
 * level, and fills them from the parsed options and the array's drive inventory. Parsed options
 * stay in fields between calls, and each failure is raised as an AutoConfigureException whose
 * message carries the parser's current script line.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigSummary;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.FeatureParams;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.SecurityType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * The class encapsulates the storage array's Auto configuration capability for the
 * SMcli Execution Services.
 */

public class AutoConfigure
{
    ////////////////////////////////
    // Private Fields
    ////////////////////////////////
    private static final int RAID_LEVEL_0_MINIMUM_DRIVES = 1;
    /**
     * Used by getVolumeGroupWidth as the default RAID 1 width of 2; isDrivesPerGroupValid applies
     * its own literal evenness test.
     */
    private static final int RAID_LEVEL_1_DIVISOR        = 2;
    private static final int RAID_5_3_MINIMUM_DRIVES     = 3;
    private static final int RAID_6_MINIMUM_DRIVES       = 5;
    /**
     * parseArguments multiplies the script's segment size by this, so an argument of 64 is stored
     * as 65536.
     */
    private static final int SEGMENT_SIZE_MULTIPLIER     = 1024;

    /**
     * traceAutoConfigCandidates indexes this by the template's security type value (1 none, 2
     * capable, 3 enabled), so tracing expects values from 0 to 3.
     */
    private static final String[] SECURITY_TYPES = {"inv","none","capable","enabled"};

    //////////////////////////////////////////////////////////////////////////////////////////
    // Unsorted Fields
    //////////////////////////////////////////////////////////////////////////////////////////
    private StorageArrayFacade          m_SAFacade;
    /**
     * Its getLine() supplies the script line number placed into every formatted error message.
     */
    private ScriptParser                m_Parser;
    /**
     * Filled by selectDefaultCandidates, buildCustomCandidate or buildHotSpareCandidate, and
     * returned by buildCandidates.
     */
    private AutoConfigCandidate[]       m_ReturnCandidates = null;
    /**
     * Holds one group per distinct drive type, in the order the types first appear among the
     * constructor's candidates; getDriveTypeCandidates searches it in that order.
     */
    private List<DriveTypeCandidates>   m_DriveTypeCandidates;

    //////////////////////////////////////////////////////////////////////////////////////////
    // CLI Parameter Fields
    //////////////////////////////////////////////////////////////////////////////////////////
    private PhysicalDriveType  m_DriveType = null;
    private RAIDLevel          m_RaidLevel = null;
    private SecurityType       m_SecurityType = null;
    /**
     * Starts as "all media", which getDriveMediaType treats as a request to derive the media type
     * from the drives themselves.
     */
    private DriveMediaType	   m_DriveMediaType = new DriveMediaType(DriveMediaType.DRIVE_MEDIA_ALL);
    /**
     * For the int options, zero means "not given"; buildCandidates tests these zeros to choose its
     * path.
     */
    private int                m_VolumeGroupCount = 0;
    private int                m_VolumeGroupWidth = 0;
    private int                m_VolumesPerGroupCount = 0;
    private int                m_HotSpareCount = 0;
    private int                m_SegmentSize = 0;
    /**
     * Tri-state value: null means not given, and otherwise it holds the requested on/off prefetch
     * setting.
     */
    private Boolean            m_CacheReadPrefetch = null;
    /**
     * Copied unchanged into each customized template as its protection-information-only flag.
     */
    private Boolean            m_isDACapable = false;

    /**
     * Left null unless the security level attribute is parsed; getSecurityLevel then uses the
     * "none" level.
     */
    SecurityLevel              m_SecurityLevel;

    /**
     * AutoConfigure constructor.
     *
     * @param saFacade StorageArrayFacade.
     * @param parser ScriptParser.
     * @param candidates AutoConfigCandidate[].
     */

    public AutoConfigure(StorageArrayFacade saFacade,
                         ScriptParser parser, AutoConfigCandidate[] candidates)
    {
        // Only the facade and parser are kept; the candidate array itself is not stored, only
        // regrouped into m_DriveTypeCandidates.
        m_SAFacade = saFacade;
        m_Parser = parser;
        m_ReturnCandidates = null;
        m_DriveTypeCandidates = new ArrayList<DriveTypeCandidates>();

        // Traced before grouping so the log shows the candidates exactly as they arrived.
        traceAutoConfigCandidates("received", candidates);

        // The candidate array must be non-null, because this loop reads its length
        // unconditionally.
        buildDriveTypeCandidates(candidates);
    }

    /**
     * buildCandidates
     *
     * @param attributeList Vector.
     * @throws AutoConfigureException.
     */

    public AutoConfigCandidate[] buildCandidates(Vector attributeList)
        throws AutoConfigureException
    {
        // Parsing comes first so that every check below sees the options from this command.
        parseArguments(attributeList);

        // With no candidates of any drive type, nothing can be chosen; this path uses error code
        // 2, while all other failures use 4.
        if (m_DriveTypeCandidates.isEmpty())
        {
            String errorString =
                MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"),
                                     new Integer(m_Parser.getLine()));

            throw new AutoConfigureException(2,
                                             errorString);
        }

        // No sizing, spare or cache option was given, so a stock candidate is picked; drive type,
        // RAID level and security options still steer that pick.
        if ((m_VolumeGroupWidth == 0) && (m_VolumeGroupCount == 0) && (m_VolumesPerGroupCount == 0) &&
            (m_HotSpareCount == 0) && (m_SegmentSize == 0) && (m_CacheReadPrefetch == null))
        {
            selectDefaultCandidates();
        }
        else if ((m_VolumeGroupWidth == 0) && (m_VolumeGroupCount == 0) && (m_VolumesPerGroupCount == 0) &&
                 (m_SegmentSize == 0) && (m_CacheReadPrefetch == null))
        {
            // This branch is reached only when the spare count is the single non-zero sizing
            // option, so the result is a spare-only candidate.
            if ((m_VolumeGroupWidth == 0) && (m_VolumeGroupCount == 0) && (m_VolumesPerGroupCount == 0) && (m_HotSpareCount != 0))
            {
                buildHotSpareCandidate();
            }
            else
            {
                if ((m_VolumeGroupWidth == 0) && (m_HotSpareCount != 0))
                {
                    throw new AutoConfigureException(4,
                                                     Resource.getString("SE_AUTOCONFIG_HOTSPARE_ONLY_ERROR"));
                }

                throw new AutoConfigureException(4,
                                                 Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED"));
            }
        }
        else
        {
            // Any of width, group count, volumes per group, segment size or read prefetch leads
            // here for validation against a stock candidate.
            buildCustomCandidate();
        }

        // Holds whichever array the chosen builder stored; each failure path throws before this
        // return instead.
        return m_ReturnCandidates;
    }

	/**
	 * getCustomizedTemplateList
	 *
	 * @param attrList
	 * @return the customized templates, one per requested or supported RAID level
	 * @throws AutoConfigureException
	 */
	public AutoConfigTemplate[] getCustomizedTemplateList(Vector attrList)
			throws AutoConfigureException 
	{
		// Unlike buildCandidates, this path does not use the constructor's candidates; it builds
		// templates from the array's own drive and feature data.
		AutoConfigTemplate[] autoConfigTemplates = null;
		
		parseArguments(attrList);
		
		// When the drives are of mixed types, the command must name a drive type, because the
		// template can carry only one.
		if (m_DriveType == null && isMixedDriveTypeAvailable())
		{
		    String errorString =
                MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_REQUIRED"),
                                     new Integer(m_Parser.getLine()));

            throw new AutoConfigureException(4,
                                             errorString);
		}
		
		// This list sizes the result when no RAID level was requested, and
		// updateCustomAutoConfigTemplate reads the same list again to fill each slot.
		RAIDLevel[] raidLevels = m_SAFacade.getStorageArrayInfo().getSupportedRAIDLevels();
		
		if (m_RaidLevel != null)
		{
			// A requested RAID level gives exactly one template; otherwise there is one slot for
			// each supported level.
			autoConfigTemplates = new AutoConfigTemplate[1];
		}
		else
		{
			autoConfigTemplates = new AutoConfigTemplate[raidLevels.length];
		}

        // Every slot of the presized array is replaced with a new, filled template.
        autoConfigTemplates = updateCustomAutoConfigTemplate(autoConfigTemplates);       
        return autoConfigTemplates;
    }

	/**
	 * updateCustomAutoConfigTemplate
	 * 
	 * @param autoConfigTemplates
	 * @return AutoConfigTemplate[]
	 * @throws AutoConfigureException
	 */
	private AutoConfigTemplate[] updateCustomAutoConfigTemplate(AutoConfigTemplate[] autoConfigTemplates) 
			throws AutoConfigureException 
	{
		// Every shared value is worked out once before the loop, so an invalid option, such as
		// RAID 6 without its feature, fails before any template is built.
		int numUnassignedDrives = 0;
		int raidLevel = getRaidLevel();
        int securityType = getSecurityType();
        int driveMediaType= getDriveMediaType();
        int volumeGroupWidth = 0;
		int volumesPerGroup = getVolumesPerGroupCount();
		// With no prefetch option given, this becomes 1 (read ahead on).
		int readAhead = getCacheReadForCustomTemplate();
		// With no drive type option given, this comes from the drive list, not from the
		// constructor's candidates.
		int physicalDriveType = getDriveTypeForCustomTemplate();
		
		RAIDLevel[] raidLevels = m_SAFacade.getStorageArrayInfo().getSupportedRAIDLevels();
		
		// When no RAID level was requested, the array length equals the supported list's length,
		// so slot i pairs with raidLevels[i].
		for (int i=0; i < autoConfigTemplates.length; i++)
		{
			autoConfigTemplates[i] = new AutoConfigTemplate();
			
			if (m_RaidLevel != null)
			{
				autoConfigTemplates[i].setRaidLevel(new RAIDLevel(raidLevel));
			}
			else
			{
				autoConfigTemplates[i].setRaidLevel(raidLevels[i]);
			}
			
			// Hot spares default to zero when not requested.
			if (m_HotSpareCount != 0) 
			{
				autoConfigTemplates[i].setNumberHotSpares(m_HotSpareCount);
			}
			else
			{
				autoConfigTemplates[i].setNumberHotSpares(0);
			}

			autoConfigTemplates[i].setVolumeGroupSecurityType(new SecurityType(securityType));
            autoConfigTemplates[i].setVolumeGroupSecurityLevel(getSecurityLevel());

			autoConfigTemplates[i].setPhyDriveType(new PhysicalDriveType(physicalDriveType));
			
			// A requested segment size applies to every template; otherwise each template gets the
			// default that fits its own RAID level.
			int segmentSize = getSegmentSizeForCustomTemplate(autoConfigTemplates[i].getRaidLevel());
			autoConfigTemplates[i].setSegmentSize(segmentSize);
			
			// This is computed per template, because the default width depends on the RAID level,
			// and a user width is checked against that level.
			volumeGroupWidth = getVolumeGroupWidth(autoConfigTemplates[i].getRaidLevel());
			autoConfigTemplates[i].setVolumeGroupWidth(volumeGroupWidth);
			
			autoConfigTemplates[i].setVolumesPerGroup(volumesPerGroup);
			autoConfigTemplates[i].setReadAhead(readAhead);
			autoConfigTemplates[i].setDriveMediaType(new DriveMediaType(driveMediaType));
			
			// The unassigned count also depends on this template's width. For example, width 3, 2
			// groups and 1 spare against 10 usable drives gives 10 - (3*2+1) = 3.
			numUnassignedDrives = calculateUnassignedDrives(driveMediaType, physicalDriveType, securityType, volumeGroupWidth);
			autoConfigTemplates[i].setNumberUnassignedDrives(numUnassignedDrives);
			autoConfigTemplates[i].setOnlyProtectionInformationCapable(m_isDACapable);		
		}

		return autoConfigTemplates;
	}

	/**
	 * calculateUnassignedDrives
	 * 
	 * @param driveMediaType
	 * @param physicalDriveType
	 * @param securityType
	 * @param volumeGroupWidth
	 * @return unassigned drives
	 * @throws AutoConfigureException
	 */
	private int calculateUnassignedDrives(int driveMediaType, int physicalDriveType, int securityType,
			int volumeGroupWidth) throws AutoConfigureException 
	{
		int allocatedDrives = 0;
		int availableDrives = 0;
		
		// Builds a fresh unconfigured-capacity view from the current drive list and looks up the
		// entry for this media and physical type; null means no such free drives.
		UnconfiguredCapacityList uncfgCapList =  new UnconfiguredCapacityList(m_SAFacade.getStorageArrayInfo().getDriveInfos());
        UnconfiguredCapacity uncfgCap = uncfgCapList.getUnconfiguredCapacity(driveMediaType, physicalDriveType);
		if (uncfgCap == null)
        {
            String errorString =
                MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"),
                                     new Integer(m_Parser.getLine()));

            throw new AutoConfigureException(4,
                                             errorString);
        }
		
		else if (securityType == 1) // none
        {
			availableDrives = uncfgCap.getFreeNonFDEDriveCount() + uncfgCap.getFreeFDECapableNotEnabledDriveCount();
        }
		else if (securityType == 2) // capable
        {
			availableDrives = uncfgCap.getFreeFDECapableNotEnabledDriveCount();
        }
        else
        {
			// Every other security value, including "enabled", counts capable-not-enabled drives
			// together with already enabled ones.
			availableDrives = uncfgCap.getFreeFDECapableNotEnabledDriveCount() + uncfgCap.getFreeFDEEnabledDriveCount();
        }
		
		if (availableDrives == 0)
        {
			 String errorString =
				MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"),
                                     new Integer(m_Parser.getLine()));

             throw new AutoConfigureException(4,
                                              errorString);
		}
		else if (volumeGroupWidth != 0 && m_VolumeGroupCount != 0)
		{
			allocatedDrives = (volumeGroupWidth * m_VolumeGroupCount) + m_HotSpareCount;
		}
		else
		{
			allocatedDrives = availableDrives;
		}
		
		// The message takes its arguments in the order requested drives, script line, usable
		// drives.
		if (allocatedDrives > availableDrives)
        {
			 String errorString =
				MessageFormat.format(Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"),
                                     Integer.toString(allocatedDrives),
                                     new Integer(m_Parser.getLine()),
                                     Integer.toString(availableDrives));

             throw new AutoConfigureException(4,
                                              errorString);
		}
		
		return (availableDrives - allocatedDrives);
	}

	/**
	 * parseArguments
	 * 
	 * @param attributeList
	 */
	private void parseArguments(Vector attributeList)
	{
		// Only fields whose attributes appear are overwritten, so values from an earlier call on
		// the same instance remain in force.
		int numAttributes = attributeList.size();

		Attribute attribute;
		IntegerAttributeValuePair integerAttributeValuePair;
		BooleanAttributeValuePair booleanAttributeValuePair;

		for (int i=0; i<numAttributes; i++)
		{
			// Each element must be an Attribute, and each case below casts it to the integer or
			// boolean pair its type implies; a mismatched pair fails with a ClassCastException.
			attribute = (Attribute)attributeList.get(i);

			// Each recognized attribute type code fills exactly one CLI parameter field; the codes
			// are matched as literal values.
			switch (attribute.getAttributeType())
			{
				// Storage
				case 102:
					integerAttributeValuePair = (IntegerAttributeValuePair)attribute;
					m_DriveType = new PhysicalDriveType(integerAttributeValuePair.getValue());
					break;

				case 214:
					integerAttributeValuePair = (IntegerAttributeValuePair)attribute;
					m_SecurityType = new SecurityType(integerAttributeValuePair.getValue());
					break;

				case 26:
					integerAttributeValuePair = (IntegerAttributeValuePair)attribute;
					// The integer is converted through ExecutorUtils rather than wrapped directly
					// in a RAIDLevel.
					m_RaidLevel = ExecutorUtils.getRaidLevel(integerAttributeValuePair.getValue());
					break;

				case 216:
					integerAttributeValuePair = (IntegerAttributeValuePair)attribute;
					m_DriveMediaType = new DriveMediaType(integerAttributeValuePair.getValue());
					break;
					
				case 103:
					integerAttributeValuePair = (IntegerAttributeValuePair)attribute;
					m_VolumeGroupWidth = integerAttributeValuePair.getValue();
					break;

				case 104:
					integerAttributeValuePair = (IntegerAttributeValuePair)attribute;
					m_VolumeGroupCount = integerAttributeValuePair.getValue();
					break;

				case 124:
					integerAttributeValuePair = (IntegerAttributeValuePair)attribute;
					m_VolumesPerGroupCount = integerAttributeValuePair.getValue();
					break;

				case 106:
					integerAttributeValuePair = (IntegerAttributeValuePair)attribute;
					m_HotSpareCount = integerAttributeValuePair.getValue();
					break;

				// Cache
				case 14:
					integerAttributeValuePair = (IntegerAttributeValuePair)attribute;
					// The value is scaled at parse time, e.g. 128 becomes 131072, so later code
					// compares and stores the scaled size.
					m_SegmentSize = integerAttributeValuePair.getValue() * SEGMENT_SIZE_MULTIPLIER;
					break;

				case 27:
					booleanAttributeValuePair = (BooleanAttributeValuePair)attribute;
					// Wrapping in a Boolean, rather than keeping the primitive, is what lets null
					// stand for "not given".
					m_CacheReadPrefetch = new Boolean(booleanAttributeValuePair.getValue());
					break;
					
				case 226:
					booleanAttributeValuePair = (BooleanAttributeValuePair)attribute;
					m_isDACapable = new Boolean(booleanAttributeValuePair.getValue());
					break;
					
				case 338:
					integerAttributeValuePair = (IntegerAttributeValuePair)attribute;
					m_SecurityLevel = new SecurityLevel(integerAttributeValuePair.getValue());
					break;

				default:
					// An unknown attribute is only logged as a warning and skipped; parsing
					// continues.
					Trace.println(15, Level.WARNING,
						"SE AutoConfigure: Invalid configuration parameter attribute: "+
						attribute.getAttributeType());
					break;
			}
		}
	}

    private void selectDefaultCandidates() throws AutoConfigureException
    {
        List<AutoConfigCandidate> selectedList = new ArrayList<AutoConfigCandidate>();

        // Passing true lets an unnamed drive type on a mixed array come back as 0, meaning every
        // drive-type group is searched.
        int driveType     = getDriveType(true);
        int raidLevel     = getRaidLevel();
        int securityType  = getSecurityType();

        if (driveType == 0)
        {
            DriveTypeCandidates driveTypeCandidates;
            AutoConfigCandidate selectedCandidate;

            for (int i=0; i<m_DriveTypeCandidates.size(); i++)
            {
                driveTypeCandidates = m_DriveTypeCandidates.get(i);

                // When no RAID level was requested, raidLevel is -1, and each group returns its
                // highest matching RAID level.
                selectedCandidate = driveTypeCandidates.selectCandidate(raidLevel, securityType, getSecurityLevel().getValue());

                if (selectedCandidate != null)
                {
                    selectedList.add(selectedCandidate);
                }
            }
        }
        else
        {
            // A named drive type was already checked by getDriveType, so a null group here cannot
            // come from a named type.
            DriveTypeCandidates driveTypeCandidates = getDriveTypeCandidates(driveType);

            if (driveTypeCandidates != null)
            {
                AutoConfigCandidate selectedCandidate;
                selectedCandidate = driveTypeCandidates.selectCandidate(raidLevel, securityType, getSecurityLevel().getValue());

                if (selectedCandidate != null)
                {
                    selectedList.add(selectedCandidate);
                }
            }
        }

        // The command fails when no group has a candidate that matches the requested RAID level,
        // security type and security level.
        if (selectedList.isEmpty())
        {
			 String errorString =
                MessageFormat.format(Resource.getString("SE_AUTOCONFIG_NO_CANDIDATES"),
                                     new Integer(m_Parser.getLine()));

             throw new AutoConfigureException(4,
                                              errorString);
        }

        // The result keeps the order of m_DriveTypeCandidates, with at most one candidate per
        // drive type.
        m_ReturnCandidates = new AutoConfigCandidate[selectedList.size()];
        selectedList.toArray(m_ReturnCandidates);

        traceAutoConfigCandidates("selected", m_ReturnCandidates);
    }

    private void buildCustomCandidate() throws AutoConfigureException
    {
        // Passing false makes a mixed array without a named drive type fail inside getDriveType.
        int driveType     = getDriveType(false);
        int raidLevel     = getRaidLevel();
        int securityType  = getSecurityType();

        DriveTypeCandidates driveTypeCandidates = getDriveTypeCandidates(driveType);

        if (driveTypeCandidates == null)
        {
			 String errorString =
                 MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"),
                                      new Integer(m_Parser.getLine()));

             throw new AutoConfigureException(4,
                                              errorString);
        }

        // This stock candidate is the baseline: its layout defines how many drives are usable, and
        // its RAID level governs the width check.
        AutoConfigCandidate defaultCandidate = driveTypeCandidates.selectCandidate(raidLevel, securityType, getSecurityLevel().getValue());

        if (defaultCandidate == null)
        {
			 String errorString =
                MessageFormat.format(Resource.getString("SE_AUTOCONFIG_CONFIG_UNAVAILABLE"),
                                     new Integer(m_Parser.getLine()));

             throw new AutoConfigureException(4,
                                              errorString);
        }

        AutoConfigTemplate defaultTemplate = defaultCandidate.getAutoConfigTemplate();
        AutoConfigSummary defaultSummary   = defaultCandidate.getAutoConfigSummary();

        // Requested drives: for example, width 4 and 2 groups plus 1 spare gives 4*2 + 1 = 9.
        int allocatedDrives = (m_VolumeGroupWidth * m_VolumeGroupCount) + m_HotSpareCount;
        // Usable drives are rebuilt from the stock layout: width times groups, plus spares, plus
        // unassigned; for example 3*3 + 1 + 2 = 12.
        int availableDrives = (defaultTemplate.getVolumeGroupWidth() * defaultSummary.getTotalVolumeGroups()) +
                               defaultSummary.getHotSpareCount() + defaultSummary.getUnassignedCount();

        if (availableDrives == 0)
        {
			 String errorString =
                MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"),
                                     new Integer(m_Parser.getLine()));

             throw new AutoConfigureException(4,
                                              errorString);
        }
        else if (allocatedDrives > availableDrives)
        {
			 String errorString =
                 MessageFormat.format(Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"),
                                     Integer.toString(allocatedDrives),
                                     new Integer(m_Parser.getLine()),
                                     Integer.toString(availableDrives));

             throw new AutoConfigureException(4,
                                              errorString);
        }

        // A group count larger than the usable drives is reported under its own message, even when
        // no width was given and the previous check passed.
        if (m_VolumeGroupCount > availableDrives)
        {
			 String errorString =
                 MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_GROUP_COUNT"),
                                      Integer.toString(m_VolumeGroupCount),
                                      new Integer(m_Parser.getLine()),
                                      Integer.toString(availableDrives));

             throw new AutoConfigureException(4,
                                              errorString);
        }

        FeatureParams featureParams = m_SAFacade.getStorageArrayInfo().getFeatureParameters();
        
        // The volumes-per-group request is capped by the array's feature parameters.
        if (m_VolumesPerGroupCount > featureParams.getMaxVolumesPerGroup())
        {
			 String errorString =
                 MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_PER_GROUP"),
                                      Integer.toString(m_VolumesPerGroupCount),
                                      new Integer(m_Parser.getLine()),
                                      Integer.toString(featureParams.getMaxVolumesPerGroup()));

             throw new AutoConfigureException(4,
                                              errorString);
        }

        // Width is validated only when given, and against the stock candidate's RAID level, which
        // is either the requested level or the highest available one.
        if ((m_VolumeGroupWidth != 0) && !isDrivesPerGroupValid(defaultTemplate.getRaidLevel().getValue(), m_VolumeGroupWidth))
        {
			 String errorString =
                 MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_PER_GROUP"),
                                      Integer.toString(m_VolumeGroupWidth),
                                      new Integer(m_Parser.getLine()));

             throw new AutoConfigureException(4,
                                              errorString);
        }

        // The result is the stock candidate itself; the custom options are used only in the checks
        // above and are not written into it.
        m_ReturnCandidates = new AutoConfigCandidate[1];
        m_ReturnCandidates[0] = defaultCandidate;

        traceAutoConfigCandidates("custom", m_ReturnCandidates);
    }


    private void buildHotSpareCandidate() throws AutoConfigureException
    {
        // Passing false means a mixed array without a named drive type is rejected here, as for
        // custom builds.
        int driveType     = getDriveType(false);
        int raidLevel     = getRaidLevel();
        int securityType  = getSecurityType();

        DriveTypeCandidates driveTypeCandidates = getDriveTypeCandidates(driveType);

        if (driveTypeCandidates == null)
        {
			 String errorString =
                 MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"),
                                      new Integer(m_Parser.getLine()));

             throw new AutoConfigureException(4,
                                              errorString);
        }

        int candidateSecurityType = securityType;

        // 'enabled' is looked up as 'capable'
        if (candidateSecurityType == 3)
        {
            candidateSecurityType = 2;
        }

        // The lookup passes -1, so the highest-RAID candidate with matching security is taken
        // whatever RAID level was requested.
        AutoConfigCandidate defaultCandidate =
            driveTypeCandidates.selectCandidate(-1, candidateSecurityType, getSecurityLevel().getValue());

        if (defaultCandidate == null)
        {
			 String errorString =
                MessageFormat.format(Resource.getString("SE_AUTOCONFIG_CONFIG_UNAVAILABLE"),
                                     new Integer(m_Parser.getLine()));

             throw new AutoConfigureException(4,
                                              errorString);
        }

        AutoConfigTemplate defaultTemplate = defaultCandidate.getAutoConfigTemplate();
        AutoConfigSummary defaultSummary   = defaultCandidate.getAutoConfigSummary();

        // The spare-only result carries the requested RAID level, or the stock candidate's level
        // when none was given.
        if (raidLevel == -1)
        {
            raidLevel = defaultTemplate.getRaidLevel().getValue();
        }

        // Usable drives come from the stock layout, computed the same way as in
        // buildCustomCandidate.
        int availableDrives = (defaultTemplate.getVolumeGroupWidth() * defaultSummary.getTotalVolumeGroups()) +
                               defaultSummary.getHotSpareCount() + defaultSummary.getUnassignedCount();

        if (availableDrives == 0)
        {
			 String errorString =
                MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"),
                                     new Integer(m_Parser.getLine()));

             throw new AutoConfigureException(4,
                                              errorString);
        }
        else if (m_HotSpareCount > availableDrives)
        {
			 String errorString =
                 MessageFormat.format(Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"),
                                      Integer.toString(m_HotSpareCount),
                                      new Integer(m_Parser.getLine()),
                                      Integer.toString(availableDrives));

             throw new AutoConfigureException(4,
                                              errorString);
        }

        // A new candidate is filled in to describe spares only: no groups, volumes, segment size
        // or read ahead, and all summary counts set to zero.
        AutoConfigCandidate hotspareCandidate = new AutoConfigCandidate();

        AutoConfigTemplate hotspareTemplate = hotspareCandidate.getAutoConfigTemplate();
        AutoConfigSummary  hotspareSummary  = hotspareCandidate.getAutoConfigSummary();

        // Drive type is copied from the stock candidate, so a request for type 2 that matched a
        // type-5 group yields type 5.
        hotspareTemplate.getPhyDriveType().setValue(defaultTemplate.getPhyDriveType().getValue());
        hotspareTemplate.getRaidLevel().setValue(raidLevel);
        hotspareTemplate.setVolumeGroupWidth(0);
        hotspareTemplate.setVolumesPerGroup(0);
        hotspareTemplate.setNumberHotSpares(m_HotSpareCount);
        hotspareTemplate.setNumberUnassignedDrives(0);
        hotspareTemplate.setSegmentSize(0);
        hotspareTemplate.setReadAhead(0);
        // The requested security type, not the lookup value, is stored here, so an "enabled"
        // request keeps 3 even though "capable" was used for the lookup.
        hotspareTemplate.getVolumeGroupSecurityType().setValue(securityType);

        hotspareSummary.setTotalVolumeGroups(0);
        hotspareSummary.setHotSpareCount(0);
        hotspareSummary.setUnassignedCount(0);

        m_ReturnCandidates = new AutoConfigCandidate[1];
        m_ReturnCandidates[0] = hotspareCandidate;

        traceAutoConfigCandidates("hotspare", m_ReturnCandidates);
    }

    /***
     *DriveType logic
     *
     *  Has DriveType been specified in command?
     *      --> Yes: use specified DriveType
     *      --> No:  Are there multiple DriveType configured?
     *               --> Yes (mixed DriveType): Is this call for new config candidate?
     *                                          --> Yes: use ALL (0)
     *                                          --> No:  Error
     *               --> No:  use configured DriveType
     */
    private int getDriveType(boolean all) throws AutoConfigureException
    {
        int driveType = 0;

        if (m_DriveType == null)
        {
            // A single group decides the type whether or not all is true; with several groups and
            // all true, the result stays 0, meaning every group.
            if (m_DriveTypeCandidates.size() == 1)
            {
                driveType = m_DriveTypeCandidates.get(0).getDriveType();
            }
            else if (!all)
            {
			     String errorString =
                     MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_REQUIRED"),
                                          new Integer(m_Parser.getLine()));

                throw new AutoConfigureException(4,
                                                 errorString);
            }
        }
        else
        {
            driveType = m_DriveType.getValue();

            // A named type must match a group; type 2 is also accepted when only a type-5 group
            // exists.
            if (getDriveTypeCandidates(driveType) == null)
            {
			     String errorString =
                     MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"),
                                          SamUtilities.driveTypeValueToString(driveType),
                                          new Integer(m_Parser.getLine()));

                throw new AutoConfigureException(4,
                                                 errorString);
            }
        }

        return driveType;
    }

    /***
     *RAIDLevel logic
     *
     *  Has RAIDLevel been specified in command?
     *      --> Yes: RAID Level 6: is RAID feature enabled and available?
     *                             --> No:  Error
     *                             --> Yes: use RAID Level 6
     *               NOT Level 6:  use the specified RAIDLevel
     *      --> No:  use -1 (ALL)
     */
    private int getRaidLevel() throws AutoConfigureException
    {
        int raidLevel = 0;

        if (m_RaidLevel == null)
        {
            raidLevel = -1;
        }
        else
        {
            raidLevel = m_RaidLevel.getValue();

            // Only RAID 6 gets extra checking; other requested levels are returned as given.
            if (raidLevel == 6)
            {
                // Feature view 18 must be present and enabled, or the RAID 6 request is refused.
                FeatureView raid6FeatureView = m_SAFacade.getStorageArrayInfo().getFeatureView(18);

                if ((raid6FeatureView == null) || !raid6FeatureView.isEnabled())
                {
                    throw new AutoConfigureException(4,
                                                     Resource.getString("SE_RAID_LEVEL_6_NOT_ENABLED"));
                }
            }
        }

        return raidLevel;
    }


    /***
     *SecurityType logic
     *
     *  Has SecurityType been specified in command?
     *      --> Yes: if SecurityType is not 'none'
     *                  --> 'enabled' and Secure Volume feature not enabled: Error
     *                  --> No FDE capable drives in system: Error
     *                  --> 'enabled' and Security Lock Key NOT set: Error
     *      --> No:  use default value 'none'
     */
    private int getSecurityType() throws AutoConfigureException
    {
        int securityType = 1;

        if (m_SecurityType == null)
        {
            securityType = 1;
        }
        else
        {
            securityType = m_SecurityType.getValue();

            // Checks run in this order: the feature for "enabled", then the presence of
            // FDE-capable drives, then the lock key for "enabled".
            if (securityType != 1)
            {
                if (securityType == 3)
                {
                    // Feature view 21 must be present and enabled before "enabled" can be used.
                    FeatureView securityFeatureView = m_SAFacade.getStorageArrayInfo().getFeatureView(21);

                    if ((securityFeatureView == null) || !securityFeatureView.isEnabled())
                    {
                        throw new AutoConfigureException(4,
                                                         Resource.getString("SE_SECURE_VOLUME_NOT_ENABLED"));
                    }
                }

                boolean haveFDE = false;

                DriveInfo[] driveInfos = m_SAFacade.getStorageArrayInfo().getDriveInfos();

                // A single FDE-capable drive anywhere in the array is enough to pass this check.
                for (int i=0; i<driveInfos.length; i++)
                {
                    if (driveInfos[i].getFdeCapable())
                    {
                        haveFDE = true;
                        break;
                    }
                }

                if (!haveFDE)
                {
                    throw new AutoConfigureException(4,
                                                     Resource.getString("SE_NO_SECURITY_CAPABLE_DRIVES"));
                }
                else if ((securityType == 3) && !m_SAFacade.getStorageArrayInfo().getSecurityLockKey())
                {
                    throw new AutoConfigureException(4,
                                                     Resource.getString("SE_SECURITY_LOCK_KEY_NOT_SET"));
                }
            }
        }

        return securityType;
    }
    
    private SecurityLevel getSecurityLevel()
    {
        if (m_SecurityLevel != null)
        {
            return m_SecurityLevel;
        }
        else
        {
            // A new "none" level is made on each call and is never stored in m_SecurityLevel.
            return new SecurityLevel(SecurityLevel.SECURITY_LEVEL_NONE);
        }
    }

    private int getSegmentSize(AutoConfigTemplate candidate)
    {
        int segSize = candidate.getSegmentSize();

        if (m_SegmentSize != 0)
        {
            segSize = m_SegmentSize;
        }

        return segSize;
    }

    private int getReadAhead(AutoConfigTemplate candidate)
    {
        int readAhead = candidate.getReadAhead();

        if (m_CacheReadPrefetch != null)
        {
            if (m_CacheReadPrefetch.booleanValue())
            {
                if (readAhead == 0) readAhead = 1;
            }
            else
            {
                readAhead = 0;
            }
        }

        return readAhead;
    }

    // Checks the number of drives per group against the minimum for the RAID level
    private boolean isDrivesPerGroupValid(int raidLevel, int numDrivesPerGroup)
    {
        boolean isValid = false;

        // For example, RAID 1 accepts 4 drives but not 3, RAID 6 needs at least 5, and RAID 5 or 3
        // need at least 3. RAID 0 accepts any count, and any other level is rejected.
        switch (raidLevel)
        {
            case 0:
                isValid = true;
                break;

            case 1:
                isValid = ((numDrivesPerGroup % 2) == 0);
                break;

            case 6:
                isValid = (numDrivesPerGroup >= 5);
                break;

            case 5:
            case 3:
                isValid = (numDrivesPerGroup >= 3);
                break;

                default:
                    break;
        }

        return isValid;
    }

    private boolean isMixedDriveTypeAvailable()
    {
        // The first loop takes the type of the first drive whose type is not 7; if every drive is
        // type 7, it ends holding the last drive's type.
        int driveType = 0;
        boolean mixedDriveType = false;

        DriveInfo[] driveInfos = m_SAFacade.getStorageArrayInfo().getDriveInfos();
        for (int i=0; i<driveInfos.length; i++)
        {
        	driveType = driveInfos[i].getPhyDriveType().getValue();
        	if (driveType != 7)
        		break;
        }
        
        // Every drive, including those of type 7, is compared with that reference, so a type-7
        // drive alongside others counts as mixed. An empty drive list gives false.
        for (int i=0; i<driveInfos.length; i++)
        {
        	if (driveType != driveInfos[i].getPhyDriveType().getValue())
        	{
        		mixedDriveType = true;
        		break;
        	}
        }
		return mixedDriveType;
	}
    
    private int getDriveTypeForCustomTemplate()
    {
    	int driveType = 0;
    	
    	// Without a named type, the same first-non-7 rule as isMixedDriveTypeAvailable picks the
    	// type; an empty drive list gives 0.
    	if (m_DriveType == null)
    	{
            DriveInfo[] driveInfos = m_SAFacade.getStorageArrayInfo().getDriveInfos();
            for (int i=0; i<driveInfos.length; i++)
            {
            	driveType = driveInfos[i].getPhyDriveType().getValue();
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
    
    private int getSegmentSizeForCustomTemplate(RAIDLevel raidLevel)
    {
    	int segSize;
        // A requested size (already scaled by 1024) wins; otherwise VolumeUtils maps the RAID
        // level to a volume usage and then to that usage's default segment size.
        if (m_SegmentSize != 0)
        	segSize = m_SegmentSize;
        else
        	
        {        	int volumeUsage = VolumeUtils.getVolumeUsageForRAIDLevel(raidLevel.getValue());
            segSize = VolumeUtils.getSegmentSizeForVolumeUsage(m_SAFacade, volumeUsage);
        }

        return segSize;
    }

    private int getCacheReadForCustomTemplate() 
    {
    	int readAhead;
        
        // Prefetch defaults to on (1) when not given.
        if (m_CacheReadPrefetch != null)
            if (m_CacheReadPrefetch.booleanValue())
            	readAhead = 1;
        	 else
            	readAhead = 0;           
        else
        	readAhead = 1;

		return readAhead;
    }

    private int getVolumesPerGroupCount() throws AutoConfigureException 
    {
    	int volumesPerGroup = 0;

		// An explicit count is checked against the array's per-group maximum; when none is given,
		// templates get 1 volume per group.
		if (m_VolumesPerGroupCount != 0)	
		{            
			FeatureParams featureParams = m_SAFacade.getStorageArrayInfo().getFeatureParameters();
			
			if (m_VolumesPerGroupCount > featureParams.getMaxVolumesPerGroup())
			{
				 String errorString =
	                 MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_PER_GROUP"),
	                                      Integer.toString(m_VolumesPerGroupCount),
	                                      new Integer(m_Parser.getLine()),
	                                      Integer.toString(featureParams.getMaxVolumesPerGroup()));

	             throw new AutoConfigureException(4,
	                                              errorString);
			}
			else
			{
				volumesPerGroup = m_VolumesPerGroupCount;
			}
		}
    	else
    	{
    		volumesPerGroup = 1;
    	}
		return volumesPerGroup;
	}
    
	private int getDriveMediaType() throws AutoConfigureException
    {
        int driveMediaType = 0;

        // An explicit HDD or SSD choice is used as is; any other value, including the "all"
        // default, is derived from the drives.
        if (m_DriveMediaType.getValue() == DriveMediaType.DRIVE_MEDIA_HDD || m_DriveMediaType.getValue() == DriveMediaType.DRIVE_MEDIA_SSD)
        	driveMediaType = m_DriveMediaType.getValue();
        else
		{
			// This uses getAllDriveInfos rather than getDriveInfos. The first drive is the
			// reference, and any drive with a different media type forces the user to name one.
			DriveInfo[] allDriveInfos = m_SAFacade.getStorageArrayInfo().getAllDriveInfos();
			
			DriveInfo drive = allDriveInfos[0];
			
			for(int i=0; i< allDriveInfos.length ; i++)
			{			
				if(allDriveInfos[i].getDriveMediaType().getValue() != drive.getDriveMediaType().getValue())
				{
					String errorString =
		                MessageFormat.format(Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_SPECIFIED_AUTO_CONFIG"),
		                                     new Integer(m_Parser.getLine()));

		            throw new AutoConfigureException(4,
		                                             errorString);
				}
			}
			driveMediaType = drive.getDriveMediaType().getValue();
		}
		
		return driveMediaType;
	}
	
	private int getVolumeGroupWidth(RAIDLevel raidLevel) throws AutoConfigureException
	{
		int volumeGroupWidth = 0;
		
		// A user width is honored only together with a requested RAID level; without one, each
		// supported level gets its own minimum width and the user width is ignored.
		if ((m_VolumeGroupWidth != 0) && (m_RaidLevel != null))
		{
			if (isDrivesPerGroupValid(raidLevel.getValue(), m_VolumeGroupWidth))
			{
				volumeGroupWidth = m_VolumeGroupWidth;
			}
			else
			{
				String errorString =
                    MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_PER_GROUP"),
                                         Integer.toString(m_VolumeGroupWidth),
                                         new Integer(m_Parser.getLine()));

                throw new AutoConfigureException(4,
                                                 errorString);
			}
		}
		else
		{
			// These are the smallest widths that isDrivesPerGroupValid accepts, e.g. RAID 5 gives
			// 3; levels not listed default to 5.
			switch (raidLevel.getValue())
			{
				case 0:
					volumeGroupWidth = RAID_LEVEL_0_MINIMUM_DRIVES; 
					break;
                    
				case 1:
					volumeGroupWidth = RAID_LEVEL_1_DIVISOR;
					break;
                    
				case 5:
				case 3:
					volumeGroupWidth = RAID_5_3_MINIMUM_DRIVES;
					break;
                    
				case 6:
					volumeGroupWidth = RAID_6_MINIMUM_DRIVES;
					break;
                    
				default:
					volumeGroupWidth = RAID_6_MINIMUM_DRIVES;
					break;
			}
		}
		
		return volumeGroupWidth;
     }

    private void traceAutoConfigCandidates(String traceState, AutoConfigCandidate[] candidates)
    {
        // Nothing is formatted unless tracing component 15 is active at INFO level.
        if (Trace.isTracing(15, Level.INFO))
        {
            Trace.println(15, Level.INFO, "SE AutoConfig: "+traceState+" AutoConfigCandidates");

            for (int i=0; i<candidates.length; i++)
            {
                AutoConfigTemplate template = candidates[i].getAutoConfigTemplate();
                AutoConfigSummary  summary = candidates[i].getAutoConfigSummary();

                // The template's spare and unassigned counts and the summary's are both traced,
                // under the same tags htsp and unas, template first.
                String traceString =
                    SamUtilities.driveTypeValueToString(template.getPhyDriveType().getValue()) + "," +
                    "RAID" + Integer.toString(template.getRaidLevel().getValue()) + "," +
                    "wdth=" + Integer.toString(template.getVolumeGroupWidth()) + "," +
                    "vols=" + Integer.toString(template.getVolumesPerGroup()) + "," +
                    "htsp=" + Integer.toString(template.getNumberHotSpares()) + "," +
                    "unas=" + Integer.toString(template.getNumberUnassignedDrives()) + "," +
                    "segm=" + Integer.toString(template.getSegmentSize()) + "," +
                    "read=" + Integer.toString(template.getReadAhead()) + "," +
                    "secy=" + SECURITY_TYPES[template.getVolumeGroupSecurityType().getValue()] + "," +
                    "tvgs=" + Integer.toString(summary.getTotalVolumeGroups()) + "," +
                    "htsp=" + Integer.toString(summary.getHotSpareCount()) + "," +
                    "unas=" + Integer.toString(summary.getUnassignedCount()) + "," +
                    "mtype=" + Integer.toString(template.getDriveMediaType().getValue()) + "," +
                    "vgsm=" + ((summary.getVolumeGroupSummary() != null) ? Integer.toString(summary.getVolumeGroupSummary().length) : "null");

                Trace.println(15, Level.INFO, traceString);
            }
        }
    }

    private void buildDriveTypeCandidates(AutoConfigCandidate[] candidates)
    {
        int driveType;
        DriveTypeCandidates driveTypeCandidates;

        for (int i=0; i<candidates.length; i++)
        {
            // Each candidate is grouped by its template's physical drive type, using the same
            // matching as lookups, so a type-2 candidate joins an existing type-5 group.
            driveType = candidates[i].getAutoConfigTemplate().getPhyDriveType().getValue();

            driveTypeCandidates = getDriveTypeCandidates(driveType);

            // A new group is appended only when no existing group matches, which keeps one group
            // per type in first-seen order.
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
        DriveTypeCandidates driveTypeCandidates;

        // The first matching group in list order is returned, and null means no group matches.
        for (int i=0; i<m_DriveTypeCandidates.size(); i++)
        {
            driveTypeCandidates = m_DriveTypeCandidates.get(i);

            // drive type 2 also matches candidates of drive type 5
            if ((driveTypeCandidates.getDriveType() == driveType)||
                 ((driveType == 2) && (driveTypeCandidates.getDriveType() == 5)))
            {
                return driveTypeCandidates;
            }
        }

        return null;
    }


    /**
     * Holds the candidates of one drive type in arrival order and picks one of them by RAID level,
     * security type and security level.
     */
    private static class DriveTypeCandidates
    {
        private int mi_DriveType;
        private List<AutoConfigCandidate> mi_Candidates;


        DriveTypeCandidates(int driveType)
        {
            mi_DriveType = driveType;
            mi_Candidates = new ArrayList<AutoConfigCandidate>();
        }

        int getDriveType() { return mi_DriveType; }


        void add(AutoConfigCandidate candidate)
        {
            mi_Candidates.add(candidate);
        }


        AutoConfigCandidate selectCandidate(int raidLevel, int securityType, int securityLevel)
        {
            AutoConfigCandidate selectedCandidate = null;

            if (raidLevel != -1) //We know what raid level they want, return the first matching candidate
            {
                for (int i=0; i<mi_Candidates.size(); i++)
                {
                    AutoConfigCandidate candidate = mi_Candidates.get(i);

                    AutoConfigTemplate template = candidate.getAutoConfigTemplate();

                    // A candidate qualifies only if it yields at least one volume group or hot
                    // spare, and its security type and level match the request exactly.
                    if (((candidate.getAutoConfigSummary().getTotalVolumeGroups() != 0) ||
                         (candidate.getAutoConfigTemplate().getNumberHotSpares() != 0)) &&
                         (template.getVolumeGroupSecurityType().getValue() == securityType) &&
                         (template.getVolumeGroupSecurityLevel().getValue() == securityLevel) &&
                         (template.getRaidLevel().getValue() == raidLevel))
                    {
                        selectedCandidate = candidate;
                        break;
                    }
                }
            }
            else //We don't know the raid level they want, find the highest one
            {
                int selectedRaidLevel = -1;
                int candidateRaidLevel;

                for (int i=0; i<mi_Candidates.size(); i++)
                {
                    AutoConfigCandidate candidate = mi_Candidates.get(i);
                    AutoConfigTemplate template = candidate.getAutoConfigTemplate();
                	candidateRaidLevel = template.getRaidLevel().getValue();
                	
                    // Only a strictly higher level replaces the current pick, so among equal
                    // levels the first one wins; for example, qualifying levels 5, 1, 6, 6 select
                    // the first RAID 6.
                    if (((candidate.getAutoConfigSummary().getTotalVolumeGroups() != 0) ||
                         (candidate.getAutoConfigTemplate().getNumberHotSpares() != 0)) &&
                         (template.getVolumeGroupSecurityType().getValue() == securityType) &&
                         (template.getVolumeGroupSecurityLevel().getValue() == securityLevel) &&
                         ((selectedRaidLevel == -1) || (candidateRaidLevel > selectedRaidLevel)))
                    {
                        selectedRaidLevel = candidateRaidLevel;
                        selectedCandidate = candidate;
                    }
                }
            }

            // Null when no candidate qualifies; callers turn that into their own error message.
            return selectedCandidate;
       }
    }
}
