/*
 * Package-private interface holding a compile-time DEBUG constant set true.
 */
package zaltevo.v0912api02.sam.main;

interface Debug
{
  static final boolean DEBUG = true;
}
