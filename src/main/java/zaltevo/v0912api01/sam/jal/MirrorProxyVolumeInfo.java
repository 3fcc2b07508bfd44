/*
 * Wraps a mirror proxy volume record. It holds references to its base volume, current manager
 * controller, remote volume and consistency group. swizzleReferences replaces each reference with
 * the object found in the ObjectGraph, swizzles what it finds, and gives a base volume of type 0
 * or 4 the local mirror role. A bad base, manager or remote reference is only traced and leaves
 * that field null. compareTo sorts proxies by labels and needs swizzleReferences to have resolved
 * the base and remote volumes of both proxies.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.symbol.MirrorProxyVolume;
import zaltevo.v0912api01.symbol.UnicodeTranslator;

public class MirrorProxyVolumeInfo extends MirrorProxyVolume
    implements ManagementObjectVersion, Comparable
{

    public MirrorProxyVolumeInfo(MirrorProxyVolume mirrorproxyvolume)
    {
        super(mirrorproxyvolume);
        // Only the reference tokens are copied here. The objects are resolved later, in
        // swizzleReferences.
        m_Ref = new ManagementObjectReference(mirrorproxyvolume.getMirrorProxyRef().getRefToken());
        m_BaseVolRef = new ManagementObjectReference(mirrorproxyvolume.getBaseVolume().getRefToken());
        m_CurrentManagerRef = new ManagementObjectReference(mirrorproxyvolume.getCurrentManager().getRefToken());
        m_RemoteVolumeRef = new ManagementObjectReference(mirrorproxyvolume.getRemoteVolRef().getRefToken());
        m_ConsistencyGroupRef = new ManagementObjectReference(mirrorproxyvolume.getConsistencyGroupRef().getRefToken());
    }

    public String toString()
    {
        return new StringBuffer().append("MirrorProxyVolumeInfo | ").append(m_Ref).append(" | volume=").append(m_BaseVolRef).toString();
    }

    public Object getBaseVolumeInfo()
    {
        return m_BaseVolume;
    }

    public ControllerInfo getCurManager()
    {
        return m_CurManager;
    }

    public RemoteVolumeInfo getRemoteVolumeInfo()
    {
        return m_RemoteVolume;
    }

    /**
     * Needs the remote volume to be resolved first, or this dereferences null.
     */
    public String getRemoteUserLabel()
    {
        return UnicodeTranslator.getString(m_RemoteVolume.getRemoteVolUserLabel().getValue());
    }

    public byte[] getRemoteVolWWN()
    {
        return m_RemoteVolume.getRemoteVolWWN();
    }

    public byte[] getRemoteNodeWWN()
    {
        return m_RemoteVolume.getRemoteNodeWWN();
    }

    public byte[] getRemoteSAID()
    {
        return m_RemoteVolume.getRemoteArrayId().getWorldWideName();
    }

    public MirrorConsistencyGroupInfo getConsistencyGroupInfo()
    {
        return m_ConsistencyGroup;
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences(ObjectGraph objectgraph)
    {
        // The default role is 0. A local role other than 0 or 1 is traced and keeps role 0.
        int volumeRole = 0;
        // Runs only until the base volume resolves. If that lookup fails, the next call repeats
        // all four lookups.
        if(m_BaseVolume != null)
            return;
        // A null base reference skips every lookup below, so the manager, remote volume and group
        // all stay null.
        if(m_BaseVolRef.isNull())
            return;
        switch(getLocalRole().getValue())
        {
        case 0:
            volumeRole = 0;
            break;

        case 1:
            volumeRole = 1;
            break;

        default:
            if(Trace.isTracing(79))
                Trace.println(79, new StringBuffer().append("MirrorProxyVolumeInfo - invalid volume role ").append(getLocalRole().getValue()).toString());
            break;
        }
        // Kept as Object because the graph can return different volume classes. It is cast to an
        // interface at each use.
        m_BaseVolume = objectgraph.resolveReference(m_BaseVolRef);
        if(m_BaseVolume != null)
        {
            ((ManagementObjectVersion)m_BaseVolume).swizzleReferences(objectgraph);
            // Only volume types 0 and 4 receive the role. Other types keep whatever role they
            // already have.
            if(m_BaseVolume != null && (((VolumeInterface)m_BaseVolume).getVolumeType() == 0 || ((VolumeInterface)m_BaseVolume).getVolumeType() == 4))
                ((VolumeInterface)m_BaseVolume).setVolumeRole(volumeRole);
        } else
        if(Trace.isTracing(79))
            Trace.println(79, new StringBuffer().append("**** MirrorProxyVolumeInfo: ref ").append(Trace.bytesToString(m_Ref.getRawRef())).append(" contains bad AbstractVolumeRef ").append(Trace.bytesToString(m_BaseVolRef.getRawRef())).toString());
        // The entry must be a ControllerInfo, or the cast throws ClassCastException.
        m_CurManager = (ControllerInfo)objectgraph.resolveReference(m_CurrentManagerRef);
        if(m_CurManager != null)
            m_CurManager.swizzleReferences(objectgraph);
        else
        if(Trace.isTracing(79))
            Trace.println(79, new StringBuffer().append("**** MirrorProxyVolumeInfo: ref ").append(Trace.bytesToString(m_Ref.getRawRef())).append(" contains bad ControllerRef ").append(Trace.bytesToString(m_CurrentManagerRef.getRawRef())).toString());
        m_RemoteVolume = (RemoteVolumeInfo)objectgraph.resolveReference(m_RemoteVolumeRef);
        if(m_RemoteVolume != null)
            m_RemoteVolume.swizzleReferences(objectgraph);
        else
        if(Trace.isTracing(79))
            Trace.println(79, new StringBuffer().append("**** MirrorProxyVolumeInfo: ref ").append(Trace.bytesToString(m_Ref.getRawRef())).append(" contains bad RemoteVolumeRef ").append(Trace.bytesToString(m_RemoteVolumeRef.getRawRef())).toString());
        // A missing consistency group is normal here, so no trace line is written.
        m_ConsistencyGroup = (MirrorConsistencyGroupInfo)objectgraph.resolveReference(m_ConsistencyGroupRef);
        if(m_ConsistencyGroup != null)
            m_ConsistencyGroup.swizzleReferences(objectgraph);
    }

    // Compares primary labels first (numeric labels before others), then falls back to the secondary labels.
    public int compareTo(Object obj)
    {
        MirrorProxyVolumeInfo mirrorproxyvolumeinfo = (MirrorProxyVolumeInfo)obj;
        int number = 0;
        int otherNumber = 0;
        String primaryLabel;
        String secondaryLabel;
        // For role 0 the local display label comes first and the remote label second. Role 1 swaps
        // them. Any other role returns 1 right away, placing this proxy after the other one.
        if(super.getLocalRole().getValue() == 0)
        {
            primaryLabel = ((VolumeInterface)m_BaseVolume).getDisplayLabel();
            secondaryLabel = getRemoteUserLabel();
        } else
        if(super.getLocalRole().getValue() == 1)
        {
            primaryLabel = getRemoteUserLabel();
            secondaryLabel = ((VolumeInterface)m_BaseVolume).getDisplayLabel();
        } else
        {
            return 1;
        }
        Object otherBaseVolume = mirrorproxyvolumeinfo.getBaseVolumeInfo();
        String otherPrimaryLabel;
        String otherSecondaryLabel;
        if(mirrorproxyvolumeinfo.getLocalRole().getValue() == 0)
        {
            otherPrimaryLabel = ((VolumeInterface)otherBaseVolume).getDisplayLabel();
            otherSecondaryLabel = mirrorproxyvolumeinfo.getRemoteUserLabel();
        } else
        if(mirrorproxyvolumeinfo.getLocalRole().getValue() == 1)
        {
            otherPrimaryLabel = mirrorproxyvolumeinfo.getRemoteUserLabel();
            otherSecondaryLabel = ((VolumeInterface)otherBaseVolume).getDisplayLabel();
        } else
        {
            // The other proxy has an unknown role, so this one sorts first.
            return -1;
        }
        String s = primaryLabel;
        String s1 = otherPrimaryLabel;
        int pass = 0;
        // Runs at most twice: first on the primary labels, then on the secondary labels.
        while(true)
        {
            boolean isNumber = true;
            try
            {
                // A label that is not a decimal integer, such as "abc", throws here and is treated
                // as text.
                number = (new Integer(s)).intValue();
            }
            catch(NumberFormatException _ex)
            {
                isNumber = false;
            }
            boolean otherIsNumber = true;
            try
            {
                otherNumber = (new Integer(s1)).intValue();
            }
            catch(NumberFormatException _ex)
            {
                otherIsNumber = false;
            }
            // Numbers sort before text. For example, "10" against "9" gives 1, "10" against "abc"
            // gives -1, and "abc" against "7" gives 1.
            if(otherIsNumber)
                if(isNumber)
                    return number - otherNumber;
                else
                    return 1;
            if(isNumber)
                return -1;
            // Case is ignored first. If the labels tie, the exact comparison breaks the tie: "Vol"
            // against "vol" gives a negative result, because 'V' is below 'v'.
            int j = s.compareToIgnoreCase(s1);
            if(j != 0)
                return j;
            int k = s.compareTo(s1);
            // On the first pass a 0 moves on to the secondary labels. On the second pass the
            // result is returned even when it is 0.
            if(k != 0 || pass > 0)
                return k;
            s = secondaryLabel;
            s1 = otherSecondaryLabel;
            pass++;
        }
    }

    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_BaseVolRef;
    private ManagementObjectReference m_CurrentManagerRef;
    private ManagementObjectReference m_RemoteVolumeRef;
    private ManagementObjectReference m_ConsistencyGroupRef;
    private Object m_BaseVolume;
    private ControllerInfo m_CurManager;
    private RemoteVolumeInfo m_RemoteVolume;
    private MirrorConsistencyGroupInfo m_ConsistencyGroup;
}
