package zaltevo.v1077api05.sam.configuration.physicalview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.border.Border;

/***************************************************************
 Class/Interface : MouseHoverHandler
 ***************************************************************/

/**********[ Public MouseHoverHandler: class ]*******************
 NAME            MouseHoverHandler - A class to handle mouse over.
 DESCRIPTION     MouseHoverHandler overrides the mouse adapter to highlight the component/border the
 mouse is hovering over.
 ******************************************************************/
public class MouseHoverHandler extends MouseAdapter {
    // -- private vars
    private Border m_PreEnteredBorder;
    private Border m_MouseOveredBorder;
    private JComponent m_BorderComponent;

    // -- constructor
    /** Constructor for a new MouseHoverHandler.
     * @param borderComponent the component to add the entered border to.
     * @param mouseOveredBorder the border added when mouse entered */
    public MouseHoverHandler(JComponent borderComponent, Border mouseOveredBorder) {
        m_BorderComponent = borderComponent;
        m_MouseOveredBorder = mouseOveredBorder;
    }

    // -- methods
    /** {@inheritDoc} */
    public void mouseEntered(MouseEvent theEvent) {
        m_PreEnteredBorder = getComponentForBorder().getBorder();
        getComponentForBorder().setBorder(getMouseOveredBorder());
    }

    /** {@inheritDoc} */
    public void mouseExited(MouseEvent theEvent) {
        if (getComponentForBorder().getBorder() == getMouseOveredBorder()) {
            getComponentForBorder().setBorder(m_PreEnteredBorder);
        }
    }

    // -- private methods
    /** Gets the component to add a border to. */
    private JComponent getComponentForBorder() {
        return m_BorderComponent;
    }

    /** Gets the border added when mouse enteres the component */
    private Border getMouseOveredBorder() {
        return m_MouseOveredBorder;
    }
}
