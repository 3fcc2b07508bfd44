package zaltevo.v1120api13.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.FeatureView;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1120api13.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.symbol.AutoConfigCandidate;
import zaltevo.v1120api13.symbol.AutoConfigSummary;
import zaltevo.v1120api13.symbol.AutoConfigTemplate;
import zaltevo.v1120api13.symbol.DriveMediaType;
import zaltevo.v1120api13.symbol.FeatureParams;
import zaltevo.v1120api13.symbol.PhysicalDriveType;
import zaltevo.v1120api13.symbol.RAIDLevel;
import zaltevo.v1120api13.symbol.SecurityType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

public class AutoConfigure
{
    private final static int    SEGMENT_SIZE_MULTIPLIER  = 1024;
    
    private final static int    RAID_LEVEL_0_MINIMUM_DRIVES  = 1,
                                RAID_LEVEL_1_DIVISOR         = 2,
                                RAID_5_3_MINIMUM_DRIVES      = 3,
                                RAID_6_MINIMUM_DRIVES        = 5;
        
    private StorageArrayFacade  m_SAFacade;
    private ScriptParser        m_Parser;
    
    private AutoConfigCandidate[]                   m_ReturnCandidates      = null; 
    private List<DriveTypeCandidates>               m_DriveTypeCandidates;
    
    private PhysicalDriveType                       m_DriveType             = null;
    private RAIDLevel                               m_RaidLevel             = null;
    private SecurityType                            m_SecurityType          = null;
    private DriveMediaType                          m_DriveMediaType        = 
                                                    new DriveMediaType(0);
    private int                                     m_VolumeGroupCount      = 0;
    private int                                     m_VolumeGroupWidth      = 0;
    //This is volumes per group. Do not confuse this with volumeGroupWidth variable.
    private int                                     m_VolumesPerGroupCount  = 0;
    private int                                     m_HotSpareCount         = 0;
    private int                                     m_SegmentSize           = 0;
    private Boolean                                 m_CacheReadPrefetch     = null;
    private Boolean                                 m_isDACapable            = false;
    
    //Trace labels, indexed by security type value
    private static final String[]   SECURITY_TYPES = 
    {
        "inv",
        "none",
        "capable",
        "enabled"
    };
        
    
    public AutoConfigure(final StorageArrayFacade safacade,
                         final ScriptParser parser,
                         final AutoConfigCandidate[] candidates)
    {
        m_SAFacade              = safacade;
        m_Parser                = parser;
        m_ReturnCandidates      = null;
        m_DriveTypeCandidates   = new ArrayList<DriveTypeCandidates>();
        
        traceAutoConfigCandidates("received", candidates);
        
        //Create internal candidate list with a list of each drive type, sub-divided by raid level & security
        buildDriveTypeCandidates(candidates);
    }
       
    
        
    
    public AutoConfigCandidate[] buildCandidates(Vector attributeList) 
    throws AutoConfigureException
    {
        parseArguments(attributeList);
        
        if (m_DriveTypeCandidates.isEmpty())
        {
            //No drives currently unassigned
            String errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"), new Integer(m_Parser.getLine()));
            throw new AutoConfigureException(2, errorString);
        }
        
        //If no parameter other than drive type, RAID level or security was specified, just look for a
        // standard candidate. If only a hot spare count was specified, build a hot spare candidate.
        // Otherwise build a customized configuration.
        if ((m_VolumeGroupWidth == 0) && 
            (m_VolumeGroupCount == 0) && 
            (m_VolumesPerGroupCount == 0) && 
            (m_HotSpareCount == 0) && 
            (m_SegmentSize == 0) &&
            (m_CacheReadPrefetch == null) )
        {
            selectDefaultCandidates();
        }
        else if ((m_VolumeGroupWidth == 0) && 
            (m_VolumeGroupCount == 0) && 
            (m_VolumesPerGroupCount == 0) && 
            (m_SegmentSize == 0) &&
            (m_CacheReadPrefetch == null))
        {
            if ((m_VolumeGroupWidth != 0) || 
                (m_VolumeGroupCount != 0) || 
                (m_VolumesPerGroupCount != 0) || 
                (m_HotSpareCount == 0))
            {
                if ((m_VolumeGroupWidth == 0) && (m_HotSpareCount != 0))
                {
                    throw new AutoConfigureException(4, Resource.getString("SE_AUTOCONFIG_HOTSPARE_ONLY_ERROR"));
                }
                //At least one, probably more than one item is missing to build a valid customized request. For this situation, Use an error message that is more user friendly,
                //rather than throwing an exception indicating hotspare is missing when its not really missing.
                throw new AutoConfigureException(4, Resource.getString("SE_AUTOCONFIG_GROUP_WIDTH_REQUIRED"));
            } 
           
            buildHotSpareCandidate();
        }
        else
        {
            buildCustomCandidate();
        }

        return m_ReturnCandidates;
    }
    
