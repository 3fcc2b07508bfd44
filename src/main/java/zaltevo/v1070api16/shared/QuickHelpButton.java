package zaltevo.v1070api16.shared;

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

/**
 *  This class provides the button used in the QuickHelpJPanel.
 *
 */
public class QuickHelpButton extends JButton
{
    /**
     *  The text displayed within this button.
     */
    private String m_VisibleText;

    /**
     *  The default constructor.
     *
     *  @param buttonText The text displayed within this button.
     *  @param helpSetKey The key string in this help set identifying the selected help topic.
     *  @param broker The HelpBroker that provides the help.
     */
    public QuickHelpButton(String buttonText, String helpSetKey, HelpBroker broker)
    {
        Object[] ObjArray = new Object[1];
        m_VisibleText = buttonText;
        ObjArray[0] = buttonText;
        setText(MessageFormat.format(
                    SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), ObjArray));
        setHorizontalAlignment(SwingConstants.LEFT);
        setForeground(Color.blue);
        setContentAreaFilled(false);

        // Non-Windows systems and themed Windows XP get a focus highlight border
        String osName = System.getProperty("os.name");
        if((osName.indexOf("Windows") == -1) || (osName.indexOf("XP") != -1 && !usingXPClassic()))
            setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(UIManager.getColor("CheckBox.focus") ,null), BorderFactory.createEmptyBorder(4,4,4,4)));
        else
            setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setMargin(new Insets(0,0,0,0));
        broker.enableHelpOnButton(this, helpSetKey, null);

        // We don't want this button to be resized when the minimum size of the
        // window is computed.

        setMinimumSize(getPreferredSize());
    } // end default constructor


    /**
     *  This accessor is provided to allow the QuickHelpJPanel.getPreferredSize() method
     *  to determine the actual width of the button's visible text.
     *
     *  @return The text displayed within the button.
     */
    public String getVisibleText()
    {
        return m_VisibleText;
    }
    
    
    /**
     * Determine if Windows XP classic look and feel is being used.
     *
     * @return True if Windows XP Classic, false if not Windows XP or Windows XP Themed mode
     */
    private boolean usingXPClassic()
    {
        boolean classic = false;
        LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
        if (lookAndFeel instanceof WindowsLookAndFeel)
        {
            String lfName = lookAndFeel.getClass().getName();
            if (!lfName.endsWith("WindowsClassicLookAndFeel"))
            {
                if (System.getProperty("swing.noxp") != null)
                {
                    classic = true;
                }
                else
                {
                    Boolean themeActive = (Boolean) Toolkit.getDefaultToolkit().
                    getDesktopProperty("win.xpstyle.themeActive");
                    classic = (themeActive != null && (!themeActive.booleanValue()));
                }
            }
        }
        return classic;
    }

} // end class QuickHelpButton
