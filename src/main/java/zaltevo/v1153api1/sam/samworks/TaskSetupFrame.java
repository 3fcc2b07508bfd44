/*
 * Builds a window around an InitialSetupFloaterPanel, with a centered Close button beneath it,
 * titled with the array's user-assigned label and sized from the panel's preferred size. The Close
 * button and the window's own close control both end in the same windowClosing handler. That
 * handler detaches the panel's property change listeners before disposing the frame.
 */
package zaltevo.v1153api1.sam.samworks;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.ThemeFrame;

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
 * Frame for the initial setup floater
 */
public class TaskSetupFrame extends ThemeFrame implements ActionListener
{
    private JButton                          m_CloseButton;
    private InitialSetupFloaterPanel        m_SetupPanel;
    private JPanel                           m_ButtonPanel;
    private HelpBroker                m_HelpBroker;
    private StorageArrayFacade     m_StorageArrayFacade;

     /**
      * The facade is stored before the setup panel and the title read it, and the button panel is
      * created before it is added to the South region.
      */
     TaskSetupFrame(HelpBroker helpBroker, StorageArrayFacade facade, Window parent)
    {
        Object args[] = new Object[1];
        m_HelpBroker = helpBroker;
        m_StorageArrayFacade = facade;
        m_ButtonPanel = createButtonPanel();
        m_SetupPanel = new InitialSetupFloaterPanel(m_HelpBroker, m_StorageArrayFacade);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(m_SetupPanel, "Center");
        getContentPane().add(m_ButtonPanel, "South");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                // Listeners are removed before dispose so the panel stops receiving property
                // changes once the frame is gone.
                m_SetupPanel.removePropertyChangeListeners();
                dispose();
            }
        });
        // set up the frame
        args[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
        setTitle(MessageFormat.format(Resource.getString("INITIAL_SETUP_FLOATER_TITLE"), args));
        // The frame is 3 pixels wider and taller than the panel's preferred size, e.g. a 400 by
        // 300 panel gives a 403 by 303 frame.
        setSize(m_SetupPanel.getPreferredSize().width + 3,
                m_SetupPanel.getPreferredSize().height + 3);
        setLocationRelativeTo(parent);
    }

    private JPanel createButtonPanel()
    {
        m_CloseButton = new JButton(SharedResource.getString("CLOSE"));
        m_CloseButton.setMnemonic(SharedResource.getChar("CLOSE_MNEMONIC"));
        // FlowLayout alignment 1 is CENTER, with a 6-pixel horizontal gap and no vertical gap; the
        // 18-pixel top border separates the button from the panel above.
        JPanel panel = new JPanel(new FlowLayout(1, 6, 0));
        panel.setOpaque(false);
        panel.setBorder(BorderFactory.createEmptyBorder(18, 0, 0, 0));
        panel.add(m_CloseButton);
        m_CloseButton.addActionListener(this);
        return panel;
    }

    /**
     * this method sends a window event to close this frame
     */
    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource() == m_CloseButton)
        {
            // 201 is WindowEvent.WINDOW_CLOSING, so the Close button runs the constructor's
            // windowClosing handler rather than disposing the frame directly.
            dispatchEvent(new WindowEvent(this, 201));
        }
    }
}
