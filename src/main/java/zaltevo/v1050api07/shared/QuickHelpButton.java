/*
 * Builds a link-styled help button: blue, left-aligned text inside a localized format string, no
 * filled background, a hand cursor, and a help broker that shows the given help ID when pressed.
 * The constructor picks the border by platform, using usingXPClassic to tell the classic Windows
 * theme from the XP style.
 */
package zaltevo.v1050api07.shared;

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
	public QuickHelpButton(String visibleText, String helpID, HelpBroker helpBroker)
	{
        this.m_VisibleText = visibleText;
        setText(MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"),
                                     new Object[] {m_VisibleText}));
        setHorizontalAlignment(SwingConstants.LEFT);
        setForeground(Color.blue);
        setContentAreaFilled(false);

        String osName = System.getProperty("os.name");
        // Classic means Windows but not XP, or XP with its visual style off. For example, os.name
        // "Windows 2000" is classic, while "Windows XP" depends on usingXPClassic.
        boolean isWindowsClassic =
            (osName.indexOf("Windows") != -1) &&
            ((osName.indexOf("XP") == -1) ||
             usingXPClassic());
        if (isWindowsClassic)
        {
            // Plain padding, no focus highlight
            setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        }
        else
        {
            // Draw a focus rectangle around button without causing bounds change
            setBorder(BorderFactory.createCompoundBorder(
                        new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"), null),
                              BorderFactory.createEmptyBorder(4, 4, 4, 4)));
        }
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		setMargin(new Insets(0, 0, 0, 0));
        // Registers this button with the broker so that pressing it displays helpID.
        helpBroker.enableHelpOnButton(this, helpID, null);
        // Runs last, after text, border and margin are set, so the minimum size matches the final
        // preferred size.
        setMinimumSize(getPreferredSize());
    }

    /**
     * Returns the static text visible on the button.
     */
    public String getVisibleText()
    {
        return m_VisibleText;
    }

    /**
     * @return whether we're currently using classic mode under XP.
     */
    private boolean usingXPClassic()
    {
        LookAndFeel laf = UIManager.getLookAndFeel();
        if (!(laf instanceof WindowsLookAndFeel)
            ||
            laf.getClass().getName().endsWith("WindowsClassicLookAndFeel"))
        {
            // We're not using windows at all, or
            // we're using the actual classic windows look&feel
            return false;
        }
        else
        {
            // The mere presence of the swing.noxp system property counts as classic mode.
            if (System.getProperty("swing.noxp") != null)
                return true;
            else
            {
                Boolean isActive = (Boolean)
                    Toolkit.getDefaultToolkit().
                    getDesktopProperty("win.xpstyle.themeActive");
                // A missing desktop property gives false; only an explicit non-true theme flag
                // means the XP theme is off.
                return isActive != null && !Boolean.TRUE.equals(isActive);
            }
        }
    }

    private String m_VisibleText;
}
