package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	Represents the ThinVolume XDR structure.
 */
public class ThinVolume implements XDRType, SYMbolAPIConstants
{

	/**
	 * Serial version identifier
	 */
	private static final long serialVersionUID = 1L;
	
	public ThinVolume()
	{
                           
	}

	/**
	 * Copy constructor for a ThinVolume.
	 *
	 * @param otherThinVolume ThinVolume to copy.
	 */
	public ThinVolume(ThinVolume otherThinVolume)
	{
    
	    volumeHandle = otherThinVolume.volumeHandle;					
		worldWideName = otherThinVolume.worldWideName;					
 		label = otherThinVolume.label;					
 		allocationGranularity = otherThinVolume.allocationGranularity;					
 		capacity = otherThinVolume.capacity;					
 		reconPriority = otherThinVolume.reconPriority;					
 		volumeRef = otherThinVolume.volumeRef;					
 		status = otherThinVolume.status;					
 		repositoryRef = otherThinVolume.repositoryRef;					
 		currentManager = otherThinVolume.currentManager;					
 		preferredManager = otherThinVolume.preferredManager;					
 		perms = otherThinVolume.perms;					
 		mgmtClientAttribute = otherThinVolume.mgmtClientAttribute;					
 		preReadRedundancyCheckEnabled = otherThinVolume.preReadRedundancyCheckEnabled;					
 		protectionType = otherThinVolume.protectionType;					
 		applicationTagOwned = otherThinVolume.applicationTagOwned;					
 		maxVirtualCapacity = otherThinVolume.maxVirtualCapacity;					
 		initialProvisionedCapacity = otherThinVolume.initialProvisionedCapacity;					
 		currentProvisionedCapacity = otherThinVolume.currentProvisionedCapacity;					
 		provisionedCapacityQuota = otherThinVolume.provisionedCapacityQuota;					
 		growthAlertThreshold = otherThinVolume.growthAlertThreshold;					
 		expansionPolicy = otherThinVolume.expansionPolicy;					
 		volumeCache = otherThinVolume.volumeCache;					
 		offline = otherThinVolume.offline;					

	}

	private int volumeHandle;

    /**
     * Gets the volumeHandle member variable.
     *
     * @return Value for ThinVolume.volumeHandle.
     */
    public int getVolumeHandle()
    {
          return volumeHandle;	
    }

    /**
     * Sets the volumeHandle member variable.
     *
     * @param newVolumeHandle New value for ThinVolume.volumeHandle.
     */
    public void setVolumeHandle(int newVolumeHandle)
    {

          volumeHandle = newVolumeHandle;	
    }



	private byte[] worldWideName;
    /**
     * Gets the worldWideName member variable.
     *
     * @return Value for ThinVolume.worldWideName.
     */
    public byte[] getWorldWideName()
    {
          return worldWideName;	
    }

    /**
     * Sets the worldWideName member variable.
     *
     * @param newWorldWideName New value for ThinVolume.worldWideName.
     */
    public void setWorldWideName(byte[] newWorldWideName)
    {

          worldWideName = newWorldWideName;	
    }



	private UserAssignedLabel label = new UserAssignedLabel();

    /**
     * Gets the label member variable.
     *
     * @return Value for ThinVolume.label.
     */
    public UserAssignedLabel getLabel()
    {
          return label;	
    }

    /**
     * Sets the label member variable.
     *
     * @param newLabel New value for ThinVolume.label.
     */
    public void setLabel(UserAssignedLabel newLabel)
    {

          label = newLabel;	
    }



	private int allocationGranularity;

    /**
     * Gets the allocationGranularity member variable.
     *
     * @return Value for ThinVolume.allocationGranularity.
     */
    public int getAllocationGranularity()
    {
          return allocationGranularity;	
    }

    /**
     * Sets the allocationGranularity member variable.
     *
     * @param newAllocationGranularity New value for ThinVolume.allocationGranularity.
     */
    public void setAllocationGranularity(int newAllocationGranularity)
    {

          allocationGranularity = newAllocationGranularity;	
    }



	private long capacity;

    /**
     * Gets the capacity member variable.
     *
     * @return Value for ThinVolume.capacity.
     */
    public long getCapacity()
    {
          return capacity;	
    }

    /**
     * Sets the capacity member variable.
     *
     * @param newCapacity New value for ThinVolume.capacity.
     */
    public void setCapacity(long newCapacity)
    {

          capacity = newCapacity;	
    }



	private int reconPriority;

    /**
     * Gets the reconPriority member variable.
     *
     * @return Value for ThinVolume.reconPriority.
     */
    public int getReconPriority()
    {
          return reconPriority;	
    }

