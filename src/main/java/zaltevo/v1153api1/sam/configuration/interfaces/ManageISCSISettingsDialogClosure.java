/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

class ManageISCSISettingsDialogClosure {

}
