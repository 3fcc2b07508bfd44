/*
 * Modal-style dialog that lets the user pick a volume usage for the auto-configuration wizard and
 * copies its settings back into the customize panel. The constructor lays out a VolumeUsagePanel
 * above OK, Cancel and Help buttons and registers itself as the listener for OK and Cancel. On OK,
 * actionPerformed reads the chosen usage type and fills the customize panel's characteristic type,
 * segment size and read-ahead fields. It then rewrites the three matching labels, asks the panel
 * to rebuild its drive-type string and closes; Cancel closes with nothing changed.
 */
package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.volume.VolumeUsagePanel;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.ParentModalDialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

class ChangeVolumeUsageDialog extends ParentModalDialog implements ActionListener
{

  JButton m_OKButton;
  JButton m_CancelButton;

  /**
   * Target of the OK action: its m_CharacteristicType, m_SegmentSizeForTemplate and m_IsReadAhead
   * fields and their labels are overwritten here.
   */
  AutoConfigCustomizePanel m_CustomizePanel;
  VolumeUsagePanel   m_VolumeUsagePanel;
  StorageArrayFacade  m_Facade;
  /**
   * Owning wizard; supplies the facade and the optional help broker.
   */
  AutoConfigWizard    m_Parent;

  // help id
  private static final String HELP_CHANGE_IO_TYPE = "GUID-206BD4BA-189B-446B-BFA0-40001C3F5CDA";

  /**
   * Converts a segment size in bytes to kilobytes for display, e.g. 131072 / 1024 = 128.
   */
  static final int SEGMENT_SIZE_DIVISOR_MULTIPLIER = 1024;