    /**
     * Sets the reconPriority member variable.
     *
     * @param newReconPriority New value for ThinVolume.reconPriority.
     */
    public void setReconPriority(int newReconPriority)
    {

          reconPriority = newReconPriority;	
    }



	private ThinVolumeRef volumeRef = new ThinVolumeRef();

    /**
     * Gets the volumeRef member variable.
     *
     * @return Value for ThinVolume.volumeRef.
     */
    public ThinVolumeRef getVolumeRef()
    {
          return volumeRef;	
    }

    /**
     * Sets the volumeRef member variable.
     *
     * @param newVolumeRef New value for ThinVolume.volumeRef.
     */
    public void setVolumeRef(ThinVolumeRef newVolumeRef)
    {

          volumeRef = newVolumeRef;	
    }



	private ThinVolumeStatus status = new ThinVolumeStatus();

    /**
     * Gets the status member variable.
     *
     * @return Value for ThinVolume.status.
     */
    public ThinVolumeStatus getStatus()
    {
          return status;	
    }

    /**
     * Sets the status member variable.
     *
     * @param newStatus New value for ThinVolume.status.
     */
    public void setStatus(ThinVolumeStatus newStatus)
    {

          status = newStatus;	
    }



	private ConcatVolumeRef repositoryRef = new ConcatVolumeRef();

    /**
     * Gets the repositoryRef member variable.
     *
     * @return Value for ThinVolume.repositoryRef.
     */
    public ConcatVolumeRef getRepositoryRef()
    {
          return repositoryRef;	
    }

    /**
     * Sets the repositoryRef member variable.
     *
     * @param newRepositoryRef New value for ThinVolume.repositoryRef.
     */
    public void setRepositoryRef(ConcatVolumeRef newRepositoryRef)
    {

          repositoryRef = newRepositoryRef;	
    }



	private ControllerRef currentManager = new ControllerRef();

    /**
     * Gets the currentManager member variable.
     *
     * @return Value for ThinVolume.currentManager.
     */
    public ControllerRef getCurrentManager()
    {
          return currentManager;	
    }

    /**
     * Sets the currentManager member variable.
     *
     * @param newCurrentManager New value for ThinVolume.currentManager.
     */
    public void setCurrentManager(ControllerRef newCurrentManager)
    {

          currentManager = newCurrentManager;	
    }



	private ControllerRef preferredManager = new ControllerRef();

    /**
     * Gets the preferredManager member variable.
     *
     * @return Value for ThinVolume.preferredManager.
     */
    public ControllerRef getPreferredManager()
    {
          return preferredManager;	
    }

    /**
     * Sets the preferredManager member variable.
     *
     * @param newPreferredManager New value for ThinVolume.preferredManager.
     */
    public void setPreferredManager(ControllerRef newPreferredManager)
    {

          preferredManager = newPreferredManager;	
    }



	private VolumePerms perms = new VolumePerms();

    /**
     * Gets the perms member variable.
     *
     * @return Value for ThinVolume.perms.
     */
    public VolumePerms getPerms()
    {
          return perms;	
    }

    /**
     * Sets the perms member variable.
     *
     * @param newPerms New value for ThinVolume.perms.
     */
    public void setPerms(VolumePerms newPerms)
    {

          perms = newPerms;	
    }



	private int mgmtClientAttribute;

    /**
     * Gets the mgmtClientAttribute member variable.
     *
     * @return Value for ThinVolume.mgmtClientAttribute.
     */
    public int getMgmtClientAttribute()
    {
          return mgmtClientAttribute;	
    }

    /**
     * Sets the mgmtClientAttribute member variable.
     *
     * @param newMgmtClientAttribute New value for ThinVolume.mgmtClientAttribute.
     */
    public void setMgmtClientAttribute(int newMgmtClientAttribute)
    {

          mgmtClientAttribute = newMgmtClientAttribute;	
    }



	private boolean preReadRedundancyCheckEnabled;

    /**
     * Gets the preReadRedundancyCheckEnabled member variable.
     *
     * @return Value for ThinVolume.preReadRedundancyCheckEnabled.
     */
    public boolean getPreReadRedundancyCheckEnabled()
    {
          return preReadRedundancyCheckEnabled;	
    }

    /**
     * Sets the preReadRedundancyCheckEnabled member variable.
     *
     * @param newPreReadRedundancyCheckEnabled New value for ThinVolume.preReadRedundancyCheckEnabled.
     */
    public void setPreReadRedundancyCheckEnabled(boolean newPreReadRedundancyCheckEnabled)
    {

          preReadRedundancyCheckEnabled = newPreReadRedundancyCheckEnabled;	
    }



	private ProtectionType protectionType = new ProtectionType();

