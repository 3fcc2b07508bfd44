/*
 * Shows a modal save dialog built around a file chooser and writes the text of a PVGReportBuilder
 * to the chosen file. The constructor builds the chooser and shows the dialog, and the chooser's
 * approve or cancel action then reaches actionPerformed. That method stores the chooser's current
 * directory as a preference and passes the selected file to saveFile. saveFile adjusts the file's
 * extension and, if the target already exists, asks before savePVG overwrites it; otherwise it
 * writes at once. Write failures surface as IOException and are reported in a later error panel.
 */
package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * A dialog to save a pvg report
 */

class SavePVGDialog extends ParentModalDialog implements ActionListener {

    /**
     * Dialog default width
     */

    private static final int DEFAULT_WIDTH = 450;

    /**
     * Dialog default height
     */

    private static final int DEFAULT_HEIGHT = 500;

    /**
     * File choosing widget for selecting .pvg files.
     */

    private JFileChooser m_FileSelection;

    /**
     * Reference to the PVGReportBuilder object
     */

    private PVGReportBuilder m_PVGReportBuilder;

    /**
     * Creates a new SavePGVDialog.
     * 
     * @param parent
     *            The parent <code>Window</code> of this <code>SavePGVDialog</code>
     * @param pvgReportBuilder
     *            The <code>PVGReportBuilder</code> that was used to create the volume group
     *            preview for aiding in volume group migrations.
     */

    public SavePVGDialog(Window parent, PVGReportBuilder pvgReportBuilder) {
        super(parent);
        // Kept for savePVG, which writes this builder's toString output as the entire file
        // content.
        m_PVGReportBuilder = pvgReportBuilder;
        getContentPane().setLayout(new BorderLayout());
        setTitle(Resource.getString("PVG_SAVE_AS_DIALOG_TITLE")); //$NON-NLS-1$
        buildUserInterface();
        // Called last, after buildUserInterface has created the chooser and set the size, so the
        // dialog is shown fully built at its final dimensions.
        setVisible(true);
    }

