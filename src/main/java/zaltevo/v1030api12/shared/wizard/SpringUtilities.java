package zaltevo.v1030api12.shared.wizard;

import javax.swing.JComponent;
import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * This utility class will be used to wrap some static methods which take care of "springing" gaps between components.
 */
public class SpringUtilities
{
    /**
     * This is a spring layout used to set spacing properties on columns from the east component's west edge.
     *
     * @param edge This is a string used to specify the edge of this component which constrains a span.  It should be
     * any of the following strings:
     * SpringLayout.NORTH SpringLayout.SOUTH SpringLayout.EAST SpringLayout.WEST SpringLayout.VERTICAL_CENTER
     * SpringLayout.HORIZONTAL_CENTER SpringLayout.BASELINE.
     * @param component This is the component which is being constrained by another edge.
     * @param forcedMax Plus leftPadding, the lower bound of the resulting spring.
     * @param forcedMin Plus leftPadding, the upper bound of the resulting spring.
     * @param leftPadding The amount added to both bounds.
     * @param rightPadding The amount subtracted from the component's edge constraint.
     *
     * @return The component's edge constraint minus rightPadding, limited to be no greater than
     * forcedMin + leftPadding and no less than forcedMax + leftPadding.
     */
    public static Spring createBoundSpring(String edge, JComponent component, int forcedMax, int forcedMin,
            int leftPadding, int rightPadding)
    {
        SpringLayout layout = (SpringLayout)component.getLayout();
        Spring result = Spring.sum(layout.getConstraint(edge, component), Spring.constant(-rightPadding));
        result = min(Spring.constant(forcedMin + leftPadding), result);
        result = Spring.max(Spring.constant(forcedMax + leftPadding), result);
        return result;
    }

    /**
     * This method will return the result of subtracting spring2 from spring1.
     *
     * @param spring1 The number to subtract from.
     * @param spring2 The number to subtract.
     *
     * @return spring1 minus spring2
     */
    public static Spring difference(Spring spring1, Spring spring2)
    {
        return Spring.sum(spring1, Spring.minus(spring2));
    }

    /**
     * This method will return a spring which has the min value of spring1 or spring2.  This method is required due
     * to the fact that there is no min function in the Spring class.
     *
     * @param spring1 The first number to be compared.
     * @param spring2 The second number to be compared.
     *
     * @return The minimum of both spring1 and spring2.
     */
    public static Spring min(Spring spring1, Spring spring2)
    {
        return Spring.minus(Spring.max(Spring.minus(spring1), Spring.minus(spring2)));
    }
}
