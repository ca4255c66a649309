package cd.parser;

import cd.formula.Variable;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Der ErrorDescriber kann bei parseErrors aufgerufen werden. Er analysiert
 * ausgehend von einer nicht-pars-baren Formel den Fehler und erstellt eine
 * zugehörige Beschreibung. Als Eingabe wird der unbearbeitete String erwartet,
 * der dem Parser übergeben wurde.
 *
 */
public class ErrorDescriber {
    /** Enthält die entstehende Fehlermeldung.
     *
     */
    private String errorString = "";

    /** Ermittelt, ob ein Fehler vorliegt.
     *
     * @param s Den String, der Fehler enthalten soll.
     * @return Gibt an, ob ein Fehler vorliegt.
     */
    private boolean analyzeError(String s) {
        /* s wird von äußeren Klammern befreit, falls es vollständig von einer
         * Klammer eingeschlossen ist. */
        if (completeParentheses(s.trim())) {
            return analyzeError(s.trim().substring(1, s.trim().length() - 1));
        }

        /* Getrimmte Eingabe in neuer Variable speichern */
        String S = s.trim();

        /* Alle Operatoren der obersten Klammerebene finden */
        ArrayList<Integer> operatorPositions = findOperators(S);

        /* Ohne Operatoren auf dieser Ebene wird der Ausdruck als Ganzes
         * geprüft. */
        if (operatorPositions.size() == 0) {
            if (S.equals("t") || S.equals("f")) {
                return false;
            }

            /* Präfix gesondert behandeln */
            if (S.startsWith("\u00AC")) {
                /* Wenn alles dahinter aus Leerzeichen besteht, liegt ein
                 * Fehler vor. */
                if (S.substring(1).trim().equals("")) {
                   errorString = "Ung&uuml;ltige Formel: " + S;
                   return true;
                }
                /* Ansonsten wird die Funktion erneut mit verkürztem String
                 * aufgerufen. */
                else {
                    return analyzeError(S.substring(1));
                }
            }

            if (S.indexOf(" ") > -1) {
                errorString = "Ung&uuml;ltige Formel: " + S;
                return true;
            }

            /* Eine gültige Variable enthält keinen Fehler. */
            if (Variable.isVariable(S)) {
                return false;
            }

            /* Ein leerer Ausdruck enthält keine Formel, andernfalls besteht S
             * aus ungültigen Zeichen. */
            if (S.length() == 0) errorString = "Bitte geben Sie eine Formel ein.";
            else if (S.length() == 1) errorString = "Ung&uuml;ltiges Zeichen: " + S;
            else errorString = "Ung&uuml;ltige Zeichen: " + S;

            return true;
        }

        /* Alle Teil-Ausdrücke entsprechend der Operatoren-Posititionen
         * bestimmen. */
        ArrayList<String> parts = new ArrayList<String>();
        parts.add(S.substring(0, operatorPositions.get(0)));

        for (int i = 1; i < operatorPositions.size(); i++) {
            parts.add(S.substring(operatorPositions.get(i-1)+1,
                    operatorPositions.get(i)));
        }

        parts.add(S.substring(operatorPositions.get(
                operatorPositions.size() - 1) + 1));

        /* Überprüfen, ob alle Teil-Formeln gültig sind. */
        for(String part : parts) {
            if (part.trim().equals("")) {
                errorString = "Ung&uuml;ltige Formel: " + S;
                return true;
            }
        }

        /* Den verwendeten Operator ermitteln */
        char op = 0;
        for (Integer pos : operatorPositions) {
            if (op == 0) {
                op = S.charAt(pos);
                continue;
            }
            
            if (S.charAt(pos) != op) {
                errorString = "Die einzelnen Teile eines Klammerausdrucks "
                        + "d&uuml;rfen nur mit demselben Junktor verbunden sein; "
                        + "das ist im Ausdruck " + S + " nicht der Fall.";
                return true;
            }
        }

        /* Bestimmen, ob ein mehrfach verwendeter Operator auch mehrstellig
         * zulässig ist. */
        if(operatorPositions.size() > 1) {
            if (op != '\u2227' && op != '\u2228' &&
                    op != '\u2261' && op != '\u2262') {
                String[] zahlen =
                    {"drei", "vier", "f&uuml;nf",
                    "sechs", "sieben", "acht",
                    "neun", "zehn", "elf",
                    "zw&ouml;lf"};
                errorString = "Der Junktor " + op + " ist in diesem Programm "
                        + "nur als zweistellige Funktion implementiert, wird "
                        + "aber im Ausdruck " + S + " als ";
                if (operatorPositions.size() < 12) {
                    errorString += zahlen[operatorPositions.size() - 2];
                }
                else errorString += operatorPositions.size() + 1 + "-";
                errorString += "stellige Funktion verwendet.";
                return true;
            }
        }


        /* Jeden Bereich einzeln nochmal untersuchen */
        for (String part : parts) {
            if (analyzeError(part.trim())) {
                return true;
            }
        }

        /* Wenn hier noch kein Fehler aufgetreten ist, liegt keiner vor. */
        return false;
    }

