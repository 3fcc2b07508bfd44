/*
 * Declares an empty package-private class that defines no fields or methods of its own.
 */
package zaltevo.v0912api01.sam.main;

class RunTimeDiagJDialogClosure {}
