/*
 * Shows a modal, non-resizable dialog with a title, a read-only word-wrapped text area and a
 * single OK button. The constructor builds the components, centres the dialog on the parent, makes
 * it modal and binds Escape. The OK button and Escape both post a WINDOW_CLOSING event, so
 * SymWindow is where the dialog is hidden and disposed, and dispose removes the Escape binding
 * again. When the native peer is created, addNotify enlarges the window by its frame insets once;
 * when the dialog opens, the text area takes the panel background and the OK button takes focus.
 */
package zaltevo.trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class TraceMessageBox extends JDialog
{
   GridBagLayout m_TextPanelLayout = new GridBagLayout();
   Insets m_TextAreaInsets = new Insets(15, 15, 0, 15);


   JPanel m_TextPanel;
   JTextArea m_Text;
   JPanel m_ButtonPanel;
   JButton m_OkButton;

   /**
    * Set by the first addNotify so the inset adjustment is applied only once, even if the peer is
    * created again.
    */
   boolean m_ComponentsAdjusted = false;

   public TraceMessageBox(Window parent, String Title, String Text)
   {
      super();
      setupMessageBox(Title, Text);
      // Runs after setupMessageBox has sized the dialog to 200x150, so centring on the parent uses
      // that size.
      setLocationRelativeTo(parent);
      super.setModal(true);
   addWindowListener(new SymWindow());
      // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component inside the dialog has focus.
      getRootPane().registerKeyboardAction(new EscapeListener(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
   }

   
   public void dispose() {
      JRootPane rp = getRootPane();
      if(rp != null) {
         rp.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
      }
      super.dispose();
   }
   

   private void setupMessageBox(String Title, String Text)
   {
      BorderLayout dialogLayout = new BorderLayout(0, 0);
      // Read before the setSize call below, so this holds the size the dialog had at this point,
      // not 200x150.
      Dimension messageBoxDim = getSize();
      int buttonHeightAndInsets = 0;
      getContentPane().setLayout(dialogLayout);
      setResizable(false);
      setVisible(false);
      setSize(200,150);

      m_TextPanel = new JPanel();
      m_TextPanel.setLayout(m_TextPanelLayout);
      m_TextPanel.setBounds(0,0,200,100);
      getContentPane().add("Center", m_TextPanel);

      m_Text = new JTextArea();
      m_Text.setText("");
      m_Text.setMargin(new Insets(0,0,0,0));
      m_Text.setLineWrap(true);
      m_Text.setWrapStyleWord(true);
      // Black selection and disabled colours keep the disabled text drawn in black rather than
      // greyed out, while disabling and making it non-editable keep the user from changing it.
      m_Text.setSelectionColor(new Color(0));
      m_Text.setDisabledTextColor(new Color(0));
      m_Text.setEditable(false);
      m_Text.setEnabled(false);
      
      m_Text.setBorder(null);
      GridBagConstraints gbc = new GridBagConstraints ();
      gbc.gridx = GridBagConstraints.RELATIVE;  
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.WEST;
      // 0 is GridBagConstraints.REMAINDER, so the text area ends its row; with both weights 1.0
      // and fill BOTH it takes all spare space in the panel.
      gbc.gridwidth  = 0;
      // Shared Insets object: 15 pixels on top, left and right, none at the bottom.
      gbc.insets = m_TextAreaInsets;   

      m_TextPanelLayout.setConstraints (m_Text, gbc);

      m_TextPanel.add(m_Text);

      m_ButtonPanel = new JPanel();
      m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
      getContentPane().add("South", m_ButtonPanel);

      m_OkButton = new JButton();
      m_OkButton.setText("OK");
      m_ButtonPanel.add(m_OkButton);
      m_OkButton.addActionListener(new ButtonListener());

      // Example: a 40-pixel-high button panel reserves 40 + 15 + 0 = 55 pixels below the text.
      buttonHeightAndInsets = m_ButtonPanel.getPreferredSize().height + m_TextAreaInsets.top + m_TextAreaInsets.bottom;
      Rectangle textAreaBounds = m_Text.getBounds();
      textAreaBounds.height = messageBoxDim.height - buttonHeightAndInsets;
      textAreaBounds.width = messageBoxDim.width - m_TextAreaInsets.left - m_TextAreaInsets.right;
      // These bounds are replaced once the panel's GridBagLayout lays out the text area.
      m_Text.setBounds(textAreaBounds);

      m_Text.setText(Text);

      setTitle(Title);
      addWindowListener(new DialogWindowListener());
   }

   public void addNotify()
   {
      // Size taken before super.addNotify, which creates the peer; only after that does getInsets
      // return the real frame borders.
      Dimension d = getSize();
      super.addNotify();

      if(m_ComponentsAdjusted) {
         return;
      }

      // Grows the window so the area inside the frame keeps size d; e.g. 200x150 with insets left
      // 4, right 4, top 30, bottom 4 becomes 208x184.
      setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);

      Component[] components = getContentPane().getComponents();
      for(int i = 0; i < components.length; i++) {
         Point point = components[i].getLocation();
         // Each content pane component is shifted by the left and top insets as well.
         point.translate(getInsets().left, getInsets().top);
         components[i].setLocation(point);
      }

      m_ComponentsAdjusted = true;

   } // end addNotify

class SymWindow extends WindowAdapter
{
   /**
    * The title-bar close, the OK button and Escape all end up here, so hiding and disposing happen
    * in one place.
    */
   public void windowClosing(WindowEvent event)
      {
         setVisible(false);
         dispose();
      }
}

private class ButtonListener implements ActionListener
{
   public void actionPerformed(ActionEvent event)
   {
      // Posting WINDOW_CLOSING instead of calling dispose directly keeps the closing steps in
      // SymWindow.
      dispatchEvent(new WindowEvent(TraceMessageBox.this, WindowEvent.WINDOW_CLOSING));

  }  // end sub actionPerformed
} // end class ButtonListener

   // Close the dialog when Escape is pressed
   class EscapeListener implements ActionListener
   {
      public void actionPerformed(ActionEvent e)
      {
         dispatchEvent(new WindowEvent(TraceMessageBox.this, WindowEvent.WINDOW_CLOSING));
      }
   }


   class DialogWindowListener extends WindowAdapter
   {
      public void windowOpened(WindowEvent e)
      {
         // Copies the panel background so the dialog and the disabled text area match the panel.
         TraceMessageBox.this.setBackground(m_TextPanel.getBackground());
         m_Text.setBackground(m_TextPanel.getBackground());
         // Puts focus on OK so the first key press goes to the button.
         m_OkButton.requestFocus();
      }
   }

}