  public ChangeVolumeUsageDialog(AutoConfigWizard Parent, AutoConfigCustomizePanel CustomizePanel) {


    super(Parent);

    // initialize references
    m_Parent = Parent;
    // The wizard's facade is reused for every VolumeUtils lookup in actionPerformed.
    m_Facade = Parent.m_Facade;
    m_CustomizePanel = CustomizePanel;


    // Initialize the dialog
    if (Trace.isTracing(82)) {
      Trace.println(82, "inside ChangeVolumeUsageDialog");
    }

    // Set the title of this dialog box (this sets the title of the window)
    this.setTitle(Resource.getString("CHANGE_IO_TYPE_DIALOG_TITLE"));

    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));


    // Add space around the panel
    getContentPane().add(Box.createHorizontalStrut(20));
    getContentPane().add(Box.createVerticalStrut(20));

    // Only a drive media type value of 3 lets the usage panel offer the 4K segment size; any other
    // value passes false.
    boolean supports4KSegmentSize = (CustomizePanel.getDriveMediaType() == 3);
    m_VolumeUsagePanel = new VolumeUsagePanel(Parent.m_Facade, supports4KSegmentSize);
    Box verticalBox = Box.createVerticalBox();
    verticalBox.add(m_VolumeUsagePanel);
    verticalBox.add(Box.createHorizontalGlue());
    getContentPane().add(verticalBox);


    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
    getContentPane().add("South", buttonPanel);

    // Create OK button
    m_OKButton = new JButton();
    m_OKButton.setText(Resource.getString("OK_BUTTON"));
    m_OKButton.setEnabled(true);
    buttonPanel.add(m_OKButton);

    // Create Cancel button
    m_CancelButton = new JButton();
    m_CancelButton.setText(Resource.getString("CANCEL_BUTTON"));
    buttonPanel.add(m_CancelButton);

    // Add Help button
    JButton helpButton = new JButton();
    helpButton.setText(Resource.getString("HELP_BUTTON"));
    helpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEMONIC"));

   // Add help context sensitivity
    if(m_Parent.m_HelpBroker != null)
    {
      m_Parent.m_HelpBroker.enableHelpKey(this.getRootPane(), HELP_CHANGE_IO_TYPE, null);
      m_Parent.m_HelpBroker.enableHelpOnButton(helpButton, HELP_CHANGE_IO_TYPE, null);
      CSH.setHelpIDString(helpButton, HELP_CHANGE_IO_TYPE);
    }

    buttonPanel.add(helpButton);

    // Only OK and Cancel route to actionPerformed; the Help button is driven by the help broker
    // instead.
    m_OKButton.addActionListener(this);
    m_CancelButton.addActionListener(this);

    verticalBox = Box.createVerticalBox();
    verticalBox.add(Box.createVerticalStrut(20));
    verticalBox.add(buttonPanel);
    verticalBox.add(Box.createHorizontalGlue());
    getContentPane().add(verticalBox);

    // add space around the buttons
    getContentPane().add(Box.createVerticalStrut(20));

    // Set the size of the dialog box window
    this.setSize(this.getPreferredSize());

  }

  //Implementation of the ActionListener interface
  public void actionPerformed(ActionEvent e)
  {
    Object choice = e.getSource();
    // Scratch arguments for MessageFormat: args1 holds one value and is reused for the type text
    // and the read-ahead text, while args2 holds the size number and its unit.
    Object args1[] = new Object[1];  //used for the label
    Object args2[] = new Object[2];  //used for the label
    int characteristicType = 0;

    // Cancel closes without touching the customize panel, so its earlier settings stay.
    if(choice == m_CancelButton)
    {
      super.closeWindow();
    }
    else if(choice == m_OKButton)
    {
      // The panel's type numbers do not match the codes VolumeUtils takes: panel type 1 looks up
      // code 3, type 2 code 2, type 3 code 1, and type 4 skips VolumeUtils and reads the panel's
      // own values. A type outside 1 to 4 matches no case and leaves the fields and labels
      // unchanged.
      characteristicType = m_VolumeUsagePanel.getCharacteristicType();
      switch(characteristicType)
      {
         case 1:

           m_CustomizePanel.m_CharacteristicType = Resource.getString("FILE_SYSTEM");
           args1[0] = m_CustomizePanel.m_CharacteristicType;
           m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args1) );

           // Segment size and read-ahead both come from the same usage code, so the two lookups
           // must stay in step when a case is edited.
           m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 3);
           // Integer division truncates: a 131072-byte segment shows as 128, while anything under
           // 1024 would show as 0.
           args2[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
           args2[1] = Resource.getString("CAPACITY_UNITS_KB");
           m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), args2) );

           m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 3);
           // Only the label text depends on this choice; the boolean itself is already stored in
           // m_IsReadAhead.
           if (m_CustomizePanel.m_IsReadAhead)
           {
              args1[0] = Resource.getString("ENABLED");
           }
           else
           {
              args1[0] = Resource.getString("DISABLED");
           }
           m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), args1) );

         break;

         case 2:

           m_CustomizePanel.m_CharacteristicType = Resource.getString("DATABASE");
           args1[0] = m_CustomizePanel.m_CharacteristicType;
           m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args1) );

           // Panel type 2 maps to the same code 2 for both lookups.
           m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 2);
           args2[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
           args2[1] = Resource.getString("CAPACITY_UNITS_KB");
           m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), args2) );

           m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 2);
           if (m_CustomizePanel.m_IsReadAhead)
           {
              args1[0] = Resource.getString("ENABLED");
           }
           else
           {
              args1[0] = Resource.getString("DISABLED");
           }
           m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), args1) );

         break;

         case 3:

           m_CustomizePanel.m_CharacteristicType = Resource.getString("MULTIMEDIA");
           args1[0] = m_CustomizePanel.m_CharacteristicType;
           m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args1) );

           // Panel type 3 uses code 1, the reverse of type 1's mapping.
           m_CustomizePanel.m_SegmentSizeForTemplate = VolumeUtils.getSegmentSizeForVolumeUsage(m_Facade, 1);
           args2[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
           args2[1] = Resource.getString("CAPACITY_UNITS_KB");
           m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), args2) );

           m_CustomizePanel.m_IsReadAhead = VolumeUtils.getCacheReadAheadForVolumeUsage(m_Facade, 1);
           if (m_CustomizePanel.m_IsReadAhead)
           {
              args1[0] = Resource.getString("ENABLED");
           }
           else
           {
              args1[0] = Resource.getString("DISABLED");
           }
           m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), args1) );

         break;

         case 4:

           // custom usage: take segment size and read-ahead from the panel
           m_CustomizePanel.m_CharacteristicType = Resource.getString("CUSTOM");
           args1[0] = m_CustomizePanel.m_CharacteristicType;
           m_CustomizePanel.m_CharacteristicLabel.setText( MessageFormat.format(Resource.getString("IO_CHARACTERISTIC_TYPE_LABEL"), args1) );

           // Custom usage takes the size straight from the panel and divides it by the same
           // divisor, so the panel must return it in the same unit as the VolumeUtils results.
           m_CustomizePanel.m_SegmentSizeForTemplate = m_VolumeUsagePanel.getSegmentSize();
           args2[0] = new Integer(m_CustomizePanel.m_SegmentSizeForTemplate / SEGMENT_SIZE_DIVISOR_MULTIPLIER);
           args2[1] = Resource.getString("CAPACITY_UNITS_KB");
           m_CustomizePanel.m_SegmentSizeLabel.setText( MessageFormat.format(Resource.getString("SEGMENT_SIZE_VALUE_LABEL"), args2) );

           // Read-ahead likewise comes from the panel's own control rather than a usage lookup.
           m_CustomizePanel.m_IsReadAhead = m_VolumeUsagePanel.getReadAheadValue();
           if (m_CustomizePanel.m_IsReadAhead)
           {
              args1[0] = Resource.getString("ENABLED");
           }
           else
           {
              args1[0] = Resource.getString("DISABLED");
           }
           m_CustomizePanel.m_CacheReadAheadLabel.setText( MessageFormat.format(Resource.getString("CACHE_READ_AHEAD_PREFETCH_LABEL"), args1) );

         break;
      }

      // Runs after any case, including an unmatched type, so the drive-type string is rebuilt from
      // whatever fields the panel now holds before the dialog closes.
      m_CustomizePanel.setupDriveTypeCharacteristicString();
      super.closeWindow();
    }
  }
}
