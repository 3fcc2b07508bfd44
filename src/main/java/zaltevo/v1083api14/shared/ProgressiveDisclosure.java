package zaltevo.v1083api14.shared;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * A panel with an associated component that is controlled by a JToggleButton.
 * 
 * The panel's collapsed state has the JToggleButton in the unselected presentation, 
 * and the associated component hidden.
 */
@SuppressWarnings("serial")
public class ProgressiveDisclosure extends JPanel 
{
    private final JToggleButton m_ToggleButton;
    private final Component m_AssociatedComponent;
    private final String m_SelectedText;
    private final String m_UnselectedText;
    private final char m_SelectedMnemonic;
    private final char m_UnselectedMnemonic;

    public ProgressiveDisclosure(String unselectedText, char unselectedMnemonic, 
                                 String selectedText, char selectedMnemonic, 
                                 Component associatedComponent)
    {
        m_ToggleButton = new JToggleButton(
           unselectedText, Resource.getIcon("ICON_RIGHT_ARROW"));
        m_ToggleButton.setSelectedIcon(Resource.getIcon("ICON_DOWN_ARROW"));
        m_ToggleButton.setMnemonic(unselectedMnemonic);
        m_ToggleButton.setContentAreaFilled(false);
        m_ToggleButton.setHorizontalAlignment(SwingConstants.LEFT);
        m_ToggleButton.setMargin(new Insets(3,3,3,3));
        m_AssociatedComponent = associatedComponent;
        m_SelectedText = selectedText;
        m_SelectedMnemonic = selectedMnemonic;
        m_UnselectedText = unselectedText;
        m_UnselectedMnemonic = unselectedMnemonic;
        m_AssociatedComponent.setVisible(false);
        
        // Use the default panel color.
        setOpaque(false);
    
        // Layout the toggle button and associated component vertically.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        int indent = m_ToggleButton.getIcon().getIconWidth() + m_ToggleButton.getIconTextGap();
        Border border = m_ToggleButton.getBorder();
        if (border != null)
        {
            Insets buttonInsets = border.getBorderInsets(m_ToggleButton);
            indent += buttonInsets.left;
        }
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(m_ToggleButton)
            .addGroup(layout.createSequentialGroup()
                .addGap(indent)
                .addComponent(m_AssociatedComponent)));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(m_ToggleButton)
            .addComponent(m_AssociatedComponent));
        
        // Toggle the associated component visibility when user toggles the toggle button.
        m_ToggleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                togglePerformed();
            }
        });
    }
    
    /**
     * When toggle button is selected, the associated component is made visible.
     * Otherwise, the visibility is set to false.
     */
    private void togglePerformed()
    {
        boolean selected = m_ToggleButton.isSelected();
        if (selected)
        {
            m_ToggleButton.setText(m_SelectedText);
            m_ToggleButton.setMnemonic(m_SelectedMnemonic);
        }
        else
        {
            m_ToggleButton.setText(m_UnselectedText);
            m_ToggleButton.setMnemonic(m_UnselectedMnemonic);
        }
        // Determines visibility of the associated component.
        m_AssociatedComponent.setVisible(selected);
        Window window = SwingUtilities.getWindowAncestor(ProgressiveDisclosure.this);
        if (window != null)
        {
            resizeWindow(window);
        }
    }
    
    /**
     * Resize the window to display the new associated component.
     */
    private void resizeWindow(Window window)
    {
        Dimension current = new Dimension(window.getSize());
        Dimension preferred = window.getPreferredSize();
        int width = Math.max(current.width, preferred.width);
        int height = 0;
        if (m_ToggleButton.isSelected())
        {
            height = Math.max(current.height, preferred.height);
        }
        else
        {
            height = preferred.height;
        }
        window.setSize(width, height);
        window.validate();
    }
}
