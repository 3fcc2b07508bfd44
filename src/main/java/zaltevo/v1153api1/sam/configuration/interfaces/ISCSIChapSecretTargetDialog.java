/*
 * Builds a dialog that collects an iSCSI CHAP secret twice, checks it, and exposes the accepted
 * value through getPassword. The constructor lays out an intro label, the secret and confirmation
 * fields in one GridBag column and, for the target variant, a button that fills both fields with a
 * random 16-character secret. Caret moves in either field run the inner content panel's
 * isDataValid and report the result through validityChanged. updateModel repeats the checks, shows
 * a warning box for the first failure and stores the outcome in m_SetPassword. When a secret
 * already exists, the secret field shows placeholder text that a one-shot focus listener clears.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.security.SecureRandom;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class ISCSIChapSecretTargetDialog extends DialogPanel implements CaretListener
{   
    private static final int MINIMUM_CHARACTERS      = 12;
    private static final int MAXIMUM_CHARACTERS      = 57; 
    /**
     * Typed secrets may contain the space character, so validation starts here rather than at
     * FIRST_ALLOWED.
     */
    private static final int FIRST_ALLOWED_TO_USER   = 0x20;             //space character.
    /**
     * Generated secrets start one character later, so a random secret never contains a space.
     */
    private static final int FIRST_ALLOWED           = 0x21;             //Start of secret allowed secret characters
    private static final int LAST_ALLOWED            = 0x7E;             //End of secret allowed secret characters
    private static final int GENERATED_LENGTH        = 16;
    private static final int FIELD_NUMBER_OF_COLUMNS = 40;
    
    protected StorageArrayFacade m_StorageArrayFacade;

    protected String m_FieldMismatchString;
    protected String m_InvalidCharactersString;
    protected String m_ErrorLengthString;
    protected String m_SecretLabelString;
    protected Character m_SecretMnemonic;
    protected String  m_ConfirmationLabelString;
    protected Character m_ConfirmationMnemonic;
    
    protected JTextField m_CHAPSecretField;
    protected JTextField m_CHAPConfirmationField;    
    protected ContentPanel m_ContentPanel;
    /**
     * Holds the outcome of the last updateModel: null before any call or after a failed check, an
     * empty string when both fields were blank, otherwise the accepted secret.
     */
    protected String m_SetPassword = null;
    private JButton m_GenerateRandomSecretButton;
    
    /**
     * Constructor for the ISCSIChapSecretTargetDialog
     */
    public ISCSIChapSecretTargetDialog( StorageArrayFacade storageArrayFacade, boolean passwordAlreadySet, HelpBroker helpBroker, boolean isEmbedded )
    {
        // The public constructor always builds the target variant, which gets the random-secret
        // button and the target strings.
        this( storageArrayFacade, passwordAlreadySet, helpBroker, true, isEmbedded );
    }

    protected ISCSIChapSecretTargetDialog( StorageArrayFacade storageArrayFacade, boolean passwordAlreadySet, HelpBroker helpBroker, boolean isTarget, boolean isEmbedded )
    {
        //Must be a dialog
        super( 2, isEmbedded );

        //Get the storage array facade 
        m_StorageArrayFacade = storageArrayFacade;

        // Must run before the labels below are built, because they read the label strings and
        // mnemonics this method fills in.
        populateSharedVariables();
        setRunCommitInBackground( false );

        // create main content panel
        m_ContentPanel = new ChapSecretContentPanel( isEmbedded );
        m_ContentPanel.setOpaque( false );
        m_ContentPanel.setLayout( new GridBagLayout() );
        
        // add the gui components to the content panel

        m_CHAPSecretField       = new JTextField( new FixedLengthDocument( MAXIMUM_CHARACTERS ), "", 0 );
        m_CHAPConfirmationField = new JTextField( new FixedLengthDocument( MAXIMUM_CHARACTERS ), "", 0 );
        m_CHAPSecretField.setColumns( FIELD_NUMBER_OF_COLUMNS );
        m_CHAPConfirmationField.setColumns( FIELD_NUMBER_OF_COLUMNS );

        m_GenerateRandomSecretButton = new JButton( Resource.getString( "ISCSI_CHAP_GENERATE_RANDOM_SECRET" ) );
        m_GenerateRandomSecretButton.setMnemonic( Resource.getChar( "ISCSI_CHAP_GENERATE_RANDOM_SECRET_MNEMONIC" ) );

        addHelpButton( helpBroker );
        m_ContentPanel.setHelpString( "GUID-F2C24E27-C0CA-4A73-A0B6-7D8C3393CE2A" );

        // Row counter for the single GridBag column; each component takes the next row, so the
        // intro text is row 0 and the button, when present, is row 5.
        int y = 0;

        JLabel introText = new JLabel( Resource.getString( "ISCSI_CHAP_SECRET_INTRO_TEXT" ) );
        GridBagConstraints constraints;
        constraints = new GridBagConstraints();
        constraints.fill   = GridBagConstraints.HORIZONTAL; 
        constraints.gridx  = 0;
        constraints.gridy  = y++;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor  = GridBagConstraints.NORTHWEST;
        constraints.insets  = new Insets( 0, 0, 12, 0 );
        m_ContentPanel.add( introText, constraints );

        Object[] twoArguments = new Object [2];
      
        JLabel secretLabel = new JLabel();
        JLabel confirmationLabel = new JLabel();
        
        confirmationLabel.setText( m_ConfirmationLabelString );
        if( m_ConfirmationMnemonic != null )
        {
            confirmationLabel.setDisplayedMnemonic( m_ConfirmationMnemonic.charValue() );
        }
        // The secret label text is a MessageFormat pattern; argument 0 receives 12 and argument 1
        // receives 57, so the label can state the allowed length range.
        twoArguments[ 0 ] = new Integer( MINIMUM_CHARACTERS );
        twoArguments[ 1 ] = new Integer( MAXIMUM_CHARACTERS );
        secretLabel.setText( MessageFormat.format( m_SecretLabelString, twoArguments ) );

        if( m_SecretMnemonic != null )
        {
            secretLabel.setDisplayedMnemonic( m_SecretMnemonic.charValue() );
        }

        confirmationLabel.setLabelFor( m_CHAPConfirmationField );
        secretLabel.setLabelFor( m_CHAPSecretField );

        constraints = new GridBagConstraints();
        constraints.fill   = GridBagConstraints.HORIZONTAL; 
        constraints.gridx  = 0;
        constraints.gridy  = y++;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor  = GridBagConstraints.NORTHWEST;
        constraints.insets  = new Insets( 0, 0, 6, 0 );
        m_ContentPanel.add( secretLabel, constraints );

        constraints = new GridBagConstraints();
        constraints.fill   = GridBagConstraints.HORIZONTAL;
        constraints.gridx  = 0;
        constraints.gridy  = y++;
        // Only the two text fields get weightx 1.0, so they take any extra horizontal space while
        // the labels keep their preferred width.
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.anchor  = GridBagConstraints.NORTHWEST;
        constraints.insets  = new Insets( 0, 0, 12, 0 );
        m_ContentPanel.add( m_CHAPSecretField, constraints );

        constraints = new GridBagConstraints();
        constraints.fill   = GridBagConstraints.HORIZONTAL; 
        constraints.gridx  = 0;
        constraints.gridy  = y++;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.anchor  = GridBagConstraints.NORTHWEST;
        constraints.insets  = new Insets( 0, 0, 6, 0 );
        m_ContentPanel.add( confirmationLabel, constraints );

        constraints = new GridBagConstraints();
        constraints.fill     = GridBagConstraints.HORIZONTAL;
        constraints.gridx    = 0;
        constraints.gridy    = y++;
        constraints.weightx  = 1.0;
        constraints.weighty  = 0.0;
        constraints.anchor   = GridBagConstraints.NORTHWEST;
        // The confirmation field gets a 12-pixel bottom gap only when the generate button is
        // placed below it; otherwise it is the last row and needs none.
        if( !isTarget )
        {
        	constraints.insets = new Insets( 0, 0, 0, 0 );
        }
        else
        {
        	constraints.insets = new Insets( 0, 0, 12, 0 ); 
        }
        m_ContentPanel.add( m_CHAPConfirmationField, constraints );

        m_CHAPSecretField.addCaretListener( this );
        m_CHAPConfirmationField.addCaretListener( this );

        // The placeholder text is set after the caret listeners are attached, and it stays in the
        // field until the focus adapter clears it.
        if( passwordAlreadySet )
        {
            //Only show a picture of the secret, not the secret
            m_CHAPSecretField.setText( Resource.getString( "ISCSI_CHAP_EXISTING_SECRET_TEXT" ) );
            m_CHAPSecretField.addFocusListener( new ChapFocusAdapter() );
        }

        if( isTarget )
        {
	        constraints = new GridBagConstraints();
	        constraints.fill     = GridBagConstraints.NONE; 
	        constraints.gridx    = 0;
	        constraints.gridy    = y++;
	        constraints.weightx  = 0.0;
	        constraints.weighty  = 0.0;
	        constraints.anchor   = GridBagConstraints.WEST;
	        constraints.insets   = new Insets( 0, 0, 0, 0 );
	        m_ContentPanel.add( m_GenerateRandomSecretButton, constraints );
	        // The dialog itself handles the button's events; actionPerformed tells this button
	        // apart from other sources by comparing the event source.
	        m_GenerateRandomSecretButton.addActionListener( this );
        }

        setDefaultFocus( DialogPanel.CANCEL_LABEL );
        setTitle( Resource.getString( "ISCSI_CHAP_TARGET_TITLE" ) );
        setContentPanel( m_ContentPanel );
    }
    
    /**
     * Meaningful only after updateModel has run; see m_SetPassword for the three possible results.
     */
    public String getPassword()
    {
        return m_SetPassword;
    }

    /**
     * Runs on every caret change in either field, so the dialog's validity is recomputed after
     * each keystroke or cursor move.
     */
    public void caretUpdate( CaretEvent e )
    {
        validityChanged( m_ContentPanel.isDataValid() );
    }

    protected class ChapSecretContentPanel extends ContentPanel
    { 
       public ChapSecretContentPanel( boolean isEmbedded ) 
       {
    	   super( isEmbedded );
       }

       /**
        * Checks run in a fixed order and only the first failing one shows a message: blank pair,
        * secret length, character range and lengths via isDataValid, then the match test. The
        * match test runs only when requiresValidate is true. For example, two equal 12-character
        * printable secrets pass every step and are stored; a secret containing a tab (0x09) passes
        * the length step but fails isDataValid.
        */
       public boolean updateModel( boolean requiresValidate )
        {
            boolean isData_Valid = false;

            // If both fields are blank, return valid result and send empty string to caller
            if( ( ( m_CHAPSecretField.getText() == null || m_CHAPSecretField.getText().length() == 0 )
                  && ( m_CHAPConfirmationField.getText() == null || m_CHAPConfirmationField.getText().length() == 0 ) ) )
            {
                m_SetPassword = "";
                return true;
            }
          
            // Only the secret field's length is checked here; the confirmation field's length is
            // covered by isDataValid in the next branch.
            if(  m_CHAPSecretField.getText().length() < MINIMUM_CHARACTERS )
            {
                m_SetPassword = null;
                MessageBox mb = new MessageBox( getParentWindow(), Resource.getString( "ISCSI_CHAP_LENGTH_ERROR_TITLE" ), m_ErrorLengthString, MessageBox.ICON_WARNING, MessageBox.MB_OK, MessageBox.DEF_BUTTON1 );
                mb.setVisible( true );
            }
            else if( !isDataValid() )
            {
                m_SetPassword = null;
                MessageBox mb = new MessageBox( getParentWindow(), Resource.getString( "ISCSI_CHAP_INVALID_TITLE" ), m_InvalidCharactersString, MessageBox.ICON_WARNING, MessageBox.MB_OK, MessageBox.DEF_BUTTON1 );
                mb.setVisible( true );
            }
            else if( requiresValidate && !m_CHAPSecretField.getText().equals( m_CHAPConfirmationField.getText() ) ) //No they don't match, say that
            {
                m_SetPassword = null;
                MessageBox mb = new MessageBox( getParentWindow(), Resource.getString( "ISCSI_CHAP_FIELD_MISMATCH_TITLE" ), m_FieldMismatchString, MessageBox.ICON_WARNING, MessageBox.MB_OK, MessageBox.DEF_BUTTON1 );
                mb.setVisible( true );
            }
            else
            {
                m_SetPassword = m_CHAPSecretField.getText();
                isData_Valid = true;
            }
            return isData_Valid;
        }

      /**
       * Valid only if both fields have at least 12 characters or both are empty; a 12-character
       * secret with an empty confirmation returns false. Only the secret field's characters are
       * then checked against 0x20 to 0x7E, and for two empty fields the loop does not run and the
       * result is true.
       */
      public boolean isDataValid()
      {
          //both empty is valid.
          String secret = m_CHAPSecretField.getText();

          //Chap secret length must be at least MINIMUM_CHARACTERS (12); the field itself limits it to MAXIMUM_CHARACTERS (57).
          if( ( ( m_CHAPConfirmationField.getText().length() >= MINIMUM_CHARACTERS && m_CHAPSecretField.getText().length() >= MINIMUM_CHARACTERS )
                || ( m_CHAPConfirmationField.getText().length() == 0 && m_CHAPSecretField.getText().length() == 0 ) ) ) 
          {
              for( int index = 0; index < secret.length(); index++ )
              {
                  if( ( secret.charAt( index ) < FIRST_ALLOWED_TO_USER ) || ( secret.charAt( index ) > LAST_ALLOWED ) )
                  {
                      return false;
                  }
              }
              return true;
          }
          else
          {
              return false;
          }
      }
    }

    /**
     * Loads the texts and mnemonics for the target variant; the constructor reads these fields
     * right after calling it, and the mnemonics are boxed so the constructor can skip them when
     * null.
     */
    protected void populateSharedVariables()
    {
        m_FieldMismatchString   = Resource.getString( "ISCSI_CHAP_FIELD_MISMATCH_TARGET" ); 
        m_InvalidCharactersString   = Resource.getString( "ISCSI_CHAP_INVALID_TARGET" ); 
        m_ErrorLengthString     = Resource.getString( "ISCSI_CHAP_LENGTH_ERROR_TARGET" );
        m_SecretLabelString     = Resource.getString( "ISCSI_CHAP_SECRET_LABAL_TARGET" );
        m_SecretMnemonic        = new Character( Resource.getChar( "ISCSI_CHAP_SECRET_MNEMONIC_TARGET" ) );
        m_ConfirmationLabelString   = Resource.getString( "ISCSI_CHAP_CONFIRMATION_LABAL_TARGET" );
        m_ConfirmationMnemonic      = new Character( Resource.getChar( "ISCSI_CHAP_CONFIRMATION_MNEMONIC_TARGET" ) );       
    }

    public void actionPerformed( ActionEvent event )
    {
        // Built before the source check, so it is allocated even for events that go to the
        // superclass.
        StringBuffer chapSecret = new StringBuffer( GENERATED_LENGTH );
        if( event.getSource() == m_GenerateRandomSecretButton )
        {
            SecureRandom randomGenerator = new SecureRandom();
            for( int i = 0; i < GENERATED_LENGTH; i++ )
            {
                // nextInt(0x7E - 0x21 + 1) returns 0 to 93; adding 0x21 maps that to 0x21 to 0x7E,
                // so every character is printable and non-space.
                int randomInt = randomGenerator.nextInt( LAST_ALLOWED - FIRST_ALLOWED + 1 );
                char nextChar = (char)(randomInt + FIRST_ALLOWED);
                chapSecret.append( nextChar );
            }
            String generatedChapSecret = chapSecret.toString();
            m_CHAPSecretField.setText( generatedChapSecret );
            // Writing the same value into both fields makes them match, and 16 characters meets
            // the 12-character minimum, so isDataValid returns true for a generated secret.
            m_CHAPConfirmationField.setText( generatedChapSecret );
            validityChanged( m_ContentPanel.isDataValid() );
        }
        else
        {
            // Any other source goes to DialogPanel's own handler.
            super.actionPerformed( event );
        }
    }

    private class ChapFocusAdapter extends FocusAdapter
    {
        public void focusGained( FocusEvent e )
        {
            // Removes itself first so only the first focus gain can clear the field; later focus
            // changes leave typed text alone.
            m_CHAPSecretField.removeFocusListener( this );
            // Clears the field only while it still holds the placeholder text, so anything the
            // user has already typed is kept.
            if( m_CHAPSecretField.getText().equals( Resource.getString( "ISCSI_CHAP_EXISTING_SECRET_TEXT" ) ) )
            {
                m_CHAPSecretField.setText( "" );
            }
        }
    }
}
