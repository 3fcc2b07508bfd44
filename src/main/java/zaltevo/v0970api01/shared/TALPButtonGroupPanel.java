package zaltevo.v0970api01.shared;

import java.awt.BorderLayout;
import java.awt.Component;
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
 * Container class for gui elements described in TALPButtonPanel
 * @see TALPButtonPanel
 * 
 */
public class TALPButtonGroupPanel extends JPanel {
  
   /**
	* TALPButtonGroupPanel is a container class for a collection of TALPButtonPanels
	* @param heading String containing heading for the collection of TALPButtonPanels.
	* @param aArrayList ArrayList containing TALPButtonPanels.
	*/
   public TALPButtonGroupPanel(String heading,ArrayList aArrayList) {
  		
      Box box = new Box(BoxLayout.Y_AXIS);
	  Border border = BorderFactory.createEmptyBorder(0,3,0,0);
	
      setLayout(new BorderLayout());
      JLabel jLabel = new JLabel(heading);
      jLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      jLabel.setBackground(this.getBackground());
      jLabel.getAccessibleContext().setAccessibleName(heading);
      jLabel.setFont(new Font(((Font) UIManager.get("Label.font")).getName(),Font.BOLD,((Font) UIManager.get("Label.font")).getSize()));
      this.add("North",jLabel);
      
      box.add(Box.createRigidArea(new Dimension(0, INSET)));
      
      for (int iIdx=0;iIdx<aArrayList.size();iIdx++)
      	box.add((TALPButtonPanel) aArrayList.get(iIdx));
      
      this.add("Center",box);
      this.setBorder(border);
   }
	
   private static final int INSET = 12;
}
