/*
 * Presents a ghost volume through the same VolumeInterface as other volumes, but with every
 * attribute fixed at construction instead of read from the graph. The constructor sets a fixed
 * type code, clears all permissions and attaches placeholder RAID level and volume group objects.
 * Because of this, swizzleReferences has nothing to do and the getters never return null. Display
 * and ordering both go through the world wide name and the ComparableUserLabel built last in the
 * constructor.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.sam.util.DisplayCapacity;
import zaltevo.v0912api04.symbol.AbstractVolRef;
import zaltevo.v0912api04.symbol.GhostVolume;
import zaltevo.v0912api04.symbol.RAIDLevel;
import zaltevo.v0912api04.symbol.VolumeGroup;
import zaltevo.v0912api04.symbol.VolumePerms;

public class GhostVolumeInfo
    extends GhostVolume
    implements ManagementObjectVersion, VolumeInterface, Comparable
{
	
	private ManagementObjectReference m_Ref;
	
    private VolumePerms         m_VolumePerms;
    
    private RAIDLevel           m_RAIDLevel = null;
    
    private VolumeGroupInfo     m_VolumeGroupInfo = null;
    
    private ComparableUserLabel m_ComparableUserLabel; // used for comparison against other volumes of same type
    VolumeType                  m_VolumeType;
    VolumeRole                  m_VolumeRole;

    public GhostVolumeInfo(GhostVolume sym)
    {
        super(sym);
        // This VolumeGroup is never looked up in the graph; it only backs the placeholder
        // VolumeGroupInfo below.
        VolumeGroup volGrp = null;
        volGrp = new VolumeGroup();
        m_Ref = new ManagementObjectReference(sym.getVolumeRef().getRefToken());

        m_VolumeType = new VolumeType();
        // A fixed type code, the value getVolumeType reports for every ghost volume.
        setVolumeType(4);

        m_VolumeRole = new VolumeRole();

        m_VolumePerms = new VolumePerms();

        // Every permission flag is set to false, so no mapping, snapshot, format, reconfigure,
        // mirror, copy, read or write action is allowed on a ghost volume.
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

        // A -1 RAID level, the same marker used for the sequence number and the capacity, stands
        // where a real value would be.
        m_RAIDLevel = new RAIDLevel(-1);

        volGrp.setSequenceNum(-1);
        // A local VolumeGroupInfo, so getVolumeGroupInfo is never null even though no volume group
        // is resolved.
        m_VolumeGroupInfo = new VolumeGroupInfo(volGrp);

        // Built last and from this object, so the label can read fields that are already set.
        m_ComparableUserLabel = new ComparableUserLabel(this);
    }

    public String getWorldWideNameString()
    {
        // The world wide name is also the display label and appears in toString, so all three show
        // the same colon-separated hex text.
        return Convert.toHexWithColonSeparator(getWorldWideName());
    }

    // Object
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("GhostVolumeInfo | ");
        sb.append(m_Ref);
        sb.append(" | Ghost Volume = ");
        sb.append(getWorldWideNameString());
        return sb.toString();
    }


    // VolumeInterface
    public String getDisplayLabel()
    {
        return getWorldWideNameString();
    }

    public ComparableUserLabel getComparableUserLabel()
    {
        return m_ComparableUserLabel;
    }

    public void setVolumeRole(int role)
    {
        m_VolumeRole.setVolumeRole(role);
    }

    public void clearVolumeRole(int role)
    {
        m_VolumeRole.clearVolumeRole(role);
    }

    public boolean hasVolumeRole(int role)
    {
        return m_VolumeRole.hasVolumeRole(role);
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
        // A new -1 capacity on each call, since a ghost volume reports no size.
        return new DisplayCapacity(-1L);
    }

    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroupInfo;
    }

    
    // ManagementObjectVersion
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
        return getVolumeRef();
    }

    public void swizzleReferences(ObjectGraph og)
    {
        // ghost volumes have no references to resolve
    }

    public int getVolumeType()
    {
       return m_VolumeType.getVolumeType();
    }

    protected void setVolumeType(int volumeType)
    {
        m_VolumeType.setVolumeType(volumeType);
    }

    /**
     * Throws ClassCastException when the argument is not a VolumeInterface; otherwise ordering is
     * left to the two ComparableUserLabels.
     */
    public int compareTo(Object otherVolume)
    {
        VolumeInterface displayVolume = (VolumeInterface) otherVolume;
        return (this.m_ComparableUserLabel.compareTo(displayVolume.getComparableUserLabel()));
    }

}
