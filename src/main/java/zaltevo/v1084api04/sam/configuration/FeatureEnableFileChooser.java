/*
 * Lets the user pick a feature key file, decodes it against this storage array's identifier,
 * previews the decoded features as the selection changes, and on approval asks for confirmation
 * before enabling each key. The embedded file chooser reports to this object: selection changes go
 * to propertyChange, which decodes the file, caches the file and its keys, and enables or disables
 * the approve button; button presses go to actionPerformed, which decodes again only if the file
 * is not cached and then opens the confirmation. Confirming runs EnableFeatureTask in the
 * background, which records failures in m_ExceptionHandler, and its completion calls cleanup to
 * show those failures or close the dialog.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.scriptengine.FeatureKeyDecoder;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJFileChooser;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.FeatureKey;
import zaltevo.v1084api04.symbol.SAIdentifier;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog for selecting a feature key file and enabling the features it contains.
 */
public class FeatureEnableFileChooser extends DialogPanel
{

    /**
     * Visible height of the information area, which holds the header text, the decoded feature
     * list or the decode error.
     */
    private static final int DEFAULT_TEXT_AREA_ROWS = 4;

    private final JTextArea m_FileInformation = new TextAreaNoFocus();

    /**
     * Replaced at the start of every task run and read only by cleanup, which runs after the task,
     * so it is set whenever cleanup reads it.
     */
    private ExceptionHandler m_ExceptionHandler;

    private StorageArrayFacade m_Facade;

    private WorkaroundJFileChooser m_FileChooser;

    /**
     * Keys from the latest successful decode; propertyChange sets this to null when a decode
     * fails.
     */
    private FeatureKey[] m_FeatureKeys;

    /**
     * Passed to every decoder so keys are decoded for this array.
     */
    private SAIdentifier m_ThisArrayId;

    /**
     * Starts as the cancel command so a dialog closed without any chooser action reports a cancel.
     */
    private String m_Response = "CancelSelection";

    /**
     * File whose decode last succeeded in propertyChange; a later event for the same file skips
     * decoding.
     */
    private File m_CachedFile;