    /**
     * Gets the protectionType member variable.
     *
     * @return Value for ThinVolume.protectionType.
     */
    public ProtectionType getProtectionType()
    {
          return protectionType;	
    }

    /**
     * Sets the protectionType member variable.
     *
     * @param newProtectionType New value for ThinVolume.protectionType.
     */
    public void setProtectionType(ProtectionType newProtectionType)
    {

          protectionType = newProtectionType;	
    }



	private boolean applicationTagOwned;

    /**
     * Gets the applicationTagOwned member variable.
     *
     * @return Value for ThinVolume.applicationTagOwned.
     */
    public boolean getApplicationTagOwned()
    {
          return applicationTagOwned;	
    }

    /**
     * Sets the applicationTagOwned member variable.
     *
     * @param newApplicationTagOwned New value for ThinVolume.applicationTagOwned.
     */
    public void setApplicationTagOwned(boolean newApplicationTagOwned)
    {

          applicationTagOwned = newApplicationTagOwned;	
    }



	private long maxVirtualCapacity;

    /**
     * Gets the maxVirtualCapacity member variable.
     *
     * @return Value for ThinVolume.maxVirtualCapacity.
     */
    public long getMaxVirtualCapacity()
    {
          return maxVirtualCapacity;	
    }

    /**
     * Sets the maxVirtualCapacity member variable.
     *
     * @param newMaxVirtualCapacity New value for ThinVolume.maxVirtualCapacity.
     */
    public void setMaxVirtualCapacity(long newMaxVirtualCapacity)
    {

          maxVirtualCapacity = newMaxVirtualCapacity;	
    }



	private long initialProvisionedCapacity;

    /**
     * Gets the initialProvisionedCapacity member variable.
     *
     * @return Value for ThinVolume.initialProvisionedCapacity.
     */
    public long getInitialProvisionedCapacity()
    {
          return initialProvisionedCapacity;	
    }

    /**
     * Sets the initialProvisionedCapacity member variable.
     *
     * @param newInitialProvisionedCapacity New value for ThinVolume.initialProvisionedCapacity.
     */
    public void setInitialProvisionedCapacity(long newInitialProvisionedCapacity)
    {

          initialProvisionedCapacity = newInitialProvisionedCapacity;	
    }



	private long currentProvisionedCapacity;

    /**
     * Gets the currentProvisionedCapacity member variable.
     *
     * @return Value for ThinVolume.currentProvisionedCapacity.
     */
    public long getCurrentProvisionedCapacity()
    {
          return currentProvisionedCapacity;	
    }

    /**
     * Sets the currentProvisionedCapacity member variable.
     *
     * @param newCurrentProvisionedCapacity New value for ThinVolume.currentProvisionedCapacity.
     */
    public void setCurrentProvisionedCapacity(long newCurrentProvisionedCapacity)
    {

          currentProvisionedCapacity = newCurrentProvisionedCapacity;	
    }



	private long provisionedCapacityQuota;

    /**
     * Gets the provisionedCapacityQuota member variable.
     *
     * @return Value for ThinVolume.provisionedCapacityQuota.
     */
    public long getProvisionedCapacityQuota()
    {
          return provisionedCapacityQuota;	
    }

    /**
     * Sets the provisionedCapacityQuota member variable.
     *
     * @param newProvisionedCapacityQuota New value for ThinVolume.provisionedCapacityQuota.
     */
    public void setProvisionedCapacityQuota(long newProvisionedCapacityQuota)
    {

          provisionedCapacityQuota = newProvisionedCapacityQuota;	
    }



	private int growthAlertThreshold;

    /**
     * Gets the growthAlertThreshold member variable.
     *
     * @return Value for ThinVolume.growthAlertThreshold.
     */
    public int getGrowthAlertThreshold()
    {
          return growthAlertThreshold;	
    }

    /**
     * Sets the growthAlertThreshold member variable.
     *
     * @param newGrowthAlertThreshold New value for ThinVolume.growthAlertThreshold.
     */
    public void setGrowthAlertThreshold(int newGrowthAlertThreshold)
    {

          growthAlertThreshold = newGrowthAlertThreshold;	
    }



	private ThinVolumeRepositoryExpansionPolicy expansionPolicy = new ThinVolumeRepositoryExpansionPolicy();

    /**
     * Gets the expansionPolicy member variable.
     *
     * @return Value for ThinVolume.expansionPolicy.
     */
    public ThinVolumeRepositoryExpansionPolicy getExpansionPolicy()
    {
          return expansionPolicy;	
    }

