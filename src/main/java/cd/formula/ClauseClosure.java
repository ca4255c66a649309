/*
 * Declares an empty package-private class with no fields or methods.
 */
package cd.formula;

class ClauseClosure
{
}
