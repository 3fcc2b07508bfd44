/*
 * Declares an empty package-private class with no fields or methods.
 */
package zaltevo.v0912api02.sam.main;

class RunTimeDiagJDialogClosure
{
}
