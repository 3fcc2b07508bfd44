/*
 * Wraps a PIT record, linking it to its owning PIT group and, through that group, to its base
 * volume, and collects the views made from it. swizzleReferences resolves the group, swizzles the
 * group first so its base volume is ready, copies that base volume, then registers this PIT with
 * the group, which is how PITGroupInfo learns its PITs. Status and creation-method codes map to
 * resource strings, with rollback state read from the group. Timestamps are scaled by 1000 before
 * use. Equality and hashing use the reference, and ordering uses the sequence number.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.PIT;

import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;

/**
 * Wrapper class for JAL class PIT that supports graph traversal and implements useful functionality.
 */
public class PITInfo extends PIT implements ManagementObjectVersion, Comparable<PITInfo>
{
	
	private ManagementObjectReference m_Ref = null;
	private PITGroupInfo m_PITGroupInfo = null;
	private VolumeInfo m_BaseVolumeInfo = null;
	
	private ArrayList<PITViewInfo> m_PITViewInfos = new ArrayList<PITViewInfo>();
	 
    
    public PITInfo (PIT a_object)
    {
        super(a_object);

        // Built from the PIT's own ref token, this is the only key used by equals and hashCode.
        m_Ref = new ManagementObjectReference(a_object.getPitRef().getRefToken());
    }
    
    
    public PITInfo (PITInfo a_object)
    {
        super(a_object);

        m_Ref = a_object.m_Ref;
        m_PITGroupInfo = a_object.m_PITGroupInfo; 
        m_BaseVolumeInfo = a_object.m_BaseVolumeInfo;
        // The copy shares the view list with the source, so views added to either appear in both.
        m_PITViewInfos = a_object.m_PITViewInfos;
                
    }
    
    public boolean isPitBasedVolumeCopy(){
		// Reads the flag held by the owning group, so the group must already be linked by
		// swizzleReferences.
		return m_PITGroupInfo.isPitBasedVolumeCopy();
	}
    
    public String getVolumeCopyType(){
		if(this.isPitBasedVolumeCopy()){
			return Resource.getString("VOLUME_COPY_TYPE_RESERVED");
		}
		else{
			return Resource.getString("VOLUME_COPY_TYPE_STANDARD");
		}
	}
 
    
    public void swizzleReferences(ObjectGraph a_objectGraph)
    {
        // Runs only while the group is unlinked; a null group reference leaves it unlinked for a
        // later call.
        if (m_PITGroupInfo == null) {

        	ManagementObjectReference objRef = new ManagementObjectReference(getPitGroupRef().getRefToken());
            if (objRef.isNull()) {
                return;
            }

            m_PITGroupInfo = (PITGroupInfo)a_objectGraph.resolveReference(objRef);
            
            if (m_PITGroupInfo != null) {
                
                // The group has to be swizzled before its base volume is read on the next lines,
                // or m_BaseVolumeInfo would copy a link not yet resolved.
                m_PITGroupInfo.swizzleReferences(a_objectGraph);
                	
                // Replaces this record's group reference with the resolved group's own reference
                // value.
                this.setPitGroupRef(m_PITGroupInfo.getPitGroupRef());
                m_BaseVolumeInfo = m_PITGroupInfo.getBaseVolumeInfo();
                
                m_PITGroupInfo.addPITInfo(this);
                
            } else {
            	// The field is left null here, so a later swizzleReferences call tries to resolve
            	// the group again.
            	Trace.println(79, Level.SEVERE, "**** PITInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad PITGroupRef " + Trace.bytesToString(objRef.getRawRef()));
            }

        }

    }


	public void  addPITViewInfo(PITViewInfo a_view){
		m_PITViewInfos.add(a_view);
	}
	
	
	public PITViewInfo[] getAssociatedPITViewInfos(){
		return m_PITViewInfos.toArray(new PITViewInfo[m_PITViewInfos.size()]);
	}

	public VolumeInfo getBaseVolumeInfo(){
        return m_BaseVolumeInfo;
    }

    public PITGroupInfo getPITGroupInfo(){
        return m_PITGroupInfo;
    }
    
