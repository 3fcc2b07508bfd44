package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ControllerInfo;

/** Class that models a side-by-side physical controller.  It contains image and label
 *  components from the super class but uses different images and
 *  sizes to make the representation of this model slightly different than
 *  the superclass.
 */
class SideBySideController extends PhysicalController
{

	/** Constructor.
	 *
	 *  @param ctrlModelType  The controller model type, used to pick the icon set.
	 *  @param controller     The controller information to display.
	 */
	SideBySideController(int ctrlModelType,ControllerInfo controller)
	{
		super(controller);

		// Change the size of the buttons to accomodate the string we need.
		super.setSize(105,30);

		// Reposition the controller association label
        m_ControllerAssocIconLabel.setBounds(0,7,10,10);

        // Resize and reposition the controller button icon panel
        m_ControllerIconButton.setBounds(10,0,95,30);

        if ( ctrlModelType == 3 )
        {
	        m_ControllerType = "ICON_2772CONTROLLER_";
        }
        else
		    m_ControllerType = "ICON_2882CONTROLLER_";

        setPreferredSize(getSize());
		updateObject(controller);
	}
}
