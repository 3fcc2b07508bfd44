/*
 * Empty package-private class with no fields or methods.
 */
package zaltevo.v0912api03.sam.main;

class RunTimeDiagJDialogClosure
{
}
