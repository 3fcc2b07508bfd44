package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.symbol.Location;

/**
 * Subclass of CLIB class Location which adds references to its enclosing
 * TrayInfo object.
 */
public class LocationInfo
    extends Location
    implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref = null;
    private TrayInfo m_TrayInfo = null;
    private ManagementObjectReference m_TrayRef;


    /**
     * Constructor
     *
     * @param location
     */
    public LocationInfo(Location location)
    {
        super(location);
        m_TrayRef = new ManagementObjectReference(location.getTrayRef().getRefToken());

    }


    // toString
    public String toString()
    {
        return "LocationInfo";
    }


    /**
     * Gets the TrayInfo object representing the enclosing tray
     *
     * @return the TrayInfo object
     */
    public TrayInfo getTrayInfo()
    {
        return m_TrayInfo;
    }


    /**
     * Gets the ObjectReference representing this object
     *
     * @return the ObjectReference
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }


    /**
     * Returns true if this is a root and false otherwise
     *
     * @return true for a root and false otherwise
     */
    public boolean isRoot()
    {
        return false;
    }


    /**
     * Swizzle object references
     *
     * @param graph
     */
    public void swizzleReferences(ObjectGraph graph)
    {
        // Flag for objects already swizzled
        if (m_TrayInfo != null) { return; };

        // Get TrayInfo
        if (m_TrayRef.isNull()) { return; };
        m_TrayInfo = (TrayInfo)graph.resolveReference(m_TrayRef);
        if (m_TrayInfo != null) {
            m_TrayInfo.swizzleReferences(graph);
        } else {
            if (Trace.isTracing(79)) {
                Trace.println(79,
                              "**** LocationInfo: ref " +
                              (m_Ref == null ? "null" : Trace.bytesToString(m_Ref.getRawRef())) +
                              " contains bad trayRef " + 
                              Trace.bytesToString(m_TrayRef.getRawRef()));
            };
        };
    }
}
