package zaltevo.v0912api04.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class MessageBoxWithCheckBox extends MessageBox {
    private JCheckBox m_DonotShowCheckBox;

    private void setupMessageBox(String pTitle, String pText, String pCheckBoxLabel, char pMnemonic, int pButtonConfig, int pDefaultButton) {
          setTitle(pTitle);
          m_ButtonConfig = pButtonConfig;
          m_DefaultButton = pDefaultButton;
          Container pane = new BorderJPanel(this);
          pane.setLayout(new BorderLayout());
          m_IconLabel = new WorkaroundJLabel();
          m_IconLabel.setText("");
          m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
          pane.add(m_IconLabel,BorderLayout.WEST);
          
          m_IconTextPanel = new JPanel();
          m_IconTextPanel.setLayout(new BoxLayout(m_IconTextPanel, BoxLayout.Y_AXIS));

          m_Text = new TextAreaNoFocus(getContentPane().getBackground(), pText);

          m_Text.setBounds(0, 0, 280, 10);
          m_Text.setMargin(new Insets(0,20,0,0));
          m_Text.setFont(new Font("SansSerif", Font.PLAIN, 12));
          m_Text.setAlignmentX(Component.LEFT_ALIGNMENT);
          m_IconTextPanel.add(m_Text);

          m_DonotShowCheckBox = new JCheckBox(pCheckBoxLabel,false);           
          m_DonotShowCheckBox.setMargin(new Insets(10, 20, 10, 0));
          m_DonotShowCheckBox.setMnemonic(pMnemonic);  
          m_IconTextPanel.add(m_DonotShowCheckBox);
          
          pane.add(m_IconTextPanel,BorderLayout.CENTER);

          m_ButtonPanel = new JPanel();
          m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
          setButtons();
          pane.add(m_ButtonPanel, BorderLayout.SOUTH);
          getContentPane().add(pane);
          addWindowListener(new DialogWindowListener(this));
          pack();
          setSize(getPreferredSize());
      }

    /**Display a dialog window with the supplied text, check box and icon.
       @param pParent = the parent of this window.
       @param pText = the text to be shown in the message box.     */
    public MessageBoxWithCheckBox(Window pParent, String pTitle, String pText, String pCheckBoxLabel, char pMnemonic, int pIcon, int pButtonConfig, int pDefaultButton) {
          super(pParent);
          setupMessageBox(pTitle, pText, pCheckBoxLabel, pMnemonic, pButtonConfig, pDefaultButton); 
          super.setIcon(pIcon);
    }


    /**Display a dialog window with the supplied text, check box and icon.
       @param pParent = the parent of this window.
       @param pText = the text to be shown in the message box.     */
    public MessageBoxWithCheckBox(Window pParent, String pTitle, String pText, String pCheckBoxLabel, char pMnemonic, Icon pIcon, int pButtonConfig, int pDefaultButton) {
        super(pParent);
        setupMessageBox(pTitle, pText, pCheckBoxLabel, pMnemonic, pButtonConfig, pDefaultButton); 
        m_IconLabel.setIcon(pIcon);
    }

    /**
     * Return the status of the Check Box associated with this dialog.
     * @return true if the user chose to select the check box, otherwise false.
     */
    public boolean getCheckBoxStatus() {
        return m_DonotShowCheckBox.isSelected();
    }
    
    private static class BorderJPanel extends JPanel {
        private final Insets m_pInsets;
        private final MessageBoxWithCheckBox messageBox;

        private BorderJPanel(MessageBoxWithCheckBox mb) {
            messageBox = mb;
            m_pInsets = new Insets(20, 20, 0, 20);
        }

        public Insets getInsets() {
            return m_pInsets;
        }
    }

    
    
}
