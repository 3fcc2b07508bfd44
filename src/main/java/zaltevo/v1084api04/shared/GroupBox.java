package zaltevo.v1084api04.shared;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * This class holds a component of any type in a group box. This code is used
 * to simluate group boxes in Java. </P>
 *
 */

public class GroupBox extends JPanel {
    
    /** Creates a GroupBox with no title.
      * @param component the component to be held in the group box. */
    public GroupBox(Component component) {
        this(component, BorderFactory.createEtchedBorder());
    }
	  
    /** Creates a GroupBox with a title.
      * @param title the box's title.
      * @param component the component to be held in the group box. */
    public GroupBox(String title, Component component) {
        this(component, BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));
    }
    
    private GroupBox(Component component, Border border) {
        super.setBorder(border);
        
        GroupLayout layout = new GroupLayout(this);
        super.setLayout(layout);
        
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(component)
                .addContainerGap()
        	);
        
        layout.setVerticalGroup(
        	layout.createSequentialGroup()
            	.addContainerGap()
            	.addComponent(component)
            	.addContainerGap()
        	);
    }
    
    
    @Override
    @Deprecated
    public void setBorder(Border border) {
        super.setBorder(border);
    }
    
    @Override
    @Deprecated
    public void setLayout(LayoutManager manager) {
        super.setLayout(manager);
    }
}
