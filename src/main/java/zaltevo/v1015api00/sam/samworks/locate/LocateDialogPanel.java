package zaltevo.v1015api00.sam.samworks.locate;

import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * This class specifies and implements the panel shell for
 * gaining user input when specifying the target component
 * for a Locate Wizard session.
 *
 * The layout includes a panel, created by subclass implementations,
 * which provides the selection of the component to be located.
 * A caption for that panel, an indication label, and the
 * standard buttons for a locate function are created by this base
 * class.
 *
 * The layout of the panel is composed by JPanels processed by
 * GridBagLayout managers.
 *
 * This base class also provides convenience methods for common operations
 * subclasses perform on the panel.
 */
public abstract class LocateDialogPanel
     extends DialogPanel
{
   // Button components.
   private JButton      m_LocateButton,
                        m_StopButton,
                        m_CloseButton;

   // Strings and components for indication display.
   private String       m_IndicationString;
   private JLabel       m_IndicationLabel;

	// Constructors.

   /**
    * Basic construction of the panel shell. The
    * server window's default button is set to the Locate button.
    *
    * @param   modal   - If true, this panel, when a child of a Dialog,
    *                    only allows access to that Dialog window whenever
    *                    this panel is on top.
    */
   public LocateDialogPanel(
      boolean  modal )
   {
      super( 6, modal );

      // The locate button saves the selection and
      // begins the locate sequence.
      m_LocateButton = createButton( Resource.getString( ResourceConstants.LOCATE_BUTTON_TEXT ),
                                     new Character( Resource.getChar( ResourceConstants.LOCATE_BUTTON_MNEMONIC ) ) );
      m_LocateButton.addActionListener( this );

      // The stop Button cancels an in-process locate
      // sequence.  Starts disabled.
      m_StopButton = createButton( Resource.getString( ResourceConstants.STOP_BUTTON_TEXT ),
                                   new Character( Resource.getChar( ResourceConstants.STOP_BUTTON_MNEMONIC ) ) );
      m_StopButton.addActionListener( this );

      // Set up the Close button, which functions as
      // either the Cancel button or the Close button
      // as required for the indicated situation.
      m_CloseButton = addCloseButton();

      // The locate button is the default button.
      setDefaultButton( m_LocateButton );

      // Set initial state of the buttons.
      m_LocateButton.setEnabled( false );
      m_StopButton.setEnabled( false );
      m_CloseButton.setEnabled( true );
   } // End LocateDialogPanel constructor.

	// Subclass services.

   /**
    * Create the content for the panel.  Subclasses implement
    * createSelectionComponent, which creates the primary component
    * providing the selection of the target component to be located.
    * Other subclass implemented methods may define container methods
    * for the panel.
    *
    * @param   addButtons        - True if this panel will add/manage buttons.
    * @param   instructionText   - Text placed at the top of the panel.
    * @param   indicationString  - String presented when the devices
    *                              light is to be turned on.
    * @return   ContentPanel
    */
   protected ContentPanel   createContentPanel(
      boolean  addButtons,
      String   instructionText,
      String   indicationString )
   {
      // The panel will get a LEFT-bound, TOP-down layout,
      // with the description at the top, the table in the
      // center, and the indication at the bottom. That
      // layout is managed by the GridBagLayout manager.
      ContentPanel   content        = new ContentPanel( addButtons );
      JLabel         descriptor     = new JLabel( instructionText );
      m_IndicationString = indicationString;

      content.setLayout( new GridBagLayout() );
      content.setOpaque( false );

      // Place descriptor at the top of the panel.
      GridBagConstraints   gbc = new GridBagConstraints();
      gbc.gridx         = 0;
      gbc.gridy         = 0;
      gbc.weightx       = 0.0;
      gbc.weighty       = 0.0;
      gbc.gridwidth     = GridBagConstraints.REMAINDER;
      gbc.anchor        = GridBagConstraints.NORTHWEST;
      gbc.fill          = GridBagConstraints.HORIZONTAL;
      gbc.insets        = new Insets( 0, 0, 12, 0 );
      content.add( descriptor, gbc );

      // Place an Object table in the center of the panel.
      JComponent table = createSelectionComponent();
      gbc = new GridBagConstraints();
      gbc.gridx         = 0;
      gbc.gridy         = 1;
      gbc.weightx       = 1.0;
      gbc.weighty       = 1.0;
      gbc.gridwidth     = GridBagConstraints.REMAINDER;
      gbc.anchor        = GridBagConstraints.NORTHWEST;
      gbc.fill          = GridBagConstraints.BOTH;
      gbc.insets        = new Insets( 0, 0, 0, 0 );
      content.add( table, gbc );

      // Place the indication text at the bottom of the panel.
      // Initialize with a non-blank spacer.
      m_IndicationLabel = new JLabel( " " );
      gbc = new GridBagConstraints();
      gbc.gridx         = 0;
      gbc.gridy         = 2;
      gbc.weightx       = 0.0;
      gbc.weighty       = 0.0;
      gbc.gridwidth     = GridBagConstraints.REMAINDER;
      gbc.anchor        = GridBagConstraints.NORTHWEST;
      gbc.fill          = GridBagConstraints.HORIZONTAL;
      gbc.insets        = new Insets( 0, 0, 0, 0 );
      content.add( m_IndicationLabel, gbc );

      // Completed panel construction.
      return content;
   } // End createContentPanel.

   /**
    * Method to be implemented by subclasses to supply
    * the primary component used to select the locate target.
    *
    * @return   JComponent
    */
   protected abstract JComponent   createSelectionComponent();

   /**
    * Update button states following some specified form of user selection.
    * Locate button is enabled only for a valid selection, Stop button is
    * disabled and Close button is enabled.
    *
    * @param   selectionCondition - True if the condition is a valid selection.
    */
   protected void   updateButtonsWhenSelecting(
      boolean  selectionCondition )
   {
      if ( selectionCondition )
      {
         m_LocateButton.setEnabled( true );
         m_StopButton.setEnabled( false );
         m_CloseButton.setEnabled( true );
      }
      else
      {
         m_LocateButton.setEnabled( false );
         m_StopButton.setEnabled( false );
         m_CloseButton.setEnabled( true );
      } // ENDELSE selection made.
   } // End updateButtonsWhenSelecting.

   /**
    * Update button states when either starting or stopping locating devices.
    * Locate button is disabled when true, enabled otherwise.
    * Stop button is enabled when true, disabled otherwise.
    * Close button is disabled when true, enabled otherwise.
    *
    * @param   locating - True if locating devices is starting.
    */
   protected void   updateButtonsWhenLocating(
      boolean  locating )
   {
      if ( locating )
      {
         // Disable the locate and close buttons, enable stop.
         m_LocateButton.setEnabled( false );
         m_StopButton.setEnabled( true );
         m_CloseButton.setEnabled( false );
         m_StopButton.requestFocusInWindow();
      }
      else
      {
         // Re-enable the locate and close buttons, disable stop.
         m_LocateButton.setEnabled( true );
         m_StopButton.setEnabled( false );
         m_CloseButton.setEnabled( true );
         m_CloseButton.requestFocusInWindow();
      }
   } // End updateButtonsWhenLocating.

   /**
    * Update button states when following the stop locating sequence.
    * Locate button is enabled and Stop button disabled when true,
    * the reverse when false.
    * Close button is enabled and receives the focus.
    *
    * @param   stopped - True if locating process has stopped.
    */
   protected void  updateButtonsWhenStopping(
      boolean  stopped )
   {
      if ( stopped )
      {
      	// Enable the locate button, disable stop.
         m_LocateButton.setEnabled( true );
         m_StopButton.setEnabled( false );
         m_CloseButton.setEnabled( true );
      }
      else
      {
      	// Disable the locate button, enable stop.
         m_LocateButton.setEnabled( false );
         m_StopButton.setEnabled( true );
         m_CloseButton.setEnabled( true );
      }
      m_CloseButton.requestFocusInWindow();
   } // End updateButtonsWhenStopping.

   /**
    * Display the indication text if requested,
    * otherwise replace it with a blank spacer string.
    *
    * @param   displayIt - True if the indication text
    *                      is to be displayed.
    */
   protected void  displayIndicationText(
      boolean  displayIt )
   {
      if ( displayIt )
      {
         m_IndicationLabel.setText( m_IndicationString );
      }
      else
      {
         m_IndicationLabel.setText( " " );
      } // ENDELSE do not display.
   } // End displayIndicationText.

	// Get/set methods for instance data.

   /**
    * Accessor method.
    * @return JButton
    */
   protected JButton   getLocateButton()
   {
      return m_LocateButton;
   } // End getLocateButton.

   /**
    * Accessor method.
    * @return JButton
    */
   protected JButton   getStopButton()
   {
      return m_StopButton;
   } // End getStopButton.

   /**
    * Accessor method.
    * @return JButton
    */
   protected JButton   getCloseButton()
   {
      return m_CloseButton;
   } // End getCloseButton.
} // End LocateDialogPanel.
