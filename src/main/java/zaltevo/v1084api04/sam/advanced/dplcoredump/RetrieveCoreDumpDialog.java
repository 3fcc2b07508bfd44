/*
 * Lets the user choose where a DPL core dump will be saved, after first fetching the dump's
 * details from the storage array in the background. showDialog runs a task that asks the facade
 * for the dump information. When that task finishes without error, a modal dialog opens with a
 * file name field, a browse button and a collapsible pane showing the fetched details. Pressing
 * Start validates the entered name; on success it stores the File and closes the dialog. The close
 * listener then reads that File and, only when it is non-null, opens a progress dialog that
 * performs the retrieve.
 */
package zaltevo.v1084api04.sam.advanced.dplcoredump;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskAction;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.DPLCoreDumpInfo;

import java.awt.Dimension;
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
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This dialog is displayed when the user chooses to retrieve a DPL core dump.  The dialog 
 * prompts the user for a file path and file name where the core dump will reside.  
 * Additional core dump details are displayed if the user expands the info pane. 
 * 
 */
public class RetrieveCoreDumpDialog
    extends ParentModalDialogV2
    implements DocumentListener, ActionListener
{
    //
    // Constants
    //
    private static final int FILE_FIELD_LENGTH = 50;
    /**
     * Preferred height of the scroll pane holding the core dump details, used in createInfoPanel.
     */
    private static final int INFO_COMPONENT_HEIGHT = 160;
    /**
     * Extra pixels added to both width and height when toggleInfoPanel resizes the dialog to its
     * preferred size.
     */
    private static final int MARGIN_PADDING = 2;


    //
    // Instance variables
    //
    private StorageArrayFacade m_SAFacade;
    /**
     * Details fetched by GetCoreDumpInfoTask. They must be assigned before createContentPanel
     * runs, because createInfoPanel renders them.
     */
    private DPLCoreDumpInfo m_CoreDumpInfo;
    
    /**
     * Stays null until checkFilename accepts a name, and is reset to null on each rejection. The
     * close listener in showRetrieveDialog treats null as "do not retrieve".
     */
    private File m_OutputFile = null;
    /**
     * Full path last picked in the file chooser. checkFilename compares the entered text with it
     * to skip the overwrite check for browsed files.
     */
    private String m_FileChooserPath = null;
    /**
     * Directory the chooser was last left in, so the next browse reopens there.
     */
    private File m_FileChooserDirectory = null;
    
    private JTextField m_FilenameField;
    private JButton m_BrowseButton;
    private JToggleButton m_InfoButton;
    private JPanel m_InfoPanel;
    /**
     * Starts disabled and is enabled or disabled by the document listener methods as the file name
     * field fills or empties.
     */
    private JButton m_StartButton;


    //
    // Static methods
    //


    public static void showDialog(
        final Window owner,
        final StorageArrayFacade saFacade,
        final HelpBroker helpBroker)
    {
        // The task must be final because the anonymous listener below reads its error flag and
        // result.
        final GetCoreDumpInfoTask task = new GetCoreDumpInfoTask(saFacade);
        // Wraps the task in a busy action tied to the owner window, so the fetch runs off the
        // calling thread.
        TaskAction action = TaskFactory.createBackgroundBusyTask(task, owner);
        task.addPropertyChangeListener(
            new PropertyChangeListener()
            {
                @Override
                public void propertyChange(PropertyChangeEvent event)
                {
                    // Errors are only logged as warnings; no retrieve dialog is opened for them.
                    if (event.getPropertyName() == "error") {
                        Trace.getComponent(118).printStackTrace(
                                Level.WARNING, (Exception) event.getNewValue());
                    } else if (event.getPropertyName() == "state" &&
                        event.getNewValue() == Task.State.DONE) {
                        // A task that finished with an error yields no dialog; the error itself
                        // was already logged through the "error" event.
                        if (task.hasErrorOccurred()) {
                            return;
                        }

                        DPLCoreDumpInfo info;
                        try {
                            // Reading the result can still throw. In that case the failure is
                            // logged and the user sees nothing further.
                            info = task.get();
                        } catch (Exception e) {
                            Trace.getComponent(118).printStackTrace(Level.WARNING, e);
                            return;
                        }
                        showRetrieveDialog(owner, saFacade, info, helpBroker);
                    }
                }
            });

        // Started only after the listener is registered, so the DONE state change is observed.
        action.run();
    }


    private static void showRetrieveDialog(
        final Window owner,
        final StorageArrayFacade saFacade,
        DPLCoreDumpInfo info,
        HelpBroker helpBroker)
    {
        // Final so the close listener can ask this same instance for the chosen file.
        final RetrieveCoreDumpDialog dialog = new RetrieveCoreDumpDialog(
                owner, saFacade, info, helpBroker);
        dialog.addDialogPanelListener(
            new DialogPanelListener()
            {
                @Override
                public void panelClosed(DialogPanelEvent event)
                {
                    // Non-null only when checkFilename accepted a name and called requestClose, or
                    // when the user confirmed an overwrite. Rejected names clear the field.
                    File file = dialog.getOutputFile();
                    if (file != null) {
                        // A file has been chosen so initiate retrieve
                        RetrieveCoreDumpProgressDialog progressDialog =
                                new RetrieveCoreDumpProgressDialog(
                                    owner, saFacade, file);
                        // The progress dialog receives the validated file and performs the
                        // retrieve.
                        progressDialog.setVisible(true);
                    }
                }
            });
        // The listener must be added before the modal dialog is shown, so that its close is
        // observed.
        dialog.setVisible(true);
    }
    

    //
    // Private constructor
    //


    private RetrieveCoreDumpDialog(
        Window window,
        StorageArrayFacade saFacade,
        DPLCoreDumpInfo info,
        HelpBroker helpBroker)
    {
        // No standard buttons are requested because Start, Cancel and Help are added explicitly
        // below in that order.
        super(window, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_SAFacade = saFacade;
        m_CoreDumpInfo = info;
        setTitle(Resource.getString("RETRIEVE_CORE_DUMP_TITLE"));
        // createContentPanel builds m_FilenameField, m_BrowseButton and m_InfoButton. It must
        // therefore run before those fields are used for focus and listeners.
        ContentPanel panel = new ContentPanel(createContentPanel(helpBroker));
        panel.setHelpString("coredump");
        setContentPanel(panel);

        // Buttons
        m_StartButton = new JButton(Resource.getString("START"));
        m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEMONIC"));
        m_StartButton.addActionListener(this);
        // Disabled until the file name field contains at least one character; see insertUpdate and
        // removeUpdate.
        m_StartButton.setEnabled(false);

        addButton(m_StartButton);
        addCancelButton();
        addHelpButton(helpBroker);

        setInitialFocusTo(m_FilenameField);
        // Makes Enter in the dialog trigger Start, which runs checkFilename.
        setDefaultButton(m_StartButton.getActionCommand());
    }


    //
    // DocumentListener methods
    //


    public void changedUpdate(DocumentEvent de)
    {
        // Nothing to do
    }


    public void insertUpdate(DocumentEvent de)
    {
        // Checks the whole document length rather than the edit size, so any insertion into a
        // non-empty field leaves Start enabled. For example, typing "a" gives length 1 and enables
        // it.
        if (de.getDocument().getLength() > 0) {
            m_StartButton.setEnabled(true);
        }
    }


    public void removeUpdate(DocumentEvent de)
    {
        // Start is disabled only when the field becomes empty. For example, deleting the last
        // character gives length 0. A setText from the chooser fires a removal (length 0, disable)
        // then an insertion (enable).
        if (de.getDocument().getLength() == 0) {
            m_StartButton.setEnabled(false);
        }
    }


    //
    // ActionListener methods
    //


    public void actionPerformed(ActionEvent ae)
    {
        // This one listener serves three buttons, so the event source picks the action.
        if (ae.getSource() == m_BrowseButton) {
            showFileChooser();
        } else if (ae.getSource() == m_InfoButton) {
            toggleInfoPanel();
        } else if (ae.getSource() == m_StartButton) {
            checkFilename();
        }
    }


    //
    // Instance methods
    //
    
    /**
     * This accessor method is called by the dialog listener upon closing.  It returns the 
     * output file that the user entered (or selected using the browser).
     * 
     * @return the output file
     */
    private File getOutputFile()
    {
        // Read by the close listener after the dialog ends, so it reflects the last accepted or
        // cleared value.
        return m_OutputFile;
    }


    //
    // Private instance methods
    //


    private JPanel createContentPanel(HelpBroker helpBroker)
    {
        // ContentPanel
        JPanel panel = new JPanel();
        // GroupLayout skips invisible components by default, so the hidden info panel takes no
        // space until toggled.
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        // Components
        QuickHelpButton instructionsLink = new QuickHelpButton(
                Resource.getString("RETRIEVE_CORE_DUMP_HELP_LINK"),
                "coredump_faq", helpBroker);
        JLabel instructions = new JLabel(
                Resource.getString("RETRIEVE_CORE_DUMP_DESCRIPTION"));
        
        JLabel label = new JLabel(Resource.getString("FILENAME_PROMPT"));
        label.setDisplayedMnemonic(Resource.getChar("FILENAME_PROMPT_MNEMONIC"));
        m_FilenameField = new JTextField(FILE_FIELD_LENGTH);
        // This dialog listens to the field's document to keep the Start button in step with
        // whether text is present.
        m_FilenameField.getDocument().addDocumentListener(this);
        label.setLabelFor(m_FilenameField);

        m_BrowseButton = new JButton(Resource.getString("BROWSE_BUTTON"));
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEMONIC"));
        m_BrowseButton.addActionListener(this);
        
        // The toggle starts unselected, showing the right arrow with the collapsed label;
        // selecting it switches to the down arrow.
        m_InfoButton = new JToggleButton(Resource.getString("INFO_BUTTON_UNSELECTED"),
                Resource.getIcon("RIGHT_ARROW_ICON"));
        m_InfoButton.setSelectedIcon(Resource.getIcon("DOWN_ARROW_ICON"));
        m_InfoButton.setMnemonic(Resource.getChar("INFO_BUTTON_UNSELECTED_MNEMONIC"));
        m_InfoButton.setContentAreaFilled(false);
        m_InfoButton.setHorizontalAlignment(SwingConstants.LEFT);
        m_InfoButton.setMargin(new Insets(3, 3, 3, 3));
        m_InfoButton.addActionListener(this);
        m_InfoPanel = createInfoPanel();
        // Hidden initially, so the dialog opens compact; toggleInfoPanel shows it on demand.
        m_InfoPanel.setVisible(false);
        
        JLabel infoDescription = new JLabel(
                Resource.getString("RETRIEVE_CORE_DUMP_WARNING"));
        
        // Layout content panel
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(instructionsLink)
                .addGap(12)
                .addComponent(instructions)
                .addGap(24)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(label)
                    .addComponent(m_FilenameField)
                    .addComponent(m_BrowseButton))
                .addGap(24)
                .addComponent(m_InfoButton)
                .addComponent(m_InfoPanel)
                .addGap(24)
                .addComponent(infoDescription));
        // Horizontally everything is stacked in one parallel group. The info panel is indented by
        // 12 and may stretch to any width, while the label, field and browse button share one row.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(instructionsLink)
                .addComponent(instructions)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(label)
                    .addGap(6)
                    .addComponent(m_FilenameField)
                    .addGap(6)
                    .addComponent(m_BrowseButton))
                .addComponent(m_InfoButton)
                .addGroup(layout.createSequentialGroup()
                    .addGap(12)
                    .addComponent(m_InfoPanel,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(infoDescription));

        return panel;
    }


    private JPanel createInfoPanel()
    {
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        // A lowered bevel border visually separates the details from the surrounding controls.
        panel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        
        // The details are rendered as an HTML document from the facade and the fetched dump info,
        // then placed in a scroll pane.
        HTMLDocumentWrapper htmlDoc =
                ShowCoreDumpInfo.createHTMLDocument(m_SAFacade, m_CoreDumpInfo);
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(htmlDoc.getEditorPane());

        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(scrollPane));
        // The scroll pane prefers INFO_COMPONENT_HEIGHT pixels but can grow without limit
        // vertically.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, INFO_COMPONENT_HEIGHT, Short.MAX_VALUE));
        
        return panel;
    }
    

    private void showFileChooser()
    {
        // Reopens in the directory remembered from the last browse. When none was remembered yet,
        // an empty path is passed.
        String directoryPath =
                (m_FileChooserDirectory != null) ? m_FileChooserDirectory.getPath() : "";
        // The result is not read here; FileChooserWindowListener captures it when the chooser
        // window closes.
        PMJFileChooser chooser = new PMJFileChooser(this, new FileChooserWindowListener(),
                directoryPath, 28);
        chooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        String suffix = Resource.getString("CORE_DUMP_ZIP_FILE_SUFFIX");
        String description = MessageFormat.format(
                Resource.getString("ZIP_FILE_SUFFIX_DESCRIPTION"), suffix);
        // The filter lists files with the core dump suffix, whose description is formatted with
        // that suffix.
        chooser.getPMJFileChooser().addChoosableFileFilter(new ExtensionFileFilter(suffix, description));
        // Only files can be selected, because a directory would be rejected later by checkFilename
        // anyway.
        chooser.getPMJFileChooser().setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setVisible(true);
    }
    
    private void toggleInfoPanel()
    {
        // The button's selected state after the click decides both the label and whether the
        // details are shown.
        boolean isSelected = m_InfoButton.isSelected();
        
        if (isSelected) {
            m_InfoButton.setText(Resource.getString("INFO_BUTTON_SELECTED"));
            m_InfoButton.setMnemonic(Resource.getChar("INFO_BUTTON_SELECTED_MNEMONIC"));
        } else {
            m_InfoButton.setText(Resource.getString("INFO_BUTTON_UNSELECTED"));
            m_InfoButton.setMnemonic(Resource.getChar("INFO_BUTTON_UNSELECTED_MNEMONIC"));
        }

        m_InfoPanel.setVisible(isSelected);

        // Resize the dialog to fit the shown or hidden info panel.
        Dimension newSize = getPreferredSize();
        // Resizes to the new preferred size plus MARGIN_PADDING, so the dialog grows when details
        // appear and shrinks when they hide.
        setSize(newSize.width + MARGIN_PADDING, newSize.height + MARGIN_PADDING);
        
        // Re-lays out the components after the visibility and size change.
        validate();
    }
    

    private void checkFilename()
    {
        // Surrounding whitespace is trimmed, so input of only spaces is treated as empty.
        String fileName = m_FilenameField.getText().trim();
        // The suffix is compared with a leading dot, both to exclude it from the length limit and
        // to decide whether to append it.
        String core_dump_suffix = "." +
            Resource.getString("CORE_DUMP_ZIP_FILE_SUFFIX");
        
        // Ensure something is entered in the filename field.
        if (fileName.isEmpty()) {
            // An empty name does nothing and leaves the dialog open; Start is normally disabled in
            // this case.
            return;
        }

        // Verify that the length of the specified file name is under the allotted length.
        m_OutputFile = new File(fileName);
        // Only the last path element is measured, so directories in the path do not count toward
        // the limit.
        int nameLength = m_OutputFile.getName().length();
        // An already-present suffix is not counted. For example, a 30-character name ending in the
        // dotted suffix counts 30 minus the suffix length.
        if (fileName.endsWith(core_dump_suffix)) {
            nameLength -= core_dump_suffix.length();
        }
        // Names longer than 25 characters are rejected. The message receives the dotted suffix and
        // the limit 25.
        if (nameLength > 25) {
            // Cleared so that closing the dialog afterwards cannot retrieve to a rejected file.
            m_OutputFile = null;
            MessagePanel messagePanel = new MessagePanel(
                Resource.getString("PREFIX_LENGTH_EXCEEDED_TITLE"),
                MessageFormat.format(
                    Resource.getString("PREFIX_LENGTH_EXCEEDED_MESSAGE"),
                    core_dump_suffix,
                    25),
                2, DialogPanel.ButtonOption.OK);
            messagePanel.addDialogPanelListener(
                new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent ev)
                    {
                        resetDialog();
                    }
                });
            // Shown as a modal child of this dialog; resetDialog runs when it is dismissed.
            messagePanel.showDialog(this, true);
            return;
        }

        // Ensure a filename is specified.
        char lastChar = fileName.charAt(fileName.length() - 1);
        // A trailing slash or backslash, or a path naming an existing directory, means no file
        // name was given.
        if (lastChar == '/' || lastChar == '\\' || m_OutputFile.isDirectory()) {
            m_OutputFile = null;
            MessagePanel messagePanel = new MessagePanel(
                Resource.getString("NO_FILENAME_TITLE"),
                Resource.getString("NO_FILENAME_MESSAGE"),
                2, DialogPanel.ButtonOption.OK);
            messagePanel.addDialogPanelListener(
                new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent ev)
                    {
                        resetDialog();
                    }
                });
            messagePanel.showDialog(this, true);
            return;
        } 

        // Ensure the parent directory exists.
        File parentFile = m_OutputFile.getParentFile();
        // A relative name with no directory part has a null parent and passes. A named parent must
        // exist and be a directory.
        if (parentFile != null && (!parentFile.exists() || !parentFile.isDirectory())) {
            m_OutputFile = null;
            // Inform the user that a valid parent directory was not specified.
            MessagePanel messagePanel = new MessagePanel(
                Resource.getString("INVALID_PATH_DIALOG_TITLE"),
                Resource.getString("INVALID_PATH_DIALOG_MESSAGE"),
                2, DialogPanel.ButtonOption.OK);
            messagePanel.addDialogPanelListener(
                new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent ev)
                    {
                        resetDialog();
                    }
                });
            messagePanel.showDialog(this, true);
            return;
        }

        // Add the core dump suffix if it has not been added
        if (!fileName.endsWith(core_dump_suffix)) {
            // The suffix is appended and written back into the field, so the text shows the exact
            // file that will be created.
            fileName += core_dump_suffix;
            m_OutputFile = new File(fileName);
            m_FilenameField.setText(fileName);
        }
        
        // A name equal to the browsed path closes immediately without an overwrite prompt. If the
        // suffix had to be appended, the text no longer matches and the normal checks apply.
        if (m_FileChooserPath != null && fileName.equals(m_FileChooserPath)) {
            // For a file chosen from the browser the file name is valid.
            requestClose();
        } else if (!m_OutputFile.exists() || m_OutputFile.canWrite()) {
            // Verify overwrite of an existing file.
            if (!m_OutputFile.exists()) {
                // A file that does not yet exist needs no confirmation.
                requestClose();
            } else {
                // An existing writable file requires a Yes/No confirmation before it is
                // overwritten.
                MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("OVERWRITE_FILE_DIALOG_TITLE"),
                    MessageFormat
                        .format(Resource.getString("OVERWRITE_FILE_DIALOG_MESSAGE"), m_OutputFile),
                    2, DialogPanel.ButtonOption.YES_NO);
                messagePanel.addDialogPanelListener(
                    new DialogPanelListener()
                    {
                        public void panelClosed(DialogPanelEvent ev)
                        {
                            MessagePanel source = (MessagePanel) ev.getSource();
                            // Only an explicit Yes closes the dialog with the file kept. Any other
                            // response clears it and returns focus to the field.
                            if (source.getResponse().equals(DialogPanel.YES_LABEL)) {
                                requestClose();
                            } else {
                                m_OutputFile = null;
                                resetDialog();
                            }
                        }
                    });
                messagePanel.showDialog(this, true);
            }
        } else {
            // The file exists but is not writable, so the user is told and must pick another name.
            MessagePanel messagePanel = new MessagePanel(
                Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
                MessageFormat.format(
                    Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), m_OutputFile),
                2, DialogPanel.ButtonOption.OK);
            messagePanel.addDialogPanelListener(
                new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent ev)
                    {
                        m_OutputFile = null;
                        resetDialog();
                    }
                });
            messagePanel.showDialog(this, true);
        }
    }

    
    private void resetDialog()
    {
        // Selecting the whole text lets the user immediately type a replacement after an error
        // message.
        m_FilenameField.selectAll();
        m_FilenameField.requestFocus();
    }

    
    /**
     * This task obtains the current DPL core dump information to be displayed to the user 
     * prior to initiating the actual retrieve.
     * 
     */
    private static class GetCoreDumpInfoTask
        extends AbstractTask<DPLCoreDumpInfo>
    {
        /**
         * The facade used by doTask to query the storage array.
         */
        private StorageArrayFacade mi_SAFacade;

        private GetCoreDumpInfoTask(StorageArrayFacade saFacade)
        {
            mi_SAFacade = saFacade;
        }

        /**
         * The attempt flags are not used; each run performs the same two facade queries. It first
         * reads the core dump tag from the array info, then requests the dump details for that
         * tag.
         */
        @Override
        protected DPLCoreDumpInfo doTask(
            boolean firstAttempt,
            boolean recovering) throws Exception
        {
            // Get the current DPL core dump information from the storage array.
            return mi_SAFacade.getDPLCoreDumpInformation(
                    mi_SAFacade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpTag());
        }
    }


    /**
     * Inner, non-static class so it can update the dialog's chooser fields and the file name
     * field.
     */
    private class FileChooserWindowListener
        extends WindowAdapter
    {
        // Process return from file chooser
        @Override
        public void windowClosing(WindowEvent ev)
        {
            PMJFileChooser source = (PMJFileChooser) ev.getWindow();
            // The directory is remembered however the chooser was closed, so even a cancelled
            // browse changes where the next one opens.
            m_FileChooserDirectory = source.getDirectory();
            // The path is taken only when the chooser's response equals 14 and a file was chosen;
            // otherwise the field keeps its text.
            if (source.getResponse() == 14 && source.getFile() != null) {
                // Stored so checkFilename can recognize this exact path and skip the overwrite
                // prompt.
                m_FileChooserPath = source.getFilePath();
                m_FilenameField.setText(m_FileChooserPath);
                m_FilenameField.requestFocus();
            }
        }
    }

}
