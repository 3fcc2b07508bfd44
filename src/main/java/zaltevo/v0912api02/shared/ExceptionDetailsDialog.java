package zaltevo.v0912api02.shared;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/** The ExceptionDetailsDialog is responsible for displaying 
 * exceptions and exception details to the users.  
 */
public class ExceptionDetailsDialog extends ParentModalDialog implements ActionListener
{

  private final static char INVALID_MNEMONIC = (char) 0;
  private final static String EMPTY_STRING = new String("");
  
  
  private final static Dimension MINIMUM_WINDOW_DIMENSION = new Dimension(440,0);
  private final static Dimension MAXIMUM_WINDOW_DIMENSION = new Dimension(440,480);
  
  private final static Dimension MINIMUM_DETAIL_TEXT_DIMENSION = new Dimension(380,200);
  
  private final static String STARTING_DIR = System.getProperty("user.home");
  
  AbstractExceptionHandler   m_ExceptionHandler;
  
  private String             m_HelpID       =  EMPTY_STRING;
  private HelpBroker         m_HelpBroker   =  null;
  
  private JPanel             m_SummaryPanel;
  private JScrollPane        m_SummaryScrollPane;
  
  
  private JScrollPane        m_DetailPanel;
  
  private JButton            m_OkButton;
  private JButton            m_SaveButton;
  private JButton            m_DetailsButton;
  private JButton            m_HelpButton;
  
  private boolean            m_ShowingDetails = false;
  
  private DialogWindowListener m_DialogWindowListener; 

  /** Creates an ExceptionDetailsDialog with a parent Window 
   * and an abstract exception handler.
   * @param a_Parent the parent window
   * @param a_ExceptionHandler an abstract exception handler
   */
  public ExceptionDetailsDialog(Window  a_Parent, 
                                AbstractExceptionHandler  a_ExceptionHandler)
  {  
    super(a_Parent);
    m_DialogWindowListener  = new DialogWindowListener(this);
      
    m_ExceptionHandler = a_ExceptionHandler;
    setupDialog();
    
  } // end of constructor
  
  /** Creates an ExceptionDetailsDialog with a parent Window,
   * an abstract exception handler, an Help Set ID,
   * and an Help Set Broker.
   * @param a_Parent the parent window
   * @param a_ExceptionHandler an abstract exception handler
   * @param a_HelpID  the Help Set ID
   * @param a_HelpBroker  the Help Set Broker
   */
  public ExceptionDetailsDialog(Window  a_Parent, 
                                AbstractExceptionHandler       a_ExceptionHandler, 
                                String a_HelpID, 
                                HelpBroker a_HelpBroker)
  {
    super(a_Parent);
    m_DialogWindowListener  = new DialogWindowListener(this);
    m_ExceptionHandler = a_ExceptionHandler;
    
    m_HelpID = a_HelpID;
    m_HelpBroker = a_HelpBroker;
    
    setupDialog();
    
  } // end of constructor
  
  /** This is called to setup the ExceptionDetailsDialog 
   */
  private void setupDialog()
  {
    initializeDialog();
    
    GridBagLayout c_GridBag = new GridBagLayout();
    GridBagConstraints c_Constraints = new GridBagConstraints();
                
    getContentPane().setLayout(c_GridBag);
                
    c_Constraints.insets = new Insets(10,10,10,10);
                
    setGridBagConstraints(c_Constraints, 0,0,1,1,100,40,GridBagConstraints.WEST,GridBagConstraints.BOTH);
    c_GridBag.setConstraints(m_SummaryPanel, c_Constraints);
    getContentPane().add(m_SummaryPanel);
    
    setGridBagConstraints(c_Constraints, 0, 1,1,1,100,60,GridBagConstraints.WEST,GridBagConstraints.BOTH);
    c_GridBag.setConstraints(m_DetailPanel, c_Constraints);
    m_DetailPanel.setVisible(false);
    getContentPane().add(m_DetailPanel);
                
    pack();
    setSize(getCalculatedSize(getPreferredSize()) );
    setTitle(SharedResource.getString("EXCEPTION_DETAILS_DIALOG_TITLE"));
    addWindowListener(m_DialogWindowListener);
    
  } // end of setupDialog
  
  
  /** Gets the size of the dialog, limited by the predetermined
   * minimum and maximum sizes.
   * @param a_PreferredSize the preferred size
   * @return the calculated Dimension
   */
  private Dimension getCalculatedSize(Dimension a_PreferredSize)
  {
    int l_Height = calculateValue(MINIMUM_WINDOW_DIMENSION.height,MAXIMUM_WINDOW_DIMENSION.height,a_PreferredSize.height);
    int l_Width = calculateValue(MINIMUM_WINDOW_DIMENSION.width,MAXIMUM_WINDOW_DIMENSION.width,a_PreferredSize.width);
    
    return new Dimension(l_Width,l_Height);
  }
  
