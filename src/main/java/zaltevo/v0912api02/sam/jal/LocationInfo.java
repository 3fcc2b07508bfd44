/*
 * Wraps a Location as a graph node that can resolve its tray reference into a TrayInfo through an
 * ObjectGraph. The constructor keeps the location's tray token as a ManagementObjectReference.
 * swizzleReferences later looks that reference up, caches the resolved TrayInfo and resolves the
 * tray's own references in turn. getTrayInfo returns null until swizzleReferences succeeds.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.symbol.Location;

public class LocationInfo extends Location
        implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref = null;
    private ManagementObjectReference m_TrayRef;
    private TrayInfo                  m_TrayInfo = null;

    public LocationInfo( Location location )
    {
        super(location);

        // The tray token is wrapped so that swizzleReferences can resolve it later by byte
        // content.
        m_TrayRef        = new ManagementObjectReference (location.getTrayRef().getRefToken());
    }

    public String toString()
    {
        return "LocationInfo";
    }

    //----------------------------------------------------------------------------
    // Get the TrayInfo associated with this Location.
    //----------------------------------------------------------------------------

    public TrayInfo getTrayInfo()
    {
        return m_TrayInfo;
    }

    //----------------------------------------------------------------------------
    // Return the reference of this Location.
    //----------------------------------------------------------------------------

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    //----------------------------------------------------------------------------
    // Resolve references.
    //----------------------------------------------------------------------------

    public void swizzleReferences( ObjectGraph objectGraph )
    {
        // Once the tray is resolved, later calls return at once and neither repeat the lookup nor
        // re-swizzle the tray.
        if( null != m_TrayInfo )
            return;

        // An all-zero tray token means there is no tray to resolve, and m_TrayInfo stays null.
        if ( m_TrayRef.isNull() )
            return;

        // Resolve the TrayRef for the TrayInfo.
        m_TrayInfo = (TrayInfo)objectGraph.resolveReference( m_TrayRef );

        // A failed lookup leaves m_TrayInfo null, so a later call tries the lookup again.
        if( null != m_TrayInfo )
        {
            m_TrayInfo.swizzleReferences( objectGraph );
        }

        else
            if (Trace.isTracing(79))
                Trace.println(79,"**** LocationInfo: ref "+(m_Ref != null ? Trace.bytesToString(m_Ref.getRawRef()) : "null")+
                              " contains bad trayRef "+Trace.bytesToString(m_TrayRef.getRawRef())
                             );
    }
}
