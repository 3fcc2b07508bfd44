package zaltevo.v1077api05.shared;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Cursor;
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
import javax.swing.UIManager;

public class QuickHelpButton extends JButton
{
  // Visible text for the button, without the formatting added by
  // the QUICK_HELP_BUTTON_TEXT resource string.
  private String m_VisibleText;
  
  public QuickHelpButton(String aDialogTitle, String aHelpID, HelpBroker aHelpBroker)
  {
    m_VisibleText = aDialogTitle;
    
    setText(MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), 
                                               new Object[] {aDialogTitle}));
    setHorizontalAlignment(JButton.LEFT);
    setForeground(Color.blue);
    setContentAreaFilled(false);
    String osName = System.getProperty("os.name"); 
    if (osName.indexOf("Windows") != -1
        && (osName.indexOf("XP") == -1
            || usingXPClassic()))
    {     
      setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    }
    else
    {
    	setBorder(BorderFactory.createCompoundBorder(
        new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null),
        BorderFactory.createEmptyBorder(4, 4, 4, 4)));
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    setMargin(new Insets(0,0,0,0));
    aHelpBroker.enableHelpOnButton(this, aHelpID, null);
    setMinimumSize(getPreferredSize());
  }

  /**
   * @return A String representation of the visible text for this button,
   * without the formatting added to the button text.
   */  
  public String getVisibleText()
  {  
    return m_VisibleText;  
  }

  /*
   Returns true if using the Windows look and feel with the XP theme turned off.
   */
  private boolean usingXPClassic()
  {
    boolean usingXPClassic = false;
    LookAndFeel lnf = UIManager.getLookAndFeel();

    if ((lnf instanceof WindowsLookAndFeel) &&
        (!lnf.getClass().getName().endsWith("WindowsClassicLookAndFeel")))
    {
      if (System.getProperty("swing.noxp") != null)
      {
        usingXPClassic = true;
      }
      else
      {
        Boolean obj =
            (Boolean) Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive");

        if ((obj != null) &&
            (!Boolean.TRUE.equals(obj)))
        {
          usingXPClassic = true;
        }
      }
    }
    return usingXPClassic;
  }
  

  // --------------------- Accessibility Helper Class ----------------------

  // Return the JButton-specific AccessibleContext.
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
    {
      accessibleContext = new AccessibleQuickHelpButton();
    }
    return accessibleContext;
  }

  protected class AccessibleQuickHelpButton extends AbstractButton.AccessibleAbstractButton
  {
    // Get the role of this object.
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.HYPERLINK;
    }
  }



}
