package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.shared.TextAreaNoFocus;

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

/** This dialog is for the customer to read and turn off the help text */ 
public class MappingStartUpHelp extends JFrame implements ActionListener
{
	private JCheckBox m_DoNotDisplayAgainCheckBox; 	
	
	public MappingStartUpHelp( ImageIcon topLeftImage, String title, String helpText )
    {		
		Insets insets = new Insets( 25
								 , 25
								 , 5
								 , 25 );
		    	
		GridBagLayout gbl = new GridBagLayout();
		JPanel panel=null;
	
        getContentPane().setLayout(new BorderLayout());
        setResizable(true);  
        setVisible(false);
        setIconImage(topLeftImage.getImage());
        setSize(400,
				455);
        
		panel = new JPanel();
		panel.setLayout(gbl);
        
    	getContentPane().add(panel, BorderLayout.CENTER);

		Border background = BorderFactory.createEmptyBorder(10
                	    								  , 10
                    								      , 10
                        								  , 10);

        Border lineBorder = BorderFactory.createEtchedBorder();

		TextAreaNoFocus helpTextArea = new TextAreaNoFocus( helpText );
        helpTextArea.setPreferredSize(new Dimension( 350,
	        										 410));        

        helpTextArea.setBorder( BorderFactory.createCompoundBorder(lineBorder,background) );
        
        GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = insets;

        gbl.setConstraints(helpTextArea, gbc);        
        panel.add(helpTextArea);

        // Make our horizontal box to use as a good layout container
        Box hBox = Box.createHorizontalBox();
    	m_DoNotDisplayAgainCheckBox = new JCheckBox( Resource.getString("MAPPING_STARTUP_HELP_CHECKBOX") );
    	m_DoNotDisplayAgainCheckBox.setMnemonic( Resource.getChar("MAPPING_STARTUP_HELP_CHECKBOX_MNEMONIC") );
        
    	m_DoNotDisplayAgainCheckBox.setSelected( false );

	    hBox.add(Box.createHorizontalStrut(25));
    	hBox.add(m_DoNotDisplayAgainCheckBox);
        hBox.add(Box.createHorizontalGlue());

		Box sBox = Box.createVerticalBox();    	

    	sBox.add(hBox);
    	sBox.add(Box.createVerticalStrut(10));

		Box fBox = Box.createHorizontalBox();
        JButton button = new JButton( Resource.getString("CLOSE") );
		button.setMnemonic( Resource.getChar("CLOSE_MNEMONIC") );
        button.addActionListener(this);
       
        fBox.add(Box.createHorizontalGlue());
        fBox.add(button);
        fBox.add(Box.createHorizontalGlue());
        sBox.add(fBox);
        sBox.add(Box.createVerticalStrut(10));        
                
        getContentPane().add(panel, BorderLayout.CENTER); 
        getContentPane().add(sBox, BorderLayout.SOUTH);
        
        setBackground( panel.getBackground());
        m_DoNotDisplayAgainCheckBox.requestFocus(); // when we show up anywhere near this window, focus here
        setTitle( title );        
    }
		
	/**
	* Get rid of everything held by this dialog
	*/
	public void dispose()
	{
		Container content = getContentPane();
		if(content != null)
			removeComponents(content);
		
		super.dispose();	
	}

	/**
	 * Centers the dialog box over its owner  
	 * @param w the dialog's owner 
	 */
	public void centerOverWindow(Window w)
	{
		Dimension windowSize = w.getSize();
		Point windowLocation = w.getLocationOnScreen();
		Rectangle ourBounds = getBounds();

		int ourWidth = ourBounds.width;
		int ourHeight = ourBounds.height;

		int xPos = windowLocation.x + ((windowSize.width - ourWidth) >> 1);
		int yPos = windowLocation.y + ((windowSize.height - ourHeight) >> 1);

		// when the dialog would run off the bottom of the screen, position it beside the owner
		Dimension screenSize = w.getToolkit().getScreenSize();
		if (yPos + ourHeight > screenSize.height)
		{
			yPos = screenSize.height - ourHeight;
			// if owner is on left half of screen, position dialog on right
			if(windowLocation.x < (screenSize.width >> 1))
				xPos = windowLocation.x + windowSize.width;
			else	// place dialog to the left 
				xPos = windowLocation.x - ourWidth;
		}

		if (xPos + ourWidth > screenSize.width)
			xPos = screenSize.width - ourWidth;

		if (xPos < 0)
			xPos = 0;

		if (yPos < 0)
			yPos = 0;

		setLocation(xPos, yPos);
	}          

	/**
	 * Handles the ActionPerformed event. Treats this like closing the windows. 
	 */
	public void actionPerformed(ActionEvent event) 
	{
		dispose();
	}

    /**
     * Returns whether or not the get help on startup check box is clicked
     * @return bool
     */		
	public boolean isCheckBoxSelected() 
	{
		return m_DoNotDisplayAgainCheckBox.isSelected();
	}	
		
	/**
	* Removes components on this container and any child containers
	* @param c the container
	*/
	private void removeComponents(Container c)
	{
		Component[] innerComps = c.getComponents();
		for(int i = 0; i < innerComps.length; ++i)
		{
			Component comp = innerComps[i];
			if(comp != null)
			{
				c.remove(comp);
				if(comp instanceof Container)
					removeComponents((Container) comp);	
			}
		}
	}    
}
