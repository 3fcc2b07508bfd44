package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.shared.TextAreaNoFocus;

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
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

//------------------------------------------------------------------------------------------------------------------
/**
 * This class is used to display a dialog once with helpful hints for the mapping window.
 *
 */
public class MappingStartUpHelp extends JFrame implements ActionListener
{
	//----------------------------------------------------------------------------------------------------------
	//
	// 			M	E	M	B	E	R		V	A	R	I	A	B	L	E	S
	//
	//----------------------------------------------------------------------------------------------------------
	private JCheckBox m_DoNotDisplayAgainCheckBox;

	//----------------------------------------------------------------------------------------------------------------------
	//	C	O	N	S	T	R	U	C	T	O	R
	//----------------------------------------------------------------------------------------------------------------------
	public MappingStartUpHelp(ImageIcon p_FrameIcon, String p_Title, String p_Text)
	{
		JPanel panel;
		JButton closeButton;
		Box horizBox, vertBox;
		TextAreaNoFocus textFieldPanel;
		String text;

		Insets textAreaInsets = new Insets(25,25,5,25);
		GridBagLayout layout = new GridBagLayout();
		getContentPane().setLayout(new BorderLayout());
		setResizable(true);
		setVisible(false);

		setIconImage(p_FrameIcon.getImage());
		setSize(400, 455);

		panel = new JPanel();
		panel.setLayout(layout);
		getContentPane().add(panel, "Center");

		//----------------------------------------------------------------------------------------------
		//	Create the text field with all pertinent information
		//----------------------------------------------------------------------------------------------
		Border emptyBorder = BorderFactory.createEmptyBorder(10,10,10,10);
		Border etchedBorder = BorderFactory.createEtchedBorder();
		text = p_Text;
		textFieldPanel = new TextAreaNoFocus(text);
	  	textFieldPanel.setPreferredSize(new Dimension(350, 410));
		textFieldPanel.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
		java.awt.GridBagConstraints gBC = new java.awt.GridBagConstraints();
		gBC.gridx = GridBagConstraints.RELATIVE;
		gBC.weightx = 1.0;
		gBC.weighty = 1.0;
		gBC.fill = GridBagConstraints.BOTH;
		gBC.anchor = GridBagConstraints.WEST;
		gBC.gridwidth = GridBagConstraints.REMAINDER;
		gBC.insets = textAreaInsets;
		layout.setConstraints(textFieldPanel, gBC);
		panel.add(textFieldPanel);

		// -- the don't display again check box
		horizBox = Box.createHorizontalBox();
		m_DoNotDisplayAgainCheckBox = new JCheckBox(Resource.getString("MAPPING_STARTUP_HELP_CHECKBOX"));
		m_DoNotDisplayAgainCheckBox.setMnemonic(Resource.getChar("MAPPING_STARTUP_HELP_CHECKBOX_MNEMONIC"));
		m_DoNotDisplayAgainCheckBox.setSelected(false);
		horizBox.add(Box.createHorizontalStrut(25));
		horizBox.add(m_DoNotDisplayAgainCheckBox);
		horizBox.add(Box.createHorizontalGlue());

		// Creating the main container...
		vertBox = Box.createVerticalBox();
		vertBox.add(horizBox);
		vertBox.add(Box.createVerticalStrut(10));

		horizBox = Box.createHorizontalBox();
		//	The 'Close' button, only button in the button box.
		closeButton = new JButton(Resource.getString("CLOSE"));
		closeButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		closeButton.addActionListener(this);
		horizBox.add(Box.createHorizontalGlue());
		horizBox.add(closeButton);
		horizBox.add(Box.createHorizontalGlue());

		vertBox.add(horizBox);
		vertBox.add(Box.createVerticalStrut(10));

		// *** Add to content pane

		getContentPane().add(panel, "Center");
		getContentPane().add(vertBox, "South");

		// **** Match backgrounds
		setBackground(panel.getBackground());
		m_DoNotDisplayAgainCheckBox.requestFocus();
		setTitle(p_Title);
	}

	//------------------------------------------------------------------------------------------------------------------
	//	M	E	T	H	O	D	S
	//------------------------------------------------------------------------------------------------------------------
	//------------------------------------------------------------------------------------------------------------------
	/**
	 * Overrides dispose in order to handle special cleanup.
	 */
	public void dispose()
	{
		Container container = getContentPane();

		if (container != null)
			removeComponents(container);
		super.dispose();
	}	//dispose

	//----------------------------------------------------------------------------------------------------------------------
	/**
	 * This method will cause this dialog to be centered over a parent window.
	 * @param p_Parent the window over which this window will be centered
	 */
	public void centerOverWindow(Window p_Parent)
	{
		if(!p_Parent.isShowing())
			return;

		Dimension invokerSize = p_Parent.getSize();

		// screen coordinates of the parent
	 	Point invokerScreenLocation = p_Parent.getLocationOnScreen();

	 	Rectangle dialogBounds = getBounds();

		int dx = invokerScreenLocation.x + ((invokerSize.width - dialogBounds.width) >> 1);
		int dy = invokerScreenLocation.y + ((invokerSize.height - dialogBounds.height) >> 1);

		// Make sure not offscreen
		Dimension screenSize = p_Parent.getToolkit().getScreenSize();

		// on bottom
		if(dy + dialogBounds.height > screenSize.height)
		{
			// move the dialog as high as possible to see as many of the controls as possible
			dy = screenSize.height - dialogBounds.height;

			// on left
			if(invokerScreenLocation.x < (screenSize.width >> 1))
				dx = invokerScreenLocation.x + invokerSize.width;
			else	// on right
				dx = invokerScreenLocation.x - dialogBounds.width;
			 // end bottom
		}

		// on right
		if ((dx + dialogBounds.width) > screenSize.width)
			dx = screenSize.width - dialogBounds.width;

		if (dx < 0)
			dx = 0;
		if (dy < 0)
			dy = 0;

		setLocation(dx, dy);
	}	//centerOverWindow

	//----------------------------------------------------------------------------------------------------------------------
	/**
	 *	This method is part of ActionListener.	It handles the button events.
	 */
	public void actionPerformed(ActionEvent e)
	{
		dispose();
	}	//actionPerformed

	//----------------------------------------------------------------------------------------------------------------------
	/**
	 *	Returns whether the check box to not show again has been checked.
	 */
	public boolean isCheckBoxSelected()
	{
		return m_DoNotDisplayAgainCheckBox.isSelected();
	}	//isCheckBoxSelected

	//----------------------------------------------------------------------------------------------------------------------
	// Called from dispose(), this recursively calls container.remove on every
	// component prior to being disposed, so that every last component is removed
	// from this container.
	private void removeComponents(Container container)
	{
		Component[] children = container.getComponents();

		for (int i = 0; i < children.length; i++)
		{
			Component child = children[i];
			if (child != null)
			{
				container.remove(child);
				if (child instanceof Container)
				removeComponents((Container)child);
			}	//if
		}	//for

	}	//removeComponents
}	//MappingStartUpHelp( class )
