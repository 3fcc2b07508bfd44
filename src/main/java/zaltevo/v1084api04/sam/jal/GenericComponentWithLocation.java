/*
 * Describes a component by a resource-key prefix, a numeric position and a parent given at
 * construction. Its display name and position name come from the resource bundle by appending
 * "_NAME" or "_LOCATION" to the prefix.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;

public class GenericComponentWithLocation implements ComponentWithLocation {

    private String m_PropertyBase;
    private int m_Position;
    private final ComponentWithLocation m_Parent;

    public GenericComponentWithLocation( String propertyBase, int position, ComponentWithLocation parent) {
        m_PropertyBase = propertyBase;
        m_Position = position;
        m_Parent = parent;
    }

    public LocationInfo getLocationInfo() {
        // Always logs at trace level 79 and returns null, so callers cannot get a LocationInfo
        // from this class.
        Trace.println(79, "The getLocationInfo is unsupported in ParentComponentWithLocation");
        return null;
    }

    public String getName () {
        return Resource.getString (m_PropertyBase + "_NAME");
    }

    public String getPositionName () {
        return JALUtil.getPositionName(m_Position, m_PropertyBase + "_LOCATION"); // NOXLATE
    }

    public ComponentWithLocation getParent () {
        return m_Parent;
    }
}
