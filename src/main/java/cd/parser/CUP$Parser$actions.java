/*
 * Turns each matched grammar production into a node of a formula tree. The parser calls
 * CUP$Parser$do_action with three things: the number of the production just matched, the parse
 * stack, and the index of its top element. The matching case reads operand values from the stack
 * slots that production occupies and builds a Formula or Function object. It wraps that object in
 * a new Symbol from the parser's symbol factory, tagged with a nonterminal number and spanning the
 * first to the last matched symbol. The parser pushes that Symbol in place of the matched ones, so
 * later reductions read the objects built here as their operands.
 */
package cd.parser;

import cd.formula.Antivalence;
import cd.formula.Conjunction;
import cd.formula.Disjunction;
import cd.formula.Equivalence;
import cd.formula.False;
import cd.formula.Formula;
import cd.formula.Function;
import cd.formula.Implication;
import cd.formula.Nand;
import cd.formula.Negation;
import cd.formula.Nor;
import cd.formula.NotImplication;
import cd.formula.NotRevImpl;
import cd.formula.RevImpl;
import cd.formula.True;
import cd.formula.Variable;

import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

/**
 * CUP generated parser action code.
 */
class CUP$Parser$actions {

	/**
	 * Supplies the symbol factory used to create the Symbol each reducing case returns; it is
	 * assigned once and never replaced.
	 */
	private final Parser parser;

	CUP$Parser$actions(Parser parser) {
		this.parser = parser;
	}

