/*
 * Shows the About dialog, owned by the frame given at construction, with the program's version and
 * build time filled into a localised message.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api01.sam.VersionStamp;
import zaltevo.v0912api01.shared.MessageBoxWithTraceHook;

import java.text.MessageFormat;

import javax.swing.JFrame;

public class HelpMenuHandler extends AbstractActionMenuHandler {
    // member variables
    private JFrame m_Parent;


    public HelpMenuHandler(JFrame parent) {
        this.m_Parent = parent;
    }

    // actions
    // =======
    public static final String ABOUT = "showAboutBox";  // help|about
    /**
     * ABOUT above holds this method's exact name and is what HelpMenu passes to addMenuItem; keep
     * the two identical when renaming.
     */
    public void showAboutBox() {
        Object[] msgParms = {VersionStamp.getVersion(), VersionStamp.getBuildTime()};
        // MessageFormat puts the version into {0} and the build time into {1} of the MB_ABOUT_TEXT
        // pattern, following array order.
        String aboutMsg = MessageFormat.format(Resource.getString("MB_ABOUT_TEXT"), msgParms);

        new MessageBoxWithTraceHook(m_Parent,
                Resource.getString("MB_ABOUT_TITLE"),
                aboutMsg,
                Resource.getIcon(getClass(), "ICON_ABOUT_BOX"),
                Resource.getIcon(getClass(), "ICON_LOGO_ABOUT"),
                4, 10).setVisible(true);
    }
}
