package zaltevo.v0970api01.sam.configuration.interfaces;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * A focus listener that selects the whole text of a text field
 * when the field receives the focus.
 */
class ChangeNetworkConfigDialogClosure4// FocusAdapter
extends FocusAdapter
{
	private final ChangeNetworkConfigDialog m_Dialog;	// the enclosing dialog

	/**
	 * Selects the text of the field that gained the focus.
	 * @param focusevent -- the focus event
	 */
	public void focusGained(FocusEvent focusevent)
	{
		// select the text previously set in the field when it receives the focus
			JTextField currentField = (JTextField)focusevent.getSource();

		currentField.selectAll();
	}

	ChangeNetworkConfigDialogClosure4(ChangeNetworkConfigDialog changenetworkconfigdialog)
	{
		super();
		m_Dialog = changenetworkconfigdialog;
	}
}
