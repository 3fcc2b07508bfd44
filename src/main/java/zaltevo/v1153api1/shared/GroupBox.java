package zaltevo.v1153api1.shared;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * A {@code JPanel} that titles, draws an etched border around an inner {@code
 * JComponent} and manages the content on the component as if it were a {@code
 * GroupLayout}. A group box is intended for a single content component. An empty GroupBox
 * is not valid.
 *
 * @see javax.swing.JPanel
 *
 */
public class GroupBox extends JPanel
{

  /**
   * Creates a group box with no title.
   * @param innerComponent The inner component to place in the group box.
   */
  public GroupBox(Component innerComponent)
  {
    // All group boxes have an etched border.
    this(innerComponent, BorderFactory.createEtchedBorder());
  }
  
  
  /**
   * Creates a group box that contains a header title on the group box.
   * @param title The header title displayed on the top left corner of the group box.
   * @param innerComponent The inner component to place in the group box.
   */
  public GroupBox(String title, Component innerComponent)
  {
    this(innerComponent, createBorder(title));
  }
  
  /**
   * Creates a group box.
   * @param innerComponent The inner component or container to place in the group
   * box.
   * @param border The border to place around the group box.
   */
  private GroupBox(Component innerComponent, Border border)
  {
    super.setBorder(border);
    
    /**
     * GroupLayout requires all components to be linked on both the horizontal
     * and vertical groups, so the inner component is connected up manually.
     */
    GroupLayout layout = new GroupLayout(this);
    super.setLayout(layout);
    
    // Link the component on the horizontal and vertical groups leaving a short
    // space on either side of the component.
    layout.setHorizontalGroup(layout.createSequentialGroup().
        addContainerGap().
        addComponent(innerComponent).
        addContainerGap());
    layout.setVerticalGroup(layout.createSequentialGroup().
        addContainerGap().
        addComponent(innerComponent).
        addContainerGap());
  }
  
  public void setTitle(String title)
  {
    super.setBorder(createBorder(title));
  }
  
  /**
   * {@code GroupBox} has a border imposed on it dynamically. Do not override.
   * @param border
   * The border passed on to the panel.
   */
  @Override
  @Deprecated
  public void setBorder(Border border)
  {
    super.setBorder(border);
  }
  
  /**
   * {@code GroupBox} has a GroupLayout imposed on it dynamically. Do not
   * override.
   * @param layout
   * The layout passed on to the panel.
   */
  @Override
  @Deprecated
  public void setLayout(LayoutManager layout)
  {
    super.setLayout(layout);
  }
  
  /**
   * Common method to create a title component at the top of the group box.
   * @return The titled border for the group box.
   * @param title The title contained on the group box.
   */
  private static Border createBorder(String title)
  {
    return BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title);
  }
  
  
}
