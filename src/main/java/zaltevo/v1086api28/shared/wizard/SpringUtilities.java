package zaltevo.v1086api28.shared.wizard;

import javax.swing.JComponent;
import javax.swing.Spring;
import javax.swing.SpringLayout;

//  Internal Limitation:  This class only supports the creation of bound springs. This class should support other
//                        types of springs. 
public class SpringUtilities
{
  //  Pre-conditions:
  //    The springs on springContainer that you reference must be defined. Specifically, they can't be simple springs
  //    with a normal value only.
  @SuppressWarnings("FLC_FLOATING_POINT_LOOP_CONTROL")
  public static Spring createBoundSpring(String movableEdge, JComponent springContainer, int minimum, int maximum,
                                         int anchorEndInset, int movableEndInset)
  {
    //  Produce the constraints that describe the location of this component within the correct bounds.
    SpringLayout springLayout = (SpringLayout)springContainer.getLayout();
    Spring edgeConstraint = springLayout.getConstraint(movableEdge, springContainer);
    Spring insetsSpring = Spring.constant(-movableEndInset);
    Spring actualConstraint = Spring.sum(edgeConstraint, insetsSpring);
    
    Spring componentSpring = actualConstraint;
    Spring maxEndSpring = Spring.constant(maximum + anchorEndInset);
    componentSpring = min(maxEndSpring, componentSpring);
    Spring minStartSpring = Spring.constant(minimum + anchorEndInset);
    componentSpring = Spring.max(minStartSpring, componentSpring);
    
    return componentSpring;
  }
  
  //  Post-condition:
  //    The result provided is equivalent to min(firstSpring, secondSpring)
  @SuppressWarnings("FLC_FLOATING_POINT_LOOP_CONTROL")
  public static Spring min(Spring firstSpring, Spring secondSpring)
  {
    return Spring.minus(Spring.max(Spring.minus(firstSpring), Spring.minus(secondSpring)));
  }
  
  public static Spring difference(Spring minuendSpring, Spring subtrahendSpring)
  {
    return Spring.sum(minuendSpring, Spring.minus(subtrahendSpring));
  }
}
