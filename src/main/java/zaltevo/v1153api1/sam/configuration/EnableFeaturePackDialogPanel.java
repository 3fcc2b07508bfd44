/*
 * Lets the user pick a feature pack key file and then enables that pack on the storage array. The
 * chooser dialog is built and shown either by the two-argument constructor or by showEmbedded.
 * When the selected file changes, propertyChange decodes it, shows its bundle name and sets a flag
 * that records whether decoding failed. On approve, actionPerformed checks that flag and validates
 * the key against the array info, then shows either an error box or a confirmation box. If the
 * user confirms, enableFeaturePack applies the key in a background task, which ends in the success
 * panel or in closing the panel.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.scriptengine.BundleKeyException;
import zaltevo.v1153api1.sam.scriptengine.BundleKeyFileDecoder;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.BundleKey;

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
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * File chooser panel to pick a feature pack key file and enable it on the storage array
 */
public class EnableFeaturePackDialogPanel extends DialogPanel implements ActionListener, PropertyChangeListener
{
    /**
     * Owner of the chooser dialog that showBundleKeyFileChooser creates.
     */
    private Window m_ParentWindow;
    /**
     * Stays null until showBundleKeyFileChooser runs. After that it parents the message boxes and
     * the background task, and it is disposed on cancel, success or failure.
     */
    private ParentModalDialog m_FileChooserDialog;
    private StorageArrayFacade m_StorageArrayFacade;
    private WorkaroundJFileChooser m_FileChooser;
    /**
     * Only the three-argument constructor sets this, so the two-argument constructor leaves it
     * false. It is passed on to the success panel.
     */
    private boolean m_Embedded;
    /**
     * Set on approve once the decoder has validated the key against the array. The background task
     * in enableFeaturePack reads it.
     */
    private BundleKey m_BundleKey;
    /**
     * Replaced on each selection change. If decoding throws, the field keeps the decoder of the
     * last good file, which is why m_corruptedFile is also needed.
     */
    private BundleKeyFileDecoder m_BundleKeyFileDecoder;
    private JTextArea m_FileInformation;
    /**
     * True after the latest selection failed to decode. Approve checks it first, so a stale
     * decoder from an earlier file is never used.
     */
    private boolean m_corruptedFile = false;

/**
 * EnableFeaturePackDialogPanel constructor.
 * @param parentWindow Window
 * @param facade StorageArrayFacade
 * @param embedded boolean
 */
public EnableFeaturePackDialogPanel(Window parentWindow, StorageArrayFacade facade, boolean embedded) 
{
    super(6, embedded);
    m_FileChooser = new WorkaroundJFileChooser();
    m_FileInformation = new TextAreaNoFocus();
    // The embedded panel shows this empty content while the chooser runs in its own dialog.
    ContentPanel emptyContentPanel = new ContentPanel(embedded);
    m_ParentWindow = parentWindow;
    m_StorageArrayFacade = facade;
    m_Embedded = embedded;

    // Need to make the panel non-opaque to get rid of the gray background
    emptyContentPanel.setOpaque(false);
    setContentPanel(emptyContentPanel);
}

/*
 * Creates a non-embedded panel and shows the file chooser dialog right away
 */
public EnableFeaturePackDialogPanel(Window parentWindow, StorageArrayFacade facade) 
{
    super(6, false);
    m_FileChooser = new WorkaroundJFileChooser();
    m_FileInformation = new TextAreaNoFocus();
    m_ParentWindow = parentWindow;
    m_StorageArrayFacade = facade;
    // Unlike the embedded constructor, this one sets no content panel and opens the chooser
    // straight from construction.
    showBundleKeyFileChooser();
}

/**
 * Shows the embedded panel and then the file chooser dialog.
 * @param owner Window
 * @param embeddedPanel EmbeddedPanel
 * @param helpBroker HelpBroker
 */
public void showEmbedded(Window owner, EmbeddedPanel embeddedPanel, HelpBroker helpBroker)
{
    super.showEmbedded(owner, embeddedPanel, helpBroker);
    // The embedded panel is shown first, and only then the chooser dialog.
    showBundleKeyFileChooser();
}
/* (non-Javadoc)
 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
 */
public void propertyChange(final java.beans.PropertyChangeEvent event)
{
    // Make these context changes take place on the awt thread
    SwingUtilities.invokeLater(new Runnable()
    {
        public void run()
        {
            // The chooser fires many property changes, but only a selection change triggers
            // decoding. The work is queued with invokeLater, so the decoder and text area are
            // touched on the event thread.
            if("SelectedFileChangedProperty".equals(event.getPropertyName()))
            {
                try {
                    // Decoding happens at selection time, so approve can reject an unreadable file
                    // without reading it again.
                    m_BundleKeyFileDecoder = new BundleKeyFileDecoder(m_FileChooser.getSelectedFile());
                    if(m_BundleKeyFileDecoder != null) {
                        m_FileInformation.setText(m_BundleKeyFileDecoder.getBundleName());
                        m_corruptedFile = false;
                    }
                } catch(BundleKeyException except) {
                    m_corruptedFile = true;
                    m_FileInformation.setText(Resource.getString("FEATURE_PACK_NO_INFORMATION_TEXT"));
                }
            }
        }
    });

}

/**
 * Handles the approve and cancel actions of the file chooser.
 * @param event ActionEvent
 */
public void actionPerformed(ActionEvent event) 
{
    String errorString = null;
    // The array info is fetched on every action, including cancel, and is only used to validate
    // the key on approve.
    StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    // Stays empty if no decoder exists, and then becomes the unnamed-pack label below.
    String bundleName = "";
    
    if( event.getActionCommand().equals("ApproveSelection") )
    {
        try 
        {
            if(m_corruptedFile)
            {
                // Type 0 sends a corrupted selection down the same invalid-file message path as a
                // decoding failure.
                throw new BundleKeyException(0);
            }
            // Validation against the array happens here. A mismatch arrives as a
            // BundleKeyException whose type the switch turns into a message showing the current
            // value and the value in the file.
            m_BundleKey = m_BundleKeyFileDecoder.getBundleKey(storageArrayInfo);
        } 
        catch(BundleKeyException except) 
        {
            // A type other than 0, 1 or 2 leaves errorString null, so the flow goes on to the
            // confirmation box.
            switch(except.getType())
            {
            case 0:
                errorString = Resource.getString("FEATURE_PACK_INVALID_FILE");
                break;
            case 1:
                errorString = MessageFormat.format(Resource.getString("FEATURE_PACK_MISMATCHED_SUBMODELS"), except.getCurrentValue(), except.getValueInFile());
                break;
            case 2:
                errorString = MessageFormat.format(Resource.getString("SAFE_ENABLE_WWN_MISMATCH"), except.getCurrentValue(), except.getValueInFile());
                break;    
            }
        }
        // After the error box the method returns and the chooser stays open, so the user can pick
        // another file.
        if(errorString != null)
        {
            MessageBox messageBox = new MessageBox(m_FileChooserDialog, Resource.getString("SAFE_FILE_SELECTION_ERROR"), 
                                        errorString, 18, 4, 10);
            messageBox.setVisible(true);
            return;
        }
        
        if(m_BundleKeyFileDecoder != null)
        {
            bundleName = m_BundleKeyFileDecoder.getBundleName();
        }
        
        // A name made only of spaces, for example "  ", trims to length 0, so the unnamed-pack
        // label is used instead.
        if(bundleName == null || bundleName.trim().length() == 0)
        {
            bundleName = Resource.getString("FEATURE_PACK_UNNAMED_PACK");
        }
        
        MessageBox messageBox = new MessageBox(m_FileChooserDialog, Resource.getString("FEATURE_PACK_ENABLE_CONFIRMATION_TITLE"), 
                MessageFormat.format(Resource.getString("FEATURE_PACK_ENABLE_CONFIRMATION_TEXT"), new String[] { bundleName }), 
                2, 8, 10);
        // Enabling waits until the confirmation box closes. The listener then reads the box's
        // response from the event source.
        messageBox.addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosed(java.awt.event.WindowEvent e)
            {
                MessageBox msgBox = (MessageBox)e.getSource();
                // Only response 14 starts enableFeaturePack. The chooser's directory is saved
                // whatever the response, and buildPanel reads it back the next time the chooser is
                // built.
                if(msgBox.getResponse() == 14)
                {
                    enableFeaturePack();
                }
                // Save the users chosen location for the bundle key files
                PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.BundleEnableFileChooser_DIR", m_FileChooser.getCurrentDirectory() );
            }
        }
        );
        messageBox.setVisible(true);
    }
    else if( event.getActionCommand().equals("CancelSelection") ) 
    {

        if(m_FileChooserDialog != null) 
        {
            m_FileChooserDialog.setVisible(false);
            m_FileChooserDialog.dispose();
        }
        // On cancel the chooser dialog is hidden and disposed before close() ends this panel.
        close();
    }
}

