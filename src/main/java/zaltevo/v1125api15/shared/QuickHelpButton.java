package zaltevo.v1125api15.shared;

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

/**
 * The QuickHelpButton button is used for the quick help button
 */ 
public class QuickHelpButton extends JButton
{
  private String m_VisibleText;

  public QuickHelpButton(String pButtonText, String pHelpPageLink, HelpBroker pHelpBroker)
  {
    // TODO might need to consider first two parameters being 'proper' names
    // as they are both related to the visible text on the button and also the
    // helpPageLink as being an ID.
    m_VisibleText = pButtonText;
    setText(MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), 
        new Object[] { pButtonText }));
    setHorizontalAlignment(SwingConstants.LEFT);
    setForeground(Color.blue);
    setContentAreaFilled(false);

    // On Windows without the XP theme use a plain empty border; otherwise add a focus highlight border.
    String lOsName = System.getProperty("os.name");
    if (lOsName.indexOf("Windows") != -1 &&
        (lOsName.indexOf("XP") == -1 || usingXPClassic()))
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
    pHelpBroker.enableHelpOnButton(this, pHelpPageLink, null);
    // Set the min and max values to preferred.
    setMinimumSize(getPreferredSize());
    setMaximumSize(getPreferredSize());
  }

  public String getVisibleText()
  {
    return m_VisibleText;
  }
  
  private boolean usingXPClassic()
  {
     LookAndFeel lLnF = UIManager.getLookAndFeel();

     // ------------ Windows L&F check ------------
     boolean lRet = false;
     Boolean lThemeActive = null;
     
     if ( lLnF instanceof WindowsLookAndFeel && 
          !lLnF.getClass().getName().endsWith("WindowsClassicLookAndFeel") )
     {
       if ( System.getProperty("swing.noxp") != null )
       {
         lRet = true;
       }
       else
       {
         Toolkit lToolkit = Toolkit.getDefaultToolkit();
         lThemeActive = (Boolean) lToolkit.getDesktopProperty("win.xpstyle.themeActive");
       
         if (lThemeActive != null)
         {
           boolean lTheme = Boolean.TRUE.equals( lThemeActive );
           
           if( !lTheme )
             lRet = true;
         }
       }
     }//end-if
     
     return lRet;
   }
  /**
   * This class implements accessibility support for the
   * <code>QuickHelpButton</code>.
   */
  protected class AccessibleQuickHelpButton extends AbstractButton.AccessibleAbstractButton 
  {
    protected AccessibleQuickHelpButton()
    {
      super();
    }
    /**
     * Gets the role of this component.
     *
     * @return The role of this component.
     */
    public AccessibleRole getAccessibleRole() 
    {
      return AccessibleRole.HYPERLINK;
    }
  } 

  public AccessibleContext getAccessibleContext() 
  {
    if (accessibleContext == null) 
    {
      accessibleContext = new AccessibleQuickHelpButton();
    }
    return accessibleContext;
  }

}
