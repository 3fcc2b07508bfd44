package zaltevo.v1080api06.shared;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * This class implements a simple message dialog used for displaying large amounts of text
 * in a scrollable text area.
 */
public class MessageBoxWithScrollPane extends MessageBox {
    // Maximum height of the dialog
    private static final int MAX_HEIGHT = 350;
    private JScrollPane m_ScrollPane;
    
    private void setupMessageBox(String title, String message, int buttonConfig, 
                                 int defaultButton) {

        setTitle(title);
        m_ButtonConfig = buttonConfig;
        m_DefaultButton = defaultButton;
        
        // Put the stuff in the dialog
        //

        BorderJPanel panel = new BorderJPanel();
        panel.setLayout (new BorderLayout()) ;

        //
        // Panel at top
        //
        m_IconTextPanel = new JPanel () ;
        m_IconTextPanel.setLayout(new BorderLayout());

        m_IconLabel = new WorkaroundJLabel();
        m_IconLabel.setText ("");
        m_IconLabel.setIcon (UIManager.getIcon ("OptionPane.questionIcon"));
        m_IconTextPanel.add (m_IconLabel, BorderLayout.WEST);

        m_Text = new TextAreaNoFocus(getContentPane().getBackground(), message);
        m_Text.setFont (new Font ("SansSerif", Font.PLAIN, 12)) ;

        // Set the text area's size explicitly before wrapping it in the scroll pane
        m_Text.setBounds(0,0,280,10);
        m_Text.setCaretPosition(0);
        m_ScrollPane = new JScrollPane(m_Text);
        m_ScrollPane.setBorder(new EmptyBorder(10,10,10,10));
        m_IconTextPanel.add (m_ScrollPane, BorderLayout.CENTER);

        panel.add (m_IconTextPanel, BorderLayout.CENTER);

        Box bothButtons = Box.createVerticalBox () ;

        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        setButtons();
        bothButtons.add (m_ButtonPanel) ;

        panel.add (bothButtons, BorderLayout.SOUTH);

        getContentPane().add (panel);

        addWindowListener (new DialogWindowListener());
        pack();

        if (getPreferredSize().height > MAX_HEIGHT) {
            setSize (getPreferredSize().width, MAX_HEIGHT);
            
        } else {
            setSize (getPreferredSize().width, getPreferredSize().height);
        }
    }
    
    
    /**
     *  Creates a new MessageBoxWithScrollPane instance.
     *
     * @param owner The desired owner.
     *
     * @param title The title of the window.
     *
     * @param message The initial message in the window.
     *
     * @param icon Usually one of the JOptionPane icon constants.
     *
     * @param buttonConfig the buttons that will appear in the bottom of
     * the dialog (OK, OK->CANCEL, etc.)
     *
     * @param defaultButton the button to initially have the focus.
     *
     * @see MessageBoxWithScrollPane#MessageBoxWithScrollPane
     */
    public MessageBoxWithScrollPane(Window owner, String title, String message, int icon, int buttonConfig, int defaultButton) {
        super(owner);
        
        setupMessageBox(title, message, buttonConfig, defaultButton);
        super.setIcon(icon);
    }

    /**
     * Custom JPanel implementation that enforces fixed insets (20 pixels on top, left and right) around itself.
     */
    private class BorderJPanel extends JPanel {
        private final Insets m_pInsets = new Insets(20, 20, 0, 20);

        public Insets getInsets() {
            return m_pInsets;
        }
    }
}
