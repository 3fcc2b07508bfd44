/*
 * Modal dialog that edits a storage array's cache settings: a start percentage (the demand flush
 * threshold), a stop percentage (the demand flush amount) and a cache block size. The constructor
 * reads the current values from the facade into m_SaCache and the m_Initial fields, then builds
 * the spinners, the ColorPanel and the block size combo box. Spinner changes go through
 * stateChanged to the ColorPanel, which draws the band between the two percentages. OK runs
 * changeSettings, which either closes at once when nothing changed or writes m_SaCache to the
 * array on a BackgroundTask behind a BusyWindow. done or handleException then ends that wait.
 */
package zaltevo.v1086api28.sam.main;

import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.util.ExceptionHandler;
import zaltevo.v1086api28.sam.util.SpinBox;
import zaltevo.v1086api28.shared.BackgroundTask;
import zaltevo.v1086api28.shared.BackgroundTaskComplete;
import zaltevo.v1086api28.shared.BusyWindow;
import zaltevo.v1086api28.shared.MessageBox;
import zaltevo.v1086api28.shared.ParentModalDialog;
import zaltevo.v1086api28.shared.TextAreaNoFocus;
import zaltevo.v1086api28.shared.WorkaroundJLabel;
import zaltevo.v1086api28.symbol.SACache;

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

