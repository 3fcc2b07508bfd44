package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.Tray;

/**
 * <!-- LWXS_COMMENT_BEGIN -->
 * The <B>TrayInfo</B> provides information of a specific Tray object.
 * <seealso>Tray</seealso>
 * <!-- LWXS_COMMENT_END -->
**/

public class TrayInfo
	extends Tray
		implements ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;

	public TrayInfo(Tray tray)
	{
		super(tray);
		
		m_Ref = new ManagementObjectReference(tray.getTrayRef().getRefToken());
	}

        public String toString()
        {
          return "TrayInfo | " + m_Ref;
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
		return;  // no references to do
	}
}
