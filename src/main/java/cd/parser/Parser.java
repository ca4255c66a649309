package cd.parser;

import cd.error.UnparseableFormulaException;
import cd.formula.Formula;

import java.io.StringReader;
import java.util.Stack;

import java_cup.runtime.DefaultSymbolFactory;
import java_cup.runtime.Symbol;
import java_cup.runtime.SymbolFactory;
import java_cup.runtime.lr_parser;

public class Parser extends lr_parser {
    /** Constructor */
    public Parser() {
    }

    /** Constructor which sets the default scanner. */
    public Parser(java_cup.runtime.Scanner s) {
        super(s);
    }

    /** Constructor which sets the default scanner. */
    public Parser(java_cup.runtime.Scanner s, SymbolFactory sf) {
        super(s, sf);
    }


    /** Production table. */
    protected static final short _production_table[][] =
            unpackFromStrings(new String[]{""});

    /** Accessor method for the __production table. */
    @Override
    public short[][] production_table() {
        return _production_table;
    }

    /** Action table. */
    protected static final short _action_table[][] =
            unpackFromStrings(new String[]{""});


    /** Accessor method for the __action table. */
    @Override
    public short[][] action_table() {
        return _action_table;
    }

    /** Reduce-goto table. */
    protected static final short[][] _reduce_table =
            unpackFromStrings(new String[]{""});

    /** Accessor method for the __reduce-goto table. */
    @Override
    public short[][] reduce_table() {
        return _reduce_table;
    }

    /**
     * Instance of the action encapsulation class.
     */
    protected CUP$Parser$actions action_obj;

    /** Routine to initialize action_obj. */
    @Override
    protected void init_actions() {
        action_obj = new CUP$Parser$actions(this);
    }

    /** Invoke a user supplied parse action. */
    @Override
    public Symbol do_action(int act_num, lr_parser parser, Stack stack, int top)
            throws java.lang.Exception {
        /* call code in generated class */
        return action_obj.CUP$Parser$do_action(act_num, parser, stack, top);
    }

    /**Indicates start state. */
    @Override
    public int start_state() {
        return 0;
    }

    /** Indicates start production. */
    @Override
    public int start_production() {
        return 1;
    }

    /** <code>EOF Symbol index.</code> */
    @Override
    public int EOF_sym() {
        return 0;
    }

    /** <code>error Symbol index.</code> */
    @Override
    public int error_sym() {
        return 1;
    }

    /* Hier wird die eigentliche Umwandlung des Eingabestrings in die Formel
     * durchgeführt. Schlägt das Parsen fehl, wird eine
     * UnparseableFormulaException geworfen. */
    public Formula parse(String str) throws UnparseableFormulaException {
        /* SymbolFactory erzeugen */
        SymbolFactory sf = new DefaultSymbolFactory();
        /* Parser erzeugen */
        Formula f;
        try {
            f = (Formula) ((new Parser(
                    new Scanner(new StringReader(str), sf), sf)).parse().value);
        } catch (Exception e) {
            throw new UnparseableFormulaException(e);
        }

        return f;
    }
}
