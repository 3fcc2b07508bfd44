package zaltevo.v1152api2.shared;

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
 * This is ProgressiveDisclosure, a container which allows for the progressive disclosure of some of
 * its content.
 * In general, the default state is to show a toggle button and for the button to disclose the
 * content after its state is changed.
 */
public class ProgressiveDisclosure extends JPanel
{
    // data structures that store the buttons and content 
    /** common toggle button */
    private final JToggleButton m_ToggleButton;
    
    /** component that is shown when this progressive disclosure is selected */
    private final Component m_AssociatedComponent;

    /** the text to display when this progressive disclosure is selected */
    private final String m_SelectedText;

    /** the text to display when this progressive disclosure is unselected */
    private final String m_UnselectedText;

    /** the mnemonic when selected */
    private final char m_SelectedMnemonic;
    
    /** the mnemonic when unselected */
    private final char m_UnselectedMnemonic;
    
    /**
     * Constructor for the progressive disclosure component
     * 
     * @param unselectedText the button text while the content is hidden
     * @param unselectedMnemonic the unselected mnemonic
     * @param selectedText the button text while the content is shown
     * @param selectedMnemonic the selected mnemonic
     * @param associatedComponent the component that is shown when the button is selected
     */
    public ProgressiveDisclosure(String unselectedText, char unselectedMnemonic,
            String selectedText, char selectedMnemonic, Component associatedComponent)
    {
         // Loading common button
         m_ToggleButton = new JToggleButton(unselectedText, Resource.getIcon("ICON_RIGHT_ARROW"));

         m_ToggleButton.setSelectedIcon(Resource.getIcon("ICON_DOWN_ARROW"));
         m_ToggleButton.setMnemonic(unselectedMnemonic);
         m_ToggleButton.setContentAreaFilled(false);
         m_ToggleButton.setHorizontalAlignment(SwingConstants.LEFT);
         m_ToggleButton.setMargin(new Insets(3, 3, 3, 3));

         // Setting common strings
         m_AssociatedComponent = associatedComponent;
         m_SelectedText = selectedText;
         m_SelectedMnemonic = selectedMnemonic;
         m_UnselectedText = unselectedText;
         m_UnselectedMnemonic = unselectedMnemonic;

         m_AssociatedComponent.setVisible(false);
         setOpaque(false);

         // layout the panel
         GroupLayout layout = new GroupLayout(this);
         setLayout(layout);

         // Offset used to make the associated components line up with the button text
         int associatedOffset = m_ToggleButton.getIcon().getIconWidth() + 
         m_ToggleButton.getIconTextGap();
         
         Border border = m_ToggleButton.getBorder();

         if (border != null)
         {
             associatedOffset += border.getBorderInsets(m_ToggleButton).left;
         }

         layout.setHorizontalGroup(
             layout.createParallelGroup()
                 .addComponent(m_ToggleButton)
                 .addGroup(
                     layout.createSequentialGroup()
                             .addGap(associatedOffset)
                             .addComponent(m_AssociatedComponent)
                 )
         );

         layout.setVerticalGroup(
             layout.createSequentialGroup()
                 .addComponent(m_ToggleButton)
                 .addComponent(m_AssociatedComponent)
         );

         m_ToggleButton.addActionListener(
             new ActionListener()
             {
                 public void actionPerformed(ActionEvent e)
                 {
                    togglePerformed();
                 }
             }
         );
    }

    /**
     * Called when the toggle button is pressed.
     * 
     * This method checks if the toggle button is now selected, if so then it shows the associated
     * component and sets the text and mnemonic of the button to the selected ones. Otherwise, it
     * hides the associated component and sets the unselected text and mnemonic.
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

        m_AssociatedComponent.setVisible(selected);
        
        Window parentWindow = SwingUtilities.getWindowAncestor(this);

        if (parentWindow != null)
        {
            resizeWindow(parentWindow);
        }
    }
    
    /**
     * Resizes the parent window when the progressive disclosure changes its state.
     * 
     * The width is never reduced below the current width. When expanding, the height grows to the
     * preferred height if needed; when collapsing, the height is set to the preferred height.
     * 
     * @param parentWindow
     *            the parent window to be resized
     */
    private void resizeWindow(Window parentWindow)
    {
        Dimension currentSize = new Dimension(parentWindow.getSize());
        Dimension preferredSize = parentWindow.getPreferredSize();

        int newWidth = Math.max(currentSize.width, preferredSize.width);

        int newHeight;

        if (m_ToggleButton.isSelected())
        {
            newHeight = Math.max(currentSize.height, preferredSize.height);
        }
        else
        {
            newHeight = preferredSize.height;
        }

        parentWindow.setSize(newWidth, newHeight);
        parentWindow.validate();
    }
}