    /**
     * Sets the expansionPolicy member variable.
     *
     * @param newExpansionPolicy New value for ThinVolume.expansionPolicy.
     */
    public void setExpansionPolicy(ThinVolumeRepositoryExpansionPolicy newExpansionPolicy)
    {

          expansionPolicy = newExpansionPolicy;	
    }



	private VolumeCache volumeCache = new VolumeCache();

    /**
     * Gets the volumeCache member variable.
     *
     * @return Value for ThinVolume.volumeCache.
     */
    public VolumeCache getVolumeCache()
    {
          return volumeCache;	
    }

    /**
     * Sets the volumeCache member variable.
     *
     * @param newVolumeCache New value for ThinVolume.volumeCache.
     */
    public void setVolumeCache(VolumeCache newVolumeCache)
    {

          volumeCache = newVolumeCache;	
    }



	private boolean offline;

    /**
     * Gets the offline member variable.
     *
     * @return Value for ThinVolume.offline.
     */
    public boolean getOffline()
    {
          return offline;	
    }

    /**
     * Sets the offline member variable.
     *
     * @param newOffline New value for ThinVolume.offline.
     */
    public void setOffline(boolean newOffline)
    {

          offline = newOffline;	
    }


    /**
     * Encodes the ThinVolume into an RPC stream.
     *
     * @param out The XDROutputStream to write onto.
     */
	public void xdrEncode(XDROutputStream out)
		throws RPCError
    {
	    int prepareLength = out.prepareLength();
	    out.putInt(volumeHandle);

	    out.putVariableOpaque(worldWideName);

	    label.xdrEncode(out);

	    out.putInt(allocationGranularity);

	    out.putLong(capacity);

	    out.putInt(reconPriority);

	    volumeRef.xdrEncode(out);

	    status.xdrEncode(out);

	    repositoryRef.xdrEncode(out);

	    currentManager.xdrEncode(out);

	    preferredManager.xdrEncode(out);

	    perms.xdrEncode(out);

	    out.putInt(mgmtClientAttribute);

	    out.putBoolean(preReadRedundancyCheckEnabled);

	    protectionType.xdrEncode(out);

	    out.putBoolean(applicationTagOwned);

	    out.putLong(maxVirtualCapacity);

	    out.putLong(initialProvisionedCapacity);

	    out.putLong(currentProvisionedCapacity);

	    out.putLong(provisionedCapacityQuota);

	    out.putInt(growthAlertThreshold);

	    expansionPolicy.xdrEncode(out);

	    volumeCache.xdrEncode(out);

	    out.putBoolean(offline);


	    out.setLength(prepareLength);
    }


    /**
     * Decodes the ThinVolume from an RPC stream.
     *
     * @param in The XDRInputStream to read from.
     */
	public void xdrDecode(XDRInputStream in)
		throws RPCError
    {
	    int expectedLength = in.getInt() + in.getPosition();

		if (in.getPosition() < expectedLength) 
		{
	    	volumeHandle = in.getInt();

	    }

		if (in.getPosition() < expectedLength) 
		{
		    worldWideName = in.getVariableOpaque();

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
		    label.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
	    	allocationGranularity = in.getInt();

	    }

		if (in.getPosition() < expectedLength) 
		{
	    	capacity = in.getLong();

	    }

		if (in.getPosition() < expectedLength) 
		{
	    	reconPriority = in.getInt();

	    }

		if (in.getPosition() < expectedLength) 
		{
		    volumeRef.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
		    status.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
		    repositoryRef.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
		    currentManager.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
		    preferredManager.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
		    perms.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
	    	mgmtClientAttribute = in.getInt();

	    }

		if (in.getPosition() < expectedLength) 
		{
	    	preReadRedundancyCheckEnabled = in.getBoolean();

	    }

		if (in.getPosition() < expectedLength) 
		{
		    protectionType.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
	    	applicationTagOwned = in.getBoolean();

	    }

		if (in.getPosition() < expectedLength) 
		{
	    	maxVirtualCapacity = in.getLong();

	    }

		if (in.getPosition() < expectedLength) 
		{
	    	initialProvisionedCapacity = in.getLong();

	    }

		if (in.getPosition() < expectedLength) 
		{
	    	currentProvisionedCapacity = in.getLong();

	    }

		if (in.getPosition() < expectedLength) 
		{
	    	provisionedCapacityQuota = in.getLong();

	    }

		if (in.getPosition() < expectedLength) 
		{
	    	growthAlertThreshold = in.getInt();

	    }

		if (in.getPosition() < expectedLength) 
		{
		    expansionPolicy.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
		    volumeCache.xdrDecode(in);

	    
	    }

		if (in.getPosition() < expectedLength) 
		{
	    	offline = in.getBoolean();

	    }

	    in.skip(expectedLength - in.getPosition());
    }
}
