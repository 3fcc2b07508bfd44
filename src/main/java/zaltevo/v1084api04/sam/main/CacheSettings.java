/*
 * A modal dialog for editing a storage array's cache settings: the demand flush start threshold,
 * the stop amount and the cache block size. The constructor reads the current values into an
 * SACache, then fills two 0–100 spinners, a ColorPanel preview and a block-size combo box, and
 * records the initial values. On OK, changeSettings checks that start is not below stop and closes
 * at once if nothing changed. Otherwise it writes the new values into the same SACache and sends
 * it to the array in a BackgroundTask while a BusyWindow is shown. The task reports back through
 * done or handleException, which close the busy window and then either close the dialog or show an
 * error.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SpinBox;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.SACache;

import java.awt.BorderLayout;
import java.awt.Color;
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

public class CacheSettings 
extends ParentModalDialog
implements ChangeListener,
           BackgroundTaskComplete,
           ActionListener
{
  /**
   * Divides byte block sizes for display in KB; the division is integer, so 8192 shows as 8 and
   * 1536 would show as 1.
   */
  final int KILO_BYTE = 1024;

  JCheckBox m_ScanEnableCheckBox;
  JButton m_OkButton;
  JButton m_CancelButton;
  JButton m_HelpButton;
  StorageArrayInfo m_StorageArrayInfo;
  /**
   * These three initial values let changeSettings detect an unchanged dialog and skip the array
   * call.
   */
  int m_InitialStartValue = 0;
  int m_InitialStopValue = 0;
  int m_InitialCachePosition = 0;
  /**
   * Sizes in bytes, in the same order as the entries of m_BlockSizes, so a combo index maps
   * straight back to a size here.
   */
  int[] m_CacheBlockSizes;
  JComboBox m_BlockSizes = new JComboBox();

  SpinBox m_StartSpinner = new SpinBox();
  SpinBox m_StopSpinner = new SpinBox();
  /**
   * Built once from the array's cache info; changeSettings changes this same object and hands it
   * to setSACacheParams.
   */
  SACache m_SaCache;
  ColorPanel m_ColorPanel;

  StorageArrayFacade m_Array;

  //make this object for background tasks
  BusyWindow m_BusyWindow = null;

  /****************************************************************************
   * Public Methods
   */

  public CacheSettings(Window a_Parent, StorageArrayFacade a_Array, HelpBroker a_Broker)
  {
    super(a_Parent);
    JPanel topPane = new JPanel(new BorderLayout());
    JPanel middlePane = new JPanel(new BorderLayout());
    JPanel bottomPane = new JPanel(new GridBagLayout());
    JPanel pane2 = new JPanel(new BorderLayout());
    JPanel blockPane = new JPanel(new GridBagLayout());
    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 12));
    JLabel currentLabel;
    Dimension spinnerSize = new Dimension(60, 28);

    //save the array facade
    m_Array = a_Array;
    //collect variable data
    m_StorageArrayInfo = m_Array.getStorageArrayInfo();
    // The facade must already hold array info here; everything else in the dialog is filled from
    // this snapshot.
    m_SaCache = new SACache(m_StorageArrayInfo.getCache());

    setResizable(false);
    this.getContentPane().setLayout(new BorderLayout());

    // Help is optional: with a null broker there is no help key, and the Help button is not wired
    // to the broker.
    if (a_Broker != null)
      a_Broker.enableHelpKey(getRootPane(), "sarray_cache_settings", null);

    //top pane
    TextAreaNoFocus nfField = new TextAreaNoFocus(topPane.getBackground(),Resource.getString("CACHE_SETTINGS_TEXT"));

    nfField.setSize(400, 40);
    nfField.setMargin(new Insets(12, 12, 0, 12));
    topPane.add("Center", nfField);
    this.getContentPane().add("North", topPane);

    // Start spin box value
    m_InitialStartValue = m_SaCache.getDemandFlushThreshold();
    // Stop spin box value
    m_InitialStopValue = m_SaCache.getDemandFlushAmount();

    // Layout spin's and labels

    GridBagConstraints gbcSpinner = new GridBagConstraints();
    gbcSpinner.gridx = GridBagConstraints.RELATIVE;
    gbcSpinner.weightx = 0.0;
    gbcSpinner.weighty = 1.0;
    gbcSpinner.fill = GridBagConstraints.NONE;
    gbcSpinner.gridwidth = GridBagConstraints.REMAINDER - 1;
    gbcSpinner.insets = new Insets(5, 15, 10, 5);

    GridBagConstraints gbcLabel = new GridBagConstraints();
    gbcLabel.gridx = GridBagConstraints.RELATIVE;
    gbcLabel.weightx = 0.0;
    gbcLabel.weighty = 1.0;
    gbcLabel.anchor = GridBagConstraints.EAST;
    gbcLabel.fill = GridBagConstraints.HORIZONTAL;
    gbcLabel.gridwidth = GridBagConstraints.REMAINDER;
    gbcLabel.insets = new Insets(0, 5, 15, 15);

    GridBagConstraints gbcCanvas = new GridBagConstraints();
    gbcCanvas.gridx = GridBagConstraints.RELATIVE;
    gbcCanvas.weightx = 0.0;
    gbcCanvas.weighty = 0.0;
    gbcCanvas.fill = GridBagConstraints.NONE;
    gbcCanvas.gridwidth = GridBagConstraints.REMAINDER;
    gbcCanvas.insets = new Insets(5, 50, 5, 5);

    GridBagConstraints gbcCache = new GridBagConstraints();
    gbcCache.gridx = GridBagConstraints.RELATIVE;
    gbcCache.weightx = 1.0;
    gbcCache.weighty = 1.0;
    gbcCache.anchor = GridBagConstraints.EAST;
    gbcCache.fill = GridBagConstraints.HORIZONTAL;
    gbcCache.gridwidth = GridBagConstraints.REMAINDER - 1;
    gbcCache.insets = new Insets(5, 0, 15, 15);

    // Both spinners hold percentages from 0 to 100, so three digits are enough for any value.
    m_StartSpinner.setMinimum(0);
    m_StartSpinner.setMaximum(100);
    m_StartSpinner.setPosition(m_InitialStartValue);
    m_StartSpinner.setMaximumLength(3);
    m_StartSpinner.setPreferredSize(spinnerSize);
    m_StartSpinner.setSize(spinnerSize);
    m_StartSpinner.addChangeListener(this);
    ((GridBagLayout) bottomPane.getLayout()).setConstraints(m_StartSpinner, gbcSpinner);
    bottomPane.add(m_StartSpinner);
    currentLabel = new WorkaroundJLabel(Resource.getString("CACHE_SETTINGS_START_SPINBOX"));
    currentLabel.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_START_SPINBOX_MNEMONIC"));
    m_StartSpinner.setLabelOf(currentLabel);
    ((GridBagLayout) bottomPane.getLayout()).setConstraints(currentLabel, gbcLabel);
    bottomPane.add(currentLabel);
    
    // The arguments are bottom then top, so the stop value is the bottom line and the start value
    // is the top line.
    m_ColorPanel = new ColorPanel(m_InitialStopValue, m_InitialStartValue);
    ((GridBagLayout) bottomPane.getLayout()).setConstraints(m_ColorPanel, gbcCanvas);
    bottomPane.add(m_ColorPanel);
    
    m_StopSpinner.setMinimum(0);
    m_StopSpinner.setMaximum(100);
    m_StopSpinner.setPosition(m_InitialStopValue);
    m_StopSpinner.setMaximumLength(3);
    m_StopSpinner.setPreferredSize(spinnerSize);
    m_StopSpinner.setSize(spinnerSize);
    m_StopSpinner.addChangeListener(this);
    ((GridBagLayout) bottomPane.getLayout()).setConstraints(m_StopSpinner, gbcSpinner);
    bottomPane.add(m_StopSpinner);
    currentLabel = new WorkaroundJLabel(Resource.getString("CACHE_SETTINGS_STOP_SPINBOX"));
    currentLabel.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_STOP_SPINBOX_MNEMONIC"));
    m_StopSpinner.setLabelOf(currentLabel);
    ((GridBagLayout) bottomPane.getLayout()).setConstraints(currentLabel, gbcLabel);
    bottomPane.add(currentLabel);
    
    // Create the EtchedBorder and the titled border
    TitledBorder titledBorder = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), Resource.getString("CACHE_SETTINGS_BORDER_TITLE")); // $NON-NLS-1$
    titledBorder.setTitlePosition(TitledBorder.TOP);
    titledBorder.setTitleJustification(TitledBorder.LEFT);
    titledBorder.setTitleColor(UIManager.getColor("textText")); // $NON-NLS-1$
    bottomPane.setBorder(titledBorder);
