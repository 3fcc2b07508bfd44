/*
 * Describes a component that reports its name, position name, parent component and location
 * information.
 */
package zaltevo.v1084api04.sam.jal;

public interface ComponentWithLocation {
    public String getName();
    public String getPositionName();
    public ComponentWithLocation getParent();
    public LocationInfo getLocationInfo();
}
