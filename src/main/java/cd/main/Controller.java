package cd.main;

import cd.error.InvalidFormulaException;
import cd.formula.ClauseConvertible;
import cd.formula.ClauseSet;
import cd.formula.Formula;
import cd.formula.Normalizer;
import cd.gui.MainPanel;
import cd.gui.ResultPanel;
import cd.util.Constants;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Controller class
 * Contains the central logic for the two modes of operation
 * (1.) input masks for the entry of the formula and
 * (2.) mask for the result
 * As a controller, it provides convenient functionality to the outside.
 */
public class Controller {

  /**
   * Variable zur temporären Speicherung der Modus-Varibale
   */
  private static int mode;

  /**
   * Konstanten für die einzelnen Modi der Anzeige
   */
  public static final int MODE_SINGLESTEP = 0;
  /**
   * Mode in which completeConvert fills every step list with all intermediate formulas and the
   * steps check box stays enabled.
   */
  public static final int MODE_ALLSTEPS = 1;
  /**
   * Mode in which resultOnlyConvert keeps a single result formula per step, and showFormulas
   * replaces the explanation text with a hint to show the intermediate steps.
   */
  public static final int MODE_RESULTONLY = 2;

  /**
   * Stores the JFrame or JApplet whose content pane showInput and showResult replace; neither
   * method acts on any other Component type, so this must be called with one of those two before
   * either mask is shown.
   */
  public static void init(Component newComponent) {
    component = newComponent;
  }

  /**
   * Replaces the window content with a fresh input mask, makes its default button the Enter
   * target, and prefills it with the stored mode and formula so that returning from the result
   * mask keeps the earlier input; before the first showResult the formula is null and the text
   * field starts empty.
   */
  public static void showInput() {
    // The JFrame and JApplet branches do the same work and differ only in the cast needed to reach
    // getContentPane and getRootPane.
    if (component instanceof JFrame) {
      ((JFrame) component).getContentPane().removeAll();
      // A new MainPanel is created on every call, so the panel itself keeps no input; mode and
      // formula are restored into it below.
      currentPanel = new MainPanel();
      ((JFrame) component).getContentPane().add(currentPanel);
      ((JFrame) component).getRootPane().setDefaultButton(((MainPanel) currentPanel)
            .getDefaultButton());
      // updateUI refreshes the new panel's look and feel after it was added to the emptied content
      // pane.
      currentPanel.updateUI();
    } else if (component instanceof JApplet) {
      ((JApplet) component).getContentPane().removeAll();
      currentPanel = new MainPanel();
      ((JApplet) component).getContentPane().add(currentPanel);
      ((JApplet) component).getRootPane().setDefaultButton(((MainPanel) currentPanel)
            .getDefaultButton());
      currentPanel.updateUI();
    }

    // We are ready to show the input mask, so
    // now we can define the mode
    ( (MainPanel) currentPanel).setMode(mode);

    // reset text
    ( (MainPanel) currentPanel).setText(formula == null ? "" : formula.toString());
  }