    /**
     * Looked up lazily by searching the chooser's component tree for a button with the approve
     * text.
     */
    private JButton m_ApproveButton;




    
    /**
     * The array identifier is read before the panel is built because the decoders created by the
     * listeners need it.
     */
    public FeatureEnableFileChooser(StorageArrayFacade  facade,boolean shiftDown)
    {
        // No dialog buttons, because the file chooser's own approve and cancel buttons drive the
        // dialog through actionPerformed.
        super(DialogPanel.ButtonOption.NO_BUTTONS);
        m_Facade = facade;
        m_ThisArrayId = m_Facade.getStorageArrayInfo().getSafeId();


        this.setTitle(Resource.getString("SAFE_FILE_CHOOSER_TITLE_BAR"));

        createContentPanel(shiftDown);
    }





    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent event)
    {
        // JFileChooser fires "ApproveSelection" or "CancelSelection"; any other command, or an
        // approve with nothing selected, closes the dialog.
        m_Response = event.getActionCommand();

        if (m_Response.equals("ApproveSelection") && m_FileChooser.getSelectedFile() != null)
        {
            File dir = m_FileChooser.getCurrentDirectory();
            // Remembers the directory so the next dialog opens there.
            PreferenceStore.getInstance().put("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR", dir);

            

            File selectedFile = m_FileChooser.getSelectedFile();
            // When the file is already cached, the keys that propertyChange decoded are reused
            // without decoding again.
            if (selectedFile != null && !selectedFile.equals(m_CachedFile))
            {
                FeatureKeyDecoder decoder = new FeatureKeyDecoder(m_FileChooser.getSelectedFile(), m_ThisArrayId);
                try
                {
                    m_FeatureKeys = decoder.getFeatureKeys();
                }
                catch (Exception e)
                {
                    // The decode error is shown in its own modal dialog and the chooser stays
                    // open.
                    displayErrorDialog(e.getLocalizedMessage());
                }
            }

            // Show confirmation dialog if we have keys to enable
            if (m_FeatureKeys != null && m_FeatureKeys.length > 0)
            {
                // The chooser stays open here; it closes in cleanup after a successful task, or on
                // a cancel.
                displayConfirmationDialog();
            }
        }
        else
        {
            close();
        }
    }

    
    /**
     * Runs when the enable task finishes; any recorded failure shows a details dialog and leaves
     * the chooser open, otherwise the chooser closes.
     */
    protected void cleanup()
    {

        
        if (m_ExceptionHandler.getExceptionCount() > 0)
        {
            // there was failure
            m_ExceptionHandler.showDetailsDialog(this.getOwner());
        }
        else
        {
            // we are good. close the dialog
            close();
        }       
        

    }

    
    
    /**
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        // If the selection has changed, try to decode it and display the results
        StringBuffer info;

        // The chooser fires this for any property change, not only the selection, so comparing
        // with the cached file filters repeat events.
        File selectedFile = m_FileChooser.getSelectedFile();
        if (selectedFile != null && !selectedFile.equals(m_CachedFile))
        {
            info = new StringBuffer();
            FeatureKeyDecoder decoder = new FeatureKeyDecoder(selectedFile, m_ThisArrayId);
            try
            {
                m_FeatureKeys = decoder.getFeatureKeys();
                m_CachedFile = selectedFile;
                if (m_ApproveButton != null)
                {
                    m_ApproveButton.setEnabled(true);
                }
            }
            catch (Exception e)
            {
                
                // Blank lines are collapsed to single line breaks so more of the message fits in
                // the four rows.
                info.append(e.getLocalizedMessage().replaceAll("\n\n", "\n"));
                
                if (m_ApproveButton == null)
                {
                    // The button hasn't been found yet, try to find it
                    m_ApproveButton = getApproveButton(m_FileChooser, m_FileChooser.getApproveButtonText());
                }
                
                if (m_ApproveButton != null)
                {
                    m_ApproveButton.setEnabled(false);
                }
                // Clearing both the keys and the cached file makes a later selection of the same
                // file decode again.
                m_FeatureKeys = null;
                m_CachedFile = null;
            }

            if (m_FeatureKeys != null)
            {
                // For example, three keys give three lines separated by two separators, with none
                // after the last.
                for (int index = 0; index < m_FeatureKeys.length; index++)
                {
                    info.append(getFeatureDisplayString(m_FeatureKeys[index]));

                    if (index < (m_FeatureKeys.length - 1))
                    {
                        info.append(System.getProperty("line.separator"));
                    }
                }
            }
        }
        else
        {
            // No, or the same, file was selected, just display the header text...
            if (m_ApproveButton != null)
            {
                m_ApproveButton.setEnabled(true);
            }
            // Covers a null selection and any event fired while the cached file is still selected;
            // either way the preview goes back to the header text.
            info = new StringBuffer(Resource.getString("SAFE_FILE_INFORMATION_TEXT"));
        }

        // Display the file information
        m_FileInformation.setText(info.toString());
    }

    /**
     * Holds "ApproveSelection" after an approve, otherwise the last command received or the
     * initial cancel value.
     */
    public String getResponse()
    {
        return m_Response;
    }

    /**
     * Constructs a String to be displayed in the confirmation dialog,
     * describes the number and type of Feature Keys to be enabled.
     * @return String describing the features that will be enabled
     */

    protected String buildFeatureKeyString()
    {
        // Builds the intro text, then one line per key, then an optional gold key note and the
        // closing text; it is called only when m_FeatureKeys holds at least one key.
        StringBuffer confirmStr = new StringBuffer();

        boolean promptGoldKey = false;


    	
    	String[] keyStrs = new String[m_FeatureKeys.length];

        confirmStr.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_1"));

        for (int i = 0; i < m_FeatureKeys.length; i++)
        {

        	// capability 17 is the gold key
        	if ( m_FeatureKeys[i].getCapability().getValue() == 17) promptGoldKey=true;

        	keyStrs[i] = getFeatureDisplayString(m_FeatureKeys[i]);

            
        }
        
        // sort all strings for the best UI experience
        Arrays.sort(keyStrs);
        
        // The sort orders the display strings alphabetically, so the listed order follows the text
        // and not the order of the keys in the file.
        for (int i=0;i<keyStrs.length;i++){
        	confirmStr.append( keyStrs[i] + Resource.getString("SAFE_ENABLE_INSERT_NEWLINE"));
        	
        }
        // The note is added once, however many keys carry the gold capability.
        if (promptGoldKey)   confirmStr.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_GOLD_KEY")
        		+  Resource.getString("SAFE_ENABLE_INSERT_NEWLINE") );
        
        confirmStr.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_2"));

        return confirmStr.toString();
    }

    /**
     * Gets the text for displaying features enabled.
     * 
     * @param fKey the feature key containing the information to be retrieved
     */
    public static String getFeatureDisplayString(FeatureKey fKey)
    {
        StringBuffer displayBuffer;
        // Starts from the capability's display text, adds a limit phrase when the limit is
        // positive and not already matched in that text, and adds a trial-days phrase for any
        // nonzero duration; for example, limit 8 and duration 60 give the capability text followed
        // by both formatted phrases.
        String content = JALUtil.getCapabilityDisplayString(fKey.getCapability().getValue());

        displayBuffer = new StringBuffer(content);
        int duration = fKey.getDuration();
        int limit = fKey.getLimit();

        // If the limit already appears in the capability display string,
        // don't tailor the string by adding the limit
        if (limit > 0
                && !Pattern.compile(Resource.getString("CAPABILITY_LIMIT_MATCH_STRING")).matcher(content).find())
        {
            // The limit is the single argument of the limit message pattern.
            Object[] args = new Object[]
            {
            Integer.valueOf(limit)
            };

            displayBuffer.append(MessageFormat.format(Resource.getString("CAPABILITY_LIMIT_STRING"), args));
        }

        if (duration != 0)
        {
            // The duration in days is the single argument of the trial-days message pattern.
            Object[] args = new Object[]
            {
            Integer.valueOf(duration)
            };

            displayBuffer.append(MessageFormat.format(Resource.getString("FEATURE_TRIAL_DAYS"), args));
        }

        return displayBuffer.toString();
    }

    /**
     * Displays a confirmation dialog listing the features to enable.
     */

    protected void displayConfirmationDialog()
    {
        // The confirmation dialog is modal, with YES as the default button, and enabling starts
        // only when the user confirms.
        String info = buildFeatureKeyString();
        MessagePanel dialog = new MessagePanel(Resource.getString("SAFE_CONFIRM_ENABLE_TITLE_BAR"), info,
                3, DialogPanel.ButtonOption.YES_NO)
        {

            // Runs when the user confirms; the task's done method then calls cleanup on this
            // chooser.
            @Override
            public void performCommitAction() throws ManagementOperationFailedException
            {
                // Enable the features in a background task
                TaskFactory.createBackgroundBusyTask(new EnableFeatureTask(), getOwner()).run();
            }
        };

        dialog.setDefaultButton(DialogPanel.YES_LABEL);
        dialog.showDialog(this.getOwner(), true);
    }



    private void createContentPanel(boolean shiftDown)
    {

        // Two rows: the information area on top with zero vertical weight so it keeps its height,
        // and the file chooser below taking the remaining space.
        ContentPanel panel = new ContentPanel();
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);
        m_FileInformation.setText(Resource.getString("SAFE_FILE_INFORMATION_TEXT"));
        m_FileInformation.setRows(DEFAULT_TEXT_AREA_ROWS);
        m_FileInformation.setOpaque(false);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // RELATIVE height makes the information area the next-to-last row, leaving the last row
        // for the chooser.
        gbc.gridheight = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        JScrollPane scrollPane = new JScrollPane(m_FileInformation);
        scrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_INFORMATION_GROUP_TITLE")));

        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);


        panel.add(scrollPane, gbc);

        m_FileChooser = new WorkaroundJFileChooser();
        m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);

        // Directory saved by the last approve; on first use it is null, and JFileChooser then
        // opens in the user's default directory.
        File startDir = (File) PreferenceStore.getInstance().get("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR");
        m_FileChooser.setCurrentDirectory(startDir);

        ExtensionFileFilter filter = new ExtensionFileFilter(Resource.getString("SAFE_FILE_CHOOSER_FILTER_EXT"),
                Resource.getString("SAFE_FILE_CHOOSER_FILTER"));

        // only file for now.
        m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // The filter is added as a choice and also selected, so only matching files are shown at
        // first.
        m_FileChooser.addChoosableFileFilter(filter);
        m_FileChooser.setFileFilter(filter);
        // This text is also what getApproveButton compares button labels against.
        m_FileChooser.setApproveButtonText(Resource.getString("OK"));

        m_FileChooser.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));

        GridBagConstraints fileChooserGBC = new GridBagConstraints();
        fileChooserGBC.gridwidth = GridBagConstraints.REMAINDER;
        fileChooserGBC.gridheight = GridBagConstraints.REMAINDER;
        fileChooserGBC.fill = GridBagConstraints.BOTH;
        fileChooserGBC.insets = new Insets(12, 0, 0, 0);
        fileChooserGBC.anchor = GridBagConstraints.NORTHWEST;
        fileChooserGBC.weightx = 1.0;
        fileChooserGBC.weighty = 1.0;

        panel.add(m_FileChooser, fileChooserGBC);

        // Listeners are added after the chooser is configured, so the property changes caused by
        // the setup calls above never reach propertyChange.
        m_FileChooser.addActionListener(this);
        m_FileChooser.addPropertyChangeListener(this);

        setContentPanel(panel);
    }

    private void displayErrorDialog(String message)
    {
        // Modal error dialog owned by this dialog's owner.
        new MessagePanel(Resource.getString("SAFE_FILE_SELECTION_ERROR"), message, 4, DialogPanel.ButtonOption.OK)
                .showDialog(this.getOwner(), true);
    }

 
    private class EnableFeatureTask extends AbstractTask<Void>
    {
        public EnableFeatureTask()
        {
            super(false, true);
        }

        @Override
        protected Void doTask(boolean demo, boolean debug) throws ManagementOperationFailedException
        {

            // A fresh handler per run keeps failures from an earlier run out of this run's report.
            m_ExceptionHandler = new ExceptionHandler();

            FeatureKey currentKey;
            for (int i = 0; i < m_FeatureKeys.length; i++)
            {
                currentKey = m_FeatureKeys[i];
                try
                {
                	// Every key is attempted; a failure for one key is recorded and the loop
                	// continues with the next.
                	m_Facade.enableFeature(currentKey);
                }
                catch (ManagementOperationFailedException ex)
                {
                    // 271: operation prohibited due to gold key
                    if (ex.getJALReturnCode().getValue() == 271)
                    {
                    	// The message is filled with the return code as text and the display text
                    	// of the refused feature.
                    	Object[] args = new Object[] { Integer.toString(271), getFeatureDisplayString(currentKey) };
                        String msg = MessageFormat.format(Resource.getString("JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY"), args);
                        m_ExceptionHandler.addException(msg, ex);
                    }
                    // 30 is ignored
                    else if ( ex.getJALReturnCode().getValue() != 30) 
                    {
                        // Other failures are recorded under the feature's display text, a dash and
                        // the error string.
                        String code = getFeatureDisplayString(currentKey);
                        StringBuffer key = new StringBuffer();
                        key.append(code).append(Resource.getString("DASH")).append(ex.getErrorString());

                        m_ExceptionHandler.addException(ex, key.toString(), Resource.getString("SAFE_ENABLE_FEATURE_OPERATION"));
                    }
                }
                finally
                {
                    // still we need complete all
                    if (i + 1 == m_FeatureKeys.length)
                    {
                        // Placed in finally on the last iteration, so the refresh happens whether
                        // or not the last key failed; an empty key array skips the loop and the
                        // refresh.
                        m_Facade.refresh();
                    }
                }
            }

            return null;
        }

        @Override
        protected void done()
        {
            // The base completion runs first, then cleanup shows failures or closes the dialog.
            super.done();
            cleanup();
        }
    }

    /**
     * Depth-first search that returns the first JButton whose text equals the approve text, or
     * null; a button whose text does not match is still searched as a container.
     */
    private JButton getApproveButton(Component container, String approveButtonText)
    {
        if (container instanceof JButton)
        {
            String buttonText = ((JButton) container).getText();
            if (buttonText != null && buttonText.equals(approveButtonText))
            {
                return (JButton) container;
            }
        }

        if (container instanceof Container)
        {
            Component[] components = ((Container) container).getComponents();
            for (Component element : components)
            {
                JButton button = getApproveButton(element, approveButtonText);
                if (button != null)
                {
                    return button;
                }
            }
        }

        return null;
    }
}
