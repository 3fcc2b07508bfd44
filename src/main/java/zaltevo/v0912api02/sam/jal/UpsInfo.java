package zaltevo.v0912api02.sam.jal;

import zaltevo.v0912api02.symbol.Ups;

/**
 * A subclass of the primary UPS object that adds a resolved LocationInfo.
 */
public class UpsInfo
    extends Ups
    implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
    private LocationInfo              m_LocationInfo = null;


    public UpsInfo( Ups v )
    {
        super(v);
        m_Ref = new ManagementObjectReference(v.getUpsRef().getRefToken());
    }

    /**
     * debugging output routine
     *
     * @return a stringified version of 'this'
     */
    public String toString()
    {
        return new StringBuffer().append("UpsInfo | ").append(m_Ref).toString();
    }
    
    /**
     * This returns a LocationInfo object constructed from the PhysicalLocation
     * portion provided by the jal (see below).  The LocationInfo provides a
     * more readable interpretation of what is provided by the Symbol object.
     */
    public LocationInfo getLocationInfo()
    {
        return( m_LocationInfo );
    }   

    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public boolean isRoot() {
        return false;
    }
    
    /**
     * This is called once the ObjectGraph is constructed and maps all the
     * Reference data back to real objects in the ObjectGraph.
     *
     * @param o The ObjectGraph instance
     */
    public void swizzleReferences(ObjectGraph o)
    {
        // See if it has been swizzled
        if (m_LocationInfo != null)
        {
            return;
        }
        
        m_LocationInfo = new LocationInfo( this.getPhysicalLocation() );
        m_LocationInfo.swizzleReferences(o);
        
    }
}
