package zaltevo.v1140api12.shared;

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
 * This class is a toggle button that toggles between showing and hiding an
 * associated component.  It has a closed state and an open state, where each
 * state has its own text and mnemonic.  The idea is that the text for each
 * state should describe what will happen - this is intended to be somewhat
 * similar to the behaviour of a button.  For example, the label might first
 * be "Show Extra Options" and when the extra options are shown it can be
 * "Hide Extra Options".
 */
@SuppressWarnings("serial")
public class ProgressiveDisclosure
  extends JPanel
{
  private final JToggleButton m_ToggleButton;
  private final Component m_AssociatedComponent;
  
  private final String m_SelectedText;
  private final String m_UnselectedText;
  
  private final char m_SelectedMnemonic;
  private final char m_UnselectedMnemonic;

  /**
   * Create a ProgressiveDisclosure component.
   * @param unselectedText the text to show when the component associated with
   * this progressive diclosure is NOT visible - it should describe what
   * will happen when the toggle button is pressed (which will SHOW the
   * component)
   * @param unselectedMnemonic the mnemonic to use when the component associated
   * with this progressive disclosure is NOT visible
   * @param selectedText the text to show when the component associated with this
   * progressive disclosure is visible - it should describe what will happen when
   * the toggle button is pressed (which will HIDE the component)
   * @param selectedMnemonic the mnemonic to use when the component associated
   * with the progressive disclosure is visible
   * @param associatedComponent a component to show and hide.  This component
   * will be initially hidden.  When this component is shown, the enclosing window
   * will be resized so that all of its components are visible.
   */
  public ProgressiveDisclosure(String unselectedText, char unselectedMnemonic,
      String selectedText, char selectedMnemonic, Component associatedComponent)
  {
    m_ToggleButton = new JToggleButton(unselectedText, Resource.getIcon("ICON_RIGHT_ARROW"));
    m_ToggleButton.setSelectedIcon(Resource.getIcon("ICON_DOWN_ARROW"));
    m_ToggleButton.setMnemonic(unselectedMnemonic);
    // draw the toggle button without a filled content area
    m_ToggleButton.setContentAreaFilled(false);
    m_ToggleButton.setHorizontalAlignment(SwingConstants.LEFT);
    m_ToggleButton.setMargin(new Insets(1 + 2, 1 + 2, 1 + 2, 1 + 2));

    m_AssociatedComponent = associatedComponent;
    m_SelectedText = selectedText;
    m_SelectedMnemonic = selectedMnemonic;
    m_UnselectedText = unselectedText;
    m_UnselectedMnemonic = unselectedMnemonic;

    m_AssociatedComponent.setVisible(false);
    // this component should be transparent
    setOpaque(false);

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    
    int associatedOffset = m_ToggleButton.getIcon().getIconWidth() + m_ToggleButton.getIconTextGap();
    Border border = m_ToggleButton.getBorder();
    if (border != null)
    {
      associatedOffset += border.getBorderInsets(m_ToggleButton).left;
    }
    
    layout.setHorizontalGroup(
        layout.createParallelGroup()
          .addComponent(m_ToggleButton)
          .addGroup(layout.createSequentialGroup()
              .addGap(associatedOffset)
              .addComponent(m_AssociatedComponent)
              )
    );
    
    layout.setVerticalGroup(
        layout.createSequentialGroup()
          .addComponent(m_ToggleButton)
          .addComponent(m_AssociatedComponent)
    );

    m_ToggleButton.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        togglePerformed();
      }
    });
  }

  /**
   * Set the text of the toggle button according to the selected state and
   * show or hide the associated component.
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
   * Grow the window to its preferred size.  The width never shrinks; the
   * height only grows while the toggle button is selected and is reset to the
   * preferred height when it is not.
   * @param parentWindow the parent window
   */
  private void resizeWindow(Window parentWindow)
  {
    // the width only grows (never shrinks) - the window may have been resized by the user
  	Dimension currentSize = new Dimension(parentWindow.getSize());
    Dimension preferredSize = parentWindow.getPreferredSize();
    int newWidth = Math.max(currentSize.width, preferredSize.width);
    int newHeight;
    if (m_ToggleButton.isSelected())
    {
      // only grow if the toggle button is selected - the window may
      // have been resized by the user making it larger than it
      // should be
      newHeight = Math.max(currentSize.height, preferredSize.height);      
    }
    else
    {
      // if the toggle button is not selected then set the new window height
      // to the preferred height and the component will shrink to its preferred
      // size
      newHeight = preferredSize.height;
    }
    parentWindow.setSize(newWidth, newHeight);
    parentWindow.validate();
  }
}
