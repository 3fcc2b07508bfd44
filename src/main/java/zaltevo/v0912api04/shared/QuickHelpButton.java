/*
 * Builds a button styled like a link, with blue left-aligned text formatted from the anchor ID, a
 * hand cursor and no margin. The help broker shows help for helpID when the button is pressed.
 */
package zaltevo.v0912api04.shared;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class QuickHelpButton extends JButton
{
  public QuickHelpButton(String anchorID, String helpID, HelpBroker hb)
  {
    super();

    String buttonString = MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), new Object[] { anchorID });
    setText(buttonString);
    setHorizontalAlignment(SwingConstants.LEFT);
    setForeground(Color.blue);
    // On Windows a plain 4-pixel padding border is used; on other systems a focus-highlight border
    // in the look and feel's checkbox focus colour wraps that padding.
    if (System.getProperty("os.name").indexOf("Windows") != -1)
    {
      setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
    }
    else
    {
      Color focusColor = UIManager.getColor("CheckBox.focus");
      FocusHighlightBorder b = new FocusHighlightBorder(focusColor, null);
      setBorder(BorderFactory.createCompoundBorder(b, BorderFactory.createEmptyBorder(4,4,4,4)));
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    setMargin(new Insets(0,0,0,0));
    hb.enableHelpOnButton(this, helpID, null);
  }
}
