/*
 * Adapts a ThinVolume into the VolumeInfo model. The constructor copies the thin volume's common
 * fields into a synthesized Volume for the base class and keeps the original as a delegate for the
 * thin-specific getters. The repository ConcatVolumeInfo is not known at construction.
 * swizzleReferences resolves it from an ObjectGraph and links it back to this object. After that,
 * media scan settings, RAID level, volume group, block size and segment size are read from the
 * repository's first member volume, so those getters need the repository to have been resolved
 * first.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.ConcatVolumeRef;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.ThinVolume;
import zaltevo.v1084api04.symbol.ThinVolumeRef;
import zaltevo.v1084api04.symbol.ThinVolumeRepositoryExpansionPolicy;
import zaltevo.v1084api04.symbol.ThinVolumeStatus;
import zaltevo.v1084api04.symbol.Volume;
import zaltevo.v1084api04.symbol.VolumeAction;
import zaltevo.v1084api04.symbol.VolumeGroupRef;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;
import zaltevo.v1084api04.symbol.VolumeRef;
import zaltevo.v1084api04.symbol.VolumeStatus;

import java.util.Arrays;
import java.util.logging.Level;

/**
 * Thin Volume specific enhancement of a Volume info object.
 */
public class
ThinVolumeInfo
    extends VolumeInfo
{
	/**
	 * Source thin volume: every thin-specific getter reads straight from it, and its repository
	 * ref is what swizzling resolves.
	 */
	private final ThinVolume m_Delegate;
    /**
     * Null until swizzleRepositoryReference resolves it, and stays null if the graph cannot
     * resolve the repository ref.
     */
    private ConcatVolumeInfo m_Repository;

    /**
     * Constructs a thin volume info object from a ThinVolume.
     *
     * @param volume thin volume object.
     */
    ThinVolumeInfo(ThinVolume volume) {
    	// createVolume is static because it runs before this object's fields exist; the base class
    	// sees only the fields copied into the synthesized Volume.
    	super(createVolume(volume));
    	m_Delegate = volume;
        // thin volume type
        setVolumeType(4);
    }
            
    public ConcatVolumeInfo getRepository()
    {
        return m_Repository;
    }
    
    //--------------------------------------------------
    
    /** Allocation granularity of the repository. */
	public int getAllocationGranularity()
	{
		return m_Delegate.getAllocationGranularity();
	}

	//--------------------------------------------------
	
	/** Reference to the repository concat volume. */
	public ConcatVolumeRef getRepositoryRef()
	{
		return m_Delegate.getRepositoryRef();
	}

	//--------------------------------------------------
	
	/** Max capacity of this virtual view. */
	public long getMaxVirtualCapacity()
	{
		return m_Delegate.getMaxVirtualCapacity();
	}

	//--------------------------------------------------
	
	/** The initial capacity allocated in the repository. */
	public long getInitialProvisionedCapacity()
	{
		return m_Delegate.getInitialProvisionedCapacity();
	}

	//--------------------------------------------------
	
	/** Provisioned capacity quota. */
	public long getProvisionedCapacityQuota()
	{
		return m_Delegate.getProvisionedCapacityQuota();
	}

	//--------------------------------------------------
	
	/** Growth alert threshold of the repository. */
	public int getGrowthAlertThreshold()
	{
		return m_Delegate.getGrowthAlertThreshold();
	}

	//--------------------------------------------------
	
	/** Expansion policy of repository */
	public ThinVolumeRepositoryExpansionPolicy getExpansionPolicy()
	{
		return m_Delegate.getExpansionPolicy();
	}

	//--------------------------------------------------
	
	/** Status of these thin volume specific attributes */
	public ThinVolumeStatus getThinStatus()
	{
		return m_Delegate.getStatus();
	}

	//--------------------------------------------------
	
    /**
     * Get this ThinVolumeInfo's reference
     *
     * @return get ThinVolumeRef
     */
    public ThinVolumeRef
    getThinVolumeRef()
    {
        return m_Delegate.getVolumeRef();
    }
    
    public VolumeMediaScanParams getMediaScan() {
    	// Throws NullPointerException if called before the repository has been resolved.
    	return m_Repository.getMediaScanParams();
    }

	@Override
	public RAIDLevel getRaidLevel() {
		// Read from the first repository member volume only; needs a resolved repository with at
		// least one member.
		return m_Repository.getRepositoryVolumeInfos()[0].getRaidLevel();
	}

	@Override
	public VolumeGroupRef getVolumeGroupRef() {
		// Same source as getRaidLevel: the first repository member volume.
		return m_Repository.getRepositoryVolumeInfos()[0].getVolumeGroupRef();
	}

	@Override
	public int getBlkSize() {
		return m_Repository.getRepositoryVolumeInfos()[0].getBlkSize();
	}

	@Override
	public int getSegmentSize() {
		return m_Repository.getRepositoryVolumeInfos()[0].getSegmentSize();
	}

/**
     * Compare this ThinVolumeInfo object with another object for 
     * attribute equality.
     *
     * @param volume value object to compare with
     * @return boolean true if attributes match, otherwise false.
     */
    public boolean 
    hasSameAttributes(VolumeInfo volume)
    {
    	// Any non-thin VolumeInfo, including null, is unequal; otherwise dispatches to the thin
    	// overload.
    	if ( !(volume instanceof ThinVolumeInfo) )
    		return false;
    	else
    		return hasSameAttributes((ThinVolumeInfo)volume);
    }

    public boolean 
    hasSameAttributes(ThinVolumeInfo volume)
    {
        // Base attributes are checked first, so thin fields are compared only for volumes that
        // already match as plain volumes.
        if (!super.hasSameAttributes(volume)) 
            return false;

        // Expansion policy and thin status are compared by their int value, so two distinct
        // instances with the same value count as equal.
        if (getAllocationGranularity()  != volume.getAllocationGranularity() ||
        	getMaxVirtualCapacity() != volume.getMaxVirtualCapacity() ||
        	getInitialProvisionedCapacity() != volume.getInitialProvisionedCapacity() ||
            getProvisionedCapacityQuota() != volume.getProvisionedCapacityQuota() ||
            getGrowthAlertThreshold() != volume.getGrowthAlertThreshold() ||
            getExpansionPolicy().getValue() != volume.getExpansionPolicy().getValue() ||
            getThinStatus().getValue() != volume.getThinStatus().getValue() ) 
            return false;

        // repositoryRef SHOULD match ...
        return ( Arrays.equals(getRepositoryRef().getRefToken(), volume.getRepositoryRef().getRefToken()) );        
    }

    /**
     * VolumeInfo's implementation.
     * @return string representation of object
     **/
    public String
    toString() {
        // Shows the reference and the delegate's volume handle.
        return "ThinVolume | "+ getReference() + " | volume="+m_Delegate.getVolumeHandle();
    }

    /**
     * VolumeInfo's implementation.
     **/
    public void
    swizzleReferences(ObjectGraph graph) {
        // The repository is resolved before the base class swizzles, so m_Repository is already
        // set while the base class resolves its own references.
        swizzleRepositoryReference(graph);
        super.swizzleReferences(graph);
    }


    /**
     * VolumeInfo's internal helper routine for resolving the
     * reference to the repository.
     *
     * @param graph ObjectGraph holding the repository objects.
     * @see ObjectGraph
    **/
    private void
    swizzleRepositoryReference(ObjectGraph graph) {
        // Already resolved: skip, so repeated swizzling neither re-resolves nor re-links the
        // repository.
        if (m_Repository != null) {
            return;
        }

        // Resolve the repository reference manually
        ManagementObjectReference ref =
            new ManagementObjectReference(m_Delegate.getRepositoryRef());
        // The cast expects the graph to map a concat volume ref to a ConcatVolumeInfo; any other
        // type throws ClassCastException.
        m_Repository = (ConcatVolumeInfo)graph.resolveReference(ref);
        if (m_Repository != null) { // could be a bad reference
            // The repository resolves its own references and records this thin volume as its
            // associated object, linking the pair both ways.
            m_Repository.swizzleReferences(graph);
            m_Repository.setAssociatedObject(this);
        } else {
            // A bad ref leaves m_Repository null, so a later swizzle tries again; the warning logs
            // both raw refs as byte strings.
            Trace.getComponent(0).println(Level.WARNING,
                "**** ThinVolumeInfo: ref "+
                Trace.bytesToString(getReference().getRawRef())
                +
                " contains bad concatVolumeRef "+
                Trace.bytesToString(ref.getRawRef()), new Object[0]);
        }
    }
    
	private static Volume createVolume(ThinVolume thin) {
		// Builds a standalone Volume from the thin volume's common fields; offline is fixed to
		// false and the action value to 1 rather than copied.
		Volume vol = new Volume();
		vol.setApplicationTagOwned(thin.getApplicationTagOwned());
		vol.setCache(thin.getVolumeCache());
		vol.setCapacity(thin.getCapacity());
		vol.setCurrentManager(thin.getCurrentManager());
		vol.setLabel(thin.getLabel());
		vol.setMgmtClientAttribute(thin.getMgmtClientAttribute());
		vol.setOffline(false);
		vol.setPerms(thin.getPerms());
		vol.setPreferredManager(thin.getPreferredManager());
		vol.setPreReadRedundancyCheckEnabled(thin.getPreReadRedundancyCheckEnabled());
		vol.setProtectionType(thin.getProtectionType());
		vol.setReconPriority(thin.getReconPriority());
		// Thin status values are translated to the plain VolumeStatus scale by getVolumeStatus.
		vol.setStatus(getVolumeStatus(thin.getStatus()));
		vol.setVolumeHandle(thin.getVolumeHandle());
		// The thin ref token is rewrapped as a VolumeRef so the base class works with the same
		// token.
		vol.setVolumeRef(getVolumeRef(thin.getVolumeRef()));
		vol.setWorldWideName(thin.getWorldWideName());
		VolumeAction action = new VolumeAction();
		action.setValue(1);
		vol.setAction(action);
		
		return vol;
	}
	
	private static VolumeRef getVolumeRef(ThinVolumeRef threfRef) {
		VolumeRef vref = new VolumeRef();
		vref.setRefToken(threfRef.getRefToken());
		return vref;
	}
	
	private static VolumeStatus getVolumeStatus(ThinVolumeStatus status) {
		int value;
		// Thin values 1, 3 and 5 all become volume status 1, 2 stays 2, and 4 becomes 3.
		switch(status.getValue()) {
		case 1:
		case 3:
		case 5:
			value = 1;
			break;
		case 2:
			value = 2;
			break;
		case 4:
			value = 3;
			break;
		default:
			// With assertions enabled an unknown status throws AssertionError; otherwise it is
			// logged and mapped to 2, the same as thin status 2.
			assert false;
			Trace.getComponent(0).println(Level.WARNING, "Unknown ThinVolumeStatus: {0}", new Object[]{status.getValue()});
			value = 2;
			break;
		}
		
		return new VolumeStatus(value);
	}
}