//    Resize the bottom panel, if necessary
    final int paddingPixels = 15;
    // A titled border does not widen its panel to fit the title, so the preferred width is raised
    // to the title's minimum width plus 15 pixels when it is narrower.
    Dimension d = bottomPane.getPreferredSize();
    Dimension min = titledBorder.getMinimumSize(bottomPane);
    if (d.width < min.width + paddingPixels)
    {
      d.width = min.width + paddingPixels;
      bottomPane.setPreferredSize(d);
    }

    // Add the middle and bottom pane components to the dialog window

    this.getContentPane().add("Center", middlePane);
    middlePane.setBorder(new EmptyBorder(12, 12, 12, 12));
    middlePane.add("Center", bottomPane);

    this.getContentPane().add("South", pane2);
    pane2.add("Center", buttonPane);
    
    m_OkButton = new JButton();
    m_OkButton.setText(Resource.getString("OK"));
    buttonPane.add(m_OkButton);

    m_CancelButton = new JButton();
    m_CancelButton.setText(Resource.getString("CANCEL"));
    buttonPane.add(m_CancelButton);

    m_HelpButton = new JButton();
    m_HelpButton.setText(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    buttonPane.add(m_HelpButton);

    if (a_Broker != null)
      a_Broker.enableHelpOnButton(m_HelpButton, "sarray_cache_settings", null);

    // The context-help ID is set even without a broker; only the click handling depends on it.
    CSH.setHelpIDString(m_HelpButton, "sarray_cache_settings");

    this.setTitle(Resource.getString("CACHE_SETTINGS_DIALOG_TITLE"));

    // Listen for actions on the OK and Cancel buttons.

    m_CancelButton.addActionListener(this);
    // Only Cancel and OK go to actionPerformed; the Help button is handled by the broker.
    m_OkButton.addActionListener(this);
    // Enter triggers OK and so runs changeSettings.
    this.getRootPane().setDefaultButton(m_OkButton);

    // When Cancel or Help loses focus, OK is set again as the default button, so Enter keeps
    // meaning OK.
    FocusAdapter faButtons = new FocusAdapter()
    {
      public void focusLost(FocusEvent aFE)
      {
        getRootPane().setDefaultButton(m_OkButton);
      }
    };
    m_CancelButton.addFocusListener(faButtons);
    m_HelpButton.addFocusListener(faButtons);

// add the block size dropdown  
    m_CacheBlockSizes = m_StorageArrayInfo.getFeatureParameters().getCacheBlockSizes();
    
    Object[] arg = new Object[1];
    int temp;
    // Adds one formatted KB entry per supported size and selects the entry equal to the current
    // block size. If no size matches, m_InitialCachePosition stays 0, which is also the first item
    // that the combo box selects by default.
    for (int index = 0; index < m_CacheBlockSizes.length; index++)
    {
      temp = m_CacheBlockSizes[index] / KILO_BYTE;
      arg[0] = Integer.toString(temp);
      m_BlockSizes.addItem(MessageFormat.format(Resource.getString("CACHE_SETTINGS_KB"), arg));
      if (m_SaCache.getCacheBlkSize() == m_CacheBlockSizes[index])
      {
        m_InitialCachePosition = index;
        m_BlockSizes.setSelectedIndex(index);
      }
    }
    // Layout block size drop down and labels
    ((GridBagLayout) blockPane.getLayout()).setConstraints(m_BlockSizes, gbcSpinner);
    blockPane.add(m_BlockSizes);
    currentLabel = new WorkaroundJLabel(Resource.getString("CACHE_SETTINGS_BLOCK_SIZE"));
    currentLabel.setDisplayedMnemonic(Resource.getChar("CACHE_SETTINGS_BLOCK_SIZE_MNEMONIC"));
    currentLabel.setLabelFor(m_BlockSizes);
    ((GridBagLayout) blockPane.getLayout()).setConstraints(currentLabel, gbcCache);
    blockPane.add(currentLabel);
    pane2.add("North", blockPane);

    // Sizing happens only after every pane is filled, so the preferred size covers all components.
    this.setSize(this.getPreferredSize());
    super.setInitialFocusTo(m_StartSpinner);
  }

  /**
   * ActionPerformed - Handle action events for the dialog window.
   *
   * @param aEvent event
   */
  public void actionPerformed(ActionEvent aEvent)
  {
    // Other action sources are ignored.
    Object source = aEvent.getSource();

    if (source == m_CancelButton)
    {
      closeWindow();
    }
    else if (source == m_OkButton)
    {
      changeSettings();
    }
  }

  /***********************************************************
   * StateChanges - update the lines in the color panel when the values change
   * 
   *
   * @param aEvent event
   */
  public void stateChanged(ChangeEvent aEvent)
  {
    // Each spinner moves only its own line in the preview. The other line keeps its last value.
    if (aEvent.getSource() == m_StopSpinner)
    {
      m_ColorPanel.setBottomLine(m_StopSpinner.getValue());
    }
    else if (aEvent.getSource() == m_StartSpinner)
    {
      m_ColorPanel.setTopLine(m_StartSpinner.getValue());
    }
  }
  
  
  /**
   * All BackgroundTasks call this method when the request
   * tasks are finished.
   *
   */
  public void done()
  {
    // Success path: closeDialog closes the busy window first, then the dialog.
    closeDialog();
  }  
  
  /**
   * All BackgroundTasks call this method if an exception occurs.
   *
   * @param a_Exception is an exception that alerts the user that some
   *        error has occured that needs attention.
   */
  public void handleException(final Exception a_Exception)
  {
    // The busy window is closed before any error dialog so that it does not stay on top of the
    // message.
    closeBusyWindow();

    if (a_Exception instanceof ManagementOperationFailedException)
    {
      ManagementOperationFailedException msmoe = (ManagementOperationFailedException) a_Exception;
      // A failure whose symbol return code is 30 closes the dialog as on success. Any other code
      // shows the error and leaves the settings dialog open, so the user can retry.
      if (msmoe.getSymbolReturnCodeValue() != 30)
        ExceptionHandler.showDialog(this,(ManagementOperationFailedException) a_Exception, m_Array);
      else
        closeDialog();
    }
    else
    {
      // Other exception types are shown with their text and a message naming the cache-settings
      // operation.
      ExceptionHandler.showDialog(this, a_Exception,a_Exception.toString(), Resource.getString("CACHE_SETTINGS_OP_MESSAGE"), m_Array);
    }
  }
  
  /**
   * Used both for the no-change path and after the background task ends.
   */
  private void closeDialog()
  {
    closeBusyWindow();
    super.closeWindow();
  }  
  
  private void closeBusyWindow()
  {
    if (m_BusyWindow != null)
    {
      // Sending WINDOW_CLOSING lets the busy window run its own closing handling. Clearing the
      // field makes later calls do nothing.
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      m_BusyWindow = null;
    }
  }  
  
  private boolean areValuesValid()
  {
    // Start must be at least stop, and equal is allowed: start 80 with stop 20 passes, but start
    // 20 with stop 80 shows an error and keeps the dialog open.
    if (m_StartSpinner.getValue() < m_StopSpinner.getValue())
    {
      new MessageBox(this, Resource.getString("ERROR"), Resource.getString("CACHE_SETTINGS_BAD_VALUES"), 18, 4, 10).setVisible(true);
      return false;
    }
    else
      return true;
    
  }
  /**
   * Runs only from the OK button. Invalid input returns with the dialog still open, and unchanged
   * input closes it without contacting the array.
   */
  private void changeSettings()
  {
    if (!areValuesValid())
      return;
    
    //handle if the settings have not changed.
    if ((m_InitialStartValue == m_StartSpinner.getValue()) && (m_InitialStopValue == m_StopSpinner.getValue())
        && (m_BlockSizes.getSelectedIndex() == m_InitialCachePosition))
    {
      closeDialog();
    }
    else
    {
      // The selected combo index is turned back into a byte size through the parallel
      // m_CacheBlockSizes array.
      m_SaCache.setCacheBlkSize(m_CacheBlockSizes[m_BlockSizes.getSelectedIndex()]);
      m_SaCache.setDemandFlushThreshold(m_StartSpinner.getValue());
      m_SaCache.setDemandFlushAmount(m_StopSpinner.getValue());
      
      // The busy window is assigned before the task starts, so done or handleException can find
      // and close it whenever the task ends.
      m_BusyWindow = new BusyWindow(this);
      
      // This dialog is passed as the completion callback, so the result comes back through done or
      // handleException.
      new BackgroundTask(this)
      {
        public void performOp() throws ManagementOperationFailedException
        {
          m_Array.setSACacheParams(m_SaCache);
        }
      }.start();
      // The busy window is shown only after the task has been started.
      m_BusyWindow.setVisible(true);
    }
  }
  /***********************************************************************
   * ColorPanel - shows the user the effect of the start and stop settings
   * as a colored block between the two percentage lines. It must be
   * initialized with valid ints.
   */
  class ColorPanel extends JPanel
  {
    /**
     * Both lines are percentages. The bottom line is the stop value and the top line is the start
     * value.
     */
    int m_BottomLine;
    int m_TopLine;
    
    JPanel m_ColorBlock = new JPanel(null);
    JLabel m_TopPercent = new WorkaroundJLabel();
    JLabel m_BottomPercent = new WorkaroundJLabel();
    LineBorder m_GoodBorder;
    JPanel m_ColorBlockPanel;

    public ColorPanel(int aBottomLine, int aTopLine)
    {
      
      m_GoodBorder = new LineBorder(UIManager.getColor("textText"));
      m_ColorBlockPanel = new JPanel(null);
      // The panel has a fixed 200x130 size and no layout manager, so every child is placed by
      // absolute pixels.
      Dimension BigD = new Dimension(200, 130);
      this.setLayout(null);
      this.setSize(BigD);
      this.setPreferredSize(BigD);
      this.setMinimumSize(BigD);
      this.setMaximumSize(BigD);
      // A 100x100 frame placed 10 pixels down, so one percent equals one pixel, and the frame runs
      // from y=10 to y=110 in panel coordinates.
      m_ColorBlockPanel.setSize(100, 100);
      m_ColorBlockPanel.setBorder(m_GoodBorder);
      m_ColorBlockPanel.setLocation(0, 10);
      
      m_BottomLine = aBottomLine;
      m_TopLine = aTopLine;      
      //Define the icons for the start and stop labels
      m_TopPercent.setIcon(Resource.getIcon(this.getClass(), "ICON_CACHE_SETTINGS_START"));
      m_BottomPercent.setIcon(Resource.getIcon(this.getClass(), "ICON_CACHE_SETTINGS_STOP"));

      // initialize color block
      m_ColorBlock.setBorder(new LineBorder(UIManager.getColor("textText")));
      m_ColorBlock.setBackground(Color.blue);
      // Places the block and labels for the initial values before they are added to the panel.
      updateColorPanel();
      m_ColorBlockPanel.add(m_ColorBlock);
      
      add(m_ColorBlockPanel);
      add(m_TopPercent);
      add(m_BottomPercent);
    }
    
    public void setTopLine(int aTopLine)
    {
      m_TopLine = aTopLine;
      // Only when top is at or above bottom is the block redrawn. Otherwise it takes the panel
      // background and both labels are blanked, hiding the preview until the values are valid
      // again.
      if (m_TopLine >= m_BottomLine)
      {
        m_ColorBlock.setBackground(Color.blue);
        updateColorPanel();
      }
      else
      {
        m_ColorBlock.setBackground(this.getBackground());
        m_TopPercent.setText(" ");
        m_BottomPercent.setText(" ");
      }
    }

    public void setBottomLine(int aBottomLine)
    {
      m_BottomLine = aBottomLine;
      // Mirror of setTopLine: with bottom 90 and top 50, the preview is hidden, and its old bounds
      // stay unchanged.
      if (m_BottomLine <= m_TopLine)
      {
        m_ColorBlock.setBackground(Color.blue);
        updateColorPanel();
      }
      else
      {
        m_ColorBlock.setBackground(this.getBackground());
        m_TopPercent.setText(" ");
        m_BottomPercent.setText(" ");
      }
    }
    
    private void updateColorPanel()
    {
      Object[] lineTop = new Object[1];
      // The block starts 100 - top pixels from the frame's top and is top - bottom pixels tall.
      // With top 80 and bottom 20 it spans y=20 to y=80, which is the band between the two
      // percentages.
      m_ColorBlock.setBounds(0, 100 - m_TopLine, 100, m_TopLine - m_BottomLine);
      lineTop[0] = Integer.toString(m_TopLine);
      String tmp = MessageFormat.format(Resource.getString("CACHE_SETTINGS_PERCENT"), lineTop);
      m_TopPercent.setText(tmp);
      m_TopPercent.setSize(m_TopPercent.getPreferredSize());
      // Half the label height is subtracted so each label is centred on its line.
      int lHighOffset = m_TopPercent.getSize().height / 2;
      // x=110 puts the label just right of the 100-pixel frame. y uses 110 because the frame is
      // offset by 10: top 80 gives a line at y=30.
      m_TopPercent.setLocation(110, 110 - m_TopLine - lHighOffset);
      lineTop[0] = Integer.toString(m_BottomLine);
      tmp = MessageFormat.format(Resource.getString("CACHE_SETTINGS_PERCENT"), lineTop);
      m_BottomPercent.setText(tmp);
      m_BottomPercent.setSize(m_BottomPercent.getPreferredSize());
      // Reuses the top label's half height, assuming both labels are the same height.
      m_BottomPercent.setLocation(110, 110 - m_BottomLine - lHighOffset);
      // The block has no layout manager, so revalidate is needed to show the new bounds.
      m_ColorBlock.revalidate();
    }
  }
}
