/*
 * Asks the user to confirm cancelling the import of a volume group, in a dialog that opens itself
 * from its constructor. The constructor builds a warning icon and text above a centred Yes/No row,
 * disables the parent window, and calls show() last. Yes runs the facade's cancelImport on a
 * background task, and only that task's success callback closes the dialog and records ID_YES. No
 * closes and hides the dialog at once with ID_NO. Callers read the outcome through getResponse,
 * which stays ID_NO unless the cancel succeeded.
 */
package zaltevo.v1015api00.sam.volume.migration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ImportCancelDialog extends ParentModalDialog implements PVGConstants, UserInterfaceConstants
{

    /**
     * Constructor
     *
     * @param p_Window The parent window
     */
    public ImportCancelDialog(Window p_Window,StorageArrayFacade p_Facade, VolumeGroupInfo info,boolean isModal)
      
    {
        // The parent is handed to the superclass and also kept in m_Parent, because the Yes
        // handler later passes it to the background task.
        super(p_Window);
        m_Facade  = p_Facade;
        m_VolumeGroupInfo = info;
        m_Parent = p_Window;
        getContentPane().setLayout(new BorderLayout());
        setTitle(Resource.getString("IMPORT_CANCEL_DIALOG_TITLE"));
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        topPanel.add(Box.createVerticalStrut(12), BorderLayout.NORTH);
        
        // The label carries only the look-and-feel's standard warning icon. Placing it NORTH
        // inside its own panel pins it to the top of the WEST slot instead of centring it beside
        // taller text.
        JLabel warningIcon = new JLabel();                 
        warningIcon.setText("");                         
        warningIcon.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        JPanel iconPanel = new JPanel(new BorderLayout());
        iconPanel.add(warningIcon, BorderLayout.NORTH);
        topPanel.add(iconPanel, BorderLayout.WEST);
        
        TextAreaNoFocus textAreaNoFocus =
            new TextAreaNoFocus(getContentPane().getBackground(),
                                Resource.getString("IMPORT_CANCEL_INFO_TEXT"));
        // text format, layout, etc.
        textAreaNoFocus.setColumns(35);
        // The margin leaves 12 pixels between icon and text on the left and 18 on the right, with
        // no extra top or bottom space.
        Insets inset = new Insets(0, 12, 0, 18);
        textAreaNoFocus.setMargin(inset);

        JPanel fragPanel = new JPanel();
        fragPanel.setLayout(new BorderLayout());
        fragPanel.add(textAreaNoFocus);
        
        topPanel.add(fragPanel, BorderLayout.CENTER);

        // This 12-pixel strut and the NORTH strut frame the message with equal vertical padding.
        int buffer = 12;
        topPanel.add(Box.createVerticalStrut(buffer), BorderLayout.SOUTH);

        getContentPane().add(topPanel, BorderLayout.NORTH);
        
        m_YesButton = new JButton(Resource.getString("BUTTON_YES"));
        m_YesButton.setMnemonic(Resource.getChar("BUTTON_YES_MNEMONIC"));
        m_YesButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The facade call runs through BackgroundTaskAdapter rather than directly
                    // inside the event handler, and the dialog stays open until the task reports
                    // success.
                    new BackgroundTaskAdapter(m_Parent)
                    {
                        public void performOp() throws Exception
                        {
                            m_Facade.cancelImport(m_VolumeGroupInfo);                                  
                        }
                        // The dialog is closed before m_Response changes, so a caller that checks
                        // getResponse as the window closes can still see ID_NO.
                        public void success()
                        {
                            ImportCancelDialog.this.closeWindow();
                            m_Response = ID_YES;
                        }
                        
                        // Left empty, so a cancelled password prompt leaves the dialog open with
                        // the response unchanged.
                        public void passwordCancel()
                        {
                           
                        }
                    }.start();
                    
                }
            });

        m_NoButton = new JButton(Resource.getString("BUTTON_NO"));  
        m_NoButton.setMnemonic(Resource.getChar("BUTTON_NO_MNEMONIC"));
        m_NoButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    // Unlike the Yes path, this path also calls setVisible(false) and sets the
                    // response immediately, without waiting on any task.
                    ImportCancelDialog.this.closeWindow();
                    ImportCancelDialog.this.setVisible(false);
                    m_Response = ID_NO;
                }
            });

        // add buttons to button panel for layout
        JPanel buttonPanel = new JPanel();
        // Glue on both sides with a 12-pixel strut between them keeps the two buttons centred as a
        // pair at any dialog width.
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(m_YesButton);
        buttonPanel.add(Box.createHorizontalStrut(12));
        buttonPanel.add(m_NoButton);
        buttonPanel.add(Box.createHorizontalGlue());

        // now create the top level button panel for the dialog.
        JPanel topButtonPanel = new JPanel();
        topButtonPanel.setLayout(new BoxLayout(topButtonPanel, BoxLayout.Y_AXIS));

        topButtonPanel.add(Box.createVerticalStrut(12));
        topButtonPanel.add(buttonPanel);
        topButtonPanel.add(Box.createVerticalStrut(12));

        getContentPane().add(topButtonPanel, BorderLayout.SOUTH);

        // fixed dialog size
        setSize(350, 200);
        // Focus starts on No rather than Yes.
        setInitialFocusTo(m_NoButton);
        // The parent is disabled before show() so it cannot take input while this dialog is up.
        p_Window.setEnabled(false);
        show(); // has to be last line of the contructor.
    }

    /**
     * Override of the inherited commit action; closes the dialog.
     */
    public void performCommitAction()
    {
        // Closes without touching m_Response, so a commit through this path reports ID_NO.
        closeWindow();
    }

    /**
     * Returns the user's response.
     *
     * @return ID_YES if the cancel was carried out via the Yes button,
     * otherwise ID_NO.
     */
    
    public int getResponse()
    {
        return m_Response;
    }
    
    /**
     * Defaults to ID_NO, so every exit except a successful cancel reports No.
     */
    int m_Response = ID_NO;     // the response from the user
    StorageArrayFacade               m_Facade;
    VolumeGroupInfo                  m_VolumeGroupInfo;
    Window                           m_Parent;
    /**
     * ID_YES is 1 and ID_NO is 2. Callers compare getResponse against these constants.
     */
    public static final int ID_NO    = 2;
    public static final int ID_YES   = 1;
    
    private JButton m_YesButton;
    private JButton m_NoButton;
}
