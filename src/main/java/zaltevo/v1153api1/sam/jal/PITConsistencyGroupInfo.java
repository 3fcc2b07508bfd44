package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.PITConsistencyGroup;
import zaltevo.v1153api1.symbol.PITRepositoryFullPolicy;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PITConsistencyGroupInfo extends PITConsistencyGroup implements ManagementObjectVersion, Comparable<PITConsistencyGroupInfo>
{
    // Status returned when the Consistency Group has no member PITGroups.
    //
    public static final int CG_EMPTY_STATE = -1;

    // When the statuses of the member PITGroups are not in agreement,
    // then return a status of CG_MIXED_STATE.
    //
    public static final int CG_MIXED_STATE = -2;

    /*Management reference of ConsistencyGroup*/
    private ManagementObjectReference m_Ref = null;

    /*User assigned label for the ConsistencyGroup*/
    private String m_UserAssignedLabel = null;

    /*Comparable user label for the ConsistencyGroup*/
    private ComparableUserLabel m_ComparableUserLabel = null;

    /*Schedule associated with the ConsistencyGroup*/
    private ScheduleInstanceInfo m_ScheduleInstanceInfo = null;

    /*ArrayList of CG PiTGroup members*/
    private ArrayList<PITGroupInfo> m_CGPITGroups = new ArrayList<PITGroupInfo>();

    /*ArrayList of CG PiTCGView members*/
    private ArrayList<PITConsistencyGroupViewInfo> m_PitCGViews = new ArrayList<PITConsistencyGroupViewInfo>();

    /**
     * Constructor
     */
    public PITConsistencyGroupInfo(PITConsistencyGroup pitConsistencyGroup)
    {
        super(pitConsistencyGroup);

        m_Ref = new ManagementObjectReference(pitConsistencyGroup.getCgRef().getRefToken());
        m_UserAssignedLabel = UnicodeTranslator.getString(getLabel().getValue());
        m_ComparableUserLabel = new ComparableUserLabel(m_UserAssignedLabel);
    }

    /*
      * (non-Javadoc)
      * @see java.lang.Comparable#compareTo(java.lang.Object)
      */
    public int compareTo(PITConsistencyGroupInfo otherObject)
    {
        return m_ComparableUserLabel.compareTo(otherObject.getComparableUserLabel());
    }

    public ComparableUserLabel getComparableUserLabel()
    {
        return m_ComparableUserLabel;
    }

    public String getUserAssignedLabel()
    {
        return m_UserAssignedLabel;
    }

    /**
     * Add the PITGroup (member) to the internal list of PITGroups
     *
     * @param pitGroupInfo - an instance of PITGroupInfo
     */
    public void addPITGroupInfo(PITGroupInfo pitGroupInfo)
    {
        m_CGPITGroups.add(pitGroupInfo);

        // Set the role on the member Volume
        pitGroupInfo.getBaseVolumeInfo().setVolumeRole(14);
    }

    /**
     * Add the PITCGView (member) to the internal list of PITCGViews
     *
     * @param pitConsistencyGroupViewInfo - an instance of PITConsistencyGroupViewInfo
     */
    public void addPITConsistencyGroupViewInfo(PITConsistencyGroupViewInfo pitConsistencyGroupViewInfo)
    {
        m_PitCGViews.add(pitConsistencyGroupViewInfo);
    }

    /**
     * Obtain the list of PITGroupInfo(s) managed by this Consistency Group.
     *
     * @return Array of PITGroupInfo objects specifying
     *         the Consistency Group PITGroups currently defined (it may be a 0-length array).
     */
    public PITGroupInfo[] getAssociatedConsistencyGroupPITGroupInfos()
    {
        return m_CGPITGroups.toArray(new PITGroupInfo[m_CGPITGroups.size()]);
    }

    /**
     * Obtain the list of PITConsistencyGroupViewInfo(s) managed by this Consistency Group.
     *
     * @return Array of PITConsistencyGroupViewInfo objects specifying
     *         the Consistency Group PitViews currently defined (it may be a 0-length array).
     */
    public PITConsistencyGroupViewInfo[] getAssociatedConsistencyGroupViewInfos()
    {
        return m_PitCGViews.toArray(new PITConsistencyGroupViewInfo[m_PitCGViews.size()]);
    }

    /**
     * Obtain the list of VolumeInfo(s) managed by this Consistency Group.
     * Note:  The VolumeInfo is that of the REQUIRED volume for each PITGroup
     * <b>NOT</b> snapshot volume
     *
     * @return Array of VolumeInfo objects specifying the Consistency Group members
     *         currently defined (it may be a 0-length array).
     */
    public VolumeInfo[] getAssociatedConsistencyGroupMemberInfos()
    {
        ArrayList<VolumeInfo> cgMembers = new ArrayList<VolumeInfo>();
        for (PITGroupInfo pitGroupInfo : m_CGPITGroups)
            cgMembers.add(pitGroupInfo.getBaseVolumeInfo());

        return cgMembers.toArray(new VolumeInfo[cgMembers.size()]);
    }

    /**
     * Obtain the list of ConsistencyGroupPITInfo(s) managed by this Consistency Group.
     * <p/>
     * Note: PIT(s) whose sequence numbers are identical, are grouped into a single
     * instance of the ConsistencyGroupPITInfo class.
     *
     * @return Array of ConsistencyGroupPITInfo objects specifying the Consistency Group
     *         PIT images currently defined (it may be a 0-length array).
     */
    public ConsistencyGroupPITInfo[] getAssociatedConsistencyGroupPITInfos()
    {
        int i = 0;
        ConsistencyGroupPITInfo[] cgPITInfos = null;
        PITGroupInfo[] pitGrpInfos = getAssociatedConsistencyGroupPITGroupInfos();

        // Mapping of <PITSequenceNumber, ArrayList<PITInfo>>
        Map<Long, ArrayList<PITInfo>> mapping = new HashMap<Long, ArrayList<PITInfo>>();

        // Group the PITs of the member PIT groups by sequence number
        for (PITGroupInfo pitGrpInfo : pitGrpInfos)
        {
            for (PITInfo pitInfo : pitGrpInfo.getAssociatedPITInfos())
            {
                if (false == mapping.keySet().contains(pitInfo.getPitSequenceNumber()))
                    mapping.put(pitInfo.getPitSequenceNumber(), new ArrayList<PITInfo>());

                ArrayList<PITInfo> pitList = mapping.get(pitInfo.getPitSequenceNumber());
                pitList.add(pitInfo);
            }
        }

        // Allocate the Consistency Group PIT Infos, one per sequence number
        cgPITInfos = new ConsistencyGroupPITInfo[mapping.size()];

        // Create the Consistency Group PIT info class from
        // the constituent PIT infos and sequence numbers.
        for (Long key : mapping.keySet())
        {
            ArrayList<PITInfo> pitList = mapping.get(key);
            cgPITInfos[i++] = new ConsistencyGroupPITInfo(this, pitList.toArray(new PITInfo[pitList.size()]));
        }

        return cgPITInfos;
    }

    @Override
    public void swizzleReferences(ObjectGraph objectGraph)
    {
    }

    @Override
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    @Override
    public boolean isRoot()
    {
        return false;
    }

    public void setScheduleInstanceInfo(ScheduleInstanceInfo scheduleInfo)
    {
        m_ScheduleInstanceInfo = scheduleInfo;
    }

    public ScheduleInstanceInfo getScheduleInstanceInfo()
    {
        return m_ScheduleInstanceInfo;
    }

    ///////////////////////////////////////////////////////////////
    //  Convenience functions to access a MemberPITGroup state(s)
    ///////////////////////////////////////////////////////////////

    /**
     * An aggregated state used when the CG is managing the displaying of individual
     * PiTGroup state(s).
     *
     * @return The Consistency Group State
     */
    public int getStatus()
    {
        PITGroupInfo[] pitGroups = getAssociatedConsistencyGroupPITGroupInfos();

        int size = pitGroups.length;
        int firstMemberPitGroupStatus = CG_EMPTY_STATE;  // Empty Consistency Group

        if (size == 0)
            return firstMemberPitGroupStatus;

        // Compare all member states to the first member
        firstMemberPitGroupStatus = pitGroups[0].getStatus().getValue();
        for (int i = 1; i < pitGroups.length; i++)
        {
            if (pitGroups[i].getStatus().getValue() != firstMemberPitGroupStatus)
                return CG_MIXED_STATE;
        }

        return firstMemberPitGroupStatus;
    }

    /*
    * An aggregated state used when the CG is managing the displaying of individual
    * PiTGroup state(s).
    *
    * @return The Consistency Group State
    */
    public String getStatusString()
    {
        switch (getStatus())
        {
            case CG_MIXED_STATE :
                return Resource.getString("CG_STATE_MIXED");
            case CG_EMPTY_STATE :
                return Resource.getString("CG_STATE_EMPTY");
            case 0 :
                return Resource.getString("UNKNOWN");
            case 1 :
                return Resource.getString("OPTIMAL");
            case 2 :
                return Resource.getString("FULL");
            case 3 :
                return Resource.getString("FAILED");
            case 4 :
                return Resource.getString("OVER_THRESHOLD");
            default :
                return Resource.getString("NOT_AVAILABLE");
        }
    }

    /**
     * Provides a readable repository full policy string.
     *
     * @return String  The repository full policy
     */
    public String getRepoFullPolicyString()
    {
        switch (getRepFullPolicy().getValue())
        {
            case PITRepositoryFullPolicy.PIT_REPFULLPOLICY_FAILBASEWRITES :
                return Resource.getString("CG_REPO_FULL_POLICY_FAIL_BASE_WRITES");
            case PITRepositoryFullPolicy.PIT_REPFULLPOLICY_PURGEPIT :
                return Resource.getString("CG_REPO_FULL_POLICY_PURGE_PIT");
            default :
                return Resource.getString("CG_REPO_FULL_POLICY_UNKNOWN");
        }
    }

    /**
     * Provides the Pit Image Auto Delete Status string (i.e., Enabled/Disabled)
     *
     * @return String  The Pit Image Auto Delete Status
     */
    public String getPiTImageAutoDeleteStatusString()
    {
        return (getAutoDeleteLimit() != 0) ?
                Resource.getString("CG_AUTO_DELETE_PIT_IMAGE_STATUS_ENABLED") :
                Resource.getString("CG_AUTO_DELETE_PIT_IMAGE_STATUS_DISABLED");
    }

    /**
     * Checks for the presence of a Schedule
     *
     * @return true when a Schedule is present,
     *         false otherwise
     */
    public boolean hasValidSchedule()
    {
        boolean schedulePresent = false;

        // A valid schedule will be set to some value
        if (m_ScheduleInstanceInfo != null)
            schedulePresent = true;

        return schedulePresent;
    }

    @Override
    final public boolean equals(Object object)
    {
        if (object == this)
            return true;

        if (! (object instanceof PITConsistencyGroupInfo))
            return false;

        return m_Ref.equals(((PITConsistencyGroupInfo) object).m_Ref);
    }

    @Override
    final public int hashCode()
    {
        return m_Ref.hashCode();
    }
}