    /**
     * Creates template list based on the users customizations
     * 
     * @param attributeList
     * @return the customized templates
     * @throws AutoConfigureException
     */
    public AutoConfigTemplate[] getCustomizedTemplateList ( Vector attributeList ) 
    throws AutoConfigureException
    {     
        AutoConfigTemplate[] templateList = null;
        
        //Parse the arguments and set the internal variables themselves.
        parseArguments(attributeList);
        
        if ( ( m_DriveType == null ) && ( isMixedDriveTypeAvailable() ) )
        {
            String errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_REQUIRED"), new Integer(m_Parser.getLine()));
            throw new AutoConfigureException(4, errorString);
        }
 
        RAIDLevel[] raidLevels      = m_SAFacade.getStorageArrayInfo().getSupportedRAIDLevels();
        
        if (m_RaidLevel!=null)
        {
            templateList = new AutoConfigTemplate[1];
        }
        else
        {
            templateList = new AutoConfigTemplate[raidLevels.length];
        }

        templateList = updateCustomAutoConfigTemplate(templateList);
        
        return templateList;
    }
    
    
    /**
     * Fills the given template list with the user's customizations.
     * 
     * @param templateList
     * @return the filled template list
     * @throws AutoConfigureException
     */
    private AutoConfigTemplate[] updateCustomAutoConfigTemplate (AutoConfigTemplate[] templateList)
        throws AutoConfigureException
    {
        int raidLevel           = 0;
        int securityType        = 0;
        int segmentSize         = 0;
        int volumeGroupWidth    = 0;
        int volumesPerGroup     = 0;
        int numberHotSpares     = 0;
        int cacheReadPrefetch   = 0;
        int driveMediaType      = 0;
        int availableDrives     = 0;
        int driveType           = 0;
        
        raidLevel = getRaidLevel();
        securityType = getSecurityType();
        driveMediaType = getDriveMediaType();
        volumesPerGroup = getVolumesPerGroupCount();        
        cacheReadPrefetch = getCacheReadForCustomTemplate();
        driveType = getDriveTypeForCustomTemplate();
        
        RAIDLevel[] raidLevels  = m_SAFacade.getStorageArrayInfo().getSupportedRAIDLevels();
        
        
        for (int i = 0; i < templateList.length; i++)
        {
            // Initialize the result candidate
            templateList[i] = new AutoConfigTemplate();
            if ( m_RaidLevel!= null)
            {
                templateList[i].setRaidLevel(new RAIDLevel(raidLevel));
            }
            else
            {
                templateList[i].setRaidLevel(raidLevels[i]);
            }
            
            
            if ( m_HotSpareCount!=0 )
            {
                numberHotSpares =  m_HotSpareCount;
                templateList[i].setNumberHotSpares(numberHotSpares);
            }
            else
            {
                numberHotSpares = 0;
                templateList[i].setNumberHotSpares(numberHotSpares);
            }
            
            
            //Set the security type in the template
            templateList[i].setVolumeGroupSecurityType(new SecurityType(securityType));
            
            //Set the drive type
            templateList[i].setPhyDriveType(new PhysicalDriveType(driveType));
            
            //Set the segment size in the template
            segmentSize = getSegmentSizeForCustomTemplate(templateList[i].getRaidLevel());
            templateList[i].setSegmentSize(segmentSize);
            
            
            volumeGroupWidth = getVolumeGroupWidth ( templateList[i].getRaidLevel() );               
            templateList[i].setVolumeGroupWidth(volumeGroupWidth);
            
            templateList[i].setVolumesPerGroup(volumesPerGroup);
            templateList[i].setReadAhead(cacheReadPrefetch);
            
            templateList[i].setDriveMediaType(new DriveMediaType(driveMediaType));

            availableDrives = calculateUnassignedDrives ( driveMediaType, driveType, securityType, volumeGroupWidth );
            
            templateList[i].setNumberUnassignedDrives( availableDrives);
            
            templateList[i].setOnlyProtectionInformationCapable(m_isDACapable);
        }

       return templateList;
    }

    
    
    /**
     * Calculates how many drives stay unassigned after the requested allocation.
     * 
     * @param driveMediaType
     * @param physicalDriveType
     * @param securityType
     * @param volumeGroupWidth
     * @return int
     * @throws AutoConfigureException 
     */
    private int calculateUnassignedDrives(int driveMediaType, int physicalDriveType, int securityType,
            int volumeGroupWidth) throws AutoConfigureException
    {
        int availableDrives = 0;
        int allocatedDrives = 0;
        UnconfiguredCapacityList unconfiguredCapacityList;
        UnconfiguredCapacity unconfiguredCapacity;
        
        unconfiguredCapacityList = new UnconfiguredCapacityList(
                m_SAFacade.getStorageArrayInfo().getDriveInfos());
        unconfiguredCapacity = unconfiguredCapacityList.getUnconfiguredCapacity(
                driveMediaType, physicalDriveType);
        
        if (unconfiguredCapacity == null)
        {
            //No drives currently unassigned
            String errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"), new Integer(m_Parser.getLine()));
            throw new AutoConfigureException(4, errorString);    
        }
        
        //Non-FDE requested get the available non-FDE or FDE-capable not enabled drives.
        //FDE-enabled drives can only be used for FDE operations.
        if (securityType==1)
        {
            availableDrives = (unconfiguredCapacity.getFreeNonFDEDriveCount() +
                    unconfiguredCapacity.getFreeFDECapableNotEnabledDriveCount());
        }
        //FDE-capable requested get FDE-capable not enabled drives
        else if (securityType==2)
        {
            availableDrives = unconfiguredCapacity.getFreeFDECapableNotEnabledDriveCount();
        }
        //FDE-enabled requested get either FDE-capable not enabled drives or FDE-enabled drives
        else            
        {
            availableDrives = (unconfiguredCapacity.getFreeFDECapableNotEnabledDriveCount() +
                                unconfiguredCapacity.getFreeFDEEnabledDriveCount());
        }
        
        if (availableDrives==0)
        {
            //No drives currently unassigned
            String errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"), new Integer(m_Parser.getLine()));
            throw new AutoConfigureException(4, errorString);
        }
        
        //Check if the groups and volume group width has been specified, if it is then update the allocated drives
        // accordingly as hotspares and volume groups would be created.
        if (( volumeGroupWidth == 0) || (m_VolumeGroupCount == 0))
        {
            allocatedDrives = availableDrives;
        }
        else
        {
            allocatedDrives = ((volumeGroupWidth * m_VolumeGroupCount) + m_HotSpareCount);
        } 
        
        if (allocatedDrives > availableDrives)
        {
            String errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"), Integer.toString(allocatedDrives),
                    new Integer(m_Parser.getLine()), Integer.toString(availableDrives));
            throw new AutoConfigureException(4, errorString);
            
        }     
        
