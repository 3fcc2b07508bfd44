/*
 * Builds a text report of the given drive channels, shows it read-only in a scroll pane, and
 * offers Save As, Close and Help buttons. The report is built once in the constructor and kept in
 * m_Text, which is exactly what a save writes. Save As opens a PMJFileChooser that starts from a
 * file stored under an application preference key. When that chooser closes with the accepted
 * response, a nested window listener stores the chosen file under the same key and writes m_Text
 * on a background task. Write errors are traced and then shown in a message box on the Swing event
 * thread.
 */
package zaltevo.v0912api03.sam.toolsbroker.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.profile.DriveChannelProfile;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.shared.ExtensionFileFilter;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.PMJFileChooser;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.DriveChannel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Handles the actions of its own Save As and Close buttons; the Help button is not registered
 * here.
 */
public class DriveChannelDetailsDialog extends ParentModalDialog implements ActionListener
{
  private static final int    TOP_INSET    = 10;
  private static final int    BOTTOM_INSET = 0;
  private static final int    LEFT_INSET   = 10;
  private static final int    RIGHT_INSET  = 10;

  /**
   * Kept so the background save task has an owner window.
   */
  private Window                  m_Parent;
  private PreferenceStoreProvider m_Provider;
  private StorageArrayFacade      m_Facade;
  private DriveChannel[]          m_DriveChannels;
  private JButton                 m_SaveAsButton;
  private JButton                 m_CloseButton;
  private JButton                 m_HelpButton;
  /**
   * Package-private so the nested listener can read it; the saved file gets this text unchanged.
   */
  String                          m_Text;
  /**
   * A new chooser is stored here on each Save As, and the listener reads the selected file from
   * this field.
   */
  PMJFileChooser                  m_PMChooser;
  
  public DriveChannelDetailsDialog(Window parent,
                                   PreferenceStoreProvider preferenceStoreProvider,
                                   StorageArrayFacade facade,
                                   DriveChannel[] driveChannels,
                                   HelpBroker hb)
  {
    super(parent);
    
    m_Parent = parent;
    m_Provider = preferenceStoreProvider;
    m_Facade = facade;
    m_DriveChannels = driveChannels;
    setTitle(Resource.getString("DETAILS_TITLE"));
    getContentPane().setLayout(new BorderLayout());
    // The text panel must be built before the button panel, and both before setSize, because the
    // size is taken from the finished content's preferred size.
    createTextPanel();
    createButtonPanel();
    // The extra 50 pixels widen only the width: a preferred size of 380 by 660 gives a 430 by 660
    // dialog.
    setSize(getPreferredSize().width + 50, getPreferredSize().height);
    
    // Without a help broker the Help button does nothing, because this class never adds a listener
    // to it.
    if (hb != null)
    {
      hb.enableHelpKey(getRootPane(), "change_drive_channel_state", null);
      hb.enableHelpOnButton(m_HelpButton, "change_drive_channel_state", null);
    }
  }
  
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    
    if (source == m_CloseButton)
    {
      // Sends a closing event instead of calling dispose, so Close behaves the same as the
      // window's own close control.
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    else if (source == m_SaveAsButton)
    {
      saveFile();
    }
  }
  
