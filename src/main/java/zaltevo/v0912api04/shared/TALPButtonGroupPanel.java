package zaltevo.v0912api04.shared;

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
 * The TALPButtonGroupPanel class groups a set of TALPButtonPanels into a
 * group that is indented.  This class can also choose to have a label
 * above the button group.
 */
public class TALPButtonGroupPanel extends JPanel
{
    /** The number of pixels to indent the button group */
    private static final int INSET = 12;

    /**
     * Create an TALPButtonGroupPanel
     * @param buttonGroupName The name of theis button group.  The name can
     *    be set to the empty string if no label is desired.
     * @param theItems The panels of buttons that should be in this group
     */
    public TALPButtonGroupPanel(String buttonGroupName,
                                ArrayList theItems)
    {
        Box split = new Box(BoxLayout.Y_AXIS);
        
        /** The border for the group label and the indented group */
        Border insetBorder;

        insetBorder = BorderFactory.createEmptyBorder(0,INSET/4,0,0);

        // create the label for the group
        JLabel groupNameLabel = new JLabel(buttonGroupName);
        groupNameLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        groupNameLabel.setFont(new Font(((Font)UIManager.get("Label.font")).getName(),
                                        Font.BOLD,
                                        ((Font)UIManager.get("Label.font")).getSize()));
        split.add(groupNameLabel);

        // put spacing between the group label and the first panel
        split.add(Box.createRigidArea(new Dimension(0,INSET)));

        // put the tane list into the split panel
        setLayout(new BorderLayout());
        for (int i=0; i<theItems.size(); i++)
           split.add((TALPButtonPanel) theItems.get(i));

        // create the split panel
        this.add(split);

        // set the left indent for the panels
        this.setBorder(insetBorder);
    }
}
