package zaltevo.v1140api12.shared;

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
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class QuickHelpButton extends JButton
{
  private String m_VisibleText;

  /**
   * Create a quick help button.
   * @param buttonName the visible text for this button
   * @param helpPageLink the help page to open when the help button is pressed
   * @param helpBroker the object to use to open the help page
   */
  public  QuickHelpButton(String buttonName, String helpPageLink, HelpBroker helpBroker)
  {
    m_VisibleText = buttonName;
    String outString = MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), new Object[] { buttonName });
    setText(outString);
    setHorizontalAlignment(SwingConstants.LEFT);

    setForeground(Color.blue);
    // this makes the button background invisible
    setContentAreaFilled(false);

    // For Windows themes, use an empty border only - for all others, mimic the
    // button
    String name = System.getProperty("os.name");
    if ((name.indexOf("Windows") != -1) &&
        ((name.indexOf("XP") == -1) || usingXPClassic()))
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
    setMargin(new Insets(0, 0, 0, 0));

    helpBroker.enableHelpOnButton(this, helpPageLink, null);

    // this button should be only as big as its contents
    setMinimumSize(getPreferredSize());
    setMaximumSize(getPreferredSize());
  }
  
  public String getVisibleText()
  {
    return m_VisibleText;
  }
  
  /**
   * Returns whether or not the user is using XP in a Classic (the old style)
   * mode or modern XP mode
   * 
   * @return true if the user is using XP in a classic mode
   */
  private boolean usingXPClassic()
  {
    // First, check to see if we don't even have the XP classic UI
    // delegate installed and no other properties turned on.
    LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
    boolean returnCode = false;
    Boolean desktopProperty = null;
    
    if (lookAndFeel instanceof WindowsLookAndFeel == false
        || lookAndFeel.getClass().getName().
        endsWith("WindowsClassicLookAndFeel"))
    {
      returnCode = false;
    }
    else
    {
    
      // Next check to see if a special situation has explicitly turned
      // it off
      if (System.getProperty("swing.noxp") != null)
      {
        returnCode = true;
      }
      else
      {
        // Now, if the theme is active ....
        
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        
        desktopProperty = (Boolean)toolkit.getDesktopProperty("win.xpstyle.themeActive");
        
        if (desktopProperty != null)
        {
          boolean themeActive = (Boolean.TRUE.equals(desktopProperty));
          // .. then we definitely have something to work with.
          // ... but only if the theme is active.
          if (themeActive == false)
          {
            returnCode = true;
          }
        }
      }
    }
    
    return returnCode;
  }

  @Override
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
    {
      accessibleContext = new AccessibleQuickHelpButton();
    }
    
    return accessibleContext;
  }
  
  
  protected class AccessibleQuickHelpButton extends AbstractButton.AccessibleAbstractButton {
    protected AccessibleQuickHelpButton(){
      super();
    }
    
    public AccessibleRole getAccessibleRole() 
    {
      return AccessibleRole.HYPERLINK;
    }
  }
}