  /**
   * Methode zur Anzeige der in den einzelnen Umformungsschritten
   * gewonnenen Rechenergebnisse samt Erläuterungen
   */
  private static void showFormulas() {
    // Der durch HTML zu verarbeitende Text für das Textfeld
    String outputEditorText;
    // Beschreibung der durchgeführten und noch durchzuführenden Konvertierungen
    String outputDescriptionText;

    // documents the set of steps currently configured
    // as a string for outputting
    outputEditorText =
          "<html><style> body { font-family: sans-serif } a { text-decoration: none; color: #00ff00; } a.nextstep { text-decoration: none; color: #0000ff; } ";
    // Two HTML documents are built in parallel: outputEditorText holds the numbered conversion
    // lines with clickable operators and next-step links, outputDescriptionText the prose
    // explanation of the same lines; both are handed to the ResultPanel at the end, so
    // currentPanel must be a ResultPanel here.
    outputDescriptionText = "";

    // The highlight and changed CSS classes are only defined when showChanges is set, so spans
    // using them render unstyled otherwise.
    if (showChanges) {
      outputEditorText += "span.highlight { color: #ff0000; } span.changed { background-color: #e8e8e8; }";
    }
    outputEditorText += "</style>";

    //some general information
    outputEditorText += "<b></b>";
    // The intro differs by mode: result-only has nothing to click, while the stepwise modes
    // explain the green operator links and, with showChanges, the red and grey markings.
    if (mode == MODE_RESULTONLY) {
      outputEditorText += "Hier sind die Ergebnisse der einzelnen Schritte der Umformung der eingegebenen Formel in ihre &auml;quivalente DNF/KNF zu sehen.";
    } else {
      outputEditorText += "Hier ist jeder einzelne Schritt der eingegebenen Formel in ihre &auml;quivalente KNF/DNF zu sehen. ";
      if (showChanges) {
        outputEditorText += "&Auml;nderungen von einem Schritt zum n&auml;chsten werden " +
              "<span class=\"highlight\">rot</span> markiert; ";
      }
      outputEditorText += "Operatoren, auf die eine Regel angewandt werden kann, werden " +
            "<a href=\"\">gr&uuml;n</a> gekennzeichnet. ";
      if (showChanges) {
        outputEditorText += " Operatoren, auf die eine Regel bereits angewandt wurde, werden " +
            "<span class=\"changed\">" +
            "<a href=\"\">grau</a></span> unterlegt. ";
      }
      outputEditorText += "Klicken Sie auf einen solchen Operator, um die " +
            "entsprechende Regel anzuwenden.";
    }
    // formula must already be set by showResult, since both texts start from its string form.
    outputEditorText += "<br><br><b>Urspr&uuml;ngliche Formel:</b><br>" +
          formula.toString() + "<br>";

    // The explanation gets its own style block because it is a separate HTML document shown in a
    // separate pane.
    outputDescriptionText += "<html><style> body { font-family: sans-serif }</style>" +
          "<b></b>Hier werden die unter &#132;Konvertierung&#147; durchgef&uuml;hrten Schritte n&auml;her erl&auml;utert.<br><br>";
    outputDescriptionText += "Zu folgender Formel soll die &auml;quivalente KNF bzw. DNF erzeugt werden:<br>" +
          formula.toString() + "<br><br>" +
          "Wenn m&ouml;glich, soll das Ergebnis vereinfacht werden.<br>";

    //the counter used for format the rest
    int stepNumber = 1;

    //1st step (if executed)
    if (step1Formulas.size() > 0) {
      outputEditorText += "<br><b>Schritt 1 - Alle Operatoren auf &#8743;, " +
            "&#8744; und &#172; zur&uuml;ckf&uuml;hren:</b><br>";
      outputDescriptionText += "<br><b>Schritt 1 - Alle Operatoren auf &#8743;, " +
          "&#8744; und &#172; zur&uuml;ckf&uuml;hren:</b><br>";
      outputDescriptionText +=
          "Im ersten Schritt werden alle Junktoren durch Anwendung entsprechender &Auml;quivalenzen durch &#8743;, &#8744; sowie &#172; ausgedr&uuml;ckt.<br><br>Ausgangsformel:<br>";
      //show all formulas
      for (Formula formula : step1Formulas) {
        outputDescriptionText += formula.toString();
        //get choice, if exists
        int changed = -1;
        // stepNumber is the 1-based global line number, and a choices list holds at position k the
        // operator index that produced formula k, with a 0 placeholder at position 0; so for the
        // formula on line n the entry at n is the rule applied to it to reach the next line, and
        // that rule's explanation follows the formula. The last formula has no such entry and
        // keeps changed at -1.
        if (step1Choices.size() > stepNumber) {
          changed = step1Choices.get(stepNumber);
          outputDescriptionText += ruleDescription(formula.step1Rule(changed));
        }
        outputDescriptionText += "<br>";
        // stepNumber grows after each use and is not reset between steps, so lines are numbered
        // across all steps; step relies on these global numbers to locate the clicked line.
        outputEditorText += formula.showStep1Conversions(stepNumber++, 1,
              changed) + "<br>";
      }

      //2nd step (if executed), otherwise here something have to be added to the output
      if (step2Formulas.size() > 0) {
        // A single formula in step 1 means no rule of that step was applied, which selects the
        // wording of the closing remark.
        if (step1Formulas.size() == 1) {
          outputDescriptionText += "<br>Auf diese Formel ist keine der in Schritt 1 verwendeten Regeln anwendbar, dieser Schritt ist damit abgeschlossen.<br><br>";
        } else {
          outputDescriptionText += "<br>An dieser Stelle ist keine der in Schritt 1 verwendeten Regeln mehr anwendbar, Schritt 1 ist damit abgeschlossen.<br><br>";
        }
        outputEditorText += "<br><b>Schritt 2 - Negationen nach innen ziehen:</b><br>";
        outputDescriptionText += "<br><b>Schritt 2 - Negationen nach innen ziehen:</b><br>";
        outputDescriptionText +=
            "Im zweiten Schritt werden doppelte Negationen eliminiert und die DeMorgan'schen Gesetze angewandt, um alle Negationen direkt vor die Variablen und Konstanten zu schieben.<br><br>Ausgangsformel:<br>";
        //show all formulas
        int offset = step1Formulas.size();
        for (Formula formula : step2Formulas) {
          outputDescriptionText += formula.toString();
          int changed = -1;
          // offset counts the lines of earlier steps so that stepNumber - offset is the position
          // within this step's lists; with three step-1 lines, the step-2 lines are numbered 4 and
          // 5 and read choices at 4 - 3 = 1 and 5 - 3 = 2.
          if (step2Choices.size() > stepNumber - offset) {
            changed = step2Choices.get(stepNumber - offset);
            outputDescriptionText += ruleDescription(formula.step2Rule(changed));
          }
          outputDescriptionText += "<br>";
          outputEditorText += formula.showStep2Conversions(stepNumber++, 1,
              changed) + "<br>";
        }

        //3rd step
        if (step3Formulas.size() > 0) {
          if (step2Formulas.size() == 1) {
            outputDescriptionText += "<br>Auf diese Formel ist keine der in Schritt 2 verwendeten Regeln anwendbar, dieser Schritt ist damit abgeschlossen.<br><br>";
          } else {
            outputDescriptionText += "<br>An dieser Stelle ist keine der in Schritt 2 verwendeten Regeln mehr anwendbar, Schritt 2 ist damit abgeschlossen.<br><br>";
          }
          outputEditorText += "<br><b>Schritt 3 - Konstanten eliminieren:</b><br>";
          outputDescriptionText += "<br><b>Schritt 3 - Konstanten eliminieren:</b><br>";
          outputDescriptionText += "Im dritten Schritt werden die Konstanten <b>t</b> und <b>f</b> soweit wie m&ouml;glich eliminiert.<br><br>Ausgangsformel:<br>";
          //show all formulas
          offset += step2Formulas.size();
          // Same pattern as step 2, with offset now also covering the step-2 lines.
          for (Formula formula : step3Formulas) {
            outputDescriptionText += formula.toString();
            int changed = -1;
            if (step3Choices.size() > stepNumber - offset) {
              changed = step3Choices.get(stepNumber - offset);
              outputDescriptionText += ruleDescription(formula.step3Rule(changed));
            }
            outputDescriptionText += "<br>";
            outputEditorText += formula.showStep3Conversions(stepNumber++, 1,
                changed) + "<br>";
          }

          //submit: DNF or KNF?
          if (step4DNFFormulas.size() > 0) {
            if (step3Formulas.size() == 1) {
              outputDescriptionText += "<br>Auf diese Formel ist keine der in Schritt 3 verwendeten Regeln anwendbar, dieser Schritt ist damit abgeschlossen.<br><br>";
            } else {
              outputDescriptionText += "<br>An dieser Stelle ist keine der in Schritt 3 verwendeten Regeln mehr anwendbar, Schritt 3 ist damit abgeschlossen.<br><br>";
            }
            outputEditorText += "<br><b>Schritt 4 (DNF) - Ausdistributieren:</b><br>";
            outputDescriptionText += "<br><b>Schritt 4 (DNF) - Ausdistributieren:</b><br>";
            outputDescriptionText += "Die nach Schritt 3 vorliegende Form wird durch Anwendung von Distributivgesetze in disjunktive Normalform (DNF) gebracht.<br><br>Ausgangsformel:<br>";
            //show all formulas
            offset += step3Formulas.size();
            // DNF lines continue the global numbering directly after the step-3 lines.
            for (Formula formula : step4DNFFormulas) {
              outputDescriptionText += formula.toString();
              int changed = -1;
              if (step4DNFChoices.size() > stepNumber - offset) {
                changed = step4DNFChoices.get(stepNumber - offset);
                outputDescriptionText += ruleDescription(formula.step4DNFRule(changed));
              }
              outputDescriptionText += "<br>";
              outputEditorText += formula.showStep4DNFConversions(stepNumber++, 1,
                  changed) + "<br>";
            }

            // When the last DNF formula offers no further conversions the DNF is complete, and its
            // simplified form is either offered as a link or shown once step has computed
            // fromDNFClause.
            if (step4DNFFormulas.get(step4DNFFormulas.size() - 1).step4DNFConversions() == 0) {
              if (step4DNFFormulas.size() == 1) {
                outputDescriptionText += "<br>Auf diese Formel ist keine der in Schritt 4 f&uuml;r die Erzeugung der DNF verwendeten Regeln anwendbar, diese Formel liegt bereits in DNF vor.<br><br>";
              } else {
                outputDescriptionText += "<br>An dieser Stelle ist keine der in Schritt 4 f&uuml;r die Erzeugung der DNF verwendeten Regeln mehr anwendbar, dieser Schritt ist damit abgeschlossen, es liegt eine Formel in DNF vor.<br><br>";
              }
              //1st simplify DNF
              if (fromDNFClause == null) {
                // The simplifyDNF link is handled by step, which stores the result in
                // fromDNFClause so the next rendering takes the else branch.
                outputEditorText += "<br>Schritt 4 ist f&uuml;r die DNF abgeschlossen.";
                // show link for simplification
                outputEditorText += "<br><a href=\"http://simplifyDNF\" " +
                    "class=\"nextstep\">Vereinfachen</a><br>";

              } else {
                outputEditorText += "<br><b>Vereinfachte Form:</b> " +
                    fromDNFClause.toStringWithoutParentheses() + "<br>";
                outputDescriptionText += "Unter Ber&uuml;cksichtigung von Assoziativit&auml;t, Kommutativit&auml;t sowie Idempotenz von Konjunktion bzw. Disjunktion l&auml;sst sich diese Formel zu folgender Formel vereinfachen:<br><br>" +
                    fromDNFClause.toStringWithoutParentheses() + "<br><br>";
              }
            }
          }
          if (step4KNFFormulas.size() > 0) {
            outputEditorText += "<br><b>Schritt 4 (KNF) - Ausdistributieren:</b><br>";
            outputDescriptionText += "<br><b>Schritt 4 (KNF) - Ausdistributieren:</b><br>";
            outputDescriptionText +=
                "Die nach Schritt 3 vorliegende Form wird durch Anwendung von Distributivgesetze in konjunktive Normalform (KNF) gebracht.<br><br>Ausgangsformel:<br>";

            // KNF lines are numbered after all DNF lines; step uses the same order and treats any
            // line above the total of steps 1 to 4 DNF as a KNF line.
            offset += step4DNFFormulas.size();
            for (Formula formula : step4KNFFormulas) {
              outputDescriptionText += formula.toString();
              int changed = -1;
              if (step4KNFChoices.size() > stepNumber - offset) {
                changed = step4KNFChoices.get(stepNumber - offset);
                outputDescriptionText += ruleDescription(formula.step4KNFRule(changed));
              }
              outputDescriptionText += "<br>";
              outputEditorText += formula.showStep4KNFConversions(stepNumber++, 1,
                  changed) + "<br>";
            }

            //new simplify KNF
            if (step4KNFFormulas.get(step4KNFFormulas.size() - 1).step4KNFConversions() ==
                0) {
              if (step4KNFFormulas.size() == 1) {
                outputDescriptionText += "<br>Auf diese Formel ist keine der in Schritt 4 f&uuml;r die Erzeugung der KNF verwendeten Regeln anwendbar, diese Formel liegt bereits in KNF vor.<br><br>";
              } else {
                outputDescriptionText += "<br>An dieser Stelle ist keine der in Schritt 4 f&uuml;r die Erzeugung der KNF verwendeten Regeln mehr anwendbar, dieser Schritt ist damit abgeschlossen, es liegt eine Formel in KNF vor.<br><br>";
              }
              // The KNF simplification is a chain of stages, each rendered only when its
              // predecessor exists: clause set, duplicates removed, tautologies removed, subsumed
              // clauses removed, sorted, and back to a formula. A missing stage shows the
              // simplifyKNF link whose number matches the stage that step computes next, so the
              // user advances one stage per click.
              if (clauseKNF == null) {
                outputEditorText += "<br>Schritt 4 ist f&uuml;r die KNF abgeschlossen.";
                // show link for clause form
                outputEditorText += "<br><a href=\"http://simplifyKNF1\" " +
                    "class=\"nextstep\">In Klauselform &uuml;bertragen</a><br>";
              } else {
                //clause form
                outputEditorText += "<br><b>Klauselform:</b> " +
                    clauseKNF.toString();

                //explanation of clause form
                outputDescriptionText += "<br><b>Klauselform der KNF sowie deren Vereinfachung:</b><br><br>";
                outputDescriptionText += "Wegen der Assoziativität und Kommutativität der Disjunktion kann man die KNF als Menge von Klauseln (= Literalmengen) schreiben:<br>" + clauseKNF.toString() + "<br><br>";

                //new remove duplicated literals
                if (clauseNoDuplicates == null) {
                  // show link for duplicate elimination
                  outputEditorText += "<br><a href=\"http://simplifyKNF2\" " +
                      "class=\"nextstep\">Duplikatelimination</a><br>";
                } else {
                  //clause form
                  outputEditorText += "<br><b>Klauselform ohne " +
                      "Duplikate:</b> " + clauseNoDuplicates.toString();
                  outputDescriptionText += "Mehrfach vorkommende Literale in den Klauseln k&ouml;nnen jeweils zu einem Literal zusammengezogen werden (Idempotenz der Disjunktion):<br>" + clauseNoDuplicates.toString() + "<br><br>";

                  //new remove tautologies
                  if (clauseNoTautologies == null) {
                    // show link for tautology elimination
                    outputEditorText += "<br><a href=\"http://simplifyKNF3\" " +
                        "class=\"nextstep\">Tautologieelimination</a><br>";
                  } else {
                    //clause form
                    outputEditorText += "<br><b>Klauselform ohne " +
                        "Tautologien:</b> " +
                        clauseNoTautologies.toString();
                    outputDescriptionText += "Tautologien (Klauseln, die sowohl eine Variable als auch deren Negat enthalten) k&ouml;nnen weggelassen werden:<br>" + clauseNoTautologies.toString() + "<br><br>";

                    //subsumtion
                    if (clauseSubsumtion == null) {
                      //Show link for subsumtion
                      outputEditorText +=
                          "<br><a href=\"http://simplifyKNF4\" " +
                          "class=\"nextstep\">Subsumtion</a><br>";
                    } else {
                      //clause form
                      outputEditorText += "<br><b>Klauselform nach Entfernung subsumierter " +
                          "Klauseln:</b> " +
                          clauseSubsumtion.toString();
                      outputDescriptionText += "Von einer anderen Klausel subsumierte Klauseln k&ouml;nnen ebenfalls weggelassen werden:<br>" + clauseSubsumtion.toString() + "<br><br>";
                      //sort
                      if (clauseSort == null) {
                        // show link for sorting
                        outputEditorText += "<br><a href=\"http://simplifyKNF5\" " +
                            "class=\"nextstep\">Sortieren</a><br>";

                      } else {
                        //clause form
                        outputEditorText += "<br><b>Sortierte Klauselform:</b> " +
                            clauseSort.toString();
                        outputDescriptionText += "Zwecks sch&ouml;nerer Form kann man die Literale in den Klauseln sowie die Klauseln sortieren:<br>" + clauseSort.toString() + "<br><br>";
                        //rewrite
                        if (fromClause == null) {
                          // show link for rewriting as formula
                          outputEditorText += "<br><a href=\"http://simplifyKNF6\" " +
                              "class=\"nextstep\">In Formel umschreiben</a><br>";

                        } else {
                          //formula from clause form
                          outputEditorText += "<br><b>Vereinfachte Formel in KNF:</b> " +
                              fromClause.toStringWithoutParentheses() + "<br>";
                          outputDescriptionText += "Diese Form kann nun wieder als Formel angeschrieben werden, um eine vereinfachte Form der oben stehenden Formel in KNF zu erhalten:<br>" + fromClause.toStringWithoutParentheses() + "<br><br>";
                        }
                      }
                    }
                  }
                }
              }
            }
          } else {
            // No step-4 lines yet: the link to start step 4 appears only once the last step-3
            // formula has zero remaining conversions; otherwise step 3 still has operators to
            // click.
            if (step3Formulas.get(step3Formulas.size() - 1).step3Conversions() == 0) {
              outputEditorText += "<br>Schritt 3 ist abgeschlossen.<br><a " +
                  "href=\"http://startstep4" +
                  "\" class=\"nextstep\">Schritt 4 beginnen</a><br>";
            }
          }
        } else {
          // Same gate for starting step 3 from a finished step 2.
          if (step2Formulas.get(step2Formulas.size() - 1).step2Conversions() == 0) {
            outputEditorText += "<br>Schritt 2 ist abgeschlossen.<br><a href=\"http://startstep3" +
                "\" class=\"nextstep\">Schritt 3 beginnen</a><br>";
          }
        }
      } else {
        // Same gate for starting step 2 from a finished step 1.
        if (step1Formulas.get(step1Formulas.size() - 1).step1Conversions() == 0) {
          outputEditorText += "<br>Schritt 1 ist abgeschlossen.<br><a href=\"http://startstep2" +
              "\" class=\"nextstep\">Schritt 2 beginnen</a><br>";
        }
      }
    } else {
      // Nothing has been converted yet, as in single-step mode right after showResult, so only the
      // start link is offered.
      outputEditorText += "<a href=\"http://startstep1" +
          "\" class=\"nextstep\">Umformung beginnen</a><br>";
    }

    outputEditorText += "<br></html>";
    outputDescriptionText += "<br></html>";

    // In result-only mode each step list holds one formula and no choices, so the explanation
    // built above would carry no rule texts; it is discarded in favour of a hint.
    if (mode == MODE_RESULTONLY) {
      outputDescriptionText = "<html><style> body { font-family: sans-serif }</style>" +
          "<b></b>Bitte blenden Sie die Anzeige der Zwischenschritte ein, damit Sie an " +
          "dieser Stelle die Erkl&auml;rung dazu lesen k&ouml;nnen.</html>";
    }

    //set text in result panel
    ( (ResultPanel) currentPanel).setEditorText(outputEditorText);
    ( (ResultPanel) currentPanel).setDescriptionText(outputDescriptionText);
  }

