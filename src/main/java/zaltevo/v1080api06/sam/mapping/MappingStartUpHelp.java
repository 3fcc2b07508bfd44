/*
 * Shows a help text in a resizable frame, with a "do not display again" checkbox and a close
 * button that disposes the frame. The constructor builds the whole layout but leaves the frame
 * hidden, so the caller places it with centerOverWindow and then shows it. After the frame closes,
 * isCheckBoxSelected still reads the checkbox through the kept field, so the caller can decide
 * whether to show the help again.
 */
package zaltevo.v1080api06.sam.mapping;

import zaltevo.v1080api06.shared.TextAreaNoFocus;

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

/**
 * This class is the mapping start up help window
 */
public class MappingStartUpHelp extends JFrame implements ActionListener {    
    /**
     * Kept as a field so that isCheckBoxSelected can read it after construction, including after
     * dispose has detached it from the content pane.
     */
    private JCheckBox m_DoNotDisplayAgainCheckBox;

    /**
     * Constructor
     */
    public MappingStartUpHelp(ImageIcon icon, String title, String help)
    {
        // The insets are 25 pixels on the top and sides but only 5 at the bottom, which keeps the
        // help text close to the checkbox row in the south area.
        Insets marginInset = new Insets(25, 25, 5, 25);
        GridBagLayout gridset = new GridBagLayout();

        getContentPane().setLayout(new BorderLayout());
        setResizable(true);
        // The frame stays hidden here, so the caller must make it visible, usually after
        // positioning it.
        setVisible(false);
        setIconImage(icon.getImage());
        setSize(400, 455);
				
        JPanel messagePanel = new JPanel();
        messagePanel.setLayout(gridset);
        getContentPane().add(messagePanel, BorderLayout.CENTER);

        Border margin = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        Border outside = BorderFactory.createEtchedBorder();
        
        TextAreaNoFocus helpInfo = new TextAreaNoFocus(help);
        // The preferred width of 350 plus the 25-pixel left and right insets gives 400, which
        // matches the frame width set above.
        helpInfo.setPreferredSize(new Dimension(350, 410));
        helpInfo.setBorder(BorderFactory.createCompoundBorder(outside, margin));

        GridBagConstraints gridConstraints = new GridBagConstraints();
        gridConstraints.gridx = GridBagConstraints.RELATIVE;
        gridConstraints.weightx = 1;
        gridConstraints.weighty = 1;
        gridConstraints.fill = GridBagConstraints.BOTH;
        gridConstraints.anchor = GridBagConstraints.WEST;
        // REMAINDER gives the help text a row to itself, and fill BOTH with both weights at 1 lets
        // it take up any extra space when the frame is resized.
        gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridConstraints.insets = marginInset;
        gridset.setConstraints(helpInfo, gridConstraints);
        messagePanel.add(helpInfo);
        
        Box checkBoxInnerRow = Box.createHorizontalBox();
        m_DoNotDisplayAgainCheckBox = new JCheckBox(
			Resource.getString("MAPPING_STARTUP_HELP_CHECKBOX"));
        m_DoNotDisplayAgainCheckBox.setMnemonic(
			Resource.getChar("MAPPING_STARTUP_HELP_CHECKBOX_MNEMONIC"));
        m_DoNotDisplayAgainCheckBox.setSelected(false);
        // The 25-pixel strut lines the checkbox up with the left inset of the help text above it.
        checkBoxInnerRow.add(Box.createHorizontalStrut(25));
        checkBoxInnerRow.add(m_DoNotDisplayAgainCheckBox);
        checkBoxInnerRow.add(Box.createHorizontalGlue());

        Box journalButtonVertBox = Box.createVerticalBox();
        journalButtonVertBox.add(checkBoxInnerRow);        
        
        journalButtonVertBox.add(Box.createVerticalStrut(10));

        Box journalButtonHorizontalBox = Box.createHorizontalBox();
        JButton closeButton = new JButton(Resource.getString("CLOSE"));
        closeButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        closeButton.addActionListener(this);
        // Glue on both sides of the button keeps it centred horizontally.
        journalButtonHorizontalBox.add(Box.createHorizontalGlue());
        journalButtonHorizontalBox.add(closeButton);
        journalButtonHorizontalBox.add(Box.createHorizontalGlue());

        journalButtonVertBox.add(journalButtonHorizontalBox);

        journalButtonVertBox.add(Box.createVerticalStrut(10));

        getContentPane().add(messagePanel, BorderLayout.CENTER);
        // The south area stacks the checkbox row, a 10-pixel gap, the button row and another
        // 10-pixel gap.
        getContentPane().add(journalButtonVertBox, BorderLayout.SOUTH);
        setBackground(messagePanel.getBackground());

        // request initial focus for the checkbox
        m_DoNotDisplayAgainCheckBox.requestFocus();
		setTitle(title);
    }//ctor