  /** Returns the current value limited to the given range.
   * @param a_Min the minimum value
   * @param a_Max the maximum value
   * @param a_CurValue the current value
   * @return the calculated value
   */
  private int calculateValue(int a_Min, int a_Max, int a_CurValue)
  {
    int l_RetVal = a_CurValue;
    
    if(a_CurValue < a_Min) l_RetVal = a_Min;
    else if(a_CurValue > a_Max) l_RetVal = a_Max;
    
    return l_RetVal;
  }
    
  /** Initializes the dialog's components   
   */
  private void initializeDialog()
  {
    m_SummaryPanel = createSummaryPanel();
    m_DetailPanel = createDetailPanel();
  }
  
  /** Creates the panel showing the details report.
  */
  private JScrollPane createDetailPanel()
  {
    JTextArea l_DetailText = new JTextArea(m_ExceptionHandler.getReport().toString());
    l_DetailText.setLineWrap(true);
    l_DetailText.setWrapStyleWord(true);
    l_DetailText.setEditable(false);
    l_DetailText.setMinimumSize(MINIMUM_DETAIL_TEXT_DIMENSION);
  
    return new JScrollPane(l_DetailText);
    
  } // end of createDetailPanel
  
  /** Creates the panel showing the summary and the buttons.
  */
  private JPanel createSummaryPanel()
  {
    JPanel l_ReturnPanel = new JPanel();
    
    JLabel l_IconLabel;
    
    initializeButtons();
    
    //Setup the layout manager
    GridBagLayout c_GridBag = new GridBagLayout();
    GridBagConstraints c_Constraints =  new GridBagConstraints();
    
    c_Constraints.insets = new Insets(5,5,5,5);
    
  
    l_ReturnPanel.setLayout(c_GridBag);

    //========Place the Icon======
   
    
    l_IconLabel = new JLabel();
    l_IconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
    
    setGridBagConstraints(c_Constraints, 0,0,1,2,100,90,GridBagConstraints.WEST,GridBagConstraints.NONE);
    c_GridBag.setConstraints(l_IconLabel,c_Constraints);
    l_ReturnPanel.add(l_IconLabel);
    
    
    //========Place the Summary=====
    
    JTextArea l_SummaryText = new JTextArea(m_ExceptionHandler.getSummary().toString());
    l_SummaryText.setLineWrap(true);
    l_SummaryText.setWrapStyleWord(true);
    l_SummaryText.setEditable(false);
    l_SummaryText.setBackground(l_ReturnPanel.getBackground());
    l_SummaryText.setFont((Font)UIManager.get("Label.font"));
  
     
    m_SummaryScrollPane = new JScrollPane(l_SummaryText,
                                          JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
                                          JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    m_SummaryScrollPane.getViewport().setBackground(getBackground());
    l_ReturnPanel.add(m_SummaryScrollPane);
    
    
    setGridBagConstraints(c_Constraints, 1, 0,0,1,100,90,GridBagConstraints.CENTER,GridBagConstraints.BOTH);
    c_GridBag.setConstraints(m_SummaryScrollPane,c_Constraints);
   
    //======Place the "OK" button====
    
    //Place an OK button
    setGridBagConstraints(c_Constraints,1,1,1,1,100,10,GridBagConstraints.CENTER,GridBagConstraints.NONE);
    c_GridBag.setConstraints(m_OkButton, c_Constraints);
    l_ReturnPanel.add(m_OkButton);
    
    // Place the Save button
    setGridBagConstraints(c_Constraints,2,1,1,1,100,10,GridBagConstraints.CENTER,GridBagConstraints.NONE);
    c_GridBag.setConstraints(m_SaveButton, c_Constraints);
    l_ReturnPanel.add(m_SaveButton);
    
    //Place the Details button
    setGridBagConstraints(c_Constraints, 3, 1, 1, 1, 100,10, GridBagConstraints.CENTER,GridBagConstraints.NONE);
    c_GridBag.setConstraints(m_DetailsButton, c_Constraints);
    l_ReturnPanel.add(m_DetailsButton);
    
    //Place the Help button
    if(m_HelpButton !=null)
    {
      setGridBagConstraints(c_Constraints, 4, 1, 1,1,100,10,GridBagConstraints.CENTER,GridBagConstraints.NONE);
      c_GridBag.setConstraints(m_HelpButton,c_Constraints);
      l_ReturnPanel.add(m_HelpButton);
    }
      
    return l_ReturnPanel;
  } // end of createSummaryPanel method
  
  /** This initializes the buttons for the ExceptionDetailsDialog
  *
  */
  private void initializeButtons()
  {
    //======Detail Button==========
    m_DetailsButton = createButton(SharedResource.getString("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON"),
                                   SharedResource.getChar("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON_MNEMONIC"));
    
    //======OK button==============   
    m_OkButton = createButton(SharedResource.getString("BUTTON_OK"),
                              INVALID_MNEMONIC);
    
    //=====Save button=============
    m_SaveButton = createButton(SharedResource.getString("EXCEPTION_HANDLER_SAVE_BUTTON"),
                                SharedResource.getChar("EXCEPTION_HANDLER_SAVE_BUTTON_MNEMONIC"));
    
    //======Help Button============
    if(m_HelpBroker !=null)
    {
      m_HelpButton = new JButton(SharedResource.getString("BUTTON_HELP"));
      m_HelpBroker.enableHelpOnButton(m_HelpButton, m_HelpID, null);
      m_HelpBroker.enableHelpKey(this.getRootPane(),m_HelpID,null);
      m_HelpButton.setMnemonic(SharedResource.getChar("BUTTON_HELP_MNEMONIC"));
    }
      
  } // end of initializeButtons
  
  /** This sets up the constraints for the managed Grid Bag
   * @param a_Constraints GirdBag layout constraints
   * @param a_X the grid x position
   * @param a_Y the grid y position
   * @param a_GridWidth The grid width constraint
   * @param a_GridHeight the grid height constraint
   * @param a_WeightX the weightX constraint
   * @param a_WeightY the weightY constraint
   * @param a_stat the anchor constraint
   * @param a_ext the fill constraint.
   */
  private void setGridBagConstraints(GridBagConstraints  a_Constraints, 
                                     int         a_X, 
                                     int         a_Y, 
                                     int         a_GridWidth, 
                                     int         a_GridHeight, 
                                     int         a_WeightX, 
                                     int         a_WeightY, 
                                     int         a_stat, 
                                     int         a_ext
                                    )
  {
    a_Constraints.gridx = a_X;
    a_Constraints.gridy = a_Y;
    a_Constraints.gridwidth = a_GridWidth;
    a_Constraints.gridheight = a_GridHeight;
    a_Constraints.weightx = a_WeightX;
    a_Constraints.weighty = a_WeightY;
    a_Constraints.anchor = a_stat;
    a_Constraints.fill = a_ext;
    
  } // end of setGridBagConstraints
  
      
  /** Creates a button with the specified parameters.
   * @param a_ButtonName text to add to the button
   * @param a_Mnemonic mnemonic (shortcut key) to the button
   * @return A JButton placed into the dialog with text and mnemonic.
   */
  private JButton createButton(String a_ButtonName, char a_Mnemonic)
  {
    JButton l_RetButton = new JButton(a_ButtonName);
    
    l_RetButton.addActionListener(this);
    
    if(a_Mnemonic != INVALID_MNEMONIC)
     l_RetButton.setMnemonic(a_Mnemonic);
      
    return l_RetButton;
    
  } // end of createButton  
  
  /** Called when the OK button has been pressed 
   * 
   */
  private void okButtonPressed()
  {
    closeWindow();
  } // end of okButtonPressed
  
  /** Called when the save button has been pressed 
  * 
  */
  private void saveButtonPressed()
  {
    PMJFileChooser l_SaveFile;
    
    String l_FileNameExtension  = SharedResource.getString("TXT_FILE_FILTER_EXT");
    String l_FileDescription = SharedResource.getString("TXT_FILE_FILTER_DESC");
        
    l_SaveFile = new PMJFileChooser(this,
                                     createSaveAction(),
                                     STARTING_DIR,
                                     28);
    
    l_SaveFile.setTitle(SharedResource.getString("EXCEPTION_HANDLER_SAVE_DIALOG_TITLE"));
    
    ExtensionFileFilter   l_FileFilter = new ExtensionFileFilter(l_FileNameExtension, l_FileDescription);
    
    JFileChooser  l_Chooser = l_SaveFile.getPMJFileChooser();
    
    l_Chooser.addChoosableFileFilter(l_FileFilter);
    l_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    l_Chooser.setFileFilter(l_FileFilter);
    
    l_SaveFile.setVisible(true);
    
  } // end of saveButtonPressed
    
  
  /** Called when the detail buttons has been pressed 
  * 
  */
  private void detailsButtonPressed()
  {
    
    m_ShowingDetails = !m_ShowingDetails;
  
    int l_CenterPosition = getHeight();
      
    if(m_ShowingDetails)
    {
      m_DetailsButton.setText(SharedResource.getString("EXCEPTION_HANDLER_HIDE_DETAILS_BUTTON"));
      m_DetailsButton.setMnemonic(SharedResource.getChar("EXCEPTION_HANDLER_HIDE_DETAILS_BUTTON_MNEMONIC")); 
    
      m_DetailPanel.setVisible(true);
    }
    else
    {
      m_DetailsButton.setText(SharedResource.getString("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON"));
      m_DetailsButton.setMnemonic(SharedResource.getChar("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON_MNEMONIC")); 
    
      m_DetailPanel.setVisible(false);
    }
        
    setSize(getCalculatedSize(getPreferredSize()) );
      
    recenterDialog(l_CenterPosition);
        
    validate();
  } // end of detailsButtonPressed
  
   
  /** Creates a WindowAdapter for the save function.
   * @return WindowAdapter lister for save window
   */  
  private WindowAdapter createSaveAction()
  {
    return new WindowAdapter()
                {
                  public void windowClosed(WindowEvent evt)
                  {
                    PMJFileChooser l_Chooser = (PMJFileChooser)evt.getSource();
        
                    File l_SpecifiedFile =  l_Chooser.getFile();
                    
                    // 16 is the cancel response of the chooser
                    if(l_Chooser.getResponse() != 16)
                    {
                      if(l_SpecifiedFile != null)
                      {
                        // Save the file - the AbstractExceptionHandler knows how to write the file
                        m_ExceptionHandler.saveReport(l_SpecifiedFile);
                      } // end if file is not null
                      
                    } // end if response is not cancel
                  
                  } // end of windowClosed method
              
                };
  }
  
  
  /** Re-centers the information dialog.
   *@param a_NewPosition the dialog height before it was resized
   */
   private void recenterDialog(int a_NewPosition)
   {
     Point l_CurrentPos;
     
     if(isShowing())
      l_CurrentPos = getLocationOnScreen();
    else
      l_CurrentPos = getLocation();
      
    int l_X = l_CurrentPos.x;
    int l_Y = l_CurrentPos.y+(a_NewPosition/2)-(getHeight()/2);
    
    // Never move the dialog above the top of the screen
    if(l_Y < 0) l_Y = 0;
      
    setLocation(l_X, l_Y);
   
   } // end of recenterDialog
   
   
  /** This method is called when an action event of any button is called.
   * It is the only one that handles all ActionEvent for the  ExceptionDetailDialog
   * @param a_Evt the ActionEvent
   */
  public void actionPerformed(ActionEvent a_Evt)
  {
    Object  l_Object = a_Evt.getSource();
    
    if (l_Object == m_DetailsButton)
    { 
      detailsButtonPressed();
    } // end if details button
    else if (l_Object == m_SaveButton)
    {
      saveButtonPressed();
    } // end if save button
    else if (l_Object == m_OkButton)
    {
      okButtonPressed();
    } // end if ok button
  
 
  } // end of actionPerformed
  
  /** Controls the WindowListener for this window
  *
  */
  static class DialogWindowListener extends WindowAdapter
  {
      private final ExceptionDetailsDialog dialog;
  
      DialogWindowListener(ExceptionDetailsDialog dialogReference)
      {
          this.dialog = dialogReference;
      }
  
      public void windowOpened(WindowEvent e)
      {
          if (dialog.m_SummaryScrollPane.getVerticalScrollBar().isVisible())
              dialog.m_SummaryScrollPane.setBorder(LineBorder.createBlackLineBorder());
          else
              dialog.m_SummaryScrollPane.setBorder(null);
      } // end of windowOpened  
  }
  
  
}
