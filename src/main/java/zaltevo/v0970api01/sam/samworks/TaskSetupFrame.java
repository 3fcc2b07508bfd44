package zaltevo.v0970api01.sam.samworks;

import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.shared.SharedResource;
import zaltevo.v0970api01.shared.ThemeFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This class is the frame that houses the Initial setup floater panel
 *
 * @see zaltevo.v0970api01.sam.samworks.InitialSetupFloaterPanel
 */
@SuppressWarnings("serial")
public class TaskSetupFrame extends ThemeFrame implements ActionListener
{

    private JButton m_CloseButton;
    private JPanel m_ButtonPanel;
    InitialSetupFloaterPanel m_SetupPanel;

    private HelpBroker m_HelpBroker;
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * Constructor for the TaskSetupFrame
     *
     * @param helpBroker - the help broker handed to the setup panel
     * @param facade - the storage array facade handed to the setup panel and
     *          used for the frame title
     * @param parent - the parent window object that this frame is positioned
     *          relative to
     */
    TaskSetupFrame(HelpBroker helpBroker, StorageArrayFacade facade, Window parent)
    {
        m_HelpBroker = helpBroker;
        m_StorageArrayFacade = facade;
        // create the button panel
        m_ButtonPanel = createButtonPanel();
        // create the setup / help panel
        m_SetupPanel = new InitialSetupFloaterPanel(m_HelpBroker, m_StorageArrayFacade);
        // now lay out the frame
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(m_SetupPanel, BorderLayout.CENTER);
        getContentPane().add(m_ButtonPanel, BorderLayout.SOUTH);
        // detach the setup panel's listeners and dispose the frame when it is closed
        addWindowListener ( new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                m_SetupPanel.removePropertyChangeListeners();
                dispose();
            }
        });
        // set the frame properties.
        Object[] arguments = {m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel()};
        setTitle(MessageFormat.format(Resource.getString("INITIAL_SETUP_FLOATER_TITLE"), arguments));
        setSize(m_SetupPanel.getPreferredSize().width + 3, m_SetupPanel.getPreferredSize().height + 3);
        setLocationRelativeTo(parent);
    }

    /**
     * This method will create and initialize the button panel.  Buttons in the
     * button panel will have action listeners attached
     *
     * @return  JPanel  - contains all of the buttons
     */
    private JPanel createButtonPanel()
    {
        // create the buttons.
        m_CloseButton = new JButton(SharedResource.getString("BUTTON_CLOSE"));
        m_CloseButton.setMnemonic(SharedResource.getChar("BUTTON_CLOSE_MNEMONIC"));
        // add the buttons to the panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 6, 0));
        buttonPanel.setOpaque(false);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(18, 0, 0, 0));
        buttonPanel.add(m_CloseButton);
         // now add the listeners
        m_CloseButton.addActionListener(this);
        return buttonPanel;
    }


    /**
     * Will be called when a button is pressed.
     *
     * @param e - the actionEvent object that contains the description of the
     *                          event that has occurred
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_CloseButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }
}