/**
 * Shows the panel reporting that the feature pack was enabled.
 */
private void displaySuccessDialogPanel()
{
    // The success text uses the decoder's raw bundle name, not the unnamed-pack fallback that
    // actionPerformed applies.
    ContentPanel successContentPanel = new ContentPanel(m_Embedded);
    JLabel successText = new JLabel();
    GridBagConstraints constraints = new GridBagConstraints();
    
    successContentPanel.setLayout(new GridBagLayout());
    
    // Need to make the panel non-opaque to get rid of the gray background
    successContentPanel.setOpaque(false);
    successContentPanel.setHelpString("GUID-4503C201-1163-4F74-A78C-0F628C0EDFD9");
    
    // Add the text
    successText.setText(MessageFormat.format(Resource.getString("FEATURE_PACK_ENABLE_COMPLETE_TEXT"), new String[] { m_BundleKeyFileDecoder.getBundleName() }));
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    successContentPanel.add(successText, constraints);

    // The success view is a separate DialogPanel shown as a child of this one.
    DialogPanel successDialogPanel = new DialogPanel(1, successContentPanel,  m_Embedded);
    successDialogPanel.setTitle(Resource.getString("FEATURE_PACK_ENABLE_COMPLETE_TITLE"));
    showChild(successDialogPanel, false);
}