  /**
   * Entry point from the input mask: stores formula and mode in the static fields, rebuilds the
   * window content as a ResultPanel, empties all step lists and simplifications, then lets
   * updateMode fill and render them. The parameter mode hides the field, hence the qualified
   * assignment.
   */
  public static void showResult(Formula newFormula, int mode) {
    formula = newFormula;
    // store the mode
    Controller.mode = mode;

    // Same frame or applet split as in showInput, with the ResultPanel's default button as the
    // Enter target.
    if (component instanceof JFrame) {
      ((JFrame) component).getContentPane().removeAll();
      currentPanel = new ResultPanel();
      ((JFrame) component).getContentPane().add(currentPanel);
      ((JFrame) component).getRootPane().setDefaultButton(((ResultPanel) currentPanel)
            .getDefaultButton());
      currentPanel.updateUI();
    } else if (component instanceof JApplet) {
      ((JApplet) component).getContentPane().removeAll();
      currentPanel = new ResultPanel();
      ((JApplet) component).getContentPane().add(currentPanel);
      ((JApplet) component).getRootPane().setDefaultButton(((ResultPanel) currentPanel)
            .getDefaultButton());
      currentPanel.updateUI();
    }

    // We are ready to show the result mask, so
    // initialize all formula lists...
    clearFormulas();

    // ...and update the mode!
    updateMode();
  }

