package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.VolumeGroup;

public class VolumeGroupInfo extends VolumeGroup
	implements ManagementObjectVersion
{


	/**************************************************************************
	 * The Optimal state is set if the volume group and all of its volumes are
	 * optimal. The Degraded state is set when one or more of the volume group
	 * drives have failed. Failed state is used when the volume group has one or
	 * more volumes which have failed, or if multiple drive failures have
	 * occurred within the volume group.
	 */
	public static final int VOLUME_GROUP_OPTIMAL  =           0;
	public static final int VOLUME_GROUP_DEGRADED =           1;
	public static final int VOLUME_GROUP_FAILED   =           2;
	public static final int NO_VOLUME_GROUP        =       (-1);

	/*
	 * Private data members
	 */
	private ManagementObjectReference m_Ref;
	protected int m_VolumeGroupState = VolumeGroupInfo.VOLUME_GROUP_OPTIMAL;
	private boolean m_ContainsFreeExtents = false;

	/*
	 * Constructors
	 */

	public VolumeGroupInfo(VolumeGroup vg)
	{
		super(vg);

		m_Ref = new ManagementObjectReference(vg.getVolumeGroupRef().getRefToken());
	}

	/*
	 * Object Implementation
	 */

	public String toString()
	{
		return  new StringBuffer("VolumeGroupInfo").append(" | ").append(m_Ref).toString();
	}

	/*
	 * ManagementObjectVersion Implementation
	 */

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	public boolean isRoot()
	{
		return false;
	}

	public void swizzleReferences(ObjectGraph graph)
	{

	}

	public int getVolumeGroupState()
	{
		return m_VolumeGroupState;
	}

	public void setVolumeGroupState(int m_VolumeGroupState)
	{
		this.m_VolumeGroupState = m_VolumeGroupState;
	}

	public boolean  getContainsFreeExtents()
	{
		return m_ContainsFreeExtents;
	}

	void setContainsFreeExtents(boolean containsFreeExtents)
    {
        m_ContainsFreeExtents = containsFreeExtents;
	}
}
