/*
 * Builds the about-box text by filling the localized MB_ABOUT_TEXT pattern with the version and
 * build time, then shows it in a MessageBoxWithTraceHook owned by the frame given to the
 * constructor.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api04.sam.VersionStamp;
import zaltevo.v0912api04.shared.MessageBoxWithTraceHook;

import java.text.MessageFormat;

import javax.swing.JFrame;

/**
 * Class that responds to the menu events.
 */
public class HelpMenuHandler extends AbstractActionMenuHandler
{
    /**
     * Same text as the name of the showAboutBox method below; keep the two in step if either is
     * renamed.
     */
    public static final String ABOUT = "showAboutBox";
    
    private JFrame m_Parent = null;
    
    public HelpMenuHandler( JFrame parent )
    {
        m_Parent = parent;
    }
      
    /**
     * Show the about box.
     */
    public void showAboutBox()
    {
        // Argument {0} of the resource pattern receives the version and {1} the build time.
        String messageStr = 
            MessageFormat.format( Resource.getString( "MB_ABOUT_TEXT" ), 
            new Object[] { VersionStamp.getVersion(), VersionStamp.getBuildTime() } ); 
        
        MessageBoxWithTraceHook aboutBox =
        	new MessageBoxWithTraceHook( m_Parent,
                               Resource.getString("MB_ABOUT_TITLE"),
                               messageStr,
                               Resource.getIcon( this.getClass(), "ICON_ABOUT_BOX" ),
                               Resource.getIcon( this.getClass(), "ICON_LOGO_ABOUT" ),
                               4,
                               10 );
	        aboutBox.setVisible(true);
     }
}
