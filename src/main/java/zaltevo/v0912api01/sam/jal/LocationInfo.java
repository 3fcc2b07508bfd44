/*
 * Wraps a Location as a non-root management object whose tray is resolved lazily. The constructor
 * keeps only the tray's reference token. swizzleReferences later looks it up in an ObjectGraph,
 * caches the TrayInfo and swizzles it too, so getTrayInfo returns null until then.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.symbol.Location;

public class LocationInfo extends Location implements ManagementObjectVersion {

    private ManagementObjectReference m_Ref = null;
    private TrayInfo m_TrayInfo = null;
    private ManagementObjectReference m_TrayRef;

    public LocationInfo( Location aLoc) 
    {
        super( aLoc);
        // aLoc.getTrayRef() must not return null here.
        m_TrayRef = new ManagementObjectReference(aLoc.getTrayRef().getRefToken());
    }

    public String toString() 
    {
        return("LocationInfo");
    }

    public TrayInfo getTrayInfo() 
    {
        return m_TrayInfo;
    }

    public ManagementObjectReference getReference() 
    {
        return m_Ref;
    }

    public boolean isRoot() 
    {
        return false;
    }

    public void swizzleReferences( ObjectGraph objectGraph) 
    {
        if ( m_TrayInfo != null )
            return; // already swizzled
        if ( m_TrayRef.isNull() )
            return; // has no tray
        // A failed lookup leaves m_TrayInfo null, so a later call retries it.
        m_TrayInfo =  (TrayInfo)objectGraph.resolveReference( m_TrayRef);
        if ( m_TrayInfo != null )
            m_TrayInfo.swizzleReferences(objectGraph);
        else if (Trace.isTracing(79))
            Trace.println(79, "**** LocationInfo: ref "+ (m_Ref == null ? "null" : Trace.bytesToString(m_Ref.getRawRef()))
                   + " contains bad trayRef "+ Trace.bytesToString(m_TrayRef.getRawRef()));
    }

} // fini
