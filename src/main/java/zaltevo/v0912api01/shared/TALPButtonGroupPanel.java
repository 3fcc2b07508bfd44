package zaltevo.v0912api01.shared;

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

// A class which implements a panel which contains a list of TALPButtonPanels and a title
// string
//
public class TALPButtonGroupPanel extends JPanel {

    // pixel height of the space between the title and the button panels
    private static final int INSET = 12;
    
    public TALPButtonGroupPanel(String title, ArrayList buttonPanels) {

        // create a box to arrange the components
        Box talpButtonGroupPanel = new Box(BoxLayout.Y_AXIS);

        // create an empty border for the left side of the panel
        Border bothBorders = BorderFactory.createEmptyBorder(0,3,0,0);

        // create and configure the label
        JLabel talpButtonGroupTitle = new JLabel(title);
        talpButtonGroupTitle.setAlignmentX(LEFT_ALIGNMENT);
	talpButtonGroupTitle.setFont(new Font(((Font) UIManager.get("Label.font")).getName(),
        			     Font.BOLD,
			             ((Font) UIManager.get("Label.font")).getSize()));

        // add the title to the panel
        talpButtonGroupPanel.add(talpButtonGroupTitle);

        // add a rigid area to give space between title and button panels
        talpButtonGroupPanel.add(Box.createRigidArea(new Dimension(0,INSET)));

        // set the panel layout to be a borderLayout
        setLayout(new BorderLayout());

        // add each button panel to the panel
        for (int i=0; i < buttonPanels.size(); i++) {
            talpButtonGroupPanel.add((TALPButtonPanel)buttonPanels.get(i));
        }

        // add the box to the panel
        add(talpButtonGroupPanel);

        // set the bordering to that defined above
        setBorder(bothBorders);
    }
}
