/*
 * Returns a zero preferred gap next to hidden components along whichever axes the constructor
 * flags enable, and otherwise uses the gap from the platform's shared LayoutStyle instance;
 * getContainerGap always delegates to that instance.
 */
package zaltevo.v1084api04.shared;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * VisibilityLayoutStyle defines LayoutStyle which is much like DefaultLayoutStyle
 * but is capable of collapsing the horizontal and/or vertical placements between
 * two components which are <b>not</b> visible.
 */
public class VisibilityLayoutStyle extends javax.swing.LayoutStyle
{
  public VisibilityLayoutStyle(boolean doCollapseHorizontally, boolean doCollapseVertically)
  {
    m_DoCollapseHorizontally = doCollapseHorizontally;
    m_DoCollapseVertically = doCollapseVertically;
  }

  public int getPreferredGap(JComponent component1, JComponent component2, ComponentPlacement type,
                             int position, Container parent)
  {
    boolean insertGap = true;
    // The gap is kept when both components are visible or when neither axis collapses; a position
    // on a non-collapsing axis also matches no later branch, so insertGap stays true.
    if (component1.isVisible() && component2.isVisible() || (m_DoCollapseHorizontally == false && m_DoCollapseVertically == false))
    {
      insertGap = true;
    }
    else if ((position == SwingConstants.SOUTH || position == SwingConstants.NORTH)
              && m_DoCollapseVertically)
    {
      // With position SOUTH, a visible first component keeps the gap; with NORTH, a visible second
      // one does; otherwise the gap collapses to zero.
      if (component1.isVisible() && position == SwingConstants.SOUTH)
      {
        insertGap = true;
      }
      else if (component2.isVisible() && position == SwingConstants.NORTH)
      {
        insertGap = true;
      }
      else
      {
        insertGap = false;
      }
    }
    else if ((position == SwingConstants.EAST || position == SwingConstants.WEST)
              && m_DoCollapseHorizontally)
    {
      // Same rule horizontally: EAST needs component1 visible, WEST needs component2 visible.
      if (component1.isVisible() && position == SwingConstants.EAST)
      {
        insertGap = true;
      }
      else if (component2.isVisible() && position == SwingConstants.WEST)
      {
        insertGap = true;
      }
      else
      {
        insertGap = false;
      }
    }

    return insertGap ? getInstance().getPreferredGap(component1, component2, type, position, parent) : 0;
  }

  public int getContainerGap(JComponent component, int position, Container parent)
  {
    return getInstance().getContainerGap(component,position,parent);
  }

  private final boolean m_DoCollapseHorizontally;
  private final boolean m_DoCollapseVertically;
}
