/*
 * Lets the user pick a feature-key file, decodes it against this array's identifier, previews the
 * decoded features, and after a yes/no confirmation enables each key on the storage array in a
 * background task. The file chooser reports selection changes to propertyChange, which decodes and
 * caches the file and toggles the approve button. It reports button presses to actionPerformed,
 * which decodes again only when the selection differs from the cached file, then asks for
 * confirmation. m_FeatureKeys and m_CachedFile are shared by both listeners and the task. The task
 * fills m_ExceptionHandler, which cleanup reads once the task is done to either show errors or
 * close the dialog.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.scriptengine.FeatureKeyDecoder;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.FeatureKey;
import zaltevo.v1153api1.symbol.SAIdentifier;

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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Management dialog for Enable Feature.
 * File Chooser Main Panel class.
 */
public class FeatureEnableFileChooser extends DialogPanel
{
    //--- private data ---
    private static final int                DEFAULT_TEXT_AREA_ROWS      = 4;
    /**
     * Keys decoded from the most recently chosen file, read by the confirmation builder and by the
     * enabling task; displayConfirmationDialog is only reached when this is non-null and
     * non-empty, and a failed decode in propertyChange sets it to null.
     */
    FeatureKey[]                            m_FeatureKeys;
    /**
     * The file whose keys are currently held in m_FeatureKeys; both listeners compare the
     * selection against it to skip decoding the same file again.
     */
    private File                            m_CachedFile;

    /**
     * Created anew at the start of each enabling run and inspected by cleanup after the task
     * finishes.
     */
    ExceptionHandler                        m_ExceptionHandler;
    private WorkaroundJFileChooser          m_FileChooser;
    StorageArrayFacade                      m_Facade;
    private JTextArea                       m_FileInformation   = new TextAreaNoFocus();
    /**
     * Last action command from the chooser; it starts as the cancel command so getResponse reports
     * cancellation when no button was pressed.
     */
    private String                          m_Response          = "CancelSelection";
    /**
     * Passed to every FeatureKeyDecoder so decoded keys are checked against this array.
     */
    private SAIdentifier                    m_ThisArrayId;

    /**
     * Found lazily by searching the chooser's component tree the first time a decode fails; it
     * stays null until then, hence the null checks before each use.
     */
    private JButton                         m_ApproveButton;


    /**
     * Constructor.
     */
    public FeatureEnableFileChooser(StorageArrayFacade facade, boolean embedded)
    {
        // The embedded chooser supplies its own approve and cancel buttons, so the dialog adds
        // none.
        super(DialogPanel.ButtonOption.NO_BUTTONS);
        m_Facade = facade;
        m_ThisArrayId = m_Facade.getStorageArrayInfo().getSafeId();
        setTitle(Resource.getString("SAFE_FILE_CHOOSER_TITLE_BAR"));
        // Registers this panel as the chooser's listener, whose handlers use m_ThisArrayId, so the
        // identifier is read first.
        createContentPanel(embedded);
    }

    /**
     * This method is a listener for the JFileChooser dialog buttons.
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        m_Response = event.getActionCommand();
        // Any other command, such as cancel, or approve with no file selected, closes the dialog.
        if (m_Response.equals("ApproveSelection") &&
            (m_FileChooser.getSelectedFile() != null))
        {
            // save last directory visited
            File currentDirectory = m_FileChooser.getCurrentDirectory();
            // Stored under the same key createContentPanel reads, so the next chooser opens in
            // this directory.
            PreferenceStore.getInstance().put("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR", currentDirectory);
            File selectedFile = m_FileChooser.getSelectedFile();
            // When the selection equals m_CachedFile, the keys already decoded by propertyChange
            // are reused instead of decoding again.
            if ((selectedFile != null) && (!selectedFile.equals(m_CachedFile)))
            {
                FeatureKeyDecoder featureKeyDecoder = new FeatureKeyDecoder(m_FileChooser.getSelectedFile(), m_ThisArrayId);
                try
                {
                    m_FeatureKeys = featureKeyDecoder.getFeatureKeys();
                }
                catch (Exception e)
                {
                    // The error is shown in its own dialog and this dialog is not closed, so
                    // another file can be chosen.
                    displayErrorDialog(e.getLocalizedMessage());
                }
            }
            if ((m_FeatureKeys != null) && (m_FeatureKeys.length > 0))
            {
                // Confirmation follows only when at least one key was decoded; an empty result
                // leaves the chooser open with nothing further shown.
                displayConfirmationDialog();
            }
        }
        else
        {
            close();
        }
    }

    /**
     * Once feature keys have been enabled, an array refresh is performed before calling this method.
     */
    protected void cleanup()
    {
        // Called from the task's done(): any recorded failure opens the details dialog and leaves
        // this dialog open; otherwise the dialog closes.
        if (m_ExceptionHandler.getExceptionCount() > 0)
        {
            m_ExceptionHandler.showDetailsDialog(getOwner());
        }
        else
        {
            close();
        }
    }

