/*
 * Lays out OK, Cancel and Help buttons in a flow row with 20-pixel gaps, with labels from
 * SamResource's global strings, and forwards each click to the matching method of the
 * ButtonInterface owner given at construction. One shared listener tells the buttons apart by
 * their event source. Focus moves from Help, the last button, back to OK unless a caller points it
 * elsewhere with setNextFocusableComponent.
 */
package zaltevo.v1153api1.sam;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonJPanel
extends JPanel
{
   private JButton          m_OkButton;
   private JButton          m_HelpButton;
   private JButton          m_CancelButton;
   private ButtonListener   m_Listener;
   private ButtonInterface  m_Owner;

   private class ButtonListener
   implements ActionListener
   {
      public void actionPerformed(ActionEvent ev)
      {
         Object source;

         source = ev.getSource();
         // Compares by identity with the panel's own buttons; an event from any other source is
         // ignored.
         if (source == ButtonJPanel.this.m_OkButton)
         {
            m_Owner.okButtonPressed();
         }
         else if (source == ButtonJPanel.this.m_CancelButton)
         {
            m_Owner.cancelButtonPressed();
         }
         else if (source == ButtonJPanel.this.m_HelpButton)
         {
            m_Owner.helpButtonPressed();
         }
      }
   }

   public ButtonJPanel(ButtonInterface a_Owner)
   {
      FlowLayout layout;

      // A null owner makes any button click throw a NullPointerException in the listener.
      m_Owner = a_Owner;

      layout = new FlowLayout();
      setLayout(layout);
      layout.setHgap(20);
      layout.setVgap(20);

      m_OkButton = new JButton(SamResource.getGlobalString("OK"));
      m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
      m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));

      // The add order, not the field order, gives the left-to-right order: OK, Cancel, Help.
      this.add(m_OkButton);
      this.add(m_CancelButton);
      this.add(m_HelpButton);

      // Makes Tab from Help wrap around to OK, keeping focus inside the panel.
      m_HelpButton.setNextFocusableComponent(m_OkButton);

      m_Listener = new ButtonListener();
      m_OkButton.addActionListener(m_Listener);
      m_CancelButton.addActionListener(m_Listener);
      m_HelpButton.addActionListener(m_Listener);
   }

   public void setNextFocusableComponent(Component a_Component)
   {
      // Replaces the wrap-around to OK, so Tab from Help moves on to the given component.
      m_HelpButton.setNextFocusableComponent(a_Component);
   }
}
