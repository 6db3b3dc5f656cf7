/*
 * Stand-in for the support library's obfuscated class c, which no registry serves.
 * The code uses it only as a field type, so it is empty.
 */
package android.support.v4.content;

public class c {
}
