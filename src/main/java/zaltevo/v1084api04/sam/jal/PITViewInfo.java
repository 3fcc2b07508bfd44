/*
 * Wraps a PITView snapshot-view record with management data: a reference built from its view ref
 * token, a decoded display label, and links to the base volume, base PIT, repository concat
 * volume, the two controllers and a consistency-group view. swizzleReferences resolves those links
 * from an ObjectGraph and registers this object back into each resolved base volume, base PIT,
 * repository and group view, so the link getters return null until it has run. The constructor
 * fills volume type, role, RAID level and volume group with fixed placeholder values so the
 * volume-style getters of VolumeInterface return non-null objects. Equality and hashing follow the
 * reference, while compareTo orders by the comparable label.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.PITView;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.VolumeGroup;
import zaltevo.v1084api04.symbol.VolumePerms;

import java.util.Date;
import java.util.logging.Level;

public class PITViewInfo extends PITView implements ManagementObjectVersion, Comparable<VolumeInterface>, VolumeInterface {

	/**
	 * One shared permission set for every clone view, filled once by the static block below;
	 * because it is a single static instance, any change made through it is seen by all users.
	 */
	static public VolumePerms CLONE_VOLUME_PERMISSIONS = new VolumePerms();
	
	/*
	 * A PIT Clone's volume permissions will always be the same.
	 */
	static 
	{
		// Copy source, readable and writable are the only permissions switched on; mapping,
		// snapshot, format, reconfigure, mirroring and copy target stay off.
		CLONE_VOLUME_PERMISSIONS.setMapToLUN(false);
		CLONE_VOLUME_PERMISSIONS.setSnapShot(false);
		CLONE_VOLUME_PERMISSIONS.setFormat(false);
		CLONE_VOLUME_PERMISSIONS.setReconfigure(false);
		CLONE_VOLUME_PERMISSIONS.setMirrorPrimary(false);
		CLONE_VOLUME_PERMISSIONS.setMirrorSecondary(false);
		CLONE_VOLUME_PERMISSIONS.setCopySource(true);
		CLONE_VOLUME_PERMISSIONS.setCopyTarget(false);
		CLONE_VOLUME_PERMISSIONS.setReadable(true);
		CLONE_VOLUME_PERMISSIONS.setWritable(true);
	}
	
    /**
     * Identity of this view, taken from the view ref token; equals and hashCode rely only on it.
     */
    private ManagementObjectReference m_Ref      = null;
    /**
     * Starts as the decoded record label, but swizzleReferences replaces it with "group label:base
     * label" for consistency-group member views.
     */
    private String                    m_UserAssignedLabel;
    private VolumeInfo                m_BaseVolumeInfo = null;
    private PITInfo                   m_BasePiTInfo = null;
    private ConcatVolumeInfo          m_RepositoryVolumeInfo = null;
    private ControllerInfo            m_CurrentManagerInfo = null;
    private ControllerInfo            m_PreferredManagerInfo = null;
    /**
     * Rebuilt whenever the label changes so that compareTo sorts by the current label.
     */
    private ComparableUserLabel		  m_ComparableUserLabel = null;
    /**
     * Starts at 0 and only grows through incrementMappings; the copy constructor carries the
     * current count over.
     */
    private int m_NumMappings   = 0;
    private VolumeType				  m_VolumeType = null;
    private VolumeRole				  m_VolumeRole = null;
    private RAIDLevel				  m_RAIDLevel = null;
    private VolumeGroupInfo           m_VolumeGroupInfo              = null;
    private PITConsistencyGroupViewInfo m_PITCGViewInfo = null;
    private FlashCacheInfo			  m_FlashCacheInfo = null;
    private boolean 				  m_isPitBasedVolumeCopy = false;
    
    
    /**
     * Builds the reference and label from the record, and the placeholder volume attributes
     * described below; no links are resolved here.
     */
    public PITViewInfo(PITView pitView)
    {
        super(pitView);
        m_Ref                  = new ManagementObjectReference(pitView.getViewRef().getRefToken());
        // The raw label value is decoded by UnicodeTranslator before it is used for display and
        // comparison.
        m_UserAssignedLabel = UnicodeTranslator.getString(getLabel().getValue());
        m_ComparableUserLabel = new ComparableUserLabel(m_UserAssignedLabel);
        // Set valid values here so we don't get null pointer exceptions
        // when calling getters even though they won't ever be set since
        // getRaidLevel() and other getters are not supposed to be called
        // for PITView objects
        
        VolumeGroup _volumeGroup = new VolumeGroup();
        // Type value 2 and RAID level -1 are the placeholders returned by getVolumeType and
        // getRaidLevel; they are not read from the record.
        m_VolumeType = new VolumeType();
        m_VolumeType.setType(2);
        m_VolumeRole = new VolumeRole();
        m_RAIDLevel = new RAIDLevel(-1);
    	// The sequence number is set to -1 before the VolumeGroupInfo is built around the group.
    	_volumeGroup.setSequenceNum(-1);
    	m_VolumeGroupInfo = new VolumeGroupInfo(_volumeGroup);
    }

    /**
     * Shallow copy: every field points to the same objects as the source, so for example a role
     * added through setVolumeRole on the copy also shows on the original, because both share one
     * VolumeRole.
     */
    public PITViewInfo(PITViewInfo pitView)
    {
        super(pitView);
        m_Ref                  = pitView.m_Ref;
        m_UserAssignedLabel = pitView.m_UserAssignedLabel;
        m_BaseVolumeInfo = pitView.m_BaseVolumeInfo;
        m_BasePiTInfo = pitView.m_BasePiTInfo;
        m_RepositoryVolumeInfo = pitView.m_RepositoryVolumeInfo;
        m_CurrentManagerInfo = pitView.m_CurrentManagerInfo;
        m_PreferredManagerInfo = pitView.m_PreferredManagerInfo;
        m_ComparableUserLabel = pitView.m_ComparableUserLabel;
        
        m_NumMappings = pitView.m_NumMappings;
        m_VolumeType = pitView.m_VolumeType;
        m_VolumeRole = pitView.m_VolumeRole;
        m_RAIDLevel = pitView.m_RAIDLevel;
        m_VolumeGroupInfo = pitView.m_VolumeGroupInfo;
        m_PITCGViewInfo = pitView.m_PITCGViewInfo;
        m_FlashCacheInfo = pitView.m_FlashCacheInfo;
        m_isPitBasedVolumeCopy = pitView.m_isPitBasedVolumeCopy;
    }
    

    /**
     * Resolves each link once; a link that is already set is skipped, and a reference that fails
     * to resolve is logged and left null, so a later call can retry it.
     */
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        // Once the base volume is resolved the whole method returns at once, so the other links
        // are never retried after that point.
        if (m_BaseVolumeInfo != null) return;

        ManagementObjectReference mobjRef;
        if (m_BaseVolumeInfo == null) {
            mobjRef = new ManagementObjectReference(getBaseVol().getRefToken());
            // A null base-volume token ends the call here, before the PIT, repository, controller
            // and group links are looked at.
            if (mobjRef.isNull()) {
                return;
            }
            m_BaseVolumeInfo
                    = (VolumeInfo)objectGraph.resolveReference(mobjRef);
            if (m_BaseVolumeInfo != null) {
                m_BaseVolumeInfo.swizzleReferences(objectGraph);
            // View type 2 with a group view ref marks a consistency-group member, which the base
            // volume records as a group member view instead of a plain view.
            if(getMembership().getViewType().getValue() == 2 && getMembership().getCgViewRef() != null)
            	m_BaseVolumeInfo.addPITCGMemberViewInfo(this);
            else
            	m_BaseVolumeInfo.addPITViewInfo(this);
            } else {
                // A bad base-volume ref is only logged; resolution goes on with the remaining
                // links.
                Trace.getComponent(79).println(Level.SEVERE, "**** PITViewInfo: ref "
                        + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad BaseVolumeRef "
                        + Trace.bytesToString(mobjRef.getRawRef()));
            }

        }

        if (m_BasePiTInfo == null) {
            mobjRef = new ManagementObjectReference(getBasePIT().getRefToken());
            if (!mobjRef.isNull()) {
                m_BasePiTInfo = (PITInfo)objectGraph.resolveReference(mobjRef);
                if (m_BasePiTInfo != null) {
                    m_BasePiTInfo.swizzleReferences(objectGraph);
                    m_BasePiTInfo.addPITViewInfo(this);
                } else {
                    Trace.getComponent(79).println(Level.SEVERE, "**** PITViewInfo: ref "
                            + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad basePiTRef "
                            + Trace.bytesToString(mobjRef.getRawRef()));
                }
            }
        }

        if (m_RepositoryVolumeInfo == null) {
            mobjRef = new ManagementObjectReference(getRepositoryVolume().getRefToken());
            if (!mobjRef.isNull()) {
                m_RepositoryVolumeInfo
                        = (ConcatVolumeInfo)objectGraph.resolveReference(mobjRef);
                if (m_RepositoryVolumeInfo != null) {
                    // The repository gets a back-pointer to this view through setAssociatedObject.
                    m_RepositoryVolumeInfo.setAssociatedObject(this);
                } else {
                    Trace.getComponent(79).println(Level.SEVERE, "**** PITViewInfo: ref "
                            + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad repositoryVolumeRef "
                            + Trace.bytesToString(mobjRef.getRawRef()));
                }
            }
        }

        ControllerInfo controllerInfo;

        if (m_CurrentManagerInfo == null) {
            mobjRef = new ManagementObjectReference(getCurrentManager().getRefToken());
            if (!mobjRef.isNull()) {
                controllerInfo
                    = (ControllerInfo)objectGraph.resolveReference(mobjRef);
                if (controllerInfo != null) {
                    m_CurrentManagerInfo = controllerInfo;
                    m_CurrentManagerInfo.swizzleReferences(objectGraph);
                    // The stored manager ref is replaced with the controller's own ref, so the
                    // record and the resolved object agree.
                    setCurrentManager(controllerInfo.getControllerRef());
                } else {
                    Trace.getComponent(79).println(Level.SEVERE, "**** PITViewInfo: ref "
                                                    + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad currentManagerRef "
                                                    + Trace.bytesToString(mobjRef.getRawRef()));
                }
            }
        }

        if (m_PreferredManagerInfo == null) {
            mobjRef = new ManagementObjectReference(getPreferredManager().getRefToken());
            if (!mobjRef.isNull()) {
                controllerInfo
                        = (ControllerInfo)objectGraph.resolveReference(mobjRef);
                if (controllerInfo != null) {
                    m_PreferredManagerInfo = controllerInfo;
                    m_PreferredManagerInfo.swizzleReferences(objectGraph);
                    // Same replacement as for the current manager, here for the preferred manager.
                    setPreferredManager(controllerInfo.getControllerRef());
                } else {
                    Trace.getComponent(79).println(Level.SEVERE, "**** PITViewInfo: ref "
                            + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad prefferedManagerRef "
                            + Trace.bytesToString(mobjRef.getRawRef()));
                }
            }
        }
        // Unlike the check above, this block runs for every view of type 2 and resolves the group
        // view from its token.
        if(getMembership().getViewType().getValue() == 2)
        {

        	m_PITCGViewInfo = (PITConsistencyGroupViewInfo)objectGraph.resolveReference(new ManagementObjectReference(getMembership().getCgViewRef().getRefToken()));
        	if(m_PITCGViewInfo != null)
        	{
        		// The label is rebuilt from the group view and base volume labels; for a group
        		// labelled "CG1" and a base volume "vol7" it becomes "CG1:vol7". It reads the base
        		// volume resolved earlier in this call.
        		m_UserAssignedLabel = getAssociatedConsistencyGroupView().getUserAssignedLabel() + ":" + getBaseVolumeInfo().getUserAssignedLabel();
        		m_ComparableUserLabel = new ComparableUserLabel(m_UserAssignedLabel);
        		// The group view records this view only after the new label is in place.
        		m_PITCGViewInfo.addPITViewInfo(this);
        	}
        }
        
    }
    
    /**
     * Return the Volume Copy Type
     * @return the volume copy type String
     */
    public String getVolumeCopyType() 
    { 
    	// The flag chosen by setPitBasedVolumeCopy picks between the reserved and the standard
    	// copy-type string.
    	if(isPitBasedVolumeCopy())
    	{
    		return Resource.getString("VOLUME_COPY_TYPE_RESERVED");
    	}
    	else
    	{
    		return Resource.getString("VOLUME_COPY_TYPE_STANDARD");
    	}
    	
    }
    
    /**
     * Returns the isPitBasedVolumeCopy 
     * @return the m_isPitBasedVolumeCopy
     */
    public boolean isPitBasedVolumeCopy() {
        return m_isPitBasedVolumeCopy;
    }
    
    /**
     * Sets the isPitBasedVolumeCopy 
     * @param isPitBasedVolumeCopy the m_isPitBasedVolumeCopy to set
     */
    public void setPitBasedVolumeCopy(boolean isPitBasedVolumeCopy) {
        m_isPitBasedVolumeCopy = isPitBasedVolumeCopy;
    }

    /**
     * A PITView is considered to have a missing repository volume if either its base volume or its repository
     * volume is not available.
     */
    public boolean isRepositoryOrBaseVolumeGhost()
    {
		// Checks the base volume first; a ghost base volume settles the answer without looking at
		// the repository.
		boolean bMissing = false;
    	if (JALUtil.isGhostVolumeInfo(m_BaseVolumeInfo) )
    	{
    		bMissing = true;
    	}
    	else if(getAccessMode().getValue() != 2 )
    	{
    		// For read-only volumes, the concat volume can be null hence no need to check further
    		// For read/write & r/w impl, if concat volume is null or if any of the concat volumes
    		// is missing, treat the view's repository as missing
    		if(m_RepositoryVolumeInfo == null)
    		{
    			bMissing = true;
    			// A missing repository for a non-read-only view is logged as severe as well as
    			// reported.
    			Trace.getComponent(79).println(Level.SEVERE, "Repository volume is null for the view " + getUserAssignedLabel());
    		}
    		else
    		{
    			VolumeInfo repositoryVolumeInfos[] = m_RepositoryVolumeInfo.getRepositoryVolumeInfos();
    			// Any one ghost member is enough: with three repository volumes where the second
    			// is a ghost, the loop sets true and breaks before the third.
    			for(VolumeInfo rep : repositoryVolumeInfos)
    			{
    				if(JALUtil.isGhostVolumeInfo(rep))
    				{
    					bMissing = true;
    					break;
    				}
    			}
    		}
    	}
    	return bMissing;
    }

    public VolumeInfo getBaseVolumeInfo()
    {
        return m_BaseVolumeInfo;
    }


    public PITInfo getBasePITInfo()
    {
        return m_BasePiTInfo;
    }

    public ConcatVolumeInfo getConcatVolumeInfo()
    {
        return m_RepositoryVolumeInfo;
    }

    public ControllerInfo getCurrentManagerInfo()
    {
        return m_CurrentManagerInfo;
    }

    public ControllerInfo getPreferredManagerInfo()
    {
        return m_PreferredManagerInfo;
    }

    public String getUserAssignedLabel() 
    {
        return m_UserAssignedLabel;
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }
    
	public int compareTo(VolumeInterface vi)
	{
		// Ordering uses the comparable labels of both sides, so a view sorts among other
		// VolumeInterface objects by its label.
		return m_ComparableUserLabel.compareTo(vi.getComparableUserLabel());
	}
	
	public ComparableUserLabel getComparableUserLabel()
	{
		return m_ComparableUserLabel;
	}
	
    public String getWorldWideNameString()
    {
        // The world-wide name bytes are rendered as colon-separated hex.
        return Convert.toHexWithColonSeparator(getWorldWideName());
    }
    
	public String getStatusString(){
        // The offline flag takes priority, so an offline view reports OFFLINE whatever its status
        // code.
        if (getOffline()) {
            return Resource.getString("OFFLINE");
        }
      
		String p_zVolStatus = null;
		switch(getStatus().getValue()) {
		case 5:
			p_zVolStatus = Resource.getString("FULL");
			break;
		case 3:
			p_zVolStatus = Resource.getString("FAILED");
			break;
		case 4:
			p_zVolStatus = Resource.getString("OVER_THRESHOLD");
			break;
		case 2:
			p_zVolStatus = Resource.getString("STOPPED");
			break;
		case 1:
			p_zVolStatus = Resource.getString("OPTIMAL");
			break;
		case 0:
			p_zVolStatus = Resource.getString("UNKNOWN");
			break;
		default:
			// Any status code outside 0 to 5 maps to the not-available string.
			p_zVolStatus = Resource.getString("NOT_AVAILABLE");
			break;
		}
		return p_zVolStatus;
    }

	/**
	 * Readable string of the mode
	 * 
	 * @return the String
	 */
	public String getMode()	
	{
		// Mode 2 is read-only and mode 1 read-write; any other value reads as unknown.
		if(getAccessMode().getValue() == 2) 
		{
			return Resource.getString("VIEW_READ_ONLY");
		} 
		else if (getAccessMode().getValue() == 1)
		{
			return Resource.getString("VIEW_READ_WRITE");
		} 
		else 
		{
			return Resource.getString("UNKNOWN");
		} 
	}
    
	public String getDisplayLabel()
	{
		return m_UserAssignedLabel;
	}
	
	
	public AbstractVolRef getSymbolReference()
	{
		return getViewRef();
	}

	public int getVolumeType()
	{
		// Always the placeholder 2 set in the constructor.
		return m_VolumeType.getType();
	}
	public VolumeRole getVolumeRole()
	{
		return m_VolumeRole;
	}
	
	public boolean hasVolumeRole(int role) 
	{
		// Roles accumulate: setVolumeRole adds to the set rather than replacing it.
		return m_VolumeRole.hasRole(role);
	}
	
	public boolean isBasicVolume()
	{
		return false;
	}

	public boolean isFlashCacheEnabled()
	{
		// Enabled only while a FlashCacheInfo has been set through the package-private setter
		// below.
		return m_FlashCacheInfo != null;
	}
	public FlashCacheInfo getFlashCacheInfo() { return m_FlashCacheInfo; }
	void setFlashCacheInfo(FlashCacheInfo info) { m_FlashCacheInfo = info; }
	
	/**
	 * Associated Consistency Group View
	 * @return PITConsistencyGroupViewInfo
	 */
	public PITConsistencyGroupViewInfo getAssociatedConsistencyGroupView()
	{
		return m_PITCGViewInfo;
	}

	public ProtectionType getProtectionType()
	{
		// Pits and ghost volumes will not have their own protection info... they will inherit!
		return getBaseVolumeInfo().getProtectionType(); 
	}

	public boolean isBasicGhostVolume()
	{
		return false;
	}

	public void setVolumeRole(int type)
	{
		m_VolumeRole.addRole(type); 
	}

	/**
	 * The volume capacity of a view is reported as its repository capacity, not the PIT capacity
	 * returned by getCapacity.
	 */
	public String getVolumeCapacity() { return getRepoVolumeCapacity(); }
	
	/**
	 * Repository Volume capacity
	 */
	public String getRepoVolumeCapacity() 
	{ 
	    // Before the repository link is resolved the capacity reads as not available.
	    if (getConcatVolumeInfo() == null)
	        return Resource.getString("NOT_AVAILABLE");
	    return DisplayCapacity.format(getConcatVolumeInfo().getAggregateCapacity(), true).toString(); 
	}
	public long getCapacity() 
	{ 
		// Returns 0 until the base PIT is resolved, otherwise the PIT capacity.
		if(m_BasePiTInfo == null)
			return 0;
		else 
			return m_BasePiTInfo.getPitCapacity();
	}	
	public VolumeGroupInfo getVolumeGroupInfo() { return m_VolumeGroupInfo ; }
	public RAIDLevel getRaidLevel() { return m_RAIDLevel; }
	
	public int getNumMappings() {return m_NumMappings;}
	public void incrementMappings() {m_NumMappings++;}
	
    public String getViewTimestampString()
    {
        // Relies on the overridden getViewTime below, which yields milliseconds as Date expects.
        return new Date(getViewTime()).toString();
    }
    public long getViewTime()
    {
    	// The record holds seconds; multiplying by 1000 gives milliseconds, so 1,700 seconds
    	// becomes 1,700,000 ms.
    	return super.getViewTime() * 1000;
    }
	/**
	 * We don't want to rely on Objects's version of equals. We shouldn't be
	 * creating multiple references to a given PITViewInfo and for those that do
	 * exist, they should all have the same m_Ref so we should be able to rely
	 * on comparing the m_Ref handles.
	 */
    public final boolean equals(Object obj) {
        // Two views are equal when they hold equal references, whether or not they are the same
        // object; the method is final so subclasses keep this rule.
        boolean result = false;
        if (obj == this) {
            result = true;
        } else if (obj instanceof PITViewInfo) {
            PITViewInfo pitViewInfo = (PITViewInfo)obj;
            result = pitViewInfo.m_Ref.equals(m_Ref);
        } else {
            result = false;
        }
        return result;
    }
    
    /**
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
        // Hashes the same reference that equals compares, so equal views share a hash.
        return m_Ref.hashCode();
    }
    
}
