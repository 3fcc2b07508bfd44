package zaltevo.v1153api1.sam.jal;

/**
 * This interface represents a component on the storage array that
 * has a physical position in the array.
 */
public interface ComponentWithLocation
{
    /**
     * Return the LocationInfo object for this component.
     * <p>
     * Can return null if it is only informational and doesn't describe physical layout. 
     * @return the related LocationInfo object or null 
     */
    public LocationInfo getLocationInfo();

    /**
     * @return the symbol label for this component.
     */
    public String getName();
    
    /**
     * @return the string describing this componentWithLocation's position in the array.
     */ 
    public String getPositionName();
    
    /**
     * Return the parent ComponentWithLocation.
     * @return the parent of this ComponentWithLocation or null if it has no parent
     */
    public ComponentWithLocation getParent();
}
