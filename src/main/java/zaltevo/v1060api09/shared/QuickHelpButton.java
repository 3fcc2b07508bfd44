package zaltevo.v1060api09.shared;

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
 * A subclass of JButton that uses minimal graphic elements to give a nicer look
 * to a JButton that normally appears as a hyperlink, and is registered with a HelpBroker
 * 
 */
public class QuickHelpButton extends JButton
{
    private String m_VisibleText ;

    
    /**
     * @param visibleText the text visible to the user to click upon to open the help.
     * @param helpId the help id as specified in the help set.
     * @param broker the HelpBroker to register this button with
     */
    
    public QuickHelpButton( String visibleText, String helpId, HelpBroker broker )
    {
        super( MessageFormat.format( SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), new Object[] { visibleText } ) ) ;
        m_VisibleText = visibleText ;
        setHorizontalAlignment( SwingConstants.LEFT );
        setForeground( Color.blue ) ; 
        setContentAreaFilled( false ) ;
        String osName = System.getProperty("os.name");
        if( osName.indexOf("Windows") == -1 || (osName.indexOf("XP") != -1 && !usingXPClassic()) )
        {
            setBorder( BorderFactory.createCompoundBorder( 
                new FocusHighlightBorder( UIManager.getColor("CheckBox.focus"), null ), 
                BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) ) ) ;
        }
        else
            setBorder( BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) ) ;
        setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) ) ;
        setMargin( new Insets( 0, 0, 0, 0 ) ) ;
        broker.enableHelpOnButton( this, helpId, null ) ;
        setMinimumSize( getPreferredSize() ) ;
    }
    
    public String getVisibleText()
    {
        return m_VisibleText ;
    }
    
    // True when the Windows look and feel is active but the XP visual style is not.
    private boolean usingXPClassic()
    {
        boolean retValue = false;
        LookAndFeel localLookAndFeel = UIManager.getLookAndFeel();
        Boolean localBoolean = null;
        if(localLookAndFeel instanceof WindowsLookAndFeel)
            if(!localLookAndFeel.getClass().getName().endsWith("WindowsClassicLookAndFeel"))
                if(System.getProperty("swing.noxp") != null)
                {                    
                    retValue = true; 
                }
                else
                {
                    localBoolean = (Boolean)Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive");
                    if(localBoolean != null)
                        if(!Boolean.TRUE.equals(localBoolean))
                            retValue = true;
                        else
                            retValue = false;
                }
        return retValue;
    }
    
}
