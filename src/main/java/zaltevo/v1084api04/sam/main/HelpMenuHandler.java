/*
 * Shows the About dialog: the version and build time are put into a localized template with
 * MessageFormat and shown, with two icons, in a message box whose parent is the frame given at
 * construction.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v1084api04.shared.MessageBoxWithTraceHook;
import zaltevo.v1084api04.shared.VersionStamp;

import java.text.MessageFormat;

import javax.swing.JFrame;

public class HelpMenuHandler extends AbstractActionMenuHandler {
	/**
	 * The same string as the action key that HelpMenu registers for its About item.
	 */
	public static final String	ABOUT = "showAboutBox";
	
	private JFrame	m_Parent;

	public HelpMenuHandler( JFrame parent ) {
		m_Parent = parent;
	}

	public void showAboutBox() {
		// fill in the version and build times
		Object []  messageArgs = new Object [2];
		messageArgs[0] = VersionStamp.getVersion();
		messageArgs[1] = VersionStamp.getBuildTime();
		
		// The version fills placeholder {0} and the build time fills {1}; a template that lacks
		// either placeholder simply leaves that value out.
		String message = MessageFormat.format(Resource.getString( "MB_ABOUT_TEXT"), messageArgs );

		MessageBoxWithTraceHook mb = new MessageBoxWithTraceHook( m_Parent
													, Resource.getString( "MB_ABOUT_TITLE" )
													, message
													, Resource.getIcon( getClass(), "ICON_ABOUT_BOX" )
													, Resource.getIcon( getClass(), "ICON_LOGO_ABOUT" )
													, 4
													, 10
													);
		mb.setVisible(true);
	}

}
