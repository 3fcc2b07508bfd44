/*
 * A date picker whose own focus, key and mouse handling moves to its text editor. Its accessible
 * name comes from a hidden label that is renamed whenever a non-null date is set. Focus or a click
 * selects all the editor text, and Escape asks the parent window to close. When focus is lost,
 * text that none of the picker's formats can parse is retried as month/day/year and rewritten, or
 * an error dialog is shown, and then a commit action fires.
 */
package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Wrapper for JXDatePicker
 * 
 */
public class AccessibleJXDatePickerWrapper extends JXDatePicker implements
		Accessible, KeyListener, MouseListener, FocusListener {
	/**
	 * The picker itself is not focusable, so focus lands on the editor, where this object listens
	 * for focus, key and mouse events.
	 */
	public AccessibleJXDatePickerWrapper(String prefix, Window parent) {
		setFocusable(false);
		getEditor().setBackground(Color.WHITE);

		getEditor().addFocusListener(this);
		getEditor().addKeyListener(this);
		getEditor().addMouseListener(this);
		getEditor().setEditable(true);
		getEditor().setFocusable(true);

		this.m_Prefix = prefix;
		m_Parent = parent;

	}

	@Override
	public AccessibleContext getAccessibleContext() {
		// Accessibility is delegated to the private label, which is never added to a component
		// here; setDate updates its name.
		return m_Label.getAccessibleContext();
	}

	@Override
	public void setDate(Date date) {
		// A null date is ignored, so this method cannot clear the picker, and the accessible name
		// stays unchanged.
		if (date == null) {
			return;
		}
		super.setDate(date);
		// The name is always the prefix plus the resource suffix; the date itself is not part of
		// it.
		getAccessibleContext().setAccessibleName(m_Prefix + m_Suffix);
	}

	private JLabel m_Label = new javax.swing.JLabel();
	private String m_Prefix = null;
	private String m_Suffix = Resource.getString("DATE_PICKER_SUFFIX");
	private Window m_Parent = null;

	@Override
	public void keyPressed(final KeyEvent keyEvent) {
		// Only Escape acts: a WINDOW_CLOSING event is sent to the parent so its close handling
		// runs as if the user closed it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
					if (m_Parent != null) {
						m_Parent.dispatchEvent(new WindowEvent(m_Parent,
								WindowEvent.WINDOW_CLOSING));
					}
				}
			}

		});
	}

	@Override
	public void keyReleased(KeyEvent arg0) {
	}

	@Override
	public void keyTyped(KeyEvent keyEvent) {
	}

	@Override
	public void focusGained(FocusEvent focusEvent) {
		// Deferred so the selection is made after the current focus or click event is handled,
		// letting typing replace the whole text.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getEditor().selectAll();

			}

		});

	}

	@Override
	public void focusLost(FocusEvent focusEvent) {
		boolean isValidDate = false;

		// The first format that parses marks the text valid; in that case nothing else happens and
		// no commit is fired.
		for (DateFormat formater : getFormats()) {
			try {
				formater.parse(getEditor().getText());
				isValidDate = true;
				break;
			} catch (ParseException e1) {
			}
		}

		if (!isValidDate) {
			// Non-lenient, so 02/30/2024 is rejected instead of rolling over, while 03/05/2024
			// parses as March 5.
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
			formatter.setLenient(false);

			try {
				Date date = formatter.parse(getEditor().getText());

				// Each format overwrites the text in turn, so the editor ends with the text from
				// the last format.
				for (DateFormat formater : getFormats()) {
					getEditor().setText(formater.format(date));
				}

			} catch (ParseException e1) {
				MessagePanel panel = new MessagePanel(Resource
						.getString("INVALID_DATE_FORMAT_TITLE"), Resource
						.getString("INVALID_DATE_FORMAT"),
						4, DialogPanel.ButtonOption.OK);
				JDialog dialog = panel.createDialog(m_Parent, true);
				dialog.setVisible(true);
			}

			// Fired for both outcomes of the fallback parse, after the error dialog if one was
			// shown.
			fireActionPerformed("datePickerCommit");

		}

	}

	@Override
	public void mouseClicked(MouseEvent mouseEvent) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getEditor().selectAll();

			}

		});
	}

	@Override
	public void mouseEntered(MouseEvent mouseEvent) {
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
	}

	@Override
	public void mousePressed(MouseEvent arg0) {
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
	}
}