  /**
   * Runs the conversion that fits the current mode and sets the two check boxes to match:
   * single-step computes nothing and locks the steps box on, all-steps computes every intermediate
   * line, result-only computes only the step results and locks the colours box. showChanges is set
   * to true in every mode, so a colour choice made earlier is overridden.
   */
  private static void updateMode() {
    // now act according to the selected mode
    switch (mode) {
      // The lists stay empty here, so showFormulas offers only the link to begin the conversion.
      case MODE_SINGLESTEP:
        // adjust menu item states
        ( (ResultPanel) currentPanel).setSchritteCheckBoxChecked(true);
        ( (ResultPanel) currentPanel).setSchritteCheckBoxEnabled(false);
        ( (ResultPanel) currentPanel).setFarbenCheckBoxChecked(true);
        ( (ResultPanel) currentPanel).setFarbenCheckBoxEnabled(true);

        // adjust variables
        showChanges = true;

        break;
      // The steps box stays enabled here, and showSteps(false) from it leads to result-only.
      case MODE_ALLSTEPS:
        // call method for conversion
        completeConvert();

        // adjust menu item states
        ( (ResultPanel) currentPanel).setSchritteCheckBoxChecked(true);
        ( (ResultPanel) currentPanel).setSchritteCheckBoxEnabled(true);
        ( (ResultPanel) currentPanel).setFarbenCheckBoxChecked(true);
        ( (ResultPanel) currentPanel).setFarbenCheckBoxEnabled(true);

        // adjust variables
        showChanges = true;

        break;
      case MODE_RESULTONLY:
        // call method for conversion
        resultOnlyConvert();

        // adjust menu item states
        ( (ResultPanel) currentPanel).setSchritteCheckBoxChecked(false);
        ( (ResultPanel) currentPanel).setSchritteCheckBoxEnabled(true);
        ( (ResultPanel) currentPanel).setFarbenCheckBoxChecked(true);
        ( (ResultPanel) currentPanel).setFarbenCheckBoxEnabled(false);

        // adjust variables
        showChanges = true;
        break;
    }
    // Rendering comes last so the text reflects the lists just filled.
    showFormulas();
  }

