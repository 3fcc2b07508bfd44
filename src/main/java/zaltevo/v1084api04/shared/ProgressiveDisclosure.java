package zaltevo.v1084api04.shared;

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
 * A UI component that allows some content to be hidden or unhidden
 * simply by pressing a toggle button.  This toggle button is just
 * a <code>JToggleButton</code> with an arrow on it.  The arrow is
 * pointing to the right when the content is hidden, and down when
 * it is unhidden.  The toggle button will change the optional text
 * is wants to when it is hidden or unhidden.
 */
public class ProgressiveDisclosure extends JPanel
{
  //-- Class Private Members -------------------------------------------------

  private final JToggleButton m_ToggleButton;

  private final Component m_AssociatedComponent;

  private final String m_SelectedText;
  
  private final String m_UnselectedText;
  
  private final char m_SelectedMnemonic;
  
  private final char m_UnselectedMnemonic;

  //-- Constructors ----------------------------------------------------------

  /**
   * Creates a <code>ProgressiveDisclosure</code>.
   *
   * @param unselectedText  The text put on the toggle button when
   *                        <code>component</code> is not visible.
   * @param unselectedMnemonic
   *                        The mnemonic put on the toggle button when
   *                        <code>component</code> is not visible.
   * @param selectedText    The text put on the toggle button when
   *                        <code>component</code> is visible.
   * @param selectedMnemonic
   *                        The mnemonic put on the toggle button when
   *                        <code>component</code> is visible.
   * @param component       The <code>Component</code> to show and hide.
   */
  public ProgressiveDisclosure(
    String unselectedText,
    char unselectedMnemonic,
    String selectedText,
    char selectedMnemonic,
    Component component)
  {
    super();

    m_ToggleButton =
      new JToggleButton(unselectedText, Resource.getIcon("ICON_RIGHT_ARROW"));
    m_ToggleButton.setSelectedIcon(Resource.getIcon("ICON_DOWN_ARROW"));
    m_ToggleButton.setMnemonic(unselectedMnemonic);
    m_ToggleButton.setContentAreaFilled(false);
    m_ToggleButton.setHorizontalAlignment(SwingConstants.LEFT);
    m_ToggleButton.setMargin(new Insets(3, 3, 3, 3));

    m_AssociatedComponent = component;
    m_SelectedText = selectedText;
    m_SelectedMnemonic = selectedMnemonic;
    m_UnselectedText = unselectedText;
    m_UnselectedMnemonic = unselectedMnemonic;
    m_AssociatedComponent.setVisible(false);

    setOpaque(false);

    GroupLayout gl = new GroupLayout(this);
    setLayout(gl);
    // Indent the associated component so it lines up with the button text.
    int inset =
      m_ToggleButton.getIcon().getIconWidth() + m_ToggleButton.getIconTextGap();
    {
      Border b = m_ToggleButton.getBorder();
      if(b != null)
        inset += b.getBorderInsets(m_ToggleButton).left;
    }
    gl.setHorizontalGroup(
      gl.createParallelGroup()
        .addComponent(m_ToggleButton)
        .addGroup(
          gl.createSequentialGroup()
            .addGap(inset)
            .addComponent(m_AssociatedComponent)
        )
    );
    gl.setVerticalGroup(
      gl.createSequentialGroup()
        .addComponent(m_ToggleButton)
        .addComponent(m_AssociatedComponent)
    );
    
    m_ToggleButton.addActionListener
    (
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          togglePerformed();
        }
      }
    );
  }

  //-- Class Private Methods -------------------------------------------------

  private void togglePerformed()
  {
    boolean selected = m_ToggleButton.isSelected();
    if(selected)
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

    Window w = SwingUtilities.getWindowAncestor(this);
    if(w != null)
    {
      resizeWindow(w);
    }
  }

  /** Grows the window when expanded and shrinks it to its preferred height when collapsed. */
  private void resizeWindow(Window window)
  {
    Dimension currentSize = new Dimension(window.getSize());
    Dimension preferred = window.getPreferredSize();
    int width = Math.max(currentSize.width, preferred.width);
    int height;
    if(m_ToggleButton.isSelected())
    {
      height = Math.max(currentSize.height, preferred.height);
    }
    else
    {
      height = preferred.height;
    }
    window.setSize(width, height);
    window.validate();
  }

}
