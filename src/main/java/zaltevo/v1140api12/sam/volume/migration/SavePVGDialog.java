/*
 * Shows a file chooser dialog and writes the text of a PVG report builder to the file the user
 * picks. The constructor builds the chooser, registers this dialog as its action listener and then
 * shows the dialog, so the rest of the work is driven by chooser events. On approve,
 * actionPerformed stores the chooser's current directory as a preference and calls saveFile.
 * saveFile adds the filter extension when needed, then either writes straight away or, if the file
 * already exists, asks for overwrite confirmation and writes from the prompt's close callback.
 * Write failures are reported through an error message panel queued on the event thread.
 */
package zaltevo.v1140api12.sam.volume.migration;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1140api12.sam.util.SamUtilities;
import zaltevo.v1140api12.shared.ExtensionFileFilter;
import zaltevo.v1140api12.shared.ParentModalDialog;
import zaltevo.v1140api12.shared.WorkaroundJFileChooser;
import zaltevo.v1140api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1140api12.shared.wizard.DialogPanelListener;
import zaltevo.v1140api12.shared.wizard.MessagePanel;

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
 * This dialog will allow the user to save the contents of the PVG operations result report.
 */
class SavePVGDialog
  extends ParentModalDialog
  implements ActionListener
{
   
   /**
    * Minimum dialog size in pixels; buildUserInterface raises a smaller preferred size up to these
    * values but keeps a larger one as it is.
    */
   private static final int DEFAULT_WIDTH = 450;
   private static final int DEFAULT_HEIGHT = 500;
   
   /**
    * Created in buildUserInterface; actionPerformed compares event sources against this reference,
    * so it must exist before any event arrives.
    */
   private JFileChooser m_FileSelection;
   /**
    * Its toString result is the exact text that savePVG writes.
    */
   private PVGReportBuilder m_PVGReportBuilder;
   
   /**
    * Constructs a SavePVGDialog
    */
   public SavePVGDialog(Window wndParent, PVGReportBuilder pvgReportBuilder)
   {
      super(wndParent);
      m_PVGReportBuilder = pvgReportBuilder;
      getContentPane().setLayout(new BorderLayout());      
      setTitle(Resource.getString("PVG_SAVE_AS_DIALOG_TITLE"));
      
      buildUserInterface();      
      // Shown only after the chooser is built and the size is set, so the dialog first appears
      // with its final layout.
      setVisible(true);
   }
      

   /**
    * Handle "Cancel" and "Save PVG" events
    */
   public void actionPerformed(ActionEvent e)
   {      
      // Events from any other source are ignored.
      if (e.getSource() == m_FileSelection) 
      {      
         // Any chooser command other than approve, such as cancel, falls through to the else
         // branch and closes the window.
         if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) 
         {
            File saveAsFile = m_FileSelection.getSelectedFile();
            
            // Remember this directory
            PreferenceStore.getInstance().put("zaltevo.v1140api12.sam.volume.migration.Import_Volumegroup_Report_DIR",
            m_FileSelection.getCurrentDirectory()); 
            
            if (saveAsFile != null)
            {
               try
               {
                  // closeWindow runs as soon as saveFile returns; when saveFile only puts up the
                  // overwrite prompt, the write happens later from that prompt's callback.
                  saveFile(saveAsFile);               
                  this.closeWindow();      
               }
               catch (IOException ioe)
               {
                  // The error panel is deferred to the event queue and parented to this dialog.
                  SwingUtilities.invokeLater(new Runnable()
                  {
                     public void run()
                     {
                        MessagePanel errorMessage = new MessagePanel(
                              Resource.getString("SAVE_AS_IO_EXCEPTION_TITLE"), 
                              Resource.getString("ERROR_WRITING_FILE"),
                              2, 3, false);
                        errorMessage.showDialog(SavePVGDialog.this, true);
                     }
                  });
               }
            }
         } 
         else 
         {
            // Posting WINDOW_CLOSING sends cancel through the same path as the window's own close
            // control.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
         }
      }      
   }

   /**
    * Add components to the user interface
    */
   private void buildUserInterface()
   {
      int width, height;
 
      JPanel fileSelectionPanel = new JPanel();      
      fileSelectionPanel.setBorder( new TitledBorder(Resource.getString("SAVE_PVG_FILE_TITLE")));
      fileSelectionPanel.setLayout(new BorderLayout());
      
      // saveFile completes file names with the same extension resource, so the filter and the
      // saved name agree.
      ExtensionFileFilter savePVGFilter = new ExtensionFileFilter(Resource.getString("PVG_FILE_FILTER_EXTENSION"), 
         Resource.getString("PVG_FILE_FILTER_DESCRIPTION"));
      // The starting directory comes from a stored preference, and the cast requires that stored
      // value to be a File.
      m_FileSelection = new WorkaroundJFileChooser( 
                  (File) PreferenceStore.getInstance().get(
                  "zaltevo.v1140api12.sam.profile.ProfileDialogSave_DIR"));
                  
      m_FileSelection.setApproveButtonText(Resource.getString("SAVE_PVG_BUTTON_TEXT"));      
      m_FileSelection.setApproveButtonMnemonic('Z'); 
      m_FileSelection.setApproveButtonToolTipText(Resource.getString("SAVE_PVG_TOOLTIP_TEXT"));      
      // FILES_ONLY keeps a directory from being approved as the target.
      m_FileSelection.setFileSelectionMode(JFileChooser.FILES_ONLY);
      m_FileSelection.addChoosableFileFilter(savePVGFilter);
      m_FileSelection.setFileFilter(savePVGFilter);
      // Registers this dialog so that approve and cancel reach actionPerformed.
      m_FileSelection.addActionListener(this);
      fileSelectionPanel.add(m_FileSelection, BorderLayout.CENTER);      
      
      getContentPane().add(fileSelectionPanel, BorderLayout.CENTER);
      
      // Example: a preferred size of 400x600 becomes 450x600.
      width = getPreferredSize().width;
      height = getPreferredSize().height;
                        
      if (width < DEFAULT_WIDTH)
      {
         width = DEFAULT_WIDTH;
      }
      
      if (height < DEFAULT_HEIGHT)
      {
         height = DEFAULT_HEIGHT;
      }
        
      setSize(new Dimension(width, height));        
   }
   
   // Save all of the operation report results to a file
   private void saveFile(File tempFile) throws IOException
   {
      MessagePanel messagePanel = null;
      
      // The extension is added only as addExtensionIfNeeded decides; the absolute path keeps the
      // location the user chose.
      final File theFile = new File(SamUtilities.addExtensionIfNeeded(tempFile.getAbsolutePath(), 
            (String)Resource.getString("PVG_FILE_FILTER_EXTENSION")));
      
      // Existence is checked once, and this flag alone chooses between the confirm path and the
      // direct write.
      boolean fileExists = theFile.exists();
      
      if (fileExists)
      {
         messagePanel = new MessagePanel( 
         Resource.getString("PVG_MESSAGE_BOXES_TITLE"), 
         Resource.getString("FILE_OVERWRITE_CONFIRM"), 
         3, 
         5,
         false);
         
         messagePanel.showDialog(this,true);
         messagePanel.addDialogPanelListener(new DialogPanelListener()
         {
            public void panelClosed(DialogPanelEvent event)
            {
               final String response = ((MessagePanel)event.getSource()).getResponse();
               // The file is written only on the YES response; any other answer leaves it
               // untouched.
               if (response.equals(MessagePanel.YES_LABEL))
               {                  
                  try
                  {                  
                        savePVG(theFile); 
                  }
                  catch (IOException ioe)
                  {
                     SwingUtilities.invokeLater(new Runnable()
                     {
                        public void run()
                        {
                           MessagePanel errorMessage = new MessagePanel(
                                 Resource.getString("SAVE_AS_IO_EXCEPTION_TITLE"), 
                                 Resource.getString("ERROR_WRITING_FILE"),
                                 2, 3, false);
                           errorMessage.showDialog(SavePVGDialog.this, true);
                        }
                     });
                  }
               }
            }
         });               
      }
      
      // The direct write is reached only when the file did not exist, and its IOException
      // propagates to actionPerformed.
      if (fileExists == false)
      {         
         savePVG(theFile);
      }      
   }

   
   /**
    * Writes the report text to the given file.
    *
    * @exception IOException
    */
   private void savePVG(File theFile) throws IOException
   {
      FileWriter fileWriter;              
      // FileWriter truncates an existing file and encodes with the platform default charset.
      fileWriter = new FileWriter(theFile);    
      BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
      // Autoflush acts only on println, so the plain print below needs the explicit flush.
      PrintWriter printWriter = new PrintWriter(bufferedWriter, true);
      printWriter.print(m_PVGReportBuilder.toString());          
      printWriter.flush();
      // flush has already pushed the buffered text through, so closing the FileWriter releases the
      // file handle without losing data.
      fileWriter.close();      
   }
}
