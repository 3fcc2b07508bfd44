/*
 * Builds the Help menu with Contents, Recovery Procedures and About items. About goes through the
 * redirector to the help action handler under the key "showAboutBox", while the other two are tied
 * to JavaHelp topics only when a HelpBroker was supplied.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;

import javax.help.HelpBroker;
import javax.swing.JMenuItem;

public class HelpMenu extends TopLevelMenu {
	
	private MenuHandlers				m_MenuHandlers;
	private HelpBroker					m_HelpBroker;
	private AbstractActionMenuHandler	m_HelpActionHandler;

	private JMenuItem					m_MenuItemContents;
	private JMenuItem					m_MenuItemRecoveryProcedures;

	public HelpMenu( ActionHandlerRedirector	redirector
				   , MenuHandlers				menuHandlers
				   , HelpBroker					hb
				   ) {
		super( redirector
			 , Resource.getString( "HELP_MENU" )
			 , Resource.getChar( "HELP_MENU_MNEMONIC" )
			 );

		m_MenuHandlers = menuHandlers;
		m_HelpBroker = hb;

		initMenus();
	}

	protected void createMenuItems() {
		// A plain item with no redirector handler; its only behavior is what enableHelpOnButton
		// attaches below.
		m_MenuItemContents = new JMenuItem( Resource.getString("HELP_CONTENT") );
		m_MenuItemContents.setMnemonic( Resource.getChar( "HELP_CONTENT_MNEMONIC") );
		add(m_MenuItemContents);
		
		addSeparator();
		
		m_MenuItemRecoveryProcedures = new JMenuItem( Resource.getString("HELP_RECOVERY_PROCEDURES") );
		m_MenuItemRecoveryProcedures.setMnemonic( Resource.getChar( "HELP_RECOVERY_PROCEDURES_MNEMONIC") );
		add(m_MenuItemRecoveryProcedures);
		
		addSeparator();
		
		addMenuItem( "HELP_ABOUT", "HELP_ABOUT_MNEMONIC", "showAboutBox", m_HelpActionHandler );

		// With a null broker, Contents and Recovery Procedures are still shown, but this class
		// attaches no action to them.
		if ( null != m_HelpBroker ) {
			// enableHelpOnButton opens the help viewer at the given topic ID when the item is
			// activated; the null argument selects the broker's default presentation.
			m_HelpBroker.enableHelpOnButton(m_MenuItemRecoveryProcedures, "rec_procedures_SAM", null);
			m_HelpBroker.enableHelpOnButton(m_MenuItemContents, "use_help_SAM", null);
		}
	}

	protected void initializeMenuHandlers() {
		m_HelpActionHandler = m_MenuHandlers.getActionHandler(HelpMenuHandler.class);
	}

	protected String getString( String labelKey ) {
		return Resource.getString( labelKey );
	}

	protected char getChar( String mnemonicKey ) {
		return Resource.getChar( mnemonicKey );
	}
	
}