  /**
   * Handles every hyperlink clicked in the result pane, after disabling the steps check box. Fixed
   * URLs start a step or run one simplification stage and return after re-rendering; any other URL
   * is read as a click on an operator: its line and index are parsed, the history after that line
   * is dropped, and the rule at index is applied to the last remaining formula of that line's
   * step.
   */
  public static void step(String URL) {
    //during performing a step, disable the steps check box
    ( (ResultPanel) currentPanel).setSchritteCheckBoxEnabled(false);

    //1st handle the special links (simplify, startstepX)
    //simplify KNF
    if (URL.equals("http://simplifyKNF1")) {
      // The last KNF formula is turned into a clause set, which requires it to implement
      // ClauseConvertible; if the conversion throws, clauseKNF keeps its previous value and the
      // next render offers the same stage again.
      try {
        clauseKNF = ((ClauseConvertible) step4KNFFormulas.get(step4KNFFormulas.size() -
                                         1)).toClauseSet();
      } catch (InvalidFormulaException ife) {
        // ignored
      }
      showFormulas();
      return;
    }
    if (URL.equals("http://simplifyKNF2")) {
      // Each following stage reads the result of the stage before it, which is set because
      // showFormulas only offers this link once that result exists.
      clauseNoDuplicates = clauseKNF.removeDuplicates();
      showFormulas();
      return;
    }
    if (URL.equals("http://simplifyKNF3")) {
      clauseNoTautologies = clauseNoDuplicates.tautologyElimination();
      showFormulas();
      return;
    }
    if (URL.equals("http://simplifyKNF4")) {
      clauseSubsumtion = clauseNoTautologies.subsumtion();
      showFormulas();
      return;
    }
    if (URL.equals("http://simplifyKNF5")) {
      clauseSort = clauseSubsumtion.sort();
      showFormulas();
      return;
    }
    if (URL.equals("http://simplifyKNF6")) {
      fromClause = clauseSort.toFormula();
      showFormulas();
      return;
    }
    //DNF simplification
    if (URL.equals("http://simplifyDNF")) {
      try {
        // Simplifies the last DNF formula; a thrown InvalidFormulaException leaves fromDNFClause
        // unchanged.
        fromDNFClause = new Normalizer().simplifyDNF(
            step4DNFFormulas.get(step4DNFFormulas.size() - 1));
      } catch (InvalidFormulaException ife) {
        // ignored
      }
      showFormulas();
      return;
    }
    //start step 4 (KNF and DNF)
    if (URL.equals("http://startstep4")) {
      // Step 4 starts both normal forms from clones of the final step-3 formula, one list each.
      step4KNFFormulas.add( (Formula) step3Formulas.get(step3Formulas.size() -
          1).clone());
      step4DNFFormulas.add( (Formula) step3Formulas.get(step3Formulas.size() -
                                                        1).clone());
      // The 0 entries are placeholders at position 0 that keep each choices list aligned with its
      // formula list, since a real choice is recorded only for formulas produced by a rule.
      step4KNFChoices.add(0);
      step4DNFChoices.add(0);
      //set clause variables of a former step 4 to null
      clauseKNF = null;
      // Simplifications from a previous step 4 belong to formulas that are no longer the last
      // ones, so all of them are cleared.
      clauseNoDuplicates = null;
      clauseNoTautologies = null;
      clauseSubsumtion = null;
      clauseSort = null;
      fromClause = null;
      fromDNFClause = null;
      showFormulas();
      return;
    }
    //start step 3
    if (URL.equals("http://startstep3")) {
      // Like the other start links, the new step begins with a clone of the previous step's last
      // formula and a 0 placeholder choice.
      step3Formulas.add( (Formula) step2Formulas.get(step2Formulas.size() -
          1).clone());
      step3Choices.add(0);
      showFormulas();
      return;
    }
    //start step 2
    if (URL.equals("http://startstep2")) {
      step2Formulas.add( (Formula) step1Formulas.get(step1Formulas.size() -
          1).clone());
      step2Choices.add(0);
      showFormulas();
      return;
    }
    //start step 1
    if (URL.equals("http://startstep1")) {
      // Step 1 starts from a clone of the entered formula rather than the stored input itself.
      step1Formulas.add( (Formula) formula.clone());
      step1Choices.add(0);
      showFormulas();
      return;
    }

    //2nd extract indices
    int pos1 = URL.indexOf("k");
    int pos2 = URL.indexOf("_");
    //get the substrings and convert them to int
    String lineString = URL.substring(pos1 + 1, pos2);
    String indexString = URL.substring(pos2 + 1);
    int line = Integer.valueOf(lineString);
    int index = Integer.valueOf(indexString);

    //3rd revert steps, if clicked foirmula is before last one
    int counter = 1;
    //step1 revert
    Iterator<Formula> formulaIterator = step1Formulas.iterator();
    // counter walks all lines in display order, step 1 through step 4 DNF, and every line numbered
    // above the clicked one is removed together with its choice, so clicking an operator on an
    // earlier line discards the later history; Iterator.remove keeps both parallel lists in step
    // while iterating.
    Iterator<Integer> choiceIterator = step1Choices.iterator();
    while (formulaIterator.hasNext()) {
      formulaIterator.next();
      choiceIterator.next();
      // counter grows for removed lines too, so after each loop it equals the global number of the
      // next line.
      if (counter++ > line) {
        formulaIterator.remove();
        choiceIterator.remove();
      }
    }
    //rest of steps revert
    formulaIterator = step2Formulas.iterator();
    choiceIterator = step2Choices.iterator();
    while (formulaIterator.hasNext()) {
      formulaIterator.next();
      choiceIterator.next();
      if (counter++ > line) {
        formulaIterator.remove();
        choiceIterator.remove();
      }
    }
    formulaIterator = step3Formulas.iterator();
    choiceIterator = step3Choices.iterator();
    while (formulaIterator.hasNext()) {
      formulaIterator.next();
      choiceIterator.next();
      if (counter++ > line) {
        formulaIterator.remove();
        choiceIterator.remove();
      }
    }
    formulaIterator = step4DNFFormulas.iterator();
    choiceIterator = step4DNFChoices.iterator();
    while (formulaIterator.hasNext()) {
      formulaIterator.next();
      choiceIterator.next();
      if (counter++ > line) {
        formulaIterator.remove();
        choiceIterator.remove();
      }
    }
    if (line >= counter || step4DNFFormulas.size() == 0) {
      // revert step 4KNF
      formulaIterator = step4KNFFormulas.iterator();
      choiceIterator = step4KNFChoices.iterator();
      while (formulaIterator.hasNext()) {
        formulaIterator.next();
        choiceIterator.next();
        if (counter++ > line) {
          formulaIterator.remove();
          choiceIterator.remove();
        }
      }
    }
    //4th perform next step
    if (step2Formulas.size() > 0) {
      //now we are at least in step 2
      if (step3Formulas.size() > 0) {
        //now we are at least in step 3
        if (step4DNFFormulas.size() > 0) {
          //now we are in step 4, so either DNF or KNF?
          if (step1Formulas.size() + step2Formulas.size() +
              step3Formulas.size() + step4DNFFormulas.size() < line) {
            // current call is for step4KNF, update clause form variables
            Formula last = step4KNFFormulas.get(step4KNFFormulas.size() - 1);
            // The step is chosen by the deepest non-empty list after trimming, and within step 4 a
            // line above the total of steps 1 to 4 DNF is a KNF line. A new KNF line makes the
            // clause chain built from the old last KNF formula stale, so it is cleared while the
            // DNF simplification is kept.
            Formula newFormula = last.step4KNF(index);
            step4KNFFormulas.add(newFormula);
            step4KNFChoices.add(index);
            //set clause variables to null
            clauseKNF = null;
            clauseNoDuplicates = null;
            clauseNoTautologies = null;
            clauseSubsumtion = null;
            clauseSort = null;
            fromClause = null;
          } else {
            // current call is for step4DNF
            Formula last = step4DNFFormulas.get(step4DNFFormulas.size() - 1);
            // A DNF rule only makes the DNF simplification stale; the KNF clause chain is kept.
            Formula newFormula = last.step4DNF(index);
            step4DNFFormulas.add(newFormula);
            step4DNFChoices.add(index);
            //set clause variable to null
            fromDNFClause = null;
          }
        } else {
          // current call is for step3
          Formula last = step3Formulas.get(step3Formulas.size() - 1);
          // In steps 1 to 3 the rule result is appended and index recorded as the choice that
          // produced it, which showFormulas later reads to explain the rule.
          Formula newFormula = last.step3(index);
          step3Formulas.add(newFormula);
          step3Choices.add(index);
        }
      } else {
        // current call is for step2
        Formula last = step2Formulas.get(step2Formulas.size() - 1);
        Formula newFormula = last.step2(index);
        step2Formulas.add(newFormula);
        step2Choices.add(index);
      }
    } else {
      // current call is for step1
      Formula last = step1Formulas.get(step1Formulas.size() - 1);
      Formula newFormula = last.step1(index);
      step1Formulas.add(newFormula);
      step1Choices.add(index);
    }

    //5th show results
    showFormulas();
  }

