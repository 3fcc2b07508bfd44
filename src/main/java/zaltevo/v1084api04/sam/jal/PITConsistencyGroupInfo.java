package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.PITConsistencyGroup;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.util.ArrayList;
import java.util.HashMap;

public class PITConsistencyGroupInfo
   extends PITConsistencyGroup
   implements ManagementObjectVersion, Comparable<PITConsistencyGroupInfo>
{
    public final static int CG_EMPTY_STATE = -1;
    public final static int CG_MIXED_STATE = -2;
    // references.
    private ManagementObjectReference m_Ref = null;


    // Cached label values.
    private String m_UserAssignedLabel = null;
    private ComparableUserLabel m_ComparableUserLabel = null;
    private ScheduleInstanceInfo m_ScheduleInstanceInfo = null;
    private ArrayList<PITGroupInfo>               m_CGPITGroups;
    private ArrayList<PITConsistencyGroupViewInfo> m_PitCGViews;


   public PITConsistencyGroupInfo(PITConsistencyGroup cgInfo)
   {
      super(cgInfo);
      m_CGPITGroups = new ArrayList<PITGroupInfo>();
      m_PitCGViews = new ArrayList<PITConsistencyGroupViewInfo>();
      m_Ref = new ManagementObjectReference(cgInfo.getCgRef().getRefToken());
      m_UserAssignedLabel = UnicodeTranslator.getString(getLabel().getValue());
      m_ComparableUserLabel = new ComparableUserLabel(m_UserAssignedLabel);
   }

   
   public int compareTo(PITConsistencyGroupInfo obj)
   {
      return m_ComparableUserLabel.compareTo(obj.getComparableUserLabel());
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
    * Add a PITGroup to this consistency group and mark its base volume as a member.
    * @param pitg A PITGroupInfo object
    */
   public void addPITGroupInfo(PITGroupInfo pitg) {
       m_CGPITGroups.add(pitg);
       pitg.getBaseVolumeInfo().setVolumeRole(13);
   }

   public void addPITConsistencyGroupViewInfo(PITConsistencyGroupViewInfo pitCGView) {
       m_PitCGViews.add(pitCGView);
   }
   
   /**
    * Get the pit groups associated with this consistency group.
    * @return A PITGroupInfo[] array.
    */
   public PITGroupInfo[] getAssociatedConsistencyGroupPITGroupInfos() {
       PITGroupInfo[] csiArray = m_CGPITGroups.toArray(new PITGroupInfo[m_CGPITGroups.size()]);
       return csiArray;
   }


   /**
    * get the UI view objects associated with this PIT consistency group.
    * @return PITConsistencyGroupViewInfo[] array.
    */
   public PITConsistencyGroupViewInfo[] getAssociatedConsistencyGroupViewInfos() {
       PITConsistencyGroupViewInfo[] cgViewArray = m_PitCGViews.toArray(new PITConsistencyGroupViewInfo[m_PitCGViews.size()]);
       return cgViewArray;
   }

   /**
    * Get the volumes associated with this consistency group.
    * @return A VolumeInfo[] array.
    */
   public VolumeInfo[] getAssociatedConsistencyGroupMemberInfos() {
       ArrayList<VolumeInfo> volList = new ArrayList<VolumeInfo>();
       for (PITGroupInfo group : m_CGPITGroups) {
           volList.add(group.getBaseVolumeInfo());
       }

       VolumeInfo[] voArray = volList.toArray(new VolumeInfo[volList.size()]);
       return voArray;
   }

   /**
    * Get the point in time images associated with this consistency group.
    * @return a ConsistencyGroupPITInfo[] array.
    */
   public ConsistencyGroupPITInfo[] getAssociatedConsistencyGroupPITInfos() {
       ConsistencyGroupPITInfo[] cg_pit = null;
       PITGroupInfo[] pg_info_list = getAssociatedConsistencyGroupPITGroupInfos();
       HashMap<Long, ArrayList<PITInfo>> pit_id_hash = new HashMap<Long, ArrayList<PITInfo>>();

       for (PITGroupInfo pg_info : pg_info_list) {
           PITInfo[] pit_info_list = pg_info.getAssociatedPITInfos();
           for (PITInfo pit_info : pit_info_list) {
               //
               // Do a simple group by over the PIT sequence number for all the PIT(s)
               // for every PITGroup in a consistency Group
               //
               if (!pit_id_hash.keySet().contains(pit_info.getPitSequenceNumber())) {
                   pit_id_hash.put(pit_info.getPitSequenceNumber(), new ArrayList<PITInfo>());
               }

               ArrayList<PITInfo> pit_info_l = pit_id_hash.get(pit_info.getPitSequenceNumber());
               pit_info_l.add(pit_info);
           }
       }
       cg_pit = new ConsistencyGroupPITInfo[pit_id_hash.size()];
       int i = 0;

       for (Long pit_seq_no : pit_id_hash.keySet()) {
           ArrayList<PITInfo> cons_pit_members = pit_id_hash.get(pit_seq_no);
           PITInfo[] pitInfoList = cons_pit_members.toArray(new PITInfo[cons_pit_members.size()]);
           cg_pit[i++] = new ConsistencyGroupPITInfo(this, pitInfoList);
       }


       return cg_pit;
   }
   public void swizzleReferences(ObjectGraph graph)
   {
   }
      
   public ManagementObjectReference getReference()
   {
      return m_Ref;
   }

   public boolean isRoot()
   {
      return false;
   }

   public void setScheduleInstanceInfo(ScheduleInstanceInfo theScheduleInstanceInfo) {
       this.m_ScheduleInstanceInfo = theScheduleInstanceInfo;
   }

   public ScheduleInstanceInfo getScheduleInstanceInfo() {
       return m_ScheduleInstanceInfo;
   }


   /**
    * Get the status as known by all the PIT groups.
    * @return the common status, CG_EMPTY_STATE when there are no PIT groups,
    *         or CG_MIXED_STATE when the PIT groups differ
    */
   public int getStatus() {
       PITGroupInfo[] pgi = getAssociatedConsistencyGroupPITGroupInfos();
       int retval = CG_EMPTY_STATE;
       if (pgi.length == 0) {
           retval = CG_EMPTY_STATE;
       } else {
           int previousStatus = pgi[0].getStatus().getValue();
           retval = previousStatus;
           for (int i = 1; i < pgi.length; i++) {
               int myStatus = pgi[i].getStatus().getValue();
               if (myStatus != previousStatus) {
                   retval = CG_MIXED_STATE;
                   break;
               }
           }
       }
       return retval;
   }

   /**
    * getStatusString - Returns the status of this consistency group
    * @return the status
    */
    public String getStatusString()
    {
       int stat;
       stat = getStatus();
       switch(stat)
       {
          case 0:
             return Resource.getString("UNKNOWN");
          case 1:
             return Resource.getString("OPTIMAL");
          case 2:
             return Resource.getString("FULL");
          case 3:
             return Resource.getString("FAILED");
          case 4:
             return Resource.getString("OVER_THRESHOLD");
          case CG_EMPTY_STATE:
              return Resource.getString("CG_STATE_EMPTY");
          case CG_MIXED_STATE:
              return Resource.getString("CG_STATE_MIXED");
          default:
             return Resource.getString("NOT_AVAILABLE");
       }
    }

   /**
    * getRepoFullPolicyString - Returns the repository full policy string for this consistency group
    * @return the repository full policy string for this consistency group
    */
    public String getRepoFullPolicyString()
    {
       String pit_policy_str;
       switch(getRepFullPolicy().getValue())
       {
          case 1:
             pit_policy_str = Resource.getString("CG_REPO_FULL_POLICY_FAIL_BASE_WRITES");
             break;
          case 2:
             pit_policy_str = Resource.getString("CG_REPO_FULL_POLICY_PURGE_PIT");
             break;
          default:
             pit_policy_str = Resource.getString("CG_REPO_FULL_POLICY_UNKNOWN");
             break;
       }
       return pit_policy_str;
    }

   public String getPiTImageAutoDeleteStatusString() {
    if (getAutoDeleteLimit() != 0)
        return Resource.getString("CG_AUTO_DELETE_PIT_IMAGE_STATUS_ENABLED");
    else
        return Resource.getString("CG_AUTO_DELETE_PIT_IMAGE_STATUS_DISABLED");
   }

   public boolean hasValidSchedule() {
        boolean retval = false;
        if (m_ScheduleInstanceInfo != null)
            retval = true;
        return retval;
   }

   /**
    * Two consistency groups are equal when their references are equal.
    */
   public final boolean equals(Object obj) {
       if(obj == this)
           return true;
       if( !(obj instanceof PITConsistencyGroupInfo) )
           return false;
       return (m_Ref.equals(((PITConsistencyGroupInfo) (obj)).m_Ref));
   }


   public final int hashCode() {
        return m_Ref.hashCode();
    }

}
