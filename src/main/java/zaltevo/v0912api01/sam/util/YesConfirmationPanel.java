/*
 * Builds a centered panel with a localized prompt label above a short text field, and keeps a
 * caller-supplied button enabled only while the field's trimmed text matches the localized
 * confirmation word, ignoring case. The constructor stores the button before building the panel,
 * because the first prompt is formatted with the button's label. A caret listener re-checks the
 * text after every caret change, and pressing Enter in the field clicks the button. Callers can
 * clear the field, move focus to it, or replace the prompt text.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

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

/**
 * This class creates a panel that asks for a confirmation by using the word
 * "YES", translated accordingly for the local locale.
 */
public class YesConfirmationPanel extends JPanel
{
	JTextField m_ConfirmationTextField = null;
	JButton m_ButtonToEnable = null;
	JLabel m_ContinueMessage = null;
	
	public YesConfirmationPanel(JButton buttonToEnable)
	{
		super();
		m_ButtonToEnable = buttonToEnable;
		buildPanel();
	}

	public void requestFocusOnTextField()
	{
		m_ConfirmationTextField.requestFocus();
	}
	
	/**
	 * Overrides the panel's own focus request, so focusing the panel puts the caret in the
	 * confirmation field instead.
	 */
	public void requestFocus()
	{
		m_ConfirmationTextField.requestFocus();
	}

	public void clearConfirmationText()
	{
		m_ConfirmationTextField.setText("");
	}
	
	/**
	 * Formats the generic confirmation message again with the new label as its first argument;
	 * revalidate lets the layout resize for a longer or shorter message.
	 */
	public void updateButtonLabelInConfirmationText(String buttonLabel)
	{
		Object args[] = { buttonLabel };
		m_ContinueMessage.setText(MessageFormat.format(SamResource.getGlobalString("CD_GENERIC_CONFIRM_MSG"), args));
		revalidate();
	}

	public void setContinueMessage(String continueLabel)
	{
		m_ContinueMessage.setText(continueLabel);
	}
	
	private void buildPanel()
	{
		JPanel panel = this;
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		Object args[] = { m_ButtonToEnable.getText() };

		// The column count equals the length of the match word, so the field is just wide enough
		// for it; capping the maximum size at the preferred size keeps the vertical box from
		// stretching it.
		m_ConfirmationTextField = new JTextField(SamResource.getString("CD_GENERIC_CONFIRM_MATCH_STRING").length());
		m_ConfirmationTextField.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
		m_ConfirmationTextField.setMaximumSize(m_ConfirmationTextField.getPreferredSize());
		m_ConfirmationTextField.setMargin(new Insets(0,1,0,0));
		m_ConfirmationTextField.addKeyListener(new EnterKeyListener(this));
		m_ConfirmationTextField.addCaretListener(
			new CaretListener() {
				public void caretUpdate(CaretEvent e) { confirmationTextFieldCaretUpdate(e); } } );

		//
		// The following adds standard label/field interaction
		//
		m_ContinueMessage = new WorkaroundJLabel(MessageFormat.format(SamResource.getGlobalString("CD_GENERIC_CONFIRM_MSG"),args));
		m_ContinueMessage.setFont((Font)UIManager.get("Label.font"));
		m_ContinueMessage.setDisplayedMnemonic(SamResource.getGlobalChar("CD_GENERIC_CONFIRM_ACCEL_KEY"));
		m_ContinueMessage.setLabelFor(m_ConfirmationTextField);

		//
		// The following makes the confirmation textfield center under its label
		//
		Container thisPanel = Box.createVerticalBox();
		Container msgPanel = Box.createHorizontalBox();
		msgPanel.add(Box.createHorizontalGlue());
		msgPanel.add(m_ContinueMessage);
		msgPanel.add(Box.createHorizontalGlue());
		thisPanel.add(msgPanel);
		thisPanel.add(Box.createVerticalStrut(8));
		thisPanel.add(m_ConfirmationTextField);
		add(thisPanel);
	}

	private void confirmationTextFieldCaretUpdate(CaretEvent e) 
	{
		// Trimming lets surrounding spaces pass, so if the match word were yes, then " yes " would
		// enable the button just as "YES" does.
		boolean textReadyForConfirmation = m_ConfirmationTextField.getText().trim()
				.equalsIgnoreCase(SamResource.getString("CD_GENERIC_CONFIRM_MATCH_STRING"));
		m_ButtonToEnable.setEnabled(textReadyForConfirmation);
	}
		
	//-- Inner Classes

	private static class EnterKeyListener extends KeyAdapter
	{
		private final YesConfirmationPanel owner;
		private EnterKeyListener(YesConfirmationPanel owner)
		{
			this.owner = owner;
		}

		public void keyPressed(KeyEvent e) 
		{
			// The char '\n' has the value 10, the same as KeyEvent.VK_ENTER, so this fires on the
			// Enter key.
			if((int)'\n' == e.getKeyCode())
				owner.m_ButtonToEnable.doClick();
		}
	}
}