public class CacheSettings extends ParentModalDialog
    implements ChangeListener, BackgroundTaskComplete, ActionListener
{

   /**
    * Divisor that turns the byte block sizes from the feature parameters into the KB numbers shown
    * in the combo box.
    */
   final int KILO_BYTE = 1024;
   JCheckBox m_ScanEnableCheckBox;
   //
   // Buttons
   //
   JButton m_OkButton, m_CancelButton, m_HelpButton;
   //
   // Show the cache values
   //
   StorageArrayInfo m_StorageArrayInfo;
   /**
    * The values read when the dialog opened; changeSettings compares the controls against these
    * three to decide whether the array needs to be called at all.
    */
   int m_InitialStartValue = 0;
   int m_InitialStopValue = 0;
   int m_InitialCachePosition = 0;
   /**
    * Block sizes in bytes, in the same order as the combo box items, so a selected index maps
    * straight back to a size.
    */
   int [] m_CacheBlockSizes;

   // GUI fields
   JComboBox m_BlockSizes = new JComboBox();
   SpinBox m_StartSpinner = new SpinBox();
   SpinBox m_StopSpinner = new SpinBox();
   /**
    * Holds the cache parameters read at open; changeSettings sets the new values on it and hands
    * this same object to setSACacheParams.
    */
   SACache m_SaCache;
   ColorPanel m_ColorPanel;
   //
   // Talk with the symbols.. part of the model!
   //
   StorageArrayFacade m_Array;
   /**
    * Non-null only while a change is running; closeBusyWindow resets it to null, so a second close
    * does nothing.
    */
   BusyWindow m_BusyWindow = null;

   /**
    * The initial values are read from the cache before the spinners and the ColorPanel are built,
    * because both start from them.
    */
   public CacheSettings( Window parent,
      StorageArrayFacade storageArray, HelpBroker helpBroker )
   {
      super( parent );


      JPanel dialogTopPanel = new JPanel( new BorderLayout() );
      JPanel dialogCenterPanel = new JPanel( new BorderLayout() );
      JPanel centerPanel = new JPanel( new GridBagLayout() );
      JPanel bottomPanel = new JPanel( new BorderLayout() );
      JPanel blockSizePanel = new JPanel( new GridBagLayout() );
      JPanel buttonsPanel = new JPanel( new FlowLayout( FlowLayout.CENTER,
         15, 12 ) );
      //
      // Spin box sizing
      // Is the preferred size for a spinbox different than the
      // "magic" values in our SpinBox class?
      //
      java.awt.Dimension spinBoxDimension =
         new java.awt.Dimension( 60, 28 );      
      // One-element argument array reused by MessageFormat for every entry in the block size loop.
      Object oneArgument[] = new Object[1];
      final int RIGHT_PAD = 15;
      m_Array = storageArray;
      m_StorageArrayInfo = m_Array.getStorageArrayInfo();
      m_SaCache = new SACache( m_StorageArrayInfo.getCache() );

      setResizable( false );
      getContentPane().setLayout( new BorderLayout() );
      if ( helpBroker != null )
      {
         helpBroker.enableHelpKey( getRootPane(), "sarray_cache_settings", null );
      }
      TextAreaNoFocus staticText =
         new TextAreaNoFocus ( dialogTopPanel.getBackground(),
         Resource.getString("CACHE_SETTINGS_TEXT") );
      staticText.setSize( 400, 40 );
      staticText.setMargin( new Insets( 12, 12, 0, 12 ) );

      dialogTopPanel.add( "Center", staticText );
      getContentPane().add( "North", dialogTopPanel );

      // Start is the demand flush threshold and stop is the demand flush amount.
      m_InitialStartValue = m_SaCache.getDemandFlushThreshold();
      m_InitialStopValue = m_SaCache.getDemandFlushAmount();

      // Spinners use RELATIVE width and labels use REMAINDER, so each spinner sits beside its
      // label and the label ends the row; the color panel ends its own row, which places it
      // between the start row and the stop row.
      GridBagConstraints spinBoxGBC = new GridBagConstraints();
      spinBoxGBC.gridx = GridBagConstraints.RELATIVE;
      spinBoxGBC.weightx = 0;
      spinBoxGBC.weighty = 1;   
      spinBoxGBC.fill = GridBagConstraints.NONE;
      spinBoxGBC.gridwidth = GridBagConstraints.RELATIVE;
      spinBoxGBC.insets = new Insets(5, 15, 10, 5);

      GridBagConstraints labelGBC = new GridBagConstraints();
      labelGBC.gridx = GridBagConstraints.RELATIVE;
      labelGBC.weightx = 0;
      labelGBC.weighty = 1;
      labelGBC.anchor = GridBagConstraints.EAST;
      labelGBC.fill = GridBagConstraints.HORIZONTAL;
      labelGBC.gridwidth = GridBagConstraints.REMAINDER;
      labelGBC.insets = new Insets(0,5,15,15);

      GridBagConstraints colorPanelGBC = new GridBagConstraints();
      colorPanelGBC.gridx = GridBagConstraints.RELATIVE;
      colorPanelGBC.weightx = 0;
      colorPanelGBC.weighty = 0;
      colorPanelGBC.fill = GridBagConstraints.NONE;
      colorPanelGBC.gridwidth = GridBagConstraints.REMAINDER;
      colorPanelGBC.insets = new Insets(5, 50, 5, 5);

      GridBagConstraints comboBoxGBC = new GridBagConstraints();
      comboBoxGBC.gridx = GridBagConstraints.RELATIVE;
      comboBoxGBC.weightx = 1;
      comboBoxGBC.weighty = 1;
      comboBoxGBC.anchor = GridBagConstraints.EAST;
      comboBoxGBC.fill = GridBagConstraints.HORIZONTAL;
      comboBoxGBC.gridwidth = GridBagConstraints.RELATIVE;
      comboBoxGBC.insets = new Insets(5, 0, 15, 15);

      // Percentages run from 0 to 100 with at most 3 typed digits; the dialog listens for changes
      // so it can redraw the color panel.
      m_StartSpinner.setMinimum(0);
      m_StartSpinner.setMaximum(100);
      m_StartSpinner.setPosition(m_InitialStartValue);
      m_StartSpinner.setMaximumLength(3);
      m_StartSpinner.setPreferredSize(spinBoxDimension);
      m_StartSpinner.setSize(spinBoxDimension);
      m_StartSpinner.addChangeListener(this);

      ((GridBagLayout)centerPanel.getLayout()).setConstraints(m_StartSpinner,
         spinBoxGBC);
      centerPanel.add(m_StartSpinner);

      JLabel startLabel = new WorkaroundJLabel(
         Resource.getString("CACHE_SETTINGS_START_SPINBOX") );
      startLabel.setDisplayedMnemonic(
         Resource.getChar("CACHE_SETTINGS_START_SPINBOX_MNEMONIC") );
      m_StartSpinner.setLabelOf( startLabel );

      ((GridBagLayout)centerPanel.getLayout()).setConstraints(startLabel,
         labelGBC);
      centerPanel.add(startLabel);

      // The ColorPanel takes the stop value first as its bottom line and the start value second as
      // its top line.
      m_ColorPanel = new ColorPanel(m_InitialStopValue, m_InitialStartValue);

      ((GridBagLayout)centerPanel.getLayout()).setConstraints(m_ColorPanel,
         colorPanelGBC);
      centerPanel.add(m_ColorPanel);

      m_StopSpinner.setMinimum(0);
      m_StopSpinner.setMaximum(100);
      m_StopSpinner.setPosition(m_InitialStopValue);
      m_StopSpinner.setMaximumLength(3);
      m_StopSpinner.setPreferredSize(spinBoxDimension);
      m_StopSpinner.setSize(spinBoxDimension);
      m_StopSpinner.addChangeListener(this);

      ((GridBagLayout)centerPanel.getLayout()).setConstraints(m_StopSpinner,
         spinBoxGBC);
      centerPanel.add( m_StopSpinner );

      JLabel stopLabel = new WorkaroundJLabel(
         Resource.getString("CACHE_SETTINGS_STOP_SPINBOX") );
      stopLabel.setDisplayedMnemonic(
         Resource.getChar("CACHE_SETTINGS_STOP_SPINBOX_MNEMONIC") );
      m_StopSpinner.setLabelOf( stopLabel );

      ((GridBagLayout)centerPanel.getLayout()).setConstraints(stopLabel,
         labelGBC);
      centerPanel.add(stopLabel);

      TitledBorder settingsBorder = new TitledBorder( new EtchedBorder( 1 ),
         Resource.getString("CACHE_SETTINGS_BORDER_TITLE") );
      settingsBorder.setTitlePosition( TitledBorder.TOP );
      settingsBorder.setTitleJustification( TitledBorder.LEFT );
      settingsBorder.setTitleColor( UIManager.getColor( "textText" ) );
      centerPanel.setBorder( settingsBorder );
      //
      // Add an extra 15 pixels just so the text doesn't go to the border
      //
      Dimension defaultDimension = centerPanel.getPreferredSize();
      Dimension minDimension = settingsBorder.getMinimumSize(centerPanel);
      // Widens the panel so the border title fits with a 15 pixel pad; for example, a preferred
      // width of 300 and a border minimum of 320 set the width to 335.
      if(defaultDimension.width < ((minDimension.width)+(RIGHT_PAD)))
      {
         defaultDimension.width = minDimension.width + RIGHT_PAD;
         centerPanel.setPreferredSize(defaultDimension);
      }

      getContentPane().add("Center",dialogCenterPanel);
      dialogCenterPanel.setBorder(new EmptyBorder(12, 12, 12, 12));
      dialogCenterPanel.add("Center", centerPanel);


      getContentPane().add("South",bottomPanel);
      bottomPanel.add("Center", buttonsPanel);

      m_OkButton = new JButton();
      m_OkButton.setText(Resource.getString("OK"));
      buttonsPanel.add(m_OkButton);

      m_CancelButton = new JButton();
      m_CancelButton.setText(Resource.getString("CANCEL"));
      buttonsPanel.add(m_CancelButton);

      m_HelpButton = new JButton();
      m_HelpButton.setText( Resource.getString("HELP") );
      m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
      buttonsPanel.add( m_HelpButton );
      if ( helpBroker != null )
      {
         helpBroker.enableHelpOnButton( m_HelpButton, "sarray_cache_settings",
                                                                       null );
      }
      CSH.setHelpIDString( m_HelpButton, "sarray_cache_settings" );

      setTitle( Resource.getString("CACHE_SETTINGS_DIALOG_TITLE") );
      m_CancelButton.addActionListener(this);
      m_OkButton.addActionListener(this);
      getRootPane().setDefaultButton( m_OkButton );
      //
      // For the focus to work properly, all focusable buttons must have
      // a FocusListener so we can reset the default button.  If the default
      // button is left as the help button, the enter does not work as expected.
      //
      FocusAdapter focusAdapter =
         new FocusAdapter()
         {
            public void focusLost( FocusEvent e )
            {
               getRootPane().setDefaultButton( m_OkButton );
            }
         };
      m_CancelButton.addFocusListener( focusAdapter );
      m_HelpButton.addFocusListener( focusAdapter );
      //
      // Set up cache block size combo box
      //
      m_CacheBlockSizes = m_StorageArrayInfo.getFeatureParameters().
         getCacheBlockSizes();

      // Each size is shown in KB through the CACHE_SETTINGS_KB pattern, so 16384 bytes becomes the
      // argument "16". The entry equal to the current block size is selected and its index is
      // recorded; if no entry matches, m_InitialCachePosition stays 0.
      for ( int i = 0; i < m_CacheBlockSizes.length; i++ )
      {
         oneArgument[0] = Integer.toString( m_CacheBlockSizes[i] / KILO_BYTE );
         m_BlockSizes.addItem( java.text.MessageFormat.format(
                              Resource.getString( "CACHE_SETTINGS_KB" ),
                              oneArgument) );
         if ( m_SaCache.getCacheBlkSize() == m_CacheBlockSizes[i] )
         {
            m_InitialCachePosition = i;
            m_BlockSizes.setSelectedIndex( i );
         }
      }

      ((GridBagLayout)blockSizePanel.getLayout()).setConstraints( m_BlockSizes,
         spinBoxGBC );
      blockSizePanel.add( m_BlockSizes );

      JLabel blockSizeLabel = new WorkaroundJLabel(
         Resource.getString("CACHE_SETTINGS_BLOCK_SIZE") );
      blockSizeLabel.setDisplayedMnemonic(
         Resource.getChar("CACHE_SETTINGS_BLOCK_SIZE_MNEMONIC") );
      blockSizeLabel.setLabelFor( m_BlockSizes );

      ((GridBagLayout)blockSizePanel.getLayout()).setConstraints( blockSizeLabel,
         comboBoxGBC );
      blockSizePanel.add( blockSizeLabel );
      bottomPanel.add( "North", blockSizePanel );

      // Sizing happens only after every panel is added, so the preferred size covers the whole
      // layout.
      setSize( getPreferredSize() );
      super.setInitialFocusTo( m_StartSpinner );

   }

   /**
    * Cancel closes without touching the array and OK goes through changeSettings; the Help button
    * is not registered here because the help broker handles it.
    */
   public void actionPerformed( ActionEvent event )
   {
      Object object = event.getSource();
      if ( object == m_CancelButton )
      {
         closeWindow();
      }
      else if ( object == m_OkButton )
      {
         changeSettings();
      }
   }

   /**
    * Each spinner moves only its own line, and the ColorPanel checks whether start is still at
    * least stop.
    */
   public void stateChanged( ChangeEvent event )
   {
      //
      // Keep the color panel in step with the spinners
      //
      if ( event.getSource() == m_StopSpinner )
      {
         m_ColorPanel.setBottomLine(m_StopSpinner.getValue());
      }
      else if( event.getSource() == m_StartSpinner )
      {
         m_ColorPanel.setTopLine( m_StartSpinner.getValue());
      }
   }

   /**
    * Called through BackgroundTaskComplete once the background change finishes; this closes the
    * busy window and then the dialog.
    */
   public void done()
   {
      closeDialog();
   }

   /**
    * The busy window is closed before anything is shown. A ManagementOperationFailedException with
    * symbol return code 30 closes the dialog quietly. Any other code goes to ExceptionHandler
    * along with the array. Any other exception is shown with its toString text and the cache
    * settings message. In those two cases this method does not close the dialog.
    */
   public void handleException( Exception exception )
   {
      closeBusyWindow();
      if ( exception instanceof ManagementOperationFailedException )
      {
         ManagementOperationFailedException excp =
            ( ManagementOperationFailedException ) exception;

         if ( excp.getSymbolReturnCodeValue() != 30 )
         {
            ExceptionHandler.showDialog( this, excp, m_Array );
         }
         else
         {
            //
            // No message specific to this dialog, just close it
            //
            closeDialog();
         }
      }
      else
      {
         ExceptionHandler.showDialog( this, exception, exception.toString(),
            Resource.getString("CACHE_SETTINGS_OP_MESSAGE"), m_Array );
      }
   }
   /**
    * The busy window is closed before the dialog itself.
    */
   private void closeDialog()
   {
      closeBusyWindow();
      super.closeWindow();
   }

   /**
    * Closes the busy window by sending it a WINDOW_CLOSING event, which runs its own closing
    * handling, and then drops the reference.
    */
   private void closeBusyWindow()
   {
      if ( m_BusyWindow != null )
      {
         m_BusyWindow.dispatchEvent(
            new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
         m_BusyWindow = null;
      }
   }
   //
   // The start value must not be less than the stop value.
   //
   private boolean areValuesValid()
   {
      // Equal values pass. For example, start 80 with stop 80 is valid, while start 50 with stop
      // 60 shows the error box and returns false.
      if( m_StartSpinner.getValue() < m_StopSpinner.getValue() )
      {
         //
         // Display dialog saying things are invalid.
         //
         MessageBox messageBox =
            new MessageBox(
               this, Resource.getString( "ERROR" ),
               Resource.getString( "CACHE_SETTINGS_BAD_VALUES" ),
               18, 4, 10 );
         messageBox.setVisible( true );
         return false;
      }
      return true;
   }
   /**
    * Steps run in this order: validate, compare against the initial values, set all three values
    * on m_SaCache, and only then start the task that sends m_SaCache to the array. The busy window
    * stays open until done or handleException closes it.
    */
   private void changeSettings()
   {
      //
      // Double check, the values could have been changed from the keyboard
      //
      if( !areValuesValid() )
      {
         return;
      }
      // The array is skipped only when start, stop and block size all still match; a change to any
      // one of them sends all three.
      if( m_InitialStartValue == m_StartSpinner.getValue()   &&
          m_InitialStopValue == m_StopSpinner.getValue() &&
          m_BlockSizes.getSelectedIndex() == m_InitialCachePosition )
      {
         //
         // Nothing to change
         //
         closeDialog();
      }
      else
      {
         // The combo box index is mapped back to bytes through m_CacheBlockSizes, which keeps the
         // same order as the items.
         m_SaCache.setCacheBlkSize(
            m_CacheBlockSizes[(m_BlockSizes.getSelectedIndex())] );
         m_SaCache.setDemandFlushThreshold((int)(m_StartSpinner.getValue()));
         m_SaCache.setDemandFlushAmount((int)(m_StopSpinner.getValue()));
         m_BusyWindow = new BusyWindow( this );
         ( new BackgroundTask( this )
         {
            public void performOp()
                throws ManagementOperationFailedException
            {
            m_Array.setSACacheParams(m_SaCache);
            }
         }).start();
         m_BusyWindow.setVisible( true );
      }
   }

   //
   // A nested inner class to display color and percentages
   //
   class ColorPanel extends JPanel
   {
      /**
       * The bottom line is the stop percentage and the top line is the start percentage, both in
       * the 0 to 100 range.
       */
      int m_BottomLine, m_TopLine;

      JPanel m_ColorBlock = new JPanel(null);
      JLabel m_TopPercent =  new WorkaroundJLabel();
      JLabel m_BottomPercent = new WorkaroundJLabel();
      LineBorder m_GoodBorder = new LineBorder( UIManager.getColor( "textText" ) );

      JPanel m_ColorBlockPanel = new JPanel(null);

      /**
       * The panel uses a fixed 200 by 130 size with no layout manager. The block area is 100 by
       * 100 at y 10, so one percent equals one pixel.
       */
      public ColorPanel( int bottomLine, int topLine )
      {
         Dimension objectSize = new Dimension(200, 130);
         setLayout(null);
         setSize(objectSize);
         setPreferredSize(objectSize);
         setMinimumSize(objectSize);
         setMaximumSize(objectSize);

         m_ColorBlockPanel.setSize(100, 100);
         m_ColorBlockPanel.setBorder(m_GoodBorder);
         m_ColorBlockPanel.setLocation(0, 10);

         m_BottomLine = bottomLine;
         m_TopLine = topLine;

         m_TopPercent.setIcon(
            Resource.getIcon(getClass(), "ICON_CACHE_SETTINGS_START") );
         m_BottomPercent.setIcon(
            Resource.getIcon(getClass(), "ICON_CACHE_SETTINGS_STOP") );

         m_ColorBlock.setBorder( new LineBorder(UIManager.getColor( "textText" ) ) );
         m_ColorBlock.setBackground(Color.blue);

         updateColorPanel();
         m_ColorBlockPanel.add(m_ColorBlock);
         add(m_ColorBlockPanel);
         add(m_TopPercent);
         add(m_BottomPercent);

      }
      //
      // One of the most important *rules* ever.  You can not make a cache
      // stop value go higher than the start value.
      //
      public void setTopLine(int topLine)
      {
         // The value is stored even when it is invalid, so a later setBottomLine compares against
         // it; the block is redrawn only when top is at least bottom.
         m_TopLine = topLine;
         if ((topLine) >= m_BottomLine)
         {
            m_ColorBlock.setBackground(Color.blue);
            updateColorPanel();
         }
         else
         {
            //
            // Hide the block and the percentages while the values are invalid
            //
            m_ColorBlock.setBackground(getBackground());
            // While the values are invalid, the labels are set to a single space instead of a
            // percentage.
            m_TopPercent.setText(" ");
            m_BottomPercent.setText(" ");
         }
      }
      public void setBottomLine(int bottomLine)
      {
         m_BottomLine = bottomLine;
         // Applies the same rule from the bottom side. Equal values are valid and give a block of
         // zero height.
         if(bottomLine <= m_TopLine)
         {
            m_ColorBlock.setBackground( Color.blue );
            updateColorPanel();
         }
         else
         {
            m_ColorBlock.setBackground( getBackground() );
            m_TopPercent.setText(" ");
            m_BottomPercent.setText(" ");
         }
      }
      private void updateColorPanel()
      {
         //
         // Position the block, then each percentage label next to its line
         //
         Object[] oneArg = new Object[1];
         String labelText;

         // With top 80 and bottom 20, the block starts at y 20 and is 60 high inside the 100 pixel
         // area. Because that area sits at y 10, the band covers y 30 to 90 in the panel.
         m_ColorBlock.setBounds(0, (100 - m_TopLine), 100, (m_TopLine - m_BottomLine));

         oneArg[0] = Integer.toString( m_TopLine );
         labelText = MessageFormat.format(Resource.getString("CACHE_SETTINGS_PERCENT"), oneArg);
         m_TopPercent.setText( labelText );
         m_TopPercent.setSize( m_TopPercent.getPreferredSize() );
         // Half the label height centres each label on its line; 110 is the 10 pixel offset plus
         // the 100 pixel height. With top 80 and a label 16 high, the label goes to y 110-80-8 =
         // 22, which centres it on y 30.
         int heightOver2 = m_TopPercent.getSize().height / 2;
         m_TopPercent.setLocation( 110, 110-m_TopLine-heightOver2 );
         oneArg[0] = Integer.toString( m_BottomLine );
         labelText = MessageFormat.format( Resource.getString("CACHE_SETTINGS_PERCENT"), oneArg);
         m_BottomPercent.setText( labelText );
         m_BottomPercent.setSize( m_BottomPercent.getPreferredSize() );

         // The bottom label reuses the top label's half height, so both labels are centred the
         // same way.
         m_BottomPercent.setLocation( 110, 110-m_BottomLine-heightOver2 );
         m_ColorBlock.revalidate();
      }
    }
}
