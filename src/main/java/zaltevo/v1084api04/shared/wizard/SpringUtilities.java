package zaltevo.v1084api04.shared.wizard;

import javax.swing.JComponent;
import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Utility methods for building layouts with SpringLayout.
 */
public class SpringUtilities{

    /**
     * Builds a spring from the given edge of a component, shifted back by an offset and
     * clamped between a minimum and a maximum, both enlarged by the padding.
     * @param edge the edge of comp to mirror, such as SpringLayout.EAST or SpringLayout.WEST
     * @param comp the component from which to mirror the edge; its layout must be a SpringLayout
     * @param minimum the lower bound, before padding
     * @param maximum the upper bound, before padding
     * @param padding the padding added to both bounds
     * @param offset the amount subtracted from the edge
     * @return the desired east/west boundary
     */
    public static Spring createBoundSpring(String edge, JComponent comp, int minimum,
                                           int maximum, int padding, int offset){
        Spring spring = Spring.sum(((SpringLayout)comp.getLayout()).getConstraint(edge, comp), Spring.constant(-offset));
        Spring boundSpring = min(Spring.constant(maximum + padding), spring);
        return Spring.max(Spring.constant(minimum + padding), boundSpring);
    }

    /** Given two Springs, return their difference. */
    public static Spring difference(Spring a, Spring b){
        return Spring.sum(a, Spring.minus(b));
    }

    /** Given two Springs, return the smaller. */
    public static Spring min(Spring a, Spring b){
        return Spring.minus(Spring.max(Spring.minus(a), Spring.minus(b)));
    }

}
