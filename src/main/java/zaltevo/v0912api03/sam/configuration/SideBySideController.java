/*
 * Sizes a 105x30 controller graphic and picks its icon prefix from controllerType.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ControllerInfo;

class SideBySideController extends PhysicalController
{
    SideBySideController(int controllerType, ControllerInfo controllerInfo)
    {
        super(controllerInfo);
        super.setSize(105,30);
        m_ControllerAssocIconLabel.setBounds(0,7,10,10);
        m_ControllerIconButton.setBounds(10,0,95,30);

        // Type 3 selects the first prefix, and every other value selects the second.
        if (controllerType == 3)
            m_ControllerType = "ICON_2772CONTROLLER_";
        else
            m_ControllerType = "ICON_2882CONTROLLER_";

        setPreferredSize(getSize());
        // Runs after m_ControllerType is set.
        updateObject(controllerInfo);
    }
}
