/*
 * Asks whether to trust a storage array's certificates, naming the array by the user label of the
 * first entry in the certificate list. The View button fetches each entry's certificate chain from
 * SSLUtils by IP address, sorts the chains by controller slot, and opens a ViewCertificateDialog.
 * Confirm stores PERMANENT or TEMPORARY, depending on the checkbox, and closes the dialog; every
 * other way out leaves DO_NOT_ACCEPT. Callers read the choice through getAccetptancePolicy once
 * the modal dialog has closed.
 */
package zaltevo.dmv.certificate;

import zaltevo.shared.CertificateData;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * A dialog that lets the user add the certificates of a storage array to the trust store,
 * either temporarily or permanently.
 *
 */
public class AcceptCertificateDialog extends ParentModalDialogV2 implements ActionListener
{
    /*
     * Member Fields
     */

    /** The button that, when pressed, bring up the View Certificate Dialog to view the certificate. */
    private JButton m_ViewButton;

    /** Check Box to determine whether certificate should be permanently added to trust store. */
    private JCheckBox m_PermanentCheckBox;

    /** Confirm button. Accepts the certificate into the truststore when pressed. */
    private JButton m_ConfirmButton;

    /** User label of the storage array to display. */
    private String m_UserLabel;

    /** The acceptance policy the user has selected. */
    private CertificateAcceptanceDialog.AcceptancePolicy m_AcceptancePolicy;

    /** The certificates to accept. */
    private List<CertificateData> m_CertificateList;

    /*
     * Constructor
     */

    /** Constructor. */
    AcceptCertificateDialog(Window parent, List<CertificateData> certList)
    {
        // NO_BUTTONS because initializeComponents adds its own Confirm and Cancel buttons later.
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_CertificateList = certList;
        TraceComponent tc = Trace.getComponent(132);
        tc.println(Level.INFO, "Accept Certificate Dialog: Constructor invoked.");
        // The default is set before any control exists, so closing without Confirm reports
        // DO_NOT_ACCEPT.
        m_AcceptancePolicy = CertificateAcceptanceDialog.AcceptancePolicy.DO_NOT_ACCEPT;
        // The list must not be empty; get(0) throws on an empty list, and this first entry's label
        // is used for both the title and the array text.
        m_UserLabel = m_CertificateList.get(0).getUserLabel();
        setTitle(m_UserLabel + " - " + Resource.getString("ADD_CERTIFICATE_DIALOG_TITLE"));
        initializeComponents();
    }


    /*
     * Initialize the ui components.
     */
    private void initializeComponents()
    {
        // Initialize the components.
        JLabel warningIconLabel = new JLabel(UIManager.getIcon("OptionPane.warningIcon"));
        // Sits to the right of the warning icon on the top row.
        JLabel introTextLabel = new JLabel(Resource.getString("ADD_CERTIFICATE_DIALOG_INTRO_TEXT"));

        // The array label text and the user label are joined with a single space.
        String userText =
            Resource.getString("ADD_CERTIFICATE_DIALOG_ARRAY_LABEL") + " " + m_UserLabel;
        JLabel certificateMessageLabel = new JLabel(userText);
        m_ViewButton = createButton(Resource.getString("ADD_CERTIFICATE_DIALOG_VIEW_BUTTON"),
                Resource.getChar("CERTIFICATE_ACCEPTANCE_DIALOG_VIEW_MNEMONIC"));
        // This dialog is its own listener; actionPerformed tells the controls apart by the event
        // source.
        m_ViewButton.addActionListener(this);

        // Initialize the permanent accept checkbox.
        m_PermanentCheckBox =
            new JCheckBox(Resource.getString("ADD_CERTIFICATE_DIALOG_PERMANENTLY_STORE"));
        // actionPerformed has no branch for the checkbox, so its state matters only when Confirm
        // reads it.
        m_PermanentCheckBox.addActionListener(this);
        // Starts checked, so pressing Confirm without touching it gives PERMANENT.
        m_PermanentCheckBox.setSelected(true);
        m_ConfirmButton = createButton(Resource.getString("ADD_CERTIFICATE_DIALOG_CONFIRM_BUTTON")
            , Resource.getChar("ADD_CERTIFICATE_DIALOG_CONFIRM_MNEMONIC"));
        // Confirm is the only control that changes m_AcceptancePolicy.
        m_ConfirmButton.addActionListener(this);


        // Initialize the parent panel.
        JPanel panel = new JPanel();
        // With auto gaps on, GroupLayout puts default spacing between adjacent components unless a
        // gap is given explicitly.
        GroupLayout layout = new GroupLayout(panel);
        layout.setAutoCreateGaps(true);
        panel.setLayout(layout);



        // Define the layout.
        layout.setHorizontalGroup(
        layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(warningIconLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED,
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(introTextLabel))
            .addGroup(layout.createSequentialGroup()
                .addComponent(certificateMessageLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(m_ViewButton))
            .addComponent(m_PermanentCheckBox));

        // Top row: icon and intro text, top-aligned. Second row: array label and View button,
        // centred on each other. Last: the checkbox, 18 pixels lower.
        layout.setVerticalGroup(
        layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(warningIconLabel)
                .addComponent(introTextLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(certificateMessageLabel)
                .addComponent(m_ViewButton))
            .addGap(18)
            .addComponent(m_PermanentCheckBox));


        // The panel goes into the dialog's content area; Confirm and Cancel go into its button
        // area.
        ContentPanel contentPanel = new ContentPanel(panel);
        setContentPanel(contentPanel);
        addButton(m_ConfirmButton);
        // Cancel does not touch the policy, so it stays DO_NOT_ACCEPT.
        addCancelButton();

    }

    /**
     * Get the acceptance policy.
     * @return The user's acceptance policy to trust the certificate.
     */
    public CertificateAcceptanceDialog.AcceptancePolicy getAccetptancePolicy()
    {
        // Read this only after the modal dialog has closed; before that it is the DO_NOT_ACCEPT
        // default.
        return m_AcceptancePolicy;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();
        // The View button opens a viewer for the chains but leaves the policy unchanged.
        if (source == m_ViewButton)
        {
            X509Certificate[] certificatesA = null;
            X509Certificate[] certificatesB = null;

            // Collect the certificate chain of each controller to display to the user.
            for (CertificateData certData : m_CertificateList)
            {
                // The chain is looked up by the controller's IP address each time View is pressed.
                X509Certificate[] chain = (X509Certificate[]) SSLUtils.getInstance()
                        .getCertificateChain(certData.getIPAddress());
                // Slot "A", in any case, fills the A side and every other slot fills B. With two
                // non-A entries the last one wins, and a side with no entry is passed as null.
                if (certData.getSlot().equalsIgnoreCase("A"))
                {
                    certificatesA = chain;
                }
                else
                {
                    certificatesB = chain;
                }
            }
            // The viewer is parented to this dialog rather than to the main window.
            ViewCertificateDialog viewCertDialog = new ViewCertificateDialog(this, certificatesA,
                    certificatesB, m_UserLabel);
            viewCertDialog.setVisible(true);
        }
        else if (source == m_ConfirmButton)
        {
            // For example, with the box unchecked, Confirm gives TEMPORARY.
            if (m_PermanentCheckBox.isSelected())
            {
                m_AcceptancePolicy = CertificateAcceptanceDialog.AcceptancePolicy.PERMANENT;
            }
            else
            {
                m_AcceptancePolicy = CertificateAcceptanceDialog.AcceptancePolicy.TEMPORARY;
            }
            // Closing releases the modal wait, so the caller can then read the stored policy.
            requestClose();
        }

    }
}