    /**
     * Removes all components before disposing the window
     */
	public void dispose()
	{
		Container container = getContentPane();
		if (container != null)
		{
			// Every child is detached recursively before the superclass releases the frame's
			// resources.
			removeComponents(container);
		}
		super.dispose();
	}
    /**
     * Center over the passed in window
     * @param window Window
     */
    public void centerOverWindow(Window window)
    {
        //first try and center the window
        Dimension dim = window.getSize();
        // getLocationOnScreen throws IllegalComponentStateException if the window is not showing,
        // so the owner must be visible when this is called.
        Point pt = window.getLocationOnScreen();
        Rectangle rect = getBounds();
        // Shifting right by 1 halves the size difference. For example, an owner at (100,50) sized
        // 800x600 and this 400x455 frame give x = 100+200 = 300 and y = 50+(145>>1) = 122.
        int x = (pt.x + ((dim.width - rect.width) >> 1));
        int y = (pt.y + ((dim.height - rect.height) >> 1));

        //if it runs off the bottom, place it beside the window instead
        Dimension screenSize = window.getToolkit().getScreenSize();
        // Example: with a screen height of 768, an owner at y=500 with height 600 gives y=572, and
        // 572+455 exceeds 768. The frame is then pinned at y=313 and moved beside the owner.
        if ((y + rect.height) > screenSize.height)
        {
            y = screenSize.height - rect.height;
            // An owner starting in the left half of the screen gets the frame on its right side;
            // otherwise the frame goes on its left side.
            if (pt.x < (screenSize.width >> 1))
            {
                x = pt.x + dim.width;
            }
            else
            {
                x = pt.x - rect.width;
            }
        }
        // These clamps run in order, so the left and top clamps win when the frame is larger than
        // the screen.
        if ((x + rect.width) > screenSize.width)
        {
            x = screenSize.width - rect.width;
        }
        //prevent from going off screen to the left
        if (x < 0)
        {
            x = 0;
        }
        if (y < 0)
        {
            y =0;
        }

        setLocation(x, y);
    }//centerOverWindow
    
    /**
	 *	Closes the window when the close button is pressed.
	 */
	public void actionPerformed(ActionEvent evt)
	{
	    // The close button is the only component registered with this listener, so every event it
	    // receives closes the frame.
	    this.dispose();
	}

	/**
	 *	returns if the CheckBox has been selected
	 *
	 *	@return		returns if the CheckBox has been selected
	 */
	public boolean isCheckBoxSelected()
	{
	    return m_DoNotDisplayAgainCheckBox.isSelected();
	}
	
	/**
	 * Recursively go through container and remove all attached components
	 */
	private void removeComponents(Container container)
	{
	    Component [] comps = container.getComponents();
	    
	    for (int i = 0; i < comps.length; i++)
	    {
	        Component comp = comps[i];
	        
	        if (comp != null)
	        {
		        // getComponents returns an array snapshot, so removing children during the loop
		        // does not skip any of them. Nested containers are emptied after being detached.
		        container.remove(comp);
		        if (comp instanceof Container)
		        {
		            removeComponents((Container)comp);
		        }
	        }
	    }
	}
}//class MappingStartUpHelp
