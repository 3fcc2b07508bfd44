package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.PITConsistencyGroupView;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.util.ArrayList;

public class PITConsistencyGroupViewInfo extends PITConsistencyGroupView
    implements ManagementObjectVersion
{
    // Constants
    /** Returned by getStatus() method to represent an empty consistency group */
    public  static final  int     CG_VIEW_EMPTY_STATE    = -1;
    
    /** Returned by getStatus() method to represent a consistency group that 
     *  has view in different states */
    public  static final  int     CG_VIEW_MIXED_STATE    = -2;
    
    // Private data

    /** Consistency Group for this reference */
    private PITConsistencyGroupInfo    m_PITConsistencyGroupInfo;
    
    /** Reference for this object */
    private ManagementObjectReference   m_Ref;
    
    /** User defined label for the consistency group */
    private String  m_UserAssignedLabel;
    
    /** Comparable label. Used to sort consistency group view by label */
    private ComparableUserLabel m_ComparableUserLabel;
    
    private ArrayList<PITViewInfo>    m_PitViewInfoList = new ArrayList<PITViewInfo>();

    // Public methods
    public PITConsistencyGroupViewInfo(
        PITConsistencyGroupView pitConsistencyGroupViewInfo)
    {
        super(pitConsistencyGroupViewInfo);
        m_Ref = new ManagementObjectReference(
            getCgViewRef().getRefToken());
        
        m_UserAssignedLabel = UnicodeTranslator.getString(
            getLabel().getValue());
        
        m_ComparableUserLabel = new ComparableUserLabel(m_UserAssignedLabel);
    }

    public PITConsistencyGroupViewInfo(
        PITConsistencyGroupViewInfo pitConsistencyGroupViewInfo)
    {
        this((PITConsistencyGroupView)pitConsistencyGroupViewInfo);
        m_PitViewInfoList = pitConsistencyGroupViewInfo.m_PitViewInfoList;
        m_PITConsistencyGroupInfo = pitConsistencyGroupViewInfo.m_PITConsistencyGroupInfo;
    }
    
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        if (m_PITConsistencyGroupInfo != null) {
            return;
        }
                
        ManagementObjectReference pitConsistencyGroupRef 
            = new ManagementObjectReference(getGroupRef());
        
        if (!pitConsistencyGroupRef.isNull()) {
            m_PITConsistencyGroupInfo = (PITConsistencyGroupInfo)objectGraph.resolveReference(pitConsistencyGroupRef);
            m_PITConsistencyGroupInfo.addPITConsistencyGroupViewInfo(this);            
        }
    }
        
    /*************************************************
    *
    *          Implementation of ManagementObject Interface
    *
    *************************************************/         
    
    /** Get the reference of this object */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    
    /** Overrides Object.equals(Object). Null object reference strategy. */
    public final boolean equals(Object object)
    {
        if(object == this)
        {
            return true;
        }
        
        if(!(object instanceof PITConsistencyGroupViewInfo))
        {
            return false;
        }

        return ((PITConsistencyGroupViewInfo)object).m_Ref.equals(m_Ref);
    }

    /** Overrides Object.hashCode() */
    public final int hashCode()
    {
        return m_Ref.hashCode();
    }
 
    /** Compares by comparable user label. */
    public int compareTo(PITConsistencyGroupViewInfo otherObject)
    {
        return m_ComparableUserLabel.compareTo(
            otherObject.getComparableUserLabel());
    }
    
    /** Get the UserAssignedLabel for this object */
    public String getUserAssignedLabel()
    {
        return m_UserAssignedLabel;
    }
    
    public long getViewTime()
    {
        return super.getViewTime() * 1000;
    }
    
    /** Get the PITTime of a consistency group view.
     * Returns the timestamp of the base PIT of the first view info
     * that has one, or -1 if none is available.
     */
    public long getPitTime()
    {
        if (m_PitViewInfoList != null) 
        {
            for (PITViewInfo pitViewInfo : m_PitViewInfoList) 
            {
                if (pitViewInfo.getBasePITInfo() != null)
                {
                    return pitViewInfo.getBasePITInfo().getPitTimestamp();
                }
            }
        }
        return -1;
    }
    
    /** Get the ComaparableUserLabel for this object */
    public ComparableUserLabel getComparableUserLabel()
    {
        return m_ComparableUserLabel;
    }
        
    /** Gets status for this consistency group derived from the status of its member views */
    public int getStatus()
    {
        PITViewInfo[] pitViews = getAssociatedViewInfos();        
        
        int ePITViewStatus = -1; 
        int size = pitViews.length;
        boolean isfirstMemberViewOffline = true;
        
        if (size == 0)
        {
            return CG_VIEW_EMPTY_STATE;
        }
        else 
        {
            ePITViewStatus = pitViews[0].getStatus().getValue();
            isfirstMemberViewOffline = pitViews[0].getOffline();
            if(pitViews.length > 1) 
            {
                for(int i = 1; i < pitViews.length; i++) {
                    if (pitViews[i].getStatus().getValue() != ePITViewStatus) {
                        return CG_VIEW_MIXED_STATE;
                    }
                }
                for(int i = 1; i < pitViews.length; i++) {
                    if (pitViews[i].getOffline() != isfirstMemberViewOffline) {
                        return CG_VIEW_MIXED_STATE;
                    }
                }                
            }
        }
            
        return ePITViewStatus;
    }
    
    public String getStatusString()
    {
        if(getOffline())
        {
            return Resource.getString("OFFLINE");
        }
        
        // Consistency group specific cases (Empty & Mixed):
        // An empty consistency group does not have active views 
        // at the moment.
        // Mixed state occurs in several cases:
        //   Some views are Failed vs. some are Optimal
        //   Some views are Offline vs. some are Online
        //   Some views are Stopped vs. some are Running
        switch(getStatus())
        {
            case 0/*CadPitViewStatus.EPITViewStatus_Unknown*/:
                return Resource.getString("UNKNOWN");
            case 1/*CadPitViewStatus.EPITViewStatus_Optimal*/:
                return Resource.getString("OPTIMAL");
            case 2/*CadPitViewStatus.EPITViewStatus_Stopped*/:
                return Resource.getString("STOPPED");                
            case 3/*CadPitViewStatus.EPITViewStatus_Failed*/:
                return Resource.getString("FAILED");
            case 4/*CadPitViewStatus.EPITViewStatus_PoolOverThreshold*/:
                return Resource.getString("OVER_THRESHOLD");
            case 5/*CadPitViewStatus.EPITViewStatus_Full*/:
                return Resource.getString("FULL");
            case CG_VIEW_EMPTY_STATE:
                return Resource.getString("CG_STATE_EMPTY");                
            case CG_VIEW_MIXED_STATE:
                return Resource.getString("CG_STATE_MIXED");                
            default:
                return Resource.getString("NOT_AVAILABLE");
        }
    }
    
    /** Add a PITViewInfo to this object */
    public void addPITViewInfo(PITViewInfo pitViewInfo)
    {
        m_PitViewInfoList.add(pitViewInfo);
    }
    
    /** Get the PITViewInfoList for this object */
    public PITViewInfo[] getAssociatedViewInfos()
    {
        return m_PitViewInfoList.toArray(
            new PITViewInfo[m_PitViewInfoList.size()]);
    }
    
    /** Get the PITConsistencyGroupInfo which this object is associated */
    public PITConsistencyGroupInfo getAsscosiatedConsistencyGroup()
    {
        return m_PITConsistencyGroupInfo;
    }

    /** Overrides {@link ManagementObject#isRoot()}. */
    public boolean isRoot()
    {
        return false;
    }
    
    /** Returns true if and only if all of its member views are offline */
    public boolean getOffline()
    {
        PITViewInfo[] pitViews = getAssociatedViewInfos(); 
        boolean isOffline = false;
        if (pitViews.length > 0)
        {
            isOffline = true;
            for (PITViewInfo view : pitViews)
            {
                isOffline = isOffline && view.getOffline();
            }
        }

        return isOffline;
    }    
}
