package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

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

/**
 * Specialized dialog designed to give user a choice whether to cancel import operation.
 * <p>
 * The information in the dialog explains the consequences of cancelling import.
 * <p>
 * Clicking yes cancels the import in the background.  No closes the dialog.
 *
 */
public class ImportCancelDialog extends ParentModalDialog
                                implements PVGConstants,
                                           UserInterfaceConstants
{
    /** Return response states for this class */
    public static final int ID_YES = 1;

    public static final int ID_NO = 2;

    public static final int ID_EXCEPTION = 3;


    /** Response state of dialog */
    private int m_Response = ID_NO;

    /** Reference to the storage array facade */
    private StorageArrayFacade m_Facade;

    /** Reference to the volume group being migrated */
    private VolumeGroupInfo m_VolumeGroupInfo;

    /** Parent window frame */
    private Window m_Parent;

    private JButton m_YesButton, m_NoButton;


    /**
     * Construct the dialog.
     *
     * @param parent reference to the parent window
     * @param facade abstraction of the storage array
     * @param volumeGroupInfo information being migrated
     * @param isEmbedded boolean flag to know whether embedded app or folders
     */
    public ImportCancelDialog(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroupInfo, boolean isEmbedded)
    {
        super(parent);

        m_Facade = facade;

        m_VolumeGroupInfo = volumeGroupInfo;

        m_Parent = parent;

        getContentPane().setLayout(new BorderLayout());

        setTitle(Resource.getString("IMPORT_CANCEL_DIALOG_TITLE"));

        JPanel msgPanel = new JPanel();

        msgPanel.setLayout(new BorderLayout());

        msgPanel.add(Box.createVerticalStrut(12), BorderLayout.NORTH);

        // create the warning icon and add it to the west part of the border panel
        JLabel iconLabel = new JLabel();

        iconLabel.setText("");

        iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

        JPanel iconPanel = new JPanel(new BorderLayout());

        iconPanel.add(iconLabel, BorderLayout.NORTH);

        msgPanel.add(iconPanel, BorderLayout.WEST);

        // add introductory text
        TextAreaNoFocus bogus = new TextAreaNoFocus(getContentPane().getBackground(),
                                                    Resource.getString("IMPORT_CANCEL_INFO_TEXT"));

        bogus.setColumns(35);

        bogus.setMargin(new Insets(0, 12, 0, 18));

        JPanel bogusPanel = new JPanel();
        bogusPanel.setLayout(new BorderLayout());
        bogusPanel.add(bogus);

        msgPanel.add(bogusPanel, BorderLayout.CENTER);

        msgPanel.add(Box.createVerticalStrut(12), BorderLayout.SOUTH);

        getContentPane().add(msgPanel, BorderLayout.NORTH);

        // add the buttons at the bottom of the panel
        m_YesButton = new JButton(Resource.getString("BUTTON_YES"));

        m_YesButton.setMnemonic(Resource.getChar("BUTTON_YES_MNEMONIC"));

        m_YesButton.addActionListener(new ActionListener()
                                 {
                                     public void actionPerformed(ActionEvent e)
                                     {
                                         // run this operation in background using a task adapter
                                         BackgroundTaskAdapter bta = new BackgroundTaskAdapter(m_Parent)
                                                                     {

                                                                         public void success()
                                                                         {
                                                                             closeWindow();

                                                                             m_Response = ID_YES;
                                                                         }


                                                                         /**
                                                                          * @see BackgroundTaskAdapter#performOp
                                                                          */
                                                                         public void performOp() throws Exception
                                                                         {
                                                                             m_Facade.cancelImport(m_VolumeGroupInfo);
                                                                         }


                                                                         /**
                                                                          * Report the exception back to the dialog class
                                                                          */
                                                                         public void handleException(Exception e)
                                                                         {
                                                                             m_Response = ID_EXCEPTION;

                                                                             super.handleException(e);
                                                                         }

                                                                         public void passwordCancel()
                                                                         {}

                                                                     };
                                        bta.start();
                                    }
                                }); // end of action listener


        m_NoButton = new JButton(Resource.getString("BUTTON_NO"));

        m_NoButton.setMnemonic(Resource.getChar("BUTTON_NO_MNEMONIC"));

        m_NoButton.addActionListener(new ActionListener()
                                {
                                    public void actionPerformed(ActionEvent e)
                                    {
                                        closeWindow();

                                        setVisible(false);

                                        m_Response = ID_NO;
                                    }
                                }); // end of action listener


        JPanel buttonPanel = new JPanel();

        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));

        buttonPanel.add(Box.createHorizontalGlue());

        buttonPanel.add(m_YesButton);

        buttonPanel.add(Box.createHorizontalStrut(12));

        buttonPanel.add(m_NoButton);

        buttonPanel.add(Box.createHorizontalGlue());


        JPanel bottomPanel = new JPanel();

        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));

        bottomPanel.add(Box.createVerticalStrut(12));

        bottomPanel.add(buttonPanel);

        bottomPanel.add(Box.createVerticalStrut(12));

        getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        // set the size of the window and initial focus
        setSize(350, 200);

        setInitialFocusTo(m_NoButton);

        parent.setEnabled(false);

        show();

    } // end of constructor





    /**
     * Closes the dialog.
     */
    public void performCommitAction()
    {
        closeWindow();
    }


    /**
     * Get the response status of the dialog.
     *
     * @return ID_YES, ID_NO or ID_EXCEPTION
     */
    public int getResponse()
    {
        return m_Response;
    }


} // end of class
