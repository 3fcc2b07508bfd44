/*
 * Wraps the default Swing layout style so that the gap between two components can shrink to zero
 * when one of them is hidden, separately for horizontal and vertical gaps. getPreferredGap decides
 * whether to keep a gap and, if so, takes its size from LayoutStyle.getInstance(). Container-edge
 * gaps are never collapsed.
 */
package zaltevo.v1153api1.shared;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class VisibilityLayoutStyle extends LayoutStyle
{
    /**
     * When true, EAST/WEST gaps next to a hidden component may collapse to 0.
     */
    private final boolean m_DoCollapseHorizontally;
    /**
     * When true, NORTH/SOUTH gaps next to a hidden component may collapse to 0.
     */
    private final boolean m_DoCollapseVertically;;

    public VisibilityLayoutStyle(boolean doCollapseHorizontally, boolean doCollapseVertically)
    {
        m_DoCollapseHorizontally = doCollapseHorizontally;
        m_DoCollapseVertically = doCollapseVertically;
    }

    @Override
    public int getPreferredGap(final JComponent firstComponent, final JComponent secondComponent, final ComponentPlacement type, final int position, final Container parent)
    {
        // Stays true when the position lies on an axis that does not collapse, so those gaps keep
        // their default size.
        boolean showGap = true;

        // If both components are visible or nothing collapses, always show the gap.
        if(firstComponent.isVisible() && secondComponent.isVisible() || (!m_DoCollapseHorizontally && !m_DoCollapseVertically))
        {
            showGap = true;
        }

        // Vertical gap: show it only if the component on the gap's side is visible.
        else if((position == SwingConstants.NORTH || position == SwingConstants.SOUTH) && m_DoCollapseVertically)
        {
            // For example, a hidden second component placed SOUTH of a visible first one keeps the
            // gap; if the first is hidden instead, the gap becomes 0.
            if(firstComponent.isVisible() && position == SwingConstants.SOUTH)
            {
                showGap = true;
            }
            else if(secondComponent.isVisible() && position == SwingConstants.NORTH)
            {
                showGap = true;
            }
            else
            {
                showGap = false;
            }
        }

        // Horizontal gap: show it only if the component on the gap's side is visible.
        else if((position == SwingConstants.EAST || position == SwingConstants.WEST) && m_DoCollapseHorizontally)
        {
            if(firstComponent.isVisible() && position == SwingConstants.EAST)
            {
                showGap = true;
            }
            else if (secondComponent.isVisible() && position == SwingConstants.WEST)
            {
                showGap = true;
            }
            else
            {
                showGap = false;
            }
        }

        // A kept gap uses the default style's size, so only visibility, not spacing, changes here.
        return showGap ? getInstance().getPreferredGap(firstComponent, secondComponent, type, position, parent) : 0;
    }

    @Override
    public int getContainerGap(final JComponent component, final int position, final Container parent)
    {
        // Container gaps always come from the default style, whatever the components' visibility.
        return getInstance().getContainerGap(component, position, parent);
    }
}