        return (availableDrives - allocatedDrives);
    }
    
   
    
    
    
    private void parseArguments(Vector attributeList)
    {
        //Parse attribute value pairs from the list
        for (int i = 0; i < attributeList.size(); i++)
        {   int value;
            Attribute attribute;
            
            attribute = (Attribute)attributeList.get(i);
            
            switch ( attribute.getAttributeType())
            {
                case 102:
                    value = ((IntegerAttributeValuePair)attribute).getValue();
                    m_DriveType = new PhysicalDriveType(value);
                    break;

                case 26:
                    value = ((IntegerAttributeValuePair)attribute).getValue();
                    m_RaidLevel = ExecutorUtils.getRaidLevel(value);
                    break;
                    
                case 27:
                    m_CacheReadPrefetch = new Boolean(((BooleanAttributeValuePair)attribute).getValue());
                    break;

                case 104:
                    value = ((IntegerAttributeValuePair)attribute).getValue();
                    m_VolumeGroupCount = value;
                    break;

                case 103:
                    value = ((IntegerAttributeValuePair)attribute).getValue();
                    m_VolumeGroupWidth = value;
                    break;
               
                case 124:
                    value = ((IntegerAttributeValuePair)attribute).getValue();
                    m_VolumesPerGroupCount = value;
                    break;
                    
                case 106:
                    value = ((IntegerAttributeValuePair)attribute).getValue();
                    m_HotSpareCount = value;
                    break;

                case 14:
                    value = ((IntegerAttributeValuePair)attribute).getValue();
                    m_SegmentSize = value * SEGMENT_SIZE_MULTIPLIER;
                    break;
                    
                case 226:
                    m_isDACapable = new Boolean(((BooleanAttributeValuePair)attribute).getValue());
                    break;
                    
                case 214:
                    value = ((IntegerAttributeValuePair)attribute).getValue();
                    m_SecurityType = new SecurityType(value);
                    break;
                    
                case 216:
                    value = ((IntegerAttributeValuePair)attribute).getValue();
                    m_DriveMediaType = new DriveMediaType(value);
                    break;  
                                           
                default:
                    Trace.println(15, Level.WARNING, "SE AutoConfigure: Invalid configuration parameter attribute: " + attribute.getAttributeType());
                    break;
            }
        }
    }
    
    private void selectDefaultCandidates()
    throws AutoConfigureException
    {
        List<AutoConfigCandidate>   candidates = new ArrayList<AutoConfigCandidate>();
        AutoConfigCandidate         candidate;
        DriveTypeCandidates         driveTypeCandidates;
        int                         driveType;
        int                         raidLevel;
        int                         securityType;
        
        //Candidates weren't generated by user parms (other than drive type), so use controller configuration options.
        //Get selection criteria from user
        driveType = getDriveType(true);
        raidLevel = getRaidLevel();
        securityType = getSecurityType();

        //To select default candidates, look at all applicable drive types and select a single candidate
        // for each type, based on raid level and security type.
        if (driveType == 0)
        {
            for (int i = 0 ; i < m_DriveTypeCandidates.size() ; i++)
            {
                driveTypeCandidates = m_DriveTypeCandidates.get(i);
                candidate = driveTypeCandidates.selectCandidate(raidLevel, securityType);
                if (candidate != null)
                {
                    candidates.add(candidate);
                }
            }
        }
        else
        {
            driveTypeCandidates = getDriveTypeCandidates(driveType);
            if (driveTypeCandidates != null)
            {
                candidate = driveTypeCandidates.selectCandidate(raidLevel, securityType);
                if (candidate != null)
                {
                    candidates.add(candidate);
                }
            }
        }
        
        if (candidates.isEmpty())
        {
            String errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_NO_CANDIDATES"), new Integer(m_Parser.getLine()));
            throw new AutoConfigureException(4, errorString);
        }
        
        m_ReturnCandidates = new AutoConfigCandidate[candidates.size()];
        candidates.toArray(m_ReturnCandidates);
        traceAutoConfigCandidates("selected", m_ReturnCandidates);
    }
    
    private void buildCustomCandidate()
    throws AutoConfigureException
    {
        int                     driveType;
        int                     raidLevel;
        int                     securityType;
        DriveTypeCandidates     driveTypeCandidates;
        AutoConfigCandidate     defaultCandidate;
        AutoConfigTemplate      defaultTemplate;
        AutoConfigSummary       defaultSummary;
        int                     allocatedDrives;
        int                     availableDrives;
        String                  errorString;
        FeatureParams           featureParams;

        //Get selection criteria from user
        driveType = getDriveType(false);
        raidLevel = getRaidLevel();
        securityType = getSecurityType();
        
        //Look for a candidate for specified drive type and security
        driveTypeCandidates = getDriveTypeCandidates(driveType);
        if (driveTypeCandidates == null)
        {
            //No drives of that type installed
            errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"), new Integer(m_Parser.getLine()));
            throw new AutoConfigureException(4, errorString);

        }
        
        //Take the "best" candidate matching the requested RAID level and security
        defaultCandidate = driveTypeCandidates.selectCandidate(raidLevel, securityType);
        if (defaultCandidate == null)
        {
            //No candidate available
            errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_CONFIG_UNAVAILABLE"), new Integer(m_Parser.getLine()));
            throw new AutoConfigureException(4, errorString);
        }

        defaultTemplate = defaultCandidate.getAutoConfigTemplate();
        defaultSummary = defaultCandidate.getAutoConfigSummary();
        
        //Determine how many drives were available for the "best" candidate. The requested
        // configuration must not exceed that number, otherwise an error is issued. Only this
        // single candidate is returned.
        allocatedDrives = ((m_VolumeGroupWidth * m_VolumeGroupCount) + m_HotSpareCount);
        availableDrives = ((defaultTemplate.getVolumeGroupWidth() * defaultSummary.getTotalVolumeGroups()) +
                           defaultSummary.getHotSpareCount() + defaultSummary.getUnassignedCount());
        if (availableDrives == 0)
        {
            errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"), new Integer(m_Parser.getLine()));            
            throw new AutoConfigureException(4, errorString);
        }
        if (allocatedDrives > availableDrives)
        {
            errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"), Integer.toString(allocatedDrives),
                                               new Integer(m_Parser.getLine()), Integer.toString(availableDrives));
            throw new AutoConfigureException(4, errorString);
        }
        
        //Volume group count must not allocate more volume groups than drives
        if (m_VolumeGroupCount > availableDrives)
        {
            errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_GROUP_COUNT"), Integer.toString(m_VolumeGroupCount),
                                               new Integer(m_Parser.getLine()), Integer.toString(availableDrives));
            throw new AutoConfigureException(4, errorString);
        }
        
        //Volumes per group cannot be greater than the supported limit. 
        featureParams = m_SAFacade.getStorageArrayInfo().getFeatureParameters();
        if (m_VolumesPerGroupCount > featureParams.getMaxVolumesPerGroup())
        {
            errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_PER_GROUP"), Integer.toString(m_VolumesPerGroupCount),
                                               new Integer(m_Parser.getLine()), Integer.toString(featureParams.getMaxVolumesPerGroup()));
            throw new AutoConfigureException(4, errorString);
        }


        if ( m_VolumeGroupWidth != 0) 
        {
            if ( ! isDrivesPerGroupValid(  defaultTemplate.getRaidLevel().getValue(), m_VolumeGroupWidth ) )
            {
                //Invalid drives per group specified by the user
                errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_PER_GROUP"), Integer.toString(m_VolumeGroupWidth),
                                                   new Integer(m_Parser.getLine()));            
                throw new AutoConfigureException(4, errorString);
            }
        }
        
        
        m_ReturnCandidates = new AutoConfigCandidate[1];
        m_ReturnCandidates[0] = defaultCandidate;
        
        traceAutoConfigCandidates("custom", m_ReturnCandidates);
    }
    
    private void buildHotSpareCandidate()
    throws AutoConfigureException
    {
        int                     driveType;
        int                     raidLevel;
        int                     securityType;
        int                     candidateSecurityType;
        DriveTypeCandidates     driveTypeCandidates;
        AutoConfigCandidate     defaultCandidate;
        AutoConfigTemplate      defaultTemplate;
        AutoConfigSummary       defaultSummary;
        AutoConfigCandidate     hotspareCandidate;
        AutoConfigTemplate      hotspareTemplate;
        AutoConfigSummary       hotspareSummary;
        int                     availableDrives;
        String                  errorString;

        //Get selection criteria from user
        driveType = getDriveType(false);
        raidLevel = getRaidLevel();
        securityType = getSecurityType();
        
        //Look for a candidate for specified drive type and security
        driveTypeCandidates = getDriveTypeCandidates(driveType);
        if (driveTypeCandidates == null)
        {
            //No drives of that type installed
            errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"), new Integer(m_Parser.getLine()));
            throw new AutoConfigureException(4, errorString);

        }
        
        //Turn enabled into capable for hotspare candidate selection; the candidate is
        // selected without regard to RAID level.
        candidateSecurityType = securityType;
        if (candidateSecurityType == 3)
        {
            candidateSecurityType = 2;
        }
        
        defaultCandidate = driveTypeCandidates.selectCandidate(-1, candidateSecurityType);
        if (defaultCandidate == null)
        {
            //No candidate available
            errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_CONFIG_UNAVAILABLE"), new Integer(m_Parser.getLine()));
            throw new AutoConfigureException(4, errorString);

        }

        defaultTemplate = defaultCandidate.getAutoConfigTemplate();
        defaultSummary = defaultCandidate.getAutoConfigSummary();
        
        //Raid level isn't used for get hot spare candidate, so if none was requested
        // take the one of the selected candidate.
        if (raidLevel == -1)
        {
            raidLevel = defaultTemplate.getRaidLevel().getValue();
        }        
        
        //Determine how many drives were available for the "best" candidate. The requested
        // hotspare count must not exceed that number, otherwise an error is issued.
        availableDrives = ((defaultTemplate.getVolumeGroupWidth() * defaultSummary.getTotalVolumeGroups()) +
                           defaultSummary.getHotSpareCount() + defaultSummary.getUnassignedCount());
        if (availableDrives == 0)
        {
            errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_UNAVAILABLE"), new Integer(m_Parser.getLine()));
            throw new AutoConfigureException(4, errorString);
        }
        if (m_HotSpareCount > availableDrives)
        {
            errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_ALLOCATION_EXCEEDED"), Integer.toString(m_HotSpareCount),
                                               new Integer(m_Parser.getLine()), Integer.toString(availableDrives));
            throw new AutoConfigureException(4, errorString);
            
        }
        
        //Create the return AutoConfigCandidate, using some of the characteristics from the
        // "default" candidate. Set the values specific to the hotspare request, and initialize the
        // ones not applicable.
        hotspareCandidate = new AutoConfigCandidate();
        hotspareTemplate = hotspareCandidate.getAutoConfigTemplate();
        hotspareSummary = hotspareCandidate.getAutoConfigSummary();
        
        //Assign hot spare count from user, other values based on default candidate
        hotspareTemplate.getPhyDriveType().setValue(defaultTemplate.getPhyDriveType().getValue());
        hotspareTemplate.getRaidLevel().setValue(raidLevel);
        hotspareTemplate.setVolumeGroupWidth(0);
        hotspareTemplate.setVolumesPerGroup(0);
        hotspareTemplate.setNumberHotSpares(m_HotSpareCount);       //set to value provided by user
        hotspareTemplate.setNumberUnassignedDrives(0);
        hotspareTemplate.setSegmentSize(0);
        hotspareTemplate.setReadAhead(0);
        hotspareTemplate.getVolumeGroupSecurityType().setValue(securityType);   //set to value requested by user
        
        hotspareSummary.setTotalVolumeGroups(0);
        hotspareSummary.setHotSpareCount(0);
        hotspareSummary.setUnassignedCount(0);

        m_ReturnCandidates = new AutoConfigCandidate[1];
        m_ReturnCandidates[0] = hotspareCandidate;
        
        traceAutoConfigCandidates("hotspare", m_ReturnCandidates);    }


    
    
    /**
     * Determines an appropriate drive type for the request. If the allowTypeAll parameter is
     * true, then this code will allow a mixture of drive types. If the result of that operation
     * is 0, it means the request applies to all drive types.
     * 
     * @param   allowTypeAll    true if the request applies to multiple drive types; false if it
     *                          must apply to just one.
     * @return  the appropriate drive type for the request. The drive type will be set to
     *          0 only if allowTypeAll is true.
     * @throws  AutoConfigureException if a drive type is required but missing, or if no
     *          unassigned drives of the specified type exist.
     */
    private int getDriveType(boolean allowTypeAll)
    throws AutoConfigureException
    {
        int     driveType;
        
        if (m_DriveType == null)
        {
            //User didn't specify drive type
            if (m_DriveTypeCandidates.size() == 1)
            {
                driveType = m_DriveTypeCandidates.get(0).getDriveType();
            }
            else if (allowTypeAll)
            {
                //The operation applies to all drive types
                driveType = 0;
            }
            else
            {
                //Overall user didn't pass a drive type parm, but there are more than one type
                // unassigned -> have to assume it wasn't intended to be a mixed type.
                String errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_REQUIRED"), new Integer(m_Parser.getLine()));
                throw new AutoConfigureException(4, errorString);
            }
        }
        else
        {
            driveType = m_DriveType.getValue();
            
            //Make sure there are unassigned drives of the specified type
            if (getDriveTypeCandidates(driveType) == null)
            {
                String errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVETYPE_INVALID"), 
                        SamUtilities.driveTypeValueToString(driveType),
                                                          new Integer(m_Parser.getLine()));
                throw new AutoConfigureException(4, errorString);
            }
        }
        
        return driveType;
    }
    

    /**
     * Determines the requested RAID level.
     * 
     * @return  the requested RAID level, or -1 if none was specified.
     * @throws  AutoConfigureException if RAID 6 was requested but its feature is not enabled.
     */
    private int getRaidLevel()
    throws AutoConfigureException
    {
        int     raidLevel;
        
        if (m_RaidLevel == null)
        {
            raidLevel = -1;
        }
        else
        {
            raidLevel = m_RaidLevel.getValue();
            
            //Make sure RAID 6 is enabled if selected
            if (raidLevel == 6)
            {
                FeatureView     feature;
                
                feature = m_SAFacade.getStorageArrayInfo().getFeatureView(18);
                if ((feature == null) || !(feature.isEnabled()))
                {
                    throw new AutoConfigureException(4, Resource.getString("SE_RAID_LEVEL_6_NOT_ENABLED"));
                }
            }
        }
        
        return raidLevel;
    }
    
    private int getSecurityType()
    throws AutoConfigureException
    {
        int                 securityType;
        
        //Security type is assumed to be non-FDE unless otherwise specified
        if (m_SecurityType == null)
        {
            securityType = 1;
        }
        else
        {
            securityType = m_SecurityType.getValue();
            if (securityType != 1)
            {
                boolean             drivesFound = false;
                DriveInfo[]         driveInfos;
                
                if (securityType == 3)
                {
                    FeatureView     feature;
                    
                    //Verify the secure volume feature is enabled
                    feature = m_SAFacade.getStorageArrayInfo().getFeatureView(21);
                    if ((feature == null) || !(feature.isEnabled()))
                    {
                        throw new AutoConfigureException(4, Resource.getString("SE_SECURE_VOLUME_NOT_ENABLED"));
                    }
                }
 
                //Verify there's a security capable drive installed
                driveInfos = m_SAFacade.getStorageArrayInfo().getDriveInfos();
                for (int i = 0 ; i < driveInfos.length ; i++)
                {
                    if (driveInfos[i].getFdeCapable())
                    {
                        drivesFound = true;
                        break;
                    }
                }
                if (!drivesFound)
                {
                    //No FDE capable drives currently installed
                    throw new AutoConfigureException(4, Resource.getString("SE_NO_SECURITY_CAPABLE_DRIVES"));
                }
                
                if ((securityType == 3) && !m_SAFacade.getStorageArrayInfo().getSecurityLockKey())
                {
                    //Security lock key hasn't been set
                    throw new AutoConfigureException(4, Resource.getString("SE_SECURITY_LOCK_KEY_NOT_SET"));
                }
            }
        }
        
        return securityType;
    }
    

    /**
     * Determines the segment size value. Obtains it from the user selection if explicitly
     * specified, otherwise from the specified template.
     * 
     * @param   template    the AutoConfigTemplate that provides the default SegmentSize
     *          for the specified drive and RAID types.
     * @return  the properly determined segment size value.
     */
    private int getSegmentSize(AutoConfigTemplate template)
    {
        int     segmentSize;
        
        segmentSize = template.getSegmentSize();
        if (m_SegmentSize != 0)
        {
            segmentSize = m_SegmentSize;
        }
        
        return segmentSize;
    }
    

    /**
     * Determines whether cache read prefetch should be enabled. Obtains it from the user
     * selection if explicitly specified, otherwise from the specified template.
     * 
     * @param   template    the AutoConfigTemplate that provides the default readAhead value
     *          for the specified drive and RAID types.
     * @return  the properly determined read ahead value.
     */
    private int getReadAhead(AutoConfigTemplate template)
    {
        int     readAhead;
        
        readAhead = template.getReadAhead();
        if (m_CacheReadPrefetch != null)
        {
            if (m_CacheReadPrefetch)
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
    
    /**
     *  Function to verify user specified volume group width for a given raid level
     *  
     *  @param  raidLevel   RAID level
     *  @param  numDrivesPerGroup    User specified drives per group.
     *  
     *  @return indicating whether UI specified drives per group is valid or not.  
     *
     */
    private boolean isDrivesPerGroupValid ( final int raidLevel, final int numDrivesPerGroup )
    {
        boolean isValid = false;
        
        switch (raidLevel)
        {
            case 0:
                 isValid  = true;
                 break;
    
            case 1:
                 isValid = ( ( numDrivesPerGroup % RAID_LEVEL_1_DIVISOR ) == 0 ); 
                 break;
                 
            case 3:
            case 5:
                 isValid = ( numDrivesPerGroup >= RAID_5_3_MINIMUM_DRIVES );
                 break;
                 
            case 6:
                 isValid = ( numDrivesPerGroup >= RAID_6_MINIMUM_DRIVES );
                 break;                 
        }
        
        return isValid;
    }
    
    
    /**
     * Determines if Mix drive types are enabled in the system.
     * @return true if mix drive types are enabled, false otherwise
     */
    private boolean isMixedDriveTypeAvailable()
    {
        boolean mix = false;
        int     driveType = 0;
        DriveInfo[] driveInfos = null;
        
        driveInfos = m_SAFacade.getStorageArrayInfo().getDriveInfos();
        
        /*
         * Take the first drive type other than 7 and see if any drive has a different
         * type. If so return true otherwise return false.
         */
        for ( int i=0; i < driveInfos.length; i++)
        {
            driveType = driveInfos[i].getPhyDriveType().getValue();
            if ( driveType != 7)
            {
                break;
            }
        }
        
        for ( int i=0; i < driveInfos.length; i++)
        {
            if ( driveType != driveInfos[i].getPhyDriveType().getValue() )
            {
                mix = true;
                break;
            }
        }
        
        
        return mix;
    }
    
    /**
     * @return the drive type for the custom template
     */
    private int getDriveTypeForCustomTemplate()
    {
        int driveType = 0;
        DriveInfo[] driveInfos = null;
        
        /*
         * If there is no drive type specified, choose the type of the first drive
         * whose type is not 7.
         */
        if ( m_DriveType == null )
        {
            driveInfos = m_SAFacade.getStorageArrayInfo().getDriveInfos();
            for ( int i=0; i < driveInfos.length; i++)
            {
               driveType = driveInfos[i].getPhyDriveType().getValue();
               if ( driveType != 7)
               {
                   break;
               }
            }
        }
        else
        {
            driveType = m_DriveType.getValue();
        }
        
        return driveType;
        
    }
    
    
    /**
     * @param raidLevel
     * @return the user's segment size, or the default one for the RAID level's volume usage
     */
    private int getSegmentSizeForCustomTemplate( final RAIDLevel raidLevel )
    {
        int segmentSize;
        
        if ( m_SegmentSize != 0 )
        {
            segmentSize = m_SegmentSize;
        }
        else
        {
            int volumeUsage = VolumeUtils.getVolumeUsageForRAIDLevel( raidLevel.getValue() );
            segmentSize = VolumeUtils.getSegmentSizeForVolumeUsage(m_SAFacade,  volumeUsage);      
        }
        return segmentSize;
    }
    
    private int getCacheReadForCustomTemplate()
    {
        int cacheReadPrefetch;
                
        if ( m_CacheReadPrefetch != null )
        {
            if ( m_CacheReadPrefetch )
            {
                cacheReadPrefetch = 1;                
            }
            else
            {
                cacheReadPrefetch = 0;
            }
        }
        else
        {
            cacheReadPrefetch = 1;
        }

        return cacheReadPrefetch;
    }

    private int getVolumesPerGroupCount()
    throws AutoConfigureException
    {
        int volumesPerGroupCount;
        
        if (m_VolumesPerGroupCount != 0)
        {
            FeatureParams featureParams;
            
            //Volumes per group cannot be greater than the supported limit. 
            featureParams = m_SAFacade.getStorageArrayInfo().getFeatureParameters();
            if ( m_VolumesPerGroupCount > featureParams.getMaxVolumesPerGroup() )
            {
                String      errorString;
                
                errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_VOL_PER_GROUP"), Integer.toString(m_VolumesPerGroupCount),
                                                new Integer(m_Parser.getLine()), Integer.toString(featureParams.getMaxVolumesPerGroup()));
                throw new AutoConfigureException(4, errorString);
            }
            volumesPerGroupCount = m_VolumesPerGroupCount;
        }
        else
        {
            volumesPerGroupCount = 1;
        }
        
        return volumesPerGroupCount;
    }
    
    /**
     * Returns the driveMediaType value.
     * This function will use the value entered by the user if it is 2 or 3. Otherwise all drives
     * must share one media type, which is returned; if they differ, an error is raised asking
     * the user to specify the media type.
     *
     */
    private int getDriveMediaType()
    throws AutoConfigureException
    {
        int                     driveMediaType = 0;
        
        if ((m_DriveMediaType.getValue() == 2) ||
            (m_DriveMediaType.getValue() == 3))
        {
            driveMediaType = m_DriveMediaType.getValue();
        }
        else
        {
            DriveInfo[]         drives;
            DriveInfo           drive;
            
            drives = m_SAFacade.getStorageArrayInfo().getAllDriveInfos();
            drive = drives[0];
            
            for (int i = 0; i < drives.length; i++)
            {
                if (drives[i].getDriveMediaType().getValue() != drive.getDriveMediaType().getValue()) 
                {
                    String errorString = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_SPECIFIED_AUTO_CONFIG"), new Integer(m_Parser.getLine()));
                    throw new AutoConfigureException(4, errorString);
                }
            }
            driveMediaType = drive.getDriveMediaType().getValue();
        }
           
        return driveMediaType;
    }

    /**
     * @param raidLevel
     * @return the volume group width for the RAID level
     */
    private int getVolumeGroupWidth( final RAIDLevel raidLevel )
    throws AutoConfigureException
    {
        int volumeGroupWidth = 0;
        
        if ( ( ( m_VolumeGroupWidth != 0 ) && ( m_RaidLevel != null ) ) )
        {
            if ( ! isDrivesPerGroupValid( raidLevel.getValue() , m_VolumeGroupWidth ) )
            {
                //Invalid drives per group specified by the user
                String errorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_DRIVES_PER_GROUP"), Integer.toString(m_VolumeGroupWidth),
                                                   new Integer(m_Parser.getLine()));            
                throw new AutoConfigureException(4, errorString);
            }
            
            volumeGroupWidth = m_VolumeGroupWidth;
        }
        else
        {
            /*
             * When the user hasn't given both a RAID level and a volume group width,
             * choose the minimum drives per group for each RAID level.
             */
            switch ( raidLevel.getValue() )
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
    
    private void traceAutoConfigCandidates(String type, AutoConfigCandidate[] candidates)
    {
        if (!Trace.isTracing(15, Level.INFO))
        {
            //No sense generating objects if no one cares.
            return;
        }
        
        Trace.println(15, Level.INFO, "SE AutoConfig: " + type + " AutoConfigCandidates");
        for (int i = 0 ; i < candidates.length ; i++)
        {
            AutoConfigTemplate  template = candidates[i].getAutoConfigTemplate();
            AutoConfigSummary   summary = candidates[i].getAutoConfigSummary();
            
            String              message;
            
            message = SamUtilities.driveTypeValueToString(template.getPhyDriveType().getValue())
                        + ",RAID" + Integer.toString(template.getRaidLevel().getValue())
                        + ",wdth=" + Integer.toString(template.getVolumeGroupWidth())
                        + ",vols=" + Integer.toString(template.getVolumesPerGroup())
                        + ",htsp=" + Integer.toString(template.getNumberHotSpares())
                        + ",unas=" + Integer.toString(template.getNumberUnassignedDrives())
                        + ",segm=" + Integer.toString(template.getSegmentSize())
                        + ",read=" + Integer.toString(template.getReadAhead())
                        + ",secy=" + SECURITY_TYPES[template.getVolumeGroupSecurityType().getValue()]
                        + ",tvgs=" + Integer.toString(summary.getTotalVolumeGroups())
                        + ",htsp=" + Integer.toString(summary.getHotSpareCount())
                        + ",unas=" + Integer.toString(summary.getUnassignedCount())
                        + ",mtype=" + Integer.toString(template.getDriveMediaType().getValue())
                        + ",vgsm=" + (summary.getVolumeGroupSummary() != null ? Integer.toString(summary.getVolumeGroupSummary().length) : "null");
            Trace.println(15, Level.INFO, message);
        }
    }
  

    private void buildDriveTypeCandidates(AutoConfigCandidate[] candidates)
    {
        for (int i = 0 ; i < candidates.length ; i++)
        {
            AutoConfigCandidate         candidate = candidates[i];
            DriveTypeCandidates         driveTypeCandidates;
            int                         driveType;
            
            driveType = candidate.getAutoConfigTemplate().getPhyDriveType().getValue();
            driveTypeCandidates = getDriveTypeCandidates(driveType);
            if (driveTypeCandidates == null)
            {
                driveTypeCandidates = new DriveTypeCandidates(driveType);
                m_DriveTypeCandidates.add(driveTypeCandidates);
            }
            driveTypeCandidates.add(candidate);
        }
    }
    
    private DriveTypeCandidates getDriveTypeCandidates(int driveType)
    {
        for (int i = 0 ; i < m_DriveTypeCandidates.size() ; i++)
        {
            DriveTypeCandidates      driveTypeCandidates;
            
            driveTypeCandidates = m_DriveTypeCandidates.get(i);
            
            //A request for drive type 2 also accepts candidates of drive type 5
            if ((driveTypeCandidates.getDriveType() == driveType) ||
                ((driveType == 2) && (driveTypeCandidates.getDriveType() == 5)) )
            {
                return driveTypeCandidates;
            }
        }
        
        return null;
    }
    
    private static class DriveTypeCandidates
    {
        private int                         mi_DriveType;
        private List<AutoConfigCandidate>   mi_Candidates;
        
        
        DriveTypeCandidates(int driveType)
        {
            mi_DriveType = driveType;
            mi_Candidates = new ArrayList<AutoConfigCandidate>();
        }
        
        int getDriveType()
        {
            return mi_DriveType;
        }
        
        void add(AutoConfigCandidate candidate)
        {
            mi_Candidates.add(candidate);
        }
        
        /**
         * 
         * @param   raidLevel   the RAID level to choose a candidate for. The
         *                      candidate must match the RAID level unless the
         *                      passed value is -1, which indicates the caller
         *                      doesn't care about the RAID level.
         * @param   securityType    the security type to choose a candidate for
         * @return  the first candidate matching the RAID level and security type, or,
         *          with no RAID level given, the one with the highest RAID level
         *          matching the security type. If no such candidate can be found,
         *          it returns null.
         */
        AutoConfigCandidate selectCandidate(int raidLevel, int securityType)
        {
            AutoConfigCandidate         selectedCandidate = null;
            AutoConfigCandidate         candidate;
            AutoConfigTemplate          template;
            int                         selectedRaidLevel = -1;
            int                         candidateRaidLevel;

            /*
             * If raid level has been specified, look for a candidate that matches the raid level and security
             * type, otherwise return the candidate with the highest raid level that matches the security type.
             */
            if (raidLevel != -1)
            {
                for (int i = 0; i < mi_Candidates.size(); i++)
                {
                    candidate = mi_Candidates.get(i);
                    template = candidate.getAutoConfigTemplate();

                    //A candidate exists if it reserved drives, either in volume group or hot spare form.
                    if (((candidate.getAutoConfigSummary().getTotalVolumeGroups() != 0) ||                
                        (candidate.getAutoConfigTemplate().getNumberHotSpares() != 0)) &&
                        (template.getVolumeGroupSecurityType().getValue() == securityType) &&
                        (template.getRaidLevel().getValue() == raidLevel) )
                        {
                            selectedCandidate = candidate;
                            break;
                        }
                }
            }
            else
            {
                for (int i = 0; i < mi_Candidates.size(); i++)
                {
                    candidate = mi_Candidates.get(i);
                    template = candidate.getAutoConfigTemplate();
                    candidateRaidLevel = template.getRaidLevel().getValue();
    
                    //If highest RAID level is greater than current (i.e. there could be a
                    // RAID5 and a RAID 0 candidate), use the highest to prioritize.
                    if (((candidate.getAutoConfigSummary().getTotalVolumeGroups() != 0 ) ||
                         ( candidate.getAutoConfigTemplate().getNumberHotSpares() != 0)) &&
                        (template.getVolumeGroupSecurityType().getValue() == securityType) &&
                        (selectedRaidLevel == -1 || candidateRaidLevel>selectedRaidLevel))
                    {
                        selectedRaidLevel = candidateRaidLevel;
                        selectedCandidate = candidate;
                    }
                }
            }
            
            return selectedCandidate;
       }
    }
}
