package zaltevo.v1084api04.shared;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.text.MessageFormat;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Displays a link-style button that opens the help for a given help key.
 */
public class QuickHelpButton
    extends JButton
{
  private String m_VisibleText;

  public QuickHelpButton(final String text, final String helpKey,
      final HelpBroker helpBroker)
  {
    m_VisibleText = text;
    setText(MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), m_VisibleText));
    setHorizontalAlignment(SwingConstants.LEFT);
    setForeground(Color.blue);
    setContentAreaFilled(false);

    String os = System.getProperty("os.name");

    // Plain empty border on Windows other than XP and on XP Classic;
    // otherwise a FocusHighlightBorder so that keyboard focus is visible.
    if ((os.indexOf("Windows") != -1) &&
        ((os.indexOf("XP") == -1) || usingXPClassic()))
    {
      setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    }
    else
    {
      Color lineColor = UIManager.getColor("CheckBox.focus");
      setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(
        lineColor, null), BorderFactory.createEmptyBorder(4, 4, 4, 4)));
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    setMargin(new Insets(0, 0, 0, 0));

    // This will create an ActionListener on the created button that will
    // enable help on this button.
    helpBroker.enableHelpOnButton(this, helpKey, null);

    // Set the size to always match the button's preferred size.
    Dimension size = getPreferredSize();
    setMinimumSize(size);
    setMaximumSize(size);
  }

  public String getVisibleText()
  {
    return m_VisibleText;
  }

  /**
   * Check to see if Windows XP Classic theme is being used.
   * @return  true if Windows XP Classic otherwise false.
   */
  private boolean usingXPClassic()
  {
    boolean ret = false;

    LookAndFeel laf = UIManager.getLookAndFeel();
    Object syntheticLaf = null;
    if (laf instanceof WindowsLookAndFeel)
    {
      String lafName = laf.getClass().getName();
      boolean isXPLaf = lafName.endsWith("WindowsClassicLookAndFeel");

      if (!isXPLaf)
      {
        // XP styles are off if swing.noxp is set.
        if (System.getProperty("swing.noxp") != null)
        {
          ret = true;
        }
        else
        {

          Boolean xpstyleOn = (Boolean) Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive");
          ret = xpstyleOn != null && (!xpstyleOn.equals(Boolean.TRUE));
        }
      }
    }

    return ret;
  }

  /**
   * Get the accessible context object.
   *
   * @return the AccessibleContext object.
   */
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
    {
      accessibleContext = new AccessibleQuickHelpButton();
    }
    return accessibleContext;
  }

  /**
   * This class implements accessibility support for the <code>QuickHelpButton</code> class.  
   */
  protected class AccessibleQuickHelpButton extends
    AbstractButton.AccessibleAbstractButton
  {
    protected AccessibleQuickHelpButton()
    {
      super();
    }
    
    /**
     * Returns the accessible role for the object.
     *
     * @return an instance of AccessibleRole describing the role of the 
     * object.
     * @see AccessibleRole
     */
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.HYPERLINK;
    }
  }
}
