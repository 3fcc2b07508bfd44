/*
 * Shows a warning icon, an explanatory message and a checkbox that allows rlogin on a given port
 * of a controller, with OK and Cancel buttons. The constructor stores the port, controller and
 * current rlogin setting, builds the icon, text and button panels, and sizes the dialog from their
 * preferred size. OK, or Enter on the checkbox, copies the checkbox state into m_RloginEnabled;
 * Cancel leaves the value passed in. Every path closes the dialog by dispatching WINDOW_CLOSING,
 * after which getRloginEnabled gives the result.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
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
 * Popup Dialog for the various advanced network config options.
 *
 */
public class AdvancedNetworkConfigDialog
    extends ParentModalDialog
    implements ActionListener
{

    private static final int TEXT_PANEL_LEFT_INSET = 20;
    private static final int TEXT_PANEL_RIGHT_INSET = 20;
    private static final int TEXT_PANEL_TOP_INSET = 20;
    private static final int TEXT_PANEL_BOTTOM_INSET = 10;

    ControllerInfo m_ControllerInfo;
    int m_Port;
    JCheckBox m_RloginCheckBox;
    /**
     * Keeps the value passed in until OK or Enter overwrites it; the checkbox is only read at
     * those moments.
     */
    boolean m_RloginEnabled;

    // OK Button
    JButton m_OKButton;
    // Cancel Button
    JButton m_CancelButton;

    /**
     * Creates a new <code>AdvancedNetworkConfigDialog</code> object
     *
     * @param parentWindow a <code>Window</code> object
     * @param controllerInfo a <code>ControllerInfo</code> value
     * @param port a <code>int</code> value
     * @param rloginEnabled a <code>boolean</code> value
     */
    public AdvancedNetworkConfigDialog(Window parentWindow,
                                       ControllerInfo controllerInfo,
                                       int port,
                                       boolean rloginEnabled) {
        super(parentWindow);

        // save the controller settings
        m_Port = port;
        m_ControllerInfo = controllerInfo;
        m_RloginEnabled = rloginEnabled;

        // set the title
        setTitle(Resource.getString("NET_ADV_TITLE"));

        // The icon panel takes Center, the text panel East and the buttons South of this layout.
        getContentPane().setLayout(new BorderLayout());

        createIconPanel();
        createTextPanel();
        // Sizing happens after every panel is added so the preferred size covers them all, plus 20
        // pixels each way.
        createButtonPanel();

        // size the dialog based on the preferred sizes from the components we just
        // created.
        setSize(getPreferredSize().width + 20,
                getPreferredSize().height + 20);
    }

    /**
     * Create the warning icon panel
     */
    private void createIconPanel() {
        JPanel iconPanel = new JPanel(new BorderLayout());

        JLabel icon;
        icon = new WorkaroundJLabel();
        icon.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        // Puts the icon at the East edge of its panel, beside the text panel on its right.
        iconPanel.add("East", icon);

        getContentPane().add("Center", iconPanel);
    }

    /**
     * create the main text panel
     */
    private void createTextPanel() {
        JPanel textPanel;

        textPanel = new JPanel(new BorderLayout());
        int top = TEXT_PANEL_TOP_INSET;
        int left = TEXT_PANEL_LEFT_INSET;
        int bottom = TEXT_PANEL_BOTTOM_INSET;
        int right = TEXT_PANEL_RIGHT_INSET;

        textPanel.setBorder(BorderFactory.createEmptyBorder(top, left,
            bottom, right));

        // The text area takes the panel's background color.
        TextAreaNoFocus tf = new TextAreaNoFocus(textPanel.getBackground(),
                                                 Resource.getString(
            "NET_ADV_MSG"));

        tf.setSize(new Dimension(255, 280));
        textPanel.add("North", tf);

        // Allow Rlogin checkbox
        m_RloginCheckBox = new JCheckBox();
        Object[] labelArgs = new Object[2];
        // Passing the port as a String keeps MessageFormat from applying number grouping, so port
        // 1234 shows as "1234" rather than "1,234" in locales that group digits.
        labelArgs[0] = Integer.toString(m_Port);
        labelArgs[1] = m_ControllerInfo.getControllerSlotName();
        String labelText = MessageFormat.format(Resource.getString(
            "NET_ADV_ALLOW_RLOGIN"), labelArgs );

        m_RloginCheckBox.setText( labelText );
        m_RloginCheckBox.setMnemonic(Resource.
                                     getChar("NET_ADV_ALLOW_RLOGIN_MNEMONIC"));
        // The checkbox starts from the setting passed in.
        m_RloginCheckBox.setSelected(m_RloginEnabled);
        m_RloginCheckBox.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent ke) {
                // Enter acts like OK: it stores the checkbox state, then closes the dialog.
                if (KeyEvent.VK_ENTER == ke.getKeyCode()) {
                    m_RloginEnabled = m_RloginCheckBox.isSelected();
                    dispatchEvent(new WindowEvent(AdvancedNetworkConfigDialog.
                                                  this,
                                                  WindowEvent.
                                                  WINDOW_CLOSING));
                }
            }
        });

        textPanel.add("South", m_RloginCheckBox);

        getContentPane().add("East", textPanel);
    }

    /**
     * create the OK and cancel button panel
     */
    private void createButtonPanel() {
        JPanel buttonPanel;

        buttonPanel = new JPanel();

        // Centers the buttons with 20 pixel horizontal and 12 pixel vertical gaps.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

        m_OKButton = new JButton();
        // The OK label comes from the global strings, while Cancel comes from this package's
        // Resource.
        m_OKButton.setText(SamResource.getGlobalString("OK"));
        m_OKButton.addActionListener(this);
        buttonPanel.add(m_OKButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        getContentPane().add("South", buttonPanel);
    }

    public void actionPerformed(ActionEvent e) {
        // if this is a button click, close the dialog.
        if (e.getSource() == m_OKButton) {
            // set the value
            m_RloginEnabled = m_RloginCheckBox.isSelected();
        }
        // Both buttons close the same way as Enter, by dispatching WINDOW_CLOSING, so any close
        // handling runs the same for OK and Cancel.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * get the status of the Rlogin checkbox
     *
     * @return a <code>boolean</code> value
     */
    public boolean getRloginEnabled() {
        // Gives the checkbox state as of OK or Enter, or the constructor's value after Cancel or
        // any other close.
        return m_RloginEnabled;
    }
}