    /**
     * Findet die Positionen der Operatoren auf der obersten Klammerebene.
     */
    private ArrayList<Integer> findOperators(String s) {
        ArrayList<Integer> operatorPositions = new ArrayList<Integer>();

        if (s.equals("")) return operatorPositions;

        /* Ermitteln, in welcher Klammerebene Operatoren bestimmt werden
         * sollen: in Klammerausdrücken in 1, in den Hauptformeln in 0. */
        int i, pars, level;
        pars = 0;
        level = completeParentheses(s)?1:0;

        /* Operatoren in s finden */
        for (i = 0; i < s.length(); i++) {
            /* Da die Klammerebene am Anfang schon angehoben wird, muss die
             * aktuelle Zeichenebene betrachtet werden; daher zunächst Ebene
             * nach oben setzen. */
            if (s.charAt(i) == '(') pars++;

            if (pars == level) {
                switch(s.charAt(i)) {
                    case '\u2191': case '\u2193':
                    case '\u2227': case '\u2228':
                    case '\u2261': case '\u2262':
                    case '\u2282': case '\u2283':
                    case '\u2284': case '\u2285':
                        operatorPositions.add(i);
                        break;
                }
            }

            if (s.charAt(i) == ')') pars--;
        }

        return operatorPositions;
    }


    /** Startet die Analyse.
     *
     * @param s Enthält den zu analysierenden String.
     * @return Gibt einen String mit einer ganzen Fehlerbeschreibung zurück.
     */
    public String describeError(String s) {
        if (s.equals("")) return "Bitte geben Sie eine Formel ein.";
        /* Auf Klammerfehler überprüfen */
        if (parenthesesError(s) || analyzeError(s)) {
            return errorString;
        }
        else return "";
    }

    /** Ermittelt, ob Klammerfehler in dem String vorhanden sind.
     *
     * @param s Der String, nach Fehlern zu untersuchen.
     * @return Gibt an, ob ein Fehler vorliegt.
     */
    private boolean parenthesesError(String s) {
        /* Anzahl der noch nicht geschlossenen Klammern */
        int pars = 0;
        /* Anzahl der geöffneten Klammern */
        int geoeffnete = 0;
        /* Anzahl der geschlossenen Klammern */
        int geschlossene = 0;

        int i;

        /* leere Klammern melden */
        if (s.indexOf("()") > -1) {
            errorString = "Die Eingabe enth&auml;lt eine leere Klammer: "
                    + s.substring(0, s.indexOf("()")) + "<b>()</b>"
                    + s.substring(s.indexOf("()") + 2);
            return true;
        }

        /* String auf Fehler überprüfen */
        for (i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '(') {
                pars++;
                geoeffnete++;
            }
            else if (s.charAt(i) == ')') {
                pars--;
                geschlossene++;
            }

            /* Wenn pars gleich -1 wird, liegt ein Fehler vor, denn dann gibt
             * es mehr schließende als öffnende Klammern. */
            if (pars < 0) {
                errorString = "Schlie&szlig;ende Klammer ohne korrespondierende &ouml;ff"
                        + "nende Klammer: "
                        + coloredFormula(s.substring(0, i), 0) + "<b>)</b>"
                        + s.substring(i + 1);
                return true;
            }
        }

