package zaltevo.v1015api00.shared;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Toolkit;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class QuickHelpButton extends JButton
{
 private String            m_VisibleText;

 /**Sole constructor - creates a button used to implement both a visible element and an area
  * which provides context-sensitive help.
  *
  * @param visibleText The visible text of the item on the GUI
  * @param helpId The id within the helpBroker of the HelpSet entry for the item
  * @param helpBroker The HelpBroker to enable help via (on the button)
  */
 public QuickHelpButton(String visibleText, String helpId,
                        HelpBroker helpBroker)
 {
  super();

  m_VisibleText = visibleText;
  setText(MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"),
                               new Object[] {visibleText}));
  setHorizontalAlignment(SwingConstants.LEFT);
  setForeground(Color.blue);
  setContentAreaFilled(false);
  String  osName = System.getProperty("os.name");

  // Windows (other than XP with a non-classic theme) gets a plain empty border
  if (osName.indexOf("Windows") == -1 || osName.indexOf("XP") != -1 && !usingXPClassic())
   {
    setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(
                                                  UIManager.getColor("CheckBox.focus"), null),
                                                 BorderFactory.createEmptyBorder(4, 4, 4, 4)));
   }
  else
   {
    setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
   }
  setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  setMargin(new Insets(0, 0, 0, 0)); // remove border margin
  helpBroker.enableHelpOnButton(this, helpId, null);

  setMinimumSize(getPreferredSize());
 }

 public String getVisibleText()
 {
  return m_VisibleText;
 }
 private boolean usingXPClassic()
 {
  LookAndFeel LAF = UIManager.getLookAndFeel();
  boolean isClassic = false;
  if(LAF instanceof WindowsLookAndFeel &&
      !LAF.getClass().getName().endsWith("WindowsClassicLookAndFeel"))
   {

    if(System.getProperty("swing.noxp") != null)
     {
      isClassic = true;
     }
    else
     {
      Boolean  xpStyle = (Boolean)Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle"+".themeActive");
      if(xpStyle != null && !Boolean.TRUE.equals(xpStyle))
       {
        isClassic = true;
       }
     }
   }
  return isClassic;
 }
}
