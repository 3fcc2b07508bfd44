package zaltevo.v1035api01.sam.configuration;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.jal.JALUtil;
import zaltevo.v1035api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.jal.StorageArrayInfo;
import zaltevo.v1035api01.sam.util.ExceptionHandler;
import zaltevo.v1035api01.shared.BackgroundTask;
import zaltevo.v1035api01.shared.BackgroundTaskComplete;
import zaltevo.v1035api01.shared.BusyWindow;
import zaltevo.v1035api01.shared.ExtensionFileFilter;
import zaltevo.v1035api01.shared.MessageBox;
import zaltevo.v1035api01.shared.TextAreaNoFocus;
import zaltevo.v1035api01.shared.WorkaroundJFileChooser;
import zaltevo.v1035api01.shared.wizard.ContentPanel;
import zaltevo.v1035api01.shared.wizard.DialogPanel;
import zaltevo.v1035api01.symbol.Capability;
import zaltevo.v1035api01.symbol.Convert;
import zaltevo.v1035api01.symbol.FeatureKey;
import zaltevo.v1035api01.symbol.SAIdentifier;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * This panel presents the user with a file chooser that is specialized for
 * choosing SAFE files to load. A file filter is setup to only show feature key
 * files. Additionally, the panel is able to take the user's file selection and
 * parse the information from the file. An error message will be presented if
 * the file is not validly formatted.
 * 
 * @package zaltevo.v1035api01.sam.configuration
 */