        /* Wenn pars hinterher gleich Null ist, ist alles okay. */
        if (pars > 0) {
            String[] zahlen = {"keine", "eine", "zwei",
                "drei", "vier", "f&uuml;nf",
                "sechs", "sieben", "acht",
                "neun", "zehn", "elf",
                "zw&ouml;lf"};

            errorString = "In dem Ausdruck befinden sich ";
            errorString += (geoeffnete < 13?zahlen[geoeffnete]:geoeffnete);
            errorString += " &ouml;ffnende und ";
            errorString += (geschlossene < 13?zahlen[geschlossene]:geschlossene);
            errorString += " schlie&szlig;ende Klammer";
            if (geschlossene > 1) errorString += "n";
            errorString += ": " + coloredFormula(s, 0);

            return true;
        }

        return false;
    }

    /** Ermittelt, ob der String s ausschließlich von einer Klammer
     * eingeschlossen ist.
     *
     * @param s Der zu untersuchende String.
     * @return Gibt an, ob s vollständig von einer Klammer eingeschlossen ist.
     */
    private boolean completeParentheses(String s) {
        /* pars zählt die zu schließenden Klammern. parcount zählt die
         * gefundenen Klammern. */
        int pars = 0, parcount = 0;
        int i;

        if (s.equals("")) return false;

        /* Überprüfen, ob die Klammerebene erst beim letzten Zeichen wieder
         * auf Null fällt => ausschließlich von einer Klammer vollständig
         * eingeschlossen. */
        for (i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '(') {
                pars++;
                parcount++;
            }
            else if (s.charAt(i) == ')') {
                pars--;
                parcount++;
            }

            /* Fällt die Klammerebene vor dem letzten Zeichen auf Null, ist
             * s nicht vollständig von einer Klammer eingeschlossen. */
            if (i >= 0 && i < s.length() - 1 && pars == 0) {
                return false;
            }
        }

        if (parcount > 0) return true;
        else return false;
    }

    /** Farben, die für die Klammerausgabe benutzt werden.
     *
     */
    private final Color[] formulaColors = {Color.blue, Color.gray, Color.pink, Color.red,
        Color.black, new Color(0, 160, 0), Color.magenta, Color.ORANGE};

    /** Gibt eine formatierte Formel zurück.
     *
     * @param s Die Formel als String
     * @param p Die Ebene der Klammer (Klammer, Klammer von Klammer, ...)
     * @return eine Zeichenkette, die die <SPAN STYLE>-Befehle enthält
     */
    private String coloredFormula(String s, int p) {
        String o;
        Color C;
        int x = 1; // Startlevel
        int i, pars, start;
        C = formulaColors[p % formulaColors.length];

        o = "<span style=\"color: " + htmlColorCode(C) + ";\">";
        /* Diese "Tags" schließen die innere Klammer ein */
        pars = 0;
        start = 0;
        if (completeParentheses(s)) x++;
        // In x wird die Ebene gespeichert, die der kürzeste Klammerausdruck in s hat.

        for (i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '(') {
                pars++;
                if (pars == x) {
                    start = i;
                    o += "</span>";
                }
            }

            if (pars == x - 1) {
                o += s.charAt(i);
            }
            else if (s.charAt(i) == ')') {
                pars--;
                if (pars == x - 1) {
                    o += coloredFormula(s.substring(start, i + 1), p + 1);
                    // +1 bewahrt Farben für Klammer von Klammer vor gleichen Farben im Ausgabestring.
                    o += "<span style=\"color: " + htmlColorCode(C) + ";\">";
                }
            }
        }

        /* Wenn pars x oder größer ist, gibt der Rest von s keine vollständig
         * geschlossene Klammer ab. Dieser Rest wird vom letzten begonnenen
         * Klammerausdruck umschlossen. */
        if (pars >= x) {
            o += coloredFormula(s.substring(start), p + 1);
        }

        o += "</span>";

        return o;
    }

    /** Gibt für eine Java-Color den korrespondierende HTML-Farbcode zurück
     *
     * @param C die Color
     * @return der Farbcode als String
     */
    private String htmlColorCode(Color C) {
        int r = C.getRed(), g = C.getGreen(), b = C.getBlue();
        String output = "#";
        String rc = Integer.toString(r, 16);
        String gc = Integer.toString(g, 16);
        String bc = Integer.toString(b, 16);

        if (r < 16) {
            output += "0";
        }
        output += rc;

        if (g < 16) {
            output += "0";
        }
        output += gc;

        if (b < 16) {
            output += "0";
        }
        output += bc;

        return output;
    }
}
