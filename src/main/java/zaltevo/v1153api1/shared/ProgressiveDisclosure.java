/*
 * Shows a toggle button with an arrow icon above a component, and shows or hides that component as
 * the button is toggled, swapping the button's text and mnemonic to match. The constructor builds
 * a GroupLayout and starts with the component hidden; each click runs togglePerformed, which
 * updates the button, sets visibility and then resizes the enclosing window, if there is one,
 * through resizeWindow.
 */
package zaltevo.v1153api1.shared;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Implements a toggle-button that will show/hide the associated component on toggle.
 */

public class ProgressiveDisclosure extends JPanel
{
	private final JToggleButton m_ToggleButton;
	private final Component m_AssociatedComponent;
	private final String m_SelectedText;
	private final String m_UnselectedText;
	private final char m_SelectedMnemonic;
	private final char m_UnselectedMnemonic;

	/**
	 * Constructor.
	 *
	 * @param unselectedText the text used when the toggle-button is UNselected
	 * @param unselectedMnemonic the mnemonic used when the toggle-button is UNselected
	 * @param selectedText the text used when the toggle-button is selected
	 * @param selectedMnemonic the mnemonic used when the toggle-button is selected
	 * @param associatedComponent the component that is shown/hidden
	 */
	public ProgressiveDisclosure(String unselectedText, char unselectedMnemonic,
			String selectedText, char selectedMnemonic, Component associatedComponent)
	{
        m_ToggleButton = new JToggleButton(unselectedText, Resource.getIcon("ICON_RIGHT_ARROW"));
        m_ToggleButton.setSelectedIcon(Resource.getIcon("ICON_DOWN_ARROW"));
        m_ToggleButton.setMnemonic(unselectedMnemonic);
        m_ToggleButton.setContentAreaFilled(false);
        m_ToggleButton.setHorizontalAlignment(SwingConstants.LEFT);
        m_ToggleButton.setMargin(new Insets(3, 3, 3, 3));

        m_AssociatedComponent = associatedComponent;

     	m_SelectedText = selectedText;
     	m_SelectedMnemonic = selectedMnemonic;
     	m_UnselectedText = unselectedText;
     	m_UnselectedMnemonic = unselectedMnemonic;

     	// Hidden at the start to match the unselected button, since togglePerformed only runs on a
     	// click.
     	m_AssociatedComponent.setVisible(false);

     	setOpaque(false);

     	GroupLayout layout = new GroupLayout(this);
     	setLayout(layout);

     	// Indents the component so its left edge lines up with the button text; for example, a 16
     	// px icon, a 4 px gap and a 3 px left border give 23 px. getIcon must return an icon here,
     	// or this call throws NullPointerException.
     	int associatedOffset = m_ToggleButton.getIcon().getIconWidth() + m_ToggleButton.getIconTextGap();

     	Border border = m_ToggleButton.getBorder();
     	if (border != null)
     		associatedOffset += border.getBorderInsets(m_ToggleButton).left;

     	// The button spans the full width, while the component sits in a sequential group after
     	// the computed gap.
     	layout.setHorizontalGroup(layout.createParallelGroup()
     			.addComponent(m_ToggleButton)
     			.addGroup(layout.createSequentialGroup()
     					.addGap(associatedOffset)
     					.addComponent(m_AssociatedComponent)));
     	layout.setVerticalGroup(layout.createSequentialGroup()
     			.addComponent(m_ToggleButton)
     			.addComponent(m_AssociatedComponent));

        // Each click, by mouse or mnemonic, fires this listener after the selected state has
        // changed.
        m_ToggleButton.addActionListener(new ActionListener() {
        	@Override
			public void actionPerformed(ActionEvent e) {
        		togglePerformed();
        	}
		});
	}

	private void togglePerformed()
	{
		final boolean selected = m_ToggleButton.isSelected();

		if (selected) {
			m_ToggleButton.setText(m_SelectedText);
			m_ToggleButton.setMnemonic(m_SelectedMnemonic);
		}
		else {
			m_ToggleButton.setText(m_UnselectedText);
			m_ToggleButton.setMnemonic(m_UnselectedMnemonic);
		}

		m_AssociatedComponent.setVisible(selected);

		// Null when the panel is not yet inside a window, in which case only the button and
		// visibility change.
		final Window parentWindow = SwingUtilities.getWindowAncestor(this);

		if (parentWindow != null)
			resizeWindow(parentWindow);
	}

	private void resizeWindow(Window parentWindow)
	{
		// Copied so the value stays fixed while the window is resized.
		final Dimension currentSize = new Dimension(parentWindow.getSize());
		final Dimension preferredSize = parentWindow.getPreferredSize();

		// Width never shrinks, so a collapse does not narrow a window the user widened.
		final int newWidth = Math.max(currentSize.width, preferredSize.width);

		int newHeight;

		// Expanding grows the height to at least the preferred size; collapsing snaps it back to
		// the preferred height so the hidden component's space is given back. For example, current
		// 400 and preferred 450 after expanding give 450, and current 400 with preferred 300 after
		// collapsing give 300.
		if (m_ToggleButton.isSelected())
			newHeight = Math.max(currentSize.height, preferredSize.height);
		else
			newHeight = preferredSize.height;

		parentWindow.setSize(newWidth, newHeight);

		// Lays out the resized window again so the shown or hidden component takes effect.
		parentWindow.validate();
	}
}
