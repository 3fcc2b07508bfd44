package zaltevo.v1130api31.shared;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Toolkit;
import java.text.MessageFormat;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class QuickHelpButton extends JButton
{
    private String m_VisibleText;

    /**
     * Construct a button instance based on a string to appear on the
     * button, a string that is the name of a help page link, and a
     * HelpBroker. The help broker of the Java Help utility manages the display
     * of help pages.
     * @param buttonName String
     * @param helpPageLink String
     * @param helpBroker HelpBroker
     */
    public QuickHelpButton(String buttonName,
                           String helpPageLink,
                           HelpBroker helpBroker)
    {
        m_VisibleText = buttonName;
        //medium blue link text
        String outString = MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), 
                                                new Object[]{buttonName});
        this.setText(outString);
        this.setHorizontalAlignment(SwingConstants.LEFT);
        this.setForeground(Color.blue);
        this.setContentAreaFilled(false);
        
        // plain border on non-XP Windows or XP classic; focus highlight border otherwise
        String name = System.getProperty("os.name");
        if (name.indexOf("Windows") != -1 &&
            (name.indexOf("XP") == -1 || usingXPClassic()))
        {
            this.setBorder (BorderFactory.createEmptyBorder (4, 4, 4, 4));
        }
        else
        {
            this.setBorder (BorderFactory.createCompoundBorder(
                            new FocusHighlightBorder (UIManager.getColor("CheckBox.focus"), 
                                                      null),             
                            BorderFactory.createEmptyBorder (4, 4, 4, 4)));
        }

        this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        this.setMargin(new Insets(0,0,0,0));

        helpBroker.enableHelpOnButton(this, helpPageLink, null);
        this.setMinimumSize(this.getPreferredSize());
        this.setMaximumSize(this.getPreferredSize());
    }
    
    public String getVisibleText()
    {
        return m_VisibleText;
    }

    private boolean usingXPClassic()
    {
      LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
      boolean returnCode = false;
      Boolean desktopProperty = null;
      if (!(lookAndFeel instanceof WindowsLookAndFeel)
          || lookAndFeel.getClass().getName().endsWith(
                                            "WindowsClassicLookAndFeel"))
      {
        returnCode = false;
      }
      else if (System.getProperty("swing.noxp") != null)
      {
        returnCode = true;
      }
      else
      {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        desktopProperty = (Boolean) toolkit.getDesktopProperty("win.xpstyle.themeActive");
        if (desktopProperty != null)
        {
          boolean themeActive = Boolean.TRUE.equals(desktopProperty);
          if (!themeActive) returnCode = true;  
        }
      }
      return returnCode;
    }

    public AccessibleContext getAccessibleContext()
    {
     if (accessibleContext == null) {
        accessibleContext = new AccessibleQuickHelpButton();
     }
     return accessibleContext;
    }
    
    protected class AccessibleQuickHelpButton extends AccessibleAbstractButton 
    {
     protected AccessibleQuickHelpButton() {
      super();
     }
     public AccessibleRole getAccessibleRole() {
      // Reported as a hyperlink instead of the default push button role.
      return AccessibleRole.HYPERLINK;
     }
    }

}
