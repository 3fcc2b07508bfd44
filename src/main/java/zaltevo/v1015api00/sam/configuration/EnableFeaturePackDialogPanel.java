/*
 * Lets the user pick a feature-pack key file, shows the pack name decoded from each selected file,
 * and applies the key to the storage array after the user confirms. A file chooser sits inside its
 * own dialog. Its property changes decode the selected file and set m_corruptedFile. Its approve
 * action checks the key against the array info, then either shows an error or asks for
 * confirmation. A confirmed apply runs as a background task; success disposes the chooser dialog
 * and shows a child success panel, failure disposes it and closes this panel. The chooser's
 * directory is saved to preferences when the confirmation box closes, and restored when the
 * chooser panel is built.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.scriptengine.BundleKeyException;
import zaltevo.v1015api00.sam.scriptengine.BundleKeyFileDecoder;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.SharedResource;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJFileChooser;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.BundleKey;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class EnableFeaturePackDialogPanel extends DialogPanel implements ActionListener, PropertyChangeListener
{
        private Window m_ParentWindow;
        /**
         * Dialog that hosts the chooser panel, created by showBundleKeyFileChooser; it also owns
         * the error and confirmation boxes and the background task.
         */
        ParentModalDialog m_FileChooserDialog;
        StorageArrayFacade m_StorageArrayFacade;
        WorkaroundJFileChooser m_FileChooser = new WorkaroundJFileChooser();
        private boolean m_Embedded;
        /**
         * Key read from the file on approval against the current array info; enableFeaturePack
         * applies this value.
         */
        BundleKey m_BundleKey;
        /**
         * Replaced on every selection change that decodes without error; after a failed decode it
         * keeps its previous value.
         */
        private BundleKeyFileDecoder m_BundleKeyFileDecoder;

        /**
         * Shows the generic information text at first, then the decoded pack name or the
         * no-information text for the current selection.
         */
        private JTextArea m_FileInformation = new TextAreaNoFocus();


    /**
     * Embedded form: only an empty content panel is set here, and the chooser dialog opens later
     * in showEmbedded once the panel is hosted.
     */
    public EnableFeaturePackDialogPanel(Window p_ParentWindow, StorageArrayFacade p_StorageArrayFacade, boolean p_Embedded)
    {
        super(6, p_Embedded);
        ContentPanel content = new ContentPanel(p_Embedded);
        m_ParentWindow = p_ParentWindow;
        m_StorageArrayFacade = p_StorageArrayFacade;
        m_Embedded = p_Embedded;
                
        content.setOpaque(false);
        setContentPanel(content);
    }

    /**
     * Standalone form: opens the chooser dialog at once from the constructor.
     */
    public EnableFeaturePackDialogPanel(Window p_ParentWindow, StorageArrayFacade p_StorageArrayFacade)
    {
        super(6, false);
        m_ParentWindow = p_ParentWindow;
        m_StorageArrayFacade = p_StorageArrayFacade;        
        showBundleKeyFileChooser();
    }

    public void showEmbedded(Window p_HostWindow, EmbeddedPanel p_HostPanel, HelpBroker p_HelpBroker)
    {
        super.showEmbedded(p_HostWindow, p_HostPanel, p_HelpBroker);
        // Opens the chooser only after the base class has placed the panel in its host.
        showBundleKeyFileChooser();
    }

   /**
    * The chooser sends every property change here; the runnable tests the property name, so only
    * selection changes lead to decoding.
    */
   public void propertyChange(final PropertyChangeEvent p_PropertyChangeEvent)
   {
       //Decode the newly selected file later on the event dispatch thread.
        SwingUtilities.invokeLater(
        new Runnable()
        {
            public void run()
            {
                if ("SelectedFileChangedProperty".equals(p_PropertyChangeEvent.getPropertyName()))
                {
                    try
                    {
                        // The decoder constructor throws BundleKeyException for a file it cannot
                        // read; the catch then marks the selection corrupted so approval reports
                        // it as invalid.
                        m_BundleKeyFileDecoder = new BundleKeyFileDecoder(m_FileChooser.getSelectedFile());
                        if ( m_BundleKeyFileDecoder != null )
                        {
                            m_FileInformation.setText(m_BundleKeyFileDecoder.getBundleName());
                            m_corruptedFile = false;
                        }                        
                    }
                    catch (BundleKeyException e)
                    {
                        m_corruptedFile = true;
                        m_FileInformation.setText(Resource.getString("FEATURE_PACK_NO_INFORMATION_TEXT"));
                    }
                }
            }
        });
    }

    /**
     * Handles the chooser's own buttons, which arrive as the ApproveSelection and CancelSelection
     * action commands.
     */
    public void actionPerformed(ActionEvent e)
    {
        String errStr = null;
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        
        String bundleName ="";  

        if (e.getActionCommand().equals("ApproveSelection"))
        {
            // A corrupted selection is turned into a type 0 exception so it shares the
            // invalid-file message with decoder failures.
            try
            {
                // verify contents and retrieve bundle key
                if ( m_corruptedFile)
                    throw new BundleKeyException(0);    
                else
                    m_BundleKey = m_BundleKeyFileDecoder.getBundleKey(storageArrayInfo);
            }
            catch (BundleKeyException bke)
            {
                // Types 1 and 2 put the array's current value and the file's value into the
                // message, in that order; any other type leaves errStr null and the flow goes on
                // to confirmation.
                switch (bke.getType())
                {
                    case 0:
                        errStr = Resource.getString("FEATURE_PACK_INVALID_FILE");
                        break;
                    case 1:
                        errStr = MessageFormat.format(Resource.getString("FEATURE_PACK_MISMATCHED_SUBMODELS"),
                                                      new String[] { bke.getCurrentValue(), bke.getValueInFile() });
                        break;
                    case 2:
                        errStr = MessageFormat.format(Resource.getString("SAFE_ENABLE_WWN_MISMATCH"),
                                                      new String[] { bke.getCurrentValue(), bke.getValueInFile() });
                        break;
                    default:
                        break;
                }
            }            
            
            // The return leaves the chooser dialog open, so the user can pick another file after
            // dismissing the error.
            if (errStr != null)
            {
                    MessageBox errorDlg = new MessageBox(m_FileChooserDialog,
                                                         Resource.getString("SAFE_FILE_SELECTION_ERROR"),
                                                         errStr,
                                                         18,
                                                         4,
                                                         10);
                    errorDlg.setVisible(true);
                    return;
            }            
            
            // get Bundle Name
            if (m_BundleKeyFileDecoder != null)
                bundleName = m_BundleKeyFileDecoder.getBundleName();

            // If the bundle name is missing set it to a default value
            if ((bundleName == null) || (bundleName.trim().length() == 0))
                bundleName = Resource.getString("FEATURE_PACK_UNNAMED_PACK");

            // Falls back to the unnamed-pack text when the decoder is null or its name is blank,
            // so the confirmation text always has a name.
            MessageBox confirmDlg = new MessageBox(m_FileChooserDialog,
                                                   Resource.getString("FEATURE_PACK_ENABLE_CONFIRMATION_TITLE"),
                                                   MessageFormat.format(Resource.getString("FEATURE_PACK_ENABLE_CONFIRMATION_TEXT"),
                                                                        new String[] {bundleName} ),
                                                   2,
                                                   8,
                                                   10);

            // The choice is read only after the box has closed. Enabling starts only when the
            // response equals 14, but the directory is saved on every close.
            confirmDlg.addWindowListener(new WindowAdapter()
            {
                 public void windowClosed(WindowEvent e)
                 {
                     if (((MessageBox)e.getSource()).getResponse() == 14)
                         enableFeaturePack();

                     // save the last directory of the filechooser.
                     PreferenceStore.getInstance().put("zaltevo.v1015api00.sam.BundleEnableFileChooser_DIR", m_FileChooser.getCurrentDirectory());
                 }
            });
            confirmDlg.setVisible(true);
        }

        else if (e.getActionCommand().equals("CancelSelection"))
        {
            // Both constructor paths create the chooser dialog before any chooser event can occur,
            // so close() is reached only if that field is null.
            if (m_FileChooserDialog != null)
            {
                m_FileChooserDialog.setVisible(false);
                m_FileChooserDialog.dispose();
            }
            else
            {
                close();
            }
        }
    }

    /**
     * Called from the background task's success callback. It reads the name directly from the
     * decoder, so a blank name is shown blank here, not replaced by the unnamed-pack text.
     */
    final void displaySuccessDialogPanel()
    {
        ContentPanel panel = new ContentPanel(m_Embedded);
        JLabel label = new JLabel();

        GridBagConstraints gbc = new GridBagConstraints();

        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);
        panel.setHelpString("faq_tools_featurepack");

        label.setText(MessageFormat.format(Resource.getString("FEATURE_PACK_ENABLE_COMPLETE_TEXT"),
              new String[] { m_BundleKeyFileDecoder.getBundleName() } ));

        // A single cell with both weights at 1.0 and fill BOTH lets the label take up the whole
        // panel.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        panel.add(label, gbc);

        DialogPanel successDialogPanel =  new DialogPanel(1, panel, m_Embedded);
        successDialogPanel.setTitle(Resource.getString("FEATURE_PACK_ENABLE_COMPLETE_TITLE"));
        // Shows the success panel as a child of this dialog panel.
        showChild(successDialogPanel, false);
    }

    private void showBundleKeyFileChooser()
    {
        ContentPanel filePanel  = buildPanel();

        // Sizing to the preferred size after the panel has been added makes the dialog fit the
        // info area and the chooser.
        m_FileChooserDialog = new ParentModalDialog(m_ParentWindow, false);
        ((JComponent)m_FileChooserDialog.getContentPane()).setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
        m_FileChooserDialog.setTitle(Resource.getString("FEATURE_PACK_ENABLE_FILE_CHOOSER_TITLE"));
        m_FileChooserDialog.getContentPane().add(filePanel);
        m_FileChooserDialog.setSize(m_FileChooserDialog.getPreferredSize());
        m_FileChooserDialog.setVisible(true);
    }

    /**
     * Builds the information area above the chooser and connects the chooser's events to this
     * object.
     */
    private ContentPanel buildPanel()
    {
        ContentPanel panel = new ContentPanel(false);
        GridBagConstraints gbc = new GridBagConstraints();
        JScrollPane scrollPane;

        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);

        m_FileInformation.setText(Resource.getString("FEATURE_PACK_INFORMATION_TEXT"));
        m_FileInformation.setOpaque(false);
        gbc =  new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        // Weight y of 0 keeps the info area at its preferred height, so any extra height goes to
        // the chooser below it.
        gbc.weighty = 0;
        scrollPane = new JScrollPane(m_FileInformation);
        scrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_INFORMATION_GROUP_TITLE")));
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        panel.add(scrollPane, gbc);


        // The same constraints object is reused, so its settings carry over from the info area;
        // the top inset of 12 spaces the chooser from the area above.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets (12,0,0,0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1;
        gbc.weighty = 1;
        panel.add(m_FileChooser, gbc);

        // restore the last directory used by the filechooser
        m_FileChooser.setCurrentDirectory((File)PreferenceStore.getInstance().get("zaltevo.v1015api00.sam.BundleEnableFileChooser_DIR"));

        // Custom dialog type, so the approve button shows the text set below.
        m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        ExtensionFileFilter extFileFilter = new ExtensionFileFilter(Resource.getString("SAFE_FILE_CHOOSER_FILTER_EXT"),
                                                                    Resource.getString("FEATURE_PACK_FILE_CHOOSER_FILTER"));
        m_FileChooser.addChoosableFileFilter(extFileFilter);
        m_FileChooser.setFileFilter(extFileFilter);

        // use a fixed approve button text
        m_FileChooser.setApproveButtonText(SharedResource.getString("OK"));

        // only allow files to be seletable
        m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_FileChooser.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));
        // Chooser buttons reach actionPerformed and selection changes reach propertyChange; the
        // chooser is embedded and never shown with showDialog.
        m_FileChooser.addActionListener(this);
        m_FileChooser.addPropertyChangeListener(this);

        return panel;
    }

    /**
     * True when the most recent selection failed to decode; it is reset only when a later
     * selection decodes.
     */
    private boolean m_corruptedFile = false;

    /**
     * Applies m_BundleKey in a background task tied to the chooser dialog. The task's callbacks
     * either continue to the success panel or close everything.
     */
    final void enableFeaturePack()
    {
        new BackgroundTaskAdapter(m_FileChooserDialog)
        {
            public void performOp() throws Exception
            {
                m_StorageArrayFacade.applyBundleKey(m_BundleKey);
            }

            // Left empty, so a cancelled password prompt does nothing.
            public void passwordCancel()
            {
            }

            public void success()
            {
                m_FileChooserDialog.setVisible(false);
                m_FileChooserDialog.dispose();
                displaySuccessDialogPanel();
            }

            // Disposes the chooser and closes this panel; no message is shown from here.
            public void handleException(Exception v_exception)
            {
                m_FileChooserDialog.setVisible(false);
                m_FileChooserDialog.dispose();
                close();
            }

        }.start();
    }
}
