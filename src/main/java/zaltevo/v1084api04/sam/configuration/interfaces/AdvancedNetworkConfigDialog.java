/*
 * Shows a dialog with one remote-login checkbox per controller, either for one given controller or
 * for every controller the facade reports, and applies the changes through the facade. Both public
 * constructors first run the private constructor for the title and help, then set the controller
 * array, and only then build the panel, because createTextPanel sizes its grid and checkbox array
 * from that array. Pressing OK, or Enter when there is a single checkbox, calls saveAndClose. It
 * collects the toggled controllers and sends each new setting from a background task, which closes
 * the dialog on success or failure.
 */
package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class AdvancedNetworkConfigDialog extends DialogPanel implements ActionListener, UserInterfaceConstants
{
    
    private StorageArrayFacade m_StorageArrayFacade;
    private ControllerInfo[] m_ControllerInfos;
    /**
     * Filled by saveAndClose with each controller whose checkbox differs from its current
     * remote-access setting, then read by the background task.
     */
    private ArrayList m_ChangedControllers = new ArrayList();
    /**
     * Parallel to m_ControllerInfos: index i holds the checkbox for controller i and stays null
     * where that controller entry is null.
     */
    private JCheckBox[] m_EnableCheckBoxes;
    private ContentPanel m_ContentPanel;
    /**
     * Constructor used when you would like to edit the remote login settings
     * for a particular controller.
     * @param facade
     * @param broker
     * @param info
     * @param remote
     */
    public AdvancedNetworkConfigDialog(StorageArrayFacade facade, HelpBroker broker, ControllerInfo info, boolean remote)
    {
        this(broker, remote);
        m_StorageArrayFacade = facade;
        m_ControllerInfos = new ControllerInfo[1];
        // A one-element array, so the panel shows a single checkbox and the Enter shortcut
        // applies.
        m_ControllerInfos[0] = info;
        
        createTextPanel(broker, remote);
        if (remote)
        {
            m_ContentPanel.setHelpString("faq_support_change_remote_login");
        }
        else
        {
            m_ContentPanel.setHelpString("adv_netconfig");
        }
    }
    
    /**
     * Constructor used when you would like to edit the remote login settings
     * for all the controllers.
     * @param facade
     * @param broker
     * @param remote
     */
    public AdvancedNetworkConfigDialog(StorageArrayFacade facade, HelpBroker broker, boolean remote)
    {
        this(broker, remote);
        m_StorageArrayFacade = facade;
        // Takes every controller from the facade's storage array info; null entries are skipped
        // when the checkboxes are built.
        m_ControllerInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        createTextPanel(broker, remote);
        if (remote)
        {
            m_ContentPanel.setHelpString("faq_support_change_remote_login");
        }
        else
        {
            m_ContentPanel.setHelpString("adv_netconfig");
        }
    }

    private AdvancedNetworkConfigDialog(HelpBroker broker, boolean remote)
    {
        super(2, remote);
        setTitle(Resource.getString("NET_REMOTE_LOGIN_TITLE"));
        // In remote mode only the help ID is set; the help button is added only in the other mode.
        if (remote)
        {
            setHelpID("faq_support_change_remote_login");
        }
        else
        {
            setHelpID("adv_netconfig");

            addHelpButton(broker);
        }
        
    }
    
    private void createTextPanel(HelpBroker broker, boolean remote)
    {
        m_ContentPanel = new ContentPanel(false);
        m_ContentPanel.setLayout(new BorderLayout());
        m_ContentPanel.setOpaque(false);
        
        JPanel remoteLoginPanel = new JPanel(new BorderLayout());
        remoteLoginPanel.setOpaque(false);
        remoteLoginPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        TextAreaNoFocus textArea = new TextAreaNoFocus(remoteLoginPanel.getBackground(), Resource.getString("NET_REMOTE_LOGIN_MSG"));
        textArea.setSize(new Dimension(255, 280));
        textArea.setOpaque(false);
        
        remoteLoginPanel.add(BorderLayout.NORTH, textArea);
        
        // One grid row per array entry, null entries included.
        JPanel checkBoxPanel = new JPanel(new GridLayout(m_ControllerInfos.length, 1));
        checkBoxPanel.setOpaque(false);
        remoteLoginPanel.add(BorderLayout.CENTER, checkBoxPanel);
        
        m_EnableCheckBoxes = new JCheckBox[m_ControllerInfos.length];
        
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            if (m_ControllerInfos[i] != null)
            {
                m_EnableCheckBoxes[i] = new JCheckBox();
                // The controller's slot name fills the placeholder in the localized label pattern.
                Object[] params = { m_ControllerInfos[i].getControllerSlotName()};
                m_EnableCheckBoxes[i].setText(MessageFormat.format(Resource.getString("NET_ADV_ENABLE_LOGIN"), params));
                // With more than one controller the first checkbox gets mnemonic A and every later
                // one gets B, so three controllers get A, B, B; a lone controller gets its own
                // mnemonic.
                if (m_ControllerInfos.length > 1)
                    m_EnableCheckBoxes[i].setMnemonic(Resource.getChar(i == 0 ? "NET_ADV_ENABLE_LOGIN_MNEMONIC_A" : "NET_ADV_ENABLE_LOGIN_MNEMONIC_B"));
                else
                    m_EnableCheckBoxes[i].setMnemonic(Resource.getChar("NET_ADV_ENABLE_LOGIN_MNEMONIC_SINGLE"));
                
                // Starts from the controller's current remote-access flag; saveAndClose compares
                // against that same flag to find changes.
                m_EnableCheckBoxes[i].setSelected(m_ControllerInfos[i].getNetworkSettings().getRemoteAccessEnabled());
                m_EnableCheckBoxes[i].setOpaque(false);
    
                //If there is only one checkbox, pressing Enter on it saves and closes the dialog.
                //If there are two or more checkboxes, the user must navigate to the OK button
                //to save the changes.
                if (i == 0 && m_ControllerInfos.length == 1)
                {
                    m_EnableCheckBoxes[i].addKeyListener(new KeyAdapter()
                    {
                        public void keyPressed(KeyEvent e)
                        {
                            if (KeyEvent.VK_ENTER == e.getKeyCode())
                            {
                                saveAndClose();
                            }
                        }
                    });
                }
                
                checkBoxPanel.add(m_EnableCheckBoxes[i]);
            }
        }
        m_ContentPanel.add("Center", remoteLoginPanel);
        
        //force theme 0 for text
        ThemeManager.getThemeManager().useTheme(0);
        // In remote mode the panel is widened so the header icon plus the title text fit. For a
        // 300-pixel preferred width, a 40-pixel icon and a 320-pixel title, the width becomes
        // max(300, 360) = 360, and the height is kept.
        if (remote)
        {
            Icon icon = UIManager.getIcon("header.dialog.graphic");
            FontMetrics fm = getFontMetrics(UIManager.getFont("embeddedTitle.font"));
            int titleWidth = icon.getIconWidth()+fm.stringWidth(this.getTitle());
            int width = Math.max(m_ContentPanel.getPreferredSize().width, titleWidth);
            int height = m_ContentPanel.getPreferredSize().height;
            m_ContentPanel.setPreferredSize(new Dimension(width, height));
        }
        setContentPanel(m_ContentPanel);
    }

    public void actionPerformed(ActionEvent e)
    {
        // The OK command is matched case-insensitively and saves; every other command goes to
        // DialogPanel's own handling.
        if (OK_LABEL.equalsIgnoreCase(e.getActionCommand()))
        {
            saveAndClose();
        }
        else
        {
            super.actionPerformed(e);
        }
    }

    /**
     * Collects the controllers whose remote login setting was changed, applies
     * the changes in the background and closes the dialog.
     */
    private void saveAndClose()
    {
        boolean enabled;
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            if (m_ControllerInfos[i] != null)
            {
                enabled = m_ControllerInfos[i].getNetworkSettings().getRemoteAccessEnabled();
                // Only controllers whose checkbox no longer matches the stored flag are queued, so
                // untouched controllers are not written.
                if (m_EnableCheckBoxes[i].isSelected() != enabled)
                {
                    m_ChangedControllers.add(m_ControllerInfos[i]);
                }
            }
        }
        
        // success and handleException both just close the dialog, so a failed update closes it
        // without any message from this class.
        BackgroundTaskAdapter backgroundTaskAdapter = new BackgroundTaskAdapter(getParentWindow())
        {
            boolean updatedEnabled = false;
            public void performOp() throws ManagementOperationFailedException
            {
                for (int i = 0; i < m_ChangedControllers.size(); i++)
                {
                    ControllerInfo info = (ControllerInfo) m_ChangedControllers.get(i);
                    // The new value is the inverse of the stored flag rather than the checkbox
                    // state. The two agree because only toggled controllers are queued: a stored
                    // true with the box unchecked gives false.
                    updatedEnabled = !info.getNetworkSettings().getRemoteAccessEnabled();
                    // Only the remote-access argument is supplied; the other two property
                    // arguments are passed as null.
                    m_StorageArrayFacade.setControllerProperties(info, null, null, updatedEnabled ? Boolean.TRUE : Boolean.FALSE);
                }
            }

            public void passwordCancel()
            {
            }
            
            public void success()
            {
                AdvancedNetworkConfigDialog.this.close();
            }
            public void handleException(Exception ex)
            {
                AdvancedNetworkConfigDialog.this.close();
            }
        };
        backgroundTaskAdapter.start();
    }
}
