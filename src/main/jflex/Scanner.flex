/* Scanner der Formeleingabe, von JFlex beim Bauen zu cd.parser.Scanner übersetzt.
 * Die Symbolnummern stehen in sym.java. */
package cd.parser;

import java_cup.runtime.SymbolFactory;

%%

%public
%class Scanner
%cup
%unicode
%ctorarg SymbolFactory sf

%{
    private SymbolFactory sf;
%}

%init{
    this.sf = sf;
%init}

%%

"\u00AC"                { return sf.newSymbol("NOT", sym.NOT); }
"\u2227"                { return sf.newSymbol("AND", sym.AND); }
"\u2228"                { return sf.newSymbol("OR", sym.OR); }
"\u2283"                { return sf.newSymbol("IMPL", sym.IMPL); }
"\u2285"                { return sf.newSymbol("NOTIMPL", sym.NOTIMPL); }
"\u2284"                { return sf.newSymbol("NOTREVIMPL", sym.NOTREVIMPL); }
"\u2282"                { return sf.newSymbol("REVIMPL", sym.REVIMPL); }
"\u2262"                { return sf.newSymbol("XOR", sym.XOR); }
"\u2261"                { return sf.newSymbol("NEXOR", sym.NEXOR); }
"\u2191"                { return sf.newSymbol("NAND", sym.NAND); }
"\u2193"                { return sf.newSymbol("NOR", sym.NOR); }
"t"                     { return sf.newSymbol("TRUE", sym.TRUE); }
"f"                     { return sf.newSymbol("FALSE", sym.FALSE); }
"("                     { return sf.newSymbol("LPAREN", sym.LPAREN); }
")"                     { return sf.newSymbol("RPAREN", sym.RPAREN); }
/* muss zu Variable.isVariable passen */
[a-zA-Z][a-zA-Z0-9]*    { return sf.newSymbol("VARIABLE", sym.VARIABLE, yytext()); }
[ \t\r\n\f]+            { /* Leerraum wird übersprungen */ }
/* jedes andere Zeichen lässt den Parser scheitern */
[^]                     { return sf.newSymbol("error", sym.error); }
