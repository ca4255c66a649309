package cd.formula;

/*
 * Abstrakte Oberklasse der Konstanten. Sie dienen
 * als Blattknoten mit einem Symbol. 
 */

public abstract class Constant extends VariableConstants {

	/**
	 * Each concrete constant supplies its own one-character symbol.
	 */
	public abstract char getSymbol();
	
}
