package zaltevo.v1015api00.shared;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 *  TALPButtonGroupPanel creates a group box labeled with label
 *  and groups together a list of TALPButtonPanels.  
 *  
 */
public class TALPButtonGroupPanel extends JPanel
{
    /**
     * TALPButtonGroupPanel takes in a String label and an ArrayList of 
     * TALPButtonPanels to display.
     *
     * @param label     the label to use for this group panel (Cabinets, 
                        Controllers, Disks, etc)
     * @param in_panels the TALPButtonPanels to display
     */
    public TALPButtonGroupPanel(String label, ArrayList in_panels)
    {
        // To create an inset for the buttonPanels. 
        Box btnHolder = new Box(BoxLayout.Y_AXIS);        
        Border insetBorder = BorderFactory.createEmptyBorder(0,3,0,0);        
        this.setLayout(new BorderLayout());       
        
        JLabel jLabel = new JLabel(label);
        jLabel.setAlignmentX(LEFT_ALIGNMENT);
        jLabel.setBackground(getBackground());
        jLabel.getAccessibleContext().setAccessibleName(label);
                        
        Font boldFont = new Font(((Font)UIManager.get("Label.font")).getName(),
                                        Font.BOLD,
                                        ((Font)UIManager.get("Label.font")).getSize());
        jLabel.setFont(boldFont);                
                   
        this.add(BorderLayout.NORTH,jLabel);
        
        // Add some vertical space between the label and panels 
        btnHolder.add(Box.createRigidArea(
                new Dimension(0,INSET)));         

        for(int i=0; i<in_panels.size(); i++)
        {
            btnHolder.add((TALPButtonPanel) in_panels.get(i));
        }
        
        this.add(BorderLayout.CENTER, btnHolder);  
      
        this.setBorder(insetBorder);
    }  

    private static final int INSET = 12;
}