    /**
     * Comparable implementation.  Sorts by creation order.
     * @param a_object
     * @return int
     */
    public int compareTo(PITInfo a_object)
    {
    	// Only the sign of the sequence difference is returned, e.g. 7 against 12 gives -5 and so
    	// -1, putting the earlier PIT first.
    	long diff =  this.getPitSequenceNumber() - a_object.getPitSequenceNumber();
        if (diff > 0) {
            return 1;
        } else if (diff < 0) {
            return -1;
        } else {
            return 0;
        }
    }
    
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        // No PitInfo is at top of managed hierarchy.
        return false;
    }
    
    
    public String getStatusString()
    {

    	// For codes 1 to 3, a PIT that is a rollback source gets a suffix from the group's
    	// rollback status: 2 in progress, 4 paused, 3 pending; any other rollback value falls back
    	// to the plain state. For example, status 2 with rollback 4 gives FAILED_ROLLBACK_PAUSED.
    	switch (this.getStatus().getValue()) {
            case 1:
            	if(this.getIsRollbackSource()){
            		
            		if(this.getPITGroupInfo().getRollbackStatus().getValue()==2){
            			return Resource.getString("OPTIMAL_ROLLBACK_IN_PROGRESS");
            		}
               		else if(this.getPITGroupInfo().getRollbackStatus().getValue()==4){
            			return Resource.getString("OPTIMAL_ROLLBACK_PAUSED");
            		} 
            		else if(this.getPITGroupInfo().getRollbackStatus().getValue()==3){
            			return Resource.getString("OPTIMAL_ROLLBACK_PENDING");
            		}
            	}
                return Resource.getString("OPTIMAL");
                
            case 2:
            	if(this.getIsRollbackSource()){
            		
            		if(this.getPITGroupInfo().getRollbackStatus().getValue()==2){
            			return Resource.getString("FAILED_ROLLBACK_IN_PROGRESS");
            		}
               		else if(this.getPITGroupInfo().getRollbackStatus().getValue()==4){
            			return Resource.getString("FAILED_ROLLBACK_PAUSED");
            		} 
            		else if(this.getPITGroupInfo().getRollbackStatus().getValue()==3){
            			return Resource.getString("FAILED_ROLLBACK_PENDING");
            		}
            	}
            	return Resource.getString("FAILED");
                
            case 3:
            	if(this.getIsRollbackSource()){
            		
            		if(this.getPITGroupInfo().getRollbackStatus().getValue()==2){
            			return Resource.getString("PURGED_ROLLBACK_IN_PROGRESS");
            		}
               		else if(this.getPITGroupInfo().getRollbackStatus().getValue()==4){
            			return Resource.getString("PURGED_ROLLBACK_PAUSED");
            		} 
            		else if(this.getPITGroupInfo().getRollbackStatus().getValue()==3){
            			return Resource.getString("PURGED_ROLLBACK_PENDING");
            		}
            	}
            	return Resource.getString("PURGED");
            	
            default:
                return Resource.getString("NOT_AVAILABLE");
        }
    	
    }
    
    public String getPitTimestampString()
    {
    	// Date takes milliseconds since the epoch and is given the scaled timestamp; toString
    	// formats it in the default time zone.
    	Date date = new Date(this.getPitTimestamp());
        return date.toString();
    }
    
    
    public long getPitTimestamp(){
    	// The stored value times 1000; getPitTimestampString and
    	// PITConsistencyGroupViewInfo.getPitTime both use this scaled value.
    	return super.getPitTimestamp() *1000;    	
    }
    
    public String getCreationMethodString()
    {
        String tmpString = null;

        // Code 1 is manual and 2 is scheduled; anything else reads as unknown.
        switch (this.getCreationMethod().getValue()) {
            case 1:
                tmpString = Resource.getString("PIT_CREATION_MANUAL");
                break;

            case 2:
                tmpString = Resource.getString("PIT_CREATION_SCHEDULED");
                break;

            default:
                tmpString = Resource.getString("PIT_CREATION_UNKNOWN");
                break;
        }
        return tmpString;
    }

    /**
     * equals override.  Returns true if objects are the same JAL object key.
     * @param a_object
     * @return boolean
     */
    public final boolean equals(Object a_object)
    {
        if (a_object == this) {
            return true;
        } else if (!(a_object instanceof PITInfo)) {
            return false;
        }
        return ((PITInfo)a_object).m_Ref.equals(m_Ref);
    }


    /**
     * hashCode override.
     * @return int
     */
    public final int hashCode()
    {
        return m_Ref.hashCode();
    }


}
