package zaltevo.v0912api01.shared;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This class provides a basic framework for building a Dialog's action panel - ie, the
 * panel with the OK or Accept and Cancel or Close buttons on it...
 * 
 *
 */
public class DialogActionPanel extends JPanel
{
    public final static int BUTTON_SPACING = 10;
    
	public DialogActionPanel()
	{
        this.setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );
                                                                                                                                                                      
        // Add layout glue (horizontal expansion) so that the buttons will
        // appear right justified in this panel

        this.add( Box.createHorizontalGlue() );
        
		// Add layout glue again; buttons are inserted between the two glues
        
        this.add( Box.createHorizontalGlue( ) );
	}
	
	public void addHelpButton( ParentModalDialog parentModalDialog, 
	                           HelpBroker helpBroker, 
	                           String buttonLabel,
	                           String helpTopicLabel )
	{
	    
	    AbstractButton helpButton = new JButton();
		                
        helpButton.setText( buttonLabel ); 
        
        helpBroker.enableHelpOnButton( helpButton, helpTopicLabel, null );
                                                                                                                                                                      
        helpBroker.enableHelpKey( parentModalDialog.getRootPane(), helpTopicLabel, null );
                                                                                                                                                                      
        // Add spacing to help side of the button panel
		                
        if ( this.getComponentCount() > 2 )
        {
        	this.add( Box.createHorizontalStrut( BUTTON_SPACING ), this.getComponentCount() - 1 );
		}
		                                                                                                                                                     
        this.add( helpButton, this.getComponentCount() - 1 );	        
	}
	
	public JButton addButton( AbstractAction action )
	{
	    JButton button = new JButton( action );
	    
	    if ( this.getComponentCount() > 2 )
        {
	        this.add( Box.createHorizontalStrut( BUTTON_SPACING ), this.getComponentCount() - 1 );
		}
	    
	    this.add( button, this.getComponentCount() - 1 );
	    
	    return( button );
	}
}
