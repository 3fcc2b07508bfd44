/*
 * Shows the application's about box. It reads the version and build time, puts them into a
 * localized message text, and opens a MessageBoxWithTraceHook over the parent frame with a title,
 * two icons and that text. The parent given to the constructor is used only as the owner of that
 * box.
 */
package zaltevo.v0960api00.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0960api00.sam.VersionStamp;
import zaltevo.v0960api00.shared.MessageBoxWithTraceHook;

import java.text.MessageFormat;

import javax.swing.JFrame;

public class HelpMenuHandler extends AbstractActionMenuHandler
{
    //==================================================
    // ACTION DEFINITIONS
    // Here we list all the actions that we can handle
    //==================================================
    public static final String ABOUT =  "showAboutBox"; 
    
    //==================================================
    // PRIVATE MEMBERS
    //==================================================
    private JFrame m_Parent;
    
    //==================================================
    // PUBLIC METHODS
    //==================================================
    
    /**
     * Constructor
     */
    public HelpMenuHandler ( JFrame parent )
    {
        // Save parent
        m_Parent = parent;
    }
    
    
    /**
     * Displays the about box.
     */
    public void showAboutBox()
    {
        // Two slots, matching the placeholders {0} and {1} that MessageFormat fills in the about
        // text.
        Object[]    args = new Object[2];
        
        args[0] =  VersionStamp.getVersion();
        args[1] =  VersionStamp.getBuildTime();
        
        // For example, a resource text of "Version {0}, built {1}" yields the version string
        // followed by the build time. If the text has no such placeholders, MessageFormat ignores
        // the extra arguments.
        String  msg = MessageFormat.format ( Resource.getString("MB_ABOUT_TEXT"), args );
        
        MessageBoxWithTraceHook msgbox = new MessageBoxWithTraceHook( m_Parent,
                                                            Resource.getString("MB_ABOUT_TITLE"), 
                                                            msg,
                                                            Resource.getIcon ( getClass(), "ICON_ABOUT_BOX" ),
                                                            Resource.getIcon ( getClass(), "ICON_LOGO_ABOUT" ), 
                                                            4, 
                                                            10 );
        
        msgbox.setVisible ( true );        
    }


}
