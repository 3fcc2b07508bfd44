package zaltevo.v1153api1.shared.wizard;

import javax.swing.JComponent;
import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Utility methods for working with SpringLayout.
 */

public class SpringUtilities
{

	// Creates a spring for the movable edge that is kept between the minimum and maximum, offset by the insets.
	public static Spring createBoundSpring(	String movableEdge,
											JComponent springContainer,
											int minimum,
											int maximum,
											int anchorEndInset,
											int movableEndInset)
	{
		SpringLayout springLayout = (SpringLayout)springContainer.getLayout();
		Spring movableEdgeInterior = Spring.sum(springLayout.getConstraint(movableEdge, springContainer), Spring.constant(-movableEndInset));
		Spring limitMovableEdgeToMaximum = SpringUtilities.min(	Spring.constant(maximum + anchorEndInset),
																movableEdgeInterior);
		Spring movableEdgeMinimum = Spring.constant(minimum + anchorEndInset);
		return Spring.max(movableEdgeMinimum, limitMovableEdgeToMaximum);
	}

	// Returns a spring for s1 minus s2.
	public static Spring difference(Spring s1, Spring s2)
	{
		return Spring.sum(s1, Spring.minus(s2));
	}

	public static Spring min(Spring s1, Spring s2)
	{
		return Spring.minus(Spring.max(Spring.minus(s1), Spring.minus(s2)));
	}
}
