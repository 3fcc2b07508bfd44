package zaltevo.v0912api03.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api03.sam.VersionStamp;
import zaltevo.v0912api03.shared.MessageBoxWithTraceHook;

import java.text.MessageFormat;

import javax.swing.JFrame;

/**
 *
 * This class will handle the processing of actions taken from the 
 * help menu.
 *
 */
public class HelpMenuHandler extends AbstractActionMenuHandler
{

    // The following String objects are method names in 
    // this class.
    
    public static final String ABOUT = "showAboutBox";

    // The parent window for this handler
    private JFrame m_Parent;
    
    /**
     *
     * This is the constructor for the help menu handler.  
     *
     * @param   parent              Reference to the parent frame.
     */
    public HelpMenuHandler(JFrame parent)
    {
        m_Parent = parent;
    }
    
    /**
     * Shows the about box with the version and build time.
     */
    public void showAboutBox()
    {
        Object bindParms[];
        bindParms = new Object[] {VersionStamp.getVersion(),
                                  VersionStamp.getBuildTime()};
        String abtMsg = MessageFormat.format(Resource.getString("MB_ABOUT_TEXT"),
                                             bindParms);
        MessageBoxWithTraceHook mb =
            new MessageBoxWithTraceHook(m_Parent,
                            Resource.getString("MB_ABOUT_TITLE"),
                            abtMsg,
                            Resource.getIcon(this.getClass(), "ICON_ABOUT_BOX"),
                            Resource.getIcon(this.getClass(), "ICON_LOGO_ABOUT"), 
                            4,
                            10);
        mb.setVisible(true);
    }
    
}