public class FeatureEnableFileChooser extends DialogPanel implements BackgroundTaskComplete,
		PropertyChangeListener, UserInterfaceConstants {

	/**
	 * The signature string read first from a feature key file.
	 * <p>
	 * The signature is an ASCII constant, not a resource. It should be compared
	 * using string compare operations.
	 */
	private final static String SIGNATURE = "feature keys";

	/**
	 * This object holds all of the feature keys that have been loaded from the
	 * feature key file.
	 */
	private FeatureKey[] m_FeatureKeys;

	/**
	 * The busy window that is shown while JAL is busy enabling the keys from
	 * the file.
	 */
	private BusyWindow m_BusyWindow;

	/**
	 * The exception handler in the case that an error occurs while enabling the
	 * features.
	 */
	private ExceptionHandler m_ExceptionHandler;

	/**
	 * The file chooser with a filter to show feature key files.
	 */
	private WorkaroundJFileChooser m_FileChooser;

	/**
	 * The storage array's JAL facade.
	 */
	private StorageArrayFacade m_Facade;

	/**
	 * The id of this array.
	 */
	private SAIdentifier m_ThisArrayId;
	
	/**
	 * The storage arry info for this array
	 */
	private StorageArrayInfo m_StorageArrayInfo;

	/**
	 * The panel with information from the selected file.
	 */
	private JTextArea m_FileInformation = new TextAreaNoFocus();

	/**
	 * The user's response to this dialog.
	 */
	private String m_Response = WorkaroundJFileChooser.CANCEL_SELECTION;

	/**
	 * Builds a new <code>FeatureEnableFileChooser</code>.
	 * 
	 * @param facade
	 *            the JAL facade for the storage array being configured.
	 * @param modal
	 *            boolean value stating whether or not the dialog is modal.
	 */
	public FeatureEnableFileChooser(StorageArrayFacade facade, boolean modal) {
		super(6, modal);

		// Set up member variables.
		m_Facade = facade;
		m_ThisArrayId = m_Facade.getStorageArrayInfo().getSafeId();
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		// Build the panel.
		setTitle(Resource.getString("SAFE_FILE_CHOOSER_TITLE_BAR"));
		createContentPanel(modal);

	}

	/**
	 * Handles the Dialog panel's approve and cancel actionperformed events.
	 * 
	 * @param e
	 *            action event.
	 */
	public void actionPerformed(ActionEvent e) {
		m_Response = e.getActionCommand();

		if (m_Response.equals(WorkaroundJFileChooser.APPROVE_SELECTION) && m_FileChooser.getSelectedFile() != null) {

			// Save the current directory.
			File currentDir = m_FileChooser.getCurrentDirectory();
			PreferenceStore prefs = PreferenceStore.getInstance();
			prefs.put("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR", currentDir);

			m_FeatureKeys = parseKeyFile(m_FileChooser.getSelectedFile(), true);
			if (m_FeatureKeys != null) {
				checkForAlreadyInstalledFeatures();
				if (m_FeatureKeys.length > 0) {
					displayConfirmationDialog();
				}
			}
		}
		else {
			close();
		}
	}

	/**
	 * Gets notified when the background task used to enable all the selected
	 * features is finished.
	 */
	public void done() {

		if (m_BusyWindow != null)
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));

		if (m_ExceptionHandler.getExceptionCount() > 0)
			m_ExceptionHandler.showDetailsDialog(getOwner());
		else
			close();
	}

	/**
	 * Called if an exception occurs during the background task.
	 * 
	 * @param e
	 *            the exception that occurred during the background task.
	 */
	public void handleException(Exception e) {

	}

	/**
	 * A property changed event on the JFileChooser was done - update the
	 * information panel for the currently selected feature key file.
	 * 
	 * @param evt
	 *            the property changed event.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				File selectedFile = m_FileChooser.getSelectedFile();
				String fileInformationText = new String();
				if (selectedFile != null) {

					FeatureKey[] theFeatures = parseKeyFile(selectedFile, false);
					if (theFeatures != null) {
						for (int i = 0; i < theFeatures.length; i++) {
							fileInformationText += JALUtil.getCapabilityDisplayString(theFeatures[i]
									.getCapability().getValue());
							if (i < (theFeatures.length - 1))
								fileInformationText += System.getProperty("line.separator");
						}
						m_FileInformation.setText(fileInformationText);

					}
					else {
						m_FileInformation.setText("");
					}
				}
			}
		});
	}

	/**
	 * Gets the final response from the <code>FeatureEnableFileChooser</code>.
	 * 
	 * @return The <code>String</code> version of the response.
	 */
	public String getResponse() {

		return m_Response;

	}

	/**
	 * Builds the message to show in a confirmation dialog prior to enabling the
	 * keys.
	 * 
	 * @return a string message to show in a confirmation dialog.
	 */
	protected String buildFeatureKeyString() {
		StringBuffer keyString = new StringBuffer();

		boolean showGoldKey = false;
		boolean showTurboBackup = false;
		String[] labelArray = new String[m_FeatureKeys.length];

		// Start with standard message.
		keyString.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_1"));

		for (int i = 0; i < m_FeatureKeys.length; i++) {
			int capability = m_FeatureKeys[i].getCapability().getValue();
			if (capability == 17) {
				showGoldKey = true;
			}
			if (capability == 23) {
				showTurboBackup = true;
			}
			labelArray[i] = JALUtil.getCapabilityDisplayString(capability);
		}

		// Sort the array
		Arrays.sort(labelArray);

		for (int i = 0; i < labelArray.length; i++) {
			keyString.append(labelArray[i]);
			keyString.append(Resource.getString("SAFE_ENABLE_INSERT_NEWLINE"));
		}

		if (showGoldKey) {
			keyString.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_GOLD_KEY"));
		}

		if (showTurboBackup) {
			keyString.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_TURBO"));
		}

		// End with standard message.
		keyString.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_2"));

		return keyString.toString();
	}

	/**
	 * Configures and shows the background task for enabling each individual
	 * feature key in the list of features that have been loaded from the file.
	 */
	protected void startEnableFeature() {
		// Display a busy window.
		m_BusyWindow = new BusyWindow(getOwner());
		m_BusyWindow.setVisible(true);
		new BackgroundTask(this) {
			public void performOp() throws Exception {

				String exceptionMessage = "";
				Object[] args = new Object[2];
				String key = "";
				String capability = "";

				m_ExceptionHandler = new ExceptionHandler();
				for (int i = 0; i < m_FeatureKeys.length; i++) {
					FeatureKey nextFeature = m_FeatureKeys[i];
					try {
						m_Facade.enableFeature(nextFeature);
						if ((i + 1) == m_FeatureKeys.length)
							m_Facade.refresh();
					}
					catch (ManagementOperationFailedException ex) {
						// 271: operation prohibited due to the gold key; 30 is ignored.
						if (ex.getJALReturnCode().getValue() == 271) {
							args[0] = Integer.toString(271);
							args[1] = JALUtil.getCapabilityDisplayString(nextFeature.getCapability().getValue());
							exceptionMessage = MessageFormat.format(Resource
									.getString("JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY"), args);
							m_ExceptionHandler.addException(exceptionMessage, ex);
						}
						else if (ex.getJALReturnCode().getValue() != 30) {
							m_ExceptionHandler.addException(ex);
						}
					}
					catch (Exception ex) {
						key = Resource.getString("SAFE_ENABLE_ERROR_UNKNOWN");
						capability = JALUtil.getCapabilityDisplayString(nextFeature.getCapability().getValue());
						m_ExceptionHandler.addException(ex, key, capability);
					}
				}
			}
		}.start();
	}

	/**
	 * Displays a confirmation dialog for the user before completing the enable
	 * key operation.
	 */
	protected void displayConfirmationDialog() {

		String title = Resource.getString("SAFE_CONFIRM_ENABLE_TITLE_BAR");
		String message = buildFeatureKeyString();
		MessageBox confirmBox = new MessageBox(getOwner(), title, message, 2, 8, 10);
		confirmBox.addWindowListener(new WindowAdapter() {

			public void windowClosed(WindowEvent e) {
				MessageBox source = (MessageBox) e.getSource();
				if (source.getResponse() == 14) {
					startEnableFeature();
				}
			}
		});
		confirmBox.setVisible(true);
	}

	/**
	 * Instantiates and configures the GUI portion of this panel.
	 * 
	 * @param modal
	 *            <code>boolean</code> value dictating whether or not the panel
	 *            is to be displayed as a modal dialog.
	 */
	private void createContentPanel(boolean modal) {
		ContentPanel contentPanel = new ContentPanel(modal);
		contentPanel.setLayout(new GridBagLayout());

		contentPanel.setOpaque(false);

		m_FileInformation.setText(Resource.getString("SAFE_FILE_INFORMATION_TEXT"));
		m_FileInformation.setOpaque(false);

		GridBagConstraints gc = new GridBagConstraints();

		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.gridheight = GridBagConstraints.RELATIVE;
		gc.fill = GridBagConstraints.BOTH;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.weightx = 1.0;
		gc.weighty = 0.0;

		JScrollPane scroll = new JScrollPane(m_FileInformation);
		scroll
				.setBorder(BorderFactory
						.createTitledBorder(Resource.getString("SAFE_FILE_INFORMATION_GROUP_TITLE")));
		scroll.setOpaque(false);
		scroll.getViewport().setOpaque(false);
		contentPanel.add(scroll, gc);

		m_FileChooser = new WorkaroundJFileChooser();
		m_FileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);

		// Read the preferences and see if a directory has been saved off.
		File currentDir = null;
		PreferenceStore prefs = PreferenceStore.getInstance();
		currentDir = (File) prefs.get("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR");
		m_FileChooser.setCurrentDirectory(currentDir);
		ExtensionFileFilter filter = new ExtensionFileFilter(Resource.getString("SAFE_FILE_CHOOSER_FILTER_EXT"),
				Resource.getString("SAFE_FILE_CHOOSER_FILTER"));
		m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		m_FileChooser.addChoosableFileFilter(filter);
		m_FileChooser.setFileFilter(filter);
		m_FileChooser.setApproveButtonText(Resource.getString("OK"));
		m_FileChooser.setBorder(BorderFactory.createTitledBorder(Resource
				.getString("SAFE_FILE_SELECTION_GROUP_TITLE")));

		gc = new GridBagConstraints();

		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.gridheight = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(12, 0, 0, 0);
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.weightx = 1.0;
		gc.weighty = 1.0;
		contentPanel.add(m_FileChooser, gc);

		m_FileChooser.addActionListener(this);
		m_FileChooser.addPropertyChangeListener(this);

		setContentPanel(contentPanel);
	}

	/**
	 * Reads and parses the feature key file if the file has a valid identifier
	 * string and is formatted validly. This method displays an error message if
	 * the file is invalidly formatted and returns a null array of keys.
	 * 
	 * @param file
	 *            the feature key file to be parsed.
	 * @param displayMessages
	 *            whether error dialogs are shown.
	 * @return the keys read from the file, or null if the file is invalid.
	 */
	private FeatureKey[] parseKeyFile(File file, boolean displayMessages) {
		Object[] args = new Object[2];

		try {
			Trace.println(8, "Begin reading feature key file data.");
			FileInputStream fileInputStream = new FileInputStream(file);
			ObjectInputStream objectStream = new ObjectInputStream(fileInputStream) {
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					String name = desc.getName();
					if (!name.equals(String.class.getName()) && !name.equals(byte[].class.getName())) {
						throw new InvalidClassException(name, "Unexpected class in feature key file");
					}
					return super.resolveClass(desc);
				}
			};
			String signature = null;
			signature = (String) objectStream.readObject();
			Trace.printf(8, "Signature = %s", signature);

			// if the file is invalid, return and error.
			if (!signature.equals(SIGNATURE)) {
				if (displayMessages)
					displayErrorDialog(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
				objectStream.close();
				return null;
			}
			int version = objectStream.readInt();
			Trace.printf(8, "Version is = %d", new Integer(version));

			int numberOfKeys = objectStream.readInt();
			Trace.printf(8, "Number of keys = %d", new Integer(numberOfKeys));

			FeatureKey[] newFeatureKeys = new FeatureKey[numberOfKeys];

			for (int i = 0; i < numberOfKeys; i++) {
				Trace.printf(8, "Processing entry number %d.", new Integer(i));

				newFeatureKeys[i] = new FeatureKey();
				int keyVersion = objectStream.readInt();
				newFeatureKeys[i].setKeyVersion(keyVersion);
				Trace.printf(8, "Key version is %d.", new Integer(keyVersion));
				int featureValue = objectStream.readInt();
				newFeatureKeys[i].setCapability(new Capability(featureValue));
				Trace.printf(8, "Capability code is %d.", new Integer(featureValue));
				byte[] array = (byte[]) objectStream.readObject();

				// A key for another array is only rejected when messages are shown.
				if (!Arrays.equals(array, m_ThisArrayId.getWorldWideName()) && displayMessages) {
					args[0] = Convert.toHexNoSpaces(m_ThisArrayId.getWorldWideName()).toUpperCase();
					args[1] = Convert.toHexNoSpaces(array).toUpperCase();

					String tempstr = Resource.getString("SAFE_ENABLE_WWN_MISMATCH");
					tempstr = MessageFormat.format(tempstr, args);
					displayErrorDialog(tempstr);
					objectStream.close();
					return null;
				}
				SAIdentifier theWWN = new SAIdentifier();
				theWWN.setWorldWideName(array);

				// SA Id for the array.
				newFeatureKeys[i].setSaId(theWWN);

				Trace.printf(8, "Storage array id = %R", array);
				array = (byte[]) objectStream.readObject();
				newFeatureKeys[i].setDigest(array);

				Trace.printf(8, "Digest = %R", array);

			}
			objectStream.close();
			return newFeatureKeys;
		}
		catch (Exception ex) {

			Trace.printf(79, "IOException on read, %o", ex);
			Trace.printStackTrace(79, ex);

			if (displayMessages) {
				// If we get an exception reading the file we will just
				// display this message.
				displayErrorDialog(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
			}
			return null;

		}

	}

	/**
	 * This method will examine the feature enablement status of each feature in
	 * the array of Feature Keys. If it finds any features that are already
	 * enabled the method will show a message dialog to the user and keep only
	 * the remaining feature keys in m_FeatureKeys.
	 * */
	private void checkForAlreadyInstalledFeatures() {
		Object[] args = new Object[1];
		Vector uninstalledFeatureKeys = new Vector();
		String installedFeatureString = "";
		Vector alreadyEnabledFeatures = new Vector();

		for (int i = 0; i < m_FeatureKeys.length; i++) {
			uninstalledFeatureKeys.add(m_FeatureKeys[i]);
		}

		args[0] = "";

		for (int i = 0; i < m_FeatureKeys.length; i++) {
			int capValue = m_FeatureKeys[i].getCapability().getValue();

			if (JALUtil.isFeatureEnabledAndFullyCompliant(capValue, m_StorageArrayInfo)) {
				alreadyEnabledFeatures.add(new Integer(capValue));
				uninstalledFeatureKeys.remove(m_FeatureKeys[i]);
			}
		}

		if (alreadyEnabledFeatures.size() > 0) {
			String message;
			if (alreadyEnabledFeatures.size() == 1) {
				args[0] = JALUtil.getCapabilityDisplayString(((Integer) alreadyEnabledFeatures.elementAt(0))
						.intValue());
				message = MessageFormat.format(Resource.getString("SAFE_ENABLE_ALREADY_ENABLED_FEATURE_ERROR_MESSAGE"),
						args);
			}
			else {

				for (int i = 0; i < (alreadyEnabledFeatures.size()); i++) {
					installedFeatureString += JALUtil
							.getCapabilityDisplayString(((Integer) alreadyEnabledFeatures.elementAt(i)).intValue());
					if (i != (alreadyEnabledFeatures.size() - 1))
						installedFeatureString += Resource.getString("SAFE_ENABLE_CONFIRMATION_SEPARATOR");
				}

				args[0] = installedFeatureString;
				message = MessageFormat.format(
						Resource.getString("SAFE_ENABLE_ALREADY_ENABLED_FEATURES_ERROR_MESSAGE"), args);

			}
			String title = Resource.getString("ERROR");
			MessageBox alreadyInstalled = new MessageBox(getOwner(), title, message, 18, 4, 10);
			alreadyInstalled.setVisible(true);

			m_FeatureKeys = new FeatureKey[uninstalledFeatureKeys.size()];
			uninstalledFeatureKeys.copyInto(m_FeatureKeys);

		}
	}

	/**
	 * Displays a message dialog with the given message.
	 * 
	 * @param message
	 *            the error message to display.
	 */
	private void displayErrorDialog(String message) {

		new MessageBox(getOwner(), Resource.getString("SAFE_FILE_SELECTION_ERROR"), message, 18, 4, 10)
				.setVisible(true);
	}

}
