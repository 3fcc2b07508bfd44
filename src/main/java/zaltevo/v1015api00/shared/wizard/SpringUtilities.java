package zaltevo.v1015api00.shared.wizard;

import javax.swing.JComponent;
import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * This class contains several utility methods to simplify the
 * use of Spring objects.
 */
public class SpringUtilities 
{
     /** Forms a spring from the specified edge of the component, shifted
       * by <tt>leftEdge</tt> and kept between <tt>lowerBound + padding</tt>
       * and <tt>upperBound + padding</tt>.
       * @param edge either SpringLayout.EAST or SpringLayout.WEST
       * @param component the component to reference
       * @return a spring for the specified edge of the specified component,
       * bounded as described above
       */
    public static Spring createBoundSpring(String edge, JComponent component, 
                                    int lowerBound, int upperBound, 
                                    int padding, int leftEdge) 
    {
        SpringLayout layout = (SpringLayout) component.getLayout();

        Spring adjSpring = layout.getConstraint(edge, component);
        adjSpring = Spring.sum(adjSpring, Spring.constant(-leftEdge));

        adjSpring = min(Spring.constant(upperBound + padding), adjSpring);
        adjSpring = Spring.max(Spring.constant(lowerBound + padding), adjSpring);

        return adjSpring;
    }   

     /**
      * Returns a Spring that is the difference between two other 
      * springs.
      * @param mainSpring the spring from which to subtract
      * <tt>springToSubtract</tt>
      * @param springToSubtract the spring to subtract
      */
    public static Spring difference(Spring mainSpring, Spring springToSubtract) 
    {
        return Spring.sum(mainSpring, Spring.minus(springToSubtract));
    }

     /**
      * Returns a spring that is the value of the min of two other
      * springs
      * @param s1 the first spring
      * @param s2 the second spring
      */
    public static Spring min(Spring s1, Spring s2)
    {
        return Spring.minus(Spring.max(Spring.minus(s1), Spring.minus(s2)));
    }

}
