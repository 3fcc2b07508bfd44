package zaltevo.v1084api04.shared;

import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/*****************************************************************************
 * ThemeFrame is a JFrame that contains a content pane that has a JPanel within it that manages
 * whether or not to add themed decorations. If decorations are added then the "real" content
 * pane has a BorderLayout and has Center, South, and East slots for placing content. If not
 * then it just returns the superclass's.
 *
 * @see ThemeManager
 * @see JFrame
 * @see BorderLayout
 * @see UserInterfaceConstants
 */
public class ThemeFrame
   extends JFrame  implements UserInterfaceConstants
{
   private Container m_CenterContentPane = null;
   
   /**************************************************************************
    * ThemeFrame
    *
    * ctor not taking parameters
    */
   public ThemeFrame()
      throws HeadlessException
   {
      super();
      addDecorations();
   }
   
   /**************************************************************************
    * ThemeFrame
    *
    * @param gc GraphicsConfiguration Object used as the graphics config of the
    * device
    */
   public ThemeFrame(GraphicsConfiguration gc)
   {
      super(gc);
      addDecorations();
   }
   
   /**************************************************************************
    * ThemeFrame
    *
    * @param title String used as the window title for the frame
    */
   public ThemeFrame(String title)
      throws HeadlessException
   {
      super(title);
      addDecorations();
   }
   
   /**************************************************************************
    * ThemeFrame
    *
    * @param title String used as the window title for the frame
    * @param gc GraphicsConfiguration used as the graphics config of the device
    */
   public ThemeFrame(String title,
                  GraphicsConfiguration gc)
   {
      super(title, gc);
      addDecorations();
   }
   
   /**************************************************************************
    * Override the method to return the center content pane of the BorderLayout,
    * if one exists.  Otherwise just return the super.getContentPane()
    *
    * @return Container currently used as the contentPane
    */
   public Container getContentPane()
   {
      return (m_CenterContentPane != null) ? m_CenterContentPane : super.getContentPane();
   }

   //==========================================================
   //
   // P R I V A T E   M E T H O D S
   //
   //==========================================================
   
   /**************************************************************************
    * Places the theme panel on top of a new center content pane when a theme
    * is available; otherwise only borders the plain content pane.
    */
   private void addDecorations()
   {
      JPanel panel = ThemeManager.getDialogThemePanel(false);
      if (panel != null)
      {
         Container c = getContentPane();
         m_CenterContentPane = new JPanel(new BorderLayout(0, 0));

         c.add(panel, "North");
         c.add(m_CenterContentPane, "Center");
         ((JComponent)m_CenterContentPane).setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
      }
      else
         ((JComponent)getContentPane()).setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
   }
}