    /**
     * This method is a listener to changes in the JFileChooser and changes in the
     * information text.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
        // The chooser fires this for every property change, not only selection, so the cached-file
        // comparison below keeps the same file from being decoded repeatedly.
        File file = m_FileChooser.getSelectedFile();
        StringBuffer fileInformation;
        if ((file != null) && (!file.equals(m_CachedFile)))
        {
            fileInformation = new StringBuffer();
            FeatureKeyDecoder featureKeyDecoder = new FeatureKeyDecoder(file, m_ThisArrayId);
            try
            {
                m_FeatureKeys = featureKeyDecoder.getFeatureKeys();
                m_CachedFile = file;
                if (m_ApproveButton != null)
                {
                    m_ApproveButton.setEnabled(true);
                }
            }
            catch (Exception e)
            {
                // Blank lines in the decoder's message are collapsed so more of it fits in the
                // four-row information area.
                fileInformation.append(e.getLocalizedMessage().replaceAll("\n\n", "\n"));
                if (m_ApproveButton == null)
                {
                    m_ApproveButton = getApproveButton(m_FileChooser, m_FileChooser.getApproveButtonText());
                }
                if (m_ApproveButton != null)
                {
                    m_ApproveButton.setEnabled(false);
                }
                // Clearing both makes a later approve of the same file decode it again in
                // actionPerformed rather than match the cache.
                m_FeatureKeys = null;
                m_CachedFile = null;
            }
            if (m_FeatureKeys != null)
            {
                // One feature per line in decoded order, with a separator between entries but none
                // after the last.
                for (int i = 0; i < m_FeatureKeys.length; i++)
                {
                    fileInformation.append(getFeatureDisplayString(m_FeatureKeys[i]));
                    if (i < m_FeatureKeys.length - 1)
                    {
                        fileInformation.append(System.getProperty("line.separator"));
                    }
                }
            }
        }
        else
        {
            // With no selection, or the same cached file, the default hint text returns and the
            // approve button is re-enabled.
            if (m_ApproveButton != null)
            {
                m_ApproveButton.setEnabled(true);
            }
            fileInformation = new StringBuffer(Resource.getString("SAFE_FILE_INFORMATION_TEXT"));
        }
        m_FileInformation.setText(fileInformation.toString());
    }

    @Override
    public String getResponse()
    {
        return m_Response;
    }

    /**
     * Builds the confirmation message: opening text, every decoded feature's display string sorted
     * alphabetically and each followed by the newline resource, the gold-key warning if any key
     * has capability 17, then closing text. For example, keys decoded as "B", "A" are listed as
     * "A" then "B".
     */
    protected String buildFeatureKeyString()
    {
        StringBuffer confirmationString = new StringBuffer();
        boolean isGoldKeyToBeEnabled = false;

        String[] featureList = new String[m_FeatureKeys.length];
        confirmationString.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_1"));

        for (int i = 0; i < m_FeatureKeys.length; i++)
        {
            int capabilityCode = m_FeatureKeys[i].getCapability().getValue();
            // capability code of the gold key
            if (capabilityCode == 17)
            {
                isGoldKeyToBeEnabled = true;
            }
            featureList[i] = getFeatureDisplayString(m_FeatureKeys[i]);
        }

        // Sorting changes only the message; the task still enables keys in their decoded order.
        Arrays.sort(featureList);
        for (int i = 0; i < featureList.length; i++)
        {
            confirmationString.append(featureList[i] + Resource.getString("SAFE_ENABLE_INSERT_NEWLINE"));
        }

        if (isGoldKeyToBeEnabled)
        {
            confirmationString.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_GOLD_KEY")
                    + Resource.getString("SAFE_ENABLE_INSERT_NEWLINE"));
        }
        confirmationString.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_2"));

