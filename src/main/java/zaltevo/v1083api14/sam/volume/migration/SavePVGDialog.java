/*
 * Shows a parent-modal file chooser for saving the PVG report and writes the builder's text to the
 * chosen file. buildUserInterface sets up the chooser to open in the last-used folder, and
 * actionPerformed reacts to the chooser's approve or cancel. saveFile adds the file extension and
 * asks before overwriting, and savePVG does the actual write and turns silent PrintWriter failures
 * into an IOException.
 */
package zaltevo.v1083api14.sam.volume.migration;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.shared.ExtensionFileFilter;
import zaltevo.v1083api14.shared.ParentModalDialog;
import zaltevo.v1083api14.shared.WorkaroundJFileChooser;
import zaltevo.v1083api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1083api14.shared.wizard.DialogPanelListener;
import zaltevo.v1083api14.shared.wizard.MessagePanel;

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

class SavePVGDialog extends ParentModalDialog implements ActionListener {
    /**
     * Lower bounds in pixels for the size computed in buildUserInterface.
     */
    private static final int DEFAULT_WIDTH = 450;
    private static final int DEFAULT_HEIGHT = 500;
    private JFileChooser m_FileSelection;
    private PVGReportBuilder m_PVGReportBuilder;

    /**
     * Save PVG details dialog.
     * 
     * @param owner Window - of interest.
     * @param pvgReportBuilder PVGReportBuilder - The report builder
     */
    public SavePVGDialog(Window owner,PVGReportBuilder pvgReportBuilder){
        super(owner);
        this.m_PVGReportBuilder = pvgReportBuilder;
        getContentPane().setLayout(new BorderLayout());
        setTitle(Resource.getString("PVG_SAVE_AS_DIALOG_TITLE"));
        buildUserInterface();
        setVisible(true);
    }

    /**
     * When the user selects a file, writes the report to that location.
     * 
     * @param event The action that caused this method to be called.
     */
    public void actionPerformed(ActionEvent event) {
        // Only events from the chooser are handled. JFileChooser fires "ApproveSelection" when the
        // user confirms and another command on cancel, which closes the dialog through a
        // window-closing event.
        if ( event.getSource() == m_FileSelection ) {
            if ( event.getActionCommand().equals("ApproveSelection")) {
                File theFile = m_FileSelection.getSelectedFile();
                // The folder is stored before the null check, under the same key
                // buildUserInterface reads, so the next chooser opens there.
                PreferenceStore.getInstance().put("zaltevo.v1083api14.sam.volume.migration.Import_Volumegroup_Report_DIR", m_FileSelection.getCurrentDirectory() );

                if (theFile != null) {
                    try {
                        // An IOException from writing a new file lands in this catch and skips
                        // closeWindow, so the dialog stays open for another choice. The message is
                        // posted with invokeLater so it appears after this event finishes.
                        saveFile(theFile);
                        closeWindow();
                  } catch (IOException exception) {
                        /* Tell the user the file couldn't be saved. */
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                new MessagePanel(
                                    Resource.getString("SAVE_AS_IO_EXCEPTION_TITLE"),
                                    Resource.getString("ERROR_WRITING_FILE"),
                                    2,
                                    3,
                                    false
                                ).showDialog(SavePVGDialog.this, true);
                            }
                        });

                    }
                }
            } else {
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    private void buildUserInterface(){
        JPanel chooserPanel = new JPanel();
        chooserPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PVG_FILE_TITLE")));
        chooserPanel.setLayout(new BorderLayout());
        ExtensionFileFilter fileFilter = new ExtensionFileFilter(Resource.getString("PVG_FILE_FILTER_EXTENSION"), Resource.getString("PVG_FILE_FILTER_DESCRIPTION"));
        m_FileSelection = new WorkaroundJFileChooser((File)PreferenceStore.getInstance().get("zaltevo.v1083api14.sam.volume.migration.Import_Volumegroup_Report_DIR"));
        m_FileSelection.setApproveButtonText(Resource.getString("SAVE_PVG_BUTTON_TEXT"));
        m_FileSelection.setApproveButtonMnemonic('Z');
        m_FileSelection.setApproveButtonToolTipText(Resource.getString("SAVE_PVG_TOOLTIP_TEXT"));
        m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_FileSelection.addChoosableFileFilter(fileFilter);
        m_FileSelection.setFileFilter(fileFilter);
        m_FileSelection.addActionListener(this);
        chooserPanel.add(m_FileSelection,BorderLayout.CENTER);          
        getContentPane().add(chooserPanel, BorderLayout.CENTER);
        
        //Compute the width and height.
        int width = getPreferredSize().width;
        int height = getPreferredSize().height;
        if (width < DEFAULT_WIDTH) 
            width = DEFAULT_WIDTH;
        if (height < DEFAULT_HEIGHT)
            height = DEFAULT_HEIGHT;
        setSize(new Dimension(width, height));
    }
    
    /**
     * This method saves the report to the file system.
     * 
     * @param theFile File to which the report is to be saved.
     * @throws IOException Unable to save the file.
     */
    private void saveFile(final File theFile) throws IOException {
        // The extension is added through the helper when needed, and the existence check uses this
        // adjusted name.
        File chosenFile = new File(SamUtilities.addExtensionIfNeeded(theFile.getAbsolutePath(), Resource.getString("PVG_FILE_FILTER_EXTENSION")));
        boolean doesFileExist = chosenFile.exists();
        // An existing file is written only after a YES answer to the overwrite prompt; any other
        // answer leaves it untouched. A write error on this path is shown in a message rather than
        // thrown, because panelClosed declares no IOException.
        if (doesFileExist == true) {
            /* Check with the user about overwriting the file, and proceed */
            /* only if advised to do so.                                   */
            MessagePanel fnop = new MessagePanel(Resource.getString("PVG_MESSAGE_BOXES_TITLE"), Resource.getString("FILE_OVERWRITE_CONFIRM"), 3, 5, false);
            fnop.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(final DialogPanelEvent evt) {
                    if (((MessagePanel)evt.getSource()).getResponse().equals(MessagePanel.YES_LABEL)) {
                        try {
                            savePVG(chosenFile);
                        } catch (IOException theException) {
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    new MessagePanel(
                                        Resource.getString("SAVE_AS_IO_EXCEPTION_TITLE"),
                                        Resource.getString("ERROR_WRITING_FILE"),
                                        2,
                                        3,
                                        false
                                    ).showDialog(SavePVGDialog.this, true);
                                }
                            });
                        }
                    }
                }
            });
            fnop.showDialog(this, true);
        }
        // A new file is written at once, and its IOException propagates to actionPerformed.
        if (doesFileExist == false) {
            savePVG(chosenFile);
        }
    }
    
    /**
     * Really save the report.
     * @param theFile File
     * @throws IOException
     */
    private void savePVG(final File theFile) throws IOException {
        // PrintWriter swallows IOExceptions, so the code flushes and then polls checkError to
        // learn whether the write failed. The flush also pushes the buffered text through to the
        // FileWriter before fw.close, which closes only that writer; without it, text still held
        // in the BufferedWriter would be lost.
        FileWriter fw = new FileWriter(theFile);
        BufferedWriter bw = new BufferedWriter(fw);
        PrintWriter pw = new PrintWriter(bw, true);
        pw.print(m_PVGReportBuilder.toString());
        pw.flush();
        boolean writeFailed = pw.checkError();
        fw.close();
        if (writeFailed) {
            throw new IOException("Error writing " + theFile.getPath());
        }
    }
}
