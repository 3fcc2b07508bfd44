/*
 * Handles Help menu actions. The About action shows a message box, owned by the given frame, with
 * the application version, build time and Java runtime version.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v1153api1.shared.MessageBoxWithTraceHook;
import zaltevo.v1153api1.shared.VersionStamp;

import java.text.MessageFormat;

import javax.swing.JFrame;

public class HelpMenuHandler extends AbstractActionMenuHandler
{
    // Handler method names
    public static final String ABOUT = "showAboutBox";
    
    private JFrame m_Parent;

    /**
     * Constructor.
     *
     * @param parent the parent frame
     */
    public HelpMenuHandler(JFrame parent)
    {
        m_Parent = parent;
    }
    
    public void showAboutBox()
    {
        // The arguments fill the text resource's placeholders by position: version, build time,
        // then the running Java version.
        String displayString = MessageFormat.format(Resource.getString("MB_ABOUT_TEXT"), VersionStamp.getVersion(), 
                VersionStamp.getBuildTime(), System.getProperty("java.version"));
        new MessageBoxWithTraceHook(m_Parent, Resource.getString("MB_ABOUT_TITLE"), displayString, 
                Resource.getIcon("ICON_ABOUT_BOX"), Resource.getIcon("ICON_LOGO_ABOUT"), 
                4, 10).setVisible(true);
    }
}
