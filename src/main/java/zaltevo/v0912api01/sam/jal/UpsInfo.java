package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.Ups;

/**
 * <!-- LWXS_COMMENT_BEGIN -->
 * The <B>UpsInfo</B> provides information of a specific Ups object.
 * <!-- LWXS_COMMENT_END -->
**/

public class UpsInfo 
	extends Ups
		implements ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;
	private LocationInfo m_LocationInfo = null;

	public UpsInfo(Ups be)
	{
		super(be);
		
		m_Ref = new ManagementObjectReference(be.getUpsRef().getRefToken());		
	}

        public String toString()
        {
          return "UpsInfo | " + m_Ref; 
        }

	public LocationInfo getLocationInfo()
	{
		return m_LocationInfo;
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
		// The LocationInfo is built once and reused on later swizzles.
		if (m_LocationInfo == null)
		{
			m_LocationInfo = new LocationInfo(getPhysicalLocation());
			m_LocationInfo.swizzleReferences(objectGraph);
		}
		return;
	}
}
