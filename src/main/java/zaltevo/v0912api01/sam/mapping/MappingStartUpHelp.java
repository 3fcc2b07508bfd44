package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
* This class displays startup help for mapping
*/
public class MappingStartUpHelp extends JFrame
	implements ActionListener
{

	/**
	 * Creates a new MappingStartUpHelp object.
	 *
	 * @param icon The Icon to use in the frame
	 * @param title The title for the frame
	 * @param helpMessage The help message to display in the frame
	 */
	public MappingStartUpHelp(ImageIcon icon, String title, String helpMessage) {
		final int STANDARD_BORDER = 25;
		final int BUTTON_BORDER = 10;
		Insets margin = new Insets(STANDARD_BORDER, STANDARD_BORDER, BUTTON_BORDER / 2, STANDARD_BORDER);
		GridBagConstraints gridBagConstraints;
		GridBagLayout gridBag = new GridBagLayout();

		getContentPane().setLayout(new BorderLayout());
		setResizable(true);
		setVisible(false);

		setIconImage(icon.getImage());

		// Set the size of the frame
		setSize(400, 455);

		JPanel panel = new JPanel();
		panel.setLayout(gridBag);

		getContentPane().add(panel, BorderLayout.CENTER);

		// Add the help message
		Border outer = BorderFactory.createEmptyBorder(BUTTON_BORDER, BUTTON_BORDER, BUTTON_BORDER, BUTTON_BORDER);
		Border inner = BorderFactory.createEtchedBorder();
		JComponent helpArea = new TextAreaNoFocus(helpMessage);
		helpArea.setPreferredSize(new Dimension(350, 410));
		helpArea.setBorder(BorderFactory.createCompoundBorder(inner, outer));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.insets = margin;
		gridBag.setConstraints(helpArea, gridBagConstraints);
		panel.add(helpArea);

		// Add the "Do not show me again"
		Container hLayout = Box.createHorizontalBox();
		m_DoNotDisplayAgainCheckBox = new JCheckBox(Resource.getString("MAPPING_STARTUP_HELP_CHECKBOX"));
		m_DoNotDisplayAgainCheckBox.setMnemonic(Resource.getChar("MAPPING_STARTUP_HELP_CHECKBOX_MNEMONIC"));
		m_DoNotDisplayAgainCheckBox.setSelected(false);
		hLayout.add(Box.createHorizontalStrut(STANDARD_BORDER));
		hLayout.add(m_DoNotDisplayAgainCheckBox);
		hLayout.add(Box.createHorizontalGlue());

		// Add the close button
		Container vLayout = Box.createVerticalBox();
		vLayout.add(hLayout);
		vLayout.add(Box.createVerticalStrut(BUTTON_BORDER));

		hLayout = Box.createHorizontalBox();
		JButton closeButton = new JButton(Resource.getString("CLOSE"));
		closeButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		closeButton.addActionListener(this);
		hLayout.add(Box.createHorizontalGlue());
		hLayout.add(closeButton);
		hLayout.add(Box.createHorizontalGlue());
		vLayout.add(hLayout);
		vLayout.add(Box.createVerticalStrut(BUTTON_BORDER));

		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(vLayout, BorderLayout.SOUTH);

		// Match the frame background to the panel
		setBackground(panel.getBackground());

		// Give the checkbox the focus
		m_DoNotDisplayAgainCheckBox.requestFocus();

		setTitle(title);
	}

	/**
	* Cleans up from the dialog
	*/
	public void dispose() {
		// Remove the components from the frame
		Container container = getContentPane();
		if (null != container) {
			removeComponents(container);
		}
		super.dispose();
	}

	/**
	* Centers the dialog over the specified window
	* @param parent The parent window
	*/
	public void centerOverWindow(Window parent) {
		Dimension parentSize = parent.getSize();
		Point parentLoc = parent.getLocationOnScreen();
		Rectangle r = getBounds();

		int x = parentLoc.x + ((parentSize.width - r.width) >> 1);
		int y = parentLoc.y + ((parentSize.height - r.height) >> 1);

		Dimension screenSize = parent.getToolkit().getScreenSize();

		if ((y + r.height) > screenSize.height) {
			y = screenSize.height - r.height;
			x = (parentLoc.x < (screenSize.width >> 1)) ? parentLoc.x + parentSize.width : parentLoc.x - r.width;
		}
		if ((x + r.width) > screenSize.width) {
			x = screenSize.width - r.width;
		}
		if (x < 0) {x = 0;}
		if (y < 0) {y = 0;}

		setLocation(x, y);
	}

	/**
	* Handle the event when the Close button is pressed
	* @param theEvent The event that occurred
	*/
	public void actionPerformed(ActionEvent theEvent) {
		dispose();
	}

	/**
	* @return true if the user does not want to display the message again, otherwise returns false
	*/
	public boolean isCheckBoxSelected() {
		return m_DoNotDisplayAgainCheckBox.isSelected();
	}

	/************************************ PRIVATE MEMBERS *********************************/

	// The checkbox for the "Do not show me again"
	private JCheckBox m_DoNotDisplayAgainCheckBox;

	/**
	 * Removes all components in container.
	 *
	 * @param theContainer a <code>Container</code> value
	 */
	private void removeComponents(Container theContainer) {
		// Remove the components from the dialog
		Component[] comps = theContainer.getComponents();
		for (int i = 0; i < comps.length; i++) {Component temp = comps[i];

			if (null != temp) {

				// Remove the component from the container
				theContainer.remove(temp);

				// Now, if the child is a container, recursively remove the components from the child
				if (temp instanceof Container) {
					removeComponents((Container) temp);
				}
			}
		}
	}

}
