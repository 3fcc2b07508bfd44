/*
 * Builds a confirmation dialog with an icon, a growing stack of message components, a confirmation
 * panel and a centred row of OK, Cancel and optional Help buttons, and records whether OK or
 * Cancel closed it. Both constructors call constructDialog once to lay out the content pane;
 * addMessage and addMessageComponent can append further messages later through a chain of nested
 * BorderLayout panels. setVisible packs and centres the dialog on its parent each time it goes
 * from hidden to shown, and callers read wasConfirmed once it has closed.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ConfirmationDialog extends ParentModalDialog
{
	public static final int TOP_MARGIN = 15;
	public static final int HORIZONTAL_MARGIN = 20;
	public static final int VERTICAL_SPACING = 15;
	public static final int HORIZONTAL_SPACING = 15;

	/**
	 * True only after OK was pressed; Cancel sets it false, and wasConfirmed returns it.
	 */
	private boolean m_OKButtonWasSelected;
	private JButton m_OKButton;
	private YesConfirmationPanel m_ConfirmationTextPanel;
	/**
	 * Empty panel at the tail of the message chain; each addMessageComponent fills its NORTH slot
	 * and moves this field to a fresh panel in its SOUTH slot.
	 */
	private JPanel m_MessagePanelChain = null;
	private JPanel m_TopPanel;


	public ConfirmationDialog( Window parentWindow, String title, String message, Icon icon )
	{
		super( parentWindow );
		constructDialog( parentWindow, title, message, icon, null, null );
	}

	public ConfirmationDialog( Window parentWindow, String title, String message, Icon icon, String helpLabel, HelpBroker helpBroker )
	{
		super( parentWindow );
		constructDialog( parentWindow, title, message, icon, helpLabel, helpBroker  );
	}

	/**
	 * The top panel holds the icon on the west and the message chain in the centre, between a top
	 * margin and a spacing strut. The bottom panel stacks the confirmation panel above the button
	 * row. A null message adds no text, and a null helpLabel adds no Help button.
	 */
	void constructDialog( Window parentWindow, String title, String message, Icon icon, String helpLabel,  HelpBroker helpBroker )
	{
		this.setTitle( title );
		
		Container contentPane = getContentPane();
		contentPane.setLayout( new BorderLayout() );

		// Put the stuff in at the top.
		JPanel topPanel = new JPanel();
		topPanel.setLayout( new BorderLayout() );
		topPanel.add( Box.createVerticalStrut( TOP_MARGIN ), BorderLayout.NORTH );

		WorkaroundJLabel imageLabel = new WorkaroundJLabel();
		imageLabel.setText( "" );
		imageLabel.setIcon( icon );
		imageLabel.setBorder( BorderFactory.createEmptyBorder( 0, HORIZONTAL_MARGIN, 0, 0 ) );

		topPanel.add( imageLabel, BorderLayout.WEST );

		m_MessagePanelChain = new JPanel();
		m_MessagePanelChain.setLayout( new BorderLayout() );
		topPanel.add( m_MessagePanelChain, BorderLayout.CENTER );

		topPanel.add( Box.createVerticalStrut( VERTICAL_SPACING ), BorderLayout.SOUTH );

		contentPane.add( topPanel, BorderLayout.NORTH );

		/* Add the message */
		if( message != null )
		{
			addMessage( message ); 
		}

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.X_AXIS ) );
		buttonPanel.add( Box.createHorizontalGlue() );

		m_OKButton = new JButton( SamResource.getGlobalString( "OK" ) );
		// OK starts disabled; the button is handed to the confirmation panel created below, and
		// nothing else here enables it.
		m_OKButton.setEnabled( false );
		m_OKButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed( ActionEvent evt )
				{
					okButtonSelected();
				}
			} );

		buttonPanel.add( m_OKButton );

		JButton cancelButton = new JButton( SamResource.getGlobalString( "CANCEL" ) );
		cancelButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed( ActionEvent evt )
				{
					cancelButtonSelected();
				}
			} );

		buttonPanel.add( Box.createHorizontalStrut( HORIZONTAL_SPACING ) );
		buttonPanel.add( cancelButton );


		// Add the help button ...
		if( helpLabel != null )
		{
			JButton helpButton = new JButton( SamResource.getGlobalString( "HELP" ) );
			helpButton.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ) );
			buttonPanel.add( Box.createHorizontalStrut( HORIZONTAL_SPACING ) );
			buttonPanel.add( helpButton );

			// ... And enable its contextual help.
			if( helpBroker != null )
			{
				// The help key on the root pane and help on the button are only wired when a
				// broker is given, while the help ID below is set on the button either way.
				helpBroker.enableHelpKey( getRootPane(), helpLabel, null );
				helpBroker.enableHelpOnButton( helpButton, helpLabel, null );
			}

			CSH.setHelpIDString( helpButton, helpLabel );
		}

		// Glue at both ends of the row keeps the buttons centred however wide the dialog is.
		buttonPanel.add( Box.createHorizontalGlue() );

		
		m_ConfirmationTextPanel = new YesConfirmationPanel( m_OKButton );
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout( new BoxLayout( bottomPanel, BoxLayout.Y_AXIS ) );

		bottomPanel.add( m_ConfirmationTextPanel );
		bottomPanel.add( Box.createVerticalStrut( VERTICAL_SPACING ) );
		bottomPanel.add( buttonPanel );
		bottomPanel.add(  Box.createVerticalStrut( VERTICAL_SPACING ) );
		contentPane.add( bottomPanel, BorderLayout.SOUTH );

		// The confirmation panel, not OK or Cancel, gets focus when the dialog opens.
		setInitialFocusTo( m_ConfirmationTextPanel );
	}


	public void addMessage( String messageString )
	{
		// The text area uses the content pane's background, is 35 columns wide, and has a left
		// inset equal to the button spacing and a right inset equal to the icon margin.
		TextAreaNoFocus textArea = new TextAreaNoFocus( getContentPane().getBackground(), messageString );
		textArea.setColumns( 35 );
		textArea.setMargin( new Insets( 0, HORIZONTAL_SPACING, 0, HORIZONTAL_MARGIN ) );
		addMessageComponent( textArea );
	}


	/**
	 * Adds a component below the previous messages and chains a new
	 * panel underneath it for the next one.
	 */
	public void addMessageComponent( Component cp )
	{
		m_MessagePanelChain.add( cp, BorderLayout.NORTH );
		JPanel np = new JPanel();
		np.setLayout( new BorderLayout() );
		m_MessagePanelChain.add( np, BorderLayout.SOUTH );
		// Advancing the field keeps later messages below earlier ones; for example, two calls give
		// chain → [msg1 / [msg2 / empty]].
		m_MessagePanelChain = np;
	}


	public void setVisible( boolean b )
	{
		// Runs only on the hidden-to-shown transition, so calling show again on a visible dialog
		// does not resize or move it.
		if ( b && !isVisible() )
		{
			pack();
			setSize( getPreferredSize() );

			setLocationRelativeTo( getParent() );
		}

		super.setVisible( b );
	}


	public boolean wasConfirmed()
	{
		return m_OKButtonWasSelected;
	}


	protected void closeWindow()
	{
		// A focus-lost event for the confirmation panel is sent through the dialog before either
		// close branch runs.
		dispatchEvent( new FocusEvent( m_ConfirmationTextPanel, FocusEvent.FOCUS_LOST ) );

		// Hide the window directly if OK was selected.
		if( m_OKButtonWasSelected )
		{
			setVisible( false );
			super.closeWindow();
		}
		else
			super.closeWindow();
	}


	/**
	 * The flag is set before hiding, so closeWindow sees it and wasConfirmed later returns true.
	 */
	private void okButtonSelected()
	{
		m_OKButtonWasSelected = true;
		setVisible( false );
		closeWindow();
	}


	private void cancelButtonSelected()
	{
		m_OKButtonWasSelected = false;
		setVisible( false );
		closeWindow();
	}


	/**
	 * Key handler that turns Escape into a WINDOW_CLOSING event on the dialog, routing it through
	 * the dialog's normal window-close handling; other keys are ignored.
	 */
	private static class EnterKeyListener extends KeyAdapter
	{
		private final ConfirmationDialog dialog;


		private EnterKeyListener( ConfirmationDialog dialog )
		{
			this.dialog = dialog;
		}


		public void keyPressed( KeyEvent event )
		{
			switch ( event.getKeyCode() )
			{
				case KeyEvent.VK_ESCAPE :
					dialog.dispatchEvent( new WindowEvent( dialog, WindowEvent.WINDOW_CLOSING ) );
					break;

				default :
					break;
			}
		}
	}
}