  private void createTextPanel()
  {
    StringBuffer buffer = new StringBuffer();
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET,
                                                    LEFT_INSET,
                                                    BOTTOM_INSET,
                                                    RIGHT_INSET));
    DriveChannelProfile profile = new DriveChannelProfile(m_Facade);
    
    profile.buildDriveChannelSectionFor(buffer, m_DriveChannels);
    m_Text = buffer.toString();
    
    JTextComponent textArea = new TextAreaNoFocus(m_Text);
    
    // Puts the caret at the start so the view opens at the top of the report, not the end.
    textArea.setCaretPosition(0);
    
    JComponent scrollPane = new JScrollPane(textArea);
    
    // This preferred size largely decides the dialog size set in the constructor.
    scrollPane.setPreferredSize(new Dimension(360, 600));
    
    JLabel label = new WorkaroundJLabel(Resource.getString("TEXT_DETAIL_LABEL"));
    
    label.setDisplayedMnemonic(Resource.getChar("TEXT_DETAIL_LABEL_MNEMONIC"));
    // Links the label to the scroll pane, so the label's mnemonic moves focus to the report.
    label.setLabelFor(scrollPane);
    panel.add("North", label);
    panel.add("Center", scrollPane);
    getContentPane().add("Center", panel);
  }
  
  private void createButtonPanel()
  {
    final int hGap = 20;
    final int vGap = 12;
    Container panel = new JPanel();
    panel.setLayout(new FlowLayout(FlowLayout.CENTER, hGap, vGap));
    
    m_SaveAsButton = new JButton();
    m_SaveAsButton.setText(Resource.getString("SAVE_AS"));
    m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_MNEMONIC"));
    m_SaveAsButton.addActionListener(this);
    panel.add(m_SaveAsButton);
    
    m_CloseButton = new JButton();
    m_CloseButton.setText(SamResource.getString("CLOSE"));
    m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
    m_CloseButton.addActionListener(this);
    panel.add(m_CloseButton);
    
    m_HelpButton = new JButton();
    m_HelpButton.setText(SamResource.getString("HELP"));
    m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
    panel.add(m_HelpButton);
    
    getContentPane().add("South", panel);
  }
  
  private void saveFile()
  {
    String key = "zaltevo.v0912api03.sam.toolsbroker.driveChannel.DriveChannelDetailsDialogSave_DIR";
    File aFile = (File)m_Provider.getPreferenceStore().getApplicationPreference(key);
    
    // The listener is passed in because saving happens only when the chooser window closes, not in
    // this method.
    m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(this), aFile, 28);
    
    m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
    
    JFileChooser fc = m_PMChooser.getPMJFileChooser();
    
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fc.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("FILE_FILTER_EXT"),
                                                      Resource.getString("FILE_FILTER_DESC")));
    // Returns without writing anything; PMJWindowListener.windowClosed does the save.
    m_PMChooser.setVisible(true);
  }
  
  /**
   * Static, so it reaches the dialog's state only through the reference it holds.
   */
  static class PMJWindowListener extends WindowAdapter 
  {
    final DriveChannelDetailsDialog dialog;
    
    PMJWindowListener(DriveChannelDetailsDialog dialog)
    {
      this.dialog = dialog;
    }
    
    public void windowClosed(WindowEvent event)
    {
      // The cast holds because this listener is only passed to a PMJFileChooser in saveFile.
      PMJFileChooser chooser = (PMJFileChooser) event.getWindow();
      
      // Only response 14 leads to a save; any other response closes the chooser without writing or
      // storing a preference.
      if (chooser.getResponse() == 14)
      {
        // Remember the chosen file for the next save.
        String dKey = "zaltevo.v0912api03.sam.toolsbroker.driveChannel.DriveChannelDetailsDialogSave_DIR";
        dialog.m_Provider.getPreferenceStore().putApplicationPreference(dKey, dialog.m_PMChooser.getFile());
        
        // Runs the file write as a background task owned by the parent window, and the write
        // happens once start is called.
        BackgroundTaskAdapter bt = new BackgroundTaskAdapter(dialog.m_Parent, dialog.m_Facade)
        {
          @Override
          public void performOp() throws Exception
          {
            try
            {
              FileWriter writer = new FileWriter(dialog.m_PMChooser.getFile());
              BufferedWriter bw = new BufferedWriter(writer);
              // Flushing here pushes the text through the buffer into the FileWriter before that
              // writer is closed.
              PrintWriter pw = new PrintWriter(bw, true);
              
              pw.print(dialog.m_Text);
              pw.flush();
              writer.close();
            }
            catch (Exception e)
            {
              // Trace output is written only when trace level 79 is enabled, but the user always
              // sees the message box.
              if (Trace.isTracing(79))
              {
                Trace.println(79,
                              "Exception occurred when writing " +
                              "drive channel profile data");
                Trace.printStackTrace(79, e);
              }
              // The message box is created through invokeLater so the Swing work runs on the event
              // thread.
              SwingUtilities.invokeLater(new Runnable()
              {
                public void run()
                {
                  MessageBox mb = new MessageBox(dialog,
                                      Resource.getString("SAVE_ERROR_MSG_TITLE"),
                                      SamResource.getGlobalString("ERROR_WRITING_FILE"),
                                      2,
                                      4,
                                      10);
                    
                  mb.setVisible(true);
                }
              });
            }
          }

          // Left empty because the save has nothing to undo when a password prompt is cancelled.
          @Override
          public void passwordCancel()
          {
          }
        };
        
        bt.start();
      }
    }
  }
}