/**
 * Builds and shows the dialog holding the key file chooser.
 */
private void showBundleKeyFileChooser() {

    // buildPanel registers this panel as the chooser's listener before the dialog even exists.
    ContentPanel contentPanel = buildPanel();

    m_FileChooserDialog = new ParentModalDialog(m_ParentWindow, false);
    ((JComponent)m_FileChooserDialog.getContentPane()).setBorder(
            BorderFactory.createEmptyBorder( 12, 12, 12, 12 ));

    m_FileChooserDialog.setTitle(Resource.getString("FEATURE_PACK_ENABLE_FILE_CHOOSER_TITLE"));
    m_FileChooserDialog.getContentPane().add(contentPanel);

    // The dialog is sized to its preferred size.
    m_FileChooserDialog.setSize(m_FileChooserDialog.getPreferredSize());

    // Closing the window from its frame ends the panel through close(), the same end point as the
    // cancel path.
    m_FileChooserDialog.addWindowListener(
            new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    close();
                }
            });

    m_FileChooserDialog.setVisible(true);
}

/**
 * Builds the panel with the file information area and the file chooser.
 */
private ContentPanel buildPanel()
{
    // Create the top container for the panel
    ContentPanel contentPanel = new ContentPanel(false);
    contentPanel.setLayout(new GridBagLayout());
    contentPanel.setOpaque(false);

    // Set up the file information text
    m_FileInformation.setText(Resource.getString("FEATURE_PACK_INFORMATION_TEXT"));
    m_FileInformation.setOpaque(false);

    // First row: the information area spans the full width, and its weighty of 0 gives all extra
    // height to the chooser row below.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    JScrollPane scrollPane = new JScrollPane(m_FileInformation);
    scrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_INFORMATION_GROUP_TITLE")));
    scrollPane.setOpaque(false);
    scrollPane.getViewport().setOpaque(false);
    contentPanel.add(scrollPane, constraints);

    // Add the file chooser to the panel
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.BOTH;
    // A 12-pixel top inset separates the chooser from the information area.
    constraints.insets = new Insets(12, 0, 0, 0);
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    // The starting directory comes from the preference that the confirmation listener in
    // actionPerformed saves. The cast expects the stored value to be a File.
    contentPanel.add(m_FileChooser, constraints);

    // Set the current directory to the directory last used for
    // bundle key files
    m_FileChooser.setCurrentDirectory((File)PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.BundleEnableFileChooser_DIR" ));
    // Set the dialog type to Custom
    m_FileChooser.setDialogType(WorkaroundJFileChooser.CUSTOM_DIALOG);
    // The filter is added as a choosable filter and also made current, so matching files are
    // listed from the start.
    ExtensionFileFilter fileFilter = new ExtensionFileFilter(Resource.getString("SAFE_FILE_CHOOSER_FILTER_EXT"),Resource.getString("FEATURE_PACK_FILE_CHOOSER_FILTER"));
    m_FileChooser.addChoosableFileFilter(fileFilter);
    m_FileChooser.setFileFilter(fileFilter);
    m_FileChooser.setApproveButtonText(Resource.getString("OK"));
    // Only files can be selected
    m_FileChooser.setFileSelectionMode(WorkaroundJFileChooser.FILES_ONLY);
    m_FileChooser.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));
    // These two registrations route approve and cancel to actionPerformed and selection changes to
    // propertyChange.
    m_FileChooser.addActionListener(this);
    m_FileChooser.addPropertyChangeListener(this);
    return contentPanel;
}
/**
 * Applies the bundle key to the current configuration.
 */
private void enableFeaturePack() 
{
    // The key is applied inside a BackgroundTaskAdapter tied to the chooser dialog. Its success
    // and handleException callbacks decide what the user sees next.
    new BackgroundTaskAdapter(m_FileChooserDialog)
    {
        public void passwordCancel() 
        {}
        /**
         * Applies the bundle key on the storage array.
         */
        public void performOp() throws java.lang.Exception 
        {
            m_StorageArrayFacade.applyBundleKey(m_BundleKey);
        }

        public void success()
        {
            // The chooser is disposed before the success panel appears, so the two are never shown
            // together.
            m_FileChooserDialog.setVisible(false);
            m_FileChooserDialog.dispose();
            displaySuccessDialogPanel();
        }
        
        public void handleException(Exception e)
        {
            // On failure this callback shows no message. It disposes the chooser and closes the
            // whole panel.
            m_FileChooserDialog.setVisible(false);
            m_FileChooserDialog.dispose();
            // The qualified call makes sure the outer panel is the one closed.
            EnableFeaturePackDialogPanel.this.close();
        }
    }.start();
}
}
