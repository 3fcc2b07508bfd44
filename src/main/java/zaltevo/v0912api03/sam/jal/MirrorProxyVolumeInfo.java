package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.symbol.MirrorProxyVolume;
import zaltevo.v0912api03.symbol.UnicodeTranslator;

//------------------------------------------------------------------
/**
 * A MirrorProxyVolumeInfo representing a mirror proxy volume on the
 * array.  This is a subclass of MirrorProxyVolume that implements
 * ManagementObjectVersion.
 */
public class MirrorProxyVolumeInfo extends MirrorProxyVolume
    implements ManagementObjectVersion, Comparable
{
    /**
     * The ManagementObjectReference of this object.
     */
    private ManagementObjectReference m_Ref;

    /**
     * The MirrorProxyVolume's base volume as a raw
     * ManagementObjectReference
     */
    private ManagementObjectReference m_BaseVolRef;

    /**
     * The MirrorProxyVolume's current manager as a raw
     * ManagementObjectReference.
     */
    private ManagementObjectReference m_CurrentManagerRef;

    /**
     * The MirrorProxyVolume's remote volume as a raw
     * ManagementObjectReference
     */
    private ManagementObjectReference m_RemoteVolumeRef;

    /**
     * The MirrorProxyVolume's consistency group as a raw
     * ManagementObjectReference
     */
    private ManagementObjectReference m_ConsistencyGroupRef;

    /**
     * The MirrorProxyVolume's base volume.
     */
    private Object m_BaseVolume;

    /**
     * The MirrorProxyVolume's current manager.
     */
    private ControllerInfo m_CurManager;

    /**
     * The MirrorProxyVolume's remote volume.
     */
    private RemoteVolumeInfo m_RemoteVolume;

    /**
     * The MirrorProxyVolume's consistency group.
     */
    private MirrorConsistencyGroupInfo m_ConsistencyGroup;

    //--------------------------------------------------------------
    /**
     * Creates a MirrorProxyVolumeInfo from a symbol object plus the
     * required extra Java interface fields.
     *
     * @param mpv The MirrorProxyVolume symbol object used to
     * initialize this MirrorProxyVolumeInfo.
     *
     */
    public MirrorProxyVolumeInfo(MirrorProxyVolume mpv)
    {
        super(mpv);
        m_Ref = new ManagementObjectReference(mpv.getMirrorProxyRef().getRefToken());
        m_BaseVolRef =
            new ManagementObjectReference(mpv.getBaseVolume().getRefToken());
        m_CurrentManagerRef =
            new ManagementObjectReference(mpv.getCurrentManager().getRefToken());
        m_RemoteVolumeRef =
            new ManagementObjectReference(mpv.getRemoteVolRef().getRefToken());
        m_ConsistencyGroupRef =
            new ManagementObjectReference(mpv.getConsistencyGroupRef().getRefToken());
    }
    //--------------------------------------------------------------
    /**
     * Returns the String form of the MirrorProxyVolumeInfo object.
     *
     * @return the String form of the MirrorProxyVolumeInfo object.
     */
    public String toString()
    {
        return ( "MirrorProxyVolumeInfo | " + m_Ref
                                            + " | volume=" + m_BaseVolRef );
    }

    //--------------------------------------------------------------
    /**
     * Return the MirrorProxyVolumeInfo's base volume object.
     *
     * @return The base volume of the MirrorProxyVolumeInfo.
     */
    public Object getBaseVolumeInfo()
    {
        return m_BaseVolume;
    }

    //--------------------------------------------------------------
    /**
     * Return the MirrorProxyVolumeInfo's current manager.
     *
     * @return the current manager of the MirrorProxyVolumeInfo.
     */
    public ControllerInfo getCurManager()
    {
        return m_CurManager;
    }

    //--------------------------------------------------------------
    /**
     * Return the MirrorProxyVolumeInfo's remote volume.
     *
     * @return the remote volume of the MirrorProxyVolumeInfo.
     */
    public RemoteVolumeInfo getRemoteVolumeInfo()
    {
        return m_RemoteVolume;
    }

    //--------------------------------------------------------------
    /**
     * Return the MirrorProxyVolumeInfo's remote volume's
     * user-assigned label.
     *
     * @return the user-assigned-label of the remote volume of the
     * MirrorProxyVolumeInfo.
     */
    public String getRemoteUserLabel()
    {
        return UnicodeTranslator.getString(m_RemoteVolume.getRemoteVolUserLabel().getValue());
    }

    //--------------------------------------------------------------
    /**
     * Return the MirrorProxyVolumeInfo's remote volume's WWN.
     *
     * @return the wwn of the remote volume of the MirrorProxyVolumeInfo.
     */
    public byte[] getRemoteVolWWN()
    {
        return m_RemoteVolume.getRemoteVolWWN();
    }

    //--------------------------------------------------------------
    /**
     * Return the MirrorProxyVolumeInfo's remote volume's node WWN.
     *
     * @return the wwn of the controller of the remote volume of
     * the MirrorProxyVolumeInfo.
     */
    public byte[] getRemoteNodeWWN()
    {
        return m_RemoteVolume.getRemoteNodeWWN();
    }

    //--------------------------------------------------------------
    /**
     * Return the MirrorProxyVolumeInfo's remote volume's
     * remote array id.
     *
     * @return the array id of the remote volume of the
     * MirrorProxyVolumeInfo
     */
    public byte[] getRemoteSAID()
    {
        return m_RemoteVolume.getRemoteArrayId().getWorldWideName();
    }

    //--------------------------------------------------------------
    /**
     * Gets the MirrorProxyVolume's consistency group.
     *
     * @return The MirrorProxyVolumeInfo's consistency group.
     */
    public MirrorConsistencyGroupInfo getConsistencyGroupInfo()
    {
        return m_ConsistencyGroup;
    }

    //--------------------------------------------------------------
    /**
     * Return the ManagementObjectReference of the MirrorProxyVolumeInfo.
     *
     * @return ManagementObjectReference of this MirrorProxyVolumeInfo
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    //--------------------------------------------------------------
    /**
     * The MirrorProxyVolumeInfo is never a root.
     *
     * @return false.
     */
    public boolean isRoot()
    {
        return false;
    }
    //--------------------------------------------------------------
    /**
     * Initialize the MirrorProxyVolumeInfo's base volume
     * from the binary reference that came from the array. This method
     * looks up the reference within the given ObjectGraph and sets the
     * value found within the MirrorProxyVolumeInfo's member variable,
     * m_BaseVolume.
     *
     * @param graph The ObjectGraph where the base volume
     * can be found.
     */
    public void swizzleReferences(ObjectGraph graph)
    {
        int volumeRole = 0;  // default

        if (m_BaseVolume != null)
        {
            //Already processed
            return;
        }

        // No base volume reference to resolve.
        if (m_BaseVolRef.isNull())
        {
            return;
        }

        //Set the volume role based on the MP local role (0 primary, 1 secondary)
        switch (getLocalRole().getValue())
        {
          case 0 :
          {
             volumeRole = 0;
             break;
          }
          case 1 :
          {
             volumeRole = 1;
             break;
          }
          default :
          {
              if (Trace.isTracing(79))
                Trace.println(79, "MirrorProxyVolumeInfo - " +
                    "invalid volume role " + getLocalRole().getValue());
              break;
          }
        }

        m_BaseVolume = (Object)graph.resolveReference(m_BaseVolRef);
        if (m_BaseVolume != null)
        {
            ((ManagementObjectVersion)m_BaseVolume).swizzleReferences(graph);
            // Only standard (0) and ghost (4) volumes carry a role
            if ((m_BaseVolume != null) &&
                (((VolumeInterface)m_BaseVolume).getVolumeType() ==
                0 || ((VolumeInterface)m_BaseVolume).getVolumeType() ==
                4))
            {
                 ((VolumeInterface)m_BaseVolume).setVolumeRole(volumeRole);
            }
        }
        else if (Trace.isTracing(79))
            Trace.println(79,
                    "**** MirrorProxyVolumeInfo: " +
                    "ref " + Trace.bytesToString( m_Ref.getRawRef()) +
                    " contains bad AbstractVolumeRef " +
                        Trace.bytesToString( m_BaseVolRef.getRawRef()));

        m_CurManager =
            (ControllerInfo)graph.resolveReference(m_CurrentManagerRef);
        if (m_CurManager != null)
        {
            m_CurManager.swizzleReferences(graph);
        }
        else if (Trace.isTracing(79))
            Trace.println(79,
                    "**** MirrorProxyVolumeInfo: " +
                    "ref " + Trace.bytesToString( m_Ref.getRawRef()) +
                    " contains bad ControllerRef " +
                        Trace.bytesToString( m_CurrentManagerRef.getRawRef()));

        m_RemoteVolume =
            (RemoteVolumeInfo)graph.resolveReference(m_RemoteVolumeRef);
        if (m_RemoteVolume != null)
        {
            m_RemoteVolume.swizzleReferences(graph);
        }
        else if (Trace.isTracing(79))
            Trace.println(79,
                    "**** MirrorProxyVolumeInfo: " +
                    "ref " + Trace.bytesToString( m_Ref.getRawRef()) +
                    " contains bad RemoteVolumeRef " +
                        Trace.bytesToString( m_RemoteVolumeRef.getRawRef()));

        m_ConsistencyGroup =
            (MirrorConsistencyGroupInfo)graph.resolveReference(m_ConsistencyGroupRef);
        if (m_ConsistencyGroup != null)
        {
            m_ConsistencyGroup.swizzleReferences(graph);
        }
    }
    //--------------------------------------------------------------
    /**
     * Compare the objects for ordering which depends on which end
     * (local or remote) of the mirror is the primary.
     *
     * @param o the Object to be compared.
     * @return Integer less than, equal to, or greater than 0 according
     *   to whether this object is less than, equal to, or greater
     *   than the supplied object.
     */
    public int compareTo(Object o)
    {
        MirrorProxyVolumeInfo otherInfo = (MirrorProxyVolumeInfo)o;
        String v1LeadFieldToUse;
        String v1TieBreakFieldToUse;
        String v2LeadFieldToUse = null;
        String v2TieBreakFieldToUse = null;

        //Sort using the volume label or remote volume label depending
        //on Role (0 primary, 1 secondary).
        if (super.getLocalRole().getValue() == 0)
        {
            //use local volume
            v1LeadFieldToUse = ((VolumeInterface)m_BaseVolume).getDisplayLabel();
            v1TieBreakFieldToUse = getRemoteUserLabel();
        }
        else if (super.getLocalRole().getValue() == 1)
        {
            //use remote volume
            v1LeadFieldToUse = getRemoteUserLabel();
            v1TieBreakFieldToUse = ((VolumeInterface)m_BaseVolume).getDisplayLabel();
        }
        else
        {
            return(1);
        }

        Object baseVol = otherInfo.getBaseVolumeInfo();
        if (otherInfo.getLocalRole().getValue() == 0)
        {
            //use local volume
            v2LeadFieldToUse = ((VolumeInterface)baseVol).getDisplayLabel();
            v2TieBreakFieldToUse = otherInfo.getRemoteUserLabel();
        }
        else if (otherInfo.getLocalRole().getValue() == 1)
        {
            //use remote volume
            v2LeadFieldToUse = otherInfo.getRemoteUserLabel();
             v2TieBreakFieldToUse = ((VolumeInterface)baseVol).getDisplayLabel();
        }
        else
        {
            return(-1);
        }


        int justOneLoop = 0;
        while (true)
        {
            //Sort numbers before names.
            int v1Error = 1;
            int v2Error = 1;
            int v1Number = 0;
            int v2Number = 0;

            //Check for numbers.
            try {
                v1Number = (new Integer(v1LeadFieldToUse)).intValue();
            } catch (NumberFormatException e)  {
                v1Error = 0;
            }

            //Check for numbers.
            try {
                v2Number = (new Integer(v2LeadFieldToUse)).intValue();
            } catch (NumberFormatException e) {
                v2Error = 0;
            }

            if (v2Error != 0)
            {
                //v2LeadFieldToUse is a number, this means it should be
                //sorted in front of names
                if (v1Error != 0)
                {
                    //Sort numbers.
                    return v1Number - v2Number;
                }
                else
                {
                    //Sort Numbers before names, v1 is a name
                    return 1;
                }
            }
            else
            {
                if (v1Error != 0)
                {
                    //Sort numbers before names, v1 is the number
                    return -1;
                }
                else
                {
                    //Sort by name, case insensitive.
                    int res =
                        v1LeadFieldToUse.compareToIgnoreCase(v2LeadFieldToUse);
                    if (res != 0)
                    {
                        return res;
                    }
                    else
                    {
                        // Case-insensitive match, try a case sensitive
                        // of the lead field.
                        res = v1LeadFieldToUse.compareTo(v2LeadFieldToUse);

                        if (res != 0 || justOneLoop > 0)
                        {
                            return res;
                        }
                        else
                        {
                            // Compare the tie-break fields once.
                            justOneLoop++;
                            v1LeadFieldToUse = v1TieBreakFieldToUse;
                            v2LeadFieldToUse = v2TieBreakFieldToUse;
                        }
                    }
                }
            }
        }

    }
}
