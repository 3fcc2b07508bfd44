/*
 * Turns the parsed attributes of one script auto-configuration command into the candidate
 * configurations to return. The constructor groups the received candidates by physical drive type.
 * buildCandidates then copies the command's attributes into fields and, depending on which sizing
 * fields are set, picks one of three paths: select existing candidates, build one user-sized
 * candidate, or build one hot-spare-only candidate. Each path validates drive type, RAID level and
 * security type through helpers that consult the storage array facade. Failures are raised as
 * AutoConfigureException, many with the parser's line number in the message, and the result of the
 * chosen path is kept in a field and returned.
 */
package zaltevo.v1050api07.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.DriveInfo;
import zaltevo.v1050api07.sam.jal.FeatureView;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.util.SamUtilities;
import zaltevo.v1050api07.symbol.AutoConfigCandidate;
import zaltevo.v1050api07.symbol.AutoConfigSummary;
import zaltevo.v1050api07.symbol.AutoConfigTemplate;
import zaltevo.v1050api07.symbol.FeatureParams;
import zaltevo.v1050api07.symbol.PhysicalDriveType;
import zaltevo.v1050api07.symbol.RAIDLevel;
import zaltevo.v1050api07.symbol.SecurityType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * An instance holds state across calls: parseArguments only overwrites the fields for attributes
 * that are present, so a second buildCandidates call keeps values from the first, and
 * m_ReturnCandidates is replaced only when a build path succeeds.
 */
public class AutoConfigure
{
    /**
     * Used by isDrivesPerGroupValid: RAID 1 widths must be a multiple of this, RAID 3 and 5 widths
     * must be at least RAID_5_3_MINIMUM_DRIVES, and RAID 6 widths must be at least
     * RAID_6_MINIMUM_DRIVES.
     */
    private static final int RAID_LEVEL_1_DIVISOR = 2;
    private static final int RAID_5_3_MINIMUM_DRIVES = 3;
    private static final int RAID_6_MINIMUM_DRIVES = 5;
    /**
     * The script's segment size value is multiplied by this before it is stored, so a value of 128
     * becomes 131072.
     */
    private static final int SEGMENT_SIZE_MULTIPLIER = 1024;

    /**
     * Labels for trace output, indexed by security type value; getSecurityType treats 1 as the
     * default non-secure type and 3 as the type that requires a security lock key.
     */
    private static final String[] SECURITY_TYPES =
    {
        "inv", "none", "capable", "enabled"
    };

    /**
     * Source of the array's feature views, feature parameters and drive information used during
     * validation.
     */
    private StorageArrayFacade m_SAFacade;
    /**
     * Read only for the current line number that goes into error messages.
     */
    private ScriptParser m_Parser;

    /**
     * Result of the last successful build path; null until one runs.
     */
    private AutoConfigCandidate[] m_ReturnCandidates = null;
    /**
     * Drive-type groups, kept in the order in which each type first appeared in the constructor's
     * array.
     */
    private List<DriveTypeCandidates> m_DriveTypeCandidates;

    /**
     * Null means the command named no drive type, so getDriveType either infers one or requires
     * one.
     */
    private PhysicalDriveType m_DriveType = null;
    /**
     * Null means no RAID level restriction, which the helpers represent as -1.
     */
    private RAIDLevel m_RaidLevel = null;
    /**
     * Null makes getSecurityType return 1.
     */
    private SecurityType m_SecurityType = null;
    /**
     * For each int sizing field, zero means the attribute was absent; buildCandidates chooses its
     * path from which of these fields are nonzero.
     */
    private int m_VolumeGroupCount = 0;
    private int m_VolumeGroupWidth = 0;
    private int m_VolumesPerGroupCount = 0;
    private int m_HotSpareCount = 0;
    /**
     * Already scaled by SEGMENT_SIZE_MULTIPLIER; zero keeps the template's segment size.
     */
    private int m_SegmentSize = 0;
    /**
     * Null keeps the template's read-ahead value; see getReadAhead.
     */
    private Boolean m_CacheReadPrefetch = null;

