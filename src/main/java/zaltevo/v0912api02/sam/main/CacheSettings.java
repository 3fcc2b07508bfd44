/*
 * Builds a modal dialog that edits a storage array's demand flush start and stop percentages and
 * its cache block size. The constructor reads the current values into an SACache, then lays out
 * two 0–100 spinners, a ColorPanel preview and a combo box of the block sizes the array supports.
 * Each spinner change goes through stateChanged to the ColorPanel, which draws a band between the
 * two percentages. On OK, changeSettings checks that start >= stop and closes at once if nothing
 * changed. Otherwise it writes the values into the SACache, shows a BusyWindow and runs a
 * BackgroundTask that sends them to the array. The task reports back through done or
 * handleException, and both close the busy window held in m_BusyWindow.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.SpinBox;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.SACache;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CacheSettings extends ParentModalDialog implements ChangeListener, BackgroundTaskComplete, ActionListener
{
  /**
   * Used only to turn byte counts into kilobyte labels; m_CacheBlockSizes itself stays in bytes.
   */
  final int           KILO_BYTE = 1024;
  JCheckBox           m_ScanEnableCheckBox;
  JButton             m_OkButton;
  JButton             m_CancelButton;
  JButton             m_HelpButton;
  StorageArrayInfo    m_StorageArrayInfo;
  /**
   * The three initial values are kept so changeSettings can tell whether the user changed
   * anything. m_InitialCachePosition stays 0 if the array's current block size matches no entry in
   * the list.
   */
  int                 m_InitialStartValue = 0;
  int                 m_InitialStopValue  = 0;
  int                 m_InitialCachePosition = 0;
  /**
   * Byte sizes in the same order as the combo box items, so the selected combo index maps straight
   * back to a byte value here.
   */
  int []              m_CacheBlockSizes;
  JComboBox           m_BlockSizes = new JComboBox();
  SpinBox             m_StartSpinner = new SpinBox();
  SpinBox             m_StopSpinner  = new SpinBox();
  SACache             m_SaCache;
  ColorPanel          m_ColorPanel;
  StorageArrayFacade  m_Array;
  /**
   * Holds a window only while an apply is running; closeBusyWindow sets it back to null.
   */
  BusyWindow          m_BusyWindow = null;

  public CacheSettings(Window parent, StorageArrayFacade array, HelpBroker cachehb)
  {
    super(parent);

    setResizable(false);
    JPanel headerPanel          = new JPanel(new BorderLayout());
    JPanel mainPanel            = new JPanel(new BorderLayout());
    JPanel spinboxPanel         = new JPanel(new GridBagLayout());
    Container footerPanel       = new JPanel(new BorderLayout());
    Container blockSizePanel    = new JPanel(new GridBagLayout());
    Container buttonPanel       = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 12));
    Dimension spinnerSize       = new Dimension(60, 28);
    int borderLowerLimit        = 15;
    Object vars []              = new Object[1];

    m_Array           = array;
    m_StorageArrayInfo= m_Array.getStorageArrayInfo();
    // This SACache holds the array's current cache settings. changeSettings later changes it and
    // sends it back to the array.
    m_SaCache         = new SACache(m_StorageArrayInfo.getCache());

    getContentPane().setLayout(new BorderLayout());

    if (cachehb != null) {
      cachehb.enableHelpKey(getRootPane(), "sarray_cache_settings", null);
    }

    TextAreaNoFocus txt = new TextAreaNoFocus(headerPanel.getBackground(), Resource.getString("CACHE_SETTINGS_TEXT"));
    
    txt.setSize(400, 40);
    txt.setMargin(new Insets(12, 12, 0, 12));
    headerPanel.add("Center", txt);
    getContentPane().add("North", headerPanel);

    // The start spinner shows the demand flush threshold and the stop spinner shows the demand
    // flush amount.
    m_InitialStartValue = m_SaCache.getDemandFlushThreshold();
    m_InitialStopValue  = m_SaCache.getDemandFlushAmount();

    //
    // Set up a couple of contraints that we are going to need
    //

    GridBagConstraints spinBoxGridBagConstraints = new GridBagConstraints();
    
    spinBoxGridBagConstraints.gridx = GridBagConstraints.RELATIVE;
    spinBoxGridBagConstraints.weightx = 0.0;
    spinBoxGridBagConstraints.weighty = 1.0;
    spinBoxGridBagConstraints.fill = GridBagConstraints.NONE;
    // RELATIVE width puts the spinner next-to-last in its row, and the label's REMAINDER width
    // ends the row, so each spinner and its label share one row.
    spinBoxGridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
    spinBoxGridBagConstraints.insets = new Insets(5, 15, 10, 5);

    GridBagConstraints labelGridBagConstraints = new GridBagConstraints();

    labelGridBagConstraints.gridx = GridBagConstraints.RELATIVE;
    labelGridBagConstraints.weightx = 0.0;
    labelGridBagConstraints.weighty = 1.0;
    labelGridBagConstraints.anchor = GridBagConstraints.EAST;
    labelGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    labelGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    labelGridBagConstraints.insets = new Insets(0, 5, 15, 15);

    GridBagConstraints colorPanelGridBagConstraints = new GridBagConstraints();

    colorPanelGridBagConstraints.gridx = GridBagConstraints.RELATIVE;
    colorPanelGridBagConstraints.weightx = 0.0;
    colorPanelGridBagConstraints.weighty = 0.0;
    colorPanelGridBagConstraints.fill = GridBagConstraints.NONE;
    colorPanelGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    // REMAINDER width gives the color panel a row of its own between the start and stop rows,
    // indented 50 pixels.
    colorPanelGridBagConstraints.insets = new Insets(5, 50, 5, 5);

    GridBagConstraints boxGridBagConstraints = new GridBagConstraints();
    
    boxGridBagConstraints.gridx = GridBagConstraints.RELATIVE;
    boxGridBagConstraints.weightx = 1.0;
    boxGridBagConstraints.weighty = 1.0;
    boxGridBagConstraints.anchor = GridBagConstraints.EAST;
    boxGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    boxGridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
    boxGridBagConstraints.insets = new Insets(5, 0, 15, 15);

    //
    // Set up the start spin box
    // 

    m_StartSpinner.setMinimum(0);
    m_StartSpinner.setMaximum(100);
    // The position is set before this dialog is added as a change listener, and m_ColorPanel is
    // still null at this point, so stateChanged must not run yet.
    m_StartSpinner.setPosition(m_InitialStartValue);
    m_StartSpinner.setMaximumLength(3);
    m_StartSpinner.setPreferredSize(spinnerSize);
    m_StartSpinner.setSize(spinnerSize);
    m_StartSpinner.addChangeListener(this);
    ((GridBagLayout)spinboxPanel.getLayout()).setConstraints(m_StartSpinner, spinBoxGridBagConstraints);
    spinboxPanel.add(m_StartSpinner);

    WorkaroundJLabel label = new WorkaroundJLabel(Resource.getString("CACHE_SETTINGS_START_SPINBOX"));
    label.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_START_SPINBOX_MNEMONIC"));
    label.setLabelFor(m_StartSpinner);
    ((GridBagLayout)spinboxPanel.getLayout()).setConstraints(label, labelGridBagConstraints);
    spinboxPanel.add(label);

    //
    // Set up the color panel in the middle
    //

    m_ColorPanel = new ColorPanel(this, m_InitialStopValue, m_InitialStartValue);

    ((GridBagLayout)spinboxPanel.getLayout()).setConstraints(m_ColorPanel, colorPanelGridBagConstraints);
    spinboxPanel.add(m_ColorPanel);

    //
    // Set up the stop spin box
    //

    m_StopSpinner.setMinimum(0);
    m_StopSpinner.setMaximum(100);
    m_StopSpinner.setPosition(m_InitialStopValue);
    m_StopSpinner.setMaximumLength(3);
    m_StopSpinner.setPreferredSize(spinnerSize);
    m_StopSpinner.setSize(spinnerSize);
    // The listener is added only now, after m_ColorPanel exists, so stateChanged can safely
    // forward stop changes to it.
    m_StopSpinner.addChangeListener(this);
    ((GridBagLayout)spinboxPanel.getLayout()).setConstraints(m_StopSpinner, spinBoxGridBagConstraints);
    spinboxPanel.add(m_StopSpinner);

    label = new WorkaroundJLabel(Resource.getString("CACHE_SETTINGS_STOP_SPINBOX"));
    label.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_STOP_SPINBOX_MNEMONIC"));
    label.setLabelFor(m_StopSpinner);
    ((GridBagLayout)spinboxPanel.getLayout()).setConstraints(label, labelGridBagConstraints);
    spinboxPanel.add(label);

    //
    // Add a border to the spin box panel
    // We want a title to go on the border
    //

    TitledBorder spinboxTitledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
                                                        Resource.getString("CACHE_SETTINGS_BORDER_TITLE"));
    spinboxTitledBorder.setTitlePosition(TitledBorder.TOP);
    spinboxTitledBorder.setTitleJustification(TitledBorder.LEFT);
    // The title uses the same look-and-feel text color as the ColorPanel borders.
    spinboxTitledBorder.setTitleColor(UIManager.getColor("textText"));
    spinboxPanel.setBorder(spinboxTitledBorder);

    //
    // Make sure that we have enough to lay the text
    // out properly
    //

    Dimension prefSize = spinboxPanel.getPreferredSize();
    Dimension newSize = spinboxTitledBorder.getMinimumSize(spinboxPanel);
    
    // Widens the panel so the titled border's text fits with a 15 pixel margin. For example, a
    // preferred width of 250 and a border minimum of 300 give a new preferred width of 315.
    if(prefSize.width < (newSize.width + borderLowerLimit))
    {
      prefSize.width = newSize.width + borderLowerLimit;
      spinboxPanel.setPreferredSize(prefSize);
    }

    getContentPane().add("Center", mainPanel);
    mainPanel.setBorder(new EmptyBorder(12, 12, 12, 12));

    // add the spin box panel to the main panel
    mainPanel.add("Center", spinboxPanel);

    getContentPane().add("South", footerPanel);

    footerPanel.add("Center", buttonPanel);

    // create the buttons on this dialog
    m_OkButton = new JButton();
    m_OkButton.setText(SamResource.getGlobalString("OK"));
    buttonPanel.add(m_OkButton);
    m_CancelButton = new JButton();
    m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
    buttonPanel.add(m_CancelButton);

    m_HelpButton = new JButton();
    m_HelpButton.setText(SamResource.getGlobalString("HELP"));
    m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));

    buttonPanel.add(m_HelpButton);
    if (cachehb != null) {
      cachehb.enableHelpOnButton(m_HelpButton, "sarray_cache_settings", null);
    }
    CSH.setHelpIDString(m_HelpButton, "sarray_cache_settings");
    setTitle(Resource.getString("CACHE_SETTINGS_DIALOG_TITLE"));
    m_CancelButton.addActionListener(this);
    m_OkButton.addActionListener(this);
    // Enter in the dialog triggers OK.
    getRootPane().setDefaultButton(m_OkButton);

    // Whenever Cancel or Help loses focus, this puts OK back as the root pane's default button.
    FocusAdapter fa = new FocusAdapter()
    {
      public void focusLost(FocusEvent fe)
      {
        getRootPane().setDefaultButton(m_OkButton);
      }      
    };

    m_CancelButton.addFocusListener(fa);
    m_HelpButton.addFocusListener(fa);
    
    //
    // Set up the Cache Block Sizes
    //

    m_CacheBlockSizes = m_StorageArrayInfo.getFeatureParameters().getCacheBlockSizes();
    // Each byte size becomes one kilobyte label. For example, 16384 / 1024 gives "16", which is
    // put into the CACHE_SETTINGS_KB pattern. The entry equal to the current block size is
    // selected and remembered.
    for(int i = 0; i < m_CacheBlockSizes.length; i++)
    {
      // Note: Cache block sizes are in bytes, so we need to convert back to
      //       kbytes.
      vars[0] = Integer.toString(m_CacheBlockSizes[i]/KILO_BYTE);
      m_BlockSizes.addItem(MessageFormat.format(Resource.getString("CACHE_SETTINGS_KB"), vars));

      // If no entry matches, no index is set here, and m_InitialCachePosition keeps its default of
      // 0.
      if(m_SaCache.getCacheBlkSize() == m_CacheBlockSizes[i])
      {
        m_InitialCachePosition = i;
        m_BlockSizes.setSelectedIndex(i);
      }
    }

    // add the combobox to the panel with the label
    ((GridBagLayout)blockSizePanel.getLayout()).setConstraints(m_BlockSizes, spinBoxGridBagConstraints);
    blockSizePanel.add(m_BlockSizes);

    label = new WorkaroundJLabel(Resource.getString("CACHE_SETTINGS_BLOCK_SIZE"));
    label.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_BLOCK_SIZE_MNEMONIC"));
    label.setLabelFor(m_BlockSizes);
    ((GridBagLayout)blockSizePanel.getLayout()).setConstraints(label, boxGridBagConstraints);
    blockSizePanel.add(label);

    // add the panel to the footer area
    footerPanel.add("North", blockSizePanel);


    // Sized only after every panel has been added, so the preferred size covers the header, the
    // spinners and the footer.
    setSize(getPreferredSize());

    super.setInitialFocusTo(m_StartSpinner);
  }


  /**
   * Only OK and Cancel have this listener. The Help button is handled by the help broker set up in
   * the constructor.
   */
  public void actionPerformed(ActionEvent ae)
  {
    Object source = ae.getSource();

    //
    // figure out which button has been pressed
    //

    if (source == m_CancelButton)
    {
      closeWindow();
    }
    else if (source == m_OkButton)
    {
      changeSettings();
    }
  }

  /**
   * Each spinner drives one edge of the preview: start moves the top line and stop moves the
   * bottom line.
   */
  public void stateChanged(ChangeEvent ce)
  {
    //
    // The spin boxes have changed, so deal with the color panel
    //

    if(ce.getSource() == m_StopSpinner)
    {
      m_ColorPanel.setBottomLine(m_StopSpinner.getValue());
    }
    else if (ce.getSource() == m_StartSpinner)
    {
      m_ColorPanel.setTopLine(m_StartSpinner.getValue());
    }
  }

  /**
   * Called when the background apply finishes, so the dialog and the busy window close together.
   */
  public void done()
  {
    //
    // the background task has just finished, so close this dialog
    //
    closeDialog();
  }

  /**
   * Only the busy window is closed; this dialog stays open with the user's values so they can
   * retry or cancel. Management failures use their own dialog form, and any other exception is
   * shown with its text and a general operation message.
   */
  public void handleException(Exception e)
  {
    //
    // close the busy window and report the exception in a dialog box
    //

    closeBusyWindow();

    if (e instanceof ManagementOperationFailedException)
    {
      ExceptionHandler.showDialog(this, (ManagementOperationFailedException)e, m_Array);
    } 
    else
    {
      ExceptionHandler.showDialog(this, e, e.toString(), Resource.getString("CACHE_SETTINGS_OP_MESSAGE"), m_Array);
    }
  }

  /**
   * The busy window is removed first, so it is not left behind after this dialog closes.
   */
  private void closeDialog()
  {
    //
    // when this dialog closes make sure we remove the busy dialog first
    //

    closeBusyWindow();
    super.closeWindow();
  }

  private void closeBusyWindow()
  {
    if (m_BusyWindow != null)
    {
      // Closing works by sending a WINDOW_CLOSING event, so the busy window's own close handling
      // runs. Clearing the field afterwards makes later calls do nothing.
      WindowEvent we = new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING);
      m_BusyWindow.dispatchEvent(we);
      m_BusyWindow = null;
    }
  }

  private boolean areValuesValid()
  {
    //
    // check to make sure we have a start >= stop
    //

    if(m_StartSpinner.getValue() < m_StopSpinner.getValue())
    {
      new MessageBox(this, SamResource.getGlobalString("ERROR"), 
                     Resource.getString("CACHE_SETTINGS_BAD_VALUES"), 
                     18, 4, 10).setVisible(true);
      return false;
    }

    return true;
  }

  private void changeSettings()
  {  
    if(areValuesValid() == false)
    {
      return;
    }

    //
    // Check to see if anything was changed
    //
    
    if((m_InitialStartValue == m_StartSpinner.getValue()) && 
       (m_InitialStopValue  == m_StopSpinner.getValue()) &&
       (m_BlockSizes.getSelectedIndex() == m_InitialCachePosition))
    {
      closeDialog();
      return;
    }
    else
    {
      // The SACache is filled before the task starts, because performOp reads m_SaCache from
      // another thread.
      m_SaCache.setCacheBlkSize(m_CacheBlockSizes[m_BlockSizes.getSelectedIndex()]);
      m_SaCache.setDemandFlushThreshold(m_StartSpinner.getValue());
      m_SaCache.setDemandFlushAmount(m_StopSpinner.getValue());
      
      //
      // bring up a busy window while the cache changes are applied
      //
      
      m_BusyWindow = new BusyWindow(this);
      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();
      
      //
      // create a background task that will process all of our symbol calls
      //
      
      BackgroundTask bg = new BackgroundTask(this)
      {
        public void performOp() throws ManagementOperationFailedException
        {
          m_Array.setSACacheParams(m_SaCache);
        }
      };
      // start returns at once. The dialog stays up behind the busy window until the task calls
      // back.
      bg.start();
    }
  }

  /**
   * Shows the two percentages as a blue band inside a 100x100 box, one pixel per percent, with a
   * label beside each edge.
   */
  static class ColorPanel extends JPanel
  {
    int                              m_BottomLine;
    int                              m_TopLine;
    JPanel                           m_ColorBlock;
    JLabel                           m_TopPercent;
    JLabel                           m_BottomPercent;
    LineBorder                       m_GoodBorder;
    JPanel                           m_ColorBlockPanel;
    private final CacheSettings owner;
		
    public ColorPanel(CacheSettings settings, int demandFlushAmount, int demandFlushThreshold)
    {
      owner                   = settings;
      // Null layouts let updateColorPanel place the band and the labels at exact pixel positions.
      m_ColorBlock            = new JPanel(null);
      m_TopPercent            = new WorkaroundJLabel();
      m_BottomPercent         = new WorkaroundJLabel();
      m_GoodBorder            = new LineBorder(UIManager.getColor("textText"));
      m_ColorBlockPanel       = new JPanel(null);
      Dimension size          = new Dimension(200, 130);

      //this is a separate panel so that it will always be the size we want
      //this becomes critical when we have to place the lines at specific locations
			
      setLayout(null);
      setSize(size);
      setPreferredSize(size);
      setMinimumSize(size);
      setMaximumSize(size);

      m_ColorBlockPanel.setSize(100,100);
      m_ColorBlockPanel.setBorder(m_GoodBorder);
      // The box starts at y = 10, so a percentage p sits at panel y = 110 - p. The labels use this
      // offset, while the band inside the box uses 100 - p.
      m_ColorBlockPanel.setLocation(0,10);

      m_BottomLine = demandFlushAmount;
      m_TopLine    = demandFlushThreshold;
			
      m_TopPercent.setIcon(Resource.getIcon(getClass(), "ICON_CACHE_SETTINGS_START"));
      m_BottomPercent.setIcon(Resource.getIcon(getClass(), "ICON_CACHE_SETTINGS_STOP"));
      m_ColorBlock.setBorder(new LineBorder(UIManager.getColor("textText")));
      m_ColorBlock.setBackground(Color.blue);

      updateColorPanel();
      m_ColorBlockPanel.add(m_ColorBlock);

      add(m_ColorBlockPanel);
      add(m_TopPercent);
      add(m_BottomPercent);

    }

    public void setTopLine(int percent)
    {
      m_TopLine = percent;
      // When the start value falls below the stop value, the band is hidden by giving it the panel
      // background and clearing both labels. Its bounds are left as they were until the values are
      // valid again.
      if(m_TopLine >= m_BottomLine)
      {
        m_ColorBlock.setBackground(Color.blue);
        updateColorPanel();
      }
      else
      {
        m_ColorBlock.setBackground(getBackground());
        m_TopPercent.setText(" ");
        m_BottomPercent.setText(" ");
      }
    }

    public void setBottomLine(int percent)
    {
      m_BottomLine = percent;
      // This mirrors setTopLine: the band is redrawn only while bottom <= top.
      if(m_BottomLine <= m_TopLine)
      {
        m_ColorBlock.setBackground(Color.blue);
        updateColorPanel();
      }
      else
      {
        m_ColorBlock.setBackground(getBackground());
        m_TopPercent.setText(" ");
        m_BottomPercent.setText(" ");
      }
    }

    // updateColorPanel
    //
    // Purpose built method to update the colorblock and the numbers
    //
    private void updateColorPanel()
    {
      Object vars[] = new Object[1];
      String text;
      // For example, top 80 and bottom 20 give a band at y = 20 with height 60 inside the box.
      // When the two values are equal the band has zero height.
      m_ColorBlock.setBounds(0, 100 - m_TopLine, 100, m_TopLine - m_BottomLine);
			
      vars[0] = Integer.toString(m_TopLine);
			
      text = MessageFormat.format(Resource.getString("CACHE_SETTINGS_PERCENT"), vars);
      m_TopPercent.setText(text);
      m_TopPercent.setSize(m_TopPercent.getPreferredSize());
      // The top label's half height is also used for the bottom label, assuming both labels are
      // the same height.
      int halfHeight = m_TopPercent.getSize().height/2;
      
      // With top 80 and a 16 pixel label, y = (110 - 80) - 8 = 22, so the label's middle lines up
      // with the band's top edge at panel y 30.
      m_TopPercent.setLocation(110, (110 - m_TopLine) - halfHeight);

      vars[0] = Integer.toString(m_BottomLine);

      text = MessageFormat.format(Resource.getString("CACHE_SETTINGS_PERCENT"), vars);
      m_BottomPercent.setText(text);
      m_BottomPercent.setSize(m_BottomPercent.getPreferredSize());
      //JLabels center the text in its size, so keep the number halfway on top of the line
      m_BottomPercent.setLocation(110, (110 - m_BottomLine) - halfHeight);
      // Revalidating after the bounds change makes the moved band repaint at its new size.
      m_ColorBlock.revalidate();
    }//updateColorPanel
  } //ColorPanel
}
