/*
 * Shows a Yes/No dialog about cancelling the import of one volume group and records the answer.
 * Pressing Yes runs the facade's cancelImport in a background task: success closes the dialog and
 * records ID_YES, while a failure records ID_EXCEPTION and hands the exception to the adapter's
 * own handling. Pressing No closes and hides the dialog at once and keeps ID_NO. The constructor
 * builds the layout, disables the parent window and shows the dialog itself, and callers read the
 * outcome through getResponse.
 */
package zaltevo.v1060api09.sam.volume.migration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.VolumeGroupInfo;
import zaltevo.v1060api09.sam.util.BackgroundTaskAdapter;
import zaltevo.v1060api09.shared.ParentModalDialog;
import zaltevo.v1060api09.shared.TextAreaNoFocus;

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

public class ImportCancelDialog extends ParentModalDialog implements PVGConstants, UserInterfaceConstants {
    /**
     * Response codes returned by getResponse.
     */
    public static final int ID_YES = 1;
    public static final int ID_NO = 2;
    public static final int ID_EXCEPTION = 3;

    /**
     * Starts as ID_NO, so closing the window without a successful Yes reads as No.
     */
    private int m_Response = ID_NO;
    private StorageArrayFacade m_Facade;
    private VolumeGroupInfo m_VolumeGroupInfo;
    /**
     * Kept so the background task can use it as its owner window; the constructor disables it.
     */
    private Window m_Parent;

    private JButton m_YesButton;
    private JButton m_NoButton;


    public ImportCancelDialog(Window parent, StorageArrayFacade facade,
                              VolumeGroupInfo volumeGroupInfo, boolean bModal) {
        super(parent);
        m_Facade = facade;
        m_VolumeGroupInfo = volumeGroupInfo;
        m_Parent = parent;

        getContentPane().setLayout(new BorderLayout());
        setTitle(Resource.getString("IMPORT_CANCEL_DIALOG_TITLE"));

        // the content panel
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(Box.createVerticalStrut(12), BorderLayout.NORTH);

        JLabel iconLabel = new JLabel();
        iconLabel.setText("");
        iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        JPanel helperPanel = new JPanel(new BorderLayout());
        helperPanel.add(iconLabel, BorderLayout.NORTH);
        contentPanel.add(helperPanel, BorderLayout.WEST);

        // The text area takes the content pane's background colour.
        TextAreaNoFocus textArea =
                new TextAreaNoFocus(getContentPane().getBackground(),
                        Resource.getString("IMPORT_CANCEL_INFO_TEXT"));
        textArea.setColumns(35);
        textArea.setMargin(new Insets(0, 12, 0, 18));
        helperPanel = new JPanel();
        helperPanel.setLayout(new BorderLayout());
        helperPanel.add(textArea);

        contentPanel.add(helperPanel, BorderLayout.CENTER);
        contentPanel.add(Box.createVerticalStrut(12), BorderLayout.SOUTH);
        getContentPane().add(contentPanel, BorderLayout.NORTH);

        m_YesButton = new JButton(Resource.getString("BUTTON_YES"));
        m_YesButton.setMnemonic(Resource.getChar("BUTTON_YES_MNEMONIC"));
        m_YesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The cancel request runs in a background task owned by the parent window.
                BackgroundTaskAdapter bgTask = new BackgroundTaskAdapter(ImportCancelDialog.this.m_Parent) {
                    public void performOp() throws Exception {
                        ImportCancelDialog.this.m_Facade.cancelImport(ImportCancelDialog.this.m_VolumeGroupInfo);
                    }

                    public void success() {
                        ImportCancelDialog.this.closeWindow();
                        ImportCancelDialog.this.m_Response = ID_YES;
                    }

                    // Records the failure, then passes the exception to the adapter's default
                    // handling.
                    public void handleException(Exception e) {
                        ImportCancelDialog.this.m_Response = ID_EXCEPTION;
                        super.handleException(e);
                    }

                    public void passwordCancel() {
                    }
                };

                bgTask.start();
            }
        });
        m_NoButton = new JButton(Resource.getString("BUTTON_NO"));
        m_NoButton.setMnemonic(Resource.getChar("BUTTON_NO_MNEMONIC"));
        m_NoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Closes and hides the dialog and keeps ID_NO without calling the array.
                closeWindow();
                setVisible(false);
                m_Response = ID_NO;
            }
        });

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(m_YesButton);
        buttonPanel.add(Box.createHorizontalStrut(12));
        buttonPanel.add(m_NoButton);
        buttonPanel.add(Box.createHorizontalGlue());

        JPanel containerPanel = new JPanel();
        containerPanel.setLayout(new BoxLayout(containerPanel, BoxLayout.Y_AXIS));
        containerPanel.add(Box.createVerticalStrut(12));
        containerPanel.add(buttonPanel);
        containerPanel.add(Box.createVerticalStrut(12));
        getContentPane().add(containerPanel, BorderLayout.SOUTH);

        setSize(350, 200);
        // Initial focus goes to No.
        setInitialFocusTo(m_NoButton);
        // The parent is disabled before the dialog is shown.
        m_Parent.setEnabled(false);

        // Shown from inside the constructor, so creating the object is enough to present it.
        show();

    }

    /**
     * Closes the window without changing m_Response, which stays ID_NO unless Yes has already
     * succeeded.
     */
    public void performCommitAction() {
        closeWindow();
    }

    /**
     * Returns ID_YES, ID_NO or ID_EXCEPTION; it is ID_NO until a Yes request succeeds or fails.
     */
    public int getResponse() {
        return m_Response;
    }


}
