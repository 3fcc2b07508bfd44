/*
 * Lays out a bold title above a vertical box of TALPButtonPanels, separated by a fixed gap and
 * indented slightly from the left edge.
 */
package zaltevo.v1153api1.shared;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
* A TALPButtonGroupPanel is a panel that groups TALPButtonPanels
* vertically beneath a bold title.
*/
public class TALPButtonGroupPanel
extends JPanel
{

	/** Inset for the group */
    private static final int INSET = 12;

    /**
    *** Constructs a TALPButtonGroupPanel object
    */
    public TALPButtonGroupPanel(String title, ArrayList buttonPanels )
    {
    	// Stacks the button panels top to bottom.
    	Box buttonPanel = new Box( javax.swing.BoxLayout.Y_AXIS );
    	
    	// Three-pixel left inset for the whole group.
    	Border inset = BorderFactory.createEmptyBorder( 0, 3, 0, 0 );

        setLayout(new BorderLayout());

        JLabel titleLabel = new JLabel(title);
        
        titleLabel.setAlignmentX( LEFT_ALIGNMENT );
        titleLabel.setBackground(this.getBackground());
        titleLabel.getAccessibleContext().setAccessibleName(title);

        // Bold version of the default label font
        titleLabel.setFont(new Font( ((Font)UIManager.get( "Label.font" )).getName(), Font.BOLD,
								     ((Font)UIManager.get( "Label.font" )).getSize()) );

        add("North", titleLabel);

        // INSET pixels of space between the title and the first button panel.
        buttonPanel.add( Box.createRigidArea( new Dimension( 0, INSET ) ) );

        for (int button = 0; button < buttonPanels.size(); ++button)
        {
        	// Each list element must be a TALPButtonPanel, or the cast throws ClassCastException;
        	// an empty list leaves only the gap.
        	buttonPanel.add( (TALPButtonPanel) buttonPanels.get( button) );
        }

        this.add("Center", buttonPanel );
        this.setBorder( inset );
    }
}
