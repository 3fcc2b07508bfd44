package zaltevo.v0912api02.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.PMJFileChooser;
import zaltevo.v0912api02.symbol.Capability;
import zaltevo.v0912api02.symbol.FeatureKey;
import zaltevo.v0912api02.symbol.SAIdentifier;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFileChooser;

/**
 * Class <CODE>FeatureEnableFileChooser</CODE> extends
 * <code>PMJFileChooser</code> to create a
 * file chooser used for selecting a feature key file.
 *
 */
public class FeatureEnableFileChooser extends  PMJFileChooser
                                      implements BackgroundTaskComplete {

    /**
     * This is the <code>JFileChooser</code> that will be displayed.
     */
    private JFileChooser m_Chooser = getPMJFileChooser();

    /**
     * This is a reference to the parent <code>Window</code> of
     * this class.
     */
    Window m_Parent;

    /**
     * This is a reference to a <code>StorageArrayFacade</code> object.
     */
    StorageArrayFacade m_Facade;

    /**
     * This is an array of <code>FeatureKey</code> objects.
     */
    FeatureKey[] m_FeatureKeys;

    /**
     * This is the string to be searched for when looking for the
     * signature for the feature key file.
     */
    private static final String SIGNATURE = "feature keys";

    /**
     * This is the SAIdentifier (SAID) of this storage array.
     */
    private SAIdentifier m_ThisArrayId;

    /**
     * This is the <code>StorageArrayInfo</code> object associated
     * with this storage array.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * This is a reference to the <code>BusyWindow</code> displayed during
     * the enabling of the features.
     */
    BusyWindow m_BusyWindow;

    /**
     * This is a reference to the <code>ExceptionHandler</code> that collects
     * the exceptions raised while enabling the features.
     */
    ExceptionHandler m_ExceptionHandler;

    /**
    * Constructor for the FeatureEnableFileChooser class.
    */
    public  FeatureEnableFileChooser(Window parent, StorageArrayFacade facade) {
        super(parent, 29);
        m_Chooser.addActionListener(this);
        // get the previous directory from the preferences store
        File dir = (File)((MainFrame)parent).getPreferenceStore().getApplicationPreference("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR");
        m_Chooser.setCurrentDirectory(dir);

        ExtensionFileFilter ff = new ExtensionFileFilter(
            Resource.getString("SAFE_FILE_CHOOSER_FILTER_EXT"),
            Resource.getString("SAFE_FILE_CHOOSER_FILTER"));

        m_Facade = facade;
        m_Parent = parent;
        m_ThisArrayId = m_Facade.getStorageArrayInfo().getSafeId();
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        setTitle(Resource.getString(
                  "SAFE_FILE_CHOOSER_TITLE_BAR"));

        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_Chooser.addChoosableFileFilter(ff);
        m_Chooser.setFileFilter(ff);

        m_Chooser.setApproveButtonText(SamResource.getString("OK"));
        m_Chooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
    }

    /**
     * Exceptions of the background task are collected by the exception
     * handler, so nothing is done here.
     *
     * @param e the exception that occurred.
     */
    @Override
    public void handleException(Exception e) {
    }

    /**
     * This method is invoked by the buttons of the file chooser.
     * @param e event associated with the button.
     */
    public void actionPerformed(ActionEvent e) {
        Object[] args = new Object[2];

        if(e.getActionCommand().equals("ApproveSelection") && (null != m_Chooser.getSelectedFile())) {

            // get the selected directory
            File dir = getDirectory();
            // update the preferences with the new directory
            ((MainFrame)m_Parent).getPreferenceStore().putApplicationPreference("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR", dir);

            // Start reading the feature key file.
            try {
                Trace.println(8, "Begin reading feature key file data." );
                FileInputStream fis = new FileInputStream(m_Chooser.getSelectedFile());
                ObjectInputStream ois = new ObjectInputStream(fis) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc)
                            throws IOException, ClassNotFoundException {
                        String name = desc.getName();
                        // A feature key file holds only strings, ints and byte arrays.
                        if (!byte[].class.getName().equals(name)
                                && !String.class.getName().equals(name)) {
                            throw new InvalidClassException(name, "Unexpected class in feature key file");
                        }
                        return super.resolveClass(desc);
                    }
                };

                // Did we get something that looks like a file?
                String theSignature = (String) ois.readObject();
                Trace.printf( 8, "Signature = %s", theSignature );

                // Does the header identify a feature key file?
                if (!theSignature.equals(SIGNATURE)) {
                    // We got a bogus file.
                    // Display message.

                    displayErrorDialog(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
                    ois.close();
                    return;
                }

                // Read in the version number
                int n1 = ois.readInt();
                Trace.printf(8, "Version is = %d", new Integer(n1));

                // Number of entries in the file
                int n2 = ois.readInt();
                Trace.printf(8, "Number of keys = %d", new Integer(n2));

                // Create an array to hold the keys
                m_FeatureKeys = new FeatureKey[n2];

                // Loop through all of the entries, creating a Feature Key for each one.
                for (int i = 0; i < n2; i++) {
                    Trace.printf(8, "Processing entry number %d.", new Integer(i));

                    // Create a new feature key to hold the data.
                    m_FeatureKeys[i] = new FeatureKey();

                    // Read in the key version.
                    int n3 = ois.readInt();
                    m_FeatureKeys[i].setKeyVersion(n3);
                    Trace.printf(8, "Key version is %d.", new Integer(n3));

                    // Read in the capability.
                    int n4 = ois.readInt();
                    Capability CodeToUse  = new Capability(n4);
                    m_FeatureKeys[i].setCapability(CodeToUse);
                    Trace.printf(8, "Capability code is %d.", new Integer(n4));


                    // Get the world wide name
                    byte[] b1 = (byte[])ois.readObject();

                    // Now compare the world wide name with the one from this array
                    if (!SamUtilities.areByteArraysEqual(b1, m_ThisArrayId.getWorldWideName())) {

                        // The IDs do not match.  It is an error.  Report the error.
                        args[0] = Convert.toHexNoSpaces(m_ThisArrayId.getWorldWideName()).toUpperCase();
                        args[1] = Convert.toHexNoSpaces(b1).toUpperCase();

                        displayErrorDialog(MessageFormat.format(Resource.getString("SAFE_ENABLE_WWN_MISMATCH"), args));

                        ois.close();
                        return;

                    } else {

                        // We have a match.  Save the world wide name.
                        SAIdentifier saID = new SAIdentifier();
                        saID.setWorldWideName(b1);
                        m_FeatureKeys[i].setSaId(saID);
                        Trace.printf(8, "Storage array id = %R", b1);

                        // Get the digest.
                        byte[] b2 = (byte[])ois.readObject();
                        m_FeatureKeys[i].setDigest(b2);
                        Trace.printf(8, "Digest = %R", b2);
                    }
                }

                // Close the I/O stream
                ois.close();

            } catch (Exception ex) {
                Trace.printf( 79, "IOException on read, %o", ex );
                Trace.printStackTrace( 79, ex );
                // incorrect file type selected - we're in a bad state
                displayErrorDialog(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
                return;
            }

            // Now check to see if the feature has already been enabled.
            checkForAlreadyInstalledFeatures();

            // If there is something in the list, ask the user if the features should
            // be enabled.  If the list is empty, there is nothing to enable.  Each
            // feature in the list was already enabled and that condition was reported.
            if (m_FeatureKeys.length > 0) {

                // Display the confirm feature dialog
                displayConfirmationDialog();
            }

        } else {
            // user is trying to cancel, so dispose the file chooser now...
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * This method checks to see whether or not the feature has already been
     * enabled.
     */
    private void checkForAlreadyInstalledFeatures() {
        Object[] args = new Object[1];
        Vector keysToUse = new Vector();
        String FeatureName = "";
        String FeatureNameList = "";
        Vector FeaturesDuplicated = new Vector();
        int n1 = 0;

        // Create a vector to hold all keys.  Removal of keys involves removing
        // one object.
        for (n1 = 0; n1 < m_FeatureKeys.length; n1++) {
            keysToUse.add(m_FeatureKeys[n1]);
        }

        // Set up the arguments for the key message
        args[0] = "";

        // Compare each of the capabilities against the values in the array
        for (n1 = 0; n1 < m_FeatureKeys.length; n1++) {

            int[] aCapability = new int[1];
            aCapability[0] = m_FeatureKeys[n1].getCapability().getValue();

            // Check for compliance
            if (m_StorageArrayInfo.isPremiumFeatureEnabledAndFullyCompliant(aCapability[0])) {
                FeaturesDuplicated.add(new Integer(aCapability[0]));
                keysToUse.remove(m_FeatureKeys[n1]);
            }
        }

        // Did we have any that were enabled?
        if (FeaturesDuplicated.size() > 0) {

            // Start building the message.
            String eol = Resource.getString("SAFE_ENABLE_CONFIRMATION_SEPARATOR");
            String word = "";
            int i;

            // Determine if we display the one feature message.
            if (FeaturesDuplicated.size() == 1) {

                // Create the message string.
                FeatureName = SamUtilities.getCapabilityDisplayString(((Integer)FeaturesDuplicated.elementAt(0)).intValue());
                args[0] = FeatureName;
                word = MessageFormat.format(Resource.getString("SAFE_ENABLE_ALREADY_ENABLED_FEATURE_ERROR_MESSAGE"), args);
            } else {

                // Create the static portion of the message string.
                String word1 = Resource.getString("SAFE_ENABLE_ALREADY_ENABLED_FEATURES_ERROR_MESSAGE");

                // Create the capabilities portion of the message string.
                for (i = 0; i < FeaturesDuplicated.size(); i++) {
                    String str1 = FeatureNameList;

                    // Get the name from the list of already enabled capabilities.
                    FeatureNameList = str1 + SamUtilities.getCapabilityDisplayString(((Integer)FeaturesDuplicated.elementAt(i)).intValue());

                    // If we need to append a separator, add it as necessary.
                    if (i != (FeaturesDuplicated.size() - 1)) {
                        FeatureNameList = FeatureNameList + eol;
                    }
                }

                // Assign the list of features from the vector to the argument.
                args[0] = FeatureNameList;

                // Now create the message listing the already enabled features.
                word = MessageFormat.format(word1, args);
            }

            // Tell the user before enabling anything.
            String msg = Resource.getString("ERROR");

            // Display it as an error message
            MessageBox mb = new MessageBox(m_Parent, msg, word, 18,
                                           4, 10 );
            mb.setVisible(true);

            // Clear the array.  Copy the contents of the vector into the array.
            // If there is nothing to copy, there is nothing to enable.
            m_FeatureKeys = new FeatureKey[keysToUse.size()];
            keysToUse.copyInto(m_FeatureKeys);
        }
    }

    /**
     * This method is used to display the confirmation dialog box asking the
     * user if the selected capabilities should be enabled.
     */
    private void displayConfirmationDialog() {
        int p1 = 0;
        boolean goldKeyExists = false;

        // This string will contain the confirmation statement.
        String str2 = Resource.getString("SAFE_ENABLE_CONFIRMATION_1");

        // Create the capabilities portion of the confirm string.
        for (p1 = 0; p1 < m_FeatureKeys.length; p1++) {
            int p2 = m_FeatureKeys[p1].getCapability().getValue();

            // Append the feature name.
            str2 = str2 + SamUtilities.getCapabilityDisplayString(p2);

            // If this is the gold key, indicate that it is part of the
            // operation.
            if (p2 == 17) {
                goldKeyExists = true;
            }

            // If we need to append a separator, add it as necessary.
            if (p1 != (m_FeatureKeys.length - 1)) {
                str2 = str2 + Resource.getString("SAFE_ENABLE_CONFIRMATION_SEPARATOR");
            }
        }

        if (goldKeyExists) {
            str2 = str2 + Resource.getString("SAFE_ENABLE_CONFIRMATION_GOLD_KEY");
        }

        str2 = str2 + Resource.getString("SAFE_ENABLE_CONFIRMATION_2");

        MessageBox mbox = new MessageBox( m_Parent,
                                          Resource.getString( "SAFE_CONFIRM_ENABLE_TITLE_BAR"), str2,
                                          2, 8, 10 );

        // Add a listener to detect when the message box is closed.
        mbox.addWindowListener(new WindowAdapter() {

            /**
             * Method windowClosed.
             */
            public void windowClosed(WindowEvent e) {

                // Did the user confirm the operation?
                if (((MessageBox)e.getSource()).getResponse() == 14) {
                    m_BusyWindow = new BusyWindow(m_Parent);
                    m_BusyWindow.setVisible(true);

                    BackgroundTask bgt = new BackgroundTask(FeatureEnableFileChooser.this) {

                        /**
                         * Method performOp.
                         * @exception Exception
                         */
                        public void performOp() throws Exception {
                          Object[] args = new Object[2];

                            m_ExceptionHandler = new ExceptionHandler(m_Facade);

                            // Enable each feature in the feature set
                            for (int i = 0; i < m_FeatureKeys.length; i++) {
                                FeatureKey temporaryFeatureWrapper = m_FeatureKeys[i];
                                try {
                                    // Perform the enable operation
                                    m_Facade.enableFeature(temporaryFeatureWrapper);
                                } catch (ManagementOperationFailedException e) {
                                    // 271: operation prohibited because the gold key is enabled
                                    if (e.getJALReturnCode().getValue() == 271) {
                                        args[0] = Integer.toString(271);
                                        args[1] = SamUtilities.getCapabilityDisplayString(temporaryFeatureWrapper.getCapability().getValue());
                                        String message = MessageFormat.format(SamResource.getString("JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY"), args);
                                        m_ExceptionHandler.addException(message, e );
                                    } else {
                                        m_ExceptionHandler.addException(e);
                                    }
                                } catch (Exception e) {
                                    String errorMessage = Resource.getString ("SAFE_ENABLE_ERROR_UNKNOWN");
                                    String feature = SamUtilities.getCapabilityDisplayString(temporaryFeatureWrapper.getCapability().getValue());
                                    m_ExceptionHandler.addException(e, errorMessage, feature);
                                }
                            }
                        }
                    };

                    bgt.start();

                }
            }
        }
        );

        mbox.setVisible(true);
    }

    /**
     * This method is used to display the error dialog.
     *
     * @param theErrorMessage The message associated with the error.
     */
    private void displayErrorDialog(String theErrorMessage) {

        MessageBox mb = new MessageBox( m_Parent, Resource.getString ("SAFE_FILE_SELECTION_ERROR"),
                theErrorMessage, 18,
                4, 10 );
        mb.setVisible(true);
    }

    /**
     * This method is called when the background operation completes.
     */
    @Override
    public void done() {

        if (null != m_BusyWindow) {
           m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        }

        // if there was an exception, display it, else dispose
        if (m_ExceptionHandler.getExceptionCount()>0) {
            m_ExceptionHandler.showDetailsDialog(m_Parent);
        } else {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }
}