    /**
     * Required by <code>ActionListener</code> interface
     * 
     * @param e
     *            The <code>ActionEvent</code>.
     */

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only chooser events are handled here, since the chooser is the only component this
        // dialog registers itself on.
        if (e.getSource() == m_FileSelection) {
            // Any command other than APPROVE_SELECTION, such as a cancel, takes the else branch
            // and closes the dialog.
            if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
                File saveAsFile = m_FileSelection.getSelectedFile();
                // The directory is stored before the null check, so it is recorded even when no
                // file ends up being saved.
                PreferenceStore.getInstance().put(
                        "zaltevo.v1153api1.sam.volume.migration.Import_Volumegroup_Report_DIR",
                        m_FileSelection.getCurrentDirectory());
                // With no selected file, nothing is written and the dialog stays open.
                if (saveAsFile != null) {
                    try {
                        saveFile(saveAsFile);
                        // Reached only when saveFile returns without throwing; on IOException the
                        // dialog stays open so another file can be chosen.
                        closeWindow();
                    }
                    catch (IOException ioe) {
                        // invokeLater opens the error panel after the current action event has
                        // finished, rather than from inside the chooser's callback.
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                MessagePanel errorMessage = new MessagePanel(
                                        Resource
                                                .getString("SAVE_AS_IO_EXCEPTION_TITLE"), Resource.getString("ERROR_WRITING_FILE"), //$NON-NLS-1$ //$NON-NLS-2$
                                        2, 3,
                                        false);
                                errorMessage.showDialog(SavePVGDialog.this,
                                        true);
                            }
                        });
                    }
                }
            }
            else {
                //If the user cancelled, then close this dialog.
                
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    /**
     * Build the initial file-save interface.
     */

    private void buildUserInterface() {
        JPanel fileSelectionPanel = new JPanel();
        fileSelectionPanel.setBorder(new TitledBorder(Resource
                .getString("SAVE_PVG_FILE_TITLE"))); 
        fileSelectionPanel.setLayout(new BorderLayout());
        ExtensionFileFilter savePVGFilter = new ExtensionFileFilter(Resource
                .getString("PVG_FILE_FILTER_EXTENSION"), Resource
                .getString("PVG_FILE_FILTER_DESCRIPTION")); 
        // The cast requires the stored preference to be a File or null; any other type throws
        // ClassCastException here.
        m_FileSelection = new WorkaroundJFileChooser((File) PreferenceStore
                .getInstance().get("zaltevo.v1153api1.sam.profile.ProfileDialogSave_DIR"));
        m_FileSelection.setApproveButtonText(Resource
                .getString("SAVE_PVG_BUTTON_TEXT")); 
        // The mnemonic 'Z' triggers the approve button, whose text is the save label set above.
        m_FileSelection.setApproveButtonMnemonic('Z');
        m_FileSelection.setApproveButtonToolTipText(Resource
                .getString("SAVE_PVG_TOOLTIP_TEXT")); 
        m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_FileSelection.addChoosableFileFilter(savePVGFilter);
        // Adding the filter and then selecting it makes the pvg filter the one active when the
        // chooser opens.
        m_FileSelection.setFileFilter(savePVGFilter);
        m_FileSelection.addActionListener(this);
        fileSelectionPanel.add(m_FileSelection, BorderLayout.CENTER);
        getContentPane().add(fileSelectionPanel, BorderLayout.CENTER);
        // The preferred size is raised to at least 450 by 500; for example, a preferred size of
        // 300 by 600 becomes 450 by 600.
        int width = getPreferredSize().width;
        int height = getPreferredSize().height;
        if (width < DEFAULT_WIDTH) {
            width = DEFAULT_WIDTH;
        }
        if (height < DEFAULT_HEIGHT) {
            height = DEFAULT_HEIGHT;
        }
        setSize(new Dimension(width, height));
    }

    /**
     * Performs check on whether the .pvg file already exists and prompt to overwrite it if necessary
     * 
     * @param tempFile
     *            The <code>File</code> to save as.
     * @exception IOException
     *                if there is a problem saving the file.
     */

    private void saveFile(File tempFile) throws IOException {
        boolean fileExists = false;
        MessagePanel messagePanel = null;
        // The existence check and every later write use this one adjusted path, built from the
        // absolute path and the pvg extension.
        final File theFile = new File(SamUtilities.addExtensionIfNeeded(tempFile.getAbsolutePath(),
                Resource.getString("PVG_FILE_FILTER_EXTENSION")));
        fileExists = theFile.exists();
        
        // For an existing file, the write happens only inside the listener, and only when the
        // response equals YES_LABEL; any other answer leaves the file untouched.
        if (fileExists) {
            messagePanel = new MessagePanel(Resource
                    .getString("PVG_MESSAGE_BOXES_TITLE"), Resource.getString("FILE_OVERWRITE_CONFIRM"),
                    3, 5, false);
            messagePanel.showDialog(this, true);
            messagePanel.addDialogPanelListener(new DialogPanelListener() {

                @Override
                public void panelClosed(DialogPanelEvent event) {
                    if (((MessagePanel) event.getSource()).getResponse().equals(
                            MessagePanel.YES_LABEL)) {
                        try {
                            // An IOException here cannot reach actionPerformed, so it is reported
                            // through its own invokeLater error panel.
                            savePVG(theFile);
                        }
                        catch (IOException ioe) {
                            SwingUtilities.invokeLater(new Runnable() {

                                @Override
                                public void run() {
                                    MessagePanel errorMessage = new MessagePanel(Resource
                                            .getString("SAVE_AS_IO_EXCEPTION_TITLE"), Resource.getString("ERROR_WRITING_FILE"),//$NON-NLS-1$ //$NON-NLS-2$
                                            2, 3, false);
                                    errorMessage.showDialog(SavePVGDialog.this, true);
                                }
                            });
                        }
                    }
                }
            });
        }
        
        // Uses the flag captured before the prompt, so an existing file is never written on this
        // path, even after the user confirms.
        if (!fileExists) {
            savePVG(theFile);
        }
    }

    /**
     * Creates and writes the PVG file content
     * 
     * @param theFile
     *            The output file
     * @throws IOException
     *             if there is a problem
     */

    private void savePVG(File theFile) throws IOException {
        FileWriter fileWriter = new FileWriter(theFile);
        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
        // PrintWriter swallows IOExceptions, so the checkError call below is the only way this
        // method learns that a write failed.
        PrintWriter printWriter = new PrintWriter(bufferedWriter, true);
        printWriter.print(m_PVGReportBuilder.toString());
        // Flushing pushes the buffered text through to the FileWriter, so any write error is
        // recorded before checkError reads it.
        printWriter.flush();  
        boolean writeFailed = printWriter.checkError();
        // Closed before the failure is thrown, so the file handle is released whether the write
        // succeeded or not.
        fileWriter.close();
        if (writeFailed) {
            throw new IOException("Error writing " + theFile.getPath());
        }
    }
}
