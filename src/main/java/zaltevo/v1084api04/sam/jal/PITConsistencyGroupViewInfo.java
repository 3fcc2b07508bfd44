/*
 * Wraps a consistency-group view record with a reference key, a decoded label, a link to its
 * consistency group and a list of member view wrappers, and sums those members up into one status.
 * swizzleReferences resolves the group reference through the object graph and registers this view
 * with the group, while members arrive one by one through addPITViewInfo. getStatus, getOffline
 * and getPitTime all read that member list, so they reflect only the views added so far. Equality
 * and hashing use the reference, while ordering uses the label.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.PITConsistencyGroupView;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.util.ArrayList;

/**
 * Wrapper class for JAL class PITConsistencyGroupView that supports graph
 * traversal and implements useful functionality.
 */
public class PITConsistencyGroupViewInfo 
   extends PITConsistencyGroupView
   implements ManagementObjectVersion
{
	/**
	 * Values that getStatus returns for a view with no members or with members that disagree; they
	 * are negative, apart from the codes 0 to 5 that getStatusString maps.
	 */
	public static final int CG_VIEW_EMPTY_STATE = -1;
	public static final int CG_VIEW_MIXED_STATE = -2;
	private PITConsistencyGroupInfo m_PITConsistencyGroupInfo;        
	private ManagementObjectReference m_Ref;
	private String m_UserAssignedLabel;
	private ComparableUserLabel m_ComparableUserLabel;
	private ArrayList<PITViewInfo> m_PitViewInfoList = new ArrayList<PITViewInfo>();
	public PITConsistencyGroupViewInfo (PITConsistencyGroupView a_object)
	{
		super (a_object);

		// This reference, built from the view's own ref token, is the only thing equals and
		// hashCode look at.
		m_Ref = new ManagementObjectReference(getCgViewRef().getRefToken());
        m_UserAssignedLabel = UnicodeTranslator.getString(getLabel().getValue());
        m_ComparableUserLabel = new ComparableUserLabel(m_UserAssignedLabel);
	}

	public PITConsistencyGroupViewInfo (PITConsistencyGroupViewInfo a_object)
	{
		this((PITConsistencyGroupView)a_object);

		// The copy shares the same list instance, so a view added through either object shows up
		// in both.
		m_PitViewInfoList = a_object.m_PitViewInfoList;
		m_PITConsistencyGroupInfo = a_object.m_PITConsistencyGroupInfo;
	}


	public void swizzleReferences(ObjectGraph a_objectGraph)
    {
		// Once the group is linked, later calls do nothing, so this view is not registered with
		// the group twice; a null group reference leaves the field null and the next call tries
		// again.
		if (m_PITConsistencyGroupInfo != null)
			return;
        ManagementObjectReference objRef = new ManagementObjectReference(getGroupRef());
        if (!objRef.isNull()) {
            this.m_PITConsistencyGroupInfo = (PITConsistencyGroupInfo)a_objectGraph.resolveReference(objRef);
            this.m_PITConsistencyGroupInfo.addPITConsistencyGroupViewInfo(this);
        }
    }
	
	public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public final boolean equals(Object o)
    {
        if (o == this) {
            return true;
        } else if (!(o instanceof PITConsistencyGroupViewInfo)) {
            return false;
        }
        return ((PITConsistencyGroupViewInfo)o).m_Ref.equals(m_Ref);
    }

    public final int hashCode()
    {
        return m_Ref.hashCode();
    }
    
    /**
     * Ordering is by label while equality is by reference, so two different views with the same
     * label compare as 0.
     */
    public int compareTo(PITConsistencyGroupViewInfo o) {
        return this.m_ComparableUserLabel.compareTo(o.getComparableUserLabel());
    }
    
    public String getUserAssignedLabel()
    {
        return this.m_UserAssignedLabel;
    }
    public long getViewTime() {
    	// Callers get the stored value multiplied by 1000, never the raw one.
    	return super.getViewTime()*1000;
    }

    public long getPitTime() {
    	// Returns the timestamp of the first member whose base PIT is set; with no members, or
    	// none having a base PIT, the result is -1.
    	if(this.m_PitViewInfoList!=null) {
    		for(PITViewInfo pitViewInfo: this.m_PitViewInfoList) {
    			if( pitViewInfo.getBasePITInfo()!= null) 
    				return pitViewInfo.getBasePITInfo().getPitTimestamp();
    		}
    	}
		return -1;
    }
    
    public ComparableUserLabel getComparableUserLabel()
    {
        return this.m_ComparableUserLabel;
    }

	public int getStatus() {
		int returnedStatus = CG_VIEW_MIXED_STATE;
		
		PITViewInfo[] viewCollection = this.getAssociatedViewInfos();
		// An empty view reports CG_VIEW_EMPTY_STATE before any member is read.
		if(viewCollection.length==0){
			return CG_VIEW_EMPTY_STATE;
		}

		// The first member sets the reference status code and offline flag; any later member that
		// differs in either turns the result into mixed, e.g. codes [1,1] with offline
		// [false,true] give -2.
		returnedStatus = viewCollection[0].getStatus().getValue();
		int firstOffLineStatus = viewCollection[0].getOffline()?1:0;
		
		if(viewCollection.length>1){
			for(int index = 1;index<viewCollection.length;index++){
				if(viewCollection[index].getStatus().getValue() != returnedStatus){
					returnedStatus = CG_VIEW_MIXED_STATE;
					return returnedStatus;
				}
			}
			for(int index = 1;index<viewCollection.length;index++){
				if(viewCollection[index].getOffline() != (firstOffLineStatus==1?true:false)){
					returnedStatus = CG_VIEW_MIXED_STATE;
					return returnedStatus;
				}
			}
		}
		
		return returnedStatus;
	}
	
	public String getStatusString()
    {    	
		// The offline check comes first, so an offline view never shows a status; an empty view is
		// not offline, because getOffline returns false with no members, so it reaches
		// CG_STATE_EMPTY.
		if(getOffline()) {            
			return Resource.getString("OFFLINE"); 
		} else {
	    	switch (this.getStatus()) {
	            case PITConsistencyGroupViewInfo.CG_VIEW_EMPTY_STATE:
	                return Resource.getString("CG_STATE_EMPTY");
	            case PITConsistencyGroupViewInfo.CG_VIEW_MIXED_STATE:
	                return Resource.getString("CG_STATE_MIXED");
	            case 0:
	                return Resource.getString("UNKNOWN");
	            case 1:
	                return Resource.getString("OPTIMAL");
	            case 2:
	                return Resource.getString("STOPPED");
	            case 3:
	                return Resource.getString("FAILED");
	            case 4:
	                return Resource.getString("OVER_THRESHOLD");
	            case 5:
	                return Resource.getString("FULL");
	            default:
	                return Resource.getString("NOT_AVAILABLE");
	    	}
		}
    }

	
	public void addPITViewInfo(PITViewInfo a_viewInfo) {
		this.m_PitViewInfoList.add(a_viewInfo);
	}

	public PITViewInfo[] getAssociatedViewInfos(){
		// Returns a fresh array each call, so changing the array does not touch the member list.
		return this.m_PitViewInfoList.toArray(new PITViewInfo[this.m_PitViewInfoList.size()]);
	}
	
	public PITConsistencyGroupInfo getAsscosiatedConsistencyGroup(){
		return this.m_PITConsistencyGroupInfo;
	}


	public boolean isRoot()
    {
        // No PitCGViewInfo is at top of managed hierarchy.
        return false;
    }
	
	public boolean getOffline(){
		// True only when every member is offline; with no members it stays false, and with one
		// member it is just that member's flag.
		PITViewInfo[] vcl = this.getAssociatedViewInfos();
		boolean offline = false;
		if (vcl.length > 0) {
			offline = vcl[0].getOffline();
			for (PITViewInfo vc : vcl) {
				if (vcl.length > 1) {
					offline = offline && vc.getOffline();
				}
			}
		}
		return offline;
	}
}
