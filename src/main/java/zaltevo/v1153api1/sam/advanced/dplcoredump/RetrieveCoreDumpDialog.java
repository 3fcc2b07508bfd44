package zaltevo.v1153api1.sam.advanced.dplcoredump;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.DPLCoreDumpInfo;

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
 * RetrieveCoreDumpDialog is a wizard dialog that retrieves a DPL core dump from
 * a storage array.
 *
 * @notthreadfree It is the caller's responsibility to ensure that objects
 *                of this class are thread-safe wrt the JavaDoc class comment.
 */
public class RetrieveCoreDumpDialog extends ParentModalDialogV2 implements DocumentListener, ActionListener
{
    
    private static final int FILE_FIELD_LENGTH = 50;
    private static final int INFO_COMPONENT_HEIGHT = 160;
    private static final int MARGIN_PADDING = 2;
    
    
    private StorageArrayFacade m_SAFacade;
    private DPLCoreDumpInfo m_CoreDumpInfo;
    
    private JTextField m_FilenameField;
    private JButton m_BrowseButton;
    private JToggleButton m_InfoButton;
    private JPanel m_InfoPanel;
    private JButton m_StartButton;
    
    private File m_OutputFile = null;
    private String m_FileChooserPath = null;
    private File m_FileChooserDirectory = null;
    
    
    
    /**
     * Creates a dialog with which the user can enter a filename and start
     * the retrieval of a DPL core dump from a storage array.
     *
     * @param   owner
     *          The Window to be used as the dialog's parent.
     *
     * @param   saFacade
     *          A StorageArrayFacade for discovering the current core dump
     *          information.
     *
     * @param   helpBroker
     *          The HelpBroker that will manage the dialog's help system.
     */
    public static void showDialog(final Window owner,
            final StorageArrayFacade saFacade,
            HelpBroker helpBroker)
    {
        // Get the data for the current core dump payload.
        final GetCoreDumpInfoTask task = new GetCoreDumpInfoTask(saFacade);
        final TaskAction taskAction =
            TaskFactory.createBackgroundBusyTask(task, owner);
        
        task.addPropertyChangeListener(new PropertyChangeListener()
                {
                    public void propertyChange(final PropertyChangeEvent event)
                    {
                        if (event.getPropertyName() == "error")
                        {
                            Trace.getComponent(118).printStackTrace(Level.WARNING,(Exception)event.getNewValue());
                            return;
                        }
                        else if ((event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE))
                        {
                            if (task.hasErrorOccurred())
                            {
                                return;
                            }
                        }
                        else
                        {
                            return;
                        }

                        DPLCoreDumpInfo coreDumpInfo = null;
                        
                        try
                        {
                            coreDumpInfo = task.get();
                        }
                        catch (Exception ex)
                        {
                            Trace.getComponent(118).printStackTrace(Level.WARNING,ex);
                            return;
                        }
                        
                        // After the task completes normally, show the main UI.
                        showRetrieveDialog(owner, saFacade, coreDumpInfo, helpBroker);
                        
                    } // propertyChange
                } // PropertyChangeListener
        ); // addPropertyChangeListener

        taskAction.run();
    }
    
