/*
 * Integer codes for the parser's terminal token kinds, shared as constants so that every code is
 * distinct.
 */
package cd.parser;

/** Class containing symbol constants. */
public interface sym {
    /* terminals */

    int AND = 3;

    /**
     * EOF is 0 and error is 1; the other terminals take 2 through 17, listed out of numeric order.
     */
    int EOF = 0;
    int IMPL = 5;
    int OR = 4;
    int RPAREN = 16;
    int NEXOR = 10;
    int NOT = 2;
    int NOR = 12;
    int VARIABLE = 17;
    int TRUE = 13;
    int LPAREN = 15;
    int NOTIMPL = 6;
    int NOTREVIMPL = 7;
    int REVIMPL = 8;
    int NAND = 11;
    int FALSE = 14;
    int error = 1;
    int XOR = 9;
}
