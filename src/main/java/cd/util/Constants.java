package cd.util;

import java.awt.Dimension;

/**
 * Hier sind alle Konstanten und auch statischen Regeln für das Programm
 * gespeichert
 */
public class Constants {

    public static final String WINDOW_TITLE = "KNF-DNF-Konverter";
    public static final Dimension DEFAULT_WINDOW_SIZE = new Dimension(700,
	    400);

    public static final String AND = "\u2227";
    public static final String OR = "\u2228";
    public static final String NOT = "\u00AC";
    public static final String IMPL = "\u2283";
    public static final String NOTIMPL = "\u2285";
    public static final String REVIMPL = "\u2282";
    public static final String NOTREVIMPL = "\u2284";
    public static final String NAND = "\u2191";
    public static final String NOR = "\u2193";
    public static final String XOR = "\u2262";
    public static final String NEXOR = "\u2261";

    /**
     * Must always be paired with HIGHLIGHT_END, which closes the span opened here.
     */
    public static final String HIGHLIGHT_START = "<span class=\"highlight\">";
    public static final String HIGHLIGHT_END = "</span>";

    // C- rules
    public static final String[] conversionRules = {
	    // convert binary statements to ^/v
	    // (A C- B ) = (!A v B)
	    "A &#8835; B = &#172;A &#8744; B",
	    // (A DC- B) = (A ^ !B)
	    "A &#8837; B = A &#8743; &#172;B",
	    // (A C B ) = (A v !B)
	    "A &#8834; B = A &#8744; &#172; B",
	    // (A DC B ) = (!A ^ B )
	    "A &#8836; B = &#172;A &#8743; B",
	    // (A NAND B ) = (!A v !B)
	    "A &#8593; B = &#172;A &#8744; &#172;B",
	    // (A NOR B ) = (!A ^ !B)
	    "A &#8595; B = &#172;A &#8743; &#172;B",
	    // (A EX B ) = (A ^ B ) v (!A ^ !B)
	    "(A &#8801; B) = (A &#8743; B) &#8744; (&#172;A &#8743; &#172;B)",
	    // (A XOR B) = (!A ^ B ) v (A ^ !B)
	    "(A &#8802; B) = (&#172;A &#8743; B) &#8744; (A &#8743; &#172;B)",
	    // not binary statements
	    // (!(A ^ B)) = (!A v !B)
	    "&#172;(A &#8743; B) = &#172;A &#8744; &#172;B",
	    // (!(A v B)) = (!A ^ !B)
	    "&#172;(A &#8744; B) = &#172;A &#8743; &#172;B",
	    // !!A = A
	    "&#172;&#172;A = A",
	    // A ^ t = A
	    "A &#8743; t = A",
	    // t ^ a = A
	    "t &#8743; A = A",
	    // A ^ f = f
	    "A &#8743; f = f", "f &#8743; A = f",
	    // A v t = t
	    "A &#8744; t = t",
	    // t v A = t
	    "t &#8744; A = t",
	    // A v f = A
	    "A &#8744; f = A",
	    // f v A = A
	    "f &#8744; A = A",
	    // !t = f !f = t
	    "&#172;t = f", "&#172;f = t",

	    // twoconnected:
	    // A ^ (B v C) = (A ^ B ) v (A ^ C)
	    "A &#8743; (B &#8744; C) = (A &#8743; B) &#8744; (A &#8743; C)",
	    // (A v B ) ^ C = (A ^ C ) v (B ^ C)
	    "(A &#8744; B) &#8743; C = (A &#8743; C) &#8744; (B &#8743; C)",
	    // A v (B ^ C) = (A v B ) ^ (A v C)
	    "A &#8744; (B &#8743; C) = (A &#8744; B) &#8743; (A &#8744; C)",
	    // (A ^ B ) v C = (A v C ) ^ (B v C)
	    "(A &#8743; B) &#8744; C = (A &#8744; C) &#8743; (B &#8744; C)" };

    // replacement of implications
    public static final int RULE_IMPL = 0;
    /**
     * Each RULE_ value is the position of its rule text in conversionRules, counting from
     * RULE_IMPL at 0. Inserting, removing or reordering an entry in the array shifts every later
     * index.
     */
    public static final int RULE_NOTIMPL = 1;
    public static final int RULE_REVIMPL = 2;
    public static final int RULE_NOTREVIMPL = 3;
    public static final int RULE_NAND = 4;
    public static final int RULE_NOR = 5;
    public static final int RULE_NEXOR = 6;
    public static final int RULE_XOR = 7;
    // de'morgan
    public static final int RULE_DEMORGAN_AND = 8;
    public static final int RULE_DEMORGAN_OR = 9;
    // double negation
    public static final int RULE_DOUBLE_NEG = 10;
    // t and f, not
    public static final int RULE_AND_T = 11;
    public static final int RULE_T_AND = 12;
    /**
     * RULE_AND_F and RULE_F_AND are 13 and 14 because the array holds both of these rules on a
     * single line.
     */
    public static final int RULE_AND_F = 13;
    public static final int RULE_F_AND = 14;
    public static final int RULE_OR_T = 15;
    public static final int RULE_T_OR = 16;
    public static final int RULE_OR_F = 17;
    public static final int RULE_F_OR = 18;
    /**
     * The two negated constants are separate array entries, so they need separate indices.
     */
    public static final int RULE_NOT_T = 19;
    public static final int RULE_NOT_F = 20;
    // distributive
    public static final int RULE_DIST_DNF_LEFT = 21;
    /**
     * The DNF rules distribute AND over OR and the KNF rules distribute OR over AND. Left and
     * right name the side that holds the inner group.
     */
    public static final int RULE_DIST_DNF_RIGHT = 22;
    public static final int RULE_DIST_KNF_LEFT = 23;
    public static final int RULE_DIST_KNF_RIGHT = 24;
}
