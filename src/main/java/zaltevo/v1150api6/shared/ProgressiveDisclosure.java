package zaltevo.v1150api6.shared;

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
 * It contains a button and an associated component. The component is initially hidden at first.
 * Clicking the button toggles the visibility of the component. The label of the button is updated 
 * according to the value given.
 */
public class ProgressiveDisclosure extends JPanel
{
	// Variables
	
	private final JToggleButton m_ToggleButton;
	private final Component m_AssociatedComponent;
	private final String m_UnselectedText;
	private final String m_SelectedText;
	private final char m_UnselectedMnemonic;
	private final char m_SelectedMnemonic;
	
	// Functions
	
	/** Constructs this instance of this panel.
	 * 
	 * @param unselectedText the label of the button when it is unselected. If this is an empty string
	 * 	then only an icon is shown.
	 * @param unselectedMnemonic the mnemonic of the button when it is unselected.
	 * @param selectedText the label of the button when it is selected. 
	 * @param selectedMnemonic the mnemonic when it is selected.
	 * @param associatedComponent the component shown or hidden when the button is toggled.
	 */
	public ProgressiveDisclosure(
			final String unselectedText, final char unselectedMnemonic, 
			final String selectedText, final char selectedMnemonic,
			final Component associatedComponent)
	{
		// setup the button
		this.m_ToggleButton = new JToggleButton(unselectedText, Resource.getIcon("ICON_RIGHT_ARROW"));
		this.m_ToggleButton.setSelectedIcon(Resource.getIcon("ICON_DOWN_ARROW"));
		this.m_ToggleButton.setMnemonic(unselectedMnemonic);
		this.m_ToggleButton.setContentAreaFilled(false);
		this.m_ToggleButton.setHorizontalAlignment(SwingConstants.LEFT);
		this.m_ToggleButton.setMargin(new Insets(3, 3, 3, 3));

		// setup the variables
		this.m_AssociatedComponent = associatedComponent;
		this.m_SelectedText = selectedText;
		this.m_SelectedMnemonic = selectedMnemonic;
		this.m_UnselectedText = unselectedText;
		this.m_UnselectedMnemonic = unselectedMnemonic;
		
		this.m_AssociatedComponent.setVisible(false);
		this.setOpaque(false);
		
		// create the layout
		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		
		int associatedOffset = this.m_ToggleButton.getIcon().getIconWidth() + this.m_ToggleButton.getIconTextGap();
		final Border border = this.m_ToggleButton.getBorder();
		if (border != null)
		{
			final Insets insets = border.getBorderInsets(this.m_ToggleButton);
			associatedOffset = associatedOffset + insets.left;
		}

		layout.setHorizontalGroup(layout.createParallelGroup()
				.addComponent(this.m_ToggleButton)
				.addGroup(layout.createSequentialGroup()
						.addGap(associatedOffset)
						.addComponent(this.m_AssociatedComponent)));
		
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(this.m_ToggleButton)
				.addComponent(this.m_AssociatedComponent));
				
		
		this.m_ToggleButton.addActionListener(new ActionListener()
				{
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				togglePerformed();
			}
				});
		
	}
	
	/** This function is called when the button is toggled. */
	private void togglePerformed()
	{
		final boolean selected = this.m_ToggleButton.isSelected();
		if (selected)
		{
			this.m_ToggleButton.setText(this.m_SelectedText);
			this.m_ToggleButton.setMnemonic(this.m_SelectedMnemonic);
		}
		else
		{
			this.m_ToggleButton.setText(this.m_UnselectedText);
			this.m_ToggleButton.setMnemonic(this.m_UnselectedMnemonic);
		}
		this.m_AssociatedComponent.setVisible(selected); //Show the panel only if the button is selected.
		
		// find the window we're inside and have it resize
		// as well.
		final Window parentWindow = SwingUtilities.getWindowAncestor(this);
		if (parentWindow != null)
		{
			resizeWindow(parentWindow);
		}
	}
	
	/** 
	 * Resizes the window. 
	 * 
	 * @param parentWindow the window that should be resized.
	 */
	private void resizeWindow(final Window parentWindow)
	{
		final Dimension currentSize = new Dimension(parentWindow.getSize());
		final Dimension preferredSize = parentWindow.getPreferredSize();
		final int newWidth = Math.max(currentSize.width, preferredSize.width);
		int newHeight;
		if (this.m_ToggleButton.isSelected())
		{
			newHeight = Math.max(currentSize.height, preferredSize.height);
		}
		else
		{
			newHeight = preferredSize.height;
		}
		parentWindow.setSize(newWidth, newHeight);
		parentWindow.validate();
	}
}
