package zaltevo.v1080api06.sam.volume.migration;

/**
 * Constants for volume group migration.
 */
public interface PVGConstants {
    /**
     * Import the Non portable components.
     */
    public static final int IMPORT_NON_PORTABLE_COMPONENTS = 1;
    /**
     * Export Completed.
     */
  public static final int EXPORT_COMPLETED = 2;
    /**
     * Import the components.
     */
    public static final int IMPORT_COMPONENTS = 3;
    /**
     * Import completed.
     */
    public static final int IMPORT_COMPLETED = 4;
    /**
     * Import failed.
     */
    public static final int IMPORT_FAILED = 5;
    /**
     * Progress Export.
     */
    public static final int PROGRESS_EXPORT = 6;
    /**
     * Progress Import.
     */
    public static final int PROGRESS_IMPORT = 7;
    /**
     * Progress Force.
     */
    public static final int PROGRESS_FORCE = 8;
    /**
     * Export preparation checklist.
     */
    public static final int EXPORT_PREPARATION_CHECKLIST = 9;
    /**
     * Import failed details.
     */
    public static final int IMPORT_FAILED_DETAILS = 10;
    /**
     * Import Complete details.
     */
  public static final int IMPORT_COMPLETE_DETAILS = 11;
    /**
     * Import.
     */
    public static final int IMPORT_OPERATION = 12;
    /**
     * Export Operation.
     */
    public static final int EXPORT_OPERATION = 13;

    /**
     * Minimum Width for Wizard/Dialog.
     */
    public static final int DIALOG_MINIMUM_WIDTH = 550;
    /**
     * Minimum Height for Wizard/Dialog.
     */
    public static final int DIALOG_MINIMUM_HEIGHT = 450;
    /**
     * The minimum width  for the content panel
     * of a wizard/dialog.
     */
    public static final int
        DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 500;

    /**
     * the minimum height for the content panel
     * of a wizard/dialog.
     */
    public static final int
        DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 350;

    /**
     * the minimum width for the progress Dialog.
     */
    public static final int PROGRESS_DIALOG_MINIMUM_WIDTH = 350;

    /**
     * the minimum height for the progress Dialog.
     */
    public static final int PROGRESS_DIALOG_MINIMUM_HEIGHT = 120;

    /**
     * the minimum width for the confirmation Dialog.
     */
    public static final int CONFIRM_DIALOG_MINIMUM_WIDTH = 350;

    /**
     * the minimum height for the confirmation Dialog.
     */
    public static final int CONFIRM_DIALOG_MINIMUM_HEIGHT = 200;

    /**
     * the minimum width for the Report panels.
     */
    public static final int REPORT_PANEL_MINIMUM_WIDTH = 250;

    /**
     * the minimum height for the report panels.
     */
    public static final int REPORT_PANEL_MINIMUM_HEIGHT = 250;

    /**
     * add to model, to designate import/export.
     */
     public static final String VG_OPERATION = "VG_OPERATION";

}
