package zaltevo.v0912api02.sam.jal;

import zaltevo.v0912api02.symbol.Tray;

/**
 * A placeholder subclass of the primary Tray object.
 */
public class TrayInfo
    extends Tray
    implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;


    public TrayInfo( Tray v )
    {
        super(v);
        
        m_Ref = new ManagementObjectReference(v.getTrayRef().getRefToken());
    } 

    /**
     * debugging output routine
     *
     * @return a stringified version of 'this'
     */
    public String toString()
    {
        return new StringBuffer().append("TrayInfo | ").append(m_Ref).toString();
    }
    
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }
    
    /**
     * Nothing to resolve for a tray.
     *
     * @param o The ObjectGraph instance
     */
    public void swizzleReferences(ObjectGraph o)
    {
    }
    
}
