package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.shared.TextAreaNoFocus;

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

import javax.swing.AbstractButton;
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
 * Title:        MappingStartUpHelp
 * Description:  MappingStartUpHelp is the class for the Help window main logical map and topology
 */
public class MappingStartUpHelp extends JFrame implements ActionListener {

	    private JCheckBox m_DoNotDisplayAgainCheckBox;

	    public MappingStartUpHelp(ImageIcon icon, String title, String message)
	    {
	        Insets insets = new Insets(25,25,5,25);
	        GridBagLayout layoutMgr = new GridBagLayout(); 
	        getContentPane().setLayout(new BorderLayout());
	        setResizable(true);
	        setVisible(false);
	        setIconImage(icon.getImage());
	        setSize(400, 455);
	    
	        // Create and set the layout manager for the panel
	        JPanel contentPanel = new JPanel();
	        contentPanel.setLayout(layoutMgr);
	        getContentPane().add(contentPanel, BorderLayout.CENTER);

	        //text area
	        // Create text area
	        Border outerBorder = BorderFactory.createEmptyBorder(10,10,10,10);
	        Border innerBorder = BorderFactory.createEtchedBorder();
	        JComponent textArea = new TextAreaNoFocus(message);
	        textArea.setPreferredSize(new Dimension(350, 410));
	        textArea.setBorder( BorderFactory.createCompoundBorder(innerBorder,outerBorder) );

	        // Create constraints for text area
	        GridBagConstraints gbc = new GridBagConstraints();
	        gbc.gridx = GridBagConstraints.RELATIVE;
	        gbc.weightx = 1.0;
	        gbc.weighty = 1.0;
	        gbc.fill = GridBagConstraints.BOTH;
	        gbc.anchor = GridBagConstraints.WEST;      
	        gbc.gridwidth = GridBagConstraints.REMAINDER;
	        gbc.insets = insets;

	        // Set constraints on the text area, then add it to the panel
	        layoutMgr.setConstraints(textArea, gbc);
	        contentPanel.add(textArea);

	        Box southPanel = Box.createHorizontalBox();
	        Box vbox = Box.createVerticalBox();

	        m_DoNotDisplayAgainCheckBox = new JCheckBox(Resource.getString("MAPPING_STARTUP_HELP_CHECKBOX"));
	        m_DoNotDisplayAgainCheckBox.setMnemonic(Resource.getChar("MAPPING_STARTUP_HELP_CHECKBOX_MNEMONIC"));
	        m_DoNotDisplayAgainCheckBox.setSelected(false);
	        southPanel.add(Box.createHorizontalStrut(25));
	        southPanel.add( m_DoNotDisplayAgainCheckBox );        
	        southPanel.add(Box.createHorizontalGlue());
	        vbox.add(southPanel);
	        vbox.add( Box.createVerticalStrut(10) );
	        
	        // Put a close button on the button panel. Center it.
	        Box buttonPanel = Box.createHorizontalBox();
	        AbstractButton closeButton = new JButton(Resource.getString("CLOSE"));
	        closeButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
	        closeButton.addActionListener(this);
	        buttonPanel.add(Box.createHorizontalGlue());
	        buttonPanel.add(closeButton);
	        buttonPanel.add(Box.createHorizontalGlue());

	        vbox.add(buttonPanel);
	        vbox.add( Box.createVerticalStrut(10) );

	        // Add the text panel and the bottom controls
	        getContentPane().add(contentPanel, BorderLayout.CENTER);
	        getContentPane().add(vbox, BorderLayout.SOUTH);
	        
	        // Set the background to the panel bg
	        setBackground(contentPanel.getBackground());
	        m_DoNotDisplayAgainCheckBox.requestFocus();
	        setTitle(title);
	    }

	    // Overridden.
	    public void dispose()
	    {                                    
	        Container contentPane = getContentPane();
	        
	        if (contentPane != null) {
	            removeComponents(contentPane);   
	        }
	        
	        super.dispose();
	   }
	  
	 /** locate this window relative to an already visible window.
	 */
	 public void centerOverWindow(Window parentWindow) {
	        // if they tried to center this window relative to
	        // the component that exists on top of it, the window
	        // may not stand out against the background. So, we try
	        // to adjust the position of the window so that it is
	        // preferably bottom-left or top right, depending on how
	        // much room exists around it.
	        Dimension bsize = parentWindow.getSize();
	        Point bloc = parentWindow.getLocationOnScreen();
	        Rectangle chooserSize = getBounds();
	        int newWidth = chooserSize.width;
	        int newHeight = chooserSize.height;

	        int newX = bloc.x + ((bsize.width - newWidth) >> 1) ;

	        int newY = bloc.y + ((bsize.height - newHeight) >> 1);


	        Dimension screenSize = parentWindow.getToolkit().getScreenSize();

	        // keep the bottom edge on the screen
	        if ( newY + chooserSize.height > screenSize.height ) {
	            newY = screenSize.height-chooserSize.height;
	        
	            newX = bloc.x < (screenSize.width>>1 )?
	                // right corner
	                bloc.x + bsize.width:
	                // left corner
	                bloc.x - chooserSize.width;
	         }

	        if ( newX + chooserSize.width > screenSize.width ){
	            newX = screenSize.width-chooserSize.width;
	        }

	        if(newX < 0) newX = 0;
	        if(newY < 0) newY = 0;

	        setLocation( newX, newY );
	    }

	 public void  actionPerformed(ActionEvent ae)
	 {
	     dispose();
	 }

	 /**
	  * returns the state of the 'don't display this again' check box 
	  * @return boolean true takes the state of the check box to true
	  */
	public boolean  isCheckBoxSelected()
	{
	     return m_DoNotDisplayAgainCheckBox.isSelected();
	}
	 
    private void removeComponents(Container comps)
    {
        Component comp
         , testComp[] = comps.getComponents();
        
        for (int cnt = 0; cnt < testComp.length; cnt++) {
            comp = testComp[cnt]; 
            
            if (comp != null) {
                comps.remove(comp);
                
                if (comp instanceof Container) {
                    removeComponents((Container)comp);   
                }
            }
        }
    }
}
