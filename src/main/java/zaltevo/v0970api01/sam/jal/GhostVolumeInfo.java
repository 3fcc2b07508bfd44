/*
 * GhostVolumeInfo wraps a raw GhostVolume as a management object whose attributes are fixed at
 * construction: every permission off, RAID level -1, a placeholder volume group with sequence
 * number -1, and capacity -1. Its display label and toString both use the world wide name as
 * colon-separated hex. Ordering delegates to a ComparableUserLabel built from this object, so
 * ghost volumes sort against any other VolumeInterface by that label. swizzleReferences is empty,
 * so the placeholder group is never replaced from the ObjectGraph. Role and type live in
 * VolumeRole and VolumeType objects that later setter calls change in place.
 */
package zaltevo.v0970api01.sam.jal;

import zaltevo.v0970api01.sam.util.DisplayCapacity;
import zaltevo.v0970api01.symbol.AbstractVolRef;
import zaltevo.v0970api01.symbol.Convert;
import zaltevo.v0970api01.symbol.GhostVolume;
import zaltevo.v0970api01.symbol.RAIDLevel;
import zaltevo.v0970api01.symbol.VolumeGroup;
import zaltevo.v0970api01.symbol.VolumePerms;

/**
 * Wrapper class for the raw GhostVolume object retrieved from the
 * firmware. Manages JAL-specific state, especially object references
 * and the fields for storing references to other managed objects.
 */
public class GhostVolumeInfo extends GhostVolume 
    implements ManagementObjectVersion, VolumeInterface, Comparable
{
    /*
    * State
    */
    private ManagementObjectReference m_Ref;
    
    /**
     * Every flag is set to false in the constructor, so callers reading these permissions see a
     * volume that allows no operation.
     */
    private VolumePerms m_VolumePerms;

    private RAIDLevel m_RAIDLevel = null;
    private VolumeGroupInfo m_VolumeGroupInfo = null;
    
     private ComparableUserLabel m_ComparableUserLabel;
    /**
     * Constructs a GhostVolumeInfo object from a raw GhostVolume object.
     *
     * @param raw The raw GhostVolume object.
     */
    public GhostVolumeInfo(GhostVolume raw)
    {
        super(raw);
        VolumeGroup volumeGroup = new VolumeGroup();
        m_Ref = new ManagementObjectReference(raw.getVolumeRef().getRefToken());
        	m_VolumeType = new VolumeType();
         m_VolumeRole = new VolumeRole();
        // Every ghost volume starts with role 7 added, so hasVolumeRole(7) stays true until
        // clearVolumeRole(7) is called.
        m_VolumeRole.addRole(7);
        
        m_VolumePerms = new VolumePerms();
        m_VolumePerms.setMapToLUN(false);
        m_VolumePerms.setSnapShot(false);
        m_VolumePerms.setFormat(false);
        m_VolumePerms.setReconfigure(false);
        m_VolumePerms.setMirrorPrimary(false);
        m_VolumePerms.setMirrorSecondary(false);
        m_VolumePerms.setCopySource(false);
        m_VolumePerms.setCopyTarget(false);
        m_VolumePerms.setReadable(false);
        m_VolumePerms.setWritable(false);
        m_RAIDLevel = new RAIDLevel(-1);
        // placeholder volume group for the ghost volume
        volumeGroup.setSequenceNum(-1); 
        m_VolumeGroupInfo = new VolumeGroupInfo(volumeGroup);
         // Built last and given this, so the label object receives an instance whose other fields
         // are already set.
         m_ComparableUserLabel = new ComparableUserLabel(this);
    }
    
    public String getWorldWideNameString()
    {
        // Shared by toString and getDisplayLabel, so both show the same colon-separated hex form
        // of the world wide name.
        return Convert.toHexWithColonSeparator(getWorldWideName());
    }
     /**
     * @return a text string describing the GhostVolumeInfo
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("GhostVolumeInfo | ");
        buf.append(m_Ref);
        buf.append(" | ");
        buf.append("Ghost Volume = ");
        buf.append(getWorldWideNameString());
        return buf.toString();
    }
  //*********************************************************
    //    VolumeInterface methods
    //*********************************************************
    
    public String getDisplayLabel()
    {
        return getWorldWideNameString();     
    }
    public ComparableUserLabel getComparableUserLabel()
    {
   
        return m_ComparableUserLabel;
    }
    
    public VolumeRole getVolumeRole()
    {
        return m_VolumeRole;
    }
    public void setVolumeRole(int role)
    {
        m_VolumeRole.addRole(role);
    }
    public void clearVolumeRole(int role)
    {
        m_VolumeRole.clearRole(role);
    }
    public boolean hasVolumeRole(int role)
    {
        return m_VolumeRole.hasRole(role);
    }
    
    public boolean isBasicVolume()
    {
        return false;
    }
    
    public boolean isBasicGhostVolume()
    {
        // Depends on the current role set, so setVolumeRole or clearVolumeRole calls can change
        // this answer.
        return m_VolumeRole.hasBasicRoles();
    }
    public VolumePerms getPerms()
    {
        return m_VolumePerms;
    }
   public RAIDLevel getRaidLevel()
   {
        return m_RAIDLevel;
   }
     public DisplayCapacity getDisplayCapacity()
    {
        // Returns a new object on every call, always holding -1 as the capacity.
        return new DisplayCapacity(-1L);   
    }
    public VolumeGroupInfo getVolumeGroupInfo()
    {
        // Always the placeholder group made in the constructor, since no other code assigns this
        // field.
        return m_VolumeGroupInfo; 
    }
    // Properties for consumption by clients
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }
    public AbstractVolRef getSymbolReference()
    {
        return this.getVolumeRef();
    }
      // from ManagementObjectVersion interface
    /**
     * Replaces references to other objects with actual links to
     * the objects being referenced.
     *
     * @param objectGraph The ObjectGraph containing the referenced objects.
     */
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        
    }
    
    /**
     * Package-private and assigned only in the constructor, so getVolumeType and setVolumeType
     * never see null.
     */
    VolumeType m_VolumeType;
    VolumeRole m_VolumeRole;
    public int getVolumeType()
    {
        return m_VolumeType.getType();  
    }
    protected void setVolumeType(int type)
    {
        m_VolumeType.setType(type); 
    }
    public int compareTo(Object other)
    {
       // Throws ClassCastException if other is not a VolumeInterface; the result comes only from
       // comparing user labels.
       VolumeInterface otherInfo = (VolumeInterface) other;
       return m_ComparableUserLabel.compareTo(otherInfo.getComparableUserLabel());  
    }
}