        return confirmationString.toString();
    }


    /**
     * Display string is the capability name, plus the limit text when the limit is positive and
     * the name does not already match the limit pattern, plus trial-days text when the duration is
     * nonzero. For example, limit 8 and duration 60 on a name without a limit gives the name, the
     * formatted limit 8, then the formatted 60 days.
     */
    public static String getFeatureDisplayString(FeatureKey feature)
    {
        int capabilityCode = feature.getCapability().getValue();
        String capabilityDisplayString = JALUtil.getCapabilityDisplayString(capabilityCode);
        StringBuffer returnVal = new StringBuffer(capabilityDisplayString);
        int duration = feature.getDuration();
        int limit = feature.getLimit();
        if (limit > 0)
        {
            Pattern pattern = Pattern.compile(Resource.getString("CAPABILITY_LIMIT_MATCH_STRING"));
            // Skips appending a limit that the capability name already shows.
            if (!pattern.matcher(capabilityDisplayString).find())
            {
                returnVal.append(MessageFormat.format(Resource.getString("CAPABILITY_LIMIT_STRING"), limit));
            }
        }
        // Any nonzero duration, including a negative one, adds the trial-days text; only zero
        // omits it.
        if (duration != 0)
        {
            returnVal.append(MessageFormat.format(Resource.getString("FEATURE_TRIAL_DAYS"), duration));
        }
        return returnVal.toString();
    }

    protected void displayConfirmationDialog()
    {
        String confirmationString = buildFeatureKeyString();
        // Answering yes runs performCommitAction, which starts the enabling task as a background
        // busy task attached to this dialog's owner.
        MessagePanel messagePanel = new MessagePanel(Resource.getString("SAFE_CONFIRM_ENABLE_TITLE_BAR"), confirmationString, 3, DialogPanel.ButtonOption.YES_NO)
        {
            @Override
            public void performCommitAction() throws ManagementOperationFailedException
            {
                // Offload the actual enabling to a background thread.
                EnableFeatureTask task = new EnableFeatureTask();
                TaskAction action = TaskFactory.createBackgroundBusyTask(task, getOwner());
                // When the task finishes, its done() calls cleanup, which decides whether this
                // dialog closes.
                action.run();
            }
        };
        messagePanel.setDefaultButton(DialogPanel.YES_LABEL);
        messagePanel.showDialog(getOwner(), true);
    }

    private void createContentPanel(boolean embedded)
    {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setOpaque(false);

        // create the information group area - at top
        m_FileInformation.setText(Resource.getString("SAFE_FILE_INFORMATION_TEXT"));
        // The information area stays four rows tall; the chooser below it takes the spare height.
        m_FileInformation.setRows(DEFAULT_TEXT_AREA_ROWS);
        m_FileInformation.setOpaque(false);
        GridBagConstraints constraints;

        constraints = new GridBagConstraints();

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = GridBagConstraints.RELATIVE;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1.0;
        // Zero vertical weight here against 1.0 on the chooser gives all extra height to the
        // chooser.
        constraints.weighty = 0.0;


        JScrollPane scrollPane = new JScrollPane(m_FileInformation);
        scrollPane.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_INFORMATION_GROUP_TITLE")));
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        contentPanel.add(scrollPane, constraints);

        // create the JFileChooser

        m_FileChooser = new WorkaroundJFileChooser();
        m_FileChooser.setDialogType(WorkaroundJFileChooser.CUSTOM_DIALOG);
        // Reads the directory actionPerformed stored after the last approved selection.
        File savedDir = (File) PreferenceStore.getInstance().get("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR");
        m_FileChooser.setCurrentDirectory(savedDir);
        ExtensionFileFilter fileFilter = new ExtensionFileFilter(Resource.getString("SAFE_FILE_CHOOSER_FILTER_EXT"),
                Resource.getString("SAFE_FILE_CHOOSER_FILTER"));
        // Only files, not directories, can be chosen, and the extension filter is both offered and
        // selected.
        m_FileChooser.setFileSelectionMode(WorkaroundJFileChooser.FILES_ONLY);
        m_FileChooser.addChoosableFileFilter(fileFilter);
        m_FileChooser.setFileFilter(fileFilter);
        m_FileChooser.setApproveButtonText(Resource.getString("OK"));
        m_FileChooser.setBorder(BorderFactory.createTitledBorder(Resource.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));

        constraints = new GridBagConstraints();

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(12, 0, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;

        contentPanel.add(m_FileChooser, constraints);
        // Action events reach actionPerformed and property events reach propertyChange, both on
        // this panel.
        m_FileChooser.addActionListener(this);
        m_FileChooser.addPropertyChangeListener(this);

        setContentPanel(contentPanel);
    }


    private void displayErrorDialog(String errorString)
    {
        // Error dialog with only an OK button, owned by this dialog's owner.
        MessagePanel messagePanel = new MessagePanel(Resource.getString("SAFE_FILE_SELECTION_ERROR"), errorString, 4, DialogPanel.ButtonOption.OK);
        messagePanel.showDialog(getOwner(), true);
    }

    /**
     * Background task for enabling feature keys
     */
    private class EnableFeatureTask extends AbstractTask<Void>
    {
        /**
         * Constructor.
         */
        public EnableFeatureTask()
        {
            super(false, true);
        }

        /**
         * @see AbstractTask#doTask(boolean, boolean)
         */
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws ManagementOperationFailedException
        {
            // A fresh handler per run so failures from an earlier run are not reported again.
            m_ExceptionHandler = new ExceptionHandler();
            // Every key is attempted in turn; enableFeature failures are recorded rather than
            // ending the loop.
            for (int i = 0; i < m_FeatureKeys.length; i++)
            {
                FeatureKey keyToEnable = m_FeatureKeys[i];
                try
                {
                    m_Facade.enableFeature(keyToEnable);
                }
                catch (ManagementOperationFailedException exception)
                {
                    // 271: operation prohibited due to gold key
                    if (exception.getJALReturnCode().getValue() == 271)
                    {
                        Object[] arguments =
                        {
                            Integer.toString(271),
                                getFeatureDisplayString(keyToEnable)
                        };
                        String errorText =
                            MessageFormat.format(Resource.getString("JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY"),
                                    arguments);
                        m_ExceptionHandler.addException(errorText, exception);
                    }
                    else if (exception.getJALReturnCode().getValue() != 30)
                    {
                        String operationString = getFeatureDisplayString(keyToEnable);
                        StringBuffer errorString = new StringBuffer();
                        errorString.append(operationString)
                            .append(Resource.getString("DASH"))
                            .append(exception.getErrorString());
                        m_ExceptionHandler.addException(exception, errorString.toString(),
                                Resource.getString("SAFE_ENABLE_FEATURE_OPERATION"));
                    }
                }
                finally
                {
                    // On the last iteration the finally block refreshes the array once, after all
                    // keys were attempted, even when that last key failed.
                    if (i + 1 == m_FeatureKeys.length)
                    {
                        m_Facade.refresh();
                    }
                }
            }
            return null;
        }

        @Override
        protected void done()
        {
            super.done();
            // Runs cleanup after the base class's completion handling; cleanup relies on the
            // handler that doTask set.
            cleanup();
        }
    }
    
    /**
     * Depth-first search of the component tree for the first button whose text equals the approve
     * text, returning null when none matches; it is used to reach the chooser's approve button so
     * it can be enabled or disabled.
     */
    private JButton getApproveButton (Component component, String approveText){
        if (component instanceof JButton){
            String text = ((JButton) component).getText();
            if (text != null && text.equals(approveText))
                return (JButton) component;
        }
        
        if (component instanceof Container)
        {
            for (Component child: ((Container) component).getComponents())
            {
                JButton result = getApproveButton(child, approveText);
                if (result != null)
                    return result;
            }
        }
        
        return null;
    }
}