	/** Method with the actual generated action code. */
	public final java_cup.runtime.Symbol CUP$Parser$do_action(int actionNumber, lr_parser lrParser, Stack stack,
			int top) throws Exception {
		// Indexing used by every case: top is the index of the topmost element, so stack.peek() is
		// stack.elementAt(top), and top - k is the k-th symbol beneath it. Each entry is cast to
		// Symbol and its value to the expected type, so an entry holding another type fails with a
		// ClassCastException.
		java_cup.runtime.Symbol symbol;
		switch (actionNumber) {

			// A Function on top is passed up unchanged as nonterminal 0. The new symbol's span
			// starts and ends at that same top symbol.
			case 0:
				{
					Formula RESULT = null;
					int fleft = ((Symbol) (stack.peek())).left;
					int fright = ((Symbol) (stack.peek())).right;
					Function f = (Function) ((Symbol) (stack.peek())).value;
					RESULT = f;
					symbol = parser.getSymbolFactory().newSymbol("formula", 0, (Symbol) (stack.peek()),
							(Symbol) (stack.peek()), RESULT);
					return symbol;
				}
			/* ACCEPT */
			case 1:
				{
					// Accept action: the start value is read from one below the top, and the
					// resulting span covers both of the top two symbols.
					Object RESULT = null;
					int start_valleft = ((Symbol) (stack.elementAt(top - 1))).left;
					int start_valright = ((Symbol) (stack.elementAt(top - 1))).right;
					Formula start_val = (Formula) ((Symbol) (stack.elementAt(top - 1))).value;
					RESULT = start_val;
					symbol = parser.getSymbolFactory()
							.newSymbol("$START", 0, (Symbol) (stack.elementAt(top - 1)), (Symbol) (stack.peek()),
									RESULT);
					// Tells the driving lr_parser to end its loop after this action, so the value
					// carried by this $START symbol is the final parse result.
					lrParser.done_parsing();
					return symbol;
				}

			// Like case 0, except the top value is cast only to Formula, so any formula node, not
			// just a Function, can be passed up as nonterminal 0.
			case 2:
				{
					Formula RESULT = null;
					int lleft = ((Symbol) stack.peek()).left;
					int lright = ((Symbol) stack.peek()).right;
					Formula l = (Formula) ((Symbol) stack.peek()).value;
					RESULT = l;
					symbol = parser.getSymbolFactory().newSymbol("formula", 0, (Symbol) (stack.peek()),
							(Symbol) (stack.peek()), RESULT);
					return symbol;
				}

			// Cases 3 to 12 share one shape: a three-symbol production with the left operand at
			// top - 2 and the right operand on top. The middle symbol contributes only position.
			// Each case builds a different binary Function from (l, r), in that order, tagged
			// nonterminal 2 and spanning left operand to right operand. Example: stack [..., A,
			// op, B] with top = 7 gives l = A at index 5, r = B at index 7, and the result
			// Implication(A, B).
			case 3:
				{
					Function RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new Implication(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("function", 2, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			// Same shape as case 3. Operands are passed as (l, r), so swapping the stack reads
			// would change which side each operand lands on.
			case 4:
				{
					Function RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new NotImplication(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("function", 2, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			case 5:
				{
					Function RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new NotRevImpl(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("function", 2, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			case 6:
				{
					Function RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new RevImpl(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("function", 2, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			case 7:
				{
					Function RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new Nand(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("function", 2, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			// Same three-symbol shape. Only the constructed class differs from the neighbouring
			// cases.
			case 8:
				{
					Function RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new Nor(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("function", 2, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			// Disjunction, Conjunction, Antivalence and Equivalence are also built by cases 21,
			// 19, 23 and 25. Here the result is tagged as nonterminal 2, the same tag as the other
			// binary cases, rather than as a chain nonterminal.
			case 9:
				{
					Function RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new Disjunction(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("function", 2, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			case 10:
				{
					Function RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new Conjunction(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("function", 2, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			case 11:
				{
					Function RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new Antivalence(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("function", 2, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			case 12:
				{
					Function RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new Equivalence(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("function", 2, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			// Leaf case: the top symbol's value is a String name, wrapped in a new Variable and
			// tagged nonterminal 1. Its span is that single symbol.
			case 13:
				{
					Formula RESULT = null;
					int vleft = ((Symbol) (stack.peek())).left;
					int vright = ((Symbol) (stack.peek())).right;
					String v = (String) ((Symbol) (stack.peek())).value;
					RESULT = new Variable(v);
					symbol = parser.getSymbolFactory()
							.newSymbol("litnegpar", 1, (Symbol) (stack.peek()), (Symbol) (stack.peek()), RESULT);
					return symbol;
				}

			// Constant leaf: no stack value is read, and the top symbol only supplies the span.
			// Each reduction creates a fresh True instance.
			case 14:
				{
					Formula RESULT = null;
					RESULT = new True();
					symbol = parser.getSymbolFactory()
							.newSymbol("litnegpar", 1, (Symbol) (stack.peek()), (Symbol) (stack.peek()), RESULT);
					return symbol;
				}

			// Same as case 14, producing a fresh False instance.
			case 15:
				{
					Formula RESULT = null;
					RESULT = new False();
					symbol = parser.getSymbolFactory()
							.newSymbol("litnegpar", 1, (Symbol) (stack.peek()), (Symbol) (stack.peek()), RESULT);
					return symbol;
				}

			// Three-symbol production whose middle symbol, at top - 1, carries the Formula. The
			// two surrounding symbols only widen the span from top - 2 to top. The value passes
			// through unchanged, so this form adds no node to the tree.
			case 16:
				{
					Formula RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 1))).left;
					int lright = ((Symbol) (stack.elementAt(top - 1))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 1))).value;
					RESULT = l;
					symbol = parser.getSymbolFactory().newSymbol("litnegpar", 1, (Symbol) (stack.elementAt(top - 2)),
							(Symbol) (stack.peek()), RESULT);
					return symbol;
				}

			// Two-symbol production: the operand is on top, and the symbol at top - 1 only starts
			// the span. Each reduction wraps the operand in exactly one Negation, so two nested
			// applications to x give Negation(Negation(x)).
			case 17:
				{
					Formula RESULT = null;
					int lleft = ((Symbol) (stack.peek())).left;
					int lright = ((Symbol) (stack.peek())).right;
					Formula l = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new Negation(l);
					symbol = parser.getSymbolFactory().newSymbol("litnegpar", 1, (Symbol) (stack.elementAt(top - 1)),
							(Symbol) (stack.peek()), RESULT);
					return symbol;
				}

			// Same layout as case 16, but the middle value is cast to Function, so a value of any
			// other Formula type there raises ClassCastException. The Function is passed up
			// unchanged as nonterminal 1.
			case 18:
				{
					Formula RESULT = null;
					int fleft = ((Symbol) (stack.elementAt(top - 1))).left;
					int fright = ((Symbol) (stack.elementAt(top - 1))).right;
					Function f = (Function) ((Symbol) (stack.elementAt(top - 1))).value;
					RESULT = f;
					symbol = parser.getSymbolFactory().newSymbol("litnegpar", 1, (Symbol) (stack.elementAt(top - 2)),
							(Symbol) (stack.peek()), RESULT);
					return symbol;
				}

			// Chain step for nonterminal 3: joins the symbol at top - 2 and the top one into a
			// Conjunction. When the left symbol is an earlier result of this case, repeated
			// reductions nest to the left. For example, operands a, b, c give
			// Conjunction(Conjunction(a, b), c).
			case 19:
				{
					Formula RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new Conjunction(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("andchain", 3, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			// Base of nonterminal 3: a single operand on top becomes a chain of length one. No
			// Conjunction is created, so a lone operand keeps its own node.
			case 20:
				{
					Formula RESULT = null;
					int lleft = ((Symbol) (stack.peek())).left;
					int lright = ((Symbol) (stack.peek())).right;
					Formula l = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = l;
					symbol = parser.getSymbolFactory()
							.newSymbol("andchain", 3, (Symbol) (stack.peek()), (Symbol) (stack.peek()), RESULT);
					return symbol;
				}

			// Chain step for nonterminal 4, following the same left-operand-at-top-minus-2 pattern
			// as case 19, but building a Disjunction.
			case 21:
				{
					Formula RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new Disjunction(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("orchain", 4, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			// Base of nonterminal 4: passes the single top value through without wrapping it.
			case 22:
				{
					Formula RESULT = null;
					int lleft = ((Symbol) (stack.peek())).left;
					int lright = ((Symbol) (stack.peek())).right;
					Formula l = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = l;
					symbol = parser.getSymbolFactory()
							.newSymbol("orchain", 4, (Symbol) (stack.peek()), (Symbol) (stack.peek()), RESULT);
					return symbol;
				}

			// Chain step for nonterminal 5, building an Antivalence from the symbol at top - 2 and
			// the top one. Repeated steps nest to the left in the same way as case 19.
			case 23:
				{
					Formula RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new Antivalence(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("xorchain", 5, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			// Base of nonterminal 5: the single top value is returned as is, spanning only that
			// symbol.
			case 24:
				{
					Formula RESULT = null;
					int lleft = ((Symbol) (stack.peek())).left;
					int lright = ((Symbol) (stack.peek())).right;
					Formula l = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = l;
					symbol = parser.getSymbolFactory()
							.newSymbol("xorchain", 5, (Symbol) (stack.peek()), (Symbol) (stack.peek()), RESULT);
					return symbol;
				}

			// Chain step for nonterminal 6, building an Equivalence with the same operand
			// positions as the other chain steps.
			case 25:
				{
					Formula RESULT = null;
					int lleft = ((Symbol) (stack.elementAt(top - 2))).left;
					int lright = ((Symbol) (stack.elementAt(top - 2))).right;
					Formula l = (Formula) ((Symbol) (stack.elementAt(top - 2))).value;
					int rleft = ((Symbol) (stack.peek())).left;
					int rright = ((Symbol) (stack.peek())).right;
					Formula r = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = new Equivalence(l, r);
					symbol = parser.getSymbolFactory()
							.newSymbol("nexorchain", 6, (Symbol) (stack.elementAt(top - 2)), (Symbol) (stack.peek()),
									RESULT);
					return symbol;
				}

			// Base of nonterminal 6: passes the single top value through unchanged.
			case 26:
				{
					Formula RESULT = null;
					int lleft = ((Symbol) (stack.peek())).left;
					int lright = ((Symbol) (stack.peek())).right;
					Formula l = (Formula) ((Symbol) (stack.peek())).value;
					RESULT = l;
					symbol = parser.getSymbolFactory()
							.newSymbol("nexorchain", 6, (Symbol) (stack.peek()), (Symbol) (stack.peek()), RESULT);
					return symbol;
				}

			// An action number outside 0 to 26 has no case here, so the parse aborts with a
			// checked Exception instead of returning a symbol.
			default:
				throw new Exception(
						"Invalid action number found in internal parse table");

		}
	}
}
