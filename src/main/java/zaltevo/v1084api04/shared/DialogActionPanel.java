/*
 * Lays out dialog buttons in a horizontal row between two glue components, so the buttons sit
 * centered with fixed gaps between them. Each added button is inserted just before the trailing
 * glue, and a strut goes before it when a button is already present.
 */
package zaltevo.v1084api04.shared;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class DialogActionPanel
		extends JPanel
{

	public static final int	BUTTON_SPACING	= 10;


	public DialogActionPanel()
	{
		super();
		setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );
		add( Box.createHorizontalGlue() );
		add( Box.createHorizontalGlue() );
	}


	public void addHelpButton( ParentModalDialog dialog,
							   HelpBroker broker,
							   String helpId )
	{
		JButton helpButton = new JButton();
		helpButton.setText( Resource.getString( "BUTTON_HELP" ) );
		helpButton.setMnemonic( Resource.getChar( "BUTTON_HELP_MNEMONIC" ) );
		broker.enableHelpOnButton( helpButton, helpId, null );
		broker.enableHelpKey( dialog.getRootPane(), helpId, null );
		// More than the two glues means a button already exists, so a gap goes before the new one.
		if ( getComponentCount() > 2 )
		{
			add( Box.createHorizontalStrut( BUTTON_SPACING ),
				 getComponentCount() - 1 );
		}
		add( helpButton, getComponentCount() - 1 );
	}


	public JButton addButton( AbstractAction action )
	{
		JButton button = new JButton( action );
		if ( getComponentCount() > 2 )
		{
			add( Box.createHorizontalStrut( BUTTON_SPACING),
				 getComponentCount() - 1 );
		}
		// Inserting before the last glue keeps that glue trailing and keeps buttons in the order
		// they were added.
		add( button, getComponentCount() - 1 );
		return button;
	}
}
