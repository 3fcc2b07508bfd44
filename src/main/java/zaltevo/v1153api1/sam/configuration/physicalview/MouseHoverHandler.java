package zaltevo.v1153api1.sam.configuration.physicalview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * This class will handle the mouse cursor hovering over a component.  This is
 * used in conjuction with a component, and typically can be attached to a component
 * via its <tt>addMouseListener()</tt> method.  When the mouse enters this component,
 * the border of a component will be set to the <tt>mouse over border</tt>.  When the
 * mouse exits this component, the border will be restored to its previous state.
 */
public class MouseHoverHandler extends MouseAdapter
{
    private JComponent m_BorderComponent;
    private Border m_MouseOveredBorder;
    private Border m_PreEnteredBorder;

    /**
     * Constructor.
     *
     * @param borderComponent this is typically a <tt>JButton</tt>.
     * @param borderOnMouseOver the border to use when the mouse is over this component.
     */
    public MouseHoverHandler(final JComponent borderComponent, final Border borderOnMouseOver)
    {
        m_BorderComponent = borderComponent;
        m_MouseOveredBorder = borderOnMouseOver;
    }

    /**
     * Sets the border of the componet with the mouse over border.  When the
     * mouse exits the drive, it will return the component to its original state.
     *
     * @param mouseEvent the event of the mouse entering this component.
     */
    public void mouseEntered(final MouseEvent mouseEvent)
    {
        // When the mouse has entered the drive, store the drive's current border then change the border
        // to the MOUSE_OVERED_BORDER.
        m_PreEnteredBorder = getComponentForBorder().getBorder();
        getComponentForBorder().setBorder(getMouseOveredBorder());
    }

    /**
     * This method determines if the mouse exiting the drive should reset the
     * border.  The drive will not reset the border if the drive is currently in a
     * selected state.  Thuse <code>toggleSelection()</code> has already set the
     * border, and that should remain set.
     *
     * @param mouseEvent the event of the mouse exiting this component.
     */
    public void mouseExited(MouseEvent mouseEvent)
    {
        final Border currentBorder = getComponentForBorder().getBorder();

        if (currentBorder == getMouseOveredBorder())
        {
            // When the mouse has exited the drive, return restore the border.
            // At this point, we make the assumption that since the border was
            // set by the mouse entering the drive, and that any other border
            // set would be from a mouse click, that that invariant is true in
            // order to do this check.
            //
            // In any event, if the border was changed by the mouse the  border
            // will be reset and more than likely correct.  If it was a mouse
            // click acton, then the border will be incorrect until the drive's
            // <tt>toggleSelection()</tt> method is invoked.
            //
            getComponentForBorder().setBorder(m_PreEnteredBorder);
        }
    }

    /**
     * Retrieves the component that should should be modified if the border
     * changes.  This is done to help with hit testing.  The hit testable area
     * of the drive is based on the bounds of the control, this should not
     * change depending on the drive's state (e.g. selected, mouse over, etc).
     *
     * @return the control to modify the border of.
     */
    private JComponent getComponentForBorder()
    {
        return m_BorderComponent;
    }

    /**
     * Retrieves the border to be used for the drive when the mouse is over it.
     *
     * @return the border when the mouse is over the component.
     */
    private Border getMouseOveredBorder()
    {
        return m_MouseOveredBorder;
    }

}
