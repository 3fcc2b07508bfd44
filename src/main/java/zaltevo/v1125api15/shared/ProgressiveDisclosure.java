package zaltevo.v1125api15.shared;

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

// TODO cache the value of the component's preferred size as it is
// currently being calculated each time that it is toggled.

/**
 * The ProgressiveDisclosure Panel contains a toggle button and an associated
 * component that is shown or hidden by the button.
 */
public class ProgressiveDisclosure extends JPanel
{

  private final JToggleButton m_ToggleButton;

  private final Component m_AssociatedComponent;

  private final String m_SelectedText;
  
  private final String m_UnselectedText;

  private final char m_SelectedMnemonic;

  private final char m_UnselectedMnemonic;

  /**
   * Constructor for Progressive Disclosure Panel.
   * <p>The AssociatedComponent is set to initially be not-visible and is
   * laid out indented below the toggle button.
   */
  public ProgressiveDisclosure(String pUnselectedText,
      char pUnselectedMnemonic, 
      String pSelectedText,
      char pSelectedMnemonic,
      Component pAssociatedComponent)
  {
    // create the toggle button
    m_ToggleButton = new JToggleButton(pUnselectedText,
        Resource.getIcon("ICON_RIGHT_ARROW"));
    // set the SelectedIcon
    m_ToggleButton.setSelectedIcon(Resource.getIcon("ICON_DOWN_ARROW"));

    m_ToggleButton.setMnemonic(pUnselectedMnemonic);

    // turn off the contentAreaFilled to force default L&F
    m_ToggleButton.setContentAreaFilled(false);
    m_ToggleButton.setHorizontalAlignment(SwingConstants.LEFT);

    // XXX This may need some tweaking depending on the font size and specific locale being used
    // set the margins to something more reasonable than default
    m_ToggleButton.setMargin(new Insets(3, 3, 3, 3));
    
    m_AssociatedComponent           = pAssociatedComponent;
    m_SelectedText                  = pSelectedText;
    m_SelectedMnemonic              = pSelectedMnemonic;
    m_UnselectedText                = pUnselectedText;
    m_UnselectedMnemonic            = pUnselectedMnemonic;
   
    m_AssociatedComponent.setVisible(false);
    setOpaque(false);

    // layout
    GroupLayout lLayout = new GroupLayout(this);
    setLayout(lLayout);
    
    // Use the icon width and the icon-text gap to indent the associated component.
    int lAssociatedOffset = m_ToggleButton.getIcon().getIconWidth() + m_ToggleButton.getIconTextGap();

    // add in the inset border width of the button  if we can get the insets.
    Border lBorder = m_ToggleButton.getBorder();
    if (lBorder != null)
    {
      Insets lInsets = lBorder.getBorderInsets(m_ToggleButton);
      lAssociatedOffset += lInsets.left;
    }//end-if
    
    lLayout.setHorizontalGroup(
        lLayout.createParallelGroup()
        .addComponent(m_ToggleButton)
        .addGroup(lLayout.createSequentialGroup()
            .addGap(lAssociatedOffset)
            .addComponent(m_AssociatedComponent)));

    lLayout.setVerticalGroup(
        lLayout.createSequentialGroup()
        .addComponent(m_ToggleButton)
        .addComponent(m_AssociatedComponent));

    // add listener to the toggleButton
    m_ToggleButton.addActionListener(new ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {//toggle the associated component
              togglePerformed();
            }
          });
  }
  
  /**
   * togglePerformed is called when there is an event on the toggle button.
   */
  private void togglePerformed()
  {
    boolean isSelected = m_ToggleButton.isSelected();
    
    // change the text for the button
    if(isSelected) /** isSelected means expanded */
    {
      m_ToggleButton.setText(m_SelectedText);
      m_ToggleButton.setMnemonic(m_SelectedMnemonic);
    }
    else
    {
      m_ToggleButton.setText(m_UnselectedText);
      m_ToggleButton.setMnemonic(m_UnselectedMnemonic);
    }//end-if
    
    //Trigger the toggle
    m_AssociatedComponent.setVisible(isSelected);

    // need to resize the window/dialog that is the parent
    Window lWindow = SwingUtilities.getWindowAncestor(this);
    if (lWindow != null)
    {
      resizeWindow(lWindow);
    }//end-if
  }

  private void resizeWindow(Window pWindow)
  {
    Dimension lRef = new Dimension(pWindow.getSize());
    Dimension lPref = pWindow.getPreferredSize();

    int lWidth = Math.max(lRef.width, lPref.width);
    int lHeight;

    // if the toggle button is selected then expand
    // down to the bottom of the disclosure panel (e.g. fit all of the
    // associated component into view)
    // otherwise reduce size to the windows normally required preferred height
    // for it's content.
    if(m_ToggleButton.isSelected())
    {
      lHeight = Math.max(lRef.height, lPref.height);
    }
    else
    {
      lHeight = lPref.height;
    }//end-if

    pWindow.setSize(lWidth, lHeight);
    pWindow.validate();
  }
}
