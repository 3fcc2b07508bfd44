package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.symbol.Location;

/**
 * Wraps the Location SYMbol.
 */
public class LocationInfo extends Location implements ManagementObjectVersion {

    /**
     * My jal reference.
     */
    private ManagementObjectReference m_Ref = null;

    /**
     * The jal reference of my tray.
     */
    private ManagementObjectReference m_TrayRef;

    /**
     * My tray info.
     */
    private TrayInfo m_TrayInfo = null;

    /**
     * Constructor.
     */
    public LocationInfo(Location location) {
        super(location);

        m_TrayRef = new ManagementObjectReference(location.getTrayRef().getRefToken());
    }

    public String toString() {
        return "LocationInfo";
    }

    /**
     * Get my tray
     */
    public TrayInfo getTrayInfo() {
        return m_TrayInfo;
    }

    /**
     * Get the reference. A location has none.
     */
    public ManagementObjectReference getReference() {
        return null;
    }

    public boolean isRoot() {
        return false;
    }

    /**
     * Called first time this object is requested from this array.
     * After this method is called, all the contained object
     * references will be swizzled to their corresponding objects.
     */
    public void swizzleReferences(ObjectGraph objectGraph) {
        // don't do anything if already swizzled.
        if (null != m_TrayInfo) {
            return;
        }
        if (m_TrayRef.isNull()) {
            // ignore
            return;
        }
        // Swizzle the tray.
        m_TrayInfo = (TrayInfo) objectGraph.resolveReference(m_TrayRef);
        if (m_TrayInfo != null) {
            m_TrayInfo.swizzleReferences(objectGraph);
        } else {
            // Should never get here.
            if (Trace.isTracing(79)) {
                Trace.println(79, "**** LocationInfo contains bad trayRef: " + Trace.bytesToString(m_TrayRef.getRawRef()));
            }
            // Last ditch effort to save ourselves.
            m_TrayRef = null;
        }
    }
}
