/*
 * Adapts an access volume to the VolumeInterface used by the rest of the model, copying the
 * wrapped volume through the superclass and filling in what an access volume lacks. Its reference
 * comes from the volume's ref token. Capacity, RAID level and volume group are placeholders built
 * with -1 values, and the permissions grant only LUN mapping. swizzleReferences has nothing to
 * resolve, and getWorldWideNameString falls back to the display label.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.v0914api00.sam.util.DisplayCapacity;
import zaltevo.v0914api00.symbol.AbstractVolRef;
import zaltevo.v0914api00.symbol.AccessVolume;
import zaltevo.v0914api00.symbol.RAIDLevel;
import zaltevo.v0914api00.symbol.VolumeGroup;
import zaltevo.v0914api00.symbol.VolumePerms;

public class AccessVolumeInfo
    extends AccessVolume
    implements ManagementObjectVersion, VolumeInterface
{
    private ManagementObjectReference m_Ref;
    private VolumeType                m_VolumeType                    = null;
    private VolumeRole                m_VolumeRole                    = null;

    /**
     * These four fields are static, so every instance returns the same objects, and each
     * constructor call rebuilds them with the same placeholder values.
     */
    private static VolumePerms        m_VolumePerms;
    private static DisplayCapacity    m_DisplayCapacity;
    private static RAIDLevel          m_RAIDLevel;
    private static VolumeGroupInfo    m_VolumeGroupInfo;
    private ComparableUserLabel       m_ComparableUserLabel;

    public AccessVolumeInfo(AccessVolume v)
    {
        super(v);
        VolumeGroup vg = new VolumeGroup();

        m_Ref = new ManagementObjectReference(v.getAccessVolumeRef().getRefToken());
        m_VolumeType  = new VolumeType();
        // This fixed type value is what getVolumeType reports for every access volume.
        m_VolumeType.setType(2);
        // Starts with no roles; setVolumeRole calls addRole on this same object instead of
        // replacing it.
        m_VolumeRole = new VolumeRole();
        m_ComparableUserLabel = new ComparableUserLabel(this);

        /* Placeholder capacity and RAID level values                             */
        m_DisplayCapacity  = new DisplayCapacity( -1L );
        m_RAIDLevel        = new RAIDLevel( -1 );

        /* Placeholder volume group                                               */
        vg.setSequenceNum( -1 );
        m_VolumeGroupInfo  = new VolumeGroupInfo( vg );


        /* Access volumes only have access rights                                 */
        m_VolumePerms = new VolumePerms();
        // Of all the rights set here only mapping to a LUN is granted; snapshot, format,
        // reconfigure, mirror, copy, read and write are all refused.
        m_VolumePerms.setMapToLUN( true );
        m_VolumePerms.setSnapShot( false );
        m_VolumePerms.setFormat( false );
        m_VolumePerms.setReconfigure( false );
        m_VolumePerms.setMirrorPrimary( false );
        m_VolumePerms.setMirrorSecondary( false );
        m_VolumePerms.setCopySource( false );
        m_VolumePerms.setCopyTarget( false );
        m_VolumePerms.setReadable( false );
        m_VolumePerms.setWritable( false );
    }

    public String toString()
    {
        // Combines the reference and the inherited volume handle into one pipe-separated line.
        return("AccessVolumeInfo | " + m_Ref + " | accessVolume=" + super.getVolumeHandle());
    }

    public ManagementObjectReference getReference()
    {
        return(m_Ref);
    }

    public boolean isRoot()
    {
        return(false);
    }

    public void swizzleReferences( ObjectGraph oc )
    {
        return;
    }

    public String getDisplayLabel()
    {
        // Every instance returns the same localized ACCESS_VOLUME text, whatever volume it wraps.
        return( Resource.getString("ACCESS_VOLUME"));
    }

    public ComparableUserLabel getComparableUserLabel()
    {
        return(m_ComparableUserLabel);
    }

    public String getWorldWideNameString()
    {
        /* Access volumes don't have a WWN                                        */
        return(getDisplayLabel());
    }

    public AbstractVolRef getSymbolReference()
    {
        // The symbol reference is the access volume's own ref, typed as the common AbstractVolRef.
        return( this.getAccessVolumeRef() );
    }
    public int getVolumeType()
    {
        return(m_VolumeType.getType());
    }

    public VolumeRole getVolumeRole()
    {
        return(m_VolumeRole);
    }

    public boolean hasVolumeRole( int volumeRole )
    {
        return(m_VolumeRole.hasRole(volumeRole));
    }

    public boolean isBasicVolume()
    {
        // Neither of the basic-volume checks applies to an access volume.
        return(false);
    }

    public boolean isBasicGhostVolume()
    {
        return(false);
    }
    public void setVolumeRole( int volumeRole )
    {
        m_VolumeRole.addRole(volumeRole);
    }

    public VolumePerms getPerms()
    {
        return( m_VolumePerms );
    }

    public DisplayCapacity getDisplayCapacity()
    {
        return( m_DisplayCapacity );
    }

    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return(m_VolumeGroupInfo);
    }

    public RAIDLevel getRaidLevel()
    {
        return( m_RAIDLevel );
    }
}
