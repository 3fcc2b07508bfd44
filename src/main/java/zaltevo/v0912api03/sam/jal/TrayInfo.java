/*
 * Wraps a tray record, taking its identity from the tray ref token. swizzleReferences does
 * nothing, so the object is complete once constructed.
 */
package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.Tray;

public class TrayInfo extends Tray implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;

    public TrayInfo(Tray t)
    {
        super(t);
        m_Ref = new ManagementObjectReference(t.getTrayRef().getRefToken());
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer("TrayInfo");
        sb.append(" | ");
        sb.append(m_Ref);

        return( sb.toString() );
    }

    public ManagementObjectReference getReference() { return( m_Ref  ); }
    public boolean                   isRoot   () { return( false ); }

    /**
     * Empty; it is present only to meet ManagementObjectVersion.
     */
    public void swizzleReferences(ObjectGraph og)
    {
    }
}
