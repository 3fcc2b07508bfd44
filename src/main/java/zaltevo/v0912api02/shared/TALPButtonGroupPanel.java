package zaltevo.v0912api02.shared;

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

/** <code>TALPButtonGroupPanel</code> groups task button panels
 * under a bold title label.
 *
 */
public class TALPButtonGroupPanel extends JPanel
{
    /**
     * <code>TALPButtonGroupPanel</code> constructor.  Creates
     * a header for the task group, then adds the given
     * button panels for the tasks in that group.
     */
    public TALPButtonGroupPanel(String groupLabel, ArrayList taskPanels)
    {
        Box contentBox = new Box(BoxLayout.Y_AXIS);
        Border border = BorderFactory.createEmptyBorder(0, 3, 0, 0);

        // Title label for the task group
        JLabel label =  new JLabel(groupLabel);
        label.setAlignmentX( JLabel.LEFT_ALIGNMENT );
        
        // Make its title font bold
        label.setFont( new Font( ((Font)UIManager.get("Label.font")).getName(),
                                 Font.BOLD,
                                 ((Font)UIManager.get("Label.font")).getSize() ) );
        contentBox.add(label);
        contentBox.add(Box.createRigidArea(new Dimension(0, INSET)));
        
        setLayout(new BorderLayout());
        for(int i=0; i<taskPanels.size(); i++)
        {
            contentBox.add((TALPButtonPanel)taskPanels.get(i));
        }
        add(contentBox);
        setBorder(border);
    }
    private static final int INSET = 12;
}
