/*
 * Handles Help menu actions. showAboutBox fills the MB_ABOUT_TEXT pattern with the version and
 * build time, then shows the result in a message box owned by the frame given at construction.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api02.sam.VersionStamp;
import zaltevo.v0912api02.shared.MessageBoxWithTraceHook;

import java.text.MessageFormat;

import javax.swing.JFrame;

/**
 * Event Listener for Help Menu items
 */
public class HelpMenuHandler extends AbstractActionMenuHandler
{
  /**
   * Action name passed by HelpMenu for the About item; it matches the method name showAboutBox.
   */
  public static final String ABOUT = "showAboutBox";

  private JFrame m_Parent;

  public HelpMenuHandler(JFrame parent)
  {
    m_Parent = parent;
  }

  /**
   * Show the About box with the title, version, and build time
   */
  public void showAboutBox()
  {
    // Following MessageFormat indexing, {0} in the pattern receives the version and {1} receives
    // the build time.
    Object [] args = new Object[2];
    args[0] = VersionStamp.getVersion();
    args[1] = VersionStamp.getBuildTime();
    String aboutText = MessageFormat.format(Resource.getString("MB_ABOUT_TEXT"), args);

    MessageBoxWithTraceHook m = new MessageBoxWithTraceHook(m_Parent, 
                             Resource.getString("MB_ABOUT_TITLE"), 
                             aboutText, 
                             Resource.getIcon(getClass(), "ICON_ABOUT_BOX"),
                             Resource.getIcon(getClass(), "ICON_LOGO_ABOUT"),
                             4, 10);
    m.setVisible(true);
  }
}