    /**
     * The candidate array is read by its length, so it must not be null; an empty array leaves no
     * groups, and buildCandidates then fails with type 2.
     */
    public AutoConfigure(
        StorageArrayFacade storageArrayFacade,
        ScriptParser parser,
        AutoConfigCandidate[] autoConfigCandidates)
    {
        m_SAFacade = storageArrayFacade;
        m_Parser = parser;
        m_ReturnCandidates = null;
        m_DriveTypeCandidates = new ArrayList<DriveTypeCandidates>();

        traceAutoConfigCandidates("received", autoConfigCandidates);

        // Grouping happens once here, so later lookups by drive type only scan the groups.
        buildDriveTypeCandidates(autoConfigCandidates);
    }

    /**
     * After parsing, the path is chosen from the sizing fields alone. With every sizing field
     * unset it selects existing candidates. Width, group count and volumes per group together
     * build a custom candidate. A hot spare count alone builds a hot-spare candidate. Drive type,
     * RAID level and security type never decide the path; they are only validated inside it.
     */
    public AutoConfigCandidate [] buildCandidates(Vector attributes) throws AutoConfigureException
    {
        parseArguments(attributes);

        // No candidates were received at all; this is the only failure raised here with type 2
        // rather than 4.
        if (m_DriveTypeCandidates.isEmpty())
        {
            String message = MessageFormat.format(
                Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILBLE"),
                new Object[]
                {
                    new Integer(m_Parser.getLine())
                });

            throw new AutoConfigureException(2, message);
        }
        else if (
            m_VolumeGroupWidth == 0
            && m_VolumeGroupCount == 0
            && m_VolumesPerGroupCount == 0
            && m_HotSpareCount == 0
            && m_SegmentSize == 0
            && m_CacheReadPrefetch == null)
        {
            selectDefaultCandidates();
        }
        else if (
            m_VolumeGroupWidth != 0
            && m_VolumeGroupCount != 0
            && m_VolumesPerGroupCount != 0)
        {
            // Hot spare count, segment size and prefetch are optional on this path; when segment
            // size or prefetch is absent, the reference template's value is used.
            buildCustomCandidate();
        }
        else if (
            m_VolumeGroupWidth == 0
            && m_VolumeGroupCount == 0
            && m_VolumesPerGroupCount == 0
            && m_HotSpareCount != 0)
        {
            // Reached only when width, group count and volumes per group are all zero, so any
            // segment size or prefetch given with the hot spares is ignored.
            buildHotSpareCandidate();
        }
        else if (m_VolumeGroupWidth != 0 || m_HotSpareCount == 0)
        {
            // Worked case: a command that gives only a segment size of 128 has zero hot spares and
            // lands here. A width given without a group count also lands here.
            throw new AutoConfigureException(
                4,
                Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED"));
        }
        else
        {
            // Reached when hot spares are set and width is zero but a group count or a
            // volumes-per-group value is set, for example a group count of 2 with 1 hot spare.
            throw new AutoConfigureException(
                4,
                Resource.getString("SE_AUTOCONFIG_HOTSPARE_ONLY_ERROR"));
        }

        return m_ReturnCandidates;
    }

    /**
     * Each element is cast to Attribute and then, depending on its type code, to the value-pair
     * class that code carries. An unknown code is only traced, and when a code repeats, its last
     * value wins.
     */
    private void parseArguments(Vector attributes)
    {
        for (int i = 0; i < attributes.size(); i++)
        {
            Attribute attribute = (Attribute)attributes.get(i);

            switch (attribute.getAttributeType())
            {
                case 102:
                {
                    IntegerAttributeValuePair pair = (IntegerAttributeValuePair)attribute;
                    m_DriveType = new PhysicalDriveType(pair.getValue());
                    break;
                }
                case 26:
                    m_RaidLevel = ExecutorUtils.getRaidLevel(((IntegerAttributeValuePair)attribute).getValue());
                    break;
                case 214:
                {
                    IntegerAttributeValuePair pair = (IntegerAttributeValuePair)attribute;
                    m_SecurityType = new SecurityType(pair.getValue());
                    break;
                }
                case 104:
                    m_VolumeGroupCount = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                case 103:
                    m_VolumeGroupWidth = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                case 124:
                    m_VolumesPerGroupCount = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                case 106:
                    m_HotSpareCount = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                case 14:
                    // Example: a script value of 128 is stored as 131072.
                    m_SegmentSize = ((IntegerAttributeValuePair)attribute).getValue() * SEGMENT_SIZE_MULTIPLIER;
                    break;
                case 27:
                {
                    BooleanAttributeValuePair pair = (BooleanAttributeValuePair)attribute;
                    m_CacheReadPrefetch = new Boolean(pair.getValue());
                    break;
                }
                default:
                    Trace.println(15, Level.WARNING,
                        "SE AutoConfigure: Invalid configuration parameter attribute: " +
                        attribute.getAttributeType());
                    break;
            }
        }
    }

    /**
     * The drive type may be left unset. In that case each drive-type group contributes at most one
     * candidate, and a group with no match for the RAID level and security type is skipped
     * silently. Only a completely empty result fails.
     */
    private void selectDefaultCandidates() throws AutoConfigureException
    {
        List<AutoConfigCandidate> list = new ArrayList<AutoConfigCandidate>();

        // All three validations run before any selection, so a disabled RAID 6 or secure-volume
        // feature fails even when matching candidates exist.
        int driveType = getDriveType(true);
        int raidLevel = getRaidLevel();
        int securityType = getSecurityType();

        // Drive type 0 means no drive type was given: pick one candidate per drive type.
        if (driveType == 0)
        {
            for (int i = 0; i < m_DriveTypeCandidates.size(); i++)
            {
                DriveTypeCandidates drvTypeCands = (DriveTypeCandidates)m_DriveTypeCandidates.get(i);

                AutoConfigCandidate autoConfigCandLoc = drvTypeCands.selectCandidate(
                    raidLevel,
                    securityType);

                if (autoConfigCandLoc != null)
                {
                    list.add(autoConfigCandLoc);
                }
            }
        }
        else
        {
            DriveTypeCandidates drvTypeCands = getDriveTypeCandidates(driveType);

            if (drvTypeCands != null)
            {
                AutoConfigCandidate autoConfigCandLoc = drvTypeCands.selectCandidate(
                        raidLevel,
                        securityType);

                if (autoConfigCandLoc != null)
                {
                    list.add(autoConfigCandLoc);
                }
            }
        }

        // Example: a request for RAID 6 on an array whose groups hold only RAID 5 candidates
        // leaves the list empty and fails here.
        if (list.isEmpty())
        {
            String message = MessageFormat.format(
                    Resource.getString("SE_AUTOCONFIG_NO_CANDIDATES"),
                    new Object[]
                    {
                        new Integer(m_Parser.getLine())
                    });

            throw new AutoConfigureException(4, message);
        }

        // The list is copied into an array of exact size, so callers receive only the selected
        // candidates, in group order.
        m_ReturnCandidates = new AutoConfigCandidate[list.size()];
        list.toArray(m_ReturnCandidates);

        traceAutoConfigCandidates("selected", m_ReturnCandidates);
    }

    /**
     * Requires a resolvable drive type. It takes the matching existing candidate as a reference
     * for drive counts and default settings, checks the requested layout against that reference
     * and the array's feature limits, and then fills a new candidate with the user's sizes.
     */
    private void buildCustomCandidate() throws AutoConfigureException
    {
        int driveType = getDriveType(false);
        int raidLevel = getRaidLevel();
        int securityType = getSecurityType();

        // Attempt to get a candidate.
        DriveTypeCandidates drvTypeCands = getDriveTypeCandidates(driveType);

        if (drvTypeCands == null)
        {
            String message = MessageFormat.format(
                Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILBLE"),
                new Object[]
                {
                    new Integer(m_Parser.getLine())
                });

            throw new AutoConfigureException(4, message);
        }

        // When no RAID level was given, the reference is the candidate with the highest RAID level
        // for the security type, and that level becomes the custom candidate's level.
        AutoConfigCandidate autoConfigCandLoc = drvTypeCands.selectCandidate(raidLevel, securityType);

        if (autoConfigCandLoc == null)
        {
            String message = MessageFormat.format(
                Resource.getString("SE_AUTOCONFIG_CONFIG_UNAVAILABLE"),
                new Object[]
                {
                    new Integer(m_Parser.getLine())
                });

            throw new AutoConfigureException(4, message);
        }
        else
        {
            AutoConfigTemplate template = autoConfigCandLoc.getAutoConfigTemplate();
            AutoConfigSummary summary = autoConfigCandLoc.getAutoConfigSummary();

            // If the number of requested drives is greater than available drives, return an error
            int requestedAllocNum =
                (m_VolumeGroupWidth * m_VolumeGroupCount) +
                m_HotSpareCount;

            // Counts every drive the reference candidate accounts for. Example: width 5 times 2
            // groups, plus 1 hot spare and 1 unassigned drive, gives 12. A request for width 4, 2
            // groups and 1 hot spare needs 9, so it passes and leaves 3 unassigned.
            int availableAllocNum =
                (template.getVolumeGroupWidth() * summary.getTotalVolumeGroups()) +
                summary.getHotSpareCount() +
                summary.getUnassignedCount();

            // Check if the number of available drives is zero.
            if (availableAllocNum == 0)
            {
                String message = MessageFormat.format(
                    Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"),
                    new Object[]
                    {
                        new Integer(m_Parser.getLine())
                    });

                throw new AutoConfigureException(4, message);
            }

            // Check if we requested more drives than available
            if (requestedAllocNum > availableAllocNum)
            {
                String message = MessageFormat.format(
                    Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"),
                    new Object[]
                    {
                        Integer.toString(requestedAllocNum),
                        new Integer(m_Parser.getLine()),
                        Integer.toString(availableAllocNum)
                    });

                throw new AutoConfigureException(4, message);
            }

            // Check if we requested more volume groups than available drives
            if (m_VolumeGroupCount > availableAllocNum)
            {
                String message = MessageFormat.format(
                    Resource.getString("SE_AUTOCONFIG_VOL_GROUP_COUNT"),
                    new Object[]
                    {
                        Integer.toString(m_VolumeGroupCount),
                        new Integer(m_Parser.getLine()),
                        Integer.toString(availableAllocNum)
                    });

                throw new AutoConfigureException(4, message);
            }

            // Check if the specified number of volumes per group exceeds the maximum.
            FeatureParams parameters = m_SAFacade.getStorageArrayInfo().getFeatureParameters();

            // The maximum comes from the array's feature parameters, not from the reference
            // candidate.
            if (m_VolumesPerGroupCount > parameters.getMaxVolumesPerGroup())
            {
                String message = MessageFormat.format(
                    Resource.getString("SE_AUTOCONFIG_VOL_PER_GROUP"),
                    new Object[]
                    {
                        Integer.toString(m_VolumesPerGroupCount),
                        new Integer(m_Parser.getLine()),
                        Integer.toString(parameters.getMaxVolumesPerGroup())
                    });

                throw new AutoConfigureException(4, message);
            }

            // Width is checked against the reference template's RAID level, which equals the
            // requested level whenever one was given.
            if (!isDrivesPerGroupValid(
                    template.getRaidLevel().getValue(),
                    m_VolumeGroupWidth))
            {
                String message = MessageFormat.format(
                    Resource.getString("SE_AUTOCONFIG_DRIVES_PER_GROUP"),
                    new Object[]
                    {
                        Integer.toString(m_VolumeGroupWidth),
                        new Integer(m_Parser.getLine())
                    });

                throw new AutoConfigureException(4, message);
            }

            // Values are written into a new candidate, not into the reference candidate found
            // above.
            AutoConfigCandidate candidate = new AutoConfigCandidate();
            AutoConfigTemplate candidateTemplate = candidate.getAutoConfigTemplate();
            AutoConfigSummary candidateSummary = candidate.getAutoConfigSummary();

            candidateTemplate.getPhyDriveType().setValue(
                template.getPhyDriveType().getValue());
            candidateTemplate.getRaidLevel().setValue(
                template.getRaidLevel().getValue());
            candidateTemplate.setVolumeGroupWidth(
                m_VolumeGroupWidth);
            candidateTemplate.setVolumesPerGroup(
                m_VolumesPerGroupCount);
            candidateTemplate.setNumberHotSpares(
                m_HotSpareCount);
            // Drives the request does not claim are reported as unassigned, which is 3 in the
            // earlier example.
            candidateTemplate.setNumberUnassignedDrives(
                (availableAllocNum - requestedAllocNum));
            // Segment size and read-ahead come from the reference template unless the command
            // overrode them.
            candidateTemplate.setSegmentSize(
                getSegmentSize(template));
            candidateTemplate.setReadAhead(
                getReadAhead(template));
            candidateTemplate.getVolumeGroupSecurityType().setValue(
                securityType);

            // The user is specifying the allocation.
            candidateSummary.setTotalVolumeGroups(m_VolumeGroupCount);
            // Hot spares and unassigned drives live in the template, so only the group count is
            // set in the summary and its other counts stay zero.
            candidateSummary.setHotSpareCount(0);
            candidateSummary.setUnassignedCount(0);

            m_ReturnCandidates = new AutoConfigCandidate[1];
            m_ReturnCandidates[0] = candidate;

            traceAutoConfigCandidates("custom", m_ReturnCandidates);
        }
    }

    /**
     * Builds a candidate that only assigns hot spares. It finds a reference candidate for the
     * drive type, uses it to count available drives and to pick a RAID level, and sets every
     * group-related template value to zero.
     */
    private void buildHotSpareCandidate() throws AutoConfigureException
    {
        int driveType = getDriveType(false);
        int raidLevel = getRaidLevel();
        int securityType = getSecurityType();

        // Attempt to get a candidate.
        DriveTypeCandidates drvTypeCands = getDriveTypeCandidates(driveType);

        if (drvTypeCands == null)
        {
            String message = MessageFormat.format(
                Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILBLE"),
                new Object[]
                {
                    new Integer(m_Parser.getLine())
                });

            throw new AutoConfigureException(4, message);
        }

        // An enabled security type is looked up among the security capable candidates.
        int candidateSecurityType = securityType;

        // The mapping applies only to the lookup; the unmapped value is still written into the new
        // candidate's security type.
        if (candidateSecurityType == 3)
        {
            candidateSecurityType = 2;
        }

        // RAID level -1 is passed whatever the request says, so the reference is the candidate
        // with the highest RAID level for that security type.
        AutoConfigCandidate autoConfigCandLoc = drvTypeCands.selectCandidate(
                -1,
                candidateSecurityType);

        if (autoConfigCandLoc == null)
        {
            String message = MessageFormat.format(
                Resource.getString("SE_AUTOCONFIG_CONFIG_UNAVAILABLE"),
                new Object[]
                {
                    new Integer(m_Parser.getLine())
                });

            throw new AutoConfigureException(4, message);
        }
        else
        {
            AutoConfigTemplate template = autoConfigCandLoc.getAutoConfigTemplate();
            AutoConfigSummary summary = autoConfigCandLoc.getAutoConfigSummary();

            // A requested RAID level is kept as given, even when it differs from the reference
            // candidate's level.
            if (raidLevel == -1)
            {
                raidLevel = template.getRaidLevel().getValue();
            }

            // If the number of requested drives is greater than available drives, return an error
            int availableAllocNum =
                (template.getVolumeGroupWidth() * summary.getTotalVolumeGroups()) +
                summary.getHotSpareCount() +
                summary.getUnassignedCount();

            // Check if the number of available drives is zero.
            if (availableAllocNum == 0)
            {
                String message = MessageFormat.format(
                    Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"),
                    new Object[]
                    {
                        new Integer(m_Parser.getLine())
                    });

                throw new AutoConfigureException(4, message);
            }

            // Check if we requested more hot spares than available drives
            if (m_HotSpareCount > availableAllocNum)
            {
                String message = MessageFormat.format(
                    Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"),
                    new Object[]
                    {
                        Integer.toString(m_HotSpareCount),
                        new Integer(m_Parser.getLine()),
                        Integer.toString(availableAllocNum)
                    });

                throw new AutoConfigureException(4, message);
            }

            AutoConfigCandidate candidate = new AutoConfigCandidate();
            AutoConfigTemplate candidateTemplate = candidate.getAutoConfigTemplate();
            AutoConfigSummary candidateSummary = candidate.getAutoConfigSummary();

            candidateTemplate.getPhyDriveType().setValue(
                template.getPhyDriveType().getValue());
            candidateTemplate.getRaidLevel().setValue(
                raidLevel);
            // Width, volumes per group, unassigned drives, segment size and read-ahead are all
            // zero because no volume group is created.
            candidateTemplate.setVolumeGroupWidth(
                0);
            candidateTemplate.setVolumesPerGroup(
                0);
            candidateTemplate.setNumberHotSpares(
                m_HotSpareCount);
            candidateTemplate.setNumberUnassignedDrives(
                0);
            candidateTemplate.setSegmentSize(
                0);
            candidateTemplate.setReadAhead(
                0);
            candidateTemplate.getVolumeGroupSecurityType().setValue(
                securityType);

            // The user is specifying the allocation.
            candidateSummary.setTotalVolumeGroups(0);
            candidateSummary.setHotSpareCount(0);
            candidateSummary.setUnassignedCount(0);

            m_ReturnCandidates = new AutoConfigCandidate[1];
            m_ReturnCandidates[0] = candidate;

            traceAutoConfigCandidates("hotspare", m_ReturnCandidates);
        }
    }

    /**
     * Returns the drive type to use, or 0 for any type. When no drive type was given, a single
     * group supplies its type, several groups give 0 only when allowed, and otherwise the command
     * fails. A given type must resolve to a group through getDriveTypeCandidates, so type 2 is
     * accepted when only a type 5 group exists, and the given value, not the group's type, is
     * returned.
     */
    private int getDriveType(boolean allowNoDriveType) throws AutoConfigureException
    {
        int driveType = 0;

        if (m_DriveType == null)
        {
            if (m_DriveTypeCandidates.size() == 1)
            {
                DriveTypeCandidates drvTypeCands = (DriveTypeCandidates)m_DriveTypeCandidates.get(0);
                driveType = drvTypeCands.getDriveType();
            }
            else if (allowNoDriveType)
            {
                driveType = 0;
            }
            else
            {
                String message = MessageFormat.format(
                    Resource.getString("SE_AUTOCONFIG_DRIVETYPE_REQUIRED"),
                    new Object[]
                    {
                        new Integer(m_Parser.getLine())
                    });

                throw new AutoConfigureException(4, message);
            }
        }
        else
        {
            driveType = m_DriveType.getValue();

            DriveTypeCandidates drvTypeCands = getDriveTypeCandidates(driveType);

            if (drvTypeCands == null)
            {

                String message = MessageFormat.format(
                    Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"),
                    new Object[]
                    {
                        SamUtilities.driveTypeValueToString(driveType),
                        new Integer(m_Parser.getLine())
                    });

                throw new AutoConfigureException(4, message);
            }
        }

        return driveType;
    }

    /**
     * Returns -1 when there is no restriction. RAID 6 is the only level checked against the array:
     * feature view 18 must exist and be enabled.
     */
    private int getRaidLevel() throws AutoConfigureException
    {
        int raidLevel = -1;

        if (m_RaidLevel == null)
        {
            // RAID level not specified so no restriction;
            raidLevel = -1;
        }
        else
        {
            raidLevel = m_RaidLevel.getValue();

            if (raidLevel == 6)
            {
                FeatureView view = m_SAFacade.getStorageArrayInfo().getFeatureView(18);

                if (view == null || !view.isEnabled())
                {
                    throw new AutoConfigureException(
                        4,
                        Resource.getString("SE_RAID_LEVEL_6_NOT_ENABLED"));
                }
            }
        }

        return raidLevel;
    }

    /**
     * Returns 1 when no security type was given. Any other value, 0 included, needs feature view
     * 21 to be enabled and at least one drive reporting getFdeCapable. Value 3 also needs the
     * array's security lock key to be set. The checks run in that order, so the first unmet one
     * decides the message.
     */
    private int getSecurityType() throws AutoConfigureException
    {
        int securityType = 1;

        if (m_SecurityType == null)
        {
            // Security type not specified means use non-secure drives.
            securityType = 1;
        }
        else
        {
            securityType = m_SecurityType.getValue();

            if (securityType != 1)
            {
                // Check the secure volume feature is installed and enabled.
                FeatureView view = m_SAFacade.getStorageArrayInfo().getFeatureView(21);

                if (view == null || !view.isEnabled())
                {
                    throw new AutoConfigureException(
                            4,
                            Resource.getString("SE_SECURE_VOLUME_NOT_ENABLED"));
                }
                else
                {
                    // Check that there is a least one security capable drive in the array.
                    boolean securityCapableFound = false;

                    DriveInfo[] driveInfos = m_SAFacade.getStorageArrayInfo().getDriveInfos();

                    // The scan stops at the first capable drive; an array with no drive infos
                    // fails the check below.
                    for (int i = 0; i < driveInfos.length; i++)
                    {
                        if (driveInfos[i].getFdeCapable())
                        {
                            securityCapableFound = true;
                            break;
                        }
                    }

                    if (!securityCapableFound)
                    {
                        throw new AutoConfigureException(
                                4,
                                Resource.getString("SE_NO_SECURITY_CAPABLE_DRIVES"));
                    }

                    if ((securityType == 3) &&
                        !m_SAFacade.getStorageArrayInfo().getSecurityLockKey())
                    {
                        throw new AutoConfigureException(
                                4,
                                Resource.getString("SE_SECURITY_LOCK_KEY_NOT_SET"));
                    }
                }
            }
        }

        return securityType;
    }

    /**
     * The scaled script value replaces the template's value only when it is nonzero, so a script
     * value of 0 keeps the template's segment size.
     */
    private int getSegmentSize(AutoConfigTemplate template)
    {
        int segmentSize = template.getSegmentSize();

        if (m_SegmentSize != 0)
        {
            segmentSize = m_SegmentSize;
        }

        return segmentSize;
    }

    /**
     * Prefetch true keeps a nonzero template value and turns 0 into 1. Prefetch false forces 0.
     * With no prefetch attribute, the template value is kept. Example: a template value of 0 with
     * prefetch true returns 1.
     */
    private int getReadAhead(AutoConfigTemplate template)
    {
        int readAhead = template.getReadAhead();

        if (m_CacheReadPrefetch != null)
        {
            if (m_CacheReadPrefetch.booleanValue())
            {
                if (readAhead == 0)
                {
                    readAhead = 1;
                }
            }
            else
            {
                readAhead = 0;
            }
        }

        return readAhead;
    }

    // Checks whether the number of drives per group suits the RAID level.
    private boolean isDrivesPerGroupValid(int raidLevel, int nDrivesPerGroup)
    {
        boolean isValid = false;

        switch (raidLevel)
        {
            case 0:
                isValid = true;
                break;

            case 1:
                isValid = (nDrivesPerGroup % RAID_LEVEL_1_DIVISOR == 0);
                break;

            case 3:
            case 5:
                isValid = (nDrivesPerGroup >= RAID_5_3_MINIMUM_DRIVES);
                break;

            case 6:
                isValid = (nDrivesPerGroup >= RAID_6_MINIMUM_DRIVES);
                break;
        }

        return isValid;
    }

    /**
     * Returns at once when tracing is off, so the strings below are built only when they will be
     * printed. Each line lists the template values first and the summary counts after, which is
     * why htsp and unas appear twice.
     */
    private void traceAutoConfigCandidates(String candidateType, AutoConfigCandidate[] autoConfigCandidates)
    {
        if (!Trace.isTracing(15, Level.INFO))
        {
            return;
        }

        Trace.println(15, Level.INFO, "SE AutoConfig: " + candidateType + " AutoConfigCandidates");

        for (int i = 0; i < autoConfigCandidates.length; i++)
        {
            AutoConfigTemplate template = autoConfigCandidates[i].getAutoConfigTemplate();
            AutoConfigSummary summary = autoConfigCandidates[i].getAutoConfigSummary();

            String traceString =
                SamUtilities.driveTypeValueToString(template.getPhyDriveType().getValue()) +
                    ",RAID" + Integer.toString(template.getRaidLevel().getValue()) +
                    ",wdth=" + Integer.toString(template.getVolumeGroupWidth()) +
                    ",vols=" + Integer.toString(template.getVolumesPerGroup()) +
                    ",htsp=" + Integer.toString(template.getNumberHotSpares()) +
                    ",unas=" + Integer.toString(template.getNumberUnassignedDrives()) +
                    ",segm=" + Integer.toString(template.getSegmentSize()) +
                    ",read=" + Integer.toString(template.getReadAhead()) +
                    ",secy=" +
                    SECURITY_TYPES[template.getVolumeGroupSecurityType().getValue()] +
                    ",tvgs=" + Integer.toString(summary.getTotalVolumeGroups()) +
                    ",htsp=" + Integer.toString(summary.getHotSpareCount()) +
                    ",unas=" + Integer.toString(summary.getUnassignedCount()) +
                    ",vgsm=" + (summary.getVolumeGroupSummary() != null ? Integer.toString(summary.getVolumeGroupSummary().length) : "null");

            Trace.println(15, Level.INFO, traceString);
        }
    }

    // Groups the received candidates by physical drive type.
    private void buildDriveTypeCandidates(AutoConfigCandidate[] autoConfigCandidates)
    {
        // The lookup goes through getDriveTypeCandidates, so a type 2 candidate joins an existing
        // type 5 group instead of forming its own group; groups keep the order in which they were
        // first seen.
        for (int i = 0; i < autoConfigCandidates.length; i++)
        {
            int driveType = autoConfigCandidates[i].getAutoConfigTemplate().getPhyDriveType().getValue();

            DriveTypeCandidates drvTypeCands = getDriveTypeCandidates(driveType);

            if (drvTypeCands == null)
            {
                drvTypeCands = new DriveTypeCandidates(driveType);
                m_DriveTypeCandidates.add(drvTypeCands);
            }

            drvTypeCands.add(autoConfigCandidates[i]);
        }
    }

    /**
     * Scans in list order and returns the first group whose type equals driveType or, when
     * driveType is 2, the first group of type 5. Whichever comes first wins, so a type 5 group
     * listed before a type 2 group is returned for 2. Returns null when nothing matches.
     */
    private DriveTypeCandidates getDriveTypeCandidates(int driveType)
    {
        DriveTypeCandidates drvTypeCands = null;

        for (int i = 0; i < m_DriveTypeCandidates.size(); i++)
        {
            DriveTypeCandidates currDrvTypeCands = (DriveTypeCandidates)m_DriveTypeCandidates.get(i);

            if (currDrvTypeCands.getDriveType() == driveType)
            {
                drvTypeCands = currDrvTypeCands;
                break;
            }
            else if (driveType == 2 && currDrvTypeCands.getDriveType() == 5)
            {
                drvTypeCands = currDrvTypeCands;
                break;
            }
        }

        return drvTypeCands;
    }

    /**
     * Holds the candidates of one drive type in arrival order; that order breaks ties in
     * selectCandidate.
     */
    private static class DriveTypeCandidates
    {
        private int mi_DriveType;
        private List<AutoConfigCandidate> mi_Candidates;

        DriveTypeCandidates(int i_DriveType)
        {
            mi_DriveType = i_DriveType;
            mi_Candidates = new ArrayList<AutoConfigCandidate>();
        }

        int getDriveType()
        {
            return mi_DriveType;
        }

        void add(AutoConfigCandidate autoConfigCandidate)
        {
            mi_Candidates.add(autoConfigCandidate);
        }

        /**
         * With a RAID level, returns the first candidate matching both that level and the security
         * type. With -1, returns the candidate with the highest RAID level among those matching
         * the security type; the comparison is strict, so the earliest candidate wins a tie.
         * Returns null when no candidate matches.
         */
        AutoConfigCandidate selectCandidate(int raidLevel, int securityType)
        {
            AutoConfigCandidate selectedCandidate = null;

            if (raidLevel != -1)
            {
                for (int i = 0; i < mi_Candidates.size(); i++)
                {
                    AutoConfigCandidate currCand = (AutoConfigCandidate)mi_Candidates.get(i);
                    AutoConfigTemplate currCandTemplate = currCand.getAutoConfigTemplate();

                    if (currCandTemplate.getVolumeGroupSecurityType().getValue() == securityType &&
                        currCandTemplate.getRaidLevel().getValue() == raidLevel)
                    {
                        selectedCandidate = currCand;
                        break;
                    }
                }
            }
            else
            {
                // No RAID level given: take the highest RAID level with the matching security type.
                int highestRaidLevel = -1;

                for (int i = 0; i < mi_Candidates.size(); i++)
                {
                    AutoConfigCandidate currCand = (AutoConfigCandidate)mi_Candidates.get(i);
                    AutoConfigTemplate currCandTemplate = currCand.getAutoConfigTemplate();
                    int candRaidLevel = currCandTemplate.getRaidLevel().getValue();

                    if (currCandTemplate.getVolumeGroupSecurityType().getValue() == securityType)
                    {
                        if (highestRaidLevel == -1 ||
                            candRaidLevel > highestRaidLevel)
                        {
                            highestRaidLevel = candRaidLevel;
                            selectedCandidate = currCand;
                        }
                    }
                }
            }

            return selectedCandidate;
        }
    }
}
