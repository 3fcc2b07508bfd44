package zaltevo.v1070api16.shared.wizard;

import javax.swing.JComponent;
import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * A collection of utility methods for SpringLayout.
 *
 */
public class SpringUtilities
{
    /**
     * Creates a Spring instance representing a control's bounds.
     * @param edge The top, bottom, left, right edge for the bound specified.
     * @param component The component to bound.
     * @param minBound The minimum size.
     * @param maxBound The maximum size.
     * @param textInset The inset of the text in the control.
     * @param maxOffset The offset subtracted from the component's edge.
     * @return Spring instance representing the control's bounds.
     */
    public static Spring createBoundSpring(String edge, JComponent component, int minBound, int maxBound, int textInset, int maxOffset)
    {
        Spring spring = Spring.sum(
                ((SpringLayout)component.getLayout()).getConstraint(edge, component),
                Spring.constant(-maxOffset));
        
        Spring max = SpringUtilities.min(Spring.constant(maxBound + textInset), spring);
        max = Spring.max(Spring.constant(minBound + textInset), max);
        
        return max;
    }
    
    /**
     * Returns a Spring instance that models delta1 - delta2.
     *
     * @param delta1 A Spring that models a value.
     * @param delta2 A Spring that models a value.
     * @return A Spring that models delta1 - delta2.
     */
    public static Spring difference(Spring delta1, Spring delta2)
    {
        // (delta1 - delta2) => (delta1 + -delta2)
        return Spring.sum(delta1, Spring.minus(delta2));
    }
 

    /**
     * Returns a Spring instance that models the min spring of delta1, delta2.
     *
     * @param delta1 A Spring that models a value.
     * @param delta2 A Spring that models a value.
     * @return A Spring that models the min spring of delta1, delta2.
     */    
    public static Spring min(Spring delta1, Spring delta2)
    {
        return Spring.minus(Spring.max(Spring.minus(delta1), Spring.minus(delta2)));
    }
}
