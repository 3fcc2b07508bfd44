/*
 * Wraps a HostBoard record and adds links to its parent controller and its physical location. The
 * constructor keeps only reference tokens. swizzleReferences then resolves the controller through
 * the ObjectGraph and builds a LocationInfo, so getParentControllerInfo, getLocationInfo and
 * getParent give useful results only after it has run. getStatusString turns the numeric status
 * into a localized display string.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.HostBoard;

public class HostBoardInfo
    extends HostBoard
    implements ManagementObjectVersion, ComponentWithLocation
{

    /* The object reference */
    private ManagementObjectReference   m_Ref;
    private ManagementObjectReference   m_ControllerRef;
    private ControllerInfo              m_ParentControllerInfo = null;
    private LocationInfo                m_LocationInfo = null;

    public HostBoardInfo(HostBoard instance)
    {
        super(instance);
        // Only the tokens are kept here; the objects they name are looked up later in
        // swizzleReferences.
        m_Ref = new ManagementObjectReference(instance.getHostBoardRef().getRefToken());
        m_ControllerRef = new ManagementObjectReference(instance.getParentController().getRefToken());
    }

    public String toString() {
        return "HostBoardInfo | " + m_Ref;
    }

    public ControllerInfo getParentControllerInfo() {
        return m_ParentControllerInfo;
    }

    /*
     * Internal HostBoard implementation.
     */

        public ManagementObjectReference getReference()
        {
                return m_Ref;
        }

        public boolean isRoot()
        {
                return false;
        }

    /* Swizzling */
    public void swizzleReferences (ObjectGraph graph)
    {
        // Resolution happens once: when m_ParentControllerInfo is already set, later calls skip
        // it. A null or unresolvable controller reference is only traced, and it is tried again on
        // the next call. The resolved controller is swizzled as well, so its own links are ready.
        if ( m_ParentControllerInfo == null) {
            if ( !m_ControllerRef.isNull() ){
                m_ParentControllerInfo = (ControllerInfo)graph.resolveReference(m_ControllerRef);
                if ( m_ParentControllerInfo != null) {
                    m_ParentControllerInfo.swizzleReferences(graph);
                }
                else if (Trace.isTracing(79)) {
                    Trace.println(79, "**** HostBoardInfo contains bad controllerRef " + Trace.bytesToString(m_ControllerRef.getRawRef()));
                }
            }
            else if (Trace.isTracing(79)) {
                Trace.println(79, "**** HostBoardInfo  contains NULL controllerRef ");
            }
        }
        // The LocationInfo is built from this board's physical location and swizzled against the
        // same graph; getParent reads the parent component from it.
        if ( m_LocationInfo == null ) {
            m_LocationInfo = new LocationInfo( getPhysicalLocation());
            m_LocationInfo.swizzleReferences(graph);
        }
    }

    public String getStatusString() {
            // Codes 0 to 6 map to bundle keys. Any other code is traced and shown as the
            // not-available string, so the caller always gets a displayable value.
            switch (this.getStatus().getValue()) {
                case 0:
                    return Resource.getString("NOT_AVAILABLE");                 // display string in resource bundle
                case 1:
                    return Resource.getString("OPTIMAL");                       // display string in resource bundle
                case 2:
                    return Resource.getString("NEEDS_ATTENTION");               // display string in resource bundle
                case 3:
                    return Resource.getString("HOSTBOARD_NOT_PRESENT");         // display string in resource bundle
                case 4:
                    return Resource.getString("DEGRADED");                      // display string in resource bundle
                case 5:
                    return Resource.getString("FAILED");                        // display string in resource bundle
                case 6:
                    return Resource.getString("HOSTBOARD_DIAGNOSTIC_IN_PROGRESS");  // display string in resource bundle
                default:
                    if (Trace.isTracing(79)) {
                        Trace.print(79, "Unexpected host board status : " + this.getStatus().getValue() );
                    }
                    return Resource.getString("NOT_AVAILABLE"); // if default, a status code was seen that is not expected
            }
    }

    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    }

    public String getName () {
        return Resource.getString ("HOSTBOARD_NAME");
    }

    public String getPositionName () {
        return JALUtil.getPositionName(this, "HOSTBOARD_LOCATION");             // display string in resource bundle
    }

    public ComponentWithLocation getParent () {
        // Dereferences m_LocationInfo, which is null until swizzleReferences has run.
        return m_LocationInfo.getParentLocationComponent();
    }
}
