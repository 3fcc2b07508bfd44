/*
 * File filter for the NVRAM chooser. Directories are always accepted so the user can move through
 * folders. A file is accepted only if it has the SATA ESM extension, its ESM properties are valid
 * and factory-default, and it is compatible with the ESMs selected in the dialog's table.
 */
package zaltevo.v1153api1.sam.advanced;


import java.io.File;

/**
 * File filter that only accepts factory-default NVRAM files.
 */
class EsmNVRAMDownloadDialogClosure extends ESMDownloadDialog.CompatibleESMFilter {
	private final EsmNVRAMDownloadDialog dialog;

	EsmNVRAMDownloadDialogClosure(EsmNVRAMDownloadDialog dialog, String description) {
		dialog.super();
		this.dialog = dialog;
	}

	public boolean accept(File file) {
		EsmFileProperties espFileProp  = EsmFileProperties.getProperties(file);
		EsmFileProperties nvramFileProp = null;
		Object espFileAttr = null;
		if(file.isDirectory()) {
			return true;
		}

		String fileName = file.getName();

		// Check the extension 
		String extension = ESMDownloadDialog.ESMFilterUtil.getExtension(file);
		// Failing any one test rejects the file. The compatibility test reads the table's current
		// selection each time accept runs.
		if (fileName == null || extension == null ||
			(!(extension.equals(Resource.getString("ESM_FILE_EXTENSION_SATA"))))   ||
				espFileProp.isValid() == false ||
				espFileProp.isFactoryDefaults() == false ||
				// Only show NVRAM files that are compatible with the currently selected ESMs
				espFileProp.isESMCompatible(dialog.getSelectedEsmInfo(dialog.m_Table.getSelectedObjects())) == false)  
			return false;
		else
			return true;
	}

	/**
	 * This text is shown as the filter's name in the chooser.
	 */
	public String getDescription() {
		return Resource.getString("COMPATIBLE_NVRAM_FILES");
	}
}