    /**
     * Shows the retrieve dialog and, once a file has been chosen, the
     * progress dialog.
     */
    private static void showRetrieveDialog(final Window owner,
            final StorageArrayFacade saFacade,
            final DPLCoreDumpInfo coreDumpInfo,
            final HelpBroker helpBroker)
    {
        final RetrieveCoreDumpDialog dialog =
            new RetrieveCoreDumpDialog(owner, saFacade, coreDumpInfo, helpBroker);
        
        dialog.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent event)
                    {
                        File outputFile = dialog.getOutputFile();
                        if (outputFile != null)
                        {
                            // If dialog not canceled, start the async progress dialog
                            RetrieveCoreDumpProgressDialog progressDialog = 
                                new RetrieveCoreDumpProgressDialog(owner,saFacade,outputFile);
                            progressDialog.setVisible(true);
                        }
                    }
                });
        dialog.setVisible(true);
    }
    
    
    /**
     * Constructs a dialog with which the user can enter a filename and start
     * the retrieval of a DPL core dump from a storage array.
     *
     * @param   owner
     *          The Window to be used as the dialog's parent.
     *
     * @param   saFacade
     *          A StorageArrayFacade for discovering the current core dump
     *          information.
     *
     * @param   coreDumpInfo
     *          The DPLCoreDumpInfo for the current core dump payload.
     *
     * @param   helpBroker
     *          The HelpBroker that will manage the dialog's help system.
     */
    private RetrieveCoreDumpDialog(final Window owner,
            final StorageArrayFacade saFacade,
            final DPLCoreDumpInfo coreDumpInfo,
            final HelpBroker helpBroker)
    {
        super(owner,DialogPanel.ButtonOption.NO_BUTTONS, null);
        
        m_SAFacade = saFacade;
        m_CoreDumpInfo = coreDumpInfo;
        
        setTitle(Resource.getString("RETRIEVE_CORE_DUMP_TITLE"));
        
        ContentPanel contentPanel = new ContentPanel(createContentPanel(helpBroker));
        contentPanel.setHelpString("GUID-CF12C790-CB11-497A-AF29-CE0D016DC37B");
        setContentPanel(contentPanel);
        
        m_StartButton = new JButton(Resource.getString("START"));
        m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEMONIC"));
        m_StartButton.addActionListener(this);
        m_StartButton.setEnabled(false);
        
        addButton(m_StartButton);
        addCancelButton();
        addHelpButton(helpBroker);
        
        setInitialFocusTo(m_FilenameField);
        setDefaultButton(m_StartButton.getActionCommand());
        
    } // constructor
    
    
    /**
     * Ignores attribute change notifications from the Document.
     */
    public void changedUpdate(DocumentEvent event)
    {
    }
    
    
    /**
     * Captures insert events from the Document model and enables the
     * "Start" button. The goal here is to not allow the user to press
     * "Start" until a filename is entered.
     */
    public void insertUpdate(DocumentEvent event)
    {
        if (event.getDocument().getLength() > 0)
        {
            m_StartButton.setEnabled(true);
        }
    }
    
    
    /**
     * Captures remove events from the Document model and disables the
     * "Start" button. The goal here is to not allow the user to press
     * "Start" until a filename is entered.
     */
    public void removeUpdate(DocumentEvent event)
    {
        if (event.getDocument().getLength() == 0)
        {
            m_StartButton.setEnabled(false);
        }
    }
    
    
    /**
     * Handles actions performed by our subcomponents.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == m_BrowseButton)
        {
            showFileChooser();
        }
        else if (event.getSource() == m_InfoButton)
        {
            toggleInfoPanel();
        }
        else if (event.getSource() == m_StartButton)
        {
            checkFilename();
        }
    }
    
    
    /**
     * For accessing the user's output filename after this dialog is closed.
     *
     * @return  The user's filename entry or null if no file is entered.
     */
    private File getOutputFile()
    {
        return m_OutputFile;
    }
    
    
    /**
     * Constructs and layouts all the components that comprise this
     * dialog's main content. The info panel is created hidden.
     *
     * @param   helpBroker
     *          The HelpBroker that will manage the quick help components.
     *
     * @return  The content pane for this dialog.
     */
    private JPanel createContentPanel(HelpBroker helpBroker)
    {
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        // Create the quick help link to say how this works.
        QuickHelpButton helpLink =
            new QuickHelpButton(Resource.getString("RETRIEVE_CORE_DUMP_HELP_LINK"),
                    "GUID-45C4F20D-6DD0-4C73-94A4-D096F2EE4243", helpBroker);
        
        // Main description of this dialog's task.
        JLabel descriptionLabel =
            new JLabel(Resource.getString("RETRIEVE_CORE_DUMP_DESCRIPTION"));

        // Filename prompt and entry field.
        JLabel promptLabel = new JLabel(Resource.getString("FILENAME_PROMPT"));
        promptLabel.setDisplayedMnemonic(Resource.getChar("FILENAME_PROMPT_MNEMONIC"));
        
        m_FilenameField = new JTextField(FILE_FIELD_LENGTH);
        m_FilenameField.getDocument().addDocumentListener(this);
        promptLabel.setLabelFor(m_FilenameField);
        
        // Button to open a file chooser for m_FilenameField.
        m_BrowseButton = new JButton(Resource.getString("BROWSE_BUTTON"));
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEMONIC"));
        m_BrowseButton.addActionListener(this);
        
        // Button to (un)display info about the current core dump data.
        m_InfoButton = new JToggleButton(Resource.getString("INFO_BUTTON_UNSELECTED"),
                Resource.getIcon("RIGHT_ARROW_ICON"));
        m_InfoButton.setSelectedIcon(Resource.getIcon("DOWN_ARROW_ICON"));
        m_InfoButton.setMnemonic(Resource.getChar("INFO_BUTTON_UNSELECTED_MNEMONIC"));
        m_InfoButton.setContentAreaFilled(false);
        m_InfoButton.setHorizontalAlignment(SwingConstants.LEFT);
        m_InfoButton.setMargin(new Insets(3,3,3,3));
        m_InfoButton.addActionListener(this);

        // Created but not yet displayed info panel.
        m_InfoPanel = createInfoPanel();
        m_InfoPanel.setVisible(false);
        
        // Label with warning about performance.
        JLabel warningLabel = new JLabel(Resource.getString("RETRIEVE_CORE_DUMP_WARNING"));
        
        // Layout the main components.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(helpLink)
                .addComponent(descriptionLabel)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(promptLabel)
                        .addGap(6, 6, 6)
                        .addComponent(m_FilenameField)
                        .addGap(6, 6, 6)
                        .addComponent(m_BrowseButton))
                .addComponent(m_InfoButton)
                // Special panel alignment to make it appear nested under m_InfoButton.
                .addGroup(layout.createSequentialGroup()
                        .addGap(2 * 6, 2 * 6, 2 * 6)
                        .addComponent(m_InfoPanel,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(warningLabel));

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(helpLink)
                .addGap(2 * 6, 2 * 6, 2 * 6)
                .addComponent(descriptionLabel)
                .addGap(2 * 12, 2 * 12, 2 * 12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(promptLabel)
                        .addComponent(m_FilenameField)
                        .addComponent(m_BrowseButton))
                .addGap(2 * 12, 2 * 12, 2 * 12)
                .addComponent(m_InfoButton)
                .addComponent(m_InfoPanel)
                .addGap(2 * 12, 2 * 12, 2 * 12)
                .addComponent(warningLabel));

        return panel;
    }
    
    
    /**
     * Constructs the panel to display info about the core dump data.
     *
     * @return  An info panel.
     */
    private JPanel createInfoPanel()
    {
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        
        // give it a border
        panel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        
        // Create an HTML document with the core dump info.
        HTMLDocumentWrapper document =
            ShowCoreDumpInfo.createHTMLDocument(m_SAFacade, m_CoreDumpInfo);
        
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(document.getEditorPane());

        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(scrollPane));
        
        layout.setVerticalGroup(layout.createSequentialGroup()
                // Prefer INFO_COMPONENT_HEIGHT for the panel's height.
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE,
                        INFO_COMPONENT_HEIGHT,
                        Short.MAX_VALUE));
        
        return panel;
    }
    
    
    /**
     * Opens a file chooser for the user to select or enter the
     * filename to which the core dump data will be written.
     */
    private void showFileChooser()
    {
        PMJFileChooser fileChooser = new PMJFileChooser(this,
                new FileChooserWindowListener(),
                m_FileChooserDirectory != null ? m_FileChooserDirectory.getPath() : "",
                        28);

        fileChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        
        String zipSuffix = Resource.getString("CORE_DUMP_ZIP_FILE_SUFFIX");
        fileChooser.getPMJFileChooser().addChoosableFileFilter(
                new ExtensionFileFilter(zipSuffix,
                        MessageFormat.format(Resource.getString("ZIP_FILE_SUFFIX_DESCRIPTION"),
                        		zipSuffix)));
        fileChooser.getPMJFileChooser().setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        fileChooser.setVisible(true);
    }

    
    /**
     * Shows or hides the info panel, according to the current state of m_InfoButton
     */
    private void toggleInfoPanel()
    {
        boolean selected = m_InfoButton.isSelected();
        
        if (selected)
        {
            m_InfoButton.setText(Resource.getString("INFO_BUTTON_SELECTED"));
            m_InfoButton.setMnemonic(Resource.getChar("INFO_BUTTON_SELECTED_MNEMONIC"));
        }
        else
        {
            m_InfoButton.setText(Resource.getString("INFO_BUTTON_UNSELECTED"));
            m_InfoButton.setMnemonic(Resource.getChar("INFO_BUTTON_UNSELECTED_MNEMONIC"));
        }
        
        m_InfoPanel.setVisible(selected);
        
        Dimension preferredSize = getPreferredSize();
        setSize(preferredSize.width + MARGIN_PADDING,
                preferredSize.height + MARGIN_PADDING);
        validate();
    }

    
    /**
     * Examine the filename the user has entered for validity before closing
     * the dialog.  Handle the cases where the filename ends with the .zip suffix,
     * the filename is a directory path, or if the filename is too long.
     */
    private void checkFilename()
    {
        String filename = m_FilenameField.getText().trim();
        String zipSuffix = "." + Resource.getString("CORE_DUMP_ZIP_FILE_SUFFIX");
        
        if (filename.isEmpty())
        {
            // The START button should be disabled if the user hasn't entered a filename.
            return;
        }

        m_OutputFile = new File(filename);
        
        // Check the length of the filename prefix before adding any other suffix.
        int prefixLength = m_OutputFile.getName().length();
        if (filename.endsWith(zipSuffix))
        {
            prefixLength -= zipSuffix.length();
        }

        if (prefixLength > 25)
        {
            m_OutputFile = null;

            MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("PREFIX_LENGTH_EXCEEDED_TITLE"),
                    MessageFormat.format(Resource.getString("PREFIX_LENGTH_EXCEEDED_MESSAGE"),
                            zipSuffix, 25),
                    2, DialogPanel.ButtonOption.OK);
            
            messagePanel.addDialogPanelListener(new DialogPanelListener()
                    { public void panelClosed(DialogPanelEvent panelEvent) { resetDialog(); } });
            messagePanel.showDialog(this, true);
            
            return;
        }
        
        // Check for an ending backslash or slash or if the parent directory
        // doesn't exist. The latter case won't cover the case in which there is
        // a restricted directory name like "badDir" at the top level of the
        // file tree, as the user may not have write permission for the dir.
        char lastChar = filename.charAt(filename.length()-1);
        if (lastChar == '/' || lastChar == '\\' || m_OutputFile.isDirectory())
        {
            m_OutputFile = null;
            
            MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("NO_FILENAME_TITLE"),
                    Resource.getString("NO_FILENAME_MESSAGE"),
                    2, DialogPanel.ButtonOption.OK);

            messagePanel.addDialogPanelListener(new DialogPanelListener()
                    { public void panelClosed(DialogPanelEvent event) { resetDialog(); } });
            messagePanel.showDialog(this, true);
            
            return;
        }
        
        
        File parentDir = m_OutputFile.getParentFile();
        if (parentDir != null && (!parentDir.exists() || !parentDir.isDirectory()))
        {
            m_OutputFile = null;

            MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("INVALID_PATH_DIALOG_TITLE"),
                    Resource.getString("INVALID_PATH_DIALOG_MESSAGE"),
                    2, DialogPanel.ButtonOption.OK);

            messagePanel.addDialogPanelListener(new DialogPanelListener()
                    { public void panelClosed(DialogPanelEvent event) { resetDialog(); } });
            messagePanel.showDialog(this, true);
            
            return;
        }
        
        // If the user didn't type the .zip file extension, add it.
        if (!filename.endsWith(zipSuffix))
        {
            filename += zipSuffix;
            m_OutputFile = new File(filename);
            m_FilenameField.setText(filename);
        }
        
        // If the filename has been chosen without additional edits
        // in the file chooser, or if the filename doesn't already exist, ...
        if ((m_FileChooserPath != null && filename.equals(m_FileChooserPath))
                || !m_OutputFile.exists())
        {
            // ... then it's fine to assume overwrite permission.
            requestClose();
            return;
        }

        // Verify write permission
        if (!m_OutputFile.canWrite())
        {
            MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
                    MessageFormat.format(Resource.getString("WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"),
                            m_OutputFile),
                    2, DialogPanel.ButtonOption.OK);
            
            messagePanel.addDialogPanelListener(new DialogPanelListener()
                { public void panelClosed(DialogPanelEvent panelEvent)
                    {
                        m_OutputFile = null;
                        resetDialog();
                    } });
            
            messagePanel.showDialog(this, true);
            return;
        }
        
        // Ask the user to verify overwriting the existing file.
        MessagePanel messagePanel = new MessagePanel(
                Resource.getString("OVERWRITE_FILE_DIALOG_TITLE"),
                MessageFormat.format(Resource.getString("OVERWRITE_FILE_DIALOG_MESSAGE"), m_OutputFile),
                2, DialogPanel.ButtonOption.YES_NO);

        messagePanel.addDialogPanelListener(new DialogPanelListener()
            { public void panelClosed(DialogPanelEvent panelEvent)
                {
                    MessagePanel panel = (MessagePanel)panelEvent.getSource();
                    if (panel.getResponse().equals(DialogPanel.YES_LABEL))
                    {
                        requestClose();
                    }
                    else
                    {
                        m_OutputFile = null;
                        resetDialog();
                    }
                } });

        messagePanel.showDialog(this, true);
        
    } // checkFilename
    
    
    /**
     * Used to prepare the dialog for further interaction with the user if they have
     * hit "Start" with an incorrect filename.
     */
    private void resetDialog()
    {
        // Select all the text in the filename field for editing.
        m_FilenameField.selectAll();
        m_FilenameField.requestFocus();
    }
    
    
    
    /**
     * This task gets the current DPLCoreDumpInfo and returns it.
     * It is only used by the showDialog() method.
     */
    private static class GetCoreDumpInfoTask extends AbstractTask<DPLCoreDumpInfo>
    {
        
        private StorageArrayFacade mi_SAFacade;
        
        /**
         * Constructs a new GetCoreDumpInfoTask.
         *
         * @param   saFacade
         *          A StorageArrayFacade for discovering the current core dump
         *          information.
         */
        private GetCoreDumpInfoTask(StorageArrayFacade saFacade)
        {
            mi_SAFacade = saFacade;
        }
        
        
        /**
         * Performs the work of getting the DPLCoreDumpInfo corresponding to the
         * current DPL core dump payload tag.
         *
         * @return  The core dump payload information.
         */
        @Override
        protected DPLCoreDumpInfo doTask(boolean canCancel, boolean stopOnFirstError)
                throws Exception
        {
            // Assumes that StorageArrayInfo returns non-null DPL core dump
            // data for any array that supports DPL.
            return mi_SAFacade.getDPLCoreDumpInformation(
                    mi_SAFacade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpTag());
        }
        
    } // class GetCoreDumpInfoTask

    
    /**
     * A listener class for the PMJFileChooser dialog.
     */
    private class FileChooserWindowListener extends WindowAdapter
    {
        
        /**
         * Remembers the chooser's directory and sets the filename in the text
         * field according to the user's selection in the file chooser.
         */
        @Override
        public void windowClosing(WindowEvent event)
        {
            PMJFileChooser fileChooser = (PMJFileChooser)event.getWindow();
            
            // Save the user's last chosen file directory.
            m_FileChooserDirectory = fileChooser.getDirectory();
            
            if (fileChooser.getResponse() == PMJFileChooser.ID_OK && fileChooser.getFile() != null)
            {
                m_FileChooserPath = fileChooser.getFilePath();
                m_FilenameField.setText(m_FileChooserPath);
                m_FilenameField.requestFocus();
            }
        }
    }

    
} // class RetrieveCoreDumpDialog
