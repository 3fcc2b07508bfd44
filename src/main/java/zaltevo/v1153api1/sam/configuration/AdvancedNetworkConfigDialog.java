/*
 * Modal dialog that asks whether rlogin is allowed on a given port of a controller and reports the
 * answer through getRloginEnabled. The constructor stores the port, controller and starting flag.
 * It then fills the content pane with a warning icon in the center, message text and checkbox on
 * the east, and OK and Cancel buttons at the bottom. m_RloginEnabled keeps the starting value
 * until the user confirms with OK or with Enter on the checkbox, when it takes the checkbox state;
 * Cancel leaves it unchanged.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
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

public class AdvancedNetworkConfigDialog extends
    ParentModalDialog implements ActionListener
{

    /**
     * Empty-border insets around the text panel in pixels; the border factory takes them in top,
     * left, bottom, right order.
     */
    private final static int TEXT_PANEL_LEFT_INSET = 20;
    private final static int TEXT_PANEL_RIGHT_INSET = 20;
    private final static int TEXT_PANEL_TOP_INSET = 20;
    private final static int TEXT_PANEL_BOTTOM_INSET = 10;

    ControllerInfo m_ControllerInfo;
    int m_Port;
    JCheckBox m_RloginCheckBox;
    boolean m_RloginEnabled;
    JButton m_OKButton;
    JButton m_CancelButton;

    public AdvancedNetworkConfigDialog(
        Window parent,
        ControllerInfo cInfo,
        int port,
        boolean rloginEnabled)
    {
        super(parent);

        m_Port = port;
        m_ControllerInfo = cInfo;
        m_RloginEnabled = rloginEnabled;

        setTitle(Resource.getString("NET_ADV_TITLE"));
        getContentPane().setLayout(new BorderLayout());

        createIconPanel();
        createTextPanel();
        createButtonPanel();

        // Pads the preferred size by 20 pixels each way, so a 300 by 150 preferred size gives a
        // 320 by 170 window.
        setSize(
            getPreferredSize().width + 20,
            getPreferredSize().height + 20);
    }

    private void createIconPanel()
    {
        JPanel iconPanel = new JPanel(new BorderLayout());
        JLabel iconLabel = new WorkaroundJLabel();
        iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        iconPanel.add(BorderLayout.EAST, iconLabel);

        getContentPane().add(BorderLayout.CENTER, iconPanel);
    }

    private void createTextPanel()
    {
        JPanel textPanel = new JPanel(new BorderLayout());
        textPanel.setBorder(
            BorderFactory.createEmptyBorder(
                TEXT_PANEL_TOP_INSET,
                TEXT_PANEL_LEFT_INSET,
                TEXT_PANEL_BOTTOM_INSET,
                TEXT_PANEL_RIGHT_INSET));

        Component textArea = 
            new TextAreaNoFocus(
                        textPanel.getBackground(), 
                        Resource.getString("NET_ADV_MSG"));
        textArea.setSize(new Dimension(255, 280));
        textPanel.add(BorderLayout.NORTH, textArea);
        m_RloginCheckBox = new JCheckBox();
        Object[] parms = new Object[2];
        // The port is converted to a string first because MessageFormat formats a numeric argument
        // with locale grouping, so port 1024 would display as 1,024 in many locales. The slot name
        // fills the second placeholder.
        parms[0] = Integer.toString(m_Port);
        parms[1] = m_ControllerInfo.getControllerSlotName();
        m_RloginCheckBox.setText(MessageFormat.format(Resource.getString("NET_ADV_ALLOW_RLOGIN"), parms));
        m_RloginCheckBox.setMnemonic(Resource.getChar("NET_ADV_ALLOW_RLOGIN_MNEMONIC"));
        m_RloginCheckBox.setSelected(m_RloginEnabled);
        m_RloginCheckBox.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                // Enter on the checkbox acts like OK: it copies the checkbox state before
                // requesting the close.
                if (KeyEvent.VK_ENTER == evt.getKeyCode())
                {
                    m_RloginEnabled = m_RloginCheckBox.isSelected();
                    dispatchEvent(
                        new WindowEvent(
                            AdvancedNetworkConfigDialog.this,
                            WindowEvent.WINDOW_CLOSING));
                }
            }
        });

        textPanel.add(BorderLayout.SOUTH, m_RloginCheckBox);

        getContentPane().add(BorderLayout.EAST, textPanel);
    }

    private void createButtonPanel()
    {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        m_OKButton = new JButton();
        m_OKButton.setText(SamResource.getGlobalString("OK"));
        m_OKButton.addActionListener(this);
        buttonPanel.add(m_OKButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);
        getContentPane().add(BorderLayout.SOUTH, buttonPanel);
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_OKButton)
        {
            m_RloginEnabled = m_RloginCheckBox.isSelected();
        }
        // Both buttons request the close, but only OK copied the checkbox state beforehand, so
        // after Cancel getRloginEnabled returns the constructor's value.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    public boolean getRloginEnabled()
    {
        return (m_RloginEnabled);
    }
}