  /**
   * Runs all four steps at once through one Normalizer, collecting every intermediate formula it
   * records, then computes all simplifications. Each step is fed the previous step's result, and
   * both normal forms start from the same step-3 result. The normalizer is cleared after each step
   * so getFormulas returns only that step's formulas.
   */
  private static void completeConvert() {
    // clear the list of formulas
    clearFormulas();

    // create a new normalizer
    Normalizer normalizer = new Normalizer();

    // perform first step,
    Formula step1 = normalizer.step1(formula);

    // retrieve all formulas computed
    step1Formulas.addAll(normalizer.getFormulas());

    // and record choice 1 for every formula
    for (int a = 0; a < step1Formulas.size(); a++) {
      // Choice 1 is recorded for every formula, including the first, so showFormulas passes 1 as
      // the changed position and explains rule 1 for every line but the last of each step.
      step1Choices.add(1);
    }

    // clear internal structures of normalizer
    normalizer.clear();

    // repeat with other transitions
    Formula step2 = normalizer.step2(step1);
    step2Formulas.addAll(normalizer.getFormulas());
    for (int a = 0; a < step2Formulas.size(); a++) {
      step2Choices.add(1);
    }
    normalizer.clear();

    Formula step3 = normalizer.step3(step2);
    step3Formulas.addAll(normalizer.getFormulas());
    for (int a = 0; a < step3Formulas.size(); a++) {
      step3Choices.add(1);
    }

    //  * in case of KNF
    normalizer.clear();
    // Only the formulas recorded by the normalizer are used here; the returned formula is not
    // kept.
    normalizer.step4KNF(step3);
    step4KNFFormulas.addAll(normalizer.getFormulas());
    for (int a = 0; a < step4KNFFormulas.size(); a++) {
      step4KNFChoices.add(1);
    }

    //  * in case of DNF
    normalizer.clear();
    normalizer.step4DNF(step3);
    step4DNFFormulas.addAll(normalizer.getFormulas());
    for (int a = 0; a < step4DNFFormulas.size(); a++) {
      step4DNFChoices.add(1);
    }

    // clear internal formula bindings within normalizer
    normalizer.clear();

    //perform simplification
    simplifyFormulas();
  }

