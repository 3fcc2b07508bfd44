package zaltevo.v1120api13.shared.wizard;

import javax.swing.JComponent;
import javax.swing.Spring;
import javax.swing.SpringLayout;

/*
 * Static helper methods for SpringLayout sizing and positioning.
 */
public class SpringUtilities
{
	
	public static Spring createBoundSpring(String movableEdge, JComponent springContainer, int minimum, int maximum, int anchorEndInset, int movableEndInset)
	{
		SpringLayout springLayout = (SpringLayout) springContainer.getLayout();
		// Take the movable edge and move inside by a specified value to get the maximum spring length
		Spring movableEdgeInterior = Spring.sum(springLayout.getConstraint(movableEdge, springContainer), Spring.constant(-movableEndInset));
		// Constrain the movable edge to the maximum, but only if indent and maximum are less than the movable edge interior spring
		Spring limitMovableEdgeToMaximum = min(Spring.constant(maximum + anchorEndInset), movableEdgeInterior);
		// Constrain the movable edge to the minimum
		Spring movableEdgeMinimum = Spring.constant(minimum + anchorEndInset);
		// Use the larger value between the maximum and minimum spring
		return Spring.max(movableEdgeMinimum, limitMovableEdgeToMaximum);
	}
	
	public static Spring difference(Spring minuendSpring, Spring subtrahendSpring)
	{
		return Spring.sum(minuendSpring, Spring.minus(subtrahendSpring));
	}
	
	public static Spring min(Spring firstSpring, Spring secondSpring)
	{
		return Spring.minus(Spring.max(Spring.minus(firstSpring), Spring.minus(secondSpring)));
	}
}
