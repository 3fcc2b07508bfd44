/*
 * Wraps a metadata volume and, on swizzle, resolves the volume it is associated with in the
 * ObjectGraph. When that volume has type 0, the code sets its role to 2 and swizzles it. Whether
 * it is handled as a ghost or a plain volume depends on whether it has role 7. A plain volume is
 * also relabeled with the slot of its preferred controller, and that slot is kept for
 * getPreferredManagerSlot.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.MetadataVolume;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;

import java.text.MessageFormat;

public class MetadataVolumeInfo extends MetadataVolume implements ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_AssociatedVolRef;
	private VolumeInterface m_AssociatedVolumeInfo;
	/**
	 * Stays -1 until a preferred controller is resolved during swizzle.
	 */
	private int m_PreferredManagerSlot = -1;

	public MetadataVolumeInfo(MetadataVolume vol)
	{
		super(vol);
		m_Ref = new ManagementObjectReference(vol.getMetadataVolRef().getRefToken());
		m_AssociatedVolRef = new ManagementObjectReference(vol.getAssociatedVolume().getRefToken());
	}

    public String toString()
	{
		return "MetadataVolumeInfo | " + m_Ref + " | volume=" + m_AssociatedVolRef;
	}

    public VolumeInterface getAssociatedVolumeInfo()
	{
		return m_AssociatedVolumeInfo;
	}

    public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

    public boolean isRoot()
	{
		return false;
	}

    public void swizzleReferences(ObjectGraph objectGraph)
	{
	    ManagementObjectReference ref = null;
	    ManagementObjectVersion mgtVer = null;

	    // The associated volume is resolved at most once. A null token means there is nothing to
	    // resolve.
	    if (m_AssociatedVolumeInfo != null)
			return;

	    if (m_AssociatedVolRef.isNull ())
			return;

		m_AssociatedVolumeInfo = (VolumeInterface) objectGraph.resolveReference (m_AssociatedVolRef);
		if (m_AssociatedVolumeInfo != null)
		{
		    // Role 7 marks a ghost volume. A type-0 volume without role 6 is treated as a plain
		    // VolumeInfo.
		    if( 0 == m_AssociatedVolumeInfo.getVolumeType() && m_AssociatedVolumeInfo.hasVolumeRole( 7 ) )
		    {
		        ((GhostVolumeInfo)m_AssociatedVolumeInfo).setVolumeRole( 2 );
		        ((GhostVolumeInfo)m_AssociatedVolumeInfo).swizzleReferences( objectGraph );
		    }
		    else if ( 0 == m_AssociatedVolumeInfo.getVolumeType() && !m_AssociatedVolumeInfo.hasVolumeRole( 6 ) )
			{
				((VolumeInfo)m_AssociatedVolumeInfo).setVolumeRole( 2 );
				((VolumeInfo)m_AssociatedVolumeInfo).swizzleReferences( objectGraph );

				UserAssignedLabel label = new UserAssignedLabel();
				Object[] labelArg = new Object[1];

				// Looks up the preferred manager in the graph so that its slot can be placed in
				// the label.
				ref = new ManagementObjectReference (getPreferredManager().getRefToken());
				mgtVer = objectGraph.resolveReference (ref);

				// The label and slot change only when the manager resolves to a ControllerInfo.
				// Otherwise the slot stays -1 and the volume keeps its existing label.
				if( (null != mgtVer) && (mgtVer instanceof ControllerInfo) )
				{
					m_PreferredManagerSlot = ((ControllerInfo)mgtVer).getLocationInfo().getSlot();
					labelArg[0] = new Integer( m_PreferredManagerSlot );
					// The slot fills placeholder {0} of the resource pattern. For example, slot 1
					// puts "1" into the MIRROR_REPOSITORY_VOLUME_LABEL text.
					String labelString = MessageFormat.format( Resource.getString("MIRROR_REPOSITORY_VOLUME_LABEL" ), labelArg );
					label.setValue( UnicodeTranslator.getBytes( labelString ) );
					( (VolumeInfo)m_AssociatedVolumeInfo ).setLabel( label );
				}
			}
		}
		else
		{
			// A token that does not resolve leaves m_AssociatedVolumeInfo null, so a later call
			// tries again.
			if( Trace.isTracing( 79 ) )
				Trace.println( 79, "**** MetadataVolumeInfo: ref " + Trace.bytesToString (m_Ref.getRawRef ()) +
							   " contains bad LegacyVolumeRef " + Trace.bytesToString (m_AssociatedVolRef.getRawRef ()));
		}
	}

	public int getPreferredManagerSlot()
	{
	    return m_PreferredManagerSlot;
	}

}
