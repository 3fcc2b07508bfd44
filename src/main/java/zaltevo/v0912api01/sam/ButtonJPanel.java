/*
 * Lays out OK, Cancel and Help buttons, with labels looked up through SamResource, in a FlowLayout
 * with 20-pixel gaps. One shared listener sends each click to the matching ButtonInterface method
 * on the owner.
 */
package zaltevo.v0912api01.sam;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonJPanel extends JPanel
{
  public ButtonJPanel( final ButtonInterface i_Owner )
  {
    super();

    m_Owner = i_Owner;

    FlowLayout flowLayout = new FlowLayout();
    setLayout(flowLayout);
    // The gaps are set on the layout object after it is installed; because it is the same object,
    // they still take effect.
    flowLayout.setHgap(20);
    flowLayout.setVgap(20);

    m_OkButton = new JButton(SamResource.getGlobalString("OK"));

    m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));

    m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));

    // The order of adding sets the on-screen order, OK, Cancel, Help, which differs from the order
    // of creation.
    add(m_OkButton);
    add(m_CancelButton);
    add(m_HelpButton);
    
    // Tabbing forward from the Help button wraps around to the OK button.
    m_HelpButton.setNextFocusableComponent(m_OkButton);

    m_Listener = new ButtonListener();

    m_OkButton.addActionListener(m_Listener);
    m_CancelButton.addActionListener(m_Listener);
    m_HelpButton.addActionListener(m_Listener);
  }

  /**
   * Sets the component that gets the focus after the Help button.
   */
  public void setNextFocusableComponent( Component i_Next )
  {
    // Replaces the wrap back to OK that the constructor sets up.
    m_HelpButton.setNextFocusableComponent(i_Next);
  }


  private class ButtonListener implements ActionListener
  {
    public void actionPerformed( ActionEvent i_Event )
    {
      // Buttons are matched by identity; an event from any other source is ignored.
      Object source = i_Event.getSource();

      if (source == m_OkButton)
      {
        m_Owner.okButtonPressed();
      }
      else
      if (source == m_CancelButton)
      {
        m_Owner.cancelButtonPressed();
      }
      else
      if (source == m_HelpButton)
      {
        m_Owner.helpButtonPressed();
      }
    }
  }

  private ButtonListener m_Listener;

  private ButtonInterface m_Owner;

  private JButton m_OkButton;

  private JButton m_HelpButton;

  private JButton m_CancelButton;
}
