package zaltevo.v1015api00.sam.configuration.interfaces;

import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

import lombok.SneakyThrows;

/**
 * This dialog shows the controller's remote login state (Enabled/Disabled) and provides an
 * interface for changing the state.
 */
public class AdvancedNetworkConfigDialog
        extends DialogPanel
        implements ActionListener,
                   UserInterfaceConstants
{
    // Local vars.
    //
    StorageArrayFacade m_StorageArrayFacade = null;
    ControllerInfo m_ControllerInfo = null;
    private JCheckBox m_EnableCheckBox;
    boolean m_RemoteLoginEnabled;
    private ContentPanel m_ContentPanel;


    /**
     * Constructor - Just call the DialogPanel's constructor with the correct number
     * of buttons and if it has a help button.
     */
    public AdvancedNetworkConfigDialog( StorageArrayFacade storageArrayFacade, HelpBroker helpBroker,
                                        ControllerInfo ctrlInfo , boolean embedded)
    {
        // Call the super constructor with appropriate parameters.
        //
        super(2, false);

        // Initialized Locals.
        m_StorageArrayFacade = storageArrayFacade;
        m_ControllerInfo = ctrlInfo;
        m_RemoteLoginEnabled = ctrlInfo.getNetworkSettings().getRemoteAccessEnabled();

        // Set the title.
        setTitle(Resource.getString("NET_REMOTE_LOGIN_TITLE"));

        // Create the panels with local and UI components.
        createTextPanel( helpBroker , embedded);

        // Set the help button string and context ID.
        m_ContentPanel.setHelpString("adv_netconfig");
        setHelpID("adv_netconfig");
        addHelpButton(helpBroker);
    }


    /**
     * Create the text panel and set the text using the internationalized string.
     */
    private void createTextPanel(HelpBroker helpBroker , boolean embedded)
    {
        // Create the content panel.
        m_ContentPanel = new ContentPanel(false);
        m_ContentPanel.setLayout(new BorderLayout());

        // Child panel so that there is border around all the UI.
        JPanel clientPanel = new JPanel(new BorderLayout());
        clientPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        // Description label.
        TextAreaNoFocus descriptionLabel = new TextAreaNoFocus
                ( clientPanel.getBackground(),
                  Resource.getString("NET_REMOTE_LOGIN_MSG") );
        descriptionLabel.setSize(new Dimension(255, 280));
        clientPanel.add(BorderLayout.NORTH, descriptionLabel);

        // Check box to set the enable/disable state
        m_EnableCheckBox = new JCheckBox();
        m_EnableCheckBox.setText
                ( MessageFormat.format
                          ( Resource.getString("NET_ADV_ENABLE_LOGIN"),
                            new Object[]{m_ControllerInfo.getControllerSlotName()}));
        m_EnableCheckBox.setMnemonic
                (Resource.getChar("NET_ADV_ENABLE_LOGIN_MNEMONIC"));
        m_EnableCheckBox.setSelected(m_RemoteLoginEnabled);

        // Action on enter key.
        m_EnableCheckBox.addKeyListener(new KeyAdapter()
                {
                    public void keyPressed(KeyEvent e)
                    {
                        if (KeyEvent.VK_ENTER == e.getKeyCode())
                        {
                            saveAndClose();
                        }
                    }
                });

        clientPanel.add(BorderLayout.CENTER, m_EnableCheckBox);
        m_ContentPanel.add(BorderLayout.CENTER, clientPanel);

        // Make the dialog preferred size respect the title.
        //
        ThemeManager.getThemeManager().useTheme(0);
        if( embedded )
        {
            Icon headerIcon = UIManager.getIcon("header.dialog.graphic");
            FontMetrics fm =
                    getFontMetrics
                            (UIManager.getFont
                                     ("embeddedTitle.font"));
            int widthTitleAndIcon =
                    headerIcon.getIconWidth()
                    + fm.stringWidth(getTitle());

            m_ContentPanel.setPreferredSize
                    (new Dimension
                             (Math.max
                                      (m_ContentPanel.getPreferredSize().width,
                                       widthTitleAndIcon),
                              m_ContentPanel.getPreferredSize().height));
        }
        setContentPanel(m_ContentPanel);
    }

    /**
     * Handle the OK button callback from the super's private button class.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (OK_LABEL.equalsIgnoreCase(event.getActionCommand()))
        {
            // Validate data, save if changed and close window.
            //
            saveAndClose();
        }
        else
        {
            super.actionPerformed(event);
        }

    }

    /**
    * Validate user entered data, save if different and close the window.
    *
    */
    @SneakyThrows
    final void saveAndClose()
    {
        // When OK is clicked, 'Save' the check box setting if
        // they are different.
        // Validation of data is not necessary for simple true/false
        // check box value.
        boolean newValue = m_EnableCheckBox.isSelected();
        if( m_RemoteLoginEnabled != newValue )
        {
            m_RemoteLoginEnabled = newValue;
            // Go out to the agent and set the new remote login state.
            BackgroundTaskAdapter setRemoteLoginTask =
                    new BackgroundTaskAdapter
                            (getParentWindow())
                    {
                        public void performOp()
                                throws ManagementOperationFailedException
                        {
                            m_StorageArrayFacade.setControllerProperties
                                    (m_ControllerInfo,
                                     null,
                                     null,
                                     new Boolean(m_RemoteLoginEnabled));

                        }

                        public void passwordCancel()
                        {
                        }

                        public void success()
                        {
                            AdvancedNetworkConfigDialog.this.close();
                        }

                        public void handleException(Exception e)
                        {
                            AdvancedNetworkConfigDialog.this.close();
                        }
                    };
            setRemoteLoginTask.start();
        }
        else
        {
            close();
        }
    }



}