  /**
   * Fresh lists replace the old ones for all five steps and their choices, and every
   * simplification is reset, so nothing from a previous formula or run survives.
   */
  private static void clearFormulas() {
    step1Formulas = new ArrayList<Formula>();
    step2Formulas = new ArrayList<Formula>();
    step3Formulas = new ArrayList<Formula>();
    step4DNFFormulas = new ArrayList<Formula>();
    step4KNFFormulas = new ArrayList<Formula>();

    step1Choices = new ArrayList<Integer>();
    step2Choices = new ArrayList<Integer>();
    step3Choices = new ArrayList<Integer>();
    step4DNFChoices = new ArrayList<Integer>();
    step4KNFChoices = new ArrayList<Integer>();

    // the simplifications belong to the formulas just cleared
    clauseKNF = null;
    clauseNoDuplicates = null;
    clauseNoTautologies = null;
    clauseSubsumtion = null;
    clauseSort = null;
    fromClause = null;
    fromDNFClause = null;
  }

  /**
   * Like completeConvert, but stores only each step's result, one formula per list, and leaves
   * every choices list empty, so showFormulas passes -1 as the changed position and adds no rule
   * explanation.
   */
  private static void resultOnlyConvert() {
    // clear the list of formulas
    clearFormulas();

    // create a new normalizer
    Normalizer normalizer = new Normalizer();

    // perform first step,
    Formula step1 = normalizer.step1(formula);

    // add only the result of the step
    step1Formulas.add(step1);

    // clear internal structures of normalizer
    normalizer.clear();

    // repeat with other transitions
    Formula step2 = normalizer.step2(step1);
    step2Formulas.add(step2);
    normalizer.clear();

    Formula step3 = normalizer.step3(step2);
    step3Formulas.add(step3);

    //  * in case of DNF
    normalizer.clear();
    Formula step4DNF = normalizer.step4DNF(step3);
    step4DNFFormulas.add(step4DNF);

    //  * in case of KNF
    normalizer.clear();
    Formula step4KNF = normalizer.step4KNF(step3);
    step4KNFFormulas.add(step4KNF);

    // clear internal formula bindings within normalizer
    normalizer.clear();

    //simplify
    simplifyFormulas();
  }

