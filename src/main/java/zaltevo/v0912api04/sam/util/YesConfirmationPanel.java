/*
 * Makes the user type a confirmation word, set in resources, before a supplied button is enabled.
 * A label asks for the word and names the button; each caret update in the text field compares the
 * entry with that word and enables or disables the button. Pressing Enter in the field calls
 * doClick on the button. The button must be passed to the constructor, because building the panel
 * reads its text for the prompt.
 */
package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

//-----------------------------------------------------------------------------
public class YesConfirmationPanel extends JPanel {

	/**
	 * Sized in columns to the length of the match word, and read again on each caret update.
	 */
	JTextField  m_ConfirmationTextField   = null;
	/**
	 * Must be non-null when the panel is built: its text fills the prompt, and the match check
	 * drives its enabled state.
	 */
	JButton     m_ButtonToEnable          = null;
	JLabel      m_ContinueMessage         = null;

	//-----------------------------------------------------------------------------
	public YesConfirmationPanel(JButton button) {
		m_ButtonToEnable = button;
		buildPanel();
	}

	//-----------------------------------------------------------------------------
	public void requestFocusOnTextField() {
		m_ConfirmationTextField.requestFocus();
	}

	//-----------------------------------------------------------------------------
	public void requestFocus() {
		// Overridden so that focusing the panel puts focus in the text field where the word is
		// typed.
		m_ConfirmationTextField.requestFocus();
	}

	public void clearConfirmationText() {
		m_ConfirmationTextField.setText( "" );
	}

	public void updateButtonLabelInConfirmationText( String buttonLabel ) {
		Object[] params = { buttonLabel };
		// Reformats the same prompt pattern with the new label as argument {0}; revalidate lets
		// the layout adjust to the new text width.
		m_ContinueMessage.setText( MessageFormat.format( SamResource.getGlobalString( "CD_GENERIC_CONFIRM_MSG" ), params ) );
		revalidate();
	}

	public void setContinueMessage( String continueMessage ) {
		m_ContinueMessage.setText( continueMessage );
	}

	//-------------------------------------------------------------------------------
	private void buildPanel() {
		Object params[] = new Object[1];

		setLayout( new FlowLayout() );

		// Argument {0} of the prompt is the button's current text, so a button labelled Delete
		// gives a prompt that names Delete.
		params[0] = m_ButtonToEnable.getText();

		m_ConfirmationTextField = new JTextField( SamResource.getString("CD_GENERIC_CONFIRM_MATCH_STRING").length() );
		m_ConfirmationTextField.setCursor( Cursor.getPredefinedCursor( Cursor.TEXT_CURSOR ) );
		// Capping the maximum at the preferred size keeps the vertical Box from stretching the
		// field to the panel's width.
		m_ConfirmationTextField.setMaximumSize( m_ConfirmationTextField.getPreferredSize() );
		m_ConfirmationTextField.setMargin( new Insets( 0, 1, 0, 0 ) );

		// pressing Enter clicks the button
		m_ConfirmationTextField.addKeyListener( new EnterKeyListener( this ) );

		// The check runs on caret events, and typing or backspacing moves the caret, so the button
		// follows the text as it is edited.
		m_ConfirmationTextField.addCaretListener( new javax.swing.event.CaretListener() {
				public void caretUpdate( CaretEvent e ) {
					confirmationTextFieldCaretUpdate( e );
				}
			}
			);

		m_ContinueMessage = new WorkaroundJLabel( MessageFormat.format( 
			SamResource.getGlobalString( "CD_GENERIC_CONFIRM_MSG" ), params ) );

		m_ContinueMessage.setFont((Font)UIManager.get("Label.font")); // use the default label font
		m_ContinueMessage.setDisplayedMnemonic( SamResource.getGlobalChar("CD_GENERIC_CONFIRM_ACCEL_KEY") );
		// Binding the label to the field lets the mnemonic from resources move focus into the
		// field.
		m_ContinueMessage.setLabelFor(m_ConfirmationTextField);

		Container verticalBox = Box.createVerticalBox();
		Container horizontalBox = Box.createHorizontalBox();

		// Glue on both sides centres the prompt above the text field.
		horizontalBox.add( Box.createHorizontalGlue() );
		horizontalBox.add( m_ContinueMessage );
		horizontalBox.add( Box.createHorizontalGlue() );
		verticalBox.add( horizontalBox );
		verticalBox.add( Box.createVerticalStrut(8) );
		verticalBox.add( m_ConfirmationTextField );

		add(verticalBox);

	}

	//-----------------------------------------------------------------------------
	private void confirmationTextFieldCaretUpdate( CaretEvent evt ) {

		boolean needsEnabling = false;

		// Surrounding spaces and letter case are ignored: if the match word were abc, an entry of
		// " ABC " would enable the button.
		needsEnabling = m_ConfirmationTextField.getText().trim().equalsIgnoreCase( 
							SamResource.getString("CD_GENERIC_CONFIRM_MATCH_STRING") );

		// The state is set on every update, so an edit that breaks the match disables the button
		// again.
		m_ButtonToEnable.setEnabled( needsEnabling );

	}


	//--------------------------------------------------------------------------
	private static class EnterKeyListener extends KeyAdapter {
		/**
		 * Holds the panel so the listener can reach its button.
		 */
		private final YesConfirmationPanel owner;
		private EnterKeyListener (YesConfirmationPanel owner) {
			super();
			this.owner = owner;
		}
		public void keyPressed (KeyEvent e) {
			// Only Enter triggers the click; other keys just edit the text.
			if (KeyEvent.VK_ENTER == e.getKeyCode()) {
				owner.m_ButtonToEnable.doClick();
			}
		}
	}

	//--------------------------------------------------------------------------
}
