/*
 * Wraps a mirror proxy volume as a management object and links it to four other objects: its base
 * volume, current manager controller, remote volume and consistency group. The constructor turns
 * each ref token into a reference. swizzleReferences resolves those references through an
 * ObjectGraph, swizzles each object it finds and sets the base volume's role from the local role.
 * The remote label and remote WWN getters read the resolved remote volume, so call them only after
 * swizzleReferences has found it. compareTo orders proxies for display: unresolved ones go last,
 * numeric labels come before text labels, and text labels compare without regard to case, with the
 * long labels as a tie-breaker.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.symbol.MirrorProxyVolume;
import zaltevo.v0912api04.symbol.UnicodeTranslator;

public class MirrorProxyVolumeInfo extends MirrorProxyVolume
                                 implements ManagementObjectVersion, Comparable
{
    public MirrorProxyVolumeInfo( MirrorProxyVolume mirrorProxyVolume )
    {
        super( mirrorProxyVolume );

        m_Ref = new ManagementObjectReference( mirrorProxyVolume.getMirrorProxyRef().getRefToken() );
        m_BaseVolRef = new ManagementObjectReference( mirrorProxyVolume.getBaseVolume().getRefToken() );
        m_CurrentManagerRef = new ManagementObjectReference( mirrorProxyVolume.getCurrentManager().getRefToken() );
        m_RemoteVolumeRef = new ManagementObjectReference( mirrorProxyVolume.getRemoteVolRef().getRefToken() );
        m_ConsistencyGroupRef = new ManagementObjectReference( mirrorProxyVolume.getConsistencyGroupRef().getRefToken() );
    }

    public String toString()
    {
        return "MirrorProxyVolumeInfo | " + m_Ref + " | volume=" + m_BaseVolRef;
    }

	// Getters:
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

	public String getRemoteUserLabel()
	{
		// Turns the remote volume's label bytes into a String through UnicodeTranslator.
		return UnicodeTranslator.getString( m_RemoteVolume.getRemoteVolUserLabel().getValue() );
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

    // Implement ManagementObjectVersion Interface.
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences( ObjectGraph objectGraph )
    {
        int volumeRole = 0;
        
        // Once the base volume has been resolved, later calls return before touching any other
        // reference. If the base reference is null, the manager, remote volume and group are never
        // resolved and stay null.
        if( m_BaseVolume != null )
            return;

        if( m_BaseVolRef.isNull() )
            return;

        // Local roles 0 and 1 are passed on unchanged as the volume role. Any other value is
        // traced and leaves the role at 0.
        switch( getLocalRole().getValue() )
        {
            case 0:
                volumeRole = 0;
                break;
            case 1:
                volumeRole = 1;
                break;

            default:
                if( Trace.isTracing( 79 ) )
                {
                    Trace.println( 79, "MirrorProxyVolumeInfo - invalid volume role " +
                                   getLocalRole().getValue() );
                }
        }
        
        // Kept as Object and cast to ManagementObjectVersion or VolumeInterface where it is used.
        m_BaseVolume = objectGraph.resolveReference( m_BaseVolRef );
        
        if( m_BaseVolume != null )
        {
            ((ManagementObjectVersion)m_BaseVolume).swizzleReferences( objectGraph );
            // The base volume has already swizzled its own references by this point. Only base
            // volumes of type 0 or 4 get the role.
            if( ( m_BaseVolume != null ) && ( ( ((VolumeInterface)m_BaseVolume).getVolumeType() == 0 ) || 
            		                          ( ((VolumeInterface)m_BaseVolume).getVolumeType() == 4 ) ) )
                ((VolumeInterface)m_BaseVolume).setVolumeRole( volumeRole );
        }
        else
        {
            if( Trace.isTracing( 79 ) )
            {
                Trace.println( 79, "**** MirrorProxyVolumeInfo: ref " +
                        Trace.bytesToString( m_Ref.getRawRef() ) + " contains bad AbstractVolumeRef " +
                        Trace.bytesToString( m_BaseVolRef.getRawRef() ) );
            }
        }
        
        // The cast assumes the graph holds a ControllerInfo under this reference. A lookup that
        // fails is traced and leaves the field null, and the remaining references are still
        // resolved.
        m_CurManager = (ControllerInfo)objectGraph.resolveReference( m_CurrentManagerRef );
        if( m_CurManager != null )
        {
        	m_CurManager.swizzleReferences( objectGraph );
        }
        else
        {
            if( Trace.isTracing( 79 ) )
            {
                Trace.println( 79, "**** MirrorProxyVolumeInfo: ref " + Trace.bytesToString( m_Ref.getRawRef() ) +
                               " contains bad ControllerRef " + Trace.bytesToString( m_CurrentManagerRef.getRawRef() ) );
            }
        }
        
        m_RemoteVolume = (RemoteVolumeInfo)objectGraph.resolveReference( m_RemoteVolumeRef );
        if( m_RemoteVolume != null )
        {
        	m_RemoteVolume.swizzleReferences( objectGraph );
        }
        else
        {
            if( Trace.isTracing( 79 ) )
            {
                Trace.println( 79, "**** MirrorProxyVolumeInfo: ref " + Trace.bytesToString( m_Ref.getRawRef() ) +
                               " contains bad RemoteVolumeRef " + Trace.bytesToString( m_RemoteVolumeRef.getRawRef() ) );
            }
        }
        
        // No trace is written here, because a proxy with no consistency group in the graph simply
        // keeps null.
        m_ConsistencyGroup = (MirrorConsistencyGroupInfo)objectGraph.resolveReference( m_ConsistencyGroupRef );
        if( m_ConsistencyGroup != null )
        {
        	m_ConsistencyGroup.swizzleReferences( objectGraph );
        }
    }
    
	/**
	 * For role 0, the short label is the base volume's display label and the long label is the
	 * remote user label; role 1 swaps them. If this proxy has any other role the result is 1, and
	 * if the other proxy does, the result is -1.
	 */
	public int compareTo( Object object )
	{
		MirrorProxyVolumeInfo info = (MirrorProxyVolumeInfo) object;
		String localLabel     = null;
		String localLongLabel = null;
		String remoteLabel     = null;
		String remoteLongLabel = null;
		int    localLabelNumber = 0;
		int    remoteLabelNumber = 0;
		int    compareResult = 0;
		boolean localResolved  = ( m_BaseVolume != null ) && ( m_RemoteVolume != null );
		boolean remoteResolved = ( info.m_BaseVolume != null ) && ( info.m_RemoteVolume != null );
		// For example, if this proxy is resolved and the other is not, the result is 0 - 1 = -1,
		// so this proxy sorts first. Two unresolved proxies give 0.
		if( !localResolved || !remoteResolved )
		{
			// Proxies with unresolved references sort after resolved ones.
			return ( localResolved ? 0 : 1 ) - ( remoteResolved ? 0 : 1 );
		}
		
		if( super.getLocalRole().getValue() == 0 )
		{
			localLabel     = ((VolumeInterface) m_BaseVolume).getDisplayLabel();
			localLongLabel = this.getRemoteUserLabel();
		}
		else if( super.getLocalRole().getValue() == 1 )
		{
			localLabel     = this.getRemoteUserLabel();
			localLongLabel = ((VolumeInterface) m_BaseVolume).getDisplayLabel();
		}
		else
		{
			return 1;
		}

		Object baseInfo = info.getBaseVolumeInfo();
		if( info.getLocalRole().getValue() == 0 )
		{
			remoteLabel     = ((VolumeInterface) baseInfo).getDisplayLabel();
			remoteLongLabel = info.getRemoteUserLabel();
		}
		else if( info.getLocalRole().getValue() == 1 )
		{
			remoteLabel     = info.getRemoteUserLabel();
			remoteLongLabel = ((VolumeInterface) baseInfo).getDisplayLabel();
		}
		else
		{
			return -1;
		}

		boolean tryAgain;
		boolean firstTime = true;
		// The loop runs at most twice. The second pass compares the long labels, and only after
		// the short labels matched exactly, including case.
		do
		{
			tryAgain = false;
			
			// Try to compare the names numerically.
			boolean localIsNumber = true;
			try
			{
				// new Integer throws NumberFormatException for text that is not an int, which
				// marks the label as non-numeric.
				Integer localInteger = new Integer(localLabel);
				localLabelNumber = localInteger.intValue();
			}
			catch(NumberFormatException ex)
			{
				localIsNumber = false;
			}

			boolean remoteIsNumber = true;
			try
			{
				Integer remoteInteger = new Integer(remoteLabel);
				remoteLabelNumber = remoteInteger.intValue();
			}
			catch(NumberFormatException ex)
			{
				remoteIsNumber = false;
			}

			if( remoteIsNumber )
			{
				if( localIsNumber )
				{
					// Numeric labels compare by value, so "9" against "10" gives 9 - 10 = -1 and
					// "9" sorts first.
					compareResult = localLabelNumber - remoteLabelNumber;
				}
				else
				{
					// A text label sorts after a numeric one, so this proxy goes after the other.
					compareResult = 1;
				}
			}
			else
			{
				if( localIsNumber )
				{
					compareResult = -1;
				}
				else
				{
					// Try to compare the names lexically.
					compareResult = localLabel.compareToIgnoreCase(remoteLabel);
					
					// Labels that are equal when case is ignored are then compared with case. For
					// example, "vol" against "Vol" is positive because 'v' is 118 and 'V' is 86.
					if( compareResult == 0 )
					{
						compareResult = localLabel.compareTo(remoteLabel);

						// Identical short labels: compare the long labels once.
						if( compareResult == 0 && firstTime )
						{
							tryAgain = true;
							firstTime = false;
							// The long labels go through the same numeric-then-text steps on the
							// second pass. If they match as well, the result is 0.
							localLabel = localLongLabel;
							remoteLabel = remoteLongLabel;
						}
					}
				}
			}
		} while( tryAgain );
		
		return compareResult;
	}

	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_BaseVolRef;
	private ManagementObjectReference m_CurrentManagerRef;
	private ManagementObjectReference m_RemoteVolumeRef;
	private ManagementObjectReference m_ConsistencyGroupRef;
	
	/**
	 * Null until swizzleReferences resolves it, and compareTo treats a proxy as unresolved while
	 * it is null.
	 */
	private Object                    m_BaseVolume;
	private ControllerInfo            m_CurManager;
	private RemoteVolumeInfo          m_RemoteVolume;
	private MirrorConsistencyGroupInfo m_ConsistencyGroup;

}
