/*
 * Asks whether to allow rlogin on a given port for one controller. It shows a warning icon, a
 * message and a checkbox whose label is built from the port and the controller's slot name. The
 * checkbox starts at the passed-in value. OK, or Enter in the checkbox, copies its state into
 * m_RloginEnabled, while Cancel keeps the starting value. Every path closes the dialog by
 * dispatching WINDOW_CLOSING, and the caller then reads the choice from getRloginEnabled.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 *  Launch the Advanced Network Configuration dialog
 */

public class AdvancedNetworkConfigDialog extends ParentModalDialog
                                  implements ActionListener
{
    /**
     * Empty border around the text panel, in pixels.
     */
    private static final int TEXT_PANEL_LEFT_INSET   = 20;
    private static final int TEXT_PANEL_RIGHT_INSET  = 20;
    private static final int TEXT_PANEL_TOP_INSET     = 20;
    private static final int TEXT_PANEL_BOTTOM_INSET  = 10;

    ControllerInfo m_ControllerInfo;
    int m_Port;
    JCheckBox m_RloginCheckBox;
    /**
     * Holds the constructor's value until OK or Enter replaces it with the checkbox state.
     */
    boolean m_RloginEnabled;  // return value
    JButton m_OKButton;
    JButton m_CancelButton;

    public AdvancedNetworkConfigDialog(Window         parent,
                              ControllerInfo controllerInfo,
                              int            port,
                              boolean        rloginEnabled)
    {

        super(parent);
        m_Port = port;
        m_ControllerInfo = controllerInfo;
        m_RloginEnabled = rloginEnabled;

        setTitle(Resource.getString("NET_ADV_TITLE"));
        getContentPane().setLayout(new BorderLayout());

        // The icon panel takes the center of the content pane, the text panel the east and the
        // buttons the south.
        createIconPanel();
        createTextPanel();
        createButtonPanel();

        // leave a little room around dialog
        setSize(getPreferredSize().width + 20,
                getPreferredSize().height + 20);
    }

////////////////////////////////////////////////////////////////////////////////
//// Private Methods

    private void createIconPanel()
    {
        Container iconPanel = new JPanel(new BorderLayout());
        JLabel iconLabel = new WorkaroundJLabel();
        iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

        iconPanel.add("East", iconLabel);
        getContentPane().add("Center", iconPanel);
    }

    private void createTextPanel()
    {
        JPanel textPanel = new JPanel(new BorderLayout());
        textPanel.setBorder(BorderFactory.createEmptyBorder(TEXT_PANEL_TOP_INSET,
                        TEXT_PANEL_LEFT_INSET,
                        TEXT_PANEL_BOTTOM_INSET,
                        TEXT_PANEL_RIGHT_INSET));

        Component textArea = new TextAreaNoFocus(textPanel.getBackground(),
                                  Resource.getString("NET_ADV_MSG"));
        // Gives the text area a starting width and height before the dialog's size is computed
        // from the preferred size.
        textArea.setSize(new Dimension(255, 280));
        textPanel.add("North", textArea);

        m_RloginCheckBox = new JCheckBox();
        Object[] args = new Object[2];
        // The port is passed as a string so MessageFormat prints it exactly. An Integer would be
        // formatted with grouping, so 5000 could show as "5,000" in many locales.
        args[0] = Integer.toString(m_Port);
        args[1] = m_ControllerInfo.getControllerSlotName();
        m_RloginCheckBox.setText(MessageFormat.format(Resource.getString("NET_ADV_ALLOW_RLOGIN"), args));
        m_RloginCheckBox.setMnemonic(Resource.getChar("NET_ADV_ALLOW_RLOGIN_MNEMONIC"));
        m_RloginCheckBox.setSelected(m_RloginEnabled);
        m_RloginCheckBox.addKeyListener(new KeyAdapter()
                      {
                        public void keyPressed(KeyEvent e)
                        {
                          if (KeyEvent.VK_ENTER == e.getKeyCode())
                          {
                            // Treat the Enter key like pressing OK
                            m_RloginEnabled = m_RloginCheckBox.isSelected();
                            // The selection is saved before the close event, in the same order as
                            // actionPerformed uses for OK.
                            dispatchEvent(new WindowEvent(AdvancedNetworkConfigDialog.this, WindowEvent.WINDOW_CLOSING));
                          }
                        }
                      });
        textPanel.add("South", m_RloginCheckBox);

        getContentPane().add("East", textPanel);
    }

    private void createButtonPanel()
    {
        Container buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        m_OKButton = new JButton();
        m_OKButton.setText(SamResource.getGlobalString("OK"));
        m_OKButton.addActionListener(this);
        buttonPanel.add(m_OKButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        getContentPane().add("South", buttonPanel);
    }

    public void actionPerformed(ActionEvent e)
    {
      // Only OK stores the checkbox state. Cancel goes straight to the close, so the original
      // value is kept.
      if (e.getSource() == m_OKButton)
      {
        m_RloginEnabled = m_RloginCheckBox.isSelected();
      }
      //
      // Close the dialog.
      //
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

////////////////////////////////////////////////////////////////////////////////
//// Public Methods
    public boolean getRloginEnabled()
    {
        // Read after the dialog closes. It returns the constructor's value if the user cancelled
        // or closed the window.
        return m_RloginEnabled;
    }
}
