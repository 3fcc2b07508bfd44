/*
 * Shared integer codes and pixel sizes for the volume group migration dialogs, inherited by each
 * class that implements the interface.
 */
package zaltevo.v1015api00.sam.volume.migration;

/**
 * Constants for use throughout this package.
 */
public interface PVGConstants {

    /**
     * Dialog identifiers run 1 through 11 without gaps, so each is distinct.
     */
    public static final int IMPORT_NON_PORTABLE_COMPONENTS = 1;
    public static final int EXPORT_COMPLETED = 2;
    public static final int IMPORT_COMPONENTS = 3;
    public static final int IMPORT_COMPLETED = 4;
    public static final int IMPORT_FAILED = 5;
    public static final int PROGRESS_EXPORT = 6;
    public static final int PROGRESS_IMPORT = 7;
    public static final int PROGRESS_FORCE = 8;
    public static final int EXPORT_PREPARATION_CHECKLIST = 9;
    public static final int IMPORT_FAILED_DETAILS = 10;
    public static final int IMPORT_COMPLETE_DETAILS = 11;

    /**
     * Operation codes start at 12, above all dialog identifiers; PVGNonPortCompDialogPanel
     * switches on these two to pick its help topic and texts.
     */
    public static final int IMPORT_OPERATION = 12;
    public static final int EXPORT_OPERATION = 13;

    /**
     * Sizes are in pixels; the content panel and report panel sizes are applied as preferred sizes
     * by PVGNonPortCompDialogPanel and PVGDetailsReportPanel.
     */
    public static final int DIALOG_MINIMUM_WIDTH = 550;
    public static final int DIALOG_MINIMUM_HEIGHT = 450;

    public static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 500;
    public static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 350;

    public static final int PROGRESS_DIALOG_MINIMUM_WIDTH = 350;
    public static final int PROGRESS_DIALOG_MINIMUM_HEIGHT = 120;

    public static final int CONFIRM_DIALOG_MINIMUM_WIDTH = 350;
    public static final int CONFIRM_DIALOG_MINIMUM_HEIGHT = 200;

    public static final int REPORT_PANEL_MINIMUM_WIDTH = 250;
    public static final int REPORT_PANEL_MINIMUM_HEIGHT = 250;

}