  /**
   * Builds the whole KNF simplification chain from the last KNF formula, each stage taking the
   * previous stage's result, and the simplified DNF from the last DNF formula, so both step lists
   * must be non-empty before this runs.
   */
  private static void simplifyFormulas() {
    //KNF simplification
    //1st form clause representation if possible
    try {
      clauseKNF = ( (ClauseConvertible) step4KNFFormulas.get(
          step4KNFFormulas.size() - 1)).toClauseSet();
    } catch (InvalidFormulaException ife) {
      // ignored
    }
    clauseNoDuplicates = clauseKNF.removeDuplicates();
    clauseNoTautologies = clauseNoDuplicates.tautologyElimination();
    clauseSubsumtion = clauseNoTautologies.subsumtion();
    clauseSort = clauseSubsumtion.sort();
    fromClause = clauseSort.toFormula();

    //DNF simplification
    try {
      // The DNF result is computed apart from the KNF chain; since both callers clear it first, an
      // exception here leaves fromDNFClause null.
      fromDNFClause = new Normalizer().simplifyDNF(step4DNFFormulas.get(
          step4DNFFormulas.size() - 1));
    } catch (InvalidFormulaException ife) {
      // ignored
    }
  }

  /**
   * Toggles the change markings and re-renders without recomputing; the lists and simplifications
   * stay as they are.
   */
  public static void showChanges(boolean showChanges) {
    Controller.showChanges = showChanges;
    showFormulas();
  }

  /**
   * Switching the steps display sets all-steps or result-only and recomputes everything from the
   * stored formula through updateMode, which discards any stepwise progress.
   */
  public static void showSteps(boolean showSteps) {
    if (showSteps) {
      mode = MODE_ALLSTEPS;
    } else {
      mode = MODE_RESULTONLY;
    }
    updateMode();
  }

  /**
   * Benötigte Private-Membervariablen
   */

  /**
   * Compnent der aktuell ausgefüllt werden soll
   */
  private static Component component;
  /**
   * Container für den Inhalt des Hauptfensters, der den Maskeninhalt kapselt
   */
  private static JPanel currentPanel;

  /**
   * Formel, die eingegeben wurde
   */
  private static Formula formula;

  /**
   * Ergebnisse der einzelnen Schritte, die von step1 bis step4 ermittelt wurden.
   */
  private static List<Formula> step1Formulas;
  /**
   * Together with step1Formulas these lists hold the displayed lines in order: steps 1, 2, 3, then
   * 4 DNF, then 4 KNF; when a step is started through its link, its first entry is a clone of the
   * previous step's last formula.
   */
  private static List<Formula> step2Formulas;
  private static List<Formula> step3Formulas;
  private static List<Formula> step4KNFFormulas;
  private static List<Formula> step4DNFFormulas;

  /**
   * Auswahl der Regeln in den einzelnen Schritten
   */
  private static List<Integer> step1Choices;
  /**
   * Each choices list runs parallel to its formula list when not empty: entry k is the operator
   * index that produced formula k, with a placeholder at position 0; step and showFormulas both
   * depend on this alignment.
   */
  private static List<Integer> step2Choices;
  private static List<Integer> step3Choices;
  private static List<Integer> step4KNFChoices;
  private static List<Integer> step4DNFChoices;

  /**
   * Klauselrepräsentationen der KNF und ihre Vereinfachungsschritte
   */
  private static ClauseSet clauseKNF;
  /**
   * Each stage is computed from the one before, one click at a time by step or in one go by
   * simplifyFormulas; a null stage has not been computed for the current last KNF formula.
   */
  private static ClauseSet clauseNoDuplicates;
  private static ClauseSet clauseNoTautologies;
  private static ClauseSet clauseSubsumtion;
  private static ClauseSet clauseSort;
  /**
   * The sorted clause set written back as a formula, the final KNF stage.
   */
  private static Formula fromClause;

  /**
   * Vereinfachte Form der DNF
   */
  private static Formula fromDNFClause;

  /**
   * Flag, ob die Veränderungen der Formeln gegenüber den
   * vorangegangenen Schritten angezeigt werden
   */
  private static boolean showChanges;

  /**
   * Zufallszahlengenerator zur Generierung von Varianten der
   * Erklärungsstexte bei Regelanwendung
   */
  private static Random random = new Random(System.currentTimeMillis());

  /**
   * Utility function to generate a textual description of
   * rule applications
   * @param rule int
   * @return String
   */
  private static String ruleDescription(int rule) {
    //set up description text
    String[] descriptionStarts = {
        "Durch Anwendung der f&uuml;r beliebige aussagenlogische Formeln geltenden &Auml;quivalenz"
        , "Mit Hilfe der f&uuml;r beliebige aussagenlogische Formeln geltenden Regel"
        , "Die Regel"
        , "Durch Anwendung der &Auml;quivalenz"
        , "Durch Anwendung der Regel"
        , "Die &Auml;quivalenz"
        , "Mit Hilfe von"
    };
    // Ends pair with starts by index, so both arrays must keep the same length and order.
    String[] descriptionEnds = {
        "erh&auml;lt man die Formel"
        , "erh&auml;lt man die Formel"
        , "f&uuml;hrt zu der Formel"
        , "erh&auml;lt man"
        , "erh&auml;lt man"
        , "f&uuml;hrt zu der Formel"
        , "erh&auml;lt man"

    };
    // One random index picks a matching start and end; with seven entries nextInt returns 0 to 6,
    // and the rule text between them is looked up by the rule number taken from the stepXRule
    // call.
    int arrayIndex = random.nextInt(descriptionStarts.length);
    return "<br><br>" + descriptionStarts[arrayIndex] + "<br><center>" +
        Constants.conversionRules[rule] + "</center>" +
        descriptionEnds[arrayIndex] + "<br>";

  }
}
