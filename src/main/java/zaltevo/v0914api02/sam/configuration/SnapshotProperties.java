/*
 * Builds a fixed-size modal dialog that shows a snapshot volume's properties as an HTML report,
 * plus a volume copy tab when copies exist for that snapshot. The constructor does all the work.
 * It fetches the copies and lays out the Close button and an optional Help button. It then chooses
 * between a single report pane and a two-tab pane, and picks a size from the copy count and the
 * volume roles. Any action on this listener closes the dialog by posting a window-closing event.
 */
package zaltevo.v0914api02.sam.configuration;

import zaltevo.v0914api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api02.sam.jal.VolumeInterface;
import zaltevo.v0914api02.sam.profile.SnapshotProfile;
import zaltevo.v0914api02.shared.HTMLDocumentWrapper;
import zaltevo.v0914api02.shared.ParentModalDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class SnapshotProperties
    extends zaltevo.v0914api02.shared.ParentModalDialog
        implements ActionListener
  {
  private static final int DEFAULT_HEIGHT= 380;
  private static final int MAXIMUM_HEIGHT= 500;
  private static final int DEFAULT_WIDTH= 430;
  private static final int DEFAULT_MISSING_WIDTH= 465;
  
  JButton m_CloseButton;
  
  public SnapshotProperties(Window parent, StorageArrayFacade fac, SnapshotVolumeInfo svi, 
                             javax.help.HelpBroker broker)
    {
    super(parent);
    
    int defaultWidth= DEFAULT_WIDTH;
    
    // Copies found for this snapshot; their count decides both the tab layout and the dialog
    // height below.
    VolumeCopyInfo[] vci= fac.getStorageArrayInfo().getVolumeCopyInfosFor(svi.getSnapshotRef());
    
    getContentPane().setLayout(new BorderLayout());
    setVisible(false);
    // The dialog is not resizable, so the width and height set at the end are final.
    setResizable(false);
    setTitle(Resource.getString("SNAPSHOT_PROPERTIES_TITLE"));
    
    // Set up bottom area of dialog box
    JPanel bottomPanel= new JPanel();
    bottomPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
    // The string constraints are BorderLayout region names, and the struts on the other three
    // sides pad the centre by 20 pixels.
    getContentPane().add("South", bottomPanel);
    getContentPane().add("North", Box.createVerticalStrut(20));
    getContentPane().add("East", Box.createHorizontalStrut(20));
    getContentPane().add("West", Box.createHorizontalStrut(20));
    
    JButton helpButton= null;
    // Help appears only when a broker is given; the broker then serves both the help key on the
    // root pane and the button, with the same help id.
    if (broker != null)
      {
      helpButton= new JButton(Resource.getString("HELP"));
      helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
      broker.enableHelpKey(getRootPane(), "snap_vol_properties", null);
      broker.enableHelpOnButton(helpButton, "snap_vol_properties", null);
      }

    m_CloseButton= new JButton();
    m_CloseButton.setText(Resource.getString("CLOSE"));
    m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
    // Only the Close button registers this listener, so any call to actionPerformed means close.
    m_CloseButton.addActionListener(this);
    bottomPanel.add(m_CloseButton);
    if (helpButton != null)
      {
      bottomPanel.add(helpButton);
      }

    // Create the snapshot profile tab for this dialog
    SnapshotProfile snapProf= new SnapshotProfile(fac);
    HTMLDocumentWrapper doc= new HTMLDocumentWrapper();
    snapProf.addSnapshotReportFor(doc, svi);
    JScrollPane snapPropPanel= new JScrollPane(doc.getEditorPane());
    
    // Add main content
    if (vci.length > 0)
      {
      // Create the tabbed pane holding the profile and volume copy tabs
      JTabbedPane tabbedPane = new JTabbedPane();
      
      // The report is the first tab and the copy panel the second; without copies the report fills
      // the centre alone.
      tabbedPane.add(Resource.getString("BASE_TAB_LABEL"), snapPropPanel);
      
      VolumeCopyPropertiesPanel volCopyProfPanel= new VolumeCopyPropertiesPanel(this, fac, svi);
      JScrollPane volCopyPropPanel=
          new JScrollPane(volCopyProfPanel, 
                          JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
                          JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      volCopyPropPanel.setBorder(BorderFactory.createEmptyBorder());
      // Sets how many pixels one scroll-arrow step moves in the copy panel.
      volCopyPropPanel.getVerticalScrollBar().setUnitIncrement(9);

      tabbedPane.add(Resource.getString("VOL_COPY_COPYING"), volCopyPropPanel);
      getContentPane().add("Center", tabbedPane);
      }
    else
      {
      getContentPane().add("Center", snapPropPanel);
      }
    
    // Raises the minimum width to 465 when either the base or the repository volume has role 7.
    if (((VolumeInterface)svi.getBaseVolumeInfo()).hasVolumeRole(7) ||
        ((VolumeInterface)svi.getRepositoryVolumeInfo()).hasVolumeRole(7))
      defaultWidth= DEFAULT_MISSING_WIDTH;
  
    // Size this dialog
    int curHeight= 0;
    // Two or more copies give the 500 pixel height, otherwise 380. For example, one copy, a
    // preferred width of 400 and no role 7 give 430 by 380.
    if (vci.length > 1)
      curHeight= MAXIMUM_HEIGHT;
    else
      curHeight= DEFAULT_HEIGHT;

    int curWidth= getPreferredSize().width;
    if (curWidth < defaultWidth)
      curWidth= defaultWidth;
    setSize(curWidth, curHeight);
    
    super.setInitialFocusTo(m_CloseButton);
    }

  
  /**
   * This method is invoked when the user selects a button.
   */
  public void actionPerformed(ActionEvent e)
    {
    // Dispose of this modal dialog
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING)); 
    }
  }
